/*
 * Builds a signed request from the common sid and uid values, parses the response's "list" array
 * into GetSubListBean objects with Gson, and passes them to the view. Whether the list is missing,
 * the parse fails, or the response is empty, the view still gets a list, which is then empty. The
 * constructor keeps only the view.
 */
package castpresenter;

import android.content.Context;

import com.galvovex.qujing.tvcast.bean.GetSubListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;

import castview.PlaybackListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the sections shown under a TV/radio column (its recommended programmes and sub-columns)
 * and hands them to the page.
 */
public class ColumnSubListPresenter {
    /**
     * May be null; each callback checks it before use.
     */
    private PlaybackListener view;

    public ColumnSubListPresenter(Context context, PlaybackListener view, int columnId) {
        this.view = view;
    }

    /** The sections of column cid; type "1" asks for the audio/TV layout. */
    public void loadSubList(String cid, String type) {
        HashMap<String, String> p = ApiUrls.commonParams();
        String url = "https://h5.newsapp.example/api/getColumnSubListDy?sid=" + p.get("sid") + "&cid=" + cid + "&type=" + type + "&uid=" + p.get("uid");
        // The third argument joins cid and type; for example, cid "12" with type "1" gives "121".
        ApiClient.getInstance().getSignedRequest("/api/getColumnSubListDy", url, cid + type, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                if (view == null) {
                    return;
                }
                try {
                    // A missing "list" yields "[]", so an empty list. A JSON null comes back as
                    // the text "null", which Gson turns into null; the check below replaces that
                    // with an empty list.
                    ArrayList<GetSubListBean> list = new Gson().fromJson(new JSONObject(json).optString("list", "[]"),
                            new TypeToken<ArrayList<GetSubListBean>>() {
                            }.getType());
                    view.renderSubList(list != null ? list : new ArrayList<GetSubListBean>());
                } catch (Exception e) {
                    // A malformed JSON or Gson failure still gives the view an empty list.
                    view.renderSubList(new ArrayList<GetSubListBean>());
                }
            }

            @Override
            public void onEmpty(String result) {
                if (view != null) {
                    // An empty response also renders an empty list.
                    view.renderSubList(new ArrayList<GetSubListBean>());
                }
            }
        });
    }
}
