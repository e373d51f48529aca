/*
 * Presenter for topic actions: praiseDiscuss starts a token-then-sign chain carried on by
 * DiscussPraiseCallback and PraiseResultCallback, and followTopic posts a signed follow request
 * with a type and reports the outcome to the TopicFollowStateView. release drops the view and
 * cancels any pending call.
 */
package app.topic;

import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.Logger2;

import com.galvovex.qujing.welcome.presenter.BasePresenter;

import java.util.HashMap;

import retrofit2.Call;

import app.topic2.TopicFollowStateView;

public class PraiseRequest implements BasePresenter {
    private TopicFollowStateView view;
    private Call call;

    public PraiseRequest(TopicFollowStateView view) {
        this.view = view;
    }

    private String topicFollowUrl() {
        return "https://h5.portal.example/api/".replace("api/", "") + "topicApi/topicFollowDy";
    }

    @Override
    public void start() {
    }

    public void release() {
        if (view != null) {
            view = null;
        }
        if (call != null) call.cancel();
    }

    public void praiseDiscuss(int discussId, ResultCallback<String> callback) {
		HashMap<String, String> params = ApiUrls.commonParams();
		String uid = params.get("uid");
		// The shared retry counter on ApiClient is reset so PraiseResultCallback's limit of three
		// token retries counts from this attempt.
		ApiClient.getInstance().retryCount = 0;
		ApiClient.getInstance().fetchAppToken(new DiscussPraiseCallback(this, params, uid, discussId, callback));
	}
	
    public void followTopic(String uid, String topicID, int type) {
        HashMap<String,String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("topicID", "" + topicID);
        map.put("type", "" + type);
        // The signed origin joins uid, topic id and type; for uid 42, topic 9 and type 1 it is
        // 4291.
        String origin = uid + topicID + "" + type;
        ApiClient.getInstance().postSigned(topicFollowUrl(), "/topicApi/topicFollowDy", map, origin, new ResultCallback<String>() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(String result) {
                // An empty result produces no call to the view; an exception thrown while
                // reporting is logged and turned into onEmpty.
                if (!StringUtils.isEmpty(result)) {
                    try {
                        if (!StringUtils.isEmpty(result)) {
                            view.followResult(result, type);
                        }
                    } catch (Exception e) {
                        Logger2.warn("JSON", "JSON:" + e.getMessage());
                        onEmpty(e.getMessage());
                    }
                }
            }
            @Override
            public void onEmpty(String message) {
                // Failure is reported as an empty result with the same type, skipped once release
                // has cleared the view.
                if (view != null) view.followResult("", type);
            }
        });
    }
}
