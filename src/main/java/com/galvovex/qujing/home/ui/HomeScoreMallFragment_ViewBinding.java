/*
 * Binds HomeScoreMallFragment's web view container, loading indicator, error layouts and buttons
 * from the fragment's root view. Clicks on the back button, the error layout and the share icon go
 * to the fragment's onClick(View). img_close is stored but gets no listener here. The three
 * private View fields exist so unbind can remove those listeners, and unbind must be called once,
 * after the constructor has finished.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeScoreMallFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a repeated unbind is detected.
   */
  private HomeScoreMallFragment target;

  private View imgbtnWebviewBackView;

  private View layoutErrorView;

  private View imgShareView;

  public HomeScoreMallFragment_ViewBinding(HomeScoreMallFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if its id is absent or
    // its view has another type. The raw integer ids used for proNewslist, layoutError, errorIv
    // and the restriction views are the same values used in HomeWebViewFragment_ViewBinding, so
    // both layouts must carry them.
    target.flHomeWebview = Utils.findRequiredViewAsType(source, R.id.fl_home_webview, "field 'flHomeWebview'", FrameLayout.class);
    target.proNewslist = Utils.findRequiredViewAsType(source, 2131296544, "field 'proNewslist'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
    target.imgbtnWebviewBack = Utils.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'", ImageView.class);
    imgbtnWebviewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_close is only stored here; the web view fragment's binding, by contrast, also attaches a
    // click listener to it.
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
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
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, 2131297875, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, 2131298842, "field 'restrict_error_tv'", TextView.class);
    // Listener only: the fragment has no field for img_share, so imgShareView is the only
    // reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is taken into a local and the field nulled first, so a second call throws "Bindings
    // already cleared."
    HomeScoreMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHomeWebview = null;
    target.proNewslist = null;
    target.imgbtnWebviewBack = null;
    target.img_close = null;
    target.layoutError = null;
    target.errorIv = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Detaching each listener releases the fragment it captured; each listener field is then
    // nulled.
    imgbtnWebviewBackView.setOnClickListener(null);
    imgbtnWebviewBackView = null;
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
