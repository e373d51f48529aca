/*
 * Splash presenter contract adding a call that starts the config download.
 */
package com.galvovex.qujing.welcome.presenter;

public interface SplashPresenter extends BasePresenter {
    void startDownload();
}
