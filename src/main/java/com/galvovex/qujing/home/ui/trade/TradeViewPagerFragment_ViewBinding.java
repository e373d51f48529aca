/*
 * Binds the fragment's pager, tab strip and header container by view id, each looked up as a
 * required view of the expected type. unbind later clears those fields and drops the target.
 */
package com.galvovex.qujing.home.ui.trade;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ViewPagerSlide;
import com.galvovex.qujing.widget.tabSlideLayout.TabSlideLayout;

public class TradeViewPagerFragment_ViewBinding implements Unbinder {
  private TradeViewPagerFragment target;

  public TradeViewPagerFragment_ViewBinding(TradeViewPagerFragment target, View source) {
    this.target = target;

    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
    target.viewSlideBar = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'viewSlideBar'", TabSlideLayout.class);
    target.header_layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TradeViewPagerFragment target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpNews = null;
    target.viewSlideBar = null;
    target.header_layout = null;
  }
}
