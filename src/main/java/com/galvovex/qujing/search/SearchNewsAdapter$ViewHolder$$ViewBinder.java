/*
 * Binds and clears the title, time and article-type text views of a SearchNewsAdapter.ViewHolder
 * for one search result row.
 */
package com.galvovex.qujing.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.qujing.R;

public class SearchNewsAdapter$ViewHolder$$ViewBinder<T extends SearchNewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source, reported by its field name if absent, and cast to the
   * field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_item_title, "field 'newsItemTitle'");
    target.newsItemTitle = finder.castView(view, R.id.news_item_title, "field 'newsItemTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_article_type, "field 'tvArticleType'");
    target.tvArticleType = finder.castView(view, R.id.tv_article_type, "field 'tvArticleType'");
  }

  /**
   * Drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.newsItemTitle = null;
    target.time = null;
    target.tvArticleType = null;
  }
}
