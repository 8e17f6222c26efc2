/*
 * Loads the shared content before each test and checks the data managers' rules over it. These are
 * categories by language and parent, items by date in the device's local time zone, a program's
 * day matched against its comma-separated day list within a plan, and TinyUrl falling back to the
 * long link. Two tests change the default time zone and TinyUrl's static address, and the
 * after-step puts both back so that later tests see the originals.
 */
package uk.calteto.heartbeat.db;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import uk.calteto.heartbeat.App;
import uk.calteto.heartbeat.GeneralViews.GeneralViewsItem;
import uk.calteto.heartbeat.Screens;
import uk.calteto.heartbeat.widgets.TinyUrl;

@RunWith(RobolectricTestRunner.class)
public class ContentRulesTest {
    /**
     * Captured when the instance is made, before any test changes it. JUnit makes a new instance
     * for each test method, so every test restores the same starting values.
     */
    TimeZone zone = TimeZone.getDefault();
    String address = TinyUrl.address;

    @Before
    public void load() throws Exception {
        Screens.loadContent();
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        TinyUrl.address = address;
    }

    @Test
    public void categoriesAreFilteredByLanguageAndParentInStoredOrder() {
        GVCategoriesDM dm = new GVCategoriesDM(App.getContext());
        dm.open();
        // The arguments are the language and the parent category id. Parent 0 gives the top-level
        // categories.
        ArrayList<HashMap<String, String>> top = dm.getInfo("en", "0");
        assertEquals(2, top.size());
        assertEquals("News", top.get(0).get("name"));
        assertEquals("2", top.get(1).get("catid"));
        assertEquals("map", top.get(1).get("viewtype"));
        // Each row maps column names to strings, so flags come back as text such as no, not as
        // booleans.
        assertEquals("no", top.get(1).get("enabledatetime"));
        assertEquals("Actualités", dm.getInfo("fr", "0").get(0).get("name"));
        // Category 5 has one English child. Category 6 has none, and that gives an empty list.
        assertEquals(1, dm.getInfo("en", "5").size());
        assertEquals(0, dm.getInfo("en", "6").size());
        dm.close();
    }

    @Test
    public void aSelectedDateKeepsThatLocalDayNewestFirst() {
        // Auckland is UTC+13 in December, so the two UTC times below fall on different local days.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Auckland"));
        GeneralViewsDM dm = new GeneralViewsDM(App.getContext());
        dm.open();
        // An empty date leaves out the date filter, and all three English items of category 3 come
        // back.
        assertEquals(3, dm.getGvInfo("en", "3", "").size());
        assertEquals(0, dm.getGvInfo("fr", "3", "").size());
        // 2026-12-14 09:30 and 12:00 UTC are the 14th at 22:30 and the 15th at 01:00 in Auckland.
        ArrayList<GeneralViewsItem> day = dm.getGvInfo("en", "3", "2026-12-15");
        assertEquals(1, day.size());
        assertEquals("Storm closes ports", day.get(0).getTitle());
        day = dm.getGvInfo("en", "3", "2026-12-14");
        assertEquals(2, day.size());
        // The newer of the two items on the 14th comes first.
        assertEquals("Talks resume", day.get(0).getTitle());
        dm.close();
    }

    @Test
    public void aDayCountsOnlyAsAWholeElementOfTheDayList() {
        ProgramDM dm = new ProgramDM(App.getContext());
        dm.open();
        // A program on days 1 and 13 tests whole-element matching: asking for 1 or 3 must not also
        // match the 13.
        dm.getWritableDatabase().execSQL("INSERT INTO programs (stationid, plan, title, day) VALUES (?, ?, ?, ?)", new Object[]{"1", "basic", "Late Show", "1,13"});
        // Day 3 stays at 2, because the 13 in the new row's 1,13 does not count as a 3.
        assertEquals(2, dm.totalProgramsByDay("1", "3", "basic"));
        // Day 1 counts 3 with the new row, whose list starts with 1.
        assertEquals(3, dm.totalProgramsByDay("1", "1", "basic"));
        assertEquals(1, dm.totalProgramsByDay("1", "13", "basic"));
        assertEquals(0, dm.totalProgramsByDay("1", "7", "basic"));
        // The plan filters too: day 7 has a program only in the premium plan.
        assertEquals(1, dm.totalProgramsByDay("1", "7", "premium"));
        dm.close();
    }

    @Test
    public void tinyUrlGivesTheLinkBackWhenTheServiceFails() {
        // Port 1 on the loopback address normally refuses the connection, so the request fails at
        // once and getTinyUrl must return the long URL unchanged.
        TinyUrl.address = "http://127.0.0.1:1/api-create.php?url=";
        assertEquals("https://example.org/a", TinyUrl.getTinyUrl("https://example.org/a"));
    }
}
