/*
 * Holds share content in public mutable fields, with nested applet and WXMP settings; imageData is
 * a String here, unlike the byte array in ShareDataModel, and unset fields stay null or zero.
 */
package com.galvovex.qujing.hybrid.model;

import java.util.Map;

public class ShareModel {
    public String title;
    public String url;
    public String description;
    public String imageUrl;
    public String imageData;
    public String imageLocalPath;
    public AppletModel applet;
    public WXMPConfigModel wxmp;

    public static class WXMPConfigModel {
        public String path;
        public String appId;
        public int env;
    }

    public static class AppletModel {
        public String path;
        public int open;
        public int env;
        public Map<String, Object> params;
    }
}
