/*
 * Connects BaoLiaoActivity to its layout: the constructor finds the back image in the source view,
 * stores it in the activity's field, and sends its debounced clicks to the activity's onClick.
 * unbind undoes both steps and may run only once.
 */
package com.galvovex.qujing.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

/**
 * Binds BaoLiaoActivity's back image and routes its clicks to onClick (the ButterKnife 10 form of
 * BaoLiaoActivity$$ViewBinder).
 */
public class BaoLiaoActivity_ViewBinding implements Unbinder {
  private BaoLiaoActivity target;

  private View viewImgLeftNavagationBack;

  @UiThread
  public BaoLiaoActivity_ViewBinding(BaoLiaoActivity target) {
    // With no root given, the lookup runs over the whole window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoLiaoActivity_ViewBinding(final BaoLiaoActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes findRequiredView throw, and the message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    viewImgLeftNavagationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaoLiaoActivity target = this.target;
    // target is set to null just below, so a second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftNavagationBack = null;

    // The anonymous listener captures target, so it is removed to drop that reference.
    viewImgLeftNavagationBack.setOnClickListener(null);
    viewImgLeftNavagationBack = null;
  }
}
