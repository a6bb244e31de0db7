// Stand-in for Google Play services' CameraUpdate: a camera move for the stand-in GoogleMap, which
// ignores it, so it holds nothing.
package com.google.android.gms.maps;

public final class CameraUpdate {
}
