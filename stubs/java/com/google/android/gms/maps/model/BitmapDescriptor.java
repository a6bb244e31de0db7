// Stand-in for Google Play services' BitmapDescriptor: a marker icon. Nothing is drawn, so it
// holds nothing.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
