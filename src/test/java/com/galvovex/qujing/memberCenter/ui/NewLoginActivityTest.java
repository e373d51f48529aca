/*
 * Drives the account screens against a stub server, with the same "newsapp.server" set-up and
 * tear-down as the other tests. register goes from the login screen to NewRegisterActivity2, fills
 * the mobile, gets the SMS code through typeSmsCode and submits. The tests then read
 * UserSession.loggedIn and the application's stored account, the state these screens share. The
 * second test signs out through PersonalInfoActivity's confirm dialog and checks a wrong-password
 * refusal. It then signs back in and checks that the same uid returns. The helpers are public and
 * static so NewRegisterActivity2Test can reuse them.
 */
package com.galvovex.qujing.memberCenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.widget.materialdialogs.DialogAction;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account3.UserSession;
import app.util3.ClickGuard;
import login.OneKeyLoginHelper;
import stubserver.StubServer;

/**
 * Accounts from the login screen, as the member centre opens it: registering with the SMS code
 * the server sends, which signs the reader in; signing out; signing in with mobile and password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NewLoginActivityTest {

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
    public void registeringWithTheSmsCodeSignsIn() {
        register(server, "13912345678", "abc12345");

        assertTrue(UserSession.loggedIn);
        Account account = ReaderApplication.getInstace().getAccountInfo();
        assertNotNull(account);
        assertEquals("13912345678", account.getMobile());
        // Only a positive uid is required; its exact value is not fixed by the test.
        assertTrue(account.getUid() > 0);
    }

    @Test
    public void signingOutThenInWithMobileAndPassword() {
        register(server, "13912340000", "abc12345");
        // Kept to prove later that signing in by password returns the same account, not a new one.
        int uid = ReaderApplication.getInstace().getAccountInfo().getUid();

        // signing out: the personal info screen's exit button, confirmed
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // tap resets ClickGuard before clicking, so quick taps in a row are not swallowed by the
        // guard.
        tap(info, R.id.img_right_submit);
        idle();
        // The confirm is the latest dialog Robolectric recorded, and it must be a MaterialDialog
        // for the cast to hold.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertFalse(UserSession.loggedIn);
        assertNull(ReaderApplication.getInstace().getAccountInfo());

        // a wrong password is refused by the server
        NewLoginActivity login = openLoginScreen();
        // The terms box is ticked before every login attempt in these tests.
        tap(login, R.id.img_checkbox);
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13912340000");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("wrong999");
        tap(login, R.id.btn_login);
        // String.valueOf turns a missing toast into "null", so equals never throws while the
        // answer is pending.
        waitFor("the refusal", () -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) ? true : null);
        assertFalse(UserSession.loggedIn);

        ((EditText) login.findViewById(R.id.edt_login_password)).setText("abc12345");
        tap(login, R.id.btn_login);
        // Closing is the sign of success here, and the session is then checked once, not polled.
        waitFor("the login screen to close", () -> login.isFinishing() ? true : null);
        assertTrue(UserSession.loggedIn);
        assertEquals(uid, ReaderApplication.getInstace().getAccountInfo().getUid());
    }

    /** The login screen as the member centre's header opens it (OneKeyLoginHelper, no one-key SDK key). */
    public static NewLoginActivity openLoginScreen() {
        // A plain Activity hosts OneKeyLoginHelper. Its constructor is used only for the screen it
        // starts, which nextStarted picks out from the other intents.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNewLogin", true);
        new OneKeyLoginHelper(host, host, bundle);
        Intent intent = nextStarted(host, NewLoginActivity.class);
        return Robolectric.buildActivity(NewLoginActivity.class, intent).setup().get();
    }

    /**
     * Registers from the login screen: agree to the terms, 注册, the mobile, the code the server
     * sends once the captcha page reports the slide, the password, 注册. Ends signed in.
     */
    public static void register(StubServer server, String mobile, String password) {
        // a phone has an ANDROID_ID; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c7a9e41b3d806");
        // The login screen is opened only after the ID is written, so everything built from here
        // on can read a value.
        NewLoginActivity login = openLoginScreen();
        tap(login, R.id.img_checkbox);
        tap(login, R.id.btn_regist);
        // Robolectric only records the register screen's start, so it is built from the captured
        // intent.
        Intent next = nextStarted(login, NewRegisterActivity2.class);
        ActivityController<NewRegisterActivity2> controller = Robolectric.buildActivity(NewRegisterActivity2.class, next).setup();
        NewRegisterActivity2 reg = controller.get();

        ((EditText) reg.findViewById(R.id.edit_phone_num)).setText(mobile);
        // The mobile is typed first because typeSmsCode then waits for the server to hold a code
        // for this same number.
        typeSmsCode(server, reg, mobile);
        ((EditText) reg.findViewById(R.id.edt_regist_pwd_one)).setText(password);
        tap(reg, R.id.btn_regist);
        // Waiting for both conditions means a screen that closes without a session keeps the poll
        // going until it times out and fails.
        waitFor("the register screen to close signed in", () -> reg.isFinishing() && UserSession.loggedIn ? true : null);
    }

    /**
     * Asks for the SMS code and types the code the server sent, once the screen has the server's
     * answer to the request (its toast), as a reader does.
     */
    public static void typeSmsCode(StubServer server, NewRegisterActivity2 reg, String mobile) {
        tap(reg, R.id.layout_get_code);
        // The code button must first open the captcha dialog. The code is only sent once the slide
        // is reported below.
        assertTrue(reg.captchaDialog.isShowing());
        // the slide captcha is a web page (nothing loads here): it reports the slide through its bridge
        android.webkit.WebView page = (android.webkit.WebView) reg.webView.getView();
        // The URL is used as the assertion message, so a failure shows what was loaded.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("zmguid"));
        Object bridge = shadowOf(page).getJavascriptInterface("messageHandlers");
        try {
            // The bridge method is called by name through reflection, as the page's script would
            // call it. It gets a JSON string with session, token, scene and signature fields.
            bridge.getClass().getMethod("getSlideData", String.class).invoke(bridge,
                    "{\"csessionid\":\"s1\",\"nc_token\":\"t1\",\"scenenc\":\"register\",\"sig\":\"g1\"}");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // codeFor gives null until the server holds a code for this mobile, which waitFor treats
        // as not yet.
        String code = waitFor("the SMS code", () -> server.codeFor(mobile));
        // Waiting also for the success toast keeps the code from being typed before the screen has
        // handled the server's answer.
        waitFor("the code's answer", () -> reg.getString(R.string.register_vercode_success).equals(String.valueOf(ShadowToast.getTextOfLatestToast())) ? true : null);
        ((EditText) reg.findViewById(R.id.edt_regist_code)).setText(code);
    }

    /** The next screen the activity started, passing over other intents (the permission request). */
    public static Intent nextStarted(Activity activity, Class<?> screen) {
        // Each getNextStartedActivity call removes an intent, so skipped intents are gone for
        // later calls. When the queue runs empty without the screen, the test fails.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** A reader's tap: after a pause longer than the screens' double-tap guard. */
    public static void tap(Activity screen, int id) {
        // A last click time of 0 makes the guard see a long gap since the previous click, so every
        // tap counts.
        ClickGuard.setLastClickTime(0);
        // performClick returns false when the view has no click listener, so the assertion also
        // catches a tap on a view that does nothing.
        assertTrue(screen.findViewById(id).performClick());
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the value is there, while the app's HTTP threads work. */
    public static <T> T waitFor(String what, Supplier<T> value) {
        // The same 20 s wall-clock polling as Screens.waitFor, but without moving the clock on.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            idle();
            T t = value.get();
            if (t != null || System.currentTimeMillis() > end) {
                assertNotNull("timed out waiting for " + what, t);
                return t;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
