/*
 * Wires the six view fields of the user detail activity from the root view in the constructor and
 * sets all six back to null in unbind. Each lookup throws at once if its id is missing, and every
 * typed lookup also throws on a view of the wrong type. unbind may run only once, because the
 * stored target is cleared before the fields.
 */
package com.galvovex.qujing.home.ui.political;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class PoliticalUserDetailActivity_ViewBinding implements Unbinder {
  private PoliticalUserDetailActivity target;

  public PoliticalUserDetailActivity_ViewBinding(PoliticalUserDetailActivity target, View source) {
    this.target = target;

    target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
    target.tvPoliticalDetailName = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_name, "field 'tvPoliticalDetailName'", TextView.class);
    target.tvPoliticalDetailDesTop = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_des_top, "field 'tvPoliticalDetailDesTop'", TextView.class);
    target.tvPoliticalDetailJop = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_jop, "field 'tvPoliticalDetailJop'", TextView.class);
    target.img_special_back = Utils.findRequiredViewAsType(source, R.id.img_special_back, "field 'img_special_back'", ImageView.class);
    // vPoliticalContent is declared as a plain View, so it is found without a type check.
    target.vPoliticalContent = Utils.findRequiredView(source, R.id.v_political_content, "field 'vPoliticalContent'");
  }

  @Override
  public void unbind() {
    PoliticalUserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on, any repeated unbind throws at the check above.
    this.target = null;

    target.imgHomePoliticalItemHead = null;
    target.tvPoliticalDetailName = null;
    target.tvPoliticalDetailDesTop = null;
    target.tvPoliticalDetailJop = null;
    target.img_special_back = null;
    target.vPoliticalContent = null;
  }
}
