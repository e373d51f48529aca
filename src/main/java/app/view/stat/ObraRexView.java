/*
 * Loading view that is given an ArticalStatCountBean.
 */
package app.view.stat;

import app.common.view.LoadingView;

import com.galvovex.qujing.newsdetail.bean.ArticalStatCountBean;

public interface ObraRexView extends LoadingView {
    void getObraRexCount(ArticalStatCountBean bean);
}
