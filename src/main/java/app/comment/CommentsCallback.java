/*
 * Receives the app token for a normal comment request, builds the signed URL through
 * CommentPresenter and sends it. It keeps every request argument so the response handler can
 * repeat the request or ask for the next page.
 */
package app.comment;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.callback.ResultCallback;
import app.network.ApiClientFactory;
import app.network.ApiService;

import java.util.HashMap;

class CommentsCallback implements ResultCallback<String> {
    final String rootId;
    final int sourceType;
    final String lastFileId;
    final int rowNumber;
    final int isRelTime;
    final boolean isRealTime;
    /**
     * Raw ResultCallback that receives the parsed NewsComment, or null on failure, when the
     * presenter has no view.
     */
    final ResultCallback callback;
    final CommentPresenter presenter;

    CommentsCallback(CommentPresenter presenter, String rootId, int sourceType, String lastFileId, int rowNumber, int isRelTime, boolean isRealTime, ResultCallback callback) {
        this.presenter = presenter;
        this.rootId = rootId;
        this.sourceType = sourceType;
        this.lastFileId = lastFileId;
        this.rowNumber = rowNumber;
        this.isRelTime = isRelTime;
        this.isRealTime = isRealTime;
        this.callback = callback;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String app_token) {
        // nonce, tenant and timestamp come from one commonParams map, so the signature, the URL
        // and the headers all carry the same values.
        HashMap<String, String> appSetting = ApiUrls.commonParams();
        try {
            String nonce = appSetting.get("nonce");
            String tenant = appSetting.get("tenant");
            String timestamp = appSetting.get("timeStamp");
            // rootId must be numeric; a parseInt failure lands in the catch below, which only
            // prints the stack trace.
            String url = presenter.buildNormalCommentsUrl(Integer.parseInt(rootId), sourceType, lastFileId, rowNumber, isRelTime, nonce, tenant, timestamp, app_token);
            ApiService apiService = ApiClientFactory.createService(ApiService.class);
            String cacheUrl = StringUtils.buildCacheUrl(url, null);
            // Stored on the presenter before enqueue so cancelRequests can cancel it.
            presenter.commentCall = apiService.getWithAuthToken(cacheUrl, url, tenant, app_token, timestamp, nonce, appSetting.get("version"), appSetting.get("UserAgent"));
            presenter.commentCall.enqueue(new CommentsResponseCallback(this));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onEmpty(String errorMsg) {

    }
}
