// Stand-in for Google Play services maps (not served). The map renderer is not rebuilt: the map
// keeps its camera, markers, settings and listeners as state, and a marker's info window (the view
// its adapter gives) is added to the map's view.
package com.google.android.gms.maps;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final ViewGroup surface;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private Marker infoWindowMarker;
    private View infoWindow;

    public GoogleMap(ViewGroup surface) {
        this.surface = surface;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    /**
     * Gives null until moveCamera has been called, unlike Play services, whose map always reports
     * a camera position.
     */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
        hideInfoWindow();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    /** called by Marker.showInfoWindow: the adapter's window (or contents) is shown over the map */
    public void showInfoWindow(final Marker marker) {
        if (!markers.contains(marker)) {
            return;
        }
        hideInfoWindow();
        // With no adapter set, Play services shows a default window with the marker's title and
        // snippet; this stub adds no view then, though it still records the marker.
        View view = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (view == null && infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoContents(marker);
        }
        infoWindowMarker = marker;
        if (view != null && surface != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (infoWindowClickListener != null) {
                        infoWindowClickListener.onInfoWindowClick(marker);
                    }
                }
            });
            surface.addView(view);
            infoWindow = view;
        }
    }

    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    private void hideInfoWindow() {
        if (infoWindow != null && surface != null) {
            surface.removeView(infoWindow);
        }
        infoWindow = null;
        infoWindowMarker = null;
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
