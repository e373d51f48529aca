/*
 * Sends a follow or unfollow request for a column. commitSubscribe first fetches an app token. It
 * then signs the parameters with buildSignedParams, using one commonParams map, and posts them to
 * the address from subColFollowURLString. The same map is sent as the headers and is also where
 * the signed values come from, so the headers and the signature always match. The result goes to
 * the caller's ResultCallback. The constructor argument is not stored.
 */
package app.subscribe

import analytics.ApiUrls
import app.ad.ApiClient
import app.callback.ResultCallback
import app.crypto.SignUtils
import com.galvovex.qujing.util.StringUtils
import com.galvovex.qujing.welcome.presenter.BasePresenter
import listener.ScrollListener
import app.gray.Logger2
import java.util.HashMap

class FollowPresenter(subFollowViewK: ScrollListener) : BasePresenter {

    override fun start() {

    }

    fun commitSubscribe(isUserSubscribe: String, uid: String, cid: String, type: String, callBackListener: ResultCallback<String>) {
        // The follow request is sent only after an app token is fetched; if fetching fails, a
        // warning is logged and callBackListener.onEmpty is called.
        ApiClient.getInstance().fetchAppToken(object : ResultCallback<String>{
            override fun onEmpty(result: String) {
                Logger2.warn("CommitJiFenUserBehavior", "-CommitJiFenUserBehavior2-onFail:$result")
                callBackListener.onEmpty(result)
            }

            override fun onStart() {

            }

            override fun onSuccess(token: String) {
                val map = ApiUrls.commonParams()
                // A missing key becomes the text "null" through toString and does not throw.
                val deviceID = map["deviceID"].toString()
                val nonce = map["nonce"]

                val params = buildSignedParams(uid, cid, type, isUserSubscribe, deviceID, token, nonce.toString(), map)

                // The post carries the nonce and token that were used for signing. The nonce and
                // deviceID are used again to turn the reply into the value given to the caller.
                ApiClient.getInstance().postWithHeaders(subColFollowURLString(), params, map, nonce, token, object : ResultCallback<String?> {
                    override fun onEmpty(result: String?) {
                        callBackListener.onEmpty(result)
                        Logger2.info("==subColFollow.fail.result==", result)
                    }

                    override fun onSuccess(result: String?) {
                        val decodedResult = StringUtils.p(nonce, deviceID, result)
                        Logger2.info("==subColFollow.success.result==", decodedResult)
                        callBackListener.onSuccess(decodedResult)
                    }

                    override fun onStart() {

                    }

                })
            }
        })

    }

    fun subColFollowURLString(): String{
        // Removes the "api/" segment from the base address and adds the follow path.
        return "https://portal.example/api/".replace("api/", "") + "subscribe/subColFollowDy"
    }

    /**
     * 签名 && 生成关注和取消关注参数
     * */
    fun buildSignedParams(
        uid: String,
        cid: String,
        type: String,
        isUserSubscribe: String,
        deviceID: String,
        token: String,
        nonce: String,
        headers: HashMap<String, String?>
    ): HashMap<String, String>{
        // Each value comes from the common-parameter map, so a missing value is signed as the text
        // "null".
        val resVersion = headers["resVersion"].toString()
        val version = headers["version"].toString()
        val timeStamp = headers["timeStamp"].toString()
        val appVersion = headers["appVersion"].toString()
        val tenant = headers["tenant"].toString()
        val source = headers["source"].toString()
        // The text is joined in this fixed order. For example, tenant "t", nonce "n" and timeStamp
        // "1" start it as "tn1", so changing the order changes the signature.
        val textToSign = tenant + nonce + timeStamp + version + appVersion + resVersion + uid + cid + type + deviceID + source
        // The signing key is derived from both the token and this request path, so it only fits
        // this endpoint.
        val key = StringUtils.r(token, "/subscribe/subColFollowDy")
        val sign = SignUtils.sign(key, textToSign)
        val subColFollowMap: HashMap<String, String> = HashMap()
        subColFollowMap["sid"] = "YOUR_SITE_ID"
        subColFollowMap["cid"] = cid
        subColFollowMap["uid"] = uid
        subColFollowMap["type"] = type
        // If StringUtils.I holds for isUserSubscribe, "0" is sent in place of the given value.
        if (StringUtils.I(isUserSubscribe)){
            subColFollowMap["isUserSubscribe"] = "0"
        }else{
            subColFollowMap["isUserSubscribe"] = isUserSubscribe
        }
        subColFollowMap["deviceID"] = deviceID
        subColFollowMap["source"] = source
        subColFollowMap["sign"] = sign
        Logger2.warn("=====subColFollowMap=====", "subColFollowMap:$subColFollowMap")
        return subColFollowMap
    }
}
