/*
 * Loading view for registration-related flows. Voice code, validation code, registration, password
 * reset and invite-code results each arrive with a success flag and a message.
 */
package member.web;

import app.common.view.LoadingView;

import com.galvovex.qujing.memberCenter.beans.Account;

public interface RegisterView extends LoadingView {

    void loadVoiceCode(boolean result, String message);

    void loadvalidateCode(boolean codeResult, String message);

    void registComplete(boolean registResult, Account account, String message);

    void forgetPwd(boolean result, String msg);

    void registInvitedCode(boolean result, String msg);
}
