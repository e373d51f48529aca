/*
 * Maps a JSON reply into a success flag and a two-level list, where each entry of recSubList holds
 * a recSubs list of column records. objectFromData is the only way in. Gson fills the fields by
 * their JSON names, so a key that is absent leaves its field at null, 0 or false. An absent list
 * stays null rather than becoming empty, so callers must null-check both lists before walking
 * them.
 */
package com.galvovex.qujing.newsdetail.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class RecSubColumnsTypeBean implements Serializable {
    private boolean success;
    private ArrayList<RecSubListBean> recSubList;

    /**
     * Parses with a fresh Gson on each call. A malformed string is caught, printed and turned into
     * null, and a null string also gives null, so callers cannot tell a parse failure from no
     * input.
     */
    public static RecSubColumnsTypeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, RecSubColumnsTypeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean getSuccess() {
        return success;
    }

    public ArrayList<RecSubListBean> getRecSubList() {
        return recSubList;
    }

    /**
     * One group of sub-columns; recSubs is null when the group's JSON has no such key.
     */
    public static class RecSubListBean implements Serializable {
        private ArrayList<RecSubsBean> recSubs;

        public ArrayList<RecSubsBean> getRecSubs() {
            return recSubs;
        }

        /**
         * One column record. Most fields are public and several have no getter, so callers read
         * them directly. The int flags such as isHide and hasSubColumn are kept as raw numbers,
         * with no mapping to meanings here.
         */
        public static class RecSubsBean implements Serializable {
            public String subscript;
            public String subscriptPic;
            public int videoType;
            public String allowUserGroupID;
            public int accessType;
            public int columnID;
            public String columnName;
            public String description;
            public String columnStyle;
            public String channelType;
            public int topCount;
            public String imgUrl;
            public int isHide;
            public int hasSubColumn;
            public String keyword;
            public String fullColumn;
            public String imgBigUrl;
            public String imgUrlUncheck;
            public int showColRead;
            public int showColPubTime;
            public String colLifeBg;
            public int topicDetailType;
            public String linkUrl;
            public String hideArticleSource;
            /**
             * Unlike its neighbours this field is private, so getPoliticsType is the only way to
             * read it; Gson still fills it by reflection.
             */
            private int politicsType;

            public int getColumnID() {
                return columnID;
            }

            public String getColumnName() {
                return columnName;
            }

            public String getDescription() {
                return description;
            }

            public String getColumnStyle() {
                return columnStyle;
            }

            public String getChannelType() {
                return channelType;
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

            public int getHasSubColumn() {
                return hasSubColumn;
            }

            public String getKeyword() {
                return keyword;
            }

            public String getFullColumn() {
                return fullColumn;
            }

            public String getImgBigUrl() {
                return imgBigUrl;
            }

            public String getImgUrlUncheck() {
                return imgUrlUncheck;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public int getPoliticsType() {
                return politicsType;
            }
        }
    }
}
