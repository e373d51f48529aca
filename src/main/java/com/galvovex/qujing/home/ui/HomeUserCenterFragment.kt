/*
 * Builds the user-center screen: a header showing login buttons or the signed-in user's name,
 * avatar, score and remuneration, a paged grid of top tabs, a horizontal item strip and a list of
 * left-menu entries, all driven by configuration. loadTabConfig turns comma-separated config
 * entries into sorted, filtered tab lists, and olderVersionSwitch then inflates the header from
 * them and wires the click handlers, so initView calls them in that order. Third-party login runs
 * from onClick through authorizePlatform, the ShareSDK callbacks and handleThirdLoginResult to the
 * presenter, whose answer arrives in loginComplete. Sticky EventBus events feed account, score and
 * interaction updates back into the header.
 */
package com.galvovex.qujing.home.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.account.ThirdPartyLoginPresenter
import app.account.WxThirdPartyAuth

import cn.sharesdk.facebook.Facebook
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.qujing.R
import com.galvovex.qujing.ReaderApplication
import com.galvovex.qujing.activites.ui.MyActivitesContainerActivity
import com.galvovex.qujing.audio.download.DownloadActivity
import com.galvovex.qujing.baoliao.ui.BaoLiaoActivity
import com.galvovex.qujing.base.BaseActivity
import com.galvovex.qujing.base.ReaderFragment
import com.galvovex.qujing.bean.ConfigBean
import com.galvovex.qujing.bean.NewColumn
import com.galvovex.qujing.creation.views.CreationUserActivity
import com.galvovex.qujing.home.ui.adapter.UserHorizontalAdapter
import com.galvovex.qujing.home.ui.service.HomeServiceWebViewActivity
import com.galvovex.qujing.jifenMall.CreditActivity
import com.galvovex.qujing.memberCenter.beans.Account
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo
import com.galvovex.qujing.memberCenter.ui.AboutActivity
import com.galvovex.qujing.memberCenter.ui.MyMemberCenterActivity
import com.galvovex.qujing.memberCenter.ui.SettingActivity
import com.galvovex.qujing.political.ui.MyPoliticalListActivity
import com.galvovex.qujing.push.PushHistoryListActivity
import com.galvovex.qujing.search.ui.SearchNewsActivity
import com.galvovex.qujing.miviLor.MySocialActivity
import com.galvovex.qujing.systemMsg.SystemMsgActivity
import com.galvovex.qujing.topicPlus.ui.MyTopicPlusActivity
import com.galvovex.qujing.util.StringUtils
import com.galvovex.qujing.util.DensityUtils
import com.galvovex.qujing.util.DrawableUtils
import com.galvovex.qujing.util.AppInstallChecker
import com.galvovex.qujing.util.CityUtils
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader
import com.galvovex.qujing.widget.CustomRoundView
import com.galvovex.qujing.widget.WaveView
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog
import com.galvovex.qujing.widget.shadowLayout.ShadowLayout

import analytics.ApiUrls
import analytics.ArticleNavigator
import analytics.BeanHolder
import analytics.JsonUtils
import analytics.UserInfoManager
import com.google.gson.Gson

import app.util4.ToastUtils

import account3.BanDialog
import account3.UserSession
import app.reminder.NotificationHolder

import app.follow.SocialCircleRepo
import app.crypto.SignUtils
import login.OneKeyLoginHelper
import app.adapter2.UserCenterBadgeAdapter
import app.adapter2.UserTabAdapter
import app.user.SocialFeedHelper
import app.gray.ImageFilters
import app.gray.Logger2
import share.ServerConfig
import app.callback.ResultCallback
import member.web.LoginCallback
import epaper.EpaperNavigator
import app.util3.ClickGuard

import kotlinx.android.synthetic.main.fragment_user_center.*
import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * Serves as click listener for the login icons, as the presenter's LoginCallback and as ShareSDK's
 * PlatformActionListener, so authorization results and login results for every platform come back
 * to this one instance and share its flag fields.
 */
class HomeUserCenterFragment : ReaderFragment(), View.OnClickListener, LoginCallback, PlatformActionListener {

    private val logTag = "HomeUserCenterFragmentK"
    /**
     * Codes placed into BeanHolder events posted on the default EventBus during third-party auth:
     * completeCode once user info arrives, loggingCode right after it with a logging-in message
     * naming the platform, cancelCode on cancel and errorCode on error.
     */
    private val loggingCode = 2
    private val cancelCode = 3
    private val errorCode = 4
    private val completeCode = 5
    /**
     * Each all* list holds every parsed config entry in sorted order, and its companion list holds
     * the subset actually shown; the shown lists are what the adapters and click handlers index
     * into, so positions in them must stay in step with the views.
     */
    private val allLeftTabs = ArrayList<PageState>()
    private val leftTabs = ArrayList<PageState>()
    private val allHorizontalTabs = ArrayList<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean>()
    private val horizontalTabs = ArrayList<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean>()
    private val allTopTabs = ArrayList<PageState>()
    private val topTabs = ArrayList<PageState>()
    /**
     * Set in onComplete from the platform's toString and passed to handleThirdLoginResult, whose
     * when-branches expect exactly "Wechat", "QZone", "SinaWeibo" or "facebook"; a platform
     * matching none of these keeps the previous value.
     */
    private var loginPlatform = ""
    /**
     * Filled from the reward info of each score event in getUserJiFenScore while showRemuneration
     * is on; the remuneration click opens nothing while rewardUrl is still empty.
     */
    private var rewardUnit = "金币"
    private var rewardUrl = ""
    private var showRemuneration = true
    /**
     * Holds the numeric uType string chosen in handleThirdLoginResult ("1" Weibo, "2" QQ, "3"
     * WeChat, "4" Facebook), so loginComplete can turn it back into a platform name for analytics.
     */
    private var loginType= ""
    /**
     * Grid tabs per ViewPager page; the page count is the ceiling of topTabs.size divided by this,
     * so 10 tabs give one page and 11 give two.
     */
    private var topTabPageSize = 10
    /**
     * Columns per grid page, so a full page of 10 tabs lays out as two rows of five.
     */
    private var gridColumns = 5
    /**
     * Defaults only; on the standard layout loadTabConfig overwrites each with the first comma
     * field of its config entry, and the grid click handler matches a tab's keyword against these
     * values to pick the screen to open.
     */
    private var collectTabLabel = "收藏"
    private var contributeTabLabel = "投稿"
    private var activityTabLabel = "活动"
    private var topicTabLabel = "话题"
    private var qaTabLabel = "问答"
    private var politicsTabLabel = "问政"
    private var pushTabLabel = "推送"
    private var circleTabLabel = "圈子"
    private var downloadTabLabel = "下载"
    private var creationTabLabel = "创作中心"
    /**
     * URL of the avatar last handed to Glide; a new load starts only when the account's faceUrl
     * differs, and it is cleared when the header switches to the logged-out state so the next
     * login reloads the picture.
     */
    private var lastFaceUrl = ""
    /**
     * One GridView and one adapter per grid page, rebuilt from scratch on each header build;
     * gridAdapters is also walked to push or clear interaction badge data.
     */
    private val gridViews = ArrayList<GridView>()
    private val gridAdapters = ArrayList<UserTabAdapter>()
    /**
     * Nicknames longer than this are cut and suffixed, so an 8-character name shows its first 6
     * characters followed by "...".
     */
    private var nameMaxLength = 6

    private var remunerationTextView: TextView? = null
    private var listAdapter: UserCenterBadgeAdapter? = null
    private var pagerAdapter: GridPagerAdapter? = null
    /**
     * Last interaction data received in getUserJiFenScore; cleared when the header switches to
     * logged out, and passed as an extra to the interaction screen when present.
     */
    private var interactionEntity: AccountBaseInfo.InteractionEntity? = null
    private var hasAccount = false
    /**
     * Read from the fragment arguments; when true the top tab card gets a 35dp top margin.
     */
    private var fromLeftInto = false
    /**
     * Kept so the previous header can be removed from the list before a new one is inflated, which
     * stops headers from piling up when olderVersionSwitch runs again.
     */
    private var headerView: View? = null
    private var loadingDialog: MaterialDialog? = null
    /**
     * Chooses between the sy header layout and the standard ones; the top-tab grid, the
     * remuneration entry and the per-platform text labels exist only when this is false.
     */
    private var isSyVersion = false
    private var presenter: ThirdPartyLoginPresenter? = null
    /**
     * While true, dismissLoadingDialog leaves the progress dialog showing; loginComplete sets it
     * back to false after every result.
     */
    private var keepDialog = false
    private var sinaAuthorizing = false
    private var analyticsPresenter: ClientInfoUploader? = null
    private var qqTextView: TextView? = null
    private var wechatTextView: TextView? = null
    private var sinaTextView: TextView? = null
    private var facebookTextView: TextView? = null
    private var facebookImageView: ImageView? = null
    private var loginLayout: LinearLayout? = null
    private var newLoginLayout: LinearLayout? = null
    private var noLoginLayout: LinearLayout? = null
    private var nameTextView: TextView? = null
    private var userDetailsTextView: TextView? = null
    private var phoneTextView: TextView? = null
    private var creditTextView: TextView? = null
    private var avatarImageView: ImageView? = null
    private var shadowImageView: ImageView? = null
    private var shadowTextView: TextView? = null
    private var nameTagImageView: ImageView? = null
    private var auditingIcon: View? = null
    /**
     * Set by authorizePlatform; onComplete ignores callbacks while it is false, and cancel, error,
     * logout and destruction clear it.
     */
    private var authorizing = false
    /**
     * Per-platform guards raised when that platform's authorization starts; a second tap on the
     * same icon while its flag is true shows a wait toast instead of starting another
     * authorization.
     */
    private var wechatAuthorizing = false
    private var facebookAuthorizing = false
    private var qqAuthorizing = false

    /**
     * The arguments bundle is required; a fragment created without one throws on the non-null
     * assertion.
     */
    override fun initArguments(bundle: Bundle?) {
        fromLeftInto = bundle!!.getBoolean("fromLeftInto", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_center
    }

    override fun initView(){
        // 站点标识与 sy 版一致时使用 sy 版头部布局
        isSyVersion = SITE_ID == "OTHER_SITE_ID"
        // Tab lists must be filled before the adapter and the header are built, since both read
        // them.
        loadTabConfig()
        listAdapter = UserCenterBadgeAdapter(leftTabs, context, isSyVersion)
        user_center_mlv.adapter = listAdapter
        // Builds the header directly rather than through the EventBus, passing the current
        // older-version setting; this also assigns the header view fields that updateScoreDisplay
        // writes to.
        olderVersionSwitch(BeanHolder.FlagHolder10(application.olderVersion))
        // Runs last because it writes to creditTextView and the header layouts, which stay null
        // until olderVersionSwitch has looked them up.
        updateScoreDisplay()
    }

    /**
     * Builds the form fields for the third-party login request. Besides returning the map, it
     * stores userId in prefs under "thirdCode". The unionid field is included only for type "3",
     * which handleThirdLoginResult assigns to WeChat; other types omit it even when unionid is
     * non-empty.
     */
    fun buildLoginParams(type: String, nickName: String, userId: String, unionid: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["sid"] = SITE_ID
        params["code"] = userId
        prefs.put("thirdCode", userId)
        params["uType"] = type
        params["nickName"] = nickName
        params["owncity"] = CityUtils.getCurrentCity()
        if (type == "3") params["unionid"] = unionid
        return params
    }

    /**
     * Shows the stored account in the header and, when one exists, its score text: formatNumber's
     * output for the scores, then the configured unit, then " >" except on the sy layout, e.g.
     * 1200 with unit "coins" ends in "coins >". It then asks UserInfoManager for the user's base
     * info by uid. With no account only the logged-out header is shown.
     */
    fun updateScoreDisplay() {
        val account = loadAccount()
        refreshHeaderView(account)
        if (account != null) {
            hasAccount = true
            creditTextView!!.text = "${StringUtils.formatNumber(account.scores)}${application.configBean.OverallSetting.scoreMallUnit}${if (isSyVersion) "" else " >"}"
            UserInfoManager.getInstance().getUserBaseInfo("${account.uid}")
        }
    }

    /**
     * Parses the configured tab definitions into PageState lists and starts the login presenter.
     * Each entry is a comma-separated string whose first field becomes the label, second selects
     * the icon, third ("1" or "2") marks it as shown and fourth is parsed as an integer into
     * total. Lists are sorted with their comparators before filtering. Entries are appended
     * without clearing the lists, so this runs once, from initView; a second call would add
     * duplicates.
     */
    fun loadTabConfig() {
        // The circle name is fetched asynchronously only while unknown, and the callback re-checks
        // before writing so a name set in the meantime is kept. The labels built below use
        // whatever name is present now, so a name that arrives later only affects later builds.
        if(StringUtils.isNullOrEmpty(application.socialModuleName)) {
            SocialCircleRepo(context).getCircleSetting(object : ResultCallback<String> {
                override fun onStart() {}
                override fun onSuccess(t: String?) {
                    if(StringUtils.isNullOrEmpty(application.socialModuleName)) {
                        application.socialModuleName = t
                    }
                }
                override fun onEmpty(t: String?) {}
            })
        }

        // Top tabs exist only on the standard layout; on sy the top lists stay empty and no grid
        // is built.
        if (!isSyVersion) {
            val allTopTabsComparator = HomeTabBeanOrderComparator()
            val mlTab = application.configBean.UserCenterSetting.home_user_top_tab
            var topTabStr = ArrayList<String>()
            // Each entry is added to topTabStr and its first comma field becomes the matching
            // label; for an entry "Messages,msg,1,3" the label is "Messages".
            topTabStr.add(mlTab.msg); msgTabLabel = mlTab.msg.split(",")[0]
            topTabStr.add(mlTab.collect); collectTabLabel = mlTab.collect.split(",")[0]
            topTabStr.add(mlTab.comment); commentTabLabel = mlTab.comment.split(",")[0]
            topTabStr.add(mlTab.tougao); contributeTabLabel = mlTab.tougao.split(",")[0]
            topTabStr.add(mlTab.push); pushTabLabel = mlTab.push.split(",")[0]
            topTabStr.add(mlTab.activites); activityTabLabel = mlTab.activites.split(",")[0]
            topTabStr.add(mlTab.huati); topicTabLabel = mlTab.huati.split(",")[0]
            topTabStr.add(mlTab.wenda); qaTabLabel = mlTab.wenda.split(",")[0]
            topTabStr.add(mlTab.wenzheng); politicsTabLabel = mlTab.wenzheng.split(",")[0]
            topTabStr.add(mlTab.download); downloadTabLabel = mlTab.download.split(",")[0]
            if(!StringUtils.isNullOrEmpty(application.socialModuleName)) {
                // The default circle word is replaced everywhere in the entry string by the module
                // name, and circleTabLabel takes that name so the grid click handler still matches
                // the renamed tab.
                topTabStr.add(mlTab.social.replace("圈子", application.socialModuleName))
                circleTabLabel = application.socialModuleName
            }else {
                topTabStr.add(mlTab.social)
            }
            // The creation tab is added only when configured and the server config enables user
            // contribution or subscription; otherwise creationTabLabel keeps its default.
            if(mlTab.creation != null && application.configresponse != null
                && (application.configresponse.userContribute == 1
                        || application.configresponse.userSubscribeEnable== 1)){
                topTabStr.add(mlTab.creation); creationTabLabel = mlTab.creation.split(",")[0]
            }
            for (i in 0 until topTabStr.size) {
                val strTab = topTabStr[i]
                // Trailing empty fields are dropped, so an entry needs four fields with a
                // non-empty last one; fewer cause an index exception below, and a non-numeric
                // fourth field makes toInt throw.
                val eachTab = strTab.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val homeTab = PageState()
                val icon = eachTab[1]

                var iconRes = 0
                var iconName = ""
                // The icon field is matched by substring in this order and the first hit wins; an
                // unmatched icon leaves resource 0 and an empty name.
                if (icon.contains("msg")) {
                    iconRes = R.drawable.icon_tab_msg
                    iconName = "icon_tab_msg"
                } else if (icon.contains("collect")) {
                    iconRes = R.drawable.icon_tab_collect
                    iconName = "icon_tab_collect"
                } else if (icon.contains("comment")) {
                    iconRes = R.drawable.icon_tab_comment
                    iconName = "icon_tab_comment"
                } else if (icon.contains("tougao")) {
                    iconRes = R.drawable.icon_tab_tougao
                    iconName = "icon_tab_tougao"
                } else if (icon.contains("push")) {
                    iconRes = R.drawable.icon_tab_push
                    iconName = "icon_tab_push"
                } else if (icon.contains("activites")) {
                    iconRes = R.drawable.icon_tab_activites
                    iconName = "icon_tab_activites"
                } else if (icon.contains("huati")) {
                    iconRes = R.drawable.icon_tab_huati
                    iconName = "icon_tab_huati"
                } else if (icon.contains("wenda")) {
                    iconRes = R.drawable.icon_tab_wenda
                    iconName = "icon_tab_wenda"
                } else if (icon.contains("wenzheng")) {
                    iconRes = R.drawable.icon_tab_wenzheng
                    iconName = "icon_tab_wenzheng"
                }else if (icon.contains("social")) {
                    iconRes = R.drawable.icon_tab_social
                    iconName = "icon_tab_social"
                } else if (icon.contains("download")) {
                    iconRes = R.drawable.icon_tab_download
                    iconName = "icon_tab_download"
                }else if (icon.contains("creation")) {
                    iconRes = R.drawable.icon_tab_creation
                    iconName = "icon_tab_creation"
                }

                homeTab.keyword = eachTab[0]
                homeTab.page = iconRes
                homeTab.setCategory(iconName)
                // Only "1" or "2" in the third field marks the tab for display; any other value,
                // such as "0", hides it, but it still stays in allTopTabs.
                if (eachTab[2] == "1" || eachTab[2] == "2") {
                    homeTab.isLoading = true
                } else {
                    homeTab.isLoading = false
                }
                homeTab.total = eachTab[3].toInt()
                homeTab.setRefreshing(false)
                allTopTabs.add(homeTab)
            }
            // Sorting happens before filtering, so topTabs holds the shown tabs in comparator
            // order, which is the order the grid pages display and the grid click handler indexes.
            Collections.sort(allTopTabs, allTopTabsComparator)
            var tab: PageState
            for (i in 0..allTopTabs.size - 1) {
                tab = allTopTabs[i]
                if (tab.isLoading) topTabs.add(tab)
            }
        }
        // The presenter is created and started here; until then presenter?.loginOthers in
        // handleThirdLoginResult does nothing.
        presenter = ThirdPartyLoginPresenter(activity, this)
        presenter!!.start()

        // Left-menu entries use the same four-field format; the entries checked for null below are
        // optional, while the rest are added unconditionally.
        val allLeftTabsComparator = HomeTabBeanComparator()
        val tabList = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting
        val tabStrs = ArrayList<String>()
        if (tabList.home_left_name.home_left_wodequnzu != null) {
            tabStrs.add(tabList.home_left_name.home_left_wodequnzu)
        }
        tabStrs.add(tabList.home_left_name.home_left_zhanneixin)
        tabStrs.add(tabList.home_left_name.home_left_jifenshangcheng)
        tabStrs.add(tabList.home_left_name.home_left_youzanshangcheng)
        tabStrs.add(tabList.home_left_name.home_left_active)
        tabStrs.add(tabList.home_left_name.home_left_zhuanjifen)
        tabStrs.add(tabList.home_left_name.home_left_comment)
        tabStrs.add(tabList.home_left_name.home_left_collect)
        tabStrs.add(tabList.home_left_name.home_left_search)
        tabStrs.add(tabList.home_left_name.home_left_paper)
        tabStrs.add(tabList.home_left_name.home_left_baoliao)
        tabStrs.add(tabList.home_left_name.home_left_setting)
        tabStrs.add(tabList.home_left_name.home_left_qrscan)
        tabStrs.add(tabList.home_left_name.home_left_yaoqing)
        if(tabList.home_left_name.home_left_jubao != null ){
            tabStrs.add(tabList.home_left_name.home_left_jubao)
        }
        if(tabList.home_left_name.home_left_block != null ){
            tabStrs.add(tabList.home_left_name.home_left_block)
        }
        // 用户协议
        if(tabList.home_left_name.home_left_service_link != null ){
            tabStrs.add(tabList.home_left_name.home_left_service_link)
        }

        // 隐私政策
        if(tabList.home_left_name.home_left_privacy_link != null ){
            tabStrs.add(tabList.home_left_name.home_left_privacy_link)
        }

        // 关于我们
        if(tabList.home_left_name.home_left_about_we != null ){
            tabStrs.add(tabList.home_left_name.home_left_about_we)
        }
        for (tabStr in tabStrs) {
            val eachTab = tabStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val homeTab = PageState()
            val icon = eachTab[1]

            var iconRes = 0
            var iconName = ""
            // Matching is by substring in this fixed order, the first hit wins, and an icon
            // matching none of them falls back to the icon_tab_baoliao resource.
            if (icon.contains("zhanneixin")) {
                iconRes = R.drawable.icon_tab_zhanneixin
                iconName = "icon_tab_zhanneixin"
            } else if (icon.contains("jifen")) {
                iconRes = R.drawable.icon_tab_jifen_mall
                iconName = "icon_tab_jifen_mall"
            } else if (icon.contains("youzan")) {
                iconRes = R.drawable.icon_tab_youzan_mall
                iconName = "icon_tab_youzan_mall"
            } else if (icon.contains("active")) {
                iconRes = R.drawable.icon_tab_my_active
                iconName = "icon_tab_my_active"
            } else if (icon.contains("zhuanjifen")) {
                iconRes = R.drawable.icon_tab_my_zhuanjifen
                iconName = "icon_tab_my_zhuanjifen"
            } else if (icon.contains("comment")) {
                iconRes = R.drawable.icon_tab_my_comment
                iconName = "icon_tab_my_comment"
            } else if (icon.contains("collect")) {
                iconRes = R.drawable.icon_left_my_collect
                iconName = "icon_left_my_collect"
            } else if (icon.contains("search")) {
                iconRes = R.drawable.icon_tab_search
                iconName = "icon_tab_search"
            } else if (icon.contains("pager")) {
                iconRes = R.drawable.icon_tab_pager
                iconName = "icon_tab_pager"
            } else if (icon.contains("baoliao")) {
                iconRes = R.drawable.icon_tab_baoliao
                iconName = "icon_tab_baoliao"
            } else if (icon.contains("setting")) {
                iconRes = R.drawable.icon_tab_setting
                iconName = "icon_tab_setting"
            } else if (icon.contains("qrc_scan")) {
                iconRes = R.drawable.icon_tab_qrc_scan
                iconName = "icon_tab_qrc_scan"
            }else if (icon.contains("about")) {
                iconRes = R.drawable.icon_tab_about
                iconName = "icon_tab_about"
            }
            else if (icon.contains("yaoqing")) {
                iconRes = R.drawable.icon_tab_yaoqing
                iconName = "icon_tab_yaoqing"
            }else if (icon.contains("jubao")) {
                iconRes = R.drawable.icon_tab_jubao
                iconName = "icon_tab_jubao"
            } else {
                // 未识别的图标按报料显示
                iconRes = R.drawable.icon_tab_baoliao
                iconName = "icon_tab_baoliao"
            }

            homeTab.keyword = eachTab[0]
            homeTab.page = iconRes
            homeTab.setCategory(iconName)
            // Same display rule as the top tabs: only "1" or "2" in the third field puts the entry
            // into leftTabs.
            if (eachTab[2] == "1" || eachTab[2] == "2") {
                homeTab.isLoading = true
            } else {
                homeTab.isLoading = false
            }
            homeTab.total = eachTab[3].toInt()
            homeTab.setRefreshing(false)
            allLeftTabs.add(homeTab)
        }
        // Sorting before filtering keeps leftTabs in comparator order, which the list adapter
        // shows and the list click handler indexes with the position minus the header.
        Collections.sort(allLeftTabs, allLeftTabsComparator)
        var tab: PageState
        for (i in 0..allLeftTabs.size - 1) {
            tab = allLeftTabs[i]
            if (tab.isLoading) leftTabs.add(tab)
        }

        // Horizontal items come as config beans rather than strings; an item is included only when
        // present with an order of zero or more, gets a drawable resource chosen by substring of
        // its icon (0 when none matches), and the sorted result is copied whole into
        // horizontalTabs.
        val allHorizontalTabsComparator = HorizontalTabOrderComparator()
        val horizontalScroll = ArrayList<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean>()
        val horizontalTabConfig = ReaderApplication.getInstace().configBean.UserCenterSetting.horizontal_tab
        if (horizontalTabConfig != null) {
            if (horizontalTabConfig.jifen != null && horizontalTabConfig.jifen.order >= 0) {
                horizontalScroll.add(horizontalTabConfig.jifen)
            }
            if (horizontalTabConfig.duihuanquan != null && horizontalTabConfig.duihuanquan.order >= 0) {
                horizontalScroll.add(horizontalTabConfig.duihuanquan)
            }
            if (horizontalTabConfig.custom1 != null && horizontalTabConfig.custom1.order >= 0) {
                horizontalScroll.add(horizontalTabConfig.custom1)
            }

            for(bean in horizontalScroll){
                var drawableIcon = 0
                if(bean.icon.contains("icon_tab_cert")){
                    drawableIcon = R.drawable.icon_tab_cert
                }else if(bean.icon.contains("icon_tab_credit")){
                    drawableIcon = R.drawable.icon_tab_credit
                }else if(bean.icon.contains("icon_tab_xiaoetong")){
                    drawableIcon = R.drawable.icon_tab_xiaoetong
                }
                bean.drawableIcon = drawableIcon
                allHorizontalTabs.add(bean)
            }
            Collections.sort(allHorizontalTabs, allHorizontalTabsComparator)
            horizontalTabs.addAll(allHorizontalTabs)
        }
    }

    /**
     * Shows a non-cancelable indeterminate progress dialog tinted with dialogColor; the new dialog
     * replaces the stored reference, so dismissLoadingDialog acts on the most recent one.
     */
    private fun showAuthorizingDialog(msg: String) {
        loadingDialog = MaterialDialog.Builder(activity)
                .content(msg)
                .cancelable(false)
                .widgetColor(dialogColor)
                .progress(true, 0)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show()
    }

    /**
     * Dismisses only a dialog that exists and is showing, and never while keepDialog is set.
     */
    private fun dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing && !keepDialog) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Starts a ShareSDK user-info request for the given platform. The action string picks which
     * per-platform guard to raise, with the Facebook string compared case-insensitively; a null or
     * unknown action raises only the shared authorizing flag. removeAccount(true) clears any
     * stored authorization for the platform before the request, and because this fragment is set
     * as listener the outcome arrives in onComplete, onCancel or onError.
     */
    private fun authorizePlatform(plat: Platform, action: String?) {
        authorizing = true
        Logger2.warn(logTag, "authorize执行了")
        Logger2.warn(logTag, "plat==$plat-authorize-$action")
        if (action != null && action == "isAuthorizeQQ") {
            qqAuthorizing = true
        } else if (action != null && action == "isAuthorizeSina") {
            sinaAuthorizing = true
        } else if (action != null && action == "isAuthorizeWechat") {
            wechatAuthorizing = true
        } else if (action != null && action.equals("isAuthorizeFacebook", ignoreCase = true)) {
            facebookAuthorizing = true
        }
        plat.removeAccount(true)
        plat.setPlatformActionListener(this)
        plat.SSOSetting(false)
        plat.showUser(null)
    }

    /**
     * Turns the platform's user-info map into login parameters. Each platform keeps nickname and
     * photo under its own keys, e.g. QZone reads "nickname" and "figureurl_qq_2" and gets uType
     * "2"; only WeChat supplies a unionid. A null or empty map does nothing beyond setting the two
     * session flags, and an unknown platform name sends empty fields with an empty uType.
     */
    private fun handleThirdLoginResult(loginType: String, res: HashMap<String, Any>?, userId: String) {
        // The session flags are raised before the server login; loginComplete sets loggedIn back
        // to false if the login fails.
        UserSession.loggedIn = true
        UserSession.sessionValid = true
        if (res != null && res.size > 0) {
            var nickName: String = ""
            var userPhoto: String = ""
            var unionId = ""
            var uType = ""
            when (loginType) {
                "Wechat" -> {
                    nickName = JsonUtils.getStringValue(res, "nickname")
                    userPhoto = JsonUtils.getStringValue(res, "headimgurl")
                    unionId = JsonUtils.getStringValue(res, "unionid")
                    uType = "3"
                }
                "QZone" -> {
                    nickName = JsonUtils.getStringValue(res, "nickname")
                    userPhoto = JsonUtils.getStringValue(res, "figureurl_qq_2")
                    uType = "2"
                }
                "SinaWeibo" -> {
                    nickName = JsonUtils.getStringValue(res, "name")
                    userPhoto = JsonUtils.getStringValue(res, "avatar_large")
                    uType = "1"
                }
                "facebook" -> {
                    nickName = JsonUtils.getStringValue(res, "nickname")
                    userPhoto = JsonUtils.getStringValue(res, "headimgurl")
                    uType = "4"
                }
            }
            this.loginType = uType
            Logger2.warn(logTag, "NICKNAME===$nickName,userPhoto===$userPhoto,userId===$userId")
            // saveThirdPartyUserId and loginWithUnionId are called for every platform, with an
            // empty union id for platforms other than WeChat.
            WxThirdPartyAuth.getInstance().saveThirdPartyUserId(userId)
            WxThirdPartyAuth.getInstance().loginWithUnionId(activity, unionId)
            // The presenter reports back through loginComplete; loginType is set just above so
            // that callback can map the type to a platform name.
            presenter?.loginOthers(buildLoginParams(uType, nickName, userId, unionId), userPhoto)
        }
    }

    /**
     * Handles ShareSDK success. Callbacks are ignored unless authorizing is set, so a success
     * arriving after cancel, error, logout or destruction is dropped. For the user-info action two
     * EventBus notices go out, the second naming the platform through a localized string, with the
     * raw platform name used for platforms not listed, such as Facebook.
     */
    override fun onComplete(plat: Platform, action: Int, res: HashMap<String, Any>) {
        if (authorizing) {
            if (action == Platform.ACTION_USER_INFOR) {
                EventBus.getDefault().post(BeanHolder(completeCode, this.resources.getString(R.string.auth_complete)))
                val name: String
                if (QZone.NAME == plat.name) {
                    name = this.resources.getString(R.string.ssdk_qq)
                } else if (SinaWeibo.NAME == plat.name) {
                    name = this.resources.getString(R.string.ssdk_sinaweibo)
                } else if (Wechat.NAME == plat.name) {
                    name = this.resources.getString(R.string.weixin)
                } else {
                    name = plat.name
                }
                EventBus.getDefault().post(BeanHolder(loggingCode, this.resources.getString(R.string.logining, name)))
            }
            Logger2.warn(logTag, "res===$res")
            Logger2.warn(logTag, "User Name===" + plat.db.userName)
            Logger2.warn(logTag, "User ID===" + plat.db.userId)
            // The platform is identified by substring of its toString; the chosen name must match
            // the when-branches in handleThirdLoginResult exactly, including the lowercase
            // "facebook".
            if (plat.toString().contains("SinaWeibo")) {
                this.loginPlatform = "SinaWeibo"
            } else if (plat.toString().contains("QZone")) {
                this.loginPlatform = "QZone"
            } else if (plat.toString().contains("Wechat")) {
                this.loginPlatform = "Wechat"
            } else if (plat.toString().contains("facebook")) {
                this.loginPlatform = "facebook"
            }
            handleThirdLoginResult(this.loginPlatform, res, plat.db.userId)
        }
    }

    /**
     * Only cancellation of the user-info request resets every guard and closes the dialog; other
     * actions are ignored here.
     */
    override fun onCancel(plat: Platform, action: Int) {
        if (action == Platform.ACTION_USER_INFOR) {
            authorizing = false
            qqAuthorizing = false
            sinaAuthorizing = false
            wechatAuthorizing = false
            facebookAuthorizing = false
            dismissLoadingDialog()
            EventBus.getDefault().post(BeanHolder(cancelCode, this.resources.getString(R.string.auth_cancel)))
        }
    }

    /**
     * As with cancel, only the user-info action resets guards and dialog; the stack trace is
     * printed for every action.
     */
    override fun onError(plat: Platform, action: Int, t: Throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            authorizing = false
            qqAuthorizing = false
            sinaAuthorizing = false
            wechatAuthorizing = false
            facebookAuthorizing = false
            dismissLoadingDialog()
            EventBus.getDefault().post(BeanHolder(errorCode, this.resources.getString(R.string.auth_error)))
        }
        t.printStackTrace()
    }

    /**
     * Handles the four platform login icons and the phone icon, ignoring rapid repeat taps via
     * ClickGuard. The third-party icons first require the privacy preference to read "true";
     * otherwise it is written as "false", the privacy dialog is shown and, on acceptance, SDK
     * setup and the phone-state permission check run, but the login itself does not continue until
     * the user taps again.
     */
    override fun onClick(v: View?) {
        if (!ClickGuard.isFastClick()) {
            val intent = Intent()
            val bundle = Bundle()
            when(v?.id){
                // A logged-in third-party user (uType above 0) with no mobile number, when the
                // config demands a bound phone, is sent to phone binding; other logged-in users go
                // to their own profile; logged-out users get the one-key login with isNewLogin.
                R.id.user_header_phone_iv ->{
                    if(UserSession.loggedIn){
                        if(account != null && (account!!.getuType() > 0) && StringUtils.isEmptyText(account!!.mobile)
                                && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            OneKeyLoginHelper(activity, context, bundle, true)
                        }else{
                            SocialFeedHelper().openOwnProfile(context)
                        }
                    }else{
                        val bundle = Bundle()
                        bundle.putBoolean("isNewLogin", true)
                        OneKeyLoginHelper(activity, context, bundle)
                    }
                }

                R.id.user_header_wechat_iv -> {
                    val privatePolicy = prefs.get("cache_private_where_or_not_approve")

                    if(!(StringUtils.isEmptyText(privatePolicy))&& privatePolicy == "true"){
                        // The install check reports through a callback; only an installed app
                        // leads to the dialog and the authorization.
                        AppInstallChecker.checkShareAppInstalled(context, "com.tencent.mm") { installed ->
                            if (!installed) {
                                ToastUtils.showToast(context.getString(R.string.open_error_not_install_wechat))
                            } else {
                                prefs.put("cache_private_where_or_not_approve", "true")
                                application.isAgreePrivacy = true
                                val wechat_loading = resources.getString(R.string.login_shouquanzhong)
                                // The dialog is shown before the in-progress check, so a repeated
                                // tap during authorization shows the wait toast together with a
                                // new dialog.
                                showAuthorizingDialog(wechat_loading)
                                if (wechatAuthorizing) {
                                    ToastUtils.showToast(resources.getString(R.string.login_waiting))
                                } else {
                                    // WeChat is looked up through ShareSDK.getPlatform and skipped
                                    // when null; QQ and Weibo below construct their platform
                                    // objects directly.
                                    val plat = ShareSDK.getPlatform(Wechat.NAME)
                                    if (null != plat) {
                                        authorizePlatform(plat, "isAuthorizeWechat")
                                    }
                                }

                            }
                        }
                    }else{
                        prefs.put("cache_private_where_or_not_approve", "false")
                        application.isAgreePrivacy = false

                        (activity as BaseActivity).apply {
                            this.showPrivacyDialog()
                            this.setmOnPrivacyClickListener { result ->
                                this.materialPrivacyDialog = null
                                if(result){
                                    // 同意隐私政策去进行sdk初始化方法
                                    this.initSDKMethod()
                                    // 接着去检查ReadPhoneState
                                    this.checkReadPhoneStatusPermissions()
                                }
                            }
                        }
                    }
                }
                R.id.user_header_qq_iv ->{
                    val privatePolicy = prefs.get("cache_private_where_or_not_approve")

                    if(!(StringUtils.isEmptyText(privatePolicy)) && privatePolicy == "true"){
                        AppInstallChecker.checkShareAppInstalled(context, "com.tencent.mobileqq") { installed ->
                            if (!installed) {
                                ToastUtils.showToast(context.getString(R.string.open_error_not_install_qq))
                            } else {
                                prefs.put("cache_private_where_or_not_approve", "true")
                                application.isAgreePrivacy = true
                                val qq_loading = resources.getString(R.string.login_shouquanzhong)
                                showAuthorizingDialog(qq_loading)
                                if (qqAuthorizing) {
                                    ToastUtils.showToast(resources.getString(R.string.login_waiting))
                                } else {
                                    authorizePlatform(QZone(), "isAuthorizeQQ")
                                }
                            }
                        }
                    }else{
                        prefs.put("cache_private_where_or_not_approve", "false")
                        application.isAgreePrivacy = false

                        (activity as BaseActivity).apply {
                            this.showPrivacyDialog()
                            this.setmOnPrivacyClickListener { result ->
                                this.materialPrivacyDialog = null
                                if(result){
                                    // 同意隐私政策去进行sdk初始化方法
                                    this.initSDKMethod()
                                    // 接着去检查ReadPhoneState
                                    this.checkReadPhoneStatusPermissions()
                                }
                            }
                        }
                    }
                }
                // Same flow as WeChat and QQ with the privacy test written the other way round: an
                // empty or non-"true" preference leads to the privacy dialog.
                R.id.user_header_sina_iv ->{
                    val privatePolicy = prefs.get("cache_private_where_or_not_approve")
                    if(StringUtils.isEmptyText(privatePolicy) || privatePolicy != "true"){
                        prefs.put("cache_private_where_or_not_approve", "false")
                        application.isAgreePrivacy = false

                        (activity as BaseActivity).apply {
                            this.showPrivacyDialog()
                            this.setmOnPrivacyClickListener { result ->
                                this.materialPrivacyDialog = null
                                if(result){
                                    // 同意隐私政策去进行sdk初始化方法
                                    this.initSDKMethod()
                                    // 接着去检查ReadPhoneState
                                    this.checkReadPhoneStatusPermissions()
                                }
                            }
                        }
                    }else{
                        AppInstallChecker.checkShareAppInstalled(context, "com.sina.weibo") { installed ->
                            if (!installed) {
                                ToastUtils.showToast(context.getString(R.string.open_error_not_install_sina))
                            } else {
                                prefs.put("cache_private_where_or_not_approve", "true")
                                application.isAgreePrivacy = true
                                val sina_loading = resources.getString(R.string.login_shouquanzhong)
                                showAuthorizingDialog(sina_loading)
                                if (sinaAuthorizing) {
                                    ToastUtils.showToast(resources.getString(R.string.login_waiting))
                                } else {
                                    authorizePlatform(SinaWeibo(), "isAuthorizeSina")
                                }
                            }
                        }
                    }

                }
                // Facebook skips the app-install check and authorizes as soon as privacy has been
                // accepted.
                R.id.user_header_facebook_icon ->{
                    val privatePolicy = prefs.get("cache_private_where_or_not_approve")
                    if(StringUtils.isEmptyText(privatePolicy) || privatePolicy != "true"){
                        prefs.put("cache_private_where_or_not_approve", "false")
                        application.isAgreePrivacy = false

                        (activity as BaseActivity).apply {
                            this.showPrivacyDialog()
                            this.setmOnPrivacyClickListener { result ->
                                this.materialPrivacyDialog = null
                                if(result){
                                    // 同意隐私政策去进行sdk初始化方法
                                    this.initSDKMethod()
                                    // 接着去检查ReadPhoneState
                                    this.checkReadPhoneStatusPermissions()
                                }
                            }
                        }
                    }else{
                        prefs.put("cache_private_where_or_not_approve", "true")
                        application.isAgreePrivacy = true
                        val facebook_loading = resources.getString(R.string.login_shouquanzhong)
                        showAuthorizingDialog(facebook_loading)
                        if (facebookAuthorizing) {
                            ToastUtils.showToast(resources.getString(R.string.login_waiting))
                        } else {
                            authorizePlatform(Facebook(), "isAuthorizeFacebook")
                        }
                    }

                }
            }
        }
    }

    // ------------------------------- LoginCallback -------------------------------------------

    override fun loginComplete(accounts: Account?, isSuccess: Boolean) {
        // A null account, or a login reported unsuccessful, means the login failed. All platform
        // flags are then cleared so the user can retry.
        if (accounts != null) {
            // The account is stored even when isSuccess is false, and the session validity simply
            // mirrors isSuccess.
            account = accounts
            UserSession.sessionValid = isSuccess
            if (isSuccess) {
                var type = ""
                // Maps the stored uType back to a platform name for analytics: "2" gives "QQ", "1"
                // "SinaWeibo", "3" "Wechat", "4" "facebook", anything else an empty string.
                type = when (loginType) {
                    "2" -> "QQ"
                    "1" -> "SinaWeibo"
                    "3" -> "Wechat"
                    "4" -> "facebook"
                    else -> ""
                }
                // Both the callback's isSuccess and the account's own isSuccess must be true
                // before the account is persisted and announced.
                if (accounts.isSuccess) {
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        analyticsPresenter = ClientInfoUploader()
                        // The analytics body is a small JSON object, e.g. for WeChat
                        // {"login_type":"Wechat","is_success":true}; it is sent only when the
                        // config forces the tracking SDK on.
                        analyticsPresenter!!.uploadClientInfo("login_app", "{\"login_type\":\"" + type + "\",\"is_success\":true}")
                    }
                    prefs.remove("login")
                    // The stored "login" preference is replaced with the account serialized by
                    // Gson; the remove before the put clears the old value first.
                    prefs.put("login", Gson().toJson(accounts))
                    // 登录成功刷新页面
                    UserSession.loggedIn = true
                    // Posted sticky so refreshLoginInfo receives it even if this fragment
                    // registers later; sticky events stay until removed.
                    EventBus.getDefault().postSticky(BeanHolder.AccountHolder2(accounts))
                    ToastUtils.showToast(this.resources.getString(R.string.login_success))
                    dismissLoadingDialog()
                    // The score commit type is "1" for a first registration and "2" for a
                    // returning login.
                    if (accounts.isFirstRegister) {
                        UserInfoManager.getInstance().commitScore("1", "0")
                    } else {
                        UserInfoManager.getInstance().commitScore("2", "0")
                    }
                    // Re-reads the account through loadAccount rather than using the callback's
                    // object, then applies the same phone-binding rule as the header clicks and
                    // fetches the user's base info by uid.
                    val account: Account? = loadAccount()
                    if (null != account) {
                        if (account.getuType() > 0 && ReaderApplication.getInstace().configBean
                                .UserCenterSetting.isMustBingPhone && StringUtils.isEmptyText(account.mobile)) {
                            val bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            OneKeyLoginHelper(activity, context, bundle, true)
                        }
                        UserInfoManager.getInstance().getUserBaseInfo("" + account.uid)
                    }
                }
                // Posted whenever isSuccess is true, even if the account itself reports failure.
                EventBus.getDefault().postSticky(BeanHolder.FlagHolder6(true))
            }
        }
        // Failure covers a null account, isSuccess false or an account reporting failure; the
        // per-platform guards are cleared so another attempt can start, the session is marked
        // logged out and a failure toast is shown.
        if (accounts == null || !isSuccess || !accounts.isSuccess) {
            qqAuthorizing = false
            sinaAuthorizing = false
            wechatAuthorizing = false
            facebookAuthorizing = false
            UserSession.loggedIn = false
            dismissLoadingDialog()
            ToastUtils.showToast(this.resources.getString(R.string.login_fail))
        }
        // Reset after every result, success or failure.
        keepDialog = false
    }

    override fun showLoading() {}

    override fun showError(message: String) {}

    override fun hideLoading() {}

    // ------------------------------- LifeCycle -------------------------------------------

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()

    }
    /**
     * Unregisters from EventBus (registration happens in olderVersionSwitch) and clears
     * authorizing so a ShareSDK success arriving after destruction is ignored by onComplete.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingDialog()
        authorizing = false
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFragmentPause() {

    }

    override fun onFragmentResume() {
    }

    override fun loadData() {}

    /**
     * Switches the header between logged-in and logged-out states. Logged in needs both a non-null
     * account and UserSession.loggedIn; then the name, score, avatar and audit indicators are
     * filled. Otherwise the new-login layout is shown, the avatar reset to the placeholder and
     * interaction badges cleared from the list and every grid adapter.
     */
    fun refreshHeaderView(account: Account?) {
        if (null != account && UserSession.loggedIn) {
            newLoginLayout!!.visibility = View.GONE
            noLoginLayout!!.visibility = View.GONE
            loginLayout!!.visibility = View.VISIBLE
            if (account.nickName.length > nameMaxLength) {
                nameTextView!!.text = "${account.nickName}".substring(0, nameMaxLength) + "..."
            } else {
                nameTextView!!.text = account.nickName
            }
            val drawable = this.resources.getDrawable(R.drawable.auditing_name_icon_new)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            // The audit marker is attached to the right of the name only when the nickname audit
            // flag is set and the user is logged in; bounds are set first because
            // setCompoundDrawables uses them as given.
            nameTextView!!.setCompoundDrawables(null, null, if (UserSession.getInstance().nickNameAudited && UserSession.loggedIn) {
                drawable
            } else null, null)
            creditTextView!!.text = "${StringUtils.formatNumber(account.scores)}${application.configBean.OverallSetting.scoreMallUnit}${if(isSyVersion) "" else " >"}"
            // An empty faceUrl leaves the current avatar and lastFaceUrl as they are; when picture
            // loading is not agreed, the placeholder is shown instead of loading.
            if (!StringUtils.isEmptyText(account.faceUrl)) {
                if (!application.isAgreeWifiLoadPic) {
                    avatarImageView!!.setImageDrawable(context.resources.getDrawable(R.drawable.sub_normal_icon11))
                } else {
                    if (account.faceUrl != lastFaceUrl) {
                        // Memory and disk caches are both bypassed, so each actual load goes to
                        // the network; the lastFaceUrl check above keeps repeated refreshes with
                        // the same URL from reloading.
                        Glide.with(context)
                                .load(account.faceUrl)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.drawable.sub_normal_icon11)
                                .into(avatarImageView!!)
                        // In one-key gray mode the avatar is desaturated right after the load
                        // request is issued.
                        if (application.isOneKeyGray) ImageFilters.applyGrayscale(avatarImageView)
                    }
                }
                lastFaceUrl = account.faceUrl
            }
            // faceUrlAudited shows the shadow overlay and its text over the avatar, plus the
            // auditing icon on the standard layout.
            if (UserSession.getInstance().faceUrlAudited) {
                shadowImageView!!.visibility = View.VISIBLE
                shadowTextView!!.visibility = View.VISIBLE
                if(!isSyVersion) auditingIcon!!.visibility = View.VISIBLE
            } else {
                shadowImageView!!.visibility = View.GONE
                shadowTextView!!.visibility = View.GONE
                if(!isSyVersion) auditingIcon!!.visibility = View.GONE
            }
            if (UserSession.getInstance().nickNameAudited) {
                nameTagImageView!!.visibility = View.VISIBLE
            } else {
                nameTagImageView!!.visibility = View.GONE
            }
        } else {
            lastFaceUrl = ""
            if(!isSyVersion) auditingIcon!!.visibility = View.GONE
            noLoginLayout!!.visibility = View.GONE
            loginLayout!!.visibility = View.GONE
            newLoginLayout!!.visibility = View.VISIBLE
            avatarImageView!!.setImageDrawable(context.resources.getDrawable(R.drawable.sub_normal_icon11))
            nameTextView!!.setCompoundDrawables(null, null, null, null)
            listAdapter?.setInteraction(null)
            gridAdapters.forEach {
                it.setInteractionInfo(null)
            }
            interactionEntity = null
        }

        // Runs after both branches, so on the standard layout a logged-out header always ends with
        // the login prompt and the default score and remuneration labels.
        if(!isSyVersion){
            if(UserSession.loggedIn) {
                userDetailsTextView!!.visibility = View.VISIBLE
            }else{
                nameTextView!!.setText("点击登录")
                creditTextView!!.text = "我的积分 >"
                remunerationTextView!!.text = "我的稿酬 >"
                userDetailsTextView!!.visibility = View.GONE
            }
        }
    }

    // -------------------------------- Subscribe -----------------------------------------------

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun getUserJiFenScore(jiFenMessageEvent: BeanHolder.AccountHolder) {
        // Refreshes the header from the stored account first, then applies the event to that
        // account: a positive level is added to scores, a positive id replaces scores outright,
        // and a positive score sets inviteNum. For example scores 100 with level 5 becomes 105,
        // but if id is 300 as well the result is 300.
        val account = loadAccount()
        refreshHeaderView(account)

        if (account != null && jiFenMessageEvent.level > 0) {
            account.scores += jiFenMessageEvent.level
        }
        if (account != null && jiFenMessageEvent.id > 0) {
            account.scores = jiFenMessageEvent.id
        }
        if(account != null && jiFenMessageEvent.score > 0){
            account.inviteNum = jiFenMessageEvent.score
        }

        // Interaction data, when present, is kept for the interaction screen and pushed into the
        // list adapter and every grid page's adapter to update their badges.
        if (jiFenMessageEvent.interaction != null) {
            interactionEntity = jiFenMessageEvent.interaction
            listAdapter!!.setInteraction(jiFenMessageEvent.interaction)
            if (gridAdapters.size > 0) {
                for (i in gridAdapters.indices) {
                    gridAdapters[i].setInteractionInfo(jiFenMessageEvent.interaction)
                }
            }
        }

        if (account != null) {
            creditTextView!!.text = "${StringUtils.formatNumber(account.scores)}${application.configBean.OverallSetting.scoreMallUnit}${if(isSyVersion) "" else " >"}"

            // Reward info is read only while remuneration is shown; the text is the applicable
            // reward count followed by its unit, e.g. count 3 and unit "coins" give "3coins >" on
            // the standard layout.
            if(showRemuneration){
                rewardUnit = jiFenMessageEvent.rewardInfo.getRewardUnit()
                rewardUrl = jiFenMessageEvent.rewardInfo.userRewardUrl
                remunerationTextView!!.text = "${jiFenMessageEvent.rewardInfo!!.getCanApplyRewardCount()}${rewardUnit}${if(isSyVersion) "" else " >"}"
            }

            if (account.nickName.length > nameMaxLength) {
                nameTextView!!.text = "${account.nickName}".substring(0, nameMaxLength) + "..."
            } else {
                nameTextView!!.text = account.nickName
            }
            val drawable = this.resources.getDrawable(R.drawable.auditing_name_icon_new)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            nameTextView!!.setCompoundDrawables(null, null, if (UserSession.getInstance().nickNameAudited && UserSession.loggedIn) {
                drawable
            } else null, null)
            // Same avatar rule as refreshHeaderView but without the empty-URL and picture-loading
            // checks; lastFaceUrl is updated afterwards.
            if (account.faceUrl != lastFaceUrl) {
                val builder = Glide.with(context)
                        .load(account.faceUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.sub_normal_icon11)
                builder.into(avatarImageView!!)
                if (application.isOneKeyGray) ImageFilters.applyGrayscale(avatarImageView)
            }
            lastFaceUrl = account.faceUrl
        } else {
            nameTextView!!.setCompoundDrawables(null, null, null, null)
        }
        // The adjusted account is written back as JSON, and the sticky event is removed so it is
        // processed only once.
        application.updateAccountInfo(Gson().toJson(account))
        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent)
    }

    /**
     * Reacts to a sticky logout event: clears every authorization guard and the dialog, and when
     * the session is no longer logged in zeroes the stored account's ids and success flag before
     * redrawing the header. The event is not removed, so it stays sticky and a later registration
     * receives it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun loginout(event: BeanHolder.StringHolder6) {
        authorizing = false
        qqAuthorizing = false
        sinaAuthorizing = false
        wechatAuthorizing = false
        facebookAuthorizing = false
        dismissLoadingDialog()
        if (!UserSession.loggedIn) {
            account!!.setUid(0)
            account!!.userID = "0"
            account!!.isSuccess= false
        }
        refreshHeaderView(account)
    }

    /**
     * Rebuilds the header. Called directly by initView and again whenever a FlagHolder10 event is
     * posted; the event content itself is not read, the layout choice comes from isSyVersion and
     * application.olderVersion. The old header is removed, the new one inflated, the fields
     * pointing at header views reassigned and all click listeners reattached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun olderVersionSwitch(event: BeanHolder.FlagHolder10?) {
        // The old header is removed before inflating so the list never carries two; on the first
        // call headerView is null and nothing is removed.
        headerView?.run { user_center_mlv.removeHeaderView(headerView) }
        if(isSyVersion){
            headerView = LayoutInflater.from(context).inflate(R.layout.view_user_header_sy,null)
            val line1: View = headerView!!.findViewById(R.id.line_111)
            val line2: View = headerView!!.findViewById(R.id.line_222)
            if (application.isOneKeyGray) {
                line1.setBackgroundColor(dialogColor)
                line2.setBackgroundColor(dialogColor)
            }
        }
        else {
            headerView = LayoutInflater.from(context).inflate(if (application.olderVersion) R.layout.view_user_header_older_new else R.layout.view_user_header_new, null)
            userDetailsTextView = headerView!!.findViewById(R.id.top_tab_user_details)  // 个人中心文字入口
            remunerationTextView = headerView!!.findViewById(R.id.top_tab_right_remuneration_tv)  //我的稿酬
            val homeTab = headerView!!.findViewById<View>(R.id.top_tabLayout) as ShadowLayout
            val shadowLayout = headerView!!.findViewById<View>(R.id.shadow_layout) as ShadowLayout
            val viewPager: ViewPager = headerView!!.findViewById(R.id.view_pager)
            val indicatorAll = headerView!!.findViewById<View>(R.id.indicator_layout) as LinearLayout
            val indicator1: ImageView = headerView!!.findViewById(R.id.indicator1)
            val indicator2: ImageView = headerView!!.findViewById(R.id.indicator2)
            val topBg = headerView!!.findViewById<View>(R.id.top_bg_view) as CustomRoundView
            val horizontalScollView: RecyclerView = headerView!!.findViewById(R.id.horizontalScollView)

            topBg.setColor(dialogColor)
            if(horizontalTabs.size == 0){
                shadowLayout.visibility = View.GONE
            }else{
                // Deferred with post so the strip has been laid out and getWidth returns its
                // measured width, which the adapter uses to size its items.
                horizontalScollView.post(Runnable {
                    val width = horizontalScollView.getWidth()
                    val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    horizontalScollView.setLayoutManager(linearLayoutManager)
                    val mAdapter = UserHorizontalAdapter(horizontalTabs, context, width)
                    horizontalScollView.setAdapter(mAdapter)
                    mAdapter.setOnItemClickListener { view, position, item ->
                        val url = item.function
                        val icon = item.icon
                        // Certificate items open a signed coupon page for the logged-in user,
                        // credit items reuse the score view's click, and everything else opens its
                        // function URL; all except credit require a login and ignore rapid repeat
                        // taps.
                        if(icon.contains("icon_tab_cert")) {
                            if (ClickGuard.isFastClick()) {
                                return@setOnItemClickListener
                            }
                            val intent = Intent()
                            val bundle = Bundle()
                            if (UserSession.loggedIn && loadAccount() != null) {
                                val uid= loadAccount()!!.uid
                                try {
                                    val targetUrl = H5_API_BASE.replace("api/", "")
                                    // The page base is H5_API_BASE with its "api/" segment
                                    // removed, and the sign is SignUtils.sign keyed by SIGN_KEY
                                    // over SITE_ID followed by the uid, e.g. site S and uid 42
                                    // sign "S42". If signing throws, the url extra is simply not
                                    // set.
                                    val newUrl = targetUrl + "wenjuan/myCoupon?sid=$SITE_ID&uid=$uid&sign=" + SignUtils.sign(SIGN_KEY, "$SITE_ID$uid")
                                    bundle.putString("url", newUrl)
                                } catch (e: GeneralSecurityException) {
                                    e.printStackTrace()
                                }
                                bundle.putString("columnName",getString(R.string.my_duanhuanquan))
                                intent.putExtras(bundle)
                                intent.setClass(context, HomeServiceWebViewActivity::class.java)
                                startActivity(intent)
                                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_duihuanquan)
                            } else {
                                OneKeyLoginHelper(activity, context, null)
                            }
                        }else if(icon.contains("icon_tab_credit")){
                            // 积分
                            creditTextView!!.performClick()
                        }
                        else {
                            if (ClickGuard.isFastClick()) {
                                return@setOnItemClickListener
                            }
                            val intent = Intent()
                            val bundle = Bundle()
                            if (UserSession.loggedIn && loadAccount() != null) {
                                val uid= loadAccount()!!.uid
                                try {
                                    bundle.putString("url", url)
                                } catch (e: GeneralSecurityException) {
                                    e.printStackTrace()
                                }
                                bundle.putString("columnName",item.name)

                                intent.putExtras(bundle)

                                // An http URL opens through StringUtils.openUrl; otherwise the
                                // function string is tested for keywords: "duiba" opens the credit
                                // mall, the other keyword checked here opens the XiaoETong web
                                // view with the configured home URL, and anything else opens the
                                // service web view with the function string as url.
                                if(StringUtils.isHttpUrl(url))
                                    StringUtils.openUrl(url, context, true, null)
                                else{
                                    if(url.contains("duiba")){
                                        intent.setClass(context, CreditActivity::class.java)
                                        startActivity(intent)
                                    }else if(url.contains("小鹅通")){
                                        bundle.putString("url", application.configresponse.getXiaoe().getApp_home_url())
                                        intent.putExtras(bundle)
                                        intent.setClass(context, XiaoETongWebViewActivity::class.java)
                                        startActivity(intent)
                                    }else{
                                        intent.setClass(context, HomeServiceWebViewActivity::class.java)
                                        startActivity(intent)
                                    }
                                }

                                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", item.name)
                            } else {
                                OneKeyLoginHelper(activity, context, null)
                            }
                        }
                    }
                })
            }

            if (application.isDarkMode) {
                shadowLayout.setLayoutBackground(resources.getColor(R.color.card_bg_color_dark))
                homeTab.setLayoutBackground(resources.getColor(R.color.card_bg_color_dark))
            }
            if (fromLeftInto) {
                // Entering from the left drawer pushes the tab card 35dp down.
                val layoutParams = homeTab.layoutParams
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = DensityUtils.dpToPx(context, 35f)
                homeTab.layoutParams = layoutParams
            }
            pagerAdapter = GridPagerAdapter()
            viewPager.adapter = pagerAdapter
            // Ceiling division; e.g. 23 tabs give 2 + 1 = 3 pages, 20 give 2, and 0 give 0 pages.
            val pageCount = if (topTabs.size % topTabPageSize == 0) topTabs.size / topTabPageSize else topTabs.size / topTabPageSize + 1

            //初始化indicators
            if (pageCount > 1) {
                indicatorAll.visibility = View.VISIBLE
                val sd1 = DrawableUtils.createRoundedDrawable(DensityUtils.dpToPx(context, 50f), dialogColor, true, 0)
                val sd2 = DrawableUtils.createRoundedDrawable(DensityUtils.dpToPx(context, 50f), Color.parseColor("#30000000"), true, 0)
                indicator1.background = sd1
                indicator2.background = sd2
                viewPager.addOnPageChangeListener(TabIndicatorPageListener(Ref.ObjectRef<ImageView?>().apply { element = indicator1 }, Ref.ObjectRef<GradientDrawable?>().apply { element = sd1 }, Ref.ObjectRef<ImageView?>().apply { element = indicator2 }, Ref.ObjectRef<GradientDrawable?>().apply { element = sd2 }, this))
            } else if (topTabs.size <= 5) {
                val layoutParams = homeTab.getLayoutParams()
                layoutParams.height = DensityUtils.dpToPx(context, 150f)
                homeTab.setLayoutParams(layoutParams)
                val topBgParams = topBg.getLayoutParams()
                topBgParams.height = layoutParams.height - DensityUtils.dpToPx(context, 15f)
                topBg.setLayoutParams(topBgParams)
            }

            // 初始化每一个引导页的显示内容
            gridViews.clear()
            // Both lists are cleared because this method can run again; otherwise pages from the
            // previous header would remain in the pager.
            gridAdapters.clear()
            for (i in 0 until pageCount) {
                val gridView = GridView(context)
                // Each adapter gets the whole topTabs list plus its page index and the theme
                // color.
                val mAdapter = UserTabAdapter(context, topTabs, i, dialogColor)
                gridView.numColumns = gridColumns
                gridView.adapter = mAdapter
                gridView.selector = ColorDrawable(Color.TRANSPARENT)
                gridViews.add(gridView)
                gridAdapters.add(mAdapter)
                gridView.setOnItemClickListener { parent, view, position, id ->
                    // 第二页起的位置需加上前一页的数量
                    val addCount = if (viewPager.currentItem > 0) 0 + topTabPageSize else 0
                    // With topTabPageSize 10, tapping position 2 on the second page reads
                    // topTabs[12].
                    val homeTabBean = topTabs[position + addCount]
                    var intent = Intent()
                    val bundle = Bundle()
                    // The tapped tab's keyword is compared with the label fields by value, so the
                    // labels must match what loadTabConfig produced; a keyword matching no label
                    // does nothing. Most branches require a login and otherwise start the one-key
                    // login with isRedirectLogin.
                    when (homeTabBean.keyword) {
                        creationTabLabel -> {
                            if (UserSession.loggedIn && loadAccount() != null) {
                                intent.setClass(context, CreationUserActivity::class.java)
                                bundle.putBoolean("openTopSwitch", true)
                                bundle.putBoolean("isSubList", true)
                                intent.putExtras(bundle)
                                startActivity(intent)
                                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", "创作中心")
                            } else {
                                val bundle1 = Bundle()
                                bundle1.putBoolean("isRedirectLogin", true)
                                OneKeyLoginHelper(activity, context, bundle1)
                            }
                        }
                        msgTabLabel -> {
                            if (UserSession.loggedIn && loadAccount() != null) {
                                intent.setClass(context, SystemMsgActivity::class.java)
                                bundle.putString("title", msgTabLabel)
                                intent.putExtras(bundle)
                                startActivity(intent)
                                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_msg)
                            } else {
                                val bundle1 = Bundle()
                                bundle1.putBoolean("isRedirectLogin", true)
                                OneKeyLoginHelper(activity, context, bundle1)
                            }
                        }
                        circleTabLabel -> {
                            if (UserSession.loggedIn && loadAccount() != null) {
                                intent.setClass(context, MySocialActivity::class.java)
                                intent.putExtras(bundle)
                                startActivity(intent)
                                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_soical)
                            } else {
                                val bundle1 = Bundle()
                                bundle1.putBoolean("isRedirectLogin", true)
                                OneKeyLoginHelper(activity, context, bundle1)
                            }
                        }
                        collectTabLabel -> {
                            if (UserSession.loggedIn && loadAccount() != null) {
                                intent.setClass(context, MyMemberCenterActivity::class.java)
                                bundle.putInt("mctype", 4)
                                intent.putExtras(bundle)
                                startActivity(intent)
                                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_collect)
                            } else {
                                val bundle1 = Bundle()
                                bundle1.putBoolean("isRedirectLogin", true)
                                OneKeyLoginHelper(activity, context, bundle1)
                            }
                        }
                        commentTabLabel -> {
                            if (UserSession.loggedIn && loadAccount() != null) {
                                intent.setClass(context, MyMemberCenterActivity::class.java)
                                bundle.putInt("mctype", 1)
                                intent.putExtras(bundle)
                                startActivity(intent)
                                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interactionmy_my_comment)
                            } else {
                                val bundle1 = Bundle()
                                bundle1.putBoolean("isRedirectLogin", true)
                                OneKeyLoginHelper(activity, context, bundle1)
                            }
                        }
                        contributeTabLabel -> {
                            // Contribution proceeds only while NotificationHolder reports not
                            // finished; otherwise a please-wait toast is shown. checkShutUp then
                            // decides through its callback whether the contribution screen opens.
                            if (!NotificationHolder.getInstance().isFinished()) {
                                if (!ClickGuard.isFastClick()) {
                                    BanDialog.getInstance().checkShutUp(context) { allowed ->
                                        if (allowed) {
                                            intent.setClass(context, BaoLiaoActivity::class.java)
                                            intent.putExtra("isHomeLeft", true)
                                            intent.putExtras(bundle)
                                            startActivity(intent)
                                            (activity as BaseActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao)
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.showToast(resources.getString(R.string.baoliao_uploading_waiting))
                            }
                        }
                        // Push history opens without a login check.
                        pushTabLabel -> {
                            intent = Intent()
                            intent.setClass(context, PushHistoryListActivity::class.java)
                            startActivity(intent)
                            (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_push))
                        }
                        downloadTabLabel -> {
                            if (UserSession.loggedIn && loadAccount() != null) {
                                intent = Intent()
                                intent.setClass(context, DownloadActivity::class.java)
                                startActivity(intent)
                                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", "我的下载")
                            } else {
                                val bundle1 = Bundle()
                                bundle1.putBoolean("isRedirectLogin", true)
                                OneKeyLoginHelper(activity, context, bundle1)
                            }
                        }
                        activityTabLabel -> {
                            if (UserSession.loggedIn && loadAccount() != null) {
                                intent = Intent()
                                intent.setClass(context, MyActivitesContainerActivity::class.java)
                                startActivity(intent)
                                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_activity))
                            } else {
                                val bundle1 = Bundle()
                                bundle1.putBoolean("isRedirectLogin", true)
                                OneKeyLoginHelper(activity, context, bundle1)
                            }
                        }
                        topicTabLabel -> {
                            if (UserSession.loggedIn && loadAccount() != null) {
                                intent = Intent()
                                bundle.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus)
                                bundle.putString("myTopicTitle", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus)
                                intent.putExtras(bundle)
                                intent.setClass(context, MyTopicPlusActivity::class.java)
                                startActivity(intent)
                                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus)
                            } else {
                                val bundle1 = Bundle()
                                bundle1.putBoolean("isRedirectLogin", true)
                                OneKeyLoginHelper(activity, context, bundle1)
                            }
                        }
                        qaTabLabel -> {
                            if (UserSession.loggedIn && loadAccount() != null) {
                                val uid = loadAccount()!!.uid
                                try {
                                    // Same signed-URL scheme as the coupon page, with both sid and
                                    // sc set to SITE_ID.
                                    bundle.putString("url", H5_API_BASE.replace("api/", "") + "my_ask?sid=$SITE_ID&sc=$SITE_ID&uid=$uid&sign=" + SignUtils.sign(SIGN_KEY, "$SITE_ID$uid"))
                                } catch (e: GeneralSecurityException) {
                                    e.printStackTrace()
                                }
                                bundle.putString("columnName", getString(R.string.my_ask))
                                intent.putExtras(bundle)
                                intent.setClass(context, HomeServiceWebViewActivity::class.java)
                                startActivity(intent)
                                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_ask)
                            } else {
                                val bundle1 = Bundle()
                                bundle1.putBoolean("isRedirectLogin", true)
                                OneKeyLoginHelper(activity, context, bundle1)
                            }
                        }
                        politicsTabLabel -> {
                            if (UserSession.loggedIn && loadAccount() != null) {
                                intent = Intent()
                                val column = NewColumn()
                                column.columnName = getString(R.string.my_political)
                                // The political list is opened with a synthetic column whose id is
                                // -1, alongside the isMyPolitical flag.
                                column.columnID = -1
                                bundle.putString("columnName", getString(R.string.my_political))
                                bundle.putBoolean("isMyPolitical", true)
                                bundle.putSerializable("column", column)
                                intent.putExtras(bundle)
                                intent.setClass(context, MyPoliticalListActivity::class.java)
                                startActivity(intent)
                                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_political))
                            } else {
                                val bundle1 = Bundle()
                                bundle1.putBoolean("isRedirectLogin", true)
                                OneKeyLoginHelper(activity, context, bundle1)
                            }
                        }
                    }
                }
            }
            // The pager receives the freshly built pages; the details text simply forwards to the
            // name view's click.
            pagerAdapter!!.updateGridViews(gridViews)
            userDetailsTextView!!.setOnClickListener { nameTextView!!.performClick() }
        }

        // Added as a non-selectable header, which makes it list position 0; the list click handler
        // therefore subtracts one to index leftTabs.
        user_center_mlv.addHeaderView(headerView, null, false)

        val waveHeader: WaveView = headerView!!.findViewById(R.id.user_header_wv)
        val loginTextView: TextView = headerView!!.findViewById(R.id.user_header_login_tv)
        val noJifenTextView: TextView = headerView!!.findViewById(R.id.user_header_no_jifen_tv)
        // Looked up for both layouts; on the standard layout nameTextView, avatarImageView and
        // creditTextView are reassigned further down to the top_tab views, and the listeners set
        // later attach to whichever views were assigned last.
        nameTextView = headerView!!.findViewById(R.id.auditing_user_header_name)
        creditTextView = headerView!!.findViewById(R.id.user_header_credit)
        avatarImageView = headerView!!.findViewById(R.id.auditing_user_header_head)
        val userToInviteCode: ImageView = headerView!!.findViewById(R.id.user_header_jifen_iv)
        facebookImageView = headerView!!.findViewById(R.id.user_header_facebook_icon)
        val qqLogin: ImageView = headerView!!.findViewById(R.id.user_header_qq_iv)
        val wechatLogin: ImageView = headerView!!.findViewById(R.id.user_header_wechat_iv)
        val phoneLogin: ImageView = headerView!!.findViewById(R.id.user_header_phone_iv)
        val sinaLogin: ImageView = headerView!!.findViewById(R.id.user_header_sina_iv)

        // The per-platform text labels are looked up only on the standard layout; on sy these
        // fields are left as they were.
        if(!isSyVersion) {
            phoneTextView = headerView!!.findViewById(R.id.phone_tv)
            qqTextView = headerView!!.findViewById(R.id.qq_tv)
            wechatTextView = headerView!!.findViewById(R.id.wechat_tv)
            sinaTextView = headerView!!.findViewById(R.id.sina_tv)
            facebookTextView = headerView!!.findViewById(R.id.facebook_tv)
        }

        loginLayout = headerView!!.findViewById(R.id.user_header_login_lay)
        shadowImageView = headerView!!.findViewById(R.id.header_shadow_img)
        shadowTextView = headerView!!.findViewById(R.id.header_shadow_tv)
        nameTagImageView = headerView!!.findViewById(R.id.name_right_tag)
        newLoginLayout = headerView!!.findViewById(R.id.user_header_new_login_lay)
        noLoginLayout = headerView!!.findViewById(R.id.user_header_no_login_lay)

        if(!isSyVersion){
            nameTextView = headerView!!.findViewById(R.id.top_tab_name)
            auditingIcon = headerView!!.findViewById(R.id.auditing_head_icon)
            avatarImageView = headerView!!.findViewById(R.id.top_tab_head)
            creditTextView = headerView!!.findViewById(R.id.top_tab_right_credit_tv)
            remunerationTextView = headerView!!.findViewById(R.id.top_tab_right_remuneration_tv)
            // The standard layout hides the user_header_top_lay frame; the score view is hidden
            // when the config closes the integral entry, and the remuneration view follows the
            // fence setting, which also controls whether getUserJiFenScore updates it.
            headerView!!.findViewById<FrameLayout>(R.id.user_header_top_lay).visibility = View.GONE
            if(ReaderApplication.getInstace().configBean.UserCenterSetting.close_my_integral)
                creditTextView!!.visibility = View.GONE
            showRemuneration = application.configBean.FenceSetting.open_remuneration
            remunerationTextView!!.visibility = if(showRemuneration) View.VISIBLE else View.GONE
        }
        else {
            phoneTextView?.visibility = if (application.olderVersion) View.VISIBLE else View.GONE
            qqTextView?.visibility = if (application.olderVersion && application.configBean.UserCenterSetting.isShowQQLogin) View.VISIBLE else View.GONE
            wechatTextView?.visibility = if (application.olderVersion && application.configBean.UserCenterSetting.isShowWeiXinLogin) View.VISIBLE else View.GONE
            sinaTextView?.visibility = if (application.olderVersion && application.configBean.UserCenterSetting.isShowWeiBoLogin) View.VISIBLE else View.GONE
            facebookTextView?.visibility = if (application.olderVersion && application.configBean.UserCenterSetting.isShowFacebook) View.VISIBLE else View.GONE
            // On sy the Facebook icon follows isShowFacebook directly; on the standard layout its
            // visibility is left as inflated.
            if (application.configBean.UserCenterSetting.isShowFacebook) {
                facebookImageView!!.visibility = View.VISIBLE
            } else {
                facebookImageView!!.visibility = View.GONE
            }
            if(application.isDarkMode) waveHeader.setColors(Color.BLACK, Color.BLACK)
        }

        // Guarded because this method can run more than once and EventBus throws when an already
        // registered subscriber registers again; registering also delivers pending sticky events,
        // such as the last login account.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // loginTextView and noJifenTextView test the account property, while the name and avatar
        // clicks below call loadAccount; all four share the phone-binding rule and open the
        // profile otherwise.
        loginTextView.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent()
            if (UserSession.loggedIn) {
                if(account != null && (account!!.getuType() > 0) && StringUtils.isEmptyText(account!!.mobile)
                        && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                    val bundle = Bundle()
                    bundle.putBoolean("isBingPhone", true)
                    bundle.putBoolean("isChangePhone", false)
                    OneKeyLoginHelper(activity, context, bundle, true)
                }else{
                    SocialFeedHelper().openOwnProfile(context)
                }
            } else {
                OneKeyLoginHelper(activity, context, null)
            }
        }

        noJifenTextView.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent()
            if (UserSession.loggedIn) {
                if(account != null && (account!!.getuType() > 0) && StringUtils.isEmptyText(account!!.mobile)
                        && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                    val bundle = Bundle()
                    bundle.putBoolean("isBingPhone", true)
                    bundle.putBoolean("isChangePhone", false)
                    OneKeyLoginHelper(activity, context, bundle, true)
                }else{
                    SocialFeedHelper().openOwnProfile(context)
                }
            } else {
                OneKeyLoginHelper(activity, context, null)
            }
        }

        nameTextView!!.setOnClickListener {
            // 点击登录
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent()
            if (UserSession.loggedIn) {
                if(loadAccount() != null && (loadAccount()!!.getuType() > 0) && StringUtils.isEmptyText(loadAccount()!!.mobile)
                        && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                    val bundle = Bundle()
                    bundle.putBoolean("isBingPhone", true)
                    bundle.putBoolean("isChangePhone", false)
                    OneKeyLoginHelper(activity, context, bundle, true)
                }else{
                    SocialFeedHelper().openOwnProfile(context)
                }
            } else {
                OneKeyLoginHelper(activity, context, null)
            }
        }

        avatarImageView!!.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent()
            if (UserSession.loggedIn) {
                if(loadAccount() != null && (loadAccount()!!.getuType() > 0) && StringUtils.isEmptyText(loadAccount()!!.mobile)
                        && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                    val bundle = Bundle()
                    bundle.putBoolean("isBingPhone", true)
                    bundle.putBoolean("isChangePhone", false)
                    OneKeyLoginHelper(activity, context, bundle, true)
                }else{
                    SocialFeedHelper().openOwnProfile(context)
                }
            } else {
                OneKeyLoginHelper(activity, context, null)
            }
        }

        // Opens the score page built from the server base URL with uid and sid, titled with the
        // configured score unit; logged-out users get the one-key login with isdetail.
        userToInviteCode.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent()
            val bundle = Bundle()
            if (UserSession.loggedIn && loadAccount() != null) {

                val uid= loadAccount()!!.uid
                bundle.putString("url", ServerConfig.getInstance().baseUrl + "/myScore?uid=" + uid + "&sid=" + SITE_ID)
                bundle.putString("isInviteCode", "1")
                bundle.putBoolean("isMall", true)
                bundle.putString("columnName", "我的" + application.configBean.OverallSetting.scoreMallUnit)
                intent.putExtras(bundle)
                intent.setClass(context, HomeInviteCodeWebViewActivity::class.java)
                startActivity(intent)
            }else{
                val bundle1 = Bundle()
                bundle1.putBoolean("isdetail", true)
                OneKeyLoginHelper(activity, context, bundle1)
            }
        }

        // Bound only when the remuneration view exists; a logged-in user with no reward URL yet
        // gets no reaction.
        remunerationTextView?.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent()
            val bundle = Bundle()
            if (UserSession.loggedIn && loadAccount() != null) {
                if(rewardUrl != ""){
                    bundle.putString("web_url", rewardUrl)
                    intent.putExtras(bundle)
                    intent.setClass(context, RemunerationActivity::class.java)
                    startActivity(intent)
                }
            }else{
                val bundle1 = Bundle()
                bundle1.putBoolean("isdetail", true)
                OneKeyLoginHelper(activity, context, bundle1)
            }
        }

        creditTextView!!.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            val intent = Intent()
            val bundle = Bundle()
            if (UserSession.loggedIn && loadAccount() != null) {

                val uid= loadAccount()!!.uid
                bundle.putString("url", ServerConfig.getInstance().baseUrl + "/myScore?uid=" + uid + "&sid=" + SITE_ID)
                bundle.putString("isInviteCode", "1")
                bundle.putBoolean("isMall", true)
                bundle.putString("columnName", "我的"+application.configBean.OverallSetting.scoreMallUnit)

                intent.putExtras(bundle)
                intent.setClass(context, HomeInviteCodeWebViewActivity::class.java)
                startActivity(intent)
            }else{
                bundle.putBoolean("isdetail", true)
                OneKeyLoginHelper(activity, context, bundle)
            }
        }
        // Third-party icon visibility follows config flags, and every login icon routes to this
        // fragment's onClick.
        qqLogin.visibility = if (application.configBean.UserCenterSetting.isShowQQLogin) View.VISIBLE else View.GONE
        wechatLogin.visibility = if (application.configBean.UserCenterSetting.isShowWeiXinLogin) View.VISIBLE else View.GONE
        sinaLogin.visibility = if (application.configBean.UserCenterSetting.isShowWeiBoLogin) View.VISIBLE else View.GONE
        facebookImageView!!.setOnClickListener(this)
        phoneLogin.setOnClickListener(this)
        qqLogin.setOnClickListener(this)
        wechatLogin.setOnClickListener(this)
        sinaLogin.setOnClickListener(this)
        val signLp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        signLp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        waveHeader.setOnWaveAnimationListener { y ->
            signLp.setMargins(0, 0, 0, y.toInt() + 12)
        }
        // In one-key gray mode every login icon and the avatar are desaturated; on the standard
        // layout the score and remuneration entries also get a zero-saturation credit icon, black
        // text and a recolored background, which requires those backgrounds to be
        // GradientDrawables or the cast throws.
        if (application.isOneKeyGray) {
            ImageFilters.applyGrayscale(phoneLogin)
            ImageFilters.applyGrayscale(qqLogin)
            ImageFilters.applyGrayscale(wechatLogin)
            ImageFilters.applyGrayscale(sinaLogin)
            ImageFilters.applyGrayscale(facebookImageView)
            ImageFilters.applyGrayscale(avatarImageView)
            if(!isSyVersion){
                //积分渠道
                val icon : Drawable = this.resources.getDrawable(R.drawable.credit_icon)
                icon.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                icon.colorFilter = ColorMatrixColorFilter(matrix)
                creditTextView!!.setCompoundDrawables(icon, null, null, null)
                creditTextView!!.setTextColor(Color.BLACK)
                (creditTextView!!.background as GradientDrawable).setColor(dialogColor)
                //稿酬渠道
                val icon1 : Drawable = this.resources.getDrawable(R.drawable.credit_icon)
                icon1.setBounds(0, 0, icon1.minimumWidth, icon1.minimumHeight)
                val matrix1 = ColorMatrix()
                matrix1.setSaturation(0f)
                icon1.colorFilter = ColorMatrixColorFilter(matrix1)
                remunerationTextView!!.setCompoundDrawables(icon1, null, null, null)
                remunerationTextView!!.setTextColor(Color.BLACK)
                (remunerationTextView!!.background as GradientDrawable).setColor(dialogColor)
            }

        }

        if(isSyVersion){
            headerView!!.setBackgroundColor(dialogColor) // 设置头部颜色
        }

        // Left-menu clicks match the tapped entry's keyword against the configured names; the
        // about, agreement and privacy entries are matched against the companion labels instead.
        user_center_mlv?.setOnItemClickListener { parent, view, position, id ->
            // 列表首项为头部，位置需减一
            val homeTab = leftTabs[position - 1]
            val intent = Intent()
            val bundle = Bundle()
            val keyword = homeTab.keyword
            when (keyword) {
                ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen -> {
                    if (UserSession.loggedIn && loadAccount() != null) {
                        val bundle1 = Bundle()
                        // Uses the application's accountInfo uid rather than loadAccount's, then
                        // opens the score web page.
                        val uid = ReaderApplication.getInstace().accountInfo.uid
                        bundle1.putString("url", ServerConfig.getInstance().baseUrl + "/myScore?uid=" + uid + "&sid=" + SITE_ID)
                        bundle1.putString("isInviteCode", "1")
                        bundle1.putBoolean("isMall", true)
                        bundle1.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen)
                        intent.putExtras(bundle1)
                        intent.setClass(activity, HomeInviteCodeWebViewActivity::class.java)
                        (activity as BaseActivity).AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen)
                        startActivity(intent)
                    } else {
                        val bundle1 = Bundle()
                        bundle1.putBoolean("isRedirectLogin", true)
                        OneKeyLoginHelper(activity, context, bundle1)
                    }
                }
                ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jubao -> {
                    if (!ClickGuard.isFastClick()) {
                        intent.setClass(context, ReportActivity::class.java)
                        bundle.putString("target", "0")
                        bundle.putString("targetID", "0")
                        bundle.putString("targetType", "0")
                        intent.putExtras(bundle)
                        startActivity(intent)
                        (activity as BaseActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jubao)
                    }
                }
                ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen -> {
                    if (!ClickGuard.isFastClick()) {
                        // A configured custom link wins: http links go through
                        // StringUtils.openUrl, whose onStart sets fromMaileJiFenLoginLoad when
                        // logged out and stores the link in preparLoadMaileJifenUrl; other links
                        // open in the service web view. Without a custom link, the credit mall
                        // opens with the configured mall URL only when openUrl("home") returns
                        // false.
                        val linkUrl = application.configBean.UserCenterSetting.custom_jifen_link_url
                        if (!StringUtils.isNullOrEmpty(linkUrl)) {
                            if (StringUtils.isHttpUrl(linkUrl)) {
                                StringUtils.openUrl(linkUrl, activity, true, object : ResultCallback<String> {
                                    override fun onEmpty(t: String?) {}
                                    override fun onSuccess(t: String?) {}
                                    override fun onStart() {
                                        if (!UserSession.loggedIn) {
                                            ReaderApplication.getInstace().fromMaileJiFenLoginLoad = true
                                        }
                                        ReaderApplication.getInstace().preparLoadMaileJifenUrl = linkUrl
                                    }
                                })
                            } else {
                                val intent1 = Intent()
                                val bundle1 = Bundle()
                                bundle1.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen)
                                bundle1.putString("url", linkUrl)
                                intent1.putExtras(bundle1)
                                intent1.setClass(context!!, HomeServiceWebViewActivity::class.java)
                                startActivity(intent1)
                            }
                        } else if (!StringUtils.openUrl("home", activity, true, null)) {
                            intent.setClass(context, CreditActivity::class.java)
                            intent.putExtra("url", application?.configresponse?.duibaMallUrl)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                        (activity as BaseActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen)
                    }
                }
                ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName -> {
                    if (!ClickGuard.isFastClick()) {
                        // This entry requires prior privacy acceptance; otherwise the privacy
                        // dialog appears and acceptance only runs SDK setup, so the user taps
                        // again to open it.
                        if (application.isAgreePrivacy) {
                            intent.setClass(context, YouZanBasicActivity::class.java)
                            startActivity(intent)
                            (activity as BaseActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName)
                        } else if (activity is BaseActivity) {
                            (activity as BaseActivity).showPrivacyDialog()
                            (activity as BaseActivity).setmOnPrivacyClickListener { result ->
                                (activity as BaseActivity).materialPrivacyDialog = null
                                if (result) {
                                    (activity as BaseActivity).initSDKMethod()
                                }
                            }
                        }
                    }
                }
                ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active -> {
                    if (!ClickGuard.isFastClick()) {
                        intent.setClass(context, MyInteractionActivity::class.java)
                        // The interaction data, when already received, is handed to the
                        // interaction screen.
                        val entity = interactionEntity
                        if (entity != null) {
                            intent.putExtra("interaction", entity)
                        }
                        startActivity(intent)
                        (activity as BaseActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active)
                    }
                }
                ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment -> {
                    if (!ClickGuard.isFastClick()) {
                        if (UserSession.loggedIn && loadAccount() != null) {
                            intent.setClass(context, MyMemberCenterActivity::class.java)
                            bundle.putInt("mctype", 1)
                            intent.putExtras(bundle)
                            startActivity(intent)
                            (activity as BaseActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment)
                        } else {
                            OneKeyLoginHelper(activity, context, null)
                        }
                    }
                }
                ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_zhanneixin -> {
                    // The message entry uses the left-menu keyword as the screen title and, unlike
                    // most entries, has no fast-click guard.
                    if (UserSession.loggedIn && loadAccount() != null) {
                        intent.setClass(context, SystemMsgActivity::class.java)
                        bundle.putString("title", keyword)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_msg)
                    } else {
                        val bundle1 = Bundle()
                        bundle1.putBoolean("isRedirectLogin", true)
                        OneKeyLoginHelper(activity, context, bundle1)
                    }
                }
                ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_collect -> {
                    if (!ClickGuard.isFastClick()) {
                        intent.setClass(context, MyMemberCenterActivity::class.java)
                        bundle.putInt("mctype", 4)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        (activity as BaseActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_collect)
                    }
                }
                ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_search -> {
                    if (!ClickGuard.isFastClick()) {
                        intent.putExtra("columnId", "0")
                        intent.setClass(context, SearchNewsActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        (activity as BaseActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_search)
                    }
                }
                ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager -> {
                    // The e-paper entry opens without a fast-click guard or login check.
                    EpaperNavigator(context).openEpaper("1", null)
                    (activity as BaseActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager)
                }
                ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao -> {
                    if (!NotificationHolder.getInstance().isFinished()) {
                        if (!ClickGuard.isFastClick()) {
                            BanDialog.getInstance().checkShutUp(context) { allowed ->
                                if (allowed) {
                                    intent.setClass(context, BaoLiaoActivity::class.java)
                                    intent.putExtra("isHomeLeft", true)
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                    (activity as BaseActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao)
                                }
                            }
                        }
                    } else {
                        ToastUtils.showToast(resources.getString(R.string.baoliao_uploading_waiting))
                    }
                }
                ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_setting -> {
                    if (!ClickGuard.isFastClick()) {
                        intent.setClass(context, SettingActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        (activity as BaseActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_setting)
                    }
                }
                aboutUsLabel -> {
                    if (!ClickGuard.isFastClick()) {
                        intent.setClass(context, AboutActivity::class.java)
                        startActivity(intent)
                        (activity as BaseActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", aboutUsLabel)
                    }
                }
                ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan -> {
                    if (!ClickGuard.isFastClick()) {
                        val cameraTip = context.resources.getString(R.string.camera_can)
                        // The scanner opens only after the camera permission is granted through
                        // the application's privacy-aware request; with AR enabled it also gets an
                        // empty AR key and path and type 7.
                        ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest(activity as BaseActivity, cameraTip, { granted ->
                            if (granted) {
                                intent.setClass(context, ScanActivity::class.java)
                                if (application.configBean.OverallSetting.ArSDK.use_ar) {
                                    bundle.putString("ar_key", "")
                                    bundle.putInt("ar_type", 7)
                                    bundle.putString("ar_path", "")
                                }
                                intent.putExtras(bundle)
                                startActivity(intent)
                                (activity as BaseActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan)
                            }
                        }, "android.permission.CAMERA")
                    }
                }
                ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_yaoqing -> {
                    if (!ClickGuard.isFastClick()) {
                        val bundle1 = Bundle()
                        var inviteNum = 0
                        val inviteCode: String
                        // Without an account the invite page gets an empty code and a count of 0.
                        if (loadAccount() != null) {
                            loadAccount()!!.uid
                            inviteCode = loadAccount()!!.inviteCode
                            inviteNum = loadAccount()!!.inviteNum
                        } else {
                            inviteCode = ""
                        }
                        bundle1.putString("url", ApiUrls.inviteCodeUrl(inviteCode, inviteNum))
                        bundle1.putString("columnName", resources.getString(R.string.share_invite_code))
                        bundle1.putString("isInviteCode", "1")
                        intent.putExtras(bundle1)
                        intent.setClass(context, HomeInviteCodeWebViewActivity::class.java)
                        startActivity(intent)
                    }
                }
                ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_block -> {
                    if (!ClickGuard.isFastClick()) {
                        ArticleNavigator.showBlockList(activity)
                    }
                }
                userAgreementLabel -> {
                    if (!ClickGuard.isFastClick()) {
                        // Agreement and privacy pages are static files under the configured base
                        // URL, opened in the common web view with sharing off.
                        val url = application.configUrl + "/protocol.html"
                        val bundle1 = Bundle()
                        bundle1.putString("url", url)
                        bundle1.putString("columnName", resources.getString(R.string.user_rule))
                        bundle1.putBoolean("isShowShare", false)
                        ArticleNavigator.goCommonWebview(context, bundle1)
                    }
                }
                privacyPolicyLabel -> {
                    if (!ClickGuard.isFastClick()) {
                        val url = application.configUrl + "/privacy.html"
                        val bundle1 = Bundle()
                        bundle1.putString("url", url)
                        bundle1.putString("columnName", resources.getString(R.string.privacy_title_nor))
                        bundle1.putBoolean("isShowShare", false)
                        ArticleNavigator.goCommonWebview(context, bundle1)
                    }
                }
            }
        }
    }

    /**
     * Redraws the header with the account carried by the event; the event stays sticky, so each
     * registration replays the latest login account.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshLoginInfo(event: BeanHolder.AccountHolder2) {
        refreshHeaderView(event.account)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateUserInfo(event: BeanHolder.FlagHolder8) {
        // Fetches fresh base info only for a true flag and an existing account, then removes the
        // sticky event so it runs once.
        if (event.flag && account != null) {
            Logger2.warn(className, "$className-update user info")
            UserInfoManager.getInstance().getUserBaseInfo("" + account!!.uid)
        }
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Shows a bitmap pushed by another screen directly; lastFaceUrl is not touched, so a later
     * refresh with a different URL replaces it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateUserPic(event: BeanHolder.BitmapHolder) {
        if (null != event.bitmap) {
            avatarImageView!!.setImageBitmap(event.bitmap)
        }
    }

    /**
     * Public mutable labels shared with other classes; msgTabLabel and commentTabLabel are
     * overwritten by loadTabConfig on the standard layout, and the list and grid click handlers
     * compare keywords against these values.
     */
    companion object {
        @JvmField
        var msgTabLabel = "消息"
        @JvmField
        var commentTabLabel = "评论"
        @JvmField
        var userAgreementLabel = "用户协议"
        @JvmField
        var privacyPolicyLabel = "隐私政策"
        @JvmField
        var aboutUsLabel = "关于我们"

        /**
         * SITE_ID is sent as sid in login and page requests and decides isSyVersion; SIGN_KEY keys
         * the signatures over SITE_ID plus uid; H5_API_BASE, minus "api/", is the base for the
         * signed pages.
         */
        private const val SITE_ID = "YOUR_SITE_ID"
        private const val SIGN_KEY = "YOUR_SIGN_KEY"
        private const val H5_API_BASE = "https://h5.example/api/"
    }
}
