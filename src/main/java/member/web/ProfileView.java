/*
 * Loading view that receives a message after a profile edit.
 */
package member.web;

import app.common.view.LoadingView;

public interface ProfileView extends LoadingView {

    void modifyInfo(String message);
}
