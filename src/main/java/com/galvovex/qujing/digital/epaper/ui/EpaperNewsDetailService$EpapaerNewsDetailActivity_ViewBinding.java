/*
 * Binds views from a source hierarchy into fields of an
 * EpaperNewsDetailService.EpapaerNewsDetailActivity and sends clicks on fifteen of them to that
 * activity's onClick. The constructor does all lookups up front, in layout order. A click-bound
 * view is also stored in a private field here, so unbind can detach its listener after the
 * activity's fields have been nulled. unbind may run once per binding: it clears the activity's
 * view fields, then removes every click listener this class installed.
 */
package com.galvovex.qujing.digital.epaper.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseWebview;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class EpaperNewsDetailService$EpapaerNewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a null value marks the binding as
   * already cleared.
   */
  private EpaperNewsDetailService.EpapaerNewsDetailActivity target;

  /**
   * Each of these private View fields holds a view that got a click listener, so unbind can remove
   * it without reading the activity's fields.
   */
  private View leftIvView;

  private View imgRightShareView;

  private View layoutErrorView;

  private View backBtnView;

  private View shareBtnView;

  private View collectBtnView;

  private View collectCancleBtnView;

  private View commontBtnView;

  private View imgBtnCommontViewerView;

  private View praiseBtnView;

  private View praiseCancleBtnView;

  private View ttsPlayPauseResumeView;

  private View iconVoiceView;

  /**
   * This view and voiceControllerView have no field on the activity; these private references are
   * the only ones kept.
   */
  private View voiceControllerPlayPauseView;

  private View voiceControllerView;

  public EpaperNewsDetailService$EpapaerNewsDetailActivity_ViewBinding(
      EpaperNewsDetailService.EpapaerNewsDetailActivity target, View source) {
    // source is the root that every lookup below searches. If any required id is missing or has
    // the wrong type, construction throws partway, and the fields assigned before that point stay
    // set.
    this.target = target;

    // Scratch variable reused for every view that needs both a typed field and a click listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent, and the quoted
    // description is included in the message to name the failing field.
    target.tvHomeImg = Utils.findRequiredViewAsType(source, R.id.tv_home_img, "field 'tvHomeImg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_title'", TextView.class);
    // Lookup and cast are split so the untyped reference can be stored in leftIvView and receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.homeleftId, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = Utils.castView(view, R.id.homeleftId, "field 'mLeftIv'", ImageView.class);
    leftIvView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the re-enable posted
    // after the previous click. That flag is shared by all such listeners, so two fast taps on
    // different buttons here deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same onClick, so the activity must tell the clicked views
        // apart, for example by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_share, "field 'img_right_share' and method 'onClick'");
    target.img_right_share = Utils.castView(view, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
    imgRightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast, so any view type declared for top_toolbar is accepted.
    target.topToolbar = Utils.findRequiredView(source, R.id.top_toolbar, "field 'topToolbar'");
    target.mLayoutNewDetal = Utils.findRequiredViewAsType(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'", FrameLayout.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.nf_progressbar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.layouterror, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layouterror, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // The error layout is itself clickable, so a tap anywhere on it reaches onClick like the
    // buttons do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = Utils.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
    collectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
    collectCancleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = Utils.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
    commontBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
    imgBtnCommontViewerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    target.praiseBtn = Utils.castView(view, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
    praiseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = Utils.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
    praiseCancleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
    target.layout_praise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
    target.tv_detail_share_count_num = Utils.findRequiredViewAsType(source, R.id.tv_detail_share_count_num, "field 'tv_detail_share_count_num'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
    // A ViewStub takes itself out of the hierarchy when it inflates, so after inflation this field
    // still refers to the stub and not to the inflated layout.
    target.firtshowTipsLayout = Utils.findRequiredViewAsType(source, R.id.layout_firstshow, "field 'firtshowTipsLayout'", ViewStub.class);
    // castView fails with an exception if the layout declares a class that is not a BaseWebview.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'mWebView'", BaseWebview.class);
    target.llDetailTTS = Utils.findRequiredViewAsType(source, R.id.ll_detail_tts, "field 'llDetailTTS'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume' and method 'onClick'");
    target.tvDetailTTSPlayPauseResume = Utils.castView(view, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume'", TextView.class);
    ttsPlayPauseResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
    // Untyped on purpose, so the content view can be any View subclass.
    target.vDigitalNewsDetailContent = Utils.findRequiredView(source, R.id.v_digital_news_detail_content, "field 'vDigitalNewsDetailContent'");
    target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
    target.iconVoice = Utils.castView(view, R.id.icon_iv_voice, "field 'iconVoice'", ImageView.class);
    iconVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.voiceArticleTitle = Utils.findRequiredViewAsType(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'", TypefaceTextView.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    target.collectParentLayout = Utils.findRequiredViewAsType(source, R.id.collect_parent_layout, "field 'collectParentLayout'", FrameLayout.class);
    // The description mentions only the method because nothing on the activity stores this view.
    view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    voiceControllerPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    voiceControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is copied to a local and this.target is cleared first, so a second call to
    // unbind finds null and throws.
    EpaperNewsDetailService.EpapaerNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the hierarchy. Code in the
    // activity that runs after this must expect nulls.
    target.tvHomeImg = null;
    target.tv_title = null;
    target.mLeftIv = null;
    target.img_right_share = null;
    target.topToolbar = null;
    target.mLayoutNewDetal = null;
    target.nfProgressBar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.commontBtn = null;
    target.imgBtnCommontViewer = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.praiseNumTV = null;
    target.layout_praise = null;
    target.tv_detail_share_count_num = null;
    target.layoutBottom = null;
    target.firtshowTipsLayout = null;
    target.mWebView = null;
    target.llDetailTTS = null;
    target.tvDetailTTSPlayPauseResume = null;
    target.voiceBtnPlayPause = null;
    target.vDigitalNewsDetailContent = null;
    target.layoutVoice = null;
    target.iconVoice = null;
    target.voiceArticleTitle = null;
    target.share_parent_layout = null;
    target.commentNumTV = null;
    target.collectParentLayout = null;

    // Each anonymous listener holds the activity, so clearing the listeners is what stops the
    // views from keeping the activity reachable. This step uses the private copies, because the
    // activity's fields are already null.
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    imgRightShareView.setOnClickListener(null);
    imgRightShareView = null;
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    collectBtnView.setOnClickListener(null);
    collectBtnView = null;
    collectCancleBtnView.setOnClickListener(null);
    collectCancleBtnView = null;
    commontBtnView.setOnClickListener(null);
    commontBtnView = null;
    imgBtnCommontViewerView.setOnClickListener(null);
    imgBtnCommontViewerView = null;
    praiseBtnView.setOnClickListener(null);
    praiseBtnView = null;
    praiseCancleBtnView.setOnClickListener(null);
    praiseCancleBtnView = null;
    ttsPlayPauseResumeView.setOnClickListener(null);
    ttsPlayPauseResumeView = null;
    iconVoiceView.setOnClickListener(null);
    iconVoiceView = null;
    voiceControllerPlayPauseView.setOnClickListener(null);
    voiceControllerPlayPauseView = null;
    // The last click-bound view; after this the binding holds no views and no activity.
    voiceControllerView.setOnClickListener(null);
    voiceControllerView = null;
  }
}
