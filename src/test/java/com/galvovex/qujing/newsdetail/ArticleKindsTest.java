/*
 * Opens articles of several kinds from rows of the 曲靖 column and checks which screen each starts
 * and what that screen then shows. Each test goes through the open helper, which builds the home
 * screen, switches to the column, taps the row with the given title and returns the started
 * intent. The test then builds the target activity from that intent itself. A stub server on a
 * free port serves the content. Its address is passed through the newsapp.server system property,
 * which is cleared again after each test.
 */
package com.galvovex.qujing.newsdetail;

import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnListFragmentTest;
import com.galvovex.qujing.mediatest.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import stubserver.StubServer;

/** Articles of each kind, opened from their row in the 曲靖 column of the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ArticleKindsTest {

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
    public void linkArticleOpensItsOwnAddress() {
        Intent open = open("链接：寥廓山步道开放时间");
        assertEquals(LinkAndAdvDetailService.LinkNewsDetailActivity.class.getName(), open.getComponent().getClassName());
        // The stub port varies between runs, so the expected newsLink is built from
        // server.baseUrl() rather than written out.
        assertEquals(server.baseUrl() + "/web/link/trail.html", open.getStringExtra("newsLink"));
        LinkAndAdvDetailService.LinkNewsDetailActivity page = Robolectric.buildActivity(LinkAndAdvDetailService.LinkNewsDetailActivity.class, open).setup().get();
        // isFinishing being false after setup means the link page did not close itself on start.
        assertFalse(page.isFinishing());
    }

    @Test
    public void specialTopicShowsItsColumnsAndTheirArticles() {
        Intent open = open("专题：端午假期出游");
        assertEquals(NewsSpecialActivity.class.getName(), open.getComponent().getClassName());
        NewsSpecialActivity special = Robolectric.buildActivity(NewsSpecialActivity.class, open).setup().get();
        // containsAll waits until the section titles and the first section's article are all
        // present at once.
        waitFor("the sections and the first one's articles", () -> ReaderRun.texts(special.lvSpecial)
                .containsAll(java.util.List.of("景区动态", "出行服务", "景区游客量平稳")) ? true : null);
        // Selecting the list's last position scrolls to the end, where the later section's article
        // is then looked for.
        special.lvSpecial.setSelection(special.lvSpecial.getCount() - 1);
        waitFor("the last section's articles", () -> ReaderRun.texts(special.lvSpecial).contains("高速服务区加开充电桩") ? true : null);
    }

    @Test
    public void specialTopicSectionWithOneArticleShowsIt() {
        // a reader opens the topic and scrolls to its last section, 文旅活动, which holds one article: it is listed
        NewsSpecialActivity special = Robolectric.buildActivity(NewsSpecialActivity.class, open("专题：端午假期出游")).setup().get();
        waitFor("the sections", () -> ReaderRun.texts(special.lvSpecial).contains("景区动态") ? true : null);
        special.lvSpecial.setSelection(special.lvSpecial.getCount() - 1);
        waitFor("the one-article section's article", () -> ReaderRun.texts(special.lvSpecial).contains("会泽古城推出夜间演出") ? true : null);
    }

    @Test
    public void livePageShowsItsTitleAndEntries() {
        Intent open = open("直播：珠江源龙舟赛");
        assertEquals(LivingListItemDetailActivity.class.getName(), open.getComponent().getClassName());
        LivingListItemDetailActivity live = Robolectric.buildActivity(LivingListItemDetailActivity.class, open).setup().get();
        waitFor("the live's title and newest entry", () -> ReaderRun.texts(live.getWindow().getDecorView())
                .containsAll(java.util.List.of("直播：珠江源龙舟赛", "鸣枪开赛，二十支队伍齐头并进。")) ? true : null);
        androidx.recyclerview.widget.RecyclerView entries = live.findViewById(com.galvovex.qujing.R.id.see_detail_living_list2);
        // Scrolling to the last adapter position brings the first entry into view, since the
        // newest entry is shown at the top.
        entries.scrollToPosition(entries.getAdapter().getItemCount() - 1);
        waitFor("the first entry", () -> ReaderRun.texts(entries).contains("各参赛队伍已在起点集结。") ? true : null);
    }

    @Test
    public void liveEntryOfParagraphsSettlesShowingItsLastParagraph() {
        Intent open = open("直播：珠江源龙舟赛");
        // from here frames come only as the main looper's clock moves on, so a page that redraws without end can't hold the test
        ShadowChoreographer.setPaused(true);
        // The finally block un-pauses the choreographer even when an assertion fails, so the
        // paused frame clock does not carry into other tests.
        try {
            LivingListItemDetailActivity live = Robolectric.buildActivity(LivingListItemDetailActivity.class, open).setup().get();
            // The entry is picked out by its text starting with 半程过后 among all TextViews in the
            // window.
            TextView entry = Screens.waitWhileTimePasses("the entry of three paragraphs", () -> (TextView) Screens.find(live.getWindow().getDecorView(),
                    v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("半程过后")));
            // One second of main-looper time lets every frame scheduled in that span run before
            // the entry's layout is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            CharSequence text = entry.getText();
            // getLineEnd of the last laid-out line gives the offset where the shown text stops.
            // The text up to that offset must contain the closing sentence.
            int shownEnd = entry.getLayout().getLineEnd(entry.getLineCount() - 1);
            assertTrue(text.subSequence(0, shownEnd).toString().contains("沾益队紧随其后。"));
            assertFalse("the entry still asks for a new layout after a second of frames", entry.isLayoutRequested());
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    @Test
    public void pictureSetShowsItsPictures() {
        Intent open = open("图集：南城门夜景");
        assertEquals(ImageViewActivity.class.getName(), open.getComponent().getClassName());
        ImageViewActivity pictures = Robolectric.buildActivity(ImageViewActivity.class, open).setup().get();
        // The lambda returns the text list itself once it holds the caption, so waitFor gets a
        // non-null result only then.
        waitFor("the first picture's caption", () -> {
            java.util.List<String> t = ReaderRun.texts(pictures.getWindow().getDecorView());
            return t.contains("城门楼亮灯") ? t : null;
        });
    }

    /** From the main screen: the 曲靖 tab, then a tap on the row that shows the title after a reader's pause; the screen it starts. */
    static Intent open(String title) {
        // The returned intent is not started here; each caller builds the activity from it with
        // Robolectric.
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "曲靖");
        ReaderRun.tap(NewsColumnListFragmentTest.rowOf(home, title));
        return nextScreen(home);
    }
}
