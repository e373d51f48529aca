package listener;

/**
 * A result page of the subscription search: told the search text to look up.
 */
public interface PullRefreshListener {
    void searchSubColumnsView(String content);
}
