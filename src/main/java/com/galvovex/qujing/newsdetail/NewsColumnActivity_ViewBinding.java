/*
 * Binds views of the news column screen into NewsColumnActivity's fields, wires its four image
 * buttons to the activity's onClick, and undoes all of it in unbind. The constructor must run
 * after the layout is attached to source, since every lookup is required and fails when its id is
 * missing. The clickable views are also kept in this binder so unbind can detach their listeners
 * after the activity's fields are cleared. unbind works once: a second call finds target null and
 * throws.
 */
package com.galvovex.qujing.newsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class NewsColumnActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also serves as the flag that bindings are still live.
   */
  private NewsColumnActivity target;

  /**
   * Each clickable view is kept here, apart from the activity field, so its listener can still be
   * removed after that field is nulled.
   */
  private View imgSpecialBackView;

  private View imgSpecialShareView;

  private View imgBackView;

  private View imgShareView;

  public NewsColumnActivity_ViewBinding(final NewsColumnActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup; findRequiredView and then castView give a failure message
    // naming both the field and the click method.
    View view;
    target.columnViewPager = Utils.findRequiredViewAsType(source, R.id.columnVP, "field 'columnViewPager'", ViewPager.class);
    target.lvSpecial = Utils.findRequiredViewAsType(source, R.id.lv_special, "field 'lvSpecial'", ListViewOfNews.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
    target.imgSpecialBack = Utils.castView(view, R.id.img_special_back, "field 'imgSpecialBack'", ImageView.class);
    imgSpecialBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap doesn't run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four buttons share one handler; onClick receives the clicked view, which is how the
        // activity can tell them apart.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_special_share, "field 'imgSpecialShare' and method 'onClick'");
    target.imgSpecialShare = Utils.castView(view, R.id.img_special_share, "field 'imgSpecialShare'", ImageView.class);
    imgSpecialShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining views are bound as fields only, with no listeners.
    target.specialTitile = Utils.findRequiredViewAsType(source, R.id.special_titile, "field 'specialTitile'", TextView.class);
    target.top_tabLayoutParent = Utils.findRequiredViewAsType(source, R.id.top_tabLayoutParent, "field 'top_tabLayoutParent'", LinearLayout.class);
    target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tabLayout, "field 'topTabLayout'", XTabLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", LinearLayout.class);
    target.img_layout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'img_layout'", RatioFrameLayout.class);
  }

  @Override
  public void unbind() {
    NewsColumnActivity target = this.target;
    // Reading into a local first lets the null check and the clearing use one value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnViewPager = null;
    target.lvSpecial = null;
    target.contentInitProgressbar = null;
    target.imgSpecialBack = null;
    target.imgSpecialShare = null;
    target.imgBack = null;
    target.imgShare = null;
    target.specialTitile = null;
    target.top_tabLayoutParent = null;
    target.topTabLayout = null;
    target.toolbarLayout = null;
    target.img_layout = null;

    // Listeners are detached so these views stop holding the anonymous listeners, which capture
    // the activity.
    imgSpecialBackView.setOnClickListener(null);
    imgSpecialBackView = null;
    imgSpecialShareView.setOnClickListener(null);
    imgSpecialShareView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
