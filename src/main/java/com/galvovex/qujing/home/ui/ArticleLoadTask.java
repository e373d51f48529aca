/*
 * Runnable that starts the hot-search load for the home screen with a fresh presenter whose retry
 * count is zero. It does nothing when the activity is finishing or there is no hint view. The
 * callback later reads the activity, hint view and root view back from this task.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.TextView;

import app.search.HotSearchPresenter;

class ArticleLoadTask implements Runnable {
    final HomeActivityNew activity;
    final TextView hintView;
    final View rootView;

    ArticleLoadTask(HomeActivityNew activity, TextView hintView, View rootView) {
        this.activity = activity;
        this.hintView = hintView;
        this.rootView = rootView;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing() && this.hintView != null) {
            HotSearchPresenter hotSearchPresenter = new HotSearchPresenter(this.activity.mContext, null);
            hotSearchPresenter.retryCount = 0;
            hotSearchPresenter.loadHotSearch(new ArticleLoadCallback(this));
        }
    }
}
