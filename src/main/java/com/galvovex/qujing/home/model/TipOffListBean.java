/*
 * Serializable list of TipOffList entries; id, topic, content and createTime can only be read,
 * through getters.
 */
package com.galvovex.qujing.home.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TipOffListBean implements Serializable {
    /**
     * Has no setter or initializer, so it is null unless filled by deserialization.
     */
    private ArrayList<TipOffList> list;

    public ArrayList<TipOffList> getList() {
        return list;
    }

    public static class TipOffList implements Serializable {
        /**
         * Public and writable, unlike the other fields, so callers can set them on an entry
         * directly.
         */
        public boolean emptyData;
        public String emptyDataHint;
        private int id;
        private String topic;
        private String content;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getTopic() {
            return topic;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
