/*
 * Shows the layouts (pages) of one newspaper issue as a single flat list, with a popup for jumping
 * to a layout. loadPaperLayout works out a paper id and date, asks EPaperRepository for that
 * issue's layouts, and flattens them into listItems, where each layout is a header row followed by
 * its article rows. It also records in titleItems where each header row sits. If no paper list is
 * cached yet, fetchEPaperList loads it first and then calls loadPaperLayout again. gridMode is
 * read in onCreateView to choose the list or grid adapter, so it must be set before the view is
 * built. A sticky EventBus event sets scrollToTopFlag, and the next successful load clears it.
 */
package app.epaper2

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.galvovex.qujing.R
import com.galvovex.qujing.digital.epaper.bean.EPaperLayoutResponse
import com.galvovex.qujing.digital.epaperhistory.bean.EPaperResponse
import com.galvovex.qujing.util.DensityUtils
import com.galvovex.qujing.widget.AutoScrollListView
import com.galvovex.qujing.widget.EpaperPopupWindow

import analytics.BeanHolder

import app.callback.EPaperRepository
import app.callback.ResultCallback
import app.util3.ClickGuard
import app.epaper.ColumnNewsAdapter
import app.gray.ImageFilters
import app.gray.Logger2
import app.paper.list.ColumnListAdapter
import app.util4.ToastUtils
import app.ui.fragment.EmptyStateFragment

import java.util.Calendar

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 版面列表Fragment
 *
 * 展示报纸的所有版面，支持列表/网格两种样式。
 */
class EPaperListFragment : EmptyStateFragment(), View.OnClickListener {

    private var titleLayout: RelativeLayout? = null
    var paperListView: AutoScrollListView? = null
        private set
    var dateView: TextView? = null
        private set
    private var selectItemView: TextView? = null
    private var retryLayout: LinearLayout? = null
    private var headerImage: ImageView? = null

    private var selectPopup: EpaperPopupWindow? = null

    var listAdapter: ColumnListAdapter? = null
        private set
    var gridAdapter: ColumnNewsAdapter? = null
        private set

    var layoutResponse: EPaperLayoutResponse = EPaperLayoutResponse()
    /**
     * Rows shared with the adapters through setData. Rows with type 0 are layout headers holding
     * paperIndex and name. Rows with type 1 are articles holding title, pic1, id, curl and
     * version.
     */
    val listItems = ArrayList<HashMap<String, Any>>()
    /**
     * Holds one entry for each layout that has articles. "sum" is the index of that layout's
     * header row in listItems. "name" is stored only when epaper_style is 0.
     */
    val titleItems = ArrayList<HashMap<String, String>>()

    @JvmField
    var currentDataStr: String? = ""
    var scrollToTopFlag = false
    var gridMode = false
    private var selectedPosition = 0
    private var loaded = false
    /**
     * Index 0 is a placeholder because Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
     */
    private val weekDays = arrayOf("", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    override fun showEmptyView() {
        super.showEmptyView()
        // Under the gray theme, the header image is made grayscale each time the empty view
        // appears.
        if (theme.themeGray == 1) {
            ImageFilters.applyGrayscale(headerImage)
        }
        // Makes the retry area clickable so onClick can reload the page.
        retryLayout?.setOnClickListener(this)
    }

    private val messageHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Message codes 1 and 2 both show the network failure toast.
                1, 2 -> ToastUtils.show(resources.getString(R.string.base_net_fail_tips))
            }
        }
    }

    override fun onClick(v: View?) {
        // Repeated fast taps are dropped before any action runs.
        if (ClickGuard.isFastClick()) return
        when (v?.id) {
            R.id.tv_epaperlist_selectitem -> showSelectItemPopup()
            R.id.retry_ll -> {
                // Retry hides the retry area and reloads the same paper and date.
                retryLayout?.visibility = View.GONE
                loadPaperLayout(currentDataStr ?: "")
            }
        }
    }

    private fun showSelectItemPopup() {
        val location = IntArray(2)
        selectItemView?.getLocationOnScreen(location)
        // The popup can only open after a load has produced at least one layout that has articles.
        if (titleItems.size > 0) {
            // location[1] is the selector's y position on screen, passed as the popup's vertical
            // anchor. A tap in the popup reaches scrollToPaper through PaperItemClickListener,
            // using the same index as titleItems.
            selectPopup = EpaperPopupWindow(
                app.screenWidth,
                activity,
                PaperItemClickListener(),
                DensityUtils.dip2px(context, 100f),
                location[1],
                titleItems
            )
            selectPopup?.contentView?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    selectPopup?.dismiss()
                }
            }
            selectPopup?.isFocusable = true
            selectPopup?.showAsDropDown(selectItemView, 0, 0)
            selectPopup?.update()
            // Clearing the reference makes the later dismiss call in scrollToPaper do nothing once
            // the popup is closed.
            selectPopup?.setOnDismissListener {
                Logger2.debug("popWinSelectItem", "dismiss")
                selectPopup = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_epaperlist, container, false) as RelativeLayout
        titleLayout = rootView.findViewById(R.id.epaper_list_title)
        titleLayout?.setOnClickListener(this)
        paperListView = rootView.findViewById(R.id.fragment2_lv)
        dateView = rootView.findViewById(R.id.main_date)
        selectItemView = rootView.findViewById(R.id.tv_epaperlist_selectitem)
        selectItemView?.setOnClickListener(this)
        retryLayout = rootView.findViewById(R.id.retry_ll)
        headerImage = rootView.findViewById(R.id.header_image)

        // Grid mode hides the title bar and adds a 12dp side margin. The cast assumes the list's
        // parent is a LinearLayout.
        if (gridMode) {
            titleLayout?.visibility = View.GONE
            gridAdapter = ColumnNewsAdapter()
            paperListView?.setAdapter(gridAdapter)
            val lp = paperListView?.layoutParams as LinearLayout.LayoutParams
            lp.leftMargin = DensityUtils.dip2px(context, 12f)
            lp.rightMargin = DensityUtils.dip2px(context, 12f)
            paperListView?.setLayoutParams(lp)
        } else {
            listAdapter = ColumnListAdapter()
            paperListView?.setAdapter(listAdapter)
        }
        selectItemView?.setTextColor(dialogColor)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads with the current dataStr whenever loaded is false.
        if (!loaded) {
            loadPaperLayout(currentDataStr ?: "")
        }
    }

    fun fetchEPaperList() {
        // Loads the paper list and, on success, goes back into loadPaperLayout, which can then
        // find the cached papers.
        EPaperRepository.getInstance().loadEPaperList(
            object : ResultCallback<EPaperResponse> {
                override fun onStart() {
                    setLoading(true)
                }

                override fun onSuccess(data: EPaperResponse?) {
                    loadPaperLayout(currentDataStr ?: "")
                }

                override fun onEmpty(data: EPaperResponse?) {
                    setLoading(false)
                    showEmptyView()
                }
            },
            null
        )
    }

    fun loadPaperLayout(dataStr: String) {
        // Stops early if the fragment is not attached. activity!! throws if there is no activity.
        if (isRemoving || !isAdded || isDetached || activity!!.isFinishing) return
        currentDataStr = dataStr
        val cached = EPaperRepository.getInstance().getCachedEPaper()
        // With no cached papers, the list is fetched first, and its onStart turns the progress bar
        // back on.
        if (cached == null || cached.papers == null || cached.papers.size <= 0) {
            setLoading(false)
            fetchEPaperList()
            return
        }

        // By default the first cached paper is used, with an empty date.
        var bid = cached.papers[0].id.toString() + ""
        var date = ""
        if (!TextUtils.isEmpty(dataStr)) {
            // For example, "5:yyyy-MM-dd" gives bid "5" and that date. Trailing empty parts are
            // dropped, so "5:" leaves one part and the defaults stay.
            val parts = dataStr.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (parts.size >= 2) {
                bid = parts[0]
                date = parts[1]
            }
        }

        EPaperRepository.getInstance().loadLayouts(bid, date, object : ResultCallback<EPaperLayoutResponse> {
            override fun onStart() {
                setLoading(true)
            }

            override fun onSuccess(data: EPaperLayoutResponse?) {
                hideEmptyView()
                setLoading(false)
                if (data != null && !isDetached && isAdded && resources != null) {
                    if (dateView != null) {
                        dateView?.text = "${data.date}  ${getWeekDayName(data.date)}"
                    }

                    layoutResponse = data

                    listItems.clear()
                    titleItems.clear()

                    // Worked example: two layouts with 2 and 3 articles give headers at rows 0 and
                    // 3. Their titleItems sums are "0" and "3", and listItems holds 7 rows.
                    if (data.layouts != null && data.layouts.size > 0) {
                        var sum = 0
                        var paperIndex = 1
                        for (i in 0 until data.layouts.size) {
                            val layoutItem = HashMap<String, Any>()
                            val titleMap = HashMap<String, String>()
                            if (data.layouts[i].list != null && data.layouts[i].list.size > 0) {
                                layoutItem["paperIndex"] = paperIndex
                                // This condition is true exactly when gridMode is true. So in grid
                                // mode headers are numbered 1, 2, 3 and so on, while in list mode
                                // every header keeps 1.
                                if (paperIndex < 10 && gridMode || gridMode) {
                                    paperIndex++
                                }
                                layoutItem["name"] = data.layouts[i].layoutName + " " + data.layouts[i].name
                                layoutItem["type"] = 0

                                titleMap["sum"] = "" + sum
                                if (!isDetached && isAdded && app.configBean.EpaperSetting.epaper_style == 0) {
                                    titleMap["name"] = data.layouts[i].name
                                }

                                // Adding 1 counts the header row itself, so sum points at the next
                                // layout's header.
                                sum += data.layouts[i].list.size + 1
                                listItems.add(layoutItem)
                                titleItems.add(titleMap)

                                for (j in 0 until data.layouts[i].list.size) {
                                    val contentItem = HashMap<String, Any>()
                                    contentItem["type"] = 1
                                    contentItem["title"] = data.layouts[i].list[j].title
                                    contentItem["pic1"] = data.layouts[i].list[j].pic1
                                    contentItem["id"] = data.layouts[i].list[j].id
                                    contentItem["curl"] = data.layouts[i].list[j].curl
                                    contentItem["version"] = data.layouts[i].list[j].version
                                    listItems.add(contentItem)
                                }
                            }
                        }
                    }

                    if (gridMode) {
                        gridAdapter?.setData(listItems, activity as Context)
                        gridAdapter?.notifyDataSetChanged()
                        // The empty view is shown only in grid mode when there are no rows.
                        if (listItems.size <= 0) {
                            showEmptyView()
                        }
                    } else {
                        listAdapter?.setData(listItems, activity as Context)
                        listAdapter?.notifyDataSetChanged()
                    }
                    // The scroll to top is used once and then cleared.
                    if (scrollToTopFlag) {
                        paperListView?.smoothScrollToPositionFromTop(0, 0)
                        scrollToTopFlag = false
                    }
                }
            }

            override fun onEmpty(data: EPaperLayoutResponse?) {
                titleItems.clear()
                setLoading(false)
                showEmptyView()
            }
        })
    }

    /**
     * Turns "yyyy-MM-dd" into a weekday name. Any other shape gives an empty string, and a number
     * that fails to parse returns the exception text instead.
     */
    fun getWeekDayName(timeStr: String): String {
        return try {
            val parts = timeStr.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (parts.size == 3) {
                val year = Integer.parseInt(parts[0])
                val month = Integer.parseInt(parts[1])
                val day = Integer.parseInt(parts[2])
                val calendar = Calendar.getInstance()
                // Calendar months start at 0, so the month is reduced by one.
                calendar.set(year, month - 1, day)
                val weekDay = calendar.get(Calendar.DAY_OF_WEEK)
                weekDays[weekDay]
            } else ""
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Because the event is sticky, a flag posted before registration in onCreate still arrives.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun paperListRefreshEV(paperRefreshME: BeanHolder.FlagHolder3) {
        scrollToTopFlag = paperRefreshME.flag
    }

    /**
     * The progress bar is looked up on each call, so the call does nothing before the view exists.
     */
    fun setLoading(loading: Boolean) {
        val progress = view?.findViewById<MaterialProgressBar>(R.id.pro_newslist)
        progress?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * position is an index into titleItems. An index past the end sets both selectedPosition and
     * positionSum to -1.
     */
    fun scrollToPaper(position: Int, fromEpaper: Boolean) {
        selectedPosition = position
        if (titleItems.size <= 0) return
        val positionSum: Int
        if (selectedPosition > titleItems.size - 1) {
            selectedPosition = -1
            positionSum = -1
        } else {
            positionSum = titleItems[selectedPosition]["sum"]!!.toInt()
        }

        // Style 0 selects the header row at positionSum and also scrolls it smoothly to the top.
        if (app.configBean.EpaperSetting.epaper_style == 0) {
            this.requireView().findViewById<AutoScrollListView>(R.id.fragment2_lv).setSelection(positionSum)
            this.requireView().findViewById<AutoScrollListView>(R.id.fragment2_lv).smoothScrollToPositionFromTop(positionSum, 0)
            this.requireView().findViewById<AutoScrollListView>(R.id.fragment2_lv).setSelected(true)
        } else if (fromEpaper) {
            val paperIndexStr = (selectedPosition + 1).toString()
            var pos = -1
            var hasMatch = false
            for (i in 0 until listItems.size) {
                if (paperIndexStr == listItems[i]["paperIndex"].toString()) {
                    pos = i
                    hasMatch = true
                    break
                }
            }
            if (hasMatch && pos > -1) {
                this.requireView().findViewById<AutoScrollListView>(R.id.fragment2_lv).setSelection(pos)
            }
        } else if (positionSum > -1) {
            this.requireView().findViewById<AutoScrollListView>(R.id.fragment2_lv).setSelection(positionSum)
        }
        selectPopup?.dismiss()
    }

    inner class PaperItemClickListener : AdapterView.OnItemClickListener {
        /**
         * Popup positions are the same as titleItems indices, so they go straight to
         * scrollToPaper.
         */
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            scrollToPaper(position, false)
        }
    }
}
