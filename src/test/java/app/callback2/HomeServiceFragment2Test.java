/*
 * These Robolectric tests drive the home screen's 服务分类 tab against a StubServer. Each test starts
 * the server with port 0, publishes its baseUrl through the newsapp.server property and stops it
 * afterwards. Both tests wait for the service grid, tap an entry and build the next activity from
 * the Intent that the tap fired. One test follows a web entry and checks the URL the page loads.
 * The other follows the policy entry to a news list and then to an article.
 */
package app.callback2;

import static com.galvovex.qujing.home.ui.service.HomeServiceFragmentTest.entry;
import static com.galvovex.qujing.home.ui.service.HomeServiceFragmentTest.loadedUrl;
import static com.galvovex.qujing.mediatest.Screens.find;
import static com.galvovex.qujing.mediatest.Screens.rows;
import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static com.galvovex.qujing.newsdetail.ReaderRun.firstFilledList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.NewsListActivity;
import com.galvovex.qujing.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.newsdetail.NewsDetailService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The 服务分类 tab: each group's title over its entries; an entry opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeServiceFragment2Test {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // The property is set before Screens.home builds any activity, and the URL assertions
        // compare against this same baseUrl.
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // The property is cleared before the server stops, so a later test never sees a dead
        // address.
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void showsTheGroupsAndOpensAnEntry() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "服务分类");
        // The grid counts as loaded only once it has more than two children, and the three group
        // titles are checked right after.
        ViewGroup grid = waitFor("the service groups", () -> (ViewGroup) find(home.getWindow().getDecorView(),
                v -> v.getId() == R.id.ww_home_service && ((ViewGroup) v).getChildCount() > 2));
        // The comparison is on the exact text, so the group order matters.
        assertEquals("[政务服务, 政策解读, 社保查询]", String.valueOf(rows(grid)));

        tap(entry(grid, "社保查询"));
        Intent web = nextScreen(home);
        assertEquals(HomeServiceWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Robolectric only records started intents, so the target activity is built here from the
        // captured Intent.
        HomeServiceWebViewActivity page = Robolectric.buildActivity(HomeServiceWebViewActivity.class, web).setup().get();
        // The expected URL is the stub server's base URL plus the entry's path.
        assertEquals(server.baseUrl() + "/web/service/shebao", loadedUrl(page));
    }

    @Test
    public void policyEntryListsItsArticlesAndOpensOne() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "服务分类");
        ViewGroup grid = waitFor("the service groups", () -> (ViewGroup) find(home.getWindow().getDecorView(),
                v -> v.getId() == R.id.ww_home_service && ((ViewGroup) v).getChildCount() > 2));
        tap(entry(grid, "政策解读"));
        Intent news = nextScreen(home);
        assertEquals(NewsListActivity.class.getName(), news.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(NewsListActivity.class, news).setup().get();
        // The lambda returns null until the list holds a known article, so waitFor keeps polling
        // past an empty or partly loaded list.
        ViewGroup rows = waitFor("the policy articles", () -> {
            ViewGroup l = firstFilledList(list.getWindow().getDecorView());
            return l != null && String.valueOf(rows(l)).contains("公积金贷款新规答问") ? l : null;
        });
        // The row text is the failure message, so a failing run shows what the list actually held.
        assertTrue(String.valueOf(rows(rows)), String.valueOf(rows(rows)).contains("一图读懂城乡居民医保缴费新政"));

        tap(entry(rows, "一图读懂城乡居民医保缴费新政"));
        Intent article = nextScreen(list);
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        // The default of 0 makes a missing news_id extra fail the assertion.
        assertEquals(93501, article.getIntExtra("news_id", 0));
    }
}
