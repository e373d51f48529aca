/*
 * Shows the signed-in user's subscribed columns in a list with pull-to-refresh and load-more.
 * initData creates MySubPresenter and asks for the first page. The presenter passes each response
 * to getMySubscribe as a JSON string, which is parsed into MySubscribeBean, turned into string
 * maps added to dataList, and shown by notifying the adapter that shares that list. A refresh
 * resets the page counter and cursor, and the list is cleared only when the reply arrives.
 * Load-more sends the row count and the last flowID. The activity registers with EventBus in
 * initView and unregisters in onDestroy, and a sticky FlagTextHolder6 with flag true triggers a
 * refresh.
 */
package com.galvovex.qujing.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager

import com.galvovex.qujing.R
import com.galvovex.qujing.base.NewsListBaseActivity
import com.galvovex.qujing.subscribe.bean.MySubscribeBean
import com.galvovex.qujing.util.DensityUtils
import com.galvovex.qujing.util.DrawableUtils
import com.galvovex.qujing.util.NetworkUtils
import com.galvovex.qujing.widget.ListViewOfNews
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader

import analytics.BeanHolder

import app.gray.DeviceCheck
import app.gray.Logger2
import app.subscribe.MySubPresenter
import app.subscribe.adapter.SubMyListAdapter

import app.util3.ClickGuard

import app.util4.ToastUtils

import subscribe.view.MySubView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlinx.android.synthetic.main.fragment_sub_my_list.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class MySubActivityK : NewsListBaseActivity(), MySubView,
    NewsListBaseActivity.LoadCallback {
    /**
     * Created in initData; calls made before then are skipped by the safe-call operator.
     */
    var subMyPreImlK: MySubPresenter? = null
    var adapter: SubMyListAdapter? = null
    /**
     * Set by onMyRefresh and read by getMySubscribe to decide whether to clear the list before
     * adding the new rows.
     */
    var isMyRefresh = false
    var isGetMore = false
    /**
     * Goes up only when a successful response has rows, and is sent to the presenter as a string.
     */
    var pageNum = 0
    var mySubScribeRowNumber = 0
    var mySubScribeLastFileID = 0
    /**
     * Holds the most recent response, even a failed one; onMyGetBootom reads its last item to
     * build the next cursor.
     */
    var subMyBean = MySubscribeBean()
    /**
     * The same list object is given to the adapter, so it must be changed in place and never
     * replaced.
     */
    var dataList = ArrayList<HashMap<String, String>>()
    var uid = ""
    var cid = ""
    var perPageNumber = 10
    var isShowAr = "0"
    override fun getBundleExtras(extras: Bundle?) {
        cid = extras?.getString("cid").toString()
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_sub_my_list
    }

    override fun getContentViewLayoutOlderVersionID(): Int {
        return 0
    }

    override fun initView() {
        setSwipeBackEnable(true)

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // When the fence setting is on, setStatusBar styles the bar; otherwise permitted devices
        // get a status bar drawn in dialogColor.
        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            if (DeviceCheck.isPermitted()) {
                val window = getWindow()
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            setStatusBar()
        } else {
            if (DeviceCheck.isPermitted()) {
                val window = getWindow()
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = dialogColor
            }
        }
    }

    override fun initData() {
        // With no account, uid stays an empty string.
        uid = if (accountInfo != null) "" + accountInfo!!.getUid() else ""

        val subMyListView = findViewById<ListViewOfNews>(R.id.sub_my_lv)
        // Registers this activity as the LoadCallback, so pulling and scrolling to the bottom call
        // onMyRefresh and onMyGetBootom.
        setListView(subMyListView, this)
        subMyPreImlK = MySubPresenter(this)
        mySubScribeRowNumber = 0
        mySubScribeLastFileID = 0
        // The first request sends row 0, last id 0 and page "0".
        subMyPreImlK?.loadMySubscriptions(
            0,
            0,
            "" + pageNum,
            cid,
            isShowAr
        )
        // getMySubscribe skips the notify while adapter is null; rows added before this line are
        // still shown, because the adapter reads the shared list once it is attached.
        adapter = SubMyListAdapter(dataList, this, this)
        subMyListView.setAdapter(adapter)
        subMyListView.finishRefresh()

        if (readApp.isOneKeyGray){
            sub_my_tv.setTextColor(Color.WHITE)
        }else{
            sub_my_tv.setTextColor(dialogColor)
        }
        if (readApp.olderVersion){
            sub_my_tv.setTextSize(19F)
        }
        val themeColor = themeData.themeColor
        // The "#" prefix becomes "#30", adding an alpha byte of 0x30, so "#FF0000" turns into
        // "#30FF0000"; this expects a six-digit theme color.
        val parseColor = Color.parseColor(themeColor.replace("#", "#30"))
        val bgColor = if (readApp.isOneKeyGray) dialogColor else parseColor

        // Rounded corners of 4 dp, converted to pixels for this screen.
        val gradientDrawable: GradientDrawable =
            DrawableUtils.createGradientDrawable(DensityUtils.dp2px(mContext, 4f), bgColor, true, 0)
        sub_my_tv.setBackground(gradientDrawable)
        val spannableString = SpannableString("+ 添加更多订阅号")
        // Only the first character, the "+", is set in bold.
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sub_my_tv.setText(spannableString)

        subMyListView.setLoadingColor(dialogColor)

        // Opens SubMoreActivity for the same cid; fast repeat taps are ignored.
        sub_my_tv.setOnClickListener(View.OnClickListener {
            // 防止快速点击操作
            if (ClickGuard.isFastDoubleClick()) return@OnClickListener

            val mySubscribeIntent = Intent()
            mySubscribeIntent.putExtra("cid", cid)
            mySubscribeIntent.setClass(this, SubMoreActivity::class.java)
            startActivity(mySubscribeIntent)
        })

    }

    /**
     * These view callbacks do nothing; a failed response reaches the user only through the toast
     * in getMySubscribe.
     */
    override fun showError(error: String?) {

    }

    override fun showNetError() {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    fun showException(error: String?) {

    }


    /**
     * Both flags must be true for the list to call onMyRefresh and onMyGetBootom.
     */
    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun isBottomLoadEnabled(): Boolean {
        return true
    }


    override fun onNetConnected(type: NetworkUtils.NetType?) {
    }

    override fun onNetDisConnect() {
    }

    override fun setNormalModeTheme(): Int {
        return R.style.MyAppTheme
    }

    override fun setDarkModeTheme(): Int {
        return R.style.MyAppThemeDark
    }

    /**
     * Pairs with the registration in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * dataList is not cleared here, so the old rows stay visible until getMySubscribe gets the
     * reply and clears them.
     */
    override fun onMyRefresh() {
        pageNum = 0
        isMyRefresh = true
        isGetMore = false
        Logger2.info("=====onMyRefresh====", "=====pageNum====$pageNum")
        mySubScribeRowNumber = 0
        mySubScribeLastFileID = 0
        subMyPreImlK?.loadMySubscriptions(
            0,
            0,
            "" + pageNum,
            cid,
            isShowAr
        )
    }

    /**
     * Load-more sends the number of rows already shown and the flowID of the last item in the most
     * recent response. If that response had no rows, the previous last id is sent again.
     */
    override fun onMyGetBootom() {
        Logger2.info(
            "=====onMyGetBootom====",
            "=====pageNum====$pageNum"
        )
        isMyRefresh = false
        isGetMore = true
        // The row count is the number of rows already shown; for example, after two full pages of
        // 10 it sends 20.
        mySubScribeRowNumber = dataList.size
        mySubScribeLastFileID =
            subMyBean.sublist?.lastOrNull()?.flowID ?: mySubScribeLastFileID
        subMyPreImlK?.loadMySubscriptions(
            mySubScribeRowNumber,
            mySubScribeLastFileID,
            "" + pageNum,
            cid,
            isShowAr
        )
    }

    /**
     * An empty string skips parsing, hides the footer, and still notifies the adapter and stops
     * the refresh indicator.
     */
    override fun getMySubscribe(str: String) {
        if (str != "") {
            subMyBean = MySubscribeBean.objectFromData(str)
            if (subMyBean != null) {
                if (subMyBean.isSuccess) {
                    // On a refresh the old rows are cleared just before the new page is added, so
                    // the list never shows both.
                    if (isMyRefresh) {
                        dataList.clear()
                    }
                    if (subMyBean.sublist != null && subMyBean.sublist.size > 0) {
                        pageNum++
                        for (sub in subMyBean.sublist) {
                            val map: HashMap<String, String> = HashMap()
                            map["columnID"] = "" + sub.columnID
                            map["imgUrl"] = "" + sub.imgUrl
                            map["columnName"] = "" + sub.columnName
                            map["isUserSubscribe"] = "" + sub.isUserSubscribe
                            map["isSubscribed"] = "" + sub.isSubscribed
                            map["userID"] = "" + sub.userID
                            map["description"] = "" + sub.description

                            //转化为标准时间
                            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            if (sub.updateTime != null && sub.updateTime != "") {
                                val date: Date = simpleDateFormat.parse(sub.updateTime)
                                // The parsed date is turned into relative, friendly time text for
                                // the row.
                                map["time"] = "" + ArrowRefreshHeader.friendlyTime(date)
                            } else {
                                map["time"] = ""
                            }

                            dataList.add(map)
                        }
                        addFootViewForListView(dataList.size > 0)
                        val subMyListView = findViewById<ListViewOfNews>(R.id.sub_my_lv)
                        subMyListView.finishRefresh()
                        // The flags are reset only after a page that has rows.
                        isMyRefresh = false
                        isGetMore = false
                    } else {
                        if (isMyRefresh) {
                            dataList.clear()
                        }
                        addFootViewForListView(false)
                    }
                    addFootViewForListView(false)
                } else {
                    // On a failed refresh the list is emptied, and then the server's message is
                    // shown.
                    if (subMyBean != null && isMyRefresh && dataList != null) {
                        dataList.clear()
                    }
                    ToastUtils.show(subMyBean.msg)
                }
            }
        } else {
            addFootViewForListView(false)
        }
        // The extra footer appears only above 20 rows; for example, 21 rows shows it and 20 does
        // not.
        if (dataList != null && dataList.size > 20) {
            addFootViewForSubListView(true, resources.getColor(R.color.white))
        } else {
            addFootViewForSubListView(false, resources.getColor(R.color.white))
        }

        if (adapter != null) {
            adapter?.notifyDataSetChanged()
        }
        // Runs on every path so the refresh indicator always stops.
        val subMyListView = findViewById<ListViewOfNews>(R.id.sub_my_lv)
        subMyListView.finishRefresh()
    }

    /**
     * Because the event is sticky, a flag posted before registration is still delivered when the
     * activity registers; it runs on the main thread and triggers a full refresh when the flag is
     * true.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subMyRecState(flagTextHolder6: BeanHolder.FlagTextHolder6) {
        Logger2.info("====subMyRecState====", "====MySubActivityK====" + flagTextHolder6.flag)
        if (flagTextHolder6.flag) {
            onMyRefresh()
        }
    }

    override fun ActivityTitle(): String {
        return resources.getString(R.string.sub_my)
    }

    /**
     * Returns true, so this screen reports that it has back navigation.
     */
    override fun ActivityIsBackUp(): Boolean {
        return true
    }



}
