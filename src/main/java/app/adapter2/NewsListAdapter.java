/*
 * Feeds a RecyclerView with news rows held as string maps, with optional slots at the top for two
 * specials, a shared header row and an extra row. The constructor moves the first headerCount
 * items from the caller's list into topNewsList, reads notice JSON from the remaining items and
 * fixes itemCount once. It then runs initSettings, which reads app config, theme and column to set
 * display flags, placeholder drawables, image URL suffixes and thumbnail size. getItemViewType
 * resolves the top slots first and otherwise maps articleType and bigPic through resolveViewType.
 * getItemData turns an adapter position into a list index, and it also sets the "shown" flags that
 * change its later answers.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.viewHolder.NewsViewHolder;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.ListItemStyle;

import analytics.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NewsListAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType and resolveViewType. onCreateViewHolder compares
     * viewType against the literal numbers 0 and 2, so renumbering viewTypeNormal or
     * viewTypeThreePics changes which layout gets inflated.
     */
    private static final int viewTypeNormal = 0;
    private static final int viewTypeBigPicture = 1;
    private static final int viewTypeThreePics = 2;
    private static final int viewTypeVideo = 3;
    private static final int viewTypeSpecial = 4;
    private static final int viewTypeLive = 5;
    private static final int viewTypeTopic = 6;
    private static final int viewTypeAudio = 7;
    private static final int viewTypeAd = 8;
    private static final int viewTypeRecommend = 16;
    private static final int viewTypeRecArticles = 17;
    private static final int viewTypeRecSubs = 18;
    private static final int viewTypeColumnNotice = 19;
    private static final int viewTypeTopicGroup = 20;
    private static final int viewTypeBanner = 21;
    private static final int viewTypeAlbum = 22;
    private static final int viewTypeCompact = 23;
    private static final int viewTypeCarousel = 24;
    private static final int viewTypeNotice = 25;
    private static final int viewTypeFeature = 26;
    private static final int viewTypeSpecialRow = 27;
    private static final int viewTypeInterview = 28;
    private static final int viewTypeReview = 29;
    private static final int viewTypeQuote = 30;
    private static final int viewTypeGallery = 31;
    private static final int viewTypeFooter = 32;
    private static final int viewTypeLoadMore = 33;
    private static final int viewTypeEmpty = 34;
    /**
     * Codes 9 to 15 are the alternate layouts resolveViewType picks when bigPic is positive. For
     * example, articleType "1" with bigPic "2" gives viewTypeSmallPic (10), while bigPic "0" gives
     * viewTypeThreePics (2).
     */
    private static final int viewTypeImageSet = 9;
    private static final int viewTypeSmallPic = 10;
    private static final int viewTypeMultiLine = 11;
    private static final int viewTypeTagged = 12;
    private static final int viewTypeSubscribe = 13;
    private static final int viewTypeLiveCard = 14;
    private static final int viewTypeVideoCard = 15;

    /**
     * Set once in initSettings from theme, column and config values; the rule order is described
     * there.
     */
    private boolean showReadCount, showLiveReadCount, showPublishTime;
    /**
     * Filled by the constructor's scan of the non-header items. The last item carrying a non-blank
     * topNotice sets topNoticeJson, and an item with both keys only sets topNoticeJson.
     */
    JSONObject topNoticeJson;
    JSONObject noticeJson;
    public boolean hasExtraFlag;
    /**
     * hasTopSpecial and hasSecondSpecial each add one row to itemCount. The four "shown" flags
     * start false and are set by getItemViewType when it returns a slot type for position 0;
     * nothing shown here resets them.
     */
    private boolean hasTopSpecial, hasSecondSpecial, headerShown, leadingSpecialShown, trailingSpecialShown, extraShown;
    private boolean showVideoAuthor = false;
    private boolean showVideoTitle = false;
    private Context context;
    private int headerCount;
    /**
     * itemPadding is a dp value that is converted to pixels and subtracted from the screen width
     * before the width is split into three thumbnails.
     */
    private int screenWidth, itemWidth, itemHeight, itemPadding = 35;
    private float imageRatio;
    private ArrayList<NewColumn> extraList;
    private int itemCount = 0;
    /**
     * bigPicFlag is overwritten by every resolveViewType call. newsTagLength limits tag length,
     * and showCols comes from the column keyword JSON.
     */
    private int bigPicFlag, newsTagLength, loadFlag, showCols;
    /**
     * Both initializers are replaced in the constructor: newsList becomes the caller's own list
     * object, so removing header items there also shrinks the caller's list.
     */
    ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> topNewsList = new ArrayList<HashMap<String, String>>();
    /**
     * Casts the static application context to ThemeData, so the object is shared app-wide;
     * initSettings may write themeGray on it.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private boolean tagColorNotTheme;
    private int newsTagColor;
    private String imageSuffix, webpImageSuffix, plainImageSuffix;
    private DiskCacheStrategy diskCacheStrategy;
    private boolean hideReadCount;
    private int dialogColor;
    private Drawable holderDrawable32;
    private int placeholderResId;
    /**
     * Built in initSettings. Each holder uses a decoded bitmap from the placeholder directory when
     * theme.placeholderImg is set and that holder's file exists, and falls back to the bundled
     * resource otherwise.
     */
    private Drawable leftImageDrawable, listImageDrawable, pureColorHolder, holderBig21, holderBig41, holder31,
            holderBig11, holderBig169, holder43;
    private boolean imageOnRight;
    private Column column;
    private String categoryId;
    private String subName, subUrl;
    private ListItemStyle styler;

    /**
     * column must be non-null, because initSettings reads column.keyword without a check. newsList
     * must be non-null and is changed in place.
     */
    public NewsListAdapter(Context context, Column column, ArrayList<HashMap<String, String>> newsList,
                           int headerCount, boolean hasTopSpecial, boolean hasSecondSpecial,
                           boolean hasExtraFlag, ArrayList<NewColumn> extraList) {
        this.context = context;
        this.column = column;
        this.newsList = newsList;
        this.headerCount = headerCount;
        this.hasTopSpecial = hasTopSpecial;
        this.hasSecondSpecial = hasSecondSpecial;
        this.hasExtraFlag = hasExtraFlag;
        this.extraList = extraList;
        itemCount = newsList.size();
        // Clamps the header count to the list size. For example, headerCount 3 with 2 items moves
        // both items, leaves newsList empty and sets itemCount to 1.
        int headersToExtract = headerCount;
        if (newsList.size() > 0) {
            if (headersToExtract > newsList.size()) {
                headersToExtract = newsList.size();
            }
            if (headersToExtract > 0) {
                // move the leading items into the header list
                for (int h = 0; h < headersToExtract; h++) {
                    // Index 0 is read on every pass because each remove shifts the rest of the
                    // list down by one.
                    HashMap<String, String> headerItem = this.newsList.get(0);
                    topNewsList.add(headerItem);
                    this.newsList.remove(0);
                }
                // All headers share a single row. For example, 10 items with headerCount 3 gives 7
                // + 1 = 8. When the list was empty from the start, no header row is counted, even
                // if headerCount is positive.
                itemCount = this.newsList.size() + 1;
            }
            // A JSON parse error ends the scan at that item, and the error is only logged, so
            // later items are not read.
            try {
                for (int i = 0; i < this.newsList.size(); i++) {
                    HashMap<String, String> map = this.newsList.get(i);
                    String topNotice = map.get("topNotice");
                    String notice = map.get("notice");
                    if (!StringUtils.isBlank(topNotice)) {
                        topNoticeJson = new JSONObject(topNotice);
                    } else if (!StringUtils.isBlank(notice)) {
                        noticeJson = new JSONObject(notice);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The extra row is counted whenever extraList is non-null, even when it is empty.
        if (extraList != null) {
            itemCount++;
        }
        // Each special slot takes one more row.
        if (hasTopSpecial) {
            itemCount++;
        }
        if (hasSecondSpecial) {
            itemCount++;
        }
        // Runs last because it reads column and, through it, the fields set above.
        initSettings();
    }

    /**
     * Subtracts one for each slot that occupies a row above the articles. For example, with
     * hasTopSpecial and headerCount > 0, position 2 maps to newsList index 0. The header check
     * uses headerCount, not topNewsList, so it subtracts even when no header items were moved.
     * Out-of-range positions get a new empty map, which makes resolveViewType return
     * viewTypeBigPicture.
     */
    private HashMap<String, String> getItemData(int position) {
        if (hasTopSpecial) {
            position--;
        }
        if (hasSecondSpecial) {
            position--;
        }
        if (headerCount > 0) {
            position--;
        }
        if (extraList != null) {
            position--;
        }
        if (position >= 0 && position < newsList.size()) {
            return newsList.get(position);
        }
        return new HashMap<>();
    }

    /**
     * Maps an articleType code to a view type. For most codes, a positive bigPic picks the
     * alternate layout. A null articleType is handled like an unknown code.
     */
    private int resolveViewType(String articleType, String bigPicStr) {
        // bigPicFlag is 0 when bigPic is empty
        bigPicFlag = 0;
        if (!StringUtils.isEmpty(bigPicStr)) {
            // Any value that is not an integer throws NumberFormatException here.
            bigPicFlag = Integer.parseInt(bigPicStr);
        }

        // Codes "0", "5", "20" and any unlisted code share the image-set/big-picture pair. The
        // plain cases such as "8" ignore bigPic, but bigPic is still parsed above and can still
        // throw.
        switch (articleType == null ? "" : articleType) {
            case "0":
                return bigPicFlag > 0 ? viewTypeImageSet : viewTypeBigPicture;
            case "1":
                return bigPicFlag > 0 ? viewTypeSmallPic : viewTypeThreePics;
            case "2":
                return bigPicFlag > 0 ? viewTypeMultiLine : viewTypeVideo;
            case "3":
                return bigPicFlag > 0 ? viewTypeTagged : viewTypeSpecial;
            case "4":
                return bigPicFlag > 0 ? viewTypeSubscribe : viewTypeLive;
            case "5":
                return bigPicFlag > 0 ? viewTypeImageSet : viewTypeBigPicture;
            case "6":
                return bigPicFlag > 0 ? viewTypeLiveCard : viewTypeTopic;
            case "7":
                return bigPicFlag > 0 ? viewTypeVideoCard : viewTypeAudio;
            case "8":
                return viewTypeAd;
            case "9":
                return viewTypeTopicGroup;
            case "10":
                return viewTypeBanner;
            case "11":
                return viewTypeAlbum;
            case "12":
                return viewTypeCompact;
            case "13":
                return viewTypeCarousel;
            case "14":
                return viewTypeNotice;
            case "15":
                return viewTypeFeature;
            // There are no cases for "16", "17" or "18". The codes 16 to 18 only appear as view
            // type values, never as articleType keys.
            case "19":
                return viewTypeLoadMore;
            case "20":
                return bigPicFlag > 0 ? viewTypeImageSet : viewTypeBigPicture;
            case "21":
                return bigPicFlag > 0 ? viewTypeQuote : viewTypeReview;
            case "109":
                return viewTypeRecArticles;
            case "110":
                return viewTypeGallery;
            case "111":
                return viewTypeFooter;
            case "112":
                return viewTypeSpecialRow;
            case "113":
                return viewTypeInterview;
            case "1100":
                return viewTypeRecSubs;
            case "1101":
                return viewTypeEmpty;
            case "1111":
                return viewTypeColumnNotice;
            default:
                if (bigPicFlag > 0) {
                    return viewTypeImageSet;
                }
                return viewTypeBigPicture;
        }
    }

    /**
     * Reads NewsListSetting from the application config bean. Color.parseColor throws
     * IllegalArgumentException for an unparsable tag colour. leftImageShowNormalRatio,
     * newListImageIsLeft and listThreeArticalImageShowNormalRatio must be non-null, and the last
     * must also parse as a float.
     */
    private void initSettings() {
        styler = new ListItemStyle(context);
        newsTagLength = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_length;
        showVideoAuthor = ReaderApplication.getInstace().configBean.NewsListSetting.video_list_show_author;
        showVideoTitle = ReaderApplication.getInstace().configBean.NewsListSetting.video_list_show_title;
        tagColorNotTheme = !ReaderApplication.getInstace()
                .isThemeColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        newsTagColor = Color.parseColor(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_tag_color);
        diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
        // Writes to the shared theme object. When neither a gray level nor a theme colour is set,
        // themeGray becomes 2 for every later reader.
        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
            theme.themeGray = 2;
        }
        this.dialogColor = ReaderApplication.getInstace().dialogColor;
        holderDrawable32 = context.getResources().getDrawable(R.drawable.holder_32);
        holderBig21 = context.getResources().getDrawable(R.drawable.holder_big_21);
        holderBig41 = context.getResources().getDrawable(R.drawable.holder_big_41);

        // keyword is a JSON object string. showCols is optional and is kept even when the next
        // step throws. hideReadCount is read with getInt, so a missing key throws JSONException,
        // which is swallowed and leaves hideReadCount false.
        String keyword = column.keyword;
        if (!StringUtils.isEmpty(keyword)) {
            try {
                JSONObject keycontent = new JSONObject(keyword);
                if (keycontent.has("showCols")) {
                    showCols = keycontent.getInt("showCols");
                }
                if (1 == keycontent.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception e) {

            }
        }

        try {
            loadFlag = 1;
        } catch (Exception err) {

        }
        String isShowReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        String isShowLiveReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowLiveReadCount;
        // The rules apply in this order: theme hides all counts, then column.showColRead "1" hides
        // them, then the config value. The config value shows counts unless it is exactly "0"; for
        // example, null, "" or "1" all show. The keyword's hideReadCount only takes part in the
        // final branch, which is reached only when theme is null.
        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (theme != null && !theme.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                showReadCount = StringUtils.isEmpty(isShowReadCount) || !isShowReadCount.equals("0");
                showLiveReadCount = StringUtils.isEmpty(isShowLiveReadCount) || !isShowLiveReadCount.equals("0");
            }
        } else {
            showReadCount = StringUtils.isEmpty(isShowReadCount) || !isShowReadCount.equals("0");
            showReadCount = showReadCount && !hideReadCount;
            showLiveReadCount = StringUtils.isEmpty(isShowLiveReadCount) || !isShowLiveReadCount.equals("0");
            showLiveReadCount = showLiveReadCount && !hideReadCount;
        }

        // Publish time follows the same order: the theme flag first, then column.showColPubTime
        // "1", then the config value, where only "0" hides the time.
        String isShowPublishTime = ReaderApplication.getInstace().configBean.NewsListSetting.isShowPublishTime;
        if (theme != null && theme.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (theme != null && !theme.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else {
                showPublishTime = StringUtils.isEmpty(isShowPublishTime) || !isShowPublishTime.equals("0");
            }
        } else {
            showPublishTime = StringUtils.isEmpty(isShowPublishTime) || !isShowPublishTime.equals("0");
        }

        // "1.7778" selects a 240x135 resize suffix and the 16:9 holder. "1.3334" and any other
        // value select 240x180 and the 4:3 holder. leftImageDrawable prefers the themed bitmap
        // file when it exists.
        String leftImageShowNormalRatio =
                ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        if (leftImageShowNormalRatio.equals("1.3334")) {
            this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            this.placeholderResId = R.drawable.holder_43;
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                    && new File(StoragePaths.placeholderImageDir + "/bitmap_md43.png").exists()) {
                leftImageDrawable = new BitmapDrawable(
                        BitmapUtils.decodeFile(StoragePaths.placeholderImageDir + "/bitmap_md43.png"));
            } else {
                leftImageDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (leftImageShowNormalRatio.equals("1.7778")) {
            this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            this.placeholderResId = R.drawable.holder_big_169;
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                    && new File(StoragePaths.placeholderImageDir + "/bitmap_md169.png").exists()) {
                leftImageDrawable = new BitmapDrawable(
                        BitmapUtils.decodeFile(StoragePaths.placeholderImageDir + "/bitmap_md169.png"));
            } else {
                leftImageDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            this.placeholderResId = R.drawable.holder_43;
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                    && new File(StoragePaths.placeholderImageDir + "/bitmap_md43.png").exists()) {
                leftImageDrawable = new BitmapDrawable(
                        BitmapUtils.decodeFile(StoragePaths.placeholderImageDir + "/bitmap_md43.png"));
            } else {
                leftImageDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        // True only when the setting is exactly "0"; any other value leaves imageOnRight false.
        imageOnRight = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");
        pureColorHolder = context.getResources().getDrawable(R.drawable.holder_pure_color);

        // Each holder checks its own file, so a missing file only sends that one holder back to
        // its bundled resource.
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                && new File(StoragePaths.placeholderImageDir + "/bitmap_md169.png").exists()) {
            holderBig169 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderImageDir + "/bitmap_md169.png"));
        } else {
            holderBig169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                && new File(StoragePaths.placeholderImageDir + "/bitmap_md31.png").exists()) {
            holder31 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderImageDir + "/bitmap_md31.png"));
        } else {
            holder31 = context.getResources().getDrawable(R.drawable.holder_31);
        }
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                && new File(StoragePaths.placeholderImageDir + "/bitmap_md11.png").exists()) {
            holderBig11 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderImageDir + "/bitmap_md11.png"));
        } else {
            holderBig11 = context.getResources().getDrawable(R.drawable.holder_big_11);
        }
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)
                && new File(StoragePaths.placeholderImageDir + "/bitmap_md43.png").exists()) {
            holder43 = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.placeholderImageDir + "/bitmap_md43.png"));
        } else {
            holder43 = context.getResources().getDrawable(R.drawable.holder_43);
        }
        // The same config string is parsed here for imageRatio, which later sets itemHeight and is
        // pushed to each NewsViewHolder in onBindViewHolder.
        imageRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);
        String listThreeArticalImageShowNormalRatio =
                ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        // Each ratio produces a pair of suffixes that differ only in the trailing format,webp
        // step. As above, "1.3334" and unknown values share the 4:3 sizes and holder43.
        if (listThreeArticalImageShowNormalRatio.equals("1.3334")) {
            webpImageSuffix =
                    "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            plainImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            listImageDrawable = holder43;
        } else if (listThreeArticalImageShowNormalRatio.equals("1.7778")) {
            webpImageSuffix =
                    "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            plainImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            listImageDrawable = holderBig169;
        } else {
            webpImageSuffix =
                    "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            plainImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            listImageDrawable = holder43;
        }
        // Uses integer division. For example, if screenWidth is 1080 and dp2px(35) returns 105,
        // itemWidth is (1080 - 105) / 3 = 325, and with ratio 1.3334 itemHeight is (int) 243.7 =
        // 243.
        screenWidth = StatusBarUtils2.getScreenWidth(context);
        itemWidth = (screenWidth - DensityUtils.dp2px(context, itemPadding)) / 3;
        itemHeight = (int) (itemWidth / imageRatio);
    }

    /**
     * Returns the count fixed in the constructor. Later changes to newsList or to the slot
     * settings do not change it.
     */
    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Starts at viewTypeRecommend. That value is returned as-is for an empty newsList with a
     * non-null extraList, and for the extra-row branch.
     */
    @Override
    public int getItemViewType(int position) {
        int viewTypeItemView = viewTypeRecommend;
        if (newsList != null && newsList.size() > 0) {
            // Position 0 is resolved in this order: top special, then second special (only when
            // hasExtraFlag is set), then the header row, then the extra row. Only when none of
            // these apply is it treated as an article.
            if (position == 0) {
                if (hasTopSpecial) {
                    // These flags are only set at position 0 and are checked at positions 1 to 3.
                    // The result for those rows therefore depends on whether position 0 was
                    // queried first.
                    leadingSpecialShown = true;
                    return viewTypeEmpty;
                }
                if (hasSecondSpecial && hasExtraFlag) {
                    trailingSpecialShown = true;
                    return viewTypeEmpty;
                }
                if (topNewsList.size() > 0) {
                    headerShown = true;
                    return viewTypeNormal;
                }
                if (extraList != null) {
                    extraShown = true;
                    return viewTypeRecommend;
                }
                HashMap<String, String> itemData = this.getItemData(position);
                String datatype = itemData.get("articleType");
                String databigPic = itemData.get("bigPic");
                viewTypeItemView = resolveViewType(datatype, databigPic);
            } else if (position == 1 || position == 2 || position == 3) {
                // With all three of hasTopSpecial, hasSecondSpecial and hasExtraFlag set, position
                // 1 is the second empty slot after the top one.
                if (hasSecondSpecial && hasExtraFlag && hasTopSpecial && position == 1) {
                    return viewTypeEmpty;
                } else if (topNewsList.size() > 0 && !headerShown
                        && position == (hasTopSpecial ? 1 : 0) + (hasSecondSpecial ? 1 : 0)) {
                    return viewTypeNormal;
                } else if (extraList != null && !extraShown && position == (hasTopSpecial ? 1 : 0)
                        + (hasSecondSpecial ? 1 : 0) + (headerCount > 0 ? 1 : 0)) {
                    return viewTypeItemView;
                } else {
                    HashMap<String, String> itemData = this.getItemData(position);
                    String datatype = itemData.get("articleType");
                    String databigPic = itemData.get("bigPic");
                    viewTypeItemView = resolveViewType(datatype, databigPic);
                }
            } else {
                HashMap<String, String> itemData = this.getItemData(position);
                String datatype = itemData.get("articleType");
                String databigPic = itemData.get("bigPic");
                viewTypeItemView = resolveViewType(datatype, databigPic);
            }
        } else if (extraList == null) {
            HashMap<String, String> itemData = this.getItemData(position);
            String datatype = itemData.get("articleType");
            String databigPic = itemData.get("bigPic");
            viewTypeItemView = resolveViewType(datatype, databigPic);
        }

        return viewTypeItemView;
    }

    /**
     * Reads the row's map into locals. The values that outlive the call are categoryId, subName
     * and subUrl, and the only change made to the view is the ratio set at the end.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NewsViewHolder nHolder = null;
        String noticeJsonStr;
        String specialJsonStr;
        String specialSub;
        String recName = "";
        String recType;
        String parentID;
        String recTag;
        String recID;
        String countPraise;
        String recArticlesStr = "";

        List<AudioArticleBean> recSubsBeanArray = new ArrayList<AudioArticleBean>();
        List<AudioArticleBean> recSubList = new ArrayList<AudioArticleBean>();
        List<AudioArticleBean> recArticles = new ArrayList<AudioArticleBean>();

        // getItemData subtracts the two special slots, the header slot and the extra row; a row
        // outside the list gets an empty map.
        HashMap<String, String> newsData = getItemData(position);
        // Slot rows and out-of-range positions get an empty map from getItemData, which skips
        // every read below.
        if (newsData != null && !newsData.isEmpty()) {
            String fileID = newsData.get("fileID");
            String title = newsData.get("title");
            String tag = newsData.get("tag");
            // Cuts the tag to newsTagLength characters. For example, with a length of 4,
            // "Breaking" becomes "Brea".
            if (tag != null && tag.length() > newsTagLength) {
                String shortTag = tag.substring(0, newsTagLength);
            }

            if (newsData.containsKey("noticeJson")) {
                noticeJsonStr = newsData.get("noticeJson");
            }
            if (newsData.containsKey("specialJson")) {
                specialJsonStr = newsData.get("specialJson");
            }
            if (newsData.containsKey("specialSub")) {
                specialSub = newsData.get("specialSub");
            }
            if (newsData.containsKey("recName")) {
                recName = newsData.get("recName");
            }
            if (newsData.containsKey("recName")) {
                recName = newsData.get("recName");
            }
            // Keeps only the entries whose isHide is 0. subShowStyle is read only when parsing
            // returns a list, and a "recTag" key read later overwrites it.
            if (newsData.containsKey("recSubs")) {
                List<AudioArticleBean> objectList =
                        AudioArticleBean.arrayRecSubsBeanFromData(newsData.get("recSubs"));

                if (objectList != null) {
                    recSubsBeanArray.clear();
                    for (int s = 0; s < objectList.size(); ++s) {
                        if (objectList.get(s).getIsHide() == 0) {
                            recSubsBeanArray.add(objectList.get(s));
                        }
                    }
                    if (newsData.containsKey("subShowStyle")) {
                        recTag = newsData.get("subShowStyle");
                    }
                }
            }
            if (newsData.containsKey("recType")) {
                recType = newsData.get("recType");
            }
            if (newsData.containsKey("parentID")) {
                parentID = newsData.get("parentID");
            }
            if (newsData.containsKey("recTag")) {
                recTag = newsData.get("recTag");
            }
            if (newsData.containsKey("recID")) {
                recID = newsData.get("recID");
            }
            // countPraise is overwritten in key order, so a present videoUrl wins over countClick,
            // and countClick wins over countPraise.
            if (newsData.containsKey("countPraise")) {
                countPraise = newsData.get("countPraise");
            }
            if (newsData.containsKey("countClick")) {
                countPraise = newsData.get("countClick");
            }
            if (newsData.containsKey("videoUrl")) {
                countPraise = newsData.get("videoUrl");
            }

            // The same recSubs string is parsed a second time into recSubList, using the same
            // isHide filter.
            if (newsData.containsKey("recSubs")) {
                List<AudioArticleBean> objectList =
                        AudioArticleBean.arrayRecSubsBeanFromData(newsData.get("recSubs"));
                if (objectList != null) {
                    recSubList.clear();
                    for (int s = 0; s < objectList.size(); ++s) {
                        if (objectList.get(s).getIsHide() == 0) {
                            recSubList.add(objectList.get(s));
                        }
                    }
                }
            }
            // Unlike recSubs, the parsed recArticles entries are kept without filtering on isHide.
            if (newsData.containsKey("recArticles")) {
                recArticlesStr = newsData.get("recArticles");
                List<AudioArticleBean> objectList =
                        AudioArticleBean.arrayRecSubsBeanFromData(recArticlesStr);
                if (objectList != null) {
                    recArticles.clear();
                    for (int s = 0; s < objectList.size(); ++s) {
                        recArticles.add(objectList.get(s));
                    }
                }
            }

            // Both times are formatted only when non-empty; null or "" is left as it is.
            String publishTime = newsData.get("publishTime");
            if (publishTime != null && !publishTime.equals("")) {
                publishTime = DateUtil.formatTime(publishTime);
            }
            String rpSHtime = newsData.get("realPublishTime");
            if (rpSHtime != null && !rpSHtime.equals("")) {
                rpSHtime = DateUtil.formatTime(rpSHtime);
            }

            String isCopyright;
            if (newsData.containsKey("isCopyright")) {
                isCopyright = newsData.get("isCopyright");
            }

            String pic1 = newsData.get("pic1");
            String pic2 = newsData.get("pic2");
            String pic3 = newsData.get("pic3");
            String imgUrl = newsData.get("imgUrl");
            String articleType = newsData.get("articleType");
            String hitsLabel = "";
            String countClick = newsData.get("countClick");
            // countClick must parse as a float, or Float.valueOf throws NumberFormatException.
            // Articles with type "6" get the people_join string, and every other type gets
            // people_read.
            if (!StringUtils.isEmpty(countClick)) {
                float clickCount = Float.valueOf(newsData.get("countClick"));
                if ("6".equals(articleType)) {
                    hitsLabel = StringUtils.formatCount(clickCount) + context.getResources()
                            .getString(R.string.people_join);
                } else {
                    hitsLabel = StringUtils.formatCount(clickCount) + context.getResources()
                            .getString(R.string.people_read);
                }
            }

            // These are adapter fields, not locals. A row without the key keeps the value from the
            // last bound row that had it.
            if (newsData.containsKey("cid")) {
                categoryId = newsData.get("cid");
            }
            if (newsData.containsKey("subname")) {
                subName = newsData.get("subname");
            }
            if (newsData.containsKey("suburl")) {
                subUrl = newsData.get("suburl");
            }
        }

        // Applies imageRatio to every NewsViewHolder, including slot rows whose map was empty.
        if (viewHolder instanceof NewsViewHolder) {
            nHolder = (NewsViewHolder) viewHolder;
            nHolder.ratioFrameLayout.setRatioCusCode(imageRatio);
        }
    }

    /**
     * viewType 2 (viewTypeThreePics) gets the images layout. Every other type, including 0, gets
     * the left-image layout, and each branch wraps the view in a NewsViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == 0) {

            View view = LayoutInflater.from(context).inflate(R.layout.list_news_left_item_layout, parent, false);
            holder = new NewsViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_images_item_layout, parent, false);
            holder = new NewsViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.list_news_left_item_layout, parent, false);
            holder = new NewsViewHolder(view);
        }
        return holder;
    }
}
