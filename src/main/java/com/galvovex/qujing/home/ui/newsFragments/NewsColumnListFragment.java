package com.galvovex.qujing.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.adv.bean.FloatingAdvBean;
import com.galvovex.qujing.adv.bean.NoOneFloatingAdvBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.model.NewsListRequest;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.LocalLocationNewsListActivity;
import com.galvovex.qujing.home.ui.LocationActivityK;
import com.galvovex.qujing.home.ui.LocationSwitchActivity;
import com.galvovex.qujing.home.ui.adapter.NewsAdapter;
import com.galvovex.qujing.search.ui.SearchNewsActivity;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.subscribe.bean.SubAdapterParamsBean;
import com.galvovex.qujing.util.CityUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.ScreenUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import com.galvovex.qujing.widget.FullScreenVideoDialog;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.galvovex.qujing.widget.LocationBar;
import com.galvovex.qujing.widget.ScrollFloatinigButton;
import com.galvovex.qujing.widget.SearchBar;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.ApiUrls;
import analytics.ArticleListParser;
import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.JsonUtils;

import account3.UserSession;
import app.usergroup.ColumnAdvLoader;
import app.news.presenter.ArticleDetailLoader;
import app.ui.fragment.LoadCallback;
import columns.ColumnManager;
import app.gray.DeviceCheck;
import app.gray.Logger2;
import app.db.RecommendDao;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.callback.ResultCallback;
import login.OneKeyLoginHelper;
import app.popup2.AdDialogHolder;
import app.crypto.NewsListPresenter;
import app.crypto.SunColumnsPresenter2;
import runner.DelayedRunner;
import scroll.ScrollEventBus;
import app.timer.MonitorTimer;
import app.util4.ToastUtils;
import app.view.contract.ColumnChangeListener;
import app.view.contract.ColumnView;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Passed as the listener to NewsListRequest and to SunColumnsPresenter2, so the get*, set* and
 * show* overrides below are the callbacks those presenters use to deliver results.
 */
public class NewsColumnListFragment extends NewsListFragment implements ColumnView, NewsListFragment.ListCallback, ColumnChangeListener {
    /**
     * Holds the NewsListPresenter built in loadColumnData and is cast back to that type wherever
     * it is used; it stays null until the first load, and while it is null onMyRefresh does
     * nothing.
     */
    private BasePresenter columnPresenter;
    /**
     * Created in initView before startColumnLoad runs, because startColumnLoad, getNewData,
     * loadColumnData and checkDataRefresh all post delayed Runnables through it.
     */
    private ActivityHandler uiHandler;

    /**
     * Read from the "paentcolumnID" bundle key; startColumnLoad passes it to
     * AdDialogHolder.getFlag, and a true result skips the floating ad request.
     */
    String parentColumnId;

    /**
     * Sent as the "cid" extra when the location bar opens LocationSwitchActivity, which happens
     * when cityPlaceMode is not 1.
     */
    String localParentColumnId;

    public boolean isAudioList;
    public boolean isAskPolitical;

    /**
     * Set from the chosen ad's displayLocation == 1; when true, the floating button aligns to the
     * top and the scroll listener leaves the ad image where it is.
     */
    private boolean adDisplayAtTop = false;

    /**
     * Width reported by loadResizedImage for the floating ad image; half of it plus the right
     * margin dimension is how far the ad slides out during a scroll.
     */
    int floatAdvWidth = 0;

    /**
     * fromLabelList and labelId go into the NewsListRequest; a positive labelId without
     * fromLabelList also sets the presenter's hasError flag.
     */
    private boolean fromLabelList;
    private int labelId;

    /**
     * Bound by ButterKnife; showRestrictError shows or hides this layout when the column requires
     * login or a user group the user lacks.
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * These views are looked up by id from rootView in initView; they are null before initView has
     * run.
     */
    ListViewOfNews newsListView;
    AVLoadingIndicatorView loadingView;
    LinearLayout emptyLayout;
    TextView emptyTextView;
    ImageView noDataImage;
    View parentLayout;

    /**
     * Hosts the floating ad image; its alignTop and click handler are set in initView and
     * loadFloatingAdv.
     */
    ScrollFloatinigButton floatingButton;
    ImageView floatingAdvImage;
    FrameLayout videoContainerFrame;
    RelativeLayout videoContainer;
    /**
     * The player that switchFullScreen moved into videoContainer for landscape; pauseVideoPlayers
     * and onDestroy use it to leave full screen or release it.
     */
    private AliyunVodPlayerView currentVideoView;

    /**
     * Created lazily in startColumnLoad, and only when clickFrom is "bottom_tab"; its result
     * arrives in getSunColumnsX.
     */
    private SunColumnsPresenter2 bottomTabPresenter;

    /**
     * floatAdvHidden is true while the ad image rests at translationX 0 and false after it has
     * slid out during a scroll; floatAdvAnimating lets a new scroll cancel the pending slide back
     * in.
     */
    boolean floatAdvHidden = true;
    boolean floatAdvAnimating = false;

    /**
     * First visible index seen by the previous onScroll; when there is no top banner, comparing it
     * with the new index decides whether to collapse or expand the header.
     */
    int lastFirstVisible = 0;

    /**
     * Set by setScrollCallback; the scroll listeners forward to it only while a SubAdapter exists.
     */
    private ListViewOfNews.OnDetectScrollListener scrollCallback;

    /**
     * headerAlpha, firstVisiblePos and lastScrollOffset carry top-banner fade state from one
     * onScroll call to the next; the touch listener reads firstVisiblePos to decide whether to
     * stretch the banner background.
     */
    private float headerAlpha;
    private int firstVisiblePos;
    private int lastScrollOffset;

    /**
     * From the "searchbar" bundle key; when true, loadColumnData adds the SearchBar as a list
     * header and onScroll expands or collapses it.
     */
    private boolean hasSearchBar = false;

    private SearchBar searchBar;
    private LocationBar locationBar;

    /**
     * Recomputed on each loadColumnData call; a local column adds the location bar header and
     * keeps showing the list when the data is empty.
     */
    private boolean isLocalMode = false;

    /**
     * True when the column style is "推荐"; refreshAdapter then uses no top articles, load-more
     * reads pages from RecommendDao, and the request carries deviceId and userId.
     */
    private boolean isRecommendColumn = false;
    /**
     * Result of BaseActivity.checkColumnContainUserGroupID; when false, showRestrictError shows
     * its second hint for logged-in users and clicks on the error layout are ignored.
     */
    private boolean hasColumnAccess = true;

    /**
     * One-shot switch that lets getNewData request the next page at once when the column has ten
     * or more top articles; onMyRefresh turns it back on.
     */
    boolean shouldPrefetch = true;

    public NewsAdapter newsAdapter = null;
    public SubAdapter subAdapter = null;

    /**
     * 1 or 2 selects SubAdapter and any other value selects NewsAdapter; it comes from the bundle,
     * or from the app's NewsListSetting.news_list_style when the bundle has no "listStyle" key.
     */
    private int listStyle = 0;
    private int topStyle = 0;

    /**
     * From the "news_top_banner_bg" bundle key; getCurrentColumn turns it off when the remote
     * column reports a negative topCount.
     */
    private boolean hasTopBanner = false;
    /**
     * -1 means the bundle had no "TopCount" key; 0 forces both adapters to show no top articles,
     * whatever topCount refreshAdapter works out.
     */
    private int bundleTopCount = -1;
    /**
     * Either flag makes refreshAdapter build a new SubAdapter instead of updating the existing
     * one; setSubColumn and getCurrentColumn set them.
     */
    private boolean subColumnChanged = false;
    private boolean topCountChanged = false;

    /**
     * Posted by startColumnLoad after a delay; it checks again that the fragment is alive and its
     * parent visible, since either can change during the wait.
     */
    private Runnable delayedLoadRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAliveAndAttached()) {
                if (isFragmentVisible(getParentFragment())) {
                    loadColumnData();
                }
            }
        }
    };

    private String clickFrom;
    /**
     * Non-null only for "关注" columns; it shows the tag picker, lets loadNextPage derive cursors
     * from the list, and sets the presenter's hasError flag in loadColumnData.
     */
    private LinearLayout tagLayout;

    /**
     * isHomeScroll (bundle) turns on header collapsing and banner stretching; isFloatAdv gates
     * loadFloatingAdv and is changed by NoOneFloatingAdv; isVsAdv records the last vs flag.
     */
    boolean isHomeScroll = false;
    boolean isFloatAdv = false;
    boolean isVsAdv = false;

    /**
     * currentColumn comes from the bundle and can be replaced by getCurrentColumn; childColumn is
     * the column actually requested and can be the same object as currentColumn.
     */
    public Column currentColumn = null;
    public Column childColumn = null;
    protected int savedIndex = 0;

    /**
     * Host views passed in through the constructors; they stay null with the no-argument
     * constructor, which is why header code first checks toolbar for null.
     */
    LinearLayout headerContainer;
    LinearLayout bottomLayout;
    View headerSpacer;
    Toolbar toolbar;
    View extraView;
    int headerIndex;
    View bottomBarView;
    FrameLayout overlayFrame;

    private int pageNum = 0;

    /**
     * Paging cursors stored by setHasMoretData and sent back through loadMore; loadedCount -1
     * means not yet known, and recLastId is reset to 0 on refresh.
     */
    private int lastDocId = 0;

    private int loadedCount = -1;

    private int lastFileId = 0;

    int recLastId = 0;

    /**
     * The single list object both adapters are given; it is cleared and refilled in place so an
     * existing adapter sees new rows after notifyDataSetChanged.
     */
    public ArrayList<HashMap<String, String>> newsDataList = new ArrayList<>();

    private float pendingTouchX = 0.0F;

    /**
     * Touch coordinates kept between MotionEvents by the touch listeners in initView.
     */
    int touchDownY;
    int touchDownX;
    int touchMoveY;
    int touchMoveX;
    private float lastTouchY = 0.0F;
    int lastMoveY = 0;
    int lastMoveX = 0;

    /**
     * Filled in loadColumnData and sent in the request only for recommend columns; userId is empty
     * when loadAccount returns null.
     */
    private String deviceId;
    private String userId;

    /**
     * Sub columns kept by setSubColumn after filtering by style; the same list is handed to both
     * adapters and to SubAdapter.setColumnInfo.
     */
    private ArrayList<NewColumn> subColumnList = new ArrayList<>();
    private NewColumn subColumnParent = null;

    boolean initialFlag = true;
    /**
     * The floating ad chosen by loadFloatingAdv; the floating button click opens it, and a
     * non-null value enables the slide animation on scroll.
     */
    ColumenAdvBean.ListBean columnAdBean;

    /**
     * isAtHeaderTop is true when the first row sits exactly at the list's top padding;
     * headerScrolledBack stops onFragmentResume from scrolling to 0 more than once.
     */
    boolean isAtHeaderTop = true;
    boolean headerScrolledBack = false;
    /**
     * True only while the user drags the list; onScroll uses it to expand the search bar during a
     * drag and collapse it otherwise.
     */
    private boolean isTouchScrolling;

    /**
     * From the "isReporterList" bundle key; when true, getCurrentColumn ignores the remote column.
     */
    private boolean isReporterList = false;

    /**
     * The column's showCityPlace value; 1 makes the location bar open LocationActivityK, any other
     * value opens LocationSwitchActivity.
     */
    private int cityPlaceMode;

    int lastLoadedPos = -1;
    /**
     * RecommendDao created lazily by initDataManager; localPageIndex starts at its count2() and
     * counts down as loadNextLocalPage reads older pages.
     */
    private RecommendDao localArticleStore;
    private int localPageIndex;

    /**
     * Kept so animateHeaderOnScroll can cancel a running animation before starting one the other
     * way.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator bottomLayoutAnimator = null;
    ValueAnimator scrollAnimator;

    /**
     * Set when getSunColumnsX finds a sub column matching the saved selection or the located city;
     * bottomColumnMatched keeps its fallback from overwriting that match.
     */
    boolean bottomColumnSelected;
    boolean bottomColumnMatched = false;

    /**
     * True when the bundle column's style is "本地"; it forces isLocalMode on in loadColumnData.
     */
    private boolean isLocalStyle = false;
    /**
     * Source flags from the last getNewData call, passed on to SubAdapter.setColumnInfo.
     */
    public boolean cacheLoaded;
    public boolean localLoaded;
    public boolean remoteLoaded;

    private boolean pendingRefreshFlag = false;

    /**
     * Set by the login and logout events so the next refreshAdapter call rebuilds the SubAdapter
     * once, and cleared by that rebuild.
     */
    private boolean forceRefresh = false;

    /**
     * Text of the last logout event acted on; refreshListLogout compares against it to skip
     * repeats.
     */
    private String lastLoginState = "";

    //只用于强制横竖屏切换时 重置状态
    public boolean skipConfigChange = false;

    /**
     * Leaves the host views null, so header collapsing and the touch listeners that need the
     * toolbar are never set up.
     */
    public NewsColumnListFragment() {
    }

    /**
     * Stores the host views only when a toolbar is given; otherwise every field stays null, as
     * with the no-argument constructor.
     */
    public NewsColumnListFragment(Toolbar toolbar, LinearLayout bottomLayout, View headerSpacer, LinearLayout headerContainer, View extraView, int headerIndex, View bottomBarView) {
        if (toolbar != null) {
            this.headerContainer = headerContainer;
            this.bottomLayout = bottomLayout;
            this.headerSpacer = headerSpacer;
            this.toolbar = toolbar;
            this.extraView = extraView;
            this.headerIndex = headerIndex;
            this.bottomBarView = bottomBarView;
        }
    }

    /**
     * Same as the other constructor, but also keeps overlayFrame and names the spacer and extra
     * views by their role; nothing is stored when toolbar is null.
     */
    public NewsColumnListFragment(Toolbar toolbar,
                                  LinearLayout bottomLayout,
                                  View statusBarView,
                                  LinearLayout headerContainer,
                                  View toolbarExtra,
                                  int headerIndex,
                                  View bottomBarView,
                                  FrameLayout overlayFrame) {
        if (toolbar != null) {
            this.overlayFrame = overlayFrame;
            this.headerContainer = headerContainer;
            this.bottomLayout = bottomLayout;
            this.headerSpacer = statusBarView;
            this.toolbar = toolbar;
            this.extraView = toolbarExtra;
            this.headerIndex = headerIndex;
            this.bottomBarView = bottomBarView;
        }
    }

    // 根据滑动方向收起或展开顶部工具栏与底部栏
    private void animateHeaderOnScroll(int mode, int currentY, int lastY) {
        if (toolbar != null) {
            // A running toolbar animation is cancelled only when the requested direction differs
            // from the current collapsed state, so repeated same-direction calls let it finish.
            if (toolbarAnimator != null && toolbarAnimator.isRunning() && (currentY - lastY < 0) != ReaderApplication.getInstace().isZoom) {
                toolbarAnimator.cancel();
            }
            if (bottomLayoutAnimator != null && bottomLayoutAnimator.isRunning()) {
                bottomLayoutAnimator.cancel();
            }
            if (scrollAnimator != null && scrollAnimator.isRunning()) {
                scrollAnimator.cancel();
            }
            // Computed after the cancels so a new animator can start from the toolbar's current
            // translation rather than jumping.
            int distance = currentY - lastY;
            if (distance < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    // Slides the toolbar up by 46dp, starting from wherever it is now.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY",
                            new float[]{toolbar.getTranslationY(), -DensityUtils.dip2px(context, 46.0F)});
                    headerSpacer.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once collapsed, the bottom bar view is shown and, where DeviceCheck
                            // allows, the status bar switches to light mode.
                            bottomBarView.setVisibility(View.VISIBLE);
                            if (DeviceCheck.isLightStatusBarSupported()) {
                                getActivity().getWindow().getDecorView()
                                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                headerSpacer.getLayoutParams();
                // The toolbar slides back only when it is currently collapsed, so an expand
                // request while expanded builds no animator.
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY",
                            new float[]{toolbar.getTranslationY(), 0.0F});
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            bottomBarView.setVisibility(View.GONE);
                            // After expanding, the status bar style follows the configured toolbar
                            // colour: light icons flag for a white toolbar, the stable layout flag
                            // for any other colour.
                            if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)
                                    == getResources().getColor(R.color.white)) {
                                getActivity().getWindow().getDecorView()
                                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            } else {
                                getActivity().getWindow().getDecorView()
                                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            // toolbarAnimator keeps its previous instance when no new one was built, so it is only
            // started when the header state actually changes.
            if (toolbarAnimator != null && (distance < 0) != ReaderApplication.getInstace().isZoom) {
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // isZoom is updated only here, after the toolbar check above has read the old value;
            // moving this earlier would stop the toolbar from ever animating.
            if (distance < 0) {
                ReaderApplication.getInstace().isZoom = true;
                bottomLayoutAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY",
                        new float[]{bottomLayout.getTranslationY(), -DensityUtils.dip2px(context, 46.0F)});
            } else {
                bottomLayoutAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY",
                        new float[]{bottomLayout.getTranslationY(), 0.0F});
                ReaderApplication.getInstace().isZoom = false;
            }
            // The bottom layout is animated on every call, even when the toolbar was not, so it
            // always follows the latest direction.
            if (bottomLayoutAnimator != null) {
                bottomLayoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                bottomLayoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                bottomLayoutAnimator.start();
            }
        }
    }

    /**
     * Only makes sure className is set and logs the first visible call; loading itself starts from
     * initView and onFragmentResume.
     */
    @Override
    protected void loadData() {
        if ("null".equals(className))
            className = getClass().getSimpleName();
        Logger2.warn(className, className + "-onFirstUserVisible-" + "====" + "index:" + fragmentIndex);
    }

    /**
     * Receives the same sticky FlagTextHolder10 as ListViewToTop; this handler matches text2
     * against childColumn and, on a match while visible, scrolls to the top and posts the parent
     * and child column names.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListLocationViewToTop(BeanHolder.FlagTextHolder10 flagTextHolder10) {
        // The sticky event is removed first so it is not delivered again to fragments that
        // register later.
        EventBus.getDefault().removeStickyEvent(flagTextHolder10);
        if (flagTextHolder10 == null)
            return;
        if (flagTextHolder10.text2 != null && childColumn != null) {
            if (isVisible() && newsListView != null && flagTextHolder10.text2.equals("" + childColumn.columnId)) {
                newsListView.scrollToTop();
                EventBus.getDefault().post(new BeanHolder.IdTextHolder(currentColumn.columnId, childColumn.getColumnName()));
            }
            EventBus.getDefault().removeStickyEvent(flagTextHolder10);
        }
    }

    /**
     * Scrolls to the top when the event's text equals currentColumn's id, ignoring case, and the
     * fragment is visible.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(BeanHolder.FlagTextHolder10 flagTextHolder10) {
        EventBus.getDefault().removeStickyEvent(flagTextHolder10);
        Logger2.warn(className, className + "-ListViewToTop-" + "currentColumn-0-" + currentColumn.getColumnId() + "-isVisible()-" + isVisible());
        Logger2.warn(className, className + "-ListViewToTop-" + "currentColumn-1-" + currentColumn.getColumnId() + "-isHidden()-" + isHidden());
        Logger2.warn(className, className + "-ListViewToTop-" + "currentColumn-2-" + currentColumn.getColumnId() + "," + flagTextHolder10.text);
        if (isVisible() && newsListView != null && flagTextHolder10.text.equalsIgnoreCase("" + currentColumn.columnId)) {
            Logger2.warn(className, className + "-ListViewToTop-" + flagTextHolder10.flag);
            newsListView.scrollToTop();
        }
    }

    /**
     * When the header is collapsed and the list is at its top, the list is scrolled 46dp so it
     * stays collapsed when shown again; headerScrolledBack is cleared so onFragmentResume may
     * restore it once.
     */
    @Override
    protected void onFragmentPause() {
        Logger2.warn(className, className + "-onUserInvisible-" + "====" + "index:" + fragmentIndex);
        //折叠
        if (toolbar != null && headerIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (isAtHeaderTop && ReaderApplication.getInstace().isZoom) {
                newsListView.scrollTo(0, DensityUtils.dip2px(context, 46.0F));
                headerScrolledBack = false;
            }
        }

        // Lets each adapter pause whatever it shows while the page is hidden.
        if (newsAdapter != null) {
            newsAdapter.onHide();
        }

        if (subAdapter != null) {
            subAdapter.onHide();
        }
    }

    /**
     * Restores the header position first, then resumes the adapters, then decides between loading
     * the column and showing the restriction layout.
     */
    @Override
    protected void onFragmentResume() {
        Logger2.warn(className, className + "-onUserVisible-" + "====" + "index:" + fragmentIndex);

        // Only pages with data that scroll with the home header get this adjustment: collapsed
        // state keeps the 46dp offset, expanded state scrolls to 0 once.
        if (isHomeScroll && !isAskPolitical) {
            if (newsDataList.size() > 0) {
                if (toolbar != null && headerIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    if (isAtHeaderTop && ReaderApplication.getInstace().isZoom) {
                        newsListView.scrollTo(0, DensityUtils.dip2px(context, 46.0F));//保持收起状态
                    } else if (isAtHeaderTop && !ReaderApplication.getInstace().isZoom && !headerScrolledBack) {
                        newsListView.scrollTo(0, 0);
                        Logger2.warn(className, isAtHeaderTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                        headerScrolledBack = true;
                    }
                }
            }
        }

        if (newsAdapter != null) {
            newsAdapter.onShow();
        }

        if (subAdapter != null) {
            subAdapter.onShow();
        }

        // Clears a skip flag that pauseVideoPlayers left set when no configuration change
        // followed.
        if (skipConfigChange) {
            skipConfigChange = false;
        }

        // Columns with a non-zero accessType need a permitted user group and a login: permitted
        // and logged in either hides the error (data already present) or loads; anything else
        // shows the error. Open columns load only while the parent is visible.
        if (currentColumn != null && currentColumn.accessType != 0) {
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
            if (hasColumnAccess) {
                if (UserSession.loggedIn) {
                    if (newsDataList.size() > 0) {
                        showRestrictError(false);
                    } else {
                        if (isFragmentVisible(getParentFragment())) {
                            startColumnLoad();
                        }
                    }
                } else {
                    showRestrictError(true);
                }
            } else {
                showRestrictError(true);
            }
        } else {
            if (isFragmentVisible(getParentFragment())) {
                startColumnLoad();
            }
        }

        // Reports one behaviour entry per visible resume of this column to the application.
        if (currentColumn != null) {
            application.commitColumnJiFenBehavior(currentColumn.columnId + "", currentColumn.columnName);
        }
    }

    /**
     * A vs event hides the floating ad image and, inside a pager, turns isFloatAdv off; any other
     * event turns it back on and shows the image only when an ad is already loaded.
     */
    public void NoOneFloatingAdv(NoOneFloatingAdvBean event) {
        if (event != null) {
            if (event.isVs()) {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = false;
                }
                isVsAdv = true;
                if (floatingAdvImage != null)
                    floatingAdvImage.setVisibility(View.GONE);
            } else {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = true;
                }
                isVsAdv = false;
                if (columnAdBean != null && floatingAdvImage != null)
                    floatingAdvImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reacts only to the "广播电视" item and only when this fragment belongs to the home tab currently
     * shown; selected pauses the list's player, unselected resumes it only when count equals this
     * fragment's pager index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(BeanHolder.ItemHolder first) {
        if (first.title.equals("广播电视")) {
            boolean flag = (activity instanceof HomeActivityNew) && tabIndex == ((HomeActivityNew) activity).currentIndex;
            if (flag) {
                if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
                    if (first.selected) {
                        newsAdapter.getPlayerView().pausePlayback();
                    } else {
                        if (fragmentIndex == first.count) {
                            newsAdapter.getPlayerView().startPlayback();
                        }
                    }
                }
            }
        }
    }

    /**
     * A true flag pauses or leaves full screen for the list's players through pauseVideoPlayers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoRePlayMessageEvent(BeanHolder.FlagHolder2 flagHolder2) {
        if (flagHolder2 != null && flagHolder2.flag) {
            pauseVideoPlayers();
        }
    }

    /**
     * Replaces currentColumn with the server's copy and records whether topCount changed, so
     * refreshAdapter knows to rebuild the SubAdapter.
     */
    @Override
    public void getCurrentColumn(NewColumn remoteColumn) {
        if (remoteColumn != null) {
            if (!isReporterList) {
                int lastTopCount = 0;
                if (currentColumn != null) {
                    lastTopCount = currentColumn.topCount;
                }
                currentColumn = Column.NewColumn2ColumnBean(remoteColumn);

                topCountChanged = lastTopCount != currentColumn.topCount;
                // A negative topCount turns off the top banner; otherwise the list header
                // background is made transparent.
                if (hasTopBanner && currentColumn.topCount < 0) {
                    hasTopBanner = false;
                } else {
                    newsListView.setHeaderBgColor(0);
                }
                Fragment fragment = getParentFragment();

                // Only the first pager page with a banner tells the pager whether to show the
                // banner (topCount > 0); with no banner, the top image is set fully opaque.
                if (fragmentIndex == 0 && hasTopBanner && fragment != null && fragment instanceof NewsViewPagerFragment) {
                    ((NewsViewPagerFragment) fragment).showTopBanner = currentColumn.topCount > 0;
                    if (!((NewsViewPagerFragment) fragment).showTopBanner) {
                        if (activity instanceof HomeActivityNew) {
                            ((HomeActivityNew) activity).setTopRedImgAlpha(1.0F, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Main callback for a fresh page from cache, local storage or server. pendingReload is set so
     * later loadColumnData calls reuse this presenter instead of building another.
     */
    @Override
    public void getNewData(int columnId, ArrayList<HashMap<String, String>> dataList, boolean fromCache, boolean fromLocal, boolean fromRemote) {
        if (isDetached() || context == null) {
            return;
        }
        pendingReload = true;
        cacheLoaded = fromCache;
        localLoaded = fromLocal;
        remoteLoaded = fromRemote;

        // On a banner page, inIndex0PageNotQuick becomes true when the data came from cache or
        // server and false for local data; onScroll reads it to decide the header alpha at the
        // top.
        if (hasTopBanner && activity instanceof HomeActivityNew) {
            if (!fromCache && !fromRemote) {
                ((HomeActivityNew) activity).inIndex0PageNotQuick = false;
            } else {
                ((HomeActivityNew) activity).inIndex0PageNotQuick = true;
            }
        } else if (activity instanceof LocalLocationNewsListActivity) {

            if (dataList != null && dataList.size() > 0) {
                ((LocalLocationNewsListActivity) activity).layout_error.setVisibility(View.GONE);
            }
        }
        // Ends any pull-to-refresh animation before the list changes.
        if (newsListView != null) {
            newsListView.finishRefresh();
        }

        // Resets localPageIndex to the newest local page, so recommend paging starts again after
        // every fresh load.
        initDataManager();

        // Non-empty data replaces the list in place; loadedCount is taken from the size only when
        // it is 0, e.g. 0 becomes 20 for 20 rows, while -1 is left for loadNextPage to fill.
        if (dataList.size() > 0) {
            newsDataList.clear();
            newsDataList.addAll(dataList);
            if (loadedCount == 0)
                loadedCount = newsDataList.size();
            refreshAdapter();
            isRefreshing = false;

            if (emptyLayout != null)
                emptyLayout.setVisibility(View.GONE);
        } else {
            //“本地”栏目下，无数据也要显示栏目内容
            if (!isLocalMode) {
                // Non-local columns with no rows show the empty layout with the no-data text and
                // hide the list; local columns still rebind so the location header stays visible.
                if (dataList.size() == 0) {
                    if (emptyLayout != null) {
                        newsDataList.clear();
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyTextView.setText(context.getResources().getString(R.string.sub_detail_no_data));
                        if (newsDataList.size() == 0) {
                            newsListView.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                newsDataList.clear();
                newsDataList.addAll(dataList);
                refreshAdapter();
            }
        }

        // The timestamp saved under this key is what checkDataRefresh looks for.
        if (currentColumn != null) {
            prefs.putString("key_news_column_update_time_" + currentColumn.columnId, System.currentTimeMillis() + "");
            // Columns with ten or more top articles request the next page at once, but only the
            // first time after creation or a refresh.
            if (currentColumn.topCount >= 10) {
                if (shouldPrefetch) {
                    loadNextPage();
                    shouldPrefetch = false;
                }
            }
        }

        // Article bodies are downloaded in the background for the rows just received.
        prefetchArticles(dataList);
        // When monitor-return-home is on, the timer is disabled and restarted, and enabled again
        // 500 ms later through uiHandler.
        if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
            //重新开启倒计时
            MonitorTimer.enabled = false;
            MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).restart();
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MonitorTimer.enabled = true;
                    MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
                }
            }, 500L);
        }
    }

    /**
     * Appends a following page; an empty page while the list is also empty hides the list.
     */
    @Override
    public void getNextData(int columnId, ArrayList<HashMap<String, String>> dataList) {
        if (!isDetached() && context != null) {
            if (dataList.size() > 0) {
                Logger2.warn(className, className + "-getNextData-" + dataList.size());
                try {
                    if (dataList.size() > 0) {
                        // Rows are added to the shared list in place so updateAdapterData only has
                        // to notify the adapter.
                        newsDataList.addAll(dataList);
                        try {
                            prefetchArticles(dataList);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        updateAdapterData();
                    } else {
                        showFooter(0, getResources().getString(R.string.map_no_data), 100);
                        showFooter(1, getResources().getString(R.string.map_no_data), 100);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (newsDataList.size() == 0) {
                newsListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses the bottom-tab sub column tree and fills childColumn with the column to request, then
     * posts its name and starts loadColumnData. Later matches overwrite earlier ones, so the last
     * matching item wins.
     */
    @Override
    public void getSunColumnsX(String response) {
        if (response != null && !response.equals("")) {
            ColumnClassifyResponse bottomTabBean = ColumnClassifyResponse.objectFromData(response);
            if (bottomTabBean != null) {
                String selectedName;
                // With sub columns, only visible items with style "新闻", "新闻icon" or "生活" inside
                // visible groups can be chosen.
                if (bottomTabBean.getColumn() != null && bottomTabBean.getColumn().getHasSubColumn() > 0
                        && bottomTabBean.getColumns().size() > 0) {
                    selectedName = "";
                    for (int i = 0; i < bottomTabBean.getColumns().size(); i++) {
                        ColumnClassifyResponse.ColumnsBean group = bottomTabBean.getColumns().get(i);
                        if (group.getIsHide() == 0 && group.getColumns() != null && group.getColumns().size() > 0) {
                            for (int j = 0; j < group.getColumns().size(); j++) {
                                // The saved selection is read for each item; when it is null, the
                                // item can only be picked by the located-city rule.
                                String selectBottomId = prefs.getString("selectBottomID");
                                ColumnClassifyResponse.ColumnBean item = group.getColumns().get(j);
                                if (selectBottomId != null && item.getIsHide() == 0
                                        && ("新闻".equalsIgnoreCase(item.getColumnStyle())
                                        || "新闻icon".equalsIgnoreCase(item.getColumnStyle())
                                        || "生活".equalsIgnoreCase(item.getColumnStyle()))) {
                                    if (selectBottomId.equals("" + item.getColumnID())) {
                                        bottomColumnSelected = true;
                                        bottomColumnMatched = true;
                                        // childColumn may be the same object as currentColumn (see
                                        // initArguments), so a new Column is made before writing
                                        // to it; otherwise currentColumn's fields would be
                                        // overwritten.
                                        if (childColumn == null || childColumn == currentColumn) {
                                            childColumn = new Column();
                                        }
                                        childColumn.setColumnStyle(item.getColumnStyle());
                                        childColumn.setColumnId(item.getColumnID());
                                        childColumn.setColumnName(item.getColumnName());
                                        childColumn.setColumnImgUrl(item.getImgUrl());
                                        childColumn.setFullNodeName(item.getFullColumn());
                                        childColumn.hasSubColumn = item.getHasSubColumn();
                                        childColumn.topCount = item.getTopCount();
                                        childColumn.setDescription(item.getDescription());
                                        selectedName = item.getColumnName();
                                    }
                                } else if (item.getIsHide() == 0
                                        && ("新闻".equalsIgnoreCase(item.getColumnStyle())
                                        || "新闻icon".equalsIgnoreCase(item.getColumnStyle())
                                        || "生活".equalsIgnoreCase(item.getColumnStyle()))
                                        && CityUtils.getLocatedCity().indexOf(item.getColumnName()) != -1) {
                                    bottomColumnSelected = true;
                                    bottomColumnMatched = true;
                                    if (childColumn == null || childColumn == currentColumn) {
                                        childColumn = new Column();
                                    }
                                    childColumn.setColumnStyle(item.getColumnStyle());
                                    childColumn.setColumnId(item.getColumnID());
                                    childColumn.setColumnName(item.getColumnName());
                                    childColumn.setColumnImgUrl(item.getImgUrl());
                                    childColumn.setFullNodeName(item.getFullColumn());
                                    childColumn.hasSubColumn = item.getHasSubColumn();
                                    childColumn.topCount = item.getTopCount();
                                    childColumn.setDescription(item.getDescription());
                                    selectedName = item.getColumnName();
                                }
                            }
                        }
                    }
                    // 未匹配到时，取最前一个可用的新闻类子栏目
                    if (!bottomColumnSelected) {
                        for (int i = bottomTabBean.getColumns().size() - 1; i >= 0; i--) {
                            ColumnClassifyResponse.ColumnsBean group = bottomTabBean.getColumns().get(i);
                            if (group.getIsHide() == 0 && group.getColumns() != null && group.getColumns().size() > 0) {
                                for (int j = group.getColumns().size() - 1; j >= 0; j--) {
                                    ColumnClassifyResponse.ColumnBean item = group.getColumns().get(j);
                                    if (item.getIsHide() == 0 && !bottomColumnMatched
                                            && ("新闻".equalsIgnoreCase(item.getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(item.getColumnStyle())
                                            || "生活".equalsIgnoreCase(item.getColumnStyle()))) {
                                        if (childColumn == null || childColumn == currentColumn) {
                                            childColumn = new Column();
                                        }
                                        childColumn.columnStyle = item.getColumnStyle();
                                        childColumn.columnId = item.getColumnID();
                                        childColumn.setColumnName(item.getColumnName());
                                        childColumn.setColumnImgUrl(item.getImgUrl());
                                        childColumn.setFullNodeName(item.getFullColumn());
                                        childColumn.hasSubColumn = item.getHasSubColumn();
                                        childColumn.topCount = item.getTopCount();
                                        childColumn.setDescription(item.getDescription());
                                        selectedName = item.getColumnName();
                                    }
                                }
                            }
                        }
                    }
                    EventBus.getDefault().post(new BeanHolder.IdTextHolder(currentColumn.columnId, selectedName));
                    // Saved so refreshColumn can later look up a column picked on the location
                    // screen without another request.
                    prefs.putObject("localTabBean", bottomTabBean);
                } else {
                    // Without sub columns, the root column from the response is requested itself.
                    if (childColumn == null || childColumn == currentColumn) {
                        childColumn = new Column();
                    }
                    childColumn.columnStyle = bottomTabBean.getColumn().getColumnStyle();
                    childColumn.columnId = bottomTabBean.getColumn().getColumnID();
                    childColumn.setColumnName(bottomTabBean.getColumn().getColumnName());
                    childColumn.setColumnImgUrl(bottomTabBean.getColumn().getImgUrl());
                    childColumn.setFullNodeName(bottomTabBean.getColumn().getFullColumn());
                    childColumn.hasSubColumn = bottomTabBean.getColumn().getHasSubColumn();
                    childColumn.topCount = bottomTabBean.getColumn().getTopCount();
                    childColumn.setDescription(bottomTabBean.getColumn().getDescription());
                    selectedName = bottomTabBean.getColumn().getColumnName();
                }
                EventBus.getDefault().post(new BeanHolder.IdTextHolder(currentColumn.columnId, selectedName));
                loadColumnData();
            }
        }
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Runs on a new thread and calls ArticleDetailLoader for each row with articleType "0" unless
     * prefs marks that column, id and version as "true" and the file already exists.
     */
    private void prefetchArticles(ArrayList<HashMap<String, String>> subAdapterDataList) {
        final ArrayList<HashMap<String, String>> subAdapterDataList2 = subAdapterDataList;

        new Thread(new Runnable() {
            public void run() {
                new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < subAdapterDataList2.size(); i++) {
                    // The column id is read from currentColumn on each row, so a column replaced
                    // meanwhile affects the rows not yet handled.
                    int columnID = 0;
                    if (currentColumn != null) {
                        columnID = currentColumn.columnId;
                    }

                    HashMap<String, String> map = subAdapterDataList2.get(i);
                    int docID = JsonUtils.getIntValue(map, "fileID");
                    String version = JsonUtils.getStringValue(map, "version");
                    String sourceUrl = JsonUtils.getStringValue(map, "contentUrl");
                    String articleType = JsonUtils.getStringValue(map, "articleType");
                    if (articleType.equalsIgnoreCase("0")) {
                        String startDate = JsonUtils.getStringValue(map, "活动开始时间");//是否活动类型稿件
                        // A row counts as an activity (1) when its start-time value is non-empty
                        // and not the text "null"; otherwise 0.
                        int isActivity = startDate != null && !"null".equalsIgnoreCase(startDate) && startDate.length() > 0 ? 1 : 0;
                        int type = JsonUtils.getIntValue(map, "articleType");//文章类型

                        String localAPPVersion = prefs.getString("news_detail_" + columnID + "_" + docID + "_" + version);
                        // E.g. column 12 and fileID 345 give article_345.js in folder 12 under the
                        // directory returned by getDir("files", 0).
                        String articlePath = ReaderApplication.getInstace().getDir("files", 0).getPath() + "/" + columnID + "/article_" + docID + ".js";
                        boolean articleOnLocal = new File(articlePath).exists();
                        if (!"true".equalsIgnoreCase(localAPPVersion) || !articleOnLocal) {
                            new ArticleDetailLoader(columnID, docID, sourceUrl, version, isActivity, type).loadArticle();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Asks the presenter for the next page with the stored cursors; called on a worker thread from
     * onMyGetBootom and on the main thread from getNewData.
     */
    private void loadNextPage() {
        Logger2.warn(className, className + "-getNextData-" + "thisLastdocID:" + lastDocId);
        // For tag columns whose loadedCount is still unknown, the cursors are taken from the list,
        // e.g. 20 rows whose last fileID is "9876" give loadedCount 20 and lastFileId 9876.
        if (loadedCount == -1) {
            if (tagLayout != null) {
                loadedCount = newsDataList.size();
                if (lastFileId <= 0 && newsDataList.size() > 0) {
                    lastFileId = Integer.valueOf(newsDataList.get(newsDataList.size() - 1).get("fileID"));
                }
            }
        }

        ((NewsListPresenter) columnPresenter).loadMore(true, lastDocId, loadedCount, lastFileId, recLastId);
    }

    /**
     * Load-more for recommend columns: reads the page below localPageIndex from RecommendDao, e.g.
     * count2() of 3 gives pages 2, 1 and 0 on successive calls, then only hides the footer.
     */
    private void loadNextLocalPage() {
        if (localPageIndex >= 1) {
            localPageIndex--;
            String newsJSON = localArticleStore.queryData(localPageIndex);

            showLoadingFooter(true);
            // Builds the same map shape the server parser expects, with version "0" and hasMore
            // true, adding articles only when the stored JSON is longer than two characters.
            HashMap<String, Object> jsonMap = new HashMap<String, Object>();
            jsonMap.put("version", "0");
            jsonMap.put("hasMore", Boolean.TRUE);

            if (newsJSON != null && newsJSON.length() > 2) {
                jsonMap.put("articles", newsJSON);
            }
            ArrayList<HashMap<String, String>> dataList = ArticleListParser.parseArticles(jsonMap, currentColumn.getColumnTopNum());
            int dataSize = dataList.size();
            // The last parsed row's fileID becomes lastDocId; an empty page turns load-more off
            // through setHasMoretData.
            if (dataSize > 0) {
                HashMap<String, String> dataSet = dataList.get(dataSize - 1);
                if (dataSet != null && dataSet.containsKey("fileID")) {
                    lastDocId = Integer.parseInt(dataSet.get("fileID"));
                }
            } else {
                setHasMoretData(false, lastDocId, 0, 0, recLastId);
            }
            // Rows are appended through the same path as server pages, keyed by childColumn's id.
            getNextData(childColumn.columnId, dataList);

            hideLoading();
        } else {
            showLoadingFooter(false);
        }

    }

    /**
     * Works out how many rows are shown as top articles and then builds or updates the adapter
     * that fits listStyle.
     */
    private void refreshAdapter() {

        int topCount = 0;
        // A non-zero ArticleListParser.defaultTopCount takes precedence over the column's own
        // count; e.g. column 5 with default 3 gives 3, and column 5 with default 0 gives 5.
        if (isLocalMode) {
            if (childColumn != null) {
                topCount = childColumn.topCount;
                if (topCount != 0) {
                    if (ArticleListParser.defaultTopCount != 0) {
                        topCount = ArticleListParser.defaultTopCount;
                    }
                } else {
                    topCount = ArticleListParser.defaultTopCount;
                }
            } else {
                topCount = ArticleListParser.defaultTopCount;
            }
        } else {
            if (currentColumn != null && currentColumn.getColumnTopNum() != 0) {
                topCount = currentColumn.getColumnTopNum();
                if (ArticleListParser.defaultTopCount != 0) {
                    topCount = ArticleListParser.defaultTopCount;
                }
            } else {
                topCount = ArticleListParser.defaultTopCount;
            }
        }

        Logger2.info("ReaderHelper.topCount", "topCount:" + topCount);

        // The count never exceeds the rows present, e.g. 5 with 2 rows gives 2; recommend columns
        // always get 0.
        if (newsDataList.size() < topCount) {
            topCount = newsDataList.size();
        }
        if (isRecommendColumn) {
            topCount = 0;
        }

        if (listStyle == 1 || listStyle == 2) {
            // A new SubAdapter is built when none exists, when sub columns or topCount crossed
            // zero, or after a login change; otherwise the existing one is updated in place.
            if (subAdapter == null || subColumnChanged || topCountChanged || forceRefresh) {

                forceRefresh = false;
                SubAdapterParamsBean subAdapterParamsBean = new SubAdapterParamsBean();
                subAdapterParamsBean.mContext = context;
                subAdapterParamsBean.fragment = this;
                subAdapterParamsBean.dataList = newsDataList;
                subAdapterParamsBean.column = currentColumn;
                subAdapterParamsBean.topArticleNum = topCount;
                subAdapterParamsBean.listStyle = listStyle;
                subAdapterParamsBean.topStyle = topStyle;
                // A bundle TopCount of 0 overrides the computed count, so no row is shown as a top
                // article.
                if (bundleTopCount == 0) {
                    subAdapterParamsBean.topArticleNum = 0;
                }
                subAdapterParamsBean.unifyDivider = false;

                subAdapter = new SubAdapter(subAdapterParamsBean);
                subAdapter.showTopBanner = hasTopBanner;
                subAdapter.columnId = currentColumn.getColumnId();
                newsListView.setAdapter(subAdapter);

                subAdapter.setColumnInfo(isAudioList, remoteLoaded, cacheLoaded, localLoaded, subColumnList, subColumnParent);

                newsListView.setDivider(null);
                newsListView.setDividerHeight(0);//设置分割线
                newsListView.setDateByColumnId(currentColumn.getColumnId());
            } else {
                // The update path applies the same top count and column info as a rebuild, then
                // notifies so the list redraws.
                subAdapter.showTopBanner = hasTopBanner;
                if (bundleTopCount == 0) {
                    subAdapter.setTopCount(0);
                } else {
                    subAdapter.setTopCount(topCount);
                }
                subAdapter.setDataList(newsDataList);
                subAdapter.setColumnInfo(isAudioList, remoteLoaded, cacheLoaded, localLoaded, subColumnList, subColumnParent);
                subAdapter.notifyDataSetChanged();
            }
            // Undoes the hiding done by getNewData or getNextData when earlier data was empty.
            if (newsListView != null && newsListView.getVisibility() != View.VISIBLE) {
                newsListView.setVisibility(View.VISIBLE);
            }
        } else {
            // A NewsAdapter is created once and after that only receives new data and counts.
            if (newsAdapter == null) {
                if (bundleTopCount == 0) {
                    newsAdapter = new NewsAdapter(context, newsDataList, 0, currentColumn);
                } else {
                    newsAdapter = new NewsAdapter(context, newsDataList, topCount, currentColumn);
                }
                newsAdapter.columnId = currentColumn.getColumnId();
                newsAdapter.subColumns = subColumnList;
                newsListView.setAdapter(newsAdapter);
                newsAdapter.setAudioList(isAudioList);
                newsListView.setDivider(null);
                newsListView.setDividerHeight(0);//设置分割线
                newsListView.setDateByColumnId(currentColumn.getColumnId());
            } else {
                newsAdapter.subColumns = subColumnList;
                if (bundleTopCount == 0) {
                    newsAdapter.setTopCount(0);
                } else {
                    newsAdapter.setTopCount(topCount);
                    newsAdapter.setAudioList(isAudioList);
                }
                newsAdapter.setData(newsDataList);
                newsAdapter.notifyDataSetChanged();
            }
        }
        // getResources needs an attached fragment, so footer text is set only while added.
        if (!isAdded()) {
            return;
        }
        // Shows footer mode 0, and mode 2 only when there are no sub columns and no rows and the
        // list does not already have exactly one footer.
        showFooter(0, getResources().getString(R.string.map_no_data), 100);
        if (subColumnList.size() == 0 && newsDataList.size() == 0) {
            if (newsListView.getFooterViewsCount() != 1) {
                showFooter(2, getResources().getString(R.string.map_no_data), 100);
            }
        }

    }

    /**
     * Hides the restriction layout, schedules the floating ad one second later, then starts the
     * data load either through the sub column request or through delayedLoadRunnable.
     */
    private void startColumnLoad() {
        showRestrictError(false);
        // The ad runs only if the activity is still alive after the second and AdDialogHolder
        // reports no flag for the parent column.
        activity.getWindow().peekDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    if (currentColumn != null && !AdDialogHolder.getFlag(parentColumnId)) {
                        loadFloatingAdv();
                    }
                }
            }
        }, 1000L);

        // Bottom-tab columns must first learn which child to show, so loading continues in
        // getSunColumnsX instead of here.
        if (clickFrom != null && !clickFrom.equals("") && clickFrom.equals("bottom_tab")) {
            if (bottomTabPresenter == null) {
                bottomTabPresenter = new SunColumnsPresenter2(this);
            }
            bottomTabPresenter.loadColumns("" + currentColumn.columnId);
        } else {
            // The delay is 50 ms when DeviceCheck.isAtLeastP() is true and 600 ms otherwise.
            uiHandler.postDelayed(delayedLoadRunnable, DeviceCheck.isAtLeastP() ? 50L : 600L);
        }
    }

    /**
     * Installs the list's scroll-direction listener; inside a pager with isScrollLinked, the
     * pager's tab bar hides when scrolling down or to the bottom and shows when scrolling up or to
     * the top.
     */
    private void bindScrollListener() {
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            final NewsViewPagerFragment pagerFragment = (NewsViewPagerFragment) getParentFragment();
            newsListView.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
                @Override
                public void onScrollToBottom() {
                    if (pagerFragment != null && pagerFragment.isScrollLinked) pagerFragment.setTabBarVisible(false);
                    // The outside callback is forwarded only while a SubAdapter exists; every
                    // direction is also published on ScrollEventBus.
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onScrollToBottom();
                    }
                    ScrollEventBus.getInstance().notifyScrollToBottom();
                }

                @Override
                public void onScrollUp(int y) {
                    if (pagerFragment != null && pagerFragment.isScrollLinked) pagerFragment.setTabBarVisible(true);
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onScrollUp(y);
                    }
                    ScrollEventBus.getInstance().notifyScrollUp(y);
                }

                @Override
                public void onScrollDown(int y) {
                    if (pagerFragment != null && pagerFragment.isScrollLinked) pagerFragment.setTabBarVisible(false);
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onScrollDown(y);
                    }
                    ScrollEventBus.getInstance().notifyScrollDown(y);
                }

                @Override
                public void onScrollToTop() {
                    if (pagerFragment != null && pagerFragment.isScrollLinked) pagerFragment.setTabBarVisible(true);
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onScrollToTop();
                    }
                    ScrollEventBus.getInstance().notifyScrollToTop();
                }
            });
        } else {
            if (newsListView != null) {
                newsListView.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
                    @Override
                    public void onScrollToBottom() {
                        if (subAdapter != null && scrollCallback != null) {
                            scrollCallback.onScrollToBottom();
                        }
                        ScrollEventBus.getInstance().notifyScrollToBottom();
                    }

                    @Override
                    public void onScrollUp(int y) {
                        if (subAdapter != null && scrollCallback != null) {
                            scrollCallback.onScrollUp(y);
                        }
                        ScrollEventBus.getInstance().notifyScrollUp(y);
                    }

                    @Override
                    public void onScrollDown(int y) {
                        if (subAdapter != null && scrollCallback != null) {
                            scrollCallback.onScrollDown(y);
                        }
                        ScrollEventBus.getInstance().notifyScrollDown(y);
                    }

                    @Override
                    public void onScrollToTop() {
                        if (subAdapter != null && scrollCallback != null) {
                            scrollCallback.onScrollToTop();
                        }
                        ScrollEventBus.getInstance().notifyScrollToTop();
                    }
                });
            }
        }
    }

    /**
     * Lazily creates the local article store and resets localPageIndex to its count2(); an
     * exception is printed and leaves the index as it was.
     */
    private void initDataManager() {
        try {
            if (localArticleStore == null) {
                localArticleStore = new RecommendDao(context);
            }
            localPageIndex = localArticleStore.count2();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * true shows the restriction layout with the second hint for logged-in users without
     * permission and the first hint otherwise, and hides the video frame; false reverses both.
     */
    private void showRestrictError(boolean show) {
        if (show) {
            restrict_error_tv.setText(getResources().getString(!hasColumnAccess && UserSession.loggedIn ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error != null && layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                // The click listener is attached when the layout becomes visible; a logged-in user
                // without permission gets no action, a logged-in user with data just hides the
                // layout.
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!hasColumnAccess && UserSession.loggedIn) {
                            return;
                        }

                        if (UserSession.loggedIn && newsDataList.size() > 0) {
                            showRestrictError(false);
                            return;
                        }

                        // A logged-in user with an account reloads the column; anyone else gets
                        // the one-key login flow with "isdetail" set.
                        if (UserSession.loggedIn && loadAccount() != null) {
                            startColumnLoad();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(activity, context, bundle);
                        }
                    }
                });
            }

            if (videoContainerFrame != null && videoContainerFrame.getVisibility() != View.GONE) {
                videoContainerFrame.setVisibility(View.GONE);
            }
        } else {
            if (layout_column_restrict_error != null && layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }

            if (videoContainerFrame != null && videoContainerFrame.getVisibility() != View.VISIBLE) {
                videoContainerFrame.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs only when floating ads are enabled and the image is not already visible; it asks
     * ColumnAdvLoader for this column's window ads.
     */
    private void loadFloatingAdv() {
        if (isFloatAdv && floatingAdvImage != null && floatingAdvImage.getVisibility() != View.VISIBLE) {
            ColumnAdvLoader columnAdvLoader = new ColumnAdvLoader();
            String catid = "" + currentColumn.getColumnId();
            columnAdvLoader.loadWindowAdv("" + catid, new LoadCallback<String>() {

                @Override
                public void onFailure(String ex, String t) {
                }

                @Override
                public void onSuccess(String res, String t) {
                    if (res != null) {
                        ColumenAdvBean columenAdBean = ColumenAdvBean.objectFromData(res);
                        if (columenAdBean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> listBeans = columenAdBean.getList();
                            for (int i = 0; i < listBeans.size(); i++) {
                                ColumenAdvBean.ListBean listBean = listBeans.get(i);
                                Integer advType = listBean.getType();
                                listBean.getSizeScale();

                                // Keeps type-11 ads, dropping link type 4 only when the config
                                // response exists and its userContribute is 0; the loop does not
                                // stop, so the last qualifying ad is used.
                                if (advType.intValue() == 11 && (application.configresponse == null
                                        || listBean.getAdLinkType().intValue() != 4
                                        || application.configresponse.userContribute != 0)) {
                                    columnAdBean = listBean;
                                    adDisplayAtTop = listBean.displayLocation == 1;
                                    String imgUrl = columnAdBean.getImgUrl();
                                    // The button's alignment follows the ad's position before it
                                    // is attached to the parent fragment.
                                    floatingButton.alignTop = adDisplayAtTop;
                                    floatingButton.setAdsorb(false);
                                    floatingButton.attachTo(getParentFragment(), null);
                                    loadResizedImage(imgUrl, floatingAdvImage, new ResultCallback<Integer>() {
                                        @Override
                                        public void onEmpty(Integer obtain) {

                                        }

                                        @Override
                                        public void onSuccess(Integer width) {
                                            // The reported image width sets how far the scroll
                                            // listener slides the image out.
                                            floatAdvWidth = width;
                                        }

                                        @Override
                                        public void onStart() {

                                        }
                                    });
                                }
                            }
                        }
                    }
                }

            });
        }
    }

    /**
     * Called from onPause and the replay event. A player not in full screen is stopped or
     * released; a full-screen one leaves full screen instead, and skipConfigChange makes the next
     * onConfigurationChanged return early.
     */
    private void pauseVideoPlayers() {
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            boolean full = newsAdapter.getPlayerView().getmCurrentScreenMode() == AliyunScreenMode.Full;
            if (!full) {
                newsAdapter.stopPlaying();
            } else {
                AliyunVodPlayerView temp = newsAdapter.getPlayerView();
                if (currentVideoView != null) {
                    currentVideoView.exitFullScreenIfNeeded(true);
                    skipConfigChange = true;
                }
                if (temp != null) {
                    temp.exitFullScreenIfNeeded(true);
                    skipConfigChange = true;
                }
            }
        }
        if (subAdapter != null) {
            if (subAdapter.getPlayerView() != null) {
                boolean full = subAdapter.getPlayerView().getmCurrentScreenMode() == AliyunScreenMode.Full;
                if (!full) {
                    subAdapter.releaseVideo();
                } else {
                    AliyunVodPlayerView temp = subAdapter.getPlayerView();
                    if (currentVideoView != null) {
                        currentVideoView.exitFullScreenIfNeeded(true);
                        skipConfigChange = true;
                    }
                    if (temp != null) {
                        temp.exitFullScreenIfNeeded(true);
                        skipConfigChange = true;
                    }
                }
            } else {
                // A SubAdapter with no player of its own can still have a full-screen player kept
                // in currentVideoView, which is taken out of full screen here.
                if (currentVideoView != null && currentVideoView.getmCurrentScreenMode() == AliyunScreenMode.Full) {
                    currentVideoView.exitFullScreenIfNeeded(true);
                    skipConfigChange = true;
                }
            }

        }
    }

    /**
     * Re-hands the shared list and sub columns to the current adapter after rows were appended; it
     * creates no adapter, so refreshAdapter must have run first.
     */
    private void updateAdapterData() {
        Logger2.warn(className, className + "-updateAdapterView-" + "dataLists.size-" + newsDataList.size());
        if (listStyle == 1 || listStyle == 2) {
            if (subAdapter != null) {
                subAdapter.subColumns = subColumnList;
                // Asks SubAdapter not to reset itself, since rows were only appended.
                subAdapter.setNeedReset(false);
                subAdapter.setDataList(newsDataList);
                subAdapter.notifyDataSetChanged();
            }
        } else {
            if (newsAdapter != null) {
                newsAdapter.subColumns = subColumnList;
                newsAdapter.setData(newsDataList);
                newsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called from onConfigurationChanged; moves the playing video between its list row and a
     * full-screen host.
     */
    private void switchFullScreen(boolean isPortrait) {
        Fragment fragment = getParentFragment();
        boolean top = true;
        // Inside a pager, the pager is told about the orientation, and top stays true only when
        // this page is the pager's current page and, on the home activity, the current home tab.
        if (fragment != null && getParentFragment() instanceof NewsViewPagerFragment) {
            ((NewsViewPagerFragment) getParentFragment()).onOrientationChanged(isPortrait);
            top = fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition();
            if (top) {
                if (activity instanceof HomeActivityNew) {
                    top = tabIndex == ((HomeActivityNew) activity).currentIndex;
                }
            }
        }
        // For NewsAdapter, landscape moves the player into videoContainer on black; portrait puts
        // it back in its row and shows the system UI on the home activity.
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (isPortrait) {
                if (videoContainer.getChildCount() > 0) {
                    videoContainer.removeAllViews();
                    newsAdapter.restorePlayerView(currentVideoView);
                }
                if (activity instanceof HomeActivityNew) {
                    ScreenUtil.showSystemUi(activity);
                }
            } else {
                AliyunVodPlayerView player = newsAdapter.getPlayerView();
                ((ViewGroup) player.getParent()).removeAllViews();
                currentVideoView = player;
                videoContainer.removeAllViews();
                videoContainer.addView(player);
                videoContainer.setBackgroundColor(Color.BLACK);
            }
            videoContainerFrame.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            videoContainer.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            if (tagLayout != null) tagLayout.setVisibility(videoContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            newsAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshControlScreenMode();
            newsAdapter.getPlayerView().setOpenGesture(!isPortrait);
            videoContainer.bringToFront();
        }
        // SubAdapter players switch only on the page in front, and go full screen through the
        // activity's FullScreenVideoDialog; its release listener puts the player back in its row.
        if (subAdapter != null && top) {
            if (subAdapter.getPlayerView() != null) {
                if (isPortrait) {
                    if (videoContainer.getChildCount() > 0) {
                        videoContainer.removeAllViews();
                        subAdapter.restorePlayerView(currentVideoView);
                    }
                    if (activity instanceof HomeActivityNew) {
                        ScreenUtil.showSystemUi(activity);
                    }
                } else {
                    ((ViewGroup) subAdapter.getPlayerView().getParent()).removeAllViews();
                    ScreenUtil.hideSystemUi(activity);
                }
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showFullScreenVideo(isPortrait, subAdapter.getPlayerView(), new FullScreenVideoDialog.PlayerReleaseListener() {
                        @Override
                        public void onPlayerRelease(AliyunVodPlayerView aliyunVodPlayerView) {
                            if (aliyunVodPlayerView != null) {
                                subAdapter.restorePlayerView(aliyunVodPlayerView);
                                if (activity instanceof HomeActivityNew) {
                                    ScreenUtil.showSystemUi(activity);
                                }
                            }
                        }
                    });
                }
                videoContainerFrame.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
                subAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                subAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                subAdapter.getPlayerView().refreshControlScreenMode();
                subAdapter.getPlayerView().setOpenGesture(!isPortrait);
            } else {
                if (currentVideoView != null) {
                    currentVideoView.refreshControlScreenMode();
                }
            }
        }
    }

    /**
     * Holds the activity through a WeakReference so delayed posts on this handler do not keep the
     * activity reachable.
     */
    private class ActivityHandler extends Handler {
        WeakReference<Activity> activity = null;

        ActivityHandler(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activityObj = activity.get();
            if (activityObj != null) {
                Context ctx = context;
            }
        }
    }

    /**
     * Reads the launch bundle; everything runs inside one try, so an exception stops the remaining
     * keys from being read and leaves their defaults.
     */
    @Override
    protected void initArguments(Bundle bundle) {
        try {
            parentColumnId = bundle.getString("paentcolumnID");
            localParentColumnId = bundle.getString("localColumnParentColumnID");

            isFloatAdv = bundle.getBoolean("isFloatAdv", false);
            isHomeScroll = bundle.getBoolean("isHomeScroll", false);
            fromLabelList = bundle.getBoolean("fromLabelList", false);

            currentColumn = (Column) bundle.getSerializable("column");
            if (currentColumn != null) {
                cityPlaceMode = currentColumn.showCityPlace;
                isLocalStyle = "本地".equals(currentColumn.columnStyle);
                pageTag = currentColumn.columnName;
                // The column id is stored in the base class's pendingCount field as it stands.
                pendingCount = currentColumn.columnId;
                labelId = currentColumn.labelID;
            }

            isAudioList = bundle.getBoolean("audioList");
            isAskPolitical = bundle.getBoolean("isAskPolitical", false);

            // childColumn is used as given only when it has a non-zero id or a style; otherwise it
            // becomes the same object as currentColumn, which other code checks before writing to
            // childColumn.
            if (bundle.containsKey("childColumn")) {
                childColumn = (Column) bundle.getSerializable("childColumn");
            }

            // Columns without a style are treated as "新闻", so the style checks in loadColumnData
            // and the scroll listener can rely on it.
            if (currentColumn.columnStyle == null) {
                currentColumn.columnStyle = "新闻";
            }

            if (childColumn == null || childColumn.columnId == 0 && StringUtils.isEmpty(childColumn.columnStyle)) {
                childColumn = currentColumn;
            }

            hasSearchBar = bundle.getBoolean("searchbar");

            hasTopBanner = bundle.getBoolean("news_top_banner_bg");

            if (bundle.containsKey("clickFrom")) {
                clickFrom = bundle.getString("clickFrom");
            }
            // topStyle defaults to 1 when the bundle does not set it.
            if (bundle.containsKey("topStyle")) {
                topStyle = bundle.getInt("topStyle");
            } else {
                topStyle = 1;
            }

            if (bundle.containsKey("listStyle")) {
                listStyle = bundle.getInt("listStyle");
            } else {
                listStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;
            }

            if (bundle.containsKey("TopCount")) {
                bundleTopCount = bundle.getInt("TopCount");
            }
            isReporterList = bundle.getBoolean("isReporterList", false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_list_fragment;
    }

    /**
     * Binds the views and every listener, then checks access and either starts loading (parent
     * visible) or shows the restriction layout; uiHandler is created before startColumnLoad
     * because that method posts to it.
     */
    @Override
    protected void initView() {
        super.initView();
        if (isDetached())
            return;
        // Registration is checked because initView can run again on an instance that is still
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // When the base class left rootView null, the layout is inflated here without a parent.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.news_column_list_fragment, null);
        }
        floatingAdvImage = rootView.findViewById(R.id.img_Floating_home_msg);
        floatingButton = rootView.findViewById(R.id.adv_layout);
        newsListView = rootView.findViewById(R.id.newslist_fragment);
        videoContainerFrame = rootView.findViewById(R.id.fl_newslist_fragment);
        videoContainer = rootView.findViewById(R.id.rl_detail_view);
        loadingView = rootView.findViewById(R.id.avi);
        emptyLayout = rootView.findViewById(R.id.layout_empty);
        emptyTextView = rootView.findViewById(R.id.fail_tv);
        parentLayout = rootView.findViewById(R.id.parent_layout);
        noDataImage = rootView.findViewById(R.id.img_no_net);

        // Only "关注" columns show the tag bar, tinted with the dialog colour; tapping it opens tag
        // selection for this column.
        if (currentColumn != null && "关注".equals(currentColumn.columnStyle)) {
            tagLayout = (LinearLayout) rootView.findViewById(R.id.tag_layout);
            TextView tagTv = (TextView) rootView.findViewById(R.id.tag_tv);
            ImageView tagIv = (ImageView) rootView.findViewById(R.id.tag_icon);

            tagTv.setTextColor(dialogColor);
            tagIv.setColorFilter(dialogColor);

            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ColumnManager.getInstance().openTagSelect(activity, currentColumn.columnId, 1, UserSession.loggedIn);
                }
            });
        }
        // When follow_banner_change is set, the page and list header backgrounds are made
        // transparent.
        if (application.configBean.TopNewSetting.follow_banner_change) {
            parentLayout.setBackgroundColor(0);
            if (newsListView != null)
                newsListView.setHeaderBgColor(0);
        }
        //设置加载主题色
        if (loadingView != null)
            loadingView.setIndicatorColor(dialogColor);
        if (newsListView != null)
            newsListView.setLoadingColor(dialogColor);

        showLoading();

        if (floatingAdvImage != null) {
            floatingButton.alignTop = false;
            floatingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (columnAdBean != null) {
                        ArticleNavigator.openAdvBean(activity, columnAdBean);
                    }
                }
            });
        }

        // For pages that scroll with the home header, the list's top padding is 40dp plus the home
        // toolbar height plus the status bar height, so the first row starts below the header.
        if (!isAskPolitical && isHomeScroll) {
            if (application.configBean.FenceSetting.isScroll) {//是否开始上下联动
                if (toolbar != null && headerIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    newsListView.setPadding(0, DensityUtils.dip2px(context, 40.0F) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);

                    //手势下拉监听
                    newsListView.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Holds the event's Y coordinate and is later stored into lastTouchY.
                            float moveX = event.getY();
                            toolbar.getTranslationY();
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    touchDownY = (int) event.getY();
                                    touchDownX = (int) event.getX();
                                    lastTouchY = touchDownY;
                                    lastMoveY = touchDownY;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    touchMoveY = (int) event.getY();
                                    touchMoveX = (int) event.getX();
                                    Logger2.debug("xinwa", lastMoveY + "Action_up" + touchMoveY + "<==========>" + (touchMoveY - lastMoveY));
                                    // The header reacts only when there are more than six rows and
                                    // the move is mostly vertical: e.g. Y from 300 to 290 with X
                                    // changing by 2 gives -10 and collapses.
                                    if (newsDataList.size() > 6) {
                                        if (Math.abs(touchMoveX - lastMoveX) < 5) {
                                            if (Math.abs(touchMoveY - lastMoveY) > 5) {
                                                animateHeaderOnScroll(0, touchMoveY, lastMoveY);
                                            }
                                        }
                                    }

                                    lastTouchY = moveX;
                                    lastMoveY = touchMoveY;
                                    lastMoveX = touchMoveX;
                                    break;
                                case MotionEvent.ACTION_UP:
                                    Logger2.debug("xinwa", "Action_up");
                                    break;
                            }
                            // Returning false leaves the event to the list, so normal scrolling
                            // continues.
                            return false;
                        }
                    });
                } else {
                    // Without the toolbar header, the padding is 46dp plus the status bar height
                    // and no touch listener is added.
                    newsListView.setPadding(0, DensityUtils.dip2px(context, 46.0F) + application.staBarHeight, 0, 0);
                }
            } else {
                // On a banner page, pulling down at the top stretches the home banner by half the
                // finger travel, e.g. a 200px height and an 80px pull give 240px; lifting the
                // finger restores it.
                if (hasTopBanner) {
                    newsListView.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            float moveX = event.getY();
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    touchDownY = (int) event.getY();
                                    touchDownX = (int) event.getX();
                                    lastTouchY = touchDownY;
                                    lastMoveY = touchDownY;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    touchMoveY = (int) event.getY();
                                    touchMoveX = (int) event.getX();
                                    // If the down event was missed, the first move point is used
                                    // as the start.
                                    if (touchDownY == 0) {
                                        touchDownY = touchMoveY;
                                    }
                                    lastTouchY = moveX;
                                    lastMoveY = touchMoveY;
                                    lastMoveX = touchMoveX;

                                    if (firstVisiblePos == 0) {
                                        int newHeight = (int) context.getResources().getDimension(R.dimen.top_banner_bg_img_height);
                                        if (activity instanceof HomeActivityNew) {
                                            newHeight = newHeight + (touchMoveY - touchDownY) / 2;
                                            ((HomeActivityNew) activity).setTopBigBgImgWH(newHeight);
                                        }
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    if (firstVisiblePos == 0 && activity instanceof HomeActivityNew) {
                                        int newHeight = (int) context.getResources().getDimension(R.dimen.top_banner_bg_img_height);
                                        ((HomeActivityNew) activity).setTopBigBgImgWH(newHeight);
                                    }
                                    touchDownY = 0;
                                    break;
                            }
                            return false;
                        }
                    });
                }
            }
        }

        bindScrollListener();

        newsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops with the first row exactly at the header padding, the
                // header is expanded through a positive direction (2 after 1).
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && newsListView.getFirstVisiblePosition() == 0) {
                    View firstChild = newsListView.getChildAt(0);
                    if (firstChild != null && firstChild.getTop() == Math.abs(DensityUtils.dip2px(context, 40.0F) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight)) {
                        isAtHeaderTop = true;
                        animateHeaderOnScroll(0, 2, 1);
                    } else if (firstChild != null) {
                        isAtHeaderTop = false;
                    }
                }

                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        isTouchScrolling = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isTouchScrolling = true;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        isTouchScrolling = false;
                        break;
                }
                // The floating ad slides only on columns of these styles, and only when an ad is
                // loaded or floating ads are off.
                if (currentColumn != null && currentColumn.columnStyle != null) {
                    if (currentColumn.columnStyle.equals("新闻") ||
                            currentColumn.columnStyle.equals("新闻icon") ||
                            currentColumn.columnStyle.equals("直播") ||
                            currentColumn.columnStyle.equals("地方") ||
                            currentColumn.columnStyle.equals("视频") ||
                            currentColumn.columnStyle.equals("生活") ||
                            currentColumn.columnStyle.equals("活动")
                    ) {
                        if (columnAdBean != null || !isFloatAdv) {
                            // When scrolling stops, the image slides back to 0 after 100 ms; the
                            // wait runs on a Timer thread, so the animation is posted to the
                            // image's view thread.
                            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                                if (!floatAdvHidden && !adDisplayAtTop) {
                                    floatAdvAnimating = true;
                                    new Timer().schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            // A scroll starting within the 100 ms sets
                                            // floatAdvAnimating false, so this pending slide-in is
                                            // skipped.
                                            if (floatAdvAnimating) {
                                                floatAdvAnimating = true;
                                                floatAdvHidden = true;
                                                EventBus.getDefault().postSticky(new FloatingAdvBean(false));
                                                floatingAdvImage.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The slide distance is half the image width plus
                                                        // the margin, e.g. 120px wide with a 10px margin
                                                        // gives 70px.
                                                        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(floatingAdvImage, "translationX", new float[]{floatAdvWidth / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size), 0.0F});
                                                        objectAnimator.addListener(new AnimatorListenerAdapter() {
                                                            @Override
                                                            public void onAnimationEnd(Animator animation) {
                                                                super.onAnimationEnd(animation);
                                                            }
                                                        });
                                                        objectAnimator.setDuration(500L);
                                                        objectAnimator.start();
                                                        objectAnimator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
                                                    }
                                                });
                                            }
                                        }
                                    }, 100L);
                                }
                            } else {
                                // On scroll start, an image at rest slides out to the right and
                                // the sticky FloatingAdvBean(true) is posted; an image already out
                                // just cancels a pending slide-in.
                                if (floatAdvHidden && !adDisplayAtTop) {
                                    floatAdvAnimating = true;
                                    newsListView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBus.getDefault().postSticky(new FloatingAdvBean(true));
                                            floatingAdvImage.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(floatingAdvImage, "translationX", new float[]{0.0F, floatAdvWidth / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size)});
                                                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {
                                                            super.onAnimationEnd(animation);
                                                        }
                                                    });
                                                    objectAnimator.setDuration(500L);
                                                    objectAnimator.start();
                                                    objectAnimator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    if (floatAdvAnimating) {
                                        floatAdvAnimating = false;
                                    }
                                }
                                floatAdvHidden = false;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (hasTopBanner) {
                    if (getParentFragment() instanceof NewsViewPagerFragment) {
                        firstVisiblePos = firstVisibleItem;
                        if (isFragmentVisible(getParentFragment())) {
                            int scrollY = Math.abs(getScrollOffset());
                            int lastScrollY = Math.abs(lastScrollOffset);
                            float adStartPosY = Math.abs(application.bannerBottomOnScreenY);
                            Math.abs(application.bannerHeight);
                            if (activity instanceof HomeActivityNew) {
                                // The alpha is (scrollY - adStartPosY) / adStartPosY unless past
                                // the second row, e.g. banner bottom 300 and offset 450 give 0.5;
                                // offset 320 gives about 0.07, below 0.1, so nothing is updated.
                                if (scrollY > lastScrollOffset) {
                                    if (scrollY < adStartPosY && firstVisibleItem > 1) {
                                        headerAlpha = 1.0F;
                                    } else if (firstVisibleItem > 2) {
                                        headerAlpha = 1.0F;
                                    } else {
                                        headerAlpha = (scrollY - adStartPosY) / adStartPosY;
                                    }
                                } else if (lastScrollY > scrollY) {
                                    if (firstVisibleItem > 2) {
                                        headerAlpha = 1.0F;
                                    } else if (scrollY > 0 && scrollY <= adStartPosY) {
                                        headerAlpha = 1.0F;
                                    } else {
                                        headerAlpha = (scrollY - adStartPosY) / adStartPosY;
                                    }
                                }

                                if (headerAlpha >= 0.1) {
                                    ((HomeActivityNew) activity).setTopRedImgAlpha(headerAlpha, true);
                                    // The column bar background follows the same alpha when there
                                    // is no big top image or the list is past its second row;
                                    // otherwise it keeps its last alpha.
                                    if (StringUtils.isEmpty(((HomeActivityNew) activity).topBigImgUrl) || firstVisiblePos > 1) {
                                        ((HomeActivityNew) activity).setTopColumnsBgAlpha(headerAlpha, true);
                                    } else {
                                        ((HomeActivityNew) activity).setTopColumnsBgAlpha(((HomeActivityNew) activity).lastColumnsBgAlpha, true);
                                    }
                                }
                                lastScrollOffset = scrollY;

                                //ListView滑动监听
                                if (newsListView.getFirstVisiblePosition() == 0) {
                                    headerAlpha = 0.0F;
                                    if (((HomeActivityNew) activity).inIndex0PageNotQuick || StringUtils.isEmpty(((HomeActivityNew) activity).topBigImgUrl)) {
                                        headerAlpha = 1.0F;
                                    }
                                    ((HomeActivityNew) activity).setTopRedImgAlpha(headerAlpha, true);
                                }
                            }
                        }
                    }
                } else {
                    if (firstVisibleItem > lastFirstVisible) {
                        animateHeaderOnScroll(0, 1, 2);
                    } else if (firstVisibleItem < lastFirstVisible) {
                        animateHeaderOnScroll(0, 2, 1);
                    }
                }

                lastFirstVisible = firstVisibleItem;
                int y = getScrollOffset();

                // isAtHeaderTop holds only when the first row is on screen and the offset equals
                // exactly the padding set in initView.
                if (firstVisibleItem == 0 && Math.abs(DensityUtils.dip2px(context, 40.0F) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight) == Math.abs(y)) {
                    isAtHeaderTop = true;
                } else {
                    isAtHeaderTop = false;
                }

                // Past the first row, a playing video whose top view has left the window (y <= 0
                // or beyond the screen height) or whose bottom view is below the screen is stopped
                // or released.
                if (firstVisibleItem >= 1) {
                    if (newsAdapter != null && newsAdapter.isPlaying()) {
                        //向上滑动的状态，看当前是否还可见
                        View topMediaPlayerView = newsAdapter.getTopPlayingView();
                        if (topMediaPlayerView != null) {
                            int[] location = new int[2];
                            topMediaPlayerView.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                            int y1 = location[1];
                            if (y1 <= 0 || y1 >= application.screenHeight) {
                                //向上滑动 看不见了，将其正在播放的视频关闭掉
                                newsAdapter.stopPlaying();
                                Logger2.info("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }

                        //向下滑动的状态，看当前是否还可见
                        View bottomMediaPlayerView = newsAdapter.getBottomPlayingView();
                        if (bottomMediaPlayerView != null) {
                            int[] location = new int[2];
                            bottomMediaPlayerView.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                            int y1 = location[1];
                            if (y1 >= application.screenHeight) {
                                //向下滑动 看不见了，将其正在播放的视频关闭掉
                                newsAdapter.stopPlaying();
                                Logger2.info("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }

                    }
                    if (subAdapter != null && subAdapter.isVideoPlaying()) {
                        View topMediaPlayerView = subAdapter.getTopPlayerView();
                        if (topMediaPlayerView != null) {
                            int[] location = new int[2];
                            topMediaPlayerView.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                            int y1 = location[1];
                            if (y1 <= 0 || y1 >= application.screenHeight) {
                                //向上滑动 看不见了，将其正在播放的视频关闭掉
                                subAdapter.releaseVideo();
                                Logger2.info("newsColumnListFragment subAdapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }

                        View bottomMediaPlayerView = subAdapter.getBottomPlayerView();
                        if (bottomMediaPlayerView != null) {
                            int[] location = new int[2];
                            bottomMediaPlayerView.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                            int y1 = location[1];
                            if (y1 >= application.screenHeight) {
                                //向下滑动 看不见了，将其正在播放的视频关闭掉
                                subAdapter.releaseVideo();
                                Logger2.info("newsColumnListFragment subAdapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }

                    }
                }

                // Past the first row, when not dragging, the search bar collapses once (the tag
                // marks it as expanded) and in local mode the location bar collapses once.
                if (firstVisibleItem >= 1) {
                    if (!isTouchScrolling && hasSearchBar && newsListView.getTag(R.id.search_bar_id) != null) {
                        Logger2.info("====NewsColumnListF==111===", newsListView.getHeaderViewsCount() + "");
                        searchBar.setExpanded(false);
                        Logger2.info("====NewsColumnListF==666===", newsListView.getHeaderViewsCount() + "");
                        newsListView.setTag(R.id.search_bar_id, null);

                        Logger2.info("onScroll", "GONE 3 : " + firstVisibleItem);

                    }

                    if (isLocalMode) {
                        if (newsListView.getTag(R.id.location_bar_id) != null) {
                            locationBar.setCollapsed(true);
                            newsListView.setTag(R.id.location_bar_id, null);
                        }
                    }


                } else {
                    // Dragging back to the first row expands the search bar and marks it again.
                    if (isTouchScrolling) {
                        if (hasSearchBar) {
                            Logger2.info("====NewsColumnListF==222===", newsListView.getHeaderViewsCount() + "");
                            searchBar.setExpanded(true);
                            newsListView.setTag(R.id.search_bar_id, searchBar);
                        }
                    }
                }
            }
        });

        //加载点击重新加载
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setVisibility(View.GONE);
                ((NewsListPresenter) columnPresenter).loadLatest(true);
            }
        });

        bindListView(newsListView, this);


        newsListView.setHeaderDividersEnabled(false);

        // Tapping the search bar opens news search with column id "0".
        if (searchBar == null) {
            searchBar = new SearchBar(context, hasTopBanner);
            searchBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("columnId", "0");
                    intent.setClass(getContext(), SearchNewsActivity.class);
                    getContext().startActivity(intent);
                }
            });
        }
        // The location bar saves the current child column as "selectBottomID", which
        // getSunColumnsX reads to restore the choice on the next sub column load.
        if (locationBar == null) {
            locationBar = new LocationBar(context);
            locationBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();

                    if (cityPlaceMode == 1) {
                        intent.setClass(context, LocationActivityK.class);
                        intent.putExtra("cid", currentColumn.columnId + "");
                    } else {
                        intent.setClass(context, LocationSwitchActivity.class);
                        intent.putExtra("fromNewsList", true);
                        intent.putExtra("cid", localParentColumnId);
                    }
                    intent.putExtra("clickFrom", StringUtils.isNullOrEmpty(clickFrom) ? "null" : clickFrom);
                    intent.putExtra("selectID", childColumn == null ? 0 : childColumn.columnId);
                    prefs.putString("selectBottomID", childColumn == null ? "0" : childColumn.columnId + "");
                    context.startActivity(intent);
                }
            });
        }

        if (uiHandler == null) {
            uiHandler = new ActivityHandler(activity);
        }

        // Access is computed even for columns with accessType 0; onFragmentResume checks it again
        // only for non-zero types.
        if (currentColumn != null) {
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
        }

        if (hasColumnAccess) {
            if (isFragmentVisible(getParentFragment())) {
                startColumnLoad();
            }
        } else {
            showRestrictError(true);
        }
    }

    /**
     * Estimates the scroll distance from the first visible row, assuming equal row heights:
     * position 3, height 200 and top -50 give 50 + 600 = 650; an empty list gives 0.
     */
    public int getScrollOffset() {
        View firstChild = newsListView.getChildAt(0);
        if (firstChild == null) {
            return 0;
        }
        int firstVisiblePosition = newsListView.getFirstVisiblePosition();
        return -firstChild.getTop() + firstVisiblePosition * firstChild.getHeight();
    }

    /**
     * Works out the column mode, builds and starts the presenter when needed, then adds the
     * location and search headers.
     */
    public void loadColumnData() {
        if (isLocalStyle) {
            isLocalMode = true;
        } else {
            if (currentColumn != null && currentColumn.columnStyle != null && "本地".equalsIgnoreCase(currentColumn.columnStyle)) {
                isLocalMode = true;
            } else {
                isLocalMode = false;
            }
        }

        if (currentColumn != null && currentColumn.columnStyle != null && currentColumn.columnStyle.equals("推荐")) {
            isRecommendColumn = true;
        } else {
            isRecommendColumn = false;
        }

        deviceId = ApiUrls.deviceId();

        userId = loadAccount() != null ? loadAccount().getUid() + "" : "";

        // A presenter is built when none exists or when no data has arrived for it yet
        // (pendingReload false); after getNewData the existing presenter is kept.
        if (columnPresenter == null || !pendingReload) {
            NewsListRequest request = new NewsListRequest();
            request.context = context;
            request.listener = this;

            // The child column is requested only when its style is "新闻", "新闻icon" or "生活"; other
            // styles request currentColumn.
            request.column = childColumn != null &&
                    (childColumn.columnStyle.equals("新闻") ||
                            childColumn.columnStyle.equals("新闻icon") ||
                            childColumn.columnStyle.equals("生活")) ?
                    childColumn :
                    currentColumn;

            request.labelId = labelId;
            request.fromLabelList = fromLabelList;

            if (isRecommendColumn) {
                request.isRecommend = isRecommendColumn;
                request.deviceId = deviceId;
                request.userId = userId;
            }
            NewsListPresenter newsListPresenter = new NewsListPresenter(request);
            columnPresenter = newsListPresenter;
            if (currentColumn != null) {
                // The column's topCount is passed to the presenter as its page number.
                newsListPresenter.setPageNum(currentColumn.topCount);
            }

            if ((tagLayout != null || labelId > 0) && !fromLabelList) {
                ((NewsListPresenter) columnPresenter).hasError = true;
            }

            Runnable requestColumnRun = new Runnable() {
                @Override
                public void run() {
                    columnPresenter.start();
                }
            };

            // When DelayedRunner has a handler, the start is handed to it; otherwise it runs at
            // once, but only while the fragment is alive and attached.
            if (DelayedRunner.getHandler() != null) {
                DelayedRunner.runDelayed(
                        requestColumnRun,
                        1
                );
            } else if (isAliveAndAttached()) {
                requestColumnRun.run();
            }
        }

        initDataManager();

        if (hasTopBanner) {
            newsListView.setBackgroundColor(0);
        }

        // Headers are removed before being added so repeated loads do not add the same view twice.
        if (isLocalMode) {
            newsListView.removeHeaderView(locationBar);
            newsListView.addHeaderView(locationBar);
            newsListView.setTag(R.id.location_bar_id, locationBar);
        }

        if (hasSearchBar) {
            Logger2.info("====NewsColumnListF==333===", newsListView.getHeaderViewsCount() + "");
            if (searchBar != null) {
                newsListView.removeHeaderView(searchBar);
            }
            newsListView.addHeaderView(searchBar);
            Logger2.info("====NewsColumnListF==555===", newsListView.getHeaderViewsCount() + "");

            // The tag marks the search bar as expanded; two seconds later it collapses if still
            // marked and the fragment is still attached.
            newsListView.setTag(R.id.search_bar_id, searchBar);
            Runnable searchBarRun = new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached()) {
                        if (newsListView != null && newsListView.getTag(R.id.search_bar_id) != null) {
                            searchBar.setExpanded(false);
                            newsListView.setTag(R.id.search_bar_id, null);
                        }
                    }
                }
            };
            uiHandler.postDelayed(searchBarRun, 2000L);
        }
    }

    /**
     * On a tab change (first differs from second), a visible page in a pager resumes its player
     * when it is the new tab and stops or releases it otherwise; outside a pager the player is
     * always stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(BeanHolder.IntPairHolder intIntVO) {
        if (intIntVO.first != intIntVO.second) {
            if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    if (isFragmentVisible(getParentFragment())) {
                        if (tabIndex == intIntVO.second) {
                            newsAdapter.getPlayerView().startPlayback();
                        } else {
                            newsAdapter.stopPlaying();
                        }
                    }
                } else {
                    newsAdapter.stopPlaying();
                    Logger2.info("bravizo", "adapter bravizo 直接销毁");
                }
            }
        }
        if (intIntVO.first != intIntVO.second) {
            if (subAdapter != null && subAdapter.getPlayerView() != null) {
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    if (isFragmentVisible(getParentFragment())) {
                        if (tabIndex == intIntVO.second) {
                            subAdapter.getPlayerView().startPlayback();
                        } else {
                            subAdapter.releaseVideo();
                        }
                    }
                } else {
                    subAdapter.releaseVideo();
                    Logger2.info("bravizo", "adapter bravizo 直接销毁");
                }
            }
        }
    }

    /**
     * Set by the host; see the scroll listeners in bindScrollListener.
     */
    public void setScrollCallback(ListViewOfNews.OnDetectScrollListener scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    /**
     * Dropping the SubAdapter makes the following refresh build a new one in the current style;
     * the search bar switches to the older layout flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(BeanHolder.FlagHolder10 flagHolder10) {
        boolean oldVersion = application.olderVersion;
        subAdapter = null;
        onMyRefresh();
        if (hasSearchBar && searchBar != null) {
            searchBar.setOlderView(oldVersion);
        }
    }

    /**
     * Returns early, without calling super, right after pauseVideoPlayers left full screen itself;
     * otherwise the player follows the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger2.info("newsColumnListFragment", "onConfigurationChanged");
        if (skipConfigChange) {
            skipConfigChange = false;
            return;
        }
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        switchFullScreen(isPortrait);
    }

    /**
     * Restores the tab and page indexes and the column; pendingReload false makes loadColumnData
     * build a new presenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            pendingReload = false;
            tabIndex = savedInstanceState.getInt("inHomeCurrentIndex");
            fragmentIndex = savedInstanceState.getInt("inFragmentCurrentIndex");
            Serializable serializableCurrentColumn = savedInstanceState.getSerializable("currentColumn");
            if (serializableCurrentColumn != null) {
                currentColumn = (Column) serializableCurrentColumn;
            }
        }
    }

    /**
     * Hides and releases the kept full-screen player, cancels the presenter's request and
     * unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currentVideoView != null) {
            if (currentVideoView.getPlayerView() != null) {
                currentVideoView.getPlayerView().setVisibility(View.GONE);
            }
            currentVideoView.release();
            currentVideoView = null;
        }
        if (columnPresenter != null) {
            if (columnPresenter instanceof NewsListPresenter) {
                ((NewsListPresenter) columnPresenter).cancelRequest();
            }
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.warn(className, className + "-onHiddenChanged-" + hidden + "====" + "index:" + fragmentIndex);
    }

    /**
     * Server columns load the next page on a new thread; recommend columns read the next local
     * page 500 ms later on the main thread; without network a toast is shown and the footer
     * hidden.
     */
    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (!isRecommendColumn) {
                new Thread(new Runnable() {
                    public void run() {
                        loadNextPage();
                    }
                }).start();
            } else {
                uiHandler.postDelayed(new Runnable() {
                    public void run() {
                        loadNextLocalPage();
                    }
                }, 500L);
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            showLoadingFooter(false);
        }

    }

    /**
     * Needs an existing presenter; resets the recommend cursor, re-enables load-more and the
     * one-shot prefetch, stops videos and resets local paging before requesting the latest page.
     */
    @Override
    public void onMyRefresh() {
        recLastId = 0;
        if (columnPresenter != null) {
            ((NewsListPresenter) columnPresenter).setCanLoadMore(true);
            shouldPrefetch = true;

            if (newsAdapter != null) {
                newsAdapter.stopPlaying();
            }

            if (subAdapter != null) {
                subAdapter.stopVideo();
            }

            initDataManager();

            if (NetworkUtils.isNetworkAvailable(context)) {
                Logger2.warn(className, className + "-onMyRefresh-");
                if (columnPresenter != null) {
                    ((NewsListPresenter) columnPresenter).loadLatest(false);
                }
            } else {
                ToastUtils.show(getResources().getString(R.string.network_error));
                newsListView.finishRefresh();
            }
        }

    }

    /**
     * Pausing stops or takes players out of full screen so none keep playing behind another
     * screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger2.info("newsColumnListFragment", "onPause");
        pauseVideoPlayers();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.warn(className, className + "-onResume-" + fragmentIndex);
        if (newsAdapter != null) {
            newsAdapter.onResume();
        }
        if (subAdapter != null) {
            subAdapter.onResume();
        }
    }

    /**
     * Uses the keys onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("inHomeCurrentIndex", tabIndex);
        outState.putInt("inFragmentCurrentIndex", fragmentIndex);
        if (currentColumn != null)
            outState.putSerializable("currentColumn", currentColumn);
    }

    /**
     * Stops any playing video when the fragment is no longer visible on screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (newsAdapter != null) {
            newsAdapter.stopPlaying();
        }
        if (subAdapter != null) {
            subAdapter.stopVideo();
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Only tag columns that are visible react to "refresh_0", scrolling to the top before
     * refreshing.
     */
    @Subscribe
    public void refreshClassTagList(BeanHolder.StringHolder5 event) {
        if (event != null && "refresh_0".equals(event.text) && tagLayout != null) {
            if (isFragmentVisible(this)) {
                newsListView.scrollToTop();
                onRefresh();
            }
        }
    }

    /**
     * Handles a bottom-tab location choice: finds the news-type item whose id equals text2 in the
     * saved tree, makes it childColumn, clears sub columns, rows and both adapters, and reloads
     * from zero cursors.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshColumn(BeanHolder.FiveTextHolder fiveTextHolder) {
        EventBus.getDefault().removeStickyEvent(fiveTextHolder);
        if (fiveTextHolder != null && prefs.getObject("localTabBean") != null && fiveTextHolder.text3.equals("bottom_tab")) {
            ColumnClassifyResponse bottomTabBean = (ColumnClassifyResponse) prefs.getObject("localTabBean");
            for (int i = 0; i < bottomTabBean.getColumns().size(); i++) {
                for (int j = 0; j < bottomTabBean.getColumns().get(i).getColumns().size(); j++) {
                    if ((bottomTabBean.getColumns().get(i).getColumns().get(j).getColumnID() + "").equals(fiveTextHolder.text2) && (("新闻").equalsIgnoreCase(bottomTabBean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                            || "新闻icon".equalsIgnoreCase(bottomTabBean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                            || "生活".equalsIgnoreCase(bottomTabBean.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                        // As in getSunColumnsX, a new Column is made when childColumn is the same
                        // object as currentColumn.
                        if (childColumn == null || childColumn == currentColumn) {
                            childColumn = new Column();
                        }
                        childColumn.columnStyle = bottomTabBean.getColumns().get(i).getColumns().get(j).getColumnStyle();
                        childColumn.columnId = bottomTabBean.getColumns().get(i).getColumns().get(j).getColumnID();
                        childColumn.setColumnName(bottomTabBean.getColumns().get(i).getColumns().get(j).getColumnName());
                        childColumn.setColumnImgUrl(bottomTabBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                        childColumn.setFullNodeName(bottomTabBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                        childColumn.hasSubColumn = bottomTabBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                        childColumn.topCount = bottomTabBean.getColumns().get(i).getColumns().get(j).getTopCount();
                        childColumn.setDescription(bottomTabBean.getColumns().get(i).getColumns().get(j).getDescription());
                    }
                }
            }
            if (subColumnList != null)
                subColumnList.clear();

            if (listStyle == 1 || listStyle == 2) {
                if (subAdapter != null && subAdapter.subColumns != null) {
                    subAdapter.subColumns.clear();
                }
            } else {
                if (newsAdapter != null && newsAdapter.subColumns != null) {
                    newsAdapter.subColumns.clear();
                }
            }

            if (newsDataList != null)
                newsDataList.clear();
            showFooter(0, getResources().getString(R.string.sub_detail_no_data), 100);
            // Both adapters are dropped so refreshAdapter builds new ones for the new column; the
            // presenter must already exist.
            newsAdapter = null;
            subAdapter = null;
            if (newsListView != null) {
                recLastId = 0;
                ((NewsListPresenter) columnPresenter).loadNewsList(true, 0, 0, 0, 0);
            }
        }
        EventBus.getDefault().removeStickyEvent(fiveTextHolder);
    }

    /**
     * A login event forces a SubAdapter rebuild and a refresh with the pull indicator shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(BeanHolder.AccountHolder2 logined) {
        if (logined != null) {
            EventBus.getDefault().removeStickyEvent(logined);
            forceRefresh = true;
            if (newsListView != null) {
                newsListView.showPullState();
            }
            onMyRefresh();
            Logger2.info("=====NewsColumnListFragment====", "refreshListLogin");
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(BeanHolder.StringHolder6 logout) {
        if (logout != null) {
            EventBus.getDefault().removeStickyEvent(logout);
            // A logout refreshes only when its text differs from the last one handled or contains
            // "其他设备", e.g. the same text twice triggers one refresh.
            boolean fillFlag = !lastLoginState.equals(logout.text);
            if (fillFlag || logout.text.contains("其他设备")) {
                forceRefresh = true;
                if (newsListView != null) {
                    newsListView.showPullState();
                }
                onMyRefresh();
                lastLoginState = logout.text;
            }
            Logger2.info("=====NewsColumnListFragment====", "refreshListLogout");
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Stores the cursors the presenter reports for the next loadMore; toLoadMore goes into
     * hasError and also shows or hides the loading footer.
     */
    @Override
    public void setHasMoretData(boolean toLoadMore, int lastDocID, int loadedCount, int lastFileId, int recLastId) {
        Logger2.warn(className, className + "-setHasMoretData-" + toLoadMore + "," + lastDocID);
        this.hasError = toLoadMore;
        this.lastDocId = lastDocID;
        this.loadedCount = loadedCount;
        this.lastFileId = lastFileId;
        this.recLastId = recLastId;
        showLoadingFooter(toLoadMore);
    }

    /**
     * Keeps visible sub columns whose style ends with one of the listed names, copies the parent's
     * topCount into currentColumn, and sets the change flags refreshAdapter reads.
     */
    @Override
    public void setSubColumn(NewColumn parentNewColumn, ArrayList<NewColumn> subColumnList) {
        if (!isDetached()) {
            if (context == null) {
                return;
            }
            int lastSubCount = this.subColumnList.size();
            int lastTopCount = this.currentColumn.topCount;

            subColumnParent = parentNewColumn;

            this.currentColumn.topCount = parentNewColumn.topCount;

            this.subColumnList.clear();
            for (NewColumn subColumn : subColumnList) {
                if (subColumn.isHide == 0 &&
                        (subColumn.columnStyle.endsWith("新闻") ||
                                subColumn.columnStyle.endsWith("新闻icon") ||
                                subColumn.columnStyle.endsWith("外链") ||
                                subColumn.columnStyle.endsWith("小视频") ||
                                subColumn.columnStyle.endsWith("生活") ||
                                subColumn.columnStyle.endsWith("专栏") ||
                                subColumn.columnStyle.endsWith("报料") ||
                                subColumn.columnStyle.endsWith("关联订阅") ||
                                subColumn.columnStyle.endsWith("话题+") ||
                                subColumn.columnStyle.endsWith("问答+") ||
                                subColumn.columnStyle.endsWith("视频") ||
                                subColumn.columnStyle.endsWith("电视") ||
                                subColumn.columnStyle.endsWith("广播") ||
                                subColumn.columnStyle.endsWith("本地") ||
                                subColumn.columnStyle.endsWith("跳转App") ||
                                subColumn.columnStyle.endsWith("问政") ||
                                subColumn.columnStyle.endsWith("读报") ||
                                subColumn.columnStyle.endsWith("订阅分类") ||
                                subColumn.columnStyle.endsWith("话题详情") ||
                                subColumn.columnStyle.endsWith("书架") ||
                                subColumn.columnStyle.endsWith("服务") ||
                                subColumn.columnStyle.endsWith("服务分类") ||
                                subColumn.columnStyle.endsWith("音频"))
                ) {
                    this.subColumnList.add(subColumn);
                }
            }

            // Only crossings of zero count as changes: 0 to 3 sub columns sets subColumnChanged, 2
            // to 5 does not.
            if (lastSubCount > 0 && this.subColumnList.size() <= 0) {
                subColumnChanged = true;
            } else if (lastSubCount <= 0 && this.subColumnList.size() > 0) {
                subColumnChanged = true;
            } else {
                subColumnChanged = false;
            }

            // When the sub column count did not cross zero, the top count decides both flags, e.g.
            // 5 to 0 sets both and 3 to 4 clears both; when it did cross, topCountChanged keeps
            // its earlier value.
            if (!subColumnChanged) {
                if (lastTopCount > 0 && currentColumn.topCount <= 0) {
                    subColumnChanged = true;
                } else if (lastTopCount <= 0 && currentColumn.topCount > 0) {
                    subColumnChanged = true;
                } else {
                    subColumnChanged = false;
                }

                if (lastTopCount > 0 && currentColumn.topCount <= 0) {
                    topCountChanged = true;
                } else if (lastTopCount <= 0 && currentColumn.topCount > 0) {
                    topCountChanged = true;
                } else {
                    topCountChanged = false;
                }
            }
        }
    }

    /**
     * Becoming invisible in a pager stops or releases any player the adapters hold.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Logger2.warn(className, className + "-setUserVisibleHint-" + isVisibleToUser + "====" + "index:" + fragmentIndex);
        if (!isVisibleToUser) {
            if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
                newsAdapter.stopPlaying();
            }
            if (subAdapter != null && subAdapter.getPlayerView() != null) {
                subAdapter.releaseVideo();
            }
        }
    }

    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    /**
     * Errors are shown only during a refresh, replacing the list area with the empty layout and
     * the message.
     */
    @Override
    public void showError(String errMessage) {
        if (newsListView != null && isRefreshing) {
            newsListView.finishRefresh();
            if (currentColumn != null && emptyLayout != null && emptyTextView != null) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyTextView.setText("" + errMessage);
            }
        }
    }

    /**
     * The spinner appears only once the base class reports hasLoadedInitial.
     */
    @Override
    public void showLoading() {
        if (hasLoadedInitial && loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTenantExpireDialog(String errMsg) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(errMsg);
        }
    }

    /**
     * Records whether this load is a refresh, shows the refresh header when there is network, and
     * stores refreshError in hasError.
     */
    @Override
    public void startLoadNetData(boolean refreshCache, boolean refreshError) {
        isRefreshing = refreshCache;
        if (refreshCache && NetworkUtils.isNetworkAvailable(context)) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                newsListView.showRefreshing();
            } else {
                ToastUtils.show(getResources().getString(R.string.network_error));
            }
        }
        hasError = refreshError;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void switchNetLoadImg(BeanHolder.EmptyHolder2 loadPictureBean) {
    }

    /**
     * When a saved update time exists and the monitor timer has finished, the list scrolls to the
     * top and refreshes 550 ms later; the finished flag is then cleared so this happens once per
     * timer run.
     */
    public void checkDataRefresh() {
        System.currentTimeMillis();
        String big5oldTime = prefs.getString("key_news_column_update_time_" + currentColumn.columnId);

        if (!StringUtils.isNullOrEmpty(big5oldTime)) {
            Long.valueOf(big5oldTime);
            if (application.isMonitorTimerFinished) {
                Logger2.warn(className, className + "-updateDataRefresh-" + "new-column-list-updata-");
                newsListView.scrollToTop();
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsListView.showPullState();
                        onMyRefresh();
                    }
                }, 550L);
            }

            if (application.isMonitorTimerFinished) {
                application.isMonitorTimerFinished = false;
            }
        }
    }
}
