package com.galvovex.qujing.quanerioPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;

/**
 * Gson fills these fields by name. If a key is missing, imgUrl stays null and the ids stay 0.
 */
public class QuaneRioQuestionDetailBean implements Serializable {
    private String imgUrl;
    private int quanerioID;
    private int answerID;

    /**
     * Null on malformed or null input, never an exception.
     */
    public static QuaneRioQuestionDetailBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, QuaneRioQuestionDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getQuanerioID() {
        return quanerioID;
    }

    public int getAnswerID() {
        return answerID;
    }
}
