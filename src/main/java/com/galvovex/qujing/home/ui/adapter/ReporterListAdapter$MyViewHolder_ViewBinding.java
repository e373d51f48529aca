/*
 * Connects each field of the reporter row holder to its view in an inflated row: the avatar, the
 * name, the description, the selection checkbox and the action label. The constructor fails when
 * an id is missing. unbind nulls the holder reference before it clears the fields, so calling
 * unbind a second time throws instead of clearing twice.
 */
package com.galvovex.qujing.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class ReporterListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ReporterListAdapter.MyViewHolder target;

    public ReporterListAdapter$MyViewHolder_ViewBinding(ReporterListAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
        target.img_checkbox = Utils.findRequiredViewAsType(source, R.id.img_checkbox, "field 'img_checkbox'", AppCompatCheckBox.class);
        target.report_tv = Utils.findRequiredViewAsType(source, R.id.report_tv, "field 'report_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        ReporterListAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.pic = null;
        target.title = null;
        target.des = null;
        target.img_checkbox = null;
        target.report_tv = null;
    }
}
