/*
 * Sets and clears a comment row holder's official badge image, found by id in the row view. The
 * binding keeps its holder until unbind, which drops the holder reference and nulls the badge
 * field.
 */
package com.galvovex.qujing.videoPlayer.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

/**
 * Binds the comment's official badge image; a missing id throws on construction.
 */
public class VideoDetailsCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind sees null and throws IllegalStateException.
   */
  private VideoDetailsCommentListAdapter$ViewHolder target;

  public VideoDetailsCommentListAdapter$ViewHolder_ViewBinding(VideoDetailsCommentListAdapter$ViewHolder target,
      View source) {
    this.target = target;

    target.img_discuss_comment_guanfang = Utils.findRequiredViewAsType(source, R.id.img_discuss_comment_guanfang, "field 'img_discuss_comment_guanfang'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoDetailsCommentListAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_discuss_comment_guanfang = null;
  }
}
