package com.galvovex.qujing.political.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class SearchPoliticalAdapter$ViewHolder_ViewBinding implements Unbinder {

  /**
   * The title view is looked up only to check it exists. The constructor then always throws, so no
   * instance is ever made.
   */
  public SearchPoliticalAdapter$ViewHolder_ViewBinding(SearchPoliticalAdapter$ViewHolder holder,
      View view) {
    Utils.findRequiredViewAsType(view, R.id.news_item_title, "field 'newsItemTitle'", TextView.class);
    // The holder has no field to receive the view, so binding always fails here.
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
