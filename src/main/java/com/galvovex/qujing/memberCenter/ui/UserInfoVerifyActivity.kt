/*
 * Collects an identity verification code and a name, sends them through UserInfoVerifyPresenter
 * and, on a positive answer, moves the user into NewRegisterActivity2. The button handler
 * validates the inputs, clears isEnable and calls verify. The presenter answers through
 * verifyResult, which sets isEnable back and parses the JSON reply. isEnable is the only thing
 * here stopping a second submission while one is in flight.
 */
package com.galvovex.qujing.memberCenter.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.WindowManager
import app.util3.ClickGuard
import com.galvovex.qujing.R
import com.galvovex.qujing.base.BaseActivity
import com.galvovex.qujing.util.BitmapUtils
import com.galvovex.qujing.util.EditTextUtils
import com.galvovex.qujing.util.NetworkUtils
import com.galvovex.qujing.util.StringUtils
import app.gray.DeviceCheck
import kotlinx.android.synthetic.main.activity_user_info_verify.*
import app.account.UserInfoVerifyPresenter
import member.web.UserInfoVerifyView
import org.json.JSONObject
import app.util4.ToastUtils

/**
 * 个人身份识别码
 */
class UserInfoVerifyActivity : BaseActivity(), UserInfoVerifyView {
    var userInfiVerifyPresentImpl: UserInfoVerifyPresenter? = null
    var isForgetOrRegist = -1
    var isNeedLoginIntoApp = false
    override fun ActivityTitle(): String = "注册用户身份验证"

    override fun ActivityIsBackUp(): Boolean = true

    override fun setDarkModeTheme(): Int = R.style.MyAppThemeDark

    override fun setNormalModeTheme(): Int = R.style.MyAppTheme

    override fun onNetConnected(type: NetworkUtils.NetType?) {
    }

    override fun onNetDisConnect() {
    }

    override fun getBundleExtras(bundle: Bundle?) {
        // getInt without a default yields 0 when the key is missing. need_login_into_app defaults
        // to false and is forwarded unchanged to the registration screen.
        isForgetOrRegist = bundle!!.getInt("isForgetOrRegist")
        isNeedLoginIntoApp = bundle.getBoolean("need_login_into_app", false)
    }

    override fun getContentViewLayoutID(): Int = R.layout.activity_user_info_verify

    override fun getContentViewLayoutOlderVersionID(): Int = 0

    override fun initView() {
        if (DeviceCheck.isPermitted()) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = dialogColor
        }

        EditTextUtils.applyThemeColor(edit_verify_pwd, dialogColor)
        EditTextUtils.applyThemeColor(edit_verify_name, dialogColor)
        val drawable = GradientDrawable()
        drawable.setColor(dialogColor)
        drawable.cornerRadius = 15f
        drawable.setStroke(1, dialogColor)
        btn_user_info_verify.setBackgroundDrawable(BitmapUtils.createSelector(
            this, drawable,
            R.drawable.first_quick_customize_ok_press,
            R.drawable.first_quick_customize_ok_press,
            R.drawable.first_quick_customize_ok_press
        ))
        // This activity is handed to the presenter as its view, which is how verifyResult gets
        // called back.
        userInfiVerifyPresentImpl = UserInfoVerifyPresenter(this)
    }

    override fun initData() {
        btn_user_info_verify.setOnClickListener {
            // Taps are ignored while a request is pending, and ClickGuard also drops rapid repeat
            // taps. The code is checked before the name, so when both are empty the code's toast
            // is the one shown.
            if (isEnable) {
                if (ClickGuard.isFastClick()) return@setOnClickListener

                if (StringUtils.isEmpty(edit_verify_pwd.text.toString())) {
                    ToastUtils.show("身份验证码不能为空")
                    return@setOnClickListener
                }
                if (StringUtils.isEmpty(edit_verify_name.text.toString())) {
                    ToastUtils.show("姓名不能为空")
                    return@setOnClickListener
                }
                // Cleared before the request so further taps are ignored until verifyResult sets
                // it back to true.
                isEnable = false
                userInfiVerifyPresentImpl?.verify(
                    edit_verify_pwd.text.toString(),
                    edit_verify_name.text.toString()
                )
            }
        }
    }

    override fun verifyResult(result: String?) {
        isEnable = true
        // JSONObject throws JSONException if result is null or not valid JSON, and getBoolean and
        // getString throw if a key is missing. So the reply must carry success, and on success
        // also otherID and isRegister.
        val json = JSONObject(result)
        if (json.getBoolean("success")) {
            val otherID = json.getString("otherID");
            // When isRegister is true, the code only shows a toast and leaves the user on this
            // screen. When it is false, registration opens.
            if (json.getBoolean("isRegister")) {
                ToastUtils.show("该验证信息已被验证过，请确认后再提交。")
            } else {
                ToastUtils.show("验证成功，请开始注册")
                // 进入注册流程
                val registIntent = Intent(mContext, NewRegisterActivity2::class.java)
                val registBundle = Bundle()
                // isForgetOrRegist is always 0 here and isFromVerify is always true, whatever
                // value this screen itself received. otherID is passed through from the reply.
                registBundle.putInt("isForgetOrRegist", 0)
                registBundle.putString("otherID", otherID)
                registBundle.putBoolean("isFromVerify", true)
                registBundle.putBoolean("need_login_into_app", isNeedLoginIntoApp)
                registIntent.putExtras(registBundle)
                startActivity(registIntent)
                // finish removes this screen so that pressing back from registration does not
                // return to it.
                finish()
            }
        } else {
            // When success is false, the server's msg is shown as-is.
            ToastUtils.show(json.getString("msg"))
        }
    }

    var isEnable = true

    override fun showError(msg: String?) {
    }

    fun showException(msg: String?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showNetError() {
    }

}
