/*
 * Looks up the head image, name, job, show-more tag and ShadowLayout of a OnePeopleViewHolder by
 * resource id in its item view, checks each one's type and stores it in the holder's fields;
 * unbind sets the fields back to null. If a required view is missing from the layout, the
 * constructor fails and names the field. The holder's constructor reaches this class through
 * ButterKnife.bind.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.shadowLayout.ShadowLayout;

public class PoliticalListAdapterNew$OnePeopleViewHolder_ViewBinding implements Unbinder {
  private PoliticalListAdapterNew.OnePeopleViewHolder target;

  public PoliticalListAdapterNew$OnePeopleViewHolder_ViewBinding(PoliticalListAdapterNew.OnePeopleViewHolder target,
      View source) {
    this.target = target;

    target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
    target.tvHomePoliName = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'", TextView.class);
    target.tvHomePoliJob = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'", TextView.class);
    target.tvPoliticalShowMoreTag = Utils.findRequiredViewAsType(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'", TextView.class);
    target.shadow_layout = Utils.findRequiredViewAsType(source, R.id.shadow_layout, "field 'shadow_layout'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    PoliticalListAdapterNew.OnePeopleViewHolder target = this.target;
    // target is cleared before the fields, so unbind works only once and a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHomePoliticalItemHead = null;
    target.tvHomePoliName = null;
    target.tvHomePoliJob = null;
    target.tvPoliticalShowMoreTag = null;
    target.shadow_layout = null;
  }
}
