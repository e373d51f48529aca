/*
 * The 视频 column is opened to get the list's live RvNewsAdapter, and a standalone
 * subscribe-recommend row is inflated beside it. A SubscribeResponseCallback is then fed a reply
 * whose overall success is true but whose only cid failed. The test checks that the row's
 * subscribe control was not clicked again and that the account stays unsubscribed.
 */
package com.galvovex.qujing.home.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The subscribe button of a news list's recommended account (the 视频 column's list), when the server refuses the subscription. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SubscribeResponseCallbackTest {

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
    public void aRefusedSubscriptionIsNotSentAgain() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "视频");
        // The poll keeps retrying until some RecyclerView under the decor view has an
        // RvNewsAdapter; its adapter is taken from that view.
        RvNewsAdapter adapter = (RvNewsAdapter) ((RecyclerView) Screens.waitFor("the news list", () -> Screens.find(home.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof RvNewsAdapter))).getAdapter();
        // The row is inflated with a null parent, so it is never part of the list being shown.
        RvNewsAdapter.ViewHolderOneSubRec rec = new RvNewsAdapter.ViewHolderOneSubRec(
                LayoutInflater.from(home).inflate(R.layout.news_list_item_one_subscribe_recommend, null));
        AudioArticleBean account = new AudioArticleBean();
        // This is a one-element array so the lambda can increment a count it can't reassign.
        int[] sent = {0};
        // This replaces the control's listener, so any performClick on it is counted instead of
        // sent.
        rec.subColItemDyIv.setOnClickListener(v -> sent[0]++); // each click sends a subscribe request
        // The same bean is both the clicked account and the whole list, and the cid "999" matches
        // the one in the reply below.
        SubscribeRequestCallback request = new SubscribeRequestCallback(
                adapter.new SubscribeClickListener(adapter, account, rec, List.of(account)), "3", "999", "1", new HashMap());
        // The reply is accepted as a whole ("success":true) but refuses cid 999 with a message,
        // which is the case under test.
        new SubscribeResponseCallback(request).onSuccess("{\"success\":true,\"type\":\"1\",\"cids\":[{\"cid\":\"999\",\"success\":false,\"msg\":\"订阅失败\"}]}");
        assertEquals(0, sent[0]);
        // The refused cid must leave the bean's subscribed flag unset.
        assertFalse(account.isIsSubscribed());
    }
}
