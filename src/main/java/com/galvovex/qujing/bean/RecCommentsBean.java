/*
 * Serializable comment record with content, user name and title strings, readable through getters;
 * nothing in the class assigns them.
 */
package com.galvovex.qujing.bean;

import java.io.Serializable;

public class RecCommentsBean implements Serializable {
    private String content;
    private String userName;
    private String title;

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getTitle() {
        return title;
    }
}
