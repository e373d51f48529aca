/*
 * Parses with Gson a reply holding an overall success flag, a type string, and a list of CidsBean
 * entries, each with its own cid, success flag and message.
 */
package com.galvovex.qujing.subscribe.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class FolSubscribeBean implements Serializable {
    private ArrayList<CidsBean> cids;
    private String type;
    private boolean success;

    /**
     * Yields null on malformed JSON or on null or empty input, after printing the stack trace.
     */
    public static FolSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, FolSubscribeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<CidsBean> getCids() {
        return cids;
    }

    public String getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class CidsBean implements Serializable {
        private boolean success;
        private String msg;
        private String cid;

        public boolean isSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }

        public String getCid() {
            return cid;
        }
    }
}
