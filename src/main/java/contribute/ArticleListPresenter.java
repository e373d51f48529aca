/*
 * Loads pages of a user's contributed articles, or of one column's articles, and hands them to an
 * AudioListView. refresh and loadWithFlags reset state and then call loadArticles. loadArticles
 * builds the request URL and a cache key from the common params, issues a signed GET through
 * ApiClient, and parses the list, haveMore, rowNumber and lastFileID fields of the reply. The
 * paging cursor lives in the lastFileId and rowNumber fields. Each request overwrites them, and
 * they decide whether a reply is shown as a first page or appended as more.
 */
package contribute;

import android.content.Context;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.contribute.style.AudioListView;

import analytics.ApiUrls;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import storage.CacheManager;

public class ArticleListPresenter implements BasePresenter {
    private Context context;
    public CacheManager store;

    private boolean refreshing;
    private boolean filtered;
    private boolean forceRefresh;
    private int pageIndex = 0;
    private String ownerId;
    public int lastFileId;
    /**
     * Row number sent with the latest request. A non-zero value together with a non-zero id makes
     * the reply a follow-up page rather than a first page.
     */
    public int rowNumber = 0;
    /**
     * Passed both to the list URL builder and into the cache key, so changing it also changes the
     * key.
     */
    public String apiVersion = "2";

    public int offset = 0;

    /**
     * Counts skip-ahead requests made when a first page comes back empty; it is reset to 0
     * whenever a first page is shown.
     */
    public int retryCount = 0;


    private AudioListView view;
    private String contentType;
    private long articleId;

    public ArticleListPresenter(Context context, String type, int columnId, String displayName, AudioListView view) {

        this.context = context;
        this.view = view;
        this.contentType = type;
        this.ownerId = displayName;
        // The column id is kept here. Only type "2" with a column id other than -1 switches
        // requests to the column endpoint.
        this.articleId = columnId;


        store = CacheManager.getInstance
                (ReaderApplication.applicationContext);
    }

    @Override
    public void start() {

    }

    /**
     * Loads the first page: id and number of 0 make the reply go to showAudioList.
     */
    public void refresh(String sid) {
        refreshing = true;
        offset = 0;
        loadArticles(sid, 0, 0);
    }

    public void loadWithFlags(String sid, int id, int number) {
        forceRefresh = false;
        filtered = true;
        refreshing = false;
        offset = 0;
        loadArticles(sid, id, number);
    }

    public void loadArticles(String sid, int id, int number) {
        this.lastFileId = id;
        this.rowNumber = number;
        String url = null;
        HashMap<String, String> params = ApiUrls.commonParams();
        ApiClient.getInstance().retryCount = 0;

        String uid = params.get("uid");
        // Fall back to the current user when no other owner is set
        String owner = this.ownerId;
        if (uid.equals(this.ownerId) || StringUtils.isEmpty(this.ownerId)) {
            owner = uid;
        }
        final String s = params.get("sid");
        url = ApiUrls.userContributeArticleListUrl(s,
                uid, owner, sid, number, id, apiVersion);
        // The cache key is a plain concatenation, so uid "7", owner "7", sid "a", id 0, number 0
        // and version "2" give "77a002".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(uid).
                append(owner).
                append(sid).
                append(id).
                append(number).
                append(apiVersion);
        String key = stringBuffer.toString();
        String path = "/api/getUserContributeArticleList";
        // For type "2" with a column, the URL, path and key all switch. The leading "" forces
        // string concatenation, so articleId 12, id 0 and rowNumber 5 give "1205" rather than a
        // sum.
        if ("2".equals(contentType)) {
            if (articleId != -1) {
                url = ApiUrls.contributeArticleListUrl(s,
                        uid, articleId + "", number, id);
                key = "" + articleId + id + rowNumber;
                path = "/api/getContributeArticle";
            }
        }

        ApiClient.getInstance().getSignedRequest(path, url, key, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) {
                if (s != null && s.length() > 0) {
                    try {
                        JSONObject object = new JSONObject(s);
                        final String data = object.optString("list");
                        boolean haveMore = object.optBoolean("haveMore");
                        // Missing cursor fields default to -1. This local rowNumber shadows the
                        // field, hence the qualified ArticleListPresenter.this.rowNumber below.
                        int rowNumber = object.optInt("rowNumber", -1);
                        int lastFileID = object.optInt("lastFileID", -1);

                        if (!StringUtils.isBlank(data)) {
                            ArrayList<AudioArticleBean> list = AudioArticleBean.jsonDataArticleList(data);

                            if (list != null) {
                                if (view != null) {
                                    // A follow-up request (non-zero row number and id) appends
                                    // through showMoreAudioList; anything else is treated as a
                                    // first page.
                                    if (ArticleListPresenter.this.rowNumber != 0 && id != 0) {
                                        view.showMoreAudioList(haveMore, rowNumber, lastFileID, list, "");
                                    } else {
                                        // An empty first page that reports more data: skip ahead, at most 3 times
                                        if (retryCount < 3 && haveMore && rowNumber > 0 && lastFileID > 0 &&
                                                list != null && list.size() == 0) {
                                            // The recursive call overwrites the cursor fields with
                                            // the server values. With rowNumber 20 and lastFileID
                                            // 345, the skip-ahead request counts as a follow-up,
                                            // so its reply goes to showMoreAudioList.
                                            loadArticles(sid, lastFileID, rowNumber);
                                            retryCount++;
                                        } else {
                                            retryCount = 0;
                                            view.showAudioList(haveMore, rowNumber, lastFileID, list, "");
                                        }

                                    }
                                }
                            }
                        }

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        // A malformed reply is reported through the same path as an empty server
                        // result.
                        onEmpty("");
                    }
                }
            }

            @Override
            public void onEmpty(String text) {
                // Picks the first-page or follow-up target by the same rule as onSuccess, passing
                // a null list and -1 cursors.
                if (rowNumber != 0 && id != 0) {
                    view.showMoreAudioList(false, -1, -1, null, text);

                } else {
                    view.showAudioList(false, -1, -1, null, text);

                }

            }
        });

    }


}
