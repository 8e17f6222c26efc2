/*
 * Shows the child categories of one category and lets the user drill down through them. The rows
 * come from GVCategoriesDM for the current language. Tapping a row queries the tapped category's
 * own children. If there are children, another instance of this fragment is pushed with a title of
 * the form "parent - child". If not, the category's items are loaded from GeneralViewsDM: a single
 * item opens GeneralViewsItemActivity directly, several open GeneralViewsFragment, and none shows
 * an error message. The category id, name and date-time flag travel between levels in the
 * fragment's argument bundle.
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
import java.util.HashMap;

import uk.calteto.heartbeat.App;
import uk.calteto.heartbeat.AppService;
import uk.calteto.heartbeat.MenuActivity;
import uk.calteto.heartbeat.R;
import uk.calteto.heartbeat.db.GVCategoriesDM;
import uk.calteto.heartbeat.db.GeneralViewsDM;

public class GViewsListFragment extends Fragment {

    View view;
    static String TAG = "App";
    /**
     * Bundle keys shared by newInstance, onCreate and the click handler that builds nested
     * instances; all three must use the same keys or the values read back as null.
     */
    private static final String RESPONSECATID = "catid";
    private static final String RESPONSENAME = "catname";
    private static final String RESPONSEENBALEDATETIME = "enabledatetime";
    private String categoryid;
    private String categoryname;
    private String enabledatetime;

    /**
     * Stores the values as fragment arguments so they survive re-creation of the fragment;
     * onCreate reads them back into the fields.
     */
    public static GViewsListFragment newInstance(String catid, String catname, String enabledatetime) {
        GViewsListFragment fragment = new GViewsListFragment();
        Bundle args = new Bundle();

        args.putString(RESPONSECATID, catid);
        args.putString(RESPONSENAME, catname);
        args.putString(RESPONSEENBALEDATETIME, enabledatetime);
        fragment.setArguments(args);
        return fragment;
    }

    public GViewsListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the three fields stay null, and a null categoryid is then passed to
        // getInfo in onCreateView.
        if (getArguments() != null) {
            categoryid = getArguments().getString(RESPONSECATID);
            categoryname = getArguments().getString(RESPONSENAME);
            enabledatetime = getArguments().getString(RESPONSEENBALEDATETIME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gv_list, container, false);
        // categoryname can already be a chain built by earlier taps, for example "City - Parks",
        // so the toolbar shows the whole path.
        MenuActivity.setTitleToolBar(AppService.applicationname, categoryname);
        MenuActivity.hideFavoriteIcon(false);

        GVCategoriesDM dbHelper = new GVCategoriesDM(App.getContext());
        dbHelper.open();
        // Each row is a map; the click handler reads its "catid" and "name" entries, so the query
        // must supply those keys.
        final ArrayList<HashMap<String, String>> gvChildList = dbHelper.getInfo(AppService.getLanguageSelection(), categoryid);
        dbHelper.close();
        String blur = AppService.blurredbackground;
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(new GViewsListAdapter(App.getContext(), R.layout.gv_listview_row, gvChildList, blur));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // This local shadows the field: it is the tapped child's id, while categoryname
                // and enabledatetime below still belong to the current level.
                String categoryid = gvChildList.get(position).get("catid");
                String name = gvChildList.get(position).get("name");
                GVCategoriesDM dbHandler = new GVCategoriesDM(App.getContext());
                dbHandler.open();
                ArrayList<HashMap<String, String>> viewlist = dbHandler.getInfo(AppService.getLanguageSelection(), categoryid);
                dbHandler.close();

                // A non-empty result means the tapped category has subcategories, so the user goes
                // one level deeper. Tapping "Parks" under "City" pushes a list titled "City -
                // Parks".
                if(viewlist != null && viewlist.size() > 0){
                    // Built by hand rather than through newInstance, but with the same three keys,
                    // so onCreate reads it the same way.
                    GViewsListFragment fragment = new GViewsListFragment();
                    Bundle args = new Bundle();
                    args.putString(RESPONSECATID, categoryid);
                    args.putString(RESPONSENAME, categoryname + " - " + name);
                    args.putString(RESPONSEENBALEDATETIME, enabledatetime);
                    fragment.setArguments(args);
                    // addToBackStack(null) lets Back return to this list instead of leaving the
                    // screen.
                    MenuActivity.fm.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
                }
                else{
                    GeneralViewsDM dbHandler2 = new GeneralViewsDM(App.getContext());
                    dbHandler2.open();
                    ArrayList<GeneralViewsItem> list = dbHandler2.getGvInfo(AppService.getLanguageSelection(), categoryid, "");
                    dbHandler2.close();
                    // The number of items decides the target: one item skips the list and opens
                    // its detail screen directly.
                    if (list.size() == 1) {
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), GeneralViewsItemActivity.class);
                            intent.putExtra("list", list.get(0));
                            intent.putExtra("categoryId", categoryid);
                            startActivity(intent);
                        }
                    } else if (list.size() > 1) {
                        // Several items open a list screen that keeps the chained title and passes
                        // on the date-time flag.
                        GeneralViewsFragment detail = GeneralViewsFragment.newInstance(categoryid, "", categoryname + " - " + name, enabledatetime);
                        MenuActivity.fm.beginTransaction().replace(R.id.content_frame, detail).addToBackStack(null).commit();
                    } else {
                        // Neither subcategories nor items were found, so an error crouton with the
                        // no-items text is shown.
                        MenuActivity.setCrouton(AppService.noitems, "error");
                    }
                }
            }
        });
        return view;
    }

}
