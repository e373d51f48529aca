/*
 * Loads the e-paper history list from the repository and passes each result to the attached list
 * view together with the page that was requested. The optional PaperCountListener set by
 * setCallback is handed to the repository with every load.
 */
package epaper;

import com.galvovex.qujing.digital.epaperhistory.bean.EPaperResponse;

import app.callback.EPaperRepository;
import app.callback.PaperCountListener;
import app.callback.ResultCallback;
import app.loading.ListLoadView;

public class EpaperHistoryPresenterImpl implements EpaperHistoryPresenter {
    private ListLoadView view;
    private int currentPage;
    /**
     * Keeps the last successful response; an empty result does not clear it.
     */
    EPaperResponse response;
    private String columnId;
    private PaperCountListener callback;

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void attachView(ListLoadView view) {
        this.view = view;
    }

    @Override
    public void loadHistory(int start, String catId) {
        // The page is saved so the callbacks report it with the data; a newer load overwrites it.
        this.currentPage = start;
        this.columnId = catId;
        EPaperRepository.getInstance().loadEPaperList(new ResultCallback<EPaperResponse>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                }
            }

            @Override
            public void onSuccess(EPaperResponse data) {
                response = data;
                if (view != null) {
                    view.setLoading(false);
                    view.onDataLoaded(data, currentPage);
                }
            }

            @Override
            public void onEmpty(EPaperResponse response) {
                if (view != null) {
                    view.setLoading(false);
                    // An empty result is reported as null data for the same page, so the view can
                    // tell empty from loaded.
                    view.onDataLoaded(null, currentPage);
                }
            }
        }, callback);
    }

    /**
     * Must be set before loadHistory for the listener to reach the repository; otherwise null is
     * passed.
     */
    public void setCallback(PaperCountListener callback) {
        this.callback = callback;
    }
}
