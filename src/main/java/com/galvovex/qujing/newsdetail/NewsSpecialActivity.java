/*
 * Builds a news special page: a header with a top image, a collapsible abstract and tab bars,
 * above one ListView that one of several adapters feeds. getBundleExtras reads the launch extras,
 * initView builds the header and the SubColumnPresenter, and initData requests the special article
 * and reports analytics. The getArticle callback then calls loadColumnInfo, which picks a layout
 * from the number of visible child columns. A single column is loaded page by page through
 * loadArticleList and onMyGetBootom. Several columns go through fetchSubColumns to getSpecialData,
 * which flattens the non-empty sections into one list and maps each tab title to a row position.
 * onMyRefresh clears the adapters and paging state and reruns the chain, and a rotation moves a
 * playing video into a full-screen container.
 */
package com.galvovex.qujing.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.galvovex.qujing.base.NewsListBaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.adapter.NewsAdapter;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.adapter.SpecialRecyclerAdapter;
import com.galvovex.qujing.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.qujing.search.ui.SearchNewsActivity;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.subscribe.bean.SubAdapterParamsBean;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.qujing.widget.WordWrapView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import account3.UserSession;

import app.analytics.NewsAnalytics;

import app.ad.ApiClient;

import app.callback.ResultCallback;

import app.util3.ClickGuard;

import analytics.ArticleListParser;
import analytics.BeanHolder;
import analytics.JsonUtils;
import analytics.StoragePaths;

import share.ServerConfig;

import view.SpecialView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.news.presenter.ArticleDetailLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.livedetail.SubColumnPresenter;

import app.event.report.EventReporter;

import retrofit2.Call;

import app.special.SpecialAdapter;

import app.util4.ToastUtils;

import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

/**
 * Implements SpecialView, through which getArticle and getSpecialData deliver results, and
 * NewsListBaseActivity.LoadCallback, through which onMyRefresh and onMyGetBootom arrive for
 * lvSpecial.
 */
public class NewsSpecialActivity extends NewsListBaseActivity implements SpecialView, NewsListBaseActivity.LoadCallback {
    /**
     * Special detail link that initData builds from the server base URL, fileId and columnStyle;
     * it goes to the share dialog and to the analytics base parameters.
     */
    private String shareUrl;
    /**
     * Share image candidates: shareShow prefers sharePic, then this value from the extras, then
     * imageUrl, which bindColumnDescription copies from the bound column.
     */
    private String titleImageUrl;
    private String imageUrl;
    /**
     * Single-column adapter used when listStyle is neither 1 nor 2, and also the empty adapter of
     * the hidden-column case; it shares the articles list, and onMyRefresh sets it to null so
     * loadColumnInfo builds a new one.
     */
    NewsAdapter newsAdapter;
    /**
     * Multi-section adapter used when listStyle is neither 1 nor 2; it is bound to specialArticles
     * and is built only while the field is null.
     */
    private NewsAdapter fallbackNewsAdapter;
    /**
     * Single-column adapter used when listStyle is 1 or 2; its SubAdapterParamsBean carries the
     * same articles list that loadArticleList fills.
     */
    private SubAdapter subAdapter;
    public XTabLayout tabLayout;
    /**
     * Feeds recyclerViewSpecialSubColumn from tabItems; getSpecialData creates a new one at the
     * end of every run.
     */
    SpecialRecyclerAdapter specialAdapter;
    public RecyclerView recyclerViewSpecialSubColumn;
    private SubAdapter fallbackSubAdapter; //二级专题适配器
    public String columnFullName;
    /**
     * Holds the video view while the screen is in landscape; updateScreenMode moves the player in
     * here and back out.
     */
    private RelativeLayout videoContainer;
    /**
     * Hidden in landscape so that only videoContainer is shown.
     */
    private LinearLayout specialTopLayout;
    private LinearLayout columnNameLayout; //子栏目名称布局
    private SpecialAdapter singleColumnAdapter;
    /**
     * Shown by Glide while the top image loads; initView picks either a cached custom bitmap or
     * the bundled holder_31 drawable.
     */
    private Drawable placeholderDrawable;
    int screenHeight;
    /**
     * Full display text of the column description; each collapse cuts a prefix from it and each
     * expand restores it.
     */
    private StringBuffer abstractBuffer;
    /**
     * Id of the special column: it is sent to getColumns and fetchSubColumns and passed to search
     * as both column and link id. A magic_window_id extra overrides it.
     */
    private String linkId;
    /**
     * Article id kept as a string; initData parses it with Integer.valueOf, so by then it must
     * hold a decimal integer.
     */
    private String fileId;
    private String specialTitle;
    private String abstractContent;
    @BindView(R.id.lv_special)
    ListViewOfNews lvSpecial;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_special_back)
    ImageView imgSpecialBack;
    @BindView(R.id.img_special_share)
    ImageView imgSpecialShare;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.toolbar_layout)
    RelativeLayout toolbarLayout;
    @BindView(R.id.top_tabLayout)
    XTabLayout topTabLayout; //一级专题置顶tab
    @BindView(R.id.top_tabLayoutParent)
    LinearLayout top_tabLayoutParent;
    @BindView(R.id.special_titile)
    TextView specialTitile;
    @BindView(R.id.progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    LinearLayout imgSwitchLayout;
    FrameLayout abstractLayout;
    private View headerView;
    private WordWrapView vgSpecialSubColumn;
    private TextView abstractTextView = null;
    private TextView abstractShowView = null;
    ImageView switchImageView = null;
    private ImageView topImageView = null;
    /**
     * Numeric column id from the columnID extra, which may arrive either as an int or as a string;
     * it stays 0 when the extra is absent.
     */
    private int columnIdValue;
    public int isFirst = 0;
    private TextView tvSpecialSubColumnName;
    /**
     * topStyle stays 1 and goes into every SubAdapterParamsBean. listStyle comes from the news
     * list config: the values 1 and 2 select SubAdapter, and any other value selects NewsAdapter.
     */
    private int topStyle = 1, listStyle = 0;
    /**
     * hideReadCount is set from the parent column's keyword JSON and handed to each adapter;
     * abstractExpanded tells whether the abstract is shown in full and flips on every toggle tap.
     */
    private boolean hideReadCount = false, abstractExpanded = false;
    /**
     * isScroll is set false whenever a tab selection or reselection jumps the list.
     */
    public boolean isTop = false, isScroll = true;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Handles of the latest getColumns and getArticles requests; onDestroy cancels the first call
     * of each array.
     */
    private Call[] columnCalls, articleCalls;
    ClientInfoUploader analyticsPresenter;
    /**
     * Parsed rows of the section handled last in getSpecialData's loop.
     */
    ArrayList<HashMap<String, String>> articleMaps;
    private String sharePic;
    long viewStartTime;  //页面开始时间
    /**
     * Display rule passed to getArticles and fetchSubColumns: it comes from the extras with a
     * default of 1, and getArticle overwrites it on Android N and later.
     */
    private int subArticlesDisplayRule = 0;
    private ArrayList<HashMap<String, Object>> sectionTabs = new ArrayList<>(); //各子栏目的标题与列表位置
    ArrayList<HashMap<String, Object>> tabItems = new ArrayList<>();  //当前展示的tab数据
    /** The list's first row top in pixels as it last scrolled (TabSyncTask). */
    int firstChildTop;
    /**
     * String id of the column being paged; it is set when the page switches to single-column mode
     * and reused by onMyGetBootom for each next page.
     */
    private String columnId;
    /**
     * Column from the extras, replaced by the parent column in getSpecialData. Its id keys the
     * article prefetch paths and goes to the share dialog, with -1 used when it is null.
     */
    Column column;
    int selectedIndex = -1;
    /**
     * True once the page shows one flat column; onMyGetBootom loads further pages only while this
     * is true.
     */
    private boolean hasSingleColumn = false;
    public boolean isFirstB = false;
    /**
     * Paging cursor taken from recLastID in the last getArticles response; it is 0 when that field
     * is missing or null, and onMyRefresh resets it to 0.
     */
    int recLastId = 0;
    /**
     * fileID of the last row received and rowNumber of that response; together with recLastId they
     * request the next page.
     */
    public int theLastFileID = 0, theRowNumber = 0;
    /**
     * Screenshot taken when isShowWxMinProgram is on, together with the view whose drawing cache
     * supplies it; distroyWxBitmap frees both.
     */
    private Bitmap shareBitmap;
    private View shareScreenView;
    /**
     * Switches read in getArticle; a shareClosed of 1 hides both share buttons.
     */
    private int shareClosed;
    private int thumbsClosed;
    /**
     * Player moved into videoContainer in landscape; it is kept so that portrait mode can hand it
     * back through restorePlayerView, and onDestroy releases it.
     */
    private AliyunVodPlayerView videoPlayerView;
    /**
     * Created only when use_news_analytics is on; it records the come-in, forward and leave
     * events.
     */
    private NewsAnalytics analyticsHelper;
    /**
     * Index of the tab last jumped to; it is set on selection in either bar and on reselection in
     * the top bar.
     */
    int currentTabIndex = 0;
    List<Integer> positions = new ArrayList<>();
    int pendingScrollY = 0;
    int columnStyle;
    int scrollPosition;
    /**
     * Time in seconds of the last tab selection or reselection in either bar.
     */
    long lastTabTime = 0;
    private boolean fromGetui = false;
    private int currentPage = 0;
    private int tabState = 0;
    /**
     * Sections parsed from columnDataList in getSpecialData; in single-section mode element 0 is
     * checked first when choosing the column to page.
     */
    private ArrayList<NewsSpecialDataResponse> specialDataList = new ArrayList<>();
    /**
     * Shared by reference with whichever single-column adapter is bound, so clearing or appending
     * here changes what that adapter shows once it is notified.
     */
    private ArrayList<HashMap<String, String>> articles = new ArrayList<>();  //单栏目文章数据列表
    /**
     * Flattened rows of all non-empty sections in server order; the last row of each section
     * carries isflag 3.
     */
    private ArrayList<HashMap<String, String>> specialArticles = new ArrayList<>();  //二级专题文章数据列表
    int lastPosition = -1;

    /**
     * Tints the indicator with dialogColor before showing it.
     */
    @Override
    public void showLoading() {
        contentInitProgressbar.setIndicatorColor(dialogColor);
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    public void showException(String msg) {

    }

    @Override
    public void hideLoading() {
        // Hides the indicator 700 ms later. The Timer fires on its own background thread, so the
        // view change is posted back with runOnUiThread; each call creates a new Timer.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                });
            }
        }, 700);
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }


    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_special_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.special_title);
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        column = (Column) extras.getSerializable("Column");
        linkId = extras.getString("linkID");
        fileId = extras.getString("fileID");
        specialTitle = extras.getString("specialTitle");
        abstractContent = extras.getString("abstract");
        fromGetui = extras.getBoolean("isFromGeTui");
        titleImageUrl = extras.getString("titleImageUrl");
        // Defaults to 1 when the extra is absent.
        subArticlesDisplayRule = extras.getInt("specialSubArticlsDisplayRule", 1);
        sharePic = extras.getString("share_pic");
        columnFullName = extras.getString("columnFullName");
        try {
            // columnID may be stored as an int or as a String. Bundle.getInt returns 0 for a
            // String value, so a 0 triggers a second read as text; for example, "57" gives 57
            // through the string path. A non-numeric string throws NumberFormatException, which
            // the catch below swallows, and that skips the rest of this block.
            if (extras.containsKey("columnID")) {
                columnIdValue = extras.getInt("columnID");
                if (columnIdValue == 0) {
                    columnIdValue = Integer.valueOf(extras.getString("columnID", "0"));
                }
            }

            // Read again inside the try, because the magic_window_id check below may replace it.
            linkId = extras.getString("linkID");

            String referWindowId = getIntent().getStringExtra("magic_window_id");
            // A window id that is non-null, not the text "null" and not empty replaces both linkId
            // and fileId, so the page then loads that special instead.
            if (referWindowId != null && !referWindowId.equalsIgnoreCase("null") && referWindowId.length() > 0) {
                linkId = referWindowId;
                fileId = referWindowId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Example: fileId 123 and columnStyle 1 give the base URL followed by
        // /special_detail?newsid=123_qjrb&columnStyle=1.
        shareUrl = ServerConfig.getInstance().getBaseUrl() + "/special_detail?newsid=" + fileId + "_qjrb&columnStyle=" + columnStyle;
        // Integer.valueOf throws NumberFormatException for a null or non-numeric fileId, and
        // nothing in this method catches it; the same holds for the two calls below.
        specialPresenter.loadArticle(Integer.valueOf(fileId), columnIdValue);
        //后台积分接口
        commitJifenUserBehavior(Integer.valueOf(fileId));
        //标记已读
        markReadStatus(Integer.valueOf(fileId));
        EventReporter.getInstance().sendEvent(fileId + "", "0", "0", "0", null);
        //数据曝光
        commitDataShowAnalysis(columnFullName, "", columnIdValue + "", fileId, false, specialTitle, 1);
        // analyticsHelper is created only when this config switch is on; shareShow and onDestroy
        // check it for null before using it.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            String mAccountUid = "";
            Account accountInfo = getAccountInfo();
            // The uid is sent only for a logged-in user whose account info is available; otherwise
            // it stays empty.
            if (UserSession.loggedIn && accountInfo != null) {
                mAccountUid = String.valueOf(accountInfo.getUid());
            }
            analyticsHelper = NewsAnalytics.getInstance(mContext);
            analyticsHelper.setBaseParams(mAccountUid, "", "", "", String.valueOf(fileId), shareUrl, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            analyticsHelper.recordComeIn();
        }
    }

    @Override
    protected void initView() {
        // Start time in whole seconds; onDestroy subtracts it from the end time to report the view
        // duration.
        viewStartTime = System.currentTimeMillis() / 1000;
        columnStyle = readApp.configBean.DetailsSetting.selectStyle;
        // The pinned tab bar is 40 dp tall for style 0 and 42 dp for the other styles, with 5 dp
        // added to each when olderVersion is set.
        if (columnStyle == 0) {
            ViewGroup.LayoutParams params = topTabLayout.getLayoutParams();
            params.height = DensityUtils.dp2px(mContext, readApp.olderVersion ? 45f : 40f);
            topTabLayout.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = topTabLayout.getLayoutParams();
            params.height = DensityUtils.dp2px(mContext, readApp.olderVersion ? 47f : 42f);
            topTabLayout.setLayoutParams(params);
        }
        if (readApp.isDarkMode) {
            topTabLayout.setDividerColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        //状态栏设置
        if (DeviceCheck.isAtLeastLollipop()) {
            // Lets content lay out under the status bar; below, the status bar gets titleBgColor.
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (themeData == null) {
            themeData = (ThemeData) ReaderApplication.applicationContext;
        }
        // A missing theme in configresponse throws here, and the catch leaves themeData.themeColor
        // unchanged.
        try {
            String themeColor = readApp.configresponse.theme.themeColor;
            if (themeColor != null) {
                themeData.themeColor = themeColor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When gray mode is unset (0) and there is no theme color, themeGray becomes 2.
        // bindColumnDescription and the tab styles treat only 1 as grayscale.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        //专题页标题栏颜色
        int titleColor = dialogColor;
        // Color.parseColor throws IllegalArgumentException for a malformed toolbar_bg string.
        int titleBgColor = Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg);
        // Toolbar color order: by default the config background with dialogColor text. A
        // toolbar_bg equal to the theme color switches to a dialogColor background with white
        // text, and one-key gray overrides both with a gray background and white text.
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            titleBgColor = dialogColor;
            titleColor = Color.WHITE;
        }
        if (readApp.isOneKeyGray) {
            titleBgColor = getResources().getColor(R.color.one_key_grey);
            titleColor = Color.WHITE;
        }
        toolbarLayout.setBackgroundColor(titleBgColor);
        imgBack.setImageDrawable(BitmapUtils.tint(getResources().getDrawable(R.drawable.new_title_imagebtn_back), titleColor));
        imgShare.setImageDrawable(BitmapUtils.tint(getResources().getDrawable(R.drawable.share_img), titleColor));
        specialTitile.setTextColor(titleColor);
        if (DeviceCheck.isAtLeastLollipop()) {
            // setSystemUiVisibility replaces the whole flag set. On Android M and later a white
            // toolbar therefore leaves only the light-status-bar flag and drops the two layout
            // flags set above.
            if (titleBgColor == Color.WHITE && !readApp.isOneKeyGray) {
                if (DeviceCheck.isAtLeastM()) {
                    getWindow().getDecorView()
                            .setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//    设置状态栏中字体颜色为暗色
                }
            }
            getWindow().setStatusBarColor(titleBgColor);
        }

        // Window height limit used by the video visibility check in loadColumnInfo.
        screenHeight = readApp.screenHeight;

        contentInitProgressbar.setIndicatorColor(dialogColor);
        listStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;
        contentInitProgressbar.setVisibility(View.VISIBLE);
        // The presenter receives this activity as its SpecialView; initData and onDestroy rely on
        // it being created here.
        specialPresenter = new SubColumnPresenter(this);
        // Header view inflated once and reused: every adapter switch removes it from the list and
        // adds it back.
        headerView = LayoutInflater.from(mContext).inflate(readApp.olderVersion ? R.layout.news_special_top_older : R.layout.news_special_top, null);
        abstractTextView = (TextView) headerView.findViewById(R.id.tv_special_abstract);
        RatioFrameLayout ratioFrameLayout = headerView.findViewById(R.id.ratioFrameLayout);
        abstractShowView = (TextView) headerView.findViewById(R.id.tv_special_abstract_show);
        switchImageView = (ImageView) headerView.findViewById(R.id.special_img_switch);
        topImageView = (ImageView) headerView.findViewById(R.id.img_special_top);
        recyclerViewSpecialSubColumn = (RecyclerView) headerView.findViewById(R.id.recyclerView_special_sub_column);
        tabLayout = headerView.findViewById(R.id.tabLayout);
        // The special_top_img config is parsed with Float.valueOf as the header image ratio; a
        // non-numeric value throws NumberFormatException.
        ratioFrameLayout.setRatioCusCode(Float.valueOf(readApp.configBean.DetailsSetting.special_top_img));
        //头部栏目样式调整
        if (columnStyle == 0) {
            // The header tab bar is 40 dp for style 0 and 44 dp otherwise; the same two numbers
            // reappear as top offsets when a tab jumps the list.
            ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
            params.height = DensityUtils.dp2px(mContext, 40);
            tabLayout.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
            params.height = DensityUtils.dp2px(mContext, 44);
            tabLayout.setLayoutParams(params);
        }
        vgSpecialSubColumn = (WordWrapView) headerView.findViewById(R.id.vg_special_sub_column);
        columnNameLayout = (LinearLayout) headerView.findViewById(R.id.ll_newlist_top_column_name);
        tvSpecialSubColumnName = (TextView) headerView.findViewById(R.id.tv_special_sub_column_name);
        abstractLayout = (FrameLayout) headerView.findViewById(R.id.special_abstract_layout);
        imgSwitchLayout = (LinearLayout) headerView.findViewById(R.id.img_switch_layout);
        specialTopLayout = findViewById(R.id.special_top_layout);
        videoContainer = findViewById(R.id.video_container);

        // Registers lvSpecial with the base class, with this activity as its LoadCallback.
        setListView(lvSpecial, this);

        abstractShowView.setTextColor(dialogColor);
        lvSpecial.setLoadingColor(dialogColor);
        // Hidden until content arrives; loadArticleList, the hidden-column branch of
        // loadColumnInfo and getSpecialData make it visible.
        lvSpecial.setVisibility(View.GONE);
        // A custom placeholder is used only when themeData names one and the cached
        // bitmap_md31.png exists; otherwise the bundled holder_31 drawable is used.
        if ((themeData != null) && !StringUtils.isEmpty(themeData.placeholderImg)
                && new File(StoragePaths.imageDir + "/bitmap_md31.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageDir + "/bitmap_md31.png"));
        } else {
            placeholderDrawable = mContext.getResources().getDrawable(R.drawable.holder_31);
        }
        //toolbar页添加搜索按钮
        img_search.setVisibility(View.VISIBLE);
        img_search.setImageDrawable(BitmapUtils.tint(getResources().getDrawable(R.drawable.icon_toolbar_search), titleColor));
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search is limited to this special: columnID and linkID both carry linkId, and
                // fromSpecial marks where the search came from.
                Intent intent = new Intent();
                intent.putExtra("columnID", linkId + "");
                intent.putExtra("linkID", linkId + "");
                intent.putExtra("fileID", fileId + "");
                intent.putExtra("fromSpecial", true);
                intent.setClass(mContext, SearchNewsActivity.class);
                startActivity(intent);
            }
        });
    }

    //显示网络异常
    @Override
    public void showNetError() {

    }

    //显示hud请求异常
    @Override
    public void showError(String errorInfo) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void getArticle(HashMap map) {
        //读取文章的分享、点赞开关及摘要
        if (map != null) {
            // Each switch is read only when the key is present and its value is not an empty
            // string; the cast then requires the value to be an Integer.
            Object shareClosedNum = map.get("shareClosed");
            Object thumbsClosedNum = map.get("thumbsClosed");
            if (shareClosedNum != null && !"".equalsIgnoreCase(shareClosedNum.toString())) {
                shareClosed = (int) map.get("shareClosed");
            }
            if (thumbsClosedNum != null && !"".equalsIgnoreCase(thumbsClosedNum.toString())) {
                thumbsClosed = (int) map.get("thumbsClosed");
            }
            if (map.get("abstract") != null) {
                abstractContent = map.get("abstract").toString();
            }
            //二级专题子栏目展现规则
            if (map.get("specialSubArticlsDisplayRule") != null && DeviceCheck.isAtLeastN()) {
                // HashMap.getOrDefault is available from API 24, hence the Android N check; on
                // older devices the rule from the extras stays.
                subArticlesDisplayRule = (int) map.getOrDefault("specialSubArticlsDisplayRule", 1);
            }
            // A value of 1 hides both the toolbar share button and the header share button.
            if (shareClosed == 1) {
                imgShare.setVisibility(View.INVISIBLE);
                imgSpecialShare.setVisibility(View.INVISIBLE);
            }
        }
        // Runs even when map is null, so the column layout always loads after this callback.
        loadColumnInfo();
    }

    //取某个栏目文章列表API
    private void loadArticleList(final int recLastId, String columnId, int fileId, int rowNumber) {
        // Fetches one page of a single column. recLastId, fileId and rowNumber are the cursor from
        // the previous page, and all three are 0 for the first page. The rows are appended to
        // articles, which is cleared first on refresh; uncached details are prefetched, the cursor
        // fields are updated and the bound single-column adapter is notified. The client's
        // retryCount is reset to 0 before the request.
        ApiClient.getInstance().retryCount = 0;
        // The call handles are kept so that onDestroy can cancel the request.
        articleCalls = ApiClient.getInstance().getArticles(this, subArticlesDisplayRule, recLastId, columnId, fileId, rowNumber, new ResultCallback<String>() {
            @Override
            public void onEmpty(String s) {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    new ArrayList<>();
                    // Built in the shape of a cached column payload (version, hasMore, articles,
                    // rowNumber) so that ArticleListParser can read it; if the response has no
                    // "list" text, the map stays empty.
                    HashMap<String, Object> articles = new HashMap();

                    if (!StringUtils.isEmpty(response) && response.contains("list")) {
                        JSONObject object = new JSONObject(response);
                        String list = object.getString("list");
                        // getInt throws JSONException when rowNumber is missing. The outer catch
                        // then skips every list update, but the progress and refresh handling
                        // after it still run.
                        Integer rowNumber = object.getInt("rowNumber");

                        if (!StringUtils.isEmpty(list)) {
                            articles.put("version", "0");
                            articles.put("hasMore", true);
                            articles.put("articles", list);
                        }
                        articles.put("rowNumber", rowNumber);
                    }
                    // On refresh the old rows are dropped before appending, so the adapter shows
                    // only the new first page.
                    if (isRefresh) {
                        NewsSpecialActivity.this.articles.clear();
                    }
                    ArrayList<HashMap<String, String>> articleMaps = ArticleListParser.parseList(articles, 0);
                    // The whole response is parsed again to read recLastID; a missing or null
                    // value resets the cursor to 0, while for example {"recLastID":812} stores 812
                    // for the next request.
                    JSONObject object = new JSONObject(response);
                    //获取分页文章的ID，在查询时作为分页参数
                    if (!object.isNull("recLastID")) {
                        NewsSpecialActivity.this.recLastId = object.optInt("recLastID", 0);
                    } else {
                        NewsSpecialActivity.this.recLastId = 0;
                    }
                    if (articleMaps != null && articleMaps.size() > 0) {
                        NewsSpecialActivity.this.articles.addAll(articleMaps);
                        // 预先下载未缓存的文章详情
                        try {
                            for (int i = 0; i < articleMaps.size(); i++) {
                                HashMap<String, String> article = articleMaps.get(i);
                                int fileId = JsonUtils.getIntValue(article, "fileID");
                                // Prefetch paths and cache keys use the current column's id, or 0
                                // when there is no column; this local linkId shadows the field.
                                int linkId = column != null ? column.columnId : 0;
                                String version = JsonUtils.getStringValue(article, "version");
                                String contentUrl = JsonUtils.getStringValue(article, "contentUrl");
                                String articleType = JsonUtils.getStringValue(article, "articleType");

                                // Only rows whose articleType is "0" are prefetched.
                                if (articleType.equalsIgnoreCase("0")) {
                                    String activityStartTime = JsonUtils.getStringValue(article, "活动开始时间");
                                    int isActive = 0;
                                    // A value under the start-time key that is neither empty nor
                                    // the text "null" sets isActive to 1.
                                    if (activityStartTime != null && !"null".equalsIgnoreCase(activityStartTime) && activityStartTime.length() > 0) {
                                        isActive = 1;
                                    }
                                    int typeCode = JsonUtils.getIntValue(article, "articleType");

                                    // Cache key example: linkId 5, fileId 100 and version 3 give
                                    // news_detail_5_100_3.
                                    String checkUpdate = mCache.getAsString("news_detail_" + linkId + "_" + fileId + "_" + version);
                                    Logger2.info("=======getNewsJsonFromServer=hasDownThisVersion=", "" + checkUpdate);
                                    // The local detail file sits at the app's private files dir,
                                    // then the linkId folder, then article_ followed by the fileId
                                    // and .js.
                                    File localFilePath = new File(ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + linkId + "/article_" + fileId + ".js");
                                    Logger2.info("=======getNewsJsonFromServer=fileDir=", "" + localFilePath);
                                    boolean isExists = localFilePath.exists() ? true : false;
                                    // Downloads unless the cache reports "true" for this version
                                    // and the file also exists; a new version changes the key and
                                    // so forces a download.
                                    if (!("true".equalsIgnoreCase(checkUpdate) && isExists)) {
                                        ArticleDetailLoader articledetailLoader = new ArticleDetailLoader(linkId, fileId, contentUrl, version, isActive, typeCode);
                                        articledetailLoader.loadArticle();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failure while prefetching is only logged and does not stop the
                            // list update.
                            e.printStackTrace();
                        }

                        // The last row's fileID and the response's rowNumber form the next-page
                        // cursor used by onMyGetBootom.
                        HashMap<String, String> hashMap = articleMaps.get(articleMaps.size() - 1);
                        if (hashMap != null && hashMap.containsKey("fileID")) {
                            String fileId = hashMap.get("fileID");
                            theLastFileID = Integer.parseInt(fileId);
                            theRowNumber = (int) articles.get("rowNumber");
                        }
                        //显示或隐藏滚动加载进度
                        if (articleMaps.size() >= 10) {
                            // Ten or more rows show the load-more footer; fewer rows, for example
                            // 7, hide it.
                            addFootViewForListView(true);
                        } else {
                            addFootViewForListView(false);
                        }
                        // Matches the adapter that loadColumnInfo built for this listStyle; both
                        // adapters receive the whole accumulated list, not just the new page.
                        if (listStyle == 1 || listStyle == 2) {
                            subAdapter.setDataList(NewsSpecialActivity.this.articles);
                            subAdapter.notifyDataSetChanged();
                        } else {
                            newsAdapter.setData(NewsSpecialActivity.this.articles);
                            newsAdapter.notifyDataSetChanged();
                        }
                        Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + articleMaps.size() + " , theLastFileID:" + theLastFileID + ",theRowNumber:" + theRowNumber);
                    } else {
                        addFootViewForListView(false);
                    }
                } catch (Exception e) {

                }
                // Runs after success and after a parse failure alike, so the spinner is gone and
                // the list visible once any response arrives.
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
                if (isRefresh) {
                    lvSpecial.finishRefresh();
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    //加载指定栏目信息
    private void loadColumnInfo() {
        // Requests the special column and its child columns, then picks the layout. A hidden
        // parent or no visible child gives an empty NewsAdapter under the header; exactly one
        // visible child switches to single-column paging; more than one is handed to
        // fetchSubColumns and, from there, getSpecialData.
        columnCalls = ApiClient.getInstance().getColumns(linkId, "", new ResultCallback<String>() {
            @Override
            public void onEmpty(String s) {
            }

            @Override
            public void onSuccess(String response) {
                if (response != null && response.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(response);
                    if (columnsResponse != null) {
                        NewColumn response1 = columnsResponse.column;
                        ArrayList<NewColumn> columnList = columnsResponse.columns;
                        ArrayList<NewColumn> newColumnList = new ArrayList<>();
                        if (columnList == null) {
                            columnList = new ArrayList<>();
                        }
                        for (int i = 0; i < columnList.size(); i++) {
                            NewColumn newColumn = columnList.get(i);
                            // Child columns whose isHide is not 0 are dropped; for example, three
                            // children with one hidden count as two and take the multi-section
                            // branch.
                            if (newColumn.isHide == 0) newColumnList.add(newColumn);
                        }
                        // The parent's keyword holds JSON, and {"hideReadCount":1} sets
                        // hideReadCount. Invalid JSON or a missing key is ignored and leaves the
                        // flag as it was.
                        String homeColumnTypeKey = response1.keyword;
                        if (!StringUtils.isEmpty(homeColumnTypeKey)) {
                            try {
                                JSONObject object = new JSONObject(homeColumnTypeKey);
                                if (1 == object.getInt("hideReadCount")) {
                                    hideReadCount = true;
                                }
                            } catch (Exception e) {

                            }
                        }
                        // Removing the header first keeps exactly one copy of it when this branch
                        // runs again after a refresh.
                        if (response1.isHide != 0 || newColumnList.size() <= 0) {
                            hideLoading();
                            try {
                                if (headerView != null) {
                                    lvSpecial.removeHeaderView(headerView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            lvSpecial.addHeaderView(headerView);
                            // Empty list: only the header with its abstract and image is shown,
                            // and the footer is turned off.
                            newsAdapter = new NewsAdapter(mContext, new ArrayList<>(), 0, ExchangeColumnBean.exchangeNewColumn(response1));
                            lvSpecial.setAdapter(newsAdapter);
                            newsAdapter.setHideReadCount(hideReadCount);
                            bindColumnDescription(response1);
                            columnNameLayout.setVisibility(View.GONE);
                            lvSpecial.setVisibility(View.VISIBLE);
                            lvSpecial.finishRefresh();
                            addFootViewForListView(false);
                        } else if (newColumnList.size() == 1) {
                            // Marks single-column mode so that onMyGetBootom pages this column.
                            hasSingleColumn = true;
                            if (listStyle == 1 || listStyle == 2) {
                                // Adapters are built only while null; onMyRefresh clears them so
                                // that a refresh builds them again from the new response.
                                if (subAdapter == null) {
                                    try {
                                        if (headerView != null) {
                                            lvSpecial.removeHeaderView(headerView);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    lvSpecial.addHeaderView(headerView);
                                    SubAdapterParamsBean params = new SubAdapterParamsBean();
                                    params.mContext = mContext;
                                    params.dataList = articles;
                                    params.column = ExchangeColumnBean.exchangeNewColumn(response1);
                                    params.listStyle = listStyle;
                                    params.topStyle = topStyle;
                                    subAdapter = new SubAdapter(params);
                                    lvSpecial.setAdapter(subAdapter);
                                    lvSpecial.setDividerHeight(0);
                                    subAdapter.setHideReadCount(hideReadCount);
                                }
                            } else {
                                if (newsAdapter == null) {
                                    try {
                                        if (headerView != null) {
                                            lvSpecial.removeHeaderView(headerView);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    lvSpecial.addHeaderView(headerView);
                                    newsAdapter = new NewsAdapter(mContext, articles, 0, ExchangeColumnBean.exchangeNewColumn(response1));
                                    lvSpecial.setAdapter(newsAdapter);
                                    newsAdapter.setHideReadCount(hideReadCount);
                                }
                            }
                            // Pages the only visible child, starting from an empty cursor.
                            columnId = newColumnList.get(0).columnID + "";
                            bindColumnDescription(response1);
                            columnNameLayout.setVisibility(View.GONE);
                            setColumnName(newColumnList.get(0));
                            loadArticleList(0, columnId, 0, 0);
                            Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + ",hideReadCountFromServer-0:" + hideReadCount);
                        } else if (newColumnList.size() > 1) {
                            // Multi-column specials are laid out in getSpecialData once this
                            // request answers.
                            specialPresenter.fetchSubColumns(subArticlesDisplayRule, linkId,
                                    readApp.configBean.ListFunctionSetting.zhuantiTopCountType, this);
                        } else {
                            try {
                                if (headerView != null) {
                                    lvSpecial.removeHeaderView(headerView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            lvSpecial.addHeaderView(headerView);
                            singleColumnAdapter = new SpecialAdapter(NewsSpecialActivity.this, mContext, specialDataList);
                            singleColumnAdapter.setHideReadCount(hideReadCount);
                            lvSpecial.setAdapter(singleColumnAdapter);
                            hasSingleColumn = false;
                            columnNameLayout.setVisibility(View.GONE);
                            specialPresenter.fetchSubColumns(subArticlesDisplayRule, linkId,
                                    readApp.configBean.ListFunctionSetting.zhuantiTopCountType, this);
                            Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + ",hideReadCountFromServer-1:" + hideReadCount);
                        }
                        // Installed only when a NewsAdapter exists at this point. getSpecialData
                        // later sets NewsSpecialScrollListener, and since a ListView holds one
                        // scroll listener, that call replaces this one.
                        if (lvSpecial != null && newsAdapter != null) {
                            // 监听滑动，视频条目不可见时关闭播放
                            lvSpecial.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {
                                }

                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                    // Stops playback when the top playing row leaves the window
                                    // (window y of 0 or less, or at least screenHeight) or when
                                    // the bottom playing row's top reaches screenHeight. With
                                    // screenHeight 1920, a top row at y -40 or a bottom row at y
                                    // 1950 stops the video.
                                    if (newsAdapter != null && newsAdapter.isPlaying()) {
                                        View itemPrePlay = newsAdapter.getTopPlayingView();
                                        if (itemPrePlay != null) {
                                            int[] location = new int[2];
                                            itemPrePlay.getLocationInWindow(location);
                                            int itemTopPrePlay = location[1];
                                            if ((itemTopPrePlay > 0 && itemTopPrePlay < screenHeight)) {
                                            } else {
                                                newsAdapter.stopPlaying();
                                                Logger2.info("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                                            }
                                        }
                                        View itemNextPlay = newsAdapter.getBottomPlayingView();
                                        if (itemNextPlay != null) {
                                            int[] location = new int[2];
                                            itemNextPlay.getLocationInWindow(location);
                                            int itemBottomNextPlay = location[1];
                                            if (!(itemBottomNextPlay >= screenHeight)) {
                                            } else {
                                                newsAdapter.stopPlaying();
                                                Logger2.info("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /*
     * 绑定列表头（栏目描述与头图）
     */
    private void bindColumnDescription(NewColumn newColumn) {
        //栏目描述（摘要）
        if (newColumn.description != null && !newColumn.description.trim().equals("")) {
            // A non-blank description shows the abstract area; if its display text turns out
            // empty, the area is hidden again.
            abstractLayout.setVisibility(View.VISIBLE);
            abstractTextView.setVisibility(View.VISIBLE);
            if (!StringUtils.getDisplayText(newColumn.description, mContext).equals("")) {
                abstractTextView.setText(StringUtils.getDisplayText(newColumn.description, mContext));
            } else {
                abstractLayout.setVisibility(View.GONE);
            }
            // Full text kept for the toggles below; it is replaced each time a column is bound.
            abstractBuffer = new StringBuffer(StringUtils.getDisplayText(newColumn.description, mContext));
            // Waits for the first layout so that the line count is known; the listener removes
            // itself and so runs once.
            abstractTextView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            abstractTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            // With more than two lines, the text is kept up to the end of the
                            // second line (index 1) minus 4 characters, or minus 2 with
                            // olderVersion, and "..." is added. Example: the second line ends at
                            // offset 38, so 34 characters plus the ellipsis are shown, and the
                            // arrow toggle appears.
                            if (abstractTextView.getLineCount() > 2) {
                                int lineEnd = abstractTextView.getLayout().getLineEnd(1);
                                StringBuffer tempBuffer = new StringBuffer(abstractBuffer.subSequence(0, lineEnd - (readApp.olderVersion ? 2 : 4)) + "...");
                                abstractTextView.setText(tempBuffer);
                                abstractShowView.setText(getResources().getString(R.string.special_abstract_show));
                                abstractShowView.setVisibility(View.GONE);
                                switchImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                                switchImageView.setVisibility(View.VISIBLE);
                                imgSwitchLayout.setVisibility(View.VISIBLE);
                            } else {
                                abstractShowView.setVisibility(View.GONE);
                                switchImageView.setVisibility(View.GONE);
                                imgSwitchLayout.setVisibility(View.GONE);
                            }
                        }
                    });

            // This text toggle collapses at the end of the third line (index 2), while the two
            // image toggles below collapse at the second line.
            abstractShowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ClickGuard drops fast repeat taps, so a double tap does not toggle twice.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (abstractExpanded) {
                        int lineEnd = abstractTextView.getLayout().getLineEnd(2);
                        StringBuffer tempBuffer = new StringBuffer(abstractBuffer.subSequence(0, lineEnd - (readApp.olderVersion ? 2 : 4)) + "...");
                        abstractTextView.setText(tempBuffer);
                        abstractShowView.setText(getResources().getString(R.string.special_abstract_show));
                    } else {
                        // Expanding sets the full text, notes its line count, then sets it again
                        // with two extra characters. If that adds a line, the full text is set
                        // with a trailing newline; otherwise the plain full text is set.
                        abstractTextView.setText(abstractBuffer);
                        int count = abstractTextView.getLineCount();
                        StringBuffer sb = new StringBuffer(abstractBuffer);
                        sb.append("你好");
                        abstractTextView.setText(sb.toString());

                        if (count < abstractTextView.getLineCount()) {
                            sb = new StringBuffer(abstractBuffer);
                            abstractTextView.setText(sb.append("\n"));
                        } else {
                            sb = new StringBuffer(abstractBuffer);
                            abstractTextView.setText(sb);
                        }
                        abstractShowView.setText(getResources().getString(R.string.special_abstract_hide));
                    }
                    abstractExpanded = !abstractExpanded;

                }
            });

            imgSwitchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // Collapsing restores the two-line cut and the plain bottom arrow; expanding
                    // shows the full text and the top arrow tinted with dialogColor.
                    if (abstractExpanded) {
                        int lineEnd = abstractTextView.getLayout().getLineEnd(1);
                        StringBuffer tempBuffer = new StringBuffer(abstractBuffer.subSequence(0, lineEnd - (readApp.olderVersion ? 2 : 4)) + "...");
                        abstractTextView.setText(tempBuffer);
                        switchImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    } else {
                        abstractTextView.setText(abstractBuffer);
                        int count = abstractTextView.getLineCount();
                        StringBuffer sb = new StringBuffer(abstractBuffer);
                        sb.append("你好");
                        abstractTextView.setText(sb.toString());

                        if (count < abstractTextView.getLineCount()) {
                            sb = new StringBuffer(abstractBuffer);
                            abstractTextView.setText(sb.append("\n"));
                        } else {
                            sb = new StringBuffer(abstractBuffer);
                            abstractTextView.setText(sb);
                        }
                        Drawable drawable_act = tintDrawable(getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(dialogColor));
                        switchImageView.setBackgroundDrawable(drawable_act);
                    }
                    abstractExpanded = !abstractExpanded;
                }
            });

            // Same toggle as imgSwitchLayout, bound to the arrow image itself, so a tap on either
            // one expands or collapses.
            switchImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (abstractExpanded) {
                        int lineEnd = abstractTextView.getLayout().getLineEnd(1);

                        StringBuffer tempBuffer = new StringBuffer(abstractBuffer.subSequence(0, lineEnd - (readApp.olderVersion ? 2 : 4)) + "...");
                        abstractTextView.setText(tempBuffer);
                        switchImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    } else {
                        abstractTextView.setText(abstractBuffer);
                        int count = abstractTextView.getLineCount();
                        StringBuffer sb = new StringBuffer(abstractBuffer);
                        sb.append("你好");
                        abstractTextView.setText(sb.toString());

                        if (count < abstractTextView.getLineCount()) {
                            sb = new StringBuffer(abstractBuffer);
                            abstractTextView.setText(sb.append("\n"));
                        } else {
                            sb = new StringBuffer(abstractBuffer);
                            abstractTextView.setText(sb);
                        }
                        Drawable drawable_act = tintDrawable(getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(dialogColor));
                        switchImageView.setBackgroundDrawable(drawable_act);
                    }
                    abstractExpanded = !abstractExpanded;
                }
            });

        } else {
            abstractTextView.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
        }
        // Kept as the last share image fallback for shareShow.
        imageUrl = newColumn.imgUrl;
        // Off WiFi the header shows the bundled holder_31 image instead of downloading imgUrl;
        // grayscale is applied only to the downloaded image, and only when themeGray is 1.
        if (!themeData.isWiFi) {
            Glide.with(ReaderApplication.getInstace())
                    .load(R.drawable.holder_31)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholderDrawable)
                    .into(topImageView);
        } else {
            Glide.with(ReaderApplication.getInstace())
                    .load(newColumn.imgUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholderDrawable)
                    .into(topImageView);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(topImageView);
            }
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // Closes the page the same way as the back buttons and the back key: fromGetuiFinish when
        // the page was opened with isFromGeTui, finish otherwise.
        if (fromGetui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    private void setColumnName(NewColumn column) {
        tvSpecialSubColumnName.setText(column.columnName);
    }

    private void setTitleText(String text) {
        tvSpecialSubColumnName.setText(text);
    }


    @Override
    public void getSpecialData(HashMap<String, String> articles) {
        // Builds the multi-section layout: parentColumn becomes this.column, and columnDataList
        // becomes specialDataList. Every section with rows is appended to specialArticles, and its
        // title and first row position go to sectionTabs. One such section switches the page to
        // single-column paging; otherwise the fallback adapters show specialArticles. Both tab
        // bars, the scroll listener and the recycler adapter are then built again.
        Logger2.warn(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + "-getSpecialData-" + articles);
        // A null or empty map skips all rebuilding; only the footer and refresh handling at the
        // end run.
        if (articles != null && articles.size() > 0) {
            String column = articles.get("parentColumn");
            String newColumns = articles.get("columnDataList");
            NewColumn newColumn = NewColumn.objectFromData(column);
            this.column = ExchangeColumnBean.exchangeNewColumn(newColumn);
            specialDataList.clear();
            specialDataList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(newColumns);
            if (specialArticles != null) {
                specialArticles.clear();
            }
            if (sectionTabs != null) {
                sectionTabs.clear();
            }
            if (tabItems != null) {
                tabItems.clear();
            }
            HashMap<String, Object> mapPosTemp;
            HashMap<String, String> adMap = new HashMap<>();
            // isFlag counts the non-empty sections, so each one gets a 1-based index; pos is the
            // list row where the next section starts, beginning at 2.
            int isFlag = 0, pos = 2;
            for (int i = 0; i < specialDataList.size(); i++) {
                Gson gson = new Gson();
                String columnDataBeanColumn = gson.toJson(specialDataList.get(i).getColumn());
                String columnDataBeanList = gson.toJson(specialDataList.get(i).getList());
                String columnName = specialDataList.get(i).getColumn().getColumnName();
                HashMap<String, Object> hashMap = new HashMap();
                // The section is wrapped like a cached column payload, with its title and
                // serialized column added, so that ArticleListParser can read it.
                if (!StringUtils.isEmpty(columnDataBeanList)) {
                    hashMap.put("version", "0");
                    hashMap.put("hasMore", true);
                    hashMap.put("articles", columnDataBeanList);
                    hashMap.put("title", specialDataList.get(i).getColumn().getColumnName());
                    hashMap.put("special", columnDataBeanColumn);
                }
                articleMaps = ArticleListParser.parseList(hashMap, 0);

                if (articleMaps != null && articleMaps.size() > 0) {
                    // The section's 1-based index is stored under specialsub, and the map is
                    // parsed again after that key is added.
                    isFlag++;
                    hashMap.put("specialsub", isFlag + "");
                    articleMaps = ArticleListParser.parseList(hashMap, 0);
                    // Every item of a non-empty section is added to specialArticles, matching
                    // the pos increment below.
                    if (articleMaps.size() > 0) {
                        NewsSpecialDataResponse.ColumnEntity.objectFromData(columnDataBeanColumn);
                        for (int j = 0; j < articleMaps.size(); j++) {
                            // Only the last row of each section gets isflag 3.
                            if (j == (articleMaps.size() - 1)) {
                                articleMaps.get(j).put("isflag", "3");
                            }
                        }
                        specialArticles.addAll(articleMaps);
                    }
                    //重组一级专题tab栏目数据
                    mapPosTemp = new HashMap<>();
                    mapPosTemp.put("title", columnName);
                    // Example: sections of 3 and 5 rows get tab positions 2 and 5, and pos ends at
                    // 10; an empty section gets no tab and does not move pos.
                    mapPosTemp.put("pos", pos);
                    this.sectionTabs.add(mapPosTemp);
                    pos += articleMaps.size();
                }
            }
            if (this.sectionTabs != null) {
                this.tabItems.addAll(this.sectionTabs);
            }
            //只有一个一级专题子栏目时，二级专题转为一级文章列表展示
            if (this.tabItems != null && this.tabItems.size() == 1) {
                // With one non-empty section the page becomes a single column that reuses articles
                // and the single-column adapters, so paging applies; hasSingleColumn is checked
                // first so a repeat result does not rebuild the adapters.
                if (!hasSingleColumn) {
                    hasSingleColumn = true;
                    if ((listStyle == 1 || listStyle == 2) && subAdapter == null) {
                        try {
                            if (headerView != null) {
                                lvSpecial.removeHeaderView(headerView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lvSpecial.addHeaderView(headerView);
                        SubAdapterParamsBean params = new SubAdapterParamsBean();
                        params.mContext = mContext;
                        params.dataList = this.articles;
                        params.column = ExchangeColumnBean.exchangeNewColumn(newColumn);
                        params.listStyle = listStyle;
                        params.topStyle = topStyle;
                        subAdapter = new SubAdapter(params);
                        lvSpecial.setAdapter(subAdapter);
                        lvSpecial.setDividerHeight(0);
                        subAdapter.setHideReadCount(hideReadCount);
                    } else if (listStyle != 1 && listStyle != 2 && newsAdapter == null) {
                        try {
                            if (headerView != null) {
                                lvSpecial.removeHeaderView(headerView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lvSpecial.addHeaderView(headerView);
                        newsAdapter = new NewsAdapter(mContext, this.articles, 0, ExchangeColumnBean.exchangeNewColumn(newColumn));
                        lvSpecial.setAdapter(newsAdapter);
                        newsAdapter.setHideReadCount(hideReadCount);
                    }

                    // Paging starts when the response has a column, also when it has just one. The
                    // first column with articles supplies columnId. If every column is empty,
                    // columnId keeps its old value.
                    if (specialDataList != null && specialDataList.size() > 0) {
                        Gson gson = new Gson();
                        String column1 = gson.toJson(specialDataList.get(0).getColumn());
                        NewsSpecialDataResponse.ColumnEntity columnEntity = NewsSpecialDataResponse.ColumnEntity.objectFromData(column1);
                        // Example: sections holding [no rows, 4 rows, 2 rows] page the second
                        // section's column; a first section that has rows, or whose list is null,
                        // supplies its own id.
                        if (specialDataList.get(0).getList() != null && specialDataList.get(0).getList().size() == 0) {
                            for (int i = 0; i < specialDataList.size(); i++) {
                                if (specialDataList.get(i).getList().size() > 0) {
                                    columnId = specialDataList.get(i).getColumn().getColumnID() + "";
                                    break;
                                }
                            }
                        } else {
                            columnId = columnEntity.getColumnID() + "";

                        }
                        bindColumnDescription(newColumn);
                        columnNameLayout.setVisibility(View.GONE);
                        // The subtitle shows the first section's name even when a later section
                        // supplied columnId.
                        setTitleText(columnEntity.getColumnName());
                        loadArticleList(0, columnId, 0, 0);
                    }
                }
            } else {
                //专题多栏展示
                hasSingleColumn = false;
                bindColumnDescription(newColumn);
                if (listStyle == 1 || listStyle == 2) {
                    if (fallbackSubAdapter == null) {
                        try {
                            if (headerView != null) {
                                lvSpecial.removeHeaderView(headerView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lvSpecial.addHeaderView(headerView);
                        SubAdapterParamsBean params = new SubAdapterParamsBean();
                        params.mContext = mContext;
                        params.dataList = this.specialArticles;
                        params.column = ExchangeColumnBean.exchangeNewColumn(newColumn);
                        params.listStyle = listStyle;
                        params.topStyle = topStyle;
                        fallbackSubAdapter = new SubAdapter(params);
                        lvSpecial.setAdapter(fallbackSubAdapter);
                        lvSpecial.setDividerHeight(0);
                        fallbackSubAdapter.setHideReadCount(hideReadCount);
                    }
                } else {
                    if (fallbackNewsAdapter == null) {
                        try {
                            if (headerView != null) {
                                lvSpecial.removeHeaderView(headerView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lvSpecial.addHeaderView(headerView);
                        fallbackNewsAdapter = new NewsAdapter(mContext, this.specialArticles, 0, ExchangeColumnBean.exchangeNewColumn(newColumn));
                        lvSpecial.setAdapter(fallbackNewsAdapter);
                        fallbackNewsAdapter.setHideReadCount(hideReadCount);
                    }
                }
                columnNameLayout.setVisibility(View.GONE);
            }
            // The fallback adapter receives the rows and the section count on every call; adMap is
            // passed empty.
            if (listStyle == 1 || listStyle == 2) {
                if (fallbackSubAdapter != null) {
                    fallbackSubAdapter.setSpecialData(this.specialArticles, isFlag);
                    fallbackSubAdapter.setAdMap(adMap);
                    fallbackSubAdapter.notifyDataSetChanged();
                }
            } else {
                if (fallbackNewsAdapter != null) {
                    fallbackNewsAdapter.setSpecialData(this.specialArticles, isFlag);
                    fallbackNewsAdapter.setColumnInfo(adMap);
                    fallbackNewsAdapter.notifyDataSetChanged();
                }
            }
            // Header tabs are rebuilt from tabItems on every call; the bar is hidden when there is
            // exactly one entry.
            if (tabLayout != null) {
                tabLayout.removeAllTabs();
            }
            if (this.tabItems != null && this.tabItems.size() == 1) {
                tabLayout.setVisibility(View.GONE);
            } else if (this.tabItems == null) {
                tabLayout.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < tabItems.size(); i++) {
                XTabLayout.Tab tab = tabLayout.newTab();
                String tabStr = tabItems.get(i).get("title").toString();
                // Four styles chosen by selectStyle: 0 is plain text colored by state; 1 is a
                // filled pill with 20 dp corners; 3 is a filled tag with 2 dp corners and 16sp
                // text; any other value is an outlined white pill whose selected border uses
                // dialogColor, or special4d in gray mode.
                if (columnStyle == 0) {
                    View view = LayoutInflater.from(mContext).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                    TextView tabNameView = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
                    tabNameView.setText(tabStr);
                    tab.setCustomView(view);
                    // The colors follow the order of the states array. ColorStateList uses the
                    // first state that matches, so the checked and selected entries must come
                    // before the negated ones.
                    int[] tabTextStateFonts = {dialogColor, dialogColor,
                            getResources().getColor(readApp.isDarkMode ? R.color.gray_999_dark : R.color.gray_999999),
                            getResources().getColor(readApp.isDarkMode ? R.color.gray_999_dark : R.color.gray_999999)};
                    int[][] states = new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{android.R.attr.state_selected},
                            new int[]{-android.R.attr.state_checked},
                            new int[]{-android.R.attr.state_selected}
                    };
                    ColorStateList colorList = new ColorStateList(states, tabTextStateFonts);
                    tabNameView.setTextColor(colorList);
                    tabLayout.addTab(tab);
                } else if (columnStyle == 1) {
                    //tab多功能样式设置
                    GradientDrawable dfDrawable = new GradientDrawable();//选中背景
                    dfDrawable.setColor(dialogColor);
                    dfDrawable.setStroke(DensityUtils.dp2px(mContext, 1.0f), dialogColor);
                    float[] corners = {DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20),
                            DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20),
                            DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20),
                            DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20)};
                    dfDrawable.setCornerRadii(corners);
                    GradientDrawable normalBg = new GradientDrawable();//默认背景
                    normalBg.setCornerRadii(corners);
                    normalBg.setColor(mContext.getResources().getColor(R.color.special));
                    normalBg.setStroke(DensityUtils.dp2px(mContext, 1.0f), mContext.getResources().getColor(R.color.special));
                    // StateListDrawable also uses the first added state that matches, so the
                    // selected background is added before the normal one.
                    StateListDrawable tabStyleStateBg = new StateListDrawable();
                    tabStyleStateBg.addState(new int[]{android.R.attr.state_checked}, dfDrawable);
                    tabStyleStateBg.addState(new int[]{android.R.attr.state_selected}, dfDrawable);
                    tabStyleStateBg.addState(new int[]{-android.R.attr.state_checked}, normalBg);
                    tabStyleStateBg.addState(new int[]{-android.R.attr.state_selected}, normalBg);

                    int[] tabTextStateFonts = {getResources().getColor(R.color.white), getResources().getColor(R.color.white),
                            getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    int[][] states = new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{android.R.attr.state_selected},
                            new int[]{-android.R.attr.state_checked},
                            new int[]{-android.R.attr.state_selected}
                    };
                    ColorStateList colorList = new ColorStateList(states, tabTextStateFonts);
                    View view = LayoutInflater.from(mContext).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                    TextView tabTextView = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
                    tabTextView.setText(tabStr);
                    tabTextView.setTextColor(colorList);
                    tabTextView.setBackground(tabStyleStateBg);
                    tab.setCustomView(view);
                    tabLayout.addTab(tab);
                } else if (columnStyle == 3) {
                    //tab多功能样式设置
                    GradientDrawable dfDrawable = new GradientDrawable();//选中背景
                    dfDrawable.setColor(dialogColor);
                    dfDrawable.setStroke(DensityUtils.dp2px(mContext, 1.0f), dialogColor);
                    float[] corners = {DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2),
                            DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2),
                            DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2),
                            DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2)};
                    dfDrawable.setCornerRadii(corners);
                    GradientDrawable normalBg = new GradientDrawable();//默认背景
                    normalBg.setCornerRadii(corners);
                    normalBg.setColor(mContext.getResources().getColor(R.color.special));
                    normalBg.setStroke(DensityUtils.dp2px(mContext, 1.0f), mContext.getResources().getColor(R.color.special));
                    StateListDrawable tabStyleStateBg = new StateListDrawable();
                    tabStyleStateBg.addState(new int[]{android.R.attr.state_checked}, dfDrawable);
                    tabStyleStateBg.addState(new int[]{android.R.attr.state_selected}, dfDrawable);
                    tabStyleStateBg.addState(new int[]{-android.R.attr.state_checked}, normalBg);
                    tabStyleStateBg.addState(new int[]{-android.R.attr.state_selected}, normalBg);

                    int[] tabTextStateFonts = {getResources().getColor(R.color.white), getResources().getColor(R.color.white),
                            getResources().getColor(R.color.text_color_333), getResources().getColor(R.color.text_color_333)};
                    int[][] states = new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{android.R.attr.state_selected},
                            new int[]{-android.R.attr.state_checked},
                            new int[]{-android.R.attr.state_selected}
                    };
                    ColorStateList colorList = new ColorStateList(states, tabTextStateFonts);
                    View view = LayoutInflater.from(mContext).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                    TextView tabTextView = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
                    if (columnStyle == 3) {
                        tabTextView.setTextSize(16);
                        ViewGroup.LayoutParams layoutParams = tabTextView.getLayoutParams();
                        layoutParams.height = DensityUtils.dp2px(mContext, 30);
                        tabTextView.setLayoutParams(layoutParams);
                        tabTextView.setPadding(DensityUtils.dp2px(mContext, 15), 0, DensityUtils.dp2px(mContext, 15), 0);
                    }
                    tabTextView.setText(tabStr);
                    tabTextView.setTextColor(colorList);
                    tabTextView.setBackground(tabStyleStateBg);
                    tab.setCustomView(view);
                    tabLayout.addTab(tab);
                } else {
                    int tabFontSelDColor = dialogColor;
                    if (themeData.themeGray == 1) {
                        tabFontSelDColor = getResources().getColor(R.color.special4d);
                    }
                    int[][] states = new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{android.R.attr.state_selected},
                            new int[]{-android.R.attr.state_checked},
                            new int[]{-android.R.attr.state_selected}
                    };
                    int[] tabTextStateFonts = {tabFontSelDColor, tabFontSelDColor,
                            getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    ColorStateList colorList = new ColorStateList(states, tabTextStateFonts);
                    GradientDrawable dfDrawable = new GradientDrawable();//选中背景
                    dfDrawable.setColor(mContext.getResources().getColor(R.color.white));
                    dfDrawable.setStroke(DensityUtils.dp2px(mContext, 1.0f), tabFontSelDColor);
                    float[] corners = {DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20),
                            DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20),
                            DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20),
                            DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20)};
                    dfDrawable.setCornerRadii(corners);
                    GradientDrawable normalBg = new GradientDrawable();//默认背景
                    normalBg.setCornerRadii(corners);
                    normalBg.setColor(mContext.getResources().getColor(R.color.white));
                    normalBg.setStroke(DensityUtils.dp2px(mContext, 1.0f), mContext.getResources().getColor(R.color.gray_999999));
                    StateListDrawable tabStyleStateBg = new StateListDrawable();
                    tabStyleStateBg.addState(new int[]{android.R.attr.state_checked}, dfDrawable);
                    tabStyleStateBg.addState(new int[]{android.R.attr.state_selected}, dfDrawable);
                    tabStyleStateBg.addState(new int[]{-android.R.attr.state_checked}, normalBg);
                    tabStyleStateBg.addState(new int[]{-android.R.attr.state_selected}, normalBg);
                    View view = LayoutInflater.from(mContext).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                    TextView tabTextView = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
                    tabTextView.setText(tabStr);
                    tabTextView.setTextColor(colorList);
                    tabTextView.setBackground(tabStyleStateBg);
                    tab.setCustomView(view);
                    tabLayout.addTab(tab);
                }
            }
            tabLayout.setSelectedTabIndicatorColor(dialogColor);
            // Styled tabs get gaps (8 dp for style 3, 13 dp otherwise), 30 dp dividers and no
            // indicator line; style 0 keeps the indicator and only 2 dp of bottom padding.
            if (columnStyle != 0) {
                tabLayout.setDividerSize(columnStyle == 3 ? (DensityUtils.dp2px(mContext, 8f)) : (DensityUtils.dp2px(mContext, 13f)), DensityUtils.dp2px(mContext, 30f));
                tabLayout.setSelectedTabIndicatorHeight(0);
                tabLayout.setPadding(DensityUtils.dp2px(mContext, 10f), 0,
                        DensityUtils.dp2px(mContext, 10f), 0);
            } else {
                tabLayout.setDividerSize(0, 0);
                tabLayout.setPadding(DensityUtils.dp2px(mContext, 0f), 0,
                        DensityUtils.dp2px(mContext, 0f), DensityUtils.dp2px(mContext, 2f));
            }
            tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
            tabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), dialogColor);
            // Tabs are matched to tabItems by title, read from the first child of the custom view;
            // two sections with the same title therefore both match, and the later one decides
            // where the list ends up.
            tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    for (int i = 0; i < tabItems.size(); i++) {
                        lastTabTime = System.currentTimeMillis() / 1000;
                        if (tabItems.get(i).get("title").toString().equals(((TextView) ((LinearLayout) tab.getCustomView()).getChildAt(0)).getText().toString())) {
                            // An entry whose pos is -1 makes tabItems a fresh copy of sectionTabs
                            // instead of scrolling.
                            if ((int) tabItems.get(i).get("pos") == -1) {
                                tabItems.clear();
                                tabItems.addAll(sectionTabs);
                                specialAdapter.notifyDataSetChanged();
                            } else {
                                try {
                                    currentTabIndex = i;
                                    // Selects the same index in both bars to keep them in step;
                                    // errors such as a missing tab are only logged.
                                    tabLayout.getTabAt(i).select();
                                    topTabLayout.getTabAt(i).select();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                isScroll = false;
                                if (columnStyle == 0) {
                                    // Scrolls so that row pos sits 40 dp (style 0) or 44 dp (other
                                    // styles) below the top of the list.
                                    lvSpecial.setSelectionFromTop((int) tabItems.get(i).get("pos"), DensityUtils.dp2px(mContext, 40f));
                                } else {
                                    lvSpecial.setSelectionFromTop((int) tabItems.get(i).get("pos"), DensityUtils.dp2px(mContext, 44f));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {
                    // A reselect jumps again with a fixed 40 dp offset for every style and, in the
                    // header bar, does not update currentTabIndex.
                    isScroll = false;
                    lastTabTime = System.currentTimeMillis() / 1000;
                    for (int i = 0; i < tabItems.size(); i++) {
                        if (tabItems.get(i).get("title").toString().equals(((TextView) ((LinearLayout) tab.getCustomView()).getChildAt(0)).getText().toString())) {
                            if ((int) tabItems.get(i).get("pos") == -1) {
                                tabItems.clear();
                                tabItems.addAll(sectionTabs);
                            } else {
                                lvSpecial.setSelectionFromTop((int) tabItems.get(i).get("pos"), DensityUtils.dp2px(mContext, 40f));
                            }
                        }
                    }
                }
            });
            // The pinned top bar mirrors the header bar: the same tabs from tabItems, the same
            // styles and the same jump logic in its listener.
            if (topTabLayout != null) {
                topTabLayout.removeAllTabs();
            }
            for (int i = 0; i < tabItems.size(); i++) {
                XTabLayout.Tab tab = topTabLayout.newTab();
                String tabStr = tabItems.get(i).get("title").toString();
                if (columnStyle == 0) {
                    View view = LayoutInflater.from(mContext).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                    TextView tabNameView = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
                    tabNameView.setText(tabStr);
                    tab.setCustomView(view);
                    // Unlike the header bar, the unselected text color here does not switch to the
                    // dark-mode gray.
                    int[] tabTextStateFonts = {dialogColor, dialogColor,
                            getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    int[][] states = new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{android.R.attr.state_selected},
                            new int[]{-android.R.attr.state_checked},
                            new int[]{-android.R.attr.state_selected}
                    };
                    ColorStateList colorList = new ColorStateList(states, tabTextStateFonts);
                    tabNameView.setTextColor(colorList);
                    topTabLayout.addTab(tab);
                } else if (columnStyle == 1) {
                    //tab多功能样式设置
                    GradientDrawable dfDrawable = new GradientDrawable();//选中背景
                    dfDrawable.setColor(dialogColor);
                    float[] corners = {DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20),
                            DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20),
                            DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20),
                            DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20)};
                    dfDrawable.setCornerRadii(corners);
                    dfDrawable.setStroke(DensityUtils.dp2px(mContext, 1.0f), dialogColor);
                    GradientDrawable normalBg = new GradientDrawable();//默认背景
                    normalBg.setCornerRadii(corners);
                    normalBg.setColor(mContext.getResources().getColor(R.color.special));
                    normalBg.setStroke(DensityUtils.dp2px(mContext, 1.0f), mContext.getResources().getColor(R.color.special));
                    StateListDrawable tabStyleStateBg = new StateListDrawable();
                    tabStyleStateBg.addState(new int[]{android.R.attr.state_checked}, dfDrawable);
                    tabStyleStateBg.addState(new int[]{android.R.attr.state_selected}, dfDrawable);
                    tabStyleStateBg.addState(new int[]{android.R.attr.state_checked}, dfDrawable);
                    tabStyleStateBg.addState(new int[]{android.R.attr.state_selected}, dfDrawable);
                    tabStyleStateBg.addState(new int[]{-android.R.attr.state_checked}, normalBg);
                    tabStyleStateBg.addState(new int[]{-android.R.attr.state_selected}, normalBg);

                    int[] tabTextStateFonts = {getResources().getColor(R.color.white), getResources().getColor(R.color.white),
                            getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    int[][] states = new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{android.R.attr.state_selected},
                            new int[]{-android.R.attr.state_checked},
                            new int[]{-android.R.attr.state_selected}
                    };
                    ColorStateList colorList = new ColorStateList(states, tabTextStateFonts);
                    View view = LayoutInflater.from(mContext).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                    TextView tabTextView = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
                    tabTextView.setText(tabStr);
                    tabTextView.setTextColor(colorList);
                    tabTextView.setBackground(tabStyleStateBg);
                    tab.setCustomView(view);
                    topTabLayout.addTab(tab);

                } else if (columnStyle == 3) {
                    //tab多功能样式设置
                    GradientDrawable dfDrawable = new GradientDrawable();//选中背景
                    dfDrawable.setColor(dialogColor);
                    float[] corners = {DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2),
                            DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2),
                            DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2),
                            DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2)};
                    dfDrawable.setCornerRadii(corners);
                    dfDrawable.setStroke(DensityUtils.dp2px(mContext, 1.0f), dialogColor);
                    GradientDrawable normalBg = new GradientDrawable();//默认背景
                    normalBg.setCornerRadii(corners);
                    normalBg.setColor(mContext.getResources().getColor(R.color.special));
                    normalBg.setStroke(DensityUtils.dp2px(mContext, 1.0f), mContext.getResources().getColor(R.color.special));
                    StateListDrawable tabStyleStateBg = new StateListDrawable();
                    tabStyleStateBg.addState(new int[]{android.R.attr.state_checked}, dfDrawable);
                    tabStyleStateBg.addState(new int[]{android.R.attr.state_selected}, dfDrawable);
                    tabStyleStateBg.addState(new int[]{android.R.attr.state_checked}, dfDrawable);
                    tabStyleStateBg.addState(new int[]{android.R.attr.state_selected}, dfDrawable);
                    tabStyleStateBg.addState(new int[]{-android.R.attr.state_checked}, normalBg);
                    tabStyleStateBg.addState(new int[]{-android.R.attr.state_selected}, normalBg);

                    int[] tabTextStateFonts = {getResources().getColor(R.color.white), getResources().getColor(R.color.white),
                            getResources().getColor(R.color.text_color_333), getResources().getColor(R.color.text_color_333)};
                    int[][] states = new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{android.R.attr.state_selected},
                            new int[]{-android.R.attr.state_checked},
                            new int[]{-android.R.attr.state_selected}
                    };
                    ColorStateList colorList = new ColorStateList(states, tabTextStateFonts);

                    View view = LayoutInflater.from(mContext).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                    TextView tabTextView = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
                    if (columnStyle == 3) {
                        tabTextView.setTextSize(16);
                        ViewGroup.LayoutParams layoutParams = tabTextView.getLayoutParams();
                        layoutParams.height = DensityUtils.dp2px(mContext, 30);
                        tabTextView.setLayoutParams(layoutParams);
                        tabTextView.setPadding(DensityUtils.dp2px(mContext, 15), 0, DensityUtils.dp2px(mContext, 15), 0);
                    }
                    tabTextView.setText(tabStr);
                    tabTextView.setTextColor(colorList);
                    tabTextView.setBackground(tabStyleStateBg);
                    tab.setCustomView(view);
                    topTabLayout.addTab(tab);
                } else {
                    int tabFontSelDColor = dialogColor;
                    if (themeData.themeGray == 1) {
                        tabFontSelDColor = getResources().getColor(R.color.special4d);
                    }
                    int[][] states = new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{android.R.attr.state_selected},
                            new int[]{-android.R.attr.state_checked},
                            new int[]{-android.R.attr.state_selected}
                    };
                    int[] tabTextStateFonts = {tabFontSelDColor, tabFontSelDColor,
                            getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    ColorStateList colorList = new ColorStateList(states, tabTextStateFonts);
                    GradientDrawable dfDrawable = new GradientDrawable();//选中背景
                    dfDrawable.setColor(mContext.getResources().getColor(R.color.white));
                    dfDrawable.setStroke(DensityUtils.dp2px(mContext, 1.0f), tabFontSelDColor);
                    float[] corners = {DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20),
                            DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20),
                            DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20),
                            DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20)};
                    dfDrawable.setCornerRadii(corners);
                    GradientDrawable normalBg = new GradientDrawable();//默认背景
                    normalBg.setCornerRadii(corners);
                    normalBg.setColor(mContext.getResources().getColor(R.color.white));
                    normalBg.setStroke(DensityUtils.dp2px(mContext, 1.0f), mContext.getResources().getColor(R.color.gray_999999));
                    StateListDrawable tabStyleStateBg = new StateListDrawable();
                    tabStyleStateBg.addState(new int[]{android.R.attr.state_checked}, dfDrawable);
                    tabStyleStateBg.addState(new int[]{android.R.attr.state_selected}, dfDrawable);
                    tabStyleStateBg.addState(new int[]{-android.R.attr.state_checked}, normalBg);
                    tabStyleStateBg.addState(new int[]{-android.R.attr.state_selected}, normalBg);
                    View view = LayoutInflater.from(mContext).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                    TextView tabTextView = (TextView) view.findViewById(R.id.choose_icon_tab_tv);
                    tabTextView.setText(tabStr);
                    tabTextView.setTextColor(colorList);
                    tabTextView.setBackground(tabStyleStateBg);
                    tab.setCustomView(view);
                    topTabLayout.addTab(tab);

                }
            }
            topTabLayout.setSelectedTabIndicatorColor(dialogColor);
            if (columnStyle == 0) {
                topTabLayout.setDividerSize(0, 0);
                topTabLayout.setPadding(DensityUtils.dp2px(mContext, 0f), 0,
                        DensityUtils.dp2px(mContext, 0f), DensityUtils.dp2px(mContext, 2f));
            } else {
                topTabLayout.setDividerSize(columnStyle == 3 ? DensityUtils.dp2px(mContext, 8f) : DensityUtils.dp2px(mContext, 13f), DensityUtils.dp2px(mContext, 30f));
                topTabLayout.setSelectedTabIndicatorHeight(0);
                topTabLayout.setPadding(DensityUtils.dp2px(mContext, 10f), 0,
                        DensityUtils.dp2px(mContext, 10f), 0);
            }
            topTabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
            topTabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), dialogColor);
            topTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    // Same title matching and jump as the header bar's listener; selecting the
                    // same index in both bars keeps the pinned bar and the header bar in step.
                    lastTabTime = System.currentTimeMillis() / 1000;
                    for (int i = 0; i < tabItems.size(); i++) {
                        if (tabItems.get(i).get("title").toString().equals(((TextView) ((LinearLayout) tab.getCustomView()).getChildAt(0)).getText().toString())) {
                            if ((int) tabItems.get(i).get("pos") == -1) {
                                tabItems.clear();
                                tabItems.addAll(sectionTabs);
                                specialAdapter.notifyDataSetChanged();
                            } else {
                                try {
                                    currentTabIndex = i;
                                    tabLayout.getTabAt(i).select();
                                    topTabLayout.getTabAt(i).select();
                                    tabItems.size();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                isScroll = false;
                                if (columnStyle == 0) {
                                    lvSpecial.setSelectionFromTop((int) tabItems.get(i).get("pos"), DensityUtils.dp2px(mContext, 40f));
                                } else {
                                    lvSpecial.setSelectionFromTop((int) tabItems.get(i).get("pos"), DensityUtils.dp2px(mContext, 44f));
                                }
                            }
                        }
                    }

                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {
                    isScroll = false;
                    lastTabTime = System.currentTimeMillis() / 1000;
                    for (int i = 0; i < tabItems.size(); i++) {
                        if (tabItems.get(i).get("title").toString().equals(((TextView) ((LinearLayout) tab.getCustomView()).getChildAt(0)).getText().toString())) {
                            if ((int) tabItems.get(i).get("pos") == -1) {
                                tabItems.clear();
                                tabItems.addAll(sectionTabs);
                            } else {
                                currentTabIndex = i;
                                lvSpecial.setSelectionFromTop((int) tabItems.get(i).get("pos"), DensityUtils.dp2px(mContext, 40f));
                            }
                        }
                    }
                }
            });
            // The pinned bar and its parent are hidden for a single entry and shown otherwise.
            if (tabItems != null && tabItems.size() == 1) {
                topTabLayout.setVisibility(View.GONE);
                top_tabLayoutParent.setVisibility(View.GONE);
            } else if (tabItems == null) {
                topTabLayout.setVisibility(View.GONE);
                top_tabLayoutParent.setVisibility(View.GONE);
            } else {
                topTabLayout.setVisibility(View.VISIBLE);
                top_tabLayoutParent.setVisibility(View.VISIBLE);
            }
            //顶部栏目列表滚动监听设置
            lvSpecial.setOnScrollListener(new NewsSpecialScrollListener(this));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewSpecialSubColumn.setLayoutManager(linearLayoutManager);
            if (tabItems != null && tabItems.size() == 1) {
                recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            } else if (tabItems == null) {
                recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            } else {
                recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            }
            // tabItems is shared by reference with this adapter, so clearing and refilling it in
            // the click handlers changes what it lists after notifyDataSetChanged.
            specialAdapter = new SpecialRecyclerAdapter(this, tabItems);
            recyclerViewSpecialSubColumn.setAdapter(specialAdapter);
            specialAdapter.setOnItemClickListener(new SpecialRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if ((int) tabItems.get(position).get("pos") == -1) {
                        tabItems.clear();
                        tabItems.addAll(sectionTabs);
                        specialAdapter.notifyDataSetChanged();
                    } else {
                        // setSelection jumps with no top offset, unlike the tab bars.
                        lvSpecial.setSelection((int) tabItems.get(position).get("pos"));
                    }
                }
            });
            // The list is revealed here only when articles already holds rows.
            if (articles.size() > 0) {
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
            }
        }
        // Runs for empty results too: it turns the footer off and, on refresh, jumps to the top
        // and ends the refresh animation.
        addFootViewForListView(false);
        if (isRefresh) {
            listViewOfNews.setSelection(0);

            lvSpecial.finishRefresh();
        }
    }

    /**
     * Created in initView and null before that, hence the null check in onDestroy.
     */
    private SubColumnPresenter specialPresenter;

    @OnClick({R.id.img_back, R.id.img_special_back, R.id.img_share, R.id.img_special_share})
    public void onClick(View v) {
        // Both back buttons share one handler, as do both share buttons; back uses fromGetuiFinish
        // when the page came with isFromGeTui.
        switch (v.getId()) {
            case R.id.img_back: //返回按钮（toolbar中的图）
            case R.id.img_special_back:
                if (fromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.img_share: //分享（toolbar中的图）
            case R.id.img_special_share:
                shareShow();
                break;
        }
    }

    public void shareShow() {
        // Image order: sharePic first, then titleImageUrl, then the column's imageUrl. For
        // example, an empty sharePic and titleImageUrl with an imgUrl on the column use that
        // imgUrl.
        String shareImage = "";
        if (!StringUtils.isEmpty(titleImageUrl)) {
            shareImage = titleImageUrl;
        } else if (!StringUtils.isEmpty(imageUrl)) {
            shareImage = imageUrl;
        }
        if (!StringUtils.isEmpty(sharePic)) {
            shareImage = sharePic;
        }
        // With isShowWxMinProgram on, the previous screenshot is released and a new one is taken
        // from the root view's drawing cache.
        if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
            //关闭上一份数据
            distroyWxBitmap(new BeanHolder.FlagTextHolder4(false, ""));
            //获取当前界面截图
            shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
            shareScreenView = getWindow().getDecorView().getRootView();
            shareScreenView.setDrawingCacheEnabled(true);
            shareScreenView.buildDrawingCache();
            shareBitmap = shareScreenView.getDrawingCache();
        }
        // The dialog is built once, from the values at the first tap, and later taps show the same
        // instance. Its screenshot is cropped by the status bar height, or 0 when there is no
        // screenshot, and then compressed.
        if (shareAlertDialog == null) {
            //没有缓存的对象，新建一个
            shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, specialTitle, column != null ? column.columnId : -1, columnFullName, abstractContent, "0", "3", shareImage, shareUrl, fileId + "", fileId + "", BitmapUtils.compressBitmap(BitmapUtils.cropBitmap(shareBitmap, shareBitmap != null ? shareBitmap.getHeight() - getStatusBarHeight() : 0, true)), null);
            shareAlertDialog.createShareDialog(this, false, 1);
            // With news posters turned off, the target type is set to 3.
            if (!readApp.configBean.DetailsSetting.isShowNewsPoster) {
                shareAlertDialog.setTargetType("3");
            }
            shareAlertDialog.showShareDialog();
        } else {
            shareAlertDialog.showShareDialog();
        }
        // A forward is recorded on every share tap while analytics is on.
        NewsAnalytics tanxManager = analyticsHelper;
        if (tanxManager != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            tanxManager.recordForward();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (analyticsHelper != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            analyticsHelper.recordLeave();
        }
        // Exposure report with the closing flag set to true, paired with the call in initData that
        // passes false.
        commitDataShowAnalysis(columnFullName, "", columnIdValue + "", fileId, true, specialTitle, 1);
        //强推开启时上报文章阅读时长
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (analyticsPresenter == null) {
                analyticsPresenter = new ClientInfoUploader();
            }
            // Duration in seconds: a start of 1000 and an end of 1075 report 75.
            long viewEndTime = System.currentTimeMillis() / 1000;
            // The JSON is built by string concatenation, so fileId is inserted as it is.
            analyticsPresenter.uploadClientInfo("news_page_view", "{\"news_id\":\"" + fileId + "\"," +
                    "\"news_view_start\":\"" + viewStartTime + "\"," +
                    "\"news_view_duration_end\":\"" + viewEndTime + "\"," +
                    "\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}");
        }
        // Only the first adapter found with a player, in the order subAdapter, fallbackSubAdapter,
        // newsAdapter, fallbackNewsAdapter, has its player stopped and released.
        if (subAdapter != null && subAdapter.getVideoPlayerView() != null) {
            videoPlayerView = subAdapter.getVideoPlayerView();
        } else if (fallbackSubAdapter != null && fallbackSubAdapter.getVideoPlayerView() != null) {
            videoPlayerView = fallbackSubAdapter.getVideoPlayerView();
        } else if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            videoPlayerView = newsAdapter.getPlayerView();
        } else if (fallbackNewsAdapter != null && fallbackNewsAdapter.getPlayerView() != null) {
            videoPlayerView = fallbackNewsAdapter.getPlayerView();
        }
        if (videoPlayerView != null) {
            videoPlayerView.stopAndClearState();
            videoPlayerView.release();
        }
        videoPlayerView = null;
        // Only the first call of each array is cancelled, and only when it exists.
        if ((columnCalls != null) && (columnCalls.length > 0) && (columnCalls[0] != null)) {
            columnCalls[0].cancel();
            columnCalls = null;
        }
        if ((articleCalls != null) && (articleCalls.length > 0) && (articleCalls[0] != null)) {
            articleCalls[0].cancel();
            articleCalls = null;
        }
        commitDataBackAnalysis(columnFullName, fileId);

        if (specialPresenter != null)
            specialPresenter.cancelRequests();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //横屏时返回键先切回竖屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape any key, not only back, returns the screen to portrait and is consumed.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMyRefresh() {
        // Resets paging and drops all four list adapters so that loadColumnInfo and getSpecialData
        // build them again; the pinned tab bar stays hidden until getSpecialData shows it.
        recLastId = 0;
        isFirstB = true;
        isRefresh = true;
        hasSingleColumn = false;
        fallbackSubAdapter = null;
        newsAdapter = null;
        subAdapter = null;
        fallbackNewsAdapter = null;
        if (topTabLayout != null) {
            topTabLayout.setVisibility(View.GONE);
        }
        // The isRefresh flag set above makes loadArticleList clear articles, and makes
        // getSpecialData jump to row 0, when their results arrive.
        loadColumnInfo();
        lvSpecial.scrollBy(0, 0);
        isFirst = 2;
    }

    @Override
    public void onMyGetBootom() {
        // A load-more is never a refresh, so new rows are appended; multi-section specials have no
        // next page here.
        isRefresh = false;
        if (hasSingleColumn) {
            //加载单栏目列表的下一页
            loadArticleList(recLastId, columnId, theLastFileID, theRowNumber);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the page through noopTrackFloat with an empty string and 1.0f; the column values
        // become empty strings when column is null.
        StatisticsManager.getInstance().noopTrackFloat(columnIdValue + "", column != null ? column.getColumnId() + "" : "",
                column != null ? column.getColumnName() + "" : "", specialTitle, "", 1.0f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lvSpecial.scrollBy(0, 0);
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // DrawableCompat.wrap allows setTintList on older API levels; callers must use the
        // returned drawable, which may differ from the argument.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    //通过反射把TabLayout每个tab的宽度设为文字宽度，并设置左右间距
    public void setIndicatorWidth(TabLayout targetTabLayout, int margin) {
        // Runs after the next layout pass through post and reads the TabLayout fields
        // slidingTabIndicator and textView by reflection. Each tab gets its text width with margin
        // px on both sides; for example, 120 px of text and a margin of 10 give a 120 px tab with
        // 20 px of spacing. A missing field throws NoSuchFieldException, which is logged and
        // leaves the tabs as they were.
        targetTabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Field tabIndicatorField = targetTabLayout.getClass().getDeclaredField("slidingTabIndicator");
                    tabIndicatorField.setAccessible(true);
                    ViewGroup tabStrip = (LinearLayout) tabIndicatorField.get(targetTabLayout);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        Field textViewField = tabView.getClass().getDeclaredField("textView");
                        textViewField.setAccessible(true);
                        View textView = (TextView) textViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        int width = textView.getWidth();
                        // Before layout the width can be 0; measure(0, 0) uses UNSPECIFIED specs
                        // to get the text's natural width.
                        if (width == 0) {
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Passes whether the new orientation is portrait to updateScreenMode.
        final boolean isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        updateScreenMode(isPortrait);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 设置竖屏
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Portrait is requested before super.onCreate so the page starts upright.
        super.onCreate(savedInstanceState);
    }

    /*
     * 根据屏幕方向切换视频的全屏与普通模式
     * @param isPortrait 是否竖屏
     */
    private void updateScreenMode(boolean isPortrait) {
        // Uses the first adapter holding a player, in the order subAdapter, newsAdapter,
        // fallbackNewsAdapter, fallbackSubAdapter; each branch repeats the same steps for its own
        // adapter.
        if (subAdapter != null && subAdapter.getVideoPlayerView() != null) {
            if (isPortrait) {
                // On return to portrait, the player moved in landscape goes back into its adapter
                // row through restorePlayerView; with an empty container nothing is moved.
                if (videoContainer.getChildCount() > 0) {
                    videoContainer.removeAllViews();
                    subAdapter.restorePlayerView(videoPlayerView);
                }
                Window window = getWindow();
                int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(options);
                // Only this branch derives the status bar color from toolbar_status_color,
                // replacing it with dialogColor when it equals the theme color; white gets dark
                // status-bar icons on Android M and later. The other branches use dialogColor.
                int color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                if (color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
                    color = dialogColor;
                }
                if (color == getResources().getColor(R.color.white)) {
                    if (DeviceCheck.isAtLeastM()) {
                        getWindow().getDecorView()
                                .setSystemUiVisibility(
                                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//    设置状态栏中字体颜色为暗色
                    }
                } else {
                    if (DeviceCheck.isAtLeastLollipop()) {
                        getWindow().getDecorView()
                                .setSystemUiVisibility(
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }
                window.setStatusBarColor(color);
                //竖屏 清除全屏Flag
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(getResources().getColor(R.color.black));
                //设置全屏Flag
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Landscape: the player is taken out of its row parent, and removeAllViews removes
                // every child of that parent, then the player is added to videoContainer;
                // videoPlayerView keeps it for the return to portrait.
                videoPlayerView = subAdapter.getVideoPlayerView();
                ViewGroup parent = (ViewGroup) videoPlayerView.getParent();
                parent.removeAllViews();
                videoContainer.removeAllViews();
                videoContainer.addView(videoPlayerView);
            }
            // The header area and the container swap visibility, the player switches between small
            // and full mode, and gestures are enabled only in full screen.
            specialTopLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            videoContainer.setVisibility(!isPortrait ? View.VISIBLE : View.GONE);
            subAdapter.getVideoPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapter.getVideoPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapter.getVideoPlayerView().refreshControlScreenMode();
            subAdapter.getVideoPlayerView().setOpenGesture(!isPortrait);
        } else if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (isPortrait) {
                if (videoContainer.getChildCount() > 0) {
                    videoContainer.removeAllViews();
                    newsAdapter.restorePlayerView(videoPlayerView);
                }
                Window window = getWindow();
                int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(options);
                window.setStatusBarColor(dialogColor);
                //竖屏 清除全屏Flag
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(getResources().getColor(R.color.black));
                //设置全屏Flag
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoPlayerView = newsAdapter.getPlayerView();
                ViewGroup parent = (ViewGroup) videoPlayerView.getParent();
                parent.removeAllViews();
                videoContainer.removeAllViews();
                videoContainer.addView(videoPlayerView);
            }
            specialTopLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            videoContainer.setVisibility(!isPortrait ? View.VISIBLE : View.GONE);
            newsAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshControlScreenMode();
            newsAdapter.getPlayerView().setOpenGesture(!isPortrait);
        } else if (fallbackNewsAdapter != null && fallbackNewsAdapter.getPlayerView() != null) {
            if (isPortrait) {
                if (videoContainer.getChildCount() > 0) {
                    videoContainer.removeAllViews();
                    fallbackNewsAdapter.restorePlayerView(videoPlayerView);
                }
                Window window = getWindow();
                int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(options);
                window.setStatusBarColor(dialogColor);
                //竖屏 清除全屏Flag
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(getResources().getColor(R.color.black));
                //设置全屏Flag
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoPlayerView = fallbackNewsAdapter.getPlayerView();
                ViewGroup parent = (ViewGroup) videoPlayerView.getParent();
                parent.removeAllViews();
                videoContainer.removeAllViews();
                videoContainer.addView(videoPlayerView);
            }
            specialTopLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            videoContainer.setVisibility(!isPortrait ? View.VISIBLE : View.GONE);
            fallbackNewsAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            fallbackNewsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            fallbackNewsAdapter.getPlayerView().refreshControlScreenMode();
            fallbackNewsAdapter.getPlayerView().setOpenGesture(!isPortrait);
        } else if (fallbackSubAdapter != null && fallbackSubAdapter.getVideoPlayerView() != null) {
            if (isPortrait) {
                if (videoContainer.getChildCount() > 0) {
                    videoContainer.removeAllViews();
                    fallbackSubAdapter.restorePlayerView(videoPlayerView);
                }
                Window window = getWindow();
                int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(options);
                window.setStatusBarColor(dialogColor);
                //竖屏 清除全屏Flag
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(getResources().getColor(R.color.black));
                //设置全屏Flag
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoPlayerView = fallbackSubAdapter.getVideoPlayerView();
                ViewGroup parent = (ViewGroup) videoPlayerView.getParent();
                parent.removeAllViews();
                videoContainer.removeAllViews();
                videoContainer.addView(videoPlayerView);
            }
            specialTopLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            videoContainer.setVisibility(!isPortrait ? View.VISIBLE : View.GONE);
            fallbackSubAdapter.getVideoPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            fallbackSubAdapter.getVideoPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            fallbackSubAdapter.getVideoPlayerView().refreshControlScreenMode();
            fallbackSubAdapter.getVideoPlayerView().setOpenGesture(!isPortrait);
        }

    }

    /**
     * EventBus subscriber on the main thread, also called directly by shareShow with empty text.
     * It frees the screenshot and its drawing cache only when both exist, and then shows
     * holder.text as a toast when the text is not empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(BeanHolder.FlagTextHolder4 holder) {
        if (holder != null && shareScreenView != null && shareBitmap != null) {
            shareScreenView.destroyDrawingCache();
            shareScreenView.setDrawingCacheEnabled(false);
            if (shareBitmap != null && !shareBitmap.isRecycled()) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
            if (!StringUtils.isEmpty(holder.text)) {
                ToastUtils.show(holder.text);
            }
        }
    }
}
