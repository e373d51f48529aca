/*
 * Parses a page of comments from JSON with Gson into NewsComment, whose list holds one ListEntity
 * per comment beside the paging fields haveMore, lastFileID and rowNumber and a notFind flag. Each
 * class offers two kinds of parser: one maps the whole string, the other first opens it with
 * org.json and maps only the value stored under a given key. The keyed parsers catch only
 * JSONException, giving null for a single object or an empty list for arrays. Of the unkeyed ones,
 * the object parsers catch every exception and return null, while the array parsers let Gson's
 * exceptions reach the caller. Each ListEntity also builds its location text by handing its two IP
 * fields to the application instance.
 */
package com.galvovex.qujing.comment.bean;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.baoliao.bean.MySourceReplyListResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsComment implements Serializable {

    /**
     * Gson fills fields by their Java names, as no naming annotations are present, so each field
     * matches the JSON key of the same spelling.
     */
    private boolean haveMore;
    private int lastFileID;
    private int rowNumber;
    /**
     * Stays null when the JSON lacks this key, because Gson leaves missing fields at their
     * defaults; callers should check before iterating.
     */
    private List<ListEntity> list;
    private boolean notFind;

    /**
     * The anonymous TypeToken subclass keeps the generic element type ArrayList<NewsComment>,
     * which a plain class literal would lose to erasure. Nothing is caught here, so malformed JSON
     * throws Gson's exception to the caller.
     */
    public static List<NewsComment> arrayNewsCommentFromData(String str) {

        Type listType = new TypeToken<ArrayList<NewsComment>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    /**
     * Unlike the array parser above, any exception is printed and turned into null, so every
     * caller must null-check the result.
     */
    public static NewsComment objectFromData(String str) {

        try {
            return new Gson().fromJson(str, NewsComment.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getLastFileID() {
        return lastFileID;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public boolean isHaveMore() {
        return haveMore;
    }

    public boolean isNotFind() {
        return notFind;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public void setLastFileID(int lastFileID) {
        this.lastFileID = lastFileID;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    /**
     * One comment as mapped from JSON: its author, content, praise count, creation time and avatar
     * URL, plus parent fields naming another comment and that comment's author, an attachment and
     * two IP fields.
     */
    public static class ListEntity implements Serializable {

        private int commentID;
        private int userID;
        private int parentID;
        private int parentUserID;
        private String parentUserName;
        private String parentContent;
        private String content;
        private String userName;
        private int type;
        private int countPraise;
        private String createTime;
        private String faceUrl;
        /**
         * Gson builds ListEntity through its implicit no-argument constructor, so these
         * initializers run and both flags stay false whenever the JSON omits them.
         */
        private boolean isHotComment = false;
        private boolean customFlag = false;

        private MySourceReplyListResponse.AttachmentsBean attachment;

        /**
         * ip and ipAddress have no getters of their own; getIpLocation passes both to the
         * application to produce the display text.
         */
        private String ip;
        private String ipAddress;

        public static List<ListEntity> arrayListEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListEntity>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        }

        /**
         * Catches every exception silently, without printing, and returns null.
         */
        public static ListEntity objectFromData(String str) {

            try {
                return new Gson().fromJson(str, ListEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

        public MySourceReplyListResponse.AttachmentsBean getAttachment() {
            return attachment;
        }

        public int getCommentID() {
            return commentID;
        }

        public String getContent() {
            return content;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean getCustomFlag() {
            return customFlag;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        /**
         * Passes ipAddress first and ip second to the application singleton, so the choice between
         * them and the formatting are decided there.
         */
        public String getIpLocation() {
            return ReaderApplication.getInstace().getIpLocationStr(ipAddress, ip);
        }

        public boolean getIsHotComment() {
            return isHotComment;
        }

        public String getParentContent() {
            return parentContent;
        }

        public int getParentID() {
            return parentID;
        }

        public int getParentUserID() {
            return parentUserID;
        }

        public String getParentUserName() {
            return parentUserName;
        }

        public int getType() {
            return type;
        }

        public int getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setAttachment(MySourceReplyListResponse.AttachmentsBean attachment) {
            this.attachment = attachment;
        }

        public void setCommentID(int commentID) {
            this.commentID = commentID;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCustomFlag(boolean is) {
            this.customFlag = is;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setIsHotComment(boolean is) {
            this.isHotComment = is;
        }

        public void setParentContent(String parentContent) {
            this.parentContent = parentContent;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
        }

        public void setParentUserID(int parentUserID) {
            this.parentUserID = parentUserID;
        }

        public void setParentUserName(String parentUserName) {
            this.parentUserName = parentUserName;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Two-stage parse: org.json reads the outer object, getString(key) returns the nested
         * value as text, and Gson maps that text. For example {"data":{"commentID":5}} with key
         * "data" yields an entity whose commentID is 5, while key "list" makes getString throw
         * JSONException, which is printed and ends in null. Gson's own syntax errors are not
         * caught.
         */
        public static ListEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), ListEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Same two-stage parse for an array stored under key. A JSONException yields a new empty
         * ArrayList rather than null, so on that path callers can iterate without a null check.
         */
        public static List<ListEntity> arrayListEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ListEntity>>() {
                }.getType();
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }
    }

    /**
     * Keyed form of objectFromData for the whole page: a missing key or unreadable outer JSON
     * prints the JSONException and returns null.
     */
    public static NewsComment objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), NewsComment.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keyed array form; only JSONException is handled, by returning an empty list, while Gson's
     * parse errors still propagate.
     */
    public static List<NewsComment> arrayNewsCommentFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<NewsComment>>() {
            }.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

}
