/*
 * Binds the fourteen views of a recommendation row onto a SubAdapter.ViewHolderRec: a title layout
 * and title text, then four item slots, each with a layout, an image and a text. bind resolves
 * each resource id within source through the finder and casts the view to the field's type. unbind
 * sets all fourteen fields back to null. Code that fills the holder may read its fields only
 * between these two calls.
 */
package com.galvovex.qujing.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.qujing.R;

public class SubAdapter$ViewHolderRec$$ViewBinder<T extends SubAdapter.ViewHolderRec> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field description, and a widget of
   * the wrong class makes castView fail. Each of the four slots therefore needs its layout, image
   * and text ids in the inflated row. Slot n uses ids ending in n; for example, slot 3 is
   * item_sub_home_rec_lay3, iv3 and tv3.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_lay, "field 'layRecTitle'");
    target.layRecTitle = finder.castView(view, R.id.item_sub_home_rec_lay, "field 'layRecTitle'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'");
    target.tvRecTitle = finder.castView(view, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'");
    target.layRecItem1 = finder.castView(view, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'");
    target.layRecItem2 = finder.castView(view, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'");
    target.layRecItem3 = finder.castView(view, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'");
    target.layRecItem4 = finder.castView(view, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'");
    target.ivRecItem1 = finder.castView(view, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'");
    target.ivRecItem2 = finder.castView(view, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'");
    target.ivRecItem3 = finder.castView(view, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'");
    target.ivRecItem4 = finder.castView(view, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'");
    target.tvRecItem1 = finder.castView(view, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'");
    target.tvRecItem2 = finder.castView(view, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'");
    target.tvRecItem3 = finder.castView(view, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'");
    target.tvRecItem4 = finder.castView(view, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'");
  }

  /**
   * Nulls the same fourteen fields that bind set and releases the views. Keep the two lists
   * matched when a slot is added or removed.
   */
  @Override public void unbind(T target) {
    target.layRecTitle = null;
    target.tvRecTitle = null;
    target.layRecItem1 = null;
    target.layRecItem2 = null;
    target.layRecItem3 = null;
    target.layRecItem4 = null;
    target.ivRecItem1 = null;
    target.ivRecItem2 = null;
    target.ivRecItem3 = null;
    target.ivRecItem4 = null;
    target.tvRecItem1 = null;
    target.tvRecItem2 = null;
    target.tvRecItem3 = null;
    target.tvRecItem4 = null;
  }
}
