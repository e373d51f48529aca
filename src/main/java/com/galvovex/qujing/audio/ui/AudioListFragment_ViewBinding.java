/*
 * Binds AudioListFragment's list, loading indicator, floating image and two error layouts from the
 * source view into the fragment's fields. It also sends debounced clicks on the general error
 * layout to onViewClicked. A required view that is missing, or of the wrong type, makes the
 * constructor throw an error naming the field. unbind sets all eight fields to null, removes the
 * click listener, and throws if called twice.
 */
package com.galvovex.qujing.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

/** Binds the audio column's views (audio_list_fragment) and its error layout's click. */
public class AudioListFragment_ViewBinding implements Unbinder {
  private AudioListFragment target;

  private View layoutErrorView;

  /**
   * This is the only constructor, so the caller must pass the fragment's inflated root as source.
   */
  public AudioListFragment_ViewBinding(final AudioListFragment target, View source) {
    this.target = target;

    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    // layout_error is first looked up as a plain View, so that the same object can take the click
    // listener and be kept for unbind.
    View view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    // Kept separately because unbind sets the fragment's field to null before it removes the
    // listener.
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_av, "field 'loadingView'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    AudioListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFloatingHomeMsg = null;
    target.recyclerview = null;
    target.view_error_iv = null;
    target.view_error_tv = null;
    target.layout_error = null;
    target.restrict_error_tv = null;
    target.layout_column_restrict_error = null;
    target.loadingView = null;

    // The debouncing listener captures the fragment, so removing it releases that reference.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
