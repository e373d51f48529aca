/*
 * Searches subscription columns. searchSubColumns sends a GET request to the address from
 * searchSubColumnsURLString. The raw reply string goes to the view's searchSubColumnsView on both
 * failure and success.
 */
package app.subscribe

import app.ad.ApiClient
import app.callback.ResultCallback
import com.galvovex.qujing.util.StringUtils
import com.galvovex.qujing.welcome.presenter.BasePresenter
import listener.PullRefreshListener
import app.gray.Logger2

class SearchSubPresenter(searchSubViewK: PullRefreshListener): BasePresenter {
    private var view: PullRefreshListener = searchSubViewK

    override fun start() {
    }

    fun searchSubColumns(cid: String, uid: String, searchColName: String){
        ApiClient.getInstance().getRequest(searchSubColumnsURLString(cid, uid, searchColName), object : ResultCallback<String> {
            override fun onEmpty(result: String) {
                if (null != getView()) {
                    Logger2.info("======SubSearchPresenterImlK.getSearSubColumnsData.false==", result + "")
                    getView()?.searchSubColumnsView(result)
                }
            }

            override fun onStart() {

            }

            override fun onSuccess(result: String) {
                // A successful reply reaches the view only if StringUtils.G does not hold for it.
                // Otherwise the view gets nothing.
                if (null != getView() && !StringUtils.G(result)) {
                    Logger2.info("======SubSearchPresenterImlK.getSearSubColumnsData==", result + "")
                    getView()?.searchSubColumnsView(result)
                }
            }

        })
    }

    fun searchSubColumnsURLString(cid: String, uid: String, searchColName: String): String{
        // If uid is empty, the uid parameter is left out of the query. All values are added to the
        // query exactly as given.
        if (uid.equals("")) {
            return "https://portal.example/api/".replace("api/", "") + "subscribe/searchSubColumns?sid=YOUR_SITE_ID&cid=" + cid + "&searchColName=" + searchColName
        }else{
            return "https://portal.example/api/".replace("api/", "") + "subscribe/searchSubColumns?sid=YOUR_SITE_ID&cid=" + cid + "&uid=" + uid + "&searchColName=" + searchColName
        }
    }

    fun getView(): PullRefreshListener {
        return view
    }

}
