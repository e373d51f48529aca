/*
 * Copies the stub server's data with every "code": "200" turned into "404" and serves that copy
 * from a temp file. It then starts SplashActivity and waits for its latest dialog. The test passes
 * if the dialog's message is the tenant_expire_tip string and the splash started no other
 * activity. With no @Before, the server is started inside the test, and stopServer stops it.
 */
package com.galvovex.qujing.welcome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.mediatest.Screens;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** A server whose config answers that the tenant has expired (code 404): the start stops at the expiry dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TenantExpireTest {

    private StubServer server;

    @After
    public void stopServer() {
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void anExpiredConfigShowsTheExpiryDialog() throws Exception {
        Path data = Files.createTempFile("expired", ".json");
        // String.replace changes every occurrence, not just the first.
        Files.writeString(data, Files.readString(Paths.get("stubs/server/data.json"), StandardCharsets.UTF_8)
                .replace("\"code\": \"200\"", "\"code\": \"404\""), StandardCharsets.UTF_8);
        server = StubServer.start(0, data);
        System.setProperty("newsapp.server", server.baseUrl());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getLatestDialog stays null until a dialog is shown, so waitFor keeps polling.
        Dialog dialog = Screens.waitFor("the expiry dialog", () -> ShadowDialog.getLatestDialog());
        assertEquals(splash.getString(R.string.tenant_expire_tip),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Null here means the start went no further than the splash screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
