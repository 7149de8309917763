/*
 * Checks MainActivity's start-up under Robolectric. It expects a pager of four pages whose tabs
 * read Images, Audio, Video and GIFs. It also expects a storage permission chain that asks for
 * read first and write second. Media lists fill only after both are granted, and a denial stops
 * the chain with no further request.
 */
package latest.whatsappgallerylatest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import latest.whatsappgallery.R;
import latest.whatsappgallerylatest.fragment.AudioListFragment;
import latest.whatsappgallerylatest.fragment.ImageListFragment;

public class MainActivityTest extends AppTest {

    @Test
    public void showsFourLabelledPagesAsksForStorageAndListsFilesOnceGranted() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        String[] labels = {"Images", "Audio", "Video", "GIFs"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], tabs.getTabAt(i).getText());
        }
        // The files are put before any grant, so the listing that follows the second grant has one
        // image and one audio file to find.
        put("WhatsApp Images/Sent", "a.png", 10, 10);
        put("WhatsApp Audio/Sent", "b.opus", 10, 10);

        ShadowActivity.PermissionsRequest read = answer(activity, PackageManager.PERMISSION_GRANTED);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, read.requestedPermissions);
        // The image list is still empty after the read grant alone, which shows that listing waits
        // for the write grant as well.
        assertEquals(0, ImageListFragment.itemList.size());
        ShadowActivity.PermissionsRequest write = answer(activity, PackageManager.PERMISSION_GRANTED);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, write.requestedPermissions);
        // Nothing was requested after write, so the chain ends there.
        assertSame(write, shadowOf(activity).getLastRequestedPermission());
        assertEquals("a.png", ImageListFragment.itemList.get(0).get(IntentKeys.nameKey));
        assertEquals("b.opus", AudioListFragment.items.get(0).get(IntentKeys.nameKey));
    }

    @Test
    public void aDeniedPermissionEndsTheRequests() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity.PermissionsRequest read = answer(activity, PackageManager.PERMISSION_DENIED);
        // The denied read request stays the last one, so no write request followed it.
        assertSame(read, shadowOf(activity).getLastRequestedPermission());
    }
}
