/*
 * Serializable bag of public String fields that callers set and read directly, with no parsing of
 * its own.
 */
package com.galvovex.qujing.home.model;

import java.io.Serializable;

public class ForceUrlBean implements Serializable {
    public String uid;
    public String device_name;
    public String equipment;
    public String version;
    public String appkey;
    public String app_version_code;
    public String deviceFlag;
    public String channel_num;
    public String network_type;
    public String resolution;
    public String isp;
    public String ip;
    public String bussiness;
    public String nation;
    public String province;
    public String city;
    public String district;
    public String content;

    /**
     * Holds time, event and remark; no field of the outer class has this type, content being a
     * plain String.
     */
    public static class ContentBean implements Serializable {
        public String time;
        public String event;
        public String remark;
    }
}
