/*
 * Lists the GeneralViewsItem records of one category using GeneralViewsAdapter. The records come
 * from GeneralViewsDM for the current language, filtered by the category id and the selected-date
 * value. Tapping a row opens GeneralViewsItemActivity with that item and the category id. An empty
 * result shows a no-items error crouton instead. The four settings arrive as one string array in
 * the fragment arguments.
 */
package uk.calteto.heartbeat.GeneralViews;

import android.content.Intent;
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
import uk.calteto.heartbeat.MenuActivity;
import uk.calteto.heartbeat.R;
import uk.calteto.heartbeat.db.GeneralViewsDM;

public class GeneralViewsFragment extends Fragment {
    String categoryid;
    String selectedDate;
    String categoryName;
    String categoryEnableDateTime;
    View view;
    String TAG = "App";
    private boolean hasShare = false;

    public GeneralViewsFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the values into a single array in the fixed order cid, sd, cn, cedt; onCreate reads
     * them back by index, so the two orders must match.
     */
    public static GeneralViewsFragment newInstance(String cid, String sd, String cn, String cedt) {
        GeneralViewsFragment fragment = new GeneralViewsFragment();
        Bundle args = new Bundle();
        args.putStringArray("args", new String[] { cid, sd, cn, cedt });
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments are present; an instance made only with the empty constructor has
        // none, and getStringArray is then called on null.
        String[] args = getArguments().getStringArray("args");
        categoryid = args[0];
        selectedDate = args[1];
        categoryName = args[2];
        categoryEnableDateTime = args[3];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_general_views, container, false);
        MenuActivity.setTitleToolBar(AppService.applicationname, categoryName);


        GeneralViewsDM dbHandler = new GeneralViewsDM(App.getContext());
        dbHandler.open();
        final ArrayList<GeneralViewsItem> list = dbHandler.getGvInfo(AppService.getLanguageSelection(), categoryid, selectedDate);
        dbHandler.close();

        if (list != null && list.size() > 0) {

            String enableshare = AppService.enableshare;
            // Sharing is turned on only when AppService.enableshare is exactly "yes".
            if(enableshare != null && enableshare.equals("yes")) hasShare = true;
            String blur = AppService.blurredbackground;

            // If the fragment is not attached to an activity, no adapter is set and the list stays
            // empty.
            if (getActivity() != null) {
                ListView listView = (ListView) view.findViewById(R.id.listView);
                listView.setAdapter(new GeneralViewsAdapter(getActivity(), App.getContext(), R.layout.generalviews_row, list, blur, hasShare, categoryEnableDateTime));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), GeneralViewsItemActivity.class);
                            // The whole item goes into the intent, so GeneralViewsItem must be a
                            // type putExtra accepts, such as Serializable or Parcelable.
                            intent.putExtra("list", list.get(position));
                            intent.putExtra("categoryId", categoryid);
                            startActivity(intent);
                        }
                    }
                });
            }

        } else {
            // The inflated view is still returned, with its list left without an adapter.
            MenuActivity.setCrouton(AppService.noitems, "error");
        }


        return view;
    }
}
