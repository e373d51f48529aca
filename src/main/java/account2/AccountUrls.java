/*
 * Builds the endpoint addresses used by the account features and hands them out from one lazily
 * created shared instance. Most getters append a fixed endpoint name to the base from
 * ReaderApplication's getUcUrl(), which is read again on every call, so a changed base applies at
 * once. The comment-list getter instead builds a full query against a fixed host.
 */
package account2;

import com.galvovex.qujing.ReaderApplication;

import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;

public class AccountUrls {

    private static final String TAG = "a";
    private static ApiService apiService;
    private volatile static AccountUrls instance;
    private AccountUrls(){}

    /**
     * Double-checked locking: the volatile field publishes the fully built instance to other
     * threads, and the inner null check stops two racing callers from both constructing it and the
     * service.
     */
    public static AccountUrls getInstance() {
        if (instance == null) {
            synchronized (AccountUrls.class) {
                if (instance == null) {
                    instance = new AccountUrls();
                    apiService = ApiClientFactory.createService(ApiService.class);
                }
            }
        }
        return instance;
    }
    public String getForgetPasswordUrl() {
        return ReaderApplication.getInstace().getUcUrl() + "forgetPasswordDy";
    }

    public String getLoginUrl() {
        return ReaderApplication.getInstace().getUcUrl() + "loginDy";
    }

    public String getModifyUserInfoUrl() {
        return ReaderApplication.getInstace().getUcUrl() + "modifyUserInfoDy";
    }

    public String getRegisterUrl() {
        return ReaderApplication.getInstace().getUcUrl() + "registerDy";
    }

    public String getSendSmsVerifyCodeUrl() {
        return ReaderApplication.getInstace().getUcUrl() + "sendSMSVerifyCode";
    }
    public String getLoginByOtherUrl() {
        return ReaderApplication.getInstace().getUcUrl()+ "loginByOtherDy";
    }
    public String getLoginByOtherNewUrl() {
        return ReaderApplication.getInstace().getUcUrl()+ "loginByOtherNewDy";
    }

    /**
     * 用户中心 - 评论/回复列表
     *
     * @param type        0：我的评论，其他：我的回复列表
     */
    public String getMyCommentUrl(int type, String uid, int rowNumber, String lastFileId, String deviceId, String source, String sign) {
        // type picks the endpoint name, and the arguments are appended in the order shown. For
        // example, type 0, uid "7" and rowNumber 20 give
        // ...getMyCommentDy?sid=...&userID=7&rowNumber=20&... The full URL is logged at warn level
        // before it is returned.
        String url = "https://h5.portal.example/api/"
                + (type == 0 ? "getMyCommentDy" : "getMyCommentReply")
                + "?" + "sid" + "=" + "YOUR_SITE_ID"
                + "&userID" + "=" + uid
                + "&rowNumber" + "=" + rowNumber
                + "&lastFileID" + "=" + lastFileId
                + "&deviceID" + "=" + deviceId
                + "&source" + "=" + source
                + "&sign" + "=" + sign;
        Logger2.warn(TAG, TAG + "-loadingData-" + url);
        return url;
    }
}
