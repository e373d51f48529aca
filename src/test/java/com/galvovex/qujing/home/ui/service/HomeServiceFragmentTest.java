/*
 * Opens column tabs on the main screen and follows what their entries start. In the 服务 grid, the
 * 网上办事 web entry opens HomeServiceWebViewActivity on its address, and 便民资讯 opens NewsListActivity,
 * which fills with the entry's articles. In the 书架 tab, a book opens LinkNewsDetailActivity and
 * carries its page address in newsLink. The static helper entry finds a clickable view by shown
 * name, and loadedUrl reads the address a page screen gave its WebView. Both are public, so other
 * tests reuse them.
 */
package com.galvovex.qujing.home.ui.service;

import static com.galvovex.qujing.mediatest.Screens.find;
import static com.galvovex.qujing.mediatest.Screens.rows;
import static com.galvovex.qujing.mediatest.Screens.texts;
import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static com.galvovex.qujing.newsdetail.ReaderRun.firstFilledList;
import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.NewsListActivity;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.newsdetail.LinkAndAdvDetailService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The 服务 tab's grid of the column's entries: a news entry opens its article list, a web entry
 * (外链) opens the web page screen, which loads the entry's address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeServiceFragmentTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Each test starts its own StubServer and points the app at it through newsapp.server.
        server = StubServer.start(0);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Cleared before the stop, so later tests never read a stale address.
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void gridEntriesOpenTheirNewsAndTheirPage() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "服务");
        // More than one child is required, so the wait does not end on an empty or half-filled
        // grid.
        ViewGroup grid = waitFor("the service grid", () -> (ViewGroup) find(home.getWindow().getDecorView(),
                v -> v.getId() == R.id.ww_home_service && ((ViewGroup) v).getChildCount() > 1));
        // Both entries, in this order; a changed order or set fails here.
        assertEquals("[便民资讯, 网上办事]", String.valueOf(rows(grid)));

        tap(entry(grid, "网上办事"));
        Intent web = nextScreen(home);
        assertEquals(HomeServiceWebViewActivity.class.getName(), web.getComponent().getClassName());
        HomeServiceWebViewActivity page = Robolectric.buildActivity(HomeServiceWebViewActivity.class, web).setup().get();
        // Only the handed-over address can be checked, because no page loads under Robolectric.
        assertEquals(server.baseUrl() + "/web/service/banshi", loadedUrl(page));

        tap(entry(grid, "便民资讯"));
        Intent news = nextScreen(home);
        assertEquals(NewsListActivity.class.getName(), news.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(NewsListActivity.class, news).setup().get();
        // Returns the list once it shows the article title; until then the lambda returns null and
        // the wait goes on.
        waitFor("the entry's articles", () -> {
            ViewGroup l = firstFilledList(list.getWindow().getDecorView());
            return l != null && String.valueOf(rows(l)).contains("市民卡办理指南") ? l : null;
        });
    }

    @Test
    public void bookcaseShowsItsBooksAndOpensOne() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "书架");
        ViewGroup shelf = waitFor("the books", () -> {
            // Only views with rows count, so the list view is skipped until its books appear.
            ViewGroup l = (ViewGroup) find(home.getWindow().getDecorView(), v -> v.getId() == R.id.news_list_fragment && rows((ViewGroup) v) != null);
            return l != null && String.valueOf(rows(l)).contains("爨乡文化读本") ? l : null;
        });
        assertEquals("[珠江源风物志, 爨乡文化读本]", String.valueOf(rows(shelf)));

        tap(entry(shelf, "珠江源风物志"));
        Intent book = nextScreen(home);
        assertEquals(LinkAndAdvDetailService.LinkNewsDetailActivity.class.getName(), book.getComponent().getClassName());
        // The book's address travels as the newsLink extra, not through a load.
        assertEquals(server.baseUrl() + "/web/book/93511.html", book.getStringExtra("newsLink"));
    }

    /** The grid's entry that shows the name: the view of it that takes clicks. */
    public static View entry(ViewGroup grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each child is matched by all the texts it shows; the clicked view is the first one
            // inside it with a click listener, which may be the child itself or a view within it.
            if (texts(grid.getChildAt(i)).contains(name)) return find(grid.getChildAt(i), View::hasOnClickListeners);
        }
        // Fails with the grid's row texts, so a missing name shows what the grid held instead.
        throw new AssertionError("no entry " + name + " in " + rows(grid));
    }

    /** The address the page screen handed to its WebView (nothing loads under Robolectric). */
    public static String loadedUrl(com.galvovex.qujing.base.WebViewBaseActivity page) {
        // The page's webView wraps a platform WebView, and the shadow of that view records the
        // last address passed to it.
        return shadowOf((android.webkit.WebView) page.webView.getView()).getLastLoadedUrl();
    }
}
