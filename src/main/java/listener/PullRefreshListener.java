package listener;

import app.common.view.LoadingView;

/**
 * A result page of the subscription search: told the search text to look up.
 */
public interface PullRefreshListener extends LoadingView {
    /**
     * content is the search text as typed; this page runs the lookup.
     */
    void searchSubColumnsView(String content);
}
