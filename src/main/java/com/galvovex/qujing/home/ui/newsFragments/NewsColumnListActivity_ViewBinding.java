/*
 * Binds the activity's back icon and toolbar layout from the source view and routes clicks on the
 * icon to NewsColumnListActivity.onClick. unbind clears both fields and removes the listener.
 */
package com.galvovex.qujing.home.ui.newsFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class NewsColumnListActivity_ViewBinding implements Unbinder {
  private NewsColumnListActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View backView;

  public NewsColumnListActivity_ViewBinding(final NewsColumnListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_leftNavagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_leftNavagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    backView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsColumnListActivity target = this.target;
    // A second unbind throws because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftNavagationBack = null;
    target.toorbar_back_lay = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
