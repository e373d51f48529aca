// Stand-in for com.xiaoe.shop.webcore.core.file.FileChooserHandler (XiaoE shop SDK, not served by the registry):
// answers a page's file input. The SDK's chooser screens and the result routing through the host's
// onActivityResult are not here, so nothing is chosen: the page's callback is answered with no file, which
// lets the page ask again.
package com.xiaoe.shop.webcore.core.file;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;

public class FileChooserHandler {

    /** One file input of the page: the single-file callback (older pages) or the multi-file one. */
    public static class FileChooserRequest {
        public final ValueCallback<Uri> uploadMessage;
        public final ValueCallback<Uri[]> filePathCallback;
        public final String[] acceptTypes;

        public FileChooserRequest(ValueCallback<Uri> uploadMessage, ValueCallback<Uri[]> filePathCallback, String[] acceptTypes) {
            this.uploadMessage = uploadMessage;
            this.filePathCallback = filePathCallback;
            this.acceptTypes = acceptTypes;
        }

        public FileChooserRequest(ValueCallback<Uri> uploadMessage, String acceptType) {
            this(uploadMessage, null, new String[]{acceptType});
        }
    }

    private final FileChooserRequest request;

    public FileChooserHandler(FileChooserRequest request, Activity activity) {
        this.request = request;
    }

    /** Answers the request with nothing chosen. */
    public void show(String title) {
        if (request.uploadMessage != null) {
            request.uploadMessage.onReceiveValue(null);
        }
        if (request.filePathCallback != null) {
            request.filePathCallback.onReceiveValue(null);
        }
    }
}
