/*
 * Holds one reporter record that Gson fills from JSON by reflection on the private fields, so the
 * field names are the JSON keys; several accessors expose fields under other names. Both parse
 * helpers swallow exceptions and return an empty list or a blank bean instead.
 */
package com.galvovex.qujing.home.model;

import com.galvovex.qujing.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class BaoLiaoReporterBean implements Serializable {
    private int contributeNum;

    private String createTime;

    private String des;

    private int fansNum;

    private String faceUrl;

    private String isFollow;

    private String isTipoff;
    private String msg;

    private String name;

    private int reporterID;
    private String status;
    private String updateTime;

    /**
     * Sets only name and reporterID; every other field keeps its default.
     */
    public BaoLiaoReporterBean(String name, int id) {
        this.name = name;
        this.reporterID = id;
    }

    /**
     * Turns a JSON array string into a list, and any exception gives a new empty list. A null or
     * empty input makes Gson return null, which is returned as is.
     */
    public static ArrayList<BaoLiaoReporterBean> arrayListFromData(String str) {
        ArrayList<BaoLiaoReporterBean> beans = new ArrayList<>();
        try {
            Type listType = new TypeToken<ArrayList<BaoLiaoReporterBean>>() {
            }.getType();
            beans = new Gson().fromJson(str, listType);
        } catch (Exception e) {
            e.printStackTrace();
            beans = new ArrayList<>();
        }

        return beans;
    }

    /**
     * The blank bean made first is only a placeholder. A parse exception yields another blank
     * bean, so null comes back only when Gson returns it for null or empty input.
     */
    public static BaoLiaoReporterBean objectFromData(String str) {
        BaoLiaoReporterBean bean = new BaoLiaoReporterBean();
        try {
            bean = new Gson().fromJson(str, BaoLiaoReporterBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            bean = new BaoLiaoReporterBean();
        }

        return bean;
    }

    public int getContributeNum() {
        return this.contributeNum;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDes() {
        return this.des;
    }

    /**
     * Reads fansNum; setFans writes the same field.
     */
    public int getFans() {
        return this.fansNum;
    }

    public String getIsFollow() {
        return this.isFollow;
    }

    public String getIsTipoff() {
        return this.isTipoff;
    }

    /**
     * When msg is empty per StringUtils.isEmpty, the placeholder text is stored into the field, so
     * later reads and any serialization see the placeholder, not the empty value.
     */
    public String getMsg() {
        if (StringUtils.isEmpty(msg)) {
            msg = "暂无数据";
        }

        return this.msg;
    }

    /**
     * Returns faceUrl; setPic writes the same field.
     */
    public String getPic() {
        return this.faceUrl;
    }

    public int getReportId() {
        return this.reporterID;
    }

    public String getReportName() {
        return this.name;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setContributeNum(int contributeNum) {
        this.contributeNum = contributeNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setFans(int fans) {
        this.fansNum = fans;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsTipoff(String isTipoff) {
        this.isTipoff = isTipoff;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPic(String pic) {
        this.faceUrl = pic;
    }

    public void setReportId(int reportId) {
        this.reporterID = reportId;
    }

    public void setReportName(String reportName) {
        this.name = reportName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Used by objectFromData for its blank result.
     */
    public BaoLiaoReporterBean() {
    }
}
