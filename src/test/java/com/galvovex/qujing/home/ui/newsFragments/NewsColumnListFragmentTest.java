/*
 * These are main-screen news list tests against a stub server. A column's advert row taps through
 * to a link detail screen carrying the epaper address, and the place column's location bar opens
 * LocationSwitchActivity, where picking 沾益区 changes the list. A detail load for article 108 writes
 * its template file. The public rowOf helper polls the current column's list for a row's text,
 * scrolling a ListView one row per failed poll, and is also used from outside this class.
 */
package com.galvovex.qujing.home.ui.newsFragments;

import static com.galvovex.qujing.newsdetail.ReaderRun.firstFilledList;
import static com.galvovex.qujing.newsdetail.ReaderRun.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.content.Intent;

import com.galvovex.qujing.home.ui.LocationSwitchActivity;

import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;

import org.junit.After;
import org.robolectric.Robolectric;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The main screen's news lists: a column's feed advert in its list; the place column. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NewsColumnListFragmentTest {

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
    public void columnAdvertShowsAtItsPlaceInTheList() {
        HomeActivityNew home = Screens.home();
        View ad = rowOf(home, "曲靖日报数字报上线");
        // This only logs the row's texts; nothing is asserted on them.
        System.out.println("Advert row: " + texts(ad));
        com.galvovex.qujing.newsdetail.ReaderRun.tap(ad);
        // The Intent for the screen the tap launched from home is captured here, not a running
        // activity.
        Intent page = com.galvovex.qujing.newsdetail.ReaderRun.nextScreen(home);
        assertEquals(com.galvovex.qujing.newsdetail.LinkAndAdvDetailService.LinkNewsDetailActivity.class.getName(), page.getComponent().getClassName());
        // The expected link is the stub server's base address plus the advert path, so it follows
        // the port chosen this run.
        assertEquals(server.baseUrl() + "/web/adv/epaper.html", page.getStringExtra("newsLink"));
    }

    @Test
    public void placeColumnListsTheLocatedPlaceAndPickingAnotherChangesTheList() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "麒麟区");
        // Waiting for this row shows the place column has loaded the located place's list before
        // the bar is tapped.
        rowOf(home, "麒麟区南片区菜市场开业");
        // The search is limited to the current column's view, so a location bar in another page is
        // not picked.
        View bar = Screens.waitFor("the place bar", () -> Screens.find(home.getCurrentNewsViewPagerFragment().getCurrentFragment().getView(),
                v -> v instanceof com.galvovex.qujing.widget.LocationBar));
        com.galvovex.qujing.newsdetail.ReaderRun.tap(bar);
        Intent pick = com.galvovex.qujing.newsdetail.ReaderRun.nextScreen(home);
        assertEquals(LocationSwitchActivity.class.getName(), pick.getComponent().getClassName());
        // Robolectric records launched intents without starting them, so the picker is built by
        // hand from the captured intent.
        LocationSwitchActivity places = Robolectric.buildActivity(LocationSwitchActivity.class, pick).setup().get();
        GridView grid = Screens.waitFor("the places to switch to", () -> {
            GridView g = (GridView) Screens.find(places.getWindow().getDecorView(), v -> v instanceof GridView);
            // The poll returns null until the grid holds both places, so the click below runs only
            // after the places have loaded.
            return g != null && texts(g).containsAll(java.util.List.of("麒麟区", "沾益区")) ? g : null;
        });
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each child showing 沾益区 is clicked, with its child index passed as the item position.
            if (texts(grid.getChildAt(i)).contains("沾益区")) grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i));
        }
        // Success here means the home's current list now shows a 沾益区 article.
        rowOf(home, "沾益区西河公园改造完工");
    }

    /** A listed article without its content address is preloaded all the same: its detail gives the address, and its file is kept. */
    @Test
    public void articleWithoutContentAddressIsPreloaded() {
        java.io.File kept = new java.io.File(com.galvovex.qujing.ReaderApplication.getInstace().getFilesDir(), "NewsAppData/localClientTemplate/article_108.js");
        // The file is deleted first so a file left by an earlier run can't satisfy the wait below.
        kept.delete();
        new app.news.presenter.ArticleDetailLoader(53, 108, "", "1", 0, 0).loadArticle();
        // waitFor stops at the first non-null result; null means keep polling.
        Screens.waitFor("the article's file kept", () -> kept.exists() ? true : null);
    }

    /** The row of the current column's list that shows the text, the list scrolled down to it as a reader would. */
    public static View rowOf(HomeActivityNew home, String text) {
        // a column starts its first load 50 ms after it shows
        return Screens.waitWhileTimePasses("the row " + text, () -> {
            // The pager and column are re-read on each poll, since either may not exist yet or may
            // change while waiting.
            NewsViewPagerFragment page = home.getCurrentNewsViewPagerFragment();
            androidx.fragment.app.Fragment column = page == null ? null : page.getCurrentFragment();
            // This is null until the column's view is built; only rows currently laid out are
            // searched below.
            ViewGroup list = column == null || column.getView() == null ? null : firstFilledList(column.getView());
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
            // When the text isn't found, a ListView moves its selection one past the last visible
            // row, capped at the last item. For example, with 20 items and row 7 last visible it
            // selects 8, and with row 19 last visible it stays at 19. Other list types are not
            // scrolled.
            if (list instanceof ListView) {
                ListView lv = (ListView) list;
                lv.setSelection(Math.min(lv.getCount() - 1, lv.getLastVisiblePosition() + 1));
            }
            // Returning null asks waitWhileTimePasses for another poll.
            return null;
        });
    }
}
