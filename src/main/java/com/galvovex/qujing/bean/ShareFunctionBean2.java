/*
 * Serializable share-menu entry: a public icon resource int and display text, plus a title set
 * only by the three-argument constructor and read through getTitle.
 */
package com.galvovex.qujing.bean;

import java.io.Serializable;

public class ShareFunctionBean2 implements Serializable {
    public String shareFunctioTitle;
    public int shareFunctioImg;
    private String title;

    public ShareFunctionBean2() {
    }

    public ShareFunctionBean2(int shareFunctioImg, String shareFunctioTitle, String title) {
        this.shareFunctioImg = shareFunctioImg;
        this.shareFunctioTitle = shareFunctioTitle;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
