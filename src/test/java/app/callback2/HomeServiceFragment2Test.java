package app.callback2;

import static com.galvovex.qujing.home.ui.service.HomeServiceFragmentTest.entry;
import static com.galvovex.qujing.home.ui.service.HomeServiceFragmentTest.loadedUrl;
import static com.galvovex.qujing.mediatest.Screens.find;
import static com.galvovex.qujing.mediatest.Screens.rows;
import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.qujing.mediatest.Screens;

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
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void showsTheGroupsAndOpensAnEntry() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "服务分类");
        ViewGroup grid = waitFor("the service groups", () -> (ViewGroup) find(home.getWindow().getDecorView(),
                v -> v.getId() == R.id.ww_home_service && ((ViewGroup) v).getChildCount() > 2));
        assertEquals("[政务服务, 政策解读, 社保查询]", String.valueOf(rows(grid)));

        tap(entry(grid, "社保查询"));
        Intent web = nextScreen(home);
        assertEquals(HomeServiceWebViewActivity.class.getName(), web.getComponent().getClassName());
        HomeServiceWebViewActivity page = Robolectric.buildActivity(HomeServiceWebViewActivity.class, web).setup().get();
        assertEquals(server.baseUrl() + "/web/service/shebao", loadedUrl(page));
    }
}
