/*
 * Fills the five view fields of a NormalViewHolder from its item view and clears them again on
 * unbind. The constructor looks up each id in source with findRequiredViewAsType, which also
 * checks the view's type and uses the quoted string to name the field if it fails. The holder's
 * constructor reaches this class through ButterKnife.bind. unbind can run only once, because it
 * nulls target before the fields and a second call then throws IllegalStateException.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class PoliticalListAdapterNew$NormalViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a null value here is what marks the bindings as cleared.
   */
  private PoliticalListAdapterNew.NormalViewHolder target;

  public PoliticalListAdapterNew$NormalViewHolder_ViewBinding(PoliticalListAdapterNew.NormalViewHolder target,
      View source) {
    this.target = target;

    target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
    target.tvHomePoliName = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'", TextView.class);
    target.tvHomePoliJob = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'", TextView.class);
    target.tvPoliticalShowMoreTag = Utils.findRequiredViewAsType(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'", TextView.class);
    target.listPoliticalArticlesContainer = Utils.findRequiredViewAsType(source, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PoliticalListAdapterNew.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHomePoliticalItemHead = null;
    target.tvHomePoliName = null;
    target.tvHomePoliJob = null;
    target.tvPoliticalShowMoreTag = null;
    target.listPoliticalArticlesContainer = null;
  }
}
