/*
 * Shows one subscription column in two modes: a grid of recommended columns to pick and subscribe
 * to, and a list with a header row of recommendations above article rows from the user's own
 * subscriptions. SubPresenter loads the two data sets separately, and its answers arrive in
 * getRecSubColumns and getMySubscribe. The flags hasRecLoaded and hasMySubscribe hold back
 * showSubscribeData until both answers are in, and it clears them when done. The fields isRefresh,
 * isLoadMore and page are shared between the loaders and showSubscribeData and decide whether rows
 * are replaced or appended. Grid taps build selectedColumnIds, and the button under the grid sends
 * them through SubscribePresenter and then reloads both lists. Sticky EventBus events for login,
 * logout and scroll-to-top arrive between initView, which registers, and onDestroy, which
 * unregisters.
 */
package com.galvovex.qujing.subscribe.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.galvovex.qujing.R
import com.galvovex.qujing.ReaderApplication
import com.galvovex.qujing.base.NewsListBaseFragment
import com.galvovex.qujing.bean.Column
import analytics.ArticleListParser
import analytics.BeanHolder
import account3.UserSession
import app.gray.Logger2
import app.util4.ToastUtils
import app.util3.ClickGuard
import com.galvovex.qujing.digital.presenter.CallBackListener
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity
import com.galvovex.qujing.memberCenter.ui.NewRegisterActivity2
import app.subscribe.SubscribePresenter as SubPresenter
import com.galvovex.qujing.subscribe.presenter.SubscribePresenter
import com.galvovex.qujing.subscribe.adapter.SubExpGridAdapterK
import com.galvovex.qujing.subscribe.adapter.SubAdapter
import subscribe.view.ListDataCallback as RecSubView
import subscribe.view.MySubView as SubListView
import com.galvovex.qujing.subscribe.view.SubColumnCallback as SubscribeView
import com.galvovex.qujing.subscribe.bean.FolSubscribeBean
import com.galvovex.qujing.subscribe.bean.HomeSubscribeBean
import com.galvovex.qujing.subscribe.bean.RecSubscribeBean
import com.galvovex.qujing.util.NetworkUtils
import com.galvovex.qujing.util.StringUtils
import com.igexin.sdk.PushManager
import kotlinx.android.synthetic.main.fragment_sub_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the view for both presenters and as the grid adapter's subscribe listener, so every
 * presenter answer and grid tap comes back into this fragment.
 */
class SubListFragmentK : NewsListBaseFragment(), View.OnClickListener, NewsListBaseFragment.PageLoadCallback, SubExpGridAdapterK.OnSubscribeListener, RecSubView, SubListView,
    SubscribeView {

    /**
     * Each flag turns true when its response arrives. showSubscribeData runs only when both are
     * true and resets both at its end, so every display needs a fresh pair of responses.
     */
    private var hasMySubscribe = false
    private var hasRecLoaded = false
    private var recAdapter: SubExpGridAdapterK? = null// 推荐订阅
    private var mainAdapter: SubAdapter? = null// 主列表
    /**
     * Reset to 0 on refresh and incremented by showSubscribeData after a successful response. It
     * is sent as a string to loadMySubscribe and compared with page * 20 when the footer state is
     * chosen.
     */
    var page: Int = 0
    var subPresenter: SubPresenter? = null
    private var subscribePresenter: SubscribePresenter? = null
    /**
     * When true, the button under the grid subscribes the selected columns; when false, it opens
     * SubMoreActivity. onSubscribe sets it from whether any grid item is selected.
     */
    var hasRecMore: Boolean = false
    /**
     * Set true when any cid in a subscribe response reports success.
     */
    var isSubscribeSuccess: Boolean = false
    /**
     * isRefresh and isLoadMore together give the load mode. Refresh is true/false, load more is
     * false/true, and both are false after a display finishes.
     */
    var isRefresh: Boolean = true
    var isLoadMore: Boolean = false
    var isNoData: Boolean = false
    var column = Column()//当前栏目
    var uid = ""
        private set
    /**
     * Comma-separated IDs built by onSubscribe from the recList items whose state is "true", for
     * example "5,9".
     */
    private var selectedColumnIds = ""// 选中的推荐订阅栏目ID
    private var subType = "1"// 订阅栏目的类型

    private var recBean = RecSubscribeBean()
    private var homeBean = HomeSubscribeBean()//首页我的订阅
    private var sublistBean = HomeSubscribeBean.SublistBean()//首页我的订阅中的单项
    private var recSubCols: ArrayList<RecSubscribeBean.RecSubColsBean> = ArrayList()
    /**
     * Grid items. Each map holds id, url, name and a state string "true" or "false", which
     * onSubscribe compares as text.
     */
    private var recList: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * At most four recommendations for the list header, rebuilt on refresh only.
     */
    private var recDisplayList: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * Rows for mainAdapter. It is cleared and refilled in place and followed by
     * notifyDataSetChanged, and is never reassigned.
     */
    private var mainDataList: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * One Intent is reused for every navigation. Each click sets "cid" and the target class again
     * before starting the activity.
     */
    val intent = Intent()

    /**
     * The progress bar appears only when neither refresh nor load-more is running.
     */
    override fun showLoading() {
        if (!isRefresh && !isLoadMore)
            avloadingprogressbar.visibility=View.VISIBLE
    }

    override fun hideLoading() {
        avloadingprogressbar.visibility=View.GONE
    }

    override fun showError(msg: String?) {
        setErrorState(true)
        ToastUtils.show(context, resources.getString(R.string.network_error))
    }

    /**
     * true hides the progress bar and shows the error layout. false hides the error layout and
     * calls showLoading, which may still leave the bar hidden during refresh or load-more.
     */
    fun setErrorState(isError: Boolean) {
        if (isError) {
            hideLoading()
            layout_error.visibility=View.VISIBLE
        } else {
            showLoading()
            layout_error.visibility=View.GONE
        }
    }

    override fun showNetError() {
        setErrorState(true)
        ToastUtils.show(context, resources.getString(R.string.network_error))
    }

    /**
     * Reads uid again so a recent login is used, adds the push client id, and subscribes
     * selectedColumnIds with subType. Only a successful answer that has at least one succeeded cid
     * reloads the screen.
     */
    fun subscribeSelected() {
        uid = if (ReaderApplication.getInstace().getAccountInfo() != null) ReaderApplication.getInstace().getAccountInfo()!!.uid.toString() + "" else ""
        if (subscribePresenter != null) {
            val pushId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext)
            subscribePresenter!!.subscribe(uid, selectedColumnIds, subType, pushId,object : CallBackListener {
                override fun onFail(result: Any?) {
                    handleFail(result as String)
                }

                override fun onSuccess(result: Any?) {
                    handleSuccess(result as String?)
                }

                override fun onStart() {

                }

                fun handleSuccess(result: String?) {
                    // A null or empty result shows no toast and changes nothing.
                    if (result != null && result != "") {
                        val formObject = FolSubscribeBean.objectFromData(result)
                        if (formObject != null) {
                            for (i in 0 until formObject.cids.size) {
                                if (formObject.cids[i].isSuccess) isSubscribeSuccess = true
                            }
                        }
                        if (isSubscribeSuccess) {
                            // Resets paging to a fresh refresh so the reload below replaces the
                            // list rather than appending to it.
                            page = 0

                            isLoadMore = false
                            isRefresh = true
                            isNoData = false
                            hasRecMore = false
                            sub_recommend_tv.text = resources.getString(R.string.sub_explore_more)
                            // A new SubPresenter replaces the current one only when one already
                            // exists. When subPresenter is null, the two safe calls below do
                            // nothing.
                            if (null != subPresenter) subPresenter = SubPresenter(this@SubListFragmentK, this@SubListFragmentK, null)
                            subPresenter?.loadRecSubColumns(column.columnId.toString() + "", uid)
                            subPresenter?.loadMySubscribe(mainDataList.size, 0, 20, page.toString() + "", "1", column.columnId.toString())
                            ToastUtils.show(context, resources.getString(R.string.sub_dy_success))
                        } else ToastUtils.show(context, resources.getString(R.string.sub_dy_fail))
                    }
                }

                fun handleFail(result: String) {
                    ToastUtils.show(context, resources.getString(R.string.sub_dy_fail))
                }
            })
        }
    }

    /**
     * An empty response sets hasRecMore and leaves hasRecLoaded false, so it never triggers
     * showSubscribeData. The progress bar is hidden on both paths.
     */
    override fun getRecSubColumns(str: String) {
        if (str != "") {
            recBean = RecSubscribeBean.objectFromData(str)
            if (recBean != null) {
                hasRecLoaded = true
                if (hasMySubscribe && hasRecLoaded) {
                    showSubscribeData(recBean, homeBean)
                }
                // Logged-out users get the grid straight away, without waiting for the
                // subscription response.
                if (!UserSession.loggedIn) showRecSubs(recBean)
            }
        } else {
            hasRecMore = true
        }
        avloadingprogressbar.visibility=View.GONE
    }

    /**
     * Copies recommendations into recList for the grid and clears any earlier selection. A null or
     * empty list shows the error layout with the no-data text instead.
     */
    fun showRecSubs(recBean: RecSubscribeBean?) {
           if (recBean != null) {
            if (recBean.recSubCols != null) {
                // When recSubCols is null, the field keeps the list from the previous call.
                recSubCols = recBean.recSubCols as ArrayList<RecSubscribeBean.RecSubColsBean>
            }
            if (recSubCols.size > 0) {
                layout_error.visibility=View.GONE
                sub_recommend_explore_lay.visibility=View.VISIBLE
                sub_recommend_main_lay.visibility=View.GONE
                recList.clear()
                // Caps the grid at 20 items: 35 columns give 20 items and 7 columns give 7.
                for (i in 0 until if (recSubCols.size > 0) if (recSubCols.size >= 20) 20 else recSubCols.size else 0) {
                    val map = HashMap<String, String>()
                    map["id"] = recSubCols[i].columnID.toString() + ""
                    map["url"] = recSubCols[i].imgUrl.toString() + ""
                    map["name"] = recSubCols[i].columnName.toString() + ""
                    map["state"] = recSubCols[i].isIsSubscribed.toString() + ""
                    recList.add(map)
                }
                // A new adapter is built over recList on each call and replaces the grid's
                // adapter.
                recAdapter = SubExpGridAdapterK(recList, context, activity, this)
                sub_recommend_gv.adapter = recAdapter
                selectedColumnIds = ""
                hasRecMore = false
                sub_recommend_tv.text=resources.getString(R.string.sub_explore_more)
            } else {
                layout_error.visibility=View.VISIBLE
                view_error_tv.text=resources.getString(R.string.sub_rec_no_data)
                sub_recommend_explore_lay.visibility=View.VISIBLE
                sub_recommend_main_lay.visibility=View.GONE
                sub_recommend_lay.visibility=View.GONE
            }

        } else {
            layout_error.visibility=View.VISIBLE
            view_error_tv.text=resources.getString(R.string.sub_rec_no_data)
            sub_recommend_explore_lay.visibility=View.VISIBLE
            sub_recommend_main_lay.visibility=View.GONE
            sub_recommend_lay.visibility=View.GONE
        }
    }

    /**
     * An empty response still sets hasMySubscribe, so a later recommendation response can start
     * showSubscribeData with whatever homeBean already holds.
     */
    override fun getMySubscribe(str: String) {
        if (str != "") {
            homeBean = HomeSubscribeBean.objectFromData(str)
            hasMySubscribe = true
            if (hasMySubscribe && hasRecLoaded) {
                showSubscribeData(recBean, homeBean)
            }
            avloadingprogressbar.visibility=View.GONE
        } else hasMySubscribe = true
    }

    /**
     * First decides isNoData from homeBean. If there is data, it rebuilds mainDataList from both
     * beans and sets the footer; if not, it falls back to the recommendation grid.
     */
    fun showSubscribeData(recBean: RecSubscribeBean?, homeBean: HomeSubscribeBean?) {// 订阅首页数据格式变换
        if (homeBean != null && homeBean.isSuccess) {
            if (homeBean.sublist != null) {
                // This is true whenever sublistSize is 0 or more, even when sublist is empty, so
                // that case also shows the main list and advances page.
                if (homeBean.sublist.size > 0 || homeBean.sublistSize >= 0) {
                    layout_error.visibility=View.GONE
                    sub_recommend_explore_lay.visibility=View.GONE
                    sub_recommend_main_lay.visibility=View.VISIBLE
                    sub_recommend_lay.visibility=View.VISIBLE
                    page++
                    isNoData = false
                } else {
                    layout_error.visibility=View.GONE
                    sub_recommend_explore_lay.visibility=View.VISIBLE
                    sub_recommend_main_lay.visibility=View.GONE
                    sub_recommend_lay.visibility=View.VISIBLE
                    isNoData = true
                }
            } else
                isNoData = true
            // Overrides the branches above. isNoData ends true only when homeBean is missing or
            // unsuccessful or sublistSize is negative.
            if (homeBean.sublistSize >= 0) {
                isNoData = false
            } else {
                layout_error.visibility=View.GONE
                sub_recommend_explore_lay.visibility=View.VISIBLE
                sub_recommend_main_lay.visibility=View.GONE
                sub_recommend_lay.visibility=View.VISIBLE
                isNoData = true
            }
        } else isNoData = true
        // During load-more the result is never treated as empty, so a short page cannot swap the
        // list for the grid.
        if (!isRefresh && isLoadMore) isNoData = false
        if (!isNoData) {
            // Refresh replaces all rows, while load-more keeps them and appends.
            if (isRefresh && !isLoadMore) mainDataList.clear()

            // 订阅首页推荐栏目数据
            if (recBean != null && recBean.isSuccess) {
                if (recBean.recSubCols != null && recBean.recSubCols.size > 0) {
                    // Header rows are built only on refresh. A load-more response never adds a
                    // second header row.
                    if (isRefresh && !isLoadMore) {
                        recDisplayList.clear()
                        // Takes the first four recommendations, or all of them when there are
                        // fewer. The two loops differ only in the order the keys are put.
                        if (recBean.recSubCols.size >= 4) {
                            for (i in 0 until 4) {
                                val map = HashMap<String, String>()
                                map["columnID"] = recBean.recSubCols[i].columnID.toString() + ""
                                map["imgUrl"] = recBean.recSubCols[i].imgUrl.toString() + ""
                                map["columnName"] = recBean.recSubCols[i].columnName.toString() + ""
                                recDisplayList.add(map)
                            }
                        } else {
                            for (i in 0 until recBean.recSubCols.size) {
                                val map = HashMap<String, String>()
                                map["columnID"] = recBean.recSubCols[i].columnID.toString() + ""
                                map["columnName"] = recBean.recSubCols[i].columnName.toString() + ""
                                map["imgUrl"] = recBean.recSubCols[i].imgUrl.toString() + ""
                                recDisplayList.add(map)
                            }
                        }
                        // This row carries articleType "109" and the total recommendation count,
                        // and it becomes the first entry of the list that was just cleared.
                        val map = HashMap<String, String>()
                        map["version"] = "0"
                        map["subRecSize"] = recBean.recSubCols.size.toString() + ""
                        map["articleType"] = "109"
                        map["cid"] = column.columnId.toString() + ""
                        mainDataList.add(map)
                    }
                }
            } else sub_main_lv.finishRefresh()

            // When homeBean or its sublist is null, no rows are added, and the flags, adapter and
            // refresh indicator below are left as they are.
            if (homeBean != null && homeBean.sublist != null) {
                // 订阅首页我的订阅数据
                if (homeBean.sublist.size > 0) {
                    for (i in 0 until homeBean.sublist.size) {
                        val sublist2 = ArrayList<Any>()
                        sublistBean = homeBean.sublist[i]
                        // Each subscription entry is serialized back to JSON so that its
                        // subArticallist can be read as a raw string. Entries whose JSON lacks
                        // that name are skipped.
                        var str = com.google.gson.Gson().toJson(sublistBean)
                        val map = HashMap<String, Any>()
                        if (!StringUtils.isEmpty(str) && str.contains("subArticallist")) {
                            try {
                                str = JSONObject(str).getString("subArticallist")
                                if (!StringUtils.isEmpty(str)) {
                                    map["version"] = "0"
                                    map["hasMore"] = true
                                    map["sub"] = str
                                    map["cid"] = column.columnId.toString() + ""
                                    map["subname"] = sublistBean.subcolumn.columnName.toString() + ""
                                    map["suburl"] = sublistBean.subcolumn.imgUrl.toString() + ""
                                }
                                sublist2.clear()
                                // ArticleListParser.parse gets the map even when subArticallist
                                // was empty and the map stayed empty. Its rows are appended only
                                // when it returns a non-empty list.
                                val list = ArticleListParser.parse(map, 0)
                                if (list != null && list.size > 0) {
                                    mainDataList.addAll(list)
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Starts from footer state 0. With 10 or more rows, state 1 is used when page
                    // * 20 is at least the row count, and state 3 otherwise. For example, page 1
                    // with 15 rows gives state 1, and page 1 with 25 rows gives state 3.
                    setFooterState(0, "", 70)
                    if (mainDataList.size >= 10 && page * 20 >= mainDataList.size)
                        setFooterState(1, "", 70)
                    else if (mainDataList.size >= 10 && page * 20 < mainDataList.size)
                        setFooterState(3, "", 70)
                    // When recommendations exist but the list holds at most the header row, the
                    // footer shows the no-data text in state 2 instead.
                    if (recDisplayList.size > 0 && mainDataList.size <= 1)
                        setFooterState(2, resources.getString(R.string.sub_detail_no_data), 70)
                } else if (recDisplayList.size > 0 && mainDataList.size <= 1)
                    setFooterState(2, resources.getString(R.string.sub_detail_no_data), 70)
                // Clears the load mode after a display, then tells the adapter that mainDataList
                // changed and ends the pull-to-refresh.
                isRefresh = false
                isLoadMore = false
                mainAdapter?.notifyDataSetChanged()
                sub_main_lv.finishRefresh()
            }
        } else showRecSubs(recBean)
        hasMySubscribe = false
        hasRecLoaded = false
    }

    /**
     * Both requests are sent because showSubscribeData waits for both responses. Offline, it only
     * shows a toast and ends the refresh indicator.
     */
    override fun refreshData() {
        if (NetworkUtils.isConnected(context)) {
            isRefresh = true
            isLoadMore = false
            page = 0
            subPresenter?.loadRecSubColumns(column.columnId.toString() + "", uid)
            subPresenter?.loadMySubscribe(mainDataList.size, 0, 20, page.toString() + "", "1", column.columnId.toString())
        } else {
            ToastUtils.show(context, resources.getString(R.string.network_error))
            sub_main_lv.finishRefresh()
        }
    }

    /**
     * Keeps page, so the request continues from the last displayed page. Recommendations are
     * reloaded too, because the display needs both responses.
     */
    override fun loadMoreData() {
        if (NetworkUtils.isConnected(context)) {
            isRefresh = false
            isLoadMore = true
            subPresenter?.loadRecSubColumns(column.columnId.toString() + "", uid)
            subPresenter?.loadMySubscribe(mainDataList.size, 0, 20, page.toString() + "", "1", column.columnId.toString())
        } else {
            ToastUtils.show(context, resources.getString(R.string.network_error))
            setFooterState(0, "", 70)
        }
    }

    fun tryLazyLoad(): Boolean {
        return true
    }

    fun onFirstHidden(): Boolean {
        return true
    }

    override fun loadData() {

    }

    override fun onVisible() {

    }

    override fun onInvisible() {

    }

    override fun getLayoutId() : Int = R.layout.fragment_sub_list

    override fun initArguments(bundle: Bundle?) {
        // The cast fails with an exception when the bundle or its "column" entry is missing.
        column = bundle?.getSerializable("column") as Column
    }

    /**
     * Matches the register call in initView, so sticky handlers stop once the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun isRefreshEnabled(): Boolean = true

    override fun isLoadMoreEnabled(): Boolean = true

    override fun initView() {
        super.initView()
        // Sticky events already posted are delivered during register, before subPresenter and uid
        // are set below. That is why each handler sets uid itself and creates the presenter when
        // it is null.
        EventBus.getDefault().register(this)
        avloadingprogressbar.visibility=View.VISIBLE
        uid = if (ReaderApplication.getInstace().getAccountInfo() != null) ReaderApplication.getInstace().getAccountInfo()!!.uid.toString() + "" else ""
        bindListView(sub_main_lv, this)
        // Replaces any presenter a sticky handler created during register.
        subPresenter = SubPresenter(this, this, null)
        // Within initView, only logged-out users start a load. Logged-in data arrives through the
        // login and state events or a refresh.
        if (!UserSession.loggedIn) subPresenter?.loadRecSubColumns(column.columnId.toString() + "", uid)
        sub_recommend_tv.setOnClickListener(this)
        sub_main_lay1.setOnClickListener(this)
        sub_main_lay2.setOnClickListener(this)
        // The header is inflated without a parent and added as a non-selectable header. Its two
        // title areas open the same screens as sub_main_lay1 and sub_main_lay2.
        val headerView = LayoutInflater.from(context).inflate(R.layout.view_sub_header, null)
        // 添加到头部
        sub_main_lv.addHeaderView(headerView, null, false)
        (headerView.findViewById<View>(R.id.sub_main_title_lay1) as LinearLayout).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                intent.putExtra("cid", column.columnId.toString())
                intent.setClass(context, MySubActivityK::class.java)
                startActivity(intent)
            }
        })
        (headerView.findViewById<View>(R.id.sub_main_title_lay2) as LinearLayout).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                intent.putExtra("cid", column.columnId.toString())
                intent.setClass(context, SubMoreActivity::class.java)
                startActivity(intent)
            }
        })
        // The adapter gets mainDataList and recDisplayList, which later calls refill in place
        // before calling notifyDataSetChanged.
        mainAdapter = SubAdapter(context, mainDataList, 0, "订阅", recDisplayList)
        sub_main_lv.adapter = mainAdapter
    }

    /**
     * A tap first requires login. A user with uType above 0, no mobile number and the
     * isMustBingPhone resource set to "1" is sent to bind a phone. Otherwise the tap toggles the
     * item and rebuilds the selection.
     */
    override fun onSubscribe(position: Int) {
        if (UserSession.loggedIn) {
            if (ReaderApplication.getInstace().getAccountInfo() != null && ReaderApplication.getInstace().getAccountInfo()!!.getuType() > 0 && StringUtils.isEmpty(ReaderApplication.getInstace().getAccountInfo()!!.mobile) && resources.getString(R.string.isMustBingPhone) == "1") {
                val mIntent = Intent()
                val mBundle = Bundle()
                mBundle.putBoolean("isBingPhone", true)
                mBundle.putBoolean("isChangePhone", false)
                mIntent.putExtras(mBundle)
                mIntent.setClass(context, NewRegisterActivity2::class.java)
                startActivity(mIntent)//去绑定账号
                ToastUtils.show(context, resources.getString(R.string.please_bing_phone_msg))
            } else {

                // Toggling rebuilds selectedColumnIds from every item still marked true; it is
                // cleared first on every toggle so each ID appears only once.
                if (recList[position]["state"] == "true") {// 点击的时候如果是true那么则表示原来选中，这次没选中
                    recList[position]["state"] = "false" // true--false
                    selectedColumnIds = ""// 所以点击了false按钮，那么selectedColumnIds设置为空，再次循环获取true的项。
                } else recList[position]["state"] = "true"
                selectedColumnIds = ""
                // For example, states true, false, true with ids 5, 8, 9 give ",5,9", and
                // stripping the leading comma leaves "5,9".
                for (map in recList) {
                    if (map["state"].equals("true")) {
                        selectedColumnIds = "$selectedColumnIds,${map["id"]}"
                    }
                }
                if (selectedColumnIds != "") {
                    if (selectedColumnIds.substring(0, 1) == ",") selectedColumnIds = selectedColumnIds.substring(1, selectedColumnIds.length)
                    // 至少有一个true，才可以点击第二次，也就是selectedColumnIds不为空。才走这个方法。
                    sub_recommend_tv.text = resources.getString(R.string.sub_explore_finish)
                    hasRecMore = true
                } else {
                    hasRecMore = false// false的时候，全是非true按钮
                    sub_recommend_tv.text = resources.getString(R.string.sub_explore_more)
                }
                recAdapter?.notifyDataSetChanged()
            }
        } else {
            startActivity(Intent(context, NewLoginActivity::class.java))
            ToastUtils.show(context, resources.getString(R.string.please_login))
        }
    }

    /**
     * ClickGuard.isFastClick suppresses rapid repeat taps on all three targets.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.sub_recommend_tv -> {
                if (!ClickGuard.isFastClick()) {
                    if(hasRecMore) {
                        subType = "1"
                        // A new SubscribePresenter is created for each subscribe tap, so
                        // subscribeSelected always has one to use.
                        subscribePresenter = SubscribePresenter(this)
                        subscribeSelected()
                    }else {
                        intent.setClass(context, SubMoreActivity::class.java)
                        intent.putExtra("cid", column.columnId.toString())
                        startActivity(intent)
                    }
                }
            }
            R.id.sub_main_lay1 -> {
                if (!ClickGuard.isFastClick()) {
                    intent.putExtra("cid", "" + column.columnId)
                    intent.setClass(context, MySubActivityK::class.java)
                    startActivity(intent)
                }
            }
            R.id.sub_main_lay2 -> {
                if (!ClickGuard.isFastClick()) {
                    intent.putExtra("cid", "" + column.columnId)
                    intent.setClass(context, SubMoreActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    /* --------------------------------- 关于登陆的处理 ----------------------------------- */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subRecLogin(event: BeanHolder.AccountHolder2) {
        Logger2.debug("====subRecLogin====", "====SubListFragmentK====")
        uid = if (ReaderApplication.getInstace().getAccountInfo() == null) "" else "${ReaderApplication.getInstace().getAccountInfo()!!.uid}"
        if (subPresenter == null) subPresenter = SubPresenter(this, this, null)
        subPresenter?.loadRecSubColumns(column.columnId.toString() + "", uid)
        if (uid != "") {
            page = 0

            isRefresh = true
            isLoadMore = false
            subPresenter?.loadMySubscribe(mainDataList.size, 0, 20, page.toString() + "", "1", column.columnId.toString())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subRecLoginout(event: BeanHolder.StringHolder6) {
        Logger2.debug("====subRecLoginout====", "====SubListFragmentK====")
        uid = if (ReaderApplication.getInstace().getAccountInfo() == null) "" else "${ReaderApplication.getInstace().getAccountInfo()!!.uid}"
        if (subPresenter == null) subPresenter = SubPresenter(this, this, null)
        subPresenter?.loadRecSubColumns(column.columnId.toString() + "", uid)
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subListRecState(event: BeanHolder.FlagTextHolder6) {
        Logger2.debug("====subListRecState====", "====SubListFragmentK====" + event.flag)
        if (event.flag) {
            uid = if (ReaderApplication.getInstace().getAccountInfo() == null) "" else "${ReaderApplication.getInstace().getAccountInfo()!!.uid}"
            if (subPresenter == null) subPresenter = SubPresenter(this, this, null)
            if (uid == "") {
                subPresenter?.loadRecSubColumns(column.columnId.toString() + "", uid)
            } else {
                page = 0
                isRefresh = true
                isLoadMore = false
                subPresenter?.loadRecSubColumns(column.columnId.toString() + "", uid)
                subPresenter?.loadMySubscribe(mainDataList.size, 0, 20, page.toString() + "", "1", column.columnId.toString())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subListTopState(event: BeanHolder.FlagTextHolder10) {
        // Removing the sticky event makes each scroll request act once instead of being delivered
        // again on a later registration.
        EventBus.getDefault().removeStickyEvent(event)
       // Scrolls only when this fragment is visible, its list view exists, and the event text
       // matches this column's ID, ignoring case.
       if (this.isVisible && sub_main_lv!=null
           && event.text.equals(column.columnId.toString() + "", true)
       )  sub_main_lv.scrollToTop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
