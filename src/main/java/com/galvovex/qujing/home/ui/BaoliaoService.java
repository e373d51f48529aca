/*
 * Takes a report's text, contact, topic, location, reporter and attachment list from an intent,
 * compresses the video unless the config turns compression off, and then uploads everything
 * through BaoliaoUploader on a separate thread. Compression progress goes both to a notification
 * and to a broadcast on "BaoliaoReceiver", and reaching 100 starts the upload. The uploader is
 * also stored on the application object. Fields written in onHandleIntent are read later by the
 * upload thread.
 */
package com.galvovex.qujing.home.ui;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import app.crypto.BaoliaoUploader;
import app.reminder.ProgressNotifier;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.home.model.BaoliaoPostBean;
import com.galvovex.qujing.util.StringUtils;

import java.util.ArrayList;

import video.LocationHelper;
import video.VideoCompressor;

public class BaoliaoService extends IntentService {
    BaoliaoUploader presenter;
    String filePath;
    ArrayList<String> dataList;
    String content;
    String userName;
    String phone;
    /**
     * Set from the "isOne" extra; the upload runs only while it is true and it is then reset, so
     * one intent uploads at most once.
     */
    boolean isSingle;

    String location;// 位置
    String reporterId, reporterName;//记者
    double longitude;
    double latitude;
    String videoPath;

    public BaoliaoService() {
        super("baoliao");
    }

    /**
     * Action used for every progress and failure broadcast from this service.
     */
    public String receiverAction_shield = "BaoliaoReceiver";

    Thread upLoadThread;

    /**
     * At most one upload thread is created while the field is non-null; it waits one second, then
     * swaps every entry containing ".mp4" for filePath, e.g. ["a.jpg","clip.mp4"] becomes
     * ["a.jpg", filePath].
     */
    public void startUploadThread() {
        if (upLoadThread == null) {
            upLoadThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).contains(".mp4")) {
                            dataList.set(i, filePath);
                        }
                    }
                    if (isSingle) {
                        if (!isSingle) {
                            upLoadThread.interrupt();
                            upLoadThread = null;
                        }


                        BaoliaoPostBean postBean = new BaoliaoPostBean();
                        postBean.userName = userName;
                        postBean.phone = phone;
                        postBean.content = content;
                        postBean.topic = topic;
                        // Address and coordinates are attached only when location is non-empty;
                        // otherwise the coordinates, which default to 0, are left out.
                        if (!StringUtils.isEmpty(location)) {
                            postBean.locationAddress = location;
                            postBean.locationLongitude = longitude;
                            postBean.locationLatitude = latitude;
                        }

                        postBean.reporterID = reporterId;
                        postBean.reporterName = reporterName;
                        presenter.uploadAttachments(postBean, dataList,"");
                        isSingle = false;
                    }
                    // Clearing the field lets a later call start a new thread.
                    upLoadThread = null;
                }
            };
            upLoadThread.start();
        }
    }


    String topic;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        videoPath = intent.getStringExtra("videoPath");
        topic = intent.getStringExtra("topicStr");
        filePath = intent.getStringExtra("filePath");
        dataList = intent.getStringArrayListExtra("dataList");
        content = intent.getStringExtra("contentStr");
        userName = intent.getStringExtra("nameStr");
        phone = intent.getStringExtra("phoneStr");

        //位置 and 记者
        location = intent.getStringExtra("location");
        reporterId = intent.getStringExtra("reporterID");
        reporterName = intent.getStringExtra("reporterName");

        longitude = intent.getDoubleExtra("longitude", 0);
        latitude = intent.getDoubleExtra("latitude", 0);

        boolean fromUpdate = intent.getBooleanExtra("fromUpdate", false);
        String updateTipoffID = intent.getStringExtra("updateTipoffID");
        int classifyID = intent.getIntExtra("classifyID", 0);
        isSingle = intent.getBooleanExtra("isOne", false);
        presenter = new BaoliaoUploader();
        // The uploader is started and given edit mode, the existing report id and classifyId
        // before any upload can begin.
        presenter.start();
        presenter.modifying = fromUpdate;
        presenter.tipOffId = updateTipoffID;
        presenter.classifyId = classifyID;
        ReaderApplication.getInstace().baoliaoPresenterIml = presenter;

        // The listener is set on VideoCompressor itself rather than per call; at press 100 the
        // upload starts unless LocationHelper.cancelled is set.
        VideoCompressor.setProgressListener(new VideoCompressor.ProgressListener() {
            @Override
            public void onProgress(int press, float progress) {
                //通知栏显示进度
                ProgressNotifier.getInstance().updateNotificationProgress("压缩中",progress);
                //本地页面显示进度
                    Intent localIntent = new Intent(receiverAction_shield);
                    localIntent.putExtra("servicePress", press);
                    localIntent.putExtra("serviceProgres", progress);
                    // Limits the progress broadcast to this app's package.
                    localIntent.setPackage("com.galvovex.qujing");
                    sendBroadcast(localIntent);


                    if (press == 100) {
                        if (!LocationHelper.cancelled) {
                            startUploadThread();
                        }
                    }

            }
        });
        try {
            // With compression off, the original videoPath becomes the file to upload and the
            // upload starts at once.
            if (ReaderApplication.getInstace().configBean.FenceSetting.closeVideoCompress) {
                filePath = videoPath;
                startUploadThread();
            } else {
                VideoCompressor.compress(ReaderApplication.getInstace(), Uri.parse(videoPath), filePath, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Intent localIntent = new Intent(receiverAction_shield);

            localIntent.putExtra("serviceSuccess",false);
            sendBroadcast(localIntent);
        }

    }
}
