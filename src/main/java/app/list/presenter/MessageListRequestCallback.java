/*
 * Runs after the app token arrives: it builds the common parameters, signs them and enqueues the
 * system message list request, storing the call on the presenter. The page is captured when the
 * load starts, but pageSize is read from the presenter only when the token arrives.
 */
package app.list.presenter;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activites.bean.MsgListBean;
import com.galvovex.qujing.home.model.NewsListLoader;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;
import app.crypto.SignUtils;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

class MessageListRequestCallback implements ResultCallback<String> {

    final MessageListPresenter presenter;
    final int page;

    MessageListRequestCallback(MessageListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onSuccess(String token) {
        HashMap<String, String> params = ApiUrls.commonParams();
        try {
            // The nonce and deviceID are also handed to the response callback, which needs them to
            // decrypt the reply.
            String nonce = params.get("nonce");
            String appID = params.get("deviceID");
            String resVersion = params.get("resVersion");
            String engineerAppVer = ReaderApplication.getInstace().configBean.EngineerSetting.appVersion;
            //拼接需要传递的参数
            String specialUrl = StringUtils.buildUrl(token, "/api/getAppSysMsgList");
            // The signature covers these values in exactly this order, so moving or adding one
            // changes the sign; with pageSize 20 and page 2, the string carries uid, then "20",
            // then "2", then deviceID.
            String raw = params.get("tenant")
                    + nonce
                    + params.get("timeStamp")
                    + params.get("version")
                    + engineerAppVer
                    + resVersion
                    + params.get("uid")
                    + presenter.pageSize
                    + page
                    + params.get("deviceID")
                    + params.get("source");
            // The sign is computed from the token-based URL and the raw string, and it is the last
            // argument of the final list URL.
            String sign = SignUtils.sign(specialUrl,raw);

            //拼接url
            String urls = ApiUrls.appSysMsgListUrl(params.get("sid"), presenter.pageSize, page,
                    params.get("uid"), params.get("deviceID"), params.get("source"),sign);

            // olderVersion true selects "1", otherwise "0".
            String version_type = ReaderApplication.getInstace().olderVersion ? "1" : "0";
            presenter.requestCall = NewsListLoader.getInstance().getNewsList(version_type, urls, params, token, nonce);
            presenter.requestCall.enqueue(new MessageListResponseCallback(this, nonce, appID));

        } catch (GeneralSecurityException e) {
            // A signing failure is only printed, so no request is sent and the view gets no
            // callback.
            e.printStackTrace();
        }

    }

    @Override
    public void onEmpty(String response) {
        // An empty token reply always shows an empty fresh list through getNewData, even during a
        // load-more.
        if (presenter.listView != null) {
            presenter.listView.getNewData(new ArrayList<MsgListBean>());
        }
    }

    @Override
    public void onStart() {

    }

}
