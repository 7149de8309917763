package latest.whatsappgallerylatest.Adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import latest.whatsappgallery.R;

/**
 * Assigns each holder field from the row view, one id per field, and the ids share the field
 * names. A field added to the holder needs its own line here. Without that line it stays null, and
 * getView stops at its first use.
 */
public class AudioAdapter$MyViewHolder_ViewBinding implements Unbinder {
   private AudioAdapter.MyViewHolder target;

   public AudioAdapter$MyViewHolder_ViewBinding(AudioAdapter.MyViewHolder target, View source) {
      this.target = target;
      // Each call passes the source view, the id, a label naming the field, and the type the field
      // is declared with.
      target.card_view = butterknife.a.a.a(source, R.id.card_view, "field 'card_view'", CardView.class);
      target.checkboxAudio = butterknife.a.a.a(source, R.id.checkboxAudio, "field 'checkboxAudio'", CheckBox.class);
      target.ivNext = butterknife.a.a.a(source, R.id.ivNext, "field 'ivNext'", ImageButton.class);
      target.ivPlay = butterknife.a.a.a(source, R.id.ivPlay, "field 'ivPlay'", ImageButton.class);
      target.ivPrev = butterknife.a.a.a(source, R.id.ivPrev, "field 'ivPrev'", ImageButton.class);
      target.ivShare = butterknife.a.a.a(source, R.id.ivShare, "field 'ivShare'", ImageButton.class);
      target.llytSeekbarMp3 = butterknife.a.a.a(source, R.id.llytSeekbarMp3, "field 'llytSeekbarMp3'", LinearLayout.class);
      target.llytSelected = butterknife.a.a.a(source, R.id.llytSelected, "field 'llytSelected'", LinearLayout.class);
      target.seekBarRingtone = butterknife.a.a.a(source, R.id.seekBarRingtone, "field 'seekBarRingtone'", SeekBar.class);
      target.tvAudioName = butterknife.a.a.a(source, R.id.tvAudioName, "field 'tvAudioName'", TextView.class);
      target.tvCurrentTime = butterknife.a.a.a(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
      target.tvEndTime = butterknife.a.a.a(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
   }


}
