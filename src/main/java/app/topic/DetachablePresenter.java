/*
 * Presenter holding a TopicPageView whose start does nothing; detach drops the view reference so
 * the presenter no longer keeps that view reachable.
 */
package app.topic;

import app.topic2.TopicPageView;

import com.galvovex.qujing.welcome.presenter.BasePresenter;

public final class DetachablePresenter implements BasePresenter {
    private TopicPageView view;
    public DetachablePresenter(TopicPageView view) {
        this.view = view;
    }
    @Override
    public void start() {
    }
    public final void detach() {
        if (view != null) {
            view = null;
        }
    }
}
