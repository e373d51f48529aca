/*
 * Parses with Gson the subscription home reply: a list of SublistBean entries, each pairing one
 * column's SubcolumnBean with the list of its articles. Fields are filled by name from JSON keys,
 * and any key the reply lacks leaves its field null, 0 or false.
 */
package com.galvovex.qujing.subscribe.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class HomeSubscribeBean implements Serializable {
    /**
     * Public and not derived from sublist; it holds a value only if the JSON has a sublistSize
     * key, and is 0 otherwise.
     */
    public int sublistSize;
    private ArrayList<SublistBean> sublist;
    private boolean success;

    /**
     * Returns null on malformed JSON or on null or empty input; getSublist may also return null
     * when the reply has no sublist key.
     */
    public static HomeSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, HomeSubscribeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<SublistBean> getSublist() {
        return sublist;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class SublistBean implements Serializable {
        private SubcolumnBean subcolumn;
        private ArrayList<SubArticallistBean> subArticallist;

        public SubcolumnBean getSubcolumn() {
            return subcolumn;
        }

        public ArrayList<SubArticallistBean> getSubArticallist() {
            return subArticallist;
        }

        public static class SubArticallistBean implements Serializable {
            private int fileID;
            // the article's fields that the list rows read, carried when the entry is written back to JSON (SubListFragment.installSubscribeTypeB)
            private String articleType, title, tag, columnID, linkID, pic1, pic2, pic3, imgUrl, bigPic, publishTime, realPublishTime, countClick, videoUrl, contentUrl, source;

            public int getFileID() {
                return fileID;
            }
        }

        public static class SubcolumnBean implements Serializable {
            private String columnName;
            private String imgUrl;
            private int columnID;
            /**
             * isUserSubscribe and userID stay as strings exactly as the reply gives them.
             */
            private String isUserSubscribe;
            private String userID;

            public String getColumnName() {
                return columnName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getColumnID() {
                return columnID;
            }

            public String getIsUserSubscribe() {
                return isUserSubscribe;
            }

            public String getUserID() {
                return userID;
            }
        }
    }
}
