/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services that no machine
 * here has. No map is drawn: SupportMapFragment lists the markers and the camera as text.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * Its view is a list: one row per marker, title and position, and a last row with the camera's
 * bounds. The map is handed to getMapAsync's callback once the view exists.
 */
public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private OnMapReadyCallback pending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        map = new GoogleMap(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        deliver();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Only the latest callback waits for the view, so an earlier one that was not yet
        // delivered is dropped. Google Maps calls every callback it is given.
        pending = callback;
        if (getView() != null) deliver();
    }

    private void deliver() {
        OnMapReadyCallback callback = pending;
        pending = null;
        if (callback != null) callback.onMapReady(map);
    }
}
