/*
 * Shows a row of radio-button tabs above a ViewPager of child fragments for a political-question
 * column. With the parentColumnIsNews argument set, it fetches sub-columns through
 * SunColumnsPresenter, and onColumnsResult builds one fragment per visible sub-column, chosen by
 * its columnStyle. Otherwise PoliticalPresenter loads the column settings, and when their search
 * flag is 1 it also loads a catalog: setupTabs then builds a "全部" tab plus one
 * AskPoliticalListFragment per catalog type. Tab clicks move the pager through setCurrentTab, and
 * onPageSelected clicks the matching button back when search is 1. Access checks, a login redirect
 * resumed by sticky EventBus events, and orientation changes decide which header and error panels
 * are visible.
 */
package com.galvovex.qujing.political.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dm.mdstream.utils.StreamPageUtils;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusColumnListFragment;
import com.galvovex.qujing.audio.ui.AudioListFragment;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.bean.SunColumnsBean;
import com.galvovex.qujing.bookcase.ui.HomeServiceBookCaseFragment;
import com.galvovex.qujing.home.ui.BlankFragment;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.HomeBaoliaoFragment;
import com.galvovex.qujing.home.ui.HomeScoreMallFragment;
import com.galvovex.qujing.home.ui.HomeUserCenterFragment;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.qujing.home.ui.newsFragments.NewsWebViewFragment;
import com.galvovex.qujing.home.ui.political.HomePoliticalTabFragment;
import com.galvovex.qujing.home.ui.service.HomeServiceFragment;
import com.galvovex.qujing.digital.epaper.ui.EpaperFragment;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.political.model.PoliticalBean;
import com.galvovex.qujing.political.model.PoliticalCatalogResponse;
import com.galvovex.qujing.political.model.PoliticalColumnsResponse;
import com.galvovex.qujing.political.model.PoliticalDetailsResponse;
import com.galvovex.qujing.political.model.PoliticalStatResponse;
import com.galvovex.qujing.smallVideo.fragment.SmallVideoFragment;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.qujing.tvcast.ui.TvCastDetailsFragment;
import com.galvovex.qujing.tvcast.ui.TvCastParentFragment;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.ViewPagerSlide;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.ApiUrls;
import analytics.BeanHolder;

import account3.BanDialog;
import account3.UserSession;

import app.crypto.SunColumnsPresenter;


import login.OneKeyLoginHelper;

import app.view.contract.SunColumnsCallback;

import pager.ColumnPagerAdapter;

import app.politics.PoliticalPresenter;

import app.view.stat.PoliticalDetailView;

import app.callback2.HomeServiceFragment2;

import subscribe.SubListFragment;

import app.gray.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AskPoliticalParentFragment extends ReaderFragment implements ViewPager.OnPageChangeListener, PoliticalDetailView, View.OnClickListener, SunColumnsCallback {

    /**
     * Pager that hosts tabFragments; its swiping is switched off in initView through
     * setSlideEnabled(false).
     */
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.btn_search)
    ImageView btn_search;
    @BindView(R.id.political_layout)
    RelativeLayout political_layout;
    /**
     * Holds one RadioButton per tab, added in order, so the child at index n is the button whose
     * id is n.
     */
    @BindView(R.id.political_group_layout)
    RadioGroup political_group_layout;
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.splie_line)
    View splie_line;
    @BindView(R.id.group_parent_layout)
    LinearLayout group_parent_layout;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.tv_political_detail_i_take)
    TypefaceTextView tv_political_detail_i_take;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * tabTitles and tabFragments are filled in the same order as the buttons are created, so a
     * button id is used directly as a pager index and as an index into tabFragments.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * The application context is cast to ThemeData to read themeColor and themeGray for the ask
     * button and the tab backgrounds.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private NewColumn column;
    private String columnName;
    private String userId;
    boolean isHomeScroll;

    /**
     * "" while the first tab (id 0) is selected, otherwise the sub-column id string of the clicked
     * tab; only updated when the parent column is not a news column.
     */
    private String selectedSubColumnId = "";
    /**
     * Starts at -1 so that the first click on any tab, including tab 0, passes the duplicate-click
     * guard in the button listener.
     */
    private int selectedTabId = -1;
    private PoliticalPresenter presenter;
    private PoliticalColumnsResponse columnsResponse;
    private boolean isMyPolitical; // 是否为我的问政
    /**
     * Set when the ask button is pressed while signed out; openMyPoliticalList consumes it once
     * after a login or redirect event arrives.
     */
    private boolean pendingAsk = false;

    /**
     * When non-zero, replaces currentPosition as the start page each time setupViewPager runs.
     */
    private int savedTabIndex = 0;

    // 是否有广播电视频道
    private boolean hasTvCast = false;
    /**
     * Stops setupTabs from adding a second set of buttons and fragments if the catalog callback
     * arrives again.
     */
    private boolean tabsLoaded = false;

    /**
     * These header and toolbar views come from the scroll-aware constructor and are forwarded to
     * child fragments, but only when FenceSetting.isScroll is on, scrollFlag is 0 and
     * isShowToolsBarHeader is "1".
     */
    LinearLayout headerLayout;
    LinearLayout toolsBarLayout;
    View toolsBarView;
    Toolbar toolbar;
    View headerView;
    int scrollFlag;
    View scrollHeaderView;
    //默认一个子栏目的宽
    private int subColumnWidth = 100;
    /**
     * Right margin in dp after every tab, in both styles; adjustTabGravity also counts it once per
     * tab when centring.
     */
    private int subColumnMargin = 14;

    private SunColumnsPresenter columnsPresenter;
    /**
     * Chooses the data path: true uses SunColumnsPresenter and onColumnsResult, false uses
     * PoliticalPresenter and the political callbacks.
     */
    private boolean parentColumnIsNews;
    /**
     * Pager index last passed to setCurrentTab; getCurrentFragment reads it, and onHiddenChanged
     * sends it in its event.
     */
    private int currentPosition;

    /**
     * Records that rotation to landscape hid the tab bar, so going back to portrait restores only
     * a bar that rotation hid and not one hidden for other reasons.
     */
    private boolean hiddenForLandscape = false;

    public AskPoliticalParentFragment() {
    }

    /**
     * Builds one tab button, adds it to political_group_layout and returns it. The text colour
     * switches to dialogColor when the button is checked. The click listener scrolls the tab
     * strip, records the selection and moves the pager. Only the button with id 0 starts checked.
     */
    private RadioButton createTabButton(final int tabId, String title, String subColumnId, int totalSubColumns) {
        RadioButton button = new RadioButton(context);
        button.setId(tabId);
        button.setTextSize(13);
        // In dark mode the unchecked text uses the dark title colour; otherwise it uses the light
        // gray.
        int primaryColor = application.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : getResources().getColor(R.color.gray_999_light);
        int[] textColorArray = {dialogColor, primaryColor};
        // ColorStateList picks the first matching state set, so state_checked must come before the
        // empty set, which matches every state. In the reverse order the checked colour would
        // never show.
        int[][] textColorState = {{android.R.attr.state_checked}, {}};
        button.setTextColor(new ColorStateList(textColorState, textColorArray));
        button.setButtonDrawable(null);
        button.setGravity(Gravity.CENTER);
        // 宽栏目样式截取部分栏目名称
        if (column != null && "1".equals(column.subColumnAlign)) {
            if (title.length() >= 6) {
                button.setText(title.substring(0, 5) + "...");
            } else {
                button.setText(title);
            }
        } else {
            button.setText(title);
        }

        // 设置内边距
        int horizontalPadding = DensityUtils.dpToPx(context, 10);
        int verticalPadding = DensityUtils.dpToPx(context, 2);
        button.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        // 布局参数
        RadioGroup.LayoutParams params = createTabLayoutParams(tabId, totalSubColumns);
        button.setLayoutParams(params);
        // A 65dp minimum width keeps short titles from producing very narrow tabs in the
        // wrap-content style.
        button.setMinWidth(DensityUtils.dpToPx(context, 65));

        // 背景按钮状态设置
        int pressColor =  Color.parseColor("#FFDDDDDD");
        // The background is built by DrawableUtils from themeGray and a fixed light-gray pressed
        // colour.
        button.setBackgroundDrawable(DrawableUtils.createBackground(
                theme.themeGray, pressColor, 0, context, 4));

        // 点击监听
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignoring a click on the tab that is already selected also ends the loop in which
                // setCurrentTab fires onPageSelected, which calls performClick on this same
                // button.
                if (selectedTabId == button.getId()) return;

                // The scroll target puts the tab's centre under the screen centre. With
                // screenWidth 1080, a tab at left 900 that is 200 wide gives 900 - (540 - 100) =
                // 460. HorizontalScrollView clamps negative targets to 0 for tabs near the start.
                int screenWidth = application.screenWidth;
                // The child index is looked up by tabId, which only works because buttons are
                // added in id order.
                View selectedView = political_group_layout.getChildAt(tabId);
                if (selectedView == null) return;

                int selectedWidth = selectedView.getWidth();
                top_scroll_view.smoothScrollTo(
                        selectedView.getLeft() - (screenWidth / 2 - selectedWidth / 2), 0
                );

                // 设置当前选中项
                if (!parentColumnIsNews) {
                    if (button.getId() == 0) {
                        selectedSubColumnId = "";
                    } else {
                        selectedSubColumnId = subColumnId;
                    }
                }

                // selectedTabId is set before setCurrentTab, so the performClick that
                // onPageSelected issues for this same index returns at the guard above.
                selectedTabId = button.getId();

                // 切换到对应 Tab
                if (button.getId() == 0) {
                    setCurrentTab(0, false);
                } else {
                    setCurrentTab(tabId, false);
                }

                // In news mode, switching tabs scrolls a political list back to the top or starts
                // a pull-to-refresh on a news list; other fragment types are left alone.
                if (parentColumnIsNews) {
                    // 切换 tab 触发刷新逻辑
                    Fragment fragment = getCurrentFragment();
                    if (fragment != null) {
                        if (fragment instanceof AskPoliticalListFragment) {
                            AskPoliticalListFragment fragment2 = (AskPoliticalListFragment) fragment;
                            fragment2.scrollToTop();
                        } else if (fragment instanceof NewsColumnListFragment) {
                            NewsColumnListFragment fragment2 = (NewsColumnListFragment) fragment;
                            fragment2.isRefreshing = true;
                            fragment2.onMyRefresh();
                        }

                    }
                }
            }
        });

        // 设置初始选中项
        if (button.getId() == 0) {
            button.setChecked(true);
        }

        // The button is attached here, so its index in the group equals the number of buttons
        // added before it.
        political_group_layout.addView(button, params);
        return button;
    }

    /**
     * 创建布局参数
     */
    private RadioGroup.LayoutParams createTabLayoutParams(int tabId, int totalSubColumns) {
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dpToPx(context, 25));

        if (column != null && "1".equals(column.subColumnAlign)) {
            // 宽栏目上方列表需要自定义宽度
            params.width = DensityUtils.dpToPx(context, subColumnWidth);
            params.rightMargin = DensityUtils.dpToPx(context, subColumnMargin);
        } else {
            params.rightMargin = DensityUtils.dpToPx(context, subColumnMargin);
        }

        return params;
    }

    /**
     * Builds the catalog tabs. Tab 0 ("全部") gets the parent column and columnId "0". Tab i then
     * gets catalog type i-1 with its own NewColumn and region id, and the finished list is handed
     * to the pager.
     */
    private void setupTabs(PoliticalCatalogResponse.ListBean listBean) {
        if (tabsLoaded) return;
        tabsLoaded = true;
        // Both lists are cleared so that the indices built below start at 0 and line up with the
        // button ids.
        tabTitles.clear();
        tabFragments.clear();
        // 添加“全部”标签
        createTabButton(0, "全部", "", -1);
        tabTitles.add("全部");// 作用于资源位传栏目名称
        // The gravity is chosen from the number of catalog types only; the extra "全部" tab is not
        // counted.
        adjustTabGravity(listBean.getType().size());
        Fragment fragment;

        // The scroll-aware constructor passes the header views on so the list can drive the
        // collapsing header; otherwise a plain instance is used.
        if (application.configBean.FenceSetting.isScroll && scrollFlag == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            fragment = new AskPoliticalListFragment(toolbar, toolsBarLayout, toolsBarView, headerLayout, headerView, scrollFlag, scrollHeaderView);
        } else {
            fragment = new AskPoliticalListFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAskPolitical", true);
        bundle.putSerializable("column", column);
        bundle.putBoolean("isMyPolitical", isMyPolitical);
        bundle.putInt("fragmentIndex", fragmentIndex);
        bundle.putString("columnId", "0");
        fragment.setArguments(bundle);
        tabFragments.add(fragment);
        // The loop starts at 1 because 0 is taken by "全部": two catalog types give button ids 0, 1
        // and 2 and three fragments, in the same order.
        for (int i = 1; i <= listBean.getType().size(); i++) {
            PoliticalCatalogResponse.ListBean.RegionBean regionBean = listBean.getType().get(i - 1);
            createTabButton(i, regionBean.getName(), regionBean.getId() + "", listBean.getType().size());
            tabTitles.add(regionBean.getName());// 作用于资源位传栏目名称
            Bundle bundle2 = new Bundle();
            bundle2.putInt("fragmentIndex", fragmentIndex);
            if (application.configBean.FenceSetting.isScroll && scrollFlag == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                fragment = new AskPoliticalListFragment(toolbar, toolsBarLayout, toolsBarView, headerLayout, headerView, scrollFlag, scrollHeaderView);
            } else {
                fragment = new AskPoliticalListFragment();
            }
            bundle2.putBoolean("isAskPolitical", true);

            // 问政列表页面参数
            NewColumn mColumn = new NewColumn();
            mColumn.columnID = regionBean.getId();
            mColumn.columnName = regionBean.getName();
            bundle2.putSerializable("column", mColumn);
            bundle2.putString("columnId", regionBean.getId() + "");
            bundle2.putBoolean("isMyPolitical", isMyPolitical);

            fragment.setArguments(bundle2);
            tabFragments.add(fragment);
        }

        // Runs only after every button and fragment exists, so the adapter and the tab strip hold
        // the same count.
        setupViewPager(tabFragments);
    }

    /**
     * 初始化 ViewPager
     */
    private void setupViewPager(ArrayList<Fragment> fragments) {
        // Titles come from tabTitles, so it must hold one entry per fragment, in the same order.
        ColumnPagerAdapter adapter = new ColumnPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        vpNews.setAdapter(adapter);
        vpNews.addOnPageChangeListener(this);
        // A stored position past the end is pulled back to the last page: with 3 fragments, a
        // position of 5 becomes 2.
        if (currentPosition > fragments.size()) {
            currentPosition = fragments.size() - 1;
        }

        // A non-zero savedTabIndex wins over the clamped value.
        if (savedTabIndex != 0) {
            currentPosition = savedTabIndex;
        }
        // setCurrentTab also stores the index in currentPosition, which getCurrentFragment reads.
        setCurrentTab(currentPosition, false);
    }


    /**
     * Starts the first data load. It does nothing once pendingReload is true, which the result
     * callbacks set, so later resumes do not fetch again. In news mode it fetches sub-columns;
     * otherwise it loads the political column settings and sets up the ask button.
     */
    private void showAskButton() {
        if (!pendingReload) {
            if (parentColumnIsNews) {
                // A new presenter with retryCount reset to 0 fetches the sub-columns of
                // column.columnID, so column must not be null in news mode.
                columnsPresenter = new SunColumnsPresenter(this);
                columnsPresenter.retryCount = 0;
                columnsPresenter.fetchSunColumns(column.columnID);
            } else {
                // Both branches load the columns; they differ only in whether the ask button is
                // shown and styled.
                if (isMyPolitical) {
                    // 我的问政
                    presenter.loadColumns();
                    tv_political_detail_i_take.setVisibility(View.GONE);
                } else {
                    presenter.loadColumns();
                    tv_political_detail_i_take.setVisibility(View.VISIBLE);
                    // When themeGray is 1 a fixed gray drawable is used; otherwise the button is
                    // filled with themeColor.
                    if (theme.themeGray == 1) {
                        tv_political_detail_i_take.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_left_half_local_political_normal_gray));
                    } else {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(Color.parseColor(theme.themeColor));
                        int dp = DensityUtils.dpToPx(context, 20);
                        float radius = dp;
                        // The eight values are x/y radius pairs for top-left, top-right,
                        // bottom-right and bottom-left. With 20dp on the left pairs and 0 on the
                        // right, the button is rounded on its left side and square on its right.
                        gradientDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
                        tv_political_detail_i_take.setBackgroundDrawable(gradientDrawable);
                    }
                }
            }
        }
    }

    /**
     * Resumes an ask that was interrupted by login. It acts only if pendingAsk is set and clears
     * the flag first, so a second event cannot open the page twice. After the ban check it opens
     * MyPoliticalListActivity in ask mode. The anonymous and agreement values are added only when
     * the column response has already loaded.
     */
    private void openMyPoliticalList() {
        if (pendingAsk) {
            pendingAsk = false;
            BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                @Override
                public void onResult(boolean isUserActive) {
                    if (isUserActive) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("columnName", context.getString(R.string.political_ask_title));
                        bundle.putBoolean("isAskQuesPolitical", true);
                        if (columnsResponse != null) {
                            bundle.putInt("anonymous", columnsResponse.getAnonymous());
                            bundle.putInt("agreement", columnsResponse.getAgreement());
                        }
                        intent.putExtras(bundle);
                        intent.setClass(context, MyPoliticalListActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }


    @Override
    protected void initArguments(Bundle args) {
        columnName = args.getString("columnName");
        isMyPolitical = args.getBoolean("isMyPolitical", false);
        parentColumnIsNews = args.getBoolean("parentColumnIsNews", false);
        column = (NewColumn) args.getSerializable("column");
        isHomeScroll = args.getBoolean("isHomeScroll", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_political_parent_layout;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Sets up listeners and padding, creates the presenter and starts loading if access is allowed
     * and the parent fragment is visible; otherwise it shows the restriction panel.
     */
    @Override
    protected void initView() {
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        btn_search.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_left_search), ColorStateList.valueOf(getResources().getColor(R.color.topic_commit_line_color))));
        // Keeps two pages on each side of the current page alive, so nearby tabs are not rebuilt
        // on every switch.
        vpNews.setOffscreenPageLimit(2);//加载页面数量
        // Turns off swipe paging; tab changes then come from button clicks through setCurrentTab.
        setSlideEnabled(false);
        vpNews.setSlide2(true);

        avloadingprogressbar.setIndicatorColor(dialogColor);

        // "-1" stands for no signed-in account.
        if (loadAccount() != null) {
            userId = loadAccount().getUid() + "";
        } else {
            userId = "-1";
        }
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search page gets the column id and, once the column settings have loaded,
                // their allowDiscuss value.
                Intent intent = new Intent(context, SearchPoliticalActivity.class)
                        .putExtra("isPolitical", true)
                        .putExtra("column_id", column.columnID);
                if (columnsResponse != null) {
                    intent.putExtra("allowDiscuss", columnsResponse.getAllowDiscuss());
                }
                startActivity(intent);
            }
        });
        tv_political_detail_i_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // A signed-in user with an account goes through the ban check straight to the ask
                // page. Anyone else is sent to one-key login with isRedirectLogin set, and
                // pendingAsk is set so the sticky login or redirect event can finish the flow
                // through openMyPoliticalList.
                if (UserSession.loggedIn && loadAccount() != null) {
                    BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                        @Override
                        public void onResult(boolean isUserActive) {
                            if (isUserActive) {
                                bundle.putString("columnName", context.getString(R.string.political_ask_title));
                                bundle.putBoolean("isAskQuesPolitical", true);

                                if (columnsResponse != null) {
                                    bundle.putInt("anonymous", columnsResponse.getAnonymous());
                                    bundle.putInt("agreement", columnsResponse.getAgreement());
                                }
                                intent.putExtras(bundle);
                                intent.setClass(context, MyPoliticalListActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("isdetail", true);
                    bundle2.putBoolean("isRedirectLogin", true);

                    new OneKeyLoginHelper(activity, context, bundle2);
                    pendingAsk = true;
                }
            }
        });

        // In home-scroll mode the content is pushed below the fixed header plus the status bar:
        // 88dp with the tools-bar header, otherwise 46dp. At density 3 and an 80px status bar,
        // that gives 264 + 80 = 344px.
        if (application.configBean.FenceSetting.isScroll && isHomeScroll) {
            if (toolbar != null && scrollFlag == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                political_layout.setPadding(0, DensityUtils.dpToPx(context, 44 + 44) + application.staBarHeight, 0, 0);
            } else {
                political_layout.setPadding(0, DensityUtils.dpToPx(context, 46) + application.staBarHeight, 0, 0);
            }
        }
        // The presenter must exist before showAskButton, which calls loadColumns on it.
        presenter = new PoliticalPresenter(context, this);

        // firstLoad holds whether the user's groups may open this column; with no column it keeps
        // its inherited value.
        if (column != null) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        // Loading starts only while the parent fragment is visible; otherwise onFragmentResume
        // starts it later.
        if (firstLoad) {
            if (isFragmentVisible(getParentFragment()))
                showAskButton();
        } else {
            setRestrictErrorVisible(true);
        }
        layout_error.setOnClickListener(this);
    }

    /**
     * 设置子栏目的对齐方式，1 为居中对齐
     */
    private void adjustTabGravity(int totalSubColumns) {
        // 宽栏目模式
        if (column != null && "1".equals(column.subColumnAlign)) {
            if (political_group_layout != null) {
                if (totalSubColumns <= 3) {
                    int tmp = totalSubColumns;
                    //总宽度 小于3的时候 默认宽度为3 项目间距实际为 margin 值的 tmp 倍
                    if (totalSubColumns < 3) {
                        tmp = 3;
                    }
                    // 计算左右边距
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) political_group_layout.getLayoutParams();
                    int dpToPx = (application.screenWidth - DensityUtils.dpToPx(context, subColumnWidth) * tmp - DensityUtils.dpToPx(context, subColumnMargin) * tmp) / 2;
                    marginLayoutParams.leftMargin = dpToPx;

                    // 设置 RadioGroup 左边距
                    political_group_layout.setLayoutParams(marginLayoutParams);
                    // 设置 FrameLayout.LayoutParams 的 gravity
                    ViewGroup.LayoutParams layoutParams = political_group_layout.getLayoutParams();
                    if (layoutParams instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) layoutParams;
                        flp.gravity = Gravity.CENTER;
                        political_group_layout.setLayoutParams(flp);
                    }
                    political_group_layout.setGravity(Gravity.CENTER);
                } else if (totalSubColumns >= 4) {
                    ViewGroup.LayoutParams layoutParams = political_group_layout.getLayoutParams();
                    if (layoutParams instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) layoutParams;
                        flp.gravity = Gravity.CENTER_VERTICAL;
                        political_group_layout.setLayoutParams(flp);
                    }
                    political_group_layout.setGravity(Gravity.CENTER_VERTICAL);
                }
            }
        } else {
            if (political_group_layout != null) {
                political_group_layout.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
    }

    /**
     * Shows or hides the access-restriction panel. The hint is column_restrict_hint2 only when
     * access is denied while signed in, and column_restrict_hint otherwise. The click listener is
     * attached only when the panel turns visible, so repeated calls do not replace it while it is
     * showing.
     */
    private void setRestrictErrorVisible(boolean isShow) {
        if (isShow) {
            String hint = getResources().getString(firstLoad ? R.string.column_restrict_hint : (UserSession.loggedIn ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            restrict_error_tv.setText(hint);
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap acts only if access was granted or the user is signed out. Signed
                        // in with tabs already built, it just hides the panel. Signed in with an
                        // account but no tabs, it hides the panel and starts loading. Otherwise it
                        // opens one-key login.
                        if (firstLoad || !UserSession.loggedIn) {
                            if (UserSession.loggedIn && tabFragments != null && tabFragments.size() > 0) {
                                setRestrictErrorVisible(false);
                            } else if (UserSession.loggedIn && loadAccount() != null) {
                                setRestrictErrorVisible(false);
                                showAskButton();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bundle);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns null for a negative position or one past the end of tabFragments, for example before
     * any tabs exist.
     */
    public Fragment getCurrentFragment() {
        if (currentPosition < 0) {
            return null;
        }
        if (tabFragments.size() > currentPosition) {
            return tabFragments.get(currentPosition);
        }
        return null;
    }

    /**
     * Moves the pager only if the view is bound, but records the position either way, so a later
     * setupViewPager can use it.
     */
    public void setCurrentTab(int position, boolean smoothScroll) {
        Logger2.warn(className, className + "-setCurrentPosition-" + position);
        if (vpNews != null) {
            vpNews.setCurrentItem(position, smoothScroll);
        }
        currentPosition = position;
    }

    /**
     * Sticky login event: it resumes a pending ask and is then removed, so it is not delivered
     * again when a subscriber registers later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void LoginSuccess(BeanHolder.AccountHolder2 message) {
        if (message != null) {
            openMyPoliticalList();
        }
        EventBus.getDefault().removeStickyEvent(message);
    }

    /**
     * When this fragment pauses, video in news recycler lists is paused and TV/radio children get
     * onPause; other child types are not touched.
     */
    @Override
    protected void onFragmentPause() {
        if (tabFragments != null && tabFragments.size() > 0) {
            for (int i = 0; i < tabFragments.size(); i++) {
                Fragment fragment = tabFragments.get(i);
                if (fragment instanceof NewsColumnRvListFragment) {
                    NewsColumnRvListFragment fragment1 = (NewsColumnRvListFragment) fragment;
                    fragment1.pauseVideoPlayback();
                } else if (fragment instanceof TvCastParentFragment) {
                    TvCastParentFragment fragment1 = (TvCastParentFragment) fragment;
                    fragment1.onPause();
                }
            }
        }
    }


    /**
     * Turns swipe paging on or off, and blocks child scrolling when paging is off.
     */
    public void setSlideEnabled(boolean slide) {
        vpNews.setSlide(slide);
        vpNews.setStopChildScroll(!slide);
    }

    /**
     * Re-applies the header padding, then checks access again. A user who was denied and has since
     * signed in is rechecked. Once access is granted, a signed-in user gets the panel hidden and,
     * if no tabs exist yet, a first load while the parent is visible. Otherwise the restriction
     * panel is shown.
     */
    @Override
    protected void onFragmentResume() {
        if (toolbar != null) {
            if (scrollFlag == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (ReaderApplication.getInstace().isZoom) {
                    political_layout.setPadding(0, DensityUtils.dpToPx(context, 44 + 44) + application.staBarHeight, 0, 0);
                } else {
                    political_layout.setPadding(0, DensityUtils.dpToPx(context, 44 + 44) + application.staBarHeight, 0, 0);
                }
            }
        }
        // With no column or an accessType of 0, no access check runs and loading goes ahead
        // whenever the parent is visible; showAskButton itself skips the load after the first
        // result.
        if (column != null && column.accessType != 0) {
            if (!firstLoad && UserSession.loggedIn) {
                firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            }

            if (firstLoad) {
                if (UserSession.loggedIn) {
                    setRestrictErrorVisible(false);
                    // Tabs are built only once; a resume with existing tabs just hides the panel.
                    if (tabFragments == null || tabFragments.size() <= 0) {
                        if (isFragmentVisible(getParentFragment()))
                            showAskButton();
                    }
                } else
                    setRestrictErrorVisible(true);
            } else
                setRestrictErrorVisible(true);
        } else {
            if (isFragmentVisible(getParentFragment()))
                showAskButton();
        }

    }

    /**
     * Sticky redirect event that does the same as a login: it resumes a pending ask and is then
     * removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(BeanHolder.FlagHolder5 flagHolder) {
        openMyPoliticalList();
        EventBus.getDefault().removeStickyEvent(flagHolder);
    }

    @Override
    public void onColumnsResult(NewColumn result, List<SunColumnsBean.ColumnsBeanX> columnsBeans) {
        hideLoading();
        if (columnsBeans != null) {
            // Marks the load as done, so showAskButton does not fetch again on resume.
            pendingReload = true;
            if (columnsBeans.size() > 0) {
                group_parent_layout.setVisibility(View.VISIBLE);
                splie_line.setVisibility(View.VISIBLE);
                btn_search.setVisibility(View.GONE);
                tabTitles.clear();
                int count = 0;
                for (int i = 0; i < columnsBeans.size(); i++) {
                    SunColumnsBean.ColumnsBeanX columnBean = columnsBeans.get(i);
                    // Hidden entries take no button id, so the ids stay in sequence: columns A,
                    // hidden B, C give buttons 0 and 1.
                    if (columnBean.isHide == 1) continue;

                    tabTitles.add(columnBean.columnName);
                    // The total passed on counts hidden entries as well.
                    createTabButton(count, columnBean.columnName, columnBean.columnID + "", columnsBeans.size());
                    count++;

                    Bundle argument = new Bundle();
                    Fragment listFragment = null;
                    // fragmentIndex is the raw list index, hidden entries included; the "问政"
                    // branch replaces it with this fragment's own fragmentIndex.
                    argument.putInt("fragmentIndex", i);

                    // Each columnStyle string (compared case-insensitively) picks the fragment
                    // type; styles that are not listed fall through to the last branch.
                    if ("新闻".equalsIgnoreCase(columnBean.columnStyle)) {
                        listFragment = new NewsColumnListFragment();
                        argument.putBoolean("searchbar", false);
                        argument.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                    } else if ("问政".equalsIgnoreCase(columnBean.columnStyle)) {
                        String politicsType = columnBean.politicsType + "";
                        boolean isShowAskPoliticalButton = false;
                        // politicsType 0 sends "" and no ask button, 1 sends "1" with the ask
                        // button, and any other value is sent as its number with no ask button.
                        if (columnBean.politicsType == 0) {
                            politicsType = "";
                            isShowAskPoliticalButton = false;
                        } else if (columnBean.politicsType == 1) {
                            isShowAskPoliticalButton = true;
                        }

                        if (application.configBean.FenceSetting.isScroll && scrollFlag == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            listFragment = new AskPoliticalListFragment(toolbar, toolsBarLayout, toolsBarView, headerLayout, headerView, scrollFlag, scrollHeaderView);
                        } else {
                            listFragment = new AskPoliticalListFragment();
                        }
                        //问政的栏目参数
                        NewColumn mColumn = new NewColumn();
                        mColumn.columnID = columnBean.columnID;
                        mColumn.columnName = columnBean.columnName;
                        argument.putBoolean("isAskPolitical", true);
                        argument.putInt("fragmentIndex", fragmentIndex);
                        argument.putSerializable("column", mColumn);
                        argument.putString("columnId", "");
                        argument.putString("politicsType", politicsType);
                        argument.putBoolean("isMyPolitical", isMyPolitical);
                        argument.putBoolean("isShowAskPoliticalButton", isShowAskPoliticalButton);
                    } else if ("电视".equalsIgnoreCase(columnBean.columnStyle) || "广播".equalsIgnoreCase(columnBean.columnStyle)) {
                        // TV and radio children get the host activity's currentIndex when the host
                        // is HomeActivity or HomeActivityNew, and their own pager index. hasTvCast
                        // is set so that onHiddenChanged starts posting visibility events.
                        listFragment = new TvCastParentFragment();

                        argument.putInt("thisAttID", columnBean.columnID);
                        argument.putString("theParentColumnName", columnBean.columnName);
                        if (getActivity() instanceof HomeActivity) {
                            HomeActivity activity = (HomeActivity) getActivity();
                            argument.putInt("currentIndex", activity.currentIndex);
                        } else if (getActivity() instanceof HomeActivityNew) {
                            HomeActivityNew activityNew = (HomeActivityNew) getActivity();
                            argument.putInt("currentIndex", activityNew.currentIndex);
                        }
                        argument.putInt("currentViewpagerIndex", i);
                        argument.putBoolean("isNewsViewPager", true);
                        hasTvCast = true;
                    } else if ("阅报".equalsIgnoreCase(columnBean.columnStyle)) {
                        // With epaper_style 1, the columnId is the parent column's id from result;
                        // other styles use this sub-column's id.
                        if (application.configBean.EpaperSetting.epaper_style == 1) {
                            listFragment = new EpaperFragment();
                            argument.putInt("epaper", 1);
                            argument.putInt("from_state", 1);
                            argument.putString("columnId", result.columnID + "");

                            listFragment.setArguments(argument);
                        } else {
                            listFragment = new app.epaper2.EpaperFragment();
                            argument.putInt("epaper", 1);
                            argument.putInt("from_state", 1);
                            argument.putString("columnId", columnBean.columnID + "");
                        }
                    } else if ("书架".equalsIgnoreCase(columnBean.columnStyle)) {
                        listFragment = new HomeServiceBookCaseFragment();
                        argument.putInt("thisAttID", columnBean.columnID);
                        argument.putSerializable("NewColumn", result);
                    } else if ("音频".equalsIgnoreCase(columnBean.columnStyle)) {
                        listFragment = new AudioListFragment();
                        argument.putString("columnID", columnBean.columnID + "");
                        listFragment.setArguments(argument);
                    } else if ("服务".equalsIgnoreCase(columnBean.columnStyle)) {
                        listFragment = new HomeServiceFragment();
                        argument.putInt("thisAttID", columnBean.columnID);
                    } else if ("服务分类".equalsIgnoreCase(columnBean.columnStyle)) {
                        listFragment = new HomeServiceFragment2();
                        argument.putInt("thisAttID", columnBean.columnID);
                    } else if ("外链".equalsIgnoreCase(columnBean.columnStyle)) {
                        // The web page address includes the sub-column id, the device id from
                        // ApiUrls.commonParams, the theme colour without its "#", themeGray, and
                        // uid "0" when no account is signed in.
                        Account user = ReaderApplication.getInstace().getAccountInfo();
                        String uid = user != null ? user.getUid() + "" : "0";
                        String baseUrl = "https://h5.newsapp.example/api/".replace("api/", "");
                        String linkUrl = baseUrl + "columnLink_detail?newsid=" + columnBean.getColumnID() + "_demo&xky_deviceid=" + ApiUrls.commonParams().get("deviceID") + "&themeColor=" +
                                String.valueOf(theme.themeColor).replace("#", "") + "&themeGray=" + theme.themeGray + "&uid=" + uid;
                        listFragment = new NewsWebViewFragment();
                        argument.putInt("theParentColumnID", columnBean.columnID);
                        argument.putString("theParentColumnName", columnBean.columnName);
                        argument.putString("URL", linkUrl);
                        argument.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                    } else if ("报料".equalsIgnoreCase(columnBean.columnStyle)) {
                        listFragment = new HomeBaoliaoFragment();   //跳到报料主页
                        argument.putInt("thisAttID", columnBean.columnID);
                        argument.putString("theParentColumnName", columnBean.columnName);
                        listFragment.setArguments(argument);
                    } else if ("政情".equalsIgnoreCase(columnBean.columnStyle)) {
                        listFragment = new HomePoliticalTabFragment();
                        argument.putInt("thisAttID", columnBean.columnID);
                        argument.putString("theParentColumnName", columnBean.columnName);
                    } else if ("问答+".equalsIgnoreCase(columnBean.columnStyle)) {
                        listFragment = new QuaneRioPlusColumnListFragment();
                        argument.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                    } else if ("话题+".equalsIgnoreCase(columnBean.columnStyle)) {
                        listFragment = new TopicPlusColumnListFragment();
                        argument.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                    } else if ("话题详情".equalsIgnoreCase(columnBean.columnStyle)) {
                        listFragment = new TopicPlusColumnDetailRvFragment();
                        argument.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                    } else if ("个人中心".equalsIgnoreCase(columnBean.columnStyle)) {
                        argument.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                        if (application.configBean.TopNewSetting.bottom_user_center_style == 0) {
                            listFragment = new HomeUserCenterFragment();
                        } else {
                            listFragment = new HomeUserCenterFragment();
                        }
                    } else if ("订阅".equalsIgnoreCase(columnBean.columnStyle)) {
                        listFragment = new SubListFragment();
                        Bundle bundle2 = new Bundle();
                        argument.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                    } else if ("积分商城".equalsIgnoreCase(columnBean.columnStyle)) {
                        listFragment = new HomeScoreMallFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("thisAttID", columnBean.columnID);
                        bundle2.putString("url", columnBean.linkUrl);

                    } else if ("本地".equalsIgnoreCase(columnBean.columnStyle)) {
                        // The local style receives every sub-column as childColumn, hidden ones
                        // included, converted to NewColumn.
                        List<NewColumn> subColumnList = new ArrayList<>();
                        if (columnsBeans.size() > 0) {
                            for (int j = 0; j < columnsBeans.size(); j++) {
                                subColumnList.add(SunColumnsBean.ColumnsBeanX2ColumnBean(columnsBeans.get(j)));
                            }
                        }
                        listFragment = new NewsColumnListFragment();
                        argument.putBoolean("searchbar", false);
                        argument.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                        argument.putSerializable("childColumn", (Serializable) subColumnList); //子栏目列表
                        argument.putString("clickFrom", "top_tab");

                    } else if ("人民日报推荐".equalsIgnoreCase(columnBean.columnStyle)) {
                        //人民日报算法推荐
                        ConfigBean.ManaSDKBean manaBean = application.configBean.OverallSetting.ManaSDK;
                        // The recommendation stream is created only when the ManaSDK init switch
                        // is on and the user has agreed to the privacy terms; otherwise the tab
                        // shows a BlankFragment.
                        if (manaBean.mana_init_switch_flag && application.isAgreePrivacy) {
                            listFragment = StreamPageUtils.createStreamListFragment(manaBean.mana_recommend_key);
                        } else {
                            listFragment = new BlankFragment();
                        }
                    } else if ("视频".equalsIgnoreCase(columnBean.columnStyle)) {
                        //视频样式
                        listFragment = new NewsColumnRvListFragment();
                        argument.putBoolean("videoPlayer", true);
                        argument.putInt("TopCount", 0);
                        argument.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                    } else if ("小视频".equalsIgnoreCase(columnBean.columnStyle)) {
                        // The small-video list uses the scroll-aware constructor under the same
                        // config test used for political lists.
                        if (application.configBean.FenceSetting.isScroll && scrollFlag == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            listFragment = new SmallVideoFragment(toolbar, toolsBarLayout, toolsBarView, headerLayout, headerView, scrollFlag, scrollHeaderView);
                        } else {
                            listFragment = new SmallVideoFragment();
                        }

                        //小视频样式
                        argument.putBoolean("isHomeScroll", true);
                        argument.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                        argument.putBoolean("videoPlayer", true);
                        argument.putInt("TopCount", 0);
                        listFragment.setArguments(argument);
                    } else {
                        // Any style not matched above is shown as a plain news list.
                        listFragment = new NewsColumnListFragment();
                        argument.putBoolean("searchbar", false);
                        argument.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(columnBean));
                    }

                    // Every fragment gets the shared argument bundle here, including those that
                    // already had it set inside their branch.
                    if (listFragment != null) {
                        listFragment.setArguments(argument);
                        tabFragments.add(listFragment);
                    }
                }

                // 设置 ViewPager 和 TabLayout
                if (tabFragments.size() > 0) {
                    adjustTabGravity(tabFragments.size());
                    setupViewPager(tabFragments);
                }
            }
        } else {
            // A null list means no sub-column data: the tab bar is hidden and the retry panel
            // appears, and tapping it calls fetchSunColumns again through onClick.
            group_parent_layout.setVisibility(View.GONE);
            splie_line.setVisibility(View.GONE);
            Logger2.info(className, "暂无子栏目数据");
            showError("");
        }
    }

    @Override
    public void getMyPoliticalList(boolean loadMore, int total, int totalPage, ArrayList<PoliticalBean.PoliticalListchildBean> listMyQues) {
    }

    /**
     * Catalog callback. With search 1 and not in my-questions mode, the department tabs are built.
     * Otherwise the tab bar is hidden, and in my-questions mode a single list fragment for the
     * whole column is added. It reads columnsResponse, which getPoliticalColumnsData stores.
     */
    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean listBean) {
        if (columnsResponse.getSearch() == 1 && !isMyPolitical) {
            //显示部门类型
            group_parent_layout.setVisibility(View.VISIBLE);
            splie_line.setVisibility(View.VISIBLE);
            setupTabs(listBean);
        } else {
            //隐藏部门类型
            group_parent_layout.setVisibility(View.GONE);
            splie_line.setVisibility(View.GONE);
            // Outside my-questions mode this branch adds no fragment, so the pager stays empty.
            if (isMyPolitical) {
                Fragment fragment;
                if (application.configBean.FenceSetting.isScroll && scrollFlag == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    fragment = new AskPoliticalListFragment(toolbar, toolsBarLayout, toolsBarView, headerLayout, headerView, scrollFlag, scrollHeaderView);
                } else {
                    fragment = new AskPoliticalListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAskPolitical", true);
                bundle.putSerializable("column", column);
                bundle.putBoolean("isMyPolitical", isMyPolitical);
                bundle.putString("columnId", 0 + "");

                fragment.setArguments(bundle);
                tabFragments.add(fragment);
                setupViewPager(tabFragments);
            }
        }
    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse columnsResponse) {
        pendingReload = true;
        if (columnsResponse.getSearch() == 1) {
            presenter.loadCatalog();
        } else {
            //隐藏部门类型
            hideLoading();
            // A title is added for the single page because the adapter takes its titles from
            // tabTitles.
            tabTitles.clear();
            tabTitles.add("全部");// 作用于资源位传栏目名称
            Fragment fragment;
            if (application.configBean.FenceSetting.isScroll && scrollFlag == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                fragment = new AskPoliticalListFragment(toolbar, toolsBarLayout, toolsBarView, headerLayout, headerView, scrollFlag, scrollHeaderView);
            } else {
                fragment = new AskPoliticalListFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAskPolitical", true);
            bundle.putInt("fragmentIndex", fragmentIndex);
            bundle.putSerializable("column", column);
            bundle.putBoolean("isMyPolitical", isMyPolitical);
            bundle.putString("columnId", 0 + "");
            fragment.setArguments(bundle);
            tabFragments.add(fragment);
            setupViewPager(tabFragments);
        }
        this.columnsResponse = columnsResponse;

    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsResponse) {
    }

    @Override
    public void getPoliticalList(boolean loadMore, int total, int totalPage, ArrayList<PoliticalBean.PoliticalListchildBean> listQues) {
    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse stat) {
    }

    /**
     * Skips the view update when the fragment is detached, not added or being removed, since the
     * callback may arrive after the view is gone.
     */
    @Override
    public void hideLoading() {
        if (this.isDetached() || !this.isAdded() || this.isRemoving()) {
            return;
        }

        avloadingprogressbar.setVisibility(View.GONE);
    }

    /**
     * The retry panel refetches only in news mode; it reuses the presenter when there is one and
     * resets retryCount to 0 first.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_error) {
            if (parentColumnIsNews) {
                if (columnsPresenter == null) {
                    columnsPresenter = new SunColumnsPresenter(this);
                }
                columnsPresenter.retryCount = 0;
                columnsPresenter.fetchSunColumns(column.columnID);
            }
        }
    }

    /**
     * Landscape hides a visible tab bar and its divider line and sets hiddenForLandscape. Portrait
     * shows them again only if that flag is set, then clears it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (isLandscape) {
            // 切换到横屏模式 - 隐藏group
            if (group_parent_layout.getVisibility() == View.VISIBLE) {
                group_parent_layout.setVisibility(View.GONE);
                hiddenForLandscape = true;
                if (splie_line.getVisibility() == View.VISIBLE) {
                    splie_line.setVisibility(View.GONE);
                }
            }
        } else {
            // 切换到竖屏模式 - 恢复group显示
            if (hiddenForLandscape) {
                group_parent_layout.setVisibility(View.VISIBLE);
                hiddenForLandscape = false;
                splie_line.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Cancels the presenter's requests so its callbacks do not reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelAll();
        }
    }

    /**
     * Pairs with the registration in initView; because initView checks isRegistered first, a
     * rebuilt view registers again cleanly.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When a TV or radio child is the current page, posts an ItemHolder tagged "广播电视" with the
     * hidden state, the host's currentIndex (-1 for other hosts) and the current pager position.
     * Nothing is posted unless a TV or radio tab was built.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hasTvCast) {
            if (getCurrentFragment() instanceof TvCastParentFragment || getCurrentFragment() instanceof TvCastDetailsFragment) {
                int currentIndex = -1;
                if (getActivity() instanceof HomeActivity) {
                    HomeActivity activity = (HomeActivity) getActivity();
                    currentIndex = activity.currentIndex;
                } else if (getActivity() instanceof HomeActivityNew) {
                    HomeActivityNew activityNew = (HomeActivityNew) getActivity();
                    currentIndex = activityNew.currentIndex;
                }
                BeanHolder.ItemHolder itemHolder = new BeanHolder.ItemHolder("广播电视", hidden, currentIndex, currentPosition);
                EventBus.getDefault().post(itemHolder);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * When search is 1, the button at the new position is clicked so that the checked state, the
     * strip scroll and selectedSubColumnId follow the page. columnsResponse stays null in news
     * mode, so no clicks happen there.
     */
    @Override
    public void onPageSelected(int position) {
        if (columnsResponse != null && columnsResponse.getSearch() == 1) {
            ViewGroup child = (political_group_layout);
            if (child != null) {
                View view = child.getChildAt(position);
                if (view != null) {
                    // A click on the page that is already selected returns at the listener's
                    // guard, so no further pager changes follow.
                    view.performClick(); // 直接触发点击回调
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hides the spinner and shows the retry panel, with the same attach check as hideLoading;
     * errorMsg is not displayed.
     */
    @Override
    public void showError(String errorMsg) {
        if (this.isDetached() || !this.isAdded() || this.isRemoving()) {
            return;
        }

        avloadingprogressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the spinner and hides the retry panel; unlike hideLoading it does not check whether
     * the fragment is attached.
     */
    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    /**
     * Scroll-aware constructor: the header views, scrollFlag and scrollHeaderView are stored only
     * when a toolbar is given. Otherwise they stay null and 0, and toolbar-dependent padding in
     * onFragmentResume is skipped.
     */
    public AskPoliticalParentFragment(Toolbar toolbar, LinearLayout toolsBarLayout, View toolsBarView, LinearLayout headerLayout, View headerView,
            int scrollFlag, View scrollHeaderView) {
        if (toolbar != null) {
            this.headerLayout = headerLayout;
            this.toolsBarLayout = toolsBarLayout;
            this.toolsBarView = toolsBarView;
            this.toolbar = toolbar;
            this.headerView = headerView;
            this.scrollFlag = scrollFlag;
            this.scrollHeaderView = scrollHeaderView;
        }
    }
}
