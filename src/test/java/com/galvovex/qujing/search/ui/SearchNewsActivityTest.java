/*
 * Searches for 曲靖 from the main screen's top bar against a stub server started per test. A tap on
 * the scrolling hot-articles box must start SearchNewsActivity. The word is typed and submitted
 * with the search IME action. The first text of each data row in the results list must then match
 * four titles, newest first. Header rows, footer rows and rows without text are left out when the
 * results are collected.
 */
package com.galvovex.qujing.search.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Search from the main screen's top bar: a typed word finds the articles whose title holds it, newest first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SearchNewsActivityTest {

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
    public void typedWordListsTheArticlesWithItInTheTitle() {
        HomeActivityNew home = Screens.home();
        // the top bar's search box rolls the hot articles; a tap on it opens the search screen
        Screens.waitFor("the hot articles in the search box",
                () -> home.marqueeView != null && home.marqueeView.isShown() ? home.marqueeView : null).performClick();
        // Started intents for any other screen are read and passed over with null, so the wait
        // keeps draining them until the search screen's intent comes. A null intent is returned as
        // is, which also yields null.
        Intent open = Screens.waitFor("the search screen", () -> {
            Intent i = shadowOf(home).getNextStartedActivity();
            return i == null || SearchNewsActivity.class.getName().equals(i.getComponent().getClassName()) ? i : null;
        });
        SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class, open).setup().get();

        search.etSearchKeyword.setText("曲靖");
        // The search is sent through the editor action, the same way the keyboard's search key
        // would send it, rather than through a button.
        search.etSearchKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        List<String> rows = Screens.waitFor("the search results", () -> {
            ListView list = (ListView) Screens.find(search.getWindow().getDecorView(),
                    v -> v.getId() == R.id.lv_search_searchresult);
            List<String> found = new ArrayList<>();
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                // The child index is turned into an adapter position without headers. With one
                // header, the first visible position 0 and child 0 give -1, which the range check
                // below drops.
                int at = list.getFirstVisiblePosition() + i - list.getHeaderViewsCount();
                List<String> row = Screens.texts(list.getChildAt(i));
                // A row is kept only if its position falls within the adapter's data rows,
                // excluding headers and footers, and it has text. Its first text is taken as the
                // title.
                if (at >= 0 && at < list.getAdapter().getCount() - list.getHeaderViewsCount()
                        - list.getFooterViewsCount() && !row.isEmpty()) {
                    found.add(row.get(0));
                }
            }
            return found.isEmpty() ? null : found;
        });
        System.out.println("Results: " + rows);
        // All four titles contain 曲靖, and their order in this list is the newest-first order the
        // search is expected to give.
        assertEquals(List.of("曲靖新闻联播 5月20日", "曲靖市召开2024年经济工作会议", "曲靖至昆明城际列车加开两对",
                "曲靖市发布2024年重点民生实事清单"), rows);
    }
}
