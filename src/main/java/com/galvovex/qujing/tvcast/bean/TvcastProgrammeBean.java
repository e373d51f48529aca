/*
 * Read-only serializable schedule data: a fileId and the list svaList of SvaListBean entries.
 * TvCastDetailsFragment keeps a list of these beans, one per day page, and hands the whole list to
 * every page.
 */
package com.galvovex.qujing.tvcast.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TvcastProgrammeBean implements Serializable {
    private int fileId;
    private ArrayList<SvaListBean> svaList;

    public int getFileId() {
        return fileId;
    }

    /**
     * Returns the stored list itself, which is null when it was never filled.
     */
    public ArrayList<SvaListBean> getSvaList() {
        return svaList;
    }

    /**
     * One svaList entry, with its own fileId, startTime, title, type, publishUrl, svaAddress and
     * poster. It has getters only.
     */
    public static class SvaListBean implements Serializable {
        private int fileId;
        private String startTime;
        private String title;
        private int type;
        private String publishUrl;
        private String svaAddress;
        private String poster;

        public int getFileId() {
            return fileId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getPublishUrl() {
            return publishUrl;
        }

        public String getSvaAddress() {
            return svaAddress;
        }

        public String getPoster() {
            return poster;
        }
    }
}
