/*
 * Wires a QuaneRioBaseActivity.ViewHolder to the views of an inflated question sheet, then undoes
 * that wiring. The constructor finds each required view by id in the source view and stores it in
 * the matching holder field. For the close, title and publish views it also sets a debouncing
 * click listener that forwards to the holder's onClick. unbind clears the holder fields and
 * removes those three listeners. It can run once per binding: the first call sets target to null,
 * so a second call throws.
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

public class QuaneRioBaseActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled here. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private QuaneRioBaseActivity.ViewHolder target;

  /**
   * The three clickable views are kept in their own fields so unbind can still reach them to
   * remove their listeners after the holder fields are cleared.
   */
  private View commentBtnLeftView;

  private View commentTitleView;

  private View commentBtnRightView;

  public QuaneRioBaseActivity$ViewHolder_ViewBinding(final QuaneRioBaseActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not under source or the view is not of the given
    // class. A layout missing any of these ids therefore fails when the sheet is built, not on
    // first use.
    target.bottomSheetDialogLayoutQuanerioQuestion = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout_quanerio_question, "field 'bottomSheetDialogLayoutQuanerioQuestion'", LinearLayout.class);
    target.tvQuanerioTitle = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_title, "field 'tvQuanerioTitle'", TextView.class);
    // Lookup and cast are split here so the same raw view can fill the field and also receive the
    // click listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
    commentBtnLeftView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been handed
    // on, so a fast double tap reaches onClick once.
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
    target.linearCommentTextview = Utils.findRequiredViewAsType(source, R.id.linear_comment_textview, "field 'linearCommentTextview'", LinearLayout.class);
    target.commentBottom = Utils.findRequiredViewAsType(source, R.id.comment_bottom, "field 'commentBottom'", LinearLayout.class);
    target.editQuanerioQuestionContent = Utils.findRequiredViewAsType(source, R.id.edit_quanerio_question_content, "field 'editQuanerioQuestionContent'", TypefaceEditText.class);
  }

  @Override
  public void unbind() {
    QuaneRioBaseActivity.ViewHolder target = this.target;
    // The first call sets target to null below, so reaching this point with null means the
    // bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheetDialogLayoutQuanerioQuestion = null;
    target.tvQuanerioTitle = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.CommentHeader = null;
    target.setCommentTextview = null;
    target.linearCommentTextview = null;
    target.commentBottom = null;
    target.editQuanerioQuestionContent = null;

    // The listeners are removed as well as the fields cleared, because each anonymous listener
    // holds the holder and would keep it reachable from the view.
    commentBtnLeftView.setOnClickListener(null);
    commentBtnLeftView = null;
    commentTitleView.setOnClickListener(null);
    commentTitleView = null;
    commentBtnRightView.setOnClickListener(null);
    commentBtnRightView = null;
  }
}
