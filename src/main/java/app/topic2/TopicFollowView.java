/*
 * Callback that receives a TopicListBean from a topic follow query.
 */
package app.topic2;

import com.galvovex.qujing.topicPlus.bean.TopicListBean;

public interface TopicFollowView {
    void getTopicFollow(TopicListBean bean);
}
