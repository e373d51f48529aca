/*
 * Binds the fragment's five view fields from the inflated layout and clears them on unbind. The
 * constructor looks up each id in source and casts it, failing when a view is missing or of the
 * wrong type. unbind may run only once: it nulls target, and a second call throws
 * IllegalStateException.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class XiaoETongWebViewFragment_ViewBinding implements Unbinder {
  private XiaoETongWebViewFragment target;

  public XiaoETongWebViewFragment_ViewBinding(XiaoETongWebViewFragment target, View source) {
    this.target = target;

    target.webviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_fragment, "field 'webviewFrameLayout'", FrameLayout.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    target.imgbtn_webview_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_webview_back, "field 'imgbtn_webview_back'", ImageView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the views be cleared after the
    // binding itself has been released.
    XiaoETongWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewFrameLayout = null;
    target.layout_content = null;
    target.imgbtn_webview_back = null;
    target.img_close = null;
    target.img_share = null;
  }
}
