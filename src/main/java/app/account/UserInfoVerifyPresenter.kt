/*
 * Checks a user's name and password against a remote verification endpoint and passes the outcome
 * to a view. verify builds a GET URL with buildVerifyUrl. Its callback shows loading on start,
 * then hides it and hands the raw response to showError when empty or to verifyResult on success.
 */
package app.account

import member.web.UserInfoVerifyView
import app.ad.ApiClient
import app.callback.ResultCallback
import com.galvovex.qujing.welcome.presenter.BasePresenter
import java.net.URLEncoder

class UserInfoVerifyPresenter(userInfoVerifyView: UserInfoVerifyView) : BasePresenter {
    private var verifyView: UserInfoVerifyView? = null

    init {
        this.verifyView = userInfoVerifyView
    }

    override fun start() {

    }

    public fun verify(verifyPwd: String, verifyName: String) {

        ApiClient.getInstance().getRequest(buildVerifyUrl(verifyPwd, verifyName), object : ResultCallback<String?> {
            override fun onEmpty(response: String?) {
                verifyView?.hideLoading()
                verifyView?.showError(response)
            }

            override fun onSuccess(response: String?) {
                verifyView?.hideLoading()
                verifyView?.verifyResult(response)
            }

            override fun onStart() {
                verifyView?.showLoading()
            }
        })
    }

    fun buildVerifyUrl(verifyPwd: String, verifyName: String): String {

        // Stripping "api/" and then appending "api/verifyBaseUserInfo" leaves the host followed by
        // a single api/verifyBaseUserInfo path.
        val url: String = "https://h5.readerhost.example/api/".replace("api/", "") + "api/verifyBaseUserInfo"
        // UTF-8 URL encoding keeps spaces or "&" in the name or password from splitting the query.
        // For example, "a b&c" becomes "a+b%26c".
        val url_forgetPassword = url + "?name=" + URLEncoder.encode(verifyName, "UTF-8") + "&pwd=" + URLEncoder.encode(verifyPwd, "UTF-8")
        return url_forgetPassword

    }
}
