/*
 * Pairs a display title with a flag string passed to the constructor.
 */
package com.galvovex.qujing.audio.bean;

public class OrderDataBean{
     public String title;
     public String flag;

    public OrderDataBean(String title, String flag) {
        this.title = title;
        this.flag = flag;
    }
}
