/*
 * An activity that searches subscription columns inside the column given by the "cid" extra, and
 * lets the user subscribe to or cancel them from the results. A query starts from the search icon
 * or the keyboard search action and goes to SearchSubPresenter.searchSubColumns. Its JSON reply
 * returns in searchSubColumnsView, which turns each column into a string map in dataList, and
 * SubRecommendAdapter shows that list. Taps in the list arrive as sticky EventBus events:
 * subRecAddEV records the chosen column and direction, checks login and phone binding, then
 * subColFollow sends the change through FollowPresenter. A FlagTextHolder5 event then flips the
 * stored state for selectId, and onDestroy posts FlagTextHolder6 if any change succeeded.
 */
package com.galvovex.qujing.subscribe.ui

import android.app.Activity
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import analytics.BeanHolder
import app.callback.ResultCallback
import app.gray.DeviceCheck
import app.gray.Logger2
import app.subscribe.FollowPresenter
import app.subscribe.SearchSubPresenter
import app.subscribe.adapter.SubRecommendAdapter
import account3.UserSession
import com.galvovex.qujing.R
import com.galvovex.qujing.ReaderApplication
import com.galvovex.qujing.base.BaseActivity
import com.galvovex.qujing.subscribe.bean.FolSubscribeBean
import com.galvovex.qujing.subscribe.bean.SearchSubscribeBean
import com.galvovex.qujing.util.EditTextUtils
import com.galvovex.qujing.util.NetworkUtils
import com.galvovex.qujing.util.SoftInputManager
import com.galvovex.qujing.util.StringUtils
import com.galvovex.qujing.widget.ListViewOfNews
import com.galvovex.qujing.widget.TypefaceEditText
import com.galvovex.qujing.widget.TypefaceTextView
import app.util4.ToastUtils
import login.OneKeyLoginHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import listener.PullRefreshListener
import listener.ScrollListener

/**
 * ******************************************************************
 * 文件作用：搜索页面
 *
 * 调用：SearchSubPresenter.searchSubColumns()
 * 数据：SearchSubscribeBean
 * ********************************************************************
 */
class SearchSubActivityK : BaseActivity(), PullRefreshListener, ScrollListener, OnEditorActionListener {

    /**
     * Set to true once a commit reports success; onDestroy reads it to decide whether to post
     * FlagTextHolder6.
     */
    var isSubFol = false
    /**
     * Flag from the last tap event; subRecAddEV turns it into type, "1" for true and "0" for
     * false.
     */
    var isAdd = false
    /**
     * Wraps the search field; stays null until initData runs.
     */
    var softInputManager: SoftInputManager? = null

    /**
     * The adapter holds this same list, so results are written into it in place and then notified,
     * never swapped for a new list.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList<HashMap<String, String>>()
    /**
     * Created in initData, or created lazily in subFreshRecBackState if it is still null there.
     */
    var subSearchImlK: SearchSubPresenter? = null
    /**
     * Replaced with a new FollowPresenter on every tap event from a logged-in user.
     */
    var subFollowImlK: FollowPresenter? = null
    var adapter: SubRecommendAdapter? = null

    /**
     * Empty when there is no account; reread from accountInfo before each commit and after a login
     * refresh.
     */
    var uid = ""    //用户id
    /**
     * Searches run only when this is non-null and non-empty; initData passes cid!! to the adapter,
     * so a missing extra throws there.
     */
    var cid: String? = ""
    /**
     * columnID of the last tapped item, compared against dataList entries in subFreshRecState.
     */
    var selectId = ""   //选中栏目
    var type = "1" //添加栏目是1，取消栏目是0
    /**
     * True while a commit may start; subRecAddEV sets it to false after calling subColFollow, and
     * the commit callbacks set it back.
     */
    var clickState = true

    /**
     * Both beans are replaced by each newly parsed reply.
     */
    var subSearchBean = SearchSubscribeBean()
    var subFolBean: FolSubscribeBean = FolSubscribeBean()

    /**
     * Becomes "1" when the event's text2 is non-empty and not "0"; for example, text2 "0" gives
     * "0" and "57" gives "1".
     */
    var isUserSubscribe = "0"//是否含有用户id(添加)

    override fun setDarkModeTheme(): Int {
        return R.style.MyAppThemeDark
    }

    override fun setNormalModeTheme(): Int {
        return R.style.MyAppTheme
    }

    override fun ActivityTitle(): String {
        return resources.getString(R.string.sub_search_title)
    }

    override fun getContentViewLayoutID(): Int = R.layout.fragment_sub_more

    override fun getContentViewLayoutOlderVersionID(): Int {
        return 0
    }

    /**
     * Becomes null when there are no extras or the "cid" key is absent.
     */
    override fun getBundleExtras(extras: Bundle?) {
        cid = extras?.getString("cid")
    }

    /**
     * Hides the keyboard on the way back and always returns true.
     */
    override fun ActivityIsBackUp(): Boolean {
        if (softInputManager != null && softInputManager != null) {
            softInputManager!!.hide()
        }
        return true
    }

    /**
     * The isRegistered guard keeps a second call from registering again, which EventBus rejects
     * with an exception.
     */
    override fun initView() {
        //是否已经注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        //沉浸式状态栏
        if (DeviceCheck.isPermitted()) {
            // Runs only when DeviceCheck.isPermitted; the status bar then takes dialogColor, the
            // same color initData gives the cursor.
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // setStatusBarColor takes effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set,
            // so this flag comes first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(dialogColor)
        }
    }

    /**
     * The loading, network and error callbacks below leave the screen unchanged; results and
     * failures show only through searchSubColumnsView and the commit callbacks.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showNetError() {

    }

    fun showException(msg: String?) {

    }

    override fun initData() {
        // Defaults to empty so a guest search still sends a uid argument.
        uid = ""
        if (accountInfo != null) {
            uid = "" + accountInfo!!.uid
        }

        // Every later step finds the same search field again by R.id.sub_more_search_tv.
        softInputManager = SoftInputManager.of(findViewById<View>(R.id.sub_more_search_tv) as TypefaceEditText)

        (findViewById<View>(R.id.sub_more_search_tv) as TypefaceEditText).setOnEditorActionListener(this@SearchSubActivityK)

        /* 设置自定义光标 */
        EditTextUtils.setCursorColor((findViewById<View>(R.id.sub_more_search_tv) as TypefaceEditText), dialogColor)

        // On P and later, focus and the keyboard are queued with post, so they run after initData
        // returns and not during setup.
        if (DeviceCheck.isAtLeastP()) {
            (findViewById<View>(R.id.sub_more_search_tv) as TypefaceEditText).post { (findViewById<View>(R.id.sub_more_search_tv) as TypefaceEditText).requestFocus()
                softInputManager?.show()
            }
        }
        (findViewById<View>(R.id.sub_more_search_tv) as TypefaceEditText).performClick()
        // Tapping the field hides the error layout, so an earlier no-result message clears when
        // the user starts editing.
        findViewById<View>(R.id.sub_more_search_tv)!!.setOnClickListener {
            findViewById<View>(R.id.layout_error)!!.setVisibility(View.GONE)
        }
        subSearchImlK = SearchSubPresenter(this)
        // Throws here if the "cid" extra was missing, because of cid!!.
        adapter = SubRecommendAdapter(dataList, this@SearchSubActivityK, this@SearchSubActivityK, cid!!)
        (findViewById<View>(R.id.sub_more_lv) as ListViewOfNews).setAdapter(adapter)
        (findViewById<View>(R.id.sub_more_search_iv) as ImageView).setOnClickListener {
            //软键盘的显示与隐藏
            if (softInputManager != null && softInputManager != null) {
                softInputManager!!.hide()
            }
            // A search is sent only with non-empty text and a set cid; otherwise the tap just
            // hides the keyboard.
            if ((findViewById<View>(R.id.sub_more_search_tv) as TypefaceEditText).text.toString() != "" && cid != null && cid != "") {
                if (subSearchImlK != null) {
                    subSearchImlK!!.searchSubColumns(cid!!, uid, (findViewById<View>(R.id.sub_more_search_tv) as TypefaceEditText).text.toString())
                }
            }
        }
    }

    /**
     * 查询返回的结果
     */
    override fun searchSubColumnsView(str: String) {

        // There are four outcomes: an empty reply shows sub_no_data, a failed reply shows
        // sub_search_no_data and the server msg, a success with no columns shows the error layout
        // and a toast, and a success with columns fills the list.
        if (str != "") {
            subSearchBean = SearchSubscribeBean.objectFromData(str)
            if (subSearchBean != null) {
                if (subSearchBean!!.isSuccess) { //查询成功
                    // The list is cleared before filling, so new results replace the old ones
                    // instead of adding to them.
                    if (dataList != null) dataList!!.clear()
                    if (subSearchBean!!.subCols != null && subSearchBean!!.subCols.size > 0) { //数据不为空
                        var map: HashMap<String, String>? = null
                        // Each column becomes one map, and concatenating with "" turns a null
                        // field into the text "null"; a null imgUrl, for example, is stored as
                        // "null".
                        for (sub in subSearchBean!!.subCols) {
                            map = HashMap<String, String>()
                            map.put("columnID", "" + sub.columnID)
                            map.put("imgUrl", "" + sub.imgUrl)
                            map.put("columnName", "" + sub.columnName)
                            map.put("description", "" + sub.description)
                            // Stored as "true" or "false", the exact text that subFreshRecState
                            // compares and flips.
                            map.put("isSubscribed", sub.isIsSubscribed.toString() + "")
                            map.put("columnStyle", sub.columnStyle)

                            // Only an isUserSubscribe of exactly "1" keeps the userID; any other
                            // value stores "0" for both keys.
                            if ("1".equals(sub.isUserSubscribe)) {
                                map.put("isUserSubscribe", "1")
                                map.put("userID", sub.userID)
                            } else {
                                map.put("isUserSubscribe", "0")
                                map.put("userID", "0")
                            }


                            dataList!!.add(map)
                        }
                        adapter?.notifyDataSetChanged()
                        //查询有数据
                        (findViewById<View>(R.id.layout_error) as LinearLayout).visibility = View.GONE
                        findViewById<View>(R.id.sub_more_sort_lay)!!.visibility = View.GONE
                        (findViewById<View>(R.id.sub_more_lv) as ListViewOfNews).visibility = View.VISIBLE
                    } else {
                        (findViewById<View>(R.id.layout_error) as LinearLayout).visibility = View.VISIBLE
                        // In gray theme a ColorMatrix with saturation 0 draws the error image in
                        // grayscale; the two failure branches below repeat this.
                        if (themeData.themeGray == 1) {//灰色模式
                            val cm = ColorMatrix();
                            cm.setSaturation(0f);
                            (findViewById<View>(R.id.view_error_iv) as ImageView).setColorFilter(ColorMatrixColorFilter(cm));
                        }

                        findViewById<View>(R.id.sub_more_sort_lay)!!.visibility = View.GONE
                        (findViewById<View>(R.id.sub_more_lv) as ListViewOfNews).visibility = View.GONE
                        //查询无数据
                        ToastUtils.show("暂无相关订阅号信息!")
                    }
                } else {
                    (findViewById<View>(R.id.layout_error) as LinearLayout).visibility = View.VISIBLE
                    if (themeData.themeGray == 1) {//灰色模式
                        val cm = ColorMatrix();
                        cm.setSaturation(0f);
                        (findViewById<View>(R.id.view_error_iv) as ImageView).setColorFilter(ColorMatrixColorFilter(cm));
                    }
                    (findViewById<View>(R.id.view_error_tv) as TypefaceTextView).text = resources.getString(R.string.sub_search_no_data)
                    findViewById<View>(R.id.sub_more_sort_lay)!!.visibility = View.GONE
                    (findViewById<View>(R.id.sub_more_lv) as ListViewOfNews).visibility = View.GONE
                    // The server's msg is shown as it comes, next to the fixed sub_search_no_data
                    // text.
                    ToastUtils.show(subSearchBean!!.msg)
                }
            }
        } else { //数据为空
            (findViewById<View>(R.id.layout_error) as LinearLayout).visibility = View.VISIBLE
            if (themeData.themeGray == 1) {//灰色模式
                val cm = ColorMatrix();
                cm.setSaturation(0f);
                (findViewById<View>(R.id.view_error_iv) as ImageView).setColorFilter(ColorMatrixColorFilter(cm));
            }
            (findViewById<View>(R.id.view_error_tv) as TypefaceTextView).text = resources.getString(R.string.sub_no_data)
            findViewById<View>(R.id.sub_more_sort_lay)!!.visibility = View.GONE
            (findViewById<View>(R.id.sub_more_lv) as ListViewOfNews).visibility = View.GONE
            //查询无数据
            ToastUtils.show("暂无相关订阅号信息!")
        }
    }

    override fun showError(errorMsg: String?) {

    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only IME_ACTION_SEARCH is consumed with true; every other action returns false, so the
        // default editor handling still runs.
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                //软键盘的显示与隐藏
                if (dataList != null) {
                    // The list is cleared and the adapter notified before the new query is sent.
                    dataList!!.clear()
                    adapter?.notifyDataSetChanged()
                }
                if (softInputManager != null && softInputManager != null) {
                    softInputManager!!.hide()
                }
                // Uses the same condition and call as the search icon, so both entry points behave
                // alike.
                if ((findViewById<View>(R.id.sub_more_search_tv) as TypefaceEditText).text.toString() != "" && cid != null && cid != "") {
                    if (subSearchImlK != null) {
                        subSearchImlK!!.searchSubColumns(cid!!, uid, (findViewById<View>(R.id.sub_more_search_tv) as TypefaceEditText).text.toString())
                    }
                }
                return true
            }
            else -> {
            }
        }
        return false
    }

    override fun onNetConnected(type: NetworkUtils.NetType?) {

    }

    override fun onNetDisConnect() {
    }

    /**
     * 订阅 点击监听 点击模块
     * subRecAddEV
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subRecAddEV(subRecAddMessEvent: BeanHolder.FlagTextsHolder) {

        // This is a sticky event handled on the main thread; text is the tapped column id and flag
        // is the direction.
        isAdd = subRecAddMessEvent.flag
        selectId = subRecAddMessEvent.text
        Logger2.info("====subRecAddEV====" + subRecAddMessEvent.flag, "========" + subRecAddMessEvent.text)

        //判断是否有userID(添加)
        isUserSubscribe = if (StringUtils.isEmpty(subRecAddMessEvent.text2) || "0" == subRecAddMessEvent.text2) "0" else "1"
        //判读是添加栏目还是取消栏目
        if (isAdd) type = "1" else type = "0"

        // A guest gets the login flow and no commit is made, though isAdd, selectId and type are
        // already updated.
        if (!UserSession.loggedIn) {
            OneKeyLoginHelper(this@SearchSubActivityK, mContext, null)
        } else { //用户已登录

            //需要绑定手机号
            if (accountInfo != null && accountInfo!!.getuType() > 0 && StringUtils.isBlank(accountInfo!!.mobile) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                // A phone-bound account type with no mobile, under a config that requires binding,
                // opens the bind-phone flow and drops the event without any commit.
                val bundle = Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                OneKeyLoginHelper(mContext as Activity, mContext, bundle, true)
                EventBus.getDefault().removeStickyEvent(subRecAddMessEvent);
                return
            }
            subFollowImlK = FollowPresenter(this)
            // While an earlier commit is still pending, clickState is false, so this tap sends
            // nothing.
            if (clickState) {
                subColFollow()
                clickState = false
            }
        }

        // The sticky event is removed once handled, so it does not fire again later.
        EventBus.getDefault().removeStickyEvent(subRecAddMessEvent)

    }


    /**
     * 订阅和取消
     */
    fun subColFollow() {

        // uid is reread because the user may have logged in after initData.
        uid = ""
        if (accountInfo != null) {
            uid = "" + accountInfo!!.uid
        }

        val currentUid = uid

        if (subFollowImlK != null) {

            // All four arguments come from the latest tap event and the current account.
            subFollowImlK!!.commitSubscribe(isUserSubscribe, currentUid, selectId, type, object : ResultCallback<String> {

                // Releases the gate and reports the failure with sub_dy_fail.
                public override fun onEmpty(result: String) {
                    clickState = true
                    ToastUtils.show(resources.getString(R.string.sub_dy_fail))
                }

                public override fun onSuccess(result: String?) {
                    if (result != null && result != "") {
                        subFolBean = FolSubscribeBean.objectFromData(result)
                        if (subFolBean != null) {
                            if (subFolBean != null) {
                                // The break means only the first entry of getCids is checked; when
                                // it succeeded, FlagHolder4(true) is posted.
                                for (sid in subFolBean!!.getCids()) {
                                    if (sid.isSuccess) { //订阅/取消栏目成功
                                        isSubFol = true
                                        EventBus.getDefault().post(BeanHolder.FlagHolder4(true))
                                    }
                                    break
                                }
                            }
                        }

                        // The gate is released only when the reply is non-empty; an empty reply
                        // leaves clickState false.
                        clickState = true
                    }
                }

                public override fun onStart() {

                }
            })
        }
    }

    /**
     * 订阅后被页面回调刷新
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecState(event: BeanHolder.FlagTextHolder5) {
        Logger2.info("====subFreshRecState====", "====SearchSubActivityK====" + event.flag)
        // For each entry whose columnID equals selectId, the state flips: "true" becomes "false",
        // and anything else, even "null", becomes "true".
        if (event.flag) {
            for (itemRec in dataList!!) {
                if (itemRec["columnID"] == selectId) {
                    if (itemRec["isSubscribed"

                            ] == "true") {
                        itemRec["isSubscribed"

                        ] = "false"
                    } else {
                        itemRec["isSubscribed"

                        ] = "true"
                    }
                }
            }
            // The adapter is told only after all matching entries are flipped.
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 登录后回调刷新
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecBackState(event: BeanHolder.FlagTextHolder6) {
        Logger2.info("====subFreshRecBackState====", "====SearchSubActivityK====" + event.flag)
        // After login the current query runs again with the new uid, so subscribed states reflect
        // the signed-in account.
        if (event.flag) {
            uid = ""
            if (accountInfo != null) {
                uid = "" + accountInfo!!.uid
            }
            // Created here in case this event comes before initData has set the presenter.
            if (subSearchImlK == null) subSearchImlK = SearchSubPresenter(this@SearchSubActivityK)
            if ((findViewById<View>(R.id.sub_more_search_tv) as TypefaceEditText).text.toString() != "" && cid != null && cid != "") {
                if (subSearchImlK != null) {
                    subSearchImlK!!.searchSubColumns(cid!!, uid, (findViewById<View>(R.id.sub_more_search_tv) as TypefaceEditText).text.toString())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered before the post, so this activity does not handle its own refresh event.
        EventBus.getDefault().unregister(this)
        // The event carries type, the direction of the last change, so listeners see whether it
        // was an add or a cancel.
        if (isSubFol) {   //只要有一个订阅有变化，就刷新数据
            EventBus.getDefault().post(BeanHolder.FlagTextHolder6(true, type))
        }
    }


}
