/*
 * Opens the main screen's side drawer through its button and clicks a named entry, returning the
 * intent that the click starts. The settings entry must open SettingActivity directly. For a
 * signed-out reader, 站内信 first opens NewLoginActivity; after signing in through it, the same entry
 * opens SystemMsgActivity showing the welcome message. openEntry relies on frames to step the main
 * looper and draw the window, so the drawer's slide can finish and report it is open.
 */
package com.galvovex.qujing.home.ui;

import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest;
import com.galvovex.qujing.memberCenter.ui.SettingActivity;
import com.galvovex.qujing.systemMsg.SystemMsgActivity;
import com.galvovex.qujing.systemMsg.SystemMsgActivityTest;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import account3.UserSession;
import stubserver.StubServer;

/** The main screen's side menu: its button opens it, its 设置 entry opens the settings screen, its 站内信 the messages (sign-in first). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SideMenuTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Each test starts its own StubServer and points the app at it through newsapp.server.
        server = StubServer.start(0);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Cleared before the stop, so no later test picks up a dead address.
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void theMenuButtonOpensTheMenuAndAnEntryOpensItsScreen() {
        HomeActivityNew home = Screens.home();
        Intent open = openEntry(home, "设置");
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        // Setting up the captured intent checks that the settings screen starts without error.
        Robolectric.buildActivity(SettingActivity.class, open).setup();
    }

    @Test
    public void messagesAskASignedOutReaderToSignInAndOpenOnceSignedIn() {
        HomeActivityNew home = Screens.home();
        Intent open = openEntry(home, "站内信");
        assertEquals(NewLoginActivity.class.getName(), open.getComponent().getClassName());
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, open).setup().get();
        // The terms checkbox is tapped before the sign-in button.
        NewLoginActivityTest.tap(login, R.id.img_checkbox);
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13900000001");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("abc12345");
        NewLoginActivityTest.tap(login, R.id.btn_login);
        // Waits until the login screen is finishing and the session reports signed in; until then
        // the lambda yields null.
        waitFor("signed in", () -> login.isFinishing() && UserSession.loggedIn ? true : null);

        // The same entry, opened again once signed in, now leads to the messages screen instead of
        // sign-in.
        open = openEntry(home, "站内信");
        assertEquals(SystemMsgActivity.class.getName(), open.getComponent().getClassName());
        SystemMsgActivityTest.shown(Robolectric.buildActivity(SystemMsgActivity.class, open).setup().get(), "欢迎使用曲靖日报客户端");
    }

    /** Opens the side menu by its button and clicks the entry that shows the name; returns the screen it starts. */
    private static Intent openEntry(HomeActivityNew home, String name) {
        home.left_navagation_menu_layout2.performClick();
        // The button alone does not open the drawer here; frames must run first.
        frames(home);
        waitFor("the side menu to open", () -> home.mNavigationDrawerFragment.isDrawerOpen() ? true : null);
        ListView menu = home.mNavigationDrawerFragment.listLeftDrawer;
        // Waits until the drawer's list shows the texts of its rows.
        List<String> entries = waitFor("the menu's entries", () -> Screens.rows(menu));
        System.out.println("Menu: " + entries);
        int position = entries.indexOf(name);
        // Uses the position both as the row's place and as its id, and takes the child at that
        // index from the top of the list.
        menu.performItemClick(menu.getChildAt(position), position, position);
        return shadowOf(home).getNextStartedActivity();
    }

    /** Half a second of the screen's frames, drawn as the system draws them (Robolectric draws none), so the menu slides. */
    private static void frames(HomeActivityNew home) {
        for (int i = 0; i < 30; i++) {
            // Thirty steps of 16 ms each give 480 ms, about half a second. Each step draws the
            // decor view into a 1×1 bitmap, so animations that advance on drawing move forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }
}
