/*
 * Starts a praise for one comment row when its praise area is tapped, unless the row already shows
 * the cancel image. The request goes through EventReporter with the comment id and a
 * PraiseCallback that updates this same holder and entity.
 */
package com.galvovex.qujing.quanerioPlus.adapter;

import android.view.View;

import com.galvovex.qujing.R;
import com.galvovex.qujing.comment.bean.NewsComment;

import app.util4.ToastUtils;

import app.event.report.EventReporter;

class PraiseClickListener implements View.OnClickListener {
    final DetailQuaneRioPlusQuestionCommentListAdapter adapter;
    final DetailQuaneRioPlusQuestionCommentListAdapter.ViewHolder holder;
    final NewsComment.ListEntity entity;

    PraiseClickListener(DetailQuaneRioPlusQuestionCommentListAdapter adapter, DetailQuaneRioPlusQuestionCommentListAdapter.ViewHolder holder, NewsComment.ListEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The visible cancel image is the only sign of an earlier praise; in that case a toast
        // appears and no request is sent.
        if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
            ToastUtils.show(this.adapter.context.getString(R.string.comment_dianzan_des));
        } else {
            EventReporter.getInstance().sendEvent(entity.getCommentID() + "", "1", "2", "0", new PraiseCallback(this));
        }

    }
}
