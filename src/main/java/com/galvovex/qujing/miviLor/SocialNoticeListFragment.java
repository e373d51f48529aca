/*
 * Shows notices in a pull-to-refresh, load-more list. initView sets up the XRecyclerView, footer
 * and adapter, creates a NoticeListPresenter with this fragment as its callback, and starts a
 * refresh. getNewDetailData replaces the shared noticeList, while getNextDetailData appends to it.
 * lastNoticeId and loadedCount record the last item's id and the list size, and onLoadMore passes
 * them to the presenter as the paging cursor. The adapter holds the same list instance, so the
 * callbacks change it in place and then notify.
 */
package com.galvovex.qujing.miviLor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.follow.NoticeListPresenter;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.miviLor.adapter.SocialNoticeListAdapter;
import com.galvovex.qujing.miviLor.bean.SocialDetailBean;
import com.galvovex.qujing.widget.FooterView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import app.mivilor.view.ListLoadCallback;

public class SocialNoticeListFragment extends ReaderFragment implements ListLoadCallback, XRecyclerView.LoadingListener {

    @BindView(2131300233)
    ImageView errorIv;

    @BindView(R.id.comment_list)
    XRecyclerView recyclerView;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    @BindView(2131300234)
    TextView view_error_tv;

    @BindView(2131296544)
    AVLoadingIndicatorView loadingView;

    private boolean loadingMore;
    /**
     * Parsed from the last received item's noticeID, which must be a decimal integer string or
     * Integer.valueOf throws.
     */
    private int lastNoticeId;
    private int loadedCount;
    private String articleAid;
    /**
     * Passed by reference to the adapter; reassigning it instead of mutating it would detach the
     * adapter from the data.
     */
    private ArrayList<SocialDetailBean.infoBean> noticeList = new ArrayList<>();
    private SocialNoticeListAdapter noticeAdapter;
    private NoticeListPresenter presenter;
    private String type;
    private String originUid;
    private String pageType;

    @Override
    protected void initArguments(Bundle arguments) {
        if (arguments != null) {
            articleAid = arguments.getString("aid");
            type = arguments.getString("type");
            originUid = arguments.getString("originUid");
            pageType = arguments.getString("page_type", "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.more_social_list_fragment_layout;
    }

    @Override
    protected void initView() {
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        //footer view
        FooterView footerView = new FooterView(context);
        footerView.setThemeColor(dialogColor, application.isDarkMode);
        loadingView.setIndicatorColor(dialogColor);
        recyclerView.setRefreshTheme(dialogColor, application.isDarkMode);
        recyclerView.setFootView(footerView);
        loadingView.setVisibility(View.VISIBLE);

        // The presenter receives this fragment as its callback, so its results come back through
        // the methods below.
        presenter = new NoticeListPresenter(context, articleAid, type, this);
        noticeAdapter = new SocialNoticeListAdapter(this, pageType, articleAid, type, noticeList, dialogColor, context, presenter);
        recyclerView.setAdapter(noticeAdapter);

        // The first load starts here; loadData is empty.
        presenter.refresh();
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
    public void getNewDetailData(ArrayList<SocialDetailBean.infoBean> itemList, String message) {
        // A null list, or a fragment being removed or detached, only shows the error, without
        // ending the refresh animation.
        if (itemList != null && !isRemoving() && !isDetached()) {
            recyclerView.refreshComplete();

            if (loadingView != null)
                loadingView.setVisibility(View.GONE);

            // A non-empty page replaces the whole list. For example, 10 items whose last noticeID
            // is "57" give lastNoticeId 57 and loadedCount 10.
            if (itemList.size() > 0) {
                loadingMore = false;
                noticeList.clear();
                noticeList.addAll(itemList);
                lastNoticeId = Integer.valueOf(itemList.get(itemList.size() - 1).noticeID);
                loadedCount = noticeList.size();

                if (layoutError != null)
                    layoutError.setVisibility(View.GONE);

                if (recyclerView.getVisibility() != View.VISIBLE)
                    recyclerView.setVisibility(View.VISIBLE);

                if (noticeAdapter != null)
                    noticeAdapter.notifyDataSetChanged();
                else {
                    noticeAdapter = new SocialNoticeListAdapter(this, pageType, articleAid, type, noticeList, dialogColor, context, presenter);
                }
            } else {
                // An empty refresh shows the message, hides the list and drops the previously
                // shown items.
                showError(message);
                if (recyclerView.getVisibility() != View.GONE)
                    recyclerView.setVisibility(View.GONE);

                noticeList.clear();
            }

        } else {
            showError(message);
        }
    }

    @Override
    public void getNextDetailData(ArrayList<SocialDetailBean.infoBean> itemList, String message) {
        // A null list or detached fragment is ignored here, and no error is shown.
        if (itemList != null && !isRemoving() && !isDetached()) {
            recyclerView.loadMoreComplete();

            if (itemList.size() > 0) {
                loadingMore = false;
                // Appended after the existing items; with 10 already loaded and 10 more received,
                // loadedCount becomes 20 and lastNoticeId comes from the twentieth item.
                noticeList.addAll(itemList);

                lastNoticeId = Integer.valueOf(itemList.get(itemList.size() - 1).noticeID);
                loadedCount = noticeList.size();

                if (noticeAdapter != null)
                    noticeAdapter.notifyDataSetChanged();
                else {
                    noticeAdapter = new SocialNoticeListAdapter(this, pageType, articleAid, type, noticeList, dialogColor, context, presenter);
                    recyclerView.setAdapter(noticeAdapter);
                }
            }

            recyclerView.loadMoreComplete();
            // Marks the list as finished only when a load-more result is empty, so further
            // scrolling does not request more.
            recyclerView.setNoMore(itemList.size() == 0);
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last loaded notice, using the id and count recorded by the
        // callbacks.
        if (presenter != null)
            presenter.loadMore(lastNoticeId, loadedCount);
    }

    @Override
    public void onRefresh() {
        // A refresh reaches getNewDetailData, which replaces the list and resets the cursor.
        if (presenter != null)
            presenter.refresh();
    }

    @Override
    public void showError(String errorMsg) {
        // The message is shown only while the error layout is bound; otherwise the call does
        // nothing.
        if (layoutError != null) {
            layoutError.setVisibility(View.VISIBLE);
            view_error_tv.setText(errorMsg);
        }
    }
}
