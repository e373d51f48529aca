/*
 * Loading-aware screen contract that receives social user list entries, first as a new page and
 * then as further pages.
 */
package app.mivilor.view;

import com.galvovex.qujing.miviLor.bean.SocialUserListBean;

import app.common.view.LoadingView;

import java.util.ArrayList;

public interface SocialListView2 extends LoadingView {

    void getNewData(ArrayList<SocialUserListBean.listBean> mDatas);

    void getNextData(ArrayList<SocialUserListBean.listBean> mDatas);
}
