package com.galvovex.qujing.audio.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import analytics.ArticleNavigator;

import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.mediatest.Screens;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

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

/** An audio column: its audio articles from the server, and one played through the program's audio player. */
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

    @Test
    public void listsTheColumnsAudiosAndPlaysOne() {
        Screens.agreeAtSplash();
        // an audio column in a column grid opens as the program opens it
        ArticleNavigator.openAudioList(RuntimeEnvironment.getApplication(), "11", "听曲靖");
        AudioListActivity screen = Robolectric.buildActivity(AudioListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) Screens.waitFor("the audio list", () -> Screens.find(screen.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && !(v instanceof XRecyclerView) && Screens.texts(v).contains("珠江源的故事")));
        List<String> rows = Screens.rows(list);
        System.out.println("Audios: " + rows);
        assertTrue(rows.toString(), rows.get(0).contains("早安听新闻：今日天气与出行"));

        list.getChildAt(1).performClick();
        // the second audio's file, played to its end (the stand-in player's media last a minute on the looper's clock)
        Screens.waitFor("the player to play the second audio", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            return AudioPlayerManager.currentFileId == 111 && AudioPlayerManager.isCompleted ? true : null;
        });
        assertTrue(AudioPlayerManager.currentAudioUrl, AudioPlayerManager.currentAudioUrl.endsWith("/audio/111.mp3"));
    }
}
