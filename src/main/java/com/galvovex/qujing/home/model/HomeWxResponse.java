/*
 * Parses JSON text into HomeWxResponse with Gson; the nested WxListEntity offers a read-only
 * title, ID and URL for one entry.
 */
package com.galvovex.qujing.home.model;

import com.google.gson.Gson;
import java.io.Serializable;

public class HomeWxResponse implements Serializable {

    /**
     * Any exception during parsing is printed and turned into null, so callers must check for
     * null.
     */
    public static HomeWxResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, HomeWxResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class WxListEntity implements Serializable {
        private String wxMsgPageTitle;
        private int wxMsgID;
        private String wxMsgUrl;

        public String getWxMsgPageTitle() {
            return wxMsgPageTitle;
        }

        public int getWxMsgID() {
            return wxMsgID;
        }

        public String getWxMsgUrl() {
            return wxMsgUrl;
        }
    }
}
