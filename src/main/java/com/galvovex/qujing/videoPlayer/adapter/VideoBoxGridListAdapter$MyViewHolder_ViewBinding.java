/*
 * Binds the views of a video box grid cell to a VideoBoxGridListAdapter.MyViewHolder, looking up
 * each by id in the source view, and clears them in unbind. Construction fails if an id is missing
 * or its view has the wrong type. unbind may be called only once.
 */
package com.galvovex.qujing.videoPlayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.RatioFrameLayout;

public class VideoBoxGridListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null before clearing the views, so a repeated call is
   * detected and throws.
   */
  private VideoBoxGridListAdapter.MyViewHolder target;

  public VideoBoxGridListAdapter$MyViewHolder_ViewBinding(VideoBoxGridListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ratioFrameLayout = Utils.findRequiredViewAsType(source, R.id.ratioFrameLayout, "field 'ratioFrameLayout'", RatioFrameLayout.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    VideoBoxGridListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratioFrameLayout = null;
    target.imageview = null;
    target.tag = null;
    target.content = null;
    target.cardView = null;
  }
}
