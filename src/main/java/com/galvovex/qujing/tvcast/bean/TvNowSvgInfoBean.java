/*
 * Read-only serializable record of a title and three time strings. With private fields and no
 * setters, outside code can fill it only through deserialization or reflection.
 */
package com.galvovex.qujing.tvcast.bean;

import java.io.Serializable;

public class TvNowSvgInfoBean implements Serializable {
    private String title;
    private String createTime;
    private String startTime;
    private String endTime;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
