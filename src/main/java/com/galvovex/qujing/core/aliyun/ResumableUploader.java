/*
 * Runs a resumable upload of one file to an OSS bucket, keeping checkpoint records in a directory
 * so an interrupted upload can continue. Progress is kept as a fraction from 0 to 1 in a static
 * field shared by every instance. It is pushed to ProgressNotifier's notification and dialog,
 * except for files whose path ends in .jpg. The running task is stored so cancel can stop it, and
 * the outcome reaches a ResultCallback.
 */
package com.galvovex.qujing.core.aliyun;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.galvovex.qujing.util.StringUtils;

import analytics.StoragePaths;

import app.callback.ResultCallback;

import java.io.File;

import app.reminder.ProgressNotifier;
import app.gray.Logger2;

public class ResumableUploader {

    private String bucket;
    private String objectKey;
    private OSS oss;
    private String filePath;
    public OSSAsyncTask uploadTask;
    /**
     * Static, so concurrent uploaders overwrite each other's value.
     */
    private static float progress;

    public OSSAsyncTask getUploadTask() {
        return uploadTask;
    }

    public ResumableUploader(OSS oss, String bucket, String objectKey, String filePath) {
        this.oss = oss;
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.filePath = filePath;
    }

    public void resumableUpload(final String currentRecordDirectory, ObjectMetadata metadata, float uploadPercent, String uploadInfo, ResumableUploadRequest request, final ResultCallback<String> callback) {
        String path = currentRecordDirectory;
        // uploadInfo must not be null. For non-.jpg uploads the given percent is shown at once,
        // before the first progress event arrives.
        if (!uploadInfo.contains(".jpg")) {
            progress = uploadPercent;
            ProgressNotifier.getInstance().updateNotificationProgress("上传中", progress);
            ProgressNotifier.getInstance().updateDialogProgress("上传中...", progress);

        }
        if (StringUtils.isEmpty(path)) {
            // A new millisecond-stamped directory means this upload starts fresh rather than
            // resuming an earlier record.
            path = StoragePaths.baseDir + File.separator + "oss_record/" + System.currentTimeMillis() + "/";
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // A request passed in is used as is; metadata and the progress listener are only added to
        // a request built here.
        if (request == null) {
            request = new ResumableUploadRequest(bucket, objectKey, filePath, path);
            request.setMetadata(metadata);
            // Keeps uploaded parts and the record on cancel, so a later call with the same record
            // directory can resume.
            request.setDeleteUploadOnCancelling(false);
            if (request.getProgressCallback() == null) {
                request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                    @Override
                    public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                        Logger2.debug("resumableUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        // Takes the last four characters of the path, e.g. "photo.jpg" gives
                        // ".jpg"; a path shorter than four characters throws here.
                        String extension = filePath.substring(filePath.length() - 4, filePath.length());
                        if (!extension.contains(".jpg")) {
                            // The float cast avoids integer division: 512 of 2048 bytes gives
                            // 0.25.
                            progress = (float) currentSize / totalSize;
                            ProgressNotifier.getInstance().updateNotificationProgress("上传中", progress);
                            ProgressNotifier.getInstance().updateDialogProgress("上传中...", progress);
                        }
                    }
                });
            }
        }
        // Final copy so the anonymous callback can capture the chosen directory for its log.
        final String finalRecordDirectory = path;
        uploadTask = oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                Logger2.debug("resumableUpload", "success!");
                String extension = filePath.substring(filePath.length() - 4, filePath.length());
                // Both branches report "success" to the callback.
                if (!extension.contains(".jpg")) {
                    callback.onSuccess("success");
                } else {
                    callback.onSuccess("success");
                }
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                try {
                    // Blocks the callback thread for three seconds, then logs and tells the
                    // callback of the failure through onEmpty.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();

                }
                // 请求异常
                Logger2.info("resumableUpload", "Try again! " + " ecxepion:" + (clientException != null ? clientException.getMessage() : serviceException) + "-----finalRecordDirectory:" + finalRecordDirectory);
                callback.onEmpty("");
            }
        });

    }


    /**
     * Does nothing before resumableUpload has started a task.
     */
    public void cancel() {
        if (uploadTask != null) {
            uploadTask.cancel();
        }
    }
}
