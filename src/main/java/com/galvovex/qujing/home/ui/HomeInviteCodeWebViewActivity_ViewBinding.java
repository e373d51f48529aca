/*
 * Connects HomeInviteCodeWebViewActivity to its layout. The constructor looks up each required
 * view in source and stores it in a field of the activity. It sends every clickable view to the
 * activity's single onClick(View) method through a debouncing listener. The private View fields
 * keep those clickable views so unbind can later detach their listeners, which hold the activity.
 * unbind may run only once, after the constructor has finished; it nulls the activity's fields
 * first, then detaches and forgets each listener view. Every listener forwards the same call, so
 * the clicked view passed to onClick is the only thing that differs between buttons.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeInviteCodeWebViewActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views. unbind sets this to null and later checks that null to
   * detect a second call.
   */
  private HomeInviteCodeWebViewActivity target;

  /**
   * Each of these View fields keeps one view that was given a click listener, so unbind can remove
   * that listener. Two of them, lldetail_back and img_btn_commont_viewer, have no field on the
   * activity at all.
   */
  private View imgRightSubmitView;

  private View praiseBtnView;

  private View praiseCancleBtnView;

  private View shareBtnView;

  private View collectBtnView;

  private View collectCancleBtnView;

  private View layoutErrorView;

  private View commontBtnView;

  private View imgAskPlusDetailBackView;

  private View imgAskPlusDetailShareView;

  private View imgAskPlusDetailCommitCommentView;

  private View lldetailBackView;

  private View commontViewerView;

  /**
   * A missing id makes findRequiredView throw IllegalStateException, with the description string
   * in its message, e.g. "field 'imgRightSubmit' and method 'onClick'". A view of the wrong class
   * makes castView throw as well. So the layout must hold every id bound here, each with a
   * matching type. The listeners capture the target parameter, not the field, so nulling
   * this.target alone does not stop them.
   */
  public HomeInviteCodeWebViewActivity_ViewBinding(HomeInviteCodeWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views follow one pattern: find the view, cast it into the activity field, keep it
    // in a listener field, then attach a DebouncingOnClickListener whose doClick forwards to
    // target.onClick. ButterKnife's debouncer drops further clicks on any debounced view until it
    // re-enables itself on the main thread's next pass, so a double tap reaches onClick once.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    imgRightSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the find and the cast in one step and attaches no listener;
    // views bound this way are only stored for the activity to drive.
    target.flHomeWebviewActivity = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'", FrameLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    // Praise and cancel-praise are separate views, so each gets its own listener and its own
    // listener field, even though both end in the same onClick.
    view = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    target.praiseBtn = Utils.castView(view, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
    praiseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = Utils.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
    praiseCancleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = Utils.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
    collectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
    collectCancleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id and the one for errorIv are plain numbers rather than R.id constants. They must
    // stay equal to the ids in the layout, or the required lookup throws.
    view = Utils.findRequiredView(source, 2131297882, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, 2131297882, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // errorIv is stored only; taps on the surrounding error layout are what reach onClick.
    target.errorIv = Utils.findRequiredViewAsType(source, 2131300233, "field 'errorIv'", ImageView.class);
    target.content_botom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'content_botom'", LinearLayout.class);
    target.home_service_activity_toobar = Utils.findRequiredViewAsType(source, R.id.home_service_activity_toobar, "field 'home_service_activity_toobar'", RelativeLayout.class);
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    // The comment-publish button follows the same find, cast, keep and listen sequence as the
    // buttons above.
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = Utils.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
    commontBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are bound as plain View with no cast, so any view class carrying these ids
    // satisfies the lookup.
    target.llDetailBottom = Utils.findRequiredView(source, R.id.ll_detail_bottom, "field 'llDetailBottom'");
    target.layoutAskPlusDetailBottom = Utils.findRequiredView(source, R.id.layout_ask_plus_detail_bottom, "field 'layoutAskPlusDetailBottom'");
    view = Utils.findRequiredView(source, R.id.img_askplus_detail_back, "field 'imgAskPlusDetailBack' and method 'onClick'");
    target.imgAskPlusDetailBack = Utils.castView(view, R.id.img_askplus_detail_back, "field 'imgAskPlusDetailBack'", ImageView.class);
    imgAskPlusDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The comment EditText is stored without a listener; its text is left to the activity to read.
    target.editAskPlusDetailComment = Utils.findRequiredViewAsType(source, R.id.edit_askplus_detail_comment, "field 'editAskPlusDetailComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_askplus_detail_share, "field 'imgAskPlusDetailShare' and method 'onClick'");
    target.imgAskPlusDetailShare = Utils.castView(view, R.id.img_askplus_detail_share, "field 'imgAskPlusDetailShare'", ImageView.class);
    imgAskPlusDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_askplus_detail_commit_comment, "field 'imgAskPlusDetailCommitComment' and method 'onClick'");
    target.imgAskPlusDetailCommitComment = Utils.castView(view, R.id.img_askplus_detail_commit_comment, "field 'imgAskPlusDetailCommitComment'", ImageView.class);
    imgAskPlusDetailCommitCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here, and the description names no field because the activity
    // keeps no reference to this view. lldetailBackView is the only handle unbind has to remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.lldetail_back, "method 'onClick'");
    lldetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like lldetail_back, this view exists only as a click source. Forgetting commontViewerView
    // would leave its listener, and the activity it captures, attached after unbind.
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "method 'onClick'");
    commontViewerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeInviteCodeWebViewActivity target = this.target;
    // target is copied to a local before the field is nulled. A second call therefore sees null
    // and throws "Bindings already cleared." instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the 21 view fields on the activity so it holds no view references after unbinding. The
    // two listener-only views have no activity field and so are absent from this list.
    target.imgRightSubmit = null;
    target.flHomeWebviewActivity = null;
    target.contentInitProgressbar = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.praiseNumTV = null;
    target.shareBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.layoutError = null;
    target.errorIv = null;
    target.content_botom = null;
    target.home_service_activity_toobar = null;
    target.commentNumTV = null;
    target.commontBtn = null;
    target.llDetailBottom = null;
    target.layoutAskPlusDetailBottom = null;
    target.imgAskPlusDetailBack = null;
    target.editAskPlusDetailComment = null;
    target.imgAskPlusDetailShare = null;
    target.imgAskPlusDetailCommitComment = null;

    // Removing each listener drops the target it captured. Each listener field is dereferenced
    // without a null check, so all thirteen must have been set by a completed constructor.
    imgRightSubmitView.setOnClickListener(null);
    imgRightSubmitView = null;
    praiseBtnView.setOnClickListener(null);
    praiseBtnView = null;
    praiseCancleBtnView.setOnClickListener(null);
    praiseCancleBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    collectBtnView.setOnClickListener(null);
    collectBtnView = null;
    collectCancleBtnView.setOnClickListener(null);
    collectCancleBtnView = null;
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    commontBtnView.setOnClickListener(null);
    commontBtnView = null;
    imgAskPlusDetailBackView.setOnClickListener(null);
    imgAskPlusDetailBackView = null;
    imgAskPlusDetailShareView.setOnClickListener(null);
    imgAskPlusDetailShareView = null;
    imgAskPlusDetailCommitCommentView.setOnClickListener(null);
    imgAskPlusDetailCommitCommentView = null;
    lldetailBackView.setOnClickListener(null);
    lldetailBackView = null;
    commontViewerView.setOnClickListener(null);
    commontViewerView = null;
  }
}
