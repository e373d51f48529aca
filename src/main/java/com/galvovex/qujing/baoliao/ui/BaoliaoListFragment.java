/*
 * Shows the tip-off posts of one column, reporter or category in a pull-to-refresh list. The list
 * header holds action buttons, a marquee, an ad banner and, for tipOffType 4, class chips.
 * initArguments reads the bundle, and initView builds the header and creates the presenter that
 * loadData2 uses for the list page, the classes and the banner ads. List pages come back through
 * onListLoaded, which advances the lastId and pageOffset cursor, while onFragmentResume and
 * showRestrictError gate loading on the column's user-group access and login. With home scrolling
 * on, vertical swipes slide the host's toolbar and tab bar away or back through animateToolbars,
 * using the application-wide isZoom flag.
 */
package com.galvovex.qujing.baoliao.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.baoliao.adapter.BaoliaoListAdapter;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.ConfigBean;
import com.galvovex.qujing.home.model.TipOffClassBean;
import com.galvovex.qujing.home.model.TipOffListBean;
import com.galvovex.qujing.home.ui.BaoLiaoReporterSelectListActivity;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.miviLor.ReporterViewPagerDetailsActivity;
import com.galvovex.qujing.util.StringUtils;
import app.device.DeviceUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.widget.MarQueeTextView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import app.util4.ToastUtils;

import account3.BanDialog;
import account3.UserSession;

import presenter.ImageCache;
import app.banner.XiaoELoginBannerAdapter;
import app.ui.fragment.LoadCallback;
import app.usergroup.ColumnAdvLoader;

import analytics.ArticleNavigator;
import login.OneKeyLoginHelper;

import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

import adapter.ClassAdapter;

/**
 * Lists all tip-off (baoliao) posts for a given category with header chips, classes and a banner.
 */
public class BaoliaoListFragment extends ReaderFragment {

    /**
     * Bound from the layout; initView adds the inflated header to it and gives it the tip-off
     * adapter.
     */
    @BindView(R.id.comment_list)
    XRecyclerView baoliaoRecycler;

    /**
     * Error panel that onListLoaded hides again when a refresh brings a list.
     */
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    /**
     * Shown by showRestrictError in place of the refresh layout when the column cannot be viewed.
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Kept between swipes so animateToolbars can cancel a running animation before it starts the
     * next one.
     */
    ObjectAnimator toolbarAnimator = null, tabAnimator = null;
    ValueAnimator titleAnimator;
    /**
     * Touch positions in pixels: currentY and currentX come from the latest move event, and prevY
     * and prevX from the one before. They are compared to detect a vertical swipe.
     */
    int currentY, currentX, prevY, prevX;

    /**
     * These host views are set only by the seven-argument constructor with a non-null toolbar.
     * Otherwise they stay null, and animateToolbars, onFragmentPause and the touch setup in
     * initView all skip their toolbar work.
     */
    Toolbar toolbar;
    LinearLayout secondaryLayout;
    LinearLayout tabLayout;
    private ImageView helpView, respondView;

    LinearLayout marqueeLayout;
    MarQueeTextView marqueeText;
    private View reporterView;


    private Banner advBanner;
    private XiaoELoginBannerAdapter advAdapter;
    private FrameLayout advLayout;

    /**
     * Chip row in the header, filled by ClassListCallback. flexboxManager and classAdapter stay
     * null until the first non-empty class result.
     */
    LinearLayout classParentLayout;
    RecyclerView classRecycler;
    TextView classMoreText;
    FlexboxLayoutManager flexboxManager;
    ClassAdapter classAdapter;
    /**
     * Copy of the last class result, cleared on every successful load.
     */
    final ArrayList<TipOffClassBean> classList = new ArrayList<>();
    /**
     * True while the chips after the second flex line are hidden and a tap on classMoreText would
     * bring them back.
     */
    boolean expanded = true;
    /**
     * Chips cut from the shown list by hideOverflowClasses, kept in their original order.
     */
    ArrayList<TipOffClassBean> hiddenClassList = new ArrayList<>();

    /**
     * Set by a chip tap so the refresh it starts does not reload classes. onRefresh and
     * ClassListCallback.onSuccess clear it.
     */
    boolean skipNextRefresh = false;
    /**
     * Result of the column's user-group check. It starts true, so screens without a column load
     * with no check.
     */
    boolean hasAccess = true;

    /**
     * Banner ads of type 13 from the last successful ad load.
     */
    private ArrayList<ColumenAdvBean.ListBean> advList = new ArrayList<>();

    public BaoliaoListFragment() {
    }

    /**
     * Used when the fragment sits under a host that owns the toolbar, tab bar and bottom view.
     * scrollMode 0 is what the toolbar-hiding code in this class requires.
     */
    public BaoliaoListFragment(Toolbar toolbar, LinearLayout tabLayout, View topTabLayout, LinearLayout secondary, View topView, int scrollMode, View bottomView) {
        if(toolbar != null) {
            this.secondaryLayout = secondary;
            this.tabLayout = tabLayout;
            this.headerView = topTabLayout;
            this.toolbar = toolbar;
            this.topView = topView;
            this.scrollMode = scrollMode;
            this.bottomView = bottomView;
        }
    }

    /**
     * Cancels any running tab or title animation first, and a running toolbar animation when a
     * new one replaces it, so a new swipe starts from the current translation rather than
     * fighting an older animator on the same view.
     */
    private void animateToolbars(int from_x, int to_y, int from_y) {
        if (toolbar != null) {
            if (tabAnimator != null && tabAnimator.isRunning()) {
                tabAnimator.cancel();
            }
            if (titleAnimator != null && titleAnimator.isRunning()) {
                titleAnimator.cancel();
            }
            ObjectAnimator oldToolbarAnimator = toolbarAnimator;
            // Negative when the finger moved up since the previous move event, which hides the
            // bars; zero or positive shows them. Example: prevY 500 and currentY 470 give -30.
            int changeY = to_y - from_y;

            if (changeY < 0) {
                // isZoom is application-wide and records whether the bars are hidden. A hide
                // starts only while they are shown, and a show only while they are hidden;
                // otherwise toolbarAnimator stays the old object and nothing is restarted below.
                if (ReaderApplication.getInstace().isZoom == false) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dipToPx(context, 46));
                    headerView.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // When the hide animation ends, bottomView appears. Where DeviceCheck
                            // allows, the status bar gets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which
                            // asks for dark status icons.
                            bottomView.setVisibility(View.VISIBLE);
                            if (DeviceCheck.isAtLeastM()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                headerView.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom == true) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Mirrors the hide case: bottomView goes away, and the system UI flags
                            // are replaced by SYSTEM_UI_FLAG_LAYOUT_STABLE alone, which drops the
                            // light status bar flag.
                            bottomView.setVisibility(View.GONE);
                            if (DeviceCheck.isSupported()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }

                        }
                    });
                }
            }
            // Only a newly created animator is started; an earlier one is cancelled then, and
            // otherwise left to finish, never started again.
            if (toolbarAnimator != oldToolbarAnimator) {
                if (oldToolbarAnimator != null && oldToolbarAnimator.isRunning()) {
                    oldToolbarAnimator.cancel();
                }
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                        android.R.interpolator.linear));
            }


            //tab
            if (changeY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                tabAnimator = ObjectAnimator.ofFloat(tabLayout, "translationY", tabLayout.getTranslationY(), -DensityUtils.dipToPx(context, 46));

            } else {
                tabAnimator = ObjectAnimator.ofFloat(tabLayout, "translationY", tabLayout.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }

            if (tabAnimator != null) {
                tabAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                tabAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                        android.R.interpolator.linear));
                tabAnimator.start();
            }
        }
    }

    /**
     * Left empty; loading goes through loadData2, called from initView and onFragmentResume.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Host views passed to the constructor. headerView here is the host's top tab layout, not the
     * list header inflated in initView.
     */
    public View topView;
    View headerView;
    View bottomView;

    /**
     * Comes from the isHomeScroll argument. When it is set, initView pads the list below the
     * host's bars and onFragmentResume adjusts the 46dp offset.
     */
    boolean homeScroll = false;
    int scrollMode = 0;
    int downX;

    /**
     * When leaving the page while the list is at its top and the bars are hidden, the list is
     * scrolled by 46dp, the same distance the bars slide. autoScrolled records this so it is not
     * applied twice.
     */
    @Override
    protected void onFragmentPause() {
        if(!isDetached() && isAdded()) {
            ConfigBean configBean = application.configBean;
            if (configBean.FenceSetting.isScroll && toolbar != null && scrollMode == 0
                    && configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (atTop && ReaderApplication.getInstace().isZoom && !autoScrolled) {
                    baoliaoRecycler.scrollBy(0, DensityUtils.dipToPx(context, 46));
                    autoScrolled = true;
                }
            }
        }
    }

    @Override
    protected void onFragmentResume() {
        // Restricted columns (accessType not 0) load only for a logged-in user in an allowed
        // group, and only while the list is empty. In every other case the restriction panel
        // replaces the list.
        if (column != null && column.accessType != 0) {
            hasAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (hasAccess) {
                if (UserSession.loggedIn) {
                    showRestrictError(false);
                    if (tipOffList == null || tipOffList.size() <= 0) {
                        if (isFragmentVisible(getParentFragment())) {
                            loadData2();
                        }
                    }
                } else {
                    showRestrictError(true);
                }
            } else {
                showRestrictError(true);
            }
        } else {
            // Unrestricted screens reload on resume only until the first page arrives, because
            // onListLoaded sets pendingReload.
            if (!pendingReload && isFragmentVisible(getParentFragment())) {
                loadData2();
            }
        }

        // autoScrolled tracks whether the 46dp offset is applied. It is added when the bars are
        // hidden at the top and taken back when they are shown again, so repeated resumes keep the
        // list and the bars in step.
        if (homeScroll && !isDetached() && isAdded()) {
            ConfigBean configBean = application.configBean;
            if (configBean.FenceSetting.isScroll && toolbar != null && scrollMode == 0
                    && configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (atTop && ReaderApplication.getInstace().isZoom && !autoScrolled) {
                    baoliaoRecycler.scrollBy(0, DensityUtils.dipToPx(context, 46));
                    autoScrolled = true;
                } else if (atTop && !ReaderApplication.getInstace().isZoom && autoScrolled) {
                    baoliaoRecycler.scrollBy(0, -DensityUtils.dipToPx(context, 46));
                    Logger2.warn(className, atTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                    autoScrolled = false;
                }
            }
        }

    }

    private float lastOffset = 0, lastTouchY = 0;
    boolean autoScrolled = false;
    /**
     * Set on each scroll state change to whether the list can no longer scroll up.
     */
    boolean atTop = true;
    int downY;

    /**
     * Classes load only for tipOffType 4, and each call creates a fresh ClassListCallback bound to
     * this fragment.
     */
    void loadClasses() {
        if (tipOffType == 4) {
            presenter.loadClassList("1", new BaoliaoListFragment$ClassListCallback(this));
        }
    }

    /**
     * Paging cursor sent with every list request. Both values are 0 for the first page;
     * onListLoaded moves them forward and onRefresh resets them.
     */
    int lastId = 0;
    int pageOffset = 0;
    Column column;
    int reporterId;
    /**
     * tipOffType comes from the column or the arguments, defaulting to 2. attentionId selects the
     * ads when there is no column.
     */
    int tipOffType, attentionId;

    /**
     * 重新加载数据
     */
    private void loadData2() {
        // Reuses the current lastId and pageOffset rather than resetting them; only onRefresh
        // starts over from 0. The presenter must already exist, and initView creates it before its
        // first call here.
        presenter.clear();
        presenter.loadTipOffList(classId, lastId + "", pageOffset + "");
        loadClasses();
        loadColumnAdv("");
    }

    /**
     * 获取栏目首页顶部轮播
     *
     * @param colName
     */
    private void loadColumnAdv(String colName) {
        // Ads load only with a column or a positive attentionId. The column id is used when both
        // are present.
        if (column != null || attentionId > 0) {
            ColumnAdvLoader advLoader = new ColumnAdvLoader();
            advLoader.loadAllAdv(column != null ? (column.columnId + "") : (attentionId + ""), colName, new LoadCallback<String>() {

                @Override
                public void onSuccess(String data, String extra) {
                    // A null body or an unsuccessful response leaves the banner as it was.
                    if (data != null) {
                        ColumenAdvBean advBean = ColumenAdvBean.objectFromData(data);
                        if (advBean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> fetchedAds = advBean.getList();
                            advList.clear();
                            for (int i = 0; i < fetchedAds.size(); i++) {
                                ColumenAdvBean.ListBean ad = fetchedAds.get(i);
                                // Keeps only ads of type 13 for this banner. advList is cleared
                                // first, so a second successful load replaces the earlier ads.
                                if (ad.getType() == 13) {
                                    advList.add(ad);
                                }
                            }
                            if (advList.size() > 0 && advLayout != null) {
                                advLayout.setVisibility(View.VISIBLE);
                                Integer sizeScale = advList.get(0).getSizeScale();
                                //重置广告布局的高度
                                ViewGroup.LayoutParams layoutParams=advLayout.getLayoutParams();
                                // The banner height comes from screen width divided by the ad's
                                // size scale, for example 1080 / 3 = 360px; a scale of 0 or null
                                // leaves the height as it is.
                                if (sizeScale != null && sizeScale > 0) layoutParams.height=application.screenWidth / sizeScale;
                                advLayout.setLayoutParams(layoutParams);
                                // A new adapter is built over the filtered advList on every
                                // successful load.
                                advAdapter = new XiaoELoginBannerAdapter(context, advList);
                                advBanner.setAdapter(advAdapter).setOrientation(Banner.HORIZONTAL);
                                advAdapter.setListener(new XiaoELoginBannerAdapter.OnAdvClickListener() {
                                    @Override
                                    public void onItemClick(ColumenAdvBean.ListBean bean) {
                                        if (bean != null) {
                                            // Link type 1 opens the ad's URL in a web view,
                                            // skipped when the URL is blank. Type 2 opens the news
                                            // detail page for the ad's article id, and any other
                                            // type does nothing.
                                            if (bean.getAdLinkType() == 1) {
                                                if (!StringUtils.isBlank(bean.getContentUrl())) {
                                                    Bundle bundle = new Bundle();
                                                    //web
                                                    bundle.putString("url", bean.getContentUrl());
                                                    if (column != null) {
                                                        bundle.putString("columnName", column.getColumnName());
                                                    }
                                                    ArticleNavigator.openWebView(context, bundle);
                                                }
                                            } else if (bean.getAdLinkType() == 2) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                //news
                                                bundle.putString("news_title", bean.getTitle());
                                                bundle.putInt("news_id", bean.getArticleID());
                                                bundle.putString("column_url", bean.getContentUrl());
                                                bundle.putString("type", "13");
                                                intent.putExtras(bundle);
                                                intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });
                                advBanner.addOnPageChangeListener(new OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        if (advList != null && advLayout != null) {
                                            Integer sizeScale = advList.get(position).getSizeScale();
                                            //重置广告布局的高度
                                            ViewGroup.LayoutParams layoutParams=advLayout.getLayoutParams();
                                            if (sizeScale != null && sizeScale > 0) layoutParams.height=application.screenWidth / sizeScale;
                                            advLayout.setLayoutParams(layoutParams);
                                        }
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                    }
                                });
                            } else {
                                // With no type-13 ad, the banner area is hidden.
                                if (advLayout != null) {
                                    advLayout.setVisibility(View.GONE);
                                }
                            }
                        }

                    }
                }

                // Failures are ignored, and the banner keeps whatever it showed before.
                @Override
                public void onFailure(String data, String extra) {
                }
            });
        }
    }

    @Override
    protected void initView() {
        // Inflated without a parent and attached to the list later by addHeaderView, so every
        // header lookup below works on this view.
        View headerView = LayoutInflater.from(context).inflate(R.layout.fragment_baoliao_fragment_header, null);
        LinearLayout btnLayout = headerView.findViewById(R.id.baoliao_btn_layout);
        View classTopLine = headerView.findViewById(R.id.class_top_line);
        helpView = headerView.findViewById(R.id.baoliao_help);
        respondView = headerView.findViewById(R.id.baoliao_respond);
        ImageView reporterImg = headerView.findViewById(R.id.baoliao_reporter);
        reporterView = headerView.findViewById(R.id.reporter_view);
        ImageView marqueeImg = headerView.findViewById(R.id.iv_baoliao_marquee);
        marqueeLayout = headerView.findViewById(R.id.ll_baoliao_marquee);
        marqueeText = headerView.findViewById(R.id.tv_baoliao_marquee);


        advLayout = headerView.findViewById(R.id.adv_layout);
        advBanner = headerView.findViewById(R.id.adv_banner);

        classParentLayout = headerView.findViewById(R.id.class_parent_layout);
        classRecycler = headerView.findViewById(R.id.class_recyclerview);
        classMoreText = headerView.findViewById(R.id.class_more_tv);

        //如果是跳转过来的记者列表，不需要顶部的上传按钮、话题条
        ViewGroup.LayoutParams layoutParams;
        // Pages opened for one reporter hide the upload buttons and the line above the chips.
        // Other pages stretch the button row to screen width and make it 100dp tall on tablets.
        if (reporterId > 0) {
            btnLayout.setVisibility(View.GONE);
            classTopLine.setVisibility(View.GONE);
        } else {
            layoutParams = btnLayout.getLayoutParams();
            layoutParams.width = DensityUtils.getScreenWidth(context);
            if (DeviceUtils.isTablet()) {
                layoutParams.height = DensityUtils.dipToPx(context, 100);
            }
            btnLayout.setLayoutParams(layoutParams);
        }
        // With the gray theme, the header icons are drawn in grayscale.
        if (themeData.themeGray == 1) {
            ImageFilters.applyGrayscale(helpView);
            ImageFilters.applyGrayscale(respondView);
            ImageFilters.applyGrayscale(reporterImg);
            ImageFilters.applyGrayscale(reporterImg);
        }

        marqueeImg.setColorFilter(dialogColor);

        // Created before any load below, because loadData2, loadClasses and the refresh listener
        // all call the presenter.
        presenter = new ImageCache(this, reporterId);

        // The access check also runs here, so a restricted column shows the panel instead of
        // loading.
        if (column != null) {
            hasAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (hasAccess) {
            if (isFragmentVisible(getParentFragment())) {
                loadData2();
            }
        } else {
            showRestrictError(true);
        }

        // The help button opens the tip-off form with tipOffType 3, but only when the ban check
        // reports true.
        helpView.setOnClickListener((v) -> {
            BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                @Override
                public void onResult(boolean isShutUp) {
                    if (isShutUp) {
                        Intent intent = new Intent();
                        intent.setClass(context, BaoLiaoActivity.class);
                        intent.putExtra("isHomeLeft", true);
                        intent.putExtra("tipOffType", 3);
                        activity.startActivity(intent);
                    }
                }
            });
        });

        respondView.setOnClickListener((v) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Without a login or a stored account, it starts the one-key login with a redirect
            // flag instead of opening the replies page.
            if (!UserSession.loggedIn || loadAccount() == null) {
                Bundle _bundle = new Bundle();
                _bundle.putBoolean("isRedirectLogin", true);
                new OneKeyLoginHelper(activity, context, _bundle);
                return;
            }
            //我的回复
            bundle.putString("columnName", getString(R.string.my_tipoffs));
            intent.putExtras(bundle);
            intent.setClass(context, MySourceReplyListActivity.class);
            startActivity(intent);
        });


        //取消上拉加载
        baoliaoRecycler.setLoadingMoreEnabled(false);
        baoliaoRecycler.setPullRefreshEnabled(false);

        header_view.setPrimaryColor(dialogColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // refreshing makes the next onListLoaded replace the list instead of appending to
                // it, and the cursor starts over at 0.
                BaoliaoListFragment.this.refreshing = true;

                lastId = 0;
                pageOffset = 0;
                presenter.loadTipOffList(classId, lastId + "", pageOffset + "");
                // A refresh started by a chip tap reloads only the list, since the chips are
                // already current.
                if (skipNextRefresh) {
                    skipNextRefresh = false;
                } else {
                    loadClasses();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Appends the next page, using the cursor left by the previous onListLoaded.
                BaoliaoListFragment.this.refreshing = false;
                presenter.loadTipOffList(classId, lastId + "", pageOffset + "");
            }

        });

        baoliaoRecycler.addHeaderView(headerView);

        if (homeScroll && application.configBean.FenceSetting.isScroll) {
            if (toolbar != null && scrollMode == 0
                    && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                // The top padding keeps the first rows below the host's bars. Example: 40dp at 3x
                // density is 120px; adding a 150px toolbar height and a 72px status bar gives
                // 342px.
                baoliaoRecycler.setPadding(0, DensityUtils.dipToPx(context, 40) +
                        ReaderApplication.getInstace().homeToolbarTopHeight
                        + application.staBarHeight, 0, 0);
                // Returns false so the list still scrolls; the listener only watches moves to
                // trigger animateToolbars.
                baoliaoRecycler.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float y = event.getY();
                        float toolbarY = toolbar.getTranslationY();

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // A new gesture resets prevY to the touch point, so the first move
                                // is measured from there.
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                lastTouchY = downY;
                                prevY = downY;
                                break;
                            case MotionEvent.ACTION_UP:

                                break;
                            case MotionEvent.ACTION_MOVE:
                                float currentTouchY = y;
                                currentY = (int) event.getY();
                                currentX = (int) event.getX();
                                // The 20px threshold applies to each move event, not to the whole
                                // drag, because the prev values update on every move. A drag made
                                // of steps of 20px or less therefore never animates the bars.
                                // Example: moving from (300, 500) to (305, 470) has dx 5 and dy
                                // 30, so the bars hide.
                                if (Math.abs(currentX - prevX) < 20 && Math.abs(currentY - prevY) > 20) {
                                    animateToolbars(0, currentY, prevY);
                                }
                                lastTouchY = currentTouchY;
                                prevY = currentY;
                                prevX = currentX;
                                break;
                        }
                        return false;
                    }
                });
            } else {
                // Without toolbar hiding, the padding is a fixed 46dp plus the status bar height.
                baoliaoRecycler.setPadding(0, DensityUtils.dipToPx(context, 46) + application.staBarHeight, 0, 0);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        baoliaoRecycler.setLayoutManager(layoutManager);
        // The adapter gets tipOffList itself. onListLoaded changes that list and notifies, except
        // when a load returns no list; then it hands over a new list with setData.
        adapter = new BaoliaoListAdapter(getContext(), tipOffList, dialogColor);
        baoliaoRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaoliaoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View itemView) {
                TipOffListBean.TipOffList item = tipOffList.get(position);
                ArticleNavigator.openTipOffDetail(context, item, "4", column);
            }
        });
        baoliaoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollDistance = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean canTop = recyclerView.canScrollVertically(-1);

                // atTop is true when the list cannot scroll further up; onFragmentPause and
                // onFragmentResume read it.
                atTop = !canTop;
                if (!atTop) {
                    if (Math.abs(scrollDistance) == Math.abs(DensityUtils.dipToPx(context, 46))) {
                        atTop = true;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onFragmentResume();
        }
    }

    /**
     * True from onRefresh until the next onListLoaded that brings a list.
     */
    boolean refreshing = false;
    /**
     * Backing list for BaoliaoListAdapter. It is replaced by a one-item placeholder list when a
     * load returns no list.
     */
    List<TipOffListBean.TipOffList> tipOffList = new ArrayList<>();

    BaoliaoListAdapter adapter;

    public void updateHeader(String marqueeInfo, boolean marqueeFlag, boolean isReporter) {
        // A true marqueeFlag hides the marquee whatever text is passed, and reporter pages never
        // show it.
        if (marqueeFlag) {
            marqueeInfo = "";
        }
        if (StringUtils.isEmpty(marqueeInfo) || reporterId != 0) {
            marqueeLayout.setVisibility(View.GONE);
        } else {
            marqueeText.setText(marqueeInfo);
            //设置tv是否可以滚动显示
            marqueeText.setFocusable(true);
            marqueeLayout.setVisibility(View.VISIBLE);
        }
        // Reporters get the reporter entry and the alternate help and reply icons. For others, the
        // host's input_to_me view is hidden when the host is a ReporterViewPagerDetailsActivity.
        if (isReporter) {
            if (reporterView != null) {
                reporterView.setVisibility(View.VISIBLE);
                helpView.setImageDrawable(getResources().getDrawable(R.drawable.baoliao_help2));
                respondView.setImageDrawable(getResources().getDrawable(R.drawable.baoliao_respond2));
                reporterView.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.setClass(context, BaoLiaoReporterSelectListActivity.class);
                    intent.putExtra("ReporterPageType", 2);
                    startActivity(intent);
                });
            }
        } else {
            if (activity != null && !activity.isFinishing()) {
                if (activity instanceof ReporterViewPagerDetailsActivity) {
                    ReporterViewPagerDetailsActivity reporterActivity = (ReporterViewPagerDetailsActivity) activity;
                    if (reporterActivity.input_to_me != null) {
                        reporterActivity.input_to_me.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private boolean hasMore = true;

    public void onListLoaded(int nextPage, int nextId, boolean hasMore, TipOffListBean newList, String emptyHint) {
        // Results that arrive after the fragment has left its activity, or before the list view is
        // bound, are dropped.
        if (isDetached() || !isAdded()) {
            return;
        }
        if (!isAdded() || baoliaoRecycler == null) {
            return;
        }
        this.hasMore = hasMore;
        // Once any page has arrived, onFragmentResume stops reloading unrestricted screens.
        this.pendingReload = true;
        if (newList != null) {
            // On a refresh, the old items are cleared only when the result arrives, just before
            // the new page is appended.
            if (refreshing) {
                layout_error.setVisibility(View.GONE);
                baoliaoRecycler.setVisibility(View.VISIBLE);
                refreshing = false;
                tipOffList.clear();
            }
            tipOffList.addAll(newList.getList());
            if (tipOffList.size() > 0) {
                // Positive server values win. Otherwise lastId comes from the last item, e.g.
                // nextId 0 and a last item with id 5123 give lastId 5123.
                if (nextId > 0) {
                    lastId = nextId;
                } else {
                    lastId = tipOffList.get(tipOffList.size() - 1).getId();
                }
                if (nextPage > 0) {
                    pageOffset = nextPage;
                } else {
                    // Without a page from the server, the offset grows by the number of new
                    // items in this page.
                    pageOffset += newList.getList().size();
                }
                adapter.notifyDataSetChanged();
            } else {
                // An empty page leaves the cursor unchanged and shows the hint as a toast only
                // when one is given.
                if (emptyHint != null) {
                    ToastUtils.showToast(emptyHint);
                }
            }
        } else {
            //当没有数据的时候显示EmptyDataView.
            tipOffList = new ArrayList<>();
            // A placeholder row marked emptyData carries the hint, and the new list object is
            // handed to the adapter with setData.
            TipOffListBean.TipOffList item = new TipOffListBean.TipOffList();
            item.emptyData = true;  //用于标记EmptyDataView
            item.emptyDataHint = emptyHint;
            tipOffList.add(item);
            adapter.setData(tipOffList);
            adapter.notifyDataSetChanged();
        }
        // Ends the refresh and load-more spinners, and turns load-more on or off by hasMore.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(hasMore);
    }

    /**
     * check 是否显示限制浏览
     *
     * @param show
     */
    private void showRestrictError(boolean show) {

        // Shows column_restrict_hint2 for a logged-in user without access and column_restrict_hint
        // otherwise, then swaps the list for the panel.
        if (show) {
            boolean mIsLogin = !hasAccess && UserSession.loggedIn;
            restrict_error_tv.setText(getResources().getString(mIsLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is set only at the moment the panel becomes visible.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user without access gets no reaction. Otherwise, a logged-in
                        // user who already has items just sees the list again, one with a stored
                        // account reloads, and anyone else is sent to login.
                        if (hasAccess || !UserSession.loggedIn) {

                            if (UserSession.loggedIn && tipOffList != null && tipOffList.size() > 0) {
                                showRestrictError(false);
                                return;
                            }
                            if (UserSession.loggedIn && loadAccount() != null) {
                                showRestrictError(false);
                                loadData2();
                            } else {
                                Bundle _bundle = new Bundle();
                                _bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, _bundle);
                            }
                        }
                    }
                });
            }

            // Visibility is written only when it actually changes.
            if (refreshLayout.getVisibility() != View.GONE) {
                refreshLayout.setVisibility(View.GONE);
            }

        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
            if (refreshLayout.getVisibility() != View.VISIBLE) {
                refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initArguments(Bundle args) {
        // Reads column, reporterID, thisAttID and isHomeScroll; missing keys give null, 0, 0 and
        // false.
        column = (Column) args.getSerializable("column");
        reporterId = args.getInt("reporterID", 0);
        attentionId = args.getInt("thisAttID", 0);
        homeScroll = args.getBoolean("isHomeScroll", false);
        if (column != null) {
            // A column's tipOffType of 0 maps to 2; without a column, the argument is used and
            // defaults to 2. Example: tipOffType 4 enables the class chips.
            tipOffType = column.tipOffType == 0 ? 2 : column.tipOffType;
        } else {
            tipOffType = args.getInt("tipOffType", 2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baoliao_list;
    }

    /**
     * Created in initView; every list, class and refresh request goes through it.
     */
    ImageCache presenter;
    /**
     * Stays 0 until a chip is tapped, and is sent with every list request.
     */
    int classId;
}
