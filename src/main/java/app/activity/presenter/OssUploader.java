/*
 * Uploads a local file to an object storage bucket, optionally after video compression, and
 * reports progress and the resulting URL through listeners. start fetches temporary credentials
 * with a signed request, and applyUploadParams stores them in static fields and builds the OSS
 * client. start2 must run after that, because uploadFile returns silently while accessKeyId is
 * empty. start2 either compresses on a background thread, whose progress callback at 100 calls
 * scheduleUpload, or uploads directly, as chosen by the subclass through isCompressionNeeded.
 * Compression state is shared with VideoCompressor, CompressState, MediaState and LocationHelper
 * through static fields.
 */
package app.activity.presenter;

import android.content.Context;
import android.net.Uri;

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
import app.gray.Logger2;

import video.VideoCompressor;
import video.CompressState;
import video.LocationHelper;

import media.MediaState;

import storage.CacheManager;

import java.util.HashMap;

import app.util4.ToastUtils;

import org.json.JSONObject;

/**
 * 上传到oss的封装
 */
public abstract class OssUploader implements BasePresenter {
    /**
     * Holds the delayed upload thread created by scheduleUpload. While it is non-null,
     * scheduleUpload starts nothing, and start2 clears it to allow a new upload.
     */
    Thread compressThread;
    private OSS oss;

    private PercentListener percentListener;
    private String tag = getClass().getName();
    private String subDir;
    private Context context;
    private UploadResultListener resultListener;
    private CacheManager cache;
    private ByteProgressListener byteProgressListener;
    /**
     * Output path of the compressed video and the file that scheduleUpload uploads. start2 sets it
     * to filePath when compression is switched off.
     */
    public String targetPath;
    public String filePath;
    /**
     * token参数
     */
    private UploadParamsResponse uploadParams;

    /**
     * These fields are static, so the credentials and paths from the last applyUploadParams call
     * are shared by every OssUploader instance.
     */
    private static String endpoint = "";
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String bucket = "";
    private static String uploadDir = "";
    private static String uploadFile = "";
    private static String webRoot = "";
    private static String picRoot = "";
    private static String stsToken = "";
    private static String callbackBody = "";


    public OssUploader(Context context, String filePath, String targetPath, String subDir) {
        this.context = context;
        this.filePath = filePath;
        this.targetPath = targetPath;
        this.subDir = subDir;
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void start() {
        HashMap<String, String> commParams = ApiUrls.commonParams();
        // Resets ApiClient's shared retry counter before issuing this request.
        ApiClient.getInstance().retryCount = 0;
        ApiClient.getInstance().getSignedRequest("/ossApi/getOssAccessTokenInfoDy",
                ApiUrls.ossAccessTokenUrl(commParams.get("sid"), commParams.get("uid")), "", new ResultCallback<String>() {
                    @Override
                    public void onEmpty(String s) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        // A null or empty response does nothing, and no listener is told.
                        if (s != null && s.length() > 0) {
                            try {
                                JSONObject jObject = new JSONObject(s);
                                if (jObject.has("success") && jObject.has("msg")) {
                                    if (!jObject.optBoolean("success")) {
                                        // A token error only clears the cached app token; the
                                        // request is not retried here and no listener is told.
                                        if (ApiUrls.isTokenParam(jObject.optString("msg"))) {
                                            cache.remove("app_token");
                                        } else {
                                            onEmpty("");
                                        }
                                    } else {
                                        try {
                                            // If parsing info throws, uploadParams keeps its
                                            // earlier value, possibly null, which
                                            // applyUploadParams then ignores.
                                            String info = jObject.optString("info");
                                            uploadParams = UploadParamsResponse.objectFromData(info);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        applyUploadParams(uploadParams);
                                    }
                                } else {
                                    onEmpty("");
                                }
                            } catch (Exception e) {
                                onEmpty("");
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    public void applyUploadParams(UploadParamsResponse uploadParams) {
        // A null argument leaves the previous static configuration and client unchanged.
        if (uploadParams == null) {
            return;
        }

        endpoint = uploadParams.endpoint;
        // A blank endpoint is derived from the region as an https host under the service domain.
        // If both are blank, the endpoint stays blank.
        if (StringUtils.isBlank(endpoint) && !StringUtils.isBlank(uploadParams.region))
            endpoint = "https://" + uploadParams.region + ".aliyuncs.com";

        accessKeyId = uploadParams.accessKeyId;


        accessKeySecret = uploadParams.accessKeySecret;

        bucket = uploadParams.bucket;

        uploadDir = uploadParams.uploadDir;

        uploadFile = uploadParams.uploadFile;

        webRoot = uploadParams.webRoot;

        picRoot = uploadParams.picRoot;

        stsToken = uploadParams.stsToken;

        callbackBody = uploadParams.callbackBody;
        try {
            // The STS provider combines the temporary key pair with the security token, all three
            // from the same response.
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);

            // Turns off the SDK's own logging.
            OSSLog.disableLog();

            ClientConfiguration conf = new ClientConfiguration();
            conf.setUserAgentMark(WebViewUtils.buildUserAgent());

            // Any exception while building the client shows the upload-failed toast and leaves oss
            // with its previous value.
            oss = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);

        } catch (Exception e) {
            showUploadError();
        }
    }

    public void start2() {
        // For example, when compression is needed and not switched off, the file at filePath is
        // compressed into targetPath and uploaded from there; otherwise filePath is uploaded as it
        // is.
        if (isCompressionNeeded()) {
            // Interrupting and dropping the previous delayed-upload thread lets scheduleUpload
            // start a new one for this run.
            if (compressThread != null) {
                compressThread.interrupt();
                compressThread = null;
            }
            // With compression switched off in the fence settings, the original file is sent
            // through the same delayed upload path.
            if(ReaderApplication.getInstace().configBean.FenceSetting.closeVideoCompress){
                targetPath = filePath;
                scheduleUpload();
                return;
            }
            // The listener is static on VideoCompressor, so each start2 call replaces the one set
            // before.
            VideoCompressor.setProgressListener(new VideoCompressor.ProgressListener() {
                @Override
                public void onProgress(int press, float progres) {
                    Logger2.info(tag, "press:" + press + "     progres:" + progres);
                    if (percentListener != null) {
                        percentListener.onPercent(press);
                    }
                    // The upload starts only once compression reaches 100 and
                    // LocationHelper.cancelled is still false. The thread guard in scheduleUpload
                    // keeps a repeated 100 from starting a second upload.
                    if (press == 100 && !LocationHelper.cancelled) {
                        scheduleUpload();
                    }
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Zero width and height are passed as given. An exception during
                        // compression reports failure with an empty URL.
                        VideoCompressor.compress(context, Uri.parse(filePath), targetPath, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (resultListener != null) {
                            resultListener.onResult(false, "");
                        }
                    }
                }
            }).start();
            // Marks compression as running and clears the cancel flag right after the thread
            // starts.
            MediaState.active = false;
            CompressState.compressing = true;
            LocationHelper.cancelled = false;
        } else {//直接上传文件

            uploadFile(filePath);
        }

    }


    /**
     * Chooses between compressing before the upload and uploading filePath directly.
     */
    public abstract boolean isCompressionNeeded();

    public void showUploadError() {
        ToastUtils.show(ReaderApplication.getInstace().getString(R.string.upload_fail));
    }

    public void setPercentListener(PercentListener listener) {
        percentListener = listener;
    }

    public void setResultListener(UploadResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setByteProgressListener(ByteProgressListener listener) {
        byteProgressListener = listener;
    }

    /**
     * Receives compression progress as a percentage from VideoCompressor.
     */
    public interface PercentListener {
        void onPercent(int press);
    }

    /**
     * success false always comes with an empty URL; on success, url is webRoot, a slash and the
     * object key.
     */
    public interface UploadResultListener {
        void onResult(boolean success, String url);
    }

    /**
     * Receives upload progress as a whole percentage computed in uploadFile, not a byte count.
     */
    public interface ByteProgressListener {
        void onProgress(long progress);
    }

    public void scheduleUpload() {
        // Resets the shared compression flags before the upload thread begins.
        if (compressThread == null) {
            MediaState.active = false;
            CompressState.compressing = false;
            LocationHelper.cancelled = false;
            Thread compressThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // Waits one second before uploading targetPath.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    uploadFile(targetPath);
                }
            };
            // The local thread is stored in the field so later calls see a non-null compressThread
            // and skip.
            this.compressThread = compressThread;
            compressThread.start();
        }

    }

    public void uploadFile(String imgPath) {
        String fileName = "";
        String path = accessKeyId;
        // An empty accessKeyId means applyUploadParams has not stored credentials, so nothing is
        // uploaded and no listener is called.
        if (path == null || path.length() <= 0) {
            return;
        }
        if (!StringUtils.isBlank(imgPath)) {
            // For example, "/sdcard/v/clip.mp4" gives fileName "clip.mp4"; a blank path leaves
            // fileName empty.
            String[] subVideo = imgPath.split("/");
            fileName = subVideo[subVideo.length - 1];
        }

        // With uploadDir "v/" and uploadFile "u1", the key becomes "v/u1_clip.mp4".
        final String objectKey = uploadDir + uploadFile + "_" + fileName;
        Logger2.info("successLocation", objectKey);
        ObjectMetadata metadata = new ObjectMetadata();
        String contentType = FileTypeUtil.getMIMETypeFromUrl(imgPath);
        // The content type comes from the file extension and is set only when one is found.
        if (!StringUtils.isEmpty(contentType))
            metadata.setContentType(contentType);

        PutObjectUtils.getInstance(oss, bucket)
                .putObject("userInfo", "video", callbackBody, objectKey, imgPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        final String url = webRoot + "/" + objectKey;
                        Logger2.info("log", url);
                        if (resultListener != null) {
                            resultListener.onResult(true, url);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // Request exception
                        Logger2.info("log", "PutObjectUtils onFailure:" + clientException);
                        if (resultListener != null) {
                            resultListener.onResult(false, "");
                        }
                    }
                }, new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Logger2.debug("log", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        // Float division followed by truncation: 512 of 2048 bytes gives 25.
                        long progress = (long) ((float) currentSize / (float) totalSize * 100);
                        if (byteProgressListener != null) {
                            byteProgressListener.onProgress(progress);
                        }


                    }
                });

    }
}
