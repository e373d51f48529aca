/*
 * Handles the positive button of the location rationale dialog built by TbsWebChromeClient. It
 * closes the dialog and requests the held permissions through PermissionHelper. The
 * TbsPermissionCallback it creates reads the origin, callback and client back from this listener's
 * fields to answer the page.
 */
package app.webchrome;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

import com.xiaoe.shop.webcore.jssdk.helper.permission.PermissionHelper;

class TbsLocationPermissionListener implements DialogInterface.OnClickListener {

    final TbsWebChromeClient client;
    final String[] permissions;
    final GeolocationPermissionsCallback callback;
    final String origin;

    TbsLocationPermissionListener(TbsWebChromeClient client, String[] permissions, GeolocationPermissionsCallback callback, String origin) {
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
        PermissionHelper.with(client.activityRef.get()).permissions(permissions).request(new TbsPermissionCallback(this));
    }
}
