package com.galvovex.qujing.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseLazyFragment;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.youzan.androidsdk.basic.YouzanBrowser;

import app.common.view.LoadingView;

/**
 * Lazily loaded fragment around the Youzan shop's web browser. A subclass gives the page layout
 * ({@link #onFirstHidden()}) and the id of the browser in it ({@link #tryLazyLoad()}); the browser
 * follows the fragment's pause and resume and is destroyed with it.
 */
public abstract class WebViewFragment extends BaseLazyFragment implements LoadingView {

    protected ReaderApplication application = ReaderApplication.getInstace();
    private YouzanBrowser browser;

    /** Id of the browser view in the layout. */
    protected abstract int tryLazyLoad();

    /** Layout of the page holding the browser. */
    protected abstract int onFirstHidden();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onFirstHidden() is called twice here, so it must return the same value both times. A
        // value of 0 falls back to the base class's getLayoutId().
        int layout = onFirstHidden() != 0 ? onFirstHidden() : getLayoutId();
        rootView = inflater.inflate(layout, container, false);
        // This is null when the layout has no view with this id. The lifecycle methods below then
        // skip the browser.
        browser = (YouzanBrowser) rootView.findViewById(tryLazyLoad());
        return rootView;
    }

    public YouzanBrowser getBrowser() {
        return browser;
    }

    /** The signed-in reader's account as the app holds it now. */
    protected Account refreshAccount() {
        return application.getAccountInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (browser != null) {
            browser.onResume();
        }
    }

    @Override
    public void onPause() {
        // The browser is paused before the fragment's own pause and resumed after its resume, so
        // it never runs while the fragment is stopped.
        if (browser != null) {
            browser.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (browser != null) {
            browser.destroy();
            // Cleared so that getBrowser() returns null afterwards and a second onDestroy cannot
            // destroy the browser twice.
            browser = null;
        }
        super.onDestroy();
    }
}
