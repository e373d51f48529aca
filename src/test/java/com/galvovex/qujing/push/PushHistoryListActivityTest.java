/*
 * Checks the 我的推送 list against a stub server started per test. After the splash agreement, the
 * list screen is built from a plain intent, the same way the user centre starts it, and its
 * recycler rows are read once they fill. There must be exactly two rows: the conference article
 * first and the livelihood projects list second, which is the last-push-first order.
 */
package com.galvovex.qujing.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.mediatest.Screens;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** "My pushes" from the user centre: the articles pushed to the device, last push first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PushHistoryListActivityTest {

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
    public void listsThePushedArticlesLastPushFirst() {
        // The splash agreement is accepted before the screen is built, so the screen starts as it
        // would once the reader has agreed.
        Screens.agreeAtSplash();
        // the user centre's "我的推送" row starts it with a plain intent
        PushHistoryListActivity screen = Robolectric.buildActivity(PushHistoryListActivity.class).setup().get();
        // Waits until the recycler view has rows and returns their texts, one string per row.
        List<String> rows = Screens.waitFor("the pushed articles", () -> Screens.rows(screen.xRecyclerView));
        System.out.println("Pushes: " + rows);
        // Two rows exactly, with the list itself as the message, so a failure shows what was
        // actually listed.
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("曲靖市召开2024年经济工作会议"));
        assertTrue(rows.get(1), rows.get(1).startsWith("曲靖市发布2024年重点民生实事清单"));
    }
}
