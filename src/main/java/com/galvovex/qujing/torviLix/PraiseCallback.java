/*
 * Handles the answer to the like report that LikeClickListener sends, reading and changing that
 * listener's shared one-element arrays and the activity's views and fields. On success it records
 * the like through PriseRepository, reports it to ColumnStatisticsManager and AnalyticsTracker,
 * tints the like icon, adds one to the count and shows it. On an empty result it only clears the
 * liked flag, so the next tap reports again.
 */
package com.galvovex.qujing.torviLix;

import android.view.View;

import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.util.ColumnStatisticsManager;

import analytics.AnalyticsTracker;

import app.callback.ResultCallback;

import app.event.report.PriseRepository;

/**
 * All state it reads or changes is reached through the listener, so changes to liked and likeCount
 * are seen by that listener on later taps.
 */
class PraiseCallback implements ResultCallback<EventResponse> {
    final LikeClickListener likeClickListener;

    PraiseCallback(LikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(EventResponse resultDescription) {
        // The liked flag takes whatever savePrise returns rather than being set to true here.
        this.likeClickListener.liked[0] = PriseRepository.getInstance().savePrise(this.likeClickListener.activity.mContext, this.likeClickListener.articleId + "");
        // A null currentColumn sends an empty column id and name instead of failing; the same
        // fallback applies to the column name on the next line.
        ColumnStatisticsManager.getInstance().recordColumnStatistic(this.likeClickListener.activity.columnId + "", this.likeClickListener.activity.currentColumn != null ? this.likeClickListener.activity.currentColumn.columnID + "" : "", this.likeClickListener.activity.currentColumn != null ? this.likeClickListener.activity.currentColumn.getColumnName() : "", this.likeClickListener.itemId, "", 4);
        AnalyticsTracker.getInstance().trackArticleLike(this.likeClickListener.itemId, this.likeClickListener.activity.currentColumn != null ? this.likeClickListener.activity.currentColumn.columnName : "", "", this.likeClickListener.articleId + "");
        this.likeClickListener.activity.like_icon.setColorFilter(this.likeClickListener.activity.dialogColor);
        PriseRepository.getInstance().savePrise(this.likeClickListener.activity.mContext, this.likeClickListener.articleId + "");
        float[] likeCount = this.likeClickListener.likeCount;
        // Because likeCount is shared with the listener, the increment carries over to later
        // callbacks; for example, 5.0 becomes 6.0.
        likeCount[0] = likeCount[0] + 1.0f;
        // show the count without a trailing ".0", capped at "99+"
        String countText = this.likeClickListener.likeCount[0] > 99.0f ? "99+" : this.likeClickListener.likeCount[0] + "".replace(".0", "");
        // The stripping happens on this line: 6.0 gives "6" and 12.0 gives "12". Exactly 99 shows
        // "99", while 100 or more shows "99+".
        countText = countText.replace(".0", "");
        this.likeClickListener.activity.like_count.setText(countText);
        this.likeClickListener.activity.like_count.setVisibility(View.VISIBLE);
        this.likeClickListener.activity.updateCurrentData("countPraise");
    }

    @Override
    public void onEmpty(EventResponse resultDescription) {
        // The listener marked the card liked as the report went out; a failed report frees it.
        this.likeClickListener.liked[0] = false;
    }
}
