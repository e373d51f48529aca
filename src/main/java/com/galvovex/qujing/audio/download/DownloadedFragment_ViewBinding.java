/*
 * Fills the fragment's six view fields from an inflated layout and routes clicks on the select-all
 * checkbox and the delete button to the fragment's onClick; unbind clears both and may run only
 * once.
 */
package com.galvovex.qujing.audio.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class DownloadedFragment_ViewBinding implements Unbinder {
  private DownloadedFragment target;

  private View bottomCheckboxView;

  private View bottomDeleteView;

  public DownloadedFragment_ViewBinding(final DownloadedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.nodata_hint = Utils.findRequiredViewAsType(source, R.id.download_hint, "field 'nodata_hint'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.download_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bottom_checkbox, "field 'bottom_checkbox' and method 'onClick'");
    target.bottom_checkbox = Utils.castView(view, R.id.bottom_checkbox, "field 'bottom_checkbox'", CheckBox.class);
    // Kept so unbind can detach the listener after the fragment's field is cleared.
    bottomCheckboxView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.select_hint = Utils.findRequiredViewAsType(source, R.id.select_hint, "field 'select_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_delete_button, "field 'bottom_delete_button' and method 'onClick'");
    target.bottom_delete_button = Utils.castView(view, R.id.bottom_delete_button, "field 'bottom_delete_button'", TextView.class);
    bottomDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadedFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodata_hint = null;
    target.recyclerView = null;
    target.bottom_layout = null;
    target.bottom_checkbox = null;
    target.select_hint = null;
    target.bottom_delete_button = null;

    // Listeners are removed from the views as well, so the views no longer hold a path back to the
    // fragment.
    bottomCheckboxView.setOnClickListener(null);
    bottomCheckboxView = null;
    bottomDeleteView.setOnClickListener(null);
    bottomDeleteView = null;
  }
}
