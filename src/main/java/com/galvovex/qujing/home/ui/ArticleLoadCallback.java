/*
 * Receives the hot-search result that ArticleLoadTask requests. When the result holds at least one
 * article, it hides the hint view and shows the article titles in the marquee found under the
 * task's root view. The marquee is stored on the activity and gets an ArticleClickListener holding
 * this same result, so tap positions index the list the titles were built from, in the same order.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;

import com.galvovex.qujing.R;
import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.search.bean.SearchHotBean;
import com.galvovex.qujing.widget.MarqueeView;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class ArticleLoadCallback implements ResultCallback<SearchHotBean> {
    final ArticleLoadTask articleLoadTask;

    ArticleLoadCallback(ArticleLoadTask articleLoadTask) {
        this.articleLoadTask = articleLoadTask;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(SearchHotBean result) {
        // A null result, a null list or an empty list leaves the hint visible and the marquee
        // untouched.
        if (result != null && result.getArticleList() != null && result.getArticleList().size() > 0) {
            this.articleLoadTask.hintView.setVisibility(View.GONE);
            this.articleLoadTask.activity.marqueeView = (MarqueeView) this.articleLoadTask.rootView.findViewById(R.id.articleMarqueeView);
            this.articleLoadTask.activity.marqueeView.setVisibility(View.VISIBLE);

            List<String> titles = new ArrayList<>();
            for (int i = 0; i < result.getArticleList().size(); ++i) {
                titles.add(result.getArticleList().get(i).getTitle());
            }

            // Text size is 15 when the app's olderVersion flag is set, otherwise 12.
            this.articleLoadTask.activity.marqueeView.setTextSize(this.articleLoadTask.activity.readApp.olderVersion ? 15 : 12);
            this.articleLoadTask.activity.marqueeView.setInterval(10000);
            this.articleLoadTask.activity.marqueeView.startMarquee(titles, 1);
            this.articleLoadTask.activity.marqueeView.setOnClickListener(this.articleLoadTask.activity.marqueeView);
            this.articleLoadTask.activity.marqueeView.setOnItemClickListener(new ArticleClickListener(this, result));
            if (titles.size() > 0) {
                this.articleLoadTask.activity.marqueeView.scheduleNext();
            }

        }
    }

    @Override
    public void onEmpty(SearchHotBean result) {
    }
}
