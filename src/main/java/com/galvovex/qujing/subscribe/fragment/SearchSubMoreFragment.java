/*
 * Searches subscribable columns by keyword and lets the user subscribe to or unsubscribe from
 * them. search sends the category, user id and keyword to SearchSubPresenter, which replies
 * through searchSubColumnsView. That reply either rebuilds columnList as string maps for
 * SubRecommendAdapter or shows the error layout. Subscription requests arrive as sticky EventBus
 * events: subRecAddEV records the column and the wanted state, checks login and phone binding, and
 * then subscribe commits the change through FollowPresenter. A success posts FlagHolder4, which
 * subFreshRecState uses to flip the matching row. canSubscribe allows one commit at a time.
 */
package com.galvovex.qujing.subscribe.fragment;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.subscribe.bean.FolSubscribeBean;
import com.galvovex.qujing.subscribe.bean.SearchSubscribeBean;
import com.galvovex.qujing.subscribe.ui.SubSearchNewsActivity;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.ListViewOfNews;

import analytics.AnalyticsTracker;
import analytics.BeanHolder;

import app.callback.ResultCallback;
import app.subscribe.FollowPresenter;
import app.subscribe.SearchSubPresenter;
import app.subscribe.adapter.SubRecommendAdapter;

import account3.UserSession;

import login.OneKeyLoginHelper;

import app.gray.Logger2;

import java.util.ArrayList;
import java.util.HashMap;

import app.util4.ToastUtils;

import listener.PullRefreshListener;
import listener.ScrollListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchSubMoreFragment extends NewsListFragment implements NewsListFragment.ListCallback, PullRefreshListener, ScrollListener {
    @BindView(R.id.sub_more_lv)
    ListViewOfNews subMoreLv;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.sub_more_sort_lay)
    LinearLayout sub_more_sort_lay;
    SubSearchNewsActivity subSearchActivity;
    /**
     * Backing list of the adapter. Each map holds the column's fields as strings, keyed by name.
     */
    ArrayList<HashMap<String, String>> columnList = new ArrayList<>();
    SubRecommendAdapter adapter;
    String keyword, categoryId = "";
    int uid = 0;
    SearchSubPresenter searchApi;
    SearchSubscribeBean searchBean;
    /**
     * clearOnSearch empties the list on the next search. subscribeChanged holds the last event's
     * flag, which sets subState.
     */
    boolean clearOnSearch, subscribeChanged = false;
    /**
     * Column targeted by the last subscription event. subscribe sends it, and subFreshRecState
     * matches rows against it.
     */
    String columnId = "";
    /**
     * "1" when the last event's flag was true, otherwise "0". It is sent with the commit and
     * posted again from onDestroy.
     */
    String subState = "1";
    FollowPresenter subscribeApi;
    /**
     * Set false while a commit is in flight and set true again by each callback path, so events
     * that arrive meanwhile start no new commit.
     */
    boolean canSubscribe = true;
    /**
     * The cast needs the application object to be a ThemeData. Otherwise initialising this field
     * throws ClassCastException.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Becomes true after any successful commit, and makes onDestroy post FlagTextHolder6.
     */
    boolean needRefresh = false;
    /**
     * "0" when the event's text2 is blank or "0", otherwise "1". It is sent as the first argument
     * of commitSubscribe.
     */
    private String subscribeFlag = "0";

    private void initAdapter() {
        adapter = new SubRecommendAdapter(columnList, context, getActivity(), categoryId);
        subMoreLv.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_sub_more;
    }

    @Override
    protected void initArguments(Bundle args) {
        if (args == null) {
            return;
        }
        // getString returns null when "cid" is absent, so the "" default is replaced only when
        // arguments exist.
        categoryId = args.getString("cid");
    }

    @Override
    protected void initView() {
        super.initView();
        // The check stops a second register call, which EventBus rejects. Registering also
        // delivers any sticky events posted earlier to the handlers below at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // uid stays 0 when no account is loaded, so searches are sent with "0".
        Account account = loadAccount();
        if (account != null) {
            uid = account.getUid();
        }
        searchApi = new SearchSubPresenter(this);
        subMoreLv.setLoadingColor(dialogColor);
        bindListView(subMoreLv, this);
        initAdapter();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    /**
     * A non-empty successful reply with columns fills the list. A successful reply with no
     * columns, a failed reply and an empty or null reply each show the error layout. Only the
     * failed reply shows the server's msg. The outer catch swallows parsing and view errors,
     * leaving the screen unchanged.
     */
    @Override
    public void searchSubColumnsView(String content) {
        try {
            if (content != null && !content.equals("")) {
                searchBean = SearchSubscribeBean.objectFromData(content);
                if (searchBean != null) {
                    if (searchBean.success) {
                        // Cleared on every successful reply, including one with no columns, so the
                        // results never mix with those of an earlier keyword.
                        if (columnList != null) {
                            columnList.clear();
                        }
                        if (searchBean.subCols != null && searchBean.subCols.size() > 0) {
                            for (int i = 0; i < searchBean.subCols.size(); i++) {
                                SearchSubscribeBean.SubColsBean subCol = searchBean.subCols.get(i);
                                HashMap<String, String> map = new HashMap<>();
                                // Each value is built by string concatenation, so a null field
                                // becomes the text "null". columnStyle is stored as it is and may
                                // be null.
                                map.put("columnID", "" + subCol.columnID);
                                map.put("imgUrl", "" + subCol.imgUrl);
                                map.put("columnName", "" + subCol.columnName);
                                map.put("description", "" + subCol.description);
                                map.put("isSubscribed", "" + subCol.isSubscribed);
                                map.put("columnStyle", subCol.columnStyle);
                                columnList.add(map);
                            }

                            adapter.notifyDataSetChanged();
                            layout_error.setVisibility(View.GONE);
                            sub_more_sort_lay.setVisibility(View.GONE);
                            subMoreLv.setVisibility(View.VISIBLE);
                        } else {
                            layout_error.setVisibility(View.VISIBLE);
                            if (theme.themeGray == 1) {
                                // In the gray theme, a ColorMatrix with saturation 0 shows the
                                // error image in greyscale.
                                ColorMatrix cm = new ColorMatrix();
                                cm.setSaturation(0);
                                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                                view_error_iv.setColorFilter(grayColorFilter);
                            }
                            sub_more_sort_lay.setVisibility(View.GONE);
                            subMoreLv.setVisibility(View.GONE);
                            ToastUtils.show("\u6682\u65e0\u76f8\u5173\u8ba2\u9605\u53f7\u4fe1\u606f!");
                            view_error_tv.setText(context.getResources().getString(R.string.sub_search_no_data));
                        }
                    } else {
                        layout_error.setVisibility(View.VISIBLE);
                        if (theme.themeGray == 1) {
                            ColorMatrix cm = new ColorMatrix();
                            cm.setSaturation(0);
                            ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                            view_error_iv.setColorFilter(grayColorFilter);
                        }
                        view_error_tv.setText(context.getResources().getString(R.string.sub_search_no_data));
                        sub_more_sort_lay.setVisibility(View.GONE);
                        subMoreLv.setVisibility(View.GONE);
                        ToastUtils.show(searchBean.msg);
                    }
                }
            } else {
                try {
                    layout_error.setVisibility(View.VISIBLE);
                    if (theme.themeGray == 1) {
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                        view_error_iv.setColorFilter(grayColorFilter);
                    }
                    view_error_tv.setText(context.getResources().getString(R.string.sub_search_no_data));
                    sub_more_sort_lay.setVisibility(View.GONE);
                    subMoreLv.setVisibility(View.GONE);
                    ToastUtils.show("\u6682\u65e0\u76f8\u5173\u8ba2\u9605\u53f7\u4fe1\u606f!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onFragmentResume() {
    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    public void onMyRefresh() {
    }

    @Override
    public void onMyGetBootom() {
    }

    /**
     * When the flag is true, reloads the uid and runs the last search again so the isSubscribed
     * states are refreshed. Being sticky, the event can arrive on registration before any search;
     * keyword is then null and nothing is sent.
     */
    @Subscribe(sticky=true,threadMode = ThreadMode.MAIN)
    public void subFreshRecBackState(BeanHolder.FlagTextHolder6 holder6){
        Logger2.info("====subFreshRecBackState====","====SearchSubActivityK====" + holder6.flag);
        if(holder6.flag){
            uid = 0;
            if (loadAccount() != null) {
                uid = loadAccount().getUid();
            }
            if (searchApi == null) {
                searchApi = new SearchSubPresenter(this);
            }
            if(keyword != null && !keyword.equals("")) {
                searchApi.searchSubColumns(categoryId, "" + uid, keyword);
            }
        }
    }
    @Subscribe(sticky=true,threadMode = ThreadMode.MAIN)
    public void subFreshRecState(BeanHolder.FlagHolder4 holder4){
        Logger2.info("====subFreshRecState====","====SearchSubActivityK====" + holder4.flag);
        // Flips isSubscribed on the rows whose columnID equals columnId: "true" becomes "false",
        // and any other value becomes "true".
        if(holder4.flag){
            for(int i = 0; i < columnList.size(); i++){
                HashMap<String, String> hashMap = columnList.get(i);
                if(TextUtils.equals(hashMap.get("columnID"), columnId)){
                    String state = hashMap.get("isSubscribed");
                    String subRecState = "false";
                    if("true".equals(state)){
                        subRecState = "false";
                    }else{
                        subRecState = "true";
                    }
                    hashMap.put("isSubscribed",subRecState);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * text is the column id, text2 sets subscribeFlag, flag sets subState, and flag2 decides
     * whether a commit starts. Logged-out users get the login helper. Logged-in users with uType
     * above 0, no mobile number and the must-bind setting get the phone-binding flow instead of a
     * commit.
     */
    @Subscribe(sticky=true,threadMode = ThreadMode.MAIN)
    public void subRecAddEV(BeanHolder.FlagTextsHolder holder){
        subscribeChanged = holder.flag;
        columnId = holder.text;

        if (StringUtils.isBlank(holder.text2) || "0".equals(holder.text2)) {
            subscribeFlag = "0";
        } else {
            subscribeFlag = "1";
        }

        Logger2.info("====subRecAddEV===="+holder.flag,"========"+holder.text);
        if(subscribeChanged){
            subState = "1";
        }else{
            subState = "0";
        }
        if (UserSession.loggedIn) {
            if (loadAccount() != null && loadAccount().getuType() > 0 && StringUtils.isEmpty(loadAccount().getMobile())
                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new OneKeyLoginHelper(activity, context, bundle, true);
            } else {
                if (holder.flag2) {
                    subscribeApi = new FollowPresenter(this);

                    // While a commit is in flight the event starts no commit, but it is still
                    // removed below.
                    if (canSubscribe) {
                        subscribe();
                        canSubscribe = false;
                    }
                }
            }
        } else {
            new OneKeyLoginHelper(activity, context, null);
        }
        // Removing the sticky event keeps it from being delivered again when a fragment registers
        // later.
        EventBus.getDefault().removeStickyEvent(holder);
    }

    public void setSubSearchActivity(SubSearchNewsActivity subSearchActivity) {
        this.subSearchActivity = subSearchActivity;
    }

    /**
     * The categoryId parameter hides the field of the same name, so the request uses the caller's
     * value. The search is tracked before the keyword is stored.
     */
    public void search(String text, String categoryId) {
        JSONObject arg = new JSONObject();
        try {
            arg.put("search_term", text);
            StatisticsManager.getInstance().trackSearch(text);
            AnalyticsTracker.getInstance().trackFounderEvent("SearchButtonClick", arg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        keyword = text;
        if (clearOnSearch) {
            columnList.clear();
            clearOnSearch = false;
        }
        if (searchApi == null) {
            searchApi = new SearchSubPresenter(this);
        }
        searchApi.searchSubColumns(categoryId, "" + uid, keyword);
    }

    public void setClearOnSearch(boolean clearOnSearch) {
        this.clearOnSearch = clearOnSearch;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before the post keeps this fragment from receiving its own
        // FlagTextHolder6, while other registered subscribers still get it.
        EventBus.getDefault().unregister(this);
        if (needRefresh) {
            EventBus.getDefault().postSticky(new BeanHolder.FlagTextHolder6(true, subState));
        }
    }

    /**
     * subscribeApi must already exist. Only subRecAddEV creates it, just before calling this. The
     * uid is read again so a login made since initView is used.
     */
    public void subscribe(){
        uid = 0;
        if (loadAccount() != null) {
            uid = loadAccount().getUid();
        }

        subscribeApi.commitSubscribe(subscribeFlag, "" + uid, columnId, subState, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                // A null or "" reply releases the lock and changes nothing.
                if (data == null || data == "") {
                    canSubscribe = true;
                    return;
                }
                FolSubscribeBean folSubscribeBean = FolSubscribeBean.objectFromData(data);

                // Only the first cid result is checked. Its success sets needRefresh and posts
                // FlagHolder4, which this fragment's subFreshRecState receives to flip the row.
                if (folSubscribeBean != null && folSubscribeBean.getCids().size() > 0) {
                    FolSubscribeBean.CidsBean cidsBean = folSubscribeBean.getCids().get(0);
                    if (cidsBean.isSuccess()) {
                        needRefresh = true;
                        EventBus.getDefault().postSticky(new BeanHolder.FlagHolder4(true));
                    }
                }

                canSubscribe = true;
            }

            @Override
            public void onEmpty(String msg) {
                canSubscribe = true;
                ToastUtils.show(context.getResources().getString(R.string.sub_dy_fail));
            }
        });
    }
}
