/*
 * Opens the conference article from the main screen's first column and checks how its detail page
 * loads it from a stub server started per test. The page is expected to hand the WebView a file
 * URL to news_detail.html in the app's local template folder, carrying the column and article ids
 * as query parameters. The template must exist in that folder, next to article_101.js, which
 * assigns the article's JSON, with its title and body, to gArticleJson. The comment button must
 * then show the server's single comment as 1.
 */
package com.galvovex.qujing.newsdetail;

import static com.galvovex.qujing.newsdetail.ReaderRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvovex.qujing.home.ui.HomeActivityNew;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Reading an article: a row of the main screen's first column opens its detail page, which loads it from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NewsDetailActivityTest {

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
    public void rowOpensTheArticleWithItsBodyTemplateAndCounts() throws Exception {
        HomeActivityNew home = ReaderRun.startHome();
        Intent open = ReaderRun.openFromHome(home, "曲靖市召开2024年经济工作会议");
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), open.getComponent().getClassName());

        NewsDetailService.NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, open).setup().get();
        String url = waitFor("the template handed to the WebView", () -> {
            // The URL is read from the shadow WebView's last load, so no page is actually
            // rendered. A missing WebView or any other URL gives null, and the wait continues.
            String u = detail.mWebView == null ? null : shadowOf(detail.mWebView).getLastLoadedUrl();
            return u != null && u.contains("news_detail.html") ? u : null;
        });
        System.out.println("WebView: " + url);
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "FounderReader/localClientTemplate");
        // The URL must point into filesDir/FounderReader/localClientTemplate, which shows the page
        // loads the unzipped local template rather than a remote page.
        assertTrue(url, url.startsWith("file://" + folder + "/news_detail.html?"));
        // Each parameter is enclosed in & on both sides, so it matches only as a whole value; for
        // example &aid=1010& would not satisfy &aid=101&.
        assertTrue(url, url.contains("&cid=2&") && url.contains("&aid=101&"));
        // the template the page names, unzipped from the server's, and the article body beside it
        assertTrue(new File(folder, "news_detail.html").isFile());
        // The body file is named after the article id, 101, and is read as UTF-8 so that the
        // Chinese title and text compare correctly.
        String body = new String(Files.readAllBytes(new File(folder, "article_101.js").toPath()), StandardCharsets.UTF_8);
        assertTrue(body, body.startsWith("var gArticleJson = ") && body.contains("曲靖市召开2024年经济工作会议")
                && body.contains("总结今年经济工作"));
        // the one comment the server holds on it is counted on the comment button
        waitFor("the comment count", () -> "1".equals(detail.commentNumTV.getText().toString()) ? true : null);
    }
}
