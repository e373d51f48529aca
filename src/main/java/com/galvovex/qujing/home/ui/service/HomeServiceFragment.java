/*
 * Shows a column's child columns as a grid of image-and-title cells, and on a scrolling home
 * screen slides the host's toolbar and tab bar out of view or back in as the list is dragged.
 * Columns are requested with ColumnListPresenter.loadColumns, and showColumns handles the
 * response. It picks the grid width (2 to 4) from the parent column's keyword JSON, keeps only
 * entries with isHide 0, builds the adapter and adds scroll listeners. The column's access rules
 * are checked again in initView, onResume and onFragmentResume, which either show the
 * restricted-column panel or start a load. The app-wide isZoom flag records whether the headers
 * are hidden; the scroll animation, the pause and resume offsets and the padding logic all read
 * it.
 */
package com.galvovex.qujing.home.ui.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.beans.ColumnsResponse;
import com.galvovex.qujing.widget.VerticalStaticTextView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;

import account3.UserSession;

import org.json.JSONObject;

import app.crypto.ColumnListPresenter;

import analytics.ArticleNavigator;
import analytics.StoragePaths;

import app.obrarex.ObraRexPresenter;
import app.obrarex.ArticleDetailView;

import app.gray.DeviceCheck;
import app.gray.ImageFilters;
import app.gray.Logger2;

import app.util3.ClickGuard;

import login.OneKeyLoginHelper;

import app.view.contract.ColumnsResponseView;

@SuppressLint("NewApi")
public class HomeServiceFragment extends ReaderFragment implements ColumnsResponseView, ArticleDetailView {
    /**
     * Copied in initView from the FenceSetting.openChenZhouService config flag. When it is true
     * and the grid has two columns, cells show their title in the vertical top-left panel instead
     * of the bottom title.
     */
    public boolean mobLinkScene;
    @BindView(R.id.wwHomeService)
    RecyclerView wwHomeService;
    /**
     * Parent column from the arguments; its accessType and allowUserGroupID decide whether the
     * grid may load. It stays null when the bundle has no "Column" entry, and then the access
     * check is skipped.
     */
    Column column;
    private ColumnListPresenter presenter;
    LinearLayout parentLayout;
    LinearLayout tabLayout;
    ValueAnimator valueAnimator;
    private MyRecylerViewAdapter adapter;
    /**
     * Reassigned for each bound cell, so it holds the placeholder of the cell bound most recently.
     */
    private Drawable placeholderDrawable; //默认图片/封面
    /**
     * Set to the tapped entry just before navigating to it.
     */
    NewColumn selectedColumn;

    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    @BindView(R.id.layout_error)
    LinearLayout layoutError; //加载错误时展示的布局

    @BindView(R.id.errorIv)
    ImageView errorIv; //加载错误时展示的图片

    /**
     * Panel and text for the restricted-column message; showColumnRestrictError shows and hides
     * them.
     */
    @BindView(2131297875)
    LinearLayout layout_column_restrict_error;

    @BindView(2131298842)
    TextView restrict_error_tv;

    private ObraRexPresenter columnHelper;

    /**
     * True when the list cannot scroll further up. The scroll listeners update it when scrolling
     * stops, and pause and resume read it to decide whether to shift the list by the header
     * height.
     */
    boolean atTop = true;
    /**
     * Comes from the isHomeScroll argument and gates all the header-hiding, padding and offset
     * logic.
     */
    boolean homeScroll =false;

    @Override
    protected void initArguments(Bundle bundle) {
        column = (Column) bundle.getSerializable("Column"); //顶部栏目属性
        homeScroll = bundle.getBoolean("isHomeScroll", false);

        // Missing keys fall back to attId 0 and an empty parent name; the null check before trim
        // also covers a null stored under that key.
        attId = bundle.containsKey("thisAttID") ? bundle.getInt("thisAttID") : 0;
        parentColumnName = bundle.containsKey("theParentColumnName") ? bundle.getString("theParentColumnName") : "";
        if (parentColumnName != null) parentColumnName = parentColumnName.trim();
    }

    View headerView;
    Toolbar toolbar;
    View bottomView;
    View footerView;
    /**
     * Visible child columns backing the grid. The adapter constructor reassigns this field to the
     * list it receives, and showColumns passes this same list, so both share one instance.
     */
    private ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
    private String parentColumnName;
    private int attId = 0;
    /**
     * Grid width, clamped to 2..4 in showColumns. It picks the cell layout, the placeholder image
     * and the item-count thresholds for header animation and padding. It starts at 4 until a
     * response sets it.
     */
    private int gridColumnCount = 4;


    public HomeServiceFragment() {
    }


    int toolbarMode = 0;
    /**
     * All header views are stored only when a toolbar is given. With a null toolbar they all stay
     * null, which turns off the header animation and every toolbar-dependent padding branch.
     */
    public HomeServiceFragment(Toolbar toolbar, LinearLayout tabLayout, View headerView, LinearLayout parentLayout, View footerView, int toolbarMode, View bottomView) {
        if (toolbar != null){
            this.parentLayout = parentLayout;
            this.tabLayout = tabLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.footerView = footerView;
            this.toolbarMode = toolbarMode;
            this.bottomView = bottomView;
        }
    }

    /**
     * Kept across calls so that a running animation can be cancelled before a new one starts.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator tabAnimator = null;

    /**
     * Slides the toolbar and tab bar by 46dp according to the sign of y - oldY. A negative
     * difference moves both up out of view and sets isZoom; any other value moves both back to 0
     * and clears isZoom. Example: y=2 and oldY=1 give +1, so the bars are shown.
     */
    private void animateHeadersOnScroll(int delat, int y, int oldY) {
        // 只有启用了可隐藏的Toolbar时才会执行
        if (toolbar != null){
            Log.i(className, y + "<==========>" + oldY);
            // True only when the requested direction differs from the current isZoom state, for
            // example a negative difference while isZoom is false. Repeated moves in the same
            // direction then leave a running toolbar animation alone instead of restarting it.
            boolean newToolbarAnimation = (y - oldY < 0) != ReaderApplication.getInstace().isZoom;
            if (toolbarAnimator != null && toolbarAnimator.isRunning() && newToolbarAnimation) {
                toolbarAnimator.cancel();
            }
            // The tab animation is cancelled on every call and rebuilt below from the tab bar's
            // current translation, so it carries on from wherever it stopped.
            if (tabAnimator != null && tabAnimator.isRunning()) {
                tabAnimator.cancel();
            }
            if (valueAnimator!=null && valueAnimator.isRunning()){
                valueAnimator.cancel();
            }

            if (y - oldY < 0) { //down
                if (!ReaderApplication.getInstace().isZoom) {
                    // Starting from the current translation lets an animation cancelled half-way
                    // resume from that point.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dpToPx(context, 46));
                    headerView.getLayoutParams();

                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once the toolbar is off screen, the bottom view appears, and when
                            // DeviceCheck.isAtLeastM() holds the status bar switches to the
                            // light-status-bar flag.
                            bottomView.setVisibility(View.VISIBLE);
                            if (DeviceCheck.isAtLeastM()){
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                headerView.getLayoutParams();
                // ============toolbar显示动画
                if (ReaderApplication.getInstace().isZoom) {
                    // Only a hidden toolbar (isZoom true) gets a new show animation; if the
                    // toolbar is already shown, no animator is created here.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0f);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            bottomView.setVisibility(View.GONE);
                            if (DeviceCheck.isSupported()){
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            // toolbarAnimator may still hold the previous animator when neither branch made a new
            // one, so it is only started when one of the branches above created it.
            if (toolbarAnimator != null && newToolbarAnimation) {
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            // isZoom is updated only here, after the toolbar decision, so newToolbarAnimation
            // above compares against the state from before this call.
            if (y - oldY < 0) { //down
                ReaderApplication.getInstace().isZoom = true;
                tabAnimator = ObjectAnimator.ofFloat(tabLayout, "translationY", tabLayout.getTranslationY(), -DensityUtils.dpToPx(context, 46));
            } else {
                tabAnimator = ObjectAnimator.ofFloat(tabLayout, "translationY", tabLayout.getTranslationY(), 0f);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (tabAnimator != null) {
                tabAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                tabAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                tabAnimator.start();
            }
        }
    }

    /**
     * The first listener tracks atTop for every grid. The second is added only when location
     * auto-check is enabled in config and the parent is a NewsViewPagerFragment with
     * isHomeLocation set.
     */
    private void setupScrollListeners() {
        // Scroll listener for the boolean 'atTop'
        wwHomeService.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sum of the dy values seen by this listener, in pixels, positive for scrolling toward
            // the end of the list.
            int scrolledDistance = 0;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean canScrollUp = recyclerView.canScrollVertically(-1); // Checks if the list can be scrolled up
                atTop = !canScrollUp; // True if we are at the top of the list

                // If scrolling stops away from the top but the running total equals exactly the
                // 46dp header height, the list is treated as being at the top. The headers are
                // then shown, because the arguments (0, 2, 1) give a positive difference. Example:
                // when 46dp converts to 138px, a total of +138 or -138 triggers this.
                if (!atTop && Math.abs(scrolledDistance) == Math.abs(DensityUtils.dpToPx(context, 46))){
                    atTop = true;
                    animateHeadersOnScroll(0,2,1);
                    Log.i("DetailActivity", scrolledDistance+"----1111111111111111---> ???"+atTop);

                }
                Log.i("DetailActivity", scrolledDistance+"-------> ???"+ canScrollUp);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrolledDistance += dy;
                Log.i("DetailActivity", scrolledDistance+"-------> ???"+dy);
            }
        });

        // Everything below applies only when location auto-check is enabled in config.
        if(!application.configBean.ListFunctionSetting.isAutoCheckLocationColumn){
            return;
        }
        // Scroll listener for the boolean 'atTop'
        if (getParentFragment() == null || !(getParentFragment() instanceof NewsViewPagerFragment)){
            return;
        }
        NewsViewPagerFragment listener = ((NewsViewPagerFragment) getParentFragment());
        if (!listener.isHomeLocation){
            return;
        }
        wwHomeService.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrolledDistance = 0;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean canScrollUp = recyclerView.canScrollVertically(-1); // Checks if the list can be scrolled up
                atTop = !canScrollUp; // True if we are at the top of the list

                if (!atTop && Math.abs(scrolledDistance) == Math.abs(DensityUtils.dpToPx(context, 46))){
                    atTop = true;
                    Log.i("DetailActivity", scrolledDistance+"----1111111111111111---> ???"+atTop);

                }
                Log.i("DetailActivity", scrolledDistance+"-------> ???"+ canScrollUp);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrolledDistance += dy;
                Log.i("DetailActivity", scrolledDistance+"-------> ???"+dy);
                // Scrolling toward the end of the list turns the parent's auto location check off;
                // a dy of zero or less turns it back on.
                if (dy>0){
                    listener.setAutoCheckLocation(false);
                }else {
                    listener.setAutoCheckLocation(true);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_fragment;
    }


    @Override
    protected void initView() {
        // The presenter must exist before loadColumns below and before the resume callbacks use
        // it.
        presenter = new ColumnListPresenter(this);
        mobLinkScene = ReaderApplication.getInstace().configBean.FenceSetting.openChenZhouService;
        if (null != column) {
            // firstLoad becomes the result of the access check; with no column it keeps the value
            // it already had.
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (firstLoad) {
            // Loads only while no response has arrived yet (showColumns sets pendingReload) and
            // the parent fragment is visible.
            if (!pendingReload && isFragmentVisible(getParentFragment())) {
                presenter.loadColumns(attId);
            }
        } else {
            showColumnRestrictError(true);
        }
        columnHelper = new ObraRexPresenter(this);
        if (homeScroll){
            if (application.configBean.FenceSetting.isScroll){
                // Headers hide on scroll only with a toolbar, toolbarMode 0 and the toolbar header
                // enabled in config. The top padding then reserves 40dp plus the toolbar top
                // height plus the status bar, so the first row starts below them.
                if (toolbar !=null  && toolbarMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    wwHomeService.setPadding(0, DensityUtils.dpToPx(context, 40)+ ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                    wwHomeService.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            float Y = event.getY();
                            float curTranslationY = toolbar.getTranslationY();
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:// 按下
                                    // A new touch resets the Y reference points used to measure
                                    // the next move.
                                    touchDownY = (int) event.getY();
                                    touchDownX = (int) event.getX();
                                    prevTouchY = touchDownY;
                                    lastTouchY = touchDownY;
                                    break;
                                case MotionEvent.ACTION_MOVE:// 移动
                                    touchMoveY = (int) event.getY();
                                    touchMoveX = (int) event.getX();
                                    Log.d(className, lastTouchY+ "Action_up" + touchMoveY + "<==========>" + (touchMoveY - lastTouchY));

                                    // 条目较多时，纵向滑动超过5像素且横向偏移小于5像素才触发头部动画
                                    if (gridColumnCount == 2){
                                        // The headers animate only when the grid holds more than
                                        // 12 items at two columns, more than 13 at three, or more
                                        // than 20 at four. Example: 4 columns with 24 items, and a
                                        // move from y 300 to 290 with horizontal drift under 5px
                                        // since the previous move, calls animateHeadersOnScroll(0,
                                        // 290, 300), which hides the bars.
                                        if(columns.size() > 12){
                                            if (Math.abs(touchMoveX - lastTouchX) < 5){
                                                if (Math.abs(touchMoveY - lastTouchY) > 5) {
                                                    animateHeadersOnScroll(0, touchMoveY, lastTouchY);
                                                }
                                            }
                                        }
                                    }else if (gridColumnCount == 3){
                                        if (columns.size() > 13){
                                            if (Math.abs(touchMoveX - lastTouchX) < 5){
                                                if (Math.abs(touchMoveY - lastTouchY) > 5) {
                                                    animateHeadersOnScroll(0, touchMoveY, lastTouchY);
                                                }
                                            }
                                        }
                                    }else if (gridColumnCount == 4){
                                        if (columns.size() > 20){
                                            if (Math.abs(touchMoveX - lastTouchX) < 5){
                                                if (Math.abs(touchMoveY - lastTouchY) > 5) {
                                                    animateHeadersOnScroll(0, touchMoveY, lastTouchY);
                                                }
                                            }
                                        }
                                    }

                                    // The current point becomes the reference for the next move,
                                    // so each check compares against the previous move event, not
                                    // the touch-down point.
                                    prevTouchY = Y;
                                    lastTouchY = touchMoveY;
                                    lastTouchX = touchMoveX;
                                    break;
                            }
                            // Returning false leaves the event to the RecyclerView, so normal
                            // scrolling still happens.
                            return false;
                        }

                    });
                }else {
                    // Without the collapsible toolbar, the top padding reserves only 46dp plus the
                    // status bar.
                    if (homeScroll){
                        wwHomeService.setPadding(0, DensityUtils.dpToPx(context, 46)+ application.staBarHeight, 0, 0);
                    }
                }
            }
        }

    }

    /**
     * Switches between the error panel and the grid. Passing false also shows the loading
     * indicator again together with the grid, as the retry click does.
     */
    public void setErrorState(boolean isShow) {
        if (isShow) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            // Gray themes turn the error image grayscale to match.
            if (themeData.themeGray == 1) {
                ImageFilters.applyGrayscale(errorIv);
            }
            wwHomeService.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            wwHomeService.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onFragmentPause() {
        Logger2.warn(className, atTop +"-onUserInvisible-"+ReaderApplication.getInstace().isZoom);
        if (homeScroll){
            if (application.configBean.FenceSetting.isScroll){
                if (toolbar !=null && toolbarMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader == "1") {
                    // At the top, the list is shifted by the 46dp header height: toward the end
                    // when the headers are hidden, back by the same amount when they are shown.
                    if (atTop && ReaderApplication.getInstace().isZoom){
                        wwHomeService.scrollBy(0, DensityUtils.dpToPx(context, 46));
                    }else if (atTop &&!ReaderApplication.getInstace().isZoom){
                        wwHomeService.scrollBy(0, -DensityUtils.dpToPx(context, 46));
                    }
                }
            }
        }
        if (homeScroll){
            if (application.configBean.FenceSetting.isScroll){
                if (toolbar !=null && toolbarMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader == "1") {
                    // hasScrolledForZoom records that the hidden-header offset has been applied,
                    // so onFragmentResume does not repeat it and can undo it once the headers are
                    // shown again.
                    if (atTop && ReaderApplication.getInstace().isZoom && !hasScrolledForZoom) {
                        wwHomeService.scrollBy(0, DensityUtils.dpToPx(context, 46));
                        // 设置标记为已经执行过上滑操作
                        hasScrolledForZoom = true;
                    }
                }
            }
        }
    }

    @Override
    protected void onFragmentResume() {
        // A column with a non-zero accessType needs both group access and a logged-in user before
        // it loads. With accessType 0 or no column, loading happens whenever no data has arrived
        // and the parent is visible.
        if (null != column && column.accessType != 0) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (firstLoad) {
                if (UserSession.loggedIn) {
                    showColumnRestrictError(false);
                    if (!hasColumnData && !pendingReload &&  isFragmentVisible(getParentFragment())) {
                        presenter.loadColumns(attId);
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else if (!hasColumnData && isFragmentVisible(getParentFragment())) {
            presenter.loadColumns(attId);
        }
        if (homeScroll){
            if (application.configBean.FenceSetting.isScroll){
                if (toolbar !=null && toolbarMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    // The offset is applied at most once per hidden period: the flag blocks
                    // repeats while isZoom stays true, and it is cleared only after the reverse
                    // scroll.
                    if (atTop && ReaderApplication.getInstace().isZoom && !hasScrolledForZoom) {
                        wwHomeService.scrollBy(0, DensityUtils.dpToPx(context, 46));
                        // 设置标记为已经执行过上滑操作
                        hasScrolledForZoom = true;
                    } else if (atTop && !ReaderApplication.getInstace().isZoom && hasScrolledForZoom) {
                        wwHomeService.scrollBy(0, -DensityUtils.dpToPx(context, 46));
                        Logger2.warn(className, atTop +"-onUserInvisible之行到此-"+ReaderApplication.getInstace().isZoom);
                        // 清除上滑标记
                        hasScrolledForZoom = false;
                    }
                }
                // Grids below the item counts that enable header animation (fewer than 12, 13 or
                // 20 items for 2, 3 or 4 columns) take their top padding from isZoom. Hidden
                // headers give 46dp plus the status bar; shown headers give 40dp plus the toolbar
                // top height plus the status bar. This runs without the toolbar condition above.
                if (gridColumnCount == 2){
                    if (columns.size() < 12){
                        if (ReaderApplication.getInstace().isZoom){
                            wwHomeService.setPadding(0, DensityUtils.dpToPx(context, 46) + application.staBarHeight, 0, 0);
                        }else {
                            wwHomeService.setPadding(0, DensityUtils.dpToPx(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                        }
                    }
                }else if (gridColumnCount == 3){
                    if (columns.size() < 13){
                        if (ReaderApplication.getInstace().isZoom){
                            wwHomeService.setPadding(0, DensityUtils.dpToPx(context, 46) + application.staBarHeight, 0, 0);
                        }else {
                            wwHomeService.setPadding(0, DensityUtils.dpToPx(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                        }
                    }
                }else if (gridColumnCount == 4){
                    if (columns.size() < 20){
                        if (ReaderApplication.getInstace().isZoom){
                            wwHomeService.setPadding(0, DensityUtils.dpToPx(context, 46) + application.staBarHeight, 0, 0);
                        }else {
                            wwHomeService.setPadding(0, DensityUtils.dpToPx(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showColumns(ColumnsResponse response) {
        NewColumn newColumn = response.column;
        if (newColumn != null) {
            // Marks data as received; pendingReload stops the loads in initView and onResume, and
            // hasColumnData stops the one in onFragmentResume.
            pendingReload = true;
            hasColumnData = true;
            //返回头部的列表配置信息
            String content = newColumn.keyword;
            if (!StringUtils.isEmpty(content)) {
                try {
                    // keyword holds JSON whose showCols sets the grid width, clamped to 2..4. For
                    // example, {"showCols":1} gives 2 and 6 gives 4, while a missing showCols
                    // keeps the current value. Unparsable JSON, an empty keyword or no parent
                    // column falls back to a 4-column layout.
                    JSONObject obj = new JSONObject(content);
                    if (obj.has("showCols")) {
                        gridColumnCount = obj.optInt("showCols");
                    }

                    if (gridColumnCount < 2) gridColumnCount = 2;
                    else if (gridColumnCount > 4) gridColumnCount = 4;

                    wwHomeService.setLayoutManager(new GridLayoutManager(context, gridColumnCount));
                } catch (Exception e) {
                    wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));

                }
            } else {
                wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));

            }
        } else {
            wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));

        }

        // An empty or missing list leaves the earlier columns and adapter as they were.
        if (response.columns != null && response.columns.size() > 0) {
            ArrayList<NewColumn> currentColumns = new ArrayList<>();
            columns.clear();
            // Only entries with isHide 0 are kept, in response order.
            for (int i = 0; i < response.columns.size(); i++) {
                NewColumn column = response.columns.get(i);
                if (column.isHide == 0) currentColumns.add(column);
            }
            columns.addAll(currentColumns);

            // The adapter is rebuilt for each response, so its holders are created with the
            // gridColumnCount set above.
            adapter = new MyRecylerViewAdapter(columns);
            if (homeScroll){
                if (application.configBean.FenceSetting.isScroll){
                    // Two-column grids also get 7.5dp padding on the sides and bottom, with the
                    // same top reserve as in initView.
                    if (gridColumnCount == 2){
                        int padding = DensityUtils.dpToPx(context, 7.5f);
                        if (toolbar !=null && toolbarMode == 0 &&  application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            wwHomeService.setPadding(padding, DensityUtils.dpToPx(context, 40)+ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, padding, padding);
                        }else {
                            wwHomeService.setPadding(padding, DensityUtils.dpToPx(context, 46)+ application.staBarHeight, padding, padding);
                        }
                    }
                }
            }
            wwHomeService.setAdapter(adapter);
            wwHomeService.setItemAnimator(new DefaultItemAnimator());
            setupScrollListeners();
            // A tap looks its position up in columns, the same list the adapter shows, and opens
            // that column.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    selectedColumn = columns.get(position);
                    ArticleNavigator.openNewColumn(activity, context, selectedColumn);
                }
            });

        }
    }

    /**
     * 服务栏目网格适配器
     */
    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {
        /**
         * Set by showColumns after construction; until then the holder ignores taps because it
         * checks for null.
         */
        private OnItemClickListener listener = null;

        public MyRecylerViewAdapter(ArrayList<NewColumn> columns) {
            // Replaces the fragment's list field with the given list, so getItemCount and
            // onBindViewHolder read whatever list the fragment now holds.
            HomeServiceFragment.this.columns = columns;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Dark mode swaps in the dark cell background selector.
            if (application.isDarkMode) {
                holder.parent_layout.setBackground(getResources().getDrawable(R.drawable.selector_home_service_item_bg_dark));
            }

            NewColumn homeServiceItemBean = columns.get(position);
            if (homeServiceItemBean == null) return;
            String imgUrl = homeServiceItemBean.imgUrl;

            // Two-column cells use the bitmap_md169 or holder_big_169 image and all other widths
            // use the md11 or big_11 pair. The themed file under StoragePaths.rootDir is used only
            // when the theme names a placeholder and that file exists; otherwise the bundled
            // drawable is used.
            if (gridColumnCount == 2) {
                //添加默认图 暂无封面
                if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md169.png").exists()) {
                    placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md169.png"));
                } else {
                    placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
                }
            } else {
                //添加默认图 暂无封面
                if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md11.png").exists()) {
                    placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md11.png"));
                } else {
                    placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
                }
            }

            //加载图片
            if (!StringUtils.isEmpty(imgUrl) && themeData.isWiFi) {

                Glide.with(context)
                        .load(imgUrl)
                        .placeholder(placeholderDrawable)
                        .centerCrop()
                        .into(holder.homeServiceGriditemImage);
                // Gray themes apply the grayscale filter to the image view after the load starts.
                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(holder.homeServiceGriditemImage);
                }
            } else {
                holder.homeServiceGriditemImage.setImageDrawable(placeholderDrawable);
            }

            // In the mobLinkScene two-column case, the title goes vertically in the top-left
            // panel, cut to 5 characters, and the bottom header is hidden. Otherwise titles longer
            // than 10 characters are cut to 10 plus "...". Example: a 12-character name shows its
            // first 10 characters followed by "...".
            if (gridColumnCount == 2 && mobLinkScene) {
                holder.leftTopLayout.setVisibility(View.VISIBLE);
                holder.headerBottomLayout.setVisibility(View.GONE);
                holder.leftTopLayout.setBackgroundColor(dialogColor);

                holder.leftTopTitle.setText(homeServiceItemBean.columnName.length() > 5 ? homeServiceItemBean.columnName.substring(0, 5) : homeServiceItemBean.columnName);
                holder.leftTopTitle.setTextSize(8);
                holder.leftTopTitle.setSpacing(1);
            } else {
                holder.homeServiceGriditemTitle.setText(homeServiceItemBean.columnName.length() > 10 ? homeServiceItemBean.columnName.substring(0, 10) + "..." : homeServiceItemBean.columnName);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // The cell layout follows gridColumnCount at creation time: the _tow layout for 2,
            // grid_item3 for 3 and grid_item for anything else.
            if (gridColumnCount == 2) {
                view = LayoutInflater.from(context).inflate(R.layout.home_service_grid_item_tow, parent, false);
                Logger2.warn(className, className+"-onCreateViewHolder-"+0);

            } else if (gridColumnCount == 3) {
                view = LayoutInflater.from(context).inflate(R.layout.home_service_grid_item3, parent, false);
                Logger2.warn(className, className+"-onCreateViewHolder-"+1);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.home_service_grid_item, parent, false);
                Logger2.warn(className, className+"-onCreateViewHolder-"+1);

            }
            return new MyViewHolder(view);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return columns == null ? 0 : columns.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.home_service_griditem_image)
            ImageView homeServiceGriditemImage;

            @BindView(R.id.home_service_griditem_title)
            TextView homeServiceGriditemTitle;

            /**
             * leftTopLayout, leftTopTitle and headerBottomLayout are looked up only in the
             * mobLinkScene two-column case and are null otherwise; onBindViewHolder uses them only
             * under that same condition.
             */
            LinearLayout leftTopLayout;

            VerticalStaticTextView leftTopTitle;

            FrameLayout headerBottomLayout;

            @BindView(R.id.parent_layout)
            LinearLayout parent_layout;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields through the generated binding for this holder.
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);

                if (mobLinkScene && gridColumnCount == 2) {
                    headerBottomLayout = (FrameLayout) itemView.findViewById(R.id.header_bottom_lay2);
                    leftTopLayout = (LinearLayout) itemView.findViewById(R.id.left_top_layout);
                    leftTopTitle = (VerticalStaticTextView) itemView.findViewById(R.id.left_top_title);
                }
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition gives the holder's current adapter position rather than
                    // the position it was bound at.
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }

    /**
     * 条目点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @OnClick({R.id.layout_error})
    public void onClick(View view) {
        // Rapid repeat taps, as judged by ClickGuard.isFastClick, are dropped.
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_error:
                // Retry hides the error panel and shows the loading indicator before loadData
                // runs.
                setErrorState(false);
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests still in flight are cancelled through the presenter when the fragment is
        // destroyed.
        presenter.cancelRequests();
    }

    /**
     * Set once a response with a parent column arrives; it blocks repeat loads in onFragmentResume
     * and the restricted-panel tap.
     */
    private boolean hasColumnData;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again after a hide reruns the resume logic, because show and hide
        // transitions do not call onResume.
        if (!hidden) {
            onFragmentResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same access check as onFragmentResume, but the unrestricted branch waits on
        // pendingReload instead of hasColumnData.
        if (null != column && column.accessType != 0) {
            firstLoad = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (firstLoad) {
                if (UserSession.loggedIn) {
                    showColumnRestrictError(false);
                    if (!hasColumnData && !pendingReload && isFragmentVisible(getParentFragment())) {
                        presenter.loadColumns(attId);
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else {
            if (!pendingReload && isFragmentVisible(getParentFragment())) {
                presenter.loadColumns(attId);
            }
        }

    }

    private void showColumnRestrictError(boolean isShow) {
        if (isShow) {
            // The text is column_restrict_hint when access is granted or the user is logged out,
            // and column_restrict_hint2 for a logged-in user without access.
            restrict_error_tv.setText(getResources().getString((firstLoad || !UserSession.loggedIn) ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            // The click listener is attached only when the panel becomes visible, so repeated
            // calls while it is shown only refresh the text.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps act only when access is granted or the user is logged out. If data
                        // is already loaded, the panel is hidden; a logged-in user with an account
                        // reloads the columns; otherwise the one-key login flow starts with
                        // isdetail set.
                        if (firstLoad || !UserSession.loggedIn) {
                            if (UserSession.loggedIn && hasColumnData) {
                                showColumnRestrictError(false);
                            } else if (UserSession.loggedIn && loadAccount() != null) {
                                showColumnRestrictError(false);
                                // 如果是再次，重新加载栏目;
                                presenter.loadColumns(attId);
                            } else { //如果是登录，弹出登陆框

                                Bundle mBundle = new Bundle();
                                mBundle.putBoolean("isdetail", true);
                                OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(activity, context, mBundle);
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

    @Override
    public void showLoading() {
        // The theme color is refreshed from the app config each time loading is shown.
        themeData.themeColor = application.configresponse.theme.themeColor;
        if (contentInitProgressbar != null) {
            contentInitProgressbar.setIndicatorColor(dialogColor);
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String error) {
        // Any presenter error shows the error panel; the message text itself is not shown.
        setErrorState(true);
    }

    int touchDownX;

    int touchDownY;

    int touchMoveY;

    int touchMoveX;

    /**
     * True while the list carries the extra 46dp offset applied for hidden headers during pause or
     * resume.
     */
    boolean hasScrolledForZoom = false;


    private float initialTouchX = 0f;
    private float prevTouchY = 0f;

    /**
     * Last move position used by the touch listener. ACTION_DOWN resets lastTouchY to the
     * touch-down Y, while lastTouchX changes only on moves.
     */
    int lastTouchY = 0;

    int lastTouchX = 0;

}
