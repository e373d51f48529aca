/*
 * Fetches column article lists and submits follow requests through the ApiClient singleton, and
 * turns each response into calls on a QuaneRioListCallback view. loadQuaneRioList reads a server
 * list response and reports it with list index 0. loadColumnAskBars parses a raw JSON "list" array
 * into ListEntity objects and reports them with index 1. When a reply is parsed, showPageState is
 * called before showQuaneRioList. Each returned Call handle is kept in a field so cancelRequests
 * can stop it, and followQuaneRio passes the raw server reply to view.followResult with the type
 * it was given.
 */
package app.quanerio;

import android.app.Activity;

import app.ad.ApiClient;
import app.quanerio.callback.QuaneRioListCallback;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;

import com.galvovex.qujing.home.model.QuaneRioListResponse;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class QuaneRioColumnPresenter implements BasePresenter {

    /**
     * Receives every loading, paging, list and follow callback; it is never null-checked here, so
     * it has to stay usable while requests are outstanding.
     */
    private QuaneRioListCallback view;

    public QuaneRioColumnPresenter(QuaneRioListCallback view) {
        this.view = view;
    }

    /**
     * Handles of the latest list, article-page and follow calls; each new request overwrites the
     * previous handle, and cancelRequests cancels and clears them.
     */
    private Call loadRequest;
    private Call[] pageRequests;
    private Call followRequest;

    /**
     * Builds the list GET URL; uid must be non-null because trim() is called on it, and a blank
     * uid leaves out the uid parameter. Example: uid "7", rowNumber 10 and lastId 55 give
     * "...&rowNumber=10&lastID=55&uid=7", while uid " " gives the same URL without "&uid=".
     */
    private String buildListUrl(String uid, int rowNumber, int lastId) {
        String url = "https://h5.example/api/getQuaneRioPlusList?sid=YOUR_SITE_ID&rowNumber=" + rowNumber + "&lastID=" + lastId + (StringUtils.isEmpty(uid.trim())?"":("&uid=" + uid));
        return url;
    }

    private String buildFollowUrl() {
        return "https://h5.example/api/submitQuaneRioPlusFollow";
    }

    /**
     * Builds the signed form for the follow endpoint: the signature is SignUtils.sign over the
     * site id followed by uid and aid, and type is sent as its decimal string, so 1 becomes "1".
     * If signing or building throws, the method returns null, and that null is then passed as the
     * form to postRequest.
     */
    private HashMap buildFollowParams(String uid, String aid, String fromUserId, final int type) {
        try {
            String ck = "YOUR_SITE_ID";
            String pass = ck+uid+aid;
            String key = "YOUR_SIGN_KEY";
            String sign = SignUtils.sign(key, pass);

            HashMap hashMap = new HashMap();
            hashMap.put("sid",   ck);
            hashMap.put("aid", aid);
            hashMap.put("uid", uid);
            hashMap.put("sign", sign);
            hashMap.put("type", "" + type);

            Logger2.debug("getFollowAskHashMap", "getFollowAskHashMap-hashMap:" + hashMap);

            return hashMap;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Cancels outstanding calls and clears their fields, so a repeated call does nothing; for
     * article pages only the first element of pageRequests is cancelled and cleared.
     */
    public void cancelRequests() {
        //取消未完成的网络请求
        if (loadRequest != null) {
            loadRequest.cancel();
            loadRequest = null;
        }
        if(pageRequests != null && pageRequests.length > 0 && pageRequests[0] != null) {
            pageRequests[0].cancel();
            pageRequests[0] = null;
        }
        if(followRequest != null) {
            followRequest.cancel();
            followRequest = null;
        }
    }

    @Override
    public void start() {

    }

    /**
     * The type argument is passed to buildListUrl as its uid, so a blank type drops the uid
     * parameter from the URL.
     */
    public void loadQuaneRioList(String type, int rowNumber, int lastId) {
        Logger2.debug("QuaneRioColumnPresenterIml","QuaneRioColumnPresenterIml-onMyRefresh-get-rowNumber+" + rowNumber);
        loadRequest = ApiClient.getInstance().getRequest(buildListUrl(type ,rowNumber, lastId), new ResultCallback<String>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                if(!StringUtils.isEmpty(result)) {
                    QuaneRioListResponse quaneRioListResponse = QuaneRioListResponse.objectFromData(result);
                    // A null response, a null list or an empty list turns paging off with cursor
                    // 0, and the view receives a null list.
                    if (quaneRioListResponse == null || quaneRioListResponse.getList() == null || quaneRioListResponse.getList().size() <= 0) {
                        view.showPageState(false, 0, 0, 0);
                        view.showQuaneRioList(null, 0);
                    } else {
                        // The last item's aid becomes the next cursor, and paging stays on only
                        // when the page held at least 10 items; for example, 10 items ending at
                        // aid 88 give (true, 88), and 6 items give false with the sixth item's
                        // aid.
                        int lastId = quaneRioListResponse.getList().get(quaneRioListResponse.getList().size()-1).getAid();
                        view.showPageState(quaneRioListResponse.getList().size() >= 10?true:false, lastId, 0, 0);
                        view.showQuaneRioList(quaneRioListResponse.getList(), 0);
                    }
                }else{
                    // An empty body clears the list without calling showPageState, so paging state
                    // is not updated on this path.
                    view.showQuaneRioList(null, 0);
                }
                view.hideLoading();
            }

            @Override
            public void onEmpty(String errorMessage) {
                // On the empty or failed path the list is cleared, loading is hidden and the
                // message is shown, and paging state is left untouched.
                view.showQuaneRioList(null, 0);
                view.hideLoading();
                view.showError(errorMessage);
            }
        });
    }

    /**
     * Reports the parsed page with list index 1 and passes categoryId as the last argument of
     * every showPageState call made here.
     */
    public void loadColumnAskBars(Activity activity, final int categoryId, String type, int pageIndex, int pageSize) {
        ApiClient.getInstance().retryCount = 0;
        pageRequests = ApiClient.getInstance().getArticles(activity, 0, categoryId, type, pageIndex, pageSize, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // The body is parsed only if it contains the text "list" anywhere; otherwise,
                    // and on any exception below, paging is turned off and a null list is shown.
                    if(!StringUtils.isEmpty(result) && result.contains("list")) {
                        new HashMap<>();
                        JSONObject jsonParse = new JSONObject(result);
                        JSONArray readJsonArray = jsonParse.getJSONArray("list");//加载得到的文章

                        JSONObject JsonTemp;
                        ArrayList<QuaneRioListResponse.ListEntity> articleDataList = new ArrayList<>();

                        QuaneRioListResponse.ListEntity ListEntityTemp;
                        for (int i = 0; i < readJsonArray.length(); i++) {
                            JsonTemp = readJsonArray.getJSONObject(i);
                            ListEntityTemp = new QuaneRioListResponse.ListEntity();

                            // optInt returns 0 when fileID is missing, so such an item gets aid 0.
                            ListEntityTemp.setAid(JsonTemp.optInt("fileID"));
                            ListEntityTemp.setTitle(JsonTemp.optString("title"));
                            // Tag and image URL are set only when the field is non-empty;
                            // otherwise the entity keeps its defaults.
                            if(!StringUtils.isEmpty(JsonTemp.optString("tag"))){
                                ListEntityTemp.setTag(JsonTemp.optString("tag"));
                            }
                            if(!StringUtils.isEmpty(JsonTemp.optString("pic1"))){
                                ListEntityTemp.setImgUrl(JsonTemp.optString("pic1"));
                            }
                            // Each of the two time fields is stored with ":00" appended, and only
                            // when it is non-empty.
                            if(!StringUtils.isEmpty(JsonTemp.optString("提问开始时间"))){
                                ListEntityTemp.setBeginTime(JsonTemp.optString("提问开始时间") + ":00");
                            }
                            if(!StringUtils.isEmpty(JsonTemp.optString("提问结束时间"))){
                                ListEntityTemp.setEndTime(JsonTemp.optString("提问结束时间") + ":00");
                            }
                            ListEntityTemp.setQuanerioType(1);

                            articleDataList.add(ListEntityTemp);
                        }

                        // Same paging rule as loadQuaneRioList: at least 10 items keep paging on,
                        // and the last item's aid becomes the cursor.
                        if (articleDataList.size() > 0) {
                            int lastId = articleDataList.get(articleDataList.size()-1).getAid();
                            view.showPageState(articleDataList.size() >= 10?true:false, lastId, 1, categoryId);
                            view.showQuaneRioList(articleDataList, 1);
                        } else {
                            view.showPageState(false, 0, 1, categoryId);
                            view.showQuaneRioList(null, 1);
                        }
                    } else {
                        view.showPageState(false, 0, 1, categoryId);
                        view.showQuaneRioList(null, 1);
                    }

                }catch (Exception e){
                    // Any JSON error, for example "list" not being an array, is logged and then
                    // handled like an empty page.
                    Logger2.debug("JSON","JSON:" + e.getMessage());
                    view.showPageState(false, 0, 1, categoryId);
                    view.showQuaneRioList(null, 1);
                }
            }

            @Override
            public void onEmpty(String errorMessage) {
                // Unlike the parse paths, onEmpty only clears the list and leaves paging state
                // untouched.
                view.showQuaneRioList(null, 1);
            }


        });
    }

    /**
     * A non-empty reply goes to view.followResult with the caller's type, an empty reply produces
     * no callback, and onEmpty reports an empty string.
     */
    public void followQuaneRio(String uid, String aid, String fromUserId, final int type) {
        followRequest = ApiClient.getInstance().postRequest(buildFollowUrl(), buildFollowParams(uid, aid, fromUserId, type),
                new ResultCallback<String>() {
                    @Override
                    public void onStart() { }

                    @Override
                    public void onSuccess(String result) {
                        if(!StringUtils.isEmpty(result)) {
                            view.followResult(result, type);
                        }
                    }

                    @Override
                    public void onEmpty(String errorMessage) {
                        view.followResult("", type);
                    }
                });
    }
}
