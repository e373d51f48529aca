/*
 * Loads activity groups, activity lists, activity details and Sata data for one ActivitesView, and
 * cancels an activity on request. Each load starts with ApiClient.fetchAppToken; the token
 * callbacks in this package sign and send the request, and their response callbacks decrypt the
 * reply and call back into this presenter's view. Those callbacks reach the package-private fields
 * directly: the stored Call objects, the category used to build list URLs, the loadingMore and
 * resetList flags, and one retryCount shared by every request. After a token error a response
 * callback calls the matching load method again, so these methods double as retry entry points.
 */
package app.activity.presenter;

import android.content.Context;

import app.activities.view.ActivitesView;
import analytics.ApiUrls;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activites.bean.ActivitesGroupBean;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import storage.CacheManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivitesPresenter implements BasePresenter {


    private Context context;
    /**
     * Built from the application context in the constructor; response callbacks remove app_token
     * from it after a token error, and getAccount reads login from it.
     */
    public CacheManager prefs;
    //列表方式接口
    ActivitesView view;
    private ReaderApplication app;
    /**
     * loadingMore and resetList together choose between getNextData and getNewData when a list
     * reply or failure arrives; only loadNextPage sets loadingMore true with resetList false.
     */
    boolean loadingMore;
    boolean resetList;

    private int requestCount = 0;

    private boolean refreshing;
    /**
     * Held so cancelRequests can cancel and clear it.
     */
    private Call groupCall;
    /**
     * Set by refreshActiveList and reused by refresh and loadNextPage as the list's categoryId.
     */
    int activityId;
    Call activeListCall;
    Call activeInfoCall;
    Call activeSataCall;
    Call cancelCall;

    /**
     * Given at construction and read by ActiveListCallback when it builds the list URL.
     */
    int category = 0;

    private String urlParams = "";
    //当前请求的页数
    public int page;
    //当前请求的页数偏移量
    public int offset = 0;

    //访问失败，重试次数
    public int retryCount = 0;

    /**
     * prefs comes from the application-wide context, not from the context argument.
     */
    public ActivitesPresenter(Context context, ActivitesView view, int category, ReaderApplication app) {
        this.context = context;
        this.view = view;
        this.category = category;
        this.app = app;
        this.prefs = CacheManager.get(ReaderApplication.applicationContext);
    }

    @Override
    public void start() {

    }

    /**
     * 取消文章活动
     */
    public void cancelActive(String id, ResultCallback<String> callback) {
        // The caller's callback hears the outcome through CancelActiveCallback: onSuccess with the
        // server message on success or an empty string on a transport or parse failure, and
        // onEmpty with the message when the server refuses.
        ApiClient.getInstance().fetchAppToken(new CancelActiveCallback(this, id, callback));
    }

    /**
     * 取消请求
     */
    public void cancelRequests() {
        // Each stored call is cancelled and its field set to null, so a second cancelRequests
        // skips it.
        if (activeListCall != null) {
            activeListCall.cancel();
            activeListCall = null;
        }
        if (groupCall != null) {
            groupCall.cancel();
            groupCall = null;
        }
        if (activeSataCall != null) {
            activeSataCall.cancel();
            activeSataCall = null;
        }
        if (cancelCall != null) {
            cancelCall.cancel();
            cancelCall = null;
        }
    }

    /**
     * 获取用户信息
     */
    public Account getAccount() {
        // A null or blank login entry means no account; otherwise its JSON is parsed into an
        // Account.
        String login = prefs.getAsString("login");
        if (login != null && !login.trim().equals("")) {
            Account bean = Account.objectFromData(login);
            return bean;
        }
        return null;
    }


    /**
     * 获取文章活动详情
     *
     * @param id
     */
    public void loadActiveInfo(String id) {
        // Results reach the view through getActivitesDetailsData, with null for failures.
        ApiClient.getInstance().fetchAppToken(new ActiveInfoCallback(this, id));
    }


    public void loadActivityGroups() {
        // The group request is built inline in the same order as the other loads: sign, build the
        // query, derive the auth token from it, then send.
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String apiDomain) {
                HashMap<String, String> map = ApiUrls.commonParams();
                final String nonce = map.get("nonce");
                final String deviceID = map.get("deviceID");
                String version = map.get("version");
                try {
                    String urlPath = StringUtils.joinUrl(apiDomain, "/activity/getGroup");
                    String tenantID = map.get("tenant");
                    String timestamp = map.get("timeStamp");
                    String appVersion = map.get("appVersion");
                    String resVersion = map.get("resVersion");
                    // The device ID fills the unique ID slot here, and no separate device ID
                    // follows it, unlike in the per-activity requests.
                    String uniqueID = map.get("deviceID");
                    String source = map.get("source");
                    String params = tenantID + nonce + timestamp + version + appVersion + resVersion + uniqueID +
                            source;

                    //生成签名串
                    String signature = SignUtils.sign(urlPath, params);
                    ApiService service = ApiClientFactory.createService(ApiService.class);
                    String sid = map.get("sid");
                    String deviceId = map.get("deviceID");
                    String resourceId = map.get("source");
                    String groupParams = ApiUrls.groupUrl(deviceId, resourceId, sid, signature);
                    String authToken = StringUtils.createAuthToken(groupParams, null);
                    String UserAgent = map.get("UserAgent");
                    // Stored in groupCall so cancelRequests can stop it.
                    groupCall = service.getWithAuthToken(authToken, groupParams, tenantID, apiDomain, timestamp, nonce, version, UserAgent);
                    groupCall.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (ActivitesPresenter.this.view != null) {
                                ActivitesPresenter.this.view.getActivitesGroup(null);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // A failed status or a missing body is a failure, reported to the view
                            // as a null group list.
                            if (response == null || !response.isSuccessful() || response.body() == null) {
                                onFailure(null, null);
                                return;
                            }
                            String responseJson = response.body().toString();
                            if (StringUtils.isEmpty(responseJson)) {
                                onFailure(null, null);
                                return;
                            }
                            try {
                                responseJson = StringUtils.decrypt(nonce, deviceID, responseJson);
                                JSONObject newObject = new JSONObject(responseJson);
                                // Without both fields the call is cancelled and the view receives
                                // nothing.
                                if (!newObject.has("success") || !newObject.has("msg")) {
                                    call.cancel();
                                    return;
                                }
                                boolean success = newObject.optBoolean("success");
                                if (success) {
                                    try {
                                        String group = newObject.optString("list");
                                        ArrayList<ActivitesGroupBean> groupBeans = (ArrayList) ActivitesGroupBean.arrayListFromData(group);
                                        if (view != null) {
                                            view.getActivitesGroup(groupBeans);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    String message = newObject.optString("msg");
                                    if (ApiUrls.isTokenParam(message)) {
                                        //清空TOKEN
                                        prefs.remove("app_token");
                                        if (retryCount < 3) {
                                            loadActivityGroups();
                                            retryCount++;
                                        } else {
                                            onFailure(null, null);
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                }
                            } catch (Exception e) {
                                onFailure(null, null);
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // A signing failure sends nothing and tells the view nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onEmpty(String result) {
                if (view != null) {
                    view.getActivitesGroup(null);
                }
            }
        });
    }

    /**
     * The argument is stored as activityId so later refresh and loadNextPage calls reuse it.
     * Resetting retryCount gives this load, and any request made after it, a full three retries;
     * resetList makes the reply replace the list.
     */
    public void refreshActiveList(int category) {
        activityId = category;
        resetList = true;
        retryCount = 0;
        loadActiveList(category, 0, 0);
    }


    /**
     * 请求文章活动数据
     *
     * @param id
     */
    public void loadActiveSata(String id) {
        ApiClient.getInstance().fetchAppToken(new ActiveSataCallback(this, id));
    }


    /**
     * 刷新当前列表
     */

    public void refresh() {
        // Reloads the current page and offset, not page 0; resetList sends the result to
        // getNewData.
        refreshing = true;
        loadingMore = false;
        resetList = true;
        loadActiveList(activityId, page, offset);
    }

    /**
     * 下一页
     *
     * @param page
     * @param offset
     */
    public void loadNextPage(int page, int offset) {
        // loadingMore with resetList false is the only combination that routes the reply to
        // getNextData.
        refreshing = false;
        loadingMore = true;
        resetList = false;
        loadActiveList(activityId, page, offset);
    }

    public void loadActiveList(final int categoryId, int page, int offset) {
        // page and offset are stored before the token step because ActiveListCallback reads
        // presenter.offset when it signs, and a retry reuses presenter.offset.
        this.page = page;
        this.offset = offset;
        if (getAccount() != null) Logger2.info("====getAccountInfo().getUid()=", getAccount().getUid() + "");
        Logger2.info("=====urlParams===uid==" + urlParams, "");
        // categoryId travels in the callback's activityId field and the page is captured there
        // too, while the offset is read later from this presenter.
        ApiClient.getInstance().fetchAppToken(new ActiveListCallback(this, page, categoryId));
    }


}
