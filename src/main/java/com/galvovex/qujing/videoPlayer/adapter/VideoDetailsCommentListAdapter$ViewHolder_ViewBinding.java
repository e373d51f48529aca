package com.galvovex.qujing.videoPlayer.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

/**
 * This binding always fails: the constructor looks up the view and then throws a
 * NullPointerException.
 */
public class VideoDetailsCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VideoDetailsCommentListAdapter$ViewHolder_ViewBinding(VideoDetailsCommentListAdapter$ViewHolder target,
      View source) {
    ImageView img_discuss_comment_guanfang = Utils.findRequiredViewAsType(source, R.id.img_discuss_comment_guanfang, "field 'img_discuss_comment_guanfang'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    // Unbind always throws, even when nothing was ever bound.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
