/*
 * Loads the post feed of a social circle or a user, together with the related column articles and
 * member groups returned with each page, and pushes each page to a SocialListView. The constructor
 * normalizes the user ID, mode and article type once. getPostList then builds a cache key from
 * those values and the cursor and issues a signed request for 20 posts. First pages go to
 * showDynamicData and later pages to showNextDynamicData, with up to three automatic follow-up
 * requests when a first page comes back empty but more data exists.
 */
package app.follow;

import android.content.Context;

import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.bean.MemberGroupBean;
import com.galvovex.qujing.miviLor.bean.DynamicSocialListBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;

import app.mivilor.view.SocialListView;

import storage.CacheManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class PostListPresenter implements BasePresenter {
    public CacheManager cacheManager;
    private int requestCount = 0;
    private boolean isRefresh, isReloading, isLoadingMore;
    private Context context;
    private SocialListView view;
    private String mUid, circleId;
    private int contentType, mode, myUVCircleId;
    public int pageIndex, rowNumber = 0, refreshCount = 0, sortType, emptyRetryCount = 0;


    public PostListPresenter(Context context, String uid, String circleId, SocialListView view, int mode, int circleUVId, int articleType, int sortType) {
        this.context = context;
        this.view = view;
        mUid = uid;
        this.sortType = sortType;
        this.circleId = circleId;
        this.mode = mode;
        myUVCircleId = circleUVId;
        // The signed-in user's ID, used to detect when the viewed user is the current user.
        String possessUid = ApiUrls.commonParams().get("uid");
        // With no uid the feed is for user "0", except for article type 1, which switches to type
        // 0 for the current user. A uid equal to the current user's forces mode 1.
        if (StringUtils.isEmpty(uid)) {
            mUid = "0";
            if (articleType == 1) {
                articleType = 0;
                mUid = possessUid;
            }
        } else if (mUid.equals(possessUid)) {
            this.mode = 1;
        }
        // 类型 2、4 归为 0，类型 3 归为 1
        if (articleType == 3) {
            articleType = 1;
        } else if (articleType == 2 || articleType == 4) {
            articleType = 0;
        }
        contentType = articleType;
        cacheManager = CacheManager.getInstance(context);
    }

    private Call listCall;
    private Call pendingCall;

    /**
     * Cancels whichever call is held and clears the field, so repeated calls do nothing further.
     */
    public void cancelRequests() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }
    }

    public void destroy() {
        // Every response handler checks view for null, so responses arriving after destroy update
        // nothing.
        view = null;
    }

    /**
     * Loads the page at the given cursor, clearing both retry counters first.
     */
    public void refresh(int lastFileId, int rowNumber) {
        isRefresh = false;
        isLoadingMore = true;
        isReloading = false;
        refreshCount = 0;
        emptyRetryCount = 0;
        getPostList(lastFileId, rowNumber);
    }


    /**
     * Starts again from cursor 0, 0 and clears the retry counters.
     */
    public void reload() {
        isReloading = true;
        refreshCount = 0;
        emptyRetryCount = 0;
        getPostList(0, 0);
    }

    public void getPostList(final int lastFileId, final int rowNumber) {
        this.pageIndex = lastFileId;
        this.rowNumber = rowNumber;

        final HashMap<String, String> paramsMap = ApiUrls.commonParams();

        ApiClient.getInstance().retryCount = 0;
        final String cachedKey;
        // Mode 0 keys include the viewed user and the UV circle ID; other modes key on the mode
        // instead. For uid "5", circleId "c", contentType 0, mode 1 and a 0, 0 cursor the key is
        // "5c0100".
        if (mode == 0) {
            cachedKey = paramsMap.get("uid") + circleId + contentType + mUid + "" + myUVCircleId + rowNumber + lastFileId;
        } else {
            cachedKey = paramsMap.get("uid") + circleId + contentType + mode + rowNumber + lastFileId;
        }
        ApiClient.getInstance().getSignedRequest("socialCircle/getPostList", ApiUrls.postListUrl(paramsMap.get("sid"), paramsMap.get("uid"), mUid, circleId, rowNumber, lastFileId, contentType, 20, mode, myUVCircleId, sortType), cachedKey, new ResultCallback<String>() {
            @Override
            public void onEmpty(String msg) {
                if (view != null) {
                    // On failure the view gets empty lists; a lastFileId of 0 marks the failure as
                    // a first page.
                    if (lastFileId == 0) {
                        view.showDynamicData(false, 0, 0, new ArrayList<DynamicSocialListBean>(), new ArrayList<AudioArticleBean>(), new ArrayList<MemberGroupBean>());
                    } else {
                        view.showNextDynamicData(false, 0, 0, new ArrayList<DynamicSocialListBean>(), new ArrayList<AudioArticleBean>(), new ArrayList<MemberGroupBean>());
                    }
                }
            }

            @Override
            public void onSuccess(String dataJson) {
                if (dataJson != null && dataJson.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(dataJson);
                        String list = jsonObject.optString("list");
                        String audioArticleList = jsonObject.optString("relColumnArticle");
                        String memberGroupList = jsonObject.optString("memberGroup");
                        // Missing cursor fields default to -1 and a missing haveMore defaults to
                        // true, so the automatic retry below does not fire on a reply that lacks a
                        // cursor.
                        boolean haveMore = jsonObject.optBoolean("haveMore", true);
                        int newRowNumber = jsonObject.optInt("rowNumber", -1);
                        int newLastFileId = jsonObject.optInt("lastFileID", -1);
                        // The related article and member group lists are parsed from every reply
                        // and passed along with the posts.
                        ArrayList<AudioArticleBean> audioArticleBeanArrayList = AudioArticleBean.jsonDataArticleList(audioArticleList);
                        ArrayList<MemberGroupBean> memberGroupBeanArrayList = MemberGroupBean.jsonDataArticleList(memberGroupList);
                        // When the list field is absent the view is not called, not even with
                        // empty data.
                        if (!StringUtils.isEmpty(list)) {
                            final ArrayList<DynamicSocialListBean> postList = DynamicSocialListBean.arrayListFromData(list);
                            if (view != null) {
                                // A follow-up request made by the retry below has a nonzero
                                // cursor, so the emptyRetryCount > 0 test is what keeps its result
                                // on the first-page path.
                                if (lastFileId == 0 || emptyRetryCount > 0) {
                                    // For example, a first page with no posts, haveMore true,
                                    // rowNumber 20 and lastFileID 123 requests (123, 20) and
                                    // raises the count to 1. After three such replies the empty
                                    // page is shown.
                                    if (emptyRetryCount < 3 && haveMore && newRowNumber > 0 && newLastFileId > 0 && postList != null && postList.size() == 0) {
                                        // 首页数据为空但还有更多时，自动请求下一页，最多重试3次
                                        getPostList(newLastFileId, newRowNumber);
                                        emptyRetryCount++;
                                    } else {
                                        emptyRetryCount = 0;
                                        view.showDynamicData(haveMore, newRowNumber, newLastFileId, postList, audioArticleBeanArrayList, memberGroupBeanArrayList);
                                    }
                                } else {
                                    view.showNextDynamicData(haveMore, newRowNumber, newLastFileId, postList, audioArticleBeanArrayList, memberGroupBeanArrayList);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is printed only and the view is not updated.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

}
