/*
 * Pairs a title with a Fragment as one page; both fields are public and mutable, and the
 * no-argument constructor leaves both null.
 */
package com.galvovex.qujing.audio.bean;

import androidx.fragment.app.Fragment;
import java.io.Serializable;

public class PageInfo implements Serializable {
    public Fragment fragment;
    public String title;

    public PageInfo() {
    }

    public PageInfo(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
