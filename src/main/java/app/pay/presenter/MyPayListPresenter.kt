/*
 * Requests one page of a user's pay list for a MyPayListView and caches the parsed PayCommentBean
 * before passing it to the view. An empty response is passed to the view as null. The request Call
 * is not kept, so this presenter has no way to cancel it.
 */
package app.pay.presenter

import app.ad.ApiClient
import app.callback.ResultCallback
import app.gray.Logger2
import com.galvovex.qujing.pay.PayCommentBean
import com.galvovex.qujing.welcome.presenter.BasePresenter
import pay.view.MyPayListView

class MyPayListPresenter : BasePresenter {
    private var payCommentBean:PayCommentBean?=null
    private var view:MyPayListView?=null

    override fun start() {

    }
    constructor(myPayListViewK: MyPayListView){
        view=myPayListViewK
    }
    /**
     * The bean is stored before the view callback runs, so getPayComment matches what the view was
     * given.
     */
    public fun loadMyPayList(uid: String, pageNum: String) {
        ApiClient.getInstance().getRequest(buildMyPayListUrl(uid, pageNum), object :
            ResultCallback<String> {
            override fun onEmpty(result: String?) {
                Logger2.info("==getMyPayList.fail.result==",result)
                getView().getMyPayListView(null)
            }

            override fun onSuccess(result: String?) {
                Logger2.info("==getMyPayList.success.result==",result)
                setPayComment(PayCommentBean.objectFromData(result))
                getView().getMyPayListView(getPayComment())
            }
            override fun onStart() {

            }
        })
    }
    /**
     * Drops the trailing "api/" from the base, then appends the payApi path with sid, uid and
     * pageNum and logs the result. For example, uid "7" and pageNum "2" end the query in
     * "uid=7&pageNum=2".
     */
    public fun buildMyPayListUrl(uid: String, pageNum: String):String{
        var articalPayListUrl = "";
        articalPayListUrl = "https://h5.portal.example/api/".replace("api/", "");
        articalPayListUrl =
            "$articalPayListUrl" + "payApi/getMyPayList?&sid=qjrb&uid=" + uid + "&pageNum=" + pageNum;
        Logger2.info("=====getMyPayListUrl=====",articalPayListUrl)
        return articalPayListUrl;
    }
    /**
     * view is set only in the constructor, so this never returns null once the presenter is built.
     */
    fun getView(): MyPayListView {
        return view!!
    }
    public  fun getPayComment():PayCommentBean?{
        return payCommentBean;
    }
    public  fun setPayComment( payComment: PayCommentBean?){
        this.payCommentBean=payComment
    }
}
