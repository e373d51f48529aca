/*
 * Opens a hot-search article when its title is tapped in the marquee. The tap position indexes the
 * same article list whose titles were given to the marquee, and the chosen bean is passed to the
 * activity's openHotSearch.
 */
package com.galvovex.qujing.home.ui;

import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.search.bean.SearchHotBean;
import com.galvovex.qujing.widget.MarqueeView;

class ArticleClickListener implements MarqueeView.OnItemClickListener {
    final ArticleLoadCallback articleLoadCallback;
    final SearchHotBean searchHotBean;

    ArticleClickListener(ArticleLoadCallback articleLoadCallback, SearchHotBean searchHotBean) {
        this.articleLoadCallback = articleLoadCallback;
        this.searchHotBean = searchHotBean;
    }

    @Override
    public void onItemClick(int position) {
        AudioArticleBean articleBean = searchHotBean.getArticleList().get(position);
        this.articleLoadCallback.articleLoadTask.activity.openHotSearch(articleBean);
    }
}
