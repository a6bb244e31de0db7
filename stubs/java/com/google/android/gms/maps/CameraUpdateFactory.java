// Stand-in for Google Play services' CameraUpdateFactory: camera moves to a point or a zoom level;
// the stand-in map ignores them, so each is an empty CameraUpdate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate();
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate();
    }
}
