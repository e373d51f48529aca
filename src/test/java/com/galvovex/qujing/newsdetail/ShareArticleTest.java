/*
 * Shares an article from its detail page against a stub server started per test. WeChat's package
 * is first registered with the shadow package manager so that the app treats it as installed. The
 * share button opens a dialog holding the routes' RecyclerView, and the 微信好友 route is tapped. The
 * intent then started must target com.tencent.mm, carry the title as its subject and carry text
 * that contains the server's news_detail link for article 103_demo.
 */
package com.galvovex.qujing.newsdetail;

import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static com.galvovex.qujing.newsdetail.ReaderRun.texts;
import static com.galvovex.qujing.newsdetail.ReaderRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Sharing an article from its detail page: the share button opens the share sheet, and choosing
 * 微信好友 hands the article's title and link to WeChat (through the ShareSDK stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShareArticleTest {

    private static final String TITLE = "珠江源景区端午假期接待游客创新高";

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
    public void wechatGetsTheArticlesTitleAndLink() {
        Application app = RuntimeEnvironment.getApplication();
        // A bare PackageInfo with only the package name is enough for the package manager to
        // report WeChat as installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);

        Intent open = ReaderRun.openFromHome(ReaderRun.startHome(), TITLE);
        NewsDetailService.NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, open).setup().get();
        // Sharing waits until the article's counts have loaded, so the share button acts on a
        // fully loaded article.
        waitFor("the article's counts", () -> detail.obraRexCount);

        tap(detail.shareBtn);
        // The dialog is accepted only when it is showing and holds the routes list, so any other
        // dialog that is the latest one does not end the wait.
        Dialog sheet = waitFor("the share sheet", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.recyclerview_shareroute) != null ? d : null;
        });
        RecyclerView routes = sheet.findViewById(R.id.recyclerview_shareroute);
        View wechatRoute = waitFor("the 微信好友 route", () -> {
            for (int i = 0; i < routes.getChildCount(); i++) {
                if (texts(routes.getChildAt(i)).contains("微信好友")) return routes.getChildAt(i);
            }
            return null;
        });
        // Earlier started intents, such as the one that opened the detail page, are cleared so
        // that the next one read is the share.
        shadowOf(app).clearNextStartedActivities();
        tap(wechatRoute);

        Intent handed = waitFor("the share handed to WeChat", () -> shadowOf(app).getNextStartedActivity());
        assertEquals("com.tencent.mm", handed.getPackage());
        assertEquals(TITLE, handed.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = handed.getStringExtra(Intent.EXTRA_TEXT);
        System.out.println("Shared: " + text);
        // The shared text must contain the server's base URL followed by the article's web path,
        // so the link depends on the port this test's server chose.
        assertTrue(text, text.contains(server.baseUrl() + "/web/news_detail?newsid=103_demo"));
    }
}
