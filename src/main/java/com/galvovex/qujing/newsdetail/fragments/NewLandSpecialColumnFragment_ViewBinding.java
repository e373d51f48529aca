/*
 * Connects NewLandSpecialColumnFragment's eight view fields to views found by id under a root
 * view, and routes taps on img_right_share to the fragment's onClick. The share view is kept in a
 * field because unbind must remove its listener. unbind then nulls each field and the target, and
 * a second call throws.
 */
package com.galvovex.qujing.newsdetail.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class NewLandSpecialColumnFragment_ViewBinding implements Unbinder {

  private NewLandSpecialColumnFragment target;

  private View imgRightShareView;

  public NewLandSpecialColumnFragment_ViewBinding(final NewLandSpecialColumnFragment target,
      View source) {
    this.target = target;

    View view;
    // Views are assigned in order, and a missing id stops construction with an exception before
    // the click listener is attached.
    target.recRecyclerview = Utils.findRequiredViewAsType(source, R.id.rec_recyclerview, "field 'recRecyclerview'", RecyclerView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", RatioFrameLayout.class);
    target.imgSpecialTop = Utils.findRequiredViewAsType(source, R.id.img_special_top, "field 'imgSpecialTop'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.specialColumnsFragment = Utils.findRequiredViewAsType(source, R.id.special_columns_fragment, "field 'specialColumnsFragment'", FrameLayout.class);
    // The share button is required even though no fragment field holds it, since it only needs a
    // listener.
    view = Utils.findRequiredView(source, R.id.img_right_share, "method 'onClick'");
    imgRightShareView = view;
    // DebouncingOnClickListener suppresses taps that follow one another too quickly, so a rapid
    // double tap reaches target.onClick only once, with the tapped view passed through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewLandSpecialColumnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recRecyclerview = null;
    target.imgLayout = null;
    target.imgSpecialTop = null;
    target.appbar = null;
    target.collapsingToolbar = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.specialColumnsFragment = null;

    // Removing the listener releases the anonymous listener's reference to the fragment, which
    // would otherwise live as long as the view.
    imgRightShareView.setOnClickListener(null);
    imgRightShareView = null;
  }
}
