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

/**
 * Subscribe detail list adapter.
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
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private Column column;
    private boolean hasCustomTextColor;
    private boolean showLiveReadCount = true, showReadCount = true, showPublishTime = true;
    public int headerCount;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int currentPosition = -1;
    private int centerPlayGravity = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;
    private String contentKey = "";
    private ListItemStyle newsItemStyler;
    private int tagLength;
    private int customTextColor;
    public VideoWatchTracker jsonHelper;
    public CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);
    public ArrayList<NewColumn> newColumns;
    private ArrayList<HashMap<String, String>> pendingList = new ArrayList<>();
    private AliyunVodPlayerView playerView;
    private ViewHolderBig bigViewHolder;
    private String articleId;
    private int playingPosition;
    private HashMap<String, String> currentItem;
    private ArrayList<HashMap<String, String>> cachedList = new ArrayList<>();
    public int selectedIndex = 0;
    private String emptyText = "";
    private String columnIdParam = "&columnId=";
    private String listType;
    private int initState, bigPic = 0;
    private boolean autoPlayFirst = false;
    int pageNo = 1;
    private int gridColumnCount = 4;
    private boolean hideReadCount = false;
    private boolean leftImageMode = true;
    private int threeImageHeight;
    private int threeImageWidth;
    private String imageQuerySuffix, imageQuerySuffixAlt;
    private String gifQuerySuffix, gifQuerySuffixAlt;
    private int defaultImageResId;
    private int screenWidth;
    private float threeImageRatio;
    private Drawable placeholder43, placeholder32, placeholder11, defaultDrawable, placeholder31, placeholder43Thumb,
            placeholderBig21, placeholderBig41, bigRatioDrawable, loadingPlaceholder;
    private int listPaddingDp = 35;//列表左右的间距
    private int accentColor;
    private String styleFlag = "1";
    private String liveStartKey = "直播开始时间", liveStartLabel = "直播开始时间", liveEndKey = "直播结束时间", liveEndLabel = "直播结束时间",
            activityStartKey = "活动开始时间", activityEndKey = "活动结束时间", voteStartKey = "投票开始时间", voteEndKey = "投票结束时间",
            askStartKey = "提问开始时间", askEndKey = "提问结束时间";
    private View headerView = null, footerView = null;
    List<AudioArticleBean> audioArticles = new ArrayList<>();

    public SubDetailAdapter(Context context, String listType, ArrayList<HashMap<String, String>> data, int headerCount, Column column, String contentKey) {
        // The cast throws ClassCastException unless the adapter is built from an Activity context.
        activity = (Activity) context;
        this.context = context;
        this.listType = listType;
        if (newsItemStyler == null) {
            newsItemStyler = new ListItemStyle(context);
        }
        tagLength = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_length;
        // A custom tag color counts only when the configured color differs from the theme color.
        hasCustomTextColor = !ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        // The tag color is parsed even when it equals the theme color. A malformed string throws
        // here.
        customTextColor = Color.parseColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        // Stores the caller's list reference, so changes the caller makes to that list show up
        // here.
        dataList = data;

        this.headerCount = headerCount;
        this.column = column;
        this.contentKey = contentKey;
        if (jsonHelper == null) {
            jsonHelper = new VideoWatchTracker();
        }
        //栏目keyword中的showCols配置
        String s1 = column.keyword;
        if (!StringUtils.isEmpty(s1)) {
            try {
                JSONObject jsonObject = new JSONObject(s1);
                if (jsonObject.has("showCols")) {
                    // If "showCols" is not an int, this throws before hideReadCount is read, so
                    // gridColumnCount stays 4 and hideReadCount stays false.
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
        try {
            initState = 1;
        } catch (Exception ex) {
        }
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
            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                showReadCount = false;//后台开关是关的，隐藏
            } else {
                // hideReadCount only matters in this branch, where themeData is null. When a theme
                // is present, the column's showColRead flag decides instead.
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
        // Same precedence as read counts: theme first, then the column's showColPubTime=1, then
        // the backend isShowPublishTime, where only "0" hides.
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
        String listImageIsLeft = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        //左图占位图.
        if (listImageIsLeft.equals("1.3334")) {
            imageQuerySuffixAlt = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifQuerySuffixAlt = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            defaultImageResId = R.drawable.holder_43;
            // A downloaded placeholder replaces the bundled one only when the theme names a
            // placeholder image and the file is already on disk. Otherwise the bundled drawable is
            // used.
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
        // "0" puts the image on the left, and any other value puts it on the right. This throws if
        // the setting is null.
        leftImageMode = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");//0为左，1为右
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
        placeholderBig21 = context.getResources().getDrawable(R.drawable.holder_big_21);
        placeholderBig41 = context.getResources().getDrawable(R.drawable.holder_big_41);
        bigRatioDrawable = context.getResources().getDrawable(R.drawable.holder_pure_color);
        screenWidth = StatusBarUtils2.getScreenWidth(context);
        Logger2.warn("SubDetailAdapter", "SubDetailAdapter-displayWith-" + screenWidth);
        // Float.valueOf throws NumberFormatException on a non-numeric ratio, and nothing here
        // catches it, so the constructor fails. A ratio of 0 would make the height division
        // unbounded.
        threeImageRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);
        //三图图标占位图
        listImageIsLeft = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        if (listImageIsLeft.equals("1.3334")) {
            imageQuerySuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            gifQuerySuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            // loadingPlaceholder shares the same Drawable instance as placeholder43Thumb, or
            // defaultDrawable for 16:9, rather than a separate copy.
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
        // The 35dp of list padding is removed before splitting the remaining width into three
        // equal cells. Integer division drops any remainder.
        threeImageWidth = (screenWidth - DensityUtils.dp2px(context, listPaddingDp)) / 3;
        // Height follows the configured ratio, so all three images share one size. Example: a
        // 1080px screen at density 3 gives 35dp = 105px, width (1080-105)/3 = 325, and ratio
        // 1.3334 gives height 243.
        threeImageHeight = (int) ((float) threeImageWidth / threeImageRatio);
        Logger2.warn("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + threeImageWidth + "，listThreeImageHeightPx：" + threeImageHeight);
        // themeGray 1 forces the grey color, 0 uses the theme's color, and any other value falls
        // back to the overall config theme color.
        int i = themeData.themeGray;
        if (i == 1) {
            accentColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (i == 0) {
            // Color.parseColor throws IllegalArgumentException on a malformed color string.
            accentColor = Color.parseColor(themeData.themeColor);
        } else {
            accentColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
    }

    //解析条目中的排行期数信息
    private RecSubColumn.RecSubsPhaseInfoBean getRankPhaseInfo(HashMap<String, String> map) {
        // Returns null when the map is null, the key is missing, or the stored text is not a valid
        // JSON object.
        if (map != null && map.containsKey("rankPhaseInfor")) {
            try {
                // The JSON is parsed and re-serialized, so only well-formed object text reaches
                // objectFromData.
                return RecSubColumn.RecSubsPhaseInfoBean.objectFromData(new JSONObject(map.get("rankPhaseInfor")).toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

}
