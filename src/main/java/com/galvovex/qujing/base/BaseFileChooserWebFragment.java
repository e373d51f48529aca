/*
 * Hosts an X5 WebView in a fragment and answers the page's file-upload requests by opening a
 * system chooser that combines a content picker with camera, video and audio capture. A web
 * request, in either the single-URI or the array form, stores its callback and then calls
 * requestPermissionAndOpenChooser, which starts the chooser with request code 10000 once
 * permission is granted. onActivityResult routes the reply: the array callback goes through
 * handleActivityResultAboveL, while the single callback receives the data URI directly. The two
 * callbacks, cameraImageUri and cameraFilePath are shared state that is set before launch, and
 * each pending callback is answered at most once per result.
 */
package com.galvovex.qujing.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.widget.ScrollWebViewX5;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import analytics.FileChooserClient;
import analytics.StoragePaths;
import analytics.WebViewUtils;

import app.gray.DeviceCheck;
import app.gray.Logger2;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public abstract class BaseFileChooserWebFragment extends ReaderFragment implements FileChooserClient.FileChooserCallback {
    /**
     * Pending callback for the single-URI chooser form, set by openFileChooserCallBack and cleared
     * once a result is delivered.
     */
    private ValueCallback<Uri> fileUploadCallback;
    /**
     * Pending callback for the array form; when both callbacks are set, onActivityResult serves
     * this one.
     */
    private ValueCallback<Uri[]> multiFileUploadCallback;
    /**
     * Output URI given to the camera in the most recent chooser build; it is returned as the pick
     * when the chooser comes back OK with no data.
     */
    private Uri cameraImageUri;
    /**
     * Absolute path of the camera file on versions before Q; it is only logged and is cleared
     * after each result.
     */
    private String cameraFilePath;
    private String acceptType;

    /**
     * 创建录像intent
     */
    private Intent createVideoCaptureIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }


    /**
     * 创建图片拍照Intent
     */
    private Intent createImageCaptureIntent() {
        // The URI is set as EXTRA_OUTPUT so the camera writes the full image there; without it the
        // camera app chooses where the picture goes.
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File cameraFile = null;
        Uri imageCaptureUri = null;
        // 如果是Android Q 以上版本
        if (DeviceCheck.isAtLeastQ()) {
            // 通过MediaStore向公共媒体存储添加内容
             imageCaptureUri = insertImageUri();
        } else {// 如果是Android Q 以下版本
            try {
                // An IOException or unmounted storage leaves cameraFile null, so the capture
                // intent is sent without an output URI.
                cameraFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (cameraFile != null) {
                cameraFilePath = cameraFile.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageCaptureUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraFile);
                } else {
                    imageCaptureUri = Uri.fromFile(cameraFile);
                }

            }
        }

        // This is assigned even when null, so a failed build also clears a URI left over from an
        // earlier request.
        cameraImageUri = imageCaptureUri;
        if (imageCaptureUri != null) {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageCaptureUri);
            // The write grant lets the camera app write into a content URI that it does not own.
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        return captureIntent;
    }

    /**
     * 创建一个图片文件
     */
    private File createImageFile() throws IOException {
        // The pattern yyyyMMdd_HHmmss gives a name with no extension, and two captures within the
        // same second map to the same file.
        String imageFileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File tempFile = new File(storageDir, imageFileName);
        // This returns null when the volume holding the file is not mounted.
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(tempFile))) {
            return null;
        }
        return tempFile;
    }

    private Uri insertImageUri() {
        // Inserting empty ContentValues makes MediaStore create a new image row and return its
        // URI, which the camera then fills; insert may return null.
        ContentValues values = new ContentValues();
        Uri uri;
        // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            uri = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
        return uri;
    }

    /**
     * 创建选择图库或文件Intent
     *
     * @param initialIntents 初始化目标序列（即预处理的目标应用）
     */
    private Intent createChooserIntent(Intent... initialIntents) {
        // The capture intents go in EXTRA_INITIAL_INTENTS, so they appear as extra entries beside
        // the apps that handle the EXTRA_INTENT added by the caller.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "文件选择");
        return chooserIntent;
    }

    /**
     * 创建一个图库选择的Intent
     */
    private Intent createFileChooserIntent() {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType("*/*");

        // Building the image capture intent here also sets cameraImageUri and, before Q,
        // cameraFilePath, which the result handler reads later.
        Intent chooserIntent = createChooserIntent(createImageCaptureIntent(), createVideoCaptureIntent(), createAudioCaptureIntent());
        // As EXTRA_INTENT, the ACTION_GET_CONTENT picker supplies the main target list of the
        // ACTION_CHOOSER.
        chooserIntent.putExtra(Intent.EXTRA_INTENT, pickIntent);
        return chooserIntent;
    }

    private Intent createAudioCaptureIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }


    @Override
    protected void initView() {
        //初始化webview及其配置
        webView = new ScrollWebViewX5(context);
        // Subclasses that report no hardware acceleration get a software layer.
        if (!isHardwareAccelerated()) {
            // 关闭硬件加速
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setScrollbarFadingEnabled(false);
        // The settings are applied right after the view is created, since configureWebSettings
        // does nothing while webView is null.
        configureWebSettings();
    }

    /**
     * 选择文件的响应
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param intent      意图对象
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only the reply to the chooser started with code 10000 is handled; other codes reach
        // super only.
        if (requestCode == 10000) {
            if (fileUploadCallback == null && multiFileUploadCallback == null) {
                return;
            }
            // A cancelled or data-less result becomes null, which tells the page that no file was
            // picked.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (multiFileUploadCallback != null) {
                handleActivityResultAboveL(requestCode, resultCode, intent);
            } else if (fileUploadCallback != null) {
                Logger2.warn(className, className + "-onActivityResult:" + result);
                fileUploadCallback.onReceiveValue(result);
                // Clearing the callback turns a second result for the same request into a no-op.
                fileUploadCallback = null;
                cameraFilePath = null;
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // resumeTimers restarts the JavaScript timers for the whole process, not only for this
            // view.
            webView.resumeTimers();
        }
    }


    /**
     * 打开选择系统功能文件的声明
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> fileChooserParams, String acceptType) {
        // This is the older single-URI form; the callback is kept until onActivityResult answers
        // it.
        fileUploadCallback = fileChooserParams;
        this.acceptType = acceptType;
        requestPermissionAndOpenChooser();
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        multiFileUploadCallback = filePathCallback;
        acceptType = fileChooserParams.getAcceptTypes()[0];
        requestPermissionAndOpenChooser();
        // Returning true tells the WebView the request is taken and the stored callback will be
        // answered later.
        return true;
    }


    /**
     * 处理Android 5 以上选择文件的响应
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param intent      意图对象
     */
    private void handleActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 10000 || multiFileUploadCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // 多选
                if (clipData != null && clipData.getItemCount() > 0) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }

                // 有dataString时优先使用dataString
                if (dataString != null) {
                    // This replaces any ClipData array, so a result with three ClipData items and
                    // a data string delivers a single URI.
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        if (results != null) {
            multiFileUploadCallback.onReceiveValue(results);
        } else {
            // With no picked data, the camera output URI is delivered when the result is OK.
            if (multiFileUploadCallback != null && cameraImageUri != null && resultCode == Activity.RESULT_OK) {
                multiFileUploadCallback.onReceiveValue(new Uri[]{cameraImageUri});
            } else if (multiFileUploadCallback == null) {
                multiFileUploadCallback.onReceiveValue(null);
            } else {
                multiFileUploadCallback.onReceiveValue(null);
            }
        }

        if (results != null) {
            Logger2.warn(className, className + "-onActivityResultAboveL:" + Arrays.toString(results));
        }

        if (null != cameraFilePath) {
            // The file's existence is logged for diagnosis only and does not affect what is
            // delivered.
            Logger2.warn(className, className + "-onActivityResultAboveL-mCameraFilePath:" + cameraFilePath + "," + cameraFilePath.isEmpty() + "," + new File(cameraFilePath).exists());
        }
        // Both fields are cleared so the next request starts fresh; cameraImageUri stays until the
        // next chooser build overwrites it.
        multiFileUploadCallback = null;
        cameraFilePath = null;
    }

    /**
     * 是否开启硬件加速
     */
    public abstract boolean isHardwareAccelerated();

    /***
     * webView的配置
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public void configureWebSettings() {
        if (webView != null) {
            //webview的一些配置
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            // DOM storage and database support give pages localStorage and Web SQL.
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            if (DeviceCheck
                    .isEnabled()) {
                // Reads the debuggable bit without altering the ApplicationInfo flags field.
                boolean isDebuggable = (0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
                if (isDebuggable) {
                    WebView.setWebContentsDebuggingEnabled(false);
                }
            }
            if (DeviceCheck.
                    isAvailable()) {
                // Media may autoplay without a user tap only when DeviceCheck.isAvailable() holds.
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            }

            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            // Wide viewport together with overview mode makes pages honour the viewport meta tag
            // and zoom out to fit the screen width.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            if (DeviceCheck.
                    isPermitted()) {
                // Mode 2 is MIXED_CONTENT_COMPATIBILITY_MODE: HTTPS pages may load HTTP images and
                // media, but no HTTP scripts.
                webView.getSettings().setMixedContentMode(2);
            }
            webView.getSettings().setSavePassword(false);
            // These three names are JavaScript bridges that some older WebView builds register by
            // default; removing them keeps pages from reaching them.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("accessibility");
            webView.getSettings().setUserAgentString(WebViewUtils.buildUserAgent());
        }
    }


    /**
     * 请求权限并打开选择器
     */
    public void requestPermissionAndOpenChooser() {
        // The permission flow needs a BaseActivity host; with any other host no chooser opens.
        if (getActivity() instanceof BaseActivity) {
            // The app name fills the hint string's format placeholder.
            String permissionText = String.format(context.getResources().getString(
                    R.string.permission_camera_and_media_hint), "掌上曲靖");
            ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) getActivity(),
                    permissionText, new ReaderApplication.PermissionResultListener() {
                        @Override
                        public void onPermissionResult(boolean isGranted) {
                            // On denial nothing is launched and the stored callback is not
                            // answered here.
                            if (isGranted) {
                                Logger2.warn(className, className+"-superPermission-");
                                Logger2.warn(className, className+"-openChooserFile-acceptType:"+acceptType);
                                Intent messages = createFileChooserIntent();
                                // Intent.createChooser wraps the ACTION_CHOOSER intent that was
                                // already built; the result returns to onActivityResult with code
                                // 10000.
                                startActivityForResult(Intent.createChooser(messages, "文件选择"), 10000);
                            }
                        }
                    }, StoragePaths.getPermissions());
        }
    }

    /**
     * Created in initView and null before then, which is why the lifecycle methods and
     * configureWebSettings check it.
     */
    public ScrollWebViewX5 webView;
}
