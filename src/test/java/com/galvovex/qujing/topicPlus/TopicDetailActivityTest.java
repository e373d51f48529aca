/*
 * Two Robolectric cases cover the 话题 column against a StubServer that each case starts on a free
 * port and names through the newsapp.server property. The first case finds a topic in the tab's
 * list and opens it through openTopic. Signed out, it is sent to NewLoginActivity; it then
 * registers through NewLoginActivityTest.register, posts through TopicPublishActivity, and reopens
 * the topic to find the post with its author and time. The second case grants the camera
 * permissions and calls checkPemission on an open topic that has no discussion dialog. openTopic
 * finds the row, taps it and builds the TopicDetailActivity from the Intent the tap records.
 */
package com.galvovex.qujing.topicPlus;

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
import android.widget.EditText;

import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest;
import com.galvovex.qujing.topicPlus.ui.TopicDetailActivity;
import com.galvovex.qujing.topicPlus.ui.TopicPublishActivity;

import java.util.List;

import analytics.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Topics from the main screen's 话题 tab: the tab lists the server's topics; a topic opens; a reader
 * who is signed out and taps 我要参与 is sent to sign in (here: register), then posts a discussion,
 * which the topic's discussion list shows, with its author and time, when the topic is opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TopicDetailActivityTest {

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
    public void topicTabListsTopicsAndASignedInReaderPostsADiscussion() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "话题");
        // The rows of the topic list are waited for until present.
        List<String> topics = waitFor("the topics", () -> rows(topicList(home)));
        System.out.println("Topics: " + topics);
        // newest first, under the pull-to-refresh header
        assertTrue(topics.toString(), topics.get(1).endsWith("晒晒家乡的风景"));

        TopicDetailActivity topic = openTopic(home, "晒晒家乡的风景");
        // The detail screen's title shows only after the screen is built, so the test waits for
        // it.
        waitFor("the topic's title", () -> texts(topic.getWindow().getDecorView()).contains("晒晒家乡的风景") ? true : null);

        tap(topic.findViewById(R.id.tv_topic_detail_i_take));
        assertEquals(NewLoginActivity.class.getName(), nextScreen(topic).getComponent().getClassName());
        // Registration signs the reader in, so the next tap on the same button opens the publish
        // screen.
        NewLoginActivityTest.register(server, "13987650001", "abc12345");

        tap(topic.findViewById(R.id.tv_topic_detail_i_take));
        Intent compose = nextScreen(topic);
        assertEquals(TopicPublishActivity.class.getName(), compose.getComponent().getClassName());
        TopicPublishActivity publish = Robolectric.buildActivity(TopicPublishActivity.class, compose).setup().get();
        ((EditText) publish.findViewById(R.id.discuss_change_content_et)).setText("会泽古城的夕阳");
        // img_right_galley sends the discussion, and the publish screen finishes once the
        // discussion is posted.
        tap(publish.findViewById(R.id.img_right_galley));
        waitFor("the publish screen to close", () -> publish.isFinishing() ? true : null);

        // A fresh detail screen is opened so that its discussions are loaded again, rather than
        // read from the screen that was open before posting.
        TopicDetailActivity again = openTopic(home, "晒晒家乡的风景");
        List<String> shown = waitFor("the posted discussion", () -> {
            List<String> t = discussions(again);
            return t.contains("会泽古城的夕阳") ? t : null;
        });
        System.out.println("Discussions: " + shown);
        // The rows must also show the author 曲靖日报0001 and the time 刚刚.
        assertTrue(shown.toString(), shown.containsAll(List.of("曲靖日报0001", "刚刚")));
    }

    @Test
    public void aGrantedPermissionWithNoImageDialogListeningKeepsTheTopicOpen() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "话题");
        TopicDetailActivity topic = openTopic(home, "晒晒家乡的风景");
        // Grants the permissions that StoragePaths.getCameraPermissions lists before
        // checkPemission is called.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StoragePaths.getCameraPermissions());

        topic.checkPemission(); // no discussion dialog has set an image listener

        // The topic screen must stay open.
        assertFalse(topic.isFinishing());
    }

    private static ViewGroup topicList(HomeActivityNew home) {
        return (ViewGroup) find(home.getWindow().getDecorView(), v -> v.getId() == R.id.topic_list_fragment);
    }

    /** Clicks the topic's row in the 话题 tab and starts the screen it opens. */
    private static TopicDetailActivity openTopic(HomeActivityNew home, String title) {
        View row = waitFor("the row " + title, () -> {
            // The list is looked up on every try, and the null check keeps the loop from running
            // before the fragment's view exists.
            ViewGroup list = topicList(home);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                // Only direct children are matched, so the whole row is returned, and the first
                // match wins.
                if (texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
            }
            return null;
        });
        tap(row);
        Intent open = nextScreen(home);
        // Builds the screen from the recorded Intent, because the tap only records it.
        assertEquals(TopicDetailActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
    }

    private static List<String> discussions(TopicDetailActivity topic) {
        return texts(topic.findViewById(R.id.comment_list));
    }
}
