/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services that no machine
 * here has. No map is drawn: SupportMapFragment lists the markers and the camera as text.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    /**
     * Works even before any map exists, unlike Google Maps, which throws until Maps is
     * initialized.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }
}
