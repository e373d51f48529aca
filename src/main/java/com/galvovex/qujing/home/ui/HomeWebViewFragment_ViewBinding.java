/*
 * Binds HomeWebViewFragment's views from its root view: the web view container, loading indicator,
 * content layout, the general and column-restriction error layouts, and the back, close and share
 * buttons. Clicks on the error layout and on the three buttons go through debouncing listeners to
 * the fragment's single onClick(View), which receives whichever view was tapped. The four private
 * View fields keep the clickable views for unbind, which must follow a completed constructor and
 * may run only once.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeWebViewFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. The listeners capture the constructor parameter instead, so they still reach
   * the fragment until unbind removes them.
   */
  private HomeWebViewFragment target;

  private View layoutErrorView;

  private View imgbtnWebviewBackView;

  private View imgCloseView;

  private View imgShareView;

  public HomeWebViewFragment_ViewBinding(HomeWebViewFragment target, View source) {
    this.target = target;

    View view;
    // If an id is absent or its view is the wrong class, the required lookup throws
    // IllegalStateException with the quoted field text in its message, e.g. "field
    // 'flHomeWebview'".
    target.flHomeWebview = Utils.findRequiredViewAsType(source, R.id.fl_home_webview, "field 'flHomeWebview'", FrameLayout.class);
    target.proNewslist = Utils.findRequiredViewAsType(source, 2131296544, "field 'proNewslist'", AVLoadingIndicatorView.class);
    // The error layout is both stored and made clickable, so a tap on it reaches onClick with that
    // layout as the argument.
    view = Utils.findRequiredView(source, 2131297882, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, 2131297882, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, 2131300233, "field 'errorIv'", ImageView.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
    target.imgbtnWebviewBack = Utils.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'", ImageView.class);
    imgbtnWebviewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_close and img_share are both stored and listened to here, while the score mall binding
    // attaches nothing to img_close and keeps no field for img_share.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onClick'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The restriction error views are stored only. Their raw ids are the same values the score
    // mall binding uses, so both layouts must define them.
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, 2131297875, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, 2131298842, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeWebViewFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten stored views are nulled, so the fragment holds no references into the unbound layout
    // afterwards.
    target.flHomeWebview = null;
    target.proNewslist = null;
    target.layoutError = null;
    target.errorIv = null;
    target.layout_content = null;
    target.imgbtnWebviewBack = null;
    target.img_close = null;
    target.img_share = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Removing the listeners drops the fragment reference each one captured; the listener fields
    // are then nulled.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    imgbtnWebviewBackView.setOnClickListener(null);
    imgbtnWebviewBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
