/*
 * Runs after the app token arrives: it builds the common parameters, signs them and enqueues the
 * user block list request, storing the call on the presenter. The page is captured when the load
 * starts, but pageSize is read from the presenter only when the token arrives. An empty token
 * reply is routed to getNextData or getNewData by the same flags the response callback uses.
 */
package app.list.presenter;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activites.bean.UserBlockListBean;
import com.galvovex.qujing.home.model.NewsListLoader;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;
import app.crypto.SignUtils;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

class NewsListRequestCallback implements ResultCallback<String> {

    final NewsListPresenter presenter;
    final int page;

    NewsListRequestCallback(NewsListPresenter presenter, int page) {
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
            String specialUrl = StringUtils.buildUrl(token, "/api/getUserBlockList");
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
            // The sign is the last argument of the list URL, which takes uid, then page, then
            // pageSize, while the signed string puts pageSize before page.
            String sign = SignUtils.sign(specialUrl,raw);

            //拼接url
            String urls = ApiUrls.userBlockListUrl(params.get("sid"),
                    params.get("uid"), page, presenter.pageSize, params.get("deviceID"), params.get("source"),sign);

            // olderVersion true selects "1", otherwise "0".
            String version_type = ReaderApplication.getInstace().olderVersion ? "1" : "0";
            presenter.requestCall = NewsListLoader.getInstance().getNewsList(version_type, urls, params, token, nonce);
            presenter.requestCall.enqueue(new NewsListResponseCallback(this, nonce, appID));

        } catch (GeneralSecurityException e) {
            // A signing failure is only printed, so no request is sent and the view gets no
            // callback.
            e.printStackTrace();
        }

    }

    @Override
    public void onEmpty(String response) {
        if (presenter.listView != null) {
            // An empty token response ends a load-more, or shows an empty fresh list otherwise.
            if (!presenter.isRefresh && presenter.isLoadingMore) {
                presenter.listView.getNextData(new ArrayList<UserBlockListBean>());
            } else {
                presenter.listView.getNewData(new ArrayList<UserBlockListBean>());
            }
        }
    }

    @Override
    public void onStart() {

    }

}
