/*
 * Binds the checkbox and image fields of an ImagesAdapter row holder by looking each view up by id
 * in the row view, and clears those fields again on unbind.
 */
package latest.whatsappgallerylatest.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import latest.whatsappgallery.R;

public class ImagesAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ImagesAdapter.MyViewHolder target;

    public ImagesAdapter$MyViewHolder_ViewBinding(ImagesAdapter.MyViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and names the field in the message.
        target.checkImage = Utils.findRequiredViewAsType(source, R.id.checkImage, "field 'checkImage'", CheckBox.class);
        target.ivImages = Utils.findRequiredViewAsType(source, R.id.ivImages, "field 'ivImages'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImagesAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first, so a second unbind call reaches the exception above.
        this.target = null;
        target.checkImage = null;
        target.ivImages = null;
    }
}
