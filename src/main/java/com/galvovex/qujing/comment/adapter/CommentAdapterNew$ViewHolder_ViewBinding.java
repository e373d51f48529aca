/*
 * Connects each view field of the comment list's ViewHolder to its view in an inflated row, and
 * later releases those references. The constructor looks up every id inside the row's root view
 * with Utils.findRequiredView or findRequiredViewAsType, and either call throws if the view is
 * absent or has the wrong type. unbind clears the stored holder first and then nulls every field,
 * so the holder must be bound once before unbind is called once. A second unbind call throws.
 */
package com.galvovex.qujing.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.TypefaceTextView;

 public class CommentAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private CommentAdapterNew.ViewHolder holder;

  /**
   * Every lookup is required, so each row layout chosen in onCreateViewHolder must contain all of
   * these ids. The quoted field names appear only in the exception message when a lookup fails.
   */
  public CommentAdapterNew$ViewHolder_ViewBinding(CommentAdapterNew.ViewHolder target, View source) {
    this.holder = target;

    target.img_discuss_comment_guanfang = Utils.findRequiredViewAsType(source, R.id.img_discuss_comment_guanfang, "field 'img_discuss_comment_guanfang'",ImageView.class);
    target.commentHeadLeftIcon = Utils.findRequiredViewAsType(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'",CircleImageView.class);
    target.commentListHeader = Utils.findRequiredViewAsType(source, R.id.comment_list_header, "field 'commentListHeader'",TextView.class);
    // Fields declared as plain View (the two dividers and splite_line_big) use the untyped lookup,
    // because no cast is needed.
    target.commentHeadDivider = Utils.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
    target.flCommentHead = Utils.findRequiredViewAsType(source, R.id.fl_comment_head, "field 'flCommentHead'",LinearLayout.class);
    target.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'",TextView.class);
    target.textNewcommentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_content, "field 'textNewcommentContent'",TextView.class);
    target.llParentComment = Utils.findRequiredViewAsType(source, R.id.ll_parent_comment, "field 'llParentComment'",LinearLayout.class);
    target.textNewcommentParentUserName = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'",TextView.class);
    target.textNewcommentParentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'",TextView.class);
    target.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'",LinearLayout.class);
    target.textNewcommentTime = Utils.findRequiredViewAsType(source, R.id.text_newcomment_time, "field 'textNewcommentTime'",TextView.class);
    target.newcommentGreatImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'",ImageView.class);
    target.newcommentGreatCancleImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'",ImageView.class);
    // The field commentPriseFl is filled from the id comment_prise_ll and must be a LinearLayout
    // there, or the typed lookup throws.
    target.commentPriseFl = Utils.findRequiredViewAsType(source, R.id.comment_prise_ll, "field 'commentPriseFl'", LinearLayout.class);
    target.newcommentGreatCount = Utils.findRequiredViewAsType(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'",TextView.class);
    target.dianzanTv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzanTv'",TextView.class);
    target.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    target.item_height = Utils.findRequiredViewAsType(source, R.id.item_height, "field 'item_height'",LinearLayout.class);
    target.video_details_tv = Utils.findRequiredViewAsType(source, R.id.video_details_tv, "field 'video_details_tv'",TypefaceTextView.class);
    target.splite_line_big = Utils.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'",TextView.class);
    target.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'",ImageView.class);
    target.text_newcomment_report = Utils.findRequiredViewAsType(source, R.id.text_newcomment_report, "field 'text_newcomment_report'",TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local first so the null check and the clearing below act on the
    // same reference.
    CommentAdapterNew.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder is cleared before the fields are nulled, so any later unbind call hits the
    // exception above.
    this.holder = null;

    // Nulling each field drops the holder's references to the row's views; PraiseCallback checks
    // newcommentGreatCount for null before touching the row.
    holder.img_discuss_comment_guanfang = null;
    holder.commentHeadLeftIcon = null;
    holder.commentListHeader = null;
    holder.commentHeadDivider = null;
    holder.flCommentHead = null;
    holder.textNewcommentAuthor = null;
    holder.textNewcommentContent = null;
    holder.llParentComment = null;
    holder.textNewcommentParentUserName = null;
    holder.textNewcommentParentContent = null;
    holder.llCommentContent = null;
    holder.textNewcommentTime = null;
    holder.newcommentGreatImage = null;
    holder.newcommentGreatCancleImage = null;
    holder.commentPriseFl = null;
    holder.newcommentGreatCount = null;
    holder.dianzanTv = null;
    holder.commentBottomDivider = null;
    holder.item_height = null;
    holder.video_details_tv = null;
    holder.splite_line_big = null;
    holder.delete = null;
    holder.img_bj = null;
    holder.text_newcomment_report = null;
  }
}
