/*
 * Finds eleven view fields of a NewsSpecialActivity under a root view, casts each to its declared
 * type and stores it on the activity. Four image views also get debounced listeners that forward
 * to the activity's onClick. Lookups run once in the constructor and throw from ButterKnife's
 * Utils if an id is missing or holds another view type. unbind, allowed once, nulls those fields,
 * removes the four listeners and forgets the activity.
 */
package com.galvovex.qujing.newsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds NewsSpecialActivity's views from news_special_activity and routes the clicks of its @OnClick
 * ids to onClick; the ButterKnife 10 form of its view binder.
 */
public class NewsSpecialActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; its null state marks a binding that has already been released.
   */
  private NewsSpecialActivity target;

  /**
   * Uncast references to the four clickable views, kept so unbind can still remove their listeners
   * after the activity's fields are nulled.
   */
  private View viewImgBack;
  private View viewImgSpecialBack;
  private View viewImgSpecialShare;
  private View viewImgShare;

  /**
   * Uses the window's decor view as the root, so it must run after the activity has set its
   * content view, or the required lookups throw.
   */
  @UiThread
  public NewsSpecialActivity_ViewBinding(NewsSpecialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsSpecialActivity_ViewBinding(final NewsSpecialActivity target, View source) {
    this.target = target;

    View view;
    // The Java field names differ from the ids, for example lvSpecial for lv_special, so renaming
    // either side needs the matching change here; the quoted label names the field in the failure
    // message.
    target.lvSpecial = Utils.findRequiredViewAsType(source, R.id.lv_special, "field 'lvSpecial'", ListViewOfNews.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Each listener captures target and forwards to the one onClick, which must branch on the
    // view's id; the debouncing base class ignores a click that lands before it is re-enabled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
    target.imgSpecialBack = Utils.castView(view, R.id.img_special_back, "field 'imgSpecialBack'", ImageView.class);
    viewImgSpecialBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_special_share, "field 'imgSpecialShare' and method 'onClick'");
    target.imgSpecialShare = Utils.castView(view, R.id.img_special_share, "field 'imgSpecialShare'", ImageView.class);
    viewImgSpecialShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_search is bound as a field only, with no listener, so its taps are not routed to onClick
    // by this class.
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
    target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tabLayout, "field 'topTabLayout'", XTabLayout.class);
    target.top_tabLayoutParent = Utils.findRequiredViewAsType(source, R.id.top_tabLayoutParent, "field 'top_tabLayoutParent'", LinearLayout.class);
    target.specialTitile = Utils.findRequiredViewAsType(source, R.id.special_titile, "field 'specialTitile'", TextView.class);
    // The progressbar id is stored in contentInitProgressbar as an AVLoadingIndicatorView; a view
    // of any other type under that id fails the cast at bind time.
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be cleared first while the activity's fields are
    // still reached through the local.
    NewsSpecialActivity target = this.target;
    // A second unbind finds target null and throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views, so any later use fails
    // fast instead of touching a stale view.
    target.lvSpecial = null;
    target.imgBack = null;
    target.imgSpecialBack = null;
    target.imgSpecialShare = null;
    target.img_search = null;
    target.imgShare = null;
    target.toolbarLayout = null;
    target.topTabLayout = null;
    target.top_tabLayoutParent = null;
    target.specialTitile = null;
    target.contentInitProgressbar = null;

    // Removing the listeners breaks the view-to-activity reference each anonymous listener holds;
    // these four fields are always set here, because a constructor that failed would have thrown
    // before any unbind.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgSpecialBack.setOnClickListener(null);
    viewImgSpecialBack = null;
    viewImgSpecialShare.setOnClickListener(null);
    viewImgSpecialShare = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
  }
}
