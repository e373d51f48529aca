// Stand-in for com.dm.mdstream.ui.StreamWebChromeClient (recommended-stream SDK, not served): hands the page title
// to the web view's title listener and lets a page's file input pick an image from the gallery (storage permission
// asked first, request 10; the pick is request 100, answered in StreamFragment). No camera capture: cameraImageUri
// stays null.
package com.dm.mdstream.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.dm.mdstream.bridge.EasyBridgeWebView;

public class StreamWebChromeClient extends WebChromeClient {
    private final StreamFragment fragment;
    private final EasyBridgeWebView webView;
    public ValueCallback<Uri[]> mFilePathCallback;
    public Uri cameraImageUri;

    public StreamWebChromeClient(StreamFragment fragment, EasyBridgeWebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (webView.getWebTitleGotListener() != null) webView.getWebTitleGotListener().onGotTitle(title);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (mFilePathCallback != null) mFilePathCallback.onReceiveValue(null);
        mFilePathCallback = filePathCallback;
        if (ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            doShowFileChooser();
        } else {
            fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
        }
        return true;
    }

    public void doShowFileChooser() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        fragment.startActivityForResult(Intent.createChooser(pick, null), 100);
    }
}
