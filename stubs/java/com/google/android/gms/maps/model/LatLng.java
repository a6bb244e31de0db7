// Stand-in for Google Play services' LatLng: a latitude/longitude pair in degrees. Only the
// latitude is ever read back, so only it is kept.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
    }
}
