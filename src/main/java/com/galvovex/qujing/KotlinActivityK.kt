/*
 * An activity that shows a phone-number field and a country-code view, attaches toast-showing
 * click handlers, and logs sticky account events from the default EventBus. The overridden hooks
 * supply the layout, the themes and a fixed title, and they turn off swipe-back. The EventBus
 * subscription starts in initView and ends in onDestroy.
 */
package com.galvovex.qujing

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import butterknife.BindView
import butterknife.OnClick
import com.galvovex.qujing.base.BaseActivity
import com.galvovex.qujing.base.BaseAppCompatActivity
import analytics.BeanHolder
import app.gray.Logger2
import app.util4.ToastUtils
import com.galvovex.qujing.memberCenter.beans.Account
import com.galvovex.qujing.util.NetworkUtils
import com.galvovex.qujing.widget.TypefaceEditText
import com.galvovex.qujing.widget.TypefaceTextViewInCircle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KotlinActivityK : BaseActivity() {


    @BindView(R.id.edit_phone_num)
    lateinit var editPhoneNum: TypefaceEditText
    @BindView(R.id.tv_login_country_code)
    lateinit var tvLoginCountryCode: TypefaceTextViewInCircle
    /**
     * Holds -1 until initData sets it to 1.
     */
    private var stateFlag: Int? = -1;
    private var adValue: String? = null;


    override fun getBundleExtras(savedInstanceState: Bundle?) {
        // Null when the bundle is null or has no "ad" entry; initData later assigns "1" whatever
        // was read here.
        adValue = savedInstanceState?.getString("ad");
    }

    override fun ActivityIsBackUp(): Boolean {
        return false;
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_kotlin
    }

    override fun getContentViewLayoutOlderVersionID(): Int {
        return 0
    }

    override fun setDarkModeTheme(): Int {
        return R.style.MyAppThemeDark
    }

    override fun setNormalModeTheme(): Int {
        return R.style.MyAppTheme
    }

    override fun onNetConnected(netType: NetworkUtils.NetType?) {
    }

    override fun onNetDisConnect() {
    }

    override fun initView() {
        setSwipeBackEnable(false)
        // The sticky subscription means the most recent AccountHolder2 already posted is delivered
        // right after this registration, and later posts follow on the main thread.
        EventBus.getDefault().register(this)
        tvLoginCountryCode.setOnClickListener {
            ToastUtils.show(mContext, "Country Code");
        };
        editPhoneNum.setOnClickListener { v ->
            if (v.isPressed()) {
                ToastUtils.show(mContext, "view is press ,Phone Num");
            }
        };
        editPhoneNum.addTextChangedListener(NoOpTextWatcher());
    }

    override fun initData() {
        adValue = "1";
        stateFlag = 1;
    }

    override fun ActivityTitle(): String {
        return "我是kotlin标题";
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLogin(loginInfoMessageEvent: BeanHolder.AccountHolder2) {
        // Events without an account are ignored; otherwise the account is passed through
        // Account.getPostUserInfo with "pwd" and the result is logged.
        if (null != loginInfoMessageEvent.account) {
            Logger2.debug(BaseAppCompatActivity.TAG_LOG, BaseAppCompatActivity.TAG_LOG + ",account:" + Account.getPostUserInfo(loginInfoMessageEvent.account, "pwd"));
        }
    }

    @OnClick(2131755374)
    fun onClick(view: View) {
        // A click on any id other than these two does nothing.
        when (view.id) {
            R.id.back_iv -> onBackPressed();
            R.id.edt_regist_code -> ToastUtils.show(mContext, "input code");
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here ends the subscription begun in initView, so no events reach the
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each callback is empty, so text edits trigger no work.
     */
    internal class NoOpTextWatcher : TextWatcher {
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
        }
    }
}
