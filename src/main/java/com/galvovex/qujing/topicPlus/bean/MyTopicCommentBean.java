/*
 * Serializable record of one comment or praise entry on a topic, with a helper that turns a JSON
 * array into a list of these records.
 */
package com.galvovex.qujing.topicPlus.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class MyTopicCommentBean implements Serializable {
    public String createTime;
    public String commentUserName;
    public String praiseUserName;
    public String selfContent;
    public String commentContent;
    public String topicTitle;
    public String avatar;
    public int topicID;
    public String columnID;
    public int discussID;
    public int commentID;
    public int praiseID;

    /**
     * Never returns null. A Gson result of null, as for empty input, gives an empty list, and
     * malformed JSON prints the stack trace and also gives an empty list.
     */
    public static ArrayList<MyTopicCommentBean> arrayConfigBeanFromData(String str) {
        try {
            ArrayList<MyTopicCommentBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<MyTopicCommentBean>>() {
            }.getType());
            return list != null ? list : new ArrayList<MyTopicCommentBean>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<MyTopicCommentBean>();
        }
    }
}
