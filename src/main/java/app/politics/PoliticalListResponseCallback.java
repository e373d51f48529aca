/*
 * Handles a column list reply and decides whether to show the page, fetch again or fail. The body
 * is checked, decrypted with the request's nonce and device ID, and parsed. A token error clears
 * the cached token and reloads the same page through the presenter, limited by
 * presenter.tokenRetryCount. A page that comes back empty while the server still reports more rows
 * is skipped by loading the next cursor, limited by presenter.emptyRetryCount. Both counters live
 * on the presenter, so all list requests of that presenter share them.
 */
package app.politics;

import app.gray.Logger2;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.political.model.PoliticalBean;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import storage.CacheManager;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PoliticalListResponseCallback implements Callback {
    final PoliticalListRequest request;
    final String nonce;
    final String deviceId;

    PoliticalListResponseCallback(PoliticalListRequest request, String nonce, String deviceId) {
        this.request = request;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    /**
     * The class's own calls pass nulls, and only the view is touched.
     */
    public void onFailure(Call call, Throwable t) {
        if (request.presenter.view != null) {
            request.presenter.view.showError("");
            request.presenter.view.hideLoading();
        }
    }

    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }

        String text = response.body().toString();
        // An empty encrypted body returns with no view call.
        if (StringUtils.isEmpty(text)) {
            return;
        }

        try {
            // 解密响应内容
            String decryptedText = StringUtils.decrypt(nonce, deviceId, text);
            JSONObject o = new JSONObject(decryptedText);
            if (o.has("success") && o.has("msg")) {
                boolean success = o.optBoolean("success");
                // Absent fields default to haveMore=true, rowNumber=-1 and lastFileID=-1. The -1
                // values fail the >0 tests below, so no empty-page skip happens without a cursor.
                boolean haveMore = o.optBoolean("haveMore", true);
                int rowNumber = o.optInt("rowNumber", -1);
                int lastFileID = o.optInt("lastFileID", -1);

                String msg = o.optString("msg");
                if (!success) {
                    if (ApiUrls.isTokenParam(msg)) {
                        // token 失效：清除缓存的 token 后重新请求，最多重试3次
                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                        // Starting from a count of 0, reloads happen at counts 0, 1 and 2, and the
                        // next token error goes to onFailure. Each reload reuses the original
                        // columnId, lastFileId and rowNumber, not the values from the reply.
                        if (request.presenter.tokenRetryCount < 3) {
                            request.presenter.loadPoliticalList(request.columnId, request.lastFileId, request.rowNumber);
                            request.presenter.tokenRetryCount++;
                        } else {
                            onFailure(null, null);
                        }
                    } else {
                        // A failed reply that still carries "list" is treated like a successful
                        // page.
                        if (o.has("list") && request.presenter.view != null) {
                            o.optString("list");
                            PoliticalBean bean = PoliticalBean.objectFromData(decryptedText);
                            ArrayList<PoliticalBean.PoliticalListchildBean> list = bean.getList();
                            // 增加一个安全限制，避免多次加载，默认重试3次
                            if (request.presenter.emptyRetryCount < 3 && haveMore && rowNumber > 0 && lastFileID > 0 && (list != null && list.size() == 0)) {
                                // The next load uses lastFileID and rowNumber from this reply, so
                                // it moves forward instead of repeating the page.
                                request.presenter.loadPoliticalList(request.columnId, lastFileID, rowNumber);
                                request.presenter.emptyRetryCount++;
                            } else {
                                // Every page that reaches the view resets the counter, so the
                                // limit of three applies to consecutive empty pages.
                                request.presenter.emptyRetryCount = 0;
                                request.presenter.view.getPoliticalList(haveMore, lastFileID, rowNumber, list);
                                request.presenter.view.hideLoading();
                            }
                        } else {
                            onFailure(null, null);
                        }
                    }
                } else {
                    if (request.presenter.view != null) {
                        // The whole decrypted text is parsed here, and the same skip rule as in
                        // the failed-with-list branch follows.
                        PoliticalBean bean = PoliticalBean.objectFromData(decryptedText);
                        ArrayList<PoliticalBean.PoliticalListchildBean> list = bean.getList();
                        // 增加一个安全限制，避免多次加载，默认重试3次
                        if (request.presenter.emptyRetryCount < 3 && haveMore && rowNumber > 0 && lastFileID > 0 && (list != null && list.size() == 0)) {
                            request.presenter.loadPoliticalList(request.columnId, lastFileID, rowNumber);
                            request.presenter.emptyRetryCount++;
                        } else {
                            request.presenter.emptyRetryCount = 0;
                            request.presenter.view.getPoliticalList(haveMore, lastFileID, rowNumber, list);
                            request.presenter.view.hideLoading();
                        }
                    }
                }
            } else {
                onFailure(null, null);
            }
        } catch (Exception e) {
            // Exceptions from decryption, parsing or the view calls are logged and turned into
            // onFailure.
            Logger2.warn("JSON", "JSON:" + e.getMessage());
            onFailure(null, null);
        }
    }
}
