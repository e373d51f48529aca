/*
 * Exercises NewRegisterActivity2 in its reset, voice-code and bind modes, each reached as a reader
 * reaches it. The path starts from the main screen's 我的 header and goes through the login screen
 * or one's own SocialUserActivity page. It reuses NewLoginActivityTest's tap, nextStarted,
 * typeSmsCode and register, ReaderRun's waitFor, and SettingActivityTest's helpers. Every next
 * screen is built from the intent the previous one started, because Robolectric only records
 * starts. The reset and bind tests end by signing in, which proves the new password or the bound
 * phone works on the server.
 */
package com.galvovex.qujing.memberCenter.ui;

import static com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest.nextStarted;
import static com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest.tap;
import static com.galvovex.qujing.newsdetail.ReaderRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.miviLor.SocialUserActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import account3.UserSession;
import stubserver.StubServer;

/** The register screen's other modes: the forgotten password reset by its SMS code, and binding another phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NewRegisterActivity2Test {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void aForgottenPasswordIsResetByItsSmsCode() {
        HomeActivityNew home = Screens.home();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class,
                nextStarted(home, headerName(home))).setup().get();
        tap(login, R.id.img_checkbox);
        tap(login, R.id.newlogin_forget_password_tv);
        NewRegisterActivity2 reset = Robolectric.buildActivity(NewRegisterActivity2.class,
                nextStarted(login, NewRegisterActivity2.class)).setup().get();
        ((EditText) reset.findViewById(R.id.edit_phone_num)).setText("13900000001");
        NewLoginActivityTest.typeSmsCode(server, reset, "13900000001");
        ((EditText) reset.findViewById(R.id.edt_regist_pwd_one)).setText("reset2468");
        tap(reset, R.id.btn_regist);
        // The reset screen only closes; the sign-in below is what proves the new password.
        waitFor("the password reset", () -> reset.isFinishing() ? true : null);

        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13900000001");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("reset2468");
        tap(login, R.id.btn_login);
        waitFor("signed in with the new password", () -> login.isFinishing() && UserSession.loggedIn ? true : null);
    }

    @Test
    public void aVoiceCodeStartsItsCountdown() throws Exception {
        HomeActivityNew home = Screens.home();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class,
                nextStarted(home, headerName(home))).setup().get();
        tap(login, R.id.img_checkbox);
        tap(login, R.id.newlogin_forget_password_tv);
        NewRegisterActivity2 reset = Robolectric.buildActivity(NewRegisterActivity2.class,
                nextStarted(login, NewRegisterActivity2.class)).setup().get();
        ((EditText) reset.findViewById(R.id.edit_phone_num)).setText("13900000001");
        // The voice link opens the captcha like the SMS button does, and reporting the slide
        // through the bridge sends the request.
        tap(reset, R.id.tv_voice_regist);
        Object bridge = shadowOf((android.webkit.WebView) reset.webView.getView()).getJavascriptInterface("messageHandlers");
        bridge.getClass().getMethod("getSlideData", String.class).invoke(bridge,
                "{\"csessionid\":\"s1\",\"nc_token\":\"t1\",\"scenenc\":\"register\",\"sig\":\"g1\"}");
        waitFor("the voice code", () -> server.codeFor("13900000001"));
        // the sent code starts the countdown, which hides the voice link a second later
        waitFor("the voice countdown", () -> {
            // Each poll moves the paused clock a whole second, so the countdown's timed steps run;
            // real time alone would not run them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return reset.tvVoiceCode.getVisibility() == View.GONE ? true : null;
        });
    }

    @Test
    public void anotherPhoneIsBound() {
        HomeActivityNew home = Screens.home();
        // Registering after home is built signs the reader in, so headerName resolves to
        // SocialUserActivity.
        NewLoginActivityTest.register(server, "13912345678", "abc12345");
        SocialUserActivity own = Robolectric.buildActivity(SocialUserActivity.class,
                nextStarted(home, headerName(home))).setup().get();
        // the edit button opens the reader's own info once the profile has loaded as theirs
        waitFor("the own profile", () -> "编辑资料".equals(((TextView) own.findViewById(R.id.edit_tv)).getText().toString()) ? true : null);
        tap(own, R.id.edit_tv);
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                nextStarted(own, PersonalInfoActivity.class)).setup().get();
        tap(info, R.id.tv_bing_phone_btn);
        NewRegisterActivity2 bind = Robolectric.buildActivity(NewRegisterActivity2.class,
                nextStarted(info, NewRegisterActivity2.class)).setup().get();
        ((EditText) bind.findViewById(R.id.edit_phone_num)).setText("13700001111");
        NewLoginActivityTest.typeSmsCode(server, bind, "13700001111");
        // No password is typed here. The sign-in below uses the password from registration with
        // the bound phone.
        tap(bind, R.id.btn_regist);
        waitFor("the phone bound", () -> bind.isFinishing() ? true : null);

        // Signing out first means the session can only come back through the bound phone.
        SettingActivityTest.signOut();
        NewLoginActivity login = NewLoginActivityTest.openLoginScreen();
        tap(login, R.id.img_checkbox);
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13700001111");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("abc12345");
        tap(login, R.id.btn_login);
        waitFor("signed in with the bound phone", () -> login.isFinishing() && UserSession.loggedIn ? true : null);
        // The stored mobile is the bound number, showing that the bind replaced the registered
        // one.
        assertEquals("13700001111", com.galvovex.qujing.ReaderApplication.getInstace().getAccountInfo().getMobile());
    }

    /** Opens the 我的 tab and taps the header's name: the login screen, or one's own page when signed in (the screen returned). */
    private static Class<? extends Activity> headerName(HomeActivityNew home) {
        SettingActivityTest.openMineTab(home);
        // find matches only shown views, so waiting covers the header not yet being laid out.
        View name = waitFor("the header's name", () -> Screens.find(home.getWindow().getDecorView(), v -> v.getId() == R.id.top_tab_name));
        SettingActivityTest.pause();
        name.performClick();
        Screens.idle();
        // The class is chosen from the session at click time, which decides what the header opens.
        return UserSession.loggedIn ? SocialUserActivity.class : NewLoginActivity.class;
    }
}
