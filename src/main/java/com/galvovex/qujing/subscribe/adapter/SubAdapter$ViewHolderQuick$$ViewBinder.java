/*
 * Binds the eleven views of a quick-news row onto a SubAdapter.ViewHolderQuick: a title text, a
 * "more" layout, and three item slots, each with a layout, a content text and a tag text. bind
 * looks up each resource id inside source through the finder and casts the view to the field's
 * declared type. unbind clears the same fields. The holder's fields may be read only after bind
 * and before unbind.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.qujing.R;

public class SubAdapter$ViewHolderQuick$$ViewBinder<T extends SubAdapter.ViewHolderQuick> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with the quoted field description if the id
   * is absent from source. castView then converts the found View to the field's type, so a layout
   * that uses a different widget class under an id fails here, not later. The ids must match both
   * the layout and the holder.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'");
    target.tvQuickTitle = finder.castView(view, R.id.news_quick_title_tv, "field 'tvQuickTitle'");
    view = finder.findRequiredView(source, R.id.news_quick_more_lay, "field 'layQuickMore'");
    target.layQuickMore = finder.castView(view, R.id.news_quick_more_lay, "field 'layQuickMore'");
    view = finder.findRequiredView(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'");
    target.layQuickItem1 = finder.castView(view, R.id.news_quick_item_lay1, "field 'layQuickItem1'");
    view = finder.findRequiredView(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'");
    target.layQuickItem2 = finder.castView(view, R.id.news_quick_item_lay2, "field 'layQuickItem2'");
    view = finder.findRequiredView(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'");
    target.layQuickItem3 = finder.castView(view, R.id.news_quick_item_lay3, "field 'layQuickItem3'");
    view = finder.findRequiredView(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'");
    target.tvQuickItem1 = finder.castView(view, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'");
    view = finder.findRequiredView(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'");
    target.tvQuickItem2 = finder.castView(view, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'");
    view = finder.findRequiredView(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'");
    target.tvQuickItem3 = finder.castView(view, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'");
    view = finder.findRequiredView(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'");
    target.tvQuickTag1 = finder.castView(view, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'");
    view = finder.findRequiredView(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'");
    target.tvQuickTag2 = finder.castView(view, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'");
    view = finder.findRequiredView(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'");
    target.tvQuickTag3 = finder.castView(view, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'");
  }

  /**
   * Drops every reference that bind set, so the holder stops holding the row's views. Any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvQuickTitle = null;
    target.layQuickMore = null;
    target.layQuickItem1 = null;
    target.layQuickItem2 = null;
    target.layQuickItem3 = null;
    target.tvQuickItem1 = null;
    target.tvQuickItem2 = null;
    target.tvQuickItem3 = null;
    target.tvQuickTag1 = null;
    target.tvQuickTag2 = null;
    target.tvQuickTag3 = null;
  }
}
