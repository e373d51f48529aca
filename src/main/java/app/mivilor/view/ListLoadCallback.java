/*
 * Loading-aware screen contract that receives either a first page or a following page of detail
 * entries, each delivered with a tag string.
 */
package app.mivilor.view;

import com.galvovex.qujing.miviLor.bean.SocialDetailBean;

import app.common.view.LoadingView;

import java.util.ArrayList;

public interface ListLoadCallback extends LoadingView {

    void getNewDetailData(ArrayList<SocialDetailBean.infoBean> infoBeans, String tag);

    void getNextDetailData(ArrayList<SocialDetailBean.infoBean> infoBeans, String tag);
}
