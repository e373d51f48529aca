/*
 * Binds CropperActivity's four view fields by id from the inflated layout, casting each to its
 * declared type, and clears them again in unbind. No click listeners are attached here, because
 * the activity sets its own in initData.
 */
package com.galvovex.qujing.util;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edmodo.cropper.CropImageView;
import com.galvovex.qujing.R;

public class CropperActivity_ViewBinding implements Unbinder {
  private CropperActivity target;

  public CropperActivity_ViewBinding(CropperActivity target, View source) {
    this.target = target;

    target.cropimg = Utils.findRequiredViewAsType(source, R.id.cropimg, "field 'cropimg'", CropImageView.class);
    target.tvCropperCancel = Utils.findRequiredViewAsType(source, R.id.tv_cropper_cancel, "field 'tvCropperCancel'", TextView.class);
    target.tvCropperOk = Utils.findRequiredViewAsType(source, R.id.tv_cropper_ok, "field 'tvCropperOk'", TextView.class);
    target.tvHomeRightBtn = Utils.findRequiredViewAsType(source, R.id.baoliao_save, "field 'tvHomeRightBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CropperActivity target = this.target;
    // The target is cleared first, so unbinding twice throws IllegalStateException rather than
    // repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropimg = null;
    target.tvCropperCancel = null;
    target.tvCropperOk = null;
    target.tvHomeRightBtn = null;
  }
}
