/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services that no machine
 * here has. No map is drawn: SupportMapFragment lists the markers and the camera as text.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

/**
 * A camera move that fits bounds, with padding in pixels on each side.
 */
public class CameraUpdate {
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}
