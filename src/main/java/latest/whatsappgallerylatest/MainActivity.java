/*
 * Shows the tabbed pages and drives the storage permission chain. onCreate shows the pages at once
 * and then asks for the first missing permission. Each granted answer asks for the next one, read
 * always before write. When none is missing, the adapter is replaced so the pages list their
 * folders again, now with access.
 */
package latest.whatsappgallerylatest;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import latest.whatsappgallery.R;

/**
 * The start: the images, audio, video and GIF pages under labelled tabs. It asks for the storage
 * permissions that are not granted yet, one at a time, and lists the pages again once all are.
 */
public class MainActivity extends AppCompatActivity {
    private PermissionManager permissionManager;
    private ViewPager pager;
    private TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pager = findViewById(R.id.pager);
        tabs = findViewById(R.id.tabs);
        permissionManager = new PermissionManager(this);
        showPages();
        // Runs after showPages, so the pages appear before any grant and are rebuilt only once all
        // permissions are held.
        requestMissingPermission();
    }

    // A new adapter makes every page build its view, and so list its folder, again.
    private void showPages() {
        pager.setAdapter(new MediaPagerAdapter(getSupportFragmentManager()));
        tabs.setupWithViewPager(pager);
        String[] titles = getResources().getStringArray(R.array.tab_titles);
        for (int i = 0; i < titles.length; i++) {
            // Titles are matched to tabs by index; getTabAt returns null for an index past the
            // last tab.
            tabs.getTabAt(i).setText(titles[i]);
        }
    }

    // Returns false when no storage permission is missing.
    private boolean requestMissingPermission() {
        if (!permissionManager.hasReadStoragePermission()) {
            permissionManager.requestReadStoragePermission();
        } else if (!permissionManager.hasWriteStoragePermission()) {
            permissionManager.requestWriteStoragePermission();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes, handled by the superclass call, change nothing here.
        boolean storageRequest = requestCode == PermissionManager.READ_STORAGE_REQUEST || requestCode == PermissionManager.WRITE_STORAGE_REQUEST;
        // An empty result array, as when the request is cancelled, counts as refused.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // A refusal ends the chain: nothing more is asked and the pages are not rebuilt. A grant
        // while one permission is still missing asks for that one instead.
        if (storageRequest && granted && !requestMissingPermission()) {
            showPages();
        }
    }
}
