/*
 * Hosts a ViewPager of activity lists under a horizontal strip of radio-button tabs, in one of two
 * modes chosen by the "activites_ismine" argument. With "0" it checks the column's access rules
 * through the host activity, then asks ActivitesPresenter for the column's activity groups;
 * getActivitesGroup turns them into tabs and one ActivitesChildListFragment page each, and a
 * floating advert may be fetched alongside. Any other value builds two fixed
 * MyActivitesListFragment pages without a network call. Tab clicks move the pager and page changes
 * click the matching tab, with selectedTabId breaking the loop. When access is denied, a
 * restriction overlay replaces the pager and offers login or retry.
 */
package com.galvovex.qujing.activites;

import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.activities.view.ActivitesView;
import app.activity.presenter.ActivitesPresenter;
import app.callback.ResultCallback;
import app.gray.Logger2;
import app.ui.fragment.LoadCallback;
import app.usergroup.ColumnAdvLoader;

import account3.UserSession;

import analytics.ArticleNavigator;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.activites.bean.ActivitesDetailsBean;
import com.galvovex.qujing.activites.bean.ActivitesGroupBean;
import com.galvovex.qujing.activites.bean.ActivitesListBean;
import com.galvovex.qujing.activites.bean.ActivitesSataBean;
import com.galvovex.qujing.activites.ui.MyActivitesContainerActivity;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.adv.bean.NoOneFloatingAdvBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.ScrollFloatinigButton;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import login.OneKeyLoginHelper;

import org.json.JSONObject;

import pager.ColumnPagerAdapter;

/**
 * Results from the presenter arrive through the ActivitesView callbacks; only getActivitesGroup
 * does any work here.
 */
public class ActivitesViewPagerFragment extends ReaderFragment implements ViewPager.OnPageChangeListener, ActivitesView {

    @BindView(R.id.adv_layout)
    ScrollFloatinigButton adv_layout;

    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;

    @BindView(R.id.political_group_layout)
    RadioGroup political_group_layout;

    @BindView(R.id.splite_line)
    View splite_line;

    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;

    /**
     * Read only in column mode; in "my activities" mode it stays null.
     */
    private NewColumn column;
    private int currentIndex;
    private int parentColumnId;
    private boolean isLvOneColumn;
    private boolean hideReadCount;
    private String showIconFlag;

    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    /**
     * Taken from the advert's displayLocation and passed to each child list when it is created.
     */
    private boolean floatAtTop = false;
    int advImageHeight = 0;
    ColumenAdvBean.ListBean floatingAdvBean;
    /**
     * Tab labels in page order; the same list is handed to ColumnPagerAdapter, so its indices must
     * match fragments.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Last page requested through setCurrentPosition; setupPager reapplies it when the adapter is
     * built.
     */
    private int currentPosition = 0;
    private int topCount = 0;

    boolean homeScroll = false;
    boolean floatAdv = false;
    boolean petsOneFloatAdv = false;
    boolean initialFlag = true;
    int headerPosition = 0;
    ObjectAnimator layoutAnimator = null;
    ObjectAnimator hideAnimator = null;
    /**
     * Id of the tab selected by the last click; tab ids equal their index, so this is also a page
     * index.
     */
    private int selectedTabId;
    private float downX = 0f;
    private float downY = 0f;
    int tabCount = 0;

    LinearLayout headerLayout;
    LinearLayout toolsLayout;
    View toolsView;
    Toolbar toolbar;
    View headerView;
    View bottomView;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;//出错提示
    private ActivitesPresenter columnPresenter;

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    private ColumnPagerAdapter pagerAdapter;

    /**
     * "0" selects column mode; any other value selects the two fixed "my activities" pages.
     */
    private String activitesIsMine;//是否我的活动
    int homeCurrentIndex;

    /**
     * The header views are stored only when a toolbar is supplied; they are later passed to the
     * scroll-linked child list variant.
     */
    public ActivitesViewPagerFragment(Toolbar toolbar, LinearLayout toolsLayout, View toolbarHeader, LinearLayout lineFencing, View headerTab, int positionSection, View column_mask) {
        if (toolbar != null) {
            this.headerLayout = lineFencing;
            this.toolsLayout = toolsLayout;
            this.toolsView = toolbarHeader;
            this.toolbar = toolbar;
            this.headerView = headerTab;
            this.headerPosition = positionSection;
            bottomView = column_mask;
        }
    }

    public ActivitesViewPagerFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actives_view_pager;
    }

    @Override
    protected void initArguments(Bundle bundle) {

        // Missing keys fall back to these defaults, so the plain constructor path yields column
        // mode with no floating advert.
        floatAdv = bundle.getBoolean("isFloatAdv", false);
        activitesIsMine = bundle.getString("activites_ismine", "0");

        homeScroll = bundle.getBoolean("isHomeScroll", false);

        // Column arguments are read only in column mode.
        if ("0".equalsIgnoreCase(activitesIsMine)) {
            column = (NewColumn) getArguments().getSerializable("column");
            showIconFlag = getArguments().getString("isShowIcon");

            currentIndex = getArguments().getInt("currentIndex");
            parentColumnId = getArguments().getInt("thisParentColumnId");
            isLvOneColumn = getArguments().getBoolean("isLvOneColumn", false);

            if (column != null) {
                topCount = column.topCount;
            }

            // keyword is parsed as JSON; for example {"hideReadCount":1} sets hideReadCount, while
            // any other value leaves it false, and a missing key or invalid JSON throws and is
            // caught here, also leaving it false.
            try {
                if (!StringUtils.isEmpty(column.keyword)) {
                    JSONObject jsonObject = new JSONObject(column.keyword);
                    int hideReadCountFlag = jsonObject.getInt("hideReadCount");
                    if (1 == hideReadCountFlag) {
                        hideReadCount = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void initView() {
        Logger2.warn(className, className + "-initViewsAndEvents-");
        if (activity instanceof HomeActivity) {
            homeCurrentIndex = ((HomeActivity) getActivity()).currentIndex;
        } else if (activity instanceof HomeActivityNew) {
            homeCurrentIndex = ((HomeActivityNew) getActivity()).currentIndex;
        }
        applyToolbarPadding(homeScroll, toolbar, currentIndex, top_scroll_view);

        // Keeps two pages on each side of the current one alive, so switching between neighbouring
        // tabs does not recreate their lists.
        vpNews.setOffscreenPageLimit(2);
        if (isLvOneColumn) {
            // setPagerSlideEnabled(false) calls setSlide(false) and setStopChildScroll(true) on
            // the pager.
            setPagerSlideEnabled(false);
            vpNews.setSlide2(true);
        } else {
            setPagerSlideEnabled(false);
            vpNews.setSlide2(true);
        }

        if ("0".equalsIgnoreCase(activitesIsMine)) {

            splite_line.setVisibility(View.VISIBLE);

            if (column != null) {
                // firstLoad records whether the user's group may open this column, judged from
                // accessType and allowUserGroupID.
                firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            }
            if (firstLoad) {
                // Loading starts only while the parent fragment is visible; otherwise
                // onFragmentResume can start it later.
                if (isFragmentVisible(getParentFragment())) {
                    loadFloatingAdv();
                }
            } else {
                // Access denied: show the restriction overlay instead of loading.
                updateRestrictError(true);
            }
        } else {
            splite_line.setVisibility(View.GONE);

            //设置标题
            titles.add("我报名的活动");
            titles.add("我收藏的活动");
            //我报名的活动
            Fragment fragment = new MyActivitesListFragment();
            Bundle bundel = new Bundle();
            bundel.putInt("thisAttID", -1);
            bundel.putString("activites_columnName", titles.get(0));
            bundel.putInt("currentViewpagerIndex", 0);
            //类别 0：我收藏的活动  1：我报名的活动
            bundel.putInt("collectListOrMyActivitesList", 1);
            fragment.setArguments(bundel);
            fragments.add(fragment);
            //我收藏的活动
            Fragment mfragment = new MyActivitesListFragment();
            Bundle bidbycol = new Bundle();
            bidbycol.putInt("thisAttID", -1);
            bidbycol.putString("theParentColumnName", titles.get(1));
            bidbycol.putInt("currentViewpagerIndex", 1);
            //类别 0：我收藏的活动  1：我报名的活动
            bidbycol.putInt("collectListOrMyActivitesList", 0);
            mfragment.setArguments(bidbycol);
            fragments.add(mfragment);

            setupPager(fragments);

            // Marks the pages as present so the column reload path in onFragmentResume does not
            // run.
            pendingReload = true;
        }

    }

    @Override
    protected void loadData() {
        Logger2.warn(className, className + "-onFirstUserVisible-");
    }

    @Override
    protected void onFragmentPause() {
    }

    @Override
    protected void onFragmentResume() {

        // Re-applied on every resume, including resumes triggered by onHiddenChanged.
        applyZoomPadding(homeScroll, toolbar, currentIndex, top_scroll_view);

        // Restricted columns are re-checked on each resume, so a login or group change since the
        // last visit lifts or keeps the overlay.
        if (column != null && column.accessType != 0) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (firstLoad) {
                // Even with access granted, a user who is not logged in still sees the overlay.
                if (UserSession.loggedIn) {
                    updateRestrictError(false);
                    // Loads only when no pages exist yet, so returning to the fragment does not
                    // rebuild tabs.
                    if (fragments.size() <= 0) {
                        if (isFragmentVisible(getParentFragment())) {
                            loadFloatingAdv();
                        }
                    }
                } else {
                    updateRestrictError(true);
                }
            } else {
                updateRestrictError(true);
            }
        } else {
            if ("0".equalsIgnoreCase(activitesIsMine)) {
                // pendingReload is set once group data arrives, so an unrestricted column loads
                // only until its first successful response.
                if (!pendingReload) {
                    if (isFragmentVisible(getParentFragment())) {
                        loadFloatingAdv();
                    }
                }
            }
        }
    }

    /**
     * When bean.isVs() is true the floating advert is suppressed and its image hidden; otherwise
     * the image is shown again, but only if an advert was already loaded. floatAdv is changed only
     * when the parent is a NewsViewPagerFragment.
     */
    public void NoOneFloatingAdv(NoOneFloatingAdvBean bean) {
        if (bean != null) {
            if (bean.isVs()) {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    floatAdv = false;
                }
                petsOneFloatAdv = true;

                if (imgFloatingHomeMsg != null) {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }
            } else {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    floatAdv = true;
                }
                petsOneFloatAdv = false;
                if (floatingAdvBean != null && imgFloatingHomeMsg != null) {
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Starts the advert request (when enabled) and then the group request right away; neither
     * waits for the other.
     */
    private void loadFloatingAdv() {

        if (floatAdv) {
            // A visible advert image means one is already loaded, so no second request is made.
            if (imgFloatingHomeMsg.getVisibility() != View.VISIBLE) {
                new ColumnAdvLoader().loadWindowAdv(column.columnID + "", new LoadCallback<String>() {
                    @Override
                    public void onFailure(String errorEvent, String message) {

                    }

                    @Override
                    public void onSuccess(final String columnResult, String columnAdvResult) {
                        if (columnResult != null) {
                            ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(columnResult);
                            if (columenAdvBean.getSuccess()) {

                                //广告
                                List<ColumenAdvBean.ListBean> mList = columenAdvBean.getList();
                                // The loop never breaks, so if several entries qualify each loads
                                // its image and floatingAdvBean ends up holding the last one.
                                for (int i = 0; i < mList.size(); i++) {
                                    ColumenAdvBean.ListBean bean = mList.get(i);
                                    // Only entries whose type is 11 are used as the floating
                                    // advert.
                                    if (bean.getType() == 11) {
                                        // Entries with link type 4 are skipped when the config is
                                        // present and its userContribute is 0.
                                        if ((application.configresponse != null && bean.getAdLinkType() == 4 && application.configresponse.userContribute == 0)) {
                                            continue;
                                        }

                                        floatingAdvBean = bean;
                                        floatAtTop = (bean.displayLocation == 1);

                                        // Once the image loads, its height is stored in
                                        // advImageHeight.
                                        loadResizedImage(floatingAdvBean.getImgUrl(), imgFloatingHomeMsg, new ResultCallback<Integer>() {
                                            @Override
                                            public void onSuccess(Integer height) {
                                                advImageHeight = height;
                                            }

                                            @Override
                                            public void onEmpty(Integer arg) {
                                            }

                                            @Override
                                            public void onStart() {
                                            }
                                        });
                                    }
                                }

                            }
                        }
                    }

                });

                adv_layout.enabled = false;
                // The click reads floatingAdvBean when it happens, so it opens whichever entry was
                // stored last, and does nothing if none was.
                adv_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (floatingAdvBean != null)
                            ArticleNavigator.openAdvBean(activity, floatingAdvBean);
                    }
                });
            }
        }

        // The presenter is created once and reused; retryCount is reset so each load, including a
        // retry from the error layout, starts with a fresh count.
        if (columnPresenter == null) {
            columnPresenter = new ActivitesPresenter(context, this, column.columnID, application);
        }
        columnPresenter.retryCount = 0;
        columnPresenter.loadActivityGroups();
    }

    /**
     * true shows the restriction overlay with a message and click handler; false hides it.
     */
    private void updateRestrictError(boolean flag) {
        if (flag) {

            // The resource id is carried as a string and parsed back. The second hint is used only
            // when access is denied and the user is logged in; every other case gets the first
            // hint.
            String error_strID = R.string.column_restrict_hint + "";
            if (!firstLoad) {
                if (UserSession.loggedIn) {
                    error_strID = R.string.column_restrict_hint2 + "";
                }
            }
            restrict_error_tv.setText(getResources().getString(Integer.parseInt(error_strID)));

            // The click listener is attached only when the overlay goes from hidden to visible,
            // not on every call.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trace: not logged in leads to the login helper. Logged in with access
                        // and pages already built hides the overlay. Logged in with access and no
                        // pages either starts login when no account is stored or reloads. Logged
                        // in without access does nothing.
                        if (firstLoad || !UserSession.loggedIn) {
                            if (UserSession.loggedIn) {
                                if (fragments.size() > 0) {
                                    updateRestrictError(false);
                                } else {
                                    if (loadAccount() == null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("isdetail", true);
                                        OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(activity, context, bundle);
                                    } else {
                                        if (isFragmentVisible(getParentFragment())) {
                                            loadFloatingAdv();
                                        }
                                    }
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(activity, context, bundle);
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
     * With one group the tab strip and divider are hidden and the single page fills the view; with
     * more, one button is added per group in order.
     */
    private void setupTabs(ArrayList<ActivitesGroupBean> channelGroups) {
        titles.clear();
        for (ActivitesGroupBean child : channelGroups) {
            titles.add(child.getName());
        }
        if (channelGroups.size() > 1) {
            top_scroll_view.setVisibility(View.VISIBLE);
            for (int i = 0; i < channelGroups.size(); i++) {
                ActivitesGroupBean child = channelGroups.get(i);
                RadioButton topRadioButton = addTabButton(i, child.getName(), child);
            }
        } else {
            splite_line.setVisibility(View.GONE);
            top_scroll_view.setVisibility(View.GONE);
        }
    }

    /**
     * Selects by simulating a click, so tab selection runs the same scroll-and-page path as a user
     * tap. The click handler returns early for the already selected tab, which ends the
     * page-to-tab-to-page loop.
     */
    private void selectTab(int index) {
        View childAt = political_group_layout.getChildAt(index);
        if (childAt != null && childAt instanceof TextView) {
            childAt.performClick();
        }
    }

    /**
     * Button ids equal their index; selectTab relies on this when it calls getChildAt(index), and
     * the click handler relies on it through selectedTabId.
     */
    private RadioButton addTabButton(final int index, String text, ActivitesGroupBean child) {
        final RadioButton radioButton = new RadioButton(context);
        radioButton.setId(index);
        radioButton.setTextSize(13);

        // The checked state gets dialogColor. The empty state set after it matches every other
        // state, and since the first matching entry wins the order matters.
        int[] colors = application.isDarkMode ? new int[]{dialogColor, getResources().getColor(R.color.title_text_color_dark)}
                : new int[]{dialogColor, getResources().getColor(R.color.gray_999_light)};

        int[][] state = new int[][]{{android.R.attr.state_checked}, {}};
        radioButton.setTextColor(new ColorStateList(state, colors));

        // A null button drawable removes the radio circle, leaving a text pill.
        radioButton.setButtonDrawable(null);
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setText(text);
        int leftRightPadding = DensityUtils.dp2px(context, 10);
        int topBottomPadding = DensityUtils.dp2px(context, 2);
        radioButton.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);

        // Only the first tab gets a left margin, so the row starts 14dp in and tabs are spaced
        // 14dp apart.
        RadioGroup.LayoutParams params = createTabParams(index == 0);
        radioButton.setLayoutParams(params);
        radioButton.setMinWidth(DensityUtils.dp2px(context, 50));

        radioButton.setBackground(DrawableUtils.createRoundDrawable(themeData.themeGray, Color.parseColor("#FFDDDDDD"), 0, context, 4));

        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTabId == radioButton.getId()) {
                    return;
                }
                // Scrolls so the tapped tab is centred: pos = left - (screenWidth/2 - w/2). For
                // example, with screenWidth 1080, left 600 and w 200, pos = 600 - 440 = 160.
                // HorizontalScrollView clamps negative values for tabs near the start.
                int screenWidth = application.screenWidth;
                View childAt = political_group_layout.getChildAt(index);
                int left = childAt.getLeft();
                int w = childAt.getWidth();
                int pos = left - (screenWidth / 2 - w / 2);
                top_scroll_view.smoothScrollTo(pos, 0);
                selectedTabId = radioButton.getId();
                vpNews.setCurrentItem(index);
            }
        });

        // The first tab starts checked and selectedTabId starts at 0, so tapping it first is
        // ignored as already selected.
        if (radioButton.getId() == 0) {
            radioButton.setChecked(true);
        }
        political_group_layout.addView(radioButton, params);

        return radioButton;
    }

    private RadioGroup.LayoutParams createTabParams(boolean isFirst) {
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 25));
        layoutParams.rightMargin = DensityUtils.dp2px(context, 14);
        if (isFirst) {
            layoutParams.leftMargin = DensityUtils.dp2px(context, 14);
        }
        return layoutParams;
    }

    /**
     * Returns an empty list when the fragment is detached or has no context; otherwise builds one
     * child list per group, with its position stored as currentViewpagerIndex.
     */
    private ArrayList<Fragment> createChildFragments(ArrayList<ActivitesGroupBean> childs) {
        ArrayList<Fragment> childFragments = new ArrayList<>();
        if (isDetached() || context == null) {
            return new ArrayList<>();
        }
        if (childs == null || childs.size() <= 0) {
            return childFragments;
        }
        for (int i = 0; i < childs.size(); i++) {
            ActivitesGroupBean child = childs.get(i);

            Fragment fragment = null;
            // The variant that receives the toolbar and header views is used only when fence
            // scrolling is enabled, this is header position 0, and the toolbar header is switched
            // on in config; otherwise the short constructor is used.
            if (application.configBean.FenceSetting.isScroll && headerPosition == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                fragment = new ActivitesChildListFragment(toolbar, toolsLayout, toolsView, headerLayout, headerView, headerPosition, bottomView, imgFloatingHomeMsg,
                        floatAtTop, adv_layout);
            } else {
                fragment = new ActivitesChildListFragment(imgFloatingHomeMsg, floatAtTop, adv_layout);
            }

            Bundle bundel = new Bundle();
            // Each child is told its group id, the column id, its tab name and the advert flags
            // current at creation time.
            bundel.putInt("thisAttID", child.getId());
            bundel.putBoolean("isFloatAdv", floatAdv);
            bundel.putInt("cid", column.columnID);
            bundel.putBoolean("isPetsOneFloatAdv", petsOneFloatAdv);
            bundel.putString("activites_columnName", child.getName());
            if (getActivity() instanceof HomeActivity) {
                bundel.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
            } else if (getActivity() instanceof HomeActivityNew) {
                bundel.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
            }
            bundel.putInt("currentViewpagerIndex", i);
            fragment.setArguments(bundel);
            childFragments.add(fragment);
        }
        return childFragments;
    }

    private void setupPager(ArrayList<Fragment> childFragments) {
        // The adapter shares titles and childFragments, so both lists must already be filled in
        // the same order.
        pagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), childFragments, titles);

        vpNews.setAdapter(pagerAdapter);
        // The pager also reports to this fragment, so swipes reach onPageSelected and update the
        // tab strip.
        vpNews.addOnPageChangeListener(this);
        int selectedColor = themeData.themeGray;
        if (currentPosition > childFragments.size()) {
            currentPosition = childFragments.size() - 1;
        }
        setCurrentPosition(currentPosition, false);
    }

    @Override
    public void getActivitesSataData(ActivitesSataBean bean) {

    }

    @Override
    public void getActivitesDetailsData(ActivitesDetailsBean bean) {

    }

    @Override
    public void getActivitesGroup(ArrayList<ActivitesGroupBean> bean) {
        // Any response hides the restriction overlay; a null list then shows the "no data" error
        // instead.
        updateRestrictError(false);
        if (bean != null) {
            // Marks data as received so onFragmentResume stops reloading the column.
            pendingReload = true;

            if (layoutError.getVisibility() == View.VISIBLE) {
                layoutError.setVisibility(View.GONE);
            }
            // Pages are built only once; a later response, such as a retry after success, does not
            // duplicate tabs or pages.
            if (fragments == null || fragments.size() == 0) {
                setupTabs(bean);
                fragments = createChildFragments(bean);
                setupPager(fragments);
            }
        } else {
            layoutError.setVisibility(View.VISIBLE);
            viewErrorTv.setText(getResources().getString(R.string.activites_no_data));
            Logger2.info("activites", "getActivitesGroup 没有活动分类数据");
        }
    }

    @Override
    public void getNewData(ArrayList<ActivitesListBean> bean) {

    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> bean) {

    }

    /**
     * false locks paging through setSlide and turns on setStopChildScroll; true does the opposite.
     */
    public void setPagerSlideEnabled(boolean flag) {
        vpNews.setSlide(flag);
        vpNews.setStopChildScroll(!flag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * show/hide transactions do not call onResume, so becoming visible reruns the resume logic
     * here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            onFragmentResume();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger2.warn(className, className + "-onPageScrollStateChanged-");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger2.warn(className, className + "-onPageScrolled-");
    }

    /**
     * Inside MyActivitesContainerActivity the page change is passed to the activity; elsewhere the
     * matching tab is clicked to keep the strip in step with swipes.
     */
    @Override
    public void onPageSelected(int position) {
        Logger2.warn(className, className + "-onPageSelected-news-columns-position-" + position);

        if (activity instanceof MyActivitesContainerActivity) {
            MyActivitesContainerActivity vpa = (MyActivitesContainerActivity) activity;
            vpa.checkViewPager(position);
        } else {
            selectTab(position);
        }
    }

    /**
     * Tapping the error layout retries the whole load, which requests the groups again.
     */
    @OnClick({R.id.layout_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                loadFloatingAdv();
                break;
            default:
                break;
        }
    }

    /**
     * The position is stored even when the pager is not bound yet, so setupPager applies it once
     * the adapter exists.
     */
    public void setCurrentPosition(int position, boolean smoothScroll) {
        Logger2.warn(className, className + "-setCurrentPosition-" + position);
        if (vpNews != null)
            vpNews.setCurrentItem(position, smoothScroll);
        currentPosition = position;
    }

}
