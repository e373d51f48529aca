/*
 * Placeholder presenter that adds nothing to BasePresenter.
 */
package app.subscribe;

import com.galvovex.qujing.welcome.presenter.BasePresenter;

public final class EmptyWelcomePresenter implements BasePresenter {
}
