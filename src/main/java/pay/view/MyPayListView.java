/*
 * View callback that receives the current user's payment list data.
 */
package pay.view;

import com.galvovex.qujing.pay.PayCommentBean;

import app.common.view.LoadingView;

public interface MyPayListView extends LoadingView{
	void getMyPayListView(PayCommentBean body);
}
