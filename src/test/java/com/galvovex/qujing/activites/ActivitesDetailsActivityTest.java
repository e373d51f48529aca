package com.galvovex.qujing.activites;

import static com.galvovex.qujing.mediatest.Screens.find;
import static com.galvovex.qujing.mediatest.Screens.rows;
import static com.galvovex.qujing.mediatest.Screens.texts;
import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.activites.ui.ActivitesDetailsActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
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

/**
 * Events from the main screen's 活动 tab: the tab shows the server's event groups, each with its events; an event
 * opens its details screen with the event's page, its title and the sign-up button in the state
 * that the event's dates give.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ActivitesDetailsActivityTest {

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
    public void eventsTabListsEventsAndOneOpensWithItsDetails() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "活动");
        ViewGroup list = waitFor("the events", () -> (ViewGroup) find(home.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && texts(v).contains("寥廓山健步走")));
        List<String> events = rows(list);
        System.out.println("Events: " + events);
        // the first group's tab (线下活动) holds that group's events only
        assertTrue(texts(home.getWindow().getDecorView()).containsAll(List.of("线下活动", "线上活动")));
        assertFalse(events.toString(), events.toString().contains("“美丽曲靖”摄影征集"));

        View row = list.getChildAt(childOf(list, "寥廓山健步走"));
        tap(row);
        Intent open = nextScreen(home);
        assertEquals(ActivitesDetailsActivity.class.getName(), open.getComponent().getClassName());
        ActivitesDetailsActivity details = Robolectric.buildActivity(ActivitesDetailsActivity.class, open).setup().get();

        TextView enter = details.findViewById(R.id.activites_enter_btn);
        waitFor("the event's details", () -> enter.getVisibility() == View.VISIBLE ? true : null);
        assertTrue(texts(details.getWindow().getDecorView()).toString(),
                texts(details.getWindow().getDecorView()).contains("寥廓山健步走"));
        // the event ended on 2024-06-01
        assertEquals("活动已结束", enter.getText().toString());
        String page = shadowOf((android.webkit.WebView) details.webView.getView()).getLastLoadedUrl();
        System.out.println("Page: " + page);
        assertTrue(page, page.contains("activeInfo/1_qjrb.html"));
    }

    private static int childOf(ViewGroup list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) return i;
        }
        throw new AssertionError(title + " not shown");
    }
}
