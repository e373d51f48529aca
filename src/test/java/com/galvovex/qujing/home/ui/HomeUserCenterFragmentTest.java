/*
 * Signs in with a phone and password through the login flow that SystemMsgActivityTest drives,
 * then opens each entry in the 我的 tab's grid and in the list below it. For each entry it checks
 * that the started screen has the expected class, builds that screen, and waits for one text from
 * the reader's seeded data. The grid entries are opened first and the list entries after, since
 * the list is reached by scrolling past the grid. open and entry differ only in whether
 * SettingActivityTest finds the label in the grid or in the list.
 */
package com.galvovex.qujing.home.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.galvovex.qujing.activites.ui.MyActivitesContainerActivity;
import com.galvovex.qujing.baoliao.ui.BaoLiaoActivity;
import com.galvovex.qujing.digital.epaper.ui.EpapaerActivity;
import com.galvovex.qujing.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.ui.SettingActivityTest;
import com.galvovex.qujing.political.ui.MyPoliticalListActivity;
import com.galvovex.qujing.push.PushHistoryListActivity;
import com.galvovex.qujing.systemMsg.SystemMsgActivityTest;
import com.galvovex.qujing.topicPlus.ui.MyTopicPlusActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The 我的 tab's grid and list, signed in as the seeded reader: each entry opens its screen with the reader's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeUserCenterFragmentTest {

    private StubServer server;

    /**
     * Each test gets its own server on a free port, reached through the "newsapp.server" property.
     */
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
    public void theGridAndListEntriesOpenTheirScreens() {
        HomeActivityNew home = Screens.home();
        // The entries then open with the signed-in reader's own data, which the expected texts
        // below come from.
        SystemMsgActivityTest.signIn(home, "13900000001", "abc12345");
        open(home, "收藏", MyMemberCenterActivity.class, "曲靖市发布2024年重点民生实事清单");
        open(home, "评论", MyMemberCenterActivity.class, "改造后希望多留些停车位。");
        // The grid's 投稿 entry opens the tip form, whose shown text counts the reader's existing
        // tips.
        open(home, "投稿", BaoLiaoActivity.class, "已有3条读者报料");
        open(home, "推送", PushHistoryListActivity.class, "曲靖市发布2024年重点民生实事清单");
        open(home, "活动", MyActivitesContainerActivity.class, "寥廓山健步走");
        open(home, "话题", MyTopicPlusActivity.class, "蒸饵丝配一碗豆浆，才是曲靖的早晨。");
        open(home, "问政", MyPoliticalListActivity.class, "小区门口路灯坏了很久");
        // the list below the grid (scrolled to, after the grid)
        entry(home, "我的收藏", MyMemberCenterActivity.class, "曲靖市发布2024年重点民生实事清单");
        entry(home, "我的活动", MyInteractionActivity.class, "我的报料");
        entry(home, "数字报", EpapaerActivity.class, "第01版 要闻");
        entry(home, "举报", ReportActivity.class, "举报内容");
    }

    /**
     * Opens the list entry with that label, asserts the started screen's class, builds the screen
     * from the intent and waits for the text.
     */
    private static void entry(HomeActivityNew home, String label, Class<? extends Activity> screen, String shows) {
        Intent open = SettingActivityTest.openMine(home, label);
        assertEquals(screen.getName(), open.getComponent().getClassName());
        SystemMsgActivityTest.shown(Robolectric.buildActivity(screen, open).setup().get(), shows);
    }

    /**
     * Does the same for a grid entry, which SettingActivityTest.openGrid finds and clicks in place
     * of openMine.
     */
    private static void open(HomeActivityNew home, String label, Class<? extends Activity> screen, String shows) {
        Intent open = SettingActivityTest.openGrid(home, label);
        assertEquals(screen.getName(), open.getComponent().getClassName());
        SystemMsgActivityTest.shown(Robolectric.buildActivity(screen, open).setup().get(), shows);
    }
}
