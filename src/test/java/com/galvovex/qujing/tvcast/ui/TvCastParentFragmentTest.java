/*
 * Covers the 电视 column against a stub server: its channel grid with the programme on now, a
 * channel's page with its day buttons and schedule, a replay of yesterday's first programme, and a
 * news column from the grid. openFirstChannel is the shared path that reaches a channel page, and
 * schedule() reads the list of the day's page the pager is on. Yesterday's date is taken from the
 * local clock, the same one the replay address uses. Printed rows and URIs appear in the test
 * output to help when an assertion fails.
 */
package com.galvovex.qujing.tvcast.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.IPlayer;
import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.NewsListActivity;
import com.galvovex.qujing.mediatest.Screens;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The TV column of the main screen: its channels with the programme on now, a channel's schedule by day, a replay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TvCastParentFragmentTest {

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
    public void channelListThenAChannelsSchedule() {
        TvCastDetailsActivity channel = openFirstChannel();
        // The first two rows of today's schedule must be the two programmes, in this order.
        List<String> programmes = Screens.rows(schedule(channel));
        System.out.println("Schedule: " + programmes);
        assertTrue(programmes.toString(), programmes.get(0).contains("公共早新闻"));
        assertTrue(programmes.toString(), programmes.get(1).contains("百姓热线"));
    }

    @Test
    public void dayButtonsShowTheirDaysSwitchTheScheduleAndAPastProgrammeReplays() {
        TvCastDetailsActivity channel = openFirstChannel();
        View days = channel.findViewById(R.id.date_check_group);
        assertEquals(List.of("前天", "昨天", "今天"), Screens.texts(days));
        // Today is the checked day when the page opens.
        assertTrue(((RadioButton) channel.findViewById(R.id.btn_today)).isChecked());

        channel.findViewById(R.id.btn_yesterday).performClick();
        // Running pending work lets the pager switch pages and start loading yesterday's schedule.
        Screens.idle();
        String yesterday = LocalDate.now().minusDays(1).toString();
        // The list counts only once some row shows 回看, because before that the pager can still
        // hold today's page.
        ListView list = Screens.waitFor("yesterday's schedule", () -> {
            ListView l = schedule(channel);
            return l != null && Screens.rows(l).toString().contains("回看") ? l : null;
        });
        System.out.println("Yesterday: " + Screens.rows(list));
        // every programme of yesterday has ended: the first replays
        View replay = Screens.find(list, v -> Screens.texts(v).equals(List.of("回看")) && v.hasOnClickListeners());
        replay.performClick();
        Screens.idle();
        // The details fragment sits one level down, in a child fragment manager of one of the
        // activity's fragments.
        TvCastDetailsFragment details = (TvCastDetailsFragment) Screens.waitFor("the channel's page", () -> {
            for (androidx.fragment.app.Fragment f : channel.getSupportFragmentManager().getFragments()) {
                for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof TvCastDetailsFragment) return c;
                }
            }
            return null;
        });
        // on mobile data the player asks first; the user goes on
        Screens.waitFor("the mobile-data tip", () -> Screens.find(details.getPlayer(),
                v -> Screens.texts(v).equals(List.of("继续播放")) && v.hasOnClickListeners())).performClick();
        Screens.waitFor("the replay playing", () -> details.getPlayer().getPlayerState() == IPlayer.started ? true : null);
        String uri = details.getPlayer().currentSource.getUri();
        System.out.println("Replay: " + uri);
        // The replay address carries yesterday's date at midnight, which is the start of its first
        // programme.
        assertTrue(uri, uri.endsWith("/tv/1021/replay.m3u8?start=" + yesterday + "T00:00:00"));
    }

    @Test
    public void aGroupsOnlyChannelShowsNoChannelRow() {
        // 曲靖公共频道 is the one channel of its group 直播频道
        TvCastDetailsActivity channel = openFirstChannel();
        View row = channel.findViewById(R.id.channel_group_layout);
        // A channel alone in its group gets no channel row: the layout has no children and is not
        // shown.
        assertEquals(0, ((ViewGroup) row).getChildCount());
        assertFalse(row.isShown());
    }

    @Test
    public void aNewsColumnOfTheGridOpensItsList() {
        // 荧屏看点 is a news column without sections in the group 电视栏目; like every column of
        // the server, it has no colSubRelID
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "电视");
        RecyclerView groups = (RecyclerView) Screens.waitFor("the groups", () -> Screens.find(home.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && Screens.texts(v).contains("曲靖公共频道")));
        GridView columns = (GridView) Screens.waitFor("the group's columns", () -> {
            // Each poll scrolls down by another half height, until the last group's grid has a
            // view.
            groups.scrollBy(0, groups.getHeight() / 2); // the reader scrolls down to the last group
            return Screens.find(groups, v -> v instanceof GridView && Screens.texts(v).contains("荧屏看点"));
        });
        // Clicking cell 0, the news column, must start the news list screen.
        columns.performItemClick(columns.getChildAt(0), 0, columns.getItemIdAtPosition(0));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), open.getComponent().getClassName());
    }

    /** From the main screen's 电视 tab, a click on the first channel of its grid opens that channel's page. */
    private static TvCastDetailsActivity openFirstChannel() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "电视");
        // The grid counts once it shows the first channel's name, which means the channel data has
        // arrived.
        GridView channels = (GridView) Screens.waitFor("the channel grid", () -> Screens.find(home.getWindow().getDecorView(),
                v -> v instanceof GridView && Screens.texts(v).contains("曲靖公共频道")));
        System.out.println("Channels: " + Screens.texts(channels));
        // each channel shows the programme on now
        assertTrue(Screens.texts(channels).toString(), Screens.texts(channels).contains("百姓热线")
                || Screens.texts(channels).contains("公共早新闻"));

        channels.performItemClick(channels.getChildAt(0), 0, channels.getItemIdAtPosition(0));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(TvCastDetailsActivity.class.getName(), open.getComponent().getClassName());
        TvCastDetailsActivity channel = Robolectric.buildActivity(TvCastDetailsActivity.class, open).setup().get();
        // The channel page is returned only once its schedule has rows, so callers can read them
        // straight away.
        Screens.waitFor("the channel's programmes", () -> schedule(channel));
        return channel;
    }

    /** The list of the day's page that the pager is on (Robolectric draws nothing, so its smooth scroll doesn't move). */
    private static ListView schedule(TvCastDetailsActivity channel) {
        ViewPager days = channel.findViewById(R.id.viewpager);
        for (int i = 0; days != null && i < days.getChildCount(); i++) {
            // Robolectric draws nothing, so the pages stay side by side: the current one is the
            // child whose left edge equals currentItem × width; for example, item 2 of a 1000 px
            // pager is at 2000.
            if (days.getChildAt(i).getLeft() == days.getCurrentItem() * days.getWidth()) {
                ListView list = (ListView) Screens.find(days.getChildAt(i), v -> v instanceof ListView);
                // A page whose list is still empty returns null, so a caller's waitFor keeps
                // polling.
                return list != null && list.getChildCount() > 0 ? list : null;
            }
        }
        return null;
    }
}
