/*
 * Builds a query over generalviews, optionally narrowed to one calendar day, and turns each row
 * into a GeneralViewsItem.
 */
package uk.calteto.heartbeat.db;

import android.content.Context;
import android.database.Cursor;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;

import uk.calteto.heartbeat.GeneralViews.GeneralViewsItem;

/**
 * Reads the items of the categories.
 */
public class GeneralViewsDM extends DatabaseHelper {

    public GeneralViewsDM(Context context) {
        super(context);
    }

    /**
     * One category's items in one language, newest first. An empty selectedDate keeps every date;
     * "yyyy-MM-dd" keeps the items of that local day only.
     */
    public ArrayList<GeneralViewsItem> getGvInfo(String lang, String catid, String selectedDate) {
        String sql = "SELECT title, shortdescription, description, date, image, photogallery, videogallery, urls, location FROM generalviews WHERE lang = ? AND catid = ?";
        ArrayList<String> args = new ArrayList<String>();
        args.add(lang);
        args.add(catid);
        // null is treated the same as empty. Text that is not a valid yyyy-MM-dd date makes
        // LocalDate.parse throw DateTimeParseException.
        if (selectedDate != null && selectedDate.length() > 0) {
            LocalDate day = LocalDate.parse(selectedDate);
            sql += " AND date >= ? AND date < ?";
            // The bounds are the epoch seconds of local midnight at the start of the day and of
            // the next day, giving a half-open range. For example, in UTC "1970-01-02" gives 86400
            // and 172800, so an item at 172800 belongs to the next day. Taking the next day's
            // start, instead of adding 86400, handles 23- or 25-hour days. The system zone decides
            // which day a stored time falls on.
            args.add(String.valueOf(day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()));
            args.add(String.valueOf(day.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()));
        }
        ArrayList<GeneralViewsItem> list = new ArrayList<GeneralViewsItem>();
        Cursor cursor = db.rawQuery(sql + " ORDER BY date DESC", args.toArray(new String[0]));
        while (cursor.moveToNext()) {
            // Indexes follow the SELECT list. The INTEGER date comes back from getString as its
            // decimal text.
            list.add(new GeneralViewsItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8)));
        }
        cursor.close();
        return list;
    }
}
