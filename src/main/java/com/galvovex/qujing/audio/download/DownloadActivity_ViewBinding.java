/*
 * Binds DownloadActivity's view fields from a root view and routes clicks on the back button, both
 * tab labels and the manage button to its onClick. The constructor does all lookups and keeps the
 * four clickable views so unbind can detach their listeners; unbind then nulls every field and may
 * run only once.
 */
package com.galvovex.qujing.audio.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ViewPagerSlide;

public class DownloadActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees this and throws.
   */
  private DownloadActivity target;

  private View leftBackView;

  private View myDownloadView;

  private View downloadingView;

  private View rightManagerView;

  public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type, so a layout change surfaces here at bind time.
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    leftBackView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding the clicked view,
    // whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_download, "field 'my_download' and method 'onClick'");
    target.my_download = Utils.castView(view, R.id.my_download, "field 'my_download'", TextView.class);
    myDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Indicator bars are bound as plain View with no click handler.
    target.my_download_view = Utils.findRequiredView(source, R.id.my_download_view, "field 'my_download_view'");
    view = Utils.findRequiredView(source, R.id.downloading, "field 'downloading' and method 'onClick'");
    target.downloading = Utils.castView(view, R.id.downloading, "field 'downloading'", TextView.class);
    downloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.downloading_view = Utils.findRequiredView(source, R.id.downloading_view, "field 'downloading_view'");
    view = Utils.findRequiredView(source, R.id.right_manager, "field 'right_manager' and method 'onClick'");
    target.right_manager = Utils.castView(view, R.id.right_manager, "field 'right_manager'", TextView.class);
    rightManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPagerSlide.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DownloadActivity target = this.target;
    // Guards against a double unbind, since the fields below are already null on a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so the guard trips on any later call.
    this.target = null;

    target.parent_layout = null;
    target.left_back = null;
    target.my_download = null;
    target.my_download_view = null;
    target.downloading = null;
    target.downloading_view = null;
    target.right_manager = null;
    target.viewPager = null;
    target.top_layout = null;

    // Removing the listeners drops the activity reference that each anonymous click class captured
    // through target.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    myDownloadView.setOnClickListener(null);
    myDownloadView = null;
    downloadingView.setOnClickListener(null);
    downloadingView = null;
    rightManagerView.setOnClickListener(null);
    rightManagerView = null;
  }
}
