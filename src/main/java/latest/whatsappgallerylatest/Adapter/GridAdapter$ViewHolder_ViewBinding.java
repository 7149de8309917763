/*
 * Generated ButterKnife binding that finds the single image view of a grid row by id and assigns
 * it to the holder. unbind clears the target first, so a second call throws IllegalStateException.
 */
package latest.whatsappgallerylatest.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import latest.whatsappgallery.R;

public class GridAdapter$ViewHolder_ViewBinding implements Unbinder {
   private GridAdapter.ViewHolder target;

   public GridAdapter$ViewHolder_ViewBinding(GridAdapter.ViewHolder target, View source) {
      this.target = target;
      target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
   }

   @Override
   public void unbind() {
      GridAdapter.ViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;
      target.ivPhoto = null;
   }
}
