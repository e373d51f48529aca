/*
 * Comments are reached the way a reader reaches them. openComments opens an article from home,
 * taps the comment button while signed out, registers through the login screen, then taps again to
 * reach CommentActivity. Registration passes the slide captcha by calling the captcha page's
 * bridge, and reads the SMS code the stub server issued. The first test waits for the server's
 * comment, posts one through the compose dialog and waits for it in the list. The second opens a
 * video page with no comments, posts a CommentMsg on the EventBus and checks that the video title
 * sits inside the comment list.
 */
package com.galvovex.qujing.comment.ui;

import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static com.galvovex.qujing.newsdetail.ReaderRun.texts;
import static com.galvovex.qujing.newsdetail.ReaderRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.comment.bean.CommentMsg;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity;
import com.galvovex.qujing.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.qujing.newsdetail.NewsDetailService;
import com.galvovex.qujing.newsdetail.ReaderRun;
import com.galvovex.qujing.videoPlayer.ui.VideoDetailsActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import account3.UserSession;
import app.network.ApiClientFactory;
import stubserver.StubServer;

/**
 * Comments on an article, from its detail page: the comment button asks a reader who is signed out
 * to sign in (here: register), then opens the comment screen with the server's comments; a comment
 * posted there shows in the list that the screen loads next. A video page without comments shows
 * its video above the comment list that it turns to once a comment is taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CommentActivityTest {

    /**
     * A new server is started before each test; registration also reads SMS codes from it.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // The app reads its server from this property, so it is set before any screen is built.
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void signedInReaderSeesTheCommentsAndPostsOne() {
        // The "1" is the comment count the detail page must show before the comment button is
        // used.
        CommentActivity comments = openComments(server, "珠江源景区端午假期接待游客创新高", "1");
        waitFor("the server's comment", () -> shown(comments).contains("端午去了，人确实多。") ? true : null);

        tap(comments.findViewById(R.id.img_btn_comment));
        // Only a showing dialog that holds the comment edit box is accepted, so another dialog
        // cannot be taken by mistake.
        Dialog compose = waitFor("the comment dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.comment_init_edit) != null ? d : null;
        });
        ((EditText) compose.findViewById(R.id.comment_init_edit)).setText("周末带孩子去看看");
        tap(compose.findViewById(R.id.comment_btn_right));

        // The wait returns the list's texts once the new comment is among them, and those texts
        // are printed.
        List<String> rows = waitFor("the posted comment in the list", () -> {
            List<String> t = shown(comments);
            return t.contains("周末带孩子去看看") ? t : null;
        });
        System.out.println("Comments: " + rows);
    }

    @Test
    public void anEmptyVideoPageKeepsTheVideoAboveItsCommentList() {
        HomeActivityNew home = ReaderRun.startHome();
        // The flag is set before the video is tapped, so the tap opens VideoDetailsActivity, as
        // the assertion below expects.
        ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails = true; // the app's own video page
        Screens.openColumnTab(home, "视频");
        // The video is tapped on its title view, matched by both id and text.
        tap(waitFor("the video", () -> Screens.find(home.getWindow().getDecorView(),
                v -> v.getId() == R.id.videoplayer_title && texts(v).contains("视频：麒麟湖夜景"))));
        Intent open = nextScreen(home);
        assertEquals(VideoDetailsActivity.class.getName(), open.getComponent().getClassName());
        VideoDetailsActivity page = Robolectric.buildActivity(VideoDetailsActivity.class, open).setup().get();
        CommentListFragment list = waitFor("the empty comment list", () -> {
            CommentListFragment f = (CommentListFragment) page.getSupportFragmentManager().findFragmentById(R.id.comment_fragment_container);
            // Besides the no-data view showing, the HTTP client must have no calls running, so a
            // late reply cannot change the list after this point.
            return f != null && f.tvNoData != null && f.tvNoData.getVisibility() == View.VISIBLE
                    && ApiClientFactory.client.dispatcher().runningCallsCount() == 0 ? f : null;
        });

        // a comment taken and held for review (noAudit 0): the page turns to its comment list, still empty
        EventBus.getDefault().post(new CommentMsg("", 0));
        // The list must be shown and the network quiet again before its contents are inspected.
        waitFor("the comment list", () -> list.lvCommentList.isShown() && ApiClientFactory.client.dispatcher().runningCallsCount() == 0 ? true : null);
        Screens.idle();
        // The search runs inside lvCommentList, so the title must be one of the list's own views,
        // not just somewhere on the page.
        assertNotNull("the video's title above the comments", Screens.find(list.lvCommentList,
                v -> v.getId() == R.id.videoplayer_title && texts(v).contains("视频：麒麟湖夜景")));
    }

    /** From the main screen: the article's row, its comment button, signing up, the button again. */
    static CommentActivity openComments(StubServer server, String title, String count) {
        // openFromHome gives the Intent that tapping the article's row on the home screen starts.
        Intent open = ReaderRun.openFromHome(ReaderRun.startHome(), title);
        NewsDetailService.NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, open).setup().get();
        // The expected count appearing shows that the detail page has loaded its data.
        waitFor("the comment count", () -> count.equals(detail.commentNumTV.getText().toString()) ? true : null);

        tap(detail.findViewById(R.id.img_btn_commont_viewer));
        // Signed out, the comment button leads to the login screen instead of the comments.
        Intent login = nextScreen(detail);
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        register(server, Robolectric.buildActivity(NewLoginActivity.class, login).setup().get(), "13987654321", "abc12345");

        // Once registered and signed in, the same button opens the comment screen.
        tap(detail.findViewById(R.id.img_btn_commont_viewer));
        Intent list = nextScreen(detail);
        assertEquals(CommentActivity.class.getName(), list.getComponent().getClassName());
        return Robolectric.buildActivity(CommentActivity.class, list).setup().get();
    }

    /**
     * Returns the texts of the comment list inside the screen's comment fragment.
     */
    static List<String> shown(CommentActivity screen) {
        return texts(screen.commentListFragment.lvCommentList);
    }

    /** Registers from the login screen: the terms agreed, 注册, the mobile, the code the server sends, the password. */
    private static void register(StubServer server, NewLoginActivity login, String mobile, String password) {
        // The terms checkbox is ticked before 注册 is tapped.
        tap(login.findViewById(R.id.img_checkbox));
        tap(login.findViewById(R.id.btn_regist));
        Intent next = nextScreen(login);
        assertEquals(NewRegisterActivity2.class.getName(), next.getComponent().getClassName());
        NewRegisterActivity2 reg = Robolectric.buildActivity(NewRegisterActivity2.class, next).setup().get();
        ((EditText) reg.findViewById(R.id.edit_phone_num)).setText(mobile);
        // Asking for a code opens the captcha dialog, which must be passed before any code is
        // sent.
        tap(reg.findViewById(R.id.layout_get_code));
        // the slide captcha is a web page (nothing loads here): it reports the slide through its bridge
        android.webkit.WebView page = waitFor("the captcha page", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            View web = d == null || !d.isShowing() ? null : d.findViewById(R.id.webview);
            // The dialog holds the SDK's WebView; getView() gives the platform WebView that the
            // shadow can inspect.
            return web == null ? null : (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web).getView();
        });
        // messageHandlers is the name the dialog registered its bridge under on that WebView.
        Object bridge = shadowOf(page).getJavascriptInterface("messageHandlers");
        try {
            // The bridge's class is not typed here, so getSlideData is looked up and called by
            // reflection. setAccessible allows the call even if that class is not public.
            java.lang.reflect.Method slide = bridge.getClass().getMethod("getSlideData", String.class);
            slide.setAccessible(true);
            // The slide result is passed as the JSON string the page would send.
            slide.invoke(bridge,
                    "{\"csessionid\":\"s1\",\"nc_token\":\"t1\",\"scenenc\":\"register\",\"sig\":\"g1\"}");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // codeFor is polled until the stub server holds a code for this mobile number.
        String code = waitFor("the SMS code", () -> server.codeFor(mobile));
        ((EditText) reg.findViewById(R.id.edt_regist_code)).setText(code);
        ((EditText) reg.findViewById(R.id.edt_regist_pwd_one)).setText(password);
        tap(reg.findViewById(R.id.btn_regist));
        // Both must hold: the register screen is finishing and the session is signed in.
        waitFor("the register screen to close signed in", () -> reg.isFinishing() && UserSession.loggedIn ? true : null);
    }
}
