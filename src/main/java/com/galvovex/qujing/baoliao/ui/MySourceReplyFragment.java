/*
 * Shows the signed-in user's replies in a list that supports pull-to-refresh and loading more at
 * the bottom. Data comes from a ReplyPresenter, which calls back into this fragment through the
 * ReplyView methods. initView builds the adapter before it starts the first request, and
 * onReplyListLoaded either appends a page or replaces the whole list, depending on the isRefresh
 * and needsReset flags. An empty replacement hides the list and shows the error layout, and
 * tapping that layout requests the first page again.
 */
package com.galvovex.qujing.baoliao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.baoliao.adapter.MySourceReplyListAdatper;
import com.galvovex.qujing.baoliao.bean.MySourceReplyListResponse;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import app.util4.ToastUtils;

import app.gray.Logger2;

import presenter.ReplyPresenter;

import view.ReplyView;

public class MySourceReplyFragment extends NewsListFragment implements NewsListFragment.ListCallback, ReplyView, View.OnClickListener {
    @BindView(R.id.lv_my_tipoffs)
    ListViewOfNews lvMyTipoffs;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    private MySourceReplyListAdatper adapter;
    private String columnName;
    /**
     * When true, the next loaded list replaces the adapter contents, as a refresh does; it is
     * cleared after that replacement.
     */
    private boolean needsReset = false;
    private boolean isRefresh;
    private boolean isLoadMore;
    private ArrayList<MySourceReplyListResponse> replyList;
    /**
     * Stays "-1" when no account is loaded; it is sent as the user id in every request.
     */
    private String uid = "-1";
    private ReplyPresenter presenter;

    @Override
    protected void initArguments(Bundle arguments) {
        columnName = arguments.getString("columnName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_tipoffs_list;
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
    protected void initView() {
        super.initView();
        bindListView(lvMyTipoffs, this);
        if (ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
            lvMyTipoffs.setDividerHeight(DensityUtils.dip2px(context, 1.0F));
        } else {
            lvMyTipoffs.setDividerHeight(DensityUtils.dip2px(context, 1.0F));
        }
        lvMyTipoffs.setLoadingColor(dialogColor);
        avloadingprogressbar.setIndicatorColor(dialogColor);
        // Only a non-null account overrides the default uid.
        if (loadAccount() != null)
            uid = loadAccount().getUid() + "";
        // The adapter must exist before the first request below, because onReplyListLoaded writes
        // into it.
        adapter = new MySourceReplyListAdatper(activity, context, replyList);
        lvMyTipoffs.setAdapter(adapter);
        presenter = new ReplyPresenter(context, this);
        // Page is reset and ids 0, 0 are passed to ask for the list from its start; refresh and
        // the error-layout tap do the same.
        presenter.page = 0;
        presenter.loadReplies(uid, 0, 0);
        layout_error.setOnClickListener(this);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onMyRefresh() {
        //判断网络
        if (NetworkUtils.isNetworkConnected(context)) {
            Logger2.debug(className, className + "-onMyRefresh-");
            isRefresh = true;
            isLoadMore = false;
            presenter.page = 0;
            presenter.loadReplies(uid, 0, 0);
            // The refresh indicator is closed as soon as the request is started, not when the data
            // arrives.
            lvMyTipoffs.finishRefresh();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvMyTipoffs.finishRefresh();
        }
    }

    @Override
    public void onMyGetBootom() {
        //判断网络
        if (NetworkUtils.isNetworkConnected(context)) {
            isRefresh = false;
            isLoadMore = true;
            presenter.page = 0;
            // Takes the last item via getCount() - 1. With an empty list it loads from the
            // beginning instead.
            if (adapter.getCount() <= 0) {
                presenter.loadReplies(uid, 0, 0);
            } else {
                // Passes the id of the last shown reply and the current count, e.g. 20 replies
                // whose last id is 537 give loadReplies(uid, 537, 20).
                presenter.loadReplies(uid, adapter.getReplyList().get(adapter.getCount() - 1).getId(), adapter.getReplyList().size());
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // Without a network the footer spinner is hidden so the list does not stay in the
            // loading state.
            showLoadingFooter(false);
        }
    }

    @Override
    public void onReplyListLoaded(ArrayList<MySourceReplyListResponse> list) {
        // The first load from initView also takes this branch, because isRefresh starts false;
        // appending to the empty adapter fills it.
        if (!isRefresh && !needsReset) {
            adapter.addReplyList(list);
            lvMyTipoffs.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        } else {
            if (list.size() <= 0) {
                // The empty argument does not matter, since showError always shows the same fixed
                // text.
                showError("");
                lvMyTipoffs.setVisibility(View.GONE);
            } else {
                adapter.setReplyList(list);
                lvMyTipoffs.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            ((BaseActivity) this.activity).clearNewData("tipOffReply");
            needsReset = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_error:
                if (presenter != null) {
                    presenter.page = 0;
                    presenter.loadReplies(uid, 0, 0);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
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
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMsg) {
        // Returns early when the fragment is not attached or the bound views were already cleared,
        // so a late presenter callback cannot touch dead views.
        if (isDetached() || isRemoving() || !isAdded())
            return;
        if (avloadingprogressbar == null || layout_error == null || view_error_tv == null)
            return;
        avloadingprogressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        // Fixed text, so errorMsg is never displayed.
        view_error_tv.setText("暂无报料内容");
    }
}
