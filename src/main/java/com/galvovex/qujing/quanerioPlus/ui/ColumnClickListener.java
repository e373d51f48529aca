/*
 * Handles taps on the floating button that ColumnCallback sets up. Rapid repeat taps are dropped
 * by ClickGuard; otherwise the column with the stored relationId opens through ArticleNavigator.
 */
package com.galvovex.qujing.quanerioPlus.ui;

import android.view.View;

import app.util3.ClickGuard;

import analytics.ArticleNavigator;

 class ColumnClickListener implements View.OnClickListener {

    final ColumnCallback callback;

    ColumnClickListener(ColumnCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        ArticleNavigator.loadColumnAndOpen(callback.fragment.activity,callback.relationId,true,null);
    }
}
