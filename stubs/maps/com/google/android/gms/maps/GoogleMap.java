/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services that no machine
 * here has. No map is drawn: SupportMapFragment lists the markers and the camera as text.
 */
package com.google.android.gms.maps;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Each marker is a row of the fragment's view, with its icon; tapping the row is tapping the
 * marker's info window. Map type, traffic, indoor, buildings and my-location have nothing to draw.
 */
public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    private final LinearLayout view;
    private final TextView camera;
    private final UiSettings uiSettings = new UiSettings();
    private OnInfoWindowClickListener infoWindowClickListener;

    GoogleMap(LinearLayout view) {
        this.view = view;
        camera = new TextView(view.getContext());
        view.addView(camera);
    }

    public void setMapType(int type) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setIndoorEnabled(boolean enabled) {
    }

    public void setBuildingsEnabled(boolean enabled) {
    }

    /**
     * The flag is ignored here. Google Maps throws SecurityException when the app lacks location
     * permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        // A marker with no position is added here with the text null. Google Maps rejects it with
        // IllegalArgumentException.
        final Marker marker = new Marker(options.getTitle(), options.getPosition());
        TextView row = new TextView(view.getContext());
        row.setText(marker.getTitle() + " " + marker.getPosition());
        if (options.getIcon() != null) {
            row.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(view.getResources(), options.getIcon().bitmap), null, null, null);
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        view.addView(row, view.getChildCount() - 1);
        return marker;
    }

    /**
     * Called back once the view is attached, when its size is known.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        view.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void animateCamera(CameraUpdate update) {
        // Always applied, even before layout. Google Maps throws IllegalStateException for a
        // bounds update until the map has a size.
        camera.setText("Camera: " + update.bounds + ", padding " + update.padding + " px");
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
