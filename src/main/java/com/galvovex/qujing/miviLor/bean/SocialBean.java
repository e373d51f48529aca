/*
 * Plain Serializable holder of a title, content, two image paths and a flag, with no logic.
 */
package com.galvovex.qujing.miviLor.bean;

import java.io.Serializable;

public class SocialBean implements Serializable {
    public boolean saveFlag;
    public String title;
    public String content;
    public String headerImgPath;
    public String bgImgPath;
}
