/*
 * Binds TtsSettingActivity's annotated fields to views found under a source view, and routes
 * clicks on the voice-name row to target.onClick through a debouncing listener. unbind reverses
 * this: it nulls the fields and detaches the listener. Because target is cleared on the first
 * call, a second unbind throws IllegalStateException.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.discreteSeekbar.DiscreteSeekBar;

public class TtsSettingActivity_ViewBinding implements Unbinder {
  private TtsSettingActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target fields have been cleared.
   */
  private View voiceNameView;

  public TtsSettingActivity_ViewBinding(TtsSettingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The description string names the field and the method; it is used in the error raised when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_tts_setting_voice_name, "field 'rlTtsSettingVoiceName' and method 'onClick'");
    target.rlTtsSettingVoiceName = Utils.castView(view, R.id.rl_tts_setting_voice_name, "field 'rlTtsSettingVoiceName'", RelativeLayout.class);
    voiceNameView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.tvSettingVoiceName = Utils.findRequiredViewAsType(source, R.id.tv_setting_voice_name, "field 'tvSettingVoiceName'", TypefaceTextView.class);
    target.seekBarTtsSpeed = Utils.findRequiredViewAsType(source, R.id.seekBar_tts_speed, "field 'seekBarTtsSpeed'", DiscreteSeekBar.class);
    target.seekBarTtsPitch = Utils.findRequiredViewAsType(source, R.id.seekBar_tts_pitch, "field 'seekBarTtsPitch'", DiscreteSeekBar.class);
    target.seekBarTtsVolume = Utils.findRequiredViewAsType(source, R.id.seekBar_tts_volume, "field 'seekBarTtsVolume'", DiscreteSeekBar.class);
  }

  @Override
  public void unbind() {
    TtsSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, and this is what makes the null check above reject a
    // second call.
    this.target = null;

    target.toolbar = null;
    target.rlTtsSettingVoiceName = null;
    target.tvSettingVoiceName = null;
    target.seekBarTtsSpeed = null;
    target.seekBarTtsPitch = null;
    target.seekBarTtsVolume = null;

    voiceNameView.setOnClickListener(null);
    voiceNameView = null;
  }
}
