/*
 * Binds a QuaneRioBaseFragment.ViewHolder to the views of an inflated question sheet and releases
 * them again. The constructor resolves eleven required views by id, assigning each to its holder
 * field. It gives the close, title and publish views a debouncing listener that calls the holder's
 * onClick. unbind sets those fields back to null and removes the three listeners. A second unbind
 * throws, because target is already null by then.
 */
package com.galvovex.qujing.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextView;

public class QuaneRioBaseFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so its value tells whether this binding is still live.
   */
  private QuaneRioBaseFragment.ViewHolder target;

  /**
   * Each view that received a listener is remembered here so unbind can remove that listener
   * afterwards.
   */
  private View commentBtnLeftView;

  private View commentTitleView;

  private View commentBtnRightView;

  public QuaneRioBaseFragment$ViewHolder_ViewBinding(final QuaneRioBaseFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws when the id is not under source or the view has
    // another class. A broken layout therefore fails when the ViewHolder is constructed.
    target.bottomSheetDialogLayoutQuanerioQuestion = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout_quanerio_question, "field 'bottomSheetDialogLayoutQuanerioQuestion'", LinearLayout.class);
    target.tvQuanerioTitle = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_title, "field 'tvQuanerioTitle'", TextView.class);
    // The view is looked up once and used twice: it is cast into the field and it receives the
    // click listener. The description string mentions both uses for the error message.
    view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
    commentBtnLeftView = view;
    // Clicks that arrive before the previous click has been handed on are dropped, so a quick
    // second tap on publish does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = Utils.castView(view, R.id.comment_title_text, "field 'commentTitleText'", TypefaceTextView.class);
    commentTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = Utils.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'", TypefaceTextView.class);
    commentBtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.CommentHeader = Utils.findRequiredViewAsType(source, R.id.CommentHeader, "field 'CommentHeader'", LinearLayout.class);
    target.setCommentTextview = Utils.findRequiredViewAsType(source, R.id.set_comment_textview, "field 'setCommentTextview'", TypefaceTextView.class);
    // Unlike the activity binding, this also requires set_comment_edittext. The inflated sheet
    // must contain both edit fields, or construction throws.
    target.setCommentEdittext = Utils.findRequiredViewAsType(source, R.id.set_comment_edittext, "field 'setCommentEdittext'", TypefaceEditText.class);
    target.linearCommentTextview = Utils.findRequiredViewAsType(source, R.id.linear_comment_textview, "field 'linearCommentTextview'", LinearLayout.class);
    target.commentBottom = Utils.findRequiredViewAsType(source, R.id.comment_bottom, "field 'commentBottom'", LinearLayout.class);
    target.editQuanerioQuestionContent = Utils.findRequiredViewAsType(source, R.id.edit_quanerio_question_content, "field 'editQuanerioQuestionContent'", TypefaceEditText.class);
  }

  @Override
  public void unbind() {
    QuaneRioBaseFragment.ViewHolder target = this.target;
    // A null target here means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheetDialogLayoutQuanerioQuestion = null;
    target.tvQuanerioTitle = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.CommentHeader = null;
    target.setCommentTextview = null;
    target.setCommentEdittext = null;
    target.linearCommentTextview = null;
    target.commentBottom = null;
    target.editQuanerioQuestionContent = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which keep a
    // reference to the cleared holder.
    commentBtnLeftView.setOnClickListener(null);
    commentBtnLeftView = null;
    commentTitleView.setOnClickListener(null);
    commentTitleView = null;
    commentBtnRightView.setOnClickListener(null);
    commentBtnRightView = null;
  }
}
