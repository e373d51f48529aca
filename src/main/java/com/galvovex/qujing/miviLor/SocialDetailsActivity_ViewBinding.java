/*
 * Looks up the view fields of a SocialDetailsActivity under one root view, casts each to its
 * declared type and stores it on the activity. Ten of those views also get a debounced click
 * listener that forwards to the activity's single onClick handler. All lookups run once, in order,
 * in the constructor; a missing id or a view of the wrong type makes ButterKnife's Utils throw,
 * leaving only the earlier fields set. unbind reverses the work: it nulls the activity's view
 * fields, detaches the listeners and drops its own references, and may be called only once per
 * binding.
 */
package com.galvovex.qujing.miviLor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;

/**
 * Binds SocialDetailsActivity's views from social_details_activity_layout and routes the clicks of its
 * @OnClick ids to onClick; the ButterKnife 10 form of its view binder.
 */
public class SocialDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and a null here is how a
   * second unbind call is detected.
   */
  private SocialDetailsActivity target;

  /**
   * Uncast reference to each view wired to onClick, one per listener, kept apart from the typed
   * activity field so unbind can still reach the view and detach its listener after the activity's
   * fields have been nulled.
   */
  private View viewNewLayout;
  private View viewHotLayout;
  private View viewLeftBack1;
  private View viewRightShare1;
  private View viewRightShare2;
  private View viewLeftBack2;
  private View viewCreateSocial;
  private View viewShareSocial;
  private View viewPublishSocial;
  private View viewLayoutError;

  @UiThread
  public SocialDetailsActivity_ViewBinding(SocialDetailsActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity has set
    // its content view; before that the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view that contains these ids, so the lookups can be scoped to a view other than
   * the window's decor view.
   */
  @UiThread
  public SocialDetailsActivity_ViewBinding(final SocialDetailsActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view between its lookup, its cast and its listener setup.
    View view;
    // findRequiredViewAsType finds the id under source and casts it in one step; the quoted text
    // only labels the field in the exception raised when the id is absent or holds another view
    // type.
    target.sub_detail_tb_new = Utils.findRequiredViewAsType(source, R.id.sub_detail_tb_new, "field 'sub_detail_tb_new'", Toolbar.class);
    target.sub_detail_ctl_tab_new = Utils.findRequiredViewAsType(source, R.id.sub_detail_ctl_tab_new, "field 'sub_detail_ctl_tab_new'", CollapsingToolbarLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.social_header_img = Utils.findRequiredViewAsType(source, R.id.social_header_img, "field 'social_header_img'", ImageView.class);
    target.social_main_flag = Utils.findRequiredViewAsType(source, R.id.social_main_flag, "field 'social_main_flag'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.follow_state_tv = Utils.findRequiredViewAsType(source, R.id.follow_state_tv, "field 'follow_state_tv'", TextView.class);
    target.follow_layout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'follow_layout'", RelativeLayout.class);
    // layout1 is bound as a plain View, so no cast is done and a view of any type under this id is
    // accepted.
    target.layout1 = Utils.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.expand_img = Utils.findRequiredViewAsType(source, R.id.expand_img, "field 'expand_img'", ImageView.class);
    target.expand_parent_layout = Utils.findRequiredViewAsType(source, R.id.expand_parent_layout, "field 'expand_parent_layout'", RelativeLayout.class);
    target.blank_view = Utils.findRequiredView(source, R.id.blank_view, "field 'blank_view'");
    target.des_tv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'des_tv'", TextView.class);
    target.notice_tv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'notice_tv'", TextView.class);
    target.notice_layout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'notice_layout'", LinearLayout.class);
    target.new_tv = Utils.findRequiredViewAsType(source, R.id.new_tv, "field 'new_tv'", TextView.class);
    // Clickable views take two steps: find the raw View, whose failure message names both the
    // field and onClick, then cast it for the field, so the uncast reference can be kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.new_layout, "field 'new_layout' and method 'onClick'");
    target.new_layout = Utils.castView(view, R.id.new_layout, "field 'new_layout'", LinearLayout.class);
    viewNewLayout = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes it; DebouncingOnClickListener drops a click that arrives before the main
    // thread re-enables it after the previous one, so a quick double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onClick with the tapped view, so onClick has to tell
        // them apart by the view's id.
        target.onClick(p0);
      }
    });
    target.new_line = Utils.findRequiredView(source, R.id.new_line, "field 'new_line'");
    target.hot_tv = Utils.findRequiredViewAsType(source, R.id.hot_tv, "field 'hot_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hot_layout, "field 'hot_layout' and method 'onClick'");
    target.hot_layout = Utils.castView(view, R.id.hot_layout, "field 'hot_layout'", LinearLayout.class);
    viewHotLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hot_line = Utils.findRequiredView(source, R.id.hot_line, "field 'hot_line'");
    target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
    // left_back1 and left_back2 each get a listener, while left_back further down is bound as a
    // field only, so taps on left_back are not routed to onClick by this class.
    view = Utils.findRequiredView(source, R.id.left_back1, "field 'left_back1' and method 'onClick'");
    target.left_back1 = Utils.castView(view, R.id.left_back1, "field 'left_back1'", ImageView.class);
    viewLeftBack1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share buttons come as a pair, right_share_1 and right_share_2, each with its own stored
    // view and listener; onClick receives whichever one was tapped.
    view = Utils.findRequiredView(source, R.id.right_share_1, "field 'right_share_1' and method 'onClick'");
    target.right_share_1 = Utils.castView(view, R.id.right_share_1, "field 'right_share_1'", ImageView.class);
    viewRightShare1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_share_2, "field 'right_share_2' and method 'onClick'");
    target.right_share_2 = Utils.castView(view, R.id.right_share_2, "field 'right_share_2'", ImageView.class);
    viewRightShare2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_back2, "field 'left_back2' and method 'onClick'");
    target.left_back2 = Utils.castView(view, R.id.left_back2, "field 'left_back2'", ImageView.class);
    viewLeftBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_social, "field 'create_social' and method 'onClick'");
    target.create_social = Utils.castView(view, R.id.create_social, "field 'create_social'", ImageView.class);
    viewCreateSocial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_social, "field 'share_social' and method 'onClick'");
    target.share_social = Utils.castView(view, R.id.share_social, "field 'share_social'", ImageView.class);
    viewShareSocial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.user_header_img = Utils.findRequiredViewAsType(source, R.id.user_header_img, "field 'user_header_img'", ImageView.class);
    // These parent layouts are typed as plain View, so any layout type under these ids is accepted
    // and the activity can use them only through View methods without a cast.
    target.user_parent_layout = Utils.findRequiredView(source, R.id.user_parent_layout, "field 'user_parent_layout'");
    target.style2_user_parent_layout = Utils.findRequiredView(source, R.id.style2_user_parent_layout, "field 'style2_user_parent_layout'");
    target.style2_user_round_layout = Utils.findRequiredView(source, R.id.style2_user_round_layout, "field 'style2_user_round_layout'");
    // Only click listeners are attached in this class; the refresh layout, the RecyclerView and
    // the banner are bound as fields with no listener, adapter or other setup here.
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
    target.main_slide_layout = Utils.findRequiredViewAsType(source, R.id.main_slide_layout, "field 'main_slide_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.publish_social, "field 'publish_social' and method 'onClick'");
    target.publish_social = Utils.castView(view, R.id.publish_social, "field 'publish_social'", ImageView.class);
    viewPublishSocial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.create_social_name = Utils.findRequiredViewAsType(source, R.id.create_social_name, "field 'create_social_name'", TextView.class);
    target.top_bg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'top_bg'", ImageView.class);
    target.sub_detail_abl_new = Utils.findRequiredViewAsType(source, R.id.sub_detail_abl_new, "field 'sub_detail_abl_new'", AppBarLayout.class);
    // The error layout is itself a click target, so a tap anywhere on it reaches onClick with its
    // id, the same as the header buttons.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onClick'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    viewLayoutError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.ip = Utils.findRequiredViewAsType(source, R.id.ip, "field 'ip'", TextView.class);
    target.guanfang_flag = Utils.findRequiredViewAsType(source, R.id.guanfang_flag, "field 'guanfang_flag'", ImageView.class);
    target.des_parent_layout = Utils.findRequiredView(source, R.id.des_parent_layout, "field 'des_parent_layout'");
    target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_splite = Utils.findRequiredViewAsType(source, R.id.user_splite, "field 'user_splite'", TextView.class);
    target.category_recyclerview = Utils.findRequiredViewAsType(source, R.id.category_recyclerview, "field 'category_recyclerview'", RecyclerView.class);
    // Banner comes from a third-party library; a view of another type under this id fails the cast
    // here at bind time rather than at first use.
    target.style2_banner = Utils.findRequiredViewAsType(source, R.id.style2_banner, "field 'style2_banner'", Banner.class);
    target.style2_banner_parent_layout = Utils.findRequiredView(source, R.id.style2_banner_parent_layout, "field 'style2_banner_parent_layout'");
    target.style2_icon = Utils.findRequiredViewAsType(source, R.id.style2_icon, "field 'style2_icon'", ImageView.class);
    target.style2_title = Utils.findRequiredViewAsType(source, R.id.style2_title, "field 'style2_title'", TextView.class);
    target.style2_follow_tv = Utils.findRequiredViewAsType(source, R.id.style2_follow_tv, "field 'style2_follow_tv'", TextView.class);
    target.style2_follow_layout = Utils.findRequiredViewAsType(source, R.id.style2_follow_layout, "field 'style2_follow_layout'", RelativeLayout.class);
    target.style2_all_hot_tv = Utils.findRequiredViewAsType(source, R.id.style2_all_hot_tv, "field 'style2_all_hot_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be nulled first while the activity's fields are
    // still cleared through the local.
    SocialDetailsActivity target = this.target;
    // A binding is single-use: after the first unbind target is null, so a second call throws here
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the binding no longer refers to the activity even if a later
    // step throws.
    this.target = null;

    // Nulling every view field releases the activity's references to its views, and any use of a
    // field after unbind fails with a NullPointerException instead of touching a stale view.
    target.sub_detail_tb_new = null;
    target.sub_detail_ctl_tab_new = null;
    target.coordinator = null;
    target.social_header_img = null;
    target.social_main_flag = null;
    target.title1 = null;
    target.follow_state_tv = null;
    target.follow_layout = null;
    target.layout1 = null;
    target.expand_img = null;
    target.expand_parent_layout = null;
    target.blank_view = null;
    target.des_tv = null;
    target.notice_tv = null;
    target.notice_layout = null;
    target.new_tv = null;
    target.new_layout = null;
    target.new_line = null;
    target.hot_tv = null;
    target.hot_layout = null;
    target.hot_line = null;
    target.frame_layout = null;
    target.left_back1 = null;
    target.right_share_1 = null;
    target.title2 = null;
    target.right_share_2 = null;
    target.left_back2 = null;
    target.create_social = null;
    target.share_social = null;
    target.user_header_img = null;
    target.user_parent_layout = null;
    target.style2_user_parent_layout = null;
    target.style2_user_round_layout = null;
    target.swiperefresh = null;
    target.restrict_error_tv = null;
    target.splite_line = null;
    target.main_slide_layout = null;
    target.publish_social = null;
    target.create_social_name = null;
    target.top_bg = null;
    target.sub_detail_abl_new = null;
    target.layout_error = null;
    target.layout_column_restrict_error = null;
    target.ip = null;
    target.guanfang_flag = null;
    target.des_parent_layout = null;
    target.left_back = null;
    target.user_name = null;
    target.user_splite = null;
    target.category_recyclerview = null;
    target.style2_banner = null;
    target.style2_banner_parent_layout = null;
    target.style2_icon = null;
    target.style2_title = null;
    target.style2_follow_tv = null;
    target.style2_follow_layout = null;
    target.style2_all_hot_tv = null;

    // Removing each listener breaks the view-to-activity reference the anonymous listener holds;
    // none of these ten fields can be null here, since the constructor either set all of them or
    // threw.
    viewNewLayout.setOnClickListener(null);
    viewNewLayout = null;
    viewHotLayout.setOnClickListener(null);
    viewHotLayout = null;
    viewLeftBack1.setOnClickListener(null);
    viewLeftBack1 = null;
    viewRightShare1.setOnClickListener(null);
    viewRightShare1 = null;
    viewRightShare2.setOnClickListener(null);
    viewRightShare2 = null;
    viewLeftBack2.setOnClickListener(null);
    viewLeftBack2 = null;
    viewCreateSocial.setOnClickListener(null);
    viewCreateSocial = null;
    viewShareSocial.setOnClickListener(null);
    viewShareSocial = null;
    viewPublishSocial.setOnClickListener(null);
    viewPublishSocial = null;
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
  }
}
