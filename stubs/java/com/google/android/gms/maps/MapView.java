// Stand-in for Google Play services' MapView: the callers only declare a field of this type.
package com.google.android.gms.maps;

public class MapView {
}
