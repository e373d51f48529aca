/*
 * Sets the activity's view fields from a root view, attaches the submit click, and undoes both in
 * unbind. Constructing the binder does the binding at once. unbind may run only once, and it
 * clears every field the constructor set.
 */
package com.galvovex.qujing.activites.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds ActivitesPostDetailsActivity's views from activites_post_details_layout and routes the clicks of
 * its @OnClick id to onViewClicked; the ButterKnife 10 form of its view binder.
 */
public class ActivitesPostDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private ActivitesPostDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener, which refers to the activity.
   */
  private View viewRightSubmit;

  @UiThread
  public ActivitesPostDetailsActivity_ViewBinding(ActivitesPostDetailsActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitesPostDetailsActivity_ViewBinding(final ActivitesPostDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, and names
    // the field in the message.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    // One lookup serves both the right_submit field and the click handler; castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'right_submit' and method 'onViewClicked'");
    target.right_submit = Utils.castView(view, R.id.baoliao_save, "field 'right_submit'", TextView.class);
    viewRightSubmit = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself on the
    // main thread, then calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivitesPostDetailsActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.right_submit = null;
    target.tv_home_title = null;
    target.loadingView = null;
    target.img_left_navagation_back = null;
    target.layoutError = null;
    target.viewErrorIv = null;
    target.viewErrorTv = null;
    target.toorbar_back_lay = null;

    // Removing the listener drops the view's reference to the activity.
    viewRightSubmit.setOnClickListener(null);
    viewRightSubmit = null;
  }
}
