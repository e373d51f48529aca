/*
 * Drives the settings entries of the user centre's list against a stub server and exports the
 * navigation helpers that the other member-centre tests reuse. openMine and openGrid reach a
 * screen through the 我的 tab and return the intent it started, which the caller builds with
 * Robolectric. signOut and pause are shared as well. Every click goes through a pause of more than
 * 500 ms, because the program drops faster clicks. The before/after pair points newsapp.server at
 * a fresh stub for each test and clears it afterwards.
 */
package com.galvovex.qujing.memberCenter.ui;

import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static com.galvovex.qujing.newsdetail.ReaderRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.PageState;
import com.galvovex.qujing.home.ui.YouZanBasicActivity;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.widget.materialdialogs.DialogAction;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account3.UserSession;

import stubserver.StubServer;

/** The settings of the user centre's list (设置): feedback, account and safety, speech, about, the cache. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SettingActivityTest {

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
    public void feedbackIsStored() {
        HomeActivityNew home = Screens.home();
        // openMine only returns the intent; building the activity from it is what actually opens
        // the screen.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, openMine(home, "设置")).setup().get();
        tap(settings.findViewById(R.id.setting_feedback_tv));
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, nextScreen(settings)).setup().get();
        ((EditText) feedback.findViewById(R.id.edt_feedback_content)).setText("夜间模式字太小");
        tap(feedback.findViewById(R.id.btn_feedback_commit));
        waitFor("the screen to close", () -> feedback.isFinishing() ? true : null);
        // The stub records every submitted text, so a one-element list means that exactly one
        // submission arrived, with this content.
        assertEquals(List.of("夜间模式字太小"), server.feedback());
        assertEquals("反馈提交成功，感谢您的意见", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountSafetyChangesThePasswordAndTheNewOneSignsIn() {
        HomeActivityNew home = Screens.home();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, openMine(home, "设置")).setup().get();
        // signed out: sent to sign in
        NewLoginActivityTest.tap(settings, R.id.setting_safety_tv);
        NewLoginActivityTest.nextStarted(settings, NewLoginActivity.class);
        // After registering, the same entry opens account and safety instead of the login screen.
        NewLoginActivityTest.register(server, "13912345678", "abc12345");

        NewLoginActivityTest.tap(settings, R.id.setting_safety_tv);
        UserSafetyActivity safety = Robolectric.buildActivity(UserSafetyActivity.class,
                NewLoginActivityTest.nextStarted(settings, UserSafetyActivity.class)).setup().get();
        NewLoginActivityTest.tap(safety, R.id.btn_password_layout);
        NewRegisterActivity2 change = Robolectric.buildActivity(NewRegisterActivity2.class,
                NewLoginActivityTest.nextStarted(safety, NewRegisterActivity2.class)).setup().get();
        // The change screen is filled in with the signed-in phone number, so only the code and the
        // new password are typed.
        assertEquals("13912345678", ((EditText) change.findViewById(R.id.edit_phone_num)).getText().toString());
        // The code is taken from the stub server for this number, so the change is accepted
        // without a real SMS.
        NewLoginActivityTest.typeSmsCode(server, change, "13912345678");
        ((EditText) change.findViewById(R.id.edt_regist_pwd_one)).setText("new98765");
        NewLoginActivityTest.tap(change, R.id.btn_regist);
        waitFor("the password changed", () -> change.isFinishing() ? true : null);

        // Signing out and back in with the new password shows that the server, and not just the
        // session, holds the change.
        signOut();
        NewLoginActivity login = NewLoginActivityTest.openLoginScreen();
        NewLoginActivityTest.tap(login, R.id.img_checkbox);
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13912345678");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("new98765");
        NewLoginActivityTest.tap(login, R.id.btn_login);
        waitFor("signed in with the new password", () -> login.isFinishing() && UserSession.loggedIn ? true : null);
    }

    @Test
    public void speechAboutAndTheCacheSettings() {
        HomeActivityNew home = Screens.home();
        // Registering first keeps the reader signed in, which the safety check near the end of
        // this test relies on.
        NewLoginActivityTest.register(server, "13912345678", "abc12345");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, openMine(home, "设置")).setup().get();
        NewLoginActivityTest.tap(settings, R.id.setting_tts_tv);
        TtsSettingActivity speech = Robolectric.buildActivity(TtsSettingActivity.class,
                NewLoginActivityTest.nextStarted(settings, TtsSettingActivity.class)).setup().get();
        assertTrue(Screens.texts(speech.getWindow().getDecorView()).contains("小燕（女声）"));

        NewLoginActivityTest.tap(settings, R.id.setting_about_tv);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                NewLoginActivityTest.nextStarted(settings, AboutActivity.class)).setup().get();
        // The about page is a WebView wrapped by about.webView; its last loaded URL must be the
        // stub's about page with a query string, and the message shows the actual URL if it is
        // not.
        String page = shadowOf((android.webkit.WebView) about.webView.getView()).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.baseUrl() + "/static/aboutus.html?"));

        TextView cache = settings.findViewById(R.id.setting_clear_cache_tv);
        // Before clearing, the label must show a non-zero size, which the images loaded by the
        // main screen provide; otherwise the later " 0B" check would prove nothing.
        assertFalse(cache.getText().toString(), cache.getText().toString().endsWith(" 0B")); // the main screen's images
        NewLoginActivityTest.tap(settings, R.id.setting_clear_cache_tv);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        // The same TextView is read again, so the label must update in place once the cache is
        // cleared.
        assertTrue(cache.getText().toString().endsWith(" 0B"));
        // still signed in: account and safety opens, the shop loads the configured address
        NewLoginActivityTest.tap(settings, R.id.setting_safety_tv);
        NewLoginActivityTest.nextStarted(settings, UserSafetyActivity.class);
        // The shop entry is reached from the same main screen, and its WebView must load the
        // configured shop address.
        YouZanBasicActivity shop = Robolectric.buildActivity(YouZanBasicActivity.class, openMine(home, "有赞商城")).setup().get();
        assertEquals("https://shop.newsapp.example/youzan/home", shadowOf((android.webkit.WebView) Screens.find(
                shop.getWindow().getDecorView(), v -> v instanceof android.webkit.WebView)).getLastLoadedUrl());
    }

    /** Signs out by the personal info screen's exit button, confirmed. */
    public static void signOut() {
        // Built without an intent: the exit button is on this screen, and its MaterialDialog must
        // be confirmed with the positive action to sign out.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        NewLoginActivityTest.tap(info, R.id.img_right_submit);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The sign-out work is run before the assertion, so that loggedIn has already changed.
        NewLoginActivityTest.idle();
        assertFalse(UserSession.loggedIn);
    }

    /** Opens the 我的 tab and clicks the entry of its list that shows the name; returns the screen it starts. */
    public static Intent openMine(HomeActivityNew home, String name) {
        openMineTab(home);
        ListView menu = waitFor("the user centre's list", () -> (ListView) Screens.find(home.getWindow().getDecorView(),
                v -> v.getId() == R.id.user_center_mlv));
        // Polls until the adapter holds a PageState whose keyword is the name; entries of any
        // other type are skipped, and the adapter position is returned.
        int position = waitFor("the entry " + name, () -> {
            for (int i = 0; i < menu.getAdapter().getCount(); i++) {
                Object entry = menu.getAdapter().getItem(i);
                if (entry instanceof PageState && name.equals(((PageState) entry).getKeyword())) return i;
            }
            return null;
        });
        // setSelection scrolls the row into view so that it has a child view; the child index is
        // the position minus the first visible one, for example 7 − 5 = child 2.
        menu.setSelection(position);
        Screens.idle();
        View row = menu.getChildAt(position - menu.getFirstVisiblePosition());
        // The row must show exactly the name, which guards against clicking the wrong child after
        // the scroll.
        assertEquals(List.of(name), Screens.texts(row));
        pause();
        // performItemClick with the row's own id is what the list's item listener expects from a
        // real tap.
        menu.performItemClick(row, position, menu.getItemIdAtPosition(position));
        return nextScreen(home);
    }

    /** Opens the 我的 tab and clicks the cell of its header's grid (before the list is scrolled) that shows the label; returns the screen it starts. */
    public static Intent openGrid(HomeActivityNew home, String label) {
        openMineTab(home);
        GridView grid = waitFor("the 我的 grid", () -> (GridView) Screens.find(home.getWindow().getDecorView(), v -> v instanceof GridView));
        // The child index is used as the adapter position, which is right only while the grid's
        // first visible cell is cell 0, hence "before the list is scrolled".
        int position = waitFor("the cell " + label, () -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (Screens.texts(grid.getChildAt(i)).contains(label)) return i;
            }
            return null;
        });
        pause();
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        return nextScreen(home);
    }

    /** Opens the 我的 tab of the main screen. */
    public static void openMineTab(HomeActivityNew home) {
        // Requiring a click listener skips plain labels that also read 我的, so only the tab itself
        // is tapped.
        tap(waitFor("the 我的 tab", () -> Screens.find(home.getWindow().getDecorView(),
                v -> v instanceof TextView && "我的".equals(((TextView) v).getText().toString()) && v.hasOnClickListeners())));
    }

    /** A reader's pause: the program drops a click within 500 ms of the last. */
    public static void pause() {
        try {
            // 600 ms leaves a margin over the 500 ms that the program ignores; an interrupt fails
            // the test instead of letting the click land early.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
