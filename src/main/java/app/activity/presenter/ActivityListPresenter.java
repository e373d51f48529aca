/*
 * Loads a paged list of collected items or activities into an ActivitesListView. refresh, reload
 * and loadMore set the mode flags and the retry counter, then requestList records the page
 * position and asks ApiClient for an app token. SignedRequestCallback signs and sends the list
 * call. ActivityResponseCallback decodes the reply and uses isRefresh and loadingMore to choose
 * between getNewData and getNextData.
 */
package app.activity.presenter;

import android.content.Context;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import app.activities.view.ActivitesListView;
import app.ad.ApiClient;
import app.gray.Logger2;

import storage.CacheManager;

import retrofit2.Call;

public class ActivityListPresenter implements BasePresenter {

    ActivitesListView listView;
    private Context context;
    public CacheManager cache;

    /**
     * Counts the token-expiry retries made by ActivityResponseCallback. Each public entry point
     * resets it to 0, but requestList does not, so retries of one request add up toward the limit
     * there.
     */
    public int retryCount = 0;

    private String urlParams = "";
    public int pageSize = 0;
    /**
     * Begin index of the latest request. reload resends it, while the token retry reuses the index
     * captured in SignedRequestCallback.
     */
    public int detach;
    boolean loadingMore;
    private int offset = 0;
    private boolean refreshing;
    private int typeId;  //资讯状态，0收藏 1活动
    int type;
    private ReaderApplication app;
    boolean isRefresh;
    private Call pendingCall;
    /**
     * Set by SignedRequestCallback to the enqueued list call so that cancelRequests can cancel it.
     */
    Call activeCall;

    public ActivityListPresenter(Context context, ActivitesListView listView, int type, ReaderApplication app) {
        this.context = context;
        this.listView = listView;
        this.type = type;
        this.app = app;
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void start() {

    }

    /**
     * 取消等待中的和正在执行的请求
     */
    public void cancelRequests() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }

        if (activeCall != null) {
            activeCall.cancel();
            activeCall = null;
        }
    }


    public Account getAccount() {
        String accountStr = cache.getString("login");
        // A missing or blank "login" cache entry gives null, so callers must check the result
        // before using it.
        if (accountStr != null && !accountStr.trim().equals("")) {
            return Account.objectFromData(accountStr);
        }
        return null;
    }


    public void refresh(int id) {

        isRefresh = true;
        retryCount = 0;
        typeId = id;
        // For example, refresh(1) calls requestList(1, 0, 0), which stores detach 0 and pageSize
        // 0; because isRefresh is true, the result goes to getNewData.
        requestList(id, 0, 0);
    }

    public void reload() {
        this.refreshing = true;
        this.loadingMore = false;
        this.isRefresh = true;
        this.retryCount = 0;
        requestList(typeId, detach, pageSize);
    }

    public void loadMore(int beginIndex, int pageSize) {
        this.refreshing = false;
        this.loadingMore = true;
        this.isRefresh = false;
        this.retryCount = 0;
        requestList(typeId, beginIndex, pageSize);
    }

    public void requestList(int id, final int beginIndex, final int pageSize) {
        // Stored before the token fetch because SignedRequestCallback reads pageSize from here
        // when it signs.
        this.detach = beginIndex;
        this.pageSize = pageSize;
        if (getAccount() != null) {
            Logger2.info("====getAccountInfo().getUid()=", "" + getAccount().getUid());
        }
        Logger2.info("=====urlParams===uid==" + urlParams, "");
        ApiClient.getInstance().fetchAppToken(new SignedRequestCallback(this, id, beginIndex));

    }
}
