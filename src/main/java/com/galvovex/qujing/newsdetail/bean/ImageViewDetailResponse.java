/*
 * Models an image-gallery detail: its title, column, keywords, image entries and ad entries, plus
 * three int switches for discussion, sharing and thumbs. objectFromData parses the whole tree with
 * Gson in one call, filling nested ImagesEntity objects from the images array. JSON keys are
 * matched to fields by their exact names. Each parsed object is a fresh tree, so nothing is shared
 * between two parses.
 */
package com.galvovex.qujing.newsdetail.bean;

import com.galvovex.qujing.bean.AdvBean;
import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class ImageViewDetailResponse implements Serializable {
    /**
     * Public and left null when the JSON has no adv key, as is every other object field here.
     */
    public ArrayList<AdvBean> adv;
    private int columnID;
    private String title;
    private ArrayList<ImagesEntity> images;
    private int discussClosed;
    private int shareClosed;
    private int thumbsClosed;
    private String columnName;
    private String keywords;

    /**
     * Any parse error is printed and swallowed, giving null, and a null str also gives null, so
     * callers must check the result before use.
     */
    public static ImageViewDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ImageViewDetailResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getColumnID() {
        return columnID;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<ImagesEntity> getImages() {
        return images;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public int getShareClosed() {
        return shareClosed;
    }

    public int getThumbsClosed() {
        return thumbsClosed;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getKeywords() {
        return keywords;
    }

    /**
     * One gallery entry. imageUrl, summary and sharePic sit behind accessors, and only imageUrl
     * and summary can be changed after parsing. The link and ad fields are public and have no
     * accessors.
     */
    public static class ImagesEntity implements Serializable {
        public int imageType;
        public String advTitle;
        public String adSubscript;
        public String contentUrl;
        public int adLinkType;
        public int advID;
        public int adArticleType;
        public int articleLinkID;
        public int articleID;
        public String type;
        private String imageUrl;
        private String summary;
        private String sharePic;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSharePic() {
            return sharePic;
        }
    }
}
