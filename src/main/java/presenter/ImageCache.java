/*
 * Fetches the tip list, its header notice and the tip classes with signed GET requests, and hands
 * the results to a BaoliaoListFragment or to a caller's callback. loadTipOffList drives paging: a
 * lastId of "0" marks the first page and also starts loadNotice, and each page reply passes the
 * server's rowNumber and lastFileID on to the fragment for the next request. Every request is
 * appended to calls, and clear() cancels the first call of each entry and empties the list.
 */
package presenter;

import com.galvovex.qujing.baoliao.ui.BaoliaoListFragment;
import com.galvovex.qujing.home.model.TipOffClassBean;
import com.galvovex.qujing.home.model.TipOffListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import analytics.ApiUrls;

import app.ad.ApiClient;
import app.callback.ResultCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * Loads the tip wall of BaoliaoListFragment from the server: the published tips of a class (or of
 * one reporter) page by page, the class chips, and the rolling notice above the list.
 */
public class ImageCache {
    private static final String BASE = "https://h5.newsapp.example/api/";
    /**
     * Sent as count on each page request and also used as the threshold for onListLoaded's third
     * argument: a page of 20 tips passes true, a page of 13 passes false.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Each fragment callback first checks this for null, so a reply arriving while it is null is
     * dropped.
     */
    private BaoliaoListFragment fragment;
    private final int reporterId;
    /**
     * Grows by one entry per request and is emptied only by clear().
     */
    private final ArrayList<Call[]> calls = new ArrayList<>();

    public ImageCache(BaoliaoListFragment fragment, int reporterId) {
        this.fragment = fragment;
        this.reporterId = reporterId;
    }

    /** Cancels what is still on its way, before a load from the start. */
    public void clear() {
        for (Call[] c : calls) {
            if (c[0] != null) {
                c[0].cancel();
            }
        }
        calls.clear();
    }

    /** The rolling notice and whether the reader is a reporter, for the list header. */
    private void loadNotice() {
        HashMap<String, String> params = ApiUrls.commonParams();
        calls.add(ApiClient.getInstance().getSignedRequest("/api/getTipOffMsgDy",
                ApiUrls.tipOffMsgUrl(params.get("uid"), params.get("sid")), "", new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject o = new JSONObject(json);
                            // Only a reply whose success flag is true updates the header;
                            // switchRoll counts as on for any non-zero value, while
                            // isToUserReporter must be exactly 1.
                            if (fragment != null && o.optBoolean("success")) {
                                fragment.updateHeader(o.optString("rollMsg"), o.optInt("switchRoll") != 0,
                                        o.optInt("isToUserReporter") == 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onEmpty(String result) {
                    }
                }));
    }

    /**
     * One page of tips: of class classId (0: all) or of this presenter's reporter, after the tip
     * lastId ("0": from the newest), rowNumber tips being already shown.
     */
    public void loadTipOffList(int classId, String lastId, String rowNumber) {
        // Captured once, so the callbacks of this request see this call's value when they choose
        // the empty or failure wording.
        final boolean firstPage = "0".equals(lastId);
        if (firstPage) {
            loadNotice();
        }
        HashMap<String, String> params = ApiUrls.commonParams();
        String url = BASE + "getTipOffListDy?sid=" + params.get("sid") + "&uid=" + params.get("uid")
                + "&classifyID=" + classId + "&reporterID=" + reporterId
                + "&lastFileID=" + lastId + "&rowNumber=" + rowNumber + "&count=" + PAGE_SIZE;
        // The third argument joins sid, classId, reporterId, lastId and rowNumber with no
        // separator, e.g. sid "s", class 3, reporter 0, lastId "0", rowNumber "0" gives "s3000".
        calls.add(ApiClient.getInstance().getSignedRequest("/api/getTipOffListDy", url,
                params.get("sid") + classId + reporterId + lastId + rowNumber, new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String json) {
                        if (fragment == null) {
                            return;
                        }
                        try {
                            // The reply is read twice: JSONObject for the paging cursors, Gson for
                            // the tip list, and a null list counts as zero tips.
                            JSONObject o = new JSONObject(json);
                            TipOffListBean bean = new Gson().fromJson(json, TipOffListBean.class);
                            int size = bean.getList() == null ? 0 : bean.getList().size();
                            // An empty first page passes a null bean with the no-content message,
                            // while an empty later page passes an empty-list bean with the no-more
                            // message.
                            if (size == 0 && firstPage) {
                                fragment.onListLoaded(0, 0, false, null, "暂无报料内容");
                            } else if (size == 0) {
                                fragment.onListLoaded(0, 0, false, emptyPage(), "没有更多了");
                            } else {
                                fragment.onListLoaded(o.optInt("rowNumber"), o.optInt("lastFileID"),
                                        size >= PAGE_SIZE, bean, null);
                            }
                        } catch (Exception e) {
                            // A parse failure is reported like an empty reply, giving the
                            // load-failed message.
                            onEmpty("");
                        }
                    }

                    @Override
                    public void onEmpty(String result) {
                        if (fragment != null) {
                            // As in onSuccess, a first page gets a null bean and a later page an
                            // empty-list bean.
                            fragment.onListLoaded(0, 0, false, firstPage ? null : emptyPage(), "加载失败，请下拉重试");
                        }
                    }
                }));
    }

    /**
     * Returns a new bean whose list is empty rather than null, parsed by Gson from a literal JSON
     * object.
     */
    private static TipOffListBean emptyPage() {
        return new Gson().fromJson("{\"list\":[]}", TipOffListBean.class);
    }

    /** The tip classes of the given kind ("1": those a reader may post under). */
    public void loadClassList(String type, final ResultCallback<ArrayList<TipOffClassBean>> callback) {
        HashMap<String, String> params = ApiUrls.commonParams();
        String url = BASE + "getTipOffClassifyDy?sid=" + params.get("sid") + "&type=" + type;
        calls.add(ApiClient.getInstance().getSignedRequest("/api/getTipOffClassifyDy", url, params.get("sid") + type,
                new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                        callback.onStart();
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            // The list array is taken as text, with "[]" when the key is absent,
                            // and parsed through a TypeToken so Gson yields TipOffClassBean
                            // elements; a null result becomes an empty list.
                            String list = new JSONObject(json).optString("list", "[]");
                            ArrayList<TipOffClassBean> classes = new Gson().fromJson(list,
                                    new TypeToken<ArrayList<TipOffClassBean>>() {
                                    }.getType());
                            callback.onSuccess(classes != null ? classes : new ArrayList<>());
                        } catch (Exception e) {
                            // Parse failures and empty replies both reach the caller's onEmpty
                            // with an empty list, never null.
                            callback.onEmpty(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onEmpty(String result) {
                        callback.onEmpty(new ArrayList<>());
                    }
                }));
    }
}
