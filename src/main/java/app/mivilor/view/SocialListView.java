/*
 * Loading-aware screen contract for a mixed list of dynamic, audio-article and member-group
 * entries, delivered page by page.
 */
package app.mivilor.view;

import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.bean.MemberGroupBean;
import com.galvovex.qujing.miviLor.bean.DynamicSocialListBean;

import app.common.view.LoadingView;

import java.util.ArrayList;

/**
 *  动态、全部 （文章、语音、小组）混合view
 */
public interface SocialListView extends LoadingView {
    /**
     * Each batch carries a clear flag and the current and maximum page numbers;
     * showNextDynamicData takes the same arguments for a following page.
     */
    void showDynamicData(boolean clear, int curPage, int maxPage, ArrayList<DynamicSocialListBean> listBeans , ArrayList<AudioArticleBean> audioListBeans, ArrayList<MemberGroupBean> groupList);
    void showNextDynamicData(boolean clear, int curPage, int maxPage, ArrayList<DynamicSocialListBean> listBeans , ArrayList<AudioArticleBean> audioListBeans, ArrayList<MemberGroupBean> groupList);
}
