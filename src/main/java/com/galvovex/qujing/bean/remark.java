/*
 * Serializable pair of public strings: a news id and the comment text.
 */
package com.galvovex.qujing.bean;

import java.io.Serializable;

public class remark implements Serializable {
    public String news_id;
    public String comment;
}
