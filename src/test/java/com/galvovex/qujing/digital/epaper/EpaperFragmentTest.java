/*
 * The e-paper tests open the home screen's 读报 column against a stub server and locate the column
 * and page fragments with a recursive fragment search. pages() yields the pager's laid-out page
 * views, or null until there are some, so each wait repeats until the edition is drawn. The tests
 * check, in turn: the latest edition's pages, and a zone tap opening the article's local template;
 * the calendar opening the 19th's edition; that, when two editions are shown back to back, the
 * later one is what stays on screen; and the control bar's page grid, list view and past editions
 * screen.
 */
package com.galvovex.qujing.digital.epaper;

import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvovex.qujing.R;
import com.galvovex.qujing.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.qujing.digital.epaper.ui.EPaperLayoutFragment2;
import com.galvovex.qujing.digital.epaper.ui.EpaperFragment;
import com.galvovex.qujing.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.qujing.digital.epaper.ui.view.MapAreaView;
import com.galvovex.qujing.digital.epaperhistory.ui.HistoryEpaperActivityNew;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback.EPaperRepository;
import app.callback.ResultCallback;
import app.epaper2.EPaperListFragment;
import app.network.ApiClientFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The e-paper: the main screen's 读报 column shows the server's latest edition page by page, and a
 * tap on an article's zone of a page opens that article in the e-paper detail page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EpaperFragmentTest {

    /**
     * A new server is started before each test and its base URL is put in newsapp.server.
     */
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
    public void columnShowsTheLatestEditionsPagesAndATapOnAZoneOpensItsArticle() throws Exception {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "读报");
        // find searches child fragment managers too, so the column is found however deeply it is
        // nested.
        EpaperFragment paper = waitFor("the e-paper column", () -> find(home.getSupportFragmentManager(), EpaperFragment.class));
        EPaperLayoutFragment2 pages = waitFor("the page view", () -> find(paper.getChildFragmentManager(), EPaperLayoutFragment2.class));
        // pages returns null until the pager holds laid-out pages, so this waits for the edition
        // to be drawn.
        List<MapAreaView> shown = waitFor("the edition's pages", () -> pages(pages));

        System.out.println("Date: " + paper.dateText.getText() + ", pages: " + pages.getPageCount());
        assertEquals(2, pages.getPageCount());
        // The date text can lag the pages, so it gets its own wait.
        waitFor("the edition's date", () -> "2024.05.20".equals(paper.dateText.getText().toString()) ? true : null);
        MapAreaView front = shown.get(0);
        List<String> titles = new ArrayList<>();
        // The titles are compared as an ordered list, so the order in which areaMap yields its
        // areas matters.
        front.areaMap.values().forEach(area -> titles.add(area.getTitle()));
        assertEquals(List.of("曲靖市召开2024年经济工作会议", "南城门片区改造工程进入收尾阶段"), titles);

        // a tap in the upper half of the front page, the first article's zone
        tap(front, front.getWidth() / 2f, front.getHeight() / 4f);
        // Other activities may have been started as well. The loop drops every Intent that is not
        // for the detail activity, and a null result makes waitFor try again.
        Intent open = waitFor("the article's page", () -> {
            Intent i = shadowOf(home).getNextStartedActivity();
            while (i != null && !EpaperNewsDetailService.EpapaerNewsDetailActivity.class.getName().equals(i.getComponent().getClassName())) {
                i = shadowOf(home).getNextStartedActivity();
            }
            return i;
        });
        // The article id and paper id come from the tapped zone's data.
        assertEquals(101, open.getIntExtra("news_id", 0));
        assertEquals("1", open.getStringExtra("paperID"));

        EpaperNewsDetailService.EpapaerNewsDetailActivity detail =
                Robolectric.buildActivity(EpaperNewsDetailService.EpapaerNewsDetailActivity.class, open).setup().get();
        String url = waitFor("the template handed to the WebView", () -> {
            // mWebView may still be null while the page sets itself up.
            String u = detail.mWebView == null ? null : shadowOf(detail.mWebView).getLastLoadedUrl();
            return u != null && u.contains("news_detail.html") ? u : null;
        });
        System.out.println("WebView: " + url);
        // The local template folder lives under the app's files directory.
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "FounderReader/localClientTemplate");
        // The URL must open the copied news_detail.html with a query that includes paperID=1.
        assertTrue(url, url.startsWith("file://" + folder + "/news_detail.html?") && url.contains("&paperID=1"));
        // the page reads the article's body from article.js beside it
        assertTrue(new File(folder, "news_detail.html").isFile());
        // article.js is read as UTF-8 and must hold both the article's title and a phrase from its
        // body.
        String body = new String(Files.readAllBytes(new File(folder, "article.js").toPath()), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("曲靖市召开2024年经济工作会议") && body.contains("总结今年经济工作"));
    }

    @Test
    public void theCalendarOpensTheOlderEdition() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "读报");
        EpaperFragment paper = waitFor("the e-paper column", () -> find(home.getSupportFragmentManager(), EpaperFragment.class));
        EPaperLayoutFragment2 pages = waitFor("the page view", () -> find(paper.getChildFragmentManager(), EPaperLayoutFragment2.class));
        waitFor("the latest edition", () -> pages(pages) != null && "2024.05.20".equals(paper.dateText.getText().toString()) ? true : null);
        // the column asks for the edition as it is made and again as it resumes; a reader picks a day once both are in
        waitFor("the column's loads", () -> ApiClientFactory.client.dispatcher().runningCallsCount() == 0 ? true : null);

        // Tapping the date opens the calendar dialog.
        paper.dateText.performClick();
        Screens.idle();
        View calendar = ShadowDialog.getLatestDialog().findViewById(R.id.calendar);
        // the 19th of the shown month, a day with an edition
        View day = waitFor("the calendar's days", () -> Screens.find(calendar, v -> Integer.valueOf(19).equals(v.getTag())
                && v.hasOnClickListeners() && v.getGlobalVisibleRect(new Rect())));
        day.performClick();
        EPaperLayoutFragment2 older = waitFor("the older edition", () -> {
            // the page view builds the new pages a moment after they arrive
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            EPaperLayoutFragment2 shown = find(paper.getChildFragmentManager(), EPaperLayoutFragment2.class);
            // The latest edition's front page has two zones, so a front page with one zone,
            // together with the new date, shows that the older edition has replaced it.
            return "2024.05.19".equals(paper.dateText.getText().toString()) && shown != null && pages(shown) != null
                    && pages(shown).get(0).areaMap.size() == 1 ? shown : null;
        });
        MapAreaView front = pages(older).get(0);
        System.out.println("Date: " + paper.dateText.getText() + ", pages: " + older.getPageCount());
        assertEquals(1, older.getPageCount());
        assertEquals("珠江源景区端午假期接待游客创新高", front.areaMap.values().iterator().next().getTitle());
    }

    @Test
    public void anEditionArrivingWhileTheLastIsBeingBuiltIsTheOneShown() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "读报");
        EpaperFragment paper = waitFor("the e-paper column", () -> find(home.getSupportFragmentManager(), EpaperFragment.class));
        EPaperLayoutFragment2 pages = waitFor("the page view", () -> find(paper.getChildFragmentManager(), EPaperLayoutFragment2.class));
        waitFor("the latest edition", () -> pages(pages) != null ? true : null);
        // Filled from the repository callbacks, keyed by the date asked for.
        Map<String, EPaperLayoutResponse> editions = new HashMap<>();
        for (String date : List.of("2024-05-20", "2024-05-19")) {
            // Both editions are loaded straight from the repository, so the test holds both
            // response objects to hand to the page view itself.
            EPaperRepository.getInstance().loadLayouts("1", date, new ResultCallback<EPaperLayoutResponse>() {
                public void onStart() {
                }

                public void onSuccess(EPaperLayoutResponse edition) {
                    editions.put(date, edition);
                }

                public void onEmpty(EPaperLayoutResponse edition) {
                }
            });
        }
        waitFor("both editions", () -> editions.size() == 2 ? true : null);

        // the two-page edition lands, and the one-page edition lands before the first is built
        pages.showLayout(editions.get("2024-05-20"));
        pages.showLayout(editions.get("2024-05-19"));
        // Only the 19th's edition has a front page with one zone, so seeing one shows the second
        // showLayout call is the one that stayed on screen.
        List<MapAreaView> shown = Screens.waitWhileTimePasses("the later edition's page",
                () -> pages(pages) != null && pages(pages).get(0).areaMap.size() == 1 ? pages(pages) : null);
        assertEquals(1, pages.getPageCount());
        assertEquals("珠江源景区端午假期接待游客创新高", shown.get(0).areaMap.values().iterator().next().getTitle());
    }

    @Test
    public void theBarsControlsShowTheirLabelsPickAPageAndOpenTheListAndThePastEditions() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "读报");
        EpaperFragment paper = waitFor("the e-paper column", () -> find(home.getSupportFragmentManager(), EpaperFragment.class));
        EPaperLayoutFragment2 pages = waitFor("the page view", () -> find(paper.getChildFragmentManager(), EPaperLayoutFragment2.class));
        waitFor("the latest edition", () -> pages(pages) != null && "2024.05.20".equals(paper.dateText.getText().toString()) ? true : null);
        View bar = paper.getView().findViewById(R.id.radio_group_layout);
        System.out.println("Controls: " + Screens.texts(bar));
        // The labels are checked in order.
        assertEquals(List.of("往期回顾", "版面", "目录"), Screens.texts(bar));

        // 版次: a grid of the edition's page numbers; the second shows the second page
        bar.findViewById(R.id.banci_btn).performClick();
        Screens.idle();
        GridView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
        assertEquals(List.of("01", "02"), Screens.texts(numbers));
        // The click at position 1 is the second page number, which should bring the pager to index
        // 1.
        numbers.performItemClick(numbers.getChildAt(1), 1, numbers.getItemIdAtPosition(1));
        Screens.idle();
        assertEquals(1, pages.viewPager.getCurrentItem());

        // 目录: the edition's articles as a list
        bar.findViewById(R.id.emun_btn).performClick();
        // The list fragment must be added, visible and show an article title before it counts as
        // open.
        EPaperListFragment list = waitFor("the list view", () -> {
            EPaperListFragment l = find(paper.getChildFragmentManager(), EPaperListFragment.class);
            return l != null && l.isVisible() && Screens.texts(l.getView()).contains("曲靖市召开2024年经济工作会议") ? l : null;
        });
        System.out.println("List: " + Screens.texts(list.getView()));

        // 往期回顾: the past editions
        bar.findViewById(R.id.baozhi_btn).performClick();
        // The history screen is read right after the click, with no wait, so it must be started by
        // the click itself.
        Intent history = shadowOf(home).getNextStartedActivity();
        assertEquals(HistoryEpaperActivityNew.class.getName(), history.getComponent().getClassName());
        HistoryEpaperActivityNew past = Robolectric.buildActivity(HistoryEpaperActivityNew.class, history).setup().get();
        List<String> papers = waitFor("the papers", () -> Screens.texts(past.getWindow().getDecorView()).contains("2024-05-19")
                ? Screens.texts(past.getWindow().getDecorView()) : null);
        System.out.println("Past editions: " + papers);
        assertTrue(papers.toString(), papers.contains("曲靖日报") && papers.contains("2024-05-19"));
    }

    /** The page views the pager holds once the pages are there with their size, or null. */
    private static List<MapAreaView> pages(EPaperLayoutFragment2 pages) {
        // Page views with height 0 are not laid out yet and are skipped.
        ViewGroup pager = pages.viewPager;
        List<MapAreaView> found = new ArrayList<>();
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof MapAreaView && pager.getChildAt(i).getHeight() > 0) {
                found.add((MapAreaView) pager.getChildAt(i));
            }
        }
        // For example, a page count of 2 with both views still at height 0 gives null, and so does
        // an empty pager.
        return pages.getPageCount() > 0 && !found.isEmpty() ? found : null;
    }

    private static void tap(MapAreaView view, float x, float y) {
        // Down and up share the same down time, and up comes 50 ms later, so the pair reads as a
        // short tap at (x, y).
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // Idling runs whatever the tap posted to the main looper, such as starting the article's
        // screen.
        Screens.idle();
    }

    /** The first added fragment of the type under the manager, its children included. */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // The search is depth-first: each fragment, then its children, before its next sibling.
        for (Fragment f : manager.getFragments()) {
            // A match must be added and have a view, so callers can use its views at once.
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) {
                return type.cast(f);
            }
            // Child managers are searched only for added fragments; a fragment that is not added
            // is skipped along with its children.
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
