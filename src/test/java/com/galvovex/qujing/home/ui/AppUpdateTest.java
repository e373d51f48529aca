/*
 * Tests the update check that runs when the main screen starts. Each server run is given a
 * temporary copy of data.json in which androidVer and androidUrl are rewritten. When the offered
 * version equals the app's own, no dialog appears. A newer version shows a dialog; confirming it
 * starts DownloadNewVersionService, which the test runs itself, and its result is either the
 * installer's ACTION_VIEW intent for the saved package or, when the server returns 404, a failure
 * dialog whose button exits the process. Dialogs are found by the start of a visible title through
 * update.
 */
package com.galvovex.qujing.home.ui;

import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvovex.qujing.R;
import com.galvovex.qujing.mediatest.Screens;
import com.galvovex.qujing.updateVersion.DownloadNewVersionService;
import com.galvovex.qujing.welcome.ui.SplashActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The app update: a config naming a newer androidVer shows the update dialog on the main screen;
 * its confirm downloads the package the server names, the progress shows, and the package is handed
 * to the installer. The same version shows nothing. A package the server lacks shows the failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppUpdateTest {

    private StubServer server;

    /**
     * The replacements only take effect when data.json contains those exact texts; otherwise the
     * copy keeps the original values.
     */
    private void startServer(String androidVer, String apk) throws Exception {
        Path data = Files.createTempFile("data", ".json");
        Files.writeString(data, Files.readString(Paths.get("stubs/server/data.json"))
                .replace("\"androidVer\": \"1.0.0\"", "\"androidVer\": \"" + androidVer + "\"")
                .replace("\"androidUrl\": \"\"", "\"androidUrl\": \"@/apk/" + apk + "\""));
        // Starts the server on the edited copy, and the property must be set again because every
        // start gets a new port.
        server = StubServer.start(0, data);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void theSameVersionShowsNothingANewerOneIsDownloadedAndHandedToTheInstaller() throws Exception {
        startServer("1.0.0", "qujing.apk"); // the app's own version (1.0)
        Screens.home();
        assertNull(update("发现新版本"));

        // the server offers 1.1.0; the app starts again
        server.stop();
        startServer("1.1.0", "qujing.apk");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The supplier returns the intent once it is the main screen's, and returns null, which
        // consumes it and keeps waiting, for any other started activity.
        HomeActivityNew home = Screens.home(waitFor("the splash to start the main screen", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i == null || HomeActivityNew.class.getName().equals(i.getComponent().getClassName()) ? i : null;
        }));
        AlertDialog ask = (AlertDialog) waitFor("the update dialog", () -> update("发现新版本 1.1.0"));
        // Package installs are allowed before confirming, so the download goes through to the
        // installer intent.
        shadowOf(home.getPackageManager()).setCanRequestPackageInstalls(true);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();

        // Skips services started for other reasons until the download service's intent; the loop
        // throws NullPointerException if that intent never comes.
        Intent download = shadowOf(home).getNextStartedService();
        while (!DownloadNewVersionService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(home).getNextStartedService();
        }
        // Robolectric does not run started services, so the service is built from the intent and
        // handleIntent runs its work on the test thread.
        Robolectric.buildIntentService(DownloadNewVersionService.class, download).create().handleIntent();
        Intent install = waitFor("the install", () -> {
            Intent i = shadowOf(home).getNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction()) ? i : null;
        });
        assertEquals("application/vnd.android.package-archive", install.getType());
        Dialog progress = ShadowDialog.getLatestDialog();
        // A full bar of 100 means the progress reached the end of the download.
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.md_progress_update)).getProgress());
        Path apk = Paths.get(RuntimeEnvironment.getApplication().getFilesDir().getPath(), "FounderReader/download/qjrb_1.1.0.apk");
        assertEquals("曲靖日报 Android 安装包（占位文件）", Files.readString(apk, StandardCharsets.UTF_8));
    }

    @Test
    public void aPackageTheServerDoesNotHaveShowsTheFailureWhoseButtonExitsTheApp() throws Exception {
        // The server holds no package under this name and answers 404, so the download fails.
        startServer("1.1.0", "qujing-1.1.0.apk"); // not among the server's packages: 404
        HomeActivityNew home = Screens.home();
        ((AlertDialog) waitFor("the update dialog", () -> update("发现新版本 1.1.0"))).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Intent download = shadowOf(home).getNextStartedService();
        while (!DownloadNewVersionService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(home).getNextStartedService();
        }
        Robolectric.buildIntentService(DownloadNewVersionService.class, download).create().handleIntent();
        Dialog progress = waitFor("the download's dialog", () -> update("后台更新"));
        Dialog failed = waitFor("the failure dialog", () -> update("新版本下载失败"));
        TextView ok = failed.findViewById(R.id.tv_ok);
        assertTrue(ok.isShown());
        assertEquals("确定", ok.getText().toString());
        // Exactly one notification is active while the failure dialog is shown.
        assertEquals(1, shadowOf(home.getSystemService(NotificationManager.class)).size());

        // The security manager turns System.exit into a SecurityException whose message is the
        // permission name, so exit(0) reads "exitVM.0".
        System.setSecurityManager(new SecurityManager() { // System.exit ends the test JVM: stop it there
            @Override
            public void checkPermission(Permission p) {
                if (p.getName().startsWith("exitVM")) throw new SecurityException(p.getName());
            }
        });
        try {
            assertEquals("exitVM.0", assertThrows(SecurityException.class, ok::performClick).getMessage());
        } finally {
            // Removed in finally, so later tests run without the exit guard even when the
            // assertion fails.
            System.setSecurityManager(null);
        }
        // The process exit was blocked, so it can still be checked that the progress dialog was
        // dismissed and the notification cleared.
        assertFalse(progress.isShowing());
        assertEquals(0, shadowOf(home.getSystemService(NotificationManager.class)).size());
    }

    /** The shown dialog whose title starts so, or null. */
    private static Dialog update(String title) {
        // ShadowDialog.getShownDialogs also lists dialogs that have been dismissed, hence the
        // isShowing check; startsWith lets "发现新版本" match "发现新版本 1.1.0".
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Screens.find(d.getWindow().getDecorView(),
                    v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(title)) != null) {
                return d;
            }
        }
        return null;
    }
}
