/*
 * Unbinder for the banner holder; its constructor looks up the view with id viewpager in the given
 * root and requires it to be a GraceViewPager.
 */
package com.galvovex.qujing.tvcast.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.lancewu.graceviewpager.GraceViewPager;

public class TvcastBannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  public TvcastBannerAdapter$BannerViewHolder_ViewBinding(TvcastBannerAdapter$BannerViewHolder target,
      View source) {
    // Fails with an exception when the root lacks this id or the view is not a GraceViewPager.
    GraceViewPager pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", GraceViewPager.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
