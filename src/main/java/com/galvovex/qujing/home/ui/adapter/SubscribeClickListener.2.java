package com.galvovex.qujing.home.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.StringUtils;

import account3.UserSession;

import analytics.ApiUrls;

import app.ad.ApiClient;

import login.OneKeyLoginHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Click handler for a column's subscribe button. It routes to login, phone binding, or the
 * subscribe request.
 */
class SubscribeClickListener implements View.OnClickListener {
    final RvNewsAdapter adapter;
    final AudioArticleBean bean;
    final RvNewsAdapter.ViewHolderOneSubRec rec;
    final List list;

    SubscribeClickListener(RvNewsAdapter adapter, AudioArticleBean bean, RvNewsAdapter.ViewHolderOneSubRec rec, List list) {
        this.adapter = adapter;
        this.bean = bean;
        this.rec = rec;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle;
        // Users who are not logged in are sent to the one-key login flow instead.
        if (UserSession.loggedIn) {
            ReaderApplication app = ReaderApplication.getInstace();
            Account account = app.getAccountInfo();
            // A logged-in account with uType above zero and no mobile number must bind a phone
            // first when the config requires it.
            if (account != null && account.getuType() > 0 && StringUtils.isEmpty(account.getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new OneKeyLoginHelper(this.adapter.activity, this.adapter.context, bundle, true);
            } else {
                String uid = String.valueOf(account.getUid());
                String columnId = String.valueOf(this.bean.getColumnID());
                // "0" unsubscribes a subscribed column, "1" subscribes
                String type = this.bean.isIsSubscribed() ? "0" : "1";
                String deviceId = ApiUrls.deviceId();
                HashMap params = new HashMap<>();

                try {
                    ApiClient client = ApiClient.getInstance();
                    SubscribeRequestCallback callback = new SubscribeRequestCallback(this, uid, columnId, type, params);
                    // Fetches a token first; the signed request is sent from
                    // SubscribeRequestCallback.onSuccess.
                    client.fetchAppToken(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            new OneKeyLoginHelper(this.adapter.activity, this.adapter.context, null);
        }
    }
}
