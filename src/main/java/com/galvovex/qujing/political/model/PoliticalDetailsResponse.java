/*
 * Parses a question's header, meaning its creation time, title and status. The attachment list is
 * parsed separately through the nested AttachmentBean.
 */
package com.galvovex.qujing.political.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class PoliticalDetailsResponse implements Serializable {
    private String createTime;
    private String title;
    private int currentStatus;

    /**
     * Gives null for a null string or malformed JSON, after printing the exception.
     */
    public static PoliticalDetailsResponse PoliticalCataDetailsFromData(String str) {
        try {
            return new Gson().fromJson(str, PoliticalDetailsResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public static class AttachmentBean implements Serializable {
        private String url;

        /**
         * Reads a JSON array of attachments through a TypeToken so Gson keeps the element type.
         * Unlike the other parsers it never returns null: it gives an empty list for null input or
         * on a parse error.
         */
        public static ArrayList<AttachmentBean> PoliticalAttachFromData(String str) {
            try {
                ArrayList<AttachmentBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<AttachmentBean>>() {
                }.getType());
                return list != null ? list : new ArrayList<AttachmentBean>();
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList<AttachmentBean>();
            }
        }

        public String getUrl() {
            return url;
        }
    }
}
