/*
 * Lists the audio files in the WhatsApp audio folder on external storage and plays one row at a
 * time through one shared static MediaPlayer. onCreateView binds the views, makes a fresh player
 * and list, and loads the Sent subfolder. The bottom navigation then reloads either the received
 * or the sent folder. callback is handed to each new AudioAdapter and forwards a row's index,
 * views and file path to togglePlayback, which points the fragment's view fields at that row; a
 * Handler re-posts progressUpdater every 100 ms while the player plays. Row state lives in the
 * static items list of string maps, shared with the adapter and the static select and menu
 * helpers.
 */
package latest.whatsappgallerylatest.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import latest.whatsappgallery.R;
import latest.whatsappgallerylatest.Adapter.AudioAdapter;
import latest.whatsappgallerylatest.IntentKeys;
import latest.whatsappgallerylatest.PlaybackUtils;

@SuppressLint({"ValidFragment", "ResourceType"})
public class AudioListFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {


    // One map per row, keyed by IntentKeys constants, with string values: "0" or "1" for play
    // state and "true" or "false" for the check, delete and select flags. Each load replaces the
    // whole list, so a reference taken before a load still points at the old rows.
    public static ArrayList<HashMap<String, String>> items;

    // Rebuilt by every loadAudioFiles call, so the static helpers always reach the adapter of the
    // latest load; null until the first load.
    @SuppressLint("StaticFieldLeak")
    public static AudioAdapter adapter;
    @BindView(R.id.lvAudioList)
    ListView lvAudioList;

    @BindView(R.id.navigation_ado)
    BottomNavigationView navigation;
    // Set only in onCreateOptionsMenu, so showActionItems can run only after the options menu has
    // been created.
    public static Menu menu;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    // Released and replaced with a new instance on bind, on a row switch, on each fresh start and
    // in stopPlayback. Listeners and the updater always read the current instance.
    public static MediaPlayer mediaPlayer = null;
    // playButton, controlLayout, positionText, durationText and seekBar hold the views of the row
    // last passed to togglePlayback, and stay null until the first tap.
    private ImageButton playButton;
    private LinearLayout controlLayout;
    private int duration;
    private TextView positionText, durationText;
    private SeekBar seekBar;
    // Created in bindViews; progressUpdater and onStopTrackingTouch use it to format times and to
    // convert between seek bar progress and player position.
    private PlaybackUtils timeHelper;
    // Created with the fragment on the main thread; stopPlayback swaps in a new one after dropping
    // pending updater posts.
    private Handler handler = new Handler();

    // Lets a row send its own index, views and file path, so the fragment can drive the views of
    // whichever row was tapped.
    public interface PlaybackListener {
        void onPlaybackRequested(int position, TextView positionText, TextView durationText, LinearLayout controlLayout, SeekBar seekBar, ImageButton playerButton, String audioPath);

    }

    // Runs on the handler every 100 ms while the current player plays, writing formatted total and
    // current times and setting progress from timeHelper.percentage. Once the player is not
    // playing it stops re-posting itself, so resuming needs a fresh post, which togglePlayback and
    // onStopTrackingTouch make.
    private Runnable progressUpdater = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                long totalDuration = mediaPlayer.getDuration();
                long currentDuration = mediaPlayer.getCurrentPosition();
                durationText.setText("" + timeHelper.formatDuration(totalDuration));
                positionText.setText("" + timeHelper.formatDuration(currentDuration));
                seekBar.setProgress(timeHelper.percentage(currentDuration, totalDuration));
                handler.postDelayed(this, 100);
                // Equal formatted strings are taken as the end of the track. The progress check
                // makes the reset to the play icon at 0:00 happen once and not on every later
                // tick.
                if (positionText.getText().toString().equals(durationText.getText().toString())) {
                    if (seekBar.getProgress() > 0) {
                        seekBar.setProgress(0);
                        playButton.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                        positionText.setText("0:00");
                    }
                }
            }
        }
    };


    private PlaybackListener callback = new PlaybackListener() {
        @Override
        public void onPlaybackRequested(int position, TextView txtpos, TextView txtTime, LinearLayout layout, SeekBar seekBar, ImageButton btnplay, String currentFile) {
            togglePlayback(position, txtpos, txtTime, layout, seekBar, btnplay, currentFile);
        }
    };


    // A single flag for the whole list, flipped by toggleSelectAll; the next press sets or clears
    // all rows depending on it.
    Boolean selectAll = false;
    // -1 means no row owns the player; otherwise it is the index in items of the row last played,
    // paused or playing, and confirmDelete shifts it when rows above it go.
    private int playingPosition = -1;


    // Sets the check flag on every row and hands the list to the adapter. Removing and re-adding
    // the same map at index i keeps the order and the size unchanged; items and adapter must
    // already exist from a load.
    public static void selectAllItems() {
        int listItemSize = items.size();
        for (int i = 0; i < listItemSize; i++) {
            HashMap<String, String> map = items.get(i);
            map.put(IntentKeys.isCheckKey, "true");
            items.remove(i);
            items.add(i, map);
        }

        adapter.setItems(items);
    }


    // A tap on a row other than the one that owns the player first stops and releases the old
    // player and resets the old row's views. The fields still hold that row's views at that point,
    // which is why this step comes before they are repointed. The same tap then toggles: a playing
    // player pauses, otherwise it starts, and the file is reloaded only when the seek bar reads 0.
    // For example, tapping row 2 starts it, a second tap pauses it at 40%, and a third resumes
    // from 40%. Tapping row 5 then resets row 2 and, with row 5's bar at 0, loads row 5 from the
    // start.
    private void togglePlayback(int position, TextView txtpos, TextView txtTime, LinearLayout layout, SeekBar seekBar, ImageButton btnplay, String currentFile) {

        File file = new File(currentFile);
        if (mediaPlayer != null && playingPosition != -1 && playingPosition != position) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            playButton.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            this.seekBar.setProgress(0);
            setItemState("0", playingPosition);
            controlLayout.setVisibility(View.GONE);
        }


        // From here on the updater, the completion listener and stopPlayback act on the tapped
        // row's views.
        positionText = txtpos;
        durationText = txtTime;
        this.seekBar = seekBar;
        controlLayout = layout;
        playButton = btnplay;
        playingPosition = position;
        try {
            assert mediaPlayer != null;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                setItemState("0", position);
                controlLayout.setVisibility(View.GONE);
            } else {
                // Progress 0 means the row never started or was reset after completion, so a new
                // player is prepared synchronously with the file. A failing setDataSource or
                // prepare jumps to the catch and skips start.
                if (this.seekBar.getProgress() == 0) {
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(file.getPath());
                    mediaPlayer.prepare();
                    this.seekBar.setProgress(0);
                    this.seekBar.setMax(100);
                }
                mediaPlayer.start();
                playButton.setImageResource(R.drawable.ic_pause_black_24dp);
                setItemState("1", position);
                controlLayout.setVisibility(View.VISIBLE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Posted on pause as well as on play; after a pause the first run finds the player stopped
        // and does not post again.
        handler.postDelayed(progressUpdater, 100);


        // Attached to whichever player is current after this tap. Resetting progress to 0 makes
        // the next tap load the file again. playingPosition, not position, names the row, as a
        // delete above it moves the row up.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onCompletion(MediaPlayer mp) {
                AudioListFragment.this.seekBar.setProgress(0);
                playButton.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                positionText.setText("0:00");
                setItemState("0", playingPosition);
                controlLayout.setVisibility(View.GONE);
            }
        });
    }

    // Writes status ("1" playing, "0" stopped) into the row's play-state key and pushes the list
    // to the adapter so the row redraws. position must be a valid index into items.
    private void setItemState(String status, int position) {
        HashMap<String, String> map = items.get(position);
        try {
            map.put(IntentKeys.playPauseStatusKey, status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        items.remove(position);
        items.add(position, map);
        adapter.setItems(items);
    }


    // Clears the check flag on every row; it keeps the list order in the same way selectAllItems
    // does.
    public static void deselectAllItems() {
        int listItemSize = items.size();
        for (int i = 0; i < listItemSize; i++) {
            HashMap<String, String> map = items.get(i);
            map.put(IntentKeys.isCheckKey, "false");
            items.remove(i);
            items.add(i, map);
        }

        adapter.setItems(items);
    }


    // Shows the Delete and Select-all actions of the menu stored in onCreateOptionsMenu.
    public static void showActionItems() {
        menu.findItem(R.id.itemDelete).setVisible(true);
        menu.findItem(R.id.itemSelectAll).setVisible(true);
    }


    // Acts once a row has been played, playing or paused: the player is released and replaced, and
    // playingPosition is cleared.
    private void stopPlayback() {
        // With no row owning the player there is nothing to release, so the seek bar, which may
        // still be null, is not touched.
        if (playingPosition != -1) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            seekBar.setProgress(0);
            // Pending updater posts are dropped before the handler is replaced, so no queued run
            // reaches the new player.
            handler.removeCallbacksAndMessages(progressUpdater);
            handler.removeCallbacks(progressUpdater);
            handler = new Handler();
            playingPosition = -1;
        }
    }

    // Shows the no-data text in place of the list when the current load produced no rows.
    private void updateEmptyView() {
        if (items.size() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
            lvAudioList.setVisibility(View.GONE);
        } else {
            tvNodata.setVisibility(View.GONE);
            lvAudioList.setVisibility(View.VISIBLE);
        }
    }
    private void startProgressUpdates() {
        handler.postDelayed(progressUpdater, 100);
    }

    // ButterKnife fills the @BindView fields first, because loadAudioFiles uses lvAudioList and
    // tvNodata. A player left in the static field by an earlier view is released before a new one
    // is made.
    private void bindViews(View view) {
        ButterKnife.bind(this, view);
        timeHelper = new PlaybackUtils();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        items = new ArrayList<>();
    }



    // folder "" lists received audio and "/Sent" the sent subfolder. A missing folder makes
    // listFiles return null. The resulting exception is caught, which leaves an empty list and the
    // no-data view. Rows appear in reverse listFiles order, and listFiles guarantees no order.
    // The played row belongs to the old list, so its playback stops first.
    private void loadAudioFiles(String folder) {
        stopPlayback();
        items = new ArrayList<>();

        String path = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Audio/" + folder;
        Log.d("Files", "Path: " + path);
        File directory = new File(path);
        // listFiles gives entries as the file system returns them, with no sorting here.
        File[] files = directory.listFiles();

        try {
            Log.d("Files", "Size: " + files.length);
            for (int i = files.length - 1; i >= 0; i--) {
                String name = files[i].getName().trim();
                // Names are compared after trimming; the media marker file and the Sent subfolder
                // entry are left out of the rows.
                if (name.equals(".nomedia") || name.equals("Sent")) {
                    continue;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put(IntentKeys.nameKey, name);
                map.put(IntentKeys.pathKey, files[i].getPath());
                // Each new row starts stopped, unchecked, unselected and not marked for deletion.
                map.put(IntentKeys.playPauseStatusKey, "0");
                map.put(IntentKeys.isCheckKey, "false");
                map.put(IntentKeys.isDeleteKey, "false");
                map.put(IntentKeys.isSelectKey, "false");
                items.add(map);
                Log.e("FilesAudio", "FileName:" + files[i].getName());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // A new adapter receives the new list and callback, so taps on the new rows reach
        // togglePlayback.
        adapter = new AudioAdapter(getActivity(), items, callback);
        lvAudioList.setAdapter(adapter);
        updateEmptyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio, container, false);
        bindViews(view);
        loadAudioFiles("/Sent");
        setHasOptionsMenu(true);
        // Set after the first load, so the initial Sent list does not go through the listener.
        navigation.setOnNavigationItemSelectedListener(navListener);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_main, menu);
        // The menu is stored in the static field so that the static showActionItems can change its
        // items.
        this.menu = menu;
    }


    // Returns false for any other id, so BottomNavigationView leaves that item unselected.
    private BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            boolean handled = true;
            switch (item.getItemId()) {
                case R.id.navigation_receive:
                    loadAudioFiles("");
                    break;
                case R.id.navigation_sent:
                    loadAudioFiles("/Sent");
                    break;
                default:
                    handled = false;
                    break;
            }
            return handled;
        }
    };

    // Runs the matching action and still returns the superclass result for every item.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itemDelete:
                confirmDelete();
                break;
            case R.id.itemSelectAll:
                toggleSelectAll();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    // Removes files only after Yes; setCancelable(false) keeps a back press or an outside tap from
    // closing the dialog. It first collects the names of rows whose delete flag is "true", then
    // for each name removes every row with that name along with its file.
    public void confirmDelete() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("Delete Audio");
        alertDialogBuilder.setMessage("Are you sure Delete Checked Audio??").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                ArrayList<String> removePosList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    HashMap<String, String> map = items.get(i);
                    // Every row built by loadAudioFiles carries this key, set to "false" at first.
                    if (map.get(IntentKeys.isDeleteKey).equals("true")) {
                        removePosList.add(map.get(IntentKeys.nameKey));
                    }
                }
                // Rows are found by name, not index, so the search stays correct while removals
                // shift indices. For example, with rows a, b, c and both a and c flagged, removing
                // a moves c to index 1, and the name search still finds it there.
                for (int i = 0; i < removePosList.size(); i++) {
                    Log.e("removePosList", "==" + removePosList.get(i));
                    int j = 0;
                    while (j < items.size()) {
                        if (removePosList.get(i).equals(items.get(j).get(IntentKeys.nameKey))) {
                            File file = new File(items.get(j).get(IntentKeys.pathKey));
                            if (file.exists()) {
                                file.delete();
                            }
                            items.remove(j);
                            // The played row's file is gone; a row above it moves it up.
                            if (j == playingPosition) {
                                stopPlayback();
                            } else if (j < playingPosition) {
                                playingPosition--;
                            }
                            // The keys of checkedPositions are row indices, which removal shifts,
                            // so it is emptied.
                            AudioAdapter.checkedPositions.clear();
                            // the next item has moved into index j
                            continue;
                        }
                        j++;
                    }
                    AudioAdapter.checkedPositions.clear();
                }
                // Runs after all removals, so the adapter redraws once; the empty view shows if
                // every row is gone.
                adapter.notifyDataSetChanged();
                adapter.setItems(items);
                updateEmptyView();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    // Flips selectAll and sets both the select and delete flags of every row to match, mirroring
    // each into AudioAdapter.checkedPositions by index. A select-all followed by Delete therefore
    // removes every listed file, and a second press clears all the flags again.
    public void toggleSelectAll() {
        if (selectAll) {
            selectAll = false;
            int listItemSize = items.size();
            for (int i = 0; i < listItemSize; i++) {
                HashMap<String, String> map = items.get(i);
                map.put(IntentKeys.isSelectKey, "false");
                map.put(IntentKeys.isDeleteKey, "false");
                items.remove(i);
                items.add(i, map);
                AudioAdapter.checkedPositions.put(i, false);
            }
        } else {
            selectAll = true;
            int listItemSize = items.size();
            for (int i = 0; i < listItemSize; i++) {
                HashMap<String, String> map = items.get(i);
                map.put(IntentKeys.isSelectKey, "true");
                map.put(IntentKeys.isDeleteKey, "true");
                items.remove(i);
                items.add(i, map);
                AudioAdapter.checkedPositions.put(i, true);
            }
        }
        adapter.setItems(items);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    // Stops the progress updates so they do not overwrite the bar while the user drags it.
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressUpdater);
        // Seeks to the position that timeHelper.percentOf computes from the released progress and
        // the track duration, then restarts the 100 ms updates.
        mediaPlayer.seekTo(timeHelper.percentOf(seekBar.getProgress(), mediaPlayer.getDuration()));
        startProgressUpdates();
    }

    // Reacts only to the view with id seekBarRingtone while the player plays. Returning false lets
    // the view handle the touch as usual.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.seekBarRingtone) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(duration / 100 * ((SeekBar) v).getProgress());
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Playback is stopped and its player released before handing on to the superclass.
        stopPlayback();
        super.onDestroy();
    }

}
