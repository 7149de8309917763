/*
 * Runs the app by hand on real files. It copies a folder tree into the emulated external storage
 * and starts MainActivity with every permission granted. It then shows each tab in turn and prints
 * the names in that page's static list.
 */
package latest.whatsappgallerylatest;

import static org.junit.Assert.assertNotNull;

import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.junit.Test;

import latest.whatsappgallery.R;
import latest.whatsappgallerylatest.fragment.AudioListFragment;
import latest.whatsappgallerylatest.fragment.GifListFragment;
import latest.whatsappgallerylatest.fragment.ImageListFragment;
import latest.whatsappgallerylatest.fragment.VideoListFragment;

/**
 * The README's start, not a test: MainActivity under Robolectric, its external storage filled from
 * the folder -Dmedia names (laid out as WhatsApp/Media/...). It grants the storage permissions
 * the app asks for, then prints each tab's label and the files its page lists. The test run
 * leaves it out.
 */
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        String media = System.getProperty("media");
        // Fails with this message when the property is absent, before any file is copied.
        assertNotNull("name the folder with -Dmedia=<folder>", media);
        Path from = Paths.get(media).toAbsolutePath();
        Path storage = Environment.getExternalStorageDirectory().toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // The copy keeps the same relative path, so <media>/WhatsApp/Media/x.png lands at
                // <storage>/WhatsApp/Media/x.png.
                Path to = storage.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(to);
                } else {
                    // Files.copy refuses an existing target, so the storage must not already hold
                    // these files.
                    Files.copy(file, to);
                }
            }
        }

        MainActivity activity = start(0);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.pager);
        // Ordered by tab index so that lists.get(page) matches the tab shown. The suppliers read
        // each static list only after its page has filled it.
        List<Supplier<ArrayList<HashMap<String, String>>>> lists = List.of(() -> ImageListFragment.itemList,
                () -> AudioListFragment.items, () -> VideoListFragment.videoList, () -> GifListFragment.items);
        StringBuilder out = new StringBuilder("\n");
        for (int page = 0; page < tabs.getTabCount(); page++) {
            pager.setCurrentItem(page);
            // Lets the pager create the page and the page list its folder before the list is read.
            idle();
            out.append(tabs.getTabAt(page).getText()).append(":\n");
            for (HashMap<String, String> item : lists.get(page).get()) {
                // Prints only the name key, one item per line under the tab label.
                out.append("  ").append(item.get(IntentKeys.nameKey)).append('\n');
            }
        }
        System.out.println(out);
    }
}
