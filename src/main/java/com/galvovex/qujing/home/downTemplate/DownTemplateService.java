/*
 * Runs as an IntentService that makes sure a page template is unpacked on the device. It reads the
 * cached config for a template URL and asks the repository whether the template named by that URL
 * is current. If it is not, it copies the bundled template zip out of the assets and extracts it,
 * then downloads the remote zip and unzips it into a directory under the files dir. onCreate puts
 * the service in the foreground on Android O and later, and the up-to-date and success paths call
 * stopForeground again. The downloadedTemplate flag on the application object is set on those same
 * paths.
 */
package com.galvovex.qujing.home.downTemplate;

import android.Manifest;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.IBinder;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.UrlUtils;
import com.galvovex.qujing.welcome.beans.ConfigResponse;

import analytics.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.ad.ApiClient;
import app.callback.ResultCallback;
import app.gray.DeviceCheck;
import app.gray.Logger2;
import app.repo.AppDataRepository;

public class DownTemplateService extends IntentService {

    /**
     * Fixed id for the foreground notification; both startForeground calls pass this value.
     */
    int notificationId = 18868;

    public DownTemplateService() {
        super("DownTemplateService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // Only on O and later is the channel registered and the service moved to the foreground
        // with a bare notification on that channel.
        if (DeviceCheck.isAtLeastO()) {
            NotificationManager serviceManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channel = "qjrb_downloadTemplate";
            String channelDesc = "掌上曲靖";
            NotificationChannel notificationChannel = new NotificationChannel(channel, channelDesc, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(false);
            // Vibration is switched on, but the pattern holds only a zero delay, so no vibration
            // plays; the sound is cleared as well, so the low-importance channel posts quietly.
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setSound(null, null);
            Notification notification = new Notification.Builder(getApplicationContext(),channel)
                    .build();
            serviceManager.createNotificationChannel(notificationChannel);
            // From API 33 the three-argument form passes the data-sync service type; below that
            // the two-argument form is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(notificationId, notification);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //耗时操作放在这里进行
    @Override
    protected void onHandleIntent(Intent intent) {
        Logger2.info("downTemplateService", "onHandleIntent");

//        下载本地模板
        {
            // The config is cached as a JSON string. A null or empty value leaves configResponse
            // null, so templateUrl and templateName stay empty.
            String configStr = AppDataRepository.getInstance().preferences.getString("cache_config");
            ConfigResponse configResponse = null;
            if (configStr != null && configStr.length() > 0) {
                configResponse = ConfigResponse.objectFromData(configStr);
            }

            String templateUrl = "";
            String templateName = "";
            if (configResponse != null) {
                templateUrl = configResponse.templateUrl;
                if (templateUrl != null && templateUrl.length() > 1) {
                    // The name is everything after the last slash: for a/b/tpl.zip it is tpl.zip.
                    // With no slash, lastIndexOf gives -1, so the start index is 0 and the whole
                    // URL is used. A URL of length 0 or 1 leaves the name empty.
                    templateName = templateUrl.subSequence(templateUrl.lastIndexOf("/") + 1, templateUrl.length()).toString();
                }
            }

            // If the repository reports this name as current, nothing is copied or downloaded, but
            // the flag is still set and the foreground notification removed. An empty name from a
            // missing config is passed here too.
            if (AppDataRepository.getInstance().isTemplateCurrent(templateName)) {
                ReaderApplication.getInstace().downloadedTemplate = true;
                Logger2.info("downTemplateService", "一致,不需要下载");
                if (DeviceCheck.isAtLeastO()) {
                    stopForeground(true);
                }
                return;
            }

            Logger2.info("downTemplateService", "准备下载模板");

            AssetManager am = ReaderApplication.getInstace().getAssets();
            InputStream is = null;
            FileOutputStream fos = null;
            // The bundled zip is copied to localTemplate.zip in the external directory when
            // write-external-storage permission is held, otherwise in the internal one. The parent
            // directory is created first because FileOutputStream throws if it is missing.
            try {
                is = am.open("template/localClientTemplate.zip");
                File file;
                if (UrlUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    file = new File(StoragePaths.externalDir, "localTemplate.zip");
                } else {
                    file = new File(StoragePaths.getInternalDir(ReaderApplication.getInstace()), "localTemplate.zip");
                }
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                fos = new FileOutputStream(file);
                //进行写操作
                byte[] buffer = new byte[1024];
                int byteCount = 0;

                while ((byteCount = is.read(buffer)) != -1) { // 循环从输入流读取 buffer字节
                    fos.write(buffer, 0, byteCount); // 将读取的输入流写入到输出流
                }
                fos.flush();// 刷新缓冲区

                // Reached only after the copy finished without an IOException. An IOException from
                // the copy or from extraction skips the flag and stopForeground and goes to the
                // catch.
                StoragePaths.extractTemplate(ReaderApplication.getInstace(), StoragePaths.getTemplatePath(), 0, null);
                Logger2.info("downTemplateService", "本地解压成功，准备网络下载");

                ReaderApplication.getInstace().downloadedTemplate = true;
                if (DeviceCheck.isAtLeastO()) {
                    stopForeground(true);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed here however the try ended. Each close has its own
                // catch, so a failure closing one still lets the other close.
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The remote download runs whether or not the local copy succeeded, using the same
            // length check as the name derivation.
            if (templateUrl != null && templateUrl.length() > 1) {
                // Copied into a new local because templateName is reassigned above, and Java lets
                // an anonymous class capture only effectively final locals.
                String templateName2 = templateName;
                ApiClient.getInstance().downloadFile(false, templateUrl, "localTemplate.zip", true, new ResultCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object result) {
                        // result is cast to String and passed to unzipFile as its source. Unzip
                        // errors are caught and printed, and the two preference writes below still
                        // run.
                        if (result != null) {
                            try {
                                String rootDataPath = ReaderApplication.getInstace().getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
                                StoragePaths.unzipFile((String) result, rootDataPath, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Records a marker under newsTemplateDown and the name derived from
                        // templateUrl under cache_Template_Name_.
                        AppDataRepository.getInstance().preferences.putString("newsTemplateDown", "true");
                        AppDataRepository.getInstance().preferences.putString("cache_Template_Name_", templateName2);
//                拷贝字体
                        if (!StringUtils.isEmpty(ReaderApplication.getInstace().configBean.OverallSetting.font_name)) {
                            AssetManager am = ReaderApplication.getInstace().getAssets();
                            InputStream is = null;
                            try {
                                is = am.open("fonts/" + ReaderApplication.getInstace().configBean.OverallSetting.font_name);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                StoragePaths.extractTemplate(ReaderApplication.getInstace(), StoragePaths.getTemplatePath(), 0, is);
                            } finally {
                                if (is != null) {
                                    try {
                                        is.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        Logger2.info("downTemplateService", "下载模板成功");
                        // Same finishing steps as the local path: the flag is set and, on O and
                        // later, the foreground notification is removed.
                        ReaderApplication.getInstace().downloadedTemplate = true;
                        if (DeviceCheck.isAtLeastO()) {
                            stopForeground(true);
                        }
                    }

                    // An empty result does nothing here: the flag keeps whatever the local path
                    // set, and stopForeground is not called.
                    @Override
                    public void onEmpty(Object result) {

                    }

                });
            }
        }

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
