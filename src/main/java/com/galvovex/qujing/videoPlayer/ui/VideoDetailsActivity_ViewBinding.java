/*
 * Fills VideoDetailsActivity's view fields by looking up each id under a root view, and for
 * sixteen ids installs a listener that hands the clicked view to the activity's onViewClicked.
 * Every lookup is required, so a missing id or a view of the wrong class stops the constructor
 * with an IllegalStateException. The sixteen clickable views are also kept in this binder's own
 * fields, so that unbind, which may run only once, can null every activity field and detach each
 * listener again.
 */
package com.galvovex.qujing.videoPlayer.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.NonScrollListView;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds VideoDetailsActivity's views from activity_video_details and routes the clicks of its @OnClick
 * ids to onViewClicked; the ButterKnife 10 form of its view binder.
 */
public class VideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private VideoDetailsActivity target;

  /**
   * Raw views that got click listeners, kept only so unbind can remove those listeners; each is
   * set once in the constructor and cleared in unbind.
   */
  private View viewImgBtnDetailCollectCancle;
  private View viewImgBtnDetailCollect;
  private View viewBtnShareQq;
  private View viewBtnShareSina;
  private View viewBtnShareWechatmoments;
  private View viewBtnShareWechat;
  private View viewLayoutError;
  private View viewControllerStopPlay2;
  private View viewImgCancelGreat;
  private View viewImgGreatNor;
  private View viewImgBtnCommentPublish;
  private View viewImgBtnDetailShare;
  private View viewImgBtnCommontViewer;
  private View viewNewsListAdParLay;
  private View viewImgBack;
  /**
   * This view has no matching field in the activity, so this binder is the only place that holds
   * it.
   */
  private View viewVideoDetailClickArea;

  /**
   * Both constructors touch views and are marked for the main thread.
   */
  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity must have set its content view
    // before this runs; otherwise the first lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, whose raw View is needed for the cast, the kept copy and the
    // listener.
    View view;
    // Bound as a plain View with no cast, so any view class under this id is accepted; the typed
    // lookups below throw when the class does not match.
    target.attachement_splite_view = Utils.findRequiredView(source, R.id.attachement_splite_view, "field 'attachement_splite_view'");
    target.img_bj2 = Utils.findRequiredViewAsType(source, R.id.img_bj2, "field 'img_bj2'", ImageView.class);
    target.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
    target.details_content = Utils.findRequiredViewAsType(source, R.id.details_content, "field 'details_content'", TextView.class);
    target.bottom_progress_bar = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar, "field 'bottom_progress_bar'", SeekBar.class);
    target.adv_bottom_layout = Utils.findRequiredViewAsType(source, R.id.adv_bottom_layout, "field 'adv_bottom_layout'", LinearLayout.class);
    // The checks are against these custom classes, so the layout must use them or subclasses of
    // them under these ids.
    target.tv_news_item_title = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tv_news_item_title'", TypefaceTextViewInCircle.class);
    target.tv_news_item_title_ad = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_ad, "field 'tv_news_item_title_ad'", TypefaceTextView.class);
    target.img_news_item_image = Utils.findRequiredViewAsType(source, R.id.img_news_item_image, "field 'img_news_item_image'", ImageView.class);
    target.loading_bg = Utils.findRequiredViewAsType(source, R.id.loading_bg, "field 'loading_bg'", RelativeLayout.class);
    // The field name and the id differ here, so renaming the id in the layout means changing this
    // line, not the field.
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    target.video_source = Utils.findRequiredViewAsType(source, R.id.video_source, "field 'video_source'", TextView.class);
    // Clickable views are found first as plain Views and then cast separately with castView, so
    // one reference serves the field, the kept copy and the listener.
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle' and method 'onViewClicked'");
    target.imgBtnDetailCollectCancle = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'", ImageButton.class);
    viewImgBtnDetailCollectCancle = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances:
    // after a click it drops any further click, on this or any other debounced view, until the
    // main thread has run again, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every route passes the clicked view, which is the only thing telling onViewClicked which
        // of the sixteen ids fired.
        target.onViewClicked(p0);
      }
    });
    // The second collect button routes to the same handler as the first, so both states are told
    // apart only by the view's id.
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect' and method 'onViewClicked'");
    target.imgBtnDetailCollect = Utils.castView(view, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'", ImageButton.class);
    viewImgBtnDetailCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.collect_layout, "field 'collectLayout'", FrameLayout.class);
    target.related_tv_nodata = Utils.findRequiredViewAsType(source, R.id.related_tv_nodata, "field 'related_tv_nodata'", TypefaceTextView.class);
    target.related_tv = Utils.findRequiredViewAsType(source, R.id.related_tv, "field 'related_tv'", TypefaceTextView.class);
    target.videoplayer_editor = Utils.findRequiredViewAsType(source, R.id.videoplayer_editor, "field 'videoplayer_editor'", TypefaceTextView.class);
    target.qq_img = Utils.findRequiredViewAsType(source, R.id.qq_img, "field 'qq_img'", ImageView.class);
    target.sina_img = Utils.findRequiredViewAsType(source, R.id.sina_img, "field 'sina_img'", ImageView.class);
    target.wechatmoments_img = Utils.findRequiredViewAsType(source, R.id.wechatmoments_img, "field 'wechatmoments_img'", ImageView.class);
    target.wechat_img = Utils.findRequiredViewAsType(source, R.id.wechat_img, "field 'wechat_img'", ImageView.class);
    // Each share button is cast to LinearLayout, so the layout must keep these ids on
    // LinearLayouts or subclasses, or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_share_qq, "field 'btn_share_qq' and method 'onViewClicked'");
    target.btn_share_qq = Utils.castView(view, R.id.btn_share_qq, "field 'btn_share_qq'", LinearLayout.class);
    viewBtnShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_sina, "field 'btn_share_sina' and method 'onViewClicked'");
    target.btn_share_sina = Utils.castView(view, R.id.btn_share_sina, "field 'btn_share_sina'", LinearLayout.class);
    viewBtnShareSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechatmoments, "field 'btn_share_wechatmoments' and method 'onViewClicked'");
    target.btn_share_wechatmoments = Utils.castView(view, R.id.btn_share_wechatmoments, "field 'btn_share_wechatmoments'", LinearLayout.class);
    viewBtnShareWechatmoments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat, "field 'btn_share_wechat' and method 'onViewClicked'");
    target.btn_share_wechat = Utils.castView(view, R.id.btn_share_wechat, "field 'btn_share_wechat'", LinearLayout.class);
    viewBtnShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.share_btn_layout = Utils.findRequiredViewAsType(source, R.id.share_btn_layout, "field 'share_btn_layout'", LinearLayout.class);
    target.share_line_layout = Utils.findRequiredViewAsType(source, R.id.share_line_layout, "field 'share_line_layout'", LinearLayout.class);
    // The divider lines are bound as plain Views, so their class in the layout can change without
    // touching this code.
    target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
    target.splite_line_big = Utils.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
    target.splite_line_big1 = Utils.findRequiredView(source, R.id.splite_line_big1, "field 'splite_line_big1'");
    target.splite_line_big2 = Utils.findRequiredView(source, R.id.splite_line_big2, "field 'splite_line_big2'");
    // The whole error layout is clickable and goes through the same onViewClicked, so the handler
    // receives the layout_error id as well.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    viewLayoutError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.related_framelayout = Utils.findRequiredViewAsType(source, R.id.related_framelayout, "field 'related_framelayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.controller_stop_play2, "field 'controller_stop_play2' and method 'onViewClicked'");
    target.controller_stop_play2 = Utils.castView(view, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    viewControllerStopPlay2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both lists here and at attchments_list are NonScrollListView, checked by class like every
    // typed lookup.
    target.listview_related = Utils.findRequiredViewAsType(source, R.id.listview_related, "field 'listview_related'", NonScrollListView.class);
    target.video_top_bg = Utils.findRequiredViewAsType(source, R.id.video_top_bg, "field 'video_top_bg'", ImageView.class);
    // Both like images route to the same handler; which one was tapped is known only from the
    // passed view's id.
    view = Utils.findRequiredView(source, R.id.img_cancel_great, "field 'img_cancel_great' and method 'onViewClicked'");
    target.img_cancel_great = Utils.castView(view, R.id.img_cancel_great, "field 'img_cancel_great'", ImageView.class);
    viewImgCancelGreat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_great_nor, "field 'img_great_nor' and method 'onViewClicked'");
    target.img_great_nor = Utils.castView(view, R.id.img_great_nor, "field 'img_great_nor'", ImageView.class);
    viewImgGreatNor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.great_layout = Utils.findRequiredViewAsType(source, R.id.great_layout, "field 'great_layout'", RelativeLayout.class);
    target.dianzan_tv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzan_tv'", TypefaceTextViewInCircle.class);
    target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
    target.comment_list_layout = Utils.findRequiredViewAsType(source, R.id.comment_list_layout, "field 'comment_list_layout'", LinearLayout.class);
    target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    target.commit_tv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commit_tv'", TypefaceTextView.class);
    target.tv_detailed_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_detailed_comment_num, "field 'tv_detailed_comment_num'", TypefaceTextView.class);
    target.video_item_flag = Utils.findRequiredViewAsType(source, R.id.video_item_flag, "field 'video_item_flag'", TypefaceTextView.class);
    target.video_create_time = Utils.findRequiredViewAsType(source, R.id.video_create_time, "field 'video_create_time'", TypefaceTextView.class);
    target.not_data_layout = Utils.findRequiredViewAsType(source, R.id.not_data_layout, "field 'not_data_layout'", FrameLayout.class);
    target.attchments_list = Utils.findRequiredViewAsType(source, R.id.attchments_list, "field 'attchments_list'", NonScrollListView.class);
    target.attachement_parent_layout = Utils.findRequiredViewAsType(source, R.id.attachement_parent_layout, "field 'attachement_parent_layout'", LinearLayout.class);
    target.like_count = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'like_count'", TypefaceTextView.class);
    target.related_parent_layout = Utils.findRequiredViewAsType(source, R.id.related_parent_layout, "field 'related_parent_layout'", LinearLayout.class);
    target.comment_fragment_container = Utils.findRequiredViewAsType(source, R.id.comment_fragment_container, "field 'comment_fragment_container'", FrameLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    // errorIv is bound to view_error_iv, another place where the field name does not follow the
    // id.
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'errorIv'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TypefaceTextView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
    target.nodata_layout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodata_layout'", RelativeLayout.class);
    // Despite its img prefix, img_btn_comment_publish is cast to RelativeLayout; the cast type
    // follows the layout, so changing that view's class in the XML means changing it here and in
    // the field.
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish' and method 'onViewClicked'");
    target.imgBtnCommentPublish = Utils.castView(view, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'", RelativeLayout.class);
    viewImgBtnCommentPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Likewise img_btn_detail_share is cast to LinearLayout, not to an image view.
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare' and method 'onViewClicked'");
    target.imgBtnDetailShare = Utils.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'", LinearLayout.class);
    viewImgBtnDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flag_layout = Utils.findRequiredViewAsType(source, R.id.flag_layout, "field 'flag_layout'", RelativeLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onViewClicked'");
    // And img_btn_commont_viewer is cast to FrameLayout.
    target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", FrameLayout.class);
    viewImgBtnCommontViewer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain View again, with no cast, so its layout class is free.
    target.vCommentContent = Utils.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.see_count = Utils.findRequiredViewAsType(source, R.id.see_count, "field 'see_count'", TypefaceTextView.class);
    // see_progress is checked as a plain TextView while see_count next to it must be a
    // TypefaceTextView.
    target.see_progress = Utils.findRequiredViewAsType(source, R.id.see_progress, "field 'see_progress'", TextView.class);
    // The ad layout is itself clickable and, like every other route here, passes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay' and method 'onViewClicked'");
    target.news_list_ad_par_lay = Utils.castView(view, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'", LinearLayout.class);
    viewNewsListAdParLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Going back is also routed through onViewClicked rather than a handler of its own.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pip_hint = Utils.findRequiredViewAsType(source, R.id.pip_hint, "field 'pip_hint'", TextView.class);
    // Only the method is bound for this id, so no activity field receives the view; the text
    // passed names just the method for the exception message.
    view = Utils.findRequiredView(source, R.id.video_detail_click_area, "method 'onViewClicked'");
    viewVideoDetailClickArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before anything else means any later call fails the check above, even if a
    // step below throws.
    this.target = null;

    // After this the activity's view fields are all null, so its code must not use them once
    // unbind has run, or it gets a NullPointerException.
    target.attachement_splite_view = null;
    target.img_bj2 = null;
    target.img_bj = null;
    target.details_content = null;
    target.bottom_progress_bar = null;
    target.adv_bottom_layout = null;
    target.tv_news_item_title = null;
    target.tv_news_item_title_ad = null;
    target.img_news_item_image = null;
    target.loading_bg = null;
    target.nfProgressBar = null;
    target.video_source = null;
    target.imgBtnDetailCollectCancle = null;
    target.imgBtnDetailCollect = null;
    target.collectLayout = null;
    target.related_tv_nodata = null;
    target.related_tv = null;
    target.videoplayer_editor = null;
    target.qq_img = null;
    target.sina_img = null;
    target.wechatmoments_img = null;
    target.wechat_img = null;
    target.btn_share_qq = null;
    target.btn_share_sina = null;
    target.btn_share_wechatmoments = null;
    target.btn_share_wechat = null;
    target.share_btn_layout = null;
    target.share_line_layout = null;
    target.splite_line = null;
    target.splite_line_big = null;
    target.splite_line_big1 = null;
    target.splite_line_big2 = null;
    target.layoutError = null;
    target.related_framelayout = null;
    target.controller_stop_play2 = null;
    target.listview_related = null;
    target.video_top_bg = null;
    target.img_cancel_great = null;
    target.img_great_nor = null;
    target.great_layout = null;
    target.dianzan_tv = null;
    target.videoplayer_title = null;
    target.comment_list_layout = null;
    target.video_top_layout = null;
    target.commit_tv = null;
    target.tv_detailed_comment_num = null;
    target.video_item_flag = null;
    target.video_create_time = null;
    target.not_data_layout = null;
    target.attchments_list = null;
    target.attachement_parent_layout = null;
    target.like_count = null;
    target.related_parent_layout = null;
    target.comment_fragment_container = null;
    target.view_error_tv = null;
    target.errorIv = null;
    target.tv_no_data = null;
    target.iv_no_data = null;
    target.top_layout = null;
    target.ratio_framelayout = null;
    target.nodata_layout = null;
    target.imgBtnCommentPublish = null;
    target.imgBtnDetailShare = null;
    target.flag_layout = null;
    target.player_layout = null;
    target.bottom_layout = null;
    target.imgBtnCommontViewer = null;
    target.vCommentContent = null;
    target.scrollview = null;
    target.see_count = null;
    target.see_progress = null;
    target.news_list_ad_par_lay = null;
    target.img_back = null;
    target.pip_hint = null;

    // Each anonymous listener holds the activity, so removing them stops a view that outlives the
    // activity from keeping it reachable; every kept view is non-null here, since the constructor
    // set all sixteen before this binder existed.
    viewImgBtnDetailCollectCancle.setOnClickListener(null);
    viewImgBtnDetailCollectCancle = null;
    viewImgBtnDetailCollect.setOnClickListener(null);
    viewImgBtnDetailCollect = null;
    viewBtnShareQq.setOnClickListener(null);
    viewBtnShareQq = null;
    viewBtnShareSina.setOnClickListener(null);
    viewBtnShareSina = null;
    viewBtnShareWechatmoments.setOnClickListener(null);
    viewBtnShareWechatmoments = null;
    viewBtnShareWechat.setOnClickListener(null);
    viewBtnShareWechat = null;
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
    viewControllerStopPlay2.setOnClickListener(null);
    viewControllerStopPlay2 = null;
    viewImgCancelGreat.setOnClickListener(null);
    viewImgCancelGreat = null;
    viewImgGreatNor.setOnClickListener(null);
    viewImgGreatNor = null;
    viewImgBtnCommentPublish.setOnClickListener(null);
    viewImgBtnCommentPublish = null;
    viewImgBtnDetailShare.setOnClickListener(null);
    viewImgBtnDetailShare = null;
    viewImgBtnCommontViewer.setOnClickListener(null);
    viewImgBtnCommontViewer = null;
    viewNewsListAdParLay.setOnClickListener(null);
    viewNewsListAdParLay = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    // The one clickable view without an activity field is released here like the others.
    viewVideoDetailClickArea.setOnClickListener(null);
    viewVideoDetailClickArea = null;
  }
}
