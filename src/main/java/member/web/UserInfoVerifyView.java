/*
 * Loading view that receives a token from a user info check.
 */
package member.web;

import app.common.view.LoadingView;

public interface UserInfoVerifyView extends LoadingView {

    void verifyResult(String token);
}
