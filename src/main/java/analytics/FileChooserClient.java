/*
 * Routes a web view's file-picking requests to a FileChooserCallback supplied at construction, so
 * the hosting screen decides how files are picked and handed back through the given ValueCallback.
 * Both single-Uri entry points reach openFileChooserCallBack, while the multi-Uri entry point
 * reaches openFileChooserCallBackAndroid5.
 */
package analytics;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class FileChooserClient extends WebChromeClient {
    private FileChooserCallback fileChooserCallback;

    public FileChooserClient(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        fileChooserCallback.openFileChooserCallBack(valueCallback,  acceptType);

    }

    /**
     * The capture hint is dropped; only the callback and accept type reach the handler.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        openFileChooser(valueCallback, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathValueCallback,
                                     FileChooserParams fileChooserParams) {
        // Returns the handler's answer unchanged, which tells the web view whether the request was
        // taken.
        return fileChooserCallback.openFileChooserCallBackAndroid5(webView,filePathValueCallback, fileChooserParams);
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
    }

    public interface FileChooserCallback {
        void openFileChooserCallBack(ValueCallback<Uri> valueCallback, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathValueCallback,
                                                FileChooserParams fileChooserParams);
    }

}
