package latest.whatsappgallerylatest.fragment;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;

import latest.whatsappgallery.R;

public class AudioListFragment_ViewBinding implements Unbinder {
  private AudioListFragment target;

  public AudioListFragment_ViewBinding(AudioListFragment target, View source) {
    this.target = target;

    target.lvAudioList = a.a(source, R.id.lvAudioList, "field 'lvAudioList'", ListView.class);
    target.navigation = a.a(source, R.id.navigation_ado, "field 'navigation'", BottomNavigationView.class);
    target.tvNodata = a.a(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
  }
}
