/*
 * Presenter for the reporter screens: it loads the user-report list, loads one reporter's profile,
 * and sends a follow request of a given type through signed API calls. List loading runs from
 * loadReportList to a token fetch, then to ReportListRequest to sign and send, then to
 * ReportListResponseCallback to route the results. ReportListResponseCallback reads page, offset,
 * orderType, refreshing, loadingMore and retryCount back from this object. refresh and loadMore
 * set those flags and reset retryCount before starting a load.
 */
package app.news.presenter;

import android.content.Context;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.home.model.BaoLiaoReporterBean;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

import app.view.contract.ReporterView;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import storage.CacheManager;
import app.gray.Logger2;

public class ReportPresenter implements BasePresenter {
    private final static String TAG = "b";
    ReporterView view;
    private ReaderApplication app;
    private Context context;
    public CacheManager cache;
    private boolean loading;

    boolean refreshing;
    boolean loadingMore;
    public int page;
    int offset = 0;//记录新闻当前页面新闻加载的数量
    public int retryCount = 0;//刷新失败后的重试次数

    public String orderType = "1";

    /**
     * The list call most recently started by ReportListRequest; each new load replaces it.
     */
    Call call;

    public ReportPresenter(Context context, ReporterView view) {
        this.context = context;
        this.view = view;
        this.app = ReaderApplication.getInstace();
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public void followReporter(String type, String to_uid, final ResultCallback<String> callback) {
        followReporter(type, to_uid, callback, false);
    }

    private void followReporter(String type, String to_uid, final ResultCallback<String> callback, final boolean retried) {
        HashMap<String, String> publicParams = ApiUrls.commonParams();
        String url = ApiUrls.userReportFollowUrl();
        String from_uid = publicParams.get("uid");
        // storeKey is the plain concatenation of sender uid, target uid and type, so "12" + "34" +
        // "1" gives "12341"; it is passed to postSigned along with the params.
        String storeKey = from_uid + to_uid + type;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sid", publicParams.get("sid"));
        params.put("uid", publicParams.get("uid"));
        params.put("from_uid", from_uid);
        params.put("to_uid", to_uid);
        params.put("type", type);
        params.put("deviceID", publicParams.get("deviceID"));
        params.put("source", publicParams.get("source"));

        ApiClient.getInstance().postSigned(url, "/userReport/userReporterFollow", params, storeKey, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // An empty response returns without calling callback at all, so the caller gets
                // neither onSuccess nor onEmpty.
                if (StringUtils.isEmpty(result)) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.optString("msg", "");
                    if (jsonObject.has("success")) {
                        if (jsonObject.optBoolean("success")) {
                            if (callback != null) callback.onSuccess(msg);
                        } else {
                            // A token error is retried once; a second one goes to onEmpty.
                            if (ApiUrls.isTokenParam(msg) && !retried) {
                                // token rejected: drop the cached token and try again
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                followReporter(type, to_uid, callback, true);
                            } else {
                                onEmpty(msg);
                            }
                        }
                    } else {
                        onEmpty(msg);
                    }
                } catch (Exception e) {
                    Logger2.warn("JSON", "JSON:" + e.getMessage());
                    // Parse failures go to the caller's onEmpty with the exception message as
                    // text.
                    onEmpty(e.getMessage());
                }
            }

            @Override
            public void onEmpty(String message) {
                if (callback != null) callback.onEmpty(message);
            }
        });
    }

    public void refresh(int page, int current_size) {
        // After this, ReportListResponseCallback sees loadingMore true and refreshing false, so
        // this load's results and failures go to the view's getNextData.
        loading = false;
        this.loadingMore = true;
        this.refreshing = false;
        this.retryCount = 0;
        loadReportList(page, current_size);

    }

    public void loadMore() {
        // loadingMore is left as it was, but refreshing being true is enough to route this load's
        // results to getNewData. Page and offset restart at 0.
        this.refreshing = true;
        this.retryCount = 0;
        loadReportList(0, 0);
    }

    @Override
    public void start() {

    }

    public void loadReporterInfo(String uid, final ResultCallback<BaoLiaoReporterBean> callback) {
        HashMap<String, String> extra = ApiUrls.commonParams();
        ApiClient.getInstance().retryCount = 0;
        String url = ApiUrls.userReporterInfoUrl(extra.get("sid"), uid, extra.get("uid"));
        // storeKey joins the viewer's uid and the reporter's uid.
        String storeKey = extra.get("uid") + uid;
        ApiClient.getInstance().getSignedRequest("/userReport/getUserReporterInfo", url, storeKey, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A null or empty result returns without calling callback.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optBoolean("success", false)) {
                            String subInfo = jsonObject.optString("info");
                            BaoLiaoReporterBean bean = BaoLiaoReporterBean.objectFromData(subInfo);
                            if (callback != null) callback.onSuccess(bean);
                        } else {
                            onEmpty(jsonObject.optString("msg", ""));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onEmpty("");
                    }
                }
            }

            @Override
            public void onEmpty(String message) {
                // The message is wrapped in a fresh BaoLiaoReporterBean via setMsg, because
                // callback only accepts beans. A server failure passes its msg, and a parse
                // failure passes an empty string.
                if (callback != null) {
                    BaoLiaoReporterBean bean = new BaoLiaoReporterBean();
                    bean.setMsg(message);
                    callback.onEmpty(bean);
                }
            }
        });
    }

    /**
     * 获取必要的数据：token、sign
     */
    public void loadReportList(int page, int size) {
        Logger2.warn(TAG, TAG + "loadNewsListData--time");
        // Page and offset are stored here because ReportListRequest reads offset from the
        // presenter when signing, and a token retry reloads with the stored page and offset.
        this.page = page;
        this.offset = size;
        ApiClient.getInstance().fetchAppToken(new ReportListRequest(this, page));
    }

}
