/*
 * Checks that a signed-in reader's tip, filled in and committed on the form that the 报料 tab's tip
 * button starts, then shows by its title in the list that the main screen's 我的报料 button opens.
 * Each test runs against its own StubServer, whose base URL reaches the app through the
 * "newsapp.server" system property. Robolectric records started activities without running them,
 * so the test takes each started intent and builds the screen itself.
 */
package com.galvovex.qujing.baoliao.ui;

import static com.galvovex.qujing.civictest.Civic.showing;
import static com.galvovex.qujing.civictest.Civic.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galvovex.qujing.R;
import com.galvovex.qujing.civictest.Civic;
import com.galvovex.qujing.home.ui.HomeActivityNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A reader's tip ("报料"): sent from the tip form that the main screen's 报料 column opens, then found under 我的报料. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BaoLiaoActivityTest {

    private StubServer server;

    /**
     * Port 0 lets the server take any free port; the property must be set before the first
     * activity is built so that the app's requests go to this server.
     */
    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    /**
     * Clears the property and stops the server, so the next test starts with a fresh server and a
     * fresh URL.
     */
    @After
    public void stopServer() {
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void aTipSentFromTheFormIsListedUnderMyTips() throws Exception {
        HomeActivityNew home = Civic.home();
        // Writes Civic's signed-in session (uid 1) into the cache before any screen is opened, so
        // that the form and the list are used as that reader.
        Civic.signIn();
        Civic.openTab(home, "报料");

        waitFor("the tip button", () -> Civic.find(home.getWindow().getDecorView(), v -> v.getId() == R.id.baoliao_help)).performClick();
        // Takes the intent that the tip button started; the check below fails if any other screen
        // was started first.
        Intent form = shadowOf(home).getNextStartedActivity();
        assertEquals(BaoLiaoActivity.class.getName(), form.getComponent().getClassName());
        BaoLiaoActivity tip = Robolectric.buildActivity(BaoLiaoActivity.class, form).setup().get();
        ((EditText) tip.findViewById(R.id.et_baoliao_title)).setText("南城门广场路灯不亮");
        ((EditText) tip.findViewById(R.id.et_baoliao_content)).setText("广场东侧一排路灯连续三晚不亮。");
        ((EditText) tip.findViewById(R.id.et_baoliao_phone)).setText("13911112222");
        CheckBox agree = tip.findViewById(R.id.cb_agreement);
        // The agreement box is ticked only when it is shown, so the test passes whether or not the
        // form displays it.
        if (agree.isShown()) agree.setChecked(true);
        tip.findViewById(R.id.btn_commit_bl).performClick();
        // waitFor keeps polling while its supplier returns null, which is why a false result is
        // mapped to null.
        waitFor("the form to close once sent", () -> tip.isFinishing() ? true : null);

        home.findViewById(R.id.baoliao_respond).performClick();
        Intent mine = shadowOf(home).getNextStartedActivity();
        assertEquals(MySourceReplyListActivity.class.getName(), mine.getComponent().getClassName());
        MySourceReplyListActivity list = Robolectric.buildActivity(MySourceReplyListActivity.class, mine).setup().get();
        // showing returns the first matching TextView or null, so the wait lasts until the list
        // has loaded the tip from the server.
        waitFor("the tip under my tips", () -> showing(list.getWindow().getDecorView(), "南城门广场路灯不亮"));
    }
}
