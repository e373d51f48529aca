package commentview;

/**
 * What a comment-posting screen hears back from the comment presenter: the outcome of a submitted
 * comment (with the server's message and audit state), the end of loading and errors.
 */
public interface CommentCallback {
    /**
     * success says whether the post went through, and auditState is the server's review state of
     * that comment.
     */
    void isCommitCommentSucess(String content, String message, boolean success, int auditState);

    void hideLoading();

    void showError(String message);
}
