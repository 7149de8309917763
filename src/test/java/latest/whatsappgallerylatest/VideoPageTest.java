/*
 * Runs the shared page tests on the Video page, page 2, with its own list, navigation and checkbox
 * ids and VideoListFragment's static list and menu. It adds a check that the play button opens
 * VideoPlayActivity on that row's file.
 */
package latest.whatsappgallerylatest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import latest.whatsappgallery.R;
import latest.whatsappgallerylatest.fragment.VideoListFragment;

public class VideoPageTest extends PageTest {
    String folder() { return "WhatsApp Video"; }

    int page() { return 2; }

    int listId() { return R.id.recycler_view_video; }

    int navigationId() { return R.id.navigation_vdo; }

    int checkboxId() { return R.id.checkboxVideo; }

    ArrayList<HashMap<String, String>> items() { return VideoListFragment.videoList; }

    Menu menu() { return VideoListFragment.menu; }

    String[] skipped() {
        // The video folder may also hold .dthumb, which the page must not list.
        return new String[]{".nomedia", ".dthumb"};
    }

    void longPress(View row) {
        // The long press goes to the thumbnail view, not to the row itself.
        row.findViewById(R.id.ivPhoto).performLongClick();
    }

    void assertShowsFile(View row) throws Exception {
        ImageView thumbnail = row.findViewById(R.id.ivPhoto);
        // Waits for the thumbnail and then asserts it, so a wait that ends while the thumbnail is
        // still unloaded fails the test.
        await(() -> loaded(thumbnail));
        assertTrue(loaded(thumbnail));
    }

    @Test
    public void playButtonOpensThePlayerOnThatFile() throws Exception {
        startWithSentFiles();
        rows().get(0).findViewById(R.id.imgPlay).performClick();
        // The path travels in the extra named video_path, and building the player from this same
        // intent checks that both ends agree.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        String path = items().get(0).get(IntentKeys.pathKey);
        assertEquals(path, intent.getStringExtra("video_path"));

        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(path, video.getVideoPath());
        // START shows that the player began playback during setup, with no further call.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
