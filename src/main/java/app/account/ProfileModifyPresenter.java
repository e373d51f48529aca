/*
 * Forwards a profile change map to UserInfoManager and shows its progress on a ProfileView.
 * onStart shows loading, and both outcomes hide it. The error text and the success result both
 * reach the view through the same modifyInfo call.
 */
package app.account;

import com.galvovex.qujing.welcome.presenter.BasePresenter;

import account2.UserInfoManager;
import app.callback.ResultCallback;
import app.gray.Logger2;
import member.web.ProfileView;

import java.util.HashMap;

public class ProfileModifyPresenter implements BasePresenter, ResultCallback<String> {

    private ProfileView view;

    public ProfileModifyPresenter(ProfileView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    public void modifyLoginInfo(HashMap params) {
        if (params != null) {
            Logger2.info("modifyLoginInfo", ""+params.toString());
        }
        UserInfoManager.getInstance().modifyUserInfo(params, this);
    }

    @Override
    public void onEmpty(String error) {
        view.hideLoading();
        view.modifyInfo(error);
    }

    @Override
    public void onStart() {
        view.showLoading();
    }

    @Override
    public void onSuccess(String result) {
        view.hideLoading();
        view.modifyInfo(result);
    }

}
