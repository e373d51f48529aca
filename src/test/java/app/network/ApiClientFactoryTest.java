/*
 * Starts one StubServer for the whole class, puts its base URL in the newsapp.server system
 * property, and sends requests through ApiClientFactory's service shaped as the screens build
 * them. The requests name the app's own hosts, and the tests rely on that property to bring them
 * to the stub server. The tests check three things: the columns reply parses into ColumnsResponse,
 * the first home column's article list keeps the server's order, and a comment posted as a form
 * appears at the head of the next comment list.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.galvovex.qujing.welcome.beans.ColumnsResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientFactoryTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 asks for any free port, which baseUrl then reports.
        server = StubServer.start(0);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared so it does not carry over into later test classes that run in
        // the same JVM.
        System.clearProperty("newsapp.server");
        server.stop();
    }

    /** The columns request as ColumnsRequest sends it, on the app's own host, parsed as the home screen parses it. */
    private static String columns(String cid) throws Exception {
        return get("https://h5.newsapp.example/api/getColumnsDy?sid=1&cid=" + cid);
    }

    /** A GET as NewsListLoader sends it (getWithAuthToken, wToken from the URL). */
    private static String get(String url) throws Exception {
        ApiService service = ApiClientFactory.createService(ApiService.class);
        // The URL is passed twice, once as the target and once for the wToken, followed by fixed
        // header values. The body is cast to String because the response type is a wildcard.
        retrofit2.Response<?> response = service.getWithAuthToken(url, url, "1", "token", "0", "nonce", "1", "test").execute();
        return (String) response.body();
    }

    /** Comments of an article, in the URL shape of CommentPresenter.buildNormalCommentsUrl. */
    private static JSONArray comments(int rootId) throws Exception {
        return new JSONObject(get("https://api-host.example/api/getCommentsDy?sid=SITE_ID&userID=-2&rootID=" + rootId
                + "&sourceType=0&lastFileID=0&rowNumber=0&deviceID=dev1&source=android&isRelTime=0&sign=s")).getJSONArray("list");
    }

    @Test
    public void homeColumnsComeFromTheServerAndParse() throws Exception {
        // Column 1 is the home column and has sub-columns. Its first child, 推荐, is the column
        // whose articles a later test fetches.
        ColumnsResponse home = ColumnsResponse.objectFromData(columns("1"));
        assertEquals("首页", home.column.columnName);
        assertEquals(1, home.column.hasSubColumn);
        assertEquals("推荐", home.columns.get(0).columnName);
    }

    @Test
    public void unknownColumnGivesNoColumnsAndBadTextNoResponse() throws Exception {
        // An unknown column still parses but leaves columns null. Malformed JSON makes
        // objectFromData return null instead of throwing.
        assertNull(ColumnsResponse.objectFromData(columns("999")).columns);
        assertNull(ColumnsResponse.objectFromData("{\"columns\": 5"));
    }

    @Test
    public void firstHomeColumnArticlesComeFromTheServerNewestFirst() throws Exception {
        // The column id is read from the live reply rather than written into the test, so the test
        // follows whatever id the server gives 推荐.
        int cid = ColumnsResponse.objectFromData(columns("1")).columns.get(0).columnID;
        // the URL shape of ApiUrls.articlesUrl, first page
        String json = get("https://h5.newsapp.example/api/getArticlesDy?sid=1&cid=" + cid + "&sortRule=0&recLastID=0"
                + "&lastFileID=0&rowNumber=0&deviceID=dev1&version=1&adLastID=0&uid=0&isRec=false&source=android&sign=s");
        JSONArray list = new JSONObject(json).getJSONArray("list");
        // Three articles come back, with fileIDs 102 and 103 in second and third place, which
        // shows the order the server sent is kept.
        assertEquals(3, list.length());
        assertEquals("曲靖市召开2024年经济工作会议", list.getJSONObject(0).getString("title"));
        assertEquals(102, list.getJSONObject(1).getInt("fileID"));
        assertEquals(103, list.getJSONObject(2).getInt("fileID"));
    }

    @Test
    public void postedCommentIsInTheNextCommentList() throws Exception {
        // The count is taken from the server before posting. The server lives for the whole class,
        // so the check holds however many comments earlier tests left.
        int before = comments(102).length();
        // the parameters of CommentDialogBaseFragment.buildCommentParams plus what CommentPresenter2 adds
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", "qjrb");
        params.put("rootID", "102");
        params.put("parentID", "-1");
        params.put("sourceType", "0");
        params.put("articleType", "0");
        params.put("topic", "");
        params.put("content", "幼儿园离家近了");
        params.put("userID", "-1");
        params.put("userName", "手机用户");
        params.put("deviceID", "dev1");
        params.put("source", "android");
        params.put("sign", "s");
        ApiService service = ApiClientFactory.createService(ApiService.class);
        String reply = (String) service.postFormWithAuthToken("w", "https://h5-uc-api.example/api/submitCommentPro", params,
                "1", "token", "0", "nonce", "1", "test").execute().body();
        // noAudit must be 1 before the list is read again, because the checks that follow expect
        // the comment to be listed already.
        assertEquals(1, new JSONObject(reply).getInt("noAudit"));

        JSONArray after = comments(102);
        // The new comment adds exactly one row and comes first in the list, carrying the content
        // and userName that were sent.
        assertEquals(before + 1, after.length());
        assertEquals("幼儿园离家近了", after.getJSONObject(0).getString("content"));
        assertEquals("手机用户", after.getJSONObject(0).getString("userName"));
    }
}
