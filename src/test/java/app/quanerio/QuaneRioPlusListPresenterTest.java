/*
 * Both tests start a stub server, point the app at it through the newsapp.server property and ask
 * a QuaneRioPlusListPresenter to load follows, with the view callback writing its reply into an
 * AtomicReference. Each test then waits for that reply and checks, in its own way, that the list
 * holds nothing.
 */
package app.quanerio;

import static com.galvovex.qujing.mediatest.Screens.waitFor;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galvovex.qujing.quanerioPlus.bean.MyQuaneRioFollowsBean;

import app.quanerio.callback.MyQuaneRioFollowsCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** The follows list handed to the view when the request fails. */
@RunWith(RobolectricTestRunner.class)
public class QuaneRioPlusListPresenterTest {

    /**
     * A new server is started before each test and stopped after it, so no test sees another's
     * server.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // The app finds its server through this property. It is cleared after each test so that
        // nothing reaches a stopped server.
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void failedFollowsListIsEmpty() {
        // The reference stays null until the callback fires. waitFor is given got::get so that it
        // can read the reply whenever it comes.
        AtomicReference<List<MyQuaneRioFollowsBean.ListEntity>> got = new AtomicReference<>();
        // The cast makes got::set the presenter's callback, so the list the presenter hands over
        // lands in got.
        new QuaneRioPlusListPresenter(RuntimeEnvironment.getApplication(),
                (MyQuaneRioFollowsCallback) got::set).loadFollows("0", "1");
        List<MyQuaneRioFollowsBean.ListEntity> list = waitFor("the follows reply", got::get);
        // Both size and isEmpty are checked, so a list whose two answers disagree still fails.
        assertTrue(list.size() == 0 && list.isEmpty());
    }

    @Test
    public void failedFollowsListIteratesAsEmpty() {
        AtomicReference<List<MyQuaneRioFollowsBean.ListEntity>> got = new AtomicReference<>();
        new QuaneRioPlusListPresenter(RuntimeEnvironment.getApplication(),
                (MyQuaneRioFollowsCallback) got::set).loadFollows("0", "1");
        List<MyQuaneRioFollowsBean.ListEntity> list = waitFor("the follows reply", got::get);
        // The loop fails on the first element it gets, so this test checks what iteration yields,
        // not what size reports.
        for (MyQuaneRioFollowsBean.ListEntity entry : list) {
            fail("the failed list holds " + entry);
        }
    }
}
