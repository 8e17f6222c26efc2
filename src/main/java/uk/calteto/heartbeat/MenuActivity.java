/*
 * Hosts every screen in content_frame and builds the navigation menu from the category table.
 * Static fields hold the fragment manager, toolbar and favourite icon, so fragments can reach them
 * through the static methods; those methods work only after onCreate has run. onCreateOptionsMenu
 * fills categories, and onOptionsItemSelected maps a menu id back into that list, so a selection
 * depends on the menu having been built first.
 */
package uk.calteto.heartbeat;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

import uk.calteto.heartbeat.GeneralViews.GViewsListFragment;
import uk.calteto.heartbeat.GeneralViews.GViewsMapFragment;
import uk.calteto.heartbeat.Stations.StationFragment;
import uk.calteto.heartbeat.db.GVCategoriesDM;

/**
 * The launcher: a toolbar over content_frame, which opens on the station screen. The options menu
 * lists the station and each top-level category.
 */
public class MenuActivity extends FragmentActivity {
    public static FragmentManager fm;
    static Toolbar toolbar;
    static ImageView favorite;
    ArrayList<HashMap<String, String>> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        favorite = (ImageView) findViewById(R.id.favorite);
        setActionBar(toolbar);
        fm = getSupportFragmentManager();
        // The station screen is added only on a fresh start. After a restore, the fragment manager
        // recreates whichever fragment was showing, and replacing it here would throw that away.
        if (savedInstanceState == null) {
            fm.beginTransaction().replace(R.id.content_frame, new StationFragment()).commit();
        }
    }

    public static void setTitleToolBar(String title, String subtitle) {
        toolbar.setTitle(title);
        toolbar.setSubtitle(subtitle);
    }

    public static void hideFavoriteIcon(boolean hide) {
        favorite.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the text as a short toast on the application context, so no activity reference is
     * needed.
     */
    public static void setCrouton(String text, String type) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Item 0 is the station; item i + 1 is the i-th top-level category.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        GVCategoriesDM dbHelper = new GVCategoriesDM(App.getContext());
        dbHelper.open();
        // The category list is reread on every build of the menu, so after invalidateOptionsMenu
        // any categories added to the table since then appear.
        categories = dbHelper.getInfo(AppService.getLanguageSelection(), "0");
        dbHelper.close();
        // Id 0 is reserved for the station, which is why category ids start at 1.
        menu.add(Menu.NONE, 0, 0, (String) AppService.getSelectedStation().get("name"));
        for (int i = 0; i < categories.size(); i++) {
            menu.add(Menu.NONE, i + 1, i + 1, categories.get(i).get("name"));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        if (item.getItemId() == 0) {
            fragment = new StationFragment();
        } else {
            // Id 3 maps back to categories.get(2). The list must be the one this menu was built
            // from, or the ids point at other categories.
            HashMap<String, String> category = categories.get(item.getItemId() - 1);
            // Only viewtype "map" opens the map. Any other value, null included, opens the list,
            // which also receives the enabledatetime value.
            if ("map".equals(category.get("viewtype"))) {
                fragment = GViewsMapFragment.newInstance(category.get("catid"), category.get("name"));
            } else {
                fragment = GViewsListFragment.newInstance(category.get("catid"), category.get("name"), category.get("enabledatetime"));
            }
        }
        // addToBackStack lets Back return to the previous screen instead of leaving the activity.
        fm.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
        return true;
    }
}
