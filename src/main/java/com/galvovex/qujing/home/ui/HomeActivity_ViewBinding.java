/*
 * Looks up every view the home screen needs inside a given root view, stores each into a field of
 * a HomeActivity, and wires four clickable views to that activity's single onClick handler through
 * debouncing listeners. The constructor does all lookups at once, so a missing id or a view of the
 * wrong class fails the whole binding with an exception rather than leaving a field null. unbind
 * is the inverse: it nulls the same 54 fields, detaches the four listeners and drops the activity
 * reference, and it can run only once per instance.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burning.foethedog.Rota3DSwithView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.view.CustomGridView;
import com.galvovex.qujing.view.DragGridView;
import com.galvovex.qujing.widget.ScrollWebViewX5;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; it stays non-null from construction until unbind, which uses
   * null here as its "already unbound" marker.
   */
  private HomeActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the three view fields
   * below serve the same purpose for their own views.
   */
  private View layoutErrorView;

  private View imgWxHomeMsgView;

  /**
   * img_score_rank has no field in the activity, so this reference is the only handle unbind has
   * for detaching its listener.
   */
  private View imgScoreRankView;

  private View imgbtnWebviewBackView;

  /**
   * source must already hold the inflated layout, because each lookup searches it by id and throws
   * IllegalStateException, quoting the description string, if the id is absent or, for the typed
   * lookups, the view is not of the requested class.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each of the four views that also receive a listener.
    View view;
    target.swipeRefreshWebview = Utils.findRequiredViewAsType(source, R.id.swiperefresh_webview, "field 'swipeRefreshWebview'", SwipeRefreshLayout.class);
    target.shequTitle = Utils.findRequiredViewAsType(source, R.id.shequ_title, "field 'shequTitle'", TextView.class);
    target.shequ = Utils.findRequiredViewAsType(source, R.id.shequ, "field 'shequ'", RelativeLayout.class);
    target.shequWebLayout = Utils.findRequiredViewAsType(source, R.id.shequWebLayout, "field 'shequWebLayout'", LinearLayout.class);
    target.home_webview = Utils.findRequiredViewAsType(source, R.id.home_webview, "field 'home_webview'", ScrollWebViewX5.class);
    target.rota3DSwithView = Utils.findRequiredViewAsType(source, R.id.roat_main, "field 'rota3DSwithView'", Rota3DSwithView.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.img_left_close = Utils.findRequiredViewAsType(source, R.id.img_left_close, "field 'img_left_close'", ImageView.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.home_layout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'home_layout'", RelativeLayout.class);
    target.rl_home_bottom_navigation_bottom = Utils.findRequiredViewAsType(source, R.id.rl_home_bottom_navigation_bottom, "field 'rl_home_bottom_navigation_bottom'", RelativeLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.llHomeBottomNavigationBottom = Utils.findRequiredViewAsType(source, R.id.ll_home_bottom_navigation_bottom, "field 'llHomeBottomNavigationBottom'", LinearLayout.class);
    target.btnSplashSkip = Utils.findRequiredViewAsType(source, R.id.btnSplashSkip, "field 'btnSplashSkip'", TextView.class);
    target.huashuSplashView = Utils.findRequiredViewAsType(source, R.id.huashu_splash_view, "field 'huashuSplashView'", FrameLayout.class);
    target.huashuSplashImgaeView = Utils.findRequiredViewAsType(source, R.id.huashu_splash_imageview, "field 'huashuSplashImgaeView'", ImageView.class);
    // The description names both the field and the method, so a failure message lists everything
    // that depends on this view.
    view = Utils.findRequiredView(source, R.id.layoutError, "field 'layoutError' and method 'onClick'");
    // The lookup is split into findRequiredView and castView so the untyped View stays available
    // for the listener while the field receives the LinearLayout.
    target.layoutError = Utils.castView(view, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // DebouncingOnClickListener ignores clicks that arrive again before the main thread's next
    // loop pass, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is captured as final, so this listener holds the activity until unbind clears it
        // from the view; all four listeners call the same onClick, which must tell the sources
        // apart by the View it receives.
        target.onClick(clickedView);
      }
    });
    target.layout_toolbar_container = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_container, "field 'layout_toolbar_container'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'layoutContainer'", FrameLayout.class);
    // Untyped lookups: these three fields are plain View, so no class check is made beyond the id
    // being present.
    target.popViewSubScribe = Utils.findRequiredView(source, R.id.ll_column_custmer, "field 'popViewSubScribe'");
    target.vCateGory = Utils.findRequiredView(source, R.id.my_category_v, "field 'vCateGory'");
    target.vCateGoryMore = Utils.findRequiredView(source, R.id.more_category_v, "field 'vCateGoryMore'");
    target.tvColumnComplete = Utils.findRequiredViewAsType(source, R.id.tv_column_complete, "field 'tvColumnComplete'", TextView.class);
    target.my_category_tip_text = Utils.findRequiredViewAsType(source, R.id.my_category_tip_text, "field 'my_category_tip_text'", TextView.class);
    target.my_category_text = Utils.findRequiredViewAsType(source, R.id.my_category_text, "field 'my_category_text'", TextView.class);
    target.more_category_text = Utils.findRequiredViewAsType(source, R.id.more_category_text, "field 'more_category_text'", TextView.class);
    target.more_category_tip_text = Utils.findRequiredViewAsType(source, R.id.more_category_tip_text, "field 'more_category_tip_text'", TextView.class);
    target.customGridviewAbove = Utils.findRequiredViewAsType(source, R.id.custom_gridview_above, "field 'customGridviewAbove'", DragGridView.class);
    target.customGridviewUnder = Utils.findRequiredViewAsType(source, R.id.custom_gridview_under, "field 'customGridviewUnder'", CustomGridView.class);
    target.custom_layout1 = Utils.findRequiredViewAsType(source, R.id.custom_layout1, "field 'custom_layout1'", LinearLayout.class);
    target.custom_channel_text1 = Utils.findRequiredViewAsType(source, R.id.custom_channel_text1, "field 'custom_channel_text1'", TextView.class);
    target.custom_tip_text1 = Utils.findRequiredViewAsType(source, R.id.custom_tip_text1, "field 'custom_tip_text1'", TextView.class);
    target.custom_gridview1 = Utils.findRequiredViewAsType(source, R.id.custom_gridview1, "field 'custom_gridview1'", CustomGridView.class);
    target.custom_layout2 = Utils.findRequiredViewAsType(source, R.id.custom_layout2, "field 'custom_layout2'", LinearLayout.class);
    target.custom_channel_text2 = Utils.findRequiredViewAsType(source, R.id.custom_channel_text2, "field 'custom_channel_text2'", TextView.class);
    target.custom_tip_text2 = Utils.findRequiredViewAsType(source, R.id.custom_tip_text2, "field 'custom_tip_text2'", TextView.class);
    target.custom_gridview2 = Utils.findRequiredViewAsType(source, R.id.custom_gridview2, "field 'custom_gridview2'", CustomGridView.class);
    target.custom_layout3 = Utils.findRequiredViewAsType(source, R.id.custom_layout3, "field 'custom_layout3'", LinearLayout.class);
    target.custom_channel_text3 = Utils.findRequiredViewAsType(source, R.id.custom_channel_text3, "field 'custom_channel_text3'", TextView.class);
    target.custom_tip_text3 = Utils.findRequiredViewAsType(source, R.id.custom_tip_text3, "field 'custom_tip_text3'", TextView.class);
    target.custom_gridview3 = Utils.findRequiredViewAsType(source, R.id.custom_gridview3, "field 'custom_gridview3'", CustomGridView.class);
    target.moreNodata = Utils.findRequiredViewAsType(source, R.id.moreNodata, "field 'moreNodata'", TextView.class);
    target.moreNodata1 = Utils.findRequiredViewAsType(source, R.id.moreNodata1, "field 'moreNodata1'", TextView.class);
    target.moreNodata2 = Utils.findRequiredViewAsType(source, R.id.moreNodata2, "field 'moreNodata2'", TextView.class);
    target.moreNodata3 = Utils.findRequiredViewAsType(source, R.id.moreNodata3, "field 'moreNodata3'", TextView.class);
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
    // Same pattern as layoutError: an ImageView field plus a listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.img_wx_home_msg, "field 'imgWxHomeMsg' and method 'onClick'");
    target.imgWxHomeMsg = Utils.castView(view, R.id.img_wx_home_msg, "field 'imgWxHomeMsg'", ImageView.class);
    imgWxHomeMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Toolbar here is the AndroidX appcompat class, so the layout must use that widget or a
    // subclass for the class check to pass.
    target.homeToolbar = Utils.findRequiredViewAsType(source, R.id.home_top_tb, "field 'homeToolbar'", Toolbar.class);
    target.bottom_splite_line = Utils.findRequiredView(source, R.id.bottom_splite_line, "field 'bottom_splite_line'");
    target.toolbar_top_v2 = Utils.findRequiredView(source, R.id.toolbar_top_v2, "field 'toolbar_top_v2'");
    target.toolbar_top_v0 = Utils.findRequiredView(source, R.id.toolbar_top_v0, "field 'toolbar_top_v0'");
    target.baoliaoNotification = Utils.findRequiredViewAsType(source, R.id.baoliao_notification, "field 'baoliaoNotification'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // Bound only for its click; the activity keeps no field for this view, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.img_score_rank, "method 'onClick'");
    imgScoreRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same as img_score_rank: listener only, with the view retained in imgbtnWebviewBackView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "method 'onClick'");
    imgbtnWebviewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Must follow a constructor that completed, because the four listener fields are dereferenced
   * below without null checks.
   */
  @Override
  public void unbind() {
    // Reads the reference into a local before clearing the field, so the nulling below still
    // reaches the activity while any later unbind call sees null and throws.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the layout be garbage collected even if the activity object
    // outlives its view hierarchy.
    target.swipeRefreshWebview = null;
    target.shequTitle = null;
    target.shequ = null;
    target.shequWebLayout = null;
    target.home_webview = null;
    target.rota3DSwithView = null;
    target.back_btn = null;
    target.img_left_close = null;
    target.drawer_layout = null;
    target.home_layout = null;
    target.rl_home_bottom_navigation_bottom = null;
    target.contentInitProgressbar = null;
    target.llHomeBottomNavigationBottom = null;
    target.btnSplashSkip = null;
    target.huashuSplashView = null;
    target.huashuSplashImgaeView = null;
    target.layoutError = null;
    target.layout_toolbar_container = null;
    target.layoutContainer = null;
    target.popViewSubScribe = null;
    target.vCateGory = null;
    target.vCateGoryMore = null;
    target.tvColumnComplete = null;
    target.my_category_tip_text = null;
    target.my_category_text = null;
    target.more_category_text = null;
    target.more_category_tip_text = null;
    target.customGridviewAbove = null;
    target.customGridviewUnder = null;
    target.custom_layout1 = null;
    target.custom_channel_text1 = null;
    target.custom_tip_text1 = null;
    target.custom_gridview1 = null;
    target.custom_layout2 = null;
    target.custom_channel_text2 = null;
    target.custom_tip_text2 = null;
    target.custom_gridview2 = null;
    target.custom_layout3 = null;
    target.custom_channel_text3 = null;
    target.custom_tip_text3 = null;
    target.custom_gridview3 = null;
    target.moreNodata = null;
    target.moreNodata1 = null;
    target.moreNodata2 = null;
    target.moreNodata3 = null;
    target.imgFloatingHomeMsg = null;
    target.imgWxHomeMsg = null;
    target.homeToolbar = null;
    target.bottom_splite_line = null;
    target.toolbar_top_v2 = null;
    target.toolbar_top_v0 = null;
    target.baoliaoNotification = null;
    target.textView = null;
    target.textTitle = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener; these fields are assigned unconditionally in the constructor, so they
    // are non-null here once construction has completed.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    imgWxHomeMsgView.setOnClickListener(null);
    imgWxHomeMsgView = null;
    imgScoreRankView.setOnClickListener(null);
    imgScoreRankView = null;
    imgbtnWebviewBackView.setOnClickListener(null);
    imgbtnWebviewBackView = null;
  }
}
