/*
 * Finds the navigation bar, the RecyclerView and the no-data text of GifListFragment by id and
 * assigns them to its fields, as the ButterKnife.bind call in bindViews requires.
 * findRequiredViewAsType fails when a view is absent or of another type. unbind clears those
 * fields and drops the target, so a second call throws IllegalStateException.
 */
package latest.whatsappgallerylatest.fragment;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import latest.whatsappgallery.R;

public class GifListFragment_ViewBinding implements Unbinder {
  private GifListFragment target;

  public GifListFragment_ViewBinding(GifListFragment target, View source) {
    this.target = target;

    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation_gif, "field 'navigation'", BottomNavigationView.class);
    target.recycler_view_gif = Utils.findRequiredViewAsType(source, R.id.recycler_view_gif, "field 'recycler_view_gif'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    GifListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.navigation = null;
    target.recycler_view_gif = null;
    target.tvNodata = null;
  }
}
