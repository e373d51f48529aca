/*
 * Binds the views of the comment dialog's ViewHolder from an inflated layout and sends clicks on
 * four of them to the holder's onClick. The constructor looks up and casts each view and attaches
 * a listener. unbind reverses that: it clears the holder's fields and detaches each listener, and
 * it may run only once per binding.
 */
package com.galvovex.qujing.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceEditText;
import com.galvovex.qujing.widget.TypefaceTextView;

public class CommentDialogBaseFragment$ViewHolder_ViewBinding implements Unbinder {
  private CommentDialogBaseFragment.ViewHolder holder;

  /**
   * The clickable views are also kept here so unbind can still remove their listeners after the
   * holder's fields have been set to null.
   */
  private View btnLeftView;

  private View titleTextView;

  private View btnRightView;

  private View initEditView;

  /**
   * Each findRequiredView and findRequiredViewAsType throws if the id is missing from source or
   * the view has the wrong type. The quoted description names the field and method, and it goes
   * into that error message.
   */
  public CommentDialogBaseFragment$ViewHolder_ViewBinding(final CommentDialogBaseFragment.ViewHolder holder, View source) {
    this.holder = holder;

    holder.bottom_sheet_dialog_layout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    holder.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
    btnLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches holder.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    holder.commentTitleText = Utils.castView(view, R.id.comment_title_text, "field 'commentTitleText'", TypefaceTextView.class);
    titleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    holder.commentBtnRight = Utils.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'", TypefaceTextView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
    holder.commentInitEdit = Utils.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'", TypefaceEditText.class);
    initEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentDialogBaseFragment.ViewHolder holder = this.holder;
    // A second call to unbind lands here, because the first call set holder to null below.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.bottom_sheet_dialog_layout = null;
    holder.commentBtnLeft = null;
    holder.commentTitleText = null;
    holder.commentBtnRight = null;
    holder.commentInitEdit = null;

    // Setting the listeners to null stops the views from keeping a reference to the holder through
    // the anonymous listeners.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    titleTextView.setOnClickListener(null);
    titleTextView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    initEditView.setOnClickListener(null);
    initEditView = null;
  }
}
