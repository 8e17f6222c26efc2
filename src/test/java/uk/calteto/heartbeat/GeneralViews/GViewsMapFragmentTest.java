/*
 * Checks the map category screen under Robolectric, where the map view is a container of TextView
 * children: one per located item, then one describing the camera bounds. The tests open Events
 * through the menu, inspect those children, and click one to check the item screen it starts.
 */
package uk.calteto.heartbeat.GeneralViews;

import static org.junit.Assert.assertEquals;
import static uk.calteto.heartbeat.Screens.*;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.calteto.heartbeat.MenuActivity;
import uk.calteto.heartbeat.R;

@RunWith(RobolectricTestRunner.class)
public class GViewsMapFragmentTest {

    @Test
    public void locatedItemsGetMarkersTheCameraFitsThemAndAnInfoWindowOpensItsItem() throws Exception {
        MenuActivity activity = launch();
        select(activity, "Events");
        assertEquals("Events", toolbar(activity).getSubtitle());
        ViewGroup map = (ViewGroup) content().getView().findViewById(R.id.map);
        // Two located items give two markers plus the camera line.
        assertEquals(3, map.getChildCount());
        assertEquals("Light Festival (53.4808, -2.2426)", ((TextView) map.getChildAt(0)).getText().toString());
        assertEquals("Winter Concert (51.5074, -0.1278)", ((TextView) map.getChildAt(1)).getText().toString());
        // The bounds are the smallest box holding both markers: the lower latitude and longitude
        // from the texts above form one corner, the higher ones the other, with 60 px padding.
        assertEquals("Camera: (51.5074, -2.2426) - (53.4808, -0.1278), padding 60 px", ((TextView) map.getChildAt(2)).getText().toString());

        // Clicking a marker starts the item screen with that marker's item.
        map.getChildAt(1).performClick();
        Intent intent = started(activity);
        assertEquals(GeneralViewsItemActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Winter Concert", ((GeneralViewsItem) intent.getSerializableExtra("list")).getTitle());
    }

    @Test
    public void aMapWithNoLocatedItemOpensAndBackShowsTheEarlierMapsItems() throws Exception {
        MenuActivity activity = launch();
        // Adds a top-level map category holding one item with an empty location.
        // invalidateOptionsMenu makes the menu reread the table so Studios can be selected.
        sql("INSERT INTO gvcategories (catid, parentid, lang, name, viewtype, enabledatetime) VALUES ('8', '0', 'en', 'Studios', 'map', 'no')");
        sql("INSERT INTO generalviews (catid, lang, title, location) VALUES ('8', 'en', 'Open Day', '')");
        activity.invalidateOptionsMenu();
        select(activity, "Events");
        select(activity, "Studios");
        // Only one child remains, since the item with an empty location gets no marker.
        assertEquals(1, ((ViewGroup) content().getView().findViewById(R.id.map)).getChildCount());

        // Back returns to Events, whose map must again show its own markers, and a click must
        // still open the matching item.
        activity.onBackPressed();
        idle();
        assertEquals("Events", toolbar(activity).getSubtitle());
        ViewGroup map = (ViewGroup) content().getView().findViewById(R.id.map);
        assertEquals("Light Festival (53.4808, -2.2426)", ((TextView) map.getChildAt(0)).getText().toString());
        map.getChildAt(1).performClick();
        assertEquals("Winter Concert", ((GeneralViewsItem) started(activity).getSerializableExtra("list")).getTitle());
    }
}
