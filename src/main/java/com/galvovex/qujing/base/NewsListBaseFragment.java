/*
 * Gives list fragments a ListViewOfNews with refresh and load-more wiring, plus three footer
 * views: loading, no data and error. bindListView must run first: it stores the list and callback,
 * builds the footers from context, and registers this fragment as the refresh and bottom listener
 * when the subclass enables them. Those events record whether a refresh or a load-more is in
 * progress, clear firstLoad and pass the request to PageLoadCallback. The footer methods add a
 * footer only when the list does not hold exactly one, so a second footer is never stacked on a
 * single existing one.
 */
package com.galvovex.qujing.base;

import android.view.Gravity;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.FooterErrorDataView;
import com.galvovex.qujing.widget.FooterNoDataView;
import com.galvovex.qujing.widget.FooterView;
import com.galvovex.qujing.widget.ListViewOfNews;

/**
 * <p>带news加载更多的列表fragment<p/>
 */

public abstract class NewsListBaseFragment extends BaseFragment implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {

    public ListViewOfNews listView;
    public FooterView loadingFooter = null;
    public FooterNoDataView noDataFooter = null;

    public boolean isRefreshing = false;
    /**
     * Set by initView and cleared by the first refresh or bottom event.
     */
    public boolean firstLoad = false;
    public boolean isLoadingMore = false;
    public boolean hasLoaded = false;
    public FooterErrorDataView errorFooter = null;
    private PageLoadCallback callback;

    @Override
    protected void initView() {
        firstLoad = true;
    }


    /**
     * Uses the listView argument, not the bound field, and sets the idle more text rather than the
     * loading text.
     */
    public void setMoreFooter(ListViewOfNews listView, boolean isOn) {
        if (isOn) {
            loadingFooter.setTextView(context.getString(R.string.newslist_more_text));
            if (listView.getFooterViewsCount() != 1) {
                listView.addFooterView(loadingFooter);
            }
        } else {
            listView.removeFooterView(loadingFooter);
        }
    }

    public void bindListView(ListViewOfNews listView, PageLoadCallback callback) {
        this.listView = listView;
        // The callback is stored before the listeners are registered, so onRefresh and onGetBottom
        // can call it without a null check.
        this.callback = callback;
        createFooters();
        if (isRefreshEnabled()) {
            this.listView.setOnRefreshListener(this);
        }

        if (isLoadMoreEnabled()) {
            this.listView.setOnGetBottomListener(this);
        }

    }


    public void createFooters() {
        loadingFooter = new FooterView(context);
        loadingFooter.setTextView(context.getString(R.string.newslist_more_loading_text));
        loadingFooter.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER);

        noDataFooter = new FooterNoDataView(context);
        noDataFooter.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER);

        errorFooter = new FooterErrorDataView(context);
        errorFooter.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER);

    }


    public void setLoadMoreFooter(boolean isOn) {
        if (listView != null) {
            if (isOn) {
                loadingFooter.setTextView(context.getString(R.string.newslist_more_loading_text));
                if (listView.getFooterViewsCount() != 1) {
                    listView.addFooterView(loadingFooter);
                }
            } else {
                listView.removeFooterView(loadingFooter);
            }
        }
    }

    public void setNoDataFooter(boolean isOn, int color) {
        if (listView != null) {
            if (isOn) {
                if (listView.getFooterViewsCount() != 1) {
                    // The color is applied only when the footer is actually added.
                    noDataFooter.setBackgroundColor(color);
                    this.listView.addFooterView(noDataFooter, null, false);
                }
            } else {
                this.listView.removeFooterView(noDataFooter);
            }
        }
    }

    // state 1: no data, 2: error, 3: loading more, otherwise remove all footers
    public void setFooterState(int is, String msg, int heigth) {
        // Example: is 2 with heigth 40 and no footer present adds errorFooter showing msg, with
        // top padding 40. States 1 to 3 do not remove a footer already present, so callers clear
        // with another state first.
        if (listView != null) {
            if (is == 1) {
                if (listView.getFooterViewsCount() != 1) {
                    this.listView.addFooterView(noDataFooter, null, false);
                }
            } else if (is == 2) {
                if (listView.getFooterViewsCount() != 1) {
                    errorFooter.setTextView(msg);
                    errorFooter.setPadding(0, heigth, 0, 0);
                    this.listView.addFooterView(errorFooter, null, false);
                }
            } else if (is == 3) {
                if (listView.getFooterViewsCount() != 1) {
                    listView.addFooterView(loadingFooter);
                }
            } else {
                // The null checks cover a call made before createFooters has run.
                if (loadingFooter != null) {
                    listView.removeFooterView(loadingFooter);
                }
                if (noDataFooter != null) {
                    listView.removeFooterView(noDataFooter);
                }
                if (errorFooter != null) {
                    listView.removeFooterView(errorFooter);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        isLoadingMore = false;
        // The flags are set before the callback runs, so it already sees them.
        callback.refreshData();

        if (firstLoad) {
            firstLoad = false;
        }
    }

    @Override
    public void onGetBottom() {
        isRefreshing = false;
        // Mirrors onRefresh: marks a load-more instead of a refresh before calling loadMoreData.
        isLoadingMore = true;
        callback.loadMoreData();
        if (firstLoad) {
            firstLoad = false;
        }
    }

    protected abstract boolean isRefreshEnabled();

    protected abstract boolean isLoadMoreEnabled();


    public interface PageLoadCallback {
        void refreshData();

        void loadMoreData();

    }
}
