/*
 * Shared steps that take a Robolectric test from the splash to the main screen and then poll its
 * views. agreeAtSplash builds SplashActivity, waits for its privacy dialog, clicks its positive
 * button and returns the intent the splash starts. home feeds that intent to HomeActivityNew after
 * registering an AudioService binder, and openColumnTab clicks a tab. waitFor is the polling step
 * under every wait: it drains the main looper, asks the supplier and sleeps. waitWhileTimePasses
 * also moves the looper clock on. find, rows and texts read only what is shown or visible, so a
 * hidden view neither matches nor adds text.
 */
package com.galvovex.qujing.mediatest;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.newsdetail.service.AudioService;
import com.galvovex.qujing.welcome.ui.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start that the media tests share: the splash through the privacy consent, and the main screen. */
public final class Screens {

    private Screens() {
    }

    /** Starts the splash, agrees to the privacy terms by the dialog's button and returns the hand-over to the main screen. */
    public static Intent agreeAtSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Polling covers a dialog that is created or shown after setup. waitFor hands back the
        // dialog itself, so the button click chains onto it.
        waitFor("the privacy dialog", () -> splash.materialPrivacyDialog != null
                && splash.materialPrivacyDialog.isShowing() ? splash.materialPrivacyDialog : null)
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return waitFor("the splash to start the main screen", () -> {
            Intent i = shadowOf(splash).getNextStartedActivity();
            // Each call takes one intent off the shadow's queue. Intents for other screens are
            // dropped and polling goes on, so a returned intent always targets the main screen.
            return i == null || HomeActivityNew.class.getName().equals(i.getComponent().getClassName()) ? i : null;
        });
    }

    /** The main screen as the splash starts it, with the AudioService bound as the system would bind it. */
    public static HomeActivityNew home() {
        return home(agreeAtSplash());
    }

    /** The main screen started by the splash's hand-over, with the AudioService bound as the system would bind it. */
    public static HomeActivityNew home(Intent next) {
        Intent audio = new Intent(RuntimeEnvironment.getApplication(), AudioService.class);
        // The binder of an AudioService set up here is registered for its component. This lets the
        // main screen's bindService get a connection under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(audio.getComponent(),
                Robolectric.setupService(AudioService.class).onBind(audio));
        return Robolectric.buildActivity(HomeActivityNew.class, next).setup().get();
    }

    /** Clicks the main screen's column tab that shows the name. */
    public static void openColumnTab(HomeActivityNew home, String name) {
        View tab = waitFor("the column tab " + name, () -> {
            // The tab strip or its container may not exist yet, and a null makes the poll retry.
            ViewGroup tabs = home.getCurrentTabSlideLayout() == null ? null : home.getCurrentTabSlideLayout().tabContainer;
            for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
                // contains is tested on the list of texts, so a tab matches only when one of its
                // texts equals the name as a whole.
                if (texts(tabs.getChildAt(i)).contains(name)) return tabs.getChildAt(i);
            }
            return null;
        });
        tab.performClick();
        // Idling after the click lets the posted work of the switch run before the caller starts
        // polling.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the value is there, while the app's HTTP and timer threads work. */
    public static <T> T waitFor(String what, Supplier<T> value) {
        // The 20 s deadline is wall-clock time because HTTP and timer threads run in real time.
        // Idling the looper cannot speed them up.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            idle();
            T t = value.get();
            // The value is read once more at the deadline, so one that arrives just in time still
            // passes. Otherwise assertNotNull fails with the description.
            if (t != null || System.currentTimeMillis() > end) {
                assertNotNull("timed out waiting for " + what, t);
                return t;
            }
            try {
                // The 50 ms sleep gives background threads time to post results to the main looper
                // between polls.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of returning a null value.
                throw new AssertionError(e);
            }
        }
    }

    /** As waitFor, with the main looper's clock moving on as the wait goes, as time passes on a phone: delayed posts run. */
    public static <T> T waitWhileTimePasses(String what, Supplier<T> value) {
        return waitFor(what, () -> {
            // Each poll moves the paused clock on by 100 ms, so a post delayed 50 ms runs on the
            // first poll. Within the 20 s real-time cap, far more virtual time can pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return value.get();
        });
    }

    /** The first view under root (itself included) that is shown and matches. */
    public static View find(View root, Predicate<View> match) {
        // A hidden root ends the search of its whole subtree, since no descendant of a hidden view
        // is shown.
        if (root == null || !root.isShown()) return null;
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), match);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The rows (texts of each child) of a list that is shown, or null while it has none. */
    public static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        // Stops at a list that is not shown and skips children with no text. Each row's texts are
        // joined by " | ", for example ["a", "b"] becomes "a | b".
        for (int i = 0; list != null && list.isShown() && i < list.getChildCount(); i++) {
            List<String> row = texts(list.getChildAt(i));
            if (!row.isEmpty()) rows.add(String.join(" | ", row));
        }
        // Returning null instead of an empty list lets rows serve directly as a waitFor supplier.
        return rows.isEmpty() ? null : rows;
    }

    /** The texts that a view and its children show. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only the view's own visibility is checked. INVISIBLE or GONE drops it with its subtree,
        // and empty texts are left out.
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
