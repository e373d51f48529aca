/*
 * Finds the two views in the inflated layout and stores them in the activity's fields;
 * findRequiredViewAsType fails if either id is missing or has another type. unbind sets both
 * fields back to null.
 */
package com.galvovex.qujing.ar;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ScanHelpActivity_ViewBinding implements Unbinder {
  private ScanHelpActivity target;

  public ScanHelpActivity_ViewBinding(ScanHelpActivity target, View source) {
    this.target = target;

    target.flScanHelp = Utils.findRequiredViewAsType(source, R.id.fl_scan_help, "field 'flScanHelp'", FrameLayout.class);
    target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.avi_webview_ani, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    ScanHelpActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flScanHelp = null;
    target.avLoadingIndicatorView = null;
  }
}
