/*
 * Runs one topic or social-post publish per received intent on the IntentService worker thread. It
 * reads the post data from the extras, optionally compresses the video into filePath, then hands
 * the media list to an OssUploader on a separate thread. VideoCompressor's listener reports
 * compression progress by updating the notification and broadcasting with action TopicReceiver,
 * and reaching 100 starts the upload. When the app config turns compression off, the original
 * video path is uploaded directly. An exception while choosing or starting compression sends a
 * broadcast with serviceSuccess false.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.miviLor.bean.CreatSocialPostBean;
import com.galvovex.qujing.util.StringUtils;

import app.callback.ResultCallback;

import java.util.ArrayList;

import video.LocationHelper;
import video.VideoCompressor;

import topic.OssUploader;

import app.reminder.ProgressNotifier;

/**
 * 话题发布服务（异步） 后台上传
 */
public class TopicService extends IntentService {
    /**
     * Per-intent state, overwritten by every onHandleIntent call; uploadTopic copies it into
     * locals so a running upload thread keeps its own intent's values.
     */
    ArrayList<String> imagePaths;
    String videoPath;
    String filePath;
    String topicId;
    String discussId;
    String uid;
    String content;
    String hint = "";
    String videoLength;
    String videoSize;
    String videoRatio;
    boolean isOne;
    boolean isSocial;
    CreatSocialPostBean socialPostBean;
    OssUploader compressUploadPresenter;

    public TopicService() {
        super("topic");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Action shared by the progress and failure broadcasts; a receiver gets these reports only by
     * filtering on this exact string.
     */
    public String topicReceiverAction = "TopicReceiver";

    @Override
    protected void onHandleIntent(Intent intent) {
        // Resetting the thread reference lets each new intent start its own upload thread, since
        // uploadTopic starts one only while this is null.
        compressThread = null;
        videoPath = intent.getStringExtra("videoPath");
        filePath = intent.getStringExtra("filePath");
        imagePaths = intent.getStringArrayListExtra("dataList");
        topicId = intent.getStringExtra("topicID");//话题id
        discussId = intent.getStringExtra("discussID");
        uid = intent.getStringExtra("uid");//用户id
        content = intent.getStringExtra("content");//话题内容
        hint = intent.getStringExtra("hint");//提交提示

        videoLength = intent.getStringExtra("videoLength");//时长
        videoSize = intent.getStringExtra("videoSize");//大小
        videoRatio = intent.getStringExtra("videoRatio");//宽高比
        socialPostBean = (CreatSocialPostBean) intent.getSerializableExtra("creatSocialPostBean");
        // A missing bean is replaced with an empty one, so the social upload path is never handed
        // null.
        if (socialPostBean == null) {
            socialPostBean = new CreatSocialPostBean();
        }
        // An absent or empty hint falls back to the topic_submint_success string resource.
        if (StringUtils.isEmpty(hint)) {
            hint = getResources().getString(R.string.topic_submint_success);
        }
        isOne = intent.getBooleanExtra("isOne", false);
        isSocial = intent.getBooleanExtra("isSocical", false);
        // The uploader's callback ignores every event, so this service reports nothing about the
        // upload's outcome. The instance is also stored on the application object.
        compressUploadPresenter = new OssUploader(ReaderApplication.getInstace(), new ResultCallback<Boolean>() {
            @Override
            public void onEmpty(Boolean empty) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean result) {

            }
        });
        ReaderApplication.getInstace().compressUploadImagesPresenterIml = compressUploadPresenter;
        // The listener is a static setting on VideoCompressor, so each intent replaces the
        // previous one. The progress broadcast is limited to the app's own package.
        VideoCompressor.setProgressListener(new VideoCompressor.ProgressListener() {
            @Override
            public void onProgress(int progress, float precentage) {
                ProgressNotifier.getInstance()
                        .updateNotificationProgress("压缩中", precentage);
                Intent intent = new Intent(topicReceiverAction);
                intent.putExtra("servicePress", progress);
                intent.putExtra("serviceProgres", precentage);
                intent.setPackage("com.galvovex.qujing");
                sendBroadcast(intent);
                // Upload starts only when progress reaches 100 and compression was not canceled.
                // Repeated 100 reports do not start a second upload, because uploadTopic creates
                // its thread only once per intent.
                if (progress == 100 && !LocationHelper.cancelled) {
                    uploadTopic();
                }

            }
        });

        try {
            // A null config or setting throws here and takes the failure branch below.
            if (ReaderApplication.getInstace().configBean.FenceSetting.closeVideoCompress) {
                // With compression off, the original video becomes the upload file, so entries
                // containing .mp4 are replaced by videoPath itself.
                filePath = videoPath;
                uploadTopic();
            } else {
                VideoCompressor.compress(ReaderApplication.getInstace(), Uri.parse(videoPath), filePath, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Intent failureIntent = new Intent(topicReceiverAction);
            failureIntent.putExtra("serviceSuccess", false);
            sendBroadcast(failureIntent);
        }
    }

    Thread compressThread;

    /**
     * Creates at most one upload thread per handled intent: once compressThread is set, later
     * calls do nothing.
     */
    public void uploadTopic() {
        if (compressThread == null) {
            // Snapshot taken before the thread starts, because onHandleIntent may return and the
            // next intent may overwrite the fields while this thread waits.
            final ArrayList<String> imagePaths = this.imagePaths;
            final String filePath = this.filePath;
            final String topicId = this.topicId;
            final String discussId = this.discussId;
            final String uid = this.uid;
            final String content = this.content;
            final String hint = this.hint;
            final String videoLength = this.videoLength;
            final String videoSize = this.videoSize;
            final String videoRatio = this.videoRatio;
            final boolean isOne = this.isOne;
            final boolean isSocial = this.isSocial;
            final CreatSocialPostBean socialPostBean = this.socialPostBean;
            final OssUploader compressUploadPresenter = this.compressUploadPresenter;
            this.isOne = false;
            compressThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // Waits one second before touching the list; an interrupt is only logged
                        // and the work continues.
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // the compressed file replaces every video entry
                    for (int i = 0; i < imagePaths.size(); i++) {
                        if (imagePaths.get(i).contains(".mp4")) {
                            imagePaths.set(i, filePath);
                        }
                    }
                    // The upload runs only if isOne was true, and isOne is cleared when the
                    // thread is created, so one intent produces at most one upload.
                    if (isOne) {
                        if (!isOne) {
                            compressThread.interrupt();
                            compressThread = null;
                        }
                        // isSocial selects the social-post upload, which carries the video
                        // metadata and the bean. Otherwise discussId is set on the uploader before
                        // the topic upload.
                        if (isSocial) {
                            compressUploadPresenter.uploadSocialPostFiles(hint, videoSize, videoLength, videoRatio, socialPostBean, imagePaths);
                        } else {
                            compressUploadPresenter.discussId = discussId;
                            compressUploadPresenter.uploadTopicFiles(hint, topicId, uid, content, "0", imagePaths);
                        }
                    }
                }
            };
            compressThread.start();
        }
    }

}
