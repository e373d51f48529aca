/*
 * Each loader builds a URL from ApiUrls.commonParams, trims it with unsigned, and sends it through
 * ApiClient.getSignedRequest. It keeps the returned Call array in calls so that destroy can cancel
 * it. A reply's "list" field carries a JSON array as text, which Gson parses into bean lists for
 * the view. The callbacks share only view, which destroy sets to null, so each callback checks it
 * first. The constructor keeps neither its context nor its app argument.
 */
package tvcastpresenter;

import android.content.Context;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.tvcast.bean.TvcastProgrammeBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;

import tvcastview.PlaybackListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * Loads a TV or radio channel's schedule from the server: the schedule days with their programmes
 * (getSvaProListDy) or the programmes of one day (getSvaListDy), and hands them to the view.
 */
public class ProgrammeLoader {
    private PlaybackListener view;
    private final int columnId;
    /**
     * Only element 0 of each stored array is ever cancelled.
     */
    private final ArrayList<Call[]> calls = new ArrayList<>();

    public ProgrammeLoader(Context context, PlaybackListener view, int columnId, ReaderApplication app) {
        this.view = view;
        this.columnId = columnId;
    }

    /** Cuts the deviceID, source and sign that ApiUrls puts in: the signed request adds its own. */
    private static String unsigned(String url) {
        // Everything from the first "&deviceID=" onward is dropped, for example
        // "u?sid=1&cid=5&deviceID=d&source=s" becomes "u?sid=1&cid=5". A URL without that marker
        // is returned unchanged.
        int i = url.indexOf("&deviceID=");
        return i > 0 ? url.substring(0, i) : url;
    }

    /** The schedule days of channel cid, each with its programmes. */
    public void loadSvaProList(final int cid) {
        HashMap<String, String> p = ApiUrls.commonParams();
        String url = unsigned(ApiUrls.sVaProListUrl(p.get("sid"), String.valueOf(cid), p.get("deviceID"), p.get("uid"), p.get("source"), ""));
        calls.add(ApiClient.getInstance().getSignedRequest("/api/getSvaProListDy", url, String.valueOf(cid), new ResultCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String json) {
                // After destroy, a late reply returns here without touching the view, not even
                // hideLoading.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                try {
                    // A missing "list" field falls back to "[]", which yields an empty list and
                    // emptyData. A "list" that is not an array makes Gson throw, which leads to
                    // showError.
                    ArrayList<TvcastProgrammeBean> days = new Gson().fromJson(new JSONObject(json).optString("list", "[]"),
                            new TypeToken<ArrayList<TvcastProgrammeBean>>() {
                            }.getType());
                    if (days == null || days.isEmpty()) {
                        view.emptyData();
                    } else {
                        view.initTvcastProData(days);
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onEmpty(String msg) {
                // A failed or empty server reply ends loading and shows the server's message.
                if (view != null) {
                    view.hideLoading();
                    view.showError(msg);
                }
            }
        }));
    }

    /**
     * The programmes of channel cid on the day datetime ("" for today), or of the programme linkId
     * when it is not 0.
     */
    public void loadProgrammeList(int linkId, final int cid, String datetime) {
        HashMap<String, String> p = ApiUrls.commonParams();
        // A null datetime becomes "", the same value used for today.
        String url = unsigned(ApiUrls.svaListUrl(p.get("sid"), String.valueOf(linkId), cid, datetime == null ? "" : datetime,
                p.get("deviceID"), p.get("uid"), p.get("source"), ""));
        // The key joins the digits of both ids, for example linkId 12 and cid 3 give "123".
        calls.add(ApiClient.getInstance().getSignedRequest("/api/getSvaListDy", url, linkId + "" + cid, new ResultCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String json) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                try {
                    ArrayList<TvcastProgrammeBean.SvaListBean> programmes = new Gson().fromJson(new JSONObject(json).optString("list", "[]"),
                            new TypeToken<ArrayList<TvcastProgrammeBean.SvaListBean>>() {
                            }.getType());
                    if (programmes == null || programmes.isEmpty()) {
                        view.emptyData();
                    } else {
                        // A cid of 0 falls back to the column this loader was made for, for
                        // example cid 0 with columnId 7 reports 7.
                        view.initTvcastListData(programmes, cid != 0 ? cid : columnId);
                    }
                } catch (Exception e) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onEmpty(String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(msg);
                }
            }
        }));
    }

    /** Cancels what is on its way; the view gets nothing more. */
    public void destroy() {
        // The view is cleared before cancelling, so a callback that fires during cancellation
        // finds no view. Loads started later still run but reach no view.
        view = null;
        for (Call[] c : calls) {
            if (c[0] != null) {
                c[0].cancel();
            }
        }
        calls.clear();
    }
}
