/*
 * Base activity that checks runtime permissions through PermissionHelper and reports to one stored
 * PermissionListener. If every permission is already held, onGranted runs at once. Otherwise a
 * request is made with RC_PERM, and onRequestPermissionsResult passes the system result to
 * PermissionHelper, which is given this activity as its callbacks. onPermissionsGoSetting either
 * shows a toast or shows a dialog that opens this app's system settings page, depending on a
 * config flag.
 */
package com.galvovex.qujing.base;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.widget.materialdialogs.DialogAction;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;

import analytics.PermissionHelper;

import java.util.List;

import app.util4.ToastUtils;

public abstract class PermissionActivity extends BaseAppCompatActivity implements PermissionHelper.PermissionCallbacks {

    /**
     * REQUEST_APP_SETTINGS is the request code for opening the settings page, and RC_PERM is used
     * for every permission request made here.
     */
    public static final int REQUEST_APP_SETTINGS = 0X00A8;
    public static final int UPDATE_PERMISSIONS_FLAG = 125;
    public static final int RC_PERM = 123;

    public interface PermissionListener {
        void onGranted();

        void onDenied();
    }

    /**
     * There is only one listener. Each checkPermissions call replaces it, so the latest caller
     * receives the result.
     */
    private PermissionListener mListener;
    private MaterialDialog dialog;

    public void setmListener(PermissionListener mListener) {
        this.mListener = mListener;
    }

    /**
     * tips is a string resource id, resolved with getString before the request. The String
     * overload below passes its text unchanged.
     */
    public void checkPermissions(PermissionListener listener, int tips, String... permissions) {
        this.mListener = listener;
        if (PermissionHelper.hasPermissions(this, permissions)) {
            if (mListener != null) mListener.onGranted();
        } else {
            PermissionHelper.requestPermissions(this, getString(tips), RC_PERM, permissions);
        }
    }

    public void checkPermissions(PermissionListener listener, String tips, String... permissions) {//检查权限
        this.mListener = listener;
        if (PermissionHelper.hasPermissions(this, permissions)) {
            if (mListener != null) mListener.onGranted();
        } else {
            PermissionHelper.requestPermissions(this, tips, RC_PERM, permissions);
        }
    }

    @Override
    public void onPermissionsAllGranted() {
        // Only the all-granted callback reaches onGranted. The partial-grant callback below is
        // empty, so the listener hears nothing from it.
        if (mListener != null) mListener.onGranted();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (mListener != null) mListener.onDenied();
    }

    //用户没有打开权限,去授予
    public void onPermissionsGoSetting(String text) {
        // Any earlier dialog is dismissed first, so repeated calls do not stack dialogs.
        if (dialog != null) {
            dialog.dismiss();
        }
        // When the isAuthorityDenied config flag is false, the text is shown only as a toast and
        // no dialog is built.
        if (!ReaderApplication.getInstace().configBean.OverallSetting.isAuthorityDenied) {
            ToastUtils.show(text);

        } else {
            dialog = new MaterialDialog.Builder(PermissionActivity.this)
                    .positiveText(getString(R.string.setting))
                    .positiveColor(readApp.dialogColor)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Opens the system details page for this package, started for result
                            // with REQUEST_APP_SETTINGS.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + getPackageName()));
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityForResult(intent, REQUEST_APP_SETTINGS);
                        }

                    })
                    .negativeText(R.string.cancel)
                    .negativeColor( Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        // Cancel does nothing here, so the listener is not notified.
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    })
                    .cancelable(false)
                    .content(text)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
            // For the olderVersion setting, title, content and button text get larger sizes from
            // dimension resources, given in pixels. Each view is checked for null first, because
            // the dialog may lack it.
            if(readApp.olderVersion){
                if(dialog.getTitleView()!=null){
                    dialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dialog_title_size_older));
                }
                if (dialog.getContentView() != null){
                    dialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dialog_content_size_older));
                }
                if(dialog.getActionButton(DialogAction.NEGATIVE) != null) {
                    dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dialog_button_size_older));
                }
                if(dialog.getActionButton(DialogAction.POSITIVE)!=null) {
                    dialog.getActionButton(DialogAction.POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dialog_button_size_older));
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super runs first, then PermissionHelper turns the raw grant results into the
        // PermissionCallbacks calls above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
