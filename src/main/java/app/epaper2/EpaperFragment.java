/*
 * Hosts the e-paper screen: a title bar with layout and list tabs and history and share buttons,
 * above either a two-page ViewPager or a container whose child fragment is swapped. The pager is
 * used only when epaperMode is 0 and the config flag isBottomEpaperVerticalLoad is "1".
 * onCreateView reads the arguments and styles the bar, then refreshView asks the history presenter
 * to load, and the presenter answers through onDataLoaded, which picks the layout or list child.
 * An issue chosen on the history screen comes back into selectedDate and triggers a reload; share
 * downloads a poster built from the layout fragment's id and date.
 */
package app.epaper2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.digital.epaper.ui.EPaperLayoutFragment;
import com.galvovex.qujing.digital.epaperhistory.ui.HistoryEpaperActivity;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.widget.PosterAlertDialog;
import com.galvovex.qujing.widget.VerticalViewPager;
import com.umeng.analytics.MobclickAgent;

import analytics.ApiUrls;
import analytics.BeanHolder;

import account3.UserSession;

import app.ad.ApiClient;
import app.loading.ListLoadView;
import app.ui.fragment.EmptyStateFragment;

import epaper.EpaperHistoryPresenter;
import epaper.EpaperHistoryPresenterImpl;

import app.util3.ClickGuard;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

/**
 * onSwipe is the VerticalViewPager touch callback, and onDataLoaded and setLoading are the
 * ListLoadView callbacks that the history presenter drives.
 */
public class EpaperFragment extends EmptyStateFragment implements ListLoadView, View.OnClickListener, VerticalViewPager.OnTouchCallback {
    private View bottomLine;
    /**
     * When true, the left button shows a back arrow and finishes the activity instead of toggling
     * the drawer; the value is also copied into the layout fragment's pendingLoad.
     */
    private boolean isHomeLeft = false;
    LinearLayout contentLayout;
    private MaterialProgressBar progressBar;
    private String columnId;
    public boolean isHome;
    private LinearLayout leftTab;
    private LinearLayout rightTab;
    private TextView leftTabText;
    private TextView rightTabText;
    private ImageView leftIndicator;
    private ImageView rightIndicator;
    private TextView dateView;
    /**
     * Issue chosen on the history screen, null until one is picked; it is handed to the layout
     * fragment as layoutIdAndDate, to the list fragment as currentDataStr and to the history
     * screen as the current issue.
     */
    private String selectedDate;
    /**
     * Reused across refreshView calls in pager mode; outside it, showEpaperContent creates a new
     * one each time the layout is shown.
     */
    private EPaperLayoutFragment pageFragment;
    private EPaperListFragment listFragment;
    /**
     * Created on the first refreshView or showEpaperContent call with this fragment attached as
     * its view, and detached in onDestroy.
     */
    private EpaperHistoryPresenter presenter;
    /**
     * Read from the "epaper" argument, 0 when absent. Value 1 always swaps children into the
     * container and hides the left slide button; 0 uses the pager only when
     * isBottomEpaperVerticalLoad is "1".
     */
    private int epaperMode;
    private ArrayList<Fragment> fragments;
    private LinearLayout containerLayout;
    private GradientDrawable indicatorDrawable;
    private ViewPager viewPager;
    private int selectedPage;
    private int pageSpacing;
    private int edgeSpacing;
    private ImageView backButton;
    private ImageView redDot;
    private ImageView historyButton;
    private ImageView shareButton;
    boolean isHomeScroll = false;
    /**
     * The pager's right-edge glow, taken by reflection in onCreateView; while it is still
     * animating, a scroll-state change opens the history screen. It stays null if the reflection
     * fails, and that turns the gesture off.
     */
    private EdgeEffect edgeEffect;
    private boolean isBackVisible = false;
    private boolean showDotStarted = false;
    /**
     * "1" hides the slide button unless isBackVisible, and skips the status-bar spacer height and
     * the red-dot setup that other values get.
     */
    private String leftOrTab = "0";
    private int statusBarHeight = 0;
    /**
     * Only the value 1 matters: together with epaper_title_bg_style 1 it gives the title bar its
     * fixed config color.
     */
    private int fromState = 0;
    private int statusBarColor;
    private View toolbarTopView;
    private RelativeLayout leftSlideButton;
    private RelativeLayout titleLayout;
    /**
     * The application context cast to ThemeData; themeGray 1 switches many colors in this class to
     * white text or dialogColor and greys the red dot.
     */
    private ThemeData appTheme = (ThemeData) ReaderApplication.applicationContext;
    private RelativeLayout leftHistoryButton;
    private ImageView leftHistoryIcon;


    @Override
    public int onSwipe(float y, boolean scrollMode) {
            // When y exceeds 50dp in pixels (150px at density 3), the pager moves to the list
            // page; in scroll mode with the vertical-load flag "1", turnPage(-1) is also called on
            // the layout fragment. The method always returns 0.
            if (y> DensityUtils.dp2px(getContext(),50)) {
                try {
                    viewPager.setCurrentItem(1);
                    if(scrollMode && pageFragment != null && "1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)){
                        pageFragment.turnPage(-1);
                    }
                } catch (Exception e) {
                }
            }
        return 0;
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        private int startOffset = pageSpacing * 2 + edgeSpacing;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position 0 is the layout page and 1 the list page, matching the order in which
            // refreshView adds them.
            selectedPage = position;

            if (position == 0) {
                updateIndicators(true);
            } else {
                updateIndicators(false);
                if (listFragment != null) {
                    // The list page reads currentDataStr, so it gets the current issue each time
                    // it is reached by swiping.
                    listFragment.currentDataStr = selectedDate;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // 拖出右边缘时打开往期
            if (edgeEffect != null && !edgeEffect.isFinished()) {
                // Only pager mode opens history this way; in container mode the glow state is
                // ignored.
                if (epaperMode == 0 && "1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                    openHistory(null);
                }
            }
        }
    }

    /**
     * Serves a fixed list of already created fragments. FragmentPagerAdapter keeps added fragments
     * in the child manager and asks getItem only for positions it has not added yet, so these
     * instances are the ones shown.
     */
    public class EpaperPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> pages;

        public EpaperPagerAdapter(FragmentManager fm, ArrayList<Fragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }
    }

    LinearLayout extraLayout;
    LinearLayout secondLayout;
    View extraView;
    Toolbar toolbar;
    View dividerView;
    int currentIndex;
    View auxView;

    /**
     * Lets setUserVisibleHint skip its padding update the first time the fragment becomes visible;
     * onCreateView sets the padding on its own.
     */
    private boolean isFirstHint = true;

    /**
     * The views and index are stored only when a toolbar is given; with a null toolbar they stay
     * unset, and the padding branches that need toolbar != null never run. The currentIndex stored
     * here is overwritten in onCreateView from the host activity.
     */
    public EpaperFragment(Toolbar toolbar, LinearLayout secondLayout, View extraView, LinearLayout extraLayout, View dividerview, int index, View auxView) {

        if (toolbar != null) {
            this.extraLayout = extraLayout;
            this.secondLayout = secondLayout;
            this.extraView = extraView;
            this.toolbar = toolbar;
            dividerView = dividerview;
            currentIndex = index;
            this.auxView = auxView;
        }
    }

    /**
     * Empty constructor for the framework, which recreates fragments through it; toolbar and the
     * related views then stay null.
     */
    public EpaperFragment() {
    }


    /**
     * Returns the layout fragment's currentPage, or 0 when there is no layout fragment; share puts
     * this index into the poster URL.
     */
    public int getCurrentPageIndex() {
        if (pageFragment != null && pageFragment.currentPage != 0) {
            return pageFragment.currentPage;
        }
        return 0;
    }

    /**
     * Sends one key/value pair as an analytics event, and only after the user has accepted the
     * privacy terms and the SDK is initialized; otherwise nothing is recorded.
     */
    public void trackEvent(String eventId, String key, String value) {
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(key, value);
            Logger2.warn("eventID", "eventID=" + eventId + ",hashMap=" + hashMap.toString());
            MobclickAgent.onEvent(getContext(), eventId, hashMap);
        }
    }

    /**
     * The history screen receives the current issue under "currentEpaper", and its answer is
     * handled in onActivityResult. The button argument is not read, so the edge-drag path passes
     * null.
     */
    public void openHistory(View button) {
        Intent intent = new Intent(getActivity(), HistoryEpaperActivity.class);
        intent.putExtra("currentEpaper", selectedDate);
        startActivityForResult(intent, 2001);

    }

    /**
     * In pager mode the tab switches the pager page; otherwise the layout child is replaced into
     * the container. Indicators are also updated directly, so the tab style changes even when the
     * pager reports no new selection.
     */
    public void showLayoutPage(View view) {
        if (epaperMode == 0 && "1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
            try {
                viewPager.setCurrentItem(0);
            } catch (Exception e) {
            }
        } else {
            showEpaperContent(true);
        }
        updateIndicators(true);
    }

    /**
     * Mirrors showLayoutPage for the list: pager page 1, or the list child in the container.
     */
    public void showListPage(View view) {
        if (epaperMode == 0 && "1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
            try {
                viewPager.setCurrentItem(1);
            } catch (Exception e) {
            }
        } else {
            showEpaperContent(false);
        }
        updateIndicators(false);
    }

    /**
     * Styles the tab pair for the selected side. Indicator style 0 shows the tinted image under
     * the selected tab, style 1 gives the selected tab the rounded indicatorDrawable background,
     * and any other value shows neither. Colors named as theme colors resolve to dialogColor,
     * others are parsed as color strings, and themeGray 1 finally forces both tab texts to white.
     */
    private void updateIndicators(boolean isLayoutPageSelected) {
        if (isLayoutPageSelected) {
            leftIndicator.setVisibility(app.configBean.EpaperSetting.epaper_news_indicator_style == 0 ? View.VISIBLE : View.INVISIBLE);
            rightIndicator.setVisibility(View.INVISIBLE);
            // indicatorDrawable is created in onCreateView only for style 1, so it is non-null
            // only in that case.
            leftTab.setBackgroundDrawable(app.configBean.EpaperSetting.epaper_news_indicator_style != 1 ? null : indicatorDrawable);
            rightTab.setBackgroundDrawable(null);
            if (app.isThemeColor(app.configBean.EpaperSetting.digitalNaviSelectedFontColor)) {
                leftTabText.setTextColor(dialogColor);
            } else {
                leftTabText.setTextColor(Color.parseColor(app.configBean.EpaperSetting.digitalNaviSelectedFontColor));
            }
            if (app.isThemeColor(app.configBean.EpaperSetting.digitalNaviUnSelectedFontColor)) {
                rightTabText.setTextColor(dialogColor);
            } else {
                rightTabText.setTextColor(Color.parseColor(app.configBean.EpaperSetting.digitalNaviUnSelectedFontColor));
            }
            if (appTheme.themeGray == 1) {
                leftTabText.setTextColor(getResources().getColor(R.color.white));
                rightTabText.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            leftIndicator.setVisibility(View.INVISIBLE);
            rightIndicator.setVisibility(app.configBean.EpaperSetting.epaper_news_indicator_style == 0 ? View.VISIBLE : View.INVISIBLE);
            leftTab.setBackgroundDrawable(null);
            rightTab.setBackgroundDrawable(app.configBean.EpaperSetting.epaper_news_indicator_style != 1 ? null : indicatorDrawable);
            if (app.isThemeColor(app.configBean.EpaperSetting.digitalNaviSelectedFontColor)) {
                rightTabText.setTextColor(dialogColor);
            } else {
                rightTabText.setTextColor(Color.parseColor(app.configBean.EpaperSetting.digitalNaviSelectedFontColor));
            }
            if (app.isThemeColor(app.configBean.EpaperSetting.digitalNaviUnSelectedFontColor)) {
                leftTabText.setTextColor(dialogColor);
            } else {
                leftTabText.setTextColor(Color.parseColor(app.configBean.EpaperSetting.digitalNaviUnSelectedFontColor));
            }
            if (appTheme.themeGray == 1) {
                leftTabText.setTextColor(getResources().getColor(R.color.white));
                rightTabText.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Sticky subscription on the main thread, so the last posted account holder arrives at
     * registration as well as on later posts. The dot shows when any tip-off, politics or comment
     * reply flag is 1 or the unread count is at least 1; a holder without interaction data leaves
     * the dot as it is.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(BeanHolder.AccountHolder accountHolder) {
        // 消息推送红点
        if (accountHolder.interaction != null) {
            if (accountHolder.interaction.getTipoffReply() == 1 ||
                    accountHolder.interaction.getUnRedMsgReply() >= 1 ||
                    accountHolder.interaction.getPoliticsReply() == 1 ||
                    accountHolder.interaction.getCommentReply() == 1) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The result is cast to LinearLayout, so the layout's root must be one.
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_epaper, container, false);
        // The guard keeps a recreated view from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            isHomeScroll = bundle.getBoolean("isHomeScroll", false);
            isHome = bundle.getBoolean("isHome", false);
            // Missing keys fall back to false, 0, "0" for leftOrTab and null for columnId;
            // statusBarHeight and fromState keep their 0 defaults unless present.
            epaperMode = bundle.getInt("epaper");
            isHomeLeft = bundle.getBoolean("isHomeLeft");
            isBackVisible = bundle.getBoolean("isBackVisible");
            showDotStarted = bundle.getBoolean("showDotStarted");
            leftOrTab = bundle.getString("leftOrTab", "0");
            columnId = bundle.getString("columnId");
            if (bundle.containsKey("staBarHeight")) {
                statusBarHeight = bundle.getInt("staBarHeight");
            }
            if (bundle.containsKey("from_state")) {
                fromState = bundle.getInt("from_state");
            }
        }
        progressBar = (MaterialProgressBar) rootView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);

        bottomLine = rootView.findViewById(R.id.divide_line);

        // Rounded background for indicator style 1: the fill and the 1px stroke both use the
        // indicator color, with an 8px corner radius.
        if (app.configBean.EpaperSetting.epaper_news_indicator_style == 1) {
            indicatorDrawable = new GradientDrawable();
            indicatorDrawable.setColor(Color.parseColor(app.configBean.EpaperSetting.epaper_news_indicator_bg));
            indicatorDrawable.setStroke(1, Color.parseColor(app.configBean.EpaperSetting.epaper_news_indicator_bg));
            indicatorDrawable.setCornerRadius(8.0F);
        }

        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_epaper_content);

        // ViewPager keeps its edge glows in private fields, so they are read by reflection and
        // only the right edge is kept. Any failure is printed and leaves edgeEffect null.
        try {
            Field fieldLeftEdge = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field fieldRightEdge = viewPager.getClass().getDeclaredField("mRightEdge");
            if (null != fieldLeftEdge && null != fieldRightEdge) {
                fieldLeftEdge.setAccessible(true);
                fieldRightEdge.setAccessible(true);

                edgeEffect = (EdgeEffect) fieldRightEdge.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        containerLayout = (LinearLayout) rootView.findViewById(R.id.ll_container);
        leftTab = (LinearLayout) rootView.findViewById(R.id.l2);
        leftTab.setOnClickListener(this);
        rightTab = (LinearLayout) rootView.findViewById(R.id.l3);
        rightTab.setOnClickListener(this);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.epaper_layout);
        leftSlideButton = (RelativeLayout) rootView.findViewById(R.id.home_slideleft);
        toolbarTopView = rootView.findViewById(R.id.epaper_toolbar_top_v);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.epaper_title_lay);
        backButton = (ImageView) rootView.findViewById(R.id.img_epaper_back);
        redDot = (ImageView) rootView.findViewById(R.id.left_drawer_red_dot);

        leftSlideButton.setOnClickListener(this);
        historyButton = (ImageView) rootView.findViewById(R.id.main_history_btn);
        historyButton.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.epaper_header_right),
                ColorStateList.valueOf(iconColor)));
        historyButton.setOnClickListener(this);

        leftHistoryButton = (RelativeLayout) rootView.findViewById(R.id.main_history_btn_left);
        shareButton = (ImageView) rootView.findViewById(R.id.main_share_btn_right);
        leftHistoryIcon = (ImageView) rootView.findViewById(R.id.main_history_img_left);

        //页面分享按钮
        shareButton.setOnClickListener(this);
        //页面左侧历史期次按钮
        leftHistoryButton.setOnClickListener(this);

        // The status-bar spacer above the title shows only when the fence setting scrolls.
        if (app.configBean.FenceSetting.isScroll) {
            toolbarTopView.setVisibility(View.VISIBLE);
        } else {
            toolbarTopView.setVisibility(View.GONE);
        }
        if (leftOrTab != null && leftOrTab.equals("1")) {
            leftSlideButton.setVisibility(View.GONE);
            if (isBackVisible) {
                leftSlideButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Outside the "1" case the spacer takes the status bar height from the arguments,
            // which is 0 when it was not passed.
            DensityUtils.setViewHeight(toolbarTopView, statusBarHeight);

            if (1 == epaperMode) {
                leftSlideButton.setVisibility(View.GONE);
            } else {
                leftSlideButton.setVisibility(View.VISIBLE);
            }
            // The red dot starts visible only when the argument asks for it and a user is logged
            // in; the account event can change it later.
            if (showDotStarted && UserSession.loggedIn) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
            if (appTheme.themeGray == 1) {
                ImageFilters.applyGrayscale(redDot);
            }
        }


            /*左侧查看历史期次，右侧分享*/
        if (app.configBean.EpaperSetting.epaper_left_history_right_share) {
            // This layout puts history on the left and share on the right; otherwise only the
            // right-hand history button appears.
            leftHistoryButton.setVisibility(View.VISIBLE);
            historyButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);

            int paddingLeftBack = app.configBean.EpaperSetting.epaper_left_history_right_share_padding;
            // A configured padding of 10 or -10 keeps the layout's own padding. Any other value is
            // converted from dp and applied on all four sides, so 12 becomes 36px at density 3.
            if (Math.abs(paddingLeftBack) != 10) {
                int padding = DensityUtils.dp2px(getContext(), paddingLeftBack);
                leftHistoryButton.setPadding(padding, padding, padding, padding);
            }
        } else {
            leftHistoryButton.setVisibility(View.GONE);
            historyButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
        }
        // With isHomeLeft the icon is the back arrow that finishes the activity on click;
        // otherwise one of two menu icons is chosen, news_head_icon_style 1 picking the new one.
        backButton.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(!isHomeLeft
                        ? (app.configBean.TopNewSetting.news_head_icon_style == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu)
                        : R.drawable.new_title_imagebtn_back),
                ColorStateList.valueOf(iconColor)));

        //页面右侧分享图标
        shareButton.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_share_btn_icon),
                ColorStateList.valueOf(iconColor)));

        leftHistoryIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.epaper_header_right),
                ColorStateList.valueOf(iconColor)));


        leftIndicator = (ImageView) rootView.findViewById(R.id.v2);
        // The tab indicator image is tinted with the indicator color and may be tinted again
        // below, once the title bar color is known.
        Drawable vectorIndicator = getResources().getDrawable(R.drawable.news_tab_indicator);

        vectorIndicator = BitmapUtils.tintDrawable(vectorIndicator,
                ColorStateList.valueOf(Color.parseColor(app.configBean.EpaperSetting.epaper_news_indicator_bg)));

        rightIndicator = (ImageView) rootView.findViewById(R.id.v3);

        dateView = (TextView) rootView.findViewById(R.id.main_date);
        leftTabText = (TextView) rootView.findViewById(R.id.tv2);
        rightTabText = (TextView) rootView.findViewById(R.id.tv3);

        // Initial tab colors show the layout tab as selected, by the same rules that
        // updateIndicators applies.
        if (app.isThemeColor(app.configBean.EpaperSetting.digitalNaviSelectedFontColor)) {
            leftTabText.setTextColor(dialogColor);
        } else {
            leftTabText.setTextColor(Color.parseColor(app.configBean.EpaperSetting.digitalNaviSelectedFontColor));
        }
        if (app.isThemeColor(app.configBean.EpaperSetting.digitalNaviUnSelectedFontColor)) {
            rightTabText.setTextColor(dialogColor);
        } else {
            rightTabText.setTextColor(Color.parseColor(app.configBean.EpaperSetting.digitalNaviUnSelectedFontColor));
        }
        if (appTheme.themeGray == 1) {
            leftTabText.setTextColor(getResources().getColor(R.color.white));
            rightTabText.setTextColor(getResources().getColor(R.color.white));
        }
        leftTab.setBackgroundDrawable(app.configBean.EpaperSetting.epaper_news_indicator_style == 1 ? indicatorDrawable : null);
        rightTab.setBackgroundDrawable(null);

        // Builds the pager or the container and starts the first load with an empty date.
        refreshView("");

        //左侧按钮
        GradientDrawable shape1 = new GradientDrawable();
        // shape1 takes the title bar color and shape2 the press color; both go into the selectors
        // of the left and right buttons below.
        GradientDrawable shape2 = new GradientDrawable();
        // Records the title bar color actually used, including the gray-theme override, for the
        // indicator contrast check.
        int toolbarColor = 0;
        if (ReaderApplication.getInstace().isThemeColor(app.configBean.TopOldSetting.toolbar_bg)) {
            titleLayout.setBackgroundColor(dialogColor);
            shape1.setColor(dialogColor);
            toolbarColor = dialogColor;
        } else {
            titleLayout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            shape1.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            toolbarColor = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
            if (appTheme.themeGray == 1) {
                titleLayout.setBackgroundColor(dialogColor);
                shape1.setColor(dialogColor);
                toolbarColor = dialogColor;
            }
        }

        // When the indicator would have the same color as the title bar it is tinted again: light
        // grey on a white bar, white on any other bar.
        if (toolbarColor == Color.parseColor(app.configBean.EpaperSetting.epaper_news_indicator_bg)) {
            if (toolbarColor == getResources().getColor(R.color.white)) {
                vectorIndicator = BitmapUtils.tintDrawable(vectorIndicator,
                        ColorStateList.valueOf(Color.parseColor("#CFCFCF")));
            } else {
                vectorIndicator = BitmapUtils.tintDrawable(vectorIndicator,
                        ColorStateList.valueOf(getResources().getColor(R.color.white)));
            }
        }

        leftIndicator.setImageDrawable(vectorIndicator);
        rightIndicator.setImageDrawable(vectorIndicator);
        if (app.isThemeColor(app.configBean.TopNewSetting.toolbar_status_color)) {
            statusBarColor = dialogColor;
        } else {
            statusBarColor = Color.parseColor(app.configBean.TopNewSetting.toolbar_status_color);
        }
        toolbarTopView.setBackgroundColor(statusBarColor);
        // On a white status bar in HomeActivity on API 23 or later, the light-status-bar flag
        // makes the system draw dark status icons; setSystemUiVisibility replaces the decor view's
        // other flags with this one.
        if (statusBarColor == getResources().getColor(R.color.white) && (getActivity() instanceof HomeActivity) && DeviceCheck.isAtLeastM()) {
            Activity activity = getActivity();
            Objects.requireNonNull(activity);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color)) {
            bottomLine.setBackgroundColor(dialogColor);
        } else {
            bottomLine.setBackgroundColor(Color.parseColor(app.configBean.TopNewSetting.toolbar_bottom_line_color));
            if (appTheme.themeGray == 1) {
                bottomLine.setBackgroundColor(dialogColor);
            }
        }
        shape2.setColor(getResources().getColor(R.color.icon_selector_press));

        leftSlideButton.setBackgroundDrawable(BitmapUtils.createSelector(getContext(), shape1, shape2, shape2, shape2));

        historyButton.setBackgroundDrawable(BitmapUtils.createSelector(getContext(), shape1, shape2, shape2, shape2));
        leftHistoryButton.setBackgroundDrawable(BitmapUtils.createSelector(getContext(), shape1, shape2, shape2, shape2));
        shareButton.setBackgroundDrawable(BitmapUtils.createSelector(getContext(), shape1, shape2, shape2, shape2));

        //报纸标题栏背景固定颜色
        if (app.configBean.EpaperSetting.epaper_title_bg_style == 1 && fromState == 1) {
            // A fixed title color from config replaces the toolbar color only for fromState 1, and
            // the gray theme still takes precedence over it.
            titleLayout.setBackgroundColor(Color.parseColor(app.configBean.EpaperSetting.epaper_title_bg_color));
            if (appTheme.themeGray == 1) {
                titleLayout.setBackgroundColor(dialogColor);
            }
        }

        // The host activity's current tab index replaces what the constructor stored; other hosts
        // get -1, which rules out the first-tab padding cases.
        if (getActivity() instanceof HomeActivity) {
            int index = ((HomeActivity) getActivity()).currentIndex;
            currentIndex = index;
        } else if (getActivity() instanceof HomeActivityNew) {
            int index = ((HomeActivityNew) getActivity()).currentIndex;
            currentIndex = index;
        } else {
            currentIndex = -1;
        }
        // Content sits below an overlaying header when the home screen scrolls: 86dp plus the
        // status bar on the first tab with the header shown, 46dp plus the status bar when this is
        // not the home copy, and only the status bar otherwise. At density 3 with a 72px status
        // bar the first case gives 258+72=330px.
        if (isHomeScroll) {
            if (app.configBean.FenceSetting.isScroll) {
                if (toolbar != null && currentIndex == 0 && app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    contentLayout.setPadding(0, DensityUtils.dp2px(getActivity(), 86.0F) + app.staBarHeight, 0, 0);
                } else {
                    if (!isHome) {
                        contentLayout.setPadding(0, DensityUtils.dp2px(getActivity(), 46.0F) + app.staBarHeight, 0, 0);
                    } else {
                        contentLayout.setPadding(0, app.staBarHeight, 0, 0);
                    }
                }
            }
        }

        return rootView;
    }

    /**
     * Detaches the presenter attached in refreshView or showEpaperContent and removes the EventBus
     * registration made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.detach();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Presenter callback: flg 1 selects the layout view and any other value the list view; data is
     * not read.
     */
    @Override
    public void onDataLoaded(Object data, int flg) {
        Logger2.warn("EpaperFragment", "EpaperFragment-flg:" + flg);
        if (flg == 1) {
            updateIndicators(true);
            showEpaperContent(true);

        } else {
            updateIndicators(false);
            showEpaperContent(false);
        }
    }

    /**
     * Without privacy consent, the privacy dialog is shown and sharing stops; accepting it
     * initializes the SDK, but share must be tapped again. With consent, the poster dialog opens
     * first, and the download fills it later through PosterDownloadCallback and PosterUpdateTask.
     */
    private void share() {
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof BaseActivity) {
                if (!ReaderApplication.getInstace().isAgreePrivacy) {
                    BaseActivity mActivity = (BaseActivity) activity;
                    mActivity.showPrivacyDialog();
                    mActivity.setmOnPrivacyClickListener(new BaseActivity.PrivacyResultListener() {
                        @Override
                        public void onPrivacyResult(boolean flag) {
                            mActivity.materialPrivacyDialog = null;
                            if (flag) {
                                mActivity.initSDKMethod();
                            }
                        }
                    });
                    return;
                }

                BaseActivity baseActivity = (BaseActivity) activity;
                // The dialog is stored on the activity so that PosterUpdateTask can find it when
                // the download finishes.
                baseActivity.posterAlertDialog = new PosterAlertDialog(getContext(), getActivity(), 1, "-1", "3");
                if (!baseActivity.posterAlertDialog.isShowing()) {
                    baseActivity.posterAlertDialog.show();
                }


                HashMap commonParams = ApiUrls.commonParams();


                String layoutId = "";
                String layoutDate = "";
                if (pageFragment != null) {
                    String layoutIdAndDate = pageFragment.layoutIdAndDate;
                    // layoutIdAndDate is read as id:date, so "a:b" gives id "a" and date "b"; an
                    // empty value or one without a colon leaves both empty. The download runs only
                    // when a layout fragment exists.
                    if (!TextUtils.isEmpty(layoutIdAndDate)) {
                        String[] split = layoutIdAndDate.split(":");
                        if (split != null && split.length >= 2) {
                            layoutId = split[0];
                            layoutDate = split[1];
                        }
                    }

                    // The poster request is built from the sid in the common params, the column
                    // id, the current page index as text and the parsed id and date.
                    String requestUrl = ApiUrls.sharePosterUrl((String) commonParams.get("sid"), "", columnId, "0", getCurrentPageIndex()+"", layoutId, layoutDate);

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
                    String format = sdf.format(new Date());

                    // The callback keeps the request URL, which the dialog later receives together
                    // with the downloaded result.
                    ApiClient.getInstance().downloadFileToPath(getContext(), requestUrl, new PosterDownloadCallback(this, activity, requestUrl));
                }
            }
        }
    }

    // 传入 true 时隐藏红点
    public void setRedDotVisible(boolean hidden) {
        if (hidden) {
            redDot.setVisibility(View.GONE);
        } else {
            redDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In pager mode each call rebuilds the two-page pager from the existing child instances, with
     * a fresh adapter and listener and page 0 selected; otherwise the pager is hidden and
     * showEpaperContent swaps children in when the presenter answers. It then clears the empty
     * view, attaches the presenter once, marks the layout tab and requests issue data for the
     * given date, where an empty date means none was chosen.
     */
    public void refreshView(String date) {
        Logger2.warn("EpaperFragment", "EpaperFragment-refreshView:" + date);

        if (epaperMode == 0 && "1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
            viewPager.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.GONE);
            fragments = new ArrayList<Fragment>();
            if (this.pageFragment == null) {
                this.pageFragment = new EPaperLayoutFragment();
            }

            // The layout fragment takes isHomeLeft as pendingLoad and the current issue, which is
            // null before any history pick.
            this.pageFragment.pendingLoad = isHomeLeft;
            this.pageFragment.fromWhere = 0;
            this.pageFragment.layoutIdAndDate = selectedDate;

            if (this.listFragment == null) {
                this.listFragment = new EPaperListFragment();
            }

            fragments.add(this.pageFragment);

            fragments.add(this.listFragment);
            viewPager.setAdapter(new EpaperPagerAdapter(getChildFragmentManager(), fragments));
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(new PageChangeListener());
        } else {
            viewPager.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
        }

        // With the flag "0", the layout fragment starts again from page 0.
        if (this.pageFragment != null && "0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
            this.pageFragment.currentPage = 0;
        }

        hideEmptyView();

        if (presenter == null) {
            presenter = new EpaperHistoryPresenterImpl();
            presenter.attachView(this);
        }
        updateIndicators(true);
        presenter.loadHistory(1, date);
    }

    /**
     * Can run before the field is set, so it looks the bar up in rootView; without a root view the
     * call does nothing.
     */
    @Override
    public void setLoading(boolean loading) {
        if (progressBar == null && rootView != null) {
            progressBar = (MaterialProgressBar) rootView.findViewById(R.id.progress_bar);
        }

        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Hides the soft keyboard using the clicked view's window, then toggles the navigation drawer
     * of either home activity; other hosts only get the keyboard step.
     */
    public void toggleDrawer(View buton) {
        if (buton != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); //强制隐藏键盘
            imm.hideSoftInputFromWindow(buton.getWindowToken(), 0);
        }

        if (getActivity() instanceof HomeActivity) {
            if (((HomeActivity) getActivity()).mNavigationDrawerFragment.isDrawerOpen()) {
                ((HomeActivity) getActivity()).mNavigationDrawerFragment.closeDrawer();
            } else {
                ((HomeActivity) getActivity()).mNavigationDrawerFragment.openDrawer();
            }
        } else if (getActivity() instanceof HomeActivityNew) {
            if (((HomeActivityNew) getActivity()).mNavigationDrawerFragment.isDrawerOpen()) {
                ((HomeActivityNew) getActivity()).mNavigationDrawerFragment.closeDrawer();
            } else {
                ((HomeActivityNew) getActivity()).mNavigationDrawerFragment.openDrawer();
            }
        }
    }

    /**
     * Attaches the presenter lazily, as refreshView does.
     */
    public void showEpaperContent(boolean isLayout) {
        if (presenter == null) {
            presenter = new EpaperHistoryPresenterImpl();
            presenter.attachView(this);
        }
        if (isLayout) {

            // Outside pager mode a fresh layout fragment replaces the previous one on every call,
            // so the old fragment's page state is lost.
            if (this.pageFragment == null || !(epaperMode == 0 && "1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad))) {
                this.pageFragment = new EPaperLayoutFragment();
            }

            // Both children get the current issue, so whichever is shown next uses the same one.
            this.pageFragment.layoutIdAndDate = selectedDate;

            if (listFragment != null) {
                listFragment.currentDataStr = selectedDate;
            }

            if (1 == epaperMode) {
                Logger2.warn("EpaperFragment", "-EpaperFragment-child");
                this.pageFragment.pendingLoad = isHomeLeft;
                this.pageFragment.fromWhere = 1;
                // Each replace goes on the back stack, so Back steps through the children shown
                // before. commitAllowingStateLoss lets the switch happen after state is saved, at
                // the cost of losing it if the activity is restored.
                getChildFragmentManager().beginTransaction().addToBackStack(null)
                        .replace(R.id.ll_container, pageFragment).commitAllowingStateLoss();
            } else {
                Logger2.warn("EpaperFragment", "-EpaperFragment-activity");
                this.pageFragment.pendingLoad = isHomeLeft;
                this.pageFragment.fromWhere = 0;

                // In mode 0 a transaction runs only with the flag "0"; with "1" the pager already
                // holds the child.
                if ("0".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                    getChildFragmentManager().beginTransaction().addToBackStack(null)
                            .replace(R.id.ll_container, pageFragment).commitAllowingStateLoss();
                }
            }
        } else {

            // The list side follows the same rules, but the list fragment is created only once and
            // then reused.
            if (this.listFragment == null) {
                this.listFragment = new EPaperListFragment();
            }
            this.listFragment.currentDataStr = selectedDate;
            if (1 == epaperMode) {
                getChildFragmentManager().beginTransaction().addToBackStack(null)
                        .replace(R.id.ll_container, listFragment).commitAllowingStateLoss();
            } else {
                if ("0".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                    getChildFragmentManager().beginTransaction().addToBackStack(null)
                            .replace(R.id.ll_container, listFragment).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Reloads the layout only when asked to and when the layout fragment is attached and visible.
     */
    public void refreshIfVisible(boolean deal) {
        if (deal) {
            if (pageFragment != null) {
                if (pageFragment.isAdded() && pageFragment.isVisible()) {
                    pageFragment.refreshLayout();
                }
            }
        }
    }

    /**
     * Acts on result code 2001 that carries a selectData extra: it posts FlagHolder3(true), stores
     * the issue and reloads with it. Any exception on the way is printed and skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2001) {
            if (data != null) {
                try {
                    EventBus.getDefault().post(new BeanHolder.FlagHolder3(true));
                    String date = data.getStringExtra("selectData");
                    selectedDate = date;

                    Logger2.warn("onActivityResult", "onActivityResult-curLayoutIdAndDate:" + selectedDate);
                    refreshView(selectedDate);

                    updateIndicators(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // btn_refresh reloads with no issue date; the tab and history cases also send an analytics
        // click with the matching label string.
        switch (v.getId()) {
            case R.id.btn_refresh:
                refreshView("");
                break;

            case R.id.home_slideleft:
                // In the home-left variant the slide button acts as a back button and closes the
                // activity.
                if (isHomeLeft) {
                    getActivity().finish();
                } else {
                    toggleDrawer(v);
                }
                break;
            case R.id.l2:
                showLayoutPage(v);
                trackEvent("epaper_use", "epaper_use_click", getString(R.string.epaper_layout));
                break;
            case R.id.l3:
                showListPage(v);
                trackEvent("epaper_use", "epaper_use_click", getString(R.string.epaper_list));
                break;
            case R.id.main_history_btn:
            case R.id.main_history_btn_left:
                openHistory(v);
                trackEvent("epaper_use", "epaper_use_click", getString(R.string.forward_epaper));
                break;
            case R.id.main_share_btn_right:
                // Quick repeated taps on share are dropped when ClickGuard reports a fast click.
                if (ClickGuard.isFastClick()) return;
                share();
                break;
        }
    }

    /**
     * From the second time the fragment becomes visible onward, it resets the top padding when it
     * is on the first home tab with the header shown, is not the home copy and the home screen
     * scrolls: 46dp plus the status bar when zoomed, 86dp otherwise. The first visible hint only
     * clears isFirstHint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isFirstHint) {
                if (toolbar != null && currentIndex == 0 && app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && !isHome) {
                    if (isHomeScroll) {
                        if (ReaderApplication.getInstace().isZoom) {
                            contentLayout.setPadding(0, DensityUtils.dp2px(getActivity(), 46) + app.staBarHeight, 0, 0);
                        } else {
                            contentLayout.setPadding(0, DensityUtils.dp2px(getActivity(), 86) + app.staBarHeight, 0, 0);

                        }
                    }
                }
            }
            isFirstHint = false;
        }
    }

}
