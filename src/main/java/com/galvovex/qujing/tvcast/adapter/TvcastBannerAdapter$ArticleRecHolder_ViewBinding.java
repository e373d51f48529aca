/*
 * Unbinder for the article holder; its constructor looks up the view with id text in the given
 * root and requires it to be a TextView.
 */
package com.galvovex.qujing.tvcast.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class TvcastBannerAdapter$ArticleRecHolder_ViewBinding implements Unbinder {
  public TvcastBannerAdapter$ArticleRecHolder_ViewBinding(TvcastBannerAdapter$ArticleRecHolder target,
      View source) {
    // Fails with an exception when the id is missing or the view is not a TextView.
    TextView textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
