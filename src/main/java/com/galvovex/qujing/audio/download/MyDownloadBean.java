/*
 * Row data for the download picker, filled by Gson from DownloadQueeActivity's JsonObject. The
 * private fields are read only through getters, while id and state are public.
 */
package com.galvovex.qujing.audio.download;

import java.io.Serializable;

public class MyDownloadBean implements Serializable {
    public String state;
    public String id;
    private String title;
    private String publishTime;
    private String audioTime;
    private long audioSizeLong;

    public String getTitle() {
        return title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public long getAudioSizeLong() {
        return audioSizeLong;
    }
}
