/*
 * Wires a HomeActivityNew to the views inside an inflated layout and later unwires it. The
 * constructor looks up each required view by resource id under the given root, casts it to the
 * field's type and stores it in the activity's field. Eight of those views also get a debouncing
 * click listener, and every one of those listeners forwards to the same target.onClick. After
 * construction, unbind may be called once: it drops the target reference, nulls every field the
 * constructor set, and detaches the eight listeners through the private view fields kept for that
 * purpose. A second call throws.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.burning.foethedog.Rota3DSwithView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.view.CustomGridView;
import com.galvovex.qujing.view.DragGridView;
import com.galvovex.qujing.widget.CustomRoundView;
import com.galvovex.qujing.widget.LinearGradientView;
import com.galvovex.qujing.widget.ScrollWebViewX5;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Implements Unbinder, so whatever holds this object can release every binding through the single
 * unbind call without knowing the field list.
 */
public class HomeActivityNew_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as the marker that bindings
   * were already cleared, which is what makes a second unbind fail.
   */
  private HomeActivityNew target;

  /**
   * This and the following private View fields exist only so unbind can remove the click
   * listeners. Each holds the same View object as the matching activity field, except
   * rightJifenBtnLayoutView, which has no activity field at all.
   */
  private View layoutErrorView;

  private View imgWxHomeMsgView;

  private View imgScoreRankView;

  private View aloneTitleView;

  private View aloneIconView;

  private View aloneLeftMenuView;

  private View aloneRightShareView;

  private View rightJifenBtnLayoutView;

  /**
   * source is the root searched for every id. All lookups are required: if an id is absent, Utils
   * throws IllegalStateException, and its message includes the quoted description. The constructor
   * then stops partway, leaving earlier fields set and later ones unset.
   */
  public HomeActivityNew_ViewBinding(final HomeActivityNew target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a typed field and a listener. It is
    // reassigned at each such block, so the value only matters until the matching private field is
    // set.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. The quoted "field '...'"
    // string is used only in the error message when the view is missing or has the wrong type.
    target.swipeRefreshWebview = Utils.findRequiredViewAsType(source, R.id.swiperefresh_webview, "field 'swipeRefreshWebview'", SwipeRefreshLayout.class);
    target.shequTitle = Utils.findRequiredViewAsType(source, R.id.shequ_title, "field 'shequTitle'", TextView.class);
    target.shequ = Utils.findRequiredViewAsType(source, R.id.shequ, "field 'shequ'", RelativeLayout.class);
    target.shequWebLayout = Utils.findRequiredViewAsType(source, R.id.shequWebLayout, "field 'shequWebLayout'", LinearLayout.class);
    target.home_webview = Utils.findRequiredViewAsType(source, R.id.home_webview, "field 'home_webview'", ScrollWebViewX5.class);
    target.rota3DSwithView = Utils.findRequiredViewAsType(source, R.id.roat_main, "field 'rota3DSwithView'", Rota3DSwithView.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.img_left_close = Utils.findRequiredViewAsType(source, R.id.img_left_close, "field 'img_left_close'", ImageView.class);
    // Uses plain findRequiredView with no cast because this field is declared as View. The same
    // applies to tabslide_bg, status_bar_view, bottom_splite_line and popViewSubScribe below.
    target.view_toolbar_bottom_line = Utils.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'view_toolbar_bottom_line'");
    target.btnSplashSkip = Utils.findRequiredViewAsType(source, R.id.btnSplashSkip, "field 'btnSplashSkip'", TextView.class);
    target.huashuSplashView = Utils.findRequiredViewAsType(source, R.id.huashu_splash_view, "field 'huashuSplashView'", FrameLayout.class);
    target.huashuSplashImgaeView = Utils.findRequiredViewAsType(source, R.id.huashu_splash_imageview, "field 'huashuSplashImgaeView'", ImageView.class);
    target.top_big_img_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_big_img_parent_layout, "field 'top_big_img_parent_layout'", FrameLayout.class);
    target.top_big_img = Utils.findRequiredViewAsType(source, R.id.top_big_img, "field 'top_big_img'", CustomRoundView.class);
    target.top_big_img_style3 = Utils.findRequiredViewAsType(source, R.id.top_big_img_style3, "field 'top_big_img_style3'", ImageView.class);
    target.top_big_img_style2 = Utils.findRequiredViewAsType(source, R.id.top_big_img_style2, "field 'top_big_img_style2'", LinearGradientView.class);
    target.top_big_img_shadow_bg = Utils.findRequiredViewAsType(source, R.id.top_big_img_shadow_bg, "field 'top_big_img_shadow_bg'", ImageView.class);
    target.top_big_img_style_bg = Utils.findRequiredViewAsType(source, R.id.top_big_img_style_bg, "field 'top_big_img_style_bg'", ImageView.class);
    target.layout_toolbar_container = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_container, "field 'layout_toolbar_container'", LinearLayout.class);
    target.flNewsNiceTabContaner = Utils.findRequiredViewAsType(source, R.id.fl_news_nice_tab_contaner, "field 'flNewsNiceTabContaner'", FrameLayout.class);
    target.columns_parent_layout = Utils.findRequiredViewAsType(source, R.id.columns_parent_layout, "field 'columns_parent_layout'", FrameLayout.class);
    target.columns_layout1 = Utils.findRequiredViewAsType(source, R.id.columns_layout1, "field 'columns_layout1'", RelativeLayout.class);
    target.columns_layout = Utils.findRequiredViewAsType(source, R.id.columns_layout, "field 'columns_layout'", RelativeLayout.class);
    target.tabslide_bg = Utils.findRequiredView(source, R.id.tabslide_bg, "field 'tabslide_bg'");
    target.column_title = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'column_title'", TextView.class);
    target.right_custom_img = Utils.findRequiredViewAsType(source, R.id.right_custom_img, "field 'right_custom_img'", ImageView.class);
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    target.bottom_splite_line = Utils.findRequiredView(source, R.id.bottom_splite_line, "field 'bottom_splite_line'");
    target.rl_home_bottom_navigation_bottom = Utils.findRequiredViewAsType(source, R.id.rl_home_bottom_navigation_bottom, "field 'rl_home_bottom_navigation_bottom'", RelativeLayout.class);
    // Id and field name differ here: R.id.loadingView is stored in contentInitProgressbar. The
    // description names the field, so an error message points to the field rather than the id.
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'layoutContainer'", FrameLayout.class);
    // Two-step pattern for views that also get a listener. The view is fetched untyped first
    // because the same object is needed both as the typed field and as the listener host. The
    // description names the field and onClick, so a failure message says both needed it.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    // castView checks the type against LinearLayout. A mismatch surfaces as IllegalStateException
    // naming the field, rather than a bare ClassCastException.
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    // Kept so unbind can clear this view's listener even after the activity field has been set to
    // null.
    layoutErrorView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debouncing listener is still pending in the same main-thread cycle. So a rapid double tap,
    // even across two of these views, reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures target, so the view holds a reference to the activity until unbind
        // removes it. All eight listeners call this same method, which therefore has to tell
        // sources apart by v, for example by its id.
        target.onClick(v);
      }
    });
    target.left_navagation_menu_layout2 = Utils.findRequiredViewAsType(source, R.id.left_navagation_menu_layout2, "field 'left_navagation_menu_layout2'", RelativeLayout.class);
    target.left_navagation_menu2 = Utils.findRequiredViewAsType(source, R.id.left_navagation_menu2, "field 'left_navagation_menu2'", ImageView.class);
    target.left_navagation_menu_red_dot2 = Utils.findRequiredViewAsType(source, R.id.left_navagation_menu_red_dot2, "field 'left_navagation_menu_red_dot2'", ImageView.class);
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
    // Same find, cast, store and listen sequence as layout_error, here with ImageView as the
    // required type.
    view = Utils.findRequiredView(source, R.id.img_wx_home_msg, "field 'imgWxHomeMsg' and method 'onClick'");
    target.imgWxHomeMsg = Utils.castView(view, R.id.img_wx_home_msg, "field 'imgWxHomeMsg'", ImageView.class);
    imgWxHomeMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.baoliaoNotification = Utils.findRequiredViewAsType(source, R.id.baoliao_notification, "field 'baoliaoNotification'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // The id and the activity field are both img_score_rank, while the private holder uses the
    // camel-case name imgScoreRankView.
    view = Utils.findRequiredView(source, R.id.img_score_rank, "field 'img_score_rank' and method 'onClick'");
    target.img_score_rank = Utils.castView(view, R.id.img_score_rank, "field 'img_score_rank'", ImageView.class);
    imgScoreRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.aloneTopBar = Utils.findRequiredViewAsType(source, R.id.aloneTopBar, "field 'aloneTopBar'", RelativeLayout.class);
    // Both aloneTitle and aloneIcon below are wired to onClick. A tap on either therefore arrives
    // at the same handler with a different v.
    view = Utils.findRequiredView(source, R.id.aloneTitle, "field 'aloneTitle' and method 'onClick'");
    target.aloneTitle = Utils.castView(view, R.id.aloneTitle, "field 'aloneTitle'", TextView.class);
    aloneTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aloneIcon, "field 'aloneIcon' and method 'onClick'");
    target.aloneIcon = Utils.castView(view, R.id.aloneIcon, "field 'aloneIcon'", ImageView.class);
    aloneIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // alone_menu_layout is bound as a field only, with no listener. The clickable element inside
    // it is alone_left_menu.
    target.alone_menu_layout = Utils.findRequiredViewAsType(source, R.id.alone_menu_layout, "field 'alone_menu_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.alone_left_menu, "field 'alone_left_menu' and method 'onClick'");
    target.alone_left_menu = Utils.castView(view, R.id.alone_left_menu, "field 'alone_left_menu'", ImageView.class);
    aloneLeftMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.alone_menu_red_dot = Utils.findRequiredViewAsType(source, R.id.alone_menu_red_dot, "field 'alone_menu_red_dot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.aloneRightShare, "field 'aloneRightShare' and method 'onClick'");
    target.aloneRightShare = Utils.castView(view, R.id.aloneRightShare, "field 'aloneRightShare'", ImageView.class);
    aloneRightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // R.id.ll_home_bottom_navigation_bottom is a different id from
    // R.id.rl_home_bottom_navigation_bottom bound earlier. The two are stored in separate fields
    // with different types, LinearLayout and RelativeLayout.
    target.llHomeBottomNavigationBottom = Utils.findRequiredViewAsType(source, R.id.ll_home_bottom_navigation_bottom, "field 'llHomeBottomNavigationBottom'", LinearLayout.class);
    // Stored as a plain View under a field name unrelated to its id, ll_column_custmer.
    target.popViewSubScribe = Utils.findRequiredView(source, R.id.ll_column_custmer, "field 'popViewSubScribe'");
    // The upper grid is a DragGridView, while the lower grid and the numbered and follow grids
    // that follow are all CustomGridView. Changing the layout type of this id alone would make the
    // cast fail.
    target.customGridviewAbove = Utils.findRequiredViewAsType(source, R.id.custom_gridview_above, "field 'customGridviewAbove'", DragGridView.class);
    target.customGridviewUnder = Utils.findRequiredViewAsType(source, R.id.custom_gridview_under, "field 'customGridviewUnder'", CustomGridView.class);
    target.tvColumnComplete = Utils.findRequiredViewAsType(source, R.id.tv_column_complete, "field 'tvColumnComplete'", TextView.class);
    target.my_category_tip_text = Utils.findRequiredViewAsType(source, R.id.my_category_tip_text, "field 'my_category_tip_text'", TextView.class);
    target.my_category_text = Utils.findRequiredViewAsType(source, R.id.my_category_text, "field 'my_category_text'", TextView.class);
    target.more_category_text = Utils.findRequiredViewAsType(source, R.id.more_category_text, "field 'more_category_text'", TextView.class);
    target.more_category_tip_text = Utils.findRequiredViewAsType(source, R.id.more_category_tip_text, "field 'more_category_tip_text'", TextView.class);
    target.column_back_layout = Utils.findRequiredViewAsType(source, R.id.column_back_layout, "field 'column_back_layout'", RelativeLayout.class);
    target.column_left_back = Utils.findRequiredViewAsType(source, R.id.column_left_back, "field 'column_left_back'", ImageView.class);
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
    // The no-data text views are numbered moreNodata through moreNodata3, matching the three
    // numbered custom groups plus one unnumbered view.
    target.moreNodata = Utils.findRequiredViewAsType(source, R.id.moreNodata, "field 'moreNodata'", TextView.class);
    target.moreNodata1 = Utils.findRequiredViewAsType(source, R.id.moreNodata1, "field 'moreNodata1'", TextView.class);
    target.moreNodata2 = Utils.findRequiredViewAsType(source, R.id.moreNodata2, "field 'moreNodata2'", TextView.class);
    target.moreNodata3 = Utils.findRequiredViewAsType(source, R.id.moreNodata3, "field 'moreNodata3'", TextView.class);
    target.custom_follow_column_layout = Utils.findRequiredViewAsType(source, R.id.custom_follow_column_layout, "field 'custom_follow_column_layout'", LinearLayout.class);
    target.custom_follow_column_tv = Utils.findRequiredViewAsType(source, R.id.custom_follow_column_tv, "field 'custom_follow_column_tv'", TextView.class);
    target.custom_follow_gridview = Utils.findRequiredViewAsType(source, R.id.custom_follow_gridview, "field 'custom_follow_gridview'", CustomGridView.class);
    target.custom_follow_column_edit = Utils.findRequiredViewAsType(source, R.id.custom_follow_column_edit, "field 'custom_follow_column_edit'", TextView.class);
    target.column_left_custom_btn = Utils.findRequiredViewAsType(source, R.id.column_left_custom_btn, "field 'column_left_custom_btn'", ImageView.class);
    // Listener only, with no activity field. The description mentions only onClick, and this
    // private field is the only reference the binding keeps to the view.
    view = Utils.findRequiredView(source, R.id.right_jifen_btn_layout, "method 'onClick'");
    rightJifenBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once per binding. Calling it again throws because target is already
   * null.
   */
  @Override
  public void unbind() {
    // Reads target into a local so the instance field can be cleared before the activity's fields
    // are nulled through the local copy.
    HomeActivityNew target = this.target;
    // Guards against double unbind. Without it, the second call would fail later with a
    // NullPointerException instead of this clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, another unbind call is rejected rather than
    // repeating the work.
    this.target = null;

    // Nulls every field the constructor assigned, so the activity holds no references to these
    // views afterward. Code in the activity that reads any of these fields after unbind gets null.
    target.swipeRefreshWebview = null;
    target.shequTitle = null;
    target.shequ = null;
    target.shequWebLayout = null;
    target.home_webview = null;
    target.rota3DSwithView = null;
    target.back_btn = null;
    target.img_left_close = null;
    target.view_toolbar_bottom_line = null;
    target.btnSplashSkip = null;
    target.huashuSplashView = null;
    target.huashuSplashImgaeView = null;
    target.top_big_img_parent_layout = null;
    target.top_big_img = null;
    target.top_big_img_style3 = null;
    target.top_big_img_style2 = null;
    target.top_big_img_shadow_bg = null;
    target.top_big_img_style_bg = null;
    target.layout_toolbar_container = null;
    target.flNewsNiceTabContaner = null;
    target.columns_parent_layout = null;
    target.columns_layout1 = null;
    target.columns_layout = null;
    target.tabslide_bg = null;
    target.column_title = null;
    target.right_custom_img = null;
    target.status_bar_view = null;
    target.bottom_splite_line = null;
    target.rl_home_bottom_navigation_bottom = null;
    target.contentInitProgressbar = null;
    target.layoutContainer = null;
    target.layoutError = null;
    target.left_navagation_menu_layout2 = null;
    target.left_navagation_menu2 = null;
    target.left_navagation_menu_red_dot2 = null;
    target.imgFloatingHomeMsg = null;
    target.imgWxHomeMsg = null;
    target.baoliaoNotification = null;
    target.textView = null;
    target.textTitle = null;
    target.img_score_rank = null;
    target.aloneTopBar = null;
    target.aloneTitle = null;
    target.aloneIcon = null;
    target.alone_menu_layout = null;
    target.alone_left_menu = null;
    target.alone_menu_red_dot = null;
    target.aloneRightShare = null;
    target.llHomeBottomNavigationBottom = null;
    target.popViewSubScribe = null;
    target.customGridviewAbove = null;
    target.customGridviewUnder = null;
    target.tvColumnComplete = null;
    target.my_category_tip_text = null;
    target.my_category_text = null;
    target.more_category_text = null;
    target.more_category_tip_text = null;
    target.column_back_layout = null;
    target.column_left_back = null;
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
    target.custom_follow_column_layout = null;
    target.custom_follow_column_tv = null;
    target.custom_follow_gridview = null;
    target.custom_follow_column_edit = null;
    target.column_left_custom_btn = null;

    // Listeners are detached through the private holders, because the activity fields were already
    // nulled above. Setting null drops the anonymous listener, and with it the view's captured
    // reference to the activity.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    imgWxHomeMsgView.setOnClickListener(null);
    imgWxHomeMsgView = null;
    imgScoreRankView.setOnClickListener(null);
    imgScoreRankView = null;
    aloneTitleView.setOnClickListener(null);
    aloneTitleView = null;
    aloneIconView.setOnClickListener(null);
    aloneIconView = null;
    aloneLeftMenuView.setOnClickListener(null);
    aloneLeftMenuView = null;
    aloneRightShareView.setOnClickListener(null);
    aloneRightShareView = null;
    // The only place this view's listener can be removed, since no activity field points to it.
    // Without this line the view would keep calling target.onClick after unbind.
    rightJifenBtnLayoutView.setOnClickListener(null);
    rightJifenBtnLayoutView = null;
  }
}
