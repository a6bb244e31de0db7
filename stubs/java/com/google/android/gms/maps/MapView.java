// Stand-in for Google Play services' MapView: the callers only declare a field of this type; it
// is an empty frame that draws no map.
package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public MapView(Context context) {
        super(context);
    }
}
