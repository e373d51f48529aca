/*
 * Loads sub-column data for a channel id in two network hops and reports the result to a
 * ColumnChangeListener. loadColumns first fetches an app token, and TokenCallback then signs a
 * request string and posts it. The Call is stored on the presenter so cancelRequest can stop it.
 * ColumnsResponseCallback decodes the body with the request's nonce and device id, then parses it
 * as JSON. The view receives the decoded string on success and an empty string on most failures. A
 * token-related error message clears the cached token and restarts the chain, counted by the
 * presenter's shared retryCount.
 */
package app.crypto

import app.ad.ApiClient
import app.callback.ResultCallback
import app.gray.Logger2
import com.galvovex.qujing.ReaderApplication
import com.galvovex.qujing.util.StringUtils
import com.galvovex.qujing.welcome.presenter.BasePresenter
import analytics.ApiUrls
import app.view.contract.ColumnChangeListener
import org.json.JSONObject
import storage.CacheManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.security.GeneralSecurityException

class SunColumnsPresenter2(locationViewK: ColumnChangeListener): BasePresenter {
    private var view: ColumnChangeListener? = locationViewK
    /**
     * Holds only the most recently posted request, because each load replaces it, so cancelRequest
     * stops that one.
     */
    private var call: Call<Any>? = null
    private var retryCount = 0

    fun getView(): ColumnChangeListener? {
        return view
    }

    fun cancelRequest() {
        if (call != null) {
            call!!.cancel()
        }
    }

    fun getCall(): Call<Any>? {
        return call
    }

    fun setCall(call: Call<Any>?) {
        this.call = call
    }
    override fun start() {

        }

    /**
     * Every call starts a fresh token fetch, so the retry path also goes through this method.
     */
    fun loadColumns(cid: String) {
        ApiClient.getInstance().fetchAppToken(TokenCallback(cid, this))
    }

    internal class TokenCallback(private val cid: String, private val presenter: SunColumnsPresenter2) : ResultCallback<String> {
        override fun onStart() {

        }

        /**
         * The token callback's value is used as the base URL for both signing and posting. The
         * signed string joins tenant, nonce, timeStamp, version, appVersion, resVersion, the cid,
         * the literal "2", deviceID and source in that order. The server side must use the same
         * order to verify it.
         */
        override fun onSuccess(value: String) {
            val url = value
            val params = ApiUrls.commonParams()
            var sign: String
            try {
                val nonce = params["nonce"]
                val deviceID = params["deviceID"]
                val version = params["resVersion"]
                val ver = params["tenant"] + nonce + params["timeStamp"] + params["version"] + params["appVersion"] + version + cid + "2" + params["deviceID"] + params["source"]
                sign = SignUtils.sign(StringUtils.joinUrl(url, "/api/getSunColumnsDy"), ver)
                val api_sunColumns = ApiUrls.sunColumnsUrl(params["sid"], "" + cid, params["deviceID"], params["uid"], params["source"], sign)
                val key = StringUtils.buildKey(api_sunColumns, null)
                val call = ApiClient.getInstance().postWithSign(key, api_sunColumns, params, nonce, url)
                presenter.setCall(call)
                if (presenter.getCall() != null) {
                    presenter.getCall()?.enqueue(ColumnsResponseCallback(nonce, deviceID, presenter, cid, this))
                }
            } catch (e: GeneralSecurityException) {
                e.printStackTrace()
            }
        }

        /**
         * An empty string is how the view is told that no columns are available.
         */
        override fun onEmpty(msg: String?) {
            presenter.getView()?.getSunColumnsX("")
        }

        /**
         * Keeps the nonce and device id from the request, because the response body is decoded
         * with those same values.
         */
        internal class ColumnsResponseCallback(private val nonce: String?, private val deviceID: String?, private val presenter: SunColumnsPresenter2, private val cid: String, private val callback: TokenCallback) : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        val respBody = response.body()!!.toString()
                        if (!StringUtils.isEmpty(respBody)) {
                            val data: String
                            try {
                                // Decoding and JSON parsing share the outer catch, so a failure in
                                // either one ends in onEmpty.
                                data = StringUtils.getAESKey(nonce, deviceID, respBody)
                                val jsonObject = JSONObject(data)
                                // A response without a "success" field counts as a success.
                                val ok = jsonObject.optBoolean("success", true)
                                if (ok) {
                                    try {
                                        // If the view throws while handling the data, it then also
                                        // gets onEmpty, so it can be called twice for one
                                        // response.
                                        presenter.getView()?.getSunColumnsX(data)
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                        callback.onEmpty("")
                                    }
                                } else {
                                    val msg = jsonObject.optString("msg")
                                    // Only a message recognised as token-related triggers the
                                    // retry. Any other server error goes straight to onEmpty.
                                    val isTokenInvalid = ApiUrls.isTokenParam(msg)
                                    if (isTokenInvalid) {
                                        CacheManager.get(ReaderApplication.applicationContext).remove("app_token")
                                        // At most three retries; the count is never reset here, so
                                        // later token failures on this presenter get no retry once
                                        // it reaches 3 and go to onEmpty.
                                        if (presenter.getRetryCount() < 3) {
                                            // The retry reuses the same cid and restarts from the
                                            // token fetch after the cached "app_token" entry is
                                            // removed.
                                            presenter.loadColumns(cid)
                                            presenter.setRetryCount(presenter.getRetryCount() + 1)
                                        } else {
                                            callback.onEmpty("")
                                        }
                                    } else {
                                        callback.onEmpty("")
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                Logger2.warn("JSON", "JSON:" + e.message)
                                callback.onEmpty("")
                            }
                        } else {
                            callback.onEmpty("")
                        }
                    } else {
                        callback.onEmpty("")
                    }
                } else {
                    callback.onEmpty("")
                }
            }

            /**
             * Network failures hand the view an empty string, like the other error paths.
             */
            override fun onFailure(call: Call<Any?>, t: Throwable) {
                callback.onEmpty("")

            }

        }
    }

    fun getRetryCount(): Int {
        return retryCount
    }

    fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }


}
