/*
 * Runs a keyword search over online political inquiries and pages through the results. search
 * checks the keyword and asks ApiClient for an app token; SearchCallback then signs and posts the
 * request, and SearchResponseHandler decrypts the reply and reads its paging cursor. Each page of
 * results goes to the SearchView, but an empty page that still reports more data triggers another
 * search from the returned cursor. The inner callbacks share the presenter's view, current Call
 * and retryCount. cancel clears the view, so callbacks still in flight skip all UI work.
 */
package app.politics;

import android.content.Context;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.political.model.PoliticalBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;
import analytics.WebViewUtils;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;

import app.view.stat.SearchView;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 说明：在线问政搜索
 */

public class PoliticalSearchPresenter implements BasePresenter {
    /**
     * Holds the most recently enqueued request so cancel can stop it; every token success
     * overwrites it.
     */
    Call call = null;
    private Context context;
    SearchView view;
    /**
     * Counts automatic re-searches caused by empty pages in a row; it goes back to 0 whenever a
     * page is handed to the view.
     */
    public int retryCount = 0;

    public PoliticalSearchPresenter(Context context, SearchView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    /**
     * The view is dropped before cancelling so any callback already under way finds null and
     * touches no UI; only the latest call is cancelled.
     */
    public void cancel() {
        if (view != null)
            view = null;
        if (call != null)
            call.cancel();
    }

    /**
     * rowNumber and lastFileID form the paging cursor returned by the previous response. A blank
     * or whitespace-only keyword shows the input_key message instead of sending a request.
     */
    public void search(String keyword, int rowNumber, int lastFileID, boolean isRefresh) {
        if (!keyword.trim().equals("")) {
            ApiClient.getInstance().fetchAppToken(new SearchCallback(this, rowNumber, lastFileID, keyword,isRefresh));
        } else {
            if (view != null)
                view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key));
        }
    }

    /**
     * Carries the search arguments across the asynchronous token fetch, because onSuccess runs
     * only after the token arrives.
     */
    class SearchCallback implements ResultCallback<String> {
        final PoliticalSearchPresenter presenter;
        final int rowNumber;
        final int lastFileID;
        final String keyword;
        final boolean isRefresh;

        SearchCallback(PoliticalSearchPresenter presenter, int rowNumber, int lastFileID, String keyword, boolean isRefresh) {
            this.presenter = presenter;
            this.rowNumber = rowNumber;
            this.lastFileID = lastFileID;
            this.keyword = keyword;
            this.isRefresh = isRefresh;
        }

        @Override
        public void onStart() {
            if (view != null) {
                view.showLoading();
            }
        }

        @Override
        public void onSuccess(String app_token) {
            // The common values are read once, so the same nonce goes into the signature, the
            // request header and the later decryption.
            HashMap<String, String> commonHashMap = ApiUrls.commonParams();
            String randomCode = commonHashMap.get("nonce");
            String deviceID = commonHashMap.get("deviceID");
            String resourceId = commonHashMap.get("resVersion");
            String sign;
            try {
                String public_key = StringUtils.getPublicKey(app_token, "/politics/search");
                // The signed text joins the values with no separators, in this fixed order, and
                // leaves the keyword out; rowNumber 20 and lastFileID 1573 appear as "201573".
                sign = SignUtils.sign(public_key, commonHashMap.get("tenant") + randomCode + commonHashMap.get("timeStamp") + commonHashMap.get("version") + commonHashMap.get("appVersion") + resourceId + commonHashMap.get("uid") + rowNumber + lastFileID + commonHashMap.get("deviceID") + commonHashMap.get("source"));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                // If signing fails, the request is still sent, with a null sign parameter.
                sign = null;
            }
            HashMap<String, String> params = new HashMap();
            params.put("sid", commonHashMap.get("sid"));
            params.put("keyword", keyword);
            params.put("version", "1");
            params.put("rowNumber", rowNumber + "");
            params.put("lastFileID", lastFileID + "");
            params.put("deviceID", commonHashMap.get("deviceID"));
            params.put("source", commonHashMap.get("source"));
            params.put("uid", commonHashMap.get("uid"));
            params.put("sign", sign);
            ApiService service = ApiClientFactory.createService(ApiService.class);
            String url = StringUtils.buildUrl(null, params);
            call = service.postFormWithAuthToken(url, ApiUrls.politicsSearchUrl(), params,
                    commonHashMap.get("tenant"), app_token,
                    commonHashMap.get("timeStamp"), randomCode,
                    commonHashMap.get("version"),
                    WebViewUtils.buildUserAgent());
            // The nonce and device ID are handed over because the reply can only be decrypted with
            // the values used for this request.
            call.enqueue(new SearchResponseHandler(this, randomCode, deviceID));
        }

        @Override
        public void onEmpty(String message) {
            // A failed token fetch clears the list: no more data, zero cursor, empty results,
            // treated as a refresh.
            if (view != null) {
                view.hideLoading();
                view.loadSearchDataView(false, 0, 0, new ArrayList<>(), true);
            }
        }

        class SearchResponseHandler implements Callback {
            final SearchCallback callback;
            final String randomCode;
            final String deviceID;

            SearchResponseHandler(SearchCallback callback, String randomCode, String deviceID) {
                this.callback = callback;
                this.randomCode = randomCode;
                this.deviceID = deviceID;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (view != null) {
                    view.hideLoading();
                    view.loadSearchDataView(false, 0, 0, new ArrayList<>(), true);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    // The body's string form is taken as the encrypted payload; a blank body leads
                    // to no view call at all.
                    String responseBody = response.body().toString();
                    if (!StringUtils.isBlank(responseBody)) {
                        try {
                            String decrypt = StringUtils.decrypt(randomCode, deviceID, responseBody);
                            PoliticalBean politicalBean = PoliticalBean.objectFromData(decrypt);
                            ArrayList<PoliticalBean.PoliticalListchildBean> list = politicalBean.getList();
                            JSONObject jsonObject = new JSONObject(decrypt);
                            // Missing fields default to haveMore true and a cursor of -1, and -1
                            // fails the >0 checks, so no retry happens.
                            boolean haveMore = jsonObject.optBoolean("haveMore", true);
                            int rowNumber = jsonObject.optInt("rowNumber", -1);
                            int lastFileID = jsonObject.optInt("lastFileID", -1);
                            if (view != null) {
                                // Empty page with a valid cursor while more exists: search again,
                                // at most three times in a row. With retryCount 0, rowNumber 40,
                                // lastFileID 900 and an empty list, the search reruns from (40,
                                // 900) and retryCount becomes 1. At 3 the empty list is delivered
                                // and the count resets.
                                if (retryCount <3&&haveMore &&rowNumber >0 && lastFileID >0 && list != null && list.size() ==0){
                                    search(callback.keyword,rowNumber,lastFileID,callback.isRefresh); //重新搜索
                                    retryCount++;
                                }else{
                                    retryCount = 0;
                                    view.hideLoading();
                                    view.loadSearchDataView(haveMore, rowNumber, lastFileID, list, callback.isRefresh);
                                }
                            }
                        } catch (Exception e) {
                            // Any decryption or parse error is logged, then reported through
                            // onFailure, which only uses the view.
                            Logger2.warn("JSON", "JSON:" + e.getMessage());
                            onFailure(null, null);
                        }
                    }
                } else {
                    onFailure(null, null);
                }
            }
        }
    }
}
