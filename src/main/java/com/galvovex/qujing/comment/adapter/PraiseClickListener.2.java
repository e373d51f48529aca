package com.galvovex.qujing.comment.adapter;

import android.view.View;

import com.galvovex.qujing.R;
import com.galvovex.qujing.comment.bean.NewsComment;

import app.event.report.EventReporter;

import toast.ToastUtils;

/**
 * Like button handler; the liked state is read from which icon is visible, not from the local
 * store.
 */
class PraiseClickListener implements View.OnClickListener {
        final SocialCommentAdapter adapter;
        final SocialCommentAdapter.ViewHolder holder;
        final NewsComment.ListEntity entity;
        final int color;

        PraiseClickListener(SocialCommentAdapter adapter, SocialCommentAdapter.ViewHolder holder, NewsComment.ListEntity entity, int color) {
            this.adapter = adapter;
            this.holder = holder;
            this.entity = entity;
            this.color = color;
        }

        @Override
        public void onClick(final View v) {
            // The cancel icon being visible means already liked: the user only gets a toast, and
            // there is no unlike request.
            boolean isPriased = holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE;
            if (isPriased) {
                ToastUtils.show(adapter.context.getString(R.string.comment_dianzan_des));
            } else {
                // Sends the like event for this comment id, handled by PraiseCallback.
                EventReporter.getInstance().sendEvent(entity.getCommentID() + "", "1", "2", "0", new PraiseCallback(this));
            }

        }
    }
