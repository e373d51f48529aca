/*
 * Loads one page of a subscription column's details. loadSubDetail works out the subscribe flags
 * from userID, makes a signed GET request through ApiClient and passes the reply to
 * getSubDetailViewK. It passes true and the reply on success, or false and the error text on
 * failure, and then hides the loading indicator. The returned call array is kept so that
 * cancelRequest can cancel the request.
 */
package app.subscribe

import analytics.ApiUrls
import app.ad.ApiClient
import app.callback.ResultCallback
import com.galvovex.qujing.util.StringUtils
import com.galvovex.qujing.welcome.presenter.BasePresenter
import org.json.JSONException
import views.SubDetailView
import retrofit2.Call
import app.gray.Logger2

class SubDetailPresenter(subDetailViewK: SubDetailView) : BasePresenter{

    private var view: SubDetailView = subDetailViewK
    private var call: Array<Call<*>?>? = null

    override fun start() {

    }

    fun loadSubDetail(userID: String, cid: String, uid: String, pageNum: String, lastFileID: String, rowNumber: String, isShowAr: String){
        // If StringUtils.I holds for userID, isUserSubscribe is "0" and the caller's isShowAr is
        // used. Otherwise both are sent as "1".
        val isUserSubscribe: String = if(StringUtils.I(userID)){
            "0"
        }else{
            "1"
        }
        val isShowAr2: String = if(StringUtils.I(userID)){
            isShowAr
        }else{
            "1"
        }
        // The uid that is sent and signed comes from the common parameters, not from the uid
        // argument.
        val commonUid = ApiUrls.commonParams()["uid"].toString()
        // Resets ApiClient's shared retry counter before this request.
        ApiClient.getInstance().retryCount = 0
        // The signed text joins the query values in this order. For example, commonUid "u", cid
        // "c" and isUserSubscribe "0" start it as "uc0".
        val textToSign = commonUid + cid + isUserSubscribe + rowNumber + lastFileID + isShowAr2
        call = ApiClient.getInstance().getSignedRequest(
            "/subscribe/getSubDetailDy",
            subDetailURLString(isUserSubscribe, cid, commonUid, pageNum, lastFileID, rowNumber, isShowAr2),
            textToSign,
            object : ResultCallback<String?> {
                override fun onEmpty(result: String?) {
                    if (null != getView()) {
                        Logger2.info("======SubDetailPresenterImlK.getSubDetailData.false==", "" + result)
                        // A null error text is passed to the view as an empty string.
                        if (result != null) {
                            getView()?.getSubDetailViewK(false, result)
                        } else {
                            getView()?.getSubDetailViewK(false, "")
                        }
                        getView()?.hideLoading()
                    }
                }

                override fun onStart() {

                }

                override fun onSuccess(result: String?) {
                    // A null or empty reply is dropped: the view is not called and hideLoading
                    // does not run.
                    if (!result.isNullOrEmpty()) {
                        try {
                            if (null != getView() && !StringUtils.G(result)) {
                                Logger2.info("======SubDetailPresenterImlK.getSubDetailData==", "" + result)
                                getView()?.getSubDetailViewK(true, result)
                                getView()?.hideLoading()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            onEmpty(e.message)
                        }
                    }
                }

            })
    }

    fun subDetailURLString(isUserSubscribe: String, cid: String, uid: String, pageNum: String, lastFileID: String, rowNumber: String, isShowAr: String): String{
        return "https://portal.example/api/".replace("api/", "") + "subscribe/getSubDetailDy?sid=YOUR_SITE_ID&cid=" + cid + "&uid=" + uid + "&isUserSubscribe=" + isUserSubscribe + "&pageNum=" + pageNum + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber + "&isShowAr=" + isShowAr
    }

    fun getView(): SubDetailView {
        return view
    }

    fun cancelRequest() {
        // Cancels only the first call in the stored array. Does nothing if loadSubDetail has not
        // run yet.
        call?.get(0)?.cancel()
    }

}
