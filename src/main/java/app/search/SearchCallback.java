/*
 * Carries one search request's parameters from SearchPresenter.search until the app token arrives,
 * then signs and sends the request. onSuccess encodes the keyword, builds the signature over the
 * common parameters and query values, has the presenter build the URL and enqueues
 * SearchResponseCallback, which reads these fields back for retries. The presenter's loading flag
 * lets only one request go out at a time, and onEmpty clears it on failure.
 */
package app.search;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;

import app.util4.ToastUtils;

import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

class SearchCallback implements ResultCallback<String> {
    final SearchPresenter presenter;
    final String keyword;
    final int rowNumber;
    final boolean hasPaper;
    final String colId;
    /**
     * Holds the sortType argument, which is sent as the colStyle query value.
     */
    final String colStyle;
    final String sortMethod;
    final int subColumnId;

    SearchCallback(final SearchPresenter presenter,
                   final String keyword, final int rowNumber, final boolean hasPaper
            , final String colId, final String sortType, final String sortMethod, final int subColumnId) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.rowNumber = rowNumber;
        this.hasPaper = hasPaper;
        this.colId = colId;
        this.colStyle = sortType;
        this.sortMethod = sortMethod;
        this.subColumnId = subColumnId;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String token){
        HashMap<String, String> commMap = ApiUrls.commonParams();
            try {
                final String tenant = commMap.get("tenant");
                final String nonce = commMap.get("nonce");
                final String timeStamp = commMap.get("timeStamp");
                final String deviceID = commMap.get("deviceID");
                final String resVersion = commMap.get("resVersion");
                // The trimmed, URL-encoded keyword goes into both the signed string and the URL,
                // so the two agree.
                String encKW = URLEncoder.encode(keyword.trim());
                // The order of the signed values matters, and hasPaper becomes 1 or 0; for keyword
                // "news", rowNumber 0 and hasPaper true, that stretch reads news01.
                String domain = SignUtils.sign(StringUtils.buildSignKey(token, "/api/searchAllDy"), tenant + nonce + timeStamp + commMap.get("version") + commMap.get("appVersion") + resVersion + commMap.get("uid") + encKW + rowNumber + (hasPaper ? 1 : 0) + commMap.get("deviceID")+commMap.get("source"));
                if (presenter.apiService == null) {
                    presenter.apiService = ApiClientFactory.createService(ApiService.class);
                }
                // The type query value is 1 while the presenter expects more pages, and 0
                // otherwise.
                String action = presenter.hasMore ? "1" : "0";
                // A second search made while one is loading only shows a toast and sends nothing;
                // the flag is set before the call is enqueued.
                if (!presenter.loading) {
                    presenter.loading = true;
                    String searchUrl = presenter.buildSearchUrl(encKW, colId, rowNumber, commMap.get("uid"),commMap.get("deviceID"), commMap.get("source"), hasPaper, action, domain,colStyle,sortMethod,subColumnId);
                    String u = StringUtils.encodeUrl(searchUrl, null);
                        presenter.searchCall = presenter.apiService.getWithAuthToken(u, searchUrl, tenant,
                                token, timeStamp, nonce, commMap.get("version"), commMap.get("UserAgent"));
                        presenter.searchCall.enqueue(new SearchResponseCallback(this, nonce, deviceID));
                } else {
                    ToastUtils.show("正在搜索，请稍后重试");
                }
            } catch (GeneralSecurityException exception) {
                this.onEmpty("");
                exception.printStackTrace();
            }
    }

    @Override
    public void onEmpty(String msg) {
        Logger2.info("search:", "onFail：" + msg);
        if (presenter.view != null) {
            // The loading flag is cleared only while a view is attached, and the view gets an
            // empty list with no further pages.
            this.presenter.loading = false;
            this.presenter.view.hideLoading();
            this.presenter.view.loadSearchData(new ArrayList<HashMap<String, String>>(), false);
        }
    }

}
