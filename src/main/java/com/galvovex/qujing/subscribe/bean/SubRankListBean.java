/*
 * Parses with Gson a list of RecSubListBean groups, each with a type, name and column id, two
 * lists of AudioArticleBean, and a phase info object.
 */
package com.galvovex.qujing.subscribe.bean;

import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.RecSubColumn.RecSubsPhaseInfoBean;
import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;

public class SubRankListBean implements Serializable {
    public ArrayList<RecSubListBean> recSubList;

    /**
     * Returns null on malformed, null or empty input; the exception is only printed.
     */
    public static SubRankListBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, SubRankListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class RecSubListBean implements Serializable {
        public String recType;
        public ArrayList<AudioArticleBean> recSubs;
        public RecSubsPhaseInfoBean rankPhaseInfor;
        public String recName;
        public String columnID;
        public ArrayList<AudioArticleBean> recArticles;
    }
}
