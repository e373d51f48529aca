/*
 * Handles a tap on a comment's praise area. If the row already shows the praised icon, it shows a
 * toast and stops. Otherwise it sends a praise event for the comment ID through EventReporter,
 * with a PraiseCallback that reads this listener's fields.
 */
package com.galvovex.qujing.comment.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.comment.bean.NewsComment;

import app.util4.ToastUtils;

import app.event.report.EventReporter;

class PraiseClickListener implements View.OnClickListener {
    final RecyclerView.ViewHolder viewHolder;
    final NewsComment.ListEntity entity;
    final CommentAdapterNew outer;

    PraiseClickListener(final CommentAdapterNew outer, final RecyclerView.ViewHolder viewHolder, final NewsComment.ListEntity entity) {
        super();
        this.outer = outer;
        this.viewHolder = viewHolder;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // The visible cancel icon serves as the "already praised" flag. It is set by
        // onBindViewHolder from praiseCache and by PraiseCallback after success.
        if (((CommentAdapterNew.ViewHolder) viewHolder).newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
            ToastUtils.show(outer.context.getString(R.string.comment_dianzan_des));
            return;
        }
        EventReporter.getInstance().sendEvent(entity.getCommentID() + "", "1", "2", "0", new PraiseCallback(this));
    }
}
