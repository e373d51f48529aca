package presenter;

import com.galvovex.qujing.digital.epaperhistory.bean.EPaperResponse;

import core.view.EpaperView;

/**
 * Loads the list of papers (each with its latest issue) for the e-paper history screens.
 */
public interface EPaperPresenter {
    /**
     * Results of start go to whichever view is attached when they arrive.
     */
    void attachView(EpaperView<EPaperResponse> view);

    /** Loads the papers and hands them to the view. */
    void start();

    void detachView();
}
