/*
 * Builds a carousel header for an article list: a LinearLayout that wraps a Banner, sizes it from
 * global banner settings, and renders each top article as a page with its title, labels, read
 * count, time and image. Each constructor first resolves aspect ratio, placeholders and mode
 * flags, then calls initView, which inflates the layout and fixes every size and margin. After
 * that, setData binds the item maps to HeaderBannerAdapter and resolves the theme colour used
 * while binding. Clicks go through onBannerItemClick to openItem, which picks a destination screen
 * by articleType. In transparent-background mode, a colour per image comes from a server hue
 * request or from Palette, is cached in the application-wide fllowBannerBgColorMap, and is passed
 * to ReaderApplication.followBannerScroll when the first page loads and on each page change.
 */
package com.galvovex.qujing.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.jifenMall.CreditActivity;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatisticsManager;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.DynamicHeightImageView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleInEqualdicator;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import analytics.JsonUtils;
import analytics.StoragePaths;
import app.callback.LoadListener;
import app.gray.ImageFilters;
import androidx.palette.graphics.Palette;
import app.ad.ApiClient;

import static analytics.ArticleNavigator.openActivityDetail;
import static analytics.ArticleNavigator.openImageFromMap;
import static analytics.ArticleNavigator.openLivingDetail;
import static analytics.ArticleNavigator.openNewsDetailFromMap;
import static analytics.ArticleNavigator.openNewsDetailWithList;
import static analytics.ArticleNavigator.openNewsDetailWithStats;
import static analytics.ArticleNavigator.openNewsOrVideo;
import static analytics.ArticleNavigator.openSmallVideoPlayer;
import static analytics.ArticleNavigator.openSpecialFromMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewHeaderView extends LinearLayout  implements ViewPager.OnPageChangeListener{
    /**
     * The public child views below are looked up once in initView from the header's own inflated
     * layout. Each carousel page gets separate copies of the same ids through ItemHolder, so
     * setting text on these fields does not change what a bound page shows.
     */
    public ImageView topNewsImage;

    public TextView tagText,copyright;
    public FrameLayout tagFrame;
    public CornerTipView cornerTip;
    public TextView tagView,bottomTag;
    public TextView readCount,readCount2;
    public TextView time,time2;
    public TextView title;
    public TextView bottomTitle;
    public TextView bottomTitle2;
    private TextView leftOriginal,leftTag;
    public TextView tagLabel;
    /**
     * Overlay image whose height ratio is set to 1.0 / aspectRatio at the end of initView and
     * again by setRatio. It is only non-null after initView has run.
     */
    private DynamicHeightImageView vignetting;
    public LinearLayout bottomLayout1;
    public FrameLayout bottomLayout2;

    FrameLayout bottomParent;
    public LinearLayout innerBottomLayout;

    private TextView noPaddingTitle,noPaddingCount;
    public FrameLayout viewLayout;
    private View bottomDivider;
    private View contentView;

    /**
     * Set to this in initView and passed as the inflate root, so the header layout is attached
     * directly as children of this view.
     */
    private NewHeaderView ownerView = null;
    private Context context = null;
    public Activity activity = null;
    /**
     * Used as the modulus in the ViewPager onPageSelected to turn a looped page position into a
     * dot index, so it must be non-zero there. Division by zero would throw ArithmeticException.
     */
    private int pageCount = 0;

    /**
     * Current carousel items, one string map per article, with keys such as articleType, title,
     * pic1, countClick and fileID. setData replaces the reference with the caller's list, and
     * openItem and the page listener index it by banner position.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

    /**
     * Indicator dot views indexed by dot position. onPageSelected reads the entries at the new and
     * the previous position, so the list must hold at least pageCount views whenever that callback
     * fires.
     */
    private ArrayList<View> dotViews = null;

    /**
     * Dot index of the selected page and of the one selected before it. They let onPageSelected
     * restyle the old dot. setData resets both to 0, so the first selection after new data treats
     * dot 0 as the previous one.
     */
    private int currentPosition = 0;
    private int previousPosition = 0;
    /**
     * Visibility flags for read counts (normal and live articles) and for publish time. Each
     * constructor resolves them from the global theme switches, the column's own switches and the
     * banner config, and onBindView only reads them.
     */
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;

    /**
     * Copied from the config in each constructor. When false, onWindowVisibilityChanged neither
     * starts nor stops the banner, and it does not forward visibility to the transparent-mode
     * listener.
     */
    private boolean autoScroll = true;
    private int autoScrollTime;

    /**
     * Selects the bottom text layout of each page. Value 1 (the default, changed only by the third
     * constructor) uses bottomLayout2 with inline left labels and hides tags. Other values use
     * bottomLayout1 with a bottom tag or corner tip. Value 0 also hides the bottom divider.
     */
    private int indicatorStyle = 1;

    private storage.CacheManager preferences = storage.CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * The application context cast to ThemeData. In themeGray, 1 means grey theme and 0 with a
     * non-empty themeColor means a custom colour. setData and onBindView rewrite 0 with an empty
     * colour to 2, which falls back to the configured theme colour.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Two full-width spaces used as a transparent prefix after the "original" label. Its length is
     * also subtracted when the no-padding title is cut to fit, so changing it changes that
     * truncation.
     */
    private String indentSpaces = "　　";
    /**
     * Size in dip of the hidden label prefix in titles when the older-version layout is active.
     * Other layouts use 10 dip. The small size keeps the invisible prefix from taking more width
     * than the overlaid label views.
     */
    private int spanTextSize2 = 15;

    public boolean ignoreGray = false;

    /**
     * Read from the fence config at the start of initView. It hides the bottom divider, adds 5dp
     * under the rectangle indicator when marginSize is 0, and widens unselected rectangle dots
     * from 10dp to 15dp.
     */
    boolean fendouListMode = false;

    LayoutInflater inflater ;
    /**
     * Recreated on every setData call, so each data set gets a fresh adapter bound to that exact
     * list instance.
     */
    HeaderBannerAdapter bannerAdapter ;
    /**
     * Big placeholders loaded in the constructors before initView. When the theme names a
     * placeholder image and the matching PNG exists under StoragePaths.baseDir, the decoded file
     * replaces the bundled drawable.
     */
    private Drawable placeholder43, placeholder169;
    /**
     * Read from the config in initView. When true, the no-padding page layout with a numbered
     * title is shown, indicators are hidden, banner spacing is cleared, and aspectRatio is reduced
     * so the banner becomes taller.
     */
    private boolean noPaddingStyle;
    FrameLayout bannerFragment;
    RelativeLayout bannerLayout;
    Banner banner;
    CircleInEqualdicator circleIndicator;
    RectangleIndicator rectangleIndicator;
    LinearLayout normalLayout,galleryLayout;
    FrameLayout noPaddingLayout;
    /**
     * Filled by the one-shot layout listener in setData. indicatorCenter is the indicator width
     * plus half the spare banner width, and bannerWidth is the banner's measured width. onBindView
     * compares them with the width of the right-hand bottom block to hide time or read count.
     */
    private int indicatorCenter;
    private int bannerWidth;
    CardView cardView;
    /**
     * Set only by the third constructor. It enables the colour prefetch in initView, colour
     * extraction per image, page-change colour reports, recording of the banner's screen position
     * in onMeasure, and visibility forwarding.
     */
    private boolean transparentBg;
    /**
     * Configured split-line top margin in pixels, capped at 10dp before conversion. It is added to
     * the banner height in initView and onMeasure and used as the divider's top margin.
     */
    private int splitLineMarginTop;


    /**
     * Ensures the first page's colour is passed to the follow-banner listener only once per
     * header, by whichever path (server hue or Palette) finishes first for position 0.
     */
    private boolean followScrollPending = true;
    private MarqueeMarker listener;
    /**
     * Activity given to the constructors. initView checks it for the home screen's first tab, and
     * openItem casts it to BaseActivity for ad links, so ad clicks need a BaseActivity here.
     */
    Activity hostActivity;
    boolean listMode;
    private int columnId;
    Column column;
    /**
     * Resolved colour for dots, labels, ad subscripts and the number badge. It stays 0 until
     * setData runs, so bindings made before setData would use that value.
     */
    private int themeColor;
    /**
     * Items handed to the news detail screen from openItem, and the source for the colour prefetch
     * in initView. With transparentBg true, initView reads its size, so it must be non-null in
     * that mode.
     */
    ArrayList<HashMap<String, String>> topList;

    /**
     * Stores the quick-top flag and reapplies the banner's top margin and bottom padding with the
     * same rule setData uses, so spacing stays consistent whichever of the two is called last.
     */
    public void setISTopQuick(boolean isTopQuick){
        topQuick = isTopQuick;
        // With data present, quick-top mode or any dot style other than 1 gives no top margin and
        // only a zero right padding. Dot style 1 outside quick-top adds 10dp of top margin and
        // 10dp of bottom padding, but only in gallery mode. With no data, only no-padding style
        // resets the spacing; otherwise the layout is left unchanged.
        if(dataList!=null && dataList.size()>=1){
            if(isTopQuick || ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_dot_style != 1){
                ViewGroup.MarginLayoutParams dotlp = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                dotlp.topMargin = DensityUtils.dpToPx(context, 0);
                banner.setLayoutParams(dotlp);
                banner.setPadding(0, 0, DensityUtils.dpToPx(context, 0), 0);
            }else{
                ViewGroup.MarginLayoutParams dotlp = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                dotlp.topMargin = ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 ? DensityUtils.dpToPx(context, 10) : 0;
                banner.setLayoutParams(dotlp);
                banner.setPadding(0, 0, 0, ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 ? DensityUtils.dpToPx(context, 10) : 0);
            }
        }else if (noPaddingStyle) {
            ViewGroup.MarginLayoutParams dotlp = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
            dotlp.topMargin = DensityUtils.dpToPx(context, 0);
            banner.setLayoutParams(dotlp);
            banner.setPadding(0, 0, DensityUtils.dpToPx(context, 0), 0);
        }

    }


    /**
     * Quick-top mode, set by the third constructor or setISTopQuick. It removes top spacing on the
     * card and banner, leaves marginSize out of gallery indicator margins, skips the gallery card
     * bottom margin, and is passed on with every colour report.
     */
    boolean topQuick;
    /**
     * Binds a new item list. It needs initView to have run, because it touches banner and the
     * indicators. The steps are: attach a fresh adapter, fix spacing, hook clicks, configure the
     * indicator, measure the indicator once after layout, resolve themeColor, and reset the dot
     * positions. Pages bound before themeColor is set would use the previous value.
     */
    public void setData(final ArrayList<HashMap<String, String>> dataList) {
        this.dataList = dataList;

        bannerAdapter = new HeaderBannerAdapter(dataList);
        banner.setAdapter(bannerAdapter);

        // Same spacing rule as setISTopQuick with the conditions written the other way round.
        // Example: topQuick false, dot style 1, gallery 1 gives a 10dp top margin and 10dp bottom
        // padding; any other combination with data gives 0.
        if (dataList != null && dataList.size() >= 1) {
            if (!topQuick && ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_dot_style == 1) {
                ViewGroup.MarginLayoutParams dotlp = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                dotlp.topMargin = ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 ? DensityUtils.dpToPx(context, 10) : 0;
                banner.setLayoutParams(dotlp);
                banner.setPadding(0, 0, 0, ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 ? DensityUtils.dpToPx(context, 10) : 0);
            } else {
                ViewGroup.MarginLayoutParams dotlp = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                dotlp.topMargin = DensityUtils.dpToPx(context, 0);
                banner.setLayoutParams(dotlp);
                banner.setPadding(0, 0, DensityUtils.dpToPx(context, 0), 0);
            }
        } else if (noPaddingStyle) {
            ViewGroup.MarginLayoutParams dotlp = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
            dotlp.topMargin = DensityUtils.dpToPx(context, 0);
            banner.setLayoutParams(dotlp);
            banner.setPadding(0, 0, DensityUtils.dpToPx(context, 0), 0);
        }

        // The clicked data object is ignored. Only the position is used, and openItem looks it up
        // in dataList.
        banner.setOnBannerListener((data, position) -> onBannerItemClick(data, position));

        // Dot style 0 uses the circle indicator with a 5dp selected dot, hidden in no-padding
        // style. Any other style uses the rectangle indicator, 15dp wide when selected and 10dp
        // (15dp in fence list mode) otherwise. Selected dots are white and the others use the B0F
        // colour.
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_dot_style == 0) {
            circleIndicator.setVisibility(noPaddingStyle ? View.GONE : View.VISIBLE);
            rectangleIndicator.setVisibility(View.GONE);
            banner.setIndicator(circleIndicator, false).setIndicatorSelectedColor(Color.WHITE).setIndicatorNormalColor(getResources().getColor(R.color.B0F)).setIndicatorSelectedWidth(BannerUtils.dp2px(5));
        } else {
            circleIndicator.setVisibility(View.GONE);
            rectangleIndicator.setVisibility(noPaddingStyle ? View.GONE : View.VISIBLE);
            banner.setIndicator(rectangleIndicator, false).setIndicatorSelectedColor(Color.WHITE).setIndicatorNormalColor(getResources().getColor(R.color.B0F)).setIndicatorSelectedWidth(BannerUtils.dp2px(15)).setIndicatorNormalWidth(BannerUtils.dp2px(fendouListMode? 15 : 10));
        }

        // Gallery mode with its indicator switch at 0 hides both indicators, overriding whatever
        // the style branch above made visible.
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 && ReaderApplication.getInstace().configBean.BannerSetting.header_indicator == 0) {
            circleIndicator.setVisibility(View.GONE);
            rectangleIndicator.setVisibility(View.GONE);
        }

        // Sizes can only be read after layout, so the listener removes itself on its first call
        // and runs once per setData. Example: banner 1080px, indicator 120px gives indicatorCenter
        // = 120 + (1080 - 120) / 2 = 600.
        rectangleIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rectangleIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bannerWidth = banner.getMeasuredWidth();
                int indicatorWith = rectangleIndicator.getMeasuredWidth();
                indicatorCenter = indicatorWith + (bannerWidth - indicatorWith) / 2;
            }
        });

        // 未设置主题色时使用配置中的主题色
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        // Grey theme wins. A custom colour is used only when themeGray is 0 and a colour string
        // exists, and every other case uses the configured theme colour. Color.parseColor throws
        // IllegalArgumentException if the chosen string is not a valid colour.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if(themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)){
            themeColor = Color.parseColor(themeData.themeColor);
        }else{
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        // The extra header view area starts hidden for every new data set, as it also does at the
        // end of initView.
        viewLayout.setVisibility(View.GONE);

        // Resetting both positions means the next onPageSelected restyles dot 0 as the "previous"
        // dot, so no stale index from the old list is used.
        currentPosition = 0;
        previousPosition = 0;
    }

    /**
     * The XML constructors only call super and do not run initView. banner, vignetting and the
     * other children stay null, so setData, setISTopQuick and setRatio need an instance made by
     * one of the other constructors.
     */
    public NewHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores a changed value. It affects the modulus in the ViewPager onPageSelected, not the
     * adapter, whose page count comes from dataList.
     */
    public void setPageCount(int pageCount) {
        if (this.pageCount != pageCount) {
            this.pageCount = pageCount;
        }
    }

    /**
     * Width divided by height of the banner. The default 1.3333 is 4:3, and each full constructor
     * replaces it with the global ratio before initView, which may reduce it further in no-padding
     * style.
     */
    private double aspectRatio = 1.3333F;

    /**
     * Configured outer margin of the card in pixels. It is subtracted from the non-gallery banner
     * height, added to measured heights, and used for card and indicator margins.
     */
    float marginSize;

    /**
     * Inflates the header layout and fixes all static sizing. It runs once, from a constructor,
     * after aspectRatio, transparentBg, topQuick, indicatorStyle and topList are set, because each
     * of them is read here. Nothing in it depends on dataList.
     */
    private void initView(Context context) {
        fendouListMode = ReaderApplication.getInstace().configBean.FenceSetting.fendou_list_ui;
        if (transparentBg) {
            // 预先获取前三条轮播图片的主色
            int count = topList.size() <= 3 ? topList.size() : 3;
            // Prefetches colours for at most the first three items, e.g. 5 items give 3 and 2
            // items give 2, so the first pages can report a colour without waiting for their image
            // load.
            for (int i = 0; i < count; i++) {
                HashMap<String, String> map = topList.get(i);
                String articleType = map.get("articleType");
                String imgUrl;
                // Small videos (type 21) prefer pic2 and fall back to pic1, ads (type 8) use
                // imgUrl, and all other types use pic1.
                if (articleType != null && articleType.equals("21")) {
                    imgUrl = map.get("pic2");
                    if (StringUtils.isEmpty(imgUrl)) {
                        imgUrl = map.get("pic1");
                    }
                } else if (articleType != null && articleType.equals("8")) {
                    imgUrl = map.get("imgUrl");
                } else {
                    imgUrl = map.get("pic1");
                }
                if (!StringUtils.isBlank(imgUrl)) {
                    // Appends the hue query with "?" or "&" depending on whether the URL already
                    // has a query. Example: "a.jpg" becomes
                    // "a.jpg?x-oss-process=image/average-hue", and "a.jpg?w=1" becomes
                    // "a.jpg?w=1&x-oss-process=image/average-hue".
                    String requestUrl = imgUrl + (imgUrl.contains("?") ? "&" : "?") + "x-oss-process=image/average-hue";
                    // Requests only images not yet in the shared colour map whose URL contains one
                    // of three host substrings. Other images get their colour from Palette after
                    // Glide loads them in onBindView.
                    if (ReaderApplication.getInstace().fllowBannerBgColorMap.get(imgUrl) == null
                            && (requestUrl.contains("mediahub") || requestUrl.contains("dailypress") || requestUrl.contains("cityportal"))) {
                        String finalImgUrl = imgUrl;
                        ApiClient.getInstance().getRequestWithListener(requestUrl, new LoadListener<String>() {
                            @Override
                            public void onRefreshed(boolean hasMore, String msg) {

                            }

                            @Override
                            public void onLoaded(boolean success, String result) {
                                if (!StringUtils.isEmpty(result)) {
                                    try {
                                        // The response's RGB field uses a "0x" prefix, which is
                                        // replaced by "#" for Color.parseColor. A blank field
                                        // stores 0, which the reporting paths later turn into
                                        // white. The map key is the image URL, not the request
                                        // URL, so lookups elsewhere match.
                                        String rgb = new JSONObject(result).optString("RGB");
                                        int color = !StringUtils.isBlank(rgb) ? Color.parseColor(rgb.replace("0x", "#")) : 0;
                                        ReaderApplication.getInstace().fllowBannerBgColorMap.put(finalImgUrl, color);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // On a parse error or an empty response nothing is stored,
                                        // so the image stays uncached and the next bind of that
                                        // page requests it again.
                                        onRefreshed(false, "");
                                    }
                                } else {
                                    onRefreshed(false, "");
                                }
                            }

                            @Override
                            public void onStart() {

                            }
                        });
                    }
                }
            }
        }
        // The view itself is the inflate root, so the inflated layout is attached as this view's
        // children and contentView is this same container.
        ownerView = this;
        this.context = context;
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        // The older-version flag picks a separate header layout. Both layouts must contain every
        // id looked up below, or the casts and later calls fail.
        contentView = inflater.inflate(ReaderApplication.getInstace().olderVersion ? R.layout.new_headerview_older : R.layout.new_headerview, ownerView);
        normalLayout = (LinearLayout) contentView.findViewById(R.id.layout_normal);
        galleryLayout = (LinearLayout) contentView.findViewById(R.id.layout_gallery);
        noPaddingLayout = (FrameLayout) contentView.findViewById(R.id.no_padding_style_layout);
        noPaddingTitle = (TextView) contentView.findViewById(R.id.no_padding_style_title);
        noPaddingCount = (TextView) contentView.findViewById(R.id.no_padding_style_count);
        noPaddingStyle = ReaderApplication.getInstace().configBean.BannerSetting.header_no_padding_new_style;
        // Exactly one of the three containers is shown. Gallery mode with header_abel 0 shows the
        // gallery layout, otherwise no-padding style shows its own layout, and otherwise the
        // normal layout is used.
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 && ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 0) {
            normalLayout.setVisibility(View.GONE);
            galleryLayout.setVisibility(View.VISIBLE);
            noPaddingLayout.setVisibility(View.GONE);
        } else if (noPaddingStyle) {
            normalLayout.setVisibility(View.GONE);
            galleryLayout.setVisibility(View.GONE);
            noPaddingLayout.setVisibility(View.VISIBLE);
        } else {
            normalLayout.setVisibility(View.VISIBLE);
            galleryLayout.setVisibility(View.GONE);
            noPaddingLayout.setVisibility(View.GONE);
        }
        bottomTitle = (TextView) contentView.findViewById(R.id.header_bottom_title);
        bannerLayout = (RelativeLayout) contentView.findViewById(R.id.header_banner_layout);
        banner = (Banner) contentView.findViewById(R.id.header_banner);
        // Auto-play and the loop interval come straight from the config. The start and stop calls
        // in onWindowVisibilityChanged then pause the banner while its window is not visible.
        banner.isAutoLoop(ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScroll);
        banner.setLoopTime(ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime);
        bannerFragment = (FrameLayout) contentView.findViewById(R.id.header_bannner_fragment);
        circleIndicator = (CircleInEqualdicator) contentView.findViewById(R.id.circle_indicator);
        rectangleIndicator = (RectangleIndicator) contentView.findViewById(R.id.rectang_indicator);
        CardView headerCard = (CardView) contentView.findViewById(R.id.headed_newcardView);
        View headerFragment = (LinearLayout) contentView.findViewById(R.id.header_fragment);
        // A shown bottom line reserves 4dp, which is subtracted from the gallery banner height
        // when a margin is set.
        int bottomLineHeight = ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_line_show ? DensityUtils.dpToPx(context, 4) : 0;
        int screenWidth = DensityUtils.getScreenWidth(context);
        headerCard.setRadius(DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));
        // No-padding style shortens the ratio so the banner gets taller. Example: 4:3 (1.3333)
        // becomes 1.1333, 16:9 (1.7778) becomes 1.3778, and 3.0 becomes 2.0. At 1080px wide, 4:3
        // goes from 810px to about 953px high.
        if (noPaddingStyle) {
            double ratio = aspectRatio;
            if (ratio >= 1.3 && ratio <= 1.4) {
                aspectRatio = ratio - 0.2;
            } else if (ratio >= 1.7 && ratio <= 1.8) {
                aspectRatio = ratio - 0.4;
            } else if (ratio == 3.0) {
                aspectRatio = ratio - 1.0;
            }
        } else {
            int headerGallery = ReaderApplication.getInstace().configBean.BannerSetting.header_gallery;
        }
        // The split-line margin is capped at 10dp before conversion. Example: a configured 14
        // becomes 10dp, while 6 stays 6dp.
        marginSize = DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.BannerSetting.header_marin_size);
        int splitMarginTop = ReaderApplication.getInstace().configBean.BannerSetting.header_splite_line_margin_top_size;
        int limitedMarginTop = splitMarginTop > 10 ? 10 : splitMarginTop;
        splitLineMarginTop = DensityUtils.dpToPx(context, limitedMarginTop);
        // Banner height is screen width over ratio, minus the card margin, plus the split margin.
        // Example: 1080px at 1.3333 gives 810, and with marginSize 30 and split 20 the result is
        // 800px.
        int bannerHeight = (int) ((int) (screenWidth / aspectRatio) - marginSize + splitLineMarginTop);
        // The outer fragment wraps its content, while both the banner container and the banner get
        // the computed height, so the header's height follows the banner.
        ViewGroup.LayoutParams fragmentParams = headerFragment.getLayoutParams();
        fragmentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        headerFragment.setLayoutParams(fragmentParams);
        ViewGroup.LayoutParams bannerLayoutParams = bannerLayout.getLayoutParams();
        bannerLayoutParams.height = bannerHeight;
        bannerLayout.setLayoutParams(bannerLayoutParams);
        ViewGroup.LayoutParams bannerParams = banner.getLayoutParams();
        bannerParams.height = bannerHeight;
        banner.setLayoutParams(bannerParams);
        // Gallery mode turns on the library's gallery effect, with a page scale of 0.85 in the new
        // gallery style and 1 otherwise. It also sets its own banner height below, replacing the
        // one computed above.
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1) {
            banner.setBannerGalleryEffect(6, 10, ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style ? .85f : 1f);
            // With a margin, the gallery height is based on the screen width minus 16dp. Example:
            // 1080px at density 3 gives (1080 - 48) / 1.3333 = 774, minus the 12px bottom line,
            // plus the split margin. The card gets the same height.
            if (marginSize > 0) {
                int galleryHeight = (int) ((screenWidth - DensityUtils.dpToPx(context, 16)) / aspectRatio) - bottomLineHeight + splitLineMarginTop;
                ViewGroup.LayoutParams galleryBannerParams = banner.getLayoutParams();
                galleryBannerParams.height = galleryHeight;
                banner.setLayoutParams(galleryBannerParams);
                ViewGroup.MarginLayoutParams cardHeightParams = (ViewGroup.MarginLayoutParams) headerCard.getLayoutParams();
                cardHeightParams.height = galleryHeight;
                headerCard.setLayoutParams(cardHeightParams);
                ViewGroup.MarginLayoutParams circleParams = (ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                // Indicator bottom margins are the card-view margin, plus marginSize outside
                // quick-top mode, plus 10dp for the older theme version.
                if (topQuick) {
                    circleParams.bottomMargin = DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size)
                            + (themeData.olderVersion ? DensityUtils.dpToPx(context, 10) : 0);
                } else {
                    circleParams.bottomMargin = (int) (DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + marginSize
                            + (themeData.olderVersion ? DensityUtils.dpToPx(context, 10) : 0));
                }
                circleIndicator.setLayoutParams(circleParams);
                ViewGroup.MarginLayoutParams rectangleParams = (ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                if (topQuick) {
                    rectangleParams.bottomMargin = DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size)
                            + (themeData.olderVersion ? DensityUtils.dpToPx(context, 10) : 0);
                } else {
                    rectangleParams.bottomMargin = (int) (DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + marginSize
                            + (themeData.olderVersion ? DensityUtils.dpToPx(context, 10) : 0));
                }
                rectangleIndicator.setLayoutParams(rectangleParams);
                // The gallery card spans the full width. Its top margin is marginSize, or 0 in
                // quick-top mode.
                ViewGroup.MarginLayoutParams cardMarginParams = (ViewGroup.MarginLayoutParams) headerCard.getLayoutParams();
                cardMarginParams.leftMargin = 0;
                cardMarginParams.rightMargin = 0;
                cardMarginParams.topMargin = (int) marginSize;
                if (topQuick) {
                    cardMarginParams.topMargin = 0;
                }
                headerCard.setLayoutParams(cardMarginParams);
                // On the first tab of the home activity, with follow-banner colouring enabled, the
                // banner is made transparent so the colour reported to the follow listener can
                // show behind it.
                Activity host = hostActivity;
                if (host != null && host instanceof HomeActivityNew && ((HomeActivityNew) host).currentIndex == 0
                        && ReaderApplication.getInstace().configBean.TopNewSetting.follow_banner_change) {
                    banner.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                // Without a margin, the gallery height uses the screen width minus 5dp. The circle
                // indicator sits 23dp up and the rectangle 13dp up. The older theme adds 10dp to
                // each, and the application's older-version flag adds 10dp more, plus another 10dp
                // when the theme flag is also set, to the circle.
                ViewGroup.MarginLayoutParams galleryBannerParams = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                galleryBannerParams.height = (int) ((screenWidth - DensityUtils.dpToPx(context, 5)) / aspectRatio) + splitLineMarginTop;
                banner.setLayoutParams(galleryBannerParams);
                ViewGroup.MarginLayoutParams circleParams = (ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                circleParams.bottomMargin = DensityUtils.dpToPx(context, 23) + (themeData.olderVersion ? DensityUtils.dpToPx(context, 10) : 0);
                if (ReaderApplication.getInstace().olderVersion) {
                    circleParams.bottomMargin = circleParams.bottomMargin + DensityUtils.dpToPx(context, 10)
                            + (themeData.olderVersion ? DensityUtils.dpToPx(context, 10) : 0);
                }
                circleIndicator.setLayoutParams(circleParams);
                ViewGroup.MarginLayoutParams rectangleParams = (ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                rectangleParams.bottomMargin = DensityUtils.dpToPx(context, 13) + (themeData.olderVersion ? DensityUtils.dpToPx(context, 10) : 0);
                rectangleIndicator.setLayoutParams(rectangleParams);
            }
        } else {
            // Outside gallery mode the banner itself gets the configured left and right margins.
            ViewGroup.MarginLayoutParams bannerMarginParams = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
            bannerMarginParams.leftMargin = DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.BannerSetting.header_left_right_magin);
            bannerMarginParams.rightMargin = DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.BannerSetting.header_left_right_magin);
            banner.setLayoutParams(bannerMarginParams);
            // The card top margin is 0 in quick-top or transparent mode and marginSize otherwise.
            // The sides use marginSize, and the bottom uses marginSize minus 4dp.
            if (marginSize > 0) {
                ViewGroup.MarginLayoutParams cardMarginParams = (ViewGroup.MarginLayoutParams) headerCard.getLayoutParams();
                if (topQuick) {
                    cardMarginParams.topMargin = 0;
                } else {
                    cardMarginParams.topMargin = transparentBg ? 0 : (int) marginSize;
                }
                cardMarginParams.leftMargin = (int) marginSize;
                cardMarginParams.rightMargin = (int) marginSize;
                cardMarginParams.bottomMargin = (int) marginSize - DensityUtils.dpToPx(context, 4);
                headerCard.setLayoutParams(cardMarginParams);
                // The circle indicator uses the card-view margin (plus 10dp for the older theme)
                // in both quick-top cases, while the rectangle indicator also adds marginSize.
                ViewGroup.MarginLayoutParams circleParams = (ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                if (topQuick) {
                    circleParams.bottomMargin = DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size)
                            + (themeData.olderVersion ? DensityUtils.dpToPx(context, 10) : 0);
                } else {
                    circleParams.bottomMargin = DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size)
                            + (themeData.olderVersion ? DensityUtils.dpToPx(context, 10) : 0);
                }
                circleIndicator.setLayoutParams(circleParams);
                ViewGroup.MarginLayoutParams rectangleParams = (ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                if (topQuick) {
                    rectangleParams.bottomMargin = (int) (DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + marginSize)
                            + (themeData.olderVersion ? DensityUtils.dpToPx(context, 10) : 0);
                } else {
                    rectangleParams.bottomMargin = (int) (DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + marginSize)
                            + (themeData.olderVersion ? DensityUtils.dpToPx(context, 10) : 0);
                }
                rectangleIndicator.setLayoutParams(rectangleParams);
            } else {
                ViewGroup.MarginLayoutParams circleParams = (ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                circleParams.bottomMargin = (int) (DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + marginSize)
                        + (themeData.olderVersion ? DensityUtils.dpToPx(context, 10) : 0);
                circleIndicator.setLayoutParams(circleParams);
                ViewGroup.MarginLayoutParams rectangleParams = (ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                // With no margin, the rectangle indicator's margin is the card-view margin plus
                // 5dp in fence list mode plus 10dp for the older theme. marginSize is 0 here.
                rectangleParams.bottomMargin = (int) ((fendouListMode ? DensityUtils.dpToPx(context, 5) : 0)
                        + (DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + marginSize)
                        + (themeData.olderVersion ? DensityUtils.dpToPx(context, 10) : 0));
                rectangleIndicator.setLayoutParams(rectangleParams);
            }
        }
        // Registers the page-change colour reporter once per header. It only acts in transparent
        // mode.
        addPageListener();
        title = (TextView) contentView.findViewById(R.id.title);
        bottomTitle2 = (TextView) contentView.findViewById(R.id.header_bottom_title2);
        topNewsImage = (ImageView) contentView.findViewById(R.id.img_top_news_image);
        tagText = (TextView) contentView.findViewById(R.id.header_tag);
        tagFrame = (FrameLayout) contentView.findViewById(R.id.header_tag_fl);
        cornerTip = (CornerTipView) contentView.findViewById(R.id.header_tag_ctv);
        bottomTag = (TextView) contentView.findViewById(R.id.tv_bottom_tag);
        tagView = (TextView) contentView.findViewById(R.id.header_tag_tv);
        tagLabel = (TextView) contentView.findViewById(R.id.header_tag_tg);
        readCount = (TextView) contentView.findViewById(R.id.read_count);
        readCount2 = (TextView) contentView.findViewById(R.id.read_count_2);
        time = (TextView) contentView.findViewById(R.id.time);
        time2 = (TextView) contentView.findViewById(R.id.time_2);
        copyright = (TextView) contentView.findViewById(R.id.tv_news_item_copyright);
        viewLayout = (FrameLayout) contentView.findViewById(R.id.header_view_lay);
        cardView = (CardView) contentView.findViewById(R.id.headed_newcardView);
        cardView.setRadius(DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));
        // Title size in sp, taken from the older or the normal config value. onBindView applies
        // the same value to each page's own title views.
        int titleSize = ReaderApplication.getInstace().olderVersion ? ReaderApplication.getInstace().configBean.BannerSetting.list_banner_title_size_older : ReaderApplication.getInstace().configBean.BannerSetting.list_banner_title_size_normal;
        float textSize = titleSize;
        noPaddingTitle.setTextSize(textSize);
        bottomTitle.setTextSize(textSize);
        bottomTitle2.setTextSize(textSize);
        title.setTextSize(textSize);
        // Gallery mode clears the card radius set just above, so gallery cards are square-cornered
        // whatever the configured radius.
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1) {
            cardView.setRadius(0);
        }
        // Transparent mode gives the card a transparent background so the follow colour behind it
        // shows through. Otherwise the card is white.
        cardView.setCardBackgroundColor(context.getResources().getColor(transparentBg ? R.color.transparent : R.color.white));
        bottomLayout1 = (LinearLayout) contentView.findViewById(R.id.header_bottom_lay1);
        bottomLayout2 = (FrameLayout) contentView.findViewById(R.id.header_bottom_lay2);
        bottomDivider = contentView.findViewById(R.id.header_view_bottom_v);
        leftOriginal = (TextView) contentView.findViewById(R.id.header_left_original);
        leftTag = (TextView) contentView.findViewById(R.id.header_left_tag);
        bottomParent = (FrameLayout) contentView.findViewById(R.id.header_bottom_lay1_parent);
        innerBottomLayout = (LinearLayout) contentView.findViewById(R.id.header_bottom_lay1_1);
        // The divider is hidden for indicator style 0, in fence list mode, or when the config
        // hides the bottom line. Its top margin is set only when it is shown and a split margin is
        // configured.
        bottomDivider.setVisibility(indicatorStyle == 0 || fendouListMode || !ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_line_show ? View.GONE : View.VISIBLE);
        if (bottomDivider.getVisibility() == View.VISIBLE && ReaderApplication.getInstace().configBean.BannerSetting.header_splite_line_margin_top_size > 0) {
            ViewGroup.MarginLayoutParams dividerParams = (ViewGroup.MarginLayoutParams) bottomDivider.getLayoutParams();
            dividerParams.topMargin = splitLineMarginTop;
            bottomDivider.setLayoutParams(dividerParams);
        }
        viewLayout.setVisibility(View.GONE);
        vignetting = (DynamicHeightImageView) contentView.findViewById(R.id.vignetting);
        // Passes the reciprocal of aspectRatio, e.g. 0.75 for 4:3. setRatio does the same for any
        // ratio given later.
        vignetting.setHeightRatio(1.0 / aspectRatio);
    }

    /**
     * Only gallery mode overrides measurement: it sets an exact height and measures children with
     * exact specs. Other modes use the LinearLayout measurement. In both cases, transparent mode
     * records the computed height for other screens.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.toString(widthMeasureSpec);
        MeasureSpec.toString(heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Default computed height: width over ratio, plus margin and split margin. Example: 1080px
        // at 1.3333 with marginSize 30 and split 20 gives 810 + 30 + 20 = 860px.
        int height = (int) (width / aspectRatio + marginSize ) + splitLineMarginTop;

        if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1) {

            if (marginSize > 0) {
                // Gallery with a margin mirrors the banner height from initView, without the
                // bottom-line term but with the margin added.
                height = (int) ((width - DensityUtils.dpToPx(context, 16)) / aspectRatio + splitLineMarginTop  +  marginSize);
            }else {
                // Gallery without a margin reuses the banner's layout height when it is positive,
                // adding twice the split margin, the card margin and 4dp. Example: 800 + 40 + 0 +
                // 12 = 852px at density 3. Otherwise it uses the plain width-over-ratio formula.
                int defaultHeight = banner.getLayoutParams().height;
                height = defaultHeight > 0 ? (int) (defaultHeight + splitLineMarginTop * 2 + marginSize + DensityUtils.dpToPx(context, 4)) : (int) ((width + 0) / aspectRatio + splitLineMarginTop + marginSize);
            }
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);

            MeasureSpec.toString(widthMode);
            MeasureSpec.toString(height);
            setMeasuredDimension(width, height);
            measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    , MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        // Transparent mode records the screen Y of the header's bottom edge and its computed
        // height in application fields. It does this only while the stored Y is still 0 or 1, so
        // the first successful measurement sticks. Any exception is only printed.
        if (transparentBg && ReaderApplication.getInstace().bannerBottomOnScreenY <= 1) {
            try {
                //获取当前view的位置
                int[] location = new int[2];
                this.getLocationOnScreen(location);
                int y = location[1];
                //当前View的高度
                int viewHeight = height;
                ReaderApplication.getInstace().bannerBottomOnScreenY = y + viewHeight;
                ReaderApplication.getInstace().bannerHeight = viewHeight;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Restyles indicator dots for the ViewPager interface: it maps the position onto a dot index,
     * widens or recolours the selected dot, resets the previous one, and remembers the new index.
     * dotViews must be populated before this runs.
     */
    @Override
    public void onPageSelected(int position) {
        // Looped positions wrap onto the dots. Example: with pageCount 5, position 12 maps to dot
        // 2.
        int dotPos = position % pageCount;
        currentPosition = dotPos;

        // Both round dots are filled with themeColor. The unselected one also gets a 4px
        // transparent stroke, which draws it visually smaller.
        GradientDrawable gdDot2 = new GradientDrawable();
        gdDot2.setCornerRadius(15);
        GradientDrawable gdDot1 = new GradientDrawable();
        //选中和未选中的颜色赋值为主题色
        gdDot2.setColor(themeColor);
        gdDot1.setColor(themeColor);
        gdDot1.setCornerRadius(15);
        gdDot1.setStroke(4, context.getResources().getColor(R.color.transparent));

        // Line-style dots (dot style 1) with indicator style 1 get explicit sizes. The selected
        // dot is 15dp by 2.5dp, and the previous dot is as wide as the article side-margin
        // dimension, with 6px and 4px margins.
        boolean isBottomDotHeight = ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_dot_style ==1;
        int BookStatus = isBottomDotHeight ? 1 : 0;

        int margHeight = DensityUtils.dpToPx(context, 2.5f);
        int margWidth = DensityUtils.dpToPx(context, 15);
        int margWidth1 = (int) getResources().getDimension(R.dimen.articleLeftRightMargin);

        if (BookStatus != 0 && indicatorStyle == 1) {
            LinearLayout.LayoutParams params;
            LinearLayout.LayoutParams params2;
            params = new LinearLayout.LayoutParams(margWidth, margHeight);
            params2 = new LinearLayout.LayoutParams(margWidth1, margHeight);
            params.setMargins(6, 4, 6, 4);
            params2.setMargins(6, 4, 6, 4);
            dotViews.get(dotPos).setLayoutParams(params);
            dotViews.get(previousPosition).setLayoutParams(params2);
        }


        // The first pair of background calls is overwritten by the branch below for both styles.
        // The branch is what decides the final look.
        dotViews.get(dotPos).setBackgroundResource(indicatorStyle == 1 ? (isBottomDotHeight ? R.drawable.focused_white_line: R.drawable.focused_white) : R.drawable.focused);
        dotViews.get(previousPosition).setBackgroundResource(indicatorStyle == 1 ?  (isBottomDotHeight ? R.drawable.normal_gray_line: R.drawable.normal_gray) : R.drawable.normal);
        if (indicatorStyle == 1) {
            // In the grey theme (unless ignoreGray), a round selected dot uses the themeColor
            // drawable, which is grey at that point. Line dots keep their white line resource.
            if (themeData.themeGray == 1 && !ignoreGray) {
                dotViews.get(dotPos).setBackgroundDrawable(isBottomDotHeight ? getResources().getDrawable(R.drawable.focused_white_line): gdDot2);
            } else {
                dotViews.get(dotPos).setBackgroundResource(isBottomDotHeight ? R.drawable.focused_white_line: R.drawable.focused_white);
            }
            dotViews.get(previousPosition).setBackgroundResource(isBottomDotHeight ? R.drawable.normal_gray_line: R.drawable.normal_gray);
        } else {
            dotViews.get(dotPos).setBackgroundDrawable(gdDot2);
            dotViews.get(previousPosition).setBackgroundDrawable(gdDot1);
        }

        // Saving the index makes the next call reset this dot, so only one dot looks selected at a
        // time.
        previousPosition = dotPos;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Starts the banner when its window becomes visible and stops it otherwise, so auto-play does
     * not run while the screen is hidden. Transparent mode first passes the raw visibility value
     * to the application-wide listener.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 如果自动轮播
        if (autoScroll && banner != null) {
            if(transparentBg){
                ReaderApplication.BannerVisibilityListener visibilityListener = ReaderApplication.banneronWindowVisibilityChangedListener;
                if (visibilityListener!=null){
                    visibilityListener.onVisibilityChanged(visibility);
                }
            }
            if (visibility == View.VISIBLE) {
                banner.start();
            } else {
                banner.stop();
            }
        }
    }

    /**
     * Basic constructor without a top list. transparentBg stays false, so initView skips the
     * colour prefetch and a null topList is not read. indicatorStyle stays 1 and topQuick false.
     * aspectRatio and the placeholders are set before initView because it reads them.
     */
    public NewHeaderView(Context context, int pageCount, int columnId, boolean hideReadCount, Column column, MarqueeMarker listener, Activity activity) {
        super(context);
        this.column = column;
        this.columnId = columnId;
        this.pageCount = pageCount;
        this.aspectRatio = ConfigBean.getGlobalBannerRatio();
        hostActivity = activity;
        this.listener = listener;

        if (ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScroll) {
            autoScroll = true;
        } else {
            autoScroll = false;
        }
        autoScrollTime = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime;

        // A custom placeholder applies only when the theme names one and the PNG exists on disk. A
        // missing file falls back to the bundled 4:3 drawable. The 16:9 placeholder follows the
        // same rule below.
        if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg)) {
            File file = new File(StoragePaths.baseDir + "/bitmap_md43.png");
            // 如果有的话就覆盖
            if (!file.exists()) {

                placeholder43 = context.getResources().getDrawable(R.drawable.holder_big_43);
            } else {

                placeholder43 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.baseDir + "/bitmap_md43.png"));
            }
        } else {
            placeholder43 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg)) {
            File file = new File(StoragePaths.baseDir + "/bitmap_md169.png");
            // 如果有的话就覆盖
            if (!file.exists()) {

                placeholder169 = context.getResources().getDrawable(R.drawable.holder_big_169);
            } else {

                placeholder169 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.baseDir + "/bitmap_md169.png"));
            }
        } else {
            placeholder169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        initView(context);

        // Read counts are resolved in three tiers: a global hide switch hides both; otherwise a
        // column with showColRead "1" hides both; otherwise each config string hides its count
        // only when it is exactly "0", so empty or missing values show it. hideReadCount only
        // matters when themeData is null.
        String showReadPeople = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowReadCount;
        String liveShowReadPeople = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewLiveShowReadCount;
        // 如果在专栏编辑中全局设置为隐藏 则所有隐藏
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
            // 如果在专栏编辑中全局设置为不隐藏  则根据专栏设置是否隐藏计数
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null &&
                    column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (StringUtils.isEmpty(showReadPeople) || !showReadPeople.equals("0")) {
                    showReadCount = true;
                } else {
                    showReadCount = false;
                }
                if (StringUtils.isEmpty(liveShowReadPeople) || !liveShowReadPeople.equals("0")) {
                    showLiveReadCount = true;
                } else {
                    showLiveReadCount = false;
                }
            }
        } else {
            // Reached only when themeData is null. The caller's hideReadCount then decides for any
            // config value other than "0".
            if (StringUtils.isEmpty(showReadPeople) || !showReadPeople.equals("0")) {
                showReadCount = !hideReadCount;
            } else {
                showReadCount = false;
            }
            if (StringUtils.isEmpty(liveShowReadPeople) || !liveShowReadPeople.equals("0")) {
                showLiveReadCount = !hideReadCount;
            } else {
                showLiveReadCount = false;
            }
        }

        // Publish time follows the same three tiers. The global switch, a column with
        // showColPubTime "1", or a config value of exactly "0" hides it, and anything else shows
        // it.
        String showPublishDateStr = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowPublishTime;
        // 如果在专栏编辑中全局设置为隐藏 则所有隐藏
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
            // 如果在专栏编辑中全局设置为不隐藏  则根据专栏设置是否隐藏
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null &&
                    column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else {
                if (!StringUtils.isEmpty(showPublishDateStr) && showPublishDateStr.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(showPublishDateStr) && showPublishDateStr.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
    }

    /**
     * Adds list mode and the top list passed on to the news detail screen. Flags and placeholders
     * are resolved exactly as in the basic constructor, with transparentBg still false.
     */
    public NewHeaderView(Context context, int pageCount, int columnId, boolean hideReadCount, Column column, MarqueeMarker listener, boolean listMode, ArrayList<HashMap<String, String>> topList, Activity activity) {
        super(context);
        this.columnId = columnId;
        this.pageCount = pageCount;
        this.aspectRatio = ConfigBean.getGlobalBannerRatio();
        this.listener = listener;
        this.listMode = listMode;
        this.column = column;
        this.topList = topList;
        hostActivity = activity;
        if (ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScroll) {
            autoScroll = true;
        } else {
            autoScroll = false;
        }
        autoScrollTime = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime;

        if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg)) {
            File file = new File(StoragePaths.baseDir + "/bitmap_md43.png");
            // 如果有的话就覆盖
            if (!file.exists()) {

                placeholder43 = context.getResources().getDrawable(R.drawable.holder_big_43);
            } else {

                placeholder43 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.baseDir + "/bitmap_md43.png"));
            }
        } else {
            placeholder43 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg)) {
            File file = new File(StoragePaths.baseDir + "/bitmap_md169.png");
            // 如果有的话就覆盖
            if (!file.exists()) {

                placeholder169 = context.getResources().getDrawable(R.drawable.holder_big_169);
            } else {

                placeholder169 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.baseDir + "/bitmap_md169.png"));
            }
        } else {
            placeholder169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        initView(context);

        String showReadPeople = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowReadCount;
        String liveShowReadPeople = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewLiveShowReadCount;
        // 如果在专栏编辑中全局设置为隐藏 则所有隐藏
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
            // 如果在专栏编辑中全局设置为不隐藏  则根据专栏设置是否隐藏计数
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null &&
                    column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (StringUtils.isEmpty(showReadPeople) || !showReadPeople.equals("0")) {
                    showReadCount = true;
                } else {
                    showReadCount = false;
                }
                if (StringUtils.isEmpty(liveShowReadPeople) || !liveShowReadPeople.equals("0")) {
                    showLiveReadCount = true;
                } else {
                    showLiveReadCount = false;
                }
            }
        } else {
            if (StringUtils.isEmpty(showReadPeople) || !showReadPeople.equals("0")) {
                showReadCount = !hideReadCount;
            } else {
                showReadCount = false;
            }
            if (StringUtils.isEmpty(liveShowReadPeople) || !liveShowReadPeople.equals("0")) {
                showLiveReadCount = !hideReadCount;
            } else {
                showLiveReadCount = false;
            }
        }

        String showPublishDateStr = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowPublishTime;
        // 如果在专栏编辑中全局设置为隐藏 则所有隐藏
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
            // 如果在专栏编辑中全局设置为不隐藏  则根据专栏设置是否隐藏
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null &&
                    column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else {
                if (!StringUtils.isEmpty(showPublishDateStr) && showPublishDateStr.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(showPublishDateStr) && showPublishDateStr.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
    }

    /**
     * Full constructor. It is the only one that sets transparentBg, indicatorStyle and topQuick,
     * all before initView, because initView picks margins and starts the colour prefetch from
     * them. With transparent true, topList must be non-null.
     */
    public NewHeaderView(Context context, boolean transparent, int pageCount, int columnId, boolean hideReadCount, int indicatorStyle, Column column, MarqueeMarker listener, boolean listMode, ArrayList<HashMap<String, String>> topList, boolean topQuick,Activity activity) {
        super(context);
        transparentBg = transparent;
        this.columnId = columnId;
        this.pageCount = pageCount;
        this.aspectRatio = ConfigBean.getGlobalBannerRatio();
        this.column = column;
        this.indicatorStyle = indicatorStyle;
        this.listener = listener;
        this.listMode = listMode;
        this.topList = topList;
        this.topQuick = topQuick;
        hostActivity = activity;
        if (ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScroll) {
            autoScroll = true;
        } else {
            autoScroll = false;
        }
        autoScrollTime = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime;

        if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg)) {
            File file = new File(StoragePaths.baseDir + "/bitmap_md43.png");
            // 如果有的话就覆盖
            if (!file.exists()) {

                placeholder43 = context.getResources().getDrawable(R.drawable.holder_big_43);
            } else {

                placeholder43 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.baseDir + "/bitmap_md43.png"));
            }
        } else {
            placeholder43 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg)) {
            File file = new File(StoragePaths.baseDir + "/bitmap_md169.png");
            // 如果有的话就覆盖
            if (!file.exists()) {

                placeholder169 = context.getResources().getDrawable(R.drawable.holder_big_169);
            } else {

                placeholder169 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.baseDir + "/bitmap_md169.png"));
            }
        } else {
            placeholder169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        initView(context);

        String showReadPeople = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowReadCount;
        String liveShowReadPeople = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewLiveShowReadCount;
        // 如果在专栏编辑中全局设置为隐藏 则所有隐藏
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
            // 如果在专栏编辑中全局设置为不隐藏  则根据专栏设置是否隐藏计数
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null &&
                    column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (StringUtils.isEmpty(showReadPeople) || !showReadPeople.equals("0")) {
                    showReadCount = true;
                } else {
                    showReadCount = false;
                }
                if (StringUtils.isEmpty(liveShowReadPeople) || !liveShowReadPeople.equals("0")) {
                    showLiveReadCount = true;
                } else {
                    showLiveReadCount = false;
                }
            }
        } else {
            if (StringUtils.isEmpty(showReadPeople) || !showReadPeople.equals("0")) {
                showReadCount = !hideReadCount;
            } else {
                showReadCount = false;
            }
            if (StringUtils.isEmpty(liveShowReadPeople) || !liveShowReadPeople.equals("0")) {
                showLiveReadCount = !hideReadCount;
            } else {
                showLiveReadCount = false;
            }
        }

        String showPublishDateStr = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowPublishTime;
        // 如果在专栏编辑中全局设置为隐藏 则所有隐藏
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
            // 如果在专栏编辑中全局设置为不隐藏  则根据专栏设置是否隐藏
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null &&
                    column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else {
                if (!StringUtils.isEmpty(showPublishDateStr) && showPublishDateStr.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(showPublishDateStr) && showPublishDateStr.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
    }

    /**
     * Holds one carousel page's child views, looked up once when the page is created. The ids
     * match the header layout, but these are separate instances inside each page.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        FrameLayout noPaddingLayout;
        TextView noPaddingTitle;
        TextView noPaddingCount;
        LinearLayout galleryLayout;
        LinearLayout normalLayout;
        TextView galleryTime;
        TextView galleryReadCount;
        LinearLayout galleryChildLayout;
        FrameLayout galleryBottomBg;
        FrameLayout galleryBottomBg2;
        TextView bottomTitle;
        CardView cardView;
        FrameLayout headerFragment;
        TextView leftOriginal;
        TextView leftTag;
        TextView title;
        TextView bottomTitle2;
        TextView tagLabel;
        ImageView topImage;
        TextView tagText;
        TextView bottomTag;
        FrameLayout tagTipLayout;
        CornerTipView cornerTip;
        TextView copyright;
        TextView tagTv;
        TextView readCount;
        TextView readCount2;
        TextView time;
        TextView time2;
        LinearLayout bottomLayout1;
        FrameLayout bottomLayout2;
        FrameLayout bottomParent;
        LinearLayout bottomInner;
        LinearLayout rightBottomLayout;

        public ItemHolder(View root) {
            super(root);
            noPaddingLayout = (FrameLayout) root.findViewById(R.id.no_padding_style_layout);
            noPaddingTitle = (TextView) root.findViewById(R.id.no_padding_style_title);
            noPaddingCount = (TextView) root.findViewById(R.id.no_padding_style_count);
            galleryLayout = (LinearLayout) root.findViewById(R.id.layout_gallery);
            normalLayout = (LinearLayout) root.findViewById(R.id.layout_normal);
            galleryTime = (TextView) root.findViewById(R.id.gallery_time);
            galleryReadCount = (TextView) root.findViewById(R.id.gallery_read_count);
            galleryChildLayout = (LinearLayout) root.findViewById(R.id.gallery_child_layout);
            galleryBottomBg = (FrameLayout) root.findViewById(R.id.gallery_bottom_bg_layout);
            galleryBottomBg2 = (FrameLayout) root.findViewById(R.id.gallery_bottom_bg_layout2);
            bottomTitle = (TextView) root.findViewById(R.id.header_bottom_title);
            cardView = (CardView) root.findViewById(R.id.header_cardView);
            headerFragment = (FrameLayout) root.findViewById(R.id.header_fragment);
            leftOriginal = (TextView) root.findViewById(R.id.header_left_original);
            leftTag = (TextView) root.findViewById(R.id.header_left_tag);
            title = (TextView) root.findViewById(R.id.title);
            bottomTitle2 = (TextView) root.findViewById(R.id.header_bottom_title2);
            tagLabel = (TextView) root.findViewById(R.id.header_tag_tg);
            topImage = (ImageView) root.findViewById(R.id.img_top_news_image);
            tagText = (TextView) root.findViewById(R.id.header_tag);
            bottomTag = (TextView) root.findViewById(R.id.tv_bottom_tag);
            tagTipLayout = (FrameLayout) root.findViewById(R.id.header_tag_fl);
            cornerTip = (CornerTipView) root.findViewById(R.id.header_tag_ctv);
            copyright = (TextView) root.findViewById(R.id.tv_news_item_copyright);
            tagTv = (TextView) root.findViewById(R.id.header_tag_tv);
            readCount = (TextView) root.findViewById(R.id.read_count);
            readCount2 = (TextView) root.findViewById(R.id.read_count_2);
            time = (TextView) root.findViewById(R.id.time);
            time2 = (TextView) root.findViewById(R.id.time_2);
            bottomLayout1 = (LinearLayout) root.findViewById(R.id.header_bottom_lay1);
            bottomLayout2 = (FrameLayout) root.findViewById(R.id.header_bottom_lay2);
            bottomParent = (FrameLayout) root.findViewById(R.id.header_bottom_lay1_parent);
            bottomInner = (LinearLayout) root.findViewById(R.id.header_bottom_lay1_1);
            rightBottomLayout = (LinearLayout) root.findViewById(R.id.right_bottom_layout);
        }
    }

    // 轮播图适配器
    public class HeaderBannerAdapter extends BannerAdapter<HashMap<String, String>, ItemHolder> {

        /**
         * The list passed in is the one the banner pages through. setData hands in the same list
         * it stores in dataList, so page positions and openItem's lookups refer to the same items.
         */
        public HeaderBannerAdapter(List<HashMap<String, String>> datas) {
            //设置数据
            super(datas);
        }
        /**
         * Inflates one page from the older or the normal page layout without attaching it, since
         * the banner's pager adds the view itself.
         */
        @Override
        public ItemHolder onCreateHolder(ViewGroup parent, int viewType) {
            //返回自定义的viewholder
            View root = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.top_new_viewpager_item_older : R.layout.top_new_viewpager_item, parent, false);
            return new ItemHolder(root);
        }

        /**
         * Fills one reused page from an item map. Every visibility and text that may differ
         * between items is set on each path, because a holder keeps whatever the previous item
         * left. The order matters: layout mode, then labels and title, then tags, counts and time,
         * then the image with optional colour extraction.
         */
        @Override
        public void onBindView(ItemHolder holder, HashMap<String, String> data, int position, int size) {
            holder.cardView.setRadius(DensityUtils.dpToPx(context, ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));

            // In gallery mode outside quick-top, each page's card gets marginSize as its bottom
            // margin.
            if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery != 0 && !topQuick) {
                ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams();
                lps.bottomMargin = (int) marginSize;
                holder.cardView.setLayoutParams(lps);
            }

            // An item hides its title when lunboArticleHideTitle is "1". The title setters below
            // are then skipped.
            boolean isHideTitle = "1".equals(data.get("lunboArticleHideTitle"));
            if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 && ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 0) {
                holder.galleryLayout.setVisibility(VISIBLE);
                holder.normalLayout.setVisibility(GONE);
                holder.bottomTitle.setText(data.get("title"));
                // Gallery titles stay hidden when title display is set to 1 or the item asks to
                // hide its title. Otherwise the title is shown again on a reused holder.
                if (ReaderApplication.getInstace().configBean.BannerSetting.header_title_show == 1 || isHideTitle) {
                    holder.bottomTitle.setVisibility(View.GONE);
                } else {
                    holder.bottomTitle.setVisibility(View.VISIBLE);
                }
            } else if (noPaddingStyle) {
                holder.galleryLayout.setVisibility(GONE);
                holder.normalLayout.setVisibility(GONE);
                holder.noPaddingLayout.setVisibility(VISIBLE);

                if (!isHideTitle) {
                    holder.noPaddingTitle.setText(data.get("title"));
                }

                // Two-digit page number for the no-padding badge, e.g. position 0 gives "01",
                // position 8 gives "09", and position 11 gives "12".
                int number = position + 1 ;
                String numberStr = number < 10 ? ("0" + number) : (number +"");
                holder.noPaddingCount.setTextColor(themeColor);
                holder.noPaddingCount.setText(numberStr);

                // After layout, an ellipsized last line is cut by hand so the indent and the added
                // "..." fit. Example: 50 characters with 8 ellipsized keep 50 - 8 - 2 - 1 = 39
                // characters. The listener removes itself, so it runs once per bind.
                holder.noPaddingTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        holder.noPaddingTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Layout layout = holder.noPaddingTitle.getLayout();
                        if (layout != null) {
                            int ellipsisCount = layout.getEllipsisCount(holder.noPaddingTitle.getLineCount() - 1);
                            if (ellipsisCount > 0) {
                                String temStr = holder.noPaddingTitle.getText().toString();
                                String truncatedTitle = temStr.substring(0, holder.noPaddingTitle.getText().length() - ellipsisCount - indentSpaces.length() - 1) + "...";
                                if (!isHideTitle) {
                                    holder.noPaddingTitle.setText(truncatedTitle);
                                }
                            }
                        }
                    }
                });
            }  else {
                // Outside gallery and no-padding style the gallery container is hidden. The normal
                // container is forced visible only when header_abel is 1; otherwise it keeps its
                // inflated visibility.
                holder.galleryLayout.setVisibility(View.GONE);
                if (ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 1) {
                    holder.normalLayout.setVisibility(View.VISIBLE);
                }
            }
            String articleType = data.get("articleType");

            // 阅读人数
            String readCount = data.get("countClick") + context.getString(R.string.home_read_people);
            if (!StringUtils.isEmpty(data.get("countClick"))) {
                readCount = StringUtils.formatCount(Float.valueOf(data.get("countClick")).floatValue()) +
                        context.getString("6".equals(articleType) ? R.string.people_join : R.string.people_read);
            }

            // Relative publish time for the display. realPublishTime is converted too, but it is
            // only shown for type 3 items, further down.
            String time = null;
            String pubTime = data.get("publishTime");
            if (!StringUtils.isEmpty(pubTime)) {
                time = DateUtil.relativeTime(pubTime);
            }

            String realTime = null;
            String showPubTime = data.get("realPublishTime");
            if (showPubTime != null && !showPubTime.equals("")) {
                realTime = DateUtil.relativeTime(showPubTime);
            }

            String isCopyright = null;
            if (data.containsKey("isCopyright")) {
                isCopyright = data.get("isCopyright");
            }

            // The image falls back from pic1 to pic2 to pic3. Types 21 and 8 override this choice
            // further down.
            String imgLink = data.get("pic1");
            if (StringUtils.isEmpty(imgLink)) {
                imgLink = data.get("pic2");
            }
            if (StringUtils.isEmpty(imgLink)) {
                imgLink = data.get("pic3");
            }
            String title = data.get("title");

            int titleSize=ReaderApplication.getInstace().olderVersion?ReaderApplication.getInstace().configBean.BannerSetting.list_banner_title_size_older:ReaderApplication.getInstace().configBean.BannerSetting.list_banner_title_size_normal;
            holder.bottomTitle.setTextSize(titleSize);
            holder.title.setTextSize(titleSize);
            holder.bottomTitle2.setTextSize(titleSize);
            holder.noPaddingTitle.setTextSize(titleSize);
            // The config alpha is parsed from a string. 0.5 keeps the layout's own backgrounds; 1
            // uses the third shape; other non-zero values use the second shape; 0 clears the
            // background. The alpha is then applied to the three bottom containers. A malformed
            // value throws NumberFormatException.
            float bottomAlpha = Float.parseFloat(ReaderApplication.getInstace().configBean.BannerSetting.headerBottomBgAlpha);
            if (bottomAlpha != 0.5f) {
                Drawable topShapeBg2 = null;
                if (bottomAlpha == 1) {
                    topShapeBg2 = getResources().getDrawable(R.drawable.news_top_shape_bg3);
                } else if (bottomAlpha != 0){
                    topShapeBg2 = context.getResources().getDrawable(R.drawable.news_top_shape_bg2);
                }
                holder.galleryBottomBg.setBackground(topShapeBg2);
                holder.galleryBottomBg2.setBackground(topShapeBg2);
                holder.bottomInner.setBackground(topShapeBg2);
                holder.galleryBottomBg.setAlpha(bottomAlpha);
                holder.galleryBottomBg2.setAlpha(bottomAlpha);
                holder.bottomInner.setAlpha(bottomAlpha);
            }

            String adSubscript = "";
            if (!StringUtils.isEmpty(JsonUtils.getStringValue(data, "adSubscript"))) {
                adSubscript = JsonUtils.getStringValue(data, "adSubscript");
            }

            // Indicator style 1 shows only the second bottom layout. Ads (type 8) get one title
            // line and other items two. The title-row setting further down may override these
            // limits.
            if (indicatorStyle == 1) {
                holder.bottomLayout1.setVisibility(View.GONE);
                holder.bottomLayout2.setVisibility(View.VISIBLE);
                holder.bottomInner.setVisibility(View.GONE);
                holder.bottomParent.setVisibility(GONE);

                if ("8".equalsIgnoreCase(articleType)) {
                    holder.bottomTitle2.setMaxLines(1);
                } else {
                    holder.bottomTitle2.setMaxLines(2);
                }
            } else {
                holder.bottomLayout1.setVisibility(View.VISIBLE);
                holder.bottomLayout2.setVisibility(View.GONE);
                holder.bottomInner.setVisibility(View.VISIBLE);
                holder.bottomParent.setVisibility(VISIBLE);
            }

            if (!isHideTitle) {
                holder.title.setText(data.get("title"));
            }

            if (indicatorStyle == 1) {
                if (!StringUtils.isEmpty(isCopyright)  && "1".equalsIgnoreCase(isCopyright)) {
                    holder.leftOriginal.setVisibility(View.VISIBLE);
                    setTagColor(holder.leftOriginal, themeColor);
                } else {
                    holder.leftOriginal.setVisibility(View.GONE);
                }
                // Only types 20, 3, 6, 0 and 4 can get a left status label. Type 3 gets a fixed
                // label. Type 6 uses the live schedule. Other types use the activity window if
                // both active times exist, otherwise the vote window. Status 0 and 1 use
                // themeColor, and 2 uses grey.
                if ("20".equals(articleType) || "3".equals(articleType) || "6".equals(articleType) || "0".equals(articleType) || "4".equals(articleType)) {
                    holder.leftTag.setVisibility(View.VISIBLE);
                    String tag = "";
                    if ("3".equals(articleType)) {
                        tag = "专题";
                        setTagColor(holder.leftTag,themeColor);
                    } else if ("6".equals(articleType)) {
                        HashMap<String,String> livingMap = computeLiveStatus(data, "living");
                        if (!StringUtils.isEmpty(livingMap.get("livingStatus"))) {
                            int livingStatus = -1;
                            try {
                                livingStatus = Integer.parseInt(livingMap.get("livingStatus"));
                            }catch (Exception e) {}
                            // A status that is missing or cannot be parsed stays -1, so no label
                            // is set and the tag stays empty, which leads to the no-tag path
                            // below.
                            if (0 == livingStatus) {
                                tag = "预告 " + DateUtil.reformatDate(data.get("startTime"),"yyyy-MM-dd HH:mm","MM-dd HH:mm");
                                setTagColor(holder.leftTag,themeColor);
                            } else if (1 == livingStatus) {
                                tag = "直播 " + StringUtils.formatCount(Float.parseFloat(data.get("countClick"))) + "人参与";
                                setTagColor(holder.leftTag,themeColor);
                            } else if (2 == livingStatus) {
                                tag = "回顾 " + StringUtils.formatCount(Float.parseFloat(data.get("countClick"))) + "人已看";
                                setTagColor(holder.leftTag,Color.parseColor("#FF999999"));
                            }
                        }
                    } else if ((!StringUtils.isEmpty(data.get("activeStartTime")) && !StringUtils.isEmpty(data.get("activeEndTime")))) {
                        HashMap<String,String> activeMap = computeLiveStatus(data, "active");
                        if (!StringUtils.isEmpty(activeMap.get("livingStatus"))) {
                            int activeStatus = -1;
                            try {
                                activeStatus = Integer.parseInt(activeMap.get("livingStatus"));
                            }catch (Exception e) {}
                            if (0 == activeStatus) {
                                tag = "活动未开始";
                                setTagColor(holder.leftTag,themeColor);
                            } else if (1 == activeStatus) {
                                tag = "活动进行中";
                                setTagColor(holder.leftTag,themeColor);
                            } else if (2 == activeStatus) {
                                tag = "活动已结束";
                                setTagColor(holder.leftTag,Color.parseColor("#FF999999"));
                            }
                        }
                    } else if ((!StringUtils.isEmpty(data.get("投票开始时间")) && !StringUtils.isEmpty(data.get("投票结束时间")))) {
                        HashMap<String,String> voteMap = computeLiveStatus(data, "vote");
                        if (!StringUtils.isEmpty(voteMap.get("livingStatus"))) {
                            int voteStatus = -1;
                            try {
                                voteStatus = Integer.parseInt(voteMap.get("livingStatus"));
                            }catch (Exception e) {}
                            if (0 == voteStatus) {
                                tag = "投票未开始";
                                setTagColor(holder.leftTag,themeColor);
                            } else if (1 == voteStatus) {
                                tag = "投票进行中";
                                setTagColor(holder.leftTag,themeColor);
                            } else if (2 == voteStatus) {
                                tag = "投票已结束";
                                setTagColor(holder.leftTag,Color.parseColor("#FF999999"));
                            }
                        }
                    }
                    // The label views sit over the start of the title, so the title begins with a
                    // copy of the label text (and the original label, if shown) drawn transparent
                    // and small. Example: a 4-character label with no original label hides
                    // characters 0 to 4, followed by visible spacing and the title.
                    if (!StringUtils.isEmpty(tag)) {
                        holder.leftTag.setText(tag);
                        String topSpaces;
                        if (holder.leftOriginal.getVisibility() == View.VISIBLE) {
                            topSpaces  = holder.leftOriginal.getText().toString() + "　 ";
                        }else {
                            topSpaces = "";
                        }
                        SpannableStringBuilder titleSpanText = new SpannableStringBuilder(holder.leftTag.getText() + topSpaces + "　 "  + title);
                        titleSpanText.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, holder.leftTag.getText().length() + topSpaces.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        titleSpanText.setSpan(new AbsoluteSizeSpan(ReaderApplication.getInstace().olderVersion ?  spanTextSize2 : 10, true), 0, holder.leftTag.getText().length() + topSpaces.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (!isHideTitle) {
                            holder.bottomTitle2.setText(titleSpanText);
                        }
                        // Posted so the line count is known after layout. A title of two or more
                        // lines on screens under 2200px tall moves the label down 2dp and the
                        // original label 4dp. Other cases reset both to 0 so reused pages are not
                        // left shifted.
                        holder.bottomTitle2.post(new Runnable() {
                            @Override
                            public void run() {
                                //2行或者2行以上都需要设置
                                int titleLines = holder.bottomTitle2.getLineCount();
                                boolean bigWindow = ReaderApplication.getInstace().screenHeight >= 2200;
                               LinearLayout.LayoutParams lpht = (LinearLayout.LayoutParams) holder.leftTag.getLayoutParams();
                               lpht.topMargin = DensityUtils.dpToPx(context,titleLines >=2 && !bigWindow? 2 : 0);
                               holder.leftTag.setLayoutParams(lpht);
                                if (holder.leftOriginal.getVisibility() == View.VISIBLE) {
                                    LinearLayout.LayoutParams origigin_layoutparams = (LinearLayout.LayoutParams) holder.leftOriginal.getLayoutParams();
                                    origigin_layoutparams.topMargin = DensityUtils.dpToPx(context,titleLines >=2 && !bigWindow ? 4 : 0);
                                    holder.leftOriginal.setLayoutParams(origigin_layoutparams);
                                }
                            }
                        });
                    }else {
                        // With no label text the label is hidden. If the original label shows, its
                        // text plus indentSpaces forms the transparent prefix; otherwise the title
                        // gets the standard indent.
                        holder.leftTag.setVisibility(View.GONE);
                        if (holder.leftOriginal.getVisibility() == View.VISIBLE) {
                            String topSpaces = holder.leftOriginal.getText().toString() + indentSpaces;
                            SpannableStringBuilder titleSpanText = new SpannableStringBuilder(topSpaces + title);
                            titleSpanText.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, topSpaces.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            titleSpanText.setSpan(new AbsoluteSizeSpan(ReaderApplication.getInstace().olderVersion ?  spanTextSize2 : 10, true), 0, topSpaces.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (!isHideTitle) {
                                holder.bottomTitle2.setText(titleSpanText);
                            }
                        } else {
                            if (!isHideTitle) {
                                holder.bottomTitle2.setText(StringUtils.withIndent(title,context));
                            }
                        }
                    }
                } else if ("8".equals(articleType)) {
                    holder.leftTag.setVisibility(View.GONE);
                    if (!isHideTitle) {
                        holder.bottomTitle2.setText(StringUtils.withIndent(title, context));
                    }
                    String finalAdSubscript = adSubscript;
                    holder.bottomTitle2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            holder.bottomTitle2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            Layout layout = holder.bottomTitle2.getLayout();
                            if (layout != null) {
                                //返回0表示最后一行没有省略；对于设置了maxLines的textView而言，最后一行和maxLines不相等，说明超过最大可显示的行数而被舍弃了
                                int ellipsisCount = layout.getEllipsisCount(holder.bottomTitle2.getLineCount() - 1);
                                if (ellipsisCount > 0) {
                                    if (!StringUtils.isEmpty(finalAdSubscript)) {
                                        int adSubscriptLength = finalAdSubscript.length();
                                        holder.tagLabel.setVisibility(View.VISIBLE);
                                        // 在最后一行的基础上去掉标签的长度
                                        if (!isHideTitle) {
                                            holder.bottomTitle2.setText(holder.bottomTitle2.getText().toString().substring(0, holder.bottomTitle2.getText().length() - ellipsisCount - adSubscriptLength) + "...");
                                        }
                                    }
                                } else {
                                    if (!StringUtils.isEmpty(finalAdSubscript)) {
                                        String adSubscript2 = finalAdSubscript;
                                        adSubscript2 = " " + adSubscript2;
                                        holder.tagLabel.setVisibility(View.GONE);
                                        // The styled span covers exactly the appended part.
                                        // Example: title "Sale" with subscript "Ad" becomes "Sale
                                        // Ad", styled from index 4 to 7. This text uses the plain
                                        // title, not the indented one set before layout.
                                        SpannableString textSpanText = new SpannableString(title + adSubscript2);
                                        textSpanText.setSpan(new TextAppearanceSpan(context, R.style.header_view_title_start_tab_style), title.length(), title.length() + adSubscript2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        if (!isHideTitle) {
                                            holder.bottomTitle2.setText(textSpanText, TextView.BufferType.SPANNABLE);
                                        }
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // All remaining types use the same prefix rule as the no-label case above.
                    holder.leftTag.setVisibility(View.GONE);
                    if (holder.leftOriginal.getVisibility() == View.VISIBLE) {
                        String topSpaces = holder.leftOriginal.getText().toString() + indentSpaces;
                        SpannableStringBuilder titleSpanText = new SpannableStringBuilder(topSpaces + title);
                        titleSpanText.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, topSpaces.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        titleSpanText.setSpan(new AbsoluteSizeSpan(ReaderApplication.getInstace().olderVersion ?  spanTextSize2 : 10, true), 0, topSpaces.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (!isHideTitle) {
                            holder.bottomTitle2.setText(titleSpanText);
                        }
                    } else {
                        if (!isHideTitle) {
                            holder.bottomTitle2.setText(StringUtils.withIndent(title,context));
                        }
                    }
                }
            }

            // Applies the same theme fallback as setData, in case binding happens before it. A 0
            // with no colour string becomes 2.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            //新闻头条标题行数设置是否可控
            if (ReaderApplication.getInstace().configBean.BannerSetting.news_head_title_rows == 1) {
                holder.title.setMaxLines(2);
                holder.bottomTitle2.setMaxLines(2);
                holder.bottomLayout1.setGravity(Gravity.CENTER_VERTICAL);
            } else if (ReaderApplication.getInstace().configBean.BannerSetting.news_head_title_rows == 0) {
                holder.title.setSingleLine();
                holder.bottomTitle2.setSingleLine();
            }

            // Tags show only outside indicator style 1. Position 0 puts the tag in the bottom tag
            // view, and other positions put it in the corner tip coloured with themeColor.
            if (!StringUtils.isEmpty(data.get("tag")) && indicatorStyle != 1) {
                if (ReaderApplication.getInstace().configBean.BannerSetting.headerTagPosition == 0) {
                    holder.tagText.setVisibility(GONE);
                    holder.tagTipLayout.setVisibility(GONE);
                    holder.bottomTag.setVisibility(View.VISIBLE);
                    String tagStr = data.get("tag");
                    // Bottom tags are cut to 6 characters, e.g. "ABCDEFGH" becomes "ABCDEF".
                    // Corner tips show the full tag.
                    if (tagStr != null && tagStr.length() > 6) {
                        tagStr = tagStr.substring(0, 6);
                    }
                    holder.bottomTag.setText(tagStr);
                } else {
                    //角标
                    holder.tagText.setVisibility(GONE);
                    holder.tagTipLayout.setVisibility(View.VISIBLE);
                    holder.cornerTip.setText(data.get("tag"));
                    holder.tagTv.setText(data.get("tag"));
                    holder.cornerTip.setTipBackgroundColor(themeColor);
                }
            } else {
                holder.tagText.setVisibility(GONE);
                holder.tagTipLayout.setVisibility(GONE);
            }

            // Non-ad items show the formatted count when the matching flag allows it:
            // showReadCount for normal items and showLiveReadCount for live ones. The gallery copy
            // appears only in the new gallery style with header_abel 0. Ads and items without a
            // type show the ad subscript in themeColor instead.
            if (articleType != null && !articleType.equals("8")) {
                if (!StringUtils.isEmpty(readCount) && showReadCount && !articleType.equals("6")) {
                    holder.readCount.setVisibility(VISIBLE);
                    holder.readCount.setTextColor(context.getResources().getColor(R.color.white));
                    holder.readCount.setText(readCount);

                    holder.readCount2.setVisibility(VISIBLE);
                    holder.readCount2.setText(readCount);

                    if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style && ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 0) {
                        holder.galleryReadCount.setText(readCount);
                        holder.galleryReadCount.setVisibility(VISIBLE);
                    }
                } else if (!StringUtils.isEmpty(readCount) && showLiveReadCount && articleType.equals("6")) {
                    holder.readCount.setVisibility(VISIBLE);
                    holder.readCount.setTextColor(context.getResources().getColor(R.color.white));
                    holder.readCount.setText(readCount);

                    holder.readCount2.setVisibility(VISIBLE);
                    holder.readCount2.setText(readCount);

                    if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style && ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 0) {
                        holder.galleryReadCount.setText(readCount);
                        holder.galleryReadCount.setVisibility(VISIBLE);
                    }
                } else {
                    holder.galleryReadCount.setVisibility(GONE);
                    holder.readCount.setVisibility(GONE);
                    holder.readCount2.setVisibility(GONE);
                }
            } else {
                holder.readCount.setVisibility(VISIBLE);
                holder.readCount.setTextColor(themeColor);
                holder.readCount.setText(adSubscript);
                holder.tagLabel.setVisibility(indicatorStyle == 1 && !"8".equals(articleType) ? View.VISIBLE : View.GONE);
                if (indicatorStyle == 1) {
                    holder.tagLabel.setText(adSubscript);
                }
            }

            // Time shows only when present and allowed. The new gallery style pads the gallery
            // child 6dp on three sides and 12dp at the bottom. Gallery mode with the indicator off
            // pads it 6dp on the sides, 20dp at the top and 5dp at the bottom.
            if (!StringUtils.isEmpty(time) && showPublishTime) {
                holder.time.setVisibility(VISIBLE);
                holder.time.setText(time);

                holder.time2.setVisibility(VISIBLE);
                holder.time2.setText(time);

                if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style && ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 0) {
                    holder.galleryTime.setVisibility(VISIBLE);
                    holder.galleryTime.setText(time);
                    int togglePadingRight = DensityUtils.dpToPx(context, 6);
                    int togglePadingbot = DensityUtils.dpToPx(context, 12);
                    holder.galleryChildLayout.setPadding(togglePadingRight, togglePadingRight, togglePadingRight, togglePadingbot);
                } else if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 && ReaderApplication.getInstace().configBean.BannerSetting.header_indicator == 0) {
                    int togglePadingRight = DensityUtils.dpToPx(context, 6);
                    int togglePadingtop = DensityUtils.dpToPx(context, 20);
                    int togglePadingbot = DensityUtils.dpToPx(context, 5);
                    holder.galleryChildLayout.setPadding(togglePadingRight, togglePadingtop, togglePadingRight, togglePadingbot);
                }

                // After layout, the second time and count are hidden if they would run into the
                // indicator. Example: with indicatorCenter 600 and banner width 1080, a 500px
                // block hides the time. If the time was 200px, 600 + 300 is under 1080, so the
                // count stays.
                holder.readCount2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        holder.readCount2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int timeWidth = holder.time2.getMeasuredWidth();
                        int readCountWidth = holder.rightBottomLayout.getMeasuredWidth();
                        if (indicatorCenter + readCountWidth >= bannerWidth) {
                            holder.time2.setVisibility(GONE);
                            if (indicatorCenter + (readCountWidth - timeWidth) >= bannerWidth) {
                                holder.readCount2.setVisibility(GONE);
                            }
                        }
                    }
                });
            } else {
                holder.time.setVisibility(GONE);
                holder.time2.setVisibility(GONE);
            }

            // Type 3 items show realPublishTime in the time views instead. Visibility was already
            // decided from publishTime, so a missing real time leaves the views visible but with
            // no text.
            if(articleType != null && articleType.equals("3")){
                holder.time.setText(realTime);
                holder.time2.setText(realTime);
            }

            holder.copyright.setVisibility(View.GONE);
            if(!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")){
                applyTagStyle(holder.copyright);
            }

            // 如果是小视频，则用pic1
            if (articleType != null && articleType.equals("21")) {
                imgLink = data.get("pic1");
                // 如果是广告
            } else if(articleType != null && articleType.equals("8")) {
                imgLink = data.get("imgUrl");
            }
            // The placeholder follows the ratio: exactly 3.0 gives 3:1, [1.3, 1.7) gives 4:3 (so
            // 1.5 does too), [1.7, 1.8) gives the big 16:9, and anything else keeps 4:3.
            if (imgLink != null && !imgLink.equals("")) {
                Drawable placeholder = context.getResources().getDrawable(R.drawable.holder_43);
                if (aspectRatio == 3.0) {
                    if (imgLink.endsWith(".gif") || imgLink.endsWith(".GIF")) {
                    }
                    placeholder = context.getResources().getDrawable(R.drawable.holder_31);
                } else if (aspectRatio >= 1.3 && aspectRatio < 1.7) {
                    if (imgLink.endsWith(".gif") || imgLink.endsWith(".GIF")) {
                    }
                    placeholder = context.getResources().getDrawable(R.drawable.holder_43);
                } else if (aspectRatio >= 1.7 && aspectRatio < 1.8) {
                    if (imgLink.endsWith(".gif") || imgLink.endsWith(".GIF")) {
                    }
                    placeholder = context.getResources().getDrawable(R.drawable.holder_big_169);
                } else if (aspectRatio == 1.5) {
                    if (imgLink.endsWith(".gif") || imgLink.endsWith(".GIF")) {
                    }
                } else if (aspectRatio == 2.0) {
                    if (imgLink.endsWith(".gif") || imgLink.endsWith(".GIF")) {
                    }
                }

                boolean isRight = noPaddingStyle;
                // When the theme's isWiFi flag is false, only the placeholder is shown and no
                // image is requested.
                if (!themeData.isWiFi) {
                    holder.topImage.setImageDrawable(placeholder);
                } else {
                    // Transparent mode asks the server for the average hue of uncached images on
                    // the three recognised hosts. If that answer is the first for position 0, it
                    // is reported to the follow listener at once, with 0 replaced by white.
                    if (transparentBg) {

                        String requestUrl = imgLink + (imgLink.contains("?")?"&":"?") + "x-oss-process=image/average-hue";
                        if(ReaderApplication.getInstace().fllowBannerBgColorMap.get(imgLink) == null){
                            if (requestUrl.contains("mediahub") || requestUrl.contains("dailypress") || requestUrl.contains("cityportal")
                            ) {
                                String finalImgUrl1 = imgLink;
                                ApiClient.getInstance().getRequestWithListener(requestUrl, new LoadListener<String>() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onLoaded(boolean success, String result) {
                                        if (!StringUtils.isEmpty(result)) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                String RGB = jsonObject.optString("RGB");
                                                int color = 0;
                                                if (!StringUtils.isBlank(RGB)) {
                                                    String colorStr = RGB.replace("0x", "#");
                                                    color = Color.parseColor(colorStr);
                                                }
                                                ReaderApplication.getInstace().fllowBannerBgColorMap.put(finalImgUrl1,color);
                                                if (followScrollPending && position == 0) {
                                                    followScrollPending = false;
                                                    ReaderApplication.FollowBannerScrollListener scrollListener = ReaderApplication.followBannerScroll;
                                                    if (scrollListener != null) {
                                                        // A zero colour value falls back to white
                                                        // before it is handed to the listener.
                                                        if (color == 0) {
                                                            color = Color.WHITE;
                                                        }

                                                        scrollListener.onBannerScroll(finalImgUrl1,color,position,topQuick);
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                onRefreshed(false, "");
                                            }
                                        } else {
                                            onRefreshed(false, "");
                                        }
                                    }

                                    @Override
                                    public void onRefreshed(boolean hasMore, String msg) {

                                    }
                                });

                            }
                        }

                        // Loads the image as a Bitmap so Palette can read it. Returning false from
                        // both callbacks lets Glide still put the bitmap or error into the target.
                        // Only images that are not cached and not on the hue hosts go to
                        // extractBannerColor.
                        String imgUrl2 = imgLink;
                        Glide.with(context).asBitmap().load(imgLink)
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                        if(ReaderApplication.getInstace().fllowBannerBgColorMap.get(imgUrl2)==null && !StringUtils.isBlank(imgUrl2)&&!requestUrl.contains("mediahub")&&!requestUrl.contains("dailypress")&& !requestUrl.contains("cityportal")
                                        ){
                                            extractBannerColor(bitmap, imgUrl2, position);
                                        }
                                        return false;
                                    }
                                })
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(placeholder)
                                .into(holder.topImage);
                    } else {
                        Glide.with(context).load(imgLink).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholder).into(holder.topImage);
                    }
                    // The grey theme filters the page image unless ignoreGray is set. The filter
                    // is applied after the load is started, not inside a load callback.
                    if (themeData.themeGray == 1 && !ignoreGray) {
                        if (!ignoreGray) {
                            ImageFilters.applyGrayscale(holder.topImage);
                        }
                    }
                }
            } else {
                // With no image link the page shows only a placeholder chosen by ratio. This path
                // checks exactly 2.0 before the 16:9 range and then uses a 2:1 placeholder.
                Drawable placeholder = context.getResources().getDrawable(R.drawable.holder_43);
                if (aspectRatio == 3.0) {
                    placeholder = context.getResources().getDrawable(R.drawable.holder_31);
                } else if (aspectRatio >= 1.3 && aspectRatio < 1.7) {
                    placeholder = context.getResources().getDrawable(R.drawable.holder_43);
                } else if (aspectRatio == 2.0) {
                    placeholder = context.getResources().getDrawable(R.drawable.holder_big_21);
                } else if (aspectRatio >= 1.7 && aspectRatio < 1.8) {
                    placeholder = context.getResources().getDrawable(R.drawable.holder_big_169);
                }
                holder.topImage.setImageDrawable(placeholder);
            }

        }

    }

    /**
     * Ignores the data object and passes the banner position straight to openItem, which reads
     * dataList at that index.
     */
    private  void onBannerItemClick(Object data, int position) {

        openItem(position);

    }
    /**
     * Builds a palette of up to 10 colours in the background and, when it is ready, caches one
     * colour for imgUrl. The first result for position 0 is also reported once to the follow
     * listener.
     */
    private void extractBannerColor(Bitmap bitmap, String imgUrl, int position) {
        Palette.from(bitmap)
                .maximumColorCount(10)
                .generate(new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette extractor) {
                        Palette.Swatch vibrant = extractor.getVibrantSwatch();
                        Palette.Swatch muted = extractor.getMutedSwatch();
                        extractor.getDarkVibrantSwatch();
                        extractor.getDarkMutedSwatch();
                        extractor.getLightMutedSwatch();
                        extractor.getLightVibrantSwatch();
                        extractor.getDominantSwatch();
                        // 选择最合适的颜色(优先选择muted，然后vibrant)
                        int bestColor;
                        // Muted is preferred over vibrant. With neither, 0 is stored, and the
                        // report below turns it into white.
                        if (muted != null) {
                            bestColor = muted.getRgb();
                        } else if (vibrant != null) {
                            bestColor = vibrant.getRgb();
                        } else {
                            bestColor = 0;
                        }

                        ReaderApplication.getInstace().fllowBannerBgColorMap.put(imgUrl,bestColor);
                        if (followScrollPending && position == 0) {
                            followScrollPending = false;
                            ReaderApplication.FollowBannerScrollListener scrollListener = ReaderApplication.followBannerScroll;
                            if (scrollListener != null) {
                                int bgColor = bestColor;
                                if (bgColor == 0) {
                                    bgColor = Color.WHITE;
                                }

                                scrollListener.onBannerScroll(imgUrl,bgColor,position,topQuick);
                            }
                        }
                    }
                });
    }

    /**
     * The text view's background must already be a GradientDrawable, or the cast throws
     * ClassCastException. Only the stroke is recoloured, at 0.5dp, and the text takes the same
     * colour.
     */
    private void setTagColor(TextView textView, int color) {
        textView.setTextColor(color);
        GradientDrawable bottomTagBackground = (GradientDrawable) textView.getBackground();
        bottomTagBackground.setStroke(DensityUtils.dpToPx(context, 0.5f), color);
    }

    /**
     * Gives the view a new rounded (3dp) outlined background and matching text colour: grey in the
     * grey theme unless ignoreGray, otherwise the theme colour string or the configured colour. It
     * then shows the view. It recomputes the colour rather than reading themeColor.
     */
    private void applyTagStyle(TextView textView) {
        GradientDrawable gdButton = new GradientDrawable();
        gdButton.setStroke(DensityUtils.dpToPx(context, 0.5f), themeData.themeGray == 1 && !ignoreGray ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(!StringUtils.isEmpty(themeData.themeColor) ? themeData.themeColor : ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        gdButton.setCornerRadius(DensityUtils.dpToPx(context, 3));

        textView.setBackgroundDrawable(gdButton);
        textView.setTextColor(themeData.themeGray == 1 && !ignoreGray ? context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(!StringUtils.isEmpty(themeData.themeColor) ? themeData.themeColor : ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        textView.setVisibility(View.VISIBLE);

    }

    /**
     * Decides a schedule status from start and end times picked by kind (living, active, vote,
     * ask). It returns a map whose "livingStatus" is "0" before the start, "1" between start and
     * end, "2" after the end, or "" exactly at a boundary minute. Missing or unparsable times give
     * an empty map.
     */
    private HashMap<String,String> computeLiveStatus (HashMap<String,String> dataMap,String articleType){
        String startTime = "", endTime = "";

        if ("living".equalsIgnoreCase(articleType)) {
            startTime = dataMap.get("直播开始时间");
            endTime = dataMap.get("直播结束时间");
        } else if("active".equalsIgnoreCase(articleType)){
            startTime = dataMap.get("活动开始时间");
            // Activity items fall back from the named time keys to activeStartTime and
            // activeEndTime when the first ones are blank.
            if (StringUtils.isBlank(startTime)) {
                startTime = dataMap.get("activeStartTime");
            }
            endTime = dataMap.get("活动结束时间");
            if (StringUtils.isBlank(endTime)) {
                endTime = dataMap.get("activeEndTime");
            }
        } else if("vote".equalsIgnoreCase(articleType)){
            startTime = dataMap.get("投票开始时间");
            endTime = dataMap.get("投票结束时间");
        } else if ("ask".equals(articleType)) {
            startTime = dataMap.get("提问开始时间");
            endTime = dataMap.get("提问结束时间");
        }

        String LIVE_STATUS = "livingStatus";
        HashMap<String, String> liveStatus = new HashMap<String, String>();

        // All three times are parsed to whole minutes in "yyyy-MM-dd HH:mm". Example: start 10:00,
        // end 11:00 and now 10:30 give "1"; now exactly 10:00 is neither before nor after the
        // start, so it gives "".
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            // 获取当前时间、开始时间、结束时间
            Date currentDate = DateUtil.parseDateLenient(DateUtil.nowDateTime(), "yyyy-MM-dd HH:mm");

            Date startDate = DateUtil.parseDateLenient(startTime, "yyyy-MM-dd HH:mm");
            Date endDate = DateUtil.parseDateLenient(endTime, "yyyy-MM-dd HH:mm");
            if (startDate != null && endDate != null) {
                if ( endDate.after(startDate)) {
                    // 未开始
                    if (currentDate.before(startDate)) {
                        String showTime = DateUtil.formatCompressedTime(null, currentDate, startDate);
                        liveStatus.put(LIVE_STATUS,"0");
                        liveStatus.put("showTime",showTime);
                        // 进行中
                    } else if (currentDate.after(startDate) && currentDate.before(endDate)) {
                        String showTime = DateUtil.formatCompressedTime(null, currentDate, endDate);
                        liveStatus.put(LIVE_STATUS,"1");
                        liveStatus.put("showTime",showTime);
                        // 已结束
                    } else if(currentDate.after(endDate)) {
                        DateUtil.formatCompressedTime(null, currentDate, endDate);
                        liveStatus.put(LIVE_STATUS,"2");
                    }else {
                        liveStatus.put(LIVE_STATUS,"");
                    }
                }else if(startTime.equalsIgnoreCase(endTime)){
                    DateUtil.formatCompressedTime(null, currentDate, endDate);
                    liveStatus.put(LIVE_STATUS,"2");
                }

            }

            return liveStatus;

        } else {
            return liveStatus;
        }
    }

    /**
     * Opens the screen for the clicked item. It records a statistics event with the file id,
     * column id and column name first, so column must be non-null. Each articleType maps to one
     * opener. Types not listed do nothing after the statistics call.
     */
    private void openItem(int position) {
        HashMap<String, String> map = dataList.get(position);
        String articleType = JsonUtils.getStringValue(map, "articleType");
        //统计
        StatisticsManager.getInstance().noopTrackFour("" + JsonUtils.getIntValue(map, "fileID"),
                "" + columnId, column.getColumnName(), JsonUtils.getStringValue(map, "columnFullColumn"));

        if (articleType.equalsIgnoreCase("0")) {
            openNewsDetailWithList(context, map, columnId, listMode, topList, column);
        } else if (articleType.equalsIgnoreCase("2")) {
            openNewsOrVideo(context, map, column);
        } else if (articleType.equalsIgnoreCase("1")) {
            openImageFromMap(context, map,columnId);
        } else if (articleType.equalsIgnoreCase("3")) {
            openSpecialFromMap(context, map);
        } else if (articleType.equalsIgnoreCase("4")) {
            openNewsDetailFromMap(context, map, articleType, column);
        } else if (articleType.equalsIgnoreCase("6")) {
            openLivingDetail(context, map, column);
        } else if (articleType.equals("7")) {
            openNewsDetailWithStats(context, map, columnId);
        } else if(articleType.equals("8")){
            // Ad links of type 1 with a content URL open the credit screen when the URL contains a
            // certain lowercase marker, adding "&uid=" and the account uid when an account exists.
            // Other URLs open as a news detail. hostActivity must be a BaseActivity.
            int adLinkType = JsonUtils.getIntValue(map,"adLinkType");
            if(adLinkType == 1){
                if(!StringUtils.isEmpty(map.get("contentUrl"))){
                    if(map.get("contentUrl").toLowerCase().contains("duiba")){
                        Bundle bundle = new Bundle();
                        Account account = ((BaseActivity) hostActivity).getAccountInfo();
                        if (account != null) {
                            bundle.putString("url", map.get("contentUrl") + "&uid=" + account.getUid());
                        }else {
                            bundle.putString("url", map.get("contentUrl"));
                        }

                        Intent intent = new Intent(context, CreditActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }else {
                        openNewsDetailFromMap(context, map, articleType, column);
                    }
                }
            }else if(adLinkType == 2){
                int articleLinkType = JsonUtils.getIntValue(map, "adArticleType");
                int articleLinkID = JsonUtils.getIntValue(map, "articleLinkID");
                int articleID = JsonUtils.getIntValue(map, "articleID");
                String title = JsonUtils.getStringValue(map, "title");
                String link = JsonUtils.getStringValue(map, "contentUrl");
                Bundle bundle = new Bundle();
                // For linked articles of types 6 or 3 the id comes from articleLinkID, and
                // otherwise from articleID. Type 20 uses articleLinkID as the activity id. The
                // BaseActivity builds the intent, and nothing starts if it returns null.
                bundle.putInt("id", articleLinkType == 6 || articleLinkType == 3 ? articleLinkID : articleID);
                bundle.putInt("aid", articleLinkType == 20 ? articleLinkID : articleID); //活动
                bundle.putString("ti", title);
                bundle.putInt("ty", articleLinkType);
                bundle.putString("link", link);
                Intent intent = ((BaseActivity) hostActivity).getActivityFromLinkType(bundle);
                if(intent != null) {
                    context.startActivity(intent);
                }
            }
        } else if (articleType.equals("21")) {
            openSmallVideoPlayer(context, map, column);
        } else if (articleType.equals("20")) {
            // Activity items parse activeListType into an int, defaulting to -1 when it is absent,
            // and open with a fixed account uid of "0". A non-numeric activeListType throws
            // NumberFormatException.
            String activeListType = map.get("activeListType");
            String activeId = map.get("fileID");
            int activeType = -1;
            if (activeListType != null && !StringUtils.isEmpty(activeListType)) {
                activeType = Integer.valueOf(activeListType);
            }
            String accountUid = "0";
            String fullColumn = map.get("columnFullColumn");
            String sharePic = map.get("sharePic"); //活动分享图
            openActivityDetail(context, activeId, activeType, map.get("activityFileID"), accountUid, fullColumn, sharePic, column);
        } else if ("22".equalsIgnoreCase(articleType)) {
            // Audio items open the audio dialog with the original column id and the file id parsed
            // as an int. A missing or non-numeric fileID throws.
            Intent intent1 = new Intent(context, AudioDialogActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putBoolean("isLinkInto",true);
            bundle1.putString("columnID","" + map.get("originColumnID"));
            bundle1.putInt("playingID",Integer.parseInt(map.get("fileID")));
            bundle1.putBoolean("showLoading",true);
            intent1.putExtras(bundle1);
            context.startActivity(intent1);
        }
    }

    /**
     * Adds a page listener that, in transparent mode, reports each newly selected page's cached
     * colour to the follow listener. The key is pic1, or imgUrl when pic1 is empty, and white is
     * used when nothing is cached yet. Positions index dataList directly.
     */
    public void addPageListener() {
        if (banner != null) {
            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (transparentBg) {
                        ReaderApplication.FollowBannerScrollListener scrollListener = ReaderApplication.followBannerScroll;
                        if (scrollListener != null) {
                            HashMap<String, String> hashMap = dataList.get(position);
                            String imgUrl = hashMap.get("pic1");
                            if (StringUtils.isEmpty(imgUrl)) {
                                imgUrl = hashMap.get("imgUrl");
                            }
                            String finImgUrl = imgUrl;
                            int color = Color.WHITE;
                            if (ReaderApplication.getInstace().fllowBannerBgColorMap.get(finImgUrl) != null) {
                                color = ReaderApplication.getInstace().fllowBannerBgColorMap.get(finImgUrl);
                            }
                            scrollListener.onBannerScroll(finImgUrl, color, position, topQuick);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * Updates only the overlay's height ratio, e.g. 2.0 gives 0.5. Banner sizes fixed in initView
     * are not recomputed.
     */
    public void setRatio(double ratio) {
        vignetting.setHeightRatio(1.0 / ratio);
    }

    /**
     * Replaces the overlay's background with a drawable resource. vignetting exists only after
     * initView.
     */
    public void setVignetResource(int resource){
        vignetting.setBackgroundResource(resource);
    }

}
