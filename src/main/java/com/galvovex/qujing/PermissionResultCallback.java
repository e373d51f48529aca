/*
 * Passes the result of a permission request on to the listener held by its
 * PrivacyPermissionCallback, and sends the activity to its settings step when the permission is
 * denied.
 */
package com.galvovex.qujing;

import app.callback.ResultCallback;

class PermissionResultCallback implements ResultCallback<Boolean> {

    final PrivacyPermissionCallback owner;

    PermissionResultCallback(PrivacyPermissionCallback callback) {
        owner = callback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPermissionDenied(Boolean data) {
        // The activity's settings step runs before the listener hears false. A null listener only
        // skips the notification.
        owner.activity.onPermissionsGoSetting(owner.permission);
        if (owner.listener != null)
            owner.listener.onPermissionResult(false);
    }

    @Override
    public void onSuccess(Boolean data) {
        if (owner.listener != null)
            owner.listener.onPermissionResult(data);
    }

    @Override
    public void onEmpty(Boolean data) {
    }
}
