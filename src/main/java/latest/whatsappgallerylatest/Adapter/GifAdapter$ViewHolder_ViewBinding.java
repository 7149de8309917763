/*
 * Generated ButterKnife binding for the GIF row holder. The constructor finds the check box, play
 * button and image by id inside the row and assigns them to the holder. unbind clears the target
 * first and then nulls the fields, so a second call throws IllegalStateException.
 */
package latest.whatsappgallerylatest.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import latest.whatsappgallery.R;

public class GifAdapter$ViewHolder_ViewBinding implements Unbinder {
   private GifAdapter.ViewHolder target;

   public GifAdapter$ViewHolder_ViewBinding(GifAdapter.ViewHolder target, View source) {
      this.target = target;
      target.checkboxGif = Utils.findRequiredViewAsType(source, R.id.checkboxGif, "field 'checkboxGif'", CheckBox.class);
      target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlay, "field 'imgPlay'", ImageButton.class);
      target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
   }

   @Override
   public void unbind() {
      GifAdapter.ViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;
      target.checkboxGif = null;
      target.imgPlay = null;
      target.ivPhoto = null;
   }
}
