/*
 * Switches the main screen to its 我的 tab, then opens the 用户协议 and 隐私政策 entries of the user centre
 * in turn. It checks that each starts HomeServiceWebViewActivity, whose WebView is handed an
 * address on the test's StubServer. open is public and static, so other tests can follow a user
 * centre entry to its page screen the same way.
 */
package com.galvovex.qujing.home.ui;

import static com.galvovex.qujing.home.ui.service.HomeServiceFragmentTest.loadedUrl;
import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static com.galvovex.qujing.newsdetail.ReaderRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.qujing.mediatest.Screens;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The user centre's 用户协议 and 隐私政策 entries: each opens the web page screen on its address. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class UserCenterPagesTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Each test starts its own StubServer and points the app at it through newsapp.server.
        server = StubServer.start(0);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Cleared before the server stops.
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void agreementAndPrivacyLoadTheirPages() throws InterruptedException {
        HomeActivityNew home = Screens.home();
        tap(waitFor("the 我的 tab", () -> Screens.find(home.getWindow().getDecorView(),
                v -> v instanceof TextView && "我的".equals(((TextView) v).getText().toString()) && v.hasOnClickListeners())));
        // The expected addresses are built from the stub server's base address, so they follow the
        // chosen port.
        assertEquals(server.baseUrl() + "/static/protocol.html", loadedUrl(open(home, "用户协议")));
        assertEquals(server.baseUrl() + "/static/privacy.html", loadedUrl(open(home, "隐私政策")));
    }

    /** Clicks the user centre's entry of that name, as a reader does, and follows the page screen it starts. */
    public static HomeServiceWebViewActivity open(HomeActivityNew home, String name) throws InterruptedException {
        ListView menu = waitFor("the user centre's list", () -> (ListView) Screens.find(home.getWindow().getDecorView(),
                v -> v.getId() == R.id.user_center_mlv));
        // Returns null until the adapter holds a PageState whose keyword equals the name; then it
        // returns that entry's index.
        int position = waitFor("the " + name + " entry", () -> {
            for (int i = 0; i < menu.getAdapter().getCount(); i++) {
                Object entry = menu.getAdapter().getItem(i);
                if (entry instanceof PageState && name.equals(((PageState) entry).getKeyword())) return i;
            }
            return null;
        });
        // Brings the entry on screen so it has a child view to click.
        menu.setSelection(position);
        Screens.idle();
        // Child views count from the first visible row, so the adapter position is offset by
        // getFirstVisiblePosition.
        View row = menu.getChildAt(position - menu.getFirstVisiblePosition());
        // The row must show exactly the name and no other text, which confirms that the offset
        // picked the right child.
        assertEquals(List.of(name), Screens.texts(row));
        Thread.sleep(600); // the program drops a click within 500 ms of the last
        menu.performItemClick(row, position, menu.getItemIdAtPosition(position));
        Intent open = nextScreen(home);
        assertEquals(HomeServiceWebViewActivity.class.getName(), open.getComponent().getClassName());
        // Built by hand from the captured intent, since Robolectric launches nothing on its own.
        return Robolectric.buildActivity(HomeServiceWebViewActivity.class, open).setup().get();
    }
}
