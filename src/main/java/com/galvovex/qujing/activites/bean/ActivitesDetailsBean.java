/*
 * Gson model of an event's detail response: an info block with sign-up and event times, counters,
 * title, pictures and content. The detail screen reads activeIsEnter and the whole bean to set up
 * its sign-up button, and reads title, pictures and content when sharing.
 */
package com.galvovex.qujing.activites.bean;

import com.google.gson.Gson;
import java.io.Serializable;

public class ActivitesDetailsBean implements Serializable {
    private InfoBean info;

    /**
     * Returns null for malformed JSON after printing the stack trace, and Gson also yields null
     * for null or empty input, so callers must check the result.
     */
    public static ActivitesDetailsBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ActivitesDetailsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * JSON keys must match these field names exactly; any key missing from the response leaves its
     * field at 0 or null.
     */
    public static class InfoBean implements Serializable {
        /**
         * The detail screen shows the sign-up button only when this is 1.
         */
        private int activeIsEnter;
        private String enterStartTime;
        private String enterEndTime;
        private String activeStartTime;
        private String activeEndTime;
        private int takePartStatus;
        private int countSign;
        private int activeOnlineNum;
        private int activeReservedNum;
        private String title;
        private int fileID;
        private String sharePic;
        private String pic1;
        private String activeContent;

        public int getActiveIsEnter() {
            return activeIsEnter;
        }

        public String getEnterStartTime() {
            return enterStartTime;
        }

        public String getEnterEndTime() {
            return enterEndTime;
        }

        public String getActiveStartTime() {
            return activeStartTime;
        }

        public String getActiveEndTime() {
            return activeEndTime;
        }

        public int getTakePartStatus() {
            return takePartStatus;
        }

        public int getCountSign() {
            return countSign;
        }

        public int getActiveOnlineNum() {
            return activeOnlineNum;
        }

        public int getActiveReservedNum() {
            return activeReservedNum;
        }

        public String getTitle() {
            return title;
        }

        public int getFileID() {
            return fileID;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getPic1() {
            return pic1;
        }

        public String getActiveContent() {
            return activeContent;
        }
    }
}
