/*
 * Builds signed comment-list URLs and starts hot and normal comment requests for one
 * CommentItemCallback view. Each request first fetches an app token. The callback given to
 * ApiClient then builds the URL here, stores its Retrofit call on this presenter and passes the
 * response to a handler that reads this presenter's view, cache and retry counters.
 */
package app.comment;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.comment.bean.NewsComment;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;

import commentview.CommentItemCallback;

import storage.CacheManager;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

public class CommentPresenter implements BasePresenter {
    /**
     * Holds the cached "login" account JSON and the "app_token" entry that the response handlers
     * remove on token errors.
     */
    public CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);
    /**
     * Shared by the normal and hot comment responses: each token-error re-request adds one, and
     * once it reaches 3 they give up.
     */
    public int retryCount = 0;
    /**
     * Counts consecutive re-requests of pages that came back empty; it is reset to 0 when a page
     * is delivered.
     */
    public int moreRetryCount = 0;
    CommentItemCallback view;
    Call commentCall;
    Call hotCommentCall;

    public CommentPresenter(CommentItemCallback view) {
        this.view = view;
    }

    /**
     * Nulling the view makes pending response handlers skip the screen and fall back to their
     * ResultCallback; the stored calls are then cancelled.
     */
    public void cancelRequests() {
        if (view != null) {
            view = null;
        }

        if (hotCommentCall != null) {
            hotCommentCall.cancel();
        }

        if (commentCall != null) {
            commentCall.cancel();
        }
    }

    @Override
    public void start() {

    }


    public Account getLoginAccount() {
        String loginStr = cache.getAsString("login");
        Account login = null;
        // A null or blank cached string means no one is logged in, so null is returned without
        // parsing.
        if (loginStr != null && !loginStr.trim().equals("")) {
            login = Account.objectFromData(loginStr);
            return login;
        }

        return null;
    }

    /**
     * The key is built from app_token and the endpoint path, and the payload fields are
     * concatenated without separators. isRelTime goes into the query but not into the signature,
     * and a missing account sends userId -2.
     */
    public String buildNormalCommentsUrl(int rootId, int sourceType, String lastFileId, int rowNumber, int isRelTime, String nonce, String tenant, String timestamp, String app_token) {
        Account account = getLoginAccount();
        HashMap<String, String> appSetting = ApiUrls.commonParams();
        String userId = "-2";
        if (account != null) {
            userId = account.getUid() + "";
        }
        String resVersion = appSetting.get("resVersion");
        String sign = null;
        try {
            sign = SignUtils.sign(StringUtils.buildSignKey(app_token, "/api/getCommentsDy"), tenant + nonce + timestamp + appSetting.get("version") + appSetting.get("appVersion") + resVersion + userId + rootId + sourceType + lastFileId + rowNumber + appSetting.get("deviceID") + appSetting.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        return "https://api-host.example/api/getCommentsDy?sid=SITE_ID&userID=" + userId + "&rootID=" + rootId + "&sourceType=" + sourceType + "&lastFileID=" + lastFileId + "&rowNumber=" + rowNumber + "&deviceID=" + appSetting.get("deviceID") + "&source=" + appSetting.get("source") + "&isRelTime=" + isRelTime + "&sign=" + sign;
    }

    public String buildHotCommentsUrl(String rootId, int sourceType, String nonce, String tenant, String timestamp, String app_token) {
        Account account = getLoginAccount();
        String appVersion = ReaderApplication.getInstace().configBean.EngineerSetting.appVersion;
        String userId = "-2";
        if (account != null) {
            userId = account.getUid() + "";
        }

        HashMap<String, String> appSetting = ApiUrls.commonParams();

        String sign = null;
        try {
            // Unlike the normal list, appVersion comes from configBean, and the literal "00" sits
            // where lastFileId and rowNumber go, matching the lastFileID=0 and rowNumber=0 sent in
            // the query.
            sign = SignUtils.sign(StringUtils.buildSignKey(app_token, "/api/getHotCommentsDy"), tenant + nonce + timestamp + appSetting.get("version") + appVersion + appSetting.get("resVersion") + userId + rootId + sourceType + "00" + appSetting.get("deviceID") + appSetting.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

        return "https://api-host.example/api/getHotCommentsDy?sid=SITE_ID&userID=" + userId + "&rootID=" + rootId + "&sourceType=" + sourceType + "&lastFileID=0&rowNumber=0&deviceID=" + appSetting.get("deviceID") + "&source=" + appSetting.get("source") + "&sign=" + sign;
    }

    /**
     * Only starts the token fetch; HotCommentsCallback does the rest once a token arrives.
     */
    public void requestHotComments(String rootId, int sourceType) {
        ApiClient.getInstance().fetchAppToken(new HotCommentsCallback(this, rootId, sourceType));
    }

    public void requestComments(String rootId, int sourceType, String lastFileId, int rowNumber, int isRelTime, boolean isRealTime, ResultCallback<NewsComment> callback) {
        ApiClient.getInstance().fetchAppToken(new CommentsCallback(this, rootId, sourceType, lastFileId, rowNumber, isRelTime, isRealTime, callback));
    }
}
