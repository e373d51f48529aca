/*
 * Holds a server reply with a success flag, a message and a data block holding an access token and
 * a cookie key/value pair, parsed from JSON by Gson.
 */
package com.galvovex.qujing.bean;

import com.google.gson.Gson;
import java.io.Serializable;

public class YouZanBean implements Serializable {
    private boolean success;
    private DataBean data;
    private String msg;

    /**
     * Returns null on a parse error, and data is also null when the reply has no data key, so
     * check both.
     */
    public static YouZanBean objectFromData(String json) {
        try {
            return new Gson().fromJson(json, YouZanBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean implements Serializable {
        private String access_token;
        private String cookie_value;
        private String cookie_key;

        public String getAccess_token() {
            return access_token;
        }

        public String getCookie_value() {
            return cookie_value;
        }

        public String getCookie_key() {
            return cookie_key;
        }
    }
}
