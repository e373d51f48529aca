/*
 * Loading view that is given a list of reply responses to show.
 */
package app.view.contract;

import app.common.view.LoadingView;

import com.galvovex.qujing.baoliao.bean.MySourceReplyListResponse;

import java.util.ArrayList;

public interface ReplyListView extends LoadingView {
    void showReplyList(ArrayList<MySourceReplyListResponse> dictionaryList);
}
