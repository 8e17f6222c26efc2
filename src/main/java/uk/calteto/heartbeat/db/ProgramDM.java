/*
 * Reads programs and producers into ProgramItem lists through one shared cursor reader, so both
 * tabs use the same item type. The producers query selects constants in place of air times and
 * day, so its columns line up with the programs query.
 */
package uk.calteto.heartbeat.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;

import uk.calteto.heartbeat.Stations.Program.ProgramItem;

/**
 * Reads a station's programs and producers.
 */
public class ProgramDM extends DatabaseHelper {

    public ProgramDM(Context context) {
        super(context);
    }

    /**
     * Counts the programs whose comma-separated day list holds day as one whole element, so "1,13"
     * counts for day 1 and 13 but not for day 3.
     */
    public int totalProgramsByDay(String stationid, String day, String plan) {
        // Commas are wrapped around both the stored list and the day, so ",1,13," is searched for
        // ",3,". Without the wrapping, "13" would match "3". A NULL day makes the concatenation
        // NULL, so that program is not counted.
        return (int) DatabaseUtils.longForQuery(db,
                "SELECT COUNT(*) FROM programs WHERE stationid = ? AND plan = ? AND instr(',' || day || ',', ',' || ? || ',') > 0",
                new String[]{stationid, plan, day});
    }

    public ArrayList<ProgramItem> getPrograms(String stationid, String plan) {
        // Sorted by start minute across all days together.
        return getItems(db.rawQuery("SELECT title, shortdescription, description, timestart, timeend, day, image, urls FROM programs WHERE stationid = ? AND plan = ? ORDER BY timestart",
                new String[]{stationid, plan}));
    }

    /**
     * Producers carry no air time or days.
     */
    public ArrayList<ProgramItem> getProducers(String stationid) {
        return getItems(db.rawQuery("SELECT title, shortdescription, description, 0, 0, '', image, urls FROM producers WHERE stationid = ? ORDER BY rowid",
                new String[]{stationid}));
    }

    /**
     * Takes ownership of the cursor and closes it. Columns are read by position, so every query
     * passed in must select these eight columns in this order.
     */
    private ArrayList<ProgramItem> getItems(Cursor cursor) {
        ArrayList<ProgramItem> list = new ArrayList<ProgramItem>();
        while (cursor.moveToNext()) {
            list.add(new ProgramItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3),
                    cursor.getInt(4), cursor.getString(5), cursor.getString(6), cursor.getString(7)));
        }
        cursor.close();
        return list;
    }
}
