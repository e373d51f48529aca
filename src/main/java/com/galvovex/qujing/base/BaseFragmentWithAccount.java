/*
 * Extends the base fragment with the logged-in Account and default LoadingView behaviour. The
 * account is stored as a string under the "login" key of CacheManager and parsed by
 * Account.objectFromData. onCreate fills the account and readerApplication after the base class
 * has set TAG and arguments. loadAccount rereads the stored string on demand.
 */
package com.galvovex.qujing.base;

import android.os.Bundle;
import android.view.View;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.memberCenter.beans.Account;

import storage.CacheManager;
import app.gray.Logger2;

import app.common.view.LoadingView;
import app.util4.ToastUtils;

public abstract class BaseFragmentWithAccount extends BaseFragment implements LoadingView {

    public ReaderApplication readerApplication = null;
    /**
     * Both fields come from the same getInstance call with the application context. Only
     * preferences is read in this class.
     */
    public CacheManager preferences = CacheManager.getInstance(ReaderApplication.applicationContext);
    public CacheManager cacheStore = CacheManager.getInstance(ReaderApplication.applicationContext);
    public Account account;

    public Account getAccount() {
        return account;
    }

    /**
     * load account from preferences
     *
     * @return account
     */
    public Account loadAccount() {
        Account account = null;
        String account_str = this.preferences.get("login");
        Logger2.warn(TAG, TAG + "-getAccountInfo-" + account_str);

        // A null or blank string returns null but leaves this.account unchanged. For example,
        // after a logout clears "login", a previously loaded account stays in the field.
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
            this.account = account;
        }

        return account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.readerApplication == null) {
            // Relies on activity having been set by onAttach, which runs before onCreate.
            this.readerApplication = (ReaderApplication) this.activity.getApplication();
        }

        String account_str = this.preferences.get("login");
        Logger2.warn(TAG, TAG + "-BaseFragment-account_str-" + account_str);
        if (account_str != null && !account_str.trim().equals("")) {
            this.account = Account.objectFromData(account_str);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * LoadingView's states for pages that have no loading view of their own: loading shows
     * nothing, an error is shown as a toast. Pages with a loading or error view override these.
     */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void showError(String msg) {
        // Toasts only while attached and only for non-empty text. An empty message shows nothing.
        if (isAdded() && msg != null && msg.length() > 0) {
            ToastUtils.show(msg);
        }
    }

    public void showNetError() {
        if (isAdded()) {
            // The isAdded check keeps getString from running without a host context.
            showError(getString(R.string.network_error));
        }
    }
}
