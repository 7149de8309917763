/*
 * Supplies image rows to an adapter view from a list of string maps keyed by IntentKeys entries.
 * getView inflates a row or reuses one and loads the image at the path with Glide. It shows the
 * checkbox only when the check flag is "true" and restores its state from the static checkedItems
 * array by position. A checkbox toggle records its state there and writes "true" or "false" under
 * the delete key into the map at that index of ImageListFragment.itemList.
 */
package latest.whatsappgallerylatest.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;

import latest.whatsappgallery.R;
import latest.whatsappgallerylatest.IntentKeys;
import latest.whatsappgallerylatest.fragment.ImageListFragment;

@SuppressLint("ResourceType")
public class ImagesAdapter extends BaseAdapter {
    /**
     * Shared by all instances and replaced by each constructor call; it maps row position to
     * checked state, and a position never set reads as false.
     */
    public static SparseBooleanArray checkedItems;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();

    public ImagesAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        checkedItems = new SparseBooleanArray();
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }
    /**
     * Copies the given list, so later edits to the caller's list are not seen until the next call.
     * If addAll throws, for example on a null list, the error is logged and items stays as the new
     * empty list.
     */
    public void setItems(ArrayList<HashMap<String, String>> itemList) {
        try {
            items = new ArrayList<>();
            items.addAll(itemList);
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder
        // stored as the tag; otherwise the holder is read back from that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_images, parent, false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Any exception in this block, such as a missing map key, is caught and logged, and the
        // row view is still returned.
        try {
            final HashMap<String, String> itemData = items.get(position);
            // override(200, 200) decodes at 200 by 200 pixels, thumbnail(0.5f) first shows a
            // half-size version, and the noimage drawable shows while loading.
            Glide.with(context).load(itemData.get(IntentKeys.pathKey)).thumbnail(0.5f)
                    .apply(new RequestOptions().override(200, 200).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.noimage))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(holder.ivImages);
            //Show Check Image
            if (itemData.get(IntentKeys.isCheckKey).equals("true")) {
                holder.checkImage.setVisibility(View.VISIBLE);
            } else {
                holder.checkImage.setVisibility(View.GONE);
            }
            // The position tag tells the listener which entry this checkbox stands for when the
            // listener fires.
            holder.checkImage.setTag(position);
            holder.checkImage.setChecked(checkedItems.get(position));

            holder.checkImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkedItems.put((Integer) buttonView.getTag(), isChecked);
                    int IMAGEPOS = (Integer) buttonView.getTag();
                    Log.e("Imagepos", "==" + IMAGEPOS);
                    HashMap<String, String> itemData = ImageListFragment.itemList.get(IMAGEPOS);
                    if (buttonView.isChecked()) {
                        itemData.put(IntentKeys.isDeleteKey, "true");
                    } else {
                        itemData.put(IntentKeys.isDeleteKey, "false");
                    }
                    // Puts the updated map back at IMAGEPOS, so the entry keeps its index.
                    ImageListFragment.itemList.remove(IMAGEPOS);
                    ImageListFragment.itemList.add(IMAGEPOS, itemData);
                    Log.e("RemovePositionImage", "==" + itemData);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int i) {
        return items.get(i);
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }
    /**
     * Holds a row's image and checkbox; the constructor has ButterKnife fill the annotated fields
     * from the row view through the generated binding class.
     */
    static class MyViewHolder {
        @BindView(R.id.ivImages)
        ImageView ivImages;
        @BindView(R.id.checkImage)
        CheckBox checkImage;
        MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
