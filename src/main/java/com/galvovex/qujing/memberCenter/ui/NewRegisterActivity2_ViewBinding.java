/*
 * Binds the registration screen's views to a NewRegisterActivity2. The constructor resolves each
 * view by id from source into the activity's fields. On six of them it attaches a debouncing
 * listener that forwards clicks to the activity's onClick: the back image, register button,
 * get-code layout, country-code text, voice-code text and password-show layout. Those six views
 * are also kept in private fields here so unbind can detach their listeners. unbind nulls the
 * activity's view fields and those references, and throws if it is called again.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

/**
 * Unbinder contract: the owner calls unbind once when the views should be released.
 */
public class NewRegisterActivity2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private NewRegisterActivity2 activity;

  /**
   * Like the five View fields after it, this exists only so unbind can remove the listener it
   * installed.
   */
  private View backImageView;

  private View registButtonView;

  private View getCodeLayout;

  private View countryCodeView;

  private View voiceCodeView;

  private View pwdShowLayout;

  /**
   * Every id below must exist in source with a compatible type. Otherwise the lookup throws
   * IllegalStateException naming the field, and construction stops partway through.
   */
  public NewRegisterActivity2_ViewBinding(NewRegisterActivity2 activity, View source) {
    this.activity = activity;
    // Holds the current view while it is both cast into an activity field and given a listener.
    View view;

    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    activity.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    backImageView = view;
    // The anonymous listener captures the activity parameter, so it keeps reaching the activity
    // until unbind clears it from the view. Debouncing drops a second click that arrives before
    // the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views report to this same onClick with themselves as argument, so the
        // activity branches on which view was clicked.
        activity.onClick(v);
      }
    });
    // Plain lookups like this one fill a typed field and install nothing, so unbind only has to
    // null the field.
    activity.layRegistPwdOne = Utils.findRequiredViewAsType(source, R.id.lay_regist_pwd_one, "field 'layRegistPwdOne'", LinearLayout.class);
    activity.layRegistPwdTwo = Utils.findRequiredViewAsType(source, R.id.lay_regist_pwd_two, "field 'layRegistPwdTwo'", LinearLayout.class);
    activity.layRegistSharetoCode = Utils.findRequiredViewAsType(source, R.id.lay_regist_shareto_code, "field 'layRegistSharetoCode'", LinearLayout.class);
    activity.edtRegistPwdOne = Utils.findRequiredViewAsType(source, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'", TypefaceEditText.class);
    activity.edtRegistPwdTwo = Utils.findRequiredViewAsType(source, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'", TypefaceEditText.class);
    activity.edtRegistShareTToCode = Utils.findRequiredViewAsType(source, R.id.edt_regist_shareto_code, "field 'edtRegistShareTToCode'", TypefaceEditText.class);
    activity.ivRegistShareToCode = Utils.findRequiredViewAsType(source, R.id.iv_regist_shareto_code, "field 'ivRegistShareToCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    activity.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", Button.class);
    registButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // The click target is the layout around the code button, not the tvGetGode text bound below,
    // which gets no listener of its own.
    view = Utils.findRequiredView(source, R.id.layout_get_code, "field 'layoutGetCode' and method 'onClick'");
    activity.layoutGetCode = Utils.castView(view, R.id.layout_get_code, "field 'layoutGetCode'", LinearLayout.class);
    getCodeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'editPhoneNum'", TypefaceEditText.class);
    activity.edtRegistCode = Utils.findRequiredViewAsType(source, R.id.edt_regist_code, "field 'edtRegistCode'", TypefaceEditText.class);
    // The field name tvGetGode and its description string differ in spelling from the id
    // tv_get_code. Both must match the activity's field as written.
    activity.tvGetGode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetGode'", TypefaceTextViewInCircle.class);
    activity.Vercode = Utils.findRequiredViewAsType(source, R.id.vercode, "field 'Vercode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode' and method 'onClick'");
    activity.tvLoginCountryCode = Utils.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'", TextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvVercodeNull = Utils.findRequiredViewAsType(source, R.id.tv_vercode_get_null, "field 'tvVercodeNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_voice_regist, "field 'tvVoiceCode' and method 'onClick'");
    activity.tvVoiceCode = Utils.castView(view, R.id.tv_voice_regist, "field 'tvVoiceCode'", TextView.class);
    voiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // As with the get-code button, the listener sits on the wrapping layout, while the ivPwdShow
    // image inside it is bound without one.
    view = Utils.findRequiredView(source, R.id.lay_regist_pwd_show, "field 'layPwdShow' and method 'onClick'");
    activity.layPwdShow = Utils.castView(view, R.id.lay_regist_pwd_show, "field 'layPwdShow'", LinearLayout.class);
    pwdShowLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.ivPwdShow = Utils.findRequiredViewAsType(source, R.id.iv_regist_pwd_show, "field 'ivPwdShow'", ImageView.class);
    activity.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role_regist, "field 'tvRole'", TextView.class);
    activity.pwd_hint_parent_layout = Utils.findRequiredViewAsType(source, R.id.pwd_hint_parent_layout, "field 'pwd_hint_parent_layout'", LinearLayout.class);
    activity.pwd_hint_1 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_1, "field 'pwd_hint_1'", TextView.class);
    activity.pwd_hint_2 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_2, "field 'pwd_hint_2'", TextView.class);
    activity.country_right_back = Utils.findRequiredViewAsType(source, R.id.country_right_back, "field 'country_right_back'", ImageView.class);
    activity.ll_new_login_country_code = Utils.findRequiredViewAsType(source, R.id.ll_new_login_country_code, "field 'll_new_login_country_code'", LinearLayout.class);
    activity.phone_layout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phone_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy and the early null of the field make a repeated call fail with
    // IllegalStateException instead of clearing twice.
    NewRegisterActivity2 target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Nulling every bound field releases the activity's hold on the views. Code in the activity
    // that uses these fields after unbind would get a NullPointerException.
    target.toolbar = null;
    target.imgLeftNavagationBack = null;
    target.layRegistPwdOne = null;
    target.layRegistPwdTwo = null;
    target.layRegistSharetoCode = null;
    target.edtRegistPwdOne = null;
    target.edtRegistPwdTwo = null;
    target.edtRegistShareTToCode = null;
    target.ivRegistShareToCode = null;
    target.btnRegist = null;
    target.layoutGetCode = null;
    target.editPhoneNum = null;
    target.edtRegistCode = null;
    target.tvGetGode = null;
    target.Vercode = null;
    target.tvLoginCountryCode = null;
    target.tvVercodeNull = null;
    target.tvVoiceCode = null;
    target.layPwdShow = null;
    target.ivPwdShow = null;
    target.tvRole = null;
    target.pwd_hint_parent_layout = null;
    target.pwd_hint_1 = null;
    target.pwd_hint_2 = null;
    target.country_right_back = null;
    target.ll_new_login_country_code = null;
    target.phone_layout = null;

    // The listener is detached first, because it still refers to the activity. The reference is
    // then dropped. All six fields were set by the constructor, so none is null here.
    backImageView.setOnClickListener(null);
    backImageView = null;
    registButtonView.setOnClickListener(null);
    registButtonView = null;
    getCodeLayout.setOnClickListener(null);
    getCodeLayout = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    voiceCodeView.setOnClickListener(null);
    voiceCodeView = null;
    pwdShowLayout.setOnClickListener(null);
    pwdShowLayout = null;
  }
}
