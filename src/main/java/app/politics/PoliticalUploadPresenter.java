/*
 * Submits an online political inquiry and uploads its video or audio attachment to Alibaba Cloud
 * OSS. start fetches temporary upload credentials with a signed request, and applyOssConfig stores
 * them and builds the OSS client. uploadFile depends on that having worked and returns silently
 * otherwise. submitPolitical gets an app token, signs the form fields, posts them and turns the
 * decrypted reply into a true or false result for the SubmitView. Upload results go to the view as
 * public URLs under webRoot, or as empty strings on failure, and progress is reported in percent.
 */
package app.politics;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.core.aliyun.PutObjectUtils;
import com.galvovex.qujing.home.model.UploadParamsResponse;
import com.galvovex.qujing.util.FileTypeUtil;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.welcome.presenter.BasePresenter;

import analytics.ApiUrls;
import analytics.WebViewUtils;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.crypto.SignUtils;
import app.gray.Logger2;
import app.network.ApiClientFactory;
import app.network.ApiService;
import storage.CacheManager;

import app.util4.ToastUtils;

import app.view.stat.SubmitView;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 说明：在线提交问政
 */
public class PoliticalUploadPresenter implements BasePresenter {

    /**
     * These settings are static, so every instance of the presenter shares the configuration most
     * recently applied by any of them.
     */
    private static String endpoint = "";
    private static String accessKeyId = "";    //AccessKeyId
    private static String accessKeySecret = "";    //AccessKeySecret
    private static String bucket = "";    //OSS的BUCKET
    private static String uploadDir = "";
    private static String uploadFile = "";
    private static String webRoot = "";
    private static String picRoot = ""; //图片在oss的目录
    private static String stsToken = "";
    private static String callbackBody = "";
    /**
     * Holds only the submit request, so cancel does not stop an OSS upload already running.
     */
    private Call call = null;
    private Context context;
    private SubmitView view;
    private OSS ossClient;
    /**
     * Used to remove the cached app_token when the credential reply says the token is at fault.
     */
    private CacheManager tokenManager;

    public PoliticalUploadPresenter(Context context, SubmitView view) {
        this.context = context;
        this.view = view;
        tokenManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }
    /**
     * The last upload configuration parsed successfully; it stays null until a fetch in start
     * succeeds.
     */
    private UploadParamsResponse uploadParams;

    @Override
    public void start() {
        // If a configuration is already held, it is applied right away. The fresh fetch below then
        // refreshes uploadParams and rebuilds the client with the new credentials.
        if (uploadParams != null){
            applyOssConfig(uploadParams);
        }
        HashMap<String, String> commonParams = ApiUrls.commonParams();
        // Resets ApiClient's shared retry counter so this signed request starts counting from
        // zero.
        ApiClient.getInstance().retryCount = 0;
        // The reply is JSON with success, msg and info fields, where info holds the upload
        // configuration.
        ApiClient.getInstance().getSignedRequest("/ossApi/getOssAccessTokenInfoDy", ApiUrls.ossAccessTokenUrl(commonParams.get("sid"), commonParams.get("uid")), "", new ResultCallback<String>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A reply missing success or msg goes to onEmpty, which does nothing here,
                        // so no configuration is applied.
                        if (!jsonObject.has("success") || !jsonObject.has("msg")) {
                            onEmpty("");
                        } else if (!jsonObject.optBoolean("success")) {
                            String msg = jsonObject.optString("msg");
                            // token过期时
                            if (ApiUrls.isTokenParam(msg)) {
                                tokenManager.remove("app_token");
                            } else {
                                onEmpty("");
                            }
                        } else {
                            try { //成功
                                String info = jsonObject.optString("info");
                                // If info fails to parse, the assignment is skipped, so the
                                // following apply reuses the previous configuration, or nothing if
                                // there was none.
                                uploadParams = UploadParamsResponse.objectFromData(info);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            applyOssConfig(uploadParams);
                        }
                    } catch (Exception e) {
                        // Malformed JSON is routed to the no-op onEmpty and the stack trace is
                        // printed.
                        onEmpty("");
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onEmpty(String message) {
            }
        });
    }

    public void cancel() {
        if (view != null)
            view = null;
        if (call != null)
            call.cancel();
    }

    /**
     * A null response is ignored, leaving the previous settings and client in place.
     */
    public void applyOssConfig(UploadParamsResponse response) {
        if (response != null) {
            endpoint = response.endpoint;
            if (StringUtils.isEmpty(endpoint) && !StringUtils.isEmpty(response.region)) {
                endpoint = "https://" + response.region + ".aliyuncs.com";
            }
            accessKeyId = response.accessKeyId;
            accessKeySecret = response.accessKeySecret;
            bucket = response.bucket;
            uploadDir = response.uploadDir;
            uploadFile = response.uploadFile;
            webRoot = response.webRoot;
            picRoot = response.picRoot;
            stsToken = response.stsToken;
            callbackBody = response.callbackBody;
            try {
                // The STS provider pairs the temporary key with its security token. The client is
                // rebuilt on every apply and replaces the previous one. A construction error shows
                // the upload_fail toast and keeps the old client.
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
                OSSLog.disableLog();
                ClientConfiguration conf = new ClientConfiguration();
                // The OSS client's user agent carries the same mark as the app's web requests.
                conf.setUserAgentMark(WebViewUtils.buildUserAgent());
                ossClient = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
            } catch (Exception e) {
                showUploadError();
            }
        }
    }

    public void showUploadError() {
        ToastUtils.show(ReaderApplication.getInstace().getString(R.string.upload_fail));
    }

    /**
     * params must already hold groupID, regionID, acceptDep, title, content, userName, phone,
     * isSecrecy and isAnonymous. Absent keys appear as the text "null" in the signed string. The
     * map is modified in place: sid, uid, deviceID, source and sign are added to it.
     */
    public void submitPolitical(HashMap<String, String> params) {
        ApiClient.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String app_token) {
                HashMap<String, String> commonHashMap = ApiUrls.commonParams();
                String randomCode = commonHashMap.get("nonce");
                String deviceID = commonHashMap.get("deviceID");
                String resourceId = commonHashMap.get("resVersion");
                String sign;
                try {
                    String public_key = StringUtils.getPublicKey(app_token, "/politics/submitPolitical");
                    // Signed in this exact order with no separators; the form fields sit between
                    // the common version and user values and the device and source values.
                    sign = SignUtils.sign(public_key, commonHashMap.get("tenant") + randomCode + commonHashMap.get("timeStamp") + commonHashMap.get("version") + commonHashMap.get("appVersion") + resourceId + commonHashMap.get("uid") + params.get("groupID") + params.get("regionID") + params.get("acceptDep") + params.get("title") + params.get("content") + params.get("userName") + params.get("phone") + params.get("isSecrecy") +params.get("isAnonymous") + commonHashMap.get("deviceID") + commonHashMap.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                    sign = null;
                }
                // These entries are added after signing. sid is sent but is not part of the signed
                // text, while uid, deviceID and source are covered through the common values.
                params.put("sid", commonHashMap.get("sid"));
                params.put("uid", commonHashMap.get("uid"));
                params.put("deviceID", commonHashMap.get("deviceID"));
                params.put("source", commonHashMap.get("source"));
                params.put("sign", sign);
                ApiService service = ApiClientFactory.createService(ApiService.class);
                String url = StringUtils.buildUrl(null, params);
                call = service.postFormWithAuthToken(url, ApiUrls.submitPoliticalUrl(), params,
                        commonHashMap.get("tenant"), app_token,
                        commonHashMap.get("timeStamp"), randomCode,
                        commonHashMap.get("version"),
                        WebViewUtils.buildUserAgent());
                // The reply is decrypted with this request's nonce and device ID, and only a
                // success field of true counts as accepted.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (view != null) {
                            view.hideLoading();
                            view.onSubmitResult(false);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String responseBody = response.body().toString();
                            if (!StringUtils.isBlank(responseBody)) {
                                try {
                                    String decrypt = StringUtils.decrypt(randomCode, deviceID, responseBody);
                                    JSONObject jsonObject = new JSONObject(decrypt);
                                    // A missing success field reads as false, so the submit is
                                    // reported as failed.
                                    boolean success = jsonObject.optBoolean("success");
                                    if (success) {
                                        if (view != null) {
                                            view.hideLoading();
                                            view.onSubmitResult(true);
                                        }
                                    } else {
                                        if (view != null) {
                                            view.hideLoading();
                                            view.onSubmitResult(false);
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger2.warn("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }
                            }
                        } else {
                            onFailure(null, null);
                        }
                    }
                });
            }

            @Override
            public void onEmpty(String message) {
                // Failing to get a token is reported to the view as a failed submit.
                if (view != null) {
                    view.hideLoading();
                    view.onSubmitResult(false);
                }
            }
        });
    }

    /**
     * type 1 uploads video; any other value is treated as audio. Without an access key or a built
     * client the method returns without calling the view.
     */
    public void uploadFile(final String filePath, final int type) {
        if (accessKeyId == null || accessKeyId.length() <= 0 || ossClient == null) {
            return;
        }
        String iGeImagePath = filePath;
        String path;
        if (iGeImagePath == null && type == 2) {
            path = "/mp3";
        }else
            path = filePath;
        // The last path segment becomes the name part; for example, /sdcard/dcim/clip.mp4 gives
        // clip.mp4.
        String[] urlSplit = path.split("/");
        String fileType = urlSplit[urlSplit.length - 1];
        // 音频只取扩展名
        if (type == 2) {
            // Audio keeps only the extension; for example, /sdcard/rec/voice.amr gives .amr.
            String[] video = path.split("\\.");
            if (video[video.length - 1] != null) {
                fileType = "." + video[video.length - 1];
            }
        }
        // The object key joins uploadDir, uploadFile, an underscore and the name part; uploadDir
        // politics/, uploadFile u1 and clip.mp4 give politics/u1_clip.mp4.
        final String fileName = uploadDir + uploadFile + "_" + fileType;
        Logger2.info("successLocation", path);
        ObjectMetadata meta = new ObjectMetadata();
        String mimeType = FileTypeUtil.getMIMETypeFromUrl(path);
        if (!StringUtils.isBlank(mimeType)) {
            meta.setContentType(mimeType);
        }
        PutObjectUtils.getInstance(ossClient, bucket).putObject("politics", type == 1 ? "video" : "audio", callbackBody, fileName, path, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The public address is webRoot, a slash, then the object key, so webRoot
                        // should not end with a slash.
                        String url = webRoot + "/" + fileName;
                        Logger2.info("log", url);
                        if (view != null) {
                            if (type == 1) {
                                view.onVideoUploaded(url);
                            } else {
                                view.onAudioUploaded(url);
                            }
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request,
                                          ClientException clientExcepion, ServiceException serviceException) {
                        // A failed upload is logged and handed to the view as an empty address.
                        Logger2.info("log", "PutObjectUtils onFailure:" + clientExcepion);
                        if (view != null) {
                            if (type == 1) {
                                view.onVideoUploaded("");
                            } else {
                                view.onAudioUploaded("");
                            }
                        }
                    }
                },
                new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request,
                                           long currentSize, long totalSize) {
                        Logger2.debug("log",
                                "currentSize: " + currentSize + " totalSize: " + totalSize);
                        // The percentage is computed in float and then truncated; 512 of 2048
                        // bytes gives 25.
                        long progress = (long) (((float) currentSize / totalSize) * 100);
                        if (view != null)
                            view.onUploadProgress(progress, type);
                    }
                });
    }
}
