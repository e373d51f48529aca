/*
 * Drives the app's start under Robolectric. Each test gets a new StubServer set through
 * newsapp.server, builds the splash, answers its privacy dialog by clicking a real button, and
 * captures the intent the splash starts. When consent is accepted, the test builds HomeActivityNew
 * with that intent and polls through waitFor until the column tabs and the first column's news
 * rows are on screen. When consent is declined, the test checks that the SDK flags stay false and
 * that a second splash shows the dialog again. texts and firstFilledList turn the view tree into
 * plain strings for the assertions.
 */
package com.galvovex.qujing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.qujing.newsdetail.service.AudioService;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The program's start: the splash with the real application, the privacy dialog answered by its
 * buttons, the hand-over to the main screen, and the main screen showing the stand-in server's
 * columns as tabs and the first column's news list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test means each start sees the server's initial data.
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
        Intent next = startAndAnswerPrivacy(DialogInterface.BUTTON_POSITIVE);
        // Clicking the positive button records consent on the application singleton.
        assertTrue(ReaderApplication.getInstace().isAgreePrivacy);
        // Robolectric starts no service on bindService: the system would hand over the real AudioService's binder
        Intent audio = new Intent(RuntimeEnvironment.getApplication(), AudioService.class);
        // Registers the binder of a really created AudioService for that component, so the main
        // screen's binding is connected to it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(audio.getComponent(),
                Robolectric.setupService(AudioService.class).onBind(audio));
        // The splash's intent is passed on, so the main screen starts with whatever extras the
        // splash put in it.
        HomeActivityNew home = Robolectric.buildActivity(HomeActivityNew.class, next).setup().get();

        List<String> tabs = waitFor("the column tabs", () -> {
            TabSlideLayout layout = home.getCurrentTabSlideLayout();
            List<String> titles = new ArrayList<>();
            // The null check on layout sits in the loop condition. Until the tab strip exists, the
            // supplier returns null and waitFor keeps polling.
            for (int i = 0; layout != null && i < layout.tabContainer.getChildCount(); i++) {
                // Each tab's texts are joined with spaces, so a tab holding several text views
                // still becomes one string.
                titles.add(String.join(" ", texts(layout.tabContainer.getChildAt(i))));
            }
            // An empty list is turned into null because waitFor treats only null as not ready yet.
            return titles.isEmpty() ? null : titles;
        });
        List<String> items = waitFor("the first column's news list", () -> {
            NewsViewPagerFragment page = home.getCurrentNewsViewPagerFragment();
            // On early polls the fragment or its view may not exist yet. Either case gives null
            // and another round.
            ViewGroup list = page == null || page.getView() == null ? null : firstFilledList(page.getView());
            List<String> rows = new ArrayList<>();
            // a ListView's header (the pull-to-refresh row) is no news item
            int first = list instanceof ListView ? ((ListView) list).getFirstVisiblePosition() : 0;
            int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                List<String> row = texts(list.getChildAt(i));
                // Child i is adapter position first + i, and it is dropped while that position is
                // below the header count. For example, with one header and first at 0, child 0 is
                // skipped and child 1 is the first news row. Rows with no text are skipped as
                // well.
                if (first + i >= headers && !row.isEmpty()) rows.add(String.join(" | ", row));
            }
            return rows.isEmpty() ? null : rows;
        });

        System.out.println("Tabs: " + String.join(" ", tabs));
        System.out.println("First column's news:");
        items.forEach(row -> System.out.println("  " + row));
        // containsAll rather than equality, so extra tabs from the server do not fail the test.
        assertTrue(tabs.toString(), tabs.containsAll(List.of("推荐", "曲靖", "视频")));
        // Each row begins with the article title, so startsWith allows the other texts joined
        // after it with " | ".
        assertTrue(items.toString(), items.get(0).startsWith("曲靖市召开2024年经济工作会议"));
        assertTrue(items.toString(), items.get(1).startsWith("麒麟区新增三所公办幼儿园"));
    }

    @Test
    public void decliningConsentStartsWithoutTheSdksAndAsksAgainAtTheNextStart() {
        startAndAnswerPrivacy(DialogInterface.BUTTON_NEGATIVE);
        // Declining leaves consent unrecorded and the SDK initialisation undone.
        assertFalse(ReaderApplication.getInstace().isAgreePrivacy);
        assertFalse(ReaderApplication.getInstace().isInitedSDK);
        // A second splash on the same application must ask again, because no consent was stored.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the privacy dialog at the next start", () -> privacyDialog(again));
    }

    /** Starts the splash, answers its privacy dialog with the button, and returns the splash's hand-over to the main screen. */
    private static Intent startAndAnswerPrivacy(int button) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog appears only after the splash's own steps have run, so it is polled for.
        // getButton gives the same button a user would tap.
        waitFor("the privacy dialog", () -> privacyDialog(splash)).getButton(button).performClick();
        return waitFor("the splash to start the main screen", () -> {
            // getNextStartedActivity hands over started intents one at a time. An intent aimed
            // elsewhere is consumed and null is returned, and a null intent is returned as it is;
            // both make waitFor poll again.
            Intent i = shadowOf(splash).getNextStartedActivity();
            return i == null || HomeActivityNew.class.getName().equals(i.getComponent().getClassName()) ? i : null;
        });
    }

    private static AlertDialog privacyDialog(SplashActivity splash) {
        // The field is read directly and counts only while the dialog is showing, so a dialog that
        // was built and then dismissed reads as absent.
        AlertDialog d = splash.materialPrivacyDialog;
        return d != null && d.isShowing() ? d : null;
    }

    /** Runs the main looper until the value is there, while the app's HTTP and timer threads work. */
    private static <T> T waitFor(String what, Supplier<T> value) {
        // Gives up after 20 seconds of wall-clock time. The deadline is checked only after one
        // more idle and read, so a value that arrives right at the end still passes.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // Runs every task queued on the main looper, including replies that background threads
            // posted to it.
            shadowOf(Looper.getMainLooper()).idle();
            T t = value.get();
            if (t != null || System.currentTimeMillis() > end) {
                // On timeout t is null here, so the assertion fails with the name of what was
                // awaited.
                assertNotNull("timed out waiting for " + what, t);
                return t;
            }
            try {
                // The short sleep lets the app's own threads make progress between idles.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Interruption becomes a test failure, because the method declares no checked
                // exceptions.
                throw new AssertionError(e);
            }
        }
    }

    /** The first news list (a ListView or RecyclerView) on screen that shows items. */
    private static ViewGroup firstFilledList(View view) {
        // A list counts only when it is shown, has a laid-out height and has child views. A hidden
        // or empty list, such as one on an off-screen page, is passed over.
        if ((view instanceof AbsListView || view instanceof RecyclerView) && view.isShown() && view.getHeight() > 0
                && ((ViewGroup) view).getChildCount() > 0) {
            return (ViewGroup) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewGroup found = firstFilledList(((ViewGroup) view).getChildAt(i));
                // The search is depth first, so the first filled list in child order wins.
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts that a view and its children show. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not visible contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty TextViews are skipped, so blank labels add no entries.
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
