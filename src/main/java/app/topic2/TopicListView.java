/*
 * Loading view that receives paged topic lists, flagged as refresh or not, and single topic items.
 */
package app.topic2;

import com.galvovex.qujing.topicPlus.bean.TopicListBean;

import app.common.view.LoadingView;

public interface TopicListView extends LoadingView {
    void showTopicList(boolean isRefresh, int page, TopicListBean bean);

    void showTopicItem(TopicListBean bean);
}
