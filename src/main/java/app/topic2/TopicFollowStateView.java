/*
 * Loading view told the follow result for a topic ID as an integer check state.
 */
package app.topic2;

import app.common.view.LoadingView;

public interface TopicFollowStateView extends LoadingView {
    void followResult(String topicId, int isCheck);
}
