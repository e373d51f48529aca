/*
 * Lets a user set a new password for the phone number passed in the launch bundle. A button click
 * validates the two entries, and each failure is posted to the default EventBus as a BeanHolder,
 * which this activity receives on the main thread and shows as a toast. Valid input becomes a
 * signed parameter map that is handed to ForgetPwdPresenter. The presenter's result comes back
 * through forgetComplete, which posts a success or failure event and closes the screen.
 * Registration in initView and unregistration in onDestroy bound the period in which the toast
 * handler receives events.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.qujing.R;
import com.galvovex.qujing.base.BaseActivity;
import analytics.BeanHolder;
import app.crypto.SignUtils;
import com.galvovex.qujing.memberCenter.presenter.ForgetPwdPresenter;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.memberCenter.view.ForgetPwdView;
import com.galvovex.qujing.util.NetworkUtils;
import app.util4.ToastUtils;
import com.galvovex.qujing.widget.TypefaceButton;
import com.galvovex.qujing.widget.TypefaceEditText;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DealForgetPWActivity extends BaseActivity implements ForgetPwdView {
    @BindView(R.id.forgetpw_password)
    TypefaceEditText forgetpwPassword;
    @BindView(R.id.forgetpw_two_password)
    TypefaceEditText forgetpwTwoPassword;
    @BindView(R.id.forgetpwBtn)
            TypefaceButton forgetpwBtn;

    /**
     * Holds the latest field text and is overwritten on every submit attempt.
     */
    public String PASSWORD;
    public String PASSWORD_CONFIRM;
    /**
     * Result codes shared by the posting methods and receivedForgetPwdEvent; each one maps to a
     * single toast message.
     */
    private final int serverErrorCode = 3;
    private final int netErrorCode = 4;
    private final int usernameNullCode = 5;
    private final int emailFormatCode = 6;
    private final int passwordLengthCode = 7;
    private final int passwordConfirmCode = 8;
    private final int forgetSuccessCode = 9;
    private final int forgetFailCode = 10;
    /**
     * phone comes from the launch bundle, and signKey is the key passed to SignUtils.sign.
     */
    private String phone,signKey = "";
    private ForgetPwdPresenter presenter;

    @OnClick(R.id.forgetpwBtn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetpwBtn:
                validateAndSubmit();
                break;
        }
    }

    @Override
    protected void getBundleExtras(Bundle arguments) {
        phone = arguments.getString("phone");
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.modify_password);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // Swiping right closes the screen, while leftMoveEvent does nothing.
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.forgetpdactivity;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        presenter = new ForgetPwdPresenter(this);
    }

    @Override
    public void showLoading() {
        // While the button is disabled, further clicks cannot start another submit; hideLoading
        // restores it.
        forgetpwBtn.setEnabled(false);
        forgetpwBtn.setFocusable(false);
    }

    @Override
    public void hideLoading() {
        forgetpwBtn.setEnabled(true);
        forgetpwBtn.setFocusable(true);
    }

    @Override
    public void showNetError() {

    }

    public void showException(String message) {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Builds the request map from mobile, the encrypted password, sid from resources, and sign, a
     * signature over sid|phone|encrypted password. For example, sid S, phone 138 and ciphertext E
     * give the signed string S|138|E. Any exception during encryption or signing makes the method
     * return null instead of a partial map.
     */
    private HashMap buildSignedParams() {
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("mobile", phone);
            params.put("password", SignUtils.encrypt("YOUR_PASSWORD_ENCRYPT_KEY", forgetpwPassword.getText().toString()));
            params.put("sid", getResources().getString(R.string.post_sid));
            String b_sign = getResources().getString(R.string.post_sid) + "|" + phone + "|" + SignUtils.encrypt("YOUR_PASSWORD_ENCRYPT_KEY", forgetpwPassword.getText().toString());
            String a_sign = SignUtils.sign(signKey, b_sign);
            params.put("sign", a_sign);
        } catch (Exception e) {
            params = null;
        }
        return params;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedForgetPwdEvent(BeanHolder event) {
        // Switches on BeanHolder.resultCode, and a code with no matching case shows no toast.
        int code = BeanHolder.resultCode;
        switch (code) {
            case serverErrorCode:
                ToastUtils.show(mContext, getString(R.string.SERVER_ERROR_INFO));
                break;
            case netErrorCode:
                ToastUtils.show(mContext, getString(R.string.NET_ERROR_INFO));
                break;
            case usernameNullCode:
                ToastUtils.show(mContext, getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO));
                break;
            case emailFormatCode:
                ToastUtils.show(mContext, getString(R.string.EMAIL_FORMATE_ERROR_INFO));
                break;
            case passwordLengthCode:
                ToastUtils.show(mContext, getString(R.string.PASSWORD_LENTH_ERROR_INFO));
                break;
            case passwordConfirmCode:
                ToastUtils.show(mContext, getString(R.string.PASSWORD_CONFIRM_ERROR_INFO));
                break;
            case forgetSuccessCode:
                ToastUtils.show(mContext, getString(R.string.FORGETPW_SUCCESS_INFO));
                break;
            case forgetFailCode:
                ToastUtils.show(mContext, getString(R.string.RORGETPW_FAIL_INFO));
                break;
        }
    }

    @Override
    public void forgetComplete(Account data) {
        // A null result counts as a failure, the same as one whose isSuccess is false, and in both
        // cases the screen finishes after posting.
        if (data != null && data.isSuccess()) {
            EventBus.getDefault().post(new BeanHolder(forgetSuccessCode, getString(R.string.FORGETPW_SUCCESS_INFO)));
        } else {
            EventBus.getDefault().post(new BeanHolder(forgetFailCode, getString(R.string.RORGETPW_FAIL_INFO)));
        }
        finish();
    }

    // 校验并提交
    private void validateAndSubmit() {
        PASSWORD = forgetpwPassword.getText().toString();
        PASSWORD_CONFIRM = forgetpwTwoPassword.getText().toString();

        // The checks run in order and stop at the first failure: empty, then length, then match.
        // For example, "abc12" (5 characters) gets the length message, "abc123" with the
        // confirmation "abc124" gets the mismatch message, and matching entries of 6 to 15
        // characters are submitted.
        if (PASSWORD.equals("")) {
            EventBus.getDefault().post(new BeanHolder(usernameNullCode, getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO)));
        } else if (PASSWORD.length() < 6 || PASSWORD.length() > 15) {
            EventBus.getDefault().post(new BeanHolder(passwordLengthCode, getString(R.string.PASSWORD_LENTH_ERROR_INFO)));
        } else if (!PASSWORD.equals(PASSWORD_CONFIRM)) {
            EventBus.getDefault().post(new BeanHolder(passwordConfirmCode, getString(R.string.PASSWORD_CONFIRM_ERROR_INFO)));
        } else {
            HashMap params = buildSignedParams();
            presenter.submit(params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView; without it the default bus would keep a
        // reference to the destroyed activity and go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
