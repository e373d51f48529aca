/*
 * Connects CommentActivity's annotated fields and its click handler to the views under a given
 * root. Each required view is looked up by ID and cast to its field's type, and each of the three
 * clickable views gets a DebouncingOnClickListener that forwards to onClick. unbind reverses this
 * by clearing the fields and listeners, and may run only once.
 */
package com.galvovex.qujing.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    /**
     * Kept apart from the target's fields so unbind can still remove the listeners after those
     * fields are nulled.
     */
    private View viewImgBack;

    private View viewImgBtnComment;

    private View viewTopCloseImg;

    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and its typed form throw when the ID is missing from the layout; the
        // description string names the field, and the method if any, in that error.
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not
        // call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_comment, "field 'imgBtnComment' and method 'onClick'");
        target.imgBtnComment = Utils.castView(view, R.id.img_btn_comment, "field 'imgBtnComment'", TextView.class);
        viewImgBtnComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Bound as a plain View, with no cast and no listener, since the activity only changes its
        // visibility and height.
        target.vCommentContent = Utils.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
        view = Utils.findRequiredView(source, R.id.top_close_img, "field 'top_close_img' and method 'onClick'");
        target.top_close_img = Utils.castView(view, R.id.top_close_img, "field 'top_close_img'", ImageView.class);
        viewTopCloseImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.top_close_layout = Utils.findRequiredViewAsType(source, R.id.top_close_layout, "field 'top_close_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CommentActivity target = this.target;
        // target is nulled before anything else, so a second call reaches this exception rather
        // than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentInitProgressbar = null;
        target.imgBack = null;
        target.imgBtnComment = null;
        target.vCommentContent = null;
        target.top_close_img = null;
        target.top_close_layout = null;

        // The anonymous listeners capture target, so removing them lets the activity be released
        // even if the views outlive it.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewImgBtnComment.setOnClickListener(null);
        viewImgBtnComment = null;
        viewTopCloseImg.setOnClickListener(null);
        viewTopCloseImg = null;
    }
}
