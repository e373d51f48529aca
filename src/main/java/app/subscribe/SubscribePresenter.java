/*
 * Loads three data sets for the subscription screens and delivers them to optional view callbacks:
 * the user's subscribed list, recommended subscription columns, and the live and article rank
 * list. The subscribed list and the rank list first fetch an app token, then sign the request and
 * enqueue it through ApiService.getWithAuthToken. The subscribed list's steps live in
 * MySubscribeRequestCallback and MySubscribeResponseCallback, which read this presenter's
 * package-private view, call, cache and retryCount fields. Each view callback is null-checked, so
 * a view passed as null simply receives nothing.
 */
package app.subscribe;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.RecSubColumn;
import com.galvovex.qujing.subscribe.bean.SubRankListBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import com.google.gson.Gson;

import analytics.ApiUrls;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;
import storage.CacheManager;

import subscribe.view.ListDataCallback;
import subscribe.view.MySubView;
import subscribe.view.RankView;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * 关注
 *
 */
public class SubscribePresenter implements BasePresenter {


    private ListDataCallback recSubView;
    /**
     * Package-private so the subscribe callbacks can deliver results to it.
     */
    MySubView mySubscribeView;
    private RankView rankView;
    private Call recSubColumnCall;
    private Call pendingCall;
    /**
     * Assigned by MySubscribeRequestCallback when it enqueues, so cancelRequests can reach it.
     */
    Call mySubscribeCall;
    private Call rankCall;
    /**
     * Counts token-error reloads of the subscribed list. MySubscribeResponseCallback raises it and
     * stops at 3. It is separate from ApiClient's own retryCount.
     */
    int retryCount = 0;

    /**
     * Shared with the callbacks, which remove "app_token" from it when the server reports a token
     * error.
     */
    public CacheManager cache;


    public SubscribePresenter(ListDataCallback recSubView, MySubView mySubscribeView,RankView rankView) {
        this.recSubView = recSubView;
        this.mySubscribeView = mySubscribeView;
        this.rankView = rankView;
        cache = CacheManager.getInstance( ReaderApplication.applicationContext);
    }

    @Override
    public void start() {
    }







    /******************************************************************************请求*****************************************************************************************/

    /**
     * 取消当前未完成的网络请求
     */
    public void cancelRequests() {

        // Each call is cancelled and then nulled, so a second cancelRequests skips it.
        if (recSubColumnCall != null) {
            recSubColumnCall.cancel();
            recSubColumnCall = null;
        }
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
        if (mySubscribeCall != null) {
            mySubscribeCall.cancel();
            mySubscribeCall = null;
        }
        if(rankCall != null){
            rankCall.cancel();
            rankCall = null;
        }

        if (rankView != null) {
            // rankView is dropped too, so rank callbacks that arrive later are ignored. The other
            // two views are kept.
            rankView = null;
        }
    }



    /*****************************************************************************************我关注的*************************************************************************************************/

    /**
     * 获取我关注的列表
     *
     * @param rowNumber
     * @param lastFileID
     * @param perPageNumber
     * @param pageNum
     * @param isShowAr
     * @param cid
     */
    public void loadMySubscribe(int rowNumber, int lastFileID, int perPageNumber, String pageNum, String isShowAr, String cid) {


        HashMap<String, String> params = ApiUrls.commonParams();
        // Despite the local name, this is the uid from the common parameters. It becomes the
        // callback's uid and goes into the signature string.
        String token = params.get("uid");

        final ApiClient apiClient = ApiClient.getInstance();

        // ApiClient's counter is reset before each token fetch. This presenter's retryCount is not
        // touched, so reloads after token errors keep counting toward 3.
        apiClient.retryCount = 0; //请求开始之前setup
        apiClient.fetchAppToken(new MySubscribeRequestCallback(this ,token, rowNumber, lastFileID, perPageNumber, pageNum, isShowAr, cid));


    }


    /**
     * Builds the GET URL with its query parameters in a fixed order ending with sign. Values are
     * appended without encoding. The caller passes both this URL and StringUtils.encodeUrl of it
     * to the service.
     */
    public String buildMySubscribeUrl(int rowNumber, int lastFileID, int perPageNumber, String pageNum, String isShowAr, String cid, String sign) {

        // Common parameters are fetched again here, so sid, uid, device ID and source come from
        // this map, not from the one used for the signature.
        HashMap<String, String> params = ApiUrls.commonParams();

        String apiDomain = "https://h5.newsapp.example/api/";

        String deviceID = params.get("deviceID");
        String sid = params.get("sid");
        String uid = params.get("uid");
        String source = params.get("source");

        // The "api/" segment is removed from the domain string, so the endpoint path is appended
        // directly after the host.
        StringBuilder url = new StringBuilder(apiDomain.replace("api/", ""));
        url.append("subscribe/getMySubscribeDy");

        url.append("?sid=").append(sid)
                .append("&uid=").append(uid)
                .append("&rowNumber=").append(rowNumber)
                .append("&lastFileID=").append(lastFileID)
                .append("&perPageNumber=").append(perPageNumber)
                .append("&pageNum=").append(pageNum)
                .append("&isShowAr=").append(isShowAr)
                .append("&cid=").append(cid)
                .append("&deviceID=").append(deviceID)
                .append("&source=").append(source)
                .append("&sign=").append(sign);

        return url.toString();

    }





/*********************************************************************************推荐关注专栏列表****************************************************************************************/


    /**
     * 推荐专栏列表
     *
     * @param cid
     * @param uid
     */
    public void loadRecSubColumns(String cid, String uid) {

        // Unlike the other two loads, this request is neither signed nor preceded by a token
        // fetch, and version is fixed at 1.
        recSubColumnCall = ApiClient.getInstance().getRawRequest(buildRecSubColumnsUrl(cid, uid, 1), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEmpty(String data) {

                // Whatever ApiClient passes to onEmpty is forwarded as is. onSuccess, by contrast,
                // skips empty data.
                if (recSubView != null) {
                    Logger2.info("======SubListPresenterImlK.getRecSubColumn.false==",""+data);
                    recSubView.getRecSubColumns(data);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (recSubView != null && !StringUtils.isEmpty(data)) {
                    recSubView.getRecSubColumns(data);
                }
            }
        });
    }

    public String buildRecSubColumnsUrl(String cId, String uid, int version) {

        // A null or empty uid leaves the uid parameter out. Otherwise cid comes before version,
        // and uid is appended last.
        if (uid == null || uid.equals("")) {
            return ("https://h5.newsapp.example/api/".replace("api/", "")) + "subscribe/getRecSubColumns?sid=SITE_ID&version=" +version + "&cid=" + cId;
        } else {
            return ("https://h5.newsapp.example/api/".replace("api/", "")) + "subscribe/getRecSubColumns?sid=SITE_ID&cid=" + cId + "&version=" +version+"&uid="+uid;
        }


    }

/********************************************************************************直播、文章榜单******************************************************************************************************/


    public void loadRecSubRank(int ranklevel,String source) {

        //请求之前先获取AppToken
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEmpty(String data) {
                // A missing token is reported as a failure with a null list.
                if (rankView != null) {
                    rankView.onSubListLoaded(false, null);
                }
            }

            @Override
            public void onSuccess(String appToken) {
               // One map supplies the signature fields, the URL fields and the headers, so nonce,
               // timestamp and device ID agree everywhere.
               HashMap<String, String> commonParams = ApiUrls.commonParams();
                try {
                String nonce = commonParams.get("nonce");
                String deviceID =commonParams.get("deviceID");
                String resVersion = commonParams.get("resVersion");
                // Signature order: tenant, nonce, timestamp, version, app version, resource
                // version, rank level, uid, the source argument, device ID, then the common
                // source.
                String rankSign = commonParams.get("tenant") + nonce + commonParams.get("timeStamp") + commonParams.get("version") + commonParams.get("appVersion") + resVersion + ranklevel +commonParams.get("uid") +source + commonParams.get("deviceID") + commonParams.get("source");
                    String result = StringUtils.buildSignUrl(appToken, "/subscribe/getRecSubRankList");
                    String sign;
                    sign = SignUtils.sign(result, rankSign);
                    ApiService service = ApiClientFactory.createService(ApiService.class);
                    // Here the URL comes from ApiUrls.recSubRankListUrl, built from the same map
                    // used for signing.
                    String signUrlPart = ApiUrls.recSubRankListUrl(commonParams.get("sid"),ranklevel,commonParams.get("uid"),source, commonParams.get("deviceID"),commonParams.get("source"),sign);
                    String s = StringUtils.encodeUrl(signUrlPart, null);

                    rankCall = service.getWithAuthToken(
                            s,
                            signUrlPart,
                            commonParams.get("tenant"),
                            appToken,
                            commonParams.get("timeStamp"),
                            nonce,
                            commonParams.get("version"),
                            commonParams.get("UserAgent")
                            );
                    rankCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                String body = response.body().toString();
                                if (!StringUtils.isEmpty(body)) {
                                    try {
                                        // The body is decrypted with the nonce and device ID that
                                        // went into the signature before it is parsed. Any
                                        // exception, including one from decryption, falls to the
                                        // catch below and reports failure.
                                        String decryptContent = StringUtils.decryptResponse(nonce, deviceID, body);

                                        JSONObject root = new JSONObject(decryptContent);

                                        if (root.has("success") && root.has("msg")) {
                                            if (!root.optBoolean("success")) {
                                                // On a token error the cached token is removed but
                                                // the rank request is not retried; it fails instead.
                                                if (ApiUrls.isTokenParam(root.optString("msg"))) {
                                                    cache.remove("app_token");
                                                }
                                                onFailure(null, null);
                                            } else {
                                                // With no rank view attached, the parsed data is
                                                // dropped.
                                                if (rankView != null) {
                                                    SubRankListBean data = SubRankListBean.objectFromData(decryptContent);
                                                    List<SubRankListBean.RecSubListBean> recSubLists = data.recSubList;
                                                    ArrayList<HashMap<String, String>> recSubListData = new ArrayList<>();
                                                    // A null or empty recSubList is reported as a
                                                    // failure, not as an empty success.
                                                    if (recSubLists == null || recSubLists.size() == 0) {
                                                        rankView.onSubListLoaded(false, null);
                                                    } else {
                                                        for (int i = 0; i < recSubLists.size(); i++) {
                                                            SubRankListBean.RecSubListBean recSubBean = recSubLists.get(i);
                                                            String recType = recSubBean.recType;

                                                            // Only recType "12" and "13" entries are kept. A
                                                            // list that holds neither still reports success,
                                                            // with an empty list.
                                                            if ("12".equals(recType)) {//展点直播

                                                                List<AudioArticleBean> recSubs = recSubBean.recSubs;
                                                                RecSubColumn.RecSubsPhaseInfoBean rankPhaseInfor = recSubBean.rankPhaseInfor;

                                                                // Nested beans are stored as JSON strings because
                                                                // each row is a String-to-String map.
                                                                String jsonRecSubs = new Gson().toJson(recSubs);
                                                                String jsonrRankPhaseInfo = new Gson().toJson(rankPhaseInfor);

                                                                HashMap<String, String> liveDataMap = new HashMap();
                                                                liveDataMap.put("recSubs", jsonRecSubs);
                                                                liveDataMap.put("rankPhaseInfor", jsonrRankPhaseInfo);
                                                                liveDataMap.put("articleType", "112");//客户端自定义的稿签类型
                                                                liveDataMap.put("recName", recSubBean.recName);
                                                                liveDataMap.put("columnID", recSubBean.columnID);
                                                                recSubListData.add(liveDataMap);

                                                            } else if ("13".equals(recType)) {//展文章

                                                                List<AudioArticleBean> recArticles = recSubBean.recArticles;
                                                                RecSubColumn.RecSubsPhaseInfoBean rankPhaseInfor = recSubBean.rankPhaseInfor;

                                                                String jsonArticles = new Gson().toJson(recArticles);
                                                                String jsonPhaseInfo = new Gson().toJson(rankPhaseInfor);

                                                                HashMap<String, String> articlesAndPhaseInfo = new HashMap();
                                                                articlesAndPhaseInfo.put("recArticles", jsonArticles);
                                                                articlesAndPhaseInfo.put("rankPhaseInfor", jsonPhaseInfo);
                                                                articlesAndPhaseInfo.put("articleType", "113");//客户端自定义的稿件类型
                                                                articlesAndPhaseInfo.put("recName", recSubBean.recName);
                                                                articlesAndPhaseInfo.put("columnID", recSubBean.columnID);
                                                                articlesAndPhaseInfo.put("fileID", recSubBean.columnID);
                                                                recSubListData.add(articlesAndPhaseInfo);
                                                            }
                                                        }

                                                        rankView.onSubListLoaded(true, recSubListData);
                                                    }


                                                }
                                            }

                                        } else {
                                            // A body missing success or msg only cancels the call;
                                            // rankView is not notified.
                                            call.cancel();
                                        }

                                    } catch (Exception e) {
                                        // JSON, decryption or mapping errors all end as a failure
                                        // with a null list.
                                        onFailure(null, null);
                                        e.printStackTrace();
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Also reached directly with null arguments from the branches above.
                            if (rankView != null) {
                                rankView.onSubListLoaded(false, null);
                            }
                        }

                    });

                } catch (GeneralSecurityException e) {
                    // A signing failure is only logged, and rankView gets no callback.
                    e.printStackTrace();
                }
            }


        });




    }



}
