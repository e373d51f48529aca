package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.galvovex.qujing.welcome.beans.ColumnsResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientFactoryTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("newsapp.server");
        server.stop();
    }

    /** The columns request as ColumnsRequest sends it, on the app's own host, parsed as the home screen parses it. */
    private static String columns(String cid) throws Exception {
        ApiService service = ApiClientFactory.createService(ApiService.class);
        String url = "https://h5.newsapp.example/api/getColumnsDy?sid=1&cid=" + cid;
        retrofit2.Response<?> response = service.getWithAuthToken(url, url, "1", "token", "0", "nonce", "1", "test").execute();
        return (String) response.body();
    }

    @Test
    public void homeColumnsComeFromTheServerAndParse() throws Exception {
        ColumnsResponse home = ColumnsResponse.objectFromData(columns("1"));
        assertEquals("首页", home.column.columnName);
        assertEquals(1, home.column.hasSubColumn);
        assertEquals("推荐", home.columns.get(0).columnName);
    }

    @Test
    public void unknownColumnGivesNoColumnsAndBadTextNoResponse() throws Exception {
        assertNull(ColumnsResponse.objectFromData(columns("999")).columns);
        assertNull(ColumnsResponse.objectFromData("{\"columns\": 5"));
    }
}
