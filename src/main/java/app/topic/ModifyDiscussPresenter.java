/*
 * Sends an edit of a discussion post: builds a signed parameter map holding the new content and an
 * optional image list, posts it, and forwards the reply to the caller's callback after logging it.
 */
package app.topic;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;
import app.topic2.TopicBaseView;

import com.galvovex.qujing.welcome.presenter.BasePresenter;

public class ModifyDiscussPresenter implements BasePresenter {
    private TopicBaseView view;
    public ModifyDiscussPresenter(TopicBaseView view) {
        this.view = view;
    }
    @Override
    public void start() {}
    
    private HashMap buildModifyDiscussParams(String content, String uid, String discussIDy,String topicID, ArrayList<String> imageUrls) {
        HashMap<String, String> params = new HashMap<>();
        try {
            // The signature covers the site id, uid, topic id and discussion id in that order;
            // content and images are not part of it. If anything in the try block throws, the map
            // is returned with only the entries put before the failure.
            String sign = SignUtils.sign("YOUR_SIGN_KEY", "YOUR_SITE_ID" + uid + topicID + discussIDy);
            params.put("sid", "YOUR_SITE_ID");
            params.put("topicID", topicID);
            params.put("uid", uid);
            params.put("discussID", discussIDy);
            params.put("content", content);
            params.put("sign", sign);
            // No images sends an empty string; otherwise two URLs become JSON such as
            // {"pics":[{"url":"a.jpg"},{"url":"b.jpg"}]}.
            if (imageUrls == null || imageUrls.size() <= 0) {
                params.put("attUrls", "");
            } else {
                JSONObject jSONObject = new JSONObject();
                JSONArray jSONArray = new JSONArray();
                for (String imageUrl : imageUrls) {
                    JSONObject pic = new JSONObject();
                    pic.put("url", imageUrl);
                    jSONArray.put(pic);
                }
                jSONObject.put("pics", jSONArray);
                String att = jSONObject.toString();
                params.put("attUrls", att);
            }
            Logger2.warn("getTopicModifyDiscussHashMap", "getTopicModifyDiscussHashMap:" + params.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
    

    private String modifyDiscussUrl() {
        Logger2.info("=========", "https://h5.portal.example/api/".replace("api/", "") + "topicApi/modifyDiscuss");
        // Removing the api/ segment from the base address before appending the path places the
        // endpoint directly under the host root.
        return "https://h5.portal.example/api/".replace("api/", "") + "topicApi/modifyDiscuss";
    }
	
	public void modifyDiscuss(String content,String uid,String discussIDy,String topicID,ArrayList<String> imageUrls,final ResultCallback<String> callback) {
		    HashMap params =  buildModifyDiscussParams( content, uid, discussIDy, topicID, imageUrls);
			// The caller's callback is invoked without a null check, so it must be non-null;
			// onStart is not forwarded.
			ApiClient.getInstance().postRequest(modifyDiscussUrl(), params, new ResultCallback<String>() {
                @Override
                public void onStart() {}

                @Override
                public void onSuccess(String result) {
                    Logger2.info("==success.result==",result);				
					callback.onSuccess(result);
                }

                @Override
                public void onEmpty(String message) {
                    Logger2.info("==fail.result==",message);
					callback.onEmpty(message);
                }
            });
	}
}
