/*
 * Models an article detail response: title, abstract, content, column, images, praise data,
 * attached widgets, a free-form related value, int switches for discussion, sharing and thumbs,
 * and several fields with non-ASCII names. objectFromData fills it from JSON with Gson. Most
 * fields are public and matched by name; widgets and related are read through getters.
 */
package com.galvovex.qujing.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class NewsDetailResponse implements Serializable {
    public String attAbstract;
    public String title;
    public int discussClosed;
    public int shareClosed;
    public int thumbsClosed;
    public String content;
    public ArrayList<ImagesBean.ImagearrayBean> images;
    public String 音频标题;
    public String 音频文件;
    public int columnID;
    public String 活动开始时间;
    public String 活动结束时间;
    public String editorVersion;
    public String columnName;
    public String praiseAmount;
    public String praiseDescription;
    private WidgetsBean widgets;
    /**
     * The JSON key fileID fills the Java field fileId; without this annotation the difference in
     * case would leave the field at 0.
     */
    @SerializedName("fileID")
    public int fileId;
    public String version;
    public int countPraise;
    /** The related articles, as the server sends them. */
    private Object related;

    /**
     * Returns null for a null str, or for any parse failure after printing the stack trace.
     */
    public static NewsDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsDetailResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public WidgetsBean getWidgets() {
        return widgets;
    }

    public Object getRelated() {
        return related;
    }

    /**
     * ImagesBean has no fields of its own and serves only as the enclosing name of ImagearrayBean,
     * the element type of images.
     */
    public static class ImagesBean implements Serializable {

        public static class ImagearrayBean implements Serializable {
            public String imageUrl;
            public String summary;
            public String ref;
            private String title;
            private String linkUrl;
            private int order;

            public ImagearrayBean() {
            }

            /**
             * The parameters run summary, ref, title, linkUrl, imageUrl, order, which differs from
             * the field order, so positional arguments must follow this list.
             */
            public ImagearrayBean(String summary, String ref, String title, String linkUrl, String imageUrl, int order) {
                this.summary = summary;
                this.ref = ref;
                this.title = title;
                this.linkUrl = linkUrl;
                this.imageUrl = imageUrl;
                this.order = order;
            }
        }
    }

    /**
     * file holds title and url pairs, and is null when the widgets object has no file key.
     */
    public static class WidgetsBean implements Serializable {
        public ArrayList<ArrayBean> file;

        public static class ArrayBean implements Serializable {
            public String title;
            public String url;
        }
    }
}
