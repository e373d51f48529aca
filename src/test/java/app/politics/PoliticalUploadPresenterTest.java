package app.politics;

import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import com.galvovex.qujing.ReaderApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.ApiClientFactory;
import app.view.stat.SubmitView;
import stubserver.StubServer;

/** The attachments of a question to government: an upload that the object store never takes is reported to the form. */
@RunWith(RobolectricTestRunner.class)
public class PoliticalUploadPresenterTest {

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
    public void anAudioThatCannotBeSentIsReportedAsFailed() throws Exception {
        File audio = File.createTempFile("voice", ".mp3");
        Files.write(audio.toPath(), new byte[]{1, 2, 3, 4});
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
        waitFor("the upload settings", () -> ApiClientFactory.client.dispatcher().runningCallsCount() == 0
                && ApiClientFactory.client.dispatcher().queuedCallsCount() == 0 ? true : null);
        server.stop();
        presenter.uploadFile(audio.getPath(), 2);
        waitFor("the upload's result", () -> uploaded.isEmpty() ? null : true);
        assertEquals("[audio ]", uploaded.toString());
    }
}
