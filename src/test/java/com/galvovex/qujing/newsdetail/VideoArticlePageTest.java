/*
 * Opens a video article from the 视频 column and plays the video that its page links to, against a
 * stub server. The column fragment is found by searching the fragment tree, and the article's
 * title view is clicked. The web page's video tap is replayed by sending a video?url=… link to the
 * WebView client, which starts the video screen. The player then shows a mobile-data tip that must
 * be dismissed with 继续播放 before it reaches the started state. The second test then advances time
 * past the end and expects the player to be stopped.
 */
package com.galvovex.qujing.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aliyun.player.IPlayer;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.activity.VideoBraviZoViewActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.qujing.mediatest.Screens;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A video article opened from the main screen's 视频 column: a tap on the video in its page plays it in the video screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VideoArticlePageTest {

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
    public void theVideoOfAVideoArticlesPagePlays() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "视频");
        // The column's fragment is added only after the tab switch, and it counts only once it is
        // visible and shows the video's title.
        NewsColumnRvListFragment tab = Screens.waitFor("the video column", () -> videoTab(home.getSupportFragmentManager()));
        // The title view inside the list is clicked, since that is the part of the video row that
        // opens the article.
        Screens.find(tab.getView(), v -> v.getId() == R.id.videoplayer_title && Screens.texts(v).contains("视频：麒麟湖夜景")).performClick();
        // Taken once with no wait: the click starts the detail screen synchronously.
        Intent open = shadowOf(home).getNextStartedActivity();
        NewsDetailService.NewsDetailActivity page = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, open).setup().get();
        // Both the WebView and a loaded URL are needed before the client can take a link.
        Screens.waitFor("the page loaded", () -> page.mWebView != null && shadowOf(page.mWebView).getLastLoadedUrl() != null ? true : null);

        // the page hands a tap on its video to the web view as a link
        String video = server.baseUrl() + "/video/2701.mp4";
        // shouldOverrideUrlLoading is called directly with the link the page would send; the
        // video's address follows url=.
        shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView, "video?url=" + video);
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoBraviZoViewActivity.class.getName(), play.getComponent().getClassName());
        VideoBraviZoViewActivity screen = Robolectric.buildActivity(VideoBraviZoViewActivity.class, play).setup().get();
        // The player view is added while the screen sets up, so it is polled for.
        AliyunVodPlayerView player = Screens.waitFor("the player", () -> (AliyunVodPlayerView) Screens.find(screen.getWindow().getDecorView(), v -> v instanceof AliyunVodPlayerView));
        // on mobile data the player asks first; the user goes on
        Screens.waitFor("the mobile-data tip", () -> Screens.find(player,
                v -> Screens.texts(v).equals(List.of("继续播放")) && v.hasOnClickListeners())).performClick();
        // Played only after 继续播放; before that, the player stays out of the started state.
        Screens.waitFor("the video playing", () -> player.getPlayerState() == IPlayer.started ? true : null);
        // The source the player took must be the very address passed in the link.
        assertEquals(video, player.currentSource.getUri());
    }

    @Test
    public void theVideoIsStoppedWhenItPlaysToItsEnd() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "视频");
        NewsColumnRvListFragment tab = Screens.waitFor("the video column", () -> videoTab(home.getSupportFragmentManager()));
        Screens.find(tab.getView(), v -> v.getId() == R.id.videoplayer_title && Screens.texts(v).contains("视频：麒麟湖夜景")).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        NewsDetailService.NewsDetailActivity page = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, open).setup().get();
        Screens.waitFor("the page loaded", () -> page.mWebView != null && shadowOf(page.mWebView).getLastLoadedUrl() != null ? true : null);
        shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView, "video?url=" + server.baseUrl() + "/video/2701.mp4");
        VideoBraviZoViewActivity screen = Robolectric.buildActivity(VideoBraviZoViewActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        AliyunVodPlayerView player = Screens.waitFor("the player", () -> (AliyunVodPlayerView) Screens.find(screen.getWindow().getDecorView(), v -> v instanceof AliyunVodPlayerView));
        Screens.waitFor("the mobile-data tip", () -> Screens.find(player,
                v -> Screens.texts(v).equals(List.of("继续播放")) && v.hasOnClickListeners())).performClick();
        Screens.waitFor("the video playing", () -> player.getPlayerState() == IPlayer.started ? true : null);

        // the video plays to its end: the screen stops the player and clears its state
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Reaching the stopped state shows that the screen reacted to the end of the video.
        Screens.waitFor("the player stopped", () -> player.getPlayerState() == IPlayer.stopped ? true : null);
    }

    private static NewsColumnRvListFragment videoTab(FragmentManager fm) {
        // Searches fragments depth-first: a fragment matches if it is the right type, visible, and
        // shows the video's title.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof NewsColumnRvListFragment && f.isVisible() && Screens.find(f.getView(), v -> Screens.texts(v).contains("视频：麒麟湖夜景")) != null) {
                return (NewsColumnRvListFragment) f;
            }
            // Only added fragments are searched further, because asking a fragment that is not
            // attached for its child manager throws.
            NewsColumnRvListFragment inner = f.isAdded() ? videoTab(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
