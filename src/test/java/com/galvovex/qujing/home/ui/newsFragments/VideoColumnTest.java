/*
 * Seven tests on the 视频 column run against a stub server. Each opens the column, finds its
 * NewsColumnRvListFragment through a depth-first search of the fragment managers, and locates the
 * row by its title. Most then drive the row's list player: pressing play and accepting the
 * mobile-data tip, then checking the source, a pause, a seek handed back by event 6190, how many
 * players a press builds, and release on a second press. The other two check a refresh before the
 * column shows and a live's status text. columnTab matches a column by name even while it is
 * hidden, and videoTab matches only a visible column showing the video title.
 */
package com.galvovex.qujing.home.ui.newsFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;

import analytics.BeanHolder;
import app.network.ApiClientFactory;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The 视频 column of the main screen: a video article plays in the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VideoColumnTest {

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
    public void aVideoArticlePlaysInTheList() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "视频");
        // The poll retries until a visible column fragment shows the video title.
        NewsColumnRvListFragment tab = Screens.waitFor("the video column", () -> videoTab(home.getSupportFragmentManager()));
        // Only direct children of a RecyclerView count as rows, and the view is null until the
        // fragment builds it.
        View row = Screens.waitFor("the video article", () -> tab.getView() == null ? null
                : Screens.find(tab.getView(), v -> v.getParent() instanceof RecyclerView && Screens.texts(v).contains("视频：麒麟湖夜景")));
        System.out.println("row: " + Screens.texts(row));
        // The row's own play control is pressed, not a control elsewhere on the screen.
        Screens.find(row, v -> v.getId() == R.id.controller_stop_play2).performClick();
        Screens.idle();
        // The player is searched inside the row, so it is the list's inline player.
        AliyunVodPlayerView player = Screens.waitFor("the list player", () -> (AliyunVodPlayerView) Screens.find(row, v -> v instanceof AliyunVodPlayerView));
        System.out.println("texts: " + Screens.texts(player));
        // on mobile data the player asks first; the user goes on
        Screens.waitFor("the mobile-data tip", () -> Screens.find(player,
                v -> Screens.texts(v).equals(List.of("继续播放")) && v.hasOnClickListeners())).performClick();
        // The poll succeeds only once the player reports IPlayer.started.
        Screens.waitFor("the video playing", () -> player.getPlayerState() == IPlayer.started ? true : null);
        // The URI is passed as the failure message so a wrong source is shown.
        assertTrue(player.currentSource.getUri(), player.currentSource.getUri().endsWith("/video/2701.mp4"));
    }

    /** Pausing the list's video, as the column does on its return, stops it rather than playing it on. */
    @Test
    public void pausingTheListsVideoStopsIt() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "视频");
        NewsColumnRvListFragment tab = Screens.waitFor("the video column", () -> videoTab(home.getSupportFragmentManager()));
        View row = Screens.waitFor("the video article", () -> tab.getView() == null ? null
                : Screens.find(tab.getView(), v -> v.getParent() instanceof RecyclerView && Screens.texts(v).contains("视频：麒麟湖夜景")));
        Screens.find(row, v -> v.getId() == R.id.controller_stop_play2).performClick();
        Screens.idle();
        AliyunVodPlayerView player = Screens.waitFor("the list player", () -> (AliyunVodPlayerView) Screens.find(row, v -> v instanceof AliyunVodPlayerView));
        Screens.waitFor("the mobile-data tip", () -> Screens.find(player,
                v -> Screens.texts(v).equals(List.of("继续播放")) && v.hasOnClickListeners())).performClick();
        Screens.waitFor("the video playing", () -> player.getPlayerState() == IPlayer.started ? true : null);
        // The adapter's pause is called directly, as the column would do, without leaving the
        // screen.
        tab.adapter.pauseVideo();
        Screens.idle();
        // The state must be paused, not started.
        assertEquals(IPlayer.paused, player.getPlayerState());
    }

    /** The article's player hands back its position (event 6190): the list seeks there and plays on. */
    @Test
    public void theListPlaysOnFromWhereTheArticleLeftIt() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "视频");
        NewsColumnRvListFragment tab = Screens.waitFor("the video column", () -> videoTab(home.getSupportFragmentManager()));
        View row = Screens.waitFor("the video article", () -> tab.getView() == null ? null
                : Screens.find(tab.getView(), v -> v.getParent() instanceof RecyclerView && Screens.texts(v).contains("视频：麒麟湖夜景")));
        // The poll waits until the OkHttp dispatcher has no running call, so play starts after the
        // column's requests are done.
        Screens.waitFor("the column's loads", () -> ApiClientFactory.client.dispatcher().runningCallsCount() == 0 ? true : null);
        Screens.find(row, v -> v.getId() == R.id.controller_stop_play2).performClick();
        Screens.idle();
        AliyunVodPlayerView player = Screens.waitFor("the list player", () -> (AliyunVodPlayerView) Screens.find(row, v -> v instanceof AliyunVodPlayerView));
        Screens.waitFor("the mobile-data tip", () -> Screens.find(player,
                v -> Screens.texts(v).equals(List.of("继续播放")) && v.hasOnClickListeners())).performClick();
        Screens.waitFor("the video playing", () -> player.getPlayerState() == IPlayer.started ? true : null);
        // as the bus hands it on; a post would reach the columns of this class's earlier cases too
        tab.videoEvent(new BeanHolder(6190, "20000"));
        // The looper is idled twice, letting work queued during the first pass run as well.
        Screens.idle();
        Screens.idle();
        // After the handed-back position "20000" the player must still be started.
        assertEquals(IPlayer.started, player.getPlayerState());
    }

    /** When scrolling stops on the video, its play control is pressed once: one player is built in its row. */
    @Test
    public void stoppingOnTheVideoBuildsOnePlayer() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "视频");
        NewsColumnRvListFragment tab = Screens.waitFor("the video column", () -> videoTab(home.getSupportFragmentManager()));
        View row = Screens.waitFor("the video article", () -> tab.getView() == null ? null
                : Screens.find(tab.getView(), v -> v.getParent() instanceof RecyclerView && Screens.texts(v).contains("视频：麒麟湖夜景")));
        // This counter is mutable, so the listener below can update it from an anonymous class.
        AtomicInteger players = new AtomicInteger();
        ((ViewGroup) row.findViewById(R.id.player_layout)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof AliyunVodPlayerView) players.incrementAndGet();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // nothing is set to play yet; the fragment passes the stopped-on row's position less the list's header: the video is row 1
        tab.adapter.setCurrentPlayPosition(-1);
        tab.adapter.playVideoAt(0, 2);
        Screens.idle();
        // A single press must add exactly one player to the row.
        assertEquals(1, players.get());
    }

    /** Auto-play pressing the video's play control a second time releases the player that the first press built. */
    @Test
    public void playingTheVideoAgainReleasesTheFirstPlayer() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "视频");
        NewsColumnRvListFragment tab = Screens.waitFor("the video column", () -> videoTab(home.getSupportFragmentManager()));
        View row = Screens.waitFor("the video article", () -> tab.getView() == null ? null
                : Screens.find(tab.getView(), v -> v.getParent() instanceof RecyclerView && Screens.texts(v).contains("视频：麒麟湖夜景")));
        // The play position is reset before each press, so both presses start from nothing set to
        // play.
        tab.adapter.setCurrentPlayPosition(-1);
        tab.adapter.playVideoAt(0, 2);
        Screens.idle();
        AliyunVodPlayerView first = Screens.waitFor("the list player", () -> (AliyunVodPlayerView) Screens.find(row, v -> v instanceof AliyunVodPlayerView));
        // The first press leaves the row's player view holding a player.
        assertNotNull(first.getPlayer());
        tab.adapter.setCurrentPlayPosition(-1);
        tab.adapter.playVideoAt(0, 2);
        Screens.idle();
        // After the second press the first view's player is null, meaning it was released.
        assertNull(first.getPlayer());
    }

    /** A pull to refresh on the video column, built beside the first one but not yet shown and so not loaded, leaves the screen up. */
    @Test
    public void refreshingTheColumnBeforeItShows() {
        HomeActivityNew home = Screens.home();
        // columnTab matches by column name while the column is built but not yet shown.
        NewsColumnRvListFragment tab = Screens.waitFor("the video column built beside the first", () -> columnTab(home.getSupportFragmentManager(), "视频"));
        // The refresh is triggered directly, before the column has ever been opened or loaded.
        tab.onRefresh();
        Screens.idle();
        Screens.openColumnTab(home, "视频");
        // There is no assertion: the case passes if the column then opens and still shows the
        // video article.
        Screens.waitFor("the video article", () -> tab.getView() == null ? null
                : Screens.find(tab.getView(), v -> v.getParent() instanceof RecyclerView && Screens.texts(v).contains("视频：麒麟湖夜景")));
    }

    /** A live in the column, started and not yet over, shows its status: the time until it ends. */
    @Test
    public void aRunningLiveShowsTheTimeUntilItEnds() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "视频");
        NewsColumnRvListFragment tab = Screens.waitFor("the video column", () -> videoTab(home.getSupportFragmentManager()));
        View row = Screens.waitFor("the live", () -> tab.getView() == null ? null
                : Screens.find(tab.getView(), v -> v.getParent() instanceof RecyclerView && Screens.texts(v).contains("直播：麒麟湖音乐节")));
        List<String> texts = Screens.texts(row);
        // At least one text of the live's row must end in 结束; the full list is the failure
        // message.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("结束")));
    }

    /**
     * The search runs depth-first through fm's fragments and their child managers and returns the
     * first column fragment with a built view and a column whose columnName equals name, or null.
     */
    private static NewsColumnRvListFragment columnTab(FragmentManager fm, String name) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof NewsColumnRvListFragment && f.getView() != null && ((NewsColumnRvListFragment) f).column != null
                    && name.equals(((NewsColumnRvListFragment) f).column.columnName)) {
                return (NewsColumnRvListFragment) f;
            }
            // getChildFragmentManager throws for a fragment that is not attached, so only added
            // fragments are descended into.
            NewsColumnRvListFragment inner = f.isAdded() ? columnTab(f.getChildFragmentManager(), name) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Like columnTab, but it matches a visible column fragment whose view contains the video
     * title.
     */
    private static NewsColumnRvListFragment videoTab(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof NewsColumnRvListFragment && f.isVisible() && Screens.find(f.getView(), v -> Screens.texts(v).contains("视频：麒麟湖夜景")) != null) {
                return (NewsColumnRvListFragment) f;
            }
            NewsColumnRvListFragment inner = f.isAdded() ? videoTab(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
