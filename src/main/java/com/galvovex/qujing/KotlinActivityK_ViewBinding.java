package com.galvovex.qujing;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

/**
 * Binds KotlinActivityK's phone and country-code fields from activity_kotlin and routes clicks of the
 * back view to onClick; the ButterKnife 10 form of its view binder.
 */
public class KotlinActivityK_ViewBinding implements Unbinder {
  private KotlinActivityK target;

  private View viewBackIv;

  @UiThread
  public KotlinActivityK_ViewBinding(KotlinActivityK target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KotlinActivityK_ViewBinding(final KotlinActivityK target, View source) {
    this.target = target;

    View view;
    target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'editPhoneNum'", TypefaceEditText.class);
    target.tvLoginCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode'", TypefaceTextViewInCircle.class);
    // @OnClick names 2131755374, the old build's number of back_iv (res/values/public.xml keeps it as
    // a string); the view carries R.id.back_iv, the id onClick tests.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KotlinActivityK target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhoneNum = null;
    target.tvLoginCountryCode = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
