/*
 * Models an article's detail as parsed by Gson. It holds text fields such as title, subtitle,
 * content, author and publish time, images typed as NewsDetailResponse.ImagesBean, attachments,
 * layout fields, a share URL, a version number and related articles. RelatedEntity and
 * AttachmentBean are the nested entry types. Each class offers a single-string objectFromData that
 * returns null on any failure.
 */
package com.galvovex.qujing.digital.epaper.bean;

import com.galvovex.qujing.newsdetail.bean.NewsDetailResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EpaperNewsDetailResponse implements Serializable {
    /**
     * This field is private, unlike its siblings, but Gson fills fields by reflection, so related
     * is still read from JSON. Other code reaches it through getRelated and setRelated.
     */
    private ArrayList<RelatedEntity> related;
    public String source;
    public ArrayList<NewsDetailResponse.ImagesBean> images;
    public String layoutId;
    public String shareUrl;
    public String layout;
    public int discussClosed;
    public String fileId;
    public String title;
    public String subtitle;
    public String content;
    public String editor;
    public int articleType;
    public List<AttachmentBean> attachment;
    public String publishtime;
    public String author;
    public String attAbstract;
    public long version;
    public String collaborator;



    public static EpaperNewsDetailResponse objectFromData(String str) {

        // Any failure, malformed JSON included, gives null, so callers must check the result
        // before use.
        try {
            return new Gson().fromJson(str, EpaperNewsDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public ArrayList<RelatedEntity> getRelated() {
        return related;
    }

    public void setRelated(ArrayList<RelatedEntity> related) {
        this.related = related;
    }

    /**
     * One related article: ID, URL, title, source and source ID, publish time and type, all
     * private with accessors. It has the same four parser shapes as the other beans.
     */
    public static class RelatedEntity implements Serializable {

        private int relId;
        private String relUrl;
        private String title;
        private String source;
        private int sourceID;
        private String publishtime;
        private int articleType;

        public static List<RelatedEntity> arrayRelatedEntityFromData(String str) {

            // The TypeToken keeps the element type, so the list holds RelatedEntity objects. With
            // no try block, Gson errors reach the caller.
            Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static RelatedEntity objectFromData(String str) {

            try {
                return new Gson().fromJson(str, RelatedEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

        public int getRelId() {
            return relId;
        }

        public void setRelId(int relId) {
            this.relId = relId;
        }

        public String getRelUrl() {
            return relUrl;
        }

        public void setRelUrl(String relUrl) {
            this.relUrl = relUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public int getSourceID() {
            return sourceID;
        }

        public void setSourceID(int sourceID) {
            this.sourceID = sourceID;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public static RelatedEntity objectFromData(String str, String key) {

            try {
                // The value under key is read as JSON text and parsed again. A missing key, or
                // input that is not a JSON object, logs the JSONException and returns null.
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), RelatedEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<RelatedEntity> arrayRelatedEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On JSONException the list parser returns a new empty list rather than null.
            return new ArrayList();
        }
    }

    /**
     * One attachment: a URL, an int type and content text. It has only the whole-string parser,
     * which returns null on any failure.
     */
    public static class AttachmentBean implements Serializable {

        public String url;
        public int type;
        public String content;

        public static AttachmentBean objectFromData(String str) {

            try {
                return new Gson().fromJson(str, AttachmentBean.class);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
