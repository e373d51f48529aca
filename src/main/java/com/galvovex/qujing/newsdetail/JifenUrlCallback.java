/*
 * Records a pending jifen page URL on the application when the request starts; success and empty
 * results are ignored.
 */
package com.galvovex.qujing.newsdetail;

import com.galvovex.qujing.ReaderApplication;

import app.callback.ResultCallback;

import account3.UserSession;

class JifenUrlCallback implements ResultCallback<String> {
    final NewsDetailWebViewClient client;
    final String url;

    JifenUrlCallback(NewsDetailWebViewClient newsDetailWebViewClient, String url) {
        this.client = newsDetailWebViewClient;
        this.url = url;
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onEmpty(String result) {
    }

    @Override
    public void onStart() {
        // The flag is set only when no user is logged in and is never cleared here, so a true
        // value survives a later logged-in start.
        if (!UserSession.loggedIn) {
            ReaderApplication.getInstace().fromMaileJiFenLoginLoad = true;
        }
        // The URL is stored on every start, logged in or not, replacing any earlier pending value.
        ReaderApplication.getInstace().preparLoadMaileJifenUrl = this.url;
    }
}
