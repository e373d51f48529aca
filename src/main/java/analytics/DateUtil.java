package analytics;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.galvovex.qujing.R;

import app.util4.ToastUtils;

/**
 * File helpers of the web views and list adapters: the folder of the downloaded placeholder
 * images, and saving an image (a data URI or a web address) into the gallery with a toast when
 * it is done.
 */
public class DateUtil {

    public static final String placeholderDir = StoragePaths.placeholderDir;

    public static void saveImage(Context context, String imageUrl) {
        // The application context is kept because the callbacks may run after the calling screen
        // is gone, and holding the screen's context would keep it alive.
        final Context appContext = context.getApplicationContext();
        // The save callbacks may arrive on a worker thread, so each toast is posted to the main
        // looper.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new ImageSaver(appContext).saveImage(imageUrl, new ImageSaver.SaveCallback() {
            @Override
            public void onSaved(Uri uri) {
                mainHandler.post(() -> ToastUtils.show(appContext, appContext.getString(R.string.setting_down_success)));
            }

            @Override
            public void onError(Exception e) {
                // Any failure gives the same toast, the permission tip, whatever the exception
                // was.
                mainHandler.post(() -> ToastUtils.show(appContext, appContext.getString(R.string.part_permission_tip)));
            }
        });
    }
}
