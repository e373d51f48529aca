/*
 * Base activity that wires a ListViewOfNews for pull-to-refresh and bottom load-more, and manages
 * the list's footer views. Each gesture first sets the isRefresh and isGetBootom flags, then
 * forwards to the LoadCallback given in setListView. Subclasses choose which gestures are listened
 * for. setListView must run before the footer methods, because it creates footerView and
 * footerNoDataView.
 */
package com.galvovex.qujing.base;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.galvovex.qujing.R;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.FooterNoDataView;
import com.galvovex.qujing.widget.FooterView;
import com.galvovex.qujing.widget.ListViewOfNews;

public abstract class NewsListBaseActivity extends BaseActivity implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {

    protected abstract boolean isRefreshEnabled();

    protected abstract boolean isBottomLoadEnabled();

    /**
     * Called after the load flags are updated, so the callback sees isRefresh and isGetBootom for
     * the current gesture.
     */
    public interface LoadCallback {
        void onMyRefresh();

        void onMyGetBootom();
    }

    public ListViewOfNews listViewOfNews;
    public FooterView footerView = null;
    public FooterNoDataView footerNoDataView = null;

    /**
     * After any gesture, exactly one of isRefresh and isGetBootom is true. isFirst is true from
     * initData until the first gesture.
     */
    public boolean isRefresh = false;           //是否下拉刷新
    public boolean isFirst = false;                //是否第一次加载数据
    public boolean isGetBootom = false;        //是否上拉加载更多数据
    public boolean isHashMore = false; //是否有更多数据

    private LoadCallback listener;

    private View payBottomView = null;

    @Override
    protected void initData() {
        isFirst = true;
    }

    /**
     * A themeGray of 1 turns the gray style on. Every other case turns it off, whatever themeColor
     * is.
     */
    public void initFooterView() {
        footerView = new FooterView(this.mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);

        footerNoDataView = new FooterNoDataView(this.mContext);
        footerNoDataView.setGravity(Gravity.CENTER);
        if (themeData.themeGray == 1) {
            footerNoDataView.setGrayView(true);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            footerNoDataView.setGrayView(false);
        } else {
            footerNoDataView.setGrayView(false);
        }

        footerView.applyTheme(dialogColor, readApp.isDarkMode);
    }

    /**
     * 设置listview
     */
    public void setListView(ListViewOfNews pulllistview, LoadCallback listener) {
        this.listViewOfNews = pulllistview;
        this.listViewOfNews.setCacheColorHint(mContext.getResources().getColor(R.color.transparent));
        this.listViewOfNews.setFadingEdgeLength(0);
        this.listener = listener;
        initFooterView();

        // A listener is registered only for an enabled gesture, so a disabled gesture never
        // reaches the LoadCallback.
        if (isRefreshEnabled()) {
            this.listViewOfNews.setOnRefreshListener(this);
        }
        if (isBottomLoadEnabled()) {
            this.listViewOfNews.setOnGetBottomListener(this);
        }
    }

    /**
     * 下拉
     */
    @Override
    public void onRefresh() {
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = true;
        isGetBootom = false;

        listener.onMyRefresh();
    }

    /**
     * 上拉
     */
    @Override
    public void onGetBottom() {
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = false;
        isGetBootom = true;

        listener.onMyGetBootom();
    }


    public void addFootViewForListView(boolean isShow) {
        if (isShow) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            // The footer is added only when the footer count is not exactly 1. For example, count
            // 0 adds it, and count 1 skips, whichever footer that one is.
            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(footerView);
            }
        } else {
            listViewOfNews.removeFooterView(footerView);
        }
    }

    public void addFootViewForSubListView(boolean isShow, int replyCount) {
        // Returns quietly if setListView has not run yet.
        if (listViewOfNews != null) {
            if (isShow) {
                if (listViewOfNews.getFooterViewsCount() != 1) {
                    footerNoDataView.setBackgroundColor(replyCount);
                    // Added as non-selectable, so taps on the no-data footer are not treated as
                    // list item clicks.
                    listViewOfNews.addFooterView(footerNoDataView, null, false);
                }
            } else {
                listViewOfNews.removeFooterView(footerNoDataView);
            }
        }
    }

    /**
     * The bottom view is inflated once and reused, so the show branch removes the same instance
     * that was added earlier.
     */
    public void addFootViewForPayListView(boolean isShow) {
        if (payBottomView == null) {
            payBottomView = LayoutInflater.from(this).inflate(R.layout.item_my_pay_comment_bottom, null);
        }
        final View bottomview = payBottomView;
        // The rounded background is rebuilt on each call, so it follows the current dialogColor:
        // corner radius 30 px and a 1 px stroke.
        View bottom_bool = bottomview.findViewById(R.id.pay_comment_bottom_bool);
        GradientDrawable bgBottombool = new GradientDrawable();
        bgBottombool.setColor(dialogColor);//主题色
        bgBottombool.setCornerRadius(30);//设置圆角弧度
        bgBottombool.setStroke(1, dialogColor);//设置边框及颜色
        bottom_bool.setBackgroundDrawable(bgBottombool);//将背景写入layout
        if (isShow) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            // For example, if the pay view is the only footer (count 1), it is removed and the
            // loading footer is added. If the loading footer is the only one, removing the pay
            // view changes nothing and no second footer is added.
            if (listViewOfNews.getFooterViewsCount() == 1) {
                listViewOfNews.removeFooterView(bottomview);
            }
            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(footerView);
            }
        } else {
            // When hiding, the loading footer goes first. The pay view is then attached unless
            // exactly one footer remains.
            listViewOfNews.removeFooterView(footerView);
            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(bottomview);
            }
        }
    }

    public FooterView getFooterView() {
        return footerView;
    }
}
