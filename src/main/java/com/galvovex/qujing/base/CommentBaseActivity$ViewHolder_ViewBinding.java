/*
 * Connects a CommentBaseActivity.ViewHolder to the views of an inflated comment-sheet layout. The
 * constructor looks up fifteen views by resource id, casts each one to its declared type and
 * stores it in the holder's field. For eight of them it also installs a debouncing click listener
 * that forwards to the holder's onClick. Those eight clickable views are kept in this object's own
 * fields so that unbind can later detach their listeners. Construction comes first and unbind may
 * run once: it nulls the holder's fields, then removes the listeners, and a second call throws.
 */
package com.galvovex.qujing.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextView;

/**
 * Holds the bound holder in target until unbind. The View fields below mirror only the clickable
 * views, because the display-only views need no cleanup beyond nulling the holder field.
 */
public class CommentBaseActivity$ViewHolder_ViewBinding implements Unbinder {
  private CommentBaseActivity.ViewHolder target;

  private View commentBtnLeftView;

  private View commentTitleTextView;

  private View commentBtnRightView;

  private View commentInitEditView;

  private View btnSpeechView;

  private View btnKeyView;

  private View rightBottomSubmitView;

  private View btnStartSpeechView;

  /**
   * Each lookup goes through ButterKnife's required-view helpers, which throw when the id is
   * absent from source or the view has another type. The quoted description names the field and
   * method in that error message. A layout lacking any of these fifteen ids therefore fails here,
   * rather than later with a null field.
   */
  public CommentBaseActivity$ViewHolder_ViewBinding(final CommentBaseActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.bottom_sheet_dialog_layout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
    commentBtnLeftView = view;
    // The same listener shape repeats for all eight clickable views. Each passes the clicked view
    // to target.onClick, which switches on the view id, so one handler serves every button. The
    // debouncing base class filters rapid repeat taps before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = Utils.castView(view, R.id.comment_title_text, "field 'commentTitleText'", TypefaceTextView.class);
    commentTitleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = Utils.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'", TypefaceTextView.class);
    commentBtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
    target.commentInitEdit = Utils.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'", TypefaceEditText.class);
    commentInitEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottom_new_style_layout = Utils.findRequiredViewAsType(source, R.id.bottom_new_style_layout, "field 'bottom_new_style_layout'", RelativeLayout.class);
    target.bottom_speech_layout = Utils.findRequiredViewAsType(source, R.id.bottom_speech_layout, "field 'bottom_speech_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_speech, "field 'btn_speech' and method 'onClick'");
    target.btn_speech = Utils.castView(view, R.id.btn_speech, "field 'btn_speech'", ImageView.class);
    btnSpeechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_key, "field 'btn_key' and method 'onClick'");
    target.btn_key = Utils.castView(view, R.id.btn_key, "field 'btn_key'", ImageView.class);
    btnKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_bottom_submit, "field 'right_bottom_submit' and method 'onClick'");
    target.right_bottom_submit = Utils.castView(view, R.id.right_bottom_submit, "field 'right_bottom_submit'", TypefaceTextView.class);
    rightBottomSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_speech, "field 'btn_start_speech' and method 'onClick'");
    target.btn_start_speech = Utils.castView(view, R.id.btn_start_speech, "field 'btn_start_speech'", ImageView.class);
    btnStartSpeechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last four views are display-only. They get no listener and no retained reference here,
    // so unbind only has to null them on the holder.
    target.tv_start_speech = Utils.findRequiredViewAsType(source, R.id.tv_start_speech, "field 'tv_start_speech'", TypefaceTextView.class);
    target.speech_bo = Utils.findRequiredViewAsType(source, R.id.speech_bo, "field 'speech_bo'", ImageView.class);
    target.CommentHeader = Utils.findRequiredViewAsType(source, R.id.CommentHeader, "field 'CommentHeader'", LinearLayout.class);
    target.edit_parent_layout = Utils.findRequiredViewAsType(source, R.id.edit_parent_layout, "field 'edit_parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first means a repeated unbind finds null
    // and throws, instead of touching the views a second time.
    CommentBaseActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_sheet_dialog_layout = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.commentInitEdit = null;
    target.bottom_new_style_layout = null;
    target.bottom_speech_layout = null;
    target.btn_speech = null;
    target.btn_key = null;
    target.right_bottom_submit = null;
    target.btn_start_speech = null;
    target.tv_start_speech = null;
    target.speech_bo = null;
    target.CommentHeader = null;
    target.edit_parent_layout = null;

    // Each anonymous listener captured target, so removing it matters: leaving it attached would
    // let the views keep the holder reachable after unbind.
    commentBtnLeftView.setOnClickListener(null);
    commentBtnLeftView = null;
    commentTitleTextView.setOnClickListener(null);
    commentTitleTextView = null;
    commentBtnRightView.setOnClickListener(null);
    commentBtnRightView = null;
    commentInitEditView.setOnClickListener(null);
    commentInitEditView = null;
    btnSpeechView.setOnClickListener(null);
    btnSpeechView = null;
    btnKeyView.setOnClickListener(null);
    btnKeyView = null;
    rightBottomSubmitView.setOnClickListener(null);
    rightBottomSubmitView = null;
    btnStartSpeechView.setOnClickListener(null);
    btnStartSpeechView = null;
  }
}
