/*
 * Callback that receives the content response for one topic discussion.
 */
package app.topic2;

import com.galvovex.qujing.topicPlus.bean.TopicDiscussContentResponse;

public interface TopicDiscussView {
    void setTopicDiscussContent(TopicDiscussContentResponse response);
}
