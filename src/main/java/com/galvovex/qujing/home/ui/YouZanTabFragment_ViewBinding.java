package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.youzan.androidsdk.hybrid.YouzanHybrid;

/**
 * Fills YouZanTabFragment's shop view and back bar from the inflated layout, and clears them when
 * unbinding (the ButterKnife 10 form of YouZanTabFragment$$ViewBinder).
 */
public class YouZanTabFragment_ViewBinding implements Unbinder {
  private YouZanTabFragment target;

  public YouZanTabFragment_ViewBinding(YouZanTabFragment target, View source) {
    this.target = target;

    // This throws if the id is missing or of another type. The message names the field.
    target.mToolbarlay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'mToolbarlay'", RelativeLayout.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", YouzanHybrid.class);
  }

  @Override
  public void unbind() {
    YouZanTabFragment target = this.target;
    // Unbinding works once only. A second call throws instead of clearing fields that may belong
    // to a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarlay = null;
    target.mView = null;
  }
}
