/*
 * Fills ReplyCommentView's list-view field from the source view and clears it in unbind. A missing
 * view, or one of the wrong type, fails at construction.
 */
package com.galvovex.qujing.comment.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.MyListView;

public class ReplyCommentView_ViewBinding implements Unbinder {
  private ReplyCommentView target;

  public ReplyCommentView_ViewBinding(ReplyCommentView target, View source) {
    this.target = target;

    target.replyCommentList = Utils.findRequiredViewAsType(source, R.id.reply_comment_list, "field 'replyCommentList'", MyListView.class);
  }

  @Override
  public void unbind() {
    ReplyCommentView target = this.target;
    // A second unbind call throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyCommentList = null;
  }
}
