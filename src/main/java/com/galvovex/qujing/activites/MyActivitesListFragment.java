/*
 * Shows a pull-to-refresh XRecyclerView of activity items that are loaded in pages through an
 * ActivityListPresenter. initView registers the fragment on EventBus, builds the adapter over the
 * shared activitesList, then creates the presenter and requests the first load. getNewData
 * replaces the list, and getNextData appends to it. Each successful page updates lastFileId and
 * itemCount, which onLoadMore passes back to the presenter. A refresh, a tap on the error layout
 * or a sticky BoolHolder event whose flag is true resets the presenter's paging fields and
 * reloads.
 */
package com.galvovex.qujing.activites;

import app.activity.presenter.ActivityListPresenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.activities.view.ActivitesListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.activites.adapter.MyActivitesListAdapter;
import com.galvovex.qujing.activites.bean.ActivitesListBean;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.FooterView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.ArticleNavigator;
import analytics.BeanHolder;

import java.util.ArrayList;

import app.util4.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.gray.Logger2;

public class MyActivitesListFragment extends ReaderFragment implements XRecyclerView.LoadingListener, ActivitesListView {

    /**
     * Wraps activitesList itself, so changes made to that list appear after notifyDataSetChanged.
     */
    private MyActivitesListAdapter adapter;

    /**
     * Single backing list for the adapter and for position lookups on click. It is cleared and
     * refilled in place rather than reassigned, so the adapter keeps seeing the same instance.
     */
    private ArrayList<ActivitesListBean> activitesList = new ArrayList<>();

    private boolean isLoading;

    /**
     * Read from the "thisAttID" argument and passed to the presenter constructor.
     */
    private int attId;

    /** File ID of the last loaded item, used as the paging anchor. */
    private int lastFileId;

    /**
     * Number of items held after the last successful page, sent together with lastFileId to
     * loadMore.
     */
    private int itemCount;

    /** Value of the "collectListOrMyActivitesList" argument, passed to the adapter and presenter. */
    private int listType;

    private ActivityListPresenter presenter;
    @BindView(2131300233)
    ImageView errorIv;
    @BindView(2131296544)
    AVLoadingIndicatorView loadingView;
    @BindView(2131297882)
    LinearLayout layoutError;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(2131300234)
    TextView view_error_tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activites_list_layout;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // getInt returns 0 when "thisAttID" is absent, while listType falls back to 1.
        this.attId = bundle.getInt("thisAttID");
        this.listType = bundle.getInt("collectListOrMyActivitesList", 1);
    }

    @Override
    protected void initView() {
        // The guard prevents a second registration of the same instance, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.recyclerView.setRefreshProgressStyle(22);
        this.recyclerView.setLoadingMoreProgressStyle(22);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.recyclerView.setNestedScrollingEnabled(true);
        // Pull-down and scroll-to-end gestures on the list call back into onRefresh and
        // onLoadMore.
        this.recyclerView.setLoadingListener(this);
        this.recyclerView.setItemViewCacheSize(20);
        this.recyclerView.setDrawingCacheEnabled(true);
        this.recyclerView.setDrawingCacheQuality(1048576);
        FooterView footerView = new FooterView(this.context);
        footerView.setThemeColor(this.dialogColor, this.application.isDarkMode);
        this.loadingView.setIndicatorColor(this.dialogColor);
        this.recyclerView.setRefreshTheme(this.dialogColor, this.application.isDarkMode);
        this.recyclerView.setFootView(footerView);
        this.loadingView.setVisibility(View.VISIBLE);
        // The adapter receives the same list instance that the data callbacks below clear and
        // refill.
        MyActivitesListAdapter myActivitesListAdapter = new MyActivitesListAdapter(this.listType, this.activitesList, this.dialogColor, this.context);
        this.adapter = myActivitesListAdapter;
        this.recyclerView.setAdapter(myActivitesListAdapter);
        this.adapter.setOnItemClickListener(new MyActivitesListAdapter.OnMyActivityClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Indexes activitesList directly by position, so the list must match what the
                // adapter shows. The file ID is turned into a string for both ID arguments.
                ActivitesListBean activitesListBean = MyActivitesListFragment.this.activitesList.get(position);
                ArticleNavigator.open(MyActivitesListFragment.this.context, activitesListBean.getFileID() + "", activitesListBean.getActiveListType(), activitesListBean.getFileID() + "", "1", "我的活动", activitesListBean.getSharePic(), null);
            }
        });
        ActivityListPresenter activityListPresenter = new ActivityListPresenter(this.context, this, this.attId, this.application);
        this.presenter = activityListPresenter;
        // The first load is requested only after the adapter exists, so any result has a list to
        // fill.
        activityListPresenter.refresh(this.listType);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    protected void onFragmentResume() {
    }

    @Override
    public void getNewData(ArrayList<ActivitesListBean> arrayList) {
        // Results are dropped while the fragment is being removed or is detached, or after
        // loadingView has been unbound, so views that are gone are never touched.
        if (arrayList != null && !isRemoving() && !isDetached() && this.loadingView != null) {
            AVLoadingIndicatorView aVLoadingIndicatorView = this.loadingView;
            if (aVLoadingIndicatorView != null) {
                aVLoadingIndicatorView.setVisibility(View.GONE);
            }
            if (arrayList.size() > 0) {
                this.isLoading = false;
                // A non-empty result replaces the whole list rather than appending to it, unlike
                // getNextData.
                this.activitesList.clear();
                this.activitesList.addAll(arrayList);
                // Example: a result of 10 items whose last file ID is 57 sets lastFileId to 57 and
                // itemCount to 10, and the next loadMore sends these values.
                this.lastFileId = arrayList.get(arrayList.size() - 1).getFileID();
                this.itemCount = this.activitesList.size();
                LinearLayout linearLayout = this.layoutError;
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                }
                if (this.recyclerView.getVisibility() != View.VISIBLE) {
                    this.recyclerView.setVisibility(View.VISIBLE);
                }
                MyActivitesListAdapter myActivitesListAdapter = this.adapter;
                if (myActivitesListAdapter != null) {
                    myActivitesListAdapter.notifyDataSetChanged();
                } else {
                    this.adapter = new MyActivitesListAdapter(this.listType, this.activitesList, this.dialogColor, this.context);
                }
            } else {
                // An empty result shows the no-data message in the error layout, hides the list
                // and drops any old items.
                showError(getResources().getString(R.string.activites_no_data));
                if (this.recyclerView.getVisibility() != View.GONE) {
                    this.recyclerView.setVisibility(View.GONE);
                }
                Logger2.info("========", "dataLists的长度：" + arrayList.size());
                this.activitesList.clear();
            }
            // refreshComplete runs on both branches, so the pull-to-refresh header stops either
            // way.
            this.recyclerView.refreshComplete();
        }
    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> arrayList) {
        // Unlike getNewData, there is no loadingView check here, because this path never touches
        // the loading indicator.
        if (arrayList != null && !isRemoving() && !isDetached()) {
            if (arrayList.size() > 0) {
                this.isLoading = false;
                // New items are appended. For example, 10 existing items plus a page of 10 gives
                // an itemCount of 20.
                this.activitesList.addAll(arrayList);
                this.lastFileId = arrayList.get(arrayList.size() - 1).getFileID();
                this.itemCount = this.activitesList.size();
                MyActivitesListAdapter myActivitesListAdapter = this.adapter;
                if (myActivitesListAdapter != null) {
                    myActivitesListAdapter.notifyDataSetChanged();
                } else {
                    this.adapter = new MyActivitesListAdapter(this.listType, this.activitesList, this.dialogColor, this.context);
                }
            }
            this.recyclerView.loadMoreComplete();
            // An empty page marks the list as having no more data. A non-empty page clears that
            // mark so load-more can trigger again.
            this.recyclerView.setNoMore(arrayList.size() > 0 ? false : true);
        }
    }

    @Override
    public void onRefresh() {
        // Without a network the refresh is ended at once so the header does not keep spinning.
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            Logger2.debug(this.className, this.className + "-onMyRefresh-");
            ActivityListPresenter activityListPresenter = this.presenter;
            if (activityListPresenter != null) {
                // reset paging state before reloading from the first page
                activityListPresenter.detach = 0;
                activityListPresenter.pageSize = 0;
                activityListPresenter.reload();
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            this.recyclerView.refreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            Logger2.debug(this.className, this.className + "-onMyRefresh-");
            ActivityListPresenter activityListPresenter = this.presenter;
            if (activityListPresenter != null) {
                // Passes the last item's file ID and the current item count so the presenter can
                // request the following page.
                activityListPresenter.loadMore(this.lastFileId, this.itemCount);
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            this.recyclerView.loadMoreComplete();
        }
        this.recyclerView.setNoMore(true);
    }

    /**
     * The subscription is sticky, so an event posted before initView registers the fragment is
     * still delivered. It runs on the main thread because onRefresh touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void listenerCancleActiviteRefresh(BeanHolder.BoolHolder event) {
        // Removing the sticky event at once stops it from being delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null && event.flag) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityListPresenter activityListPresenter = this.presenter;
        if (activityListPresenter != null) {
            // Cancelling pending requests keeps presenter results from arriving after the fragment
            // is destroyed.
            activityListPresenter.cancelRequests();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showError(String message) {
        // Only the error layout and its text change here. getNewData hides the list separately
        // when there is no data.
        this.layoutError.setVisibility(View.VISIBLE);
        this.view_error_tv.setText(message);
    }

    @OnClick({2131297882})
    public void onViewClicked(View view) {
        // Only the error layout is wired to this handler. A tap hides the error and reloads with
        // the same paging reset as onRefresh, but without the network check.
        if (view.getId() == R.id.layout_error) {
            this.layoutError.setVisibility(View.GONE);
            ActivityListPresenter activityListPresenter = this.presenter;
            if (activityListPresenter != null) {
                activityListPresenter.detach = 0;
                activityListPresenter.pageSize = 0;
                activityListPresenter.reload();
            }
        }
    }
}
