// Stand-in for com.baidu.ar.content.ContentCloud (Baidu DuMix AR SDK, not served by the registry): the AR case cloud; no AR cloud is reachable here,
// so every case download answers, on the main thread, that it failed.
package com.baidu.ar.content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ContentCloud {
    /** Progress and result of one case download. */
    public interface CaseCallback {
        void onProgress(String arKey, int progress);

        void onResult(String arKey, IARCaseInfo caseInfo, boolean success);
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ContentCloud(Context context) {
        this.context = context;
    }

    public void downloadCase(final String arKey, final CaseCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(arKey, null, false);
                }
            }
        });
    }
}
