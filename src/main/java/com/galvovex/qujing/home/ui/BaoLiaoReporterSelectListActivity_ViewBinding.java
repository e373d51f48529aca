/*
 * Wires the save TextView into the reporter-selection activity and routes its clicks to
 * onViewClicked. It keeps the view so unbind can detach the listener and drop both references.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class BaoLiaoReporterSelectListActivity_ViewBinding implements Unbinder {
  private BaoLiaoReporterSelectListActivity target;

  private View baoliaoSaveView;

  public BaoLiaoReporterSelectListActivity_ViewBinding(final BaoLiaoReporterSelectListActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view fails with a message naming both the field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'baoliao_save' and method 'onViewClicked'");
    target.baoliao_save = Utils.castView(view, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
    baoliaoSaveView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaoLiaoReporterSelectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baoliao_save = null;

    // Removing the listener releases the anonymous class's reference to target.
    baoliaoSaveView.setOnClickListener(null);
    baoliaoSaveView = null;
  }
}
