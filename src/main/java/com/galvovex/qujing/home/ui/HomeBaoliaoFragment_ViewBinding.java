/*
 * Binds the views of a HomeBaoliaoFragment's layout: given the fragment and the root of its
 * inflated layout, the constructor finds each view by id, checks its class, and assigns it to the
 * matching fragment field. No listeners are attached, so the only state this object keeps is the
 * fragment reference. unbind nulls all 39 fields the constructor set and then refuses a second
 * call, so each instance is constructed once and unbound at most once.
 */
package com.galvovex.qujing.home.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.MarQueeTextView;
import com.galvovex.qujing.widget.MyGridView;
import com.galvovex.qujing.widget.TypefaceButton;
import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeBaoliaoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private HomeBaoliaoFragment target;

  /**
   * Every lookup is required: a missing id, or a view that is not an instance of the listed class,
   * makes the constructor throw IllegalStateException naming the field, so fields before the
   * failing line are already assigned while later ones are left untouched.
   */
  public HomeBaoliaoFragment_ViewBinding(HomeBaoliaoFragment target, View source) {
    this.target = target;

    // The three radio buttons are bound separately from their group a few lines below, so the
    // fragment can reach each option directly as well as through rgTopTypeBl.
    target.radioBtn01Bl = Utils.findRequiredViewAsType(source, R.id.radio_btn01_bl, "field 'radioBtn01Bl'", RadioButton.class);
    target.radioBtn02Bl = Utils.findRequiredViewAsType(source, R.id.radio_btn02_bl, "field 'radioBtn02Bl'", RadioButton.class);
    target.radioBtn03Bl = Utils.findRequiredViewAsType(source, R.id.radio_btn03_bl, "field 'radioBtn03Bl'", RadioButton.class);
    target.rgTopTypeBl = Utils.findRequiredViewAsType(source, R.id.rg_top_type_bl, "field 'rgTopTypeBl'", RadioGroup.class);
    target.etBaoliaoTitle = Utils.findRequiredViewAsType(source, R.id.et_baoliao_title, "field 'etBaoliaoTitle'", EditText.class);
    target.etBaoliaoContent = Utils.findRequiredViewAsType(source, R.id.et_baoliao_content, "field 'etBaoliaoContent'", EditText.class);
    target.grideviewImagesBl = Utils.findRequiredViewAsType(source, R.id.grideview_images_bl, "field 'grideviewImagesBl'", MyGridView.class);
    target.gridRecycler = Utils.findRequiredViewAsType(source, R.id.grid_recycler, "field 'gridRecycler'", RecyclerView.class);
    // These lookups pass project widget classes, so the layout must inflate those exact widgets or
    // subclasses; a plain EditText under this id would fail the class check.
    target.etBaoliaoName = Utils.findRequiredViewAsType(source, R.id.et_baoliao_name, "field 'etBaoliaoName'", TypefaceEditText.class);
    target.etBaoliaoPhone = Utils.findRequiredViewAsType(source, R.id.et_baoliao_phone, "field 'etBaoliaoPhone'", TypefaceEditText.class);
    target.cb_agreement_layout = Utils.findRequiredViewAsType(source, R.id.cb_agreement_layout, "field 'cb_agreement_layout'", RelativeLayout.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", AppCompatCheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TypefaceTextView.class);
    target.btnCommitBl = Utils.findRequiredViewAsType(source, R.id.btn_commit_bl, "field 'btnCommitBl'", TypefaceButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", MaterialProgressBar.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.errorIv, "field 'errorIv'", ImageView.class);
    target.llBaoLiaoMarquee = Utils.findRequiredViewAsType(source, R.id.ll_baoliao_marquee, "field 'llBaoLiaoMarquee'", LinearLayout.class);
    target.tvBaoLiaoMarquee = Utils.findRequiredViewAsType(source, R.id.tv_baoliao_marquee, "field 'tvBaoLiaoMarquee'", MarQueeTextView.class);
    target.ivBaoLiaoMarquee = Utils.findRequiredViewAsType(source, R.id.iv_baoliao_marquee, "field 'ivBaoLiaoMarquee'", ImageView.class);
    // The class passed to the check, not the field name, decides what the layout element must be;
    // here an ImageView or subclass is required.
    target.tvBaoliaoTitle = Utils.findRequiredViewAsType(source, R.id.tv_baoliaoTitle, "field 'tvBaoliaoTitle'", ImageView.class);
    target.tvBaoliao1 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao1, "field 'tvBaoliao1'", ImageView.class);
    target.tvBaoliao2 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao2, "field 'tvBaoliao2'", TypefaceTextView.class);
    target.tvBaoliao3 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao3, "field 'tvBaoliao3'", ImageView.class);
    target.tvBaoliao4 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao4, "field 'tvBaoliao4'", ImageView.class);
    target.tvBaoliao5 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao5, "field 'tvBaoliao5'", ImageView.class);
    target.baoliao_layout = Utils.findRequiredViewAsType(source, R.id.baoliao_layout, "field 'baoliao_layout'", LinearLayout.class);
    target.class_parent_layout = Utils.findRequiredViewAsType(source, R.id.class_parent_layout, "field 'class_parent_layout'", LinearLayout.class);
    target.class_recyclerview = Utils.findRequiredViewAsType(source, R.id.class_recyclerview, "field 'class_recyclerview'", RecyclerView.class);
    target.class_red_dot = Utils.findRequiredViewAsType(source, R.id.class_red_dot, "field 'class_red_dot'", ImageView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    // Untyped lookup: location_top_line is a plain View, so any widget with this id satisfies it.
    target.location_top_line = Utils.findRequiredView(source, R.id.location_top_line, "field 'location_top_line'");
    target.location_layout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'location_layout'", LinearLayout.class);
    target.tv_baoliao6 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao6, "field 'tv_baoliao6'", ImageView.class);
    target.et_location = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'et_location'", EditText.class);
    target.reporter_layout = Utils.findRequiredViewAsType(source, R.id.reporter_layout, "field 'reporter_layout'", RelativeLayout.class);
    target.reporter_hint = Utils.findRequiredViewAsType(source, R.id.reporter_hint, "field 'reporter_hint'", TextView.class);
    target.reporter_tv = Utils.findRequiredViewAsType(source, R.id.reporter_tv, "field 'reporter_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the reference into a local before clearing the field, so the nulling below still
    // reaches the fragment while any later unbind call sees null and throws.
    HomeBaoliaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view field releases the layout from the fragment, whose object can stay alive
    // after its view hierarchy is discarded.
    target.radioBtn01Bl = null;
    target.radioBtn02Bl = null;
    target.radioBtn03Bl = null;
    target.rgTopTypeBl = null;
    target.etBaoliaoTitle = null;
    target.etBaoliaoContent = null;
    target.grideviewImagesBl = null;
    target.gridRecycler = null;
    target.etBaoliaoName = null;
    target.etBaoliaoPhone = null;
    target.cb_agreement_layout = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.btnCommitBl = null;
    target.progressBar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.llBaoLiaoMarquee = null;
    target.tvBaoLiaoMarquee = null;
    target.ivBaoLiaoMarquee = null;
    target.tvBaoliaoTitle = null;
    target.tvBaoliao1 = null;
    target.tvBaoliao2 = null;
    target.tvBaoliao3 = null;
    target.tvBaoliao4 = null;
    target.tvBaoliao5 = null;
    target.baoliao_layout = null;
    target.class_parent_layout = null;
    target.class_recyclerview = null;
    target.class_red_dot = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.location_top_line = null;
    target.location_layout = null;
    target.tv_baoliao6 = null;
    target.et_location = null;
    target.reporter_layout = null;
    target.reporter_hint = null;
    target.reporter_tv = null;
  }
}
