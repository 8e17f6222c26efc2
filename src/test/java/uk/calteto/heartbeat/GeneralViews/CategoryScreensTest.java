/*
 * Drives the category screens through MenuActivity under Robolectric, using Screens helpers to
 * launch, pick menu entries, tap rows and read the fragment in content_frame. Each test starts on
 * the News list with the default zone set to UTC, so item dates and times render the same on any
 * machine. restore puts back the zone and the TinyUrl address and stops any stub server. The
 * assertions expect News to list World, Weather and Local at positions 0 to 2.
 */
package uk.calteto.heartbeat.GeneralViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static uk.calteto.heartbeat.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.TimeZone;

import uk.calteto.heartbeat.App;
import uk.calteto.heartbeat.AppService;
import uk.calteto.heartbeat.MenuActivity;
import uk.calteto.heartbeat.R;
import uk.calteto.heartbeat.db.GeneralViewsDM;
import uk.calteto.heartbeat.widgets.TinyUrl;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {
    /**
     * Captured when the test object is built, before openNews changes the default, so restore can
     * put back the real zone.
     */
    TimeZone zone = TimeZone.getDefault();
    /**
     * Saved because the share test points the static address at a local server, and later tests
     * would otherwise inherit that address.
     */
    String address = TinyUrl.address;
    MenuActivity activity;
    /**
     * Only the share test starts this process. restore destroys it even when an assertion fails
     * first.
     */
    Process server;

    @Before
    public void openNews() throws Exception {
        // Set before launch so every date and time formatted in the rows uses UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        activity = launch();
        select(activity, "News");
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        TinyUrl.address = address;
        if (server != null) server.destroy();
    }

    /**
     * Checks whether the stub server accepts connections yet. A refused connection throws
     * IOException, which counts as not ready.
     */
    static boolean reachable(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Assumes the row at that position is a plain TextView, as category rows from
     * GViewsListAdapter are.
     */
    static String name(ListView list, int position) {
        return ((TextView) row(list, position)).getText().toString();
    }

    @Test
    public void aCategoryWithChildrenOpensTheNextLevelAndBackReturns() {
        // Local, at position 2, has children, so the tap opens a nested list whose subtitle joins
        // parent and child with " - ".
        tap(list(content()), 2);
        assertEquals("News - Local", toolbar(activity).getSubtitle());
        assertEquals(1, list(content()).getCount());
        assertEquals("Sport", name(list(content()), 0));

        // idle lets the pending back-stack pop finish before the toolbar and list are read.
        activity.onBackPressed();
        idle();
        assertEquals("News", toolbar(activity).getSubtitle());
        assertEquals("Local", name(list(content()), 2));
    }

    @Test
    public void aLeafOpensItsOneItemItsItemListOrTheNoItemsMessage() {
        // Weather holds one item, so tapping it skips the list and starts the item screen with
        // that item.
        tap(list(content()), 1);
        Intent intent = started(activity);
        assertEquals(GeneralViewsItemActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Cold week ahead", ((GeneralViewsItem) intent.getSerializableExtra("list")).getTitle());

        // World has several items and shows them in a GeneralViewsFragment.
        tap(list(content()), 0);
        assertTrue(content() instanceof GeneralViewsFragment);
        assertEquals("News - World", toolbar(activity).getSubtitle());

        activity.onBackPressed();
        idle();
        // Opens Local and then its only child, Sport, which has no items: no activity starts and
        // the noitems text is toasted.
        tap(list(content()), 2);
        tap(list(content()), 0);
        assertNull(started(activity));
        assertEquals(AppService.noitems, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backToAnItemListShowsItsOwnCategoryAfterAnotherWasOpened() {
        // A second item in catid 4 makes Weather open a list instead of the item screen.
        sql("INSERT INTO generalviews (catid, lang, title, shortdescription, description, date, image, photogallery, videogallery, urls, location) VALUES ('4', 'en', 'Mild weekend', '', '', 1797408000, '', '', '', '', '')");
        tap(list(content()), 0);
        select(activity, "News");
        tap(list(content()), 1);
        assertEquals("News - Weather", toolbar(activity).getSubtitle());

        // The first back returns from Weather to News and the second from News to World. World
        // must show its own items, not Weather's.
        activity.onBackPressed();
        idle();
        activity.onBackPressed();
        idle();
        assertEquals("News - World", toolbar(activity).getSubtitle());
        assertEquals("Storm closes ports", text(row(list(content()), 0), R.id.item_text));
    }

    @Test
    public void itemRowsShowTheItemAndATapOpensIt() {
        tap(list(content()), 0);
        ListView list = list(content());
        // World has three items, newest first.
        assertEquals(3, list.getCount());
        View row = row(list, 0);
        assertEquals("Storm closes ports", text(row, R.id.item_text));
        assertEquals("Ferries stay in harbour.", text(row, R.id.item_description));
        // Date and time come from the item's epoch seconds, formatted in UTC.
        assertEquals("14/12/2026", text(row, R.id.item_date));
        assertEquals("12:00", text(row, R.id.item_time));
        // With date-time and sharing on, every optional view in the row is visible.
        for (int id : new int[]{R.id.datetimeView, R.id.item_photos, R.id.item_videos, R.id.item_link, R.id.shareBtn}) {
            assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
        }
        assertEquals("Talks resume", text(row(list, 1), R.id.item_text));

        tap(list, 2);
        // Builds the item screen from the intent the tap started, to check that the item passed in
        // the extra is rendered.
        Activity detail = Robolectric.buildActivity(GeneralViewsItemActivity.class, started(activity)).setup().get();
        assertEquals("Markets rally", text(detail.getWindow().getDecorView(), R.id.title));
        assertEquals("Shares rose for a third day as trading closed.", text(detail.getWindow().getDecorView(), R.id.description));
    }

    @Test
    public void rowsHideTheDateTimeShareAndEmptyGalleriesWhenOff() {
        // Reads the catid 3 items directly and binds them with a new adapter built with "no" and
        // false arguments, independent of the category's own settings.
        GeneralViewsDM dbHandler = new GeneralViewsDM(App.getContext());
        dbHandler.open();
        ArrayList<GeneralViewsItem> items = dbHandler.getGvInfo("en", "3", "");
        dbHandler.close();
        ListView list = list(content());
        list.setAdapter(new GeneralViewsAdapter(activity, App.getContext(), R.layout.generalviews_row, items, "no", false, "no"));
        View row = row(list, 1);
        for (int id : new int[]{R.id.datetimeView, R.id.item_photos, R.id.item_videos, R.id.shareBtn}) {
            assertEquals(View.GONE, row.findViewById(id).getVisibility());
        }
        // INVISIBLE, not GONE, so the link keeps its space in the row layout.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.item_link).getVisibility());
    }

    @Test
    public void shareSendsTheAppNameTitleAndShortStoreLink() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port, which is released at once so the stub
        // server can take it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Runs the stub as a single-file Java program with the test's own JDK, passing it the
        // port.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/tinyurl/TinyUrlServer.java", String.valueOf(port)).start();
        // Waits up to about ten seconds, 100 tries of 100 ms each, for the stub to accept
        // connections.
        for (int i = 0; i < 100 && !reachable(port); i++) Thread.sleep(100);
        TinyUrl.address = "http://127.0.0.1:" + port + "/api-create.php?url=";
        tap(list(content()), 0);
        row(list(content()), 1).findViewById(R.id.shareBtn).performClick();

        Intent chooser = null;
        // The chooser starts only once the link has been shortened, which is not immediate, so
        // this polls for up to about ten seconds.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(100);
            chooser = started(activity);
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Asks the stub for the same link again so the expected text uses whatever short URL it
        // returns. This relies on the stub answering the same URL the same way.
        String shortUrl = TinyUrl.getTinyUrl("https://play.google.com/store/apps/details?id=uk.calteto.heartbeat");
        assertTrue(shortUrl.startsWith("http://127.0.0.1:" + port + "/"));
        // The share text is the app name, the item title and the shortened store link, on separate
        // lines.
        assertEquals("Heartbeat\nTalks resume\nGoogle Play: " + shortUrl, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
