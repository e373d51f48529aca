/*
 * Shows the current user's reply list in a pull-to-refresh list and pages it through a
 * ReplyListPresenter. initView builds the adapter over replyList and sends the first request.
 * Pull-to-refresh and reaching the bottom send further requests. onReplyListLoaded then either
 * replaces or extends replyList, depending on isRefreshing3 and isFirstLoad. An error layout
 * appears only while replyList is empty, and tapping it repeats the first request.
 */
package com.galvovex.qujing.baoliao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.baoliao.adapter.MyNewsSourceReplyListAdatper;
import com.galvovex.qujing.baoliao.bean.MySourceReplyListResponse;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

import app.crypto.ReplyListPresenter;

import app.gray.Logger2;

import java.util.ArrayList;

import app.util4.ToastUtils;

public class MyNewsSourceReplyFragment extends NewsListFragment
        implements NewsListFragment.ListCallback, optionalFragmentsB.ReplyListView, View.OnClickListener {
    @BindView(R.id.lv_my_tipoffs)
    ListViewOfNews lvMyTipoffs;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    private MyNewsSourceReplyListAdatper adapter;
    /**
     * The same list object the adapter gets in initView. Editing it in place and then calling
     * notifyDataSetChanged is how the list view updates.
     */
    private ArrayList<MySourceReplyListResponse> replyList = new ArrayList<>();
    private ReplyListPresenter presenter;
    /**
     * True after a pull-to-refresh and false after a load-more. It tells onReplyListLoaded whether
     * the next result replaces or extends replyList.
     */
    private boolean isRefreshing3 = false;
    private boolean isLoadingMore2 = false;
    private String userId;
    /**
     * Makes the first delivered result replace the list even though no refresh set isRefreshing3.
     */
    private boolean isFirstLoad = true;
    String columnName;
    /**
     * Reply kind passed to the presenter; it defaults to 1 when the arguments lack "replyType".
     */
    int replyType;

    @Override
    protected void initArguments(Bundle arguments) {
        columnName = arguments.getString("columnName");
        replyType = arguments.getInt("replyType", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_tipoffs_list;
    }

    @Override
    protected void initView() {
        super.initView();
        bindListView(lvMyTipoffs, this);
        lvMyTipoffs.setLoadingColor(dialogColor);
        avloadingprogressbar.setIndicatorColor(dialogColor);
        // Without an account, the user id sent to the presenter is "-1".
        if (loadAccount() != null) {
            userId = loadAccount().getUid() + "";
        } else {
            userId = "-1";
        }
        adapter = new MyNewsSourceReplyListAdatper(activity, context, replyList);
        lvMyTipoffs.setAdapter(adapter);
        presenter = new ReplyListPresenter(context, replyType, this);
        // The first request starts at page 0 with 0 for both the last id and the offset. Refresh
        // and the error-layout retry make the same call.
        presenter.page = 0;
        presenter.loadReplies(userId, 0, 0);
        layout_error.setOnClickListener(this);
    }

    /**
     * Left empty because initView already sends the first request.
     */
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
    protected void onFragmentResume() {
        Logger2.warn(className, "onUserVisible");
        // Each time the fragment resumes, it also refreshes through the base class's onRefresh, on
        // top of the request made in initView.
        onRefresh();
    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    public void hideLoading() {
        // Skips view work when the fragment is not attached or its bound views have been cleared.
        if (!isDetached() && !isRemoving() && isAdded()) {
            if (avloadingprogressbar == null || layout_error == null || view_error_tv == null) {
                return;
            }
            avloadingprogressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_error:
                if (presenter != null) {
                    presenter.page = 0;
                    presenter.loadReplies(userId, 0, 0);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds once the fragment is destroyed.
        presenter.release();
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkConnected(context)) {
            isRefreshing3 = false;
            isLoadingMore2 = true;
            presenter.page = 0;
            // Load-more sends the id of the last reply and the current count. For example, with 20
            // replies it passes the last reply's id and 20. It reads index getCount()-1, so it
            // expects at least one reply in the adapter.
            presenter.loadReplies(userId, adapter.getReplyList().get(adapter.getCount() -1).getId(), adapter.getReplyList().size());
        } else {
            ToastUtils.showToast(getResources().getString(R.string.network_error));
            // Offline, the footer spinner is hidden and no request is sent.
            showLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkConnected(context)) {
            Logger2.warn(className, className + "-onMyRefresh-");
            isRefreshing3 = true;
            isLoadingMore2 = false;
            presenter.page = 0;
            presenter.loadReplies(userId, 0, 0);
            // The refresh indicator closes as soon as the request is sent, not when its result
            // arrives.
            lvMyTipoffs.finishRefresh();
        } else {
            ToastUtils.showToast(getResources().getString(R.string.network_error));
            lvMyTipoffs.finishRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onReplyListLoaded(ArrayList<MySourceReplyListResponse> replies) {
        // Replace path: with 5 replies shown and a refresh returning 3, the list becomes those 3.
        // With nothing shown and 0 returned, the error layout appears instead. A refresh that
        // returns 0 while items are shown still clears the list and leaves it visible.
        if (isRefreshing3 || isFirstLoad) {
            if (replies.size() > 0 || replyList.size() > 0) {
                replyList.clear();
                replyList.addAll(replies);
                adapter.notifyDataSetChanged();
                lvMyTipoffs.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            } else {
                showError("");
                lvMyTipoffs.setVisibility(View.GONE);
            }
            ((BaseActivity) activity).clearNewData("tipOffReply");
            isFirstLoad = false;
        } else {
            // Append path for load-more: 20 shown plus 10 returned gives 30.
            replyList.addAll(replies);
            adapter.notifyDataSetChanged();
            lvMyTipoffs.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        // Keeps existing content on screen: while replyList has items, errors from refresh or
        // load-more change nothing.
        if (replyList.size() > 0) {
            return;
        }
        if (!isDetached() && !isRemoving() && isAdded()) {
            if (avloadingprogressbar == null || layout_error == null || view_error_tv == null) {
                return;
            }
            avloadingprogressbar.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
            // The message argument is ignored; the error text is always this fixed string.
            view_error_tv.setText("\u6682\u65e0\u62a5\u6599\u5185\u5bb9");
        }
    }

    @Override
    public void showLoading() {
        // Shows the spinner and hides the error layout, reversing what showError set.
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }
}
