package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.galvovex.qujing.newsdetail.bean.NewsDetailResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;

import analytics.ArticleListParser;

/**
 * Samples of the article-list and article responses, parsed by the calls the list and the article screen make
 * (the columns response is parsed in ApiClientFactoryTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseSamplesTest {

    /** The rows NewsListPresenter builds from a getArticlesDy reply: colList.list as "articles", colList.adv as "adv". */
    private static ArrayList<HashMap<String, String>> rows(String reply, int topCount) throws Exception {
        JSONObject colList = new JSONObject(reply).getJSONObject("colList");
        HashMap<String, Object> map = new HashMap<>();
        // getString on an array gives its JSON text, which is the form the parser takes.
        map.put("articles", colList.getString("list"));
        map.put("adv", colList.getString("adv"));
        return ArticleListParser.parseArticleList(map, topCount);
    }

    @Test
    public void articleListKeepsServerOrderAndPutsAdsAfterThePinnedRows() throws Exception {
        String reply = "{\"colList\":{\"list\":[{\"fileID\":101,\"title\":\"置顶\"},{\"fileID\":102,\"title\":\"二\"},"
                + "{\"fileID\":103,\"title\":\"三\"}],\"adv\":[{\"advID\":9,\"title\":\"广告\",\"displayLocation\":1},"
                + "{\"advID\":8,\"title\":\"末尾\"}]}}";
        // A topCount of 1 marks the first article as pinned.
        ArrayList<HashMap<String, String>> rows = rows(reply, 1);

        // 3 articles plus 2 ads gives 5 rows.
        assertEquals(5, rows.size());
        assertEquals("101", rows.get(0).get("fileID"));
        // asked for the first place, the ad goes below the one pinned row, as an ad row (type 8) keyed by its id
        assertEquals("广告", rows.get(1).get("title"));
        assertEquals("8", rows.get(1).get("articleType"));
        assertEquals("9", rows.get(1).get("fileID"));
        // The articles keep their order after the ad: 102 at 2, 103 at 3, and the unplaced ad at
        // 4.
        assertEquals("102", rows.get(2).get("fileID"));
        // no place asked: at the end
        assertEquals("末尾", rows.get(4).get("title"));
    }

    @Test
    public void articleReadsItsIdTitleAndImagesAndBadTextGivesNothing() {
        NewsDetailResponse article = NewsDetailResponse.objectFromData("{\"fileID\":102,\"title\":\"曲靖新闻\","
                + "\"columnName\":\"推荐\",\"praiseAmount\":\"2.00\",\"images\":[{\"imageUrl\":\"https://img.example/1.jpg\","
                + "\"summary\":\"图一\"}],\"widgets\":{\"file\":[{\"title\":\"附件\",\"url\":\"https://img.example/a.pdf\"}]}}");

        // fileID is read into fileId.
        assertEquals(102, article.fileId);
        assertEquals("曲靖新闻", article.title);
        assertEquals("推荐", article.columnName);
        // praiseAmount stays text: "2.00" is not turned into a number.
        assertEquals("2.00", article.praiseAmount);
        assertEquals("https://img.example/1.jpg", article.images.get(0).imageUrl);
        assertEquals("附件", article.getWidgets().file.get(0).title);
        // Truncated JSON gives null and throws nothing.
        assertNull(NewsDetailResponse.objectFromData("{\"fileID\":"));
    }
}
