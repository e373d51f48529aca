/*
 * Looks up the toolbar and the ViewPagerSlide for MyMemberCenterActivity from the source view;
 * findRequiredViewAsType fails when either is missing. unbind clears both fields, and a second
 * unbind throws IllegalStateException because target is already null.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ViewPagerSlide;

public class MyMemberCenterActivity_ViewBinding implements Unbinder {
  private MyMemberCenterActivity target;

  public MyMemberCenterActivity_ViewBinding(MyMemberCenterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerSlide.class);
  }

  @Override
  public void unbind() {
    MyMemberCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
  }
}
