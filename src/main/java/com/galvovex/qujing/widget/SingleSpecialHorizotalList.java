/*
 * Builds one news-feed section card. The constructor stores the section's articles and an extras
 * map of string settings. initViews inflates a shared layout and uses extras "titleType" to reveal
 * one of several arrangements: a scrolling strip, a four-slot grid, icon or horizontal recycler
 * lists, a vertical list, a lead card plus strip, or a list paged by a change button. setupTitle
 * then fills the headers and wires the "more" bars. Item taps reach openArticle, which picks a
 * detail activity by article type, fills a Bundle and may send a click event. While its window is
 * visible the card listens on ScrollEventBus, and the scroll callbacks shift the strip sideways
 * when showStyle is "4".
 */
package com.galvovex.qujing.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.activites.ui.ActivitesDetailsActivity;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.ImageViewActivity;
import com.galvovex.qujing.newsdetail.LinkAndAdvDetailService;
import com.galvovex.qujing.newsdetail.LivingListItemDetailActivity;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.newsdetail.NewsSpecialActivity;
import com.galvovex.qujing.newsdetail.bean.SeeLiving;
import com.galvovex.qujing.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.qujing.subscribe.adapter.SubAdapter;
import com.galvovex.qujing.subscribe.bean.SubAdapterParamsBean;
import com.galvovex.qujing.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;
import com.galvovex.qujing.util.ArticleConverter;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;

import analytics.ArticleNavigator;
import analytics.BeanHolder;
import analytics.JsonUtils;
import analytics.ReadStatusHelper;

import app.callback.ResultCallback;
import app.gray.ImageFilters;
import app.gray.Logger2;
import app.subscribe.FollowPresenter;
import app.ui.adapter.IconArticleAdapter;
import app.ui.adapter.SpecialArticleAdapter;

import account3.UserSession;
import storage.CacheManager;

import app.util3.ClickGuard;
import app.util4.ToastUtils;
import scroll.ScrollEventBus;
import scroll.ScrollEventListener;
import listener.ScrollListener;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as click listener for the four grid slots, the change button and the enter/more texts, told
 * apart by view id in onClick. As scroll listener it is registered on and removed from
 * ScrollEventBus in onWindowVisibilityChanged.
 */
public class SingleSpecialHorizotalList extends LinearLayout implements ScrollListener, View.OnClickListener, ScrollEventListener {

    private LinearLayout homeZongLayout;

    private TextView titleText1;
    private TextView titleText2;
    private TextView changeTitleText;
    private LinearLayout newsContextLayout;
    private LinearLayout specialBottomLayout;
    private LinearLayout changeLayout;
    private LinearLayout type1Click;
    private RelativeLayout type2Click;
    private RelativeLayout type3Click;
    private LinearLayout type4Click;
    private RelativeLayout moreLayout;    //顶部-查看
    private RelativeLayout moreLayout2;
    private LinearLayout globalRecTopLayout;
    private TextView globalRecChangeTag;
    private RelativeLayout globalRecChangeLayout;
    private LinearLayout bottomMoreLayout;
    private LinearLayout bottomMoreLayout2;
    private LinearLayout topMorePadding;
    private LinearLayout topMorePadding2;
    private LinearLayout titleTypeLayout;
    private LinearLayout newStyleParent;
    /**
     * Container of the default and style strips; the scroll callbacks move it only when showStyle
     * is "4", and every other layout hides it.
     */
    private SlideHorizontalScrollView horizontalScroll;
    private RoundImageView type1Img;
    private TypefaceTextView type1Title;
    private TypefaceTextView type1Abs;
    private TypefaceTextView type1See;
    private TypefaceTextView type1Time;
    private TypefaceTextView type2Title;
    private TypefaceTextView type2Abs;
    private TypefaceTextView type2See;
    private TypefaceTextView type2Time;
    private TypefaceTextView type3Title;
    private TypefaceTextView type3Abs;
    private TypefaceTextView type3See;
    private TypefaceTextView type3Time;
    private RoundImageView type4Img;
    private RoundImageView type4ImgRight;
    private TypefaceTextView type4Title;
    private TypefaceTextView type4Abs;
    private TypefaceTextView type4See;
    private TypefaceTextView type4Time;
    private TypefaceTextView type1LivingTag;
    private EllipsisTextView type4LivingTag;
    private TypefaceTextView type1LivingTime;
    private TypefaceTextView type4LivingTime;
    private ImageView type1Icon;
    private ImageView type1PlayIcon;
    private ImageView type4Icon;
    private ImageView type4PlayIcon;
    private ImageView type4PlayIconRight;
    private RatioFrameLayout ratioLeftLayout;
    private RatioFrameLayout ratioRightLayout;

    private TextView moreText;
    private TextView moreText2;

    private TypefaceTextView moreNewText;

    private LinearLayout newStyle2Parent;
    private RecyclerView newStyle2Recycler;
    private View bottomSplitLine;
    private View topSplitLine;
    private RelativeLayout newStyle2Container;
    private RecyclerView newStyle3Recycler;
    private RelativeLayout leagueParent;
    private RecyclerView leagueRecycler;

    private LinearLayout bigContextLayout;
    private TypefaceTextViewInCircle titleInCircle;
    private TypefaceTextViewInCircle typeLeftInCircle;
    private TypefaceTextViewInCircle copyrightInCircle;
    private TypefaceTextViewInCircle readCountInCircle;
    private TypefaceTextViewInCircle publishTimeInCircle;
    private TypefaceTextViewInCircle livingTimeInCircle;
    private ImageView typeIcon;
    private RoundImageView bigImage;
    private ImageView tagImage;
    private TypefaceTextViewInCircle tagInCircle;
    /**
     * Created on the first tracked tap in openArticle and reused by every later tracked tap.
     */
    ClientInfoUploader clientInfoUploader;
    private TypefaceTextView rightIntoText;
    private TypefaceTextView subTypeText3;
    private View subView2_2;
    private TypefaceTextView titleText3;
    private MarqueeViewCustom marqueeTitle;

    /**
     * Vertical list used only by the titleType 14 change layout; setCurrentNeedShowBatchList
     * creates its adapter.
     */
    private MyListView specialListView;

    /**
     * Built once, on the first batch, around batchList itself; it stays null for every other
     * layout.
     */
    private SubAdapter subAdapter;


    /**
     * Absolute value of the last y passed to onScrollUp or onScrollDown. 0 means no event since
     * construction or the last onScrollReset, and both handlers treat that as a first event.
     */
    private int lastScrollX = 0;

    /**
     * Outlined background built by initCornerDrawable and used behind live and vote tags in the
     * grey theme.
     */
    private GradientDrawable roundBorder;
    /**
     * Accent colour copied from the application in initViews, setupStyle11 and initCornerDrawable.
     * It colours tag badges, accent bars, the change icon tint and tag outlines.
     */
    private int dialogColor;

    /**
     * Read only by getAccountInfo, which takes the cached login JSON from it.
     */
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private FollowPresenter followPresenter = null;

    private Context context;
    private String title;
    private String displayType;
    private String subtitle;
    /**
     * Created on first use in setupStyle11 to apply the shared title size and line limits to the
     * lead card.
     */
    private ListItemStyle listItemStyle;

    /**
     * The constructor stores the caller's list object, and several layouts change it. setupStyle11
     * removes the first item, sub-style 3 removes five, and titleType 13 swaps in a two-item
     * subList.
     */
    private List<AudioArticleBean> articles;
    /**
     * Only its first entry is read, by the two more bars, to open the special-topic page; an empty
     * list makes those taps do nothing.
     */
    private List<AudioArticleBean> specialArticles;
    /**
     * Passed through to SubAdapter for the batch list; the constructor replaces the default 1.
     */
    private int listStyle = 1;
    private String tagLabel;

    private String liveStartTime;
    private String liveEndTime;
    private HashMap<String, String> extras;
    private String activeKey;
    /**
     * True only when extras "subRecNameIsShow" is "0". The more entry then moves from the top bar
     * to a bottom bar. It stays false when extras is null.
     */
    private boolean showMoreBottom;

    /**
     * Comes from the constructor's isShowRead and is handed only to OnlyNewsAdapter. showReadCount
     * and showPublishTime control the count and time views this class binds itself.
     */
    private boolean adapterShowReadCount;
    private boolean showReadCount;
    private boolean showPublishTime;

    /**
     * Put into most detail Bundles. openArticle's tracking call reads its id and name before any
     * branch, so a tap needs it set.
     */
    private Column column;
    private int pageIndex;
    /**
     * Read from extras in initViews only when articles is non-empty, otherwise null. setupTitle
     * tests it for emptiness. bindPlainItem calls equalsIgnoreCase on it and is reached only once
     * it is 2, 3 or 4.
     */
    private String titleType;
    /**
     * Defaults to "3" when extras has no subShowStyle. "4" turns on the scroll-linked strip and
     * "5" swaps the strip for a banner. Null when extras is null.
     */
    private String showStyle;
    /**
     * When "1", the enter text shows, and the new more text too for titleType 6. subShowMoreCid
     * and subShowMoreCidName are what onClick posts for those taps.
     */
    private String subShowMoreType;

    private String subShowMoreCidName;
    private String subShowMoreCid;
    private boolean imageOnLeft;//左边显示图片，否则右边显示图片
    /**
     * The application object cast to ThemeData. themeGray 1 selects greyscale styling; isWiFi
     * decides whether Glide loads a picture or only a placeholder is set.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Title views of the default strip cards, added in article order. Index i matches
     * articles.get(i), so openArticle can dim the tapped title. It stays empty for every other
     * layout.
     */
    List<TextView> titleViews = new ArrayList<>();

    /**
     * Stores the arguments, derives showStyle and showMoreBottom from extras, then builds the
     * views. initViews must run before setupTitle, because it sets titleType from extras and
     * setupTitle checks titleType for the marquee title. initCornerDrawable runs last and rereads
     * dialogColor for roundBorder.
     */
    public SingleSpecialHorizotalList(Context context, String title, String type, String model, List<AudioArticleBean> articles, int listStyle, List<AudioArticleBean> specailArticles,
                                      boolean isShowRead, String tagLabel, String liveStartTime, String liveEndTime, HashMap<String, String> extras, String activeKey, boolean showReadCount, boolean showPublishTime, int pageIndex, Column column) {
        super(context);
        this.context = context;
        this.title = title;
        this.displayType = type;
        this.subtitle = model;
        this.articles = articles;
        this.listStyle = listStyle;
        this.specialArticles = specailArticles;

        this.adapterShowReadCount = isShowRead;
        this.tagLabel = tagLabel;

        this.liveStartTime = liveStartTime;
        this.liveEndTime = liveEndTime;
        this.extras = extras;
        this.activeKey = activeKey;

        this.showReadCount = showReadCount;
        this.showPublishTime = showPublishTime;

        this.pageIndex = pageIndex;
        this.column = column;

        // With null extras, showStyle stays null and showMoreBottom false. initViews reads extras
        // again whenever articles is non-empty, so that case needs extras.
        if (null != extras) {
            showStyle = extras.get("subShowStyle");
            if (StringUtils.isEmpty(showStyle)) {
                showStyle = "3";
            }
            showMoreBottom = "0".equals(extras.get("subRecNameIsShow")) ? true : false;
        }

        initViews();
        setupTitle();
        initCornerDrawable();
    }

    //按文章类型打开对应的详情页
    private void openArticle(int pos, AudioArticleBean article) {
        // A caller passes either a bean, as banner taps do with pos -1, or null with pos indexing
        // articles. The resolved bean drives everything below.
        AudioArticleBean audioArticleBean = article != null ? article : articles.get(pos);

        // Dims the tapped strip title to the read colour. On banner taps titleViews is empty, so
        // the size test ends the condition before get(pos) is evaluated with -1.
        if (titleViews.size() > 0 && titleViews.get(pos) != null && article == null) {
            titleViews.get(pos).setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.dark_gray));
        }

        //统计
        StatisticsManager.getInstance().noopTrackFour("" + audioArticleBean.getColumnID(), "" + column.getColumnId(), column.getColumnName(), audioArticleBean.getTitle());

        // Dispatch by article type: 1 gallery, 20 activity page, 22 audio player, 2 video page, 7
        // news detail with audio and activity flags, 3 special topic, 6 live, 4 link, 21
        // short-video player. The video branch also needs the isUseNewOriginalVideDetails setting;
        // with it off, type 2 fails the later tests and reaches the generic news detail at the
        // end.
        if (audioArticleBean.getArticleType() == 1) {
            // ClickGuard.isFastClick drops a tap that follows the previous one too closely, so a
            // quick double tap opens one activity.
            if (!ClickGuard.isFastClick()) {
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("Column", column);
                mBundle.putInt("news_id", audioArticleBean.getFileID());
                mBundle.putString("news_title", audioArticleBean.getTitle());
                mBundle.putString("news_abstract", audioArticleBean.getAbstractX());
                mBundle.putInt("countComment", audioArticleBean.getCountDiscuss());
                mBundle.putInt("countPraise", audioArticleBean.getCountPraise());
                mBundle.putInt("discussClosed", audioArticleBean.getDiscussClosed());
                mBundle.putInt("column_id", audioArticleBean.getColumnID());
                mBundle.putString("share_pic", audioArticleBean.getSharePic());
                intent.putExtras(mBundle);
                intent.setClass(context, ImageViewActivity.class);
                context.startActivity(intent);

                // With the forced tracking setting on, each tracked branch sends "news_page_click"
                // with the article id and a Chinese source label. The JSON text is built by
                // concatenation, so a label containing a quote would break it.
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (clientInfoUploader == null) {
                        clientInfoUploader = new ClientInfoUploader();
                    }
                    clientInfoUploader.uploadClientInfo("news_page_click", "{\"news_id\":\"" + audioArticleBean.getFileID() + "\",\"category_column_source\":\"组图\",\"section_source\":\"新闻图文列表栏\"}");
                }
            }
        } else if (audioArticleBean.getArticleType() == 20) {
            Intent intent = new Intent(context, ActivitesDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("activites_sharePic", audioArticleBean.sharePic);
            int fileID = audioArticleBean.fileID;
            int linkID = audioArticleBean.linkID;
            // The activity page gets linkID when it is non-zero, otherwise fileID. For example,
            // linkID 0 and fileID 123 give "123". article_fileid carries the fileID in both cases.
            bundle.putString("activites_fileid", (linkID == 0 ? fileID : linkID) + "");
            bundle.putString("article_fileid", "" + fileID);
            bundle.putString("activites_ismine", "0");
            bundle.putString("activites_columnName", audioArticleBean.title);
            bundle.putInt("activites_activeListType", 0);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (audioArticleBean.getArticleType() == 22) {
            Intent intent = new Intent(context, AudioDialogActivity.class);
            Bundle bundle5 = new Bundle();
            bundle5.putBoolean("isLinkInto", true);
            // The bean is turned into a string map so originColumnID can be preferred over
            // columnID when present. parseInt throws NumberFormatException if the map's fileID
            // entry is absent or not numeric.
            HashMap<String, String> map = JsonUtils.objectToMap(audioArticleBean);
            if (map.containsKey("originColumnID")) {
                bundle5.putString("columnID", "" + map.get("originColumnID"));
            } else {
                bundle5.putString("columnID", "" + map.get("columnID"));
            }
            bundle5.putInt("playingID", Integer.parseInt(map.get("fileID")));
            bundle5.putBoolean("showLoading", true);
            intent.putExtras(bundle5);
            context.startActivity(intent);
        } else if (audioArticleBean.getArticleType() == 2
                && ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails) {
            // Reached only when the video-details setting is on. The read-count flag is sent as
            // the text "true" or "false", not as a boolean.
            Intent intent = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putInt("countPraise", audioArticleBean.getCountPraise());
            mBundle.putInt("countComment", audioArticleBean.getCountDiscuss());
            Logger2.info("dealItemClick", audioArticleBean.getCountDiscuss() + "");
            mBundle.putInt("news_id", audioArticleBean.getFileID());
            mBundle.putString("news_title", audioArticleBean.getTitle());
            mBundle.putString("news_abstract", audioArticleBean.getAbstractX());
            mBundle.putSerializable("Column", column);

            String leftImageurl = audioArticleBean.getPic1();
            String shareImageurl = audioArticleBean.getSharePic();
            mBundle.putString("leftImageUrl", leftImageurl);
            mBundle.putString("share_pic", shareImageurl);
            mBundle.putString("column_url", audioArticleBean.getContentUrl());
            mBundle.putInt("discussClosed", audioArticleBean.getDiscussClosed());
            mBundle.putInt("column_id", audioArticleBean.getColumnID());
            mBundle.putString("article_type", String.valueOf(2));
            mBundle.putString("isShowReadCount", "" + showReadCount);
            intent.putExtras(mBundle);
            intent.setClass(context, VideoDetailsActivity.class);
            context.startActivity(intent);

            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (clientInfoUploader == null) {
                    clientInfoUploader = new ClientInfoUploader();
                }
                clientInfoUploader.uploadClientInfo("news_page_click", "{\"news_id\":\"" + audioArticleBean.getFileID() + "\",\"category_column_source\":\"视频\",\"section_source\":\"新闻图文列表栏\"}");
            }
        } else if (audioArticleBean.getArticleType() == 7) {
            if (!ClickGuard.isFastClick()) {
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("Column", column);
                mBundle.putInt("countPraise", audioArticleBean.getCountPraise());
                mBundle.putInt("countComment", audioArticleBean.getCountDiscuss());
                Logger2.info("dealItemClick", audioArticleBean.getCountDiscuss() + "");
                mBundle.putInt("news_id", audioArticleBean.getFileID());
                mBundle.putString("news_title", audioArticleBean.getTitle());
                mBundle.putString("news_abstract", audioArticleBean.getAbstractX());
                String leftImageurl = audioArticleBean.getPic1();
                String shareImageurl = audioArticleBean.getSharePic();
                // A null, empty or literal "null" picture URL is replaced by extras "imgUrl". That
                // value comes from the section's settings, so every such article in this card gets
                // the same picture.
                if (leftImageurl == null || "null".equalsIgnoreCase(leftImageurl) || "".equalsIgnoreCase(leftImageurl)) {
                    leftImageurl = JsonUtils.getStringValue(extras, "imgUrl");
                }
                mBundle.putString("leftImageUrl", leftImageurl);
                mBundle.putString("share_pic", shareImageurl);
                mBundle.putString("column_url", audioArticleBean.getContentUrl());
                mBundle.putInt("discussClosed", audioArticleBean.getDiscussClosed());
                mBundle.putInt("column_id", audioArticleBean.getColumnID());
                mBundle.putString("article_version", audioArticleBean.getVersion() + "");
                // The audio URL and the active flag also come from extras, so they are shared by
                // the section. isactive is put only when the value under activeKey is non-empty
                // and not "null"; otherwise the key is absent from the Bundle rather than 0.
                mBundle.putString("article_audiourl", JsonUtils.getStringValue(extras, "音频文件"));
                String isactive = JsonUtils.getStringValue(extras, activeKey);
                if (isactive != null && !"null".equalsIgnoreCase(isactive) && isactive.length() > 0) {
                    mBundle.putInt("isactive", 1);
                }
                intent.putExtras(mBundle);
                intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                context.startActivity(intent);

                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (clientInfoUploader == null) {
                        clientInfoUploader = new ClientInfoUploader();
                    }
                    clientInfoUploader.uploadClientInfo("news_page_click", "{\"news_id\":\"" + audioArticleBean.getFileID() + "\",\"category_column_source\":\"图文\",\"section_source\":\"新闻图文列表栏\"}");
                }
            }
        } else if (audioArticleBean.getArticleType() == 3) {
            if (!ClickGuard.isFastClick()) {
                Intent intent = new Intent(context, NewsSpecialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Column", column);
                bundle.putString("specialTitle", audioArticleBean.getTitle());
                bundle.putString("abstract", audioArticleBean.getAbstractX());
                bundle.putString("linkID", audioArticleBean.getLinkID() + "");
                bundle.putString("fileID", audioArticleBean.getFileID() + "");
                bundle.putInt("specialSubArticlsDisplayRule", audioArticleBean.specialSubArticlsDisplayRule);
                bundle.putInt("column_id", audioArticleBean.getColumnID());
                String leftImageurl = audioArticleBean.getPic1();
                String shareImageurl = audioArticleBean.getSharePic();
                bundle.putString("titleImageUrl", leftImageurl);
                bundle.putString("share_pic", shareImageurl);
                intent.putExtras(bundle);
                context.startActivity(intent);
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (clientInfoUploader == null) {
                        clientInfoUploader = new ClientInfoUploader();
                    }
                    clientInfoUploader.uploadClientInfo("news_page_click", "{\"news_id\":\"" + audioArticleBean.getFileID() + "\",\"category_column_source\":\"专题\",\"section_source\":\"新闻图文列表栏\"}");
                }
            }
        } else if (audioArticleBean.getArticleType() == 6) {
            // 处理直播详情跳转
            SeeLiving seeLiving = new SeeLiving();
            // Live detail gets string ids in a SeeLiving object. Its start and end times are the
            // card-level liveStartTime and liveEndTime from the constructor, not the article's own
            // fields.
            seeLiving.fileId = String.valueOf(audioArticleBean.getFileID());
            seeLiving.linkID = String.valueOf(audioArticleBean.getLinkID());
            seeLiving.title = audioArticleBean.getTitle();
            if (!ClickGuard.isFastClick()) {
                Intent intent = new Intent(context, LivingListItemDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("seeLiving", seeLiving);
                bundle.putInt("column_id", audioArticleBean.getColumnID());
                bundle.putSerializable("liveStartTime", liveStartTime);
                bundle.putSerializable("liveEndTime", liveEndTime);
                bundle.putSerializable("liveJoinCount", audioArticleBean.getCountClick());
                bundle.putString("share_pic", audioArticleBean.getSharePic());
                intent.putExtras(bundle);
                context.startActivity(intent);
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (clientInfoUploader == null) {
                        clientInfoUploader = new ClientInfoUploader();
                    }
                    clientInfoUploader.uploadClientInfo("news_page_click", "{\"news_id\":\"" + seeLiving.fileId + "\",\"category_column_source\":\"直播\",\"section_source\":\"新闻图文列表栏\"}");
                }
            }
        } else if (audioArticleBean.getArticleType() == 4) {
            if (!ClickGuard.isFastClick()) {
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("Column", column);
                Logger2.debug("zzz", "dfjdakf:" + audioArticleBean.getTitle());
                mBundle.putString("news_title", audioArticleBean.getTitle());
                mBundle.putString("news_abstract", audioArticleBean.getAbstractX());
                mBundle.putString("article_type", audioArticleBean.getArticleType() + "");
                mBundle.putInt("countPraise", audioArticleBean.getCountPraise());
                mBundle.putInt("countComment", audioArticleBean.getCountDiscuss());
                if (4 == audioArticleBean.getArticleType()) {
                    mBundle.putInt("news_id", audioArticleBean.getFileID());
                    mBundle.putString("newsLink", audioArticleBean.getContentUrl());
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (clientInfoUploader == null) {
                            clientInfoUploader = new ClientInfoUploader();
                        }
                        clientInfoUploader.uploadClientInfo("news_page_click", "{\"news_id\":\"" + audioArticleBean.getFileID() + "\",\"category_column_source\":\"链接\",\"section_source\":\"新闻图文列表栏\"}");
                    }
                } else {
                    mBundle.putInt("news_id", JsonUtils.getIntValue(extras, "advID"));
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (clientInfoUploader == null) {
                            clientInfoUploader = new ClientInfoUploader();
                        }
                        clientInfoUploader.uploadClientInfo("news_page_click", "{\"news_id\":\"" + audioArticleBean.getFileID() + "\",\"category_column_source\":\"广告\",\"section_source\":\"新闻图文列表栏\"}");
                    }
                }

                String leftImageurl = audioArticleBean.getPic1();
                String shareImageurl = audioArticleBean.getSharePic();
                if (leftImageurl == null || "null".equalsIgnoreCase(leftImageurl) || "".equalsIgnoreCase(leftImageurl)) {
                    leftImageurl = JsonUtils.getStringValue(extras, "imgUrl");
                }
                mBundle.putString("leftImageUrl", leftImageurl);
                mBundle.putString("share_pic", shareImageurl);
                mBundle.putInt("discussClosed", audioArticleBean.getDiscussClosed());
                // column_id is added only when extras has a columnID key, but the value put is the
                // article's own column id.
                if (extras.containsKey("columnID")) {
                    mBundle.putInt("column_id", audioArticleBean.getColumnID());
                }
                intent.putExtras(mBundle);

                String url = audioArticleBean.getContentUrl();

                // URL routing order: credit-mall URLs go first to openMaileJifenUrl. Its onStart
                // stores the URL and, when the user is logged out, sets a flag on the application.
                // Next, openSpecialUrl may claim the URL; if it returns false, the URL opens as a
                // credit page, a link page or a toast.
                if (StringUtils.isMaileJifenUrl(url)) {
                    final String urlTemp = url;
                    StringUtils.openMaileJifenUrl(urlTemp, context, true, new ResultCallback<String>() {

                        @Override
                        public void onEmpty(String result) {
                        }

                        @Override
                        public void onSuccess(String result) {
                        }

                        @Override
                        public void onStart() {
                            if (!UserSession.loggedIn) {
                                ReaderApplication.getInstace().fromMaileJiFenLoginLoad = true;
                            }
                            ReaderApplication.getInstace().preparLoadMaileJifenUrl = urlTemp;
                        }
                    });
                } else if (!StringUtils.openSpecialUrl(url, context, true)) {
                    // A URL containing "duiba" gets the uid appended after "&". For example,
                    // "...?x=1" with uid 42 becomes "...?x=1&uid=42". Without an account it opens
                    // unchanged in CreditActivity.
                    if (null != url && null != url.toLowerCase() && url.contains("duiba")) {
                        Account mAccount = ReaderApplication.getInstace().getAccountInfo();
                        if (null != mAccount) {
                            url += "&uid=" + mAccount.getUid();
                        }

                        intent.putExtra("url", url);
                        Logger2.info("duiba url", url);
                        intent.setClass(context, CreditActivity.class);
                        context.startActivity(intent);
                    } else if (url != null && !url.equals("")) {
                        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                        context.startActivity(intent);
                    } else {
                        ToastUtils.show("暂无信息");
                    }
                }
            }
        } else if (audioArticleBean.getArticleType() == 21) {
            // The short-video player receives a one-element list converted by ArticleConverter,
            // starting at index 0, with the article's id and column id as strings.
            Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
            Bundle bundle5 = new Bundle();
            ArrayList dataList = new ArrayList<>();
            dataList.add(ArticleConverter.convert(audioArticleBean));
            bundle5.putSerializable("dataMapList", dataList);
            bundle5.putInt("currentPostion", 0);
            bundle5.putString("aid", audioArticleBean.getFileID() + "");
            bundle5.putString("columnID", audioArticleBean.getColumnID() + "");
            intent.putExtras(bundle5);
            context.startActivity(intent);
        } else {
            //新闻详情的逻辑
            Intent intent = new Intent();
            // Generic news detail, used for every type not matched above, including type 2 when
            // the video-details setting is off.
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("Column", column);
            mBundle.putInt("countPraise", audioArticleBean.getCountPraise());
            mBundle.putInt("countComment", audioArticleBean.getCountDiscuss());
            Logger2.info("dealItemClick", audioArticleBean.getCountDiscuss() + "");
            mBundle.putInt("news_id", audioArticleBean.getFileID());
            mBundle.putString("news_title", audioArticleBean.getTitle());
            mBundle.putString("news_abstract", audioArticleBean.getAbstractX());

            String leftImageurl = audioArticleBean.getPic1();
            String shareImageurl = audioArticleBean.getSharePic();
            mBundle.putString("leftImageUrl", leftImageurl);
            mBundle.putString("share_pic", shareImageurl);
            mBundle.putString("column_url", audioArticleBean.getContentUrl());
            mBundle.putInt("discussClosed", audioArticleBean.getDiscussClosed());
            mBundle.putInt("column_id", audioArticleBean.getColumnID());
            intent.putExtras(mBundle);
            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
            context.startActivity(intent);
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (clientInfoUploader == null) {
                    clientInfoUploader = new ClientInfoUploader();
                }
                clientInfoUploader.uploadClientInfo("news_page_click", "{\"news_id\":\"" + audioArticleBean.getFileID() + "\",\"category_column_source\":\"图文\",\"section_source\":\"新闻图文列表栏\"}");
            }
        }
    }

    @Override
    public void onScrollStop() {
        if (null != horizontalScroll) {
            "4".equalsIgnoreCase(showStyle);
        }
    }

    @Override
    public void onScrollUp(int y) {
        // Moves the strip right by how much |y| grew since the last event. With lastScrollX 0 the
        // step is 0 and only |y| is recorded. With last 40 and y -60 it scrolls 20. If |y| shrank,
        // for example last 60 and y 30, the whole 30 is used, so this handler never scrolls left.
        if (null != horizontalScroll && "4".equalsIgnoreCase(showStyle)) {
            int y2;
            if (0 == lastScrollX) {
                y2 = 0;
            } else if (Math.abs(y) - lastScrollX < 0) {
                y2 = Math.abs(y);
            } else {
                y2 = Math.abs(y) - lastScrollX;
            }
            Logger2.info("types_25", "上滑：" + y + "  lifeLastScrollX ：" + lastScrollX + "  y2:" + y2);
            horizontalScroll.scrollBy(
                    y2

                    , 0);
            lastScrollX = Math.abs(y);
        }
    }

    @Override
    public void onScrollDown(int y) {
        // Moves the strip right by at most 1 px. On a first event, or when |y| ≤ 10, the step is
        // +1. Otherwise it is -(last − |y|), and when |y| grew past last it is -last. For example,
        // last 60 and y 40 scroll -20; last 60 and y 80 scroll -60. lastScrollX then holds |y|.
        if (null != horizontalScroll && "4".equalsIgnoreCase(showStyle)) {
            int y2;

            if (0 == lastScrollX || Math.abs(y) <= 10) {
                y2 = 1;
            } else {
                y2 = lastScrollX - Math.abs(y);
                if (y2 < 0) {
                    y2 = -lastScrollX;
                }
                if (y2 > 0) {
                    y2 = -y2;
                }
            }
            Logger2.info("types_25", title + " 下滑：" + y + "  lifeLastScrollX ：" + lastScrollX + "  y2:" + y2);
            horizontalScroll.scrollBy(y2, 0);
            lastScrollX = Math.abs(y);
        }
    }

    @Override
    public void onScrollReset() {
        // Clears lastScrollX so the next up or down event counts as a first one, then animates the
        // strip back to its start.
        if (null != horizontalScroll && "4".equalsIgnoreCase(showStyle)) {
            lastScrollX = 0;
            horizontalScroll.smoothScrollTo(0, 0);
        }
    }

    /**
     * Chooses start and end strings by subType: live, activity or vote fields of the bean. Any
     * other subType leaves both empty, and the map comes back empty.
     */
    private HashMap<String, String> buildLivingStatus(AudioArticleBean audioArticleBean, String subType) {
        HashMap<String, String> livingStatusMap = new HashMap<>();

        String livingStartDate = "";
        String livingEndDate = "";

        if ("living".equalsIgnoreCase(subType)) {
            livingStartDate = audioArticleBean.直播开始时间;
            livingEndDate = audioArticleBean.直播结束时间;
        } else if ("active".equalsIgnoreCase(subType)) {
            livingStartDate = audioArticleBean.活动开始时间;
            livingEndDate = audioArticleBean.活动结束时间;
        } else if ("vote".equalsIgnoreCase(subType)) {
            livingStartDate = audioArticleBean.投票开始时间;
            livingEndDate = audioArticleBean.投票结束时间;
        }

        String showTime;
        // Times are parsed with pattern yyyy-MM-dd HH:mm. The map stays empty when either string
        // is empty or either parse fails.
        if (!StringUtils.isEmpty(livingStartDate) && !StringUtils.isEmpty(livingEndDate)) {
            Date nowDate = DateUtil.parseDateLenient(DateUtil.nowDateTime(), "yyyy-MM-dd HH:mm");
            Date startDate = DateUtil.parseDateLenient(livingStartDate, "yyyy-MM-dd HH:mm");
            Date endDate = DateUtil.parseDateLenient(livingEndDate, "yyyy-MM-dd HH:mm");
            if (startDate != null && endDate != null) {

                // Status "0" before start, with showTime counting to the start; "1" strictly
                // between, counting to the end; "2" after the end, with no showTime stored. "" is
                // stored when now equals start or end, because before and after are strict. End
                // before start with different strings leaves the map empty. Start and end strings
                // equal, ignoring case, mean ended.
                if (endDate.after(startDate)) {
                    if (nowDate.before(startDate)) {
                        showTime = DateUtil.formatCompressedTime(null, nowDate, startDate);
                        livingStatusMap.put("livingStatus", "0");//未开始
                        livingStatusMap.put("showTime", showTime);
                    } else if (nowDate.after(startDate) && nowDate.before(endDate)) {
                        showTime = DateUtil.formatCompressedTime(null, nowDate, endDate);
                        livingStatusMap.put("livingStatus", "1");//进行中
                        livingStatusMap.put("showTime", showTime);
                    } else if (nowDate.after(endDate)) {
                        showTime = DateUtil.formatCompressedTime(null, nowDate, endDate);
                        livingStatusMap.put("livingStatus", "2");//已结束
                    } else {
                        livingStatusMap.put("livingStatus", "");//无状态
                    }
                } else if (livingStartDate.equalsIgnoreCase(livingEndDate)) {
                    showTime = DateUtil.formatCompressedTime(null, nowDate, endDate);
                    livingStatusMap.put("livingStatus", "2");//已结束
                }
            }
        }

        return livingStatusMap;
    }

    //这里是显示状态了
    private void applyLivingStatus(HashMap<String, String> livingStatusMap, TypefaceTextView livingTag, TypefaceTextView livingTime, int articleType) {
        // Does nothing for an empty status, so the tag views keep their inflated state. For a set
        // status the text first becomes showTime plus special_start, then a per-status label
        // replaces it. articleType picks that label: 6 live, 0 activity, 7 vote, the only values
        // the callers pass.
        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
            livingTag.setVisibility(View.VISIBLE);
            livingTag.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            livingTag.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
            livingTag.setTextColor(context.getResources().getColor(R.color.white));
            int livingStatusInt;
            try {
                // buildLivingStatus stores only "0", "1" or "2". The -1 fallback covers
                // non-numeric text and leads to the generic special_living label in the last
                // branch.
                livingStatusInt = StringUtils.isEmpty(livingStatusMap.get("livingStatus")) ? -1 : Integer.parseInt(livingStatusMap.get("livingStatus"));
            } catch (Exception e) {
                livingStatusInt = -1;
            }

            if (0 == livingStatusInt) {
                if (6 == articleType) {
                    livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                } else if (0 == articleType) {
                    livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                } else if (7 == articleType) {
                    livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                }
                // In the grey theme each status uses grey text on roundBorder instead of its
                // coloured background; the same switch repeats in every branch.
                if (themeData.themeGray == 1) {
                    livingTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    livingTag.setBackgroundDrawable(roundBorder);
                } else {
                    livingTag.setBackgroundResource(R.drawable.news_item_type_pre_start);
                }
                // Not started shows a countdown to the start. Running shows time to the end. Ended
                // hides the time line.
                livingTime.setVisibility(View.VISIBLE);
                livingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            } else if (1 == livingStatusInt) {
                if (6 == articleType) {
                    livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                } else if (0 == articleType) {
                    livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                } else if (7 == articleType) {
                    livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                }
                if (themeData.themeGray == 1) {
                    livingTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    livingTag.setBackgroundDrawable(roundBorder);
                } else {
                    livingTag.setBackgroundResource(R.drawable.news_item_type_starting);
                }
                livingTime.setVisibility(View.VISIBLE);
                livingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
            } else if (2 == livingStatusInt) {
                if (6 == articleType) {
                    livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                } else if (0 == articleType) {
                    livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                } else if (7 == articleType) {
                    livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                }
                if (themeData.themeGray == 1) {
                    livingTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    livingTag.setBackgroundDrawable(roundBorder);
                } else {
                    livingTag.setBackgroundResource(R.drawable.news_item_type_ending);
                }
                livingTime.setVisibility(View.GONE);
            } else {
                livingTag.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                if (themeData.themeGray == 1) {
                    livingTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    livingTag.setBackgroundDrawable(roundBorder);
                } else {
                    livingTag.setTextColor(context.getResources().getColor(R.color.white));
                    livingTag.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                }
            }
            //小图新闻流
            if (ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
                // With the small-image feed style, this replaces whatever background the status
                // branch set with a 30-radius outline in dialogColor and matching text.
                livingTag.setBackgroundDrawable(DrawableUtils.createRoundDrawable(30, 0, dialogColor, 1));
                livingTag.setTextColor(dialogColor);
                livingTag.setPadding(DensityUtils.dip2px(context, 5), DensityUtils.dip2px(context, 1.5f), DensityUtils.dip2px(context, 5), DensityUtils.dip2px(context, 1.5f));
            }
        }
    }

    @SuppressLint("NewApi")
    private void initViews() {
        // Inflated with no parent, so the root's XML layout attributes are ignored; the tree is
        // attached by addView further down, and every lookup goes through it.
        View view = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_special, null);
        homeZongLayout = (LinearLayout) view.findViewById(R.id.item_special_home_zong);
        titleText1 = (TextView) view.findViewById(R.id.item_special_title_tv);
        titleText2 = (TextView) view.findViewById(R.id.item_special_title_tv2);
        newsContextLayout = (LinearLayout) view.findViewById(R.id.news_special_context_lay);
        moreLayout = (RelativeLayout) view.findViewById(R.id.rl_news_item_single_special_more);
        bottomMoreLayout = (LinearLayout) view.findViewById(R.id.special_bottom_more_layout);
        bottomMoreLayout2 = (LinearLayout) view.findViewById(R.id.special_bottom_more_layout2);
        topMorePadding = (LinearLayout) view.findViewById(R.id.special_top_more_padding);
        moreLayout2 = (RelativeLayout) view.findViewById(R.id.rl_news_item_single_special_more2);
        moreText = (TextView) view.findViewById(R.id.news_sub_item_more_tv);
        moreText2 = (TextView) view.findViewById(R.id.news_sub_item_more_tv2);
        TextView subTypeText = (TextView) view.findViewById(R.id.news_list_item_single_sub_type);
        TextView subTypeText2 = (TextView) view.findViewById(R.id.news_list_item_single_sub_type2);
        View subView = view.findViewById(R.id.news_list_item_single_sub_view);
        View subView2 = view.findViewById(R.id.news_list_item_single_sub_view2);
        titleTypeLayout = (LinearLayout) view.findViewById(R.id.titleTypeLayout);
        newStyleParent = (LinearLayout) view.findViewById(R.id.new_style_parent_layout);
        horizontalScroll = (SlideHorizontalScrollView) view.findViewById(R.id.horizontal_scrollview);
        type1Img = (RoundImageView) view.findViewById(R.id.story_tpye_1_img);
        type1Title = (TypefaceTextView) view.findViewById(R.id.story_tpye_1_tv);
        type1Abs = (TypefaceTextView) view.findViewById(R.id.story_tpye_1_abs);
        type1See = (TypefaceTextView) view.findViewById(R.id.story_tpye_1_see);
        type1Time = (TypefaceTextView) view.findViewById(R.id.story_tpye_1_time);
        type2Title = (TypefaceTextView) view.findViewById(R.id.story_tpye_2_tv);
        type2Abs = (TypefaceTextView) view.findViewById(R.id.story_tpye_2_abs);
        type2See = (TypefaceTextView) view.findViewById(R.id.story_tpye_2_see);
        type2Time = (TypefaceTextView) view.findViewById(R.id.story_tpye_2_time);
        type3Title = (TypefaceTextView) view.findViewById(R.id.story_tpye_3_tv);
        type3Abs = (TypefaceTextView) view.findViewById(R.id.story_tpye_3_abs);
        type3See = (TypefaceTextView) view.findViewById(R.id.story_tpye_3_see);
        type3Time = (TypefaceTextView) view.findViewById(R.id.story_tpye_3_time);
        type4Img = (RoundImageView) view.findViewById(R.id.story_tpye_4_img);
        type4ImgRight = (RoundImageView) view.findViewById(R.id.story_tpye_4_img_right);
        type4Title = (TypefaceTextView) view.findViewById(R.id.story_tpye_4_tv);
        type4Abs = (TypefaceTextView) view.findViewById(R.id.story_tpye_4_abs);
        type4See = (TypefaceTextView) view.findViewById(R.id.story_tpye_4_see);
        type4Time = (TypefaceTextView) view.findViewById(R.id.story_tpye_4_time);
        type1LivingTag = (TypefaceTextView) view.findViewById(R.id.story_tpye_1_living_tag);
        type4LivingTag = (EllipsisTextView) view.findViewById(R.id.story_tpye_4_living_tag);
        type1LivingTime = (TypefaceTextView) view.findViewById(R.id.story_tpye_1_living_time);
        type4LivingTime = (TypefaceTextView) view.findViewById(R.id.story_tpye_4_living_time);
        type1Click = (LinearLayout) view.findViewById(R.id.story_type1_click);
        type2Click = (RelativeLayout) view.findViewById(R.id.story_type2_click);
        type3Click = (RelativeLayout) view.findViewById(R.id.story_type3_click);
        type4Click = (LinearLayout) view.findViewById(R.id.story_type4_click);
        type1Icon = (ImageView) view.findViewById(R.id.story_tpye_1_icon);
        type1PlayIcon = (ImageView) view.findViewById(R.id.story_tpye_1_playicon);
        type4PlayIcon = (ImageView) view.findViewById(R.id.story_tpye_4_playicon);
        type4PlayIconRight = (ImageView) view.findViewById(R.id.story_tpye_4_playicon_right);
        type4Icon = (ImageView) view.findViewById(R.id.story_tpye_4_icon);
        type4Icon = (ImageView) view.findViewById(R.id.story_tpye_4_icon);
        ratioLeftLayout = (RatioFrameLayout) view.findViewById(R.id.ratio2_layout);
        ratioRightLayout = (RatioFrameLayout) view.findViewById(R.id.ratio2_layout_right);
        // The four grid slots share this class as listener; onClick maps their ids to article
        // indexes 0 to 3.
        type1Click.setOnClickListener(this);
        type2Click.setOnClickListener(this);
        type3Click.setOnClickListener(this);
        type4Click.setOnClickListener(this);
        moreNewText = (TypefaceTextView) view.findViewById(R.id.news_sub_item_more_tv_new);
        // marqueeTitle is looked up only when the jrnsh setting is on. setupTitle uses it only
        // under the same test, so it is null otherwise.
        if (ReaderApplication.getInstace().configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            marqueeTitle = (MarqueeViewCustom) view.findViewById(R.id.item_special_title_tv2_2_marquee);
        }
        newStyle2Parent = (LinearLayout) view.findViewById(R.id.new_style2_parent_layout);
        rightIntoText = (TypefaceTextView) view.findViewById(R.id.news_style2_right_into);
        subTypeText3 = (TypefaceTextView) view.findViewById(R.id.news_list_item_single_sub_type2_2);
        subView2_2 = view.findViewById(R.id.news_list_item_single_sub_view2_2);
        titleText3 = (TypefaceTextView) view.findViewById(R.id.item_special_title_tv2_2);
        newStyle2Recycler = (RecyclerView) view.findViewById(R.id.new_style2_recyclerview);
        bottomSplitLine = view.findViewById(R.id.bottom_splite_line);
        topMorePadding2 = (LinearLayout) view.findViewById(R.id.special_top_more_padding2);
        topSplitLine = view.findViewById(R.id.top_splite_line);
        newStyle2Container = (RelativeLayout) view.findViewById(R.id.rl_news_item_single_special_more2_2);
        newStyle3Recycler = (RecyclerView) view.findViewById(R.id.new_style3_recy_layout);
        leagueParent = (RelativeLayout) view.findViewById(R.id.league_parent_layout);
        leagueRecycler = (RecyclerView) view.findViewById(R.id.league_reyclerview);
        titleInCircle = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_title);
        typeLeftInCircle = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_type_left);
        copyrightInCircle = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_copyright);
        readCountInCircle = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_read_count);
        publishTimeInCircle = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_publish_time);
        typeIcon = (ImageView) view.findViewById(R.id.tv_news_item_type);
        livingTimeInCircle = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_living_time);
        bigImage = (RoundImageView) view.findViewById(R.id.img_news_item_big_riv_image);
        tagImage = (ImageView) view.findViewById(R.id.img_news_item_tag);
        bigContextLayout = (LinearLayout) view.findViewById(R.id.item_sub_home_big_context_lay);
        tagInCircle = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_tag);
        // The enter text also goes to onClick, which posts the target column when subShowMoreCid
        // is numeric.
        rightIntoText.setOnClickListener(this);
        globalRecChangeTag = (TextView) view.findViewById(R.id.globalRecChangeTag);
        changeTitleText = (TextView) view.findViewById(R.id.globalRecChangeTitle);
        globalRecChangeLayout = (RelativeLayout) view.findViewById(R.id.globalRecChangeLayout);
        globalRecTopLayout = (LinearLayout) view.findViewById(R.id.globalRecTopLayout);
        changeLayout = (LinearLayout) view.findViewById(R.id.changeLayout);
        specialBottomLayout = (LinearLayout) view.findViewById(R.id.specialBottomLayout);
        specialListView = (MyListView) view.findViewById(R.id.specialListView);
        changeLayout.setOnClickListener(this);
        globalRecChangeLayout.setVisibility(View.GONE);
        dialogColor = ReaderApplication.getInstace().dialogColor;
        boolean isStyle13 = false;
        // A non-empty tagLabel shows a text badge on a 5-radius dialogColor background in each
        // header, with the same drawable instance set on three views. Otherwise plain accent bars
        // in dialogColor are shown instead.
        if (tagLabel != null && !tagLabel.equals("")) {
            subTypeText.setVisibility(View.VISIBLE);
            subTypeText2.setVisibility(View.VISIBLE);
            subTypeText3.setVisibility(View.VISIBLE);
            subView.setVisibility(View.GONE);
            subView2.setVisibility(View.GONE);
            subView2_2.setVisibility(View.GONE);
            subTypeText.setText(tagLabel);
            subTypeText2.setText(tagLabel);
            subTypeText3.setText(tagLabel);
            globalRecChangeTag.setText(tagLabel);
            subTypeText.setTextColor(context.getResources().getColor(R.color.white));
            subTypeText2.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(5.0f);
            drawable.setColor(dialogColor);
            subTypeText.setBackgroundDrawable(drawable);
            subTypeText2.setBackgroundDrawable(drawable);
            subTypeText3.setBackgroundDrawable(drawable);
        } else {
            subView.setVisibility(View.VISIBLE);
            subView2.setVisibility(View.VISIBLE);
            subView2_2.setVisibility(View.VISIBLE);
            subTypeText.setVisibility(View.GONE);
            subTypeText2.setVisibility(View.GONE);
            subTypeText3.setVisibility(View.GONE);
            subView.setBackgroundColor(dialogColor);
            subView2.setBackgroundColor(dialogColor);
            subView2_2.setBackgroundColor(dialogColor);
            globalRecChangeTag.setBackgroundColor(dialogColor);
        }
        addView(view);
        // True when the newListImageIsLeft setting is "0"; it decides which of slot 4's two image
        // frames setupStyle5 fills.
        imageOnLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
        LinearLayout contextLayout = newsContextLayout;
        contextLayout.setOrientation(LinearLayout.HORIZONTAL);
        // With no articles, nothing below runs: titleType and the subShowMore fields stay null and
        // no arrangement is revealed. extras is read here without a null check, so a caller with
        // articles must pass it.
        if (articles != null && articles.size() > 0) {
            boolean hasTitleType = extras.containsKey("titleType");
            if (hasTitleType) {
                titleType = extras.get("titleType");
            }
            if (extras.containsKey("subShowMoreType")) {
                subShowMoreType = extras.get("subShowMoreType");
            }
            if (extras.containsKey("subShowMoreCidName")) {
                subShowMoreCidName = extras.get("subShowMoreCidName");
            }
            if (extras.containsKey("subShowMoreCid")) {
                subShowMoreCid = extras.get("subShowMoreCid");
            }
            // subShowMoreType "1" shows the enter text. Otherwise it is INVISIBLE, which keeps its
            // space in the header.
            if (!StringUtils.isEmpty(subShowMoreType) && "1".equalsIgnoreCase(subShowMoreType)) {
                rightIntoText.setVisibility(View.VISIBLE);
            } else {
                rightIntoText.setVisibility(View.INVISIBLE);
            }
            // The grid's bottom bar starts hidden; only setupStyle5 can turn it back on.
            bottomMoreLayout2.setVisibility(View.GONE);
            // titleType "13" routes to setNewStyleTongYeViews with true, which trims the list to
            // two items.
            if (hasTitleType && "13".equalsIgnoreCase(titleType)) {
                isStyle13 = true;
            }
            if (hasTitleType && ("5".equalsIgnoreCase(titleType) || "6".equalsIgnoreCase(titleType))) {
                // Style 5 needs exactly four items, or it falls back to the strip. Style 6 uses
                // the grid when it has at least three items, since setupStyle5 indexes 0 to 2.
                if (articles.size() != 4 && !("6".equalsIgnoreCase(titleType) && articles.size() >= 3)) {
                    addDefaultItems(view, contextLayout);
                } else {
                    setupStyle5();
                }
            } else if (hasTitleType && "2".equalsIgnoreCase(titleType) || hasTitleType && "3".equalsIgnoreCase(titleType)
                    || hasTitleType && "4".equalsIgnoreCase(titleType)) {
                // Reached for titleType 2, 3 or 4, the only values bindPlainItem distinguishes.
                addStyleItems(view, contextLayout);
            } else if (hasTitleType && "7".equalsIgnoreCase(titleType)) {
                // titleType 7, 8 and 9 map to sub-styles 2, 3 and 4 of setNewStyle23Views.
                setNewStyle23Views(2);
            } else if (hasTitleType && "8".equalsIgnoreCase(titleType)) {
                setNewStyle23Views(3);
            } else if (hasTitleType && "9".equalsIgnoreCase(titleType)) {
                setNewStyle23Views(4);
            } else if (hasTitleType && "10".equalsIgnoreCase(titleType) || isStyle13) {
                setNewStyleTongYeViews(isStyle13);
            } else if (hasTitleType && "11".equalsIgnoreCase(titleType)) {
                setupStyle11();
            } else if (hasTitleType && "14".equalsIgnoreCase(titleType)) {
                setGlobalRecChangeViews();
            } else {
                // An absent or unknown titleType falls back to the default strip, as do style 5 or
                // 6 lists of the wrong size.
                addDefaultItems(view, contextLayout);
            }
        }
    }

    //换一换样式
    private void setGlobalRecChangeViews() {
        // Style 14: hides the top more bar and the strip, shows the change block with a recoloured
        // icon background, and lists the articles three at a time through the batch methods.
        moreLayout.setVisibility(View.GONE);
        horizontalScroll.setVisibility(View.GONE);
        globalRecChangeLayout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = bottomSplitLine.getLayoutParams();
        layoutParams.height = DensityUtils.dip2px(context, 0.3f);
        bottomSplitLine.setLayoutParams(layoutParams);
        Drawable drawable = getResources().getDrawable(R.drawable.huanyihuan);
        // The grey theme removes all saturation from the icon. Otherwise SRC_IN paints every
        // opaque pixel in dialogColor.
        if (themeData.themeGray == 1) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0.0f);
            drawable.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            drawable.setColorFilter(new PorterDuffColorFilter(dialogColor, PorterDuff.Mode.SRC_IN));
        }
        globalRecTopLayout.setBackground(drawable);
        if (articles.size() > 0) {
            specialBottomLayout.setVisibility(View.VISIBLE);
            ArrayList<HashMap<String, String>> list = new ArrayList<>();
            for (int i = 0; i < articles.size(); i++) {
                list.add(JsonUtils.objectToMap(articles.get(i)));
            }
            // batchSource must be set before the first batch call, which reads its size. The
            // change button appears only when there are more articles than batchSize (3).
            batchSource = list;
            setCurrentNeedShowBatchList(false);
            changeLayout.setVisibility(articles.size() > batchSize ? View.VISIBLE : View.GONE);
        }
    }

    private void setupStyle5() {
        // Style 5 or 6 grid. Slot 1 is a large image with live tags, slots 2 and 3 are text only,
        // and slot 4 is a row with its image on the left or right. initViews calls this with
        // exactly four articles, or three or more for style 6, so indexes 0 to 2 exist.
        newStyle2Parent.setVisibility(View.GONE);

        titleTypeLayout.setVisibility(View.VISIBLE);
        newStyleParent.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.GONE);
        horizontalScroll.setVisibility(View.GONE);
        bottomSplitLine.setVisibility(View.GONE);
        // showMoreBottom moves the more entry from the top bar to the bottom bar. The bottom bar
        // forwards its tap to moreLayout2, so one handler from setupTitle serves both.
        moreLayout2.setVisibility(showMoreBottom ? View.GONE : View.VISIBLE);
        topMorePadding2.setVisibility(showMoreBottom ? View.VISIBLE : View.GONE);
        bottomMoreLayout2.setVisibility(showMoreBottom ? View.VISIBLE : View.GONE);
        bottomMoreLayout2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moreLayout2.performClick();
            }
        });
        // Dark mode also shows the bottom split line. Slot 4's background drops its bottom
        // rounding when the bottom bar sits below it.
        if (ReaderApplication.getInstace().isDarkMode) {
            moreLayout2.setBackground(context.getResources().getDrawable(R.drawable.white_top_radius_bg_dark));
            type4Click.setBackground(context.getResources().getDrawable(showMoreBottom ? R.drawable.selector_news_bg_dark : R.drawable.selector_news_bottom_radius_bg_dark));
            bottomSplitLine.setVisibility(View.VISIBLE);
            newStyleParent.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
            bottomMoreLayout2.setBackground(context.getResources().getDrawable(R.drawable.white_bottom_radius_bg_dark));
        } else {
            type4Click.setBackground(context.getResources().getDrawable(showMoreBottom ? R.drawable.selector_news_bg : R.drawable.selector_news_bottom_radius_bg));
            newStyleParent.setBackgroundColor(context.getResources().getColor(R.color.gray_ededed));
            bottomMoreLayout2.setBackground(context.getResources().getDrawable(R.drawable.white_bottom_radius_bg));
        }
        // The new more text appears only for titleType 6 with subShowMoreType "1"; its tap posts
        // the target column from onClick.
        if ("6".equalsIgnoreCase(titleType) && !StringUtils.isEmpty(subShowMoreType) && "1".equalsIgnoreCase(subShowMoreType)) {
            moreNewText.setVisibility(View.VISIBLE);
            moreNewText.setOnClickListener(this);
        } else {
            moreNewText.setVisibility(View.GONE);
        }

        AudioArticleBean article = articles.get(0);

        //第1个新闻
        if (article.getArticleType() == 6 && !StringUtils.isEmpty(article.直播开始时间) && !StringUtils.isEmpty(article.直播结束时间)) {
            // Tag source order: live times only for type 6, then vote times, then activity times,
            // whatever the type. With none set, the tag views keep their inflated state.
            HashMap<String, String> livingStatusMap = buildLivingStatus(article, "living");
            applyLivingStatus(livingStatusMap, type1LivingTag, type1LivingTime, 6);
        } else if (!StringUtils.isEmpty(article.投票开始时间) && !StringUtils.isEmpty(article.投票结束时间)) {
            HashMap<String, String> livingStatusMap = buildLivingStatus(article, "vote");
            applyLivingStatus(livingStatusMap, type1LivingTag, type1LivingTime, 7);
        } else if (!StringUtils.isEmpty(article.活动开始时间) && !StringUtils.isEmpty(article.活动结束时间)) {
            HashMap<String, String> livingStatusMap = buildLivingStatus(article, "active");
            applyLivingStatus(livingStatusMap, type1LivingTag, type1LivingTime, 0);
        }

        // Off Wi-Fi, only the placeholder is set. On Wi-Fi, recommendedPic wins over pic1 when not
        // blank, and the image is center-cropped.
        if (!themeData.isWiFi) {
            type1Img.setImageDrawable(getResources().getDrawable(R.drawable.holder_31));
        } else {
            Glide.with(context).load(StringUtils.isBlank(article.recommendedPic) ? article.getPic1() : article.recommendedPic).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_31).into(type1Img);
        }
        type1Title.setText(StringUtils.formatTitle(article.getTitle(), context));
        type1Time.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
        type1Time.setText(formatPublishTime(article.getPublishTime()));
        type1See.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
        // Live articles (type 6) label the count as participants and others as reads; both use
        // getCountClick.
        if ("6".equals(String.valueOf(article.getArticleType()))) {
            type1See.setText(article.getCountClick() + "人参与");
        } else {
            type1See.setText(article.getCountClick() + "阅读");
        }

        // The grey theme greys the image and type icon. Otherwise the icon is tinted with
        // themeColor, which Color.parseColor needs to be a valid colour string.
        if (themeData.themeGray == 1) {
            ImageFilters.applyGrayscale(type1Img);
            ImageFilters.applyGrayscale(type1Icon);
        } else {
            type1Icon.setColorFilter(Color.parseColor(themeData.themeColor));
        }

        if (article.getArticleType() == 2) {
            type1Icon.setVisibility(View.VISIBLE);
            type1PlayIcon.setVisibility(View.VISIBLE);
        } else {
            type1Icon.setVisibility(View.GONE);
            type1PlayIcon.setVisibility(View.GONE);
        }


        //第2个新闻
        article = articles.get(1);
        // Slots 2 and 3 bind text only: title, time and count, with no image or live tags.
        type2Title.setText(StringUtils.formatTitle(article.getTitle(), context));
        type2Time.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
        type2Time.setText(formatPublishTime(article.getPublishTime()));
        type2See.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
        if ("6".equals(String.valueOf(article.getArticleType()))) {
            type2See.setText(article.getCountClick() + "人参与");
        } else {
            type2See.setText(article.getCountClick() + "阅读");
        }

        //第3个新闻
        article = articles.get(2);
        type3Title.setText(StringUtils.formatTitle(article.getTitle(), context));
        // Evens out the two text slots on the first pre-draw. The shorter title gets the longer
        // one's line count plus 2 dp bottom padding, and the longer gets 0 dp. For example, with
        // type2 at 1 line and type3 at 2, both get 2 lines and type2 gets 2 dp. Returning false
        // skips that frame so the new sizes draw next, and the listener removes itself so this
        // runs once.
        type3Title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int line1 = type2Title.getLineCount();
                int line2 = type3Title.getLineCount();
                if (line1 != line2) {
                    //设置行数一样多
                    if (line1 > line2) {
                        type2Title.setLines(line1);
                        type3Title.setPadding(0, 0, 0, DensityUtils.dip2px(context, 2));
                    } else {
                        type2Title.setLines(line2);
                        type3Title.setPadding(0, 0, 0, DensityUtils.dip2px(context, 0));
                    }
                    if (line1 > line2) {
                        type3Title.setLines(line1);
                        type2Title.setPadding(0, 0, 0, DensityUtils.dip2px(context, 0));
                    } else {
                        type3Title.setLines(line2);
                        type2Title.setPadding(0, 0, 0, DensityUtils.dip2px(context, 2));
                    }
                }
                type3Title.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        type3Time.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
        type3Time.setText(formatPublishTime(article.getPublishTime()));
        type3See.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
        if ("6".equals(String.valueOf(article.getArticleType()))) {
            type3See.setText(article.getCountClick() + "人参与");
        } else {
            type3See.setText(article.getCountClick() + "阅读");
        }
        // Style 6 can arrive with three articles. The early return then skips slot 4 and also the
        // read-state colouring at the end for all slots.
        if (articles != null && articles.size() < 4) {
            return;
        }
        //第4个新闻
        article = articles.get(3);
        if (article.getArticleType() == 6 && !StringUtils.isEmpty(article.直播开始时间) && !StringUtils.isEmpty(article.直播结束时间)) {
            HashMap<String, String> livingStatusMap = buildLivingStatus(article, "living");
            applyLivingStatus(livingStatusMap, type4LivingTag, type4LivingTime, 6);
        } else if (!StringUtils.isEmpty(article.投票开始时间) && !StringUtils.isEmpty(article.投票结束时间)) {
            HashMap<String, String> livingStatusMap = buildLivingStatus(article, "vote");
            applyLivingStatus(livingStatusMap, type4LivingTag, type4LivingTime, 7);
        } else if (!StringUtils.isEmpty(article.活动开始时间) && !StringUtils.isEmpty(article.活动结束时间)) {
            HashMap<String, String> livingStatusMap = buildLivingStatus(article, "active");
            applyLivingStatus(livingStatusMap, type4LivingTag, type4LivingTime, 0);
        }

        type4Title.setText(StringUtils.formatTitle(article.getTitle(), context));
        type4Time.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
        type4Time.setText(formatPublishTime(article.getPublishTime()));
        // When the live tag reports overlap, the publish time is hidden to make room; otherwise it
        // follows showPublishTime.
        type4LivingTag.setOnEllipsisListener(new EllipsisTextView.OnEllipsisListener() {

            @Override
            public void onEllipsis(boolean isOverLay, int position) {
                type4Time.setVisibility(isOverLay || !showPublishTime ? View.GONE : View.VISIBLE);
            }
        });
        type4See.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
        if ("6".equals(String.valueOf(article.getArticleType()))) {
            type4See.setText(article.getCountClick() + "人参与");
        } else {
            type4See.setText(article.getCountClick() + "阅读");
        }

        if (!themeData.isWiFi) {
            if (imageOnLeft) {
                type4Img.setImageDrawable(getResources().getDrawable(R.drawable.holder_43));
            } else {
                type4ImgRight.setImageDrawable(getResources().getDrawable(R.drawable.holder_43));
            }

        } else {
            Glide.with(context).load(StringUtils.isBlank(article.recommendedPic) ? article.getPic1() : article.recommendedPic).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_43).into(imageOnLeft ? type4Img : type4ImgRight);
        }
        // With neither pic1 nor recommendedPic, the chosen image frame is removed and the text
        // takes the row.
        if (StringUtils.isEmpty(article.getPic1()) && StringUtils.isEmpty(article.recommendedPic)) {
            if (imageOnLeft) {
                ratioLeftLayout.setVisibility(View.GONE);
            } else {
                ratioRightLayout.setVisibility(View.GONE);
            }

        } else {
            if (imageOnLeft) {
                ratioLeftLayout.setVisibility(View.VISIBLE);
            } else {
                ratioRightLayout.setVisibility(View.VISIBLE);
            }
        }
        if (themeData.themeGray == 1) {
            ImageFilters.applyGrayscale(imageOnLeft ? type4Img : type4ImgRight);
            ImageFilters.applyGrayscale(type4Icon);
        } else {
            type4Icon.setColorFilter(Color.parseColor(themeData.themeColor));
        }

        if (article.getArticleType() == 2) {
            type4Icon.setVisibility(View.VISIBLE);
            if (imageOnLeft) {
                type4PlayIcon.setVisibility(View.VISIBLE);
            } else {
                type4PlayIconRight.setVisibility(View.VISIBLE);
            }
        } else {
            type4Icon.setVisibility(View.GONE);
            if (imageOnLeft) {
                type4PlayIcon.setVisibility(View.GONE);
            } else {
                type4PlayIconRight.setVisibility(View.GONE);
            }
        }

        // Read articles get dark_gray titles; unread titles use the normal list colour for the
        // current mode.
        if (ReadStatusHelper.isNewsRead(context, articles.get(0).getFileID())) {
            type1Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            type1Title.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
        }
        if (ReadStatusHelper.isNewsRead(context, articles.get(1).getFileID())) {
            type2Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            type2Title.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
        }
        if (ReadStatusHelper.isNewsRead(context, articles.get(2).getFileID())) {
            type3Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            type3Title.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
        }
        if (ReadStatusHelper.isNewsRead(context, articles.get(3).getFileID())) {
            type4Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            type4Title.setTextColor(context.getResources().getColor(!ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal : R.color.new_list_text_color_nomal_dark));
        }
    }

    /**
     * Style 11: the first article becomes a large card with image, title, tag and live state, and
     * is removed from articles. The rest feed a horizontal SpecialArticleAdapter in
     * leagueRecycler. Since articles is the list object given to the constructor, the caller's
     * list loses its first element too.
     */
    private void setupStyle11() {
        titleTypeLayout.setVisibility(View.GONE);
        newStyleParent.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        horizontalScroll.setVisibility(View.GONE);
        bottomSplitLine.setVisibility(View.VISIBLE);
        topSplitLine.setVisibility(View.GONE);
        newStyle3Recycler.setVisibility(View.GONE);
        newStyle2Recycler.setVisibility(View.GONE);

        newStyle2Container.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        newStyle2Recycler.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);

        // The enter text reads "进入" with no arrow drawable in this style.
        rightIntoText.setText("进入");
        rightIntoText.setCompoundDrawables(null, null, null, null);
        if (articles.size() > 0) {
            newStyle2Parent.setVisibility(View.VISIBLE);
            newStyle2Parent.setPadding(0, 0, 0, 0);
            leagueParent.setVisibility(View.VISIBLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(45.0f);

            if (themeData.themeGray == 1) {
                drawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                drawable.setStroke(1, context.getResources().getColor(R.color.living_type_end_color));
            } else {
                drawable.setStroke(1, dialogColor);
            }
            //第一条单独显示，其余进入列表
            AudioArticleBean article = articles.get(0);
            articles.remove(0);

            String realShowTime = article.getRealPublishTime();
            String showTime = article.getPublishTime();
            // type is the article type as text. The branches below and the card's click handler
            // compare against it.
            String type = article.getArticleType() + "";

            titleInCircle.setText(StringUtils.formatTitle(article.getTitle(), context));
            if (listItemStyle == null) {
                listItemStyle = new ListItemStyle(context);
            }
            listItemStyle.setTitleSize(titleInCircle);
            listItemStyle.applyTitleLimits(titleInCircle);

            // 阅读数
            if (type != null && type.equals("6")) {
                readCountInCircle.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
            } else {
                readCountInCircle.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
            }

            if ("6".equals(type)) {
                readCountInCircle.setText(article.getCountClick() + "人参与");
            } else {
                readCountInCircle.setText(article.getCountClick() + "阅读");
            }
            // 发布时间
            if (type.equals("3") && !StringUtils.isEmpty(realShowTime)) {
                // Special topics prefer the real publish time when present; others use the plain
                // publish time. With neither, the view keeps its inflated text.
                publishTimeInCircle.setText(formatPublishTime(realShowTime));
            } else if (!StringUtils.isEmpty(showTime)) {
                publishTimeInCircle.setText(formatPublishTime(showTime));
            }
            publishTimeInCircle.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

            if (!StringUtils.isEmpty(article.getTag())) {
                tagInCircle.setVisibility(View.VISIBLE);
                String tag = article.getTag();
                //最多6个字符
                String newTag = tag.length() > 6 ? tag.substring(0, 6) : tag;

                tagInCircle.setText(newTag);
            } else {
                tagInCircle.setVisibility(View.GONE);
            }


            copyrightInCircle.setVisibility(View.GONE);
            StringUtils.isEmpty("");
            livingTimeInCircle.setVisibility(View.GONE);
            // Special topics show a text badge in place of the type icon. The theme decides its
            // look: grey with an outline, themeColor with an outline, or the configured
            // theme_color on a fixed background.
            if (type.equals("3")) {//专题
                typeIcon.setVisibility(View.GONE);
                typeLeftInCircle.setVisibility(View.VISIBLE);

                // dialogColor is reread from the application before the badge outline is built.
                dialogColor = ReaderApplication.getInstace().dialogColor;
                GradientDrawable typeDrawable = new GradientDrawable();
                typeDrawable.setCornerRadius(45.0f);
                typeDrawable.setStroke(1, dialogColor);

                if (themeData.themeGray == 1) {
                    typeLeftInCircle.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    typeLeftInCircle.setBackgroundDrawable(typeDrawable);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    typeLeftInCircle.setTextColor(Color.parseColor(themeData.themeColor));
                    typeLeftInCircle.setBackgroundDrawable(typeDrawable);
                } else {
                    typeLeftInCircle.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                    typeLeftInCircle.setBackgroundResource(R.drawable.sub_item_type_zt);
                }

                typeLeftInCircle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title) /*"专题"*/);
            } else if (type.equals("6")) {//直播列表,直播图标显示未开始、进行中
                // Live articles show a state icon: not started, running (time counts to the end)
                // or ended (time hidden). Publish time is hidden whatever showPublishTime says. An
                // empty status keeps the icon's inflated drawable, but the icon is still made
                // visible.
                HashMap<String, String> liveStatusMap = buildLivingStatus(article, "living");
                if (!StringUtils.isEmpty(liveStatusMap.get("livingStatus"))) {
                    livingTimeInCircle.setVisibility(View.VISIBLE);
                    livingTimeInCircle.setText(liveStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                    if ("0".equals(liveStatusMap.get("livingStatus"))) {
                        typeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.living_not_begin_icon));
                    } else if ("1".equals(liveStatusMap.get("livingStatus"))) {
                        typeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.living_icon));
                        livingTimeInCircle.setText(liveStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                    } else if ("2".equals(liveStatusMap.get("livingStatus"))) {
                        typeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.living_end_icon));
                        livingTimeInCircle.setVisibility(View.GONE);
                    }
                }
                typeIcon.setVisibility(View.VISIBLE);
                publishTimeInCircle.setVisibility(View.GONE);

                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(typeIcon);
                }
            } else {
                typeIcon.setVisibility(View.GONE);
            }

            bigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bigImage.setAdjustViewBounds(true);
            // The placeholder is used when both pictures are absent or when off Wi-Fi. Otherwise a
            // non-blank recommendedPic wins over pic1, and load errors fall back to the same
            // placeholder.
            if (StringUtils.isEmpty(article.getPic1()) && StringUtils.isBlank(article.recommendedPic)) {
                bigImage.setImageDrawable(getResources().getDrawable(R.drawable.holder_31));
            } else {
                String picUrl = article.getPic1();
                if (!StringUtils.isBlank(article.recommendedPic)) {
                    picUrl = article.recommendedPic;
                }
                if (!themeData.isWiFi) {
                    bigImage.setImageDrawable(getResources().getDrawable(R.drawable.holder_31));
                } else {
                    Glide.with(context).load(picUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(getResources().getDrawable(R.drawable.holder_31)).error(getResources().getDrawable(R.drawable.holder_31)).into(bigImage);
                    if (themeData.themeGray == 1) {
                        ImageFilters.applyGrayscale(bigImage);
                    }
                }
            }

            //显示视频图片
            if (type.equals("2")) {
                tagImage.setVisibility(View.VISIBLE);
            } else {
                tagImage.setVisibility(View.GONE);
            }

            // The audio test runs after the video test. Any article with an audio file shows the
            // voice badge. Otherwise the video icon is set, but visibility keeps whatever the type
            // test chose.
            String audioUrl = article.音频文件;
            if (audioUrl != null && audioUrl.length() > 0) {
                tagImage.setVisibility(View.VISIBLE);
                tagImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_sub_voice));
                tagImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                tagImage.setAdjustViewBounds(true);
            } else {
                tagImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_sub_video));
                tagImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                tagImage.setAdjustViewBounds(true);
            }

            // Read state is looked up by extras "fileID", not by the card article's own id. The
            // same lookup is applied again after the click handler is set.
            if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(extras, "fileID"))) {
                titleInCircle.setTextColor(context.getResources().getColor(R.color.dark_gray));
            } else {
                titleInCircle.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));

            }
            //专题的已读样式
            if (!StringUtils.isEmpty(type) && type.equals("3")) {
                if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(extras, "fileID"))) {
                    titleInCircle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    titleInCircle.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
                }
            }

            tagInCircle.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
            // Tapping the card dims its title, adds recName as columnFullColumn and routes the
            // article. Q&A (type 4 with a question start time), audio (22) and plain news (0) are
            // chosen from the map's articleType; the rest by the captured type. Integer.valueOf on
            // extras columnID throws if that entry is absent or not numeric.
            bigContextLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    titleInCircle.setTextColor(context.getResources().getColor(R.color.dark_gray));

                    HashMap<String, String> data = JsonUtils.objectToMap(article);
                    data.put("columnFullColumn", extras.get("recName"));
                    StatisticsManager.getInstance().noopTrackFour("" + extras.get("columnID"), "", "", extras.get("recName"));
                    String articleType = JsonUtils.getStringValue(data, "articleType");

                    String QAStartTime = data.get("提问开始时间");
                    if (articleType.equalsIgnoreCase("4") && QAStartTime != null && !"null".equalsIgnoreCase(QAStartTime) && QAStartTime.length() > 0) {
                        ArticleNavigator.openQuestionAnswer(context, data);
                    } else if ("22".equalsIgnoreCase(articleType)) {
                        Intent intent = new Intent(context, AudioDialogActivity.class);
                        Bundle bundle5 = new Bundle();
                        bundle5.putBoolean("isLinkInto", true);
                        if (data.containsKey("originColumnID")) {
                            bundle5.putString("columnID", "" + data.get("originColumnID"));
                        } else {
                            bundle5.putString("columnID", "" + data.get("columnID"));
                        }
                        bundle5.putInt("playingID", Integer.parseInt(data.get("fileID")));
                        bundle5.putBoolean("showLoading", true);
                        intent.putExtras(bundle5);
                        context.startActivity(intent);
                    } else if (articleType.equalsIgnoreCase("0")) {
                        // Types 0 and 7 both open news detail with the extras column id; 4 and 8
                        // open the link page with their type passed on.
                        ArticleNavigator.openNewsDetail(context, data, Integer.valueOf(extras.get("columnID")), column);
                    } else if (type.equalsIgnoreCase("2")) {
                        ArticleNavigator.openVideo(context, data, column);
                    } else if (type.equalsIgnoreCase("21")) {
                        ArticleNavigator.openSmallVideo(context, data, column);
                    } else if (type.equalsIgnoreCase("1")) {
                        ArticleNavigator.openImageGallery(context, data, Integer.valueOf(extras.get("columnID")), column);
                    } else if (type.equalsIgnoreCase("3")) {
                        ArticleNavigator.openSpecial(context, data, column);
                    } else if (type.equalsIgnoreCase("4")) {
                        ArticleNavigator.openLink(context, data, type, column);
                    } else if (type.equalsIgnoreCase("6")) {
                        ArticleNavigator.openLiving(context, data, column);
                    } else if (type.equals("7")) {
                        ArticleNavigator.openNewsDetail(context, data, Integer.valueOf(extras.get("columnID")), column);
                    } else if (type.equals("8")) {
                        ArticleNavigator.openLink(context, data, type, column);
                    }
                }

            });


            if (ReadStatusHelper.isNewsRead(context, JsonUtils.getIntValue(extras, "fileID"))) {
                titleInCircle.setTextColor(context.getResources().getColor(R.color.dark_gray));
            } else {
                titleInCircle.setTextColor(context.getResources().getColor(!ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal : R.color.new_list_text_color_nomal_dark));
            }

            // Style 4 of SpecialArticleAdapter shows the remaining articles in a horizontal row.
            // When only the lead card existed, the row is hidden.
            if (articles.size() > 0) {
                SpecialArticleAdapter adapter = new SpecialArticleAdapter(4, extras.get("recName"), Integer.valueOf(extras.get("columnID")), context, articles, column);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平滚动
                leagueRecycler.setLayoutManager(linearLayoutManager);
                leagueRecycler.setAdapter(adapter);
                leagueRecycler.setVisibility(View.VISIBLE);
            } else {
                leagueRecycler.setVisibility(View.GONE);
            }
        } else {
            leagueParent.setVisibility(View.GONE);
            newStyle2Parent.setVisibility(View.GONE);
        }
    }

    /**
     * Joins ScrollEventBus when the window becomes visible and leaves it when hidden or gone, so
     * the card is off the bus while off screen.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            ScrollEventBus.getInstance().register(this);
        } else {
            ScrollEventBus.getInstance().unregister(this);
        }
    }

    private int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Index in batchSource where the next batch starts; it wraps to 0 at the end of the source.
     */
    private int batchOffset = 0;
    /**
     * Articles per page of the change list. The change button is shown only when the source is
     * longer than this.
     */
    private int batchSize = 3;
    //批量列表来源
    private ArrayList<HashMap<String, String>> batchSource = null;
    //批量列表填充数据
    private ArrayList<HashMap<String, String>> batchList = new ArrayList<>();

    /**
     * 设置当前展示批次内容
     */
    private void setCurrentNeedShowBatchList(boolean fromRemoveOrFillBatchBean) {
        // true marks the recursive top-up call, which keeps the partial page instead of clearing
        // it.
        if (!fromRemoveOrFillBatchBean) {
            batchList.clear();
        }
        // Fills batchList from batchOffset until it holds batchSize items, moving batchOffset past
        // the last item taken. With 7 items the pages are 0–2, then 3–5, then item 6 alone. That
        // single item triggers the top-up below, giving 6, 0, 1 with offset 2, and the next page
        // is 2–4.
        if (batchSource.size() > batchOffset) {
            for (int i = batchOffset; i < batchSource.size(); i++) {
                HashMap<String, String> article = batchSource.get(i);
                batchList.add(article);
                if (batchList.size() == batchSize) {
                    batchOffset = i + 1;
                    if (batchOffset == batchSource.size()) {
                        batchOffset = 0;
                    }
                    break;
                }
            }
            //递归填充
            if (batchSource.size() > batchSize && batchList.size() < batchSize) {
                // A short tail is topped up from the start only when the source has more than
                // batchSize items, so lists of three or fewer show once with no wrap. The return
                // skips the adapter code here, leaving it to the recursive call.
                batchOffset = 0;
                setCurrentNeedShowBatchList(true);
                return;
            }
            // The adapter is created once around batchList; later pages refresh it in place with
            // notifyDataSetChanged.
            if (null == subAdapter) {
                SubAdapterParamsBean params = new SubAdapterParamsBean();
                params.mContext = context;
                params.dataList = batchList;
                params.column = column;
                params.listStyle = listStyle;
                params.showLabels = true;
                params.fromGlobalRecChildList = true;
                subAdapter = new SubAdapter(params);
                specialListView.setAdapter(subAdapter);
            } else {
                subAdapter.setDataList(batchList);
                subAdapter.notifyDataSetChanged();
            }
        } else {
            // With the wrap above, batchOffset stays below the size of a non-empty source, so only
            // an empty source reaches this, and it adds nothing.
            batchList.addAll(batchSource);
        }
    }

    /**
     * 横向滚动的专题子项列表，showStyle 为 5 时改用 banner 展示
     *
     * @param view
     * @param context_lay
     */
    private void addDefaultItems(View view, LinearLayout context_lay) {
        // Default strip: the more entry sits at the top or bottom per showMoreBottom. Below it is
        // either a two-column banner (showStyle "5") or one inflated card per article inside the
        // horizontal scroll.
        titleTypeLayout.setVisibility(View.GONE);
        newStyleParent.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);

        horizontalScroll.setVisibility(View.VISIBLE);
        // The bottom bar forwards taps to moreLayout. setupTitle attaches that listener later,
        // which works because performClick finds the listener at tap time.
        if (showMoreBottom) {
            moreLayout.setVisibility(View.GONE);

            bottomMoreLayout.setVisibility(View.VISIBLE);
            topMorePadding.setVisibility(View.VISIBLE);
            bottomMoreLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreLayout.performClick();
                }
            });

        } else {
            moreLayout.setVisibility(View.VISIBLE);
            bottomMoreLayout.setVisibility(View.GONE);
            topMorePadding.setVisibility(View.GONE);
        }

        if ("5".equalsIgnoreCase(showStyle)) {
            int articleLeftRight = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);
            horizontalScroll.setPadding(0, 0, 0, articleLeftRight);
            horizontalScroll.setInterceptSlide(true);

            int size = articles.size();
            int horizontalNum = 2;

            // Rows for a two-column banner are size/2 rounded up: 5 articles give 3 rows, 4 give
            // 2.
            int verticalNum = 0;
            if (size % 2 == 0) {
                verticalNum = size / 2;
            } else {
                verticalNum = (size / 2) + 1;
            }
            GlobalRecBannerView globalRecBannerView = new GlobalRecBannerView(this, "1", context, articles, horizontalNum, verticalNum);

            globalRecBannerView.setData(articles);
            context_lay.addView(globalRecBannerView);
            globalRecBannerView.setOnItemClick(new GlobalRecBannerView.OnArticleClickListener() {
                @Override
                public void onArticleClick(AudioArticleBean article) {
                    // Banner taps pass the bean with pos -1. titleViews stays empty on this path,
                    // and openArticle's size test depends on that.
                    openArticle(-1, article);
                }
            });

        } else {

            int articleLeftRight = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);
            horizontalScroll.setPadding(0, 0, 0, 0);

            horizontalScroll.setInterceptSlide(false);

            for (int i = 0; i < articles.size(); i++) {

                View item = View.inflate(context, R.layout.news_list_special_col_item, null);
                context_lay.addView(item);

                ImageView iv = (ImageView) item.findViewById(R.id.special_col_item_iv);
                TextView tv_bottom = (TextView) item.findViewById(R.id.special_col_item_name_title);
                TextView tv_time = (TextView) item.findViewById(R.id.special_col_item_des_time);
                TextView tv_num = (TextView) item.findViewById(R.id.special_col_item_des_readnum);
                LinearLayout ll_lay = (LinearLayout) item.findViewById(R.id.special_col_item_lay);
                LinearLayout home = (LinearLayout) item.findViewById(R.id.special_col_item_home_lay);
                ImageView icon_play = item.findViewById(R.id.center_icon);
                if (ReaderApplication.getInstace().isDarkMode) {
                    ll_lay.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
                }
                // Exactly two cards each get half the screen width less 31 dp. For example, 1080
                // px at density 3 gives (1080 − 93) × 0.5 = 493 px. Other counts keep the layout's
                // width.
                if (articles.size() == 2) {
                    int f = (int) ((getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(context, 31)) * 0.5);
                    ViewGroup.LayoutParams params = ll_lay.getLayoutParams();
                    params.width = f;
                    ll_lay.setLayoutParams(params);
                }
                // Each card captures its own index, so its tap opens articles.get(position).
                final int position = i;
                ll_lay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openArticle(position, null);
                    }
                });

                // Only the last card gets right padding equal to the article margin, leaving a gap
                // at the end of the strip.
                if (articles.size() == (i + 1)) {
                    home.setPadding(0, 0, articleLeftRight, 0);
                } else {
                    home.setPadding(0, 0, 0, 0);
                }

                // Added in loop order, so the index matches articles for openArticle's title
                // dimming.
                titleViews.add(tv_bottom);
                AudioArticleBean article = articles.get(i);
                bindSubItem(article, icon_play, tv_bottom, tv_time, tv_num, iv);
            }
        }
    }

    /**
     * 横向滚动的大图/纯文字/图片子项列表(titleType 2、3、4)，showStyle 为 5 时改用 banner 展示
     *
     * @param view
     * @param context_lay
     */
    private void addStyleItems(View view, LinearLayout context_lay) {
        // The same strip for titleType 2, 3 and 4, but the more entry always stays in the top bar
        // and each card is bound by bindPlainItem. showStyle "5" uses the banner with type "2".
        titleTypeLayout.setVisibility(View.GONE);
        newStyleParent.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        moreLayout.setVisibility(View.VISIBLE);
        bottomMoreLayout.setVisibility(View.GONE);
        topMorePadding.setVisibility(View.GONE);

        if ("5".equalsIgnoreCase(showStyle)) {
            horizontalScroll.setPadding(0, 0, 0, 0);
            horizontalScroll.setInterceptSlide(true);

            int size = articles.size();
            int horizontalNum = 2;
            int verticalNum = 0;
            if (size % 2 == 0) {
                verticalNum = size / 2;
            } else {
                verticalNum = (size / 2) + 1;
            }

            GlobalRecBannerView globalRecBannerView = new GlobalRecBannerView(this, "2", context, articles, horizontalNum, verticalNum);
            globalRecBannerView.setData(articles);
            context_lay.addView(globalRecBannerView);
            globalRecBannerView.setOnItemClick(new GlobalRecBannerView.OnArticleClickListener() {
                @Override
                public void onArticleClick(AudioArticleBean article) {
                    openArticle(-1, article);
                }
            });


        } else {
            int articleLeftRight = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);
            horizontalScroll.setPadding(0, 0, 0, articleLeftRight);

            horizontalScroll.setInterceptSlide(false);
            for (int i = 0; i < articles.size(); i++) {

                final View item = View.inflate(context, R.layout.news_list_special_col_item_new, null);
                context_lay.addView(item);

                ImageView iv = (ImageView) item.findViewById(R.id.special_col_item_iv);
                TypefaceTextView tv_bottom = (TypefaceTextView) item.findViewById(R.id.special_col_item_bottom_tv);
                LinearLayout ll_lay = (LinearLayout) item.findViewById(R.id.special_col_item_lay);
                ImageView icon_play = item.findViewById(R.id.center_icon);
                LinearLayout ll_plain_text_layout = item.findViewById(R.id.plain_text_layout);
                TypefaceTextViewNoPadding tv_plain_bottom = item.findViewById(R.id.special_col_item_plain_tv);
                TypefaceTextView tv_plain_top_time = item.findViewById(R.id.special_col_item_plain_time);
                TypefaceTextView tv_plain_top_readnum = item.findViewById(R.id.special_col_item_plain_see);


                // Only the last card gets a right margin equal to the article margin.
                if (i == articles.size() - 1) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ll_lay.getLayoutParams();
                    params.rightMargin = articleLeftRight;
                }
                final int position = i;

                AudioArticleBean article = articles.get(position);

                // Binding runs first. In dark mode the background below replaces the one
                // bindPlainItem gave the text block for titleType 3.
                bindPlainItem(article, icon_play, iv, tv_bottom, tv_plain_bottom, tv_plain_top_readnum, tv_plain_top_time, ll_plain_text_layout);

                if (ReaderApplication.getInstace().isDarkMode) {
                    ll_plain_text_layout.setBackground(context.getResources().getDrawable(R.drawable.selector_border_bg_dark));
                }
                if (articles.size() == 2) {
                    int f = (int) ((getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(context, 31)) * 0.5);
                    ViewGroup.LayoutParams params = ll_lay.getLayoutParams();
                    params.width = f;
                    ll_lay.setLayoutParams(params);
                }

                ll_lay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openArticle(position, null);
                    }
                });
            }
        }
    }

    /**
     * Horizontal recycler layouts for titleType 7, 8 and 9 (sub-styles 2, 3 and 4). Sub-style 4 is
     * a flat white or dark card with no outer padding. Sub-styles 2 and 3 use rounded top and
     * bottom backgrounds, 13/12 dp padding and an arrow on the enter text. Sub-style 3 adds an
     * icon row for the first five articles.
     */
    private void setNewStyle23Views(final int subStyleType) {
        titleTypeLayout.setVisibility(View.GONE);
        leagueParent.setVisibility(View.GONE);
        newStyleParent.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        horizontalScroll.setVisibility(View.GONE);
        // The split line shows for sub-style 4 or in dark mode, with a 12 dp top margin.
        if (subStyleType == 4 || ReaderApplication.getInstace().isDarkMode) {
            bottomSplitLine.setVisibility(View.VISIBLE);
            LayoutParams layoutParams = (LayoutParams) bottomSplitLine.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dip2px(context, 12);
            bottomSplitLine.setLayoutParams(layoutParams);
        } else {
            bottomSplitLine.setVisibility(View.GONE);
        }
        topSplitLine.setVisibility(View.GONE);
        newStyle2Parent.setVisibility(View.VISIBLE);
        newStyle2Parent.setPadding(subStyleType == 4 ? 0 : DensityUtils.dip2px(context, 13), subStyleType == 4 ? 0 : DensityUtils.dip2px(context, 12), subStyleType == 4 ? 0 : DensityUtils.dip2px(context, 13), subStyleType == 4 ? 0 : DensityUtils.dip2px(context, 12));
        // Recycler padding: 13 dp on the left always, 13 dp on the right except in sub-style 4,
        // and 13 dp at the bottom only for sub-styles 2 and 3.
        newStyle2Recycler.setPadding(DensityUtils.dip2px(context, 13), 0, subStyleType == 4 ? 0 : DensityUtils.dip2px(context, 13), subStyleType == 2 || subStyleType == 3 ? DensityUtils.dip2px(context, 13) : 0);
        if (subStyleType == 4) {
            newStyle2Container.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
            newStyle2Recycler.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        } else {
            newStyle2Container.setBackground(context.getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.white_top_radius_bg_dark : R.drawable.white_top_radius_bg));
            // mutate() gives this view its own drawable state, so later changes to it do not reach
            // other users of the same resource.
            newStyle2Recycler.setBackground(context.getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.white_bottom_radius_bg_dark : R.drawable.white_bottom_radius_bg).mutate());
        }
        if (subStyleType == 2 || subStyleType == 3) {
            rightIntoText.setText("进入");
            Drawable drawable = context.getResources().getDrawable(R.drawable.right_back_small);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            rightIntoText.setCompoundDrawables(null, null, drawable, null);
        } else {
            rightIntoText.setText("进入");
            rightIntoText.setCompoundDrawables(null, null, null, null);
        }
        if (subStyleType == 3) {
            newStyle3Recycler.setVisibility(View.VISIBLE);
            List<AudioArticleBean> icon5News = new ArrayList<>();
            // The icon row copies up to five articles into a new list. With 8 articles, icons get
            // 0–4. The first five are then removed from articles, so the lower list gets the
            // remaining 3; the separate icon list is unaffected by that removal.
            for (int i = 0; i < (articles.size() > 5 ? 5 : articles.size()); i++) {
                icon5News.add(articles.get(i));
            }

            // Integer.valueOf on extras columnID throws when the entry is absent or not numeric;
            // each adapter in this method needs it.
            IconArticleAdapter iconArticleAdapter = new IconArticleAdapter(context, extras.get("recName"), Integer.valueOf(extras.get("columnID")), icon5News, column);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平滚动
            newStyle3Recycler.setLayoutManager(linearLayoutManager);
            newStyle3Recycler.setAdapter(iconArticleAdapter);

            if (articles.size() > 5) {
                newStyle2Recycler.setVisibility(View.VISIBLE);
                for (int i = 0; i < 5; i++) {
                    articles.remove(0);
                }
                SpecialArticleAdapter articleAdapter = new SpecialArticleAdapter(subStyleType, extras.get("recName"), Integer.valueOf(extras.get("columnID")), context, articles, column);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);//水平滚动
                newStyle2Recycler.setLayoutManager(linearLayoutManager1);
                newStyle2Recycler.setAdapter(articleAdapter);
                newStyle3Recycler.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE);
            } else {
                // With five or fewer articles the lower list is hidden, and the icon row gets the
                // rounded bottom background in the card colour, stroke and fill alike.
                newStyle2Recycler.setVisibility(View.GONE);
                GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.white_bottom_radius_bg).mutate();
                int color = ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE;
                gradientDrawable.setStroke(DensityUtils.dip2px(context, 1), color);
                gradientDrawable.setColor(color);
                newStyle3Recycler.setBackground(gradientDrawable);
            }
        } else {
            newStyle3Recycler.setVisibility(View.GONE);
            newStyle2Recycler.setVisibility(View.VISIBLE);
            newStyle3Recycler.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE);
            SpecialArticleAdapter articleAdapter = new SpecialArticleAdapter(subStyleType, extras.get("recName"), Integer.valueOf(extras.get("columnID")), context, articles, column);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//水平滚动
            newStyle2Recycler.setLayoutManager(linearLayoutManager);
            newStyle2Recycler.setAdapter(articleAdapter);
        }
    }

    /**
     * Vertical list through OnlyNewsAdapter. The flag is true only for titleType 13. It then hides
     * the header and cuts the list to its first two articles with subList, a view backed by the
     * original list. The more entry goes to the bottom bar or a 35 dp top bar per showMoreBottom.
     * titleType 10 passes false, keeping all articles and the header.
     */
    private void setNewStyleTongYeViews(boolean hasFourArticles) {
        titleTypeLayout.setVisibility(View.GONE);
        newStyleParent.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        horizontalScroll.setVisibility(View.GONE);
        bottomSplitLine.setVisibility(View.VISIBLE);
        topSplitLine.setVisibility(View.VISIBLE);
        newStyle3Recycler.setVisibility(View.GONE);
        leagueParent.setVisibility(View.GONE);
        newStyle2Parent.setVisibility(View.VISIBLE);
        if (hasFourArticles) {
            newStyle2Container.setVisibility(View.GONE);
            if (null != articles && articles.size() > 2) {
                articles = articles.subList(0, 2);
            }
            if (showMoreBottom) {
                moreLayout.setVisibility(View.GONE);
                topMorePadding.setVisibility(View.GONE);
                // The hideStyle4MoreBtn setting suppresses the bottom bar; the top padding stays
                // hidden either way.
                if (!ReaderApplication.getInstace().configBean.FenceSetting.hideStyle4MoreBtn) {
                    bottomMoreLayout.setVisibility(View.VISIBLE);
                    bottomMoreLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            moreLayout.performClick();
                        }
                    });
                }
            } else {
                bottomMoreLayout.setVisibility(View.GONE);
                topMorePadding.setVisibility(View.GONE);
                moreLayout.setVisibility(View.VISIBLE);
                rightIntoText.setVisibility(View.GONE);
                android.view.ViewGroup.LayoutParams layoutParams = moreLayout.getLayoutParams();
                layoutParams.height = DensityUtils.dip2px(context, 35);
                moreLayout.setLayoutParams(layoutParams);
            }
            topSplitLine.setVisibility(View.GONE);
        }
        newStyle2Parent.setPadding(0, 0, 0, 0);
        newStyle2Recycler.setPadding(0, 0, 0, 0);
        newStyle2Container.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        newStyle2Recycler.setBackground(null);
        // The enter text reads "查看更多" without a drawable; its visibility was already set from
        // subShowMoreType in initViews.
        rightIntoText.setText("查看更多");
        rightIntoText.setCompoundDrawables(null, null, null, null);
        OnlyNewsAdapter articleAdapter = new OnlyNewsAdapter(context, extras.get("recName"), Integer.valueOf(extras.get("columnID")), articles, column);
        articleAdapter.setShowReadCount(adapterShowReadCount);
        articleAdapter.setShowPublishTime(showPublishTime);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//竖直滚动
        newStyle2Recycler.setLayoutManager(linearLayoutManager);
        newStyle2Recycler.setAdapter(articleAdapter);
    }

    /**
     * 设置标题及更多入口
     */
    private void setupTitle() {
        // Fills each title view with title, or "" when empty. displayType is compared with equals
        // below, so it must not be null.
        titleText1.setText(StringUtils.isEmpty(title) ? "" : title);
        titleText2.setText(StringUtils.isEmpty(title) ? "" : title);
        changeTitleText.setText(StringUtils.isEmpty(title) ? "" : title);
        if (ReaderApplication.getInstace().configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            // Titles longer than five chars on style 8 use the marquee.
            if (!StringUtils.isEmpty(titleType) && "8".equalsIgnoreCase(titleType) && !StringUtils.isEmpty(title) && title.length() > 5) {
                marqueeTitle.setVisibility(View.VISIBLE);
                titleText3.setVisibility(View.GONE);
                marqueeTitle.setText(StringUtils.isEmpty(title) ? "" : title);
                marqueeTitle.setTextColor(Color.parseColor("#333333"));
                marqueeTitle.setScrollType(3);
                marqueeTitle.setSpeedType(4);
            } else {
                titleText3.setText(StringUtils.isEmpty(title) ? "" : title);
                titleText3.setVisibility(View.VISIBLE);
                marqueeTitle.setVisibility(View.GONE);
            }
        } else {
            titleText3.setText(StringUtils.isEmpty(title) ? "" : title);
        }
        // displayType "5" hides both more texts and attaches no listener, so the forwarding bottom
        // bars then do nothing when tapped.
        if (displayType.equals("5")) {
            moreText.setVisibility(View.GONE);
            moreText2.setVisibility(View.GONE);
        } else {
            moreText.setVisibility(View.VISIBLE);
            moreText2.setVisibility(View.VISIBLE);
            // Opens the special-topic page for specialArticles' first entry, using its columnName
            // as title and columnID as linkID. A tap does nothing when the list is empty or the
            // tap is a fast repeat. specialArticles must not be null.
            moreLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isFastClick() && specialArticles.size() > 0) {
                        //统计
                        StatisticsManager.getInstance().noopTrackFour("" + specialArticles.get(0).getColumnID(), "" + column.getColumnId(), column.getColumnName(), specialArticles.get(0).getColumnName());

                        Intent intent = new Intent(context, NewsSpecialActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("fileID", "" + specialArticles.get(0).getFileID());
                        bundle.putInt("specialSubArticlsDisplayRule", specialArticles.get(0).specialSubArticlsDisplayRule);
                        if (specialArticles.size() > 0) {
                            bundle.putString("specialTitle", specialArticles.get(0).getColumnName());
                            bundle.putString("linkID", "" + specialArticles.get(0).getColumnID());
                            bundle.putString("titleImageUrl", specialArticles.get(0).getImgUrl());
                        }
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
            // Same target as moreLayout, without the tracking call; the grid layout uses this bar.
            moreLayout2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isFastClick() && specialArticles.size() > 0) {
                        Intent intent = new Intent(context, NewsSpecialActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("fileID", "" + specialArticles.get(0).getFileID());
                        bundle.putInt("specialSubArticlsDisplayRule", specialArticles.get(0).specialSubArticlsDisplayRule);
                        if (specialArticles.size() > 0) {
                            bundle.putString("specialTitle", specialArticles.get(0).getColumnName());
                            bundle.putString("linkID", "" + specialArticles.get(0).getColumnID());
                            bundle.putString("titleImageUrl", specialArticles.get(0).getImgUrl());
                        }
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
        }

        if (extras != null) {
            // For extras articleType "24" the top more text is hidden even when displayType
            // allowed it.
            if ("24".equals(extras.get("articleType"))) {
                moreText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定横向列表子项
     *
     * @param data        data
     * @param icon_play
     * @param tv_bottom
     * @param tv_top_time
     * @param tv_top_read
     * @param iv
     */
    public void bindSubItem(AudioArticleBean data, ImageView icon_play, TextView tv_bottom, TextView tv_top_time, TextView tv_top_read, ImageView iv) {
        // 视频播放按钮
        if ((2 == data.getArticleType()) && StringUtils.isEmpty(data.音频文件)) {
            // Video without an audio file shows the play icon; any audio file, or type 22, shows
            // the audio icon. Otherwise INVISIBLE keeps the icon's space in the card.
            icon_play.setImageDrawable(getResources().getDrawable(R.drawable.video_play_start));
            icon_play.setVisibility(VISIBLE);
        } else if (!StringUtils.isEmpty(data.音频文件) || data.getArticleType() == 22) {
            icon_play.setImageDrawable(getResources().getDrawable(R.drawable.audio_new_icon));
            icon_play.setVisibility(VISIBLE);
        } else {
            icon_play.setVisibility(INVISIBLE);
        }

        tv_bottom.setText(StringUtils.formatTitle(data.getTitle(), context));
        // Read articles get dark_gray titles; unread ones use the normal colour for the current
        // mode.
        if (ReadStatusHelper.isNewsRead(context, data.getFileID())) {
            tv_bottom.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            tv_bottom.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.new_list_text_color_nomal));
        }
        String timestr = data.getPublishTime();
        int readNum = data.getCountClick();
        Logger2.debug("zzz", "点击数：" + readNum);
        // Time and count follow showPublishTime and showReadCount; type 6 labels the count as
        // participants.
        tv_top_time.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
        tv_top_time.setText(formatPublishTime(timestr));
        tv_top_read.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
        if ("6".equals(String.valueOf(data.getArticleType()))) {
            tv_top_read.setText(readNum + "人参与");
        } else {
            tv_top_read.setText(readNum + "阅读");
        }


        // Off Wi-Fi only the placeholder is set. On Wi-Fi, Glide loads recommendedPic if not
        // blank, else pic1, caching the decoded resource on disk.
        if (!themeData.isWiFi) {
            iv.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
        } else {
            Glide.with(context).load(StringUtils.isBlank(data.recommendedPic) ? data.getPic1() : data.recommendedPic).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_big_169).into(iv);
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(iv);
            }
        }

    }

    /**
     * 绑定大图、纯文字或图片子项，按 titleType 切换显示
     *
     * @param audioArticleBean
     * @param subIconPlayBtn
     * @param subItemImage
     * @param subTitleText
     * @param subItemDesText
     * @param subReadText
     * @param subTimeText
     * @param subTextLayout
     */
    public void bindPlainItem(AudioArticleBean audioArticleBean, ImageView subIconPlayBtn, ImageView subItemImage, TextView subTitleText, TextView subItemDesText, TextView subReadText, TextView subTimeText, LinearLayout subTextLayout) {

        // 视频播放按钮
        if (!"3".equalsIgnoreCase(titleType) && 2 == audioArticleBean.getArticleType() && StringUtils.isEmpty(audioArticleBean.音频文件)) {
            // titleType "3" never shows a play or audio icon. Other types match bindSubItem,
            // except that type 22 without an audio file gets no icon here.
            subIconPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.video_play_start));
            subIconPlayBtn.setVisibility(VISIBLE);
        } else if (!"3".equalsIgnoreCase(titleType) && !StringUtils.isEmpty(audioArticleBean.音频文件)) {
            subIconPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.audio_new_icon));
            subIconPlayBtn.setVisibility(VISIBLE);
        } else {
            subIconPlayBtn.setVisibility(INVISIBLE);
        }

        // The title goes into both the image card's label and the text block; titleType decides
        // below which one is visible.
        subTitleText.setText(audioArticleBean.getTitle());
        subItemDesText.setText(audioArticleBean.getTitle());
        subReadText.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
        if ("6".equals(String.valueOf(audioArticleBean.getArticleType()))) {
            subReadText.setText(audioArticleBean.getCountClick() + "人参与");
        } else {
            subReadText.setText(audioArticleBean.getCountClick() + "阅读");
        }
        subTimeText.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
        subTimeText.setText(formatPublishTime(audioArticleBean.getPublishTime()));


        if (!themeData.isWiFi) {
            subItemImage.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
        } else {
            Glide.with(context).load(StringUtils.isBlank(audioArticleBean.recommendedPic) ? audioArticleBean.getPic1() : audioArticleBean.recommendedPic).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_big_169).into(subItemImage);

            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(subItemImage);
            }
        }

        // titleType is non-null here because addStyleItems runs only for 2, 3 and 4. "2" shows
        // image and title, "3" a text-only block, and "4" the image alone.
        if (titleType.equalsIgnoreCase("2")) {//大图
            subItemImage.setVisibility(VISIBLE);
            subTitleText.setVisibility(View.VISIBLE);
            subTextLayout.setVisibility(View.GONE);

        } else if (titleType.equalsIgnoreCase("3")) {//整块
            subItemImage.setVisibility(View.GONE);
            subTitleText.setVisibility(View.GONE);
            subTextLayout.setVisibility(View.VISIBLE);


            if (ReaderApplication.getInstace().isDarkMode) {
                subTextLayout.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
            }
        } else if (titleType.equalsIgnoreCase("4")) {
            subTitleText.setVisibility(View.GONE);
            subTextLayout.setVisibility(View.GONE);
            subItemImage.setVisibility(View.VISIBLE);
        }


    }

    public Account getAccountInfo() {
        // Reads the cached "login" JSON. Null, empty or whitespace-only text returns null;
        // otherwise Account.objectFromData parses it.
        String json = cacheManager.getString("login");
        if (json == null || json.trim().equals("")) {
            return null;
        }
        return Account.objectFromData(json);
    }

    @Override
    public void onClick(View view) {
        // Routes by view id: the change button loads the next page, the enter and new more texts
        // post the target column, and the grid slots open articles 0 to 3.
        switch (view.getId()) {
            case R.id.changeLayout:
                // false clears batchList first, so the list shows the next page and does not grow.
                setCurrentNeedShowBatchList(false);
                break;
            case R.id.news_style2_right_into:
            case R.id.news_sub_item_more_tv_new://更多
                if (StringUtils.isInteger(subShowMoreCid)) {
                    // "More" posts the target column id and name; a non-numeric id posts nothing.
                    EventBus.getDefault().post(new BeanHolder.PlayerParams(Integer.valueOf(subShowMoreCid.trim()).intValue(), subShowMoreCidName));
                }
                break;
            case R.id.story_type1_click:
                openArticle(0, null);
                break;
            case R.id.story_type2_click:
                openArticle(1, null);
                break;
            case R.id.story_type3_click:
                openArticle(2, null);
                break;
            case R.id.story_type4_click:
                // Slot 4 opens only when a fourth article exists, since style 6 can have three.
                if (articles.size() > 3) {
                    openArticle(3, null);
                }
                break;
        }
    }

    /**
     * The XML constructors only call super. They skip initViews and setupTitle, so every view
     * field stays null and no content is set.
     */
    public SingleSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleSpecialHorizotalList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    private void initCornerDrawable() {
        // Rounded to 8 px with a 1 px dialogColor stroke and no fill set; applyLivingStatus uses
        // it in the grey theme.
        roundBorder = new GradientDrawable();
        roundBorder.setCornerRadius(8);
        dialogColor = ReaderApplication.getInstace().dialogColor;
        roundBorder.setStroke(1, dialogColor);
    }

    private String formatPublishTime(String showTimeStr) {
        // Null or empty input is returned as is. With the unify setting, an ISO-style value
        // (contains "T" and ends with "Z") goes through formatIsoDate, and any other through
        // formatDateText, both with unifyPatternFormat. Without the setting, the text becomes a
        // relative time.
        boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        if (null != showTimeStr && !showTimeStr.equals("")) {
            if (isUnifyPublishTimeFormat) {
                if (showTimeStr.contains("T") && showTimeStr.endsWith("Z")) {
                    showTimeStr = DateUtil.formatIsoDate(showTimeStr, unifyPatternFormat);
                } else {
                    showTimeStr = DateUtil.formatDateText(showTimeStr, unifyPatternFormat);
                }
            } else {
                showTimeStr = DateUtil.formatRelativeTime(showTimeStr);
            }
        }
        return showTimeStr;
    }
}
