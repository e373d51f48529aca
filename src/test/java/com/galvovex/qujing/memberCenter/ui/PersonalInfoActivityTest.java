/*
 * Runs the profile edit end to end against a stub server. A reader is registered, reaches the edit
 * screen through their own page in the 我的 tab's header, types an introduction and confirms, then
 * signs out, signs in again and reopens the edit screen. The assertion reads the introduction
 * field of a newly built screen after the new sign-in, so it passes only if the text went to the
 * server and came back. openProfile is the shared path from the main screen to the edit screen and
 * is used for both visits.
 */
package com.galvovex.qujing.memberCenter.ui;

import static com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest.nextStarted;
import static com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest.tap;
import static com.galvovex.qujing.newsdetail.ReaderRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.miviLor.SocialUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import account3.UserSession;
import stubserver.StubServer;

/** 编辑资料 from the 我的 tab's header: the introduction the reader saves is the one the screen shows after signing in again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PersonalInfoActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the stub take any free port, so the address is only known after start; it is
        // published through the newsapp.server property before any screen is built.
        server = StubServer.start(0);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // The property is cleared before the server stops, so a later test in the same JVM cannot
        // pick up the address of a stopped server.
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void theSavedIntroductionIsShownAgain() {
        HomeActivityNew home = Screens.home();
        // Registration comes after the main screen is built but before the profile is opened, so
        // the 我的 header already belongs to a signed-in reader.
        NewLoginActivityTest.register(server, "13912345678", "abc12345");
        PersonalInfoActivity info = openProfile(home);
        ((EditText) info.findViewById(R.id.personal_info_et_introduction)).setText("爱家乡，爱曲靖");
        tap(info, R.id.personal_info_confirm);
        // Saving finishes the screen once it is done; returning null keeps waitFor polling, and
        // any non-null value ends the wait.
        waitFor("the profile saved", () -> info.isFinishing() ? true : null);

        // signed in again, the screen shows what the server keeps
        SettingActivityTest.signOut();
        // Signing in is done by hand on a fresh login screen, the same steps the settings test
        // uses, so that the session is rebuilt from the server's data.
        NewLoginActivity login = NewLoginActivityTest.openLoginScreen();
        tap(login, R.id.img_checkbox);
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13912345678");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("abc12345");
        tap(login, R.id.btn_login);
        // Both conditions are needed: the login screen can finish before UserSession.loggedIn is
        // set, and openProfile needs the session to show the reader's own page.
        waitFor("signed in again", () -> login.isFinishing() && UserSession.loggedIn ? true : null);
        // A new PersonalInfoActivity instance is built here, so its field can only hold what it
        // loaded, not the text typed into the first instance.
        PersonalInfoActivity again = openProfile(home);
        assertEquals("爱家乡，爱曲靖", ((EditText) again.findViewById(R.id.personal_info_et_introduction)).getText().toString());
    }

    /** 我的 → the header's name (one's own page) → 编辑资料. */
    private static PersonalInfoActivity openProfile(HomeActivityNew home) {
        SettingActivityTest.openMineTab(home);
        // The header's name view appears only after the tab has loaded, so it is polled for
        // instead of looked up once.
        View name = waitFor("the header's name", () -> Screens.find(home.getWindow().getDecorView(), v -> v.getId() == R.id.top_tab_name));
        // The program drops a click that comes within 500 ms of the last one, and the tab was just
        // tapped.
        SettingActivityTest.pause();
        name.performClick();
        // nextStarted yields the intent that the click started; building the activity from it
        // stands in for the launch the system would do.
        SocialUserActivity own = Robolectric.buildActivity(SocialUserActivity.class, nextStarted(home, SocialUserActivity.class)).setup().get();
        // the edit button opens the reader's own info once the profile has loaded as theirs
        waitFor("the own profile", () -> "编辑资料".equals(((TextView) own.findViewById(R.id.edit_tv)).getText().toString()) ? true : null);
        tap(own, R.id.edit_tv);
        // The edit button's click starts PersonalInfoActivity from the social page, so the intent
        // is taken from that activity and not from home.
        return Robolectric.buildActivity(PersonalInfoActivity.class, nextStarted(own, PersonalInfoActivity.class)).setup().get();
    }
}
