/*
 * Connects the cast dialog's views to fields of a CastDialogActivity and sends clicks on five of
 * them to the activity's single onClick(View). The constructor looks up each view by id in source
 * and assigns it to the matching activity field. A missing id or a view of the wrong type throws,
 * and any fields after that point stay unset. The five clickable views are also kept in this
 * object so that unbind can take their listeners off after the activity's fields are nulled.
 * unbind may succeed only once; a second call throws IllegalStateException.
 */
package com.galvovex.qujing.tvcast.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.RoundImageView;

public class CastDialogActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is what marks the bindings as cleared.
   */
  private CastDialogActivity target;

  /**
   * These references are separate from the activity's fields, so unbind can still reach the views
   * after it has nulled those fields.
   */
  private View leftAudioPlayListBtnView;
  private View lastCheckBtnView;
  private View nextCheckBtnView;
  private View centerPlayBtnView;
  private View leftBackView;

  public CastDialogActivity_ViewBinding(final CastDialogActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so one View instance serves both the field and the
    // listener. The quoted text only appears in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.left_audio_play_list_btn, "field 'left_audio_play_list_btn' and method 'onClick'");
    target.left_audio_play_list_btn = Utils.castView(view, R.id.left_audio_play_list_btn, "field 'left_audio_play_list_btn'", ImageView.class);
  leftAudioPlayListBtnView =  view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables it,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onClick, so the activity has to tell the buttons apart
        // by v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_check_btn, "field 'last_check_btn' and method 'onClick'");
    target.last_check_btn = Utils.castView(view, R.id.last_check_btn, "field 'last_check_btn'", ImageView.class);
  lastCheckBtnView =  view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_check_btn, "field 'next_check_btn' and method 'onClick'");
    target.next_check_btn = Utils.castView(view, R.id.next_check_btn, "field 'next_check_btn'", ImageView.class);
  nextCheckBtnView =  view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_play_btn, "field 'center_play_btn' and method 'onClick'");
    target.center_play_btn = Utils.castView(view, R.id.center_play_btn, "field 'center_play_btn'", ImageView.class);
  centerPlayBtnView =  view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field audio_seek_bak is bound to the id bottom_progress_bar. The two names differ, so
    // renaming either one means updating this lookup.
    target.audio_seek_bak = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar, "field 'audio_seek_bak'", SeekBar.class);
    target.loading_progress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loading_progress'", ProgressBar.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.total_time = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'total_time'", TextView.class);
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    target.bg_img = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bg_img'", ImageView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.control_layout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'control_layout'", FrameLayout.class);
    // The layout must hold a RoundImageView here; a plain ImageView would fail the type check and
    // throw.
    target.center_img = Utils.findRequiredViewAsType(source, R.id.center_img, "field 'center_img'", RoundImageView.class);
      // left_back sits among the plain lookups, but like the first four buttons it gets a listener
      // and a stored reference.
      view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
  leftBackView =  view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.center_layout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'center_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CastDialogActivity target = this.target;
    // Because of this guard, a second unbind fails with a clear message instead of a null
    // dereference on the stored views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to this view hierarchy, so an activity
    // that outlives its views does not keep them alive.
    target.left_audio_play_list_btn = null;
    target.last_check_btn = null;
    target.next_check_btn = null;
    target.center_play_btn = null;
    target.audio_seek_bak = null;
    target.loading_progress = null;
    target.current_time = null;
    target.total_time = null;
    target.center_title = null;
    target.bg_img = null;
    target.top_layout = null;
    target.control_layout = null;
    target.center_img = null;
    target.left_back = null;
    target.parent_layout = null;
    target.center_layout = null;

    // Each listener holds a reference to the activity, so removing it breaks the link from view to
    // activity before the reference is dropped.
    leftAudioPlayListBtnView.setOnClickListener(null);
    leftAudioPlayListBtnView = null;
    lastCheckBtnView.setOnClickListener(null);
    lastCheckBtnView = null;
    nextCheckBtnView.setOnClickListener(null);
    nextCheckBtnView = null;
    centerPlayBtnView.setOnClickListener(null);
    centerPlayBtnView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
