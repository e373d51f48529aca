package com.galvovex.qujing.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.audio.playback.PlaybackManager;

import stubserver.StubServer;

/** The audio column's tab: its audio articles, one opened on the player page, paused, played and the next one played. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AudioListActivityTest {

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

    /** The player page of the first audio of the column 听曲靖, opened from its tab as a user does. */
    public static AudioDialogActivity openPlayer(HomeActivityNew home) {
        return Robolectric.buildActivity(AudioDialogActivity.class, playerIntent(home)).setup().get();
    }

    /** What a click on the first audio of the column 听曲靖 starts: the player page. */
    private static Intent playerIntent(HomeActivityNew home) {
        Screens.openColumnTab(home, "听曲靖");
        RecyclerView list = (RecyclerView) Screens.waitFor("the audio list", () -> Screens.find(home.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && !(v instanceof XRecyclerView) && Screens.texts(v).contains("珠江源的故事")));
        List<String> rows = Screens.rows(list);
        System.out.println("Audios: " + rows);
        assertTrue(rows.toString(), rows.get(0).contains("早安听新闻：今日天气与出行"));
        list.getChildAt(0).performClick();
        return Screens.waitFor("the player page", () -> {
            Intent i = shadowOf(home).getNextStartedActivity();
            while (i != null && !AudioDialogActivity.class.getName().equals(i.getComponent().getClassName())) {
                i = shadowOf(home).getNextStartedActivity();
            }
            return i;
        });
    }

    /** Runs the main looper's tasks one at a time until the player plays the audio (the stand-in plays each through at once). */
    private static void playing(long fileId) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (AudioPlayerManager.currentFileId != fileId || !AudioPlayerManager.getInstance().getPlayerView().isPlayingState()
                || AudioPlayerManager.isCompleted) {
            assertTrue("timed out waiting for the player to play " + fileId, System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    /** The audio last seen playing: a skip names the next audio before it loads, while the end of the one before still stands. */
    private static long seenPlaying = -1;

    /** Runs the main looper's clock on; true once the audio has been seen playing and then played to its end. */
    public static Boolean played(long fileId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        if (AudioPlayerManager.currentFileId != fileId) {
            seenPlaying = -1;
        } else if (!AudioPlayerManager.isCompleted) {
            seenPlaying = fileId;
        }
        return seenPlaying == fileId && AudioPlayerManager.isCompleted ? true : null;
    }

    @Test
    public void playsPausesAndGoesToTheNextAudio() throws InterruptedException {
        AudioDialogActivity player = openPlayer(Screens.home());
        // the stand-in player's media last a minute on the looper's clock: the first audio, then the next one, to the list's end
        Screens.waitFor("the list played", () -> played(111));
        assertEquals("珠江源的故事", player.center_title.getText().toString());

        // back to the first audio; pause holds it where it is, play goes on with it
        player.last_check_btn.performClick();
        playing(110);
        player.center_play_btn.performClick();
        assertEquals(AudioPlayerManager.PlayState.NotPlaying, AudioPlayerManager.playState);
        Screens.idle();
        assertEquals(110, AudioPlayerManager.currentFileId);
        assertEquals("早安听新闻：今日天气与出行", player.center_title.getText().toString());
        player.center_play_btn.performClick();
        assertEquals(AudioPlayerManager.PlayState.Playing, AudioPlayerManager.playState);
        playing(110);

        player.next_check_btn.performClick();
        Screens.waitFor("the second audio played", () -> played(111));
        assertTrue(AudioPlayerManager.currentAudioUrl, AudioPlayerManager.currentAudioUrl.endsWith("/audio/111.mp3"));
        assertEquals("珠江源的故事", player.center_title.getText().toString());
    }

    @Test
    public void aClosedPlayerPageNoLongerListensToThePlayer() throws Exception {
        ActivityController<AudioDialogActivity> page = Robolectric.buildActivity(AudioDialogActivity.class,
                playerIntent(Screens.home())).setup();
        playing(110);
        page.get().finish();
        page.pause().stop().destroy();
        Field listeners = PlaybackManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertFalse(((List<?>) listeners.get(null)).contains(page.get()));
    }
}
