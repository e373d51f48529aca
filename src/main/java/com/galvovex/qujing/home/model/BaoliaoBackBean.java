/*
 * Keeps the state of a report form as one Serializable object: entered text and media type, local
 * image and video paths, category and city lists, the chosen category, index and reporter, and the
 * city, place and time. Fields are public, so the accessors are optional. city, takePosition,
 * takeTime, the category lists and the selections have no accessors and are read directly.
 */
package com.galvovex.qujing.home.model;

import com.galvovex.qujing.miviLor.bean.CategoryBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an instance also writes the reporter in selectReporter, which is Serializable, and
 * every element of the CategoryBean lists. Writing fails with NotSerializableException if any of
 * those objects cannot be serialized.
 */
public class BaoliaoBackBean implements Serializable{
    public String name;
    public String phone;
    public String topic;
    public String mediaType;
    public String baoliaoContent;
    public ArrayList<String> mImageList;//多张图片的本地路径
    public ArrayList<String> mVideoList;//多段视频的本地路径

    public ArrayList<CategoryBean> categoryBeans;//分类数据
    public ArrayList<CategoryBean> cityListData;//城市列表数组
    public long selectCatID;//选中的分类id
    public int selectIndex;

    public ArrayList<String> inselectImgDataList; //预览选中的图片
    public ArrayList<String> inselectVideoDataList; //预览选中的视频
    public BaoLiaoReporterBean selectReporter;//选中的记者
    public String city;
    public String takePosition;
    public String takeTime;
    public String getBaoliaoContent() {
        return baoliaoContent;
    }

    public ArrayList<String> getInselectImgDataList() {
        return inselectImgDataList;
    }

    public ArrayList<String> getInselectVideoDataList() {
        return inselectVideoDataList;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTopic() {
        return topic;
    }

    public ArrayList<String> getmImageList() {
        return mImageList;
    }

    public ArrayList<String> getmVideoList() {
        return mVideoList;
    }

    public void setBaoliaoContent(String baoliaoContent) {
        this.baoliaoContent = baoliaoContent;
    }

    public void setInselectImgDataList(ArrayList<String> inselectImgDataList) {
        this.inselectImgDataList = inselectImgDataList;
    }

    public void setInselectVideoDataList(ArrayList<String> inselectVideoDataList) {
        this.inselectVideoDataList = inselectVideoDataList;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setmImageList(ArrayList<String> mImageList) {
        this.mImageList = mImageList;
    }

    public void setmVideoList(ArrayList<String> mVideoList) {
        this.mVideoList = mVideoList;
    }
}
