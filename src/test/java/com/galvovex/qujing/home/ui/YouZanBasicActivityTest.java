package com.galvovex.qujing.home.ui;

import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static com.galvovex.qujing.newsdetail.ReaderRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity;
import com.galvovex.qujing.memberCenter.ui.NewRegisterActivity2;
import com.tencent.smtt.sdk.CookieManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import account3.UserSession;
import stubserver.StubServer;

/**
 * The Youzan shop ("有赞商城" of the user centre's list): the screen loads the shop URL of
 * the server's config; the shop page asks for the reader (a web page loads nothing here, so the test
 * asks through the browser's event as the page would): a guest gets the guest shop cookie, a page
 * that needs sign-in opens the login screen, and once signed in the reader's own shop cookie from
 * the app's server replaces it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class YouZanBasicActivityTest {

    /**
     * The shop address that the stub server's config hands to the screen. The cookie lookup uses
     * the same URL.
     */
    private static final String SHOP = "https://shop.newsapp.example/youzan/home";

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
    public void loadsTheShopAndHandsTheShopSignInOn() throws InterruptedException {
        HomeActivityNew home = Screens.home();
        tap(waitFor("the 我的 tab", () -> Screens.find(home.getWindow().getDecorView(),
                v -> v instanceof TextView && "我的".equals(((TextView) v).getText().toString()) && v.hasOnClickListeners())));
        ListView menu = waitFor("the user centre's list", () -> (ListView) Screens.find(home.getWindow().getDecorView(),
                v -> v.getId() == R.id.user_center_mlv));
        // Found by keyword, not a fixed row. Returning null tells waitFor the list is not filled
        // yet.
        int position = waitFor("the 有赞商城 entry", () -> {
            for (int i = 0; i < menu.getAdapter().getCount(); i++) {
                Object entry = menu.getAdapter().getItem(i);
                if (entry instanceof PageState && "有赞商城".equals(((PageState) entry).getKeyword())) return i;
            }
            return null;
        });
        menu.setSelection(position); // scrolled to, as a reader does
        Screens.idle();
        // Children count from the first visible row, not from the list's start.
        View row = menu.getChildAt(position - menu.getFirstVisiblePosition());
        // The row shows exactly the entry's name, so the click goes to the intended row.
        assertEquals(List.of("有赞商城"), Screens.texts(row));
        Thread.sleep(600); // the program drops a click within 500 ms of the last
        menu.performItemClick(row, position, menu.getItemIdAtPosition(position));
        Intent open = nextScreen(home);
        assertEquals(YouZanBasicActivity.class.getName(), open.getComponent().getClassName());
        YouZanBasicActivity shop = Robolectric.buildActivity(YouZanBasicActivity.class, open).setup().get();
        // shop.webView is Tencent's WebView. getView() gives the platform WebView that Robolectric
        // records loads on.
        assertEquals(SHOP, shadowOf((android.webkit.WebView) shop.webView.getView()).getLastLoadedUrl());

        // needLogin false: a guest is not sent to log in and gets the guest shop cookie.
        shop.webView.dispatch("getUserInfo", "{\"needLogin\":false}");
        String guest = waitFor("the guest shop cookie", () -> shopCookie());

        // needLogin true: the screen starts the login screen for a result instead.
        shop.webView.dispatch("getUserInfo", "{\"needLogin\":true}");
        // Taken as a start for a result, so the result can be handed back below.
        ShadowActivity.IntentForResult login = waitFor("the login screen", () -> shadowOf(shop).getNextStartedActivityForResult());
        assertEquals(NewLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        NewLoginActivity screen = Robolectric.buildActivity(NewLoginActivity.class, login.intent).setup().get();
        register(screen, "13912345678", "abc12345");
        screen.finish(); // the reader leaves the login screen; the shop gets its result (request 17)
        // Robolectric does not pass a result between screens built apart, so the login screen's
        // code and data are delivered to the shop by hand.
        shadowOf(shop).receiveResult(login.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        // The same request as the guest's, now with a signed-in reader.
        shop.webView.dispatch("getUserInfo", "{\"needLogin\":false}");
        // An unchanged guest cookie counts as not yet. Only a different shop cookie ends the wait.
        String mine = waitFor("the reader's shop cookie", () -> guest.equals(shopCookie()) ? null : shopCookie());
        // Printed so a failure shows both cookies.
        System.out.println("Shop cookies: guest " + guest + ", signed in " + mine);
        assertNotEquals(guest, mine);
    }

    /** The shop sign-in cookie the browser holds for the shop's page, or null. */
    private static String shopCookie() {
        // Tencent's CookieManager, since the shop page is that WebView and keeps its cookies
        // there, not in the platform's.
        String all = CookieManager.getInstance().getCookie(SHOP);
        // Null too when cookies exist but none holds the shop token.
        return all == null || !all.contains("shop_token_qjrb=") ? null : all;
    }

    /** Registers from the login screen, as a reader does: terms, 注册, mobile, the server's code, password. */
    private void register(NewLoginActivity login, String mobile, String password) {
        tap(login.findViewById(R.id.img_checkbox));
        tap(login.findViewById(R.id.btn_regist));
        Intent next = nextScreen(login);
        assertEquals(NewRegisterActivity2.class.getName(), next.getComponent().getClassName());
        NewRegisterActivity2 reg = Robolectric.buildActivity(NewRegisterActivity2.class, next).setup().get();
        ((EditText) reg.findViewById(R.id.edit_phone_num)).setText(mobile);
        // Asking for a code opens the slide captcha dialog first.
        tap(reg.findViewById(R.id.layout_get_code));
        // the slide captcha is a web page (nothing loads here): it reports the slide through its bridge
        android.webkit.WebView page = waitFor("the captcha page", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            View web = d == null || !d.isShowing() ? null : d.findViewById(R.id.webview);
            // getView() gives the platform WebView inside Tencent's, whose bridges Robolectric's
            // shadow can read.
            return web == null ? null : (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web).getView();
        });
        Object bridge = shadowOf(page).getJavascriptInterface("messageHandlers");
        try {
            java.lang.reflect.Method slide = bridge.getClass().getMethod("getSlideData", String.class);
            // getMethod finds only public methods, and the call still needs this when the bridge's
            // class is not public.
            slide.setAccessible(true);
            slide.invoke(bridge,
                    "{\"csessionid\":\"s1\",\"nc_token\":\"t1\",\"scenenc\":\"register\",\"sig\":\"g1\"}");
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
