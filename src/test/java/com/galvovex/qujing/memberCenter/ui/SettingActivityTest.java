package com.galvovex.qujing.memberCenter.ui;

import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static com.galvovex.qujing.newsdetail.ReaderRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.PageState;
import com.galvovex.qujing.mediatest.Screens;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The settings of the user centre's list (设置): feedback, account and safety. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SettingActivityTest {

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
    public void feedbackIsStored() {
        HomeActivityNew home = Screens.home();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, openMine(home, "设置")).setup().get();
        tap(settings.findViewById(R.id.setting_feedback_tv));
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, nextScreen(settings)).setup().get();
        ((EditText) feedback.findViewById(R.id.edt_feedback_content)).setText("夜间模式字太小");
        tap(feedback.findViewById(R.id.btn_feedback_commit));
        waitFor("the screen to close", () -> feedback.isFinishing() ? true : null);
        assertEquals(List.of("夜间模式字太小"), server.feedback());
        assertEquals("反馈提交成功，感谢您的意见", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the 我的 tab and clicks the entry of its list that shows the name; returns the screen it starts. */
    static Intent openMine(HomeActivityNew home, String name) {
        tap(waitFor("the 我的 tab", () -> Screens.find(home.getWindow().getDecorView(),
                v -> v instanceof TextView && "我的".equals(((TextView) v).getText().toString()) && v.hasOnClickListeners())));
        ListView menu = waitFor("the user centre's list", () -> (ListView) Screens.find(home.getWindow().getDecorView(),
                v -> v.getId() == R.id.user_center_mlv));
        int position = waitFor("the entry " + name, () -> {
            for (int i = 0; i < menu.getAdapter().getCount(); i++) {
                Object entry = menu.getAdapter().getItem(i);
                if (entry instanceof PageState && name.equals(((PageState) entry).getKeyword())) return i;
            }
            return null;
        });
        menu.setSelection(position);
        Screens.idle();
        View row = menu.getChildAt(position - menu.getFirstVisiblePosition());
        assertEquals(List.of(name), Screens.texts(row));
        pause();
        menu.performItemClick(row, position, menu.getItemIdAtPosition(position));
        return nextScreen(home);
    }

    /** A reader's pause: the program drops a click within 500 ms of the last. */
    static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
