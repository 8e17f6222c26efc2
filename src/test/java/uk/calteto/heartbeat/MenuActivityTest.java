/*
 * Launches MenuActivity on the loaded content through Screens and checks the first screen, the
 * toolbar's options menu and that choosing a category replaces the content fragment and the
 * subtitle. It also checks how AppService turns two minute-of-day counts into a clock-time range.
 */
package uk.calteto.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static uk.calteto.heartbeat.Screens.*;

import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.calteto.heartbeat.GeneralViews.GViewsListFragment;
import uk.calteto.heartbeat.Stations.StationFragment;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void opensOnTheStationAndItsMenuOpensACategory() throws Exception {
        MenuActivity activity = launch();
        assertEquals("Heartbeat", toolbar(activity).getTitle());
        assertEquals("Heartbeat FM", toolbar(activity).getSubtitle());
        assertTrue(content() instanceof StationFragment);

        // The station, then the English top-level categories only.
        Menu menu = toolbar(activity).getMenu();
        assertEquals(3, menu.size());
        assertEquals("Heartbeat FM", menu.getItem(0).getTitle());
        // Index 1 is News, the first English top-level category, so the categories follow the
        // station in their stored order.
        assertEquals("Events", menu.getItem(2).getTitle());

        select(activity, "News");
        assertTrue(content() instanceof GViewsListFragment);
        assertEquals("News", toolbar(activity).getSubtitle());
    }

    @Test
    public void convertProgramTimeGivesHoursAndMinutes() {
        // 390 minutes is 6 h 30 and 545 is 9 h 05: each end is hours, then minutes, both padded to
        // two digits.
        assertEquals("06:30 - 09:05", AppService.convertProgramTime(390, 545));
        // 1439 is 23 × 60 + 59, the last minute of a day, and 0 gives midnight.
        assertEquals("00:00 - 23:59", AppService.convertProgramTime(0, 1439));
    }
}
