/*
 * View contract for an article screen, generic in the article type T. A presenter calls it to
 * render content and stat counts, show loading state and toasts, and report errors.
 */
package view.contract;

import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;

import java.util.HashMap;

public interface ArticleView<T> {
	
	public void refreshView(T article);
	
	public void showToast(String msg);
	
	public void showContentLayout(boolean isShowContent);
	
	public void setLoading(boolean isLoading);

	/**
	 * 重新显示正文
	 */
	public void getArticle(HashMap<String, String> data);

	/**
	 * 重新显示正文数据相关数量
	 */
	public void getObraRexCount(ArticalStatCountBean count);
	void showError(boolean bTaskError, Throwable e);
}
