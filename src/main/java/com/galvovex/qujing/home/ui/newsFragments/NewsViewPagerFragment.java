/*
 * Hosts the pages under one top-level home column: it turns NewColumn entries into one child
 * fragment per column, chosen by columnStyle, shows them in vpNews and ties the pager to
 * HomeActivityNew's tab strip. Column changes from showColumnLayout, getSunColumnsX,
 * updateLocalColumn and the editing handlers all end in refreshFragmentList, which posts
 * createFragments, refreshColumnLists and setupViewPager in that order. columns, its parallel
 * title and id lists, and currentIndex, lastPosition and lastSelectedIndex are the shared state
 * that page selection, setCurrentPosition and the drag handler keep aligned. EventBus subscribers,
 * registered in initView and removed in onDestroy, and a bound AudioService feed access checks,
 * subscription flags and the audio bar.
 */
package com.galvovex.qujing.home.ui.newsFragments;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.adapter.NewsAdapter;
import com.galvovex.qujing.newsdetail.service.AudioService;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.ViewPagerSlide;
import java.util.ArrayList;
import java.util.HashMap;

import account3.UserSession;

import view.contract.AudioPlayerView;

import app.adapter2.FragmentListPagerAdapter;

import app.adapter2.AboveColumnAdapter;

import app.view.contract.AudioView;
import app.view.contract.ColumnChangeListener;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.location.Address;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentManager;
import com.galvovex.qujing.activites.ActivitesViewPagerFragment;
import com.galvovex.qujing.adv.bean.NoOneFloatingAdvBean;
import com.galvovex.qujing.audio.ui.AudioListFragment;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CustomGridView;
import com.galvovex.qujing.widget.TwoLineColumnRecyclerView;
import com.galvovex.qujing.widget.tabSlideLayout.TabSlideLayout;
import java.util.List;
import app.adapter2.UnderColumnAdapter;
import app.adapter2.UnderTagAdapter;
import app.callback.ResultCallback;
import columns.ColumnManager;
import app.crypto.SunColumnsPresenter2;
import app.column.type.LiveVideoHelper;
import analytics.LocationHelper;
import app.gray.Logger2;
import login.OneKeyLoginHelper;
import app.popup2.AdDialogHolder;
import app.repo.AppDataRepository;
import com.dm.mdstream.utils.StreamPageUtils;
import com.galvovex.qujing.activites.ui.SportDetailFragment;
import com.galvovex.qujing.ai.AiFragment;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusColumnListFragment;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusDetailFragment;
import com.galvovex.qujing.baoliao.ui.BaoliaoListFragment;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bookcase.ui.HomeServiceBookCaseFragment;
import com.galvovex.qujing.creation.fragment.CreationListFragment;
import com.galvovex.qujing.home.ui.BlankFragment;
import com.galvovex.qujing.home.ui.HomeBaoliaoFragment;
import com.galvovex.qujing.home.ui.HomeScoreMallFragment;
import com.galvovex.qujing.home.ui.HomeUserCenterFragment;
import com.galvovex.qujing.home.ui.HomeWebViewFragment;
import com.galvovex.qujing.home.ui.XiaoETongWebViewFragment;
import com.galvovex.qujing.home.ui.political.HomePoliticalTabFragment;
import com.galvovex.qujing.home.ui.service.HomeServiceFragment;
import com.galvovex.qujing.home.ui.trade.TradeViewPagerFragment;
import com.galvovex.qujing.newsdetail.fragments.NewSpecialColumnFragemnt;
import com.galvovex.qujing.political.ui.AskPoliticalListFragment;
import com.galvovex.qujing.political.ui.AskPoliticalParentFragment;
import com.galvovex.qujing.smallVideo.fragment.SmallVideoFragment;
import com.galvovex.qujing.miviLor.MiviLorPagerFragment;
import com.galvovex.qujing.topicPlus.fragment.TopicDiscussDetailFragment;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.qujing.tvcast.ui.TvCastBannerFragment;
import com.galvovex.qujing.tvcast.ui.TvCastParentFragment;
import com.galvovex.qujing.tvcast.ui.TvCastVideoDetailsFragment;
import org.json.JSONObject;
import app.epaper2.EpaperFragment;
import app.callback2.HomeServiceFragment2;
import subscribe.SubListFragment;
import videotype.VideoTypeHelper;
import android.view.ViewGroup;
import android.widget.GridView;
import androidx.fragment.app.FragmentTransaction;
import app.adapter2.LocationAdapter;
import app.popup2.SplashAdDialog;
import app.ui.fragment.LoadCallback;
import app.util3.ClickGuard;
import app.usergroup.ColumnAdvLoader;
import com.galvovex.qujing.R;
import com.galvovex.qujing.adv.bean.FloatingAdvBean;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.widget.ColumnSwipeHelper;
import com.galvovex.qujing.widget.TwoLineColumnAdapter;
import analytics.ArticleNavigator;
import analytics.JsonUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import analytics.BeanHolder;
import com.galvovex.qujing.util.CityUtils;
import app.event.report.AudioPlayInfo;
import app.audio.AudioPlayerNotifier;
import app.crypto.NewsDataLoader;
import com.galvovex.qujing.classTag.bean.ClassTagBean;
import com.galvovex.qujing.view.DragGridView;
import java.util.Collections;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import butterknife.OnClick;
import butterknife.OnTouch;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.tvcast.ui.TvCastDetailsFragment;
import analytics.AnalyticsTracker;
import java.lang.ref.WeakReference;
import app.util4.ToastUtils;
import app.gray.ImageFilters;
import com.google.gson.Gson;

/**
 * Acts as vpNews's page-change listener and as the edit-mode listener for AboveColumnAdapter, and
 * is handed as the view to NewsDataLoader, SunColumnsPresenter2 and AboveColumnAdapter; the
 * AudioView and AudioPlayerView callbacks near the end drive the audio bar.
 */
public class NewsViewPagerFragment extends ReaderFragment implements AudioView,
        ViewPager.OnPageChangeListener, AboveColumnAdapter.OnEditModeListener, ColumnChangeListener, AudioPlayerView {

    public static boolean sAutoRefresh;
    /**
     * Static, so shared by every instance of this pager: createFragments lets only the first 新闻,
     * 新闻icon, 推荐 or 本地 page it builds while this is false decide on the pull-down search bar, and
     * then sets it true; getSunColumnsX sets it back to false.
     */
    public static boolean isRefreshing;
    /** Set by the list adapters (SubAdapter) when a row is opened. */
    public static boolean itemClicked;
    /**
     * Intent for AudioService, built in onCreate and used there both to start the service and to
     * bind to it.
     */
    private Intent audioServiceIntent;
    /**
     * Created lazily in onPageSelected when the forced analytics upload setting is on, then reused
     * for every later tab selection.
     */
    ClientInfoUploader columnPresenter;
    /**
     * Floating advertisement chosen by showFloatingAdv, or null while none of type 11 has arrived.
     * createFragments reads it at build time, so pages built before it is set get isFloatAdv true,
     * and the floating image's click handler opens it only when set.
     */
    ColumenAdvBean.ListBean advBean;
    /**
     * Parent column of this pager, read from the "column" argument and replaced by
     * showColumnLayout; its accessType and allowUserGroupID drive the restriction checks, and its
     * columnStyle decides whether the custom column entry is ensured.
     */
    private NewColumn currentColumn;
    private NewsDataLoader columnsPresenter;
    /**
     * Id of the type-0 channel found by initColumnViews, whose name goes to more_category_text; it
     * is passed to the UnderColumnAdapter of the hidden-column grid.
     */
    public int moreCategoryId;
    /**
     * Id of the type-1 channel found by initColumnViews. setupColumnGrid compares a column's
     * defaultShow with it to choose between the my-columns cache key and a more-columns key, and
     * onSwap uses it as defaultShow for unfolded tags.
     */
    public int homeIndex;
    /**
     * Index of the page selected before the current one; onPageSelected reads it to report a
     * column switch and then sets it to the new page, and createFragments updates it while
     * searching for the default column.
     */
    public int lastSelectedIndex;
    /**
     * Last page that onPageSelected accepted. When a TorviLix column is swiped to, currentIndex
     * falls back to this value so the pager can return there; setCurrentPosition caps it at the
     * last column index.
     */
    public int lastPosition;
    /**
     * Channel list from showColumnLayout; initColumnViews reads channel type and id from it and
     * uses the entries at positions 2 to 4 for the extra grids.
     */
    private ArrayList<ColumnsResponse.ChannelBean> channelList;
    private HashMap<Integer, ArrayList<NewColumn>> channelColumnsMap;
    /**
     * Created in initView and cleared in onDestroy; every delayed message is sent only while it is
     * non-null, so none are queued after destruction.
     */
    PageHandler uiHandler;
    /**
     * True when initAudioList was last called with isChannelCHange, meaning the audio rows came
     * from the caller rather than from the visible list page.
     */
    boolean audioListLoaded;
    public NewsAdapter newsAdapter;//滑动栏目
    /**
     * First column whose leftSlideFixed is "1", found by showColumnLayout; setupViewPager hands it
     * to the tab layout as its fixed column.
     */
    public NewColumn currentColumn2;
    public SubAdapter subAdapter;

    public NewColumn selectedColumn;//用于显示对应数据，保留最新的栏目信息
    @BindView(com.galvovex.qujing.R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    /**
     * The "isShowIcon" argument. setupViewPager parses it as the tab layout's starting index when
     * it is numeric (else 0), and several child pages receive it unchanged.
     */
    private String cachedText;
    private FragmentListPagerAdapter pagerAdapter;
    @BindView(com.galvovex.qujing.R.id.btn_check_home_location)
    Button btn_check_home_location;
    @BindView(com.galvovex.qujing.R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    @BindView(com.galvovex.qujing.R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(2131297875)
    LinearLayout layout_column_restrict_error;
    @BindView(2131298842)
    TextView restrict_error_tv;
    @BindView(com.galvovex.qujing.R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;
    /**
     * Set by createFragments each time it builds a trade, 新闻/新闻icon/推荐 or 本地 page, so it ends as
     * the last such column in the list; openArticleByType and onFragmentResume use it as the
     * owning column.
     */
    private NewColumn firstColumn;
    boolean showLogoOneColumn;
    @BindView(com.galvovex.qujing.R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(com.galvovex.qujing.R.id.icon_iv_voice)
    ImageView voiceImage;
    @BindView(com.galvovex.qujing.R.id.vp_news)
    ViewPagerSlide vpNews;
    /**
     * Frame animation taken from voiceImage's drawable by setPlayerPause; the drawable must be an
     * AnimationDrawable for the cast there to succeed.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * Whether this pager is the home location column: read from the arguments and set true in
     * onHiddenChanged when the activity's tab equals LocationColumnPos. It switches access rules
     * to ReaderApplication.homeLocationColumn and enables area matching in setupViewPager.
     */
    public boolean isHomeLocation;
    boolean loadCache;
    /**
     * Connection built in onCreate; onDestroy unbinds it only when audioBinder is set, that is,
     * after the service has connected.
     */
    private ServiceConnection audioConnection;
    private AudioService.AudioBinder audioBinder;
    /**
     * Integer reported by the image loader for the floating advertisement; FloatingAdv slides the
     * image by half of it (integer division, so 101 gives 50) plus the float_adv_margin_right_size
     * dimension.
     */
    int pageIndex = 0;
    public int tabIndex = 0;
    /**
     * The "theParentColumnName" argument; onPause and onResume report column statistics only when
     * it equals application.theParentColumnName.
     */
    private String parentColumnName = "";
    /**
     * Title used when there is a single page: createFragments sets it from that column,
     * setupViewPager falls back to the first column name and stores it on LocationHelper's column
     * at currentIndex2.
     */
    private String customColumnName = "";

    private int currentIndex = 0; //当前选中的栏目index
    /**
     * Column that was last reported as entered; onPageSelected compares names with it to close one
     * statistics session and open the next.
     */
    NewColumn lastColumn = null;
    private ArrayList<String> columnIcons = new ArrayList<>();
    /**
     * Rebuilt by refreshColumnLists in column order along with columnNames, cacheNames and
     * imgUrls, so index i of each list describes columns.get(i); setupViewPager gives these ids to
     * the tab layout when a fixed column exists.
     */
    public ArrayList<Integer> columnIds = new ArrayList<>();
    /**
     * Page titles handed to FragmentListPagerAdapter and logged by setupViewPager.
     */
    private ArrayList<String> columnNames = new ArrayList<>();
    private ArrayList<String> extraColumnNames = new ArrayList<>();
    /**
     * Visible columns in page order and the source for createFragments and every index-based
     * lookup; setCurrentPosition and onPageSelected read it by index, so it must not be empty when
     * they run.
     */
    public ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<NewColumn> subColumns = new ArrayList<>();
    /**
     * Pages built by createFragments. A column whose name equals the custom column name gets no
     * page, so when that entry is last the list is one shorter than columns.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Set true by createFragments once it finds the column with defaultSwitchPostion 1; while
     * false, each built page updates lastSelectedIndex. It also gates choosing
     * followBannerScrollIndex, and refreshFragmentList resets it when column_back is true.
     */
    private boolean isPaused = false;
    /**
     * Set when the visible column set is edited (grid add, drag swap, edit mode turned on);
     * onColumnEditFinished rebuilds the pages only when it is true, and clears it.
     */
    public boolean columnsChanged = false;
    private boolean editMode = false;
    /**
     * The "thisAttID" argument, the id of this pager's parent column. It is part of both cache
     * keys, the key for HomeActivityNew.getTabSlideLayout and the match used by
     * hideChildFragments, and is passed to child pages as their parent id.
     */
    public int attId = 0;
    private BasePresenter basePresenter = null;
    /**
     * Set by getSunColumnsX when a sub-column matched the location city or the saved tab id; while
     * false, its backward scan keeps overwriting columnData.
     */
    boolean columnMatched = false;
    boolean channelsReady = false;//列表是否已经请求回来
    /**
     * Set by showColumnLayout when channelCount > 0; while it is true and channelsReady is false,
     * showColumnLayout does not build pages itself.
     */
    boolean hasExtraChannels = false;
    /**
     * Mirrors the last setPlayerPause argument: true after a true call, false after a false one.
     */
    private boolean isFirstPage = true;
    int selectedTabIndex = 0;
    // 子栏目
    public Column columnData = new Column();
    /**
     * The application context is cast to ThemeData; themeData3 below is cast from the same context
     * and is the one this class reads.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set by createFragments when it builds a 社圈, 活动, 电视 or 广播 page; onHiddenChanged only checks
     * for a TV or radio page to notify while this is true.
     */
    private boolean broadcastEnabled = false;
    private boolean showTabs = true;
    /**
     * Set by setupViewPager when there is exactly one page; while true, the first argument given
     * to setShowColumns is false.
     */
    public boolean isSubscribed = false;
    public String columnTitle = "";
    /**
     * Makes the big top background clear only on the first page change away from the
     * banner-following page; reset when that page is selected again.
     */
    private boolean bannerBgSet = false;
    /**
     * onPageSelected changes the top bar style only while this is true.
     */
    public boolean isTabEnabled = true;
    /**
     * Set by every onPageScrolled call and cleared when scrolling goes idle, so the delayed
     * MSG_ONPAGE_SELECT can tell whether a new drag started during its 200 ms wait.
     */
    private boolean isAdShown = false;//页面是否正在滑动
    /**
     * Rows of the list page the audio playlist is built from, one map per article;
     * refreshList(FlagTwoTextHolder2) edits their recSubs JSON in place.
     */
    public ArrayList<HashMap<String, String>> audioList = new ArrayList<>();
    /**
     * Changed only through setAutoCheckLocation, which showRestrictError calls for the home
     * location page.
     */
    private boolean autoCheckLocation = true;
    /**
     * Map key whose non-empty value, on an article of type "4", makes openArticleByType open a
     * survey instead of a link.
     */
    private String questionStartTimeKey = "提问开始时间";
    FrameLayout frameContainer;
    LinearLayout columnContainer;
    /**
     * These host views come from the nine-argument constructor and are handed to scroll-linked
     * child pages; with the no-argument constructor they stay null, and restoreToolbar then
     * returns early.
     */
    Toolbar toolbar;
    LinearLayout headerLayout;
    View headerView;
    View lineView;
    /**
     * Passed to NewsDataLoader and compared with the activity's current tab index in
     * updateNiceTabVisibility.
     */
    int homeTabIndex;
    View footerView;
    LinearLayout bottomBar;
    /**
     * The pager adapter built by setupViewPager; initAudioList takes the visible page from it by
     * currentIndex.
     */
    private FragmentListPagerAdapter presenter;
    View tabView;
    /**
     * Tab icon data parallel to columnNames: imgUrlUncheck values here, imgUrl values in imgUrls;
     * setupViewPager passes both to the tab layout.
     */
    private ArrayList<String> cacheNames = new ArrayList<>();
    private ArrayList<String> imgUrls = new ArrayList<>();
    /**
     * Columns outside the visible list, shown in the hidden grid built by initColumnViews;
     * updateLocalColumn renames 本地 entries in it too.
     */
    private ArrayList<NewColumn> hiddenColumns = new ArrayList<>();
    /**
     * When true the custom column icon is shown whatever the page count, in setupViewPager and
     * updateCustomColumnIcon.
     */
    private boolean forceCustomColumnIcon = false;
    /**
     * Loader for extra channels, created by showColumnLayout and started with the channel count as
     * a string.
     */
    private SunColumnsPresenter2 playerController;
    /**
     * Columns grouped by channel id; showColumnLayout stores the same map in columnsByChannel,
     * which initColumnViews reads.
     */
    private HashMap<Integer, ArrayList<NewColumn>> columnGroups;
    private ThemeData themeData3 = (ThemeData) ReaderApplication.applicationContext;
    View statusBarView;
    /**
     * The "currentIndex" argument, the host activity's top-level tab index. A value of 0 makes
     * createFragments hand host views to scroll-linked pages, and it indexes LocationHelper's
     * column list. initColumnViews overwrites it with the pager's current page.
     */
    int currentIndex2 = 0;
    private String theParentColumnName = "";
    public int tabIndex4 = 0;
    //从activity传过来
    FrameLayout flContainer;
    /**
     * Last position given to updateSelectedPosition.
     */
    public int selectedPosition;
    /**
     * Part of getMyColumnsCacheKey; starts at 0.
     */
    public int myColumnsCacheIndex;
    private HashMap<Integer, ArrayList<NewColumn>> columnsMap;
    private ArrayList<String> tabNames = new ArrayList<>();
    /**
     * When true getFragmentCount reports 0 whatever the page list holds.
     */
    public boolean ignoreFragmentCount = false;

    ClientInfoUploader clientInfoUploader;
    boolean isFirstVisible;
    int selectIndex = 0;
    private String selectTabName = "";
    /**
     * The NewsDataLoader started by loadData; setColumns casts it back to read its cache key.
     */
    private BasePresenter loader = null;


    /**
     * Set by getSunColumnsX when a sub-column matched and not cleared there, so later replies skip
     * the parent-column fallback for groups without sub-columns.
     */
    boolean tabColumnFound = false;

    ColumenAdvBean.ListBean columnAdv;
    private String columnCode = "";
    /**
     * Same map as columnGroups; initColumnViews looks up each extra channel's columns here by
     * channel id.
     */
    private HashMap<Integer, ArrayList<NewColumn>> columnsByChannel;

    /**
     * Sent 200 ms after the pager goes idle; re-selects the current page unless a new scroll
     * started in between.
     */
    private static final int MSG_ONPAGE_SELECT = 1;
    /**
     * Sent 500 ms after the selected page changes; asks a visible NewsColumnListFragment to check
     * its data.
     */
    private static final int MSG_NOTIFY_COLUMN = 2;
    /**
     * Sent 1 s after a TorviLix column was swiped to; returns the pager to currentIndex without
     * animation.
     */
    private static final int MSG_ONPAGE_SELECTED_ONLY = 3;

    private HashMap<Integer, ArrayList<NewColumn>> columnMap;

    /**
     * The framework recreates fragments with this public no-argument constructor; the host views
     * then stay null.
     */
    public NewsViewPagerFragment() {}

    // Shows or hides the tab bar and the restriction notice depending on the user's access to the current column
    private void updateNiceTabVisibility() {
        // The activity's selected top-level tab, compared below with homeTabIndex; stays 0 when
        // the host is not HomeActivityNew.
        int lastTabIndex = 0;
        if (activity instanceof HomeActivityNew) {
            lastTabIndex = ((HomeActivityNew) activity).currentIndex;
        }
        if (currentColumn != null) {
            int accessType = currentColumn.accessType;
            String allowUserGroupID = currentColumn.allowUserGroupID;
            // On the home location page the access rule comes from
            // ReaderApplication.homeLocationColumn instead of this pager's column, when that is
            // set.
            if (isHomeLocation) {
                // 首页切换栏目
                ColumnClassifyResponse.ColumnBean homeLocationColumn = ReaderApplication.homeLocationColumn;
                if (homeLocationColumn != null) {
                    accessType = homeLocationColumn.accessType;
                    allowUserGroupID = homeLocationColumn.allowUserGroupID;
                }
            }
            // accessType 0 means no restriction; the method then changes neither the tab container
            // nor the notice.
            if (accessType != 0) {
                if (!UserSession.loggedIn) {
                    // The inherited firstLoad flag is reused here as "may see this column": false
                    // when logged out, else the result of the activity's user-group check.
                    // showRestrictError and its click handler read it again.
                    firstLoad = false;
                } else {
                    // 登录后判断用户组
                    firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(accessType, allowUserGroupID);
                }
                // The tab container is shown or hidden only when access is granted or the activity
                // is on tab homeTabIndex. For example, logged out while the activity shows another
                // tab, the container is left as it was, but the notice below still appears.
                if (firstLoad || lastTabIndex == homeTabIndex) {
                    if (activity instanceof HomeActivityNew)
                        ((HomeActivityNew) activity).flNewsNiceTabContaner.setVisibility(firstLoad ? View.VISIBLE : View.GONE);
                }
                // The notice is shown exactly when access is denied.
                showRestrictError(!firstLoad);
            }
        }
    }


    // Slides the toolbar and the header back into place and restores the top bar colours.
    private void restoreToolbar() {
        // No host toolbar (no-argument constructor) or the new home layout: there is nothing to
        // restore.
        if (toolbar == null || application.userNewHome) {
            return;
        }

        // Animates from wherever the toolbar was scrolled to back to 0 over 100 ms; the colours
        // are reset only when the animation ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(toolbar, "translationY",
                new float[]{toolbar.getTranslationY(), 0});
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (bottomBar != null) {
                    // With no theme top background, a white configured toolbar colour gives -1
                    // (opaque white) and any other colour gives the theme colour (dialogColor). When a theme
                    // background exists, the bar is transparent (0) so that background shows
                    // through.
                    bottomBar.setBackgroundColor(StringUtils.isEmpty(themeData3.themTopBg) ? (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(com.galvovex.qujing.R.color.white) ? -1 : dialogColor) : 0);
                }
                if (tabView != null) {
                    tabView.setBackgroundColor(StringUtils.isEmpty(themeData3.themTopBg) ? (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(com.galvovex.qujing.R.color.white) ? -1 : dialogColor) : 0);
                }
                if (statusBarView != null) {
                    statusBarView.setVisibility(View.GONE);
                }
                // Without a theme background, a white toolbar gets the light status bar flag (dark
                // icons); any other colour replaces the flags with LAYOUT_STABLE, which clears
                // that flag. With a theme background the flags are left alone.
                if (StringUtils.isEmpty(themeData3.themTopBg)) {
                    if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(com.galvovex.qujing.R.color.white)) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }
            }
        });
        animator.setDuration(100);
        animator.start();
        animator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext,
                android.R.interpolator.linear));
        // The header slides back in parallel, with the same 100 ms linear timing.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(headerLayout, "translationY",
                new float[]{headerLayout.getTranslationY(), 0});
        animator2.setDuration(100);
        animator2.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext,
                android.R.interpolator.linear));
        animator2.start();
    }

    /**
     * Binds a grid of columns the user can add. Tapping one moves it from columnList into columns
     * (before a trailing custom entry), tells the activity's above adapter and saves both lists to
     * the object cache; tvCount is shown only while the grid is empty.
     */
    private void setupColumnGrid(CustomGridView gridView, UnderColumnAdapter adapter,
                                 ArrayList<NewColumn> columnList, TextView tvCount) {
        updateCountVisibility(tvCount, columnList.size());
        adapter.setColumns(columnList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // defaultShow of the group's first entry identifies the channel the grid list
                // belongs to; it picks the cache key for that list further down.
                int selectedType = columnList.get(0).defaultShow;
                NewsViewPagerFragment.this.columnsChanged = true;

                // A leading placeholder column (id -1) is not shown in the grid
                int idx = columnList.size() > 1 && columnList.get(0).columnID == -1 ? position + 1 : position;
                // Example: list [placeholder(-1), A, B] and a tap on position 0 gives idx 1, so A
                // is taken.
                NewColumn column = columnList.get(idx);
                boolean duplicate = false;

                // Iterates over a copy because entries named 测试 are removed from columns inside
                // the loop; duplicates are decided by name, not by id.
                for (NewColumn c : new ArrayList<>(columns)) {
                    if (c.columnName.equals(column.columnName)) duplicate = true;
                    if (c.columnName.equals("测试")) columns.remove(c);
                }
                if (!duplicate) {
                    // columns must hold at least one entry here. If it ends with the custom column
                    // the new one goes just before it: [头条, 本地, custom] plus 体育 gives [头条, 本地, 体育,
                    // custom].
                    if (TwoLineColumnRecyclerView.customColumnName.equals(columns.get(columns.size() - 1).columnName)) {
                        columns.add(columns.size() - 1, column);
                    } else {
                        columns.add(column);
                    }
                    // After a real add, an emptied grid list is cached with type 0; a non-empty
                    // list takes its type from its new first entry below.
                    selectedType = 0;
                }
                // The tapped column leaves the grid even when it was a duplicate and was not
                // added.
                columnList.remove(idx);
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).aboveAdapter.addColumn(column);
                }
                adapter.notifyDataSetChanged();
                AppDataRepository.getInstance().objectCache.save(getMyColumnsCacheKey(), columns);
                if (columnList.size() > 0) selectedType = columnList.get(0).defaultShow;
                // Example: with homeIndex 5 and defaultShow 7 the rest of the grid goes to
                // getMoreColumnsCacheKey(7); with defaultShow 5 it goes under the my-columns key.
                AppDataRepository.getInstance().objectCache.save(selectedType == homeIndex ? getMyColumnsCacheKey() : getMoreColumnsCacheKey(selectedType), columnList);
                updateCountVisibility(tvCount, columnList.size());
                // -1 means no banner-following page is chosen, so createFragments picks one again
                // on the next rebuild.
                application.followBannerScrollIndex = -1;
            }
        });
    }

    /**
     * Rebuilds the four parallel lists from merged in order, so title i, id i and both icons i
     * belong to merged.get(i). Unlike createFragments it keeps the custom column entry.
     */
    private void refreshColumnLists(ArrayList<NewColumn> merged) {
        columnNames.clear();
        columnIds.clear();
        cacheNames.clear();
        imgUrls.clear();
        for (NewColumn column : merged) {
            cacheNames.add(column.imgUrlUncheck);
            imgUrls.add(column.imgUrl);
            columnNames.add(column.columnName);
            columnIds.add(column.columnID);
        }
    }

    /**
     * Entry point for a freshly loaded column set: stores columns, channels and grouping, adjusts
     * the recommended column, picks the fixed and first columns, then either builds pages now or
     * waits for the extra-channel load, and finally checks ads and access. Any exception is
     * printed and the remaining steps are skipped.
     */
    @Override
    public void showColumnLayout(NewColumn column, ArrayList<NewColumn> columns, ArrayList<NewColumn> hiddenColumns, ArrayList<ColumnsResponse.ChannelBean> channelList, HashMap<Integer, ArrayList<NewColumn>> columnGroups, int channelCount, boolean forceCustomColumnIcon) {
        try {
            this.forceCustomColumnIcon = forceCustomColumnIcon;
            this.currentColumn = column;
            this.columns = columns;
            this.channelList = channelList;
            this.columnGroups = columnGroups;
            this.columnsByChannel = columnGroups;

            // column must be non-null here. For a 新闻icon parent the list is used as given;
            // otherwise the list returned by ensureCustomColumn is used from now on.
            if (!"新闻icon".equals(column.columnStyle)) {
                this.columns = TwoLineColumnRecyclerView.ensureCustomColumn(this.columns);
            }

            // recSettingState null marks that a 推荐 column exists and keeps it; any value other
            // than "0" marks it and removes the column; "0" leaves the list untouched.
            String recState = prefs.getString("recSettingState");
            boolean removeRec = !"0".equals(recState) && recState != null;
            if (removeRec || recState == null) {
                for (int i = 0; i < this.columns.size(); i++) {
                    if ("推荐".equalsIgnoreCase(this.columns.get(i).columnStyle)) {
                        if (recState == null) {
                            application.hasRecColumn = true;
                        } else {
                            application.hasRecColumn = true;
                            this.columns.remove(i);
                        }
                    }
                }
            }

            // Only the first column with leftSlideFixed "1" is taken; currentColumn2 keeps its
            // previous value when none matches.
            for (int i = 0; i < this.columns.size(); i++) {
                NewColumn c = this.columns.get(i);
                if ("1".equals(c.leftSlideFixed)) {
                    this.currentColumn2 = c;
                    break;
                }
            }

            // Default selection until a page is chosen; showHomeLocationDialog and onPageSelected
            // read it.
            if (this.columns != null && this.columns.size() > 0) {
                selectedColumn = this.columns.get(0);
            }

            this.hiddenColumns = hiddenColumns;
            // channelsReady goes false so pages are not built here; getSunColumnsX, which sets
            // channelsReady, rebuilds them through updateLocalColumn.
            if (channelCount > 0) {
                hasExtraChannels = true;
                channelsReady = false;
                playerController = new SunColumnsPresenter2(this);
                playerController.loadColumns(channelCount + "");
            }

            // Builds immediately when no extra-channel load is pending or it has already finished.
            if (!hasExtraChannels || channelsReady) {
                if (activity instanceof HomeActivityNew) {
                    refreshFragmentList(false, false);
                } else {
                    refreshFragmentList(false, false);
                }
            }

            // The ad and access steps run whether or not pages were built here.
            showColumnAdv();
            updateNiceTabVisibility();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Shows the floating advertisement (type 11) and tells the child list fragments about it.
    private void showFloatingAdv(String advKey, ColumenAdvBean response) {
        // Failed responses are ignored. Every ad of type 11 is handled except, when configresponse
        // is present, one with adLinkType 4 while userContribute is 0; if several qualify, the
        // last one becomes advBean.
        if (!response.getSuccess()) return;
        List<ColumenAdvBean.ListBean> advs = response.getList();
        for (int k = 0; k < advs.size(); k++) {
            ColumenAdvBean.ListBean adv = advs.get(k);
            if (adv.getType() == 11 && (application.configresponse == null ||
                    adv.getAdLinkType() != 4 ||
                    application.configresponse.userContribute != 0)) {
                // Records under the request tag that a floating ad was taken.
                AdDialogHolder.adFlags.put(advKey, true);
                this.advBean = adv;
                // The loader's integer result is kept in pageIndex as the slide distance used by
                // FloatingAdv.
                loadResizedImage(adv.getImgUrl(), imgFloatingHomeMsg, new ResultCallback<Integer>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onEmpty(Integer empty) {}

                    @Override
                    public void onSuccess(Integer resultInfo) {
                        NewsViewPagerFragment.this.pageIndex = resultInfo;
                    }
                });

                // Tells already built pages of the four listed types about the ad; other page
                // types are not told, and pages built later read advBean through isFloatAdv
                // instead.
                for (int j = 0; j < fragments.size(); j++) {
                    Fragment frag = fragments.get(j);
                    if (frag instanceof NewsColumnListFragment) {
                        ((NewsColumnListFragment) frag).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                    } else if (frag instanceof AudioListFragment) {
                        ((AudioListFragment) frag).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                    } else if (frag instanceof NewsColumnRvListFragment) {
                        ((NewsColumnRvListFragment) frag).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                    } else if (frag instanceof ActivitesViewPagerFragment) {
                        ((ActivitesViewPagerFragment) frag).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                    }
                }
            }
        }
    }

    /**
     * Handles a new local area: copies the matching sub-column from the stored localBean into
     * columnData, renames every 本地 column in both lists to address with imgUrl, then rebuilds the
     * pages. getSunColumnsX passes columnId "0" and stores its reply as localBean only afterwards,
     * so the lookup reads the previously stored reply.
     */
    private void updateLocalColumn(String address, String columnId, String imgUrl) {
        if (this.prefs.getObject("localBean") != null) {
            ColumnClassifyResponse localBean = (ColumnClassifyResponse) this.prefs.getObject("localBean");
            for (int i = 0; i < localBean.getColumns().size(); i++) {
                if (localBean.getColumns().get(i).getColumns() != null) {
                    for (int j = 0; j < localBean.getColumns().get(i).getColumns().size(); j++) {
                        // Ids are compared as strings, so "42" matches a column whose id is 42;
                        // every match overwrites columnData, leaving the last one.
                        if (("" + localBean.getColumns().get(i).getColumns().get(j).getColumnID()).equals(columnId)) {
                            columnData.columnStyle = localBean.getColumns().get(i).getColumns().get(j).getColumnStyle();
                            columnData.columnId = localBean.getColumns().get(i).getColumns().get(j).getColumnID();
                            columnData.setColumnName(localBean.getColumns().get(i).getColumns().get(j).getColumnName());
                            columnData.setColumnImgUrl(localBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                            columnData.setFullNodeName(localBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                            columnData.hasSubColumn = localBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                            columnData.topCount = localBean.getColumns().get(i).getColumns().get(j).getTopCount();
                            columnData.setDescription(localBean.getColumns().get(i).getColumns().get(j).getDescription());
                        }
                    }
                }
            }
        }
        // Style matching ignores case; the new names reach the tab titles when refreshFragmentList
        // rebuilds them.
        for (int k = 0; k < this.columns.size(); k++) {
            if ("本地".equalsIgnoreCase(this.columns.get(k).columnStyle)) {
                this.columns.get(k).columnName = address;
                this.columns.get(k).imgUrl = imgUrl;
            }
        }
        for (int k = 0; k < this.hiddenColumns.size(); k++) {
            if ("本地".equalsIgnoreCase(this.hiddenColumns.get(k).columnStyle)) {
                this.hiddenColumns.get(k).columnName = address;
                this.hiddenColumns.get(k).imgUrl = imgUrl;
            }
        }
        refreshFragmentList(false, false);
    }

    /**
     * Rebuilds the pager from frags: a new adapter with columnNames as titles, the start page,
     * then the activity's tab strip. Returns early when not attached, and before the tab steps
     * when the activity is going away or is not HomeActivityNew.
     */
    private void setupViewPager(ArrayList<Fragment> frags) {
        if (!isAdded() || isDetached()) return;
        FragmentManager fm = this.getChildFragmentManager();
        presenter = new FragmentListPagerAdapter(fm, frags, columnNames);
        vpNews.setFragment(this);
        vpNews.setAdapter(presenter);
        vpNews.addOnPageChangeListener(this);

        // A currentIndex past the page count is moved to the last page: 10 with 8 pages becomes 7.
        if (currentIndex > frags.size()) currentIndex = frags.size() - 1;
        // TorviLix columns are not landed on, so the start moves one page further.
        if (LiveVideoHelper.isTorviLixType(columns.get(currentIndex).columnStyle)) {
            currentIndex += 1;
        }

        // On the home location page, jump to the column matching the current area
        if (isHomeLocation && LocationHelper.getInstance().currentAddress != null) {
            Address location = LocationHelper.getInstance().currentAddress;
            // Area name from the device location: the sub-admin area, or the feature name when
            // that is empty. The first column from currentIndex on whose name occurs in it becomes
            // the start page; area "North District" selects a column named "North".
            String thoroughfare = location.getSubAdminArea();
            if (StringUtils.isEmpty(thoroughfare)) {
                thoroughfare = location.getFeatureName();
            }
            for (int i = currentIndex; i < columns.size(); i++) {
                NewColumn col = columns.get(i);
                if (thoroughfare != null && thoroughfare.contains(col.columnName)) {
                    currentIndex = i;
                    break;
                }
            }
        }

        // lastSelectedIndex starts equal to the start page, so selecting that page is not reported
        // as a switch.
        lastSelectedIndex = currentIndex;
        setCurrentPosition(currentIndex);
        Logger2.warn(className, className + "--titles--" + columnNames.toString());

        if (activity == null || isDetached() || isRemoving() || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // A numeric isShowIcon argument is the tab layout's starting index and anything else means
        // 0; the gray argument is "2" under the gray theme, else "0".
        int savedIndex = StringUtils.isNumeric(cachedText) ? Integer.parseInt(cachedText) : 0;
        String gray = themeData3.themeGray == 1 ? "2" : "0";

        if (!(activity instanceof HomeActivityNew)) return;
        // The tab strip is looked up by parent id, top-level index and page count; nothing more is
        // done when the activity returns none.
        View tabSlide = ((HomeActivityNew) activity).getTabSlideLayout(attId + "", currentIndex2, frags.size());
        if (tabSlide == null) return;
        if (tabSlide instanceof TabSlideLayout || tabSlide instanceof RelativeLayout) {
            TabSlideLayout tabLayout = tabSlide.findViewById(com.galvovex.qujing.R.id.main_tab_layout);
            tabLayout.setViewPagerWithIcons(vpNews, savedIndex, cacheNames, imgUrls, gray);
            tabLayout.setSelectPosition(getCurrentPosition());
            // With a fixed column, its threshold is measured again from tab 0, and the activity
            // forwards fixed-column events to this tab layout.
            if (currentColumn2 != null) {
                tabLayout.fixedColumnThreshold = 0;
                tabLayout.columnIds = columnIds;
                tabLayout.fixedColumn = currentColumn2;
                ((HomeActivityNew) activity).setFixedColumnListener(tabLayout);
            }
            // With exactly one page the title comes from that column (or the first name) and is
            // stored on LocationHelper's column at currentIndex2; isSubscribed then stays true.
            if (frags.size() == 1) {
                if ("".equals(customColumnName) && columnNames.size() > 0) {
                    customColumnName = columnNames.get(0);
                }
                LocationHelper.getInstance().newColumns.get(currentIndex2).customColumnName = customColumnName;
                isSubscribed = true;
            }
            // Title and custom column icon are set only while the activity shows this pager's tab.
            // The icon needs more than 1 page on the home location page, more than 3 elsewhere, or
            // forceCustomColumnIcon: 4 pages show it, 3 do not.
            int homePos = ((HomeActivityNew) activity).currentIndex;
            ((HomeActivityNew) activity).setShowColumns(!isSubscribed && frags.size() > 0, currentIndex2);
            if (currentIndex2 < LocationHelper.getInstance().newColumns.size() && homePos == currentIndex2) {
                ((HomeActivityNew) activity).column_title.setText(LocationHelper.getInstance().newColumns.get(currentIndex2).customColumnName);
                ((HomeActivityNew) activity).setCustomColumnIcon(frags.size() > (isHomeLocation ? 1 : 3) || forceCustomColumnIcon);
            }
            // The second argument is false only for the first top-level tab.
            tabLayout.updateTabSelection(currentIndex, currentIndex2 == 0 ? false : true);
        } else if (tabSlide instanceof TwoLineColumnRecyclerView) {
            ((TwoLineColumnRecyclerView) tabSlide).bindColumns(columns, (TwoLineColumnRecyclerView) tabSlide, this);
        }
    }

    /**
     * Shows the follow panel of the column editor with the given tags; its edit button opens
     * ColumnManager's tag picker for the current column. The host must be HomeActivityNew, as it
     * is cast without a check.
     */
    private void setupCustomFollowColumns(ArrayList<NewColumn.myTagsBean> tags) {
        ((HomeActivityNew) activity).custom_follow_column_layout.setVisibility(View.VISIBLE);
        ((HomeActivityNew) activity).custom_follow_column_tv.setText(ColumnManager.getInstance().currentColumn.columnName);
        ((HomeActivityNew) activity).customFollowColumnAdapter = new UnderTagAdapter(context);
        ((HomeActivityNew) activity).customFollowColumnAdapter.setTags(tags);
        ((HomeActivityNew) activity).custom_follow_gridview.setAdapter(((HomeActivityNew) activity).customFollowColumnAdapter);
        ((HomeActivityNew) activity).custom_follow_column_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColumnManager.getInstance().openTagSelect(activity, ColumnManager.getInstance().currentColumn.columnID, 1, UserSession.loggedIn);
            }
        });
    }

    /**
     * Shows or hides the access notice. On the home location page automatic location checking is
     * turned off while the notice shows and back on when it is hidden.
     */
    private void showRestrictError(boolean showError) {
        if (isHomeLocation) {
            setAutoCheckLocation(!showError);
        }
        if (showError) {
            // column_restrict_hint is used when logged out (or firstLoad is true),
            // column_restrict_hint2 for a logged-in user whose group lacks access.
            restrict_error_tv.setText(getResources().getString((firstLoad || !UserSession.loggedIn) ? com.galvovex.qujing.R.string.column_restrict_hint : com.galvovex.qujing.R.string.column_restrict_hint2));
            // The click listener is attached when the notice turns visible.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user without group access gets no action from the tap.
                        if (!firstLoad && UserSession.loggedIn) {
                            return;
                        }
                        // Logged out, or no stored account: opens the one-key login with isdetail
                        // true. Otherwise firstLoad is set and updateNiceTabVisibility recomputes
                        // it from the user group.
                        if (!UserSession.loggedIn || loadAccount() == null) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(activity, context, bundle);
                        } else {
                            firstLoad = true;
                            updateNiceTabVisibility();
                        }
                    }
                });
            }
        } else if (layout_column_restrict_error.getVisibility() != View.GONE) {
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    /**
     * 0 columns shows the empty label; any positive count hides it.
     */
    private void updateCountVisibility(TextView textView, int columnCount) {
        textView.setVisibility(columnCount > 0 ? View.GONE : View.VISIBLE);
    }


    // 按栏目样式为每个栏目创建对应的 Fragment 并填充参数
    private ArrayList<Fragment> createFragments(ArrayList<NewColumn> mDatas) {
        // Builds one page per column in order, skipping the custom column, with the page class and
        // arguments chosen by columnStyle (and by keyword or link for some). Side effects pick the
        // default page, the banner-following page and the search bar page. Returns an empty list
        // when detached, without context, or for null or empty input.
        ArrayList<Fragment> mDataFragments = new ArrayList<>();
        if (isDetached() || context == null) return new ArrayList<>();

        if (mDatas != null && mDatas.size() > 0) {
            // Removes the child pages of every NewsViewPagerFragment with this attId first, so
            // rebuilt pages do not sit beside old ones in the child fragment manager.
            hideChildFragments();

            for (int i = 0; i < mDatas.size(); i++) {
                NewColumn nodeResultEntrity = mDatas.get(i);
                // 自定义栏目直接跳过
                if (nodeResultEntrity.columnName.equals(TwoLineColumnRecyclerView.customColumnName)) continue;
                // A single column's name becomes the title used by setupViewPager.
                if (mDatas.size() == 1) {
                    customColumnName = nodeResultEntrity.columnName;
                }
                // The first non-TorviLix column with defaultSwitchPostion 1 becomes the start page
                // and ends the search. Example: [A, B(default), C] gives currentIndex 1, tabIndex4
                // 1 and lastSelectedIndex 1; with no default, lastSelectedIndex ends at the last
                // index. Indexes count the custom column too.
                if (!isPaused) {
                    lastSelectedIndex = i;
                    if (nodeResultEntrity.defaultSwitchPostion == 1 && !LiveVideoHelper.isTorviLixType(nodeResultEntrity.columnStyle)) {
                        currentIndex = i;
                        isPaused = true;
                        tabIndex4 = i;
                    }
                }
                // On the first top-level tab, a first column that is neither a 新闻 column with
                // pinned items nor 新闻icon makes the activity set its top image alpha to 1, when
                // top_style_type is not 3 and the top background has loaded.
                if (i == 0 && currentIndex2 == 0 && !(nodeResultEntrity.topCount > 0 && "新闻".equalsIgnoreCase(nodeResultEntrity.columnStyle)) && !"新闻icon".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {
                    if (activity instanceof HomeActivityNew) {
                        int top_style_type = application.configBean.TopNewSetting.top_style_type;
                        boolean isSuccess = ((HomeActivityNew) activity).TopBgisLoadSuccess;
                        if (top_style_type != 3 && isSuccess)
                            ((HomeActivityNew) activity).setTopRedImgAlpha(1, true);
                    }
                }
                Fragment fragment = null;
                Bundle bundle = new Bundle();
                // Every page gets its position under both keys; some branches add more.
                bundle.putInt("currentViewpagerIndex", i);
                bundle.putInt("fragmentIndex", i);

                // keyword may hold JSON such as {"tradeColumn":1}, which marks a trade column.
                // Unparsable text is printed and counts as 0.
                String keyword = nodeResultEntrity.keyword;
                int tradeColumn = 0;//交易栏目
                try {
                    if (!StringUtils.isEmpty(keyword)) {
                        JSONObject jsonObject = new JSONObject(keyword);
                        if (jsonObject.has("tradeColumn")) {
                            tradeColumn = jsonObject.optInt("tradeColumn");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The trade page is used only when the jrnsh setting is open; otherwise the column
                // falls through to its style branch.
                if (application.configBean.FenceSetting.jrnshSetting.open_jrnsh_config && tradeColumn == 1) {
                    fragment = new TradeViewPagerFragment();
                    bundle.putInt("currentIndex", i);//当前位置
                    bundle.putInt("thisParentColumnId", attId);
                    bundle.putSerializable("column", nodeResultEntrity);//子栏目
                    fragment.setArguments(bundle);
                    firstColumn = nodeResultEntrity;
                } else if ("会员投稿".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//会员投稿
                    fragment = new CreationListFragment();
                    bundle.putString("page_type", "2");
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("cid", nodeResultEntrity.columnID);
                    bundle.putSerializable("NewColumn", nodeResultEntrity);
                    fragment.setArguments(bundle);

                } else if ("社圈".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//社圈
                    // This condition recurs in most branches: pages of the first top-level tab get
                    // the host toolbar, header, bottom bar, tab and status bar views only when
                    // FenceSetting.isScroll is on and isShowToolsBarHeader is "1"; otherwise the
                    // no-argument constructor is used.
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new MiviLorPagerFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new MiviLorPagerFragment();
                    }
                    // isFloatAdv reflects advBean at build time: true when no floating ad is known
                    // yet.
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                    bundle.putSerializable("column", nodeResultEntrity);//子栏目
                    bundle.putString("theParentColumnName", nodeResultEntrity.columnName);//父栏目的名称
                    bundle.putString("isShowIcon", cachedText);
                    if (getActivity() instanceof HomeActivityNew) {
                        bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                    }
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);
                    // Enables the TV and radio check in onHiddenChanged.
                    broadcastEnabled = true;


                } else if ("活动".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//活动
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new ActivitesViewPagerFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new ActivitesViewPagerFragment();
                    }
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                    bundle.putSerializable("column", nodeResultEntrity);//子栏目
                    bundle.putString("theParentColumnName", nodeResultEntrity.columnName);//父栏目的名称
                    bundle.putString("activites_ismine", "0");
                    bundle.putString("isShowIcon", cachedText);
                    if (getActivity() instanceof HomeActivityNew) {
                        bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                    }
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);
                    broadcastEnabled = true;

                } else if ("音频".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//音频
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new AudioListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new AudioListFragment();
                    }
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putString("columnID", "" + nodeResultEntrity.columnID);
                    bundle.putSerializable("column", nodeResultEntrity);//子栏目
                    bundle.putString("paentcolumnID", "" + attId);
                    fragment.setArguments(bundle);

                } else if ("电视".equalsIgnoreCase(nodeResultEntrity.columnStyle)
                        || "广播".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//电视、广播
                    // Show style 3 with sub-columns uses the banner page; other TV or radio
                    // columns use the parent page.
                    if (nodeResultEntrity.columnShowStyle == 3 && nodeResultEntrity.hasSubColumn > 0) {
                        fragment = new TvCastBannerFragment();
                        bundle.putInt("currentIndexFragment", i);
                        if (getActivity() instanceof HomeActivityNew) {
                            bundle.putInt("currentIndexActivity", ((HomeActivityNew) getActivity()).currentIndex);
                        }
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new TvCastParentFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new TvCastParentFragment();
                        }
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                    bundle.putString("theParentColumnName", nodeResultEntrity.columnName);//父栏目的名称
                    bundle.putString("isShowIcon", cachedText);
                    if (getActivity() instanceof HomeActivityNew) {
                        bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                    }
                    // 判断是不是首页ViewPager的子Fragment
                    bundle.putBoolean("isNewsViewPager", true);
                    bundle.putSerializable("column", nodeResultEntrity);
                    fragment.setArguments(bundle);
                    broadcastEnabled = true;

                } else if ("新闻".equalsIgnoreCase(nodeResultEntrity.columnStyle)
                        || "新闻icon".equalsIgnoreCase(nodeResultEntrity.columnStyle) || "推荐".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//新闻、新闻icon、推荐
                    // wenzheng 1 in the keyword JSON turns a news column into the political Q&A
                    // page; a null or non-JSON keyword throws inside the try and keeps the news
                    // page.
                    String keywords = nodeResultEntrity.keyword;
                    boolean isWenzheng = false;//问政
                    try {
                        JSONObject jsonObject = new JSONObject(keywords);
                        if (jsonObject.has("wenzheng")) {
                            isWenzheng = jsonObject.getInt("wenzheng") == 1;
                        }
                    } catch (Exception e) {
                        // 关键字不是合法 JSON 时按普通新闻栏目处理
                    }
                    if (isWenzheng) {//问政栏目
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new AskPoliticalParentFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new AskPoliticalParentFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                        bundle.putString("columnName", nodeResultEntrity.columnName);
                        bundle.putString("isShowIcon", cachedText);
                        bundle.putInt("currentIndex", currentIndex2);
                        bundle.putBoolean("isMyPolitical", false);
                        bundle.putBoolean("parentColumnIsNews", true);//父栏目是新闻类型
                        bundle.putSerializable("column", nodeResultEntrity);
                        fragment.setArguments(bundle);
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new NewsColumnListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView, flContainer);
                        } else {
                            fragment = new NewsColumnListFragment();

                        }
                        // Chooses the page the top banner follows, once per rebuild: only when
                        // top_style_type is not 3, none is chosen yet (-1) and the default column
                        // has been found. The value is currentIndex, and the page built at that
                        // moment gets news_top_banner_bg; a default at 2 gives
                        // followBannerScrollIndex 2.
                        if (3 != application.configBean.TopNewSetting.top_style_type) {
                            if (-1 == application.followBannerScrollIndex) {
                                if (isPaused) {
                                    application.followBannerScrollIndex = isPaused ? currentIndex : i;
                                    if (activity instanceof HomeActivityNew) {
                                        if (null != ((HomeActivityNew) activity).getCurrentTabSlideLayout()) {
                                            ((HomeActivityNew) activity).getCurrentTabSlideLayout().followColumnColorIndex = application.followBannerScrollIndex;
                                        } else {
                                            ((HomeActivityNew) activity).customFollowColumnColorIndex = application.followBannerScrollIndex;
                                        }
                                    }
                                    bundle.putBoolean("news_top_banner_bg", true);
                                }
                            }
                        }
                        // Only the first 新闻-type or 本地 page built while isRefreshing is false can
                        // get the search bar, and only at index 0 with isShowPullSearchBar "1";
                        // every later page gets false.
                        if (!isRefreshing) {
                            isRefreshing = true;
                            if ("1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowPullSearchBar) && i == 0) {
                                bundle.putBoolean("searchbar", true);
                            } else {
                                bundle.putBoolean("searchbar", false);
                            }
                        } else {
                            bundle.putBoolean("searchbar", false);
                        }
                        bundle.putString("paentcolumnID", "" + attId);
                        bundle.putBoolean("isFloatAdv", advBean == null);
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));//子栏目
                    }
                    fragment.setArguments(bundle);
                    firstColumn = nodeResultEntrity;
                } else if ("本地".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//本地
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new NewsColumnListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new NewsColumnListFragment();
                    }
                    if (!isRefreshing) {
                        isRefreshing = true;
                        if ("1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowPullSearchBar) && i == 0) {//第一个栏目（最左边的）
                            bundle.putBoolean("searchbar", true);
                        } else {
                            bundle.putBoolean("searchbar", false);
                        }
                        // For 本地 pages, a shown search icon in the toolbar turns the pull-down bar
                        // off.
                        if ("1".equalsIgnoreCase(application.configBean.TopOldSetting.TopOldSettingList.isShowSearchIcon)) {
                            bundle.putBoolean("searchbar", false);
                        }
                    } else {
                        bundle.putBoolean("searchbar", false);
                    }
                    bundle.putString("paentcolumnID", "" + attId);
                    bundle.putString("localColumnParentColumnID", "" + nodeResultEntrity.columnID);
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));//子栏目
                    // columnData holds the local sub-column chosen by updateLocalColumn or
                    // getSunColumnsX.
                    bundle.putSerializable("childColumn", columnData);
                    bundle.putString("clickFrom", "top_tab");
                    fragment.setArguments(bundle);
                    firstColumn = nodeResultEntrity;
                } else if ("读报".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//读报
                    ConfigBean configBean = application.configBean;
                    // epaper_style 1 uses the digital EpaperFragment class; other values use
                    // app.epaper2.EpaperFragment with fewer arguments.
                    if (configBean.EpaperSetting.epaper_style == 1) {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new com.galvovex.qujing.digital.epaper.ui.EpaperFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new com.galvovex.qujing.digital.epaper.ui.EpaperFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        bundle.putString("columnId", "" + nodeResultEntrity.columnID);
                        bundle.putSerializable("column", nodeResultEntrity);
                        if (getActivity() instanceof HomeActivityNew) {
                            bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                        } else {
                            // Outside HomeActivityNew, ColumnLvPosition is "2" for the first
                            // top-level tab and "1" otherwise.
                            bundle.putString("ColumnLvPosition", currentIndex2 == 0 ? "2" : "1");
                        }
                        fragment.setArguments(bundle);
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new EpaperFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new EpaperFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        bundle.putString("columnId", "" + nodeResultEntrity.columnID);
                        fragment.setArguments(bundle);
                    }
                } else if ("书架".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//书架
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new HomeServiceBookCaseFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new HomeServiceBookCaseFragment();
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                    bundle.putSerializable("NewColumn", nodeResultEntrity);
                    fragment.setArguments(bundle);
                } else if ("服务".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//服务
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new HomeServiceFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new HomeServiceFragment();
                    }
                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                    fragment.setArguments(bundle);
                } else if ("服务分类".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//服务分类
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new HomeServiceFragment2(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new HomeServiceFragment2();
                    }
                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                    fragment.setArguments(bundle);
                } else if ("外链".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//外链
                    // Q&A+ links carry a post id. Example: a link ending in
                    // askPlusColumn?newsid=123_4?version=2 is cut at ?version, split after
                    // askPlusColumn?, stripped of newsid= and cut at _, giving 123. Any parse
                    // failure falls back to a plain web page.
                    if (nodeResultEntrity.linkUrl.contains("askPlusColumn")) {//问答+
                        // 问答+帖子详情
                        try {
                            String tmpStr = nodeResultEntrity.linkUrl;
                            if (tmpStr.contains("?version")) {
                                tmpStr = tmpStr.split("\\?version")[0];
                            }
                            String newsidStr = tmpStr.split("askPlusColumn\\?")[1];
                            String newsid = newsidStr.replace("newsid=", "").split("_")[0];
                            if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                    && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new QuaneRioPlusDetailFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                            } else {
                                fragment = new QuaneRioPlusDetailFragment();
                            }
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putBoolean("isHome", true);
                            bundle.putSerializable("column", nodeResultEntrity);
                            if (getActivity() instanceof HomeActivityNew)
                                bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                            bundle.putInt("news_id", Integer.parseInt(newsid));
                            bundle.putString("news_title", nodeResultEntrity.columnName);
                            fragment.setArguments(bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                    && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new NewsWebViewFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                            } else {
                                fragment = new NewsWebViewFragment();
                            }
                            bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putInt("theParentColumnID", nodeResultEntrity.columnID);
                            bundle.putString("theParentColumnName", nodeResultEntrity.columnName);//父栏目的名称
                            bundle.putInt("fragmentIndex", i);
                            bundle.putString("URL", nodeResultEntrity.linkUrl);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                            fragment.setArguments(bundle);
                        }
                    } else if (nodeResultEntrity.linkUrl.contains("topicColumn")) {//话题+
                        try {
                            // 话题+话题详情
                            String tmpStr = nodeResultEntrity.linkUrl;
                            if (tmpStr.contains("?version")) {
                                tmpStr = tmpStr.split("\\?version")[0];
                            }
                            int topicDetailType = 2;
                            if (tmpStr.contains("?topicDetailType")) {
                                String[] arrList = tmpStr.split("\\?topicDetailType=");
                                tmpStr = arrList[0];
                                String tmpDetailStr = arrList[1];
                                if (tmpDetailStr.contains("&version")) {
                                    topicDetailType = Integer.parseInt(tmpDetailStr.split("&version")[0]);
                                } else if (StringUtils.isEmpty(tmpDetailStr)) {
                                    topicDetailType = 2;
                                } else {
                                    topicDetailType = Integer.parseInt(tmpDetailStr);
                                }
                            }


                            String linkUrlStr = tmpStr.split("topicColumn/")[1];
                            String newsidStr = linkUrlStr.replace("topicColumn/", "");
                            String[] arrStr = newsidStr.split("/");
                            String keywordStr = "{";
                            if (arrStr.length >= 3) {
                                for (int j = 0; j < arrStr.length; j++) {
                                    if (j == 1) {
                                        // The parseInt results are discarded; they only make a
                                        // non-numeric segment throw into the web page fallback.
                                        Integer.parseInt(arrStr[1]);
                                        keywordStr += "topicDetailID:" + arrStr[1];
                                    }
                                    if (j == 2) {
                                        Integer.parseInt(arrStr[2]);
                                        keywordStr += ",discussID:" + arrStr[2] + "}";
                                    }
                                }
                            } else {
                                for (int j = 0; j < arrStr.length; j++) {
                                    if (j == 1) {
                                        Integer.parseInt(arrStr[1]);
                                        keywordStr += "topicDetailID:" + arrStr[1] + "}";
                                    }
                                }
                            }
                            // The built keyword is written onto the column object itself, which is
                            // then converted and passed as "column".
                            nodeResultEntrity.keyword = keywordStr;
                            if (arrStr.length < 3) {
                                if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                        && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                    fragment = new TopicPlusColumnDetailRvFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                                } else {
                                    fragment = new TopicPlusColumnDetailRvFragment();
                                }
                            } else {
                                if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                        && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                    fragment = new TopicDiscussDetailFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                                } else {
                                    fragment = new TopicDiscussDetailFragment();
                                }
                            }
                            bundle.putInt("topicDetailType", topicDetailType);
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                            bundle.putBoolean("isHome", true);
                            bundle.putBoolean("isWebLink", true);
                            bundle.putString("topicTitle", nodeResultEntrity.fullColumn);
                            fragment.setArguments(bundle);

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                    && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new NewsWebViewFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                            } else {
                                fragment = new NewsWebViewFragment();
                            }
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                            bundle.putInt("theParentColumnID", nodeResultEntrity.columnID);
                            bundle.putString("theParentColumnName", nodeResultEntrity.columnName);//父栏目的名称
                            bundle.putString("URL", nodeResultEntrity.linkUrl);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                            fragment.setArguments(bundle);
                        }

                    } else if (StringUtils.isXiaoETongUrl(nodeResultEntrity.linkUrl, context, false)) {//超链  小e同
                        // This and the following link checks run in order and the first that
                        // matches decides; an unmatched link opens NewsWebViewFragment. The link
                        // is passed under "url" for these pages and under "URL" for
                        // NewsWebViewFragment.
                        fragment = new XiaoETongWebViewFragment();
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("theParentColumnID", nodeResultEntrity.columnID);
                        bundle.putString("theParentColumnName", nodeResultEntrity.columnName);//父栏目的名称
                        bundle.putString("url", nodeResultEntrity.linkUrl);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        fragment.setArguments(bundle);
                    } else if (StringUtils.isHomeWebUrl(nodeResultEntrity.linkUrl)) {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new HomeWebViewFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new HomeWebViewFragment();
                        }
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("theParentColumnID", nodeResultEntrity.columnID);
                        bundle.putInt("currentIndex", currentIndex2);
                        bundle.putString("theParentColumnName", nodeResultEntrity.columnName);//父栏目的名称
                        bundle.putString("url", nodeResultEntrity.linkUrl);
                        fragment.setArguments(bundle);
                    } else if (StringUtils.isAiUrl(nodeResultEntrity.linkUrl)) {
                        fragment = new AiFragment();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        bundle.putString("url", nodeResultEntrity.linkUrl);
                        fragment.setArguments(bundle);
                    } else if (StringUtils.isSportUrl(nodeResultEntrity.linkUrl)) {
                        fragment = new SportDetailFragment();
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("theParentColumnID", nodeResultEntrity.columnID);
                        bundle.putString("theParentColumnName", nodeResultEntrity.columnName);//父栏目的名称
                        bundle.putString("url", nodeResultEntrity.linkUrl);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        fragment.setArguments(bundle);
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new NewsWebViewFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new NewsWebViewFragment();
                        }
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("theParentColumnID", nodeResultEntrity.columnID);
                        bundle.putString("theParentColumnName", nodeResultEntrity.columnName);//父栏目的名称
                        bundle.putString("URL", nodeResultEntrity.linkUrl);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        fragment.setArguments(bundle);
                    }
                } else if ("报料".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//报料
                    // Tip-off type 1 or 3 uses the home tip-off page; other types use the list
                    // page.
                    if (nodeResultEntrity.getTipOffType() == 1 ||
                            nodeResultEntrity.getTipOffType() == 3) {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new HomeBaoliaoFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new HomeBaoliaoFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                        bundle.putString("theParentColumnName", nodeResultEntrity.columnName);
                        bundle.putSerializable("column", nodeResultEntrity);
                        fragment.setArguments(bundle);
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new BaoliaoListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new BaoliaoListFragment();
                        }
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                        bundle.putString("theParentColumnName", nodeResultEntrity.columnName);
                        fragment.setArguments(bundle);
                    }
                } else if ("政情".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//政情
                    fragment = new HomePoliticalTabFragment();
                    bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                    bundle.putString("theParentColumnName", nodeResultEntrity.columnName);
                    fragment.setArguments(bundle);
                } else if ("问答+".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//问答 +
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new QuaneRioPlusColumnListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new QuaneRioPlusColumnListFragment();
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    fragment.setArguments(bundle);
                } else if ("话题+".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//话题 +
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new TopicPlusColumnListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new TopicPlusColumnListFragment();
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    if (nodeResultEntrity.getTopicDetailType() == -1) {
                        bundle.putInt("topicDetailType", 2);
                    } else {
                        bundle.putInt("topicDetailType", nodeResultEntrity.getTopicDetailType());
                    }
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    fragment.setArguments(bundle);
                } else if ("话题详情".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//话题详情
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new TopicPlusColumnDetailRvFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new TopicPlusColumnDetailRvFragment();
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    if (nodeResultEntrity.getTopicDetailType() == -1) {
                        bundle.putInt("topicDetailType", 2);
                    } else {
                        bundle.putInt("topicDetailType", nodeResultEntrity.getTopicDetailType());
                    }
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    fragment.setArguments(bundle);
                } else if ("个人中心".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//个人中心
                    // Both values of bottom_user_center_style open HomeUserCenterFragment, the
                    // personal center this build holds.
                    if (application.configBean.TopNewSetting.bottom_user_center_style == 0) {
                        fragment = new HomeUserCenterFragment();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        fragment.setArguments(bundle);
                    } else {
                        fragment = new HomeUserCenterFragment();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                        fragment.setArguments(bundle);
                    }
                } else if ("专栏".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//专栏
                    // Title and abstract are passed empty; the column's live address goes out as
                    // fileID and its id as linkID.
                    fragment = new NewSpecialColumnFragemnt();
                    String specialTitle = "";
                    String columnID = nodeResultEntrity.getColumnID() + "";
                    String liveAddress = nodeResultEntrity.getLiveAddress();
                    String smallName = "";
                    String imgUrl = nodeResultEntrity.getImgUrl();
                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    bundle.putString("specialTitle", specialTitle);
                    bundle.putString("abstract", smallName);
                    bundle.putString("linkID", columnID);
                    bundle.putString("fileID", liveAddress);
                    bundle.putString("switchStyle", nodeResultEntrity.switchStyle);
                    bundle.putInt("columnID", nodeResultEntrity.getColumnID());
                    bundle.putString("titleImageUrl", imgUrl);
                    bundle.putString("columnFullName", nodeResultEntrity.getFullColumn());
                    bundle.putString("share_pic", nodeResultEntrity.getImgUrl());
                    fragment.setArguments(bundle);
                } else if ("订阅".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//订阅
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new SubListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new SubListFragment();
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    fragment.setArguments(bundle);
                } else if ("积分商城".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//积分商城
                    ConfigBean configBean = application.configBean;
                    if (configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new HomeScoreMallFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new HomeScoreMallFragment();
                    }
                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putString("columnName", nodeResultEntrity.columnName);
                    bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                    bundle.putString("url", nodeResultEntrity.linkUrl);
                    fragment.setArguments(bundle);
                } else if ("人民日报推荐".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//人民日报推荐
                    // The stream list is created only when the SDK switch is on and the privacy
                    // agreement was accepted; otherwise a BlankFragment still gives the column a
                    // page.
                    ConfigBean.ManaSDKBean manaSDK = application.configBean.OverallSetting.ManaSDK;
                    if (manaSDK.mana_init_switch_flag && application.isAgreePrivacy) {
                        fragment = StreamPageUtils.createStreamListFragment(manaSDK.mana_recommend_key);
                    } else {
                        fragment = new BlankFragment();
                    }
                } else if ("小视频".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//小视频
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new SmallVideoFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new SmallVideoFragment();
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    fragment.setArguments(bundle);
                } else if ("视频".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//视频
                    // Video types recognised by VideoTypeHelper get the TV video detail page with
                    // a ColumnBean; the rest get the RecyclerView list.
                    if (VideoTypeHelper.getInstance().isTvCastVideo(nodeResultEntrity.videoType)) {
                        fragment = new TvCastVideoDetailsFragment();
                        bundle.putSerializable("column", ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(nodeResultEntrity));
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new NewsColumnRvListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new NewsColumnRvListFragment();
                        }
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    }
                    bundle.putString("thisParentColumnName", theParentColumnName);//父栏目的名称
                    bundle.putString("paentcolumnID", "" + attId);
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    bundle.putInt("fragmentIndex", i);
                    fragment.setArguments(bundle);

                } else if ("问政".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {//问政
                    // politicsType 0 uses the parent page; any other value opens the list with
                    // that type as a string, and the ask button appears only for type 1.
                    int politicsType = nodeResultEntrity.politicsType;
                    if (politicsType == 0) {
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new AskPoliticalParentFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new AskPoliticalParentFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", nodeResultEntrity.columnID);
                        bundle.putString("columnName", nodeResultEntrity.columnName);
                        bundle.putString("isShowIcon", cachedText);
                        bundle.putInt("currentIndex", currentIndex2);
                        bundle.putBoolean("isMyPolitical", false);
                        bundle.putSerializable("column", nodeResultEntrity);
                        fragment.setArguments(bundle);
                    } else {
                        String politicsTypeStr = "" + politicsType;
                        boolean isShowAskButton;
                        if (politicsType == 0) {
                            politicsTypeStr = "";
                            isShowAskButton = false;
                        } else if (politicsType == 1) {
                            isShowAskButton = true;
                        } else {
                            isShowAskButton = false;
                        }
                        if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new AskPoliticalListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                        } else {
                            fragment = new AskPoliticalListFragment();
                        }
                        // The list page gets a new NewColumn carrying just the id and the name.
                        NewColumn politicalColumn = new NewColumn();
                        politicalColumn.columnID = nodeResultEntrity.columnID;
                        politicalColumn.columnName = nodeResultEntrity.columnName;
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putSerializable("column", politicalColumn);
                        bundle.putString("columnId", "");
                        bundle.putString("politicsType", politicsTypeStr);
                        bundle.putBoolean("isMyPolitical", false);
                        bundle.putBoolean("isShowAskPoliticalButton", isShowAskButton);
                        fragment.setArguments(bundle);
                    }
                } else {
                    if (application.configBean.FenceSetting.isScroll && currentIndex2 == 0
                            && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new NewsColumnListFragment(toolbar, headerLayout, headerView, bottomBar, tabView, currentIndex2, statusBarView);
                    } else {
                        fragment = new NewsColumnListFragment();
                    }
                    // Any other style falls back to the news list; 快讯公告 columns never show the
                    // floating ad.
                    if ("快讯公告".equalsIgnoreCase(nodeResultEntrity.columnStyle)) {
                        bundle.putBoolean("isFloatAdv", false);
                    } else {
                        bundle.putBoolean("isFloatAdv", advBean == null);
                    }
                    bundle.putString("paentcolumnID", "" + attId);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nodeResultEntrity));
                    if (3 != application.configBean.TopNewSetting.top_style_type) {
                        if (-1 == application.followBannerScrollIndex) {
                            if (isPaused) {
                                application.followBannerScrollIndex = isPaused ? currentIndex : i;
                                if (activity instanceof HomeActivityNew) {
                                    if (null != ((HomeActivityNew) activity).getCurrentTabSlideLayout()) {
                                        ((HomeActivityNew) activity).getCurrentTabSlideLayout().followColumnColorIndex = application.followBannerScrollIndex;
                                    } else {
                                        ((HomeActivityNew) activity).customFollowColumnColorIndex = application.followBannerScrollIndex;
                                    }
                                }
                                bundle.putBoolean("news_top_banner_bg", true);
                            }
                        }
                    }
                    fragment.setArguments(bundle);
                }
                // Pages are appended in column order, so page index equals column index up to the
                // skipped custom column.
                if (fragment != null) {
                    mDataFragments.add(fragment);
                }
            }
        }

        return mDataFragments;
    }



    /** Set where the tab bar hides while the list scrolls down. */
    public boolean isScrollLinked;
    /** Whether the first page's column has pinned items, so the host shows the top banner. */
    public boolean showTopBanner;

    /**
     * Does nothing when tabView is null, as with the no-argument constructor.
     */
    public void setTabBarVisible(boolean visible) {
        if (tabView != null) tabView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A video turned to landscape full screen: the tab bar goes while the page is turned. */
    public void onOrientationChanged(boolean isPortrait) {
        setTabBarVisible(isPortrait);
    }

    /** Index of the column page now shown. */
    public int getCurrentPosition() {
        // the pager's page: it changes before onPageSelected, while the new page's fragments start
        return vpNews != null ? vpNews.getCurrentItem() : currentIndex;
    }

    /**
     * Returns the live list, so changes made by the caller change the source of the next page
     * rebuild.
     */
    public ArrayList<NewColumn> getColumns2() {
        return columns;
    }

    /**
     * The stored flag changes only when the location button is bound and isAutoCheckLocationColumn
     * is on; otherwise the call has no effect.
     */
    public void setAutoCheckLocation(boolean autoCheckLocation) {
        if (autoCheckLocation != this.autoCheckLocation) {
            if (btn_check_home_location != null && application.configBean.ListFunctionSetting.isAutoCheckLocationColumn) {
                if (autoCheckLocation) {
                    this.autoCheckLocation = true;
                } //自动定位开启
                else {
                    this.autoCheckLocation = false;
                }//自动定位关闭
            }
        }
    }


    /**
     * Opens an article from a list row map; null or empty maps are ignored. Type 4 with a question
     * start time that is non-empty and not "null" opens a survey; otherwise 0 and 7 open an
     * article, 2 a video, 1 an atlas, 3 a special, 4 and 8 a link, 6 a live room, and other types
     * do nothing.
     */
    public void openArticleByType(HashMap<String, String> map) {
        if (isDetached() || map == null || (map != null && map.isEmpty())) {
            return;
        }
        String articleType = JsonUtils.getStringValue(map, "articleType");//类型
        // firstColumn's ID is passed as the owning column, or 0 when no first column is set.
        int columnID = firstColumn == null ? 0 : firstColumn.columnID;
        String questionStartTime = map.get(questionStartTimeKey);//提问开始时间,存在表示调研
        //调研打开
        if ("4".equalsIgnoreCase(articleType) && questionStartTime != null && !"null".equalsIgnoreCase(questionStartTime) && questionStartTime.length() > 0) {
            ArticleNavigator.openSurvey(context, map);
            return;
        }
        if ("0".equalsIgnoreCase(articleType)) { // 文章
            ArticleNavigator.openArticle(context, map, columnID);
        } else if ("2".equalsIgnoreCase(articleType)) { //视频
            ArticleNavigator.openVideo(context, map, firstColumn == null ? null : ExchangeColumnBean.exchangeNewColumn(firstColumn));
        } else if ("1".equalsIgnoreCase(articleType)) { //图集
            ArticleNavigator.openAtlas(context, map, columnID);
        } else if ("3".equalsIgnoreCase(articleType)) { //专题
            ArticleNavigator.openSpecial(context, map);
        } else if ("4".equalsIgnoreCase(articleType)) { //外链
            ArticleNavigator.openLink(context, map, articleType, columnData);
        } else if ("6".equalsIgnoreCase(articleType)) { //直播间
            ArticleNavigator.openLiveRoom(context, map, columnData);
        } else if ("7".equals(articleType)) {
            //文章
            ArticleNavigator.openArticle(context, map, columnID);
        } else if ("8".equals(articleType)) {
            //外链状态
            ArticleNavigator.openLink(context, map, articleType, columnData);
        }


    }

    /**
     * Rebuilds all pages from columns. column_back also clears the banner-following page and the
     * found-default flag, so createFragments chooses both again.
     */
    public void refreshFragmentList(final boolean isRefreshTopBar, boolean column_back) {
        try {
            if (column_back) {
                application.followBannerScrollIndex = -1;
                isPaused = false;
            }
            // The work is posted to the decor view and runs after the current UI work; this try
            // only covers scheduling, so exceptions inside the posted code are not caught here.
            activity.getWindow().peekDecorView().post(new Runnable() {
                @Override
                public void run() {
                    // Order matters: setupViewPager reads the page list built here and the title
                    // lists rebuilt on the next line.
                    fragments = createFragments(columns);
                

                    refreshColumnLists(columns);
                    setupViewPager(fragments);
                    // A two-line tab strip gets the new column list directly.
                    if (isRefreshTopBar) {     //是否刷资顶部栏
                        //刷新首页栏目tablayout
                        Activity home = activity;
                        if (home instanceof HomeActivityNew) {
                            View view = ((HomeActivityNew) home).getTabSlideLayout(attId + "", currentIndex2, fragments == null ? -1 : fragments.size());
                            if (view != null && view instanceof TwoLineColumnRecyclerView) {
                                TwoLineColumnRecyclerView tabSlideLayout = (TwoLineColumnRecyclerView) view;
                                if (tabSlideLayout.adapter != null) {
                                    tabSlideLayout.adapter.setColumns(columns);
                                }
                            }
                        }
                    }

                    // On foldable screens the toolbar content is refreshed; the cast assumes a
                    // HomeActivityNew host.
                    if (application.isFoldScreen) {//展开折叠屏事件
                        Activity home = activity;
                        ((HomeActivityNew) home).setToolBarShowContent(((HomeActivityNew) home).currentColumn);
                    }



                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.info(className,"refreshFragmentList函数catch");
                                                                            
        }
    }


    /**
     * Shows a dialog listing the columns three per row with selectedColumn highlighted; tapping
     * one selects that page and closes the dialog. Fast repeated taps are ignored both when
     * opening and when selecting.
     */
    public void showHomeLocationDialog() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        View detailView = getLayoutInflater().inflate(R.layout.view_home_location_layout, null);
        ColumnSwipeHelper dialog = new ColumnSwipeHelper(context, 0, 0, detailView, R.style.HomeLocationDialogTheme);
        dialog.setCancelable(true);

        dialog.show();
        TypefaceTextView contentTv = (TypefaceTextView) detailView.findViewById(R.id.dialog_title_name);
        GridView columnListView = (GridView) detailView.findViewById(R.id.LocationGridView);

        int selectColumnID = 0;
        if (activity instanceof HomeActivityNew) {
            selectColumnID = LocationHelper.getInstance().newColumns.get(((HomeActivityNew) activity).currentIndex).columnID;
        }
        // selectedColumn must be non-null here; showColumnLayout sets it when columns is
        // non-empty.
        LocationAdapter mAdapter = new LocationAdapter(context, columns, selectedColumn.columnID);
        columnListView.setAdapter(mAdapter);
        columnListView.setScrollBarSize(DensityUtils.dip2px(context, 1));
        contentTv.setText("点击" + application.configBean.ListFunctionSetting.HomeLocationButtonName);

        ViewGroup.LayoutParams params = columnListView.getLayoutParams();
        int size = columns.size() == 0 ? 1 : columns.size();
        // Rows are ceil(size/3), with size at least 1. Height is 50 dp per row up to 12 columns,
        // else a fixed 200 dp: 7 columns give 3 rows and 150 dp, 13 give 200 dp.
        int gridviewRowNums = (int) Math.ceil(Float.valueOf((float) (size / 3.0)));
        int gridvieHeight = new Double(Math.ceil(gridviewRowNums)).intValue();
        // 每行3个，超过12个时固定高度
        int totalHeight = DensityUtils.dip2px(context, size <= 12 ? 50 * ((gridviewRowNums <= 0) ? 1 : gridvieHeight) : 200);
        params.height = totalHeight;
        columnListView.setLayoutParams(params);
        columnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The grid position is used as the column index because the adapter lists columns
                // in order.
                setCurrentPosition(position);
                dialog.dismiss();
            }
        });

        ImageView closeBtn = (ImageView) detailView.findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_view_pager;

    }

    /**
     * Reads the arguments the parent set; on any exception, such as missing arguments, the fields
     * keep their defaults.
     */
    @Override
    protected void initArguments(Bundle arguments) {
        try {
            attId = getArguments().getInt("thisAttID");
            parentColumnName = getArguments().getString("theParentColumnName");//当前的上当栏目名称
            cachedText = getArguments().getString("isShowIcon");
            currentIndex2 = getArguments().getInt("currentIndex");//HomeActivityNew选择栏目
            isHomeLocation = getArguments().getBoolean("isHomeLocation");//是否为本地的
            currentColumn = (NewColumn) getArguments().getSerializable("column");

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void initView() {//初始化布局
    Logger2.warn(className,className+"-initViewsAndEvents-");

        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {//查看此事件处理器是否已注册
            EventBus.getDefault().register(this);//注册
        }

        // Opens advBean when one is loaded; the image becomes visible only after showFloatingAdv
        // picked one.
        imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (advBean != null) {
                    ArticleNavigator.openColumnAdv(activity, advBean);
                }
            }
        });

        // The location button starts hidden.
        btn_check_home_location.setVisibility(View.GONE);
        String isColumnTopLogo =  application.configBean.TopNewSetting.logo_toolbar_home_news_one_column_ishow;
        showLogoOneColumn = isColumnTopLogo.equals("1");


        // Keeps two pages on each side of the current one alive.
        vpNews.setOffscreenPageLimit(2);//设置每次加载缓存几页的数据
        setSlideEnabled(true);

        // Created only once per instance.
        if(uiHandler == null)
            uiHandler = new PageHandler(this);
    }

    /**
     * Starts the column load, handing this fragment over as the view; the loader is kept for
     * setColumns.
     */
    @Override
    protected void loadData() {
        Logger2.warn(className, className + "-onFirstUserVisible-");
        (loader = new NewsDataLoader(activity, homeTabIndex, true, context, this, attId, application)).start();
    }

    @Override
    protected void onFragmentPause() {
    }

    /**
     * Re-checks access, then offers the column ad dialog for firstColumn when no dialog is
     * showing, its style allows ads, advMap has no entry for its id and the activity grants
     * permission.
     */
    @Override
    protected void onFragmentResume() {
        updateNiceTabVisibility();
        SplashAdDialog dialog = AdDialogHolder.getDialog(context, activity);
        if (firstColumn != null && !dialog.isDialogShowing()) {
            Boolean used = ReaderApplication.getInstace().advMap.get(String.valueOf(firstColumn.getColumnID()));
            if (ColumnAdvLoader.isColumnType(firstColumn.columnStyle) && used == null
                    && ((BaseActivity) getActivity()).checkAdvDialogHasPermission(firstColumn, currentColumn)) {
                dialog.showAdDelayed(String.valueOf(firstColumn.getColumnID()));
            }
        }
    }

    /**
     * ignoreFragmentCount makes this report 0.
     */
    public int getFragmentCount() {
        if (ignoreFragmentCount) {
            return 0;
        }
        return fragments.size();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * currentIndex is used as a page index; null when it is negative or past the page list.
     */
    public Fragment getCurrentFragment() {
        if (currentIndex < 0) {
            return null;
        }
        return fragments.size() > currentIndex ? fragments.get(currentIndex) : null;
    }

    /**
     * Example: index 3 and attId 12 give cache_moreColumns_3_12_ followed by the app version name,
     * so cached lists are not read across app versions.
     */
    public String getMoreColumnsCacheKey(int index) {
        return "cache_moreColumns_" + index + "_" + attId + "_" + ReaderApplication.getInstace().appVersionName;
    }

    /**
     * Same pattern, with myColumnsCacheIndex in place of the channel index.
     */
    public String getMyColumnsCacheKey() {
        return "cache_myColumns_" + myColumnsCacheIndex + "_" + attId + "_" + ReaderApplication.getInstace().appVersionName;
    }

    /**
     * Returns page 0, not the current page, provided currentIndex is a valid page index.
     */
    public Fragment getFirstFragment() {
        return currentIndex >= 0 && fragments.size() > 0 && fragments.size() > currentIndex ? fragments.get(0) : null;
    }

    /**
     * Selects a page without animation. A position past the end is cut to the last column (9 with
     * 5 columns becomes 4), and lastPosition gets the same cap; columns must not be empty.
     */
    public void setCurrentPosition(int position) {
        if (position >= columns.size()) {
            position = columns.size() - 1;
        }
        if (lastPosition >= columns.size()) {
            lastPosition = columns.size() - 1;
        }
        // 该样式的栏目不作为页面显示，跳到下一个
        if (LiveVideoHelper.isTorviLixType(columns.get(position).columnStyle)) {
            position++;
        }
        // currentIndex is updated before the pager moves, so page-change callbacks see the new
        // value.
        currentIndex = position;
        Logger2.warn(className, className + "-setCurrentPosition-" + position);
        ViewPagerSlide vpNews = this.vpNews;
        if (vpNews != null) {
            vpNews.setCurrentItem(position, false);
        }
        NewColumn column = columns.get(position);
        if (column != null) {
            // A page visit is recorded for every selection made through this method.
            StatisticsManager.getInstance().trackPageVisit(column.columnName, column.columnStyle, "" + column.columnID, false);
        }
        // Same ad dialog rule as onFragmentResume, for the newly selected column.
        SplashAdDialog dialog = AdDialogHolder.getDialog(context, activity);
        if (!dialog.isDialogShowing()) {
            Boolean used = ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
            if (ColumnAdvLoader.isColumnType(column.columnStyle) && used == null
                    && ((BaseActivity) getActivity()).checkAdvDialogHasPermission(column, currentColumn)) {
                dialog.showAdDelayed(String.valueOf(column.getColumnID()));
            }
        }
    }

    /**
     * Records a selection made from outside the pager: the previous index goes to lastPosition,
     * and TorviLix columns are ignored.
     */
    public void updateSelectedPosition(int position) {
        if (LiveVideoHelper.isTorviLixType(columns.get(position).columnStyle)) {
            return;
        }
        if (position < 0) {
            position = 0;
        }
        lastPosition = currentIndex;
        currentIndex = position;
        selectedPosition = position;
        selectedColumn = columns.get(position);
    }

    /**
     * Steps one page back or forward for the e-paper page. Back stops at 0; forward from an index
     * at or past the page count is cut to the last page, otherwise it adds one.
     */
    public void setCurrentPositionFromEpaper(boolean previous) {
        Logger2.info("setCurrentPositionFromEpaper1", "" + currentIndex);
        if (previous) {
            int index = currentIndex;
            if (index <= 0) {
                currentIndex = 0;
            } else {
                index--;
                currentIndex = index;
            }
        } else if (currentIndex >= fragments.size()) {
            currentIndex = fragments.size() - 1;
        } else {
            currentIndex++;
        }
        ViewPagerSlide vpNews = this.vpNews;
        if (vpNews != null) {
            vpNews.setCurrentItem(currentIndex, false);
        }
        Logger2.info("setCurrentPositionFromEpaper2", "" + currentIndex);
    }

    /**
     * Leaves the column editor: stops dragging and, if columns changed, unfolds an expanded follow
     * column into one column per tag, restores the custom column and rebuilds the pages and the
     * top bar.
     */
    public void onColumnEditFinished() {
        Activity home = activity;
        if (home instanceof HomeActivityNew) {
            ((HomeActivityNew) home).customGridviewAbove.dragStatus = false;
            ((HomeActivityNew) home).customGridviewAbove.setPatternTouchListener(false);
        }
        if (columnsChanged) {
            columnsChanged = false;
            try {
                // followPosition -1 means no follow column; an exception here, such as from a
                // non-HomeActivityNew host, is printed and the rebuild still runs.
                int followIndex = ((HomeActivityNew) activity).aboveAdapter.followPosition;
                // 展开式的关注栏目拆分为各个标签栏目
                if (followIndex != -1 && "\u5173\u6ce8".equals(columns.get(followIndex).columnStyle) && columns.get(followIndex).getMyTags().size() > 0
                        && columns.get(followIndex).isColumnUnfoldStyle()) {
                    columns.remove(followIndex);
                    // The inserted tags come from ColumnManager, not from the removed column's
                    // own tag list; the size check above only uses the column's list.
                    ArrayList<NewColumn.myTagsBean> tags = ColumnManager.getInstance().getMyTags();
                    for (int i = 0; i < tags.size(); i++) {
                        NewColumn.myTagsBean tag = tags.get(i);
                        // Tags go in at followIndex, followIndex + 1 and so on, so their order is
                        // kept; each gets the current ColumnManager column's defaultShow.
                        columns.add(followIndex + i, ColumnManager.toColumn(tag, ColumnManager.getInstance().currentColumn.defaultShow));
                    }
                }
                if (!"\u65b0\u95fbicon".equals(currentColumn.columnStyle)) {
                    columns = TwoLineColumnRecyclerView.ensureCustomColumn(columns);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshFragmentList(true, false);
        }
        // Edit mode is cleared even when nothing changed.
        AboveColumnAdapter.editMode = false;
    }


    /**
     * Clears the child pages of every NewsViewPagerFragment in the same fragment manager with this
     * attId, this one included. Each is detached and removed in one transaction committed with
     * state loss allowed, so it also works after state was saved, as from onDestroy; exceptions
     * are printed.
     */
    public void hideChildFragments() {
        try {
            if (getChildFragmentManager() != null && getFragmentManager() != null) {
                List<Fragment> fragmentList = getFragmentManager().getFragments();
                if (fragmentList != null) {
                    //遍历所有fragment，筛选与当前attId相同的NewsViewPagerFragment，处理其子fragment
                    for (int i = 0; i < fragmentList.size(); i++) {
                        Fragment f = fragmentList.get(i);
                        if (f instanceof NewsViewPagerFragment) {
                            int targetAttId = ((NewsViewPagerFragment) f).attId;
                            if (attId == targetAttId) {
                                //找出此fragment中存在的fragment集合
                                FragmentManager manager = f.getChildFragmentManager();
                                List<Fragment> fl = manager.getFragments();
                                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                                for (int j = 0; j < fl.size(); j++) {
                                    if (fl.get(j).isAdded() || !fl.get(j).isDetached()) {
                                        fragmentTransaction.detach(fl.get(j));
                                        fragmentTransaction.remove(fl.get(j));
                                    }
                                }
                                fragmentTransaction.commitAllowingStateLoss();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For the current column, when no ad dialog is showing: offers the column ad dialog, shows the
     * floating image for listed styles when advBean exists or hides it for others, then requests
     * the window ad for attId and hands a non-null reply to showFloatingAdv with the request tag.
     */
    public void showColumnAdv() {
        if (columns != null  && columns.size() > currentIndex){
            NewColumn column = columns.get(currentIndex);
            SplashAdDialog dialog = AdDialogHolder.getDialog(context, activity);
            if (!dialog.isDialogShowing()) {
                Boolean used = ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
                if (ColumnAdvLoader.isColumnType(column.columnStyle) && used == null) {
                    if (((BaseActivity) getActivity()).checkAdvDialogHasPermission(column, currentColumn)) {
                        dialog.showAdDelayed(String.valueOf(column.getColumnID()));
                    }
                }
                if (column.columnStyle.equals("新闻") || column.columnStyle.equals("新闻icon") || column.columnStyle.equals("直播") || column.columnStyle.equals("地方")
                        || column.columnStyle.equals("视频")|| column.columnStyle.equals("活动")) {
                    if (advBean != null) {
                        imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                    }
                } else {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }
                new ColumnAdvLoader().loadWindowAdv(attId + "", new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String s, String tag) {
                        if (s != null) {
                            ColumenAdvBean advBean = ColumenAdvBean.objectFromData(s);
                            showFloatingAdv(tag, advBean);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String tag) {
                    }
                });
            }
        }

    }

    /**
     * Slides the floating ad image sideways: a start event moves it out to pageIndex/2 plus the
     * margin dimension over 500 ms, any other event moves it back to 0. The animation is posted so
     * it runs after pending layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatingAdv(FloatingAdvBean bean) {
        if (bean.isStart()) {
            if (imgFloatingHomeMsg == null) {
                return;
            }
            new StringBuilder().append("==============yyyyyyyyyyy====>").append(bean.isStart());
            imgFloatingHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", 0f, pageIndex / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size));
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                        }
                    });
                    animator.setDuration(500);
                    animator.start();
                    animator.setInterpolator(AnimationUtils.loadInterpolator(context,
                            android.R.interpolator.linear));
                }
            });


        } else {
            new StringBuilder().append("==============yyyyyyyyyyy====>").append(bean.isStart());
            imgFloatingHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", pageIndex / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size), 0f);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                        }
                    });
                    animator.setDuration(500);
                    animator.start();
                    animator.setInterpolator(AnimationUtils.loadInterpolator(context,
                            android.R.interpolator.linear));
                }
            });
        }
    }

    /**
     * Handles the extra-channel reply: picks the local sub-column into columnData, then
     * updateLocalColumn renames 本地 columns to its name and rebuilds. Ignored when detached or the
     * result is null or empty; channelsReady is set at the end, even when the reply does not
     * parse, but not when the last branch returns early.
     */
    @Override//子栏目们
    public void getSunColumnsX(String result) {
        if (!isDetached() && isAdded() && activity != null && result != null && !result.equals("")) {
            ColumnClassifyResponse bean = ColumnClassifyResponse.objectFromData(result);
            if (bean != null) {
                String columnimgurl = "";
                String title = "";
                if (bean.getColumn() != null && bean.getColumn().getHasSubColumn() > 0 && bean.getColumns().size() > 0) {
                    for (int i = 0; i < bean.getColumns().size(); i++) {
                        if (bean.getColumns().get(i).getIsHide() == 0 && bean.getColumns().get(i).getColumns() != null && bean.getColumns().get(i).getColumns().size() > 0) {
                            for (int j = 0; j < bean.getColumns().get(i).getColumns().size(); j++) {
                                // With no saved selectTabID, the first visible 新闻, 新闻icon or 生活
                                // column whose name occurs in the location city is taken (city
                                // "Springfield City" takes a column named "Springfield"); with a
                                // saved id, the visible column with that id. break leaves only
                                // this group, so a later group can match and replace it.
                                String selectTabId = prefs.getAsString("selectTabID");
                                if (selectTabId == null) {
                                    if (bean.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && CityUtils.getLocationCity().indexOf(bean.getColumns().get(i).getColumns().get(j).getColumnName()) != -1) {
                                        if ("新闻".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "新闻icon".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle())) {
                                            tabColumnFound = true;
                                            columnMatched = true;
                                            columnData.setColumnStyle(bean.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                            columnData.setColumnId(bean.getColumns().get(i).getColumns().get(j).getColumnID());
                                            columnData.setColumnName(bean.getColumns().get(i).getColumns().get(j).getColumnName());
                                            columnData.setColumnImgUrl(bean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                            columnData.setFullNodeName(bean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                            columnData.hasSubColumn = bean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                            columnData.topCount = bean.getColumns().get(i).getColumns().get(j).getTopCount();
                                            columnData.setDescription(bean.getColumns().get(i).getColumns().get(j).getDescription());

                                            title = bean.getColumns().get(i).getColumns().get(j).getColumnName();
                                            columnimgurl = bean.getColumns().get(i).getColumns().get(j).getImgUrl();
                                            break;
                                        }
                                    }
                                } else {
                                    if (bean.getColumns().get(i).getColumns().get(j).getIsHide() == 0&&selectTabId.equals(bean.getColumns().get(i).getColumns().get(j).getColumnID()+"")) {
                                        if ("新闻".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "新闻icon".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle())) {
                                            tabColumnFound = true;
                                            columnMatched = true;
                                            columnData.setColumnStyle(bean.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                            columnData.setColumnId(bean.getColumns().get(i).getColumns().get(j).getColumnID());
                                            columnData.setColumnName(bean.getColumns().get(i).getColumns().get(j).getColumnName());
                                            columnData.setColumnImgUrl(bean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                            columnData.setFullNodeName(bean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                            columnData.hasSubColumn = bean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                            columnData.topCount = bean.getColumns().get(i).getColumns().get(j).getTopCount();
                                            columnData.setDescription(bean.getColumns().get(i).getColumns().get(j).getDescription());

                                            title = bean.getColumns().get(i).getColumns().get(j).getColumnName();
                                            columnimgurl = bean.getColumns().get(i).getColumns().get(j).getImgUrl();
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // A hidden or empty group falls back to the parent column while
                            // nothing has matched yet.
                            if (!tabColumnFound) {
                                if (bean.getColumn() != null) {
                                    columnData.columnStyle = bean.getColumn().getColumnStyle();
                                    columnData.columnId = bean.getColumn().getColumnID();
                                    columnData.columnName = bean.getColumn().getColumnName();
                                    columnData.setColumnImgUrl(bean.getColumn().getImgUrl());
                                    columnData.setFullNodeName(bean.getColumn().getFullColumn());
                                    columnData.hasSubColumn = bean.getColumn().getHasSubColumn();
                                    columnData.topCount = bean.getColumn().getTopCount();
                                    columnData.setDescription(bean.getColumn().getDescription());

                                    title = bean.getColumn().getColumnName();
                                    columnimgurl = bean.getColumn().getImgUrl();
                                }
                            }
                        }
                    }
                    // Nothing matched: groups and sub-columns are read backwards and every visible
                    // one overwrites columnData, so the first visible sub-column in forward order
                    // remains; one group [a, b] is read b then a, leaving a. Hidden or empty
                    // groups put the parent column in.
                    if (!tabColumnFound) {
                        for (int i = bean.getColumns().size() - 1; i >= 0; i--) {
                            if (bean.getColumns().get(i).getIsHide() == 0 && bean.getColumns().get(i).getColumns() != null && bean.getColumns().get(i).getColumns().size() > 0) {
                                for (int j = bean.getColumns().get(i).getColumns().size() - 1; j >= 0; j--) {
                                    if (bean.getColumns().get(i).getColumns().get(j).getIsHide() == 0) {
                                        if (!columnMatched) {
                                            columnData.columnStyle = bean.getColumns().get(i).getColumns().get(j).getColumnStyle();
                                            columnData.columnId = bean.getColumns().get(i).getColumns().get(j).getColumnID();
                                            columnData.setColumnName(bean.getColumns().get(i).getColumns().get(j).getColumnName());
                                            columnData.setColumnImgUrl(bean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                            columnData.setFullNodeName(bean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                            columnData.hasSubColumn = bean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                            columnData.topCount = bean.getColumns().get(i).getColumns().get(j).getTopCount();
                                            columnData.setDescription(bean.getColumns().get(i).getColumns().get(j).getDescription());

                                            title = bean.getColumns().get(i).getColumns().get(j).getColumnName();
                                            columnimgurl = bean.getColumns().get(i).getColumns().get(j).getImgUrl();
                                        }
                                    }
                                }
                            } else {
                                columnData.columnStyle = bean.getColumn().getColumnStyle();
                                columnData.columnId = bean.getColumn().getColumnID();
                                columnData.columnName = bean.getColumn().getColumnName();
                                columnData.setColumnImgUrl(bean.getColumn().getImgUrl());
                                columnData.setFullNodeName(bean.getColumn().getFullColumn());
                                columnData.hasSubColumn = bean.getColumn().getHasSubColumn();
                                columnData.topCount = bean.getColumn().getTopCount();
                                columnData.setDescription(bean.getColumn().getDescription());

                                title = bean.getColumn().getColumnName();
                                columnimgurl = bean.getColumn().getImgUrl();
                            }
                        }
                    }
                } else {
                    // A parent without sub-columns is used itself; without a parent column the
                    // method returns before channelsReady is set.
                    if (bean.getColumn() != null) {
                        columnData.columnStyle = bean.getColumn().getColumnStyle();
                        columnData.columnId = bean.getColumn().getColumnID();
                        columnData.columnName = bean.getColumn().getColumnName();
                        columnData.setColumnImgUrl(bean.getColumn().getImgUrl());
                        columnData.setFullNodeName(bean.getColumn().getFullColumn());
                        columnData.hasSubColumn = bean.getColumn().getHasSubColumn();
                        columnData.topCount = bean.getColumn().getTopCount();
                        columnData.setDescription(bean.getColumn().getDescription());

                        title = bean.getColumn().getColumnName();
                        columnimgurl = bean.getColumn().getImgUrl();
                    } else {
                        return;
                    }
                }
                // Lets the next rebuild decide the search bar page again.
                isRefreshing = false;

                updateLocalColumn(title, "0", columnimgurl);

                // Saved after updateLocalColumn, which therefore read the previous value.
                prefs.putObject("localBean", bean);

            }
            channelsReady = true;

        }
    }


    /**
     * Sticky account event, so it is also delivered at registration with the last posted value; a
     * restricted column re-runs the access check.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(BeanHolder.AccountHolder accountHolder) {
        if (accountHolder != null) {
            if (currentColumn != null) {
                int accessType = currentColumn.accessType;
                String allowUserGroupID = currentColumn.allowUserGroupID;
                if (isHomeLocation) {
                    if (ReaderApplication.homeLocationColumn != null) {
                        accessType = ReaderApplication.homeLocationColumn.accessType;
                        allowUserGroupID = ReaderApplication.homeLocationColumn.allowUserGroupID;
                    }
                }
                if (accessType != 0) {
                    updateNiceTabVisibility();
                }
            }
        }
    }


    /**
     * Custom column icon: shown with more than 3 pages or when forced, hidden when there are no
     * pages or no columns; skipped while the fragment or activity is going away.
     */
    public void updateCustomColumnIcon() {
        if (!(isDetached() || isRemoving() || activity.isDestroyed() || activity.isFinishing())) {
            if (fragments.size() > 0 && columns.size() > 0) {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).setCustomColumnIcon(fragments.size() > 3 || forceCustomColumnIcon ? true : false);
                }
            } else {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).setCustomColumnIcon(false);
                }
            }
        }
    }


    @Override
    public void hideLoading() {

    }

    /**
     * Replaces the column list and, when a loader and a current ColumnManager column exist, stores
     * the list under the loader's cache key for that column's defaultShow.
     */
    public void setColumns(ArrayList<NewColumn> newColumns) {
        columns = newColumns;
        if (loader != null) {
            if (ColumnManager.getInstance().currentColumn != null) {
                String pagerKey = ((NewsDataLoader) loader).myColumnsCacheKey(ColumnManager.getInstance().currentColumn.defaultShow);
                AppDataRepository.getInstance().objectCache.put(pagerKey, newColumns);
            }
        }
    }

    /**
     * Builds the audio playlist. With isChannelCHange false the rows come from the visible
     * NewsColumnListFragment, whose adapters are kept for refreshList; otherwise from the given
     * list when non-null. Rows with recID are skipped; the row now playing is kept and becomes the
     * service's map data; other rows need non-blank fileID, 音频标题 and 音频文件. Nothing is sent without
     * a bound service.
     */
    @Override
    public void initAudioList(boolean isChannelCHange, ArrayList<HashMap<String, String>> audioList) {
        audioListLoaded = isChannelCHange;
        if (!audioListLoaded) {
            Fragment fragment = presenter.getItem(currentIndex);
            if (fragment instanceof NewsColumnListFragment) {
                newsAdapter = ((NewsColumnListFragment) fragment).newsAdapter;
                subAdapter = ((NewsColumnListFragment) fragment).subAdapter;
                this.audioList = ((NewsColumnListFragment) fragment).newsDataList;
                ArrayList<AudioPlayInfo> audios = new ArrayList<>();
                for (int i = 0; i < this.audioList.size(); i++) {
                    if (!this.audioList.get(i).containsKey("recID")) {
                        if (this.audioList.get(i).containsKey("fileID") && audioBinder != null && this.audioList.get(i).get("fileID").equals(audioBinder.getService().getCurrentItem().getId())) {
                            audioBinder.getService().setAudioMapData(this.audioList.get(i));
                            AudioPlayInfo audioPlayInfo = new AudioPlayInfo(this.audioList.get(i).get("fileID"), this.audioList.get(i).get("音频标题"), this.audioList.get(i).get("音频文件"), this.audioList.get(i).get("pic1"));
                            audios.add(audioPlayInfo);
                        } else {
                            if (!this.audioList.get(i).containsKey("fileID") || StringUtils.isBlank(this.audioList.get(i).get("fileID"))
                                    || !this.audioList.get(i).containsKey("音频标题") || StringUtils.isBlank(this.audioList.get(i).get("音频标题"))
                                    || !this.audioList.get(i).containsKey("音频文件") || StringUtils.isBlank(this.audioList.get(i).get("音频文件"))) {
                                continue;
                            }
                            AudioPlayInfo audioPlayInfo = new AudioPlayInfo(this.audioList.get(i).get("fileID"), this.audioList.get(i).get("音频标题"), this.audioList.get(i).get("音频文件"), this.audioList.get(i).get("pic1"));
                            audios.add(audioPlayInfo);
                        }
                    }

                }
                if (audios.size() > 0 && audioBinder != null) {
                    audioBinder.getService().setPlaylist(audios);
                    if (audios.size() > 0) {
                        // Only this path shows and refreshes the floating player, posted to run
                        // after the current UI work.
                        activity.getWindow().peekDecorView().post(new Runnable() {
                            @Override
                            public void run() {
                                AudioPlayerNotifier.getInstance().playbackController = audioBinder;
                                AudioPlayerNotifier.getInstance().context = context;
                                if (!com.imuxuan.floatingview.FloatingView.get().isShowing()) {
                                    AudioPlayerNotifier.getInstance().showFloatingView();
                                }
                                AudioPlayerNotifier.getInstance().refreshFloatingView();
                            }
                        });

                    }

                }
            }
        } else {
            if (audioList != null) {
                this.audioList = audioList;
                ArrayList<AudioPlayInfo> audios = new ArrayList<>();
                for (int i = 0; i < this.audioList.size(); i++) {
                    if (!this.audioList.get(i).containsKey("recID")) {
                        if (this.audioList.get(i).containsKey("fileID") && audioBinder != null && this.audioList.get(i).get("fileID").equals(audioBinder.getService().getCurrentItem().getId())) {
                            audioBinder.getService().setAudioMapData(this.audioList.get(i));
                            AudioPlayInfo audioPlayInfo = new AudioPlayInfo(this.audioList.get(i).get("fileID"), this.audioList.get(i).get("音频标题"), this.audioList.get(i).get("音频文件"), this.audioList.get(i).get("pic1"));
                            audios.add(audioPlayInfo);
                        } else {
                            if (!this.audioList.get(i).containsKey("fileID") || StringUtils.isBlank(this.audioList.get(i).get("fileID"))
                                    || !this.audioList.get(i).containsKey("音频标题") || StringUtils.isBlank(this.audioList.get(i).get("音频标题"))
                                    || !this.audioList.get(i).containsKey("音频文件") || StringUtils.isBlank(this.audioList.get(i).get("音频文件"))) {
                                continue;
                            }
                            AudioPlayInfo audioPlayInfo = new AudioPlayInfo(this.audioList.get(i).get("fileID"), this.audioList.get(i).get("音频标题"), this.audioList.get(i).get("音频文件"), this.audioList.get(i).get("pic1"));
                            audios.add(audioPlayInfo);
                        }
                    }

                }
                if (audios.size() > 0 && audioBinder != null) {
                    audioBinder.getService().setPlaylist(audios);
                }
            }

        }

    }

    /**
     * Turns finger swiping of the pager on or off.
     */
    public void setSlideEnabled(boolean enabled) {
        vpNews.setSlide(enabled);
    }

    /**
     * Fills the activity's column editor: channel titles, up to three extra channel grids, the
     * follow tags panel, the visible grid with drag reordering, the hidden grid and the edit
     * button. Needs currentColumn and at least one column; with another host type it stops after
     * reading the page.
     */
    public void initColumnViews() {
        if (currentColumn == null || columns.size() == 0) return;

        // currentIndex2 becomes the current pager page here and picks the selected column further
        // down.
        currentIndex2 = getCurrentPosition();

        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).aboveAdapter = new AboveColumnAdapter(context,this, attId,this, application.isDarkMode, homeIndex);
        } else return;

        if (null != channelList && channelList.size() > 0) {
            // Type 1 names the visible group and sets homeIndex; type 0 names the hidden group and
            // sets moreCategoryId; when a type repeats, the last one wins.
            for (ColumnsResponse.ChannelBean channel : channelList) {
                int type = channel.type;
                if (activity instanceof HomeActivityNew) {
                    if (type == 1) {
                        ((HomeActivityNew) activity).my_category_text.setText(channel.name);
                        homeIndex = channel.id;
                    } else {
                        if (type == 0) {
                            ((HomeActivityNew) activity).more_category_text.setText(channel.name);
                            moreCategoryId = channel.id;
                        }
                    }
                }
            }
        }

        // Channels at positions 2, 3 and 4 fill custom panels 1, 2 and 3 when columns are grouped
        // under their ids; a panel without a channel or columns is hidden. Example: 4 channels
        // fill panels 1 and 2 and hide panel 3.
        if (null != columnsByChannel && columnsByChannel.size() > 0 && null != channelList && channelList.size() > 2) {
            if (channelList.size() >= 3) {
                ColumnsResponse.ChannelBean customRecChannel = channelList.get(2);
                ArrayList<NewColumn> columnList = columnsByChannel.get(customRecChannel.id);
                if (columnList != null) {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout1.setVisibility(View.VISIBLE);
                        ((HomeActivityNew) activity).custom_channel_text1.setText(customRecChannel.name);
                        ((HomeActivityNew) activity).customColumnAdapter1 = new UnderColumnAdapter(context, application.isDarkMode, ((HomeActivityNew) activity).moreNodata1, customRecChannel.id);
                        setupColumnGrid(((HomeActivityNew) activity).custom_gridview1, ((HomeActivityNew) activity).customColumnAdapter1,columnList, ((HomeActivityNew) activity).moreNodata1);
                        ((HomeActivityNew) activity).aboveAdapter.bindSecondGroup(customRecChannel.id, columnList, ((HomeActivityNew) activity).custom_gridview1, ((HomeActivityNew) activity).customColumnAdapter1);
                    }
                } else {
                    if (activity instanceof HomeActivityNew)
                        ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                }
            } else {
                if (activity instanceof HomeActivityNew)
                    ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
            }

            if (channelList.size() >= 4) {
                ColumnsResponse.ChannelBean customRecChannel = channelList.get(3);
                ArrayList<NewColumn> columnList = columnsByChannel.get(customRecChannel.id);
                if (columnList != null) {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout2.setVisibility(View.VISIBLE);
                        ((HomeActivityNew) activity).custom_channel_text2.setText(customRecChannel.name);
                        ((HomeActivityNew) activity).customColumnAdapter2 = new UnderColumnAdapter(context, application.isDarkMode, ((HomeActivityNew) activity).moreNodata2, customRecChannel.id);
                        setupColumnGrid(((HomeActivityNew) activity).custom_gridview2, ((HomeActivityNew) activity).customColumnAdapter2,columnList, ((HomeActivityNew) activity).moreNodata2);
                        ((HomeActivityNew) activity).aboveAdapter.bindThirdGroup(customRecChannel.id, columnList, ((HomeActivityNew) activity).custom_gridview2, ((HomeActivityNew) activity).customColumnAdapter2);
                    }
                } else {
                    if (activity instanceof HomeActivityNew)
                        ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                }
            } else {
                if (activity instanceof HomeActivityNew)
                    ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
            }

            if (channelList.size() >= 5) {
                ColumnsResponse.ChannelBean customRecChannel = channelList.get(4);
                ArrayList<NewColumn> columnList = columnsByChannel.get(customRecChannel.id);
                if (columnList != null) {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout3.setVisibility(View.VISIBLE);
                        ((HomeActivityNew) activity).custom_channel_text3.setText(customRecChannel.name);
                        ((HomeActivityNew) activity).customColumnAdapter3 = new UnderColumnAdapter(context, application.isDarkMode, ((HomeActivityNew) activity).moreNodata3, customRecChannel.id);
                        setupColumnGrid(((HomeActivityNew) activity).custom_gridview3,  ((HomeActivityNew) activity).customColumnAdapter3,columnList, ((HomeActivityNew) activity).moreNodata3);
                        ((HomeActivityNew) activity).aboveAdapter.setFourthGroup(customRecChannel.id, columnList, ((HomeActivityNew) activity).custom_gridview3, ((HomeActivityNew) activity).customColumnAdapter3);
                    }
                } else {
                    if (activity instanceof HomeActivityNew)
                        ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                }
            } else {
                if (activity instanceof HomeActivityNew)
                    ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
            }
            if (channelList.size() == 3) {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                    ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                }
            }
            if (channelList.size() == 4) {
                if (activity instanceof HomeActivityNew)
                    ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
            }
        } else {
            if (activity instanceof HomeActivityNew) {
                ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
            }
        }

        // Stored tags fill the follow panel right away; otherwise they are fetched and converted,
        // and an empty reply hides the panel.
        ArrayList<NewColumn.myTagsBean> myTagsBeans = ColumnManager.getInstance().getMyTags();
        // 我的关注存在的显示本地内容， 否则调用接口数据更新
        if (ColumnManager.getInstance().currentColumn != null) {
            if (myTagsBeans != null && myTagsBeans.size() > 0) {
                setupCustomFollowColumns(myTagsBeans);
            } else {
                ColumnManager.getInstance().refreshMyColumnTags(new ResultCallback<ArrayList<ClassTagBean>>() {
                    @Override
                    public void onEmpty(ArrayList<ClassTagBean> data) {

                    }

                    @Override
                    public void onSuccess(ArrayList<ClassTagBean> data) {
                        if (data != null && data.size() > 0) {
                            ArrayList<NewColumn.myTagsBean> listMyTags = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                listMyTags.add(ColumnManager.toMyTag(data.get(i)));
                            }
                            setupCustomFollowColumns(listMyTags);
                        } else {
                            ((HomeActivityNew) activity).custom_follow_column_layout.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        } else {
            ((HomeActivityNew) activity).custom_follow_column_layout.setVisibility(View.GONE);
        }
        ((HomeActivityNew) activity).underColumnAdapter = new UnderColumnAdapter(context, application.isDarkMode, ((HomeActivityNew) activity).moreNodata, moreCategoryId);
        ((HomeActivityNew) activity).aboveAdapter.setColumns(this.columns,this.hiddenColumns, this.currentColumn);
        ((HomeActivityNew) activity).customGridviewAbove.setAdapters(((HomeActivityNew) activity).aboveAdapter, ((HomeActivityNew) activity).underColumnAdapter, this.columns);
        ((HomeActivityNew) activity).aboveAdapter.setFirstAdapter(((HomeActivityNew) activity).underColumnAdapter);
        ((HomeActivityNew) activity).aboveAdapter.setFirstGrid(((HomeActivityNew) activity).customGridviewUnder);
        ((HomeActivityNew) activity).customGridviewAbove.setAdapter(((HomeActivityNew) activity).aboveAdapter);
        // The column at the current page is marked selected in the editor, with labelID > 0 passed
        // as a flag.
        NewColumn currentColumn = columns.get(currentIndex2);
        ((HomeActivityNew) activity).aboveAdapter.selectColumn(currentIndex2, currentColumn.columnID, currentColumn.labelID > 0 ? true : false);
        ((HomeActivityNew) activity).customGridviewAbove.setIsLongClick(false);
        ((HomeActivityNew) activity).customGridviewAbove.setOnChangeListener(new DragGridView.OnChangeListener() {

            // Reorders the editor list after a drag from form to to while columns with
            // fixedPosition 1 keep their indexes, then rebuilds the page list, caches it and
            // points currentIndex at the still-selected column.
            @Override
            public void onSwap(int form, int to) {
                Logger2.info("column", "onChange   form:" + form + "---- to:" + to);
                columnsChanged = true;

                if (form < 0) return;
                ArrayList<NewColumn> columns = ((HomeActivityNew) activity).aboveAdapter.columns;
                NewColumn moveColumn = columns.get(form);
                // 处理被拖动ITEM 之间的ITEM（更新排序）
                if (form < to) {//当前位置小于被拖动位置
                    // Moving right: adjacent items or all-fixed items between make the two ends
                    // swap ([A,F1,F2,D], 0 to 3 gives [D,F1,F2,A]); none fixed makes a plain move
                    // ([A,B,C,D], 0 to 2 gives [B,C,A,D]).
                    int count1 = to - (form + 1);//从当前位置到拖动位置的所有个数（不包中间的一个）
                    int count2 = 0;//中间一个的固定数量
                    int n = to - 1;
                    while (n > form) {
                        if (columns.get(n).fixedPosition == 1) count2++;
                        n--;
                    }
                    if (form + 1 == to) {//如果没有中间数据
                        Collections.swap(columns, form, to);
                    } else if (count2 == count1) {//说明中间的全是固定位置，不用移动
                        Collections.swap(columns, form, to);
                    } else if (count2 == 0) {//说明全部是非固定位置
                        columns.add(to + 1, columns.get(form));
                        columns.remove(form);
                    } else {
                        // Mixed case: after the move, the scan back from to puts a movable item in
                        // front of each displaced fixed one, count2 times. Example [A,B,F,C,D], 0
                        // to 3: the move gives [B,F,C,A,D], then C goes before F, giving
                        // [B,C,F,A,D], so F stays at index 2.
                        columns.add(to + 1, columns.get(form));
                        columns.remove(form);
                        int arrIndex = 0;
                        int n2 = to;//第一条标题的位置
                        int n3 = -1;//一个可移动位置后的固定列表标题的位
                        while (arrIndex < count2) {
                            for (int i = n2; i >= form; i--) {
                                if (columns.get(i).fixedPosition == 0) {
                                    n3 = i;
                                } else {//固定位
                                    if (n3 != -1) {
                                        columns.add(i, columns.get(n3));
                                        columns.remove(n3 + 1);
                                        n2 = i;
                                        n3 = n2;
                                    }
                                }
                            }
                            arrIndex++;
                        }
                    }
                }
                //第二种处理
                else if (form > to) {
                    // Moving left mirrors this. Example [A,F,B,C] with F fixed, 3 to 0: the move
                    // gives [C,A,F,B], then A is put after F, giving [C,F,A,B], so F stays at
                    // index 1.
                    if (form - 1 == to) {//如果没有中间数据
                        Collections.swap(columns, form, to);
                    } else {
                        int count1 = form - (to + 1);//从当前位置到拖动位置的所有个数（不包中间的一个）
                        int count2 = 0;//中间一个的固定数量
                        int n = 1;
                        while (n < count1 + 1) {
                            if (columns.get(to + n).fixedPosition == 1) count2++;
                            n++;
                        }
                        if (count2 == count1) {//说明中间的全是固定位置，不用移动
                            Collections.swap(columns, form, to);
                        } else if (count2 == 0) {//说明全部是非固定位置
                            columns.add(to, columns.get(form));
                            columns.remove(form + 1);
                        } else {
                            columns.add(to, columns.get(form));
                            columns.remove(form + 1);
                            int arrIndex = 0;
                            int n2 = form;//第一条标题的位置
                            int n3 = -1;//一个可移动位置后的固定列表标题的位
                            while (arrIndex < count2) {
                                for (int i = n2; i > to; i--) {
                                    NewColumn item = columns.get(i);
                                    if (item.fixedPosition == 0) {
                                        if (n3 >= 0) {
                                            columns.remove(item);
                                            columns.add(n3, item);
                                            n2 = i - 1;
                                            n3 = -1;
                                            break;
                                        }
                                    } else {
                                        if (n3 == -1) {
                                            n3 = i;
                                        }
                                    }
                                }
                                arrIndex++;
                            }
                            Logger2.info("column", columns.toString());
                        }
                    }
                }
                // The dragged column is written at the drop index last, whatever the loops left
                // there.
                columns.set(to, moveColumn);

                ((HomeActivityNew) activity).aboveAdapter.updateColumns(columns, true);
                ((HomeActivityNew) activity).aboveAdapter.setPendingIndex(to);


                // The page list is a deep copy; an unfolded follow column at to is replaced by one
                // column per tag, with homeIndex as their defaultShow.
                ArrayList<NewColumn> movedColumnList = (ArrayList<NewColumn>) ColumnManager.deepCopy(columns);
                if ("关注".equals(moveColumn.columnStyle) && moveColumn.getMyTags().size() > 0 && moveColumn.isColumnUnfoldStyle()) {
                    movedColumnList.remove(to);
                    for (int i = 0; i < moveColumn.getMyTags().size(); i++) {
                        movedColumnList.add(to + i, ColumnManager.toColumn(moveColumn.getMyTags().get(i), homeIndex));
                    }
                }
                if (!"新闻icon".equals(NewsViewPagerFragment.this.currentColumn.columnStyle)) {
                    NewsViewPagerFragment.this.columns = TwoLineColumnRecyclerView.ensureCustomColumn(movedColumnList);
                }

                // The list is cached under the my-columns key on every drop, before editing is
                // finished.
                dbHelper.put(getMyColumnsCacheKey(), NewsViewPagerFragment.this.columns);

                // Moves currentIndex to the selected column's page, shifted by the follow column's
                // tag count. When the follow column itself moved right while unfolded, with 3 tags
                // and the selected column found at i = 4, currentIndex becomes 6 and
                // AboveColumnAdapter.selectedIndex 4 - 3 + 1 = 2.
                if (((HomeActivityNew) activity).aboveAdapter.followColumn != null) {
                    for (int i = 0; i < NewsViewPagerFragment.this.columns.size(); i++) {
                        if (NewsViewPagerFragment.this.columns.get(i).columnID == AboveColumnAdapter.selectedColumnId) {
                            if ("关注".equals(moveColumn.columnStyle) && moveColumn.getMyTags().size() > 0 && moveColumn.isColumnUnfoldStyle()) {
                                if (((HomeActivityNew) activity).aboveAdapter.followUnfolded) {//如果已展开
                                    if (form > to) {
                                        currentIndex = i;
                                    } else {
                                        currentIndex = moveColumn.getMyTags().size() + i - 1;
                                    }
                                } else {
                                    if (form > to) {
                                        currentIndex = i;
                                    } else {
                                        if (to < AboveColumnAdapter.selectedIndex)
                                            Logger2.info(className, "挪动的是当前选中栏目前面的栏目，不用改当前下标");
                                        else
                                            currentIndex = moveColumn.getMyTags().size() + i - 1;
                                    }
                                }

                                AboveColumnAdapter.selectedIndex = i - moveColumn.getMyTags().size() + 1;
                            } else {
                                // When another column moved, the tag count is added as well,
                                // except that a move to the left with the follow column unfolded,
                                // or a selected column before followPosition, keeps i.
                                currentIndex = ColumnManager.getInstance().currentColumn.getMyTags().size() + i - 1;
                                if (((HomeActivityNew) activity).aboveAdapter.followUnfolded) {//如果已展开
                                    if (form > to) {
                                        currentIndex = i;
                                    } else {
                                        currentIndex = ColumnManager.getInstance().currentColumn.getMyTags().size() + i - 1;
                                    }
                                }
                                if (i < ((HomeActivityNew) activity).aboveAdapter.followPosition) {
                                    currentIndex = i;
                                }
                                AboveColumnAdapter.selectedIndex = i;
                            }
                            break;
                        }
                    }
                } else {
                    // Without a follow column the selected column's index is used directly.
                    for (int i = 0; i < NewsViewPagerFragment.this.columns.size(); i++) {
                        if (NewsViewPagerFragment.this.columns.get(i).columnID == AboveColumnAdapter.selectedColumnId) {
                            currentIndex  = i;
                            break;
                        }
                    }
                }
            }

            @Override
            public void onDragStateChanged(boolean isDraging) {
                // Starting a drag switches the button to 完成 in the dialog colour and enables the
                // pattern touch listener; ending a drag changes nothing here.
                Logger2.warn(className, className + "-column-onLongClick-" + isDraging);
                if (isDraging) {
                    ((HomeActivityNew) activity).tvColumnComplete.setTextColor(dialogColor);
                    ((HomeActivityNew) activity).tvColumnComplete.setText("完成");
                    ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(true);
                }
            }
        });
        // 解析hidden
         setupColumnGrid(((HomeActivityNew) activity).customGridviewUnder, ((HomeActivityNew) activity).underColumnAdapter, this.hiddenColumns, ((HomeActivityNew) activity).moreNodata);

        ((HomeActivityNew) activity).tvColumnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles editing: entering starts drag mode 2 and shows 完成; leaving resets
                // dragging and shows 编辑 in gray. Leaving here does not call onColumnEditFinished.
                if (!AboveColumnAdapter.editMode) { //1.进入编辑模式
                    ((HomeActivityNew) activity).customGridviewAbove.startDrag(2);
                    ((HomeActivityNew) activity).aboveAdapter.notifyDataSetChanged();
                    ((HomeActivityNew) activity).underColumnAdapter.notifyDataSetChanged();
                    ((HomeActivityNew) activity).tvColumnComplete.setTextColor(dialogColor);
                    ((HomeActivityNew) activity).tvColumnComplete.setText("完成");
                    ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(true);
                } else {
                    ((HomeActivityNew) activity).customGridviewAbove.dragging = false;
                    AboveColumnAdapter.editMode = false;
                    ((HomeActivityNew) activity).aboveAdapter.notifyDataSetChanged();
                    ((HomeActivityNew) activity).underColumnAdapter.notifyDataSetChanged();
                    ((HomeActivityNew) activity).tvColumnComplete.setText("编辑");
                    ((HomeActivityNew) activity).tvColumnComplete.setTextColor(context.getResources().getColor(R.color.gray_999_light));
                    ((HomeActivityNew) activity).customGridviewAbove.setIsLongClick(false);
                    ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(false);
                }
            }
        });
    }

    /**
     * Selects the first column with this id; ids of 0 or less and unknown ids are ignored.
     */
    public void selectColumnById(int columnId) {
        if (columnId <= 0 || columns == null) return;
        for (int i = 0; i < columns.size(); i++) {
            if (columnId == columns.get(i).columnID) {
                setCurrentPosition(i);
                break;
            }
        }
    }

    /**
     * With auto_select_index0_page on, a switch between different ids whose target equals
     * currentIndex2 returns this pager to page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(BeanHolder.IntPairHolder holder) {
        if (application.configBean.FenceSetting.auto_select_index0_page) {
            int fromColumnId = holder.first;
            int toColumnId = holder.second;
            if (fromColumnId != toColumnId && currentIndex2 == toColumnId) {
                setCurrentPosition(0);
            }
        }
    }

    /**
     * Entering edit mode marks the columns as changed and leaving it clears the mark; any drag
     * view is removed.
     */
    @Override
    public void onEditModeChanged(boolean editMode) {
        columnsChanged = editMode;
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).customGridviewAbove.removeDragView();
        }
    }


    /**
     * Takes an edited column list: on a deep copy, the first unfolded follow column with tags is
     * replaced by ColumnManager's tags, the custom column is ensured and the result cached. Before
     * the editor has columns the list is stored as given; exceptions are printed.
     */
    public void setColumns2(ArrayList<NewColumn> columns) {
        try {
            if (((HomeActivityNew) activity).aboveAdapter.columns != null ) {
                ArrayList<NewColumn> col= (ArrayList<NewColumn>) ColumnManager.deepCopy(columns);
                int index = -1;
                for (int i = 0; i < col.size(); i++) {
                    if ("关注".equals(col.get(i).columnStyle)
                            && col.get(i).getMyTags().size() > 0
                            && col.get(i).isColumnUnfoldStyle()) {
                        index = i;
                        break;
                    }
                }

                if (index != -1) {
                    col.remove(index);
                    ArrayList<NewColumn.myTagsBean> list = ColumnManager.getInstance().getMyTags();
                    for (int i = 0; i < list.size(); i++) {
                        // Each tag is inserted at the same index, so they land in reverse: [t1,
                        // t2, t3] becomes t3, t2, t1.
                        col.add(index, ColumnManager.toColumn(list.get(i), ColumnManager.getInstance().currentColumn.defaultShow));
                    }
                }
                // For a 新闻icon parent the field is not reassigned here.
                if (!"新闻icon".equals(currentColumn.columnStyle)) {
                    this.columns= TwoLineColumnRecyclerView.ensureCustomColumn(col);
                }
                dbHelper.put(getMyColumnsCacheKey(), this.columns);
            }else {
                this.columns = (columns);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Audio bar and location button clicks: the bar opens the player page, the title opens its
     * article through openArticleByType, the icon and play button toggle playback; the audio
     * actions need a connected service.
     */
    @OnClick({R.id.voice_layout_controller, R.id.icon_iv_voice, R.id.voice_layout_controller_play_pause, R.id.voice_tv_acticletitle, R.id.btn_check_home_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voice_layout_controller:
                if (audioBinder != null) {
                    audioBinder.getService().openPlayerPage(true);
                }
                break;
            case R.id.voice_tv_acticletitle:
                if (audioBinder != null) {
                    HashMap<String, String> map = audioBinder.getService().getAudioMapData();
                    openArticleByType(map);
                }
                break;
            case R.id.voice_layout_controller_play_pause:
            case R.id.icon_iv_voice:
                if (audioBinder != null)
                    audioBinder.getService().togglePlayPause();
                break;
            case R.id.btn_check_home_location:
                showHomeLocationDialog();
                break;
        }
    }

    /**
     * Starts AudioService so it runs apart from this binding, then binds with BIND_AUTO_CREATE.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*开启音频服务*/
        audioServiceIntent = new Intent(context, AudioService.class);
        activity.startService(audioServiceIntent);
        audioConnection = new ServiceConnection() {
            private void unbindAudio() {
                audioBinder.getService().removeListener(NewsViewPagerFragment.this);
                audioBinder.getService().stopForeground(true);
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // On connect the binder is kept, and a new thread removes this fragment as a
                // service listener and takes the service out of the foreground, removing its
                // notification.
                audioBinder = (AudioService.AudioBinder) service;
                new Thread(() -> unbindAudio()).start();

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        activity.bindService(audioServiceIntent, audioConnection, Context.BIND_AUTO_CREATE);

    }


    /**
     * Clears child pages, drops pending PageHandler messages so none run after destruction,
     * unbinds only if the service had connected, and unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            hideChildFragments();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        if (audioConnection != null && audioBinder != null) {
            audioBinder.getService().removeListener(this);
            audioBinder = null;
            activity.unbindService(audioConnection);
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * On each hide or show: re-checks access for a restricted column; when shown, marks this as
     * the home location page if the activity's tab equals LocationColumnPos (it never unmarks);
     * when hidden, mutes a current AiFragment page.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        /*判断是否显示底部tab*/
        if (currentColumn != null) {
            int accessType = currentColumn.accessType;
            if (isHomeLocation && ReaderApplication.homeLocationColumn != null) {
                accessType = ReaderApplication.homeLocationColumn.accessType;
            }
            if (accessType != 0) {
                updateNiceTabVisibility();
            }
        }


        if (!hidden) {
            if (activity instanceof HomeActivityNew) {
                int LocationColumnPos = -1;
                int currentIndex = -1;
                if (activity != null && activity instanceof HomeActivityNew) {
                    LocationColumnPos = ((HomeActivityNew) activity).LocationColumnPos;
                    currentIndex = ((HomeActivityNew) activity).currentIndex;
                }
                if (currentIndex == LocationColumnPos) {
                    isHomeLocation = true;
                }
            }
        } else {
            // 只要当前tab fragment不可见，就停止AI FM的声音播放
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment != null && currentFragment instanceof AiFragment) {
                ((AiFragment) currentFragment).muteOtherAudio();
            }
        }

        // If a TV or radio page is current, posts its hidden state with the top-level and page
        // indexes under the 广播电视 tag.
        if (broadcastEnabled) {
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof TvCastParentFragment || currentFragment instanceof TvCastDetailsFragment) {
                int currentIndex = -1;
                if (getActivity() instanceof HomeActivityNew) {
                    currentIndex = ((HomeActivityNew) getActivity()).currentIndex;
                }
                BeanHolder.ItemHolder holder = new BeanHolder.ItemHolder("广播电视", hidden, currentIndex, getCurrentPosition());
                EventBus.getDefault().post(holder);
            }
        }
    }

    /**
     * Only the idle state acts: isAdShown clears and a re-select is scheduled 200 ms later,
     * skipped if scrolling starts again.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        Logger2.warn(className, className + "-onPageScrollStateChanged-");
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            isAdShown = false;
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {//滑动停止之后才刷新
            if (uiHandler != null) {
                Message msg = new Message();
                msg.what = MSG_ONPAGE_SELECT;
                uiHandler.sendMessageDelayed(msg, 200);
            }
        }
    }

    /**
     * Runs for every scroll frame and marks a scroll in progress for PageHandler.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger2.warn(className, className + "-onPageScrolled-");
        isAdShown = true;
    }

    /**
     * Central page handler: a TorviLix column is opened elsewhere and the pager is sent back;
     * otherwise the top bar, statistics, ads, floating image and toolbar follow the new page and a
     * delayed refresh is queued.
     */
    @Override
    public void onPageSelected(final int position) {
        View currentTabLayout = null;
        if (activity instanceof HomeActivityNew) {
            currentTabLayout = ((HomeActivityNew) activity).getTabSlideLayout(attId + "", currentIndex2, fragments != null ? fragments.size() : -1);
        }
        boolean torviLixType = LiveVideoHelper.isTorviLixType(columns.get(position).columnStyle);

        // Example: on page 2 the user swipes to a TorviLix column at 3; it opens, currentIndex
        // goes back to 2, the tab strip shows 2 and 1 s later the pager returns there.
        if (torviLixType) {
            if (torviLixType) {
                LiveVideoHelper.startTorviLixHome(context, columns.get(position).columnID + "");
            }

            currentIndex = lastPosition;
            lastSelectedIndex = currentIndex;

            if (currentTabLayout != null) {
                if (currentTabLayout instanceof TabSlideLayout || currentTabLayout instanceof RelativeLayout) {
                    TabSlideLayout layout = currentTabLayout.findViewById(R.id.main_tab_layout);
                    layout.updateTabSelection(currentIndex, false);
                } else if (currentTabLayout instanceof TwoLineColumnRecyclerView) {
                    ((TwoLineColumnRecyclerView) currentTabLayout).selectColumn(null, position, selectedColumn);
                }
            }

            if (uiHandler != null) {
                Message msg = new Message();
                msg.what = MSG_ONPAGE_SELECTED_ONLY;
                uiHandler.sendMessageDelayed(msg, 1000);
            }
            return;
        }

        // Only non-TorviLix pages become lastPosition.
        lastPosition = position;
        Logger2.warn(className, className + "-onPageSelected-news-columns-position-" + position);

        /*设置顶部的样式*/
        if (isTabEnabled && activity instanceof HomeActivityNew && application.configBean.TopNewSetting.top_style_type != 3) {
            // Only on top-level tab 0 and when top_style_type is not 3. On the banner-following
            // page the top image alpha becomes lastRedImgAlpha + 0.01 while the banner is visible
            // (0 when lastRedImgAlpha is -1), else 1.
            if (((HomeActivityNew) activity).currentIndex == 0) {
                ((HomeActivityNew) activity).inIndex0Page = position == application.followBannerScrollIndex;
                if (position == application.followBannerScrollIndex) {
                    bannerBgSet = false;

                    if (ReaderApplication.getInstace().bannerInWindowsVisiable) {
                        ((HomeActivityNew) activity).setTopRedImgAlpha(((HomeActivityNew) activity).lastRedImgAlpha != -1 ? ((HomeActivityNew) activity).lastRedImgAlpha + 0.01f : 0, true);
                    } else {
                        ((HomeActivityNew) activity).setTopRedImgAlpha(1, true);
                    }
                    ((HomeActivityNew) activity).setTopColumnsBgAlpha(1, true);

                    if (application.configBean.TopNewSetting.follow_banner_change) {
                        ((HomeActivityNew) activity).setTopBigBgImg(((HomeActivityNew) activity).topBigImgUrl, 0);
                    }
                } else {
                    // Leaving the banner page clears the big background once, until the banner
                    // page is selected again.
                    if (!bannerBgSet && application.configBean.TopNewSetting.follow_banner_change) {
                        bannerBgSet = true;
                        ((HomeActivityNew) activity).setTopBigBgImg("", position);
                    }
                    if (((HomeActivityNew) activity).TopBgisLoadSuccess) {
                        ((HomeActivityNew) activity).setTopRedImgAlpha(1, false);
                    }
                }
            }

        }

        if (columns != null && columns.size() > currentIndex && columns.get(currentIndex) != null) {

            selectedColumn = columns.get(position);
            if (null != selectedColumn) {
                StatisticsManager.getInstance().trackColumn(selectedColumn, parentColumnName, true);
                // A switch is reported with the previous page's column; selecting the same page
                // again is not.
                if (position != lastSelectedIndex) {//发生切换栏目的操作
                    NewColumn lastColumn = columns.get(lastSelectedIndex);
                    NewColumn currentColumn = columns.get(position);
                    AnalyticsTracker.getInstance().trackColumnClick(currentColumn, lastColumn);
                }


                StatisticsManager.getInstance().trackPageVisit(selectedColumn.columnName, selectedColumn.columnStyle, selectedColumn.columnID + "", true);
                StatisticsManager.getInstance().trackPageVisit(selectedColumn.columnName, selectedColumn.columnStyle, selectedColumn.columnID + "", false);

                // Statistics session by name: the first selection opens one, a different name
                // closes the old session and opens the new one.
                if (lastColumn == null) {//第一次设定
                    StatisticsManager.getInstance().trackColumn(selectedColumn, parentColumnName, true);
                } else if (!lastColumn.columnName.equals(selectedColumn.columnName)) {
                    StatisticsManager.getInstance().trackColumn(lastColumn, parentColumnName, false);
                    StatisticsManager.getInstance().trackColumn(selectedColumn, parentColumnName, true);
                }
                lastColumn = selectedColumn;

                // Same ad dialog rule as setCurrentPosition.
                SplashAdDialog dialog = AdDialogHolder.getDialog(context, activity);
                if (!dialog.isDialogShowing()) {
                    Boolean canShowAdv = ReaderApplication.getInstace().advMap.get(String.valueOf(selectedColumn.getColumnID()));
                    if (ColumnAdvLoader.isColumnType(selectedColumn.columnStyle) && canShowAdv == null) {
                        if (((BaseActivity) getActivity()).checkAdvDialogHasPermission(selectedColumn, currentColumn)) {
                            dialog.showAdDelayed(String.valueOf(selectedColumn.getColumnID()));
                        }
                    }
                }

                if (currentTabLayout != null && currentTabLayout instanceof TwoLineColumnRecyclerView) {
                    ((TwoLineColumnRecyclerView) currentTabLayout).selectColumn(null, position, selectedColumn);
                }

            }
            // With MaidianSDK.isOpenForce on, each selection uploads a click event; a column named
            // 体育 gives {"top_tab_name":"体育",}.
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {

                if (columnPresenter == null) {
                    columnPresenter = new com.galvovex.qujing.welcome.presenter.ClientInfoUploader();
                }
                columnPresenter.uploadClientInfo("click_event", "{\"top_tab_name\":\"" + selectedColumn.getColumnName() + "\",}");
            }

            // The floating ad image shows only on 新闻, 新闻icon, 直播, 地方, 视频 and 活动 pages when one is
            // loaded.
            if (selectedColumn.columnStyle.equals("新闻") || selectedColumn.columnStyle.equals("新闻icon") || selectedColumn.columnStyle.equals("直播")
                    || selectedColumn.columnStyle.equals("地方") || selectedColumn.columnStyle.equals("视频") || selectedColumn.columnStyle.equals("活动")) {
                if (advBean != null) {
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                }
            } else {
                imgFloatingHomeMsg.setVisibility(View.GONE);
            }

            // These page styles bring the toolbar and header back into view.
            if (("问政".equalsIgnoreCase(selectedColumn.columnStyle) || "活动".equalsIgnoreCase(selectedColumn.columnStyle))) {
                restoreToolbar();
            }

            if (("政情".equalsIgnoreCase(selectedColumn.columnStyle) )) {
                restoreToolbar();
            }


            // currentIndex follows the page and, 500 ms later, the visible news list is asked to
            // check its data.
            if (currentIndex != position) {
                currentIndex = position;
                if (uiHandler != null) {
                    Message msg = new Message();
                    msg.what = MSG_NOTIFY_COLUMN;
                    uiHandler.sendMessageDelayed(msg, 500);
                }
            }

        }

        // After a normal selection this equals position, ready for the next switch check.
        lastSelectedIndex = lastPosition;
    }


    /*页面停止滑动后重新选中当前页、刷新栏目数据*/
    private class PageHandler extends Handler {
        /**
         * Link to the owning fragment, read before each message is handled.
         */
        private WeakReference<NewsViewPagerFragment> fragmentRef;

        PageHandler(NewsViewPagerFragment mView) {
            fragmentRef = new WeakReference<>(mView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are ignored once the fragment is detached.
            if (fragmentRef.get() == null || fragmentRef.get().isDetached()) {
                return;
            }
            switch (msg.what) {
                case MSG_ONPAGE_SELECT:
                    // Re-sets the current item after the 200 ms idle wait, unless a new scroll
                    // began.
                    if (!isAdShown) {
                        vpNews.setCurrentItem(vpNews.getCurrentItem());
                    }
                    break;
                case MSG_NOTIFY_COLUMN:
                    // Only an added, visible NewsColumnListFragment is asked to refresh.
                    Fragment fragment2 = getCurrentFragment();
                    if (fragment2 != null && fragment2 instanceof NewsColumnListFragment && fragment2.isAdded() && fragment2.isVisible()) {
                        ((NewsColumnListFragment) fragment2).checkDataRefresh();
                    }
                    break;
                case MSG_ONPAGE_SELECTED_ONLY:
                    // Returns from a TorviLix column to the page kept in currentIndex.
                    vpNews.setCurrentItem(currentIndex, false);
                    break;
            }
        }
    }

    /**
     * Closes the statistics session for the selected column, only for the pager whose parent
     * matches the application's current parent column and not on a double click.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (parentColumnName.equals(application.theParentColumnName)) {//防止double
            if (!isDoubleClick()) {
                if (selectedColumn != null) {
                    StatisticsManager.getInstance().trackColumn(selectedColumn, parentColumnName, false);
                }
            }
        }
    }

    /**
     * Runs the onFragmentResume checks, then reopens the statistics session under the same rules
     * as onPause.
     */
    @Override
    public void onResume() {
        super.onResume();

        onFragmentResume();

        if (parentColumnName.equals(application.theParentColumnName)) {//防止double
            if (!isDoubleClick()) {
                if (selectedColumn != null) {
                    StatisticsManager.getInstance().trackColumn(selectedColumn, parentColumnName, true);
                }
            }
        }
    }

    @OnTouch({R.id.layout_voice})
    public boolean onTouchEvent(View view) { //消费touch事件，防止穿透
        return true;
    }


    /**
     * Sticky account event: the news adapter is refreshed if set, otherwise the sub adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(BeanHolder.AccountHolder2 ai) {

        if (ai != null && newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
            return;
        }

        if (ai != null && subAdapter != null) {
            subAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Subscription change: in rows with recID and recSubs, entries whose column id equals text get
     * isSubscribed set when text2 is not "0", and the JSON is written back; text "42" with text2
     * "1" subscribes column 42. Then one adapter is refreshed as above.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(BeanHolder.FlagTwoTextHolder2 ai) {
        if (ai != null && ai.flag) {

            if (audioList != null) {
                for (int j = 0; j < audioList.size(); j++) {
                    if (audioList.get(j).containsKey("recID") && audioList.get(j).containsKey("recSubs")) {
                        String recSubsStr = audioList.get(j).get("recSubs").toString();
                        List<AudioArticleBean> list = AudioArticleBean.arrayRecSubsBeanFromData(recSubsStr);
                        for (int i = 0; i < list.size(); i++) {
                            if (ai.text != null && ai.text.equals(list.get(i).getColumnID() + "")) {
                                list.get(i).setIsSubscribed(!ai.text2.equals("0"));
                            }
                        }
                        audioList.get(j).put("recSubs", new Gson().toJson(list));
                    }
                }
            }
            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
                return;
            }

            if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Events tagged top_tab rename local columns: text1 is the name, text2 the column id, text5
     * the image.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTabTitle(BeanHolder.FiveTextHolder ai) {
        if (ai != null && ai.text3.equals("top_tab")) {
            updateLocalColumn(ai.text1, ai.text2, ai.text5);
        }
    }


    @Override
    public void setAudioProgressBar(int seekProgress) {
        audioProgressBar.setProgress(seekProgress);
    }

    @Override
    public void setAudioProgressBarMax(int sum) {
        audioProgressBar.setMax(sum);
    }

    /**
     * Also updates the floating player. true runs the voice animation and shows icon_voice_pause;
     * false stops it and shows icon_voice_play.
     */
    @Override
    public void setPlayerPause(boolean isPause) {
        AudioPlayerNotifier notifier = AudioPlayerNotifier.getInstance();
        notifier.updateFloatingView(isPause);

        if (isPause) {
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.start();
            isFirstPage = true;
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else {
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.stop();
            isFirstPage = false;
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }

    }

    @Override
    public void showLoading() {

    }

    /**
     * Sets the audio title; under the gray theme the icon and progress bar are grayed; then the
     * floating player is refreshed.
     */
    @Override
    public void showAudio(String mTitle, final String mUrl) {
        tvTitle.setText(mTitle);

        if (voiceImage != null && audioProgressBar != null && themeData3.themeGray == 1) {
            ImageFilters.applyGrayscale(voiceImage);
            audioProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        }

        AudioPlayerNotifier notifier = AudioPlayerNotifier.getInstance();
        notifier.refreshFloatingView();

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Dismisses the floating player and hides the audio bar.
     */
    @Override
    public void stopandKillAudio() {
        AudioPlayerNotifier notifier = AudioPlayerNotifier.getInstance();
        notifier.dismiss();
        layoutVoice.setVisibility(View.GONE);
    }

    /**
     * Keeps the host views handed to scroll-linked child pages and used by restoreToolbar, plus
     * the top-level index; floatingView is not stored. A recreated fragment goes through the
     * no-argument constructor, so these stay null then.
     */
    public NewsViewPagerFragment(Toolbar toolbar, LinearLayout headerLayout, View headerView, LinearLayout bottomBar, View tabView,
                                 int currentIndex2, View statusBarView, FrameLayout flContainer, ImageView floatingView) {
        this.flContainer = flContainer;
        this.bottomBar = bottomBar;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.headerView = headerView;
        this.tabView = tabView;
        this.currentIndex2 = currentIndex2;
        this.statusBarView = statusBarView;
    }
}
