/*
 * Shows the users who paid for an article in a full-screen popup list that supports
 * pull-to-refresh and loads another page on reaching the bottom. The window is the ArticlePayView
 * for its own ArticalPayUserListPresenter. The constructor builds the views and requests page 0.
 * refreshPage and loadNextPage set pageIndex and either isRefreshing or isLoadingMore before each
 * request, and getArticalPayUserListView reads those flags to decide whether a returned page
 * replaces or extends payUserList. The adapter wraps that same list, so changes appear after
 * notifyDataSetChanged.
 */
package app.pay.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.gray.Logger2
import app.pay.adapter.PayUserListAdapter
import app.pay.presenter.ArticalPayUserListPresenter
import com.galvovex.qujing.R
import com.galvovex.qujing.ReaderApplication
import com.galvovex.qujing.ThemeData
import com.galvovex.qujing.pay.PayCommentBean
import com.galvovex.qujing.util.NetworkUtils
import com.galvovex.qujing.widget.FooterView
import com.galvovex.qujing.widget.ListViewOfNews
import app.util4.ToastUtils
import pay.view.ArticlePayView

class UserListPopWindow constructor(context: Context?, page: Int,aid:String): PopupWindow(), ArticlePayView {
    private var rootView:View
    private var context:Context
    private var deleteLayout: LinearLayout
    private var closeImage:ImageView
    private var listView: ListViewOfNews
    private var aid:String
    private var payComment:PayCommentBean
    private var adapter:PayUserListAdapter
    private var presenter: ArticalPayUserListPresenter?=null
    /**
     * The adapter was given this instance, and the list is cleared and appended to in place, so
     * the adapter always sees the current rows.
     */
    private var payUserList:ArrayList<PayCommentBean.ListBean> = ArrayList<PayCommentBean.ListBean>()

    private var isRefreshing:Boolean = false
    /**
     * Zero-based page number sent to the server. Refresh resets it to 0, and each bottom reach
     * adds one.
     */
    private var pageIndex:Int = 0
    private var isLoadingMore:Boolean = false
    private var footerView: FooterView? = null
    private var themeData: ThemeData
    init {
        // The application object also serves as ThemeData. themeGray 1 selects the grey loading
        // colour; otherwise themeColor is parsed as a colour string.
        themeData=ReaderApplication.applicationContext as ThemeData
        this.context=context!!
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_pay_user_list, null)
        deleteLayout=rootView.findViewById(R.id.pay_user_list_del_lay) as LinearLayout
        closeImage=rootView.findViewById(R.id.pay_user_list_iv) as ImageView
        listView=rootView.findViewById(R.id.pay_user_list_lv) as ListViewOfNews
        if (themeData.themeGray == 1) {
            listView!!.setLoadingColor(context.getResources().getColor(R.color.one_key_grey));
        } else {
            listView!!.setLoadingColor(Color.parseColor(themeData.themeColor));
        }
        closeImage.setOnClickListener {
            this.dismiss()
        }
        deleteLayout.setOnClickListener {
            this.dismiss()
        }
        this.setOutsideTouchable(false)
        // When a touch is released above the top edge of the pay_user_list_lay panel, the window
        // closes. Returning false lets the event continue on to other handlers.
        rootView.setOnTouchListener(object: View.OnTouchListener{
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                var llayLeaveComment: LinearLayout =rootView.findViewById<LinearLayout>(R.id.pay_user_list_lay)
                var h=event.getY()
                if (event.action== MotionEvent.ACTION_UP){
                    if (h<llayLeaveComment.top){
                        dismiss()
                    }
                }
                return false
            }
        })
        payComment= PayCommentBean()
        adapter= PayUserListAdapter(payUserList,context)
        listView!!.adapter=adapter
        this.aid=aid
        // The first page (index 0) is requested while both mode flags are false, so its rows are
        // simply appended to the empty list.
        presenter= ArticalPayUserListPresenter(this)
        presenter!!.loadPayUserList(aid,pageIndex.toString()+"")
        listView.setOnRefreshListener(object: ListViewOfNews.OnRefreshListener{
            override fun onRefresh() {
                refreshPage()
            }
        })
        listView.setOnGetBottomListener(object: ListViewOfNews.OnGetBottomListener{
            override fun onGetBottom() {
                loadNextPage();
            }
        });
        this.setContentView(rootView)
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT)
        this.setFocusable(false)
        val dw = ColorDrawable(-0x50000000)
        this.setBackgroundDrawable(dw)
        this.setAnimationStyle(R.style.my_pop_anim)

    }
    override fun showLoading() {}
    override fun hideLoading() {}
    override fun showNetError() {}
    override fun showError(msg: String?) {}

    override fun getArticle(data: HashMap<String, String>) {

    }

    /**
     * The presenter calls this with a parsed page, or with null after an empty response.
     */
    override fun getArticalPayUserListView(payComment: PayCommentBean?) {
        if(payComment!=null){
            // On refresh the list is cleared before a successful page with rows is appended. So a
            // refresh replaces the rows, while the first load and each load-more extend them.
            if (payComment.isSuccess()&&payComment.list!=null&&payComment.list.size>0){
                if (isRefreshing){
                    if (payUserList==null) payUserList= ArrayList<PayCommentBean.ListBean>()else if(payUserList!=null)payUserList.clear()
                }
                if (isLoadingMore) {
                    if (payUserList==null) payUserList= ArrayList<PayCommentBean.ListBean>()
                }
                if (payUserList != null) payUserList.addAll(payComment.list)
                if (adapter != null) adapter.notifyDataSetChanged();
                // A page of 10 or more rows suggests another page may exist. For example, 10 rows
                // shows the loading footer, while 7 rows hides it.
                if(payComment.list.size>= 10) {
                    setFooterVisible(true);
                } else {
                    setFooterVisible(false);
                }
                // finishRefresh ends the refresh indicator here, and the empty or failed paths below
                // end it as well.
                if (isRefreshing) {
                    listView.finishRefresh();
                }
                isRefreshing = false;
                isLoadingMore = false;
            }else{
                // An empty result on refresh clears the old rows and notifies the adapter.
                if (isRefreshing){
                    if (payUserList==null) payUserList= ArrayList<PayCommentBean.ListBean>()
                    else if(payUserList!=null)payUserList.clear()
                    adapter.notifyDataSetChanged()
                    listView.finishRefresh()
                }
                isRefreshing = false
                setFooterVisible(false);
            }
        }else{
            if (isRefreshing) listView.finishRefresh()
            isRefreshing = false
            setFooterVisible(false);
        }
    }

    /**
     * The footer is created once and reused, and its text is set again each time it is shown.
     */
    fun setFooterVisible(visible:Boolean) {
        if (listView != null) {
            if (visible) {
                if (footerView == null) {
                    footerView = FooterView(context);
                    footerView!!.setTextView(context.getResources().getString(R.string.newslist_more_loading_text));
                }
                val layoutFoot: LinearLayout? = footerView;
                if (layoutFoot != null) {
                    layoutFoot!!.setGravity(Gravity.CENTER);
                }
                if (footerView != null) {
                    footerView!!.setTextView(context.getResources().getString(R.string.newslist_more_loading_text));
                }
                // Adds the footer only when the footer count is not already 1, so repeated calls
                // do not stack footers.
                if(listView.getFooterViewsCount()!= 1) {
                    listView.addFooterView(footerView);
                }
            } else {
                listView.removeFooterView(footerView);
            }
        }
    }
    //加载更多
    fun loadNextPage() {
        Logger2.info("====UserListPopWindowK.onMyGetBootom=====","====UserListPopWindowK.onMyGetBootom=====")
        // Without a network, pageIndex is left unchanged and the footer is hidden. Otherwise the
        // next index is requested, for example page 1 after the first load.
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing = false;
            isLoadingMore = true;
            pageIndex++;
            if (presenter!=null)
            presenter!!.loadPayUserList(aid,pageIndex.toString()+"")
        } else {
            ToastUtils.show(context.getResources().getString(R.string.network_error));
            setFooterVisible(false);
        }
    }
    fun refreshPage() {
        Logger2.info("====UserListPopWindowK.onMyRefresh=====","====UserListPopWindowK.onMyRefresh=====")
        // With a network, paging restarts at 0 and the response replaces the list. Without one, a
        // toast is shown and the pull indicator stops at once.
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing = true;
            isLoadingMore = false;
            pageIndex=0
            if (presenter!=null)
                presenter!!.loadPayUserList(aid,pageIndex.toString()+"")
        } else {
            ToastUtils.show(context.getResources().getString(R.string.network_error));
            listView.finishRefresh();
        }
    }
}
