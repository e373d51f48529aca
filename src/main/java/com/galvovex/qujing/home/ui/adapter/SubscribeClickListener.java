/*
 * Handles a tap on a news item's subscribe control in two asynchronous steps. The click first
 * checks the login state. An account with a positive user type, no mobile number and a config that
 * requires phone binding is sent to phone binding instead. Otherwise the click decides whether to
 * subscribe or unsubscribe and fetches an app token. SubscribeCallback then receives the token,
 * signs the request with it and posts it to subscribe/subColFollowDy, handing the response to
 * SubscribeResponseCallback. The token fetch must come first because the token feeds both the
 * signing key and the request.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.ad.ApiClient;

import app.callback.ResultCallback;

import app.crypto.SignUtils;

import account3.UserSession;

import login.OneKeyLoginHelper;

import java.util.HashMap;
import java.util.List;

class SubscribeClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final AudioArticleBean bean;
    final NewsAdapter.ViewHolderOneSubRec rec;
    final List list;

    SubscribeClickListener(NewsAdapter adapter, AudioArticleBean bean, NewsAdapter.ViewHolderOneSubRec rec, List list) {

        this.adapter = adapter;
        this.bean = bean;
        this.rec = rec;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        if (UserSession.loggedIn) {
            String type = "1";
            String uid;
            String columnID;
            Account account = ReaderApplication.getInstace().getAccountInfo();

            // All four conditions must hold for phone binding to open: an account exists, its user
            // type is above 0, its mobile is empty, and the config requires binding.
            if ((account != null) && (account.getuType() > 0) && StringUtils.isEmpty(account.getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle args = new Bundle();
                args.putBoolean("isBingPhone", true);
                args.putBoolean("isChangePhone", false);
                new OneKeyLoginHelper(adapter.activity, adapter.context, args, true);
            } else {
                uid = String.valueOf(account.getUid());
                columnID = String.valueOf(bean.getColumnID());
                HashMap<String, String> params1 = null;
                // A type of "1" subscribes, and it becomes "0" when the bean is already
                // subscribed, so each tap requests the opposite of the current state.
                if (bean.isIsSubscribed()) {
                    type = "0";
                }

                ApiUrls.deviceId();
                params1 = new HashMap<>();

                // If the token request throws, the stack trace is printed and the tap ends with no
                // request sent.
                try {
                    ApiClient.getInstance().
                            fetchAppToken(new SubscribeCallback(SubscribeClickListener.this, uid, columnID, type, params1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            new OneKeyLoginHelper(adapter.activity, adapter.context, null);
        }
    }

/**
 * Receives the app token and builds the signed subscribe request. The uid, column id and type are
 * fixed when the click happens.
 */
class SubscribeCallback implements ResultCallback<String> {
    final SubscribeClickListener clickListener;
    final String uid;
    final String columnId;
    final String type;
    final HashMap params;

    SubscribeCallback(SubscribeClickListener clickListener, String uid, String columnId, String type, HashMap params) {

        this.clickListener = clickListener;
        this.uid = uid;
        this.columnId = columnId;
        this.type = type;
        this.params = params;
    }

    @Override
    public void onSuccess(String result) {
        String nonce;
        String deviceID, isfreetoken;
        HashMap commonParams = ApiUrls.commonParams();
        nonce = (String) commonParams.get("nonce");
        deviceID = (String) commonParams.get("deviceID");
        isfreetoken = (String) commonParams.get("resVersion");

        String sign = null;
        // The signed message joins tenant, nonce, timeStamp, version, appVersion, resVersion, uid,
        // columnId, type, deviceID and source in that order, so reordering them changes the
        // signature. If signing throws, sign stays null and the request is still posted.
        try {
            sign = SignUtils.sign(StringUtils.buildSignKey(result, "/subscribe/subColFollowDy"),
                    (String) commonParams.get("tenant") + nonce + (String) commonParams.get("timeStamp") + (String) commonParams.get("version") +
                            (String) commonParams.get("appVersion") + isfreetoken + uid + columnId + type + (String) commonParams.get("deviceID") + ((String) commonParams.get("source")).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap params = new HashMap<String, String>();
        params.put("sid", "YOUR_SITE_ID");
        params.put("cid", columnId);
        params.put("uid", uid);
        params.put("type", type);
        // deviceID and source are dereferenced with toString, so either one missing from the
        // common params throws here.
        String token = ((String) commonParams.get("deviceID")).toString();
        String source = ((String) commonParams.get("source")).toString();

        params.put("deviceID", token);
        params.put("source", source);
        params.put("sign", sign);
        // The "api/" segment is stripped from the base address, so the subscribe path is appended
        // at the site root.
        String url = "https://portal.example/api/".replace("api/", "");
        // The common params and nonce travel with the request next to the token, and
        // SubscribeResponseCallback gets the nonce and device id for handling the reply.
        ApiClient.getInstance().postWithHeaders(url + "subscribe/subColFollowDy?",
                params, commonParams, nonce, result, new SubscribeResponseCallback(this, nonce, deviceID));
    }

    @Override
    public void onStart() {
    }

    /**
     * A failed token fetch ends here, with no request and no message to the user.
     */
    @Override
    public void onError(String e) {
    }
}
}
