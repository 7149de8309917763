/*
 * Shows images one per page in a pager, inflating row_photo for each page and loading the path
 * with Glide into its PhotoView. instantiateItem builds a page on demand and returns the view
 * itself as the page key, and destroyItem removes it. setItems swaps in a copy of a new list.
 * Because getItemPosition always returns POSITION_NONE, the pager then rebuilds its pages.
 */
package latest.whatsappgallerylatest.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;

import latest.whatsappgallery.R;
import latest.whatsappgallerylatest.IntentKeys;

public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<HashMap<String, String>> images = new ArrayList<>();

    public PhotoPagerAdapter(Context context, ArrayList<HashMap<String, String>> images) {
        this.images = images;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    // POSITION_NONE: pages are rebuilt whenever the data changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HashMap<String, String> mapInfoSingle = images.get(position);
        // Each call fetches a layout inflater from the context's system service, replacing the one
        // set in the constructor.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.row_photo, container, false);
        // The 200 by 200 override sets the decode size, and the noimage drawable is shown if
        // loading fails.
        Glide.with(this.context)
                .load(mapInfoSingle.get(IntentKeys.pathKey))
                .apply(new RequestOptions().override(200, 200).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.noimage))
                .transition(DrawableTransitionOptions.withCrossFade())
                .thumbnail(0.5f)
                .into((PhotoView) itemView.findViewById(R.id.imgDisplay));
        // The page view is both added to the container and returned as its key, which
        // isViewFromObject matches by identity.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root view of row_photo to be a LinearLayout; any other root type
        // throws ClassCastException.
        LinearLayout linearLayout = (LinearLayout) object;
        container.removeView(linearLayout);
    }

    /**
     * If addAll throws, the error is logged and images remains the new empty list, so the pager
     * shows no pages.
     */
    public void setItems(ArrayList<HashMap<String, String>> itemList) {
        try {
            images = new ArrayList<>();
            images.addAll(itemList);
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
