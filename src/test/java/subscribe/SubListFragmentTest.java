package subscribe;

import static com.galvovex.qujing.mediatest.Screens.find;
import static com.galvovex.qujing.mediatest.Screens.texts;
import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.civictest.Civic;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.subscribe.ui.MySubActivityK;
import com.galvovex.qujing.subscribe.ui.SubDetailActivityK;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Subscriptions from the main screen's 订阅 tab: a signed-in reader picks two recommended accounts and confirms,
 * opens one account's page from my subscriptions, opens an article there and unsubscribes; my subscriptions then
 * list the one kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SubListFragmentTest {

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
    public void subscribingFromTheTabShowsInMySubscriptions() {
        HomeActivityNew home = Screens.home();
        Civic.signIn();
        Screens.openColumnTab(home, "订阅");
        View screen = home.getWindow().getDecorView();
        GridView grid = waitFor("the recommended accounts", () -> (GridView) find(screen,
                v -> v.getId() == R.id.sub_recommend_gv && ((GridView) v).getChildCount() == 3));
        System.out.println("Recommended: " + texts(grid));
        assertEquals(List.of("曲靖发布", "麒麟融媒", "曲靖交警"), texts(grid));

        tap(grid.getChildAt(0).findViewById(R.id.item_sub_rec_lay));
        tap(grid.getChildAt(2).findViewById(R.id.item_sub_rec_lay));
        TextView done = (TextView) find(grid.getRootView(), v -> v.getId() == R.id.sub_recommend_tv && v.getParent() == grid.getParent());
        assertEquals("完成", done.getText().toString());
        tap(done);
        waitFor("the subscriptions kept", () -> "发现更多".equals(done.getText().toString()) ? true : null);

        tap(find(screen, v -> v.getId() == R.id.sub_main_title_lay1));
        MySubActivityK mine = Robolectric.buildActivity(MySubActivityK.class, nextScreen(home)).setup().get();
        View row = waitFor("曲靖交警 in my subscriptions", () -> Civic.showing(mine.getWindow().getDecorView(), "曲靖交警"));
        assertTrue(texts(mine.findViewById(R.id.sub_my_lv)).contains("曲靖发布"));
        tap(rowOf(row));
        SubDetailActivityK account = Robolectric.buildActivity(SubDetailActivityK.class, nextScreen(mine)).setup().get();
        View article = waitFor("the account's article", () -> Civic.showing(account.getWindow().getDecorView(), "暑期出行安全提示"));
        TextView follow = account.findViewById(R.id.sub_detail_title_dy_tv);
        assertEquals("已订阅", follow.getText().toString());
        tap(rowOf(article));
        Intent read = nextScreen(account);
        assertTrue(read.getComponent().getClassName(), read.getComponent().getClassName().contains("NewsDetailActivity"));
        assertEquals("暑期出行安全提示", read.getStringExtra("news_title"));
        tap(follow);
        waitFor("the account unsubscribed", () -> "订阅".equals(follow.getText().toString()) ? true : null);

        waitFor("my subscriptions without 曲靖交警", () -> {
            List<String> rows = texts(mine.findViewById(R.id.sub_my_lv));
            return rows.contains("曲靖发布") && !rows.contains("曲靖交警") ? rows : null;
        });
    }

    /** The list row that holds the view. */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof android.widget.AdapterView || v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
