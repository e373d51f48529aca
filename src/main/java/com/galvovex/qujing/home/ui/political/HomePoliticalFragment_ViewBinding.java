/*
 * Binds eight views of a HomePoliticalFragment layout into the fragment's fields, and clears them
 * again. The constructor looks each view up under the given source view and casts it to the
 * field's type. unbind drops the fragment reference first and then nulls every field, so it can
 * run only once per binding.
 */
package com.galvovex.qujing.home.ui.political;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class HomePoliticalFragment_ViewBinding implements Unbinder {
  private HomePoliticalFragment target;

  public HomePoliticalFragment_ViewBinding(HomePoliticalFragment target, View source) {
    this.target = target;

    // Each lookup is required: if a view is missing from the source, or is of another class, Utils
    // throws an exception that names the field given in the quoted description.
    target.tvAreaPolitical = Utils.findRequiredViewAsType(source, R.id.tv_area_political, "field 'tvAreaPolitical'", TextView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    target.layoutError = Utils.findRequiredViewAsType(source, 2131297882, "field 'layoutError'", LinearLayout.class);
    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, 2131300234, "field 'view_error_tv'", TextView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, 2131300233, "field 'errorIv'", ImageView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, 2131296544, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    HomePoliticalFragment target = this.target;
    // A second call finds target already null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAreaPolitical = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.list_layout = null;
    target.view_error_tv = null;
    target.errorIv = null;
    target.contentInitProgressbar = null;
    target.recyclerView = null;
  }
}
