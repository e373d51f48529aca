package com.galvovex.qujing.home.ui;

import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ListView;

import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.ui.SettingActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The main screen's side menu: its button opens it, and its 设置 entry opens the settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SideMenuTest {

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
    public void theMenuButtonOpensTheMenuAndAnEntryOpensItsScreen() {
        HomeActivityNew home = Screens.home();
        home.left_navagation_menu_layout2.performClick();
        frames(home);
        waitFor("the side menu to open", () -> home.mNavigationDrawerFragment.isDrawerOpen() ? true : null);
        ListView menu = home.mNavigationDrawerFragment.listLeftDrawer;
        List<String> entries = waitFor("the menu's entries", () -> Screens.rows(menu));
        System.out.println("Menu: " + entries);
        int setting = entries.indexOf("设置");
        menu.performItemClick(menu.getChildAt(setting), setting, setting);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(SettingActivity.class, open).setup();
    }

    /** Half a second of the screen's frames, drawn as the system draws them (Robolectric draws none), so the menu slides. */
    private static void frames(HomeActivityNew home) {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }
}
