package com.galvovex.qujing.torviLix;

import android.view.View;

import com.galvovex.qujing.R;

import app.event.report.EventReporter;

import app.util4.ToastUtils;

/**
 * Handles like taps for one card. The liked and likeCount arrays are shared with PraiseCallback,
 * which updates them after a successful report.
 */
class LikeClickListener implements View.OnClickListener {
    final boolean[] liked;
    final String articleId;
    final TorviLixHomeActivity activity;
    final String itemId;
    final float[] likeCount;

    LikeClickListener(TorviLixHomeActivity activity, boolean[] liked, String articleId, String itemId, float[] likeCount) {
        this.activity = activity;
        this.liked = liked;
        this.articleId = articleId;
        this.itemId = itemId;
        this.likeCount = likeCount;
    }

    @Override
    public void onClick(View view) {
        // liked[0] is set as the report goes out, so a second tap before it answers sends no second
        // event; a failed report clears it again, and PraiseCallback.onSuccess keeps it set.
        if (this.liked[0]) {
            ToastUtils.show(this.activity.mContext.getResources().getText(R.string.comment_dianzan_des));
        } else {
            this.liked[0] = true;
            EventReporter.getInstance().sendEvent(this.articleId + "", "0", "2", "0", new PraiseCallback(this));
        }
    }
}
