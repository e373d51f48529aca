/*
 * Handles the reply to a getSubColumnsDy request from SubColumnCallback. A successful reply is
 * decrypted and cached under "news_special" plus the request URL, and its column and list strings
 * go to the presenter's view as parentColumn and columnDataList. Server errors are split into
 * token errors, which clear the cached token and run fetchSubColumns again up to three times, and
 * other errors, which show "no data". HTTP or network failures fall back to the cached reply
 * through the caller's callback, not the view.
 */
package app.livedetail;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubColumnResponseCallback implements Callback {
    final SubColumnCallback subColumnCallback;
    final String nonce;
    final String deviceId;
    final String url;
    /**
     * When true, onFailure neither reads the cache nor calls the callback.
     */
    final boolean skipCache;

    SubColumnResponseCallback(SubColumnCallback subColumnCallback, String nonce, String deviceId, String url, boolean skipCache) {
        this.subColumnCallback = subColumnCallback;
        this.nonce = nonce;
        this.deviceId = deviceId;
        this.url = url;
        this.skipCache = skipCache;
    }

    public void onFailure(Call call, Throwable throwable) {
        // On failure the caller gets the cached reply for this URL when one exists. Null, empty, or the
        // literal text "null" count as no cache.
        if ((!skipCache) && (subColumnCallback.callback != null)) {
            // The key is the exact URL, sign included, so a hit needs an identical request string.
            String cacheStr = subColumnCallback.presenter.cacheStore.getString("news_special" + this.url);
            if ((cacheStr != null) && (!"null".equalsIgnoreCase(cacheStr)) &&
                    (cacheStr.length() > 0)) {
                subColumnCallback.callback.onSuccess(cacheStr);
            } else {
                subColumnCallback.callback.onEmpty("");
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {

        if ((response != null) && (response.isSuccessful())) {
            String res = response.body().toString();
            // With the view gone, a successful reply is neither cached nor delivered.
            if (subColumnCallback.presenter.view != null) {
                if ((res != null) && (!res.equals(""))) {
                    try {
                        res = StringUtils.decrypt(nonce, deviceId, res);
                        // Parses the decrypted res.
                        JSONObject json = new JSONObject(res);
                        // A reply with success true, or one lacking success or msg, goes on to the
                        // normal data path.
                        if ((json.has("success")) && (json.has("msg")) && (!json.optBoolean("success"))) {
                            if (ApiUrls.isTokenParam(json.optString("msg"))) {
                                subColumnCallback.presenter.cacheStore.remove("app_token");
                                if (subColumnCallback.presenter.retryCount < 3) {
                                    // The retry repeats the whole chain with the same arguments,
                                    // starting with a new token fetch.
                                    subColumnCallback.presenter.fetchSubColumns(subColumnCallback.sortType, subColumnCallback.columnId, subColumnCallback.type, subColumnCallback.callback);
                                    subColumnCallback.presenter.retryCount += 1;
                                } else {
                                    subColumnCallback.presenter.view.showError("no data");
                                }
                            } else {
                                // The callback passed in by fetchSubColumns is not told about this
                                // error; only the view is.
                                subColumnCallback.onEmpty("");
                                subColumnCallback.presenter.view.showError("no data");
                            }
                            // Loading is hidden on every error path, including the one that has
                            // just started a retry.
                            subColumnCallback.presenter.view.hideLoading();
                            return;
                        }
                        // The reply is cached before column and list are read, so a reply without
                        // them is cached even though the view then shows an error.
                        subColumnCallback.presenter.cacheStore.put("news_special" + this.url, res);
                        HashMap<String, String> value = new HashMap();
                        // getString throws JSONException when a key is missing, which leads to the
                        // "no data" error.
                        String column = json.getString("column");
                        String list = json.getString("list");
                        value.put("parentColumn", column);
                        value.put("columnDataList", list);
                        subColumnCallback.presenter.view.getSpecialData(value);
                    } catch (JSONException e) {
                        subColumnCallback.presenter.view.showError("no data");
                    }
                } else {
                    subColumnCallback.presenter.view.showError("no data");
                }
                subColumnCallback.presenter.view.hideLoading();
            }
        } else {
            // An HTTP failure takes the same cache fallback as a network failure.
            onFailure(null, null);
        }
    }
}
