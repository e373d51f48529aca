/*
 * Drives the main screen to the user centre with the AR option switched on in the loaded
 * configuration and the camera permission granted, then clicks the 扫一扫 entry and follows the
 * ScanActivity it starts. The scanner must first hold a QrCodeFragment in scan_qrcode; tapping
 * ar_button must then put an ArScanFragment into scan_ar and show it. Each test runs its own
 * StubServer, whose address reaches the app through the newsapp.server system property, set before
 * the test and cleared after.
 */
package com.galvovex.qujing.home.ui;

import static com.galvovex.qujing.newsdetail.ReaderRun.nextScreen;
import static com.galvovex.qujing.newsdetail.ReaderRun.tap;
import static com.galvovex.qujing.newsdetail.ReaderRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.mediatest.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ar.ixletra.ArScanFragment;
import stubserver.StubServer;

/**
 * The user centre's 扫一扫 with the config's AR switch on: the scanner starts on the QR scan, and its
 * AR button swaps in the AR scan (whose recogniser, a stand-in, recognises nothing).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ScanActivityTest {

    /**
     * A new server for each test, so no test sees another's stub state.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // The property is cleared before the server stops, so a later test never reads the address
        // of a stopped server.
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void arButtonOpensTheArScan() throws InterruptedException {
        HomeActivityNew home = Screens.home();
        // Written into the configuration the application holds after the main screen is built and
        // before the scanner is opened.
        ReaderApplication.getInstace().configBean.OverallSetting.ArSDK.use_ar = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA); // the reader allows the camera
        // Found by text and click listener together, since a plain label reading 我的 would not
        // switch the tab.
        tap(waitFor("the 我的 tab", () -> Screens.find(home.getWindow().getDecorView(),
                v -> v instanceof TextView && "我的".equals(((TextView) v).getText().toString()) && v.hasOnClickListeners())));
        ListView menu = waitFor("the user centre's list", () -> (ListView) Screens.find(home.getWindow().getDecorView(),
                v -> v.getId() == R.id.user_center_mlv));
        // The lambda returns null while the adapter has no PageState keyed 扫一扫, which waitFor
        // treats as not ready yet; once one is found, its adapter index is the result.
        int position = waitFor("the 扫一扫 entry", () -> {
            for (int i = 0; i < menu.getAdapter().getCount(); i++) {
                Object entry = menu.getAdapter().getItem(i);
                if (entry instanceof PageState && "扫一扫".equals(((PageState) entry).getKeyword())) return i;
            }
            return null;
        });
        // Scrolls the entry into the list's window; a row off screen has no child view to click.
        menu.setSelection(position);
        Screens.idle();
        // Child views are numbered from the first visible row. For example, position 9 with row 4
        // first on screen is child 5.
        View row = menu.getChildAt(position - menu.getFirstVisiblePosition());
        Thread.sleep(600); // the program drops a click within 500 ms of the last
        // Passes the row, its position and the adapter's id, as a real tap on the row does.
        menu.performItemClick(row, position, menu.getItemIdAtPosition(position));
        Intent open = nextScreen(home);
        assertEquals(ScanActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric starts no screen by itself, so the captured intent is built and set up by
        // hand.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, open).setup().get();
        assertTrue(scan.getSupportFragmentManager().findFragmentById(R.id.scan_qrcode) instanceof QrCodeFragment);

        tap(scan.findViewById(R.id.ar_button));
        Screens.idle();
        assertTrue(scan.getSupportFragmentManager().findFragmentById(R.id.scan_ar) instanceof ArScanFragment);
        assertTrue(scan.findViewById(R.id.scan_ar).isShown());
    }
}
