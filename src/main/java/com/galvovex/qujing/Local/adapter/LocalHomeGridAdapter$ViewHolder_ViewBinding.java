/*
 * Connects a LocalHomeGridAdapter.ViewHolder to its item view. The constructor looks up the image,
 * name and background views by id and stores them in the holder. unbind sets them and target to
 * null. Because target is then null, a second unbind throws IllegalStateException.
 */
package com.galvovex.qujing.Local.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.SelfadaptionImageView;

public class LocalHomeGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocalHomeGridAdapter.ViewHolder target;

  public LocalHomeGridAdapter$ViewHolder_ViewBinding(LocalHomeGridAdapter.ViewHolder target, View source) {
    this.target = target;
    target.localImg = Utils.<SelfadaptionImageView>findRequiredViewAsType(source, R.id.local_img, "field 'localImg'", SelfadaptionImageView.class);
    target.localName = Utils.<TextView>findRequiredViewAsType(source, R.id.local_name, "field 'localName'", TextView.class);
    // viewBg is fetched without a type check; the adapter only reads and sets its layout params.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    LocalHomeGridAdapter.ViewHolder viewHolder = this.target;
    if (viewHolder != null) {
      this.target = null;
      viewHolder.localImg = null;
      viewHolder.localName = null;
      viewHolder.viewBg = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
