/*
 * Wires a detail activity to its layout. The constructor looks up each required view under the
 * given root and stores it in the activity's fields. Most clickable views also get a debouncing
 * listener that forwards every click to the activity's single onClick(View). Those views are kept
 * in this object's own fields as well, so that unbind() can later detach the listeners. unbind()
 * reverses the constructor's work and may run only once, because it clears target and throws on a
 * second call.
 */
package com.galvovex.qujing.baoliao.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class LinkBaoliaoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind() sets it to null, and that null is how a
   * repeated unbind() is detected.
   */
  private LinkBaoliaoDetailActivity target;

  /**
   * Each private View field in this block holds one view that got a click listener in the
   * constructor. It is kept only so unbind() can call setOnClickListener(null) on it; this one
   * holds layout_error.
   */
  private View view2131297882;

  private View view2131297573;

  private View view2131297568;

  private View view2131297566;

  private View view2131297564;

  private View view2131297563;

  private View view2131297570;

  /**
   * Holds the img_detail_praise view, for the same listener teardown as the fields around it.
   */
  private View praiseBtnView;

  private View view2131297562;

  private View view2131297569;

  private View view2131297561;

  private View view2131297572;

  private View view2131297567;

  private View view2131297571;

  /**
   * Fills every bound field of target from source in a fixed sequence. The Butter Knife Utils
   * lookups throw if a required view is absent or has the wrong type, so a layout missing any of
   * these ids fails here at bind time rather than later with a null field. The quoted strings only
   * name the field or method in that error message.
   */
  public LinkBaoliaoDetailActivity_ViewBinding(LinkBaoliaoDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so one lookup serves both the
    // cast and the listener setup.
    View view;
    target.comment_parent_layout = Utils.findRequiredViewAsType(source, R.id.comment_parent_layout, "field 'comment_parent_layout'", LinearLayout.class);
    target.praise_layout = Utils.findRequiredViewAsType(source, R.id.praise_layout, "field 'praise_layout'", RelativeLayout.class);
    target.collect_parent_layout = Utils.findRequiredViewAsType(source, R.id.collect_parent_layout, "field 'collect_parent_layout'", FrameLayout.class);
    target.fullVieoLayout = Utils.findRequiredViewAsType(source, R.id.fullVieoLayout, "field 'fullVieoLayout'", RelativeLayout.class);
    target.content_botom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'content_botom'", LinearLayout.class);
    target.mLayoutNewDetal = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'mLayoutNewDetal'", FrameLayout.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    // Looked up as a plain View first and then cast, because the same instance also gets a
    // listener and is saved in view2131297882.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    view2131297882 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches target.onClick once. Every listener here calls the
    // same method, so the activity must tell the views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.view_error_img, "field 'errorIv'", ImageView.class);
    target.layoutPraise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layoutPraise'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
    view2131297573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
    view2131297568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = Utils.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
    view2131297566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
    view2131297564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = Utils.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
    view2131297563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
    view2131297570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The praise and praise-cancel buttons get separate listeners, so both ids reach
    // target.onClick and must each be handled there.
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
    view2131297562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_share, "field 'img_right_share' and method 'onClick'");
    target.img_right_share = Utils.castView(view, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
    view2131297569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    // Bound without a type argument, so this field only needs to be a View.
    target.vLinkAndAdvDetailContent = Utils.findRequiredView(source, R.id.v_link_and_adv_detail_content, "field 'vLinkAndAdvDetailContent'");
    target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
    target.iconVoice = Utils.castView(view, R.id.icon_iv_voice, "field 'iconVoice'", ImageView.class);
    view2131297561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
    target.voiceArticleTitle = Utils.findRequiredViewAsType(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'", TypefaceTextView.class);
    target.audioProgressBar = Utils.findRequiredViewAsType(source, R.id.audioProgressBar, "field 'audioProgressBar'", ProgressBar.class);
    target.topToolbar = Utils.findRequiredView(source, R.id.top_toolbar, "field 'topToolbar'");
    target.tvHomeImg = Utils.findRequiredViewAsType(source, R.id.tv_home_img, "field 'tvHomeImg'", ImageView.class);
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_iv, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = Utils.castView(view, R.id.left_iv, "field 'mLeftIv'", ImageView.class);
    view2131297572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two voice controller views are bound only for clicks. No activity field receives them,
    // so view2131297567 and view2131297571 are the only references this class keeps to them.
    view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    view2131297567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    view2131297571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the bindings made by the constructor; it can be called once per instance.
   */
  @Override
  public void unbind() {
    LinkBaoliaoDetailActivity target = this.target;
    // A second call finds target already null and fails, instead of touching the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the instance counts as unbound from this point on.
    this.target = null;

    // Every field the constructor set on the activity is nulled, so the activity no longer holds
    // views of the layout it was bound to.
    target.comment_parent_layout = null;
    target.praise_layout = null;
    target.collect_parent_layout = null;
    target.fullVieoLayout = null;
    target.content_botom = null;
    target.mLayoutNewDetal = null;
    target.nfProgressBar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.layoutPraise = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.commontBtn = null;
    target.imgBtnCommontViewer = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.img_right_share = null;
    target.praiseNumTV = null;
    target.layoutBottom = null;
    target.commentNumTV = null;
    target.share_parent_layout = null;
    target.vLinkAndAdvDetailContent = null;
    target.layoutVoice = null;
    target.iconVoice = null;
    target.voiceBtnPlayPause = null;
    target.voiceArticleTitle = null;
    target.audioProgressBar = null;
    target.topToolbar = null;
    target.tvHomeImg = null;
    target.tv_home_title = null;
    target.mLeftIv = null;

    // Each anonymous listener captures target, so removing the listener keeps the view from
    // holding the activity. The field holding the view is then nulled too.
    view2131297882.setOnClickListener(null);
    view2131297882 = null;
    view2131297573.setOnClickListener(null);
    view2131297573 = null;
    view2131297568.setOnClickListener(null);
    view2131297568 = null;
    view2131297566.setOnClickListener(null);
    view2131297566 = null;
    view2131297564.setOnClickListener(null);
    view2131297564 = null;
    view2131297563.setOnClickListener(null);
    view2131297563 = null;
    view2131297570.setOnClickListener(null);
    view2131297570 = null;
    praiseBtnView.setOnClickListener(null);
    praiseBtnView = null;
    view2131297562.setOnClickListener(null);
    view2131297562 = null;
    view2131297569.setOnClickListener(null);
    view2131297569 = null;
    view2131297561.setOnClickListener(null);
    view2131297561 = null;
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
    view2131297567.setOnClickListener(null);
    view2131297567 = null;
    view2131297571.setOnClickListener(null);
    view2131297571 = null;
  }
}
