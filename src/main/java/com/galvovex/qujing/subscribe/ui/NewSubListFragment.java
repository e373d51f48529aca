/*
 * Shows a subscription column as one list: a header row for recommended columns, then rows
 * delivered to onSubListLoaded, then pages of articles from the user's subscribed columns.
 * Requests go out through SubscribePresenter, and three callbacks (recommended columns, sub list,
 * my subscriptions) each set a loaded flag; renderSubList rebuilds the list only once all three
 * are set. A refresh clears the flags and the paging cursor and asks for all three, while reaching
 * the bottom asks only for the next page of subscriptions, which is appended without a rebuild. A
 * restricted column is checked against the user's groups first, and a panel replaces the data when
 * the check fails. EventBus events either rebuild the adapter or update the user id.
 */
package com.galvovex.qujing.subscribe.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import account3.UserSession;

import analytics.ArticleListParser;
import analytics.BeanHolder;

import subscribe.view.ListDataCallback;
import subscribe.view.MySubView;
import subscribe.view.RankView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.subscribe.bean.HomeSubscribeBean;
import com.galvovex.qujing.subscribe.bean.RecSubscribeBean;
import com.galvovex.qujing.subscribe.bean.SubAdapterParamsBean;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.MyListView2;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import login.OneKeyLoginHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.subscribe.SubscribePresenter;

import app.util4.ToastUtils;

public class NewSubListFragment extends NewsListFragment implements NewsListFragment.ListCallback, ListDataCallback, MySubView, RankView {

    @BindView(R.id.sub_main_lv)
    MyListView2 sub_main_lv;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    private Column column;

    private SubAdapter subAdapter;
    private int listStyle = 1;
    /**
     * Rows the adapter draws; the same object is passed to the adapter in initAdapter, and this
     * class only clears and refills it, never reassigns it.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * Recommended columns as string maps; also passed to the adapter and refilled in place by
     * renderSubList.
     */
    private ArrayList<HashMap<String, String>> recSubList = new ArrayList<>();
    /**
     * Replaced by each onSubListLoaded reply and copied into dataList by renderSubList.
     */
    private ArrayList<HashMap<String, String>> tabDataList = new ArrayList<>();
    private boolean homeScroll;

    /**
     * The has*Data flags record whether a reply had rows and are reset to false by requestSubList
     * before each request; the *Loaded flags are set by their callbacks and cleared by
     * onMyRefresh.
     */
    private boolean hasRecData;
    private boolean subListLoaded;
    private boolean mySubscribeLoaded;
    private boolean recColumnsLoaded;
    private boolean hasTabData;
    private boolean hasMySubscribeData;

    private boolean adapterReady;

    /**
     * Sent with the recommended-columns request; set to the account's uid, or to an empty string
     * when there is no account, in initView and on login or logout events.
     */
    String uid = "0";

    private HomeSubscribeBean homeSubscribeBean;
    private RecSubscribeBean recSubscribeBean;

    private SubscribePresenter subPresenter;

    /**
     * Paging cursor for my subscriptions: offset counts the entries received, lastFileId is the
     * first article id of the last entry, and pageIndex counts non-empty pages; a refresh resets
     * all three to 0.
     */
    private int offset = 0;
    private int lastFileId = 0;
    private int pageSize = 10;
    private int pageIndex = 0;
    private String sortType = "1";

    /**
     * Starts true, so the first requestSubList does a full load, including the access check and
     * the recommended requests.
     */
    boolean refreshing = true;
    boolean loadingMore = false;

    @Override
    protected void initArguments(Bundle bundle) {
        column = (Column) bundle.getSerializable("column");
        fragmentIndex = bundle.getInt("fragmentIndex");
        homeScroll = bundle.getBoolean("isHomeScroll", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_sublist_fragment;
    }

    @Override
    protected void initView() {
        super.initView();

        // The guard avoids registering twice when the view is built again, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        sub_main_lv.setHeaderDividersEnabled(false);

        if (getParentFragment() != null && getParentFragment() instanceof SubListTabBarFragment) {
            sub_main_lv.setScrollView(((SubListTabBarFragment) getParentFragment()).scrollview);
        }

        avloadingprogressbar.setIndicatorColor(dialogColor);

        uid = loadAccount() != null ? loadAccount().getUid() + "" : "";
        showLoading();
        // Order matters: the adapter must exist before loadColumnAccess, because that call may
        // start requests whose replies end in renderSubList, which uses subAdapter.
        initViews();
        initAdapter();
        loadColumnAccess();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    private void initViews() {
    }


    private void reloadMySubscribeData() {
        // A reply can arrive after the fragment has left its activity; parsing would then reach
        // getResources, which fails when detached, so the reply is dropped.
        if (!isAdded() || isDetached()) {
            return;
        }

        parseMySubscribeData();
    }


    /**
     * Rebuilds dataList from scratch: the recommended header row at index 0, the sub-list rows
     * next, then the first subscription page appended by parseMySubscribeData; e.g. 3 recommended
     * columns, 2 sub-list rows and 4 parsed article rows give [header, row, row, a1..a4].
     */
    private void renderSubList() {

        if (!isAdded() || isDetached()) {
            return;
        }

        if (dataList != null) {
            dataList.clear();
        }

        // Skipped while recSubscribeBean is null, which happens when the recommended response was
        // empty or did not parse.
        if (recSubList != null && recSubscribeBean != null) {
            recSubList.clear();
            //开始添加排行榜
            for (int i = 0; i < recSubscribeBean.getRecSubCols().size(); i++) {
                // One string map per recommended column; ids and booleans are stored as text, e.g.
                // "true".
                HashMap<String, String> map = new HashMap<>();
                map.put("columnID", recSubscribeBean.getRecSubCols().get(i).getColumnID() + "");
                map.put("columnName", recSubscribeBean.getRecSubCols().get(i).getColumnName());
                map.put("imgUrl", recSubscribeBean.getRecSubCols().get(i).getImgUrl() + "");
                map.put("isSubscribed", recSubscribeBean.getRecSubCols().get(i).isSubscribed() + "");
                map.put("columnStyle", recSubscribeBean.getRecSubCols().get(i).getColumnStyle() + "");
                recSubList.add(map);
            }
            // The header row holds only the count, name, tag and articleType 109; the column
            // entries themselves stay in recSubList.
            HashMap<String, String> map = new HashMap<>();
            map.put("version", "0");
            map.put("subRecSize", recSubscribeBean.getRecSubCols().size() + "");
            map.put("articleType", "109");
            map.put("cid", column.columnId + "");
            map.put("recName", recSubscribeBean.getRecName());
            map.put("recTag", recSubscribeBean.getRecTag());
            // The header is added even when the recommended list is empty, but hasRecData then
            // stays false, so the sub-list rows are inserted at index 0, ahead of it.
            hasRecData = recSubList.size() != 0;
            dataList.add(0, map);

            //开始判断订阅排行榜应该显示哪种样式
            subAdapter.setSubShowStyle(recSubscribeBean.getSubShowStyle());
        }

        if (tabDataList != null && hasTabData) {
            int position = hasRecData ? 1 : 0;
            dataList.addAll(position, tabDataList);
        }

        // With a first page, parseMySubscribeData advances the cursor and appends articles;
        // otherwise the cursor is reset and the footers are set for an empty result.
        if (hasMySubscribeData) {
            parseMySubscribeData();
        } else {
            offset = 0;
            lastFileId = 0;
            showFooter(0, "", 70);
            showFooter(1, "", 70);
            // A dataList.size() of at most 1 means only the header row is present, so the no-data
            // text appears under the recommended columns.
            if (recSubList != null && recSubList.size() > 0 && dataList.size() <= 1) {
                showFooter(2, getResources().getString(R.string.sub_detail_no_data), 70);
            }
        }

        if (sub_main_lv.getVisibility() != View.VISIBLE) {
            sub_main_lv.setVisibility(View.VISIBLE);
        }
        // With both flags false and all three loaded flags set, requestSubList does nothing until
        // a refresh or a load-more sets a flag again.
        refreshing = false;
        loadingMore = false;
        subAdapter.refreshData();
        avloadingprogressbar.setVisibility(View.GONE);
    }

    /**
     * 初始化订阅adapter
     */
    private void initAdapter() {
        // Builds only while subAdapter is null; olderVersionSwitch nulls it to force a new one on
        // the same lists.
        if (subAdapter == null) {
            SubAdapterParamsBean subAdapterParamsBean = new SubAdapterParamsBean();
            subAdapterParamsBean.mContext = context;
            subAdapterParamsBean.fragment = this;
            subAdapterParamsBean.dataList = dataList;
            subAdapterParamsBean.subRecList = recSubList;
            subAdapterParamsBean.column = column;
            subAdapterParamsBean.listStyle = listStyle;
            subAdapterParamsBean.unifyDivider = false;
            subAdapterParamsBean.isSubList = true;
            subAdapterParamsBean.columnFullName = "订阅";
            subAdapter = new SubAdapter(subAdapterParamsBean);
            sub_main_lv.setAdapter(subAdapter);
            sub_main_lv.setDividerHeight(0);
            adapterReady = true;
        }
    }

    private void loadColumnAccess() {
        // The presenter must exist before any request; it reports back through this fragment's
        // three view interfaces.
        subPresenter = new SubscribePresenter(this, this, this);
        // The group check is skipped when accessType is 0; a failed check shows the restriction
        // panel and returns before any request.
        if (column != null && column.accessType != 0) {
            //校验用户组是否有权限访问该栏目
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (!hasColumnAccess) {
                showRestrictError(true);
                return;
            }
        }
        // Nothing is requested while the parent fragment is not visible.
        if (isFragmentVisible(getParentFragment())) {
            requestSubList();
        }

    }

    private void requestSubList() {
        // Passes while any of the three replies is pending (a refresh under way) or a load-more is
        // in progress.
        if ((!mySubscribeLoaded || !subListLoaded || !recColumnsLoaded) || loadingMore) {
            hasMySubscribeData = false;
            hasTabData = false;
            hasRecData = false;
            // Only a refresh checks a restricted column's access again (without it the panel stays
            // and nothing is requested), resets paging and refetches the recommended columns and
            // ranking; loading more fetches just the next page of my subscriptions.
            if (refreshing) {
                if (column.accessType != 0) {
                    hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
                    if (!hasColumnAccess) {
                        showRestrictError(true);
                        return;
                    }
                }
                showRestrictError(false);
                pageIndex = 0;
                offset = 0;
                lastFileId = 0;
                subPresenter.loadRecSubColumns(column.columnId + "", uid);
                subPresenter.loadRecSubRank(column.columnId, "12,13");
            }
            // Sent in both modes: after a refresh the cursor is 0, so this asks for the first
            // page; on load-more it uses the cursor left by parseMySubscribeData.
            subPresenter.loadMySubscribe(offset, lastFileId, pageSize, pageIndex + "", sortType, column.columnId + "");
        }
    }

    private void showRestrictError(boolean show) {
        if (show) {
            // The listener is attached only when the panel turns visible, so repeated calls just
            // update the text.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The branches are checked in order: logged in without access does
                        // nothing; logged in with rows present hides the panel; logged in with an
                        // account retries the request; any other case opens the login flow with
                        // isdetail set.
                        if (!hasColumnAccess && UserSession.loggedIn) {

                        } else if (UserSession.loggedIn && dataList.size() > 0) {
                            showRestrictError(false);
                        } else if (UserSession.loggedIn && loadAccount() != null) {
                            requestSubList();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(activity, context, bundle);
                        }
                    }
                });
            }
            // The second hint appears only for a logged-in user who lacks group access.
            restrict_error_tv.setText(getResources().getString(
                    hasColumnAccess || !UserSession.loggedIn ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
        } else {
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    public void onSubListLoaded(boolean success, ArrayList<HashMap<String, String>> data) {
        // A failed or empty reply is still stored, but hasTabData is set to false, so
        // renderSubList skips those rows.
        subListLoaded = true;
        this.tabDataList = data;
        if (success && data.size() > 0) {
            hasTabData = true;
        } else {
            hasTabData = false;
        }
        // Rendering waits for the last of the three replies, in whatever order they arrive.
        if (subListLoaded && mySubscribeLoaded && recColumnsLoaded) {
            renderSubList();
        }
    }

    @Override
    public void getMySubscribe(String data) {
        mySubscribeLoaded = true;
        // Re-enables the scrolling that onMyRefresh blocked for the duration of the refresh.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).ForbidScrollFlag = false;
        }
        // A null or empty reply means no subscriptions; a reply with an empty sublist leaves
        // hasMySubscribeData unchanged.
        if (data == null || data.equals("")) {
            hasMySubscribeData = false;
        } else {
            homeSubscribeBean = HomeSubscribeBean.objectFromData(data);
            if (homeSubscribeBean.getSublist() != null && homeSubscribeBean.getSublist().size() > 0) {
                hasMySubscribeData = true;
            }
        }
        if (subListLoaded && mySubscribeLoaded && recColumnsLoaded) {
            // On load-more the other two flags are still set from the last refresh, so the new
            // page is appended to dataList rather than rebuilt.
            if (loadingMore){
                reloadMySubscribeData();
            } else {
                renderSubList();
            }
        }
    }

    /**
     * 解析我的订阅数据
     */
    private void parseMySubscribeData() {

        try {
            // Advances the cursor: offset grows by the page size and lastFileId takes the first
            // article of the last entry; e.g. 10 entries after offset 0 gives offset 10. An answer
            // without entries keeps the page already shown in homeSubscribeBean, so it adds nothing.
            if (hasMySubscribeData && homeSubscribeBean.getSublist().size() > 0) {
                offset += homeSubscribeBean.getSublist().size();
                // When the last entry has no articles, lastFileId stays as it was.
                HomeSubscribeBean.SublistBean lastEntry = homeSubscribeBean.getSublist().get(homeSubscribeBean.getSublist().size() - 1);
                if (lastEntry.getSubArticallist().size() > 0) {
                    lastFileId = lastEntry.getSubArticallist().get(0).getFileID();
                }

                pageIndex++;
                // Each entry is turned back into JSON so that its subArticallist can be taken as a
                // raw string and parsed together with the sub-column's name and icon.
                for (int i = 0; i < homeSubscribeBean.getSublist().size(); i++) {
                    HomeSubscribeBean.SublistBean sublistBean = homeSubscribeBean.getSublist().get(i);
                    String sublistStr = new Gson().toJson(sublistBean);
                    ArrayList<HashMap<String, String>> arrayListAll = new ArrayList<>();
                    HashMap<String, Object> map = new HashMap<>();
                    if (!StringUtils.isBlank(sublistStr) && sublistStr.contains("subArticallist")) {
                        JSONObject sublistObject = new JSONObject(sublistStr);
                        String subList = sublistObject.optString("subArticallist", "");
                        // When the entry's list is empty, map stays empty and is still passed to
                        // the parser.
                        if (!StringUtils.isEmpty(subList)) {
                            map.put("version", "0");
                            //专栏默认设置了hasMore
                            map.put("hasMore", true);
                            map.put("sub", subList);
                            //订阅专栏的cid就是订阅栏目的cid
                            map.put("cid", column.columnId + "");
                            //子栏目名字
                            map.put("subname", sublistBean.getSubcolumn().getColumnName() + "");
                            //子栏目图标
                            map.put("suburl", sublistBean.getSubcolumn().getImgUrl() + "");
                        }
                        //解析主体新闻
                        ArrayList<HashMap<String, String>> arrayList = ArticleListParser.parseArticles(map, 0);
                        if (arrayList != null && arrayList.size() > 0) {
                            dataList.addAll(arrayList);
                        }
                    }
                }
                showFooter(0, "", 70);
                // Footer 3 is added once dataList holds 20 or more rows.
                if (dataList.size() >= 20)
                    showFooter(3, "", 70);

                if (recSubList.size() > 0 && dataList.size() <= 1) {
                    showFooter(2, getResources().getString(R.string.sub_detail_no_data), 70);
                }
            } else if (refreshing) {
                offset = 0;
                lastFileId = 0;
            }
        } catch (Exception e) {
            // Any failure is only logged; rows already appended stay, and a refresh resets the
            // cursor.
            e.printStackTrace();

            if (refreshing) {
                offset = 0;
                lastFileId = 0;
            }
        }
        // Redraws in the success case as well as the empty and failed ones.
        subAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRecSubColumns(String data) {
        recColumnsLoaded = true;

        if (data == null || data == "") {
            hasRecData = false;
        } else {

            try {
                recSubscribeBean = RecSubscribeBean.objectFromData(data);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (subListLoaded && mySubscribeLoaded && recColumnsLoaded) {
            renderSubList();
        }

    }

    /**
     * Switching the older-version mode drops the adapter, builds a new one on the same lists, and
     * refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(BeanHolder.FlagHolder10 flagHolder10) {
        boolean olderVersion = application.olderVersion;
        subAdapter = null;
        initAdapter();
        onMyRefresh();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subListTopState(BeanHolder.FlagTextHolder10 flagTextHolder10) {
        if (isVisible() && sub_main_lv != null && flagTextHolder10.text.equals(column.columnId + "")) {
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subListRecState(BeanHolder.FlagTextHolder6 flagTextHolder6) {
    }


    /**
     * Changing uid affects only the next recommended-columns request; nothing is reloaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subRecLogin(BeanHolder.AccountHolder2 accountHolder2) {
        uid = loadAccount() != null ? loadAccount().getUid() + "" : "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subRecLoginout(BeanHolder.StringHolder6 logoutUser) {
        uid = loadAccount() != null ? loadAccount().getUid() + "" : "";
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a destroyed fragment receives no further
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Reaching the bottom turns on load-more mode, so requestSubList fetches only the next page;
     * without a network only the footer is reset.
     */
    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = false;
            loadingMore = true;
            requestSubList();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            showFooter(0, "", 70);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = true;
            loadingMore = false;
            if (activity instanceof BaseActivity) {
                //防止下拉刷新过程中滑动ScrollView
                ((BaseActivity) activity).ForbidScrollFlag = true;
            }

            // Clearing the three flags opens the gate in requestSubList and makes renderSubList
            // wait for all three fresh replies.
            mySubscribeLoaded = false;
            subListLoaded = false;
            recColumnsLoaded = false;

            requestSubList();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void showLoading() {
        // hasLoadedInitial belongs to the base class; renderSubList hides the spinner again.
        if (hasLoadedInitial && avloadingprogressbar != null) {
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }
}
