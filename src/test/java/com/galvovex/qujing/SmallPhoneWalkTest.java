/*
 * Walks the app's first screens on a 360 x 740 dp Robolectric device against a StubServer whose
 * address is passed in the system property newsapp.server. The single test accepts the splash
 * privacy dialog and reaches the main screen. From there it opens an article, the search screen,
 * the side menu, a column tab and the sign-in screen, checking each screen once it starts. touch
 * checks a view, then dispatches a down and up pair at its centre through the root view.
 * controlsOnScreen walks a view tree and asserts size and placement, and frames advances the main
 * looper while drawing so animations settle.
 */
package com.galvovex.qujing;

import static com.galvovex.qujing.mediatest.Screens.find;
import static com.galvovex.qujing.mediatest.Screens.texts;
import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.newsdetail.ReaderRun;
import com.galvovex.qujing.search.ui.SearchNewsActivity;
import com.galvovex.qujing.welcome.ui.SplashActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The first screens on a phone of 360 x 740 dp, by touch from the start: each control touched has a size, lies on
 * the screen and takes the touch (a touch at its centre, through the window, does its job), and the controls that
 * each screen shows have a size and lie on it (or in a list or pager that scrolls to them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmallPhoneWalkTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take a free port, and a new server starts for each test.
        server = StubServer.start(0);
        // Set before any activity is built, so it is in place when the screens start.
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Cleared before the server stops, so no later test sees the address of a stopped server.
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void theFirstScreensTakeTouchesOnASmallPhone() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The lambda yields null until the dialog exists and is showing, so waitFor hands back the
        // dialog only then.
        AlertDialog privacy = waitFor("the privacy dialog", () -> splash.materialPrivacyDialog != null
                && splash.materialPrivacyDialog.isShowing() ? splash.materialPrivacyDialog : null);
        controlsOnScreen(privacy.getWindow().getDecorView());
        touch(privacy.getButton(DialogInterface.BUTTON_POSITIVE));
        HomeActivityNew home = Screens.home(waitFor("the hand-over to the main screen", () -> {
            Intent i = shadowOf(splash).getNextStartedActivity();
            // getNextStartedActivity takes each intent off the queue, so intents for other screens
            // are dropped while polling goes on. Only one for HomeActivityNew is returned; the i
            // == null branch returns null too.
            return i == null || HomeActivityNew.class.getName().equals(i.getComponent().getClassName()) ? i : null;
        }));
        View row = Screens.waitWhileTimePasses("the first news row", () -> row(home, "曲靖市召开2024年经济工作会议"));
        controlsOnScreen(home.getWindow().getDecorView());

        touch(row);
        // The intent the touched row started; building the article from it passes its extras on.
        Intent article = ReaderRun.nextScreen(home);
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        shown(Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, article).setup().get());

        touch(home.marqueeView);
        Intent search = ReaderRun.nextScreen(home);
        assertEquals(SearchNewsActivity.class.getName(), search.getComponent().getClassName());
        shown(Robolectric.buildActivity(SearchNewsActivity.class, search).setup().get());

        touch(home.left_navagation_menu_layout2);
        // The drawer slides over drawn frames, so its open state is read only after frames.
        frames(home);
        assertTrue("the side menu opens", home.mNavigationDrawerFragment.isDrawerOpen());
        controlsOnScreen(home.findViewById(R.id.navigation_drawer));
        // a touch on the screen beside the menu closes it
        View window = home.getWindow().getDecorView();
        // touchAt is used directly, since no view is aimed at and touch's checks do not apply: the
        // point is 10 px in from the right edge at half height.
        touchAt(window, window.getWidth() - 10, window.getHeight() / 2f);
        frames(home);
        assertFalse("the side menu closes", home.mNavigationDrawerFragment.isDrawerOpen());

        View column = tab(home, "曲靖");
        touch(column);
        frames(home);
        // The tab touched must become the current tab, compared by its index among the tab views.
        assertEquals(home.getCurrentTabSlideLayout().tabContainer.indexOfChild(column), home.getCurrentTabSlideLayout().getCurrentTab());

        // Requiring a click listener picks the clickable label, not another text with the same
        // words.
        touch(find(home.getWindow().getDecorView(), v -> v instanceof TextView && "我的".equals(((TextView) v).getText().toString())
                && v.hasOnClickListeners()));
        // The page switch happens after the touch, so the sign-in label is polled for rather than
        // read at once.
        View signIn = waitFor("点击登录", () -> find(home.getWindow().getDecorView(),
                v -> v instanceof TextView && "点击登录".equals(((TextView) v).getText().toString())));
        controlsOnScreen(home.getWindow().getDecorView());
        touch(signIn);
        Intent login = ReaderRun.nextScreen(home);
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        shown(Robolectric.buildActivity(NewLoginActivity.class, login).setup().get());
    }

    /** The screen, once it has settled, shows its controls with a size and on the screen. */
    private static void shown(Activity screen) {
        Screens.waitWhileTimePasses("the screen to settle", () -> true);
        frames(screen);
        controlsOnScreen(screen.getWindow().getDecorView());
    }

    /** The main screen's news row that shows the title. */
    private static View row(HomeActivityNew home, String title) {
        // Requiring an AbsListView parent returns the whole row rather than a text inside it.
        return find(home.getWindow().getDecorView(), v -> v.getParent() instanceof AbsListView && texts(v).contains(title));
    }

    /** The column tab that shows the name. */
    private static View tab(HomeActivityNew home, String name) {
        ViewGroup tabs = home.getCurrentTabSlideLayout().tabContainer;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (texts(tabs.getChildAt(i)).contains(name)) return tabs.getChildAt(i);
        }
        throw new AssertionError("no column tab " + name);
    }

    /**
     * Touches the view as a finger does, at its centre through its window, after a reader's pause (the program drops
     * a click within 500 ms of the last): it must have a size and lie on the screen.
     */
    private static void touch(View view) {
        try {
            // Both the wall clock, through sleep, and the main looper's clock, through idleFor,
            // move on 600 ms, past the 500 ms gap.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View window = view.getRootView();
        int[] at = new int[2];
        // Window coordinates match the root view the event is sent to. Example: a view at (20,
        // 100) sized 80 x 40 is touched at (60, 120).
        view.getLocationInWindow(at);
        String name = describe(view);
        assertTrue(name + " is shown", view.isShown());
        assertTrue(name + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Strict < because the pixel at the window's width or height lies outside it.
        assertTrue(name + " lies on the screen", x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        touchAt(window, x, y);
    }

    private static void touchAt(View window, float x, float y) {
        // Both events share one down time, so they form one gesture. The 50 ms idle between them
        // stays short of a long press, and the 300 ms after the up lets the posted click run.
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Every control (a clickable view or a text, with an id) that is shown under root and draws something (a text, a
     * picture, a background) has a size and lies on the screen; an empty one (an ad or a picture that the code has
     * not filled) is no control yet.
     */
    private static void controlsOnScreen(View root) {
        View window = root.getRootView();
        // The predicate always returns false, so find visits every view and serves only as a
        // walker.
        find(root, v -> {
            if (v.getId() != View.NO_ID && (v.isClickable() || v instanceof TextView) && drawsSomething(v)) {
                int[] at = new int[2];
                v.getLocationInWindow(at);
                assertTrue(describe(v) + " has a size", v.getWidth() > 0 && v.getHeight() > 0);
                // The whole bounds must fit, so the check uses <=. Example: in a 1080 px wide
                // window, a view at x 1000 and 100 wide ends at 1100 and fails unless scrolls is
                // true.
                assertTrue(describe(v) + " lies on the screen", scrolls(v) || at[0] >= 0 && at[1] >= 0
                        && at[0] + v.getWidth() <= window.getWidth() && at[1] + v.getHeight() <= window.getHeight());
            }
            return false;
        });
    }

    private static boolean drawsSomething(View v) {
        // A view group draws something if any visible descendant does; a hidden child counts as
        // drawing nothing.
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v.getBackground() != null || v instanceof TextView && ((TextView) v).getText().length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (drawsSomething(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** Whether the view lies in a list, pager or scroll view, which brings it onto the screen. */
    private static boolean scrolls(View view) {
        // Climbs until the parent is no longer a View, which ends at the top of the window's tree.
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof AbsListView || p instanceof RecyclerView || p instanceof ViewPager || p instanceof ScrollView
                    || p instanceof HorizontalScrollView || p instanceof NestedScrollView) return true;
        }
        return false;
    }

    private static String describe(View v) {
        // The NO_ID check avoids asking the resources for an entry name no id has.
        String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + " " + id + text;
    }

    /** Half a second of frames, drawn as the system draws them (Robolectric draws none), so that slides and lists settle. */
    private static void frames(Activity activity) {
        View window = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this must run after the window is laid
        // out.
        Canvas screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // 30 steps of 16 ms make 480 ms; each step runs due frame callbacks and then draws the
        // whole window.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(screen);
        }
    }
}
