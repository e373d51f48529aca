package presenter;

import obrarex.ObraRexCallback;

/**
 * The article counts loader (collect.CollectPresenter) under the name the small-video player uses.
 */
public class CollectPresenter extends collect.CollectPresenter {
    /**
     * Adds nothing; all behaviour comes from collect.CollectPresenter.
     */
    public CollectPresenter(ObraRexCallback view) {
        super(view);
    }
}
