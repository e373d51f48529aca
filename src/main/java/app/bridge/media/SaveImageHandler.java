/*
 * Serves the saveImage bridge call. handle stores the request and the callback, and
 * checkPermissionAndSave either saves at once or explains and requests storage permission first.
 * saveImageData chooses a route by content. A PNG or JPEG data URL is decoded and written
 * synchronously under shopSdk/image on external storage. Any other string is treated as a remote
 * address: it is downloaded and copied on an AsyncTask while a progress dialog shows. Both routes
 * name the file with a timestamp and .png, notify the gallery and report success through
 * reportSaved, and every refusal route ends in reportDenied.
 */
package app.bridge.media;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.xiaoe.shop.webcore.R;
import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;
import com.xiaoe.shop.webcore.jssdk.helper.permission.PermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import jsbridge.BaseBridgeHandler;
import permission.PermissionCallback;
import toast.ToastHelper;
import util.FileUtils;

/**
 * 保存图片
 */
public class SaveImageHandler extends BaseBridgeHandler {
    /**
     * Created once in the constructor and reused for each remote save; it is shown in onPreExecute
     * and dismissed in onPostExecute.
     */
    private final ProgressDialog dialog;
    private CallBackFunction callback;

    /**
     * Kept as raw JSON because the save may run later, from a dialog or permission callback,
     * rather than inside handle.
     */
    private String imageData;

    public SaveImageHandler(Context context) {
        super(context);
        dialog = new ProgressDialog(context);
    }

    @Override
    public String getName() {
        return "saveImage";
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        imageData = data;
        callback = function;

        checkPermissionAndSave();
    }

    /**
     * 检查存储权限，若有，则保存图片，反之请求权限
     */
    private void checkPermissionAndSave() {

        final String[] permissions = {Manifest.permission.MANAGE_EXTERNAL_STORAGE};

        //判断是否拥有权限
        if (PermissionHelper.hasPermissions(context, permissions)) {
            saveImageData();
        } else {
            //没有权限时，弹框提示为什么需要该权限
            new AlertDialog.Builder(context)
                    .setMessage("为保证图片保存成功，请允许使用手机的外部存储权限")
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        // Declining the explanation dialog sends the refusal reply without
                        // requesting the permission.
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            reportDenied();
                        }
                    }).setPositiveButton("允许", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // 请求存储权限
                    PermissionHelper.with(context)
                            .permissions(permissions)
                            .request(new PermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean isGranted) {
                                    if (isGranted) {
                                        saveImageData();
                                    } else {
                                        ToastHelper.show(context.getString(R.string.part_permission_tip), context);
                                        reportDenied();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> deniedPermissions, boolean isDoNotAskAgain) {
                                    // When the user chose not to be asked again, the app settings
                                    // page is opened; in both branches the call ends with the
                                    // refusal reply.
                                    if (isDoNotAskAgain) {
                                        ToastHelper.show("被永久拒绝授权，请手动授予权限", context);
                                        PermissionHelper.openSettings(context, permissions);
                                    } else {
                                        ToastHelper.show("没有权限无法保存图片呦", context);
                                    }
                                    reportDenied();
                                }
                            });
                }
            }).show();
        }
    }

    private void saveImageData() {
        if (callback == null) {
            return;
        }

        try {
            JSONObject o = new JSONObject(imageData);
            String data = o.getString("imagePath");

            // base64 图片直接写入文件，否则按地址下载保存
            if (data.contains("data:image/png;base64,") ||
                    data.contains("data:image/jpeg;base64,")) {

                // Decodes the text after the first comma, so "data:image/png;base64,AAAA" decodes
                // "AAAA"; a JPEG payload is still saved under a .png name.
                byte[] bitmapArray = Base64.decode(data.split(",")[1], Base64.DEFAULT);
                // The name is the local time down to the second in yyyyMMddHHmmss form, which is
                // 14 digits followed by .png.
                String filePath = Environment.getExternalStorageDirectory()
                        + "/shopSdk/image/"
                        + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                        + ".png";

                File file = new File(filePath);

                // The parent directory is created first so that FileOutputStream can open the new
                // path.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                FileOutputStream fos = new FileOutputStream(filePath);
                fos.write(bitmapArray);
                fos.flush();
                fos.close();

                ToastHelper.show("已保存到：" + filePath, context);

                // The gallery is notified only after the bytes have been flushed and the stream
                // closed.
                FileUtils.notifyGallery(context, filePath);
            } else {
                // The remote result is reported by saveRemoteImage when the download finishes.
                saveRemoteImage(data);
                return;
            }

            // Success is reported once the data URL has been written to a file.
            reportSaved(callback);
        } catch (JSONException | IOException e) {
            callback.onCallBack(errorResponse(e.getMessage()));
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void saveRemoteImage(String url) {
        // Captures the callback now, so the asynchronous reply goes to this request's callback
        // even if handle replaces the field in the meantime.
        final CallBackFunction function = callback;
        // An empty URL shows a toast, sends an error and returns.
        if (TextUtils.isEmpty(url)) {
            ToastHelper.show("无效的图片资源", context);
            function.onCallBack(errorResponse("无效的图片资源"));
            return;
        }

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                String filePath = Environment.getExternalStorageDirectory()
                        + "/shopSdk/image/"
                        + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                        + ".png";

                // Runs off the main thread; if the copy does not succeed, null is returned and
                // onPostExecute turns it into an error reply.
                File file = FileUtils.downloadImage(context, url);
                boolean success = FileUtils.copyFile(file, filePath);

                return success ? filePath : null;
            }

            @Override
            protected void onPostExecute(String filePath) {
                // The progress dialog is dismissed before either outcome is reported.
                dialog.dismiss();
                if (filePath != null) {
                    ToastHelper.show("已保存到：" + filePath, context);

                    FileUtils.notifyGallery(context, filePath);
                    reportSaved(function);
                } else {
                    function.onCallBack(errorResponse("保存图片失败"));
                }
            }

            @Override
            protected void onPreExecute() {
                dialog.setMessage("正在保存...");
                dialog.show();
            }
        }.execute();
    }

    /**
     * Takes the callback as a parameter so that the remote route can pass the one it captured,
     * while the data URL route passes the current field.
     */
    private void reportSaved(CallBackFunction function) {
        try {
            JSONObject ok = new JSONObject();
            ok.put("action", "保存图片");
            function.onCallBack(successResponse(ok));
        } catch (JSONException e) {
            function.onCallBack(errorResponse(e.getMessage()));
        }
    }

    /**
     * Sends the reply only when a callback was supplied; otherwise the refusal is silent.
     */
    private void reportDenied() {
        if (callback != null) {
            callback.onCallBack(errorResponse("没有权限无法保存图片"));
        }
    }
}
