package com.galvovex.qujing.newsdetail;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the reader tests share: the start through the privacy consent to the main screen, waiting, and reading views. */
public final class ReaderRun {

    private ReaderRun() {
    }

    /** The splash with its privacy dialog agreed to, then the main screen it hands over to. */
    public static HomeActivityNew startHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the privacy dialog", () -> {
            AlertDialog d = splash.materialPrivacyDialog;
            return d != null && d.isShowing() ? d : null;
        }).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = waitFor("the splash to start the main screen", () -> {
            Intent i = shadowOf(splash).getNextStartedActivity();
            return i == null || HomeActivityNew.class.getName().equals(i.getComponent().getClassName()) ? i : null;
        });
        // Robolectric starts no service on bindService: the system would hand over the real AudioService's binder
        Intent audio = new Intent(RuntimeEnvironment.getApplication(), AudioService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(audio.getComponent(),
                Robolectric.setupService(AudioService.class).onBind(audio));
        return Robolectric.buildActivity(HomeActivityNew.class, next).setup().get();
    }

    /** Clicks the row of the main screen's first news list that shows the title, and returns the screen it starts. */
    public static Intent openFromHome(HomeActivityNew home, String title) {
        View row = waitFor("the row " + title, () -> {
            NewsViewPagerFragment page = home.getCurrentNewsViewPagerFragment();
            ViewGroup list = page == null || page.getView() == null ? null : firstFilledList(page.getView());
            int first = list instanceof ListView ? ((ListView) list).getFirstVisiblePosition() : 0;
            int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (first + i >= headers && texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
            }
            return null;
        });
        row.performClick();
        return nextScreen(home);
    }

    /** The next screen the activity started, past the system's permission requests. */
    public static Intent nextScreen(Activity activity) {
        return waitFor("the next screen", () -> {
            Intent i = shadowOf(activity).getNextStartedActivity();
            while (i != null && i.getComponent() == null) {
                i = shadowOf(activity).getNextStartedActivity();
            }
            return i;
        });
    }

    /** Taps the view after a reader's pause: the program drops a tap that comes within 500 ms (wall clock) of the last. */
    public static void tap(View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    /** Runs the main looper until the value is there, while the app's HTTP and timer threads work. */
    public static <T> T waitFor(String what, Supplier<T> value) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // a little of the looper's clock too, so that screens lay out (frames) what they have been given
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

    /** The first list (a ListView or RecyclerView) on screen that shows items. */
    public static ViewGroup firstFilledList(View view) {
        if ((view instanceof AbsListView || view instanceof RecyclerView) && view.isShown() && view.getHeight() > 0
                && ((ViewGroup) view).getChildCount() > 0) {
            return (ViewGroup) view;
        }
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
