/*
 * Binds the fragment's five view fields to the views with matching ids in the inflated layout, and
 * clears them again. The constructor looks each one up with Butter Knife's findRequiredViewAsType,
 * which fails if the id is absent or the view has another type. unbind nulls the fields and may be
 * called only once.
 */
package com.galvovex.qujing.miviLor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class ReporterListFragment_ViewBinding implements Unbinder {
  private ReporterListFragment target;

  public ReporterListFragment_ViewBinding(ReporterListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ReporterListFragment target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once unbinding is done.
    target.refreshLayout = null;
    target.header_view = null;
    target.recyclerView = null;
    target.layout_error = null;
    target.view_error_tv = null;
  }
}
