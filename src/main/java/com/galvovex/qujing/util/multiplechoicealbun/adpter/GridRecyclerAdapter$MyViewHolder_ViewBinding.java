/*
 * Connects a GridRecyclerAdapter.MyViewHolder to the image views of its cell layout and later
 * detaches them. The constructor looks each view up by id in the source view and assigns it to the
 * holder, and unbind sets those fields back to null.
 */
package com.galvovex.qujing.util.multiplechoicealbun.adpter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class GridRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null before clearing the views, so a second unbind
   * finds null and throws.
   */
  private GridRecyclerAdapter.MyViewHolder target;

  public GridRecyclerAdapter$MyViewHolder_ViewBinding(GridRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.img_topic_dicuss_image, "field 'imageview'", ImageView.class);
    target.row_video = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'row_video'", ImageView.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_image_close, "field 'imageClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    GridRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.row_video = null;
    target.imageClose = null;
  }
}
