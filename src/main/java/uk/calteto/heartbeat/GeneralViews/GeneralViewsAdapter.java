/*
 * Renders GeneralViewsItem rows for a ListView. Each row shows a title, a short description, a
 * date and time taken from epoch seconds, and a remote image loaded with Universal Image Loader.
 * It also shows an optional share button and icons for photo galleries, video galleries and links.
 * Fonts, text sizes and colours from AppService are applied only when a row is first inflated.
 * Item data is bound on every getView call through a ViewHolder stored in the row's tag, so
 * recycled rows skip the view lookups.
 */
package uk.calteto.heartbeat.GeneralViews;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Date;

import uk.calteto.heartbeat.App;
import uk.calteto.heartbeat.AppService;
import uk.calteto.heartbeat.R;
import uk.calteto.heartbeat.widgets.DateTimeFormat;
import uk.calteto.heartbeat.widgets.TinyUrl;

public class GeneralViewsAdapter extends ArrayAdapter<GeneralViewsItem> {
    private Activity activity;
    private int layoutResourceId;
    private Context context;
    private ArrayList<GeneralViewsItem> data;
    private boolean hasShare;
    private String hasBlur;
    private String enableDateTime;
    /**
     * ImageLoader is a process-wide singleton and is initialised here with a default
     * configuration. The options show the no_news drawable while loading, for an empty URI and on
     * failure, and cache images in memory and on disk.
     */
    public ImageLoader imageLoader;
    DisplayImageOptions options;
    /**
     * Set in the constructor from screen density: above DENSITY_HIGH (240 dpi) the title is 18 and
     * the description 16, otherwise 16 and 14. At 320 dpi a title is therefore 18. The values are
     * passed to setTextSize, which treats them as sp.
     */
    private int textSize, textSizeSmall;

    /**
     * Holds one row's child views so a recycled row can be rebound without calling findViewById
     * again.
     */
    static class ViewHolder {
        TextView item_title, item_date, item_time, item_description;
        ImageView image, shareBtn, item_link, item_photos, item_videos;
        LinearLayout headerLt, datetimeView;

    }

    public GeneralViewsAdapter(Activity activity, Context context, int resource, ArrayList<GeneralViewsItem> objects, String hasBlur, boolean hasShare, String enableDateTime) {
        super(context, resource, objects);
        layoutResourceId = resource;
        this.context = context;
        this.activity = activity;
        data = objects;
        this.hasShare = hasShare;
        this.hasBlur = hasBlur;
        this.enableDateTime = enableDateTime;
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(App.getContext()));
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_news)
                .showImageForEmptyUri(R.drawable.no_news)
                .showImageOnFail(R.drawable.no_news)
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics.densityDpi > DisplayMetrics.DENSITY_HIGH) {
            textSize = 18;
        } else {
            textSize = 16;
        }
        if (metrics.densityDpi > DisplayMetrics.DENSITY_HIGH) {
            textSizeSmall = 16;
        } else {
            textSizeSmall = 14;
        }
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View row = convertView;
        // Only a new row gets fonts, sizes and colours; a recycled row keeps what it received at
        // inflation. Each AppService colour string must be in a format Color.parseColor accepts,
        // or it throws.
        if (row == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResourceId, null);
            holder.item_title = (TextView) row.findViewById(R.id.item_text);
            holder.image = (ImageView) row.findViewById(R.id.item_image);
            holder.item_date = (TextView) row.findViewById(R.id.item_date);
            holder.item_description = (TextView) row.findViewById(R.id.item_description);
            holder.item_time = (TextView) row.findViewById(R.id.item_time);
            holder.headerLt = (LinearLayout) row.findViewById(R.id.headerLt);
            holder.shareBtn = (ImageView) row.findViewById(R.id.shareBtn);
            holder.item_link = (ImageView) row.findViewById(R.id.item_link);
            holder.item_photos = (ImageView) row.findViewById(R.id.item_photos);
            holder.item_videos = (ImageView) row.findViewById(R.id.item_videos);
            holder.datetimeView = (LinearLayout) row.findViewById(R.id.datetimeView);
            holder.item_title.setTypeface(App.font_bold);
            holder.item_date.setTypeface(App.font_light);
            holder.item_time.setTypeface(App.font_light);
            holder.item_description.setTypeface(App.font_light);
            holder.item_description.setTextSize(textSizeSmall);
            holder.item_title.setTextSize(textSize);
            holder.headerLt.setBackgroundColor(Color.parseColor(AppService.listbackground));
            holder.item_date.setBackgroundColor(Color.parseColor(AppService.mainbackground));
            holder.item_time.setBackgroundColor(Color.parseColor(AppService.maintitle));
            holder.item_date.setTextColor(Color.parseColor(AppService.maintitle));
            holder.item_time.setTextColor(Color.parseColor(AppService.mainbackground));
            holder.item_title.setTextColor(Color.parseColor(AppService.listtitle));
            holder.item_description.setTextColor(Color.parseColor(AppService.listtitle));

            row.setTag(holder);
        } else {
            // A recycled row reuses the holder stored by setTag when it was created.
            holder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set on every call because a recycled row may still carry the state of the
        // item it showed before; only the exact string "yes" shows the date-time block.
        if(enableDateTime != null && enableDateTime.equals("yes")) holder.datetimeView.setVisibility(View.VISIBLE);
        else holder.datetimeView.setVisibility(View.GONE);

        final GeneralViewsItem item = data.get(position);
        holder.item_title.setTextColor(Color.parseColor(AppService.listtitle));
        holder.item_title.setText(item.getTitle());
        String description = item.getShortDescription();
        holder.item_description.setTextColor(Color.parseColor(AppService.listtitle));
        holder.item_description.setText(description);
        // The item date is epoch seconds as text; "60" becomes 60000 ms. Long.parseLong throws if
        // the text is not a whole number.
        long milisecond = Long.parseLong(item.getDate()) * 1000L;
        Date date = new Date(milisecond);
        holder.item_date.setText(DateTimeFormat.parseDate(date, false));
        holder.item_time.setText(DateTimeFormat.parseTime(date));
        String image = item.getImage();
        String path;
        // A non-empty image value is treated as a path relative to the app domain; a null or empty
        // value is passed unchanged, and the loader then shows the empty-URI placeholder.
        if (image != null && image.length() > 0) {
            path = AppService.getAppDomain() + item.getImage();
        } else path = image;

        imageLoader.displayImage(path, holder.image, options);

        // hasShare is fixed for the whole adapter, so a button hidden in one row is never needed
        // visible in another.
        if (hasShare) {
            holder.shareBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.share_bg));
            holder.shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share text is built on a new thread because it calls TinyUrl.getTinyUrl.
                    // The chooser is started from that same thread through the Activity passed to
                    // the constructor.
                    final Thread httpThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = null;
                            String url = "https://play.google.com/store/apps/details?id=" +
                                    App.getContext().getPackageName();
                            String title = item.getTitle();
                            String shareTxt = AppService.applicationname + "\n";
                            // An empty title is left out, so the text is the app name plus the
                            // shortened store link.
                            if (title.length() > 0) shareTxt += title + "\n";
                            shareTxt += "Google Play: " + TinyUrl.getTinyUrl(url);
                            try {
                                intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.putExtra(Intent.EXTRA_TEXT, shareTxt);
                                intent.setType("text/plain");
                                activity.startActivity(Intent.createChooser(intent, ""));
                            } catch (ActivityNotFoundException exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
                    httpThread.start();
                }
            });
        } else holder.shareBtn.setVisibility(View.GONE);
        String photogallery = item.getPhotogallery();
        String videogallery = item.getVideogallery();
        // Gallery icons show only when the item has a non-empty photo or video gallery value.
        if (photogallery != null && photogallery.length() > 0) holder.item_photos.setVisibility(View.VISIBLE);
        else holder.item_photos.setVisibility(View.GONE);
        if (videogallery != null && videogallery.length() > 0) holder.item_videos.setVisibility(View.VISIBLE);
        else holder.item_videos.setVisibility(View.GONE);
        String urls = item.getUrls();
        if (urls != null && urls.length() > 0) holder.item_link.setVisibility(View.VISIBLE);
        else holder.item_link.setVisibility(View.INVISIBLE);

        return row;
    }


}
