/*
 * Sends the account requests: mobile sign-in, sign-in through a third party in two variants,
 * registration, password reset and SMS verification codes. Each public method may first encrypt
 * the mobile number in the caller's map, then passes a request object to ApiClient.fetchAppToken.
 * When that object's onSuccess gets a token, it signs and posts the form, and a Retrofit callback
 * decrypts and dispatches the reply. The caller's HashMap is changed along the way, gaining sign,
 * deviceID and source, and the same map comes back here when a callback retries after a token
 * error. The singleton holds the state all operations share: the cache, retryCount, and the static
 * apiService that each request rebuilds before posting.
 */
package account2;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import app.ad.ApiClient;
import storage.CacheManager;
import app.callback.EPaperRepository;
import app.callback.LoadListener;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.network.ApiClientFactory;
import app.network.ApiService;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public class AccountService {

    /**
     * Static service handle. Each request class reassigns it with a new ApiClientFactory service
     * just before posting, so the value built in the constructor is replaced on every call.
     */
    static ApiService apiService = null;

    /**
     * Retry counter shared by every operation of the singleton. Callbacks that retry after a token
     * error compare it with 3 and increment it. Starting from 0, three retries raise it to 3, and
     * the fourth token error is reported instead of retried. Only the password-reset callback sets
     * it back to 0.
     */
    public int retryCount = 0;
    /**
     * Cache built with the application context. Callbacks remove its app_token entry before a
     * retry and remove or write its login entry.
     */
    public CacheManager myCache;

    private AccountService() {
        myCache = CacheManager.get(ReaderApplication.applicationContext);
        apiService = ApiClientFactory.createService(ApiService.class);
    }

    private static volatile AccountService instance = null;

    /**
     * Double-checked lazy creation. The volatile field lets the unlocked first check see a fully
     * built instance, and the second check inside the lock stops two threads that both saw null
     * from building two. The lock is the EPaperRepository class object, not this class.
     */
    public static AccountService getInstance() {
        if (instance == null) {
            synchronized (EPaperRepository.class) {
                if (instance == null) {
                    instance = new AccountService();
                }
            }
        }
        return instance;
    }

    /**
     * [Description]
     * <p>
     * 忘记密码
     * <p>
     * [Param]
     * <p>
     * verifyCode : 验证码
     * mobile : 手机号码
     * password ：密码
     * encryptMode : 加密模式
     * countryCode : 国家码
     *
     */
    public void forgetPassword(final HashMap<String, String> params, final LoadListener listener) {
        ApiClient.getInstance().fetchAppToken(new ForgetPasswordRequest(this, listener, params));

        // onStart fires here after the token fetch has been started.
        // ForgetPasswordRequest.onSuccess calls the same listener's onStart again once it has a
        // token.
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * [Description]
     * <p>
     * 发送短信验证码，手机号码合法时在签名前加密
     * <p>
     * [Param]
     * <p>
     * mobile : 手机号码
     * appName : 应用名
     *
     */
    public void sendSmsCode(final HashMap<String, String> params, final LoadListener listener) {
        // The mobile number is not touched here; SendSmsCodeRequest.onSuccess encrypts it after
        // the token is available, whereas sendSmsCodeEncrypted encrypts before the fetch.
        ApiClient.getInstance().fetchAppToken(new SendSmsCodeRequest(this, listener, params));
    }

    /**
     * [Description]
     * <p>
     * 发送短信验证码，手机号码合法时先加密
     * <p>
     * [Param]
     * <p>
     * mobile : 手机号码
     * appName : 应用名
     *
     */
    public void sendSmsCodeEncrypted(final HashMap<String, String> params, final LoadListener listener) {
        String mobile = params.get("mobile");
        // Only a non-empty mobile that passes isMobileLegal is replaced by its encrypted form; any
        // other value is signed and sent unchanged. If encryption throws, the trace is printed and
        // the plain value stays in the map.
        if (!StringUtils.isEmpty(mobile) && StringUtils.isMobileLegal(mobile)) {
            try {
                mobile = SignUtils.encrypt("ENCRYPTION_KEY_PLACEHOLDER", mobile);
                params.put("mobile", mobile);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }

        }
        // SendEncryptedSmsCodeRequest signs whatever mobile is now in the map and does not encrypt
        // again.
        ApiClient.getInstance().fetchAppToken(new SendEncryptedSmsCodeRequest(this, listener, params));
    }

    /**
     * [Description]
     * <p>
     * 第三方登录
     * <p>
     * [Param]
     * <p>
     * code : 第三方授权码
     * uType : 第三方类型
     * nickName : 昵称
     * faceUrl : 头像地址
     * unionid : 第三方unionid
     *
     */
    public void loginOthers(final HashMap<String, String> params, final ResultCallback listener) {
        ApiClient.getInstance().fetchAppToken(new LoginOthersRequest(this, listener, params));
    }

    /**
     * 第三方登录（新接口）
     */
    public void loginOthersNew(final HashMap<String, String> params, final ResultCallback listener) {
        ApiClient.getInstance().fetchAppToken(new LoginOthersNewRequest(this, listener, params));
    }

    /**
     * [Description]
     * <p>
     * 登录
     * <p>
     * [Param]
     * <p>
     * password : 密码
     * mobile : 手机号码，合法时先加密
     */

    public void login(final HashMap<String, String> params, final ResultCallback listener) {

        String mobile = params.get("mobile");
        // Same check as in sendSmsCodeEncrypted. A token-error retry from LoginCallback passes the
        // same map back through here, so the mobile checked then is the value stored on the first
        // pass.
        if (!StringUtils.isEmpty(mobile) && StringUtils.isMobileLegal(mobile)) {
            try {
                mobile = SignUtils.encrypt("ENCRYPTION_KEY_PLACEHOLDER", mobile);
                params.put("mobile", mobile);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }

        }

        ApiClient.getInstance().fetchAppToken(new LoginRequest(this, listener, params));
    }

    /**
     * [Description]
     * <p>
     * 注册
     * <p>
     * [Param]
     * <p>
     * verifyCode : 验证码
     * mobile : 手机号码，合法时先加密
     * nickName : 昵称
     * password : 密码
     * encryptMode : 加密模式
     */
    public void register(final HashMap<String, String> params, final LoadListener listener) {

        String mobile = params.get("mobile");
        // Same encryption step as login. A retry from RegisterCallback reuses this map, so it also
        // still holds the sign, deviceID and source added by the previous attempt.
        if (!StringUtils.isEmpty(mobile) && StringUtils.isMobileLegal(mobile)) {
            try {
                mobile = SignUtils.encrypt("ENCRYPTION_KEY_PLACEHOLDER", mobile);
                params.put("mobile", mobile);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }

        }

        ApiClient.getInstance().fetchAppToken(new RegisterRequest(this, listener, params));

    }

}
