/*
 * Renders a subscribed column's article list, where each row is a string map in dataList.
 * getItemViewType shifts the adapter position past optional header rows and asks resolveItemType
 * for a view type derived from articleType, bigPic and start-time fields. onCreateViewHolder
 * inflates the matching layout, picking an older variant when olderVersion is set, and
 * onBindViewHolder repeats the same position shift before filling views. Most images load through
 * Glide only when themeData reports Wi-Fi; otherwise placeholders prepared in the constructor are
 * shown. Big video rows can host one inline player: setupPlayer builds it, playVideo starts it and
 * releasePlayer tears it down, with progress reported to VideoWatchTracker and AnalyticsTracker.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import analytics.StoragePaths;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.bean.RecSubColumn;
import com.galvovex.qujing.util.BitmapUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.VideoWatchTracker;
import storage.CacheManager;
import app.gray.Logger2;
import com.galvovex.qujing.widget.ListItemStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.TextView;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import app.audio.AudioContentManager;
import app.audio.AudioPlayerNotifier;
import app.timer.MonitorTimer;
import analytics.AnalyticsTracker;
import java.text.SimpleDateFormat;
import app.gray.DeviceCheck;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.bravizo.model.interfaces.ViewAction;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.qujing.util.DateUtil;
import analytics.JsonUtils;
import analytics.WebViewUtils;
import java.util.Date;
import org.json.JSONArray;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.subscribe.ui.SubNewsVerticalList;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.widget.RoundImageView;
import com.galvovex.qujing.widget.SmallVideoRecHorizotalList;
import com.galvovex.qujing.widget.TypefaceButton;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.ViewPagerGridView;
import com.youth.banner.util.BannerUtils;
import account3.UserSession;
import analytics.ArticleNavigator;
import analytics.UserInfoManager;
import analytics.ImageUrlResizer;
import analytics.ReadStatusHelper;
import app.callback.ResultCallback;
import app.gray.ImageFilters;
import app.util3.ClickGuard;
import app.ad.ApiClient;
import app.reminder.ReminderAlarms;
import android.view.LayoutInflater;
import com.galvovex.qujing.common.reminder.ReminderBean;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.view.RatioFrameLayout;
import app.reminder.ReminderDbHelper;
import app.util4.ToastUtils;
import android.widget.ImageButton;
import android.widget.SeekBar;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.galvovex.qujing.widget.TypefaceTextViewNoPadding;

/**
 * Subscribe detail list adapter.
 */
/**
 * 订阅栏目详情列表的adapter
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int typeRecommendSub = 19;
    private final int typeNormal = 0;
    private final int typeLeftImage = 1;
    private final int typeThreeImage = 2;
    private final int typeBigImage = 3;
    private final int typeSpecial = 4;
    private final int typeLive = 5;
    private final int typeActivity = 6;
    private final int typeVote = 7;
    private final int typeAsk = 8;
    private final int typeAudio = 16;
    private final int typeVideo = 9;
    private final int typeAd = 10;
    private final int typeLink = 11;
    private final int typeGallery = 12;
    private final int typeColumn = 13;
    private final int iconSize = 14;
    private final int bigStyleAlt = 15;
    private final int adStyleAlt = 27;
    private final int rankingStyleAlt = 28;
    private final int playPositionMs = 29;
    private final int pageSize = 30;
    private final int countDownStyleAlt = 31;
    private final int columnCount = 32;
    private final int itemWidth = 33;
    private Context context;
    private Activity activity;
    //当前请求的新闻结合
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private Column column;
    /**
     * True when the configured tag color is not the theme color; applyTextColor then paints tags
     * with customTextColor instead of the theme color.
     */
    private boolean hasCustomTextColor;
    /**
     * Visibility switches for read counts (live rows use showLiveReadCount) and publish times,
     * settled once in the constructor. A theme-wide hide wins first, then the column's showColRead
     * or showColPubTime, then the NewsListSetting switches.
     */
    private boolean showLiveReadCount = true, showReadCount = true, showPublishTime = true;
    /**
     * Header count supplied by the caller and kept as given; the position shifting in
     * getItemViewType and onBindViewHolder is driven by columnHeaderCount and hasColumnHeader, not
     * by this value.
     */
    public int headerCount;
    /**
     * The application context cast to ThemeData. It supplies themeGray (1 grey, 0 theme color),
     * themeColor, isWiFi, placeholderImg and the hide-all switches read throughout the adapter.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    //当前新闻正在阅读
    private int currentPosition = -1;
    /**
     * Position code for the play icon on video rows, read once from FenceSetting. In big rows 1
     * moves it to bottom-left and 2 to bottom-right. In normal rows any code but 2 removes right
     * alignment, then 1 aligns it left and 0 centres it.
     */
    private int centerPlayGravity = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;
    /**
     * Stored into each clicked item's map under "logourl" by NewsItemClickListener.
     */
    private String contentKey = "";
    /**
     * Applies shared list styling: title size and line limits, row padding, the stick-top label
     * and the top margin of the bottom meta bar.
     */
    private ListItemStyle newsItemStyler;
    /**
     * Maximum tag length from NewsListSetting; longer tags are cut to this many characters in
     * onBindViewHolder.
     */
    private int tagLength;
    private int customTextColor;
    /**
     * Collects watched ranges and the play position for the inline player. onPlayPosition and the
     * seek callbacks feed it, reportPlayEvent sets its video id and length, and releasePlayer
     * submits it.
     */
    public VideoWatchTracker jsonHelper;
    public CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);
    public ArrayList<NewColumn> newColumns;
    //所有新闻结合
    private ArrayList<HashMap<String, String>> pendingList = new ArrayList<>();
    /**
     * The single inline player reference. setupPlayer creates it, attachPlayer can swap in
     * another, and releasePlayer releases and nulls it.
     */
    private AliyunVodPlayerView playerView;
    /**
     * Holder whose player_layout currently hosts playerView; releasePlayer restores its cover
     * views and clears this field.
     */
    private ViewHolderBig bigViewHolder;  // 大图
    /**
     * When non-empty, NewsItemClickListener uses this as the column name instead of the column's
     * full node name.
     */
    private String articleId;
    private int playingPosition;
    private HashMap<String, String> currentItem;
    private ArrayList<HashMap<String, String>> cachedList = new ArrayList<>();
    //选中标识
    public int selectedIndex = 0;
    private String emptyText = "";
    private String columnIdParam = "&columnId=";
    /**
     * Written into a clicked item's map as "isUserSubscribe" when not blank.
     */
    private String listType;
    /**
     * initState is set to 1 by the constructor, and normal live rows show their reminder button
     * only when it is 0. bigPic is shared scratch state: resolveItemType and the big-image binders
     * overwrite it from each item's bigPic, and an item with an empty bigPic keeps the value left
     * by the previous one.
     */
    private int initState, bigPic = 0;
    private boolean autoPlayFirst = false;
    int pageNo = 1;
    /**
     * Grid column count, 4 unless the column keyword JSON carries showCols.
     */
    private int gridColumnCount = 4;
    /**
     * Set from the column keyword's hideReadCount=1; it only affects the read-count flags on the
     * constructor path where themeData is null.
     */
    private boolean hideReadCount = false;
    /**
     * True when NewsListSetting.newListImageIsLeft is "0"; normal rows then use the left image
     * frame, left play icon and left reminder, otherwise the right ones.
     */
    private boolean leftImageMode = true;
    /**
     * Pixel size of one cell in a three-image row, computed in the constructor from the screen
     * width and listThreeArticalImageShowNormalRatio.
     */
    private int threeImageHeight;
    private int threeImageWidth;
    /**
     * Resize query suffixes. The plain pair is for three-image cells and the Alt pair for the
     * single left or right thumbnail; each gif variant leaves out the webp format step.
     */
    private String imageQuerySuffix, imageQuerySuffixAlt;
    private String gifQuerySuffix, gifQuerySuffixAlt;
    /**
     * Bundled placeholder resource for an empty single thumbnail in imageLoadMode "2", chosen
     * together with the left-image ratio.
     */
    private int defaultImageResId;
    private int screenWidth;
    /**
     * Width-to-height ratio of three-image cells; cell height = width / ratio.
     */
    private float threeImageRatio;
    /**
     * Placeholders named by aspect ratio. Most come from a theme bitmap in StoragePaths.rootDir
     * when the theme sets placeholderImg and the file exists, else from bundled drawables.
     * bigRatioDrawable covers images with a custom ratio and loadingPlaceholder serves the
     * three-image cells.
     */
    private Drawable placeholder43, placeholder32, placeholder11, defaultDrawable, placeholder31, placeholder43Thumb,
            placeholderBig21, placeholderBig41, bigRatioDrawable, loadingPlaceholder;
    private int listPaddingDp = 35;//列表左右的间距
    /**
     * Accent color for labels, tints and the player, resolved once: grey when themeGray is 1,
     * themeColor when 0, otherwise the configured overall theme color.
     */
    private int accentColor;
    private String styleFlag = "1";
    /**
     * Map keys for the start and end times of live, activity, vote and ask items; each key string
     * equals its label, and resolveItemType, buildLivingStatus and the bind code read the item
     * maps through them.
     */
    private String liveStartKey = "直播开始时间", liveStartLabel = "直播开始时间", liveEndKey = "直播结束时间", liveEndLabel = "直播结束时间",
            activityStartKey = "活动开始时间", activityEndKey = "活动结束时间", voteStartKey = "投票开始时间", voteEndKey = "投票结束时间",
            askStartKey = "提问开始时间", askEndKey = "提问结束时间";
    private View headerView = null, footerView = null;
    /**
     * Compared with the list tagged on a recommendation-row holder to decide whether the
     * horizontal list must be rebuilt; a copy of it is handed to SmallVideoRecHorizotalList.
     */
    List<AudioArticleBean> audioArticles = new ArrayList<>();
    /**
     * Number of leading dataList items the position mapping skips: data index = shifted position +
     * columnHeaderCount. When non-zero, row 0 is an empty view and splitItems sends that many
     * items to listDatasBig.
     */
    public int columnHeaderCount = 0;// 头条数量
    private int itemPaddingBottom;
    private int itemPaddingTop;
    private int listHeight;

    private int cardRadius;
    private int imageStyleAlt;
    private int bigImageStyle;
    private int activeStyle;
    /**
     * Filled by splitItems: the leading columnHeaderCount items go to the big list, the rest to
     * the small one.
     */
    private ArrayList<HashMap<String, String>> listDatasSmall, listDatasBig;
    private String extraId;
    /**
     * Set to true by resolveItemType when it types the column-grid header row and never reset
     * here; until it is true, the grid shift in getItemViewType and onBindViewHolder is not
     * applied.
     */
    private boolean hasColumnHeader;
    /**
     * Aliases for the live start key and the activity start and end keys; ReminderClickListener
     * and buildLivingStatus read the live start through dateKey.
     */
    private String dateKey = liveStartKey;
    private String activeStartKey = activityStartKey;
    private String activeEndKey = activityEndKey;
    /**
     * Data index of the last clicked row, written by setCurrentPosition from
     * NewsItemClickListener.
     */
    private int columnPosition;

    /**
     * Map of the last clicked row, stored by setExtras.
     */
    private HashMap<String, String> extraParams;

    /**
     * Sub-columns shown as a grid header row (view type 16) when non-empty; a non-empty list also
     * changes how positions map to data slots.
     */
    public ArrayList<NewColumn> columnList;
    /**
     * Preferred column name for activity items opened from the article ranking list; the column's
     * full node name is used when this is empty.
     */
    private String columnFullName;
    private int extraState;
    private int styleTypeOne;
    private int styleTypeTwo;
    private int styleTypeThree;
    private int styleTypeFour;
    private int styleTypeFive;
    private int styleTypeSix;
    private int styleTypeSeven;
    private int styleTypeEight;
    private int styleTypeNine;
    private int styleTypeTen;
    private int styleTypeEleven;
    private int styleTypeTwelve;
    private int styleTypeThirteen;
    private int styleTypeFourteen;
    private int styleTypeFifteen;
    private int styleTypeSixteen;
    private int styleTypeSeventeen;
    private int styleTypeEighteen;
    private int styleTypeNineteen;
    private int styleTypeTwenty;
    private int styleTypeTwentyOne;
    private int styleTypeTwentyTwo;
    /**
     * Style argument handed to ViewPagerGridView for the column grid header.
     */
    private int gridColumnType;
    /**
     * Read from the isShowArticleDefaultImage string resource; values other than "1" and "2" leave
     * the mode-dependent thumbnails as placeholders or hidden.
     */
    private String imageLoadMode; // 图片加载模式：1--仅WiFi下加载 2--都加载
    /**
     * Index and flag passed unchanged into each SmallVideoRecHorizotalList.
     */
    int recListIndex;
    private boolean recListFlag;
    /**
     * loadAccount parses the cached "login" JSON from this manager.
     */
    public CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);
    private int lineSpacing;
    private int marginSmall;
    private int adStyle;
    private int countDownStyle;
    private int activeListStyle;
    private String sortKey;

    /**
     * Requires context to be an Activity, since it is cast, and column to be non-null. Steps in
     * order: create the styler and watch tracker, read showCols and hideReadCount from
     * column.keyword, keep the data list, settle the read-count and publish-time flags, pick
     * resize suffixes and placeholders for the left-image and three-image ratios, size three-image
     * cells, then resolve the accent color.
     */
    public SubDetailAdapter(Context context, String listType, ArrayList<HashMap<String, String>> data, int headerCount, Column column, String contentKey) {
        activity = (Activity) context;
        this.context = context;
        this.listType = listType;
        if (newsItemStyler == null) {
            newsItemStyler = new ListItemStyle(context);
        }
        // Config values come from ReaderApplication's configBean; the tag color must be a string
        // Color.parseColor accepts, or construction throws IllegalArgumentException.
        tagLength = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_length;
        // isThemeColor decides whether tags follow the theme; customTextColor below is parsed
        // either way.
        hasCustomTextColor = !ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        customTextColor = Color.parseColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        // Stored by reference, so this adapter and the caller share one list.
        dataList = data;

        this.headerCount = headerCount;
        this.column = column;
        this.contentKey = contentKey;
        if (jsonHelper == null) {
            jsonHelper = new VideoWatchTracker();
        }
        //栏目keyword中的showCols配置
        String s1 = column.keyword;
        // keyword is JSON. For example {"showCols":5} sets gridColumnCount to 5, then
        // getInt("hideReadCount") throws because the key is missing, the catch swallows it and
        // hideReadCount stays false. With {"showCols":3,"hideReadCount":1} both values are
        // applied.
        if (!StringUtils.isEmpty(s1)) {
            try {
                JSONObject jsonObject = new JSONObject(s1);
                if (jsonObject.has("showCols")) {
                    gridColumnCount = jsonObject.getInt("showCols");
                }
                //栏目控制阅读量是否显示
                int read = jsonObject.getInt("hideReadCount");
                if (1 == read) {
                    hideReadCount = true;
                }
            } catch (Exception ex) {
            }
        }
        // initState 1 keeps the reminder button on normal live rows hidden.
        try {
            initState = 1;
        } catch (Exception ex) {
        }
        // columnHeaderCount is still 0 at this point, so this only points listDatasSmall at data.
        splitItems(data);
        // 配置开关（0=隐藏）
        String isShowReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        // 如果后台开关是关的，那就肯定要隐藏
        String isShowLiveReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;
        //主题隐藏所有浏览量
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            String showColRead = column.showColRead;//栏目开关：showColRead=1 隐藏
            if (showColRead != null && showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                // With neither theme nor column hiding counts, only the NewsListSetting switches
                // decide; for example isShowReadCount "1" and isShowLiveReadCount "0" show article
                // read counts but hide live join counts. hideReadCount is not consulted on this
                // path.
                if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                    showReadCount = false;//后台开关是关的，隐藏
                } else {
                    showReadCount = true;
                }
                if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                    showLiveReadCount = false;//后台开关是关的，隐藏
                } else {
                    showLiveReadCount = true;
                }
            }
        } else {
            // Reached only when themeData is null: a backend "0" hides the count, otherwise the
            // column keyword's hideReadCount decides.
            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                showReadCount = false;//后台开关是关的，隐藏
            } else {
                showReadCount = !hideReadCount;//根据栏目隐藏
            }
            if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                showLiveReadCount = false;//后台开关是关的，隐藏
            } else {
                showLiveReadCount = !hideReadCount;//根据栏目隐藏
            }
        }
        //主题是否隐藏时间（主题的开关最优先）
        String isShowPublishTime = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
        // Same precedence as read counts: theme hide-all first, then column showColPubTime "1",
        // then isShowPublishTime "0"; anything else shows times.
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            String showColPubTime = column.showColPubTime;//showColPubTime：1=隐藏
            if (showColPubTime != null && showColPubTime.equals("1")) {
                showPublishTime = false;
            } else {
                if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;//根据配置显示
                }
            }
        } else {
            if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;//根据配置显示
            }
        }
        // The left-image ratio is compared as an exact string. "1.3334" and "1.7778" pick 240x180
        // and 240x135 thumbnails with the holder_43 and holder_big_169 placeholders; any other
        // value, for example "1.5", gets the 240x180 settings.
        String listImageIsLeft = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        //左图占位图.
        if (listImageIsLeft.equals("1.3334")) {
            imageQuerySuffixAlt = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifQuerySuffixAlt = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            defaultImageResId = R.drawable.holder_43;
            // A theme placeholder bitmap is used only when the theme sets placeholderImg and the
            // file already exists under StoragePaths.rootDir; otherwise the bundled drawable is
            // loaded.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md43.png").exists()) {
                placeholder43 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md43.png"));
            } else {
                placeholder43 = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (listImageIsLeft.equals("1.7778")) {
            imageQuerySuffixAlt = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            gifQuerySuffixAlt = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            defaultImageResId = R.drawable.holder_big_169;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md169.png").exists()) {
                placeholder43 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md169.png"));
            } else {
                placeholder43 = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            imageQuerySuffixAlt = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifQuerySuffixAlt = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            defaultImageResId = R.drawable.holder_43;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md43.png").exists()) {
                placeholder43 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md43.png"));
            } else {
                placeholder43 = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        // Any value other than "0" selects the right-hand image side.
        leftImageMode = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");//0为左，1为右
        imageLoadMode = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // Each remaining placeholder follows the same rule: theme bitmap if configured and
        // present, else the bundled drawable of that ratio.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md32.png").exists()) {
            placeholder32 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md32.png"));
        } else {
            placeholder32 = context.getResources().getDrawable(R.drawable.holder_32);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md11.png").exists()) {
            placeholder11 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md11.png"));
        } else {
            placeholder11 = context.getResources().getDrawable(R.drawable.holder_11);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md169.png").exists()) {
            defaultDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md169.png"));
        } else {
            defaultDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md31.png").exists()) {
            placeholder31 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md31.png"));
        } else {
            placeholder31 = context.getResources().getDrawable(R.drawable.holder_31);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md43.png").exists()) {
            placeholder43Thumb = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md43.png"));
        } else {
            placeholder43Thumb = context.getResources().getDrawable(R.drawable.holder_43);
        }
        // These three always come from bundled resources; bigRatioDrawable is the placeholder for
        // items that supply their own image ratio.
        placeholderBig21 = context.getResources().getDrawable(R.drawable.holder_big_21);
        placeholderBig41 = context.getResources().getDrawable(R.drawable.holder_big_41);
        bigRatioDrawable = context.getResources().getDrawable(R.drawable.holder_pure_color);
        screenWidth = StatusBarUtils2.getScreenWidth(context);
        Logger2.warn("SubDetailAdapter", "SubDetailAdapter-displayWith-" + screenWidth);
        // listThreeArticalImageShowNormalRatio must be numeric; Float.valueOf throws
        // NumberFormatException otherwise and construction fails.
        threeImageRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);
        //三图图标占位图
        listImageIsLeft = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        // The local is reused for the three-image ratio. "1.7778" uses defaultDrawable as
        // loadingPlaceholder with 240x135 suffixes; every other value uses placeholder43Thumb with
        // 240x180.
        if (listImageIsLeft.equals("1.3334")) {
            imageQuerySuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifQuerySuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            loadingPlaceholder = placeholder43Thumb;

        } else if (listImageIsLeft.equals("1.7778")) {
            imageQuerySuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            gifQuerySuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            loadingPlaceholder = defaultDrawable;
        } else {
            imageQuerySuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifQuerySuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            loadingPlaceholder = placeholder43Thumb;
        }
        // Three cells share the screen width minus 35dp of padding. At 1080px and density 3: (1080
        // - 105) / 3 = 325px wide, and with ratio 1.3334 the height is (int)(325 / 1.3334) =
        // 243px.
        threeImageWidth = (screenWidth - DensityUtils.dp2px(context, listPaddingDp)) / 3;
        threeImageHeight = (int) ((float) threeImageWidth / threeImageRatio);
        Logger2.warn("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + threeImageWidth + "，listThreeImageHeightPx：" + threeImageHeight);
        // themeGray 1 forces grey, 0 uses the theme's own color, any other value falls back to
        // OverallSetting.theme_color.
        int i = themeData.themeGray;
        if (i == 1) {
            accentColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (i == 0) {
            accentColor = Color.parseColor(themeData.themeColor);
        } else {
            accentColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
    }

    //解析条目中的排行期数信息
    private RecSubColumn.RecSubsPhaseInfoBean getRankPhaseInfo(HashMap<String, String> map) {
        // Reads the "rankPhaseInfor" field as JSON and hands it to
        // RecSubsPhaseInfoBean.objectFromData. A null map, missing key or malformed JSON all yield
        // null, and the ranking rows then ignore their see-ranking taps.
        if (map != null && map.containsKey("rankPhaseInfor")) {
            try {
                return RecSubColumn.RecSubsPhaseInfoBean.objectFromData(new JSONObject(map.get("rankPhaseInfor")).toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }


    /**
     * Builds a fresh player inside holder.player_layout, hides the cover and wires callbacks; it
     * neither starts playback nor releases an earlier player, so the play button calls
     * releasePlayer before it and playVideo after it. title, publishTime, videoId and audioTitle
     * are captured by the callbacks and passed to every reportPlayEvent call.
     */
    private void setupPlayer(ViewHolderBig holder, String title, String publishTime, String videoId, String audioTitle) {
        bigViewHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        playerView = new AliyunVodPlayerView(context, activity, accentColor, themeData.themeGray == 1, "");
        // Clears any view left in the slot by an earlier player on this recycled holder, so only
        // the new player is attached.
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }

        holder.player_layout.addView(playerView);

        // Shows the slot again in case a completion or release had hidden it.
        if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);
        }
        holder.video_top_layout.setVisibility(View.GONE);
        // The listeners below are registered on the new player whenever the slot now holds a
        // child.
        if (holder.player_layout.getChildCount() > 0 || holder.player_layout.getChildAt(0) != null) {
            playerView.setCoverEnabled(false);
            playerView.setKeepScreenOn(true);

            // Caching is enabled under video_save_cache in the app files directory; the two limits
            // evaluate to 3600 and 300.
            String path = DeviceCheck.getFilesDirPath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
            playerView.setCacheConfig(true, path, 60 * 60, 100 * 3);
            // Video is scaled to fit inside the view while keeping its aspect ratio.
            playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            playerView.setAutoPlay(false);
            playerView.setOpenGesture(false);

            // The control view can be absent, so the title bar, fullscreen button and title are
            // set only when it exists.
            if (playerView.getmControlView() != null) {
                playerView.getmControlView().setShowTitleBar(false);
                playerView.getmControlView().setShowFullScreen(true);
                playerView.getmControlView().setTitleTxt(title);
            }
            // The thin bottom progress bar gets a grey drawable in the grey theme, otherwise an
            // accent-colored progress tint.
            if (themeData.themeGray == 1) {
                holder.bottom_progress_bar2.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
            } else {
                holder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(accentColor));
            }
            // Only the end of buffering is reported, as a MediaBuffered event.
            playerView.setAliyunLoadingBegin(new AliyunVodPlayerView.LoadingCallback() {
                @Override
                public void onLoadingBegin2() {

                }

                @Override
                public void onLoadingEnd2() {
                    reportPlayEvent("MediaBuffered", publishTime, title, videoId, audioTitle);
                }

            });
            // Pause and start from the player controls are both reported to analytics.
            playerView.setOnPlayListener(new AliyunVodPlayerView.PlayControlListener() {
                @Override
                public void pause() {
                    reportPlayEvent("pause", publishTime, title, videoId, audioTitle);
                }

                @Override
                public void start() {
                    // Before reporting play, the audio notifier, audio content manager and audio
                    // player are stopped, so video and audio playback are not both active.
                    AudioPlayerNotifier.release(false, false);
                    AudioContentManager.shutdown(false, false);
                    AudioPlayerManager.closePlayer(false);
                    reportPlayEvent("play", publishTime, title, videoId, audioTitle);
                }
            });
            playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // When DeviceCheck.isAvailable() holds and the activity is already destroyed,
                    // the prepared player is hidden (on API 26 and later), released and cleared
                    // instead of shown; in Java && binds before ||.
                    Logger2.info("小窗视频", "===onPrepared==");
                    if (DeviceCheck.isAvailable() && activity.isDestroyed() || playerView == null) {
                        reportPlayEvent("play", publishTime, title, videoId, audioTitle);
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                            if (playerView.getPlayerView() != null) {
                                playerView.getPlayerView().setVisibility(View.GONE);
                            }
                        }
                        playerView.release();
                        playerView = null;
                        return;
                    }
                    // Otherwise the player view is made visible once the stream is prepared.
                    if (playerView.getPlayerView() != null && playerView.getVisibility() != View.VISIBLE) {
                        playerView.setVisibility(View.VISIBLE);
                    }
                }
            });
            playerView.setOnSeekStartListener(new AliyunVodPlayerView.SeekStartListener() {
                @Override
                public void onSeekStart(int position) {
                    Logger2.info("视频统计埋点", "触发的拖动条onSeekStart：" + position);
                }

                @Override
                public void onSeekFinished(int position) {
                    // After a seek the tracker records a range ending at the player's own
                    // currentPosition with the seek flag set, rather than at the callback
                    // argument.
                    long mCurrentPosition = playerView.currentPosition;
                    Logger2.info("视频统计埋点", "触发的拖动条onSeekEnd：" + position + "  mCurrentPosition:" + mCurrentPosition);

                    // With no tracker, seeks are only logged.
                    if (jsonHelper != null) {
                        if (jsonHelper.lastMarkedPosition == 0) {
                            jsonHelper.recordPlayRange((int) mCurrentPosition, true);
                        } else {
                            jsonHelper.recordPlayRange((int) mCurrentPosition, true);
                        }
                        // lastMarkedPosition stores the seek position from the callback, and
                        // reportPlayEvent resets it to 0 on "ended".
                        jsonHelper.lastMarkedPosition = position; //当前播放位置
                    }
                }
            });
            playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    if (playerView.getCurrentMediaInfo() != null) {
                        // On the first rendered frame the progress bar's maximum becomes the media
                        // duration, so setProgress values from onPlayPosition share the duration's
                        // unit; play is reported again here.
                        int duration = playerView.getCurrentMediaInfo().getDuration();
                        holder.bottom_progress_bar2.setMax(duration);
                        reportPlayEvent("play", publishTime, title, videoId, audioTitle);
                    }
                }
            });
            playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {

                }
            });

            playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // When the monitor-return-home feature is on, finishing a video starts
                    // MonitorTimer with the configured time and a 1000L interval; then ended is
                    // reported and the small-player layout and cover return while the player slot
                    // and progress bar hide.
                    if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                        MonitorTimer.enabled = true;
                        MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
                    }
                    reportPlayEvent("ended", publishTime, title, videoId, audioTitle);
                    Logger2.debug("小窗视频", "onCompletion=====播放结束");
                    holder.small_player_layout.setVisibility(View.VISIBLE);
                    holder.player_layout.setVisibility(View.GONE);
                    holder.video_top_layout.setVisibility(View.VISIBLE);
                    holder.bottom_progress_bar2.setVisibility(View.GONE);
                }
            });

            playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    // Errors are logged and reported as an error event; the player is left in
                    // place.
                    Logger2.info("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                    reportPlayEvent("error", publishTime, title, videoId, audioTitle);
                }
            });

            playerView.setOnScreenBrightness(new AliyunVodPlayerView.ScreenBrightnessListener() {
                @Override
                public void onBrightnessChanged(int brightness) {
                    // Brightness goes to the window only when the host is a BaseActivity, and to
                    // the player only while it still exists.
                    if (activity instanceof BaseActivity) ((BaseActivity) activity).setWindowBrightness(brightness);
                    if (playerView != null)
                        playerView.setScreenBrightness(brightness);
                }
            });

            playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {
                @Override
                public void onVolumeChanged(float volume) {
                    // The listener's volume is divided by 100, so 50 becomes 0.5f for the player.
                    playerView.setCurrentVolume(volume / 100f);
                }
            });

            playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
                @Override
                public void onNetAlertToggle() {
                    // The cover is hidden whenever the network alert is toggled.
                    holder.video_top_layout.setVisibility(View.GONE);
                }
            });

            playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PlayPositionListener() {
                @Override
                public void onPlayPosition(long currentPosition) {
                    // Positions beyond the media duration are ignored; with a duration of 120000,
                    // a position of 121000 returns before the progress bar or tracker is touched.
                    int curPosition = (int) currentPosition;
                    if (curPosition > playerView.getMediaInfo().getDuration()) {
                        return;
                    }
                    holder.bottom_progress_bar2.setProgress(curPosition);
                    // Progress is recorded only while the player is not seeking.
                    if (!playerView.seeking) {
                        jsonHelper.recordPlayRange(curPosition, false);

                        jsonHelper.updatePlayPosition(curPosition);
                    }
                }
            });
            // Control-view listeners are attached only when the player exposes a control view.
            if (playerView != null && playerView.getmControlView() != null) {
                playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                    @Override
                    public void onHideShow(boolean isShow) {
                        // The thin progress bar is the inverse of the controls, shown while they
                        // are hidden and hidden while they show; it is left alone while the cover
                        // is visible.
                        if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        holder.bottom_progress_bar2.setVisibility(isShow ? View.GONE : View.VISIBLE);
                    }
                });
            }

            if (playerView != null && playerView.getmControlView() != null) {
                playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                    @Override
                    public void onBackClick() {
                        // Back in fullscreen returns to the small screen mode; in any other mode
                        // it does nothing.
                        if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                            playerView.switchScreenMode(AliyunScreenMode.Small, false);
                        } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                        } else {
                        }
                    }
                });
            }
            if (playerView != null && playerView.getmControlView() != null) {
                playerView.setOnScreenModeChangeListener(new AliyunVodPlayerView.ScreenModeChangeListener() {
                    @Override
                    public void onScreenModeChanged(AliyunScreenMode targetMode) {
                        // Only entering fullscreen is reported.
                        if (targetMode == AliyunScreenMode.Full) {
                            reportPlayEvent("fullscreen", publishTime, title, videoId, audioTitle);
                        }
                    }
                });
            }
        }
    }

    /**
     * Splits items into headline and regular lists. With columnHeaderCount 0, listDatasSmall
     * simply references items. Otherwise both lists are cleared in place, so they must already
     * exist; for a count of 2 and five items, indexes 0 and 1 go to listDatasBig and 2 to 4 to
     * listDatasSmall.
     */
    private void splitItems(ArrayList<HashMap<String, String>> items) {
        int headCount = columnHeaderCount;
        if (headCount == 0) {
            listDatasSmall = items;
        } else {
            // 前 headCount 条给 big，其余给 small
            int splitIndex = Math.min(headCount, items.size());
            listDatasBig.clear();
            listDatasSmall.clear();
            for (int i = 0; i < items.size(); i++) {
                HashMap<String, String> item =items.get(i);
                if(i<=splitIndex-1){
                    listDatasBig.add(item);
                }else {
                    listDatasSmall.add(item);
                }
            }
        }
    }

    /**
     * Sends one media-play analytics event for the current player and does nothing when there is
     * none. Any exception, such as a non-numeric videoId or a publishTime not in "yyyy-MM-dd
     * HH:mm:ss", is caught and printed, and that event is then not sent.
     */
    private void reportPlayEvent(String action, String publishTime, String title, String videoId, String audioTitle) {
        try {
            if (getPlayerView() != null) {
                // Duration falls back to 0 while media info is not ready, so an early event
                // reports a "0" duration.
                MediaInfo mediaPlayer = getPlayerView().getCurrentMediaInfo();
                int duration = 0;
                if (mediaPlayer != null) {
                    duration = mediaPlayer.getDuration();
                }

                // Events from this adapter always use the "video" play mode.
                String playMode = "video";
                // An empty id becomes "0" before Integer.valueOf, so empty ids reach the tracker
                // as 0.
                videoId = StringUtils.isEmpty(videoId) ? "0" : videoId;
                jsonHelper.setVideoId(Integer.valueOf(videoId));
                // The first play, pause or ended event that finds the tracker's videoLength at 0
                // fills it from the duration; later events leave it.
                if (jsonHelper != null && ("play".equals(action) || "pause".equals(action) || "ended".equals(action))) {
                    if (jsonHelper.videoLength == 0) {
                        jsonHelper.videoLength = duration;
                    }
                    // Resetting lastMarkedPosition on "ended" makes a replay start its seek tracking
                    // from zero.
                    if ("ended".equals(action)) {
                        jsonHelper.lastMarkedPosition = 0;
                    }
                }
                // The media format is the text after the last dot of the URL, so ".../clip.m3u8"
                // gives "m3u8". An empty URL splits into one empty element and gives an empty
                // format; "mp4" is used only when the split yields no elements.
                String videoUrl = getPlayerView().currentSource != null ? getPlayerView().currentSource.getUri() : "";
                String[] elements = videoUrl.split("\\.");
                String mediaFormat = elements.length > 0 ? elements[elements.length - 1] : "mp4";
                String publishTimeStamp = "";
                // publishTime is parsed as "yyyy-MM-dd HH:mm:ss" and sent as epoch milliseconds;
                // an empty value sends an empty string.
                if (!StringUtils.isEmpty(publishTime)) publishTimeStamp =
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(publishTime).getTime() + "";
                // Position and duration are scaled by 0.001 and floored: a position of 65432
                // becomes "65" and a duration of 180500 becomes "180".
                String currentPlaybackTime = (int) Math.floor((getPlayerView().currentPosition * 0.001)) + "";
                String mediaDuration = (int) Math.floor(duration * 0.001) + "";
                // Argument order matches trackMediaPlay: mode, title, id, URL, format, audio
                // title, publish time, action, position and duration.
                AnalyticsTracker.getInstance().trackMediaPlay(
                        playMode,
                        title,
                        videoId,
                        videoUrl,
                        mediaFormat,
                        audioTitle,
                        publishTimeStamp,
                        action,
                        currentPlaybackTime,
                        mediaDuration
                );
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tints a tag: grey in the grey theme; for themeGray 0 the custom tag color when one is
     * configured, else the theme color; any other themeGray value leaves the current color.
     */
    private void applyTextColor(TextView textView) {
        if (themeData.themeGray == 1) {
            textView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else if(themeData.themeGray == 0){
            int color = hasCustomTextColor ?customTextColor
                    : Color.parseColor(themeData.themeColor);
            textView.setTextColor(color);
        }
    }
    private void applyOutlineStyle(TextView textView) {
        GradientDrawable drawable = new GradientDrawable();
        int strokeWidth = DensityUtils.dip2px(context, 0.5f);
        int strokeColor = themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey)
                : Color.parseColor(themeData.themeColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(DensityUtils.dip2px(context, 30f));
        textView.setBackgroundDrawable(drawable);
        textView.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey)
                : Color.parseColor(themeData.themeColor));
        textView.setVisibility(View.VISIBLE);
    }


    /**
     * Stores the clicked data index in columnPosition; getCurrentPosition reads the separate
     * currentPosition, which only the inline play button sets.
     */
    public void setCurrentPosition(int position) {
        columnPosition = position;
    }

    /**
     * Keeps the clicked item's map; the raw HashMap parameter is assigned without a type check.
     */
    public void setExtras(HashMap map) {
        extraParams = map;
    }

    /**
     * Hands a URL to an already built player: the render view and controls are hidden first, the
     * config gets a 30000 network timeout, 5 retries and the web view user agent, then the titled
     * UrlSource goes to playUrlSource. A null player returns at once, so this must follow
     * setupPlayer.
     */
    public void playVideo(AliyunVodPlayerView myPlayer, String videoUrl, String title) {
        if (null == myPlayer) {
            return;
        }
        if (null != myPlayer.getPlayerView() && null != myPlayer.getmControlView()) {
            myPlayer.getPlayerView().setVisibility(View.GONE);
            myPlayer.getmControlView().hide(ViewAction.HideType.Normal);
        }
        UrlSource vidSts = new UrlSource();
        vidSts.setUri(videoUrl);
        PlayerConfig pConf = myPlayer.getPlayerConfig();
        if (null != pConf) {
            pConf.mNetworkTimeout = 30000;
            pConf.mNetworkRetryCount = 5;
            pConf.mUserAgent = WebViewUtils.getUserAgent();
            myPlayer.setPlayerConfig(pConf);
        }

        vidSts.setTitle(title);
        myPlayer.playUrlSource(vidSts, false);
    }

    /**
     * Returns the current big row to its cover state and frees the player. The tracker is
     * submitted only when a player existed, and with no holder recorded the call does nothing, so
     * a second call changes nothing.
     */
    public void releasePlayer() {
        if (null != bigViewHolder) {
            bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigViewHolder.player_layout.setVisibility(View.GONE);
            bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (null != playerView) {
                // On API 26 and later the render view is hidden before release.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && playerView.getPlayerView() != null) {
                    playerView.getPlayerView().setVisibility(View.GONE);
                }
                playerView.release();
                playerView = null;
                if(jsonHelper != null){
                    jsonHelper.submit();
                }
            }
            bigViewHolder = null;
        }
    }

    /**
     * 根据不同数据获得不同标签图标
     */
    public Drawable getStatusIcon(int itemViewType, int state) {
        // The type codes here are not view types: 6 live, 2 ask, 3 vote, 20 activity; state 0 not
        // started, 1 running, 2 ended. Any other pair, for example (6, -1), falls back to the
        // activity-ended icon.
        Drawable drawable = null;
        int img_Id = 0;

        Resources resources = context.getResources();
        if (itemViewType == 6) {//直播
            if (state == 0) {
                img_Id = R.drawable.living_not_begin_icon;
            } else if (state == 1) {
                img_Id = R.drawable.living_icon;
            } else if (state == 2) {
                img_Id = R.drawable.living_end_icon;
            }
        } else if (itemViewType == 2) {//提问
            if (state == 0) {
                img_Id = R.drawable.ask_not_begin_icon;
            } else if (state == 1) {
                img_Id = R.drawable.ask_ing_icon;
            } else if (state == 2) {
                img_Id = R.drawable.ask_end_icon;
            }
        } else if (itemViewType == 3) {//投票
            if (state == 0) {
                img_Id = R.drawable.vote_not_begin_icon;
            } else if (state == 1) {
                img_Id = R.drawable.voteing_icon;
            } else if (state == 2) {
                img_Id = R.drawable.vote_end_icon;
            }
        } else if (itemViewType == 20) {//活动
            if (state == 0) {
                img_Id = R.drawable.activites_not_begin_icon;
            } else if (state == 1) {
                img_Id = R.drawable.activites_icon;
            } else if (state == 2) {
                img_Id = R.drawable.activites_end_icon;
            }
        }

        //默认是活动结束图标
        if (img_Id == 0) {
            img_Id = R.drawable.activites_end_icon;
        }

        // The drawable's intrinsic size is the base for the older-version scaling below.
        drawable = resources.getDrawable(img_Id);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // With olderVersion the icon is re-decoded and scaled up by 15dp and 5dp; at density 3 a
        // 48x24 icon becomes 93x39 pixels.
        if (ReaderApplication.getInstace().olderVersion) {
            //旧版样式：图标宽加15dp、高加5dp
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), img_Id);
            bm = Bitmap.createScaledBitmap(bm, width + DensityUtils.dip2px(context, 15.0F), height + DensityUtils.dip2px(context, 5.0F), true);//图片缩放
            drawable = new BitmapDrawable(resources, bm);
        }
        return drawable;
    }

    @Override
    public int getItemCount() {
        // The row count equals the data list size; a null list gives 0.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps an adapter position to the data slot resolveItemType types; onBindViewHolder
        // repeats the same shift. With columnHeaderCount above 0, row 0 gets type 0, an empty
        // view, and row 1 becomes the grid when columns exist. With a count of 0 and a grid, row 0
        // is the grid and data starts at row 1.
        int temp = 0;

        if (position == 0) {
            // Row 0 is typed only when there are no headline items; otherwise temp stays 0.
            if (columnHeaderCount == 0) {
                temp = resolveItemType(position, true);
            }
        } else {
            int headerOffset = 0;
            int modifiedPosition = position;
            // Grid plus headline items: row 1 keeps slot 1, which resolveItemType types as the
            // grid (16), and row 2 onward maps to position - 2 + columnHeaderCount. With one
            // headline item, row 2 is typed from slot 1 with the grid check off.
            if ((columnHeaderCount > 0) && hasColumnHeader && (columnList != null) && (columnList.size() > 0)) {
                if ((columnHeaderCount == 1) && (position == 2)) {
                    temp = 1;
                    return resolveItemType(temp, false);
                } else if (position >= 2) {
                    modifiedPosition = position - 2;
                    headerOffset = columnHeaderCount;
                    modifiedPosition = modifiedPosition + headerOffset;
                }
            }

            // Grid without headline items: row 0 is the grid, so row 3 is typed from data slot 2.
            if ((columnHeaderCount == 0) && hasColumnHeader && (columnList != null) && (columnList.size() > 0)) {
                if (modifiedPosition > 0) {
                    return resolveItemType(modifiedPosition - 1, false);
                }
            }

            // No grid but headline items: only the empty row 0 is skipped; with a count of 2, row
            // 1 maps to slot 1 - 1 + 2 = 2.
            if (((columnList == null) || (columnList.size() <= 0)) && (columnHeaderCount != 0)) {
                headerOffset = columnHeaderCount;
                if (headerOffset > 0) {
                    modifiedPosition = modifiedPosition - 1;
                    modifiedPosition = modifiedPosition + headerOffset;
                }
            }

            // Every remaining row is typed from its shifted slot with the grid check on.
            temp = resolveItemType(modifiedPosition, true);
            return temp;
        }

        return temp;
    }

    /**
     * 解析出item type
     */
    private int resolveItemType(int position, boolean hasColumn) {
        // Returns 16 for the column-grid header slot and marks hasColumnHeader, 99 when no item
        // can be found, and otherwise a type chosen from articleType and bigPic. Passing hasColumn
        // false skips the grid check, so a data row is never taken for the header.
        int itemType = 99;
        HashMap<String, String> map = null;

        // Slot 0 is the grid header only when there are no headline items and the caller allows
        // the check.
        if (position == 0) {
            map = dataList.get(position);
            if ((columnList != null) && (columnList.size() > 0) && (columnHeaderCount == 0) && hasColumn && (position == 0)) {
                hasColumnHeader = true;
                itemType = 16;
            }
        } else {
            // Without headline items the slot indexes dataList directly.
            if (columnHeaderCount == 0) {
                map = dataList.get(position);
                if ((columnList != null) && (columnList.size() > 0) && hasColumn && (position == 0)) {
                    hasColumnHeader = true;
                    itemType = 16;
                }
            } else {
                // Range guard for the headline case: with five items, slot 5 reads item 4 and slot
                // 6 gets no map, which leaves type 99 and an empty view.
                if (dataList.size() < position) {
                    map = null;
                } else if (dataList.size() == position) {
                    if (dataList.size() >= position - 1) {
                        map = dataList.get(position - 1);
                    } else {
                        map = dataList.get(position);
                    }
                } else {
                    map = dataList.get(position);
                }

                // With headline items, slot 1 is the grid header when columns exist and the check
                // is allowed.
                if ((columnList != null) && (columnList.size() > 0) && (position == 1) && hasColumn) {
                    hasColumnHeader = true;
                    itemType = 16;
                }
            }
        }

        // Type 1, the normal single-image row, is the fallback for plain and unknown article
        // types.
        int defalutViewType = 1;

        //栏目头部不再按文章类型区分
        if (itemType != 16) {

            if (null != map) {
                String articleType = "";
                articleType = JsonUtils.getStringValue(map , "articleType");

                // bigPic is a field: an item with an empty bigPic keeps the value from the
                // previously parsed item, and a non-numeric value throws NumberFormatException.
                if (!com.galvovex.qujing.util.StringUtils.isEmpty(JsonUtils.getStringValue(map, "bigPic"))) {
                    bigPic = Integer.parseInt(JsonUtils.getStringValue(map, "bigPic"));
                }
                //按articleType和是否大图区分
                switch (articleType) {
                    // Type table: "0", "5" and unknown types give 9 with a big picture, else 1;
                    // "1" gives 2 or 10; "2" gives 3 or 11; "3" gives 4 or 12; "6" gives 6 or 14;
                    // "7" gives 7 or 15; "21" gives 29 or 30; "8", "110", "111", "112" and "113"
                    // give 8, 31, 32, 27 and 28 whatever bigPic is.
                    case "0":
                        if (bigPic > 0){
                            itemType = 9;
                        } else {
                            itemType = defalutViewType;
                        }
                        break;
                    case "1":
                        if (bigPic <= 0) {
                            itemType = 2;
                        } else {
                            itemType = 10;
                        }
                        break;
                    case "2":
                        if (bigPic <= 0) {
                            itemType = 3;
                        } else {
                            itemType = 11;
                        }
                        break;
                    case "3":
                        if (bigPic <= 0) {
                            itemType = 4;
                        } else {
                            itemType = 12;
                        }
                        break;
                    // Type "4" normally gives 5 or 13, but a vote or ask start time that is
                    // neither empty nor the text "null" turns it into 7.
                    case "4":
                        if (bigPic <= 0) {
                            itemType = 5;
                        } else {
                            itemType = 13;
                        }

                        //有投票或问答开始时间
                        String voteStartTime = JsonUtils.getStringValue(map, voteStartKey);
                        String askStartTime = JsonUtils.getStringValue(map, askStartKey);
                        if (((null != voteStartTime) && !"null".equalsIgnoreCase(voteStartTime) && (voteStartTime.length() > 0)) || (((null != askStartTime) && !"null".equalsIgnoreCase(askStartTime) && (askStartTime.length() > 0)))) {
                            itemType = 7;
                        }
                        break;
                    case "5":
                        if (bigPic > 0) {
                            itemType = 9;
                        } else {
                            itemType = defalutViewType;
                        }
                        break;
                    case "6":
                        if (bigPic > 0) {
                            itemType = 14;
                        } else {
                            itemType = 6;
                        }
                        break;
                    case "7":
                        if (bigPic > 0) {
                            itemType = 15;
                        } else {
                            itemType = 7;
                        }
                        break;
                    case "8":
                        itemType = 8;
                        break;
                    case "21":
                         if (bigPic > 0) {
                            itemType = 30;
                        } else {
                            itemType = 29;
                        }
                        break;
                    case "110":
                        itemType = 31;
                        break;
                    case "111":
                        itemType = 32;
                        break;
                    case "112":
                        itemType = 27;
                        break;
                    case "113":
                        itemType = 28;
                        break;
                    default:
                        if (bigPic > 0){
                            itemType = 9;
                        } else {
                            itemType = defalutViewType;
                        }
                        break;
                }

                //有活动开始时间时统一按活动类型处理
                String activeStartTime = JsonUtils.getStringValue(map, activeStartKey);
                // This check runs after the switch, so any item with an activity start time, even
                // an ad or ranking item, gets type 7.
                if ((null != activeStartTime) && !"null".equalsIgnoreCase(activeStartTime) && (activeStartTime.length() > 0)) {
                    itemType = 7;
                }
            }
        }
        return itemType;
    }

    /**
     * 根据开始、结束时间组织状态数据
     */
    private HashMap<String, String> buildLivingStatus(HashMap<String, String> map, String articleType) {
        // Returns livingStatus "0" (not started, showTime = time until start), "1" (running,
        // showTime = time until end), "2" (ended, no showTime) or "". "ask" is matched
        // case-sensitively. Missing or unparsable times give an empty map. With start 10:00 and
        // end 12:00, at 11:00 the status is "1", while at exactly 10:00 or 12:00 it is "" because
        // neither before nor after holds.
        HashMap<String, String> livingHashMap = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        if ("living".equalsIgnoreCase(articleType)) {
            startTimeStr = map.get(dateKey);
            endTimeStr = map.get(liveEndLabel);
        } else if ("active".equalsIgnoreCase(articleType)) {
            startTimeStr = map.get(activeStartKey);
            endTimeStr = map.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(articleType)) {
            startTimeStr = map.get(voteStartKey);
            endTimeStr = map.get(voteEndKey);
        } else if ("ask".equals(articleType)) {
            startTimeStr = map.get(askStartKey);
            endTimeStr = map.get(askEndKey);
        }
        if (com.galvovex.qujing.util.StringUtils.isEmpty(startTimeStr) || com.galvovex.qujing.util.StringUtils.isEmpty(endTimeStr)) {
            return livingHashMap;
        }

        Logger2.debug("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        Date nowDate = DateUtil.stringToDate(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startDate = DateUtil.stringToDate(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endDate = DateUtil.stringToDate(endTimeStr, "yyyy-MM-dd HH:mm");

        // Unparsable times give an empty map, and callers then show no status.
        if (startDate == null || endDate == null) {
            return livingHashMap;
        }

        if (endDate.after(startDate)) {//排除开始时间在结束时间之后的错误
            if (nowDate.before(startDate)) {//未开始
                String timeStr = DateUtil.getTimeDiff(null, nowDate, startDate);
                livingHashMap.put("livingStatus", "0");
                livingHashMap.put("showTime", timeStr);
                Logger2.debug("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + timeStr);
            } else if (nowDate.after(startDate) && nowDate.before(endDate)) {//进行中
                String timeStr = DateUtil.getTimeDiff(null, nowDate, endDate);
                livingHashMap.put("livingStatus", "1");
                livingHashMap.put("showTime", timeStr);
            } else if (nowDate.after(endDate)) {//已结束
                DateUtil.getTimeDiff(null, nowDate, endDate);
                livingHashMap.put("livingStatus", "2");
            } else {
                livingHashMap.put("livingStatus", "");
            }
        } else {
            // When end is not after start, only identical start and end strings count as ended;
            // otherwise the map stays empty.
            if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                DateUtil.getTimeDiff(null, nowDate, endDate);
                livingHashMap.put("livingStatus", "2");
            }
        }
        return livingHashMap;
    }

    //解析推荐阅读
    private List<AudioArticleBean> parseRecArticles(HashMap<String, String> map) {
        // Parses the "recArticles" JSON array into beans; a null map, missing key or malformed
        // JSON returns null.
        if ((null == map) || !map.containsKey("recArticles")) {
            return null;
        }
        JSONArray array;
        try {
            array = new JSONArray(map.get("recArticles"));
            return AudioArticleBean.arrayBeanFromData(array.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //解析订阅推荐
    private List<AudioArticleBean> parseRecSubs(HashMap<String, String> map) {
        // Same as parseRecArticles, for "recSubs", through the rec-subs bean factory.
        if ((null == map) || !map.containsKey("recSubs")) {
            return null;
        }
        JSONArray array;
        try {
            array = new JSONArray(map.get("recSubs"));
            return AudioArticleBean.arrayRecSubsBeanFromData(array.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Holds the column-grid header row (view type 16); the grid view is added into layoutGallery.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the countdown row (view type 31): an image, the count with its unit, a left label and
     * a tinted bar sized to the count.
     */
    static class ViewHolderCountDown extends RecyclerView.ViewHolder {
        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;

        public ViewHolderCountDown(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the horizontal recommendation row (view type 32).
     */
    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;
        protected ViewHolderSmallVideoSpecial(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the article ranking row (view type 28), whose vertical list is rebuilt only when the
     * item's version changes.
     */
    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;

        ViewHolderSubNewsRanking(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binds one row. The position is shifted exactly as in getItemViewType to find dataIndex,
     * common fields are pulled from the item map, then the switch fills the holder for its type.
     * Types 1, 3, 4, 5, 6 and 29 break out into the normal-row code after the switch; every other
     * case returns. map is null when dataIndex is past the end of dataList.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int dataPosition = position;
        int itemViewType = getItemViewType(position);
        List<AudioArticleBean> recSubList = new ArrayList<>();
        // Rounded backgrounds built per bind (30px and 45px radii); the 45px stroked and filled
        // variants take grey in the grey theme, living_type_end_color when themeGray is 0 with a
        // theme color, else the accent color.
        GradientDrawable osrDrawable = new GradientDrawable();
        osrDrawable.setCornerRadius(30.0F);
        GradientDrawable unselectedDrawable = new GradientDrawable();
        unselectedDrawable.setCornerRadius(45.0F);
        if (themeData.themeGray == 1) {
            unselectedDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            unselectedDrawable.setStroke(1, context.getResources().getColor(R.color.living_type_end_color));
        } else {
            unselectedDrawable.setStroke(1, accentColor);
        }
        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setCornerRadius(45.0F);
        if (themeData.themeGray == 1) {
            selectedDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            selectedDrawable.setColor(context.getResources().getColor(R.color.living_type_end_color));
        } else {
            selectedDrawable.setColor(accentColor);
        }
        if (themeData.themeGray == 1) {
            osrDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else {
            osrDrawable.setStroke(1, Color.parseColor(themeData.themeColor));
        }
        // 去掉顶部栏目头所占的位置
        if (columnHeaderCount > 0 && hasColumnHeader) {
            if (columnList != null && columnList.size() > 0 && position >= 2) {
                dataPosition = position - 2;
            }
        }
        if (columnHeaderCount == 0 && hasColumnHeader) {
            if (columnList != null && columnList.size() > 0 && dataPosition > 0) {
                dataPosition--;
            }
        }
        if (columnList == null || columnList.size() <= 0) {
            if (columnHeaderCount != 0 && columnHeaderCount > 0) {
                dataPosition--;
            }
        }
        // dataIndex adds back the skipped headline items; with columnHeaderCount 2 and no grid,
        // row 3 becomes dataPosition 2 and dataIndex 4.
        final int dataIndex = dataPosition + columnHeaderCount;
        final HashMap<String, String> map = dataList.size() > dataIndex ? dataList.get(dataIndex) : null;

        // Fields default to null (isTop to ""), so missing keys bind as empty text.
        String recName = null;
        String recTag = null;
        String recType = null;
        String parentID = null;
        String fileID = null;
        String title = null;
        String tag = null;
        String publishTime = null;
        String realPublishTime = null;
        String isCopyright = null;
        String isTop = "";
        String pic1 = null;
        String pic2 = null;
        String pic3 = null;
        String imgUrl = null;
        String articleType = null;
        String readCountText = null;
        if (map != null) {
            if (map.containsKey("recName")) {
                recName = map.get("recName");
            }
            // Only recommended subscriptions with isHide 0 are kept in recSubList, and the
            // recommendation row (type 32) shows only when that list is non-empty.
            if (map.containsKey("recSubs")) {
                List<AudioArticleBean> recSubs = AudioArticleBean.arrayRecSubsBeanFromData(map.get("recSubs"));
                if (recSubs != null) {
                    recSubList.clear();
                    for (int j = 0; j < recSubs.size(); j++) {
                        if (recSubs.get(j).getIsHide() == 0) {
                            recSubList.add(recSubs.get(j));
                        }
                    }
                    if (map.containsKey("subShowStyle")) {
                        String subShowStyle = map.get("subShowStyle");
                    }
                }
            }
            // Recommendation metadata used only by the type 32 row.
            recTag = map.containsKey("recTag") ? map.get("recTag") : null;
            if (map.containsKey("recType")) {
                recType = map.get("recType");
            }
            if (map.containsKey("parentID")) {
                parentID = map.get("parentID");
            }
            fileID = map.get("fileID");
            title = map.get("title");
            tag = map.get("tag");
            // Tags longer than tagLength are cut: with tagLength 4, "abcdef" becomes "abcd".
            if (tag != null && tag.length() > tagLength) {
                tag = tag.substring(0, tagLength);
            }
            String rawPublishTime = map.get("publishTime");
            if (rawPublishTime != null && !rawPublishTime.equals("")) {
                // Raw times become display text through DateUtil.formatRelativeTime; empty values
                // leave publishTime null.
                publishTime = DateUtil.formatRelativeTime(rawPublishTime);
            }
            String rawRealPublishTime = map.get("realPublishTime");
            if (rawRealPublishTime != null && !rawRealPublishTime.equals("")) {
                realPublishTime = DateUtil.formatRelativeTime(rawRealPublishTime);
            }
            if (map.containsKey("isCopyright")) {
                isCopyright = map.get("isCopyright");
            }
            // isTop drives the stick-top label through ListItemStyle.
            isTop = map.containsKey("isTop") ? map.get("isTop") : "";
            pic1 = map.get("pic1");
            pic2 = map.get("pic2");
            pic3 = map.get("pic3");
            imgUrl = map.get("imgUrl");
            articleType = map.get("articleType");
            // countClick is parsed as a float and formatted; live items (type "6") get the
            // people-join suffix, all others the people-read suffix. A non-numeric count throws
            // NumberFormatException.
            if (!StringUtils.isEmpty(map.get("countClick"))) {
                float countClick = Float.valueOf(map.get("countClick"));
                if ("6".equals(articleType)) {
                    readCountText = StringUtils.formatCount(countClick)
                            + context.getResources().getString(R.string.people_join);
                } else {
                    readCountText = StringUtils.formatCount(countClick)
                            + context.getResources().getString(R.string.people_read);
                }
            }
        }
        boolean olderVersion = ReaderApplication.getInstace().olderVersion;

        switch (itemViewType) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 29:
                break;
            case 2: {
                // Three-image layout for picture articles without a big image. It has two image
                // sets: round image views inflated from a ViewStub when isTripleGraph is "1", and
                // the old-style three cells otherwise.
                ViewHolderImageNomal imageHolder = (ViewHolderImageNomal) holder;
                imageHolder.layNewsNomalTitle.setVisibility(View.GONE);
                imageHolder.title_bottom_splite_view.setVisibility(View.GONE);
                imageHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                newsItemStyler.setTitleSize(imageHolder.tvNewsItemTitle);
                newsItemStyler.applyTitleLimits(imageHolder.tvNewsItemTitle);
                TextView titleView = imageHolder.tvNewsItemTitle;
                // Read-count visibility follows showReadCount; the text is null when countClick is
                // missing.
                imageHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                imageHolder.tvReadCount.setText(readCountText);
                boolean isTripleGraph = map.containsKey("isTripleGraph")
                        && map.get("isTripleGraph").equalsIgnoreCase("1");
                if (isTripleGraph) {
                    imageHolder.old_style_images_layout.setVisibility(View.GONE);
                    // The stub is inflated once per holder and its three image views cached on it;
                    // later binds of the same holder reuse them.
                    if (imageHolder.viewStub == null) {
                        View stubView = (imageHolder.viewStub = (ViewStub) imageHolder.rootView
                                .findViewById(R.id.three_img_stub)).inflate();
                        // After inflation ViewStub.setVisibility acts on the inflated layout,
                        // which is how the else branch hides it again.
                        imageHolder.viewStub.setVisibility(View.VISIBLE);
                        if (imageHolder.roundImageOne == null) {
                            imageHolder.roundImageOne = (RoundImageView) stubView.findViewById(R.id.new_style_images_1);
                        }
                        if (imageHolder.roundImageTwo == null) {
                            imageHolder.roundImageTwo = (RoundImageView) stubView.findViewById(R.id.new_style_images_2);
                        }
                        if (imageHolder.roundImageThree == null) {
                            imageHolder.roundImageThree = (RoundImageView) stubView.findViewById(R.id.new_style_images_3);
                        }
                    }
                } else {
                    imageHolder.old_style_images_layout.setVisibility(View.VISIBLE);
                    // Hides a layout inflated for an earlier triple-graph item when this item is
                    // not one.
                    if (imageHolder.viewStub != null) {
                        imageHolder.viewStub.setVisibility(View.GONE);
                    }
                }
                if (isTripleGraph) {
                    imageHolder.roundImageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageHolder.roundImageOne.setAdjustViewBounds(true);
                    // In mode "1" the new-style cells load raw URLs; in mode "2" the first cell
                    // adds the resize suffix. Both load only on Wi-Fi; off Wi-Fi, without a URL or
                    // in any other mode a placeholder is shown.
                    if ("1".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                imageHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                            } else {
                                Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(loadingPlaceholder).into(imageHolder.roundImageOne);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(imageHolder.roundImageOne);
                                }
                            }
                        } else {
                            imageHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                        }
                    } else if ("2".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                imageHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                            } else {
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                        ? gifQuerySuffix : imageQuerySuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(loadingPlaceholder).into(imageHolder.roundImageOne);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(imageHolder.roundImageOne);
                                }
                            }
                        } else {
                            imageHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                        }
                    } else {
                        imageHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                    }
                    imageHolder.roundImageTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                // The second and third new-style cells use holder_21 as their
                                // offline and empty placeholder.
                                imageHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21))
                                        .into(imageHolder.roundImageTwo);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(imageHolder.roundImageTwo);
                                }
                            }
                        } else {
                            imageHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                imageHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(loadingPlaceholder).into(imageHolder.roundImageTwo);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(imageHolder.roundImageTwo);
                                }
                            }
                        } else {
                            imageHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        imageHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                    imageHolder.roundImageThree.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                imageHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21))
                                        .into(imageHolder.roundImageThree);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(imageHolder.roundImageThree);
                                }
                            }
                        } else {
                            imageHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                imageHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(loadingPlaceholder).into(imageHolder.roundImageThree);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(imageHolder.roundImageThree);
                                }
                            }
                        } else {
                            imageHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        imageHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                }
                // Stick-top label and row padding come from ListItemStyle.
                newsItemStyler.setStickTop(imageHolder.bottom_stick_top, isTop);
                newsItemStyler.applyPadding(imageHolder.news_list_nomal_img_par_lay, true, true);
                // The time is set only when present and allowed; otherwise the view keeps the text
                // it already had.
                if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                    imageHolder.tvNewsItemPublishTime.setText(publishTime);
                }
                // The tag shows only when non-empty.
                if (!StringUtils.isEmpty(tag)) {
                    imageHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                    imageHolder.tvNewsItemTag.setText(tag);
                } else {
                    imageHolder.tvNewsItemTag.setVisibility(View.GONE);
                }
                // Old-style cells ignore imageLoadMode: on Wi-Fi they always load with the resize
                // suffix, using the gif variant for ".gif" and ".GIF" URLs.
                imageHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic1)) {
                    if (!themeData.isWiFi) {
                        imageHolder.saImgNewsImageRou1.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(imageHolder.saImgNewsImageRou1);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(imageHolder.saImgNewsImageRou1);
                        }
                    }
                } else {
                    imageHolder.saImgNewsImageRou1.setImageDrawable(loadingPlaceholder);
                    imageHolder.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageHolder.saImgNewsImageRou1.setAdjustViewBounds(true);
                }
                imageHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic2)) {
                    if (!themeData.isWiFi) {
                        imageHolder.saImgNewsImageRou2.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(imageHolder.saImgNewsImageRou2);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(imageHolder.saImgNewsImageRou2);
                        }
                    }
                } else {
                    imageHolder.saImgNewsImageRou2.setImageDrawable(loadingPlaceholder);
                    imageHolder.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageHolder.saImgNewsImageRou2.setAdjustViewBounds(true);
                }
                imageHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic3)) {
                    if (!themeData.isWiFi) {
                        imageHolder.saImgNewsImageRou3.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(imageHolder.saImgNewsImageRou3);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(imageHolder.saImgNewsImageRou3);
                        }
                    }
                } else {
                    imageHolder.saImgNewsImageRou3.setImageDrawable(loadingPlaceholder);
                    imageHolder.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageHolder.saImgNewsImageRou3.setAdjustViewBounds(true);
                }
                // All three old-style cells get the precomputed threeImageWidth x
                // threeImageHeight; the first two add a 6dp right gap, so at density 3 with 325px
                // cells the row is 3 x 325 + 36 = 1011px wide.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                params.rightMargin = DensityUtils.dp(context, 6.0F);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                params2.rightMargin = DensityUtils.dp(context, 6.0F);
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                imageHolder.saImgNewsImageRou1.setLayoutParams(params);
                imageHolder.saImgNewsImageRou2.setLayoutParams(params2);
                imageHolder.saImgNewsImageRou3.setLayoutParams(params3);
                // Items already read, by fileID, get a dark grey title; the others use the normal
                // title color for dark or light mode.
                if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(map, "fileID"))) {
                    imageHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    imageHolder.tvNewsItemTitle.setTextColor(context.getResources()
                            .getColor(ReaderApplication.getInstace().isDarkMode
                                    ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                }
                // The click listener receives the same map and data index, and greys the title
                // view on tap.
                imageHolder.itemView.setOnClickListener(new NewsItemClickListener(titleView, dataList.get(dataIndex), dataIndex));
                imageHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyOutlineStyle(imageHolder.tvNewsItemCopyright);
                }
                applyTextColor(imageHolder.tvNewsItemTag);
                // The divider is 0.8dp high with 8dp side margins.
                LinearLayout.LayoutParams line_params = (LinearLayout.LayoutParams) imageHolder.news_list_nomal_img_view.getLayoutParams();
                line_params.height = DensityUtils.dp(context, 0.8F);
                line_params.rightMargin = DensityUtils.dp(context, 8.0F);
                line_params.leftMargin = DensityUtils.dp(context, 8.0F);
                imageHolder.news_list_nomal_img_view.setLayoutParams(line_params);
                return;
            }
            case 7: {
                // Activity, vote and ask rows (type 7) in the big holder: title, optional
                // triple-graph images, a status icon with its time text, the cover image sized by
                // ratio, and the click target.
                ViewHolderBig bigHolder = (ViewHolderBig) holder;
                bigHolder.layNewsBigTitle.setVisibility(View.GONE);
                newsItemStyler.setStickTop(bigHolder.bottom_stick_top, isTop);
                newsItemStyler.applyPadding(bigHolder.layNewsItemBigLay, true, true);
                bigHolder.title_bottom_splite_view.setVisibility(View.GONE);
                // Big rows style the title with applyBigTitle.
                bigHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                newsItemStyler.setTitleSize(bigHolder.tvNewsItemTitle);
                newsItemStyler.applyBigTitle(bigHolder.tvNewsItemTitle);
                TextView titleView = bigHolder.tvNewsItemTitle;
                bigHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                bigHolder.tvReadCount.setText(readCountText);
                // Start and end times are read with the shared keys; a value of "null" is treated
                // like an empty one below.
                String activeEndTime = map.get(activeEndKey);
                String activeStartTime = map.get(activeStartKey);
                String voteStartTime = map.get(voteStartKey);
                String voteEndTime = map.get(voteEndKey);
                String askStartTime = map.get(askStartKey);
                String askEndTime = map.get(askEndKey);
                boolean isTripleGraph = map.containsKey("isTripleGraph")
                        && map.get("isTripleGraph").equalsIgnoreCase("1");
                if (isTripleGraph) {
                    bigHolder.old_style_images_layout.setVisibility(View.GONE);
                    if (bigHolder.viewStub == null) {
                        View stubView = (bigHolder.viewStub = (ViewStub) bigHolder.rootView
                                .findViewById(R.id.three_img_stub)).inflate();
                        bigHolder.viewStub.setVisibility(View.VISIBLE);
                        if (bigHolder.roundImageOne == null) {
                            bigHolder.roundImageOne = (RoundImageView) stubView.findViewById(R.id.new_style_images_1);
                        }
                        if (bigHolder.roundImageTwo == null) {
                            bigHolder.roundImageTwo = (RoundImageView) stubView.findViewById(R.id.new_style_images_2);
                        }
                        if (bigHolder.roundImageThree == null) {
                            bigHolder.roundImageThree = (RoundImageView) stubView.findViewById(R.id.new_style_images_3);
                        }
                    }
                } else {
                    bigHolder.old_style_images_layout.setVisibility(View.VISIBLE);
                    if (bigHolder.viewStub != null) {
                        bigHolder.viewStub.setVisibility(View.GONE);
                    }
                }
                if (isTripleGraph) {
                    bigHolder.roundImageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bigHolder.roundImageOne.setAdjustViewBounds(true);
                    if ("1".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                bigHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                            } else {
                                Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(loadingPlaceholder).into(bigHolder.roundImageOne);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(bigHolder.roundImageOne);
                                }
                            }
                        } else {
                            bigHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                        }
                    } else if ("2".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!themeData.isWiFi) {
                                bigHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                            } else {
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                        ? gifQuerySuffix : imageQuerySuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(loadingPlaceholder).into(bigHolder.roundImageOne);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(bigHolder.roundImageOne);
                                }
                            }
                        } else {
                            bigHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                        }
                    } else {
                        bigHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                    }
                    bigHolder.roundImageTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                bigHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21))
                                        .into(bigHolder.roundImageTwo);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(bigHolder.roundImageTwo);
                                }
                            }
                        } else {
                            bigHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!themeData.isWiFi) {
                                bigHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(loadingPlaceholder).into(bigHolder.roundImageTwo);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(bigHolder.roundImageTwo);
                                }
                            }
                        } else {
                            bigHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        bigHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                    bigHolder.roundImageThree.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                bigHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.holder_21))
                                        .into(bigHolder.roundImageThree);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(bigHolder.roundImageThree);
                                }
                            }
                        } else {
                            bigHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else if ("2".equals(imageLoadMode)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!themeData.isWiFi) {
                                bigHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(loadingPlaceholder).into(bigHolder.roundImageThree);
                                if (themeData.themeGray == 1) {
                                    ImageFilters.applyGrayscale(bigHolder.roundImageThree);
                                }
                            }
                        } else {
                            bigHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                        }
                    } else {
                        bigHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    }
                }
                // 活动、投票、问答的状态
                String sourceType;
                HashMap<String, String> statusMap;
                String showTime;
                // The status source is chosen in the order activity, vote, ask. With none of them,
                // showTime falls back to the activity end time and no status map is built, so no
                // icon is set.
                if (activeStartTime != null && !"null".equalsIgnoreCase(activeStartTime) && activeStartTime.length() > 0) {
                    sourceType = "active";
                    statusMap = buildLivingStatus(map, "active");
                    showTime = statusMap.get("showTime");
                } else if (voteStartTime != null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length() > 0) {
                    sourceType = "vote";
                    statusMap = buildLivingStatus(map, "vote");
                    showTime = statusMap.get("showTime");
                } else if (askStartTime == null || "null".equalsIgnoreCase(askStartTime) || askStartTime.length() <= 0) {
                    showTime = activeEndTime;
                    statusMap = null;
                    sourceType = "";
                } else {
                    sourceType = "ask";
                    statusMap = buildLivingStatus(map, "ask");
                    showTime = statusMap.get("showTime");
                }
                // The status icon view is made visible even without a status; it then keeps its
                // previous drawable.
                bigHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                if (statusMap != null && !StringUtils.isEmpty(statusMap.get("livingStatus"))) {
                    // Each source kind maps to an icon family through getStatusIcon's type codes;
                    // status 0 appends the start suffix to showTime, statuses 1 and 2 the end
                    // suffix.
                    if ("0".equals(statusMap.get("livingStatus"))) {
                        switch (sourceType) {
                            case "active":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(20, 0));
                                break;
                            case "ask":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(6, 0));
                                break;
                            case "vote":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(3, 0));
                                break;
                            default:
                                break;
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            bigHolder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(statusMap.get("livingStatus"))) {
                        switch (sourceType) {
                            case "active":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(20, 1));
                                break;
                            case "ask":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(2, 1));
                                break;
                            case "vote":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(3, 1));
                                break;
                            default:
                                break;
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            bigHolder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.special_end));
                        }
                    } else if (statusMap.get("livingStatus").equals("2")) {
                        switch (sourceType) {
                            case "active":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(20, 2));
                                break;
                            case "ask":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(2, 2));
                                break;
                            case "vote":
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(3, 2));
                                break;
                            default:
                                break;
                        }
                        // For an ended item the time text is set, but the GONE that follows hides
                        // the view.
                        if (!StringUtils.isEmpty(showTime)) {
                            bigHolder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.special_end));
                        }
                        bigHolder.tvNewsItemPublishTime.setVisibility(View.GONE);
                    }
                    // In the grey theme the status icon view is greyscaled.
                    if (themeData.themeGray == 1) {
                        ImageFilters.applyGrayscale(bigHolder.tvNewsItemType);
                    }
                }
                if (!StringUtils.isEmpty(tag)) {
                    bigHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                    bigHolder.tvNewsItemTag.setText(tag);
                } else {
                    bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                }
                bigHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyOutlineStyle(bigHolder.tvNewsItemCopyright);
                }
                // A non-zero customizeRatio sets the frame ratio directly and builds a resized
                // URL. Otherwise bigPic picks the suffix and ratio index: 2 gives 720x240 and
                // index 3, 1 gives 720x405 and 5, 3 a named style and 6, 4 gives 720x480 and 7,
                // and anything else the raw URL and 3.
                if (!StringUtils.isEmpty(pic1)) {
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    String customizeRatio = JsonUtils.getStringValue(map, "customizeRatio");
                    float ratio;
                    String bigImageUrl;
                    int ratioIndex;
                    if (!StringUtils.isBlank(customizeRatio) && !"0".equals(customizeRatio)) {
                        ratio = Float.valueOf(customizeRatio);
                        bigImageUrl = ImageUrlResizer.getInstance().buildResizedUrl(pic1, ratio);
                        ratioIndex = 3;
                    } else {
                        if (!StringUtils.isEmpty(JsonUtils.getStringValue(map, "bigPic"))) {
                            bigPic = Integer.parseInt(JsonUtils.getStringValue(map, "bigPic"));
                        }
                        ratio = 0.0F;
                        if (bigPic == 2) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp");
                            ratioIndex = 3;
                        } else if (bigPic == 1) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp");
                            ratioIndex = 5;
                        } else if (bigPic == 3) {
                            // For bigPic 3 a gif gets no suffix at all.
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "" : "?x-oss-process=style/lg11");
                            ratioIndex = 6;
                        } else if (bigPic == 4) {
                            if (pic1 != null && !pic1.endsWith(".gif")) {
                                pic1.endsWith(".GIF");
                            }
                            bigImageUrl = pic1 + "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,1/format,webp";
                            ratioIndex = 7;
                        } else {
                            bigImageUrl = pic1;
                            ratioIndex = 3;
                        }
                    }
                    // The ratio frame uses the custom ratio when there is one, else
                    // ImageUrlResizer's ratio for the index.
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(ratio != 0.0F ? ratio
                            : ImageUrlResizer.getInstance().ratioForIndex(ratioIndex));
                    // Off Wi-Fi a placeholder is shown: bigRatioDrawable for custom ratios,
                    // placeholder31 for index 3, otherwise defaultDrawable.
                    if (!themeData.isWiFi) {
                        bigHolder.imgNewsItemBigImageRou.setImageDrawable(ratio != 0.0F ? bigRatioDrawable
                                : ratioIndex == 3 ? placeholder31 : defaultDrawable);
                    } else {
                        // Glide's placeholder and error drawable both come from pickDrawable for
                        // the same ratio and bigPic.
                        Glide.with(context).load(bigImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(pickDrawable(ratio, bigPic)).error(pickDrawable(ratio, bigPic))
                                .into(bigHolder.imgNewsItemBigImageRou);
                    }
                    if (themeData.themeGray == 1) {
                        ImageFilters.applyGrayscale(bigHolder.imgNewsItemBigImageRou);
                    }
                } else {
                    // Without a cover URL the frame still takes a ratio: bigPic 1 gives index 5, 0
                    // or 2 give 3, other values 0. For example bigPic 3 yields index 0 and
                    // defaultDrawable.
                    if (!StringUtils.isEmpty(JsonUtils.getStringValue(map, "bigPic"))) {
                        bigPic = Integer.parseInt(JsonUtils.getStringValue(map, "bigPic"));
                    }
                    int ratioIndex;
                    if (bigPic != 2 && bigPic != 0) {
                        ratioIndex = bigPic == 1 ? 5 : 0;
                    } else {
                        ratioIndex = 3;
                    }
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(ImageUrlResizer.getInstance().ratioForIndex(ratioIndex));
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    bigHolder.imgNewsItemBigImageRou.setImageDrawable(ratioIndex == 3 ? placeholder31 : defaultDrawable);
                    bigHolder.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bigHolder.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                // The second check decides the final state, so the play icon ends up visible only
                // for articleType "21".
                if (articleType != null && articleType.equals("2")) {
                    bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                }
                if (articleType != null && articleType.equals("21")) {
                    bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                } else {
                    bigHolder.center_play_icon.setVisibility(View.GONE);
                }
                // audioFile is read through an escaped key. When present, the play icon is forced
                // visible with the audio image; otherwise it gets the video image and keeps the
                // visibility set above.
                String audioFile = map.get("\u97f3\u9891\u6587\u4ef6");
                if (audioFile != null && audioFile.length() > 0) {
                    if (bigHolder.center_play_icon.getVisibility() != View.VISIBLE) {
                        bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                    }
                    bigHolder.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_new_icon));
                } else {
                    bigHolder.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_start));
                }
                // The separate live-time label is always hidden on activity rows.
                bigHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                bigHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(map, "fileID"))) {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources()
                            .getColor(ReaderApplication.getInstace().isDarkMode
                                    ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                }
                // Tapping the content layout opens the item through NewsItemClickListener.
                bigHolder.layNewsItemBigLay.setOnClickListener(new NewsItemClickListener(titleView, dataList.get(dataIndex), dataIndex));
                applyTextColor(bigHolder.tvNewsItemTag);
                LinearLayout.LayoutParams line_params = (LinearLayout.LayoutParams) bigHolder.view_nomal_line.getLayoutParams();
                line_params.height = DensityUtils.dp(context, 0.8F);
                line_params.rightMargin = DensityUtils.dp(context, 8.0F);
                line_params.leftMargin = DensityUtils.dp(context, 8.0F);
                bigHolder.view_nomal_line.setLayoutParams(line_params);
                return;
            }
            case 8: {
                // Ad row: isShowTitle 0 shows the title bar with the subscript beside it; any
                // other value hides the title and shows the subscript as a left tag instead.
                int isShowTitle = JsonUtils.getIntValue(map, "isShowTitle");
                String adSubscript = JsonUtils.getStringValue(map, "adSubscript");
                ViewHolderAd adHolder = (ViewHolderAd) holder;
                if (isShowTitle == 0) {
                    adHolder.ad_title_parent_layout.setVisibility(View.VISIBLE);
                    adHolder.hide_title_left_tag.setVisibility(View.GONE);
                    adHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                    newsItemStyler.setTitleSize(adHolder.tvNewsItemTitle);
                    newsItemStyler.applyBigTitle(adHolder.tvNewsItemTitle);
                    if (!StringUtils.isEmpty(adSubscript)) {
                        adHolder.tv_news_item_title_ad.setText(adSubscript);
                        adHolder.tv_news_item_title_ad.setVisibility(View.VISIBLE);
                    } else {
                        adHolder.tv_news_item_title_ad.setVisibility(View.GONE);
                    }
                } else {
                    adHolder.ad_title_parent_layout.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(adSubscript)) {
                        adHolder.hide_title_left_tag.setText(adSubscript);
                        adHolder.hide_title_left_tag.setVisibility(View.VISIBLE);
                    } else {
                        adHolder.hide_title_left_tag.setVisibility(View.GONE);
                    }
                }
                adHolder.vNewsItem.setVisibility(View.VISIBLE);
                adHolder.imgNewsItemImage.setVisibility(View.GONE);
                adHolder.imgNewsItemImageRou.setVisibility(View.VISIBLE);
                // The placeholder starts as placeholder31; gif URLs skip the ratio and suffix
                // handling and load as they are.
                Drawable adPlaceholder = placeholder31;
                String adImageUrl = imgUrl;
                if (!StringUtils.isEmpty(adImageUrl)) {
                    if (!adImageUrl.endsWith(".gif") && !adImageUrl.endsWith(".GIF")) {
                        int sizeScale;
                        // sizeScale picks the frame ratio and placeholder: 1 placeholderBig21, 2
                        // placeholderBig41, 3 placeholder31, 4 placeholder43, 5 defaultDrawable.
                        // Missing or unparsable values become 3, and other numbers keep
                        // placeholder31.
                        if (map != null && !StringUtils.isEmpty(JsonUtils.getStringValue(map, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt(map.get("sizeScale"));
                            } catch (Exception e) {
                                sizeScale = 3;
                            }
                        } else {
                            sizeScale = 3;
                        }
                        adHolder.layoutAdRatio.setRatioCusCode(ImageUrlResizer.getInstance().ratioForIndex(sizeScale));
                        // Every non-gif ad URL gets the 720x240 resize suffix, whatever sizeScale
                        // is.
                        adImageUrl = adImageUrl + (!adImageUrl.endsWith(".gif") && !adImageUrl.endsWith(".GIF")
                                ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp"
                                : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1");
                        if (sizeScale == 1) {
                            adPlaceholder = placeholderBig21;
                        } else if (sizeScale == 2) {
                            adPlaceholder = placeholderBig41;
                        } else if (sizeScale == 3) {
                            adPlaceholder = placeholder31;
                        } else if (sizeScale == 4) {
                            adPlaceholder = placeholder43;
                        } else if (sizeScale == 5) {
                            adPlaceholder = defaultDrawable;
                        }
                    }
                    // Off Wi-Fi only the chosen placeholder is shown.
                    if (!themeData.isWiFi) {
                        adHolder.imgNewsItemImageRou.setImageDrawable(adPlaceholder);
                    } else {
                        Glide.with(context).load(adImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(adPlaceholder).into(adHolder.imgNewsItemImageRou);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(adHolder.imgNewsItemImageRou);
                        }
                    }
                } else {
                    // With no image URL, placeholder31 is shown cropped.
                    adHolder.imgNewsItemImageRou.setImageDrawable(placeholder31);
                    adHolder.imgNewsItemImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    adHolder.imgNewsItemImageRou.setAdjustViewBounds(true);
                }
                // The ad divider uses the same 0.8dp height and 8dp margins as the other rows.
                LinearLayout.LayoutParams line_params = (LinearLayout.LayoutParams) adHolder.vNewsItem.getLayoutParams();
                line_params.height = DensityUtils.dp(context, 0.8F);
                line_params.rightMargin = DensityUtils.dp(context, 8.0F);
                line_params.leftMargin = DensityUtils.dp(context, 8.0F);
                adHolder.vNewsItem.setLayoutParams(line_params);
                // Each tap builds a NewsItemClickListener with this bind's map and data index.
                adHolder.news_list_ad_par_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new NewsItemClickListener(((ViewHolderAd) holder).tvNewsItemTitle, map, dataIndex).onClick(v);
                    }
                });
                return;
            }
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 30: {
                // Big-picture rows; isHidTitle "1" swaps the title and bottom tags for an overlay
                // and corner labels.
                boolean hideTitle = map.containsKey("isHidTitle") && map.get("isHidTitle").equalsIgnoreCase("1");
                final ViewHolderBig bigHolder = (ViewHolderBig) holder;
                // bigPic must be numeric here, since Integer.valueOf runs on it directly. With the
                // small-window player enabled, types 11 and 30 split: bigPic other than 1 shows a
                // play icon that forwards to the row click, and bigPic 1 sets up in-list playback.
                // Every other case hides both the icon and the small player.
                if (Integer.valueOf(JsonUtils.getStringValue(map, "bigPic")).intValue() != 1
                        && (itemViewType == 30 || itemViewType == 11)
                        && ReaderApplication.getInstace().configBean.DetailsSetting.isOpenSmallWindowsPlayer) {
                    bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                    bigHolder.small_player_layout.setVisibility(View.GONE);
                    bigHolder.center_play_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                    bigHolder.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                } else if (Integer.valueOf(JsonUtils.getStringValue(map, "bigPic")).intValue() == 1
                        && (itemViewType == 30 || itemViewType == 11)
                        && ReaderApplication.getInstace().configBean.DetailsSetting.isOpenSmallWindowsPlayer) {
                    // 列表内小窗播放
                    bigHolder.center_play_icon.setVisibility(View.GONE);
                    bigHolder.small_player_layout.setVisibility(View.VISIBLE);
                    // A positive videoTime is shown in the corner through DateUtil.formatDuration.
                    if (!StringUtils.isEmpty(dataList.get(dataIndex).get("videoTime"))
                            && Long.valueOf(dataList.get(dataIndex).get("videoTime")) > 0L) {
                        bigHolder.right_bottom_time.setVisibility(View.VISIBLE);
                        bigHolder.right_bottom_time.setText(DateUtil.formatDuration(Long.valueOf(dataList.get(dataIndex)
                                .get("videoTime")).longValue()));
                    } else {
                        bigHolder.right_bottom_time.setVisibility(View.GONE);
                    }
                    final String videoUrl = dataList.get(dataIndex).get("videoUrl");
                    final int videoFileId = Integer.valueOf(dataList.get(dataIndex).get("fileID"));
                    final String contentUrl = dataList.get(dataIndex).get("contentUrl");
                    bigHolder.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        // An empty listener replaces any forwarding listener left on a recycled
                        // holder, so tapping the cover does nothing in this mode.
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    final String videoTitle = title;
                    final String videoFileIdText = fileID;
                    // The play button records this row, optionally starts MonitorTimer, and
                    // commits score "5" for a logged-in user with a cached account when the video
                    // is not marked read. It then releases any playing row, stops audio, builds a
                    // new player on this holder and plays.
                    bigHolder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentPosition = dataIndex;
                            if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                                MonitorTimer.enabled = true;
                                MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime,
                                        1000L).start();
                            }
                            if (UserSession.loggedIn && !ReadStatusHelper.isNewsRead(context, videoFileId) && loadAccount() != null) {
                                UserInfoManager.getInstance().commitScore("5", "" + videoFileId);
                            }
                            releasePlayer();
                            AudioContentManager.shutdown(false, false);
                            AudioPlayerNotifier.release(false, false);
                            AudioPlayerManager.closePlayer(false);
                            setupPlayer(bigHolder, videoTitle, map.get("publishTime"), videoFileIdText, map.get("pic1"));
                            if (StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(contentUrl)) {
                                // 没有视频地址时从文章页面中取
                                ApiClient.getInstance().getRequest(contentUrl, new ResultCallback<String>() {
                                    @Override
                                    public void onEmpty(String message) {
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        // The page's article JSON starts after "var gArticleJson =
                                        // ", 19 characters, and the first entry of its videos
                                        // array supplies videoUrl. If the marker is missing,
                                        // indexOf returns -1, the substring starts at index 18,
                                        // parsing fails and the swallowed exception leaves nothing
                                        // playing.
                                        if (!StringUtils.isEmpty(response)) {
                                            String articleJson = response.substring(response.indexOf("var gArticleJson = ") + 19,
                                                    response.length());
                                            try {
                                                String videos = new JSONObject(articleJson).getString("videos");
                                                JSONArray array = new JSONArray(videos);
                                                String pageVideoUrl = new JSONObject(array.get(0).toString())
                                                        .getString("videoUrl");
                                                playVideo(playerView, pageVideoUrl, videoTitle);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }

                                    @Override
                                    public void onStart() {
                                    }
                                });
                            } else {
                                // With a direct URL, playback is handed to the player just built.
                                playVideo(playerView, videoUrl, videoTitle);
                            }
                        }
                    });
                } else {
                    bigHolder.small_player_layout.setVisibility(View.GONE);
                    bigHolder.center_play_icon.setVisibility(View.GONE);
                }
                boolean isOpenSmallWindowsPlayer = ReaderApplication.getInstace().configBean.DetailsSetting.isOpenSmallWindowsPlayer;
                if (hideTitle) {
                    // Hidden-title layout: overlay shown, bottom tags hidden, and the bottom
                    // shape's background given 10px corners; the catch covers a background that is
                    // not a GradientDrawable.
                    try {
                        bigHolder.tvNewsItemTitle.setVisibility(View.GONE);
                        bigHolder.hide_title_View.setVisibility(View.VISIBLE);
                        bigHolder.bottom_tag_layout.setVisibility(View.GONE);
                        bigHolder.bottom_shape.setVisibility(View.VISIBLE);
                        ((GradientDrawable) bigHolder.bottom_shape.getBackground())
                                .setCornerRadii(new float[]{10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Visible-title layout: title and bottom tags shown, overlay and bottom shape
                    // hidden.
                    bigHolder.tvNewsItemTitle.setVisibility(View.VISIBLE);
                    bigHolder.bottom_tag_layout.setVisibility(View.VISIBLE);
                    bigHolder.bottom_shape.setVisibility(View.GONE);
                    bigHolder.hide_title_View.setVisibility(View.GONE);
                    bigHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                    newsItemStyler.setTitleSize(bigHolder.tvNewsItemTitle);
                    newsItemStyler.applyBigTitle(bigHolder.tvNewsItemTitle);
                }
                bigHolder.layNewsBigTitle.setVisibility(View.GONE);
                bigHolder.title_bottom_splite_view.setVisibility(View.GONE);
                TextView titleView = bigHolder.tvNewsItemTitle;
                // Live rows follow the live read-count switch, all others the general one.
                if (articleType != null && articleType.equals("6")) {
                    bigHolder.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    bigHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                bigHolder.tvReadCount.setText(readCountText);
                // articleType must be non-null from here on. Specials show realPublishTime when
                // present, others the relative publishTime; visibility follows showPublishTime.
                if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                    bigHolder.tvNewsItemPublishTime.setText(realPublishTime);
                } else if (!StringUtils.isEmpty(publishTime)) {
                    bigHolder.tvNewsItemPublishTime.setText(publishTime);
                }
                bigHolder.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                newsItemStyler.setStickTop(bigHolder.bottom_stick_top, isTop);
                newsItemStyler.applyPadding(bigHolder.layNewsItemBigLay, true, true);
                // With a hidden title the tag moves to the corner label; otherwise it shows in the
                // bottom tag view.
                if (!StringUtils.isEmpty(tag)) {
                    if (hideTitle) {
                        bigHolder.news_style_angle.setVisibility(View.VISIBLE);
                        bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                        bigHolder.news_style_angle.setText(tag);
                    } else {
                        bigHolder.news_style_angle.setVisibility(View.GONE);
                        bigHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                        bigHolder.tvNewsItemTag.setText(tag);
                        bigHolder.news_style_angle.setText(tag);
                    }
                } else {
                    bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                    bigHolder.news_style_angle.setVisibility(View.GONE);
                }
                bigHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    applyOutlineStyle(bigHolder.tvNewsItemCopyright);
                }
                // The live time and reminder are hidden first; the live branch may show the time
                // label again.
                bigHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                GradientDrawable typeBackground;
                // A rounded accent background is built only for specials ("3") and live ("6")
                // rows.
                if (!articleType.equals("3") && !articleType.equals("6")) {
                    typeBackground = null;
                } else {
                    typeBackground = new GradientDrawable();
                    typeBackground.setCornerRadius(30.0F);
                    typeBackground.setColor(accentColor);
                }
                // Specials show the special label on the image corner when the title is hidden,
                // else as a stroked label beside the tags.
                if (articleType.equals("3")) {
                    if (hideTitle) {
                        bigHolder.tvNewsItemType.setVisibility(View.GONE);
                        bigHolder.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                        bigHolder.tv_news_item_type_angle.setTextColor(Color.WHITE);
                        bigHolder.tv_news_item_type_angle.setBackgroundDrawable(typeBackground);
                        bigHolder.tv_news_item_type_angle.setText(context.getResources().getString(R.string.special_title));
                    } else {
                        bigHolder.tvNewsItemType.setVisibility(View.GONE);
                        bigHolder.tv_news_item_type_left.setVisibility(View.VISIBLE);
                        bigHolder.tv_news_item_type_angle.setVisibility(View.GONE);
                        bigHolder.tv_news_item_type_left.setBackground(DrawableUtils.createStrokeBackground(
                                DensityUtils.dp(context, 2.0F), accentColor, true, 0));
                        bigHolder.tv_news_item_type_left.setText(context.getResources().getString(R.string.special_title));
                    }
                } else if (articleType.equals("6")) {
                    // Live rows use buildLivingStatus, and an empty status skips the labels.
                    // Status 0 sets the not-started icon and reminder text, 1 the running icon and
                    // time until end, 2 the ended icon; with a hidden title the corner label shows
                    // the phase text instead.
                    HashMap<String, String> livingStatusMap = buildLivingStatus(map, "living");
                    if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                        if (hideTitle) {
                            bigHolder.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                            bigHolder.tv_news_item_type_angle.setTextColor(Color.WHITE);
                            bigHolder.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime")
                                    + context.getResources().getString(R.string.special_start));
                            bigHolder.tv_news_item_type_angle.setBackgroundDrawable(typeBackground);
                        } else {
                            bigHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            bigHolder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                    + context.getResources().getString(R.string.special_start));
                        }
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {
                            if (!hideTitle) {
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(6, 0));
                                bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                                // fileID must be numeric for Integer.valueOf; the text reflects
                                // whether an alarm is already set.
                                if (!ReminderAlarms.isAlarmSet(context, Integer.valueOf(map.get("fileID")))) {
                                    bigHolder.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
                                            .getString(R.string.special_add_alert));
                                } else {
                                    bigHolder.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources()
                                            .getString(R.string.special_alert_start));
                                }
                                TextView reminderView = bigHolder.tvNewsLivingReminder;
                                reminderView.setOnClickListener(new ReminderClickListener(reminderView, map));
                            } else {
                                bigHolder.tv_news_item_type_angle.setText(context.getResources().getString(R.string.live_prepare));
                            }
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                            if (!hideTitle) {
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(6, 1));
                                bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                                bigHolder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                        + context.getResources().getString(R.string.special_end));
                            } else {
                                bigHolder.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.live_going));
                                bigHolder.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime")
                                        + context.getResources().getString(R.string.special_end));
                                bigHolder.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) {
                            if (!hideTitle) {
                                bigHolder.tvNewsItemType.setImageDrawable(getStatusIcon(6, 2));
                                bigHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                                bigHolder.tvNewsLivingReminder.setVisibility(View.GONE);
                            } else {
                                bigHolder.tv_news_item_type_angle.setText(context.getResources().getString(R.string.live_gone));
                                bigHolder.tv_news_item_type_angle.setBackgroundDrawable(selectedDrawable);
                                bigHolder.tv_news_item_living_time_angle.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Live rows always hide the tag and publish time and show the status icon.
                    bigHolder.tvNewsItemTag.setVisibility(View.GONE);
                    bigHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                    bigHolder.tvNewsItemPublishTime.setVisibility(View.GONE);
                    if (themeData.themeGray == 1) {
                        ImageFilters.applyGrayscale(bigHolder.tvNewsItemType);
                    }
                } else {
                    bigHolder.tvNewsItemType.setVisibility(View.GONE);
                }
                // Cover image as in the activity row, except that custom ratios and unknown bigPic
                // values use index 5 instead of 3.
                if (!StringUtils.isEmpty(pic1)) {
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    String customizeRatio = JsonUtils.getStringValue(map, "customizeRatio");
                    float ratio;
                    String bigImageUrl;
                    int ratioIndex;
                    if (!StringUtils.isBlank(customizeRatio) && !"0".equals(customizeRatio)) {
                        ratio = Float.valueOf(customizeRatio);
                        bigImageUrl = ImageUrlResizer.getInstance().buildResizedUrl(pic1, ratio);
                        ratioIndex = 5;
                    } else {
                        if (!StringUtils.isEmpty(JsonUtils.getStringValue(map, "bigPic"))) {
                            bigPic = Integer.parseInt(JsonUtils.getStringValue(map, "bigPic"));
                        }
                        ratio = 0.0F;
                        if (bigPic == 2) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp");
                            ratioIndex = 3;
                        } else if (bigPic == 1) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp");
                            ratioIndex = 5;
                        } else if (bigPic == 3) {
                            bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? "" : "?x-oss-process=style/lg11");
                            ratioIndex = 6;
                        } else if (bigPic == 4) {
                            if (pic1 != null && !pic1.endsWith(".gif")) {
                                pic1.endsWith(".GIF");
                            }
                            bigImageUrl = pic1 + "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,1/format,webp";
                            ratioIndex = 7;
                        } else {
                            bigImageUrl = pic1;
                            ratioIndex = 5;
                        }
                    }
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(ratio != 0.0F ? ratio
                            : ImageUrlResizer.getInstance().ratioForIndex(ratioIndex));
                    // A short video with a big picture (type 30) loads pic2 as is when present,
                    // while the ratio still follows the settings derived for pic1.
                    if (itemViewType == 30 && !StringUtils.isEmpty(pic2)) {
                        bigImageUrl = pic2;
                    }
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    // Off Wi-Fi the placeholder choice matches the activity row.
                    if (!themeData.isWiFi) {
                        bigHolder.imgNewsItemBigImageRou.setImageDrawable(ratio != 0.0F ? bigRatioDrawable
                                : ratioIndex == 3 ? placeholder31 : defaultDrawable);
                    } else {
                        Glide.with(context).load(bigImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(pickDrawable(ratio, bigPic)).error(pickDrawable(ratio, bigPic))
                                .into(bigHolder.imgNewsItemBigImageRou);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(bigHolder.imgNewsItemBigImageRou);
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(JsonUtils.getStringValue(map, "bigPic"))) {
                        bigPic = Integer.parseInt(JsonUtils.getStringValue(map, "bigPic"));
                    }
                    int ratioIndex;
                    if (bigPic != 2 && bigPic != 0) {
                        ratioIndex = bigPic == 1 ? 5 : 0;
                    } else {
                        ratioIndex = 3;
                    }
                    bigHolder.rflNewsItemBigImage.setRatioCusCode(ImageUrlResizer.getInstance().ratioForIndex(ratioIndex));
                    bigHolder.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    bigHolder.imgNewsItemBigImageRou.setImageDrawable(ratioIndex == 3 ? placeholder31 : defaultDrawable);
                    bigHolder.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bigHolder.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                // Final play-icon rule for these rows: visible only for video ("2") when the
                // small-window player is off. This runs after the small-window branch above and
                // overrides it; the audio check below can show the icon again.
                if (articleType.equals("2") && !isOpenSmallWindowsPlayer) {
                    bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                } else {
                    bigHolder.center_play_icon.setVisibility(View.GONE);
                }
                String audioFile = map.get("\u97f3\u9891\u6587\u4ef6");
                if (audioFile != null && audioFile.length() > 0) {
                    if (bigHolder.center_play_icon.getVisibility() != View.VISIBLE) {
                        bigHolder.center_play_icon.setVisibility(View.VISIBLE);
                    }
                    bigHolder.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_new_icon));
                } else {
                    bigHolder.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_start));
                }
                // 播放按钮位置：1--左下 2--右下
                if (centerPlayGravity != 0 && bigHolder.center_play_icon.getVisibility() == View.VISIBLE) {
                    ViewGroup.LayoutParams layoutParams = bigHolder.center_play_icon.getLayoutParams();
                    if (layoutParams instanceof FrameLayout.LayoutParams) {
                        if (centerPlayGravity == 1) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                            params.leftMargin = DensityUtils.dp(context, 16);
                            params.bottomMargin = DensityUtils.dp(context, 16);
                        } else if (centerPlayGravity == 2) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                            params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                            params.rightMargin = DensityUtils.dp(context, 16);
                            params.bottomMargin = DensityUtils.dp(context, 16);
                        }
                    }
                    bigHolder.center_play_icon.setLayoutParams(layoutParams);
                }
                // Read items get the dark grey title color.
                if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(map, "fileID"))) {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    bigHolder.tvNewsItemTitle.setTextColor(context.getResources()
                            .getColor(ReaderApplication.getInstace().isDarkMode
                                    ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                }
                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                    if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(map, "fileID"))) {
                        bigHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        bigHolder.tvNewsItemTitle.setTextColor(context.getResources()
                                .getColor(ReaderApplication.getInstace().isDarkMode
                                        ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                    }
                }
                // The play icon opens the item like a tap on the row.
                bigHolder.center_play_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                    }
                });
                bigHolder.layNewsItemBigLay.setOnClickListener(new NewsItemClickListener(titleView, dataList.get(dataIndex), dataIndex));
                applyTextColor(bigHolder.tvNewsItemTag);
                LinearLayout.LayoutParams line_params = (LinearLayout.LayoutParams) bigHolder.view_nomal_line.getLayoutParams();
                line_params.height = DensityUtils.dp(context, 0.8F);
                line_params.rightMargin = DensityUtils.dp(context, 8.0F);
                line_params.leftMargin = DensityUtils.dp(context, 8.0F);
                bigHolder.view_nomal_line.setLayoutParams(line_params);
                return;
            }
            case 16: {
                // Column grid header: a ViewPagerGridView over columnList is built on each bind
                // but added only when the gallery is empty, so a recycled header keeps its first
                // grid. With no columns the gallery is hidden.
                if (columnList != null && columnList.size() > 0) {
                    ViewPagerGridView gridView = new ViewPagerGridView(activity, context, columnList, gridColumnType, 2);
                    ViewHolderSubColumn columnHolder = (ViewHolderSubColumn) holder;
                    if (columnHolder.layoutGallery.getChildCount() < 1) {
                        columnHolder.layoutGallery.addView(gridView);
                    }
                    return;
                }
                ((ViewHolderSubColumn) holder).layoutGallery.setVisibility(View.GONE);
                return;
            }
            case 27: {
                // Mark ranking row: recName as title on an accent-tinted background, mutated so
                // the shared resource drawable is not tinted, a selector for the see-ranking
                // button, and up to three ranked columns from recSubs.
                final List rankSubs = parseRecSubs(map);
                final RecSubColumn.RecSubsPhaseInfoBean phaseInfo = getRankPhaseInfo(map);
                // Normal and pressed round-rect backgrounds with the accent stroke feed the
                // see-ranking selector; the pressed one is filled gray_ededed.
                GradientDrawable normalBackground = DrawableUtils.createRoundRectDrawable(10, 0, accentColor, 1);
                GradientDrawable pressedBackground = DrawableUtils.createRoundRectDrawable(10,
                        context.getResources().getColor(R.color.gray_ededed), accentColor, 1);
                final ViewHolderSubMarkRanking rankingHolder = (ViewHolderSubMarkRanking) holder;
                rankingHolder.title.setText(recName);
                Drawable titleBackground = context.getResources().getDrawable(R.drawable.sub_ranking_title_bg).mutate();
                titleBackground.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                rankingHolder.title.setBackground(titleBackground);
                rankingHolder.see_ranking_list.setBackgroundDrawable(BitmapUtils.createSelector(context, normalBackground,
                        pressedBackground, pressedBackground, normalBackground));
                rankingHolder.see_ranking_list.setTextColor(accentColor);
                // Slot N is filled only when the list has at least N entries; empty slots are
                // INVISIBLE so the row keeps its layout. Images load only on Wi-Fi; off Wi-Fi the
                // sub_normal_icon11 placeholder is set.
                if (rankSubs != null && rankSubs.size() > 0) {
                    // The image, name, heat and click target all come from the same rankSubs
                    // entry.
                    final String imageUrl = ((AudioArticleBean) rankSubs.get(0)).getImgUrl();
                    rankingHolder.lv1_name.setText(((AudioArticleBean) rankSubs.get(0)).getColumnName());
                    rankingHolder.lv1_hot_tv.setText(StringUtils.formatHotCount(((AudioArticleBean) rankSubs.get(0))
                            .getSubDegree()));
                    if (themeData.isWiFi) {
                        Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .error(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(rankingHolder.lv1_img);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(rankingHolder.lv1_img);
                            ImageFilters.applyGrayscale(rankingHolder.v1_icon);
                            ImageFilters.applyGrayscale(rankingHolder.fire1_icon);
                        }
                    } else {
                        rankingHolder.lv1_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    }
                    rankingHolder.lv1_parent_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ClickGuard.isFastClick filters rapid repeat taps before the
                            // subscribed column opens.
                            if (!ClickGuard.isFastClick()) {
                                ArticleNavigator.openSubscribeColumn(activity, context,
                                        "" + ((AudioArticleBean) rankSubs.get(0)).getColumnID(),
                                        ((AudioArticleBean) rankSubs.get(0)).getColumnName(), imageUrl,
                                        rankingHolder.lv1_img, "");
                            }
                        }
                    });
                    rankingHolder.lv1_parent_layout.setVisibility(View.VISIBLE);
                } else {
                    rankingHolder.lv1_parent_layout.setVisibility(View.INVISIBLE);
                }
                // Entry 1 fills the second slot under the same rules.
                if (rankSubs != null && rankSubs.size() > 1) {
                    final String imageUrl = ((AudioArticleBean) rankSubs.get(1)).getImgUrl();
                    rankingHolder.lv2_name.setText(((AudioArticleBean) rankSubs.get(1)).getColumnName());
                    rankingHolder.lv2_hot_tv.setText(StringUtils.formatHotCount(((AudioArticleBean) rankSubs.get(1))
                            .getSubDegree()));
                    if (themeData.isWiFi) {
                        Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .error(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(rankingHolder.lv2_img);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(rankingHolder.lv2_img);
                            ImageFilters.applyGrayscale(rankingHolder.v2_icon);
                            ImageFilters.applyGrayscale(rankingHolder.fire2_icon);
                        }
                    } else {
                        rankingHolder.lv2_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    }
                    rankingHolder.lv2_parent_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickGuard.isFastClick()) {
                                ArticleNavigator.openSubscribeColumn(activity, context,
                                        "" + ((AudioArticleBean) rankSubs.get(1)).getColumnID(),
                                        ((AudioArticleBean) rankSubs.get(1)).getColumnName(), imageUrl,
                                        rankingHolder.lv2_img, "");
                            }
                        }
                    });
                    rankingHolder.lv2_parent_layout.setVisibility(View.VISIBLE);
                } else {
                    rankingHolder.lv2_parent_layout.setVisibility(View.INVISIBLE);
                }
                // Entry 2 fills the third slot under the same rules.
                if (rankSubs != null && rankSubs.size() > 2) {
                    final String imageUrl = ((AudioArticleBean) rankSubs.get(2)).getImgUrl();
                    rankingHolder.lv3_name.setText(((AudioArticleBean) rankSubs.get(2)).getColumnName());
                    rankingHolder.lv3_hot_tv.setText(StringUtils.formatHotCount(((AudioArticleBean) rankSubs.get(2))
                            .getSubDegree()));
                    if (themeData.isWiFi) {
                        Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .error(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(rankingHolder.lv3_img);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(rankingHolder.lv3_img);
                            ImageFilters.applyGrayscale(rankingHolder.v3_icon);
                            ImageFilters.applyGrayscale(rankingHolder.fire3_icon);
                        }
                    } else {
                        rankingHolder.lv3_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    }
                    rankingHolder.lv3_parent_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickGuard.isFastClick()) {
                                ArticleNavigator.openSubscribeColumn(activity, context,
                                        "" + ((AudioArticleBean) rankSubs.get(2)).getColumnID(),
                                        ((AudioArticleBean) rankSubs.get(2)).getColumnName(), imageUrl,
                                        rankingHolder.lv3_img, "");
                            }
                        }
                    });
                    rankingHolder.lv3_parent_layout.setVisibility(View.VISIBLE);
                } else {
                    rankingHolder.lv3_parent_layout.setVisibility(View.INVISIBLE);
                }
                rankingHolder.see_ranking_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the button and its layout open the ranking only when the item has a
                        // columnID and rankPhaseInfor parsed.
                        if (!ClickGuard.isFastClick() && !StringUtils.isEmpty(map.get("columnID")) && phaseInfo != null) {
                            ArticleNavigator.openSubRanking(context, map.get("columnID"), map.get("recName"),
                                    "" + phaseInfo.getRankID());
                        }
                    }
                });
                rankingHolder.see_ranking_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isFastClick() && !StringUtils.isEmpty(map.get("columnID")) && phaseInfo != null) {
                            ArticleNavigator.openSubRanking(context, map.get("columnID"), map.get("recName"),
                                    "" + phaseInfo.getRankID());
                        }
                    }
                });
                return;
            }
            case 28: {
                // Article ranking row: the list is rebuilt only when the item's "version" differs
                // from the tag stored on the itemView; the first bind finds no tag and always
                // builds. version must be non-null.
                final RecSubColumn.RecSubsPhaseInfoBean phaseInfo = getRankPhaseInfo(map);
                ViewHolderSubNewsRanking rankingHolder = (ViewHolderSubNewsRanking) holder;
                String versionTag = (String) rankingHolder.itemView.getTag(R.id.ListItemVersionTag);
                String version = map.get("version");
                // 数据版本没变时不重复加载
                if (!version.equals(versionTag)) {
                    rankingHolder.itemView.setTag(R.id.ListItemVersionTag, version);
                    List<AudioArticleBean> newsList = parseRecArticles(map);
                    // SubNewsVerticalList receives the parsed articles and this item's fileID.
                    rankingHolder.list_layout.setData(activity, context, map.get("fileID"), newsList);
                    rankingHolder.list_layout.setSubNewsItemClickCallBack(new SubNewsVerticalList.ItemClickListener() {
                        @Override
                        public void onItemClick(HashMap<String, String> itemMap) {
                            // Routes a ranked article by its type: "22" opens the audio dialog,
                            // the rest go to ArticleNavigator screens following the same type
                            // split as NewsItemClickListener, with their own navigator calls.
                            String itemArticleType = JsonUtils.getStringValue(itemMap, "articleType");
                            boolean isAudio = "22".equalsIgnoreCase(itemArticleType);
                            String columnName = "";
                            if (isAudio) {
                                // Audio items open AudioDialogActivity in link mode with loading
                                // shown, playing this fileID and using originColumnID when
                                // present.
                                Intent intent = new Intent(context, AudioDialogActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isLinkInto", true);
                                if (itemMap.containsKey("originColumnID")) {
                                    bundle.putString("columnID", "" + itemMap.get("originColumnID"));
                                } else {
                                    bundle.putString("columnID", "" + itemMap.get("columnID"));
                                }
                                bundle.putInt("playingID", Integer.parseInt(itemMap.get("fileID")));
                                bundle.putBoolean("showLoading", true);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                String activeListType = "0";
                                if (itemArticleType.equalsIgnoreCase("0")) {
                                    ArticleNavigator.openNews(context, itemMap, selectedIndex);
                                } else if (itemArticleType.equalsIgnoreCase("2")) {
                                    ArticleNavigator.openVideo(context, itemMap, column);
                                } else if (itemArticleType.equalsIgnoreCase("1")) {
                                    ArticleNavigator.openImageNews(context, itemMap, selectedIndex);
                                } else if (itemArticleType.equals("20")) {
                                    // Activities use activityFileID, falling back to linkID, and
                                    // an activeListType that defaults to "0" and must be numeric.
                                    String activityFileID = itemMap.get("activityFileID");
                                    String linkID = StringUtils.isEmpty(activityFileID) ? itemMap.get("linkID")
                                            : activityFileID;
                                    String listType = itemMap.get("activeListType");
                                    String itemFileID = itemMap.get("fileID");
                                    if (!StringUtils.isEmpty(listType)) {
                                        activeListType = listType;
                                    }
                                    if (!StringUtils.isEmpty(columnFullName)) {
                                        columnName = columnFullName;
                                    } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                                        columnName = column.getFullNodeName();
                                    }
                                    ArticleNavigator.openActivity(context, itemFileID, Integer.valueOf(activeListType), linkID, "0",
                                            columnName, itemMap.get("sharePic"), column);
                                } else if (itemArticleType.equalsIgnoreCase("3")) {
                                    ArticleNavigator.openSpecial(context, itemMap);
                                } else if (itemArticleType.equalsIgnoreCase("4")) {
                                    ArticleNavigator.openLink(context, itemMap, itemArticleType, column);
                                } else if (itemArticleType.equalsIgnoreCase("6")) {
                                    ArticleNavigator.openLive(context, itemMap, column);
                                } else if (itemArticleType.equals("7")) {
                                    ArticleNavigator.openNews(context, itemMap, selectedIndex);
                                } else if (itemArticleType.equals("8")) {
                                    int adLinkType = JsonUtils.getIntValue(itemMap, "adLinkType");
                                    // Link ads (adLinkType 1) whose content URL contains a fixed
                                    // marker open CreditActivity, with the user's uid appended
                                    // when an account exists; other URLs open as links.
                                    if (adLinkType == 1) {
                                        if (!StringUtils.isEmpty(itemMap.get("contentUrl"))) {
                                            if (itemMap.get("contentUrl").toLowerCase().contains("duiba")) {
                                                Account accountInfo = ((BaseActivity) activity).getAccountInfo();
                                                String contentUrl = itemMap.get("contentUrl");
                                                String creditUrl = accountInfo != null
                                                        ? contentUrl + "&uid=" + accountInfo.getUid() : contentUrl;
                                                Intent intent = new Intent(context, CreditActivity.class);
                                                intent.putExtra("url", creditUrl);
                                                context.startActivity(intent);
                                            } else {
                                                ArticleNavigator.openLink(context, itemMap, itemArticleType, column);
                                            }
                                        }
                                    } else if (adLinkType == 2) {
                                        // In-app ads (adLinkType 2): "id" takes articleLinkID for
                                        // adArticleType 6 or 3, "aid" takes it for type 20,
                                        // otherwise articleID is used; for type 6, id is
                                        // articleLinkID and aid is articleID. The host activity
                                        // turns the bundle into an intent, and nothing opens when
                                        // it returns null.
                                        int adArticleType = JsonUtils.getIntValue(itemMap, "adArticleType");
                                        int articleLinkID = JsonUtils.getIntValue(itemMap, "articleLinkID");
                                        int articleID = JsonUtils.getIntValue(itemMap, "articleID");
                                        String adTitle = JsonUtils.getStringValue(itemMap, "title");
                                        String contentUrl = JsonUtils.getStringValue(itemMap, "contentUrl");
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("id", adArticleType != 6 && adArticleType != 3 ? articleID : articleLinkID);
                                        bundle.putInt("aid", adArticleType != 20 ? articleID : articleLinkID);
                                        bundle.putString("ti", adTitle);
                                        bundle.putInt("ty", adArticleType);
                                        bundle.putString("link", contentUrl);
                                        Intent activityFromLinkType = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                                        if (activityFromLinkType != null) {
                                            context.startActivity(activityFromLinkType);
                                        }
                                    }
                                } else if (itemArticleType.equals("21")) {
                                    ArticleNavigator.openSmallVideo(context, itemMap, column);
                                }
                            }
                        }
                    });
                }
                // Title, tinted background and button styling are applied on every bind, outside
                // the version check.
                rankingHolder.title.setText(recName);
                Drawable titleBackground = context.getResources().getDrawable(R.drawable.sub_ranking_title_bg);
                titleBackground.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                rankingHolder.title.setBackground(titleBackground);
                GradientDrawable normalBackground = DrawableUtils.createRoundRectDrawable(10, 0, accentColor, 1);
                GradientDrawable pressedBackground = DrawableUtils.createRoundRectDrawable(10,
                        context.getResources().getColor(R.color.gray_ededed), accentColor, 1);
                rankingHolder.see_ranking_list.setBackgroundDrawable(BitmapUtils.createSelector(context, normalBackground,
                        pressedBackground, pressedBackground, normalBackground));
                rankingHolder.see_ranking_list.setTextColor(accentColor);
                rankingHolder.see_ranking_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // See-ranking taps open the news ranking for this column and phase, under
                        // the same guards as the mark ranking.
                        if (!ClickGuard.isFastClick() && !StringUtils.isEmpty(map.get("columnID")) && phaseInfo != null) {
                            ArticleNavigator.openNewsRanking(context, map.get("columnID"), map.get("recName"),
                                    "" + phaseInfo.getRankID());
                        }
                    }
                });
                rankingHolder.see_ranking_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isFastClick() && !StringUtils.isEmpty(map.get("columnID")) && phaseInfo != null) {
                            ArticleNavigator.openNewsRanking(context, map.get("columnID"), map.get("recName"),
                                    "" + phaseInfo.getRankID());
                        }
                    }
                });
                return;
            }
            case 31: {
                // Countdown row: image from subRecImage with the countdown placeholder, recName on
                // the left, then the count and its unit, with the count in the accent color.
                String subRecImage = map.containsKey("subRecImage") ? map.get("subRecImage") : null;
                ViewHolderCountDown countDownHolder = (ViewHolderCountDown) holder;
                Glide.with(context).load(subRecImage).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.countdown).into(countDownHolder.countDownImg);
                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(countDownHolder.countDownImg);
                }
                countDownHolder.countDownTextLeft.setText(map.get("recName"));
                countDownHolder.countDownTextCount.setText("" + map.get("subCountDownCount"));
                countDownHolder.countDownTextRight.setText("" + map.get("subCountDownUnitName"));
                // 按数字宽度调整背景条
                Paint paint = new TextPaint();
                // The count is measured at 22sp; the bar is 20dp wider than the text and 5dp high,
                // the count view 10dp wider. For a count measuring 40px at density 3, the bar is
                // 100px and the count view 70px.
                paint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 22.0F);
                float measureText = paint.measureText("" + map.get("subCountDownCount"));
                ViewGroup.LayoutParams bgParams = countDownHolder.countDownbgImg.getLayoutParams();
                int countWidth = (int) measureText;
                bgParams.width = BannerUtils.dp2px(20.0F) + countWidth;
                bgParams.height = BannerUtils.dp2px(5.0F);
                countDownHolder.countDownbgImg.setLayoutParams(bgParams);
                countDownHolder.countDownTextCount.setTextColor(accentColor);
                ViewGroup.LayoutParams countParams = countDownHolder.countDownTextCount.getLayoutParams();
                countParams.width = countWidth + BannerUtils.dp2px(10.0F);
                countDownHolder.countDownTextCount.setLayoutParams(countParams);
                DrawableCompat.wrap(context.getResources().getDrawable(R.drawable.countdownbg));
                // The bar's drawable is tinted with the accent color.
                countDownHolder.countDownbgImg.setBackground(BitmapUtils.tintDrawable(context.getResources()
                        .getDrawable(R.drawable.countdownbg), ColorStateList.valueOf(accentColor)));
                return;
            }
            case 32: {
                // Recommendation row, shown only when visible recommended subscriptions exist. The
                // horizontal list is rebuilt when audioArticles differs from the list tagged on
                // the holder: old children are removed, a new view with a copy of audioArticles is
                // added, and the tag is updated.
                if (recSubList.size() > 0) {
                    ArrayList cachedTag = (ArrayList) holder.itemView.getTag(R.id.RecListCacheTag);
                    if (!StringUtils.isListEqual(audioArticles, cachedTag)) {
                        List<AudioArticleBean> recListCopy = new ArrayList<>();
                        recListCopy.addAll(audioArticles);
                        SmallVideoRecHorizotalList recListView = new SmallVideoRecHorizotalList(context, column, recName, recType,
                                parentID, recListCopy, recListIndex, recSubList, recListFlag, recTag, liveStartLabel, liveEndLabel,
                                map, activeStartKey, showReadCount, showPublishTime, 2);
                        ViewHolderSmallVideoSpecial specialHolder = (ViewHolderSmallVideoSpecial) holder;
                        ViewGroup layoutGallery = specialHolder.layoutGallery;
                        if (layoutGallery != null) {
                            layoutGallery.removeAllViews();
                        }
                        if (specialHolder.layoutGallery.getChildCount() < 1) {
                            specialHolder.layoutGallery.addView(recListView);
                        }
                        holder.itemView.setTag(R.id.RecListCacheTag, audioArticles);
                    }
                    return;
                }
                ((ViewHolderSmallVideoSpecial) holder).layoutGallery.setVisibility(View.GONE);
                return;
            }
            default:
                return;
        }

        // 普通列表样式
        ViewHolderNomal normalHolder = (ViewHolderNomal) holder;
        // Normal rows (types 1, 3, 4, 5, 6, 29) reach here after the switch. The thumbnail frame
        // is sized first: ratio "1.7778" uses 143dp, or 108dp in shrink mode; other ratios use a
        // third of the screen width less 30dp, or 90dp in shrink mode.
        newsItemStyler.applyPadding(normalHolder.layNewsNomalContext, true, true);
        String leftImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        if (!StringUtils.isEmpty(leftImageShowNormalRatio)) {
            if (newsItemStyler.shrinkArticle) {
                normalHolder.tvNewsItemTitle.setLineSpacing(0.0F, 1.0F);
            }
            int imageWidth;
            boolean isDpWidth;
            if (leftImageShowNormalRatio.equals("1.7778")) {
                normalHolder.tvNewsItemTitle.setPadding(0, 0, 0, newsItemStyler.shrinkArticle ? DensityUtils.dp(context, 5.0F) : 0);
                imageWidth = newsItemStyler.shrinkArticle ? 108 : 143;
                isDpWidth = true;
            } else {
                int width;
                if (newsItemStyler.shrinkArticle) {
                    width = DensityUtils.dp(context, 90.0F);
                } else {
                    width = (ReaderApplication.getInstace().screenWidth - DensityUtils.dp(context, 30.0F)) / 3;
                }
                int bottomPadding;
                if (newsItemStyler.shrinkArticle) {
                    // In shrink mode the title gets a 1dp bottom padding for ratios containing
                    // "1.5" and 5dp otherwise.
                    bottomPadding = DensityUtils.dp(context, leftImageShowNormalRatio.contains("1.5") ? 1.0F : 5.0F);
                } else {
                    bottomPadding = 0;
                }
                normalHolder.tvNewsItemTitle.setPadding(0, 0, 0, bottomPadding);
                imageWidth = width;
                isDpWidth = false;
            }
            // Only the frame on the active side is resized, with height = width / ratio. At
            // density 3, 143dp is 429px and 429 / 1.7778 gives 241px; at 1080px, (1080 - 90) / 3 =
            // 330px and 330 / 1.3334 gives 247px.
            if (leftImageMode) {
                ViewGroup.LayoutParams layoutParams = normalHolder.flNewsListNomalLeftImage.getLayoutParams();
                if (isDpWidth) {
                    imageWidth = DensityUtils.dp(context, imageWidth);
                }
                layoutParams.width = imageWidth;
                layoutParams.height = (int) (imageWidth / Float.valueOf(leftImageShowNormalRatio));
                normalHolder.flNewsListNomalLeftImage.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = normalHolder.flNewsListNomalRightImage.getLayoutParams();
                if (isDpWidth) {
                    imageWidth = DensityUtils.dp(context, imageWidth);
                }
                layoutParams.width = imageWidth;
                layoutParams.height = (int) (imageWidth / Float.valueOf(leftImageShowNormalRatio));
                normalHolder.flNewsListNomalRightImage.setLayoutParams(layoutParams);
            }
        }
        // Resets views a recycled holder may have changed: the video area and title bar are hidden
        // and the three old-style cells and compact title shown.
        normalHolder.ll_videoplayer.setVisibility(View.GONE);
        normalHolder.layNewsNomalTitle.setVisibility(View.GONE);
        normalHolder.title_bottom_splite_view.setVisibility(View.GONE);
        normalHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
        normalHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
        normalHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
        normalHolder.tvNewsItemTitle1.setVisibility(View.VISIBLE);
        // Triple graph: the new-style image stub is inflated once, as in the three-image row, and
        // its own title and bottom bar are shown.
        boolean isTripleGraph = map.containsKey("isTripleGraph") && map.get("isTripleGraph").equalsIgnoreCase("1");
        if (isTripleGraph) {
            normalHolder.old_style_images_layout.setVisibility(View.GONE);
            if (normalHolder.viewStub == null) {
                View stubView = (normalHolder.viewStub = (ViewStub) normalHolder.rootView.findViewById(R.id.three_img_stub))
                        .inflate();
                normalHolder.viewStub.setVisibility(View.VISIBLE);
                if (normalHolder.roundImageOne == null) {
                    normalHolder.roundImageOne = (RoundImageView) stubView.findViewById(R.id.new_style_images_1);
                }
                if (normalHolder.roundImageTwo == null) {
                    normalHolder.roundImageTwo = (RoundImageView) stubView.findViewById(R.id.new_style_images_2);
                }
                if (normalHolder.roundImageThree == null) {
                    normalHolder.roundImageThree = (RoundImageView) stubView.findViewById(R.id.new_style_images_3);
                }
            }
            normalHolder.three_imgs_title.setVisibility(View.VISIBLE);
            normalHolder.newstyle_bottom_layout.setVisibility(View.VISIBLE);
            normalHolder.three_imgs_title.setText(StringUtils.formatTitle(title, context));
            newsItemStyler.setTitleSize(normalHolder.three_imgs_title);
            newsItemStyler.applyTitleLimits(normalHolder.three_imgs_title);
        } else {
            normalHolder.old_style_images_layout.setVisibility(View.VISIBLE);
            if (normalHolder.viewStub != null) {
                normalHolder.viewStub.setVisibility(View.GONE);
            }
            normalHolder.newstyle_bottom_layout.setVisibility(View.GONE);
            normalHolder.three_imgs_title.setVisibility(View.GONE);
        }
        // New-style image loading follows the same imageLoadMode and Wi-Fi rules as the
        // three-image row.
        if (isTripleGraph) {
            normalHolder.roundImageOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
            normalHolder.roundImageOne.setAdjustViewBounds(true);
            if ("1".equals(imageLoadMode)) {
                if (!StringUtils.isEmpty(pic1)) {
                    if (!themeData.isWiFi) {
                        normalHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.roundImageOne);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.roundImageOne);
                        }
                    }
                } else {
                    normalHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                }
            } else if ("2".equals(imageLoadMode)) {
                if (!StringUtils.isEmpty(pic1)) {
                    if (!themeData.isWiFi) {
                        normalHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.roundImageOne);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.roundImageOne);
                        }
                    }
                } else {
                    normalHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
                }
            } else {
                normalHolder.roundImageOne.setImageDrawable(loadingPlaceholder);
            }
            normalHolder.roundImageTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if ("1".equals(imageLoadMode)) {
                if (!StringUtils.isEmpty(pic2)) {
                    if (!themeData.isWiFi) {
                        normalHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    } else {
                        Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable(R.drawable.holder_21))
                                .into(normalHolder.roundImageTwo);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.roundImageTwo);
                        }
                    }
                } else {
                    normalHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                }
            } else if ("2".equals(imageLoadMode)) {
                if (!StringUtils.isEmpty(pic2)) {
                    if (!themeData.isWiFi) {
                        normalHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    } else {
                        Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.roundImageTwo);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.roundImageTwo);
                        }
                    }
                } else {
                    normalHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                }
            } else {
                normalHolder.roundImageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
            }
            normalHolder.roundImageThree.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if ("1".equals(imageLoadMode)) {
                if (!StringUtils.isEmpty(pic3)) {
                    if (!themeData.isWiFi) {
                        normalHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    } else {
                        Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(context.getResources().getDrawable(R.drawable.holder_21))
                                .into(normalHolder.roundImageThree);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.roundImageThree);
                        }
                    }
                } else {
                    normalHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                }
            } else if ("2".equals(imageLoadMode)) {
                if (!StringUtils.isEmpty(pic3)) {
                    if (!themeData.isWiFi) {
                        normalHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                    } else {
                        Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.roundImageThree);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.roundImageThree);
                        }
                    }
                } else {
                    normalHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
                }
            } else {
                normalHolder.roundImageThree.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_21));
            }
        }
        // True only when all three picture URLs are present.
        boolean hasThreeImages = !StringUtils.isEmpty(pic1) && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3);
        TextView titleView;
        // Plain articles ("0") with three pictures and no triple graph use the three-cell layout;
        // the single-image include is hidden.
        if (articleType != null && articleType.equals("0") && !isTripleGraph && !StringUtils.isEmpty(pic1)
                && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3)) {
            // 三图样式
            normalHolder.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
            normalHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
            // In mode "1" a cell without a URL is hidden, in mode "2" it shows the placeholder
            // cropped, and in any other mode the cell is hidden.
            if ("1".equals(imageLoadMode)) {
                normalHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic1)) {
                    if (!themeData.isWiFi) {
                        normalHolder.saImgNewsImageRou1.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.saImgNewsImageRou1);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.saImgNewsImageRou1);
                        }
                    }
                } else {
                    normalHolder.saImgNewsImageRou1.setVisibility(View.GONE);
                }
            } else if ("2".equals(imageLoadMode)) {
                normalHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic1)) {
                    if (!themeData.isWiFi) {
                        normalHolder.saImgNewsImageRou1.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.saImgNewsImageRou1);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.saImgNewsImageRou1);
                        }
                    }
                } else {
                    normalHolder.saImgNewsImageRou1.setImageDrawable(loadingPlaceholder);
                    normalHolder.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    normalHolder.saImgNewsImageRou1.setAdjustViewBounds(true);
                }
            } else {
                normalHolder.saImgNewsImageRou1.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
            params.rightMargin = DensityUtils.dp(context, 6.0F);
            normalHolder.saImgNewsImageRou1.setLayoutParams(params);
            if ("1".equals(imageLoadMode)) {
                if (!StringUtils.isEmpty(pic2)) {
                    normalHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                    if (!themeData.isWiFi) {
                        normalHolder.saImgNewsImageRou2.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.saImgNewsImageRou2);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.saImgNewsImageRou2);
                        }
                    }
                } else {
                    normalHolder.saImgNewsImageRou2.setVisibility(View.GONE);
                }
            } else if ("2".equals(imageLoadMode)) {
                normalHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic2)) {
                    normalHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                    if (!themeData.isWiFi) {
                        normalHolder.saImgNewsImageRou2.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.saImgNewsImageRou2);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.saImgNewsImageRou2);
                        }
                    }
                } else {
                    normalHolder.saImgNewsImageRou2.setImageDrawable(loadingPlaceholder);
                    normalHolder.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    normalHolder.saImgNewsImageRou2.setAdjustViewBounds(true);
                }
            } else {
                normalHolder.saImgNewsImageRou2.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
            params2.rightMargin = DensityUtils.dp(context, 6.0F);
            normalHolder.saImgNewsImageRou2.setLayoutParams(params2);
            if ("1".equals(imageLoadMode)) {
                if (!StringUtils.isEmpty(pic3)) {
                    normalHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                    if (!themeData.isWiFi) {
                        normalHolder.saImgNewsImageRou3.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.saImgNewsImageRou3);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.saImgNewsImageRou3);
                        }
                    }
                } else {
                    normalHolder.saImgNewsImageRou3.setVisibility(View.GONE);
                }
            } else if ("2".equals(imageLoadMode)) {
                normalHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic3)) {
                    normalHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                    if (!themeData.isWiFi) {
                        normalHolder.saImgNewsImageRou3.setImageDrawable(loadingPlaceholder);
                    } else {
                        Glide.with(context).load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF"))
                                ? gifQuerySuffix : imageQuerySuffix))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(loadingPlaceholder).into(normalHolder.saImgNewsImageRou3);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(normalHolder.saImgNewsImageRou3);
                        }
                    }
                } else {
                    normalHolder.saImgNewsImageRou3.setImageDrawable(loadingPlaceholder);
                    normalHolder.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    normalHolder.saImgNewsImageRou3.setAdjustViewBounds(true);
                }
            } else {
                normalHolder.saImgNewsImageRou3.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
            normalHolder.saImgNewsImageRou3.setLayoutParams(params3);
            normalHolder.tvNewsItemTitle1.setText(StringUtils.formatTitle(title, context));
            // The three-image title sits in tvNewsItemTitle1, styled by setTitleSizeCompact for
            // this article type.
            newsItemStyler.setTitleSizeCompact(normalHolder.tvNewsItemTitle1, articleType);
            newsItemStyler.applyTitleLimits(normalHolder.tvNewsItemTitle1);
            titleView = normalHolder.tvNewsItemTitle1;
            normalHolder.tvNewsItemCopyright1.setVisibility(View.GONE);
            normalHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                applyOutlineStyle(normalHolder.tvNewsItemCopyright1);
                if (isTripleGraph) {
                    applyOutlineStyle(normalHolder.tvNewsItemCopyright11);
                } else {
                    normalHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
                }
            }
            // Live rows use the live switch; the second read-count label stays hidden here, since
            // triple graphs never reach this branch.
            if (articleType.equals("6")) {
                normalHolder.tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                if (isTripleGraph) {
                    normalHolder.tv_read_count_11.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    normalHolder.tv_read_count_11.setVisibility(View.GONE);
                }
            } else {
                normalHolder.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                if (isTripleGraph) {
                    normalHolder.tv_read_count_11.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                } else {
                    normalHolder.tv_read_count_11.setVisibility(View.GONE);
                }
            }
            normalHolder.tvReadCount1.setText(readCountText);
            normalHolder.tv_read_count_11.setText(readCountText);
            // The time is written to all three time labels; which one shows is decided below.
            if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                normalHolder.tvNewsItemPublishTime1.setText(publishTime);
                normalHolder.tvNewsItemPublishTime11.setText(publishTime);
                normalHolder.tv_news_item_publish_time_left.setText(publishTime);
            }
            if (!StringUtils.isEmpty(tag)) {
                normalHolder.tvNewsItemTag1.setVisibility(View.VISIBLE);
                normalHolder.tvNewsItemTag1.setText(tag);
                if (isTripleGraph) {
                    normalHolder.tvNewsItemTag11.setVisibility(View.VISIBLE);
                    normalHolder.tvNewsItemTag11.setText(tag);
                } else {
                    normalHolder.tvNewsItemTag11.setVisibility(View.GONE);
                }
            } else {
                normalHolder.tvNewsItemTag1.setVisibility(View.GONE);
                normalHolder.tvNewsItemTag11.setVisibility(View.GONE);
            }
            // In this branch isTripleGraph is false and hasThreeImages true, so the time ends up
            // only in tv_news_item_publish_time_left.
            if (isTripleGraph) {
                normalHolder.tvNewsItemPublishTime11.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                normalHolder.tv_news_item_publish_time_left.setVisibility(View.GONE);
            } else {
                normalHolder.tvNewsItemPublishTime11.setVisibility(View.GONE);
            }
            if (hasThreeImages) {
                normalHolder.tv_news_item_publish_time_left.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                normalHolder.tvNewsItemPublishTime1.setVisibility(View.GONE);
            } else {
                normalHolder.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                normalHolder.tv_news_item_publish_time_left.setVisibility(View.GONE);
            }
            if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(map, "fileID"))) {
                normalHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
            } else {
                normalHolder.tvNewsItemTitle.setTextColor(context.getResources()
                        .getColor(ReaderApplication.getInstace().isDarkMode
                                ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
            }
            if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(map, "fileID"))) {
                    normalHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    normalHolder.tvNewsItemTitle.setTextColor(context.getResources()
                            .getColor(ReaderApplication.getInstace().isDarkMode
                                    ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                }
            }
        } else {
            // Single-image layout. Video ("2") and short video ("21") show a play icon on the
            // image side unless the item is a triple graph; for gravity codes other than 2 the
            // right alignment is removed, then 1 aligns the icon left and 0 centres it.
            if (articleType != null && (articleType.equals("2") || articleType.equals("21"))) {
                // 视频显示播放按钮
                if (!isTripleGraph) {
                    if (leftImageMode) {
                        normalHolder.center_play_icon.setVisibility(View.VISIBLE);
                        normalHolder.center_play_icon.setImageResource(R.drawable.video_play_start);
                        if (centerPlayGravity != 2) {
                            ViewGroup.LayoutParams layoutParams = normalHolder.center_play_layout.getLayoutParams();
                            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                                params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                if (centerPlayGravity == 1) {
                                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                } else if (centerPlayGravity == 0) {
                                    params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                }
                            }
                            normalHolder.center_play_layout.setLayoutParams(layoutParams);
                        }
                    } else {
                        normalHolder.center_play_icon2.setVisibility(View.VISIBLE);
                        normalHolder.center_play_icon2.setImageResource(R.drawable.video_play_start);
                        if (centerPlayGravity != 2) {
                            ViewGroup.LayoutParams layoutParams = normalHolder.center_play_layout2.getLayoutParams();
                            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                                params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                if (centerPlayGravity == 1) {
                                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                } else if (centerPlayGravity == 0) {
                                    params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                }
                            }
                            normalHolder.center_play_layout2.setLayoutParams(layoutParams);
                        }
                    }
                }
            } else if (!"22".equals(articleType) && !articleType.equals("0")) {
                if (!isTripleGraph) {
                    if (leftImageMode) {
                        if (articleType.equals("2")) {
                            normalHolder.center_play_icon.setVisibility(View.VISIBLE);
                        }
                        if (articleType.equals("21")) {
                            normalHolder.center_play_icon.setVisibility(View.VISIBLE);
                        } else {
                            normalHolder.center_play_icon.setVisibility(View.GONE);
                        }
                    } else {
                        normalHolder.center_play_icon2.setVisibility(View.GONE);
                    }
                }
            } else if (!isTripleGraph) {
                // 音频显示播放按钮
                String audioUrl = map.get("\u97f3\u9891\u6587\u4ef6");
                // The audio URL comes from the escaped key, else "audioUrl". Only URLs longer than
                // three characters whose last three letters equal "mp3" in any case, such as
                // "a.MP3", get the audio icon.
                if (StringUtils.isEmpty(audioUrl)) {
                    audioUrl = map.get("audioUrl");
                }
                if (audioUrl != null && audioUrl.length() > 3) {
                    String subfix = audioUrl.substring(audioUrl.length() - 3, audioUrl.length());
                    Logger2.info("subfix", subfix);
                    if (subfix != null && subfix.equalsIgnoreCase("mp3") && !isTripleGraph) {
                        if (leftImageMode) {
                            normalHolder.center_play_icon.setVisibility(View.VISIBLE);
                            normalHolder.center_play_icon.setImageResource(R.drawable.audio_new_icon);
                        } else {
                            normalHolder.center_play_icon2.setVisibility(View.VISIBLE);
                            normalHolder.center_play_icon2.setImageResource(R.drawable.audio_new_icon);
                        }
                    }
                }
            }
            normalHolder.tvNewsItemCopyright1.setVisibility(View.GONE);
            normalHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                applyOutlineStyle(normalHolder.tvNewsItemCopyright1);
                if (isTripleGraph) {
                    applyOutlineStyle(normalHolder.tvNewsItemCopyright11);
                } else {
                    normalHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
                }
            }
            // Read-count, time and tag labels are set for both the single and the triple-graph
            // bottom bars; the triple copies stay hidden otherwise.
            normalHolder.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
            if (isTripleGraph) {
                normalHolder.tv_read_count_11.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
            } else {
                normalHolder.tv_read_count_11.setVisibility(View.GONE);
            }
            normalHolder.tvReadCount1.setText(readCountText);
            normalHolder.tv_read_count_11.setText(readCountText);
            if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                normalHolder.tvNewsItemPublishTime1.setText(publishTime);
                normalHolder.tvNewsItemPublishTime11.setText(publishTime);
            }
            normalHolder.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
            if (isTripleGraph) {
                normalHolder.tvNewsItemPublishTime11.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
            } else {
                normalHolder.tvNewsItemPublishTime11.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(tag)) {
                normalHolder.tvNewsItemTag1.setVisibility(View.VISIBLE);
                normalHolder.tvNewsItemTag1.setText(tag);
                if (isTripleGraph) {
                    normalHolder.tvNewsItemTag11.setVisibility(View.VISIBLE);
                    normalHolder.tvNewsItemTag11.setText(tag);
                } else {
                    normalHolder.tvNewsItemTag11.setVisibility(View.GONE);
                }
            } else {
                normalHolder.tvNewsItemTag1.setVisibility(View.GONE);
                normalHolder.tvNewsItemTag11.setVisibility(View.GONE);
            }
            // At most one thumbnail side is shown: left when leftImageMode, right otherwise, and
            // neither for triple graphs.
            normalHolder.includeNewsListItemIncludeNomal.setVisibility(!isTripleGraph ? View.VISIBLE : View.GONE);
            normalHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
            // 左图或右图
            normalHolder.flNewsListNomalLeftImage.setVisibility(leftImageMode && !isTripleGraph ? View.VISIBLE : View.GONE);
            normalHolder.flNewsListNomalRightImage.setVisibility(leftImageMode || isTripleGraph ? View.GONE : View.VISIBLE);
            normalHolder.saImgNewsImageRou.setVisibility(leftImageMode && !isTripleGraph ? View.VISIBLE : View.GONE);
            normalHolder.saImgNewsImageRightRou.setVisibility(leftImageMode || isTripleGraph ? View.GONE : View.VISIBLE);
            normalHolder.saImgNewsImageRou.setAdjustViewBounds(true);
            normalHolder.saImgNewsImageRightRou.setAdjustViewBounds(true);
            // Mode "1": a URL shows the thumbnail (placeholder43Thumb off Wi-Fi), with type 29
            // loading pic2 instead of pic1; no URL hides the image and its frame. Mode "2" shows
            // defaultImageResId when there is no URL. Any other mode hides the image.
            if ("1".equals(imageLoadMode)) {
                if (!StringUtils.isEmpty(pic1)) {
                    (leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                    if (!themeData.isWiFi) {
                        if (leftImageMode) {
                            normalHolder.saImgNewsImageRou.setImageDrawable(placeholder43Thumb);
                        } else {
                            normalHolder.saImgNewsImageRightRou.setImageDrawable(placeholder43Thumb);
                        }
                    } else {
                        if (itemViewType == 29) {
                            Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))
                                    ? gifQuerySuffixAlt : imageQuerySuffixAlt))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(placeholder43Thumb)
                                    .into(leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou);
                        } else {
                            Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                    ? gifQuerySuffixAlt : imageQuerySuffixAlt))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(placeholder43Thumb)
                                    .into(leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou);
                        }
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou);
                        }
                    }
                } else {
                    (leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou).setVisibility(View.GONE);
                    (leftImageMode ? normalHolder.flNewsListNomalLeftImage : normalHolder.flNewsListNomalRightImage).setVisibility(View.GONE);
                }
            } else if ("2".equals(imageLoadMode)) {
                (leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic1)) {
                    (leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                    if (!themeData.isWiFi) {
                        if (leftImageMode) {
                            normalHolder.saImgNewsImageRou.setImageDrawable(placeholder43Thumb);
                        } else {
                            normalHolder.saImgNewsImageRightRou.setImageDrawable(placeholder43Thumb);
                        }
                    } else {
                        Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                                ? gifQuerySuffixAlt : imageQuerySuffixAlt))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(placeholder43Thumb)
                                .into(leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou);
                        if (themeData.themeGray == 1) {
                            ImageFilters.applyGrayscale(leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou);
                        }
                    }
                } else {
                    (leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou).setImageResource(defaultImageResId);
                    (leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou)
                            .setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            } else {
                (leftImageMode ? normalHolder.saImgNewsImageRou : normalHolder.saImgNewsImageRightRou).setVisibility(View.GONE);
            }
            // Single-image title, styled for this article type.
            normalHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
            newsItemStyler.setTitleSizeCompact(normalHolder.tvNewsItemTitle, articleType);
            newsItemStyler.applyTitleLimits(normalHolder.tvNewsItemTitle);
            titleView = normalHolder.tvNewsItemTitle;
            normalHolder.tvNewsItemCopyright.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                applyOutlineStyle(normalHolder.tvNewsItemCopyright);
            }
            // Live rows follow the live read-count switch.
            if (articleType != null && articleType.equals("6")) {
                normalHolder.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
            } else {
                normalHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
            }
            normalHolder.tvReadCount.setText(readCountText);
            // Specials show realPublishTime when present, others the relative publishTime.
            if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                normalHolder.tvNewsItemPublishTime.setText(realPublishTime);
            } else if (!StringUtils.isEmpty(publishTime)) {
                normalHolder.tvNewsItemPublishTime.setText(publishTime);
            }
            normalHolder.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
            if (!StringUtils.isEmpty(tag)) {
                normalHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                normalHolder.tvNewsItemTag.setText(tag);
            } else {
                normalHolder.tvNewsItemTag.setVisibility(View.GONE);
            }
            normalHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
            // Specials get the stroked special label; live rows get a status icon, time text and
            // reminder; all other types hide both type views.
            if (articleType.equals("3")) {
                normalHolder.tvNewsItemType.setVisibility(View.GONE);
                normalHolder.tv_news_item_type_left.setVisibility(View.VISIBLE);
                normalHolder.tv_news_item_type_left.setBackground(DrawableUtils.createStrokeBackground(
                        DensityUtils.dp(context, 2.0F), accentColor, true, 0));
                normalHolder.tv_news_item_type_left.setText(ReaderApplication.getInstace().getResources()
                        .getString(R.string.special_title));
            } else if (articleType.equals("6")) {
                HashMap<String, String> livingStatusMap = buildLivingStatus(map, "living");
                Logger2.info("livingStatusMap",
                        livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
                // The reminder button is the one on the image side chosen by leftImageMode.
                TextView reminderView = leftImageMode ? normalHolder.tvNewsLivingReminder : normalHolder.tvNewsLivingReminderRight;
                if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                    normalHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                    normalHolder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace()
                            .getResources().getString(R.string.special_start));
                    // A livingStatus that fails to parse becomes -1, which getStatusIcon maps to
                    // the activity-ended icon and no branch below handles.
                    int livingStatus;
                    if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                        try {
                            livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                        } catch (Exception e) {
                            livingStatus = -1;
                        }
                    } else {
                        livingStatus = -1;
                    }
                    Drawable statusIcon = getStatusIcon(6, livingStatus);
                    if (livingStatus == 0) {
                        normalHolder.tvNewsItemType.setImageDrawable(statusIcon);
                        // The reminder shows only when initState is 0; its text tells whether an
                        // alarm is already set for this fileID, and a tap toggles it.
                        if (initState == 0) {
                            reminderView.setVisibility(View.VISIBLE);
                        } else {
                            reminderView.setVisibility(View.GONE);
                        }
                        if (!ReminderAlarms.isAlarmSet(context, Integer.valueOf(map.get("fileID")))) {
                            reminderView.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_add_alert));
                        } else {
                            reminderView.setText(ReaderApplication.getInstace().getResources()
                                    .getString(R.string.special_alert_start));
                        }
                        reminderView.setOnClickListener(new ReminderClickListener(normalHolder.tvNewsLivingReminder, map));
                    } else if (1 == livingStatus) {
                        // Running: reminder hidden, and the time label shows the time until the
                        // end.
                        reminderView.setVisibility(View.GONE);
                        normalHolder.tvNewsItemType.setImageDrawable(statusIcon);
                        normalHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        normalHolder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                    } else if (2 == livingStatus) {
                        // Ended: reminder and time label hidden.
                        reminderView.setVisibility(View.GONE);
                        normalHolder.tvNewsItemType.setImageDrawable(statusIcon);
                        normalHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                    }
                } else {
                    reminderView.setVisibility(View.GONE);
                }
                normalHolder.tvNewsItemTag.setVisibility(View.GONE);
                normalHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                normalHolder.tvNewsItemPublishTime.setVisibility(View.GONE);
                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(normalHolder.tvNewsItemType);
                }
            } else {
                normalHolder.tvNewsItemType.setVisibility(View.GONE);
                normalHolder.tv_news_item_type_left.setVisibility(View.GONE);
            }
            // Read items get the dark grey title color.
            if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(map, "fileID"))) {
                normalHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
            } else {
                normalHolder.tvNewsItemTitle.setTextColor(context.getResources()
                        .getColor(ReaderApplication.getInstace().isDarkMode
                                ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
            }
            if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(map, "fileID"))) {
                    normalHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    normalHolder.tvNewsItemTitle.setTextColor(context.getResources()
                            .getColor(ReaderApplication.getInstace().isDarkMode
                                    ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                }
            }
        }
        // The whole content layout opens the item; the listener greys whichever title view was
        // used.
        normalHolder.layNewsNomalContext.setOnClickListener(new NewsItemClickListener(titleView, dataList.get(dataIndex), dataIndex));
        // All three tag labels follow the tag color rules.
        applyTextColor(normalHolder.tvNewsItemTag);
        applyTextColor(normalHolder.tvNewsItemTag1);
        applyTextColor(normalHolder.tvNewsItemTag11);
        // Stick-top labels for the single, three-image and triple-graph bottom bars.
        newsItemStyler.setStickTop(normalHolder.bottom_stick_top, isTop);
        newsItemStyler.setStickTop(normalHolder.bottom_stick_top1, isTop);
        newsItemStyler.setStickTop(normalHolder.bottom_stick_top2, isTop);
        LinearLayout.LayoutParams line_params = (LinearLayout.LayoutParams) normalHolder.view_nomal_line.getLayoutParams();
        line_params.height = DensityUtils.dp(context, 0.8F);
        line_params.rightMargin = DensityUtils.dp(context, 8.0F);
        line_params.leftMargin = DensityUtils.dp(context, 8.0F);
        normalHolder.view_nomal_line.setLayoutParams(line_params);
        // With a picture the title is fixed at news_list_small_title_length lines and the bottom
        // bar is shown.
        int newsListSmallTitleLength = newsItemStyler.config.NewsListSetting.news_list_small_title_length;
        if (!StringUtils.isBlank(pic1)) {
            normalHolder.tvNewsItemTitle.setLines(newsListSmallTitleLength);
            normalHolder.itemBottom.setVisibility(View.VISIBLE);
            newsItemStyler.applyTopMargin(normalHolder.itemBottom);
            if (olderVersion) {
                normalHolder.top_blank_view.setVisibility(View.GONE);
            }
        } else {
            // Without a picture the title takes 1 to that many lines, and the bottom bar shows if
            // any meta item can appear. && binds before ||, and a null isCopyright passes the
            // !"0".equals test, so such items always show the bar.
            normalHolder.tvNewsItemTitle.setLines(1);
            normalHolder.tvNewsItemTitle.setMaxLines(newsListSmallTitleLength);
            if (showReadCount && showLiveReadCount || showPublishTime || !"0".equals(isCopyright)
                    || normalHolder.tv_news_item_type_left.getVisibility() == View.VISIBLE
                    || normalHolder.tvNewsItemType.getVisibility() == View.VISIBLE || !StringUtils.isBlank(tag)) {
                normalHolder.itemBottom.setVisibility(View.VISIBLE);
                newsItemStyler.applyTopMargin(normalHolder.itemBottom);
                if (olderVersion) {
                    normalHolder.top_blank_view.setVisibility(View.VISIBLE);
                }
            } else {
                normalHolder.itemBottom.setVisibility(View.GONE);
                if (olderVersion) {
                    normalHolder.top_blank_view.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder class per layout family, each layout with an older variant chosen by
        // olderVersion. The view type must match what onBindViewHolder casts to, for example type
        // 2 to ViewHolderImageNomal, and 7, 9 to 15 and 30 to ViewHolderBig.
        boolean oldVersion = ReaderApplication.getInstace().olderVersion;
        switch (viewType) {
            case 1://合并图文样式
            case 3:
            case 4:
            case 5:
            case 6:
            case 29:
                // Types 1, 3, 4, 5, 6 and 29 share the normal layout; the bind code picks the
                // image arrangement.
                return new ViewHolderNomal(LayoutInflater.from(context).inflate(!oldVersion ? R.layout.item_sub_home_nomal : R.layout.item_sub_home_nomal_older, parent, false));

            case 2://纯图文样式
                return new ViewHolderImageNomal(LayoutInflater.from(context).inflate(!oldVersion ? R.layout.item_sub_home_nomal_image : R.layout.item_sub_home_nomal_image_older, parent, false));

            case 7://活动样式
                return new ViewHolderBig(LayoutInflater.from(context).inflate(!oldVersion ? R.layout.item_sub_home_active : R.layout.item_sub_home_active_older, parent, false));

            case 8://广告样式
                return new ViewHolderAd(LayoutInflater.from(context).inflate(!oldVersion ? R.layout.news_list_ad_item : R.layout.news_list_ad_item_older, parent, false));

            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 30:
                // Big-picture types share one layout; type 15 uses the active-item layout but the
                // same holder class.
                return new ViewHolderBig(LayoutInflater.from(context).inflate(!oldVersion ? R.layout.item_sub_home_big : R.layout.item_sub_home_big_older, parent, false));

            case 15://活动样式
                return new ViewHolderBig(LayoutInflater.from(context).inflate(!oldVersion ? R.layout.news_list_active_item : R.layout.news_list_active_item_older, parent, false));

            case 16://订阅栏目
                // The grid header and the recommendation row (32) both inflate
                // news_list_subcolumn_item.
                return new ViewHolderSubColumn(LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false));

            case 27://标记排行榜
                return new ViewHolderSubMarkRanking(LayoutInflater.from(context).inflate(!oldVersion ? R.layout.sub_mark_ranking_layout : R.layout.sub_mark_ranking_layout_older, parent, false));

            case 28://文章排行榜
                return new ViewHolderSubNewsRanking(LayoutInflater.from(context).inflate(!oldVersion ? R.layout.sub_news_ranking_parent_layout : R.layout.sub_news_ranking_parent_layout_older, parent, false));

            case 31://倒计时
                return new ViewHolderCountDown(LayoutInflater.from(context).inflate(!oldVersion ? R.layout.count_down_layout : R.layout.count_down_layout_older, parent, false));

            case 32://推荐横条
                return new ViewHolderSmallVideoSpecial(LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false));
        }

        // Other view types (0 for a header slot, 99 for a row past the data) get an empty row, as
        // onBindViewHolder binds nothing for them.
        return new RecyclerView.ViewHolder(new View(context)) {};
    }


    //全局播放器绑定
    public void attachPlayer(AliyunVodPlayerView playerView) {
        // Swaps an external player into the current big row's slot. bigViewHolder must be
        // non-null, so this works only between setupPlayer and releasePlayer; no listeners are
        // attached to the new player here.
        if (playerView != null) {
            this.playerView = playerView;
            bigViewHolder.player_layout.removeAllViews();
            bigViewHolder.player_layout.addView(this.playerView);
        }
    }

    /**
     * 获取Account对象
     *
     * @return Account
     */
    public Account loadAccount() {
        // Returns the account parsed from the cached "login" JSON, or null when it is missing or
        // blank.
        Account account = null;
        String json = cacheManager.getString("login");
        if (json != null && !json.trim().equals("")) {
            account = Account.objectFromData(json);
        }

        return account;
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    public int getCurrentPosition() {
        // Data index of the row whose inline player was last started, or -1.
        return currentPosition;
    }


    //自定义监听事件
    public class NewsItemClickListener implements View.OnClickListener {
        /**
         * Captured per bind: the title view to grey, the item map and its data index.
         */
        TextView txtNewsListItemTitle;
        HashMap<String, String> mapNews;
        int position;

        public NewsItemClickListener(TextView txtNewsListItemTitle, HashMap<String, String> map, int position) {
            this.txtNewsListItemTitle = txtNewsListItemTitle;
            this.mapNews = map;
            this.position = position;
        }

        @Override
        public void onClick(View view) {

            // Records the tap, sets NewsViewPagerFragment.sAutoRefresh, greys the title at once,
            // then writes columnFullColumn, logourl and isUserSubscribe into the item map itself
            // before routing by articleType. A null articleType only records the tap and greys the
            // title.
            setExtras(mapNews);
            setCurrentPosition(position);
            NewsViewPagerFragment.sAutoRefresh = true;
            final String articleType = JsonUtils.getStringValue(mapNews, "articleType");

            // Greying on tap matches the read-state color that later binds apply.
            if (txtNewsListItemTitle != null) {
                txtNewsListItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }

            String askStart = mapNews.get(askStartKey);
            if (articleType != null) {
                String columnName = "";
                // columnName prefers the articleId field, then the column's full node name; it
                // goes into the map and into the tracking call.
                if (!StringUtils.isEmpty(articleId)) {
                    columnName = articleId;
                } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                    columnName = column.getFullNodeName();
                }
                mapNews.put("columnFullColumn", columnName);
                mapNews.put("logourl", contentKey);

                if (!StringUtils.isBlank(listType)) {
                    mapNews.put("isUserSubscribe", listType);
                }

                // A type "4" item with an ask start time opens the Q&A screen; "22" opens the
                // audio dialog; other types go to their detail screens.
                if (articleType.equalsIgnoreCase("4") && askStart != null && !"null".equalsIgnoreCase(askStart) && askStart.length() > 0) {
                    //问吧
                    ArticleNavigator.openQuaneRioAd(context, mapNews);
                } else if ("22".equalsIgnoreCase(articleType)) {//音频
                    Intent intent = new Intent(context, AudioDialogActivity.class);
                    Bundle extras = new Bundle();
                    extras.putBoolean("isLinkInto", true);
                    if (mapNews.containsKey("originColumnID")) {
                        extras.putString("columnID", "" + mapNews.get("originColumnID"));
                    } else {
                        extras.putString("columnID", "" + mapNews.get("columnID"));
                    }
                    // fileID must be numeric for the audio dialog's playingID.
                    extras.putInt("playingID", Integer.parseInt(mapNews.get("fileID")));
                    extras.putBoolean("showLoading", true);
                    intent.putExtras(extras);
                    context.startActivity(intent);
                } else {
                    // Plain (0) and PDF (7) items open with stats; video (2), image (1), activity
                    // (20), special (3), link (4), live (6) and short video (21) use their own
                    // navigator calls.
                    if (articleType.equalsIgnoreCase("0")) {//纯文章
                        ArticleNavigator.openNewsDetailWithStats(context, mapNews, selectedIndex);
                    } else if (articleType.equalsIgnoreCase("2")) {//视频
                        ArticleNavigator.openNewsOrVideo(context, mapNews, column);
                    } else if (articleType.equalsIgnoreCase("1")) {//图文
                        ArticleNavigator.openImageFromMap(context, mapNews, selectedIndex);
                    } else if (articleType.equals("20")) {//活动
                        // Activity items use activityFileID, falling back to linkID; an empty
                        // activeListType becomes "0".
                        String activityFileID = mapNews.get("activityFileID");
                        if (StringUtils.isEmpty(activityFileID)) {
                            activityFileID = mapNews.get("linkID");
                        }
                        String activeListType = mapNews.get("activeListType");
                        String fileID = mapNews.get("fileID");
                        if (StringUtils.isEmpty(activeListType)) {
                            activeListType = "0";
                        }

                        ArticleNavigator.openActivityDetail(context, fileID, Integer.valueOf(activeListType), activityFileID, "0", columnName, mapNews.get("sharePic"), column);//活动
                    } else if (articleType.equalsIgnoreCase("3")) {//专题

                        ArticleNavigator.openSpecialFromMap(context, mapNews);
                    } else if (articleType.equalsIgnoreCase("4")) {//广告
                        ArticleNavigator.openNewsDetailFromMap(context, mapNews, articleType, column);
                    } else if (articleType.equalsIgnoreCase("6")) {//直播
                        ArticleNavigator.openLivingDetail(context, mapNews, column);
                    } else if (articleType.equals("7")) {
                        ArticleNavigator.openNewsDetailWithStats(context, mapNews, selectedIndex);//pdf稿件
                    } else if (articleType.equals("8")) {///广告类型
                        // Ads follow the same rules as in the ranking list: link ads with the
                        // fixed marker go to CreditActivity with the uid appended when logged in,
                        // and in-app ads build an id and aid bundle by adArticleType.
                        int adLinkType = JsonUtils.getIntValue(mapNews, "adLinkType");
                        if (adLinkType == 1) {
                            if (!StringUtils.isEmpty(mapNews.get("contentUrl"))) {
                                if (mapNews.get("contentUrl").toLowerCase().contains("duiba")) {
                                    Account account = ((BaseActivity) activity).getAccountInfo();
                                    String jifenurl;
                                    if (account != null) {
                                        jifenurl = mapNews.get("contentUrl") + "&uid=" + account.getUid();
                                    } else {
                                        jifenurl = mapNews.get("contentUrl");
                                    }
                                    Intent iDuiBa = new Intent(context, CreditActivity.class);
                                    iDuiBa.putExtra("url", jifenurl);
                                    context.startActivity(iDuiBa);
                                } else {
                                    ArticleNavigator.openNewsDetailFromMap(context, mapNews, articleType, column);
                                }
                            }
                        } else if (adLinkType == 2) {
                            int linkType = JsonUtils.getIntValue(mapNews, "adArticleType");
                            int articleLinkId = JsonUtils.getIntValue(mapNews, "articleLinkID");
                            int articleId = JsonUtils.getIntValue(mapNews, "articleID");
                            String title = JsonUtils.getStringValue(mapNews, "title");
                            String link = JsonUtils.getStringValue(mapNews, "contentUrl");
                            Bundle bundle = new Bundle();
                            // For linkType 6 or 3 the id is articleLinkID; for linkType 20 the aid
                            // is articleLinkID; otherwise articleID fills both.
                            if (linkType == 6 || linkType == 3) {
                                bundle.putInt("id", articleLinkId);
                            } else {
                                bundle.putInt("id", articleId);
                            }
                            if (linkType == 20) {
                                bundle.putInt("aid", articleLinkId);
                            } else {
                                bundle.putInt("aid", articleId);
                            }
                            bundle.putString("ti", title);
                            bundle.putInt("ty", linkType);
                            bundle.putString("link", link);

                            Intent intent1 = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                            if (intent1 != null) {
                                context.startActivity(intent1);
                            }

                        }
                    } else if (articleType.equals("21")) { //短视频
                        ArticleNavigator.openSmallVideoPlayer(context, mapNews, column);
                    }
                }

                Logger2.debug("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + mapNews);
                // This local shadows the articleId field; it is the item's fileID, tracked
                // together with the column name.
                String articleId = JsonUtils.getStringValue(mapNews, "fileID");
                AnalyticsTracker.getInstance().trackNoopEvent(columnName, articleId);
            }
        }
    }

    // 按图片比例和样式选择占位图
    public Drawable pickDrawable(float imgRatio, int imageStyle) {
        // Placeholder for a big image: bigRatioDrawable for any non-zero custom ratio; otherwise
        // bigPic 2 gives placeholder31, 3 placeholder11, 4 placeholder32, anything else
        // defaultDrawable. For example (1.5f, 3) returns bigRatioDrawable and (0, 3) returns
        // placeholder11.
        Drawable drawable = defaultDrawable;
        if (imgRatio != 0) {
            drawable = bigRatioDrawable;
        } else {
            if (imageStyle == 2) {
                drawable = placeholder31;
            } else if (imageStyle == 3) {
                drawable = placeholder11;
            } else if (imageStyle == 4) {
                drawable = placeholder32;
            }
        }
        return drawable;
    }

    /**
     * Toggles a start reminder for a live item. The start time is read through dateKey and parsed
     * with DateUtil.parseDateLenient when the listener is built; a tap schedules an alarm two
     * minutes before it and stores the reminder, or deletes and cancels it when an alarm for this
     * fileID exists. fileID and linkID must be numeric and the start time parsable.
     */
    public class ReminderClickListener implements View.OnClickListener {

        TextView textReminder;
        Date date;
        HashMap<String, String> mapNews;

        public ReminderClickListener(TextView textReminder, HashMap<String, String> map) {
            this.textReminder = textReminder;
            this.mapNews = map;

            // dateKey holds the live start key.
            String preTime = mapNews.get(dateKey);
            date = DateUtil.parseDateLenient(preTime, "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View view) {
            //add alert
            ReminderBean remindBean = new ReminderBean();
            // The bean carries fileID, linkID, title and the start time in milliseconds.
            remindBean.setFileId(Integer.valueOf(mapNews.get("fileID")));
            remindBean.setLinkID(Integer.valueOf(mapNews.get("linkID")));
            remindBean.setTitle(mapNews.get("title"));
            remindBean.setAlarm(date.getTime());

            // ReminderAlarms.isAlarmSet decides between adding and removing.
            if (!ReminderAlarms.isAlarmSet(context, Integer.valueOf(mapNews.get("fileID")))) {
                // 2 * 60 * 1000 is 120000 ms, so a start at 20:00 rings at 19:58.
                long realAlarmTime = date.getTime() - 2 * 60 * 1000;
                ReminderAlarms.scheduleAlarm(context, remindBean, realAlarmTime);
                ReminderDbHelper.getInstance().insertReminder(remindBean);
                textReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));

            } else {
                //cancel alert
                ReminderDbHelper.getInstance().deleteReminder(remindBean);
                // Cancel path: the label returns to the add-alert text and a cancel toast shows.
                ReminderAlarms.cancelAlarm(context, remindBean);
                textReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }

    /**
     * Ad row holder (view type 8): title bar with subscript, the hidden-title tag, the ratio frame
     * and the rounded image.
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @BindView(R.id.news_list_ad_item_v)
        View vNewsItem;
        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.news_list_ad_par_lay)
        LinearLayout news_list_ad_par_lay;
        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;

        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tv_news_item_title_ad;
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        public ViewHolderAd(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Three-image row holder (view type 2); viewStub and the round image views stay null until the
     * first triple-graph bind inflates them.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder {
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.image_station)
        LinearLayout imageStation;
        @BindView(R.id.bottom_stick_top)
        TextView bottom_stick_top;
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.imagelist_count)
        TextView imagelistCount;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        /**
         * Old-style three-image cells, sized at bind time.
         */
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        //多图层
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.news_list_nomal_img_view)
        View news_list_nomal_img_view;
        @BindView(R.id.news_list_nomal_img_par_lay)
        LinearLayout news_list_nomal_img_par_lay;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        /**
         * Set when three_img_stub is inflated; afterwards its visibility calls act on the inflated
         * layout.
         */
        ViewStub viewStub;

        RoundImageView roundImageOne;
        RoundImageView roundImageTwo;
        RoundImageView roundImageThree;

        /**
         * Root item view, used to find the stub.
         */
        View rootView;

        public ViewHolderImageNomal(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }

    }

    /**
     * Mark ranking holder (view type 27): three ranked slots, each with image, name, heat text and
     * badges, plus the see-ranking button.
     */
    static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.subRankParentLayout)
        RelativeLayout subRankParentLayout;

        @BindView(R.id.lv1_img)
        CircleImageView lv1_img;

        @BindView(R.id.lv1_name)
        TypefaceTextView lv1_name;

        @BindView(R.id.lv1_hot_tv)
        TypefaceTextView lv1_hot_tv;

        // v1-v3 rank vip image
        @BindView(R.id.v1_icon)
        ImageView v1_icon;

        @BindView(R.id.lv1_parent_layout)
        RelativeLayout lv1_parent_layout;

        @BindView(R.id.lv2_img)
        CircleImageView lv2_img;

        @BindView(R.id.lv2_name)
        TypefaceTextView lv2_name;

        @BindView(R.id.lv2_hot_tv)
        TypefaceTextView lv2_hot_tv;

        @BindView(R.id.v2_icon)
        ImageView v2_icon;

        @BindView(R.id.lv2_parent_layout)
        RelativeLayout lv2_parent_layout;

        @BindView(R.id.lv3_img)
        CircleImageView lv3_img;

        @BindView(R.id.lv3_name)
        TypefaceTextView lv3_name;

        @BindView(R.id.lv3_hot_tv)
        TypefaceTextView lv3_hot_tv;

        @BindView(R.id.v3_icon)
        ImageView v3_icon;

        @BindView(R.id.lv3_parent_layout)
        RelativeLayout lv3_parent_layout;

        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;

        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;

        @BindView(R.id.view_nomal_line)
        View viewNomalLine;

        /**
         * Heat badges, greyscaled with the slot images in the grey theme.
         */
        @BindView(R.id.fire1_icon)
        ImageView fire1_icon;
        @BindView(R.id.fire2_icon)
        ImageView fire2_icon;
        @BindView(R.id.fire3_icon)
        ImageView fire3_icon;
        @BindView(R.id.title)
        TypefaceButton title;

        ViewHolderSubMarkRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Big-row holder for activity (7) and big-picture (9 to 15, 30) rows; it also carries the
     * inline player slots, the cover and the bottom progress bar that setupPlayer and
     * releasePlayer use.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder {
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        //大图
        @BindView(R.id.news_list_big_par_lay)
        LinearLayout news_list_big_par_lay;

        @BindView(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;

        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;

        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsBigTitle;

        @BindView(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;

        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;

        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;

        @BindView(R.id.bottom_stick_top)
        TextView bottom_stick_top;

        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;

        @BindView(R.id.tv_read_count)
        TextView tvReadCount;

        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;

        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;

        @BindView(R.id.tv_news_item_type_left)
        TypefaceTextViewInCircle tv_news_item_type_left;

        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;

        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;

        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;

        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;

        @BindView(R.id.news_item_big_top_view)
        View view_nomal_line;

        @BindView(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;

        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;//红色角标

        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;

        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;

        /**
         * Driven by the inline player's position and hidden again when the cover returns.
         */
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;

        @BindView(R.id.bottom_tag_layout)
        RelativeLayout bottom_tag_layout;

        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;

        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;

        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;

        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;

        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;

        /**
         * player_layout receives playerView; releasePlayer and completion show small_player_layout
         * and video_top_layout again while hiding it.
         */
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;

        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;

        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;

        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;

        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;

        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;

        @BindView(R.id.hide_title_View)
        View hide_title_View;

        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;


        /**
         * Lazily inflated new-style image views, as in the other holders.
         */
        ViewStub viewStub;

        RoundImageView roundImageOne;
        RoundImageView roundImageTwo;
        RoundImageView roundImageThree;

        View rootView;

        public ViewHolderBig(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }

    }

    class ViewHolderNomal extends RecyclerView.ViewHolder {
        @BindView(R.id.bottom_stick_top)
        TextView bottom_stick_top;
        @BindView(R.id.bottom_stick_top1)
        TextView bottom_stick_top1;
        @BindView(R.id.bottom_stick_top2)
        TextView bottom_stick_top2;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;
        @BindView(R.id.center_play_layout)
        LinearLayout center_play_layout;
        @BindView(R.id.center_play_layout2)
        LinearLayout center_play_layout2;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @BindView(R.id.img_news_item_tag_11)
        ImageView imgNewsItemTag11;
        /**
         * Single-image include and three-image include; onBindViewHolder decides which one shows.
         */
        @BindView(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.item_bottom)
        RelativeLayout itemBottom;
        @BindView(R.id.news_list_nomal_par_lay)
        LinearLayout layNewsNomalContext;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;
        @BindView(R.id.newstyle_bottom_layout)
        LinearLayout newstyle_bottom_layout;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.readCount_ico)
        ImageView readCountIco;
        /**
         * Right and left single thumbnails; only the one matching leftImageMode is shown.
         */
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.sub_top_old_layout)
        LinearLayout sub_top_old_layout;
        @BindView(R.id.three_imgs_title)
        TypefaceTextViewNoPadding three_imgs_title;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        /**
         * Spacer toggled only when olderVersion is set.
         */
        @BindView(R.id.top_blank_view)
        View top_blank_view;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @BindView(R.id.tv_comment_count_11)
        TextView tvCommentCount11;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @BindView(R.id.tv_news_item_copyright_11)
        TextView tvNewsItemCopyright11;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @BindView(R.id.tv_news_item_publish_time_11)
        TextView tvNewsItemPublishTime11;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @BindView(R.id.tv_news_item_tag_11)
        TextView tvNewsItemTag11;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        /**
         * Reminder on the right-image side, used when leftImageMode is false.
         */
        @BindView(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @BindView(R.id.tv_news_item_publish_time_left)
        TextView tv_news_item_publish_time_left;
        @BindView(R.id.tv_news_item_type_left)
        TextView tv_news_item_type_left;
        @BindView(R.id.tv_read_count_11)
        TextView tv_read_count_11;
        @BindView(R.id.view_nomal_line)
        View view_nomal_line;

        ViewStub viewStub;

        RoundImageView roundImageOne;
        RoundImageView roundImageTwo;
        RoundImageView roundImageThree;

        View rootView;

        public ViewHolderNomal(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }

    }

}
