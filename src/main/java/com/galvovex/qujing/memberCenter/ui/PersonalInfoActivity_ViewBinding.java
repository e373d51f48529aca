/*
 * Wires PersonalInfoActivity to its layout. The constructor looks up each field's view by ID in
 * the given root. For eleven clickable views it also keeps the view in a local field and attaches
 * a debouncing listener that forwards the click to target.onClick. unbind reverses this by nulling
 * the activity's fields, then detaching and dropping those eleven listeners, and may run only once
 * per binding. Because every click goes to the one onClick, the activity must tell the views apart
 * by the clicked view.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * These are kept only so unbind can remove each click listener; they hold the same objects as
   * the activity's typed fields, but as plain View.
   */
  private View imgRightSubmitView;
  private View personalInfoChangeHeadView;
  private View personalInfoAdressView;
  private View personalInfoConfirmView;
  private View tvOthersPhoneBtnView;
  private View layPwdShowView;
  private View personalInfoSexView;
  private View introductionClearView;
  private View address2ClearView;
  private View personalInfoCoverView;
  private View coverDeleteView;

  /**
   * The source view must contain every ID below. A missing ID or a view of the wrong class throws
   * IllegalStateException carrying the quoted field description, and any fields after that point
   * are left unset.
   */
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This variable is reused for each clickable view: findRequiredView fetches it, castView
    // checks its class for the field, and the same reference is stored for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    imgRightSubmitView = view;
    // ButterKnife's DebouncingOnClickListener uses an enabled flag shared by all its instances.
    // After one click, any further click on any of these views is dropped until the main thread
    // runs the posted re-enable, so a double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This captures the constructor parameter, not this.target, so nulling the field in unbind
        // does not release the activity; only removing the listener does.
        target.onClick(clickedView);
      }
    });
    // This is a display-only lookup; taps to change the head go to the RelativeLayout bound next.
    target.personalInfoHead = Utils.findRequiredViewAsType(source, R.id.personal_info_head, "field 'personalInfoHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_info_change_head, "field 'personalInfoChangeHead' and method 'onClick'");
    target.personalInfoChangeHead = Utils.castView(view, R.id.personal_info_change_head, "field 'personalInfoChangeHead'", RelativeLayout.class);
    personalInfoChangeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.personalInfoEtNickname = Utils.findRequiredViewAsType(source, R.id.personal_info_et_nickname, "field 'personalInfoEtNickname'", TypefaceEditText.class);
    target.personalInfoEtEmail = Utils.findRequiredViewAsType(source, R.id.personal_info_et_email, "field 'personalInfoEtEmail'", TypefaceEditText.class);
    // The address is a clickable TextView, so changes to it go through onClick, unlike ed_address2
    // below, which is edited in place.
    view = Utils.findRequiredView(source, R.id.personal_info_et_adress, "field 'personalInfoEtAdress' and method 'onClick'");
    target.personalInfoEtAdress = Utils.castView(view, R.id.personal_info_et_adress, "field 'personalInfoEtAdress'", TextView.class);
    personalInfoAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ed_address2 = Utils.findRequiredViewAsType(source, R.id.ed_address2, "field 'ed_address2'", EditText.class);
    // The three password inputs are bound without listeners, so no click on them reaches onClick.
    target.personalInfoOldpassword = Utils.findRequiredViewAsType(source, R.id.personal_info_oldpassword, "field 'personalInfoOldpassword'", TypefaceEditText.class);
    target.personalInfoEtNewpassword = Utils.findRequiredViewAsType(source, R.id.personal_info_et_newpassword, "field 'personalInfoEtNewpassword'", TypefaceEditText.class);
    target.personalInfoEtRepeatPassword = Utils.findRequiredViewAsType(source, R.id.personal_info_et_repeat_password, "field 'personalInfoEtRepeatPassword'", TypefaceEditText.class);
    view = Utils.findRequiredView(source, R.id.personal_info_confirm, "field 'personalInfoConfirm' and method 'onClick'");
    target.personalInfoConfirm = Utils.castView(view, R.id.personal_info_confirm, "field 'personalInfoConfirm'", TextView.class);
    personalInfoConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Container layouts for the password and phone rows are bound without listeners; only the
    // activity's own code decides what happens to them.
    target.layout_password_old = Utils.findRequiredViewAsType(source, R.id.layout_password_old, "field 'layout_password_old'", LinearLayout.class);
    target.layout_password_new = Utils.findRequiredViewAsType(source, R.id.layout_password_new, "field 'layout_password_new'", LinearLayout.class);
    target.layout_password_new_repeat = Utils.findRequiredViewAsType(source, R.id.layout_password_new_repeat, "field 'layout_password_new_repeat'", LinearLayout.class);
    target.layout_phone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layout_phone'", LinearLayout.class);
    target.tvOthersPhone = Utils.findRequiredViewAsType(source, R.id.tv_others_phone, "field 'tvOthersPhone'", TypefaceTextViewInCircle.class);
    // The layout ID tv_bing_phone_btn is bound to the field tvOthersPhoneBtn, and the description
    // strings carry the field name, so errors here name tvOthersPhoneBtn.
    view = Utils.findRequiredView(source, R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn' and method 'onClick'");
    target.tvOthersPhoneBtn = Utils.castView(view, R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn'", TypefaceTextViewInCircle.class);
    tvOthersPhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These are typed as plain View, so findRequiredView is used with no class check.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.v4 = Utils.findRequiredView(source, R.id.v4, "field 'v4'");
    // The tap target is the LinearLayout; the icon ivPwdShow is bound separately and gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.lay_person_pwd_show, "field 'layPwdShow' and method 'onClick'");
    target.layPwdShow = Utils.castView(view, R.id.lay_person_pwd_show, "field 'layPwdShow'", LinearLayout.class);
    layPwdShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From here to nickname_parent_layout, every lookup is display-only; a class mismatch in the
    // layout, such as a TextView where an ImageView is expected, fails at this point.
    target.ivPwdShow = Utils.findRequiredViewAsType(source, R.id.iv_person_pwd_show, "field 'ivPwdShow'", ImageView.class);
    target.pwd_hint_parent_layout = Utils.findRequiredViewAsType(source, R.id.pwd_hint_parent_layout, "field 'pwd_hint_parent_layout'", LinearLayout.class);
    target.pwd_hint_1 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_1, "field 'pwd_hint_1'", TextView.class);
    target.pwd_hint_2 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_2, "field 'pwd_hint_2'", TextView.class);
    target.header_shadow_img = Utils.findRequiredViewAsType(source, R.id.header_shadow_img, "field 'header_shadow_img'", ImageView.class);
    target.header_shadow_tv = Utils.findRequiredViewAsType(source, R.id.header_shadow_tv, "field 'header_shadow_tv'", TextView.class);
    target.auditing_nickname = Utils.findRequiredViewAsType(source, R.id.auditing_nickname, "field 'auditing_nickname'", TextView.class);
    target.name_audit_tv = Utils.findRequiredViewAsType(source, R.id.name_audit_tv, "field 'name_audit_tv'", TextView.class);
    target.nickname_parent_layout = Utils.findRequiredViewAsType(source, R.id.nickname_parent_layout, "field 'nickname_parent_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.personal_info_sex, "field 'personal_info_sex' and method 'onClick'");
    target.personal_info_sex = Utils.castView(view, R.id.personal_info_sex, "field 'personal_info_sex'", TextView.class);
    personalInfoSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.personal_info_et_introduction = Utils.findRequiredViewAsType(source, R.id.personal_info_et_introduction, "field 'personal_info_et_introduction'", EditText.class);
    // The introduction_clear and address2_clear TextViews are click targets, each followed by a
    // count TextView that is bound without a listener.
    view = Utils.findRequiredView(source, R.id.introduction_clear, "field 'introduction_clear' and method 'onClick'");
    target.introduction_clear = Utils.castView(view, R.id.introduction_clear, "field 'introduction_clear'", TextView.class);
    introductionClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.introduction_count = Utils.findRequiredViewAsType(source, R.id.introduction_count, "field 'introduction_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address2_clear, "field 'address2_clear' and method 'onClick'");
    target.address2_clear = Utils.castView(view, R.id.address2_clear, "field 'address2_clear'", TextView.class);
    address2ClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.address2_count = Utils.findRequiredViewAsType(source, R.id.address2_count, "field 'address2_count'", TextView.class);
    // Both the cover image and cover_delete route to onClick, so the handler must separate them by
    // view.
    view = Utils.findRequiredView(source, R.id.personal_info_cover, "field 'personal_info_cover' and method 'onClick'");
    target.personal_info_cover = Utils.castView(view, R.id.personal_info_cover, "field 'personal_info_cover'", ImageView.class);
    personalInfoCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_delete, "field 'cover_delete' and method 'onClick'");
    target.cover_delete = Utils.castView(view, R.id.cover_delete, "field 'cover_delete'", ImageView.class);
    coverDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This is the last lookup; once the constructor returns, every field that unbind later clears
    // has been set.
    target.dash = Utils.findRequiredViewAsType(source, R.id.dash, "field 'dash'", ImageView.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second call throws IllegalStateException, because this.target is nulled before any field
    // is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so any later access to these views from the activity throws
    // NullPointerException.
    target.toolbar = null;
    target.imgRightSubmit = null;
    target.personalInfoHead = null;
    target.personalInfoChangeHead = null;
    target.personalInfoEtNickname = null;
    target.personalInfoEtEmail = null;
    target.personalInfoEtAdress = null;
    target.ed_address2 = null;
    target.personalInfoOldpassword = null;
    target.personalInfoEtNewpassword = null;
    target.personalInfoEtRepeatPassword = null;
    target.personalInfoConfirm = null;
    target.layout_password_old = null;
    target.layout_password_new = null;
    target.layout_password_new_repeat = null;
    target.layout_phone = null;
    target.tvOthersPhone = null;
    target.tvOthersPhoneBtn = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.v4 = null;
    target.layPwdShow = null;
    target.ivPwdShow = null;
    target.pwd_hint_parent_layout = null;
    target.pwd_hint_1 = null;
    target.pwd_hint_2 = null;
    target.header_shadow_img = null;
    target.header_shadow_tv = null;
    target.auditing_nickname = null;
    target.name_audit_tv = null;
    target.nickname_parent_layout = null;
    target.personal_info_sex = null;
    target.personal_info_et_introduction = null;
    target.introduction_clear = null;
    target.introduction_count = null;
    target.address2_clear = null;
    target.address2_count = null;
    target.personal_info_cover = null;
    target.cover_delete = null;
    target.dash = null;

    // Each stored view drops its listener, which releases the anonymous listener and the activity
    // it captured; the stored references are then cleared so this binding holds no views.
    imgRightSubmitView.setOnClickListener(null);
    imgRightSubmitView = null;
    personalInfoChangeHeadView.setOnClickListener(null);
    personalInfoChangeHeadView = null;
    personalInfoAdressView.setOnClickListener(null);
    personalInfoAdressView = null;
    personalInfoConfirmView.setOnClickListener(null);
    personalInfoConfirmView = null;
    tvOthersPhoneBtnView.setOnClickListener(null);
    tvOthersPhoneBtnView = null;
    layPwdShowView.setOnClickListener(null);
    layPwdShowView = null;
    personalInfoSexView.setOnClickListener(null);
    personalInfoSexView = null;
    introductionClearView.setOnClickListener(null);
    introductionClearView = null;
    address2ClearView.setOnClickListener(null);
    address2ClearView = null;
    personalInfoCoverView.setOnClickListener(null);
    personalInfoCoverView = null;
    coverDeleteView.setOnClickListener(null);
    coverDeleteView = null;
  }
}
