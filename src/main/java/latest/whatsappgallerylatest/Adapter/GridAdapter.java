/*
 * Shows image files as a RecyclerView grid and opens a tapped image in ImageFullScreenActivity.
 * Each bind takes the item map at the position, starts loading its file into the row's image view,
 * and attaches a click handler that passes the file path on. The item list is kept by reference,
 * so changes to the caller's list show up once the adapter is notified.
 */
package latest.whatsappgallerylatest.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import latest.whatsappgallery.R;
import latest.whatsappgallerylatest.IntentKeys;
import latest.whatsappgallerylatest.ImageFullScreenActivity;
import latest.whatsappgallerylatest.WhatsAppDataApplication;

@SuppressLint("ResourceType")
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

    private ArrayList<HashMap<String, String>> items;
    private DisplayImageOptions imageOptions;
    private LayoutInflater inflater;
    private Context context;
    private ImageLoader imageLoader;

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public GridAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.items = items;
        this.context = context;
        this.imageOptions = WhatsAppDataApplication.createDisplayOptions(R.drawable.ic_image_white_24dp);
        this.imageLoader = ImageLoader.getInstance();
        this.inflater = LayoutInflater.from(this.context);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPhoto)
        @SuppressLint("ResourceType")
        ImageView ivPhoto;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from row_images without attaching it to the parent; the
        // RecyclerView attaches it itself.
        View itemView = inflater.inflate(R.layout.row_images, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HashMap<String, String> map = items.get(position);

        try {
            // Glide decodes the file at most 200 by 200 pixels, caches source and result on disk,
            // shows a half-size thumbnail first and cross-fades in. The same view is then also
            // handed to Universal Image Loader with the file URI decoded back to a plain path
            // string.
            Glide.with(context).load(map.get(IntentKeys.pathKey)).apply(new RequestOptions().override(200, 200).diskCacheStrategy(DiskCacheStrategy.ALL)).transition(DrawableTransitionOptions.withCrossFade()).thumbnail(0.5f).into(holder.ivPhoto);
            imageLoader.displayImage(Uri.decode(Uri.fromFile(new File(map.get(IntentKeys.pathKey))).toString()), holder.ivPhoto, imageOptions);
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context.getApplicationContext(), ImageFullScreenActivity.class);
                    // The path travels under the "image_url" extra; NEW_TASK is added because the
                    // start uses a plain context that need not be an activity.
                    i.putExtra("image_url", map.get(IntentKeys.pathKey));
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
