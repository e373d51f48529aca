/*
 * Connects a DownloadingFragment's view fields to views found in a source hierarchy, and sends
 * clicks on three of them to the fragment's single onClick. The constructor looks up each required
 * view by id and casts it where a specific type is needed. It keeps the three clickable views so
 * that unbind can detach their listeners later. unbind clears every field and may run only once.
 */
package com.galvovex.qujing.audio.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class DownloadingFragment_ViewBinding implements Unbinder {
  private DownloadingFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the fragment's own field holds the
   * typed reference.
   */
  private View operationTextView;

  private View operationIconView;

  private View bottomDeleteLayoutView;

  public DownloadingFragment_ViewBinding(final DownloadingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the quoted text only names the
    // member in that error message.
    target.hint = Utils.findRequiredView(source, R.id.download_hint, "field 'hint'");
    target.header = Utils.findRequiredView(source, R.id.download_header, "field 'header'");
    view = Utils.findRequiredView(source, R.id.download_operation_text, "field 'operationText' and method 'onClick'");
    target.operationText = Utils.castView(view, R.id.download_operation_text, "field 'operationText'", TextView.class);
    operationTextView = view;
    // Debounced listener: a click arriving too soon after a previous one is dropped, and the
    // clicked view is passed on so the one onClick can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_icon, "field 'operationIcon' and method 'onClick'");
    target.operationIcon = Utils.castView(view, R.id.left_icon, "field 'operationIcon'", ImageView.class);
    operationIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // No click handler is attached here, so no extra reference is stored for unbind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.download_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bottom_delete_layout, "field 'bottom_delete_layout' and method 'onClick'");
    target.bottom_delete_layout = Utils.castView(view, R.id.bottom_delete_layout, "field 'bottom_delete_layout'", RelativeLayout.class);
    bottomDeleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadingFragment target = this.target;
    // target is nulled right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hint = null;
    target.header = null;
    target.operationText = null;
    target.operationIcon = null;
    target.recyclerView = null;
    target.bottom_delete_layout = null;

    // Removing the listeners drops their anonymous-class reference to the fragment along with the
    // fields above.
    operationTextView.setOnClickListener(null);
    operationTextView = null;
    operationIconView.setOnClickListener(null);
    operationIconView = null;
    bottomDeleteLayoutView.setOnClickListener(null);
    bottomDeleteLayoutView = null;
  }
}
