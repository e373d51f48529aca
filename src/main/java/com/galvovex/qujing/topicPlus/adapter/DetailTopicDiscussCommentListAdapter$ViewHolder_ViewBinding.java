/*
 * Wires the comment list item's views into a DetailTopicDiscussCommentListAdapter.ViewHolder and
 * later releases them. The constructor looks up each view by id in the inflated row and assigns it
 * to the matching holder field. unbind() nulls those same fields and drops the target, so it can
 * run once per binding. The views assigned here and the fields cleared in unbind() are the same
 * set, so a field added to the holder needs a line in both places.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.MyRecycelView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

public class DetailTopicDiscussCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind() sets this to null, which is how a second unbind() call is
   * detected.
   */
  private DetailTopicDiscussCommentListAdapter.ViewHolder target;

  /**
   * Runs when ButterKnife.bind is called from the ViewHolder constructor, with source being the
   * inflated row view. All lookups are made within that view's hierarchy.
   */
  public DetailTopicDiscussCommentListAdapter$ViewHolder_ViewBinding(
      DetailTopicDiscussCommentListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row or the view has another type.
    // The quoted string names the field in that error, so a layout change that removes or retypes
    // one of these ids fails at bind time rather than later.
    target.commentListHeader = Utils.findRequiredViewAsType(source, R.id.comment_list_header, "field 'commentListHeader'", TextView.class);
    target.flCommentHead = Utils.findRequiredViewAsType(source, R.id.fl_comment_head, "field 'flCommentHead'", LinearLayout.class);
    // The dividers are fetched as plain View with no cast, matching the holder fields declared as
    // View.
    target.commentHeadDivider = Utils.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
    target.commentHeadLeftIcon = Utils.findRequiredViewAsType(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'", CircleImageView.class);
    target.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TypefaceTextViewInCircle.class);
    target.textNewcommentTime = Utils.findRequiredViewAsType(source, R.id.text_newcomment_time, "field 'textNewcommentTime'", TypefaceTextViewInCircle.class);
    target.newcommentGreatCount = Utils.findRequiredViewAsType(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'", TypefaceTextViewInCircle.class);
    target.dianzanTv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzanTv'", TypefaceTextViewInCircle.class);
    target.newcommentGreatImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'", ImageView.class);
    target.newcommentGreatCancleImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'", ImageView.class);
    target.commentPriseLl = Utils.findRequiredViewAsType(source, R.id.comment_prise_ll, "field 'commentPriseLl'", LinearLayout.class);
    target.textNewcommentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_content, "field 'textNewcommentContent'", TypefaceTextViewInCircle.class);
    target.textNewcommentParentUserName = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'", TypefaceTextViewInCircle.class);
    target.textNewcommentParentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'", TypefaceTextViewInCircle.class);
    target.llParentComment = Utils.findRequiredViewAsType(source, R.id.ll_parent_comment, "field 'llParentComment'", LinearLayout.class);
    target.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
    target.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    target.imgDiscussCommentGuanFang = Utils.findRequiredViewAsType(source, R.id.img_discuss_comment_guanfang, "field 'imgDiscussCommentGuanFang'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
    target.one_pic = Utils.findRequiredViewAsType(source, R.id.one_pic, "field 'one_pic'", ImageView.class);
    target.multi_pics = Utils.findRequiredViewAsType(source, R.id.multi_pics, "field 'multi_pics'", MyRecycelView.class);
    target.text_newcomment_report = Utils.findRequiredViewAsType(source, R.id.text_newcomment_report, "field 'text_newcomment_report'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailTopicDiscussCommentListAdapter.ViewHolder target = this.target;
    // Reads the target before clearing it. A null target means unbind() already ran, so an
    // IllegalStateException is thrown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the row views be collected even if the holder object stays
    // reachable. Code that touches a holder field after unbinding gets null.
    target.commentListHeader = null;
    target.flCommentHead = null;
    target.commentHeadDivider = null;
    target.commentHeadLeftIcon = null;
    target.textNewcommentAuthor = null;
    target.textNewcommentTime = null;
    target.newcommentGreatCount = null;
    target.dianzanTv = null;
    target.newcommentGreatImage = null;
    target.newcommentGreatCancleImage = null;
    target.commentPriseLl = null;
    target.textNewcommentContent = null;
    target.textNewcommentParentUserName = null;
    target.textNewcommentParentContent = null;
    target.llParentComment = null;
    target.llCommentContent = null;
    target.commentBottomDivider = null;
    target.imgDiscussCommentGuanFang = null;
    target.delete = null;
    target.img_bj = null;
    target.one_pic = null;
    target.multi_pics = null;
    target.text_newcomment_report = null;
  }
}
