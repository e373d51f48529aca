package com.galvovex.qujing.tvcast.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import analytics.ArticleNavigator;

import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.mediatest.Screens;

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

/** The TV column of the main screen: its channels with the programme on now, and a channel's schedule. */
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
        Screens.agreeAtSplash();
        // the TV column as a column grid (services, life pages) opens it
        NewColumn tv = new NewColumn();
        tv.columnID = 10;
        tv.columnName = "电视";
        tv.columnStyle = "电视";
        ArticleNavigator.openNewColumn(null, RuntimeEnvironment.getApplication(), tv);
        TvCastDetailsActivity column = Robolectric.buildActivity(TvCastDetailsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        GridView channels = (GridView) Screens.waitFor("the channel grid", () -> Screens.find(column.getWindow().getDecorView(),
                v -> v instanceof GridView && Screens.texts(v).contains("曲靖公共频道")));
        System.out.println("Channels: " + Screens.texts(channels));
        // each channel shows the programme on now
        assertTrue(Screens.texts(channels).toString(), Screens.texts(channels).contains("百姓热线")
                || Screens.texts(channels).contains("公共早新闻"));

        channels.performItemClick(channels.getChildAt(0), 0, channels.getItemIdAtPosition(0));
        Intent open = shadowOf(column).getNextStartedActivity();
        assertEquals(TvCastDetailsActivity.class.getName(), open.getComponent().getClassName());

        TvCastDetailsActivity channel = Robolectric.buildActivity(TvCastDetailsActivity.class, open).setup().get();
        List<String> programmes = Screens.waitFor("the channel's programmes", () -> Screens.rows((ListView)
                Screens.find(channel.getWindow().getDecorView(), v -> v instanceof ListView && ((ListView) v).getChildCount() > 0)));
        System.out.println("Schedule: " + programmes);
        assertTrue(programmes.toString(), programmes.get(0).contains("公共早新闻"));
        assertTrue(programmes.toString(), programmes.get(1).contains("百姓热线"));
    }
}
