/*
 * Runs the shared page tests on the images page, where rows are grid cells and a cell counts as
 * shown once its image has loaded. It also tests the full-screen viewer: a grid tap opens it over
 * the page's whole list at the tapped index, a swipe moves on, and a GridAdapter tap opens it over
 * one image. The test images differ in width to height ratio, which is how a viewer page is
 * matched to its file.
 */
package latest.whatsappgallerylatest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;

import latest.whatsappgallery.R;
import latest.whatsappgallerylatest.Adapter.GridAdapter;
import latest.whatsappgallerylatest.fragment.ImageListFragment;

public class ImagesPageTest extends PageTest {
    String folder() { return "WhatsApp Images"; }

    int page() { return 0; }

    int listId() { return R.id.gridPhotos; }

    int navigationId() { return R.id.navigation; }

    int checkboxId() { return R.id.checkImage; }

    ArrayList<HashMap<String, String>> items() { return ImageListFragment.itemList; }

    Menu menu() { return ImageListFragment.menu; }

    void longPress(View row) {
        GridView grid = (GridView) list();
        // Calls the grid's listener directly, passing position 0 and id 0.
        grid.getOnItemLongClickListener().onItemLongClick(grid, row, 0, 0);
    }

    void assertShowsFile(View row) throws Exception {
        ImageView image = row.findViewById(R.id.ivImages);
        // Waits for the background load; the assertion fails if the cell still shows a placeholder
        // once await gives up.
        await(() -> loaded(image));
        assertTrue(loaded(image));
    }

    /** Asserts that the viewer's open page shows the file: the images differ in their aspect ratio. */
    static void assertViewerShows(ImageFullScreenActivity viewer, File file) throws Exception {
        ViewPager pager = viewer.findViewById(R.id.pager);
        // One second of looper time lets the viewer lay out and load its pages.
        idleFor(1000);
        pager.computeScroll(); // ends the page scroll, which needs frames to run
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Neighbouring pages are children too; the one shown is the child whose left edge
            // equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        ImageView photo = page.findViewById(R.id.imgDisplay);
        await(() -> loaded(photo));
        // Integer ratio of the file against the rounded ratio of the drawable: 40 by 10 gives 4,
        // 10 by 10 gives 1, 20 by 10 gives 2, so the match survives scaling.
        assertEquals(ImageIO.read(file).getWidth() / ImageIO.read(file).getHeight(),
                Math.round((float) photo.getDrawable().getIntrinsicWidth() / photo.getDrawable().getIntrinsicHeight()));
    }

    @Test
    public void tapOnThirdOpensViewerThereAndSwipeShowsNext() throws Exception {
        // A 40 by 10 image with its own ratio, making four images with the Sent files
        // startWithSentFiles writes.
        put(folder() + "/Sent", "d.png", 40, 10);
        startWithSentFiles();
        GridView grid = (GridView) list();
        grid.performItemClick(rows().get(2), 2, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageFullScreenActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric records the started intent without launching it, so the viewer is built from
        // that intent here.
        ImageFullScreenActivity viewer = Robolectric.buildActivity(ImageFullScreenActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertViewerShows(viewer, new File(items().get(2).get(IntentKeys.pathKey)));

        pager.beginFakeDrag();
        // Drags left by 70% of the pager's width; the test expects the pager to settle on the next
        // item, 3.
        pager.fakeDragBy(-0.7f * pager.getWidth());
        pager.endFakeDrag();
        idle();
        assertEquals(3, pager.getCurrentItem());
        assertViewerShows(viewer, new File(items().get(3).get(IntentKeys.pathKey)));
    }

    @Test
    public void gridAdapterTapOpensViewerOnThatImage() throws Exception {
        // Only the activity is needed; its content is replaced by a RecyclerView holding
        // GridAdapter.
        activity = start(page());
        ArrayList<HashMap<String, String>> images = new ArrayList<>();
        // Ratios 1 and 2, so the viewer's page can be matched to b.png.
        for (File file : new File[]{put("x", "a.png", 10, 10), put("x", "b.png", 20, 10)}) {
            HashMap<String, String> image = new HashMap<>();
            image.put(IntentKeys.pathKey, file.getPath());
            images.add(image);
        }
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new GridAdapter(activity, images));
        activity.setContentView(recycler);
        // Lets the RecyclerView lay out its children so that getChildAt(1) exists.
        idle();

        recycler.getChildAt(1).findViewById(R.id.ivPhoto).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // GridAdapter passes a path as image_url rather than a position, so the viewer builds its
        // one-entry list.
        assertEquals(images.get(1).get(IntentKeys.pathKey), intent.getStringExtra("image_url"));
        ImageFullScreenActivity viewer = Robolectric.buildActivity(ImageFullScreenActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager)).getAdapter().getCount());
        assertViewerShows(viewer, new File(images.get(1).get(IntentKeys.pathKey)));
    }
}
