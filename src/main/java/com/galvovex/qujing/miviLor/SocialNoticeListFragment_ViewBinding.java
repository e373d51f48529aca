/*
 * Binds five views from an inflated layout into a fragment's fields by resource id, then clears
 * them on unbind. The constructor must run first; unbind may run only once, since it drops the
 * target and a second call throws.
 */
package com.galvovex.qujing.miviLor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class SocialNoticeListFragment_ViewBinding implements Unbinder {
  private SocialNoticeListFragment target;

  public SocialNoticeListFragment_ViewBinding(SocialNoticeListFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is of another type, and the quoted text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'recyclerView'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.layoutError=Utils.findRequiredViewAsType(source, R.id.layout_error_view, "field 'layoutError'", LinearLayout.class);
    target.errorIv=Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.view_error_tv=Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialNoticeListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes any later unbind hit the null check above.
    this.target = null;

    // Nulling the fields stops the fragment from holding views after unbinding.
    target.recyclerView = null;
    target.loadingView = null;
    target.layoutError=null;
    target.errorIv=null;
    target.view_error_tv=null;
  }
}
