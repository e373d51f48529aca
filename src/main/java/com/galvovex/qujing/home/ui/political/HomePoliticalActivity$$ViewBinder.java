/*
 * Connects HomePoliticalActivity to its layout: bind looks up the required back-navigation view,
 * stores it in the target's field and routes its clicks to the target's onClick, while unbind
 * clears that field.
 */
package com.galvovex.qujing.home.ui.political;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HomePoliticalActivity$$ViewBinder<T extends HomePoliticalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755952, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = finder.castView(view, 2131755952, "field 'imgLeftNavagationBack'");
    // The debouncing listener drops clicks that arrive right after one it has already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgLeftNavagationBack = null;
  }
}
