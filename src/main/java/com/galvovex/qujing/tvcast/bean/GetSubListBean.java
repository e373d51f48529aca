/*
 * Serializable holder of recType, recName and two AudioArticleBean lists, recArticles and recSubs,
 * with no logic.
 */
package com.galvovex.qujing.tvcast.bean;

import com.galvovex.qujing.audio.bean.AudioArticleBean;
import java.io.Serializable;
import java.util.ArrayList;

public class GetSubListBean implements Serializable {
    public int recType;
    public ArrayList<AudioArticleBean> recArticles;
    public ArrayList<AudioArticleBean> recSubs;
    public String recName;
}
