package latest.whatsappgallerylatest.fragment;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;

import latest.whatsappgallery.R;

/**
 * Copies the views with these ids from the inflated layout into target's fields. Those fields stay
 * non-private so this class can assign them.
 */
public class ImageListFragment_ViewBinding implements Unbinder {
  private ImageListFragment target;

  public ImageListFragment_ViewBinding(ImageListFragment target, View source) {
    this.target = target;

    target.gridPhotos = a.a(source, R.id.gridPhotos, "field 'gridPhotos'", GridView.class);
    target.navigation = a.a(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.tvNodata = a.a(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
  }
}
