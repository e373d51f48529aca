/*
 * Wires a CreateSocialActivity to the views of its inflated layout. The constructor looks up each
 * required view by resource id, casts it into the activity's matching field, and gives six of them
 * debounced click listeners that all forward to the activity's single onViewClicked method. Those
 * six views are also kept in this object's own fields so unbind can later detach their listeners.
 * The activity's view fields stay filled from construction until unbind is called, which may
 * happen only once.
 */
package com.galvovex.qujing.miviLor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class CreateSocialActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private CreateSocialActivity target;

  /**
   * Each of these six fields holds a view that received a click listener, kept only so unbind can
   * remove that listener.
   */
  private View baoliaoSaveView;
  private View upload11View;
  private View upload11DeleteView;
  private View upload21View;
  private View upload21DeleteView;
  private View privacyView;

  /**
   * Each required lookup fails with an exception naming the described field if the id is absent
   * from source, so a layout missing any of these ids cannot be bound halfway silently.
   */
  public CreateSocialActivity_ViewBinding(CreateSocialActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'baoliao_save' and method 'onViewClicked'");
    target.baoliao_save = Utils.castView(view, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
    baoliaoSaveView = view;
    // The debouncing listener suppresses repeated clicks arriving in quick succession, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view shares this one handler, so the activity must tell the views apart
        // by clickedView, typically by its id.
        target.onViewClicked(clickedView);
      }
    });
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.hint_name_count = Utils.findRequiredViewAsType(source, R.id.hint_name_count, "field 'hint_name_count'", TextView.class);
    target.edit_des = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'edit_des'", EditText.class);
    target.hint_des_count = Utils.findRequiredViewAsType(source, R.id.hint_des_count, "field 'hint_des_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_11, "field 'upload_11' and method 'onViewClicked'");
    target.upload_11 = Utils.castView(view, R.id.upload_11, "field 'upload_11'", ImageView.class);
    upload11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload11_delete_icon, "field 'upload11_delete_icon' and method 'onViewClicked'");
    target.upload11_delete_icon = Utils.castView(view, R.id.upload11_delete_icon, "field 'upload11_delete_icon'", ImageView.class);
    upload11DeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_21, "field 'upload_21' and method 'onViewClicked'");
    target.upload_21 = Utils.castView(view, R.id.upload_21, "field 'upload_21'", ImageView.class);
    upload21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload21_delete_icon, "field 'upload21_delete_icon' and method 'onViewClicked'");
    target.upload21_delete_icon = Utils.castView(view, R.id.upload21_delete_icon, "field 'upload21_delete_icon'", ImageView.class);
    upload21DeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field name cb_agreement differs from the resource id checkbox; the description string
    // names the field, so an error message points to the field rather than the id.
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'cb_agreement'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.privacy_tv, "field 'privacy_tv' and method 'onViewClicked'");
    target.privacy_tv = Utils.castView(view, R.id.privacy_tv, "field 'privacy_tv'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The icons, hints and back image get no listener here, so they are not kept in this object
    // and unbind only nulls their fields.
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", ImageView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.icon3, "field 'icon3'", ImageView.class);
    target.icon4 = Utils.findRequiredViewAsType(source, R.id.icon4, "field 'icon4'", ImageView.class);
    target.social_name_hint = Utils.findRequiredViewAsType(source, R.id.social_name_hint, "field 'social_name_hint'", TextView.class);
    target.social_abs_hint = Utils.findRequiredViewAsType(source, R.id.social_abs_hint, "field 'social_abs_hint'", TextView.class);
    target.social_header_hint = Utils.findRequiredViewAsType(source, R.id.social_header_hint, "field 'social_header_hint'", TextView.class);
    target.social_bg_hint = Utils.findRequiredViewAsType(source, R.id.social_bg_hint, "field 'social_bg_hint'", TextView.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreateSocialActivity target = this.target;
    // A second call, or any call after the bindings are cleared, is rejected with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field and listener teardown below, so even if that teardown throws, a
    // later call is still treated as already unbound.
    this.target = null;

    target.baoliao_save = null;
    target.edit_name = null;
    target.hint_name_count = null;
    target.edit_des = null;
    target.hint_des_count = null;
    target.upload_11 = null;
    target.upload11_delete_icon = null;
    target.upload_21 = null;
    target.upload21_delete_icon = null;
    target.cb_agreement = null;
    target.privacy_tv = null;
    target.icon1 = null;
    target.icon2 = null;
    target.icon3 = null;
    target.icon4 = null;
    target.social_name_hint = null;
    target.social_abs_hint = null;
    target.social_header_hint = null;
    target.social_bg_hint = null;
    target.img_left_navagation_back = null;

    // The anonymous listeners capture the target activity, so detaching them removes the last path
    // from these views back to the activity held by this binding.
    baoliaoSaveView.setOnClickListener(null);
    baoliaoSaveView = null;
    upload11View.setOnClickListener(null);
    upload11View = null;
    upload11DeleteView.setOnClickListener(null);
    upload11DeleteView = null;
    upload21View.setOnClickListener(null);
    upload21View = null;
    upload21DeleteView.setOnClickListener(null);
    upload21DeleteView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
