/*
 * Runnable that calls the activity's hideFirstTips when run, so the call can be posted to a
 * handler or view.
 */
package com.galvovex.qujing.newsdetail;

class HideFirstTipsTask implements Runnable {
    final NewsDetailWebViewClient client;

    HideFirstTipsTask(NewsDetailWebViewClient newsDetailWebViewClient) {
        this.client = newsDetailWebViewClient;
    }

    @Override
    public void run() {
        this.client.activity.hideFirstTips();
    }
}
