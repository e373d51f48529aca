/*
 * Acts as the view side of PushHistoryPresenter. initData creates the presenter and asks for the
 * first page, and pull-to-refresh and load-more on the XRecyclerView are forwarded to it. The
 * presenter answers through getNewData, getNextData, showNetError or showError. The items list is
 * shared by reference with the adapter, so each change to it must be followed by
 * notifyDataSetChanged. The error panel takes the list's place only while items is empty.
 */
package com.galvovex.qujing.push;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.activites.adapter.PushHistoryListAdapter;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import app.activities.view.HashMapListView;
import app.list.presenter.PushHistoryPresenter;

/**
 * "My pushes": the news pushed to this device, newest first, page by page from the server
 * (PushHistoryPresenter); a row opens its article.
 */
public class PushHistoryListActivity extends BaseActivity implements HashMapListView, XRecyclerView.LoadingListener {
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    /**
     * Owned by the activity and handed to the adapter by reference. It is never reassigned, only
     * cleared and refilled, so the adapter keeps seeing the same list.
     */
    private final ArrayList<HashMap<String, String>> items = new ArrayList<>();
    private PushHistoryListAdapter adapter;
    private PushHistoryPresenter presenter;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.my_push);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_push_history_list;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        setStatusBar();
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PushHistoryListAdapter(items, this);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(this);
        // Tapping the error or empty panel retries the first page, without showing the loading
        // spinner again.
        layoutError.setOnClickListener(v -> onRefresh());
    }

    @Override
    protected void initData() {
        // onRefresh and onLoadMore call straight into the presenter, so they depend on it having
        // been created here first.
        presenter = new PushHistoryPresenter(this);
        showLoading();
        presenter.refresh();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> beans) {
        // Handles the first page: stops both indicators, then replaces the list rather than
        // appending to it, so a refresh drops pages loaded earlier. A null list counts as empty
        // and leads to the no-messages panel.
        hideLoading();
        xRecyclerView.refreshComplete();
        items.clear();
        if (beans != null) {
            items.addAll(beans);
        }
        adapter.notifyDataSetChanged();
        if (items.isEmpty()) {
            showError("暂无推送消息");
        } else {
            layoutError.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> beans) {
        // Ends the load-more spinner first, so it stops even when nothing came back. A null or
        // empty page is taken as the end of the history and turns further loading off.
        xRecyclerView.loadMoreComplete();
        if (beans == null || beans.isEmpty()) {
            xRecyclerView.setNoMore(true);
            return;
        }
        items.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        // Hides the error panel so it does not sit over the spinner during the first load.
        layoutError.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        showError(getString(R.string.network_error));
    }

    @Override
    public void showError(String msg) {
        // Always stops the spinners but keeps a non-empty list on screen: a failed refresh over
        // items already shown leaves them in place and shows no message.
        hideLoading();
        xRecyclerView.refreshComplete();
        if (items.isEmpty()) {
            viewErrorTv.setText(msg);
            layoutError.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against the screen being destroyed before initData created the presenter.
        if (presenter != null) {
            presenter.cancelRequest();
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }
}
