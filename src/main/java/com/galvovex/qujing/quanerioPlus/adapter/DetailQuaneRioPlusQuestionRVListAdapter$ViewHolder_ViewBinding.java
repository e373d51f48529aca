/*
 * Wires the question row's view fields to views found in an inflated row layout, and later clears
 * them. The constructor looks up each of the sixteen ids in the source view and stores the match
 * on the target holder. unbind drops those references and the holder link, and may run only once
 * per binding.
 */
package com.galvovex.qujing.quanerioPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.ExpandableTextView;
import com.galvovex.qujing.widget.MoreTextView2;

public class DetailQuaneRioPlusQuestionRVListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private DetailQuaneRioPlusQuestionRVListAdapter.ViewHolder target;

  /**
   * Each lookup searches source for the id and, for the typed calls, casts the found view to the
   * given class. The quoted field text goes into the error raised when a required view is absent,
   * so a layout missing any of these ids fails here rather than on first use.
   */
  public DetailQuaneRioPlusQuestionRVListAdapter$ViewHolder_ViewBinding(DetailQuaneRioPlusQuestionRVListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgQuanerioPlusAskFace = Utils.findRequiredViewAsType(source, R.id.img_quanerio_plus_ask_face, "field 'imgQuanerioPlusAskFace'", CircleImageView.class);
    target.ask_icon = Utils.findRequiredViewAsType(source, R.id.ask_icon, "field 'ask_icon'", TextView.class);
    target.tvQuanerioPlusAskName = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_plus_ask_name, "field 'tvQuanerioPlusAskName'", TextView.class);
    target.tvQuanerioPlusAskDate = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_plus_ask_date, "field 'tvQuanerioPlusAskDate'", TextView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.moreTv, "field 'moreTv'", MoreTextView2.class);
    target.imgQuanerioPlusAnswerFace = Utils.findRequiredViewAsType(source, R.id.img_quanerio_plus_answer_face, "field 'imgQuanerioPlusAnswerFace'", CircleImageView.class);
    target.tvQuanerioPlusAnswerName = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_plus_answer_name, "field 'tvQuanerioPlusAnswerName'", TextView.class);
    target.tvQuanerioPlusAnswerDate = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_plus_answer_date, "field 'tvQuanerioPlusAnswerDate'", TextView.class);
    target.tvQuanerioPlusAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_plus_answer_content, "field 'tvQuanerioPlusAnswerContent'", ExpandableTextView.class);
    // These two are looked up without a cast, matching their plain View field type in the holder.
    target.llQuanerioPlusAnswer = Utils.findRequiredView(source, R.id.ll_quanerio_plus_answer, "field 'llQuanerioPlusAnswer'");
    target.viewQuanerioPlusLine = Utils.findRequiredView(source, R.id.view_quanerio_plus_line, "field 'viewQuanerioPlusLine'");
    target.llQuanerioPlusAnswerGreat = Utils.findRequiredViewAsType(source, R.id.ll_quanerio_plus_answer_great, "field 'llQuanerioPlusAnswerGreat'", LinearLayout.class);
    target.tvQuanerioPlusAnswerGreatCount = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_plus_answer_great_count, "field 'tvQuanerioPlusAnswerGreatCount'", TextView.class);
    target.tvQuanerioAnwserDianzan1 = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_anwser_dianzan_1, "field 'tvQuanerioAnwserDianzan1'", TextView.class);
    target.imgQuanerioAnwserGreatImage = Utils.findRequiredViewAsType(source, R.id.img_quanerio_anwser_great_image, "field 'imgQuanerioAnwserGreatImage'", ImageView.class);
    target.imgQuanerioAnwserCancelImage = Utils.findRequiredViewAsType(source, R.id.img_quanerio_anwser_cancel_image, "field 'imgQuanerioAnwserCancelImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailQuaneRioPlusQuestionRVListAdapter.ViewHolder target = this.target;
    // A second call to unbind reaches this throw, since the first call left the field null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link is dropped first; the local copy is still used to clear the holder's fields below.
    this.target = null;

    // Nulling every bound field removes the holder's references to the row's views, so the holder
    // no longer keeps those views reachable.
    target.imgQuanerioPlusAskFace = null;
    target.ask_icon = null;
    target.tvQuanerioPlusAskName = null;
    target.tvQuanerioPlusAskDate = null;
    target.moreTv = null;
    target.imgQuanerioPlusAnswerFace = null;
    target.tvQuanerioPlusAnswerName = null;
    target.tvQuanerioPlusAnswerDate = null;
    target.tvQuanerioPlusAnswerContent = null;
    target.llQuanerioPlusAnswer = null;
    target.viewQuanerioPlusLine = null;
    target.llQuanerioPlusAnswerGreat = null;
    target.tvQuanerioPlusAnswerGreatCount = null;
    target.tvQuanerioAnwserDianzan1 = null;
    target.imgQuanerioAnwserGreatImage = null;
    target.imgQuanerioAnwserCancelImage = null;
  }
}
