package com.galvovex.qujing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.welcome.ui.SplashActivity;
import com.galvovex.qujing.widget.tabSlideLayout.TabSlideLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The program's start: the splash with the real application, the privacy dialog accepted by its
 * button, the hand-over to the main screen, and the main screen showing the stand-in server's
 * columns as tabs and the first column's news list.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
    public void splashThroughConsentToColumnsAndNews() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

        AlertDialog privacy = waitFor("the privacy dialog", () -> {
            AlertDialog d = splash.get().materialPrivacyDialog;
            return d != null && d.isShowing() ? d : null;
        });
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = waitFor("the splash to start the main screen", () -> {
            Intent i = shadowOf(splash.get()).getNextStartedActivity();
            return i == null || HomeActivityNew.class.getName().equals(i.getComponent().getClassName()) ? i : null;
        });
        HomeActivityNew home = Robolectric.buildActivity(HomeActivityNew.class, next).setup().get();

        List<String> tabs = waitFor("the column tabs", () -> {
            TabSlideLayout layout = home.getCurrentTabSlideLayout();
            List<String> titles = new ArrayList<>();
            for (int i = 0; layout != null && i < layout.tabContainer.getChildCount(); i++) {
                titles.add(String.join(" ", texts(layout.tabContainer.getChildAt(i))));
            }
            return titles.isEmpty() ? null : titles;
        });
        List<String> items = waitFor("the first column's news list", () -> {
            NewsViewPagerFragment page = home.getCurrentNewsViewPagerFragment();
            RecyclerView list = page == null || page.getView() == null ? null : firstFilledList(page.getView());
            return list == null ? null : texts(list);
        });

        System.out.println("Tabs: " + tabs);
        System.out.println("First column's news: " + items);
        assertTrue(tabs.toString(), tabs.containsAll(List.of("推荐", "曲靖", "视频")));
        assertTrue(items.toString(), items.containsAll(List.of("曲靖市召开2024年经济工作会议", "麒麟区新增三所公办幼儿园")));
    }

    /** Runs the main looper until the value is there, while the app's HTTP and timer threads work. */
    private static <T> T waitFor(String what, Supplier<T> value) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.get();
            if (t != null || System.currentTimeMillis() > end) {
                assertNotNull("timed out waiting for " + what, t);
                return t;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static RecyclerView firstFilledList(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstFilledList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts that a view and its children show. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
