/*
 * Shows a paged list backed by one list that the adapter reads directly, so each presenter
 * callback edits msgList and then notifies the adapter. The loading indicator is visible from
 * initView until the first page arrives, an error is shown or hideLoading is called. An empty
 * first page or any error replaces the list with the error layout, and a tap there asks the
 * presenter for the current page again. Refresh and load-more check the network first; when it is
 * off, they show a toast and stop the spinner themselves.
 */
package com.galvovex.qujing.systemMsg;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.activites.adapter.MyMsgListAdapter;
import com.galvovex.qujing.activites.bean.MsgListBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import app.activities.view.MsgListView;
import app.list.presenter.MessageListPresenter;
import app.util4.ToastUtils;

/**
 * The reader's system messages (站内信), one page at a time: MessageListPresenter loads them and
 * answers through getNewData (first page, or a reload) and getNextData (the next page). Pull down
 * reloads, reaching the end loads more, and tapping the empty view tries again.
 */
public class SystemMsgActivity extends BaseActivity implements MsgListView, XRecyclerView.LoadingListener {

    private XRecyclerView recyclerView;
    private AVLoadingIndicatorView loadingView;
    private LinearLayout layoutError;
    private TypefaceTextView viewErrorTv;

    private MessageListPresenter presenter;
    private MyMsgListAdapter adapter;
    /**
     * Shared with the adapter, which was given this same list; its size is the offset for the next
     * page.
     */
    private final ArrayList<MsgListBean> msgList = new ArrayList<>();
    /**
     * Title from the extras; when it is empty or missing, ActivityTitle falls back to the
     * configured label.
     */
    private String pageTitle;

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.system_msg_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            pageTitle = extras.getString("title", "");
        }
    }

    @Override
    protected String ActivityTitle() {
        // An empty title counts as absent, so a "title" extra of "" still shows the configured
        // label.
        return !StringUtils.isEmpty(pageTitle) ? pageTitle
                : ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_msg;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        loadingView = findViewById(R.id.loadingView);
        layoutError = findViewById(R.id.layout_error);
        viewErrorTv = findViewById(R.id.view_error_tv);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshTheme(dialogColor, readApp.isDarkMode);
        loadingView.setIndicatorColor(dialogColor);
        loadingView.setVisibility(View.VISIBLE);
        adapter = new MyMsgListAdapter(msgList, mContext);
        recyclerView.setAdapter(adapter);
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while the presenter is still null does nothing.
                if (presenter != null) {
                    presenter.reloadCurrentPage();
                }
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new MessageListPresenter(mContext, this, readApp);
        presenter.refreshFirstPage();
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            presenter.refreshFirstPage();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // Without network no request is made, so the pull-to-refresh header is closed here.
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        // For example, with 20 messages shown, the presenter is asked for the page starting at
        // offset 20; the first argument is always 0 here.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // The messages carry no id, so the next page is asked for by how many are shown.
            presenter.loadNextPage(0, msgList.size());
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void getNewData(ArrayList<MsgListBean> beans) {
        // A null page, or a reply that lands while the screen is closing, is ignored and leaves
        // the list and spinners unchanged.
        if (beans == null || isFinishing() || isDestroyed()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        // Clearing and refilling the same list keeps the adapter's reference valid; the list is
        // never reassigned.
        msgList.clear();
        msgList.addAll(beans);
        // An empty first page shows the no-data text in the error layout instead of an empty list.
        if (msgList.isEmpty()) {
            showError(getResources().getString(R.string.sub_no_data));
        } else {
            layoutError.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
    }

    @Override
    public void getNextData(ArrayList<MsgListBean> beans) {
        if (beans == null || isFinishing() || isDestroyed()) {
            return;
        }
        msgList.addAll(beans);
        adapter.notifyDataSetChanged();
        recyclerView.loadMoreComplete();
        // An empty page marks the end: with 40 messages shown and 0 returned, further load-more is
        // turned off. Any non-empty page keeps it on.
        recyclerView.setNoMore(beans.isEmpty());
    }

    @Override
    public void showError(String message) {
        loadingView.setVisibility(View.GONE);
        // The error layout gets a white background in light mode only; in dark mode its background
        // is left as it is.
        if (!readApp.isDarkMode) {
            layoutError.setBackgroundColor(Color.WHITE);
        }
        layoutError.setVisibility(View.VISIBLE);
        viewErrorTv.setText(message);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        showError(getResources().getString(R.string.network_error));
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Asks the presenter to cancel its requests; the isFinishing/isDestroyed checks in the
            // data callbacks cover replies that still arrive.
            presenter.cancelRequests();
        }
    }
}
