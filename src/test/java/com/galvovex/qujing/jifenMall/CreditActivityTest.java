package com.galvovex.qujing.jifenMall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvovex.qujing.R;

import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.HomeInviteCodeWebViewActivity;
import com.galvovex.qujing.home.ui.HomeScoreMallFragment;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest;
import com.galvovex.qujing.memberCenter.ui.SettingActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Points in the 我的 tab: the header shows the points of signing up and of the day's sign-in; the
 * list's points mall (积分商城) opens the config's mall address, 赚积分 the reader's score page and
 * 邀请码 the invite page with the reader's code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CreditActivityTest {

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
    public void thePointsEntriesOpenTheirPages() {
        HomeActivityNew home = Screens.home();
        // a new reader, the fourth of data.json's users
        NewLoginActivityTest.register(server, "13912345678", "abc12345");

        // the sign-up's and the day's sign-in points, in the 我的 tab's header
        SettingActivityTest.openMineTab(home);
        Screens.waitFor("the points", () -> {
            TextView credit = (TextView) Screens.find(home.getWindow().getDecorView(), v -> v.getId() == R.id.top_tab_right_credit_tv);
            return credit != null && credit.getText().toString().startsWith("15") ? true : null;
        });

        Intent mall = SettingActivityTest.openMine(home, "积分商城");
        assertEquals(CreditActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals("https://duiba.newsapp.example/chome/index",
                loaded(Robolectric.buildActivity(CreditActivity.class, mall).setup().get()));

        Intent earn = SettingActivityTest.openMine(home, "赚积分");
        assertTrue(earn.getStringExtra("url"), earn.getStringExtra("url").endsWith("/myScore?uid=4&sid=YOUR_SITE_ID"));
        loaded(Robolectric.buildActivity(HomeInviteCodeWebViewActivity.class, earn).setup().get());
        Intent invite = SettingActivityTest.openMine(home, "邀请码");
        assertTrue(invite.getStringExtra("url"), invite.getStringExtra("url").contains("&code=QJ0004&inviteNum=0&"));
        loaded(Robolectric.buildActivity(HomeInviteCodeWebViewActivity.class, invite).setup().get());
    }

    /** The 积分商城 column tab loads its page with the reader's uid and the device added to the column's query. */
    @Test
    public void theMallColumnLoadsItsPageWithTheReadersUid() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "积分商城");
        HomeScoreMallFragment mall = Screens.waitFor("the mall column", () -> home.getCurrentNewsViewPagerFragment().getCurrentFragment() instanceof HomeScoreMallFragment
                ? (HomeScoreMallFragment) home.getCurrentNewsViewPagerFragment().getCurrentFragment() : null);
        // the page loads each time the tab shows (its first showing ends with a script call to the page)
        Screens.openColumnTab(home, "推荐");
        Screens.openColumnTab(home, "积分商城");
        String url = shadowOf((WebView) mall.webView.getView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/web/mall/home?sid=qjrb&uid=0&xkydeviceid="));
        // an https page may show http pictures, but loads no http script
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, ((WebView) mall.webView.getView()).getSettings().getMixedContentMode());
    }

    private static String loaded(Activity page) {
        WebView web = Screens.waitFor("the page's web view", () -> (WebView) Screens.find(page.getWindow().getDecorView(), v -> v instanceof WebView));
        return Screens.waitFor("the page loaded", () -> shadowOf(web).getLastLoadedUrl());
    }
}
