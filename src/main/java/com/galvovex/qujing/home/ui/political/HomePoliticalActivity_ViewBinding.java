/*
 * Fills HomePoliticalActivity's back-image field from its view tree and sends that image's clicks
 * to the activity's onClick. unbind later clears the field and the listener. Binding must run once
 * the activity's layout is in place, and unbind may run only once.
 */
package com.galvovex.qujing.home.ui.political;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

/**
 * Binds HomePoliticalActivity's back image and routes its clicks to onClick (the ButterKnife 10 form of
 * HomePoliticalActivity$$ViewBinder). The id is nav_back, the one the class binds and onClick switches on.
 */
public class HomePoliticalActivity_ViewBinding implements Unbinder {
  private HomePoliticalActivity target;

  private View viewImgLeftNavagationBack;

  @UiThread
  public HomePoliticalActivity_ViewBinding(HomePoliticalActivity target) {
    // Searches the whole window from the decor view, so the layout must already be set or the
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePoliticalActivity_ViewBinding(final HomePoliticalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nav_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.nav_back, "field 'imgLeftNavagationBack'", ImageView.class);
    // Kept so unbind can detach the listener, which holds the activity.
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
    HomePoliticalActivity target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftNavagationBack = null;

    viewImgLeftNavagationBack.setOnClickListener(null);
    viewImgLeftNavagationBack = null;
  }
}
