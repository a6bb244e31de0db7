// Stand-in for Google Play services' Marker: a marker kept by the stand-in GoogleMap. Showing its
// info window makes it the map's one open info window (nothing is drawn).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final MarkerOptions options;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void showInfoWindow() {
        map.infoWindowMarker = this;
    }
}
