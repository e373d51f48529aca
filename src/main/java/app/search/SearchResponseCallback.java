/*
 * Handles the encrypted search reply for one SearchCallback: it decrypts the body with that
 * request's nonce and device ID, parses it and hands the rows to the view. A reply with success
 * false and a token message clears the cached token and reruns the same search, up to three times.
 * Replies that succeed, or that lack success or msg, are parsed into row maps. Every failure path
 * ends in onFailure, which calls the owner's onEmpty to clear loading and show an empty list.
 */
package app.search;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.gray.Logger2;

import storage.CacheManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SearchResponseCallback
        implements Callback {
    final SearchCallback owner;
    final String nonce;
    final String deviceId;

    SearchResponseCallback(final SearchCallback owner, final String nonce, final String deviceId) {
        this.owner = owner;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void onFailure(Call call, Throwable t){
        Logger2.info("search:", "result is failure!");
        owner.onEmpty("");
    }
    @Override
    public void onResponse(final Call call, final Response response){
        String result;
        JSONObject jsonObject;
        if (response != null && response.isSuccessful()) {
            // The body is read through toString, and blank text goes to the failure path.
            result = response.body().toString();
            if (!StringUtils.isBlank(result)) {
                try {
                    result = StringUtils.decryptResponse(this.nonce, this.deviceId, result);
                    jsonObject = new JSONObject(result);
                    if (jsonObject.has("success")
                            && jsonObject.has("msg")){
                        if (!jsonObject.optBoolean("success")){
                            //判断是否token过期
                            if (ApiUrls.isTokenParam(jsonObject.optString("msg"))){
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                // the finished request must not block the retried one
                                owner.presenter.loading = false;
                                if (owner.presenter.retryCount < 3) {
                                    // The retry repeats the original arguments kept on the owner,
                                    // with colStyle passed back as the sort type.
                                    owner.presenter.search(owner.keyword,owner.colId,owner.rowNumber,owner.hasPaper,owner.colStyle,owner.sortMethod,owner.subColumnId);
                                    owner.presenter.retryCount++;
                                } else {
                                    this.onFailure((Call)null, (Throwable)null);
                                }
                            }else{
                                this.onFailure((Call)null, (Throwable)null);
                            }
                        }else {
                            ArrayList<HashMap<String, String>> list = this.owner.presenter.parseSearchList(jsonObject);
                            // hasMore is true only for exactly 20 rows: 20 gives true and 19 gives
                            // false.
                            boolean hasMore = list == null ? false : (list.size() == 20 ? true : false);
                            // Loading is cleared and the rows are delivered only while a view is
                            // attached.
                            if (this.owner.presenter.view != null) {
                                this.owner.presenter.loading = false;
                                this.owner.presenter.view.hideLoading();
                                this.owner.presenter.view.loadSearchData(list, hasMore);
                            }
                        }

                    }else {
                        //搜索请求处理
                        ArrayList<HashMap<String, String>> list = this.owner.presenter.parseSearchList(jsonObject);
                        // Replies missing success or msg are handled the same way as successful
                        // ones.
                        boolean hasMore = list == null ? false : (list.size() == 20 ? true : false);
                        if (this.owner.presenter.view != null) {
                            this.owner.presenter.loading = false;
                            this.owner.presenter.view.hideLoading();
                            this.owner.presenter.view.loadSearchData(list, hasMore);
                        }

                    }
                } catch (Exception e) {
                    Logger2.warn("JSON", "JSON:" + e.getMessage());
                    // Decryption or JSON errors are reported as an empty result through onFailure.
                    this.onFailure((Call)null, (Throwable)null);
                }
            } else {
                Logger2.info("search:", "result is blank!");
                this.onFailure((Call)null, (Throwable)null);
            }
        } else {
            Logger2.info("search:", "result is failure!");
            // A null response, or one outside the 2xx range, takes the same failure path.
            this.onFailure((Call)null, (Throwable)null);
        }
    }
}
