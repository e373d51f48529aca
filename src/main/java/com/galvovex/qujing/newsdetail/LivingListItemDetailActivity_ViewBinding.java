/*
 * Binds the live-detail screen's layout views into the fields of a LivingListItemDetailActivity
 * and routes taps on several of them to that activity's single onClick handler. The constructor
 * looks up each view by resource id inside the given source view and stores it in the matching
 * activity field. Where a view also takes clicks, it keeps its own reference to that view. unbind
 * later walks the same views in reverse role: it clears every activity field and detaches each
 * listener. The two must be called in that order, once each: construct once after the layout
 * exists, then unbind exactly once before the activity is dropped.
 */
package com.galvovex.qujing.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements the ButterKnife Unbinder contract, so whoever holds the returned instance is
 * responsible for calling unbind when the bound views should be released.
 */
public class LivingListItemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled as the first step of unbind; a null here is how a repeated
   * unbind call is detected.
   */
  private LivingListItemDetailActivity target;

  /**
   * Each View field below holds a view that got a click listener, kept separately from the
   * activity's typed field so unbind can still detach the listener after the activity fields are
   * cleared.
   */
  private View seeListItemDetailBtnLivingView;

  private View seeListItemDetailBtnDiscussingView;

  private View seeListItemIntroductionBtnLivingView;

  private View llLiveOrderView;

  private View seeListItemDetailTvPayView;

  private View seeListItemDetailLayUserView;

  private View seeListItemDetailBackView;

  private View seeListItemDetailCommentView;

  private View seeListItemDetailShareView;

  private View imgLiveDescShowView;

  private View layoutLiveRefreshView;

  private View llLiveZoomView;

  private View btnRefreshStartView;

  private View alivcTitleBackSmallView;

  private View alivcErrorBackSmallView;

  private View layoutErrorView;

  /**
   * Every lookup is required: ButterKnife's Utils throws IllegalStateException, quoting the
   * description string, when an id is absent from source or the view is not of the requested
   * class. Steps run top to bottom, so a failure partway leaves the earlier fields assigned and
   * listeners attached.
   */
  public LivingListItemDetailActivity_ViewBinding(LivingListItemDetailActivity target, View source) {
    this.target = target;
    // Fields are matched to views purely by resource id; the field name in the description string
    // is only used in the error message.
    target.bottomImgLayout = Utils.findRequiredViewAsType(source, R.id.bottom_img_layout, "field 'bottomImgLayout'", LinearLayout.class);
    target.liveBottomLL = Utils.findRequiredViewAsType(source, R.id.live_bottom_ll, "field 'liveBottomLL'", LinearLayout.class);
    target.zoomContext = Utils.findRequiredViewAsType(source, R.id.zoom_context, "field 'zoomContext'", TextView.class);
    target.liveStateText = Utils.findRequiredViewAsType(source, R.id.live_state_text, "field 'liveStateText'", TextView.class);
    target.rlLiveTopInfo = Utils.findRequiredViewAsType(source, R.id.rl_live_top_info, "field 'rlLiveTopInfo'", RelativeLayout.class);
    target.tvLiveTopInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_top_info_status, "field 'tvLiveTopInfoStatus'", TypefaceTextView.class);
    // Click-bound views are fetched untyped first, so one reference can both be cast into the
    // activity field and kept for unbinding.
    View view = Utils.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
    // castView checks the same view object against TextView; the field and the stored View below
    // refer to one instance.
    target.seeListItemDetailBtnLiving = Utils.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'", TextView.class);
    // Saved so unbind can reach this view even though it nulls the activity's field first.
    this.seeListItemDetailBtnLivingView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still being handled, so a rapid double tap runs onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            // Captures the constructor parameter, not this.target, so the listener keeps the
            // activity reachable until unbind removes it; the clicked view is passed on so the one
            // handler can tell sources apart.
            target.onClick(clicked);
          }
        });
    // Same pattern as above: required lookup, typed cast into the activity, raw reference kept,
    // debounced listener forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
    target.seeListItemDetailBtnDiscussing = Utils.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'", TextView.class);
    this.seeListItemDetailBtnDiscussingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.see_list_item_Introduction_btn_living, "field 'seeListItemIntroductionBtnLiving' and method 'onClick'");
    target.seeListItemIntroductionBtnLiving = Utils.castView(view, R.id.see_list_item_Introduction_btn_living, "field 'seeListItemIntroductionBtnLiving'", TextView.class);
    this.seeListItemIntroductionBtnLivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    // Display-only views below this point take no listener, so no separate reference is kept for
    // them and unbind only nulls the activity field.
    target.tvLiveTopAppName = Utils.findRequiredViewAsType(source, R.id.tv_live_top_app_name, "field 'tvLiveTopAppName'", TextView.class);
    target.ivLiveTopIcon = Utils.findRequiredViewAsType(source, R.id.img_live_top_icon, "field 'ivLiveTopIcon'", ImageView.class);
    // The whole LinearLayout row is made clickable here, not the text or image inside it bound
    // just after.
    view = Utils.findRequiredView(source, R.id.ll_live_order, "field 'llLiveOrder' and method 'onClick'");
    target.llLiveOrder = Utils.castView(view, R.id.ll_live_order, "field 'llLiveOrder'", LinearLayout.class);
    this.llLiveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    // These two children sit inside the clickable row above; taps on them reach onClick only if
    // they do not consume the touch themselves.
    target.tvLiveOrder = Utils.findRequiredViewAsType(source, R.id.tv_live_order, "field 'tvLiveOrder'", TextView.class);
    target.imgLiveOrder = Utils.findRequiredViewAsType(source, R.id.img_live_order, "field 'imgLiveOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay' and method 'onClick'");
    target.seeListItemDetailTvPay = Utils.castView(view, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay'", TextView.class);
    this.seeListItemDetailTvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser' and method 'onClick'");
    target.seeListItemDetailLayUser = Utils.castView(view, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser'", LinearLayout.class);
    this.seeListItemDetailLayUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    // Plain typed lookups: a missing id or a view of another class fails construction at this
    // step.
    target.seeListItemDetailIvUser = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_iv_user, "field 'seeListItemDetailIvUser'", ImageView.class);
    target.seeListItemDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'", FrameLayout.class);
    target.viewpagerDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'", ViewPager.class);
    target.flViewpagerDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.fl_viewpager_detail_fragment_content, "field 'flViewpagerDetailFragmentContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
    target.seeListItemDetailBack = Utils.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'", ImageView.class);
    this.seeListItemDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
    target.seeListItemDetailComment = Utils.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'", TextView.class);
    this.seeListItemDetailCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
    target.seeListItemDetailShare = Utils.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'", ImageView.class);
    this.seeListItemDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    // The description string uses the activity's underscore field name img_live_desc_show, while
    // the kept reference is named imgLiveDescShowView; both point to the same view.
    view = Utils.findRequiredView(source, R.id.img_live_desc_show, "field 'img_live_desc_show' and method 'onClick'");
    target.img_live_desc_show = Utils.castView(view, R.id.img_live_desc_show, "field 'img_live_desc_show'", ImageView.class);
    this.imgLiveDescShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    // Header, footer and description container are bound as plain typed fields with no click
    // handling.
    target.seeListItemDetailHeader = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_header, "field 'seeListItemDetailHeader'", RelativeLayout.class);
    target.seeListItemDetailFooter = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_footer, "field 'seeListItemDetailFooter'", LinearLayout.class);
    target.layout_des = Utils.findRequiredViewAsType(source, R.id.layout_des, "field 'layout_des'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_live_refresh, "field 'layoutLiveRefresh' and method 'onClick'");
    target.layoutLiveRefresh = Utils.castView(view, R.id.layout_live_refresh, "field 'layoutLiveRefresh'", RelativeLayout.class);
    this.layoutLiveRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.ll_live_zoom, "field 'llLiveZoom' and method 'onClick'");
    target.llLiveZoom = Utils.castView(view, R.id.ll_live_zoom, "field 'llLiveZoom'", LinearLayout.class);
    this.llLiveZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    // The not-started state views are bound without listeners; btn_startAlert in particular is
    // only typed as a TextView here, with no click routing from this binding.
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.btn_startAlert = Utils.findRequiredViewAsType(source, R.id.btn_startAlert, "field 'btn_startAlert'", TextView.class);
    target.layout_live_notstart = Utils.findRequiredViewAsType(source, R.id.layout_live_notstart, "field 'layout_live_notstart'", RelativeLayout.class);
    target.tvRefreshAlert = Utils.findRequiredViewAsType(source, R.id.tv_refresh_alert, "field 'tvRefreshAlert'", TextView.class);
    // Unlike the alert button above, this refresh button is wired to onClick.
    view = Utils.findRequiredView(source, R.id.btn_refresh_start, "field 'btnRefreshStart' and method 'onClick'");
    target.btnRefreshStart = Utils.castView(view, R.id.btn_refresh_start, "field 'btnRefreshStart'", TextView.class);
    this.btnRefreshStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    // Both small back images, for the title bar and the error view, feed the same onClick handler
    // as the main back button.
    view = Utils.findRequiredView(source, R.id.alivc_title_back_small, "field 'alivc_title_back_small' and method 'onClick'");
    target.alivc_title_back_small = Utils.castView(view, R.id.alivc_title_back_small, "field 'alivc_title_back_small'", ImageView.class);
    this.alivcTitleBackSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.alivc_error_back_small, "field 'alivc_error_back_small' and method 'onClick'");
    target.alivc_error_back_small = Utils.castView(view, R.id.alivc_error_back_small, "field 'alivc_error_back_small'", ImageView.class);
    this.alivcErrorBackSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    // Bound between the two refresh-related click views but itself display-only.
    target.imgRefreshBg = Utils.findRequiredViewAsType(source, R.id.img_refresh_bg, "field 'imgRefreshBg'", ImageView.class);
    // The whole error container is clickable, so a tap anywhere on it, including over errorIv and
    // view_error_tv, can reach onClick.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    this.layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    // Error icon and text are children looked up independently by id; they are not derived from
    // layoutError.
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.layoutLivingContent = Utils.findRequiredViewAsType(source, R.id.layout_living_content, "field 'layoutLivingContent'", LinearLayout.class);
    target.layoutLiving = Utils.findRequiredViewAsType(source, R.id.layout_living, "field 'layoutLiving'", LinearLayout.class);
    target.progress_barLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_barLayout'", RelativeLayout.class);
    // Looked up with findRequiredView and no type argument, so only presence is checked and the
    // field receives a plain View.
    target.vLivingContent = Utils.findRequiredView(source, R.id.v_living_content, "field 'vLivingContent'");
    target.see_list_item_detail_lay = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_lay, "field 'see_list_item_detail_lay'", LinearLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    target.player_parent_layout = Utils.findRequiredViewAsType(source, R.id.player_parent_layout, "field 'player_parent_layout'", RelativeLayout.class);
    target.player_parent_video_layout = Utils.findRequiredViewAsType(source, R.id.player_parent_video_layout, "field 'player_parent_video_layout'", RelativeLayout.class);
    target.join_count = Utils.findRequiredViewAsType(source, R.id.join_count, "field 'join_count'", TextView.class);
    // Both blank views are likewise bound as untyped Views; only their presence in the layout is
    // enforced.
    target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
    target.blank_view = Utils.findRequiredView(source, R.id.blank_view, "field 'blank_view'");
    target.ivHeaderTop0 = Utils.findRequiredViewAsType(source, R.id.iv_header_top0, "field 'ivHeaderTop0'", ImageView.class);
    // Field name and id differ: tvLiveDescription is filled from the header_title id, so renaming
    // either side needs the other kept in step.
    target.tvLiveDescription = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail__living_fragment__header_title, "field 'tvLiveDescription'", TextView.class);
    target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    // ivLiveHeader and ivLiveHeader0 come from the header_bg and header_bg0 ids respectively,
    // again by id rather than by field name.
    target.ivLiveHeader = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail__living_fragment__header_bg, "field 'ivLiveHeader'", ImageView.class);
    // zoomBg and ivHeaderTop below are untyped View lookups, so despite its name ivHeaderTop is
    // not checked to be an ImageView.
    target.zoomBg = Utils.findRequiredView(source, R.id.zoom_bg, "field 'zoomBg'");
    target.ivLiveHeader0 = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail__living_fragment__header_bg0, "field 'ivLiveHeader0'", ImageView.class);
    // ivHeaderTop is distinct from ivHeaderTop0 above; they use separate ids and are bound with
    // different strictness.
    target.ivHeaderTop = Utils.findRequiredView(source, R.id.iv_header_top, "field 'ivHeaderTop'");
    target.loading_bar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading_bar'", MaterialProgressBar.class);
    target.channelRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_recyclerView, "field 'channelRecyclerView'", RecyclerView.class);
    target.videoLineBg = Utils.findRequiredViewAsType(source, R.id.video_line_bg, "field 'videoLineBg'", ImageView.class);
    target.videoPlayBg = Utils.findRequiredViewAsType(source, R.id.video_play_bg, "field 'videoPlayBg'", ImageView.class);
    target.videoPlayFullBg = Utils.findRequiredViewAsType(source, R.id.video_play_full_bg, "field 'videoPlayFullBg'", ImageView.class);
    target.tranImg = Utils.findRequiredViewAsType(source, R.id.tran_img, "field 'tranImg'", ImageView.class);
    // Last binding; once the constructor returns, every field assigned here is non-null and every
    // click-bound view has its listener.
    target.pip_hint = Utils.findRequiredViewAsType(source, R.id.pip_hint, "field 'pip_hint'", TextView.class);
  }

  /**
   * Must be called at most once per instance; it releases the activity's view fields and detaches
   * every listener attached in the constructor.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared immediately while the local is still used to
    // null the activity's fields.
    LivingListItemDetailActivity livingListItemDetailActivity = this.target;
    // Null means unbind already ran; control then falls to the throw at the end instead of
    // clearing twice.
    if (livingListItemDetailActivity != null) {
      // Clearing this before anything else guarantees a second call hits the null check even if a
      // later step fails.
      this.target = null;
      // Nulling the activity fields mirrors the constructor's assignments so the activity no
      // longer holds views from the released layout.
      livingListItemDetailActivity.bottomImgLayout = null;
      livingListItemDetailActivity.liveBottomLL = null;
      livingListItemDetailActivity.zoomContext = null;
      livingListItemDetailActivity.liveStateText = null;
      livingListItemDetailActivity.rlLiveTopInfo = null;
      livingListItemDetailActivity.tvLiveTopInfoStatus = null;
      livingListItemDetailActivity.seeListItemDetailBtnLiving = null;
      livingListItemDetailActivity.seeListItemDetailBtnDiscussing = null;
      livingListItemDetailActivity.seeListItemIntroductionBtnLiving = null;
      livingListItemDetailActivity.tvLiveTopAppName = null;
      livingListItemDetailActivity.ivLiveTopIcon = null;
      livingListItemDetailActivity.llLiveOrder = null;
      livingListItemDetailActivity.tvLiveOrder = null;
      livingListItemDetailActivity.imgLiveOrder = null;
      livingListItemDetailActivity.seeListItemDetailTvPay = null;
      livingListItemDetailActivity.seeListItemDetailLayUser = null;
      livingListItemDetailActivity.seeListItemDetailIvUser = null;
      livingListItemDetailActivity.seeListItemDetailFragmentContent = null;
      livingListItemDetailActivity.viewpagerDetailFragmentContent = null;
      livingListItemDetailActivity.flViewpagerDetailFragmentContent = null;
      livingListItemDetailActivity.seeListItemDetailBack = null;
      livingListItemDetailActivity.seeListItemDetailComment = null;
      livingListItemDetailActivity.seeListItemDetailShare = null;
      livingListItemDetailActivity.img_live_desc_show = null;
      livingListItemDetailActivity.seeListItemDetailHeader = null;
      livingListItemDetailActivity.seeListItemDetailFooter = null;
      livingListItemDetailActivity.layout_des = null;
      livingListItemDetailActivity.layoutLiveRefresh = null;
      livingListItemDetailActivity.llLiveZoom = null;
      livingListItemDetailActivity.tv_start_time = null;
      livingListItemDetailActivity.btn_startAlert = null;
      livingListItemDetailActivity.layout_live_notstart = null;
      livingListItemDetailActivity.tvRefreshAlert = null;
      livingListItemDetailActivity.btnRefreshStart = null;
      livingListItemDetailActivity.alivc_title_back_small = null;
      livingListItemDetailActivity.alivc_error_back_small = null;
      livingListItemDetailActivity.imgRefreshBg = null;
      livingListItemDetailActivity.layoutError = null;
      livingListItemDetailActivity.errorIv = null;
      livingListItemDetailActivity.view_error_tv = null;
      livingListItemDetailActivity.layoutLivingContent = null;
      livingListItemDetailActivity.layoutLiving = null;
      livingListItemDetailActivity.progress_barLayout = null;
      livingListItemDetailActivity.vLivingContent = null;
      livingListItemDetailActivity.see_list_item_detail_lay = null;
      livingListItemDetailActivity.contentInitProgressbar = null;
      livingListItemDetailActivity.player_parent_layout = null;
      livingListItemDetailActivity.player_parent_video_layout = null;
      livingListItemDetailActivity.join_count = null;
      livingListItemDetailActivity.blank_view1 = null;
      livingListItemDetailActivity.blank_view = null;
      livingListItemDetailActivity.ivHeaderTop0 = null;
      livingListItemDetailActivity.tvLiveDescription = null;
      livingListItemDetailActivity.ratio_framelayout = null;
      livingListItemDetailActivity.player_layout = null;
      livingListItemDetailActivity.ivLiveHeader = null;
      livingListItemDetailActivity.zoomBg = null;
      livingListItemDetailActivity.ivLiveHeader0 = null;
      livingListItemDetailActivity.ivHeaderTop = null;
      livingListItemDetailActivity.loading_bar = null;
      livingListItemDetailActivity.channelRecyclerView = null;
      livingListItemDetailActivity.videoLineBg = null;
      livingListItemDetailActivity.videoPlayBg = null;
      livingListItemDetailActivity.videoPlayFullBg = null;
      livingListItemDetailActivity.tranImg = null;
      livingListItemDetailActivity.pip_hint = null;
      // Listeners are removed through the stored references because each anonymous listener
      // captured the activity; detaching them breaks the view-to-activity link that would
      // otherwise outlive unbind.
      this.seeListItemDetailBtnLivingView.setOnClickListener(null);
      this.seeListItemDetailBtnLivingView = null;
      this.seeListItemDetailBtnDiscussingView.setOnClickListener(null);
      this.seeListItemDetailBtnDiscussingView = null;
      this.seeListItemIntroductionBtnLivingView.setOnClickListener(null);
      this.seeListItemIntroductionBtnLivingView = null;
      this.llLiveOrderView.setOnClickListener(null);
      this.llLiveOrderView = null;
      this.seeListItemDetailTvPayView.setOnClickListener(null);
      this.seeListItemDetailTvPayView = null;
      this.seeListItemDetailLayUserView.setOnClickListener(null);
      this.seeListItemDetailLayUserView = null;
      this.seeListItemDetailBackView.setOnClickListener(null);
      this.seeListItemDetailBackView = null;
      this.seeListItemDetailCommentView.setOnClickListener(null);
      this.seeListItemDetailCommentView = null;
      this.seeListItemDetailShareView.setOnClickListener(null);
      this.seeListItemDetailShareView = null;
      this.imgLiveDescShowView.setOnClickListener(null);
      this.imgLiveDescShowView = null;
      this.layoutLiveRefreshView.setOnClickListener(null);
      this.layoutLiveRefreshView = null;
      this.llLiveZoomView.setOnClickListener(null);
      this.llLiveZoomView = null;
      this.btnRefreshStartView.setOnClickListener(null);
      this.btnRefreshStartView = null;
      this.alivcTitleBackSmallView.setOnClickListener(null);
      this.alivcTitleBackSmallView = null;
      this.alivcErrorBackSmallView.setOnClickListener(null);
      this.alivcErrorBackSmallView = null;
      this.layoutErrorView.setOnClickListener(null);
      this.layoutErrorView = null;
      // Early return keeps the successful path from reaching the exception below.
      return;
    } 
    // Reached only on a second unbind, or one after construction failed before target was set,
    // signalling misuse rather than silently doing nothing.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
