package com.galvovex.qujing.home.ui;

import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static com.galvovex.qujing.newsdetail.ReaderRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.galvovex.qujing.R;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity;
import com.galvovex.qujing.memberCenter.ui.NewRegisterActivity2;
import com.xiaoe.shop.webcore.core.webview.CustomAndroidWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import account3.UserSession;
import stubserver.StubServer;

/**
 * A XiaoE shop column (知识店铺, a 外链 column on the config's xiaoe host): the shop page loads; its
 * sign-in request opens the login screen for a guest, and once signed in, the app's shop sign-in
 * (xiaoe/xiaoeLogin) hands the shop token to the page. Nothing is paid: the shop is a stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class XiaoETongWebViewFragmentTest {

    /**
     * The address of the 知识店铺 column as the stub server's config gives it. The cookie checks read
     * this URL's cookies.
     */
    private static final String SHOP = "https://shop.xiaoe.example/homepage";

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
    public void loadsTheShopAndSignsTheReaderIn() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "知识店铺");
        // The shop page is the shop library's CustomAndroidWebView, searched for anywhere in the
        // window.
        WebView page = waitFor("the shop page", () -> (WebView) Screens.find(home.getWindow().getDecorView(),
                v -> v instanceof CustomAndroidWebView));
        assertEquals(SHOP, shadowOf(page).getLastLoadedUrl());

        askSignIn(page); // a guest: the login screen
        Intent open = nextScreen(home);
        assertEquals(NewLoginActivity.class.getName(), open.getComponent().getClassName());
        // Registering from the login screen leaves the reader signed in.
        register(Robolectric.buildActivity(NewLoginActivity.class, open).setup().get(), "13912345679", "abc12345");
        // Signing in alone sets no shop cookie. The token arrives only on the page's next sign-in
        // request.
        assertNull(CookieManager.getInstance().getCookie(SHOP));

        askSignIn(page); // signed in: the shop token from the app's server
        // Null until the cookie is set, which waitFor takes as not yet.
        String cookie = waitFor("the shop token on the page", () -> CookieManager.getInstance().getCookie(SHOP));
        assertEquals(true, cookie.startsWith("xe_token_app_qjrb="));
    }

    /** The shop page's sign-in request, handed in through its bridge as the page sends it. */
    private static void askSignIn(WebView page) {
        // "xiaoeApp" is the name the page's bridge is registered under.
        Object bridge = shadowOf(page).getJavascriptInterface("xiaoeApp");
        try {
            // Called by reflection, since the bridge's class is not visible to the test. Any
            // lookup or call failure fails the test.
            bridge.getClass().getMethod("interact", int.class, String.class).invoke(bridge, 2, "{}");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Lets the work the bridge posts to the main thread run before the caller checks.
        Screens.idle();
    }

    /** Registers from the login screen, as a reader does: terms, 注册, mobile, the server's code, password. */
    private void register(NewLoginActivity login, String mobile, String password) {
        tap(login.findViewById(R.id.img_checkbox));
        tap(login.findViewById(R.id.btn_regist));
        // Registering goes through a second screen, which the login screen starts.
        Intent next = nextScreen(login);
        assertEquals(NewRegisterActivity2.class.getName(), next.getComponent().getClassName());
        NewRegisterActivity2 reg = Robolectric.buildActivity(NewRegisterActivity2.class, next).setup().get();
        ((EditText) reg.findViewById(R.id.edit_phone_num)).setText(mobile);
        // Asking for a code opens the slide captcha dialog first.
        tap(reg.findViewById(R.id.layout_get_code));
        // the slide captcha is a web page (nothing loads here): it reports the slide through its bridge
        WebView captcha = waitFor("the captcha page", () -> {
            // Null until the dialog shows, which waitFor takes as not yet.
            Dialog d = ShadowDialog.getLatestDialog();
            View web = d == null || !d.isShowing() ? null : d.findViewById(R.id.webview);
            // The dialog holds Tencent's WebView. getView() gives the platform WebView that
            // Robolectric's shadow can read.
            return web == null ? null : (WebView) ((com.tencent.smtt.sdk.WebView) web).getView();
        });
        Object bridge = shadowOf(captcha).getJavascriptInterface("messageHandlers");
        try {
            java.lang.reflect.Method slide = bridge.getClass().getMethod("getSlideData", String.class);
            // getMethod finds only public methods, and the call still needs this when the bridge's
            // class is not public.
            slide.setAccessible(true);
            // The four fields of a finished slide. The register screen only needs them present to
            // ask the server for a code.
            slide.invoke(bridge, "{\"csessionid\":\"s1\",\"nc_token\":\"t1\",\"scenenc\":\"register\",\"sig\":\"g1\"}");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ((EditText) reg.findViewById(R.id.edt_regist_code)).setText(waitFor("the SMS code", () -> server.codeFor(mobile)));
        ((EditText) reg.findViewById(R.id.edt_regist_pwd_one)).setText(password);
        tap(reg.findViewById(R.id.btn_regist));
        // Registering both closes the screen and signs the reader in. The test waits for both.
        waitFor("the register screen to close signed in", () -> reg.isFinishing() && UserSession.loggedIn ? true : null);
    }
}
