// Stand-in for Google Play services' PlaceBuffer: the places a details request returned, with
// its status and (never any) third-party attributions.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

public final class PlaceBuffer {
    private final Status status;
    private final List<Place> places;

    PlaceBuffer(Status status, List<Place> places) {
        this.status = status;
        this.places = places;
    }

    public Status getStatus() {
        return status;
    }

    public Place get(int index) {
        return places.get(index);
    }

    public CharSequence getAttributions() {
        return null;
    }
}
