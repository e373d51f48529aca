/*
 * Loading-aware screen contract for recommended social list entries, which arrive either as one
 * list or as a first page followed by later pages.
 */
package app.mivilor.view;

import com.galvovex.qujing.miviLor.bean.RecSocialListBean;

import app.common.view.LoadingView;

import java.util.ArrayList;

public interface SocialDataView extends LoadingView {

    void getRecSocialListData(ArrayList<RecSocialListBean> mDatas);


    /**
     * Each page arrives with a total string, a checked flag, a selected type and a selected
     * position.
     */
    void getNewData(ArrayList<RecSocialListBean> mDatas, String totalString, boolean checked, int mSelectedType,int  selectedPos);


    void getNextData(ArrayList<RecSocialListBean> mDatas, String totalString, boolean checked, int mSelectedType,int  selectedPos);
}
