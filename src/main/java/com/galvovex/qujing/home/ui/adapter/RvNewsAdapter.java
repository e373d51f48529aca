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
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapterK.OnSubscribeListener {

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View view) {
            super(view);
            this.headerView = (NewHeaderView) view;
        }
    }

    private int maxTagLength;
    private String imageSuffix;
    private int nextVideoPosition;
    private String listImageSuffix;
    int themeColor;
    private String threeImageSuffixWebp;
    private HeaderViewHolder headerHolder;
    private String threeImageSuffix;
    private int screenModeSetting;
    private AliyunVodPlayerView svpPlayer;
    private int playingPosition;
    /** 是否使用自定义颜色 */
    private boolean tagColorIsCustom;
    private int threeImageWidth;
    private int tagColor;
    private float threeImageRatio;
    private int threeImageHeight;
    private LoadingDialog loadingDialog;
    private int titleTextSize;
    public VideoWatchTracker dataHelper;
    private String columnName;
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
    private DiskCacheStrategy cacheStrategy;
    String shareUrl;
    String shareImage;
    private SubExpGridAdapterK subscribeAdapter;
    private ArrayList<HashMap<String, String>> subColumnList;
    private String columnStyle;
    private String shareType;
    public VideoViewHolder videoHolder;
    public ViewHolderBig bigHolder;
    private boolean isVisibleToUser;
    public ArrayList<NewColumn> columns;
    private int placeholderResId;
    private SubHorizotalList subHorizontalList;
    private HashMap<String, String> recColumns;
    private Point screenSize = new Point();

    /**
     * These constants name the view-type numbers. computeItemViewType returns the raw literals, so
     * a renumbering must change both places.
     */
    private final int itemPaddingStart = 32;
    private final int itemPaddingEnd = 0;
    private final int itemMarginTop = 1;
    private final int itemMarginBottom = 2;
    private final int seekPosition = 3;
    private final int typeVideo = 4;
    private final int typeLive = 5;
    private final int typeAsk = 6;
    private final int typeActivity = 7;
    private final int typeArticle8 = 8;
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
    private final int typeSpecial = 21;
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

    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> newsList1 = new ArrayList<>();
    private ArrayList<HashMap<String, String>> newsList2 = new ArrayList<>();
    public int playStateFlag = 0;
    private String sourceTag = "";
    private String columnIdParam = "&columnId=";
    private String lastColumnId = "";
    private Boolean autoPlay = Boolean.FALSE;
    int startIndex = 1;
    private int bigPicStyle = 0;
    private int pageSize = 4;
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
    public CacheManager accountStore = CacheManager.getInstance(ReaderApplication.applicationContext);
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    private String imageStyle = "1";
    private boolean hasHeader = false;
    private boolean hideReadCount = false;
    private boolean imageOnRight = true;
    private int sidePadding = 35;
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    String lastClickedTitle = null;
    private boolean showCoverFrame = false;
    private boolean isLoading = false;
    private int pendingRefreshCount = 0;
    private List<ShareRouteBean> shareRoutes = new ArrayList<>();
    private List<ShareFunctionBean> shareFunctions = new ArrayList<>();
    private boolean pendingAutoPlay = false;
    private volatile int currentPlayPosition = -1;
    private int lastPlayPosition = -1;
    public int pendingScrollPosition = 0;
    public int itemHeight = 0;
    private VideoViewHolder lastVisibleHolder = null;
    public boolean autoPlay2 = true;
    private boolean isSeeking = false;
    private HashMap<Integer, VideoViewHolder> videoHolderMap = new HashMap<>();
    private boolean isRecycling = false;
    private boolean isPaused = false;
    private int videoIconPosition = ReaderApplication.getInstace().configBean.FenceSetting.video_icon_position;
    private boolean isFullScreen = false;
    private int fullScreenPosition = -1;

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 停止滚动后定位到下一个视频并自动播放
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Logger2.debug("视频列表", "新视频pos: " + layoutManager.findFirstVisibleItemPosition());
                // The scroll first snaps the row after nextVideoPosition to half an item height
                // from the top, then smooth-scrolls to it.
                layoutManager.scrollToPositionWithOffset(nextVideoPosition + 1, itemHeight / 2);
                RvNewsAdapter.this.recyclerView.smoothScrollToPosition(nextVideoPosition + 1);
                hideShareLayout();
                // The play position is set before autoPlayAt, which receives the field value
                // rather than nextVideoPosition.
                setCurrentPlayPosition(nextVideoPosition);
                autoPlayAt(currentPlayPosition);
                // The listener removes itself, so it fires for only one idle state per
                // registration and must be added again before each jump.
                RvNewsAdapter.this.recyclerView.removeOnScrollListener(scrollListener);
            }
        }
    };
    Activity mActivity;
    Context context;
    public int headerCount;
    private Column column;
    private NewsColumnRvListFragment relativeF;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private VideoScrollHelper videoScrollHelper;

    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> arrayList, int headerCount, Column c,
                         String lastColumnId, NewsColumnRvListFragment relativeActivity, String sourceTag) {
        this.mActivity = (Activity) context;
        this.sourceTag = sourceTag;
        this.context = context;
        this.newsList = arrayList;
        this.headerCount = headerCount;
        this.column = c;
        this.lastColumnId = lastColumnId;
        this.relativeF = relativeActivity;
        splitArticleLists(arrayList);
        // The context must be an Activity, or the cast on the first line throws ClassCastException
        // before any field is set.
        initConfig();
    }

    private void reportVideoPlayback(String eventType, String publishTime, String specialId, String videoId, String articleType) {
        try {
            if (getActivePlayerView() != null) {
                MediaInfo mediaInfo = getActivePlayerView().getCurrentMediaInfo();
                int videoLengthSet = 0;
                if (mediaInfo != null) {
                    videoLengthSet = mediaInfo.getDuration();
                }
                if (StringUtils.isEmpty(videoId)) videoId = "0";
                // A non-numeric videoId makes Integer.valueOf throw. The outer catch then swallows
                // it, and no playback event is sent.
                dataHelper.setVideoId(Integer.valueOf(videoId));
                if (dataHelper != null && ("play".equals(eventType) || "pause".equals(eventType) || "ended".equals(eventType))) {
                    // Only the first reported duration is kept. videoLength is filled only while
                    // it is still 0.
                    if(dataHelper.videoLength==0) {
                        dataHelper.videoLength = videoLengthSet;
                    }
                    if("ended".equals(eventType)){
                        // Resetting the marker on "ended" makes the next play of the same video
                        // count from the start.
                        dataHelper.lastMarkedPosition=0; // 播放结束后将标记重置为0
                    }
                }
                String videoUrl = getActivePlayerView().z != null ? getActivePlayerView().z.getUri() : "";
                // The extension is the text after the last dot. For example, ".../a.m3u8" gives
                // "m3u8". A URL with no dot yields the whole URL, and an empty URL yields "", so
                // the "mp4" default only survives if split returns nothing.
                String[] split = videoUrl.split("\\."); // 分割链接
                String videoType = "mp4"; //默认格式
                if (split.length>0){
                    videoType = split[split.length-1];
                }
                String dateMills = "";
                if (!StringUtils.isEmpty(publishTime)) {
                    // 发布日期
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //设置日期格式
                    Date date = df.parse(publishTime);
                    dateMills = date.getTime() + ""; //毫秒数
                }
                // 当前播放位置
                String playPosition = (int) Math.floor(getActivePlayerView().v * 0.001) + "";
                String duration = (int) Math.floor(videoLengthSet * 0.001) + "";
                AnalyticsTracker.getInstance().trackMediaPlay(
                        "video",
                        specialId,
                        videoId,
                        videoUrl,
                        videoType,
                        articleType,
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
            // The grayscale filter is applied right after the load is queued, not when it
            // finishes.
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(imageView);
            }
        } else {
            // Without Wi-Fi, no network load is made and only the placeholder is shown, cropped to
            // fill.
            imageView.setImageDrawable(threeImagePlaceholder);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
        }
    }

    private void loadImageWithPlaceholder(ImageView layout, String url, Drawable placeholder) {
        // A blank URL is treated like no Wi-Fi, and the placeholder is set directly instead of
        // asking Glide.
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
        // Only gray mode 1 and theme mode 0 set a color. Any other themeGray value leaves the text
        // color as it was.
        if (themeData.themeGray == 1) {
            textView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            // When tagColorIsCustom is false, the theme color string is used. It must be a format
            // Color.parseColor accepts, or parsing throws IllegalArgumentException.
            if (!tagColorIsCustom) {
                textView.setTextColor(Color.parseColor(themeData.themeColor));
            } else {
                textView.setTextColor(tagColor);
            }
        }
    }

    // 设置主题色描边的圆角标签
    private void styleOutlineTag(TextView textView) {
        if (context == null) return;
        // The outline is a 0.5 dp stroke with a 30 dp corner radius. In gray mode the stroke and
        // the text both use one_key_grey.
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(DensityUtils.dpToPx(context, 0.5f),
                themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        gd.setCornerRadius(DensityUtils.dpToPx(context, 30));
        textView.setBackgroundDrawable(gd);
        textView.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        // The tag is made visible here, so callers hiding a tag must do it after this call.
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * 该位置是视频条目时停止播放（上方）
     */
    private void stopPlayingAbove(int above) {
        // findViewByPosition returns null for rows not laid out, so off-screen positions never
        // pause playback. When the row is a video holder, the shared list player is paused, not a
        // player tied to that row.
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
        // Same rule as for the row above: only a laid-out video row at this position triggers a
        // pause of the shared player.
        View view = recyclerView.getLayoutManager().findViewByPosition(below);
        if (view != null && recyclerView.getChildViewHolder(view) instanceof VideoViewHolder) {
            pauseListVideo();
            Logger2.debug("视频列表", "停止播放下面的" + below);
        }
    }

    private HashMap<String, String> jsonToMap(String json) {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            // Malformed JSON leaves the map empty, because the exception comes from the
            // constructor before any key is read. Nested objects and arrays are stored as their
            // JSON text, and JSON null as "null".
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
        List<View> listViews = new ArrayList<>();
        // One inflated view is built per comment, in list order. An empty list gives an empty
        // result.
        for (int i = 0; i < recommendCommentList.size(); i++) {
            View childView = View.inflate(context, R.layout.recommend_commtent_item, null);
            TextView top_username = (TypefaceTextView) childView.findViewById(R.id.recommend_top_username);
            TypefaceTextViewNoPadding top_content = (TypefaceTextViewNoPadding) childView.findViewById(R.id.recommend_top_content);
            TextView bottom_content = (TypefaceTextView) childView.findViewById(R.id.recommend_bottom_content);
            TextView see_tv = (TypefaceTextView) childView.findViewById(R.id.see_tv);

            RelativeLayout.LayoutParams l_params = (RelativeLayout.LayoutParams) top_content.getLayoutParams();
            // The content area is fixed at 42 dp high, whatever the text length.
            l_params.height = (int) DensityUtils.dpToPx(context, 42);
            top_content.setLayoutParams(l_params);

            RecCommentsBean resBean = recommendCommentList.get(i);
            // content内容
            top_content.setText(resBean.getContent());
            // 评论人的姓名
            String userName = resBean.getUserName();
            if (!StringUtils.isBlank(userName)) {
                // Names longer than 10 characters are cut to their first 10 plus "...". For
                // example, a 12-character name becomes 10 characters followed by "...".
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
        // Returns 99 when no row data is found and the position is not a header. Type 16 marks the
        // topic-card header, and the article-type mapping below is skipped for it.
        HashMap<String, String> data = null;
        int itemType = 99;
        if (position == 0) {
            data = newsList.get(position);
            if (columns != null && columns.size() > 0) {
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
                // With a header, adapter positions are one past list indexes. When position equals
                // the list size, the row at position - 1 is used, so the last adapter slot still
                // maps to the final article instead of overrunning the list.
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
            // bigPicStyle is a field, not a local. An item without "bigPic" is judged with the
            // value left by an earlier call. A non-numeric "bigPic" makes parseInt throw
            // NumberFormatException out of this method.
            if (!StringUtils.isBlank(JsonUtils.getStringValue(data, "bigPic"))) {
                bigPicStyle = Integer.parseInt(JsonUtils.getStringValue(data, "bigPic"));
            }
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
                    // With autoPlay on, a video article always gets the inline video type 3,
                    // whatever its big-picture style, so the list player can attach to it.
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
            // The literal text "null" counts as absent, as well as null and the empty string.
            if (activityStartValue != null && !"null".equalsIgnoreCase(activityStartValue) && activityStartValue.length() > 0) {
                itemType = typeActivity;
            }
        }
        return itemType;
    }
}
