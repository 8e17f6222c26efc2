/*
 * Shows the station's producers as a list and opens a detail screen for the tapped one. Rows are
 * built by ProgramFragmentItemAdapter in producer mode from the shared
 * StationFragment.producersList. On a click the whole list is converted into NewsItem objects and
 * handed to NewsItemActivity with the index of the tapped entry, so the detail screen can page
 * through every producer.
 */
package uk.calteto.heartbeat.Stations.Producers;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import uk.calteto.heartbeat.App;
import uk.calteto.heartbeat.AppService;
import uk.calteto.heartbeat.News.NewsItem;
import uk.calteto.heartbeat.News.NewsItemActivity;
import uk.calteto.heartbeat.R;
import uk.calteto.heartbeat.Stations.Program.ProgramFragmentItemAdapter;
import uk.calteto.heartbeat.Stations.Program.ProgramItem;
import uk.calteto.heartbeat.Stations.StationFragment;

public class ProducersFragment extends Fragment {
    static String TAG = "App";
    View view;

    public ProducersFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, because the fragment reads its data from the static list when the view
     * is created rather than from a Bundle.
     */
    public static ProducersFragment newInstance() {
        ProducersFragment fragment = new ProducersFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_producers, container, false);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setBackgroundColor(Color.parseColor(AppService.listbackground));

        // Only the reference is taken, so the adapter and the click handler below both work on the
        // same entries as the static list.
        final ArrayList<ProgramItem> producersList = StationFragment.producersList;
        // True puts the adapter in producer mode, where the time view is neither styled nor
        // filled.
        Boolean isProducers = true;
        ProgramFragmentItemAdapter mProdadapter = new ProgramFragmentItemAdapter(getActivity(), App.getContext(), R.layout.program_row, producersList, isProducers);
        listView.setAdapter(mProdadapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click can arrive after the fragment is detached, and without an activity there
                // is nothing to start the intent from.
                if (getActivity() != null) {
                    ArrayList<NewsItem> newslist = new ArrayList<>();
                    for (int i = 0; i < producersList.size(); i++) {
                        String img = producersList.get(i).getImage();
                        // Only a non-empty image path gets the app domain in front, so a null or
                        // empty path is passed on unchanged instead of becoming the domain alone.
                        if (img != null && img.length() > 0) {
                            img = AppService.getAppDomain() + producersList.get(i).getImage();
                        }
                        String description = producersList.get(i).getDescription();
                        newslist.add(new NewsItem(img, producersList.get(i).getTitle(), "", "", description, "", "", "", "", 0, 0, producersList.get(i).getUrls()));
                    }
                    String title = producersList.get(position).getTitle();
                    // Starts at 0 and ends on the last entry whose title matches, so when two
                    // producers share a title the later one is opened.
                    int position2 = 0;
                    for (int i = 0; i < newslist.size(); i++) {
                        if (newslist.get(i).getTitle().equals(title)) {
                            position2 = i;
                        }
                    }
                    Intent intent = new Intent(getActivity(), NewsItemActivity.class);
                    intent.putExtra("position", position2);
                    intent.putExtra("list", newslist);
                    // Tells NewsItemActivity where the list came from, and producers use the same
                    // value as the schedule.
                    intent.putExtra("src", "program");
                    getActivity().startActivity(intent);
                }
            }
        });

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
