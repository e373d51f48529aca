/*
 * Runs a digital newspaper reader as a fragment with a two-page pager: index 0 holds an
 * EPaperLayoutFragment2 page view and index 1 an EPaperListFragment grid, switched by a radio
 * group that also opens the history screen and an edition picker. onCreateView must run first,
 * because every other method touches the views it binds. refreshView builds the pager only once
 * (guarded by pagesInitialized), attaches an EpaperHistoryPresenterImpl and asks it to load
 * history. The public setters setCalendarData, setDateText, updateBottomHint and setBaozhiVisible
 * feed the date picker, the date label and the hints. Column access is checked on creation and
 * again on EventBus events, toggling a restrict overlay that leads to login. Sharing downloads a
 * poster through ApiClient and hands the result to PosterCallback and then PosterRunnable.
 */
package com.galvovex.qujing.digital.epaper.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.digital.epaper.bean.EPaperItemInfo;
import com.galvovex.qujing.digital.epaperhistory.ui.HistoryEpaperActivityNew;
import com.galvovex.qujing.home.ui.HomeActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;
import com.galvovex.qujing.search.ui.SearchNewsActivity;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.PosterAlertDialog;
import com.galvovex.qujing.widget.TriangleView;
import com.galvovex.qujing.widget.VerticalViewPager;
import com.galvovex.qujing.widget.ViewPagerSlideEpaper;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.umeng.analytics.MobclickAgent;

import app.epaper.EpaperEditionAdapter;

import analytics.ApiUrls;
import analytics.BeanHolder;

import app.ui.fragment.EmptyStateFragment;

import app.listener.DataListener;
import app.listener.EpaperItemClickListener;
import app.listener.ScrollListener;
import app.listener.ToggleListener;

import app.callback.PaperCountListener;

import app.epaper2.EPaperListFragment;
import epaperlist.EpaperUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util3.ClickGuard;

import app.loading.ListLoadView;

import login.OneKeyLoginHelper;

import app.ad.ApiClient;

import epaper.EpaperHistoryPresenter;
import epaper.EpaperHistoryPresenterImpl;

import account3.UserSession;

import app.gray.DeviceCheck;
import app.gray.Logger2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.ThreadMode;

public class EpaperFragment extends EmptyStateFragment implements ListLoadView, View.OnClickListener, VerticalViewPager.OnTouchCallback {
    //其他参数
    public String columnLvPosition;
    boolean isHomeScroll = false;
    private boolean isHomeLeft = false;
    private boolean isBackVisible = false;
    private boolean showDotStarted = false;
    /**
     * Read from the "epaper" argument.
     */
    private int epaperType;
    /**
     * Default "0"; only the value "1" is compared against, in onCreateView.
     */
    private String leftOrTab = "0";
    //控件
    private LinearLayout epaperLayout;
    public LinearLayout contentLayout;
    private MaterialProgressBar progressBar;
    private RelativeLayout topLayout;
    //ViewPager
    private ViewPagerSlideEpaper contentPager;
    //报纸、版面、列表
    private RadioGroup radioGroup;
    private RadioButton baozhiButton;
    private RadioButton banmianButton;
    private RadioButton banciButton;
    private RadioButton emunButton;
    private ImageView shareImage;
    private ImageView searchImage;
    public TextView dateText;
    public TextView bottomHintView;
    private ImageView downIcon;
    private ArrayList<Fragment> pageFragments;
    //EPaper
    private int currentPageIndex;
    /**
     * bottomOffset and pageGap are only read when an EpaperPageChangeListener is constructed.
     */
    private int bottomOffset;
    private int pageGap;
    private EPaperLayoutFragment2 layoutFragment;
    private EPaperListFragment listFragment;
    /**
     * Holds a "layoutId:date" key, where the date part is built as year-MM-dd by the date picker;
     * it is sent to history and the list fragment and reused when the pages are first built.
     */
    private String curLayoutAndDate;
    TextView restrictHint;
    LinearLayout restrictLayout;
    /**
     * The calendar start and end bounds come from setCalendarData; showDatePicker does nothing
     * while either is empty.
     */
    private String calendarEnd;
    private String calendarStart;
    private EpaperHistoryPresenter presenter;
    private NewColumn column;
    private int statusColor;
    /**
     * Taken from the "from_state" argument only when the key is present, otherwise stays 0.
     */
    private int fromState = 0;
    private String columnId;
    /**
     * Width of both dialogs as a fraction of the screen width; the edition picker also uses it to
     * place its arrow.
     */
    private float dialogWidthRatio = 0.8f;
    /**
     * Lets setUserVisibleHint skip the padding change on the first visibility only.
     */
    private boolean firstUserVisible = true;
    private ArrayList<NewColumn.showPaperBean> showPaperList;
    /**
     * Starts true so that a fragment without a column is treated as accessible.
     */
    private boolean hasAccess = true;
    /**
     * Set by lockControls and cleared by refreshView; while set, sharePoster returns at once.
     */
    private boolean pickerLocked = false;
    /**
     * Once true, refreshView no longer rebuilds the pager and only resets state and reloads
     * history.
     */
    private boolean pagesInitialized = false;
    /**
     * Puts the icon above the button text, using one drawable for the normal state and a
     * white-tinted copy for pressed or checked. mutate() keeps the tint from reaching other users
     * of the same resource, and the bounds must be set because setCompoundDrawables draws nothing
     * without them.
     */
    private void applyRadioIcon(int iconRes, RadioButton radioButton) {
        StateListDrawable icon = new StateListDrawable();
        Drawable unselected = getResources().getDrawable(iconRes);
        Drawable selected = getResources().getDrawable(iconRes).mutate();
        selected.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        icon.addState(new int[]{android.R.attr.state_pressed}, selected);
        icon.addState(new int[]{android.R.attr.state_checked}, selected);
        icon.addState(new int[]{-android.R.attr.state_checked}, unselected);
        icon.addState(new int[]{-android.R.attr.state_pressed}, unselected);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        radioButton.setCompoundDrawables(null, icon, null, null);
    }

    public EpaperFragment() {
    }

    /**
     * The toolbar-related views are stored only when a toolbar is given; otherwise they stay null,
     * and the later padding code, which checks toolbar for null, is skipped.
     */
    public EpaperFragment(Toolbar toolbar, LinearLayout right, View leftLogo, LinearLayout left, final View viewRight, int tabIndex, final View extraView) {
        super();
        if (toolbar != null) {
            this.layoutRight = left;
            this.layoutLeft = right;
            this.viewLeft = leftLogo;
            this.toolbar = toolbar;
            this.viewRight = viewRight;
            this.tabIndex = tabIndex;
            this.extraView = extraView;
        }
    }

    @Override
    public void onDataLoaded(Object data, int flg) {
        Logger2.warn("EpaperFragment", "EpaperFragment-flg:" + flg);
        if (!isAdded() || isDetached() || isRemoving() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (flg == 1) {
            ensurePresenter(true);
        } else {
            ensurePresenter(false);
        }
        if (column != null) {
            app.commitColumnJiFenBehavior("" + column.columnID, column.columnName);
        }
    }

    /**
     * Re-evaluates access after account events. For a column with a nonzero accessType, access
     * requires both membership (checked by the host, which must be a BaseActivity) and being
     * logged in, else the overlay is shown. Otherwise the pages are built once, if they are not
     * yet loaded and the fragment is visible.
     */
    private void refreshAccess() {
        if (column != null && column.accessType != 0) {
            hasAccess = ((BaseActivity) getActivity()).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);

            if (hasAccess) {
                if (UserSession.loggedIn) {
                    setRestrictVisible(false);
                    // pagesInitialized prevents a second build when the user logs in after the
                    // pages already exist.
                    if (!pagesInitialized && isFragmentVisible(getParentFragment())) {
                        refreshView("");
                    }

                } else {
                    setRestrictVisible(true);
                }

            } else {
                setRestrictVisible(true);
            }
        } else {
            if (!isLoaded && isFragmentVisible(getParentFragment())) {
                refreshView("");
            }
        }
    }


    /**
     * Shares a poster of the current page. It is blocked while controls are locked or when the
     * host is not a BaseActivity.
     */
    private void sharePoster() {
        if (getActivity() == null) {
            return;
        }
        if (pickerLocked) {
            return;
        }
        FragmentActivity host = getActivity();
        if (host == null || !(host instanceof BaseActivity)) {
            return;
        }
        //隐私未同意
        if (!ReaderApplication.getInstace().isAgreePrivacy) {
            ((BaseActivity) host).showPrivacyDialog();
            BaseActivity.PrivacyResultListener listener = agree -> {
                ((BaseActivity) host).materialPrivacyDialog = null;
                if (agree) {
                    ((BaseActivity) host).initSDKMethod();
                }
            };
            ((BaseActivity) host).setmOnPrivacyClickListener(listener);
            return;
        }


        ((BaseActivity) host).posterAlertDialog = new PosterAlertDialog(getContext(), getActivity(), 1, "-1", "3");
        if (!((BaseActivity) host).posterAlertDialog.isShowing()) {
            ((BaseActivity) host).posterAlertDialog.show();
        }
        // The poster URL is built from the common "sid" parameter, the column id, the current page
        // index and the layout id and date taken from the layout fragment's key.
        HashMap<String, String> globalParams = ApiUrls.commonParams();
        if (layoutFragment != null) {
            String curLayout = layoutFragment.curLayoutKey;
            String shareLayoutId = "";
            String shareLayoutDate = "";
            // The key is split on ":", so a key "A:B" gives id A and date B; a key without a colon
            // leaves both parts empty.
            if (!TextUtils.isEmpty(curLayout) && curLayout.split(":") != null && curLayout.split(":").length >= 2) {
                shareLayoutId = curLayout.split(":")[0];
                shareLayoutDate = curLayout.split(":")[1];
            }
            String posterPath = ApiUrls.sharePosterUrl(globalParams.get("sid"), "", columnId, "0", getCurrentPage() + "", shareLayoutId, shareLayoutDate);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            String time = format.format(new Date());
            // The download result arrives in PosterCallback, which carries this fragment, the host
            // and the URL through to PosterRunnable.
            ApiClient.getInstance().downloadFileToPath(getContext(), posterPath, new PosterCallback(this, host, posterPath));
        }
    }

    /**
     * Shows or hides the overlay that asks for login or membership. The click listener is attached
     * only on the transition to visible.
     */
    private void setRestrictVisible(boolean visible) {
        if (visible) {
            // Logged in without access gets the second hint; every other case gets the first.
            restrictHint.setText(getResources().getString(hasAccess || !UserSession.loggedIn ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            if (restrictLayout.getVisibility() != View.VISIBLE) {
                restrictLayout.setVisibility(View.VISIBLE);
                restrictLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A logged-in user without access can't clear the overlay by tapping. A
                        // logged-in user whose pages already exist just hides it. A logged-in user
                        // with account info hides it and builds the pages. Anyone else gets the
                        // one-key login flow with "isdetail" set.
                        if (!hasAccess && UserSession.loggedIn) {
                            return;
                        }
                        if (UserSession.loggedIn && pageFragments != null && pageFragments.size() > 0) {
                            setRestrictVisible(false);
                            return;
                        }
                        if (UserSession.loggedIn && app.getAccountInfo() != null) {
                            setRestrictVisible(false);
                            refreshView("");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(getActivity(), getContext(), bundle);
                        }
                    }
                });
            }
        } else {
            if (restrictLayout.getVisibility() != View.GONE) {
                restrictLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_epaper_new, container, false);
        this.rootView = (RelativeLayout) rootView;
        // The guard keeps a recreated view from registering twice, which EventBus rejects with an
        // exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();

        if (bundle != null) {
            isHomeScroll = bundle.getBoolean("isHomeScroll", false);
            epaperType = bundle.getInt("epaper");
            isHomeLeft = bundle.getBoolean("isHomeLeft");
            isBackVisible = bundle.getBoolean("isBackVisible");
            showDotStarted = bundle.getBoolean("showDotStarted");
            leftOrTab = bundle.getString("leftOrTab");
            columnId = bundle.getString("columnId");
            columnLvPosition = bundle.getString("ColumnLvPosition", "");
            if (bundle.containsKey("from_state")) {
                fromState = bundle.getInt("from_state");
            }
            // Both casts sit inside the try, so a wrong serialized type leaves column or
            // showPaperList null instead of crashing view creation.
            try {
                if (bundle.containsKey("column")) {
                    column = (NewColumn) bundle.getSerializable("column");
                }
                if (bundle.containsKey("showPaper")) {
                    showPaperList = (ArrayList<NewColumn.showPaperBean>) bundle.getSerializable("showPaper");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bundle.containsKey("fragmentIndex")) {
                // pageIndex is compared with the parent pager's position in isFragmentVisible.
                pageIndex = bundle.getInt("fragmentIndex");
            }
        }
        restrictLayout = (LinearLayout) rootView.findViewById(R.id.layout_retry);
        restrictHint = rootView.findViewById(R.id.restrict_hint);
        epaperLayout = (LinearLayout) rootView.findViewById(R.id.epaper_layout);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.top_layout);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radio_group_layout);
        baozhiButton = (RadioButton) rootView.findViewById(R.id.baozhi_btn);
        banmianButton = (RadioButton) rootView.findViewById(R.id.banmian_btn);
        banciButton = (RadioButton) rootView.findViewById(R.id.banci_btn);
        emunButton = (RadioButton) rootView.findViewById(R.id.emun_btn);
        dateText = (TextView) rootView.findViewById(R.id.date_picker_tv);
        shareImage = (ImageView) rootView.findViewById(R.id.share_img);
        searchImage = (ImageView) rootView.findViewById(R.id.search_img);
        bottomHintView = (TextView) rootView.findViewById(R.id.bottom_hint_tv);
        downIcon = (ImageView) rootView.findViewById(R.id.down_icon);
        //ViewPage
        contentPager = (ViewPagerSlideEpaper) rootView.findViewById(R.id.viewpager_epaper_content);

        shareImage.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        dateText.setOnClickListener(this);
        bottomHintView.setOnClickListener(this);
        downIcon.setOnClickListener(this);
        // The close arrow appears only inside EpapaerActivity, where tapping it finishes that
        // activity.
        if (getActivity() instanceof EpapaerActivity) {
            downIcon.setVisibility(View.VISIBLE);
        }
        // RadioGroup reports only changes of the checked id, so tapping the already-checked button
        // does nothing. That is why the edition picker's dismiss listener and onResume re-check
        // the button that matches the pager page.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.baozhi_btn:
                        // Only the history button is guarded against fast repeated clicks.
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        openHistory(radioGroup);
                        logEvent("epaper_use", "epaper_use_click", getString(R.string.forward_epaper));
                        break;
                    case R.id.banmian_btn:
                        showPaperView(radioGroup);
                        logEvent("epaper_use", "epaper_use_click", getString(R.string.epaper_layout));
                        break;
                    case R.id.banci_btn:
                        showEditionPicker();
                        break;
                    case R.id.emun_btn:
                        showListView(radioGroup);
                        logEvent("epaper_use", "epaper_use_click", getString(R.string.epaper_list));
                        break;
                }
            }
        });
        //副标题的距离
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        // Inside a NewsViewPagerFragment the header sits 15dp from the top. Elsewhere it clears
        // the status bar plus 10dp, which requires the host to be a BaseActivity.
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 15f);
            layoutParams.bottomMargin = DensityUtils.dpToPx(getContext(), 20f);
        } else {
            layoutParams.topMargin = ((BaseActivity) getActivity()).readApp.staBarHeight + DensityUtils.dpToPx(getContext(), 10f);
            layoutParams.bottomMargin = DensityUtils.dpToPx(getContext(), 20f);
        }
        topLayout.setLayoutParams(layoutParams);


        //设置图标
        applyRadioIcon(R.drawable.epaper_baozhi_icon, baozhiButton);
        applyRadioIcon(R.drawable.epaper_banmian_icon, banmianButton);
        applyRadioIcon(R.drawable.epaper_banci_icon, banciButton);
        applyRadioIcon(R.drawable.epaper_emun_icon, emunButton);
        progressBar = (MaterialProgressBar) rootView.findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);
        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        if ((leftOrTab == null || !leftOrTab.equals("1")) && showDotStarted) {
            AccountBaseInfo accountInfo = UserSession.accountInfo;
        }
        // tabIndex is taken from the home activity's current tab, or set to -1 for any other host,
        // in which case isCurrentTabActive never rejects.
        if (getActivity() instanceof HomeActivity) {
            tabIndex = ((HomeActivity) getActivity()).currentIndex;
        } else if (getActivity() instanceof HomeActivityNew) {
            tabIndex = ((HomeActivityNew) getActivity()).currentIndex;
        } else {
            tabIndex = -1;
        }
        // Without a column, hasAccess keeps its default of true. Pages are built right away only
        // if the fragment is visible; otherwise setUserVisibleHint or refreshAccess builds them
        // later.
        if (column!=null) {
            hasAccess = ((BaseActivity) getActivity()).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
            if (hasAccess) {
                if (isFragmentVisible(getParentFragment())) {
                    refreshView("");
                }
            } else {
                setRestrictVisible(true);
            }

        // statusColor is the theme dialog color or the configured color string. A white status bar
        // inside HomeActivity on API 23 and above switches the status bar icons to the dark
        // variant.
        if (app.isThemeColor(app.configBean.TopNewSetting.toolbar_status_color)) {
            statusColor = dialogColor;
        } else {
            statusColor = Color.parseColor(app.configBean.TopNewSetting.toolbar_status_color);
        }
        //ToolBar 内容为白色时，适配字体颜色，默认黑色
        if (statusColor == getResources().getColor(R.color.white) && getActivity() instanceof HomeActivity) {
            if (DeviceCheck.isAtLeastM()){
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        }
        // Under the scrolling home layout, the content is pushed below the status bar, and also
        // 86dp below the toolbar header when it is shown on tab 0.
        if (app.configBean.FenceSetting.isScroll && isHomeScroll) {
            if (toolbar != null && tabIndex == 0 && app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                epaperLayout.setPadding(0, DensityUtils.dpToPx(getActivity(), 86) + app.staBarHeight, 0, 0);
            } else {
                epaperLayout.setPadding(0, app.staBarHeight, 0, 0);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached before unregistering, so no callbacks reach this fragment
        // after destruction.
        if (presenter != null) {
            presenter.detach();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from history leaves the newspaper button checked; this restores the button
        // that matches the visible pager page, so that button can be tapped again.
        if (layoutFragment != null) {
            if (contentPager.getCurrentItem() == 0) {
                banmianButton.setChecked(true);
            } else {
                emunButton.setChecked(true);
            }
        }
    }

    /**
     * Returns the layout fragment's current page index, or 0 when no layout fragment exists yet.
     */
    public int getCurrentPage() {
        if (layoutFragment != null && layoutFragment.curPage != 0) {
            return layoutFragment.curPage;
        }
        return 0;
    }

    /**
     * The flag has no effect on the outcome; an existing presenter is kept as is.
     */
    public void ensurePresenter(boolean useCache) {
        if (presenter != null) {
            return;
        }
        presenter = new EpaperHistoryPresenterImpl();
        presenter.attachView(this);
    }

    /**
     * Opens the history screen with the current layout key and the paper list, preferring the
     * column's list over the argument list. The result comes back through onActivityResult.
     */
    public void openHistory(View view) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), HistoryEpaperActivityNew.class);
        Bundle bundle = new Bundle();
        bundle.putString("currentEpaper", layoutFragment != null ? layoutFragment.curLayoutKey : curLayoutAndDate);
        if (column != null && column.showPaper != null && column.showPaper.size() > 0) {
            bundle.putSerializable("showPaper", this.column.showPaper);
        } else if (showPaperList != null && showPaperList.size() > 0) {
            bundle.putSerializable("showPaper", showPaperList);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 2001);
    }

    /**
     * Driven by the presenter's count callback: a count of 1 hides the newspaper button, while 0
     * or 3 leave it visible.
     */
    public void setBaozhiVisible(int isDefault) {
        baozhiButton.setVisibility(isDefault == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Only drops the reference, and only for the current day while the layout page is visible; a
     * dialog that is showing is not dismissed here.
     */
    public void resetEditionDialog(boolean isCurDay) {
        if (isCurDay && layoutFragment != null && layoutFragment.isAdded() && layoutFragment.isVisible()) {
            if (editionDialog != null) {
                editionDialog = null;
            }
        }
    }

    public void updateBottomHint(int pos, int count) {
        // The hint is not forced visible while an edition is being picked or the list tab is
        // checked.
        if (!editionSelecting && !emunButton.isChecked() && bottomHintView.getVisibility() != View.VISIBLE) {
            bottomHintView.setVisibility(View.VISIBLE);
        }
        // pos is 0-based, so with count 3 only pos 2 gets the "已到底部，可选择往期" (reached the bottom,
        // pick a past issue) text without an arrow; lower positions get "滑动查看下一版" (swipe for the
        // next page) with a down arrow.
        if (pos == count - 1) {
            bottomHintView.setText("已到底部，可选择往期");
            bottomHintView.setCompoundDrawables(null, null, null, null);
        } else {
            bottomHintView.setText("滑动查看下一版");
            Drawable drawable = getResources().getDrawable(R.drawable.down_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            bottomHintView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Keeps the bottom hint on the page view only. Each time the list page is selected, the list
     * fragment is reloaded for curLayoutAndDate.
     */
    public class EpaperPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Computed once, from the field values at the time the listener is constructed.
         */
        private int afterTwoPxInBottom = pageGap * 2 + bottomOffset;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPageIndex = position;
            if (position == 0) {
                bottomHintView.setVisibility(View.VISIBLE);
            } else {
                bottomHintView.setVisibility(View.GONE);
                if (listFragment != null) {
                    listFragment.currentDataStr = curLayoutAndDate;
                    listFragment.loadPaperLayout(curLayoutAndDate);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Serves the fixed two-fragment list. FragmentPagerAdapter keeps the fragments it has added,
     * so getItem is called only for a position that has none yet.
     */
    public class EpaperPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;

        public EpaperPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * Disables the page, edition and list controls, hides the hint and date, and blocks sharing
     * until the next refreshView.
     */
    public void lockControls() {
        pickerLocked = true;
        bottomHintView.setVisibility(View.GONE);
        banmianButton.setEnabled(false);
        banciButton.setEnabled(false);
        emunButton.setEnabled(false);
        dateText.setVisibility(View.INVISIBLE);
    }

    /**
     * When the parent is a NewsViewPagerFragment, this fragment counts as visible only if it is
     * not loaded yet and its pageIndex matches the parent's position. For example, pageIndex 2
     * with the parent on position 1 gives false. In all cases the home tab must also be active.
     */
    public boolean isFragmentVisible(Fragment fragment) {
        if (fragment != null) {
            // 如果fragment 是NewsViewPagerFragment 的一个item,那么还需要判断这个item是否是可见的
            if (fragment instanceof NewsViewPagerFragment) {
                int parentCurrentPosition = ((NewsViewPagerFragment) fragment).getCurrentPosition();
                if (this.isLoaded || this.pageIndex != parentCurrentPosition) {
                    return false;
                }
                return this.isCurrentTabActive();
            }
            return this.isCurrentTabActive();
        } else {
            return this.isCurrentTabActive();
        }
    }

    /**
     * Returns false only when the host is a home activity whose current tab differs from tabIndex;
     * any other host counts as active.
     */
    public boolean isCurrentTabActive() {
        boolean isActive = true;
        if (getActivity() != null) {
            if (getActivity() instanceof HomeActivityNew) {
                int parentTabIndex = ((HomeActivityNew) getActivity()).currentIndex;
                if (this.tabIndex != parentTabIndex) {
                    return false;
                }

            } else if (getActivity() instanceof HomeActivity) {
                int currentIndex = ((HomeActivity) getActivity()).currentIndex;
                if (tabIndex != currentIndex) {
                    return false;
                }
            }
        }

        return isActive;
    }

    /**
     * Page 0 of the content pager is the layout view.
     */
    public void showPaperView(View v) {
        try {
            contentPager.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page 1 of the content pager is the list view.
     */
    public void showListView(View v) {
        try {
            contentPager.setCurrentItem(1);
        } catch (Exception e) {
        }
    }

    /**
     * Resets the reader and reloads history for the given key, or for "" to use the default. It
     * returns early if the fragment is detached.
     */
    public void refreshView(String from) {
        if (!isAdded() || isDetached() || isRemoving() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        isLoaded = true;
        pickerLocked = false;
        dateText.setVisibility(View.VISIBLE);
        Logger2.warn("EpaperFragment", "EpaperFragment-refreshView:" + from);
        banmianButton.setEnabled(true);
        banciButton.setEnabled(true);
        emunButton.setEnabled(true);
        if (contentPager.getVisibility() != View.VISIBLE) {
            contentPager.setVisibility(View.VISIBLE);
        }
        // Checking this button also runs the radio listener, which moves the pager to page 0.
        if (!banmianButton.isChecked()) {
            banmianButton.setChecked(true);
        }
        if (layoutFragment != null) {
            layoutFragment.curPage = 0;
        }
        pageFragments = new ArrayList<Fragment>();
        if (layoutFragment != null) {
            // The old layout fragment's onDestroy is invoked directly, but the same instance is
            // reused below.
            layoutFragment.onDestroy();
        }
        // EpaperLayout
        if (layoutFragment == null) {
            layoutFragment = new EPaperLayoutFragment2();
        }
        // Only the first call wires the layout and list fragments into the adapter. Later calls
        // keep the existing adapter and only reach loadHistory.
        if (!pagesInitialized) {
            pagesInitialized = true;
            layoutFragment.loaded = isHomeLeft;
            layoutFragment.columnTag = columnLvPosition;
            layoutFragment.curLayoutKey = curLayoutAndDate;
            if (column != null) {
                layoutFragment.showPapers = column.showPaper;
            } else if (showPaperList != null && showPaperList.size() > 0) {
                layoutFragment.showPapers = showPaperList;
            }
            if (listFragment == null) {
                //列表
                listFragment = new EPaperListFragment();
                listFragment.setGridMode(true);
            } else {
                listFragment.currentDataStr = layoutFragment.curLayoutKey;
                listFragment.setGridMode(true);
            }
            pageFragments.add(layoutFragment);
            pageFragments.add(listFragment);
            contentPager.setAdapter(new EpaperPagerAdapter(getChildFragmentManager(), pageFragments));
            contentPager.setCurrentItem(0);
            contentPager.setOnPageChangeListener(new EpaperPageChangeListener());
            hideEmptyView();
            // The count callback is attached only when the presenter is created here, not when
            // ensurePresenter created it first.
            if (presenter == null) {
                EpaperHistoryPresenterImpl presenterImpl = new EpaperHistoryPresenterImpl();
                presenter = presenterImpl;
                presenterImpl.setCallback(new PaperCountListener() {
                    @Override
                    public void onCountLoaded(int count) {
                        setBaozhiVisible(count);
                    }
                });
                presenter.attachView(this);
            }
        }

        presenter.loadHistory(1, from);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The history screen must return result code 2001 together with a "selectData" key in
        // "layoutId:date" form.
        if (resultCode == 2001 && data != null) {
            try {
                curLayoutAndDate = data.getStringExtra("selectData");
                if (layoutFragment != null) {
                    // The layout fragment is sent back to its first page before the key changes. A
                    // sticky FlagHolder3 event is posted before the reload.
                    layoutFragment.viewPager.setCurrentItem(0);
                    layoutFragment.curLayoutKey = curLayoutAndDate;
                }

                EventBus.getDefault().postSticky(new BeanHolder.FlagHolder3(true));
                Logger2.warn("onActivityResult", "onActivityResult-curLayoutIdAndDate:" + curLayoutAndDate);
                refreshView(curLayoutAndDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The share icon is hidden on home. A blank date falls back to today in yyyy.MM.dd, the format
     * that showDatePicker splits on dots.
     */
    public void setDateText(String date, boolean isHome) {
        shareImage.setVisibility(isHome ? View.GONE : View.VISIBLE);
        if (StringUtils.isBlank(date)) {
            SimpleDateFormat dd = new SimpleDateFormat("yyyy.MM.dd");
            date = dd.format(new Date());
        }
        dateText.setText(date);
    }

    @Override
    public void setLoading(boolean state) {
        if (isAdded() && !isDetached() && !isRemoving() && getActivity() != null && !getActivity().isFinishing()) {
            // The progress bar is looked up again from rootView if it was not bound yet.
            if (progressBar == null) {
                if (rootView != null) {
                    this.progressBar = (MaterialProgressBar) rootView.findViewById(R.id.progress);
                }
            }
            if (this.progressBar != null) {
                this.progressBar.setVisibility(state ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // After the first visibility, the padding under the toolbar header is reapplied: 46dp
            // plus the status bar in zoom mode, 86dp plus the status bar otherwise. Each visible
            // call then rebuilds through refreshView if isFragmentVisible allows it.
            if (!firstUserVisible && toolbar != null && tabIndex == 0
                    && app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (ReaderApplication.getInstace().isZoom) {
                    epaperLayout.setPadding(0, DensityUtils.dpToPx(getActivity(), 46) + app.staBarHeight, 0, 0);
                } else {
                    epaperLayout.setPadding(0, DensityUtils.dpToPx(getActivity(), 86) + app.staBarHeight, 0, 0);
                }
            }
            firstUserVisible = false;
            if (isFragmentVisible(getParentFragment())) {
                refreshView("");
            }
        }
    }

    MaterialDialog dateDialog;

    /**
     * Builds the month calendar dialog below the date label. It needs the bounds from
     * setCalendarData and the label text in yyyy.MM.dd form, and it dismisses any open edition
     * picker first.
     */
    public void showDatePicker() {
        if (StringUtils.isEmpty(calendarStart) || StringUtils.isEmpty(calendarEnd)) {
            return;
        }
        if (editionDialog != null) {
            editionDialog.dismiss();
            editionDialog = null;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                .customView(R.layout.epaper_date_picker_layout, false)
                .canceledOnTouchOutside(true).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        dateDialog = builder.show();

        View view = dateDialog.getCustomView();
        if (view != null) {
            TriangleView bottomView = (TriangleView) view.findViewById(R.id.view1);
            RelativeLayout topLayout = (RelativeLayout) view.findViewById(R.id.top_layout);
            TextView titleView = (TextView) view.findViewById(R.id.title);
            ImageView lastMonth = (ImageView) view.findViewById(R.id.last_month);
            ImageView nextMonth = (ImageView) view.findViewById(R.id.next_month);
            ImageView lastYear = (ImageView) view.findViewById(R.id.last_year);
            ImageView nextYear = (ImageView) view.findViewById(R.id.next_year);
            CalendarView calendarView = (CalendarView) view.findViewById(R.id.calendar);

            if (app.isDarkMode) {
                bottomView.setColor(getResources().getColor(R.color.card_bg_color_dark));
                ((GradientDrawable) topLayout.getBackground()).setColor(getResources().getColor(R.color.card_bg_color_dark));
                ((GradientDrawable) calendarView.getBackground()).setColor(getResources().getColor(R.color.card_bg_color_dark));
            }
            // Runs before the calendar is configured.
            EpaperUtils.prepare();
            lastMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calendarView.lastMonth();
                }
            });
            nextMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calendarView.nextMonth();
                }
            });
            lastYear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calendarView.lastYear();
                }
            });
            nextYear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calendarView.nextYear();
                }
            });

            // The selected day is drawn with the dialog color and 20dp corners.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(dialogColor);
            drawable.setCornerRadius(DensityUtils.dpToPx(getContext(), 20));
            drawable.setStroke(10, 10);
            String current = dateText.getText().toString().trim();
            calendarView.setCalendarParams(calendarParams).
                    setCalendarExtras(calendarExtras).
                    setStartEndDate(calendarStart, calendarEnd)
                    .setInitDate(current).setSelectedDate(current).
                    setSelectedBackground(drawable)
                    .setScrollListener(new ScrollListener() {
                        @Override
                        public void onScroll(int pos, int height) {
                            new StringBuilder().append("count:").append(pos).append("   line:").append(height);

                            ViewGroup.LayoutParams params = calendarView.getLayoutParams();
                            if (height == 5) {
                                if (!firstScroll) {
                                    params.height = DensityUtils.dpToPx(EpaperFragment.this.getContext(), 240);
                                }

                            } else {
                                params.height = DensityUtils.dpToPx(EpaperFragment.this.getContext(), 270);
                            }

                            if (firstScroll) {
                                firstScroll = false;
                            } else {
                                calendarView.setLayoutParams(params);
                            }
                        }
                    }).init();
            // After 500 ms the calendar is asked for the current month's view data.
            calendarView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    calendarView.getCurrentMonthViewsData();
                }
            }, 500);
            // The label's month has its zero removed only when it starts with 0, so "07" becomes
            // "7" while "10" is left intact.
            String[] splits = current.split("\\.");
            if (splits[1].substring(0, 1).equals("0")) {
                splits[1] = splits[1].replace("0", "");
            }
            titleView.setText(splits[0] + "年" + splits[1] + "月");
            // Dark mode swaps the pair, so disabled arrows are always the color with less
            // contrast.
            int limitColor = Color.parseColor(app.isDarkMode ? "#333333" : "#CCCCCC");
            int normalColor = Color.parseColor(app.isDarkMode ? "#CCCCCC" : "#333333");
            calendarView.setDataListener(new DataListener() {
                @Override
                public void onDataLoaded(int[] yearMonth, int index, int count) {
                }

                @Override
                public void onRangeChanged(int index, int count) {
                    // A single month dims all arrows. The first month dims the back arrows and the
                    // last month dims the forward arrows. In between, only the month arrows are
                    // restored, and the year arrows are left to the toggle listener below.
                    if (count == 1) {
                        lastMonth.setColorFilter(limitColor);
                        nextMonth.setColorFilter(limitColor);
                        lastYear.setColorFilter(limitColor);
                        nextYear.setColorFilter(limitColor);
                    } else if (index == 0) {
                        lastMonth.setColorFilter(limitColor);
                        lastYear.setColorFilter(limitColor);
                        nextMonth.setColorFilter(normalColor);
                        nextYear.setColorFilter(normalColor);
                    } else if (index == count - 1) {
                        nextMonth.setColorFilter(limitColor);
                        nextYear.setColorFilter(limitColor);
                        lastMonth.setColorFilter(normalColor);
                        lastYear.setColorFilter(normalColor);

                    } else {
                        lastMonth.setColorFilter(normalColor);
                        nextMonth.setColorFilter(normalColor);
                    }

                }
            });
            final DataListener listener = new DataListener() {
                @Override
                public void onRangeChanged(int index, int count) {
                }

                @Override
                public void onDataLoaded(int[] yearMonth, int index, int count) {
                    int lastCount = 0;
                    int nextCount = 0;
                    titleView.setText(yearMonth[0] + "年" + yearMonth[1] + "月");
                    if (index == 0) {
                        lastMonth.setColorFilter(limitColor);
                        lastYear.setColorFilter(limitColor);
                        lastCount++;
                    }
                    if (index == count - 1) {
                        nextMonth.setColorFilter(limitColor);
                        nextYear.setColorFilter(limitColor);
                        if (count == 1) {
                            lastMonth.setColorFilter(limitColor);
                            lastYear.setColorFilter(limitColor);
                            lastCount++;
                        }
                        nextCount++;
                    }
                    if (lastCount == 0) {
                        lastMonth.setColorFilter(normalColor);
                    }
                    if (nextCount == 0) {
                        nextMonth.setColorFilter(normalColor);
                    }
                }
            };
            calendarView.setOnPagerChangeListener(listener);
            calendarView.setOnSingleChooseListener(new EpaperItemClickListener() {
                @Override
                public void onItemClick(View view, EPaperItemInfo itemInfo) {
                    String month = "" + itemInfo.getDimensions()[1];
                    if (itemInfo.getDimensions()[1] <= 9) {
                        month = "0" + month;
                    }

                    String day = "" + itemInfo.getDimensions()[2];
                    if (itemInfo.getDimensions()[2] <= 9) {
                        day = "0" + day;
                    }
                    titleView.setText(itemInfo.getDimensions()[0] + "年" + itemInfo.getDimensions()[1] + "月");
                    // Only an item with a count of exactly 1 reacts to a tap.
                    if (itemInfo.getCount() == 1) {
                        String desc = itemInfo.getCaption();
                        try {
                            String[] split = layoutFragment.curLayoutKey.split(":");
                            String date = "" + itemInfo.getDimensions()[0] + "-" + month + "-" + day;
                            // Choosing the already shown date only closes the dialog. A new date
                            // keeps the layout id, rewrites the label as yyyy.MM.dd, posts the
                            // sticky flag and reloads through refreshView before asking the layout
                            // fragment to load.
                            if (split.length < 2 || !split[1].equals(date)) {
                                if (layoutFragment != null) {
                                    layoutFragment.viewPager.setCurrentItem(0);
                                }
                                int month1 = itemInfo.getDimensions()[1];
                                int day1 = itemInfo.getDimensions()[2];
                                String monthstr = "" + month1;
                                String daystr = "" + day1;
                                if (month1 < 10) {
                                    monthstr = "0" + monthstr;
                                }
                                if (day1 < 10) {
                                    daystr = "0" + daystr;
                                }
                                dateText.setText(itemInfo.getDimensions()[0] + "." + monthstr + "." + daystr);
                                dateChanged = true;
                                EventBus.getDefault().postSticky(new BeanHolder.FlagHolder3(true));
                                curLayoutAndDate = split[0] + ":" + date;
                                Logger2.warn("onActivityResult", "onActivityResult-curLayoutIdAndDate:" + curLayoutAndDate);
                                refreshView(curLayoutAndDate);
                                if (layoutFragment != null) {
                                    layoutFragment.curLayoutKey = curLayoutAndDate;
                                    layoutFragment.loadIfNeeded();
                                }
                            }
                            if (dateDialog != null && dateDialog.isShowing()) {
                                dateDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (dateDialog != null && dateDialog.isShowing()) {
                                dateDialog.dismiss();
                            }
                        }
                    }
                }
            });

            // The year arrows follow the calendar's report of whether a previous or next year
            // exists.
            calendarView.setCheckHasYearListener(new ToggleListener() {
                @Override
                public void onToggle(boolean hasLastYear, boolean hasNextYear) {
                    lastYear.setColorFilter(hasLastYear ? normalColor : limitColor);
                    nextYear.setColorFilter(hasNextYear ? normalColor : limitColor);
                }
            });
        }
        Window window = dateDialog.getWindow();
        if (window != null) {
            int style = R.style.AnimTools;
            window.setWindowAnimations(style);
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            // The dialog is 80% of the screen width, centered horizontally, and its top is placed
            // at the date label's on-screen y.
            window.setLayout((int) (app.screenWidth * dialogWidthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            int[] location = new int[2];
            dateText.getLocationOnScreen(location);
            params.y = location[1];
            dateDialog.onWindowAttributesChanged(params);
        }


    }
    private boolean firstScroll = true;
    /**
     * True from an edition tap until the picker is dismissed; it stops updateBottomHint from
     * showing the hint.
     */
    private boolean editionSelecting = false;
    MaterialDialog editionDialog;
    LinearLayout layoutRight, layoutLeft;
    View viewLeft;
    Toolbar toolbar;
    View viewRight;
    View extraView;
    /**
     * Half the edition button's width, measured on the first picker show and cached for later
     * ones.
     */
    int arrowOffset = 0;

    /**
     * Shows a grid of page numbers from 1 to the layout's page count above the edition button and
     * keeps the grid, the layout and the list in sync. It does nothing before the layout fragment
     * exists.
     */
    public void showEditionPicker() {
        if (layoutFragment == null) {
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                .customView(R.layout.epaper_edition_picker_layout, false)
                .canceledOnTouchOutside(true)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());

        editionDialog = builder.show();
        View view = editionDialog.getCustomView();
        if (view != null) {
            GridView gridView = (GridView) view.findViewById(R.id.gridview);
            if (app.isDarkMode) {
                ((GradientDrawable) gridView.getBackground()).setColor(getResources().getColor(R.color.card_bg_color_dark));
            }
            gridView.setNumColumns(5);
            gridView.setSelector(new ColorDrawable(0));

            final ArrayList<String> editions = new ArrayList<>();
            for (int i = 1; i <= layoutFragment.getPageCount(); i++) {
                editions.add("" + i);
            }
            final EpaperEditionAdapter adapter = new EpaperEditionAdapter(getContext(), editions, getCurrentPage());
            gridView.setAdapter(adapter);
            if (layoutFragment != null) {
                // This listener stays on the layout fragment after the dialog closes, until the
                // next picker replaces it.
                layoutFragment.setPageSelectListener(new EPaperLayoutFragment2.OnPageSelectListener() {
                    @Override
                    public void onPageChosen(int pos) {
                        if (adapter != null) {
                            adapter.setSelectedIndex(pos);
                        }
                        if (listFragment != null && layoutFragment != null) {
                            listFragment.scrollToPaper(pos, true);
                        }
                    }
                });
            }
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    adapter.setSelectedIndex(position);
                    // The flag is set before scrolling, so hint updates caused by the scroll don't
                    // reveal the bottom hint.
                    editionSelecting = true;
                    if (layoutFragment != null) {
                        String page = editions.get(position);
                        // The item at a grid position shows the number position+1, so the layout
                        // fragment is scrolled to index position.
                        layoutFragment.scrollToPage(Integer.valueOf(page) - 1, false);
                    }
                    if (editionDialog != null && editionDialog.isShowing()) {
                        editionDialog.dismiss();
                    }
                    if (listFragment != null && layoutFragment != null) {
                        listFragment.scrollToPaper(position, true);
                    }
                }
            });
            // On dismiss, the button that matches the pager page is re-checked, so the edition
            // button can fire again on the next tap.
            editionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (layoutFragment != null) {
                        if (contentPager.getCurrentItem() == 0) {
                            banmianButton.setChecked(true);
                        } else {
                            emunButton.setChecked(true);
                        }
                        editionSelecting = false;
                    }
                }
            });
        }
        final Window window = editionDialog.getWindow();
        if (window != null) {
            int style = R.style.AnimTools;
            window.setWindowAnimations(style);
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            window.setLayout((int) (app.screenWidth * dialogWidthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Bottom gravity measures y up from the screen bottom. For example, screen height
            // 2000, button top 1800, icon 60 and margin 30 give y 110, which keeps the dialog just
            // above the button's icon.
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            final int[] location = new int[2];
            banciButton.getLocationOnScreen(location);
            int iconHeight = getContext().getDrawable(R.drawable.epaper_banci_icon).getIntrinsicHeight();
            int margin = DensityUtils.dpToPx(getContext(), 10);
            params.y = app.screenHeight - location[1] - (iconHeight + margin);
            editionDialog.onWindowAttributesChanged(params);
            final TriangleView bottomView = (TriangleView) editionDialog.getView().findViewById(R.id.bottom_view);
            if (app.isDarkMode) {
                bottomView.setColor(getResources().getColor(R.color.card_bg_color_dark));
            }
            final LinearLayout.LayoutParams triangleParams = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
            // The arrow x is the button x minus the dialog's left inset, plus half the button
            // width, minus half the triangle. With screen width 1000, the inset is 100, so button
            // x 500, half width 60 and triangle 40 give 440.
            if (arrowOffset == 0) {
                // The first time, the measurement waits for a layout pass via post; the location
                // captured above is reused inside.
                banciButton.post(new Runnable() {
                    @Override
                    public void run() {
                        arrowOffset = banciButton.getMeasuredWidth();
                        if (arrowOffset > 0) {
                            arrowOffset = arrowOffset / 2;
                        }
                        triangleParams.leftMargin = (int) (location[0] - ((1 - dialogWidthRatio) * app.screenWidth) / 2) + arrowOffset - triangleParams.width / 2;
                        bottomView.setLayoutParams(triangleParams);
                        bottomView.setVisibility(View.VISIBLE);
                    }
                });


            } else {
                triangleParams.leftMargin = (int) (location[0] - ((1 - dialogWidthRatio) * app.screenWidth) / 2) + arrowOffset - triangleParams.width / 2;
                bottomView.setLayoutParams(triangleParams);
                bottomView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Stores the calendar bounds and extras used by showDatePicker and drops the references to
     * both dialogs. It then sets the bottom hint: a single page shows the end-of-paper text, while
     * more pages show the swipe text.
     */
    public void setCalendarData(HashMap<String, String> calendarParams, HashMap<String, String> calendarExtras, String calendarStart, String calendarEnd) {
        this.calendarExtras = calendarExtras;
        this.calendarParams = calendarParams;
        this.calendarStart = calendarStart;
        this.calendarEnd = calendarEnd;
        if (dateDialog != null) {
            dateDialog = null;
        }
        if (editionDialog != null) {
            editionDialog = null;
        }
        if (layoutFragment != null) {
            if (layoutFragment.getPageCount() <= 1) {
                updateBottomHint(0, 1);
            } else {
                updateBottomHint(0, 2);
            }
        }

    }


    /**
     * Passed to the calendar view each time the date picker is built.
     */
    private HashMap<String, String> calendarParams = new HashMap<>();
    private HashMap<String, String> calendarExtras = new HashMap<>();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_img:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                sharePoster();
                break;
            case R.id.search_img:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("columnId", "0");
                intent.putExtra("fromEaperSearch", true);
                intent.setClass(getContext(), SearchNewsActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.date_picker_tv:
                showDatePicker();

                break;
            // Tapping the hint advances the layout view by one page.
            case R.id.bottom_hint_tv:
                if (layoutFragment != null) {
                    layoutFragment.scrollToPage(layoutFragment.curPage + 1, true);
                }
                break;
            case R.id.btn_refresh:
                refreshView("");
                break;
            // This button is only made visible inside EpapaerActivity, so this closes that screen.
            case R.id.down_icon:
                getActivity().finish();
                break;
        }
    }

    /**
     * Sends a Umeng event whose map holds one entry, log_tag mapped to event, and writes the same
     * data to the log.
     */
    public void logEvent(String eventID, String log_tag, String event) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(log_tag, event);
        Logger2.warn("eventID", "eventID=" + eventID + ",hashMap=" + hashMap.toString());
        MobclickAgent.onEvent(getContext(), eventID, hashMap);
    }

    public boolean dateChanged = false;

    /**
     * Delivered on the main thread, including the last sticky event when registering. Access is
     * re-evaluated, and the event is then removed so later registrations don't receive it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getUserJiFenScore(BeanHolder.AccountHolder holder) {
        AccountBaseInfo.InteractionEntity interaction = holder.interaction;
        if (interaction != null && interaction.getTipoffReply() != 1 && holder.interaction.getUnRedMsgReply() < 1
                && holder.interaction.getPoliticsReply() != 1) {
            holder.interaction.getCommentReply();
        }
        refreshAccess();
        EventBus.getDefault().removeStickyEvent(holder);
    }

    /**
     * This sticky event is not removed here, so each new registration receives the last one and
     * re-checks access.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void loginout(BeanHolder.StringHolder6 holder) {

        refreshAccess();
    }

    @Override
    public int onSwipe(float v, boolean b) {
        return 0;
    }

}
