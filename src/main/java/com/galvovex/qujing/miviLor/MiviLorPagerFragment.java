/*
 * Hosts a pager of social feed lists, a square page and a follow page, with two text views acting
 * as tabs, an optional floating ad and buttons to create, publish and share. initArguments reads
 * which pages to build and whether this is a circle detail page. initView then checks column
 * access and either builds the pages through initTabs or shows the restriction panel.
 * onFragmentResume and onHiddenChanged repeat that check, so the pages appear once access and
 * login allow it. The tab views and swipes stay in step through updateTabStyle and onPageSelected,
 * and an EventBus subscription from initView to onDestroy updates tab font size.
 */
package com.galvovex.qujing.miviLor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.adv.bean.ColumenAdvBean;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.miviLor.bean.RecSocialListBean;
import com.galvovex.qujing.miviLor.bean.SocialDetailBean;
import com.galvovex.qujing.util.DrawableUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.ViewPagerSlide;

import analytics.ArticleNavigator;
import analytics.BeanHolder;

import app.callback.ResultCallback;
import app.follow.SocialCircleRepo;
import app.ui.fragment.LoadCallback;
import app.user.SocialFeedHelper;
import app.usergroup.ColumnAdvLoader;

import account3.BanDialog;
import account3.UserSession;

import login.OneKeyLoginHelper;

import pager.ColumnPagerAdapter;

import app.gray.ImageFilters;
import app.gray.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MiviLorPagerFragment extends ReaderFragment
        implements ViewPager.OnPageChangeListener {
    @BindView(R.id.socialTopView)
    LinearLayout layoutError;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    /**
     * These layouts are not bound from the layout; they are set only by the constructor that takes
     * a toolbar.
     */
    LinearLayout layoutSecond;
    LinearLayout layoutFirst;

    @BindView(R.id.create_social)
    ImageView create_social;
    @BindView(R.id.create_social_name)
    TextView create_social_name;
    @BindView(R.id.share_social)
    ImageView share_social;
    @BindView(R.id.square_tv)
    TextView square_tv;
    @BindView(R.id.follow_tv)
    TextView follow_tv;
    @BindView(R.id.publish_social)
    ImageView publish_social;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.top_layout)
    LinearLayout top_layout;
    @BindView(R.id.error_text_view)
    TypefaceTextView viewErrorTv;
    /**
     * These views, like wrapIndex, are filled only when the toolbar constructor gets a non-null
     * toolbar.
     */
    View firstView;
    Toolbar toolbar;
    View secondView;
    View thirdView;


    private SocialFeedHelper shareHelper;

    /**
     * The page fragments are kept so that setWaterfallsPosition can reach them after the adapter
     * owns them.
     */
    public Fragment firstFragment;
    public Fragment followFragment;

    private ArrayList<String> titles = new ArrayList<>();
    /**
     * An empty list marks "pages not built yet", and initTabs uses that as its build-once guard.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Remembers the requested page, so a position set before the adapter exists is applied in
     * setupAdapter.
     */
    private int currentPosition = 0;
    int adValue = 0;
    boolean isHomeScroll = false;
    boolean floatAdv = false;
    boolean pendingFlag = false;
    boolean visibleFlag = true;

    int wrapIndex = 0;

    private String showIconTag;
    private String showType;
    private int currentIndex;
    private int categoryId;
    private int homeTabIndex;
    private boolean lvOneColumn, socialDetailPage;
    private String aid, createModuleName;

    private NewColumn column;

    private ColumnPagerAdapter pagerAdapter;

    /**
     * Set to the last type-11 ad the loader accepts, and read when the floating image is clicked.
     */
    ColumenAdvBean.ListBean adBean;


    /**
     * Builds titles, page fragments and adapter only on the first call, while fragments is empty.
     * The floating ad and button styling run on every call, so the restriction panel and resume
     * paths can call this again safely.
     */
    private void initTabs() {
        if (fragments.size() == 0) {
            updateTabStyle(0);

            // titles always gets two entries, while fragments gets one or two depending on
            // showType.
            if (socialDetailPage) {
                titles.add("最新");
                titles.add("最热");
            } else {
                titles.add(getResources().getString(R.string.social_square_tv));
                titles.add(getResources().getString(R.string.social_follow_tv));
            }

            // The waterfall or plain list choice comes from the host activity, and only
            // SocialDetailsActivity can choose waterfall.
            boolean isWaterFallsList = false;
            if (activity instanceof SocialDetailsActivity) {
                isWaterFallsList = ((SocialDetailsActivity) activity).isWaterFallsList();
            }

            // showType "1" builds only the square page, "2" only the follow page, and "-1" (the
            // default) or "0" builds both.
            if ("1".equals(showType) || "-1".equals(showType) || "0".equals(showType)) {
                if (isWaterFallsList) {
                    firstFragment = new SocialWaterfallsListFragment();
                } else {
                    firstFragment = new MiviLorListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", -1);
                // listType tells the child list what to load: 0 for square and 1 for follow, or 2
                // and 3 for the same pages on a detail page.
                bundle.putInt("listType", socialDetailPage ? 2 : 0);
                bundle.putString("aid", aid);
                bundle.putInt("categoryID", categoryId);
                bundle.putBoolean("isSocialDetailPage", socialDetailPage);
                firstFragment.setArguments(bundle);
                fragments.add(firstFragment);
            }

            if ("2".equals(showType) || "-1".equals(showType) || "0".equals(showType)) {
                if (isWaterFallsList) {
                    followFragment = new SocialWaterfallsListFragment();
                } else {
                    followFragment = new MiviLorListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", -1);
                bundle.putInt("listType", socialDetailPage ? 3 : 1);
                bundle.putString("aid", aid);
                bundle.putInt("categoryID", categoryId);
                bundle.putBoolean("isSocialDetailPage", socialDetailPage);
                followFragment.setArguments(bundle);
                fragments.add(followFragment);
            }

            // Runs only after at least one page exists, because setupAdapter picks a page from the
            // fragments list.
            setupAdapter(fragments);

            if (socialDetailPage) {
                top_layout.setVisibility(View.GONE);
            }
        }

        // Loading starts only when the ad flag was passed and the image is not yet visible. The
        // request uses column.columnID, so this path needs the column argument.
        if (floatAdv && imgFloatingHomeMsg.getVisibility() != View.VISIBLE) {
            new ColumnAdvLoader().loadWindowAdv("" + column.columnID, new LoadCallback<String>() {
                @Override
                public void onFailure(String error, String tag) {

                }

                @Override
                public void onSuccess(String data, String tag) {
                    if (data != null) {
                        ColumenAdvBean adBeanData = ColumenAdvBean.objectFromData(data);
                        if (adBeanData.getSuccess() == true) {
                            List<ColumenAdvBean.ListBean> listBeanList = adBeanData.getList();
                            // Every accepted type-11 ad overwrites adBean and starts its own image
                            // load, so the last one in the list is the one that gets clicked.
                            for (int i = 0; i < listBeanList.size(); i++) {
                                ColumenAdvBean.ListBean adBean1 = listBeanList.get(i);
                                if (adBean1.getType() == 11) {
                                    // skip contribution ads while user contribution is switched off
                                    if (application.configresponse != null && adBean1.getAdLinkType() == 4) {
                                        if (application.configresponse.userContribute == 0) {
                                            continue;
                                        }
                                    }
                                    adBean = adBean1;
                                    String img = adBean.getImgUrl();
                                    // The loaded image size is stored in adValue; this class does
                                    // not read it back.
                                    loadResizedImage(img, imgFloatingHomeMsg, new ResultCallback<Integer>() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(Integer result) {
                                            adValue = result;
                                        }

                                        @Override
                                        public void onEmpty(Integer result) {

                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            });

            // The listener reads adBean when the image is clicked, so clicks before the ad
            // response arrives do nothing.
            imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adBean != null) {
                        ArticleNavigator.openAdvBean(activity, adBean);
                    }

                }
            });
        }

        // On a detail page the action buttons are hidden. Share uses INVISIBLE, so it keeps its
        // space in the layout.
        if (socialDetailPage) {
            publish_social.setVisibility(View.GONE);
            create_social.setVisibility(View.GONE);
            share_social.setVisibility(View.INVISIBLE);
        } else {
            if (application.isOneKeyGray) {
                ImageFilters.applyGrayscale(publish_social);
                ImageFilters.applyGrayscale(create_social);
                ImageFilters.applyGrayscale(share_social);
            }
        }
    }

    /**
     * Forces the tab bar visible and restyles both tab views: the tab at index gets a tinted
     * background and dialogColor text, the other gets a plain rounded background.
     */
    private void updateTabStyle(int index) {
        if (top_layout.getVisibility() != View.VISIBLE)
            top_layout.setVisibility(View.VISIBLE);


        GradientDrawable normalDrawable = DrawableUtils.createRoundDrawable(DensityUtils.dp2px(context, 4.0f), application.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE, true, 0);
        // Inserting "10" after '#' turns "#RRGGBB" into "#10RRGGBB", an ARGB color with alpha
        // 0x10. For example, "#FF0000" becomes red at 16/255 opacity. Gray mode uses a fixed light
        // gray instead.
        String itemBgColor = application.isOneKeyGray ? "#DCDCDC" : themeData.themeColor.replace("#", "#10");
        GradientDrawable selectedDrawable = DrawableUtils.createRoundDrawable(DensityUtils.dp2px(context, 4.0f), Color.parseColor(itemBgColor), true, 0);

        int defColor = Color.BLACK;
        if (application.isDarkMode) defColor = getResources().getColor(R.color.title_text_color_dark);
        int selectedColor = dialogColor;

        // The null checks let this run even when the tab views are not bound.
        if (null != square_tv) {
            square_tv.setBackground(index == 0 ? selectedDrawable : normalDrawable);
            square_tv.setTextColor(index == 0 ? selectedColor : defColor);
        }
        if (null != follow_tv) {
            follow_tv.setBackground(index == 1 ? selectedDrawable : normalDrawable);
            follow_tv.setTextColor(index == 1 ? selectedColor : defColor);
        }

    }

    /**
     * Attaches the pages and this class as page listener, then moves to the remembered page
     * without animation.
     */
    private void setupAdapter(ArrayList<Fragment> fragments) {
        pagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), fragments, titles);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);

        // Clamps only when the saved position is larger than the page count. For example, position
        // 5 with two pages becomes 1, while a position equal to the count is passed on unchanged.
        if (currentPosition > fragments.size()) {
            currentPosition = fragments.size() - 1;
        }
        setCurrentPosition(currentPosition, false);
    }

    /**
     * Shows or hides the restriction panel. When shown, the text depends on whether the user lacks
     * access while logged in, or still needs to log in.
     */
    private void showRestrictError(boolean isShow) {
        if (isShow) {
            String errorStr = getResources().getString(R.string.column_restrict_hint);
            // Access denied with a logged-in user means login will not help, so the second hint is
            // shown.
            if (firstLoad == false && UserSession.loggedIn == true) {
                errorStr = getResources().getString(R.string.column_restrict_hint2);
            }
            restrict_error_tv.setText(errorStr);
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                // The listener is attached only when the panel changes to visible, so repeated
                // calls do not keep replacing it.
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the panel does nothing in this state, since the user is already
                        // logged in and still has no access.
                        if (firstLoad == false && UserSession.loggedIn == true) {//受限，并且已登录
                            return;
                        }

                        // If the pages were already built, a logged-in tap only hides the panel.
                        if (UserSession.loggedIn == true && fragments.size() > 0) {//登录后的刷新
                            showRestrictError(false);
                        } else if (UserSession.loggedIn == true && loadAccount() != null) {
                            if (isFragmentVisible(getParentFragment()))
                                initTabs();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(activity, context, bundle);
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


    @Override
    protected void initArguments(Bundle bundle) {
        // The two flags come from the passed bundle, and everything else comes from
        // getArguments(), each with the default shown.
        floatAdv = bundle.getBoolean("isFloatAdv", false);
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        column = (NewColumn) getArguments().getSerializable("column");
        showIconTag = getArguments().getString("isShowIcon");
        showType = getArguments().getString("showType", "-1");
        currentIndex = getArguments().getInt("currentIndex");
        categoryId = getArguments().getInt("categoryID", 0);
        lvOneColumn = getArguments().getBoolean("isLvOneColumn", false);
        socialDetailPage = getArguments().getBoolean("isSocialDetailPage", false);
        // aid defaults to "0" and is passed to both child lists and to sharing.
        aid = getArguments().getString("aid", "0");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social_hub_view_pager;
    }


    @Override
    protected void initView() {

        // The check keeps a re-created view from registering twice; onDestroy undoes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Called directly with null to apply the current font size at startup, because the handler
        // ignores its parameter.
        olderVersionSwitch(null);

        if (application.isDarkMode) {
            parent_layout.setBackgroundColor(context.getResources().getColor(R.color.item_bg_color_dark));
        }

        if (activity instanceof HomeActivity) {
            homeTabIndex = ((HomeActivity) getActivity()).currentIndex;
        } else if (activity instanceof HomeActivityNew) {
            homeTabIndex = ((HomeActivityNew) getActivity()).currentIndex;
        }

        // createModuleName is empty on first creation and stays set afterwards, so later view
        // creations skip the network fetch.
        if (StringUtils.isEmpty(createModuleName)) {
            SocialCircleRepo socialCircleRepo = new SocialCircleRepo(context);
            socialCircleRepo.getSocialDetail("0", new ResultCallback<SocialDetailBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(SocialDetailBean result) {
                    if (null != result) {
                        RecSocialListBean recSocialListBean = result.info;
                        if (null != recSocialListBean && !StringUtils.isEmpty(recSocialListBean.createModuleName)) {
                            // Checked again because the field may have been filled between the
                            // request and this callback.
                            if (StringUtils.isEmpty(createModuleName)) {
                                createModuleName = result.info.createModuleName;
                            }
                            if (!socialDetailPage) {
                                create_social_name.setText(createModuleName);
                            } else {
                                // Detail pages hide the label even when a name was fetched.
                                create_social_name.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onEmpty(SocialDetailBean result) {
                    create_social_name.setVisibility(View.GONE);
                }
            });
        } else {
            if (!socialDetailPage) {
                create_social_name.setText(createModuleName);
            } else {
                create_social_name.setVisibility(View.GONE);
            }
        }

        // A limit of 2 keeps both pages alive while the user swipes between them.
        vpNews.setOffscreenPageLimit(2);

        setSlideEnabled(true);

        // firstLoad is inherited. With no column it keeps its prior value, and that value alone
        // decides between building the tabs and showing the restriction panel.
        if (column != null) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        // Pages are built only while the parent fragment is visible; otherwise the resume path
        // builds them later.
        if (firstLoad == true) {
            if (isFragmentVisible(getParentFragment()))
                initTabs();
        } else {
            showRestrictError(true);
        }

    }

    @Override
    protected void loadData() {
        // Only logs; the page data is loaded by the child list fragments.
        Logger2.warn(className, className + "-onFirstUserVisible-");
    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    protected void onFragmentResume() {
        // A column with accessType 0 skips the access check and goes straight to building the
        // tabs.
        if (column != null && column.accessType != 0) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (firstLoad == true) {
                // Access is granted, but pages are built only for a logged-in user; a logged-out
                // user still sees the panel.
                if (UserSession.loggedIn == true) {//登录后的刷新
                    showRestrictError(false);
                    // Returns once the pages exist, so returning to the screen does not rebuild
                    // anything.
                    if (fragments.size() > 0) return;
                    if (isFragmentVisible(getParentFragment()))
                        initTabs();
                } else {
                    showRestrictError(true);
                }
            } else {
                showRestrictError(true);
            }
        } else {
            if (isFragmentVisible(getParentFragment()))
                initTabs();
        }

    }

    /**
     * Applies 18 in the larger-text mode and 14 otherwise to both tab views, whether it is called
     * from initView or by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(BeanHolder.FlagHolder10 flagHolder) {
        boolean olderVersion = application.olderVersion;
        square_tv.setTextSize(olderVersion ? 18 : 14);
        follow_tv.setTextSize(olderVersion ? 18 : 14);
    }

    /**
     * Unregisters here, which matches the registration in initView, so the bus stops delivering to
     * a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being shown again runs the same access and build logic as a resume.
        if (!hidden) {
            onFragmentResume();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger2.warn(className, className + "-onPageScrollStateChanged-");
        // State 0 is ViewPager's idle state, so the host's pull-to-refresh is enabled again only
        // after a swipe settles.
        if (state == 0) {
            if (activity instanceof SocialDetailsActivity) {
                if (((SocialDetailsActivity) activity).isEnableRefresh) {
                    ((SocialDetailsActivity) activity).swiperefresh.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger2.warn(className, className + "-onPageScrolled-");
        // Pull-to-refresh is disabled while pages scroll, so a sideways swipe is not taken as a
        // pull. The host's isEnableRefresh flag decides whether the host manages this at all.
        if (activity instanceof SocialDetailsActivity) {
            if (((SocialDetailsActivity) activity).isEnableRefresh) {
                ((SocialDetailsActivity) activity).swiperefresh.setEnabled(false);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        Logger2.warn(className, className + "-onPageSelected-news-columns-position-" + position);

        // In SocialDetailsActivity the host's own tab views are updated; elsewhere this fragment's
        // tab views are restyled.
        if (activity instanceof SocialDetailsActivity) {
            ((SocialDetailsActivity) activity).updateTabLayoutViews(position);
        } else {
            updateTabStyle(position);
        }

        if (!socialDetailPage) {
            // Share is hidden on the follow page (position 1) and shown on the square page.
            share_social.setVisibility(position == 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @OnClick({R.id.create_social, R.id.share_social, R.id.square_tv, R.id.follow_tv, R.id.publish_social, R.id.socialTopView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The socialTopView id is bound to layoutError. Tapping it calls initTabs, which
            // rebuilds pages only if none exist and otherwise only refreshes the ad and button
            // styling.
            case R.id.socialTopView:
                //重新加载tabs
                initTabs();
                break;
            // Each tab is restyled before switching pages; onPageSelected then styles it again.
            case R.id.square_tv:
                updateTabStyle(0);
                if (null != vpNews) vpNews.setCurrentItem(0);
                break;
            case R.id.follow_tv:
                updateTabStyle(1);
                if (null != vpNews) vpNews.setCurrentItem(1);
                break;
            case R.id.create_social:
                // Logged-out users are sent to login. Logged-in users pass the ban check first,
                // and the activity opens only when the callback allows it.
                if (!UserSession.loggedIn) {
                    new OneKeyLoginHelper(activity, context, null);
                } else {
                    BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                        @Override
                        public void onResult(boolean allowed) {
                            if (allowed) {
                                // The fetched module name is passed as the title of the create
                                // screen.
                                Intent intent = new Intent(context, CreateSocialActivity.class);
                                intent.putExtra("title", createModuleName);
                                startActivity(intent);
                            }
                        }
                    });
                }
                break;
            case R.id.publish_social:
                if (!UserSession.loggedIn) {
                    new OneKeyLoginHelper(activity, context, null);
                } else {
                    BanDialog.getInstance().checkShutUp(context, new BanDialog.ShutUpCallback() {
                        @Override
                        public void onResult(boolean allowed) {
                            if (allowed) {
                                Intent intent = new Intent(context, PublishDynamicSocialActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
                break;
            case R.id.share_social:
                if (shareHelper == null)
                    shareHelper = new SocialFeedHelper();
                // Without a column, empty strings are shared; the column name serves as both title
                // and module name.
                String moduleName = column != null ? column.columnName : "";
                String sharecontent = column != null ? column.description : "";
                shareHelper.shareSquare(context, moduleName, "", aid, moduleName, sharecontent);

                break;
        }
    }


    /**
     * Records the position even when the pager is null, so setupAdapter can apply it later.
     */
    public void setCurrentPosition(int position, boolean withAnimator) {
        Logger2.warn(className, className + "-setCurrentPosition-" + position);
        if (vpNews != null) {
            vpNews.setCurrentItem(position, withAnimator);
        }
        currentPosition = position;
    }


    /**
     * Turns swiping and child scrolling on or off together, always in opposite states.
     */
    public void setSlideEnabled(boolean isEnabled) {
        vpNews.setSlide(isEnabled);
        vpNews.setStopChildScroll(!isEnabled);
    }

    /**
     * Sets both the field and the setter on each waterfall page; plain list pages and unbuilt
     * pages are ignored.
     */
    public void setWaterfallsPosition(int position) {
        if (firstFragment instanceof SocialWaterfallsListFragment) {
            ((SocialWaterfallsListFragment) firstFragment).categoryId = position;
            ((SocialWaterfallsListFragment) firstFragment).setCategoryId(position);
        }
        if (followFragment instanceof SocialWaterfallsListFragment) {
            ((SocialWaterfallsListFragment) followFragment).categoryId = position;
            ((SocialWaterfallsListFragment) followFragment).setCategoryId(position);
        }
    }

    /**
     * Stores the views only when toolbar is non-null. The firstView parameter goes to layoutFirst
     * and the view parameter goes to firstView.
     */
    public MiviLorPagerFragment(Toolbar toolbar, LinearLayout firstView, View view, LinearLayout layoutSecond, View secondView, int index, View thirdView) {
        if (toolbar != null) {
            this.layoutSecond = layoutSecond;
            this.layoutFirst = firstView;
            this.firstView = view;
            this.toolbar = toolbar;
            this.secondView = secondView;
            this.wrapIndex = index;
            this.thirdView = thirdView;
        }
    }

    /**
     * The no-argument constructor is needed because Android re-creates fragments through it, and
     * then the toolbar-related fields stay null.
     */
    public MiviLorPagerFragment() {
    }

}
