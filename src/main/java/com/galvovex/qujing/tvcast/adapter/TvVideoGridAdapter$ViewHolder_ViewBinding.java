/*
 * Connects a video grid cell's holder to its image, name and time views by id, and nulls them on
 * unbind. A second unbind throws IllegalStateException because the target is already cleared.
 */
package com.galvovex.qujing.tvcast.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.SelfadaptionImageView;

public class TvVideoGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TvVideoGridAdapter.ViewHolder target;

  public TvVideoGridAdapter$ViewHolder_ViewBinding(TvVideoGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an exception when the id is absent or the view has another class.
    target.liveImg = Utils.findRequiredViewAsType(source, R.id.live_img, "field 'liveImg'", SelfadaptionImageView.class);
    target.liveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'liveName'", TextView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TvVideoGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call is rejected by the check above.
    this.target = null;

    target.liveImg = null;
    target.liveName = null;
    target.liveTime = null;
  }
}
