/*
 * Shows the recommended subscription columns for the column id passed in as "cid", and lets the
 * user subscribe to them or unsubscribe from them. initData starts a SubscribePresenter load. Its
 * getRecSubColumns callback flattens the parsed beans into dataList, the same list the
 * SubRecommendAdapter is built with, and then refreshes the adapter. Subscribe and unsubscribe
 * requests arrive as EventBus events: subHomeMoreAddEV sets selectId, type and userSubscribe and
 * calls subColFollow, and a successful commit posts a FlagHolder4 that subFreshRecState uses to
 * flip that row locally. clickState blocks a second commit until the current one answers, and
 * login, logout and return events reload the list with the current uid.
 */
package com.galvovex.qujing.subscribe.ui

import app.subscribe.adapter.SubRecommendAdapter
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.callback.ResultCallback
import com.galvovex.qujing.R
import com.galvovex.qujing.ReaderApplication
import com.galvovex.qujing.ThemeData
import com.galvovex.qujing.base.NewsListBaseActivity
import com.galvovex.qujing.subscribe.bean.FolSubscribeBean
import com.galvovex.qujing.subscribe.bean.RecSubscribeBean
import com.galvovex.qujing.util.DensityUtils
import com.galvovex.qujing.util.NetworkUtils
import com.galvovex.qujing.util.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import analytics.BeanHolder
import app.util3.ClickGuard
import kotlinx.android.synthetic.main.fragment_sub_recommend.*
import login.OneKeyLoginHelper
import org.greenrobot.eventbus.ThreadMode
import app.subscribe.FollowPresenter
import app.subscribe.SubscribePresenter
import account3.UserSession
import subscribe.view.ListDataCallback
import subscribe.view.MySubView
import listener.ScrollListener
import app.util4.ToastUtils
import app.gray.DeviceCheck
import app.gray.Logger2

/**
 * The activity is passed as both view and data callback when SubscribePresenter is built, and as
 * the callback objects of SubRecommendAdapter.
 */
class SubHomeMoreActivityK : NewsListBaseActivity(), MySubView,
    ListDataCallback, ScrollListener, NewsListBaseActivity.LoadCallback {

    /**
     * Sent with every recommended-column load and forwarded to SubMoreActivity as its "cid" extra.
     */
    private var cid: String = ""
    private var columnName: String = ""
    private var selectId: String = "" //订阅栏目id
    private var type: String = "1" //订阅、取消订阅标志,1、0
    private var add: Boolean = false //订阅、取消订阅
    private var subFol: Boolean =false// 标识别外面订阅是否成功
    private var vs: Boolean = false
    private var subListPresenter: SubscribePresenter? = null
    private var subFollowPresenter: FollowPresenter? = null
    private var adapter: SubRecommendAdapter? = null
    private var mRecSubBean: RecSubscribeBean = RecSubscribeBean()
    private var subFolBean: FolSubscribeBean = FolSubscribeBean()
    private var mRecColData: ArrayList<RecSubscribeBean.RecSubColsBean> =ArrayList()
    private var dataList: ArrayList<HashMap<String, String>> = ArrayList()
    private var uid: String = ""

    private var clickState: Boolean = true //是否可点击订阅或反：true:是，false:否

    private var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    /**
     * Holds "0" or "1", derived in subHomeMoreAddEV from the event's text2 and passed first to
     * commitSubscribe.
     */
    private var userSubscribe: String = "0"

    /**
     * Starts SubMoreActivity with this screen's cid when the list footer is tapped; the view
     * argument is not read, and repeat taps are dropped whenever ClickGuard.isFastClick returns
     * true.
     */
    private fun openSubMoreFromFooter(activity: SubHomeMoreActivityK, view: View) {
        if (ClickGuard.isFastClick()) return
        val intent = Intent()
        intent.putExtra("cid", activity.cid)
        intent.setClass(activity, SubMoreActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Same behaviour as openSubMoreFromFooter, but attached to sub_recommend_tv in initData
     * instead of the list footer.
     */
    private fun openSubMoreFromButton(activity: SubHomeMoreActivityK, view: View) {
        if (ClickGuard.isFastClick()) return
        val intent = Intent()
        intent.putExtra("cid", activity.cid)
        intent.setClass(activity, SubMoreActivity::class.java)
        activity.startActivity(intent)
    }


    override fun ActivityIsBackUp(): Boolean {
        return true
    }

    override fun ActivityTitle(): String {
        // Falls back to the recommend string resource; columnName wins unless it is empty or the
        // literal text "null", which getBundleExtras stores when the extra is absent.
        var title = resources.getString(R.string.subscribe_recommend)
        if (!StringUtils.isEmpty(columnName) && "null" != columnName) {
            title = columnName;
        }
        return title
    }

    override fun isBottomLoadEnabled(): Boolean {
        return true
    }

    fun getAdapter(): SubRecommendAdapter? {
        return adapter
    }

    override fun getBundleExtras(extras: Bundle?) {
        // Calling toString on a null String? yields the text "null", so absent extras become
        // "null" rather than an empty string; ActivityTitle checks for that.
        cid = extras?.getString("cid").toString()
        columnName = extras?.getString("columnName").toString()
    }

    fun getCid(): String {
        return cid
    }

    fun getClickState(): Boolean {
        return clickState
    }

    fun getColumnName(): String {
        return columnName
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_sub_recommend
    }

    override fun getContentViewLayoutOlderVersionID(): Int {
        return 0
    }

    fun getDataList(): ArrayList<HashMap<String, String>> {
        return dataList
    }

    fun getMRecColData(): ArrayList<RecSubscribeBean.RecSubColsBean> {
        return mRecColData
    }

    fun getMRecSubBean(): RecSubscribeBean {
        return mRecSubBean
    }

    override fun getMySubscribe(jsonResponse: String) {
    }

    /**
     * Response handler for loadRecSubColumns: an empty response is ignored, a failure shows the
     * server msg, and a success rebuilds dataList in place and attaches the footer once.
     */
    override fun getRecSubColumns(jsonResponse: String) {
        if (jsonResponse != "") {

            mRecSubBean = RecSubscribeBean.objectFromData(jsonResponse)

            if (mRecSubBean != null) {
                if (mRecSubBean!!.isSuccess) {
                    mRecColData.clear()
                    // The parsed columns replace mRecColData; the cast requires the bean to hold
                    // an ArrayList.
                    mRecColData = mRecSubBean.recSubCols as ArrayList<RecSubscribeBean.RecSubColsBean>
                    // dataList is cleared and refilled rather than reassigned because the adapter
                    // was constructed with this same list instance, and notifyDataSetChanged below
                    // tells it to redraw.
                    dataList.clear()
                    mRecColData.forEach {
                        val map: HashMap<String, String> = HashMap()
                        // Every value is stored as text: prefixing with "" turns nulls into "null"
                        // and booleans into "true" or "false", which is what subFreshRecState
                        // compares against.
                        map["columnID"] = "" + it.columnID
                        map["imgUrl"] = "" + it.imgUrl
                        map["columnName"] = "" + it.columnName
                        map["isSubscribed"] = "" + it.isIsSubscribed
                        map["description"] = "" + it.description
                        map["columnStyle"] = "" + it.columnStyle
                        dataList.add(map)
                    }
                    // A fresh footer view is inflated on every successful load, but it is attached
                    // only when the list has no footer yet.
                    var view1 =
                        LayoutInflater.from(this).inflate(R.layout.view_sub_footer, null)
                    (view1.findViewById(R.id.sub_footer_tv) as TextView).setTextColor(dialogColor)
                    (view1.findViewById(R.id.sub_footer_tv) as TextView).setOnClickListener {
                        openSubMoreFromFooter(this, it)
                    }
                    // Prevents stacking footers on reloads: the first load sees 0 footers and adds
                    // one, and later loads see 1 and skip.
                    if (sub_recommend_lv.footerViewsCount != 1) {
                        sub_recommend_lv.addFooterView(view1)
                    }

                    // The adapter is null until initData builds it, in which case only the lists
                    // are updated.
                    adapter?.notifyDataSetChanged()

                } else {
                    if (mRecSubBean != null) {
                        ToastUtils.show("" + mRecSubBean!!.msg)
                    }
                }
            }
        }
    }

    fun getSelectId(): String {
        return selectId
    }

    fun getSubFolBean(): FolSubscribeBean {
        return subFolBean
    }

    fun getSubFollowImlK(): FollowPresenter? {
        return subFollowPresenter
    }

    fun getSubListImlK(): SubscribePresenter? {
        return subListPresenter
    }

    fun getThemeData(): ThemeData {
        return themeData
    }

    fun getType(): String {
        return type
    }

    fun getUid(): String {
        return uid
    }

    override fun hideLoading() {
    }


    override fun initData() {
        // uid stays empty when there is no account info, so the load runs without a user.
        uid = if (accountInfo != null) {
            "" + accountInfo!!.uid
        } else {
            ""
        }

        // loadRecSubColumns is called before the adapter is created; because the adapter is then
        // built over the same dataList, the rows the response fills are what it shows.
        subListPresenter = SubscribePresenter(this, this, null)
        subListPresenter!!.loadRecSubColumns(cid, uid)

        //ListView 初始化
        adapter = SubRecommendAdapter(dataList, this, this, cid)
        sub_recommend_lv.adapter = adapter
        sub_recommend_lv.finishRefresh()

        // The view's background must be a GradientDrawable for this cast; its outline is set to
        // half a dip, converted to pixels, in the dialog colour.
        var gradientDrawable = sub_recommend_tv.background as GradientDrawable
        gradientDrawable.setStroke(
            DensityUtils.dip2px(mContext, 0.5f),
            dialogColor
        )

        sub_recommend_tv.setOnClickListener {
            openSubMoreFromButton(this, it)
        }
    }

    override fun initView() {
        // EventBus throws when a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        this.setSwipeBackEnable(true)

        if (DeviceCheck.isPermitted()) {
            val window = this@SubHomeMoreActivityK.window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = readApp.dialogColor
        }

        // Shows the title bar and the list, and hides the other two sections of the shared
        // fragment_sub_recommend layout.
        sub_recommend_title_lay.visibility = View.VISIBLE
        sub_recommend_lay.visibility = View.GONE
        sub_recommend_lv.visibility = View.VISIBLE
        sub_recommend_bot_lay.visibility = View.GONE

    }

    fun isAdd(): Boolean {
        return add
    }

    fun isSubFol(): Boolean {
        return subFol
    }

    fun isUserSubscribe(): String {
        return userSubscribe
    }

    fun isVs(): Boolean {
        return vs
    }

    //退出登录
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun loginout(loginoutEvent: BeanHolder.StringHolder6) {
        // As a sticky subscriber it also receives the last stored event on each register, so the
        // logged-out check keeps it from acting while a user is signed in. Rows are cleared
        // without notifying the adapter; the reload response refreshes it.
        if (!UserSession.loggedIn) {
            dataList.clear()
            // Reloads without a uid, since the user is no longer logged in.
            uid = ""
            subListPresenter?.loadRecSubColumns(cid, uid)
        }

    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending presenter requests are cancelled, then a FlagTextHolder6 carrying type is posted
        // only when a subscribe commit made here succeeded.
        subListPresenter?.cancelRequests()

        if (subFol) {
            EventBus.getDefault().post(BeanHolder.FlagTextHolder6(true, type))
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onMyGetBootom() {
    }

    override fun onMyRefresh() {
    }

    override fun onNetConnected(type: NetworkUtils.NetType?) {
    }

    override fun onNetDisConnect() {
    }

    override fun onPause() {
        super.onPause()
        // While paused, this activity receives no events; sticky ones are delivered again when
        // onResume registers.
        try {
            EventBus.getDefault().unregister(this);
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // A duplicate registration throws in EventBus, and the empty catch swallows it.
            // Re-registering delivers stored sticky events, which is why the state handlers below
            // remove theirs.
            EventBus.getDefault().register(this);
        } catch (e: Exception) {
        }
    }

    //登录成功后刷新列表接口
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshLoginInfo(refreshLoginInfoEvent: BeanHolder.AccountHolder2) {
        // Acts only while logged in: rows are cleared and the list is reloaded with the account
        // uid, or with an empty uid when accountInfo is null.
        if (UserSession.loggedIn) {
            dataList.clear()
            uid = if (accountInfo != null) {
                "" + accountInfo!!.uid
            } else {
                ""
            }
            subListPresenter?.loadRecSubColumns(cid, uid)
        }
    }

    fun setAdapter(adapter: SubRecommendAdapter?) {
        this.adapter = adapter
    }

    fun setAdd(add: Boolean) {
        this.add = add
    }

    fun setCid(cid: String) {
        this.cid = cid
    }

    fun setClickState(clickState: Boolean) {
        this.clickState = clickState
    }

    fun setColumnName(columnName: String) {
        this.columnName = columnName
    }

    override fun setDarkModeTheme(): Int {
        return R.style.MyAppThemeDark
    }

    fun setDataList(dataList: ArrayList<HashMap<String, String>>) {
        this.dataList = dataList
    }

    fun setMRecColData(mRecColData: ArrayList<RecSubscribeBean.RecSubColsBean>) {
        this.mRecColData = mRecColData
    }

    fun setMRecSubBean(mRecSubBean: RecSubscribeBean) {
        this.mRecSubBean = mRecSubBean
    }

    override fun setNormalModeTheme(): Int {
        return R.style.MyAppTheme
    }

    fun setSelectId(selectId: String) {
        this.selectId = selectId
    }

    fun setSubFol(subFol: Boolean) {
        this.subFol = subFol
    }

    fun setSubFolBean(subFolBean: FolSubscribeBean) {
        this.subFolBean = subFolBean
    }

    fun setSubFollowImlK(subFollowPresenter: FollowPresenter?) {
        this.subFollowPresenter = subFollowPresenter
    }

    fun setSubListImlK(subListPresenter: SubscribePresenter?) {
        this.subListPresenter = subListPresenter
    }

    fun setThemeData(themeData: ThemeData) {
        this.themeData = themeData
    }

    fun setType(type: String) {
        this.type = type
    }

    fun setUid(uid: String) {
        this.uid = uid
    }

    fun setUserSubscribe(userSubscribe: String) {
        this.userSubscribe = userSubscribe
    }

    fun setVs(vs: Boolean) {
        this.vs = vs
    }

    override fun showError(error: String?) {
    }

    fun showException(exception: String?) {
    }

    override fun showLoading() {
    }

    override fun showNetError() {
    }

    //设置订阅结果
    fun subColFollow() {
        // uid is refreshed from accountInfo before each commit, and that value is what the request
        // sends.
        uid = if (accountInfo != null) {
            "" + accountInfo!!.uid
        } else {
            ""
        }
        val uid = this.uid
        // commitSubscribe receives userSubscribe, uid, selectId and type in that order; the
        // callbacks set clickState back to true, because subHomeMoreAddEV commits only while it is
        // true.
        subFollowPresenter?.commitSubscribe(
            userSubscribe,
            uid,
            selectId,
            type,
            object : ResultCallback<String> {
                // An empty result counts as failure: clicks are re-enabled and the failure string
                // is shown.
                override fun onEmpty(t: String) {
                    clickState = true
                    ToastUtils.show(resources.getString(R.string.sub_dy_fail))
                }

                override fun onSuccess(t: String?) {
                    // Null or empty text skips parsing but still re-enables clicks at the end.
                    if (null != t && "" != t) {
                        subFolBean = FolSubscribeBean.objectFromData(t)
                        if (subFolBean != null && subFolBean != null) {
                            // only the first returned column result is evaluated
                            val iterator = subFolBean.cids.iterator()
                            if (iterator.hasNext()) {
                                val cidsBean = iterator.next()
                                // On success, subFol makes onDestroy post its FlagTextHolder6,
                                // FlagTwoTextHolder2 carries the column id and the response type,
                                // and FlagHolder4(true) makes subFreshRecState flip the row here;
                                // a failed entry shows nothing.
                                if (cidsBean.isSuccess) {
                                    subFol = true
                                    EventBus.getDefault()
                                        .post(BeanHolder.FlagTwoTextHolder2(true, cidsBean.cid, subFolBean.type))
                                    EventBus.getDefault().post(BeanHolder.FlagHolder4(true))
                                    ToastUtils.show("" + cidsBean.msg)
                                }
                            }
                        }
                    }

                    clickState = true
                }

                override fun onStart() {
                }
            }
        )
    }

    //订阅状态
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecBackState(subBackToRFEvent: BeanHolder.FlagTextHolder6) {
        Logger2.info("====subFreshRecBackState====", "====SubHomeMoreActivityK====" + subBackToRFEvent.flag)
        // Only a true flag triggers a reload; the presenter is recreated if it is missing so the
        // reload can run.
        if (subBackToRFEvent.flag) {
            uid = if (accountInfo != null) {
                "" + accountInfo!!.uid
            } else {
                ""
            }
            if (subListPresenter == null) {
                subListPresenter = SubscribePresenter(this, this, null)
            }
            subListPresenter?.loadRecSubColumns(cid, uid)
        }
        // Removing the sticky event stops it from being delivered again at the next register in
        // onResume, which would reload the list once more.
        EventBus.getDefault().removeStickyEvent(subBackToRFEvent)

    }

    //订阅状态
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecState(subDingyueStateEvent: BeanHolder.FlagHolder4) {
        Logger2.info("====subFreshRecState====", "====SubHomeMoreActivityK====" + subDingyueStateEvent.flag)
        // Flips isSubscribed for every row whose columnID equals selectId: "true" becomes "false",
        // and any other text, including "null", becomes "true".
        if (subDingyueStateEvent.flag) {
            dataList!!.forEach {
                if (it["columnID"] == selectId) {
                    it["isSubscribed"] = if (it["isSubscribed"] == "true") {
                        "false"
                    } else {
                        "true"
                    }
                }
            }
            adapter?.notifyDataSetChanged()
        }
        // Removed so that a later re-register does not flip the same row back.
        EventBus.getDefault().removeStickyEvent(subDingyueStateEvent)

    }


    //订阅与取消
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subHomeMoreAddEV(subRecAddMessEvent: BeanHolder.FlagTextsHolder) {
        // flag picks the action: true gives type "1" and false gives "0". A text2 that is empty or
        // "0" gives userSubscribe "0", and anything else gives "1"; for example, flag true with
        // text2 "0" sends type "1" and userSubscribe "0".
        add = subRecAddMessEvent.flag
        selectId = subRecAddMessEvent.text
        Logger2.info("====subRecAddEV====" + subRecAddMessEvent.flag, "========" + subRecAddMessEvent.text)

        userSubscribe = if (StringUtils.isEmpty(subRecAddMessEvent.text2)
            || "0" == subRecAddMessEvent.text2
        ) {
            "0";
        } else {
            "1";
        }
        type = if (add) {
            "1"
        } else {
            "0"
        }

        if (UserSession.loggedIn) {
            // A new FollowPresenter is created for each event while logged in; the commit runs
            // only if no earlier commit is waiting, and clickState is then cleared until a
            // callback restores it.
            subFollowPresenter = FollowPresenter(this);
            if (clickState) {
                subColFollow()
                clickState = false
            }
        } else {//没有登录 ，进行登录操作
            // A logged-out user gets OneKeyLoginHelper with isdetail set, and the requested change
            // is not sent.
            val bundle = Bundle();
            bundle.putBoolean("isdetail", true);
            OneKeyLoginHelper(this, mContext, bundle)
        }
        EventBus.getDefault().removeStickyEvent(subRecAddMessEvent)

    }


}
