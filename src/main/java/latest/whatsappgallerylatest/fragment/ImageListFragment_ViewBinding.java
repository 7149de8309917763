/*
 * Fills and clears the three view fields of ImageListFragment. ButterKnife.bind(this, view) in
 * bindViews creates this object, and its constructor looks up each view by id and casts it,
 * failing with the quoted field name if a view is missing. unbind sets the fields back to null. A
 * second unbind throws, because the first one clears target.
 */
package latest.whatsappgallerylatest.fragment;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import latest.whatsappgallery.R;

public class ImageListFragment_ViewBinding implements Unbinder {
  private ImageListFragment target;

  public ImageListFragment_ViewBinding(ImageListFragment target, View source) {
    this.target = target;

    target.gridPhotos = Utils.findRequiredViewAsType(source, R.id.gridPhotos, "field 'gridPhotos'", GridView.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.gridPhotos = null;
    target.navigation = null;
    target.tvNodata = null;
  }
}
