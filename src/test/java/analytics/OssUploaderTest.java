/*
 * Checks OssUploader against a local stub server. An upload asked for before fetchUploadParams has
 * run fails at once, and the same upload after the settings arrive succeeds. Each test starts the
 * server on a free port, publishes its base URL as the newsapp.server system property and removes
 * it afterwards. Callbacks are collected in thread-safe lists and polled with waitFor.
 */
package analytics;

import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.callback.ResultCallback;
import stubserver.StubServer;

/** Picture uploads: one asked for before the upload settings have come does not spoil the uploads after them. */
@RunWith(RobolectricTestRunner.class)
public class OssUploaderTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the property is set before any upload call is
        // made.
        server = StubServer.start(0);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Cleared so that later tests do not point at a stopped server.
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void aPictureSentBeforeTheSettingsCameGoesUpOnceTheyHave() throws Exception {
        File picture = File.createTempFile("photo", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        LinkedHashMap<String, String> pictures = new LinkedHashMap<>();
        pictures.put("0", picture.getPath());
        List<String> results = new CopyOnWriteArrayList<>();
        ResultCallback<LinkedHashMap<String, String>> callback = new ResultCallback<LinkedHashMap<String, String>>() {
            public void onStart() {
            }

            public void onSuccess(LinkedHashMap<String, String> map) {
                results.add("sent");
            }

            public void onEmpty(LinkedHashMap<String, String> map) {
                results.add("failed");
            }
        };
        OssUploader uploader = OssUploader.getInstance();
        uploader.uploadImages("tipoff", "picture", pictures, callback);
        // Checked without waiting, so the failure must be reported before uploadImages returns.
        assertEquals("[failed]", results.toString());

        List<Boolean> loaded = new CopyOnWriteArrayList<>();
        uploader.fetchUploadParams(new ResultCallback<Boolean>() {
            public void onStart() {
            }

            public void onSuccess(Boolean ok) {
                loaded.add(ok);
            }

            public void onEmpty(Boolean ok) {
                loaded.add(ok);
            }
        });
        // The lambda yields null until the fetch has reported, which keeps waitFor polling; the
        // reported value itself is not checked.
        waitFor("the upload settings", () -> loaded.isEmpty() ? null : loaded.get(0));
        uploader.uploadImages("tipoff", "picture", pictures, callback);
        // Waits until a second result follows the earlier failure.
        waitFor("the upload's result", () -> results.size() > 1 ? true : null);
        assertEquals("[failed, sent]", results.toString());
    }
}
