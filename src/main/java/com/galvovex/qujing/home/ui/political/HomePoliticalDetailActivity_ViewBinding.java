/*
 * Connects HomePoliticalDetailActivity's view fields to the views of its layout with ButterKnife,
 * and wires five clickable views to the activity's single onClick method. The constructor has to
 * run after the layout is attached to source. Every lookup is required, and ButterKnife's Utils
 * throws IllegalStateException naming the field when an id is missing or has the wrong type.
 * unbind undoes the work: it clears each view field on the activity, then detaches the listeners
 * through the five view references kept here. unbind may be called only once.
 */
package com.galvovex.qujing.home.ui.political;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Binding for one activity instance; the views stay reachable through the activity's fields until
 * unbind runs.
 */
public class HomePoliticalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private HomePoliticalDetailActivity target;

  /**
   * The clickable views are also held here, so unbind can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View aboutNewslitView;

  private View detailDesView;

  private View specialBackView;

  private View userLayoutView;

  private View detailLayoutView;

  public HomePoliticalDetailActivity_ViewBinding(final HomePoliticalDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is first looked up as a plain View, so the same reference
    // can be cast into the field and given a listener.
    View view;
    target.llPoliticalView = Utils.findRequiredViewAsType(source, R.id.ll_political_view, "field 'llPoliticalView'", LinearLayout.class);
    target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
    target.tvPoliticalDetailName = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_name, "field 'tvPoliticalDetailName'", TextView.class);
    target.tvPoliticalDetailDesTop = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_des_top, "field 'tvPoliticalDetailDesTop'", TextView.class);
    target.tvPoliticalDetailJop = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_jop, "field 'tvPoliticalDetailJop'", TextView.class);
    // The description names both the field and onClick, so an error for a missing id points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.tv_show_political_about_newslit, "field 'tvShowPoliticalAboutNewslit' and method 'onClick'");
    target.tvShowPoliticalAboutNewslit = Utils.castView(view, R.id.tv_show_political_about_newslit, "field 'tvShowPoliticalAboutNewslit'", TextView.class);
    aboutNewslitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once. All five listeners forward to the same onClick, which receives the
    // clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_political_detail_des, "field 'tvShowPoliticalDetailDes' and method 'onClick'");
    target.tvShowPoliticalDetailDes = Utils.castView(view, R.id.tv_show_political_detail_des, "field 'tvShowPoliticalDetailDes'", TextView.class);
    detailDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvHomePoliticalDetailNewlist = Utils.findRequiredViewAsType(source, R.id.lv_home_political_detail_newlist, "field 'lvHomePoliticalDetailNewlist'", ListViewOfNews.class);
    target.webviewPoliticalDetailDesBottom = Utils.findRequiredViewAsType(source, R.id.webview_political_detail_des_bottom, "field 'webviewPoliticalDetailDesBottom'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
    target.imgSpecialBack = Utils.castView(view, R.id.img_special_back, "field 'imgSpecialBack'", ImageView.class);
    specialBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgSpecialShare = Utils.findRequiredViewAsType(source, R.id.img_special_share, "field 'imgSpecialShare'", ImageView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    // Bound as a plain View with no type check, like the two line views further down.
    target.vPoliticalContent = Utils.findRequiredView(source, R.id.v_political_content, "field 'vPoliticalContent'");
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
    target.relative_layout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relative_layout'", RelativeLayout.class);
    target.v1_line = Utils.findRequiredView(source, R.id.v1_line, "field 'v1_line'");
    target.v2_line = Utils.findRequiredView(source, R.id.v2_line, "field 'v2_line'");
    target.left_circle = Utils.findRequiredViewAsType(source, R.id.left_circle, "field 'left_circle'", ImageView.class);
    target.detail_des_layout = Utils.findRequiredViewAsType(source, R.id.detail_des_layout, "field 'detail_des_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.user_layout, "field 'user_layout' and method 'onClick'");
    target.user_layout = Utils.castView(view, R.id.user_layout, "field 'user_layout'", LinearLayout.class);
    userLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_layout, "field 'detail_layout' and method 'onClick'");
    target.detail_layout = Utils.castView(view, R.id.detail_layout, "field 'detail_layout'", LinearLayout.class);
    detailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once; any later call then fails the null
    // check.
    HomePoliticalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.llPoliticalView = null;
    target.imgHomePoliticalItemHead = null;
    target.tvPoliticalDetailName = null;
    target.tvPoliticalDetailDesTop = null;
    target.tvPoliticalDetailJop = null;
    target.tvShowPoliticalAboutNewslit = null;
    target.tvShowPoliticalDetailDes = null;
    target.lvHomePoliticalDetailNewlist = null;
    target.webviewPoliticalDetailDesBottom = null;
    target.imgSpecialBack = null;
    target.imgSpecialShare = null;
    target.contentInitProgressbar = null;
    target.vPoliticalContent = null;
    target.video_layout = null;
    target.frame_layout = null;
    target.relative_layout = null;
    target.v1_line = null;
    target.v2_line = null;
    target.left_circle = null;
    target.detail_des_layout = null;
    target.user_layout = null;
    target.detail_layout = null;

    // Removing the listeners matters because each anonymous listener holds a reference to the
    // activity.
    aboutNewslitView.setOnClickListener(null);
    aboutNewslitView = null;
    detailDesView.setOnClickListener(null);
    detailDesView = null;
    specialBackView.setOnClickListener(null);
    specialBackView = null;
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    detailLayoutView.setOnClickListener(null);
    detailLayoutView = null;
  }
}
