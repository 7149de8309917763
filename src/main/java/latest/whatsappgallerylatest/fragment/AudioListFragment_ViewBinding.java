/*
 * Looks up the three views that AudioListFragment binds with @BindView by their ids and assigns
 * them to its package-visible fields; ButterKnife.bind in bindViews uses this class.
 * findRequiredViewAsType fails when a view is absent or of another type. unbind clears the fields
 * and drops the target, so a second call throws IllegalStateException.
 */
package latest.whatsappgallerylatest.fragment;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import latest.whatsappgallery.R;

public class AudioListFragment_ViewBinding implements Unbinder {
  private AudioListFragment target;

  public AudioListFragment_ViewBinding(AudioListFragment target, View source) {
    this.target = target;

    target.lvAudioList = Utils.findRequiredViewAsType(source, R.id.lvAudioList, "field 'lvAudioList'", ListView.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation_ado, "field 'navigation'", BottomNavigationView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.lvAudioList = null;
    target.navigation = null;
    target.tvNodata = null;
  }
}
