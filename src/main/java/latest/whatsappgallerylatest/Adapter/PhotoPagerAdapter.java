package latest.whatsappgallerylatest.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.b.a.c.b.h;
import com.b.a.c.d.c.b;
import com.b.a.c_2;
import com.b.a.g.d;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;

import latest.whatsappgallery.R;
import latest.whatsappgallerylatest.IntentKeys;

/**
 * Pager with one zoomable photo page per item map. Together with getItemPosition, every data
 * change rebuilds all pages.
 */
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
        return -2;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public Object instantiateItem(ViewGroup container, int position) {
        HashMap<String, String> mapInfoSingle = images.get(position);
        // This replaces the inflater made in the constructor on every call.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        View itemView = inflater.inflate(R.layout.row_photo, container, false);
        c_2.b(this.context)
                .a(mapInfoSingle.get(IntentKeys.pathKey))
                .a(new d().a(200, 200).b(h.a)
                        .b(R.drawable.noimage))
                .a(b.c())
                .a(0.5f)
                .a((PhotoView) itemView.findViewById(R.id.imgDisplay));
        // The page is added to the container, and that same view is returned. isViewFromObject
        // relies on that identity.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The root of row_photo must be a LinearLayout, or this cast throws.
        LinearLayout linearLayout = (LinearLayout) object;
        container.removeView(linearLayout);
    }

    /**
     * Copies the list. A null list throws in addAll, leaving images empty with no notify.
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
