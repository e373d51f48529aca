package view;

import com.galvovex.qujing.audio.bean.AudioArticleParentBean;
import com.galvovex.qujing.comment.bean.NewsComment;
import com.galvovex.qujing.newsdetail.bean.LivingResponse;

import java.util.List;

/**
 * A live page that LiveFeedPoller feeds: the live reports (null when a load failed), the comments and the audio
 * article of the live.
 */
public interface LiveView {
    /**
     * The response may be null, so implementations must check for it before reading.
     */
    void getReportListData(LivingResponse response);

    void getCommentListData(List<NewsComment.ListEntity> comments);

    void getArticleData(AudioArticleParentBean article);
}
