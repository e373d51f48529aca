package com.galvovex.qujing.civictest;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.newsdetail.service.AudioService;
import com.galvovex.qujing.welcome.ui.SplashActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import account3.UserSession;
import storage.CacheManager;

/** What the tip, question, topic, Q&A and event tests share: the start, signing in, waiting and reading views. */
public final class Civic {

    private Civic() {
    }

    /** The splash with its privacy dialog agreed to, then the main screen it hands over to. */
    public static HomeActivityNew home() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the privacy dialog", () -> splash.materialPrivacyDialog != null
                && splash.materialPrivacyDialog.isShowing() ? splash.materialPrivacyDialog : null)
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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

    /** Clicks the main screen's column tab that shows the name. */
    public static void openTab(HomeActivityNew home, String name) {
        View tab = waitFor("the column tab " + name, () -> {
            ViewGroup tabs = home.getCurrentTabSlideLayout() == null ? null : home.getCurrentTabSlideLayout().tabContainer;
            for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
                if (texts(tabs.getChildAt(i)).contains(name)) return tabs.getChildAt(i);
            }
            return null;
        });
        tab.performClick();
        idle();
    }

    /**
     * Signs in the reader that the stand-in server holds (uid 1, data.json "users") by the session
     * state that the login screen keeps after a login (NewLoginActivity.loginComplete): the account
     * as the server's login answers it, under "login" and "user_id", and the session flag. (The
     * account service's own calls send the mobile encrypted, which the stand-in server does not read yet.)
     */
    public static Account signIn() {
        Account account = Account.objectFromData("{\"success\":true,\"msg\":\"登录成功\",\"uid\":1,\"userID\":\"1\","
                + "\"sid\":\"qjrb\",\"mobile\":\"13900000001\",\"nickName\":\"麒麟读者\"}");
        CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        cache.remove("app_token");
        cache.put("user_id", account.getUid() + "");
        cache.put("login", new Gson().toJson(account));
        UserSession.loggedIn = true;
        return account;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the value is there, while the app's HTTP and timer threads work. */
    public static <T> T waitFor(String what, Supplier<T> value) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            idle();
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

    /** The first shown view under root (itself included) that matches. */
    public static View find(View root, Predicate<View> match) {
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

    /** The shown view under root whose texts hold the text, or null. */
    public static View showing(View root, String text) {
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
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
