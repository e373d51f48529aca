/*
 * Loading view that receives a topic's main detail info and pages of its discussion list, with the
 * page number and a more-pages indicator.
 */
package app.topic2;

import com.galvovex.qujing.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.qujing.topicPlus.bean.TopicDetailMainInfoResponse;

import app.common.view.LoadingView;

public interface TopicDetailView extends LoadingView {
    void setTopicDetailBaseInfo(TopicDetailMainInfoResponse response);

    void setTopicDetailDiscussListData(boolean refresh, int pageNo, int hasMorePage, TopicDetailDiscussListResponse response);
}
