/*
 * Looks up three TextViews of one search result row by id and stores them in the holder's fields,
 * and unbind nulls them again. The constructor must run on the inflated row before the holder
 * reads those fields, and unbind may be called only once per binding.
 */
package com.galvovex.qujing.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

/**
 * Binds a search result row from search_listview_item (the ButterKnife 10 form of
 * SearchNewsAdapter$ViewHolder$$ViewBinder).
 */
public class SearchNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchNewsAdapter.ViewHolder target;

  /**
   * Each lookup throws if the row lacks the id or the view is not a TextView, and the message
   * names the field that wanted it.
   */
  @UiThread
  public SearchNewsAdapter$ViewHolder_ViewBinding(SearchNewsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.newsItemTitle = Utils.findRequiredViewAsType(source, R.id.news_item_title, "field 'newsItemTitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvArticleType = Utils.findRequiredViewAsType(source, R.id.tv_article_type, "field 'tvArticleType'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchNewsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsItemTitle = null;
    target.time = null;
    target.tvArticleType = null;
  }
}
