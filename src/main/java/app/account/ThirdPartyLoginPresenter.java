/*
 * Runs account logins and reports them to a LoginCallback. loginWithMap sends a plain login, and
 * loginOthers sends a third-party login. When loginOthers gets an avatar URL, it first downloads
 * the photo, fetches upload parameters, uploads the avatar on the UI thread and adds the path as
 * faceUrl. The isOtherLogin flag set by the two entry points decides how each success becomes
 * loginComplete. With open_single_phone, a third-party login that returns a bind code goes to
 * phone binding instead.
 */
package app.account;

import android.app.Activity;
import android.os.Bundle;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;
import com.galvovex.qujing.welcome.presenter.ClientInfoUploader;

import account2.AccountService;
import analytics.OssUploader;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.Logger2;
import member.web.LoginCallback;
import login.OneKeyLoginHelper;
import storage.CacheManager;

import java.util.HashMap;

public class ThirdPartyLoginPresenter implements BasePresenter, ResultCallback<String> {
    private static final String TAG = "a";
    private Activity activity;
    private LoginCallback loginView;
    /**
     * True after loginOthers and false after loginWithMap; every success handler, nested ones
     * included, reads it when it runs.
     */
    private boolean isOtherLogin = false;
    /**
     * After loginOthers this is the caller's own map, not a copy, so the faceUrl added after an
     * avatar upload also appears in the caller's map.
     */
    private HashMap otherLoginParams = new HashMap();
    /**
     * Counts fetchUploadParams attempts for one photo and is reset to 0 after each successful
     * photo download.
     */
    private int retryCount = 0;
    /**
     * One-shot fallback: the first photo download failure retries with a default image and clears
     * this flag. Nothing sets it back, so later download failures on the same presenter end the
     * login with null.
     */
    private boolean useDefaultPhoto = true;

    public ThirdPartyLoginPresenter(Activity activity, LoginCallback view) {
        this.activity = activity;
        this.loginView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void onEmpty(String error) {
        Logger2.warn(TAG, TAG + "-login-onFail-" + error);
        // An empty error is replaced by the login_fail_try_again string, both for display and for
        // the reported fail_reason.
        String errorMessage = (StringUtils.isEmpty(error)) ? activity.getString(R.string.login_fail_try_again) : error;
        loginView.showError(errorMessage);// 显示错误提示
        loginView.hideLoading();
        error=StringUtils.isEmpty(error) ? activity.getString(R.string.login_fail_try_again) : error;
        // The failure is reported to the client-info uploader only when the forced analytics
        // switch in the config is on.
        if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
            new ClientInfoUploader().uploadClientInfo("login_app", "{\"login_type\":\"" + "手机号密码登录" + "\",\"fail_reason\":\"" + error + "\"}");
        }
    }

    @Override
    public void onStart() {
        loginView.showLoading();
    }

    @Override
    public void onSuccess(String result) {
        // 登录成功后清除 app_token
        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
        Account account = Account.objectFromData(result);
        // In the third-party branch, a non-null account with isSuccess either goes to phone
        // binding or is marked third-party and completed. Phone binding is chosen in single-phone
        // mode when the bind code is non-blank, and then the activity is finished. Any other
        // account completes with null.
        if (isOtherLogin) {
            if (account != null && account.isSuccess()) {
                if (ReaderApplication.getInstace().configBean.FenceSetting.open_single_phone) {
                    if (bindPhoneForThirdLogin(account.getBindDataCode())) {
                        if (activity != null)  activity.finish();
                    }else{
                        account.setIsThirdPartyLogin(true);
                        loginView.loginComplete(account, isOtherLogin);
                    }
                } else {
                    // 其他登录
                    account.setIsThirdPartyLogin(true);
                    loginView.loginComplete(account, isOtherLogin);
                }
            }else{
                loginView.loginComplete(null, isOtherLogin);
            }

        } else {
            // In the plain-login branch isSuccess is not checked, and a null account produces no
            // loginComplete call, only hideLoading.
            if (account != null) {
                account.setIsThirdPartyLogin(false);
                loginView.loginComplete(account, isOtherLogin);
            }
        }
        loginView.hideLoading();
    }


    // 有绑定手机号的，进行绑定手机号登录页面
    private boolean bindPhoneForThirdLogin(String bindDataCode) {
        // Returns true only when bindDataCode is non-blank and the helper was created. A false
        // result, including after an exception, makes the callers fall back to loginComplete.
        try {
            if (!StringUtils.isBlank(bindDataCode)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                bundle.putBoolean("fromThirdLogin",true);
                // 此处将bindDataCode回传
                bundle.putString("bindDataCode", bindDataCode);
                // 将其他登录参数回传到绑定手机号界面
                for (Object key : otherLoginParams.keySet()) {
                    // Only String and Integer values are copied, both as strings (Integer 2
                    // becomes "2"); values of other types are left out of the bundle.
                    Object objectValue = otherLoginParams.get(key);
                    if(objectValue instanceof String){
                        bundle.putString(key.toString(), (String)objectValue);
                    }else if(objectValue instanceof Integer){
                        bundle.putString(key.toString(), objectValue + "");
                    }
                }

                new OneKeyLoginHelper(activity,activity,bundle,true);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void loginOthers(HashMap params, String userImgUrl) {
        isOtherLogin = true;
        this.otherLoginParams = params;
        // The avatar route is taken only for a non-empty string that isUrl accepts. Otherwise the
        // map is sent as it is, without faceUrl.
        if (!StringUtils.isEmpty(userImgUrl) && StringUtils.isUrl(userImgUrl)) {// 需要用代码下载相关图片
            Logger2.warn(TAG, TAG+"-loginOthers-0-");
            downloadUserPhoto(userImgUrl);
        } else {
            Logger2.warn(TAG, TAG+"-loginOthers-1-");
            // Resets AccountService's own retry counter before each login request.
            AccountService.getInstance().retryCount = 0;
            if (ReaderApplication.getInstace().configBean.FenceSetting.open_single_phone) {
                // Both variants report back to this presenter's onSuccess and onEmpty.
                AccountService.getInstance().loginOthersNew(this.otherLoginParams, this);
            } else {
                AccountService.getInstance().loginOthers(this.otherLoginParams, this);
            }
        }
    }

    public void downloadUserPhoto(String userImgUrl) {
        // The same file name is used for every download, including the default-image retry.
        String userPhotoFile = "userphoto.png";
        ApiClient.getInstance().downloadFile(false, userImgUrl, userPhotoFile, true, new ResultCallback<String>() {
            @Override
            public void onEmpty(String error) {
                Logger2.warn(TAG, TAG + "-downloadLoginOthersUserPhoto-onFail-" + error);
                if (useDefaultPhoto) {
                    useDefaultPhoto = false;
                    // The fallback image is tried only once; if that download also fails, the
                    // login ends with loginComplete(null).
                    downloadUserPhoto("https://oss.static-assets.example/global/app/v1/common/img/default_user_head_icon.png");
                } else {
                    loginView.loginComplete(null, isOtherLogin);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String userPhotoFile) {
                // A null or empty path ends the login with loginComplete(null).
                if (userPhotoFile != null && !userPhotoFile.equals("")) {
                    Logger2.warn(TAG, TAG + "-userPhotoFile-path-" + userPhotoFile);
                    retryCount = 0;
                    retryLogin(userPhotoFile);
                } else {
                    loginView.loginComplete(null, isOtherLogin);
                }
            }
        });

    }

    private void retryLogin(final String userPhotoFile) {
        // Allows three fetches per photo: retryCount goes from 0 to 1, 1 to 2 and 2 to 3, and a
        // fourth call sees 3 and completes with null. Each empty result calls back into this
        // method.
        if (retryCount < 3) {
            retryCount++;
            OssUploader.getInstance().fetchUploadParams(new ResultCallback<Boolean>() {
                @Override
                public void onEmpty(Boolean arg) {
                    retryLogin(userPhotoFile);
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Boolean arg) {
                    // Only a true result goes on to the upload.
                    if (arg) {
                        loginOtherAccount(userPhotoFile);
                    }
                }
            });
        } else {
            if (loginView != null) {
                loginView.loginComplete(null, isOtherLogin);
            }
        }
    }

    private void loginOtherAccount(final String userPhotoFile) {
        Logger2.warn(TAG, TAG + "start loging other:result-0:" + userPhotoFile);
        // The avatar upload is started on the UI thread through runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                OssUploader.getInstance().uploadUserAvatar(0, userPhotoFile, new ResultCallback<String>() {

                    @Override
                    public void onEmpty(String errString) {
                        loginView.loginComplete(null, isOtherLogin);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String imagePath) {
                        // The uploaded image path is written into otherLoginParams as faceUrl
                        // before the login call that sends it.
                        otherLoginParams.put("faceUrl", imagePath);
                        Logger2.warn(TAG, TAG + "start login other:result-1:" + otherLoginParams.toString());
                        AccountService.getInstance().retryCount = 0;
                        if (ReaderApplication.getInstace().configBean.FenceSetting.open_single_phone) {
                            AccountService.getInstance().loginOthersNew(otherLoginParams, new ResultCallback<String>() {
                                @Override
                                public void onEmpty(String errString) {
                                    loginView.loginComplete(null, isOtherLogin);
                                }

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String result) {
                                    Account account = Account.objectFromData(result);
                                    if (isOtherLogin) {
                                        // 开了单手机号
                                        if (ReaderApplication.getInstace().configBean.FenceSetting.open_single_phone) {
                                            // Unlike onSuccess, only a null account is checked here
                                            // before getBindDataCode.
                                            if (account == null) {
                                                loginView.loginComplete(null, isOtherLogin);
                                            } else if (bindPhoneForThirdLogin(account.getBindDataCode())) {
                                                // After a bind redirect the activity is finished
                                                // only if it is not a HomeActivityNew, whereas the
                                                // presenter's own onSuccess finishes any non-null
                                                // activity.
                                                if (activity != null && !(activity instanceof HomeActivityNew)) {
                                                    activity.finish();
                                                }
                                            } else {
                                                account.setIsThirdPartyLogin(true);
                                                loginView.loginComplete(account, isOtherLogin);
                                            }
                                        } else {
                                            loginView.loginComplete(null, isOtherLogin);
                                        }
                                    } else {
                                        if (account != null) {
                                            account.setIsThirdPartyLogin(false);
                                            loginView.loginComplete(account, isOtherLogin);
                                        }
                                    }
                                    loginView.hideLoading();
                                }
                            });
                        }else{
                            // Handles the result like the third-party branch of onSuccess, but
                            // without the phone-binding step.
                            AccountService.getInstance().loginOthers(otherLoginParams, new ResultCallback<String>() {
                                @Override
                                public void onEmpty(String errString) {
                                    loginView.loginComplete(null, isOtherLogin);
                                }

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String result) {
                                    Account account = Account.objectFromData(result);
                                    if (isOtherLogin) {
                                        if (account != null && account.isSuccess()) {
                                            account.setIsThirdPartyLogin(true);
                                            loginView.loginComplete(account, isOtherLogin);
                                        }else{
                                            loginView.loginComplete(null, isOtherLogin);
                                        }

                                    } else {
                                        if (account != null) {
                                            account.setIsThirdPartyLogin(false);
                                            loginView.loginComplete(account, isOtherLogin);
                                        }
                                    }
                                    loginView.hideLoading();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    public void loginWithMap(HashMap params) {
        // Clearing isOtherLogin makes onSuccess take the plain-login branch.
        isOtherLogin = false;
        AccountService.getInstance().retryCount = 0;
        AccountService.getInstance().login(params, this);
    }
}
