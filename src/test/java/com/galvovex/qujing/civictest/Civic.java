package com.galvovex.qujing.civictest;

import android.view.View;
import android.widget.TextView;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.google.gson.Gson;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import account3.UserSession;
import storage.CacheManager;

/** What the tip, question, topic, Q&A and event tests share: the start, signing in, waiting and reading views. */
public final class Civic {

    private Civic() {
    }

    /** The splash with its privacy dialog agreed to, then the main screen it hands over to. */
    public static HomeActivityNew home() {
        return Screens.home();
    }

    /** Clicks the main screen's column tab that shows the name. */
    public static void openTab(HomeActivityNew home, String name) {
        Screens.openColumnTab(home, name);
    }

    /**
     * Signs in the reader that the stand-in server holds (uid 1, data.json "users") by the session
     * state that the login screen keeps after a login (NewLoginActivity.loginComplete): the account
     * as the server's login answers it, under "login" and "user_id", and the session flag. (The
     * account service's own calls send the mobile encrypted, which the stand-in server does not read yet.)
     */
    public static Account signIn() {
        // uid, mobile and nickName match the reader that the server holds; the uid is what goes
        // under "user_id".
        Account account = Account.objectFromData("{\"success\":true,\"msg\":\"登录成功\",\"uid\":1,\"userID\":\"1\","
                + "\"sid\":\"qjrb\",\"mobile\":\"13900000001\",\"nickName\":\"麒麟读者\"}");
        CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        // Cleared so no token stored earlier travels with this account.
        cache.remove("app_token");
        // Stored as text: uid 1 becomes "1".
        cache.put("user_id", account.getUid() + "");
        cache.put("login", new Gson().toJson(account));
        // The flag is set last, once the account is in the cache.
        UserSession.loggedIn = true;
        return account;
    }

    public static void idle() {
        Screens.idle();
    }

    /** Runs the main looper until the value is there, while the app's HTTP and timer threads work. */
    public static <T> T waitFor(String what, Supplier<T> value) {
        return Screens.waitFor(what, value);
    }

    /** The first shown view under root (itself included) that matches. */
    public static View find(View root, Predicate<View> match) {
        return Screens.find(root, match);
    }

    /** The shown view under root whose texts hold the text, or null. */
    public static View showing(View root, String text) {
        // TextView also covers buttons and edit fields; contains matches part of the text, and the
        // first such view wins.
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    /** The texts that a view and its children show. */
    public static List<String> texts(View view) {
        return Screens.texts(view);
    }
}
