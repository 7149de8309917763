/*
 * Generated ButterKnife binding that connects an audio row's view holder to the views of its
 * inflated layout. The constructor looks up each view by id inside the row and stores it in the
 * holder's package-visible field, cast to the expected widget type. unbind later nulls those same
 * fields. The constructor and unbind pair is used once: after unbind the binder no longer holds a
 * target, so a second unbind fails.
 */
package latest.whatsappgallerylatest.Adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import latest.whatsappgallery.R;

public class AudioAdapter$MyViewHolder_ViewBinding implements Unbinder {
   private AudioAdapter.MyViewHolder target;

   public AudioAdapter$MyViewHolder_ViewBinding(AudioAdapter.MyViewHolder target, View source) {
      this.target = target;
      // findRequiredViewAsType throws an exception quoting the given field description when the id
      // is absent from the row, so every one of these ids must exist in the layout.
      target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
      target.checkboxAudio = Utils.findRequiredViewAsType(source, R.id.checkboxAudio, "field 'checkboxAudio'", CheckBox.class);
      target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageButton.class);
      target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageButton.class);
      target.ivPrev = Utils.findRequiredViewAsType(source, R.id.ivPrev, "field 'ivPrev'", ImageButton.class);
      target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageButton.class);
      target.llytSeekbarMp3 = Utils.findRequiredViewAsType(source, R.id.llytSeekbarMp3, "field 'llytSeekbarMp3'", LinearLayout.class);
      target.llytSelected = Utils.findRequiredViewAsType(source, R.id.llytSelected, "field 'llytSelected'", LinearLayout.class);
      target.seekBarRingtone = Utils.findRequiredViewAsType(source, R.id.seekBarRingtone, "field 'seekBarRingtone'", SeekBar.class);
      target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tvAudioName, "field 'tvAudioName'", TextView.class);
      target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
      target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
   }

   @Override
   public void unbind() {
      AudioAdapter.MyViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      // The target reference is cleared before the fields, so this binder is spent even though the
      // holder object itself stays alive.
      this.target = null;
      target.card_view = null;
      target.checkboxAudio = null;
      target.ivNext = null;
      target.ivPlay = null;
      target.ivPrev = null;
      target.ivShare = null;
      target.llytSeekbarMp3 = null;
      target.llytSelected = null;
      target.seekBarRingtone = null;
      target.tvAudioName = null;
      target.tvCurrentTime = null;
      target.tvEndTime = null;
   }
}
