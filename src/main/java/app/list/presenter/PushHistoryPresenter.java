package app.list.presenter;

import app.activities.view.HashMapListView;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.home.model.NewsListLoader;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;

import storage.CacheManager;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the push history one page at a time. The cursor (lastFileId, rowNumber) comes from each
 * reply and is sent in the next request.
 */
public class PushHistoryPresenter implements BasePresenter {

    public PushHistoryPresenter(HashMapListView view) {
        this.view = view;
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);//获取缓存管理器对象
    }

    public int lastFileId;
    int rowNumber = 0;
    /**
     * Counts token-error retries only. refresh and loadMore reset it to 0.
     */
    public int retryCount = 0;
    public CacheManager cache;
    private HashMapListView view;
    private boolean refreshing, loadingMore; //默认值为false
    private Call call;
    private boolean initialLoad; //刷新时为true，加载更多时为false

    @Override
    public void start() {

    }

    /**
     * After this the view is null, so later callbacks still running update nothing. The presenter
     * can only show results again through a new instance.
     */
    public void cancelRequest() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        if (view != null) {
            view = null;
        }
    }

    /**
     * 刷新获取数据
     */
    public void refresh() {
        refreshing = true;
        loadingMore = false;
        initialLoad = true;
        retryCount = 0;
        // Clearing the cursor to 0/0 makes the server return the first page.
        this.lastFileId = 0;
        this.rowNumber = 0;

        requestPage();
    }

    /*
     *加载下一页内容
     */
    public void loadMore() {
        refreshing = false;
        loadingMore = true;
        initialLoad = false;
        retryCount = 0;

        requestPage();
    }

    public void requestPage() {
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onEmpty(String error) {
                if (view != null) {
                    // Either way the view gets null, not an empty list. Which method gets it
                    // depends on whether this request is loading more or refreshing.
                    if (!initialLoad && loadingMore) {
                        view.getNextData(null);  //上拉加载没有消息
                    } else {
                        view.getNewData(null); //首次加载没有消息
                    }
                }
            }

            @Override
            public void onSuccess(String serverUrl) {
                HashMap<String, String> client = ApiUrls.commonParams(); //公共参数
                final String nonce, timeStamp, version, versionCode, uid, source, sign, deviceID;
                final String resVersion;
                nonce = client.get("nonce"); //随机数
                timeStamp = client.get("timeStamp"); //时间戳
                version = client.get("version"); //接口版本号
                // versionCode comes from the project config here, not from commonParams as in the
                // other requests, and the signature uses this value.
                versionCode = ReaderApplication.getInstace().configBean.EngineerSetting.appVersion; //版本号取自工程配置
                resVersion = client.get("resVersion");
                uid = client.get("uid");
                deviceID = client.get("deviceID"); //设备号
                source = client.get("source");
                String tenant = client.get("tenant");
                try {
                    String pushUrl = StringUtils.buildUrl(serverUrl, "/api/getPushHistoryList");
                    sign = SignUtils.sign(pushUrl, tenant + nonce + timeStamp + version
                            + versionCode + resVersion + uid + rowNumber + lastFileId + deviceID + source);
                    String requestPath = ApiUrls.pushHistoryListUrl(client.get("sid"), rowNumber, lastFileId, uid, deviceID, source, sign);
                    call = NewsListLoader.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion ? "1" : "0",
                            requestPath, client, serverUrl, nonce);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            onEmpty("");
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (null != response && response.isSuccessful()) {
                                // A success reply with a null body returns silently. The view gets
                                // no callback.
                                if (response.body() == null || response.body().toString() == null) {
                                    return;
                                }
                                String result = response.body().toString();
                                if (StringUtils.isEmpty(result)) {
                                    onFailure(null, null);
                                    return;
                                }

                                try {
                                    String json = StringUtils.decrypt(nonce, deviceID, result);
                                    JSONObject object = new JSONObject(json);
                                    if (object.has("success") && object.has("msg")) {
                                        boolean success = object.optBoolean("success");
                                        if (!success) {
                                            String msg = object.optString("msg");
                                            if (ApiUrls.isTokenParam(msg)) {
                                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                // The cap is 3 token retries per refresh or
                                                // loadMore. After the third, a token error goes to
                                                // onFailure.
                                                if (retryCount < 3) {
                                                    // requestPage runs asynchronously and returns at
                                                    // once, so incrementing the count after the call
                                                    // still happens before the reply arrives.
                                                    requestPage();
                                                    retryCount++;
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            try {
                                                String data = object.optString("list");
                                                // The cursor fields are overwritten before the list
                                                // is parsed. If parsing then fails, the next
                                                // loadMore already asks for the page after this one.
                                                lastFileId = object.optInt("lastFileID");
                                                rowNumber = object.optInt("rowNumber");
                                                Iterator itKey;
                                                ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                                JSONArray array = new JSONArray(data);
                                                if (array.length() > 0) {
                                                    for (int i = 0; i < array.length(); i++) {
                                                        JSONObject jsonObj = (JSONObject) array.get(i);
                                                        itKey = jsonObj.keys();
                                                        HashMap<String, String> hashMap = new HashMap<>();
                                                        while (itKey.hasNext()) {
                                                            //能拿到消息对应的具体key
                                                            String another = itKey.next().toString(); //key
                                                            // Every value is stored as a string, and a JSON null
                                                            // becomes the text "null".
                                                            hashMap.put(another, jsonObj.get(another).toString());
                                                        }
                                                        if (hashMap.size() > 0) { //不允许有空消息
                                                            list.add(hashMap);
                                                        }
                                                    }
                                                    if (view != null) {
                                                        if (!initialLoad && loadingMore) {
                                                            view.getNextData(list);  //上拉加载
                                                        } else {
                                                            view.getNewData(list); //首次加载或下拉刷新
                                                        }
                                                    }
                                                } else {
                                                    // An empty page goes to the view as null, which
                                                    // means there is no more data.
                                                    onEmpty("");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                onEmpty("");
                                            }
                                        }
                                    } else {
                                        // A reply without both "success" and "msg" is dropped
                                        // without any view callback.
                                        call.cancel();
                                    }
                                } catch (Exception e) {
                                    Logger2.warn("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                    onEmpty("");
                }
            }

            @Override
            public void onStart() {
            }
        });
    }
}
