/*
 * Two Robolectric cases run the 问政 feature against a StubServer that each case starts on a free
 * port in @Before, publishes through the newsapp.server system property, then clears and stops in
 * @After. The first case walks the screens: the home activity's 问政 tab, the ask button, the form's
 * three pickers and its fields, its submit, then 我的问政 from MyInteractionActivity. Robolectric only
 * records the activities a screen starts, so each next screen is built by hand from the Intent
 * that shadowOf(...).getNextStartedActivity() returns. The second case drives
 * PoliticalUploadPresenter directly and stops the server between its start() and an upload. The
 * helpers open() and pickOnWheel() work the form's picker dialogs.
 */
package com.galvovex.qujing.political.ui;

import static com.galvovex.qujing.civictest.Civic.showing;
import static com.galvovex.qujing.civictest.Civic.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.civictest.Civic;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.home.ui.MyInteractionActivity;
import com.galvovex.qujing.widget.WheelView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.network.ApiClientFactory;
import app.politics.PoliticalUploadPresenter;
import app.util3.ClickGuard;
import app.view.stat.SubmitView;
import stubserver.StubServer;

/** A question to government ("问政"): asked through the form that the 问政 column opens, then found under 我的问政. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AskQuestionFragmentTest {

    /**
     * Replaced by startServer in every case, so each case talks to a fresh server.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, and baseUrl() then reports the port it got.
        server = StubServer.start(0);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Undoes startServer in reverse order, so no later case finds the property pointing at a
        // stopped server.
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void aQuestionAskedThroughTheFormIsListedUnderMyQuestions() {
        HomeActivityNew home = Civic.home();
        Civic.signIn();
        Civic.openTab(home, "问政");
        // a question's row shows its date, and nothing after it that the server left out
        View asked = waitFor("the questions' list", () -> showing(home.getWindow().getDecorView(), "小区门口路灯坏了很久"));
        while (!(asked.getParent() instanceof ListView)) asked = (View) asked.getParent();
        // Joins every text in the row, such as title | date, so that a failing assertion prints
        // the whole row.
        String line = String.join(" | ", Civic.texts(asked));
        System.out.println("Question: " + line);
        // The row must hold a date written as four digits, two digits and two digits joined by
        // dashes, and no literal null, which is how a missing field would print.
        assertTrue(line, line.matches(".*\\d{4}-\\d{2}-\\d{2}.*") && !line.contains("null"));

        waitFor("the ask button", () -> Civic.find(home.getWindow().getDecorView(),
                v -> v.getId() == R.id.tv_political_detail_i_take)).performClick();
        // The click only records the Intent, and the lambda yields null until one is recorded.
        Intent ask = waitFor("the question form", () -> shadowOf(home).getNextStartedActivity());
        // The ask button leads to MyPoliticalListActivity, the same class that later shows 我的问政;
        // the Intent each one is built from is what differs.
        assertEquals(MyPoliticalListActivity.class.getName(), ask.getComponent().getClassName());
        MyPoliticalListActivity form = Robolectric.buildActivity(MyPoliticalListActivity.class, ask).setup().get();
        Civic.idle();

        // the class, department and region, each through the form's own picker on the server's catalog
        TextView type = form.findViewById(R.id.political_class_dialog);
        TextView department = form.findViewById(R.id.political_group_dialog);
        TextView region = form.findViewById(R.id.political_city_dialog);
        // Both wheels are left where they open, so the values asserted below are the ones at the
        // catalog's opening positions.
        pickOnWheel(type);
        pickOnWheel(department);
        // The region picker is a list dialog rather than a wheel.
        ListView regions = open(region).findViewById(R.id.listview);
        regions.performItemClick(null, 1, 0); // row 0 is the list's pull-to-refresh header
        assertEquals("城建", type.getText().toString());
        assertEquals("市住房和城乡建设局", department.getText().toString());
        assertEquals("麒麟区", region.getText().toString());

        ((EditText) form.findViewById(R.id.political_title_edit)).setText("寥廓南路公交站台缺少遮雨棚");
        ((EditText) form.findViewById(R.id.political_content_edit)).setText("雨天候车的市民只能站在雨里，希望加装遮雨棚。");
        ((EditText) form.findViewById(R.id.political_user_name_edit)).setText("麒麟读者");
        ((EditText) form.findViewById(R.id.political_user_phone_edit)).setText("13900000001");
        ((CheckBox) form.findViewById(R.id.political_privacy_check)).setChecked(true);
        // img_right_galley is the form's submit, and the form finishes itself once the question is
        // accepted.
        form.findViewById(R.id.img_right_galley).performClick();
        waitFor("the form to close once asked", () -> form.isFinishing() ? true : null);

        MyInteractionActivity mine = Robolectric.buildActivity(MyInteractionActivity.class).setup().get();
        // Resets the click guard's time before the row's click, as open() does before each of its
        // clicks.
        ClickGuard.setLastClickTime(0);
        // The matched view is the row's label, and its parent is the view that takes the click.
        View row = waitFor("the 我的问政 row", () -> showing(mine.getWindow().getDecorView(), "我的问政"));
        ((View) row.getParent()).performClick();
        Intent list = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyPoliticalListActivity.class.getName(), list.getComponent().getClassName());
        MyPoliticalListActivity my = Robolectric.buildActivity(MyPoliticalListActivity.class, list).setup().get();
        View mineAsked = waitFor("the question under my questions", () -> showing(my.getWindow().getDecorView(), "寥廓南路公交站台缺少遮雨棚"));
        // both of the reader's questions show, one under the other, in a list that fills the screen
        while (!(mineAsked.getParent() instanceof ListView)) mineAsked = (View) mineAsked.getParent();
        ListView rows = (ListView) mineAsked.getParent();
        // On the w411dp-h891dp screen, the list must take more than half the window's height
        // rather than shrink to fit its rows.
        assertTrue(rows.getHeight() + " px", rows.getHeight() > my.getWindow().getDecorView().getHeight() / 2);
        // The question seen earlier in the 问政 tab is listed as well.
        assertTrue(showing(rows, "小区门口路灯坏了很久") != null);
    }

    /** An attachment that the object store never takes is reported to the form as failed. */
    @Test
    public void anAudioThatCannotBeSentIsReportedAsFailed() throws Exception {
        File audio = File.createTempFile("voice", ".mp3");
        // The four bytes are arbitrary: only the path matters, because the server is gone by the
        // time the file is sent.
        Files.write(audio.toPath(), new byte[]{1, 2, 3, 4});
        // The callbacks write to this list and waitFor reads it, so a thread-safe list is used.
        List<String> uploaded = new CopyOnWriteArrayList<>();
        PoliticalUploadPresenter presenter = new PoliticalUploadPresenter(ReaderApplication.applicationContext, new SubmitView() {
            public void onSubmitResult(boolean success) {
            }

            public void onVideoUploaded(String url) {
                uploaded.add("video " + url);
            }

            public void onAudioUploaded(String url) {
                uploaded.add("audio " + url);
            }

            public void onUploadProgress(long progress, int type) {
            }

            public void showLoading() {
            }

            public void hideLoading() {
            }

            public void showNetError() {
            }

            public void showError(String msg) {
            }
        });
        presenter.start();
        // Waits until the HTTP client's dispatcher has no running or queued calls, so whatever
        // start() requested has been answered before the server goes away.
        waitFor("the upload settings", () -> ApiClientFactory.client.dispatcher().runningCallsCount() == 0
                && ApiClientFactory.client.dispatcher().queuedCallsCount() == 0 ? true : null);
        server.stop();
        // Type 2 is the upload whose result the assertion expects through onAudioUploaded.
        presenter.uploadFile(audio.getPath(), 2);
        waitFor("the upload's result", () -> uploaded.isEmpty() ? null : true);
        // A failed upload is reported as exactly one audio callback with an empty URL, and no
        // video callback.
        assertEquals("[audio ]", uploaded.toString());
    }

    /** Opens the field's picker once the catalog is there. */
    private static Dialog open(TextView field) {
        // Each attempt resets the click guard, clicks the field and takes the newest dialog. A
        // dialog without dialog_title does not count, so the clicks repeat until a titled picker
        // shows.
        return waitFor("the picker of " + field.getHint(), () -> {
            ClickGuard.setLastClickTime(0);
            field.performClick();
            Civic.idle();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.dialog_title) != null ? d : null;
        });
    }

    /** Lets the field's wheel settle where it opens, as a finger lifted from it does, and closes the picker. */
    private static void pickOnWheel(TextView field) {
        Dialog d = open(field);
        WheelView wheel = d.findViewById(R.id.wheelListview);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 10 ms apart, with no move between them, is a tap that
        // leaves the wheel at its position.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        // Advances the main looper's clock by 500 ms, so whatever the wheel posts after the lift
        // runs before the dialog is dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        d.dismiss();
        Civic.idle();
    }
}
