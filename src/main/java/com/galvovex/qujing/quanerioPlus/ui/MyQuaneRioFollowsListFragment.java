/*
 * Shows a paged, pull-to-refresh list of follow entries for the current account. The first rows
 * come from the fragment arguments, and the fragment is handed to the presenter as its
 * MyQuaneRioFollowsCallback. Refresh, reaching the bottom and a sticky EventBus event all call
 * presenter.loadFollows with pageIndex and userId. getMyQuaneRioFollowsList then reads the
 * refreshing and loadingMore flags to decide whether to replace or append. The flags and pageIndex
 * are state shared between the request paths and that callback.
 */
package com.galvovex.qujing.quanerioPlus.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.quanerioPlus.adapter.MyQuaneRioFollowsListAdatper;
import com.galvovex.qujing.quanerioPlus.bean.MyQuaneRioFollowsBean;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.ListViewOfNews;

import analytics.BeanHolder;

import app.quanerio.QuaneRioPlusListPresenter;
import app.quanerio.callback.MyQuaneRioFollowsCallback;
import app.gray.Logger2;

import java.util.ArrayList;
import java.util.List;

import app.util4.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyQuaneRioFollowsListFragment extends NewsListFragment implements MyQuaneRioFollowsCallback, NewsListFragment.ListCallback{

    @BindView(R.id.lv_my_quanerio_follows)
    ListViewOfNews lvMyQuanerioFollows;
    private QuaneRioPlusListPresenter presenter;
    private MyQuaneRioFollowsListAdatper adapter;
    private String userId;
    /**
     * The adapter is built on whatever list this field holds in initView, and later updates change
     * that object in place rather than reassigning it, then call notifyDataSetChanged.
     */
    private List<MyQuaneRioFollowsBean.ListEntity> followsList = new ArrayList<>();
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Next page to request. Refresh resets it to 0 and each non-empty result adds 1: refresh asks
     * for page "0", rows arrive, pageIndex becomes 1, and reaching the bottom then asks for page
     * "1".
     */
    private int pageIndex = 1;

    @Override
    @SuppressWarnings("unchecked")
    protected void initArguments(Bundle bundle) {
        // If the stored value is not an ArrayList the cast throws, the exception is caught, and
        // the field keeps its initial empty list.
        try {
            this.followsList = (ArrayList<MyQuaneRioFollowsBean.ListEntity>) bundle.getSerializable("my_quanerio_follows_list_data");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_quanerio_followslist;
    }

    @Override
    protected void initView() {
        super.initView();
        bindListView(lvMyQuanerioFollows, this);
        lvMyQuanerioFollows.setLoadingColor(dialogColor);
        // Without an account every request sends "-1" as the user id.
        if (getAccountInfo() != null) {
           userId = getAccountInfo().getUid() +"";
        }else {
            userId = "-1";
        }
        presenter = new QuaneRioPlusListPresenter(context,this);
        adapter = new MyQuaneRioFollowsListAdatper(context,followsList);
        lvMyQuanerioFollows.setAdapter(adapter);
    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void loadData() {
    }


    @Override
    protected void onFragmentResume() {
    }

    /**
     * Registered in onResume and unregistered in onPause; being sticky, the last posted holder is
     * delivered again on each registration, so a true flag posted while paused still triggers a
     * refresh on return.
     */
    @Subscribe(sticky = true)
    public void UpdateMyFollows(BeanHolder.FlagTextIntHolder2 holder) {
        refreshFollows(holder.flag);
    }

    @Override
    public void getMyQuaneRioFollowsList(List<MyQuaneRioFollowsBean.ListEntity> galleryBeans) {
        // A null or empty result leaves pageIndex unchanged, so the next bottom request asks for
        // the same page again; during a refresh the old rows are still cleared.
        if (galleryBeans != null && galleryBeans.size() > 0){
            pageIndex++;
            // Refresh replaces the rows and load-more appends them; both flags are cleared
            // afterwards.
            if (refreshing) {
                followsList.clear();
                followsList.addAll(galleryBeans);
            }
            if (loadingMore) {
                followsList.addAll(galleryBeans);
            }
            // A page of fewer than 10 entries hides the loading footer, e.g. 7 rows means no
            // further page is offered.
            showLoadingFooter(galleryBeans.size() >= 10);
            refreshing = false;
            loadingMore = false;
            adapter.notifyDataSetChanged();
        }else {
            if (refreshing) {
                followsList.clear();
                adapter.notifyDataSetChanged();
            }
            showLoadingFooter(false);
        }

        // Runs on both branches so the refresh indicator stops even when nothing came back.
        lvMyQuanerioFollows.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void onMyGetBootom() {
        // Offline, no request is made: the footer is hidden and the flags and pageIndex stay as
        // they were.
        if (NetworkUtils.isNetworkAvailable(context)){
            refreshing = false;
            loadingMore = true;
            presenter.loadFollows(pageIndex+"",userId);
        }else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            showLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)){
            Logger2.warn(className,className+"-onMyRefresh-");
            refreshing = true;
            loadingMore = false;
            // Refresh starts again from page 0, and because refreshing is true the callback clears
            // the old rows before adding the new ones.
            pageIndex = 0;
            presenter.loadFollows(pageIndex+"",userId);
        }else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvMyQuanerioFollows.finishRefresh();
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
        // Guarded because onResume can run many times and EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 刷新问吧
     * @param isRefresh 是否刷新
     */
    public void refreshFollows(boolean isRefresh) {
        // Unlike onMyRefresh, this path skips the network check; a false flag does nothing.
        if (isRefresh) {
            refreshing = true;
            loadingMore = false;
            pageIndex = 0;
            presenter.loadFollows(pageIndex+"",userId);
        }
    }
}
