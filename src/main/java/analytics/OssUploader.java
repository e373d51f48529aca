/*
 * Uploads local files to OSS object storage and reports public URLs built from picRoot.
 * fetchUploadParams asks the server for credentials and paths, and initOssClient copies them into
 * static fields and builds the OSS client; every upload method reads those fields and ossClient,
 * so one of these must succeed first. uploadImages sends a map of images one at a time, each
 * upload's success starting the next, while uploadDocumentImage and uploadUserAvatar send a single
 * file. The remaining getters turn app configuration into size, word and count limits, with fixed
 * defaults when no configuration has loaded.
 */
package analytics;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.Logger2;
import com.galvovex.qujing.core.aliyun.PutObjectUtils;
import com.galvovex.qujing.home.model.UploadParamsResponse;
import storage.CacheManager;
import com.galvovex.qujing.util.StringUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Singleton; the instance and the static fields live for the process, so values set by the latest
 * initOssClient call apply to all later uploads until replaced.
 */
public class OssUploader {

    private static volatile OssUploader instance = null;

    /**
     * Upload settings copied from the last response passed to initOssClient; empty until then, and
     * uploadImages and uploadUserAvatar treat an empty accessKeyId as not initialised.
     */
    private static String endpoint = "";
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String stsToken = "";
    private static String callbackBody = "";
    private static String bucket = "";
    private static String uploadDir = "";
    private static String uploadFile = "";
    private static String webRoot = "";
    private static String picRoot = "";

    /**
     * Built by initOssClient; stays null, or keeps its previous client, when construction throws
     * there.
     */
    private OSS ossClient;
    private OssUploader() {

    }

    /**
     * Last parameters fetched from the server; when present, fetchUploadParams reuses them right
     * away while it requests fresh ones.
     */
    private UploadParamsResponse uploadParams;
    /**
     * Set true once parameters are in hand and false on failures; in this class it is read only as
     * fetchUploadParams's return value.
     */
    private boolean uploading = false;
    /**
     * Obtained once when the singleton is created; used to drop the stored app_token on token
     * errors.
     */
    private CacheManager preferences = CacheManager.getInstance(ReaderApplication.getInstace());

    /**
     * Double-checked locking on the volatile field creates one instance even when threads race on
     * the first call.
     */
    public static OssUploader getInstance() {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null)
                    instance = new OssUploader();
            }
        }
        return instance;
    }

    /**
     * Running suffix for object names in the current uploadImages batch; reset to 0 there and
     * advanced once per file actually sent, not for remote or empty paths.
     */
    int uploadIndex = 0;
    /**
     * Handles the next entry and calls itself for the following one only after that entry is
     * settled, so uploads run strictly one after another in map order. Each entry's key is the
     * caller's label and its value the local path; every sent image produces its own onSuccess
     * with a one-entry map from label to URL, and no summary call follows the last one.
     */
    private void uploadNextImage(String uploadModule, String type, Iterator iterator,
                                 final LinkedHashMap<String, String> resultImageMap, final ResultCallback<LinkedHashMap<String, String>> callback) {
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();

            String key = entry.getKey().toString();
            final String uploadPath = entry.getValue().toString();
            final String uploadLocalPathKey = uploadPath;
            // Records path-to-label so the success handler can recover the label from the
            // request's upload file path.
            resultImageMap.put(uploadLocalPathKey, key);
            if (!StringUtils.isEmpty(uploadPath)) {
                final LinkedHashMap<String, String> resultImageMap1 = new LinkedHashMap<>();
                // Remote addresses are reported back unchanged and skipped without uploading.
                if (uploadPath.startsWith("http") || uploadPath.startsWith("https")) {
                    resultImageMap1.put(key, uploadPath);
                    callback.onSuccess(resultImageMap1);

                    uploadNextImage(uploadModule, type,iterator, resultImageMap, callback);
                } else {
                    // dis is the last path segment, the file's name when the path ends with one.
                    final String[] split = uploadPath.split("/");
                    String dis = split[split.length - 1];
                    Logger2.debug("uploadPath", "uploadPath-dis-> "+ dis);
                    if (!StringUtils.isEmpty(dis) && dis.contains(".") && dis.length() < 6) {
                        String[] split2 = uploadPath.split("/");
                        if(split2.length > 2) {
                            dis = split2[split2.length - 1];
                        }
                    }
                    // Object name, e.g. uploadDir a/, uploadFile f, index 0 and dis x.jpg give
                    // a/f_0x.jpg.png; the index keeps names apart within a batch.
                    final String uploadPathOSS = uploadDir + uploadFile + "_" + uploadIndex + dis + ".png";
                    uploadIndex++;
                    Logger2.debug("uploadPath", "uploadPath-> " + uploadPathOSS);
                    PutObjectUtils.getInstance(ossClient, bucket).putObject(uploadModule, type, callbackBody, uploadPathOSS, uploadPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(com.alibaba.sdk.android.oss.model.PutObjectRequest request, com.alibaba.sdk.android.oss.model.PutObjectResult result) {
                            Logger2.debug("PutObject", "UploadSuccess");
                            Logger2.debug("getUploadFilePath", request.getUploadFilePath());
                            Logger2.debug("ETag", result.getETag());
                            Logger2.debug("RequestId", result.getRequestId());
                            Logger2.debug("getStatusCode", result.getStatusCode() + "");
                            // Only status 200 reports the URL and continues; any other status
                            // reports onEmpty and the remaining entries are not processed.
                            if (result.getStatusCode() == 200) {
                                try {
                                    // Public URL is picRoot, a slash and the object name.
                                    String resultImagePath = picRoot + "/" + uploadPathOSS;
                                    // Finds the label only when the request's upload file path
                                    // equals the local path recorded above; otherwise the label is
                                    // null.
                                    String ossPath = resultImageMap.get(request.getUploadFilePath());
                                    resultImageMap1.put(ossPath, resultImagePath);
                                    Logger2.warn("uploadUserHead", "uploadUserHead-resultImagePath:" + resultImagePath);
                                    callback.onSuccess(resultImageMap1);
                                    uploadNextImage(uploadModule, type,iterator, resultImageMap, callback);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else{
                                if (callback != null)
                                    callback.onEmpty(new LinkedHashMap<String, String>());
                            }
                        }

                        @Override
                        public void onFailure(com.alibaba.sdk.android.oss.model.PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            // A failure reports onEmpty once per non-null exception, so two calls
                            // when both are present, and the batch stops here.
                            if (callback != null) {
                                // 本地异常如网络异常等
                                if (clientExcepion != null) {
                                    clientExcepion.printStackTrace();
                                    callback.onEmpty(new LinkedHashMap<String, String>());
                                }
                                // 服务异常
                                if (serviceException != null) {
                                    Logger2.info("ErrorCode", serviceException.getErrorCode());
                                    Logger2.info("RequestId", serviceException.getRequestId());
                                    Logger2.info("HostId", serviceException.getHostId());
                                    Logger2.info("RawMessage", serviceException.getRawMessage());
                                    callback.onEmpty(new LinkedHashMap<String, String>());
                                }
                            }
                            uploading = false;
                        }
                    }, new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            Logger2.debug("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        }
                    });
                }
            } else {
                // An empty local path reports onEmpty and moves on; with a null callback the walk
                // ends here.
                if (callback != null){
                    callback.onEmpty(new LinkedHashMap<String, String>());
                    uploadNextImage(uploadModule, type,iterator, resultImageMap, callback);
                }

            }
        }
    }

    /**
     * Maximum article length from configuration, or 50000 when none has loaded.
     */
    public int getArticleMaxWordLen(){
        if (ReaderApplication.getInstace().configresponse != null) {
            return ReaderApplication.getInstace().configresponse.getArticleMaxWordLen();
        } else{
            return 50000;

        }
    }

    /**
     * Builds the upload hint from the video size limit, which it reads as kilobytes: the default
     * 512000 divides by 1024 to 500, shown as 500.00MB, while 2097152 gives 2048, at least 1024,
     * so it is divided again and shown as 2.00GB. Any exception, such as missing configuration,
     * leaves the resource string as the result.
     */
    public String getUploadImageTip(){
        String uploadVideoMaxNum = ReaderApplication.getInstace().getResources().getString(R.string.baoliao_img_upload);
        try {
            // Long division runs before the float conversion, so a remainder below 1024 is
            // dropped, e.g. 1500 gives 1.
            float maxSize = getUploadVideoMaxSize()/1024;
            String maxSizeString = "";
            if (maxSize < 1024){
                // The .00 pattern keeps two decimals and omits a leading zero, so 0.5 prints as
                // .50.
                maxSizeString = new DecimalFormat(".00").format(maxSize) + "MB";
            }else{
                maxSizeString = new DecimalFormat(".00").format(maxSize/1024) + "GB";
            }
            // The configured minutes are shown as minutes.
            uploadVideoMaxNum = "支持上传图片（不超过9张）或1个小于" + maxSizeString +"且不超过"+ ReaderApplication.getInstace().configBean.DetailsSetting.upload_video_max_minute+"分钟的视频";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uploadVideoMaxNum;
    }

    /**
     * Configured image limit times 1024, or 10240 when no configuration has loaded.
     */
    public long getUploadImageMaxSize(){
        if (ReaderApplication.getInstace().configresponse != null) {
            return ReaderApplication.getInstace().configresponse.getUploadImageMaxSize() * 1024;
        }else{
            return 10 * 1024;
        }
    }

    /**
     * Configured video limit times 1024, or 512000 by default; getUploadImageTip reads this figure
     * as kilobytes.
     */
    public long getUploadVideoMaxSize(){
        if (ReaderApplication.getInstace().configresponse != null) {
            return ReaderApplication.getInstace().configresponse.getUploadVideoMaxSize() * 1024;
        }else{
            return 500 * 1024;
        }
    }

    /**
     * Images one pick may hold: 9, as getUploadImageTip tells the user.
     */
    public int getMaxImageCount(){
        return 9;
    }

    /**
     * Videos one pick may hold: 1, as getUploadImageTip tells the user.
     */
    public int getMaxVideoCount(){
        return 1;
    }

    /**
     * Copies every field from the response, null values included, and rebuilds the client with STS
     * token credentials; a null response changes nothing.
     */
    public void initOssClient(UploadParamsResponse response){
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
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
                // Turns off the SDK's own logging before the client is created.
                OSSLog.disableLog();
                ClientConfiguration conf = new ClientConfiguration();
                conf.setUserAgentMark(WebViewUtils.buildUserAgent());
                ossClient = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
            } catch (Exception e) {
                uploading = false;
            }
        }
    }

    /**
     * Gets upload parameters and signals readiness through callback. With cached parameters it
     * initialises from them and reports onSuccess at once, then still requests fresh ones, which
     * only refresh the cache for the next call. Without a cache the server's reply decides:
     * success initialises the client and reports onSuccess, and an error reports onEmpty(false).
     */
    public boolean fetchUploadParams(final ResultCallback<Boolean> callback) {
        boolean flag = false;
        if (uploadParams != null) {
            initOssClient(uploadParams);
            flag = true;
            uploading = true;
            callback.onSuccess(true);
        }
        HashMap<String, String> paramsMap = ApiUrls.commonParams();
        ApiClient.getInstance().retryCount = 0;
        // Records whether onSuccess has already gone out, so the reply below neither repeats it
        // nor rebuilds the client.
        final boolean uploadingFlag= flag;
        String sid = paramsMap.get("sid");
        String uid = paramsMap.get("uid");
       ApiClient.getInstance().getSignedRequest("/ossApi/getOssAccessTokenInfoDy", ApiUrls.ossAccessTokenUrl(sid,uid), "", new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A null or empty body calls neither callback method.
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A reply lacking success or msg counts as failure.
                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                            boolean success = jsonObject.optBoolean("success");
                            if (!success) {
                                String msg = jsonObject.optString("msg");
                                boolean tokenParam = ApiUrls.isTokenParam(msg);
                                // A token error clears the stored app token and reports empty
                                // when no cached client was reported yet.
                                if (tokenParam) {
                                    preferences.remove("app_token");
                                    if (!uploadingFlag) {
                                        onEmpty("");
                                    }
                                } else {
                                    // A non-token error reports onEmpty even when onSuccess
                                    // already went out from the cache.
                                    onEmpty("");
                                }
                            } else {
                                try {
                                    String info = jsonObject.optString("info");
                                    // If parsing throws, uploadParams keeps its previous value and
                                    // the steps below still run with it.
                                    uploadParams = UploadParamsResponse.objectFromData(info);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    uploading = false;
                                }

                                if (!uploadingFlag) {
                                    initOssClient(uploadParams);
                                    callback.onSuccess(true);
                                }
                                uploading = true;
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
            public void onEmpty(String result) {
                callback.onEmpty(false);
            }
        });
        // Returns uploading as read at this point, which reflects the cached path and earlier
        // calls rather than necessarily this request's outcome.
        return uploading;
    }

    /**
     * Uploads one local file under a document directory and reports a one-entry map from its local
     * path to its URL. Paths shorter than 4 characters or starting with http, and non-200 results,
     * produce no callback; progress goes to listener when given. Unlike uploadImages it does not
     * check accessKeyId.
     */
    public void uploadDocumentImage(String uploadModule, final String uploadPath, final String suffix, String type, final ResultCallback<LinkedHashMap<String, String>> callback, final UploadProgressListener listener) {
        // replace swaps every occurrence, e.g. upload/a/ becomes document/a/.
        String uploadDir2 = uploadDir.replace("upload", "document");
        if (uploadPath.length() >= 4) {
            // suffix follows an underscore, e.g. uploadFile f and suffix 3.jpg give f_3.jpg under
            // that directory.
            final String uploadPathOSS = uploadDir2 + uploadFile + "_" + suffix;
            Logger2.debug("uploadPath", "uploadPath-> " + uploadPathOSS);
            final LinkedHashMap<String, String> resultImageMap1 = new LinkedHashMap<>();
            if (!uploadPath.startsWith("http")) {
                PutObjectUtils.getInstance(ossClient, bucket).putObject(uploadModule, type, callbackBody, uploadPathOSS, uploadPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(final com.alibaba.sdk.android.oss.model.PutObjectRequest request, com.alibaba.sdk.android.oss.model.PutObjectResult result) {
                        Logger2.debug("PutObject", "UploadSuccess");
                        Logger2.debug("getUploadFilePath", request.getUploadFilePath());
                        Logger2.debug("ETag", result.getETag());
                        Logger2.debug("RequestId", result.getRequestId());
                        Logger2.debug("getStatusCode", result.getStatusCode() + "");
                        if (result.getStatusCode() == 200) {
                            try {
                                String resultImagePath = picRoot + "/" + uploadPathOSS;
                                resultImageMap1.put(uploadPath, resultImagePath);
                                Logger2.warn("uploadUserHead", "uploadUserHead-resultImagePath:" + resultImagePath);
                                callback.onSuccess(resultImageMap1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(com.alibaba.sdk.android.oss.model.PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        if (callback != null) {
                            // 本地异常如网络异常等
                            if (clientExcepion != null) {
                                clientExcepion.printStackTrace();
                                callback.onEmpty(new LinkedHashMap<String, String>());
                            }
                            // 服务异常
                            if (serviceException != null) {
                                Logger2.info("ErrorCode", serviceException.getErrorCode());
                                Logger2.info("RequestId", serviceException.getRequestId());
                                Logger2.info("HostId", serviceException.getHostId());
                                Logger2.info("RawMessage", serviceException.getRawMessage());
                                callback.onEmpty(new LinkedHashMap<String, String>());
                            }
                        }
                        uploading = false;
                    }
                }, new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Logger2.debug("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        if (listener != null) listener.onProgress2(currentSize, totalSize);
                    }
                });
            }
        }
    }

    /**
     * Starts a sequential batch over localImagePaths in insertion order; a null or empty map does
     * nothing and calls nothing back.
     */
    public void uploadImages(String uploadModule, final String type,LinkedHashMap<String, String> localImagePaths,
                             final ResultCallback<LinkedHashMap<String, String>> callback) {
        // Missing credentials report onEmpty and return; nothing is uploaded.
        if (accessKeyId == null || accessKeyId == null || accessKeyId.length() <= 0) {
            if (callback != null)
                callback.onEmpty(new LinkedHashMap<String, String>());
            return;
        }

        // A fresh path-to-label map per batch, and the name index restarts at 0.
        final LinkedHashMap<String, String> resultImageMap = new LinkedHashMap<>();
        uploadIndex = 0;

        if (localImagePaths != null && localImagePaths.size() > 0) {
            Iterator<Map.Entry<String, String>> entryIterator = localImagePaths.entrySet().iterator();
            if (entryIterator.hasNext()) {
                uploadNextImage(uploadModule, type,entryIterator, resultImageMap, callback);
            }
        }
    }

    /**
     * Uploads one avatar file under module userInfo and type pic and reports its URL. Paths
     * shorter than 4 characters do nothing. Success reports the URL without checking the status
     * code.
     */
    public void uploadUserAvatar(final int type,String localImagePaths,
                                 final ResultCallback<String> callback) {
        if (accessKeyId == null || accessKeyId == null || accessKeyId.length() <= 0) {
            if (callback != null){
                callback.onEmpty(ReaderApplication.getInstace().getString(R.string.init_fail));
            }
            return;
        }
        final String uploadLocalPath = localImagePaths;
        if (uploadLocalPath.length() >= 4) {
            String[] split = uploadLocalPath.split("/");
            String dis = split[split.length - 1];
            // No separator is added: uploadDir u/, uploadFile f and path /a/b/c.jpg give u/fc.jpg.
            final String uploadPath = uploadDir + uploadFile + dis;
            PutObjectUtils.getInstance(ossClient, bucket).putObject("userInfo", "pic", callbackBody, uploadPath, uploadLocalPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(com.alibaba.sdk.android.oss.model.PutObjectRequest request, com.alibaba.sdk.android.oss.model.PutObjectResult result) {
                    Logger2.debug("PutObject", "UploadSuccess");
                    Logger2.debug("ETag", result.getETag());
                    Logger2.debug("RequestId", result.getRequestId());
                    try {
                        String resultImagePath = picRoot + "/" + uploadPath;
                        Logger2.warn("uploadUserHead", "uploadUserHead-resultImagePath:" + resultImagePath);
                        callback.onSuccess(resultImagePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(com.alibaba.sdk.android.oss.model.PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (callback != null) {
                        // Type 1 reports each exception's message through onEmpty; any other type
                        // reports onSuccess with a four-space string instead of a URL.
                        if (type == 1) {
                            // 本地异常如网络异常等
                            if (clientExcepion != null) {
                                clientExcepion.printStackTrace();
                                callback.onEmpty(clientExcepion.getMessage());
                            }
                            // 服务异常
                            if (serviceException != null) {
                                Logger2.info("ErrorCode", serviceException.getErrorCode());
                                Logger2.info("RequestId", serviceException.getRequestId());
                                Logger2.info("HostId", serviceException.getHostId());
                                Logger2.info("RawMessage", serviceException.getRawMessage());
                                callback.onEmpty(serviceException.getMessage());
                            }
                        } else {
                            callback.onSuccess("    ");
                        }
                    }
                    uploading = false;
                }
            }, new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Logger2.debug("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
        }
    }

    /**
     * Receives byte counts from uploadDocumentImage's progress callbacks.
     */
    public interface UploadProgressListener {
        void onProgress2(long currentSize, long totalSize);
    }
}
