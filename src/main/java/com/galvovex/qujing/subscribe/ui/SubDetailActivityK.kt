/*
 * Shows a subscription column's detail screen: a collapsing header with the column logo, name,
 * description and follower count, a follow button, a share action, and either a paged article list
 * or a set of tabbed sub-column fragments. Work runs in a fixed order. initData starts
 * ServiceNewListPresenter, which calls back into getServiceViewPagerColumns. That builds the tabs
 * and only then creates SubDetailPresenter and requests the first page. The reply reaches
 * getSubDetailViewK, which fills the header through initTitleData and the list through
 * initListData. Paging state (pageNum, lastFileID, rowNumber, isRefresh, isLoadMore) is shared by
 * those methods and the pull-to-refresh listener. Follow results and login changes travel over
 * EventBus.
 */
package com.galvovex.qujing.subscribe.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bravizo.model.widget.AliyunScreenMode
import com.bravizo.model.widget.AliyunVodPlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.qujing.R
import com.galvovex.qujing.ReaderApplication
import com.galvovex.qujing.base.BaseActivity
import com.galvovex.qujing.base.BaseAppCompatActivity
import com.galvovex.qujing.bean.Column
import com.galvovex.qujing.bean.ExchangeColumnBean
import com.galvovex.qujing.bean.NewColumn
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnRvListFragment
import com.galvovex.qujing.subscribe.adapter.SubDetailAdapter
import com.galvovex.qujing.subscribe.bean.DetailSubscribeBean
import com.galvovex.qujing.subscribe.bean.FolSubscribeBean
import com.galvovex.qujing.subscribe.bean.TabMeunSubscribeBean
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnDetailRvFragment
import com.galvovex.qujing.util.NetworkUtils
import com.galvovex.qujing.util.BitmapUtils
import com.galvovex.qujing.util.DensityUtils
import com.galvovex.qujing.util.StatusBarUtils2
import com.galvovex.qujing.util.StringUtils
import com.galvovex.qujing.view.SelfadaptionImageView
import com.galvovex.qujing.widget.NewShareAlertDialogRecyclerview
import com.galvovex.qujing.widget.RippleView
import com.galvovex.qujing.widget.RoundImageView
import com.galvovex.qujing.widget.TypefaceTextView
import com.galvovex.qujing.widget.TypefaceTextViewNoPadding
import com.galvovex.qujing.widget.XMyRecyclerView
import com.galvovex.qujing.widget.tabSlideLayout.TabSlideLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.wang.avi.AVLoadingIndicatorView

import analytics.BeanHolder
import analytics.ArticleListParser
import analytics.StoragePaths

import java.io.File
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

import app.subscribe.EmptyWelcomePresenter
import app.subscribe.SubDetailPresenter
import app.subscribe.FollowPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import app.crypto.ServiceNewListPresenter

import views.SubDetailView
import listener.ScrollListener

import app.adapter2.FragmentListPagerAdapter

import app.callback.ResultCallback
import share.ServerConfig
import account3.UserSession
import app.util3.ClickGuard
import app.util4.ToastUtils
import app.gray.ImageFilters
import app.gray.Logger2
import app.gray.DeviceCheck
import app.view.contract.ServiceViewPagerView
import login.OneKeyLoginHelper

/**
 *专栏详情
 */
open class SubDetailActivityK : BaseActivity(), AppBarLayout.OnOffsetChangedListener, SubDetailView, ScrollListener, View.OnClickListener, ServiceViewPagerView, ViewPager.OnPageChangeListener {

    /**
     * Last header state seen by onOffsetChanged; the alpha resets there run only when this
     * changes, not on every offset tick.
     */
    var state: CollapsingToolbarLayoutState? = null

    /**
     * Three header states: fully open (offset 0), past the collapse threshold, or in between.
     */
    enum class CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
    /**
     * Placeholder for the round logo, built in initView from a downloaded file when one exists,
     * else from a bundled drawable; initTitleData reuses it.
     */
    var drawable11: Drawable? = null
    /**
     * Set once the no-data view has been added as a list header.
     */
    var isAddNoData: Boolean = false
    /**
     * Built from the serialized NewColumn extra when the launching intent supplies one; stays null
     * otherwise.
     */
    var column: Column? = null
    /**
     * Read from the columnName extra and returned by ActivityTitle as the screen title.
     */
    var theParentColumnName: String? = null
    //icon默认颜色
    var iconColor: Int = 0
    /**
     * Loads the sub-columns that decide whether this screen shows tabs; its callback is
     * getServiceViewPagerColumns.
     */
    var serviceViewPagerNewListPresenterIml: ServiceNewListPresenter? = null
    //tablayout相关
    val titles = ArrayList<String>()
    /**
     * Filled in step by initColumnTabs together with titles, so index i of all three lists
     * describes the same tab.
     */
    val iconUnSelectImagesList = java.util.ArrayList<String>()
    val iconSelectImagesList = ArrayList<String>()
    var pagerAdapter: FragmentListPagerAdapter? = null

    /**
     * The player view moved into the fullscreen container video_layout2, kept so it can be handed
     * back to the list on exit and released in onDestroy.
     */
    var fullScreePlayer: AliyunVodPlayerView? = null
    //专栏
    var myGrad: GradientDrawable? = null
    /**
     * Set to "1" by getBundleExtras when a member userID was passed and is not "0"; sent with
     * follow requests and given to the adapter.
     */
    var isUserSubscribe: String = "0"
    /**
     * Column id from the extras; used in every detail request, the share link and the logo's
     * transition name.
     */
    var cid: String = ""
    var userID: String = ""
    var uid: String = ""//会员ID
    /**
     * Paging cursor sent with each detail request: pageNum counts loaded pages, lastFileID is the
     * fileID of the last article received, rowNumber is that page's size. onRefresh and
     * subDetailLogin reset all three to 0 / "0" / 0.
     */
    var pageNum = 0//接口需要的
    var lastFileID: String = "0" //接口需要的，最后一个的ID
    var rowNumber = 0//记录的上次加载文章的条数
    /**
     * Value sent as the follow action: "0" while the column is subscribed, "1" while it is not.
     * initTitleData and the follow callback keep it in step with showAdd.
     */
    var type: String = "0"//判断是否订阅的标示
    var logoUrl: String = ""
    /**
     * True while a pull-to-refresh reply is pending; initListData then clears the old articles and
     * ends the refresh animation.
     */
    var isRefresh: Boolean = false//标识刷新
    //加载更多
    var isLoadMore: Boolean = false//标识加载更多
    //控制点击事件
    var clickState = true
    /**
     * False once the column is subscribed; onOffsetChanged reads it to show or hide the add button
     * in the collapsed toolbar.
     */
    var showAdd = true
    var columnFullName = ""
    var clickFrom = ""
    /**
     * Follower count from the detail reply, moved by one on each successful follow or unfollow so
     * the label updates without a reload.
     */
    var subFolCount = 0//关注数量

    //mvp
    var subDetailImlK: SubDetailPresenter? = null
    /**
     * Created in initData; subColFollow does nothing while it is null.
     */
    var subFollowImlK: FollowPresenter? = null
    var subTabMeunImlK: EmptyWelcomePresenter?
        get() = null
        set(value) {}


    /**
     * Column description passed to SubDetailAdapter, filled field by field from the header data in
     * initTitleData.
     */
    var colBean: Column = Column()
    var subFolBean: FolSubscribeBean = FolSubscribeBean()
    var subDetailBean: DetailSubscribeBean = DetailSubscribeBean()
    var tabMeunSubBean: TabMeunSubscribeBean = TabMeunSubscribeBean()
    var subDetailTitleBean: DetailSubscribeBean.SubcolumnBean = DetailSubscribeBean.SubcolumnBean()
    /**
     * Articles parsed from the latest reply only; replaced on every initListData call.
     */
    var dataList = ArrayList<HashMap<String, String>>()
    /**
     * All articles shown so far; this list instance is the one passed to SubDetailAdapter, so
     * pages are appended to it and the adapter is notified.
     */
    var dataAllList = java.util.ArrayList<HashMap<String, String>>()
    /**
     * Input map for ArticleListParser, reused across calls and filled with the raw article JSON.
     */
    var map = HashMap<String, Any>()
    /**
     * Created once, on the first header reply; the scroll, pause and destroy handlers null-check
     * it or assume it exists.
     */
    var adapter: SubDetailAdapter? = null


    override fun ActivityIsBackUp(): Boolean {
        return true
    }

    /**
     * The title comes from the columnName extra, not from the loaded header data.
     */
    override fun ActivityTitle(): String? {
        return theParentColumnName
    }

    /**
     * A missing string extra turns into the text "null" through toString; only userID is set back
     * to empty after that.
     */
    override fun getBundleExtras(extras: Bundle?) {
        cid = extras?.getString("cid").toString()
        userID = extras?.getString("userID","").toString()
        if(userID == "null"){
            userID = ""
        }
        columnFullName = extras?.getString("columnFullName").toString()
        logoUrl = extras?.getString("logourl").toString()
        // extras is dereferenced with !! from here on, so this screen needs a non-null extras
        // bundle.
        if (extras!!.containsKey("click_from")) {
            clickFrom = extras.getString("click_from").toString()
        }
        theParentColumnName = extras.getString("columnName")
        // The passed NewColumn is converted into a Column through ExchangeColumnBean.
        if (extras.containsKey("column")) {
            val columnN = extras.getSerializable("column") as NewColumn
            column = ExchangeColumnBean.exchangeNewColumn(columnN)
        }
        // Example: userID "123" gives "1"; "", "0" or a missing extra gives "0".
        if (!StringUtils.isBlank(userID) && "0" != userID) {
            isUserSubscribe = "1"
        } else {
            isUserSubscribe = "0"
        }
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_sub_detail
    }

    override fun getContentViewLayoutOlderVersionID(): Int {
        return 0
    }

    /**
     * Callback from ServiceNewListPresenter; the sub-column list decides the tab layout and starts
     * the first detail request.
     */
    override fun getServiceViewPagerColumns(parentColumn: NewColumn, columns: ArrayList<NewColumn>) {
        initColumnTabs(columns)
    }

    /**
     * Handles each detail reply, for the first page, a refresh or a load-more alike. The check on
     * finishing or destroyed stops view lookups after the screen is gone.
     */
    override fun getSubDetailViewK(success: Boolean, str: String) {
        if (isFinishing || isDestroyed) return
        var detailBean: DetailSubscribeBean.SubcolumnBean
        // An empty or failed reply hides share, follow and logo, then shows the error layout, with
        // the server text when it is not blank.
        if (str == "" || !success) {
            findViewById<LinearLayout>(R.id.sub_detail_share_lay).visibility = View.GONE
            findViewById<LinearLayout>(R.id.sub_detail_title_top_share_lay).visibility = View.GONE
            findViewById<LinearLayout>(R.id.sub_detail_title_top_add_lay).visibility = View.GONE
            findViewById<RoundImageView>(R.id.sub_detail_title_iv).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_error).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.view_error_iv).visibility = View.GONE
            if (!StringUtils.isBlank(str)) {
                findViewById<TypefaceTextView>(R.id.view_error_tv).text = str
                return
            }
            return
        }
        // The whole reply is parsed for the header, and initListData parses the same string again
        // for the article list.
        subDetailBean = DetailSubscribeBean.objectFromData(str)
        if (subDetailBean != null) {
            // The header is rebuilt only when subcolumn is present, but the list is still
            // processed when the reply is marked a success without one.
            if (subDetailBean.isSuccess() || subDetailBean.getSubcolumn() != null) {
                if (subDetailBean!=null && subDetailBean.getSubcolumn() != null) {
                    findViewById<LinearLayout>(R.id.layout_error).visibility = View.GONE
                    detailBean = subDetailBean.getSubcolumn()
                    subDetailTitleBean = detailBean
                    initTitleData()
                }
                initListData(str)
            }
        }
    }

    /**
     * Reveals the tab container and hides the spinner that showLoading turned on.
     */
    override fun hideLoading() {
        findViewById<FrameLayout>(R.id.fl_news_nice_tab_contaner).visibility = View.VISIBLE
        findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).visibility = View.GONE
    }

    /**
     * Moves a tab fragment's active player between its list cell and the fullscreen container
     * video_layout2; enabled true means back to small mode.
     */
    fun hideTopView(enabled: Boolean, fragment: NewsColumnRvListFragment, player: AliyunVodPlayerView) {
        // Leaving fullscreen: the player kept in fullScreePlayer is detached from video_layout2
        // and reattached through the fragment's adapter, then the status bar and window flags are
        // restored.
        if (enabled) {
            // The reattach runs only if something is still in the fullscreen container, so a
            // second call with true does not attach twice.
            if (findViewById<RelativeLayout>(R.id.video_layout2).childCount > 0) {
                findViewById<RelativeLayout>(R.id.video_layout2).removeAllViews()
                fragment.adapter.attachPlayerView(fullScreePlayer)
            }
            if (findViewById<RelativeLayout>(R.id.video_layout2) != null) {
                findViewById<RelativeLayout>(R.id.video_layout2).visibility = View.GONE
            }
            fragment.adapter.activePlayerView!!.setScreenMode(AliyunScreenMode.Small)
            fragment.adapter.activePlayerView!!.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
            StatusBarUtils2.showStatusBar(window.decorView) //显示状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            StatusBarUtils2.restoreStatusBar(this)
        } else {
            // Entering fullscreen: the player is removed from its current parent, since a view can
            // have only one parent, then remembered and added to video_layout2.
            val playerView = fragment.adapter.activePlayerView
            val parent = playerView!!.parent
            (parent as ViewGroup).removeAllViews()
            fullScreePlayer = playerView
            findViewById<RelativeLayout>(R.id.video_layout2).removeAllViews()
            findViewById<RelativeLayout>(R.id.video_layout2).addView(playerView)
            if (findViewById<RelativeLayout>(R.id.video_layout2) != null) {
                findViewById<RelativeLayout>(R.id.video_layout2).visibility = View.VISIBLE
            }
            fragment.adapter.activePlayerView!!.setScreenMode(AliyunScreenMode.Full)
            fragment.adapter.activePlayerView!!.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
            // FLAG_FULLSCREEN hides the status bar while the video fills the screen.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // After the control refresh the screen mode is set again, so the final mode always matches
        // enabled; gestures are turned on only in fullscreen.
        fragment.adapter.activePlayerView!!.refreshControlScreenMode()
        fragment.adapter.activePlayerView!!.setOpenGesture(!enabled)
        if (enabled) {
            fragment.adapter.activePlayerView!!.setScreenMode(AliyunScreenMode.Small)
            fragment.adapter.activePlayerView!!.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
        } else {
            fragment.adapter.activePlayerView!!.setScreenMode(AliyunScreenMode.Full)
            fragment.adapter.activePlayerView!!.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
        }
    }

    /**
     * Runs before any data exists: reads the uid, creates the follow presenter and starts the
     * sub-column request whose reply drives the rest of the setup.
     */
    override fun initData() {
        // The collapsed toolbar starts fully transparent; onOffsetChanged fades it in as the
        // header collapses.
        findViewById<Toolbar>(R.id.sub_detail_tb).alpha = 0F
        if (accountInfo != null){
            uid = ""+ accountInfo!!.uid
        }else{
            uid = ""
        }
        subFollowImlK = FollowPresenter(this)
        // start() leads to getServiceViewPagerColumns, which in turn creates SubDetailPresenter;
        // before that reply, subDetailImlK is null.
        serviceViewPagerNewListPresenterIml = ServiceNewListPresenter(mContext, cid, this)
        serviceViewPagerNewListPresenterIml!!.start()
    }

    /**
     * 初始化加列表数据
     *
     * @param str
     */
    fun initListData(str: String) {
        // Turns one reply into list changes. With articles, it advances the cursor and appends
        // them. With none, it shows a no-data view as a header on a first load or as the footer on
        // a load-more, and stops further load-more requests. Replies without the subArticallist
        // key change nothing, not even isRefresh.
        Logger2.warn(BaseAppCompatActivity.TAG_LOG,"viewpage:0")
        val inflater = LayoutInflater.from(this)//视图容器
        val view = findViewById<View>(android.R.id.content) as ViewGroup
        // A new no-data view is inflated on every call; it is attached only in the empty-result
        // branch.
        val error_view: View = inflater.inflate(R.layout.view_sub_error, view, false)
        if (str.contains("subArticallist")) {
            val jsonObject = JSONObject(str)
            val list = jsonObject.getString("subArticallist")
            if (!StringUtils.isEmpty(list)) {
                // Keys read by ArticleListParser: version, hasMore and the raw articles JSON text.
                map.put("version", "0")
                map.put("hasMore", true)
                map.put("articles", list)
            }
            dataList!!.clear()
            // The parser returns a new list; the clear just before acts on the previous one.
            dataList = ArticleListParser.getColumnArticalsList(map, 0)

            // Example: a first page of 10 items makes pageNum 1, lastFileID the tenth item's
            // fileID and rowNumber 10; the next load-more sends those values.
            if (dataList != null && dataList!!.size > 0) {
                pageNum++
                if (isRefresh) {
                    // A refresh replaces the shown articles rather than adding to them.
                    dataAllList!!.clear()
                }
                dataAllList!!.addAll(dataList!!)
                Logger2.info(("-----------" + dataList!!.size), ("=========" + dataList!![dataList!!.size - 1]["fileID"]))
                lastFileID = dataList[dataList.size - 1]["fileID"].toString()
                rowNumber = dataList!!.size
                // Any playing video is released before the data set changes, since its cell may
                // now hold another article.
                adapter?.releasePlayer()
                // A load-more reply ends the footer spinner; a first or refreshed page sets
                // isLoadMore so later scroll-to-bottom events may request more.
                if (isLoadMore) { //加载更多
                    adapter?.notifyDataSetChanged()
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).loadMoreComplete()
                } else {
                    isLoadMore = true
                    adapter?.notifyDataSetChanged()
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setNoMore(false)
                }
            } else {
                // Empty reply: after a refresh the old articles are dropped, and after a load-more
                // the list is marked as having no more items.
                if (isRefresh) {
                    dataAllList!!.clear()
                }
                if (isLoadMore) {
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setNoMore(true)
                }

                val textview = error_view.findViewById<TextView>(R.id.view_sub_error_tv)
                val imageView = error_view.findViewById<ImageView>(R.id.view_sub_error_iv)
                textview.text = resources.getString(R.string.sub_detail_no_data2)
                // In the gray theme the no-data image is desaturated with a zero-saturation color
                // matrix.
                if (themeData.themeGray == 1) {
                    val matrix = ColorMatrix()
                    matrix.setSaturation(0f)
                    val filter = ColorMatrixColorFilter(matrix)
                    imageView.colorFilter = filter
                }
                // The no-data view is added as a header only on a first load while there are no
                // headers, so repeated empty pages don't stack it.
                if (!isLoadMore && findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).headersCount == 0) {
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).addHeaderView(error_view)
                    isAddNoData = true

                }
                // On a load-more the same no-data view becomes the list footer.
                if (isLoadMore) {
                    findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setFootView(error_view)
                }
                // Clearing isLoadMore makes onLoadMore ignore requests until a non-empty page sets
                // it again.
                isLoadMore = false
                findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setPullRefreshEnabled(true)
            }
            // Ends the pull-to-refresh animation, then clears the flag so the next reply is not
            // treated as a refresh.
            if (isRefresh) {
                findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).refreshComplete()
            }
            isRefresh = false
        }
    }

    /**
     * Fills the header from subDetailTitleBean, sets the follow button, copies the header into
     * colBean, and on the first call creates the adapter and list listeners.
     */
    fun initTitleData() {
        findViewById<TypefaceTextView>(R.id.sub_detail_title_top_tv).text = subDetailTitleBean.getColumnName()
        // The banner loads the same way in all four branches, except that service_h5 launches skip
        // the disk cache strategy and the gray theme adds a grayscale filter.
        if (themeData.themeGray == 1) {
            if (clickFrom == "service_h5") {
                if (mContext != null) {
                    Glide.with(mContext!!).load(subDetailTitleBean.getImgBigUrl()).placeholder(resources.getDrawable(R.drawable.icon_sub_bg)).into(findViewById<SelfadaptionImageView>(R.id.sub_detail_title_siv))
                }
                // Here the filter is applied outside the mContext check, so it runs even when no
                // load was started.
                ImageFilters.applyGrayscale(findViewById<SelfadaptionImageView>(R.id.sub_detail_title_siv))
            } else {
                if (mContext != null) {
                    Glide.with(mContext!!).load(subDetailTitleBean.getImgBigUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(resources.getDrawable(R.drawable.icon_sub_bg)).into(findViewById<SelfadaptionImageView>(R.id.sub_detail_title_siv))
                    ImageFilters.applyGrayscale(findViewById<SelfadaptionImageView>(R.id.sub_detail_title_siv))
                }
            }
        } else {
            if (clickFrom == "service_h5") {
                if (mContext != null) {
                    // Outside the gray theme, Glide is tied to the application context, not to
                    // this activity.
                    Glide.with(applicationContext).load(subDetailTitleBean.getImgBigUrl()).placeholder(resources.getDrawable(R.drawable.icon_sub_bg)).into(findViewById<SelfadaptionImageView>(R.id.sub_detail_title_siv))
                }
            } else {
                if (mContext != null) {
                    Glide.with(applicationContext).load(subDetailTitleBean.getImgBigUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(resources.getDrawable(R.drawable.icon_sub_bg)).into(findViewById<SelfadaptionImageView>(R.id.sub_detail_title_siv))
                }
            }
        }
        // Logo URLs of four characters or fewer are treated as absent and the placeholder is
        // shown.
        if (!StringUtils.isEmpty(subDetailTitleBean.getImgUrl()) && subDetailTitleBean.getImgUrl().length > 4) {
            if (themeData.themeGray == 1)
            {
                if (mContext != null && !isDestroyed) {
                    Glide.with(mContext!!).load(subDetailTitleBean.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(drawable11).into(findViewById<RoundImageView>(R.id.sub_detail_title_iv))
                    ImageFilters.applyGrayscale(findViewById<SelfadaptionImageView>(R.id.sub_detail_title_siv))
                }
            } else {
                if (mContext != null && !isDestroyed) {
                    Glide.with(mContext!!).load(subDetailTitleBean.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(drawable11).into(findViewById<RoundImageView>(R.id.sub_detail_title_iv))
                }
            }
        } else {
            findViewById<RoundImageView>(R.id.sub_detail_title_iv).setImageDrawable(drawable11)
        }
        findViewById<TypefaceTextView>(R.id.sub_detail_title_name_tv).text = subDetailTitleBean.getColumnName()

        // Counts of 10000 and up are shown in units of 万 with one decimal, rounded half up: 12345
        // gives 1.2345, which becomes 1.2万 plus the sub_dy label.
        subFolCount = subDetailTitleBean.getColSubCount()
        if (subFolCount >= 10000) {
            findViewById<TextView>(R.id.sub_detail_title_per_tv).text = BigDecimal(subFolCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "万" + resources.getString(R.string.sub_dy)
        } else {
            findViewById<TextView>(R.id.sub_detail_title_per_tv).text = subFolCount.toString() + resources.getString(R.string.sub_dy)
        }
        if (themeData.themeGray == 1) {
            findViewById<TextView>(R.id.sub_detail_title_per_tv).setTextColor(resources.getColor(R.color.one_key_grey))
        } else {
            findViewById<TextView>(R.id.sub_detail_title_per_tv).setTextColor(Color.parseColor(themeData.themeColor))
        }
        findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_con_tv).text = subDetailTitleBean.getDescription()

        // Maps the subscribed flag onto the follow action sent by subColFollow.
        type = if (subDetailTitleBean.isIsSubscribed) {
            "0"//0:已订阅
        } else {
            "1"//1:关注
        }

        //关注样式
        myGrad = GradientDrawable()
        // Rounded, filled background for the follow button, gray or theme-colored; onOffsetChanged
        // and the follow callback reuse it.
        if (themeData.themeGray == 1) {
            myGrad!!.setStroke(1, resources.getColor(R.color.one_key_grey))
            if (myGrad != null) {
                myGrad!!.setColor(resources.getColor(R.color.one_key_grey))
            }
        } else {
            myGrad!!.setStroke(1, Color.parseColor(themeData.themeColor))
            if (myGrad != null) {
                myGrad!!.setColor(Color.parseColor(themeData.themeColor))
            }
        }
        if (myGrad != null) {
            myGrad!!.cornerRadius = 4f
        }
        findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).setBackgroundDrawable(myGrad)
        // The follow button is hidden when the logged-in uid matches the userID passed in.
        if (uid == userID && !StringUtils.isBlank(userID) && "0" != userID) {
            findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new).visibility = View.GONE
        }
        // Subscribed columns hide the toolbar add button and label the main button sub_ydy; others
        // show the add button and sub_dy.
        if (type == "0") {
            //0:已订阅
            showAdd = false
            findViewById<LinearLayout>(R.id.sub_detail_title_top_add_lay).visibility = View.GONE
            findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).text = resources.getString(R.string.sub_ydy)
        } else {
            showAdd = true
            findViewById<LinearLayout>(R.id.sub_detail_title_top_add_lay).visibility = View.VISIBLE
            findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).text = resources.getString(R.string.sub_dy)
        }
        //独立专栏设置
        colBean.columnName = subDetailTitleBean.getColumnName()
        // colBean is rebuilt from the header on every call, but the adapter receives it only once,
        // at creation.
        colBean.columnImgUrl = subDetailTitleBean.getImgUrl()
        colBean.columnStyle = subDetailTitleBean.getColumnStyle()

        colBean.showColRead = subDetailTitleBean.showColRead
        colBean.showColPubTime = subDetailTitleBean.showColPubTime
        colBean.columnType = subDetailTitleBean.getChannelType()
        colBean.description = subDetailTitleBean.getDescription()
        colBean.fullNodeName = subDetailTitleBean.getFullColumn()
        colBean.linkUrl = subDetailTitleBean.getLinkUrl()
        colBean.columnId = subDetailTitleBean.getColumnID()
        colBean.keyword = subDetailTitleBean.getKeyword()
        colBean.topCount = subDetailTitleBean.getTopCount()

        // The adapter is created only on the first header reply, so later refreshes keep the same
        // adapter and list instance.
        if (adapter == null) {
            adapter = SubDetailAdapter(mContext, isUserSubscribe, dataAllList, 0, colBean, logoUrl)
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setAdapter(adapter)
        }
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setCurrentColumnID(colBean.columnId.toString())
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setRefreshProgressStyle(22)
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setLoadingMoreProgressStyle(22)
        // A LinearLayoutManager is required, because the scroll listener below casts to it.
        if (findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).layoutManager !is LinearLayoutManager) {
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).layoutManager = LinearLayoutManager(mContext)
        }
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).isNestedScrollingEnabled = true

        // Both callbacks reuse the paging fields, and both do nothing while subDetailImlK is still
        // null.
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setLoadingListener(object : XRecyclerView.LoadingListener {
            // Pull-to-refresh restarts paging from the first page and sets isRefresh so the reply
            // replaces the list.
            override fun onRefresh() {
                isRefresh = true
                isLoadMore = false
                //刷新之前将序号，文章数归0
                pageNum = 0
                lastFileID = "0"
                rowNumber = 0
                if (subDetailImlK != null) {
                    subDetailImlK!!.loadSubDetail(userID, cid, uid, "" + pageNum, lastFileID, "" + rowNumber,"")
                }
            }

            // Requests the next page only while isLoadMore is true, which initListData sets after
            // a non-empty page and clears after an empty one.
            override fun onLoadMore() {
                if (isLoadMore) {
                    isRefresh = false
                    isLoadMore = true
                    if (subDetailImlK != null) {
                        subDetailImlK!!.loadSubDetail(userID, cid, uid, "" + pageNum, lastFileID, "" + rowNumber,"")
                    }
                }
            }
        })
        adapter?.notifyDataSetChanged()

        // Read here, after the manager was set above; the listener keeps this instance.
        val manager = findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).layoutManager as LinearLayoutManager
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).addOnScrollListener(object:RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            // When scrolling settles, the video stops if its item has left the screen. Example:
            // with the playing item at 3, a first visible position of 5 gives 4, which is more
            // than 3, so it is released. A negative current position means nothing is playing.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // adapter is dereferenced with !!, so this listener relies on initTitleData having
                // created it first.
                if (adapter!!.getCurrentPosition() >= 0) {
                    if (manager.findFirstVisibleItemPosition() - 1 > adapter!!.getCurrentPosition()) {
                        adapter!!.releasePlayer()
                    }
                    if (manager.findLastCompletelyVisibleItemPosition() >= 0 && manager.findLastCompletelyVisibleItemPosition() < adapter!!.getCurrentPosition()) {
                        adapter!!.releasePlayer()
                    }
                }
            }

        })
    }

    /**
     * Wires listeners, chooses the logo placeholder, shows the passed logo before data arrives and
     * sets the status bar style.
     */
    override fun initView() {
        //注册event
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration is guarded because registering the same subscriber twice makes EventBus
            // throw.
            EventBus.getDefault().register(this)
        }

        // This activity handles header offset changes and every clickable area, in onOffsetChanged
        // and onClick.
        findViewById<AppBarLayout>(R.id.sub_detail_abl).addOnOffsetChangedListener(this)
        findViewById<LinearLayout>(R.id.sub_detail_back_lay).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sub_detail_share_lay).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sub_detail_title_top_back_lay).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sub_detail_title_top_share_lay).setOnClickListener(this)
        findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sub_detail_title_top_add_lay).setOnClickListener(this)
        findViewById<Toolbar>(R.id.sub_detail_tb).setOnClickListener(this)

        //11占位图
        if (themeData != null && !StringUtils.isEmpty(themeData!!.placeholderImg) && (File(StoragePaths.placeholderDir + "/bitmap_md11.png").exists())) {
            // Uses the downloaded placeholder image only if the theme names one and the file
            // exists in the placeholder folder.
            drawable11 = BitmapDrawable(BitmapUtils.getBitmapFromFile(StoragePaths.placeholderDir + "/bitmap_md11.png"))
        } else {
            drawable11 = resources.getDrawable(R.drawable.holder_big_11)
        }

        // Ripple color: gray in the gray theme, the theme color when themeGray is 0, and the app
        // dialog color for any other value.
        if (themeData.themeGray == 1) {
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv).setRippleColor(resources.getColor(R.color.one_key_grey), 0)
        } else if (themeData.themeGray == 0) {
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv).setRippleColor(Color.parseColor(themeData.themeColor), 0)
        } else {
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv).setRippleColor(readApp.dialogColor, 0)
        }
        // Refresh and load-more spinners follow the dialog color and dark mode.
        findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setProgressColor(dialogColor, readApp.isDarkMode)

        // Shows the logo from the launch extras until the header reply supplies its own image.
        if (!StringUtils.isEmpty(logoUrl) && logoUrl.length > 4) {
            if (mContext != null) {
                Glide.with(mContext!!).load(logoUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(drawable11).into(findViewById<RoundImageView>(R.id.sub_detail_title_iv))
                if (themeData.themeGray == 1) {
                    ImageFilters.applyGrayscale(findViewById<RoundImageView>(R.id.sub_detail_title_iv))
                }
            }
        } else {
            findViewById<RoundImageView>(R.id.sub_detail_title_iv).setImageDrawable(drawable11)
        }
        Logger2.debug("initData", cid + columnFullName)
        // The logo's transition name is the column id, so a shared-element transition can match it
        // with the launching view.
        ViewCompat.setTransitionName(findViewById<RoundImageView>(R.id.sub_detail_title_iv), cid)
        // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it cleared;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw the status bar color itself.
        if (DeviceCheck.isPermitted()) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            setStatusBar()
        }
        // A plain color background on the tab bar is replaced with white.
        if (findViewById<TabSlideLayout>(R.id.main_slide_layout).background is ColorDrawable) {
            val viewColor = findViewById<TabSlideLayout>(R.id.main_slide_layout).background as ColorDrawable
            val colorId = viewColor.color
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setBackgroundColor(resources.getColor(R.color.white))
        }
    }

    override fun isHideNavigation(): Boolean {
        return false
    }

    override fun leftMoveEvent() {
    }
    /**
     * Back closes the screen, the follow controls need a login, share opens the share dialog, and
     * tapping the toolbar returns to the top.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // ClickGuard drops repeated taps that come too quickly.
            R.id.sub_detail_back_lay, R.id.sub_detail_title_top_back_lay -> if (!ClickGuard.isFastClick()) {
                onBackPressed()
            }
            R.id.sub_detail_title_dy_tv, R.id.sub_detail_title_top_add_lay -> {
                // Without a login the one-key login helper is opened; subDetailLogin then retries
                // the follow after login.
                if (UserSession.loggedIn) {
                    if (ClickGuard.isFastClick()) {
                        return
                    }
                    // clickState blocks a second request until the callback of the first sets it
                    // back to true.
                    if (clickState) {
                        subColFollow()
                        clickState = false
                    }
                } else {
                    OneKeyLoginHelper(this@SubDetailActivityK, mContext, null)
                }
            }
            //分享
            R.id.sub_detail_share_lay, R.id.sub_detail_title_top_share_lay -> if (!ClickGuard.isFastClick()) {
                // The share link is the server base URL plus a subDetail path carrying the column
                // id with a fixed suffix.
                val shareUrl = ServerConfig.getInstance().getBaseUrl() + "/" +"subDetail" + "?subID=" + cid + "_qjrb"


                //获取分享信息
                var description = ""
                var imgUrl = ""
                var title = ""
                if (subDetailTitleBean != null && subDetailTitleBean.getImgUrl() != null && subDetailTitleBean.getImgUrl() != "") {
                    imgUrl = subDetailTitleBean.getImgUrl()
                }
                if (subDetailTitleBean != null && subDetailTitleBean.getDescription() != null) {
                    description = subDetailTitleBean.getDescription()
                }
                if (subDetailTitleBean != null && subDetailTitleBean.getColumnName() != null) {
                    title = resources.getString(R.string.sub_rec_left) + subDetailTitleBean.getColumnName() + resources.getString(R.string.sub_rec_right)
                }
                // The dialog opens only with a non-empty title, which in turn needs a column name
                // from the header reply.
                if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(shareUrl)) {
                    val alert = NewShareAlertDialogRecyclerview(mContext, title, -1, columnFullName, description, "0", "-1", imgUrl, shareUrl, "" + cid, cid.toString(), null,null)
                    alert.createShareDialog(this, false, 12)
                    alert.setTargetType("106")
                    alert.initShareItems()
                    alert.setSourceId(cid.toString())
                    alert.showShareDialog()
                }
            }
            // Scrolls the list to the top and expands the header with animation.
            R.id.sub_detail_tb -> {
                findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).smoothScrollToPosition(0)
                findViewById<AppBarLayout>(R.id.sub_detail_abl).setExpanded(true, true)
            }
        }
    }

    /**
     * Leaves fullscreen when the new orientation is portrait and enters it otherwise.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        switchFullScreen(newConfig.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    /**
     * Same move as hideTopView, but for the player owned by this activity's own adapter.
     */
    private fun switchFullScreen(enabled: Boolean) {
        // With no adapter or no player view there is nothing to move.
        if (adapter?.getPlayerView() == null) return
        if (enabled) {
            // Reattaches the saved player to its list cell only if the fullscreen container still
            // holds it.
            if (findViewById<RelativeLayout>(R.id.video_layout2).childCount > 0) {
                findViewById<RelativeLayout>(R.id.video_layout2).removeAllViews()
                adapter!!.attachPlayer(fullScreePlayer)
            }
            if (findViewById<RelativeLayout>(R.id.video_layout2) != null) {
                findViewById<RelativeLayout>(R.id.video_layout2).visibility = View.GONE
            }

            adapter!!.getPlayerView().setScreenMode(AliyunScreenMode.Small)
            adapter!!.getPlayerView().getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
            StatusBarUtils2.showStatusBar(window.decorView) //显示状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            // Here the player's parent is cast to RelativeLayout, while hideTopView uses the wider
            // ViewGroup.
            val playerView = adapter!!.getPlayerView()
            val parent = playerView.parent
            (parent as RelativeLayout).removeAllViews()
            fullScreePlayer = playerView
            findViewById<RelativeLayout>(R.id.video_layout2).removeAllViews()
            findViewById<RelativeLayout>(R.id.video_layout2).addView(playerView)
            if (findViewById<RelativeLayout>(R.id.video_layout2) != null) {
                findViewById<RelativeLayout>(R.id.video_layout2).visibility = View.VISIBLE
            }
            adapter!!.getPlayerView().setScreenMode(AliyunScreenMode.Full)
            adapter!!.getPlayerView().getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // As in hideTopView, the mode is set again after the control refresh so it matches
        // enabled.
        adapter!!.getPlayerView().refreshControlScreenMode()
        adapter!!.getPlayerView().setOpenGesture(!enabled)
        if (enabled) {
            adapter!!.getPlayerView().setScreenMode(AliyunScreenMode.Small)
            adapter!!.getPlayerView().getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
        } else {
            adapter!!.getPlayerView().setScreenMode(AliyunScreenMode.Full)
            adapter!!.getPlayerView().getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
        }
    }

    /**
     * Portrait is requested before super.onCreate, so the screen never first lays out in
     * landscape.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //强制为竖屏
        super.onCreate(savedInstanceState)
    }

    /**
     * Unregisters from EventBus, pauses Glide while finishing, releases both players and cancels
     * the pending detail request.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Which finishing check applies depends on DeviceCheck.isAvailable.
        if (DeviceCheck.isAvailable()) {
            if (isFinishing && !isDestroyed) {
                Glide.with(mContext).pauseRequests()
            }
        } else {
            if (isFinishing) {
                Glide.with(mContext).pauseRequests()
            }
        }

        // The list player is released here. The fullscreen copy is always
        // destroyed and cleared.
        if (adapter?.getPlayerView() != null) {
            adapter?.releasePlayer()
        }
        if (fullScreePlayer != null) {
            fullScreePlayer?.release()
            fullScreePlayer = null
        }
        // Drops the pending detail request so no reply arrives for a destroyed screen.
        subDetailImlK?.cancelRequest()
    }

    /**
     * In landscape, back only returns to portrait; otherwise it leaves the screen. The key is
     * consumed in both cases.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Asking for portrait triggers onConfigurationChanged, which leaves fullscreen video.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                return true
            } else {
                onBackPressed()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)

    }

    override fun onNetConnected(type: NetworkUtils.NetType?) {
    }

    override fun onNetDisConnect() {
    }

    /**
     * Fades the header content out and the toolbar in during the second half of the collapse, and
     * tracks the header state.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Example: a scroll range of 400 gives a midpoint of 200; an offset of -300 gives
        // (300-200)/200 = 0.5, so both views sit at half opacity.
        val alphaY: Int = appBarLayout.totalScrollRange / 2      //appBarLayout的总高度的二分之一
        val aO = kotlin.math.abs(verticalOffset)   //appBarLayout移动的总距离
        // Before the midpoint no alpha change is made here; the expanded branch below resets the
        // values.
        if (aO >= alphaY) {
            val alpha = (aO - alphaY).toFloat() / alphaY   //透明的比例
            findViewById<LinearLayout>(R.id.sub_detail_home_lay).alpha = 1 - alpha
            findViewById<Toolbar>(R.id.sub_detail_tb).visibility = View.VISIBLE
            findViewById<Toolbar>(R.id.sub_detail_tb).alpha = alpha
            // The follow controls are refreshed on each tick past the midpoint, so they follow the
            // latest follow result.
            if (!showAdd) {
                findViewById<LinearLayout>(R.id.sub_detail_title_top_add_lay).visibility = View.GONE
                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).text = resources.getString(R.string.sub_ydy)
            } else {
                findViewById<LinearLayout>(R.id.sub_detail_title_top_add_lay).visibility = View.VISIBLE
                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).text = resources.getString(R.string.sub_dy)
            }
            findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).setBackgroundDrawable(myGrad)
        }
        // Fully open: header content opaque, toolbar transparent; this runs only when entering the
        // expanded state.
        if (verticalOffset == 0) {
            if (state !== CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED//修改状态标记为展开
                //设置title标题
                findViewById<LinearLayout>(R.id.sub_detail_home_lay).alpha = 1F
                findViewById<Toolbar>(R.id.sub_detail_tb).alpha = 0F
            }
        } else if (kotlin.math.abs(verticalOffset) >= appBarLayout.totalScrollRange / 2 - DensityUtils.dip2px(mContext, 20f)) {
            // Collapsed starts 20dp before the midpoint: with a range of 400 and 20dp equal to
            // 60px, any offset of 140px or more counts.
            if (state !== CollapsingToolbarLayoutState.COLLAPSED) {
                state = CollapsingToolbarLayoutState.COLLAPSED//修改状态标记为折叠
            }
        } else {
            // On the way back from collapsed, the header content is forced back to fully opaque.
            if (state !== CollapsingToolbarLayoutState.INTERNEDIATE) {
                if (state === CollapsingToolbarLayoutState.COLLAPSED) {
                    findViewById<LinearLayout>(R.id.sub_detail_home_lay).alpha = 1F
                }
                state = CollapsingToolbarLayoutState.INTERNEDIATE//修改状态标记为中间
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Tells listeners which tab is now selected by posting its index on EventBus.
     */
    override fun onPageSelected(position: Int) {
        EventBus.getDefault().post(BeanHolder(100, position.toString()))
    }

    /**
     * A playing video is paused when the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        if(adapter?.getPlayerView() != null && adapter?.getPlayerView()!!.isPlayingState()){
            adapter?.getPlayerView()?.pausePlayback()
        }
    }
    override fun rightMoveEvent() {
    }
    /**
     * Window flags are set before the layout is inflated, so content is laid out under a
     * transparent status bar.
     */
    override fun setContentView(layoutResID: Int) {
        if (DeviceCheck.isPermitted()) {
            val window = window
            // As in initView, the translucent flag ends up cleared, and the bar is drawn
            // transparent by statusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT//状态栏颜色改变
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        // The base class inflates the layout only after the flags are in place.
        super.setContentView(layoutResID)
    }
    override fun setDarkModeTheme(): Int {
        return R.style.TopicDetailTheme_Dark
    }

    override fun setNormalModeTheme(): Int {
        return R.style.TopicDetailTheme
    }

    override fun showError(code: String?) {


    }

    fun showException(msg: String?) {

    }

    /**
     * Hides the tab container and shows the spinner until hideLoading runs.
     */
    override fun showLoading() {
        findViewById<FrameLayout>(R.id.fl_news_nice_tab_contaner).visibility = View.GONE
        findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).visibility = View.VISIBLE

        //主题色 头部进度条颜色
        if (themeData.themeGray == 1) {
            // Spinner color follows the gray theme or the theme color.
            findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).setIndicatorColor(resources.getColor(R.color.one_key_grey))
        } else {
            findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar).setIndicatorColor(Color.parseColor(themeData.themeColor))
        }



    }

    override fun showNetError() {
    }

    /*
     * 关注
     */

    fun subColFollow() {
        // uid is read again on every call, so a follow right after login uses the new account.
        if (accountInfo != null){
            uid = ""+ accountInfo!!.uid
        }else{
            uid = ""
        }
        if (subFollowImlK != null) {
            // type decides whether the server follows or unfollows; the result updates type,
            // showAdd, the count and other screens.
            subFollowImlK?.commitSubscribe(isUserSubscribe, uid, cid, type, object : ResultCallback<String> {
                // An empty result re-enables the button and shows the failure message.
                override fun onEmpty(result: String) {
                    clickState = true
                    ToastUtils.showShort(resources.getString(R.string.sub_dy_fail))
                }
                override fun onStart() {
                }
                // A null or empty result leaves clickState false, so the button stays blocked
                // until a later result arrives.
                override fun onSuccess(result: String?) {
                    if (result != null && result != "") {
                        subFolBean = FolSubscribeBean.objectFromData(result)
                        if (subFolBean != null && subFolBean != null) {
                            // The break after this block means only the first cids entry is looked
                            // at, whether it succeeded or not.
                            for (cidsBean in subFolBean.getCids()) {
                                if (cidsBean.isSuccess()) {
                                    // Reply type "1" means the column is now followed: type
                                    // becomes "0", the label says subscribed and the count goes up
                                    // by one.
                                    if (subFolBean.getType() == "1") {
                                        type = "0"//0:已订阅
                                        showAdd = false
                                        findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).text = resources.getString(R.string.sub_ydy)
                                        // The count label uses the same 万 formatting as
                                        // initTitleData, so 9999 plus one shows 1.0万.
                                        subFolCount = subFolCount + 1
                                        if (subFolCount >= 10000) {
                                            findViewById<TextView>(R.id.sub_detail_title_per_tv).text = BigDecimal(subFolCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "万" + resources.getString(R.string.sub_dy)
                                        } else {
                                            findViewById<TextView>(R.id.sub_detail_title_per_tv).text = subFolCount.toString() + resources.getString(R.string.sub_dy)
                                        }
                                        //当前状态关注 Tab列表也关注
                                        EventBus.getDefault().postSticky(BeanHolder.FlagTextsHolder(true, cidsBean.getCid().toString(), userID, false))
                                    } else {
                                        // Any other reply type means the column is now unfollowed:
                                        // type becomes "1", the add button shows again and the
                                        // count goes down by one.
                                        type = "1"//点击关注
                                        showAdd = true
                                        findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).text = resources.getString(R.string.sub_dy)
                                        subFolCount = subFolCount - 1
                                        if (subFolCount >= 10000) {
                                            findViewById<TextView>(R.id.sub_detail_title_per_tv).text = BigDecimal(subFolCount * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "万" + resources.getString(R.string.sub_dy)
                                        } else {
                                            findViewById<TextView>(R.id.sub_detail_title_per_tv).text = subFolCount.toString() + resources.getString(R.string.sub_dy)
                                        }
                                        //当前状态取消关注 Tab列表也取消
                                        EventBus.getDefault().postSticky(BeanHolder.FlagTextsHolder(false, cidsBean.getCid().toString(), userID, false))
                                    }
                                    findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv).setBackgroundDrawable(myGrad)
                                    ToastUtils.showShort("" + cidsBean.getMsg())
                                    // Sticky events reach screens that subscribe later, so they
                                    // pick up this follow state too.
                                    EventBus.getDefault().postSticky(BeanHolder.FlagTwoTextHolder2(true, cidsBean.getCid(), subFolBean.getType()))
                                }
                                // only the first result is handled
                                break
                            }
                        }
                        // Posted for any non-empty result, even when no entry succeeded, carrying
                        // the current type.
                        EventBus.getDefault().postSticky(BeanHolder.FlagTextHolder6(true, type))
                        clickState = true
                    }
                }
            })
        }

    }


    /**
     * 点击关注登录成功后接收点击登录界面刷新消息，重新请求接口
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) //ui线程
    fun subDetailLogin(event: BeanHolder.AccountHolder2) {
        //更新按钮状态
        subColFollow()
        // subColFollow runs first and refreshes uid from the account, so the reload below goes out
        // with the logged-in uid; the paging reset makes the reply replace the list.
        pageNum = 0
        lastFileID = "0"
        rowNumber = 0
        isRefresh = true
        if (subDetailImlK != null){
            subDetailImlK!!.loadSubDetail(userID, cid, uid, "" + pageNum, lastFileID, "" + rowNumber,"")
        }
    }

    /**
     * Picks the visible sub-columns, builds tab titles, icons and fragments for at most five of
     * them, then starts the detail request and sets up the pager.
     */
    private fun initColumnTabs(list: ArrayList<NewColumn>) {
        var columnNameShort: String
        val newlist = java.util.ArrayList<NewColumn>()
        val oldlist = list
        // Only columns with one of the five listed styles and isHide 0 are kept, in their original
        // order.
        if (oldlist != null && oldlist.size>0) {
            for (newcount in oldlist) {
                // A column with no style is skipped before the when block.
                val columnStyle = newcount.columnStyle ?: continue
                when (columnStyle) {
                    "直播" -> if (newcount.isHide == 0) {
                        newlist.add(newcount)
                    }
                    "生活" -> if (newcount.isHide == 0) {
                        newlist.add(newcount)
                    }
                    "新闻" -> if (newcount.isHide == 0) {
                        newlist.add(newcount)
                    }
                    "推荐" -> if (newcount.isHide == 0) {
                        newlist.add(newcount)
                    }
                    "话题详情" -> if (newcount.isHide == 0) {
                        newlist.add(newcount)
                    }
                    else -> {
                    }
                }
            }
        }
        val mFragmentList = java.util.ArrayList<Fragment>()
        Logger2.warn(BaseAppCompatActivity.TAG_LOG,"viewpage:1")

        // With no usable sub-columns only the article list is shown; the pager and tab bar are
        // hidden.
        if (newlist.size == 0) {
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setVisibility(View.VISIBLE)
            findViewById<ViewPager>(R.id.vp_service_news).visibility = View.GONE
            findViewById<CollapsingToolbarLayout>(R.id.sub_detail_ctl_tab).visibility = View.GONE

        } else if (newlist.size == 1) {
            // A single sub-column is shown as one pager page with no tab bar, instead of the
            // article list.
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setVisibility(View.GONE)
            findViewById<ViewPager>(R.id.vp_service_news).visibility = View.VISIBLE
            findViewById<CollapsingToolbarLayout>(R.id.sub_detail_ctl_tab).visibility = View.GONE

            if (newlist.size > 0) {
                var size = -1
                // At most the first five filtered columns become tabs: for 7 columns the index
                // runs from 0 to 4.
                if (newlist.size > 5) {
                    size = 5 - 1
                } else {
                    size = newlist.size - 1
                }
                for (i in 0..size) {
                    val newColumn: NewColumn = newlist[i]
                    if ("新闻".equals(newColumn.columnStyle, ignoreCase = true)) {
                        if (newColumn.isHide == 0) {
                            iconUnSelectImagesList.add(newColumn.imgUrlUncheck)
                            iconSelectImagesList.add(newColumn.imgUrl)
                            // Titles longer than four characters are cut to their first four, so
                            // ABCDEFG becomes ABCD.
                            if (!newColumn.columnName.isEmpty() && newColumn.columnName.length > 4) {
                                columnNameShort = newColumn.columnName.substring(0, 4)
                                titles.add(columnNameShort)
                            } else {
                                titles.add(newColumn.columnName)
                            }
                            var mFragment: Fragment = NewsColumnRvListFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn))
                            bundle.putInt("TopCount",0)
                            mFragment.arguments = bundle
                            mFragmentList.add(mFragment)
                        }
                    } else if ("直播".equals(newColumn.columnStyle, ignoreCase = true) || "推荐".equals(newColumn.columnStyle, ignoreCase = true) || ("生活".equals(newColumn.columnStyle, ignoreCase = true)) && newColumn.isHide == 0) {
                        // The inner check applies isHide 0 to all three styles, even though the
                        // outer condition groups it with only the last one.
                        if (newColumn.isHide == 0) {
                            iconUnSelectImagesList.add(newColumn.imgUrlUncheck)
                            iconSelectImagesList.add(newColumn.imgUrl)
                            if (!newColumn.columnName.isEmpty() && newColumn.columnName.length > 4) {
                                columnNameShort = newColumn.columnName.substring(0, 4);
                                titles.add(columnNameShort)
                            } else {
                                titles.add(newColumn.columnName)
                            }
                            var mFragment: Fragment = NewsColumnRvListFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn))
                            bundle.putInt("TopCount",0)
                            mFragment.arguments = bundle
                            mFragmentList.add(mFragment)
                        }
                    } else if ("话题详情".equals(newColumn.columnStyle, ignoreCase = true)) {
                        if (newColumn.isHide == 0) {
                            iconUnSelectImagesList.add(newColumn.imgUrlUncheck)
                            iconSelectImagesList.add(newColumn.imgUrl)
                            if (!newColumn.columnName.isEmpty() && newColumn.columnName.length > 4) {
                                columnNameShort = newColumn.columnName.substring(0, 4);
                                titles.add(columnNameShort)
                            } else {
                                titles.add(newColumn.columnName)
                            }
                            // Topic-detail columns get TopicPlusColumnDetailRvFragment and no
                            // TopCount argument.
                            val mFragment: Fragment = TopicPlusColumnDetailRvFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn))
                            mFragment.arguments = bundle
                            mFragmentList.add(mFragment)
                        }
                    }
                }

            }
        } else {
            // Two or more sub-columns show the pager together with the tab bar.
            findViewById<XMyRecyclerView>(R.id.sub_detail_xrv).setVisibility(View.GONE)
            findViewById<ViewPager>(R.id.vp_service_news).visibility = View.VISIBLE
            findViewById<CollapsingToolbarLayout>(R.id.sub_detail_ctl_tab).visibility = View.VISIBLE

            if (newlist.size > 0) {
                var size = -1
                if (newlist.size > 5) {
                    size = 5 - 1
                } else {
                    size = newlist.size - 1
                }
                for (i in 0..size) {
                    val newColumn: NewColumn = newlist[i]
                    if ("新闻".equals(newColumn.columnStyle, ignoreCase = true)) {
                        if (newColumn.isHide == 0) {
                            iconUnSelectImagesList.add(newColumn.imgUrlUncheck)
                            iconSelectImagesList.add(newColumn.imgUrl)
                            if (!newColumn.columnName.isEmpty()&& newColumn.columnName.length>4) {
                                columnNameShort = newColumn.columnName.substring(0, 4);
                                titles.add(columnNameShort)
                            } else {
                                titles.add(newColumn.columnName)
                            }
                            var mFragment: Fragment = NewsColumnRvListFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn))
                            bundle.putInt("TopCount",0)
                            // Only news tabs in the multi-tab layout get the logo URL argument.
                            bundle.putString("logoUrl",logoUrl)
                            mFragment.arguments = bundle
                            mFragmentList.add(mFragment)
                        }
                    } else if ("直播".equals(newColumn.columnStyle, ignoreCase = true) || "推荐".equals(newColumn.columnStyle, ignoreCase = true) || ("生活".equals(newColumn.columnStyle, ignoreCase = true)) && newColumn.isHide == 0) {
                        if (newColumn.isHide == 0) {
                            iconUnSelectImagesList.add(newColumn.imgUrlUncheck)
                            iconSelectImagesList.add(newColumn.imgUrl)
                            if (!newColumn.columnName.isEmpty()&& newColumn.columnName.length>4) {
                                columnNameShort = newColumn.columnName.substring(0, 4);
                                titles.add(columnNameShort)
                            } else {
                                titles.add(newColumn.columnName)
                            }
                            var mFragment: Fragment = NewsColumnRvListFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn))
                            bundle.putInt("TopCount",0)
                            mFragment.arguments = bundle
                            mFragmentList.add(mFragment)
                        }
                    } else if ("话题详情".equals(newColumn.columnStyle, ignoreCase = true)) {
                        if (newColumn.isHide == 0) {
                            iconUnSelectImagesList.add(newColumn.imgUrlUncheck)
                            iconSelectImagesList.add(newColumn.imgUrl)
                            if (!newColumn.columnName.isEmpty() && newColumn.columnName.length > 4) {
                                columnNameShort = newColumn.columnName.substring(0, 4);
                                titles.add(columnNameShort)
                            } else {
                                titles.add(newColumn.columnName)
                            }
                            val mFragment: Fragment = TopicPlusColumnDetailRvFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn))
                            mFragment.arguments = bundle
                            mFragmentList.add(mFragment)
                        }
                    }
                }
            }
        }

        //请求接口数据
        subDetailImlK = SubDetailPresenter(this)
        // The first detail request is sent only here, after the tabs exist, starting from the
        // current paging fields.
        subDetailImlK!!.loadSubDetail(userID, cid, uid, "" + pageNum, lastFileID, "" + rowNumber,"")
        //处理逻辑
        if(list.size > 0) {
            // The pager is set up whenever the unfiltered list had any columns, even if none
            // passed the filter.
            pagerAdapter = FragmentListPagerAdapter(supportFragmentManager, mFragmentList, titles)
            findViewById<ViewPager>(R.id.vp_service_news).adapter = pagerAdapter
            findViewById<ViewPager>(R.id.vp_service_news).addOnPageChangeListener(this)
            // Keeps two pages on each side of the current tab alive.
            findViewById<ViewPager>(R.id.vp_service_news).offscreenPageLimit = 2
            // The icon mode passed to the tab bar changes from "0" to "2" in the gray theme.
            var gray = "0"
            //黑白版本
            if (themeData.themeGray == 1 && gray == "0") {
                gray = "2"
            }
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setIndicatorStyle(0)
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setIndicatorWidth(20f)
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setIndicatorHeight(2f)
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setIndicatorColor(dialogColor)
            //统一实现方案  先获取所有的tab的值
            var chars_total: Float = 0.0f
            // Sums the pixel width of every title at the configured tab text size to spread the
            // leftover screen width.
            for (i in 0..titles.size - 1) {
                val tempChars = titles[i]
                val paint = Paint()
                paint.textSize = ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_colomn_text_size.toFloat()

                val textWidth: Float = paint.measureText(tempChars) //获取字符串的宽度
                chars_total = chars_total + textWidth
            }

            var mScreenWidth = resources.getDisplayMetrics().widthPixels
            // Example: a 1080px screen and 480px of text over 4 tabs gives (1080-480)/8 = 75px of
            // padding per side, converted to dp before use.
            val maxWidth: Float = (mScreenWidth - chars_total) / (2 * titles.size)
            Logger2.debug("zzz", "每个tab平均值：" + DensityUtils.px2dip(mContext, maxWidth) + "字符串的总宽度:" + chars_total)
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setTabPadding(DensityUtils.px2dip(mContext, maxWidth).toFloat())

            // Binds the tab bar to the pager from the first tab, using the collected icon URLs for
            // unselected and selected states.
            findViewById<TabSlideLayout>(R.id.main_slide_layout).setViewPagerWithIcons(findViewById<ViewPager>(R.id.vp_service_news), 0, iconUnSelectImagesList, iconSelectImagesList, gray)
        }
    }
}
