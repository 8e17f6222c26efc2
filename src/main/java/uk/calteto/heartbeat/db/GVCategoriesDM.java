/*
 * Reads one level of the category tree at a time. The caller passes a parent id and gets that
 * parent's children, each as a map keyed by column name.
 */
package uk.calteto.heartbeat.db;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the category tree.
 */
public class GVCategoriesDM extends DatabaseHelper {

    public GVCategoriesDM(Context context) {
        super(context);
    }

    /**
     * The children of parentid in one language, in the order they were stored, each with the keys
     * catid, name, viewtype and enabledatetime. Top-level categories have parentid "0".
     */
    public ArrayList<HashMap<String, String>> getInfo(String lang, String parentid) {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        Cursor cursor = db.rawQuery("SELECT catid, name, viewtype, enabledatetime FROM gvcategories WHERE lang = ? AND parentid = ? ORDER BY rowid",
                new String[]{lang, parentid});
        while (cursor.moveToNext()) {
            HashMap<String, String> row = new HashMap<String, String>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // Keys come from the column names in the SELECT, so adding a column there adds a
                // map key. Every value is read as a string, and a NULL column is stored as a null
                // value.
                row.put(cursor.getColumnName(i), cursor.getString(i));
            }
            list.add(row);
        }
        cursor.close();
        return list;
    }
}
