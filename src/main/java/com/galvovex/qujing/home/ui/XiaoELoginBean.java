/*
 * Holds a login response parsed from JSON by Gson: a success flag and message, plus a nested
 * loginInfo whose data carries user ids, a token key/value pair and an expiry.
 */
package com.galvovex.qujing.home.ui;

import com.google.gson.Gson;

import app.gray.Logger2;

import java.io.Serializable;

public class XiaoELoginBean implements Serializable {

    public loginInfoBean loginInfo;
    public String msg;

    public boolean success;

    /**
     * 实体类转换
     */
    public static XiaoELoginBean objectFromData(String result) {
        // Any parse failure is logged, printed and yields null. Gson also returns null for null or
        // empty input, so callers must check for null.
        try {
            return new Gson().fromJson(result, XiaoELoginBean.class);
        } catch (Exception e) {
            Logger2.info("XiaoELoginBean", "XiaoELoginBean解析失败=====" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    public class loginInfoBean implements Serializable {
        public String code;
        public dataBean data;
        public String msg;
    }

    public class dataBean implements Serializable {
        public int expires;
        public String sdk_user_id;
        public String token_key;
        public String token_value;
        public String user_id;
    }
}
