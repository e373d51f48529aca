/*
 * Builds a special-topic screen from a parent column and its sub columns, with a collapsing header
 * image, a horizontal strip of recommended topics and either tabs over pages or one combined
 * article list with tab jumps. initArguments reads the ids, then initView sets up the views before
 * initData creates the presenter and starts two requests. loadColumns filters the visible sub
 * columns and asks the presenter for them, and getSpecialData, the SpecialView callback, turns the
 * returned sections into tab entries and pages. EventBus links the tab strip and the list in both
 * directions, and onDestroy unregisters and sends the closing tracking event that pairs with the
 * opening one.
 */
package com.galvovex.qujing.newsdetail.fragments;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.NewsListFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ExchangeColumnBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.newsdetail.adapter.RecSpecialColumnAdapter;
import com.galvovex.qujing.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.qujing.newsdetail.bean.RecSubColumnsTypeBean;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.view.RatioFrameLayout;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;

import analytics.ArticleListParser;
import analytics.BeanHolder;
import analytics.StoragePaths;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.livedetail.SubColumnPresenter;
import app.special.SpecialPagerAdapter;

import share.ServerConfig;

import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util4.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import view.SpecialView;

import retrofit2.Call;

/**
 * desc: 专题页
 */

public class NewLandSpecialColumnFragment extends NewsListFragment implements SpecialView {

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.img_special_top)
    ImageView imgSpecialTop;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Hidden in initViews; nothing in this class shows it again.
     */
    @BindView(R.id.special_columns_fragment)
    FrameLayout specialColumnsFragment;
    /**
     * Shows recSubs in a horizontal row; made visible only when loadRecommendSubs receives a
     * non-empty list.
     */
    @BindView(R.id.rec_recyclerview)
    RecyclerView recRecyclerview;
    @BindView(R.id.img_layout)
    RatioFrameLayout imgLayout;

    /**
     * Created on the first share and reused by every later share.
     */
    public NewShareAlertDialogRecyclerview shareDialog;

    /**
     * The application context cast to ThemeData; initViews writes themeColor into it, and
     * buildTabs and loadTopImage read themeGray and isWiFi from it.
     */
    private ThemeData themeData9 = (ThemeData) ReaderApplication.applicationContext;
    private String fileId;
    /**
     * Key for every network request here; initArguments turns an empty value into "0".
     */
    private String linkId;
    private int columnId;
    private String specialTitle;
    private String abstractText;
    Bundle arguments3;
    private boolean hideReadCount = false;
    /**
     * "1" selects one page per tab (setupViewPagerTabs); any other value selects one combined list
     * whose tabs jump to positions (setupSingleListTabs).
     */
    String layoutMode = "1";
    private ArrayList<HashMap<String, String>> columnItems = new ArrayList<>();
    /**
     * In mode "1", one article list per non-empty section; entry i belongs to columnTabs entry i
     * because both are added in the same branch of getSpecialData.
     */
    private ArrayList<ArrayList<HashMap<String, String>>> tabFragmentData = new ArrayList<>();
    /**
     * In the combined mode, holds every section's rows in order; in mode "1" it is replaced by a
     * new list for each section.
     */
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();
    /**
     * Scratch list of tab entries built while parsing; getSpecialData copies it into columnTabs at
     * the end. Each entry holds "title" (String) and "pos" (Integer), the index of that sub
     * column's first row in the combined article stream. In layoutMode "1" it also holds
     * "columnId", the sub column's id.
     */
    private ArrayList<HashMap<String, Object>> tabPositions = new ArrayList<>();
    /**
     * Tab entries read by buildTabs, the setup methods and SpecialColumnMessageEvent; refilled
     * from tabPositions only at the end of getSpecialData.
     */
    private ArrayList<HashMap<String, Object>> columnTabs = new ArrayList<>();
    private ArrayList<NewsSpecialDataResponse> specialDataList = new ArrayList<>();
    private boolean isFromGeTui = false;
    private boolean hasPendingLoad = false;
    private SubColumnPresenter presenter;
    private String titleImageUrl;
    private String lifeBgUrl;
    private String sharePic;
    public String columnFullName;
    private Drawable placeholderDrawable;
    private View rootView2;
    /**
     * Window screenshot for the mini-program share; released only by distroyWxBitmap, which also
     * needs rootView2 to drop the drawing cache.
     */
    private Bitmap shareBitmap;
    private Call[] requestCalls;
    int columnStyle;
    /**
     * Backing list shared with recAdapter and ItemSpacingDecoration; loadRecommendSubs appends to
     * it and then notifies the adapter.
     */
    List<RecSubColumnsTypeBean.RecSubListBean.RecSubsBean> recSubs = new ArrayList<>();
    RecSpecialColumnAdapter recAdapter;
    Column column;
    ArrayList<HashMap<String, String>> currentArticles;
    public boolean isShareEnabled = true;


    @Override
    protected int getLayoutId() {

        return R.layout.news_columns_fragment;
    }


    private void loadColumns() {
        // Requests the column tree for linkId; the Call objects returned are kept in requestCalls.
        requestCalls = ApiClient.getInstance().getColumns(linkId, "", new ResultCallback<String>() {
            @Override
            public void onEmpty(String info) {
            }

            @Override
            public void onSuccess(String content) {
                // A null or empty body is ignored, so no sub columns are fetched and the page gets
                // no tabs.
                if (content != null && content.length() > 0) {
                    ColumnsResponse response = ColumnsResponse.objectFromData(content);
                    if (response != null) {
                        NewColumn topColumn = response.column;
                        ArrayList<NewColumn> columns = response.columns;
                        ArrayList<NewColumn> newTempColumns = new ArrayList<>();
                        // Only sub columns with isHide == 0 count. For example, flags 0, 1, 0
                        // leave two columns.
                        for (int i = 0; i < columns.size(); i++) {
                            NewColumn newColumn = columns.get(i);
                            if (newColumn.isHide == 0) {
                                newTempColumns.add(newColumn);
                            }
                        }
                        // The top column's keyword holds JSON. hideReadCount is set only when the
                        // key equals 1. A missing key or malformed JSON throws JSONException,
                        // which is caught, so the flag stays false.
                        String keyword = topColumn.keyword;
                        if (!StringUtils.isEmpty(keyword)) {
                            try {
                                JSONObject json = new JSONObject(keyword);
                                int  hideReadCount = json.getInt("hideReadCount");
                                if (1 == hideReadCount) {
                                    NewLandSpecialColumnFragment.this.hideReadCount = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        // Sub columns are fetched only when the top column is visible and at least
                        // two of its sub columns are visible; with exactly one, the branch does
                        // nothing.
                        if (topColumn.isHide == 0) {

                            if (newTempColumns.size() > 0) {
                                if (newTempColumns.size() == 1) {

                                } else {
                                    if (newTempColumns.size() > 1) {

                                        // Inside this anonymous class "this" is the
                                        // ResultCallback, not the fragment.
                                        presenter.fetchSubColumns(0, linkId, application.configBean.ListFunctionSetting.zhuantiTopCountType, this);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onStart() {

            }
        });

    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // Every value is read from the passed bundle, which is also kept in arguments3; a missing
        // string key gives null.
        arguments3 = savedInstanceState;
        column = (Column) savedInstanceState.getSerializable("Column");
        linkId = savedInstanceState.getString("linkID");
        fileId = savedInstanceState.getString("fileID");
        specialTitle = savedInstanceState.getString("specialTitle");
        abstractText = savedInstanceState.getString("abstract");
        isFromGeTui = savedInstanceState.getBoolean("isFromGeTui");
        titleImageUrl = savedInstanceState.getString("titleImageUrl");
        sharePic = savedInstanceState.getString("share_pic");
        columnFullName = savedInstanceState.getString("columnFullName");
        // columnID is read only when present, so columnId otherwise stays 0. A magic_window_id
        // extra on the activity's intent replaces both fileId and linkId unless it is null, the
        // text "null" in any case, or empty. Any failure here, such as a missing activity, is
        // caught and leaves the bundle values in place.
        try {
            if (savedInstanceState.containsKey("columnID")) {
                columnId = savedInstanceState.getInt("columnID");
            }
            String magicWindowId = getActivity().getIntent().getStringExtra("magic_window_id");
            if (magicWindowId != null && !magicWindowId.equalsIgnoreCase("null") && magicWindowId.length() > 0) {
                fileId = linkId = magicWindowId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the empty string is mapped to "0"; a null id stays null.
        if ("".equals(linkId)) {
            linkId = "0";
        }
        if ("".equals(fileId)) {
            fileId = "0";
        }
    }

    @Override
    protected void initView() {
        // Views are set up before initData because the request callbacks started there write into
        // recAdapter and recRecyclerview.
        super.initView();
        initViews();
        initData();
    }

    protected void initViews() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The window is drawn under the system bars only when the host is not one of the two home
        // activities and DeviceCheck permits it.
        if (!(activity instanceof HomeActivity || activity instanceof HomeActivityNew) && DeviceCheck.isPermitted()) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // Copies the server theme color into ThemeData. A null value keeps the old one, and any
        // exception while walking the config chain is caught with the same result.
        try {
            String themeColor = application.configresponse.theme.themeColor;
            if (themeColor != null) {
                themeData9.themeColor = themeColor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A downloaded placeholder bitmap is used only when ThemeData names a placeholder image
        // and the file exists on disk; otherwise the bundled holder_31 is used.
        if (themeData9 != null && !StringUtils.isEmpty(themeData9.placeholderImg) && new File(StoragePaths.imageDir + "/bitmap_md31.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.getBitmapFromFile(StoragePaths.imageDir + "/bitmap_md31.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        }
        specialColumnsFragment.setVisibility(View.GONE);
        //设置推荐专题横向滚动
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recRecyclerview.setLayoutManager(linearLayoutManager); // 设置为水平布局
        recAdapter = new RecSpecialColumnAdapter(context, recSubs);
        recRecyclerview.setAdapter(recAdapter);

        // Edge spacing of 10dp, converted to pixels once here.
        ItemSpacingDecoration itemDecoration = new ItemSpacingDecoration(DensityUtils.dp2px(context, 10));
        recRecyclerview.addItemDecoration(itemDecoration);
    }

    /**
     * Adds spacing before the first and after the last recommended item, reading recSubs at layout
     * time so later appends are taken into account.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // 获取当前项的位置

            // With 6 items, item 0 gets left spacing and item 5 gets right spacing; with 4 or
            // fewer, no item gets an offset.
            if (recSubs.size() > 4) { // 超过4项时才设置首尾间隔
                if (position == 0) {
                    outRect.left = spacing; // 第一项左间隔为 spacing
                }

                if (position == recSubs.size() - 1) {
                    outRect.right = spacing; // 最后一项右间隔为 spacing
                }
            }
        }

    }

    protected void initData() {
        // Chooses which of the four tab appearances buildTabs draws.
        columnStyle = application.configBean.DetailsSetting.selectStyle;
        // The presenter must exist before the two loads, because loadRecommendSubs calls it
        // directly and the loadColumns callback calls it later.
        presenter = new SubColumnPresenter(this);
        loadRecommendSubs();
        loadColumns();
        // Opening tracking event with the flag false; onDestroy sends the same fields with true.
        trackEventDetail(columnFullName, column != null ? column.keyword : "", "" + columnId, fileId, false, specialTitle, 1);
    }

    @Override
    protected void loadData() {
    }


    /**
     * 创建TabLayout
     */

    private void buildTabs() {
        // Old tabs are removed first so that a second call to getSpecialData does not append
        // another set.
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
        }
        // One tab per columnTabs entry, in order, so tab i, entry i and (in mode "1") page i refer
        // to the same section.
        for (int i = 0; i < columnTabs.size(); i++) {
            XTabLayout.Tab tab = tabLayout.newTab();
            String tabTitle = columnTabs.get(i).get("title").toString();
            if (columnStyle == 0) {
                View tabView = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                TextView contentTxtTv = (TextView) tabView.findViewById(R.id.choose_icon_tab_tv);
                contentTxtTv.setText(tabTitle);
                tab.setCustomView(tabView);
                // ColorStateList picks the first matching state set. A tab that is selected but
                // not checked fails {checked}, matches {selected} and gets dialogColor; a tab that
                // is neither fails both and matches {-checked}, so it gets gray. The positive
                // states must stay before the negated ones.
                int[] colors = new int[]{dialogColor, dialogColor,
                        getResources().getColor(R.color.gray_999999),
                        getResources().getColor(R.color.gray_999999)};
                int[][] states = new int[][]{{android.R.attr.state_checked}, {android.R.attr.state_selected}, {-android.R.attr.state_checked}, {-android.R.attr.state_selected}};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                contentTxtTv.setTextColor(colorStateList);
                tabLayout.addTab(tab);
            } else if (columnStyle == 1) {
                // Style 1 is a filled pill. The eight radii are x/y pairs for the four corners,
                // all 20dp: dialogColor when checked or selected, the special color otherwise,
                // with white or gray text.
                GradientDrawable tabDrable = new GradientDrawable();
                tabDrable.setColor(dialogColor);
                tabDrable.setStroke(DensityUtils.dp2px(context, 1), dialogColor);
                tabDrable.setCornerRadii(new float[]{
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20)
                });
                GradientDrawable tab1Drable = new GradientDrawable();
                tab1Drable.setCornerRadii(new float[]{
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20)
                });
                tab1Drable.setColor(context.getResources().getColor(R.color.special));
                tab1Drable.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.special));
                // StateListDrawable also uses the first matching state set, so the chosen
                // background must be added before the default one.
                StateListDrawable stateListDrawable = new StateListDrawable();/*创建管理器*/
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, tabDrable); //设置选择器
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, tabDrable); //设置选择器
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, tab1Drable); //设置默认器
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, tab1Drable); //设置默认器
                int colors[] = new int[]{getResources().getColor(R.color.white),
                        getResources().getColor(R.color.white),
                        getResources().getColor(R.color.gray_999999),
                        getResources().getColor(R.color.gray_999999)};
                int states[][] = new int[][]{{android.R.attr.state_checked}, {android.R.attr.state_selected}, {-android.R.attr.state_checked}, {-android.R.attr.state_selected}};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                View tabView = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                TextView contentTxtTv = (TextView) tabView.findViewById(R.id.choose_icon_tab_tv);
                contentTxtTv.setText(tabTitle);
                contentTxtTv.setTextColor(colorStateList);
                contentTxtTv.setBackground(stateListDrawable);
                tab.setCustomView(tabView);
                tabLayout.addTab(tab);
            } else if (columnStyle == 2) {
                // Style 2 is an outlined white pill. The active stroke and text use dialogColor,
                // or special4d when the gray theme is on, and inactive tabs get a gray stroke.
                int color = dialogColor;
                if (themeData9.themeGray == 1) {
                    color = getResources().getColor(R.color.special4d);
                }
                int states[][] = new int[][]{{android.R.attr.state_checked}, {android.R.attr.state_selected}, {-android.R.attr.state_checked}, {-android.R.attr.state_selected}};
                int colors[] = new int[]{color, color,
                        getResources().getColor(R.color.gray_999999),
                        getResources().getColor(R.color.gray_999999)};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                GradientDrawable tabDrable = new GradientDrawable();
                tabDrable.setColor(context.getResources().getColor(R.color.white));
                tabDrable.setStroke(DensityUtils.dp2px(context, 1), color);
                tabDrable.setCornerRadii(new float[]{
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20)
                });
                GradientDrawable tab1Drable = new GradientDrawable();
                tab1Drable.setCornerRadii(new float[]{
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20)
                });
                tab1Drable.setColor(context.getResources().getColor(R.color.white));
                tab1Drable.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.gray_999999));
                StateListDrawable stateListDrawable = new StateListDrawable();/*创建管理器*/
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, tabDrable); //设置选择器
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, tabDrable); //设置选择器
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, tab1Drable); //设置默认器
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, tab1Drable); //设置默认器
                View tabView = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                TextView contentTxtTv = (TextView) tabView.findViewById(R.id.choose_icon_tab_tv);
                contentTxtTv.setText(tabTitle);
                contentTxtTv.setTextColor(colorStateList);
                contentTxtTv.setBackground(stateListDrawable);
                tab.setCustomView(tabView);
                tabLayout.addTab(tab);
            } else {
                // Any other style uses 2dp corners with the same fill colors as style 1, plus a
                // fixed 30dp height, 15dp side padding and darker text for inactive tabs.
                GradientDrawable tabDrable = new GradientDrawable();
                tabDrable.setColor(dialogColor);
                tabDrable.setStroke(DensityUtils.dp2px(context, 1), dialogColor);
                tabDrable.setCornerRadii(new float[]{
                        DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2),
                        DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2),
                        DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2),
                        DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2)
                });
                GradientDrawable tab1Drable = new GradientDrawable();
                tab1Drable.setCornerRadii(new float[]{
                        DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2),
                        DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2),
                        DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2),
                        DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 2)
                });
                tab1Drable.setColor(context.getResources().getColor(R.color.special));
                tab1Drable.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.special));
                StateListDrawable stateListDrawable = new StateListDrawable();  /*创建管理器*/
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, tabDrable); //设置选择器
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, tabDrable); //设置选择器
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, tab1Drable); //设置默认器
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, tab1Drable); //设置默认器
                int colors[] = new int[]{getResources().getColor(R.color.white),
                        getResources().getColor(R.color.white),
                        getResources().getColor(R.color.text_color_333),
                        getResources().getColor(R.color.text_color_333)};
                int states[][] = new int[][]{{android.R.attr.state_checked}, {android.R.attr.state_selected}, {-android.R.attr.state_checked}, {-android.R.attr.state_selected}};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                View tabView = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                TextView contentTxtTv = (TextView) tabView.findViewById(R.id.choose_icon_tab_tv);
                // TextView.setTextSize(float) takes sp units.
                contentTxtTv.setTextSize(16);
                ViewGroup.LayoutParams layoutParams = contentTxtTv.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(context, 30);
                contentTxtTv.setLayoutParams(layoutParams);
                contentTxtTv.setPadding(DensityUtils.dp2px(context, 15), 0, DensityUtils.dp2px(context, 15), 0);
                contentTxtTv.setText(tabTitle);
                contentTxtTv.setTextColor(colorStateList);
                contentTxtTv.setBackground(stateListDrawable);
                tab.setCustomView(tabView);
                tabLayout.addTab(tab);
            }
        }
        // Styles other than 0 set the indicator height to 0 and rely on the tab backgrounds; style
        // 0 keeps a dialogColor indicator and a 2dp bottom padding.
        tabLayout.setSelectedTabIndicatorColor(dialogColor);
        if (columnStyle != 0) {
            tabLayout.setDividerSize(DensityUtils.dp2px(context, 13), DensityUtils.dp2px(context, 30));
            tabLayout.setSelectedTabIndicatorHeight(0);
            tabLayout.setPadding(DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 10), 0);
        } else {
            tabLayout.setDividerSize(DensityUtils.dp2px(context, 13), 0);
            tabLayout.setPadding(DensityUtils.dp2px(context, 0), 0, DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 2));
        }
        tabLayout.setTabMode(0);
        tabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), dialogColor);
    }


    /**
     * 设置顶部导航组件的list、没有tabLayou模式
     */
    private void setupSingleListTabs(List<SpecialColumnFragment> fragments, List<String> columnTabs) {
        // One page holds the whole combined articleList, and it is created only when at least one
        // tab exists.
        if (this.columnTabs.size() > 0) {
            fragments.add(new SpecialColumnFragment(articleList, column, layoutMode, "", column.columnId));
        }
        // Sets tab text by index, which relies on buildTabs having created at least as many tabs
        // as the list holds.
        for (int i = 0; i < columnTabs.size(); i++) {
            tabLayout.getTabAt(i).setText(columnTabs.get(i));
        }
        tabLayout.setTabTextColors(getResources().getColor(R.color.black), dialogColor);
        SpecialPagerAdapter adapter = new SpecialPagerAdapter(getChildFragmentManager(), fragments, columnTabs);
        viewpager.setAdapter(adapter);
        // Selecting a tab finds the columnTabs entry with the same title and posts a sticky
        // IndexHolder with its "pos", so a subscriber registered later still receives the last
        // value. The app bar expands for the first entry and collapses for the others. For
        // example, with tabs A at pos 0 and C at pos 3, choosing C posts 3 and collapses the bar.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Expects the inflated tab layout to have a LinearLayout root whose first child is
                // the title TextView; any other layout fails these casts.
                LinearLayout tabView = (LinearLayout) tab.getCustomView();
                TextView textView = (TextView) tabView.getChildAt(0);
                String tabName = textView.getText().toString();

                for (int i = 0; i < NewLandSpecialColumnFragment.this.columnTabs.size(); i++) {
                    if (tabName.equals(NewLandSpecialColumnFragment.this.columnTabs.get(i).get("title"))) {
                        EventBus.getDefault().postSticky(new BeanHolder.IndexHolder((Integer) NewLandSpecialColumnFragment.this.columnTabs.get(i).get("pos")));
                        if (i == 0) {
                            appbar.setExpanded(true);
                        } else {
                            appbar.setExpanded(false);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    /**
     * 设置顶部导航组件的headline、有tabLayou模式
     *
     * @param fragments
     * @param columnTabs
     */
    private void setupViewPagerTabs(List<SpecialColumnFragment> fragments, List<String> columnTabs) {
        // Builds one page per tab entry. Each tab entry carries its own sub column id, so pages
        // stay matched to their tabs even when empty sub columns were skipped.
        if (this.columnTabs.size() > 0) {
            // One page per tab entry, with its rows taken from tabFragmentData at the same index,
            // and the title added to the caller's list.
            for (int i = 0; i < this.columnTabs.size(); i++) {
                // Concatenation turns the stored column id into a String.
                String columnId = "" + this.columnTabs.get(i).get("columnId");
                fragments.add(new SpecialColumnFragment(tabFragmentData.get(i), column, layoutMode, columnId, column.getColumnId()));
                columnTabs.add((String) this.columnTabs.get(i).get("title"));
            }
        }
        // The title list now has one entry per tab that buildTabs created, so getTabAt(i) finds a
        // tab for each i.
        for (int i = 0; i < columnTabs.size(); i++) {
            tabLayout.getTabAt(i).setText(columnTabs.get(i));
        }
        tabLayout.setTabTextColors(getResources().getColor(R.color.black), dialogColor);
        SpecialPagerAdapter adapter = new SpecialPagerAdapter(getChildFragmentManager(), fragments, columnTabs);
        viewpager.setAdapter(adapter);
        // The off-screen limit equals the tab count, so every page stays created while the user
        // switches between them.
        viewpager.setOffscreenPageLimit(this.columnTabs.size());
        // Tab clicks move the pager to the page whose title matches, and page swipes select the
        // tab at the same index, keeping the two in step in both directions.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                LinearLayout tabView = (LinearLayout) tab.getCustomView();
                TextView textView = (TextView) tabView.getChildAt(0);
                String tabName = textView.getText().toString();
                for (int i = 0; i < columnTabs.size(); i++) {
                    if (tabName.equals(columnTabs.get(i)))
                        viewpager.setCurrentItem(i);
                }

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Maps an article index from the list to the tab whose range contains it: tab i covers indexes
     * above its pos and below the next tab's pos, and the last tab covers everything above its
     * pos. For example, with pos 0, 3 and 5, index 4 selects tab 1 and index 7 selects tab 2.
     * setScrollPosition moves the strip to that tab instead of calling select().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SpecialColumnMessageEvent(BeanHolder.IndexHolder2 event) {
        for (int i = 0; i < columnTabs.size(); i++) {
            int currIdx = (int) columnTabs.get(i).get("pos");
            if (i + 1 < columnTabs.size()) {
                int nextIdx = (int) columnTabs.get(i + 1).get("pos");
                if (currIdx < event.index && nextIdx > event.index) {
                    tabLayout.setScrollPosition(i, 0f, true);
                }
            } else {
                if (currIdx < event.index) {
                    tabLayout.setScrollPosition(columnTabs.size() - 1, 0f, true);
                }
            }
        }
    }

    /**
     * 加载顶部大图
     *
     * @param newColumn
     */
    private void loadTopImage(NewColumn newColumn) {
        // Stored so that showShareDialog can use the background as an image fallback.
        lifeBgUrl = newColumn.colLifeBg;
        // With no background URL, both the image and its ratio container are hidden.
        if (StringUtils.isEmpty(lifeBgUrl)) {
            imgSpecialTop.setVisibility(View.GONE);
            imgLayout.setVisibility(View.GONE);
        } else {
            // The aspect ratio comes from a config string; Float.valueOf throws
            // NumberFormatException if it is not numeric.
            imgLayout.setRatioCusCode(Float.valueOf(application.configBean.DetailsSetting.special_top_img));
            // Off Wi-Fi the bundled holder_31 image is loaded instead of the remote background,
            // and the gray filter is applied only in the Wi-Fi branch.
            if (!themeData9.isWiFi) {
                Glide.with(ReaderApplication.getInstace()).load(R.drawable.holder_31).centerCrop().
                        diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(placeholderDrawable)
                        .into(imgSpecialTop);
            } else {
                Glide.with(ReaderApplication.getInstace()).load(newColumn.colLifeBg).centerCrop().
                        diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(placeholderDrawable)
                        .into(imgSpecialTop);
                if (themeData9.themeGray == 1) {
                    ImageFilters.applyGrayscale(imgSpecialTop);
                }
            }
        }
    }

    private void loadRecommendSubs() {
        // Fetches recommended topics for linkId into the horizontal strip.
        presenter.loadSubColumns(linkId, new ResultCallback<String>() {
            @Override
            public void onEmpty(String info) {
            }

            @Override
            public void onSuccess(String content) {
                RecSubColumnsTypeBean recommendSubsBean = RecSubColumnsTypeBean.objectFromData(content);
                if (recommendSubsBean != null) {
                    if (recommendSubsBean.getSuccess()) {
                        // Only the first recommendation group is used.
                        List<RecSubColumnsTypeBean.RecSubListBean.RecSubsBean> list = recommendSubsBean.getRecSubList().get(0).getRecSubs();
                        if (list.size() > 0) {
                            recRecyclerview.setVisibility(View.VISIBLE);
                            // When recommendations exist, the header image container is hidden,
                            // and loadTopImage never sets it back to visible.
                            imgLayout.setVisibility(View.GONE);
                            // New items are appended to recSubs rather than replacing them, then
                            // the adapter is notified.
                            recSubs.addAll(list);
                            recAdapter.notifyDataSetChanged();
                            if (list.size() <= 4) {
                                recRecyclerview.setPadding(0, 0, 0, 0);
                            } else {
                                recRecyclerview.setPadding(0, 0, DensityUtils.dp2px(context, 0), 0);
                            }
                        } else {
                            // An empty list, a false success flag or an unparsable body all hide
                            // the strip.
                            recRecyclerview.setVisibility(View.GONE);
                        }
                    } else {
                        recRecyclerview.setVisibility(View.GONE);
                    }
                } else {
                    recRecyclerview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 分享dialog
     */
    public void showShareDialog() {
        // The big image falls back from titleImageUrl to lifeBgUrl to "", and the share image
        // prefers sharePic over that. For example, with only lifeBgUrl set, both resolve to
        // lifeBgUrl.
        String bigImageUrl;
        if (!StringUtils.isEmpty(titleImageUrl)) {
            bigImageUrl = titleImageUrl;
        } else if (!StringUtils.isEmpty(lifeBgUrl)) {
            bigImageUrl = lifeBgUrl;
        } else {
            bigImageUrl = "";
        }
        String shareImageUrl;
        if (!StringUtils.isEmpty(sharePic)) {
            shareImageUrl = sharePic;
        } else {
            shareImageUrl = bigImageUrl;
        }

        // For example, fileId 123 with columnStyle 1 gives the web URL followed by
        // "/special_detail?newsid=123_qjrb&columnStyle=1".
        String shareURL = ServerConfig.getInstance().getWebUrl() + "/special_detail?newsid=" + fileId + "_qjrb&columnStyle=" + columnStyle;
        if (application.configBean.ShareSetting.isShowWxMinProgram) {
            // Any earlier screenshot is released first. The event text is empty, so no toast is
            // shown.
            distroyWxBitmap(new BeanHolder.FlagTextHolder4(false, ""));
            shareBitmap = Bitmap.createBitmap(getActivity().getWindow().getDecorView().getRootView().getWidth(), getActivity().getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
            rootView2 = getActivity().getWindow().getDecorView().getRootView();
            rootView2.setDrawingCacheEnabled(true);
            rootView2.buildDrawingCache();
            // shareBitmap ends up as the decor view's drawing cache, and rootView2 is kept so that
            // distroyWxBitmap can destroy that cache later.
            shareBitmap = rootView2.getDrawingCache();
        }
        // The dialog is built only on the first call, so later calls show it again with the title,
        // URL and screenshot computed then.
        if (shareDialog == null) {
            // Crop height is the screenshot height minus the status bar height, for example 2400 -
            // 80 = 2320, or 0 with no screenshot. The column id falls back to -1 when no column is
            // known.
            shareDialog = new NewShareAlertDialogRecyclerview(context, specialTitle, (column != null ? column.columnId : -1), columnFullName, abstractText, "0", "3", shareImageUrl, shareURL, "" + fileId, "" + fileId, BitmapUtils.compress(BitmapUtils.cropBitmap(shareBitmap, shareBitmap != null ? shareBitmap.getHeight() - getStatusBarHeight() : 0, true)), null);
            shareDialog.createShareDialog(getActivity(), false, 1);
            if (!application.configBean.DetailsSetting.isShowNewsPoster) {
                shareDialog.setTargetType("3");
            }

            shareDialog.removePosterRoute();
            shareDialog.showShareDialog();
        } else
            shareDialog.showShareDialog();
    }

    /**
     * Also reached through EventBus on the main thread whenever a FlagTextHolder4 is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(BeanHolder.FlagTextHolder4 event) {
        if (event == null) {
            return;
        }
        // Nothing is released unless both the view and the bitmap are set. The bitmap is recycled
        // only once, and its reference is cleared so later calls skip it.
        if (rootView2 != null && shareBitmap != null) {
            rootView2.destroyDrawingCache();
            rootView2.setDrawingCacheEnabled(false);
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
            // The optional message is shown only after a release has happened.
            if (!StringUtils.isEmpty(event.text)) {
                ToastUtils.show(event.text);
            }
        }
    }

    @OnClick({R.id.img_right_share})
    public void onClick(View view) {
        switch (view.getId()) {
            // The share icon is the only view bound to this handler.
            case R.id.img_right_share:
                showShareDialog();
                break;
        }
    }

    @Override
    protected void onFragmentResume() {
    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void getSpecialData(HashMap<String, String> data) {
        //数据解析
        Logger2.warn(className, columnFullName + "-getSpecialData-" + data);
        // A null or empty map leaves the page unchanged. Otherwise parentColumn replaces the
        // column field, and columnDataList is parsed into one entry per section.
        if (data != null && data.size() > 0) {
            String column1_str = data.get("parentColumn");//父栏目信息
            String data_str = data.get("columnDataList");//栏目集信息
            NewColumn newColumn = NewColumn.objectFromData(column1_str);
            column = ExchangeColumnBean.exchangeNewColumn(newColumn);
            specialDataList.clear();
            specialDataList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(data_str);
            // All per-call lists are cleared so that repeated deliveries rebuild the tabs instead
            // of adding to them.
            if (articleList != null) {
                articleList.clear();
            }
            if (tabPositions != null) {
                tabPositions.clear();
            }

            if (columnTabs != null) {
                columnTabs.clear();
            }
            tabFragmentData.clear();
            HashMap<String, Object> tabData = new HashMap<>();
            // In mode "1" each non-empty section becomes its own tab and page.
            if (layoutMode.equals("1")) {
                int currIdx = 0;
                int num = 0;
                for (int i = 0; i < specialDataList.size(); i++) {
                    Gson gson = new Gson();
                    String subColumnStr = gson.toJson(specialDataList.get(i).getColumn());
                    String str_special = gson.toJson(specialDataList.get(i).getList());
                    String tabTitle = specialDataList.get(i).getColumn().getColumnName();
                    HashMap<String, Object> listData = new HashMap<>();
                    if (!StringUtils.isEmpty(str_special)) {
                        listData.put("version", "0");
                        listData.put("hasMore", true);
                        listData.put("articles", str_special);
                        listData.put("title", specialDataList.get(i).getColumn().getColumnName());
                    }
                    // The section is parsed once only to test whether it has rows. Sections
                    // without rows are skipped and do not advance num or currIdx.
                    currentArticles = ArticleListParser.parse((HashMap) listData, 0);
                    if (currentArticles != null && currentArticles.size() > 0) {
                        // Each section gets a new list, so the page lists stay separate and
                        // articleList ends with only the last section's rows.
                        articleList = new ArrayList<>();
                        num = num + 1;
                        // num counts only sections that have rows. With sections A (3 rows), B (0)
                        // and C (2), A gets specialsub "1" and C gets "2", and the rows are parsed
                        // again with that value.
                        listData.put("specialsub", "" + num);
                        currentArticles = ArticleListParser.parse((HashMap) listData, 0);
                        articleList.addAll(currentArticles);

                        tabData = new HashMap<>();
                        tabData.put("title", tabTitle);
                        tabData.put("pos", currIdx);
                        // The sub column id goes with the tab so that setupViewPagerTabs can give
                        // it to the matching page.
                        tabData.put("columnId", specialDataList.get(i).getColumn().getColumnID());

                        tabPositions.add(tabData);
                        // currIdx is the running row total, so with A (3 rows) and C (2 rows) the
                        // positions are 0 and 3.
                        currIdx += currentArticles.size();
                        // tabFragmentData is cleared at the start of this method, so each call
                        // builds its pages afresh.
                        tabFragmentData.add(articleList);
                    }
                }

            } else {
                // In the combined mode every non-empty section is appended to one shared list and
                // its tab records where it starts.
                int num;
                num = 0;
                int currIdx = 0;
                for (int i = 0; i < specialDataList.size(); i++) {
                    Gson gson = new Gson();
                    String subColumnStr = gson.toJson(specialDataList.get(i).getColumn());
                    String str_special = gson.toJson(specialDataList.get(i).getList());
                    String tabTitle = specialDataList.get(i).getColumn().getColumnName();
                    HashMap<String, Object> listData = new HashMap<>();
                    if (!StringUtils.isEmpty(str_special)) {
                        listData.put("version", "0");
                        listData.put("hasMore", true);
                        listData.put("articles", str_special);
                        listData.put("title", specialDataList.get(i).getColumn().getColumnName());
                        // Only this mode passes the sub column JSON under "special" to the parser.
                        listData.put("special", subColumnStr);
                    }
                    currentArticles = ArticleListParser.parse((HashMap) listData, 0);
                    if (currentArticles != null && currentArticles.size() > 0) {
                        num = num + 1;
                        listData.put("specialsub", "" + num);
                        currentArticles = ArticleListParser.parse((HashMap) listData, 0);
                        // A section's rows are added to the combined list, with the last row
                        // marked isflag "3", and currIdx advances by the same row count.
                        if (currentArticles.size() > 0) {
                            NewsSpecialDataResponse.ColumnEntity subColumn = NewsSpecialDataResponse.ColumnEntity.objectFromData(subColumnStr);
                            for (int z = 0; z < currentArticles.size(); z++) {
                                if (z == currentArticles.size() - 1) {
                                    currentArticles.get(z).put("isflag", "3");
                                }
                            }
                            articleList.addAll(currentArticles);
                        }

                        tabData = new HashMap<>();
                        tabData.put("title", tabTitle);
                        tabData.put("pos", currIdx);
                        tabPositions.add(tabData);
                        // As in mode "1", skipped sections do not advance currIdx, so each pos is
                        // the index of that section's first row in articleList.
                        currIdx += currentArticles.size();
                    }

                }
            }
            if (tabPositions != null) {
                // Tab entries are published to columnTabs only after all sections are parsed.
                columnTabs.addAll(tabPositions);
            }

            // With zero tabs the strip is cleared and no page is added; with exactly one tab no
            // tabs or pages are built at all.
            if (columnTabs == null || columnTabs.size() != 1) { //只有一个就不显示专题tab
                buildTabs();
                List<SpecialColumnFragment> fragments = new ArrayList<>();
                // This local list shadows the field; the setup method fills it with titles for the
                // pager adapter.
                List<String> columnTabs = new ArrayList<>();
                if (layoutMode.equals("1")) {
                    setupViewPagerTabs(fragments, columnTabs);//tab

                } else {
                    setupSingleListTabs(fragments, columnTabs);//单列表
                }
            }


            // The header image from the parent column is loaded only when the raw data has more
            // than one section, counting sections that have no rows.
            if (specialDataList != null && specialDataList.size() > 1) {
                NewsSpecialDataResponse.ColumnEntity subColumn = NewsSpecialDataResponse.ColumnEntity.objectFromData(new Gson().toJson(specialDataList.get(0).getColumn()));
                loadTopImage(newColumn);
            }
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getArticle(HashMap<String, String> map) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(BeanHolder.FlagHolder10 event) {
        if (application.olderVersion) {

        } else {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriptions made in initViews, then sends the closing tracking event
        // with the flag true.
        EventBus.getDefault().unregister(this);
        trackEventDetail(columnFullName, column != null ? column.keyword : "", "" + columnId, fileId, true, specialTitle, 1);
    }
}
