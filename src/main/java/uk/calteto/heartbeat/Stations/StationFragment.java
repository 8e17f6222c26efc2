/*
 * Loads the selected station's schedule and producers from the database each time the view is
 * created and publishes them in static lists. It then shows them in two swipeable tabs. The lists
 * are assigned before the pager adapter is set, so the page fragments find them filled when they
 * are created. It also sets the toolbar to the app name with the station name below and hides the
 * favourite icon, which needs MenuActivity's onCreate to have run.
 */
package uk.calteto.heartbeat.Stations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;

import uk.calteto.heartbeat.App;
import uk.calteto.heartbeat.AppService;
import uk.calteto.heartbeat.MenuActivity;
import uk.calteto.heartbeat.R;
import uk.calteto.heartbeat.Stations.Producers.ProducersFragment;
import uk.calteto.heartbeat.Stations.Program.ProgramFragment;
import uk.calteto.heartbeat.Stations.Program.ProgramItem;
import uk.calteto.heartbeat.db.ProgramDM;

/**
 * The selected station's screen: two tabs, its program schedule and its producers. The lists are
 * loaded here, for the station and the application plan, and the pages read them.
 */
public class StationFragment extends Fragment {
    /**
     * Index order sets the tab order. getItem returns the schedule for 0 and producers otherwise,
     * so adding a page means changing both.
     */
    static final String[] PAGES = {"Schedule", "Producers"};
    /**
     * These lists are static, so they hold the last station loaded and outlive this fragment and
     * its pages.
     */
    public static ArrayList<ProgramItem> programList;
    public static ArrayList<ProgramItem> producersList;
    View view;

    public StationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_station, container, false);
        HashMap<String, Object> station = AppService.getSelectedStation();
        String stationid = (String) station.get("onlineid");
        MenuActivity.setTitleToolBar(AppService.applicationname, (String) station.get("name"));
        MenuActivity.hideFavoriteIcon(true);

        // The helper is opened, queried and closed in one sequence. getItems reads each cursor
        // fully into a list and closes it, so the lists stay usable after close.
        ProgramDM mProgramDM = new ProgramDM(App.getContext());
        mProgramDM.open();
        programList = mProgramDM.getPrograms(stationid, AppService.getApplicationPlan());
        producersList = mProgramDM.getProducers(stationid);
        mProgramDM.close();

        ViewPager pager = (ViewPager) view.findViewById(R.id.pagerStation);
        // The child fragment manager ties the pages to this fragment, so they are destroyed with
        // it instead of staying in the activity.
        pager.setAdapter(new StationAdapter(getChildFragmentManager()));
        ((SmartTabLayout) view.findViewById(R.id.indicatorStation)).setViewPager(pager);
        return view;
    }

    class StationAdapter extends FragmentStatePagerAdapter {
        public StationAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Every position other than 0 gives the producers page.
            return position == 0 ? ProgramFragment.newInstance() : ProducersFragment.newInstance();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return PAGES[position];
        }

        @Override
        public int getCount() {
            return PAGES.length;
        }
    }
}
