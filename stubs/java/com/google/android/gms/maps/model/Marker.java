// Stand-in for Google Play services' Marker: a marker kept by the stand-in GoogleMap, with the
// title and position it was added with. Showing its info window does nothing (nothing is drawn).
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void showInfoWindow() {
    }
}
