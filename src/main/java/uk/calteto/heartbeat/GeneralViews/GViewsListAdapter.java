/*
 * Adapts a list of category maps to rows that show each map's "name" value. When the list hands
 * back a recycled row, that row is reused.
 */
package uk.calteto.heartbeat.GeneralViews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per subcategory, showing its name. The row layout is a single TextView.
 */
public class GViewsListAdapter extends ArrayAdapter<HashMap<String, String>> {
    private int layoutResourceId;

    public GViewsListAdapter(Context context, int layoutResourceId, ArrayList<HashMap<String, String>> data, String hasBlur) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the root of the row layout to be a TextView. A recycled view comes
        // from an earlier inflate of the same layout, so it can be reused as it is.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = (TextView) LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        // A map with no "name" key sets a null text.
        row.setText(getItem(position).get("name"));
        return row;
    }
}
