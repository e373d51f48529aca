/*
 * Wires the login screen's views into a NewLoginActivity and sends their clicks to it. The
 * constructor finds each view by resource id inside source and stores it in a field of the
 * activity. For twelve of those views it also installs a debouncing click listener that forwards
 * to the activity's onClick, and keeps the view in a private field of this object. unbind reverses
 * this: it nulls the activity's view fields, removes those twelve listeners and drops its own
 * references. unbind may run only once after the constructor; a second call throws.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextView;

/**
 * Implementing Unbinder lets the owner release every binding below through a single unbind call.
 */
public class NewLoginActivity_ViewBinding implements Unbinder {
  /**
   * Target whose fields are filled in. It is non-null from construction until unbind, which uses
   * null to detect a repeated call.
   */
  private NewLoginActivity activity;

  /**
   * Kept only so unbind can remove this view's click listener; the eleven View fields below serve
   * the same purpose for their own views.
   */
  private View forgetPasswordImageView;

  private View forgetPasswordTextView;

  private View checkboxView;

  private View registButtonView;

  private View loginButtonView;

  private View qqLoginView;

  private View wxLoginView;

  private View weiboLoginView;

  private View facebookLoginView;

  private View countryCodeView;

  private View protocolHtmlView;

  private View privacyHtmlView;

  /**
   * Each lookup throws IllegalStateException, naming the field in its message, if source lacks the
   * id or the view has the wrong type. A layout missing any of these ids therefore fails here
   * rather than leaving the activity with a null field.
   */
  public NewLoginActivity_ViewBinding(NewLoginActivity activity, View source) {
    this.activity = activity;
    // Scratch variable reused for every view that needs both a typed activity field and a click
    // listener.
    View view;

    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.edtLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'edtLoginPhone'", TypefaceEditText.class);
    activity.edtLoginPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'edtLoginPassword'", TypefaceEditText.class);
    // Looked up untyped first because the same view is used twice: cast for the activity field,
    // and kept as a plain View for later listener removal.
    view = Utils.findRequiredView(source, R.id.newlogin_forget_password, "field 'newloginForgetPassword' and method 'onClick'");
    activity.newloginForgetPassword = Utils.castView(view, R.id.newlogin_forget_password, "field 'newloginForgetPassword'", ImageView.class);
    forgetPasswordImageView = view;
    // The listener captures the constructor parameter activity, not the field, so nulling the
    // field in unbind does not detach it; unbind must clear the listener explicitly. The
    // debouncing base class ignores a click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view ends at this one onClick and passes itself as the argument, so the
        // activity has to tell the views apart by view or id.
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newlogin_forget_password_tv, "field 'newLoginForgetPasswordTv' and method 'onClick'");
    activity.newLoginForgetPasswordTv = Utils.castView(view, R.id.newlogin_forget_password_tv, "field 'newLoginForgetPasswordTv'", TextView.class);
    forgetPasswordTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // A view with no click handler is only assigned to the activity; no reference is kept here and
    // nothing needs removing later.
    activity.tvThridLoginTopMsg = Utils.findRequiredViewAsType(source, R.id.tv_thrid_login_top_msg, "field 'tvThridLoginTopMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_checkbox, "field 'imgCheckbox' and method 'onClick'");
    activity.imgCheckbox = Utils.castView(view, R.id.img_checkbox, "field 'imgCheckbox'", AppCompatCheckBox.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvLoginUserprotocolText = Utils.findRequiredViewAsType(source, R.id.tv_login_userprotocol_text, "field 'tvLoginUserprotocolText'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    activity.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", TextView.class);
    registButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    activity.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_newlogin_qq, "field 'ivNewLoginQq' and method 'onClick'");
    activity.ivNewLoginQq = Utils.castView(view, R.id.iv_newlogin_qq, "field 'ivNewLoginQq'", ImageView.class);
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_newlogin_wx, "field 'ivNewloginWx' and method 'onClick'");
    activity.ivNewloginWx = Utils.castView(view, R.id.iv_newlogin_wx, "field 'ivNewloginWx'", ImageView.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_newlogin_wb, "field 'ivNewloginWb' and method 'onClick'");
    activity.ivNewloginWb = Utils.castView(view, R.id.iv_newlogin_wb, "field 'ivNewloginWb'", ImageView.class);
    weiboLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_newlogin_facebook, "field 'ivNewloginFacebook' and method 'onClick'");
    activity.ivNewloginFacebook = Utils.castView(view, R.id.iv_newlogin_facebook, "field 'ivNewloginFacebook'", ImageView.class);
    facebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode' and method 'onClick'");
    activity.tvLoginCountryCode = Utils.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'", TextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol_html, "field 'tvProtocolHtml' and method 'onClick'");
    activity.tvProtocolHtml = Utils.castView(view, R.id.tv_protocol_html, "field 'tvProtocolHtml'", TypefaceTextView.class);
    protocolHtmlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The id, the field name and the description string all use the spelling tv_privcay_html. Any
    // rename has to change the layout id, the activity field and this line together.
    view = Utils.findRequiredView(source, R.id.tv_privcay_html, "field 'tv_privcay_html' and method 'onClick'");
    activity.tv_privcay_html = Utils.castView(view, R.id.tv_privcay_html, "field 'tv_privcay_html'", TypefaceTextView.class);
    privacyHtmlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Remaining non-interactive views. splite_line2 to splite_line5, bg1 and bg2 are bound without
    // a cast, so the activity's fields only need to accept a View.
    activity.keyboardview = Utils.findRequiredViewAsType(source, R.id.keyboardview, "field 'keyboardview'", KeyboardView.class);
    activity.country_back_iv = Utils.findRequiredViewAsType(source, R.id.country_back_iv, "field 'country_back_iv'", ImageView.class);
    activity.splite_line2 = Utils.findRequiredView(source, R.id.splite_line2, "field 'splite_line2'");
    activity.splite_line3 = Utils.findRequiredView(source, R.id.splite_line3, "field 'splite_line3'");
    activity.splite_line4 = Utils.findRequiredView(source, R.id.splite_line4, "field 'splite_line4'");
    activity.splite_line5 = Utils.findRequiredView(source, R.id.splite_line5, "field 'splite_line5'");
    activity.bg1 = Utils.findRequiredView(source, R.id.bg1, "field 'bg1'");
    activity.bg2 = Utils.findRequiredView(source, R.id.bg2, "field 'bg2'");
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any other work. A second call then finds
    // null and throws instead of touching an activity that was already released.
    NewLoginActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Clearing the activity's fields drops its references to the view tree, so those views can be
    // collected even while the activity object is still referenced.
    target.toolbar = null;
    target.edtLoginPhone = null;
    target.edtLoginPassword = null;
    target.newloginForgetPassword = null;
    target.newLoginForgetPasswordTv = null;
    target.tvThridLoginTopMsg = null;
    target.imgCheckbox = null;
    target.tvLoginUserprotocolText = null;
    target.btnRegist = null;
    target.btnLogin = null;
    target.ivNewLoginQq = null;
    target.ivNewloginWx = null;
    target.ivNewloginWb = null;
    target.ivNewloginFacebook = null;
    target.tvLoginCountryCode = null;
    target.tvProtocolHtml = null;
    target.tv_privcay_html = null;
    target.keyboardview = null;
    target.country_back_iv = null;
    target.splite_line2 = null;
    target.splite_line3 = null;
    target.splite_line4 = null;
    target.splite_line5 = null;
    target.bg1 = null;
    target.bg2 = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep a
    // listener that still reaches the activity. These fields cannot be null here, because the
    // constructor either set all twelve or threw.
    forgetPasswordImageView.setOnClickListener(null);
    forgetPasswordImageView = null;
    forgetPasswordTextView.setOnClickListener(null);
    forgetPasswordTextView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    registButtonView.setOnClickListener(null);
    registButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    weiboLoginView.setOnClickListener(null);
    weiboLoginView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    protocolHtmlView.setOnClickListener(null);
    protocolHtmlView = null;
    privacyHtmlView.setOnClickListener(null);
    privacyHtmlView = null;
  }
}
