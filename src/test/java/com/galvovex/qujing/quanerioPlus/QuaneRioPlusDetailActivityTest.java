/*
 * Two Robolectric cases cover the 问答 column against a StubServer that each case starts on a free
 * port and names through the newsapp.server property. The first case lists the ask bars, taps one,
 * builds the detail activity from the Intent the tap records, and checks a question and its
 * answer. It then taps the ask button twice: signed out, the tap leads to NewLoginActivity; after
 * NewLoginActivityTest.register, the same tap opens the question sheet, whose sent text must show
 * up in the bar's question list. The second case turns the gray theme on before opening the 问答链接
 * tab. barList and questions look up the views that each check reads.
 */
package com.galvovex.qujing.quanerioPlus;

import static com.galvovex.qujing.mediatest.Screens.find;
import static com.galvovex.qujing.mediatest.Screens.rows;
import static com.galvovex.qujing.mediatest.Screens.texts;
import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivity;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest;
import com.galvovex.qujing.quanerioPlus.ui.QuaneRioPlusDetailActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Q&A from the main screen's 问答 tab: the tab lists the server's ask bars; a bar opens with its
 * questions and answers; a reader who is signed out is sent to sign in (here: register), then asks
 * a question, which the bar's question list shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class QuaneRioPlusDetailActivityTest {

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
    public void qaTabListsAskBarsAndASignedInReaderAsksAQuestion() {
        HomeActivityNew home = Screens.home();
        Screens.openColumnTab(home, "问答");
        // The rows of the bar list are read again until they yield a value, and barList is looked
        // up again on each try.
        List<String> bars = waitFor("the ask bars", () -> rows(barList(home)));
        System.out.println("Ask bars: " + bars);
        // The first two bars must come in this order.
        assertTrue(bars.toString(), bars.get(0).contains("中考志愿怎么填？招考专家答疑"));
        assertTrue(bars.toString(), bars.get(1).contains("医保报销怎么办？医保局专家在线答疑"));

        // Only a direct child of the list matches, so the tap lands on the whole row rather than
        // on a text inside it.
        View row = find(barList(home), v -> v.getParent() == barList(home) && texts(v).contains("医保报销怎么办？医保局专家在线答疑"));
        tap(row);
        Intent open = nextScreen(home);
        assertEquals(QuaneRioPlusDetailActivity.class.getName(), open.getComponent().getClassName());
        QuaneRioPlusDetailActivity bar = Robolectric.buildActivity(QuaneRioPlusDetailActivity.class, open).setup().get();
        List<String> shown = waitFor("the question and its answer", () -> {
            List<String> t = questions(bar);
            return t.contains("异地就医备案需要哪些材料？") ? t : null;
        });
        // The answer appears in the same list as its question.
        assertTrue(shown.toString(), shown.contains("带上身份证和医保卡，在曲靖医保APP上即可备案。"));

        tap(bar.findViewById(R.id.tv_topic_detail_i_take));
        // While the reader is signed out, the ask button leads to the sign-in screen instead of
        // the sheet.
        assertEquals(NewLoginActivity.class.getName(), nextScreen(bar).getComponent().getClassName());
        NewLoginActivityTest.register(server, "13987650002", "abc12345");

        // After registering, the same button opens the question sheet.
        tap(bar.findViewById(R.id.tv_topic_detail_i_take));
        Dialog ask = waitFor("the question sheet", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.edit_quanerio_question_content) != null ? d : null;
        });
        ((EditText) ask.findViewById(R.id.edit_quanerio_question_content)).setText("门诊慢特病怎么申请？");
        tap(ask.findViewById(R.id.comment_btn_right));

        List<String> after = waitFor("the asked question in the list", () -> {
            List<String> t = questions(bar);
            return t.contains("门诊慢特病怎么申请？") ? t : null;
        });
        System.out.println("Questions: " + after);
    }

    @Test
    public void askBarColumnInGrayThemeShowsItsQuestionsOpen() {
        HomeActivityNew home = Screens.home();
        ((ThemeData) ReaderApplication.applicationContext).themeGray = 1;
        Screens.openColumnTab(home, "问答链接");
        waitFor("the bar's question status", () -> {
            View status = find(home.getWindow().getDecorView(), v -> v.getId() == R.id.tv_quanerio_plus_question_status);
            // The status text must begin with 进行中.
            return status != null && ((TextView) status).getText().toString().startsWith("进行中") ? true : null;
        });
    }

    private static ViewGroup barList(HomeActivityNew home) {
        // Null until the list fragment's view is in the window.
        return (ViewGroup) find(home.getWindow().getDecorView(), v -> v.getId() == R.id.quanerio_list_fragment);
    }

    private static List<String> questions(QuaneRioPlusDetailActivity bar) {
        return texts(bar.findViewById(R.id.lv_quanerio_plus_question_list));
    }
}
