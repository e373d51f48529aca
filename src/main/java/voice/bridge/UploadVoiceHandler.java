/*
 * Bridge handler uploadVoice, which sends a recorded audio file to the server and reports the
 * resulting URL to the page. handle parses localId, rejects paths outside VoiceManager.RECORD_DIR
 * and hands the path to uploadFile. uploadFile posts it as multipart field upload_file with the
 * session cookie. The asynchronous upload callback answers the page with the data field of a
 * code-0 response, or with an error reply otherwise.
 */
package voice.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.xiaoe.shop.webcore.core.bridge.CallBackFunction;

import jsbridge.BaseBridgeHandler;
import toast.ToastHelper;
import cookie.CookieHolder;
import config.ApiConfig;
import http.HttpUploader;
import http.UploadCallback;
import storage.KvStore;
import audio.VoiceManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadVoiceHandler extends BaseBridgeHandler {
    /**
     * Latest request's callback; each upload answers the caller that started it.
     */
    private CallBackFunction callback;

    public UploadVoiceHandler(Context context) {
        super(context);
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved before the prefix
     * test, and returns false when resolution throws. Appending the separator stops a sibling from
     * matching: with base /r/rec, /r/rec/voice passes while /r/recx/voice and /r/rec/../x fail,
     * and the base directory itself fails too.
     */
    private static boolean isInRecordDir(File file) {
        try {
            String base = new File(String.valueOf(VoiceManager.RECORD_DIR)).getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void uploadFile(String localId) {
        // The anonymous callback below captures this local rather than the field, so a later
        // handle call cannot redirect this upload's reply.
        final CallBackFunction callback = this.callback;
        HashMap<String, Object> uploadParams = new HashMap<>(3);
        uploadParams.put("upload_file", new File(localId));

        HashMap<String, String> header = new HashMap<>(2);
        // The shared cookie is sent as a header so the upload runs in the page's session.
        header.put("Cookie", CookieHolder.getInstance().getCookie());

        KvStore.init(context.getApplicationContext(), "XIAO_E_SDK");

        // Upload endpoint is the configured host with /common_h5/upload_file appended.
        String url = ApiConfig.getInstance().getHost() + "/common_h5/upload_file";
        HttpUploader.getInstance().upload(true, url, uploadParams, header, new UploadCallback() {
            @Override
            public void onUploadProgress(long progress, long allLength, String filePath) {

            }

            @Override
            public void onUploadSuccess(File file, String response) {
                // With no callback, the success result is dropped silently.
                if (callback == null) return;

                try {
                    // A missing code or data key, or a non-JSON body, throws JSONException and
                    // becomes an error reply. Any nonzero code forwards the raw response body as
                    // the error.
                    if (new JSONObject(response).getInt("code") == 0) {
                        String audioUrl = new JSONObject(response).getString("data");
                        JSONObject res = new JSONObject();
                        res.put("action", "上传录音完成");
                        res.put("audioUrl", audioUrl);
                        callback.onCallBack(successResponse(res));
                    } else {
                        callback.onCallBack(errorResponse(response));
                    }
                } catch (JSONException e) {
                    callback.onCallBack(errorResponse(e.getMessage()));
                }
            }

            @Override
            public void onUploadFailed(String errorMessage) {
                callback.onCallBack(errorResponse(errorMessage));
            }
        });
    }

    @Override
    public String getName() {
        return "uploadVoice";
    }

    @Override
    public void handle(String data, CallBackFunction callback) {
        this.callback = callback;

        try {
            JSONObject params = new JSONObject(data);
            // optString yields an empty string for a missing key, so a missing localId is caught
            // by the emptiness check below rather than by an exception.
            String localId = params.optString("localId");

            // An empty localId only shows a toast and returns without replying.
            if (TextUtils.isEmpty(localId)) {
                ToastHelper.show("未发现localId上传url", context);
                return;
            }

            // Only files under the record directory may be uploaded; anything else gets an error
            // reply before any request is made.
            if (!isInRecordDir(new File(localId))) {
                callback.onCallBack(errorResponse("localId不是录音文件"));
                return;
            }

            uploadFile(localId);

        } catch (JSONException e) {
            callback.onCallBack(errorResponse(e.getMessage()));
        }
    }
}
