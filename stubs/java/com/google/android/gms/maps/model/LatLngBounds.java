// Stand-in for Google Play services' LatLngBounds: a south-west and a north-east corner. The
// stand-in autocomplete ignores bounds, so the corners are not kept.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public LatLngBounds(LatLng southwest, LatLng northeast) {
    }
}
