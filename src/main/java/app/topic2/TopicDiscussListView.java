/*
 * Callback that receives a loaded topic discussion list response.
 */
package app.topic2;

import com.galvovex.qujing.topicPlus.bean.TopicDetailDiscussListResponse;

public interface TopicDiscussListView {
    void getTopicDiscussList(TopicDetailDiscussListResponse topicListBean);
}
