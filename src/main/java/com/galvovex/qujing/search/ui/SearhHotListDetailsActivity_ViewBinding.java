/*
 * Connects the six view fields of SearhHotListDetailsActivity to views in the given layout. The
 * constructor looks up each id and casts it to its declared type, and fails if the view is absent.
 * unbind clears every field and the stored target. A second unbind call throws instead of silently
 * repeating.
 */
package com.galvovex.qujing.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class SearhHotListDetailsActivity_ViewBinding implements Unbinder {
	private SearhHotListDetailsActivity target;

	public SearhHotListDetailsActivity_ViewBinding(SearhHotListDetailsActivity target, View source) {
		this.target = target;

		target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
		target.hot_recyclerview = Utils.findRequiredViewAsType(source, R.id.hot_recyclerview, "field 'hot_recyclerview'", RecyclerView.class);
		target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
		target.header_bg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'header_bg'", ImageView.class);
		target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
		target.center_bg = Utils.findRequiredViewAsType(source, R.id.center_bg, "field 'center_bg'", ImageView.class);
	}

	@Override
	public void unbind() {
		SearhHotListDetailsActivity target = this.target;
		// The null target marks bindings already released, so double release is reported at once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.parent_layout = null;
		target.hot_recyclerview = null;
		target.toorbar_back_lay = null;
		target.header_bg = null;
		target.back = null;
		target.center_bg = null;
	}
}
