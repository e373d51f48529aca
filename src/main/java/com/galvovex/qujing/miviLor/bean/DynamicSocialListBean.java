/*
 * Holds one social feed post as parsed by Gson, with nested holders for the poster, its circle
 * info, and attachments carrying images and video info. Static helpers turn JSON text into one
 * post, a list of posts, or a single nested part. The single-object helpers return null on bad
 * input while the list helper returns an empty list, so only the former need null checks. Gson
 * fills fields by matching their names to JSON keys, so renaming any field drops that value from
 * parsing.
 */
package com.galvovex.qujing.miviLor.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class DynamicSocialListBean implements Serializable {
    public String id;
    public String status;
    public userInfoBean userInfo;
    public String categoryName;
    public String takePhotoTime;
    public String areaName;
    public String takePhotoPosition;
    public String gpsPosition;
    public circleInfoBean circleInfo;
    public String content;
    /**
     * Booleans absent from the JSON stay false, and the longs categoryID and areaID stay 0, since
     * Gson leaves missing keys at the Java default.
     */
    public boolean isHeaderView;
    public String creatTime;
    public String countPraise;
    public String isPraise;
    public String countDiscuss;
    public attachementsBean attachements;
    public String attachmentType;
    public boolean nodataFlag;
    public String modifyTime;
    public String isFollow;
    public String countClick;
    public String countShare;
    public long categoryID;
    public long areaID;
    /**
     * Private with only a getter: Gson still sets it by reflection, but other code can only read
     * it.
     */
    private String ipLocation;

    /**
     * Returns null when Gson throws, for example on malformed JSON, and a null input string also
     * yields null, so callers must check the result.
     */
    public static DynamicSocialListBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, DynamicSocialListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the element type past erasure, so each element
     * becomes a DynamicSocialListBean rather than a generic map; a null result or a parse error
     * gives an empty list.
     */
    public static ArrayList<DynamicSocialListBean> arrayListFromData(String str) {
        try {
            ArrayList<DynamicSocialListBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<DynamicSocialListBean>>() {
            }.getType());
            return list != null ? list : new ArrayList<DynamicSocialListBean>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<DynamicSocialListBean>();
        }
    }

    public String getIpLocation() {
        return ipLocation;
    }

    /**
     * Every nested holder implements Serializable, which Java serialization of a post needs
     * whenever that nested field is non-null.
     */
    public static class userInfoBean implements Serializable {
        public String avatar;
        public String uid;
        public String nickName;
        public String isFollow;
        public String relateType;
        public String userTpye;

        public static userInfoBean objectFromData(String str) {
            try {
                return new Gson().fromJson(str, userInfoBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static class attachementsBean implements Serializable {
        /**
         * Gson reads the element type from this field's generic signature, so it builds imagesBean
         * objects here without a TypeToken.
         */
        public ArrayList<imagesBean> images;
        public videoInfoBean videoInfo;
        public String type;

        public static attachementsBean objectFromData(String str) {
            try {
                return new Gson().fromJson(str, attachementsBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public static class imagesBean implements Serializable {
            public String url;
        }
    }

    public static class circleInfoBean implements Serializable {
        public String uid;
        public String fileID;
        public String type;
        public String title;

        public static circleInfoBean objectFromData(String str) {
            try {
                return new Gson().fromJson(str, circleInfoBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static class videoInfoBean implements Serializable {
        public String cover;
        public String url;
    }
}
