/*
 * Fills DealForgetPWActivity's form fields once at creation and empties them in unbind, which may
 * run only once. A missing id or a view of the wrong type stops binding with an
 * IllegalStateException that names the field.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceButton;
import com.galvovex.qujing.widget.TypefaceEditText;

/**
 * Binds the two password fields and the submit button of DealForgetPWActivity; the button's clicks go
 * to onClick (the ButterKnife 10 form of DealForgetPWActivity$$ViewBinder).
 */
public class DealForgetPWActivity_ViewBinding implements Unbinder {
  private DealForgetPWActivity target;

  private View viewForgetpwBtn;

  @UiThread
  public DealForgetPWActivity_ViewBinding(DealForgetPWActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealForgetPWActivity_ViewBinding(final DealForgetPWActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; only the button also needs the plain
    // view kept, for its listener.
    target.forgetpwPassword = Utils.findRequiredViewAsType(source, R.id.forgetpw_password, "field 'forgetpwPassword'", TypefaceEditText.class);
    target.forgetpwTwoPassword = Utils.findRequiredViewAsType(source, R.id.forgetpw_two_password, "field 'forgetpwTwoPassword'", TypefaceEditText.class);
    view = Utils.findRequiredView(source, R.id.forgetpwBtn, "field 'forgetpwBtn' and method 'onClick'");
    target.forgetpwBtn = Utils.castView(view, R.id.forgetpwBtn, "field 'forgetpwBtn'", TypefaceButton.class);
    viewForgetpwBtn = view;
    // The debouncing listener drops a click that comes before the main thread has moved on from
    // the previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealForgetPWActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetpwPassword = null;
    target.forgetpwTwoPassword = null;
    target.forgetpwBtn = null;

    // Detaching the listener ends the button's hold on the activity through the captured target.
    viewForgetpwBtn.setOnClickListener(null);
    viewForgetpwBtn = null;
  }
}
