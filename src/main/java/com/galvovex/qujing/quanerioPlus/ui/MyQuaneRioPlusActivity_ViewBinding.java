/*
 * Binds the activity's seven view fields from the given root and routes clicks on both tab labels
 * to onClick. Each lookup throws if its view is missing or of another type, and unbind clears the
 * fields and both listeners.
 */
package com.galvovex.qujing.quanerioPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class MyQuaneRioPlusActivity_ViewBinding implements Unbinder {
  private MyQuaneRioPlusActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the question tab view.
   */
  private View questionView;

  private View followView;

  public MyQuaneRioPlusActivity_ViewBinding(final MyQuaneRioPlusActivity target, View source) {
    this.target = target;

    View view;
    target.myQuanerioPlusRecommendList = Utils.findRequiredViewAsType(source, R.id.my_quanerio_plus_recommend_list, "field 'myQuanerioPlusRecommendList'", FrameLayout.class);
    target.myQuanerioDataList = Utils.findRequiredViewAsType(source, R.id.my_quanerio_data_list, "field 'myQuanerioDataList'", LinearLayout.class);
    target.llMyQuanerioPlusLoading = Utils.findRequiredView(source, R.id.ll_my_quanerio_plus_loading, "field 'llMyQuanerioPlusLoading'");
    // Looked up first as a plain View so the same reference can take the listener after the typed
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_my_quanerio_plus_question, "field 'tvMyQuanerioPlusQuestion' and method 'onClick'");
    target.tvMyQuanerioPlusQuestion = Utils.castView(view, R.id.tv_my_quanerio_plus_question, "field 'tvMyQuanerioPlusQuestion'", TextView.class);
    questionView = view;
    // DebouncingOnClickListener passes one click on and ignores further clicks until a posted
    // re-enable runs, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_quanerio_plus_follow, "field 'tvMyQuanerioPlusFollow' and method 'onClick'");
    target.tvMyQuanerioPlusFollow = Utils.castView(view, R.id.tv_my_quanerio_plus_follow, "field 'tvMyQuanerioPlusFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.myQuanerioPlusQuestionFollow = Utils.findRequiredViewAsType(source, R.id.my_quanerio_plus_question_follow, "field 'myQuanerioPlusQuestionFollow'", LinearLayout.class);
    target.vpMyQuanerioPlus = Utils.findRequiredViewAsType(source, R.id.vp_my_quanerio_plus, "field 'vpMyQuanerioPlus'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyQuaneRioPlusActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myQuanerioPlusRecommendList = null;
    target.myQuanerioDataList = null;
    target.llMyQuanerioPlusLoading = null;
    target.tvMyQuanerioPlusQuestion = null;
    target.tvMyQuanerioPlusFollow = null;
    target.myQuanerioPlusQuestionFollow = null;
    target.vpMyQuanerioPlus = null;

    // The listeners are removed so the detached views no longer call into the activity.
    questionView.setOnClickListener(null);
    questionView = null;
    followView.setOnClickListener(null);
    followView = null;
  }
}
