/*
 * Shows one category's items as markers on a map held in a child SupportMapFragment. onCreateView
 * finds that map and requests it asynchronously. When the map is ready, setUpMap reads the items
 * from GeneralViewsDM, parses each item's "lat,lon" text and adds a scaled marker for it. Once the
 * map has loaded, the camera animates to fit all markers. Tapping a marker's info window opens
 * GeneralViewsItemActivity for each item whose title matches the marker's title.
 */
package uk.calteto.heartbeat.GeneralViews;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import uk.calteto.heartbeat.App;
import uk.calteto.heartbeat.AppService;
import uk.calteto.heartbeat.MenuActivity;
import uk.calteto.heartbeat.R;
import uk.calteto.heartbeat.db.GeneralViewsDM;

public class GViewsMapFragment extends Fragment {

    static String TAG = "App";
    View view;
    private static final String RESPONSECATID = "catid";
    private static final String RESPONSENAME = "catname";
    private String categoryid;
    private String categoryname;
    /**
     * Assigned only in onMapReady, and setUpMap dereferences it, so setUpMap must run only after
     * that callback has fired.
     */
    GoogleMap googleMap;
    SupportMapFragment supportMapFragment;
    FragmentManager fragmentManager;

    public static GViewsMapFragment newInstance(String catid, String catname) {
        GViewsMapFragment fragment = new GViewsMapFragment();
        Bundle args = new Bundle();

        args.putString(RESPONSECATID, catid);
        args.putString(RESPONSENAME, catname);
        fragment.setArguments(args);
        return fragment;
    }

    public GViewsMapFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryid = getArguments().getString(RESPONSECATID);
            categoryname = getArguments().getString(RESPONSENAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gviews_map, container, false);
        MenuActivity.setTitleToolBar(AppService.applicationname, categoryname);
        MenuActivity.hideFavoriteIcon(false);

        fragmentManager = getChildFragmentManager();
        // The fragment_gviews_map layout must contain a SupportMapFragment with id map, added
        // through the child fragment manager; otherwise this cast or the call below fails.
        supportMapFragment = ((SupportMapFragment) fragmentManager
                .findFragmentById(R.id.map));
        supportMapFragment.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap gMap) {
                googleMap = gMap;
                setUpMap();

            }
        });

        return view;
    }

    /**
     * Runs from onMapReady. It needs googleMap to be set and categoryid to have been read in
     * onCreate.
     */
    public void setUpMap() {
        GeneralViewsDM dbHandler = new GeneralViewsDM(App.getContext());
        dbHandler.open();
        final ArrayList<GeneralViewsItem> list = dbHandler.getGvInfo(AppService.getLanguageSelection(), categoryid, "");
        dbHandler.close();

        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.setTrafficEnabled(true);
        googleMap.setIndoorEnabled(true);
        googleMap.setBuildingsEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // Without fine-location permission it only requests it and leaves the my-location layer
        // off for this pass; the layer is enabled only when permission is already granted.
        if (ActivityCompat.checkSelfPermission(App.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 0);
        }
        else googleMap.setMyLocationEnabled(true);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Counts the markers actually added, so the camera fit runs only when at least one point
        // was included; the Maps library rejects building bounds with no points.
        int markers = 0;

        for (int g = 0; g < list.size(); g++) {
            String title = list.get(g).getTitle();
            String rawLocation = list.get(g).getRawLocation();
            // Items with a null or empty location get no marker and do not affect the bounds.
            if (rawLocation != null && rawLocation.length() > 0) {
                String[] loc = rawLocation.split(",");
                // Needs at least two comma-separated parts, and both must be numeric text for
                // parseDouble. For example, "51.5,-0.12" gives lat 51.5 and lon -0.12; any further
                // parts are ignored.
                if (loc.length > 1) {
                    Double lat = Double.parseDouble(loc[0]);
                    Double lon = Double.parseDouble(loc[1]);
                    LatLng location = new LatLng(lat, lon);
                    // Converts 30 dp to pixels for the marker icon; at a density of 2.0 that is 60
                    // px, rounded for both width and height.
                    float pixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                            App.getContext().getResources().getDisplayMetrics());
                    MarkerOptions marker = new MarkerOptions().position(location).title(title).icon(BitmapDescriptorFactory.fromBitmap(resizeMapIcons("mapiconk", Math.round(pixel), Math.round(pixel))));
                    // Each pass sets a new listener that replaces the previous one, so the map
                    // ends up with one listener. That is enough, because the handler searches the
                    // whole list rather than the current item.
                    googleMap
                            .setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                                public void onInfoWindowClick(Marker marker) {
                                    for (int h = 0; h < list.size(); h++) {
                                        String markerTitle = marker.getTitle();
                                        // Matching is by title, so every item that shares the
                                        // tapped marker's title starts its own activity.
                                        if (markerTitle.equals(list.get(h).getTitle())) {
                                            Intent intent = new Intent(getActivity(),
                                                    GeneralViewsItemActivity.class);
                                            intent.putExtra("list", list.get(h));
                                            intent.putExtra("categoryId", categoryid);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                    googleMap.addMarker(marker);
                    builder.include(marker.getPosition());
                    markers++;
                }
            }
        }

        if(markers > 0) {
            final LatLngBounds bounds = builder.build();
            if(bounds != null) {
                // newLatLngBounds with padding needs the map to have a size, so the camera move
                // waits until the map has loaded; 60 is the padding in pixels around the bounds.
                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 60);
                        googleMap.animateCamera(cu);
                    }
                });
            }
        }

    }

    /**
     * Looks up a drawable by its name in the app's package, decodes it, and scales it to the given
     * size without filtering.
     */
    public Bitmap resizeMapIcons(String iconName, int width, int height) {
        Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(),
                getResources().getIdentifier(iconName, "drawable", App.getContext().getPackageName()));
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(imageBitmap, width, height, false);
        return resizedBitmap;
    }
}
