/*
 * Builds a tabbed week view of the selected station's programme schedule. For each localized
 * weekday it asks ProgramDM how many programs the station has on that day under the current
 * application plan, and it keeps only the days that have at least one. Those names fill the static
 * CONTENT list, which ProgramAdapter turns into one ProgramFragmentItem page per day. The tab
 * strip is restyled so the selected tab is bold, and the pager opens on today's tab.
 */
package uk.calteto.heartbeat.Stations.Program;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import uk.calteto.heartbeat.App;
import uk.calteto.heartbeat.AppService;
import uk.calteto.heartbeat.R;
import uk.calteto.heartbeat.db.ProgramDM;

public class ProgramFragment extends Fragment {
    static String TAG = "App";
    /**
     * Static so other code can reach the current pager, and it is replaced each time the view is
     * created.
     */
    public static ViewPager pager = null;
    /**
     * Holds the day names that have programs, in calendar order. ProgramAdapter reads it for the
     * page count, the titles and the page fragments, so it must be filled before the adapter is
     * set.
     */
    static ArrayList<String> CONTENT;
    View view;

    public ProgramFragment() {
        // Required empty public constructor
    }

    public static ProgramFragment newInstance() {
        ProgramFragment fragment = new ProgramFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_program, container, false);
        CONTENT = new ArrayList<String>();
        String[] dayarr = new DateFormatSymbols(Locale.getDefault()).getWeekdays();

        String appplan = AppService.getApplicationPlan();

        for (int i = 0; i < dayarr.length; i++){
            // getWeekdays puts Sunday at index 1 and Saturday at 7, and this maps them to day
            // codes where Monday is 1 and Sunday is 7. For example, i=2 (Monday) gives 1 and i=1
            // (Sunday) gives 7.
            int dayval = i ==1?7:i-1; //1st day is sunday in weekdays
            // The database is opened and closed around each day's count, so no connection stays
            // open between days.
            ProgramDM mProgramDM = new ProgramDM(App.getContext());
            mProgramDM.open();

            int programtotal = mProgramDM.totalProgramsByDay((String) AppService.getSelectedStation().get("onlineid"), String.valueOf(dayval), appplan);
            mProgramDM.close();
            if (programtotal > 0) {
                CONTENT.add(dayarr[i]);
            }
        }

        pager = (ViewPager) view.findViewById(R.id.pagerProgram);
        pager.setAdapter(new ProgramAdapter(getChildFragmentManager()));

        LinearLayout tabPageLnr = (LinearLayout) view.findViewById(R.id.tabPageLnr);
        tabPageLnr.setBackgroundColor(Color.parseColor(AppService.headerbackground));

        final SmartTabLayout viewPagerTab = (SmartTabLayout) view.findViewById(R.id.indicatorProgram);
        viewPagerTab.setViewPager(pager);
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ViewGroup vg = (ViewGroup) viewPagerTab.getChildAt(0);

                int tabsCount = vg.getChildCount();
                for (int j = 0; j < tabsCount; j++) {
                    View vgTab = vg.getChildAt(j);
                    if (vgTab instanceof TextView) {
                        if (position == j) {
                            ((TextView) vgTab).setTypeface(App.font_bold);
                        } else {
                            ((TextView) vgTab).setTypeface(App.font_light);
                        }
                        ((TextView) vgTab).setTextColor(Color.parseColor(AppService.headertitle));
                        ((TextView) vgTab).setTextSize(18);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The listener fires only on a page change, so the starting state is styled here with the
        // first tab bold.
        ViewGroup vg = (ViewGroup) viewPagerTab.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            View vgTab = vg.getChildAt(j);
            if (vgTab instanceof TextView) {
                if (j == 0) {
                    ((TextView) vgTab).setTypeface(App.font_bold);
                } else {
                    ((TextView) vgTab).setTypeface(App.font_light);
                }
                ((TextView) vgTab).setTextColor(Color.parseColor(AppService.headertitle));
                ((TextView) vgTab).setTextSize(18);
            }
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // Formats today's weekday in the same default locale as DateFormatSymbols, so the result
        // can match a CONTENT entry exactly.
        SimpleDateFormat df = new SimpleDateFormat("EEEE", Locale.getDefault());
        String formattedDate = df.format(calendar.getTime());

        // If today has no programs, indexOf gives -1 and ViewPager clamps that to the first page.
        // Any other non-zero position fires onPageSelected, which moves the bold style to today's
        // tab.
        int pos = CONTENT.indexOf(formattedDate);
        pager.setCurrentItem(pos);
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

    class ProgramAdapter extends FragmentStatePagerAdapter {
        public ProgramAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its day name as an argument, and the modulo keeps the index inside
            // CONTENT.
            return ProgramFragmentItem.newInstance(CONTENT.get(position % CONTENT.size()));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return CONTENT.get(position % CONTENT.size());
        }

        @Override
        public int getCount() {
            return CONTENT.size();
        }
    }
}
