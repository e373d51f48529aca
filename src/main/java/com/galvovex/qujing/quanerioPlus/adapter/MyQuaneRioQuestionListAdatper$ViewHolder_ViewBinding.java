/*
 * Fills the five view fields of a question-list row holder by looking each one up by id in the
 * row's root view and casting it to the declared type, and clears them again on unbind. Unbind is
 * allowed once per binding; the target reference is nulled first so that a repeat call can be
 * detected.
 */
package com.galvovex.qujing.quanerioPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextViewInCircle;

public class MyQuaneRioQuestionListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbound; unbind checks this null state to spot a second call.
   */
  private MyQuaneRioQuestionListAdatper.ViewHolder target;

  public MyQuaneRioQuestionListAdatper$ViewHolder_ViewBinding(MyQuaneRioQuestionListAdatper.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMyQuanerioQuestionTag = Utils.findRequiredViewAsType(source, R.id.tv_my_quanerio_question_tag, "field 'tvMyQuanerioQuestionTag'", TextView.class);
    target.tvMyQuanerioQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_my_quanerio_question_time, "field 'tvMyQuanerioQuestionTime'", TextView.class);
    target.tvMyQuanerioQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_my_quanerio_question_content, "field 'tvMyQuanerioQuestionContent'", TypefaceTextViewInCircle.class);
    target.tvMyQuanerioQuestionStatus = Utils.findRequiredViewAsType(source, R.id.tv_my_quanerio_question_status, "field 'tvMyQuanerioQuestionStatus'", TextView.class);
    target.imgMyQuanerioQuestionRepled = Utils.findRequiredViewAsType(source, R.id.img_my_quanerio_question_repled, "field 'imgMyQuanerioQuestionRepled'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyQuaneRioQuestionListAdatper.ViewHolder target = this.target;
    // A repeat unbind throws here instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyQuanerioQuestionTag = null;
    target.tvMyQuanerioQuestionTime = null;
    target.tvMyQuanerioQuestionContent = null;
    target.tvMyQuanerioQuestionStatus = null;
    target.imgMyQuanerioQuestionRepled = null;
  }
}
