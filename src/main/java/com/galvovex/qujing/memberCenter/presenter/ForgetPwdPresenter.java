package com.galvovex.qujing.memberCenter.presenter;

import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.memberCenter.view.ForgetPwdView;
import com.galvovex.qujing.util.StringUtils;

import java.util.HashMap;

import account2.AccountService;
import app.callback.LoadListener;
import app.gray.Logger2;

/**
 * Sends the new password of a verified mobile to the server (forgetPasswordDy, through
 * AccountService, which fetches the app token and signs the request) and hands the answer to the
 * view as an Account.
 */
public class ForgetPwdPresenter implements LoadListener<String> {
    private static final String TAG = ForgetPwdPresenter.class.getSimpleName();
    private final ForgetPwdView view;

    public ForgetPwdPresenter(ForgetPwdView view) {
        this.view = view;
    }

    /**
     * params: the form (mobile, encrypted password, ...); null when the form could not be built,
     * which is answered as a failure without a request.
     */
    public void submit(HashMap<String, String> params) {
        if (params == null) {
            // No request was made, so onStart never ran and no loading indicator needs hiding.
            view.forgetComplete(null);
            return;
        }
        Logger2.debug(TAG, "submit: " + params);
        // Zeroed before each request, so a count left by an earlier submit does not carry into
        // this one.
        AccountService.getInstance().retryCount = 0;
        AccountService.getInstance().forgetPassword(params, this);
    }

    @Override
    public void onStart() {
        view.showLoading();
    }

    /**
     * A failure (network, or the server's refusal with its message) comes here.
     */
    @Override
    public void onRefreshed(boolean fromNetwork, String result) {
        complete(result);
    }

    @Override
    public void onLoaded(boolean fromCache, String result) {
        complete(result);
    }

    /**
     * Both callbacks end here, so success and failure reach the view the same way.
     */
    private void complete(String result) {
        Logger2.debug(TAG, "forgetPassword: " + result);
        // Hidden before the answer is handed over, so the view can show its result over a cleared
        // screen.
        view.hideLoading();
        // An empty answer reaches the view as null, the same as a form that could not be built.
        view.forgetComplete(StringUtils.isEmpty(result) ? null : Account.objectFromData(result));
    }
}
