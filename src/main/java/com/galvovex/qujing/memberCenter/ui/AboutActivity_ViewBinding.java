/*
 * Implements ButterKnife's Unbinder for AboutActivity. The constructor looks up the four @BindView
 * views in source by ID and assigns them to the activity's fields. unbind detaches the activity
 * and nulls those fields.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the ID is missing from source.
    // The typed variants also check the view's class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flAboutUs = Utils.findRequiredViewAsType(source, R.id.fl_about_us, "field 'flAboutUs'", FrameLayout.class);
    target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.av_loadingIndicatorView, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
    // blank_view is a plain View, so no type check is needed.
    target.blank_view = Utils.findRequiredView(source, R.id.blank_view, "field 'blank_view'");
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.flAboutUs = null;
    target.avLoadingIndicatorView = null;
    target.blank_view = null;
  }
}
