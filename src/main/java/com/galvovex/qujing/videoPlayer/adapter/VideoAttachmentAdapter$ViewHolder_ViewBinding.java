/*
 * Attaches the title text view and download icon of an attachment row to a
 * VideoAttachmentAdapter.ViewHolder, looking each up by id, and detaches them in unbind. unbind
 * clears target first, so a second call throws IllegalStateException.
 */
package com.galvovex.qujing.videoPlayer.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;

public class VideoAttachmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It is null once unbind has run.
   */
  private VideoAttachmentAdapter.ViewHolder target;

  public VideoAttachmentAdapter$ViewHolder_ViewBinding(VideoAttachmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceTextView.class);
    target.download_icon = Utils.findRequiredViewAsType(source, R.id.download_icon, "field 'download_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoAttachmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.download_icon = null;
  }
}
