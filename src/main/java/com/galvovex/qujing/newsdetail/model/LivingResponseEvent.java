/*
 * Plain Serializable carrier of live stream and article fields, filled by direct field assignment,
 * with no logic besides toString. publish starts at 1 and liveStatus at -1, so a fresh instance is
 * not all zeros.
 */
package com.galvovex.qujing.newsdetail.model;

import com.galvovex.qujing.newsdetail.bean.LivingResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class LivingResponseEvent implements Serializable{
    public String headerImgUrl;
    public String liveTitle;
    public int publish = 1;
    public int liveStatus = -1;//直播状态
    public int flag;
    public boolean isRefresh=false;
    public boolean isFromFragmentRefresh=false;
    public LivingResponse.MainEntity.LiveStream liveStream;
    public LivingResponse.MainEntity.ArticleInfo articleInfo;
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray;
    public String abstractX;
    public int liveDateStyle;
    public int liveJoinCountShow;
    /**
     * Prints only five fields; publish, liveStatus, the list and the flags are left out, so logs
     * do not show them.
     */
    @Override
    public String toString() {
        return "LivingResponseEvent{" +
                "liveTitle='" + liveTitle + '\'' +
                ", headerImgUrl='" + headerImgUrl + '\'' +
                ", flag=" + flag +
                ", liveStream=" + liveStream +
                ", articleInfo=" + articleInfo +
                '}';
    }
}
