/*
 * Plain Serializable holder of a notice title, content and flag.
 */
package com.galvovex.qujing.miviLor.bean;

import java.io.Serializable;

public class SocialNoticeBean implements Serializable {
    public boolean saveFlag;
    public String title;
    public String content;
}
