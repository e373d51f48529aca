/*
 * Opens a live article from the 服务 tab's 便民资讯 entry and checks its payers' row against a stub
 * server started per test. The path goes from the service grid to the news list, then to the row
 * whose texts hold the live article's title, then to the live detail screen. There the payers' row
 * opens a dialog whose list must name the payer 麒麟读者. Each screen is built from the intent its
 * predecessor started, and every lookup is retried with waitFor because content arrives after
 * loading.
 */
package com.galvovex.qujing.newsdetail;

import static com.galvovex.qujing.home.ui.service.HomeServiceFragmentTest.entry;
import static com.galvovex.qujing.mediatest.Screens.find;
import static com.galvovex.qujing.mediatest.Screens.rows;
import static com.galvovex.qujing.mediatest.Screens.texts;
import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static com.galvovex.qujing.newsdetail.ReaderRun.firstFilledList;
import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.NewsListActivity;
import com.galvovex.qujing.mediatest.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** A paid (tipped) live article: its payers' row opens the list of who paid, from the server's pay records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LivePayListTest {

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
    public void livePayersRowShowsThePayList() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "服务");
        // More than one child is required so that the grid counts as ready only after its entries
        // are added, not while it holds a lone placeholder child.
        ViewGroup grid = waitFor("the service grid", () -> (ViewGroup) find(home.getWindow().getDecorView(),
                v -> v.getId() == R.id.ww_home_service && ((ViewGroup) v).getChildCount() > 1));
        tap(entry(grid, "便民资讯"));
        Activity list = Robolectric.buildActivity(NewsListActivity.class, nextScreen(home)).setup().get();
        // Each visible row of the first filled list is scanned by its texts, and the first row
        // containing the live title is returned. A missing list or missing row gives null, so the
        // wait retries.
        View row = waitFor("the live article's row", () -> {
            ViewGroup l = firstFilledList(list.getWindow().getDecorView());
            for (int i = 0; l != null && i < l.getChildCount(); i++) {
                if (texts(l.getChildAt(i)).contains("市民服务日现场直播")) return l.getChildAt(i);
            }
            return null;
        });
        tap(row);
        Intent open = nextScreen(list);
        // A live article must open LivingListItemDetailActivity rather than the ordinary news
        // detail page, and that class name is asserted before the screen is built.
        assertEquals(LivingListItemDetailActivity.class.getName(), open.getComponent().getClassName());
        LivingListItemDetailActivity live = Robolectric.buildActivity(LivingListItemDetailActivity.class, open).setup().get();

        tap(waitFor("the payers' row", () -> find(live.getWindow().getDecorView(), v -> v.getId() == R.id.see_list_item_detail_lay_user)));
        // getLatestDialog gives the most recently created dialog, or null until one exists, which
        // keeps the wait going until the pay list dialog appears.
        Dialog pays = waitFor("the pay list", () -> ShadowDialog.getLatestDialog());
        // The rows of the dialog's list are turned into one string, which serves both as the
        // contains check and as the failure message.
        String payers = String.valueOf(waitFor("the payers", () -> rows((ViewGroup) pays.findViewById(R.id.pay_user_list_lv))));
        assertTrue(payers, payers.contains("麒麟读者"));
    }
}
