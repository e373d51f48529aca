/*
 * Wires FeedBackActivity's view fields to views found in the source layout and sends clicks from
 * the back image and the commit button to target.onClick. The constructor fails through Butter
 * Knife's findRequiredView when a view is absent. It keeps the two clickable views so unbind can
 * detach their listeners; unbind nulls every field and may run only once.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextView;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * These two fields are kept only so unbind can remove their click listeners.
   */
  private View backView;

  private View commitView;

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The assignment inside the call captures the raw view so the listener can be attached to it
    // next.
    target.imgLeftNavagationBack = Utils.castView(view = Utils.findRequiredView(source, 2131297572, "field 'imgLeftNavagationBack' and method 'onClick'"), 2131297572, "field 'imgLeftNavagationBack'", ImageView.class);
    backView = view;
    // Butter Knife's debouncing listener drops clicks that arrive in quick succession before
    // passing one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.edt_feedback_content, "field 'edtFeedbackContent'", TypefaceEditText.class);
    target.tvFeedbackWordnum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_wordnum, "field 'tvFeedbackWordnum'", TypefaceTextView.class);
    target.btnFeedbackCommit = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_feedback_commit, "field 'btnFeedbackCommit' and method 'onClick'"), R.id.btn_feedback_commit, "field 'btnFeedbackCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTitleTb'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftNavagationBack = null;
    target.edtFeedbackContent = null;
    target.tvFeedbackWordnum = null;
    target.btnFeedbackCommit = null;
    target.mTitleTb = null;

    // Clearing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
