/*
 * Abstract list fragment that connects a ListViewOfNews to pull-to-refresh and bottom-reached
 * callbacks and manages the footer row under the list. bindListView must be called first: it
 * stores the list and the ListCallback, builds the three footer views and registers this fragment
 * as a listener only for the features the subclass enables. onRefresh and onGetBottom set the
 * refreshing and loading-more flags, then forward to the callback. The caller then drives
 * showFooter, updateLoadMoreFooter and showLoadingFooter to add or remove a footer, coloured from
 * the inherited theme data, dialog colour and dark-mode setting.
 */
package com.galvovex.qujing.base;

import android.view.Gravity;

import com.galvovex.qujing.R;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.FooterErrorDataView;
import com.galvovex.qujing.widget.FooterNoDataView;
import com.galvovex.qujing.widget.FooterView;
import com.galvovex.qujing.widget.ListViewOfNews;

import analytics.AnalyticsTracker;
import app.gray.Logger2;

public abstract class NewsListFragment extends ReaderFragment implements ListViewOfNews.OnRefreshListener,
        ListViewOfNews.OnGetBottomListener {
    /**
     * Receives the refresh and load-more requests; set only in bindListView, so onRefresh and
     * onGetBottom depend on that call having run.
     */
    public ListCallback callback;
    /**
     * 底部Item，分页时使用
     */
    public FooterView footerView = null;
    public FooterNoDataView footerNoDataView = null;
    public FooterErrorDataView footerErrorView = null;

    public boolean isRefreshing = false;
    public boolean hasLoadedInitial = false;
    public boolean isLoadingMore = false;
    public boolean hasError = false;

    /**
     * @param flag
     */
    public void showFooter(int flag, String errorMsg, int padding) {
        // Flag 1 adds the no-more-data footer, 2 adds the error footer with errorMsg and the given
        // top padding, 3 adds the loading footer, and any other value removes all three. Each add
        // happens only when the list does not have exactly one footer. If one is already attached,
        // asking for another flag leaves it in place until a clearing call removes it.
        if (listView != null) {
            // 无更多数据时显示底部提示，禁止滑动到最底下
            if (flag == 1) {
                if (listView.getFooterViewsCount() != 1) {
                    if (themeData.themeGray == 1) {
                        footerNoDataView.setGrayView(true);
                    } else {
                        footerNoDataView.setGrayView(false);
                    }
                    // isSelectable false keeps the no-more-data footer from responding to taps.
                    listView.addFooterView(footerNoDataView, null, false);
                }
            } else if (flag == 2) {
                // 加载出错
                Logger2.debug("zzz", "addErrorDataFootViewForListView:" + errorMsg);

                if (listView.getFooterViewsCount() != 1) {
                    footerErrorView.setTextView(errorMsg);
                    // padding goes to setPadding, so it is a top offset in pixels for the error
                    // message and image.
                    footerErrorView.setPadding(0, padding, 0, 0);
                    if (themeData.themeGray == 1) {
                        footerErrorView.setImageGray(true);
                    } else {
                        footerErrorView.setImageGray(false);
                    }
                    listView.addFooterView(footerErrorView, null, false);
                }
            } else {

                if (flag == 3) {
                    // 加载中
                    if (listView.getFooterViewsCount() != 1) {
                        footerView.applyTheme(dialogColor, application.isDarkMode);
                        listView.addFooterView(footerView);
                    }
                } else {
                    // The null checks let this clearing branch run even before initFooters has
                    // created the footers.
                    if (footerView != null)
                        listView.removeFooterView(footerView);
                    if (footerNoDataView != null)
                        listView.removeFooterView(footerNoDataView);
                    if (footerErrorView != null)
                        listView.removeFooterView(footerErrorView);
                }

            }
        }

    }

    /**
     * 显示加载更多底部条
     * @param listView
     * @param isLoadingMore
     */
    public void updateLoadMoreFooter(ListViewOfNews listView, boolean isLoadingMore) {
        // Works on the list passed in, with no attach check, and shows the newslist_more_text
        // string, while showLoadingFooter shows the loading string.
        if (isLoadingMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_text));
            if (listView.getFooterViewsCount() != 1) {
                footerView.applyTheme(dialogColor, application.isDarkMode);
                listView.addFooterView(footerView);
            }
        } else {
            listView.removeFooterView(footerView);
        }
    }

    /**
     * 显示正在加载底部条
     *
     * @param isLoadingMore
     */
    public void showLoadingFooter(boolean isLoadingMore) {
        // Footers change only while the fragment is attached and not being removed, so a load that
        // finishes after the page has left makes no change.
        if (listView != null && !isDetached() && isAdded() && !isRemoving()) {
            if (isLoadingMore) {
                footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
                if (listView.getFooterViewsCount() != 1) {
                    footerView.applyTheme(dialogColor, application.isDarkMode);
                    listView.addFooterView(footerView);
                }
            } else {
                listView.removeFooterView(footerView);
            }
        }
    }

    public void trackEvent(String type, String label) {
        AnalyticsTracker.getInstance().trackPlaceholderEvent(type, label);
    }

    @Override
    public void onGetBottom() {
        // Bottom reached: mark a load-more in progress, not a refresh, before asking the callback
        // for more data.
        isRefreshing = false;
        isLoadingMore = true;
        callback.onMyGetBootom();

        // Any user-triggered load clears hasLoadedInitial, which initView set to true.
        if (hasLoadedInitial)
            hasLoadedInitial = false;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh: the flags are the mirror image of onGetBottom before the callback runs.
        isRefreshing = true;
        isLoadingMore = false;
        callback.onMyRefresh();

        if (hasLoadedInitial)
            hasLoadedInitial = false;
    }

    public void trackEventDetail(String type, String title, String desc, String appCode, boolean isModule, String group, int moudleId) {
        AnalyticsTracker.getInstance().trackArticleView(type, desc, appCode, isModule, group, moudleId, title);
    }

    /**
     * Read once in bindListView; false leaves the list without a bottom listener, so onGetBottom
     * is never called by the list.
     */
    protected abstract boolean isLoadMoreEnabled();

    /**
     * Read once in bindListView; false means no refresh listener is registered.
     */
    protected abstract boolean isRefreshEnabled();

    @Override
    protected void initView() {
        // Marks that the view exists and no refresh or load-more has happened since.
        hasLoadedInitial = true;
    }

    public void initFooters() {

        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);

        footerNoDataView = new FooterNoDataView(context);
        footerNoDataView.setGravity(Gravity.CENTER);

        footerErrorView = new FooterErrorDataView(context);
        footerErrorView.setGravity(Gravity.CENTER);

        // themeGray 1 greys the footer images; both other branches set the same non-gray state.
        if (themeData.themeGray == 1) {
            footerNoDataView.setGrayView(true);
            footerErrorView.setImageGray(true);
        } else if (themeData.themeGray == 0 && !(StringUtils.isEmpty(themeData.themeColor))) {
            footerNoDataView.setGrayView(false);
            footerErrorView.setImageGray(false);
        } else {
            footerNoDataView.setGrayView(false);
            footerErrorView.setImageGray(false);
        }

        footerView.applyTheme(dialogColor, application.isDarkMode);

    }

    /**
     * 绑定listview
     *
     * @param listView
     * @param callback
     */
    public void bindListView(ListViewOfNews listView, ListCallback callback) {
        // Must run after onCreate, because initFooters reads context, themeData and application,
        // which are filled during attach and creation.
        this.listView = listView;
        this.callback = callback;
        initFooters();
        // 下拉刷新回调
        if (isRefreshEnabled())
            listView.setOnRefreshListener(this);
        // 加载更多回调
        if (isLoadMoreEnabled())
            listView.setOnGetBottomListener(this);

    }

    /**
     * Set by bindListView; while it is null, showFooter and showLoadingFooter make no change.
     */
    public ListViewOfNews listView;


    /**
     * Implemented by the owner of the list to receive the bottom-reached and refresh gestures that
     * onGetBottom and onRefresh forward.
     */
    public interface ListCallback {

        void onMyGetBootom();

        void onMyRefresh();
    }

}
