/*
 * Supplies the four media tabs of a view pager, building a new fragment for each position the
 * pager asks for.
 */
package latest.whatsappgallerylatest;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import latest.whatsappgallerylatest.fragment.AudioListFragment;
import latest.whatsappgallerylatest.fragment.GifListFragment;
import latest.whatsappgallerylatest.fragment.ImageListFragment;
import latest.whatsappgallerylatest.fragment.VideoListFragment;

public class MediaPagerAdapter extends FragmentPagerAdapter {
    MediaPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // Position 0 gives images, 1 audio and 2 video; any other value, including 3, gives GIFs,
        // and getCount limits the pager to those four.
        if (position == 0) {
            return new ImageListFragment();
        } else if (position == 1) {
            return new AudioListFragment();
        } else if (position == 2) {
            return new VideoListFragment();
        }
        return new GifListFragment();
    }

    @Override
    public int getCount() {
        return 4;
    }

}
