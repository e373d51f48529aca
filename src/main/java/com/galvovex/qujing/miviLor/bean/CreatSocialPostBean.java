/*
 * Plain Serializable holder of string fields for a new social post, with no logic; every field
 * starts null until set.
 */
package com.galvovex.qujing.miviLor.bean;

import java.io.Serializable;

public class CreatSocialPostBean implements Serializable {
    public String aid;
    public String content;
    public String attach;
    public String attachType;
    public String gpsPosition;
    public String takePhotoTime;
    public String takePhotoPosition;
    public String categoryID;
    public String areaID;
}
