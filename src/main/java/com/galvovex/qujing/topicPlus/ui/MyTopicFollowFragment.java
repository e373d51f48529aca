/*
 * Shows the user's followed topics as a list with pull-to-refresh and load-more. The first page
 * comes in through the arguments. Later pages come from the presenter, whose getTopicFollow
 * callback merges each page into topicList, the same list object the adapter reads through
 * topicParams. The refreshing and isLoadingMore flags are set just before each request and tell
 * that callback whether to replace the list or append to it. pageIndex advances on each non-null
 * response. A sticky EventBus event can force a reload from page 0, and an empty starting list
 * switches to the no-data view.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.topicPlus.adapter.TopicColumnListAdapter;
import com.galvovex.qujing.topicPlus.bean.TopicListBean;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.ListViewOfNews;

import analytics.BeanHolder;

import app.topic.MyDiscussPresenter;

import app.topic2.TopicFollowView;

import app.gray.Logger2;

import app.util4.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

public class MyTopicFollowFragment extends NewsListFragment implements TopicFollowView, NewsListFragment.ListCallback {

    @BindView(R.id.lv_my_topic_follow)
    ListViewOfNews lvMyTopicFollow;
    @BindView(R.id.ll_my_topic_discuss_no_data)
    LinearLayout ll_my_topic_discuss_no_data;
    private MyDiscussPresenter presenter;
    private String uid;
    private TopicColumnListAdapter adapter;
    /**
     * The adapter shares this list by reference through topicParams, so after initView it is only
     * cleared and refilled, never replaced.
     */
    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    private String columnName;
    /**
     * Stays null here, so the adapter first gets a null config and only receives the server's
     * config once a page loads in getTopicFollow.
     */
    private TopicListBean.ConfigBean topicConfig = null;
    /**
     * Parameter map handed to the adapter; its "topiclist" and "topicconfig" entries are put in
     * initView and again after each loaded page.
     */
    private HashMap<String, Object> topicParams = new HashMap<>();

    private boolean refreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Page number for the next request. Starting at 1 matches the page-0 list passed in as
     * arguments, so the first bottom load asks for page 1. A refresh resets it to 0, and each
     * non-null response adds 1: a refresh asks for 0, then the bottom loads ask for 1, then 2.
     */
    private int pageIndex = 1;

    private ThemeData theme;

    {
        // Instance initializer that casts the application context to ThemeData; initView reads its
        // gray flag and theme color.
        theme = ((ThemeData) ReaderApplication.applicationContext);
    }

    @Override
    protected void initArguments(Bundle bundle) {
        try {
            // A missing key or a thrown exception, which is only printed, leaves topicList an
            // empty list, which the adapter and a later refresh need.
            topicList = (ArrayList<TopicListBean.ListBean>) bundle.getSerializable("my_topic_follow_list_data");
            if (topicList == null) topicList = new ArrayList<>();
            columnName = (String) bundle.getSerializable("column_name");
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_topic_follow_list;
    }

    /**
     * 更新关注的话题列表
     */
    @Subscribe(sticky = true)
    public void UpdateMyFollows(BeanHolder.FlagTextIntHolder holder) {
        // Sticky, so an event posted before initView registers this fragment is still delivered on
        // registration; only a true flag triggers a reload from page 0.
        reloadFollows(holder.flag);
    }

    @Override
    protected void initView() {
        super.initView();
        bindListView(lvMyTopicFollow, this);
        // In gray mode a fixed grey replaces the theme color for the list's loading indicator;
        // otherwise themeColor is parsed as a color string.
        if(theme.themeGray == 1) {
            lvMyTopicFollow.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        }else {
            lvMyTopicFollow.setLoadingColor(Color.parseColor(theme.themeColor));
        }
        // With no account, the uid "-1" is sent with every follow-list request.
        if (getAccountInfo() != null) {
            uid = "" + getAccountInfo().getUid();
        } else {
            uid = "-1";
        }
        presenter = new MyDiscussPresenter(context, this);
        topicParams.put("topiclist", topicList);
        topicParams.put("topicconfig", topicConfig);
        adapter = new TopicColumnListAdapter(null, false, 0L, getActivity(), context, null, topicParams, columnName, -1);
        lvMyTopicFollow.setAdapter(adapter);
        // An empty initial list shows the no-data view straight away.
        if (topicList != null && topicList.size() == 0) showError("");
        else {
            ll_my_topic_discuss_no_data.setVisibility(View.GONE);
            lvMyTopicFollow.setVisibility(View.VISIBLE);
        }
        // Guarded because EventBus throws when the same subscriber registers twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
        return true;
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.warn(className, className + "-onMyRefresh-");
            refreshing = true;
            isLoadingMore = false;
            // Restarts from page 0; getTopicFollow then replaces the list and moves pageIndex to
            // 1.
            pageIndex = 0;
            presenter.loadMyFollowList("" + uid, "" + pageIndex);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // With no network, the pull-to-refresh spinner is stopped here, since no callback will
            // arrive to stop it.
            lvMyTopicFollow.finishRefresh();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = false;
            isLoadingMore = true;
            // Requests the pageIndex left by the last successful response, without changing it
            // here.
            presenter.loadMyFollowList("" + uid, "" + pageIndex);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            showLoadingFooter(false);
        }
    }

    /**
     * Same request as onMyRefresh but without the network check; a false flag does nothing.
     */
    public void reloadFollows(boolean refresh) {
        if (refresh) {
            refreshing = true;
            isLoadingMore = false;
            pageIndex = 0;
            presenter.loadMyFollowList("" + uid, "" + pageIndex);
        }
    }

    @Override
    protected void onFragmentResume() {
    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    public void getTopicFollow(TopicListBean bean) {
        if (bean != null && bean.getList() != null) {
            // Advanced before merging so that the next bottom load asks for the following page.
            pageIndex++;
            if (refreshing) {
                topicList.clear();
                topicList.addAll(bean.getList());
            }
            if (isLoadingMore) {
                topicList.addAll(bean.getList());
            }
            // The footer stays only after a full page: 10 or more items keeps it, while 7 items
            // hides it as the last page.
            showLoadingFooter(bean.getList().size() >= 10);
            refreshing = false;
            isLoadingMore = false;
            // Puts the same list again together with the new config, so the adapter has the server
            // config before it redraws.
            topicParams.put("topiclist", topicList);
            topicParams.put("topicconfig", bean.getConfig());
            adapter.notifyDataSetChanged();
        } else {
            // A null refresh result empties the list but leaves the visibility alone; only a
            // non-empty list switches the views below.
            if (refreshing) {
                topicList.clear();
            }
            showLoadingFooter(false);
        }
        lvMyTopicFollow.finishRefresh();
        if (topicList != null && topicList.size() > 0) {
            lvMyTopicFollow.setVisibility(View.VISIBLE);
            ll_my_topic_discuss_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        // Guards against the views not being bound, which would leave both fields null.
        if (ll_my_topic_discuss_no_data != null) {
            ll_my_topic_discuss_no_data.setVisibility(View.VISIBLE);
            lvMyTopicFollow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter and drops the EventBus registration made in initView.
        presenter.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
