/*
 * Models section data in which each element pairs a column description with its list of articles.
 * arrayNewsSpecialDataResponseFromData parses a JSON array of such elements, while
 * ColumnEntity.objectFromData parses one column object on its own. Both use Gson and match JSON
 * keys to field names.
 */
package com.galvovex.qujing.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class NewsSpecialDataResponse implements Serializable {
    private ColumnEntity column;
    private ArrayList<ListEntity> list;

    /**
     * Unlike the single-object parsers in these beans, this never returns null: a null result and
     * any parse failure both become a new empty list. Callers can therefore iterate at once, but
     * cannot tell an empty array from a failed parse.
     */
    public static ArrayList<NewsSpecialDataResponse> arrayNewsSpecialDataResponseFromData(String str) {
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // NewsSpecialDataResponse objects rather than maps.
            ArrayList<NewsSpecialDataResponse> list = new Gson().fromJson(str, new TypeToken<ArrayList<NewsSpecialDataResponse>>() {
            }.getType());
            return list != null ? list : new ArrayList<NewsSpecialDataResponse>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<NewsSpecialDataResponse>();
        }
    }

    /**
     * Either value may be null when its key is missing, even in an element of a list that parsed
     * without error.
     */
    public ColumnEntity getColumn() {
        return column;
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * Column settings. hasMore is a boolean, several flags are ints and many are Strings, so a
     * number sent for hasMore, or non-numeric text for an int, fails the whole parse.
     */
    public static class ColumnEntity implements Serializable {
        public boolean hasMore;
        public String subscript;
        public String subscriptPic;
        public String importantPeNum;
        public String imgBigUrl;
        public String colSubRelID;
        public String colLifeBg;
        public int tipOffType;
        public String showColRead;
        public String showColPubTime;
        public int topicDetailType;
        public int hasSubColumn;
        public String fullNodeName;
        public String keyword;
        public int accessType;
        public String allowUserGroupID;
        public String bulShowMore;
        private String columnName;
        private int columnID;
        private String description;
        private String columnStyle;
        private String linkUrl;
        private int topCount;
        private String imgUrl;
        private int isHide;

        /**
         * Returns null for a null str or a parse failure, which lets a column be read from JSON
         * apart from any article list.
         */
        public static ColumnEntity objectFromData(String str) {
            try {
                return new Gson().fromJson(str, ColumnEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public String getColumnName() {
            return columnName;
        }

        public int getColumnID() {
            return columnID;
        }

        public String getDescription() {
            return description;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getTopCount() {
            return topCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }
    }

    /** An article of a section, with the fields the news list's rows and the article screens read. */
    public static class ListEntity implements Serializable {
        /**
         * Every field here is a String, so numeric JSON values such as fileID or countClick arrive
         * in text form; 123 becomes "123", and callers must parse it before doing arithmetic.
         */
        public String fileID;
        public String columnID;
        public String articleType;
        public String title;
        /**
         * abstract is a Java keyword and cannot name a field, so the annotation maps the JSON key
         * abstract onto abstractX.
         */
        @SerializedName("abstract")
        public String abstractX;
        public String linkID;
        public String contentUrl;
        public String pic1;
        public String pic2;
        public String pic3;
        public String picCount;
        public String bigPic;
        public String imgUrl;
        public String sharePic;
        public String audioUrl;
        public String videoUrl;
        public String publishTime;
        public String countClick;
        public String countDiscuss;
        public String countPraise;
        public String version;
    }
}
