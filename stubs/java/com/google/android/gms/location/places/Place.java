// Stand-in for Google Play services' Place: only the place id (the stand-in's ids are the typed
// place text).
package com.google.android.gms.location.places;

public final class Place {
    private final String id;

    Place(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
