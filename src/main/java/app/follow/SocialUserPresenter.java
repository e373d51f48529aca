/*
 * Each load takes uid and sid from the common params rather than from the caller and builds the
 * getUserRelationList URL. It signs the request through ApiClient under a cache key made of the
 * relation, the user and the paging position. The reply is parsed into a list that is never null,
 * and the first flag chooses whether the view gets it as a new page or as a next page.
 */
package app.follow;

import android.content.Context;

import com.galvovex.qujing.miviLor.bean.SocialUserListBean;
import com.galvovex.qujing.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.mivilor.view.SocialListView2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads a page of related users (dataType names the relation, for example "follow", "fans" or
 * "reporter") from getUserRelationList and hands it to the view as a first or a next page. A next
 * page continues after the last loaded item's id.
 */
public class SocialUserPresenter {

    /**
     * The number of items asked for per page, passed as the last argument of the URL.
     */
    private static final int PAGE_SIZE = 20;

    private final Context context;
    private final String dataType;
    private final SocialListView2 view;

    public SocialUserPresenter(Context context, String dataType, SocialListView2 view) {
        this.context = context;
        this.dataType = dataType;
        this.view = view;
    }

    public void loadNewData() {
        // lastId 0 and rowNumber 0 ask for the first page, and only this path shows the loading
        // indicator.
        load(0, 0, true);
    }

    public void loadNextData(int lastId, int rowNumber) {
        load(lastId, rowNumber, false);
    }

    private void load(int lastId, int rowNumber, final boolean first) {
        HashMap<String, String> params = ApiUrls.commonParams();
        String uid = params.get("uid");
        String url = ApiUrls.userRelationListUrl(params.get("sid"), uid, "", dataType, rowNumber, lastId, PAGE_SIZE);
        // The key differs per relation, user and position: dataType "fans", uid "7", rowNumber 20
        // and lastId 315 give "userRelationListfans720315".
        String cacheKey = "userRelationList" + dataType + uid + rowNumber + lastId;
        ApiClient.getInstance().getSignedRequest("getUserRelationList", url, cacheKey, new ResultCallback<String>() {
            @Override
            public void onStart() {
                // A next page loads with no indicator shown, yet onSuccess and onEmpty still call
                // hideLoading.
                if (first && view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String json) {
                // The list is parsed before the view check, and the view always gets a list,
                // possibly an empty one.
                ArrayList<SocialUserListBean.listBean> list = parse(json);
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (first) {
                    view.getNewData(list);
                } else {
                    view.getNextData(list);
                }
            }

            @Override
            public void onEmpty(String msg) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showError(msg);
            }
        });
    }

    /** Reads the "list" array of the reply; a reply without one gives an empty list. */
    static ArrayList<SocialUserListBean.listBean> parse(String json) {
        ArrayList<SocialUserListBean.listBean> list = null;
        if (!StringUtils.isEmpty(json)) {
            try {
                String array = new JSONObject(json).optString("list");
                if (!StringUtils.isEmpty(array)) {
                    list = new Gson().fromJson(array, new TypeToken<ArrayList<SocialUserListBean.listBean>>() {
                    }.getType());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A blank reply, JSON that fails to parse, a missing "list" or a Gson result of null all
        // end here as an empty list.
        return list != null ? list : new ArrayList<SocialUserListBean.listBean>();
    }
}
