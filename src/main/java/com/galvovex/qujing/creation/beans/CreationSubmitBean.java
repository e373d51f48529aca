/*
 * Serializable carrier of one submission's values: body text, title, up to three picture paths,
 * labels keyed by integer, video paths and URLs, topic and link ids, and flags.
 */
package com.galvovex.qujing.creation.beans;

import java.io.Serializable;
import java.util.HashMap;

public class CreationSubmitBean implements Serializable{

    public String content;
    public int aid;
    public int titleImageType;
    public String title;
    public String pic1;
    public String pic2;
    public String pic3;
    public int bigPic;
    public int isDarft;
    public  HashMap<Integer, String> currentLabelID;
    public String sign;
    public int isThreeArticleImg;
    public String topicName;
    public boolean isVideoArticle;
    public String videoHttpPath;
    public String videoFilePath;
    public String videoPicPath;
    public String videoPicHttpPath;
    public boolean saveFlag;
    public long topicID;
    public long linkID;
}
