/*
 * Holds a reply about account binding: a message and a userInfo block with a name field and a code
 * field for each of wx, qq and wb, parsed from JSON by Gson.
 */
package com.galvovex.qujing.bean;

import com.google.gson.Gson;
import java.io.Serializable;

public class userBindOtherBean implements Serializable {
    private UserInfoBean userInfo;
    private String msg;

    /**
     * Returns null on a parse error; a missing userInfo key leaves getUserInfo returning null.
     */
    public static userBindOtherBean objectFromData(String json) {
        try {
            return new Gson().fromJson(json, userBindOtherBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The only setter, so callers can replace the message after parsing.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class UserInfoBean implements Serializable {
        private String wxname;
        private String wxcode;
        private String qqcode;
        private String qqname;
        private String wbcode;
        private String wbname;

        public String getWxname() {
            return wxname;
        }

        public String getWxcode() {
            return wxcode;
        }

        public String getQqcode() {
            return qqcode;
        }

        public String getQqname() {
            return qqname;
        }

        public String getWbcode() {
            return wbcode;
        }

        public String getWbname() {
            return wbname;
        }
    }
}
