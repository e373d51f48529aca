/*
 * Gson-mapped model for audio column responses. One payload can hold a list of column summaries
 * (ColumnsBean), a single column with its articles (ColumnBean holding ListBean entries), or both.
 * The static parsers never throw: they print the failure and return null, or an empty list in the
 * case of arrayListFromData. There is no @SerializedName, so Gson matches JSON keys to field
 * names, and renaming a field quietly drops its value. Every type is Serializable, so each field
 * type must stay serializable too.
 */
package com.galvovex.qujing.audio.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Top-level payload. Either field is null when its key is missing from the JSON.
 */
public class AudioColumnsBean implements Serializable {
    /**
     * Summary entries, with no articles in them.
     */
    private ArrayList<ColumnsBean> columns;
    /**
     * One column together with its article list.
     */
    private ColumnBean column;

    /**
     * Parses a bare JSON array of article entries. Gson gives null for null or empty input, and
     * that is turned into an empty list here, as malformed JSON is, so callers never get null.
     */
    public static ArrayList<ColumnBean.ListBean> arrayListFromData(String str) {
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ListBean objects and not maps.
            ArrayList<ColumnBean.ListBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<ColumnBean.ListBean>>() {
            }.getType());
            return list != null ? list : new ArrayList<ColumnBean.ListBean>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<ColumnBean.ListBean>();
        }
    }

    /**
     * Parses a single column object on its own, not wrapped in the outer payload. Gives null for
     * malformed, null or empty input.
     */
    public static ColumnBean objectFromData2(String str) {
        try {
            return new Gson().fromJson(str, ColumnBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Gives null for malformed JSON, and also for null or empty input, because Gson returns null
     * for those.
     */
    public static AudioColumnsBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AudioColumnsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<ColumnsBean> getColumns() {
        return columns;
    }

    public ColumnBean getColumn() {
        return column;
    }

    /**
     * A column and its articles. int fields missing from the JSON stay 0, and String fields stay
     * null.
     */
    public static class ColumnBean implements Serializable {
        private String total;
        private int showColPubTime;
        private int showColRead;
        private int parentID;
        private String colLifeBg;
        private String columnName;
        private int columnID;
        private ArrayList<ListBean> list;
        private int topCount;
        private String keyword;
        private int singleChildNum;
        private int childColumnRadio;

        public String getTotal() {
            return total;
        }

        public int getShowColPubTime() {
            return showColPubTime;
        }

        public int getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(int showColRead) {
            this.showColRead = showColRead;
        }

        public int getParentID() {
            return parentID;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public String getColumnName() {
            return columnName;
        }

        public int getColumnID() {
            return columnID;
        }

        /**
         * Returns the list the bean holds, not a copy, so changes made through it show in the
         * bean.
         */
        public ArrayList<ListBean> getList() {
            return list;
        }

        public int getTopCount() {
            return topCount;
        }

        public String getKeyword() {
            return keyword;
        }

        public int getSingleChildNum() {
            return singleChildNum;
        }

        public int getChildColumnRadio() {
            return childColumnRadio;
        }

        /**
         * One article. The Integer fields tell a key missing from the JSON (null) apart from an
         * explicit 0. Their int getters turn null into 0.
         */
        public static class ListBean implements Serializable {
            private Integer fileID;
            private boolean recall;
            private int articleType;
            private String pic1;
            private String title;
            private String audioUrl;
            private String editor;
            private String reporter;
            private String audioTime;
            private String author;
            private String audioPoster;
            private Integer thumbsClosed;
            private Integer shareClosed;
            private Integer discussClosed;
            private Integer countDiscuss;
            private Integer columnID;
            private String sharePic;
            private String contentUrl;
            private Integer version;
            private String publishTime;
            private String audioSize;
            private String originColumnName;
            private int originColumnID;
            private String keywords;
            private String abstractX;
            private String subTitle;

            public int getFileID() {
                return fileID;
            }

            /**
             * The Integer and int overloads both store a boxed value. A call with an int literal
             * picks the int overload.
             */
            public void setFileID(Integer fileID) {
                this.fileID = fileID;
            }

            public void setFileID(int fileID) {
                this.fileID = fileID;
            }

            public boolean isRecall() {
                return recall;
            }

            public void setRecall(boolean recall) {
                this.recall = recall;
            }

            public void setArticleType(int articleType) {
                this.articleType = articleType;
            }

            public String getPic1() {
                return pic1;
            }

            public void setPic1(String pic1) {
                this.pic1 = pic1;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }

            public String getEditor() {
                return editor;
            }

            public void setEditor(String editor) {
                this.editor = editor;
            }

            public String getReporter() {
                return reporter;
            }

            public void setReporter(String reporter) {
                this.reporter = reporter;
            }

            public String getAudioTime() {
                return audioTime;
            }

            public void setAudioTime(String audioTime) {
                this.audioTime = audioTime;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getAudioPoster() {
                return audioPoster;
            }

            public void setAudioPoster(String audioPoster) {
                this.audioPoster = audioPoster;
            }

            /**
             * Same pair of overloads as setFileID: either form can be passed, and both store an
             * Integer that the getters below read.
             */
            public void setThumbsClosed(Integer thumbsClosed) {
                this.thumbsClosed = thumbsClosed;
            }

            public void setThumbsClosed(int thumbsClosed) {
                this.thumbsClosed = thumbsClosed;
            }

            public void setShareClosed(Integer shareClosed) {
                this.shareClosed = shareClosed;
            }

            public void setShareClosed(int shareClosed) {
                this.shareClosed = shareClosed;
            }

            public void setDiscussClosed(Integer discussClosed) {
                this.discussClosed = discussClosed;
            }

            public void setDiscussClosed(int discussClosed) {
                this.discussClosed = discussClosed;
            }

            public void setCountDiscuss(Integer countDiscuss) {
                this.countDiscuss = countDiscuss;
            }

            public void setCountDiscuss(int countDiscuss) {
                this.countDiscuss = countDiscuss;
            }

            // A flag the server leaves out counts as 0 (open).
            public int getThumbsClosed() {
                return thumbsClosed == null ? 0 : thumbsClosed;
            }

            public int getShareClosed() {
                return shareClosed == null ? 0 : shareClosed;
            }

            public int getDiscussClosed() {
                return discussClosed == null ? 0 : discussClosed;
            }

            /**
             * Same null-to-0 rule, so a missing count reads as zero comments.
             */
            public int getCountDiscuss() {
                return countDiscuss == null ? 0 : countDiscuss;
            }

            /**
             * A missing columnID reads as 0, like the flags above.
             */
            public int getColumnID() {
                return columnID == null ? 0 : columnID;
            }

            public void setColumnID(Integer columnID) {
                this.columnID = columnID;
            }

            public void setColumnID(int columnID) {
                this.columnID = columnID;
            }

            public String getSharePic() {
                return sharePic;
            }

            public void setSharePic(String sharePic) {
                this.sharePic = sharePic;
            }

            public String getContentUrl() {
                return contentUrl;
            }

            public void setContentUrl(String contentUrl) {
                this.contentUrl = contentUrl;
            }

            /**
             * Returns the boxed value as it is, so unlike the int getters above it can be null.
             */
            public Integer getVersion() {
                return version;
            }

            public void setVersion(Integer version) {
                this.version = version;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getAudioSize() {
                return audioSize;
            }

            public String getOriginColumnName() {
                return originColumnName;
            }

            public void setOriginColumnName(String originColumnName) {
                this.originColumnName = originColumnName;
            }

            public void setOriginColumnID(int originColumnID) {
                this.originColumnID = originColumnID;
            }

            public String getKeywords() {
                return keywords;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public String getAbstractX() {
                return abstractX;
            }

            public String getSubTitle() {
                return subTitle;
            }
        }
    }

    /**
     * A column summary with no article list. isHide, showColRead and showColPubTime are ints that
     * stay 0 when their key is absent.
     */
    public static class ColumnsBean implements Serializable {
        private String columnName;
        private int showColPubTime;
        /**
         * lastPubTime, countClick and total are kept as strings, not parsed.
         */
        private String lastPubTime;
        private String colLifeBg;
        private String countClick;
        private String total;
        private int showColRead;
        private String description;
        private int columnID;
        private int isHide;

        public String getColumnName() {
            return columnName;
        }

        public int getShowColPubTime() {
            return showColPubTime;
        }

        public String getLastPubTime() {
            return lastPubTime;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public String getCountClick() {
            return countClick;
        }

        public String getTotal() {
            return total;
        }

        public int getShowColRead() {
            return showColRead;
        }

        public String getDescription() {
            return description;
        }

        public int getColumnID() {
            return columnID;
        }

        public int getIsHide() {
            return isHide;
        }
    }
}
