/*
 * Loads the same "my articles" page twice through NewsListLoader against a local stub server,
 * whose base URL is published as the newsapp.server property for each test. The first load must
 * report one result. The second must report two, the kept copy and the server's reply. Results
 * arrive through callbacks after loadNewsList returns, so the test polls with waitFor.
 */
package app.newslist;

import static com.galvovex.qujing.mediatest.Screens.waitFor;

import com.galvovex.qujing.mediatest.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.callback.ResultCallback;
import stubserver.StubServer;

/** A page of "my articles" loaded again with the cache on: the kept copy is shown before the server answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NewsListLoaderTest {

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
    public void aSecondLoadOfThePageShowsTheCachedList() {
        Screens.home();
        List<String> first = load();
        waitFor("the first load", () -> first.size() == 1 ? true : null);
        List<String> second = load();
        // The same call a second time must yield two callbacks, where the first load gave one.
        waitFor("the cached list and the server's", () -> second.size() == 2 ? true : null);
    }

    /**
     * Each call collects into its own list, so the two loads are counted separately.
     */
    private static List<String> load() {
        List<String> shown = new ArrayList<>();
        NewsListLoader.getInstance().loadNewsList(0, 0, 20, 0, "", "2", true, new ResultCallback<String>() {
            public void onStart() { }
            public void onSuccess(String result) { shown.add(result); }
            public void onEmpty(String error) { }
        });
        // Returned while still empty; callbacks fill it later, hence the waits.
        return shown;
    }
}
