/*
 * Serializable holder of public fields: title, url, pic, articleTime, the int columnID and fileID,
 * and a ProhibitedPlay flag.
 */
package com.galvovex.qujing.tvcast.bean;

import java.io.Serializable;

public class CastPlayerDataBean implements Serializable {
    public String articleTime;
    public boolean ProhibitedPlay;
    public String title;
    public String url;
    public String pic;
    public int columnID;
    public int fileID;
}
