/*
 * Holds one video entry: its video URL, an attachment type code, a cover image URL and a summary,
 * with plain getters and setters. arrayRecSubsBeanFromData parses a JSON array into a list of
 * them; Gson fills the private fields by name.
 */
package com.galvovex.qujing.smallVideo.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VideoBean implements Serializable {
    private String videoUrl;
    private int attType;
    private String imageUrl;
    private String summary;

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setAttType(int attType) {
        this.attType = attType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getAttType() {
        return attType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * The TypeToken keeps the element type for Gson. Null input returns null, and malformed JSON
     * throws JsonSyntaxException.
     */
    public static List<VideoBean> arrayRecSubsBeanFromData(String json) {

        Type listType = new TypeToken<ArrayList<VideoBean>>() {
        }.getType();

        return new Gson().fromJson(json, listType);
    }
}
