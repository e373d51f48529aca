package com.galvovex.qujing.topicPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.topicPlus.adapter.MyTopicDiscussListAdatper;
import com.galvovex.qujing.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.ListViewOfNews;

import analytics.BeanHolder;

import app.gray.Logger2;

import app.topic.MyDiscussPresenter;

import app.util4.ToastUtils;

import app.topic2.TopicDiscussListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the user's own topic discussions in a ListViewOfNews with pull-to-refresh and load-more,
 * which the NewsListFragment base drives through the ListCallback methods onMyRefresh and
 * onMyGetBootom. Those two methods and a sticky EventBus event handled by UpdateMyDiscuss set the
 * isRefreshing6 and isLoadingMore5 flags and pageNum, then call
 * MyDiscussPresenter.loadMyDiscussList. The presenter answers through getTopicDiscussList, which
 * reads the flags to replace or extend dataList in place, the same list the adapter was built on.
 * The fragment is registered with EventBus only between onResume and onPause, and a sticky event
 * is delivered when it registers.
 */
public class MyTopicDiscussFragment extends NewsListFragment implements TopicDiscussListView, NewsListFragment.ListCallback {
    @BindView(R.id.lv_my_topic_discuss) ListViewOfNews lvMyTopicDiscuss;
    private MyTopicDiscussListAdatper adapter;
    /**
     * Passed by reference to the adapter in initView, so after that it is only cleared and
     * appended to, then the adapter is notified.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> dataList = new ArrayList<>();
    public Account account5;

    /**
     * These two flags record which request is in flight; getTopicDiscussList reads them and then
     * resets both.
     */
    private boolean isRefreshing6 = false;
    private boolean isLoadingMore5 = false;
    @BindView(R.id.ll_my_topic_discuss_no_data) View llMyTopicDiscussNoData;//暂无内容组件
    @BindView(R.id.iv_my_topic_discuss_no_data) ImageView errorIv;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private MyDiscussPresenter presenter;
    /**
     * Page to request next: a refresh resets it to 0 and each non-empty result adds 1, so refresh
     * asks for page 0, then load-more for page 1, then 2.
     */
    private int pageNum = 1;
    private boolean hasTopicDetail = false;
    /**
     * A decimal string of the account uid, or "-1" when no account is loaded.
     */
    private String userId;

    // 可选重写该方法，解析上一个页面传递过来的参数
    @Override
    protected void initArguments(Bundle bundle) {
        // A null bundle or an entry of the wrong type throws, and the exception is only printed,
        // so the empty list and false stay in place.
        try {
            // Without a bundle, this key or a non-null value the empty initial list is kept.
            ArrayList<TopicDetailDiscussListResponse.ListEntity> passedList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>)bundle.getSerializable("my_topic_discuss_list_data");
            if (passedList != null) {
                dataList = passedList;
            }
            hasTopicDetail = bundle.getBoolean("isHasTopicDetail", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_topic_discuss_list;
    }

    @Override
    protected void initView() {
        super.initView();
        bindListView(lvMyTopicDiscuss, this);
        account5 = loadAccount();
        if (loadAccount() != null) {
            userId = "" + loadAccount().getUid();
        } else {
            userId = "-1";
        }

        presenter = new MyDiscussPresenter(context, this);
        adapter = new MyTopicDiscussListAdatper(context, dataList, account5, hasTopicDetail);
        lvMyTopicDiscuss.setAdapter(adapter);
        // Empty state and list are toggled opposite; each later result recomputes them.
        llMyTopicDiscussNoData.setVisibility((null != dataList && dataList.size() > 0) ? View.GONE : View.VISIBLE);
        lvMyTopicDiscuss.setVisibility((null != dataList && dataList.size() > 0) ? View.VISIBLE : View.GONE);

        // With themeGray set to 1, the error image is drawn desaturated (saturation 0) and a grey
        // loading colour is used; otherwise the loading colour is parsed from themeColor.
        if (theme.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(filter);

            lvMyTopicDiscuss.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvMyTopicDiscuss.setLoadingColor(Color.parseColor(theme.themeColor));
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    /**
     * Sticky, so an event posted while the fragment was paused arrives when onResume registers it;
     * a true flag triggers a refresh and false does nothing.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(BeanHolder.FlagTextIntHolder flagTextIntHolder) {
        boolean isUpdate = flagTextIntHolder.flag;
        refreshDiscussList(isUpdate);
    }

    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse topicDiscussBean) {
        if (null != topicDiscussBean) {
            // The config is passed to the adapter even when the page has no items.
            adapter.setConfig(topicDiscussBean.getConfig());
            if (null != topicDiscussBean.getList() && topicDiscussBean.getList().size() > 0) {
                pageNum += 1;

                // Example: a refresh returning 12 items replaces the list and shows the footer,
                // since 12 ≥ 10. A load-more returning 5 appends them, giving 17 and keeping the
                // footer.
                if (isRefreshing6) {
                    dataList.clear();
                    dataList.addAll(topicDiscussBean.getList());
                } else {
                    showLoadingFooter(false);
                }

                if (isLoadingMore5) {
                    dataList.addAll(topicDiscussBean.getList());
                }

                // The footer depends on the total list size, not the page size, so any list under
                // 10 items hides it.
                showLoadingFooter(dataList.size() < 10 ? false : true);
                isRefreshing6 = false;
                isLoadingMore5 = false;
                adapter.notifyDataSetChanged();
            } else {
                // An empty refresh clears old data and notifies the adapter.
                if (isRefreshing6) {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                }
                // An empty page hides the footer, so no further load-more is offered.
                showLoadingFooter(false);
            }
            // Recomputed on every non-null result, so an empty refresh brings back the no-data
            // view.
            llMyTopicDiscussNoData.setVisibility(dataList.size() > 0 ? View.GONE : View.VISIBLE);
            lvMyTopicDiscuss.setVisibility(dataList.size() > 0 ? View.VISIBLE : View.GONE);
        }
        // Ends the refresh indicator even for a null response.
        lvMyTopicDiscuss.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void onMyGetBootom() {
        // Without a network no request is sent and the flags stay unchanged; only the footer is
        // hidden.
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing6 = false;
            isLoadingMore5 = true;
            presenter.loadMyDiscussList(userId + "", pageNum + "", null);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            showLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.warn(className, className + "-onMyRefresh-");
            isRefreshing6 = true;
            isLoadingMore5 = false;
            // A refresh always restarts from page 0.
            pageNum = 0;
            presenter.loadMyDiscussList(userId + "", pageNum + "", null);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // Ends the pull gesture here, because no response will arrive to end it.
            lvMyTopicDiscuss.finishRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus refuses to register the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    //刷新我的评论列表
    public void refreshDiscussList(boolean isScoreReduct) {
        // Only true reloads from page 0; the parameter is otherwise unused.
        if (isScoreReduct){
            isRefreshing6 = true;
            isLoadingMore5 = false;
            pageNum = 0;

            presenter.loadMyDiscussList(userId + "", pageNum + "", null);
        }
    }
}
