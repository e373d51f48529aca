/*
 * Wires BaoLiaoActivity's imgLeftNavagationBack view: bind looks it up by id, stores it in the
 * activity field and sends its clicks to the activity's onClick, with rapid repeat taps dropped by
 * the debouncing listener; unbind clears the field again.
 */
package com.galvovex.qujing.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BaoLiaoActivity$$ViewBinder<T extends BaoLiaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755952, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = finder.castView(view, 2131755952, "field 'imgLeftNavagationBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.imgLeftNavagationBack = null;
  }
}
