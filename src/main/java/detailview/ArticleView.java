package detailview;

import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.qujing.videoPlayer.bean.VideoDetailResponse;

/**
 * View contract of the video detail page: the loaded detail and its read/praise counts.
 */
public interface ArticleView {

    void getVideoDetailsData(VideoDetailResponse videoDetailResponse);

    /**
     * The read and praise counts, delivered apart from the detail.
     */
    void getObraRexCount(ArticalStatCountBean articalStatCount);
}
