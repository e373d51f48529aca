/*
 * Robolectric tests of the 小视频 column, each against a StubServer on a free port whose base URL
 * goes into the "newsapp.server" property before any screen is built. Both tests open the tab from
 * the home screen, find the SmallVideoFragment in the fragment tree and wait for its grid with
 * Screens.waitFor, which keeps polling while its lambda returns null. The first checks which
 * titles the grid shows. The second taps a title, builds the list player from the started intent,
 * accepts the mobile-data prompt, then swipes up and checks that the second video plays.
 */
package com.galvovex.qujing.smallVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.smallVideo.fragment.SmallVideoFragment;
import com.galvovex.qujing.smallVideo.view.AliyunListPlayerView;

import com.aliyun.player.IPlayer;

import java.time.Duration;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The small-video column: its tab on the main screen shows the server's videos of that column in a grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SmallVideoListTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // Set after the server is up and before any screen is built, so the screens of a test
        // start with this base URL in place.
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Cleared before the server stops, so a later test class never sees a stopped server's
        // URL.
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void smallVideoTabShowsTheColumnsVideos() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "小视频");
        // The tab can sit inside nested fragments, so smallVideoTab searches the whole tree; null
        // while it is absent keeps the wait going.
        SmallVideoFragment tab = Screens.waitFor("the small-video tab", () -> smallVideoTab(home.getSupportFragmentManager()));
        // The fragment's view is null until it is created, so the search is guarded and polling
        // goes on until the recycler exists.
        View grid = Screens.waitFor("the small-video grid", () -> tab.getView() == null ? null
                : Screens.find(tab.getView(), v -> v.getId() == R.id.recycler));
        String shown = Screens.waitFor("the small videos", () -> {
            List<String> rows = Screens.rows((ViewGroup) grid);
            // Rows are joined by newlines, and the wait holds until some row has 竖屏, so an empty
            // grid or one of other items keeps polling.
            return rows == null || !String.join("\n", rows).contains("竖屏") ? null : String.join("\n", rows);
        });
        System.out.println("small videos: " + shown);
        // Both vertical titles must be shown and the aerial one must not, so the grid lists only
        // this column's videos.
        assertTrue(shown, shown.contains("竖屏：寥廓山日出") && shown.contains("竖屏：珠江源晨雾"));
        assertFalse(shown, shown.contains("航拍：雨后的寥廓山"));
    }

    @Test
    public void aVideoPlaysInTheListPlayerAndASwipeUpPlaysTheNext() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "小视频");
        SmallVideoFragment tab = Screens.waitFor("the small-video tab", () -> smallVideoTab(home.getSupportFragmentManager()));
        ViewGroup grid = Screens.waitFor("the small videos", () -> {
            View g = tab.getView() == null ? null : Screens.find(tab.getView(), v -> v.getId() == R.id.recycler);
            // The grid is returned only once it has rows, so the click below has something to hit.
            return g != null && Screens.rows((ViewGroup) g) != null ? (ViewGroup) g : null;
        });
        // the system's sticky connectivity broadcast (Robolectric's network: mobile data)
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The row whose texts are exactly this one title is tapped.
        Screens.find(grid, v -> Screens.texts(v).equals(List.of("竖屏：寥廓山日出"))).performClick();
        // Robolectric records the started intent without running it, so the player screen is built
        // by hand from that intent.
        Intent open = shadowOf(home).getNextStartedActivity();
        SmallVideoListPlayerActivity screen = Robolectric.buildActivity(SmallVideoListPlayerActivity.class, open).setup().get();
        AliyunListPlayerView list = screen.mListPlayerView;
        // on mobile data the player asks first; the user goes on
        Screens.waitFor("the mobile-data prompt", () -> Screens.find(screen.getWindow().getDecorView(),
                v -> v.getId() == R.id.play_video && Screens.texts(v).contains("继续播放"))).performClick();
        // waitFor needs a non-null value, so the condition maps to true or null.
        Screens.waitFor("the first video playing", () -> list.player.getPlayerState() == IPlayer.started ? true : null);
        // The first entry of the correlation table is the uid that must be playing.
        assertEquals(list.getCorrelationTable().get(0), list.player.getCurrentUid());

        // the user swipes the page up
        View pages = list.recyclerView;
        // Every event shares downTime t, and x stays at 200.
        long t = SystemClock.uptimeMillis();
        int h = pages.getHeight();
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, h * 0.9f, 0));
        // Eight moves, 10 ms apart, each 0.1 h higher: at i = 8 the finger is at 0.9 − 0.8 = 0.1
        // of the height, where UP lands at t + 90.
        for (int i = 1; i <= 8; i++) {
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 200, h * (0.9f - 0.1f * i), 0));
        }
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 200, h * 0.1f, 0));
        // Advances the main looper's clock by two seconds, so delayed work after the fling can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.waitFor("the next video playing", () -> list.getCorrelationTable().get(1).equals(list.player.getCurrentUid())
                && list.player.getPlayerState() == IPlayer.started ? true : null);
        // Position 1 is the second page, the one the swipe moved to.
        assertEquals(1, list.currentPosition);
    }

    /**
     * Depth-first search that returns the first SmallVideoFragment it finds, or null. It descends
     * only into fragments that are added.
     */
    private static SmallVideoFragment smallVideoTab(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SmallVideoFragment) return (SmallVideoFragment) f;
            SmallVideoFragment inner = f.isAdded() ? smallVideoTab(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }
}
