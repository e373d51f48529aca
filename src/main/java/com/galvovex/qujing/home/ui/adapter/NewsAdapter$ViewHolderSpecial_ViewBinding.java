/*
 * Binds four views of a NewsAdapter.ViewHolderSpecial row, three TextViews and one ImageView, into
 * holder fields by resource id. unbind() releases them and throws when run twice.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class NewsAdapter$ViewHolderSpecial_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderSpecial target;

  /**
   * A missing id or a wrong view class makes the lookup throw IllegalStateException naming the
   * field. The layout must carry all four ids.
   */
  public NewsAdapter$ViewHolderSpecial_ViewBinding(NewsAdapter.ViewHolderSpecial target,
      View source) {
    this.target = target;

    target.tvSpecialNum = Utils.findRequiredViewAsType(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'", TextView.class);
    target.tvSpecialTitle = Utils.findRequiredViewAsType(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'", TextView.class);
    target.tvSpecialMore = Utils.findRequiredViewAsType(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'", TextView.class);
    target.imgBj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'imgBj'", ImageView.class);
  }

  @Override
  public void unbind() {
    // After the first call target is null, so calling again throws before any field is touched.
    NewsAdapter.ViewHolderSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpecialNum = null;
    target.tvSpecialTitle = null;
    target.tvSpecialMore = null;
    target.imgBj = null;
  }
}
