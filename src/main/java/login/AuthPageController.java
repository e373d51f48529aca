package login;

import android.app.Activity;

import com.galvovex.qujing.ReaderApplication;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Sets up the one-key login's authorization page for the helper that shows it: its title says whether the reader
 * signs in or binds a phone number, and its bars take the app's theme colour.
 */
public class AuthPageController {

    private final OneKeyLoginHelper loginHelper;
    private final Activity activity;
    private final PhoneNumberAuthHelper authHelper;
    private final boolean isBindMode;

    private AuthPageController(OneKeyLoginHelper loginHelper, Activity activity, PhoneNumberAuthHelper authHelper, boolean isBindMode) {
        this.loginHelper = loginHelper;
        this.activity = activity;
        this.authHelper = authHelper;
        this.isBindMode = isBindMode;
    }

    /**
     * Nothing is applied to the page until configAuthPage is called.
     */
    public static AuthPageController create(OneKeyLoginHelper loginHelper, Activity activity, PhoneNumberAuthHelper authHelper, boolean isBindMode) {
        return new AuthPageController(loginHelper, activity, authHelper, isBindMode);
    }

    /** Applies the page settings; called again before each request, so the page always shows them. */
    public void configAuthPage() {
        // dialogColor is read on each call, so a theme change shows the next time the page is set
        // up.
        int themeColor = ReaderApplication.getInstace().dialogColor;
        // Builds a fresh config on each call, so anything not set here takes the builder's
        // defaults.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setNavText(isBindMode ? "绑定手机号" : "一键登录")
                .setNavColor(themeColor)
                .setStatusBarColor(themeColor)
                .create());
    }
}
