/*
 * Runs once an app token has been fetched. It signs and builds the user-report list request for
 * the presenter's current page, offset and order type, then starts it. The response goes to a
 * ReportListResponseCallback that carries the nonce and device id needed to decrypt it. A missing
 * token yields an empty list on the view.
 */
package app.news.presenter;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.home.model.BaoLiaoReporterBean;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import app.callback.ResultCallback;
import app.crypto.SignUtils;
import com.galvovex.qujing.home.model.NewsListLoader;

class ReportListRequest implements ResultCallback<String> {
    final ReportPresenter presenter;
    final int page;

    ReportListRequest(ReportPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String data) {
        HashMap<String, String> signParams = ApiUrls.commonParams();
        try {
            String nonce = signParams.get("nonce");
            String deviceID = signParams.get("deviceID");
            String resVer = signParams.get("resVersion");
            String version = ReaderApplication.getInstace().configBean.EngineerSetting.appVersion;
            // the sign key is derived from the app token and the request path
            String url = StringUtils.buildSignKey(data, "/userReport/getUserReportList");
            // The signature input is a plain concatenation in a fixed order, so reordering or
            // adding a field changes the signature. The same page, offset and order values also go
            // into the URL below.
            String sign = SignUtils.sign(url, signParams.get("tenant") + nonce + signParams.get("timeStamp") + signParams.get("version")
                    + version + resVer + signParams.get("uid")
                    + presenter.orderType +  presenter.offset
                    + page + signParams.get("deviceID") + signParams.get("source"));
            url = ApiUrls.userReportListUrl(signParams.get("sid"),  signParams.get("uid"), page,  presenter.offset,
                    presenter.orderType, signParams.get("deviceID"), signParams.get("source"), sign);

            // The call is stored on the presenter, replacing any earlier one. The first argument
            // is "1" in older-version mode and "0" otherwise.
            presenter.call = NewsListLoader.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion?"1":"0", url, signParams, data, nonce);
            presenter.call.enqueue(new ReportListResponseCallback(this, nonce, deviceID));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onEmpty(String message) {
        if (presenter.view != null) {
            presenter.view.getNewData(new ArrayList<BaoLiaoReporterBean>());
        }
    }
}
