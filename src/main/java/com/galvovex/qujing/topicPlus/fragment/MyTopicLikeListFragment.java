/*
 * Shows a paged list of the user's topic comments or likes, chosen by the page_type argument.
 * initView sets up the XRecyclerView, builds the adapter around commentList and creates a
 * CommentListPresenter that reloads at once. The presenter answers through showComments for a
 * first page or refresh, showMoreComments for later pages and showError. commentList is shared
 * state: showComments replaces it, showMoreComments appends to it, and onLoadMore reads its last
 * item for the paging key. pageType must already be set when initView runs, since it picks the
 * header, the adapter mode and the presenter mode.
 */
package com.galvovex.qujing.topicPlus.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.topicPlus.adapter.MyTopicCommentAndLikeListAdapter;
import com.galvovex.qujing.topicPlus.bean.MyTopicCommentBean;
import com.galvovex.qujing.widget.FooterView;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import app.topic.CommentListPresenter;

import app.topic2.MyTopicCommentView;

// 我的评论或我的点赞列表，由 page_type 区分
public class MyTopicLikeListFragment extends ReaderFragment implements XRecyclerView.LoadingListener,
        MyTopicCommentView {

    /**
     * Must be bound before initView runs, since initView configures it directly.
     */
    @BindView(R.id.recyclerview) XRecyclerView recyclerview;
    private MyTopicCommentAndLikeListAdapter adapter;

    /**
     * Created in initView; onLoadMore and onRefresh call it without a null check, so they rely on
     * initView having run.
     */
    private CommentListPresenter presenter;

    @BindView(R.id.img_bj) ImageView img_bj;
    @BindView(R.id.loadingView) AVLoadingIndicatorView loadingView;
    @BindView(R.id.layout_error) LinearLayout layout_error;
    @BindView(R.id.view_error_tv) TypefaceTextView view_error_tv;
    @BindView(R.id.top_layout) LinearLayout top_layout;

    private ArrayList<MyTopicCommentBean> commentList = new ArrayList<>();
    /**
     * Stays 0 when the bundle is null or lacks the key, because getInt falls back to 0; 0 shows
     * the top header and 1 switches paging to praiseID.
     */
    private int pageType;

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            pageType = bundle.getInt("page_type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_topic_like_list_layout;
    }

    @Override
    protected void initView() {
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(22);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setNestedScrollingEnabled(true);
        recyclerview.setLoadingListener(this);
        recyclerview.setItemViewCacheSize(20);
        recyclerview.setDrawingCacheEnabled(true);
        recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The footer, the loading indicator and the refresh header all take dialogColor and the
        // dark-mode flag, so the list chrome matches one theme.
        FooterView footerView = new FooterView(context);
        footerView.applyTheme(dialogColor, application.isDarkMode);
        loadingView.setIndicatorColor(dialogColor);
        recyclerview.setRefreshTheme(dialogColor, application.isDarkMode);
        recyclerview.setFootView(footerView);
        // Only type 0 shows the top header; other types leave top_layout as the layout inflates
        // it.
        if (pageType == 0){
            top_layout.setVisibility(View.VISIBLE);
            img_bj.setBackgroundColor(dialogColor);
        }

        adapter = new MyTopicCommentAndLikeListAdapter(pageType, commentList, dialogColor, context);
        recyclerview.setAdapter(adapter);
        // The indicator is shown before the first request, and showComments or showError hides it
        // again.
        showLoading();

        presenter = new CommentListPresenter(context, pageType, this);
        presenter.reload();
    }

    /**
     * Left empty because the first load already starts in initView through presenter.reload.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    public void showComments(ArrayList<MyTopicCommentBean> list, String message) {
        // A null result is kept as an empty list, so a later onLoadMore or append stays safe.
        commentList = list != null ? list : new ArrayList<>();

        // Loading and pull-to-refresh end whether or not the page had items.
        loadingView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        if (list != null && list.size() > 0) {
            layout_error.setVisibility(View.GONE);
            if (adapter != null) adapter.setItems(commentList);
        } else {
            // A null or empty first page falls through to the error layout with its fixed text.
            showError("");
        }
    }

    @Override
    public void showMoreComments(ArrayList<MyTopicCommentBean> list, String message) {
        // Load-more is ended even when the page is empty; such a page changes nothing else.
        recyclerview.loadMoreComplete();

        if (list != null && list.size() > 0) {
            commentList.addAll(list);
            if (adapter != null) adapter.addItems(list);
        }
    }

    @Override
    public void onLoadMore() {
        // Paging key is the last item's id: commentID for comments, praiseID when pageType is 1.
        // With no loaded item there is no key, so loading more just completes.
        if (commentList.isEmpty()) {
            recyclerview.loadMoreComplete();
            return;
        }
        // Example: if the last loaded comment has commentID 57, this calls loadNextPage(57, 20).
        int commentId =commentList. get(commentList.size()-1).commentID;
        if (pageType == 1){
            commentId = commentList.get(commentList.size()-1).praiseID;
        }
        presenter.loadNextPage(commentId,20);
    }

    @Override
    public void onRefresh() {
        // A reload's result comes back through showComments, which replaces the whole list.
        presenter.reload();
    }

    @Override
    public void showError(String s) {
        // Callbacks can arrive after the fragment has left its host or its views were unbound, so
        // views are touched only while it is added and they are non-null.
        if (!this.isDetached() && !isRemoving() && isAdded() && loadingView != null && layout_error != null
                && view_error_tv != null) {
            recyclerview.refreshComplete();
            recyclerview.loadMoreComplete();

            loadingView.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
            // The message argument is ignored; the same fixed text is shown for every error.
            view_error_tv.setText("暂无话题内容");
        }
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }
}
