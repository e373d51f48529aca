/*
 * One Robolectric case builds a SubDetailAdapter over a single row map, sets its RecyclerView as
 * the home activity's content, and checks that the row is laid out as exactly one child. A
 * StubServer started per case serves the home screen.
 */
package com.galvovex.qujing.subscribe.adapter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.bean.Column;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The rows of an account's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SubDetailAdapterTest {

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

    /** A recommendation strip (articleType 111) among an account's articles is laid out as a row. */
    @Test
    public void aRecommendationStripIsARow() {
        HomeActivityNew home = Screens.home();
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // The row holds only the articleType key.
        HashMap<String, String> strip = new HashMap<>();
        strip.put("articleType", "111");
        rows.add(strip);
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        // The remaining arguments are empty strings, 0 and a blank Column.
        list.setAdapter(new SubDetailAdapter(home, "", rows, 0, new Column(), ""));
        home.setContentView(list);
        Screens.idle();
        // One child means that the lone strip produced a view.
        assertEquals(1, list.getChildCount());
    }
}
