package com.galvovex.qujing.miviLor;

import static com.galvovex.qujing.mediatest.Screens.find;
import static com.galvovex.qujing.mediatest.Screens.texts;
import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static com.galvovex.qujing.miviLor.MiviLorPagerFragmentTest.row;
import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.creation.views.CreationUserActivityTest;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest;
import com.galvovex.qujing.memberCenter.ui.SettingActivityTest;
import com.galvovex.qujing.systemMsg.UserBlockActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.network.ApiClientFactory;
import storage.CacheManager;
import stubserver.StubServer;

/**
 * From the circle column: a circle from the square's recommended ones opens; its join button sends
 * the signed-out reader to login, and back on the reloaded page the reader joins it and reads its
 * notice; a post's author opens on the author's page, where the reader follows, then unfollows, the
 * author; the user centre's 圈子 entry then shows in my circle the circle under 我加入的, the
 * reader's own circle under 我创建的 and the reader's post under 我的动态. A signed-in reader
 * blocks two posts' authors from their pages' share sheets; the user centre's 黑名单 lists both,
 * and after one is taken off it lists the other. A member posts from a circle's page under one of
 * its categories, and from the square into no circle; both posts show in the square and under 我的动态.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MySocialActivityTest {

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
    public void followsAnAuthorJoinsACircleAndFindsItInMyCircle() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "圈子");
        // the square's header lists the recommended circles
        View circleRow = waitFor("the recommended circle", () -> {
            View header = find(home.getWindow().getDecorView(), v -> v.getId() == R.id.more_layout);
            View list = header == null ? null : find((View) header.getParent(), v -> v.getId() == R.id.recyclerView);
            return list == null ? null : find(list, v -> v.getParent() == list && texts(v).contains("曲靖美食圈"));
        });
        tap(circleRow);
        ActivityController<SocialDetailsActivity> page = Robolectric.buildActivity(SocialDetailsActivity.class, nextScreen(home)).setup();
        SocialDetailsActivity circle = page.get();
        TextView join = waitFor("the circle's join button", () -> {
            TextView t = circle.findViewById(R.id.follow_state_tv);
            return "加入".equals(t.getText().toString()) ? t : null;
        });
        // signed out, joining goes to the login screen; back on the page, it reloads for the reader
        tap(circle.findViewById(R.id.follow_layout));
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, NewLoginActivityTest.nextStarted(circle, NewLoginActivity.class)).setup().get();
        page.pause().stop();
        tap(login.findViewById(R.id.img_checkbox));
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13900000002");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("abc12345");
        tap(login.findViewById(R.id.btn_login));
        waitFor("the login screen to close", () -> login.isFinishing() ? true : null);
        page.restart().resume();
        waitFor("the reloaded page", () -> "加入".equals(join.getText().toString()) ? true : null);
        tap(circle.findViewById(R.id.follow_layout));
        waitFor("joined", () -> "已加入".equals(join.getText().toString()) ? true : null);
        // the circle's notice
        tap(circle.findViewById(R.id.notice_tv));
        SocialNoticeDetailActivity notice = Robolectric.buildActivity(SocialNoticeDetailActivity.class, nextScreen(circle)).setup().get();
        TextView noticeTitle = notice.findViewById(R.id.title_tv);
        waitFor("the notice", () -> "晒美食须知".equals(noticeTitle.getText().toString()) ? true : null);

        tap(row(home, "早上一碗蒸饵丝").findViewById(R.id.header_img));
        SocialUserActivity author = Robolectric.buildActivity(SocialUserActivity.class, nextScreen(home)).setup().get();
        waitFor("the author's page", () -> texts(author.getWindow().getDecorView()).contains("麒麟读者") ? true : null);
        TextView follow = author.findViewById(R.id.edit_tv);
        tap(follow);
        waitFor("followed", () -> "已关注".equals(follow.getText().toString()) ? true : null);
        tap(follow);
        waitFor("unfollowed", () -> "关注".equals(follow.getText().toString()) ? true : null);

        tap(bottomTab(home, "我的"));
        CreationUserActivityTest.openEntry(home, "圈子");
        Intent mine = NewLoginActivityTest.nextStarted(home, MySocialActivity.class);
        MySocialActivity my = Robolectric.buildActivity(MySocialActivity.class, mine).setup().get();
        tap(my.findViewById(R.id.my_into));
        System.out.println("My circle, joined: " + texts(row(my, "曲靖美食圈")));
        tap(my.findViewById(R.id.my_create));
        // the reader owns 曲靖摄影圈 and is a member too: its row under 我创建的 shows the review state
        View created = waitFor("my own circle", () -> find(my.getWindow().getDecorView(), v -> v.getParent() instanceof RecyclerView
                && texts(v).contains("曲靖摄影圈") && texts(v).contains("已通过")));
        System.out.println("My circle, created: " + texts(created));
        tap(my.findViewById(R.id.my_dynamic));
        System.out.println("My circle, my posts: " + texts(row(my, "雨后的寥廓山")));
    }

    @Test
    public void blocksTwoAuthorsAndTakesOneOffTheBlacklist() {
        HomeActivityNew home = Screens.home();
        tap(bottomTab(home, "我的"));
        tap(waitFor("the header's sign-in", () -> find(home.getWindow().getDecorView(), v -> v.getId() == R.id.user_header_login_tv)));
        nextScreen(home);
        NewLoginActivityTest.register(server, "13987650033", "abc12345");
        tap(bottomTab(home, "首页"));
        Screens.openColumnTab(home, "圈子");
        block(home, "早上一碗蒸饵丝", "麒麟读者");
        // the reader swipes the square on past the first post
        View first = row(home, "早上一碗蒸饵丝");
        ((RecyclerView) first.getParent()).scrollBy(0, first.getHeight());
        block(home, "雨后的寥廓山", "珠江源摄影");

        UserBlockActivity blacklist = openBlacklist(home);
        RecyclerView rows = blacklist.findViewById(R.id.recyclerView);
        // a row shows the blocked user's id
        assertEquals(List.of("1 | 移出", "2 | 移出"), waitFor("the blocked authors", () -> Screens.rows(rows)));
        tap(row(blacklist, "1").findViewById(R.id.user_block_remove));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        waitFor("one left", () -> List.of("2 | 移出").equals(Screens.rows(rows)) ? true : null);
        UserBlockActivity second = openBlacklist(home);
        RecyclerView again = second.findViewById(R.id.recyclerView);
        assertEquals(List.of("2 | 移出"), waitFor("the blacklist again", () -> Screens.rows(again)));
        // a pull for more while the app's token has lapsed and the server is out of reach ends the load, the list kept
        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
        server.stop();
        second.onLoadMore();
        waitFor("the load to end", () -> ApiClientFactory.client.dispatcher().runningCallsCount() == 0 ? true : null);
        Screens.idle();
        assertTrue(again.isShown());
        assertEquals(List.of("2 | 移出"), Screens.rows(again));
    }

    /** From the square: the post's author's page, 拉黑 on its share sheet, confirmed; the page closes. */
    private static void block(HomeActivityNew home, String post, String author) {
        tap(row(home, post).findViewById(R.id.header_img));
        SocialUserActivity page = Robolectric.buildActivity(SocialUserActivity.class, nextScreen(home)).setup().get();
        waitFor("the author's page", () -> texts(page.getWindow().getDecorView()).contains(author) ? true : null);
        tap(page.findViewById(R.id.share));
        Dialog sheet = waitFor("the share sheet", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.recyclerview_function) != null ? d : null;
        });
        RecyclerView functions = sheet.findViewById(R.id.recyclerview_function);
        functions.scrollToPosition(functions.getAdapter().getItemCount() - 1); // the reader swipes along the row
        tap(waitFor("拉黑 on the share sheet", () -> find(functions, v -> v.getParent() == functions && texts(v).contains("拉黑"))));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        waitFor("the author's page to close", () -> page.isFinishing() ? true : null);
        assertEquals("拉黑成功", ShadowToast.getTextOfLatestToast());
    }

    private static UserBlockActivity openBlacklist(HomeActivityNew home) {
        return Robolectric.buildActivity(UserBlockActivity.class, SettingActivityTest.openMine(home, "黑名单")).setup().get();
    }

    private static View bottomTab(HomeActivityNew home, String name) {
        return waitFor("the " + name + " tab", () -> find(home.getWindow().getDecorView(),
                v -> v instanceof TextView && name.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()));
    }

    @Test
    public void postsIntoACircleByCategoryAndIntoNoCircle() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "圈子");
        View publishButton = find(home.getWindow().getDecorView(), v -> v.getId() == R.id.publish_social);
        tap(publishButton);
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, nextScreen(home)).setup().get();
        tap(login.findViewById(R.id.img_checkbox));
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13900000001");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("abc12345");
        tap(login.findViewById(R.id.btn_login));
        waitFor("the login screen to close", () -> login.isFinishing() ? true : null);

        // into 曲靖摄影圈 from its page (the square's 发现更多), under its category 风光
        tap(find(home.getWindow().getDecorView(), v -> v.getId() == R.id.more_layout));
        MoreSocialActivity more = Robolectric.buildActivity(MoreSocialActivity.class, nextScreen(home)).setup().get();
        tap(row(more, "曲靖摄影圈"));
        SocialDetailsActivity circle = Robolectric.buildActivity(SocialDetailsActivity.class, nextScreen(more)).setup().get();
        waitFor("the circle's page", () -> texts(circle.getWindow().getDecorView()).contains("珠江源摄影") ? true : null);
        // the page's own button (its list's, under it, stays hidden)
        tap(find(circle.getWindow().getDecorView(), v -> v.getId() == R.id.publish_social && v.isShown()));
        PublishDynamicSocialActivity intoCircle = Robolectric.buildActivity(PublishDynamicSocialActivity.class, nextScreen(circle)).setup().get();
        tap(row(intoCircle, "风光"));
        publish(intoCircle, "珠江源头的晨雾");

        // from the square, into no circle
        tap(publishButton);
        PublishDynamicSocialActivity noCircle = Robolectric.buildActivity(PublishDynamicSocialActivity.class, nextScreen(home)).setup().get();
        tap(noCircle.findViewById(R.id.select_social_layout));
        Intent pick = nextScreen(noCircle);
        MoreSocialActivity circles = Robolectric.buildActivity(MoreSocialActivity.class, pick).setup().get();
        tap(row(circles, "不选择任何圈子"));
        shadowOf(noCircle).receiveResult(pick, shadowOf(circles).getResultCode(), shadowOf(circles).getResultIntent());
        publish(noCircle, "南盘江边散步");

        // both show, newest first, in the square and under 我的动态
        MiviLorPagerFragmentTest.pullDown(row(home, "早上一碗蒸饵丝").getParent());
        showsBoth(home);
        tap(bottomTab(home, "我的"));
        CreationUserActivityTest.openEntry(home, "圈子");
        MySocialActivity my = Robolectric.buildActivity(MySocialActivity.class, NewLoginActivityTest.nextStarted(home, MySocialActivity.class)).setup().get();
        tap(my.findViewById(R.id.my_dynamic));
        showsBoth(my);
    }

    /** The post in no circle on top, then, as the reader scrolls on, the one captioned with its circle. */
    private static void showsBoth(Activity screen) {
        View newest = row(screen, "南盘江边散步");
        assertTrue(texts(newest).contains("南盘江边散步"));
        ((RecyclerView) newest.getParent()).scrollBy(0, newest.getBottom());
        assertTrue(texts(row(screen, "珠江源头的晨雾")).contains("#曲靖摄影圈  珠江源头的晨雾"));
    }

    /** Writes the post, agrees to the rules and publishes it. */
    private static void publish(PublishDynamicSocialActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.discuss_change_content_et)).setText(text);
        tap(screen.findViewById(R.id.checkbox));
        tap(screen.findViewById(R.id.baoliao_save));
        waitFor("the publish screen to close", () -> screen.isFinishing() ? true : null);
    }
}
