package com.galvovex.qujing.home.ui.political;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class LocalPoliticalDetailActivity_ViewBinding implements Unbinder {
  private LocalPoliticalDetailActivity target;

  /**
   * Binds the single fragment container; a missing id throws during construction.
   */
  public LocalPoliticalDetailActivity_ViewBinding(LocalPoliticalDetailActivity target,
      View source) {
    this.target = target;

    target.flLocalPoliticalDetailContaner = Utils.findRequiredViewAsType(source, R.id.fl_local_political_detail_contaner, "field 'flLocalPoliticalDetailContaner'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LocalPoliticalDetailActivity target = this.target;
    // A second unbind throws, since the target has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLocalPoliticalDetailContaner = null;
  }
}
