/*
 * Formats a Date as day/month/year, or as hours and minutes on a 24-hour clock. Each call makes a
 * new SimpleDateFormat, so no formatter instance is shared between threads.
 */
package uk.calteto.heartbeat.widgets;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date and time forms the lists show, in the default time zone.
 */
public class DateTimeFormat {

    /**
     * "dd/MM/yyyy", with " HH:mm" after it when withTime is true.
     */
    public static String parseDate(Date date, boolean withTime) {
        return new SimpleDateFormat(withTime ? "dd/MM/yyyy HH:mm" : "dd/MM/yyyy", Locale.getDefault()).format(date);
    }

    public static String parseTime(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }
}
