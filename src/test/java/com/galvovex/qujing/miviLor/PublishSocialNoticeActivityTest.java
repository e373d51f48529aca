/*
 * Signs in as the circle's owner through the user centre's header, opens the owner's circle and
 * publishes a notice through the composer and its rich-text editor, then reopens the circle to
 * read the notice. The editor is a WebView that runs no page under Robolectric, so the test fires
 * its page-finished callback itself and answers its JavaScript request with HTML. A stub server is
 * started before each test and stopped after it. The bottomTab and openCircle helpers poll with
 * waitFor until their views exist.
 */
package com.galvovex.qujing.miviLor;

import static com.galvovex.qujing.mediatest.Screens.find;
import static com.galvovex.qujing.mediatest.Screens.texts;
import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * A circle's owner (data.json's reader 2, who runs 曲靖摄影圈) signs in from the user centre's
 * header, opens the circle from the square's recommended circles and publishes a notice, which
 * the circle's page then shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PublishSocialNoticeActivityTest {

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
    public void theOwnerPublishesANotice() {
        HomeActivityNew home = Screens.home();
        tap(bottomTab(home, "我的"));
        tap(waitFor("the header's sign-in", () -> find(home.getWindow().getDecorView(), v -> v.getId() == R.id.user_header_login_tv)));
        // The login screen is built from the intent the header's sign-in started.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, nextScreen(home)).setup().get();
        tap(login.findViewById(R.id.img_checkbox));
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13900000002");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("abc12345");
        tap(login.findViewById(R.id.btn_login));
        waitFor("the login screen to close", () -> login.isFinishing() ? true : null);

        tap(bottomTab(home, "首页"));
        Screens.openColumnTab(home, "圈子");
        SocialDetailsActivity circle = openCircle(home);
        TextView button = circle.findViewById(R.id.follow_state_tv);
        // For the owner, the button that reads 加入 to other readers reads 发公告, and it only does so
        // once the page has loaded for the signed-in reader.
        waitFor("the owner's button", () -> "发公告".equals(button.getText().toString()) ? true : null);
        tap(circle.findViewById(R.id.follow_layout));
        PublishSocialNoticeActivity compose = Robolectric.buildActivity(PublishSocialNoticeActivity.class, nextScreen(circle)).setup().get();
        ((EditText) compose.findViewById(R.id.title)).setText("六月摄影月赛");
        tap(compose.findViewById(R.id.content_layout));
        ArticalPublishContentActivity2 editor = Robolectric.buildActivity(ArticalPublishContentActivity2.class, nextScreen(compose)).setup().get();
        // the editor's page has loaded, and answers the request for its HTML
        WebView editorPage = editor.findViewById(R.id.rich_Editor);
        // The client's onPageFinished is called by hand with the last loaded URL, since the shadow
        // WebView never finishes a load itself.
        shadowOf(editorPage).getWebViewClient().onPageFinished(editorPage, shadowOf(editorPage).getLastLoadedUrl());
        tap(editor.findViewById(R.id.right_save));
        // Advancing the main looper's clock by 100 ms runs any delayed work posted by the save tap
        // before the script callback is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The callback from the last evaluateJavascript call receives the HTML, as the page would
        // return it.
        waitFor("the editor's request", () -> shadowOf(editorPage).getLastEvaluatedJavascriptCallback()).onReceiveValue("<p>主题：珠江源的夏天。</p>");
        Screens.idle();
        tap(compose.findViewById(R.id.baoliao_save));
        // The composer finishes once publishing succeeds, so its closing marks the notice as sent.
        waitFor("the notice screen to close", () -> compose.isFinishing() ? true : null);

        // A fresh page is built from a new tap, so the circle's data is fetched again.
        SocialDetailsActivity again = openCircle(home);
        TextView notice = again.findViewById(R.id.notice_tv);
        waitFor("the circle's notice", () -> "六月摄影月赛".equals(notice.getText().toString()) ? true : null);
    }

    private static View bottomTab(HomeActivityNew home, String name) {
        return waitFor("the " + name + " tab", () -> find(home.getWindow().getDecorView(),
                v -> v instanceof TextView && name.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()));
    }

    /** Opens 曲靖摄影圈 from the square's recommended circles. */
    private static SocialDetailsActivity openCircle(HomeActivityNew home) {
        View circleRow = waitFor("the recommended circle", () -> {
            View header = find(home.getWindow().getDecorView(), v -> v.getId() == R.id.more_layout);
            View list = header == null ? null : find((View) header.getParent(), v -> v.getId() == R.id.recyclerView);
            if (list == null) return null;
            ((RecyclerView) list).scrollToPosition(1); // the reader swipes along the recommended circles
            return find(list, v -> v.getParent() == list && texts(v).contains("曲靖摄影圈"));
        });
        tap(circleRow);
        // As with every started screen here, the circle's page is built from the intent the home
        // screen recorded.
        return Robolectric.buildActivity(SocialDetailsActivity.class, nextScreen(home)).setup().get();
    }
}
