/*
 * Serves the chooseImage bridge call and reports back through one stored callback. handle stores
 * the callback and reads the requested count. checkPermissionAndPick either opens the picker
 * directly or first explains and requests storage permission, and openSelector launches a
 * multi-select picker with request code 1002. The chosen paths come back through onImagesSelected,
 * which starts a separate compress-then-upload chain for each path. Upload replies collect in
 * uploadedUrls, and a single success JSON with all URLs is sent only when its size matches the
 * static selectedPaths; any failure along the way sends an error reply.
 */
package app.bridge.media;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.xiaoe.shop.webcore.R;
import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;
import com.xiaoe.shop.webcore.jssdk.helper.permission.PermissionHelper;
import com.xiaoe.shop.webcore.jssdk.image.compress.CompressFilter;
import com.xiaoe.shop.webcore.jssdk.image.compress.ImageCompressor;
import com.xiaoe.shop.webcore.jssdk.image.imageselector.ImageSelectorBuilder;
import com.xiaoe.shop.webcore.jssdk.image.imageselector.ImageSelectorLauncher;
import com.xiaoe.shop.webcore.jssdk.image.imageselector.ImageSelectorLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jsbridge.BaseBridgeHandler;
import config.ApiConfig;
import cookie.CookieHolder;
import http.HttpUploader;
import http.UploadCallback;
import listener.CompressListener;
import permission.PermissionCallback;
import storage.KvStore;
import toast.ToastHelper;
import util.FileUtils;

/**
 * 选择图片：压缩被选图片后上传至服务器，返回上传后的图片地址
 */
public class ChooseImageHandler extends BaseBridgeHandler {
    /**
     * Collects the server URLs of finished uploads in the order their replies arrive; it is
     * cleared when a new selection comes in and again after the combined reply is sent.
     */
    public List<String> uploadedUrls = new ArrayList<>();
    /**
     * Static, so every instance of the handler shares it; its size is the target that uploadedUrls
     * must reach before the combined reply, and the same list object is passed to the picker as
     * pathList.
     */
    public static List<String> selectedPaths = new ArrayList<>();

    /**
     * Set by handle on each call and used by every later asynchronous step to reply; a new handle
     * call replaces it, so replies still pending from an earlier request go to the newest
     * callback.
     */
    private CallBackFunction callback;

    public ChooseImageHandler(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "chooseImage";
    }

    /**
     * Receives the picker's result Intent; a null Intent or an empty select_result list returns
     * without calling the callback.
     */
    public void onImagesSelected(Intent data) {
        if (data == null) {
            return;
        }

        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
        if (FileUtils.isEmpty(paths)) {
            return;
        }

        // Replaces the previous selection and resets the collected URLs before any upload starts,
        // so the count checked in onUploadSuccess begins at zero for this batch.
        selectedPaths.clear();
        selectedPaths.addAll(paths);
        uploadedUrls.clear();
        ToastHelper.show("已选图片路径：\n" + selectedPaths.toString(), context);


        // One chain per path: with three paths, three uploads are started and the success reply
        // waits until uploadedUrls holds three entries.
        for (String path : selectedPaths) {
            compressAndUpload(path);
        }
    }

    /**
     * Builds a compressor for one file and starts it with launch; a successful result goes on to
     * uploadFile, while a null file or an error is turned into an error reply.
     */
    private void compressAndUpload(String path) {
        ImageCompressor
                .with(context)
                .load(new File(path))
                .ignoreBy(100)
                .filter(new CompressFilter() {
                    @Override
                    public boolean apply(String absolutePath) {
                        // Accepts only non-empty paths that do not end in .gif in any letter case;
                        // for example, photo.GIF is rejected.
                        return !TextUtils.isEmpty(absolutePath) &&
                                !absolutePath.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file != null) {
                            uploadFile(file.getPath());
                        } else {
                            callback.onCallBack(errorResponse("compress failed"));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onCallBack(errorResponse(throwable.getMessage()));
                    }
                }).launch();
    }

    /**
     * Sends one compressed file as the upload_file parameter to the host's /common_h5/upload_file
     * endpoint, with the current cookie as a header, and parses the JSON reply in the callback
     * below.
     */
    private void uploadFile(String filePath) {
        if (filePath.isEmpty()) {
            return;
        }

        Map<String, Object> params = new HashMap<>(3);
        params.put("upload_file", new File(filePath));

        Map<String, String> heads = new HashMap<>(2);
        heads.put("Cookie", CookieHolder.getInstance().getCookie());

        KvStore.init(context.getApplicationContext(), "XIAO_E_SDK");

        String hostUrl = ApiConfig.getInstance().getHost();
        String url = hostUrl + "/common_h5/upload_file";
        HttpUploader.getInstance().upload(true, url, params, heads, new UploadCallback() {
            @Override
            public void onUploadProgress(long current, long total, String url) {
            }

            @Override
            public void onUploadSuccess(File f, String response) {
                if (callback == null) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A code of 0 means the reply's data field holds the uploaded image URL; any
                    // other code sends the raw response back as an error without adding to
                    // uploadedUrls.
                    if (jsonObject.getInt("code") == 0) {
                        String url = new JSONObject(response).getString("data");
                        uploadedUrls.add(url);
                        // 所有被选图片都上传完成后才回调
                        if (uploadedUrls.size() == selectedPaths.size()) {
                            // Builds {"code":0,"imgUrl":[...]} from every collected URL, sends it,
                            // then clears both lists so the next selection starts from empty.
                            JSONObject ok = new JSONObject();
                            JSONArray array = new JSONArray();
                            for (int i = 0; i < uploadedUrls.size(); i++) {
                                array.put(uploadedUrls.get(i));
                            }

                            ok.put("code", 0);
                            ok.put("imgUrl", array);

                            callback.onCallBack(ok.toString());
                            uploadedUrls.clear();
                            selectedPaths.clear();
                        }
                    } else {
                        callback.onCallBack(errorResponse(response));
                    }
                } catch (JSONException e) {
                    callback.onCallBack(errorResponse(e.getMessage()));
                }
            }

            @Override
            public void onUploadFailed(String error) {
                // A transport failure is passed straight through as an error reply and does not
                // change uploadedUrls.
                callback.onCallBack(errorResponse(error));
            }
        });
    }

    /**
     * 检查存储权限，若有，则开启图片选择器，反之请求权限
     */
    private void checkPermissionAndPick(final int count) {

        // The same array is used for the check, for the runtime request and for opening the
        // settings page.
        final String[] permissions = {Manifest.permission.MANAGE_EXTERNAL_STORAGE};

        //判断是否拥有权限
        if (PermissionHelper.hasPermissions(context, permissions)) {
            openSelector(count);
        } else {
            //没有权限时，弹框提示为什么需要该权限
            new AlertDialog.Builder(context)
                    .setMessage("为保证选择图片成功，请允许使用手机的外部存储权限")
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        // Declining the explanation dialog sends an error reply without ever
                        // requesting the permission.
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            callback.onCallBack(errorResponse("没有权限无法选择图片"));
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
                                    // A callback with isGranted false is treated as a refusal: a
                                    // toast is shown and an error reply is sent instead of opening
                                    // the picker.
                                    if (isGranted) {
                                        openSelector(count);
                                    } else {
                                        ToastHelper.show("获取权限成功，部分权限未正常授予", context);
                                        callback.onCallBack(errorResponse("没有权限无法选择图片"));
                                    }
                                }

                                @Override
                                public void onDenied(List<String> deniedPermissions, boolean isDoNotAskAgain) {
                                    // When the user chose not to be asked again, the app settings
                                    // page is opened; in both branches the bridge call still
                                    // receives an error reply.
                                    if (isDoNotAskAgain) {
                                        ToastHelper.show("被永久拒绝授权，请手动授予权限", context);
                                        PermissionHelper.openSettings(context, permissions);
                                    } else {
                                        ToastHelper.show("没有权限无法选择图片呦", context);
                                    }
                                    callback.onCallBack(errorResponse("没有权限无法选择图片"));
                                }
                            });
                }
            }).show();
        }
    }

    /**
     * 打开图片选择器
     */
    void openSelector(int count) {
        // Empties the shared selection before handing that same list to pathList.
        if (selectedPaths.size() > 0) {
            selectedPaths.clear();
        }

        ImageSelectorBuilder.ImageSelectorOptions options = new ImageSelectorBuilder.ImageSelectorOptions(new ImageSelectorLoader())
                .statusBarColor(context.getResources().getColor(R.color.transparent))
                .titleBgColor(context.getResources().getColor(R.color.white))
                .titleColor(context.getResources().getColor(R.color.title_color))
                .btnTextColor(context.getResources().getColor(R.color.title_color))
                .maxNum(count)
                .pathList(selectedPaths);

        // Request code 1002 tags the picker's result for the host activity, and the cast below
        // requires the handler's context to be an Activity.
        ImageSelectorBuilder builder = options.filePath("/shopSdk/picture")
                .multiSelect()
                .requestCode(1002)
                .build();

        ImageSelectorLauncher.open((Activity) context, builder);
    }

    @Override
    public void handle(String data, CallBackFunction function) {
        // 9 is the fallback: if data is not valid JSON or has no integer count (for example "{}"),
        // the exception is only logged and the picker opens with a limit of 9.
        int count = 9;
        // Stored before any step that can reply, because the permission dialog and its callbacks
        // use it.
        callback = function;

        try {
            count = new JSONObject(data).getInt("count");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        checkPermissionAndPick(count);
    }
}
