/*
 * Binds the checkbox, play button and thumbnail fields of a VideoAdapter row holder by id from the
 * row view, and clears those fields on unbind.
 */
package latest.whatsappgallerylatest.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import latest.whatsappgallery.R;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VideoAdapter.ViewHolder target;

    public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from the layout or its view has another type,
        // naming the field in the message.
        target.checkboxVideo = Utils.findRequiredViewAsType(source, R.id.checkboxVideo, "field 'checkboxVideo'", CheckBox.class);
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlay, "field 'imgPlay'", ImageButton.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes any later unbind call reach the exception above.
        this.target = null;
        target.checkboxVideo = null;
        target.imgPlay = null;
        target.ivPhoto = null;
    }
}
