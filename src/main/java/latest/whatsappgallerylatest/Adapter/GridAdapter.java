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

import com.b.a.c.b.h;
import com.b.a.c.d.c.b;
import com.b.a.g.d;
import com.c.a.b.c_2;
import com.c.a.b.d_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import latest.whatsappgallery.R;
import latest.whatsappgallerylatest.IntentKeys;
import latest.whatsappgallerylatest.ImageFullScreenActivity;

/**
 * Recycler adapter for image thumbnails. Tapping one opens ImageFullScreenActivity with the raw
 * path under "image_url".
 */
@SuppressLint("ResourceType")
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ViewHolder> {

    private ArrayList<HashMap<String, String>> items;
    private c_2 imageOptions;
    private LayoutInflater inflater;
    private Context context;
    private d_2 imageLoader;

    @Override
    public long getItemId(int i) {
        return 0;
    }





    /**
     * The generated binding class fills ivPhoto from row_images.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView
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
        View itemView = inflater.inflate(R.layout.row_images, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HashMap<String, String> map = items.get(position);

        try {
            com.b.a.c_2.b(context).a((Object) map.get(IntentKeys.pathKey)).a(new d().a(200, 200).b(h.a)).a(b.c()).a(0.5f).a(holder.ivPhoto);
            // The file URI is decoded back, so percent-encoded characters in the path are passed
            // on unescaped.
            imageLoader.a(Uri.decode(Uri.fromFile(new File(map.get(IntentKeys.pathKey))).toString()), holder.ivPhoto, imageOptions);
            // The listener captures this binding's map. A recycled holder therefore opens the item
            // it was most recently bound to.
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context.getApplicationContext(), ImageFullScreenActivity.class);
                    i.putExtra("image_url", map.get(IntentKeys.pathKey));
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);

                }
            });
        } catch (Exception e) {
            // Covers binding only. Exceptions inside the click listener are thrown later and are
            // not caught here.
            e.printStackTrace();
        }
    }
}
