/*
 * Gathers list-item display settings once, at construction, from the application's config, theme
 * and screen metrics. It picks image-resize URL suffixes and placeholder drawables from the
 * configured aspect-ratio strings, and copies layout flags such as shrinkArticle and fendouListUi.
 * The view helpers then read this shared state to set title lines, padding, margins, digest and
 * top-pin labels, text sizes and status icons on an adapter's views. computeLivingStatus and
 * getStatusIcon pair up: the first turns start and end time strings into a status code 0, 1 or 2,
 * which the second maps to an icon.
 */
package com.galvovex.qujing.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.comment.bean.NewsComment;
import com.galvovex.qujing.subscribe.adapter.ArticleLabelsApter;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.CircleImageView;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import analytics.StoragePaths;

public class ListItemStyle {

    // 宫格/列表配置
    public String ossSuffix, ossWebpSuffix;
    /**
     * Same kind of suffix pair as above, but chosen by listThreeArticalImageShowNormalRatio for
     * the three-image layout.
     */
    public String listThreeSuffix, listThreeWebpSuffix;
    /**
     * Bundled placeholder resource matching the left-image ratio: holder_big_169 for "1.7778",
     * otherwise holder_43.
     */
    public int placeholderResId;
    /**
     * Each placeholder comes from a theme file in StoragePaths.placeholderDir when the theme names
     * a placeholder image and that file exists, else from a bundled resource. listImageDrawable43
     * holds the 16:9 image when the left ratio is "1.7778".
     */
    public Drawable pureColorDrawable, drawable169, drawable31, drawable11, drawable43, drawable32, drawable21,
            listImageDrawable43;
    public Drawable placeholderDrawable;
    /**
     * Parsed with Float.valueOf, so a non-numeric setting throws NumberFormatException and the
     * constructor fails.
     */
    public float listThreeImageRatio;
    /**
     * Not a new drawable: it is the same object as drawable43 or drawable169.
     */
    public Drawable listThreeDrawable;

    // 直播活动倒计时
    public String livingStartTimeKey = "直播开始时间";
    public String livingEndTimeKey = "直播结束时间";
    public String activeStartTimeKey = "activeStartTime";
    public String activeEndTimeKey = "activeEndTime";
    public String voteStartTimeKey = "投票开始时间";
    public String voteEndTimeKey = "投票结束时间";
    public String askStartTimeKey = "提问开始时间";
    public String askEndTimeKey = "提问结束时间";


    // 配置开关
    public boolean olderVersion = false;
    public boolean darkMode = false;
    public ThemeData themeData;
    public boolean shrinkArticle = false;
    public boolean fendouListUi = false;
    public boolean showLabels = false;
    /**
     * While false, setDigest hides the digest view.
     */
    public boolean showDigest = false;
    public ConfigBean config;

    // 屏幕 / 字体缩放
    float screenDensity;
    int screenDensityDpi;
    float systemFontScale;

    // 其他
    public Context context;
    public boolean initialized;
    public boolean bound;
    public DiskCacheStrategy cacheStrategy;


    /**
     * Reads config, theme and screen values from the ReaderApplication singleton. config,
     * config.FenceSetting and config.NewsListSetting must be non-null, or this throws
     * NullPointerException.
     */
    public ListItemStyle(Context content) {
        themeData = ((ThemeData) ReaderApplication.applicationContext);

        this.context = content;
        this.config = ReaderApplication.getInstace().configBean;

        olderVersion = ReaderApplication.getInstace().olderVersion;
        darkMode = ReaderApplication.getInstace().isDarkMode;
        ConfigBean.FenceSettingBean fenceSetting = config.FenceSetting;
        shrinkArticle = fenceSetting.shrink_article;
        // config is the application's own object, not a copy, so this two-line limit also changes
        // news_list_small_title_length for every other reader of that config.
        if (shrinkArticle) {
            // 收缩模式下小标题限两行
            config.NewsListSetting.news_list_small_title_length = 2;
        }
        fendouListUi = fenceSetting.fendou_list_ui;
        showLabels = fenceSetting.list_show_labels;
        cacheStrategy = DiskCacheStrategy.AUTOMATIC;
        screenDensity = ReaderApplication.getInstace().screenDensity;
        screenDensityDpi = ReaderApplication.getInstace().screenDensityDpi;
        systemFontScale = ReaderApplication.getInstace().systemFontScale;

        // Matched as an exact string: "1.3334" gives the 4:3 crop (240x180) and "1.7778" the 16:9
        // crop (240x135). Any other value, such as "1.5", takes the 4:3 default branch. A null
        // value throws.
        String leftImageShowNormalRatio = config.NewsListSetting.leftImageShowNormalRatio;
        if (leftImageShowNormalRatio.equals("1.3334")) {
            ossWebpSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            ossSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";

            // The bitmap_md43.png file is used only when both the theme's placeholderImg is
            // non-empty and the file exists. Otherwise the bundled holder_43 is used.
            placeholderResId = R.drawable.holder_43;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) &&
                    new File(StoragePaths.placeholderDir + "/bitmap_md43.png").exists()
            ){
                listImageDrawable43 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md43.png"));
            } else {
                listImageDrawable43 = this.context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (leftImageShowNormalRatio.equals("1.7778")) {
            ossWebpSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            ossSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";

            placeholderResId = R.drawable.holder_big_169;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) &&
                    new File(StoragePaths.placeholderDir + "/bitmap_md169.png").exists()){
                listImageDrawable43 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md169.png"));
            } else {
                listImageDrawable43 = this.context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            // Fallback for unrecognised ratios; it matches the "1.3334" branch exactly.
            ossWebpSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            ossSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";

            placeholderResId = R.drawable.holder_43;

            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) &&
                    new File(StoragePaths.placeholderDir + "/bitmap_md43.png").exists()
            ){
                listImageDrawable43 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md43.png"));
            } else {
                listImageDrawable43 = this.context.getResources().getDrawable(R.drawable.holder_43);
            }
        }

        // 占位图
        pureColorDrawable = this.context.getResources().getDrawable(R.drawable.holder_pure_color);
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) &&
                new File(StoragePaths.placeholderDir + "/bitmap_md169.png").exists()
        ){
            drawable169 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md169.png"));
        } else {
            drawable169 = this.context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) &&
                new File(StoragePaths.placeholderDir + "/bitmap_md31.png").exists()
        ){
            drawable31 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md31.png"));
        } else {
            drawable31 = this.context.getResources().getDrawable(R.drawable.holder_31);
        }


        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) &&
                new File(StoragePaths.placeholderDir + "/bitmap_md11.png").exists()
        ){
            drawable11 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md11.png"));
        } else {
            drawable11 = this.context.getResources().getDrawable(R.drawable.holder_big_11);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) &&
                new File(StoragePaths.placeholderDir + "/bitmap_md43.png").exists()
        ){
            drawable43 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md43.png"));
        } else {
            drawable43 = this.context.getResources().getDrawable(R.drawable.holder_43);
        }

        // The 3:2 and 2:1 placeholders never come from theme files.
        drawable32 = this.context.getResources().getDrawable(R.drawable.holder_32);
        drawable21 = this.context.getResources().getDrawable(R.drawable.holder_21);

        // The parsed float and the string test read the same setting but can disagree. "1.33340"
        // parses to 1.3334 but fails the equals check, so it lands in the else branch, which still
        // gives the 4:3 result.
        listThreeImageRatio = Float.valueOf(config.NewsListSetting.listThreeArticalImageShowNormalRatio);
        String listThreeArticalImageShowNormalRatio = config.NewsListSetting.listThreeArticalImageShowNormalRatio;
        if (listThreeArticalImageShowNormalRatio.equals("1.3334")) {
            listThreeWebpSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            listThreeSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";

            listThreeDrawable = drawable43;
        } else if (listThreeArticalImageShowNormalRatio.equals("1.7778")) {
            listThreeWebpSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            listThreeSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";

            listThreeDrawable = drawable169;
        } else {
            listThreeWebpSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            listThreeSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";

            listThreeDrawable = drawable43;
        }
    }

    /**
     * Any non-zero ratio wins over style. With ratio 0, style 2 gives 3:1, style 1 gives 16:9,
     * style 3 gives 1:1 and style 4 gives 3:2; any other style keeps the 16:9 default. Example:
     * (0, 3) gives drawable11, while (1.5f, 3) gives pureColorDrawable.
     */
    public Drawable pickPlaceholder(float listImageRatio, int style) {
        Drawable fallback = drawable169;
        if (listImageRatio != 0) { // 有图片比例时用纯色占位图
            fallback = pureColorDrawable;
        } else if (style == 2) {
            fallback = drawable31;
        } else if (style == 1) {
            fallback = drawable169;
        } else if (style == 3) {
            fallback = drawable11;
        } else if (style == 4) {
            fallback = drawable32;
        }
        return fallback;
    }

    // 计算直播 活动 投票 提问状态
//    @living 直播活动传 living
//    @active 活动传 active
//    @vote 投票传 vote
//    @ask 提问传 ask
    public HashMap<String, String> computeLivingStatus(HashMap<String, String> extArrayMap, String livingType) {
        // Returns an empty map when the type is unrecognised, either time is missing, or either
        // time fails to parse. Otherwise "livingStatus" holds "0" (not started), "1" (running),
        // "2" (ended) or "", and "showTime" is added only for "0" and "1".
        HashMap<String, String> livingStatus = new HashMap<>();
        String liveStartTime = "";
        String liveEndTime = "";
        // "living", "active" and "vote" match in any letter case.
        if ("living".equalsIgnoreCase(livingType)) {
            liveStartTime = extArrayMap.get(livingStartTimeKey);
            liveEndTime = extArrayMap.get(livingEndTimeKey);
        } else if ("active".equalsIgnoreCase(livingType)) {
            liveStartTime = extArrayMap.get(activeStartTimeKey);
            liveEndTime = extArrayMap.get(activeEndTimeKey);
        } else if ("vote".equalsIgnoreCase(livingType)) {
            liveStartTime = extArrayMap.get(voteStartTimeKey);
            liveEndTime = extArrayMap.get(voteEndTimeKey);
        } else if ("ask".equals(livingType)){
            liveStartTime = extArrayMap.get(askStartTimeKey);
            liveEndTime = extArrayMap.get(askEndTimeKey);
        }
        if (!StringUtils.isEmpty(liveStartTime) && !StringUtils.isEmpty(liveEndTime)) {
            // All three times are parsed to minute precision with the same pattern, so they are
            // compared minute by minute.
            Date currentTime = DateUtil.parseDate(DateUtil.currentTimeString(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtil.parseDate(liveStartTime, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtil.parseDate(liveEndTime, "yyyy-MM-dd HH:mm");
            if (startTime == null || endTime == null) return livingStatus;
            // The main branch runs only when end is strictly after start.
            if (endTime.after(startTime)) { // 结束时间要在开始时间之后
                // Before start, showTime is the time left until the start. Example: now 09:30,
                // start 10:00, end 11:00 gives "0" plus the 30-minute difference.
                if (currentTime.before(startTime)) {
                    String tipTime = DateUtil.formatTimeDiff(null, currentTime, startTime);
                    livingStatus.put("livingStatus", "0"); // 提前
                    livingStatus.put("showTime", tipTime);
                } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                    String tipTime = DateUtil.formatTimeDiff(null, currentTime, endTime);
                    livingStatus.put("livingStatus", "1"); // 中间
                    livingStatus.put("showTime", tipTime);
                } else if (currentTime.after(endTime)) {
                    String tipTime = DateUtil.formatTimeDiff(null, currentTime, endTime);
                    livingStatus.put("livingStatus", "2"); // 结束
                } else if (currentTime.equals(startTime)) {
                    String tipTime = DateUtil.formatTimeDiff(null, currentTime, endTime);
                    livingStatus.put("livingStatus", "1"); 
                    livingStatus.put("showTime", tipTime);
                } else{
                    livingStatus.put("livingStatus", "");
                }


            } else if (liveStartTime.equalsIgnoreCase(liveEndTime)) {
                String tipTime = DateUtil.formatTimeDiff(null, currentTime, endTime);
                livingStatus.put("livingStatus", "2"); // 结束
            }
        }
        return livingStatus;
    }

    /**
     * Sets both flags together; no shown method clears them.
     */
    public void markInitialized() {
        initialized = true;
        bound = true;
    }

    /**
     * Does nothing when the view is null or the string is blank. If parsing returns null, the view
     * keeps whatever adapter it had.
     */
    public void setupLabels(Context context, RecyclerView listLabels, String labelsStr, Column column) {
        if (listLabels == null || StringUtils.isBlank(labelsStr)) return;
        List<AudioArticleBean.labelsBean> labelList = AudioArticleBean.labelsArrayBeanFromData(labelsStr);
        if (labelList!=null) {
            // 最多显示三个
            if (labelList.size() > 3) labelList = labelList.subList(0, 3);
            // The layout manager and divider are added only on the first call. Rebinding the same
            // RecyclerView therefore does not stack decorations, but its adapter is still replaced
            // each time.
            if (listLabels.getLayoutManager() == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                listLabels.addItemDecoration(new ColorDividerDecoration(context, LinearLayoutManager.HORIZONTAL, 4, Color.TRANSPARENT));
                listLabels.setLayoutManager(layoutManager);
            }
            ArticleLabelsApter adapter = new ArticleLabelsApter(context, labelList, column);
            listLabels.setAdapter(adapter);
        }
    }

    /**
     * URLs ending in ".gif" or ".GIF" get only the 160x160 fill crop; all others are also
     * converted to webp. A mixed-case ending such as ".Gif" is converted too. An empty face URL
     * shows the default icon directly.
     */
    public void loadAvatar(CircleImageView imageView, final NewsComment.ListEntity commentObj) {
        if (imageView == null || commentObj == null) return;
        if (!StringUtils.isEmpty(commentObj.getFaceUrl())) {
            Glide.with(context).load(commentObj.getFaceUrl() + (commentObj.getFaceUrl() != null && (commentObj.getFaceUrl().endsWith(".gif") || commentObj.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp"))
                    .placeholder(R.drawable.sub_normal_icon11)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.sub_normal_icon11);
        }
    }

    /**
     * The big title is limited to the configured line count with an end ellipsis; extra line
     * spacing is added only in the fendou layout.
     */
    public void applyBigTitle(TextView newsTitleBig) {
        newsTitleBig.setMaxLines(config.NewsListSetting.news_list_big_title_length);
        newsTitleBig.setEllipsize(TextUtils.TruncateAt.END);
        if (fendouListUi) {
            applyLineSpacing(newsTitleBig);
        }
    }

    /**
     * Density is checked before dpi, so any density above 3 gives a multiplier of 1.0. Otherwise
     * dpi 480 or below gives 1.1 and higher dpi gives 1.3. Only the multiplier changes; the extra
     * spacing stays 0.
     */
    public void applyLineSpacing(TextView tv) {
        float lineSpacing = 1;
        if (screenDensity > 3) lineSpacing = 1.0f;
        else if (screenDensityDpi <= 480) lineSpacing = 1.1f;
        else lineSpacing = 1.3f;
        tv.setLineSpacing(0, lineSpacing);
    }

    /**
     * The configured padding is given in dp. In the fendou layout it is replaced by 4 dp and also
     * used for left and right. Example: config 10, not fendou, top only gives (0, 10 dp, 0, 0) in
     * pixels.
     */
    public void applyPadding(View v, boolean hasTopPadding, boolean hasBottomPadding) {
        int largePadding = config.NewsListSetting.news_list_padding_top_bottom;
        int verticalPadding = DensityUtils.dp2px(context, largePadding);
        if(fendouListUi){
            verticalPadding = DensityUtils.dp2px(context, 4f);
        }

        int horizontalPadding = fendouListUi ? verticalPadding : 0;
        int topPadding = hasTopPadding ? verticalPadding : 0;
        int bottomPadding = hasBottomPadding ? verticalPadding : 0;
        v.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding);
    }

    public void applyTopMargin(RelativeLayout tnDigestLayout) {
        // Margin is changed only in shrink or fendou mode. The layout params must be
        // MarginLayoutParams, or the cast throws ClassCastException.
        if (tnDigestLayout==null || !(shrinkArticle || fendouListUi)) return;
        ViewGroup.LayoutParams params = tnDigestLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (params != null && (marginLayoutParams = (ViewGroup.MarginLayoutParams) params) != null) {
            // Default 4 dp; in fendou mode dpi above 450 gives 8 dp, and 421 to 450 gives 6 dp.
            // Example: fendou at dpi 440 gives a 6 dp top margin.
            int marginDp = 4;
            if (fendouListUi) {
                if (screenDensityDpi > 420) marginDp = screenDensityDpi > 450 ? 8 :6;
            }
            marginLayoutParams.topMargin = DensityUtils.dp2px(context, marginDp);
            tnDigestLayout.setLayoutParams(marginLayoutParams);
        }
    }

    public void applySmallTitle(boolean hasImage, boolean threeImage,TextView newsTitleSmall) {
        int leftImageShowTitleNum = config.NewsListSetting.news_list_small_title_length;
        // In the fendou three-image layout, bottom padding is 2 dp at dpi 480 or below when an
        // image is present, otherwise 6 dp. Above dpi 480 it is 2 dp if density exceeds 3, else 12
        // dp. Top padding is 4 dp and right padding 6 dp.
        if (threeImage) { // 3图
            if (fendouListUi) {
                int vpad = 4;
                int bottomPad = 6;
                if (screenDensityDpi <= 480) {
                    if (hasImage) bottomPad = 2;
                } else if (screenDensity > 3) {
                    bottomPad = 2;
                } else {
                    bottomPad = 12;
                }
                newsTitleSmall.setMinLines(2);
                newsTitleSmall.setPadding(0, DensityUtils.dp2px(context, vpad), DensityUtils.dp2px(context, 6f), DensityUtils.dp2px(context, bottomPad));
                applyTitleLimits(newsTitleSmall);
            } else {
                // Uses the small-title length, which the constructor forces to 2 in shrink mode.
                newsTitleSmall.setLines(leftImageShowTitleNum);
            }
        } else {
            if (fendouListUi) {
                int topPadding = 4;
                // Reads densityDpi from the current display metrics rather than the cached
                // screenDensityDpi.
                topPadding = context.getResources().getDisplayMetrics().densityDpi > 480 ? 6 : topPadding;
                newsTitleSmall.setMinLines(1);
                newsTitleSmall.setPadding(0, DensityUtils.dp2px(context, topPadding), 0, 0);
            } else {
                // setLines sets both the minimum and maximum to 1. The applyTitleLimits call below
                // then raises the maximum to the configured length, so the title can still wrap.
                newsTitleSmall.setLines(1);
            }
            applyTitleLimits(newsTitleSmall);
        }
        // Line spacing is applied last in every branch.
        applyLineSpacing(newsTitleSmall);
    }

    public void applyTitleLimits(TextView tv) {
        tv.setMaxLines(config.NewsListSetting.news_list_small_title_length);
        tv.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setDigest(String tnDigest, TextView newsItemListDigest) {
        // Hidden when digests are switched off or the text is blank. Otherwise it is cut to 5
        // characters in the fendou layout or 4 elsewhere. Example: "ABCDEFG" becomes "ABCDE" or
        // "ABCD".
        if (!showDigest || StringUtils.isBlank(tnDigest)) {
            newsItemListDigest.setVisibility(View.GONE);
            return;
        }
        int digestLen = fendouListUi ? 5: 4;
        if (tnDigest.length() > digestLen) {
            tnDigest = tnDigest.substring(0, digestLen);
        }
        newsItemListDigest.setText(tnDigest);
        newsItemListDigest.setVisibility(View.VISIBLE);
    }

    public void setStickTop(TextView newsItemStickTop, String pushTop) {
        // Shown only when pushTop is exactly "1" and the config enables the top-pin view.
        if (!"1".equals(pushTop) || !config.ListFunctionSetting.isShowListStickTopView) {
            newsItemStickTop.setVisibility(View.GONE);
            return;
        }
        newsItemStickTop.setVisibility(View.VISIBLE);
        // getDimension returns pixels, hence COMPLEX_UNIT_PX. Older mode uses the larger tag
        // dimension.
        newsItemStickTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(olderVersion ? R.dimen.list_tag_size_older : R.dimen.news_item_time));
        newsItemStickTop.setTextColor(ReaderApplication.getInstace().dialogColor);
    }

    public void setTitleSize(TextView newsTitleBigNoPic) {
        // olderVersion is read live from the application here, not from the cached field.
        // setTextSize(float) treats the value as sp.
        float titleFontSize = ReaderApplication.getInstace().olderVersion ? config.NewsListSetting.news_title_text_size_older : config.NewsListSetting.news_title_text_size;
        newsTitleBigNoPic.setTextSize(titleFontSize);
    }

    public void setTitleSizeCompact(TextView newsTitleSmallNoPic, String leftImageAndTity) {
        int titleSize = config.NewsListSetting.news_title_text_size;
        int titleSizeOlder = config.NewsListSetting.news_title_text_size_older;
        // Shrink mode replaces the configured sizes with fixed 15 sp, or 17 sp in older mode.
        if (shrinkArticle) {
            titleSize = 15;
            titleSizeOlder = 17;
        }
        titleSize = ReaderApplication.getInstace().olderVersion ? titleSizeOlder : titleSize;
        newsTitleSmallNoPic.setTextSize(titleSize);
    }

    public Drawable getStatusIcon(int columnStyle, int listStatus) {
        // columnStyle 6 is live, 2 is ask, 3 is vote and 20 is activity; listStatus 0, 1 and 2
        // pick the not-started, running and ended icon. An unknown style or status falls back to
        // the activity-ended icon. Example: (3, 5) gives activites_end_icon.
        int resId = 0, endIcon = R.drawable.activites_end_icon;
        if (columnStyle == 6) { // 直播活动类型
            if (listStatus == 0) resId = R.drawable.living_not_begin_icon;
            else if (listStatus == 1) resId = R.drawable.living_icon;
            else if (listStatus == 2) resId = R.drawable.living_end_icon;
        } else if (columnStyle == 2) { // 问吧
            if (listStatus == 0) resId = R.drawable.ask_not_begin_icon;
            else if (listStatus == 1) resId = R.drawable.ask_ing_icon;
            else if (listStatus == 2) resId = R.drawable.ask_end_icon;
        } else if (columnStyle == 3) { // 投票
            if (listStatus == 0) resId = R.drawable.vote_not_begin_icon;
            else if (listStatus == 1) resId = R.drawable.voteing_icon;
            else if (listStatus == 2) resId = R.drawable.vote_end_icon;
        } else if (columnStyle == 20) { // 活动
            if (listStatus == 0) resId = R.drawable.activites_not_begin_icon;
            else if (listStatus == 1) resId = R.drawable.activites_icon;
            else if (listStatus == 2) resId = R.drawable.activites_end_icon;
        }
        if (resId == 0) resId = endIcon;

        Resources res = this.context.getResources();
        Drawable drawable = res.getDrawable(resId); //获取资源图片
        int iconWidthInflexibility = drawable.getIntrinsicWidth();
        int iconHeightInflexibility = drawable.getIntrinsicHeight();

        // In older mode the icon is decoded again as a bitmap and scaled to its intrinsic size
        // plus 15 dp in width and 5 dp in height, both converted to pixels. The result is wrapped
        // with the resources so its density matches.
        if (ReaderApplication.getInstace().olderVersion) { // 老年模式下放大图标
            Bitmap original = BitmapFactory.decodeResource(this.context.getResources(), resId);
            Bitmap poster = Bitmap.createScaledBitmap(original,
                    iconWidthInflexibility + DensityUtils.dp2px(this.context, 15f),
                    iconHeightInflexibility + DensityUtils.dp2px(this.context, 5f),
                    true);
            drawable = new BitmapDrawable(res, poster);
        }
        return drawable;
    }


}
