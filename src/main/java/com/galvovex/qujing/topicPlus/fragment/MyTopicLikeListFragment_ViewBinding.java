package com.galvovex.qujing.topicPlus.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the six views that MyTopicLikeListFragment uses from an inflated layout into that
 * fragment's fields, and clears them again. The constructor looks up each id with
 * findRequiredViewAsType, which throws when the view is missing or of another type. unbind nulls
 * the same fields; only its first call works, and a second call throws IllegalStateException.
 */
public class MyTopicLikeListFragment_ViewBinding implements Unbinder {
  private MyTopicLikeListFragment target;

  public MyTopicLikeListFragment_ViewBinding(MyTopicLikeListFragment target, View source) {
    this.target = target;

    target.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyTopicLikeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated unbind hit the null check above.
    this.target = null;

    target.img_bj = null;
    target.recyclerview = null;
    target.loadingView = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.top_layout = null;
  }
}
