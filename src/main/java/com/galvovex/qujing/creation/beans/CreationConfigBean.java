/*
 * Holds a topic id and title parsed from JSON, trying Gson first, then fastjson.
 */
package com.galvovex.qujing.creation.beans;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

public class CreationConfigBean {

    public int topicID;
    public String topicTitle;

    public static CreationConfigBean objectFromData2(String json) {
        try {
            return new Gson().fromJson(json, CreationConfigBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return com.alibaba.fastjson.JSON.parseObject(json, CreationConfigBean.class);
            } catch (Exception e1) {
                e1.printStackTrace();
                // When both parsers fail, an empty bean results, with topicID 0 and topicTitle
                // null.
                return new CreationConfigBean();
            }
        }
    }
}
