/*
 * Drives a live-event screen with two signed request flows and a polling timer. For the news list,
 * fetchLiveList obtains an app token, signs and sends the request, then decrypts and checks the
 * JSON. handleResponse then measures single-image items asynchronously, sizes them against the
 * screen and routes the list to the real-time, refresh or history view method. For interaction
 * parameters, fetchExtParams follows the same token-and-sign path without decryption, and
 * startCountdown polls it on a java.util.Timer, speeding up near the start time. listCall,
 * extParamsCall, realTime, refreshMode and the timer fields are shared across these flows.
 * setScreenSize must precede any list containing single-image items.
 */
package app.livedetail;

import android.graphics.Point;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;
import app.imageinfo.ImageInfoListener;
import app.imageinfo.ImageInfoLoader;
import app.network.ApiClientFactory;
import app.network.ApiService;
import app.view.LivingView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;
import com.galvovex.qujing.newsdetail.model.LiveExtParamsBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;

import storage.CacheManager;

import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the living/news list detail screen.
 */
public class LivingDetailPresenter implements BasePresenter, ResultCallback<String> {
    /**
     * Set to null by release; every delivery path checks it first, so late responses after release
     * reach no view.
     */
    LivingView view;
    /**
     * Replaced on each signed list request before it is enqueued; handleResponse only delivers
     * while this call is not cancelled.
     */
    Call listCall; // 新闻列表请求
    /**
     * Cancelled by stopRefresh(true) and before each timer poll, so at most one polled request is
     * outstanding.
     */
    Call extParamsCall; // 互动参数请求
    public TimerTask timerTask; //定时器任务
    public Timer timer; //定时
    public int retryCount = 0;  // token 失效重试次数
    /**
     * Used as both the first delay and the period of the timer; switched to 2000 near the start
     * and back to 10000 after the fast-poll phase.
     */
    private int refreshDelay = 10000; //定时刷新时间
    /**
     * Read by handleFailure and handleResponse to choose the real-time refresh callback over the
     * plain real-time one.
     */
    public boolean refreshMode = false; //是否推送消息刷新
    /**
     * Parsed as yyyy-MM-dd HH:mm:ss; the timer task appends ":00" to a value with at most one
     * colon and keeps that change.
     */
    public String liveStartTime = ""; //直播开始时间
    /**
     * Once true, the timer task no longer computes the countdown and instead counts fast polls.
     */
    private boolean nearStart; //快速扫描直播数据
    private int nearStartPolls = 0; //快速扫描轮数
    /**
     * Ensures the switch back from fast polling to the 10-second rate happens at most once per
     * presenter.
     */
    private boolean refreshedOnce = false;
    /**
     * The first extension-parameter request is always sent; later ones need a live timer or
     * cancelIfNull.
     */
    public boolean firstLoad = true;
    /**
     * Must be set before computeImageSize runs, since its fields are read without a null check.
     */
    private Point screenSize;
    /**
     * Overwritten by each fetchLiveList call; the failure and success handlers route on this
     * shared value.
     */
    private boolean realTime; //区分实时和历史直播列表

    public LivingDetailPresenter(LivingView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    /**统一失败处理*/
    final void handleFailure(String message) {
        // Real-time lists receive a null list so the view can handle the gap itself; history lists
        // get the network-error string instead. hideLoading runs in both cases.
        if (view == null) {
            return;
        }
        Logger2.warn("DetailLivingPl", "-DetailLivingPl-onFail-" + message);
        if (realTime) {
            if (refreshMode) {
                view.getLivingDataFromRealTimeRefresh(null);
            } else {
                view.getLivingDataFromRealTime(null);
            }
        } else {
            view.showError(ReaderApplication.getInstace().getResources().getString(R.string.check_net_error));
        }
        view.hideLoading();
    }

    /**统一成功处理，兼容实时与历史、推送刷新*/
    final void handleResponse(String result, int offset) {
        // An empty result or a cancelled listCall delivers nothing, but hideLoading still runs at
        // the end.
        if (view == null) {
            return;
        }
        if (!StringUtils.isNullOrEmpty(result)) {
            final LivingResponse response = LivingResponse.objectFromData(result);
            // Captures the call that produced this response, so image callbacks that return later
            // can tell whether it has since been cancelled or replaced.
            final Call requestCall = listCall;

            if (listCall != null && !listCall.isCanceled()) {
                if (response != null && response.getList() != null && response.getList().size() > 0) {
                    // 统计需要拉取宽高信息的条目数量
                    int imageSize = 0;
                    for (LivingResponse.MainEntity item : response.getList()) {
                        if (item == null) {
                            continue;
                        }
                        if (item.getAttachments() != null && item.getAttachments().getPics() != null && item.getAttachments().getPics().size() == 1) {
                            if (!StringUtils.isNullOrEmpty(item.getAttachments().getPics().get(0))) {
                                imageSize++;
                            }
                        }
                    }
                    // The loader's shared static counter is reset before a new batch and again
                    // after each delivery.
                    ImageInfoLoader.requestCount = 0;
                    for (final LivingResponse.MainEntity item : response.getList()) {
                        if (item == null) {
                            continue;
                        }
                        if (item.getAttachments() == null || item.getAttachments().getPics() == null || item.getAttachments().getPics().size() != 1) {
                            continue;
                        }
                        if (!StringUtils.isNullOrEmpty(item.getAttachments().getPics().get(0))) {
                            // Example: a five-item list with two single-picture items gives 2, and
                            // a callback delivers the list only once its reported position is at
                            // least 2.
                            final int minIndex = imageSize;
                            new ImageInfoLoader(new ImageInfoListener() {
                                @Override
                                public void getOssImageInfo(OssImageInfoBean bean, int position) {
                                    int picIndex = minIndex;
                                    HashMap<String, Integer> widthAndHeight = new HashMap<>();
                                    if (bean != null) {
                                        // Width and height arrive as strings; a missing bean uses
                                        // "0" sizes, which fall into the default portrait size.
                                        widthAndHeight = computeImageSize(bean.getImageWidth().getValue(), bean.getImageHeight().getValue());
                                    } else {
                                        widthAndHeight = computeImageSize("0", "0");
                                    }
                                    // Each item is mutated in place, so the whole response
                                    // delivered afterwards carries the sizes already computed.
                                    item.getAttachments().setPic1width(widthAndHeight.get("width"));
                                    item.getAttachments().setPic1height(widthAndHeight.get("height"));
                                    Logger2.warn("jdoe", "width: " + widthAndHeight.get("width") + " height: " + widthAndHeight.get("height"));
                                    // If the list call that produced this response is cancelled by
                                    // the time an image size returns, delivery is suppressed, so
                                    // stale image results never reach the view.
                                    if (position >= picIndex && requestCall != null && !requestCall.isCanceled()) {
                                        if (view != null && response != null) {
                                            if (realTime) {
                                                if (refreshMode) {
                                                    view.getLivingDataFromRealTimeRefresh(response);
                                                } else {
                                                    view.getLivingDataFromRealTime(response);
                                                }
                                            } else {
                                                view.getLivingData(response, offset);
                                            }
                                            ImageInfoLoader.requestCount = 0;
                                        }
                                    }
                                }
                            }).requestInfo(item.getAttachments().getPics().get(0));
                        }
                    }
                    // With nothing to measure, the list is delivered immediately rather than
                    // waiting for image callbacks.
                    if (imageSize == 0) {
                        if (realTime) {
                            if (refreshMode) {
                                view.getLivingDataFromRealTimeRefresh(response);
                            } else {
                                view.getLivingDataFromRealTime(response);
                            }
                        } else {
                            view.getLivingData(response, offset);
                        }
                    }
                } else {
                    // A null response or an empty list is still passed to the view, so it can show
                    // an empty state.
                    if (realTime) {
                        if (refreshMode) {
                            view.getLivingDataFromRealTimeRefresh(response);
                        } else {
                            view.getLivingDataFromRealTime(response);
                        }
                    } else {
                        view.getLivingData(response, offset);
                    }
                }
            }
        }
        // This runs before any image callback returns, so loading hides while image-sized delivery
        // is still pending.
        view.hideLoading();
    }

    final String buildExtParamsUrl(String liveId, String appVersion, String sign) {
        // uid, deviceID and source come from the active params for the given app version, which is
        // also sent as aid; ctype is fixed at 1.
        HashMap<String, String> baseParams = ApiUrls.activeParams(appVersion);
        return "https://h5.newsapp.example/api/getLiveExtParamsDy?sid=YOUR_SITE_ID"
            + "&uid=" + baseParams.get("uid")
            + "&liveID=" + liveId
            + "&aid=" + appVersion
            + "&deviceID=" + baseParams.get("deviceID")
            + "&source=" + baseParams.get("source")
            + "&ctype=1"
            + "&sign=" + sign;
    }

    private HashMap<String, Integer> computeImageSize(String pic1width, String pic1height) {
        // Example with a 1080x1920 screen: screenHeight / 4 is integer division giving 480, and
        // screenHeight / 3.5 gives about 548.57.
        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;
        double scWH = screenHeight / 3.5;
        double scBWH = screenHeight /4;
        HashMap<String, Integer> widthAndHeight = new HashMap<>();
        int imgWidth = 0;
        int imgHeight = 0;
        double scaleWH = 0f;
        double scWidth = 0;
        double scHeight = 0;
        // If either parse fails, imgWidth becomes 0, which selects the default branch below.
        try {
            imgWidth = Integer.valueOf(pic1width);
            imgHeight = Integer.valueOf(pic1height);
        } catch (Exception e) {
            imgWidth = 0;
        }
        // Default is 480 wide and 854 high (480 × 1.78, truncated) on the example screen.
        if (imgWidth <= 0 || imgHeight <= 0) {
            scWidth = scBWH;
            scHeight = scWidth * 1.78;
        } else {
            // Worked ratios on the example screen: 600x800 gives 0.75, so 480x640; 1200x800 gives
            // 1.5, so 822x548; 2000x800 gives 2.5, capped at 1.78, so 976x548.
            scaleWH = (float)imgWidth/ (float)imgHeight;
            if (scaleWH > 0.0f && scaleWH < 0.56) {
                scWidth = scBWH;
                scHeight = scBWH * 1.78;
            } else if (scaleWH >= 0.56 && scaleWH < 1.0f) {
                scWidth = scBWH;
                scHeight = scWidth / scaleWH;
            } else if (scaleWH == 1.0f) {
                scHeight = scBWH;
                scWidth = scHeight;
            } else if (scaleWH > 1.0f && scaleWH <= 1.78) {
                scHeight = scWH;
                scWidth = scHeight * scaleWH;
            }else if(scaleWH > 1.78){
                scHeight = scWH;
                scWidth = scHeight * 1.78;
            }
        }
        // Values are truncated toward zero by the int cast, not rounded.
        widthAndHeight.put("width", (int) scWidth);
        widthAndHeight.put("height", (int) scHeight);
        return widthAndHeight;
    }

    /**请求新闻列表（实时/历史）*/
    static class LiveListRequest implements ResultCallback<String> {
        /**
         * Carries one request's parameters from the token fetch through to the response callback;
         * the presenter supplies the shared state.
         */
        final LivingDetailPresenter presenter;
        final String listType;
        final String liveId;
        final int pageSize;
        final int page;
        final int offset;
        final int limit;
        final boolean realTime;

        LiveListRequest(LivingDetailPresenter presenter, String listType, String liveId, int pageSize, int page, int offset, int limit, boolean realTime) {
            this.presenter = presenter;
            this.listType = listType;
            this.liveId = liveId;
            this.pageSize = pageSize;
            this.page = page;
            this.offset = offset;
            this.limit = limit;
            this.realTime = realTime;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onEmpty(String msg) {
            presenter.handleFailure(msg);
        }

        @Override
        public void onSuccess(String tokenJson) {
            // The token JSON from fetchAppToken provides the signing key for this path. The signed
            // string concatenates common params and request fields in a fixed order, so reordering
            // it changes the signature. If signing throws, signStr stays null.
            String signStr = null;
            HashMap<String, String> params = ApiUrls.commonParams();
            String nonce = params.get("nonce");
            String deviceID = params.get("deviceID");
            String resVer = params.get("resVersion");
            try {
                signStr = SignUtils.sign(
                    StringUtils.signKey(tokenJson, "/api/getLiveListDy"),
                    params.get("tenant") + nonce + params.get("timeStamp") + params.get("version") + params.get("appVersion")
                        + resVer + listType + liveId + pageSize + page + offset + params.get("deviceID") + params.get("source")
                );
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }

            // The same nonce and timestamp that were signed are sent as headers, and the nonce is
            // kept for decrypting the reply.
            String listValue = ApiUrls.liveListUrl(liveId, page, pageSize, listType, offset, limit, params.get("deviceID"), params.get("source"), signStr);
            ApiService newsApiService = ApiClientFactory.createService(ApiService.class);
            String authorization = StringUtils.buildAuthorization(listValue, null);
            // Stored on the presenter before enqueueing, so fetchLiveList, release and
            // handleResponse all see this request as the current one.
            presenter.listCall = newsApiService.getWithAuthToken(
                authorization,
                listValue,
                params.get("tenant"),
                tokenJson,
                params.get("timeStamp"),
                nonce,
                params.get("version"),
                params.get("UserAgent")
            );
            presenter.listCall.enqueue(new LiveListCallback(this, nonce, deviceID));
        }

        static class LiveListCallback implements Callback {
            final LiveListRequest req;
            final String nonce;
            final String deviceID;

            LiveListCallback(LiveListRequest req, String nonce, String deviceID) {
                this.req = req;
                this.nonce = nonce;
                this.deviceID = deviceID;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Every failure path ends here and reaches handleFailure with an empty message.
                req.onEmpty("");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A successful response with an empty body triggers no callback, so loading is not
                // hidden.
                if (response != null && response.isSuccessful()) {
                    String body = response.body().toString();
                    if (!StringUtils.isNullOrEmpty(body)) {
                        try {
                            // Decryption uses this request's nonce and device ID; a decryption or
                            // JSON error falls to the catch and is reported as a failure.
                            body = StringUtils.decryptBody(nonce, deviceID, body);
                            JSONObject json = new JSONObject(body);
                            if (json.has("success") && json.has("msg")) {
                                if (json.optBoolean("success")) {
                                    if (json.has("main")) {
                                        req.presenter.handleResponse(body, req.offset);
                                    } else {
                                        // A body without "main" is still accepted for real-time
                                        // lists but counts as a failure for history lists.
                                        if (req.realTime) {
                                            req.presenter.handleResponse(body, req.offset);
                                        } else {
                                            onFailure(null, null);
                                        }
                                    }
                                } else {
                                    // A token error removes the cached token and refetches. The
                                    // retry limit is three attempts, and retryCount is never reset
                                    // here, so the limit covers the presenter's whole lifetime.
                                    // Past the limit the error goes to onFailure.
                                    if (ApiUrls.isTokenParam(json.optString("msg"))) {
                                        // token 失效，重新加载
                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                        if (req.presenter.retryCount < 3) {
                                            // The retry calls fetchLiveList, which cancels the
                                            // current listCall and fetches a new token before
                                            // re-signing.
                                            req.presenter.fetchLiveList(req.liveId, req.page, req.pageSize, req.listType, req.offset, req.limit, req.realTime);
                                            req.presenter.retryCount++;
                                        } else {
                                            onFailure(null, null);
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                }
                            } else {
                                // Bodies lacking the success or msg keys follow the same "main"
                                // and real-time rule as a successful reply.
                                if (json.has("main")) {
                                    req.presenter.handleResponse(body, req.offset);
                                } else {
                                    if (req.realTime) {
                                        req.presenter.handleResponse(body, req.offset);
                                    } else {
                                        onFailure(null, null);
                                    }
                                }
                            }
                        } catch (Exception e) {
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

    /**请求扩展参数（可选回调到外部）*/
    static class LiveExtParamsRequest implements ResultCallback<String> {
        final LivingDetailPresenter presenter;
        final String liveId;
        final String appVersion;
        final boolean cancelIfNull;
        final ResultCallback<LiveExtParamsBean> externalCallback;

        LiveExtParamsRequest(LivingDetailPresenter presenter, String liveId, String appVersion, boolean cancelIfNull, ResultCallback<LiveExtParamsBean> externalCallback) {
            this.presenter = presenter;
            this.liveId = liveId;
            this.appVersion = appVersion;
            this.cancelIfNull = cancelIfNull;
            this.externalCallback = externalCallback;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onEmpty(String msg) {
            // Both the view and the optional external callback are told there is no data.
            if (presenter.view != null) {
                presenter.view.getLiveExtParamsData(null);
            }
            if (externalCallback != null) {
                externalCallback.onEmpty(null);
            }
        }

        @Override
        public void onSuccess(String tokenJson) {
            String signStr = null;
            HashMap<String, String> params = ApiUrls.commonParams();
            String nonce = params.get("nonce");
            String deviceID = params.get("deviceID");
            String resVer = params.get("resVersion");
            try {
                // The signed field set differs from the list request: it includes uid and liveId
                // but no paging fields.
                signStr = SignUtils.sign(
                    StringUtils.signKey(tokenJson, "/api/getLiveExtParamsDy"),
                    params.get("tenant") + nonce + params.get("timeStamp") + params.get("version") + params.get("appVersion")
                        + resVer + params.get("uid") + liveId + params.get("deviceID") + params.get("source")
                );
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }

            String liveExtParamsUrl = presenter.buildExtParamsUrl(liveId, appVersion, signStr);
            // Once past the first load, a request is sent only while both timer fields are set or
            // cancelIfNull is true. Polls that race with stopRefresh are therefore dropped without
            // any callback.
            if (presenter.firstLoad) {
                presenter.firstLoad = false;
            } else {
                if ((presenter.timerTask != null && presenter.timer != null) || cancelIfNull) {
                    // 进行请求
                } else {
                    return;
                }
            }
            ApiService newsApiService = ApiClientFactory.createService(ApiService.class);
            String authorization = StringUtils.buildAuthorization(liveExtParamsUrl, null);
            presenter.extParamsCall = newsApiService.getWithAuthToken(
                authorization,
                liveExtParamsUrl,
                params.get("tenant"),
                tokenJson,
                params.get("timeStamp"),
                nonce,
                params.get("version"),
                params.get("UserAgent")
            );
            // Unlike the list callback, no nonce is passed, because this reply is parsed without
            // decryption.
            presenter.extParamsCall.enqueue(new LiveExtParamsCallback(this, signStr));
        }

        static class LiveExtParamsCallback implements Callback {
            final LiveExtParamsRequest req;
            final String signStrLocal;

            LiveExtParamsCallback(LiveExtParamsRequest req, String signStrLocal) {
                this.req = req;
                this.signStrLocal = signStrLocal;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                req.onEmpty("");
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    String body = response.body().toString();
                    if (!StringUtils.isNullOrEmpty(body)) {
                        try {
                            // The body is parsed as plain JSON here; a parse error goes to
                            // onFailure through the catch.
                            JSONObject json = new JSONObject(body);
                            if (json.has("success") && json.has("msg")) {
                                if (json.optBoolean("success")) {
                                    LiveExtParamsBean livePic = LiveExtParamsBean.objectFromData(body);
                                    // The external callback receives the parsed bean even when it
                                    // is null; the view gets the bean or an explicit null.
                                    if (req.externalCallback != null) {
                                        req.externalCallback.onSuccess(livePic);
                                    }
                                    if (livePic != null) {
                                        if (req.presenter.view != null) {
                                            req.presenter.view.getLiveExtParamsData(livePic);
                                        }
                                    } else {
                                        if (req.presenter.view != null) {
                                            req.presenter.view.getLiveExtParamsData(null);
                                        }
                                    }
                                } else {
                                    // There is no retry here, unlike the list flow; the failure
                                    // path always runs after a token error.
                                    if (ApiUrls.isTokenParam(json.optString("msg"))) {
                                        // token 失效
                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                        // On a token error, only the cached token is removed; the
                                        // rebuilt URL is not sent, and the failure is reported.
                                        req.presenter.buildExtParamsUrl(req.liveId, req.appVersion, signStrLocal);
                                    }
                                    onFailure(null, null);
                                }
                            } else {
                                // Without both keys, a true success flag is still required before
                                // the bean is parsed.
                                if (json.has("success") && json.optBoolean("success")) {
                                    LiveExtParamsBean livePic = LiveExtParamsBean.objectFromData(body);
                                    if (req.externalCallback != null) {
                                        req.externalCallback.onSuccess(livePic);
                                    }
                                    if (livePic != null) {
                                        if (req.presenter.view != null) {
                                            req.presenter.view.getLiveExtParamsData(livePic);
                                        }
                                    } else {
                                        if (req.presenter.view != null) {
                                            req.presenter.view.getLiveExtParamsData(null);
                                        }
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            }
                        } catch (Exception e) {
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

    @Override
    public void onEmpty(String message) {
        // Used when the presenter itself is the callback; it shares the list failure routing.
        handleFailure(message);
    }

    @Override
    public void onSuccess(String response) {
        Logger2.info("DetailLivingResult", response);
        // 默认成功流程走统一处理
        handleResponse(response, -1);
    }

    public void stopRefresh(boolean be) {
        // Cancelling a java.util.Timer from inside its own task is allowed, and the running task
        // finishes, so the timer task can restart itself through this method.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (be) {
            // extParamsCall is cancelled but not cleared, so later calls to cancel on it are
            // harmless repeats.
            if (extParamsCall != null) {
                extParamsCall.cancel();
            }
        }
    }

    public void setScreenSize(Point screenSize) {
        this.screenSize = screenSize;
    }

    @Override
    public void start() {

    }

    /**请求新闻列表*/
    public void fetchLiveList(final String liveId, final int page, final int pageSize, final String listType, final int offset, final int limit, final boolean realTime) {
        // Set before the token fetch, so any response still in flight is routed by this new value.
        this.realTime = realTime;
        if (listCall != null) {
            // Cancelling the previous call also stops its pending image callbacks from delivering
            // stale lists.
            listCall.cancel();
        }
        ApiClient.getInstance().fetchAppToken(new LiveListRequest(this, listType, liveId, pageSize, page, offset, limit, realTime));
    }

    public void fetchExtParams(final boolean cancelIfNull, final String liveId, final String appVersion, final ResultCallback<LiveExtParamsBean> callback) {
        ApiClient.getInstance().fetchAppToken(new LiveExtParamsRequest(this, liveId, appVersion, cancelIfNull, callback));
    }

    public void release() {
        // Cancels the list, drops the view, then stops polling and cancels the pending
        // extension-parameter request.
        if (listCall != null) {
            listCall.cancel();
        }
        if (view != null) {
            view = null;
        }
        stopRefresh(true);
    }

    /**定时刷新互动参数，并在接近开始时加速轮询*/
    public void startCountdown(final String liveId, final String appVersion, final ResultCallback<LiveExtParamsBean> callback) {
        // Does nothing while a timer exists, so repeated calls never stack timers; a restart
        // requires stopRefresh first.
        if (timer == null) {
            timerTask = new TimerTask() {
                public void run() {
                    Date date = new Date();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Logger2.warn("getLivingExtParams", "查询是否有新消息，当前时间：" + dateFormat.format(date) + "   直播开始时间：" + liveStartTime);
                    // With a blank start time, polls are counted but never trigger the switch,
                    // because that check also needs nearStart.
                    if (StringUtils.isBlank(liveStartTime) || nearStart) {
                        // Trace: the check runs before the increment, so after six fast polls the
                        // count is 6. The seventh run restarts the timer at 10 seconds without
                        // fetching.
                        if (nearStart && nearStartPolls > 5) {
                            if (!refreshedOnce) {
                                refreshedOnce = true;
                                refreshDelay = 10000;
                                stopRefresh(true);
                                startCountdown(liveId, appVersion, callback);
                                return;
                            }
                        }
                        if (!refreshedOnce) {
                            nearStartPolls++;
                        }
                    } else {
                        //倒计时10秒，开启加速轮询
                        try {
                            long diff;
                            long day = 0;
                            long hour = 0;
                            long min = 0;
                            long sec = 0;
                            // Splitting a "yyyy-MM-dd HH:mm" value on ":" gives two parts, so
                            // ":00" is appended to make it parseable.
                            if (liveStartTime.split(":").length <= 2) {
                                liveStartTime = liveStartTime + ":00";
                            }
                            // diff is milliseconds until the start and is negative once the start
                            // has passed; each unit below is truncated toward zero.
                            diff = dateFormat.parse(liveStartTime).getTime() - date.getTime();
                            day = diff / (24 * 60 * 60 * 1000);
                            hour = (diff / (60 * 60 * 1000) - day * 24);
                            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
                            sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                            Logger2.info("getLivingExtParams", "剩余: " + day + "天" + hour + "小时" + min + "分" + sec + "秒");
                            // Example: diff 8500 gives sec 8, which switches to 2-second polling.
                            // diff -30000 also qualifies with sec -30. diff -90000 gives min -1,
                            // so polling stays at the normal rate once the start is over a minute
                            // past.
                            if (day == 0 && hour == 0 && min == 0 && sec <= 10) {
                                nearStart = true;
                                refreshDelay = 2000;
                                stopRefresh(true);
                                startCountdown(liveId, appVersion, callback);
                                return;
                            }
                        } catch (Exception e) {
                            Logger2.info("getLivingExtParams", e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    if (extParamsCall != null) {
                        extParamsCall.cancel();
                    }
                    // Passes cancelIfNull as false, so the request goes out only while the timer
                    // fields are still set.
                    fetchExtParams(false, liveId, appVersion, callback);
                }
            };

        }
        if (timer == null) {
            timer = new Timer();
            // The first poll runs after one full delay, not immediately.
            timer.schedule(timerTask, refreshDelay, refreshDelay);
        }
    }
}
