/*
 * Covers reading and writing creations. The 投稿 column's first row is opened, and its body is read
 * from the script file that the detail page writes for the article. Next the 创作 entry in the user
 * centre is tapped while signed out, which starts the login screen; a new account is registered
 * and the entry is tapped again to reach my creations. A creation is written there: its body comes
 * from the editor, whose WebView is driven by hand. After it is published, a fresh my-creations
 * screen lists it and opens it. Each screen is built from the intent that the screen before it
 * started, in the order a user would open them.
 */
package com.galvovex.qujing.creation.views;

import static com.galvovex.qujing.mediatest.Screens.find;
import static com.galvovex.qujing.mediatest.Screens.texts;
import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.PageState;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest;
import com.galvovex.qujing.miviLor.ArticalPublishContentActivity2;
import com.galvovex.qujing.miviLor.MiviLorPagerFragmentTest;
import com.galvovex.qujing.newsdetail.NewsDetailService;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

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
 * Creations: the 会员投稿 column (投稿) lists the members' published creations, and a row opens
 * one with its title and body; the user centre's 创作 entry asks a signed-out reader to sign in,
 * then opens my creations, where the reader writes one (title, and the body from the editor page)
 * and publishes it; my creations then list it, and it opens likewise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CreationUserActivityTest {

    private StubServer server;

    /**
     * The property must point at this server before Screens.home() builds the splash.
     */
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
    public void columnListsCreationsAndAMemberPublishesOne() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "投稿");
        String body = openedBody(home, "寥廓山下的老街记忆");
        assertTrue(body, body.contains("寥廓山下的老街记忆") && body.contains("小时候常在老街的石板路上奔跑"));

        // The match needs a click listener as well as the text, so a plain label that also reads
        // 我的 is skipped.
        tap(waitFor("the 我的 tab", () -> find(home.getWindow().getDecorView(),
                v -> v instanceof TextView && "我的".equals(((TextView) v).getText().toString()) && v.hasOnClickListeners())));
        // Signed out, this tap starts the login screen; nextScreen takes that intent so it is not
        // confused with the screen the second tap starts.
        openEntry(home, "创作");
        nextScreen(home);
        NewLoginActivityTest.register(server, "13987650024", "abc12345");
        // After registering, the same entry now starts CreationUserActivity, and nextStarted looks
        // for that class.
        openEntry(home, "创作");
        Intent mine = NewLoginActivityTest.nextStarted(home, CreationUserActivity.class);
        CreationUserActivity creations = Robolectric.buildActivity(CreationUserActivity.class, mine).setup().get();
        System.out.println("My creations: " + texts(creations.getWindow().getDecorView()));

        tap(creations.findViewById(R.id.create));
        Intent write = nextScreen(creations);
        PublishCreationActivityOld publish = Robolectric.buildActivity(PublishCreationActivityOld.class, write).setup().get();
        ((EditText) publish.findViewById(R.id.edt_article_title)).setText("南城门的黄昏");
        tap(publish.findViewById(R.id.article_content_hint));
        ArticalPublishContentActivity2 editor = Robolectric.buildActivity(ArticalPublishContentActivity2.class, nextScreen(publish)).setup().get();
        // the editor's page has loaded, and answers the request for its HTML
        WebView page = editor.findViewById(R.id.rich_Editor);
        // Robolectric's WebView loads no page, so the page-finished callback is called by hand
        // with the last loaded URL before save is tapped.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        tap(editor.findViewById(R.id.right_save));
        // Advances the main looper's clock by 100 ms so the tasks that save posted can run and
        // hand a script to the WebView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Waits for the callback of the script that the editor evaluated, then answers it with the
        // body HTML, as the page would.
        waitFor("the editor's request", () -> shadowOf(page).getLastEvaluatedJavascriptCallback()).onReceiveValue("<p>夕阳照在城门上。</p>");
        Screens.idle();
        tap(publish.findViewById(R.id.button_publish));
        // Publishing shows a confirm dialog, and the creation is only sent when its custom view's
        // OK is tapped.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getCustomView().findViewById(R.id.tv_artical_publish_ok));
        waitFor("the publish screen to close", () -> publish.isFinishing() ? true : null);

        // Reuses the first my-creations intent to build a fresh screen, which loads the list again
        // and so includes the new creation.
        CreationUserActivity again = Robolectric.buildActivity(CreationUserActivity.class, mine).setup().get();
        body = openedBody(again, "南城门的黄昏");
        assertTrue(body, body.contains("南城门的黄昏") && body.contains("夕阳照在城门上"));
    }

    /** Taps the creation's row and returns the body that its detail page loads (the WebView's template reads it). */
    private static String openedBody(Activity screen, String title) {
        // Throws if no row shows the title, because the tap is given the result of the lookup.
        tap(MiviLorPagerFragmentTest.row(screen, title));
        Intent open = nextScreen(screen);
        NewsDetailService.NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, open).setup().get();
        waitFor("the detail template", () -> detail.mWebView != null && shadowOf(detail.mWebView).getLastLoadedUrl() != null
                && shadowOf(detail.mWebView).getLastLoadedUrl().contains("news_detail.html") ? true : null);
        // The file name is made from the intent's news_id extra, with 0 if it is absent; for
        // example, news_id 42 reads article_42.js.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "FounderReader/localClientTemplate/article_" + open.getIntExtra("news_id", 0) + ".js");
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Turns the read failure into an assertion failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Clicks the user centre's grid entry that shows the name. */
    public static void openEntry(HomeActivityNew home, String name) {
        // Waits for a grid that has an adapter and an entry with that keyword; position returning
        // -1 keeps the wait going.
        GridView grid = waitFor("the user centre's entries", () -> (GridView) find(home.getWindow().getDecorView(), v -> v instanceof GridView
                && ((GridView) v).getAdapter() != null && position((GridView) v, name) >= 0));
        // the reader swipes the entries' pager to the page that holds it
        ViewPager pages = (ViewPager) grid.getParent();
        // Moves the pager to the page whose child is this grid; the cell is only reached after the
        // pager has settled.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i) == grid) pages.setCurrentItem(i);
        }
        Screens.idle();
        int at = position(grid, name);
        // Converts the adapter position into a child index; with the entry at 5 and the first
        // visible position at 4, child 1 is the cell.
        View cell = grid.getChildAt(at - grid.getFirstVisiblePosition());
        tap(cell);
        // Also fires the grid's item-click listener with the entry's position and adapter id, on
        // top of the cell's own click.
        grid.performItemClick(cell, at, grid.getItemIdAtPosition(at));
    }

    /**
     * Returns the first adapter position whose PageState keyword equals the name, skipping items
     * of other types, or -1 if none matches.
     */
    private static int position(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object entry = grid.getAdapter().getItem(i);
            if (entry instanceof PageState && name.equals(((PageState) entry).getKeyword())) return i;
        }
        return -1;
    }
}
