/*
 * Holds one permission request while the privacy dialog is open. When the user answers, it runs
 * the consent setup on the activity and then shows the permission dialog, with a
 * PermissionResultCallback bound to this request.
 */
package com.galvovex.qujing;

import com.galvovex.qujing.base.BaseActivity;

class PrivacyPermissionCallback implements BaseActivity.PrivacyResultListener {

    final ReaderApplication application;
    final BaseActivity activity;
    final String permission;
    final ReaderApplication.PermissionResultListener listener;
    final String[] permissions;

    PrivacyPermissionCallback(ReaderApplication application,
                              BaseActivity activity,
                              String permission,
                              ReaderApplication.PermissionResultListener listener,
                              String[] permissions) {
        this.application = application;
        this.activity = activity;
        this.permission = permission;
        this.listener = listener;
        this.permissions = permissions;
    }

    @Override
    public void onPrivacyResult(boolean isOk) {
        // Setup and the permission dialog run only on consent. A refusal ends the request without
        // calling the listener.
        if (isOk) {
            activity.initSDKMethod();
            activity.checkReadPhoneStatusPermissions();
            activity.showPermissionDialog(permission, new PermissionResultCallback(this), permissions);
        }
        // The activity's dialog reference is cleared on both answers.
        activity.materialPrivacyDialog = null;
    }
}
