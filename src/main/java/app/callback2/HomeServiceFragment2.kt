/*
 * Shows a grid of service columns for one column group and lets the user open any of them. A
 * ServiceColumnsPresenter fetches the group, and onColumnsResult flattens the visible top-level
 * and sub-columns into two index-aligned lists: itemMaps feeds the ColumnAdapter and itemColumns
 * is used for navigation. A GridLayoutManager with HomeSpanSizeLookup lays them out, giving header
 * rows the full width. When the Column argument has a non-zero accessType, the lifecycle methods
 * ask BaseActivity.checkColumnContainUserGroupID whether to fetch or to show the restriction
 * overlay. With the toolbar-taking constructor, touch moves on the list slide the host's toolbar
 * out or back, and the shared ReaderApplication isZoom flag records the toolbar's state between
 * gestures and across pause and resume.
 */
package app.callback2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.ColumnAdapter
import app.crypto.ServiceColumnsPresenter
import app.gray.DeviceCheck
import app.gray.Logger2
import account3.UserSession
import analytics.ArticleNavigator
import com.galvovex.qujing.R
import com.galvovex.qujing.ReaderApplication
import com.galvovex.qujing.ThemeData
import com.galvovex.qujing.base.BaseActivity
import com.galvovex.qujing.base.ReaderFragment
import com.galvovex.qujing.bean.Column
import com.galvovex.qujing.bean.NewColumn
import com.galvovex.qujing.bean.ServiceBean
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment
import com.galvovex.qujing.util.DensityUtils
import com.galvovex.qujing.util.StringUtils
import com.galvovex.qujing.widget.TypefaceTextView
import com.wang.avi.AVLoadingIndicatorView
import login.OneKeyLoginHelper
import app.view.contract.ColumnDataListener
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.abs

/**
 * Receives taps on grid items through ColumnAdapter.OnColumnClickListener and fetched data through
 * ColumnDataListener; isLoaded, pendingReload and the access check together decide when a
 * lifecycle callback triggers another fetch.
 */
class HomeServiceFragment2 :
    ReaderFragment, ColumnAdapter.OnColumnClickListener,
    ColumnDataListener {

    /**
     * Read from the "Column" argument; when it is null or its accessType is 0, no group-permission
     * check is made and the restriction overlay is never shown by the lifecycle methods.
     */
    private var column: Column? = null
    /**
     * Y of the current ACTION_MOVE sample, compared with scrollY (the previous sample) to get the
     * gesture direction passed to animateToolbar.
     */
    private var touchY = 0
    /**
     * Becomes true on the first non-null result and is not reset here; restricted columns skip
     * re-fetching while it is true.
     */
    private var isLoaded = false
    /**
     * From the "isHomeScroll" argument; with the config's FenceSetting.isScroll it enables the
     * padding and toolbar-sliding setup.
     */
    private var homeScroll = false
    private var mServicePresenter: ServiceColumnsPresenter? = null
    private var mColumnAdapter: ColumnAdapter? = null
    /**
     * Once a default-position column is found it stays true, so later results reuse the first
     * defaultColumnName.
     */
    private var isFound = false
    /**
     * Index in itemMaps to scroll to after binding; stays 0 when no default column is found.
     */
    private var defaultPos = 0
    /**
     * Animators for the toolbar and its container; each new call to animateToolbar cancels or ends
     * the running ones before building new ones.
     */
    private var mToolbarAnim: ObjectAnimator? = null
    private var mTopViewAnim: ObjectAnimator? = null
    private var mAnim: ValueAnimator? = null
    private var scrollY = 0
    private var toolbarY = 0
    /**
     * Records whether the 46dp compensating scroll for a hidden toolbar has been applied, so
     * onFragmentResume adds it at most once and only takes it back once.
     */
    private var once = false
    /**
     * Span used by ordinary grid cells in HomeSpanSizeLookup.
     */
    private val SINGLE: Int? = 1
    /**
     * Written only when the result's keyword is non-empty, as the clamped copy of showCloum; it
     * sets the GridLayoutManager span count and the full-row span.
     */
    private var SHOW_COUNT: Int? = 4  // 布局样式，默认四列或者两列
    /**
     * Item types accepted by onColumnClick; a tap with any other type does nothing.
     */
    private val NORMAL_TYPE = 1
    private val HEADER_TYPE = 2
    /**
     * Taken from the "thisAttID" argument, or 0 when it is absent, and passed to every
     * fetchColumns call.
     */
    private var columnGroupID: Int? = 0  // 全局专栏分组的ID
    /**
     * One map per grid row with keys "type" ("0" header, "1" sub-column), "column", "style", "url"
     * and "showclo"; the entry at each index describes the same row as itemColumns at that index.
     */
    private var itemMaps: ArrayList<HashMap<String, String>> = arrayListOf()
    /**
     * NewColumn objects aligned with itemMaps; onColumnClick reads from here by adapter position.
     */
    private var itemColumns: ArrayList<NewColumn> = arrayListOf()
    /**
     * Scratch value written by HomeSpanSizeLookup and read back through getSpanSize.
     */
    private var spanSize = 1

    private var mDataApp: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Name of the default column; rows are matched by substring, so the first row whose name
     * contains it wins.
     */
    private var defaultColumnName = ""
    /**
     * Only 0 enables the floating-toolbar padding, touch handling and scroll compensation.
     */
    private var listType: Int? = 0

    /**
     * Set by the scroll listener to whether the list can no longer scroll up; the pause and resume
     * compensation only runs while it is true.
     */
    private var visible = true  // 判断滚动

    private var touchDownY: Float? = 0.toFloat() // 判断滚动

    /**
     * Working column count, clamped to 2..4 when a keyword is parsed; it also selects the
     * item-count thresholds 12, 13 and 20 used for the toolbar logic.
     */
    private var showCloum = 4
    private var SINGLE_COUNT = 2    //单栏目显示

    /**
     * Host views handed in by the second constructor; they stay null with the no-arg constructor,
     * and the null checks on mToolbar then turn the toolbar sliding off.
     */
    private var mToolbar: Toolbar? = null
    private var mLayoutToolbarContainer: LinearLayout? = null
    private var mToolbarTopV: View? = null
    private var mLogoSearchCustomColumnLayout: LinearLayout? = null
    private var mToolHeaderLine: View? = null
    private var mToolbarTopV0: View? = null

    /**
     * Leaves every host view null, so only the grid, loading and access behaviour remain active.
     */
    constructor() : super()

    /**
     * Stores the host's toolbar, its container, two placeholder views and the header line;
     * listType must be 0 for the floating-toolbar paths to run.
     */
    constructor(homeToolbar: Toolbar, layout_toolbar_container: LinearLayout, toolbar_top_v1: View, logo_search_custom_column_layout: LinearLayout, toolHeaderLine: View, listType: Int, toolbar_top_v0: View) : super() {
        mToolbar = homeToolbar
        mLayoutToolbarContainer = layout_toolbar_container
        mToolbarTopV = toolbar_top_v1
        mLogoSearchCustomColumnLayout = logo_search_custom_column_layout
        mToolHeaderLine = toolHeaderLine
        this.listType = listType
        mToolbarTopV0 = toolbar_top_v0
    }

    /**
     * Switches between the error layout and the list; the false branch also shows the spinner and
     * is used right before a retry.
     */
    fun showErrorState(show: Boolean) {
        if (show) {
            hideLoading()
            requireView().findViewById<LinearLayout>(R.id.layout_error).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.ww_home_service).visibility = View.GONE
            // In the app's gray mode the error image is fully desaturated with a saturation-0
            // colour matrix.
            if (application.isOneKeyGray) {
                val cm = ColorMatrix().apply {
                    setSaturation(0f)
                }
                val filter = ColorMatrixColorFilter(cm)
                requireView().findViewById<ImageView>(R.id.view_error_iv).colorFilter = filter
            }
        } else {
            showLoading()
            requireView().findViewById<LinearLayout>(R.id.layout_error).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.ww_home_service).visibility = View.VISIBLE
        }
    }

    /**
     * Shows or hides the access-restriction overlay; the hint text is refreshed on every show
     * call.
     */
    private fun showRestrictError(show: Boolean) {
        if (show) {
            // The first hint covers "no permission yet or not logged in"; the second is shown to a
            // logged-in user whose group check failed.
            requireView().findViewById<TypefaceTextView>(R.id.restrict_error_tv).setText(
                resources.getString(
                    if (firstLoad || !UserSession.loggedIn) {
                        R.string.column_restrict_hint
                    } else {
                        R.string.column_restrict_hint2
                    }
                )
            )
            // The click listener is attached only when the overlay goes from hidden to visible, so
            // repeated show calls do not rebind it.
            if (requireView().findViewById<LinearLayout>(R.id.layout_column_restrict_error).visibility != View.VISIBLE) {
                requireView().findViewById<LinearLayout>(R.id.layout_column_restrict_error)
                    .visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.layout_column_restrict_error)
                    .setOnClickListener {
                        // When the group check fails and the user is logged in, a tap does
                        // nothing, because logging in again cannot change the result.
                        if (firstLoad || !UserSession.loggedIn) {    // 无权限时点击登录
                            // Already loaded: just hide the overlay. Logged in with an account
                            // available: hide it and fetch. Otherwise: start one-key login.
                            if (UserSession.loggedIn && isLoaded) {
                                showRestrictError(false)
                            } else if (UserSession.loggedIn && loadAccount() != null) {
                                showRestrictError(false)
                                mServicePresenter?.fetchColumns(columnGroupID!!)
                            } else {
                                // The "isdetail" flag is passed to the login helper in its bundle.
                                OneKeyLoginHelper(
                                    activity,
                                    context,
                                    Bundle().apply {
                                        putBoolean("isdetail", true)
                                    })
                            }
                        }
                    }
            }
        } else {
            if (requireView().findViewById<LinearLayout>(R.id.layout_column_restrict_error).visibility != View.GONE) {
                requireView().findViewById<LinearLayout>(R.id.layout_column_restrict_error)
                    .visibility = View.GONE
            }
        }
    }

    /**
     * Arguments must not be null; the column group ID falls back to 0 and home scrolling to false
     * when their keys are missing.
     */
    override fun initArguments(arguments: Bundle?) {
        column = arguments!!.getSerializable("Column") as Column?
        columnGroupID =
            if (arguments.containsKey("thisAttID")) {
                arguments.getInt("thisAttID")
            } else {
                0
            }
        homeScroll = arguments.getBoolean("isHomeScroll", false)
    }

    override fun getLayoutId(): Int = R.layout.home_service_fragment

    /**
     * Wires the error retry, sets up the list's top padding and touch handling when home scrolling
     * is on, then runs the access check and the first fetch.
     */
    override fun initView() {
        requireView().findViewById<LinearLayout>(R.id.layout_error).setOnClickListener {
            // A retry replaces the presenter and resets its retry count before fetching again.
            showErrorState(false)
            //初始化ServicePresenter
            mServicePresenter = ServiceColumnsPresenter(this@HomeServiceFragment2)
            //刷新加载栏目的界面
            mServicePresenter?.retryCount = 0
            mServicePresenter?.fetchColumns(columnGroupID!!)
        }

        // 瀑布流，向上滚动，toolbar替代，向下滚动，toolbar显示
        if (homeScroll && application.configBean.FenceSetting.isScroll) {
            // The floating-toolbar layout needs 86dp plus the status bar at the top; without it,
            // 46dp plus the status bar is used.
            if (mToolbar != null && listType == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader == "1") {
                // 当头条启用悬浮
                requireView().findViewById<RecyclerView>(R.id.ww_home_service)
                    .setPadding(
                        0,
                        DensityUtils.dp2px(context, 86f)
                            .plus(getStatusBarHeight()),
                        0,
                        0
                    )
                // Turns finger movement into toolbar slides; the listener returns false so the
                // RecyclerView still scrolls normally.
                requireView().findViewById<RecyclerView>(R.id.ww_home_service)
                    .setOnTouchListener { view, motionEvent ->
                        val y = motionEvent.y
                        mToolbar!!.translationY

                        when (motionEvent.action) {
                            // Each gesture starts from the down position, so the first move is
                            // measured against where the finger landed.
                            MotionEvent.ACTION_DOWN -> {
                                toolbarY = motionEvent.y.toInt()
                                touchDownY = toolbarY.toFloat()
                                scrollY = toolbarY
                            }

                            MotionEvent.ACTION_MOVE -> {
                                touchY = motionEvent.y.toInt()

                                // The toolbar only moves once the list is longer than a threshold
                                // (more than 12, 13 or 20 rows for 2, 3 or 4 columns) and the move
                                // since the last sample exceeds 20px; for example, scrollY 300 and
                                // touchY 270 give a difference of -30, so the toolbar hides.
                                if (showCloum == 2) {
                                    if (itemMaps.size > 12) {
                                        if (abs((touchY - scrollY)) > 20) {
                                            animateToolbar(0, touchY, scrollY)
                                        }
                                    }
                                } else if (showCloum == 3) {
                                    if (itemMaps.size > 13) {
                                        if (abs((touchY - scrollY)) > 20) {
                                            animateToolbar(0, touchY, scrollY)
                                        }
                                    }
                                } else if (showCloum == 4) {
                                    if (itemMaps.size > 20) {
                                        if (abs((touchY - scrollY)) > 20) {
                                            animateToolbar(0, touchY, scrollY)
                                        }
                                    }
                                }

                                // scrollY advances on every move, so the 20px threshold applies to
                                // each sample rather than to the whole gesture.
                                touchDownY = y
                                scrollY = touchY
                            }
                        }
                        false
                    }
            } else {
                // 当头条未开启悬浮
                requireView().findViewById<RecyclerView>(R.id.ww_home_service)
                    .setPadding(
                        0,
                        DensityUtils.dp2px(context, 46f)
                            .plus(getStatusBarHeight()),
                        0,
                        0
                    )
            }
        }

        // 首页定位栏目时，根据滑动方向通知父页面
        addScrollListener()

        // A new presenter and retry count are set up on every view creation.
        mServicePresenter = ServiceColumnsPresenter(this@HomeServiceFragment2)
        //刷新加载栏目的界面
        mServicePresenter?.retryCount = 0
        // Only columns with a non-zero accessType are checked; for the rest firstLoad keeps the
        // value it already holds.
        if (column?.let { it.accessType != 0 } ?: false) {
            firstLoad = (activity as BaseActivity).checkColumnContainUserGroupID(
                column!!.accessType,
                column!!.allowUserGroupID
            )
        }
        // A failed check shows the overlay instead of fetching; a passed one fetches only while
        // the parent fragment is visible.
        if (!firstLoad) {
            showRestrictError(true)
        } else if (isFragmentVisible(parentFragment)) {
            mServicePresenter?.fetchColumns(columnGroupID!!)
        }
    }

    /**
     * dy = touchY - scrollY picks the direction: a negative value (finger moving up) hides the
     * toolbar, any other value shows it.
     */
    private fun animateToolbar(type: Int, touchY: Int, scrollY: Int) {
        // Without host views there is nothing to move.
        if (mToolbar == null) return

        // 取消正在进行的动画
        if (mToolbarAnim != null && mToolbarAnim!!.isRunning) {
            // A move that keeps the toolbar's state builds no new animator below, so the running
            // one is taken to its end rather than left halfway.
            if ((touchY - scrollY < 0) == ReaderApplication.getInstace().isZoom) {
                mToolbarAnim?.end()
            } else {
                mToolbarAnim?.cancel()
            }
        }

        if (mTopViewAnim != null && mTopViewAnim!!.isRunning) {
            mTopViewAnim?.cancel()
        }

        if (mAnim != null && mAnim!!.isRunning) {
            mAnim?.cancel()
        }
        // Cleared so that, when neither branch below builds an animator, the apply block that
        // follows does nothing.
        mToolbarAnim = null

        val dy = touchY - scrollY

        // 向上滚动隐藏
        if (dy < 0) {
            // The hide animation is only built when the toolbar is not already hidden. The show
            // animation is only built when it is hidden. A repeated gesture in the same direction
            // starts no toolbar animation.
            if (!ReaderApplication.getInstace().isZoom) {

                // Slides the toolbar up by 46dp, starting from its current offset so an
                // interrupted slide continues smoothly.
                mToolbarAnim = ObjectAnimator.ofFloat(
                    mToolbar!!,
                    "translationY",
                    mToolbar!!.translationY,
                    -DensityUtils.dp2px(context, 46.0f).toFloat()
                )

                mToolbarTopV!!.layoutParams

                mToolbarAnim?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // After hiding, the top placeholder is shown, and dark status-bar icons
                        // are requested when DeviceCheck.isAtLeastM returns true.
                        getTopPlaceholder()!!.visibility = View.VISIBLE
                        // 状态栏使用深色图标
                        if (DeviceCheck.isAtLeastM()) {
                            activity!!.window.decorView.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }
                })
            }
        }

        // 下拉滚动	显示
        else {
            mToolbarTopV!!.layoutParams
            // Builds the show animation only when the shared flag says the toolbar is currently
            // hidden.
            if (ReaderApplication.getInstace().isZoom) {

                mToolbarAnim = ObjectAnimator.ofFloat(
                    mToolbar!!,
                    "translationY",
                    mToolbar!!.translationY,
                    0.0f
                )

                mToolbarAnim?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // After showing, the placeholder is hidden and the system UI flags are
                        // reset to LAYOUT_STABLE, which drops the light-status-bar flag.
                        getTopPlaceholder()!!.visibility = View.GONE
                        if (DeviceCheck.isSupported()) {
                            activity!!.window.decorView.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        }
                    }
                })
            }
        }

        // 工具栏移动
        mToolbarAnim?.apply {
            // 50ms slides with a linear interpolator.
            duration = 50
            start()
            interpolator = AnimationUtils.loadInterpolator(
                activity,
                android.R.interpolator.linear
            )
        }

        // 顶部容器移动
        if (dy < 0) {
            // The container always animates and the shared flag is updated on every call, even
            // when no toolbar animator was built, so the next call sees the new state.
            ReaderApplication.getInstace().isZoom = true

            mTopViewAnim = ObjectAnimator.ofFloat(
                mLayoutToolbarContainer!!,
                "translationY",
                mLayoutToolbarContainer!!.translationY,
                -DensityUtils.dp2px(context, 46.0f).toFloat()
            )
        } else {
            mTopViewAnim = ObjectAnimator.ofFloat(
                mLayoutToolbarContainer!!,
                "translationY",
                mLayoutToolbarContainer!!.translationY,
                0.0f
            )

            // Cleared only after the show animator has been created, because that animator's
            // creation read the old value.
            ReaderApplication.getInstace().isZoom = false
        }

        // 顶部容器移动
        mTopViewAnim?.apply {
            duration = 50
            interpolator = AnimationUtils.loadInterpolator(
                activity,
                android.R.interpolator.linear
            )
            start()
        }
    }

    /**
     * Loading is started from initView and the lifecycle methods through fetchColumns, not from
     * here.
     */
    override fun loadData() {
    }

    // 页面不可见时，根据工具栏的缩放状态校正列表的滚动位置
    override fun onFragmentPause() {
        // Logs the top-of-list flag and the shared toolbar state when the page is paused.
        Logger2.warn(this.className, "$visible-onUserInvisible-${ReaderApplication.getInstace().isZoom}")

        // At the top of the list the content is shifted 46dp down when the toolbar is hidden, or
        // 46dp up when it is shown.
        if (mToolbar != null) {
            if (listType == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader == "1") {
                if (visible && ReaderApplication.getInstace().isZoom) {
                    requireView().findViewById<RecyclerView>(R.id.ww_home_service).scrollBy(
                        0,
                        DensityUtils.dp2px(context, 46f)
                    )
                } else if (visible && !ReaderApplication.getInstace().isZoom) {
                    requireView().findViewById<RecyclerView>(R.id.ww_home_service).scrollBy(
                        0,
                        -DensityUtils.dp2px(
                            context,
                            46f
                        )
                    )
                }
            }
        }

        // A further 46dp shift is applied while the toolbar is hidden, and once records it.
        if (mToolbar != null) {
            if (listType == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader == "1") {
                // 当头条显示悬浮
                if (visible && ReaderApplication.getInstace().isZoom && !once) {
                    requireView().findViewById<RecyclerView>(R.id.ww_home_service).scrollBy(
                        0,
                        DensityUtils.dp2px(context, 46f)
                    )
                    once = true
                }
            }
        }
    }

    /**
     * Repeats the access check when the page resumes; unrestricted columns fetch whenever no
     * result has marked pendingReload and the parent is visible.
     */
    override fun onFragmentResume() {
        if (column != null && column!!.accessType != 0) {
            firstLoad = (activity as BaseActivity).checkColumnContainUserGroupID(
                column!!.accessType,
                column!!.allowUserGroupID
            )
            if (!firstLoad) {
                showRestrictError(true)
            } else if (UserSession.loggedIn) {
                showRestrictError(false)
                // Restricted columns fetch only if nothing has loaded yet, no reload is pending
                // and the parent is visible.
                if (!isLoaded && !pendingReload && isFragmentVisible(
                        parentFragment
                    )
                ) {
                    mServicePresenter?.fetchColumns(columnGroupID!!)
                }
            } else {
                showRestrictError(true)
            }
        } else if (!pendingReload && isFragmentVisible(parentFragment)) {
            // After the first result, pendingReload is true, so later resumes of unrestricted
            // columns do not fetch again.
            mServicePresenter?.fetchColumns(columnGroupID!!)
        }

        // Lists too short to trigger toolbar sliding (fewer than 12, 13 or 20 rows) get a fixed
        // top padding instead.
        if (homeScroll && application.configBean.FenceSetting.isScroll) {
            if (showCloum == 2) {
                if (itemMaps.size < 12) {
                    var height = DensityUtils.dp2px(
                        context,
                        86f
                    )
                    // Example: with 3 columns, 10 rows and the toolbar hidden, the top padding is
                    // 46dp plus the status bar; with the toolbar shown it is 86dp plus the status
                    // bar.
                    if (ReaderApplication.getInstace().isZoom) {
                        height=
                            DensityUtils.dp2px(
                                context,
                                46f)
                    }
                    requireView().findViewById<RecyclerView>(R.id.ww_home_service)
                        .setPadding(0, height.plus(getStatusBarHeight()), 0, 0)
                }
            } else if (showCloum == 3) {
                if (itemMaps.size < 13) {
                    var height = DensityUtils.dp2px(
                        context,
                        86f
                    )
                    if (ReaderApplication.getInstace().isZoom) {
                        height=
                            DensityUtils.dp2px(
                                context,
                                46f)
                    }
                    requireView().findViewById<RecyclerView>(R.id.ww_home_service)
                        .setPadding(0, height.plus(getStatusBarHeight()), 0, 0)
                }
            } else if (showCloum == 4) {
                if (itemMaps.size < 20) {
                    var height = DensityUtils.dp2px(
                        context,
                        86f
                    )
                    if (ReaderApplication.getInstace().isZoom) {
                        height=
                            DensityUtils.dp2px(
                                context,
                                46f)
                    }
                    requireView().findViewById<RecyclerView>(R.id.ww_home_service)
                        .setPadding(0, height.plus(getStatusBarHeight()), 0, 0)
                }
            }
        }

        // Brings the list offset in line with the shared toolbar state; once pairs the +46dp and
        // -46dp shifts so each is applied once.
        if (homeScroll && application.configBean.FenceSetting.isScroll) {
            if (mToolbar != null) {
                if (listType == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader == "1") {
                    // 当头条显示悬浮
                    if (visible && ReaderApplication.getInstace().isZoom && !once) {
                        // Toolbar hidden and no shift applied yet: the list moves down 46dp.
                        requireView().findViewById<RecyclerView>(R.id.ww_home_service).scrollBy(
                            0,
                            DensityUtils.dp2px(context, 46f)
                        )
                        once = true
                    } else if (visible && !ReaderApplication.getInstace().isZoom && once) {
                        // Toolbar shown but the shift is still applied: the list moves back 46dp.
                        requireView().findViewById<RecyclerView>(R.id.ww_home_service).scrollBy(
                            0,
                            -DensityUtils.dp2px(context, 46f)
                        )
                        Logger2.warn(this.className, "$visible-onUserInvisible之行到此-${ReaderApplication.getInstace().isZoom}")
                        once = false
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The presenter is released with the fragment, not with its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        //detachView回收presenter
        mServicePresenter?.release()
    }

    // 显示时重新校验栏目权限，隐藏时在未加载过的情况下请求数据
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible re-runs the access check for restricted columns only.
        if (!hidden) {
            if (column != null && column!!.accessType != 0) {
                firstLoad = (activity as BaseActivity).checkColumnContainUserGroupID(
                    column!!.accessType,
                    column!!.allowUserGroupID
                )
                // A passed check still requires login; a logged-out user sees the overlay.
                if (firstLoad) {
                    if (UserSession.loggedIn) {
                        showRestrictError(false)
                        if (!isLoaded && !pendingReload && isFragmentVisible(parentFragment)) {
                            mServicePresenter?.fetchColumns(columnGroupID!!)
                        }
                    } else {
                        showRestrictError(true)
                    }
                } else {
                    showRestrictError(true)
                }
            }
        } else if (!pendingReload && isFragmentVisible(parentFragment)) {
            // When the fragment becomes hidden, a fetch runs if no reload is pending and the
            // parent is visible.
            mServicePresenter?.fetchColumns(columnGroupID!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // Only restricted columns are checked here; unrestricted ones load through initView and
        // onFragmentResume.
        if (column != null && column!!.accessType != 0) {
            firstLoad = (activity as BaseActivity).checkColumnContainUserGroupID(
                column!!.accessType,
                column!!.allowUserGroupID
            )
            if (firstLoad) {
                if (UserSession.loggedIn) {
                    showRestrictError(false)
                    if (!isLoaded && !pendingReload && isFragmentVisible(parentFragment)) {
                        mServicePresenter?.fetchColumns(columnGroupID!!)
                    }
                } else {
                    showRestrictError(true)
                }
            } else {
                showRestrictError(true)
            }
        }
    }

    /**
     * Uses the nullable view, so calling it after the view is gone does nothing.
     */
    override fun showLoading() {
        view?.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)?.apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * Like showLoading, does nothing when there is no view.
     */
    override fun hideLoading() {
        view?.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)?.apply {
            visibility = View.GONE
        }
    }

    /**
     * 栏目的点击回调方法，用来跳转对应的栏目
     *
     * @param view     点击的view
     * @param position 点击的位置
     * @param itemType 点击元素的类型，是头还是其他item
     */
    override fun onColumnClick(
        view: View,
        position: Int,
        itemType: Int
    ) {
        // Navigation goes through ArticleNavigator with the NewColumn at the same position.
        val intent = Intent()
        val bundle = Bundle()
        // Both header and sub-column rows are clickable.
        if (itemType == NORMAL_TYPE || itemType == HEADER_TYPE) {
            // Relies on itemColumns having the same indices as itemMaps, which the adapter shows.
            val newColumn = itemColumns[position]
            ArticleNavigator.openNewColumn(
                activity,
                context,
                newColumn
            )
        }
    }

    /**
     * Handles the presenter's result for the group and its children.
     */
    override fun onColumnsResult(column: NewColumn?, columns: List<ServiceBean.ColumnsBeanX>?) {
        // A missing group or child list shows the error state, and isLoaded stays false.
        if (null == column || columns == null) {
            showErrorState(true)
            return
        }

        // Both flags stop the lifecycle callbacks from fetching again.
        isLoaded = true
        pendingReload = true

        // Positions of header rows after the first one, used by HomeSpanSizeLookup.
        val headIndexs: ArrayList<Int> = ArrayList()
        //下一个分组标题所在的位置
        var realItemCount = 0

        // The column keyword is parsed as JSON, and "showCols" sets the column count. A keyword
        // that is not valid JSON leaves the column count as it was.
        if (!StringUtils.isEmpty(column.keyword)) {
            val jsonObject = try { JSONObject(column.keyword) } catch (e: JSONException) { null }
            if (jsonObject != null && jsonObject.has("showCols")) {
                showCloum = jsonObject.getInt("showCols")
            }
            // Clamping runs whenever the keyword is non-empty, even without "showCols"; for
            // example, showCols 6 becomes 4 and 1 becomes 2.
            if (showCloum < 2) {
                showCloum = 2
            } else if (showCloum > 4) {
                showCloum = 4
            }
            // With an empty keyword, SHOW_COUNT keeps its previous value, which starts at 4.
            SHOW_COUNT = showCloum
        }

        // The lists are rebuilt only for a group with sub-columns and a non-empty child list;
        // otherwise the previous rows are kept.
        if (column.hasSubColumn > 0 && columns.size > 0) {
            // Cleared together so the two lists stay index-aligned.
            itemMaps!!.clear()
            itemColumns!!.clear()
            for (index in 0 until columns.size) {
                val service = columns[index]
                // Hidden top-level entries are skipped together with all their sub-columns.
                if (service.isHide == 0) {
                    val map: HashMap<String, String> = HashMap<String, String>()
                    val tempColumn = NewColumn()
                    tempColumn.columnID = service.columnID
                    tempColumn.columnStyle = service.columnStyle
                    tempColumn.columnName = service.columnName
                    tempColumn.description = service.description
                    tempColumn.imgUrl = service.imgUrl
                    tempColumn.linkUrl = service.linkUrl
                    tempColumn.channelType = service.channelType
                    tempColumn.isHide = service.isHide
                    tempColumn.topCount = service.topCount
                    tempColumn.hasSubColumn = service.hasSubColumn
                    tempColumn.colSubType = service.colSubType
                    tempColumn.linkAppType = service.linkAppType
                    tempColumn.linkmpUserName = service.linkmpUserName
                    tempColumn.linkmpPath = service.linkmpPath
                    tempColumn.politicsType = service.politicsType
                    tempColumn.linkappAndroidpkg = service.linkappAndroidpkg
                    tempColumn.showPaper = service.showPaper
                    tempColumn.videoType = service.videoType
                    // An empty sub-relation ID is stored as "0".
                    tempColumn.colSubRelID =
                        if (StringUtils.isEmpty(service.colSubRelID)) {
                            "0"
                        } else {
                            service.getColSubRelID()
                        }
                    tempColumn.keyword = service.keyword

                    // A header row; only headers carry accessType and allowUserGroupID in their
                    // maps.
                    map["type"] = "0"
                    map["column"] = service.columnName
                    map["style"] = service.columnStyle
                    map["url"] = service.imgUrl
                    map["showclo"] = "$SHOW_COUNT"
                    map["accessType"] = "${service.accessType}"
                    map["allowUserGroupID"] = "${service.allowUserGroupID}"
                    itemMaps.add(map)
                    itemColumns.add(tempColumn)

                    //有子栏目时加入子栏目条目
                    if (service.hasSubColumn > 0 || service.columns.size > 0) {
                        // realCount starts at 1 to count the header row itself.
                        var subCount = 0
                        var realCount = 1
                        for (subService in service.columns) {
                            // Only visible sub-columns become rows.
                            if (subService.isHide == 0) {
                                subCount++
                                val subMap = HashMap<String, String>()
                                val subColumn = NewColumn()
                                subColumn.columnID = subService.columnID.toInt()
                                subColumn.columnStyle = subService.columnStyle
                                subColumn.columnName = subService.columnName
                                subColumn.accessType = subService.accessType.toInt()
                                subColumn.allowUserGroupID = subService.allowUserGroupID
                                subColumn.description = subService.description
                                subColumn.imgUrl = subService.imgUrl
                                subColumn.linkUrl = subService.linkUrl
                                subColumn.channelType = subService.channelType
                                subColumn.isHide = subService.isHide.toInt()
                                subColumn.topCount = subService.topCount.toInt()
                                subColumn.hasSubColumn = subService.hasSubColumn.toInt()
                                subColumn.colSubType = subService.colSubType.toInt()
                                subColumn.linkAppType = subService.linkAppType.toInt()
                                subColumn.linkmpUserName = subService.linkmpUserName
                                subColumn.linkmpPath = subService.linkmpPath
                                subColumn.politicsType = subService.politicsType.toInt()
                                subColumn.linkappAndroidpkg = subService.linkappAndroidpkg
                                subColumn.showPaper = subService.showPaper
                                subColumn.videoType = subService.videoType.toInt()
                                subColumn.colSubRelID =
                                    if (StringUtils.isEmpty(service.colSubRelID)) {
                                        "0"
                                    } else {
                                        subService.colSubRelID
                                    }
                                subColumn.keyword = subService.keyword
                                subMap["type"] = "1"
                                subMap["column"] = subService.columnName
                                subMap["style"] = subService.columnStyle
                                subMap["url"] = subService.imgUrl
                                subMap["showclo"] = "$SHOW_COUNT"
                                itemMaps.add(subMap)
                                itemColumns.add(subColumn)
                                realCount++
                            }
                        }

                        // A header whose sub-columns are all hidden is taken back out so no empty
                        // title remains.
                        if (subCount == 0) {
                            itemMaps.remove(map) // 移除没有数据的老版小标题
                            itemColumns.remove(tempColumn)
                        } else {
                            // realItemCount is the running total of rows for groups with visible
                            // sub-columns; for example, groups with 3 and 2 visible sub-columns
                            // give 4 and then 7, so headIndexs becomes [4, 7].
                            realItemCount += realCount//专栏显示总个数加上二级栏目总个数
                            // With position 0 that makes rows 0, 4 and 7 the full-width headers
                            // when every top-level entry has visible sub-columns.
                            headIndexs.add(realItemCount)//二级栏目的标题条目索引
                        }
                    }
                }
            }
        }

        // Nothing is bound when no rows were built.
        if (itemMaps != null && itemMaps!!.size > 0) {
            val layoutManager = GridLayoutManager(activity, SHOW_COUNT!!)
            //需要根据哪一个数据源来判断是否是头部
            val spanSizeLookup = HomeSpanSizeLookup(headIndexs, this@HomeServiceFragment2)
            // Header rows take all SHOW_COUNT spans and other rows take one.
            layoutManager.spanSizeLookup = spanSizeLookup

            requireView().findViewById<RecyclerView>(R.id.ww_home_service).layoutManager =
                layoutManager

            // The two-column layout replaces all padding, including the top padding set earlier,
            // with 7.5dp on every side.
            if (SHOW_COUNT == 2) {
                // 设置 RecyclerView 的 padding 
                val spacing =
                    DensityUtils.dp2px(
                        context,
                        7.5f
                    )
                // The same spacing is applied on all four sides.
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).setPadding(
                    spacing,
                    spacing,
                    spacing,
                    spacing
                )
            }

            // The adapter receives itemMaps, the same list onColumnClick indexes through
            // itemColumns.
            mColumnAdapter =
                ColumnAdapter(
                    itemMaps,
                    context,
                    SHOW_COUNT!!
                )
            requireView().findViewById<RecyclerView>(R.id.ww_home_service).adapter = mColumnAdapter
            //循环遍历其中的item看看是否需要定位
            for (servicesBean in columns) {
                // The search stops at the first group, in server order, that has sub-columns and
                // defaultSwitchPostion 1, or at once when an earlier result already found one.
                if (!isFound) {
                    // Both conditions are required; a default flag on a group without sub-columns
                    // is ignored.
                    if (servicesBean.hasSubColumn > 0 &&
                        servicesBean.defaultSwitchPostion == 1
                    ) {
                        //有子目录，并且设置了默认定位
                        defaultColumnName = servicesBean.columnName
                        isFound = true
                        break
                    }
                } else {
                    break
                }
            }

            // Finds the row to scroll to by name.
            if (isFound) {
                for (i in 0 until itemMaps!!.size) {
                    val temp = itemMaps!![i]
                    // Every map has a "column" key, so the lookup cannot miss it; a substring
                    // match can pick an earlier row whose name contains the default name.
                    if (temp["column"]!!.contains(defaultColumnName)) {
                        defaultPos = i
                        break
                    }
                }
            }

            // Scrolls to row 0 when no default was found.
            requireView().findViewById<RecyclerView>(R.id.ww_home_service)
                .scrollToPosition(defaultPos)

            // The listener is set after the adapter is attached, so taps reach onColumnClick.
            mColumnAdapter!!.setOnColumnClickListener(this@HomeServiceFragment2)

            requireView().findViewById<RecyclerView>(R.id.ww_home_service).itemAnimator =
                DefaultItemAnimator()
        }
    }

    /**
     * Called by the scroll listener with whether the list is at its top.
     */
    fun setVisibleFlag(flag: Boolean) {
        this.visible = flag
    }

    /**
     * Returns the same flag the pause and resume compensation reads.
     */
    fun isAtTop() = visible

    /**
     * Read by HomeSpanSizeLookup after it has written the value.
     */
    fun getSpanSize() = spanSize

    fun setSpanSize(index: Int) {
        this.spanSize = index
    }

    /**
     * The full-row span used by HomeSpanSizeLookup.
     */
    fun getShowCols(): Int? = SHOW_COUNT

    /**
     * Computes spans from the header positions in gridIndexs and the host's column count.
     */
    private class HomeSpanSizeLookup internal constructor(
        private val gridIndexs: ArrayList<Int>,
        private val host: HomeServiceFragment2
    ) : GridLayoutManager.SpanSizeLookup() {
        /**
         * Each non-matching header index writes 1 and a match writes the full count and stops, so
         * the final value depends only on whether any index matched; for example, with [4, 7],
         * position 7 gets SHOW_COUNT and position 5 gets 1.
         */
        override fun getSpanSize(position: Int): Int {
            if (gridIndexs.size > 0) {
                for (i in 0 until gridIndexs.size) {
                    // Position 0 always counts as a header.
                    if (position == 0 || position == gridIndexs[i]) { //要确保头部的正确性，防止将其他内容也设置为一行多列
                        //在头部或者子目录标题，都设置为占据跨度的大小
                        host.setSpanSize(host.getShowCols()!!)
                        break
                    } else {
                        // Overwritten if a later index matches.
                        host.setSpanSize(host.getSingleSpan()!!)
                    }
                }
            } else {
                // Without later headers, only the first row spans the whole width.
                if (position == 0) {
                    host.setSpanSize(host.getShowCols()!!)
                } else {
                    host.setSpanSize(host.getSingleSpan()!!)
                }
            }
            // The result passes through the host's spanSize field.
            return host.getSpanSize()
        }
    }

    /**
     * Always 1.
     */
    fun getSingleSpan(): Int? =
        SINGLE

    /**
     * Reports scroll direction to the parent pager so it can turn automatic location of a column
     * on or off.
     */
    fun addScrollListener() {
        // Needs the config switch, a NewsViewPagerFragment parent and that parent's home-location
        // mode.
        if (!application.configBean.ListFunctionSetting.isAutoCheckLocationColumn) return

        if (parentFragment !is NewsViewPagerFragment) {
            return
        }
        if ((parentFragment as NewsViewPagerFragment).isHomeLocation) {
            val listener = object : RecyclerView.OnScrollListener() {
                // Total vertical scroll since the listener was attached.
                private var totalDy = 0
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The list is at its top when it cannot scroll further up.
                    val canRefresh =
                        !requireView().findViewById<RecyclerView>(R.id.ww_home_service).canScrollVertically(
                            -1
                        )
                    setVisibleFlag(canRefresh)
                    // A total offset of exactly 46dp, the size of the compensating shift, is also
                    // treated as the top.
                    if (!isAtTop() && abs(totalDy) == abs(
                            DensityUtils.dp2px(context, 46f)
                        )
                    ) {
                        setVisibleFlag(true)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // dy > 0 means the content is scrolling toward later rows, which turns
                    // automatic location off; zero or upward scrolling turns it back on.
                    totalDy += dy
                    if (dy > 0) {
                        (parentFragment as NewsViewPagerFragment).setAutoCheckLocation(false)
                    } else {
                        (parentFragment as NewsViewPagerFragment).setAutoCheckLocation(true)
                    }
                }
            }.apply {
                // Attached once per view creation from initView.
                requireView().findViewById<RecyclerView>(R.id.ww_home_service).addOnScrollListener(
                    this
                )
            }
        }
    }

    /**
     * The view animateToolbar shows after hiding the toolbar and hides after showing it; null with
     * the no-arg constructor.
     */
    fun getTopPlaceholder(): View? = mToolbarTopV0
}
