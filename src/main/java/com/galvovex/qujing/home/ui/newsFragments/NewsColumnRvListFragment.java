/*
 * Shows one news column as a pull-to-refresh list and plays inline video in it. A presenter built
 * in initPresenter loads pages. The getNewData and getNextData callbacks fill dataList, and
 * setupAdapter creates or refreshes the RvNewsAdapter that shares that list. Scroll listeners move
 * a floating ad, hide or restore the host toolbar and bottom bar, and choose which row should
 * auto-play using playIndex and pendingScrollDirection. EventBus subscribers are registered in
 * loadData and unregistered in onDestroy; they handle scroll-to-top, column reload, pause and
 * auto-play events. Columns limited to certain user groups show a restriction layout until the
 * user logs in and the check passes.
 */
package com.galvovex.qujing.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.adv.bean.FloatingAdvBean;
import com.galvovex.qujing.adv.bean.NoOneFloatingAdvBean;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.model.NewsListRequest;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.adapter.RvNewsAdapter;
import com.galvovex.qujing.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.qujing.subscribe.ui.SubDetailActivityK;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import com.galvovex.qujing.widget.FooterView;
import com.galvovex.qujing.widget.FullScreenVideoDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import com.google.gson.Gson;

import analytics.ArticleNavigator;
import analytics.BeanHolder;

import app.callback.ResultCallback;
import app.crypto.NewsListPresenter;
import app.gray.DeviceCheck;
import app.gray.Logger2;
import app.ui.fragment.LoadCallback;
import app.usergroup.ColumnAdvLoader;

import account3.UserSession;

import login.OneKeyLoginHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.util4.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import view.ViewUtils;

import scroll.ScrollEventBus;

import app.view.contract.ColumnView;

/**
 * Implements ColumnView so the presenter can call back with pages, paging state and dialogs, and
 * XRecyclerView.LoadingListener so pull-down calls onRefresh and reaching the footer calls
 * onLoadMore.
 */
public class NewsColumnRvListFragment extends NewsListFragment implements ColumnView, XRecyclerView.LoadingListener {

    ValueAnimator scrollAnimator;
    /**
     * Touch coordinates in list-view pixels, written by the touch listener installed in initView
     * and compared there against lastTouchX and lastTouchY.
     */
    int touchDownX;
    int touchDownY;
    int touchMoveY;
    int touchMoveX;

    // 悬浮广告
    ImageView floatingMsgView;
    /**
     * The chosen floating ad item from loadColumnAd. While it is non-null, a click on
     * floatingMsgView opens it and the scroll listener slides the ad view.
     */
    ColumenAdvBean.ListBean floatingAdvItem;
    String parentColumnName;
    /**
     * Width reported by the image load callback for the floating ad. Half of it plus the
     * right-margin dimension is how far the ad slides out while the list scrolls.
     */
    int floatAdvOffsetX = 0;
    /**
     * Whether the list can no longer scroll upward, recomputed on every scroll-state change.
     * onFragmentPause and onFragmentResume use it to decide on the 46dp offset.
     */
    boolean atTop = true;
    /**
     * Records that the list was already shifted by 46dp for a hidden toolbar, so onFragmentPause
     * and onFragmentResume apply that shift once and undo it only when it was applied.
     */
    boolean toolbarScrolledFlag = false;
    @BindView(com.galvovex.qujing.R.id.rvlist_linearlayout)
    LinearLayout rvlist_linearlayout;
    @BindView(2131300191)
    RelativeLayout video_layout;
    XRecyclerView recyclerView;
    LinearLayout emptyLayout;
    ImageView emptyImageView;
    TextView emptyTextView;
    AVLoadingIndicatorView loadingView;
    @BindView(com.galvovex.qujing.R.id.fl_newslist_fragment)
    FrameLayout fl_newslist_fragment;
    /**
     * Slide state of the floating ad: floatAdvHidden is true while the ad rests fully in place,
     * and floatAdvPending marks a slide-back queued by the 100ms idle timer that a new scroll can
     * cancel.
     */
    boolean floatAdvHidden = true;
    boolean floatAdvPending = false;
    /**
     * Set by NoOneFloatingAdv. While true, the scroll listener runs the ad slide logic even when
     * floatingAdvItem is null.
     */
    boolean vsMode = false;
    public RvNewsAdapter adapter = null;
    public Column column = null;
    public Column childColumn = null;
    boolean homeScrollEnabled;
    Toolbar toolbar;
    LinearLayout bottomLayout;
    private LinearLayout restrictLayout;
    private TextView restrictHintView;
    /**
     * Paging cursor from the last setHasMoretData call, passed unchanged to loadMore by
     * requestNextPage.
     */
    private int lastDocId = 0;

    private int pageCursor = -1;
    private int pageOffset = 0;

    int pageSize = 0;

    /**
     * The same list instance is handed to RvNewsAdapter, so callbacks clear and refill it in place
     * rather than replacing it.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private ArrayList<NewColumn> subColumns = new ArrayList<>();
    private BasePresenter presenter;
    LinearLayout secondaryLayout;
    View toolbarContainer, headerView;
    View statusSpacer;
    int toolbarStyle = 0;
    /**
     * Read from the "TopCount" argument and -1 when absent. Only the value 0, together with
     * videoPlayerEnabled, selects the video-capable adapter constructor.
     */
    private int topCount = -1;
    private Boolean videoPlayerEnabled = false;
    private boolean subColumnsEnabled = false;
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator bottomViewAnimator = null;
    private RecyclerView.OnScrollListener listScrollListener;
    private float touchOffsetY = 0f;
    private float lastRawTouchY = 0f;
    int lastTouchY = 0;
    int lastTouchX = 0;
    /**
     * Which auto-play selection to run when scrolling stops: 0 none, 1 select from the bottom (set
     * when dy < 0), 2 select from the top (set when dy > 0). It is reset to 0 after use.
     */
    private int pendingScrollDirection = 0;
    private boolean topViewEnabled = false;
    /**
     * Adapter position of the row chosen to play, or -1 when none is chosen. Calls into the
     * adapter pass playIndex - 1.
     */
    public int playIndex = -1;
    public boolean userVisible = false;
    /**
     * Set by a BeanHolder event with resultCode 640 and consumed in onResume, which pauses video
     * if nothing is playing.
     */
    public boolean pendingAutoPlayChange = false;

    private boolean skipResumeRefresh = true;
    boolean floatAdvEnabled = true;

    private boolean autoPlayPaused;
    private AliyunVodPlayerView playerView;

    /**
     * Set to true by homeKeyReceiver when the system closes dialogs for the home key.
     */
    public boolean homeKeyPressed = false;
    /** False while a list player is set up (RvNewsAdapter). */
    public boolean isPlayerStopped;
    /**
     * Registered in initView and unregistered in onDestroyView. It reacts only to
     * ACTION_CLOSE_SYSTEM_DIALOGS whose "reason" extra equals the home-key value.
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_RECENT_APPS = "recentapps";
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {

                    Logger2.info("onReceive","按下了home键");
                    homeKeyPressed = true;
                }
            }
        }
    };
    // 记录方向，以判断是否切过横竖屏显示
    public boolean orientationChanging = false;

    /**
     * Used when the framework recreates the fragment. The toolbar, bottom layout and header fields
     * then stay null, and the toolbar paths below check for that.
     */
    public NewsColumnRvListFragment() {
    }

    /**
     * The host's views are stored only when cusToolbar is non-null, so either all of them are set
     * or none are. toolbarStyle 0 is the style the toolbar scroll code acts on.
     */
    public NewsColumnRvListFragment(Toolbar cusToolbar, LinearLayout bottomLayout, View toolbarContainer, LinearLayout secondaryLayout, View headerView, int toolbarStyle,
                                    View statusView) {
        super();

        if (cusToolbar != null) {
            this.secondaryLayout = secondaryLayout;
            this.bottomLayout = bottomLayout;
            this.toolbarContainer = toolbarContainer;
            this.toolbar = cusToolbar;
            this.headerView = headerView;
            this.toolbarStyle = toolbarStyle;
            this.statusSpacer = statusView;
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Reads the fragment arguments. If any read throws, the exception is logged and the keys after
     * it keep their defaults, for example floatAdvEnabled stays true and topCount stays -1.
     */
    @Override
    protected void initArguments(Bundle bundle) {
        try {
            bundle.getString("paentcolumnID");
            Logger2.info("NewsColumnRvListFragment", "getBundleExtras");

            parentColumnName = bundle.getString("thisParentColumnName", "");
            floatAdvEnabled = bundle.getBoolean("isFloatAdv", true);
            homeScrollEnabled = bundle.getBoolean("isHomeScroll", false);
            column = (Column) bundle.getSerializable("column");
            if (bundle.containsKey("childColumn")) {
                childColumn = (Column) bundle.getSerializable("childColumn");
            }
            if (bundle.containsKey("TopCount")) {
                topCount = bundle.getInt("TopCount");
            }
            // -1 when absent. It is compared with the parent pager's current position to decide
            // whether this page is the one on screen.
            fragmentIndex = bundle.getInt("fragmentIndex", -1);

            if (bundle.containsKey("videoPlayer")) {
                videoPlayerEnabled = bundle.getBoolean("videoPlayer");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return com.galvovex.qujing.R.layout.news_column_rvlist_fragment;
    }

    /**
     * Only records flags for the base class: isRefreshing takes showLoadingView and hasError takes
     * isBackF5. The request itself is made by the presenter created in initPresenter.
     */
    @Override
    public void startLoadNetData(boolean showLoadingView, boolean isBackF5) {
        isRefreshing = showLoadingView;
        if (isRefreshing && NetworkUtils.isNetworkAvailable(context)) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.show(getResources().getString(com.galvovex.qujing.R.string.network_error));
            }
        }
        hasError = isBackF5;
        Logger2.info("NewsColumnRvListFragment", "startLoadNetData====");
    }

    // 根据视图相对屏幕的坐标判断，而不是根据活动的第一个或显示的最后一个
    public boolean isItemHalfHidden(int position, LinearLayoutManager layoutManager, boolean isScrollDown, RecyclerView rvHome) {
        View itemView = layoutManager.findViewByPosition(position);
        // An off-screen position has no view, so it counts as not half hidden.
        if (itemView == null) return false;
        // rvHome 屏幕底部的y坐标
        int[] rvHomePosition = ViewUtils.getScreenLocation(rvHome);
        int rvHomeBottomY = rvHomePosition[1] + rvHome.getHeight();
        // itemView 屏幕顶部的y坐标
        int[] itemViewPosition = ViewUtils.getScreenLocation(itemView);
        int itemViewTopY = itemViewPosition[1];
        int itemHeight = itemView.getHeight();
        int itemViewBottomY = itemViewTopY + itemHeight;
        if (isScrollDown) {
            if (rvHomePosition[1] > itemViewTopY
                    && rvHomePosition[1] - itemViewTopY > (itemHeight - adapter.headerOffset) * 1.0F / 2.0F) {
                return true;
            }
        } else if (itemViewBottomY > rvHomeBottomY
                && itemViewBottomY - rvHomeBottomY > (itemHeight + adapter.headerOffset) * 1.0F / 2.0F) {
            return true;
        }
        return false;
    }

    /**
     * Looks up the parent pager's current page and returns that page's videoPlayerEnabled, not
     * this fragment's. Outside a NewsViewPagerFragment it returns true. The local vsMode hides the
     * field of the same name.
     */
    public boolean isCurrentPageVideoEnabled() {
        boolean vsMode = false;
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            if (((NewsViewPagerFragment) getParentFragment()).getCurrentFragment() instanceof NewsColumnRvListFragment) {
                vsMode = ((NewsColumnRvListFragment) ((NewsViewPagerFragment) getParentFragment()).getCurrentFragment()).videoPlayerEnabled;
            }
        } else {
            vsMode = true;
        }
        return vsMode;
    }

    public void setTopViewEnabled(boolean topViewEnabled) {
        this.topViewEnabled = topViewEnabled;
    }

    /**
     * True only when the adapter exists, the fragment is resumed with a user-visible hint, and the
     * host's current bottom tab equals tabIndex. Inside a pager, fragmentIndex must also equal the
     * pager's current position. In VideoListFragmentActivity the first three conditions are
     * enough.
     */
    public boolean isCurrentlyVisible() {
        boolean visible = false;
        if (adapter != null && this.isResumed() && getUserVisibleHint() && (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew)) {
            int currentIndex = 0;
            if (getActivity() instanceof HomeActivity) {
                currentIndex = ((HomeActivity) getActivity()).currentIndex;
            } else if (getActivity() instanceof HomeActivityNew) {
                currentIndex = ((HomeActivityNew) getActivity()).currentIndex;
            }
            Fragment parentFragment = getParentFragment();
            if ((getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew)
                    && tabIndex == currentIndex) {
                if (parentFragment != null && parentFragment instanceof NewsViewPagerFragment) {
                    int pageIndex = ((NewsViewPagerFragment) parentFragment).getCurrentPosition();
                    if (fragmentIndex == pageIndex) {
                        visible = true;
                    }
                } else {
                    visible = true;
                }
            }
        } else if (adapter != null && this.isResumed() && getUserVisibleHint() && (activity instanceof VideoListFragmentActivity)) {
            visible = true;
        }

        return visible;
    }

    /**
     * The order matters. Views must be found before setupScrollListeners adds to recyclerView, and
     * the access check sets firstLoad before deciding between loading data and showing the
     * restriction layout.
     */
    @Override
    protected void initView() {
        super.initView();

        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(com.galvovex.qujing.R.layout.news_column_rvlist_fragment, null);
        }
        // From API 33 (TIRAMISU) a receiver registered at runtime must state whether it is
        // exported, so the flag is passed there; older platforms use the two-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
        floatingMsgView = (ImageView) rootView.findViewById(com.galvovex.qujing.R.id.img_Floating_home_msg);
        recyclerView = (XRecyclerView) rootView.findViewById(com.galvovex.qujing.R.id.recyclerView);
        loadingView = (AVLoadingIndicatorView) rootView.findViewById(com.galvovex.qujing.R.id.loading_indicator_news_list);

        emptyLayout = (LinearLayout) rootView.findViewById(com.galvovex.qujing.R.id.emptyLayout);
        emptyTextView = (TextView) rootView.findViewById(com.galvovex.qujing.R.id.empty_tip);
        emptyImageView = (ImageView) rootView.findViewById(com.galvovex.qujing.R.id.empty_icon);

        restrictLayout = (LinearLayout) rootView.findViewById(com.galvovex.qujing.R.id.noLoginLayout);
        restrictHintView = (TextView) rootView.findViewById(com.galvovex.qujing.R.id.tv_tip);

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        FooterView footerView = new FooterView(context);
        recyclerView.setFootView(footerView);
        loadingView.setIndicatorColor(dialogColor);
        recyclerView.setRefreshTheme(dialogColor, application.isDarkMode);
        footerView.setLoadingColor(dialogColor, application.isDarkMode);
        setupScrollListeners();

        if (column != null) {
            // firstLoad is true when the column's accessType and allowed group IDs admit the
            // current user. A restricted column skips the presenter and shows restrictLayout
            // instead.
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }

        if (firstLoad) {
            // Loading waits until the parent reports this page visible. Other pages load later
            // through onFragmentResume.
            if (this.isFragmentVisible(this.getParentFragment())) {
                initPresenter();
                loadColumnAd();
            }
        } else {
            updateRestrictView(true);
        }

        // With home scrolling enabled, the top padding reserves room for the overlaid bars: 40dp
        // plus the toolbar's top height plus the status bar when the toolbar header shows,
        // otherwise 46dp plus the status bar.
        if (homeScrollEnabled && application.configBean.FenceSetting.isScroll) {
            if (toolbar != null && this.toolbarStyle == 0 && application.configBean
                    .TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                recyclerView.setPadding(0, DensityUtils.dip2px(context, 40.0F) +
                        ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                // The listener returns false so the RecyclerView still gets every event and
                // scrolls normally; the listener only watches drags to hide or show the bars.
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float currentLocationY = event.getY();
                        toolbar.getTranslationY();
                        int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                touchDownY = (int) event.getY();
                                touchDownX = (int) event.getX();
                                lastRawTouchY = touchDownY;
                                lastTouchY = touchDownY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                touchMoveY = (int) event.getY();
                                touchMoveX = (int) event.getX();
                                // 以水平位移小、竖直位移大的滑动来切换工具栏
                                if (Math.abs(touchMoveX - lastTouchX) < 20 && Math.abs(touchMoveY - lastTouchY) > 20) {
                                    animateToolbar(0, touchMoveY, lastTouchY);
                                }
                                // The last positions are updated on every MOVE, whether or not the
                                // bars animated, so each check compares against the previous event
                                // only.
                                lastRawTouchY = currentLocationY;
                                lastTouchY = touchMoveY;
                                lastTouchX = touchMoveX;
                                break;
                        }
                        return false;
                    }
                });
            } else {
                recyclerView.setPadding(0, DensityUtils.dip2px(context, 46.0F)
                        + application.staBarHeight, 0, 0);
            }
        }
        floatingMsgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (floatingAdvItem != null)
                    ArticleNavigator.openAdvBean(activity, floatingAdvItem);
            }
        });
    }

    /**
     * A negative touchMoveY - lastTouchY (finger moving up) hides the bars and a positive one
     * shows them; ReaderApplication.isZoom holds whether they are hidden. The toolbar animator is
     * rebuilt and started only when the direction disagrees with isZoom. The bottom-bar animator
     * is rebuilt on every call, and isZoom is set last. The headerOffset argument is not read.
     */
    private void animateToolbar(int headerOffset, int touchMoveY, int lastTouchY) {
        if (toolbar == null)
            return;
        // Example: isZoom false and the finger moves up, so true != false and the toolbar animates
        // away. A second upward move gives true != true, so the running toolbar animation is left
        // alone.
        boolean newToolbarAnimation = (touchMoveY - lastTouchY < 0) != ReaderApplication.getInstace().isZoom;
        if (toolbarAnimator != null && toolbarAnimator.isRunning() && newToolbarAnimation) {
            toolbarAnimator.cancel();
        }
        if (bottomViewAnimator != null && bottomViewAnimator.isRunning()) {
            bottomViewAnimator.cancel();
        }

        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }

        // Hiding slides the toolbar to -46dp. When that ends the status-bar spacer is shown and,
        // where supported, light status-bar icons are requested.
        if (touchMoveY - lastTouchY < 0) {
            if (!ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar
                        , "translationY"
                        , toolbar.getTranslationY(), -DensityUtils.dip2px(context, 46.0F));
                toolbarContainer.getLayoutParams();
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        statusSpacer.setVisibility(View.VISIBLE);
                        if (DeviceCheck.isSupported()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }
        } else {
            // Showing returns the toolbar to translationY 0. When that ends the spacer is removed
            // and the window falls back to a stable layout flag.
            toolbarContainer.getLayoutParams();
            if (ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY"
                        , toolbar.getTranslationY(), 0);
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        statusSpacer.setVisibility(View.GONE);
                        if (DeviceCheck.isAtLeastM()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }

        if (toolbarAnimator != null && newToolbarAnimation) {
            toolbarAnimator.setDuration(context.getResources().getInteger(com.galvovex.qujing.R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }

        // isZoom is written here, after the toolbar animator was chosen from its old value, so the
        // next call compares against the new state.
        if (touchMoveY - lastTouchY < 0) {
            ReaderApplication.getInstace().isZoom = true;
            bottomViewAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY"
                    , bottomLayout.getTranslationY(), -DensityUtils.dip2px(context, 46.0F));
        } else {
            bottomViewAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY"
                    , bottomLayout.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }
        if (bottomViewAnimator != null) {
            bottomViewAnimator.setDuration(context.getResources().getInteger(com.galvovex.qujing.R.integer.ScrollAnimatorTime));
            bottomViewAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            bottomViewAnimator.start();
        }
    }

    /**
     * Runs only when the config enables the location-column check. Inside a NewsViewPagerFragment,
     * scrolling with dy > 0 turns off the pager's automatic location check on the home location
     * page and reports a scroll up; other dy values turn it back on and report a scroll down or
     * reaching the top. Outside a pager, dy > 0 reports a scroll down and other dy values report a
     * scroll up.
     */
    private void setupScrollListeners() {
        if (!application.configBean.ListFunctionSetting.isAutoCheckLocationColumn) {
            return;
        }

        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment viewPagerFragment = (NewsViewPagerFragment) getParentFragment();
            boolean isHomeLocation = viewPagerFragment.isHomeLocation;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) {
                        if (isHomeLocation)
                            viewPagerFragment.setAutoCheckLocation(false);
                        Logger2.info("NewsColumnRvListFragment", "上滑：" + dy);
                        ScrollEventBus.getInstance().notifyScrollUp(dy);
                    } else {
                        if (isHomeLocation)
                            viewPagerFragment.setAutoCheckLocation(true);
                        // The top is reported only when adapter position 0 is completely visible;
                        // any other position reports an ordinary downward scroll.
                        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                            Logger2.info("NewsColumnRvListFragment", "滑动到顶部了");
                            ScrollEventBus.getInstance().notifyScrollToTop();

                        } else {
                            ScrollEventBus.getInstance().notifyScrollDown(dy);
                        }
                        Logger2.info("NewsColumnRvListFragment", "下滑：" + dy);
                    }

                }
            });
        } else {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) {
                        Logger2.info("NewsColumnRvListFragment", "上滑：" + dy);
                        ScrollEventBus.getInstance().notifyScrollDown(dy);
                    } else {
                        Logger2.info("NewsColumnRvListFragment", "下滑：" + dy);
                        ScrollEventBus.getInstance().notifyScrollUp(dy);
                    }
                }
            });
        }
    }

    /**
     * 加载当前栏目配置的广告
     */
    private void loadColumnAd() {
        // Returns when floating ads are off for this page or the ad view is already showing, so
        // the ad is requested once per showing.
        if (!floatAdvEnabled || floatingMsgView.getVisibility() == View.VISIBLE) return;

        new ColumnAdvLoader().loadWindowAdv(column.getColumnId() + "", new LoadCallback<String>() {
            @Override
            public void onFailure(String error, String errorCode) {

            }

            @Override
            public void onSuccess(String result, String sessionId) {
                if (result != null) {
                    ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(result);
                    if (columenAdvBean.getSuccess()) {
                        List<ColumenAdvBean.ListBean> listBeans = columenAdvBean.getList();
                        for (int i = 0; i < listBeans.size(); i++) {
                            ColumenAdvBean.ListBean floatingAdv = listBeans.get(i);
                            // Only list items whose type equals 11 are used as the floating ad;
                            // the failure callback above ignores errors, so the ad simply does not
                            // appear.
                            if (floatingAdv.getType() != 11) continue;

                            // 隐藏发布入口：投稿广告
                            if (application.configresponse != null && floatingAdv.getAdLinkType() == 4 &&
                                    application.configresponse.userContribute == 0){
                                continue;
                            }

                            // Each matching item starts its own image load into the same view, so
                            // the field ends on the last match, and whichever image callback
                            // finishes last sets floatAdvOffsetX.
                            floatingAdvItem = floatingAdv; //以最后一项为准
                            String imgUrl = floatingAdv.getImgUrl();
                            loadResizedImage(imgUrl, floatingMsgView, new ResultCallback<Integer>() {
                                @Override
                                public void onEmpty(Integer data) {

                                }

                                @Override
                                public void onSuccess(Integer data) {
                                    floatAdvOffsetX = data;
                                }

                                @Override
                                public void onStart() {

                                }
                            });
                        }

                    }
                }

            }
        });
    }

    @Override
    protected void loadData() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded
        // because loadData can run more than once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        Logger2.warn(className, className + "-onFirstUserVisible-");
        Logger2.info("NewsColumnRvListFragment", "onFirstUserVisible");
    }

    public boolean hasSubColumns() {
        return subColumnsEnabled;
    }

    /**
     * Sticky, so an event posted before this page existed is still delivered. It is removed at
     * once so later subscribers do not get it again. Only a visible page whose childColumn id
     * equals text2 jumps to position 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListLocationViewToTop(BeanHolder.FlagTextHolder10 eventBusData) {

        EventBus.getDefault().removeStickyEvent(eventBusData);

        if (eventBusData == null || eventBusData.text2 == null || childColumn == null) {
            return;
        }
        if (this.isVisible()) {
            if (recyclerView != null) {
                if (eventBusData.text2.equals("" + childColumn.columnId)) {
                    recyclerView.scrollToPosition(0);
                }
            }
        }
        EventBus.getDefault().removeStickyEvent(eventBusData);
    }

    /**
     * Receives the same event type as ListLocationViewToTop, so both run for each post. Beyond
     * logging, it only checks that the event's text matches this column's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListViewToTop(BeanHolder.FlagTextHolder10 eventBusData) {
        EventBus.getDefault().removeStickyEvent(eventBusData);
        Logger2.warn(className, className + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + this.isVisible());
        Logger2.warn(className, className + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + this.isHidden());
        Logger2.warn(className, className + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + eventBusData.text);

        if (this.isVisible()) {
            if (recyclerView != null) {
                if (!eventBusData.text.equalsIgnoreCase("" + column.columnId)) {
                    return;
                }

                Logger2.warn(className, className + "-ListViewToTop-" + eventBusData.flag);
            }
        }

    }

    /**
     * When the page goes out of view while the bars are hidden and the list is at its top, the
     * list is scrolled by 46dp once and toolbarScrolledFlag records it.
     */
    @Override
    protected void onFragmentPause() {
        Logger2.warn(className, className + "-onUserInvisible-");

        if (adapter != null) {
            adapter.getHeaderTitleView();
        }

        if (toolbar != null && this.toolbarStyle == 0 && application.configBean
                .TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")
                && atTop && ReaderApplication.getInstace().isZoom
                && !toolbarScrolledFlag) {
            recyclerView.scrollBy(0, DensityUtils.dip2px(context, 46.0F));
            toolbarScrolledFlag = true;
        }
    }

    /**
     * Reapplies or undoes the 46dp shift to match the current isZoom state, then reloads access
     * rules. A restricted column loads only when logged in, allowed, visible and still without
     * data. An open column loads only until pendingReload has been set by a first getNewData.
     */
    @Override
    protected void onFragmentResume() {
        Logger2.warn(className, className + "-onUserVisible-" + column.getColumnName());
        Logger2.info("NewsColumnRvListFragment", "onUserVisible");
        if (adapter != null) {
            Logger2.info("NewsColumnRvListFragment", "onUserVisible");
            if (adapter != null) {
                adapter.getHeaderView();
            }
        }
        if (homeScrollEnabled && toolbar != null && this.toolbarStyle == 0
                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            // Bars hidden and no shift applied yet: shift down. Bars shown and a shift applied:
            // shift back by -46dp. Every other combination leaves the list where it is.
            if (atTop && ReaderApplication.getInstace().isZoom
                    && !toolbarScrolledFlag) {
                recyclerView.scrollBy(0, DensityUtils.dip2px(context, 46.0F));
                toolbarScrolledFlag = true;
            } else if (atTop && !ReaderApplication.getInstace().isZoom
                    && toolbarScrolledFlag) {
                recyclerView.scrollBy(0, -DensityUtils.dip2px(context, 46.0F));
                Logger2.warn(className, atTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                toolbarScrolledFlag = false;
            }
        }
        if (column != null && column.accessType != 0) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (firstLoad) {
                if (UserSession.loggedIn) {
                    updateRestrictView(false);
                    if (dataList != null && dataList.size() > 0) {
                        return;
                    } else {
                        if (!this.isFragmentVisible(this.getParentFragment()))
                            return;
                        initPresenter();
                        loadColumnAd();
                    }
                } else {
                    updateRestrictView(true);
                }
            } else {
                updateRestrictView(true);
            }
        } else {
            if (!pendingReload && this.isFragmentVisible(this.getParentFragment())) {
                initPresenter();
                loadColumnAd();
            }

        }
    }

    /**
     * Sticky event that switches the floating ad off (isVs true) or back on. Only pages inside a
     * NewsViewPagerFragment change floatAdvEnabled, but vsMode and the view's visibility change on
     * every page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void NoOneFloatingAdv(NoOneFloatingAdvBean noOneFloatingAdvBean) {
        if (noOneFloatingAdvBean != null) {
            if (noOneFloatingAdvBean.isVs()) {

                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    this.floatAdvEnabled = false;
                }
                vsMode = true;
                if (floatingMsgView != null)
                    floatingMsgView.setVisibility(View.GONE);
            } else {

                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    this.floatAdvEnabled = true;
                }
                vsMode = false;
                if (floatingAdvItem != null && floatingMsgView != null)
                    floatingMsgView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * show=true sets the hint text and makes restrictLayout visible. The click listener is
     * attached only when the layout changes from hidden to visible. show=false just hides the
     * layout.
     */
    private void updateRestrictView(boolean show) {
        if (show) {
            // The first hint is used when the group check passed or no one is logged in; the
            // second when a logged-in user's group is not allowed.
            restrictHintView.setText(getResources().getString((firstLoad||!UserSession.loggedIn)
                    ? com.galvovex.qujing.R.string.column_restrict_hint : com.galvovex.qujing.R.string.column_restrict_hint2));
            if (restrictLayout.getVisibility() != View.VISIBLE) {
                restrictLayout.setVisibility(View.VISIBLE);
                restrictLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks do nothing for a logged-in user whose group is not allowed.
                        // Otherwise: no login or no account starts one-key login, a logged-in user
                        // without data loads the column, and one with data just hides the layout.
                        if (firstLoad || !UserSession.loggedIn) {
                            if (!UserSession.loggedIn || dataList== null|| dataList.size()<= 0) {
                                if (!UserSession.loggedIn || getAccount() == null) {
                                    Bundle bundleData = new Bundle();
                                    bundleData.putBoolean("isdetail",true);
                                    new OneKeyLoginHelper(activity, context, bundleData);
                                } else {
                                    updateRestrictView(false);
                                    initPresenter();
                                    loadColumnAd();
                                }
                            } else {
                                updateRestrictView(false);
                            }
                        }
                    }
                });
            }
        } else {
            if (restrictLayout.getVisibility() != View.GONE) {
                restrictLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Each call builds and starts a new NewsListPresenter for the current column and replaces any
     * earlier one. The fragment is the request's listener, so its ColumnView callbacks receive the
     * results. The empty layout also becomes a retry button that reloads the newest page.
     */
    public void initPresenter() {
        NewsListRequest request = new NewsListRequest();
        request.context = context;
        request.listener = this;
        request.column = column;
        presenter = new NewsListPresenter(request);
        presenter.start();

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setVisibility(View.GONE);
                ((NewsListPresenter) presenter).loadLatest(false);
            }
        });
    }

    /**
     * Reacts only to the item titled with the fixed broadcast label, and only in a home activity
     * whose current tab is this fragment's. Selecting it pauses list video and deselecting resumes
     * it, provided this page and the pager's current page both allow video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(BeanHolder.ItemHolder itemHolder) {
        if (itemHolder.title.equals("广播电视") && (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew)) {
            int currentIndex = 0;
            if (getActivity() instanceof HomeActivity) {
                currentIndex = ((HomeActivity) getActivity()).currentIndex;
            } else if (getActivity() instanceof HomeActivityNew) {
                currentIndex = ((HomeActivityNew) getActivity()).currentIndex;
            }
            if (adapter != null && videoPlayerEnabled && tabIndex == currentIndex
                    && isCurrentPageVideoEnabled()) {
                if (itemHolder.selected)
                    adapter.pauseListVideo();
                else
                    adapter.resumeListVideo();

            }
        }
    }

    /**
     * Called from setUserVisibleHint. A visible, resumed page with data starts auto-play at
     * playIndex, or at 0 when none is chosen, and enables scroll-driven selection. A hidden page
     * hides the share layout and disables that selection.
     */
    public void setupPlayback() {
        if (isDetached()) return;
        if (userVisible && isResumed() && adapter != null
                && dataList.size() > 0) {
            skipResumeRefresh = false;
            adapter.autoPlayAt(playIndex != -1 ? playIndex : 0);
            setTopViewEnabled(true);
        } else if (!userVisible && adapter != null) {
            // 用户切换列表页至不可见，应移除正在播放的视频
            Logger2.debug("NewsColumnRvListFragment", "用户切换列表页至不可见，应移除正在播放的视频");
            adapter.hideShareLayout();
            setTopViewEnabled(false);
        }
        Logger2.info("NewsColumnRvListFragment", "play");
    }

    /**
     * Run after a downward scroll. Example: last visible position 6 is more than half below the
     * list bottom, so playIndex becomes 5. If the first visible position is 1, its top is within
     * half of itemHeight (for example top -150 with itemHeight 400, since 150 <= 200) and it takes
     * priority, so playIndex becomes 1.
     */
    public void selectBottomPlayItem(LinearLayoutManager layoutManager) {
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        if (isItemHalfHidden(lastVisiblePosition, layoutManager, false, recyclerView)) {
            Logger2.debug("NewsColumnRvListFragment", "底部的view 消失了一半了" + playIndex);
            lastVisiblePosition--;
            playIndex = lastVisiblePosition;
        } else {
            playIndex = lastVisiblePosition;
            Logger2.debug("NewsColumnRvListFragment", "底部的view 可以播放，" + playIndex);
        }
        if ((layoutManager.findFirstVisibleItemPosition() - 1) == 0) {
            Logger2.info("NewsColumnRvListFragment", "应该播第一个");
            if (Math.abs(layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getTop()) >
                    Math.abs(adapter.itemHeight * 1.0F / 2.0F)) {
                Logger2.info("NewsColumnRvListFragment", "===============没到一半"
                        + layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getTop());
            } else {
                Logger2.info("NewsColumnRvListFragment", "===============到一半了啊" +
                        layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getTop());
                playIndex = layoutManager.findFirstVisibleItemPosition();
            }
        } else {
            Logger2.info("第一个", (layoutManager.findFirstVisibleItemPosition()) + "===");
        }
    }

    /**
     * Run after an upward scroll. The first visible row keeps play unless more than half of
     * (height - headerOffset) has scrolled off; example height 500, offset 100, top -150: 150 <
     * 200 keeps it. When the last visible position equals dataList.size() + 1, playIndex moves to
     * that position minus one.
     */
    public void selectTopPlayItem(LinearLayoutManager layoutManager) {
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        View childAt = layoutManager.findViewByPosition(firstVisiblePosition);
        int height = childAt.getHeight();
        if (Math.abs(childAt.getTop()) < (height - adapter.headerOffset) * 1.0F / 2.0F) {
            Logger2.info("NewsColumnRvListFragment", "第一个可见,应播放的下标为:" + firstVisiblePosition);
            playIndex = firstVisiblePosition;
        } else {
            firstVisiblePosition++;
            Logger2.info("NewsColumnRvListFragment", "第一个不可见，应播放的下标为:" + firstVisiblePosition);
            playIndex = firstVisiblePosition;
        }

        if ((layoutManager.findLastVisibleItemPosition() - 1) == dataList.size()) {
            Logger2.info("NewsColumnRvListFragment", "应该播最后一个");
            playIndex = layoutManager.findLastVisibleItemPosition() - 1;
        } else {
            Logger2.info("NewsColumnRvListFragment", (layoutManager.findLastVisibleItemPosition()) + "=====" + dataList.size());
        }
    }

    public void setAutoPlayPaused(boolean state) {
        this.autoPlayPaused = state;
    }

    public void setPendingScrollDirection(int pendingScrollDirection) {
        this.pendingScrollDirection = pendingScrollDirection;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    /**
     * A true flag pauses playback through pauseVideoPlayback; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoRePlayMessageEvent(BeanHolder.FlagHolder2 eventBusData) {
        if (eventBusData != null && adapter != null && eventBusData.flag) {
            pauseVideoPlayback();
        }
    }

    /**
     * 暂停视频播放
     */
    public void pauseVideoPlayback() {
        if (adapter != null) {
            if (adapter.isVideoPlaying()) {
                if (adapter.getActivePlayerView().getmCurrentScreenMode() == AliyunScreenMode.Full) {
                    AliyunVodPlayerView activePlayerView = adapter.getActivePlayerView();
                    if (playerView != null) {
                        playerView.pausePlayback();
                        orientationChanging = true;
                    }
                    if (activePlayerView != null) {
                        activePlayerView.pausePlayback();
                        orientationChanging = true;
                    }
                } else {
                    adapter.hideShareLayout();
                }
            }
            adapter.pauseBigVideo();
        }
    }

    // 视频状态
    @Subscribe(sticky = true)
    public void changeIsAutoPlay(BeanHolder bean) {
        if (BeanHolder.resultCode == 630) {
            if (adapter != null && videoPlayerEnabled) {
                String msg = BeanHolder.resultMessage;
                adapter.setAutoPlayOnShow(msg.equals("开启自动播放"));
            }
        }
        if (BeanHolder.resultCode == 640) pendingAutoPlayChange = true;
    }

    @Override
    public void getCurrentColumn(NewColumn column) {

    }

    /**
     * Rebuilds subColumns from the children that are not hidden and whose columnStyle ends with
     * one of the listed suffixes. The adapter reads this list on its next update.
     */
    @Override
    public void setSubColumn(NewColumn column, ArrayList<NewColumn> allColumns) {
        subColumns.clear();
        for (NewColumn child : allColumns) {
            if (child.isHide == 0)
                if (
                        child.columnStyle.endsWith("新闻")
                                || child.columnStyle.endsWith("新闻icon")
                                || child.columnStyle.endsWith("外链")
                                || child.columnStyle.endsWith("报料")
                                || child.columnStyle.endsWith("关联订阅")
                                || child.columnStyle.endsWith("话题+")
                                || child.columnStyle.endsWith("问答+")
                                || child.columnStyle.endsWith("视频")
                                || child.columnStyle.endsWith("电视")
                                || child.columnStyle.endsWith("广播")
                                || child.columnStyle.endsWith("跳转App")
                                || child.columnStyle.endsWith("问政")
                                || child.columnStyle.endsWith("读报")
                                || child.columnStyle.endsWith("订阅分类")
                                || child.columnStyle.endsWith("关联订阅")
                                || child.columnStyle.endsWith("话题详情")
                                || child.columnStyle.endsWith("音频")
                )
                    subColumns.add(child);
        }
    }

    /**
     * Stores the presenter's paging state: hasMore goes into hasError, and the minimum IDs, offset
     * and page size are passed back to loadMore by requestNextPage.
     */
    @Override
    public void setHasMoretData(boolean hasMore, int minFileID, int minAttachedFileID, int offset, int pageSize) {
        Logger2.warn(className, className + "-setHasMoretData-" + hasMore + "," + minFileID);

        hasError = hasMore;
        this.lastDocId = minFileID;

        this.pageCursor = minAttachedFileID;
        this.pageOffset = offset;
        this.pageSize = pageSize;
    }

    @Override
    public void showLoading() {
        // The spinner is shown only after the first load has happened, so the first fetch does not
        // show this indicator.
        if (hasLoadedInitial) {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
        Logger2.info("NewsColumnRvListFragment", "showLoading");
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void showTenantExpireDialog(String message) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(message);
        }
    }

    /**
     * Fires when the selected bottom tab changes from first to second. If this page's tab became
     * current and it is the pager's current page, list video resumes; in every other case the
     * share layout is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(BeanHolder.IntPairHolder eventBusData) {
        if (eventBusData.first != eventBusData.second) {
            if (adapter != null && videoPlayerEnabled && adapter != null) {
                if (tabIndex == eventBusData.second) {
                    if (getParentFragment() instanceof NewsViewPagerFragment) {
                        if (fragmentIndex == (((NewsViewPagerFragment) getParentFragment()).getCurrentPosition())) {
                            adapter.resumeListVideo();
                        } else {
                            adapter.hideShareLayout();
                        }
                    }
                } else {
                    adapter.hideShareLayout();
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerOnPageSelect(BeanHolder eventBusData) {
        // resultCode 100 resets the big player in each page that has an adapter.
        if (eventBusData != null && BeanHolder.resultCode == 100) {
            if (adapter != null) {
                adapter.resetBigPlayer();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(BeanHolder.FlagHolder10 eventBusData) {
        // Dropping the adapter makes the next getNewData build a new one through setupAdapter;
        // onRefresh then requests the newest page.
        adapter = null;
        onRefresh();
    }

    /** Shows the empty layout with the given text, its icon (0 keeps the layout's own) and top padding in dp. */
    private void showNoDataView(int iconResId, String text, int paddingTopDp) {
        if (emptyLayout == null) {
            return;
        }
        if (iconResId != 0) {
            emptyImageView.setImageResource(iconResId);
        }
        emptyTextView.setText(text);
        // Converts dp to pixels with the display density; for example 100dp at density 3.0 gives
        // 300px of top padding. The other three paddings are kept.
        emptyLayout.setPadding(emptyLayout.getPaddingLeft(), (int) (paddingTopDp * getResources().getDisplayMetrics().density),
                emptyLayout.getPaddingRight(), emptyLayout.getPaddingBottom());
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Handles a sticky reload request from the bottom tab. Searches the cached tab tree for a
     * column with the event's id and one of three styles, and copies its fields into childColumn,
     * creating it if needed. Then it clears both lists, shows the no-data view, drops the adapter
     * and asks for page one with zeroed cursors.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshColumn(BeanHolder.ColumnRefreshHolder eventBusData) {
        EventBus.getDefault().removeStickyEvent(eventBusData);
        // The sticky event is removed before and after handling, so it is not delivered again
        // whichever branch runs.
        if (eventBusData != null && prefs.getObject("localTabBean") != null && eventBusData.source.equals("bottom_tab")) {
            ColumnClassifyResponse response = (ColumnClassifyResponse) prefs.getObject("localTabBean");
            for (int i = 0; i < response.getColumns().size(); i++) {
                for (int j = 0; j < response.getColumns().get(i).getColumns().size(); j++) {
                    ColumnClassifyResponse.ColumnBean columnBean = 
                            response.getColumns().get(i).getColumns().get(j);
                    if (("" + columnBean.getColumnID()).equals(eventBusData.columnId)
                            && ("新闻".equalsIgnoreCase(columnBean.getColumnStyle())
                            || "新闻icon".equalsIgnoreCase(columnBean.getColumnStyle())
                            || "生活".equalsIgnoreCase(columnBean.getColumnStyle()))) {
                        if (childColumn == null) {
                            childColumn = new Column();
                        }
                        childColumn.columnStyle = columnBean.getColumnStyle();
                        childColumn.columnId = columnBean.getColumnID();
                        childColumn.setColumnName(columnBean.getColumnName());
                        childColumn.setColumnImgUrl(columnBean.getImgUrl());
                        childColumn.setFullNodeName(columnBean.getFullColumn());
                        childColumn.hasSubColumn = columnBean.getHasSubColumn();
                        childColumn.topCount = columnBean.getTopCount();
                        childColumn.setDescription(columnBean.getDescription());
                    }
                }
            }
            if (subColumns != null) {
                subColumns.clear();
            }
            if (adapter != null) {
                if (adapter.columns != null) {
                    adapter.columns.clear();
                }
            }
            if (dataList != null) {
                dataList.clear();
            }
            showNoDataView(0, getResources().getString(com.galvovex.qujing.R.string.sub_detail_no_data), 100);
            adapter = null;
            if (recyclerView != null && presenter != null) {
                ((NewsListPresenter) presenter).loadNewsList(true, 0, 0, 0, 0);
            }
        }
        EventBus.getDefault().removeStickyEvent(eventBusData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshList(BeanHolder.FlagTwoTextHolder2 eventBusData) {
        // Updates the subscribed state of recommended subscription entries whose column id equals
        // text; a text2 of "0" means not subscribed. Rows are changed in place and the adapter is
        // not notified here.
        if (eventBusData != null && eventBusData.flag && dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).containsKey("recID")
                        && dataList.get(i).containsKey("recSubs")) {
                    // recSubs is stored as a JSON string, so it is parsed, edited and serialized
                    // back with Gson for each matching row.
                    List recSubsBean = AudioArticleBean.arrayRecSubsBeanFromData(dataList.get(i)
                            .get("recSubs").toString());
                    for (int j = 0; j < recSubsBean.size(); j++) {
                        if (eventBusData.text != null && eventBusData.text.equals("" + ((AudioArticleBean) recSubsBean.get(j)).getColumnID())) {
                            ((AudioArticleBean) recSubsBean.get(j)).setIsSubscribed(!eventBusData.text2.equals("0"));
                        }
                    }
                    dataList.get(i).put("recSubs", new Gson().toJson(recSubsBean));
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisibleHint) {
        super.setUserVisibleHint(isUserVisibleHint);
        Logger2.info("NewsColumnRvListFragment", "-setUserVisibleHint-" + isUserVisibleHint);
        userVisible = isUserVisibleHint;
        setupPlayback();
    }

    @Override
    public void getNewData(int messageId, final ArrayList<HashMap<String, String>> result,
                           boolean success, boolean hasNext,boolean isapi) {

        // Late results for a fragment that is detached, removed or without a context are dropped
        // before any view is touched.
        if (context == null || this.isDetached() || !this.isAdded() || this.isRemoving()) {
            return;
        }
        // Once any first page arrives, onFragmentResume no longer reloads an open column each time
        // the page shows.
        pendingReload = true;

        if (result.size() > 0) {
            isRefreshing = false;
            // Cleared and refilled in place because the adapter holds this same list. An empty
            // result still goes through setupAdapter so the adapter shows no rows.
            dataList.clear();
            dataList.addAll(result);

            setupAdapter();
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }

        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTextView.setText(com.galvovex.qujing.R.string.sub_detail_no_data);
            Logger2.debug("========", "dataLists的长度：" + result.size());
            dataList.clear();

            dataList.addAll(result);

            setupAdapter();
        }
        // Saves the load time under a key that includes the column id, one entry per column.
        prefs.put("key_news_column_update_time_" + column.columnId, "" + System.currentTimeMillis());
        if (recyclerView != null) {
            Logger2.debug("zzz", "key_news_column_update_time_");

            recyclerView.refreshComplete();
        }
        Logger2.info("NewsColumnRvListFragment", "getNewData====");
    }

    /**
     * The first call creates the adapter, using the video constructor only when topCount is 0 and
     * video is enabled, and attaches it with the column id. Later calls reuse it: subColumns are
     * reassigned, the header count reset to 0 and the items reloaded.
     */
    private void setupAdapter() {

        if (adapter == null) {
            if (topCount == 0 && videoPlayerEnabled) {
                adapter = new RvNewsAdapter(getContext(), dataList, 0,
                        column, "", videoPlayerEnabled, recyclerView, this, parentColumnName);
            } else {
                adapter = new RvNewsAdapter(getContext(), dataList, 0,
                        column, "", this, parentColumnName);
            }
            adapter.viewPosition = column.getColumnId();
            adapter.columns = subColumns;
            recyclerView.setCurrentColumnID(String.valueOf(column.getColumnId()));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.columns = subColumns;
            adapter.setHeaderCount(0);
            adapter.setItems(dataList, "");
            adapter.notifyDataSetChanged();
        }
        // The previous scroll listener is replaced on every call, so repeated loads do not stack listeners.
        if (listScrollListener != null) {
            recyclerView.removeOnScrollListener(listScrollListener);
        }
        listScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 停止滑动时悬浮广告滑回，滑动时滑出一半
                if (floatingAdvItem != null || vsMode) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!floatAdvHidden) {
                            floatAdvPending = true;
                            new Timer()
                                    .schedule(
                                            new TimerTask() {
                                                @Override
                                                public void run() {
                                                    if (floatAdvPending) {
                                                        floatAdvPending = true;
                                                        floatAdvHidden = true;
                                                        EventBus.getDefault().post(new FloatingAdvBean(false));
                                                        floatingMsgView.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                ObjectAnimator animator = ObjectAnimator.ofFloat(floatingMsgView,
                                                                        "translationX",
                                                                        floatAdvOffsetX / 2 + getResources().getDimension(com.galvovex.qujing.R.dimen.float_adv_margin_right_size)
                                                                        , 0);
                                                                animator.addListener(new AnimatorListenerAdapter() {
                                                                    @Override
                                                                    public void onAnimationEnd(Animator animation) {
                                                                        super.onAnimationEnd(animation);
                                                                    }
                                                                });
                                                                animator.setDuration(500);
                                                                animator.start();
                                                                animator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext
                                                                        , android.R.interpolator.linear));
                                                            }
                                                        });

                                                    }
                                                }
                                            },
                                            100);

                        }
                    } else {
                        if (floatAdvHidden) {
                            floatAdvPending = true;
                            NewsColumnRvListFragment.this.recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new FloatingAdvBean(true));
                                    floatingMsgView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ObjectAnimator animator = ObjectAnimator.ofFloat(floatingMsgView,
                                                    "translationX",
                                                    0,
                                                    floatAdvOffsetX / 2 + getResources().getDimension(com.galvovex.qujing.R.dimen.float_adv_margin_right_size));
                                            animator.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                }
                                            });
                                            animator.setDuration(500);
                                            animator.start();
                                            animator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext
                                                    , android.R.interpolator.linear));
                                        }
                                    });
                                }
                            });

                        } else if (floatAdvPending) {
                            floatAdvPending = false;
                        }

                        floatAdvHidden = false;
                    }
                }
                atTop = !recyclerView.canScrollVertically(-1);

                // While auto-play is paused and the big player runs, the player is reset once its
                // row scrolls above the first data row on screen, or its screen y reaches the
                // screen height.
                if (autoPlayPaused && adapter.isBigPlaying()) {
                    LinearLayoutManager layoutManager32 = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (adapter.getPlayMode() >= 0) {
                        // 滑动过程中如果播放对应的view已经消失在中间区域，也重置播放器
                        if ((layoutManager32.findFirstVisibleItemPosition() - 1) > adapter.getPlayMode()) {
                            adapter.resetBigPlayer();
                        }
                        if (layoutManager32.findViewByPosition(adapter.getPlayMode()) != null) {
                            View viewByPosition =
                                    layoutManager32.findViewByPosition(adapter.getPlayMode());
                            int[] rvHomePosition = ViewUtils.getScreenLocation(NewsColumnRvListFragment.this.recyclerView);
                            int[] playViewPosition = ViewUtils.getScreenLocation(viewByPosition);
                            // This compares the item's screen y alone against the screen height.
                            if (playViewPosition[1] >= StatusBarUtils2.getScreenHeight(context)) {
                                adapter.resetBigPlayer();
                            }
                        }
                    }
                } else if (!autoPlayPaused
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && topViewEnabled
                        && pendingScrollDirection != 0) {
                    LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                    switch (pendingScrollDirection) {
                        case 1:
                            selectBottomPlayItem(layoutManager1);
                            break;
                        case 2:
                            selectTopPlayItem(layoutManager1);
                            break;
                    }
                    Logger2.info("NewsColumnRvListFragment", "onScrollStateChanged:应播放的下标为： " + (playIndex - 1));
                    if (playIndex != -1) {
                        // The adapter takes playIndex - 1; for example playIndex 3 plays at 2,
                        // together with the direction that chose it.
                        adapter.playVideoAt(playIndex - 1,
                                pendingScrollDirection);
                    }
                    if (pendingScrollDirection != 0 && topViewEnabled
                            && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        adapter.onVideoScrollStopped(pendingScrollDirection);
                    }
                    pendingScrollDirection = 0;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While scrolling, it checks the row after the current playIndex with the same
                // half-hidden rule. Crossing that line records direction 2 when content moves up
                // (dy > 0) or 1 when it moves down, and hides the share layout; the choice is made
                // when scrolling stops.
                if (!autoPlayPaused) {
                    if (!topViewEnabled) {
                        return;
                    }
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (dy > 0) {
                        if (isItemHalfHidden(playIndex + 1, layoutManager, dy > 0, NewsColumnRvListFragment.this.recyclerView)) {
                            pendingScrollDirection = 2;
                            Logger2.debug("NewsColumnRvListFragment", "上滑消失了一半了" + playIndex);
                            adapter.hideShareLayout();
                        }
                    } else if (dy < 0) {
                        if (isItemHalfHidden(playIndex + 1, layoutManager, dy > 0, NewsColumnRvListFragment.this.recyclerView)) {
                            pendingScrollDirection = 1;
                            Logger2.debug("NewsColumnRvListFragment", "下滑消失了一半了" + playIndex);
                            adapter.hideShareLayout();
                        }
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(listScrollListener);

    }

    @Override
    public void getNextData(int messageId, final ArrayList<HashMap<String, String>> contentsNext) {
        new Date(System.currentTimeMillis());

        if (recyclerView != null) {
            // The footer is released before the page is handled, so it stops loading even for an
            // empty page.
            recyclerView.loadMoreComplete();
        }
        if (contentsNext.size() > 0) {
            Logger2.warn(className, className + "-getNextData-" + contentsNext.size());
            dataList.addAll(contentsNext);
            refreshAdapterView();
        } else {
            Logger2.debug("getNextData", "没有更多数据");
        }

        if (recyclerView != null) {
            if (!isDetached() && this.isAdded() && !this.isRemoving()) {
                // An empty page marks the list as having no more data; any non-empty page clears
                // that mark.
                recyclerView.setNoMore(contentsNext.size() <= 0);
            }
        }

        Logger2.info("NewsColumnRvListFragment", "getNextData====");
    }

    private void refreshAdapterView() {
        Logger2.warn(className, className + "-updateAdapterView-dataLists.size-" + dataList.size());

        // Without an adapter, appended rows stay in dataList until setupAdapter next runs.
        if (adapter != null) {
            adapter.columns = subColumns;
            adapter.setItems(dataList, "");
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * portrait false means full screen. The two subscription detail activities handle it
     * themselves and return early. Otherwise the player view is taken out of its parent, pager
     * swiping is disabled, and BaseActivity shows the player in a full-screen dialog whose release
     * callback puts the player back into the adapter. Then the list container, recommend list and
     * screen modes are switched.
     */
    private void switchFullScreen(boolean portrait) {
        if ((activity) instanceof SubDetailActivityK) {
            if (adapter != null && adapter.getActivePlayerView() != null) {
                ((SubDetailActivityK) activity).hideTopView(portrait, this, adapter.getActivePlayerView());
            }
            return;
        }
        if ((activity) instanceof NewSubDetailActivityK) {
            if (adapter != null && adapter.getActivePlayerView() != null) {
                ((NewSubDetailActivityK) activity).hideTopView(portrait, this, adapter.getActivePlayerView());
            }
            return;
        }

        if (getActivity() instanceof VideoListFragmentActivity) {
            ((VideoListFragmentActivity) getActivity()).setTabViewVisible(portrait);
            ((VideoListFragmentActivity) getActivity()).changeFullFlag(!portrait);
        }

        if (adapter != null && adapter.getActivePlayerView() != null) {
            if (!portrait) {
                ((ViewGroup) adapter.getActivePlayerView().getParent()).removeAllViews();
            }
            if (activity instanceof HomeActivity) {
                if (((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null) {
                    ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(portrait);
                }
            } else if ((activity) instanceof HomeActivityNew) {
                if (((HomeActivityNew) activity).getCurrentNewsViewPagerFragment() != null) {
                    ((HomeActivityNew) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(portrait);
                }
            }
            if ((activity) instanceof BaseActivity) {
                ((BaseActivity) activity).showFullScreenVideo(portrait, adapter.getActivePlayerView(), new FullScreenVideoDialog.PlayerReleaseListener() {
                    @Override
                    public void onPlayerRelease(AliyunVodPlayerView playerView) {
                        if (playerView != null) {
                            adapter.attachPlayerView(playerView);
                        }
                    }
                });
            }
            fl_newslist_fragment.setVisibility(portrait ? View.VISIBLE : View.GONE);
            adapter.setRecommendList(!portrait);
            adapter.getActivePlayerView().setScreenMode(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            adapter.getActivePlayerView().getmControlView().setScreenModeStatus(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            adapter.getActivePlayerView().refreshControlScreenMode();
            adapter.getActivePlayerView().setOpenGesture(!portrait);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // After pauseVideoPlayback paused a full-screen player, the first landscape change is
        // skipped and the flag cleared; portrait changes and later landscape changes go through
        // switchFullScreen.
        boolean isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (orientationChanging && isLandScape) {
            orientationChanging = false;
            return;
        }
        orientationChanging = false;
        super.onConfigurationChanged(newConfig);
        switchFullScreen(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void onRefresh() {
        // Without a presenter (not yet visible or restricted), a pull-to-refresh only sets the
        // flag; data comes when initPresenter runs.
        isRefreshing = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.warn(className, className + "-onMyRefresh-");
            // A column that has not shown yet, or is restricted, has no presenter: it loads when initPresenter runs.
            if (presenter != null) {
                ((NewsListPresenter) presenter).loadLatest(false);
            }
        } else {
            ToastUtils.show(getResources().getString(com.galvovex.qujing.R.string.network_error));
        }
        Logger2.info("NewsColumnRvListFragment", "onRefresh====");

    }

    @Override
    public void onLoadMore() {
        isRefreshing = false;
        isLoadingMore = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger2.warn(className, className + "-onLoadMore-");
            requestNextPage();
        } else {
            ToastUtils.show(getResources().getString(com.galvovex.qujing.R.string.network_error));
            // With no network the footer spinner is stopped at once, so the list does not keep
            // waiting for a page.
            showLoadingFooter(false);
        }
        Logger2.info("NewsColumnRvListFragment", "onLoadMore====");

    }

    /**
     * Sends the cursors saved by the last setHasMoretData, so pages chain from the previous
     * response.
     */
    private void requestNextPage() {
        Logger2.warn(className, className + "-getNextData-" + "thisLastdocID:" + lastDocId);
        ((NewsListPresenter) presenter).loadMore(true, lastDocId, pageCursor, pageOffset, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(BeanHolder eventBusData) {
        // Code 6190 seeks the adapter's player to the position in resultMessage, with a blank
        // message treated as 0. Long.valueOf throws on any other text that is not a number.
        if (BeanHolder.resultCode == 6190)
            adapter.seekTo(Long.valueOf(StringUtils.isBlank(BeanHolder.resultMessage) ? "0" : BeanHolder.resultMessage));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.warn("NewsColumnRvListFragment", "-onHiddenChanged-" + hidden);
        // Showing the page goes through setUserVisibleHint(true), which starts playback via
        // setupPlayback. Hiding it only hides the share layout.
        if (!hidden) {
            setUserVisibleHint(true);
        } else {
            if (adapter != null) {
                adapter.hideShareLayout();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.warn("NewsColumnRvListFragment", "-onPause-");
        // Playback stops whenever the fragment pauses, including the full-screen case that sets
        // orientationChanging.
        pauseVideoPlayback();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView. It runs on every view teardown, so each
        // initView registers anew.
        activity.unregisterReceiver(homeKeyReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.debug("NewsColumnRvListFragment", "onDestroy");
        // Video is released and EventBus unregistered only here, so subscribers stay active while
        // just the view is destroyed.
        if (adapter != null) {
            adapter.hideShareLayout();
            adapter.resetBigPlayer();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.warn("NewsColumnRvListFragment", "-onResume-=====" + getUserVisibleHint());
        // A page on screen resumes auto-play at the chosen row, or at row 0. A deferred auto-play
        // change then pauses video if nothing is playing, and is cleared.
        if (isCurrentlyVisible()) {
            adapter.autoPlayAt(playIndex == -1 ? 0 : playIndex);
        }
        if (isCurrentlyVisible() && pendingAutoPlayChange && !adapter.isVideoPlaying()) {
            adapter.pauseVideo();
            pendingAutoPlayChange = false;
        }
    }
}
