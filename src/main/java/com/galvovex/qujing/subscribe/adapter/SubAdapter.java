/*
 * Feeds a ListView of subscription and column articles, where each row is a HashMap of string
 * fields and the first headCount items are pulled into a single header view. splitItems divides
 * the shared items list into header and body parts. getCount, getItemViewType and getView then
 * turn a list row into an item index, allowing for the header row and for an optional gallery row
 * of sub-columns that setColumnInfo supplies. resolveItemType picks a view type from articleType,
 * bigPic and the period start-time fields, and getView reuses or inflates the matching holder and
 * binds titles, pictures, read counts, live or activity status and reminders. Taps go through
 * openArticle, which sends each articleType to its own ArticleNavigator page, or open a
 * subscription's detail page with a shared-element transition. One AliyunVodPlayerView at a time
 * can play a video inside a big row, and the host screen drives it through onPause, onResume,
 * releaseVideo and restorePlayerView.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityOptionsCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.player.source.UrlSource;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.bean.NoticeColumn;
import com.galvovex.qujing.bean.RecSubColumn;
import analytics.ArticleNavigator;
import analytics.ReadStatusHelper;
import com.galvovex.qujing.util.StatisticsManager;
import analytics.ImageUrlResizer;
import analytics.JsonUtils;
import com.galvovex.qujing.common.reminder.ReminderBean;
import app.reminder.ReminderDbHelper;
import app.reminder.ReminderAlarms;
import storage.CacheManager;
import app.util3.ClickGuard;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.qujing.subscribe.bean.SubAdapterParamsBean;
import com.galvovex.qujing.subscribe.ui.SubDetailActivityK;
import com.galvovex.qujing.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.qujing.util.DateUtil;
import com.galvovex.qujing.util.DensityUtils;
import app.gray.Logger2;
import com.galvovex.qujing.util.StringUtils;
import app.util4.ToastUtils;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.MarqueeMarker;
import com.galvovex.qujing.widget.NewHeaderView;
import com.galvovex.qujing.widget.SubHorizotalList;
import com.galvovex.qujing.widget.ViewPagerGridView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getItemViewType and getView each turn a ListView row into an index into items by the same header
 * and gallery offsets, so that the layout chosen for a row is the one its item is then bound into;
 * changing one of those offsets without the other puts an item into the wrong layout.
 */
public class SubAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, load images with Glide and start activities; openForHost fills it from
     * activity or host when the item-only adapter was made without one.
     */
    public Context context;
    /**
     * The constructors cast context to Activity, so they must be given an Activity; it supplies
     * the window width, the shared-element transitions, the gallery grid, the horizontal
     * subscription list and the video player.
     */
    public Activity activity;
    /**
     * The first constructor reads its keyword JSON; openArticle passes it to every
     * ArticleNavigator call and falls back to its full node name for the column path. Left null by
     * the second constructor and by the item-only one.
     */
    private Column column;//列信息
    /**
     * Preferred over the column's own full node name as the column path that openArticle writes
     * into an item before opening it.
     */
    private String fullColumnName;//栏目全路径

    /**
     * The row being bound, shared across getView calls; when the computed index lies past the end
     * of items it is not replaced, so the map from the previous bind is used.
     */
    HashMap<String, String> currentItem = null;
    /**
     * The caller's list, kept by reference rather than copied, so refreshData can split it again
     * after the screen has refilled it in place; getView indexes into this list, not into
     * bottomItems.
     */
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Holds the first headCount items for the header view; splitItems clears and refills this same
     * instance rather than replacing it.
     */
    private ArrayList<HashMap<String, String>> topItems = new ArrayList<>();
    /**
     * Items after the header; with headCount 0 it is the items list itself, not a copy.
     */
    private ArrayList<HashMap<String, String>> bottomItems = new ArrayList<>();
    /**
     * A non-empty list adds a gallery row of sub-columns: row 0 when there is no header, row 1
     * when there is one. Set by setColumnInfo.
     */
    public ArrayList<NewColumn> subColumns;//所有的知识微课
    /**
     * Feeds the recommendation row; only the first four entries are shown, each read for
     * columnName, imgUrl and columnID.
     */
    private ArrayList<HashMap<String, String>> recColumns = new ArrayList<>();//推荐栏目
    /**
     * Number of special sections, shown as the denominator on a section title row only when it is
     * above 1.
     */
    private int specialTotal = 0;
    /**
     * subName, subUrl and cid take the values under subname, suburl and cid of the last row bound;
     * a row without one of those keys leaves the earlier value in place.
     */
    String subName;
    String subUrl = null;
    String cid;
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Count of leading items moved into the header; when above 0, row 0 is the header and body
     * rows start at item headCount.
     */
    public int headCount;
    /**
     * Passed on to the gallery grid; the params constructor sets it from listStyle.
     */
    public int listMode = 0;
    /**
     * columnPosition and extraParams record the tapped row and its map just before an article
     * opens.
     */
    private int columnPosition;
    private HashMap<String, String> extraParams;
    private String requestUrl = "";
    private String columnIdParam = "&columnId=";

    private int displayWidth;//屏幕宽度
    private int threeImageHeight;//新闻列表三图的图片高度
    private int threeImageWidth;//新闻列表三图的图片高宽
    private float threeImageRatio; //新闻列表三图的图片宽高比
    /**
     * Overwritten by resolveItemType for each row whose type it works out and again while activity
     * and big rows are bound, so it holds the last row's value rather than a setting.
     */
    private int bigPicMode = 0;
    /**
     * From the isShowArticleDefaultImage resource: "1" shows a picture only where the item has
     * one, "2" shows a placeholder where it has none, and any other value hides the pictures of
     * normal rows.
     */
    private String articleImageMode = "1";
    /**
     * All start shown; the constructors turn each off when its resource is "0", and the two
     * read-count switches also follow hideReadCount. Live rows (articleType 6) use
     * showLiveReadCount, every other row showReadCount.
     */
    private boolean showReadCount = true, showLiveReadCount = true, showPublishTime = true;
    /**
     * Only ever set to true, by resolveItemType when it hands out the gallery row; getItemViewType
     * and getView shift row numbers for the gallery only once it is set.
     */
    private boolean galleryAtTop = false;
    /**
     * A showCols key in the column keyword replaces this default.
     */
    private int showCols = 4;//知识微课 显示3列或者4列
    /**
     * Set when the keyword's hideReadCount key is 1, or by setHideReadCount; also passed on to the
     * header view.
     */
    private boolean hideReadCount = false;
    private String galleryKey = "";//知识微课key

    /**
     * Keys into the item maps whose values are start and end times in yyyy-MM-dd HH:mm, the
     * pattern buildLivingStatus parses them with; a non-empty start under the activity, vote or
     * ask keys also makes resolveItemType pick the activity layout.
     */
    private String livingStartKey = "直播开始时间";
    private String livingStartLabel = "直播开始时间";
    private String livingEndKey = "直播结束时间";
    private String livingEndLabel = "直播结束时间";

    private String activeStartKey = "活动开始时间";
    private String activeEndKey = "活动结束时间";

    private String voteStartKey = "投票开始时间";
    private String voteEndKey = "投票结束时间";

    private String askStartKey = "提问开始时间";
    private String askEndKey = "提问结束时间";

    /**
     * Appended to the URL of a normal row's single picture and chosen together with
     * defaultImageRes from the leftImageShowNormalRatio resource; the two constructors map the
     * 1.7778 ratio and the fallback to different suffixes.
     */
    private String imageSizeSuffix;
    private int defaultImageRes;
    /**
     * True when the newListImageIsLeft resource is "0"; picks the left or the right picture frame
     * and reminder button in normal rows.
     */
    private boolean imageOnLeft = true;
    /**
     * From the isLivingShowVideo resource; 0 shows the reminder button on a live row that has not
     * started. Stays 0 when the resource does not parse as an integer.
     */
    private int livingShowVideo;
    private int horizontalPaddingDp = 28;//水平padding dp数值
    /**
     * The first constructor takes it from mode; 1 hides the subscription title strip above each
     * row.
     */
    int displayMode = 0;//0普通模式 1专栏模式

    public int columnId;//栏目id，打开文章时带给详情页
    public boolean showTopBanner;//栏目顶部有轮播背景
    public Context host;//只用来打开条目时（new SubAdapter()）由调用方设置的页面
    private int subShowStyle;//订阅排行榜的样式
    private boolean isAudioList;//音频栏目：打开文章时带上列表
    private NewColumn parentColumn;//子栏目的父栏目
    private boolean needReset = true;//子栏目行重建
    private HashMap<String, String> columnInfo = new HashMap<>();//子栏目关键字段信息
    private boolean showFooter;//列表底部显示结束行

    // 列表内播放的视频
    private AliyunVodPlayerView playerView;
    /**
     * The holder that hosts the player and the list position it was bound to when play began; -1
     * means no row plays.
     */
    private ViewHolderBig playingHolder;
    private int playingPosition = -1;
    /**
     * Set only when onPause paused a video that was playing, so onResume restarts that video and
     * leaves alone one that was already paused.
     */
    private boolean pausedByHost;



    /**
     * ListView needs every value returned by getItemViewType to lie between 0 and one less than
     * this count; the type constants below run from 0 to 20.
     */
    private final int viewTypeCount = 21;//类型
    /**
     * getItemViewType returns this for row 0 whenever headCount is above 0, without looking at any
     * item.
     */
    private final int typeHeader = 0;
    private final int typeNomal = 1;
    private final int typeImageNomal = 2;
    private final int typeNomalThreeImages = 3;
    private final int typeNomalLiving = 4;
    private final int typeNomalBigImage = 5;
    private final int typeNomalSpecial = 6;
    private final int typeNomalVideo = 7;
    private final int typeAd = 8;
    private final int typeBigStart = 9;
    private final int typeBigSpecial = 10;
    private final int typeGallery = 16;//知识微课
    private final int typeRec = 17;//推荐栏目
    private final int typeQuick = 18;//速递
    private final int typeSpecial = 19;//专题
    private final int typeRecSub = 20;//推荐订阅（栏目）
    private final int typeBigLiving = 11;
    private final int typeBigPic = 12;
    private final int typeBigNews = 13;
    private final int typeBigReminder = 14;
    private final int typeBigSpecialNews = 15;



    /**
     * Reads display switches from the column keyword and from string resources, splits items into
     * header and body, and works out the three-picture size from the window width. context must be
     * an Activity and column must not be null.
     */
    public SubAdapter(Context context, ArrayList<HashMap<String, String>> items, int headCount, Column column, int mode) {
        super();
        activity = (Activity) context;
        this.context = context;
        this.items = items;
        this.headCount = headCount;
        this.column = column;
        this.displayMode=mode;
        String keyword = column.keyword;
        // The keyword is a JSON object; showCols is read before hideReadCount, so a keyword
        // without hideReadCount throws after showCols has been kept, and the catch leaves
        // hideReadCount false.
        if (!StringUtils.isEmpty(keyword)) {
            try {
                JSONObject object = new JSONObject(keyword);
                if (object.has("showCols")) {
                    showCols = object.getInt("showCols");
                }
                if (1 == object.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception ignored) {
            }
        }

        try {
            // A resource that does not parse as an integer leaves livingShowVideo at 0.
            livingShowVideo = Integer.parseInt(ReaderApplication
                    .getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception ignored) {
        }
        articleImageMode = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // Must come after headCount is assigned, since splitItems reads it.
        splitItems(items);

        // hideReadCount must already be parsed here: a "0" resource hides read counts outright,
        // any other value lets the keyword decide.
        String readCount = context.getString(R.string.isShowReadCount);
        if (!StringUtils.isEmpty(readCount) && readCount.equals("0")) {
            showReadCount = false;
        } else {
            showReadCount = !hideReadCount;
        }

        String livingReadCount = context.getString(R.string.isShowLiveReadCount);
        if (!StringUtils.isEmpty(livingReadCount) && livingReadCount.equals("0")) {
            showLiveReadCount = false;
        } else {
            showLiveReadCount = !hideReadCount;
        }

        // Publish time depends on the resource alone; hideReadCount does not touch it.
        String publishTime = context.getString(R.string.isShowPublishTime);
        if (!StringUtils.isEmpty(publishTime) && publishTime.equals("0")) {
            showPublishTime = false;
        } else {
            showPublishTime = true;
        }

        // The ratio string is compared exactly, so only these two spellings pick their own suffix
        // and placeholder; any other value gets the fallback suffix and the left-picture
        // placeholder.
        String castRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        if (castRatio.equals("1.3334")) {
            imageSizeSuffix = "@!sm43";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
        } else if (castRatio.equals("1.7778")) {
            imageSizeSuffix = "@!sm169";
            defaultImageRes = R.drawable.new_list_nomal_item_image_big;
        } else {
            imageSizeSuffix = "@!md";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
        }
        imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");

        // Width of the default display in pixels, read once, so the three-picture size does not
        // follow a later change of window width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x;
        Logger2.debug("SubAdapter", "SubAdapter-displayWith-" + displayWidth);

        // The ratio resource must parse as a float, or Float.valueOf throws and construction
        // fails.
        threeImageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        // Three pictures share the width left after 28dp of horizontal padding. For a 1080px
        // window where 28dp is 84px and a ratio of 1.5, each picture is (1080 - 84) / 3 = 332px
        // wide and 332 / 1.5 = 221px high.
        threeImageWidth = (displayWidth - DensityUtils.dip2px(context, horizontalPaddingDp)) / 3;
        threeImageHeight = (int) (threeImageWidth / threeImageRatio);
        Logger2.debug("SubAdapter", "SubAdapter-0-displayWith-" + threeImageWidth + "，listThreeImageHeightPx：" + threeImageHeight);

    }

    //带list和datas的构造方法
    public SubAdapter(Context context, ArrayList<HashMap<String, String>> items, int headCount, String fullColumnName, ArrayList<HashMap<String, String>> recColumns) {
        // Same setup as the first constructor but without a column: no keyword is read, so
        // showCols stays 4 and hideReadCount false, displayMode stays 0 and the title strip shows,
        // and openArticle takes its column path from fullColumnName.
        super();
        activity = (Activity) context;
        this.context = context;
        this.items = items;
        this.fullColumnName = fullColumnName;
        this.headCount = headCount;
        // Replaces the default empty list, so a null argument leaves recColumns null and the
        // recommendation row binds nothing.
        this.recColumns = recColumns;

        try {
            livingShowVideo = Integer.parseInt(ReaderApplication
                    .getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception ignored) {
        }

        articleImageMode = context.getResources().getString(R.string.isShowArticleDefaultImage);
        splitItems(items);
        String readCount = context.getString(R.string.isShowReadCount);
        if (!StringUtils.isEmpty(readCount) && readCount.equals("0")) {
            showReadCount = false;
        } else {
            showReadCount = !hideReadCount;
        }

        String livingReadCount = context.getString(R.string.isShowLiveReadCount);
        if (!StringUtils.isEmpty(livingReadCount) && livingReadCount.equals("0")) {
            showLiveReadCount = false;
        } else {
            showLiveReadCount = !hideReadCount;
        }

        String publishTime = context.getString(R.string.isShowPublishTime);
        if (!StringUtils.isEmpty(publishTime) && publishTime.equals("0")) {
            showPublishTime = false;
        } else {
            showPublishTime = true;
        }

        String castRatio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        if (castRatio.equals("1.3334")) {
            imageSizeSuffix = "@!sm43";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
        } else if (castRatio.equals("1.7778")) {
            imageSizeSuffix = "@!md169";
            defaultImageRes = R.drawable.new_list_nomal_item_image_big;
        } else {
            imageSizeSuffix = "@!sm";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x;

        threeImageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        threeImageWidth = (displayWidth - DensityUtils.dip2px(context, horizontalPaddingDp)) / 3;
        threeImageHeight = (int) (threeImageWidth / threeImageRatio);
    }

    /**
     * Builds the adapter from a list screen's parameters. A subscription list (isSubList) shows
     * each row's subscription strip and the recommended subscriptions row (subRecList); a column
     * list hides the strip. The first topArticleNum items go into the header.
     */
    public SubAdapter(SubAdapterParamsBean params) {
        // A topArticleNum below 0 becomes 0, meaning no header; a null column is replaced by a new
        // Column so the first constructor has one to read. A subscription list passes mode 0 and
        // keeps each row's title strip, a column list passes 1 and hides it.
        this(params.mContext, params.dataList, Math.max(params.topArticleNum, 0),
                params.column != null ? params.column : new Column(), params.isSubList ? 0 : 1);
        // Set after this(...) has run, so splitItems has already used the list and headCount given
        // here.
        this.fullColumnName = params.columnFullName;
        // A null subRecList keeps the empty list made with the field.
        if (params.subRecList != null) {
            this.recColumns = params.subRecList;
        }
        this.listMode = params.listStyle;
        if (params.column != null) {
            // columnId goes to the news and gallery detail pages that openArticle opens.
            this.columnId = params.column.getColumnId();
        }
    }

    /**
     * An adapter that only opens items for another list (openItem, handleItemClick, bindItem,
     * openDetail). The caller sets context, activity or host first.
     */
    public SubAdapter() {
        super();
    }

    //事后设置
    public void setItems(ArrayList<HashMap<String, String>> items) {
        // Replaces the list reference and splits it again but does not notify the ListView; the
        // caller follows with notifyDataSetChanged or refreshData.
        this.items = items;
        splitItems(items);
    }

    public void setHeadCount(int headCount) {
        // Does not split the items again; the header keeps its old items until setItems,
        // setItemsWithTotal or refreshData runs.
        this.headCount = headCount;
    }

    public void setItemsWithTotal(ArrayList<HashMap<String, String>> items, int total) {
        // specialTotal is set before splitting, so the next bind of a special title row reads the
        // new count.
        this.items = items;
        this.specialTotal = total;
        splitItems(items);
    }

    public void setHideReadCount(boolean hideReadCount) {
        // Only showReadCount is worked out again; showLiveReadCount keeps what the constructor
        // set. Reads context, so it needs an adapter built by one of the constructors that set it.
        this.hideReadCount = hideReadCount;
        String readCount = context.getString(R.string.isShowReadCount);
        if (!StringUtils.isEmpty(readCount) && readCount.equals("0")) {
            showReadCount = false;
        } else {
            showReadCount = !hideReadCount;
        }
    }

    private void splitItems(ArrayList<HashMap<String, String>> item) {
        // Example: headCount 3 with 5 items puts items 0 to 2 in topItems and items 3 and 4 in a
        // new bottomItems list; with only 2 items readLength is 2, both go to the header and
        // bottomItems is empty. With headCount 0 topItems is left as it was.
        if (headCount == 0) {
            bottomItems = item;
        } else {
            int readLength = Math.min(headCount, item.size());
            topItems.clear();
            bottomItems = new ArrayList<>();
            for (int i = 0; i < item.size(); i++) {
                HashMap<String, String> _temp = item.get(i);
                // The same test as i < readLength.
                if (i <= readLength - 1) {
                    topItems.add(_temp);
                } else {
                    bottomItems.add(_temp);
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Row counts, traced: without sub-columns, headCount 3 and 10 items give 8 rows, the
        // header and 7 body rows, while 2 items give the header alone. With sub-columns and
        // headCount 3, 10 items give 9 rows, header, gallery and 7 body rows, and with headCount 0
        // they give 11. An empty list shows no rows unless sub-columns exist, in which case the
        // gallery row, and the header when headCount is above 0, stay.
        int count;
        if (subColumns != null && subColumns.size() > 0) {
            if (headCount <= 0) {
                //有知识微课顶部没有推荐位置
                count = items != null ? items.size() + 1 : 1;
            } else {
                //有知识微课有推荐位置
                count = items != null && items.size() > headCount ? items.size() - headCount + 2 : 2;
            }
        } else {
            if (items == null || items.size() == 0) {
                count = 0;
            } else {
                if (headCount > 0) {
                    count = items != null && items.size() > headCount ? items.size() - headCount + 1 : 1;
                } else {
                    count = items.size();
                }
            }
        }
        return count;
    }

    /**
     * Turns row m into an item index and hands it to resolveItemType. With headCount 3 and no
     * sub-columns, row 1 becomes 1 - 1 + 3 = 3, the first item after the header. With sub-columns
     * and a header, row 1 is the gallery and row 2 becomes 2 - 2 + 3 = 3.
     */
    @Override
    public int getItemViewType(int m) {
        int position = 0;

        // Row 0 is the header when headCount is above 0: position stays 0, typeHeader. Without a
        // header, row 0 is the gallery when sub-columns exist and item 0 otherwise.
        if (m == 0) {
            if (headCount == 0) {
                position = resolveItemType(m, true);
            }
        } else {
            // 有知识微课和有推荐位置
            if (headCount > 0 && galleryAtTop && subColumns != null && subColumns.size() > 0) {
                // With one header item, row 2 maps to index 1, which resolveItemType would take
                // for the gallery row if showGallery were true; passing false makes it resolve
                // item 1 instead.
                if (headCount == 1 && m == 2) {
                    // 上方是一条， 算第1条记录的type
                    return resolveItemType(1, false);
                }
                if (m >= 2) {
                    m = m - 2 + headCount;
                }
            }
            // No header and the gallery at row 0: row m shows item m - 1, and false stops index 0
            // from being taken for the gallery again.
            if (headCount == 0 && galleryAtTop && subColumns != null && subColumns.size() > 0 && m > 0) {
                // 有知识微课没有推荐位置
                position = resolveItemType(m - 1, false);
            } else {
                //没有知识微课有推荐位置
                if (subColumns == null
                        || subColumns.size() <= 0) {
                    if (headCount != 0 && headCount > 0) {
                        m = m - 1 + headCount;
                    }
                }
                position = resolveItemType(m, true);
            }
        }
        return position;
    }

    /**
     * m is an item index, except that index 0 without a header, or index 1 with one, stands for
     * the gallery row when showGallery is true and sub-columns exist. Returns 99 when no item is
     * found and the row is not the gallery.
     */
    private int resolveItemType(int m, boolean showGallery) {

        int type = 99;
        HashMap<String, String> item = null;

        // Index 0 reads item 0 if there is one; only a list without a header and with sub-columns
        // turns it into the gallery.
        if (m == 0) {
            // 判断是不是顶部
            item = items.size() > m ? items.get(m) : null;
            if (subColumns != null && subColumns.size() > 0) {
                if (headCount == 0) {
                    if (showGallery) {
                        if (m == 0) {
                            galleryAtTop = true;
                            type = typeGallery;
                        }
                    }
                }
            }
        } else {
            // Without a header, index m is read directly from items.
            if (headCount == 0) {
                //没有推荐位置
                item = items.get(m);
                if (subColumns != null && subColumns.size() > 0) {
                    if (showGallery) {
                        if (m == 0) {
                            galleryAtTop = true;
                            type = typeGallery;
                        }
                    }
                }
            } else {
                // With a header, an index past the list size returns 99 at once, and an index
                // equal to the size reads the last item: for 5 items, index 5 reads item 4.
                if (items.size() < m) {
                    return type;
                }
                if (items.size() == m && items.size() >= m - 1) {
                    item = items.get(m - 1);
                } else {
                    item = items.get(m);
                }
                //有知识微课有推荐位置
                if (subColumns != null && subColumns.size() > 0) {
                    if (m == 1 && showGallery) {
                        galleryAtTop = true;
                        type = typeGallery;
                    }
                }
            }
        }

        // The gallery row has no item, so the articleType switch below is skipped and typeGallery
        // is returned.
        if (type == typeGallery) {
            item = null;
        }

        if (item != null) {
            String articleType = JsonUtils.getStringValue(item, "articleType");
            // bigPicMode is a field. An item without "bigPic" counts as mode 0.
            bigPicMode = 0;
            if (!StringUtils.isEmpty(JsonUtils.getStringValue(item, "bigPic"))) {
                bigPicMode = Integer.parseInt(JsonUtils.getStringValue(item, "bigPic"));
            }
            // bigPic 1 or 2 switches most article types to a large-image layout. Types 8, 9, 109,
            // 110 and 111 map to fixed types whatever bigPic holds. An unknown type uses the
            // normal layout.
            switch (articleType) {
                case "0":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = typeBigStart;
                    } else {
                        type = typeNomal;
                    }
                    break;
                case "1":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = typeBigSpecial;
                    } else {
                        type = typeImageNomal;
                    }
                    break;
                case "2":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = typeBigLiving;
                    } else {
                        type = typeNomalThreeImages;
                    }
                    break;
                case "3":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = typeBigPic;
                    } else {
                        type = typeNomalLiving;
                    }
                    break;
                case "4":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = typeBigNews;
                    } else {
                        type = typeNomalBigImage;
                    }
                    // A link row that carries a vote or ask start time uses the activity layout
                    // instead, whatever bigPic holds.
                    String vote = JsonUtils.getStringValue(item, voteStartKey);
                    String ask = JsonUtils.getStringValue(item, askStartKey);
                    if (vote != null && !"null".equalsIgnoreCase(vote) && vote.length() > 0) {
                        type = typeNomalVideo;
                    } else {
                        if (ask != null && !"null".equalsIgnoreCase(ask) && ask.length() > 0) {
                            type = typeNomalVideo;
                        }
                    }
                    break;
                case "5":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = typeBigStart;
                    } else {
                        type = typeNomal;
                    }
                    break;
                case "6":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = typeBigReminder;
                    } else {
                        type = typeNomalSpecial;
                    }
                    break;
                case "7":
                    if (bigPicMode == 1 || bigPicMode == 2) {
                        type = typeBigSpecialNews;
                    } else {
                        type = typeNomalVideo;
                    }
                    break;
                case "8":
                    type = typeAd;
                    break;
                case "9":
                    type = typeRecSub;
                    break;
                case "109":
                    type = typeRec;
                    break;
                case "110":
                    type = typeQuick;
                    break;
                case "111":
                    type = typeSpecial;
                    break;
                default:
                    type = typeNomal;
                    break;
            }

            // Checked after the switch, so an activity start time turns any row, even an ad or a
            // recommendation, into the activity layout. Values that are empty or spell null count
            // as missing.
            String activeStartTime = JsonUtils.getStringValue(item, activeStartKey);
            if (activeStartTime != null && !"null".equalsIgnoreCase(activeStartTime) && activeStartTime.length() > 0) {
                type = typeNomalVideo;
            }
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    /**
     * Applies the header offset with a further -2 whenever subColumns is non-null and -1
     * otherwise; row 0 without a header gives null. With headCount 3 and no sub-columns, row 1
     * gives item 3.
     */
    @Override
    public Object getItem(int i) {
        int m = i;
        HashMap<String, String> _data;
        // size() >= 0 is always true, so this branch runs whenever subColumns is non-null,
        // even if it is empty.
        if (subColumns != null && subColumns.size() >= 0) {
            if (headCount == 0 && i == 0) {
                _data = null;
            } else {
                if (headCount != 0) {
                    m = headCount + m - 2;
                }
                _data = items.get(m);
            }
        } else {
            if (headCount != 0) {
                m = headCount + m - 1;
            }
            _data = items.get(m);
        }
        return _data;
    }

    /**
     * The row position doubles as the id, so an id does not stay with its item when the list
     * changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds row m in three steps: pick up or create the holder for the row's view type, work out
     * which item the row shows, then fill the views for that type. Finally activity and big rows
     * get their play button, and every row gets a tap listener for its item.
     */
    @Override
    public View getView(int m, View convertView, ViewGroup parent) {

        ViewHolderNomal viewHolderNomal = null;
        ViewHolderImageNomal viewHolderImageNomal = null;
        ViewHolderBig viewHolderBig = null;
        ViewHolderAd viewHolderAd = null;
        ViewHolderRec viewHolderRec = null;
        ViewHolderSubColumn viewHolderSubColumn = null;
        ViewHolderQuick viewHolderQuick = null;
        ViewHolderSpecial viewHolderSpecial = null;
        ViewHolderRecSub viewHolderRecSub = null;
        HeaderHolder headerHolder = null;

        int type = 99;
        // A recycled view's type comes from the WHAT_TYPE_TAG it was created with; ListView only
        // hands back a view made for the same type as the row, so this agrees with
        // getItemViewType(m). The holder is the view's plain tag.
        if (convertView != null && convertView.getTag() != null) {
            type = (Integer) convertView.getTag(R.id.WHAT_TYPE_TAG);
            switch (type) {
                case typeNomal: {
                    viewHolderNomal = (ViewHolderNomal) convertView.getTag();
                }
                break;
                case typeImageNomal: {
                    viewHolderImageNomal = (ViewHolderImageNomal) convertView.getTag();
                }
                break;
                case typeNomalThreeImages: {
                    viewHolderNomal = (ViewHolderNomal) convertView.getTag();

                }
                break;
                case typeNomalLiving: {
                    viewHolderNomal = (ViewHolderNomal) convertView.getTag();
                }
                break;
                case typeNomalBigImage: {
                    viewHolderNomal = (ViewHolderNomal) convertView.getTag();
                }
                break;
                case typeGallery: {
                    viewHolderSubColumn = (ViewHolderSubColumn) convertView.getTag();
                }
                break;
                case typeBigReminder: {
                    viewHolderBig = (ViewHolderBig) convertView.getTag();
                }
                break;
                case typeBigPic: {
                    viewHolderBig = (ViewHolderBig) convertView.getTag();
                }
                break;
                case typeBigSpecialNews: {
                    viewHolderBig = (ViewHolderBig) convertView.getTag();
                }
                break;
                case typeBigLiving: {
                    viewHolderBig = (ViewHolderBig) convertView.getTag();
                }
                break;
                case typeBigSpecial: {
                    viewHolderBig = (ViewHolderBig) convertView.getTag();
                }
                break;
                case typeBigStart: {
                    viewHolderBig = (ViewHolderBig) convertView.getTag();
                }
                break;
                case typeNomalSpecial: {
                    viewHolderNomal = (ViewHolderNomal) convertView.getTag();
                }
                break;
                case typeBigNews: {
                    viewHolderBig = (ViewHolderBig) convertView.getTag();
                }
                break;
                case typeNomalVideo: {
                    viewHolderBig = (ViewHolderBig) convertView.getTag();
                }
                break;
                case typeAd: {
                    viewHolderAd = (ViewHolderAd) convertView.getTag();
                }
                break;
                case typeRec: {
                    viewHolderRec = (ViewHolderRec) convertView.getTag();
                }
                break;
                case typeQuick: {
                    viewHolderQuick = (ViewHolderQuick) convertView.getTag();
                }
                break;
                case typeSpecial: {
                    viewHolderSpecial = (ViewHolderSpecial) convertView.getTag();
                }
                break;
                case typeRecSub: {
                    viewHolderRecSub = (ViewHolderRecSub) convertView.getTag();
                }
                break;
                case typeHeader: {
                    headerHolder = (HeaderHolder) convertView.getTag();
                }
                break;
            }
        } else {
            // A new view is inflated for the row's type and tagged with both its holder and its
            // type, which the recycle branch above depends on.
            type = getItemViewType(m);
            switch (type) {
                case typeNomal: {
                    // The five normal types share this layout and ViewHolderNomal; binding then
                    // shows either its single-picture part or its three-picture part.
                    View v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                    viewHolderNomal = new ViewHolderNomal(v);
                    convertView = v;
                    convertView.setTag(viewHolderNomal);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeImageNomal: {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
                    viewHolderImageNomal = new ViewHolderImageNomal(v);
                    convertView = v;
                    convertView.setTag(viewHolderImageNomal);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeNomalThreeImages: {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                    viewHolderNomal = new ViewHolderNomal(v);
                    convertView = v;
                    convertView.setTag(viewHolderNomal);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeNomalLiving: {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                    viewHolderNomal = new ViewHolderNomal(v);
                    convertView = v;
                    convertView.setTag(viewHolderNomal);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeNomalBigImage: {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                    viewHolderNomal = new ViewHolderNomal(v);
                    convertView = v;
                    convertView.setTag(viewHolderNomal);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeNomalSpecial: {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                    viewHolderNomal = new ViewHolderNomal(v);
                    convertView = v;
                    convertView.setTag(viewHolderNomal);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeNomalVideo: {
                    // The activity layout is bound into ViewHolderBig, the same holder as the
                    // big-picture layout.
                    View v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                    viewHolderBig = new ViewHolderBig(v);
                    convertView = v;
                    convertView.setTag(viewHolderBig);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeAd: {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_ad, parent, false);
                    viewHolderAd = new ViewHolderAd(v);
                    convertView = v;
                    convertView.setTag(viewHolderAd);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeBigPic: {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                    viewHolderBig = new ViewHolderBig(v);
                    convertView = v;
                    convertView.setTag(viewHolderBig);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeBigNews: {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                    viewHolderBig = new ViewHolderBig(v);
                    convertView = v;
                    convertView.setTag(viewHolderBig);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeBigSpecialNews: {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                    viewHolderBig = new ViewHolderBig(v);
                    convertView = v;
                    convertView.setTag(viewHolderBig);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeBigReminder: {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                    viewHolderBig = new ViewHolderBig(v);
                    convertView = v;
                    convertView.setTag(viewHolderBig);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeBigLiving: {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                    viewHolderBig = new ViewHolderBig(v);
                    convertView = v;
                    convertView.setTag(viewHolderBig);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeBigStart: {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                    viewHolderBig = new ViewHolderBig(v);
                    convertView = v;
                    convertView.setTag(viewHolderBig);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeBigSpecial: {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                    viewHolderBig = new ViewHolderBig(v);
                    convertView = v;
                    convertView.setTag(viewHolderBig);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeRec: {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_sub_home_rec, parent, false);
                    viewHolderRec = new ViewHolderRec(v);
                    convertView = v;
                    convertView.setTag(viewHolderRec);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeGallery: {
                    View v = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderSubColumn = new ViewHolderSubColumn(v);
                    convertView = v;
                    convertView.setTag(viewHolderSubColumn);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeQuick: {
                    View v = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    viewHolderQuick = new ViewHolderQuick(v);
                    convertView = v;
                    convertView.setTag(viewHolderQuick);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeSpecial: {
                    View v = LayoutInflater.from(context).inflate(R.layout.news_list_special_item, parent, false);
                    viewHolderSpecial = new ViewHolderSpecial(v);
                    convertView = v;
                    convertView.setTag(viewHolderSpecial);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeRecSub: {
                    View v = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderRecSub = new ViewHolderRecSub(v);
                    convertView = v;
                    convertView.setTag(viewHolderRecSub);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
                case typeHeader: {
                    // The header shows at most headCount items, fewer when the list is shorter;
                    // its content is set from topItems in the binding step below.
                    int articleSize=Math.min(headCount, items.size());
                    NewHeaderView headerView = new NewHeaderView(context, articleSize, columnId, hideReadCount, column, new MarqueeMarker() {}, activity);
                    headerHolder = new HeaderHolder();

                    headerHolder.headerView = headerView;
                    convertView = headerView;
                    convertView.setTag(headerHolder);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                }
                break;
            }
        }

        String newTitle = null;
        String newTag = null;
        String newTime = null;
        String newPic1 = null;
        String newPic2 = null;
        String newPic3 = null;
        String newImgUrl = null;
        String newClick = null;
        String articleType = null;
        String newsRealPulishTime = null;
        String noticeJson = null;
        String specialJson = null;
        String specialSub = null;
        String recName = null;
        String parentID = null;
        List<AudioArticleBean> recSubsList = new ArrayList<>();//子栏目列表

        TextView titleTextView = null;
        // Turns the row back into an offset from the first body item. With sub-columns and a
        // header, header and gallery take two rows, so row 2 becomes 0; without a header only the
        // gallery row is skipped, so row 1 becomes 0.
        if (subColumns != null && subColumns.size() > 0) {
            if (headCount > 0 && galleryAtTop) {
                if (m >= 2) {
                    m -= 2;
                }
            }
            if (headCount == 0 && galleryAtTop) {
                if (m > 0) {
                    m -= 1;
                }
            }
        }
        // Without sub-columns only the header row is skipped: row 1 becomes 0, and the header row
        // itself becomes -1.
        if (subColumns == null
                || subColumns.size() <= 0) {
            if (headCount != 0 && headCount > 0) {
                m = m - 1;
            }
        }

        // Example: headCount 3 and no sub-columns, row 1 gives offset 0 and item 3. The header row
        // gives item headCount - 1, which header binding does not read.
        int position = m + headCount;

        // Past the end of the list currentItem is not replaced.
        if (items.size() > position) {
            currentItem = items.get(position);
        }

        if (currentItem != null) {
            newTitle = currentItem.get("title");
            newTag = currentItem.get("tag");
            // Keys used by the special rows: noticeJson for the quick-news row, specialJson and
            // specialSub for a special section title, and recName, parentID and recSubs for the
            // recommended-subscription row.
            if(currentItem.containsKey("noticeJson")){
                noticeJson = currentItem.get("noticeJson");
            }
            if(currentItem.containsKey("specialJson")){
                specialJson = currentItem.get("specialJson");
            }
            if(currentItem.containsKey("specialSub")){
                specialSub = currentItem.get("specialSub");
            }
            if(currentItem.containsKey("recName")){
                recName = currentItem.get("recName").toString();
            }
            if(currentItem.containsKey("parentID")){
                parentID = currentItem.get("parentID").toString();
            }
            if(currentItem.containsKey("recSubs")){
                // recSubs is JSON parsed into subscription beans, and only those with isHide 0 are
                // kept for display.
                List<AudioArticleBean> recSubsListTemp = AudioArticleBean.arrayRecSubsBeanFromData(currentItem.get("recSubs").toString());
                if(recSubsListTemp!=null){
                    recSubsList.clear();
                    for (int i = 0; i < recSubsListTemp.size(); i++) {
                        if(recSubsListTemp.get(i).getIsHide()==0){
                            recSubsList.add(recSubsListTemp.get(i));
                        }
                    }
                }
            }
            String pulishTime = currentItem.get("publishTime");
            String publishTimeStr = null;
            // An empty or missing publish time stays null, and the publish-time views then keep
            // whatever text a reused view already had.
            if (pulishTime != null && !pulishTime.equals("")) {
                publishTimeStr = DateUtil.formatPublishTime(pulishTime);
            }
            // realPublishTime is shown instead of publishTime on special rows (articleType 3) that
            // have it.
            String realPublishTime = currentItem.get("realPublishTime");
            if (realPublishTime != null && !realPublishTime.equals("")) {
                newsRealPulishTime = DateUtil.formatPublishTime(realPublishTime);
            }
            newPic1 = currentItem.get("pic1");
            newPic2 = currentItem.get("pic2");
            newPic3 = currentItem.get("pic3");
            newImgUrl = currentItem.get("imgUrl");

            articleType = currentItem.get("articleType");

            // Live rows (articleType 6) say how many joined, all others how many read; a missing
            // countClick is written as the text null before the suffix.
            if ("6".equals(articleType)) {
                newClick = currentItem.get("countClick") + ReaderApplication.
                        getInstace().getResources().getString(R.string.people_join);
            } else {
                newClick = currentItem.get("countClick") + ReaderApplication
                        .getInstace().getResources().getString(R.string.people_read);
            }

            // cid, subName and subUrl are fields overwritten by every bound row. The "more"
            // click reads cid when it is tapped, so it sees the value from the last row
            // bound.
            if(currentItem.containsKey("cid")){
                this.cid = currentItem.get("cid");
            }
            if(currentItem.containsKey("subname")){
                this.subName = currentItem.get("subname");
            }
            if(currentItem.containsKey("suburl")){
                this.subUrl = currentItem.get("suburl");
            }

            // newTime is the formatted publish time, or null when the item has none.
            newTime = publishTimeStr;
        } else {
            newTitle = null;
            newTag = null;
            newTime = null;
            newPic1 = null;
            newPic2 = null;
            newPic3 = null;
            newImgUrl = null;
            newClick = null;
            articleType = null;
            newsRealPulishTime = null;
            noticeJson = null;
            specialSub = null;
            specialJson = null;
            recName = null;
            parentID =null;
        }
        switch (type) {
            // The header view gets the header items and its page count on every bind, so a reused
            // header shows the items from the latest split.
            case typeHeader: {
                headerHolder.headerView.setData(topItems);
                headerHolder.headerView.setPageCount(headCount);
            }
            break;
            case typeNomal:
            case typeNomalThreeImages:
            case typeNomalLiving:
            case typeNomalBigImage:
            case typeNomalSpecial: {
                // Extras for the subscription detail page opened by tapping the row's title strip:
                // the subscription name from subname as title and column path, and its logo URL
                // with the @!md suffix.
                Bundle extras = new Bundle();
                extras.putString("news_title", subName);
                extras.putString("columnFullName", subName);
                extras.putString("logourl", subUrl + "@!md");

                // Column lists (displayMode 1) hide the strip; subscription lists show the
                // subscription each row belongs to.
                viewHolderNomal.layNewsNomalTitle.setVisibility(displayMode==1?View.GONE:View.VISIBLE);
                viewHolderNomal.layNewsNomalTitle.setOnClickListener
                        (new TransitionClickListener(viewHolderNomal.ivTitleNomal, items.get(position), position, extras));
                viewHolderNomal.tvTitleNomal.setText(subName);
                Glide.with(context).load(subUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder
                        (R.drawable.ic_topic_discuss_image11).into(viewHolderNomal.ivTitleNomal);

                // Only a plain article (articleType 0) with all three pictures uses the
                // three-picture part; anything else, even an article with two pictures, uses the
                // single-picture part.
                if(articleType != null && articleType.equals("0")
                        && !StringUtils.isEmpty(newPic1) && !StringUtils.isEmpty(newPic2) && !StringUtils.isEmpty(newPic3)) {
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);

                    //显示三张图
                    if ("1".equals(articleImageMode)) {
                        if (!StringUtils.isEmpty(newPic1)) {
                            viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                            // GIFs load as animations from their own URL; other pictures get the
                            // @!sm43 suffix appended to the URL.
                            if (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF")) {
                                Glide.with(context).asGif().load(newPic1).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .placeholder(defaultImageRes).into((viewHolderNomal.saImgNewsImageRou1));
                            } else {
                                Glide.with(context).load(newPic1 + "@!sm43").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .placeholder(defaultImageRes).into((viewHolderNomal.saImgNewsImageRou1));
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou1.setVisibility(View.GONE);
                        }
                        Logger2.info("=========viewHolderNomal.newPic1=====", "==saImgNewsImageRou1=" + newPic1);
                    } else if ("2".equals(articleImageMode)) {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(newPic1)) {
                            viewHolderNomal.saImgNewsImageRou.setVisibility(View.VISIBLE);
                            if (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF")) {
                                Glide.with(context).asGif().load(newPic1).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder
                                        (defaultImageRes).into((viewHolderNomal.saImgNewsImageRou1));
                            } else {
                                Glide.with(context).load(newPic1 + "@!sm43").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder
                                        (defaultImageRes).into((viewHolderNomal.saImgNewsImageRou1));
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou1.setImageDrawable(context.getResources()
                                    .getDrawable(R.drawable.new_list_nomal_item_image_left));
                            viewHolderNomal.saImgNewsImageRou1.setBackgroundResource(R.drawable.new_list_nomal_item_image_left);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.GONE);
                    }
                    // Each picture is sized to the width and height worked out in the constructor,
                    // with 6dp after the first two and none after the third, so the three fill the
                    // padded width.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    layoutParams.rightMargin = DensityUtils.dip2px(context, 6F);
                    viewHolderNomal.saImgNewsImageRou1.setLayoutParams(layoutParams);

                    if ("1".equals(articleImageMode)) {
                        if (!StringUtils.isEmpty(newPic2)) {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            if (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF")) {
                                Glide.with(context).asGif().load(newPic2).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .placeholder(defaultImageRes).into((viewHolderNomal.saImgNewsImageRou2));
                            } else {
                                Glide.with(context).load(newPic2 + "@!sm43").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .placeholder(defaultImageRes).into((viewHolderNomal.saImgNewsImageRou2));
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(articleImageMode)) {
                        viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(newPic2)) {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            if (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF")) {
                                Glide.with(context).asGif().load(newPic2).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .placeholder(defaultImageRes).into((viewHolderNomal.saImgNewsImageRou2));
                            } else {
                                Glide.with(context).load(newPic2 + "@!sm43").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .placeholder(defaultImageRes).into((viewHolderNomal.saImgNewsImageRou2));
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou2.setImageDrawable(context.getResources()
                                    .getDrawable(R.drawable.new_list_nomal_item_image_left));
                            viewHolderNomal.saImgNewsImageRou2.setBackgroundResource(R.drawable.new_list_nomal_item_image_left);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou2.setVisibility(View.GONE);
                    }
                    layoutParams = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    layoutParams.rightMargin = DensityUtils.dip2px(context, 6F);
                    viewHolderNomal.saImgNewsImageRou2.setLayoutParams(layoutParams);
                    if ("1".equals(articleImageMode)) {
                        if (!StringUtils.isEmpty(newPic3)) {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            if (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF")) {
                                Glide.with(context).asGif().load(newPic3).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .placeholder(defaultImageRes).into((viewHolderNomal.saImgNewsImageRou3));
                            } else {
                                Glide.with(context).load(newPic3 + "@!sm43").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .placeholder(defaultImageRes).into((viewHolderNomal.saImgNewsImageRou3));
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(articleImageMode)) {
                        viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(newPic3)) {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            if (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF")) {
                                Glide.with(context).asGif().load(newPic3).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .placeholder(defaultImageRes).into((viewHolderNomal.saImgNewsImageRou3));
                            } else {
                                Glide.with(context).load(newPic3 + "@!sm43").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .placeholder(defaultImageRes).into((viewHolderNomal.saImgNewsImageRou3));
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou3.setImageDrawable(context.getResources()
                                    .getDrawable(R.drawable.new_list_nomal_item_image_left));
                            viewHolderNomal.saImgNewsImageRou3.setBackgroundResource(R.drawable.new_list_nomal_item_image_left);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou3.setVisibility(View.GONE);
                    }
                    layoutParams = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    viewHolderNomal.saImgNewsImageRou3.setLayoutParams(layoutParams);

                    // The three-picture part has its own title, read count, time, tag and icon
                    // views, each named with a trailing 1.
                    viewHolderNomal.tvNewsItemTitle1.setText(StringUtils.formatTitle(newTitle, context));
                    titleTextView = viewHolderNomal.tvNewsItemTitle1;

                    // Live rows use the live read-count switch, all others the normal one.
                    if(articleType != null && articleType.equals("6")) {
                        viewHolderNomal.tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderNomal.tvReadCount1.setText(newClick);
                    if (!StringUtils.isEmpty(newTime)) {
                        if (showPublishTime == true) {
                            viewHolderNomal.tvNewsItemPublishTime1.setText(newTime);
                        }
                    }

                    if (!StringUtils.isEmpty(newTag)) {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag1.setText(newTag);
                    } else {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.GONE);
                    }

                    if (articleType != null && articleType.equals("2")) {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                    }

                    // Audio whose path ends in mp3, in any case, shows the voice icon: song.MP3
                    // passes because only the last three characters are compared. A path of three
                    // characters or fewer swaps the icon to the video drawable, leaving its
                    // visibility as the articleType check set it.
                    String audioPath = currentItem.get("音频文件");
                    if (audioPath != null && audioPath.length() > 3) {
                        String subfix = audioPath.substring(audioPath.length() - 3, audioPath.length());
                        Logger2.info("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag1.setImageDrawable(context.getResources()
                                    .getDrawable(R.drawable.icon_sub_voice));

                        } else {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        }

                    } else {
                        viewHolderNomal.imgNewsItemTag1.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.icon_sub_video));
                    }

                    viewHolderNomal.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    // Titles of articles already read, looked up by fileID, are drawn in dark gray
                    // and others in the normal title color; openArticle grays the title at the
                    // moment of the tap.
                    String newsId = JsonUtils.getStringValue(currentItem, "fileID");
                    if (ReadStatusHelper.isNewsRead(context, StringUtils.toInt(newsId))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources()
                                .getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources()
                                .getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadStatusHelper.isNewsRead(context, StringUtils.toInt(newsId))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources()
                                    .getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources()
                                    .getColor(R.color.new_list_text_color_nomal));
                        }
                    }

                } else {
                    // Both picture frames are set visible or gone on every bind, so a frame hidden
                    // for an item without a picture comes back when the view is reused for one
                    // with a picture.
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                    viewHolderNomal.flNewsListNomalLeftImage.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    viewHolderNomal.flNewsListNomalRightImage.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);

                    if ("1".equals(articleImageMode)) {
                        if (!StringUtils.isEmpty(newPic1)) {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                            if (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF")) {
                                Glide.with(context).asGif().load(newPic1).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .placeholder(defaultImageRes)
                                        .into((imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou));
                            } else {
                                Glide.with(context).load(newPic1 + imageSizeSuffix).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .placeholder(defaultImageRes)
                                        .into((imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou));
                            }
                        } else {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                            (imageOnLeft ? viewHolderNomal.flNewsListNomalLeftImage : viewHolderNomal.flNewsListNomalRightImage).setVisibility(View.GONE);
                        }
                        Logger2.info("=========viewHolderNomal.newPic1=====", type + "==saImgNewsImageRou11111111=" + newPic1);
                    } else if ("2".equals(articleImageMode)) {
                        (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(newPic1)) {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                            if (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF")) {
                                Glide.with(context).asGif().load(newPic1).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .placeholder(defaultImageRes).into((imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou));
                            } else {
                                Glide.with(context).load(newPic1 + imageSizeSuffix).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .placeholder(defaultImageRes).into((imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou));
                            }
                        } else {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setImageResource(defaultImageRes);
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                    }

                    viewHolderNomal.tvNewsItemTitle.setText(StringUtils.formatTitle(newTitle, context));
                    titleTextView = viewHolderNomal.tvNewsItemTitle;

                    if(articleType != null && articleType.equals("6")) {
                        viewHolderNomal.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderNomal.tvReadCount.setText(newClick);
                    // Special rows show realPublishTime when present; otherwise the publish time
                    // is written only when the item has one.
                    if(articleType.equals("3") && !StringUtils.isEmpty(newsRealPulishTime)){
                        viewHolderNomal.tvNewsItemPublishTime.setText(newsRealPulishTime);
                    }else{
                        if (!StringUtils.isEmpty(newTime)) {
                            viewHolderNomal.tvNewsItemPublishTime.setText(newTime);
                        }
                    }
                    // The publish-time view's visibility follows the switch alone, after its text
                    // has been set.
                    viewHolderNomal.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    if (!StringUtils.isEmpty(newTag)) {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag.setText(newTag);
                    } else {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                    }

                    if (articleType != null && articleType.equals("2")) {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                    }

                    String audioPath = currentItem.get("音频文件");
                    if (audioPath != null && audioPath.length() > 3) {
                        String subfix = audioPath.substring(audioPath.length() - 3, audioPath.length());
                        Logger2.info("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag.setImageDrawable(context.getResources()
                                    .getDrawable(R.drawable.icon_sub_voice));
                        } else {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                        }

                    } else {
                        viewHolderNomal.imgNewsItemTag.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.icon_sub_video));
                    }
                    // Hidden here and shown again only by the live branch below, so a reused view
                    // does not keep an old live time.
                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);

                    // The type label marks specials and live rows; every other row hides it.
                    if (articleType != null && articleType.equals("3")) {
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources()
                                .getColor(R.color.sub_zt_text_color));
                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                        viewHolderNomal.tvNewsItemType.setText(ReaderApplication
                                .getInstace().getResources().getString(R.string.special_title));
                    } else if (articleType != null && articleType.equals("6")) {
                        // buildLivingStatus gives an empty map when the live start or end time is
                        // missing, unparsable or out of order, and that case falls to the plain
                        // live label at the end.
                        HashMap<String, String> liveObject = buildLivingStatus(currentItem, "living");
                        Logger2.info("livingStatusMap", liveObject.get("showTime") + " : " + newTitle + " : " + liveObject.get("livingStatus"));
                        if (!StringUtils.isEmpty(liveObject.get("livingStatus"))) {
                            viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemLivingTime.setText(liveObject.get("showTime") + ReaderApplication
                                    .getInstace().getResources().getString(R.string.special_start));
                            viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources()
                                    .getColor(R.color.sub_lite_blue));

                            // A status that does not parse stays -1 and takes the plain live
                            // label.
                            int status = -1;
                            if(liveObject.get("livingStatus") != null) {
                                try {
                                    status = Integer.parseInt(liveObject.get("livingStatus"));
                                } catch (Exception ignored) {
                                }
                            }

                            // Not started: the countdown to the start shows and, when
                            // livingShowVideo is 0, a reminder button whose text says whether an
                            // alarm is already set for this fileID and linkID.
                            if (status == 0) {
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace()
                                        .getResources().getString(R.string.live_prepare));
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.sub_item_text_ks));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                if (livingShowVideo == 0) {
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.VISIBLE);
                                } else {
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                }
                                if (ReminderAlarms.hasReminder(context, Integer.valueOf(currentItem.get("fileID")), StringUtils.toInt(currentItem.get("linkID")))) {
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication
                                            .getInstace().getResources().getString(R.string.special_alert_start));
                                } else {
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication
                                            .getInstace().getResources().getString(R.string.special_add_alert));
                                }
                                (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight)
                                        .setOnClickListener(new ReminderClickListener(viewHolderNomal.tvNewsLivingReminder, currentItem));
                            } else if (1 == status) {
                                (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                // Under way: the live time shows the countdown to the end and the
                                // reminder is hidden.
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication
                                        .getInstace().getResources().getString(R.string.live_going));
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.sub_item_text_jx));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(liveObject.get("showTime") + ReaderApplication
                                        .getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == status) {
                                (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);

                                // Over: neither the live time nor the reminder shows.
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication
                                        .getInstace().getResources().getString(R.string.live_gone));
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources()
                                        .getColor(R.color.text_color_999));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                            } else {
                                (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                        } else {
                            (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                            viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        }

                        // Live rows swap the tag and publish time for the status label.
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        viewHolderNomal.tvNewsItemType.setVisibility(View.GONE);
                    }

                    String newsId = JsonUtils.getStringValue(currentItem, "fileID");
                    if (ReadStatusHelper.isNewsRead(context, StringUtils.toInt(newsId))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources()
                                .getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources()
                                .getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadStatusHelper.isNewsRead(context, StringUtils.toInt(newsId))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources()
                                    .getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources()
                                    .getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                }
            }
            break;
            case typeImageNomal: {
                // Gallery articles (articleType 1 without bigPic) always show three picture slots
                // and fill an empty slot with the fixed placeholder rather than hiding it.
                Bundle extras = new Bundle();
                extras.putString("news_title", subName);
                extras.putString("columnFullName", subName);
                extras.putString("logourl", subUrl+ "@!md");
                viewHolderImageNomal.layNewsNomalTitle.setVisibility(displayMode==1?View.GONE:View.VISIBLE);
                viewHolderImageNomal.layNewsNomalTitle.setOnClickListener
                        (new TransitionClickListener(viewHolderImageNomal.ivTitleImageNomal, items.get(position), position, extras));
                viewHolderImageNomal.tvTitleImageNomal.setText(subName);
                Glide.with(context).load(subUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder
                        (R.drawable.ic_topic_discuss_image11).into(viewHolderImageNomal.ivTitleImageNomal);

                viewHolderImageNomal.tvNewsItemTitle.setText(StringUtils.formatTitle(newTitle, context));
                titleTextView = viewHolderImageNomal.tvNewsItemTitle;

                // Only articleType 1 reaches this layout, so the live read-count switch never
                // applies here.
                viewHolderImageNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderImageNomal.tvReadCount.setText(newClick);
                if (!StringUtils.isEmpty(newTime)) {
                    if (showPublishTime == true) {
                        viewHolderImageNomal.tvNewsItemPublishTime.setText(newTime);
                    }
                }

                if (!StringUtils.isEmpty(newTag)) {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderImageNomal.tvNewsItemTag.setText(newTag);
                } else {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(newPic1)) {
                    if (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF")) {
                        Glide.with(context).asGif().load(newPic1).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder
                                (defaultImageRes).into((viewHolderImageNomal.saImgNewsImageRou1));
                    } else {
                        Glide.with(context).load(newPic1 + "@!sm43").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder
                                (defaultImageRes).into((viewHolderImageNomal.saImgNewsImageRou1));
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou1.setImageResource(R.drawable.new_list_nomal_item_image);
                }
                Logger2.info("=========viewHolderImageNomal.newPic1=====", "==saImgNewsImageRou122222=" + newPic1);

                if (!StringUtils.isEmpty(newPic2)) {
                    if (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF")) {
                        Glide.with(context).asGif().load(newPic2).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder
                                (R.drawable.new_list_nomal_item_image).into((viewHolderImageNomal.saImgNewsImageRou2));
                    } else {
                        Glide.with(context).load(newPic2 + "@!sm43").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder
                                (defaultImageRes).into((viewHolderImageNomal.saImgNewsImageRou2));
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou2.setImageResource(R.drawable.new_list_nomal_item_image);
                }

                if (!StringUtils.isEmpty(newPic3)) {
                    if (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF")) {
                        Glide.with(context).asGif().load(newPic3).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder
                                (defaultImageRes).into((viewHolderImageNomal.saImgNewsImageRou3));
                    } else {
                        Glide.with(context).load(newPic3 + "@!sm43").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder
                                (defaultImageRes).into((viewHolderImageNomal.saImgNewsImageRou3));
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou3.setImageResource(R.drawable.new_list_nomal_item_image);
                }

                // Same size rules as the three-picture part of a normal row: the constructor's
                // width and height, with 6dp after the first two pictures.
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                layoutParams1.rightMargin = DensityUtils.dip2px(context, 6F);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                layoutParams2.rightMargin = DensityUtils.dip2px(context, 6F);
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                viewHolderImageNomal.saImgNewsImageRou1.setLayoutParams(layoutParams1);
                viewHolderImageNomal.saImgNewsImageRou2.setLayoutParams(layoutParams2);
                viewHolderImageNomal.saImgNewsImageRou3.setLayoutParams(layoutParams3);

                String newsId = JsonUtils.getStringValue(currentItem, "fileID");
                if (ReadStatusHelper.isNewsRead(context, StringUtils.toInt(newsId))) {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources()
                            .getColor(R.color.dark_gray));
                } else {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources()
                            .getColor(R.color.new_list_text_color_nomal));
                }

            }
            break;
            case typeGallery: {
                // The grid is added only when the gallery container is empty. A recycled gallery
                // row keeps its grid until new sub-columns are set (needReset).
                if (needReset) {
                    viewHolderSubColumn.layoutGallery.removeAllViews();
                    needReset = false;
                }
                if (subColumns != null && subColumns.size() > 0) {
                    //顶端知识微课
                    ViewPagerGridView viewPagerGridView = new ViewPagerGridView(activity, context, subColumns, showCols, listMode);
                    if (viewPagerGridView != null && viewHolderSubColumn.layoutGallery.getChildCount() < 1) {
                        viewHolderSubColumn.layoutGallery.addView(viewPagerGridView);
                    }
                } else {
                    //顶部知识微课，无数据，应该隐藏
                    viewHolderSubColumn.layoutGallery.setVisibility(View.GONE);
                }

            }
            break;
            case typeNomalVideo: {
                Logger2.debug("SubAdapter","SubAdapter-TYPES_7-title"+newTitle);
                Logger2.debug("SubAdapter","SubAdapter-TYPES_7-viewHolderBigActive:"+currentItem.toString());

                // The activity layout serves activity, vote and ask rows; its title strip works as
                // in the normal rows.
                Bundle extras = new Bundle();
                extras.putString("news_title", subName);
                extras.putString("columnFullName", subName);
                extras.putString("logourl", subUrl + "@!md");
                viewHolderBig.layNewsBigTitle.setVisibility(displayMode==1?View.GONE:View.VISIBLE);
                viewHolderBig.layNewsBigTitle.setOnClickListener
                        (new TransitionClickListener(viewHolderBig.ivTitleBig, items.get(position), position, extras));
                viewHolderBig.tvTitleBig.setText(subName);
                Glide.with(context).load(subUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder
                        (R.drawable.ic_topic_discuss_image11).into(viewHolderBig.ivTitleBig);

                viewHolderBig.tvNewsItemTitle.setText(StringUtils.formatTitle(newTitle, context));
                titleTextView = viewHolderBig.tvNewsItemTitle;

                viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderBig.tvReadCount.setText(newClick);

                String activeEndTime = currentItem.get(activeEndKey);
                String activeStartTime = currentItem.get(activeStartKey);

                String voteStartTime = currentItem.get(voteStartKey);
                String voteEndTime = currentItem.get(voteEndKey);

                String askStartTime = currentItem.get(askStartKey);
                String askEndTime = currentItem.get(askEndKey);

                String timeString = "";
                HashMap<String, String> timeMap = null;
                String postfix = "";
                String endTime = "";
                // The first of activity, vote and ask that has a start time decides which period
                // is shown and which texts the status label uses; endTime holds the same countdown
                // text as timeString.
                if (activeStartTime != null && !"null".equalsIgnoreCase(activeStartTime) && activeStartTime.length() > 0) {
                    postfix = "active";
                    timeMap = buildLivingStatus(currentItem, postfix);
                    timeString = timeMap.get("showTime");
                    endTime = timeString;
                } else if (voteStartTime != null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length() > 0) {
                    postfix = "vote";
                    timeMap = buildLivingStatus(currentItem, postfix);
                    timeString = timeMap.get("showTime");
                    endTime = timeString;
                } else if (askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {
                    postfix = "ask";
                    timeMap = buildLivingStatus(currentItem, postfix);
                    timeString = timeMap.get("showTime");
                    endTime = timeString;
                } else {
                    // timeString and endTime fall back to the raw activity times here, but they
                    // are only written inside the status branches below, which do not run without
                    // a period.
                    timeString = activeStartTime;
                    endTime = activeEndTime;
                }

                viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);

                Logger2.info("AAAAAAAAAA:", "" + currentItem.get("title"));

                // 没有活动、投票或提问时间时没有状态可显示
                if (timeMap != null && !StringUtils.isEmpty(timeMap.get("livingStatus"))) {
                    // Not started: the countdown to the start is shown with the start suffix.
                    if ("0".equals(timeMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                        if (!StringUtils.isEmpty(endTime)) {
                            viewHolderBig.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBig.tvNewsItemPublishTime.setText(timeString + ReaderApplication
                                    .getInstace().getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(timeMap.get("livingStatus"))) {
                        // Under way: the countdown to the end is shown with the end suffix, and an
                        // ask period gets its own label.
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.
                                getInstace().getResources().getString(R.string.special_starting));
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                        if (!StringUtils.isEmpty(endTime)) {
                            viewHolderBig.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBig.tvNewsItemPublishTime.setText(endTime + ReaderApplication
                                    .getInstace().getResources().getString(R.string.special_end));
                        }
                        if ("ask".equalsIgnoreCase(postfix)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication
                                    .getInstace().getResources().getString(R.string.special_starting_ask));
                        }
                    } else if (timeMap.get("livingStatus").equals("2")) {
                        // Over: the label names the kind of period that ended.
                        if ("active".equalsIgnoreCase(postfix)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication
                                    .getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(postfix)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication
                                    .getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("ask".equalsIgnoreCase(postfix)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication
                                    .getInstace().getResources().getString(R.string.special_ask_back));
                        }
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        if (!StringUtils.isEmpty(endTime)) {
                            viewHolderBig.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBig.tvNewsItemPublishTime.setText(endTime + ReaderApplication
                                    .getInstace().getResources().getString(R.string.special_end));
                        }
                        viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        if ("active".equalsIgnoreCase(postfix)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication
                                    .getInstace().getResources().getString(R.string.special_active));
                        } else if ("vote".equalsIgnoreCase(postfix)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication
                                    .getInstace().getResources().getString(R.string.special_vote));
                        } else if ("ask".equalsIgnoreCase(postfix)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication
                                    .getInstace().getResources().getString(R.string.special_ask));
                        }
                    }
                }

                if (!StringUtils.isEmpty(newTag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(newTag);
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                }

                // The picture frame takes an aspect code from ImageUrlResizer for sizeScale, and a
                // still picture's URL is rebuilt for that same code so the image fits the frame; a
                // GIF loads from its own URL.
                if (!StringUtils.isEmpty(newPic1)) {
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);

                    if (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF")) {
                        int sizeScale = 0;
                        // Mode 2 uses scale 3, mode 1 uses scale 5, and any other mode uses 0.
                        bigPicMode = StringUtils.toInt(JsonUtils.getStringValue(currentItem, "bigPic"));

                        if (bigPicMode == 2) {
                            sizeScale = 3;
                        } else if (bigPicMode == 1) {
                            sizeScale = 5;
                        }

                        viewHolderBig.rflNewsItemBigImage.setRatioCusCode(ImageUrlResizer.getInstance().ratioForIndex(sizeScale));

                        Glide.with(context).asGif().load(newPic1).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .placeholder(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big)
                                .error(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big)
                                .into(viewHolderBig.imgNewsItemBigImageRou);
                    } else {
                        int sizeScale = 0;
                        bigPicMode = StringUtils.toInt(JsonUtils.getStringValue(currentItem, "bigPic"));

                        if (bigPicMode == 2) {
                            sizeScale = 3;
                        } else if (bigPicMode == 1) {
                            sizeScale = 5;
                        }

                        Logger2.debug("SubAdapter", "SubAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);

                        viewHolderBig.rflNewsItemBigImage.setRatioCusCode(ImageUrlResizer.getInstance().ratioForIndex(sizeScale));
                        String bigImageUrl = ImageUrlResizer.getInstance().buildResizedUrl(newPic1, ImageUrlResizer.getInstance().ratioForIndex(sizeScale));
                        Glide.with(context).load(bigImageUrl).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .placeholder(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big)
                                .error(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big)
                                .into(viewHolderBig.imgNewsItemBigImageRou);
                    }
                } else {
                    // Without a picture the fixed drawable is loaded; here bigPic 0 counts like 2
                    // and takes the ad-shaped drawable, while a row with a picture and bigPic 0
                    // uses scale 0.
                    int sizeScale = 0;
                    bigPicMode = StringUtils.toInt(JsonUtils.getStringValue(currentItem, "bigPic"));

                    if (bigPicMode == 2 || bigPicMode == 0) {
                        sizeScale = 3;
                    } else if (bigPicMode == 1) {
                        sizeScale = 5;
                    }
                    Glide.with(context).load(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big).into(viewHolderBig.imgNewsItemBigImageRou);
                }

                Logger2.info("=========viewHolderBigActive.newPic1=====", "==imgNewsItemBigImageRou=" + newPic1);

                if (articleType != null && articleType.equals("2")) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }

                // Any non-empty audio path shows the voice icon here, while normal rows also need
                // an mp3 ending.
                String audioPath = currentItem.get("音频文件");
                if (audioPath != null && audioPath.length() > 0) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.icon_sub_voice));
                } else {
                    viewHolderBig.imgNewsItemTag.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.icon_sub_video));
                }

                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);

                viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                String newsId = JsonUtils.getStringValue(currentItem, "fileID");
                if (ReadStatusHelper.isNewsRead(context, StringUtils.toInt(newsId))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources()
                            .getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources()
                            .getColor(R.color.new_list_text_color_nomal));
                }
            }
            break;
            case typeAd: {
                // Ad rows (articleType 8) carry the same title strip; their picture frame and URL
                // follow the item's own sizeScale.
                Bundle extras = new Bundle();
                extras.putString("news_title", subName);
                extras.putString("columnFullName", subName);
                extras.putString("logourl", subUrl + "@!md");
                viewHolderAd.layNewsItemTitle.setVisibility(displayMode==1?View.GONE:View.VISIBLE);
                viewHolderAd.layNewsItemTitle.setOnClickListener
                        (new TransitionClickListener(viewHolderAd.ivAdTitle, items.get(position), position, extras));
                viewHolderAd.tvAdTitle.setText(subName);
                Glide.with(context).load(subUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder
                        (R.drawable.ic_topic_discuss_image11).into(viewHolderAd.ivAdTitle);

                viewHolderAd.tvNewsItemTitle.setText(StringUtils.formatTitle(newTitle, context));
                titleTextView = viewHolderAd.tvNewsItemTitle;

                if (!StringUtils.isEmpty(newImgUrl)) {
                    // sizeScale defaults to 3; a missing or non-numeric value makes parseInt throw
                    // and the catch keeps 3.
                    int size = 3;
                    if (currentItem != null) {
                        try {
                            size = Integer.parseInt(currentItem.get("sizeScale"));
                        } catch (Exception ignored) {
                            size = 3;
                        }
                    }
                    // The frame's aspect and the requested image size come from the same ratio
                    // code, so the picture fills the frame.
                    viewHolderAd.layoutAdRatio.setRatioCusCode(ImageUrlResizer.getInstance().ratioForIndex(size));
                    newImgUrl = ImageUrlResizer.getInstance().buildResizedUrl(newImgUrl, ImageUrlResizer.getInstance().ratioForIndex(size));
                    Glide.with(context).load(newImgUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.drawable.new_list_nomal_item_image_ad).into((viewHolderAd.imgNewsItemImage));
                } else {
                    viewHolderAd.imgNewsItemImage.setImageResource(R.drawable.new_list_nomal_item_image_ad);
                }
            }
            break;
            case typeRec: {
                // The recommendation row shows up to four columns: slot 1 whenever there is one
                // entry, slots 2 to 4 only as far as the list reaches, so 3 entries hide slot 4.
                // An empty or null list leaves the row as it was.
                if (recColumns != null && recColumns.size() > 0) {
                    if (recColumns.size() >= 4) {
                        viewHolderRec.layRecItem2.setVisibility(View.VISIBLE);
                        viewHolderRec.layRecItem3.setVisibility(View.VISIBLE);
                        viewHolderRec.layRecItem4.setVisibility(View.VISIBLE);

                        viewHolderRec.tvRecItem2.setText(((recColumns.get(1).get("columnName") != null && !recColumns.get(1).get("columnName").equals("")) ? recColumns.get(1).get("columnName").toString() : ""));
                        viewHolderRec.tvRecItem3.setText(((recColumns.get(2).get("columnName") != null && !recColumns.get(2).get("columnName").equals("")) ? recColumns.get(2).get("columnName").toString() : ""));
                        viewHolderRec.tvRecItem4.setText(((recColumns.get(3).get("columnName") != null && !recColumns.get(3).get("columnName").equals("")) ? recColumns.get(3).get("columnName").toString() : ""));

                        Glide.with(context).load(((recColumns.get(1).get("imgUrl") != null && !recColumns.get(1).get("imgUrl").equals("")) ? recColumns.get(1).get("imgUrl").toString() : "")).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderRec.ivRecItem2);
                        Glide.with(context).load(((recColumns.get(2).get("imgUrl") != null && !recColumns.get(2).get("imgUrl").equals("")) ? recColumns.get(2).get("imgUrl").toString() : "")).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderRec.ivRecItem3);
                        Glide.with(context).load(((recColumns.get(3).get("imgUrl") != null && !recColumns.get(3).get("imgUrl").equals("")) ? recColumns.get(3).get("imgUrl").toString() : "")).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderRec.ivRecItem4);
                    } else if(recColumns.size() == 3) {
                        viewHolderRec.layRecItem2.setVisibility(View.VISIBLE);
                        viewHolderRec.layRecItem3.setVisibility(View.VISIBLE);
                        viewHolderRec.layRecItem4.setVisibility(View.GONE);

                        viewHolderRec.tvRecItem2.setText(((recColumns.get(1).get("columnName") != null && !recColumns.get(1).get("columnName").equals("")) ? recColumns.get(1).get("columnName").toString() : ""));
                        viewHolderRec.tvRecItem3.setText(((recColumns.get(2).get("columnName") != null && !recColumns.get(2).get("columnName").equals("")) ? recColumns.get(2).get("columnName").toString() : ""));

                        Glide.with(context).load(((recColumns.get(1).get("imgUrl") != null && !recColumns.get(1).get("imgUrl").equals("")) ? recColumns.get(1).get("imgUrl").toString() : "")).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderRec.ivRecItem2);
                        Glide.with(context).load(((recColumns.get(2).get("imgUrl") != null && !recColumns.get(2).get("imgUrl").equals("")) ? recColumns.get(2).get("imgUrl").toString() : "")).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderRec.ivRecItem3);
                    }else if(recColumns.size() == 2) {
                        viewHolderRec.layRecItem2.setVisibility(View.VISIBLE);
                        viewHolderRec.layRecItem3.setVisibility(View.GONE);
                        viewHolderRec.layRecItem4.setVisibility(View.GONE);

                        viewHolderRec.tvRecItem2.setText(((recColumns.get(1).get("columnName") != null && !recColumns.get(1).get("columnName").equals("")) ? recColumns.get(1).get("columnName").toString() : ""));

                        Glide.with(context).load(((recColumns.get(1).get("imgUrl") != null && !recColumns.get(1).get("imgUrl").equals("")) ? recColumns.get(1).get("imgUrl").toString() : "")).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderRec.ivRecItem2);
                    }else if(recColumns.size() == 1) {
                        viewHolderRec.layRecItem2.setVisibility(View.GONE);
                        viewHolderRec.layRecItem3.setVisibility(View.GONE);
                        viewHolderRec.layRecItem4.setVisibility(View.GONE);
                    }

                    viewHolderRec.tvRecItem1.setText(((recColumns.get(0).get("columnName") != null && !recColumns.get(0).get("columnName").equals("")) ? recColumns.get(0).get("columnName").toString() : ""));

                    Glide.with(context).load(((recColumns.get(0).get("imgUrl") != null && !recColumns.get(0).get("imgUrl").equals("")) ? recColumns.get(0).get("imgUrl").toString() : "")).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderRec.ivRecItem1);


                    // Each slot opens the subscription detail page for its column and moves its
                    // picture into that page under the transitions_name1 name; ClickGuard drops a
                    // tap that follows the previous one too soon.
                    final ImageView _recImage1 = viewHolderRec.ivRecItem1;
                    viewHolderRec.layRecItem1.setOnClickListener(new View.OnClickListener() {
                                                                     @Override
                                                                     public void onClick(View v) {

                                                                         if (!ClickGuard.isFastClick()) {
                                                                             Intent _intent = new Intent();
                                                                             _intent.putExtra("cid", ((recColumns.get(0).get("columnID") != null && !recColumns.get(0).get("columnID").equals("")) ? recColumns.get(0).get("columnID").toString() : ""));
                                                                             _intent.putExtra("news_title", ((recColumns.get(0).get("columnName") != null && !recColumns.get(0).get("columnName").equals("")) ? recColumns.get(0).get("columnName").toString() : ""));
                                                                             _intent.putExtra("columnFullName",((recColumns.get(0).get("columnName") != null && !recColumns.get(0).get("columnName").equals("")) ? recColumns.get(0).get("columnName").toString() : ""));
                                                                             // A missing imgUrl gives only the size suffix.
                                                                             _intent.putExtra("logourl", (recColumns.get(0).get("imgUrl") != null ? recColumns.get(0).get("imgUrl") : "")+"@!md");
                                                                             ActivityOptionsCompat options = ActivityOptionsCompat
                                                                                     .makeSceneTransitionAnimation(activity, androidx.core.util.Pair.create((View) _recImage1, context.getResources().getString(R.string.transitions_name1)));
                                                                             _intent.setClass(context, SubDetailActivityK.class);
                                                                             // startActivity with an options bundle needs API 16
                                                                             // (Jelly Bean); older devices open the page without
                                                                             // the transition.
                                                                             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                                                 context.startActivity(_intent, options.toBundle());
                                                                             } else {
                                                                                 context.startActivity(_intent);
                                                                             }
                                                                         }
                                                                     }
                                                                 }
                    );
                    // Slots 2 to 4 get listeners even when hidden; a view that is GONE takes no
                    // taps.
                    final ImageView _recImage2 = viewHolderRec.ivRecItem2;
                    viewHolderRec.layRecItem2.setOnClickListener(new View.OnClickListener() {
                                                                     @Override
                                                                     public void onClick(View v) {
                                                                         if (!ClickGuard.isFastClick()) {
                                                                             Intent _intent = new Intent();
                                                                             _intent.putExtra("cid", ((recColumns.get(1).get("columnID") != null && !recColumns.get(1).get("columnID").equals("")) ? recColumns.get(1).get("columnID").toString() : ""));
                                                                             _intent.putExtra("news_title", ((recColumns.get(1).get("columnName") != null && !recColumns.get(1).get("columnName").equals("")) ? recColumns.get(1).get("columnName").toString() : ""));
                                                                             _intent.putExtra("columnFullName",((recColumns.get(1).get("columnName") != null && !recColumns.get(1).get("columnName").equals("")) ? recColumns.get(1).get("columnName").toString() : ""));
                                                                             _intent.putExtra("logourl", (recColumns.get(1).get("imgUrl") != null ? recColumns.get(1).get("imgUrl") : "")+"@!md");
                                                                             ActivityOptionsCompat options = ActivityOptionsCompat
                                                                                     .makeSceneTransitionAnimation(activity, androidx.core.util.Pair.create((View) _recImage2, context.getResources().getString(R.string.transitions_name1)));
                                                                             _intent.setClass(context, SubDetailActivityK.class);
                                                                             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                                                 context.startActivity(_intent, options.toBundle());
                                                                             } else {
                                                                                 context.startActivity(_intent);
                                                                             }
                                                                         }
                                                                     }
                                                                 }
                    );
                    final ImageView _recImage3 = viewHolderRec.ivRecItem3;
                    viewHolderRec.layRecItem3.setOnClickListener(new View.OnClickListener() {
                                                                     @Override
                                                                     public void onClick(View v) {
                                                                         if (!ClickGuard.isFastClick()) {
                                                                             Intent _intent = new Intent();
                                                                             _intent.putExtra("cid", ((recColumns.get(2).get("columnID") != null && !recColumns.get(2).get("columnID").equals("")) ? recColumns.get(2).get("columnID").toString() : ""));
                                                                             _intent.putExtra("news_title", ((recColumns.get(2).get("columnName") != null && !recColumns.get(2).get("columnName").equals("")) ? recColumns.get(2).get("columnName").toString() : ""));
                                                                             _intent.putExtra("columnFullName",((recColumns.get(2).get("columnName") != null && !recColumns.get(2).get("columnName").equals("")) ? recColumns.get(2).get("columnName").toString() : ""));
                                                                             _intent.putExtra("logourl", (recColumns.get(2).get("imgUrl") != null ? recColumns.get(2).get("imgUrl") : "")+"@!md");
                                                                             ActivityOptionsCompat options = ActivityOptionsCompat
                                                                                     .makeSceneTransitionAnimation(activity, androidx.core.util.Pair.create((View) _recImage3, context.getResources().getString(R.string.transitions_name1)));
                                                                             _intent.setClass(context, SubDetailActivityK.class);
                                                                             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                                                 context.startActivity(_intent, options.toBundle());
                                                                             } else {
                                                                                 context.startActivity(_intent);
                                                                             }
                                                                         }
                                                                     }
                                                                 }
                    );
                    final ImageView _recImage4 = viewHolderRec.ivRecItem4;
                    viewHolderRec.layRecItem4.setOnClickListener(new View.OnClickListener() {
                                                                     @Override
                                                                     public void onClick(View v) {
                                                                         if (!ClickGuard.isFastClick()) {
                                                                             Intent _intent = new Intent();
                                                                             _intent.putExtra("cid", ((recColumns.get(3).get("columnID") != null && !recColumns.get(3).get("columnID").equals("")) ? recColumns.get(3).get("columnID").toString() : ""));
                                                                             _intent.putExtra("news_title", ((recColumns.get(3).get("columnName") != null && !recColumns.get(3).get("columnName").equals("")) ? recColumns.get(3).get("columnName").toString() : ""));
                                                                             _intent.putExtra("columnFullName",((recColumns.get(3).get("columnName") != null && !recColumns.get(3).get("columnName").equals("")) ? recColumns.get(3).get("columnName").toString() : ""));
                                                                             _intent.putExtra("logourl", (recColumns.get(3).get("imgUrl") != null ? recColumns.get(3).get("imgUrl") : "")+"@!md");
                                                                             ActivityOptionsCompat options = ActivityOptionsCompat
                                                                                     .makeSceneTransitionAnimation(activity, androidx.core.util.Pair.create((View) _recImage4, context.getResources().getString(R.string.transitions_name1)));
                                                                             _intent.setClass(context, SubDetailActivityK.class);
                                                                             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                                                 context.startActivity(_intent, options.toBundle());
                                                                             } else {
                                                                                 context.startActivity(_intent);
                                                                             }
                                                                         }
                                                                     }
                                                                 }
                    );

                    //更多的事件
                    if(recColumns.size() >=4){//订阅号大于等于4个，显示更多
                        // Four or more recommendations show the more link, which opens the full
                        // subscription list with the cid of the last row bound.
                        viewHolderRec.tvRecTitle.setVisibility(View.VISIBLE);
                        viewHolderRec.layRecTitle.setOnClickListener(new View.OnClickListener() {

                                                                      @Override
                                                                      public void onClick(View view) {

                                                                          if (!ClickGuard.isFastClick()){
                                                                              Intent mainIntent = new Intent();
                                                                              mainIntent.setClass(context, SubHomeMoreActivityK.class);
                                                                              mainIntent.putExtra("cid",cid);
                                                                              context.startActivity(mainIntent);
                                                                          }
                                                                      }
                                                                  }
                        );
                    }else{//订阅号小于4个，不显示更多
                        viewHolderRec.tvRecTitle.setVisibility(View.GONE);
                    }

                }
            }

            break;
            case typeBigStart:
            case typeBigSpecial:
            case typeBigLiving:
            case typeBigPic:
            case typeBigNews:
            case typeBigReminder:
            case typeBigSpecialNews: {
                // Big-picture rows, chosen when bigPic is 1 or 2, share the title strip, read
                // count, publish time, tag and status-label rules of the normal rows.
                Bundle extras = new Bundle();
                extras.putString("news_title", subName);
                extras.putString("columnFullName", subName);
                extras.putString("logourl", subUrl + "@!md");

                viewHolderBig.layNewsBigTitle.setVisibility(displayMode==1?View.GONE:View.VISIBLE);
                viewHolderBig.layNewsBigTitle.setOnClickListener
                        (new TransitionClickListener(viewHolderBig.ivTitleBig, items.get(position), position, extras));
                viewHolderBig.tvTitleBig.setText(subName);
                Glide.with(context).load(subUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder
                        (R.drawable.ic_topic_discuss_image11).into(viewHolderBig.ivTitleBig);

                viewHolderBig.tvNewsItemTitle.setText(StringUtils.formatTitle(newTitle, context));
                titleTextView = viewHolderBig.tvNewsItemTitle;

                if(articleType != null && articleType.equals("6")) {
                    viewHolderBig.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                viewHolderBig.tvReadCount.setText(newClick);

                // Special rows prefer realPublishTime, as in normal rows.
                if(articleType.equals("3") && !StringUtils.isEmpty(newsRealPulishTime)){
                    viewHolderBig.tvNewsItemPublishTime.setText(newsRealPulishTime);
                }else{
                    if (!StringUtils.isEmpty(newTime)) {
                        viewHolderBig.tvNewsItemPublishTime.setText(newTime);
                    }
                }
                viewHolderBig.tvNewsItemPublishTime.setVisibility(showPublishTime?View.VISIBLE:View.GONE);

                if (!StringUtils.isEmpty(newTag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(newTag);
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                }

                // Live time and reminder start hidden on every bind, and only the live branch
                // shows the live time again.
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);

                if (articleType != null && articleType.equals("3")) {

                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemType.setTextColor(context.getResources()
                            .getColor(R.color.sub_zt_text_color));
                    viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                    viewHolderBig.tvNewsItemType.setText(ReaderApplication
                            .getInstace().getResources().getString(R.string.special_title));
                } else if (articleType != null && articleType.equals("6")) {
                    HashMap<String, String> liveObject = buildLivingStatus(currentItem, "living");

                    if (!StringUtils.isEmpty(liveObject.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        viewHolderBig.tvNewsItemLivingTime.setText(liveObject.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));

                        // Not started: the reminder text still follows whether an alarm is set for
                        // this fileID and linkID, and its listener toggles that alarm.
                        if ("0".equals(liveObject.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            if (ReminderAlarms.hasReminder(context, Integer.valueOf(currentItem.get("fileID")), StringUtils.toInt(currentItem.get("linkID")))) {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                            } else {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                            }
                            viewHolderBig.tvNewsLivingReminder.setOnClickListener(new ReminderClickListener(viewHolderBig.tvNewsLivingReminder, currentItem));

                        } else if ("1".equals(liveObject.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            viewHolderBig.tvNewsItemLivingTime.setText(liveObject.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));

                        } else if ("2".equals(liveObject.get("livingStatus"))) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);

                        } else {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                    }

                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);

                } else {
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                }

                // resolveItemType picks these types only when bigPic parses to 1 or 2, so parseInt
                // sees one of those here: 2 gives scale 3 with the ad-shaped placeholder, 1 gives
                // scale 5 with the big placeholder.
                if (!StringUtils.isEmpty(newPic1)) {
                    if (!newPic1.endsWith(".gif") && !newPic1.endsWith(".GIF")) {
                        int sizeScale = 5;
                        bigPicMode = Integer.parseInt(JsonUtils.getStringValue(currentItem, "bigPic"));

                        if (bigPicMode == 2) {
                            sizeScale = 3;
                        }

                        Logger2.debug("SubAdapter", "SubAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);
                        viewHolderBig.rflNewsItemBigImage.setRatioCusCode(ImageUrlResizer.getInstance().ratioForIndex(sizeScale));

                        String bigImageUrl = ImageUrlResizer.getInstance().buildResizedUrl(newPic1, ImageUrlResizer.getInstance().ratioForIndex(sizeScale));
                        Glide.with(context).load(bigImageUrl).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .placeholder(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big)
                                .error(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big)
                                .into(viewHolderBig.imgNewsItemBigImageRou);

                    } else {
                        // A GIF keeps its own URL, but the frame still takes the aspect for the
                        // same scale.
                        bigPicMode = Integer.parseInt(JsonUtils.getStringValue(currentItem, "bigPic"));

                        int sizeScale = 5;

                        if (bigPicMode == 2) {
                            sizeScale = 3;
                        } else if (bigPicMode == 1) {
                            sizeScale = 5;
                        }

                        viewHolderBig.rflNewsItemBigImage.setRatioCusCode(ImageUrlResizer.getInstance().ratioForIndex(sizeScale));

                        Glide.with(context).asGif().load(newPic1).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .placeholder(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big)
                                .error(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big)
                                .into(viewHolderBig.imgNewsItemBigImageRou);
                    }
                } else {
                    int sizeScale = 0;
                    bigPicMode = Integer.parseInt(JsonUtils.getStringValue(currentItem, "bigPic"));

                    if (bigPicMode == 2 || bigPicMode == 0) {
                        sizeScale = 3;
                    } else if (bigPicMode == 1) {
                        sizeScale = 5;
                    }
                    Glide.with(context).load(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big).into(viewHolderBig.imgNewsItemBigImageRou);
                }
                Logger2.info("=========viewHolderBig.newPic1=====", "==imgNewsItemBigImageRou=" + newPic1);

                if (articleType != null && articleType.equals("2")) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }

                // Any non-empty audio path shows the voice icon.
                String audioPath = currentItem.get("音频文件");
                if (audioPath != null && audioPath.length() > 0) {

                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.icon_sub_voice));

                } else {
                    viewHolderBig.imgNewsItemTag.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.icon_sub_video));
                }

                String newsId = JsonUtils.getStringValue(currentItem, "fileID");
                if (ReadStatusHelper.isNewsRead(context, StringUtils.toInt(newsId))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources()
                            .getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources()
                            .getColor(R.color.new_list_text_color_nomal));
                }
                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                    if (ReadStatusHelper.isNewsRead(context, StringUtils.toInt(newsId))) {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources()
                                .getColor(R.color.dark_gray));
                    } else {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources()
                                .getColor(R.color.new_list_text_color_nomal));
                    }
                }
            }
            break;
            case typeQuick: {
                // The quick-news row is built from the NoticeColumn in noticeJson: the column name
                // is cut to 6 characters and each tag to 3, so ABCDEFGH shows as ABCDEF and a tag
                // ABCD as ABC.
                if (noticeJson != null) {
                    final NoticeColumn jsonBean = NoticeColumn.objectFromData(noticeJson);
                    String columnName = jsonBean.getColumn().getColumnName();
                    if (columnName.length() > 6) {
                        columnName = columnName.substring(0, 6);
                    }
                    String tagString1 = jsonBean.getList().get(0).getTag();
                    if (tagString1 != null && tagString1.length() > 3) {
                        tagString1 = tagString1.substring(0, 3);
                    }
                    viewHolderQuick.tvQuickTitle.setText(columnName);

                    // How many lines show follows the column's articleSize, not the length of its
                    // list: 3 or more show three lines and the more link, 2 shows two, 1 shows
                    // one.
                    if (jsonBean.getColumn().getArticleSize() >= 3) {//三条或以上
                        viewHolderQuick.layQuickMore.setVisibility(View.VISIBLE);
                        viewHolderQuick.layQuickItem3.setVisibility(View.VISIBLE);
                        viewHolderQuick.layQuickItem2.setVisibility(View.VISIBLE);

                        viewHolderQuick.tvQuickItem1.setText(jsonBean.getList().get(0).getTitle());
                        viewHolderQuick.tvQuickItem2.setText(jsonBean.getList().get(1).getTitle());
                        viewHolderQuick.tvQuickItem3.setText(jsonBean.getList().get(2).getTitle());

                        viewHolderQuick.tvQuickTag1.setVisibility(
                                (jsonBean.getList().get(0).getTag() != null && !jsonBean.getList().get(0).getTag().equals(""))
                                        ? View.VISIBLE : View.GONE);
                        viewHolderQuick.tvQuickTag2.setVisibility(
                                (jsonBean.getList().get(1).getTag() != null && !jsonBean.getList().get(1).getTag().equals(""))
                                        ? View.VISIBLE : View.GONE);
                        viewHolderQuick.tvQuickTag3.setVisibility(
                                (jsonBean.getList().get(2).getTag() != null && !jsonBean.getList().get(2).getTag().equals(""))
                                        ? View.VISIBLE : View.GONE);

                        String tagString2 = jsonBean.getList().get(1).getTag();
                        String tagString3 = jsonBean.getList().get(2).getTag();
                        if (tagString2 != null && tagString2.length() > 3) {
                            tagString2 = tagString2.substring(0, 3);
                        }
                        if (tagString3 != null && tagString3.length() > 3) {
                            tagString3 = tagString3.substring(0, 3);
                        }
                        viewHolderQuick.tvQuickTag1.setText(tagString1);
                        viewHolderQuick.tvQuickTag2.setText(tagString2);
                        viewHolderQuick.tvQuickTag3.setText(tagString3);

                        // A tapped line becomes the flat string map openArticle expects by writing
                        // the bean out with Gson and reading it back with parseJsonToMap.
                        viewHolderQuick.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Gson gson = new Gson();
                                String specialObject = gson.toJson(jsonBean.getList().get(1));
                                HashMap<String, String> item = parseJsonToMap(specialObject);
                                if (item != null) {
                                    openArticle(null, item);
                                }
                            }
                        });

                        viewHolderQuick.layQuickItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Gson gson = new Gson();
                                String specialObject = gson.toJson(jsonBean.getList().get(2));
                                HashMap<String, String> item = parseJsonToMap(specialObject);
                                if (item != null) {
                                    openArticle(null, item);
                                }
                            }
                        });

                        // More opens the column list page for this notice column with topStyle and
                        // listStyle 1.
                        viewHolderQuick.layQuickMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickGuard.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle Bundle = new Bundle();
                                    Bundle.putInt("topStyle", 1);
                                    Bundle.putInt("listStyle", 1);
                                    Bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(jsonBean));
                                    intent.putExtras(Bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });

                    } else {
                        viewHolderQuick.layQuickMore.setVisibility(View.GONE);
                        viewHolderQuick.layQuickItem3.setVisibility(View.GONE);
                        if (jsonBean.getColumn().getArticleSize() == 2) {//两条
                            String tagString2 = jsonBean.getList().get(1).getTag();
                            if (tagString2 != null && tagString2.length() > 3) {
                                tagString2 = tagString2.substring(0, 3);
                            }

                            viewHolderQuick.layQuickItem2.setVisibility(View.VISIBLE);

                            viewHolderQuick.tvQuickItem1.setText(jsonBean.getList().get(0).getTitle());
                            viewHolderQuick.tvQuickItem2.setText(jsonBean.getList().get(1).getTitle());

                            viewHolderQuick.tvQuickTag1.setVisibility(
                                    (jsonBean.getList().get(0).getTag() != null && !jsonBean.getList().get(0).getTag().equals(""))
                                            ? View.VISIBLE : View.GONE);
                            viewHolderQuick.tvQuickTag2.setVisibility(
                                    (jsonBean.getList().get(1).getTag() != null && !jsonBean.getList().get(1).getTag().equals(""))
                                            ? View.VISIBLE : View.GONE);
                            viewHolderQuick.tvQuickTag1.setText(tagString1);
                            viewHolderQuick.tvQuickTag2.setText(tagString2);

                            viewHolderQuick.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Gson gson = new Gson();
                                    String specialObject = gson.toJson(jsonBean.getList().get(1));
                                    HashMap<String, String> item = parseJsonToMap(specialObject);
                                    if (item != null) {
                                        openArticle(null, item);
                                    }
                                }
                            });
                        } else if (jsonBean.getColumn().getArticleSize() == 1) {//一条
                            viewHolderQuick.layQuickItem2.setVisibility(View.GONE);

                            viewHolderQuick.tvQuickItem1.setText(jsonBean.getList().get(0).getTitle());
                            viewHolderQuick.tvQuickTag1.setVisibility(
                                    (jsonBean.getList().get(0).getTag() != null && !jsonBean.getList().get(0).getTag().equals(""))
                                            ? View.VISIBLE : View.GONE);
                            viewHolderQuick.tvQuickTag1.setText(tagString1);
                        }
                    }

                    // The first line always opens the first article, whatever articleSize is.
                    viewHolderQuick.layQuickItem1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Gson gson = new Gson();
                            String specialObject = gson.toJson(jsonBean.getList().get(0));
                            HashMap<String, String> item = parseJsonToMap(specialObject);
                            if (item != null) {
                                openArticle(null, item);
                            }
                        }
                    });
                }
            }
            break;
            case typeSpecial: {
                // A special section title: with more than one section and a specialSub on the row,
                // the number view shows specialSub and the title reads /total then the name, so
                // section 2 of 5 named X shows 2 followed by /5    X.
                if (specialJson != null) {
                    final NewsSpecialDataResponse.ColumnEntity jsonBean = NewsSpecialDataResponse.ColumnEntity.objectFromData(specialJson);
                    if(jsonBean != null) {
                        if (specialSub != null && specialTotal > 1) {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.VISIBLE);
                            viewHolderSpecial.tvSpecialNum.setText(specialSub);
                            viewHolderSpecial.tvSpecialTitle.setText("/" + specialTotal + "    " + jsonBean.getColumnName());
                        } else {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
                            viewHolderSpecial.tvSpecialTitle.setText(jsonBean.getColumnName());
                        }

                        // INVISIBLE rather than GONE keeps the more link's space in the layout
                        // when a section has no more.
                        viewHolderSpecial.tvSpecialMore.setVisibility(jsonBean.hasMore ? View.VISIBLE : View.INVISIBLE);
                        viewHolderSpecial.tvSpecialMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickGuard.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle Bundle = new Bundle();
                                    Bundle.putInt("topStyle", 1);
                                    Bundle.putInt("listStyle", 1);
                                    // Opens the column list page for this special section after
                                    // ExchangeColumnBean turns it into a column.
                                    Bundle.putSerializable("column", ExchangeColumnBean.exchangeSpecialColumn(jsonBean));
                                    intent.putExtras(Bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }
            break;

            case typeRecSub: {
                //推荐订阅号内容
                if ( recSubsList!=null && recSubsList.size() > 0) {
                    // A new horizontal list of the visible recommended subscriptions is made on
                    // every bind; the container is emptied first, so the new list always replaces
                    // the old one.
                    SubHorizotalList subHorizotalList = new SubHorizotalList(activity, context, recName, parentID, recSubsList, 2, null, 0, null, null);

                    if(viewHolderRecSub.layoutGallery!=null){
                        viewHolderRecSub.layoutGallery.removeAllViews();
                    }
                    if (subHorizotalList != null && viewHolderRecSub.layoutGallery.getChildCount() < 1) {
                        viewHolderRecSub.layoutGallery.addView(subHorizotalList);
                    }
                } else {
                    // With no visible subscriptions the container is hidden.
                    viewHolderRecSub.layoutGallery.setVisibility(View.GONE);
                }
            }
            break;

        }
        // Only the activity and big layouts have a ViewHolderBig, so only they can play a video,
        // and the row's item must lie inside the list.
        if (viewHolderBig != null && items.size() > position) {
            bindVideo(viewHolderBig, position, items.get(position));
        }
        if (convertView != null && items.size() > position) {
            // The whole row opens its item; titleTextView is null for the header, gallery,
            // recommendation, quick-news, special and subscription rows, and then no title is
            // grayed.
            convertView.setOnClickListener(new ItemClickListener(titleTextView, items.get(position), position));
        }
        return convertView;
    }


    /**
     * Row tap: records the item and its row, raises NewsViewPagerFragment.itemClicked, then opens
     * the article and grays its title.
     */
    public class ItemClickListener implements View.OnClickListener {
        HashMap<String, String> item;
        TextView titleView;
        int position;

        public ItemClickListener(TextView title, HashMap<String, String> item, int position) {
            this.titleView = title;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            setExtraParams(item);
            setColumnPosition(position);
            NewsViewPagerFragment.itemClicked = true;
            openArticle(titleView, item);

        }
    }

    /**
     * Tap on a row's subscription strip: opens the subscription detail page for the item's
     * columnID with the strip's extras, moving the strip's logo into the page as a shared element.
     */
    public class TransitionClickListener implements View.OnClickListener {
        HashMap<String, String> item;
        Bundle extras;
        ImageView imageView;
        int position;

        public TransitionClickListener(ImageView imageView, HashMap<String, String> item, int position, Bundle extras) {
            super();
            this.item = item;
            this.extras = extras;
            this.imageView = imageView;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            setExtraParams(item);
            setColumnPosition(position);

            String columnIDStr = JsonUtils.getStringValue(item, "columnID");
            ActivityOptionsCompat options;
            // The transition options are built before the fast-click check, so a dropped tap
            // builds them but starts nothing.
            options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity, androidx.core.util.Pair.create((View) imageView, context.getResources().getString(R.string.transitions_name1)));
            if (!ClickGuard.isFastClick()) {
                Intent intent = new Intent();
                intent.setClass(context, SubDetailActivityK.class);
                intent.putExtra("cid", columnIDStr);
                intent.putExtras(extras);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, options.toBundle());
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Tag holder for the header row, so a reused header is found by type like every other row.
     */
    private static class HeaderHolder {
        NewHeaderView headerView;
    }

    /**
     * Grays the title, writes the column path into the item under columnFullColumn and opens the
     * page for its articleType; the map is changed in place, so the list's own row gets the key
     * too.
     */
    private void openArticle(TextView titleView, HashMap<String, String> item) {
        if (titleView != null) {
            titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
        String articleType = JsonUtils.getStringValue(item, "articleType");
        String askStartString = item.get(askStartKey);
        // An item without articleType is neither opened nor counted.
        if (articleType != null) {
            String title = "";
            // fullColumnName comes first, then the column's full name. An adapter made only to
            // open items (new SubAdapter()) has neither, and the title stays empty.
            if (!StringUtils.isEmpty(fullColumnName)) {
                title = fullColumnName;
            } else if (column != null && !StringUtils.isEmpty(column.getFullNodeName())) {
                title = column.getFullNodeName();
            }

            //栏目全路径
            item.put("columnFullColumn", title);

            // Checked first, so a link row (articleType 4) that has an ask start time opens the
            // question and answer page rather than the link.
            if(articleType.equalsIgnoreCase("4")&&askStartString!=null&&!"null".equalsIgnoreCase(askStartString)&&askStartString.length()>0){
                //问吧打开
                ArticleNavigator.openQuestionAnswer(context,item);
            }else if (isAudioList && articleType.equalsIgnoreCase("0")) {
                // An audio column hands its list on, so the article page can play through it.
                ArticleNavigator.openNewsDetailWithList(context, item, StringUtils.toInt(item.get("fileID")), true, items, column);
            }else if (articleType.equalsIgnoreCase("0")||articleType.equalsIgnoreCase("2")) {
                // Articles and videos (types 0 and 2) and type 7 open the news page with the
                // adapter's columnId; type 1 opens the picture gallery, 3 the special, 4 and 8 a
                // link, 6 the live page.
                ArticleNavigator.openNewsDetail(context, item, columnId, column);
            } else if (articleType.equalsIgnoreCase("1")) {
                ArticleNavigator.openImageGallery(context, item, columnId, column);
            } else if (articleType.equalsIgnoreCase("3")) {
                ArticleNavigator.openSpecial(context, item, column);
            } else if (articleType.equalsIgnoreCase("4")) {
                ArticleNavigator.openLink(context, item, articleType, column);
            }else if (articleType.equalsIgnoreCase("6")) {
                ArticleNavigator.openLivingDetail(context, item, column);
            } else if (articleType.equals("7")) {
                ArticleNavigator.openNewsDetail(context, item, columnId, column);
            }else if (articleType.equals("8")) {
                ArticleNavigator.openLink(context, item,articleType, column);
            }

            // Types with no branch above, such as 5 and 9, open nothing but are still logged and
            // counted.
            Logger2.debug("SubAdapter", "SubAdapter-news-list-item-onClick-data-" + item);
            String colName = title;
            // Counted with the column path worked out above and the item's fileID.
            StatisticsManager.getInstance().noopTrackTwo(colName, JsonUtils.getStringValue(item, "fileID"));
        }
    }

    /**
     * Flattens a JSON object into a string map: each top-level value is stored as its toString, so
     * a nested object or array becomes its JSON text and a JSON null becomes the text null. On a
     * parse error the map filled so far is returned, an empty one if the text was not an object at
     * all.
     */
    private HashMap<String, String> parseJsonToMap(String json) {
        HashMap<String, String> item = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> titleIterator = jsonObject.keys();
            while (titleIterator.hasNext()) {
                String key = titleIterator.next().toString();
                String value = jsonObject.get(key).toString();
                item.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }

    public void setColumnPosition(int columnPosition) {
        this.columnPosition = columnPosition;
    }

    public void setExtraParams(HashMap extraParams) {
        this.extraParams = extraParams;
    }

    //===========================list data===========================

    public void setData(ArrayList<HashMap<String, String>> items) {
        // setData and setDataList do the same as setItems and likewise do not notify.
        setItems(items);
    }

    public void setDataList(ArrayList<HashMap<String, String>> items) {
        setItems(items);
    }

    /**
     * The number of items shown in the header; a negative count means none.
     */
    public void setTopCount(int topCount) {
        setHeadCount(Math.max(topCount, 0));
    }

    /**
     * The merged rows of a special's sub-columns; sectionCount is the number of sub-columns with
     * rows, shown as the denominator on each section's title row.
     */
    public void setSpecialData(ArrayList<HashMap<String, String>> items, int sectionCount) {
        setItemsWithTotal(items, sectionCount);
    }

    /**
     * Same as setSpecialData.
     */
    public void updateSections(ArrayList<HashMap<String, String>> items, int sectionCount) {
        setItemsWithTotal(items, sectionCount);
    }

    public void setColumnInfo(HashMap<String, String> columnInfo) {
        // A null map is replaced by an empty one, and setHeaderInfo and setAdMap do the same as
        // this.
        this.columnInfo = columnInfo != null ? columnInfo : new HashMap<String, String>();
    }

    public void setHeaderInfo(HashMap<String, String> columnInfo) {
        setColumnInfo(columnInfo);
    }

    public void setAdMap(HashMap<String, String> columnInfo) {
        setColumnInfo(columnInfo);
    }

    /**
     * The column's state after a load: an audio column hands its list on when an article is
     * opened, and the sub-columns fill the gallery row, which is built again. Where the rows came
     * from (remote, cache, local) changes nothing here.
     */
    public void setColumnInfo(boolean isAudioList, boolean remoteLoaded, boolean cacheLoaded, boolean localLoaded,
                              ArrayList<NewColumn> subColumns, NewColumn parentColumn) {
        // Stores the state without notifying; the next refreshData or notifyDataSetChanged makes
        // getCount add the gallery row and lets the gallery bind empty its container.
        this.isAudioList = isAudioList;
        this.subColumns = subColumns;
        this.parentColumn = parentColumn;
        this.needReset = true;
    }

    /**
     * false keeps the gallery row's grid as it is when the rows are updated.
     */
    public void setNeedReset(boolean needReset) {
        this.needReset = needReset;
    }

    /**
     * The list the adapter shares with its screen was filled again in place.
     */
    public void refreshData() {
        // Splitting again picks up both a refilled list and any headCount change before the
        // ListView asks for rows.
        if (items != null) {
            splitItems(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Same as refreshData.
     */
    public void onDataBound() {
        refreshData();
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setSubShowStyle(int subShowStyle) {
        this.subShowStyle = subShowStyle;
    }

    public void setShowStyle(int subShowStyle) {
        setSubShowStyle(subShowStyle);
    }

    //===========================opening an item for another list===========================

    public void openItem(TextView titleView, HashMap<String, String> item) {
        // openItem, handleItemClick, bindItem and openDetail all open an item for another list
        // through openForHost.
        openForHost(titleView, item);
    }

    public void handleItemClick(TextView titleView, HashMap<String, String> item) {
        openForHost(titleView, item);
    }

    public void bindItem(TextView titleView, HashMap<String, String> item) {
        openForHost(titleView, item);
    }

    public void openDetail(TextView titleView, HashMap<String, String> item) {
        openForHost(titleView, item);
    }

    /**
     * The callers set the page under context, activity or host; openArticle reads context.
     */
    private void openForHost(TextView titleView, HashMap<String, String> item) {
        // activity is tried before host; if context, activity and host are all null nothing opens.
        if (context == null) {
            context = activity != null ? activity : host;
        }
        if (item != null && context != null) {
            openArticle(titleView, item);
        }
    }

    //===========================video played in a row===========================

    /**
     * A video row (articleType 2 with a videoUrl) shows the play icon over its picture, and a tap
     * plays the video in the row. A recycled row that held the player for another item stops it.
     */
    private void bindVideo(final ViewHolderBig holder, final int position, final HashMap<String, String> item) {
        // The holder is being reused for another position, for example the row that played item 4
        // now shows item 9, so the video stops; binding it again at the same position keeps it
        // playing.
        if (holder == playingHolder && position != playingPosition) {
            releaseVideo();
        }
        final String videoUrl = item.get("videoUrl");
        // Only articleType 2 with a videoUrl is playable.
        boolean isVideo = "2".equals(item.get("articleType")) && !StringUtils.isEmpty(videoUrl);
        // While this holder plays, its play icon stays hidden; for any other holder it follows
        // isVideo.
        if (holder != playingHolder) {
            holder.center_play_icon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        }
        // A non-video row gets a null listener, so a reused view cannot start an earlier item's
        // video.
        holder.center_play_icon.setOnClickListener(!isVideo ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(holder, position, videoUrl, item.get("title"));
            }
        });
    }

    private void playVideo(ViewHolderBig holder, int position, String url, String title) {
        // Any earlier player is released first, so at most one row plays; a fresh player is made
        // for each play and fills the row's player_layout.
        releaseVideo();
        playerView = new AliyunVodPlayerView(context, activity, 0, false, "");
        holder.player_layout.removeAllViews();
        holder.player_layout.addView(playerView);
        holder.center_play_icon.setVisibility(View.GONE);
        playingHolder = holder;
        playingPosition = position;
        UrlSource source = new UrlSource();
        source.setUri(url);
        source.setTitle(title == null ? "" : title);
        playerView.setAutoPlay(true);
        playerView.playUrlSource(source, false);
    }

    public boolean isVideoPlaying() {
        // True while a player sits in a row, whether paused or playing.
        return playerView != null && playingHolder != null;
    }

    /**
     * The mark at the top of the playing row: above the window means it scrolled out upwards.
     */
    public View getTopPlayerView() {
        return playingHolder != null ? playingHolder.newsItemBigTopView : null;
    }

    /**
     * Same as getTopPlayerView.
     */
    public View getPlayingItemView() {
        return getTopPlayerView();
    }

    /**
     * The mark at the bottom of the playing row: below the screen means it scrolled out downwards.
     */
    public View getBottomPlayerView() {
        return playingHolder != null ? playingHolder.news_item_big_top_view2 : null;
    }

    /**
     * Returns the playing row's ViewHolderBig typed as Object, or null when no row plays.
     */
    public Object getPlayingHolder() {
        return playingHolder;
    }

    /**
     * getPlayerView, getVideoPlayer and getVideoPlayerView all return the current in-row player,
     * or null when none plays.
     */
    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    public AliyunVodPlayerView getVideoPlayer() {
        return playerView;
    }

    public AliyunVodPlayerView getVideoPlayerView() {
        return playerView;
    }

    /**
     * Puts the player back into its row after full screen.
     */
    public void restorePlayerView(AliyunVodPlayerView view) {
        // Nothing to do without a playing row. The view is detached from its full-screen parent
        // first because a view can have only one parent, and adding one still attached elsewhere
        // throws.
        if (view == null || playingHolder == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        playingHolder.player_layout.removeAllViews();
        // The restored view becomes the tracked player, so a later releaseVideo releases it.
        playingHolder.player_layout.addView(view);
        playerView = view;
    }

    /**
     * reattachVideoPlayer, restoreVideoPlayer and setVideoPlayer all do what restorePlayerView
     * does.
     */
    public void reattachVideoPlayer(AliyunVodPlayerView view) {
        restorePlayerView(view);
    }

    public void restoreVideoPlayer(AliyunVodPlayerView view) {
        restorePlayerView(view);
    }

    public void setVideoPlayer(AliyunVodPlayerView view) {
        restorePlayerView(view);
    }

    /**
     * Stops the video played in a row and shows the row's play icon again.
     */
    public void releaseVideo() {
        if (playerView != null) {
            // The player is released before it is detached; then the row is emptied, its play icon
            // shown and the position reset to -1.
            playerView.release();
            if (playerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            playerView = null;
        }
        if (playingHolder != null) {
            playingHolder.player_layout.removeAllViews();
            playingHolder.center_play_icon.setVisibility(View.VISIBLE);
        }
        playingHolder = null;
        playingPosition = -1;
        pausedByHost = false;
    }

    /**
     * stopVideo and release both release the in-row player.
     */
    public void stopVideo() {
        releaseVideo();
    }

    public void release() {
        releaseVideo();
    }

    /**
     * The screen went to the background: a playing video pauses, and onResume plays it on.
     */
    public void onPause() {
        // Only a video that is playing is paused and flagged, so onResume does not start one the
        // user had paused.
        if (playerView != null && playerView.isPlayingState()) {
            playerView.pausePlayback();
            pausedByHost = true;
        }
    }

    public void onResume() {
        // The flag is cleared before playing, so a second onResume does nothing.
        if (playerView != null && pausedByHost) {
            pausedByHost = false;
            playerView.startPlayback();
        }
    }

    /**
     * onHide and onShow do the same as onPause and onResume.
     */
    public void onHide() {
        onPause();
    }

    public void onShow() {
        onResume();
    }

    /**
     * Works out the state of a live, activity, vote or ask period from its start and end strings,
     * parsed as yyyy-MM-dd HH:mm. livingStatus is 0 before the start, 1 between start and end, 2
     * after the end, with showTime the countdown to the start for 0 and to the end for 1. The map
     * stays empty when either time is missing or unparsable or the end is not after the start.
     */
    private HashMap<String, String> buildLivingStatus(HashMap<String, String> item, String postfix) {
        HashMap<String, String> status = new HashMap<>();

        String startString = "";
        String endString = "";
        if ("living".equalsIgnoreCase(postfix)) {
            startString = item.get(livingStartKey);
            endString = item.get(livingEndKey);
        } else if ("active".equalsIgnoreCase(postfix)) {
            startString = item.get(activeStartKey);
            endString = item.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(postfix)) {
            startString = item.get(voteStartKey);
            endString = item.get(voteEndKey);
        } else if ("ask".equals(postfix)) {
            startString = item.get(askStartKey);
            endString = item.get(askEndKey);
        }

        // Example with start 10:00 and end 12:00: at 09:30 the status is 0 with the time left to
        // 10:00, at 11:00 it is 1 with the time left to 12:00, and at 13:00 it is 2 with no
        // showTime.
        if (StringUtils.isEmpty(startString) || StringUtils.isEmpty(endString)) {
            return status;
        }
        Logger2.debug("SubAdapter", "SubAdapter-startTimeStr:" + startString + ",endTimeStr:" + endString);

        Date sysDate = DateUtil.parseDate(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startDate = DateUtil.parseDate(startString, "yyyy-MM-dd HH:mm");
        Date endDate = DateUtil.parseDate(endString, "yyyy-MM-dd HH:mm");

        if (startDate != null && endDate != null) {
            if (!endDate.after(startDate)) {
                return status;
            }
            String showTime = "";
            if (sysDate.before(startDate)) {
                showTime = DateUtil.getTimeDifference(null, sysDate, startDate);
                status.put("livingStatus", "0");
                status.put("showTime", showTime);
                Logger2.debug("SubAdapter", "SubAdapter-sortLivingListData-1-" + showTime);
            } else if (sysDate.after(startDate) && sysDate.before(endDate)) {
                showTime = DateUtil.getTimeDifference(null, sysDate, endDate);
                status.put("livingStatus", "1");
                status.put("showTime", showTime);
            } else if (sysDate.after(endDate)) {
                showTime = DateUtil.getTimeDifference(null, sysDate, endDate);
                status.put("livingStatus", "2");
            } else {
                // Reached only when the current time equals the start or the end exactly, since
                // before and after are then both false; the status is empty.
                status.put("livingStatus", "");
            }
        }

        return status;
    }

    /**
     * Toggles the alarm for a live row that has not started and updates the button text at once.
     */
    public class ReminderClickListener implements View.OnClickListener {
        HashMap<String, String> item;
        TextView reminderText;
        Date alarmTime;

        public ReminderClickListener(TextView textView, HashMap<String, String> item) {
            super();
            this.reminderText = textView;
            this.item = item;
            // The alarm time is read from the live start when the row is bound, not when the
            // button is tapped.
            this.alarmTime = DateUtil.parseDate(item.get(livingStartKey), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {

            ReminderBean bean = new ReminderBean();
            // fileID and linkID must be integers; Integer.valueOf throws on anything else.
            bean.setFileId(Integer.valueOf(item.get("fileID")));
            bean.setLinkID(Integer.valueOf(item.get("linkID")));
            bean.setTitle(item.get("title"));
            bean.setAlarm(alarmTime.getTime());

            // No reminder yet: the alarm is set 2 minutes before the start, 2 * 60 * 1000 = 120000
            // ms, so a 20:00 start rings at 19:58, and the reminder is stored.
            if (!ReminderAlarms.hasReminder(context, bean.getFileID(), bean.getLinkID())) {
                ReminderAlarms.scheduleAlarm(context, bean, alarmTime.getTime() - 2 * 60 * 1000);
                ReminderDbHelper.getInstance().insertReminder(bean);
                // The button text changes straight away, without waiting for the row to be bound
                // again.
                reminderText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.show(context, ReaderApplication
                        .getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                // Removed from both the store and the alarms, so the two stay in step.
                ReminderDbHelper.getInstance().deleteReminder(bean);
                ReminderAlarms.cancelAlarm(context, bean);
                reminderText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.show(context, ReaderApplication
                        .getInstace().getResources().getString(R.string.special_cancle_alert));
            }


        }
    }

    //===========================viewholders===========================

    static class ViewHolderNomal {

        /**
         * ButterKnife binds each annotated field in the constructor, and a required id missing
         * from the layout makes bind throw, so item_sub_home_nomal holds both the single-picture
         * and the three-picture views.
         */
        @BindView(R.id.item_sub_title_riv)
        ImageView ivTitleNomal;
        @BindView(R.id.readCount_ico)
        ImageView readCountIco;
        @BindView(R.id.tv_comment_count_1)
        TextView tvCommentCount1;//评论数
        @BindView(R.id.img_comment_ico)
        ImageView imgCommentIco;//评论
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;//摘要
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;//时间
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;//提示标签
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @BindView(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.item_sub_title_tv)
        TextView tvTitleNomal;

        /**
         * The two parts of the normal layout; binding shows one and hides the other.
         */
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @BindView(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @BindView(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @BindView(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @BindView(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;


        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the three-picture gallery layout, item_sub_home_nomal_image.
     */
    static class ViewHolderImageNomal {

        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco;
        @BindView(R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount;
        @BindView(R.id.imagelist_count)
        TextView imagelistCount;
        @BindView(R.id.image_station)
        LinearLayout imageStation;
        @BindView(R.id.item_sub_title_tv)
        TextView tvTitleImageNomal;
        @BindView(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.item_sub_title_riv)
        ImageView ivTitleImageNomal;

        ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Bound to both item_sub_home_big and item_sub_home_active, so both layouts carry every id
     * below.
     */
    static class ViewHolderBig {
        @BindView(R.id.item_sub_title_riv)
        ImageView ivTitleBig;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;//看点
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;//语音logo
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.item_sub_home_big_title_lay)
        LinearLayout layNewsBigTitle;
        @BindView(R.id.item_sub_title_tv)
        TextView tvTitleBig;
        /**
         * player_layout receives the in-row player, and center_play_icon starts it.
         */
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        /**
         * Marks at the top and bottom of the row that the host checks to see whether a playing row
         * has scrolled out.
         */
        @BindView(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @BindView(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;

        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for ad rows; layoutAdRatio sets the picture's aspect.
     */
    static class ViewHolderAd {
        @BindView(R.id.item_sub_home_ad_title_lay)
        LinearLayout layNewsItemTitle;
        @BindView(R.id.item_sub_title_riv)
        ImageView ivAdTitle;
        @BindView(R.id.item_sub_title_tv)
        TextView tvAdTitle;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImage;

        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the four recommendation slots and the more link.
     */
    static class ViewHolderRec {
        @BindView(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;
        @BindView(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;
        @BindView(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @BindView(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;
        @BindView(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;
        @BindView(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @BindView(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;
        @BindView(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;
        @BindView(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @BindView(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;
        @BindView(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @BindView(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;
        @BindView(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @BindView(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;

        ViewHolderRec(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the gallery row; ViewHolderRecSub binds the same layout and container.
     */
    static class ViewHolderSubColumn {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the quick-news row: three article lines with tags and a more link.
     */
    static class ViewHolderQuick {
        @BindView(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @BindView(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @BindView(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @BindView(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @BindView(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @BindView(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @BindView(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @BindView(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @BindView(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @BindView(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @BindView(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;

        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a special section title row.
     */
    static class ViewHolderSpecial {
        @BindView(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @BindView(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @BindView(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for the recommended-subscription row, inflated from the gallery layout.
     */
    static class ViewHolderRecSub {

        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;
        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
