/*
 * Handles a tap on a comment's praise area. If the holder already shows the praised image, it only
 * shows a toast. Otherwise it sends a praise event for the comment, and PriseRequestCallback
 * updates the row when the result arrives.
 */
package com.galvovex.qujing.comment.adapter;

import android.view.View;

import com.galvovex.qujing.R;
import com.galvovex.qujing.comment.bean.NewsComment;

import app.util4.ToastUtils;

import app.event.report.EventReporter;

class PriseClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final CommentAdapter.ViewHolder holder;
    final NewsComment.ListEntity entity;
    final int dialogColor;

    PriseClickListener(CommentAdapter adapter, CommentAdapter.ViewHolder holder, NewsComment.ListEntity entity, int dialogColor) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
        this.dialogColor = dialogColor;
    }

    @Override
    public void onClick(View v) {
        // The cancel image's visibility, set in getView from NewsCommentDao, serves as the
        // already-praised flag.
        if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
            ToastUtils.show(adapter.context.getString(R.string.comment_dianzan_des));
        } else {
            EventReporter.getInstance().sendEvent(entity.getCommentID() + "", "1", "2", "0", new PriseRequestCallback(this));
        }
    }
}
