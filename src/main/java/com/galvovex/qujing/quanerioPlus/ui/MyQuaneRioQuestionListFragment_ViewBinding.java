/*
 * Binds the fragment's list, empty-state container and error image from the root view; unbind
 * nulls them and throws if called a second time.
 */
package com.galvovex.qujing.quanerioPlus.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.ListViewOfNews;

public class MyQuaneRioQuestionListFragment_ViewBinding implements Unbinder {
  private MyQuaneRioQuestionListFragment target;

  public MyQuaneRioQuestionListFragment_ViewBinding(MyQuaneRioQuestionListFragment target,
      View source) {
    this.target = target;

    target.lvMyQuanerioQuestions = Utils.findRequiredViewAsType(source, R.id.lv_my_quanerio_questions, "field 'lvMyQuanerioQuestions'", ListViewOfNews.class);
    // The empty-state container is bound as a plain View, so any view type at that id works.
    target.llMyQuanerioPlusNoData = Utils.findRequiredView(source, R.id.ll_my_quanerio_plus_no_data, "field 'llMyQuanerioPlusNoData'");
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_my_quanerio_plus_no_data, "field 'errorIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyQuaneRioQuestionListFragment target = this.target;
    // target is cleared right after this check, which makes the check catch a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyQuanerioQuestions = null;
    target.llMyQuanerioPlusNoData = null;
    target.errorIv = null;
  }
}
