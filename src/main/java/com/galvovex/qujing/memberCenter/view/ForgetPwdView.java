package com.galvovex.qujing.memberCenter.view;

import app.common.view.LoadingView;

import com.galvovex.qujing.memberCenter.beans.Account;

/**
 * The new-password form of the forgot-password flow: told when the request is under way and what
 * the server answered.
 */
public interface ForgetPwdView extends LoadingView {

    /**
     * The server's answer as an Account (its success flag and message), or null when no answer
     * could be read.
     */
    void forgetComplete(Account data);
}
