package commentview;

import com.galvovex.qujing.comment.bean.NewsComment;

import java.util.List;

/**
 * A screen that shows an article's comments, filled by the comment presenter: the hot comments,
 * pages of normal comments (or the latest ones after a post), the paging state, and the end of
 * loading and errors.
 */
public interface CommentItemCallback {
    /**
     * The hot comments, delivered apart from the pages of normal comments.
     */
    void getHotCommentsData(List<NewsComment.ListEntity> comments);

    /** A page of comments, with the server's discussShowType. */
    void getNomalCommentsData(List<NewsComment.ListEntity> comments, String showType);

    /** The newest comments, fetched again after the reader posted one. */
    void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> comments);

    /** Whether more pages exist, the last comment id and the row count loaded so far. */
    void setHasMoretData(boolean hasMore, String lastFileId, int rowNumber);

    /**
     * Called once a load ends, whether it succeeded or not.
     */
    void hideLoading();

    /**
     * message is the text to show the reader for a failed load.
     */
    void showError(String message);
}
