// Stand-in for com.mobile.auth.gatewayauth.PhoneNumberAuthHelper (Aliyun one-tap number sign-in, not served by
// the registry). The carrier gateway is not reachable here, so sign-in this way is never available: the checks
// and token requests answer, on the main thread, with a failure ("600011", no token), and callers fall back to
// their own login page.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    private static final String FAILED = "{\"code\":\"600011\",\"msg\":\"one-tap sign-in is not available\"}";
    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private String sdkInfo;
    private AuthUIConfig uiConfig;
    private boolean returnBackOnClose;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener l) {
        listener = l;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void closeAuthPageReturnBack(boolean returnBack) {
        returnBackOnClose = returnBack;
    }

    public void checkEnvAvailable() {
        fail();
    }

    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    public void accelerateLoginPage(int timeout, final PreLoginResultListener l) {
        if (l != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    l.onTokenFailed("", FAILED);
                }
            });
        }
    }

    /**
     * Does nothing in this stub, since no sign-in page is ever shown; the real helper hides the
     * loading shown on its page.
     */
    public void hideLoginLoading() {
    }

    /**
     * Does nothing in this stub, since no sign-in page is ever shown; the real helper closes its
     * sign-in page.
     */
    public void quitLoginPage() {
    }

    private void fail() {
        final TokenResultListener l = listener;
        if (l != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    l.onTokenFailed(FAILED);
                }
            });
        }
    }
}
