/*
 * Wraps an article payload with a success flag; the static parser reads JSON into the inner
 * article bean, not into the wrapper.
 */
package com.galvovex.qujing.audio.bean;

import com.google.gson.Gson;

public class AudioArticleParentBean {
    public AudioArticleBean data;
    public boolean success;

    public AudioArticleParentBean(AudioArticleBean data, boolean success) {
        this.data = data;
        this.success = success;
    }

    /**
     * Any parse failure is printed and turns into null, so callers must check the result.
     */
    public static AudioArticleBean objectFromData(String str) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(str, AudioArticleBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public AudioArticleBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(AudioArticleBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
