/*
 * Connects a video row's holder to its image, title and icon views by id, and clears those three
 * fields on unbind. unbind works once; a second call throws IllegalStateException.
 */
package com.galvovex.qujing.tvcast.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.SelfadaptionImageView;

public class TvVideoDetailsAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private TvVideoDetailsAdapter.VideoViewHolder target;

  public TvVideoDetailsAdapter$VideoViewHolder_ViewBinding(
      TvVideoDetailsAdapter.VideoViewHolder target, View source) {
    this.target = target;

    // The lookup fails with an exception if the layout has no view with this id or the view is of
    // another class.
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.voideo_img, "field 'videoImg'", SelfadaptionImageView.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
    target.video_icon = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'video_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    TvVideoDetailsAdapter.VideoViewHolder target = this.target;
    // A cleared target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImg = null;
    target.videoName = null;
    target.video_icon = null;
  }
}
