/*
 * Runs the shared page tests on the audio page and tests its playback. Rows play through
 * AudioListFragment's static mediaPlayer, faked by ShadowMediaPlayer from the duration registered
 * for each path. Playback moves with the looper clock, so idleFor stands in for elapsed time. The
 * tests check that an old player reaches END (released) when another row plays, the list changes,
 * the page is left or the fragment goes. They also check how the row's icon, time labels and seek
 * bar follow playback.
 */
package latest.whatsappgallerylatest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import latest.whatsappgallery.R;
import latest.whatsappgallerylatest.fragment.AudioListFragment;

public class AudioPageTest extends PageTest {
    /**
     * These hooks point the shared tests at this page: its folder, tab index, list, bottom
     * navigation, checkbox, and the fragment's static list and menu.
     */
    String folder() { return "WhatsApp Audio"; }

    int page() { return 1; }

    int listId() { return R.id.lvAudioList; }

    int navigationId() { return R.id.navigation_ado; }

    int checkboxId() { return R.id.checkboxAudio; }

    ArrayList<HashMap<String, String>> items() { return AudioListFragment.items; }

    Menu menu() { return AudioListFragment.menu; }

    void longPress(View row) {
        row.findViewById(R.id.card_view).performLongClick();
    }

    void assertShowsFile(View row) {
        assertTrue(names().contains(((TextView) row.findViewById(R.id.tvAudioName)).getText().toString()));
    }

    /** Starts on the audio page with three Sent files of the given length, and taps play on row. */
    View startAndPlay(int durationMs, int row) throws Exception {
        for (File file : startWithSentFiles()) {
            // The shadow player cannot prepare a path without registered info. Each Sent file gets
            // the same duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        }
        return play(row);
    }

    View play(int row) {
        View view = rows().get(row);
        view.findViewById(R.id.ivPlay).performClick();
        // Runs what the click posted to the main looper before the row is read.
        idle();
        return view;
    }

    static int icon(View row) {
        // The play button's resource id, for example ic_pause_black_24dp while the row plays.
        return shadowOf(((ImageButton) row.findViewById(R.id.ivPlay)).getDrawable()).getCreatedFromResId();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static ShadowMediaPlayer.State state(MediaPlayer player) {
        return shadowOf(player).getState();
    }

    DataSource playing() {
        return shadowOf(AudioListFragment.mediaPlayer).getDataSource();
    }

    /** Taps the button and reads the player's position once the seek is done. */
    static int positionAfter(View button) {
        button.performClick();
        // Runs pending tasks without moving the clock, so playback does not advance and the
        // position is exactly where the seek landed.
        shadowOf(Looper.getMainLooper()).idle();
        return AudioListFragment.mediaPlayer.getCurrentPosition();
    }

    @Test
    public void playPauseResumeAndSwitchRows() throws Exception {
        View first = startAndPlay(10000, 0);
        // Kept so the test can check later that this player ends once another row plays.
        MediaPlayer firstPlayer = AudioListFragment.mediaPlayer;
        // Two seconds of looper time play two seconds of the 10 s file, so the labels read 0:02
        // and 0:10.
        idleFor(2000);
        assertTrue(AudioListFragment.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(items().get(0).get(IntentKeys.pathKey)), playing());
        assertEquals(R.drawable.ic_pause_black_24dp, icon(first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.llytSeekbarMp3).getVisibility());
        assertEquals("0:02", text(first, R.id.tvCurrentTime));
        assertEquals("0:10", text(first, R.id.tvEndTime));

        // Tapping the playing row pauses it. Tapping again resumes where it stopped rather than at
        // 0, hence at least 2000.
        play(0);
        assertFalse(AudioListFragment.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, icon(first));
        play(0);
        assertTrue(AudioListFragment.mediaPlayer.getCurrentPosition() >= 2000);

        // Playing another row resets the first row's icon, bar and seek layout and releases its
        // player, so only one player is alive.
        View second = play(1);
        assertEquals(DataSource.toDataSource(items().get(1).get(IntentKeys.pathKey)), playing());
        assertTrue(AudioListFragment.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, icon(first));
        assertEquals(0, ((SeekBar) first.findViewById(R.id.seekBarRingtone)).getProgress());
        assertEquals(View.GONE, first.findViewById(R.id.llytSeekbarMp3).getVisibility());
        assertEquals(R.drawable.ic_pause_black_24dp, icon(second));
        assertEquals(ShadowMediaPlayer.State.END, state(firstPlayer));
    }

    @Test
    public void previousAndNextMoveFiveSecondsWithinTheFile() throws Exception {
        View row = startAndPlay(8000, 0);
        idleFor(1000);
        // After 1 s the position is 1000. Previous goes back 5 s but stops at 0; next from 0 gives
        // 5000, and next again stops at the 8000 end instead of 10000.
        assertEquals(0, positionAfter(row.findViewById(R.id.ivPrev)));
        assertEquals(5000, positionAfter(row.findViewById(R.id.ivNext)));
        assertEquals(8000, positionAfter(row.findViewById(R.id.ivNext)));
    }

    @Test
    public void draggingTheBarToFiftyPlaysFromTheMiddle() throws Exception {
        View row = startAndPlay(10000, 0);
        SeekBar bar = row.findViewById(R.id.seekBarRingtone);
        // Calls the listener directly with fromUser true, as a drag would. The test expects 50 to
        // mean half, so 5000 of a 10000 ms file.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, AudioListFragment.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void completionResetsTheRow() throws Exception {
        View row = startAndPlay(3000, 0);
        // Four seconds outlast the 3 s file, so completion has fired by now.
        idleFor(4000);
        assertFalse(AudioListFragment.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, icon(row));
        assertEquals("0:00", text(row, R.id.tvCurrentTime));
        assertEquals(0, ((SeekBar) row.findViewById(R.id.seekBarRingtone)).getProgress());
        // The row's map is back to the stopped status "0".
        assertEquals("0", items().get(0).get(IntentKeys.playPauseStatusKey));
        MediaPlayer done = AudioListFragment.mediaPlayer;
        // Playing the finished row again must make a new player and release the completed one.
        play(0);
        assertEquals(ShadowMediaPlayer.State.END, state(done));
    }

    @Test
    public void leavingTheListReleasesThePlayedRowsPlayer() throws Exception {
        // Written in the audio folder itself, not Sent, where the receive list picks it up. A PNG
        // works because the shadow player only needs the registered info.
        File received = put(folder(), "r.png", 10, 10);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(received.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        startAndPlay(3000, 2);
        MediaPlayer sent = AudioListFragment.mediaPlayer;
        ((BottomNavigationView) activity.findViewById(navigationId())).setSelectedItemId(R.id.navigation_receive);
        idle();
        assertEquals(ShadowMediaPlayer.State.END, state(sent));
        play(0);
        assertEquals(DataSource.toDataSource(received.getPath()), playing());

        MediaPlayer left = AudioListFragment.mediaPlayer;
        ViewPager pager = activity.findViewById(R.id.pager);
        // Leaving for tab 3 and coming back, without animation, must release the player started on
        // the received row.
        pager.setCurrentItem(3, false);
        idle();
        pager.setCurrentItem(1, false);
        idle();
        assertEquals(ShadowMediaPlayer.State.END, state(left));

        // Play, then pause, so the removal below must release a paused player too.
        play(0);
        play(0);
        MediaPlayer paused = AudioListFragment.mediaPlayer;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof AudioListFragment) {
                // commitNow removes the page at once, so its teardown has run before the
                // assertion.
                activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
            }
        }
        assertEquals(ShadowMediaPlayer.State.END, state(paused));
    }

    @Test
    public void deletingAboveOrAtThePlayedRow() throws Exception {
        startAndPlay(3000, 2);
        String played = items().get(2).get(IntentKeys.pathKey);
        longPress(rows().get(0));
        // After the long press, this tick selects row 0, above the played row 2; the played file
        // is expected to move to index 1 and show as stopped.
        rows().get(0).findViewById(R.id.checkboxAudio).performClick();
        clickMenu(R.id.itemDelete);
        answer(DialogInterface.BUTTON_POSITIVE);
        idleFor(4000);
        assertEquals(played, items().get(1).get(IntentKeys.pathKey));
        assertEquals("0", items().get(1).get(IntentKeys.playPauseStatusKey));

        // This round deletes the row that is playing, which must stop playback; the row now at
        // index 0 then plays its own file.
        play(0);
        rows().get(0).findViewById(R.id.checkboxAudio).performClick();
        clickMenu(R.id.itemDelete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(AudioListFragment.mediaPlayer.isPlaying());
        play(0);
        assertEquals(DataSource.toDataSource(items().get(0).get(IntentKeys.pathKey)), playing());
        assertTrue(AudioListFragment.mediaPlayer.isPlaying());
    }

    @Test
    public void shareOpensChooserWithTheFile() throws Exception {
        startWithSentFiles();
        rows().get(0).findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("audio/*", share.getType());
        assertEquals(Uri.parse("file://" + items().get(0).get(IntentKeys.pathKey)), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
