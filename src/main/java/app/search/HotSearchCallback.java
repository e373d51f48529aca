/*
 * Runs once an app token is available and requests the default hot search words. onSuccess signs
 * the common request parameters with a key built from the token, sends the request through the
 * presenter's shared ApiService and stores the call on the presenter so detachView can cancel it.
 * The reply goes to HotSearchResponseCallback, which reads the presenter and callback from this
 * object, and a signing failure ends in onEmpty.
 */
package app.search;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class HotSearchCallback implements ResultCallback<String> {
    final HotSearchPresenter presenter;
    final ResultCallback callback;

    HotSearchCallback(
              final HotSearchPresenter presenter, final ResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onStart() {

    }

    /**
     * 获取搜索的默认热词
     * @param token
     */
    @Override
    public void onSuccess(String token){
        HashMap<String, String> commMap = ApiUrls.commonParams();
        try {
            final String nonce = commMap.get("nonce");
            final String deviceID = commMap.get("deviceID");
            // The signed string joins tenant, nonce, timestamp, versions, device ID and source in
            // this order, with no separators.
            String strUrl = commMap.get("tenant") + nonce + commMap.get("timeStamp") + commMap.get("version") + commMap.get("appVersion") +
                    commMap.get("resVersion") + commMap.get("deviceID") + commMap.get("source");
             String domain = ApiUrls.hotSearchUrl(commMap.get("sid"), commMap.get("deviceID"), commMap.get("uid"),commMap.get("source"), SignUtils.sign(StringUtils.buildSignKey(token, "/api/getHotSearch"), strUrl));
            if (presenter.apiService == null) {
                presenter.apiService = ApiClientFactory.createService(ApiService.class);
            }
            String url = StringUtils.encodeUrl(domain, null);
            presenter.searchCall = presenter.apiService.getWithAuthToken(url, domain, commMap.get("tenant"), token, commMap.get("timeStamp"), nonce, commMap.get("version"), commMap.get("UserAgent"));
            // Nonce and device ID travel with the response callback because the reply is decrypted
            // with them.
            presenter.searchCall.enqueue(new HotSearchResponseCallback(this, nonce, deviceID));
        }catch (GeneralSecurityException exception) {
            this.onEmpty("");
            exception.printStackTrace();
        }
    }

    @Override
    public void onEmpty(String errorMsg){
        Logger2.info("search:", errorMsg);
        if (presenter.view!=null){
            // The view and the callback are each notified only when they are non-null.
            presenter.view.loadHotSearchData(null);
        }
        if (callback != null) {
            // The callback is typed on the result bean, so no data is passed as null.
            callback.onEmpty(null);
        }
    }

}
