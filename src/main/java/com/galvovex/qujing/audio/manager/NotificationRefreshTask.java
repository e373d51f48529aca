/*
 * Runnable, posted on the UI thread, that picks the current item's cover URL. With no URL it
 * rebuilds the notification at once with the placeholder; otherwise a Glide load into a
 * BitmapLoadTarget rebuilds it later. Its first run also registers the manager as a playback
 * listener.
 */
package com.galvovex.qujing.audio.manager;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.StringUtils;

import app.audio.playback.PlaybackManager;

/**
 * 通知刷新任务
 */
class NotificationRefreshTask implements Runnable
{
    final boolean flag;
    final AudioNotificationManager manager;

    NotificationRefreshTask(AudioNotificationManager notificationManager, boolean flag1)
    {
        manager = notificationManager;
        flag = flag1;
    }

    @Override
    public void run() {
        // listenerPending makes the registration happen once; later runs skip it.
        if (manager.listenerPending) {
            PlaybackManager.getInstance().addListener(manager);
            manager.listenerPending = false;
        }
        String coverUrl = "";
        // The cover comes from getPic1, falling back to getAudioPoster when empty. A currentIndex
        // outside the list, such as 3 with 3 items, leaves the URL empty.
        if (AudioPlayerManager.currentIndex < AudioPlayerManager.getInstance().playList.size()){
            coverUrl=AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex).getPic1();

            if (StringUtils.isEmpty(coverUrl))
            {
                coverUrl=AudioPlayerManager.getInstance().getPlayList().get(AudioPlayerManager.currentIndex).getAudioPoster();//图片
            }
        }
        if (StringUtils.isEmpty(coverUrl))
        {
            manager.updateNotification(false, null, flag);
            return;
        } else
        {
            // Loads the cover at 500x500; updateNotification runs in the target'coverUrl callback, so the
            // notification appears only after the load ends.
            Glide.with(ReaderApplication.getInstace()).asBitmap().load(coverUrl).into(new BitmapLoadTarget(this, 500, 500));
            return;
        }
    }
}
