/*
 * Displays one entry, picked out of a serialized NewsItem list by its "position" extra.
 */
package uk.calteto.heartbeat.News;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

import uk.calteto.heartbeat.R;

/**
 * Shows entry "position" of the NewsItem list passed as "list": its title, time and description.
 */
public class NewsItemActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);
        ArrayList<NewsItem> list = (ArrayList<NewsItem>) getIntent().getSerializableExtra("list");
        // A missing "position" extra falls back to 0, the first entry. A position at or past the
        // list size throws IndexOutOfBoundsException, and a missing "list" throws
        // NullPointerException here.
        NewsItem item = list.get(getIntent().getIntExtra("position", 0));
        ((TextView) findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.time)).setText(item.getTime());
        ((TextView) findViewById(R.id.description)).setText(item.getDescription());
    }
}
