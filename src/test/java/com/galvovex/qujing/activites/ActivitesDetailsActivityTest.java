/*
 * The tests drive the app, pointed at a stub server, from the home screen's 活动 tab: listing and
 * opening an event, sharing one to WeChat, and signing up for an event and cancelling. Each test
 * builds the next screen itself from the Intent the previous screen started, since nothing
 * launches it on its own. Waits poll lambdas that return null until the screen reaches the state
 * looked for. childOf turns an event title into the index of the list child that shows it, so that
 * row can be tapped.
 */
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
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.activites.ui.ActivitesDetailsActivity;
import com.galvovex.qujing.activites.ui.ActivitesPostDetailsActivity;
import com.galvovex.qujing.activites.ui.MyActivitesContainerActivity;
import com.galvovex.qujing.civictest.Civic;
import com.galvovex.qujing.home.ui.MyInteractionActivity;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.ui.SettingActivityTest;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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

    /**
     * A new server is started for each test; its base URL reaches the app through the
     * newsapp.server property.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("newsapp.server");
        // The property is cleared first, so nothing started afterwards goes to the stopped server.
        server.stop();
    }

    @Test
    public void eventsTabListsEventsAndOneOpensWithItsDetails() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "活动");
        // The RecyclerView is matched by an event title it shows, not just by its type, so a list
        // that is still empty is not taken.
        ViewGroup list = waitFor("the events", () -> (ViewGroup) find(home.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && texts(v).contains("寥廓山健步走")));
        List<String> events = rows(list);
        System.out.println("Events: " + events);
        // the first group's tab (线下活动) holds that group's events only
        assertTrue(texts(home.getWindow().getDecorView()).containsAll(List.of("线下活动", "线上活动")));
        // The check uses the whole row text, so the absence of the other group's event shows that
        // only the first group is listed.
        assertFalse(events.toString(), events.toString().contains("“美丽曲靖”摄影征集"));

        // childOf searches the children that are laid out, so the event must be on screen to be
        // found.
        View row = list.getChildAt(childOf(list, "寥廓山健步走"));
        tap(row);
        // nextScreen gives the Intent the tap started. The details activity is then built and set
        // up from that Intent here.
        Intent open = nextScreen(home);
        assertEquals(ActivitesDetailsActivity.class.getName(), open.getComponent().getClassName());
        ActivitesDetailsActivity details = Robolectric.buildActivity(ActivitesDetailsActivity.class, open).setup().get();

        TextView enter = details.findViewById(R.id.activites_enter_btn);
        // The button becomes visible once the details are in, so visibility serves as the loaded
        // signal.
        waitFor("the event's details", () -> enter.getVisibility() == View.VISIBLE ? true : null);
        assertTrue(texts(details.getWindow().getDecorView()).toString(),
                texts(details.getWindow().getDecorView()).contains("寥廓山健步走"));
        // the event ended on 2024-06-01
        assertEquals("活动已结束", enter.getText().toString());
        // getView() gives the platform WebView behind the page's wrapper, which is what the
        // Robolectric shadow can read the last loaded URL from.
        String page = shadowOf((android.webkit.WebView) details.webView.getView()).getLastLoadedUrl();
        System.out.println("Page: " + page);
        // contains, not equals, so any host or query around the page name still passes.
        assertTrue(page, page.contains("activeInfo/1_qjrb.html"));
    }

    @Test
    public void sharingAnEventHandsOverItsPageLink() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // A package named com.tencent.mm is registered with the shadow package manager, so the app
        // sees WeChat as installed and offers it as a share route.
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "活动");
        ViewGroup list = waitFor("the events", () -> (ViewGroup) find(home.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && texts(v).contains("寥廓山健步走")));
        tap(list.getChildAt(childOf(list, "寥廓山健步走")));
        ActivitesDetailsActivity details = Robolectric.buildActivity(ActivitesDetailsActivity.class, nextScreen(home)).setup().get();
        TextView enter = details.findViewById(R.id.activites_enter_btn);
        waitFor("the event's details", () -> enter.getVisibility() == View.VISIBLE ? true : null);

        tap(details.img_right_share);
        // The share sheet is taken from the latest dialog only while that dialog is showing, and
        // the route list inside it is returned.
        ViewGroup routes = waitFor("the share sheet", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? (ViewGroup) d.findViewById(R.id.recyclerview_shareroute) : null;
        });
        // Only direct children of the route list are matched, so the tap lands on the route's row
        // and not on a label inside it.
        View wechatRoute = waitFor("the 微信好友 route", () -> find(routes, v -> v.getParent() == routes && texts(v).contains("微信好友")));
        // Earlier starts are cleared, so the next started activity read below is the one the share
        // tap causes.
        shadowOf(app).clearNextStartedActivities();
        tap(wechatRoute);
        Intent handed = waitFor("the share handed to WeChat", () -> shadowOf(app).getNextStartedActivity());
        String text = handed.getStringExtra(Intent.EXTRA_TEXT);
        System.out.println("Shared: " + text);
        // the link names the event's page, activeInfo/1_qjrb.html, with nothing glued to its name
        assertTrue(text, text.matches("(?s).*/activeInfo/1_qjrb\\.html(\\?\\S*)?(\\s.*)?"));
    }

    @Test
    public void aReaderSignsUpForAnOpenEventThenCancels() throws Exception {
        HomeActivityNew home = Screens.home();
        // The reader is signed in before the tab opens, so the sign-up button can offer 我要报名
        // rather than a sign-in step.
        Civic.signIn();
        Screens.openColumnTab(home, "活动");
        tap(waitFor("the 线上活动 tab", () -> Civic.showing(home.getWindow().getDecorView(), "线上活动")));
        ViewGroup list = waitFor("the open event", () -> (ViewGroup) find(home.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && texts(v).contains("珠江源头骑行")));
        tap(list.getChildAt(childOf(list, "珠江源头骑行")));
        // The controller is kept so the details screen can be paused and stopped while the form
        // covers it, and resumed afterwards.
        ActivityController<ActivitesDetailsActivity> shown = Robolectric.buildActivity(ActivitesDetailsActivity.class, nextScreen(home)).setup();
        TextView enter = shown.get().findViewById(R.id.activites_enter_btn);
        // 我要报名 on the button marks the event as open for sign-up.
        waitFor("the sign-up button", () -> "我要报名".equals(enter.getText().toString()) ? true : null);

        tap(enter);
        Intent open = nextScreen(shown.get());
        assertEquals(ActivitesPostDetailsActivity.class.getName(), open.getComponent().getClassName());
        // This mirrors the details screen going into the background while the form is on top.
        shown.pause().stop();
        ActivitesPostDetailsActivity form = Robolectric.buildActivity(ActivitesPostDetailsActivity.class, open).setup().get();
        TextView submit = form.findViewById(R.id.baoliao_save);
        tap(submit);
        // the page's activeSubmit() posts the form to the server and reports through its activites_app bridge
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "/activity/activeSubmit").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write("aid=3&uid=1&name=麒麟读者&phone=13900000001".getBytes(StandardCharsets.UTF_8));
        // The stub server's reply must report success before the form is told that the submission
        // went through.
        assertTrue(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"success\":true"));
        WebView page = (WebView) form.webView.getView();
        ((ActivitesPostDetailsActivity.JsBridge) shadowOf(page).getJavascriptInterface("activites_app")).submitSuccess(true);
        waitFor("the form done", () -> "完成".equals(submit.getText().toString()) ? true : null);
        tap(submit);
        // The second tap, on 完成, must close the form.
        assertTrue(form.isFinishing());

        // Resuming the details screen lets it reload the sign-up state, which turns the button
        // into 取消报名.
        shown.start().resume();
        waitFor("the reader signed up", () -> "取消报名".equals(enter.getText().toString()) ? true : null);
        // 我的活动 of the 我的 tab's list
        MyInteractionActivity mine = Robolectric.buildActivity(MyInteractionActivity.class, SettingActivityTest.openMine(home, "我的活动")).setup().get();
        View rows = find(mine.getWindow().getDecorView(), v -> v instanceof RecyclerView);
        View row = waitFor("the 我的活动 row", () -> Civic.showing(rows, "我的活动"));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        tap(row);
        MyActivitesContainerActivity signedUp = Robolectric.buildActivity(MyActivitesContainerActivity.class, nextScreen(mine)).setup().get();
        waitFor("the event in 我的活动", () -> Civic.showing(signedUp.getWindow().getDecorView(), "珠江源头骑行"));
        // The details screen is still alive in the test, so tapping its button again cancels the
        // sign-up.
        tap(enter);
        waitFor("the sign-up cancelled", () -> "我要报名".equals(enter.getText().toString()) ? true : null);
    }

    /**
     * Returns the index of the first laid-out child whose texts include the title. If no child
     * shows it, an AssertionError with the title fails the test.
     */
    private static int childOf(ViewGroup list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) return i;
        }
        throw new AssertionError(title + " not shown");
    }
}
