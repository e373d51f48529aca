/*
 * Handles the related-article lookup started by the list fragment for relation type "1". When
 * article data is present, it starts a column lookup by the article's linkID, whose
 * ColumnInfoCallback shows the floating button. It also sets the button's tap action to
 * RelationArticleClickListener right away. The icon and relation id are kept for both helpers.
 */
package com.galvovex.qujing.quanerioPlus.ui;

import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.audio.bean.AudioArticleParentBean;

import analytics.ArticleNavigator;
import app.audio.view.SuccessCallback;

 class RelationArticleCallback implements SuccessCallback<AudioArticleParentBean> {

    final String imageUrl;

    final int relationId;

    final QuaneRioPlusColumnListFragment fragment;

    RelationArticleCallback(QuaneRioPlusColumnListFragment fragment, String imageUrl, int relationId) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
        this.relationId = relationId;
    }

    @Override
    public void onSuccess(AudioArticleParentBean bean) {
        if (bean != null) {
            AudioArticleBean data = bean.data;
            if (data != null) {
                ArticleNavigator.loadColumnAndOpen(fragment.activity,data.getLinkID(),false,new ColumnInfoCallback(this));
                fragment.bottom_scroll_floating_view.setOnClickListener(new RelationArticleClickListener(this,bean));
            }
        }
    }
}
