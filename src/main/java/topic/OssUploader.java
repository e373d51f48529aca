/*
 * Compresses images one at a time and uploads photos, videos and cover images to object storage,
 * then submits a social post or topic discussion that carries the resulting URLs. Each constructor
 * calls fetchUploadParams, which requests upload credentials asynchronously. applyUploadParams
 * copies them into the static path fields and builds the OSS client that the upload methods use,
 * so uploads need those parameters to have arrived first. Compression is serialized by the
 * canCompress gate and the finished flag: one map entry is compressed, and its completion callback
 * records the result in compressedPaths, reports progress and starts the next entry until every
 * entry is recorded. Started upload tasks are kept in asyncTasks so cancelUploads can stop them,
 * and failures are broadcast over EventBus.
 */
package topic;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.core.aliyun.ResumableUploader;
import com.galvovex.qujing.home.model.UploadParamsResponse;
import com.galvovex.qujing.miviLor.bean.CreatSocialPostBean;
import com.galvovex.qujing.topicPlus.bean.TopicBean;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.FileTypeUtil;
import com.galvovex.qujing.util.StringUtils;

import analytics.ApiUrls;
import analytics.BeanHolder;
import analytics.WebViewUtils;

import app.callback.ResultCallback;
import app.follow.SocialCircleRepo;
import app.topic.TopicDetailPresenter;
import app.topic2.AdvView;
import app.topic2.UploadImagesListener;
import app.topic2.UploadSuccessListener;
import app.gray.Logger2;
import app.ad.ApiClient;
import app.reminder.ProgressNotifier;
import app.user.SocialFeedHelper;
import storage.CacheManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OssUploader {
    /**
     * Set by code in the same package and notified after a social post is created or a discussion
     * is accepted.
     */
    UploadSuccessListener uploadListener;
    private Context context;
    private CacheManager tokenStore;
    /**
     * These credential and path fields are static, so the values applied by any instance are seen
     * by every other instance, while oss and uploadParams belong to each instance.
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
    /**
     * Stays null until applyUploadParams builds a client without throwing; the upload methods pass
     * it to ResumableUploader as it is.
     */
    private OSS oss;
    /**
     * The last response parsed by fetchUploadParams; later calls apply this cached copy at once,
     * before the new request returns.
     */
    private UploadParamsResponse uploadParams;
    /**
     * Cleared at the start of each upload batch, unlike asyncTasks.
     */
    List<ResumableUploader> uploadTasks = new ArrayList<ResumableUploader>();
    private UploadImagesListener progressListener;
    private ResultCallback callback;

    /**
     * Both flags are volatile because the compressFiles loop polls them on its worker thread while
     * compression callbacks change them on the main thread.
     */
    private volatile boolean finished = false;
    /**
     * The gate that lets only one compression run at a time: whoever takes the next entry closes
     * it, and a completion callback reopens it.
     */
    private volatile boolean canCompress = true;

    /**
     * Maps each input key to its compressed file path, or to the original path when the entry was
     * skipped or its compression failed; entries appear in completion order.
     */
    public LinkedHashMap<String, String> compressedPaths = new LinkedHashMap<>();//压缩后的
    /**
     * Never cleared, so tasks from earlier batches stay here and are cancelled again by
     * cancelUploads.
     */
    List<OSSAsyncTask> asyncTasks = new ArrayList<>();
    private boolean started = false;
    private String attachJson = "";
    /**
     * Set when a .jpg upload finishes and read when the video finishes, so the video attachment
     * only carries the cover if the image finished first; otherwise it carries the empty string or
     * an earlier cover.
     */
    private String coverPicUrl = "";
    /**
     * Copied into the TopicBean and the presenter by uploadTopicFiles.
     */
    public String discussId = "";

    /**
     * The credential request started here is asynchronous, so oss may still be null when the
     * constructor returns.
     */
    public OssUploader(Context context, UploadImagesListener progressListener, ResultCallback callback) {
        this.context = context;
        this.progressListener = progressListener;
        this.callback = callback;
        tokenStore = CacheManager.getInstance(ReaderApplication.applicationContext);
        fetchUploadParams();
    }

    /**
     * Without a progress listener, progress is not reported, and the compression methods never
     * report completion, because their callbacks act only when progressListener is non-null.
     */
    public OssUploader(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
        tokenStore = CacheManager.getInstance(ReaderApplication.applicationContext);
        fetchUploadParams();
    }

    /**
     * Records the compressed path for one entry and then moves on to the next. Empty paths and
     * paths starting with "http" are stored unchanged. Local files are decoded, compressed on the
     * io scheduler and saved to the cache directory, and the callbacks run on the main thread.
     * Every branch records exactly one entry under key, reports progress, calls callback.onSuccess
     * once compressedPaths holds size entries, and then reopens the gate and pulls the next entry
     * from the shared iterator.
     */
    private synchronized void compressAndStore(final Iterator<Map.Entry<String, String>> it, final int size, final String key, final String path, final ResultCallback<LinkedHashMap<String, String>> callback) {
        Logger2.warn("lubanCompress", "lubanCompress-in-1");
        // Any path starting with "https" also starts with "http", so both remote forms take this
        // branch.
        if (StringUtils.isEmpty(path) || path.startsWith("http") || path.startsWith("https")) {
            Map<String, String> compressResponse = new LinkedHashMap<>();
            compressResponse.put(key, path);
            this.compressedPaths.putAll(compressResponse);

            // Progress is entries recorded over batch size: with 2 of 3 done, 2/3*100 = 66.67,
            // which the int cast turns into 66.
            final float compressProgress = ((float) this.compressedPaths.size() / size) * 100.0f;
            if (this.progressListener != null) {
                this.progressListener.onCompressImagesProgress((int) compressProgress);
            }
            if (this.compressedPaths.size() == size) {
                Logger2.warn("commitPublishPhotos", "-CompressImageForLuban-2:" + this.compressedPaths);
                callback.onSuccess(this.compressedPaths);
                // Setting finished stops both the compressFiles loop and any further chaining
                // through compressNext.
                this.finished = true;
            }

            // The gate is opened and the next entry is started here, which serves both the
            // compressFiles loop and the chained mode.
            this.canCompress = true;
            // For a remote entry this runs on the caller's thread. Java monitors are reentrant, so
            // the nested synchronized call does not block, and a run of remote entries recurses
            // one level per entry.
            compressNext(it, size, callback);
            return;
        }
        // The bitmap is passed to the compressor at putGear(3); subscribeOn moves the compression
        // work to an io thread, and observeOn delivers the results on the Android main thread.
        Bitmap bitmap = BitmapUtils.getBitmap(path);
        bitmap.getWidth();
        bitmap.getHeight();
        // On a compression error, doOnError records the original path so that the batch still
        // reaches size entries.
        com.lengyue524.rxtaishan.RxTaiShan.get().load(new com.lengyue524.taishan.BitmapInfo(bitmap)).putGear(3).asObservable().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnError(new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Map<String, String> compressResponse = new LinkedHashMap<>();
                compressResponse.put(key, path);
                compressedPaths.putAll(compressResponse);

                final float compressProgress = ((float) compressedPaths.size() / size) * 100.0f;
                if (progressListener != null) {
                    progressListener.onCompressImagesProgress((int) compressProgress);
                }
                if (compressedPaths.size() == size) {
                    Logger2.warn("commitPublishPhotos", "-CompressImageForLuban-2:" + compressedPaths);
                    callback.onSuccess(compressedPaths);
                    finished = true;
                }

                canCompress = true;
                compressNext(it, size, callback);

            }
            //生成压缩图片
        }).onErrorResumeNext(new rx.functions.Func1<Throwable, rx.Observable<? extends byte[]>>() {
            @Override
            public rx.Observable<? extends byte[]> call(Throwable throwable) {
                return rx.Observable.empty();
            }
        }).subscribe(new rx.functions.Action1<byte[]>() {
            @Override
            public void call(byte[] bytes) {
                // The compressed bytes are saved in the app cache directory, in a file named by
                // the current time in milliseconds.
                File f = com.lengyue524.taishan.TaiShan.saveImage(context.getCacheDir() + File.separator + System.currentTimeMillis(), bytes);
                Map<String, String> compressResponse = new LinkedHashMap<>();
                compressResponse.put(key, f.getAbsolutePath());
                compressedPaths.putAll(compressResponse);


                final float compressProgress = ((float) compressedPaths.size() / size) * 100.0f;
                if (progressListener != null) {
                    progressListener.onCompressImagesProgress((int) compressProgress);
                }
                Logger2.warn("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-00:" + size);
                Logger2.warn("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-01:" + compressedPaths);
                if (compressedPaths.size() == size) {
                    Logger2.warn("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-1:" + compressedPaths);
                    callback.onSuccess(compressedPaths);
                    finished = true;
                }

                // This repeats compressNext inline. The lock is taken on OssUploader.this because
                // the code runs in an anonymous class, and it is the same monitor that the
                // synchronized methods use.
                canCompress = true;
                synchronized (OssUploader.this) {
                if (!finished && canCompress) {
                    if (it.hasNext()) {
                        canCompress = false;
                        Map.Entry<String, String> next = it.next();
                        String key = next.getKey();
                        String path = next.getValue();
                        Logger2.warn("lubanCompress", "lubanCompress-in-0-1=====>" + path);
                        compressAndStore(it, size, key, path, callback);
                    }
                }
                }
            }
        });
    }

    // Takes and starts the next entry when the gate is open and the batch is not finished.
    private synchronized void compressNext(final Iterator<Map.Entry<String, String>> it, final int size, final ResultCallback<LinkedHashMap<String, String>> callback) {
        if (!finished && canCompress && it.hasNext()) {
            // Closing the gate before starting the entry stops the compressFiles loop from taking
            // another entry while this one is in flight.
            canCompress = false;
            Map.Entry<String, String> next = it.next();
            compressAndStore(it, size, next.getKey(), next.getValue(), callback);
        }
    }

    // 循环等待上一张压缩结束后再取下一张，直到全部完成
    private void compressFiles(HashMap<String, String> uploadFilesPaths, ResultCallback<LinkedHashMap<String, String>> callback) {
        // Nothing starts and the callback is never called for an empty map. Otherwise this thread
        // spins without sleeping until finished is set, which keeps it busy even after the
        // iterator is used up but while the last compression is still running.
        Logger2.warn("lubanCompress", "lubanCompress-in-0-uploadFilesPaths" + uploadFilesPaths.toString());
        if (uploadFilesPaths.size() > 0) {
            Iterator<Map.Entry<String, String>> it = uploadFilesPaths.entrySet().iterator();
            while (!this.finished) {
                if (finished == false && canCompress) {
                    // canCompress is checked again under the lock because a completion callback
                    // may reopen the gate and take the next entry itself between the unlocked
                    // check and this block.
                    synchronized (this) {
                    if (canCompress && it.hasNext()) {
                        canCompress = false;
                        Map.Entry<String, String> next = it.next();
                        String key = next.getKey();
                        String path = next.getValue();
                        Logger2.warn("lubanCompress", "lubanCompress-in-0-1");
                        compressAndStore(it, uploadFilesPaths.size(), key, path, callback);
                    }
                    }
                }
            }
        }
    }

    // 只启动第一张的压缩，后续由压缩回调继续
    private void compressFirstFile(LinkedHashMap<String, String> uploadFilesPaths, ResultCallback<LinkedHashMap<String, String>> callback) {
        Logger2.warn("lubanCompress", "lubanCompress-in-0-uploadFilesPaths" + uploadFilesPaths.toString());
        // Only the first entry is started here and the method then returns; compressAndStore
        // continues through the same iterator from its callbacks. An empty map starts nothing and
        // calls no callback.
        if (uploadFilesPaths.size() > 0) {
            Iterator<Map.Entry<String, String>> it = uploadFilesPaths.entrySet().iterator();
            // If the gate is closed or a batch has already finished, nothing is started.
            if (finished == false && canCompress) {
                if (it.hasNext()) {
                    canCompress = false;
                    Map.Entry<String, String> next = it.next();
                    String key = next.getKey();
                    String path = next.getValue();
                    Logger2.warn("lubanCompress", "lubanCompress-in-0-1=====>" + path);
                    compressAndStore(it, uploadFilesPaths.size(), key, path, callback);
                }
            } else {
                return;
            }
        }
    }

    public void applyUploadParams(UploadParamsResponse uploadParams) {
        if (uploadParams != null) {
            String givenEndpoint = uploadParams.endpoint;
            // These static fields are written through this, so every instance sees the new values.
            this.endpoint = givenEndpoint;
            if (StringUtils.isBlank(givenEndpoint)) {
                String region = uploadParams.region;
                if (!StringUtils.isBlank(region)) {
                    this.endpoint = "https://" + region + ".aliyuncs.com";
                }
            }
            this.accessKeyId = uploadParams.accessKeyId;
            this.accessKeySecret = uploadParams.accessKeySecret;
            this.bucket = uploadParams.bucket;
            this.uploadDir = uploadParams.uploadDir;
            this.uploadFile = uploadParams.uploadFile;
            this.webRoot = uploadParams.webRoot;
            this.picRoot = uploadParams.picRoot;
            this.stsToken = uploadParams.stsToken;
            this.callbackBody = uploadParams.callbackBody;
            try {
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
                OSSLog.disableLog();
                ClientConfiguration conf = new ClientConfiguration();
                conf.setUserAgentMark(WebViewUtils.buildUserAgent());
                oss = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
            } catch (Exception e) {
                notifyUploadFailed();
            }
        }
    }

    /**
     * If a parsed response is already cached, it is applied at once, and the fresh response is
     * only stored in uploadParams, to be applied on a later call. Otherwise the fresh response is
     * applied when it arrives. The request is signed and keyed by the sid and uid from the common
     * request parameters.
     */
    public void fetchUploadParams() {
        boolean hasParams = false;
        UploadParamsResponse uploadParamsResponse = this.uploadParams;
        if (uploadParamsResponse != null) {
            applyUploadParams(uploadParamsResponse);
            hasParams = true;
        }
        HashMap<String, String> map = ApiUrls.commonParams();
        // The retry counter on the shared ApiClient is reset before this request.
        ApiClient.getInstance().retryCount = 0;
        final boolean finalHasParams = hasParams;
        ApiClient.getInstance().getSignedRequest("/ossApi/getOssAccessTokenInfoDy", ApiUrls.ossAccessTokenUrl(map.get("sid"), map.get("uid")), "", new ResultCallback<String>() {
            @Override
            public void onEmpty(String result) {
            }

            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject tokenJson = new JSONObject(result);
                        // The onEmpty handler in this callback does nothing, so a response missing
                        // either field is dropped.
                        if (!tokenJson.has("success") || !tokenJson.has("msg")) {
                            onEmpty("");
                            return;
                        }
                        //token失效，重新去下载
                        if (!tokenJson.optBoolean("success")) {
                            String msg = tokenJson.optString("msg");
                            // A token-related message removes the cached app token; no new request
                            // is made from here.
                            if (ApiUrls.isTokenParam(msg)) {
                                tokenStore.remove("app_token");
                            } else {
                                onEmpty("");
                            }
                            return;
                        }
                        try {
                            String infoJson = tokenJson.optString("info");
                            // If parsing fails, uploadParams keeps its previous value, which may
                            // be null, and applyUploadParams ignores null.
                            uploadParams = UploadParamsResponse.objectFromData(infoJson);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Applied only when nothing was applied at the start of this call, so a
                        // cached response is not replaced by the fresh one until the next call.
                        if (!finalHasParams) {
                            applyUploadParams(uploadParams);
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

    /**
     * Posts two events, holder types 2 and 3, each carrying the localized upload-failure text with
     * the flags true and false.
     */
    public void notifyUploadFailed() {
        EventBus.getDefault().post(new BeanHolder.FlagTextFlagHolder2(true,
                ReaderApplication.getInstace().getResources().getString(R.string.upload_fail), false));
        EventBus.getDefault().post(new BeanHolder.FlagTextFlagHolder3(true,
                ReaderApplication.getInstace().getResources().getString(R.string.upload_fail), false));

    }

    /**
     * Uploads each path with a resumable upload. A file whose name contains ".jpg" becomes the
     * cover URL under picRoot; any other file becomes the video URL under webRoot, and its success
     * creates the social post with the video JSON as its attachment. Each task is added to
     * asyncTasks so cancelUploads can stop it.
     */
    public void uploadSocialPostFiles(
            final String notificationId,
            final String realname,
            final String mDiscussContent,
            final String category,
            final CreatSocialPostBean creatPostBean,
            ArrayList<String> mUploadPaths) {
        if (mUploadPaths != null && mUploadPaths.size() > 0) {
            uploadTasks.clear();
            for (int i = 0; i < mUploadPaths.size(); i++) {
                String mediaFile = mUploadPaths.get(i);

                // Paths shorter than 4 characters are skipped, but i still advances, so the
                // indexes in the object keys keep gaps where paths were skipped.
                if (mediaFile.length() < 4) {
                    continue;
                }
                final String[] mediaFiles = mediaFile.split("/");
                // The last segment after '/', or the whole string when there is no '/'.
                final String fileName = mediaFiles[mediaFiles.length - 1];
                // For index 1 and "dir/v.mp4" the key is uploadDir + uploadFile + "_1v.mp4".
                final String objectKey = uploadDir + uploadFile + "_" + i + fileName;
                Logger2.info("successTopicLocation", mediaFile);
                ObjectMetadata metadata = new ObjectMetadata();
                String mIMEType = FileTypeUtil.getMIMETypeFromUrl(mediaFile);
                Logger2.warn("mIMEType", "video-mIMEType:" + mIMEType);
                if (!StringUtils.isEmpty(mIMEType)) {
                    // If no MIME type is found for the path, the content type is left unset.
                    metadata.setContentType(mIMEType);
                }
                ResumableUploader uploader = new ResumableUploader(oss, bucket, objectKey, mediaFile);
                uploadTasks.add(uploader);
                uploader.resumableUpload("", metadata, 0f, fileName, null, new ResultCallback<String>() {
                    @Override
                    public void onEmpty(String result) {
                        notifyUploadFailed();
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Only the exact result "success" is handled; any other result is ignored.
                        if (result.equals("success")) {//上传成功
                            // The test is a substring match, so any name that contains ".jpg",
                            // even in the middle, is treated as the cover image.
                            if (fileName.contains(".jpg")) {
                                String uploadedImageUrl = picRoot + "/" + objectKey;
                                coverPicUrl = uploadedImageUrl;
                                Logger2.info("successTopicLocation", coverPicUrl);
                            } else {
                                String uploadedImageUrl = webRoot + "/" + objectKey;
                                Logger2.info("successTopicLocation", uploadedImageUrl);
                                attachJson = "[{\"src\":\"" + uploadedImageUrl + "\",\"pic\":\"" + coverPicUrl + "\"}]";

                                SocialFeedHelper socialHelper = new SocialFeedHelper();
                                // The attachment is replaced with the JSON built by
                                // SocialFeedHelper from the video URL, the cover URL, the content,
                                // the name and the category.
                                attachJson = socialHelper.buildVideoJson(uploadedImageUrl, coverPicUrl, mDiscussContent, realname, category);

                            }

                            if (!fileName.contains(".jpg")) {

                                creatPostBean.attach = attachJson;
                                creatPostBean.attachType = "2";

                                SocialCircleRepo socialCircleRepo = new SocialCircleRepo(ReaderApplication.getInstace());
                                socialCircleRepo.createSocialPost(new ResultCallback<String>() {
                                    @Override
                                    public void onEmpty(String errorMsg) {

                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        // On success the progress notification is finished with a
                                        // success title, the dialog is dismissed and
                                        // uploadListener is told.
                                        EventBus.getDefault().post(new BeanHolder.FlagTextFlagHolder(true, notificationId, true));
                                        ProgressNotifier.getInstance()
                                                .finishNotificationWithTitle(notificationId, "提交成功");
                                        ProgressNotifier.getInstance().dismissDialogWithMessage(notificationId);
                                        if (uploadListener != null) {
                                            uploadListener.onUploadSuccess();
                                        }
                                    }

                                    @Override
                                    public void onStart() {

                                    }


                                }, creatPostBean);
                                // Called right after createSocialPost is issued, before its
                                // callback runs.
                                uploader.cancel();
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                    }
                });
                // Read right after the upload starts, so that cancelUploads can reach it.
                OSSAsyncTask task = uploader.getUploadTask();
                asyncTasks.add(task);
            }
        }

    }

    /**
     * Works like uploadSocialPostFiles, but it fills a TopicBean: a .jpg upload sets the video
     * picture URL and any other file sets the video URL. A finished non-jpg upload then submits
     * the discussion through a TopicDetailPresenter that has an empty AdvView.
     */
    public void uploadTopicFiles(final String notificationId, final String topicID, final String uid, final String discussContent, final String publishstatus, ArrayList<String> mUploadPaths) {
        final TopicBean topicBean = new TopicBean();
        topicBean.setTopicID(topicID);
        topicBean.discussID = this.discussId;

        topicBean.setDiscussContent(discussContent);
        topicBean.setUid(uid);
        topicBean.setPublishstatus(publishstatus);
        if (mUploadPaths != null && mUploadPaths.size() > 0) {
            uploadTasks.clear();
            for (int i = 0; i < mUploadPaths.size(); i++) {
                String mediaFile = mUploadPaths.get(i);

                if (mediaFile.length() < 4) {
                    continue;
                }
                final String[] mediaFiles = mediaFile.split("/");
                final String fileName = mediaFiles[mediaFiles.length - 1];
                final String objectKey = uploadDir + uploadFile + "_" + i + fileName;
                Logger2.info("successTopicLocation", mediaFile);
                ObjectMetadata metadata = new ObjectMetadata();
                String mIMEType = FileTypeUtil.getMIMETypeFromUrl(mediaFile);
                Logger2.warn("mIMEType", "video-mIMEType:" + mIMEType);
                if (!StringUtils.isEmpty(mIMEType)) {
                    metadata.setContentType(mIMEType);
                }
                ResumableUploader uploader = new ResumableUploader(oss, bucket, objectKey, mediaFile);
                uploadTasks.add(uploader);
                uploader.resumableUpload("", metadata, 0f, fileName, null, new ResultCallback<String>() {
                    @Override
                    public void onEmpty(String result) {
                        notifyUploadFailed();
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (result.equals("success")) {//上传成功
                            if (fileName.contains(".jpg")) {
                                String uploadedImageUrl = picRoot + "/" + objectKey;
                                Logger2.info("successTopicLocation", uploadedImageUrl);
                                topicBean.setVideoPics(uploadedImageUrl);
                            } else {
                                String uploadedImageUrl = webRoot + "/" + objectKey;
                                Logger2.info("successTopicLocation", uploadedImageUrl);
                                topicBean.setVideos(uploadedImageUrl);
                            }


                            if (!fileName.contains(".jpg")) {
                                TopicDetailPresenter mTopicDetailPresenter = new TopicDetailPresenter(new AdvView() {
                                });
                                mTopicDetailPresenter.discussId = OssUploader.this.discussId;
                                // Passes the full path list and the current discussId along with
                                // the bean.
                                mTopicDetailPresenter.submitDiscuss(topicBean, discussContent, uid, publishstatus, topicID, mUploadPaths, new ResultCallback<String>() {
                                    @Override
                                    public void onEmpty(final String errorMsg) {
                                        // Sticky, so subscribers that register later still get it;
                                        // notifyUploadFailed then posts a second, non-sticky
                                        // holder 3 event.
                                        EventBus.getDefault().postSticky(new BeanHolder.FlagTextFlagHolder3(true, "上传失败", false));
                                        notifyUploadFailed();
                                    }

                                    @Override
                                    public void onSuccess(final String response) {
                                        // An empty response reports nothing: neither success nor
                                        // failure.
                                        if (!StringUtils.isEmpty(response.toString())) {
                                            try {
                                                JSONObject obj = new JSONObject(response);
                                                boolean success = obj.optBoolean("success");
                                                obj.optString("msg");
                                                // success false sends the server's msg to onEmpty,
                                                // and a JSON parse error sends the exception message
                                                // there.
                                                if (success) {
                                                    EventBus.getDefault().post(new BeanHolder.FlagTextFlagHolder(true, notificationId, true));
                                                    ProgressNotifier.getInstance()
                                                            .finishNotificationWithTitle(notificationId, "提交成功");
                                                    ProgressNotifier.getInstance().dismissDialogWithMessage(notificationId);
                                                    if (uploadListener != null) {
                                                        uploadListener.onUploadSuccess();
                                                    }
                                                } else {
                                                    onEmpty(obj.optString("msg"));
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                onEmpty(e.getMessage());
                                            }

                                        }
                                    }

                                    @Override
                                    public void onStart() {

                                    }
                                });

                                uploader.cancel();
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                    }
                });
                OSSAsyncTask task = uploader.getUploadTask();
                asyncTasks.add(task);
            }
        }

    }

    /**
     * Shared by every uploadPhotos call on this instance and never reset, so a later batch gets
     * only the retries that earlier batches left.
     */
    private int retryCount = 0;

    /**
     * Uploads the batch through analytics.OssUploader. On failure the whole batch is retried while
     * retryCount is 3 or less, which gives at most 4 retries per instance.
     */
    public void uploadPhotos(final String collectionId, final String mSummary, final LinkedHashMap<String, String> uploadImages) {
        // A new map is made on each call, including each retry, so images confirmed before a retry
        // are not counted in the later attempt.
        final LinkedHashMap<String, String> realUploadImages = new LinkedHashMap<>();
        analytics.OssUploader.getInstance().uploadImages(collectionId, mSummary, uploadImages, new ResultCallback<LinkedHashMap<String, String>>() {
            @Override
            public void onEmpty(LinkedHashMap<String, String> map) {
                Logger2.warn("commitPublishPhotos", "-commitPublishPhotos-onFail-" + map);
                if (progressListener != null) {
                    // With 1 of 4 images confirmed this reports (1/4)*100 = 25.
                    final float uploadProgress = ((float) realUploadImages.size() / uploadImages.size()) * 100.0f;
                    progressListener.onUploadImagesProgress((int) uploadProgress);
                }
                if (retryCount <= 3) {
                    if (progressListener != null) {
                        // The bar is set back to 1 before the whole original batch is sent again,
                        // including images that were already uploaded.
                        progressListener.onUploadImagesProgress(1);
                    }
                    retryCount++;
                    uploadPhotos(collectionId, mSummary, uploadImages);
                } else {
                    // After the last retry nothing is added. Completion is reported only if
                    // earlier successes already cover every image; otherwise the caller's
                    // callback gets onEmpty.
                    realUploadImages.putAll(new LinkedHashMap<String, String>());
                    if (realUploadImages.size() == uploadImages.size()) {
                        Logger2.warn("commitPublishPhotos", "-commitPublishPhotos-onSuccess-all-" + String.valueOf(realUploadImages));
                        if (progressListener != null) {
                            progressListener.onEndUploadedImages(realUploadImages);
                        }
                    } else if (callback != null) {
                        callback.onEmpty(false);
                    }
                }

            }

            @Override
            public void onSuccess(LinkedHashMap<String, String> map) {
                // The results merge by key, and completion is reported once the number of keys
                // equals the number of input images.
                realUploadImages.putAll(map);
                Logger2.warn("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + map);
                Logger2.warn("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + map);
                Logger2.warn("commitPublishPhotos", "-commitPublishPhotos-in-size-" + uploadImages.toString());
                Logger2.warn("commitPublishPhotos", "-commitPublishPhotos-out-size-" + realUploadImages.toString());
                if (progressListener != null) {
                    final float uploadProgress = ((float) realUploadImages.size() / uploadImages.size()) * 100.0f;
                    progressListener.onUploadImagesProgress((int) uploadProgress);
                }
                if (realUploadImages.size() == uploadImages.size()) {
                    Logger2.warn("commitPublishPhotos", "-commitPublishPhotos-onSuccess-all-" + String.valueOf(realUploadImages));
                    if (progressListener != null) {
                        progressListener.onEndUploadedImages(realUploadImages);
                    }
                }
            }

            @Override
            public void onStart() {
                if (progressListener != null) {
                    progressListener.onStartUploadedImages();
                }

            }
        });
    }

    // 在子线程中压缩全部图片
    public void compressImages(final HashMap<String, String> uploadFilesPaths) {
        // The gate, the finished flag and the results are reset here, so a call made while another
        // batch is still compressing shares this state with it.
        canCompress = true;
        finished = false;
        this.compressedPaths.clear();
        // The worker thread stays inside the compressFiles loop until the batch finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LinkedHashMap<String, String> realUploadImages = new LinkedHashMap<>();

                compressFiles(uploadFilesPaths, new ResultCallback<LinkedHashMap<String, String>>() {
                    // The done flag makes sure that only the first completion reaches the
                    // listener.
                    boolean done = false;

                    @Override
                    synchronized public void onEmpty(LinkedHashMap<String, String> compressedFiles) {
                        if (progressListener != null && !done) {
                            // The entries are copied so that the listener keeps its map even after
                            // a later batch clears compressedPaths.
                            realUploadImages.putAll(compressedFiles);
                            done = true;
                            Logger2.warn("commitPublishPhotos", "-compressImages-onSuccess-all-" + String.valueOf(realUploadImages));
                            progressListener.onEndCompressImages(realUploadImages);//压缩完成
                        }
                    }

                    @Override
                    public void onSuccess(LinkedHashMap<String, String> compressedFiles) {
                        if (progressListener != null && !done) {
                            realUploadImages.putAll(compressedFiles);
                            done = true;
                            Logger2.warn("commitPublishPhotos", "-compressImages-onSuccess-all-" + String.valueOf(realUploadImages));
                            progressListener.onEndCompressImages(realUploadImages);//压缩完成
                        }
                    }

                    @Override
                    public void onStart() {
                        if (progressListener != null) {
                            progressListener.onStartCompressImages();
                        }
                    }
                });
            }
        }).start();
    }

    // 在子线程中逐张压缩图片，先清空已有结果
    public void compressImagePaths(final LinkedHashMap<String, String> uploadFilesPaths) {
        canCompress = true;
        finished = false;
        this.compressedPaths.clear();
        // This thread only starts the first compression and then ends; later entries are chained
        // from the main-thread callbacks in the LinkedHashMap's insertion order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LinkedHashMap<String, String> realUploadImages = new LinkedHashMap<>();

                compressFirstFile(uploadFilesPaths, new ResultCallback<LinkedHashMap<String, String>>() {
                    boolean done = false;

                    @Override
                    synchronized public void onEmpty(LinkedHashMap<String, String> compressedFiles) {
                        if (progressListener != null && !done) {
                            // Copied for the same reason as in compressImages: clearing
                            // compressedPaths later does not change the listener's map.
                            realUploadImages.putAll(compressedFiles);
                            done = true;
                            Logger2.warn("commitPublishPhotos", "-compressImages-onSuccess-all-" + String.valueOf(realUploadImages));
                            progressListener.onEndCompressImages(realUploadImages);//压缩完成
                        }
                    }

                    @Override
                    public void onSuccess(LinkedHashMap<String, String> compressedFiles) {
                        if (progressListener != null && !done) {
                            realUploadImages.putAll(compressedFiles);
                            done = true;
                            Logger2.warn("commitPublishPhotos", "-compressImages-onSuccess-all-" + String.valueOf(realUploadImages));
                            progressListener.onEndCompressImages(realUploadImages);//压缩完成
                        }
                    }

                    @Override
                    public void onStart() {
                        if (progressListener != null) {
                            progressListener.onStartCompressImages();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Cancels every task recorded since the instance was created, including tasks from finished
     * batches, because asyncTasks is never cleared; the ResumableUploader objects in uploadTasks
     * are not touched.
     */
    public void cancelUploads() {
        if (asyncTasks != null) {
            for (int i = 0; i < asyncTasks.size(); i++) {
                asyncTasks.get(i).cancel();
            }
        }
    }

}
