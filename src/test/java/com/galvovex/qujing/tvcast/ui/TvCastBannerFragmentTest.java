package com.galvovex.qujing.tvcast.ui;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.network.ApiClientFactory;
import audioplayer.CastAudioPlayer;
import stubserver.StubServer;

/**
 * The 广播 column shown as a carousel of its channels (columnShowStyle 3), from its tab: the centred channel plays, and
 * the carousel follows the player. The main screen keeps its columns between the cases of a test class, so the
 * carousel's column has a class of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TvCastBannerFragmentTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        CastAudioPlayer.closePlayer(true); // the player outlives the app of each case
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void theCarouselCentresTheChannelThatPlaysNext() throws Exception {
        restart(radioCarousel(), 0);
        TvCastBannerFragment radio = openRadio(Screens.home(), "交通之声");
        int first = radio.selectedIndex;
        CastAudioPlayer.getInstance().playNext(); // the player goes on to the next channel, as from the notification
        Screens.waitWhileTimePasses("the carousel to follow", () -> radio.selectedIndex != first ? true : null);
        assertEquals("音乐之声", CastAudioPlayer.getInstance().getCurrentData().title);
        assertEquals(CastAudioPlayer.getInstance().getCurrentData().title, radio.audio_playing_name.getText().toString());
    }

    @Test
    public void aCarouselWhoseChannelsAreGoneFallsBackToItsOwnColumn() throws Exception {
        String data = radioCarousel();
        restart(data, 0);
        HomeActivityNew home = Screens.home();
        Screens.waitFor("the main screen's columns", () -> home.getCurrentTabSlideLayout() != null
                && Screens.texts(home.getCurrentTabSlideLayout().tabContainer).contains("广播")
                && ApiClientFactory.client.dispatcher().runningCallsCount() == 0 ? true : null);
        // the channels are taken off the air after the main screen has listed the column
        restart(data.replace("\"parentID\": 2457,", "\"parentID\": 0,"), Integer.parseInt(server.baseUrl().replaceAll(".*:", "")));
        openRadio(home, "广播"); // the column itself is the one channel, shown and played
    }

    /** The 广播 tab's carousel once it plays the channel of that name. */
    private static TvCastBannerFragment openRadio(HomeActivityNew home, String channel) {
        Screens.openColumnTab(home, "广播");
        return Screens.waitWhileTimePasses("the radio carousel playing " + channel, () -> {
            Fragment f = home.getCurrentNewsViewPagerFragment() == null ? null
                    : home.getCurrentNewsViewPagerFragment().getCurrentFragment();
            return f instanceof TvCastBannerFragment && channel.contentEquals(((TvCastBannerFragment) f).audio_playing_name.getText())
                    && CastAudioPlayer.getInstance().getPlayerView() != null ? (TvCastBannerFragment) f : null;
        });
    }

    /** data.json with the 广播 column as a carousel of 交通之声 and three more channels. */
    private static String radioCarousel() throws Exception {
        StringBuilder more = new StringBuilder();
        String[] names = {"音乐之声", "新闻广播", "经济之声"};
        for (int i = 0; i < names.length; i++) {
            more.append("{\"columnID\": ").append(24572 + i).append(", \"parentID\": 2457, \"columnName\": \"").append(names[i])
                    .append("\", \"columnStyle\": \"广播\", \"accessType\": 0, \"isHide\": 0, \"topCount\": 0, \"version\": \"1\",")
                    .append(" \"liveAddress\": \"@/radio/").append(24572 + i).append("/live.m3u8\"},\n    ");
        }
        return Files.readString(Paths.get("stubs/server/data.json"), StandardCharsets.UTF_8)
                .replace("\"columnName\": \"广播\", \"columnStyle\": \"广播\",", "\"columnName\": \"广播\", \"columnStyle\": \"广播\", \"columnShowStyle\": 3,")
                .replace("{\"columnID\": 2901,", more + "{\"columnID\": 2901,");
    }

    /** The stand-in server again, on the port given (0: any), with the data given. */
    private void restart(String data, int port) throws Exception {
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data, StandardCharsets.UTF_8);
        server.stop();
        server = StubServer.start(port, file);
        System.setProperty("newsapp.server", server.baseUrl());
    }
}
