/*
 * Binds the views of a UserSafetyActivity to its fields and routes clicks to its onClick method,
 * using ButterKnife's helpers. The constructor looks up each view by id in the given root, casts
 * it where the field has a narrower type, and stores it in the activity. Five of those views also
 * get a debouncing click listener, and the binding keeps them in its own fields. unbind clears
 * every bound field and then removes those listeners. Each binding is built once and unbound once;
 * a second unbind throws.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class UserSafetyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the bindings as cleared, which unbind checks before doing
   * anything.
   */
  private UserSafetyActivity target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields have been set to null.
   */
  private View leftBackView;

  private View passwordLayoutView;

  private View wxLayoutView;

  private View qqLayoutView;

  private View wbLayoutView;

  public UserSafetyActivity_ViewBinding(final UserSafetyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description when the id is not in the
    // layout, so a layout missing any of these ids breaks binding at once rather than leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    // castView fails in the same way if the found view is not an ImageView.
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    leftBackView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself after
    // the previous click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same onClick, and the clicked view passed in is the
        // only thing that tells the sources apart.
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // view1 and the line and icon views are bound as plain View with no cast, so any view type in
    // the layout fits.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.top_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_parent_layout, "field 'top_parent_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_password_layout, "field 'btn_password_layout' and method 'onClick'");
    target.btn_password_layout = Utils.castView(view, R.id.btn_password_layout, "field 'btn_password_layout'", RelativeLayout.class);
    passwordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.third_layout = Utils.findRequiredViewAsType(source, R.id.third_layout, "field 'third_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wx_layout, "field 'wx_layout' and method 'onClick'");
    target.wx_layout = Utils.castView(view, R.id.wx_layout, "field 'wx_layout'", RelativeLayout.class);
    wxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wx_name = Utils.findRequiredViewAsType(source, R.id.wx_name, "field 'wx_name'", TextView.class);
    target.wx_line = Utils.findRequiredView(source, R.id.wx_line, "field 'wx_line'");
    target.wx_right_icon = Utils.findRequiredView(source, R.id.wx_right_icon, "field 'wx_right_icon'");
    view = Utils.findRequiredView(source, R.id.qq_layout, "field 'qq_layout' and method 'onClick'");
    target.qq_layout = Utils.castView(view, R.id.qq_layout, "field 'qq_layout'", RelativeLayout.class);
    qqLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qq_name = Utils.findRequiredViewAsType(source, R.id.qq_name, "field 'qq_name'", TextView.class);
    target.qq_line = Utils.findRequiredView(source, R.id.qq_line, "field 'qq_line'");
    target.qq_right_icon = Utils.findRequiredView(source, R.id.qq_right_icon, "field 'qq_right_icon'");
    view = Utils.findRequiredView(source, R.id.wb_layout, "field 'wb_layout' and method 'onClick'");
    target.wb_layout = Utils.castView(view, R.id.wb_layout, "field 'wb_layout'", RelativeLayout.class);
    wbLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wb_name = Utils.findRequiredViewAsType(source, R.id.wb_name, "field 'wb_name'", TextView.class);
    target.wb_line = Utils.findRequiredView(source, R.id.wb_line, "field 'wb_line'");
    target.wb_right_icon = Utils.findRequiredView(source, R.id.wb_right_icon, "field 'wb_right_icon'");
    // apple_name and harmony_name are only looked up and get no click listener, unlike the wx, qq
    // and wb rows.
    target.apple_name = Utils.findRequiredViewAsType(source, R.id.apple_name, "field 'apple_name'", TextView.class);
    target.harmony_name = Utils.findRequiredViewAsType(source, R.id.harmony_name, "field 'harmony_name'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is nulled before the work below, so a repeated call hits the null check and throws
    // instead of touching views twice.
    UserSafetyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be freed with the activity's layout.
    target.left_back = null;
    target.title = null;
    target.view1 = null;
    target.top_parent_layout = null;
    target.btn_password_layout = null;
    target.third_layout = null;
    target.wx_layout = null;
    target.wx_name = null;
    target.wx_line = null;
    target.wx_right_icon = null;
    target.qq_layout = null;
    target.qq_name = null;
    target.qq_line = null;
    target.qq_right_icon = null;
    target.wb_layout = null;
    target.wb_name = null;
    target.wb_line = null;
    target.wb_right_icon = null;
    target.apple_name = null;
    target.harmony_name = null;

    // The stored views are used here because the activity fields pointing at the same views were
    // just cleared.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    passwordLayoutView.setOnClickListener(null);
    passwordLayoutView = null;
    wxLayoutView.setOnClickListener(null);
    wxLayoutView = null;
    qqLayoutView.setOnClickListener(null);
    qqLayoutView = null;
    wbLayoutView.setOnClickListener(null);
    wbLayoutView = null;
  }
}
