/*
 * Checks that a post card bound from a map holding only id, content and status still opens
 * SocialDynamicActivity when tapped. The adapter is built by hand over the home screen. A holder
 * is created against a throwaway FrameLayout parent and bound at position 0. The intent the click
 * starts is then read back from the home activity. The stub server is set up and torn down around
 * each test through the newsapp.server property.
 */
package com.galvovex.qujing.miviLor.adapter;

import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.miviLor.SocialDynamicActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A tapped post card of the waterfall list opens the post. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SocialWaterfallsListAdapterTest {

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
    public void postWithoutCategoryOrAreaOpensOnTap() {
        HomeActivityNew home = Screens.home();
        HashMap<String, String> post = new HashMap<>();
        post.put("id", "2");
        post.put("content", "早上一碗蒸饵丝，开启元气满满的一天。");
        post.put("status", "1");
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        rows.add(post);
        // The map has no category or area keys, so binding runs the card with those fields absent.
        SocialWaterfallsListAdapter adapter = new SocialWaterfallsListAdapter("0", rows, 0, home);
        SocialWaterfallsListAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(home), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        // nextScreen reads the intent the click started from home, and its component names the
        // target activity.
        assertEquals(SocialDynamicActivity.class.getName(), nextScreen(home).getComponent().getClassName());
    }
}
