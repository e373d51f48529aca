/*
 * Sends the signed request for one page of an activity list after the app token step succeeds. The
 * page and activity id are fixed when the callback is built, while the offset and category are
 * read from the presenter when onSuccess runs, so loadActiveList sets presenter.offset first. The
 * call is built by NewsListLoader, stored in presenter.activeListCall and answered by
 * ActiveListResponseCallback, which gets the nonce and device ID for decryption. An empty token
 * result hands the view an empty new list.
 */
package app.activity.presenter;

import analytics.ApiUrls;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.home.model.NewsListLoader;
import com.galvovex.qujing.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

class ActiveListCallback implements ResultCallback<String> {
    final int page;
    /**
     * Carries the categoryId given to loadActiveList; it goes into the URL but not into the signed
     * string.
     */
    final int activityId;
    final ActivitesPresenter presenter;

     ActiveListCallback(ActivitesPresenter presenter, int page, int activityId) {
        this.presenter = presenter;
        this.page = page;
        this.activityId = activityId;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String apiDomain) {
        HashMap<String, String> map = ApiUrls.commonParams();
        final String nonce = map.get("nonce");
        String version = map.get("version");
        try {
            String urlPath = StringUtils.joinUrl(apiDomain, "/activity/getActiveList");
            String tenantID = map.get("tenant");
            String timestamp = map.get("timeStamp");
            String appVersion = map.get("appVersion");
            String resVersion = map.get("resVersion");
            String start = String.valueOf(presenter.offset);
            String uniqueID = String.valueOf(page);
            String deviceID = map.get("deviceID");
            String source = map.get("source");
            // The offset fills the start slot and the page the unique ID slot: for offset 20 and
            // page 2 the string carries "20" then "2" between resVersion and the device ID.
            String params = tenantID + nonce + timestamp + version + appVersion + resVersion + start +
                    uniqueID + deviceID + source;
            //生成签名串
            String signature = SignUtils.sign(urlPath, params);

            String sid = map.get("sid");
            String uid = map.get("uid");
            String deviceId = map.get("deviceID");
            String source1 = map.get("source");
            String urlParams = ApiUrls.activeListUrl(sid, presenter.offset, activityId, uid, presenter.category, page, deviceId, source1, signature);

            // The application's olderVersion flag reaches getNewsList as "1" when set and "0"
            // otherwise.
            boolean olderVersion = (ReaderApplication.getInstace().olderVersion);
            presenter.activeListCall = NewsListLoader.getInstance().getNewsList((olderVersion ? "1" : "0"), urlParams, map, apiDomain, nonce);
            presenter.activeListCall.enqueue(new ActiveListResponseCallback(this, nonce, deviceID));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onEmpty(String result) {
        if (presenter.view != null) {
            // This always uses the new-data callback, even while loading more, unlike
            // ActiveListResponseCallback.onFailure.
            presenter.view.getNewData(new ArrayList<>());
        }
    }
}
