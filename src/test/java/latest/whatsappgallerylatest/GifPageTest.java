/*
 * Reruns every VideoPageTest test on the GIF page by overriding its hooks: the Animated Gifs
 * folder, tab 3, the GIF recycler, navigation and checkbox ids, and GifListFragment's static list
 * and menu.
 */
package latest.whatsappgallerylatest;

import android.view.Menu;

import java.util.ArrayList;
import java.util.HashMap;

import latest.whatsappgallery.R;
import latest.whatsappgallerylatest.fragment.GifListFragment;

/** The GIF page runs the video page's tests on its own fragment and adapter. */
public class GifPageTest extends VideoPageTest {
    String folder() { return "WhatsApp Animated Gifs"; }

    int page() { return 3; }

    int listId() { return R.id.recycler_view_gif; }

    int navigationId() { return R.id.navigation_gif; }

    int checkboxId() { return R.id.checkboxGif; }

    ArrayList<HashMap<String, String>> items() { return GifListFragment.items; }

    Menu menu() { return GifListFragment.menu; }
}
