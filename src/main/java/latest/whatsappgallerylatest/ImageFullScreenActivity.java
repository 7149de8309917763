/*
 * Builds a swiping pager over path maps that PhotoPagerAdapter reads. By default it uses the list
 * the images page last filled; an image_url extra replaces that with a one-entry list.
 */
package latest.whatsappgallerylatest;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import latest.whatsappgallery.R;
import latest.whatsappgallerylatest.Adapter.PhotoPagerAdapter;
import latest.whatsappgallerylatest.fragment.ImageListFragment;

/**
 * Full-screen images that swipe. Opened from the images page, it shows the list that page holds
 * for the folder it names under "sentReceive", at "position"; given "image_url", that one image.
 */
public class ImageFullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_full_screen);
        // Assigned by reference, so the pager shows whatever the images page holds at the moment
        // this opens.
        ArrayList<HashMap<String, String>> images = ImageListFragment.itemList;
        String imageUrl = getIntent().getStringExtra("image_url");
        if (imageUrl != null) {
            // Only the path key is set; this entry carries no name.
            HashMap<String, String> image = new HashMap<>();
            image.put(IntentKeys.pathKey, imageUrl);
            images = new ArrayList<>();
            images.add(image);
        }
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new PhotoPagerAdapter(this, images));
        // Defaults to 0. With a single image_url entry there is only page 0.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
