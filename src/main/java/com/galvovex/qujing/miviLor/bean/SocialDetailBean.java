/*
 * Holds the detail of one social entry, made of its info record, related articles and notice list,
 * as parsed by Gson. Three static helpers parse the whole detail, a single notice, or an array of
 * notices. The two single-object helpers return null on failure, while the array helper returns an
 * empty list.
 */
package com.galvovex.qujing.miviLor.bean;

import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class SocialDetailBean implements Serializable {
    public RecSocialListBean info;
    public ArrayList<AudioArticleBean> relArticle;
    public ArrayList<infoBean> noticeList;

    public static SocialDetailBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, SocialDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses one infoBean notice, not a SocialDetailBean, so the result is a different type from
     * objectFromData's.
     */
    public static infoBean objectFromData2(String str) {
        try {
            return new Gson().fromJson(str, infoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null parse result and a caught parse error both become an empty list.
     */
    public static ArrayList<infoBean> arrayInfoListFromData(String str) {
        try {
            ArrayList<infoBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<infoBean>>() {
            }.getType());
            return list != null ? list : new ArrayList<infoBean>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<infoBean>();
        }
    }

    public static class infoBean implements Serializable {
        public String title;
        public String creatTime;
        public String content;
        public String status;
        public String noticeID;
        /**
         * Private with only a getter: Gson fills it by reflection, but callers can only read it.
         */
        private String ipLocation;

        public String getIpLocation() {
            return ipLocation;
        }
    }
}
