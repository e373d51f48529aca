package app.splash;

import com.galvovex.qujing.welcome.beans.ConfigResponse;

import app.common.view.LoadingView;

/**
 * The launch screen as its config presenter sees it: loading states, the close-app notice and the
 * downloaded config that the splash page is built from.
 */
public interface SplashView extends LoadingView {
    /**
     * The close-app notice, one of the states the config presenter can report.
     */
    void showCloseApp();

    void loadSplashData(ConfigResponse configResponse);

    void checkPrivacy();
}
