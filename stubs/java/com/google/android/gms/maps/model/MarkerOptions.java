// Stand-in for Google Play services' MarkerOptions: the settings of a marker to add to a map. Only
// the position and title are kept; snippet, icon and visibility are accepted and dropped.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        return this;
    }
}
