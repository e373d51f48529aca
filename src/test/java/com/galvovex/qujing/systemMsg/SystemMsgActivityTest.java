/*
 * Signs the seeded reader in through the 我的 tab and the login screen, then opens the message
 * screens from the tab's grid and list. Each returned intent is checked for its target class, and
 * that activity is built by hand with Robolectric. Its texts are then polled until a seeded text
 * appears. signIn and shown are public static helpers, and signIn relies on the tab-opening and
 * tapping helpers of SettingActivityTest and NewLoginActivityTest.
 */
package com.galvovex.qujing.systemMsg;

import static com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest.nextStarted;
import static com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity;
import com.galvovex.qujing.memberCenter.ui.SettingActivityTest;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import account3.UserSession;
import stubserver.StubServer;

/**
 * The reader's messages in the 我的 tab, signed in as the seeded reader: 站内信 (and the grid's 消息)
 * list the system messages, 我的评论 the reader's comments with their articles and, under 评论回复,
 * the replies to them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SystemMsgActivityTest {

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
    public void messagesAndRepliesAreListed() {
        HomeActivityNew home = Screens.home();
        signIn(home, "13900000001", "abc12345");

        // the grid's 消息 and the list's 站内信 open the same messages
        for (String entry : List.of("消息", "站内信")) {
            // 消息 is a grid cell and 站内信 a list row, so each has its own opener, and both must lead
            // to SystemMsgActivity.
            Intent open = "消息".equals(entry) ? SettingActivityTest.openGrid(home, entry) : SettingActivityTest.openMine(home, entry);
            assertEquals(SystemMsgActivity.class.getName(), open.getComponent().getClassName());
            // The intent is only recorded, so the activity is built and set up by hand.
            SystemMsgActivity messages = Robolectric.buildActivity(SystemMsgActivity.class, open).setup().get();
            // The wait is on the message's title. The body text is then checked among the same
            // texts.
            assertTrue(shown(messages, "欢迎使用曲靖日报客户端").contains("绑定手机号后可参与评论、报料和积分活动。"));
        }

        Intent mine = SettingActivityTest.openMine(home, "我的评论");
        assertEquals(MyMemberCenterActivity.class.getName(), mine.getComponent().getClassName());
        MyMemberCenterActivity comments = Robolectric.buildActivity(MyMemberCenterActivity.class, mine).setup().get();
        assertTrue(shown(comments, "改造后希望多留些停车位。").contains("原文：南城门片区改造工程进入收尾阶段"));
        // Tapping the title bar's right button shows the replies, so the next wait is on a reply's
        // text.
        tap(comments, R.id.tv_title_right);
        List<String> replies = shown(comments, "同意，晚上停车太难了。");
        // The whole list is the failure message, so a failed check prints what was on screen.
        assertTrue(replies.toString(), replies.contains("评论：改造后希望多留些停车位。") && replies.contains("南城居民"));
    }

    /** Signs in from the 我的 tab's header: its name opens the login screen. */
    public static void signIn(HomeActivityNew home, String mobile, String password) {
        SettingActivityTest.openMineTab(home);
        View name = Screens.waitFor("the header's name", () -> Screens.find(home.getWindow().getDecorView(), v -> v.getId() == R.id.top_tab_name));
        SettingActivityTest.pause();
        name.performClick();
        // The name's click starts the login screen, which is built from the intent nextStarted
        // returns.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, nextStarted(home, NewLoginActivity.class)).setup().get();
        tap(login, R.id.img_checkbox);
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.edt_login_password)).setText(password);
        tap(login, R.id.btn_login);
        // Both conditions must hold: the login screen finishing and UserSession.loggedIn set.
        Screens.waitFor("signed in", () -> login.isFinishing() && UserSession.loggedIn ? true : null);
    }

    /** The texts the screen shows once they hold the text. */
    public static List<String> shown(Activity screen, String text) {
        // List.contains compares whole elements, so the text must equal one shown text exactly,
        // not be part of one.
        return Screens.waitFor(text, () -> {
            List<String> t = Screens.texts(screen.getWindow().getDecorView());
            return t.contains(text) ? t : null;
        });
    }
}
