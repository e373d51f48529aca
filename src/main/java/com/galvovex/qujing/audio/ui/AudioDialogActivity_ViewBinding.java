/*
 * Binds the views of AudioDialogActivity's layout to the activity's fields and routes clicks on
 * sixteen of them to the activity's single onClick method. The constructor looks up each id under
 * the source view and fails at once if a view is missing or has the wrong type. It stores each
 * view on the target, and for a clickable view it also keeps a private reference and installs a
 * debounced listener. unbind reverses this: it clears every target field, detaches each of the
 * sixteen listeners, and can run only once per binding instance.
 */
package com.galvovex.qujing.audio.ui;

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

public class AudioDialogActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind nulls it, using that null as the sign
   * that the binding is already gone.
   */
  private AudioDialogActivity target;

  /**
   * Each view* field below holds a view that was given a click listener, so unbind can detach that
   * listener later. Views bound without a listener are not kept in fields here.
   */
  private View viewSpeedDialogTv;

  private View viewPlayerOrderDialogTv;

  private View viewTimingCloseBtn;

  private View viewLeftAudioPlayListBtn;

  private View viewLastCheckBtn;

  private View viewNextCheckBtn;

  private View viewCenterPlayBtn;

  private View viewLeftBack;

  private View viewLeftDestailsBtn;

  private View viewPlayerOrderDialogImg;

  private View viewSpeedDialogImg;

  private View viewAudioLikeBtn;

  private View viewAudioCollectBtn;

  private View viewCommentLayout;

  private View viewShareParentLayout;

  private View viewAudioDownloadBtn;

  /**
   * Must run after the activity's layout is inflated into source, because every lookup here is
   * required. The first absent id stops construction with an exception that names the field.
   */
  public AudioDialogActivity_ViewBinding(final AudioDialogActivity target, View source) {
    this.target = target;

    // Scratch variable: each clickable view passes through it to be cast, stored and given its
    // listener before the next lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException when the id is not found under source, and
    // this description string is what appears in that message.
    view = Utils.findRequiredView(source, R.id.speed_dialog_tv, "field 'speed_dialog_tv' and method 'onClick'");
    // castView checks the found view against TextView and throws if the layout declares an
    // incompatible class, so a type change in the XML must be mirrored in the activity field.
    target.speed_dialog_tv = Utils.castView(view, R.id.speed_dialog_tv, "field 'speed_dialog_tv'", TextView.class);
    viewSpeedDialogTv = view;
    // DebouncingOnClickListener drops a click if another debounced click was handled and the main
    // thread has not yet run its next posted task. A double tap on one button, or taps on two of
    // these buttons within the same frame, therefore reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same target.onClick, so the activity must tell the views
        // apart, for example by v.getId(). The listener captures the final target parameter.
        target.onClick(v);
      }
    });
    // The speed and play-order controls are each bound twice, as a TextView here and as an
    // ImageView further down, and both forms reach the same onClick.
    view = Utils.findRequiredView(source, R.id.player_order_dialog_tv, "field 'player_order_dialog_tv' and method 'onClick'");
    target.player_order_dialog_tv = Utils.castView(view, R.id.player_order_dialog_tv, "field 'player_order_dialog_tv'", TextView.class);
    viewPlayerOrderDialogTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timing_close_btn, "field 'timing_close_btn' and method 'onClick'");
    target.timing_close_btn = Utils.castView(view, R.id.timing_close_btn, "field 'timing_close_btn'", ImageView.class);
    viewTimingCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_audio_play_list_btn, "field 'left_audio_play_list_btn' and method 'onClick'");
    target.left_audio_play_list_btn = Utils.castView(view, R.id.left_audio_play_list_btn, "field 'left_audio_play_list_btn'", ImageView.class);
    viewLeftAudioPlayListBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_check_btn, "field 'last_check_btn' and method 'onClick'");
    target.last_check_btn = Utils.castView(view, R.id.last_check_btn, "field 'last_check_btn'", ImageView.class);
    viewLastCheckBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_check_btn, "field 'next_check_btn' and method 'onClick'");
    target.next_check_btn = Utils.castView(view, R.id.next_check_btn, "field 'next_check_btn'", ImageView.class);
    viewNextCheckBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_play_btn, "field 'center_play_btn' and method 'onClick'");
    target.center_play_btn = Utils.castView(view, R.id.center_play_btn, "field 'center_play_btn'", ImageView.class);
    viewCenterPlayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name and the id differ: audio_seek_bak is filled from bottom_progress_bar, so
    // renaming either side means keeping this line in step.
    target.audio_seek_bak = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar, "field 'audio_seek_bak'", SeekBar.class);
    // This view and the ones after it are display-only: they get no listener and no private
    // reference, and unbind only nulls the activity field.
    target.loading_progress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loading_progress'", ProgressBar.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.total_time = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'total_time'", TextView.class);
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    target.center_author = Utils.findRequiredViewAsType(source, R.id.center_author, "field 'center_author'", TextView.class);
    target.center_editor = Utils.findRequiredViewAsType(source, R.id.center_editor, "field 'center_editor'", TextView.class);
    target.center_report = Utils.findRequiredViewAsType(source, R.id.center_report, "field 'center_report'", TextView.class);
    target.bg_img = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bg_img'", ImageView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.control_layout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'control_layout'", FrameLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    // The layout must declare the app's RoundImageView class for center_img; a plain ImageView
    // there fails the type check.
    target.center_img = Utils.findRequiredViewAsType(source, R.id.center_img, "field 'center_img'", RoundImageView.class);
    // This id is the R.id constant, so it still matches the left_back view
    // in the inflated layout after any resource change.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left_destails_btn, "field 'left_destails_btn' and method 'onClick'");
    target.left_destails_btn = Utils.castView(view, R.id.left_destails_btn, "field 'left_destails_btn'", ImageView.class);
    viewLeftDestailsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_order_dialog_img, "field 'player_order_dialog_img' and method 'onClick'");
    target.player_order_dialog_img = Utils.castView(view, R.id.player_order_dialog_img, "field 'player_order_dialog_img'", ImageView.class);
    viewPlayerOrderDialogImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_dialog_img, "field 'speed_dialog_img' and method 'onClick'");
    target.speed_dialog_img = Utils.castView(view, R.id.speed_dialog_img, "field 'speed_dialog_img'", ImageView.class);
    viewSpeedDialogImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // comment_count is display-only, while taps on the comment area are wired through
    // comment_layout below.
    target.comment_count = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'comment_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.audio_like_btn, "field 'audio_like_btn' and method 'onClick'");
    target.audio_like_btn = Utils.castView(view, R.id.audio_like_btn, "field 'audio_like_btn'", ImageView.class);
    viewAudioLikeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_collect_btn, "field 'audio_collect_btn' and method 'onClick'");
    target.audio_collect_btn = Utils.castView(view, R.id.audio_collect_btn, "field 'audio_collect_btn'", ImageView.class);
    viewAudioCollectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // comment_layout is a FrameLayout container rather than a button, so taps inside it that its
    // children do not consume are reported with the container's id.
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'comment_layout' and method 'onClick'");
    target.comment_layout = Utils.castView(view, R.id.comment_layout, "field 'comment_layout'", FrameLayout.class);
    viewCommentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // like_parent_layout is bound without a listener, whereas the like action itself is wired on
    // audio_like_btn.
    target.like_parent_layout = Utils.findRequiredViewAsType(source, R.id.like_parent_layout, "field 'like_parent_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.share_parent_layout, "field 'share_parent_layout' and method 'onClick'");
    target.share_parent_layout = Utils.castView(view, R.id.share_parent_layout, "field 'share_parent_layout'", RelativeLayout.class);
    viewShareParentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_download_btn, "field 'audio_download_btn' and method 'onClick'");
    // Despite its name, audio_download_btn is cast to RelativeLayout, not to an image view. The
    // separately bound download_img is a plain field with no listener.
    target.audio_download_btn = Utils.castView(view, R.id.audio_download_btn, "field 'audio_download_btn'", RelativeLayout.class);
    viewAudioDownloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.comment_parent_layout = Utils.findRequiredViewAsType(source, R.id.comment_parent_layout, "field 'comment_parent_layout'", RelativeLayout.class);
    // The three blank_view containers are bound only so the activity can reach them; none of them
    // gets a listener.
    target.blank_view1 = Utils.findRequiredViewAsType(source, R.id.blank_view1, "field 'blank_view1'", RelativeLayout.class);
    target.blank_view2 = Utils.findRequiredViewAsType(source, R.id.blank_view2, "field 'blank_view2'", RelativeLayout.class);
    target.blank_view3 = Utils.findRequiredViewAsType(source, R.id.blank_view3, "field 'blank_view3'", RelativeLayout.class);
    target.center_layout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'center_layout'", LinearLayout.class);
    target.download_img = Utils.findRequiredViewAsType(source, R.id.download_img, "field 'download_img'", ImageView.class);
    target.audio_speed_parent_layout = Utils.findRequiredViewAsType(source, R.id.audio_speed_parent_layout, "field 'audio_speed_parent_layout'", LinearLayout.class);
    target.audio_order_parent_layout = Utils.findRequiredViewAsType(source, R.id.audio_order_parent_layout, "field 'audio_order_parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the rest of the method still reaches
    // the activity while the binding already counts as unbound.
    AudioDialogActivity target = this.target;
    // A second unbind call lands here and throws, rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity so it no longer holds the views. Activity code that
    // touches these fields after unbind sees null.
    target.speed_dialog_tv = null;
    target.player_order_dialog_tv = null;
    target.timing_close_btn = null;
    target.left_audio_play_list_btn = null;
    target.last_check_btn = null;
    target.next_check_btn = null;
    target.center_play_btn = null;
    target.audio_seek_bak = null;
    target.loading_progress = null;
    target.current_time = null;
    target.total_time = null;
    target.center_title = null;
    target.center_author = null;
    target.center_editor = null;
    target.center_report = null;
    target.bg_img = null;
    target.top_layout = null;
    target.control_layout = null;
    target.bottom_layout = null;
    target.center_img = null;
    target.left_back = null;
    target.parent_layout = null;
    target.left_destails_btn = null;
    target.player_order_dialog_img = null;
    target.speed_dialog_img = null;
    target.comment_count = null;
    target.audio_like_btn = null;
    target.audio_collect_btn = null;
    target.comment_layout = null;
    target.like_parent_layout = null;
    target.share_parent_layout = null;
    target.audio_download_btn = null;
    target.comment_parent_layout = null;
    target.blank_view1 = null;
    target.blank_view2 = null;
    target.blank_view3 = null;
    target.center_layout = null;
    target.download_img = null;
    target.audio_speed_parent_layout = null;
    target.audio_order_parent_layout = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener that captured target. After this, clicks on these views do nothing.
    viewSpeedDialogTv.setOnClickListener(null);
    viewSpeedDialogTv = null;
    viewPlayerOrderDialogTv.setOnClickListener(null);
    viewPlayerOrderDialogTv = null;
    viewTimingCloseBtn.setOnClickListener(null);
    viewTimingCloseBtn = null;
    viewLeftAudioPlayListBtn.setOnClickListener(null);
    viewLeftAudioPlayListBtn = null;
    viewLastCheckBtn.setOnClickListener(null);
    viewLastCheckBtn = null;
    viewNextCheckBtn.setOnClickListener(null);
    viewNextCheckBtn = null;
    viewCenterPlayBtn.setOnClickListener(null);
    viewCenterPlayBtn = null;
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewLeftDestailsBtn.setOnClickListener(null);
    viewLeftDestailsBtn = null;
    viewPlayerOrderDialogImg.setOnClickListener(null);
    viewPlayerOrderDialogImg = null;
    viewSpeedDialogImg.setOnClickListener(null);
    viewSpeedDialogImg = null;
    viewAudioLikeBtn.setOnClickListener(null);
    viewAudioLikeBtn = null;
    viewAudioCollectBtn.setOnClickListener(null);
    viewAudioCollectBtn = null;
    viewCommentLayout.setOnClickListener(null);
    viewCommentLayout = null;
    viewShareParentLayout.setOnClickListener(null);
    viewShareParentLayout = null;
    viewAudioDownloadBtn.setOnClickListener(null);
    viewAudioDownloadBtn = null;
  }
}
