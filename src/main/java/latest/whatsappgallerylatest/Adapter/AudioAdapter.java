/*
 * Feeds a list of audio entries, each a string map, into a list adapter whose rows carry playback,
 * seek, share and selection controls. getView reuses rows through a tagged holder and rewires each
 * control's listeners on every call, capturing the row position. The play button hands the row's
 * views to a PlaybackListener, while the seek buttons and seek bar act directly on the static
 * media player kept by AudioListFragment. Checkbox state lives in the static checkedPositions and
 * is mirrored into AudioListFragment.items as a delete flag, after which the adapter recopies that
 * list.
 */
package latest.whatsappgallerylatest.Adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import latest.whatsappgallery.R;
import latest.whatsappgallerylatest.IntentKeys;
import latest.whatsappgallerylatest.PlaybackUtils;
import latest.whatsappgallerylatest.fragment.AudioListFragment;

@SuppressLint("ResourceType")
public class AudioAdapter extends BaseAdapter {

    /**
     * Shared by every instance and replaced by each constructor call, so building a new adapter
     * forgets all earlier checks; keys are row positions, and a missing key reads as false.
     */
    public static SparseBooleanArray checkedPositions;
    public AudioAdapter(Activity act, ArrayList<HashMap<String, String>> items, AudioListFragment.PlaybackListener listener) {
        checkedPositions = new SparseBooleanArray();
        // Stored by reference; only a later setItems swaps in a private copy.
        this.items = items;
        this.activity = act;
        inflater = LayoutInflater.from(activity);
        this.listener = listener;
    }

    private ArrayList<HashMap<String, String>> items = new ArrayList<>();

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Seek step in milliseconds for the previous and next buttons; 5000 moves by five seconds.
     */
    private int prevSeekMs = 5000;
    private int nextSeekMs = 5000;
    private AudioListFragment.PlaybackListener listener;

    public void setItems(ArrayList<HashMap<String, String>> items){
        try {
            // A fresh list is built and filled, so later edits to the caller's list are not seen
            // until setItems runs again.
            this.items = new ArrayList<>();
            this.items.addAll(items);
            notifyDataSetChanged();
        }catch (Exception e){ e.printStackTrace(); }
    }

    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final MyViewHolder currentHolder;

        // A null view means there is no row to reuse; the new row keeps its holder as its tag, so
        // later calls reuse the bound views without another lookup.
        if (view == null) {
            view = inflater.inflate(R.layout.row_audio, viewGroup, false);
            MyViewHolder holder = new MyViewHolder(view);
            view.setTag(holder);

            currentHolder = holder;
        } else {
            currentHolder = (MyViewHolder) view.getTag();
        }

        final HashMap<String, String> map = items.get(position);
        try {
            currentHolder.tvAudioName.setText(map.get(IntentKeys.nameKey));

            currentHolder.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Icon and seek-bar visibility follow the status stored in the item before the
                    // listener is told: "0" shows the play icon and hides the seek bar, "1" shows
                    // the pause icon and reveals it, and any other value leaves both unchanged.
                    if (items.get(position).get(IntentKeys.playPauseStatusKey).equals("0")) {
                        currentHolder.ivPlay.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                        currentHolder.llytSeekbarMp3.setVisibility(View.INVISIBLE);
                    } else if (items.get(position).get(IntentKeys.playPauseStatusKey).equals("1")) {
                        currentHolder.ivPlay.setImageResource(R.drawable.ic_pause_black_24dp);
                        currentHolder.llytSeekbarMp3.setVisibility(View.VISIBLE);

                    }
                    // request to start / stop playback
                    String audioPath = items.get(position).get(IntentKeys.pathKey);
                    // An empty path skips the request, although the icon may already have changed
                    // above.
                    if(!audioPath.isEmpty()) {
                        listener.onPlaybackRequested(position, currentHolder.tvCurrentTime,currentHolder.tvEndTime,currentHolder.llytSeekbarMp3, currentHolder.seekBarRingtone, currentHolder.ivPlay, audioPath);
                    }
                }
            });

            currentHolder.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("file://" + new File(items.get(position).get(IntentKeys.pathKey)).getAbsolutePath());
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setType("audio/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(shareIntent, "Share audio File"));
                }
            });

            currentHolder.ivPrev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: at 3200 ms a 5000 ms step gives -1800, which the else branch clamps
                    // to 0.
                    int seekBackwardTime = AudioListFragment.mediaPlayer.getCurrentPosition() - prevSeekMs;
                    if (seekBackwardTime >= 0) {
                        AudioListFragment.mediaPlayer.seekTo(seekBackwardTime);
                    } else {
                        AudioListFragment.mediaPlayer.seekTo(0);
                    }
                }
            });

            currentHolder.ivNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int seekForwardTime = AudioListFragment.mediaPlayer.getCurrentPosition() + nextSeekMs;
                    // A seek past the end is clamped to the duration: at 58000 of 60000 ms, the
                    // target 63000 becomes 60000.
                    if (seekForwardTime <= AudioListFragment.mediaPlayer.getDuration()) {
                        AudioListFragment.mediaPlayer.seekTo(seekForwardTime);
                    } else {
                        AudioListFragment.mediaPlayer.seekTo(AudioListFragment.mediaPlayer.getDuration());
                    }
                }
            });

            currentHolder.seekBarRingtone.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean isTouched) {
                    // Only user drags seek. Progress set by code arrives with isTouched false and
                    // is ignored, so updating the bar during playback does not feed back into the
                    // player. Progress is treated as a percent and turned into milliseconds by
                    // percentOf.
                    if(isTouched) {
                        if(AudioListFragment.mediaPlayer != null) {
                            AudioListFragment.mediaPlayer.seekTo(new PlaybackUtils().percentOf(i, AudioListFragment.mediaPlayer.getDuration()));
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // The checkbox appears only when the item's isCheck value is exactly "true"; otherwise
            // it takes no space.
            if (map.get(IntentKeys.isCheckKey).equals("true")) {
                currentHolder.checkboxAudio.setVisibility(View.VISIBLE);
            } else {
                currentHolder.checkboxAudio.setVisibility(View.GONE);
            }

            // check methods
            currentHolder.checkboxAudio.setTag(position);
            // The checked state is read from checkedPositions by row position, so it survives row
            // reuse.
            currentHolder.checkboxAudio.setChecked(checkedPositions.get(position));
            currentHolder.checkboxAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The tag position is used to update both the sparse array and the fragment's
                    // list. The isDelete value becomes "true" or "false" to match the box, the map
                    // is removed and reinserted at the same index, and setItems copies the list
                    // and redraws.
                    checkedPositions.put((Integer) compoundButton.getTag(), isChecked);
                    final int pos = (int) compoundButton.getTag();
                    final HashMap<String, String> map = AudioListFragment.items.get(pos);
                    if (compoundButton.isChecked()) {
                        map.put(IntentKeys.isDeleteKey, "true");
                    } else {
                        map.put(IntentKeys.isDeleteKey, "false");
                    }

                    AudioListFragment.items.remove(pos);
                    AudioListFragment.items.add(pos, map);
                    setItems(AudioListFragment.items);

                }
            });

            currentHolder.card_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long press on any card selects every item and shows the fragment's action
                    // items; returning false reports the event as not consumed.
                    AudioListFragment.selectAllItems();
                    AudioListFragment.showActionItems();
                    Toast.makeText(activity, "LONG PRESS", Toast.LENGTH_SHORT).show();

                    return false;
                }
            });

        } catch (Exception e) {
            // Any failure while binding is printed, and the row is still returned, possibly with
            // only some controls set up.
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields through the generated
     * MyViewHolder binding, so every id here must exist in row_audio.
     */
    class MyViewHolder {
       @BindView(R.id.tvAudioName)
        TextView tvAudioName;
       @BindView(R.id.tvEndTime)
        TextView tvEndTime;
       @BindView(R.id.tvCurrentTime)
        TextView tvCurrentTime;
       @BindView(R.id.checkboxAudio)
        CheckBox checkboxAudio;
       @BindView(R.id.ivNext)
        ImageButton ivNext;
       @BindView(R.id.ivPlay)
        ImageButton ivPlay;
       @BindView(R.id.ivPrev)
        ImageButton ivPrev;
       @BindView(R.id.ivShare)
        ImageButton ivShare;
       @BindView(R.id.llytSeekbarMp3)
        LinearLayout llytSeekbarMp3;
       @BindView(R.id.llytSelected)
        LinearLayout llytSelected;
       @BindView(R.id.seekBarRingtone)
        SeekBar seekBarRingtone;
       @BindView(R.id.card_view)
        CardView card_view;

        MyViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
