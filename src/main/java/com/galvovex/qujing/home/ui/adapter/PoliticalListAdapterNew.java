/*
 * Turns a flat list of column maps into RecyclerView rows: an optional header carousel, an
 * optional top image, picture cards, three-wide grids, single cards and normal cards with article
 * links. updateData must run first. It classifies each map by writing an "itemType" key into it,
 * groups consecutive grid items into one row of items, works out the read-count flags and calls
 * notifyDataSetChanged. getItemViewType reads either the position-0 flags or a row's first
 * "itemType", and onCreateViewHolder and onBindViewHolder switch on that same value. Binding of
 * names and images, and column clicks, are handed to the shared PoliticalColumnPresenter.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.widget.NewHeaderView;
import com.galvovex.qujing.widget.shadowLayout.ShadowLayout;
import com.galvovex.qujing.widget.MarqueeMarker;

import analytics.ArticleNavigator;
import analytics.JsonUtils;
import analytics.ArticleListParser;
import analytics.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import home.political.PoliticalColumnPresenter;

public class PoliticalListAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Binds a column's name, job and head image into the given views and opens the column detail
     * on click; its politicalMorePosition also decides where the show-more tag sits.
     */
    private PoliticalColumnPresenter politicalBinder;
    Context context;
    /**
     * One entry per RecyclerView row. A row holds several maps only when it is a grid row of
     * consecutive itemType "1" columns; every other row holds exactly one map, and row 0 may hold
     * the header or top marker map.
     */
    ArrayList<ArrayList<HashMap<String, String>>> items = new ArrayList<ArrayList<HashMap<String, String>>>();
    ArrayList<HashMap<String, String>> headerItems = new ArrayList<>();
    private com.galvovex.qujing.widget.GridDividerDecoration gridDecoration;
    private Drawable placeholderDrawable;
    private Drawable headDrawable;

    /**
     * Chosen outside 0–3 so it cannot clash with the row types that getItemViewType derives from
     * itemType.
     */
    private int TYPE_HEADER = 666;

    /**
     * Set to 1 when updateData gets a non-empty headerItems list; it is checked before
     * singleTopData, so a header wins at position 0.
     */
    private int hasHeader = 0;

    private int TYPE_TOP = 777;

    private String extraJson;

    /**
     * Passed on to NewHeaderView when the header row is created.
     */
    private int listStyle = 0;

    private boolean hideReadCount = false;
    private Column column;
    private int pageIndex = 1;

    private Activity activity;
    HashMap<String, String> singleTopData;
    /**
     * Set only when onCreateViewHolder builds the header row; pauseHeader and resumeHeader check
     * it for null.
     */
    private HeaderViewHolder headerHolder;

    /**
     * Counts the keyLeader "0" columns that were promoted to single cards or shown as pictures. It
     * is reset only when updateData replaces the list, so appended pages share the same cap.
     */
    private int topCount;

    /**
     * Cap on keyLeader "0" columns promoted to single cards; 0 turns the promotion off.
     */
    private int maxTopCount;

    /**
     * Casts the application context, so the application object must be a ThemeData, or building
     * the adapter fails with ClassCastException.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private boolean showReadCount = true;
    /**
     * Becomes the itemType of any column that is neither promoted nor shown as a picture; "1" also
     * makes the last argument of bindColumnView true.
     */
    public String displayMode = "0";


    /**
     * Picks two drawables. When the theme names a placeholder image and the cached bitmap file
     * exists in StoragePaths.cacheDir, that file is loaded; otherwise the bundled resource is
     * used, including when the theme sets the image but the file is missing.
     */
    public PoliticalListAdapterNew(Context context) {
        super();
        this.context = context;
        politicalBinder = new PoliticalColumnPresenter(context);

        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)) {
            String placeholderUrl = StoragePaths.cacheDir + "/" + "bitmap_md31.png";
            File file = new File(placeholderUrl);
            if (file.exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(placeholderUrl));
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
            }
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        }

        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)) {
            String placeholderUrl = StoragePaths.cacheDir + "/" + "bitmap_md34.png";
            File file = new File(placeholderUrl);
            if (file.exists()) {
                headDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(placeholderUrl));
            } else {
                headDrawable = context.getResources().getDrawable(R.drawable.new_home_political_head);
            }
        } else {
            headDrawable = context.getResources().getDrawable(R.drawable.new_home_political_head);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header when hasHeader is set, or else the top image when singleTopData
        // is set. Every other row takes its type from its first map's itemType: "1" is a grid, "2"
        // a picture, "3" a single card, and anything else or an empty row is 0, the normal card.
        if (position == 0 && (hasHeader > 0)) {
            return TYPE_HEADER;
        } else if (position == 0 && singleTopData != null)  {
            return TYPE_TOP;
        } else {
            ArrayList<HashMap<String, String>> item = items.get(position);
            if (item != null && item.size() > 0) {
                HashMap<String, String> columnMap = item.get(0);
                String type = columnMap.get("itemType");
                if ("2".equals(type)) {
                    return 2;
                } else if ("1".equals(type)) {
                    return 1;
                } else if ("3".equals(type)) {
                    return 3;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }

        }
    }

    /**
     * isReset false replaces the list by first clearing rows, topCount, hasHeader and
     * singleTopData; true appends the new columns after the existing rows. The "itemType" key is
     * written into the caller's own maps, so the caller's list sees it too.
     */
    public void updateData(boolean isReset, ArrayList<HashMap<String, String>> columnItems, ArrayList<HashMap<String, String>> headerItems, String extraJson, int listStyle, Column column, String maxTopCount, String displayMode) {
        this.headerItems = headerItems;
        this.extraJson = extraJson;
        this.listStyle = listStyle;
        this.column = column;

        try {
            if (!isReset) {
                this.items.clear();
                topCount = 0;
                hasHeader = 0;
                singleTopData = null;
            }
            this.displayMode = displayMode;
            // A blank value means no cap. A non-numeric value throws, and the catch below sets
            // maxTopCount to 0; nothing has been added yet at that point.
            this.maxTopCount = Integer.valueOf(StringUtils.isBlank(maxTopCount) ? "0" : maxTopCount);
            ArrayList<HashMap<String, String>> tempItems = new ArrayList<>();
            for (int i = 0; i < columnItems.size(); i++) {
                // Only index 0 can be a marker. A map whose single key is "type" becomes a row of
                // its own, and one whose single key is "singleTopJson" becomes the top-image row
                // and is kept in singleTopData.
                HashMap<String, String> item = columnItems.get(i);
                //添加头部视图数据
                if (item != null && i == 0 && item.size() == 1 && item.containsKey("type")) {
                    tempItems.add(item);
                    this.items.add(tempItems);
                    tempItems = new ArrayList<>();
                } else if (item != null && i == 0 && item.size() == 1 && item.containsKey("singleTopJson")){
                    tempItems.add(item);
                    this.items.add(tempItems);
                    tempItems = new ArrayList<>();
                    singleTopData = item;
                    } else {
                    NewColumn newColumn = NewColumn.objectFromData(item.get("column"));
                    // A column string that does not parse is replaced by a default NewColumn
                    // instead of stopping the loop.
                    newColumn = newColumn == null ? new NewColumn() : newColumn;
                    String keyLeader = newColumn.keyLeader;
                    String itemType = "3";
                    // With keyword {"showSubPolicy":1} the column always becomes a picture row
                    // ("2"), and a keyLeader "0" column still uses up one place of topCount.
                    // Otherwise, with maxTopCount 2, displayMode "1" and three keyLeader "0"
                    // columns, the first two get "3" (topCount 1, then 2) and the third gets "1",
                    // because 2 < 2 fails. A keyword that is not valid JSON throws and ends the
                    // loop through the outer catch.
                    if (!StringUtils.isBlank(newColumn.keyword)) {
                        JSONObject jsonObject = new JSONObject(newColumn.keyword);
                        int showSubPolicy = jsonObject.optInt("showSubPolicy", 0);
                        if (showSubPolicy == 1) {
                            if ("0".equals(keyLeader)) {
                                topCount++;
                                itemType = "2";
                            } else {
                                itemType = "2";
                            }
                        } else {
                            if ("0".equals(keyLeader)) {
                                if (topCount < this.maxTopCount && this.maxTopCount > 0) {
                                    topCount++;
                                    itemType = "3";
                                } else {
                                    itemType = displayMode;
                                }
                            } else {
                                itemType = displayMode;
                            }
                        }
                    } else {
                        // Same leader cap as the branch above, applied when the column has no
                        // keyword.
                        if ("0".equals(keyLeader)) {
                                if (topCount < this.maxTopCount && this.maxTopCount > 0) {
                                    topCount++;
                                    itemType = "3";
                                } else {
                                    itemType = displayMode;
                                }
                            } else {
                            itemType = displayMode;
                            }
                        }

                    item.put("itemType", itemType);

                    // Grid items collect in tempItems and are flushed as one row when a non-grid
                    // item arrives or the list ends; every other type gets its own row. For
                    // example, types 3,1,1,1,2 give the rows [3], [1,1,1], [2], and a trailing 1,1
                    // is flushed as [1,1] by the last-index check.
                    if ("1".equals(itemType)) {
                        tempItems.add(item);
                        if (i == columnItems.size() - 1) {
                            this.items.add(tempItems);
                            tempItems = new ArrayList<>();
                        }
                    } else {
                        if (tempItems.size() > 0) {
                            this.items.add(tempItems);
                        }
                        ArrayList<HashMap<String, String>> singleItem = new ArrayList<>();
                        singleItem.add(item);
                        this.items.add(singleItem);
                        tempItems = new ArrayList<>();
                    }
                }
            }
            // hasHeader depends only on headerItems, not on whether a "type" marker map was found.
            if (this.headerItems != null && this.headerItems.size() > 0) {
                hasHeader = 1;
            }
        } catch (Exception e) {
            // Any failure in the loop lands here, for example a null map after index 0 or bad
            // keyword JSON. Rows added before the failure stay in items.
            e.printStackTrace();
            this.maxTopCount = 0;
        }
        // A missing "hideReadCount" key or bad JSON is ignored, and the flag keeps its current
        // value.
        if (!StringUtils.isEmpty(extraJson)) {
            try {
                JSONObject object = new JSONObject(extraJson);
                int hideReadCount = object.getInt("hideReadCount");
                if (1 == hideReadCount) {
                    this.hideReadCount = true;
                }
            } catch (Exception e) {

            }
        }
        // Read-count priority: the theme-wide hide wins. With both column and theme present, the
        // column's showColRead "1" or the config value "0" hides counts, and anything else shows
        // them. Only when column or theme is null does the extraJson hideReadCount flag decide,
        // after the config "0" check.
        String isShowReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        if ((null != theme) && theme.isHideAllReadCount) {
            this.showReadCount = false;
        } else if ((null != column) && (null != theme) && (!theme.isHideAllReadCount)) {
            String showColRead = column.showColRead;
            if (null != showColRead && showColRead.equals("1")) {
                this.showReadCount = false;
            } else if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                this.showReadCount = false;
            } else {
                this.showReadCount = true;
            }
        }else if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
            this.showReadCount = false;
        } else {
            this.showReadCount = !this.hideReadCount;
        }
        // Runs even after a parse failure, so the list redraws from whatever rows were built.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);

        if (itemViewType == TYPE_HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.headerView.ignoreGray = true;
            headerViewHolder.headerView.setData(headerItems);
            headerViewHolder.headerView.setPageCount(headerItems.size());
        } else if (itemViewType == TYPE_TOP) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            try {
                // singleTopJson holds a JSON object whose "pic1" is the image URL, and a missing
                // pic1 loads "". A null or invalid string falls into the catch, which shows the
                // pure-colour placeholder instead.
                String singleTopJson = singleTopData.get("singleTopJson");
                JSONObject jsonObject = new JSONObject(singleTopJson);
                String pic = jsonObject.optString("pic1", "");
                Glide.with(context)
                        .load(pic)
                        .placeholder(R.drawable.holder_big_52)
                        .centerCrop()
                        .into(topViewHolder.topImage);
            } catch (Exception e) {
                e.printStackTrace();
                topViewHolder.topImage.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_pure_color));
            }
        } else {
            // Every non-header, non-top row reads its column from its first map; for a grid row
            // the remaining maps go to the grid adapter.
            ArrayList<HashMap<String, String>> innerItems = items.get(position);
            HashMap<String, String> itemMap = innerItems.get(0);
            NewColumn column = NewColumn.objectFromData(itemMap.get("column"));

            if (2 == itemViewType) {
                PicViewHolder picViewHolder = (PicViewHolder) holder;
                String imgUrl = column != null ? column.imgUrl : null;
                Glide.with(context)
                        .load(imgUrl)
                        .placeholder(R.drawable.holder_31)
                        .centerCrop()
                        .into(picViewHolder.picImage);
                // The listener captures this bind's itemMap and column and is replaced on every
                // bind, so a recycled view opens the column it currently shows.
                picViewHolder.picImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        politicalBinder.openColumnDetail(
                                context, itemMap, null, column);
                    }
                });

            } else if (itemViewType == 1) {
                GridViewHolder gridViewHolder = (GridViewHolder) holder;
                // A new grid adapter and a three-span GridLayoutManager are made on every bind, so
                // a grid row of 4 columns lays out as 3 + 1.
                PoliticalGridListAdapter adapter = new PoliticalGridListAdapter(innerItems, context,displayMode);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                // A decoration is added only when none has been made yet or this RecyclerView has
                // none, so rebinding a recycled grid does not stack a second divider. Its drawable
                // is sized 0 by 0 px.
                if (null == gridDecoration || gridViewHolder.gridView.getItemDecorationCount() <= 0) {
                    int px = DensityUtils.dp2px(context, 0);
                    int size = DensityUtils.dp2px(context, 0);
                    GradientDrawable gradientDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.transparent_splite_line_view);
                    gradientDrawable.setSize(px, size);
                    gridDecoration = new com.galvovex.qujing.widget.GridDividerDecoration(context, gradientDrawable);
                    gridViewHolder.gridView.addItemDecoration(gridDecoration);
                }
                gridViewHolder.gridView.setLayoutManager(gridLayoutManager);
                gridViewHolder.gridView.setAdapter(adapter);
            } else if (3 == itemViewType) {
                OnePeopleViewHolder onePeopleViewHolder = (OnePeopleViewHolder) holder;
                // Single cards pass null for the article argument.
                politicalBinder.bindColumnView(context, null, column, itemMap,

                        onePeopleViewHolder.tvHomePoliName,
                        onePeopleViewHolder.tvHomePoliJob,
                        onePeopleViewHolder.imgHomePoliticalItemHead,
                        onePeopleViewHolder.itemView,
                        "1".equalsIgnoreCase(displayMode) ? true : false);

                //深色模式下设置背景
                if(ReaderApplication.getInstace().isDarkMode){
                    onePeopleViewHolder.shadow_layout.setLayoutBackground(context.getResources().getColor(R.color.card_bg_color_dark));
                }

                // Clicks are taken on the shadow layout rather than on the whole item view.
                onePeopleViewHolder.shadow_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        politicalBinder.openColumnDetail(
                                context, itemMap, null, column);

                    }
                });
                //1-->显示更多在下方
                if (1 == politicalBinder.politicalMorePosition && "0".equals(displayMode)) {
                    // This cast needs the tag's parent in the single-card layout to be a
                    // FrameLayout.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) onePeopleViewHolder.tvPoliticalShowMoreTag.getLayoutParams();
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    onePeopleViewHolder.tvPoliticalShowMoreTag.setLayoutParams(layoutParams);
                }
            } else {
                NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                // Emptied on every bind, so a recycled holder does not keep another column's
                // article rows.
                normalViewHolder.listPoliticalArticlesContainer.removeAllViews();
                ArrayList<HashMap<String, String>> politicalArticles = null;
                // Article rows appear only when the global setting allows them and the map carries
                // a "list" string. That string is wrapped in the map shape passed to
                // ArticleListParser.parseArticles, with version "0" and hasMore true.
                if (ReaderApplication.getInstace().configBean.OverallSetting.isShowPoliticalListArticle && itemMap.containsKey("list")) {
                    String listArray = itemMap.get("list");
                    if (!StringUtils.isEmpty(listArray)) {
                        try {
                            HashMap<String, Object> map = new HashMap<>();
                            if (!StringUtils.isEmpty(listArray)) {
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("articles", listArray);
                            }
                            politicalArticles = ArticleListParser.parseArticles(map, 0);
                            // At least two articles are needed. The first one is passed to
                            // bindColumnView, and the rest are inflated here starting at index 1.
                            // With one article or none, nothing is added and the container stays
                            // empty.
                            boolean isArticle = politicalArticles.size() >= 2 ? true : false;
                            if (isArticle) {
                                normalViewHolder.listPoliticalArticlesContainer.removeAllViews();

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        DensityUtils.dp2px(context, 0.5f));
                                layoutParams.rightMargin = DensityUtils.dp2px(context, 15);
                                layoutParams.leftMargin = DensityUtils.dp2px(context, 15);

                                int startIndex = isArticle ? 1 : 0;
                                for (int i = startIndex; i < politicalArticles.size(); i++) {
                                    HashMap<String, String> item = politicalArticles.get(i);

                                    View inflate = LayoutInflater.from(context).inflate(R.layout.political_normal_item_article_layout, null);
                                    View bottomLine = inflate.findViewById(R.id.divide_line);
                                    TextView title = (TextView) inflate.findViewById(R.id.title);
                                    // Uses 17 sp instead of 15 when the older-version setting is
                                    // on.
                                    title.setTextSize(ReaderApplication.getInstace().olderVersion ?
                                            17 : 15);
                                    title.setTextColor(Color.parseColor(ReaderApplication.getInstace().isDarkMode ?
                                            "#CDCDCD" : "#333333"));
                                    title.setText(item.get("title"));

                                    // newsId comes from this row's NewColumn, while some click
                                    // handlers below pass PoliticalListAdapterNew.this.column, the
                                    // Column given to updateData; these are two different objects.
                                    String newsId = "" + column.columnID;
                                    // isArticle is always true inside this block, so the first
                                    // inflated row (index 1) hides its divider and the rows after
                                    // it show theirs.
                                    if ((isArticle ? (i == 1) : (i == 0))) {
                                        bottomLine.setVisibility(View.GONE);
                                    } else {
                                        bottomLine.setVisibility(View.VISIBLE);
                                    }

                                    title.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Dispatches on articleType. "0" and "7" open news
                                            // with the column id, "1" opens images, "2" news or
                                            // video, "3" a special, "4" and "8" the map-based news
                                            // detail, and "6" a live page; any other value does
                                            // nothing.
                                            String articleType = JsonUtils.getStringValue(item, "articleType");
                                            if (articleType.equalsIgnoreCase("0")) {
                                                ArticleNavigator.openNewsDetailWithStats(context,item, Integer.parseInt(newsId));
                                            } else if (articleType.equalsIgnoreCase("2")) {
                                                ArticleNavigator.openNewsOrVideo(context,item, PoliticalListAdapterNew.this.column);
                                            } else if (articleType.equalsIgnoreCase("1")) {
                                                ArticleNavigator.openImageFromMap(context,item, Integer.parseInt(newsId));
                                            } else if (articleType.equalsIgnoreCase("3")) {
                                                ArticleNavigator.openSpecialFromMap(context,item);
                                            } else if (articleType.equalsIgnoreCase("4")) {
                                                ArticleNavigator.openNewsDetailFromMap(context,item, articleType, PoliticalListAdapterNew.this.column);
                                            } else if (articleType.equalsIgnoreCase("6")) {
                                                ArticleNavigator.openLivingDetail(context,item, PoliticalListAdapterNew.this.column);
                                            } else if (articleType.equals("7")) {
                                                ArticleNavigator.openNewsDetailWithStats(context,item, Integer.parseInt(newsId));
                                            } else if (articleType.equals("8")) {
                                                ArticleNavigator.openNewsDetailFromMap(context,item, articleType, PoliticalListAdapterNew.this.column);
                                            }

                                        }
                                    });
                                    normalViewHolder.listPoliticalArticlesContainer.addView(inflate);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The first parsed article goes to bindColumnView only when the list had two or
                // more, matching the inflation rule above; otherwise null is passed.
                politicalBinder.bindColumnView(context,
                        ((null != politicalArticles) && (politicalArticles.size() >= 2)) ? politicalArticles.get(0) : null,
                        column,
                        itemMap,

                        normalViewHolder.tvHomePoliName,
                        normalViewHolder.tvHomePoliJob,
                        normalViewHolder.imgHomePoliticalItemHead,
                        normalViewHolder.itemView,
                        "1".equalsIgnoreCase(displayMode) ? true : false);


                //1-->显示更多在下方
                if (1 == politicalBinder.politicalMorePosition && "0".equals(displayMode)) {
                    // This cast needs the tag's parent in the normal layout to be a
                    // RelativeLayout; after ALIGN_PARENT_RIGHT is removed, the tag is placed by
                    // its remaining rules.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) normalViewHolder.tvPoliticalShowMoreTag.getLayoutParams();
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    normalViewHolder.tvPoliticalShowMoreTag.setLayoutParams(layoutParams);
                }

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEADER) {
            NewHeaderView headView = new NewHeaderView(context, headerItems.size(), listStyle, hideReadCount, column, new MarqueeMarker() {}, activity);
            return headerHolder = new HeaderViewHolder(headView);
        } else if (viewType == TYPE_TOP) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_political_list_top, parent, false);
            holder = new TopViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.political_list_type_pic_layout, parent, false);
            holder = new PicViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.political_list_type_grid_layout, parent, false);
            holder = new GridViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.political_list_type_one_people_layout, parent, false);
            holder = new OnePeopleViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.political_list_type_normal_layout, parent, false);
            holder = new NormalViewHolder(view);
        }
        return holder;
    }

    /**
     * The top, picture and grid holders look up their single view by id, while the normal and
     * single-card holders use ButterKnife.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {
        ImageView topImage;

        public TopViewHolder(View view) {
            super(view);
            topImage = (ImageView) view.findViewById(R.id.img_home_political_top);
        }
    }

    class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView picImage;

        public PicViewHolder(View view) {
            super(view);
            picImage = (ImageView) view.findViewById(R.id.pic);
        }
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        RecyclerView gridView;

        public GridViewHolder(View view) {
            super(view);
            gridView = (RecyclerView) view.findViewById(R.id.gridview);
        }
    }


    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_home_political_item_head)
        ImageView imgHomePoliticalItemHead;
        @BindView(R.id.tv_home_poli_name)
        TextView tvHomePoliName;
        @BindView(R.id.tv_home_poli_job)
        TextView tvHomePoliJob;
        @BindView(R.id.tv_political_show_more_tag)
        TextView tvPoliticalShowMoreTag;

        @BindView(R.id.list_political_articles_container)
        LinearLayout listPoliticalArticlesContainer;


        public NormalViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds PoliticalListAdapterNew$NormalViewHolder_ViewBinding, which
            // fills the @BindView fields; an id missing from the normal layout fails here.
            ButterKnife.bind(this, view);
        }
    }


    class OnePeopleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_home_political_item_head)
        ImageView imgHomePoliticalItemHead;
        @BindView(R.id.tv_home_poli_name)
        TextView tvHomePoliName;
        @BindView(R.id.tv_home_poli_job)
        TextView tvHomePoliJob;
        @BindView(R.id.tv_political_show_more_tag)
        TextView tvPoliticalShowMoreTag;
        @BindView(R.id.shadow_layout)
        ShadowLayout shadow_layout;

        public OnePeopleViewHolder(View view) {
            super(view);
            // Filled through PoliticalListAdapterNew$OnePeopleViewHolder_ViewBinding, so the
            // single-card layout must contain all five ids.
            ButterKnife.bind(this, view);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private NewHeaderView headerView;

        public HeaderViewHolder(View view) {
            super(view);
            // The header row's root view is the NewHeaderView itself, so this cast holds for every
            // holder made in onCreateViewHolder.
            this.headerView = (NewHeaderView) view;
        }
    }

    public void pauseHeader() {
        // Does nothing until onCreateViewHolder has built a header row, because headerHolder is
        // null before that.
        if (null != headerHolder) {
            NewHeaderView headView = headerHolder.headerView;
        }
    }

    public void resumeHeader() {
        if (null != headerHolder) {
            NewHeaderView headView = headerHolder.headerView;
        }
    }


}
