package views;

import app.common.view.LoadingView;

/**
 * A subscription column's detail page: told whether the load succeeded, with the server's JSON
 * text on success and the message (or "") on failure.
 */
public interface SubDetailView extends LoadingView {
    /**
     * Check success before parsing, because on failure data is a message and not JSON.
     */
    void getSubDetailViewK(boolean success, String data);
}
