/*
 * Gson model for an audit entry, with one helper that parses a JSON array into a list.
 */
package com.galvovex.qujing.bean;

import com.galvovex.qujing.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AuditBean implements Serializable {
    public String taskID;
    public String auditFaceUrl;
    public String auditNickName;
    public int type;
    public int status;

    public static List<AuditBean> arrayAuditBeanFromData(String json) {
        List<AuditBean> auditBeanList = new ArrayList<>();
        try {
            // Empty input or any exception leaves the initial empty list, so both "" and a
            // malformed array return an empty list.
            if (!StringUtils.isEmpty(json)) {
                Type listType = new TypeToken<ArrayList<AuditBean>>() {
                }.getType();
                auditBeanList = new Gson().fromJson(json, listType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return auditBeanList;
    }

}
