/*
 * Feeds video rows to a RecyclerView from a list of string maps keyed by IntentKeys entries. Each
 * bound row shows a thumbnail through Universal Image Loader and opens VideoPlayActivity with the
 * path when play is tapped. A long press on the thumbnail calls VideoListFragment's selection
 * methods. A checkbox toggle is stored by position in the static checkedItems array and written as
 * a delete flag into VideoListFragment.videoList. That list is then copied back through setItems,
 * which rebinds every row.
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
import android.widget.Toast;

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
import latest.whatsappgallerylatest.fragment.VideoListFragment;

@SuppressLint("ResourceType")
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    /**
     * Shared by all instances and replaced by each constructor call; a position never set reads as
     * unchecked.
     */
    public static SparseBooleanArray checkedItems;
    private Context context;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();

    public VideoAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        checkedItems = new SparseBooleanArray();
        this.items = items;
        this.context = context;
        this.options = WhatsAppDataApplication.createDisplayOptions(R.drawable.ic_image_white_24dp);
        this.imageLoader = ImageLoader.getInstance();
        this.inflater = LayoutInflater.from(this.context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.row_video, parent, false));
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HashMap<String, String> itemData = items.get(position);
        try {
            imageLoader.displayImage(Uri.decode(Uri.fromFile(new File(itemData.get(IntentKeys.pathKey))).toString()), holder.ivPhoto, options);
            holder.imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context.getApplicationContext(), VideoPlayActivity.class);
                    intent.putExtra("video_path", itemData.get(IntentKeys.pathKey));
                    // startActivity needs FLAG_ACTIVITY_NEW_TASK when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // setFlags above replaced every flag with CLEAR_TOP; addFlags then adds
                    // NEW_TASK, so both are set.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            holder.ivPhoto.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    VideoListFragment.markAllSelected();
                    VideoListFragment.showSelectionActions();
                    Toast.makeText(context, "LONG PRESS", Toast.LENGTH_SHORT).show();
                    // Returning true consumes the long press.
                    return true;
                }
            });

            //Show Check Image
            if (itemData.get(IntentKeys.isCheckKey).equals("true")) {
                holder.checkboxVideo.setVisibility(View.VISIBLE);
            } else {
                holder.checkboxVideo.setVisibility(View.GONE);
            }

            // A recycled view's old listener is dropped before setChecked, so binding does not
            // call setItems while the list computes its layout.
            holder.checkboxVideo.setTag(position);
            holder.checkboxVideo.setOnCheckedChangeListener(null);
            holder.checkboxVideo.setChecked(checkedItems.get(position));
            holder.checkboxVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The tag set during binding gives this checkbox's row position.
                    checkedItems.put((Integer) buttonView.getTag(), isChecked);
                    int pos = (Integer) buttonView.getTag();
                    // The flag is written into the fragment's list rather than into items, so the
                    // change reaches this adapter only through the setItems call below.
                    HashMap<String, String> itemData = VideoListFragment.videoList.get(pos);

                    if (buttonView.isChecked()) {
                        itemData.put(IntentKeys.isDeleteKey, "true");
                    } else {
                        itemData.put(IntentKeys.isDeleteKey, "false");
                    }

                    // Removing and re-adding at pos keeps the updated map at the same index.
                    VideoListFragment.videoList.remove(pos);
                    VideoListFragment.videoList.add(pos, itemData);
                    // Copies the whole fragment list into items and calls notifyDataSetChanged, so
                    // every visible row is bound again from the copy.
                    setItems(VideoListFragment.videoList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies itemList, so later edits to the caller's list are not seen until the next call. If
     * addAll throws, for example on a null list, the error is logged and items stays empty.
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
    public int getItemCount() {
        return items.size();
    }

    /**
     * The constructor has ButterKnife fill the three annotated fields from the row view through
     * the generated binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPhoto)
        ImageView ivPhoto;
        @BindView(R.id.imgPlay)
        ImageButton imgPlay;
        @BindView(R.id.checkboxVideo)
        CheckBox checkboxVideo;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
