/*
 * Screen contract for a comment list. The first page and later pages arrive through separate
 * calls, with toggles for refresh completion and load-more.
 */
package member.web;

import app.common.view.LoadingView;

import com.galvovex.qujing.memberCenter.beans.MyComment;

import java.util.ArrayList;

public interface CommentListView extends LoadingView {

    void showComments(ArrayList<MyComment.ListEntity> comments);

    void setRefreshComplete(boolean showNoDataLayout, boolean showNoDataMinHeight);

    void setLoadMoreEnabled(boolean enabled);

    void showMoreComments(ArrayList<MyComment.ListEntity> comments);
}
