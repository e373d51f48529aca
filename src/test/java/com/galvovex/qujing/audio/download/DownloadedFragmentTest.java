/*
 * Follows one audio from the player's download button to its deletion. Each test gets a new
 * StubServer set through newsapp.server. The test opens the player from the home screen, confirms
 * the prompt, and waits for the download manager's task "111" to complete. It then checks the
 * saved file's size and the state column of its row in the download database. After that it signs
 * in, reaches 我的下载 through the user-centre grid, checks the single listed row, deletes it through
 * its confirm dialog, and waits until both the file and the database row are gone.
 */
package com.galvovex.qujing.audio.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;
import com.galvovex.qujing.audio.ui.AudioListActivityTest;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest;
import com.galvovex.qujing.mediatest.Screens;

import java.io.File;
import java.util.List;

import download.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** An audio downloaded from the player page: the file written and its record kept, listed in 我的下载, deleted there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DownloadedFragmentTest {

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

    /** The state of the stored download record of the key, or null when there is none. */
    private static Integer storedState(String key) {
        // getDatabasePath gives the file of the database named "download" in the app's storage. It
        // is opened read-only, so reading it here changes nothing.
        File db = RuntimeEnvironment.getApplication().getDatabasePath("download");
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = d.rawQuery("select state from download where _key=?", new String[]{key})) {
            // When no row matches, the result is null rather than a number; the deletion check
            // waits for that null.
            return c.moveToFirst() ? c.getInt(0) : null;
        }
    }

    @Test
    public void downloadIsKeptListedAndDeleted() {
        HomeActivityNew home = Screens.home();
        AudioDialogActivity player = AudioListActivityTest.openPlayer(home);
        // the stand-in player plays the list through: the second audio is the one shown
        Screens.waitFor("the list played", () -> AudioListActivityTest.played(111));

        player.findViewById(R.id.audio_download_btn).performClick();
        // not on Wi-Fi: the page asks first
        Dialog ask = ShadowDialog.getLatestDialog();
        // Clicking the dialog's ok view lets the download go ahead.
        ask.findViewById(R.id.ok).performClick();
        DownloadTask task = Screens.waitFor("the download to end", () -> {
            // Until the download ends, getTask may return null or a task that is not yet complete,
            // so both cases keep the poll going.
            DownloadTask t = ReaderApplication.getInstace().downloadManager.getTask("111");
            return t != null && t.isCompleted() ? t : null;
        });
        // The file is the task's name plus ".mp3", inside its save directory.
        File file = new File(task.saveDir, task.fileName + ".mp3");
        // In integer arithmetic, 725 * 44100 / 1152 is 27753, and times 104 that gives 2886312
        // bytes.
        assertEquals(725 * 44100 / 1152 * 104, file.length());
        // The stored record's state reads 2 once the task is complete.
        assertEquals(Integer.valueOf(2), storedState("111"));

        // 我的 → 下载, signed in
        NewLoginActivityTest.register(server, "13955557777", "abc12345");
        // The bottom-bar tab is matched by its texts being exactly 我的, so a tab that merely
        // contains that text does not match.
        Screens.find(home.llHomeBottomNavigationBottom, v -> Screens.texts(v).equals(List.of("我的"))).performClick();
        // The user-centre grid is the GridView whose texts include 消息.
        GridView grid = (GridView) Screens.waitFor("the user centre's grid", () -> Screens.find(home.getWindow().getDecorView(),
                v -> v instanceof GridView && Screens.texts(v).contains("消息")));
        // the entry sits in the grid's second row, which the test host's layout leaves unshown: its own item view is clicked
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView builds a new item view for each position. Any view whose texts include 下载 is
            // clicked with its own position and id, as a tap would report them to the item-click
            // listener.
            View entry = grid.getAdapter().getView(i, null, grid);
            if (Screens.texts(entry).contains("下载")) {
                grid.performItemClick(entry, i, grid.getItemIdAtPosition(i));
            }
        }
        // The intent aimed at DownloadActivity is taken from what the home screen started, and the
        // activity is built from it here, since Robolectric launches no activity on startActivity.
        Intent open = NewLoginActivityTest.nextStarted(home, DownloadActivity.class);
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, open).setup().get();
        // Waits until the recycler view with that id has at least one child, that is, until the
        // download list has been bound.
        RecyclerView list = (RecyclerView) Screens.waitFor("my downloads", () -> Screens.find(downloads.getWindow().getDecorView(),
                v -> v.getId() == R.id.download_recycler_view && ((RecyclerView) v).getChildCount() > 0));
        List<String> rows = Screens.rows(list);
        System.out.println("My downloads: " + rows);
        assertEquals(1, rows.size());
        // The one row starts with the audio's title.
        assertTrue(rows.toString(), rows.get(0).startsWith("珠江源的故事"));

        // The row's close button opens a confirmation, and its positive button carries out the
        // deletion.
        list.getChildAt(0).findViewById(R.id.download_close).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the file and the database row are polled. null keeps waitFor going until both are
        // gone.
        Screens.waitFor("the file and the record deleted", () -> !file.exists() && storedState("111") == null ? true : null);
        // The manager no longer holds the task either.
        assertFalse(ReaderApplication.getInstace().downloadManager.contains("111"));
        // With no downloads left, the page shows its hint view.
        assertEquals(View.VISIBLE, downloads.findViewById(R.id.download_hint).getVisibility());
    }
}
