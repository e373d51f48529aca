/*
 * Hosts a single fragment in the service_comon_fl container, picked by the "style" extra.
 * getBundleExtras copies style, columnName and topicDetailType into fields and keeps the whole
 * extras bundle. initData then reads those fields to build one FragmentTransaction and commit it.
 * The title comes from columnName, so the launching intent has to carry that key.
 */
package com.galvovex.qujing.home.ui.service

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.galvovex.qujing.R
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusColumnListFragment
import com.galvovex.qujing.base.BaseActivity
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnListFragment
import com.galvovex.qujing.home.ui.political.HomePoliticalFragment
import com.galvovex.qujing.topicPlus.ui.TopicPlusColumnListFragment
import com.galvovex.qujing.util.NetworkUtils
import app.gray.DeviceCheck
import app.callback2.HomeServiceFragment2

//服务界面
class ServiceComonActivityK : BaseActivity() {
    var manager: FragmentManager? = null
    var transaction: FragmentTransaction? = null
    var style: String? = null
    var thisColumnName: String? = null
    var bundle: Bundle? = null
    /**
     * Passed to the "话题+" fragment's constructor. It stays 2 when the extra is absent, because
     * getInt is given 2 as its default.
     */
    var topicDetailType: Int = 2//话题详情响应头类型
    override fun ActivityTitle(): String {
      // The !! means a missing or null columnName extra throws NullPointerException when the title
      // is requested.
      return thisColumnName!!
    }
    override fun ActivityIsBackUp(): Boolean {
        return true
    }

    override fun setDarkModeTheme(): Int {
        return R.style.MyAppThemeDark
    }

    override fun setNormalModeTheme(): Int {
        return R.style.MyAppTheme
    }

    override fun onNetConnected(type: NetworkUtils.NetType?) {

    }

    override fun onNetDisConnect() {

    }

    override fun getBundleExtras(extras: Bundle?) {
        // extras must be non-null here. style and columnName are only overwritten when their keys
        // exist, so otherwise they stay null.
        if (extras!!.containsKey("style")) {
            style = extras.getString("style")
        }
        if (extras.containsKey("columnName")) {
            thisColumnName = extras.getString("columnName")
        }
                // Kept so the "直播" branch can hand the same extras to its fragment as arguments.
                bundle = extras
            topicDetailType = extras.getInt("topicDetailType",2)
            }

    override fun getContentViewLayoutID(): Int {
       return R.layout.activity_service_comon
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
    }

    override fun initData() {
         manager = supportFragmentManager
         transaction = manager!!.beginTransaction()
        //更多服务分类
        val serviceFragment2= HomeServiceFragment2()
        // Each matching style adds exactly one replace on the container. A null or unrecognised
        // style adds nothing, and the commit below goes through with an empty transaction. Only
        // "直播" receives the bundle, and only "话题+" receives topicDetailType.
        when(style){
            "服务"->{
                val serviceFragment= HomeServiceFragment()
                transaction!!.replace(R.id.service_comon_fl, serviceFragment)
            }
            "服务分类"->{
                transaction!!.replace(R.id.service_comon_fl, serviceFragment2)
            }
            "直播"->{
                val liveFragment= NewsColumnListFragment()
                liveFragment.arguments = bundle
                transaction!!.replace(R.id.service_comon_fl,liveFragment)
            }
            "问答+"->{
                val quaneRioFragment= QuaneRioPlusColumnListFragment()
                transaction!!.replace(R.id.service_comon_fl,quaneRioFragment)
            }
            "话题+"->{
                val topicFragment= TopicPlusColumnListFragment(topicDetailType)
                transaction!!.replace(R.id.service_comon_fl,topicFragment)
            }
            "政情"->{
                val topicFragment= HomePoliticalFragment()
                transaction!!.replace(R.id.service_comon_fl,topicFragment)
            }
        }
        transaction!!.commit()
    }
}
