/*
 * Renders ProgramItem rows for both the schedule list and the producer list. Each row is inflated
 * once, styled with the app's fonts and colours, and kept with a ViewHolder for reuse. Every call
 * then fills in the title, the short description and, outside producer mode, the air time, and
 * loads the image through the shared Universal Image Loader.
 */
package uk.calteto.heartbeat.Stations.Program;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import uk.calteto.heartbeat.App;
import uk.calteto.heartbeat.AppService;
import uk.calteto.heartbeat.R;
import uk.calteto.heartbeat.widgets.CircleImageDisplayer;

public class ProgramFragmentItemAdapter extends ArrayAdapter<ProgramItem> {
    DisplayImageOptions options;
    private Context context;
    private Activity activity;
    private int layoutResourceId;
    private ArrayList<ProgramItem> data = new ArrayList<ProgramItem>();
    private ImageLoader imageLoader;
    /**
     * When true the time view is left untouched; the producer list passes true and the schedule
     * passes false.
     */
    private boolean isProducers;

    public ProgramFragmentItemAdapter(Activity act, Context context, int layoutResourceId, ArrayList<ProgramItem> data, boolean isProducers) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.activity = act;
        // The caller's list is kept by reference and is also given to the superclass, so both read
        // the same entries.
        this.data = data;
        this.isProducers = isProducers;

        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton, and the library ignores a second init on an
        // already configured loader, so later adapters reuse the first configuration.
        imageLoader.init(ImageLoaderConfiguration.createDefault(App.getContext()));
        // Empty, loading and failed images show transparent. resetViewBeforeLoading clears a
        // recycled row's old picture, and loaded bitmaps are drawn by CircleImageDisplayer and
        // cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(android.R.color.transparent) // resource or drawable
                        .showImageOnFail(android.R.color.transparent) // resource or drawable
                        .showImageForEmptyUri(android.R.color.transparent) // resource or drawable
                        .displayer(new CircleImageDisplayer(2, Color.WHITE))
                        .resetViewBeforeLoading(true)
                        .cacheOnDisk(true)
                        .cacheInMemory(true)
                        .considerExifParams(true)
                        .build();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final ViewHolder holder;

        // Styling happens only when a row is first inflated, since recycled rows keep their fonts,
        // sizes and colours.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            row = inflater.inflate(layoutResourceId, null);

            holder.time = (TextView) row.findViewById(R.id.time);
            holder.title = (TextView) row.findViewById(R.id.title);
            holder.description = (TextView) row.findViewById(R.id.description);
            holder.image = (ImageView) row.findViewById(R.id.image);

            if (App.getContext().getResources().getBoolean(R.bool.isTablet)) {

                // On tablets the image is forced to a square of 200 dp converted to pixels, for
                // example 400 px at a density of 2, and centred.
                float height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 100*2, App.getContext().getResources().getDisplayMetrics()
                );

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)height, (int)height);
                params.gravity = Gravity.CENTER;
                holder.image.setLayoutParams(params);
            }


            holder.title.setTextSize(22);
            holder.title.setTypeface(App.font_bold);
            holder.title.setTextColor(Color.parseColor(AppService.listtitle));

            holder.description.setTextSize(20);
            holder.description.setTypeface(App.font_light);
            holder.description.setTextColor(Color.parseColor(AppService.listtitle));

            if (!isProducers) {
                holder.time.setTextSize(20);
                holder.time.setTypeface(App.font_light);
                holder.time.setTextColor(Color.parseColor(AppService.listtitle));
            }

            row.setTag(holder);
        }else {
            holder = (ViewHolder) row.getTag();
        }


        ProgramItem item = data.get(position);

        // Recycled rows still hold the previous item's text, so each shown field is set on every
        // call, with empty text for missing values.
        if (!isProducers) {
            String time = AppService.convertProgramTime(item.getTimestart(), item.getTimeend());
            holder.time.setText(time);
        }

        if (item.getTitle()!=null && item.getTitle().length()>0)
            holder.title.setText(item.getTitle());
        else
            holder.title.setText("");
        if (item.getShortDescription()!=null && item.getShortDescription().length()>0)
            holder.description.setText(item.getShortDescription());
        else
            holder.description.setText("");


        String img = item.getImage();
        // Image paths are relative and get the app domain in front. A null or empty path is passed
        // on as is, so the empty-URI placeholder is shown.
        if (img != null && img.length() > 0) {
            img = AppService.getAppDomain() + item.getImage();
        }

        // Captured for the listener so that the fallback image goes into this row's view.
        final ImageView img2 = holder.image;
        imageLoader.displayImage(img, holder.image, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // A failed or cancelled load falls back to the bundled no_news drawable,
                    // loaded with the same options so it is framed like the other images.
                    imageLoader.displayImage("drawable://" + R.drawable.no_news, img2, options);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    imageLoader.displayImage("drawable://" + R.drawable.no_news, img2, options);
                }
            });

        return row;
    }


    /**
     * Caches the row's child views in the row tag so that findViewById runs only once per inflated
     * row.
     */
    static class ViewHolder
    {
        TextView time;
        TextView title;
        TextView description;
        ImageView image;
    }


}
