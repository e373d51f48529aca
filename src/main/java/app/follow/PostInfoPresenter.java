/*
 * Fetches one social circle post by ID through a signed, cached request and returns it as a
 * DynamicSocialListBean. A request failure, a reply without an info object and malformed JSON all
 * end in callback.onSuccess(null). Callers therefore check for a null bean rather than wait for
 * onEmpty.
 */
package app.follow;

import android.content.Context;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.miviLor.bean.DynamicSocialListBean;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;

import storage.CacheManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class PostInfoPresenter implements BasePresenter {
    public int likeCount = 0;
    public CacheManager cacheManager;
    private Context context;
    private int retryCount = 0;
    private String cachedKey = "";

    public PostInfoPresenter(Context context) {
        this.context = context;
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public void getPostInfo(final String postId, final String pageFrom, final ResultCallback<DynamicSocialListBean> callback) {
        final HashMap<String, String> paramsMap = ApiUrls.commonParams();

        ApiClient.getInstance().retryCount = 0;
        // The cache key is uid + postId + pageFrom, so the same post opened from different pages
        // is cached separately.
        String dataKey = paramsMap.get("uid") + postId + pageFrom;

        ApiClient.getInstance().getSignedRequest("/socialCircle/getPostInfo", ApiUrls.postInfoUrl(paramsMap.get("sid"), postId, pageFrom, paramsMap.get("uid")), dataKey, new ResultCallback<String>() {
            @Override
            public void onEmpty(String msg) {
                // The message is ignored here; the caller only sees a null post.
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onSuccess(String json) {
                if (json != null && json.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject object = jsonObject.optJSONObject("info");
                        if (object != null) {
                            if (callback != null) {
                                final DynamicSocialListBean postBean = DynamicSocialListBean.objectFromData(object.toString());
                                callback.onSuccess(postBean);
                            }
                        } else {
                            // A reply without an info object is handled the same way as an empty
                            // one.
                            onEmpty("76");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onEmpty("77");
                    }
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    public void destroy() {

    }

}
