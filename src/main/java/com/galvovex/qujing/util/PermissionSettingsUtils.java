package com.galvovex.qujing.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system's details page of this app, where the reader can grant a refused permission.
 */
public class PermissionSettingsUtils {

    public static void openAppSettings(Context context) {
        // The "package:" URI opens this app's own details page rather than the list of all apps.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // A context that is no activity, such as the application, can only start the page in a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
