package app.livedetail;

import static org.junit.Assert.assertEquals;

import com.galvovex.qujing.audio.bean.AudioArticleParentBean;
import com.galvovex.qujing.comment.bean.NewsComment;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import view.LiveView;

/** The live list's token step: a failed token fetch reaches the live page as an empty list. */
public class LiveListCallbackTest {

    @Test
    public void failedTokenFetchShowsAnEmptyList() {
        List<LivingResponse> shown = new ArrayList<>();
        LiveFeedPoller poller = new LiveFeedPoller(new LiveView() {
            public void getReportListData(LivingResponse response) { shown.add(response); }
            public void getCommentListData(List<NewsComment.ListEntity> comments) { }
            public void getArticleData(AudioArticleParentBean article) { }
        });
        // the token host's failure as fetchAppToken passes it on: the exception's message
        new LiveListCallback(poller, "7", "8", 0).onEmpty("failed to connect to h5.tokenhost.example");
        assertEquals(java.util.Collections.singletonList(null), shown);
    }
}
