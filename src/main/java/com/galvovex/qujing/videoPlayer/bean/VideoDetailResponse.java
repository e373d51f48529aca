/*
 * Holds one video article's detail reply as Gson fills it from JSON: each field takes the JSON key
 * of the same name, except abstractX, which takes "abstract". The nested RelatedEntity and
 * VideoEntity lists carry related articles and the video files with their cover images; values are
 * read through getters, and widgets alone has a setter.
 */
package com.galvovex.qujing.videoPlayer.bean;

import com.galvovex.qujing.bean.AdvBean;
import com.galvovex.qujing.bean.CustomizeFieldsBean;
import com.galvovex.qujing.newsdetail.bean.NewsDetailResponse;
import com.galvovex.qujing.newsdetail.bean.NewsDetailResponse.WidgetsBean;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The response can go through Java serialization only if every type it holds, AdvBean,
 * CustomizeFieldsBean and WidgetsBean among them, is Serializable too; otherwise writing it throws
 * NotSerializableException.
 */
public class VideoDetailResponse implements Serializable {
    /**
     * These two lists are public and read directly, with no getters; like every object field here
     * they stay null when the reply lacks the key.
     */
    public ArrayList<AdvBean> adv;
    public ArrayList<CustomizeFieldsBean> customizeFields;
    /**
     * Number and boolean fields fall back to 0 or false when the key is absent, so a zero fileID
     * cannot be told apart from a missing one.
     */
    private int fileID;
    private String sharePic;
    private String columnName;
    private String keywords;
    private NewsDetailResponse.WidgetsBean widgets;
    private String contentUrl;
    private String version;
    private int shareClosed;
    private int thumbsClosed;
    private int discussClosed;
    private String title;
    private String reporter;
    private String author;
    private String editor;
    private String liability;
    private String content;
    private ArrayList<VideoEntity> videos;
    private String pic1;
    private String countClick;
    /**
     * Counts and the publish time arrive as Strings, so callers must parse them and allow for
     * null.
     */
    private String publishtime;
    private String countPraise;
    private ArrayList<RelatedEntity> related;
    private String source;
    private String tag;
    private String countDiscuss;
    /**
     * abstract is a Java keyword and cannot name a field, so this annotation maps the JSON key
     * "abstract" onto abstractX.
     */
    @SerializedName("abstract")
    private String abstractX;
    private boolean forbidDownload;

    public int getFileID() {
        return fileID;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getKeywords() {
        return keywords;
    }

    public NewsDetailResponse.WidgetsBean getWidgets() {
        return widgets;
    }

    /**
     * The only setter, so the widgets block can be replaced after parsing.
     */
    public void setWidgets(NewsDetailResponse.WidgetsBean widgets) {
        this.widgets = widgets;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getVersion() {
        return version;
    }

    public int getShareClosed() {
        return shareClosed;
    }

    public int getThumbsClosed() {
        return thumbsClosed;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public String getTitle() {
        return title;
    }

    public String getReporter() {
        return reporter;
    }

    public String getAuthor() {
        return author;
    }

    public String getEditor() {
        return editor;
    }

    public String getLiability() {
        return liability;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the list itself, not a copy, so a caller that changes it changes this response.
     */
    public ArrayList<VideoEntity> getVideos() {
        return videos;
    }

    public String getPic1() {
        return pic1;
    }

    public String getCountClick() {
        return countClick;
    }

    public String getpublishtime() {
        return publishtime;
    }

    public String getCountPraise() {
        return countPraise;
    }

    public ArrayList<RelatedEntity> getRelated() {
        return related;
    }

    public String getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public String getCountDiscuss() {
        return countDiscuss;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public boolean forbidDownload() {
        return forbidDownload;
    }

    public static class RelatedEntity implements Serializable {
        private String title;
        private int relId;
        private int columnID;
        private int articleType;
        private String publishTime;

        public String getTitle() {
            return title;
        }

        public int getRelId() {
            return relId;
        }

        public int getColumnID() {
            return columnID;
        }

        public int getArticleType() {
            return articleType;
        }

        /**
         * Gson matches names by case, so this field reads the key publishTime, while the outer
         * class reads publishtime.
         */
        public String getpublishTime() {
            return publishTime;
        }
    }

    public static class ImagesEntity implements Serializable {
    }

    public static class VideoEntity implements Serializable {
        private String imageUrl;
        private String videoUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
