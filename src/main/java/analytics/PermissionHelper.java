/*
 * Checks runtime permissions, asks the system for them and sorts the system's answer for the
 * screen. A caller first calls requestPermissions, which may show a rationale dialog whose OK
 * button makes the same request. The activity's own onRequestPermissionsResult must then pass the
 * arrays here with its PermissionCallbacks. Nothing is stored between the two calls: the request
 * code is the only link, and it is passed to the callbacks unchanged.
 */
package analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and requests: asks the system for the permissions that are still
 * missing (after showing the rationale when the system says the user should see it) and sorts the
 * answer into granted and denied for the screen's callbacks.
 */
public final class PermissionHelper {

    /**
     * Receives the outcome of one request: the granted and denied lists come first, then
     * onPermissionsAllGranted, but only when nothing was denied and something was granted.
     */
    public interface PermissionCallbacks {
        void onPermissionsAllGranted();

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private PermissionHelper() {
    }

    public static boolean hasPermission(Context context, String permission) {
        // Below Android 6.0 (API 23) there is no runtime check, so every permission counts as held
        // without asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Stops at the first missing permission; an empty array yields true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity activity, String rationale, final int requestCode,
                                          final String... permissions) {
        boolean showRationale = false;
        for (String permission : permissions) {
            // One permission that needs its rationale is enough to show the dialog for the whole
            // group.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (showRationale && !TextUtils.isEmpty(rationale)) {
            // The dialog cannot be cancelled, so the request is made only after OK; an empty or
            // null rationale skips the dialog even when the system wants one shown.
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok,
                            (dialog, which) -> ActivityCompat.requestPermissions(activity, permissions, requestCode))
                    .setCancelable(false)
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionCallbacks callbacks) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching result counts as denied: permissions [A, B] with
            // grantResults [GRANTED] give granted [A] and denied [B].
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted);
        }
        // With both arrays empty, no callback is called at all.
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied);
        } else if (!granted.isEmpty()) {
            callbacks.onPermissionsAllGranted();
        }
    }
}
