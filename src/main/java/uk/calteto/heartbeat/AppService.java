/*
 * Holds fixed settings in static members: display strings, colour strings, language, plan, content
 * domain and the single selected station. It also formats program air times. Each call to
 * getSelectedStation builds a new map, so a change made to one map is not seen by the next caller.
 */
package uk.calteto.heartbeat;

import java.util.HashMap;
import java.util.Locale;

/**
 * The app's settings, with plain defaults. Colours are "#RRGGBB" strings for Color.parseColor.
 */
public class AppService {
    public static String applicationname = "Heartbeat";
    public static String noitems = "No items to show";
    public static String enableshare = "yes";
    public static String blurredbackground = "no";
    public static String listbackground = "#FFFFFF";
    public static String mainbackground = "#C62828";
    public static String maintitle = "#FFFFFF";
    public static String listtitle = "#212121";
    public static String headerbackground = "#C62828";
    public static String headertitle = "#FFFFFF";

    public static String getLanguageSelection() {
        return "en";
    }

    /**
     * The base URL that the relative image paths of the content hang from.
     */
    public static String getAppDomain() {
        return "http://localhost/";
    }

    public static String getApplicationPlan() {
        return "basic";
    }

    public static HashMap<String, Object> getSelectedStation() {
        HashMap<String, Object> station = new HashMap<String, Object>();
        station.put("onlineid", "1");
        station.put("name", "Heartbeat FM");
        return station;
    }

    /**
     * Start and end are minutes after midnight, so 390 and 540 give "06:30 - 09:00".
     */
    public static String convertProgramTime(int timestart, int timeend) {
        // Integer division gives the hour and the remainder gives the minute, so 1439 gives
        // "23:59". The US locale keeps ASCII digits whatever the device locale is.
        return String.format(Locale.US, "%02d:%02d - %02d:%02d", timestart / 60, timestart % 60, timeend / 60, timeend % 60);
    }
}
