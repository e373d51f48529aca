package presenter;

import com.galvovex.qujing.digital.epaperhistory.bean.EPaperResponse;

import app.callback.EPaperRepository;
import app.callback.ResultCallback;

import core.view.EpaperView;

/**
 * Loads the papers from EPaperRepository (the server, or the last list kept when it fails) and
 * shows them; when there are none the view shows its error.
 */
public class EPaperPresenterImpl implements EPaperPresenter {
    private EpaperView<EPaperResponse> view;

    @Override
    public void attachView(EpaperView<EPaperResponse> view) {
        this.view = view;
    }

    @Override
    public void start() {
        EPaperRepository.getInstance().loadEPaperList(new ResultCallback<EPaperResponse>() {
            @Override
            public void onStart() {
                // Callbacks may arrive after detachView. The null checks drop them instead of
                // touching a gone view.
                if (view != null) {
                    view.setLoading(true);
                }
            }

            @Override
            public void onSuccess(EPaperResponse response) {
                if (view != null) {
                    view.setLoading(false);
                    view.setView(response);
                }
            }

            @Override
            public void onEmpty(EPaperResponse response) {
                if (view != null) {
                    view.setLoading(false);
                    // An empty list is shown as an error rather than as an empty screen; loading
                    // is switched off first.
                    view.showError(new IllegalStateException("no papers"));
                }
            }
        }, null);
    }

    @Override
    public void detachView() {
        // The load in flight is not cancelled; its callbacks find no view and do nothing.
        view = null;
    }
}
