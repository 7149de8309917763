/*
 * Shows GIF items in a RecyclerView, loading each file's preview through Universal Image Loader
 * and opening VideoPlayActivity from the play button. Selection works as in the audio list: the
 * static checkedPositions remembers checks by position. Each check change writes a delete flag
 * into GifListFragment.items and recopies that list through setItems. A long press on an image
 * selects all items and shows the fragment's action items.
 */
package latest.whatsappgallerylatest.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import latest.whatsappgallery.R;
import latest.whatsappgallerylatest.IntentKeys;
import latest.whatsappgallerylatest.VideoPlayActivity;
import latest.whatsappgallerylatest.WhatsAppDataApplication;
import latest.whatsappgallerylatest.fragment.GifListFragment;

@SuppressLint("ResourceType")
public class GifAdapter extends RecyclerView.Adapter<GifAdapter.ViewHolder> {

    /**
     * Static and reset by each constructor, so only the most recently built adapter's checks are
     * kept.
     */
    public static SparseBooleanArray checkedPositions = null;
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;
    private Context context;
    private ImageLoader imageLoader;

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * The given list is kept by reference until the first setItems call replaces it with a copy.
     */
    public GifAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        checkedPositions = new SparseBooleanArray();
        this.items = items;
        this.context = context;
        imageOptions = WhatsAppDataApplication.createDisplayOptions(R.drawable.ic_image_white_24dp);
        imageLoader = ImageLoader.getInstance();
        inflater = LayoutInflater.from(this.context);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.row_gif, parent, false);
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
       @BindView(R.id.ivPhoto)
        ImageView ivPhoto;
       @BindView(R.id.imgPlay)
        ImageButton imgPlay;
       @BindView(R.id.checkboxGif)
        CheckBox checkboxGif;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setItems(ArrayList<HashMap<String, String>> items) {
        try {
            this.items = new ArrayList<>();
            this.items.addAll(items);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HashMap<String, String> map = items.get(position);

        try {
            // The file path becomes a file URI and is then decoded, so characters the URI escapes,
            // such as a space written as %20, turn back into the raw path before loading.
            imageLoader.displayImage(Uri.decode(Uri.fromFile(new File(map.get(IntentKeys.pathKey))).toString()), holder.ivPhoto, imageOptions);
            holder.imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path travels under "video_path"; FLAG_ACTIVITY_NEW_TASK lets the
                    // activity start from a context that need not be an activity.
                    Intent i = new Intent(context.getApplicationContext(), VideoPlayActivity.class);
                    i.putExtra("video_path", map.get(IntentKeys.pathKey));
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            });

            holder.ivPhoto.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    GifListFragment.selectAllItems();
                    GifListFragment.showActionItems();
                    // Returning true consumes the long press, so no further handling of it
                    // follows.
                    return true;
                }
            });

            // Only the exact string "true" shows the checkbox; any other value hides it without
            // keeping its space.
            if (map.get(IntentKeys.isCheckKey).equals("true")) {
                holder.checkboxGif.setVisibility(View.VISIBLE);
            } else {
                holder.checkboxGif.setVisibility(View.GONE);
            }

            // check methods
            holder.checkboxGif.setTag(position);
            // A recycled holder's previous listener is dropped before setChecked, so binding does
            // not call setItems while the list computes its layout.
            holder.checkboxGif.setOnCheckedChangeListener(null);
            holder.checkboxGif.setChecked(checkedPositions.get(position));
            holder.checkboxGif.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The position comes from the tag rather than the bind argument, so it matches
                    // the row the holder is currently bound to. The flag is written into the
                    // fragment's shared list, the map is reinserted at the same index, and
                    // setItems copies the list and triggers a full redraw.
                    checkedPositions.put((Integer) compoundButton.getTag(), isChecked);
                    final int pos = (int) compoundButton.getTag();
                    final HashMap<String, String> map = GifListFragment.items.get(pos);
                    if (compoundButton.isChecked()) {
                        map.put(IntentKeys.isDeleteKey, "true");
                    } else {
                        map.put(IntentKeys.isDeleteKey, "false");
                    }

                    GifListFragment.items.remove(pos);
                    GifListFragment.items.add(pos, map);
                    setItems(GifListFragment.items);

                }
            });
        } catch (Exception e) {
            // Exceptions during binding, such as a missing map key, are printed and leave the row
            // partly bound.
            e.printStackTrace();
        }
    }

}
