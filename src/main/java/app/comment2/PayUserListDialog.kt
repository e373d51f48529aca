/*
 * Shows a bottom-anchored dialog listing the users who paid for one article, loaded page by page
 * through a presenter that answers via the ArticlePayView callbacks. Builder inflates the layout
 * and constructs the dialog, whose init runs setup to style the window, wire up the list and
 * request page 0. Pull-to-refresh and reaching the bottom call refreshData and loadMore. These set
 * the isRefreshing or isLoadingMore flag and the page number before asking the presenter again.
 * getArticalPayUserListView reads those flags to decide whether to replace or append rows, then
 * clears both flags and updates the footer.
 */
package app.comment2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.gray.Logger2
import app.pay.adapter.PayUserListAdapter
import app.pay.presenter.ArticalPayUserListPresenter
import com.galvovex.qujing.R
import com.galvovex.qujing.ReaderApplication
import com.galvovex.qujing.ThemeData
import com.galvovex.qujing.pay.PayCommentBean
import com.galvovex.qujing.util.DensityUtils
import com.galvovex.qujing.util.NetworkUtils
import com.galvovex.qujing.widget.FooterView
import com.galvovex.qujing.widget.ListViewOfNews
import app.util4.ToastUtils
import pay.view.ArticlePayView
import java.util.ArrayList
import java.util.HashMap

/**
 * The constructor takes the inflated root view and the inner layout that the close animation
 * slides; aid identifies the article whose payers are listed.
 */
class PayUserListDialog(context: Context, view: LinearLayout, dialogLayout: LinearLayout, aid: String, mViewPagerHeight: Int) : Dialog(context, R.style.MyDialogStyle), ArticlePayView {
    private var themeData: ThemeData
    private var bottomLayout: LinearLayout? = null
    private var closeLayout: LinearLayout? = null
    private var closeImage: ImageView? = null
    private var commentList: ListViewOfNews? = null
    private var pageIndex: Int = 0
    private var articleId: String? = null
    private var commentBean: PayCommentBean? = null
    private var presenter: ArticalPayUserListPresenter? = null
    private var adapter: PayUserListAdapter? = null
    /**
     * isRefreshing and isLoadingMore tell the response handler which kind of request it is
     * answering; when both are false, as for the first load from setup, rows are simply appended.
     */
    private var isRefreshing: Boolean = false
    private var isLoadingMore: Boolean = false
    private var footerView: FooterView? = null
    /**
     * Declared before the init block, so it is already an empty list when setup hands it to the
     * adapter; the adapter and this field share that list, so responses change it in place and
     * then notify.
     */
    private var items: ArrayList<PayCommentBean.ListBean>? = ArrayList<PayCommentBean.ListBean>()

    class Builder(context: Context, aid: String, mViewPagerHeight: Int) {
        private var dialog: PayUserListDialog

        // The inflated root must be a LinearLayout, and pay_user_list_lay inside it becomes the
        // bottomLayout that slideOut animates.
        init {
            val mLayoutInflater = LayoutInflater.from(context)
            val view = mLayoutInflater.inflate(R.layout.popup_pay_user_list, null)
            val vga = view as LinearLayout
            val layout = view.findViewById<LinearLayout>(R.id.pay_user_list_lay)
            dialog = PayUserListDialog(context, vga, layout, aid,mViewPagerHeight)
        }


        //设置是否点击外部区域消失
        fun setCanceledOnTouch(flag: Boolean) {
            dialog.setCanceledOnTouchOutside(flag)
        }

        //点击显示
        fun show(): PayUserListDialog {
            // Calling show repeatedly on the same Builder returns the same dialog without showing
            // it twice.
            if (!dialog.isShowing) {
                dialog.show()
            }
            return dialog
        }

    }

    private fun setup(context: Context, view: View, layout: LinearLayout, aid: String, mViewPagerHeight: Int) {
        val win = window
        // requestFeature has to run before setContentView, otherwise Android throws.
        win!!.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        this.bottomLayout = layout
        win!!.getDecorView().setPadding(0, 0, 0, 0)
        win!!.getDecorView().setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        val lp = win!!.getAttributes()
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        win!!.setAttributes(lp)
        closeLayout=view.findViewById<LinearLayout>(R.id.pay_user_list_del_lay)
        closeImage = view.findViewById<ImageView>(R.id.pay_user_list_iv)
        commentList = view.findViewById(R.id.pay_user_list_lv)
        this.articleId = aid
        // A themeGray of 1 selects the grey loading colour; any other value parses themeColor as a
        // colour string.
        if (themeData.themeGray == 1) {
            commentList?.setLoadingColor(ContextCompat.getColor(context, R.color.one_key_grey))
        } else {
            commentList?.setLoadingColor(Color.parseColor(themeData.themeColor))
        }
        // The list height is the passed height minus 45dp converted to pixels.
        commentList?.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mViewPagerHeight - DensityUtils.dpToPx(context, 45f)))
        closeImage?.setOnClickListener { dismiss() }
        closeLayout?.setOnClickListener { dismiss() }
        commentBean = PayCommentBean()
        adapter = PayUserListAdapter(items, context)
        commentList?.setAdapter(adapter)
        presenter = ArticalPayUserListPresenter(this)
        // Page numbers are sent as strings; this first request goes out with both flags false.
        presenter!!.loadPayUserList(aid, "" + pageIndex)
        commentList?.setOnRefreshListener { refreshData() }
        commentList?.setOnGetBottomListener { loadMore() }


    }

    init {
        // themeData must be set before setup runs, because setup reads it for the loading colour.
        themeData = ReaderApplication.applicationContext as ThemeData
        setup(context, view, dialogLayout, aid,mViewPagerHeight)
    }

    private fun slideOut() {
        // Moves the bottom layout down by its own full height, from 0 to 1 of itself on the Y
        // axis, over 300 ms.
        val mAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f)
        mAnimation.duration = 300
        mAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // Calls Dialog.dismiss directly, so the end of the animation does not re-enter
                // this class's dismiss override and start another slide.
                super@PayUserListDialog.dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}

        })

        bottomLayout?.startAnimation(mAnimation)
    }

    /**
     * 刷新评论数据
     */
    fun refreshData() {
        Logger2.info("====UserListPopWindowK.onMyRefresh=====", "====UserListPopWindowK.onMyRefresh=====")
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing = true
            isLoadingMore = false
            // A refresh always restarts at page 0 and leaves clearing the old rows to the response
            // handler.
            pageIndex = 0
            presenter?.loadPayUserList(articleId!!, "" + pageIndex)
        } else {
            ToastUtils.showToast(context!!.getResources().getString(R.string.network_error))
            // Without a network the refresh spinner is stopped at once, because no response will
            // arrive to stop it.
            commentList?.finishRefresh()
        }

    }

    override fun showLoading() {}
    override fun hideLoading() {}
    override fun showNetError() {}
    override fun showError(msg: String?) {}

    override fun dismiss() {
        // The dialog is dismissed first, then the slide-out animation is started on bottomLayout.
        super.dismiss()
        slideOut()
    }

    override fun getArticalPayUserListView(commentBean: PayCommentBean?) {
        if (commentBean != null) {
            // Only a successful response with at least one row adds rows here; every other outcome
            // goes to the branches below.
            if (commentBean.isSuccess && commentBean.list != null && commentBean.list.size > 0) {
                // A refresh replaces the rows, so the list is emptied before the new page is
                // added; a load-more keeps them and appends.
                if (isRefreshing) {
                    if (items == null) {
                        items = ArrayList<PayCommentBean.ListBean>()
                    } else {
                        items!!.clear()
                    }

                }
                if (isLoadingMore && items == null) {
                    items = ArrayList<PayCommentBean.ListBean>()
                }
                if (items != null) {
                    items!!.addAll(commentBean.list)
                }
                adapter?.notifyDataSetChanged()

                // Ten or more rows in this response shows the loading footer and fewer hides it:
                // 10 rows shows it, 7 rows hides it.
                if (commentBean.list.size >= 10) {
                    setFooterVisible(true)
                } else {
                    setFooterVisible(false)
                }
                if (isRefreshing) {
                    commentList?.finishRefresh()
                }
                isRefreshing = false
                isLoadingMore = false
            } else {
                // An empty or failed refresh still clears the list, so old rows are not left on
                // screen.
                if (isRefreshing) {
                    if (items == null) {
                        items = ArrayList<PayCommentBean.ListBean>()
                    } else {
                        items!!.clear()
                    }
                    adapter?.notifyDataSetChanged()
                    commentList?.finishRefresh()
                }
                setFooterVisible(false)
                isRefreshing = false
                isLoadingMore = false
            }
        } else {
            if (isRefreshing) {
                commentList?.finishRefresh()
            }
            setFooterVisible(false)
            isRefreshing = false
            isLoadingMore = false
        }
    }

    override fun getArticle(data: HashMap<String, String>) {

    }

    /**
     * 加载更多的View显示
     *
     * @param isVisible
     */
    fun setFooterVisible(isVisible: Boolean) {
        if (commentList == null)
            return
        if (isVisible) {
            if (footerView == null) footerView = FooterView(context)
            footerView!!.setTextView(context!!.getResources().getString(R.string.newslist_more_loading_text))
            footerView!!.setGravity(android.view.Gravity.CENTER)
                footerView!!.setTextView(context!!.getResources().getString(R.string.newslist_more_loading_text))
            // The footer is added only when the list does not already report exactly one footer,
            // so repeated calls do not stack it.
            if (commentList!!.getFooterViewsCount() != 1) {
                commentList!!.addFooterView(footerView)
            }

        } else {
            commentList!!.removeFooterView(footerView)
        }
    }

    /**
     * 上拉底部加载更多
     */
    fun loadMore() {
        Logger2.info("====UserListPopWindowK.onMyGetBootom=====", "====UserListPopWindowK.onMyGetBootom=====")
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing = false
            isLoadingMore = true
            // The page number advances before the request; without a network it stays as it is and
            // the footer is hidden instead.
            pageIndex++
            presenter?.loadPayUserList(articleId!!, "" + pageIndex)
        } else {
            ToastUtils.showToast(context!!.getResources().getString(R.string.network_error))
            setFooterVisible(false)
        }
    }
}
