/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services that no machine
 * here has. No map is drawn: SupportMapFragment lists the markers and the camera as text.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
