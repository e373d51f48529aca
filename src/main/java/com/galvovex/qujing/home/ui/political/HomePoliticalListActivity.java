/*
 * Shows one political column as a list: an optional header picture, an optional entry to a local
 * political column, and a row for each visible child column, with that column's article titles
 * under it. initData builds the header and the adapter, then calls loadHeader. loadHeader fetches
 * the column's articles to find the header picture. Whether that succeeds, comes back empty or
 * fails to parse, it then chains loadAreaColumn, which finds the local column id, and loadColumns,
 * which fills the shared columnList and refreshes the adapter. Pull-to-refresh reruns the same
 * chain. A row click opens either another instance of this activity for the child column or the
 * detail screen.
 */
package com.galvovex.qujing.home.ui.political;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import analytics.ApiUrls;
import analytics.ArticleNavigator;
import analytics.JsonUtils;
import analytics.StoragePaths;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;
import home.political.PoliticalColumnPresenter;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.NewsListBaseActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.model.ListResponse;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 政务详情分栏
 */
@Deprecated
public class HomePoliticalListActivity extends NewsListBaseActivity implements NewsListBaseActivity.LoadCallback {
    @BindView(R.id.btn_refresh)
    Button btnRefresh;//重新加载
    @BindView(R.id.lv_home_political_newlist)
    ListViewOfNews lvHomePoliticalNewlist;
    @BindView(R.id.avi_content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.tv_area_political)
    TextView tvAreaPolitical;//地方政务栏目
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    private HomePoliticalAdapter adapter;
    private ThemeData theme;
    private View headerView;
    private ImageView headerImage;
    /**
     * Read from the "thisAttID" extra. It is the id sent in all three requests: header articles,
     * area column and child columns.
     */
    private int columnId;//当前栏目id
    private NewColumn column;
    /**
     * Stays 0 unless loadAreaColumn parses a positive "areaColumnID" from the column keyword. It
     * is the id handed to LocalPoliticalActivity.
     */
    private int areaColumnId;//当前地域栏目id
    private String headerImageUrl;
    private RatioFrameLayout headerLayout;
    /**
     * headPlaceholder and itemPlaceholder are chosen again on every getView call, so they always
     * hold the choice made for the most recently bound row.
     */
    private Drawable headerPlaceholder, headPlaceholder, itemPlaceholder;
    /**
     * The adapter receives this same list instance, so clearing and refilling it in loadColumns
     * changes the adapter's contents directly.
     */
    private ArrayList<ListResponse.ColumnList> columnList = new ArrayList<>();

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return false;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Any exception here is swallowed, which can leave columnId at 0 and column null. The keys
        // match those the row click puts when it opens a sub-column in a new instance of this
        // activity.
        try {

            columnId = extras.getInt("thisAttID");
            column = (NewColumn) extras.getSerializable("political_column_list");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HomePoliticalListActivity() {
        // The cast requires the application context object to be a ThemeData. theme supplies the
        // gray flag, the theme color, the WiFi flag and the custom placeholder setting used
        // throughout.
        theme = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_political_list_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();

        // An empty or null column name leaves the title unset, because ActivityTitle returns null.
        if (!StringUtils.isEmpty(column.columnName)) {
            setTitle(column.columnName);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The header is inflated without a parent and added before setAdapter. Older ListView
        // versions only accept header views added before the adapter is set.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.home_political_list_top, null);
        headerLayout = headerView.findViewById(R.id.rfl_home_political_top);
        headerImage = headerView.findViewById(R.id.img_home_political_top);
        //头图
        lvHomePoliticalNewlist.addHeaderView(headerView);
        // In gray mode the refresh indicator uses a fixed grey. Otherwise themeColor is parsed,
        // and Color.parseColor throws if it is not a valid color string.
        if (theme.themeGray == 1) {
            lvHomePoliticalNewlist.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvHomePoliticalNewlist.setLoadingColor(Color.parseColor(theme.themeColor));
        }
        tvAreaPolitical.setAlpha(0.8f);
        adapter = new HomePoliticalAdapter(columnList);
        lvHomePoliticalNewlist.setAdapter(adapter);
        // The list stays hidden until loadColumns receives a non-empty column list.
        lvHomePoliticalNewlist.setVisibility(View.GONE);
        // Registers this activity as the LoadCallback, so a pull-to-refresh arrives in
        // onMyRefresh.
        setListView(lvHomePoliticalNewlist, this);

        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, LocalPoliticalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("localPoliticalID", areaColumnId);
                // Both extras carry areaColumnId as an int, and the click does not check whether
                // the id is still 0.
                bundle.putInt("localPoliticalName", areaColumnId);
                i.putExtras(bundle);
                startActivity(i);
            }
        });
        loadHeader();
    }

    private void loadHeader() {
        ApiClient.getInstance().retryCount =0;
        // Requests the articles of the current column. Only the first item's "pic1" field is used,
        // as the header picture.
        ApiClient.getInstance().getArticles(this, 0, 0, String.valueOf(columnId), 0, 0, new ResultCallback<String>() {
            @Override
            public void onStart() {
                // The full-page spinner appears only on the first load. During pull-to-refresh the
                // list's own indicator is showing instead.
                if (!isRefresh) {
                    contentInitProgressbar.setIndicatorColor(dialogColor);
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    if (!StringUtils.isEmpty(result)) {
                        // The substring check is a cheap filter before parsing. A reply without
                        // "list" hides the header, while a null or empty reply leaves the header
                        // visibility unchanged.
                        if (!StringUtils.isEmpty(result) && result.contains("list")) {
                            JSONObject objectTemp = new JSONObject(result);
                            JSONArray jsonArray = objectTemp.getJSONArray("list");
                            // An empty array makes get(0) throw. For example, {"list":[]} fails
                            // here and ends in the catch, which hides the header, the spinner and
                            // the error layout.
                            JSONObject object = (JSONObject) jsonArray.get(0);
                            headerImageUrl = object.getString("pic1");
                            if (!StringUtils.isEmpty(headerImageUrl)) {
                                headerLayout.setVisibility(View.VISIBLE);
                                if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.imageDir + "/bitmap_md43.png").exists()) {
                                    headerPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.imageDir + "/bitmap_md43.png"));
                                } else {
                                    headerPlaceholder = mContext.getResources().getDrawable(R.drawable.holder_big_52);
                                }
                                // When WiFi is off, the bundled placeholder is shown and the
                                // network image is never requested.
                                if (!theme.isWiFi) {
                                    headerImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_big_52));
                                } else {
                                    // Both suffixes ask the image server for a fill resize to
                                    // 480x192. GIF URLs keep their own format so the animation
                                    // survives, while every other URL also gets a webp format
                                    // conversion.
                                    Glide.with(mContext).load(headerImageUrl +
                                            ((headerImageUrl != null && (headerImageUrl.endsWith(".gif") || headerImageUrl.endsWith(".GIF"))) ?
                                                    "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,1" :
                                                    "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,1/format,webp"))
                                            .placeholder(R.drawable.holder_big_52).centerCrop().into(headerImage);
                                    // In gray mode the grayscale filter is applied to the view
                                    // after the load request is made.
                                    if (theme.themeGray == 1) {
                                        ImageFilters.applyGrayscale(headerImage);
                                    }
                                }
                            } else {
                                headerLayout.setVisibility(View.GONE);
                            }
                        } else {
                            headerLayout.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    headerLayout.setVisibility(View.GONE);
                    contentInitProgressbar.setVisibility(View.GONE);
                    layoutError.setVisibility(View.GONE);
                }
                // The area and column loads run after every success callback, including after a
                // parse failure, so the list still fills when the header cannot be read.
                loadAreaColumn();
                loadColumns();
            }

            @Override
            public void onEmpty(String T) {
                // An empty reply shows the error layout but still goes on to load the area column
                // and the child columns.
                headerLayout.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                loadAreaColumn();
                loadColumns();
            }
        });
    }

    @Override
    public void onMyRefresh() {
        loadHeader();//刷新加载头 根据头加载地域栏目id 然后加载栏目列表
    }

    @Override
    public void onMyGetBootom() {
    }

    /**
     * 获取地域栏目id
     */
    private void loadAreaColumn() {
        // The common parameters supply the "sid" and "uid" values used to build the signed column
        // URL.
        HashMap hashMap = ApiUrls.commonParams();
        ApiClient.getInstance().retryCount =0;
        ApiClient.getInstance().getSignedRequest("/api/getColumnDy",
                ApiUrls.columnUrl((String) hashMap.get("sid"), columnId, (String) hashMap.get("uid")), columnId + "", new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            NewColumn column = NewColumn.objectFromData(s);
                            // A reply that does not parse into a column returns early and leaves
                            // the area entry as it was.
                            if (column == null) {
                                return;
                            }
                            String keyword = column.keyword;
                            // The column keyword is itself a JSON object. A null keyword becomes
                            // "", which JSONObject rejects, so the catch runs onEmpty and hides
                            // the entry. For example, {"areaColumnID":12} gives 12 and shows the
                            // entry, while {"areaColumnID":0} leaves the visibility unchanged.
                            JSONObject objectTemp = new JSONObject(keyword == null ? "" : keyword);
                            areaColumnId = objectTemp.optInt("areaColumnID", 0);
                            if (areaColumnId > 0) {
                                tvAreaPolitical.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            Logger2.warn("JSON", "JSON:" + e.getMessage());
                            onEmpty("");
                        }
                    }

                    @Override
                    public void onEmpty(String s) {
                        tvAreaPolitical.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 加载政务栏目列表数据
     */
    private void loadColumns() {
        // Loads the child columns of the current column. Each entry carries its column metadata
        // and a list of articles.
        new PoliticalColumnPresenter(mContext).loadPoliticalColumns(columnId, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) {
                if (s != null && s.length() > 0) {
                    ListResponse listResponse = com.galvovex.qujing.util.JsonUtils.fromJson(s, ListResponse.class);
                    // The shared list is cleared only when the reply has at least one column. A
                    // null, empty or list-less reply keeps the rows from the previous load.
                    if (listResponse.list != null && listResponse.list.size() > 0) {
                        ArrayList<ListResponse.ColumnList> columnLists = listResponse.list;
                        columnList.clear();
                        if (columnLists.size() > 0) {
                            ListResponse.ColumnList columnList;
                            for (int i = 0; i < columnLists.size(); i++) {
                                columnList = columnLists.get(i);
                                // Columns with a non-zero isHide are dropped. For example, three
                                // columns with isHide 0, 1 and 0 produce two rows.
                                if (columnList.column.isHide == 0) {
                                    HomePoliticalListActivity.this.columnList.add(columnList);
                                }
                            }
                            lvHomePoliticalNewlist.setVisibility(View.VISIBLE);
                            // setItems is called after filtering, even with zero entries, so the
                            // adapter is notified of the cleared shared list.
                            adapter.setItems(HomePoliticalListActivity.this.columnList);
                        }
                    }
                }
                // finishRefresh is called only while a pull-to-refresh is running. The spinner is
                // hidden on every success path, whether or not rows were added.
                if (isRefresh) {
                    lvHomePoliticalNewlist.finishRefresh();
                }

                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onEmpty(String s) {
                contentInitProgressbar.setVisibility(View.GONE);
                if (isRefresh) {
                    lvHomePoliticalNewlist.finishRefresh();
                }

            }
        });
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * Uses the activity's shared columnList as its backing list. Item ids are simply the
     * positions.
     */
    public class HomePoliticalAdapter extends BaseAdapter {
        ArrayList<ListResponse.ColumnList> items;

        public HomePoliticalAdapter(ArrayList<ListResponse.ColumnList> items) {
            this.items = items;
        }

        public void setItems(ArrayList<ListResponse.ColumnList> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A new row inflates the layout and stores its holder in the view tag. A recycled row
            // reuses that holder, so every visibility and image below is set again for the row
            // being bound.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.home_political_list_item, viewGroup, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ListResponse.ColumnList column = items.get(i);
            holder.tvHomePoliName.setText(column.column.columnName == null ? "" : column.column.columnName);
            holder.tvHomePoliJob.setText(column.column.description == null ? "" : column.column.description);
            // When the theme has a custom placeholder setting and the downloaded file exists, that
            // file is used. Otherwise the bundled drawable is used. The same test picks the head
            // placeholder below.
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.imageDir + "/bitmap_md31.png").exists()) {
                itemPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.imageDir + "/bitmap_md31.png"));
            } else {
                itemPlaceholder = mContext.getResources().getDrawable(R.drawable.holder_31);
            }
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.imageDir + "/bitmap_md34.png").exists()) {
                headPlaceholder = new BitmapDrawable(BitmapUtils.loadBitmap(StoragePaths.imageDir + "/bitmap_md34.png"));
            } else {
                headPlaceholder = mContext.getResources().getDrawable(R.drawable.new_home_political_head);
            }
            // The "showSubPolicy" value in the column keyword picks the row style. When it is 1, a
            // large column image is shown. Any other value shows the head icon plus the show-more
            // tag.
            String keyword = column.column.keyword;
            if (!StringUtils.isEmpty(keyword)) {
                JSONObject objectTemp;
                try {
                    objectTemp = new JSONObject(keyword);
                    // getInt throws when the key is missing or the keyword is not valid JSON. The
                    // catch then falls back to the head icon and show-more tag layout.
                    int showSubPolicy = objectTemp.getInt("showSubPolicy");
                    if (showSubPolicy == 1) {
                        holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                        holder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                        holder.imgPoliticalImage.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(column.column.imgUrl)) {
                            // When WiFi is off, only the placeholder is shown and no image is
                            // requested.
                            if (!theme.isWiFi) {
                                holder.imgPoliticalImage.setImageDrawable(itemPlaceholder);
                            } else {
                                Glide.with(mContext).load(column.column.imgUrl).placeholder(itemPlaceholder)
                                        .centerCrop().into(holder.imgPoliticalImage);
                                if (theme.themeGray == 1) {
                                    ImageFilters.applyGrayscale(holder.imgPoliticalImage);
                                }
                            }
                        } else {
                            holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                            holder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                            holder.imgPoliticalImage.setVisibility(View.GONE);
                        }
                    } else {
                        holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                        holder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                        holder.imgPoliticalImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Logger2.warn(TAG_LOG, TAG_LOG + "-showSubPolicy-" + e);
                    holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    holder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                    holder.imgPoliticalImage.setVisibility(View.GONE);
                }
            } else {
                // When the keyword is empty, the large image is never used, and the head icon is
                // shown only if the column has an image URL.
                holder.imgPoliticalImage.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(column.column.imgUrl)) {
                    holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    if (!theme.isWiFi) {
                        holder.imgHomePoliticalItemHead.setImageDrawable(headPlaceholder);
                    } else {
                        Glide.with(mContext).load(column.column.imgUrl).placeholder(headPlaceholder)
                                .centerCrop().into(holder.imgHomePoliticalItemHead);
                        if (theme.themeGray == 1) {
                            ImageFilters.applyGrayscale(holder.imgHomePoliticalItemHead);
                        }
                    }
                } else {
                    holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                }
            }

            // Article titles are added only when the global configuration flag allows them.
            if (readApp.configBean.OverallSetting.isShowPoliticalListArticle) {
                ArrayList<ListResponse.ListArticles> articles = column.list;
                // A recycled row may still hold the previous row's titles, so the container is
                // emptied before refilling.
                holder.listPoliticalArticlesContainer.removeAllViews();
                final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each separator is 1dp high with 8dp side margins. One separator goes before
                // every title, so three articles produce six children.
                final LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 1));
                params2.rightMargin = DensityUtils.dp2px(mContext, 8);
                params2.leftMargin = DensityUtils.dp2px(mContext, 8);
                for (int j = 0; j < articles.size(); j++) {
                    final HashMap article = JsonUtils.objectToMap(articles.get(j));
                    View line = new View(mContext);
                    line.setBackgroundColor(mContext.getResources().getColor(R.color.drawer_bg));
                    line.setLayoutParams(params2);
                    holder.listPoliticalArticlesContainer.addView(line);
                    TextView textView = new TextView(mContext);
                    textView.setPadding(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 8), DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 8));
                    textView.setTextSize(16.0f);
                    textView.setLayoutParams(params1);
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.setText((CharSequence) article.get("title"));
                    // The title is limited to two lines. The click handler captures this row's
                    // column id for the article screens that need it.
                    textView.setMaxLines(2);
                    final int itemColumnId = column.column.columnID;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The article type string picks the screen to open. Types 0 and 7 open
                            // the same news detail with the column id, and types 4 and 8 share a
                            // handler that is passed the type. Types 1, 2, 3 and 6 each have their
                            // own handler. Any other value does nothing.
                            String isarticle = JsonUtils.getStringValue(article, "articleType");
                            if (isarticle.equalsIgnoreCase("0")) {
                                ArticleNavigator.openNewsDetailWithStats(mContext, article, itemColumnId);
                            } else if (isarticle.equalsIgnoreCase("2")) {
                                ArticleNavigator.openNewsOrVideo(mContext, article, null);
                            } else if (isarticle.equalsIgnoreCase("1")) {
                                ArticleNavigator.openImageFromMap(mContext, article, itemColumnId);
                            } else if (isarticle.equalsIgnoreCase("3")) {
                                ArticleNavigator.openSpecialFromMap(mContext, article);
                            } else if (isarticle.equalsIgnoreCase("4")) {
                                ArticleNavigator.openNewsDetailFromMap(mContext, article, isarticle, null);
                            } else if (isarticle.equalsIgnoreCase("6")) {
                                ArticleNavigator.openLivingDetail(mContext, article, null);
                            } else if (isarticle.equals("7")) {
                                ArticleNavigator.openNewsDetailWithStats(mContext, article, itemColumnId);
                            } else if (isarticle.equals("8")) {
                                ArticleNavigator.openNewsDetailFromMap(mContext, article, isarticle, null);
                            }
                        }
                    });
                    holder.listPoliticalArticlesContainer.addView(textView);
                }
            }

            // The keyword is parsed again at click time, so the choice of screen uses the same
            // "showSubPolicy" rule as the row layout.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到下级栏目
                    String keyword = column.column.keyword;
                    JSONObject objectTemp;
                    if (!StringUtils.isEmpty(keyword)) {
                        try {
                            objectTemp = new JSONObject(keyword);
                            int showSubPolicy = objectTemp.getInt("showSubPolicy");
                            // A sub-policy column opens this activity again, with the child
                            // column's id and object under the keys getBundleExtras reads. An
                            // empty keyword, invalid JSON or a missing key opens the detail screen
                            // instead.
                            if (showSubPolicy == 1) {
                                Intent intent = new Intent(mContext, HomePoliticalListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("thisAttID", column.column.columnID);
                                bundle.putSerializable("political_column_list", column.column);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, HomePoliticalDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("political_column", column.column);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            Logger2.warn(TAG_LOG, TAG_LOG + "-showSubPolicy-" + e);
                            Intent intent = new Intent(mContext, HomePoliticalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("political_column", column.column);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(mContext, HomePoliticalDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("political_column", column.column);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds one row's views. The constructor binds them through ButterKnife, and the returned
         * Unbinder is not kept.
         */
        class ViewHolder {
            @BindView(R.id.img_home_political_item_head)
            ImageView imgHomePoliticalItemHead;
            @BindView(R.id.tv_home_poli_name)
            TextView tvHomePoliName;
            @BindView(R.id.tv_home_poli_job)
            TextView tvHomePoliJob;
            @BindView(R.id.img_political_image)
            ImageView imgPoliticalImage;
            @BindView(R.id.list_political_articles_container)
            LinearLayout listPoliticalArticlesContainer;
            @BindView(R.id.tv_political_show_more_tag)
            TextView tvPoliticalShowMoreTag;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
