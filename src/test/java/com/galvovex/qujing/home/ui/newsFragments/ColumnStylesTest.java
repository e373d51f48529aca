/*
 * Each test starts a stub server, points the app at it through the "newsapp.server" system
 * property, goes from the splash to the main screen and opens one column tab by its label. It then
 * polls the page that is current in that tab's view pager. open returns the main screen with the
 * tab clicked, current reads the fragment now shown, and shows polls that fragment's view texts
 * while the looper clock moves on. One column is checked by type instead of by text: it must be a
 * BlankFragment.
 */
package com.galvovex.qujing.home.ui.newsFragments;

import static com.galvovex.qujing.newsdetail.ReaderRun.texts;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvovex.qujing.home.ui.BlankFragment;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The main screen's columns of each style, opened by their tab: the screen each style maps to, with its content. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ColumnStylesTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // The property is set before any screen is built, so every request the app makes in this
        // test reaches this run's server.
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // The property is cleared before the server stops, so a later test cannot pick up a URL
        // that no longer answers.
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void newsIconColumnListsItsArticles() {
        NewsColumnListFragmentTest.rowOf(open("要闻"), "全市防汛工作部署会召开");
    }

    @Test
    public void flashNoticeColumnListsItsNotices() {
        NewsColumnListFragmentTest.rowOf(open("快讯"), "明日起部分公交线路调整");
    }

    @Test
    public void specialColumnShowsItsSections() {
        shows(open("专栏"), "评论", "访谈", "把实事办到群众心坎上");
    }

    @Test
    public void peoplesDailyColumnIsBlankWhileItsSdkIsOff() {
        HomeActivityNew home = open("人民日报");
        // Plain waitFor is enough here because no delayed load decides the page type. The ternary
        // turns false into null so polling goes on until the blank fragment is current or the wait
        // times out.
        Screens.waitFor("the blank page", () -> current(home) instanceof BlankFragment ? true : null);
    }

    @Test
    public void politicalAffairsColumnListsItsArticles() {
        shows(open("政情"), "市政府常务会议研究部署近期工作");
    }

    @Test
    public void topicDetailColumnShowsItsTopic() {
        shows(open("话题详情"), "我心中的曲靖味道", "说说你最爱的曲靖美食。");
    }

    @Test
    public void radioColumnShowsItsChannels() {
        shows(open("广播"), "交通之声");
    }

    private static HomeActivityNew open(String tab) {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, tab);
        return home;
    }

    private static Fragment current(HomeActivityNew home) {
        NewsViewPagerFragment page = home.getCurrentNewsViewPagerFragment();
        // The pager or its current page can be missing while the tab switches. Returning null
        // makes the poll try again.
        return page == null ? null : page.getCurrentFragment();
    }

    private static void shows(HomeActivityNew home, String... wanted) {
        // a column starts its first load 50 ms after it shows
        Screens.waitWhileTimePasses("the column's content", () -> {
            Fragment f = current(home);
            View v = f == null ? null : f.getView();
            List<String> t = v == null ? null : texts(v);
            // containsAll needs every wanted text somewhere in the view tree, in any order and
            // across any rows. The list is returned only as a non-null signal.
            return t != null && t.containsAll(List.of(wanted)) ? t : null;
        });
    }
}
