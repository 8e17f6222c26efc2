/*
 * Test helpers shared by Start and the tests. They fill the app's database from the SQL file a
 * sync would deliver, launch MenuActivity under Robolectric, act on it as a user would, and read
 * back toolbars, fragments, list rows and started intents. Every helper that acts on the screen
 * ends by running the paused main looper, so posted work such as fragment transactions has
 * finished before the caller asserts.
 */
package uk.calteto.heartbeat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import uk.calteto.heartbeat.db.DatabaseHelper;

/**
 * What the start and the tests share: the content, the launch, and a person's taps.
 */
public class Screens {

    /**
     * Loads stubs/content.sql, what the server sync would deliver, into the app's database.
     */
    public static void loadContent() throws IOException {
        DatabaseHelper helper = new DatabaseHelper(App.getContext());
        SQLiteDatabase db = helper.getWritableDatabase();
        // The path is relative to the working directory, so runs must start in the folder that
        // holds stubs/.
        String sql = new String(Files.readAllBytes(Paths.get("stubs/content.sql")), StandardCharsets.UTF_8);
        // Comments are cut from -- to the end of the line first, so a semicolon inside a comment
        // cannot split a statement. The split on ; requires that no string literal in the file
        // holds a semicolon or --.
        for (String statement : sql.replaceAll("--.*", "").split(";")) {
            // The piece after the last semicolon, and any other blank piece, is skipped.
            if (!statement.trim().isEmpty()) db.execSQL(statement);
        }
        helper.close();
    }

    /**
     * Runs one statement on the app's database, as the server sync would.
     */
    public static void sql(String statement) {
        DatabaseHelper helper = new DatabaseHelper(App.getContext());
        helper.getWritableDatabase().execSQL(statement);
        helper.close();
    }

    public static MenuActivity launch() throws IOException {
        loadContent();
        // setup() takes the activity through create, start and resume and makes its window
        // visible.
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Robolectric keeps the main looper paused, so work the activity posted while starting
        // runs only here.
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Toolbar toolbar(MenuActivity activity) {
        return (Toolbar) activity.findViewById(R.id.toolbar);
    }

    /**
     * Picks the options menu entry with this title.
     */
    public static void select(MenuActivity activity, String title) {
        Menu menu = toolbar(activity).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Every entry with that title is performed, not only the first. A title with no entry
            // does nothing.
            if (menu.getItem(i).getTitle().equals(title)) menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
        }
        idle();
    }

    public static Fragment content() {
        // Reads the content frame through the static MenuActivity.fm rather than through a given
        // activity.
        return MenuActivity.fm.findFragmentById(R.id.content_frame);
    }

    public static ListView list(Fragment fragment) {
        return (ListView) fragment.getView().findViewById(R.id.listView);
    }

    public static View row(ListView list, int position) {
        // Builds a new row view from the adapter instead of reading an on-screen child, so a
        // position that is not laid out can still be read.
        return list.getAdapter().getView(position, null, list);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static void tap(ListView list, int position) {
        // Goes through the list's item-click listener, as a tap would, then idles so that whatever
        // the click starts or replaces has settled.
        shadowOf(list).performItemClick(position);
        idle();
    }

    public static Intent started(MenuActivity activity) {
        // Each call removes the next started intent from Robolectric's queue, and it gives null
        // when nothing more was started.
        return shadowOf(activity).getNextStartedActivity();
    }
}
