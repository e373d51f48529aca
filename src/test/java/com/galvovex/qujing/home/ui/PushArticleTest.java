package com.galvovex.qujing.home.ui;

import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.push.GeTuiIntentService;
import com.galvovex.qujing.push.ReceiveGeTuiData;
import com.galvovex.qujing.welcome.ui.SplashActivity;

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
 * A pushed article opens: when the app is closed, through the splash that the push starts, over
 * the main screen; when it runs, on the main screen at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PushArticleTest {

    /**
     * One stub server per test, so no test sees another's registrations or sign-ins.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the stub server take any free port.
        server = StubServer.start(0);
        // The app finds its server through this property, so it has to be set before any screen
        // starts.
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Cleared before stopping, so nothing later in the same JVM reaches a server that is gone.
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void aPushedArticleOpensWhenTheAppIsClosedAndWhenItRuns() {
        // The agreement is recorded first, so the splash that the push starts goes on to the main
        // screen.
        Screens.agreeAtSplash(); // agreed once, then closed
        Intent start = push("{\"ty\":0,\"aid\":101,\"cid\":2,\"ti\":\"曲靖市召开2024年经济工作会议\"}");
        // With the app closed, the push starts the splash, not the article.
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, start).setup();
        Intent toHome = waitFor("the splash to start the main screen", () -> next(HomeActivityNew.class));
        Screens.home(toHome);
        // The article opens only after the main screen is up, and the push's aid arrives as
        // news_id.
        Intent open = waitFor("the pushed article", () -> next(NewsDetailService.NewsDetailActivity.class));
        assertEquals(101, open.getIntExtra("news_id", 0));
        NewsDetailService.NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, open).setup().get();
        // The id sits between two '&', so "&aid=101&" matches 101 but not 1010 or 2101.
        waitFor("the article's page", () -> detail.mWebView != null && String.valueOf(shadowOf(detail.mWebView).getLastLoadedUrl()).contains("&aid=101&") ? true : null);

        // the app runs: no splash, the main screen opens it
        Intent second = push("{\"ty\":0,\"aid\":102,\"ti\":\"麒麟区新增三所公办幼儿园\"}");
        // The main screen now runs, so the push starts the article screen itself and no splash
        // comes between.
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(102, second.getIntExtra("news_id", 0));
    }

    /** Hands a push's payload in as the push SDK does; returns the screen it starts, if any. */
    private static Intent push(String getuiData) {
        Application app = RuntimeEnvironment.getApplication();
        // startCommand(0, 1) means no flags and start id 1, as the system hands a first start.
        Robolectric.buildService(GeTuiIntentService.class, new Intent(app, GeTuiIntentService.class).putExtra("getuiData", getuiData))
                .create().startCommand(0, 1);
        Intent handed = shadowOf(app).getNextStartedService();
        // The push service may start other services first; they are passed over until the one for
        // ReceiveGeTuiData.
        while (!ReceiveGeTuiData.class.getName().equals(handed.getComponent().getClassName())) {
            handed = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(ReceiveGeTuiData.class, handed).create().startCommand(0, 1);
        // Null when the push starts no screen.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The next started screen of the class, passing over the others, or null. */
    private static Intent next(Class<?> screen) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Each call takes screens off Robolectric's queue, so screens passed over here are gone
        // for later calls.
        while (i != null && !screen.getName().equals(i.getComponent().getClassName())) {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return i;
    }
}
