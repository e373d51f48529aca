/*
 * Loading view that also receives the account and success flag from a login.
 */
package member.web;

import app.common.view.LoadingView;

import com.galvovex.qujing.memberCenter.beans.Account;

public interface LoginCallback extends LoadingView {

    void loginComplete(Account account, boolean result);
}
