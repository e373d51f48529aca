/*
 * Fetches the list of users who paid for an article, and an article feed, and hands the results to
 * the ArticlePayView given at construction. Each request's Call is stored so cancelRequests can
 * stop whichever one is still pending. The pay-user response is cached as a PayCommentBean before
 * the view is told, so getPayComment returns what the view just received.
 */
package app.pay.presenter

import analytics.ApiUrls
import app.ad.ApiClient
import app.callback.ResultCallback
import app.gray.Logger2
import com.alibaba.fastjson.JSON
import com.galvovex.qujing.pay.PayCommentBean
import com.galvovex.qujing.util.StringUtils
import com.galvovex.qujing.welcome.presenter.BasePresenter
import pay.view.ArticlePayView
import retrofit2.Call

class ArticalPayUserListPresenter : BasePresenter {
    private var articleCall: Call<*>?=null
    private var payUserListCall:Call<*>?=null
    private var payCommentBean:PayCommentBean?=null
    private var view: ArticlePayView?=null
    /**
     * Cancels each stored call that is present. Calling it before any load does nothing, because
     * both fields start null.
     */
    public fun cancelRequests() {
        if (articleCall != null && articleCall!=null) articleCall!!.cancel()
        if (payUserListCall != null && payUserListCall!=null) payUserListCall!!.cancel()
    }
    /**
     * An empty response reaches the view as null. A non-empty one is parsed, cached through
     * setPayComment and then passed on.
     */
    public fun loadPayUserList(aid: String?, pageNum: String) {
        Logger2.info("==getArticalPayUserList===",""+"=============")
        payUserListCall = ApiClient.getInstance().getRequest(buildPayUserListUrl(aid, pageNum), object :
            ResultCallback<String> {
            override fun onEmpty(result: String?) {
                Logger2.info("==getArticalPayUserList.fail.result==",result)
                getView().getArticalPayUserListView(null)
            }

            override fun onSuccess(result: String?) {
                Logger2.info("==getArticalPayUserList.success.result==",result)
                setPayComment(PayCommentBean.objectFromData(result))
                getView().getArticalPayUserListView(getPayComment())
            }
            override fun onStart() {

            }
        })
    }



    override fun start() {
    }


    constructor(articalPayUserListViewK: ArticlePayView){
       view=articalPayUserListViewK
    }


    /**
     * The trailing "api/" segment is removed from the base before the payApi path is appended. For
     * aid "42" and pageNum "0" the query ends "sid=qjrb&aid=42&pageNum=0". A null aid is written
     * as the text "null".
     */
    public fun buildPayUserListUrl(aid: String?, pageNum: String):String{
        var payUserListUrl = "";
        payUserListUrl = "https://h5.portal.example/api/".replace("api/","");
        payUserListUrl="$payUserListUrl" +"payApi/getArticalPayUserList?&sid=qjrb&aid="+aid+ "&pageNum="+pageNum;
        return  payUserListUrl;
    }


    fun getView(): ArticlePayView {
        return view!!
    }
     /**
      * Puts the sid from ApiUrls.commonParams into the article URL. An empty result or the empty
      * callback leaves the view untouched. Otherwise the JSON is parsed into a map and passed to
      * getArticle.
      */
     fun loadArticle(page: Int, size: Int){
            val map = ApiUrls.commonParams();
             articleCall=ApiClient.getInstance().getRequest(ApiUrls.articleUrl(page, size, map["sid"]),
          object :    ResultCallback<String> {
            override fun onEmpty(result: String?) {

            }
            override fun onSuccess(result: String?) {
                if (!StringUtils.isEmpty(result)&&getView()!=null) {
                    var data = JSON.parseObject(result, Map::class.java) as HashMap<String, String>
                    getView()!!.getArticle(data)
                }
            }
            override fun onStart() {

            }
        })
    }


    public  fun getPayComment():PayCommentBean?{
        return payCommentBean;
    }
    public  fun setPayComment( payComment:PayCommentBean?){
        this.payCommentBean=payComment
    }
}
