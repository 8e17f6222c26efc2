/*
 * Builds shared state once when the process starts: the application context and two sans-serif
 * typefaces, bold and light. They sit in static fields that other classes read.
 */
package uk.calteto.heartbeat;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

/**
 * The application: keeps its context and the two typefaces the screens share.
 */
public class App extends Application {
    private static Context context;
    public static Typeface font_bold;
    public static Typeface font_light;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned only here, so getContext returns null for any code that runs before this
        // onCreate.
        context = getApplicationContext();
        font_bold = Typeface.create("sans-serif", Typeface.BOLD);
        font_light = Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    public static Context getContext() {
        return context;
    }
}
