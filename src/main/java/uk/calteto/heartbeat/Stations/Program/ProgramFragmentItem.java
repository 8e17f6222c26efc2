/*
 * Shows one day's programs for the selected station. The day name arrives as an argument and is
 * mapped back to the numeric day code used in the program data. That code selects the entries of
 * StationFragment.programList whose comma-separated day field contains it. Tapping a row turns
 * that day's list into NewsItem objects, including the formatted air time, and opens
 * NewsItemActivity at the tapped entry.
 */
package uk.calteto.heartbeat.Stations.Program;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import uk.calteto.heartbeat.App;
import uk.calteto.heartbeat.AppService;
import uk.calteto.heartbeat.News.NewsItem;
import uk.calteto.heartbeat.News.NewsItemActivity;
import uk.calteto.heartbeat.R;
import uk.calteto.heartbeat.Stations.StationFragment;

public class ProgramFragmentItem extends Fragment {
    static String TAG = "App";
    View view;
    String dayname = "";

    public ProgramFragmentItem() {
        // Required empty public constructor
    }

    /**
     * The name is stored in the arguments Bundle so that it is still there when the pager
     * recreates the fragment.
     */
    public static ProgramFragmentItem newInstance(String name) {
        ProgramFragmentItem fragment = new ProgramFragmentItem();
        Bundle args = new Bundle();
        args.putString("nameday", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dayname = getArguments() != null ? getArguments().getString("nameday") : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_program_item, container, false);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setBackgroundColor(Color.parseColor(AppService.listbackground));

        final ArrayList<ProgramItem> programListTmp = StationFragment.programList;
        Boolean isProducers = false;

        ArrayList<ProgramItem> programList = new ArrayList<ProgramItem>();
        String[] dayarr = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
        int dayid = 0;
        // Finds the weekday index whose name equals dayname, and an unknown name leaves dayid at
        // 0.
        for (int i = 0; i < dayarr.length; i++) {
            if (dayarr[i].equals(dayname)) {
                dayid = i;
            }
        }
        // Uses the same mapping as ProgramFragment: Tuesday at index 3 becomes code 2, Sunday at
        // index 1 becomes 7, and an unmatched 0 becomes -1.
        dayid = dayid == 1 ? 7 : dayid - 1; //1st day is sunday in weekdays
        for (int i = 0; i < programListTmp.size(); i++) {
            // A day field such as "1,3,5" lists each day a program airs. Each part is compared as
            // a string, so that program shows on Monday (code 1) but not on Tuesday.
            String days[] = programListTmp.get(i).getDay().split(",");
            for (int j = 0; j < days.length; j++) {
                if (days[j].equals(String.valueOf(dayid))) {
                    programList.add(programListTmp.get(i));
                }
            }
        }

        ProgramFragmentItemAdapter mProgramadapter = new ProgramFragmentItemAdapter(getActivity(), App.getContext(), R.layout.program_row, programList, isProducers);
        listView.setAdapter(mProgramadapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<NewsItem> newslist = new ArrayList<>();
                // The NewsItem list follows programList in order, so the detail screen can page
                // through the whole day.
                for (int i = 0; i < programList.size(); i++) {
                    String img = programList.get(i).getImage();
                    if (img != null && img.length() > 0) {
                        img = AppService.getAppDomain() + programList.get(i).getImage();
                    }
                    // Start and end times become one display string here, in the slot where
                    // producers pass an empty string.
                    String time = AppService.convertProgramTime(programList.get(i).getTimestart(), programList.get(i).getTimeend());
                    String description = programList.get(i).getDescription();
                    newslist.add(new NewsItem(img, programList.get(i).getTitle(), time, "", description, "", "", "", "", 0, 0, programList.get(i).getUrls()));
                }
                String title = programList.get(position).getTitle();
                // Picks the last entry with the tapped title, so two programs with the same title
                // on one day open at the later one.
                int position2 = 0;
                for (int i = 0; i < newslist.size(); i++) {
                    if (newslist.get(i).getTitle().equals(title)) {
                        position2 = i;
                    }
                }
                Intent intent = new Intent(getActivity(), NewsItemActivity.class);
                intent.putExtra("position", position2);
                intent.putExtra("list", newslist);
                intent.putExtra("src", "program");
                getActivity().startActivity(intent);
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
