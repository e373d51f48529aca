/*
 * Shows the current account's pay entries as a paged list with pull-to-refresh and load-more.
 * initData binds PayCommentAdapter to payDataList and requests page 0. onMyRefresh and
 * onMyGetBootom set the inherited isRefresh and isGetBootom flags and request a page.
 * getMyPayListView uses those flags to either replace or append the returned entries. pageNum and
 * uid are the shared paging state, and these same two fields are what the Parcelable
 * implementation writes and restores.
 */
package com.galvovex.qujing.pay.ui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import com.galvovex.qujing.R
import com.galvovex.qujing.ReaderApplication
import com.galvovex.qujing.ThemeData
import com.galvovex.qujing.base.NewsListBaseActivity
import com.galvovex.qujing.pay.PayCommentBean
import com.galvovex.qujing.util.NetworkUtils
import app.gray.DeviceCheck
import app.gray.Logger2
import kotlinx.android.synthetic.main.activity_my_pay_comment.*
import app.pay.adapter.PayCommentAdapter
import app.pay.presenter.MyPayListPresenter
import pay.view.MyPayListView
import app.util4.ToastUtils
import java.util.ArrayList

class MyPayCommentActivityK() : NewsListBaseActivity(), MyPayListView, NewsListBaseActivity.LoadCallback,
    Parcelable {
    /**
     * The application context must implement ThemeData, or this cast throws ClassCastException
     * when the activity is constructed. The init block repeats the same assignment.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    var myPayListPresenterImlK: MyPayListPresenter? = null
    /**
     * Zero-based page index, sent as a string. Refresh resets it to 0, and each load-more
     * increments it before requesting.
     */
    var pageNum: Int = 0
    var payBean: PayCommentBean? = null
    var myPayListAdapterK: PayCommentAdapter? = null
    /**
     * The adapter is given this exact list in initData. Because the list starts non-null and is
     * never set to null here, the refresh path clears it in place, which keeps the adapter and the
     * list in sync.
     */
    var payDataList: ArrayList<PayCommentBean.ListBean>? = ArrayList<PayCommentBean.ListBean>()
    var uid = ""

    init {
        themeData = ReaderApplication.applicationContext as ThemeData
    }

    override fun ActivityTitle(): String {
        return ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_pay
    }

    override fun ActivityIsBackUp(): Boolean {
        return true
    }

    override fun isBottomLoadEnabled(): Boolean {
        return true
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun onNetConnected(type: NetworkUtils.NetType?) {

    }

    override fun onNetDisConnect() {

    }

    override fun setDarkModeTheme(): Int {
        return R.style.MyAppThemeDark
    }

    override fun setNormalModeTheme(): Int {
        return R.style.MyAppTheme
    }

    override fun getBundleExtras(bundle: Bundle?) {

    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_my_pay_comment
    }

    override fun getContentViewLayoutOlderVersionID(): Int {
        return 0
    }

    override fun initView() {
        if (DeviceCheck.isPermitted()) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = dialogColor
        }

        // 滑动返回可用
        setSwipeBackEnable(true)

    }

    override fun initData() {
        // uid is captured once here and reused for every later page request.
        uid = "${getAccountInfo().getUid()}"
        payBean = PayCommentBean()
        my_pay_comment_lv.setLoadingColor(dialogColor)
        myPayListAdapterK = PayCommentAdapter(payDataList, this)
        my_pay_comment_lv.setAdapter(myPayListAdapterK)
        myPayListPresenterImlK = MyPayListPresenter(this)
        // Page 0 is requested before setListView registers this activity as the load callback.
        myPayListPresenterImlK!!.loadMyPayList(uid, "$pageNum")
        setListView(my_pay_comment_lv, this)
        Logger2.info("=====uid======", "${getAccountInfo().getUid()}")
    }

    override fun getMyPayListView(payBean: PayCommentBean?) {
        if (payBean != null) {
            if (payBean.isSuccess && payBean.list != null && payBean.list.size > 0) {
                // On refresh the old rows are cleared before adding, so page 0 replaces the list.
                // On load-more the rows are simply appended.
                if (isRefresh) {
                    if (payDataList == null) {
                        payDataList = ArrayList<PayCommentBean.ListBean>()
                    } else if (payDataList != null) {
                        payDataList?.clear()
                    }
                }
                if (isGetBootom) {
                    if (payDataList == null) {
                        payDataList = ArrayList<PayCommentBean.ListBean>()
                    }
                }
                payDataList?.addAll(payBean.list)
                if (myPayListAdapterK != null) {
                    myPayListAdapterK!!.notifyDataSetChanged()
                }
                // A page of at least 10 entries passes true, and anything smaller passes false: 10
                // rows gives true, 7 rows gives false.
                if (payBean.list.size >= 10) {
                    addFootViewForPayListView(true)
                } else {
                    addFootViewForPayListView(false)
                }
            } else {
                // An unsuccessful or empty page empties the list only on refresh, so a failed
                // load-more keeps the rows already shown. The footer is turned off in both cases.
                if (isRefresh) {
                    if (payDataList == null) {
                        payDataList = ArrayList<PayCommentBean.ListBean>()
                    } else if (payDataList != null) {
                        payDataList?.clear()
                    }
                    myPayListAdapterK?.notifyDataSetChanged()
                }
                addFootViewForPayListView(false)
            }
        } else {
            // A null bean hides the list. In gray mode, the no-data image is desaturated with a
            // saturation-0 colour matrix, turning it grayscale.
            my_pay_comment_lv.setVisibility(View.GONE)
            if (readApp.isOneKeyGray) {
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                val matrixColorFilter = ColorMatrixColorFilter(cm)
                my_pay_comment_no_data_iv.colorFilter = matrixColorFilter
            }
        }
    }

    override fun onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = false
            isGetBootom = true
            // The page number advances before the request is made. When offline, nothing is
            // requested, pageNum stays put and the footer is turned off.
            pageNum++
            if (myPayListPresenterImlK != null) {
                myPayListPresenterImlK!!.loadMyPayList(uid, "$pageNum")
            }
        } else {
            ToastUtils.show(resources.getString(R.string.network_error))
            addFootViewForPayListView(false)
        }
    }

    override fun onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = true
            isGetBootom = false
            pageNum = 0
            if (myPayListPresenterImlK != null) {
                myPayListPresenterImlK!!.loadMyPayList(uid, "0")
            }
        } else {
            ToastUtils.show(resources.getString(R.string.network_error))
        }
        // These run straight after the request is issued, and also when offline, so the refresh
        // indicator stops before any response arrives.
        addFootViewForPayListView(false)
        my_pay_comment_lv.finishRefresh()
    }

    override fun showError(msg: String?) {
    }

    fun showException(msg: String?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showNetError() {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written pageNum first, then uid, and the Parcel constructor must read them
        // back in this same order.
        parcel.writeInt(pageNum)
        parcel.writeString(uid)
    }

    constructor(parcel: Parcel) : this() {
        pageNum = parcel.readInt()
        // uid is a non-null String when written, so readString returns non-null for a parcel
        // produced by writeToParcel.
        uid = parcel.readString()!!
    }

    companion object CREATOR : Parcelable.Creator<MyPayCommentActivityK> {
        override fun createFromParcel(parcel: Parcel): MyPayCommentActivityK {
            return MyPayCommentActivityK(parcel)
        }

        override fun newArray(size: Int): Array<MyPayCommentActivityK?> {
            return arrayOfNulls(size)
        }


    }

}
