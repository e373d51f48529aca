/*
 * Loads the user's subscriptions page by page through a SubscribePresenter. It is created on the
 * first call and reused after that, and the page size is always 10.
 */
package app.subscribe

import com.galvovex.qujing.welcome.presenter.BasePresenter
import subscribe.view.MySubView

class MySubPresenter(mySubViewK: MySubView): BasePresenter {

    private var view: MySubView = mySubViewK
    private var loader: SubscribePresenter? = null

    override fun start() {

    }

    fun loadMySubscriptions(page: Int, rowModel: Int, pageNum: String, cid: String, isShowAr: String){
        if (loader == null){
            loader = SubscribePresenter(null, view, null)
        }
        loader?.loadMySubscribe(page, rowModel, 10, pageNum, isShowAr, cid)
    }

}
