/*
 * Defines the four content tables and gives subclasses a writable connection through the shared db
 * field. A subclass must call open before any query, because db stays null until then, and call
 * close after its queries.
 */
package uk.calteto.heartbeat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The content database that the app's server sync fills. Each DM opens it for its own queries and
 * closes it after them.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Set by open. Each helper instance keeps its own connection.
     */
    protected SQLiteDatabase db;

    public DatabaseHelper(Context context) {
        // onCreate builds the schema only when the database file does not exist yet, and onUpgrade
        // makes no changes.
        super(context, "heartbeat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE gvcategories (catid TEXT, parentid TEXT, lang TEXT, name TEXT, viewtype TEXT, enabledatetime TEXT)");
        // date is INTEGER epoch seconds, so GeneralViewsDM can compare it numerically against day
        // bounds.
        db.execSQL("CREATE TABLE generalviews (catid TEXT, lang TEXT, title TEXT, shortdescription TEXT, description TEXT, date INTEGER, image TEXT, photogallery TEXT, videogallery TEXT, urls TEXT, location TEXT)");
        // timestart and timeend are minutes after midnight, and day holds a comma-separated list
        // that ProgramDM matches element by element.
        db.execSQL("CREATE TABLE programs (stationid TEXT, plan TEXT, title TEXT, shortdescription TEXT, description TEXT, timestart INTEGER, timeend INTEGER, day TEXT, image TEXT, urls TEXT)");
        db.execSQL("CREATE TABLE producers (stationid TEXT, title TEXT, shortdescription TEXT, description TEXT, image TEXT, urls TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }
}
