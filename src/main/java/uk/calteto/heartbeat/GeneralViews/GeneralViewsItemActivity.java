/*
 * Displays one category item, read from the "list" extra, which holds a single GeneralViewsItem
 * and not a list.
 */
package uk.calteto.heartbeat.GeneralViews;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import uk.calteto.heartbeat.R;

/**
 * Shows the item passed as "list": its title and description.
 */
public class GeneralViewsItemActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);
        // The extra must be present and hold a GeneralViewsItem. Otherwise the cast fails, or the
        // next line throws on null.
        GeneralViewsItem item = (GeneralViewsItem) getIntent().getSerializableExtra("list");
        ((TextView) findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.description)).setText(item.getDescription());
    }
}
