/*
 * Shows a page for picking a local column for a city or district, with the device's current
 * location in a top bar. initData fills the top bar from the cached city name, or starts locating
 * through initLocation, whose address result arrives in handleAddress. It then takes the column
 * tree from mCache or from SunColumnsPresenter2, whose text result arrives in getSunColumnsX; that
 * method and initColumnData flatten the tree into dataList for a four-span grid and mark one child
 * row as chosen. A row tap (OnLocationItemClick) or a tap on the top bar (onClick) reports the
 * choice as an activity result or as sticky EventBus events, then finishes the page. Shared flags
 * (startSelected, firstSelected, locationState, locSelectState) carry the selection between these
 * methods and decide the hint text in location_top_tv3.
 */
package com.galvovex.qujing.home.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.location.Address
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics.BeanHolder
import analytics.LocationHelper

import app.adapter2.LocationAdapter2
import app.crypto.SunColumnsPresenter2
import app.gray.DeviceCheck
import app.gray.Logger2

import com.galvovex.qujing.R
import com.galvovex.qujing.ReaderApplication
import com.galvovex.qujing.base.BaseActivity
import com.galvovex.qujing.base.PermissionActivity
import com.galvovex.qujing.util.CityUtils
import com.galvovex.qujing.util.NetworkUtils
import com.galvovex.qujing.util.StringUtils
import com.galvovex.qujing.welcome.beans.ColumnClassifyResponse
import com.galvovex.qujing.widget.TypefaceTextView

import app.view.contract.ColumnChangeListener

import org.greenrobot.eventbus.EventBus

/**
 * The activity listens to itself: initData registers it as the row click listener of
 * LocationAdapter2 and as the click listener of the top bar views, and passes it to
 * SunColumnsPresenter2, so every callback reads and writes the fields below.
 */
class LocationActivityK : BaseActivity(), ColumnChangeListener, LocationAdapter2.OnItemClickListener, View.OnClickListener {

    //region 变量声明
    var fromNewLocationPage = false    //是否由新的到位页面跳转过来

    /**
     * Id of the column already chosen when the page opens, read from the "selectID" extra and
     * compared as an Int with each child's columnID. It stays 0 when the extra is absent, in which
     * case a child is marked only if its columnID is also 0.
     */
    var selectID = 0
    /**
     * Set once a child row has been marked; the fallback loop after flattening checks it so that
     * only the first child row is picked when no row matched selectID.
     */
    var firstSelected = false
    /**
     * True once a child row matched selectID, or a tap or a location pick chose one. It is not
     * reset between headers, so it also decides header states: every header scanned after it turns
     * true keeps state "0".
     */
    var startSelected = false

    /**
     * Set when locationName contains a child's columnName; the fallback selection clears it again.
     * Together with locSelectState it picks the hint text of location_top_tv3.
     */
    var locationState = false //定位城市是否匹配到栏目
    /**
     * Each child that matches the location text or the chosen id overwrites this flag, so after a
     * loop it holds the value from the last such child, not the first.
     */
    var locSelectState = false    //是否选中定位栏目

    var isLocStartState = false    //初始化点击前，是否有定位
    /**
     * Scratch value written by the span lookups on every getSpanSize call and then returned; 4
     * fills a whole row of the four-span grid, 1 takes one cell.
     */
    var gridsize = 1

    /**
     * Parent column id from the "cid" extra. It is passed to loadColumns and, when clickFrom is
     * "bottom_tab", turned into an Int with toInt() for IdTextHolder, so on that path it must hold
     * a decimal integer or NumberFormatException is thrown.
     */
    var cid = ""
    /**
     * "bottom_tab" or "top_tab" select the cache key of the column tree ("localTabBean" or
     * "localBean") and of the chosen id ("selectBottomID" or "selectTabID"). Any other value,
     * including "", skips the cached tree and stores no id.
     */
    var clickFrom = ""
    /**
     * Bean of the child row currently marked; its columnStyle and imgUrl go into the
     * FiveTextHolder posted by OnLocationItemClick. It is an empty bean until some row is chosen.
     */
    var selectColumn = ColumnClassifyResponse.ColumnBean()


    /**
     * Column tree being shown: column is the parent, which must have hasSubColumn above 0 to be
     * flattened, and columns holds the headers, each with its own child columns.
     */
    var columnsResponse = ColumnClassifyResponse()
    /**
     * Flattened rows for LocationAdapter2. Header rows have type "0" and child rows type "1"; each
     * row holds columnName, columnID as text, state ("1" marked, "0" not) and img, and child rows
     * (plus headers built by initColumnData) also hold style. The list is cleared and refilled in
     * place, and initData builds the adapter with this same instance.
     */
    var dataList = arrayListOf<HashMap<String, String>>()
    /**
     * Beans of the child rows only, in the order they were added to dataList; used to turn a row's
     * columnID text back into its ColumnBean, for example to set selectColumn.
     */
    var dataColList = arrayListOf<ColumnClassifyResponse.ColumnBean>()
    /**
     * Created only on the initData paths that have to fetch columns, so it stays null when a
     * cached tree with headers is used.
     */
    var locPreImlK: SunColumnsPresenter2? = null
    var adapter: LocationAdapter2? = null


    /**
     * Text of the current location, taken from CityUtils.getLocCityName() or, after a new fix,
     * from the first address line in handleAddress. A child counts as the located column when its
     * columnName occurs anywhere in this text.
     */
    var locationName = ""
    //endregion

    //region Activity生命周期方法
    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_location
    }

    override fun getContentViewLayoutOlderVersionID(): Int {
        return 0
    }

    override fun initView() {
        // Swipe-back is turned off for this page.
        this.setSwipeBackEnable(false)
        //顶部（状态栏）颜色
        val topColor = readApp.configBean.TopNewSetting.toolbar_status_color
        // Color.parseColor throws IllegalArgumentException for text it can't read, so
        // toolbar_status_color must be a valid color string. A white color always goes to
        // setStatusBar(); any other color tints the status bar and the top progress bar with
        // dialogColor, but only when DeviceCheck.isPermitted() returns true.
        if (Color.parseColor(topColor) == Color.WHITE) {
            if (DeviceCheck.isPermitted()) {
                window.apply {
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                }
            }
            setStatusBar()
        } else {
            if (DeviceCheck.isPermitted()) {
                window.apply {
                    addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    // Qualified with this@LocationActivityK because inside window.apply an
                    // unqualified findViewById would resolve to the Window's own findViewById.
                    this@LocationActivityK.findViewById<ProgressBar>(R.id.location_top_pb).indeterminateTintList = ColorStateList.valueOf(dialogColor)
                    this@LocationActivityK.findViewById<ProgressBar>(R.id.location_top_pb).indeterminateTintMode = PorterDuff.Mode.SRC_IN

                    // statusBarColor here is the Window's property, since the window is the
                    // receiver of apply.
                    statusBarColor = dialogColor
                }
            }
        }
    }

    override fun initData() {
        // The hint text takes dialogColor first, so every later text set on it in this activity
        // shows in that color.
        findViewById<TypefaceTextView>(R.id.location_top_tv3).setTextColor(dialogColor)
        // Three outcomes fill the top bar: a cached city name is shown at once with tv2 and tv3
        // visible; with no cached name and a permission granted, initLocation starts a fix;
        // without permission the searching state is shown and initLocation is still called, and it
        // decides whether to ask for permission.
        if (StringUtils.isEmpty(CityUtils.getLocCityName())) {    //没有定位城市时，检查权限并定位
                if (DeviceCheck.isAtLeastM()) {
                    // From API level M either the fine or the coarse location permission is enough
                    // to locate directly.
                    var permissionCheck = this.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION")
                    var invalidPermissionCheck = this.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION")
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED || invalidPermissionCheck == PackageManager.PERMISSION_GRANTED) {
                        if (StringUtils.isEmpty(CityUtils.getLocCityName())) {    //读取不到定位城市，重新定位一次
                            initLocation()
                        } else {
                            locationName = CityUtils.getLocCityName()
                            findViewById<TypefaceTextView>(R.id.location_top_tv1).text = this.locationName
                            findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.VISIBLE
                            findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.VISIBLE
                            isLocStartState = true
                        }
                    } else {
                        // Progress bar and searching text stay until initLocation, handleAddress
                        // or one of their delayed runnables replaces them.
                        findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.VISIBLE
                        findViewById<TypefaceTextView>(R.id.location_top_tv1).text = resources.getString(R.string.map_search_location)
                        findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
                        isLocStartState = false
                        initLocation()
                    }
                } else {
                    val mLocationPermission = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION")
                    // Below API level M, only fine location is checked.
                    // The city name is still empty here, so the granted path starts a location
                    // request.
                    if (mLocationPermission == PackageManager.PERMISSION_GRANTED) {
                        if (StringUtils.isEmpty(CityUtils.getLocCityName())) {
                            initLocation()
                        } else {
                            locationName = CityUtils.getLocCityName()
                            findViewById<TypefaceTextView>(R.id.location_top_tv1).text = this.locationName
                            findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.VISIBLE
                            findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.VISIBLE
                            isLocStartState = true
                        }
                    } else {
                        findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.VISIBLE
                        findViewById<TypefaceTextView>(R.id.location_top_tv1).text = resources.getString(R.string.map_search_location)
                        findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
                        isLocStartState = false
                        initLocation()
                    }
                }
        } else {
            // A cached city name is shown as is; no location request is started from here on this
            // path.
            locationName = CityUtils.getLocCityName()
            findViewById<TypefaceTextView>(R.id.location_top_tv1).text = this.locationName
            findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.VISIBLE
            findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.VISIBLE
            isLocStartState = true
        }
        // The cached tree is used only when the entry point has one stored and it has at least one
        // header; an empty cached tree still falls back to loadColumns. The value under these keys
        // is cast to ColumnClassifyResponse, so it must be of that type.
        if (clickFrom == "bottom_tab" && mCache.getAsObject("localTabBean") != null) {
            this.columnsResponse = mCache.getAsObject("localTabBean") as ColumnClassifyResponse
            if (this.columnsResponse.columns.size <= 0) {
                locPreImlK = SunColumnsPresenter2(this)
                locPreImlK?.loadColumns(cid)
            } else {
                // initColumnData runs synchronously here, before the adapter below exists.
                initColumnData()
            }
        } else if (clickFrom == "top_tab" && mCache.getAsObject("localBean") != null) {
            this.columnsResponse = mCache.getAsObject("localBean") as ColumnClassifyResponse
            if (this.columnsResponse.columns.size <= 0) {
                locPreImlK = SunColumnsPresenter2(this)
                locPreImlK?.loadColumns(cid)
            } else {
                initColumnData()
            }
        } else {
            // Any other entry point, or no cached tree, requests the tree for cid from
            // SunColumnsPresenter2, which is given this activity as its listener.
            locPreImlK = SunColumnsPresenter2(this)
            locPreImlK?.loadColumns(cid)
        }

        // The adapter is bound after the cached-tree path has already filled dataList, so those
        // rows show on the first layout without a notify call.
        adapter = LocationAdapter2(dataList, this)
        findViewById<RecyclerView>(R.id.location_bottom_rv).adapter = adapter
        // The icon, both texts and the whole top layout share onClick, which dispatches on the
        // view id.
        findViewById<ImageView>(R.id.location_top_img).setOnClickListener(this)
        findViewById<TypefaceTextView>(R.id.location_top_tv1).setOnClickListener(this)
        findViewById<TypefaceTextView>(R.id.location_top_tv2).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.location_top_rly).setOnClickListener(this)


        // Row taps go to OnLocationItemClick.
        adapter?.setOnItemClickListener(this)
    }

    /**
     * Loading, error and network callbacks are left empty, so the page shows no indicator or
     * message for them; the top progress bar is driven only by the location code.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun showNetError() {

    }

    override fun onNetDisConnect() {

    }

    override fun onNetConnected(netType: NetworkUtils.NetType?) {

    }
    //endregion

    //region 自定义内部类2：列表布局管理器
    private class ColumnGridSpanLookup(val ref: ArrayList<Int>, val activity: LocationActivityK) : GridLayoutManager.SpanSizeLookup() {
        /**
         * Returns 4 (a whole row) for position 0 and for each position listed in ref, else 1. ref
         * holds, after each header's group, the number of rows added so far, which is the index of
         * the next header: a header with three children gives ref [4], so position 4, the next
         * header, spans the row. The last entry equals the row count, so no row has that position.
         * The loop stops at the first hit.
         */
        override fun getSpanSize(position: Int): Int {
            if (ref.size > 0) {
                for (i in 0 until ref.size) {
                    if (position == 0 || position == ref[i]) {
                        activity.gridsize = 4
                        break
                    } else {
                        activity.gridsize = 1
                    }
                }
            } else {
                if (position == 0) {
                    activity.gridsize = 4
                } else {
                    activity.gridsize = 1
                }
            }
            return activity.gridsize
        }
    }
    /**
     * Same rule as ColumnGridSpanLookup; initColumnData installs this one and getSunColumnsX
     * installs the other.
     */
    private class ColumnGridSpanLookupB(val ref: ArrayList<Int>, val activity: LocationActivityK) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            if (ref.size > 0) {
                for (i in 0 until ref.size) {
                    if (position == 0 || position == ref[i]) {
                        activity.gridsize = 4
                        break
                    } else {
                        activity.gridsize = 1
                    }
                }
            } else {
                if (position == 0) {
                    activity.gridsize = 4
                } else {
                    activity.gridsize = 1
                }
            }
            return activity.gridsize
        }
    }
    //endregion

    //region 重写父类的成员方法

    override fun setNormalModeTheme(): Int {
        return R.style.MyAppTheme
    }

    override fun setDarkModeTheme(): Int {
        return R.style.MyAppThemeDark
    }

    override fun ActivityIsBackUp(): Boolean {
        return true
    }

    override fun ActivityTitle(): String {
        return this.resources.getString(R.string.map_change_city_title)
    }

    override fun getBundleExtras(extras: Bundle?) {
        // With null extras nothing is read and every field keeps its default. getBoolean gives
        // false when fromNewLocationPage is absent, and selectID keeps 0 without its key.
        if (extras != null) {
            // Read with the untyped get and converted with toString(), so an Int or a String extra
            // both become text, and a missing key becomes the text "null".
            cid = extras["cid"].toString()
            fromNewLocationPage = extras.getBoolean("fromNewLocationPage")
            if (extras.containsKey("selectID"))
                selectID = extras.getInt("selectID")

            if (extras.containsKey("clickFrom"))
                // getString may return null; toString() on it then gives "null", which matches
                // neither tab value.
                clickFrom = extras.getString("clickFrom").toString()
            else
                clickFrom = ""
        }
    }

    override fun getSunColumnsX(sunColumnsX: String) {
        // An empty result leaves dataList, the flags and the grid untouched. Otherwise the text is
        // parsed with ColumnClassifyResponse.objectFromData and flattened the same way as
        // initColumnData, except that header rows get no style key.
        if (sunColumnsX != "") {
            this.columnsResponse = ColumnClassifyResponse.objectFromData(sunColumnsX)
            // After each visible header's group, ref receives the number of rows added so far;
            // ColumnGridSpanLookup turns those indices into full-width rows.
            var ref = ArrayList<Int>()
            // Flattening needs a parent with hasSubColumn above 0 and at least one header;
            // otherwise dataList keeps its previous rows and ref stays empty.
            if (this.columnsResponse.column != null && this.columnsResponse.column.hasSubColumn > 0) {
                if (this.columnsResponse.columns.size > 0) {
                    // Both lists are cleared together so that dataColList stays in step with the
                    // child rows of dataList.
                    dataList.clear()
                    dataColList.clear()
                    var countNum = 0
                    for (m in this.columnsResponse.columns) {

                        // Hidden headers (isHide not 0) are skipped together with all their
                        // children and add nothing to ref.
                        if (m.isHide == 0) {
                            val dataMap0 = hashMapOf<String, String>()

                            dataMap0["type"] = "0"
                            dataMap0["columnName"] = m.columnName
                            dataMap0["columnID"] = "${m.columnID}"
                            // Header state starts at "0" and is settled after its children are
                            // scanned.
                            dataMap0["state"] = "0"
                            dataMap0["img"] = m.imgUrl
                            dataList.add(dataMap0)
                            countNum += 1
                            if (m.columns != null && m.columns.size > 0) {
                                for (j in m.columns) {
                                    // Hidden children, and children of any other columnStyle,
                                    // produce no row, no dataColList entry and no count.
                                    if (j.isHide == 0) {
                                        if (j.columnStyle == "新闻" || j.columnStyle == "新闻icon" || j.columnStyle == "生活") {//只取新闻列表和生活列表
                                            countNum += 1
                                            val dataMap = hashMapOf<String, String>()

                                            dataMap["type"] = "1"
                                            // indexOf matches the column name anywhere in
                                            // locationName, so a name that is only part of a
                                            // longer place text still counts as the located
                                            // column.
                                            if (locationName.indexOf(j.columnName) != -1) {    //定位城市和栏目名称匹配
                                                locationState = true
                                                Logger2.info("===========selectID==$selectID", "==============j.columnID===${j.columnID}")
                                                // selectID is compared as an Int; a match marks the
                                                // row and sets startSelected and firstSelected, and
                                                // with duplicate ids selectColumn ends at the last
                                                // matching child.
                                                if (selectID == j.columnID) {
                                                    locSelectState = true
                                                    dataMap["state"] = "1"
                                                    startSelected = true
                                                    firstSelected = true
                                                    selectColumn = j
                                                } else {
                                                    locSelectState = false
                                                    dataMap["state"] = "0"
                                                }
                                            } else {
                                                if (selectID == j.columnID) {
                                                    dataMap["state"] = "1"
                                                    locSelectState = false
                                                    startSelected = true
                                                    firstSelected = true
                                                    selectColumn = j
                                                } else {
                                                    dataMap["state"] = "0"
                                                }
                                            }
                                            dataMap["columnName"] = j.columnName
                                            dataMap["columnID"] = "${j.columnID}"
                                            dataMap["style"] = j.columnStyle
                                            dataMap["img"] = j.imgUrl
                                            dataList.add(dataMap)
                                            dataColList.add(j)
                                        }
                                    }
                                }
                                // startSelected is not reset per header, so once any child up to
                                // here matched selectID, this header and all later ones keep "0";
                                // before that, a header whose columns list is non-empty is set to
                                // "1", even if all its children were filtered out. A header with a
                                // null or empty list keeps "0".
                                if (startSelected) {
                                    dataMap0["state"] = "0"
                                } else {
                                    dataMap0["state"] = "1"
                                }
                            }
                            // countNum now equals the index the next header will take; for
                            // example, a header with two kept children gives 3, so row 3 spans the
                            // grid.
                            ref.add(countNum)
                        }
                    }
                }
            }

            // Fallback when no child matched selectID: the first child row is marked "1",
            // selectColumn becomes its bean and locationState is cleared, so the hint shows
            // map_city_unselect. firstSelected stops later rows from being marked, though the loop
            // still runs over them.
            if (startSelected == false) {
                for (m in dataList) {
                    if (firstSelected == false) {
                        if (m["type"] == "1") {
                            m["state"] = "1"
                            for (j in dataColList) {
                                if (m["columnID"] == j.columnID.toString()) {
                                    selectColumn = j
                                    locationState = false
                                }
                            }
                            firstSelected = true
                        }
                    }
                }
            }

            // Hint rule: the located column being the chosen one shows map_city_selected, a
            // located column with another row chosen shows no text, and no located column shows
            // map_city_unselect.
            if (locationState && locSelectState) {
                findViewById<TypefaceTextView>(R.id.location_top_tv3).text = this.resources.getString(R.string.map_city_selected)
            } else if (locationState && !locSelectState) {
                findViewById<TypefaceTextView>(R.id.location_top_tv3).text = ""
            } else {
                findViewById<TypefaceTextView>(R.id.location_top_tv3).text = this.resources.getString(R.string.map_city_unselect)
            }

            // The grid and its span lookup are installed only when there is at least one row; with
            // no rows the list keeps whatever layout manager it already had.
            if (dataList.size > 0) {
                val gridLayoutManager = GridLayoutManager(this, 4)
                gridLayoutManager.spanSizeLookup = ColumnGridSpanLookup(ref, this)
                findViewById<RecyclerView>(R.id.location_bottom_rv).layoutManager = gridLayoutManager
            }
        }
    }

    /**
     * Does the same flattening as getSunColumnsX, but from cached columnsResponse, and also stores
     * each header's "style". The "style" and "img" keys are what onClick forwards when the top
     * location area picks a column.
     */
    fun initColumnData() {
        // Reads columnsResponse as initData set it from mCache, so it must run after that
        // assignment.
        var ref = ArrayList<Int>()
        if (this.columnsResponse.column != null && this.columnsResponse.column.hasSubColumn > 0) {
            if (this.columnsResponse.columns.size > 0) {
                dataList.clear()
                dataColList.clear()
                var countNum = 0
                for (m in this.columnsResponse.columns) {
                    if (m.isHide == 0) {
                        val dataMap0 = hashMapOf<String, String>()

                        dataMap0["type"] = "0"
                        dataMap0["columnName"] = m.columnName
                        dataMap0["columnID"] = "${m.columnID}"
                        dataMap0["state"] = "0"
                        dataMap0["style"] = m.columnStyle
                        dataMap0["img"] = m.imgUrl

                        dataList.add(dataMap0)
                        countNum += 1
                        if (m.columns != null && m.columns.size > 0) {
                            for (j in m.columns) {
                                if (j.isHide == 0) {
                                    if (j.columnStyle == "新闻" || j.columnStyle == "新闻icon" || j.columnStyle == "生活") {
                                        countNum += 1
                                        val dataMap = hashMapOf<String, String>()

                                        dataMap["type"] = "1"
                                        if (locationName.indexOf(j.columnName) != -1) {
                                            locationState = true
                                            if (selectID == j.columnID) {
                                                locSelectState = true
                                                startSelected = true
                                                firstSelected = true
                                                dataMap["state"] = "1"
                                                selectColumn = j
                                            } else {
                                                dataMap["state"] = "0"
                                                locSelectState = false
                                            }
                                        } else {
                                            if (selectID == j.columnID) {
                                                startSelected = true
                                                firstSelected = true
                                                locSelectState = false
                                                dataMap["state"] = "1"
                                                selectColumn = j
                                            } else {
                                                dataMap["state"] = "0"
                                            }
                                        }
                                        dataMap["columnName"] = j.columnName
                                        dataMap["columnID"] = "${j.columnID}"
                                        dataMap["style"] = j.columnStyle
                                        dataMap["img"] = j.imgUrl

                                        dataList.add(dataMap)
                                        dataColList.add(j)
                                    }
                                }
                            }
                            if (startSelected) {
                                dataMap0["state"] = "0"
                            } else {
                                dataMap0["state"] = "1"
                            }
                        }
                        ref.add(countNum)
                    }
                }
            }
        }


        // Same fallback as getSunColumnsX: with no row matching selectID, the first child row is
        // marked and becomes selectColumn.
        if (startSelected == false) {
            for (m in dataList) {
                if (firstSelected == false) {
                    if (m["type"] == "1") {
                        m["state"] = "1"
                        for (j in dataColList) {
                            if (m["columnID"] == j.columnID.toString()) {
                                selectColumn = j
                                locationState = false

                            }
                        }
                        firstSelected = true
                    }
                }
            }
        }

        if (locationState && locSelectState) {
            findViewById<TypefaceTextView>(R.id.location_top_tv3).text = this.resources.getString(R.string.map_city_selected)
        } else if (locationState && !locSelectState) {
            findViewById<TypefaceTextView>(R.id.location_top_tv3).text = ""
        } else {
            findViewById<TypefaceTextView>(R.id.location_top_tv3).text = this.resources.getString(R.string.map_city_unselect)
        }

        // ColumnGridSpanLookupB reads the same ref layout: the index of each following header,
        // with the total row count as the last entry.
        if (dataList.size > 0) {
            var gridLayoutManager = GridLayoutManager(this, 4)
            gridLayoutManager.spanSizeLookup = ColumnGridSpanLookupB(ref, this)
            findViewById<RecyclerView>(R.id.location_bottom_rv).layoutManager = gridLayoutManager
        }
    }


    override fun OnLocationItemClick(view: View, position: Int, id: String?, data: String?) {
        // id is compared with each row's columnID text and data is passed on as the column name,
        // so the listener must be called with them in that form. Only child rows are touched: the
        // location flags are recomputed for id, the row with that id is marked and every other
        // child row is cleared; header states stay as they were.
        for (m in dataList) {
            if (m["type"] == "1") {
                if (locationName.indexOf(m["columnName"]!!) != -1) {
                    locationState = true
                    if (id == m["columnID"]) {
                        locSelectState = true
                        startSelected = true
                        firstSelected = true
                    } else {
                        locSelectState = false
                    }
                } else {
                    if (id == m["columnID"]) {
                        startSelected = true
                        firstSelected = true
                        locSelectState = false
                    }
                }

                if (m["columnID"] == id) {
                    // Only a row going from "0" to "1" updates selectColumn; tapping the row that
                    // is already marked keeps the earlier selectColumn.
                    if (m["state"] == "0") {
                        m["state"] = "1"
                        for (j in dataColList) {
                            if (m["columnID"] == j.columnID.toString()) {
                                selectColumn = j
                            }
                        }
                    }
                } else {
                    m["state"] = "0"
                }
            }
        }
        // The chosen id is cached for the tab only when the page was not opened from the new
        // location page; a clickFrom of "" stores nothing.
        if (!fromNewLocationPage) {
            if (clickFrom == "bottom_tab") {
                mCache.put("selectBottomID", id)
            } else if (clickFrom == "top_tab") {
                mCache.put("selectTabID", id)
            }
        }
        adapter?.notifyDataSetChanged()
        if (locationState && locSelectState) {
            findViewById<TypefaceTextView>(R.id.location_top_tv3).text = this.resources.getString(R.string.map_city_selected)
        } else if (locationState && !locSelectState) {
            findViewById<TypefaceTextView>(R.id.location_top_tv3).text = ""
        } else {
            findViewById<TypefaceTextView>(R.id.location_top_tv3).text = this.resources.getString(R.string.map_city_unselect)
        }
        if (fromNewLocationPage) {//如果是新的到位页面进入，则回调给新到位页面
            val intent = Intent()
            intent.putExtra("selectColumnID", id)
            intent.putExtra("columnName", data)
            // Result code 11052 carries selectColumnID and columnName back to the caller; the
            // sticky events below are not posted on this path.
            setResult(11052, intent)
        } else {
            // postSticky keeps the latest event of each type on the bus, so a subscriber that
            // registers after this page closes still receives it. FiveTextHolder carries the name,
            // id, entry point and the style and image of selectColumn; bottom_tab also posts
            // IdTextHolder with cid as an Int.
            EventBus.getDefault().postSticky(BeanHolder.FiveTextHolder(data, id, clickFrom, selectColumn.columnStyle, selectColumn.imgUrl))
            if (clickFrom == "bottom_tab") {
                EventBus.getDefault().postSticky(BeanHolder.IdTextHolder(cid.toInt(), data))
            }
        }
        // The page closes after every row tap, whichever path was taken.
        finish()
    }
    //endregion

    fun showException(error: String?) {

    }

    fun initLocation() {
        // Without privacy consent no location is attempted: the bar shows map_no_location with the
        // progress bar hidden, tv3 visible and tv2 ending up GONE.
        if (!readApp.isAgreePrivacy) {
            val topstr = this.resources.getString(R.string.map_no_location)
            findViewById<TypefaceTextView>(R.id.location_top_tv1).text = topstr
            findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.VISIBLE
            findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE         //加载进度条
            findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
            return
        }
        // open_location_permission from the app config decides whether permission is requested at
        // all; when it is off, the bar switches to map_no_location after 5000 ms.
        if (readApp.configBean.OverallSetting.open_location_permission) {
            checkPermissions(object : PermissionActivity.PermissionListener {
                override fun onGranted() {
                    // Location is started on the application context, then the cached city name is
                    // read at once as locationName; the LocationHelper result is passed to
                    // handleAddress, which may replace it.
                    CityUtils(ReaderApplication.applicationContext).startLocation()
                    locationName = CityUtils.getLocCityName()
                    LocationHelper.getInstance().requestLocation(mContext) { handleAddress(it) }
                }

                override fun onDenied() {
                    // After handing the location label to onPermissionsGoSetting, the bar falls
                    // back to map_no_location only after 5000 ms.
                    onPermissionsGoSetting(getString(R.string.location))
                    // Handler() binds to the looper of the calling thread, so these delayed
                    // updates run on the thread that called initLocation.
                    val handler = Handler()
                    handler.postDelayed({
                        findViewById<TypefaceTextView>(R.id.location_top_tv1).text = resources.getString(R.string.map_no_location)
                        findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
                        findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE         //加载进度条
                    }, 5000)
                }
            }, this.getResources().getString(R.string.location),
                    android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            val handler = Handler()
            handler.postDelayed({
                findViewById<TypefaceTextView>(R.id.location_top_tv1).text = resources.getString(R.string.map_no_location)
                findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
                findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE         //加载进度条
            }, 5000)
        }
    }

    private fun handleAddress(address: Address?) {
        // The only caller shown is the LocationHelper callback in initLocation. With a null
        // address, cityName comes from CityUtils.getLocCityName() and locationName keeps the value
        // set in onGranted.
        val subLocality = if (address != null) address.subLocality else CityUtils.getDistrictName()
        val cityName = if (address != null) address.locality else CityUtils.getLocCityName()
        if (address != null) {
            try {
                // Any exception while reading the first address line is swallowed, and
                // locationName stays unchanged.
                locationName = address.getAddressLine(0)
            } catch (e: Exception) {
            }
        }
        // No text yet: show map_no_location with the spinner running, then after 5000 ms show
        // cityName, or map_no_location if that is empty too, and stop the spinner. With text, it
        // shows at once, tv2 becomes visible and tv3 is hidden.
        if (StringUtils.isEmpty(locationName)) {
            findViewById<TypefaceTextView>(R.id.location_top_tv1).text = resources.getString(R.string.map_no_location)
            findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
            findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
            findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.VISIBLE         //加载进度条

            val handler = Handler()
            handler.postDelayed({
                findViewById<TypefaceTextView>(R.id.location_top_tv1).text = if (!StringUtils.isEmpty(cityName)) cityName else resources.getString(R.string.map_no_location)
                findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE         //加载进度条
            }, 5000)
        } else {
            findViewById<TypefaceTextView>(R.id.location_top_tv1).text = this.locationName
            findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.VISIBLE
            findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
            findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE         //加载进度条
        }
    }

    override fun onClick(v: View?) {
        // The icon, tv1 and tv2/tv3 branches do the same thing. While tv1 shows map_no_location a
        // tap retries locating; otherwise it tries to choose the child row that matches the
        // current district.
        when (v?.id) {
            R.id.location_top_img -> {
                // tv1's displayed text is compared with the map_no_location string, so the text on
                // screen is the state that decides between retrying and choosing.
                if (findViewById<TypefaceTextView>(R.id.location_top_tv1).text == this.resources.getString(R.string.map_no_location)) {
                    if (readApp.configBean.OverallSetting.open_location_permission) {
                        findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.VISIBLE         //加载进度条
                        findViewById<TypefaceTextView>(R.id.location_top_tv1).text = this.resources.getString(R.string.map_search_location)
                        findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
                        // The city name is read right after startLocation, so only a name that
                        // getLocCityName returns at that moment shows at once; otherwise the bar
                        // waits 5000 ms and reads it again.
                        CityUtils(ReaderApplication.applicationContext).startLocation()
                        locationName = CityUtils.getLocCityName()

                        if (StringUtils.isEmpty(CityUtils.getLocCityName())) {
                            findViewById<TypefaceTextView>(R.id.location_top_tv1).text = this.resources.getString(R.string.map_no_location)
                            findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                            findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
                            findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.VISIBLE         //加载进度条

                            val handler = Handler()
                            handler.postDelayed({
                                findViewById<TypefaceTextView>(R.id.location_top_tv1).text = if (!StringUtils.isEmpty(CityUtils.getLocCityName())) CityUtils.getLocCityName() else resources.getString(R.string.map_no_location)
                                findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                                findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.VISIBLE
                                findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE         //加载进度条
                            }, 5000)
                        } else {
                            findViewById<TypefaceTextView>(R.id.location_top_tv1).text = locationName
                            findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.VISIBLE
                            findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.VISIBLE
                            findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE         //加载进度条
                        }
                    } else {
                        // With open_location_permission off, a retry only resets the bar to
                        // map_no_location after 5000 ms.
                        val handler = Handler()
                        handler.postDelayed({
                            findViewById<TypefaceTextView>(R.id.location_top_tv1).text = resources.getString(R.string.map_no_location)
                            findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                            findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
                            findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE         //加载进度条
                        }, 5000)
                    }
                } else {
                    // Matching uses CityUtils.getDistrictName(), not locationName: a child whose
                    // columnName occurs in the district name is reported like a tapped row
                    // (FiveTextHolder with the row's own style and img, the tab cache key,
                    // IdTextHolder for bottom_tab, result 11052 when fromNewLocationPage) and the
                    // page finishes. Unlike OnLocationItemClick, the events and cache write happen
                    // even when fromNewLocationPage is true. Non-matching child rows are set to
                    // "0".
                    if (dataList.size > 0) {
                        for (m in dataList) {
                            if (m["type"] == "1") {
                                val currentCityLoc = CityUtils.getDistrictName()
                                if (currentCityLoc.contains(m["columnName"].toString())) {
                                    startSelected = true
                                    firstSelected = true
                                    m["state"] = "1"
                                    locationState = true
                                    locSelectState = true

                                    EventBus.getDefault().postSticky(BeanHolder.FiveTextHolder(m["columnName"].toString(), m["columnID"], clickFrom, m["style"], m["img"]))
                                    if (clickFrom == "bottom_tab") {
                                        mCache.put("selectBottomID", m["columnID"])
                                        EventBus.getDefault().postSticky(BeanHolder.IdTextHolder(cid.toInt(), m["columnName"].toString()))
                                    } else if (clickFrom == "top_tab") {
                                        mCache.put("selectTabID", m["columnID"])
                                    }
                                    if (fromNewLocationPage) {//如果是新的到位页面进入，则回调给新到位页面
                                        val intent = Intent()
                                        intent.putExtra("selectColumnID", m["columnID"])
                                        intent.putExtra("columnName", m["columnName"])
                                        setResult(11052, intent)
                                    }
                                    finish()
                                } else {
                                    m["state"] = "0"
                                }
                            }
                        }
                    }
                    // When no row matched, the cleared marks are redrawn, the hint follows the
                    // usual three-way rule and the page stays open.
                    adapter?.notifyDataSetChanged()
                    if (locationState && locSelectState) {
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).text = this.resources.getString(R.string.map_city_selected)
                    } else if (locationState && !locSelectState) {
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).text = ""
                    } else {
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).text = this.resources.getString(R.string.map_city_unselect)
                    }
                }
            }
            // Same retry-or-choose handling as the icon branch, for a tap on the location text.
            R.id.location_top_tv1 -> {
                if (findViewById<TypefaceTextView>(R.id.location_top_tv1).text == this.resources.getString(R.string.map_no_location)) {
                    if (readApp.configBean.OverallSetting.open_location_permission) {
                        findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.VISIBLE         //加载进度条
                        findViewById<TypefaceTextView>(R.id.location_top_tv1).text = this.resources.getString(R.string.map_search_location)
                        findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
                        CityUtils(ReaderApplication.applicationContext).startLocation()
                        locationName = CityUtils.getLocCityName()

                        if (StringUtils.isEmpty(CityUtils.getLocCityName())) {
                            findViewById<TypefaceTextView>(R.id.location_top_tv1).text = this.resources.getString(R.string.map_no_location)
                            findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                            findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
                            findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.VISIBLE         //加载进度条

                            val handler = Handler()
                            handler.postDelayed({
                                findViewById<TypefaceTextView>(R.id.location_top_tv1).text = if (!StringUtils.isEmpty(CityUtils.getLocCityName())) CityUtils.getLocCityName() else resources.getString(R.string.map_no_location)
                                findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                                findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.VISIBLE
                                findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE         //加载进度条
                            }, 5000)
                        } else {
                            findViewById<TypefaceTextView>(R.id.location_top_tv1).text = locationName
                            findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.VISIBLE
                            findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.VISIBLE
                            findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE         //加载进度条
                        }
                    } else {
                        val handler = Handler()
                        handler.postDelayed({
                            findViewById<TypefaceTextView>(R.id.location_top_tv1).text = resources.getString(R.string.map_no_location)
                            findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                            findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
                            findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE         //加载进度条
                        }, 5000)
                    }
                } else {
                    if (dataList.size > 0) {
                        for (m in dataList) {
                            if (m["type"] == "1") {
                                val currentCityLoc = CityUtils.getDistrictName()
                                if (currentCityLoc.contains(m["columnName"].toString())) {
                                    startSelected = true
                                    firstSelected = true
                                    m["state"] = "1"
                                    locationState = true
                                    locSelectState = true

                                    EventBus.getDefault().postSticky(BeanHolder.FiveTextHolder(m["columnName"].toString(), m["columnID"], clickFrom, m["style"], m["img"]))
                                    if (clickFrom == "bottom_tab") {
                                        mCache.put("selectBottomID", m["columnID"])
                                        EventBus.getDefault().postSticky(BeanHolder.IdTextHolder(cid.toInt(), m["columnName"].toString()))
                                    } else if (clickFrom == "top_tab") {
                                        mCache.put("selectTabID", m["columnID"])
                                    }
                                    if (fromNewLocationPage) {
                                        val intent = Intent()
                                        intent.putExtra("selectColumnID", m["columnID"])
                                        intent.putExtra("columnName", m["columnName"])
                                        setResult(11052, intent)
                                    }
                                    finish()
                                } else {
                                    m["state"] = "0"
                                }
                            }
                        }
                    }
                    adapter?.notifyDataSetChanged()
                    if (locationState && locSelectState) {
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).text = this.resources.getString(R.string.map_city_selected)
                    } else if (locationState && !locSelectState) {
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).text = ""
                    } else {
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).text = this.resources.getString(R.string.map_city_unselect)
                    }
                }
            }
            // Same retry-or-choose handling as the icon branch, for either of the two text views.
            R.id.location_top_tv2, R.id.location_top_tv3 -> {
                if (findViewById<TypefaceTextView>(R.id.location_top_tv1).text == this.resources.getString(R.string.map_no_location)) {
                    if (readApp.configBean.OverallSetting.open_location_permission) {
                        findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.VISIBLE         //加载进度条
                        findViewById<TypefaceTextView>(R.id.location_top_tv1).text = this.resources.getString(R.string.map_search_location)
                        findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE

                        CityUtils(ReaderApplication.applicationContext).startLocation()
                        locationName = CityUtils.getLocCityName()
                        if (StringUtils.isEmpty(CityUtils.getLocCityName())) {
                            findViewById<TypefaceTextView>(R.id.location_top_tv1).text = this.resources.getString(R.string.map_no_location)
                            findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                            findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
                            findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.VISIBLE         //加载进度条

                            val handler = Handler()
                            handler.postDelayed({
                                findViewById<TypefaceTextView>(R.id.location_top_tv1).text = if (!StringUtils.isEmpty(CityUtils.getLocCityName())) CityUtils.getLocCityName() else resources.getString(R.string.map_no_location)
                                findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                                findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.VISIBLE
                                findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE         //加载进度条
                            }, 5000)
                        } else {

                            findViewById<TypefaceTextView>(R.id.location_top_tv1).text = locationName
                            findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.VISIBLE
                            findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.VISIBLE
                            findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE         //加载进度条
                        }
                    } else {
                        val handler = Handler()
                        handler.postDelayed({
                            findViewById<TypefaceTextView>(R.id.location_top_tv1).text = resources.getString(R.string.map_no_location)
                            findViewById<TypefaceTextView>(R.id.location_top_tv2).visibility = View.GONE
                            findViewById<TypefaceTextView>(R.id.location_top_tv3).visibility = View.GONE
                            findViewById<ProgressBar>(R.id.location_top_pb).visibility = View.GONE         //加载进度条
                        }, 5000)
                    }
                } else {
                    if (dataList.size > 0) {
                        for (m in dataList) {
                            if (m["type"] == "1") {
                                val currentCityLoc = CityUtils.getDistrictName()
                                if (currentCityLoc.contains(m["columnName"].toString())) {
                                    startSelected = true
                                    firstSelected = true
                                    m["state"] = "1"
                                    locationState = true
                                    locSelectState = true

                                    EventBus.getDefault().postSticky(BeanHolder.FiveTextHolder(m["columnName"].toString(), m["columnID"], clickFrom, m["style"], m["img"]))
                                    if (clickFrom == "bottom_tab") {
                                        mCache.put("selectBottomID", m["columnID"])
                                        EventBus.getDefault().postSticky(BeanHolder.IdTextHolder(cid.toInt(), m["columnName"].toString()))
                                    } else if (clickFrom == "top_tab") {
                                        mCache.put("selectTabID", m["columnID"])
                                    }
                                    if (fromNewLocationPage) {
                                        val intent = Intent()
                                        intent.putExtra("selectColumnID", m["columnID"])
                                        intent.putExtra("columnName", m["columnName"])
                                        setResult(11052, intent)
                                    }
                                    finish()
                                } else {
                                    m["state"] = "0"
                                }
                            }
                        }
                    }
                    adapter?.notifyDataSetChanged()
                    if (locationState && locSelectState) {
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).text = this.resources.getString(R.string.map_city_selected)
                    } else if (locationState && !locSelectState) {
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).text = ""
                    } else {
                        findViewById<TypefaceTextView>(R.id.location_top_tv3).text = this.resources.getString(R.string.map_city_unselect)
                    }
                }
            }
        }
    }

}
