/*
 * Drives one reader's path through the app in Robolectric against a stub server that each test
 * starts on a free port and points the app at through the newsapp.server system property. Each
 * screen is built from the intent the previous activity started, so every step relies on the one
 * before it having started its screen. The reader registers, then goes from the user centre's own
 * page to my follows, then to the reporters' list, and opens one reporter's page. There the fans
 * count must read 0 before the follow tap and 1 after it, and then the reporter's profile opens.
 */
package com.galvovex.qujing.miviLor;

import static com.galvovex.qujing.mediatest.Screens.find;
import static com.galvovex.qujing.mediatest.Screens.texts;
import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static com.galvovex.qujing.miviLor.MiviLorPagerFragmentTest.row;
import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;

import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.BaoLiaoReporterSelectListActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Reporters: from the user centre's header a reader signs up and opens the own page; its follow
 * count opens my follows, whose 记者 tab leads to the reporters' list; a reporter's page opens,
 * the reader follows the reporter (the fans count grows) and opens the reporter's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ReporterViewPagerDetailsActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so the base URL is only known after start and
        // the property can only be set afterwards.
        server = StubServer.start(0);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // The property is process-wide, so it is cleared here; otherwise the next test would still
        // see this stopped server's URL.
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void reportersListAReporterFollowedAndProfiled() {
        HomeActivityNew home = Screens.home();
        tap(waitFor("the 我的 tab", () -> find(home.getWindow().getDecorView(),
                v -> v instanceof TextView && "我的".equals(((TextView) v).getText().toString()) && v.hasOnClickListeners())));
        // While signed out, the header's sign-in view starts the login screen; that started intent
        // is taken off the home activity and not used, and registering goes through
        // NewLoginActivityTest.register instead.
        tap(waitFor("the header's sign-in", () -> find(home.getWindow().getDecorView(), v -> v.getId() == R.id.user_header_login_tv)));
        nextScreen(home);
        NewLoginActivityTest.register(server, "13987650026", "abc12345");
        // Once registered, the same header view is tapped again, and this time the reader's own
        // page is expected; nextStarted looks for the started intent by that class.
        tap(find(home.getWindow().getDecorView(), v -> v.getId() == R.id.user_header_login_tv));
        SocialUserActivity me = Robolectric.buildActivity(SocialUserActivity.class,
                NewLoginActivityTest.nextStarted(home, SocialUserActivity.class)).setup().get();
        tap(me.findViewById(R.id.follow_layout));
        FollowViewPagerListActivity follows = Robolectric.buildActivity(FollowViewPagerListActivity.class, nextScreen(me)).setup().get();
        tap(follows.findViewById(R.id.my_follow_reporter));
        // The lookup is retried until the row exists and has a click listener, because the
        // reporter tab's content appears only after it loads.
        tap(waitFor("the find-reporters row", () -> find(follows.getWindow().getDecorView(), v -> v.getId() == R.id.top_more_layout && v.hasOnClickListeners())));
        BaoLiaoReporterSelectListActivity reporters = Robolectric.buildActivity(BaoLiaoReporterSelectListActivity.class, nextScreen(follows)).setup().get();
        tap(row(reporters, "李明"));
        ReporterViewPagerDetailsActivity reporter = Robolectric.buildActivity(ReporterViewPagerDetailsActivity.class, nextScreen(reporters)).setup().get();
        TextView fans = reporter.findViewById(R.id.reporter_fans);
        // The check gives null rather than false until the text is exactly 粉丝 0, so the page
        // counts as loaded only once the reporter's fans count has been filled in.
        waitFor("the reporter's page", () -> "粉丝 0".equals(fans.getText().toString()) ? true : null);
        tap(reporter.findViewById(R.id.reporter_status));
        // After the follow tap the same view must change from 粉丝 0 to 粉丝 1, which ties the follow
        // to a change on the page.
        waitFor("followed", () -> "粉丝 1".equals(fans.getText().toString()) ? true : null);
        tap(reporter.findViewById(R.id.reporter_des));
        ReporterDataDetailActivity profile = Robolectric.buildActivity(ReporterDataDetailActivity.class, nextScreen(reporter)).setup().get();
        // The profile's texts are only printed; nothing on the profile screen is asserted.
        System.out.println("Reporter: " + texts(profile.getWindow().getDecorView()));
    }
}
