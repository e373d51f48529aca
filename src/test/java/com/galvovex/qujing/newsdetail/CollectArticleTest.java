/*
 * Runs one article through its detail page and the member centre against a stub server started per
 * test and reached through the newsapp.server property. The collect button is tapped twice. The
 * first tap, while signed out, must start the login screen; registration happens, and the second
 * tap must swap the collect button for the cancel-collect button. The member centre is then opened
 * directly in its collections mode. Its first filled list must hold this article and must not hold
 * the conference article, which was never collected.
 */
package com.galvovex.qujing.newsdetail;

import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static com.galvovex.qujing.newsdetail.ReaderRun.texts;
import static com.galvovex.qujing.newsdetail.ReaderRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvovex.qujing.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Collecting an article from its detail page's bottom bar: a reader who is signed out is asked to
 * sign in (here: register), then the collect button marks the article collected on the server, and
 * the member centre's "我的收藏" lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CollectArticleTest {

    private static final String TITLE = "麒麟区新增三所公办幼儿园";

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
    public void collectedArticleShowsInMyCollections() {
        Intent open = ReaderRun.openFromHome(ReaderRun.startHome(), TITLE);
        NewsDetailService.NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, open).setup().get();
        // The bottom bar is used only after the page has its counts, so the taps below act on a
        // loaded article.
        waitFor("the article's counts", () -> detail.obraRexCount);
        assertEquals(View.VISIBLE, detail.collectBtn.getVisibility());

        // Signed out, this tap must not collect; the next started intent has to be the login
        // screen, checked by its class name.
        tap(detail.collectBtn);
        Intent login = nextScreen(detail);
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        NewLoginActivityTest.register(server, "13955556666", "abc12345");

        // After registering, the same button collects. Success shows as the two buttons trading
        // places: cancel-collect becomes visible and collect becomes gone.
        tap(detail.collectBtn);
        waitFor("the article marked collected", () -> detail.collectCancleBtn.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, detail.collectBtn.getVisibility());

        // "我的收藏" of the member centre, as the user centre opens it
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyMemberCenterActivity.class);
        // The type extra selects the member centre's collections view; without it the centre would
        // open without that mode.
        Bundle b = new Bundle();
        b.putInt(MyMemberCenterActivity.MEMBER_CENTER_TYPE, MyMemberCenterActivity.MEMBER_CNETER_TYPE_COLLECT);
        mine.putExtras(b);
        MyMemberCenterActivity center = Robolectric.buildActivity(MyMemberCenterActivity.class, mine).setup().get();
        // The list is polled until it holds the title, and t is returned only then. An empty
        // screen or a list still loading gives null and the wait goes on.
        List<String> rows = waitFor("the collected article in the list", () -> {
            View list = ReaderRun.firstFilledList(center.getWindow().getDecorView());
            List<String> t = list == null ? null : texts(list);
            return t != null && t.contains(TITLE) ? t : null;
        });
        System.out.println("My collections: " + rows);
        // The conference article is present on the server but was not collected, so its absence
        // shows that the list holds only what this reader collected.
        assertFalse(rows.toString(), rows.contains("曲靖市召开2024年经济工作会议"));
    }
}
