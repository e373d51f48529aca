/*
 * Fills the news detail activity's view fields from an inflated layout and attaches its click and
 * touch handlers, and `unbind` undoes both. The constructor looks up each required view in
 * `source`, casts it to the declared type and stores it on the target. Views that also take a
 * handler are kept in this binding's own fields, because `unbind` needs them again to detach the
 * listener. Every click handler forwards to the single `target.onClick(v)`, so the activity must
 * tell the views apart by the passed view. Construction must finish before `unbind`, and `unbind`
 * may run only once per binding.
 */
package com.galvovex.qujing.newsdetail;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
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

/**
 * Binding object whose lifetime runs from construction to the first `unbind` call; `target` being
 * null marks the bindings as already cleared.
 */
public class NewsDetailService$NewsDetailActivity_ViewBinding implements Unbinder {
   private NewsDetailService.NewsDetailActivity target;
   /**
    * Each of these fields holds a view that was given a click or touch listener, so `unbind` can
    * remove that listener and drop the reference. Views bound only as plain fields need no entry
    * here.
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
   private View voiceArticleTitleView;
   private View iconVoiceView;
   private View tvDetailTTSPlayPauseResumeView;
   private View commentPublishLayout1View;
   private View voiceLayoutControllerView;
   private View voiceLayoutControllerPlayPauseView;
   private View voiceLayoutItemView;

   /**
    * Runs all lookups in order and fails on the first required view that is absent or of another
    * class, leaving the target partly bound. Lint's clickable-accessibility warning is suppressed
    * because one view gets a raw touch listener rather than a click listener.
    */
   @SuppressLint("ClickableViewAccessibility")
   public NewsDetailService$NewsDetailActivity_ViewBinding(final NewsDetailService.NewsDetailActivity target, View source) {
      // Stored first so that `unbind` can later find the target and use null as its "already
      // cleared" flag.
      this.target = target;
      // A plain field binding: the view is found and cast in one call and needs no listener, so
      // nothing is kept on this binding.
      target.tvHomeImg = Utils.<ImageView>findRequiredViewAsType(source, R.id.tv_home_img, "field 'tvHomeImg'", ImageView.class);
      target.tv_title = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_title'", TextView.class);
      // Views that take both a field and a handler are found first as a plain `View`, then cast
      // separately, so the uncast reference can be stored for `unbind`.
      View view = Utils.<ImageView>findRequiredView(source, 2131297572, "field 'mLeftIv' and method 'onClick'");
      target.mLeftIv = Utils.<ImageView>castView(view, 2131297572, "field 'mLeftIv'", ImageView.class);
      this.leftIvView = view;
      // The debouncing listener ignores further clicks until the main thread re-enables clicks, so
      // a quick double tap reaches `target.onClick` once. The anonymous class captures the final
      // `target`, which is why `unbind` removes it.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.<ImageView>findRequiredView(source, R.id.img_right_share, "field 'img_right_share' and method 'onClick'");
      target.img_right_share = Utils.<ImageView>castView(view, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
      this.imgRightShareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // Bound as a plain `View` with no cast, so any view type under this id is accepted.
      target.topToolbar = Utils.findRequiredView(source, R.id.top_toolbar, "field 'topToolbar'");
      target.mLayoutNewDetal = Utils.<FrameLayout>findRequiredViewAsType(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'", FrameLayout.class);
      target.flNewsDetailWebViewContaner = Utils.<FrameLayout>findRequiredViewAsType(source, R.id.fl_newsdetail_webview_contaner, "field 'flNewsDetailWebViewContaner'", FrameLayout.class);
      // This progress indicator comes from a third-party loading-indicator library, so the layout
      // entry must be that widget class or the cast fails.
      target.nfProgressBar = Utils.<AVLoadingIndicatorView>findRequiredViewAsType(source, 2131296544, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
      view = Utils.<LinearLayout>findRequiredView(source, 2131297882, "field 'layoutError' and method 'onClick'");
      target.layoutError = Utils.<LinearLayout>castView(view, 2131297882, "field 'layoutError'", LinearLayout.class);
      this.layoutErrorView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.errorIv = Utils.<ImageView>findRequiredViewAsType(source, 2131300233, "field 'errorIv'", ImageView.class);
      view = Utils.<LinearLayout>findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
      target.backBtn = Utils.<LinearLayout>castView(view, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
      this.backBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.<ImageButton>findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
      target.shareBtn = Utils.<ImageButton>castView(view, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
      this.shareBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.<ImageButton>findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
      target.collectBtn = Utils.<ImageButton>castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
      this.collectBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.<ImageButton>findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
      target.collectCancleBtn = Utils.<ImageButton>castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
      this.collectCancleBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.<ImageButton>findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
      target.commontBtn = Utils.<ImageButton>castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
      this.commontBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.<ImageButton>findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
      target.imgBtnCommontViewer = Utils.<ImageButton>castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
      this.imgBtnCommontViewerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.<ImageButton>findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
      target.praiseBtn = Utils.<ImageButton>castView(view, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
      this.praiseBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.<ImageButton>findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
      target.praiseCancleBtn = Utils.<ImageButton>castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
      this.praiseCancleBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // The praise and comment count labels use the app's own typeface text view class, and the
      // casts require the layout to declare exactly that class or a subclass.
      target.praiseNumTV = Utils.<TypefaceTextView>findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
      target.commentNumTV = Utils.<TypefaceTextView>findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
      target.commentNumTV2 = Utils.<TypefaceTextView>findRequiredViewAsType(source, R.id.tv_detail_comment_num2, "field 'commentNumTV2'", TypefaceTextView.class);
      view = Utils.<TypefaceTextView>findRequiredView(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle' and method 'onClick'");
      target.voiceArticleTitle = Utils.<TypefaceTextView>castView(view, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'", TypefaceTextView.class);
      this.voiceArticleTitleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.layoutBottom = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
      // The field holds the `ViewStub` itself; once the stub is inflated it leaves the hierarchy,
      // and this field still points at the stub rather than the inflated layout.
      target.firtshowTipsLayout = Utils.<ViewStub>findRequiredViewAsType(source, R.id.layout_firstshow, "field 'firtshowTipsLayout'", ViewStub.class);
      target.fullVieoLayout = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.fullVieoLayout, "field 'fullVieoLayout'", RelativeLayout.class);
      target.content_botom = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.content_botom, "field 'content_botom'", LinearLayout.class);
      target.llDetailTTS = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll_detail_tts, "field 'llDetailTTS'", LinearLayout.class);
      target.layoutVoice = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
      view = Utils.<ImageView>findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
      target.iconVoice = Utils.<ImageView>castView(view, R.id.icon_iv_voice, "field 'iconVoice'", ImageView.class);
      this.iconVoiceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.<TextView>findRequiredView(source, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume' and method 'onClick'");
      target.tvDetailTTSPlayPauseResume = Utils.<TextView>castView(view, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume'", TextView.class);
      this.tvDetailTTSPlayPauseResumeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.voiceBtnPlayPause = Utils.<ImageView>findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
      // Another untyped binding: the content view is stored as a plain `View`.
      target.vNewsDetailContent = Utils.findRequiredView(source, R.id.v_news_detail_content, "field 'vNewsDetailContent'");
      target.layout_praise = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
      target.share_parent_layout = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
      target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
      target.blank_view2 = Utils.findRequiredView(source, R.id.blank_view2, "field 'blank_view2'");
      target.adv_layout = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.adv_layout, "field 'adv_layout'", LinearLayout.class);
      target.tv_detail_share_count_num = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_detail_share_count_num, "field 'tv_detail_share_count_num'", TextView.class);
      target.comment_parent_layout = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.comment_parent_layout, "field 'comment_parent_layout'", LinearLayout.class);
      // The comment entry row is a whole `RelativeLayout` that acts as a button, routed to the
      // same `onClick` as the icon buttons.
      view = Utils.<RelativeLayout>findRequiredView(source, R.id.comment_publish_layout1, "field 'comment_publish_layout1' and method 'onClick'");
      target.comment_publish_layout1 = Utils.<RelativeLayout>castView(view, R.id.comment_publish_layout1, "field 'comment_publish_layout1'", RelativeLayout.class);
      this.commentPublishLayout1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.blank_view = Utils.findRequiredView(source, R.id.blank_view, "field 'blank_view'");
      target.img_back = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
      target.audioProgressBar = Utils.<ProgressBar>findRequiredViewAsType(source, R.id.audioProgressBar, "field 'audioProgressBar'", ProgressBar.class);
      // These two voice-controller views get only a click handler and no target field. The
      // binding's own field is the only reference kept, and `unbind` needs it to detach the
      // listener.
      view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
      this.voiceLayoutControllerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
      this.voiceLayoutControllerPlayPauseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // The voice item reacts to raw touches instead of clicks. The target's `onTouchEvent(View)`
      // result is passed straight back: `true` consumes the event, and then the view's own click
      // and long-press handling do not see it.
      view = Utils.findRequiredView(source, R.id.voice_layout_item, "method 'onTouchEvent'");
      this.voiceLayoutItemView = view;
      view.setOnTouchListener(new View.OnTouchListener() {
         public boolean onTouch(View v, MotionEvent event) {
            return target.onTouchEvent(v);
         }
      });
   }

   @Override
   public void unbind() {
      // Read into a local before clearing, so the nulling below still reaches the activity after
      // `this.target` is reset.
      NewsDetailService.NewsDetailActivity target = this.target;
      if(target == null) {
         // A second `unbind`, or one after a failed clear, lands here and throws rather than
         // silently doing nothing.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Cleared before anything else, so even if a later step throws, a repeat call is
         // rejected.
         this.target = null;
         // Every field the constructor set on the target is nulled, so the activity no longer
         // holds views from a destroyed layout. This list must match the constructor's assignments
         // whenever a binding is added or removed.
         target.tvHomeImg = null;
         target.tv_title = null;
         target.mLeftIv = null;
         target.img_right_share = null;
         target.topToolbar = null;
         target.mLayoutNewDetal = null;
         target.flNewsDetailWebViewContaner = null;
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
         target.commentNumTV = null;
         target.commentNumTV2 = null;
         target.voiceArticleTitle = null;
         target.layoutBottom = null;
         target.firtshowTipsLayout = null;
         target.fullVieoLayout = null;
         target.content_botom = null;
         target.llDetailTTS = null;
         target.layoutVoice = null;
         target.iconVoice = null;
         target.tvDetailTTSPlayPauseResume = null;
         target.voiceBtnPlayPause = null;
         target.vNewsDetailContent = null;
         target.layout_praise = null;
         target.share_parent_layout = null;
         target.blank_view1 = null;
         target.blank_view2 = null;
         target.adv_layout = null;
         target.tv_detail_share_count_num = null;
         target.comment_parent_layout = null;
         target.comment_publish_layout1 = null;
         target.blank_view = null;
         target.img_back = null;
         target.audioProgressBar = null;
         // Each listener is removed before the reference is dropped. Otherwise the view would keep
         // the anonymous listener, and through it the activity, alive.
         this.leftIvView.setOnClickListener(null);
         this.leftIvView = null;
         this.imgRightShareView.setOnClickListener(null);
         this.imgRightShareView = null;
         this.layoutErrorView.setOnClickListener(null);
         this.layoutErrorView = null;
         this.backBtnView.setOnClickListener(null);
         this.backBtnView = null;
         this.shareBtnView.setOnClickListener(null);
         this.shareBtnView = null;
         this.collectBtnView.setOnClickListener(null);
         this.collectBtnView = null;
         this.collectCancleBtnView.setOnClickListener(null);
         this.collectCancleBtnView = null;
         this.commontBtnView.setOnClickListener(null);
         this.commontBtnView = null;
         this.imgBtnCommontViewerView.setOnClickListener(null);
         this.imgBtnCommontViewerView = null;
         this.praiseBtnView.setOnClickListener(null);
         this.praiseBtnView = null;
         this.praiseCancleBtnView.setOnClickListener(null);
         this.praiseCancleBtnView = null;
         this.voiceArticleTitleView.setOnClickListener(null);
         this.voiceArticleTitleView = null;
         this.iconVoiceView.setOnClickListener(null);
         this.iconVoiceView = null;
         this.tvDetailTTSPlayPauseResumeView.setOnClickListener(null);
         this.tvDetailTTSPlayPauseResumeView = null;
         this.commentPublishLayout1View.setOnClickListener(null);
         this.commentPublishLayout1View = null;
         this.voiceLayoutControllerView.setOnClickListener(null);
         this.voiceLayoutControllerView = null;
         this.voiceLayoutControllerPlayPauseView.setOnClickListener(null);
         this.voiceLayoutControllerPlayPauseView = null;
         // The voice item had a touch listener, not a click listener, so that is the one cleared
         // here.
         this.voiceLayoutItemView.setOnTouchListener(null);
         this.voiceLayoutItemView = null;
      }
   }
}
