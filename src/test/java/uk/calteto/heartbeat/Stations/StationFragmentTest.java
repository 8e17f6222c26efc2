/*
 * Launches the app on its station screen before each test and checks the pages it hosts. The
 * schedule's tabs are the weekdays that have programs, with today's tab selected. A day's list
 * shows each program's time and title. Tapping a program or a producer starts NewsItemActivity,
 * and the test builds that detail screen from the started intent. Pages are found among child
 * fragments by class, and schedule days also by their nameday argument.
 */
package uk.calteto.heartbeat.Stations;

import static org.junit.Assert.assertEquals;
import static uk.calteto.heartbeat.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import uk.calteto.heartbeat.MenuActivity;
import uk.calteto.heartbeat.News.NewsItemActivity;
import uk.calteto.heartbeat.R;
import uk.calteto.heartbeat.Stations.Producers.ProducersFragment;
import uk.calteto.heartbeat.Stations.Program.ProgramFragment;
import uk.calteto.heartbeat.Stations.Program.ProgramFragmentItem;

@RunWith(RobolectricTestRunner.class)
public class StationFragmentTest {
    /**
     * Indexed by Calendar's day constants: index 0 is unused, 1 is Sunday and 7 is Saturday, so
     * index 2 is Monday.
     */
    String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
    MenuActivity activity;

    @Before
    public void launchApp() throws Exception {
        activity = launch();
    }

    /**
     * The page of the station screen, or of the schedule, that is of this class, or this day's.
     */
    static Fragment page(Fragment parent, Class<?> type, String day) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            // A null day matches any page of the type. Otherwise the page's nameday argument must
            // equal the day's full localized name, not a number.
            if (type.isInstance(fragment) && (day == null || day.equals(fragment.getArguments().getString("nameday")))) return fragment;
        }
        return null;
    }

    Activity detail() {
        Intent intent = started(activity);
        // Both program and producer taps are expected to start the detail with src set to program.
        // Robolectric records a started activity without launching it, so the intent is replayed
        // into a new NewsItemActivity here.
        assertEquals("program", intent.getStringExtra("src"));
        return Robolectric.buildActivity(NewsItemActivity.class, intent).setup().get();
    }

    @Test
    public void theScheduleHasATabPerDayWithProgramsAndTodaySelected() {
        ArrayList<String> tabs = new ArrayList<String>();
        for (int i = 0; i < ProgramFragment.pager.getAdapter().getCount(); i++) {
            tabs.add(ProgramFragment.pager.getAdapter().getPageTitle(i).toString());
        }
        // Sunday's only programs are another plan's and another station's.
        assertEquals(Arrays.asList(weekdays).subList(2, 8), tabs);
        // The full localized day name, in the same form as the DateFormatSymbols names, so it can
        // be found among the tab titles.
        String today = new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date());
        // On a Sunday, indexOf gives -1 and the pager is then expected on its first tab, index 0.
        assertEquals(Math.max(0, tabs.indexOf(today)), ProgramFragment.pager.getCurrentItem());
    }

    @Test
    public void aDayListsItsProgramsWithTheirTimesAndATapOpensOne() {
        // Selecting tab 0 and idling lets the pager create Monday's page before it is looked up.
        ProgramFragment.pager.setCurrentItem(0);
        idle();
        Fragment schedule = page(content(), ProgramFragment.class, null);
        ListView list = list(page(schedule, ProgramFragmentItem.class, weekdays[2]));
        assertEquals(2, list.getCount());
        assertEquals("06:00 - 09:00", text(row(list, 0), R.id.time));
        assertEquals("Breakfast Show", text(row(list, 0), R.id.title));
        assertEquals("Drive Time", text(row(list, 1), R.id.title));

        tap(list, 1);
        View detail = detail().getWindow().getDecorView();
        assertEquals("Drive Time", text(detail, R.id.title));
        assertEquals("16:00 - 19:00", text(detail, R.id.time));
        assertEquals("The hits for the drive home.", text(detail, R.id.description));
    }

    @Test
    public void producersListTheStationsAndATapOpensOne() {
        // The producers page is a child of the station screen itself, not of the schedule.
        ListView list = list(page(content(), ProducersFragment.class, null));
        assertEquals(2, list.getCount());
        assertEquals("Anna Reed", text(row(list, 0), R.id.title));
        assertEquals("Tom Hill", text(row(list, 1), R.id.title));

        tap(list, 1);
        View detail = detail().getWindow().getDecorView();
        assertEquals("Tom Hill", text(detail, R.id.title));
        assertEquals("Tom produces Drive Time and the Weekend Mix.", text(detail, R.id.description));
    }
}
