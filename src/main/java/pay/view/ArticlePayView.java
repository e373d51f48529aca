/*
 * Callbacks a view implements to receive an article's paid-user list and article parameters.
 */
package pay.view;

import com.galvovex.qujing.pay.PayCommentBean;

import app.common.view.LoadingView;

import java.util.HashMap;

public interface ArticlePayView extends LoadingView {
    void getArticalPayUserListView(PayCommentBean body);

    void getArticle(HashMap<String, String> param);

}
