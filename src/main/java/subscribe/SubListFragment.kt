/*
 * Shows a subscription feed page: a header with three entry links, a block of recommended columns,
 * audio/video rank items and the articles of the user's subscribed columns, all in one
 * pull-to-refresh list. Three presenter requests (subscription list, recommended columns and rank
 * items) come back through separate callbacks. Flags record which answers have arrived, and
 * handleOrderSubscribe merges them into mList, which the list adapter draws. Paging keeps
 * dataSize, last_file_ID and pageNumber between load-more calls and resets them on refresh.
 * EventBus events drive login and logout reloads, video pause and resume, scroll to top and a
 * large-text layout, while touch, scroll and rotation handlers slide a shared home toolbar and
 * move the inline video player into a full screen container.
 */
package subscribe

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AbsListView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.bravizo.model.widget.AliyunScreenMode
import com.bravizo.model.widget.AliyunVodPlayerView
import com.galvovex.qujing.R
import com.galvovex.qujing.ReaderApplication
import com.galvovex.qujing.base.BaseActivity
import com.galvovex.qujing.base.NewsListFragment
import com.galvovex.qujing.bean.Column
import com.galvovex.qujing.home.ui.HomeActivity
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnListActivity
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment
import com.galvovex.qujing.subscribe.adapter.SubAdapter
import com.galvovex.qujing.subscribe.adapter.SubExpGridAdapterK
import com.galvovex.qujing.subscribe.bean.FolSubscribeBean
import com.galvovex.qujing.subscribe.bean.HomeSubscribeBean
import com.galvovex.qujing.subscribe.bean.RecSubscribeBean
import com.galvovex.qujing.subscribe.bean.SubAdapterParamsBean
import com.galvovex.qujing.subscribe.ui.MySubActivityK
import com.galvovex.qujing.subscribe.ui.SubListActivityK
import com.galvovex.qujing.subscribe.ui.SubMoreActivity
import com.galvovex.qujing.subscribe.ui.SubSearchNewsActivity
import com.galvovex.qujing.util.DensityUtils
import com.galvovex.qujing.util.NetworkUtils
import com.galvovex.qujing.util.StringUtils
import com.galvovex.qujing.videoPlayer.ui.VideoListFragmentActivity
import com.galvovex.qujing.widget.ListViewOfNews
import com.galvovex.qujing.widget.TypefaceTextView
import com.google.gson.Gson
import com.wang.avi.AVLoadingIndicatorView

import account3.UserSession

import analytics.ArticleListParser
import analytics.BeanHolder

import app.callback.ResultCallback

import app.gray.DeviceCheck
import app.gray.ImageFilters
import app.gray.Logger2

import subscribe.view.ListDataCallback
import subscribe.view.MySubView
import subscribe.view.RankView
import listener.ScrollListener

import app.contribute.style.CreationNavigator

import app.util3.ClickGuard

import login.OneKeyLoginHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import app.subscribe.FollowPresenter
import app.subscribe.SubscribePresenter

import app.util4.ToastUtils

/**
 * Implements the view and listener interfaces so the presenters, the recommendation grid adapter
 * and the list can call back into it. Pull-to-refresh arrives in onMyRefresh, load-more in
 * onMyGetBootom, grid cell taps in onSubscribe, and taps on the recommendation button and the
 * restriction panel in onClick.
 */
class SubListFragment() : NewsListFragment(),
    MySubView,
    ListDataCallback,
    RankView,
    ScrollListener,
    NewsListFragment.ListCallback,
    SubExpGridAdapterK.OnSubscribeListener,
    View.OnClickListener {
    /**
     * These toolbar views are set only by the secondary constructor and stay null after the
     * no-argument constructor. The toolbar animation, the drag listener setup and the resume
     * scroll all check homeToolbar first, so without these views they do nothing.
     */
    private var homeToolbar: Toolbar? = null
    private var toolbarContainer: LinearLayout? = null
    private var toolbarTopV1: View? = null
    private var logoSearchLayout: LinearLayout? = null
    private var toolHeaderLine: View? = null
    /**
     * Made visible when the toolbar finishes sliding off screen and hidden again when it slides
     * back.
     */
    var toolbarTopV0: View? = null
        private set

    /**
     * Tab index of the HomeActivity captured in initView; tab switch and player events compare
     * against it to decide whether this page's video should play.
     */
    private var homeTabIndex: Int = 0
    /**
     * Position of this page inside its parent pager, read from the arguments and compared with the
     * pager's current index and with event counts.
     */
    private var fragmentIndex: Int = 0
    /**
     * Window height in pixels; a playing video whose item lies at or beyond this y position counts
     * as scrolled off screen.
     */
    var screenHeight: Int = 0
        private set
    /**
     * Set when the My Subscriptions entry is tapped while logged out; onFragmentResume opens that
     * screen once, after login has happened.
     */
    private var pendingMySubOpen: Boolean = false
    private var headerParentLayout: LinearLayout? = null
    private var subHeaderLayout: LinearLayout? = null
    /**
     * Animators are kept so that a new drag can cancel one that is still running before starting
     * the next.
     */
    private var toolbarAnimator: ObjectAnimator? = null
    private var tabViewAnimator: ObjectAnimator? = null
    private var scrollAnimator: ValueAnimator? = null
    /**
     * Number of pages loaded since the last reset; a non-empty sublist response increments it, and
     * it is sent with the next request.
     */
    var pageNumber: Int = 0
    private var touchDownY: Int = 0
    /**
     * Running count of sublist entries received so far, sent as the offset of the next page. For
     * example, two pages of 10 entries give 20.
     */
    var dataSize: Int = 0
    private var touchMoveY: Int = 0
    /**
     * Paging cursor sent with the next sublist request; 0 means start from the beginning.
     */
    var last_file_ID: Int = 0
    private var lastY: Float? = 0f
    /**
     * Sent as the type argument of commitSubscribe; onClick sets it to "1" before each commit.
     */
    private var type: String = "1"
    private var lastTouchY: Int = 0

    var subscribePresenter: SubscribePresenter? = null
    private var folPresenter: FollowPresenter? = null
    /**
     * True when at least one recommended grid cell is selected, and also when the recommended
     * columns reply is empty. It decides whether tapping sub_recommend_tv commits the selection or
     * opens the more-columns screen.
     */
    var isAllHaveRec: Boolean = false
    var isCtrl: Boolean = false
    /**
     * These two flags mark the request in flight: first load and pull-to-refresh use true/false,
     * load-more uses false/true. handleOrderSubscribe clears both once it has merged a list.
     */
    var isSubscribeRefresh: Boolean = true
    var isSubscribeLoad: Boolean = false
    private var subListLoadCount: Int = 0
    /**
     * Becomes true at the first merge, and nothing in this class sets it back. From then on, the
     * merges that wait for all three answers in onSubListLoaded and getMySubscribe no longer
     * apply.
     */
    private var isSubLoadFromNet: Boolean = false
    /**
     * Allows the delayed empty-list check in getMySubscribe to run only once until a refresh or a
     * state event clears it.
     */
    private var isDelayCheck: Boolean = false
    /**
     * Arrival flags for the sublist and the recommended columns; handleOrderSubscribe resets both
     * to false after each merge.
     */
    private var isSubListLoaded: Boolean = false
    private var isSubListBeanEmpty: Boolean = false
    /**
     * Lets the next sublist response merge on its own, without waiting for the recommended
     * columns; it is cleared as soon as that merge starts.
     */
    private var needRequest: Boolean = false

    // Header entries
    private var subMainTitleLay1: LinearLayout? = null
    private var subMainTitleLay2: LinearLayout? = null
    private var subMainTitleLay3: LinearLayout? = null
    private var subMainTitleIv1: ImageView? = null
    private var subMainTitleIv2: ImageView? = null
    private var subMainTitleIv3: ImageView? = null
    private var mySubTv: TextView? = null
    private var subMoreTv: TextView? = null
    private var subSearchTv: TextView? = null

    /**
     * Set by the login event, which reloads the sublist itself; while it is true, loadColumnData
     * skips its own sublist reload.
     */
    private var isChangeShow: Boolean = false
    /**
     * Set by subListRecState. While it is true, loadColumnData and subRecLogin do not request
     * recommended columns, and no code path in this class sets it back to false.
     */
    private var isUpdateFolInfo: Boolean = false
    /**
     * Adapter of the recommendation grid that replaces the feed when the user has no
     * subscriptions.
     */
    private var mSubAda7: SubExpGridAdapterK? = null
    /**
     * Decides the merge result: false fills mList with the feed, true binds the recommendation
     * grid header instead.
     */
    var isSubscribeEmpty: Boolean = false
    private var isSubListRecLoaded: Boolean = false
    /**
     * Adapter of the main list; olderVersionSwitch replaces it with a fresh one.
     */
    var mSubAda: SubAdapter? = null
        private set
    /**
     * Player view that was moved to the full screen container; it is handed back to the adapter
     * when the device returns to portrait.
     */
    private var mVideoView: AliyunVodPlayerView? = null
    /**
     * Both are assigned in bindRecommendHeader. onSubscribe and commitFolder write
     * subRecommendTv's text, so they rely on that header having been bound first.
     */
    lateinit var subRecommendGv: GridView
    lateinit var subRecommendTv: TypefaceTextView
    /**
     * Read from the "isHomeScroll" argument; only then does the list get toolbar padding and drag
     * tracking.
     */
    private var mIsHomeTab: Boolean = false

    var mColumn: Column = Column()
    var uID: String = ""
        private set
    /**
     * Comma-separated ids of the selected recommended columns, built in onSubscribe and sent by
     * commitFolder; subFolInfo holds one matching flag per id.
     */
    private var subCids: String = ""
    private var subFolInfo: String = "0"
    /**
     * Latest parsed answers, kept so the merge can run when whichever request finishes last
     * arrives.
     */
    private var recSubscribeBean: RecSubscribeBean? = RecSubscribeBean()
    private var homeSubscribeBean: HomeSubscribeBean? = HomeSubscribeBean()
    private var mSubList: HomeSubscribeBean.SublistBean = HomeSubscribeBean.SublistBean()
    /**
     * mSubRecList holds the raw recommended columns, mRecGridList their grid cells (at most 20),
     * mRecColumnList the recommended columns for the header row inside the feed, and mList the
     * feed rows drawn by mSubAda.
     */
    private var mSubRecList: ArrayList<RecSubscribeBean.RecSubColsBean> = ArrayList()
    private var mRecGridList: ArrayList<HashMap<String, String>> = ArrayList()
    private var mRecColumnList: ArrayList<HashMap<String, String>> = ArrayList()
    private var mList: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * One Intent is reused by every navigation click, so extras from an earlier click stay on it
     * unless overwritten.
     */
    private var mIntservice = Intent()
    private var mStyle: Int = 1
    /**
     * Only mode 0, together with the header setting "1", enables drag-to-hide and the larger top
     * padding.
     */
    private var toolbarMode: Int? = 0
    var isToolbarShow: Boolean = true
    /**
     * Becomes true once mSubAda is attached to the list; onSubListLoaded calls
     * notifyDataSetChanged only then.
     */
    private var isReset: Boolean = false
    /**
     * True while rank items from onSubListLoaded sit in mList; the merge then keeps them instead
     * of clearing the list.
     */
    private var hasRankData: Boolean = false
    private var isRankLoaded: Boolean = false
    /**
     * Lets the sticky account event update the creation button only once per login or logout.
     */
    private var isLoginRefresh: Boolean = true
    /**
     * Text of the last logout event that triggered a refresh, used to ignore repeats.
     */
    private var isLoginOut: String = ""
    /**
     * Becomes true once mList holds rows. From then on loadColumnData does nothing, so resume and
     * restore paths do not reload a filled list.
     */
    private var isCache: Boolean = false

    /**
     * The no-argument constructor is what the system uses when it recreates the fragment; this one
     * also stores the host's toolbar views. After recreation those fields are null and the toolbar
     * features stay off.
     */
    @SuppressLint("ValidFragment")
    constructor(
        homeToolbar: Toolbar,
        layout_toolbar_container: LinearLayout,
        toolbar_top_v1: View,
        logo_search_custom_column_layout: LinearLayout,
        toolHeaderLine: View,
        toolbarMode: Int,
        toolbar_top_v0: View
    ) : this() {
        this.homeToolbar = homeToolbar
        this.toolbarContainer = layout_toolbar_container
        this.toolbarTopV1 = toolbar_top_v1
        this.logoSearchLayout = logo_search_custom_column_layout
        this.toolHeaderLine = toolHeaderLine
        this.toolbarMode = toolbarMode
        this.toolbarTopV0 = toolbar_top_v0
    }

    /**
     * Slides the toolbar and its container up or back down depending on the scroll direction.
     * @param Top current touch position
     * @param startY previous touch position
     */
    private fun animateToolbar(mode: Int, Top: Int, startY: Int) {
        // dis is Top minus startY, so a negative value is an upward finger drag. The shared isZoom
        // flag records whether the toolbar is hidden. A toolbar animator is built only when the
        // drag asks for a change (hide while shown, or show while hidden), and a running one is
        // cancelled under the same condition.
        if (homeToolbar != null) {
            toolbarAnimator?.let {
                if (it.isRunning && (Top - startY < 0) != ReaderApplication.getInstace().isZoom) it.cancel()
            }

            tabViewAnimator?.let {
                if (it.isRunning) it.cancel()
            }

            scrollAnimator?.let {
                if (it.isRunning) it.cancel()
            }

            // Example: with isZoom false, a move from y 300 to 270 gives dis -30. The toolbar and
            // its container slide to -46dp, isZoom becomes true, and further upward drags re-aim
            // only the container.
            val dis = Top - startY

            if (dis < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    // On hide, the toolbar slides from its current offset to 46dp above. When it
                    // ends, toolbarTopV0 is shown and, when DeviceCheck.isAtLeastM() holds, the
                    // status bar gets the light flag.
                    toolbarAnimator =
                            ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar!!.translationY, -DensityUtils.dip2px(context, 46f).toFloat())
                    toolbarTopV1!!.layoutParams
                    toolbarAnimator?.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            toolbarTopV0!!.visibility = View.VISIBLE
                            if (DeviceCheck.isAtLeastM()) {
                                activity!!.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            }
                        }
                    })
                }
            }
            else {
                toolbarTopV1!!.layoutParams
                if (ReaderApplication.getInstace().isZoom) {
                    // On show, the toolbar slides back to 0. When it ends, toolbarTopV0 is hidden
                    // and the decor view returns to SYSTEM_UI_FLAG_LAYOUT_STABLE.
                    toolbarAnimator =
                            ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar!!.translationY, 0f)
                    toolbarAnimator?.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            toolbarTopV0!!.visibility = View.GONE
                            if (DeviceCheck.isSupported()) {
                                activity!!.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            }
                        }
                    })
                }
            }

            // Only a toolbar animator made above is started, so an old one is not replayed.
            toolbarAnimator?.takeIf { (dis < 0) != ReaderApplication.getInstace().isZoom }?.let {
                it.duration = 50
                it.start()
                it.interpolator = AnimationUtils.loadInterpolator(activity, android.R.interpolator.linear)
            }


            // isZoom is updated only after the toolbar decision above has read it; updating it
            // earlier would make that check see the new state and never animate the toolbar.
            if (dis < 0) {
                ReaderApplication.getInstace().isZoom = true
                tabViewAnimator =
                        ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer!!.translationY, -DensityUtils.dip2px(context, 46f).toFloat())
            }
            else {
                tabViewAnimator =
                        ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer!!.translationY, 0f)
                ReaderApplication.getInstace().isZoom = false
            }


            // The container animation is rebuilt and started on every qualifying drag, always from
            // its current translation, so it follows direction changes mid-animation.
            tabViewAnimator?.let {
                it.duration = 50
                it.interpolator = AnimationUtils.loadInterpolator(activity, android.R.interpolator.linear)
                it.start()
            }
        }
    }

    /**
     * Sends the three first-load requests unless the list is already filled. Rank items for types
     * "12,13" are requested every time, while the recommended columns and the sublist are skipped
     * when an event handler has already requested them. The sublist reload restarts paging by
     * zeroing the cursor.
     */
    private fun loadColumnData() {
        if (!isCache) {
            showRestrictError(false)
            if (!isUpdateFolInfo) {
                isUpdateFolInfo = false
                subscribePresenter?.loadRecSubColumns(mColumn.columnId.toString(), uID)
            }

            if (!isChangeShow) {
                isChangeShow = false
                dataSize = 0
                last_file_ID = 0
                getSublistList()
            }

            subscribePresenter?.loadRecSubRank(mColumn.columnId, "12,13")
        }
    }


    /**
     * The button needs getUserSubscribeEnable() == 1. For a logged-in user, status 3 hides it, and
     * statuses 0, 2 and 4 show the apply icon and open the apply screen. Any other status shows
     * the creation icon and opens creation. Logged-out users see the apply icon and get the login
     * flow.
     */
    private fun updateSubscribeEnterButton() {
        var openSubEnterBtn = ReaderApplication.getInstace().configresponse.getUserSubscribeEnable() == 1
        var enterSubSuccess = true
        if (loadAccount() != null && loadAccount().getUserSubscribe() != null && UserSession.loggedIn) {
            val status = loadAccount().getUserSubscribe().status
            if (status == 3) {
                openSubEnterBtn = false
            }
            else if (status == 0 || status == 2 || status == 4) {
                enterSubSuccess = false
            }
        }

        if (openSubEnterBtn) {
            requireView().findViewById<ImageView>(R.id.enter_tv).visibility = View.VISIBLE
            if (UserSession.loggedIn) {
                if (enterSubSuccess) {
                    requireView().findViewById<ImageView>(R.id.enter_tv).setImageDrawable(resources.getDrawable(R.drawable.creation_in_icon))
                }

                else {
                    requireView().findViewById<ImageView>(R.id.enter_tv).setImageDrawable(resources.getDrawable(R.drawable.sub_in_icon))
                }
            }
            else {
                requireView().findViewById<ImageView>(R.id.enter_tv).setImageDrawable(resources.getDrawable(R.drawable.sub_in_icon))
            }

            // The status is read again at tap time, so a status 3 that arrived after binding hides
            // the button instead of navigating. enterSubSuccess is captured, so once set to false
            // it stays false for later taps.
            view?.findViewById<ImageView>(R.id.enter_tv)?.setOnClickListener {
                if (UserSession.loggedIn) {
                    if (loadAccount() != null && loadAccount().getUserSubscribe() != null && UserSession.loggedIn) {
                        val status = loadAccount().getUserSubscribe().status
                        if (status == 3) {
                            openSubEnterBtn = false
                            requireView().findViewById<ImageView>(R.id.enter_tv).visibility = View.GONE
                        }
                        else if (status == 0 || status == 2 || status == 4) {
                            enterSubSuccess = false
                        }
                    }

                    if (enterSubSuccess) {
                        CreationNavigator.openCreation(activity, "2", true)
                    }

                    else {
                        CreationNavigator.openSubscribeApply(activity)
                    }
                }

                else {
                    val bundle = Bundle()
                    bundle.putBoolean("isdetail", true)
                    OneKeyLoginHelper(activity, context, bundle)
                }
            }

            if (application.isOneKeyGray) {
                ImageFilters.applyGrayscale(view?.findViewById<ImageView>(R.id.enter_tv))
            }
        }
        else {
            requireView().findViewById<ImageView>(R.id.enter_tv).visibility = View.GONE
        }
    }


    /**
     * Large-text mode uses 45dp icons and 17sp labels; normal mode uses 40dp and 12sp. All three
     * header entries change together.
     */
    private fun resizeTitleIcons(isOlderVersion: Boolean) {
        val params = subMainTitleIv1?.getLayoutParams()
        val n = DensityUtils.dip2px(context, 40f)
        val bigger = DensityUtils.dip2px(context, 45f)
        params?.width = if (isOlderVersion) bigger else n
        params?.height = if (isOlderVersion) bigger else n
        subMainTitleIv1?.setLayoutParams(params)

        val params2 = subMainTitleIv2?.getLayoutParams()
        params2?.width = if (isOlderVersion) bigger else n
        params2?.height = if (isOlderVersion) bigger else n
        subMainTitleIv2?.setLayoutParams(params2)

        val params3 = subMainTitleIv3?.getLayoutParams()
        params3?.width = if (isOlderVersion) bigger else n
        params3?.height = if (isOlderVersion) bigger else n
        subMainTitleIv3?.setLayoutParams(params3)

        mySubTv?.textSize = if (isOlderVersion) 17f else 12f
        subMoreTv?.textSize = if (isOlderVersion) 17f else 12f
        subSearchTv?.textSize = if (isOlderVersion) 17f else 12f
    }

    private fun handlingListView() {
        // Stops the playing video once its item scrolls out of the screen
        requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView, firstVisiableItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                Logger2.info(
                    "onScroll",
                    "onScroll firstVisiableItem:$firstVisiableItem === visibleItemCount: $visibleItemCount==== totalItemCount : $totalItemCount"
                )
                // Checks run only once the first visible position is 1 or more, that is after the
                // header row has scrolled away, and only while the adapter reports a playing
                // video.
                if (firstVisiableItem >= 1 && mSubAda != null) {
                    if (mSubAda!!.isVideoPlaying()) {
                        val videoVisiableHeight = mSubAda!!.getPlayingItemView()
                        if (videoVisiableHeight != null) {
                            val loc = intArrayOf(0, 0)
                            videoVisiableHeight.getLocationInWindow(loc)
                            val heightInYAxis = loc[1]
                            // getLocationInWindow gives the item's top in window pixels. A top at
                            // or above 0 counts as scrolled off upward, and one at or below
                            // screenHeight as off downward; either stops playback.
                            if (heightInYAxis <= 0 || heightInYAxis >= screenHeight) {
                                mSubAda!!.stopVideo()
                                Logger2.info("subListFragmentK mSubAda onScroll", "\u5411\u4e0a\u6ed1\u52a8 \u4e0d\u53ef\u89c1\u4e86\uff0c\u5c06\u5176\u6b63\u5728\u64ad\u653e\u7684\u89c6\u9891\u5173\u95ed\u6389")
                            }
                        }

                        if (mSubAda!!.getPlayingHolder() != null) {
                            val loc = intArrayOf(0, 0)
                            videoVisiableHeight.getLocationInWindow(loc)
                            if (loc[1] >= screenHeight) {
                                mSubAda!!.stopVideo()
                                Logger2.info("subListFragmentK mSubAda onScroll", "\u5411\u4e0b\u6ed1\u52a8 \u4e0d\u53ef\u89c1\u4e86\uff0c\u5c06\u5176\u6b63\u5728\u64ad\u653e\u7684\u89c6\u9891\u5173\u95ed\u6389")
                            }
                        }
                    }
                }
            }

            override fun onScrollStateChanged(view: AbsListView, state: Int) {
                // When scrolling settles on the first row, isToolbarShow records whether that row
                // sits exactly at the top (top == 0). onFragmentResume reads it.
                if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).firstVisiblePosition == 0) {
                        val v = requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).getChildAt(0)
                        if (v.top == 0) {
                            isToolbarShow = true
                        }
                        else {
                            isToolbarShow = false
                        }
                    }
                }
            }
        })
    }

    private fun handlingUpDown() {
        // Tracks vertical drags to hide or show the toolbar
        requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            val y = motionEvent.y
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Each gesture starts by resetting the reference points to the down position.
                    touchDownY = motionEvent.y.toInt()
                    lastY = touchDownY.toFloat()
                    lastTouchY = touchDownY
                }
                MotionEvent.ACTION_MOVE -> {
                    touchMoveY = motionEvent.y.toInt()
                    // The 20px threshold is measured against the previous move event, not the down
                    // point. lastTouchY advances on every move, so a slow drag whose steps are
                    // each 20px or less never moves the toolbar.
                    if (Math.abs(touchMoveY - lastTouchY) > 20) {
                        animateToolbar(0, touchMoveY, lastTouchY)
                    }

                    lastY = y
                    lastTouchY = touchMoveY
                }
            }
            // Returning false leaves the event to the list, so it still scrolls and refreshes
            // normally.
            false
        })
    }

    fun getSublistList() {
        if (!isSubListBeanEmpty && !isDelayCheck) {
            // Requests a page of 10 entries from offset dataSize after cursor last_file_ID, with
            // the current page number, the constant "1" and this column's id.
            subscribePresenter?.loadMySubscribe(dataSize, last_file_ID, 10, pageNumber.toString(), "1", mColumn.columnId.toString())
        }
        else {
            subscribePresenter?.loadMySubscribe(dataSize, last_file_ID, 10, pageNumber.toString(), "1", mColumn.columnId.toString())
        }

    }

    override fun initArguments(bundle: Bundle?) {
        if (bundle != null) {
            // The bundle must carry a serializable Column under "column"; the cast fails
            // otherwise. A null bundle keeps the default Column and indexes.
            mColumn = bundle.getSerializable("column") as Column
            fragmentIndex = bundle.getInt("fragmentIndex")
            mIsHomeTab = bundle.getBoolean("isHomeScroll", false)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_sub_list

    fun bindRecommendHeader(recommendBean: RecSubscribeBean?) {
        // Each call inflates a new recommendation header. The previous one (the parent of the old
        // grid) is removed first, so repeated calls do not stack headers.
        val headerview = LayoutInflater.from(context).inflate(R.layout.fragment_sub_recommend, null)
        if (::subRecommendGv.isInitialized) {
            view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.removeHeaderView(subRecommendGv.parent as View)
        }
        view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.addHeaderView(headerview, null, false)
        subRecommendGv = headerview.findViewById(R.id.sub_recommend_gv)
        val errorTv = headerview!!.findViewById<TextView>(R.id.view_error_tv)
        // The grid is first bound to whatever cells are already in mRecGridList; when columns are
        // present below, it is rebuilt from the new data.
        if (mRecGridList.size > 0) {
            mSubAda7 = SubExpGridAdapterK(mRecGridList, context, activity, this)
            subRecommendGv.adapter = mSubAda7
        }

        subRecommendTv = headerview.findViewById(R.id.sub_recommend_tv)
        subRecommendTv.setTextColor(dialogColor)
        subRecommendTv.setOnClickListener(this)
        val passGroundDrawablebg2 = subRecommendTv.background as GradientDrawable
        passGroundDrawablebg2.setStroke(1, dialogColor)
        if (recommendBean != null) {
            if (recommendBean.getRecSubCols() != null) {
                mSubRecList = recommendBean.getRecSubCols() as ArrayList<RecSubscribeBean.RecSubColsBean>
            }

            if (mSubRecList.size > 0) {
                view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.visibility = View.VISIBLE
                mRecGridList.clear()
                // At most 20 recommended columns are shown
                val maximum = if (mSubRecList.size > 0) if (mSubRecList.size < 20) mSubRecList.size else 20 else 0
                for (i in 0 until maximum) {
                    val hashMap = HashMap<String, String>()
                    // Values are stringified with "" +, so a missing field is stored as the text
                    // "null"; onSubscribe compares isSubscribed with "true".
                    hashMap["columnID"] = "" + mSubRecList[i].getColumnID()
                    hashMap["imgUrl"] = "" + mSubRecList[i].getImgUrl()
                    hashMap["columnName"] = "" + mSubRecList[i].getColumnName()
                    hashMap["isSubscribed"] = "" + mSubRecList[i].isIsSubscribed()
                    hashMap["isUserSubscribe"] = "" + mSubRecList[i].isUserSubscribe
                    hashMap["userID"] = "" + mSubRecList[i].userID
                    mRecGridList.add(hashMap)
                }
                mSubAda7 = SubExpGridAdapterK(mRecGridList, context, activity, this)
                subRecommendGv?.adapter = mSubAda7
                // A fresh grid starts with nothing selected, so the pending selection and the
                // button state are cleared to match.
                subCids = ""
                subFolInfo = "0"
                isAllHaveRec = false
                subRecommendTv?.text = resources.getString(R.string.sub_explore_more)
            }
            else {
                // When the theme is gray, the error image is desaturated with a zero-saturation
                // color matrix before the no-data text is shown.
                if (themeData.themeGray == 1) {
                    val matrix = ColorMatrix()
                    matrix.setSaturation(0f)
                    requireView().findViewById<ImageView>(R.id.view_error_iv).colorFilter = ColorMatrixColorFilter(matrix)
                }
                errorTv.text = resources.getString(R.string.sub_rec_no_data)
                view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.visibility = View.VISIBLE
            }
        }
        else {
            if (themeData.themeGray == 1) {
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                requireView().findViewById<ImageView>(R.id.view_error_iv).colorFilter = ColorMatrixColorFilter(matrix)
            }
            errorTv.text = resources.getString(R.string.sub_rec_no_data)
            view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.visibility = View.VISIBLE
        }
    }

    override fun initView() {
        super.initView()
        // initView can run more than once in a fragment's life; EventBus rejects a second
        // registration of the same subscriber, so it is checked first. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        screenHeight = application.screenHeight

        // An empty uID means no account; several handlers below branch on that.
        uID = if (loadAccount() == null) "" else "" + loadAccount()!!.getUid()

        bindListView(view?.findViewById<ListViewOfNews>(R.id.sub_main_lv), this)
        view?.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)?.visibility = View.VISIBLE
        requireView().findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).setIndicatorColor(dialogColor)
        view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.setLoadingColor(dialogColor)

        // The fixed header with the three entry links is added before the adapter is set, so it
        // stays above every feed row.
        val mHeaderView = LayoutInflater.from(context).inflate(R.layout.view_sub_header, null)
        view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.addHeaderView(mHeaderView, null, false)
        subMainTitleLay1 = mHeaderView.findViewById(R.id.sub_main_title_lay1)
        subMainTitleLay2 = mHeaderView.findViewById(R.id.sub_main_title_lay2)
        subMainTitleLay3 = mHeaderView.findViewById(R.id.sub_main_title_lay3)
        subMainTitleIv1 = mHeaderView.findViewById(R.id.sub_main_title_iv1)
        subMainTitleIv2 = mHeaderView.findViewById(R.id.sub_main_title_iv2)
        subMainTitleIv3 = mHeaderView.findViewById(R.id.sub_main_title_iv3)
        mySubTv = mHeaderView.findViewById(R.id.my_sub_tv)
        subMoreTv = mHeaderView.findViewById(R.id.sub_more_tv)
        subSearchTv = mHeaderView.findViewById(R.id.sub_search_tv)
        headerParentLayout = mHeaderView.findViewById(R.id.header_parent_layout)
        subHeaderLayout = mHeaderView.findViewById(R.id.sub_header_layout)
        updateSubscribeEnterButton()

        // The large-text sizes are applied only when that mode is on, since the layout already
        // holds the normal sizes; olderVersionSwitch resizes both ways.
        if (application.olderVersion) {
            resizeTitleIcons(application.olderVersion)
        }

        if (themeData != null && themeData.themeGray == 1 && context != null && !isDetached) {
            subMainTitleIv1?.setImageDrawable(resources.getDrawable(R.drawable.icon_sub_my))
            subMainTitleIv2?.setImageDrawable(resources.getDrawable(R.drawable.icon_sub_more))
            ImageFilters.applyGrayscale(subMainTitleIv1)
            ImageFilters.applyGrayscale(subMainTitleIv2)
            ImageFilters.applyGrayscale(subMainTitleIv3)
        }

        if (activity is HomeActivity) {
            homeTabIndex = (activity as HomeActivity).currentIndex
        }

        // Opening My Subscriptions needs a login; otherwise the login flow starts and
        // pendingMySubOpen finishes the navigation on resume.
        subMainTitleLay1?.setOnClickListener {
            if (UserSession.loggedIn) {
                mIntservice.putExtra("cid", mColumn.columnId.toString())
                mIntservice.setClass(requireContext(), MySubActivityK::class.java)
                startActivity(mIntservice)
            }

            else {
                pendingMySubOpen = true
                OneKeyLoginHelper(activity, context, null)
            }
        }

        subMainTitleLay2?.setOnClickListener {
            mIntservice.putExtra("cid", mColumn.columnId.toString())
            mIntservice.setClass(requireContext(), SubMoreActivity::class.java)
            startActivity(mIntservice)
        }

        subMainTitleLay3?.setOnClickListener {
            mIntservice.setClass(requireContext(), SubSearchNewsActivity::class.java)
            mIntservice.putExtra("cid", mColumn.columnId.toString())
            startActivity(mIntservice)
        }

        // The adapter is given mList and mRecColumnList, the lists the merge code edits before
        // calling notifyDataSetChanged. olderVersionSwitch builds the same parameters again.
        val subAdapterParamsBean = SubAdapterParamsBean()
        subAdapterParamsBean.mContext = context
        subAdapterParamsBean.fragment = this
        subAdapterParamsBean.dataList = mList
        subAdapterParamsBean.subRecList = mRecColumnList
        subAdapterParamsBean.column = mColumn
        subAdapterParamsBean.listStyle = mStyle
        subAdapterParamsBean.unifyDivider = false
        subAdapterParamsBean.isSubList = true
        subAdapterParamsBean.columnFullName = "\u8ba2\u9605"
        mSubAda = SubAdapter(subAdapterParamsBean)

        view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.adapter = mSubAda
        view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.dividerHeight = 0
        isReset = true

        // Leave room for the home toolbar when the list scrolls under it
        if (mIsHomeTab && application.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && toolbarMode != null && toolbarMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader == "1") {
                requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).setPadding(0, DensityUtils.dip2px(context, 86f) + getStatusBarHeight(), 0, 0)
                handlingUpDown()
            }
            else {
                requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).setPadding(0, DensityUtils.dip2px(context, 46f) + getStatusBarHeight(), 0, 0)
            }
        }
        handlingListView()

        // The presenter is given this fragment for all three of its view roles.
        subscribePresenter = SubscribePresenter(this, this, this)
        if (mColumn != null) {
            // firstLoad is true when the column's access type and allowed user groups admit the
            // current user; otherwise the restriction panel replaces the feed.
            firstLoad = (activity as BaseActivity).checkColumnContainUserGroupID(mColumn.accessType, mColumn.allowUserGroupID)
        }

        // Loading starts here only when the parent fragment is visible; onFragmentResume and
        // onHiddenChanged cover the other cases.
        if (firstLoad) {
            if (isFragmentVisible(parentFragment)) {
                loadColumnData()
            }
        }

        else {
            showRestrictError(true)
        }

    }

    /**
     * Left empty: loading is driven by initView, onFragmentResume and onHiddenChanged, through
     * loadColumnData.
     */
    override fun loadData() {}

    override fun onFragmentPause() {
        mSubAda?.onPause()
    }

    override fun onFragmentResume() {
        if (homeToolbar != null) {
            // If the list is at its top while the shared toolbar is hidden, the list scrolls by
            // 46dp so its content lines up under the hidden bar. isToolbarShow is then cleared, so
            // this happens once per settle at the top.
            if (toolbarMode != null && toolbarMode == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader == "1" && isToolbarShow && ReaderApplication.getInstace().isZoom) {
                requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).scrollBy(0, DensityUtils.dip2px(context, 46f))
                isToolbarShow = false
            }
        }

        mSubAda?.onResume()

        if (pendingMySubOpen && UserSession.loggedIn) {
            pendingMySubOpen = false
            mIntservice.putExtra("cid", mColumn.columnId.toString())
            mIntservice.setClass(requireContext(), MySubActivityK::class.java)
            startActivity(mIntservice)
        }

        // accessType 0 means an open column and goes straight to loadColumnData, which does
        // nothing once isCache is set. A restricted column needs group access and a login, and
        // rows already loaded only hide the panel.
        if (mColumn != null && mColumn.accessType != 0) {
            firstLoad = (activity as BaseActivity).checkColumnContainUserGroupID(mColumn.accessType, mColumn.allowUserGroupID)
            if (firstLoad) {
                if (UserSession.loggedIn) {
                    if (mList.size > 0) {
                        showRestrictError(false)
                    }
                    else {
                        loadColumnData()
                    }
                }

                else {
                    showRestrictError(true)
                }
            }

            else {
                showRestrictError(true)
            }
        }
        else {
            loadColumnData()
        }
    }

    /**
     * Merges the subscription list and the recommended columns into the list data.
     */
    fun handleOrderSubscribe(citySubscribeBean: RecSubscribeBean?, subListBean: HomeSubscribeBean?) {
        // Marks that a merge has happened, which turns off the all-three-arrived merge paths for
        // the rest of the fragment's life.
        isSubLoadFromNet = true
        if (subListBean != null && subListBean.isSuccess) {
            subListLoadCount++
            if (subListBean.getSublist() != null) {
                // An empty list together with a negative sublistSize counts as no subscriptions,
                // which leads to the recommendation grid further down.
                if (subListBean.getSublist().size <= 0 && subListBean.sublistSize < 0) {
                    view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.visibility = View.VISIBLE
                    isSubscribeEmpty = true
                }

                else {
                    view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.visibility = View.VISIBLE
                    try {
                        if (subListBean.getSublist().size > 0) {
                            // Example: after one page of 10 entries, dataSize goes from 0 to 10
                            // and pageNumber from 0 to 1, and last_file_ID takes the fileID of the
                            // first article of the tenth entry.
                            dataSize += subListBean.getSublist().size
                            // The paging cursor is the fileID of the first article in the last
                            // sublist entry; it stays as it was when that entry has no articles.
                            // Anything else that throws makes the catch restart paging from zero.
                            last_file_ID = subListBean.getSublist().get(subListBean.getSublist().size - 1).getSubArticallist()?.firstOrNull()?.getFileID() ?: last_file_ID
                            pageNumber++
                        }
                        else {
                            dataSize = 0
                            last_file_ID = 0
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        dataSize = 0
                        last_file_ID = 0
                    }

                    isSubscribeEmpty = false
                }
            }
            else {
                dataSize = 0
                isSubscribeEmpty = true
            }

            // sublistSize has the last word: 0 or more marks the user as subscribed even when the
            // list field was null, and a negative value marks them as empty.
            if (subListBean.sublistSize >= 0) {
                isSubscribeEmpty = false
            }
            else {
                view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.visibility = View.VISIBLE
                isSubscribeEmpty = true
            }
        }
        else {
            isSubscribeEmpty = true
        }

        // A load-more answer never turns the page into the recommendation grid; an empty next page
        // just leaves the current rows.
        if (!isSubscribeRefresh && isSubscribeLoad) {
            isSubscribeEmpty = false
        }

        if (!isSubscribeEmpty) {
            // A refresh clears the feed unless rank items are in it; those were inserted by
            // onSubListLoaded and would otherwise be lost.
            if (isSubscribeRefresh && !isSubscribeLoad && !hasRankData) {
                mList.clear()
            }

            if (citySubscribeBean != null && citySubscribeBean.isSuccess) {
                // The recommended-columns header row is rebuilt on first load and refresh, but not
                // during a pure load-more.
                if (citySubscribeBean.getRecSubCols() != null && citySubscribeBean.getRecSubCols().size > 0 && (isSubscribeRefresh || !isSubscribeLoad)) {
                    mRecColumnList.clear()
                    for (i in 0 until citySubscribeBean.getRecSubCols().size) {
                        val item = HashMap<String, String>()
                        item["columnID"] = "" + citySubscribeBean.getRecSubCols().get(i).getColumnID()
                        item["columnName"] = "" + citySubscribeBean.getRecSubCols().get(i).getColumnName()
                        item["imgUrl"] = "" + citySubscribeBean.getRecSubCols().get(i).getImgUrl()
                        item["isSubscribed"] = citySubscribeBean.getRecSubCols().get(i).isIsSubscribed().toString()
                        item["columnStyle"] = citySubscribeBean.getRecSubCols().get(i).getColumnStyle().toString()
                        mRecColumnList.add(item)
                    }
                    // Header item that shows the recommended columns
                    val hashMap = HashMap<String, String>()
                    // This row uses articleType "109"; code below finds and replaces it by that
                    // type, and the size, name and tag fields come from the same response.
                    hashMap["version"] = "0"
                    hashMap["subRecSize"] = "" + citySubscribeBean.getRecSubCols().size
                    hashMap["articleType"] = "109"
                    hashMap["cid"] = "" + mColumn.columnId
                    hashMap["recName"] = citySubscribeBean.getRecName()
                    hashMap["recTag"] = citySubscribeBean.getRecTag()
                    val articles = ArrayList<HashMap<String, String>>()
                    // Example: with rank data and mList = [old 109 row, album row] for a logged-in
                    // user, articles keeps only the album row. mList is cleared and ends as [new
                    // 109 row, album row].
                    if (hasRankData && mList.size > 0 && mList.size <= 2) {
                        for (j in 0..mList.size - 1) {
                            val article = mList[j]
                            if (article["articleType"] == null || "109" != article["articleType"] || !UserSession.loggedIn) {
                                articles.add(article)
                            }
                        }

                        mList.clear()
                    }
                    // Without rank data, a single remaining row is dropped, so the new header does
                    // not sit beside a leftover row.
                    if (!hasRankData && mList.size == 1) {
                        mList.clear()
                    }
                    // Only the first row of type 109 is removed (the loop breaks after it),
                    // leaving room for the new header at index 0.
                    if (mList.size > 0) {
                        try {
                            var j = 0

                            while (j <= mList.size - 1) {
                                if (mList.size > 0 && j < mList.size) {
                                    val article = mList[j]
                                    if (article["articleType"] != null && "109" == article["articleType"]) {
                                        mList.removeAt(j)
                                        break
                                    }
                                }

                                j++
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    mList.add(0, hashMap)
                    if (hasRankData && articles.size > 0) {
                        mList.addAll(articles)
                    }

                    // The display style comes from the recommended columns response, so it changes
                    // only when that response succeeds.
                    mSubAda?.setShowStyle(citySubscribeBean.getSubShowStyle())
                }
            }
            else {
                view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.finishRefresh()
            }

            if (subListBean?.getSublist() != null) {
                if (subListBean.getSublist().size > 0) {
                    installSubscribeTypeB(subListBean)
                    showFooter(0, "", 70)
                    // Footer state 0 is set first; state 3 follows once the feed reaches 20 rows.
                    // The no-data footer (state 2) is shown when recommended columns exist but the
                    // feed holds at most the header row.
                    if (mList.size >= 20) {
                        showFooter(3, "", 70)
                    }
                    if (mRecColumnList.size > 0 && mList.size <= 1) {
                        showFooter(2, resources.getString(R.string.sub_detail_no_data), 70)
                    }
                }
                else {
                    // An empty page sets footer states 0 and then 1, with the same no-data check
                    // as above.
                    showFooter(0, "", 70)
                    showFooter(1, "", 70)

                    if (mRecColumnList.size > 0 && mList.size <= 1) {
                        showFooter(2, resources.getString(R.string.sub_detail_no_data), 70)
                    }
                }


                // Both request flags are cleared, the playing video is stopped because rows may
                // have moved, and the list is redrawn and its refresh indicator closed.
                isSubscribeRefresh = false
                isSubscribeLoad = false
                mSubAda?.stopVideo()
                mSubAda?.notifyDataSetChanged()
                view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.finishRefresh()
            }
        }
        else {
            // With no subscriptions, the feed rows are left as they are and the recommendation
            // grid header is bound from the same response.
            bindRecommendHeader(citySubscribeBean)
        }

        // Any filled list sets the cache flag, which stops loadColumnData from reloading later.
        if (mList.size > 0) {
            isCache = true
        }
        isSubListLoaded = false
        isSubListRecLoaded = false
    }

    /**
     * Each sublist entry is serialized back to JSON with Gson so its "subArticallist" field can be
     * taken as a raw JSON string. That string and the subscribed column's id, name, image and
     * flags go into a map, and ArticleListParser turns the map into feed rows appended to mList. A
     * JSONException on one entry is printed and the loop goes on.
     */
    private fun installSubscribeTypeB(subscribeListBean: HomeSubscribeBean) {
        for (i in 0 until subscribeListBean.getSublist().size) {
            mSubList = subscribeListBean.getSublist()[i]
            val subListJson = Gson().toJson(mSubList)
            val hashMaps = ArrayList<HashMap<String, String>>()
            val hashMap = HashMap<String, Any>()
            if (!StringUtils.isEmpty(subListJson)) {
                if (subListJson.contains("subArticallist")) {
                    try {
                        val sub = JSONObject(subListJson).getString("subArticallist")
                        if (!StringUtils.isEmpty(sub)) {
                            hashMap["version"] = "0"
                            hashMap["hasMore"] = true
                            hashMap["sub"] = sub
                            hashMap["cid"] = "" + mColumn.columnId
                            hashMap["subColumnID"] = "" + mSubList.getSubcolumn().getColumnID()
                            hashMap["subname"] = "" + mSubList.getSubcolumn().getColumnName()
                            hashMap["suburl"] = "" + mSubList.getSubcolumn().getImgUrl()
                            hashMap["isUserSubscribe"] = "" + mSubList.getSubcolumn().isUserSubscribe
                            hashMap["userID"] = "" + mSubList.getSubcolumn().userID
                        }

                        hashMaps.clear()
                        // The map is parsed even when the article string was empty and no fields
                        // were set; rows are added only when the parser returns some.
                        val newsArrayList = ArticleListParser.parseArticleList(hashMap, 0)
                        if (newsArrayList != null && newsArrayList.size > 0) {
                            mList.addAll(newsArrayList)
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun PlayerSwitch(event: BeanHolder.ItemHolder) {
        if (event.title.equals("\u5e7f\u64ad\u7535\u89c6") && activity is HomeActivity) {
            if (homeTabIndex == (activity as HomeActivity).currentIndex) {
                if (mSubAda != null) {
                    if (mSubAda?.getVideoPlayer() != null) {
                        if (event.selected) {
                            mSubAda?.getVideoPlayer()!!.pausePlayback()
                        }

                        else if (fragmentIndex == event.count) {
                            mSubAda?.getVideoPlayer()!!.startPlayback()
                        }
                    }
                }
            }
        }
    }

    /**
     * Records that rank items arrived. Before the first merge, it runs the merge when the other
     * two answers are also in. With items, it swaps them into mList and sets hasRankData; with no
     * data or an empty list, hasRankData becomes false. albums must be non-null whenever hasData
     * is true.
     */
    override fun onSubListLoaded(hasData: Boolean, albums: ArrayList<HashMap<String, String>>?) {
        isRankLoaded = true
        if (isSubListRecLoaded && isSubListLoaded && !isSubLoadFromNet) {
            handleOrderSubscribe(recSubscribeBean, homeSubscribeBean)
        }

        if (hasData) {
            if (albums!!.size > 0) {
                // Drop at most two old audio/video collection items before inserting the new ones
                var deleteNumber = 0
                run {
                    var i = 0
                    while (i < mList.size) {
                        val articleType = mList[i]["articleType"]

                        // i is decremented after a removal so the next row, which shifts into the
                        // same index, is not skipped. Example: [109, 112, a, 113, 113] becomes
                        // [109, a, 113] after two removals.
                        if ("112" == articleType || "113" == articleType) {
                            mList.removeAt(i)
                            i--
                            deleteNumber++
                            if (deleteNumber == 2) {
                                break
                            }
                        }
                        i++
                    }
                }
                // New items go right after a leading 109 header row, otherwise at the top. The
                // redraw happens only when an adapter is attached.
                if (mSubAda != null && isReset) {
                    if (mList.size > 0 && mList[0]["articleType"] != null && "109" == mList[0]["articleType"]) {
                        mList.addAll(1, albums)
                    }
                    else {
                        mList.addAll(0, albums)
                    }

                    mSubAda?.notifyDataSetChanged()
                }
                else {
                    if (mList.size > 0 && mList[0]["articleType"] != null && "109" == mList[0]["articleType"]) {
                        mList.addAll(1, albums)
                    }
                    else {
                        mList.addAll(0, albums)
                    }
                }
                hasRankData = true
                return
            }
        }
        hasRankData = false
    }

    /**
     * Re-enables scrolling in the host activity that onMyRefresh blocked. An empty reply only
     * marks the sublist as arrived; it does not hide the loading spinner.
     */
    override fun getMySubscribe(data: String) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).ForbidScrollFlag = false
        }

        if (!data.equals("")) {
            homeSubscribeBean = HomeSubscribeBean.objectFromData(data)
            val bean = homeSubscribeBean
            isSubListLoaded = true
            // The merge runs at once if the recommended columns are already in, or if a reload
            // asked for it through needRequest.
            if (isSubListRecLoaded || needRequest) {
                needRequest = false
                handleOrderSubscribe(recSubscribeBean, bean)
            }

            if (isRankLoaded && isSubListRecLoaded && isSubListLoaded && !isSubLoadFromNet) {
                handleOrderSubscribe(recSubscribeBean, homeSubscribeBean)
            }

            // For a logged-in user, once per refresh cycle, the answer is checked again 500 ms
            // later.
            if (!isDelayCheck && UserSession.loggedIn && (!isSubscribeLoad || isRefreshing || isSubscribeRefresh)) {
                isDelayCheck = true
                // Reload once more if the subscription list came back empty
                Handler().postDelayed({
                    // If the sublist is still empty, paging is reset and the list is requested
                    // again, with needRequest set so that answer merges without waiting. A
                    // non-empty list clears isSubListBeanEmpty.
                    if ((homeSubscribeBean?.getSublist()?.size ?: 0) == 0) {
                        isSubListBeanEmpty = true
                        pageNumber = 0
                        needRequest = true
                        dataSize = 0
                        last_file_ID = 0
                        getSublistList()
                    }
                    else {
                        isSubListBeanEmpty = false
                    }
                }, 500)
            }
            view?.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)?.visibility = View.GONE
            view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.finishRefresh()
        }
        else {
            isSubListLoaded = true
        }
    }


    /**
     * Ignored once the fragment is detached or not added. A parse failure leaves bean null, which
     * clears recSubscribeBean but sets no arrival flag, so no merge runs.
     */
    override fun getRecSubColumns(data: String) {
        if (isAdded && !isDetached) {
            if (data != "") {
                var bean: RecSubscribeBean? = null
                try {
                    bean = RecSubscribeBean.objectFromData(data)
                } catch (e: Exception) {
                }

                recSubscribeBean = bean
                if (bean != null) {
                    isSubListRecLoaded = true
                    // Merges only when the rank items and the sublist are both in; otherwise
                    // getMySubscribe or onSubListLoaded completes the merge later.
                    if (isRankLoaded && isSubListLoaded) {
                        handleOrderSubscribe(bean, homeSubscribeBean)
                    }

                    // Logged-out users have no subscriptions, so the grid header is bound directly
                    // from this answer.
                    if (!UserSession.loggedIn) {
                        bindRecommendHeader(recSubscribeBean)
                    }
                }
            }
            else {
                // An empty reply sets isAllHaveRec, so the recommendation button then commits
                // rather than opening the more-columns screen.
                isAllHaveRec = true
            }

            view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.finishRefresh()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun getUserJiFenScore(event: BeanHolder.AccountHolder) {
        if (isLoginRefresh) {
            isLoginRefresh = false
            loadAccount().setUserSubscribe(event.subscribeInfo)
            updateSubscribeEnterButton()
        }
        EventBus.getDefault().removeStickyEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerColumSwitch(event: BeanHolder.IntPairHolder) {
        if (event.first != event.second) {
            if (mSubAda != null) {
                if (mSubAda?.getVideoPlayer() != null && parentFragment is NewsViewPagerFragment) {
                    val fragment = parentFragment as NewsViewPagerFragment
                    if (fragmentIndex == fragment.getCurrentIndex()) {
                        if (homeTabIndex == event.second) {
                            mSubAda?.getVideoPlayer()!!.startPlayback()
                        }
                        else {
                            mSubAda?.stopVideo()
                        }
                    }
                }
            }
        }
    }

    /**
     * The hint asks for a login unless the user is logged in but lacks group access, in which case
     * the second hint is used. Taps on the panel go to onClick.
     */
    fun showRestrictError(show: Boolean) {
        if (show) {
            view?.findViewById<LinearLayout>(R.id.layout_column_restrict_error)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.layout_column_restrict_error)?.setOnClickListener(this)
            requireView().findViewById<TypefaceTextView>(R.id.restrict_error_tv).text =
                resources.getString(if (!firstLoad && UserSession.loggedIn) R.string.column_restrict_hint2 else R.string.column_restrict_hint)
        }
        else {
            view?.findViewById<LinearLayout>(R.id.layout_column_restrict_error)?.visibility = View.GONE
        }
    }


    /**
     * Needs folPresenter, which onClick creates just before this call. On success, if any returned
     * column id reports success, the pending selection counts as committed. Paging is then reset,
     * the presenter replaced, and the recommended columns and first sublist page reloaded; if none
     * succeeded, a failure toast is shown.
     */
    fun commitFolder() {
        if (!isDetached && isAdded) {
            uID = if (loadAccount() == null) "" else "" + loadAccount()!!.getUid()
            folPresenter?.commitSubscribe(subFolInfo, uID, subCids, type, object : ResultCallback<String> {
                override fun onEmpty(result: String) {
                    ToastUtils.show(this@SubListFragment.resources.getString(R.string.sub_dy_fail))
                }

                override fun onSuccess(folJson: String?) {
                    if (folJson != null && folJson != "") {
                        val feedPushBean = FolSubscribeBean.objectFromData(folJson)
                        isCtrl = false
                        if (feedPushBean != null) {
                            for (i in 0 until feedPushBean.getCids().size) {
                                if (feedPushBean.getCids().get(i).isSuccess) {
                                    isCtrl = true
                                }
                            }
                        }
                        if (isCtrl) {
                            pageNumber = 0
                            isSubscribeLoad = false
                            isSubscribeRefresh = true
                            isSubscribeEmpty = false
                            isAllHaveRec = false
                            subRecommendTv.text = this@SubListFragment.resources.getString(R.string.sub_explore_more)
                            if (subscribePresenter != null) {
                                // The existing presenter is replaced by a new one bound to this
                                // fragment before the reload requests go out.
                                subscribePresenter = SubscribePresenter(this@SubListFragment, this@SubListFragment, this@SubListFragment)
                            }
                            subscribePresenter?.loadRecSubColumns(mColumn.columnId.toString(), uID)
                            dataSize = 0
                            last_file_ID = 0
                            getSublistList()
                            ToastUtils.show(this@SubListFragment.resources.getString(R.string.sub_dy_success))
                        }
                        else {
                            ToastUtils.show(this@SubListFragment.resources.getString(R.string.sub_dy_fail))
                        }
                    }

                }

                override fun onStart() {
                }

            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun olderVersionSwitch(event: BeanHolder.FlagHolder10) {
        resizeTitleIcons(application.olderVersion)
        mSubAda = null
        val subAdapterParamsBean = SubAdapterParamsBean()
        subAdapterParamsBean.mContext = context
        subAdapterParamsBean.fragment = this
        subAdapterParamsBean.dataList = mList
        subAdapterParamsBean.subRecList = mRecColumnList
        subAdapterParamsBean.column = mColumn
        subAdapterParamsBean.listStyle = mStyle
        subAdapterParamsBean.unifyDivider = false
        subAdapterParamsBean.isSubList = true
        subAdapterParamsBean.columnFullName = "\u8ba2\u9605"
        mSubAda = SubAdapter(subAdapterParamsBean)

        view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.adapter = mSubAda
        isReset = true
        onMyRefresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_column_restrict_error -> {
                // The panel reacts only when access is granted or the user is logged out. Data
                // already loaded just hides it, a logged-in account reloads the column, and
                // otherwise the login flow opens with "isdetail" set.
                if (firstLoad || !UserSession.loggedIn) {
                    if (UserSession.loggedIn && mList.size > 0) {
                        showRestrictError(false)
                    }
                    else {
                        if (UserSession.loggedIn && loadAccount() != null) {
                            loadColumnData()
                        }
                        else {
                            val bundle = Bundle()
                            bundle.putBoolean("isdetail", true)
                            OneKeyLoginHelper(activity, context, bundle)
                        }
                    }
                }
            }

            R.id.sub_recommend_tv -> {
                // Rapid repeated taps are dropped, so one commit is sent per tap.
                if (ClickGuard.isFastClick()) return
                if (isAllHaveRec) {
                    type = "1"
                    folPresenter = FollowPresenter(this)
                    commitFolder()
                }
                else {
                    mIntservice.setClass(requireContext(), SubMoreActivity::class.java)
                    mIntservice.putExtra("cid", mColumn.columnId.toString())
                    startActivity(mIntservice)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait means the small inline player, any other orientation the full screen player.
        switchFullScreen(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    private fun switchFullScreen(isPortrait: Boolean) {
        // Each supported host hides or shows its own chrome; in full screen mode the hosts that
        // have the call are also told the full screen flag.
        when (activity) {
            is HomeActivity -> {
                (activity as HomeActivity).setTabViewVisible(isPortrait)
            }
            is VideoListFragmentActivity -> {
                (activity as VideoListFragmentActivity).setTabViewVisible(isPortrait)
                (activity as VideoListFragmentActivity).changeFullFlag(!isPortrait)
            }
            is NewsColumnListActivity -> {
                (activity as NewsColumnListActivity).hideShowFullScreenViews(isPortrait)
                (activity as NewsColumnListActivity).changeFullFlag(!isPortrait)
            }
            is SubListActivityK -> {
                (activity as SubListActivityK).hideOrShowToolbar(isPortrait)
                (activity as SubListActivityK).changeFullFlag(!isPortrait)
            }
        }


        mSubAda?.getVideoPlayer()?.let {
            if (isPortrait) {
                // Move the player back from the full screen container into its list item
                if (requireView().findViewById<RelativeLayout>(R.id.video_layout).childCount > 0) {
                    requireView().findViewById<RelativeLayout>(R.id.video_layout).removeAllViews()
                    mSubAda!!.restoreVideoPlayer(mVideoView)
                }
                view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.visibility = View.VISIBLE
                view?.findViewById<RelativeLayout>(R.id.video_layout)?.visibility = View.GONE

                mSubAda!!.getVideoPlayer().setScreenMode(AliyunScreenMode.Small)
                mSubAda!!.getVideoPlayer().getmControlView().setScreenModeStatus(AliyunScreenMode.Small)


                if (parentFragment != null && parentFragment is NewsViewPagerFragment) {
                    (parentFragment as NewsViewPagerFragment).setSlideEnabled(true)
                }
            }

            else {
                // The player view must be detached from its list item before it can be added to
                // the full screen container. It is kept in mVideoView for the way back, and pager
                // swiping is disabled while in full screen.
                val videoView = mSubAda!!.getVideoPlayer()
                val videoViewParent = videoView.parent as ViewGroup
                videoViewParent.removeAllViews()
                mVideoView = videoView

                requireView().findViewById<RelativeLayout>(R.id.video_layout).removeAllViews()
                requireView().findViewById<RelativeLayout>(R.id.video_layout).addView(videoView)
                view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.visibility = View.GONE
                view?.findViewById<RelativeLayout>(R.id.video_layout)?.visibility = View.VISIBLE

                mSubAda!!.getVideoPlayer().setScreenMode(AliyunScreenMode.Full)
                mSubAda!!.getVideoPlayer().getmControlView().setScreenModeStatus(AliyunScreenMode.Full)

                if (parentFragment != null && parentFragment is NewsViewPagerFragment) {
                    (parentFragment as NewsViewPagerFragment).setSlideEnabled(false)
                }
            }

            // Gestures are enabled only in full screen mode.
            mSubAda!!.getVideoPlayer().refreshControlScreenMode()
            mSubAda!!.getVideoPlayer().setOpenGesture(!isPortrait)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending requests are cancelled and the EventBus registration from initView is removed,
        // so callbacks and events stop reaching a destroyed fragment.
        subscribePresenter?.cancelRequests()
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible repeats the access checks of onFragmentResume, but loading happens only
        // while the parent fragment is visible.
        if (!hidden) {
            if (mColumn != null && mColumn.accessType != 0) {
                firstLoad = (activity as BaseActivity).checkColumnContainUserGroupID(mColumn.accessType, mColumn.allowUserGroupID)
                if (firstLoad) {
                    if (UserSession.loggedIn) {
                        if (mList.size > 0) {
                            showRestrictError(false)
                        }
                        else {
                            if (isFragmentVisible(parentFragment)) {
                                loadColumnData()
                            }
                        }
                    }

                    else {
                        showRestrictError(true)
                    }
                }

                else {
                    showRestrictError(true)
                }
            }

            else {
                if (isFragmentVisible(parentFragment)) {
                    loadColumnData()
                }
            }
        }
    }

    override fun isRefreshEnabled(): Boolean = true

    override fun isLoadMoreEnabled(): Boolean = true

    override fun onMyRefresh() {
        // A refresh restarts everything: paging goes to zero, the delayed empty check is allowed
        // again, scrolling in the host is blocked until getMySubscribe answers, and all three
        // requests are sent.
        if (NetworkUtils.isNetworkAvailable(context)) {
            isDelayCheck = false
            isSubscribeRefresh = true
            isSubscribeLoad = false
            if (activity is BaseActivity) {
                (activity as BaseActivity).ForbidScrollFlag = true
            }
            pageNumber = 0
            subscribePresenter?.loadRecSubRank(mColumn.columnId, "12,13")
            subscribePresenter?.loadRecSubColumns(mColumn.columnId.toString(), uID)
            dataSize = 0
            last_file_ID = 0
            getSublistList()
        }
        else {
            ToastUtils.show(resources.getString(R.string.network_error))
            view?.findViewById<ListViewOfNews>(R.id.sub_main_lv)?.finishRefresh()
        }
    }

    override fun onMyGetBootom() {
        // Load-more keeps dataSize, last_file_ID and pageNumber, so the request continues after
        // the last page. The recommended columns are fetched again, but the merge does not rebuild
        // their header row during a pure load-more.
        if (NetworkUtils.isNetworkAvailable(context)) {
            isSubscribeRefresh = false
            isSubscribeLoad = true
            subscribePresenter?.loadRecSubColumns(mColumn.columnId.toString(), uID)
            getSublistList()
        }
        else {
            ToastUtils.show(resources.getString(R.string.network_error))
            showFooter(0, "", 70)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            // The playing video stops whenever the page stops being visible to the user.
            mSubAda?.stopVideo()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subListRecState(event: BeanHolder.FlagTextHolder6) {
        Logger2.info("====subListRecState====", "====SubListFragmentK====" + event.flag)
        // With no account, only the recommended columns are reloaded. With an account, the whole
        // feed reloads from page zero and needRequest lets the sublist merge alone. A text of "1"
        // also clears isSubListBeanEmpty.
        if (event.flag) {
            uID = if (loadAccount() == null) "" else "" + loadAccount()!!.getUid()
            if (subscribePresenter == null) {
                subscribePresenter = SubscribePresenter(this, this, this)
            }
            isUpdateFolInfo = true
            if (uID == "") {
                subscribePresenter?.loadRecSubColumns(mColumn.columnId.toString(), uID)
            }
            else {
                pageNumber = 0
                isSubscribeRefresh = true
                isSubscribeLoad = false
                needRequest = true
                isDelayCheck = false
                if (event.text.equals("1")) {
                    isSubListBeanEmpty = false
                }
                subscribePresenter?.loadRecSubColumns(mColumn.columnId.toString(), uID)
                dataSize = 0
                last_file_ID = 0
                getSublistList()
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subListTopState(event: BeanHolder.FlagTextHolder10) {
        // The sticky event is removed first so it fires once; the list scrolls to top only when
        // this page is visible and the text equals its column id, compared ignoring case.
        EventBus.getDefault().removeStickyEvent(event)
        if (isVisible) {
            if (view?.findViewById<ListViewOfNews>(R.id.sub_main_lv) != null && event.text.equals("" + mColumn.columnId, ignoreCase = true)) {
                requireView().findViewById<ListViewOfNews>(R.id.sub_main_lv).scrollToTop()
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subRecLogin(event: BeanHolder.AccountHolder2) {
        // Login: the account id is read again, the recommended columns are requested unless
        // isUpdateFolInfo is set, and with a real id the feed reloads from page zero. isChangeShow
        // then keeps loadColumnData from loading it again.
        Logger2.info("====subRecLogin====", "====SubListFragmentK====")
        isLoginRefresh = true
        uID = if (loadAccount() == null) "" else "" + loadAccount()!!.getUid()
        if (subscribePresenter == null) {
            subscribePresenter = SubscribePresenter(this, this, this)
        }
        if (!isUpdateFolInfo) {
            isUpdateFolInfo = false
            subscribePresenter?.loadRecSubColumns(mColumn.columnId.toString(), uID)
        }
        if (uID != "") {
            isChangeShow = true
            pageNumber = 0
            isSubscribeRefresh = true
            isSubscribeLoad = false
            dataSize = 0
            last_file_ID = 0
            getSublistList()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subRecLoginout(event: BeanHolder.StringHolder6) {
        // Logout: the creation button is refreshed right away, before the duplicate check, so it
        // updates even for a repeated event.
        Logger2.info("====subRecLoginout====", "====SubListFragmentK====")
        isLoginRefresh = true

        updateSubscribeEnterButton()
        // The same logout event is handled only once, unless it was caused by another device
        if (isLoginOut.equals(event.text)) {
            if (!event.text.contains("\u5176\u4ed6\u8bbe\u5907")) {
                return
            }
        }
        // A handled event refreshes the feed for the now-logged-out account and stores its text,
        // so the same text is ignored next time.
        uID = if (loadAccount() == null) "" else "" + loadAccount()!!.getUid()
        if (subscribePresenter == null) {
            subscribePresenter = SubscribePresenter(this, this, this)
        }
        onMyRefresh()
        isLoginOut = event.text
    }

    /**
     * A logged-in account with uType above 0, no mobile number and a config that requires binding
     * is sent to phone binding, and the cell is not toggled. Otherwise the cell's selection flips
     * and subCids and subFolInfo are rebuilt from all selected cells in grid order.
     */
    override fun onSubscribe(position: Int) {
        if (UserSession.loggedIn) {
            if (loadAccount() != null) {
                if (loadAccount()!!.getuType() > 0) {
                    if (StringUtils.isEmpty(loadAccount()!!.getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        val bundle = Bundle()
                        bundle.putBoolean("isBingPhone", true)
                        bundle.putBoolean("isChangePhone", false)
                        OneKeyLoginHelper(activity, context, bundle, true)
                        return
                    }
                }
            }

            if (mRecGridList[position]["isSubscribed"] == "true") {
                mRecGridList[position]["isSubscribed"] = "false"
                subCids = ""
                subFolInfo = ""
            }
            else {
                mRecGridList[position]["isSubscribed"] = "true"
            }
            subCids = ""
            subFolInfo = ""
            // Example: with cells for columns 5 and 9 selected, subCids grows to ",5,9" and the
            // leading comma is then cut, giving "5,9". A missing isUserSubscribe value counts as
            // "0".
            for (item in mRecGridList) {
                if (item["isSubscribed"] == "true") {
                    subCids = subCids + "," + item["columnID"]
                    var userSubscribe = item["isUserSubscribe"]
                    if (StringUtils.isNull(userSubscribe)) {
                        userSubscribe = "0"
                    }
                    subFolInfo = subFolInfo + "," + userSubscribe
                }
            }
            // Any selection switches the button to its finish text and makes a tap commit; no
            // selection restores the explore text and opens the more-columns screen instead.
            if (subCids != "") {
                if (subCids.substring(0, 1) == ",") {
                    subCids = subCids.substring(1, subCids.length)
                }
                // subFolInfo likewise: one isUserSubscribe flag for each id, e.g. "0,1".
                if (subFolInfo.substring(0, 1) == ",") {
                    subFolInfo = subFolInfo.substring(1, subFolInfo.length)
                }
                subRecommendTv.text = resources.getString(R.string.sub_explore_finish)
                isAllHaveRec = true
            }
            else {
                isAllHaveRec = false
                subRecommendTv.text = resources.getString(R.string.sub_explore_more)
            }
            mSubAda7?.notifyDataSetChanged()
        }
        else {
            OneKeyLoginHelper(activity, context, null)
        }
    }
}
