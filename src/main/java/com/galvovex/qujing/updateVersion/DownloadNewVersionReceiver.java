/*
 * Turns the download service's result codes into a non-cancelable, themed progress dialog and an
 * ongoing notification. Code 0 shows both. Code 3 moves the progress bar every time, but moves the
 * notification only when progress has advanced more than 5 points. Code 1 stores the apk path and
 * starts installation, and code 2 shows an error dialog whose button exits the app. The dialog is
 * built in the constructor, while the notification manager and builder exist only after code 0
 * arrives, so progress and install handling rely on code 0 coming first. forceUpdate decides
 * whether the user may leave the dialog to download in the background or must wait and then
 * install.
 */
package com.galvovex.qujing.updateVersion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.ThemeData;
import com.galvovex.qujing.base.BaseAppCompatActivity;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;

import analytics.AnalyticsTracker;

import java.io.File;

import app.util4.ToastUtils;

import storage.CacheManager;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.gray.DeviceCheck;
import app.gray.Logger2;

/**
 * ResultReceiver is Parcelable, so lint expects a CREATOR field; this subclass adds none, and the
 * annotation silences that check.
 */
@SuppressLint("ParcelCreator")
public class DownloadNewVersionReceiver extends ResultReceiver {
    private Activity activity;
    private static final String TAG = "DownloadNewVersionReceiver";
    private MaterialDialog dialog = null;
    private MaterialProgressBar progressBar;
    private LinearLayout bottomLayout;
    private TextView downloadMessageView;
    /**
     * Set only when code 1 arrives; while it is empty, the forced-update button does nothing.
     */
    private String downloadedPath;
    private Context context;
    private String updateContent;
    /**
     * Last percentage pushed to the notification; starting at 0 means the first notification
     * update happens once progress passes 5.
     */
    private int lastProgress = 0;

    /**
     * 发送通知使用
     */
    private NotificationManager notificationManager;
    /**
     * The same id is used for notify and cancel, so each update replaces the one ongoing
     * notification.
     */
    private int notificationId = 10086;
    NotificationCompat.Builder notificationBuilder;
    private boolean forceUpdate = false;

    /**
     * Becomes true on code 1; it gates both the forced-mode install click and the exit on back
     * press.
     */
    private boolean downloadFinished = false;

    public CacheManager preferences = CacheManager.getInstance(ReaderApplication.applicationContext);

    /**
     * The cast requires the application context object to be a ThemeData, otherwise construction
     * throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData)ReaderApplication.applicationContext;

    public DownloadNewVersionReceiver(Activity activity, Handler handler, boolean forceUpdate, String updateContent) {
        super(handler);
        this.activity = activity;
        this.context = activity;
        this.forceUpdate = forceUpdate;
        this.updateContent = updateContent;
        // The dialog is built eagerly but shown only when code 0 arrives.
        setupDialog();
    }

    private void setupDialog() {
        int layoutId = R.layout.home_update_custom_view;

        // cancelable(false) keeps outside taps from dismissing it; back-key behaviour is handled
        // by the key listener below.
        dialog = new MaterialDialog.Builder(activity)
                .customView(layoutId, false).cancelable(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).build();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.md_transparent)); //设置window背景
        }
        // 设置页面内容
        View dialogView = dialog.getCustomView();
        if (dialogView != null) {
            ImageView iv_update = (ImageView)dialogView.findViewById(R.id.iv_update);
            final TextView tv_update_content = (TextView) dialogView.findViewById(R.id.tv_update_content);
            tv_update_content.setMovementMethod(new ScrollingMovementMethod());
            // With empty content, the text from the layout stays.
            if (!StringUtils.isEmpty(updateContent)) tv_update_content.setText(updateContent);
            progressBar = (MaterialProgressBar) dialogView.findViewById(R.id.md_progress_update);
            progressBar.setVisibility(View.VISIBLE);
            // themeGray == 1 selects the grey palette; otherwise themeColor is parsed, and
            // Color.parseColor throws IllegalArgumentException on a malformed string.
            if (themeData.themeGray == 1) {
                progressBar.setProgressTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.one_key_grey)));

            } else {
                progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }

            bottomLayout = (LinearLayout) dialogView.findViewById(R.id.ll_update_bottom_ok_cancel);
            // The ok/cancel row is hidden; the message view below acts as the dialog's only
            // button.
            bottomLayout.setVisibility(View.GONE);
            downloadMessageView = (TextView) dialogView.findViewById(R.id.tv_update_download_complete_msg);
            downloadMessageView.setVisibility(View.VISIBLE);
            downloadMessageView.setText(activity.getString(forceUpdate?R.string.update_hold_on_text:R.string.update_background_text));
            
            // In forced mode the button starts disabled and is re-enabled by code 1, after which a
            // click installs.
            downloadMessageView.setEnabled(!forceUpdate);//强制更新不允许后台下载

            downloadMessageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Non-forced: the dialog closes while the service keeps downloading. Forced: a
                    // click installs, but only after success.
                    if(!forceUpdate){
                        dialog.dismiss();
                        ToastUtils.show(activity.getResources().getString(R.string.new_downing_service));
                    }else{
                        if (downloadFinished && !StringUtils.isEmpty(downloadedPath)) {
                            installNewVersion();
                        }
                    }
                }
            });

            GradientDrawable radiiDrawable = new GradientDrawable();
            // GradientDrawable takes x/y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so only the two bottom corners get radius 12.
            radiiDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 12, 12, 12, 12});
            if (themeData.themeGray == 1) {
                ColorMatrix saturationMatrix = new ColorMatrix();
                // Saturation 0 renders the header image in grayscale.
                saturationMatrix.setSaturation(0);
                iv_update.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));
                downloadMessageView.setTextColor(BitmapUtils.createColorStateList(
                        context.getResources().getColor(R.color.one_key_grey),
                        context.getResources().getColor(R.color.white),
                        context.getResources().getColor(R.color.white),
                        context.getResources().getColor(R.color.white)));
                radiiDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                // The light or dark bottom shape is passed first, and the rounded filled drawable
                // fills the remaining three state slots.
                downloadMessageView.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(context,!ReaderApplication.getInstace().isDarkMode?
                                context.getResources().getDrawable(R.drawable.shape_center_bottom_nomal):
                                context.getResources().getDrawable(R.drawable.shape_center_bottom_nomal_dark),
                        radiiDrawable, radiiDrawable, radiiDrawable));
            } else {
                downloadMessageView.setTextColor(BitmapUtils.createColorStateList(
                        Color.parseColor(themeData.themeColor),
                        context.getResources().getColor(R.color.white),
                        context.getResources().getColor(R.color.white),
                        context.getResources().getColor(R.color.white)));
                radiiDrawable.setColor(Color.parseColor(themeData.themeColor));
                downloadMessageView.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(context,!ReaderApplication.getInstace().isDarkMode?
                                context.getResources().getDrawable(R.drawable.shape_center_bottom_nomal):
                                context.getResources().getDrawable(R.drawable.shape_center_bottom_nomal_dark),
                                radiiDrawable, radiiDrawable, radiiDrawable));
            }
            // In dark mode a single colour replaces the state list set just above, so the text no
            // longer changes with state.
            if(ReaderApplication.getInstace().isDarkMode) {
                downloadMessageView.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
            }
        }

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    // Only the first back event acts; held-key repeats fall through to return true
                    // and are consumed.
                    if (event.getRepeatCount() == 0) {
                        AnalyticsTracker.getInstance().trackAppEnd();
                        Logger2.debug(TAG, TAG + "-onKeyDown-update-强制更新下载中-");
                        // Once a forced download has finished, back exits the whole process
                        // instead of leaving the app behind the dialog.
                        if (forceUpdate && downloadFinished) {
                            ((BaseAppCompatActivity) activity).getBaseApplication().exitApp();
                            System.exit(0);
                        }
                        // True consumes back in forced mode; false hands it to the dialog's
                        // default handling.
                        return forceUpdate;
                    }
                }
                // Every other key is consumed, so the dialog ignores it.
                return true;
            }
        });
    }

    private void showDownloadNotification() {

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //按系统版本配置不同的通知栏
        if (DeviceCheck.isAtLeastO()) {
            String CHANNEL_ID = "qjrb";
            String CHANNEL_NAME = "新闻客户端";
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(mChannel);
            notificationBuilder = new NotificationCompat.Builder(context,"qjrb");
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            notificationBuilder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
            mChannel.enableVibration(false);
        } else {

            //通知栏，图片+文字+标题+进度条
            if (DeviceCheck.isPermitted()) {
                notificationBuilder = new NotificationCompat.Builder(context);
                notificationBuilder.setSmallIcon(R.drawable.ic_notification);
                notificationBuilder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
            } else {
                notificationBuilder = new NotificationCompat.Builder(context);
                notificationBuilder.setSmallIcon(R.drawable.ic_notifi);
            }
        }
        // Title, text and large icon are shared by both builder variants chosen above.
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notifi))
                .setContentTitle(ReaderApplication.getInstace().getResources().getString(R.string.new_downing_service1))
                .setContentText(ReaderApplication.getInstace().getResources().getString(R.string.new_downing_service_progress));
        // Ongoing keeps the user from swiping it away; it is removed only by installNewVersion or
        // by the exit on the error dialog.
        notificationBuilder.setOngoing(true);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    //安装
    private void installNewVersion() {
        // The ongoing notification is cancelled first; this needs notificationManager, which is
        // set only by code 0.
        notificationManager.cancel(notificationId);
        if (!StringUtils.isEmpty(downloadedPath)) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer start as its own task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //高版本通过 FileProvider 提供安装包
            if (DeviceCheck.isAtLeastN()) {
                //provider authorities
                Uri apkUri = FileProvider.getUriForFile(context,"com.galvovex.qujing.fileprovider", new File(downloadedPath));
                //Granting Temporary Permissions to a URI
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(apkUri, "application/vnd.android.package-archive");
                // From Android O, installing needs the install-unknown-apps permission; without it
                // the settings screen opens and this call returns, so the install must be
                // triggered again, for example by the forced-mode button.
                if (DeviceCheck.isAtLeastO() && !context.getPackageManager().canRequestPackageInstalls()) {
                    openInstallPermissionSettings();
                    return;
                }
            } else {
                i.setDataAndType(Uri.fromFile(new File(downloadedPath)), "application/vnd.android.package-archive");
            }
            activity.startActivity(i);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openInstallPermissionSettings() {
        // The package: URI opens this app's own entry in the settings list.
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // The result goes to the activity's onActivityResult with this request code, not to this
        // class.
        activity.startActivityForResult(intent, 10001);
    }

    /**
     * Every call starts a new thread that reuses the shared builder; setProgress(100, progress,
     * false) draws a determinate bar with the percentage out of 100.
     */
    private void updateNotificationAsync(final int progress) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //发送进度更新通知
                notificationBuilder.setProgress(100, progress, false);
                notificationManager.notify(notificationId, notificationBuilder.build());
            }
        }).start();
    }

    /**
     * ResultReceiver runs this on the Handler passed to the constructor, or on the sending thread
     * if that Handler is null; the codes match those sent by DownloadNewVersionService.
     */
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) { //resultData： 结果消息包
        Logger2.debug(TAG, TAG + "-onReceiveResult-resultCode-" + resultCode);
        if (resultCode == 0) {  /*  0 表示开始下载  只有第一次会走这里    */
            showDownloadNotification();
            dialog.show();//开始下载时弹出对话框
        } else if (resultCode == 3) {  /*   3  返回下载进度  */
            //两数相减，差值大于5%，更新通知
            int mCurrentProgress = resultData.getInt("download_new_version_progress");  //当前下载到的进度百分比
            // Example: with lastProgress 0, progress 4 is skipped and 6 updates the notification
            // and sets lastProgress to 6, so the next update needs at least 12.
            if(mCurrentProgress - lastProgress > 5 ) {
                lastProgress = mCurrentProgress;
                updateNotificationAsync(mCurrentProgress);
            }
            //更新下载进度
            activity.runOnUiThread(new ProgressRunnable(mCurrentProgress));
        } else if (resultCode == 1) {  /*   1 表示下载成功   */
            ToastUtils.show(activity.getString(R.string.down_success));
            downloadFinished = true;
            // A non-forced dialog closes; a forced one stays open with the now-enabled button as
            // its install action.
            if(!forceUpdate) dialog.dismiss();
            downloadMessageView.setEnabled(true);
            downloadMessageView.setText(activity.getString(R.string.down_success_install));
            // The path must be stored before installNewVersion, which reads it.
            downloadedPath = resultData.getString("download_new_version_path");  // 当前下载的apk包路径
            //下载成功之后 马上安装
            installNewVersion();//调用安装方法
        } else if (resultCode == 2) {  /*   2  表示下载失败   */
            // A new error dialog is built on each failure; its button exits the app whether or not
            // the update was forced.
            MaterialDialog errorDialog = new MaterialDialog.Builder(activity).customView(R.layout.update_error_app_custom_view, false).cancelable(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).build();

            // The tv_ok view is the dialog's confirm control, despite the local name.
            final TextView mTvTitle = (TextView) errorDialog.findViewById(R.id.tv_ok);
            TextView tv_title = (TextView) errorDialog.findViewById(R.id.tv_title);
            tv_title.setText(activity.getString(R.string.download_new_version_fail));
            mTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.getInstance().trackAppEnd();
                    // The progress dialog and the ongoing notification are cleared before the
                    // process is killed.
                    dialog.dismiss();
                    notificationManager.cancel(notificationId);
                    ((BaseAppCompatActivity) activity).getBaseApplication().exitApp();
                    System.exit(0);
                }
            });
            errorDialog.show();
        }
    }

    /**
     * Each runnable keeps its own progress value, so every posted update applies the number it was
     * created with.
     */
    private class ProgressRunnable implements Runnable {
        int progress;

        private ProgressRunnable(int progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            // getMaxProgress is only logged; the visible bar is progressBar.
            Logger2.debug(TAG, TAG + "-currentProgress-" + progress + " ,max progress:" + dialog.getMaxProgress());
            progressBar.setProgress(progress);
        }
    }
}
