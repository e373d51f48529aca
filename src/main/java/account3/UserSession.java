/*
 * Holds the signed-in user's account state and runs third-party account binding through ShareSDK.
 * loggedIn and accountInfo are static, while the lazily created singleton adds derived display
 * fields, per-platform authorization guards and a loading dialog. A bind passes through
 * bindAccount twice. First, with bindingInProgress false, it checks the guard and whether the
 * client app is installed, then calls authorizePlatform. That method's onComplete sets
 * bindingInProgress and calls bindAccount again, which now goes straight to the signed server
 * request. A successful reply copies the bound names and codes into accountInfo, which the
 * is*Bound checks and getters read.
 */
package account3;

import android.app.Activity;
import android.content.Context;

import app.account.WxThirdPartyAuth;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.userBindOtherBean;
import com.galvovex.qujing.hybrid.HybridManager;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;
import com.galvovex.qujing.util.AppInstallChecker;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;

import analytics.ApiUrls;
import analytics.JsonUtils;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.Logger2;

import app.util4.ToastUtils;

import storage.CacheManager;

import java.util.HashMap;

import org.json.JSONObject;

public class UserSession {
    // 单例实例
    private static UserSession instance;

    // 成员变量
    private String logTag = "UserCommon";
    /**
     * In this class only logout assigns this flag, and it sets it to false.
     */
    public static volatile boolean sessionValid = false;
    /**
     * Holds the user group ids joined by commas, rebuilt by refreshAuditInfo. Groups 3 and 7 give
     * "3,7", and no groups give an empty string.
     */
    public volatile String groupIds = "";  //用户身份
    /**
     * refreshAuditInfo sets these fields. An audit entry sets its *Audited flag and copies its
     * value into audit*. nickName and faceUrl hold accountInfo's values as read when that method
     * starts.
     */
    public boolean faceUrlAudited=false;
    public String auditFaceUrl="";
    public String faceUrl="";
    public boolean nickNameAudited=false;
    public String auditNickName="";
    public String nickName="";

    /**
     * Per-platform guards. authorizePlatform sets one when it starts, and every listener outcome
     * clears all three. While a guard is set, a new bind for that platform only shows a
     * please-wait toast.
     */
    private boolean qqAuthorizing = false;
    private boolean sinaAuthorizing = false;
    private boolean wechatAuthorizing = false;

    /**
     * Being static, loggedIn and accountInfo do not belong to any one instance, so logout resets
     * them itself. The string getters return "" and the checks return false when accountInfo is
     * null.
     */
    public static volatile boolean loggedIn = false;
    public static volatile AccountBaseInfo accountInfo = null;

    // 加载对话框
    private MaterialDialog loadingDialog;

    // 双重检查锁定单例的实现方式
    public static UserSession getInstance() {
        // Uses double-checked creation. After logout sets instance to null, the next call builds a
        // new object with default field values.
        if (instance == null) {
            synchronized (UserSession.class) {
                if (null == instance) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }
    /**
     * 显示加载中对话框
     * @param context 上下文
     * @param message 提示消息
     */
    private void showLoadingDialog(Context context, String message) {
        // Replaces loadingDialog with a new indeterminate progress dialog that cannot be
        // cancelled. dismissLoadingDialog only closes the dialog stored most recently.
        loadingDialog = new MaterialDialog.Builder(context)
                .content(message)
                .cancelable(false)
                .accentColor(ReaderApplication.getInstace().dialogColor)
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }
    /**
     * 获取用户绑定URL
     * @return 绑定URL
     */
    private String getUserBindUrl() {
        // A fixed endpoint. bindAccount also passes the same path separately to postSigned for
        // signing.
        return "https://h5.service.example/api/userBindOther";
    }
    /**
     * 执行平台授权
     * @param context 上下文
     * @param type 绑定类型
     * @param plat 目标平台
     * @param flag 授权标志
     * @param callback 绑定回调
     */
    private void authorizePlatform(final Context context,final String type,
                                   final Platform plat, final String flag,
                                   final ResultCallback<userBindOtherBean> callback) {
        // flag decides which in-progress guard to raise. A null or unknown flag raises none.
        if (flag != null && flag.equals("isAuthorizeQQ")) {
            qqAuthorizing = true;
        } else if (flag != null && flag.equals("isAuthorizeSina")) {
            sinaAuthorizing = true;
        } else if (flag != null && flag.equals("isAuthorizeWechat")) {
            wechatAuthorizing = true;
        }

        // Removes any stored authorization so that showUser asks the platform again. The listener
        // is attached before the request starts.
        plat.removeAccount(true);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // Only the user-info action does platform-specific work. For WeChat it logs in by
                // union id and casts context to Activity, so WeChat binding needs an Activity
                // context.
                if (action == Platform.ACTION_USER_INFOR) {
                    if(QZone.NAME.equals(platform.getName())) {

                    }else if(SinaWeibo.NAME.equals(platform.getName())) {
                        context.getResources().getString(R.string.ssdk_sinaweibo);
                    }else if(Wechat.NAME.equals(platform.getName())) {
                        context.getResources().getString(R.string.weixin);
                        String unionId=JsonUtils.getStringValue(res,"unionid");
                        WxThirdPartyAuth.getInstance().loginWithUnionId((Activity) context, unionId);
                    }else{
                        platform.getName();
                    }
                }
                // The nickname comes from res["nickname"] when that is non-empty. Otherwise it
                // falls back to the stored user name.
                String userId = platform.getDb().getUserId();
                String userName = platform.getDb().getUserName();
                String nickname = userName;
                if (null !=res ) {
                    nickname =(String) res.get("nickname");
                    if(StringUtils.isNullOrEmpty(nickname)){
                        nickname = userName;
                    }
                }

                Logger2.debug(logTag, "res===" + res);
                Logger2.debug(logTag, "User Name===" + nickname);
                Logger2.debug(logTag, "User ID===" + userId);
                // Picks the platform code from the platform's text form: "SinaWeibo" gives "1",
                // "Wechat" gives "3" and anything else gives "2". These are the codes bindAccount
                // expects.
                String code = "2";
                if (platform.toString().contains("SinaWeibo")) {
                    code = "1";
                } else if (platform.toString().contains("Wechat")) {
                    code = "3";
                }
                dismissLoadingDialog();
                // Setting bindingInProgress before calling bindAccount makes that call skip both
                // authorization branches and send the signed request.
                bindingInProgress=true;
                sinaAuthorizing = false;
                qqAuthorizing = false;
                wechatAuthorizing = false;
                bindAccount(context, code, userId, nickname,type, callback);

            }

            @Override
            public void onError(Platform platform, int action, Throwable t){
                // Error and cancel both clear every guard and the binding flag and close the
                // loading dialog, so the user can try again. The bind callback is not told.
                bindingInProgress=false;
                sinaAuthorizing = false;
                qqAuthorizing = false;
                wechatAuthorizing = false;
                ToastUtils.show("授权失败，请稍后重试");
                dismissLoadingDialog();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                bindingInProgress=false;
                sinaAuthorizing = false;
                qqAuthorizing = false;
                wechatAuthorizing = false;
                ToastUtils.show("取消授权");
                dismissLoadingDialog();
            }
        });

        // showUser(null) requests the authorized user's profile, and the result arrives in
        // onComplete above.
        plat.SSOSetting(false);
        plat.showUser(null);
    }
    //退出登录  处理登出逻辑
    public static void logout() {

        // Resets the hybrid login state and the static session fields, then drops the singleton.
        // Code still holding the old instance keeps that object and its fields.
        HybridManager.get().updateLoginState(false);
        // 重置会话状态
        sessionValid=false;
        UserSession.loggedIn=false;
        UserSession.accountInfo=null;
        // 清除实例
        UserSession.instance=null;

    }
    /**
     * Set when authorization completes. It is cleared by every server reply, by an authorization
     * error or cancel, and by a WeChat union id mismatch.
     */
    private volatile boolean bindingInProgress=false;
    /**
     * 关闭加载中对话框
     */
    private void dismissLoadingDialog() {
        // Does nothing when no dialog has been shown yet or it is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    /**
     * An account counts as bound only when both its platform name and code are non-empty. The
     * other is*Bound checks apply the same rule to their own fields.
     */
    public boolean isWeiboBound(){
        String wbcode="";
        if (UserSession.accountInfo!=null){
            wbcode=UserSession.accountInfo.getWbcode();
            if (!StringUtils.isNullOrEmpty(UserSession.accountInfo.getWbname())&&
                    !StringUtils.isNullOrEmpty(wbcode)) {
                return true;
            }
        }
        return false;
    }
    public boolean isWeChatBound(){
        String wxcode="";
        if (UserSession.accountInfo!=null){
            wxcode=UserSession.accountInfo.getWxcode();
            if (!StringUtils.isNullOrEmpty(UserSession.accountInfo.getWxname())&&
                    !StringUtils.isNullOrEmpty(wxcode)) {
                return true;
            }
        }
        return false;
    }
    public void refreshAuditInfo(){
        //刷新用户信息
        try {
            // Does nothing without accountInfo. If anything throws, the exception is printed and
            // fields set before that point keep their new values.
            if (UserSession.accountInfo!=null) {
                // These copies are taken before the audit loop writes audit values into
                // accountInfo, so they reflect accountInfo as it stood on entry.
                nickName=UserSession.accountInfo.getNickName();
                faceUrl=UserSession.accountInfo.getFaceUrl();
                if (null != UserSession.accountInfo.getUserGroupInfo()
                        && UserSession.accountInfo.getUserGroupInfo().size() > 0) {
                    groupIds = "";
                    for (AccountBaseInfo.UserGroupInfoEntity item : UserSession.accountInfo.getUserGroupInfo()) {
                        // The leading comma is skipped while groupIds is still empty, so ids 3
                        // then 7 give "3" and then "3,7".
                        groupIds += (StringUtils.isEmpty(groupIds) ? "" : ",") + item.getId();
                    }
                } else {
                    groupIds = "";
                }
                boolean faceUrlUpdated=false;
                boolean nickNameUpdated=false;

                if (UserSession.accountInfo.getAuditStatusList()!=null&&UserSession.accountInfo.getAuditStatusList().size()>0){
                    // Type 1 entries carry an audit avatar URL and type 2 entries an audit
                    // nickname. Each value is written into accountInfo for display, and a later
                    // entry of the same type overrides an earlier one.
                    for (int i=0;i<UserSession.accountInfo.getAuditStatusList().size();i++){
                        if (UserSession.accountInfo.getAuditStatusList().get(i).type==1){
                            //审核显示
                            auditFaceUrl=UserSession.accountInfo.getAuditStatusList().get(i).auditFaceUrl;
                            faceUrlAudited=true;
                            UserSession.accountInfo.setFaceUrl(UserSession.accountInfo.getAuditStatusList().get(i).auditFaceUrl);
                            faceUrlUpdated=true;
                        }
                        if (UserSession.accountInfo.getAuditStatusList().get(i).type==2){
                            //审核显示
                            auditNickName=UserSession.accountInfo.getAuditStatusList().get(i).auditNickName;
                            nickNameAudited=true;
                            UserSession.accountInfo.setNickName(UserSession.accountInfo.getAuditStatusList().get(i).auditNickName);
                            nickNameUpdated=true;
                        }
                    }
                    // When the list has no entry of a type, that type's audit text and flag are
                    // cleared.
                    if (!faceUrlUpdated){
                        auditFaceUrl="";
                        faceUrlAudited=false;
                        UserSession.accountInfo.setFaceUrl(UserSession.accountInfo.getFaceUrl());
                    }
                    if (!nickNameUpdated){
                        auditNickName="";
                        nickNameAudited=false;
                        UserSession.accountInfo.setNickName(UserSession.accountInfo.getNickName());
                    }
                }else {
                    faceUrlAudited=false;
                    nickNameAudited=false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 绑定或解绑账号
     * @param context 上下文
     * @param code 平台代码 1:微博 2:QQ 3:微信
     * @param userId 第三方平台用户ID
     * @param nickName 昵称
     * @param type 绑定类型 bind:绑定 unbind:解绑
     * @param callback 绑定结果回调
     */
    public void bindAccount(final Context context, final String code, final String userId, final String nickName, final String type,
                            final ResultCallback<userBindOtherBean> callback) {

        try {
            // With type "bind" and no binding under way, this branch only starts authorization.
            // The server request itself comes from the second call made in authorizePlatform's
            // onComplete.
            if ("bind".equals(type) && !bindingInProgress) {
                // The loading dialog is shown before the per-platform checks; the "please wait"
                // and missing-client paths close it again.
                showLoadingDialog(context, context.getResources().getString(R.string.login_shouquanzhong));
                //上传绑定信息
                if ("1".equals(code)) {
                    if (sinaAuthorizing) {
                        ToastUtils.show(context.getResources().getString(R.string.login_waiting));
                        dismissLoadingDialog();
                    } else {
                        // The install check answers through a callback. A missing client closes
                        // the loading dialog with a toast; otherwise authorization starts from
                        // inside the callback.
                        AppInstallChecker.checkShareAppInstalled(context, "com.sina.weibo", new ShareSDKCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean isInstalled) {
                                if (!isInstalled) {
                                    ToastUtils.show(context.getResources().getString(R.string.open_error_not_install_sina));
                                    dismissLoadingDialog();
                                    return;
                                }
                                Platform plat = new SinaWeibo();
                                UserSession.this.authorizePlatform(context, type,plat, "isAuthorizeSina", callback);
                            }
                        });
                    }
                } else if ("2".equals(code)) {
                    if (qqAuthorizing) {
                        ToastUtils.show(context.getResources().getString(R.string.login_waiting));
                        dismissLoadingDialog();
                    } else {
                        AppInstallChecker.checkShareAppInstalled(context, "com.tencent.mobileqq", new ShareSDKCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean isInstalled) {
                                if (!isInstalled) {
                                    ToastUtils.show(context.getResources().getString(R.string.open_error_not_install_qq));
                                    dismissLoadingDialog();
                                    return;
                                }
                                Platform plat = new QZone();
                                UserSession.this.authorizePlatform(context, type,plat, "isAuthorizeQQ", callback);
                            }
                        });
                    }
                } else if ("3".equals(code)) {
                    if (wechatAuthorizing) {
                        ToastUtils.show(context.getResources().getString(R.string.login_waiting));
                        dismissLoadingDialog();
                    } else {
                        AppInstallChecker.checkShareAppInstalled(context, "com.tencent.mm", new ShareSDKCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean isInstalled) {
                                if (!isInstalled) {
                                    ToastUtils.show(context.getResources().getString(R.string.open_error_not_install_wechat));
                                    dismissLoadingDialog();
                                    return;
                                }
                                Platform plat = new Wechat();
                                UserSession.this.authorizePlatform(context, type,plat, "isAuthorizeWechat", callback);
                            }
                        });
                    }
                }

                // Returns without any server call. The bind request is sent only by the second
                // call after authorization.
                return;
            } else if ("3".equals(code) && "unbind".equals(type) && !bindingInProgress) {
                if (wechatAuthorizing) {
                    ToastUtils.show(context.getResources().getString(R.string.login_waiting));
                } else {
                    AppInstallChecker.checkShareAppInstalled(context, "com.tencent.mm", new ShareSDKCallback<Boolean>() {
                        @Override
                        public void onCallback(Boolean isInstalled) {
                            if (!isInstalled) {
                                ToastUtils.show(context.getResources().getString(R.string.open_error_not_install_wechat));
                                return;
                            }
                            Platform plat = new Wechat();
                            UserSession.this.authorizePlatform(context, type,plat, "isAuthorizeWechat", callback);
                        }
                    });
                }
                return;
            }

            // nickName_ is the formatted nickname. It is used in both the parameters and the
            // signature text, and a token retry passes it back in.
            final String nickName_ = StringUtils.formatText(nickName);
            final HashMap<String, String> commonParams = ApiUrls.commonParams();
            String url = getUserBindUrl();
            String uid = commonParams.get("uid");

            HashMap<String, String> params = new HashMap<String, String>();
            String unionId = "";
            // For WeChat, the union id comes from the auth helper. If that is empty but the
            // logged-in account has a union id, the request is dropped with a mismatch toast and
            // callback.onEmpty(null). A null union id is sent as an empty string, and other
            // platforms always send an empty unionid.
            if ("3".equals(code)) {
                unionId = WxThirdPartyAuth.getInstance().getUnionId();
                if (StringUtils.isNullOrEmpty(unionId) && UserSession.accountInfo != null) {
                    String loginUnionId = UserSession.accountInfo.getUnionid();
                    if (!StringUtils.isNullOrEmpty(loginUnionId) && !loginUnionId.equals(unionId)) {
                        ToastUtils.show("已绑定的微信和当前登录的微信不一致，请重新授权微信");
                        bindingInProgress=false;
                        if (callback != null) {
                            callback.onEmpty(null);
                        }
                        return;
                    }
                }
                if (unionId == null) {
                    unionId = "";
                }
            }
            params.put("unionid", unionId);
            // The signature text is the plain concatenation
            // uid+code+userId+unionId+nickName_+type. For example, uid "42", code "3", userId
            // "abc", unionId "u1", nickname "Tom" and type "bind" give "423abcu1Tombind".
            String s = uid + code + userId + unionId + nickName_ + type;
            params.put("uid", uid);
            // Note the keys: uType carries the platform code, and code carries the third-party
            // user id.
            params.put("uType", code);
            params.put("code", userId);
            params.put("nickName", nickName_);
            params.put("type", type);

            ApiClient.getInstance().postSigned(url, "/api/userBindOther", params, s, new ResultCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    // Every reply path clears bindingInProgress first. An empty body ends here
                    // without calling the callback.
                    bindingInProgress=false;
                    String jsonStr = result;

                    if (!StringUtils.isEmpty(jsonStr)) {
                        try {
                            JSONObject json = new JSONObject(jsonStr);
                            String resultMsg = json.optString("msg", "");
                            if (json.has("success")) {
                                if (!json.optBoolean("success")) {
                                    // If a failure's msg is recognized as a token message, the
                                    // cached app_token is removed and bindAccount runs again with
                                    // the same arguments. Any other failure reaches onEmpty with
                                    // the raw body as msg.
                                    if (ApiUrls.isTokenParam(resultMsg)) {
                                        // 清除过期的token
                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                        bindAccount(context, code, userId, nickName_,type, callback);
                                    }else {
                                        onEmpty(jsonStr);
                                    }
                                    return;
                                }
                                // accountInfo is refreshed only when a callback was supplied. With
                                // a null callback, a successful reply changes nothing.
                                if (callback != null) {
                                    userBindOtherBean userBindOtherBean = com.galvovex.qujing.bean.userBindOtherBean.objectFromData(jsonStr);
                                    if (userBindOtherBean != null) {
                                        if (UserSession.accountInfo != null) {
                                            // All six name and code fields are overwritten with
                                            // whatever the reply holds, so the local values follow
                                            // the server's view.
                                            if (userBindOtherBean.getUserInfo() != null) {
                                                UserSession.accountInfo.setWxname(userBindOtherBean.getUserInfo().getWxname());
                                                UserSession.accountInfo.setWxcode(userBindOtherBean.getUserInfo().getWxcode());
                                                UserSession.accountInfo.setQqcode(userBindOtherBean.getUserInfo().getQqcode());
                                                UserSession.accountInfo.setQqname(userBindOtherBean.getUserInfo().getQqname());
                                                UserSession.accountInfo.setWbcode(userBindOtherBean.getUserInfo().getWbcode());
                                                UserSession.accountInfo.setWbname(userBindOtherBean.getUserInfo().getWbname());
                                            }
                                        }
                                        callback.onSuccess(userBindOtherBean);
                                    }else {
                                        callback.onSuccess(null);
                                    }

                                }
                            } else {
                                // A body without a success key, or one that fails to parse,
                                // reaches the callback through onEmpty. Its msg is the body or the
                                // parse error message.
                                onEmpty(jsonStr);
                            }
                        } catch (Exception e) {
                            Logger2.debug("JSON","JSON:"+e.getMessage());
                            onEmpty(e.getMessage());
                        }
                    }

                }

                @Override
                public void onEmpty(String result) {
                    // Non-empty text is wrapped as the msg of a new userBindOtherBean. Null or
                    // empty text gives onEmpty(null).
                    bindingInProgress=false;
                    if (callback!=null){
                        if (!StringUtils.isNullOrEmpty(result)){
                            userBindOtherBean userBindOtherBean=new userBindOtherBean();
                            userBindOtherBean.setMsg(result);
                            callback.onEmpty(userBindOtherBean);
                        }else {
                            callback.onEmpty(null);
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Exceptions while building the request are only printed. The callback is not notified
            // and bindingInProgress keeps its value.
            e.printStackTrace();
        }
    }


    /**
     * These getters return accountInfo's value as it is, which may itself be null. They return ""
     * only when accountInfo is null.
     */
    public String getQqCode(){
        if (accountInfo!=null){
            return accountInfo.getQqcode();
        }
        return "";
    }

    public String getQqName(){
        if (accountInfo!=null){
            return accountInfo.getQqname();
        }
        return "";
    }


    public boolean isQqBound(){
        String qqcode="";
        if (UserSession.accountInfo!=null){
            qqcode=UserSession.accountInfo.getQqcode();
            if (!StringUtils.isNullOrEmpty(UserSession.accountInfo.getQqname())&&
                    !StringUtils.isNullOrEmpty(qqcode)) {
                return true;
            }
        }
        return false;
    }

    public String getWxCode(){
        if (accountInfo!=null){
            return accountInfo.getWxcode();
        }
        return "";
    }

    public String getWxName(){
        if (accountInfo!=null){
            return accountInfo.getWxname();
        }
        return "";
    }


    public String getUnionId() {
        if (accountInfo!=null){
            return accountInfo.getUnionid();
        }
        return "";
    }
    public String getNacH5Cookie() {
        if (accountInfo!=null){
            return accountInfo.getNac_h5_cookie();
        }
        return "";
    }
    public String getLoginTime() {
        if (accountInfo!=null){
            return accountInfo.getLoginTime();
        }
        return "";
    }
    public String getWbName(){
        if (accountInfo!=null){
            return accountInfo.getWbname();
        }
        return "";
    }

    public String getWbCode(){
        if (accountInfo!=null){
            return accountInfo.getWbcode();
        }
        return "";
    }

    public boolean isAppleBound(){
        String Applecode="";
        if (UserSession.accountInfo!=null){
            Applecode=UserSession.accountInfo.getApplecode();
            String Applename = UserSession.accountInfo.getApplename();
            if (!StringUtils.isNullOrEmpty(Applecode)&&
                    !StringUtils.isNullOrEmpty(Applename)) {
                return true;
            }
        }
        return false;
    }

    public String getAppleName(){
        if (accountInfo!=null){
            return accountInfo.getApplename();
        }
        return "";
    }

    public boolean isHuaweiBound(){
        String hwCode="";
        if (UserSession.accountInfo!=null){
            hwCode=UserSession.accountInfo.getHwCode();
            String hwName = UserSession.accountInfo.getHwName();
            if (!StringUtils.isNullOrEmpty(hwCode)&&
                    !StringUtils.isNullOrEmpty(hwName)) {
                return true;
            }
        }
        return false;
    }

    public String getHwName(){
        if (accountInfo!=null){
            return accountInfo.getHwName();
        }
        return "";
    }

    /**
     * Unlike the string getters, this returns null when there is no accountInfo.
     * BanDialog.checkShutUp reads a field of this result inside its try block.
     */
    public AccountBaseInfo.shutUpInfoBean getShutUpInfo(){
        if(accountInfo!=null){
            return accountInfo.getShutUpInfo();
        }
        return null;
    }
}
