package app.crypto;

import android.content.Context;

import com.galvovex.qujing.baoliao.bean.MySourceReplyListResponse;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;

import optionalFragmentsB.ReplyListView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * Loads the signed-in reader's own tips with the newsroom's replies (getMyTipOffsDy), page by
 * page after a given tip, and hands each page to the view.
 */
public class ReplyListPresenter {
    private final Context context;
    private final int replyType;
    private ReplyListView view;
    /** The page asked for; the screens reset it to 0 before each load, paging goes by the last id. */
    public int page = 0;
    /**
     * Filled by getSignedRequest; release() cancels only its first element.
     */
    private Call[] call;

    public ReplyListPresenter(Context context, int replyType, ReplyListView view) {
        this.context = context;
        this.replyType = replyType;
        this.view = view;
    }

    /** The tips of uid after the tip lastId (0: from the newest), rowNumber being already shown. */
    public void loadReplies(String uid, int lastId, int rowNumber) {
        HashMap<String, String> params = ApiUrls.commonParams();
        // The URL must contain "&deviceID="; without it indexOf gives -1 and the cut below throws.
        String url = ApiUrls.myTipOffsUrl(params.get("sid"), uid, lastId, rowNumber, params.get("deviceID"),
                params.get("source"), "", replyType);
        // Drops the deviceID, source and sign already in the URL: the signed request appends its own.
        url = url.substring(0, url.indexOf("&deviceID="));
        // The key text joins uid, replyType, lastId and rowNumber, e.g. uid "12", type 1, lastId 0
        // and rowNumber 20 give "121020".
        call = ApiClient.getInstance().getSignedRequest("/api/getMyTipOffsDy", url, uid + replyType + lastId + rowNumber,
                new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(String json) {
                        // A released presenter drops the answer here.
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        try {
                            JSONObject o = new JSONObject(json);
                            ArrayList<MySourceReplyListResponse> list = new ArrayList<>(
                                    MySourceReplyListResponse.arrayTipoffsDiscussListResponseFromData(o.optString("list", "[]")));
                            view.onReplyListLoaded(list);
                        } catch (Exception e) {
                            // JSON that fails to parse reaches the view as an error with empty
                            // text.
                            view.showError("");
                        }
                    }

                    @Override
                    public void onEmpty(String result) {
                        if (view != null) {
                            view.hideLoading();
                            view.showError(result);
                        }
                    }
                });
    }

    /** Lets the screen go: a late answer reaches no view. */
    public void release() {
        // Cleared before cancelling so a callback arriving meanwhile finds no view.
        view = null;
        if (call != null && call[0] != null) {
            call[0].cancel();
        }
    }
}
