// Stand-in for Google Play services' GoogleMap, with no map renderer behind it: it draws no tiles
// and only keeps its state in public fields — the markers added, the info window adapter, the
// marker whose info window is open, and where the camera was last moved.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public final List<Marker> markers = new ArrayList<Marker>();
    public InfoWindowAdapter infoWindowAdapter;
    public Marker infoWindowMarker;
    public LatLng cameraTarget;
    public float cameraZoom;

    GoogleMap() {
    }

    public void clear() {
        markers.clear();
        infoWindowMarker = null;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (update.zoom != null) {
            cameraZoom = update.zoom;
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }
}
