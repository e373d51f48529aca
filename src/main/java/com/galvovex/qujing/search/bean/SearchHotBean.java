/*
 * Holds the hot-search lists of articles, topics and words, and parses topic or word arrays from
 * JSON with Gson. The two static parsers read a JSON array string into a typed list through a
 * TypeToken, since a plain class literal would lose the element type. A null result or any parse
 * error gives an empty list instead, so these parsers never return null. The nested beans only
 * expose their fields, which Gson fills by reflection.
 */
package com.galvovex.qujing.search.bean;

import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class SearchHotBean implements Serializable {
    /**
     * These lists stay null until they are set or filled by Gson, so their getters may return
     * null.
     */
    private ArrayList<AudioArticleBean> articleList;
    private ArrayList<TopicListBean> topicList;
    private ArrayList<WordListBean> wordList;

    public static ArrayList<WordListBean> jsonObjDataWordList(String json) {
        try {
            // The anonymous TypeToken subclass carries ArrayList<WordListBean>, so Gson builds
            // WordListBean items rather than generic maps.
            ArrayList<WordListBean> list = new Gson().fromJson(json, new TypeToken<ArrayList<WordListBean>>() {
            }.getType());
            // Gson gives null for empty or "null" input, and that becomes an empty list here.
            return list != null ? list : new ArrayList<WordListBean>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<WordListBean>();
        }
    }

    public static ArrayList<TopicListBean> jsonObjDataTopicList(String json) {
        try {
            // Same handling as the word parser, with TopicListBean items.
            ArrayList<TopicListBean> list = new Gson().fromJson(json, new TypeToken<ArrayList<TopicListBean>>() {
            }.getType());
            return list != null ? list : new ArrayList<TopicListBean>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<TopicListBean>();
        }
    }

    public ArrayList<AudioArticleBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(ArrayList<AudioArticleBean> articleList) {
        this.articleList = articleList;
    }

    public ArrayList<TopicListBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(ArrayList<TopicListBean> topicList) {
        this.topicList = topicList;
    }

    public ArrayList<WordListBean> getWordList() {
        return wordList;
    }

    public void setWordList(ArrayList<WordListBean> wordList) {
        this.wordList = wordList;
    }

    public static class WordListBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class TopicListBean implements Serializable {
        private String title;
        private String pic;
        private String topicId;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getTopicId() {
            return topicId;
        }
    }
}
