/*
 * Starts the login and logout flows. login answers from the cached login JSON when that parses;
 * otherwise it zeroes the ApiClient retry count and fetches an app token, and the work continues
 * in LoginRequestCallback and then LoginResponseCallback, which fills the cache. logout runs only
 * when the fence setting enables it and a cached login exists, and continues in
 * LogoutRequestCallback and LogoutResponseCallback. LoginResponseCallback writes to and removes
 * from the cache field directly.
 */
package app.news.presenter;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.home.ui.XiaoELoginBean;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import app.callback.ResultCallback;
import app.ad.ApiClient;
import storage.CacheManager;

public class XiaoELoginManager implements BasePresenter {
    /**
     * Key for the cached login JSON, read here and written or removed by the response callbacks.
     */
    public static String CACHE_KEY = "xiaoeLoginCacheKey";
    public CacheManager cache;
    private String pendingToken = "";

    public XiaoELoginManager() {
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public static void logout(String uid, ResultCallback<XiaoELoginBean> resultCallback) {
        // When the setting is off, or when no login is cached, logout returns without calling
        // resultCallback.
        if (!ReaderApplication.getInstace().configBean.FenceSetting.open_xiaoetong_sdk) {
            return;
        }
        String cachedLogin = CacheManager.getInstance(ReaderApplication.applicationContext).get(CACHE_KEY);
        if (!StringUtils.isEmpty(cachedLogin)) {
            String tokenValue;
            try {
                // A cached entry that fails to parse or has no loginInfo.data ends logout
                // silently, with no callback.
                tokenValue = XiaoELoginBean.objectFromData(cachedLogin).loginInfo.data.token_value;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // retryCount is set to zero before every fetchAppToken call, both here and in login.
            ApiClient.getInstance().retryCount = 0;
            ApiClient.getInstance().fetchAppToken(new LogoutRequestCallback(uid, tokenValue, resultCallback));
        }
    }

    public void login(ResultCallback<XiaoELoginBean> resultCallback) {
        String cachedLogin = this.cache.get(CACHE_KEY);
        // A null callback skips the cache check, but a token fetch still runs.
        if (!StringUtils.isEmpty(cachedLogin) && resultCallback != null) {
            try {
                // If parsing or the callback throws, the error is printed and login falls through
                // to a network fetch, so the callback may be called a second time.
                resultCallback.onSuccess(XiaoELoginBean.objectFromData(cachedLogin));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ApiClient.getInstance().retryCount = 0;
        ApiClient.getInstance().fetchAppToken(new LoginRequestCallback(this, resultCallback));
    }

    public void detachView() {
    }
}
