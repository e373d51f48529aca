package com.galvovex.qujing.newsdetail.bean;

import java.io.Serializable;

/**
 * Five string fields and no parser of its own. All of them start null.
 */
public class SeeLiving implements Serializable {
    public String linkID;
    public String fileId;
    public String title;
    public String content;
    public String publishtime;
}
