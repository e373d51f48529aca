/*
 * Fills the five text views of a TradeAdapter row holder from its inflated row view and nulls them
 * on unbind; ButterKnife.bind in the holder's constructor is what creates this binding.
 */
package com.galvovex.qujing.home.ui.trade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

public class TradeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then refuses a second call.
   */
  private TradeAdapter.ViewHolder target;

  public TradeAdapter$ViewHolder_ViewBinding(TradeAdapter.ViewHolder target, View source) {
    this.target = target;

    // All five ids must exist in the row layout as TypefaceTextViewInCircle, or construction
    // throws IllegalStateException naming the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceTextViewInCircle.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TypefaceTextViewInCircle.class);
    target.time_limit = Utils.findRequiredViewAsType(source, R.id.time_limit, "field 'time_limit'", TypefaceTextViewInCircle.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TypefaceTextViewInCircle.class);
    target.publish_time = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'publish_time'", TypefaceTextViewInCircle.class);
  }

  @Override
  public void unbind() {
    TradeAdapter.ViewHolder target = this.target;
    // Unbinding the same holder twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.type = null;
    target.time_limit = null;
    target.money = null;
    target.publish_time = null;
  }
}
