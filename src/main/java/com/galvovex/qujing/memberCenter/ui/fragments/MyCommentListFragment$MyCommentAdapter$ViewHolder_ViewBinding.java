/*
 * Binds the seven child views of one comment row to the fields of a MyCommentListFragment adapter
 * ViewHolder, and releases them again. The constructor looks up each view by id in the row view,
 * and unbind clears every field that the constructor set. The two calls must come in that order,
 * and unbind can run only once per binding.
 */
package com.galvovex.qujing.memberCenter.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

public class MyCommentListFragment$MyCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCommentListFragment.MyCommentAdapter.ViewHolder target;

  public MyCommentListFragment$MyCommentAdapter$ViewHolder_ViewBinding(
      MyCommentListFragment.MyCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row or the view has the wrong
    // type, and the quoted text names the field in that error.
    target.mycommentUserPhoto = Utils.findRequiredViewAsType(source, R.id.mycomment_user_photo, "field 'mycommentUserPhoto'", CircleImageView.class);
    target.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TypefaceTextViewInCircle.class);
    target.mycommentTime = Utils.findRequiredViewAsType(source, R.id.mycomment_time, "field 'mycommentTime'", TextView.class);
    target.mycommentContent = Utils.findRequiredViewAsType(source, R.id.mycomment_content, "field 'mycommentContent'", TextView.class);
    target.mycommentRelateArticle = Utils.findRequiredViewAsType(source, R.id.mycomment_relate_article, "field 'mycommentRelateArticle'", TextView.class);
    // The divider and the parent layout are bound as plain View, with no cast.
    target.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
  }

  @Override
  public void unbind() {
    MyCommentListFragment.MyCommentAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycommentUserPhoto = null;
    target.textNewcommentAuthor = null;
    target.mycommentTime = null;
    target.mycommentContent = null;
    target.mycommentRelateArticle = null;
    target.commentBottomDivider = null;
    target.parent_layout = null;
  }
}
