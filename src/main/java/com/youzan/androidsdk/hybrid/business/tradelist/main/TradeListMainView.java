/*
 * Shows a buyer's trade list as a vertical layout: an optional reminder banner on top, then a tab
 * strip, then a pager that holds one page per tab label in the yzappsdk_trade_list_tabs array. The
 * constructors run init, which builds the adapter and presenter first, then the views, then the
 * layout wiring, then the page listener. Tab pages are loaded lazily: the first scroll callback
 * triggers one reload, each later tab selection loads that tab, and sync or reload loads the tab
 * under the strip's current position. selectTab maps an order-state keyword to a tab, moves the
 * pager there and asks the presenter to load the page.
 */
package com.youzan.androidsdk.hybrid.business.tradelist.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.hybrid.R;
import com.youzan.androidsdk.hybrid.internal.LinkSpan;
import com.youzan.androidsdk.hybrid.internal.PageCallback;
import com.youzan.androidsdk.hybrid.internal.PageContract;
import com.youzan.androidsdk.hybrid.internal.PageContract2;
import com.youzan.androidsdk.hybrid.internal.PageNavigator;
import com.youzan.androidsdk.hybrid.internal.PageRouter;
import com.youzan.androidsdk.hybrid.internal.SlidingTabStrip;
import com.youzan.androidsdk.hybrid.internal.TradeListAdapter;
import com.youzan.androidsdk.hybrid.internal.TradeListPage;
import com.youzan.androidsdk.hybrid.internal.TradeListPresenter;
import com.youzan.androidsdk.hybrid.internal.TradeListViewPager;
import com.youzan.androidsdk.hybrid.internal.ViewUtil;

import java.net.URLEncoder;

public final class TradeListMainView extends LinearLayout implements PageContract2.PageHost, PageCallback, PageContract {

    /**
     * Keeps up to four pages on each side of the visible one attached, so moving between nearby
     * tabs reuses their views.
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 4;

    /**
     * Set by the first scroll callback so that the initial reload happens only once; nothing ever
     * sets it back to false.
     */
    private boolean loaded = false;

    private SlidingTabStrip tabStrip;
    private TradeListViewPager viewPager;
    private TradeListAdapter pagerAdapter;
    private View reminderView;
    private PageRouter pageRouter;
    /**
     * Holds the from argument of selectTab, not the tab type, and stays null until selectTab runs;
     * showReminder URL-encodes it into the bind link.
     */
    private String currentType;

    private PageContract2.PagePresenter presenter;

    public TradeListMainView(Context context) {
        super(context);

        init(context);
    }

    public TradeListMainView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public TradeListMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Order matters: initLayouts needs the adapter from initAdapterAndPresenter and the views from
     * initViews, and the listener needs tabStrip to exist.
     */
    private void init(Context context) {
        initAdapterAndPresenter(context);
        initViews(context);
        initLayouts(context);
        initPageListener(context);
    }

    private void initAdapterAndPresenter(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        pagerAdapter = new TradeListAdapter(context, getResources().getStringArray(R.array.yzappsdk_trade_list_tabs));
        presenter = new TradeListPresenter(this);
    }

    private void initViews(Context context) {
        tabStrip = new SlidingTabStrip(context);
        viewPager = new TradeListViewPager(context);

        // The reminder banner is inflated lazily by showReminder the first time it is enabled.
        reminderView = null;
    }

    private void initLayouts(Context context) {
        viewPager.setPagingEnabled(true);
        viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        viewPager.setAdapter(pagerAdapter);

        tabStrip.setShouldExpand(true);
        tabStrip.setTabPaddingLeftRight(0);
        tabStrip.setTextSize(14);
        tabStrip.setTextColor(getResources().getColor(R.color.yzappsdk_text_secondary));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.yzappsdk_dark_red));
        tabStrip.setIndicatorHeight(ViewUtil.DensityUtil.dpToPx(2));
        tabStrip.setTabTextHighlightColor(getResources().getColor(R.color.yzappsdk_text_normal));
        // The strip is bound to the pager before the listener is attached in initPageListener.
        tabStrip.setViewPager(viewPager);
        tabStrip.setBackgroundResource(R.drawable.yzappsdk_gray_round_corner_normal);
        LinearLayout.LayoutParams tlLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ViewUtil.DensityUtil.dpToPx(45));

        tabStrip.setLayoutParams(tlLp);
        addView(tabStrip);

        LinearLayout.LayoutParams vpLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        viewPager.setLayoutParams(vpLp);
        addView(viewPager);
    }

    private void initPageListener(Context context) {
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The first scroll callback stands in for an initial load of whichever tab is
                // current.
                if (!loaded) {
                    loaded = true;
                    reload();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected tab reloads its own page, so tab contents refresh on every
                // switch.
                loadTabAt(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setPageRouter(PageRouter pageRouter) {
        this.pageRouter = pageRouter;

        pagerAdapter.setPageRouter(pageRouter);
    }

    @Override
    public PageRouter getPageRouter() {
        return pageRouter;
    }

    /**
     * Picks the tab with indexOfTab, moves the pager to it, then has the presenter load the page
     * for this view's context.
     */
    public void selectTab(String from, String type) {
        this.currentType = from;

        int toIndex = indexOfTab(type);
        viewPager.setCurrentItem(toIndex);

        presenter.loadPage(getContext());
    }

    @Override
    public int getPageType() {
        return 20;
    }

    @Override
    public void sharePage() {
        // no op
    }

    @Override
    public boolean receiveFile(int requestCode, Intent intent) {
        return false;
    }

    /**
     * Matches by label rather than position: it compares each tab label with a specific string
     * resource and checks the keyword. For example, if "tosend" or "totuan" is passed, the index
     * of the label equal to yzappsdk_trade_list_to_send is returned.
     */
    private int indexOfTab(String type) {
        String[] tabs = ViewUtil.ResourceUtils.getStringArray(getContext(), R.array.yzappsdk_trade_list_tabs);
        for (int i = 0; i < tabs.length; i++) {
            final String tab = tabs[i];

            if (tab.equals(ViewUtil.ResourceUtils.getString(getContext(), R.string.yzappsdk_trade_list_all)) && "all".equals(type)) {
                return i;
            } else if (tab.equals(ViewUtil.ResourceUtils.getString(getContext(), R.string.yzappsdk_trade_list_to_pay)) && "topay".equals(type)) {
                return i;
            } else if (tab.equals(ViewUtil.ResourceUtils.getString(getContext(), R.string.yzappsdk_trade_list_to_send)) && ("tosend".equals(type) || "totuan".equals(type))) {
                return i;
            } else if (tab.equals(ViewUtil.ResourceUtils.getString(getContext(), R.string.yzappsdk_trade_list_send)) && "send".equals(type)) {
                return i;
            } else if (tab.equals(ViewUtil.ResourceUtils.getString(getContext(), R.string.yzappsdk_trade_list_finished)) && "sign".equals(type)) {
                return i;
            }
        }

        // A null or unknown keyword, or a label that matches none of the resources, falls back to
        // the first tab.
        return 0;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.yzappsdk_trade_list_title);
    }

    @Override
    public void sync(YouzanToken tokenEntity) {
        reload();
    }

    @Override
    public void reload() {
        // The position comes from the tab strip, so it reflects the tab the strip considers
        // current.
        int selectIndex = tabStrip.getCurrentPosition();

        loadTabAt(selectIndex);
    }

    private void loadTabAt(int index) {
        View v = pagerAdapter.getItemView(index);
        // Only pages whose view is a TradeListPage are loaded; a missing or different view is
        // skipped silently.
        if (v instanceof TradeListPage) {
            ((TradeListPage) v).load();
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return ViewUtil.ViewHelper.canScroll(this, direction);
    }

    @Override
    public void showReminder(boolean enabled) {
        Context mContext = getContext();

        // No banner work is done when there is no context or the hosting activity is finishing.
        if (mContext == null ||
                (mContext instanceof Activity) && ((Activity) mContext).isFinishing()) {
            return;
        }

        if (!enabled) {
            if (reminderView != null) {
                reminderView.setVisibility(GONE);
            }
        } else if (reminderView == null) {
            // The view is inflated without attaching, then added at index 0 so it sits above the
            // tab strip.
            reminderView = LayoutInflater.from(mContext).inflate(R.layout.yzappsdk_reminder_bind_account, this, false);
            addView(reminderView, 0);

            TextView contentTv = (TextView) findViewById(R.id.remind_bind_tv);
            String desc = mContext.getString(R.string.yzappsdk_remind_bind);
            SpannableStringBuilder descSb = new SpannableStringBuilder(desc);

            // The link covers the text after the last full-width question mark; if there is none,
            // lastIndexOf gives -1, start becomes 0 and the whole text is linked.
            int start = desc.lastIndexOf("？") + 1;
            int end = desc.length();
            // The click target is built once, so a later selectTab does not change the link of a
            // banner that has already been inflated.
            descSb.setSpan(new LinkSpan("https://h5.mall.example/v2/buyer/auth/loginwithcode?redirect_uri=" + URLEncoder.encode(currentType),
                    -11890462,
                    new LinkSpan.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(View view, LinkSpan span, String url) {
                            if (!TextUtils.isEmpty(url)) {
                                PageNavigator.navigate(getContext(), url, getPageRouter());
                            }
                        }
                    }),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView would not pass taps to the LinkSpan.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            contentTv.setText(descSb);

        } else {
            // Showing the banner again only restores its visibility; the text and link keep the
            // values from the first inflation.
            reminderView.setVisibility(VISIBLE);
        }
    }
}
