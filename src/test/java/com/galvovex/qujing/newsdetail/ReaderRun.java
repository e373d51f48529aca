/*
 * Shared helpers for the reader tests: reaching the main screen, finding and tapping rows, taking
 * the next started screen, and reading texts out of views. Most methods hand off to Screens;
 * waitFor and texts only forward. openFromHome combines them: it polls the current news page for
 * its first filled list, finds the row showing the title and skips list headers, taps the row
 * after a pause, and returns the intent that the tap started. nextScreen and waitFor return a
 * value only when it is non-null and keep the main looper running until then.
 */
package com.galvovex.qujing.newsdetail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.home.ui.newsFragments.NewsViewPagerFragment;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

/** What the reader tests share: the start through the privacy consent to the main screen, waiting, and reading views. */
public final class ReaderRun {

    /**
     * Only static helpers; no instances.
     */
    private ReaderRun() {
    }

    /** The splash with its privacy dialog agreed to, then the main screen it hands over to. */
    public static HomeActivityNew startHome() {
        return Screens.home();
    }

    /** Taps the row of the main screen's first news list that shows the title, and returns the screen it starts. */
    public static Intent openFromHome(HomeActivityNew home, String title) {
        // a list that was refreshing closes its header 800 ms after the load
        View row = Screens.waitWhileTimePasses("the row " + title, () -> {
            // The current page, or its view, can still be missing while the pager sets up; null
            // then makes the poll try again.
            NewsViewPagerFragment page = home.getCurrentNewsViewPagerFragment();
            ViewGroup list = page == null || page.getView() == null ? null : firstFilledList(page.getView());
            // Child i of a ListView is adapter position first + i, and positions below
            // getHeaderViewsCount() are headers; for example, with first 0 and one header, child 0
            // is skipped.
            int first = list instanceof ListView ? ((ListView) list).getFirstVisiblePosition() : 0;
            int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (first + i >= headers && texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
            }
            return null;
        });
        tap(row);
        return nextScreen(home);
    }

    /** The next screen the activity started, past the system's permission requests. */
    public static Intent nextScreen(Activity activity) {
        return waitFor("the next screen", () -> {
            Intent i = shadowOf(activity).getNextStartedActivity();
            // Intents without a component are taken from the queue and skipped; if the queue runs
            // empty, null keeps waitFor polling.
            while (i != null && i.getComponent() == null) {
                i = shadowOf(activity).getNextStartedActivity();
            }
            return i;
        });
    }

    /** Taps the view after a reader's pause: the program drops a tap that comes within 500 ms (wall clock) of the last. */
    public static void tap(View view) {
        try {
            // The wall-clock sleep covers the program's 500 ms tap check, which uses real time.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Advancing the main looper by the same 600 ms also runs any delayed main-thread tasks due
        // in that time before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    /** Runs the main looper until the value is there, while the app's HTTP and timer threads work. */
    public static <T> T waitFor(String what, Supplier<T> value) {
        return Screens.waitFor(what, value);
    }

    /** The first list (a ListView or RecyclerView) on screen that shows items. */
    public static ViewGroup firstFilledList(View view) {
        // A list counts only if it is shown, has a height and has at least one child, so empty
        // lists and lists not yet laid out are passed over.
        if ((view instanceof AbsListView || view instanceof RecyclerView) && view.isShown() && view.getHeight() > 0
                && ((ViewGroup) view).getChildCount() > 0) {
            return (ViewGroup) view;
        }
        // Depth-first in child order, so the first match in layout order is returned; null if the
        // tree has none.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewGroup found = firstFilledList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts that a view and its children show. */
    public static List<String> texts(View view) {
        return Screens.texts(view);
    }
}
