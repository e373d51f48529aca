/*
 * Callbacks through which a loading view receives topic comment lists, first or further pages,
 * each with the last item ID used to page onward.
 */
package app.topic2;

import com.galvovex.qujing.topicPlus.bean.MyTopicCommentBean;

import java.util.ArrayList;

import app.common.view.LoadingView;

public interface MyTopicCommentView extends LoadingView {

    void showComments(ArrayList<MyTopicCommentBean> topicCommentBeans, String lastId);

    void showMoreComments(ArrayList<MyTopicCommentBean> topicCommentBeans, String lastId);
}
