/*
 * Handles the positive button of the location rationale dialog built by NativeWebChromeClient. It
 * closes the dialog and requests the held permissions through PermissionHelper. The
 * LocationPermissionCallback it creates reads the origin, callback and client back from this
 * listener's fields to answer the page.
 */
package app.webchrome;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.xiaoe.shop.webcore.jssdk.helper.permission.PermissionHelper;

class LocationPermissionListener implements DialogInterface.OnClickListener {

    final NativeWebChromeClient client;
    final String[] permissions;
    final GeolocationPermissions.Callback callback;
    final String origin;

    LocationPermissionListener(NativeWebChromeClient client, String[] permissions, GeolocationPermissions.Callback callback, String origin) {
        this.client = client;
        this.permissions = permissions;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The activity comes from the client's weak reference, so it is null once the activity has
        // been collected.
        PermissionHelper.with(client.activityRef.get()).permissions(permissions).request(new LocationPermissionCallback(this));
    }
}
