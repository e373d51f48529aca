/*
 * End-to-end Robolectric tests of the subscription screens, each run against a StubServer started
 * in @Before and named to the app through the system property "newsapp.server". Each test drives
 * real screens through the Screens, Civic and ReaderRun helpers. tap starts the next screen,
 * nextScreen returns the intent it started, and the test builds that activity itself. waitFor
 * polls until its supplier gives a non-null value. Sign-in state is shared through CacheManager
 * and UserSession, and some checks read private SubListFragment fields by reflection.
 */
package subscribe;

import static com.galvovex.qujing.mediatest.Screens.find;
import static com.galvovex.qujing.mediatest.Screens.texts;
import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.civictest.Civic;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.subscribe.ui.MySubActivityK;
import com.galvovex.qujing.subscribe.ui.SearchSubActivityK;
import com.galvovex.qujing.subscribe.ui.SubDetailActivityK;
import com.galvovex.qujing.subscribe.ui.SubMoreActivity;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import account3.UserSession;
import app.subscribe.SubDetailPresenter;
import storage.CacheManager;
import stubserver.StubServer;
import views.SubDetailView;

/**
 * Subscriptions from the main screen's 订阅 tab: a signed-in reader picks two recommended accounts and confirms, and
 * the tab lists their articles; the reader opens one account's page from my subscriptions, opens an article there and
 * unsubscribes; my subscriptions then list the one kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SubListFragmentTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // Set before any screen is built in the test, so every request the test causes goes to
        // this test's server.
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Cleared before the stop so no later test finds the address of a stopped server.
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void subscribingFromTheTabShowsInMySubscriptions() throws InterruptedException {
        HomeActivityNew home = Screens.home();
        Civic.signIn();
        Screens.openColumnTab(home, "订阅");
        View screen = home.getWindow().getDecorView();
        waitFor("the recommended accounts", () -> find(screen, v -> v.getId() == R.id.sub_recommend_gv && ((GridView) v).getChildCount() == 3));
        // a reader looks a moment first: the tab builds its header again as its later answers come in
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Each pass advances the main looper by 100 ms while real time also passes, so answers
            // arriving from background threads are posted and handled during the roughly 2 s loop.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The grid is looked up again rather than taken from the wait, because the header may have
        // been rebuilt in the meantime and an earlier reference could be a detached grid.
        GridView grid = (GridView) find(screen, v -> v.getId() == R.id.sub_recommend_gv && ((GridView) v).getChildCount() == 3);
        System.out.println("Recommended: " + texts(grid));
        assertEquals(List.of("曲靖发布", "麒麟融媒", "曲靖交警"), texts(grid));

        // Picks the first and third recommended accounts, 曲靖发布 and 曲靖交警; the button then reads 完成.
        tap(grid.getChildAt(0).findViewById(R.id.item_sub_rec_lay));
        tap(grid.getChildAt(2).findViewById(R.id.item_sub_rec_lay));
        // Matching the parent picks the sub_recommend_tv that sits beside this grid, not another
        // view with the same id elsewhere in the window.
        TextView done = (TextView) find(grid.getRootView(), v -> v.getId() == R.id.sub_recommend_tv && v.getParent() == grid.getParent());
        assertEquals("完成", done.getText().toString());
        tap(done);
        // The supplier returns null until the label turns to 发现更多, which waitFor treats as not yet
        // done.
        waitFor("the subscriptions kept", () -> "发现更多".equals(done.getText().toString()) ? true : null);
        ListView tab = (ListView) find(screen, v -> v.getId() == R.id.sub_main_lv);
        waitFor("the accounts' articles in the tab", () -> {
            // Scrolling 300 px on each poll brings later rows into view so Civic.showing can find
            // the article's title.
            tab.scrollListBy(300);
            return Civic.showing(tab, "暑期出行安全提示");
        });

        tap(waitFor("my subscriptions' entry", () -> {
            // Scrolls back up on each poll until the my-subscriptions entry at the top can be
            // found and tapped.
            tab.scrollListBy(-300);
            return find(screen, v -> v.getId() == R.id.sub_main_title_lay1);
        }));
        MySubActivityK mine = Robolectric.buildActivity(MySubActivityK.class, nextScreen(home)).setup().get();
        View row = waitFor("曲靖交警 in my subscriptions", () -> Civic.showing(mine.getWindow().getDecorView(), "曲靖交警"));
        assertTrue(texts(mine.findViewById(R.id.sub_my_lv)).contains("曲靖发布"));
        // rowOf climbs from the matched text to the whole list row, which is what takes the tap.
        tap(rowOf(row));
        SubDetailActivityK account = Robolectric.buildActivity(SubDetailActivityK.class, nextScreen(mine)).setup().get();
        View article = waitFor("the account's article", () -> Civic.showing(account.getWindow().getDecorView(), "暑期出行安全提示"));
        TextView follow = account.findViewById(R.id.sub_detail_title_dy_tv);
        // 已订阅 shows the account is followed; tapping it below must turn it to 订阅.
        assertEquals("已订阅", follow.getText().toString());
        tap((View) article.getParent());
        Intent read = nextScreen(account);
        // The class name is also the failure message, so a wrong target is named in the report.
        assertTrue(read.getComponent().getClassName(), read.getComponent().getClassName().contains("NewsDetailActivity"));
        assertEquals("暑期出行安全提示", read.getStringExtra("news_title"));
        tap(follow);
        waitFor("the account unsubscribed", () -> "订阅".equals(follow.getText().toString()) ? true : null);

        // The earlier my-subscriptions screen is still alive, and its list must drop 曲靖交警 while
        // keeping 曲靖发布.
        waitFor("my subscriptions without 曲靖交警", () -> {
            List<String> rows = texts(mine.findViewById(R.id.sub_my_lv));
            return rows.contains("曲靖发布") && !rows.contains("曲靖交警") ? rows : null;
        });
    }

    /** A reader picks a recommended account, drops it, picks two others: the follow sends one flag for each account. */
    @Test
    public void eachPickedAccountHasOneFlag() throws Exception {
        HomeActivityNew home = Screens.home();
        Civic.signIn();
        Screens.openColumnTab(home, "订阅");
        View screen = home.getWindow().getDecorView();
        waitFor("the recommended accounts", () -> find(screen, v -> v.getId() == R.id.sub_recommend_gv && ((GridView) v).getChildCount() == 3));
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        GridView grid = (GridView) find(screen, v -> v.getId() == R.id.sub_recommend_gv && ((GridView) v).getChildCount() == 3);
        tap(grid.getChildAt(0).findViewById(R.id.item_sub_rec_lay));
        // The second tap on the first account drops it again, so the taps leave two picks, on
        // accounts 1 and 2.
        tap(grid.getChildAt(0).findViewById(R.id.item_sub_rec_lay));
        tap(grid.getChildAt(1).findViewById(R.id.item_sub_rec_lay));
        tap(grid.getChildAt(2).findViewById(R.id.item_sub_rec_lay));
        SubListFragment tab = tabOf(home.getSupportFragmentManager().getFragments());
        // split drops trailing empty strings, so "a,b," counts 2, while a leftover of the dropped
        // account such as "a,b,a" would count 3.
        assertEquals(2, field(tab, "subCids").split(",").length);
        assertEquals(2, field(tab, "subFolInfo").split(",").length);
    }

    /**
     * Depth-first search through each fragment's child fragments; returns null when no
     * SubListFragment exists at any depth.
     */
    private static SubListFragment tabOf(List<androidx.fragment.app.Fragment> fragments) {
        for (androidx.fragment.app.Fragment f : fragments) {
            SubListFragment tab = f instanceof SubListFragment ? (SubListFragment) f : tabOf(f.getChildFragmentManager().getFragments());
            if (tab != null) return tab;
        }
        return null;
    }

    private static String field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // on SubListFragment and not inherited; the value is cast to String.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(o);
    }

    /** An account's page shows each article's picture beside its title. */
    @Test
    public void anAccountsArticleShowsItsPicture() {
        HomeActivityNew home = Screens.home();
        // Opens the account page directly with its cid extra, without sign-in or the tab.
        Intent open = new Intent(home, SubDetailActivityK.class).putExtra("cid", "53");
        SubDetailActivityK account = Robolectric.buildActivity(SubDetailActivityK.class, open).setup().get();
        View title = waitFor("the account's article", () -> Civic.showing(account.getWindow().getDecorView(), "暑期出行安全提示"));
        assertTrue(rowOf(title).findViewById(R.id.sa_img_news_image_rou).isShown());
    }

    /** A page left while its account is loading cancels the load: the page is told of no account. */
    @Test
    public void cancellingAnAccountsLoadStopsIt() {
        Screens.home();
        // A thread-safe list, since the callback may add to it while the test thread polls it.
        List<Boolean> told = new java.util.concurrent.CopyOnWriteArrayList<>();
        SubDetailPresenter presenter = new SubDetailPresenter(new SubDetailView() {
            public void getSubDetailViewK(boolean success, String data) { told.add(success); }
            public void showLoading() { }
            public void hideLoading() { }
            public void showNetError() { }
            public void showError(String msg) { }
        });
        presenter.loadSubDetail("", "53", "", "1", "0", "0", "0");
        // Cancelling right after the load starts must still end in exactly one callback, with
        // success false; List.of(false) also rules out a later true.
        presenter.cancelRequest();
        assertEquals(List.of(false), waitFor("the load's end", () -> told.isEmpty() ? null : told));
    }

    /** From the tab's 更多, the search finds an account by part of its name. */
    @Test
    public void searchingAccountsFromMoreFindsThem() {
        HomeActivityNew home = Screens.home();
        Civic.signIn();
        Screens.openColumnTab(home, "订阅");
        tap(waitFor("the more entry", () -> find(home.getWindow().getDecorView(), v -> v.getId() == R.id.sub_main_title_lay2)));
        SubMoreActivity more = Robolectric.buildActivity(SubMoreActivity.class, nextScreen(home)).setup().get();
        // img_right_submit on the more screen leads to the account search.
        tap(more.findViewById(R.id.img_right_submit));
        SearchSubActivityK search = Robolectric.buildActivity(SearchSubActivityK.class, nextScreen(more)).setup().get();
        ((TextView) search.findViewById(R.id.sub_more_search_tv)).setText("交警");
        tap(search.findViewById(R.id.sub_more_search_iv));
        View found = waitFor("曲靖交警 found", () -> Civic.showing(search.findViewById(R.id.sub_more_lv), "曲靖交警"));
        System.out.println("Found: " + texts(search.findViewById(R.id.sub_more_lv)));
        assertTrue(found.isShown());
    }

    /** My subscriptions come ten a page: scrolling to the end asks for the rows after those shown, and adds them once. */
    @Test
    public void scrollingMySubscriptionsLoadsTheNextPage() {
        ListView list = openMySubscriptionsOfTheReaderOfTwelve();
        waitFor("the first page", () -> list.getAdapter() != null && count(list) >= 10 ? true : null);
        int firstPage = count(list);
        List<String> rows = waitFor("the next page", () -> {
            // Scrolling 400 px on each poll reaches the end of the list, which triggers the
            // request for the next page.
            list.scrollListBy(400);
            return count(list) > firstPage ? names(list) : null;
        });
        System.out.println("My subscriptions: " + rows);
        // Ten rows come first, and the reader follows twelve, so the next page must add exactly
        // the remaining 2.
        assertEquals(10, firstPage);
        assertEquals(12, rows.size());
        // Equal sizes mean no row was added twice, as would happen if one page were appended
        // again.
        assertEquals(12, new HashSet<>(rows).size());
        assertTrue(rows.toString(), rows.containsAll(List.of("师宗发布", "罗平发布")));
    }

    /** Scrolling on past the last of my subscriptions asks again and keeps the twelve rows. */
    @Test
    public void scrollingPastTheLastSubscriptionKeepsTheList() {
        ListView list = openMySubscriptionsOfTheReaderOfTwelve();
        waitFor("all twelve", () -> {
            list.scrollListBy(400);
            return list.getAdapter() != null && count(list) == 12 ? true : null;
        });
        // the reader pulls the end of the list up again a few times
        for (int i = 0; i < 4; i++) {
            list.scrollListBy(-400);
            // After scrolling back, the looper is given 500 ms, and after scrolling down again
            // about 700 ms, so any request the end of the list triggers can answer before the next
            // round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            list.scrollListBy(400);
            for (long end = System.currentTimeMillis() + 700; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        // Every repeated request for rows past the end must leave the count at twelve.
        assertEquals(12, count(list));
    }

    /** My subscriptions from the 订阅 tab, for the reader of data.json who follows twelve accounts. */
    private static ListView openMySubscriptionsOfTheReaderOfTwelve() {
        HomeActivityNew home = Screens.home();
        // the reader of data.json who follows twelve accounts, signed in as the login screen leaves a session (as Civic.signIn)
        Account account = Account.objectFromData("{\"success\":true,\"uid\":3,\"userID\":\"3\",\"sid\":\"qjrb\",\"mobile\":\"13900000003\",\"nickName\":\"珠江源读者\"}");
        CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        cache.put("user_id", "3");
        // The account is stored as Gson JSON under "login", and loggedIn is set before the tab
        // opens so the tab finds a signed-in reader.
        cache.put("login", new Gson().toJson(account));
        UserSession.loggedIn = true;
        Screens.openColumnTab(home, "订阅");
        tap(waitFor("my subscriptions' entry", () -> find(home.getWindow().getDecorView(), v -> v.getId() == R.id.sub_main_title_lay1)));
        MySubActivityK mine = Robolectric.buildActivity(MySubActivityK.class, nextScreen(home)).setup().get();
        return mine.findViewById(R.id.sub_my_lv);
    }

    /**
     * Counts only the rows names keeps, so adapter items that are not Maps do not add to the
     * count.
     */
    private static int count(ListView list) {
        return names(list).size();
    }

    /** The accounts the list holds, by its adapter's rows. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // Only Map rows count; a row with no columnName still adds the string "null" through
            // String.valueOf.
            if (row instanceof Map) names.add(String.valueOf(((Map<?, ?>) row).get("columnName")));
        }
        return names;
    }

    /** The list row that holds the view. */
    private static View rowOf(View v) {
        // The view must lie inside an AdapterView or RecyclerView; the loop stops at the ancestor
        // whose parent is that list, which is the row itself.
        while (!(v.getParent() instanceof android.widget.AdapterView || v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
