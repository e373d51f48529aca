package com.galvovex.qujing.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.MediaInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.bean.RecCommentsBean;
import com.galvovex.qujing.bean.ShareFunctionBean;
import com.galvovex.qujing.bean.ShareRouteBean;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.qujing.subscribe.adapter.SubExpGridAdapterK;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.VideoWatchTracker;
import com.galvovex.qujing.widget.LoadingDialog;
import com.galvovex.qujing.widget.NewHeaderView;
import com.galvovex.qujing.widget.SubHorizotalList;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.TypefaceTextViewNoPadding;
import analytics.AnalyticsTracker;
import analytics.JsonUtils;
import storage.CacheManager;
import app.gray.ImageFilters;
import app.gray.Logger2;
import video.VideoScrollHelper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.ClipboardManager;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.RecSubColumn.RecSubsPhaseInfoBean;
import com.galvovex.qujing.subscribe.adapter.SubExpGridAdapterK.OnSubscribeListener;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.welcome.beans.ConfigResponse;
import app.audio.AudioContentManager;
import app.audio.AudioPlayerNotifier;
import app.gray.DeviceCheck;
import share.ShareHelper;
import app.timer.MonitorTimer;
import app.util4.ToastUtils;
import org.json.JSONArray;
import android.content.ClipData;
import android.os.Build;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.bean.NoticeColumn;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.ScreenUtil;
import com.galvovex.qujing.widget.ListItemStyle;
import analytics.ArticleNavigator;
import analytics.ReadStatusHelper;
import analytics.StoragePaths;
import com.google.gson.Gson;
import java.io.File;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import com.bravizo.model.interfaces.ViewAction;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.memberCenter.beans.Account;
import analytics.BeanHolder;
import analytics.WebViewUtils;
import app.callback.ResultCallback;
import app.event.report.EventReporter;
import app.event.report.PriseRepository;
import org.greenrobot.eventbus.EventBus;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import account3.UserSession;
import login.OneKeyLoginHelper;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.galvovex.qujing.subscribe.ui.SubNewsVerticalList;
import com.galvovex.qujing.widget.MarqueeMarker;
import com.galvovex.qujing.widget.SharedPrefsUtils;
import com.galvovex.qujing.widget.TypefaceButton;
import com.galvovex.qujing.common.reminder.ReminderBean;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.util.RoundAngleFrameLayout;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.RippleView;
import app.reminder.ReminderAlarms;
import app.reminder.ReminderDbHelper;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import com.galvovex.qujing.widget.MarqueeView;
import com.galvovex.qujing.widget.MyGridView;
import com.galvovex.qujing.widget.NoticeMarqueeAdapter;
import com.galvovex.qujing.widget.RoundImageView;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;
import com.galvovex.qujing.widget.XMarqueeView;
import com.youth.banner.Banner;
import com.galvovex.qujing.util.RoundRelativeLayout;
import analytics.ApiUrls;
import app.ad.ApiClient;

/*
 * View holders of the news list adapter; their layouts are bound with ButterKnife.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapterK.OnSubscribeListener {


    /*头部banner*/
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder's root view, cast once here; onBindViewHolder hands it leadingList, and
         * getHeaderView and getHeaderTitleView reach it through headerHolder.
         */
        NewHeaderView headerView;

        /**
         * The view passed in must be a NewHeaderView, which onCreateViewHolder builds for view
         * type 0; any other view fails the cast.
         */
        public HeaderViewHolder(View view) {
            super(view);
            headerView = (NewHeaderView) view;
        }

    }

    /**
     * Tag length limit from NewsListSetting.news_list_tag_length, read in initConfig; getTagText
     * cuts longer tags to this many characters, and a value of zero or less turns cutting off.
     */
    private int maxTagLength;
    /**
     * Resize query appended to a single list image URL by bindVideoViewHolder unless the URL ends
     * in .gif or .GIF; initConfig sets it to a 240x180 fill for the 4:3 setting and any unknown
     * setting, and to 240x135 for 16:9.
     */
    private String imageSuffix;
    /**
     * Row index of the next video, stored by the list player's completion callback when the row
     * after the finished video is not a video; scrollListener scrolls to it and starts it once the
     * list comes to rest.
     */
    private int nextVideoPosition;
    private String listImageSuffix;
    /**
     * Theme colour as an ARGB int, resolved once in initConfig: the grey resource when
     * themeData.themeGray is 1, themeData.themeColor when it is 0, and the configured overall
     * theme colour otherwise. It tints the player progress bars, the liked icon and the comment
     * rows' "see" label.
     */
    int themeColor;
    /**
     * Image-resize queries for three-image covers; loadCoverImage uses the webp variant for still
     * images and the plain variant for .gif/.GIF URLs, so a gif is requested without the webp
     * conversion. initConfig picks the 240x180 or 240x135 pair from
     * listThreeArticalImageShowNormalRatio.
     */
    private String threeImageSuffixWebp;
    /**
     * The header carousel holder, replaced each time onCreateViewHolder builds a type-0 holder, so
     * getHeaderView and getHeaderTitleView see the newest one.
     */
    private HeaderViewHolder headerHolder;
    private String threeImageSuffix;
    /**
     * Copied in the second constructor from FenceSetting.video_icon_position; the list-row
     * setupVideoPlayer shows the full-screen button only when it is 0.
     */
    private int screenModeSetting;
    private AliyunVodPlayerView svpPlayer;
    /**
     * Adapter position of the row whose play button was last tapped; seekTo acts only while it
     * equals currentPlayPosition, so a seek for a row that is no longer current is dropped. The
     * second constructor starts it at -1.
     */
    private int playingPosition;
    /** 是否使用自定义颜色 */
    private boolean tagColorIsCustom;
    /**
     * Pixel size of one image in a three-image row, set in initConfig: the screen width minus
     * sidePadding dp, divided by three, and that width divided by threeImageRatio for the height.
     * Example: 1080 px at density 3 loses 105 px, giving (1080 - 105) / 3 = 325 wide, and ratio
     * 1.3334 gives 243 high.
     */
    private int threeImageWidth;
    /**
     * Tag colour parsed from NewsListSetting.news_list_tag_color; setThemeTextColor uses it
     * instead of the theme colour whenever tagColorIsCustom is set.
     */
    private int tagColor;
    private float threeImageRatio;
    private int threeImageHeight;
    private LoadingDialog loadingDialog;
    private int titleTextSize;
    /**
     * Watch-time tracker shared by both players: their position listeners record watched ranges
     * and the current position, reportVideoPlayback stamps the video id, first non-zero duration
     * and seek mark, and resetListPlayer and the list player's teardown submit it. initConfig
     * creates it only when it is still null.
     */
    public VideoWatchTracker dataHelper;
    /**
     * Set by setItems; when not empty it is sent as the column path with clicks, ahead of
     * column.getFullNodeName(), and it is always the column name handed to
     * ShareHelper.setShareInfo.
     */
    private String columnName;
    /**
     * Placeholder for single list images, chosen in initConfig by the left-image ratio setting.
     * Like defaultDrawable, askDrawable, placeholder11 and placeholder43, it comes from a themed
     * bitmap under StoragePaths.imageDir when themeData.placeholderImg is set and the file exists,
     * and from a bundled drawable otherwise.
     */
    private Drawable placeholderImage;
    private Drawable placeholderBig21;
    private Drawable placeholderBig41;
    private Drawable placeholder11;
    private AliyunVodPlayerView mPlayerView;
    private Drawable placeholder43;
    private ViewHolderBig currentBigHolder;
    private Drawable pureColorPlaceholder;
    private Drawable activityDrawable;
    private Drawable askDrawable;
    private Drawable threeImagePlaceholder;
    private Drawable defaultDrawable;
    /**
     * Disk cache mode for loadImageWithPlaceholder, set to AUTOMATIC in initConfig; loadCoverImage
     * caches decoded resources instead.
     */
    private DiskCacheStrategy cacheStrategy;
    String shareUrl;
    String shareImage;
    /**
     * Grid adapter redrawn by onSubscribe after a toggle; it must be set before onSubscribe runs.
     */
    private SubExpGridAdapterK subscribeAdapter;
    private ArrayList<HashMap<String, String>> subColumnList;
    private String columnStyle;
    private String shareType;
    public VideoViewHolder videoHolder;
    /**
     * Big-picture row whose layout hosts bigPlayerView, set by the big-row setupVideoPlayer;
     * resetBigPlayer restores its cover and clears it, and bindBigHolder resets the video layouts
     * of any other big holder it binds.
     */
    public ViewHolderBig bigHolder;
    private boolean isVisibleToUser;
    /**
     * Sub-columns of this column. When non-null and non-empty, one row becomes the sub-column
     * strip (view type 16) and getItemViewType and getItemData shift the positions after it;
     * bindSubColumns lays out one label per entry.
     */
    public ArrayList<NewColumn> columns;
    private int placeholderResId;
    private SubHorizotalList subHorizontalList;
    private HashMap<String, String> recColumns;
    private Point screenSize = new Point();

    /**
     * View-type numbers. computeItemViewType and onCreateViewHolder compare against integer
     * literals rather than these fields, except that computeItemViewType assigns typeActivity (7)
     * to rows that carry an activity start time.
     */
    private int itemPaddingStart = 32;
    private int itemPaddingEnd = 0;
    private int itemMarginTop = 1;
    private int itemMarginBottom = 2;
    private int seekPosition = 3;
    private int typeVideo = 4;
    private int typeLive = 5;
    private int typeAsk = 6;
    private int typeActivity = 7;
    private int typeArticle8 = 8;
    private final int typeHeader = 16;
    private final int typeArticle109 = 17;
    private final int typeArticle1100 = 18;
    private final int typeArticle1111 = 19;
    private final int typeArticle9 = 20;
    private final int typeBigDefault = 9;
    private final int typeBigOnePic = 10;
    private final int typeBigVideo = 11;
    private final int typeBigThreePics = 12;
    private final int typeBigArticle4 = 13;
    private final int typeBigArticle6 = 14;
    private final int typeBigArticle7 = 15;
    private int typeSpecial = 21;
    private final int typeArticle11 = 22;
    private final int typeArticle12 = 23;
    private final int typeArticle13 = 24;
    private final int typeArticle14 = 25;
    private final int typeArticle15 = 26;
    private final int typeArticle112 = 27;
    private final int typeArticle113 = 28;
    private final int typeArticle21 = 29;
    private final int typeBigArticle21 = 30;
    private final int typeArticle110 = 31;
    private final int typeArticle111 = 32;
    private final int typeArticle19 = 33;

    /**
     * Rows shown by the adapter, held by reference to the list given to a constructor or setItems,
     * so the caller's later edits to that list appear here once the adapter is notified.
     */
    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> newsList1 = new ArrayList<>();
    private ArrayList<HashMap<String, String>> newsList2 = new ArrayList<>();
    public int playStateFlag = 0;
    private String sourceTag = "";
    private String columnIdParam = "&columnId=";
    private String lastColumnId = "";
    /**
     * Whether videos play inside the list. When true, articleType 2 and 21 rows map to view types
     * 3 and 29 whatever bigPic says, bindVideoViewHolder shows the in-list player for them, and
     * type 18 rows are collapsed to zero height. It is unboxed in several places, so it must not
     * be null.
     */
    private Boolean autoPlay = Boolean.FALSE;
    int startIndex = 1;
    /**
     * Big-picture flag of the last row that had a non-blank bigPic. computeItemViewType overwrites
     * it only when the current row has one, so a row without bigPic is typed with whatever value
     * the previously typed row left here.
     */
    private int bigPicStyle = 0;
    /**
     * Columns per row, read from the showCols field of the column keyword JSON in initConfig; 4
     * when that field is absent.
     */
    private int pageSize = 4;
    /**
     * Map keys of a row's start and end times, read by buildLivingStatus, computeItemViewType,
     * bindLivingStatus and ReminderClickListener: pageTitle and liveEndLabel are the live keys,
     * pendingSummary and activityEndLabel the activity keys, pendingShareUrl and pendingCoverUrl
     * the vote keys, and linkKey and pendingDate the ask keys. The click handlers also read
     * linkKey as the row's link value.
     */
    private String pageTitle = "直播开始时间";
    private String liveStartLabel = "直播开始时间";
    private String liveEndLabel = "直播结束时间";
    private String pendingTitle = "直播结束时间";
    private String pendingSummary = "活动开始时间";
    private String activityEndLabel = "活动结束时间";
    private String pendingShareUrl = "投票开始时间";
    private String pendingCoverUrl = "投票结束时间";
    private String linkKey = "提问开始时间";
    private String pendingDate = "提问结束时间";
    /**
     * Key-value cache read by getAccount under "login"; the second constructor replaces it with
     * the instance from CacheManager.get.
     */
    public CacheManager accountStore = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Whether read counts show on ordinary rows and on live rows, and whether publish times show;
     * initConfig decides them from global, column and config settings and bindInfoViews applies
     * them.
     */
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    private String imageStyle = "1";
    /**
     * Set to true by computeItemViewType when it returns the sub-column type 16, and back to false
     * only by the second constructor; getItemViewType and getItemData use their offset branches
     * around the strip only once it is set.
     */
    private boolean hasHeader = false;
    /**
     * Set in initConfig when the column keyword JSON has hideReadCount equal to 1; passed to
     * NewHeaderView and, when themeData is null, used to derive the read-count flags.
     */
    private boolean hideReadCount = false;
    /**
     * True when NewsListSetting.newListImageIsLeft is "0"; bindVideoViewHolder then fills the
     * right image frame instead of the left one.
     */
    private boolean imageOnRight = true;
    /**
     * Horizontal padding in dp taken off the screen width before it is split among the three
     * images of a three-image row.
     */
    private int sidePadding = 35;
    /**
     * The application context seen as ThemeData, supplying theme colour, grey mode, Wi-Fi state
     * and placeholder settings; initConfig may change its themeGray, which every other reader of
     * it then sees.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    String lastClickedTitle = null;
    private boolean showCoverFrame = false;
    private boolean isLoading = false;
    private int pendingRefreshCount = 0;
    private List<ShareRouteBean> shareRoutes = new ArrayList<>();
    private List<ShareFunctionBean> shareFunctions = new ArrayList<>();
    private boolean pendingAutoPlay = false;
    /**
     * Row index the list player treats as current. The play button sets it to the tapped row's
     * adapter position, the completion callback advances it, and playVideoAt,
     * onVideoScrollStopped, autoPlayAt and scrollListener read or move it; volatile makes each
     * write visible to any thread that reads it.
     */
    private volatile int currentPlayPosition = -1;
    private int lastPlayPosition = -1;
    public int pendingScrollPosition = 0;
    /**
     * Row height in pixels used to offset the next video by half a row when the list scrolls to
     * it; 0 until set from outside.
     */
    public int itemHeight = 0;
    /** Pixels of a row above its video (the list fragment's half-hidden checks). */
    public int headerOffset;
    /**
     * Last video holder found at the last visible position when playback started or advanced; the
     * completion callback plays it when the next row's view is not laid out.
     */
    private VideoViewHolder lastVisibleHolder = null;
    /**
     * Auto-play preference, read from the shared-preferences key isautoplay_cache_ in the second
     * constructor and changed by setAutoPlayOnShow; when false, autoPlayAt and playVideoAt do
     * nothing and a finished list video does not advance.
     */
    public boolean autoPlay2 = true;
    /**
     * Set by seekTo and cleared by the list player's seek-complete callback, which then resumes
     * playback once.
     */
    private boolean isSeeking = false;
    /**
     * List-video holders by adapter position, written each time bindListVideo binds one; rebinding
     * a position to another holder overwrites its entry.
     */
    private HashMap<Integer, VideoViewHolder> videoHolderMap = new HashMap<>();
    private boolean isRecycling = false;
    private boolean isPaused = false;
    private int videoIconPosition = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;
    private boolean isFullScreen = false;
    private int fullScreenPosition = -1;

    /**
     * One-shot listener: once the list comes to rest it scrolls the row at nextVideoPosition + 1
     * into view, makes nextVideoPosition current and starts it through autoPlayAt, then
     * unregisters itself so later scrolls do not repeat it. The second constructor replaces it
     * with an identical listener.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 停止滚动后定位到下一个视频并自动播放
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Logger2.debug("视频列表", "新视频pos: " + layoutManager.findFirstVisibleItemPosition());
                // The adapter position is taken as the row index plus one here, as autoPlayAt
                // does; scrollToPositionWithOffset jumps the row to half a row height below the
                // top and the smooth scroll then settles on it.
                layoutManager.scrollToPositionWithOffset(nextVideoPosition + 1, itemHeight / 2);
                RvNewsAdapter.this.recyclerView.smoothScrollToPosition(nextVideoPosition + 1);
                // hideShareLayout also releases the current list player through resetListPlayer,
                // so the next video starts on a fresh player.
                hideShareLayout();
                setCurrentPlayPosition(nextVideoPosition);
                autoPlayAt(currentPlayPosition);
                RvNewsAdapter.this.recyclerView.removeOnScrollListener(scrollListener);
            }
        }
    };
    Activity mActivity;
    Context context;
    /**
     * 头条个数
     */
    public int headerCount;
    /**
     * Column the rows belong to; initConfig reads column.keyword without a null check, so it must
     * be non-null when either constructor runs.
     */
    private Column column;
    private NewsColumnRvListFragment relativeF;
    /**
     * Set only by the second constructor; the first leaves it null, so autoPlayAt and playVideoAt
     * return at once for an adapter built that way.
     */
    private RecyclerView recyclerView;
    /**
     * The recycler's layout manager, taken in the second constructor; the recycler must already
     * have a LinearLayoutManager attached at that point, or the cast fails.
     */
    private LinearLayoutManager layoutManager;
    private VideoScrollHelper videoScrollHelper;
    Activity activity;
  	public int selectedIndex;
    private String livingEndKey;
    private String activeEndKey;
	/**
	 * Text sent as the channel id with copy-link share statistics; the second constructor sets it.
	 */
	private String lastChannelId;
	private int normalColor;
    private int selectedColor;
	private int accentColor;
	private int textColor;
    private int dividerColor;
	private int imageCorner;
	private int shareButtonColor;
    private int imageHeight;
    private int coverWidth;
    private int hintColor;
    /**
     * Share helper; the second constructor fetches it, and the share listeners fetch it themselves
     * when it is still null.
     */
    private ShareHelper shareHelper;
  	//大图视频播放器
	private AliyunVodPlayerView bigPlayerView;
	/**
	 * The list-video player. The list-row setupVideoPlayer releases any previous one and creates a
	 * fresh view for each play, resetListPlayer releases it and sets it to null, and
	 * getActivePlayerView prefers it over bigPlayerView.
	 */
	private AliyunVodPlayerView listPlayerView;
    String titleText;
    /**
     * Articles moved into the header carousel by splitArticleLists, at most headerCount of them.
     */
    private ArrayList<HashMap<String, String>> leadingList = new ArrayList<>();
    public int leadingCount;
    /**
     * Rows left after the header articles are taken out; when headerCount is 0 this is the very
     * list object that was passed in.
     */
    private ArrayList<HashMap<String, String>> remainingList = new ArrayList<>();
    /**
     * Set through setRecommendList; while true, a finished list video reports its end and stops
     * instead of moving on.
     */
    private boolean autoPlayPaused;
    /**
     * Holder whose playerLayout hosts listPlayerView; set by the play button, the completion
     * callback and playVideoAt, and cleared by splitArticleLists after it resets the player.
     */
    public VideoViewHolder playingHolder;
    private int coverHeight;
    private int closeButtonColor;
    /**
     * Fragment passed to the second constructor; playback tells it when the player starts, which
     * row is playing, whether the player is stopped and which way the list was scrolling.
     */
    private NewsColumnRvListFragment listFragment;
    /**
     * Row data of the last clicked item, stored by ItemClickListener.
     */
    private HashMap<String, String> extraParams;
    private String parentColumnName;
    private String columnIdText;
    private String shareImageUrl;
    private String shareDescription;
    private ListItemStyle loadingView;

    /**
     * From DetailsSetting; when true bindListVideo hides the like layout of in-list videos.
     */
    private boolean hideLikeButton;

    /**
     * Whether in-list videos show their title and author, from NewsListSetting in initConfig; both
     * setupVideoPlayer overloads also give the player an empty title when showTitle is false.
     */
    private boolean showTitle, showAuthor;
    private int displayWidth;

    private int viewMode;
    /**
     * Position handed to ArticleNavigator by handleItemClick; ItemClickListener hands over
     * viewPosition instead.
     */
    public int position;
    private boolean isPraised;
    private Point screenPoint = new Point();
    private boolean loadFinished;

    private int playMode;
    private int itemSpacing;
    private int imageWidth;
    private int columnIndex;
    /**
     * Big-picture holder whose play button was last tapped; attachPlayerView puts a replacement
     * big player into its layout.
     */
    public ViewHolderBig bigHolder2;
    /**
     * Starting index handed to NewHeaderView when the header holder is created.
     */
    public int initialPosition;
    /**
     * Rows toggled by onSubscribe, each with an "isSubscribed" value of "true" or "false" and an
     * "id"; it must be set before onSubscribe runs.
     */
    private ArrayList<HashMap<String, String>> dataList;
    /**
     * Logo URL written into every clicked row as "logourl" by ItemClickListener.
     */
    private String logoUrl;
    private int viewType24;

    private int viewType19;
    private int viewType28;
    private int viewType11, viewType13, viewType15, viewType22, viewType23, viewType25, viewType27, viewType31;
    /** The ids of the subscribed entries of the subscribe grid, comma-separated (onSubscribe). */
    private String subscribedIds = "";
    /**
     * Whether subscribedIds held any id after the last onSubscribe.
     */
    private boolean hasSubscribedIds;
    private int viewType29;
    /**
     * Position handed to ArticleNavigator by ItemClickListener.
     */
    public int viewPosition;

    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> arrayList, int headerCount, Column c,
                         String lastColumnId, NewsColumnRvListFragment relativeActivity, String sourceTag) {
        // The context must be an Activity and is kept as both mActivity and activity. This
        // constructor leaves recyclerView, layoutManager and listFragment null and autoPlay false,
        // so the in-list playback paths that need them stay idle.
        this.mActivity = (Activity) context;
        this.activity = mActivity;
        this.sourceTag = sourceTag;
        this.context = context;
        // Kept by reference, not copied.
        this.newsList = arrayList;
        this.headerCount = headerCount;
        this.column = c;
        this.lastColumnId = lastColumnId;
        this.relativeF = relativeActivity;
        // Splitting needs headerCount, set above, and runs before initConfig; initConfig in turn
        // needs column.
        splitArticleLists(arrayList);
        initConfig();
    }

    /**
     * Sends one media analytics event for the active player, the list player when present and
     * otherwise the big one, and does nothing when neither exists. Position and duration come from
     * the player in milliseconds and are sent as whole seconds rounded down, e.g. 65432 ms becomes
     * "65". Any exception, such as a non-numeric video id or an unparseable publish time, is
     * caught and printed, and that event is dropped.
     */
    private void reportVideoPlayback(String eventType, String publishTime, String title, String videoId, String coverImage) {
        try {
            if (getActivePlayerView() != null) {
                MediaInfo mediaInfo = getActivePlayerView().getCurrentMediaInfo();
                int videoLengthSet = 0;
                if (mediaInfo != null) {
                    videoLengthSet = mediaInfo.getDuration();
                }
                // A blank id is sent as 0; the tracker is keyed by the integer value.
                if (StringUtils.isEmpty(videoId)) videoId = "0";
                dataHelper.setVideoId(Integer.valueOf(videoId));
                if (dataHelper != null && ("play".equals(eventType) || "pause".equals(eventType) || "ended".equals(eventType))) {
                    // For play, pause and ended events the tracker keeps the first non-zero
                    // duration it sees.
                    if(dataHelper.videoLength==0) {
                        dataHelper.videoLength = videoLengthSet;
                    }
                    if("ended".equals(eventType)){
                        dataHelper.lastMarkedPosition=0; // 播放结束后将标记重置为0
                    }
                }
                String videoUrl = getActivePlayerView().currentSource != null ? getActivePlayerView().currentSource.getUri() : "";
                // The format is the text after the last dot of the URL, so ".../a.m3u8" gives
                // "m3u8". A URL with no dot comes back whole and an empty URL gives an empty
                // string, since split then returns one element; "mp4" stays only when split
                // returns nothing, as for a URL made only of dots.
                String[] split = videoUrl.split("\\."); // 分割链接
                String videoType = "mp4"; //默认格式
                if (split.length>0){
                    videoType = split[split.length-1];
                }
                String dateMills = "";
                // publishTime must use the "yyyy-MM-dd HH:mm:ss" pattern and is sent as epoch
                // milliseconds; an empty value is sent as an empty string.
                if (!StringUtils.isEmpty(publishTime)) {
                    // 发布日期
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //设置日期格式
                    Date date = df.parse(publishTime);
                    dateMills = date.getTime() + ""; //毫秒数
                }
                // 当前播放位置
                String playPosition = (int) Math.floor(getActivePlayerView().currentPosition * 0.001) + "";
                String duration = (int) Math.floor(videoLengthSet * 0.001) + "";
                AnalyticsTracker.getInstance().trackMediaPlay(
                        "video",
                        title,
                        videoId,
                        videoUrl,
                        videoType,
                        coverImage,
                        dateMills,
                        eventType,
                        playPosition,
                        duration
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a three-image-style cover only on Wi-Fi, decoded images cached, with the three-image
     * placeholder while loading; off Wi-Fi it shows that placeholder cropped to fill and makes no
     * request. In grey mode the grayscale filter is applied to the view right after the load is
     * started.
     */
    private void loadCoverImage(String bigPicStr, ImageView imageView) {
        if (themeData.isWiFi) {
            if (bigPicStr != null &&
                    (bigPicStr.endsWith(".gif") || bigPicStr.endsWith(".GIF"))) {
                Glide.with(context)
                        .load(bigPicStr + threeImageSuffix)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(threeImagePlaceholder)
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(bigPicStr + threeImageSuffixWebp)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(threeImagePlaceholder)
                        .into(imageView);
            }
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(imageView);
            }
        } else {
            imageView.setImageDrawable(threeImagePlaceholder);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
        }
    }

    /**
     * Loads url only on Wi-Fi and when the URL is not blank, using the adapter's cacheStrategy and
     * the given placeholder while loading; otherwise it just shows the placeholder. In grey mode
     * the grayscale filter is applied after the load is started.
     */
    private void loadImageWithPlaceholder(ImageView layout, String url, Drawable placeholder) {
        if (themeData.isWiFi && !StringUtils.isBlank(url)) {
            Glide.with(context)
                    .load(url).diskCacheStrategy(cacheStrategy).placeholder(placeholder)
                    .into(layout);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(layout);
            }
        } else {
            layout.setImageDrawable(placeholder);
        }
    }

    /**
     * 设置字体的主题颜色
     */
    private void setThemeTextColor(TextView textView) {
        // Grey mode 1 takes the grey resource; mode 0 takes the configured tag colour when
        // tagColorIsCustom is set and the theme colour otherwise. Any other mode, such as the 2
        // that initConfig sets when no theme colour exists, leaves the text colour as it was.
        if (themeData.themeGray == 1) {
            textView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            if (!tagColorIsCustom) {
                textView.setTextColor(Color.parseColor(themeData.themeColor));
            } else {
                textView.setTextColor(tagColor);
            }
        }
    }

    // 设置主题色描边的圆角标签
    private void styleOutlineTag(TextView textView) {
        // Turns the view into a pill-shaped outlined tag, a 0.5 dp stroke and 30 dp corner radius
        // in grey for grey mode and in the theme colour otherwise, with matching text, and makes
        // it visible; without a context nothing changes.
        if (context == null) return;
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(DensityUtils.dpToPx(context, 0.5f),
                themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        gd.setCornerRadius(DensityUtils.dpToPx(context, 30));
        textView.setBackgroundDrawable(gd);
        textView.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * 该位置是视频条目时停止播放（上方）
     */
    private void stopPlayingAbove(int above) {
        // Pauses the shared list player when the row at this adapter position is laid out and is a
        // video row; the one player is paused whichever row hosts it. playVideoAt calls this for
        // the row above when the scroll type is 2.
        View view = recyclerView.getLayoutManager().findViewByPosition(above);
        if (view != null && recyclerView.getChildViewHolder(view) instanceof VideoViewHolder) {
            pauseListVideo();
            Logger2.debug("视频列表", "停止播放上面的" + above);
        }
    }

    /**
     * 该位置是视频条目时停止播放（下方）
     */
    private void stopPlayingBelow(int below) {
        // Same check for the row below, used by playVideoAt when the scroll type is 1.
        View view = recyclerView.getLayoutManager().findViewByPosition(below);
        if (view != null && recyclerView.getChildViewHolder(view) instanceof VideoViewHolder) {
            pauseListVideo();
            Logger2.debug("视频列表", "停止播放下面的" + below);
        }
    }

    /**
     * Flattens a JSON object's top-level fields into strings: nested objects and arrays keep their
     * JSON text and JSON null becomes "null". Invalid JSON is printed and yields an empty map, so
     * the result is never null.
     */
    private HashMap<String, String> jsonToMap(String json) {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            String key = null;
            String value = null;
            while (iterator.hasNext()) {
                key = iterator.next().toString();
                value = jsonObject.get(key).toString();
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * 代码创建评论列表
     */
    private List<View> buildCommentViews(List<RecCommentsBean> recommendCommentList) {
        // Builds one inflated comment view per bean for the flipper of the recommended-comments
        // row; the list must not be null. Each content view is fixed at 42 dp tall, the source
        // title is capped at 210 dp wide and the "see" label takes the theme colour.
        List<View> listViews = new ArrayList<>();
        for (int i = 0; i < recommendCommentList.size(); i++) {
            View childView = View.inflate(context, R.layout.recommend_commtent_item, null);
            TextView top_username = (TypefaceTextView) childView.findViewById(R.id.recommend_top_username);
            TypefaceTextViewNoPadding top_content = (TypefaceTextViewNoPadding) childView.findViewById(R.id.recommend_top_content);
            TextView bottom_content = (TypefaceTextView) childView.findViewById(R.id.recommend_bottom_content);
            TextView see_tv = (TypefaceTextView) childView.findViewById(R.id.see_tv);

            RelativeLayout.LayoutParams l_params = (RelativeLayout.LayoutParams) top_content.getLayoutParams();
            l_params.height = DensityUtils.dpToPx(context, 42);
            top_content.setLayoutParams(l_params);

            RecCommentsBean resBean = recommendCommentList.get(i);
            // content内容
            top_content.setText(resBean.getContent());
            // 评论人的姓名
            String userName = resBean.getUserName();
            if (!StringUtils.isBlank(userName)) {
                // Names longer than 10 characters are cut to their first 10 plus "...", so a
                // 12-character name shows 10 characters and the ellipsis.
                if (userName.length() > 10) {
                    userName = userName.substring(0, 10) + "...";
                }
            }
            top_username.setText("用户" + userName + "说：");
            // 原文的标题
            bottom_content.setMaxWidth(DensityUtils.dpToPx(context, 210));
            bottom_content.setText("原文：" + resBean.getTitle());
            see_tv.setTextColor(themeColor);
            // 添加到数组中
            listViews.add(childView);
        }
        return listViews;
    }

    // 根据文章类型和大图样式计算列表项类型
    private int computeItemViewType(int position, boolean isTopicCard) {
        // Maps one row index to a view-type number; isTopicCard false keeps the row from being
        // taken as the sub-column strip. 99 comes back when no row is found, and
        // onCreateViewHolder treats it as an ordinary row. With headerCount above 0, an index
        // exactly one past the end reads the last row and any larger index finds no row.
        HashMap<String, String> data = null;
        int itemType = 99;
        if (position == 0) {
            data = newsList.get(position);
            if (columns != null && columns.size() > 0) {
                // The sub-column strip (16) sits at index 0 when there are no header articles and
                // at index 1 when there are; choosing it sets hasHeader, which changes how later
                // positions are mapped.
                if (headerCount == 0 && isTopicCard && position == 0) {
                    hasHeader = true;
                    itemType = 16;
                }
            }
        } else {
            if (headerCount == 0) {
                data = newsList.get(position);
                if (columns != null && columns.size() > 0 && isTopicCard) {
                    if (position == 0) {
                        hasHeader = true;
                        itemType = 16;
                    }
                }
            } else {
                // With 10 rows, index 10 reads row 9 as getItemData does, and index 11 finds no
                // row.
                if (newsList.size() < position) {
                    data = null;
                } else if (newsList.size() == position) {
                    if (newsList.size() >= position - 1) {
                        data = newsList.get(position - 1);
                    } else {
                        data = newsList.get(position);
                    }
                } else {
                    data = newsList.get(position);
                }
                if (columns != null && columns.size() > 0) {
                    if (position == 1 && isTopicCard) {
                        hasHeader = true;
                        itemType = 16;
                    }
                }
            }
        }
        // 类型为16（头部）时不再按文章类型判断
        if (data != null && itemType != 16) {
            String articleType = JsonUtils.getStringValue(data, "articleType");
            if (!StringUtils.isBlank(JsonUtils.getStringValue(data, "bigPic"))) {
                // bigPic must be an integer string when present; any value above 0 picks the
                // big-picture member of the type pairs below.
                bigPicStyle = Integer.parseInt(JsonUtils.getStringValue(data, "bigPic"));
            }
            // Small/big pairs picked by bigPicStyle: "0", "5" and unlisted values give 1/9, "1"
            // 2/10, "3" 4/12, "4" 5/13, "6" 6/14 and "7" 7/15. "2" and "21" give 3 and 29 whenever
            // autoPlay is on, and 3/11 and 29/30 otherwise. The remaining listed values map to one
            // fixed type each, e.g. "9" to 20, "19" to 33 and "1100" to 18.
            switch (articleType) {
                case "0":
                    if (bigPicStyle > 0) {
                        itemType = 9;
                    } else {
                        itemType = 1;
                    }
                    break;
                case "1":
                    if (bigPicStyle > 0) {
                        itemType = 10;
                    } else {
                        itemType = 2;
                    }
                    break;
                case "2":
                    if (autoPlay) {
                        itemType = 3;
                    } else {
                        if (bigPicStyle > 0) {
                            itemType = 11;
                        } else {
                            itemType = 3;
                        }
                    }
                    break;
                case "3":
                    if (bigPicStyle > 0) {
                        itemType = 12;
                    } else {
                        itemType = 4;
                    }
                    break;
                case "4":
                    if (bigPicStyle > 0) {
                        itemType = 13;
                    } else {
                        itemType = 5;
                    }
                    // 有投票或提问开始时间时按活动样式显示
                    String voteStartValue = JsonUtils.getStringValue(data, pendingShareUrl);
                    String askStartValue = JsonUtils.getStringValue(data, linkKey);
                    if ((voteStartValue != null && !"null".equalsIgnoreCase(voteStartValue) && voteStartValue.length() > 0)
                            || (askStartValue != null && !"null".equalsIgnoreCase(askStartValue) && askStartValue.length() > 0)) {
                        itemType = 7;
                    }
                    break;
                case "5":
                    if (bigPicStyle > 0) {
                        itemType = 9;
                    } else {
                        itemType = 1;
                    }
                    break;
                case "6":
                    if (bigPicStyle > 0) {
                        itemType = 14;
                    } else {
                        itemType = 6;
                    }
                    break;
                case "7":
                    if (bigPicStyle > 0) {
                        itemType = 15;
                    } else {
                        itemType = 7;
                    }
                    break;
                case "8":
                    itemType = 8;
                    break;
                case "9":
                    itemType = 20;
                    break;
                case "10":
                    itemType = 21;
                    break;
                case "11":
                    itemType = 22;
                    break;
                case "12":
                    itemType = 23;
                    break;
                case "13":
                    itemType = 24;
                    break;
                case "14":
                    itemType = 25;
                    break;
                case "15":
                    itemType = 26;
                    break;
                case "19":
                    itemType = 33;
                    break;
                case "21":
                    if (autoPlay) {
                        itemType = 29;
                    } else {
                        itemType = bigPicStyle > 0 ? 30 : 29;
                    }
                    break;
                case "109":
                    itemType = 17;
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
                case "1100":
                    itemType = 18;
                    break;
                case "1111":
                    itemType = 19;
                    break;
                default:
                    if (bigPicStyle > 0) {
                        itemType = 9;
                    } else {
                        itemType = 1;
                    }
                    break;
            }
            // 有活动开始时间时按活动样式显示
            String activityStartValue = JsonUtils.getStringValue(data, pendingSummary);
            if (activityStartValue != null && !"null".equalsIgnoreCase(activityStartValue) && activityStartValue.length() > 0) {
                itemType = typeActivity;
            }
        }
        return itemType;
    }

    
	/**
	 * Works out at minute precision whether a live, activity, vote or ask item is upcoming,
	 * running or over. Returns "livingStatus" "0" with "showTime" counting to the start, "1" with
	 * "showTime" counting to the end, "2" with no time, or "" when now falls exactly on the start
	 * or end. The map is empty when either time is blank or unparseable, or when the end is not
	 * after the start, unless both strings are identical, which counts as over. "ask" is matched
	 * case-sensitively, the other types ignoring case.
	 */
	private HashMap<String, String> buildLivingStatus(HashMap<String, String> hashMap,String type){
		HashMap<String, String> returnMap = new HashMap<String, String>();
		String startTimeStr = "";
		String endTimeStr = "";
		if("living".equalsIgnoreCase(type)){
			startTimeStr = hashMap.get(pageTitle);
			endTimeStr = hashMap.get(liveEndLabel);
		}else if("active".equalsIgnoreCase(type)){
			startTimeStr = hashMap.get(pendingSummary);
			endTimeStr = hashMap.get(activityEndLabel);
		}else if("vote".equalsIgnoreCase(type)){
			startTimeStr = hashMap.get(pendingShareUrl);
			endTimeStr = hashMap.get(pendingCoverUrl);
		}else if("ask".equals(type)){
			startTimeStr = hashMap.get(linkKey);
			endTimeStr = hashMap.get(pendingDate);		
		}
		if(!StringUtils.isBlank(startTimeStr)&&!StringUtils.isBlank(endTimeStr)){
			Logger2.warn("SubDetailAdapter", "SubDetailAdapter-startTimeStr:"+startTimeStr+",endTimeStr:"+endTimeStr);
			// Now, start and end are parsed with the same minute pattern before comparing; e.g.
			// start 10:00, end 12:00 and now 11:00 on the same day give status "1".
			Date now = DateUtil.parseDateLenient(DateUtil.nowDateTime(), "yyyy-MM-dd HH:mm");
			Date start = DateUtil.parseDateLenient(startTimeStr, "yyyy-MM-dd HH:mm");
			Date end = DateUtil.parseDateLenient(endTimeStr, "yyyy-MM-dd HH:mm");
			if(start!=null && end!=null){
				if(end.after(start)){
					if(now.before(start)){//尚未开始
						String descTime = DateUtil.formatCompressedTime(null,now, start);
						returnMap.put("livingStatus", "0");
						returnMap.put("showTime", descTime);
						Logger2.warn("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-"+descTime);
					}else if(now.after(start) && now.before(end)){//正在直播中
						String descTime = DateUtil.formatCompressedTime(null,now, end);
						returnMap.put("livingStatus", "1");
						returnMap.put("showTime", descTime);
					}else if(now.after(end)){//已结束
						DateUtil.formatCompressedTime(null,now, end);
						returnMap.put("livingStatus", "2");
					}else{//当前时间恰好等于开始或结束时间
						returnMap.put("livingStatus", "");
					}
				}else{//结束时间不晚于开始时间，两者相同时视为已结束
					if(startTimeStr.equalsIgnoreCase(endTimeStr)){
						DateUtil.formatCompressedTime(null,now, end);
						returnMap.put("livingStatus", "2");
					}
				}
			}
		}
		return returnMap;
	}

    /**
     * 解析接口返回的数据
     */
    private List<AudioArticleBean> parseRecArticles(HashMap<String, String> hashMap) {
    	// Parses the row's "recArticles" JSON array into beans for the gallery rows. Returns null
    	// when the map is null, the key is missing or the text is not a JSON array; the parsed
    	// array's text is what AudioArticleBean.arrayBeanFromData receives.
    	if(hashMap!=null){
			String recArticleJson = "";
			List<AudioArticleBean> articleBeans =null;
			if(hashMap.containsKey("recArticles")){
				recArticleJson = hashMap.get("recArticles");
				try {
					JSONArray ja = new JSONArray(recArticleJson);
					articleBeans = AudioArticleBean.arrayBeanFromData(ja.toString());
					return articleBeans;
				} catch (JSONException e) {
					e.printStackTrace();
					return null;
				}
			}
    	}   	
        return null;
    }
    
    /**
     * 解析接口返回的数据
     */
    private List<AudioArticleBean> parseRecSubs(HashMap<String, String> hashMap) {//recSubs
    	// Same as parseRecArticles for the "recSubs" array, built with arrayRecSubsBeanFromData;
    	// feeds the recommended-subscription gallery and the one-subscription row's button.
    	if(hashMap!=null){
			String recArticleJson = "";
			List<AudioArticleBean> articleBeans =null;
			if(hashMap.containsKey("recSubs")){
				recArticleJson = hashMap.get("recSubs");
				try {
					JSONArray ja = new JSONArray(recArticleJson);
					articleBeans = AudioArticleBean.arrayRecSubsBeanFromData(ja.toString());
					return articleBeans;
				} catch (JSONException e) {
					e.printStackTrace();
					return null;
				}
			}
    	}   	
        return null;
    }
    /**
     * 解析接口返回的数据 RecSubsPhaseInfoBean
     */
    private RecSubsPhaseInfoBean parseRankPhaseInfo(HashMap<String, String> hashMap) {
    	// Parses the "rankPhaseInfor" JSON object for the two ranking rows; null when the map is
    	// null, the key is missing or the text is not a JSON object, and then their "see ranking"
    	// tap does nothing.
    	if(hashMap!=null){
			String recArticleJson = "";
			RecSubsPhaseInfoBean rankPhaseInfor =null;
			if(hashMap.containsKey("rankPhaseInfor")){
				recArticleJson = hashMap.get("rankPhaseInfor");
				try {
					JSONObject ja = new JSONObject(recArticleJson);
					rankPhaseInfor = RecSubsPhaseInfoBean.objectFromData(ja.toString());
					return rankPhaseInfor;
				} catch (JSONException e) {
					e.printStackTrace();
					return null;
				}
			}
    	}   	
        return null;
    }

    /**在大图条目中创建并配置视频播放器*/
  	private void setupVideoPlayer(final ViewHolderBig mHolder, final String title, final String publishTime, final String articleId,
									 final String categoryID,final String summary, final String shareUrl, final String coverImage){

		// Builds the big-picture player for a big video row. bindBigHolder releases both players
		// before calling this, so no earlier big player is left attached; this method creates the
		// new view and wires its callbacks, and playVideo then loads the URL into it.
		reportVideoPlayback("fullscreen",publishTime, title, articleId ,coverImage);
		// Recorded so resetBigPlayer can later put this row back to its cover and release the
		// player.
		bigHolder = mHolder;

		mHolder.video_top_layout.setVisibility(View.GONE);
		mHolder.player_layout.setVisibility(View.VISIBLE);

		//配置视频播放控件
		bigPlayerView = new AliyunVodPlayerView(context, activity, themeColor, themeData.themeGray == 1 ,"");
  		if (mHolder.player_layout.getChildCount()>0) {
  			mHolder.player_layout.removeAllViews();
  			
  		}
  		mHolder.player_layout.addView(bigPlayerView);

		mHolder.video_top_layout.setVisibility(View.GONE);
  		if (mHolder.player_layout.getChildCount()<=0&&mHolder.player_layout.getChildAt(0)==null) {
 			return ;	
  		}
		bigPlayerView.setShowRightMoreBtn(true);
		// A null or empty share URL is passed on as "".
		final String shareUrlOrEmpty = StringUtils.isEmpty(shareUrl) ? "" : shareUrl;
		// Share menu handler: it forces portrait first and maps the platform key to a ShareSDK
		// platform name, an unknown key leaving the name empty. "copy" puts the title, a newline
		// and the news URL on the clipboard and records a copy-link share; any other key shares
		// through ShareHelper, with summary as the description or, when summary is blank, the
		// categoryID argument. articleId must be numeric, since Integer.valueOf parses it.
		bigPlayerView.setOnShareClick(new AliyunVodPlayerView.ShareListener() {
			@Override
			public void onShare(String platform) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				if (shareHelper == null) shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
				shareHelper.setShareInfo(columnName,articleId,"0","3");
				String platFormstr="";
				if ("wechatMoments".equals(platform)) {
					platFormstr= WechatMoments.NAME;
				}else if ("wechat".equals(platform)) {
					platFormstr= Wechat.NAME;
				}else if ("qq".equals(platform)) {
					platFormstr= QQ.NAME;
				}else if ("sina".equals(platform)) {
					platFormstr= SinaWeibo.NAME;
				}else if ("qzone".equals(platform)) {
					platFormstr= QZone.NAME;
				}else if ("message".equals(platform)) {
					platFormstr= ShortMessage.NAME;
				}else if ("email".equals(platform)) {
					platFormstr= Email.NAME;
				}
				if ("copy".equals(platform)) {		
					String copyTitle = title;
					ConfigResponse.appShareBean appSharebean= themeData.configresponse.theme.appShare;
					if (appSharebean!=null) {
						if ("1".equals(appSharebean.appShareSwitch)) {
							if (!StringUtils.isEmpty(appSharebean.titlePrefix)) {
								copyTitle = appSharebean.titlePrefix+copyTitle;
							}
							if (!StringUtils.isEmpty(appSharebean.titleSuffix)) {
								copyTitle +=appSharebean.titleSuffix;
							}
						}
					}
					copyTitle = title+"\n"+ shareHelper.getNewsUrl(Integer.valueOf(articleId),context);
					ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setPrimaryClip(android.content.ClipData.newPlainText("新闻客户端", copyTitle));
					ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
					StatisticsManager.getInstance().trackShare(-1, "复制链接",articleId,""+lastChannelId,column==null?"":column.getColumnName(),title,
							shareHelper.getNewsUrl(Integer.valueOf(articleId),context));
				}else {
					if (StringUtils.isBlank(summary)) {
						shareHelper.shareToPlatform(shareUrlOrEmpty, title, "", categoryID, shareHelper.getNewsUrl(Integer.valueOf(articleId),context),
								ShareSDK.getPlatform(platFormstr),articleId,column);
					}else {
						shareHelper.shareToPlatform(shareUrlOrEmpty, title, "",summary, shareHelper.getNewsUrl(Integer.valueOf(articleId),context), ShareSDK.getPlatform(platFormstr),articleId,column);
					}
				}				
				
			}
		});
        
        // 保持屏幕敞亮
        
		bigPlayerView.setCirclePlay(false);//不循环播放
  		bigPlayerView.setKeepScreenOn(true);
		String dir = DeviceCheck.getFilesDirPath(ReaderApplication.getInstace().getApplicationContext())+"/video_save_cache";//设置缓存地址
		bigPlayerView.setCacheConfig(true, dir, 60 * 60 /*时长, s */, 300 /*大小，MB*/);
		bigPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

		bigPlayerView.setAutoPlay(false);//是否自动播放
		bigPlayerView.setOpenGesture(false);
		// 配置控制栏
		if (bigPlayerView.getmControlView()!=null) {
			bigPlayerView.getmControlView().setShowBottomProgress(false);//不显示底部进度条
			bigPlayerView.getmControlView().setShowTitle(true);
			String themptitleTxt = "";
			if (showTitle) {
				themptitleTxt = title;
			}
			bigPlayerView.getmControlView().setTitleTxt(themptitleTxt);//title
		}		
		mHolder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(themeColor));
		bigPlayerView.setAliyunLoadingBegin(new AliyunVodPlayerView.LoadingCallback() {
			@Override
			public void onLoadingEnd2() {
				reportVideoPlayback("MediaBuffered",publishTime, title, articleId ,coverImage);

			}

			@Override
			public void onLoadingBegin2() {
			}

		});
  		// Starting video releases the audio notifier, shuts the audio content manager and closes
  		// the audio player, so other audio in the app stops before the video sounds.
  		bigPlayerView.setOnPlayListener(new AliyunVodPlayerView.PlayControlListener(){

			@Override
			public void pause() {
				reportVideoPlayback("pause",publishTime, title, articleId ,coverImage);

			}
			@Override
			public void start() {
				AudioPlayerNotifier.release(false,false);
				AudioContentManager.shutdown(false,false);
				AudioPlayerManager.closePlayer(false);
				reportVideoPlayback("play",publishTime, title, articleId ,coverImage);
			}
		});
  			
		//监听主要信息
		bigPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
			@Override
			public void onPrepared() {		
				Logger2.info("小窗视频", "===onPrepared==");
				//视频加载后，背景改为透明
				mHolder.player_layout.setBackgroundColor(Color.argb(0, 0, 0, 0));
				if (DeviceCheck.isAvailable() && activity.isDestroyed() || bigPlayerView == null) {
					if (bigPlayerView != null) {
						bigPlayerView.release();
					}
					bigPlayerView = null;
					return;
				}

				reportVideoPlayback("play",publishTime, title, articleId ,coverImage);
				if (bigPlayerView.getPlayerView() != null && bigPlayerView.getVisibility() != View.VISIBLE){
					bigPlayerView.setVisibility(View.VISIBLE);
				}

			}
		});
  		// The first rendered frame fixes the progress maximum at the media duration in
  		// milliseconds, the same unit as the positions set in the position listener.
  		bigPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener(){

			@Override
			public void onRenderingStart() {
				int duration2 = 0;


				if (bigPlayerView.getCurrentMediaInfo()!=null) {
					duration2 = (bigPlayerView.getCurrentMediaInfo().getDuration());
					mHolder.bottom_progress_bar2.setMax(duration2);
					reportVideoPlayback("play",publishTime, title, articleId ,coverImage);
				}
			}
		});
  		bigPlayerView.setOnSeekCompleteListener( new IPlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete() {
			}
		});

  		// On completion the return-home timer starts with a 1000 ms tick when the fence setting
  		// enables it, the ended event is sent, and the row goes back to its cover: player layout
  		// hidden on a black background, small and top layouts shown, progress bar hidden. The
  		// player stays allocated until resetBigPlayer releases it.
  		bigPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
			@Override
			public void onCompletion() {
				if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome){//如开启了围栏的监测
						MonitorTimer.enabled = true;// 打开开关
						MonitorTimer.getInstance(ReaderApplication.getInstace().
								configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
					}
				reportVideoPlayback("ended",publishTime, title, articleId ,coverImage);
				Logger2.debug("小窗视频", "onCompletion=====播放结束");
				mHolder.small_player_layout.setVisibility(View.VISIBLE);
				mHolder.player_layout.setVisibility(View.GONE);
				mHolder.player_layout.setBackgroundColor(Color.BLACK);
				mHolder.video_top_layout.setVisibility(View.VISIBLE);	
				mHolder.bottom_progress_bar2.setVisibility(View.GONE);
			}
		});
  		bigPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
			
			@Override
			public void onError(ErrorInfo info) {
				Logger2.info("小窗视频", "error:"+info.getCode()+"; msg :"+info.getMsg());
				reportVideoPlayback("error",publishTime, title, articleId ,coverImage);
			}
		});
  		// Brightness from the gesture is applied to the activity window when it is a BaseActivity
  		// and to the player.
  		bigPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.ScreenBrightnessListener() {
			@Override
			public void onBrightnessChanged(int brightness) {
				if (activity instanceof BaseActivity) {
					((BaseActivity) activity).setWindowBrightness(brightness);
				}
				if (bigPlayerView != null) {
					bigPlayerView.setScreenBrightness(brightness);
				}
	        }
		});
  		// Gesture volume is divided by 100 before it reaches the player, e.g. 50 becomes 0.5.
  		bigPlayerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {
			@Override
			public void onVolumeChanged(float volume) {
				bigPlayerView.setCurrentVolume(volume/100);
	        }
		});
  		bigPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
			@Override
			public void onNetAlertToggle() {
				mHolder.video_top_layout.setVisibility(View.GONE);			
			}
		});
  			
  		// 主要监听播放进度
  		bigPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PlayPositionListener() {
			
			@Override
			public void onPlayPosition(long curPosition) {
				int currentPosition = (int) curPosition;
				if (currentPosition > bigPlayerView.getMediaInfo().getDuration()){
					return;
				}
				mHolder.bottom_progress_bar2.setProgress(currentPosition);

				// 非拖动状态时记录播放区间和当前位置
				if (!bigPlayerView.seeking){
					dataHelper.recordPlayRange(currentPosition,false);
					dataHelper.updatePlayPosition(currentPosition);
				}
			}
		});
	    bigPlayerView.setOnSeekStartListener(new AliyunVodPlayerView.SeekStartListener() {
				@Override
				public void onSeekStart(int touchPosition) {
					Logger2.info("视频统计埋点", "触发的拖动条onSeekStart："+touchPosition);
				}
				// When a drag ends, the watched range is closed at the player's current position
				// with the seek flag, and the drag's end becomes the tracker's new mark.
				@Override
				public void onSeekFinished(int touchPositionEnd) {
					long mCurrentPosition = bigPlayerView.currentPosition;
					Logger2.info("视频统计埋点", "触发的拖动条onSeekEnd："+touchPositionEnd+"  mCurrentPosition:"+mCurrentPosition);
					if (dataHelper!=null) {
						if (dataHelper.lastMarkedPosition==0) {
							dataHelper.recordPlayRange((int)mCurrentPosition,true);
						}else {
							dataHelper.recordPlayRange((int)mCurrentPosition,true);
						}
						dataHelper.lastMarkedPosition =touchPositionEnd;
					}
				}
			});
  			
  		if (bigPlayerView!=null&&bigPlayerView.getmControlView()!=null) {		
  			// The bar reacts only while the cover is hidden: a true flag from the control view
  			// hides the row's bottom bar and false shows it.
  			bigPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
				
				@Override
				public void onHideShow(boolean hidden) {
					if (mHolder.video_top_layout.getVisibility() == View.VISIBLE) {
						return;
					}
					mHolder.bottom_progress_bar2.setVisibility(hidden?View.GONE:View.VISIBLE);
				}
			});
  			// Back from full screen returns to the small view; back in the small view changes
  			// nothing here.
  			bigPlayerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() { 
				@Override
				public void onBackClick() {
					if(bigPlayerView.getScreenMode() == AliyunScreenMode.Full){
						bigPlayerView.switchScreenMode(AliyunScreenMode.Small,false);
					}else{
						bigPlayerView.getScreenMode();
					}
				}
			});
  			bigPlayerView.setOnScreenModeChangeListener(new AliyunVodPlayerView.ScreenModeChangeListener() {
				@Override
				public void onScreenModeChanged(AliyunScreenMode screenMode) {
					if (screenMode == AliyunScreenMode.Full){	
						reportVideoPlayback("fullscreen",publishTime, title, articleId ,coverImage);
					}
				}
			});
		}


  	}


    /**
     * Builds a fresh list player inside a video row. As bindListVideo calls it, videoHeaderImage
     * is the row's pic1, videoArticleContent and videoArticleIntro its content and abstract, and
     * videoFilePath its sharePic, which becomes the share image. The video starts once playInList
     * hands the player a source.
     */
    private void setupVideoPlayer(VideoViewHolder holder, String videoArticleTitle, String videoHeaderImage, String videoArticleId, String videoArticleContent, String videoArticleIntro, String videoFilePath, String videoPublishTime) {
        // Tells the fragment the player is no longer stopped.
        if (listFragment != null) {
            listFragment.isPlayerStopped = false;
        }
        // A new player view is built for every setup; the previous one is released first. Any
        // child left in the holder's layout is removed, so only one player is attached per item.
        if (listPlayerView != null) {
            listPlayerView.release();
        }
        listPlayerView = null;
        listPlayerView = new AliyunVodPlayerView(context, activity, themeColor, themeData.themeGray == 1, "");
        listPlayerView.getPlayerView().setVisibility(View.VISIBLE);
        if (holder.playerLayout.getChildCount() > 0) {
            holder.playerLayout.removeAllViews();
        }
        holder.playerLayout.addView(listPlayerView);
        // The layout may have been hidden by resetListPlayer or by bindListVideo for a recycled
        // row, so it is shown again and the cover hidden.
        if (holder.playerLayout.getVisibility() != View.VISIBLE) {
            holder.playerLayout.setVisibility(View.VISIBLE);
        }
        holder.videoTopLayout.setVisibility(View.GONE);

        listPlayerView.setShowRightMoreBtn(true);
        String shareFilePath = StringUtils.isBlank(videoFilePath) ? "" : videoFilePath;
        //分享按钮
        listPlayerView.setOnShareClick(new AliyunVodPlayerView.ShareListener() {
            @Override
            public void onShare(String type) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                if (shareHelper == null) {
                    shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
                }

                shareHelper.setShareInfo(columnName, videoArticleId, "0", "3");
                String complexName = "";
                if ("wechatMoments".equals(type)) {
                    complexName = WechatMoments.NAME;
                } else if ("wechat".equals(type)) {
                    complexName = Wechat.NAME;
                } else if ("qq".equals(type)) {
                    complexName = QQ.NAME;
                } else if ("sina".equals(type)) {
                    complexName = SinaWeibo.NAME;
                } else if ("qzone".equals(type)) {
                    complexName = QZone.NAME;
                } else if ("message".equals(type)) {
                    complexName = ShortMessage.NAME;
                } else if ("email".equals(type)) {
                    complexName = Email.NAME;
                }

                if ("copy".equals(type)) {
                    ConfigResponse.appShareBean appShare = themeData.configresponse.theme.appShare;
                    if (appShare != null && "1".equals(appShare.appShareSwitch) ) {
                        String shareTitle = videoArticleTitle;
                        if (!StringUtils.isBlank(appShare.titlePrefix)){
                            shareTitle = appShare.titlePrefix + videoArticleTitle;
                        }
                        if (!StringUtils.isBlank(appShare.titleSuffix)) {
                        }
                    }

                    // The clipboard gets the bare title, a newline and the news URL built from the
                    // numeric article id.
                    String shareContent = videoArticleTitle + "\n" + shareHelper.getNewsUrl(Integer.valueOf(videoArticleId), context);
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("新闻客户端", shareContent);
                    cmb.setPrimaryClip(clip);
                    ToastUtils.show(ReaderApplication.getInstace().getResources()
                            .getString(R.string.share_title_already_copy));
                    StatisticsManager.getInstance().trackShare(-1, "复制链接", videoArticleId, "" + lastChannelId,
                            column == null ? "" : column.getColumnName(), videoArticleTitle,
                            shareHelper.getNewsUrl(Integer.valueOf(videoArticleId), context));

                } else {
                    shareHelper.shareToPlatform(shareFilePath, videoArticleTitle, "", !StringUtils.isEmpty(videoArticleIntro) ? videoArticleIntro : videoArticleContent, shareHelper.getNewsUrl(Integer.valueOf(videoArticleId), context), ShareSDK.getPlatform(complexName), videoArticleId, column);
                }

                // 恢复状态栏颜色
                if (activity != null && activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).setStatusBarBeforeColor();
                }

            }
        });

        // Grey mode swaps in a grey progress drawable; otherwise the progress is tinted with the
        // theme colour.
        if (themeData.themeGray == 1) {
            holder.bottomProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        } else {
            holder.bottomProgressBar.setProgressTintList(ColorStateList.valueOf(themeColor));
        }

        if (holder.playerLayout.getChildCount() <= 0 && holder.playerLayout.getChildAt(0) == null) {
            return;
        }
        listPlayerView.setCoverEnabled(false);
        //不息屏
        listPlayerView.setKeepScreenOn(true);
        //设置缓存目录，开启缓存功能
        String videoCacheDir = DeviceCheck.getCachePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        listPlayerView.setCacheConfig(true, videoCacheDir, 3600, 300);

        //设置画面显示模式
        listPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        //设置自动播放
        listPlayerView.setAutoPlay(false);
        listPlayerView.setOpenGesture(false);
        // No title bar in the list; the full-screen button appears only when screenModeSetting is
        // 0, and the title only when showTitle is on.
        if (listPlayerView.getmControlView() != null) {
            listPlayerView.getmControlView().setShowTitleBar(false);
            listPlayerView.getmControlView().setShowFullScreen(screenModeSetting == 0);
            listPlayerView.getmControlView().setTitleTxt(showTitle ? videoArticleTitle : "");
        }

        //播放视频
        listPlayerView.setOnPlayListener(new AliyunVodPlayerView.PlayControlListener() {
            @Override
            public void pause() {
                reportVideoPlayback("pause", videoPublishTime, videoArticleTitle, videoArticleId, videoHeaderImage);
            }

            @Override
            public void start() {
                //关闭音频
                AudioPlayerNotifier.release(false, false);
                AudioContentManager.shutdown(false, false);
                AudioPlayerManager.closePlayer(false);
                reportVideoPlayback("play", videoPublishTime, videoArticleTitle, videoArticleId, videoHeaderImage);
            }
        });
        //缓冲
        listPlayerView.setAliyunLoadingBegin(new AliyunVodPlayerView.LoadingCallback() {
            @Override
            public void onLoadingBegin2() {
            }

            @Override
            public void onLoadingEnd2() {
                reportVideoPlayback("MediaBuffered", videoPublishTime, videoArticleTitle, videoArticleId, videoHeaderImage);
            }
        });

        //播放prepared
        listPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger2.info("video", "===onPrepared==");
                // On API levels where DeviceCheck reports availability, a destroyed activity, or a
                // player that was already cleared, the player is torn down instead of shown.
                // Hiding the player view first on SDK above 25, then calling release and nulling the
                // field, ensures later callbacks see null. The watch tracker is submitted so the
                // session is still counted.
                if ((DeviceCheck.isAvailable() && activity.isDestroyed()) || listPlayerView == null) {
                    reportVideoPlayback("play", videoPublishTime, videoArticleTitle, videoArticleId, videoHeaderImage);
                    if (listPlayerView != null) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && listPlayerView.getPlayerView() != null) {
                            listPlayerView.getPlayerView().setVisibility(View.GONE);
                        }
                        listPlayerView.release();
                        listPlayerView = null;
                    }
                    if (dataHelper != null) {
                        dataHelper.submit();
                    }
                } else {
                    if (listPlayerView.getPlayerView() != null && listPlayerView.getVisibility() != View.VISIBLE) {
                        listPlayerView.setVisibility(View.VISIBLE);
                    }
                    holder.videoTopLayout.setVisibility(View.GONE);
                    holder.norTopShadow.setVisibility(View.GONE);
                    String isShowShare = (String) holder.itemView.getTag(R.id.video_list_item_share_close_tag);
                    if (!StringUtils.isEmpty(isShowShare) && "0".equalsIgnoreCase(isShowShare)) {
                        holder.videoShareTo.setVisibility(View.VISIBLE);
                        holder.videoWechat.setVisibility(View.VISIBLE);
                        holder.videoWechatMoments.setVisibility(View.VISIBLE);
                    } else {
                        holder.videoShareTo.setVisibility(View.GONE);
                        holder.videoWechat.setVisibility(View.GONE);
                        holder.videoWechatMoments.setVisibility(View.GONE);
                    }
                    holder.videoTag.setVisibility(View.GONE);
                    holder.videoCopyright.setVisibility(View.GONE);
                    holder.videoSource.setVisibility(View.GONE);
                    holder.videoEye.setVisibility(View.GONE);
                }
            }
        });
        //设置seek开始监听
        listPlayerView.setOnSeekStartListener(new AliyunVodPlayerView.SeekStartListener() {
            @Override
            public void onSeekStart(int progress) {
                Logger2.info("视频统计埋点", "触发的拖动条onSeekStart：" + progress);
            }

            @Override
            public void onSeekFinished(int progress) {
                if (listPlayerView != null) {
                    long temppp = listPlayerView.currentPosition;
                    Logger2.info("视频统计埋点", "触发的拖动条onSeekEnd：" + progress + "  mCurrentPosition:" + temppp);
                    if (dataHelper != null) {
                        if (dataHelper.lastMarkedPosition == 0) {
                            dataHelper.recordPlayRange((int) temppp, true);
                        } else {
                            dataHelper.recordPlayRange((int) temppp, true);
                        }
                        dataHelper.lastMarkedPosition = progress;
                    }
                }

            }
        });
        // 首帧渲染后设置进度条最大值
        listPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (listPlayerView != null && listPlayerView.getCurrentMediaInfo() != null) {
                    int videoDuration = listPlayerView.getCurrentMediaInfo().getDuration();
                    holder.bottomProgressBar.setMax(videoDuration);
                }
            }
        });
        //是否是拖动播放
        listPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                if (listPlayerView != null && listFragment != null && isSeeking && listFragment.isCurrentlyVisible()) {
                    isSeeking = false;
                    listPlayerView.startPlayback();
                }
            }
        });
        //完成监听
        listPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if(ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome ){
                    MonitorTimer.enabled = true;
                    MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime,1000L).start();
                }
                reportVideoPlayback("ended", videoPublishTime, videoArticleTitle, videoArticleId, videoHeaderImage);
                if (autoPlayPaused) {
                    return;
                }
                //视频播放完成后，自动播放下一个视频,到最后一个视频时不自动播放
                Logger2.debug("视频列表", "onCompletion=====播放结束.index=" + getCurrentPlayPosition());
                if (getCurrentPlayPosition() == newsList.size() - 1) {
                    hideShareLayout();
                    return;
                }
                currentPlayPosition = currentPlayPosition + 1;
                // Bounds check between the two steps; e.g. with 10 rows and currentPlayPosition 8,
                // the first step gives 9, passes, and the second gives 10.
                if (getCurrentPlayPosition() >= newsList.size()) {
                    return;
                }
                currentPlayPosition = currentPlayPosition + 1;
                if (autoPlay2) {
                    recyclerView.smoothScrollToPosition(getCurrentPlayPosition() - 1);
                    // findViewByPosition finds only rows already laid out, so a row that the
                    // scroll has not yet brought in comes back null and the lastVisibleHolder
                    // branch runs.
                    layoutManager.scrollToPositionWithOffset(getCurrentPlayPosition() - 1, -(itemHeight / 2));
                    View nextView = recyclerView.getLayoutManager().findViewByPosition(getCurrentPlayPosition());
                    Logger2.debug("视频列表", "onCompletion=====播放下一条.index=" + getCurrentPlayPosition());
                    if (nextView != null) {
                        Logger2.debug("视频列表", "onCompletion=====有view对象");
                        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(nextView);
                        if (viewHolder != null) {
                            hideShareLayout();
                            if (viewHolder instanceof VideoViewHolder) {
                                // performClick runs the same handler as a user tap, so releasing
                                // the old player, recording the row and building the new player
                                // all happen in bindListVideo's click code.
                                playingHolder = (VideoViewHolder) viewHolder;
                                //自动播放，等同于点击XX秒播放的按钮
                                playingHolder.controllerStopPlay.performClick();
                                // Keeps the last visible video holder as the fallback for the next
                                // completion.
                                View itemView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
                                if (itemView != null) {
                                    viewHolder = recyclerView.getChildViewHolder(itemView);
                                    if (viewHolder instanceof VideoViewHolder) {
                                        lastVisibleHolder = (VideoViewHolder) viewHolder;
                                    }
                                }
                            } else {//下一个view若不是视频就寻找下一条视频的下标
                                nextVideoPosition = findPlayableIndex(getCurrentPlayPosition(), 0);
                                currentPlayPosition = nextVideoPosition - 1;//减1避免多加的那个1导致跳过了一个视频
                                Logger2.info("视频列表", "准备要播放的不是视频，下一条的视频下标应为：" + nextVideoPosition + "---mPos=" + currentPlayPosition);
                            }
                        }
                    } else if (lastVisibleHolder != null) {
                        hideShareLayout();
                        playingHolder = lastVisibleHolder;
                        playingHolder.controllerStopPlay.performClick();
                    }
                } else {
                    hideShareLayout();
                }
            }
        });
        //错误监听
        listPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger2.info("video", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                reportVideoPlayback("error", videoPublishTime, videoArticleTitle, videoArticleId, videoHeaderImage);
            }
        });
        //滑动改变亮度
        listPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.ScreenBrightnessListener() {
            @Override
            public void onBrightnessChanged(int brightness) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setWindowBrightness(brightness);
                }
                if (listPlayerView != null) {
                    listPlayerView.setScreenBrightness(brightness);
                }

            }
        });
        //滑动改变声音大小
        listPlayerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {
            @Override
            public void onVolumeChanged(float volume) {
                listPlayerView.setCurrentVolume(volume / 100.0F);
            }
        });
        //网络提示监听
        listPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlertToggle() {
                holder.videoTopLayout.setVisibility(View.GONE);
            }
        });
        //播放进持续监听
        listPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PlayPositionListener() {
            @Override
            public void onPlayPosition(long position) {
                // Positions beyond the media duration are ignored; the rest move the row's
                // progress bar.
                int currentProgress = (int) position;
                if (currentProgress > listPlayerView.getMediaInfo().getDuration()) {
                    return;
                }
                holder.bottomProgressBar.setProgress(currentProgress);
                // Watch ranges are recorded only while the player is not seeking. dataHelper
                // is assumed non-null here, unlike in the seek callback.
                if (!listPlayerView.seeking) {
                    dataHelper.recordPlayRange(currentProgress, false);
                    dataHelper.updatePlayPosition(currentProgress);
                }
            }
        });
        if (listPlayerView != null && listPlayerView.getmControlView() != null) {
            // The bar reacts only while the cover is hidden: a true flag from the control view
            // hides the bottom bar and false shows it.
            listPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onHideShow(boolean showControlView) {
                    if (holder.videoTopLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    holder.bottomProgressBar.setVisibility(showControlView ? View.GONE : View.VISIBLE);
                }
            });

            listPlayerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    if (listPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                        listPlayerView.switchScreenMode(AliyunScreenMode.Small, false);
                    } else if (listPlayerView.getScreenMode() == AliyunScreenMode.Small) {

                    }
                }
            });
            listPlayerView.setOnScreenModeChangeListener(new AliyunVodPlayerView.ScreenModeChangeListener() {
                @Override
                public void onScreenModeChanged(AliyunScreenMode screenMode) {
                    if (screenMode == AliyunScreenMode.Full) {
                        reportVideoPlayback("fullscreen", videoPublishTime, videoArticleTitle, videoArticleId, videoHeaderImage);
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the header and remaining lists from a row list, after releasing the big player so a
     * refresh does not leave a video in a reused row. Example: headerCount 3 with articleTypes
     * "0", "20", "8", "1", "2" puts rows 0, 2 and 3 in the header and the "20" and "2" rows in the
     * remaining list; with types "20" and "0" only one row qualifies, so headerCount drops to 1.
     */
    private void splitArticleLists(ArrayList<HashMap<String, String>> value) {
        //刷新数据时暂停播放
        resetBigPlayer();
        //重设头条相关数据，newList中可能丢失了安排头条的其中一条，这种情况下需要修改headerCount
        if (headerCount == 0) {
            // With no header articles the remaining list aliases the passed list and leadingList
            // keeps whatever it held before.
            remainingList = value;
        } else {
            // Capped at the list size, so a short list cannot ask for more header articles than it
            // has.
            final int maxHeaderIndexExclusive = Math.min(headerCount, value.size());
            leadingList.clear();
            remainingList.clear();
            for (int i = 0; i < value.size(); i++) {
                final HashMap<String, String> articlePut = value.get(i);
                final String articleType = JsonUtils.getStringValue(articlePut, "articleType");
                // A row enters the header only while there is room and its articleType is an
                // integer from 0 to 8; non-numeric types go to the remaining list.
                if (leadingList.size() < maxHeaderIndexExclusive && StringUtils.isNumeric(articleType) && Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8) {
                    leadingList.add(articlePut);
                } else {
                    remainingList.add(articlePut);
                }
            }//end for
            headerCount = Math.min(headerCount, leadingList.size());
        }//end else block
        // A list video playing in a reused row is torn down, and with auto-play on and rows
        // present the current index restarts at the first row that has a videoUrl.
        if (playingHolder != null) {
            resetListPlayer();
            playingHolder = null;
            if (autoPlay2 && newsList.size() > 0) {
                currentPlayPosition = findPlayableIndex(0, 0);
            }
        }
    }


    /**
     * Reads app and column settings into the display fields. It needs column to be set and several
     * config strings to be non-null and well formed: the tag and theme colours go through
     * Color.parseColor and the three-image ratio through Float.valueOf, so a malformed value
     * throws out of the constructor.
     */
    private void initConfig() {
        hideLikeButton = ReaderApplication.getInstace().configBean.DetailsSetting.news_details_hide_all_like_button;
        loadingView = new ListItemStyle(context);
        maxTagLength = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_length;

        showAuthor = ReaderApplication.getInstace().configBean.NewsListSetting.video_list_show_author;//视频列表是否显示作者
        showTitle = ReaderApplication.getInstace().configBean.NewsListSetting.video_list_show_title;//视频列表是否显示标题

        // The tracker is created only when missing, so repeated configuration keeps the same one.
        if (dataHelper == null) {
            dataHelper = new VideoWatchTracker();
        }
        // The tag colour counts as custom when ReaderApplication.isThemeColor says the configured
        // tag colour is not the theme colour.
        tagColorIsCustom = !ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        tagColor = Color.parseColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);


        cacheStrategy = DiskCacheStrategy.AUTOMATIC;
        // A theme without a colour is switched to mode 2 on the shared ThemeData, which every
        // reader of it then sees, so the last branch below takes the configured overall colour
        // instead of parsing an empty string.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        activityDrawable = context.getResources().getDrawable(R.drawable.holder_32);
        placeholderBig21 = context.getResources().getDrawable(R.drawable.holder_big_21);
        placeholderBig41 = context.getResources().getDrawable(R.drawable.holder_big_41);


        //每行展示几列
        String keyword = column.keyword;
        if (!StringUtils.isBlank(keyword)){
            try {
                JSONObject jsonObject = new JSONObject(keyword);
                if (jsonObject.has("showCols")){
                    pageSize =jsonObject.getInt("showCols");
                }
                int  hideReadCount = jsonObject.getInt("hideReadCount");//  1  隐藏
                if (1== hideReadCount){
                    this.hideReadCount = true;
                }
            }catch (Exception e){

            }
        }

        try {
            viewMode = 1;
        }catch (Exception e){}

        //配置 项 是否显示阅读
        String isShowReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;//是否显示阅读量
        String isShowLiveReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;//是否显示直播阅读量
        if (themeData!=null&&themeData.isHideAllReadCount){//全局配置项 隐藏所有阅读
            showReadCount = false ;//是否显示阅读量
            showLiveReadCount = false;//是否显示直播阅读量
        }else if (themeData!=null&&!themeData.isHideAllReadCount){
            if (column!=null&&column.showColRead!=null&&column.showColRead.equals("1")){//隐藏当前 栏目 所有阅读
                showReadCount = false ;//是否显示阅读量
                showLiveReadCount = false;//是否显示直播阅读量
            }else {//根据配置项处理
                if (!StringUtils.isBlank(isShowReadCount)&&isShowReadCount.equals("0")){
                    showReadCount = false ;//是否显示阅读量
                }else {
                    showReadCount = true;//是否显示阅读量
                }
                if (!StringUtils.isBlank(isShowLiveReadCount)&&isShowLiveReadCount.equals("0")){
                    showLiveReadCount = false;//是否显示直播阅读量
                }else {
                    showLiveReadCount = true;
                }
            }
        }else {
            //没有主题数据 则根据配置项 来处理
            if (!StringUtils.isBlank(isShowReadCount)&&isShowReadCount.equals("0")){
                showReadCount = false ;//是否显示阅读量
            }else {
                showReadCount =!hideReadCount;
            }

            if (!StringUtils.isBlank(isShowLiveReadCount)&&isShowLiveReadCount.equals("0")){
                showLiveReadCount = false;//是否显示直播阅读量
            }else {
                showLiveReadCount =!hideReadCount;
            }
        }
        //配置 项 是否显示发布时间
        String isShowPublishTime = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
        // Publish times follow the same order: global hide, then a column showColPubTime of "1",
        // then a config isShowPublishTime of "0".
        if (themeData!=null&&themeData.isHideAllPublishDate){//全局配置项 隐藏所有发布时间
            showPublishTime = false;
        }else if (themeData!=null&&!themeData.isHideAllPublishDate){
            if (column!=null&&column.showColPubTime!=null&&column.showColPubTime.equals("1")){//隐藏当前 栏目 所有发布时间
                showPublishTime = false ;//是否显示发布时间
            }else {//根据配置项处理
                if (!StringUtils.isBlank(isShowPublishTime) && isShowPublishTime.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        }else {
            //没有主题数据 则根据配置项 来处理
            if (!StringUtils.isBlank(isShowPublishTime) && isShowPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }


        // "1.3334" (4:3) and "1.7778" (16:9) pick the resize query and placeholder for single list
        // images, and any other value falls back to 4:3; the setting must not be null.
        String leftImageShowNormalRatio= ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;//左图列表类型-普通样式，图片比例 配置项
        if (leftImageShowNormalRatio.equals("1.3334")){//4:3
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderResId = R.drawable.holder_43;
            // The themed bitmap is used only when themeData.placeholderImg is set and the file
            // already exists under StoragePaths.imageDir; otherwise the bundled drawable is used.
            if (themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)){
                String filePath= StoragePaths.imageDir;
                File file =new File(filePath+"/bitmap_md43.png");
                if (file!=null&&file.exists()){
                    Bitmap bitmap = BitmapUtils.loadBitmap(filePath+"/bitmap_md43.png");
                    placeholderImage=new BitmapDrawable(bitmap);
                }else {
                    placeholderImage = context.getResources().getDrawable(R.drawable.holder_43);
                }
            }else {
                placeholderImage = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }else if (leftImageShowNormalRatio.equals("1.7778")){//16:9
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            placeholderResId=R.drawable.holder_big_169;
            if (themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)){
                String filePath= StoragePaths.imageDir;
                File file =new File(filePath+"/bitmap_md169.png");
                if (file!=null&&file.exists()){
                    Bitmap bitmap = BitmapUtils.loadBitmap(filePath+"/bitmap_md169.png");
                    placeholderImage=new BitmapDrawable(bitmap);
                }else {
                    placeholderImage = context.getResources().getDrawable(R.drawable.holder_big_169);
                }
            }else {
                placeholderImage = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        }else {//4:3
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            placeholderResId=R.drawable.holder_43;
            if (themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)){
                String filePath= StoragePaths.imageDir;
                File file =new File(filePath+"/bitmap_md43.png");
                if (file!=null&&file.exists()){
                    Bitmap bitmap = BitmapUtils.loadBitmap(filePath+"/bitmap_md43.png");
                    placeholderImage=new BitmapDrawable(bitmap);
                }else {
                    placeholderImage = context.getResources().getDrawable(R.drawable.holder_43);
                }
            }else {
                placeholderImage = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        // "0" puts the single image on the right, any other value on the left.
        imageOnRight = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0")?true:false;  //0 右；1 左
        pureColorPlaceholder = context.getResources().getDrawable(R.drawable.holder_pure_color);

        // 16:9 placeholder, also used for video covers and as the three-image placeholder under
        // the 16:9 setting.
        if (themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)){
            String filePath= StoragePaths.imageDir;
            File file =new File(filePath+"/bitmap_md169.png");
            if (file!=null&&file.exists()){
                Bitmap bitmap = BitmapUtils.loadBitmap(filePath+"/bitmap_md169.png");
                defaultDrawable=new BitmapDrawable(bitmap);
            }else {
                defaultDrawable = context.getResources().getDrawable(R.drawable.holder_big_169); // 比例16:9
            }
        }else {
            defaultDrawable = context.getResources().getDrawable(R.drawable.holder_big_169); // 比例16:9
        }

        if (themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)){
            String filePath= StoragePaths.imageDir;
            File file =new File(filePath+"/bitmap_md31.png");
            if (file!=null&&file.exists()){
                Bitmap bitmap = BitmapUtils.loadBitmap(filePath+"/bitmap_md31.png");
                askDrawable=new BitmapDrawable(bitmap);
            }else {
                askDrawable = context.getResources().getDrawable(R.drawable.holder_31);
            }
        }else {
            askDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        }



        if (themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)){
            String filePath= StoragePaths.imageDir;
            File file =new File(filePath+"/bitmap_md11.png");
            if (file!=null&&file.exists()){
                Bitmap bitmap = BitmapUtils.loadBitmap(filePath+"/bitmap_md11.png");
                placeholder11=new BitmapDrawable(bitmap);
            }else {
                placeholder11 = context.getResources().getDrawable(R.drawable.holder_big_11);
            }
        }else {
            placeholder11 = context.getResources().getDrawable(R.drawable.holder_big_11);
        }

        if (themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)){
            String filePath= StoragePaths.imageDir;
            File file =new File(filePath+"/bitmap_md43.png");
            if (file!=null&&file.exists()){
                Bitmap bitmap = BitmapUtils.loadBitmap(filePath+"/bitmap_md43.png");
                placeholder43=new BitmapDrawable(bitmap);
            }else {
                placeholder43 = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }else {
            placeholder43 = context.getResources().getDrawable(R.drawable.holder_43);
        }

        // The ratio is parsed from the same setting compared just below, so the suffix and the
        // computed image height agree.
        threeImageRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);//3图文章类型,图片比例
        //根据比例获取对应分辨率图片
        String listThreeArticalImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        if (listThreeArticalImageShowNormalRatio.equals("1.3334")){//4:3
            threeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            threeImagePlaceholder = placeholder43;
        }else if (listThreeArticalImageShowNormalRatio.equals("1.7778")){//16:9
            threeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            threeImagePlaceholder = defaultDrawable;
        }else {//4:3
            threeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            threeImagePlaceholder = placeholder43;
        }

        displayWidth = ScreenUtil.getScreenWidth(context); //屏幕宽
        Logger2.warn("SubDetailAdapter",  "SubDetailAdapter-displayWith-" + displayWidth);
        // Integer division drops the remainder of the width, and the height is truncated by the
        // cast.
        threeImageWidth = (displayWidth - DensityUtils.dp2px(context, sidePadding)) / 3;//宽度=（屏幕宽-边距）/3,高度等于宽除以比例
        threeImageHeight = (int) (threeImageWidth / threeImageRatio);
        Logger2.warn("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + threeImageWidth + "，listThreeImageHeightPx："+threeImageHeight);
    }

    /**
     * 跳转至文章详情
     * @param tvTitle
     * @param data
     */
    private void handleItemClick(TextView tvTitle, HashMap<String, String> data) {
        // Opens a row reached outside the bound rows, from openNoticeItem and the gallery labels.
        // The tapped title is greyed first; with a non-null articleType, "columnFullColumn" and
        // "logourl" are written into the caller's map and the row is dispatched by articleType,
        // ending with a log line and a click statistic. A null articleType does nothing further.
        if (tvTitle != null) {
            //标题变灰
            tvTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }

        String articleType = JsonUtils.getStringValue(data, "articleType");
        String linkURL = data.get(linkKey);
        if (articleType != null) {
            // 判断是否有传过来值
            String columnFullColumn = "";
            if (!StringUtils.isBlank(columnName)) {//专题筛选，传入专题名称
               columnFullColumn = columnName;
            } else {
                if (!StringUtils.isBlank(column.getFullNodeName())) {
                    columnFullColumn = column.getFullNodeName();//栏目 fullcolumn
                }
            }
            // logourl is the "suburl" value with a 480x480 fill query, plain for .gif/.GIF and
            // webp otherwise; when "suburl" is absent the text starts with "null".
            String logourl = data.get("suburl")+"";
            logourl = logourl + (logourl!=null&&(logourl.endsWith(".gif")||logourl.endsWith(".GIF"))?
                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1":"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp");
            data.put("columnFullColumn", columnFullColumn);
            data.put("logourl", logourl);

            // 带跳转链接的活动
            if(articleType.equalsIgnoreCase("4") && (linkURL!=null && !"null".equalsIgnoreCase(linkURL)
                    && linkURL.length() > 0)){
                ArticleNavigator.openActivityLink(context, data);
            }else {
                // 跳转至文章正文
                if (articleType.equalsIgnoreCase("0")) {
                    // 文章
                    ArticleNavigator.openNewsDetail(context, data,position);
                } else if (articleType.equalsIgnoreCase("2")) {
                    // 专题
                    ArticleNavigator.openSpecialTopic(context, data,column);
                } else if (articleType.equalsIgnoreCase("1")) {
                    // 图集
                    ArticleNavigator.openImageGallery(context, data,position);
                } else if (articleType.equalsIgnoreCase("3")) {
                    // 视频
                    ArticleNavigator.openVideoDetail(context, data);
                }else if (articleType.equalsIgnoreCase("4")) {
                    // 活动
                    ArticleNavigator.openLinkDetail(context, data, articleType,column);
                } else if (articleType.equalsIgnoreCase("6")) {
                    // 问答
                    ArticleNavigator.openQuestionAnswer(context, data,column);
                }else if (articleType.equals("7")) {
                    // 稿件
                    ArticleNavigator.openNewsDetail(context, data,position);
                } else if (articleType.equals("20")) {
                    //活动
                    String activityFileId = data.get("activityFileID");
                    // activityFileID falls back to linkID; activeListType defaults to "0" and must
                    // be an integer. The value named shareURL is the row's fileID.
                    if(StringUtils.isBlank(activityFileId)) {
                        //针对ArticleType=20的活动，使用linkid作为文章id查询
                        activityFileId = data.get("linkID");
                    }
                    String showCloseId = data.get("activeDiscussClosed");
                    String listThumbnailsId = data.get("activeTumbsClosed");
                    String shareId = data.get("activeShareClosed");
                    String enrollId = data.get("activeIsEnter");
                    String listType = data.get("activeListType");
                    String manage = !StringUtils.isBlank(listType)?listType:"0";
                    String hideUe = data.get("activeAdress");
                    String couponType = data.get("activeluckDraw");
                    String activityStatus = data.get("activeType");
                    String shareType = data.get("sharePic");
                    String shareTitle = data.get("title");
                    String shareURL = data.get("fileID");
                    ArticleNavigator.openActivityDetail(context, shareURL, Integer.valueOf(manage),activityFileId,"0",columnFullColumn,data.get("sharePic"),column);
                }else if (articleType.equals("8")) {
                    //H5
                    ArticleNavigator.openLinkDetail(context, data, articleType,column);
                }else if (articleType.equals("21")) {
                    ArticleNavigator.openAccountArticle(context, data,column);
                }else if (articleType.equals("16")) {//直播
                    String sharpic = JsonUtils.getStringValue(data, "sharePic");
                    String fielid = JsonUtils.getStringValue(data, "fileID");
                    String disclose = JsonUtils.getStringValue(data, "discussClosed");
                    // discussClosed defaults to 0 when blank; it and fileID must be integer
                    // strings.
                    int discussclosed = StringUtils.isBlank(disclose)? 0 : Integer.valueOf(JsonUtils.getStringValue(data, "discussClosed"));
                    String title = JsonUtils.getStringValue(data, "title");
                    String summary = JsonUtils.getStringValue(data, "content");
                    ArticleNavigator.openLiveDetail(context, sharpic, Integer.valueOf(fielid), discussclosed, title, summary,position,false);
                } else if ("22".equalsIgnoreCase(articleType)){
                    //音频
                    Intent intent = new Intent(context, AudioDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLinkInto",true);
                    if (data.containsKey("originColumnID")){//如果文章有其它栏目来源id，则取文章来源栏目id
                        bundle.putString("columnID", "" + data.get("originColumnID"));//栏目id
                    }else {
                        bundle.putString("columnID", "" + data.get("columnID"));//栏目id
                    }
                    // fileID must be an integer string for playingID.
                    bundle.putInt("playingID", Integer.parseInt(data.get("fileID")));//文章id
                    bundle.putBoolean("showLoading", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }


            }

            // Logs the row and sends a click statistic with the column path and fileID.
            Logger2.warn("SubDetailAdapter","SubDetailAdapter-news-list-item-onClick-data-"+data);
            AnalyticsTracker.getInstance().trackNoopEvent(columnFullColumn, JsonUtils.getStringValue(data, "fileID"));
        }
    }


    private void openNoticeItem(NoticeColumn noticeColumn, Object object, int position) {
        // Serialises the notice at position with Gson and flattens it into a string map, then
        // routes it like any row; position must lie within the notice list.
        String jsonStr = new Gson().toJson(noticeColumn.getList().get(position));
        HashMap<String, String> data = jsonToMap(jsonStr);
        if (data != null) {
            handleItemClick(null, data);
        }
    }

    public void onVideoScrollStopped(int scrollType) {//滑动停止后播放视频
        // Runs when scrolling stops. Only when the playing row's player reports state 0, scroll
        // type 1 makes the last visible adapter position current and type 2 the first, and the
        // fragment is told which. Without a playing row nothing happens; the player must be the
        // layout's first child.
        if (playingHolder == null) {
            return;
        }
        ViewGroup viewGroup = playingHolder.playerLayout;
        if (viewGroup == null) {
            return;
        }
        switch (scrollType) {
            case 1://向上滑动
                if (((AliyunVodPlayerView) viewGroup.getChildAt(0)).getPlayerState() == 0) {
                    int position = currentPlayPosition = layoutManager.findLastVisibleItemPosition();
                    if (listFragment != null) {
                        listFragment.setPendingScrollDirection(1);
                    }
                    Logger2.info("视频列表", "向上滑动停止后，没有播放,pos===" + position + "====" + ((AliyunVodPlayerView) viewGroup.getChildAt(0)).getPlayerState());
                }
                break;
            case 2://向下滑动
                if (((AliyunVodPlayerView) viewGroup.getChildAt(0)) != null && ((AliyunVodPlayerView) viewGroup.getChildAt(0)).getPlayerState() == 0) {
                    int position = currentPlayPosition = layoutManager.findFirstVisibleItemPosition();
                    if (listFragment != null) {
                        listFragment.setPendingScrollDirection(2);
                    }
                    Logger2.info("视频列表", "向下滑动停止后，没有播放,pos===" + position + "====" + ((AliyunVodPlayerView) viewGroup.getChildAt(0)).getPlayerState());
                }
                break;
        }
    }

    public void pauseVideo() {
        if (listPlayerView != null) {
            listPlayerView.pausePlayback();
        }
    }

    /**
     * Plays the video at or near position while auto-play is on. If position is already current,
     * it steps one row in the scroll direction (2 forward, otherwise back) and retries. Otherwise
     * currentPlayPosition becomes position + 1 and the view there is checked: a video row has its
     * neighbour on the far side paused and starts through its play button; a non-video row retries
     * at the nearest video row, searched forward for type 2 and backward otherwise. E.g. with
     * current 4, playVideoAt(4, 2) retries with 5 and checks 6.
     */
    public void playVideoAt(int position, int scrollType) {
        if (autoPlay2) {
            if (recyclerView == null) {
                return;
            }
            if (position == getCurrentPlayPosition()) {  //根据当前位置来判断 向上还是向下滑动的
                if (scrollType == 2) {//向下滑动
                    position = position + 1;
                } else {//向上滑动
                    position = position - 1;
                }
                playVideoAt(position, scrollType);
                return;
            } else {
                setCurrentPlayPosition(position + 1);
            }

            // Only a row already laid out is found; when it is not, nothing plays.
            View viewAtPosition = recyclerView.getLayoutManager().findViewByPosition(currentPlayPosition);
            if (viewAtPosition != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(viewAtPosition);
                if (holder instanceof VideoViewHolder) {
                    if (scrollType == 1) {
                        stopPlayingBelow(currentPlayPosition + 1);//向上滑动，来回切换时停止其下面的视频
                    } else if (scrollType == 2) {
                        stopPlayingAbove(currentPlayPosition - 1);//向下滑动，来回切换时停止其上面的视频
                    }
                    playingHolder = (VideoViewHolder) holder;

                ((VideoViewHolder) holder).controllerStopPlay.performClick();

                } else {
                    Logger2.debug("视频列表", "不是视频  playThisItem");
                    if (scrollType == 2) {
                        // For scroll type 2 the index steps back one before the retry, undoing the
                        // +1 applied above.
                        currentPlayPosition = position - 1;//如果不是视频，向下滑动，回退位置
                    }
                    playVideoAt(findPlayableIndex(position, scrollType == 2 ? 0 : 1), scrollType);
                }

            }
        }
    }


    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }

    public void setExtraParams(HashMap<String, String> params) {
        this.extraParams = params;
    }

    public void setColumnIndex(int columnIndex){
        this.columnIndex = columnIndex;
    }

    /**
     * Replaces the rows and column name and re-splits them, which also releases the big player and
     * any list player; it does not notify the RecyclerView, so the caller must.
     */
    public void setItems(ArrayList<HashMap<String, String>> newsList, String columnName) {
        this.newsList = newsList;
        this.columnName = columnName;
        splitArticleLists(newsList);
    }

    /**
     * Any non-zero playCounts gives the plain-colour placeholder; otherwise status 2 gives
     * askDrawable, 3 placeholder11, 4 activityDrawable, and 1 or any other status defaultDrawable.
     * E.g. (0, 3) gives placeholder11 and (5, 3) the plain-colour one.
     */
    public Drawable getStatusDrawable(float playCounts,int status){
        Drawable topMarkerDrawable = defaultDrawable;
        if (playCounts != 0) {
            topMarkerDrawable = pureColorPlaceholder;
        } else {
            if(status == 2) {
                topMarkerDrawable = askDrawable;
            }else if (status == 1) {

            } else if (status == 3) {
                topMarkerDrawable = placeholder11;
            } else if (status == 4) {
                topMarkerDrawable = activityDrawable;
            }
        }
        return topMarkerDrawable;
    }

    // Picks the status icon for live (6), ask (2), vote (3) and activity (20) items
    public Drawable getStatusIcon(int articleType, int status) {
        // Statuses 0, 1 and 2 pick the not-started, running and ended icon of the given type; any
        // other status or type falls back to activites_end_icon. When
        // ReaderApplication.olderVersion is set the bitmap is scaled up by 15 dp in width and 5 dp
        // in height, so a 60x30 px icon at density 3 becomes 105x45.
        Resources resources = context.getResources();
        int iconRes = R.drawable.activites_end_icon;
        int typeIconRes;
        if (articleType == 6) {
            if (status == 0) {
                typeIconRes = R.drawable.living_not_begin_icon;
            } else if (status == 1) {
                typeIconRes = R.drawable.living_icon;
            } else if (status == 2) {
                typeIconRes = R.drawable.living_end_icon;
            } else {
                typeIconRes = 0;
            }
        } else if (articleType == 2) {
            if (status == 0) {
                typeIconRes = R.drawable.ask_not_begin_icon;
            } else if (status == 1) {
                typeIconRes = R.drawable.ask_ing_icon;
            } else if (status == 2) {
                typeIconRes = R.drawable.ask_end_icon;
            } else {
                typeIconRes = 0;
            }
        } else if (articleType == 3) {
            if (status == 0) {
                typeIconRes = R.drawable.vote_not_begin_icon;
            } else if (status == 1) {
                typeIconRes = R.drawable.voteing_icon;
            } else if (status == 2) {
                typeIconRes = R.drawable.vote_end_icon;
            } else {
                typeIconRes = 0;
            }
        } else if (articleType == 20) {
            if (status == 0) {
                typeIconRes = R.drawable.activites_not_begin_icon;
            } else if (status == 1) {
                typeIconRes = R.drawable.activites_icon;
            } else if (status == 2) {
                typeIconRes = R.drawable.activites_end_icon;
            } else {
                typeIconRes = 0;
            }
        } else {
            typeIconRes = 0;
        }
        if (typeIconRes != 0) {
            iconRes = typeIconRes;
        }
        Drawable drawable = resources.getDrawable(iconRes);
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (ReaderApplication.getInstace().olderVersion) {
            Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), iconRes),
                    intrinsicWidth + DensityUtils.dip2px(context, 15.0F), intrinsicHeight + DensityUtils.dip2px(context, 5.0F), true);
            return new BitmapDrawable(resources, bitmap);
        }
        return drawable;
    }

    public void playVideo(AliyunVodPlayerView player, String videoUrl, String title) {
        // Loads videoUrl into the given player, doing nothing for null: its inner view and
        // controls are hidden first, the network timeout is 30 seconds with 5 retries and the
        // WebView user agent, and the source carries the title.
        if (player == null) {
            return;
        }
        if (player.getPlayerView()!=null&&player.getmControlView() != null) {
            player.getPlayerView().setVisibility(View.GONE);
            player.getmControlView().hide(ViewAction.HideType.Normal);
        }
        UrlSource source = new UrlSource();
        source.setUri(videoUrl);
        PlayerConfig playerConfig = player.getPlayerConfig();
        if (null != playerConfig) {
            //网络超时时间
            playerConfig.mNetworkTimeout = 30 * 1000;
            //网络重试次数
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            //设置播放配置
            player.setPlayerConfig(playerConfig);
        }
        source.setTitle(title);
        player.playUrlSource(source, false);
    }

    /**
     * Loads the list player like playVideo, then tells the fragment the top view is enabled and
     * which row plays, keeps the last visible video holder for the completion fallback, and posts
     * FlagTextHolder2(true) on EventBus; hideShareLayout posts the matching false.
     */
    public void playInList(AliyunVodPlayerView player, String videoUrl, String title) {
        if (player == null) {
            return;
        }
        if (player.getPlayerView()!=null&&player.getmControlView() != null) {
            player.getPlayerView().setVisibility(View.GONE);
            player.getmControlView().hide(ViewAction.HideType.Normal);
        }
        UrlSource source = new UrlSource();
        source.setUri(videoUrl);
        PlayerConfig playerConfig = player.getPlayerConfig();
        if (null != playerConfig) {
            //网络超时时间
            playerConfig.mNetworkTimeout = 30 * 1000;
            //网络重试次数
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            //设置播放配置
            player.setPlayerConfig(playerConfig);
        }
        source.setTitle(title);
        player.playUrlSource(source, false);
        if(listFragment!=null){
            listFragment.setTopViewEnabled(true);
            listFragment.setPlayIndex(currentPlayPosition);
        }
        if (autoPlay2) {
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            View view = layoutManager.findViewByPosition(lastVisibleItemPosition);
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof VideoViewHolder) {
                    VideoViewHolder videoHolder2 = (VideoViewHolder) holder;
                    lastVisibleHolder = videoHolder2;
                }
            }else{
                Logger2.debug("视频列表","获取最后一个可见view时，为空=====");
            }
        }
        EventBus.getDefault().post(new BeanHolder.FlagTextHolder2(true,""));
    }


    /**
     * The list player wins when both exist; reportVideoPlayback uses this to choose which player
     * to describe.
     */
    public AliyunVodPlayerView getActivePlayerView() {
        if (listPlayerView != null) {
            return listPlayerView;
        }
        if (bigPlayerView != null) {
            return bigPlayerView;
        }
        return null;
    }

    /**
     * Puts the recorded big row back to its cover, shown with the small layout while the player
     * layout is hidden on black and progress hidden, then hides the player's inner view, releases
     * it and clears both bigPlayerView and bigHolder. With no recorded row nothing changes.
     */
    public void resetBigPlayer() {
        if (bigHolder != null) {
            bigHolder.video_top_layout.setVisibility(View.VISIBLE);
            bigHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigHolder.player_layout.setVisibility(View.GONE);
            bigHolder.player_layout.setBackgroundColor(Color.BLACK);
            if (bigPlayerView != null) {
                if (bigPlayerView.getPlayerView()!=null){
                    bigPlayerView.getPlayerView().setVisibility(View.GONE);
                }
                bigPlayerView.release();
                bigPlayerView = null;
            }
            bigHolder = null;
        }
    }



    /**
     * Starts the first video row at or after index while auto-play is on and the list has rows.
     * The view is looked up at the row index plus one while the type check uses the row index, and
     * only types 3, 6 and 29 count, with autoPlay on. A list player reporting state 4 is resumed;
     * with no player or one not playing, the row's play button is clicked.
     */
    public void autoPlayAt(final int index) {
        if(!autoPlay2){
            return;
        }
        if (recyclerView != null && newsList.size() > 0) {
            final int playIndex = findPlayableIndex(index, 0);
            Logger2.info("视频列表","切换到视频列表，自动播放索引第"+playIndex+"条视频，已过滤其他条目");
            View view = recyclerView.getLayoutManager().findViewByPosition(playIndex + 1);
            if (view != null && autoPlay && (getItemViewType(playIndex) == 6 || getItemViewType(playIndex) == 3 || getItemViewType(playIndex) == 29)) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder != null && holder instanceof VideoViewHolder) {
                    if (listPlayerView != null && listPlayerView.getPlayerState() == 4) {
                        resumeListVideo();
                        Logger2.debug("视频列表","继续播放=======================");
                    } else if (listPlayerView == null || !listPlayerView.isPlayingState()) {
                        ((VideoViewHolder) holder).controllerStopPlay.performClick();
                        Logger2.debug("视频列表","自动播放开始=======================");
                    }
                }
            }
        }
    }


    public void pauseListVideo() {
        if (listPlayerView == null) {
            return;
        }
        listPlayerView.pausePlayback();
    }

    public void resumeListVideo() {
        if (listPlayerView == null) {
            return;
        }
        listPlayerView.startIfAllowed();
    }

    public void pauseBigVideo() {
        if (bigPlayerView == null) {
            return;
        }
        bigPlayerView.pausePlayback();
    }

    public boolean isBigPlaying() {
        if (bigPlayerView != null) {
            return bigPlayerView.isPlayingState();
        }
        return false;
    }

    /**
     * Changes autoPlay2 for this adapter only; the stored preference is not written.
     */
    public void setAutoPlayOnShow(boolean autoPlay) {
        this.autoPlay2 = autoPlay;
    }

    /**
     * Stores the flag in autoPlayPaused; true stops the chain after a list video ends.
     */
    public void setRecommendList(boolean autoPlayed) {
        this.autoPlayPaused = autoPlayed;
    }

    /**
     * E.g. 10 rows with headerCount 3 give 8 items; headerCount 0 or 1 gives 10. The sub-column
     * strip adds no item here.
     */
    @Override
    public int getItemCount() {
        // The header row holds the first headerCount articles, so headerCount - 1 rows fewer.
        return newsList == null ? 0 : newsList.size() - Math.max(headerCount - 1, 0);
    }

    /**
     * Ids equal positions, so an item's id changes when rows before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position 0 is the header carousel (type 0) when there are header articles; otherwise row 0
     * is typed and may become the sub-column strip. With sub-columns and header articles, position
     * 1 is the strip and position n from 2 up is row n - 2 + headerCount; with sub-columns and no
     * header articles, row n - 1; with header articles and no sub-columns, row n - 1 +
     * headerCount. E.g. headerCount 3 without sub-columns maps position 1 to row 3.
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType = 0;
        if (position == 0) {
            if(headerCount == 0) {
                itemViewType = computeItemViewType(position,true);
            }
        } else {
            if (headerCount > 0 && hasHeader && columns != null && columns.size() > 0) {
                if(headerCount == 1 && position == 2){
                    return computeItemViewType(1,false);
                }
                if (position >= 2) {
                    position = position - 2;
                    position = position + headerCount;
                }
            }
            if (headerCount == 0 && hasHeader && columns != null && columns.size() > 0) {
                if (position > 0) {
                    return computeItemViewType(position - 1,false);
                }
            }

            if (columns == null || columns.size() <= 0) {
                if(headerCount != 0 && headerCount > 0) {
                    position = position - 1;
                    position = position + headerCount;
                }
            }
            itemViewType = computeItemViewType(position,true);
        }
        return itemViewType;
    }

    /**
     * Handles only praise type "2". With canPraise it sends the like event; on success it records
     * the like locally, switches the icons, shows a toast and records statistics, then shows the
     * server's count when the response reports success. A failed response, an exception there or
     * an empty response shows the passed count plus one, so 41 becomes "42". Without canPraise
     * only the already-praised toast shows.
     */
    public void praise(final boolean canPraise, final VideoViewHolder videoViewHolder, final String newsId, final int prisecount, String praiseType) {
        switch (praiseType) {
            case "2":
                if (canPraise) {
                    //点赞接口
                    EventReporter.getInstance().sendEvent(newsId + "", "0", "2", "0", new ResultCallback<EventResponse>() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(EventResponse data) {
                            isPraised = PriseRepository.getInstance().savePrise(context, newsId);
                            updatePraiseView(isPraised, videoViewHolder);
                            ToastUtils.show(context.getResources().getString(R.string.prise_sucess));
                            StatisticsManager.getInstance().trackThumbsUp(newsId + "", (column != null ? column.getColumnId() + "" : ""),
                                    (column != null ? column.getColumnName() : ""), "视频", "", 0);
                            if (data != null && data.isSuccess()) {
                                try {
                                    float countPraise = data.getCountPraise();
                                    videoViewHolder.videoLikeCount.setText(StringUtils.formatNumber(countPraise));
                                    videoViewHolder.videoLikeCount.setVisibility(View.VISIBLE);
                                    //点赞事件
                                    AnalyticsTracker.getInstance().trackArticleLike(videoViewHolder.label, columnName, "", newsId + "");
                                } catch (Exception e) {
                                    onEmpty(null);
                                }
                            } else {
                                onEmpty(null);
                            }

                        }

                        @Override
                        public void onEmpty(EventResponse data) {
                            videoViewHolder.videoLikeCount.setText((prisecount + 1) + "");
                        }

                    });
                } else {
                    ToastUtils.show(context.getResources().getString(R.string.had_prise));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Shows exactly one of the two like icons, tinting the liked one with the theme colour each
     * time it is shown.
     */
    public void updatePraiseView(boolean isPraised, VideoViewHolder videoViewHolder) {
        videoViewHolder.likeNorIcon.setVisibility(isPraised ? View.GONE : View.VISIBLE);
        videoViewHolder.likeSelIcon.setVisibility(isPraised ? View.VISIBLE : View.GONE);
        if (isPraised) {
            Drawable greatCancelButton = BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.great_cancel_button_new), themeColor);
            videoViewHolder.likeSelIcon.setImageDrawable(greatCancelButton);
        }
    }

    /**
     * For the playing row, restores the share icons by its shareClosed tag, hides the meta
     * overlays, tears down the list player through resetListPlayer and posts
     * FlagTextHolder2(false); without a playing row nothing happens.
     */
    public void hideShareLayout() {
        if (playingHolder != null) {
            String closeShareLayoutTag = (String) playingHolder.itemView.getTag(R.id.video_list_item_share_close_tag);
            if (!StringUtils.isEmpty(closeShareLayoutTag)
                    && "0".equalsIgnoreCase(closeShareLayoutTag)) {
                playingHolder.videoShareTo.setVisibility(View.VISIBLE);
                playingHolder.videoWechat.setVisibility(View.VISIBLE);
                playingHolder.videoWechatMoments.setVisibility(View.VISIBLE);
            } else {
                playingHolder.videoShareTo.setVisibility(View.GONE);
                playingHolder.videoWechat.setVisibility(View.GONE);
                playingHolder.videoWechatMoments.setVisibility(View.GONE);
            }
            playingHolder.videoTag.setVisibility(View.GONE);
            playingHolder.videoCopyright.setVisibility(View.GONE);
            playingHolder.videoSource.setVisibility(View.GONE);
            playingHolder.videoEye.setVisibility(View.GONE);
            resetListPlayer();
            EventBus.getDefault().post(new BeanHolder.FlagTextHolder2(false,""));
        }
    }

    // Finds the nearest item with a video URL, searching forward (0) or backward
    public int findPlayableIndex(int position, int positionType) {
        // position is clamped into the list first, so the list must not be empty. The backward
        // search stops above index 0, and no match returns 0 in either direction. E.g. with videos
        // at rows 2 and 7, (3, 0) gives 7, (3, 1) gives 2 and (8, 0) gives 0.
        if (position >= newsList.size()) {
            position = newsList.size() - 1;
        }
        if (position < 0) {
            position = 0;
        }

        if (!StringUtils.isEmpty(newsList.get(position).get("videoUrl"))) {
            return position;
        }
        if (positionType == 0) {
            for (int j = position; j < newsList.size(); j++) {
                if (!StringUtils.isEmpty(newsList.get(j).get("videoUrl"))) {
                    Logger2.debug("视频列表","后一条视频下标为："+j+"===URL："+ newsList.get(j).get("videoUrl"));
                    return j;
                }
            }
        } else {
            for (int j = position; j > 0; j--) {
                if (!StringUtils.isEmpty(newsList.get(j).get("videoUrl"))) {
                    Logger2.debug("视频列表","前一条视频下标为："+j+"===URL："+ newsList.get(j).get("videoUrl"));
                    return j;
                }
            }
        }
        return 0;
    }

    public void setHeaderCount(int size) {
        headerCount = size;
    }

    public void getHeaderTitleView() {
        HeaderViewHolder holder = headerHolder;
        if (holder != null) {
            NewHeaderView headerView = holder.headerView;
        }
    }

    public void seekTo(long position) {
        // Seeks the list player only while the tapped row is still current; isSeeking makes the
        // seek-complete callback resume playback.
        if (playingPosition != getCurrentPlayPosition()) {
            return;
        }
        if (listPlayerView != null) {
            isSeeking = true;
            listPlayerView.seekTo((int) position);
        }
    }

    public void resetListPlayer() {
        // On API levels above 25 the inner view is hidden before release; the tracker is then
        // submitted and the row returns to its cover, with player layout hidden on black, cover,
        // play button and shadow shown, and progress hidden. playingHolder itself stays set.
        if (playingHolder != null) {
            if (listPlayerView != null) {
                if (Build.VERSION.SDK_INT>Build.VERSION_CODES.N_MR1&&listPlayerView.getPlayerView() != null)
                    listPlayerView.getPlayerView().setVisibility(View.GONE);
                listPlayerView.release();
                listPlayerView = null;
                if(dataHelper != null){
                    dataHelper.submit();
                }
            }
            playingHolder.playerLayout.setVisibility(View.GONE);
            playingHolder.playerLayout.setBackgroundColor(Color.BLACK);
            playingHolder.videoTopLayout.setVisibility(View.VISIBLE);
            playingHolder.controllerStopPlay.setVisibility(View.VISIBLE);
            playingHolder.norTopShadow.setVisibility(View.VISIBLE);
            playingHolder.bottomProgressBar.setVisibility(View.GONE);
        }

    }

    public void getHeaderView() {
        HeaderViewHolder holder = headerHolder;
        if (holder != null) {
            NewHeaderView headerView = holder.headerView;
        }
    }

    public void attachPlayerView(AliyunVodPlayerView player) {
        // Swaps a given player in for the active one, the list player first, and moves it into
        // playingHolder's or bigHolder2's layout; the replaced player is not released here, and
        // that holder must be set. With no active player nothing changes.
        if (player != null) {
            if (listPlayerView != null) {
                listPlayerView = player;
                playingHolder.playerLayout.removeAllViews();
                playingHolder.playerLayout.addView(listPlayerView);
            } else if (bigPlayerView != null) {
                bigPlayerView = player;
                bigHolder2.player_layout.removeAllViews();
                bigHolder2.player_layout.addView(bigPlayerView);
            }
        }

    }

    public Account getAccount() {
        // Returns the logged-in account parsed from the "login" cache entry; null when it is
        // absent or blank.
        String accountData = accountStore.getString("login");
        if (accountData != null && !accountData.trim().equals("")) {
            return Account.objectFromData(accountData);
        }
        return null;
    }


    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> list, int headerCount, Column column, String logoUrl,
            Boolean autoPlay, RecyclerView recyclerView, NewsColumnRvListFragment listFragment, String channelId) {
        // Constructor for lists that play video inline: it keeps the recycler, its layout manager
        // and the fragment, reads the auto-play preference and picks the first video row before
        // splitting and configuring. The assignments first put most fields back to default values
        // and give several int fields their numbers.
        itemPaddingStart = 32;
        itemPaddingEnd = 0;
        itemMarginTop = 1;
        itemMarginBottom = 2;
        seekPosition = 3;
        typeVideo = 4;
        typeLive = 5;
        typeAsk = 6;
        titleTextSize = 7;
        typeArticle8 = 8;
        shareButtonColor = 16;
        closeButtonColor = 17;
        coverHeight = 18;
        viewType19 = 19;
        coverWidth = 20;
        imageCorner = 9;
        imageHeight = 10;
        viewType11 = 11;
        textColor = 12;
        viewType13 = 13;
        hintColor = 14;
        viewType15 = 15;
        typeSpecial = 21;
        viewType22 = 22;
        viewType23 = 23;
        viewType24 = 24;
        viewType25 = 25;
        dividerColor = 26;
        viewType27 = 27;
        viewType28 = 28;
        viewType29 = 29;
        selectedColor = 30;
        viewType31 = 31;
        normalColor = 32;
        accentColor = 33;
        newsList = new ArrayList<>();
        leadingList = new ArrayList<>();
        remainingList = new ArrayList<>();
        initialPosition = 0;
        this.sourceTag = "";
        lastChannelId = "&columnId=";
        this.logoUrl = "";
        this.autoPlay = Boolean.FALSE;
        startIndex = 1;
        bigPicStyle = 0;
        pageSize = 4;
        // Time-field keys for live, activity, vote and ask items; they must match the keys the
        // rows use, as computeItemViewType, buildLivingStatus and bindLivingStatus look them up.
        pageTitle = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
        liveStartLabel = "\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4";
        liveEndLabel = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
        pendingTitle = "\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4";
        pendingSummary = "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4";
        activityEndLabel = "\u6d3b\u52a8\u7ed3\u675f\u65f6\u95f4";
        pendingShareUrl = "\u6295\u7968\u5f00\u59cb\u65f6\u95f4";
        pendingCoverUrl = "\u6295\u7968\u7ed3\u675f\u65f6\u95f4";
        linkKey = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
        pendingDate = "\u63d0\u95ee\u7ed3\u675f\u65f6\u95f4";
        accountStore = CacheManager.get(ReaderApplication.applicationContext);
        showReadCount = true;
        showLiveReadCount = true;
        showPublishTime = true;
        imageStyle = "1";
        hasHeader = false;
        hideReadCount = false;
        imageOnRight = true;
        sidePadding = 35;
        themeData = (ThemeData) ReaderApplication.applicationContext;
        lastClickedTitle = null;
        hasSubscribedIds = false;
        isLoading = false;
        pendingRefreshCount = 0;
        shareRoutes = new ArrayList<>();
        shareFunctions = new ArrayList<>();
        isPraised = false;
        currentPlayPosition = -1;
        playingPosition = -1;
        pendingScrollPosition = 0;
        itemHeight = 0;
        lastVisibleHolder = null;
        autoPlay2 = true;
        isSeeking = false;
        videoHolderMap = new HashMap<>();
        showAuthor = false;
        showTitle = false;
        screenModeSetting = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;
        hideLikeButton = false;
        playMode = -1;
        // Same one-shot scroll listener as the field initialiser, rebuilt here.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger2.debug("\u89c6\u9891\u5217\u8868",
                            "\u65b0\u89c6\u9891pos: " + RvNewsAdapter.this.layoutManager.findFirstVisibleItemPosition());
                    RvNewsAdapter.this.layoutManager.scrollToPositionWithOffset(RvNewsAdapter.this.nextVideoPosition + 1,
                            RvNewsAdapter.this.itemHeight / 2);
                    RvNewsAdapter.this.recyclerView.smoothScrollToPosition(RvNewsAdapter.this.nextVideoPosition + 1);
                    RvNewsAdapter.this.hideShareLayout();
                    RvNewsAdapter.this.setCurrentPlayPosition(RvNewsAdapter.this.nextVideoPosition);
                    RvNewsAdapter.this.autoPlayAt(RvNewsAdapter.this.currentPlayPosition);
                    RvNewsAdapter.this.recyclerView.removeOnScrollListener(RvNewsAdapter.this.scrollListener);
                }
            }
        };
        // The context must be an Activity. mActivity stays null with this constructor, so code
        // needing an activity uses activity, as bindSubColumns does.
        activity = (Activity) context;
        this.sourceTag = channelId;
        this.context = context;
        newsList = list;
        this.headerCount = headerCount;
        this.column = column;
        this.logoUrl = logoUrl;
        this.autoPlay = autoPlay;
        this.recyclerView = recyclerView;
        this.listFragment = listFragment;
        // Boolean.valueOf treats only "true", in any letter case, as true; with the default
        // "true", auto-play is on unless the preference says otherwise.
        autoPlay2 = Boolean.valueOf(SharedPrefsUtils.getString(context, "isautoplay_cache_", "true"));
        // The first video row becomes current before any row is bound; an empty list leaves it at
        // -1.
        if (autoPlay2 && newsList.size() > 0) {
            currentPlayPosition = findPlayableIndex(0, 0);
        }
        // The recycler must already have a LinearLayoutManager attached when this runs.
        layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        splitArticleLists(list);
        initConfig();
    }

    /**
     * Holder for the sub-column strip (type 16); bindSubColumns fills layoutGallery.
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
     * 推荐横滑专栏
     */
    static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        /**
         * Holder for types 20 and 33 on the shared news_list_subcolumn_item layout;
         * onBindViewHolder fills only layoutGallery, but ButterKnife binds all three ids, so that
         * layout must contain them.
         */
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;
        @BindView(R.id.column_gallery)
        RecyclerView columnGallery;
        @BindView(R.id.splite_column_line)
        View spliteColumnLine;

        ViewHolderRecSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 云订阅单个专栏显示
     */
    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        /**
         * Holder for type 21: title, icon and the "more" area, whose tap opens the row.
         */
        @BindView(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        //                    左边图标
        @BindView(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        //                    点击查看更多
        @BindView(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for types 22 and 25, whose gallery lists recArticles beans.
     */
    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 23, whose gallery lists recArticles beans.
     */
    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 32, whose gallery lists recArticles beans.
     */
    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial (View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {

        /**
         * Holder for type 28; onBindViewHolder sets the title and makes see_ranking_layout open
         * the news ranking for the row's columnID, recName and rank id.
         */
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;

        ViewHolderSubNewsRanking(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderCountDown extends RecyclerView.ViewHolder {
        /**
         * Holder for type 31: label, count and unit texts and a background image from subRecImage.
         */
        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;

        public ViewHolderCountDown(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * 推荐评论
     */
    static class ViewHolderRecComments extends RecyclerView.ViewHolder {

        /**
         * Holder for type 26; the flipper receives one view per recommended comment and
         * click_layout opens the row.
         */
        @BindView(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @BindView(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @BindView(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;
        @BindView(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @BindView(R.id.click_layout)
        LinearLayout click_layout;

        ViewHolderRecComments(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    /**
     * Detaching does nothing here, so a playing row that scrolls out of view is not paused by this
     * callback.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

    }

    /**
     * Maps view types to layouts and holders, most with an "_older" layout when
     * ReaderApplication.olderVersion is set. Types 1, 3 to 6, 29 and any unlisted type such as 99
     * get VideoViewHolder; 7, 9 to 15 and 30 get ViewHolderBig on activity or big layouts; 16, 20,
     * 22, 23, 25, 32 and 33 share news_list_subcolumn_item with different holders.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case 0:
                // The header size is headerCount capped at the number of header articles; the
                // marquee callback does nothing.
                int headerSize = Math.min(headerCount, leadingList.size());
                MarqueeMarker marquee = new MarqueeMarker() {
                    public void setMarquee() {
                    }
                };
                view = new NewHeaderView(context, headerSize, initialPosition, hideReadCount,column,marquee,activity);
                holder = new RvNewsAdapter.HeaderViewHolder(view);
                // Kept for getHeaderView and getHeaderTitleView.
                headerHolder = (RvNewsAdapter.HeaderViewHolder) holder;
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 29://默认列表文章显示样式
                view = LayoutInflater.from(context).inflate(
                        (ReaderApplication.getInstace().olderVersion) ? R.layout.item_sub_home_nomal_older : R.layout.item_sub_home_nomal, parent, false);
                holder = new VideoViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(
                        ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_nomal_image_older : R.layout.item_sub_home_nomal_image, parent, false);
                holder = new ViewHolderImageNomal(view);
                break;
            case 7:
                view = LayoutInflater.from(context).inflate(
                        (ReaderApplication.getInstace().olderVersion)?R.layout.item_sub_home_active_older: R.layout.item_sub_home_active,parent ,false);
                holder = new ViewHolderBig(view);
                break;
            case 8:
                view = LayoutInflater.from(context).inflate(
                        (ReaderApplication.getInstace().olderVersion)? R.layout.news_list_ad_item_older :R.layout.news_list_ad_item, parent, false);
                holder = new ViewHolderAd(view);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 30:
                view = LayoutInflater.from(context).inflate(
                        (ReaderApplication.getInstace().olderVersion)?R.layout.item_sub_home_big_older: R.layout.item_sub_home_big,parent ,false);
                holder = new ViewHolderBig(view);
                break;
            case 15:
                view = LayoutInflater.from(context).inflate(
                        (ReaderApplication.getInstace().olderVersion)?R.layout.news_list_active_item_older: R.layout.news_list_active_item,parent ,false);
                holder = new ViewHolderBig(view);
                break;
            case 16:
                view = LayoutInflater.from(context).inflate(
                        R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSubColumn(view);
                break;
            case 17:
                view = LayoutInflater.from(context).inflate(
                        (ReaderApplication.getInstace().olderVersion)?R.layout.item_sub_home_rec_older:  R.layout.item_sub_home_rec, parent, false);
                holder = new RvNewsAdapter.ViewHolderRec(view);
                break;
            case 18:
                // With autoPlay on, type 18 rows are inflated but given zero height, so they take
                // no space; autoPlay must not be null here.
                if (autoPlay == false) {
                    view = LayoutInflater.from(context).inflate(
                            (ReaderApplication.getInstace().olderVersion)?R.layout.news_list_quick_item_older: R.layout.news_list_quick_item, parent, false);
                    holder = new RvNewsAdapter.ViewHolderQuick(view);
                } else {
                    view = LayoutInflater.from(context).inflate(
                            (ReaderApplication.getInstace().olderVersion)?R.layout.news_list_quick_item_older: R.layout.news_list_quick_item, parent, false);
                    holder = new RvNewsAdapter.ViewHolderQuick(view);
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
                }
                break;

            case 19:
                view = LayoutInflater.from(context).inflate(
                        (ReaderApplication.getInstace().olderVersion)?R.layout.news_list_special_item_older: R.layout.news_list_special_item,parent ,false);
                holder = new RvNewsAdapter.ViewHolderSpecial(view);
                break;
            case 20:
            case 33:
                view = LayoutInflater.from(context).inflate(
                        R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderRecSub(view);
                break;
            case 21:
                Logger2.debug("zzz","TYPES_21");
                view = LayoutInflater.from(context).inflate(
                        (ReaderApplication.getInstace().olderVersion)? R.layout.news_list_item_single_subscribe_older :R.layout.news_list_item_single_subscribe, parent, false);
                holder = new RvNewsAdapter.ViewHolderSingleSub(view);
                break;
            case 22:
            case 25:
                Logger2.debug("zzz","TYPES_22");
                view = LayoutInflater.from(context).inflate(
                        R.layout.news_list_subcolumn_item, parent, false);
                holder = new RvNewsAdapter.ViewHolderSingleSpecial(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(
                        R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderMoreSpecial(view);
                break;
            case 24:
                view = LayoutInflater.from(context).inflate(
                        (ReaderApplication.getInstace().olderVersion)? R.layout.news_list_item_one_subscribe_recommend_older :R.layout.news_list_item_one_subscribe_recommend, parent, false);
                holder = new RvNewsAdapter.ViewHolderOneSubRec(view);
                break;
            case 26:
                view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion? R.layout.rec_comments_item_layout_older : R.layout.rec_comments_item_layout, parent, false);
                holder = new RvNewsAdapter.ViewHolderRecComments(view);
                break;
            case 27:
                view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion? R.layout.sub_mark_ranking_layout_older: R.layout.sub_mark_ranking_layout, parent, false);
                holder = new RvNewsAdapter.ViewHolderSubMarkRanking(view);
                break;
            case 28:
                view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion? R.layout.sub_news_ranking_parent_layout_older: R.layout.sub_news_ranking_parent_layout, parent, false);
                holder = new RvNewsAdapter.ViewHolderSubNewsRanking(view);
                break;
            case 31:
                view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion? R.layout.count_down_layout_older: R.layout.count_down_layout, parent, false);
                holder = new RvNewsAdapter.ViewHolderCountDown(view);
                break;
            case 32:
                view = LayoutInflater.from(context).inflate
                        (R.layout.news_list_subcolumn_item, parent, false);
                holder = new RvNewsAdapter.ViewHolderSmallVideoSpecial(view);
                break;
            default:
                view = LayoutInflater.from(context).inflate(
                        ReaderApplication.getInstace().olderVersion ? R.layout.item_sub_home_nomal_older : R.layout.item_sub_home_nomal, parent, false);
                holder = new VideoViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Binds one row. The data row is found the way getItemViewType finds it, and the holder's own
     * view type (the one it was created for) picks the binding, since computeItemViewType keeps
     * bigPicStyle between calls.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = holder.getItemViewType();
        // 头条轮播
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).headerView.setData(leadingList);
            return;
        }
        // 栏目头（子栏目横滑）
        if (itemViewType == 16) {
            bindSubColumns((ViewHolderSubColumn) holder);
            return;
        }
        // A position with no row, past the end of the list, is left unbound.
        final HashMap<String, String> map = getItemData(position);
        if (map == null) {
            return;
        }
        final String title = JsonUtils.getStringValue(map, "title");
        switch (itemViewType) {
            case 2:
                bindImageHolder((ViewHolderImageNomal) holder, map, position);
                break;
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 30:
                bindBigHolder((ViewHolderBig) holder, map, position, itemViewType);
                break;
            case 8:
                bindAdHolder((ViewHolderAd) holder, map, position);
                break;
            case 17: {
                ViewHolderRec recHolder = (ViewHolderRec) holder;
                // recName, when present, replaces the title on recommendation rows; types 21, 26,
                // 27, 28 and 31 follow the same rule.
                recHolder.tvRecTitle.setText(StringUtils.isEmpty(map.get("recName")) ? title : map.get("recName"));
                recHolder.layRecTitle.setOnClickListener(new ItemClickListener(null, map, position));
                break;
            }
            case 18: {
                ViewHolderQuick quickHolder = (ViewHolderQuick) holder;
                quickHolder.quickColumnName.setText(title);
                quickHolder.tvQuickTitle.setText(title);
                quickHolder.quickLayout.setOnClickListener(new ItemClickListener(quickHolder.tvQuickTitle, map, position));
                break;
            }
            case 19: {
                ViewHolderSpecial specialHolder = (ViewHolderSpecial) holder;
                specialHolder.tvSpecialTitle.setText(title);
                setReadState(specialHolder.tvSpecialTitle, map);
                loadImageWithPlaceholder(specialHolder.imgBj, JsonUtils.getStringValue(map, "pic1"), placeholderBig21);
                specialHolder.itemView.setOnClickListener(new ItemClickListener(specialHolder.tvSpecialTitle, map, position));
                break;
            }
            case 20:
            case 33:
                // Types 20 and 33 list recSubs beans; types 22, 23, 25 and 32 list recArticles
                // beans. A missing or invalid array leaves the gallery empty.
                bindGallery(((ViewHolderRecSub) holder).layoutGallery, parseRecSubs(map));
                break;
            case 21: {
                ViewHolderSingleSub singleSubHolder = (ViewHolderSingleSub) holder;
                singleSubHolder.singleSubTv.setText(StringUtils.isEmpty(map.get("recName")) ? title : map.get("recName"));
                loadImageWithPlaceholder(singleSubHolder.itemSingleSubTitleCiv, JsonUtils.getStringValue(map, "imgUrl"), placeholder11);
                singleSubHolder.singleSubMore.setOnClickListener(new ItemClickListener(singleSubHolder.singleSubTv, map, position));
                break;
            }
            case 22:
            case 25:
                bindGallery(((ViewHolderSingleSpecial) holder).layoutGallery, parseRecArticles(map));
                break;
            case 23:
                bindGallery(((ViewHolderMoreSpecial) holder).layoutGallery, parseRecArticles(map));
                break;
            case 24: {
                ViewHolderOneSubRec oneSubHolder = (ViewHolderOneSubRec) holder;
                oneSubHolder.tvNewsItemTitle.setText(title);
                setReadState(oneSubHolder.tvNewsItemTitle, map);
                oneSubHolder.tvNewsItemPublishTime.setText(getPublishTimeText(map));
                oneSubHolder.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                oneSubHolder.subColItemNameIv.setText(JsonUtils.getStringValue(map, "recName"));
                loadImageWithPlaceholder(oneSubHolder.flNewsListNomalLeftRoundImage, JsonUtils.getStringValue(map, "pic1"), placeholderImage);
                oneSubHolder.newsListItemOneSubscribeRecommendArticle.setOnClickListener(new ItemClickListener(oneSubHolder.tvNewsItemTitle, map, position));
                List<AudioArticleBean> recSubs = parseRecSubs(map);
                // The subscribe button acts on the first recommended subscription and receives a
                // listener only when the list has one.
                if (recSubs != null && !recSubs.isEmpty()) {
                    oneSubHolder.subColItemDyIv.setOnClickListener(new SubscribeClickListener(this, recSubs.get(0), oneSubHolder, recSubs));
                }
                break;
            }
            case 26: {
                ViewHolderRecComments commentsHolder = (ViewHolderRecComments) holder;
                commentsHolder.rec_comments_title.setText(StringUtils.isEmpty(map.get("recName")) ? title : map.get("recName"));
                List<RecCommentsBean> comments = null;
                try {
                    // recComments is a JSON array parsed with Gson; a parse failure is printed and
                    // the flipper is left empty.
                    comments = Arrays.asList(new Gson().fromJson(JsonUtils.getStringValue(map, "recComments"), RecCommentsBean[].class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                commentsHolder.rec_comments_flipper_1.removeAllViews();
                if (comments != null) {
                    for (View commentView : buildCommentViews(comments)) {
                        commentsHolder.rec_comments_flipper_1.addView(commentView);
                    }
                }
                commentsHolder.click_layout.setOnClickListener(new ItemClickListener(null, map, position));
                break;
            }
            case 27: {
                ViewHolderSubMarkRanking markHolder = (ViewHolderSubMarkRanking) holder;
                markHolder.title.setText(StringUtils.isEmpty(map.get("recName")) ? title : map.get("recName"));
                final RecSubsPhaseInfoBean phaseInfo = parseRankPhaseInfo(map);
                // A missing phase info leaves the "see ranking" tap doing nothing.
                markHolder.see_ranking_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (phaseInfo != null) {
                            ArticleNavigator.openSubRanking(context, map.get("columnID"), map.get("recName"), "" + phaseInfo.getRankID());
                        }
                    }
                });
                break;
            }
            case 28: {
                ViewHolderSubNewsRanking newsRankHolder = (ViewHolderSubNewsRanking) holder;
                newsRankHolder.title.setText(StringUtils.isEmpty(map.get("recName")) ? title : map.get("recName"));
                final RecSubsPhaseInfoBean phaseInfo = parseRankPhaseInfo(map);
                newsRankHolder.see_ranking_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (phaseInfo != null) {
                            ArticleNavigator.openNewsRanking(context, map.get("columnID"), map.get("recName"), "" + phaseInfo.getRankID());
                        }
                    }
                });
                break;
            }
            case 31: {
                ViewHolderCountDown countDownHolder = (ViewHolderCountDown) holder;
                countDownHolder.countDownTextLeft.setText(StringUtils.isEmpty(map.get("recName")) ? title : map.get("recName"));
                countDownHolder.countDownTextCount.setText(JsonUtils.getStringValue(map, "subCountDownCount"));
                countDownHolder.countDownTextRight.setText(JsonUtils.getStringValue(map, "subCountDownUnitName"));
                loadImageWithPlaceholder(countDownHolder.countDownbgImg, JsonUtils.getStringValue(map, "subRecImage"), placeholderBig41);
                countDownHolder.itemView.setOnClickListener(new ItemClickListener(countDownHolder.countDownTextLeft, map, position));
                break;
            }
            case 32:
                bindGallery(((ViewHolderSmallVideoSpecial) holder).layoutGallery, parseRecArticles(map));
                break;
            default:
                // 1、3、4、5、6、29 及未知类型：普通列表样式（含列表视频）
                bindVideoViewHolder((VideoViewHolder) holder, map, position, itemViewType);
                break;
        }
    }

    /**
     * The row at an adapter position, found as getItemViewType and computeItemViewType find it;
     * null past the end of the list.
     */
    private HashMap<String, String> getItemData(int position) {
        // E.g. headerCount 2 without sub-columns maps position 3 to row 4; an index equal to the
        // row count reads the last row, and a larger one gives null.
        int dataIndex = position;
        if (position > 0) {
            if (headerCount > 0 && hasHeader && columns != null && columns.size() > 0) {
                if (headerCount == 1 && position == 2) {
                    dataIndex = 1;
                } else if (position >= 2) {
                    dataIndex = position - 2 + headerCount;
                }
            } else if (headerCount == 0 && hasHeader && columns != null && columns.size() > 0) {
                dataIndex = position - 1;
            } else if ((columns == null || columns.size() <= 0) && headerCount > 0) {
                dataIndex = position - 1 + headerCount;
            }
        }
        if (newsList == null || dataIndex < 0 || dataIndex > newsList.size()) {
            return null;
        }
        // 与computeItemViewType一致：越过末尾一位时取最后一条
        if (dataIndex == newsList.size()) {
            dataIndex = dataIndex - 1;
        }
        return dataIndex >= 0 ? newsList.get(dataIndex) : null;
    }

    /** 已读标题置灰，未读用列表文字颜色 */
    private void setReadState(TextView titleView, HashMap<String, String> map) {
        // A row counts as read by its integer fileID in ReadStatusHelper; read titles turn dark
        // grey, unread ones take the list text colour for dark or light mode.
        if (titleView == null) {
            return;
        }
        if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(map, "fileID"))) {
            titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            titleView.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode
                    ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
        }
    }

    /** 阅读数文字：直播为"人参与"，其它为"人阅读"；没有countClick时为空 */
    private String getReadCountText(HashMap<String, String> map) {
        // Live rows (articleType "6") say people joined and others people read; an empty
        // countClick gives empty text, which bindText hides.
        String countClick = JsonUtils.getStringValue(map, "countClick");
        if (StringUtils.isEmpty(countClick)) {
            return "";
        }
        return StringUtils.formatCount(countClick) + context.getResources().getString(
                "6".equals(JsonUtils.getStringValue(map, "articleType")) ? R.string.people_join : R.string.people_read);
    }

    private String getPublishTimeText(HashMap<String, String> map) {
        // Relative time text from DateUtil.formatRelativeTime; an empty publishTime gives empty
        // text, which bindText hides.
        String publishTime = JsonUtils.getStringValue(map, "publishTime");
        return StringUtils.isEmpty(publishTime) ? "" : DateUtil.formatRelativeTime(publishTime);
    }

    /** 标签按配置长度截断 */
    private String getTagText(HashMap<String, String> map) {
        // E.g. with maxTagLength 4, "ABCDEFG" becomes "ABCD"; a limit of 0 keeps the whole tag.
        String tag = JsonUtils.getStringValue(map, "tag");
        if (maxTagLength > 0 && tag.length() > maxTagLength) {
            tag = tag.substring(0, maxTagLength);
        }
        return tag;
    }

    /** Sets the text and shows the view only when show is set and the text is not empty. */
    private void bindText(TextView textView, String text, boolean show) {
        if (textView == null) {
            return;
        }
        // The text is set even when the view ends up hidden.
        textView.setText(text);
        textView.setVisibility(show && !StringUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
    }

    private void showView(View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** 标签、原创标识、来源、发布时间、阅读数 */
    private void bindInfoViews(HashMap<String, String> map, TextView tagView, TextView copyrightView, TextView sourceView,
                               TextView timeView, TextView readCountView) {
        boolean isLive = "6".equals(JsonUtils.getStringValue(map, "articleType"));
        bindText(tagView, getTagText(map), true);
        if (tagView != null && tagView.getVisibility() == View.VISIBLE) {
            setThemeTextColor(tagView);
        }
        if (copyrightView != null) {
            if ("1".equals(JsonUtils.getStringValue(map, "isCopyright"))) {
                styleOutlineTag(copyrightView);
            } else {
                copyrightView.setVisibility(View.GONE);
            }
        }
        bindText(sourceView, JsonUtils.getStringValue(map, "source"), true);
        bindText(timeView, getPublishTimeText(map), showPublishTime);
        bindText(readCountView, getReadCountText(map), isLive ? showLiveReadCount : showReadCount);
    }

    /** 直播、活动、投票、提问的状态图标和时间 */
    private void bindLivingStatus(HashMap<String, String> map, ImageView typeView, TextView livingTimeView, TextView reminderView) {
        // The status type is the first match: articleType "6" is live, then an activity start
        // time, a vote start time, an ask start time; with none, all three views are hidden. An
        // empty status from buildLivingStatus hides the icon and time. Ended items show no time,
        // upcoming ones the time with the start suffix, running ones with the end suffix.
        String articleType = JsonUtils.getStringValue(map, "articleType");
        String statusType;
        int iconType;
        if ("6".equals(articleType)) {
            statusType = "living";
            iconType = 6;
        } else if (!StringUtils.isEmpty(JsonUtils.getStringValue(map, pendingSummary))) {
            statusType = "active";
            iconType = 20;
        } else if (!StringUtils.isEmpty(JsonUtils.getStringValue(map, pendingShareUrl))) {
            statusType = "vote";
            iconType = 3;
        } else if (!StringUtils.isEmpty(JsonUtils.getStringValue(map, linkKey))) {
            statusType = "ask";
            iconType = 2;
        } else {
            showView(typeView, false);
            showView(livingTimeView, false);
            showView(reminderView, false);
            return;
        }
        HashMap<String, String> statusMap = buildLivingStatus(map, statusType);
        String livingStatus = statusMap.get("livingStatus");
        String showTime = statusMap.get("showTime");
        // The reminder is hidden first and shown again only for an upcoming live item whose start
        // time parses, so a recycled row does not keep another row's reminder.
        showView(reminderView, false);
        if (StringUtils.isEmpty(livingStatus)) {
            showView(typeView, false);
            showView(livingTimeView, false);
            return;
        }
        int status = Integer.parseInt(livingStatus);
        if (typeView != null) {
            typeView.setVisibility(View.VISIBLE);
            typeView.setImageDrawable(getStatusIcon(iconType, status));
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(typeView);
            }
        }
        if (status == 2 || StringUtils.isEmpty(showTime)) {
            showView(livingTimeView, false);
        } else {
            bindText(livingTimeView, showTime + context.getResources().getString(status == 0 ? R.string.special_start : R.string.special_end), true);
        }
        // 未开始的直播可以设置开播提醒
        if (status == 0 && "living".equals(statusType) && reminderView != null && DateUtil.parseDateLenient(map.get(pageTitle), "yyyy-MM-dd HH:mm") != null) {
            reminderView.setVisibility(View.VISIBLE);
            // The label says whether an alarm already exists for this fileID;
            // ReminderClickListener toggles it.
            reminderView.setText(ReminderAlarms.isAlarmSet(context, JsonUtils.getIntValue(map, "fileID"))
                    ? context.getResources().getString(R.string.special_alert_start) : context.getResources().getString(R.string.special_add_alert));
            reminderView.setOnClickListener(new ReminderClickListener(reminderView, map));
        }
    }

    /** 普通列表样式：左/右图、三图、列表视频、直播 */
    private void bindVideoViewHolder(final VideoViewHolder holder, final HashMap<String, String> map, final int position, int viewType) {
        // Binds an ordinary row. With autoPlay on, types 3 and 29 that have a videoUrl and the
        // player layouts switch to the in-list video layout, bound by bindListVideo. A row shows
        // three images when isTripleGraph is "1" and both pic2 and pic3 are set, and its title
        // then goes to the three-image title view when the layout has one.
        final String title = JsonUtils.getStringValue(map, "title");
        String articleType = JsonUtils.getStringValue(map, "articleType");
        String pic1 = JsonUtils.getStringValue(map, "pic1");
        final String videoUrl = JsonUtils.getStringValue(map, "videoUrl");
        holder.label = JsonUtils.getStringValue(map, "tag");
        // 视频可在列表内播放
        boolean listVideo = autoPlay && (viewType == 3 || viewType == 29) && !StringUtils.isEmpty(videoUrl)
                && holder.videoPlayerLayout != null && holder.playerLayout != null;
        showView(holder.videoPlayerLayout, listVideo);
        showView(holder.normalListLayout, !listVideo);
        if (listVideo) {
            bindListVideo(holder, map, position);
            return;
        }
        boolean threeImages = "1".equals(JsonUtils.getStringValue(map, "isTripleGraph"))
                && !StringUtils.isEmpty(JsonUtils.getStringValue(map, "pic2")) && !StringUtils.isEmpty(JsonUtils.getStringValue(map, "pic3"));
        showView(holder.normalInclude, !threeImages);
        showView(holder.threeImagesInclude, threeImages);
        TextView titleView = threeImages && holder.threeImgsTitle != null ? holder.threeImgsTitle : holder.newsTitle;
        showView(holder.threeImgsTitle, threeImages);
        showView(holder.newsTitle, !threeImages || holder.threeImgsTitle == null);
        titleView.setText(StringUtils.formatTitle(title, context));
        setReadState(titleView, map);
        if (threeImages) {
            loadCoverImage(pic1, holder.roundImage1);
            loadCoverImage(JsonUtils.getStringValue(map, "pic2"), holder.roundImage2);
            loadCoverImage(JsonUtils.getStringValue(map, "pic3"), holder.roundImage3);
            showView(holder.leftImageFrame, false);
            showView(holder.rightImageFrame, false);
        } else {
            boolean hasImage = !StringUtils.isEmpty(pic1);
            showView(holder.rightImageFrame, hasImage && imageOnRight);
            showView(holder.leftImageFrame, hasImage && !imageOnRight);
            ImageView imageView = imageOnRight ? holder.rightRoundImage : holder.roundImage;
            if (hasImage && imageView != null) {
                // GIF URLs load without a resize query; others get imageSuffix, e.g. "a.jpg" plus
                // the 240x180 query under the 4:3 setting.
                loadImageWithPlaceholder(imageView, pic1 + (pic1.endsWith(".gif") || pic1.endsWith(".GIF") ? "" : imageSuffix), placeholderImage);
            }
        }
        // 视频显示播放按钮
        showView(holder.centerPlayIcon, !threeImages && !StringUtils.isEmpty(pic1) && ("2".equals(articleType) || "21".equals(articleType)));
        bindInfoViews(map, holder.newsTag, holder.newsCopyright, null, holder.publishTime, holder.readCount);
        bindText(holder.commentCount, "", false);
        showView(holder.commentIcon, false);
        // readCountIcon copies the read count's visibility, so this must stay after bindInfoViews.
        showView(holder.readCountIcon, holder.readCount != null && holder.readCount.getVisibility() == View.VISIBLE);
        bindLivingStatus(map, holder.newsTypeIcon, holder.livingTime, holder.livingReminder);
        // A visible status icon replaces the publish time, so this check must come after
        // bindLivingStatus.
        if (holder.newsTypeIcon != null && holder.newsTypeIcon.getVisibility() == View.VISIBLE) {
            // 直播、活动条目显示状态，不显示发布时间
            showView(holder.publishTime, false);
        }
        holder.itemView.setOnClickListener(new ItemClickListener(titleView, map, position));
    }

    /** 列表内视频：封面、标题、来源，点击播放 */
    private void bindListVideo(final VideoViewHolder holder, final HashMap<String, String> map, final int position) {
        // Binds an in-list video row: cover from pic1 with the 16:9 placeholder, optional title
        // and author, like state and count, and a play button that makes this row the playing one.
        final String title = JsonUtils.getStringValue(map, "title");
        final String videoUrl = JsonUtils.getStringValue(map, "videoUrl");
        final String pic1 = JsonUtils.getStringValue(map, "pic1");
        // Recorded per adapter position; the shareClosed value is stored on the item view as a tag
        // for onPrepared and hideShareLayout.
        videoHolderMap.put(position, holder);
        holder.itemView.setTag(R.id.video_list_item_share_close_tag, JsonUtils.getStringValue(map, "shareClosed"));
        // 复用的条目不是正在播放的条目时，恢复封面
        if (playingHolder != holder) {
            showView(holder.playerLayout, false);
            showView(holder.videoTopLayout, true);
            showView(holder.controllerStopPlay, true);
            showView(holder.norTopShadow, true);
            showView(holder.bottomProgressBar, false);
        }
        if (holder.videoTopBg != null) {
            loadImageWithPlaceholder(holder.videoTopBg, pic1, defaultDrawable);
        }
        bindText(holder.videoTitle, showTitle ? title : "", true);
        bindText(holder.videoAuthor, showAuthor ? JsonUtils.getStringValue(map, "author") : "", true);
        bindInfoViews(map, holder.videoTag, holder.videoCopyright, holder.videoSource, null, null);
        showView(holder.videoEye, false);
        if (holder.videoLikeCount != null) {
            holder.videoLikeCount.setText(StringUtils.formatCount(JsonUtils.getStringValue(map, "countPraise")));
        }
        final String fileId = JsonUtils.getStringValue(map, "fileID");
        if (holder.likeLayout != null) {
            // The like state is read from the local PriseRepository by fileID; a tap likes only
            // when not yet liked, passing the row's countPraise for the fallback count.
            showView(holder.likeLayout, !hideLikeButton);
            updatePraiseView(PriseRepository.getInstance().isPrised(fileId), holder);
            holder.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    praise(!PriseRepository.getInstance().isPrised(fileId), holder, fileId,
                            JsonUtils.getIntValue(map, "countPraise"), "2");
                }
            });
        }
        if (holder.controllerStopPlay != null) {
            // The tap releases another row's list player and the big player, records this row as
            // playing and current, builds a new player and loads the URL into it.
            holder.controllerStopPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 同一时间只播放一条：先停掉正在播放的
                    if (playingHolder != null && playingHolder != holder) {
                        resetListPlayer();
                    }
                    resetBigPlayer();
                    playingHolder = holder;
                    playingPosition = position;
                    setCurrentPlayPosition(position);
                    setupVideoPlayer(holder, title, pic1, fileId, JsonUtils.getStringValue(map, "content"),
                            JsonUtils.getStringValue(map, "abstract"), JsonUtils.getStringValue(map, "sharePic"), JsonUtils.getStringValue(map, "publishTime"));
                    playInList(listPlayerView, videoUrl, title);
                }
            });
        }
        if (holder.videoTitle != null) {
            holder.videoTitle.setOnClickListener(new ItemClickListener(holder.videoTitle, map, position));
        }
        if (holder.videoMore != null) {
            holder.videoMore.setOnClickListener(new ItemClickListener(holder.videoTitle, map, position));
        }
    }

    /** 三图样式 */
    private void bindImageHolder(ViewHolderImageNomal holder, HashMap<String, String> map, int position) {
        // Three-image row (type 2): all three covers go through loadCoverImage, the time and
        // read-count icons follow their text views' visibility, and comment counts are hidden.
        holder.tvNewsItemTitle.setText(StringUtils.formatTitle(JsonUtils.getStringValue(map, "title"), context));
        setReadState(holder.tvNewsItemTitle, map);
        holder.old_style_images_layout.setVisibility(View.VISIBLE);
        loadCoverImage(JsonUtils.getStringValue(map, "pic1"), holder.saImgNewsImageRou1);
        loadCoverImage(JsonUtils.getStringValue(map, "pic2"), holder.saImgNewsImageRou2);
        loadCoverImage(JsonUtils.getStringValue(map, "pic3"), holder.saImgNewsImageRou3);
        holder.imageStation.setVisibility(View.GONE);
        bindInfoViews(map, holder.tvNewsItemTag, holder.tvNewsItemCopyright, null, holder.tvNewsItemPublishTime, holder.tvReadCount);
        holder.imgTimeIco.setVisibility(holder.tvNewsItemPublishTime.getVisibility());
        holder.imgReadCount.setVisibility(holder.tvReadCount.getVisibility());
        holder.tvCommentCount.setVisibility(View.GONE);
        holder.imgCommentCount.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new ItemClickListener(holder.tvNewsItemTitle, map, position));
    }

    /** 大图、大图视频、活动样式 */
    private void bindBigHolder(final ViewHolderBig holder, final HashMap<String, String> map, final int position, int viewType) {
        // Binds big-picture and activity rows. Type 12 with a pic2 loads the cover with the
        // three-image query; others load the plain URL with the activity placeholder for types 7
        // and 15 and the 16:9 one otherwise. A visible status icon hides the publish time and its
        // icon.
        final String title = JsonUtils.getStringValue(map, "title");
        final String pic1 = JsonUtils.getStringValue(map, "pic1");
        final String videoUrl = JsonUtils.getStringValue(map, "videoUrl");
        holder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
        setReadState(holder.tvNewsItemTitle, map);
        holder.old_style_images_layout.setVisibility(View.VISIBLE);
        if (viewType == 12 && !StringUtils.isEmpty(JsonUtils.getStringValue(map, "pic2"))) {
            // 三图的大图样式显示第一张图
            loadCoverImage(pic1, holder.imgNewsItemBigImageRou);
        } else {
            Drawable placeholder = viewType == 7 || viewType == 15 ? activityDrawable : defaultDrawable;
            loadImageWithPlaceholder(holder.imgNewsItemBigImageRou, pic1, placeholder);
        }
        bindInfoViews(map, holder.tvNewsItemTag, holder.tvNewsItemCopyright, null, holder.tvNewsItemPublishTime, holder.tvReadCount);
        holder.imgNewsItemTimeIcon.setVisibility(holder.tvNewsItemPublishTime.getVisibility());
        holder.imgReadCountIco.setVisibility(holder.tvReadCount.getVisibility());
        holder.tvCommentCount.setVisibility(View.GONE);
        holder.imgCommentCountIco.setVisibility(View.GONE);
        bindLivingStatus(map, holder.tvNewsItemType, holder.tvNewsItemLivingTime, holder.tvNewsLivingReminder);
        if (holder.tvNewsItemType.getVisibility() == View.VISIBLE) {
            holder.tvNewsItemPublishTime.setVisibility(View.GONE);
            holder.imgNewsItemTimeIcon.setVisibility(View.GONE);
        }
        // 大图视频：封面上的播放按钮在条目内播放
        boolean bigVideo = viewType == 11 && !StringUtils.isEmpty(videoUrl);
        if (bigHolder != holder) {
            holder.player_layout.setVisibility(View.GONE);
            holder.video_top_layout.setVisibility(View.VISIBLE);
            holder.bottom_progress_bar2.setVisibility(View.GONE);
        }
        holder.center_play_icon.setVisibility(viewType == 11 || viewType == 29 ? View.VISIBLE : View.GONE);
        holder.controller_stop_play2.setVisibility(bigVideo ? View.VISIBLE : View.GONE);
        holder.videoplayer_title.setText(title);
        if (bigVideo) {
            // The tap releases both players, records the holder for attachPlayerView, builds a big
            // player with articleType in the categoryID slot and loads the URL.
            holder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetListPlayer();
                    resetBigPlayer();
                    bigHolder2 = holder;
                    setupVideoPlayer(holder, title, JsonUtils.getStringValue(map, "publishTime"), JsonUtils.getStringValue(map, "fileID"),
                            JsonUtils.getStringValue(map, "articleType"), JsonUtils.getStringValue(map, "abstract"), JsonUtils.getStringValue(map, "sharePic"), pic1);
                    playVideo(bigPlayerView, videoUrl, title);
                }
            });
        }
        holder.itemView.setOnClickListener(new ItemClickListener(holder.tvNewsItemTitle, map, position));
    }

    /** 广告 */
    private void bindAdHolder(ViewHolderAd holder, HashMap<String, String> map, int position) {
        // Ad row: the title goes into both title views, the tag shows when present, and the image
        // comes from pic1 or else imgUrl.
        String title = JsonUtils.getStringValue(map, "title");
        holder.tvNewsItemTitle.setText(title);
        holder.tv_news_item_title_ad.setText(title);
        bindText(holder.hide_title_left_tag, getTagText(map), true);
        String pic = JsonUtils.getStringValue(map, "pic1");
        if (StringUtils.isEmpty(pic)) {
            pic = JsonUtils.getStringValue(map, "imgUrl");
        }
        loadImageWithPlaceholder(holder.imgNewsItemImageRou, pic, placeholderBig21);
        holder.itemView.setOnClickListener(new ItemClickListener(holder.tvNewsItemTitle, map, position));
    }

    /** 栏目头：子栏目横向排列，点击打开栏目 */
    private void bindSubColumns(ViewHolderSubColumn holder) {
        // Rebuilds the strip on every bind, one label padded 10 dp at the sides and 8 dp above and
        // below per sub-column, each opening that column; with null columns the strip stays empty.
        holder.layoutGallery.removeAllViews();
        if (columns == null) {
            return;
        }
        for (final NewColumn subColumn : columns) {
            TextView columnView = new TextView(context);
            columnView.setText(subColumn.columnName);
            columnView.setPadding(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 8));
            columnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArticleNavigator.openNewColumn(activity != null ? activity : mActivity, context, subColumn);
                }
            });
            holder.layoutGallery.addView(columnView);
        }
    }

    /** 推荐文章、专栏的横滑列表：每项显示标题，点击打开该文章 */
    private void bindGallery(LinearLayout gallery, List<AudioArticleBean> articles) {
        // Rebuilds the gallery on every bind, one label per bean showing its title or, when that
        // is empty, its column name. A tap serialises the bean with Gson and routes it through
        // handleItemClick, so the map keys are the bean's serialised field names.
        gallery.removeAllViews();
        if (articles == null) {
            return;
        }
        for (final AudioArticleBean article : articles) {
            TextView itemView = new TextView(context);
            itemView.setText(StringUtils.isEmpty(article.getTitle()) ? article.getColumnName() : article.getTitle());
            itemView.setPadding(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 8));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> data = jsonToMap(new Gson().toJson(article));
                    if (data != null) {
                        handleItemClick(null, data);
                    }
                }
            });
            gallery.addView(itemView);
        }
    }

    @Override
    public void onSubscribe(int position) {
        // Toggles the subscription of one dataList entry from the subscribe grid. Logged-out users
        // are sent to one-key login; logged-in users who must bind a phone and have none get the
        // phone-binding flow and nothing is toggled. Unsubscribing clears subscribedIds before it
        // is rebuilt.
        if (UserSession.loggedIn) {
            if (themeData.getAccountInfo() != null && themeData.getAccountInfo().getuType() > 0 && StringUtils.isBlank(themeData.getAccountInfo().getMobile())
                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                OneKeyLoginHelper phoneBingHelper = new OneKeyLoginHelper(activity, context, bundle, true);
                return;
            }
            if (dataList.get(position).get("isSubscribed").equals("true")) {
                dataList.get(position).put("isSubscribed", "false");
                subscribedIds = "";
            } else {
                dataList.get(position).put("isSubscribed", "true");
            }

            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(position).get("isSubscribed").equals("true")) {
                    subscribedIds += "," + dataList.get(position).get("id");
                }
            }

            if (subscribedIds != null && !subscribedIds.equals("")) {
                // A leading comma is removed, e.g. ",12" becomes "12"; hasSubscribedIds then
                // records whether any id remains.
                if (subscribedIds.substring(0, 1).equals(",")) {
                    subscribedIds = subscribedIds.substring(1, subscribedIds.length());
                }
                hasSubscribedIds = true;
            } else {
                hasSubscribedIds = false;
            }
            subscribeAdapter.notifyDataSetChanged();
        } else {
            new OneKeyLoginHelper(activity, context, null);
        }

    }


    /**
     * 判断当前是否显示视频
     */
    public boolean isVideoPlaying() {
        // Without a player view this reports false. Otherwise the result comes from the player's
        // own isPlayingState check.
        return (listPlayerView != null && listPlayerView.isPlayingState());
    }



    /**
     * Click handler for bound rows. It stores the row as extraParams and its position as
     * columnIndex, sets NewsViewPagerFragment.sAutoRefresh, greys the title view and writes
     * "columnFullColumn" and "logourl" into the row map before routing by articleType. Its routes
     * differ from handleItemClick: 2 opens openNewsOrVideo, 3 openSpecialFromMap, 6
     * openLivingDetail, 8 ad links, 21 openSmallVideoPlayer and 16 openPoliticalDetail.
     */
    public class ItemClickListener implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> itemData;
        int position;

        public ItemClickListener(TextView textView, HashMap<String, String> itemData, int position) {
            this.textView = textView;
            this.itemData = itemData;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            RvNewsAdapter.this.setExtraParams(itemData);
            RvNewsAdapter.this.setColumnIndex(position);
            NewsViewPagerFragment.sAutoRefresh = true;

            String articleType = JsonUtils.getStringValue(itemData, "articleType");
            if (null != textView) {
                textView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            String linkUrl = itemData.get(linkKey);
            if (articleType != null) {
                String columnIdFull = "";
                if (!StringUtils.isEmpty(columnName)) {
                    columnIdFull = columnName;
                } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                    columnIdFull = column.getFullNodeName();
                }
                itemData.put("columnFullColumn", columnIdFull);
                itemData.put("logourl", logoUrl);
                // As in handleItemClick, a type 4 row with a link value takes the link route, here
                // through openQuaneRioAd.
                if (articleType.equalsIgnoreCase("4") && (null != linkUrl && !"null".equalsIgnoreCase(linkUrl) && linkUrl.length() > 0)) {
                    ArticleNavigator.openQuaneRioAd(context, itemData);
                } else {
                    String activityId;
                    if (articleType.equalsIgnoreCase("0")) {
                        ArticleNavigator.openNewsDetailWithStats(context, itemData, viewPosition);
                    } else if (articleType.equalsIgnoreCase("2")) {
                        ArticleNavigator.openNewsOrVideo(context, itemData, column);
                    } else if (articleType.equalsIgnoreCase("1")) {
                        ArticleNavigator.openImageFromMap(context, itemData, viewPosition);
                    } else if (articleType.equalsIgnoreCase("3")) {
                        ArticleNavigator.openSpecialFromMap(context, itemData);
                    } else if (articleType.equalsIgnoreCase("4")) {
                        ArticleNavigator.openNewsDetailFromMap(context, itemData, articleType, column);
                    } else if (articleType.equalsIgnoreCase("6")) {
                        ArticleNavigator.openLivingDetail(context, itemData, column);
                    } else if (articleType.equals("7")) {
                        ArticleNavigator.openNewsDetailWithStats(context, itemData, viewPosition);
                    } else if (articleType.equals("20")) {
                        // activity item: falls back to the link id when no activity file id is given
                        String idStr = itemData.get("activityFileID");
                        activityId = !StringUtils.isEmpty(idStr) ? idStr : itemData.get("linkID");

                        String isDiscuss = itemData.get("activeDiscussClosed");
                        String isLandlord = itemData.get("activeTumbsClosed");
                        String isTransmite = itemData.get("activeShareClosed");
                        String actIsEnter = itemData.get("activeIsEnter");
                        int actIsOpen;
                        // activeListType must be an integer when present; otherwise 0 is passed.
                        if (!StringUtils.isEmpty(itemData.get("activeListType")))
                            actIsOpen = Integer.valueOf(itemData.get("activeListType"));
                        else actIsOpen = 0;
                        String actAdress = itemData.get("activeAdress");
                        String actLuckDraw = itemData.get("activeluckDraw");
                        String actType = itemData.get("activeType");
                        String actLogoUrl = itemData.get("sharePic");
                        String actTitle = itemData.get("title");
                        String actFileid = itemData.get("fileID");

                        ArticleNavigator.openActivityDetail(context, actFileid, actIsOpen, activityId, "0", columnIdFull, itemData.get("sharePic"), column);
                    } else if (articleType.equals("8")) {
                        // ad item: link type 1 opens the content url, link type 2 opens the linked article
                        if (JsonUtils.getIntValue(itemData, "adLinkType") == 1) {
                            if (!StringUtils.isEmpty(itemData.get("contentUrl"))) {
                                // A content URL containing the marker checked here, compared in
                                // lower case, opens CreditActivity with "&uid=" and the user id
                                // appended when an account exists; the host must be a
                                // BaseActivity. Other content URLs open as a detail page, and an
                                // empty one does nothing.
                                if (itemData.get("contentUrl").toLowerCase().contains("duiba")) {

                                    Account account = ((BaseActivity) activity).getAccountInfo();
                                    String url = itemData.get("contentUrl");
                                    if (null != account) {
                                        url = url + "&uid=" + account.getUid();
                                    }
                                    Intent intent = new Intent(context, CreditActivity.class);
                                    intent.putExtra("url", url);
                                    context.startActivity(intent);

                                } else
                                    ArticleNavigator.openNewsDetailFromMap(context, itemData, articleType, column);
                            }
                        } else if (JsonUtils.getIntValue(itemData, "adLinkType") == 2) {
                            int artType = JsonUtils.getIntValue(itemData, "adArticleType");
                            int linkId = JsonUtils.getIntValue(itemData, "articleLinkID");
                            int artId = JsonUtils.getIntValue(itemData, "articleID");
                            String title = JsonUtils.getStringValue(itemData, "title");
                            String outlink = JsonUtils.getStringValue(itemData, "contentUrl");
                            Bundle bd = new Bundle();
                            // id is the link id for article types 6 and 3 and the article id
                            // otherwise, while aid is the link id only for type 20. E.g. type 6
                            // with articleID 100 and articleLinkID 200 sends id 200 and aid 100.
                            // The host activity picks the screen and may return none.
                            bd.putInt("id", artType != 6 && artType != 3 ? artId : linkId);
                            bd.putInt("aid", artType != 20 ? artId : linkId);
                            bd.putString("ti", title);
                            bd.putInt("ty", artType);
                            bd.putString("link", outlink);


                            Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bd);
                            if (null != intent) {
                                context.startActivity(intent);
                            }
                        }
                    } else if (articleType.equals("21")) {
                        ArticleNavigator.openSmallVideoPlayer(context, itemData, column);
                    } else if (articleType.equals("16")) {
                        // fileID must be an integer string; a blank discussClosed counts as 0.
                        ArticleNavigator.openPoliticalDetail(context, JsonUtils.getStringValue(itemData, "sharePic"), Integer.valueOf(JsonUtils.getStringValue(itemData, "fileID")), !StringUtils.isEmpty(JsonUtils.getStringValue(itemData, "discussClosed")) ? Integer.valueOf(JsonUtils.getStringValue(itemData, "discussClosed")) : 0, JsonUtils.getStringValue(itemData, "title"), JsonUtils.getStringValue(itemData, "content"), viewPosition, false);
                    }else if("22".equalsIgnoreCase(articleType)){
                        Intent intent = new Intent(context, AudioDialogActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isLinkInto",true);
                        if (itemData.containsKey("originColumnID")) {
                            bundle.putString("columnID", ""+itemData.get("originColumnID"));
                        } else {
                            bundle.putString("columnID", ""+itemData.get("columnID"));
                        }
                        bundle.putInt("playingID", Integer.parseInt(itemData.get("fileID")));
                        bundle.putBoolean("showLoading", true);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
                Logger2.warn("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + itemData);
                AnalyticsTracker.getInstance().trackNoopEvent(columnIdFull, JsonUtils.getStringValue(itemData, "fileID"));
            }
        }
    }


    public class ReminderClickListener implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> itemData;
        Date alarmTime;

        /**
         * Toggles a start reminder for an upcoming live row. alarmTime is parsed from the live
         * start time when the listener is made, and bindLivingStatus attaches the listener only
         * when that parse succeeds.
         */
        public ReminderClickListener(TextView textView, HashMap<String, String> itemData) {
            this.textView = textView;
            this.itemData = itemData;

            alarmTime = DateUtil.parseDateLenient(itemData.get(pageTitle), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            // fileID and linkID must be integer strings.
            ReminderBean bean = new ReminderBean();
            bean.setFileId(Integer.valueOf(itemData.get("fileID")));
            bean.setLinkID(Integer.valueOf(itemData.get("linkID")));
            bean.setTitle(itemData.get("title"));
            bean.setAlarm(alarmTime.getTime());

            if (!ReminderAlarms.isAlarmSet(context, Integer.valueOf(itemData.get("fileID")))) {
                // remind two minutes before the start time
                ReminderAlarms.scheduleAlarm(context, bean, alarmTime.getTime() - 2 * 60 * 1000);
                ReminderDbHelper.getInstance().insertReminder(bean);
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));

                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                // Removing deletes the stored reminder, cancels the alarm and puts the label back
                // to the add-reminder text.
                ReminderDbHelper.getInstance().deleteReminder(bean);
                ReminderAlarms.cancelAlarm(context, bean);
                textView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));


                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));

            }

        }
    }

    /**
     * Holder for type 27; onBindViewHolder sets only the title and the see_ranking_layout tap,
     * which opens the subscription ranking.
     */
    static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.lv1_parent_layout)
        RelativeLayout lv1_parent_layout;
        @BindView(R.id.lv1_img)
        CircleImageView lv1_img;
        @BindView(R.id.v1_icon)
        ImageView v1_icon;
        @BindView(R.id.lv1_name)
        TypefaceTextView lv1_name;
        @BindView(R.id.lv1_hot_tv)
        TypefaceTextView lv1_hot_tv;
        @BindView(R.id.lv2_parent_layout)
        RelativeLayout lv2_parent_layout;
        @BindView(R.id.lv2_img)
        CircleImageView lv2_img;
        @BindView(R.id.v2_icon)
        ImageView v2_icon;
        @BindView(R.id.lv2_name)
        TypefaceTextView lv2_name;
        @BindView(R.id.lv2_hot_tv)
        TypefaceTextView lv2_hot_tv;
        @BindView(R.id.lv3_parent_layout)
        RelativeLayout lv3_parent_layout;
        @BindView(R.id.lv3_img)
        CircleImageView lv3_img;
        @BindView(R.id.v3_icon)
        ImageView v3_icon;
        @BindView(R.id.lv3_name)
        TypefaceTextView lv3_name;
        @BindView(R.id.lv3_hot_tv)
        TypefaceTextView lv3_hot_tv;
        @BindView(R.id.fire1_icon)
        ImageView fire1_icon;
        @BindView(R.id.fire2_icon)
        ImageView fire2_icon;
        @BindView(R.id.fire3_icon)
        ImageView fire3_icon;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.subRankParentLayout)
        RelativeLayout subRankParentLayout;

        ViewHolderSubMarkRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type 24: one recommended article with title, time, image and a subscribe button
     * for the first recommended subscription.
     */
    static class ViewHolderOneSubRec extends RecyclerView.ViewHolder {
        @BindView(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @BindView(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @BindView(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @BindView(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @BindView(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @BindView(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @BindView(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @BindView(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @BindView(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;
        @BindView(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @BindView(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @BindView(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @BindView(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @BindView(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @BindView(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @BindView(R.id.sub_col_item_click)
        LinearLayout subColItemClick;

        ViewHolderOneSubRec(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for type 19: background image from pic1, title with read state, and a tap that opens
     * the row.
     */
    static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.img_bj)
        ImageView imgBj;
        @BindView(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @BindView(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @BindView(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }


    /**
     * Holder for type 18; onBindViewHolder sets quickColumnName and tvQuickTitle to the row title
     * and makes quickLayout open the row.
     */
    static class ViewHolderQuick extends RecyclerView.ViewHolder {
        @BindView(R.id.topLine)
        public RelativeLayout topLine;
        @BindView(R.id.quick_layout)
        public LinearLayout quickLayout;
        @BindView(R.id.recyclerview)
        public RecyclerView recyclerview;
        @BindView(R.id.column_name)
        public TextView quickColumnName;//快讯栏目名称、
        @BindView(R.id.banner_right_hot_tag)
        public ImageView banner_right_hot_tag;
        @BindView(R.id.hot_icon1)
        public ImageView hot_icon1;
        @BindView(R.id.hot_icon2)
        public ImageView hot_icon2;
        @BindView(R.id.hot_icon3)
        public ImageView hot_icon3;
        @BindView(R.id.xmarqueeView)
        public XMarqueeView xmarqueeView;

        @BindView(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;//普通快讯

        @BindView(R.id.news_quick_title_v)
        View vQuickTitle;
        @BindView(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @BindView(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @BindView(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @BindView(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @BindView(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;

        @BindView(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @BindView(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @BindView(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;

        @BindView(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @BindView(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @BindView(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;

        @BindView(R.id.news_quick_top_v)
        View vQuickTop;


        @BindView(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;//跑马灯快讯
        @BindView(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        @BindView(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @BindView(R.id.txt_more)
        TypefaceTextView txt_more;
        @BindView(R.id.imgQuickParent)
        RelativeLayout imgQuickParent;
        @BindView(R.id.imgQuick)
        ImageView imgQuickMarquee;

        @BindView(R.id.blendView)
        public LinearLayout blendView;

        @BindView(R.id.banner)
        public Banner banner;
        public NoticeMarqueeAdapter quickWidget; //顶部广告跑马灯两行公告

        @BindView(R.id.v1_view)
        public View v1_view;
        @BindView(R.id.v2_view)
        public View v2_view;
        @BindView(R.id.v3_view)
        public View v3_view;

        ViewHolderQuick(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for type 17; onBindViewHolder sets tvRecTitle and makes layRecTitle open the row.
     */
    static class ViewHolderRec extends RecyclerView.ViewHolder {

        @BindView(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @BindView(R.id.item_sub_rec_left_splite)
        TypefaceTextViewNoPadding item_sub_rec_left_splite;

        @BindView(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;
        @BindView(R.id.item_sub_home_rec_old_layout)
        LinearLayout item_sub_home_rec_old_layout;
        @BindView(R.id.sub_recommend_gv)
        GridView subRecommendGv;
        @BindView(R.id.item_sub_home_rec_new_gridview)
        MyGridView item_sub_home_rec_new_gridview;
        @BindView(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;
        @BindView(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;
        @BindView(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @BindView(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;
        @BindView(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @BindView(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;
        @BindView(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @BindView(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;
        @BindView(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;
        @BindView(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;

        @BindView(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;
        @BindView(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;
        @BindView(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;
        @BindView(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @BindView(R.id.sub_recommend_tv)
        TextView subRecommendTv;
        @BindView(R.id.item_sub_home_rec_name)
        TypefaceTextView item_sub_home_rec_name;

        ViewHolderRec(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the three-image row (type 2); an inner class, so it keeps a reference to the
     * adapter.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder {
        @BindView(R.id.news_list_nomal_img_par_lay)
        LinearLayout news_list_nomal_img_par_lay;
        View rootView;

        @BindView(R.id.top_title_layout)
        RelativeLayout top_title_layout;

        @BindView(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title2)
        TextView tv_news_item_title2;

        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco;
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount;

        @BindView(R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;


        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;//竖向底部分割线

        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;//传统主题

        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.image_station)
        LinearLayout imageStation;
        @BindView(R.id.imagelist_count)
        TextView imagelistCount;
        ViewStub viewStub;
        RoundImageView roundImage1;
        RoundImageView roundImage2;
        RoundImageView roundImage3;

        @BindView(R.id.item_sub_title_lay)//竖向大红分割竖线布局
                LinearLayout layNewsNomalTitle;

        public ViewHolderImageNomal(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }

    /**
     * Holder for types 7, 9 to 15 and 30: cover image, title, status icon and meta texts, plus an
     * in-row player area with its own cover, play button and progress bar used by the big-row
     * playback.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder {
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @BindView(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @BindView(R.id.item_sub_title_lay)//竖向大红分割竖线布局
                LinearLayout layNewsBigTitle;
        @BindView(R.id.nor_top_shadow2)
        View nor_top_shadow2;

        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;//竖向底部分割线
        //普通文章头部
        @BindView(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;


        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_type)
        ImageView tvNewsItemType;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;

    @BindView(R.id.img_news_item_big_riv_image)
    ImageView imgNewsItemBigImageRou;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        ViewStub viewStub;
        //三个图片
        RoundImageView roundImage1;
        RoundImageView roundImage2;
        RoundImageView roundImage3;

        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;


        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;

        //底部阴影部分
        @BindView(R.id.bottom_tag_layout)
        RelativeLayout bottom_tag_layout;

        @BindView(R.id.player_layout)
        RelativeLayout player_layout;//上面可播放布局

        //底部
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        //顶部区分
        @BindView(R.id.hide_title_View)
        View hide_title_View;
        @BindView(R.id.news_list_big_par_lay)
        LinearLayout news_list_big_par_lay;//头部包裹
        View rootView;
        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;//传统主题
        //视频组件
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;
        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;

        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @BindView(R.id.tv_news_item_type_left)
        TypefaceTextViewInCircle tv_news_item_type_left;


        public ViewHolderBig(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }

    /**
     * Holder for ad rows (type 8).
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tv_news_item_title_ad;
        //广告页适配
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;

        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;
        @BindView(R.id.news_list_ad_item_v)
        View vNewsItem;

        @BindView(R.id.news_list_ad_par_lay)
        LinearLayout news_list_ad_par_lay;//头部包裹

        @BindView(R.id.v_neworold)
        View vNeworold;


        public ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 视频新闻
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for ordinary and in-list video rows (types 1, 3 to 6, 29 and unlisted types).
         * Views are looked up with findViewById rather than ButterKnife, so an id missing from the
         * inflated layout leaves its field null; the bind helpers pass the optional ones through
         * showView and bindText, which skip nulls.
         */
        View rootView;//item的根节点
        RelativeLayout itemBottom;
        TextView videoAuthor;
        LinearLayout normalParentLayout;
        TextView typeLeftText;
        ImageView centerPlayIcon;
        ImageView centerPlayIcon2;
        TypefaceTextViewInCircle publishTimeBadge;
        TypefaceTextViewInCircle readCountBadge;
        TypefaceTextViewInCircle commentCountBadge;
        TypefaceTextViewInCircle tagBadge;
        ImageView tagIconBadge;
        TypefaceTextViewInCircle copyrightBadge;
        LinearLayout newstyleBottomLayout;
        TextView threeImgsTitle;
        RatioFrameLayout ratioFrameLayout;
        RoundRelativeLayout playerLayout;
        RelativeLayout videoTopLayout;
        ImageView videoTopBg;
        ImageButton controllerStopPlay;
        SeekBar bottomProgressBar;
        View norTopShadow;
        LinearLayout videoPlayerLayout;
        TextView videoTitle;
        TextView videoTag;
        TextView videoSource;
        ImageView videoEye;
        ImageView likeNorIcon;
        ImageView likeSelIcon;
        TypefaceTextView videoLikeCount;
        ImageView videoMore;
        View videoView;
        TextView videoShareTo;
        ImageView videoWechatMoments;
        ImageView videoWechat;
        LinearLayout likeLayout;
        LinearLayout subTitleLayout;
        View titleBottomSplitView;
        LinearLayout normalListLayout;
        FrameLayout leftImageFrame;
        FrameLayout rightImageFrame;
        ImageView roundImage;
        ImageView rightRoundImage;
        ImageView roundImage1;
        ImageView roundImage2;
        ImageView roundImage3;
        TextView newsTitle;//标题
        TextView newsTitle1;//标题
        ImageView newsTagIcon;
        ImageView newsTagIcon1;
        TextView newsTag;//标签
        TextView newsTag1;//标签
        ImageView commentIcon;
        TextView commentCount;//评论数
        TextView commentCount1;//评论数
        ImageView readCountIcon;
        TextView readCount;//阅读数
        TextView readCount1;//阅读数
        TextView publishTime;//发布时间
        TextView publishTime1;//发布时间
        ImageView newsTypeIcon;//new类型icon
        TextView livingTime;//直播时间
        TextView livingReminder;//直播提醒
        TextView livingReminderRight;//直播提醒
        ViewStub viewStub;
        RoundImageView roundImageView;
        RoundImageView secondRoundImageView;
        RoundImageView thirdRoundImageView;
        View normalInclude;
        View threeImagesInclude;
        View normalLine;
        TextView newsCopyright;
        TextView newsCopyright1;
        TextView videoCopyright;

        LinearLayout videoBottomLayout;

        /**
         * Row tag, set by bindVideoViewHolder and sent with like statistics.
         */
        String label;


        public VideoViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            itemBottom = itemView.findViewById(R.id.item_bottom);
            videoAuthor = itemView.findViewById(R.id.videoplayer_author);
            // Looks up the same id as normalListLayout below, so both fields refer to one view.
            normalParentLayout = itemView.findViewById(R.id.news_list_nomal_par_lay);
            typeLeftText = itemView.findViewById(R.id.tv_news_item_type_left);
            centerPlayIcon = itemView.findViewById(R.id.center_play_icon);
            centerPlayIcon2 = itemView.findViewById(R.id.center_play_icon2);
            publishTimeBadge = itemView.findViewById(R.id.tv_news_item_publish_time_11);
            readCountBadge = itemView.findViewById(R.id.tv_read_count_11);
            commentCountBadge = itemView.findViewById(R.id.tv_comment_count_11);
            tagBadge = itemView.findViewById(R.id.tv_news_item_tag_11);
            tagIconBadge = itemView.findViewById(R.id.img_news_item_tag_11);
            copyrightBadge = itemView.findViewById(R.id.tv_news_item_copyright_11);
            newstyleBottomLayout = itemView.findViewById(R.id.newstyle_bottom_layout);
            threeImgsTitle = itemView.findViewById(R.id.three_imgs_title);
            ratioFrameLayout = itemView.findViewById(R.id.ratio_framelayout);
            playerLayout = itemView.findViewById(R.id.player_layout);
            videoTopLayout = itemView.findViewById(R.id.video_top_layout);
            videoTopBg = itemView.findViewById(R.id.video_top_bg);
            controllerStopPlay = itemView.findViewById(R.id.controller_stop_play2);
            bottomProgressBar = itemView.findViewById(R.id.bottom_progress_bar2);
            norTopShadow = itemView.findViewById(R.id.nor_top_shadow2);
            videoPlayerLayout = itemView.findViewById(R.id.ll_videoplayer);
            videoTitle = itemView.findViewById(R.id.videoplayer_title);
            videoTag = itemView.findViewById(R.id.videoplayer_tag);
            videoSource = itemView.findViewById(R.id.videoplayer_source);
            videoEye = itemView.findViewById(R.id.videoplayer_eye);
            likeNorIcon = itemView.findViewById(R.id.like_nor_icon);
            likeSelIcon = itemView.findViewById(R.id.like_sel_icon);
            videoLikeCount = itemView.findViewById(R.id.videoplayer_like_count);
            videoMore = itemView.findViewById(R.id.videoplayer_more);
            videoView = itemView.findViewById(R.id.videoplayer_view);
            videoShareTo = itemView.findViewById(R.id.videoplayer_Shareto);
            videoWechatMoments = itemView.findViewById(R.id.videoplayer_wechatmoments);
            videoWechat = itemView.findViewById(R.id.videoplayer_wechat);
            likeLayout = itemView.findViewById(R.id.ll_like);
            subTitleLayout = itemView.findViewById(R.id.item_sub_title_lay);
            titleBottomSplitView = itemView.findViewById(R.id.title_bottom_splite_view);
            normalListLayout = itemView.findViewById(R.id.news_list_nomal_par_lay);
            leftImageFrame = itemView.findViewById(R.id.fl_news_list_nomal_left_image);
            rightImageFrame = itemView.findViewById(R.id.fl_news_list_nomal_right_image);
            roundImage = itemView.findViewById(R.id.sa_img_news_image_rou);
            rightRoundImage = itemView.findViewById(R.id.sa_img_news_image_right_rou);
            roundImage1 = itemView.findViewById(R.id.sa_img_news_round_image1);
            roundImage2 = itemView.findViewById(R.id.sa_img_news_round_image2);
            roundImage3 = itemView.findViewById(R.id.sa_img_news_round_image3);
            newsTitle = itemView.findViewById(R.id.tv_news_item_title);
            newsTitle1 = itemView.findViewById(R.id.tv_news_item_title_1);
            newsTagIcon = itemView.findViewById(R.id.img_news_item_tag);
            newsTagIcon1 = itemView.findViewById(R.id.img_news_item_tag_1);
            newsTag = itemView.findViewById(R.id.tv_news_item_tag);
            newsTag1 = itemView.findViewById(R.id.tv_news_item_tag_1);
            commentIcon = itemView.findViewById(R.id.img_comment_ico);
            commentCount = itemView.findViewById(R.id.tv_comment_count);
            commentCount1 = itemView.findViewById(R.id.tv_comment_count_1);
            readCountIcon = itemView.findViewById(R.id.readCount_ico);
            readCount = itemView.findViewById(R.id.tv_read_count);
            readCount1 = itemView.findViewById(R.id.tv_read_count_1);
            publishTime = itemView.findViewById(R.id.tv_news_item_publish_time);
            publishTime1 = itemView.findViewById(R.id.tv_news_item_publish_time_1);
            newsTypeIcon = itemView.findViewById(R.id.tv_news_item_type);
            livingTime = itemView.findViewById(R.id.tv_news_item_living_time);
            livingReminder = itemView.findViewById(R.id.tv_news_living_reminder);
            livingReminderRight = itemView.findViewById(R.id.tv_news_living_reminder_right);
            normalInclude = itemView.findViewById(R.id.include_news_list_item_include_nomal);
            threeImagesInclude = itemView.findViewById(R.id.include_news_list_item_include_nomal_three_images);
            normalLine = itemView.findViewById(R.id.view_nomal_line);

            videoBottomLayout = itemView.findViewById(R.id.video_bottom_layout);
            newsCopyright = itemView.findViewById(R.id.tv_news_item_copyright);
            newsCopyright1 = itemView.findViewById(R.id.tv_news_item_copyright_1);
            videoCopyright = itemView.findViewById(R.id.tv_video_item_copyright);

        }
    }

/**
 * Subscribe button of the one-subscription row. Logged-out users are sent to one-key login and
 * users who must bind a phone and have none to phone binding; otherwise it builds the user id,
 * column id and subscribe type and fetches an app token, handing them to SubscribeRequestCallback.
 * Any exception from the token fetch is printed.
 */
class SubscribeClickListener implements View.OnClickListener {
    final RvNewsAdapter adapter;
    final AudioArticleBean bean;
    final RvNewsAdapter.ViewHolderOneSubRec rec;
    final List list;

    SubscribeClickListener(RvNewsAdapter adapter, AudioArticleBean bean, RvNewsAdapter.ViewHolderOneSubRec rec, List list) {
        this.adapter = adapter;
        this.bean = bean;
        this.rec = rec;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle;
        if (UserSession.loggedIn) {
            ReaderApplication app = ReaderApplication.getInstace();
            Account account = app.getAccountInfo();
            if (account != null && account.getuType() > 0 && StringUtils.isEmpty(account.getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new OneKeyLoginHelper(this.adapter.activity, this.adapter.context, bundle, true);
            } else {
                String uid = String.valueOf(account.getUid());
                String columnId = String.valueOf(this.bean.getColumnID());
                // "0" unsubscribes a subscribed column, "1" subscribes
                String type = this.bean.isIsSubscribed() ? "0" : "1";
                String deviceId = ApiUrls.deviceId();
                HashMap params = new HashMap<>();

                try {
                    ApiClient client = ApiClient.getInstance();
                    SubscribeRequestCallback callback = new SubscribeRequestCallback(this, uid, columnId, type, params);
                    client.fetchAppToken(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            new OneKeyLoginHelper(this.adapter.activity, this.adapter.context, null);
        }
    }
}
}
