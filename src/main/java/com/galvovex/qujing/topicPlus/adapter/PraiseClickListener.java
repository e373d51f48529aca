/*
 * Handles taps on a row's like area. If the row already shows the liked icon, it only shows a
 * toast. Otherwise it sends a like event for the comment and hands the result to a
 * PraiseResponseCallback, which reaches the adapter, holder and entity through this object's
 * fields.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.view.View;

import com.galvovex.qujing.R;
import com.galvovex.qujing.comment.bean.NewsComment;

import app.event.report.EventReporter;

import app.util4.ToastUtils;

class PraiseClickListener implements View.OnClickListener {
    final DetailTopicDiscussCommentListAdapter adapter;
    final DetailTopicDiscussCommentListAdapter.ViewHolder holder;
    final NewsComment.ListEntity entity;

    PraiseClickListener(DetailTopicDiscussCommentListAdapter adapter, DetailTopicDiscussCommentListAdapter.ViewHolder holder, NewsComment.ListEntity entity) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The liked state is read from the icon's visibility, which getView and the callback set.
        if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
            // 显示
            ToastUtils.show(adapter.context.getString(R.string.comment_dianzan_des));
        } else {
            //点赞
            EventReporter.getInstance().sendEvent(entity.getCommentID() + "", "1", "2", "0", new PraiseResponseCallback(this));
        }
    }
}
