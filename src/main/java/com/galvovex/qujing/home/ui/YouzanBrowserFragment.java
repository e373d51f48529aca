/*
 * Base fragment that inflates a layout chosen by the subclass, finds the browser view by a
 * subclass-given id and ties it to the fragment lifecycle. getBrowser hands out the browser only
 * between onCreateView and onDestroyView. The browser itself is kept until onDestroy, and
 * recreating the view first destroys the previous one. onPause and onResume forward to the
 * browser, so onCreateView must already have run.
 */
package com.galvovex.qujing.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.qujing.base.ReaderFragment;
import com.youzan.androidsdkx5.YouzanBrowser;

abstract public class YouzanBrowserFragment extends ReaderFragment {

    protected abstract int getLayoutResId();

    protected abstract int getBrowserViewId();

    private YouzanBrowser browser;
    private boolean browserReady;

    // 视图销毁后返回null
    public YouzanBrowser getBrowser() {
        return browserReady ? browser : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (browser != null) {
            browser.destroy();
        }

        View rootView = inflater.inflate(getLayoutResId(), container, false);
        browser = (YouzanBrowser) rootView.findViewById(getBrowserViewId());
        browserReady = true;
        return rootView;
    }

    @Override
    public void onDestroy() {
        /* 销毁webview */
        destroyWebView(null, browser);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        browserReady = false;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        browser.onPause();
    }

    @Override
    public void onResume() {
        browser.onResume();
        browser.resumeTimers();
        super.onResume();
    }
}
