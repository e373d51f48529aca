/*
 * Turns the result of the runtime location permission request started by
 * LocationPermissionListener into an answer for the page's geolocation prompt. Each outcome
 * invokes the stored callback once. It allows the origin only when all requested permissions were
 * granted, and every other outcome also shows a toast on the client's activity.
 */
package app.webchrome;

import permission.PermissionCallback;
import toast.ToastHelper;

import com.xiaoe.shop.webcore.jssdk.helper.permission.PermissionHelper;

import java.util.List;

class LocationPermissionCallback implements PermissionCallback {
    final LocationPermissionListener listener;

    LocationPermissionCallback(LocationPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDenied(List<String> deniedList, boolean neverAskAgain) {
        // The third argument false means the decision is not retained, so the page can ask again
        // later.
        listener.callback.invoke(listener.origin, false, false);
        if (neverAskAgain) {
            ToastHelper.show("被永久拒绝授权，请手动授予权限", listener.client.activityRef.get());
            // When the user chose never to be asked again, the app settings are opened so the
            // permissions can be granted by hand.
            PermissionHelper.openSettings(listener.client.activityRef.get(), listener.permissions);
        } else {
            ToastHelper.show("没有权限无法选择视频呦", listener.client.activityRef.get());
        }
    }

    @Override
    public void onGranted(List<String> grantedList, boolean isAllGranted) {
        // A partial grant, such as coarse without fine location, is answered as a denial.
        if (isAllGranted) {
            listener.callback.invoke(listener.origin, true, false);
        } else {
            listener.callback.invoke(listener.origin, false, false);
            ToastHelper.show("获取权限成功，部分权限未正常授予", listener.client.activityRef.get());
        }
    }
}
