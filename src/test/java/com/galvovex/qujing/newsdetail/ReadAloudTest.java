package com.galvovex.qujing.newsdetail;

import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static com.galvovex.qujing.newsdetail.ReaderRun.texts;
import static com.galvovex.qujing.newsdetail.ReaderRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.memberCenter.ui.SettingActivity;
import com.galvovex.qujing.memberCenter.ui.TtsSettingActivity;
import com.galvovex.qujing.mediatest.Screens;
import com.iflytek.cloud.SpeechSynthesizer;

import java.util.List;

import app.audio.AudioContentManager;
import app.util3.ClickGuard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Read-aloud: a voice chosen in 设置 → 朗读设置, then an article's read-aloud link hands its text to the speech engine in that voice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ReadAloudTest {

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

    /** Clicks the entry of a list that shows the text; entries the test host leaves unshown are clicked as their own item views. */
    private static void clickEntry(ListView list, String text) {
        // Counting starts past the header views, and getView(i, null, list) builds a fresh view,
        // so entries not laid out by the test host are still found.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            View entry = list.getAdapter().getView(i, null, list);
            if (texts(entry).contains(text)) {
                // Position i includes the headers, as ListView's own item clicks do.
                list.performItemClick(entry, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        // Fails with the missing text instead of silently doing nothing.
        throw new AssertionError("no entry " + text + " in the list");
    }

    @Test
    public void readAloudLinkSpeaksTheArticleInTheChosenVoice() throws Exception {
        HomeActivityNew home = Screens.home();
        // 我的 → 设置 → 朗读设置: the second voice
        Screens.find(home.llHomeBottomNavigationBottom, v -> texts(v).equals(List.of("我的"))).performClick();
        ListView entries = (ListView) waitFor("the user centre's list", () -> Screens.find(home.getWindow().getDecorView(),
                v -> v.getId() == R.id.user_center_mlv));
        clickEntry(entries, "设置");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, nextScreen(home)).setup().get();
        tap(settings.findViewById(R.id.setting_tts_tv));
        TtsSettingActivity tts = Robolectric.buildActivity(TtsSettingActivity.class, nextScreen(settings)).setup().get();
        tap(tts.findViewById(R.id.rl_tts_setting_voice_name));
        ListView voices = (ListView) waitFor("the voice list", () -> Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof ListView && texts(v).contains("小宇（男声）")));
        // Only laid-out rows are checked. The exact match skips views whose texts include more
        // than the one voice.
        for (int i = 0; i < voices.getChildCount(); i++) {
            if (texts(voices.getChildAt(i)).equals(List.of("小宇（男声）"))) {
                voices.performItemClick(voices.getChildAt(i), i, voices.getItemIdAtPosition(i));
            }
        }
        // Lets the choice reach the settings screen's label before it is asserted.
        Screens.idle();
        assertEquals("小宇（男声）", ((TextView) tts.findViewById(R.id.tv_setting_voice_name)).getText().toString());

        // back on the news tab, an article; its template offers read-aloud
        Screens.find(home.llHomeBottomNavigationBottom, v -> texts(v).equals(List.of("首页"))).performClick();
        Intent open = ReaderRun.openFromHome(home, "曲靖市召开2024年经济工作会议");
        NewsDetailService.NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailService.NewsDetailActivity.class, open).setup().get();
        WebView page = detail.mWebView;
        String url = waitFor("the template handed to the WebView", () -> {
            String u = shadowOf(page).getLastLoadedUrl();
            return u != null && u.contains("news_detail.html") ? u : null;
        });
        // showvoice=1 is what makes the template offer the read-aloud link.
        assertTrue(url, url.contains("&showvoice=1&"));
        // the page loads (nothing loads here: the WebView reports it), then the page's script hands the
        // body's sentences to the bridge, as the program's script asks it to
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageFinished(page, url);
        Object bridge = shadowOf(page).getJavascriptInterface("tts_text");
        // The bridge is held only as Object, so the method is called by name. The cast to Object
        // passes the array as one argument instead of spreading it as varargs.
        bridge.getClass().getMethod("getTTSTextNew", String[].class).invoke(bridge, (Object) new String[]{
                "5月20日，曲靖市召开经济工作会议，总结今年经济工作，部署明年重点任务", "会议强调，要稳住工业基本盘，抓好项目建设", ""});
        Screens.idle();

        // the reader taps the page's read-aloud link, after a reader's pause (the link drops a quick second tap)
        ClickGuard.setLastClickTime(0);
        // True means the client handled the clientplayvoice scheme itself instead of letting the
        // WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(page, "clientplayvoice://"));
        // the engine is made in the chosen voice and speaks the first sentence (the stand-in speaks it through once the looper runs)
        SpeechSynthesizer engine = SpeechSynthesizer.getSynthesizer();
        // The voice picked as 小宇（男声） reaches the engine as the name xiaoyu.
        assertEquals("xiaoyu", engine.getParameter("voice_name"));
        assertTrue(engine.isSpeaking());
        // Only the first of the two sentences is being spoken at this point.
        String spoken = AudioContentManager.getInstance().currentText;
        System.out.println("Speaking: " + spoken + " in " + engine.getParameter("voice_name"));
        assertEquals("5月20日，曲靖市召开经济工作会议，总结今年经济工作，部署明年重点任务", spoken);
        // then the rest, to the end of the text
        Screens.idle();
        // Not speaking any more means every sentence handed over has been spoken.
        assertFalse(engine.isSpeaking());
    }
}
