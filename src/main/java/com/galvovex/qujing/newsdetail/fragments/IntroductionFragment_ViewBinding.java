/*
 * Connects IntroductionFragment's four view fields to views found by id under a root view, and
 * clears them again on unbind.
 */
package com.galvovex.qujing.newsdetail.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;

import richeditor.RichEditor3;

public class IntroductionFragment_ViewBinding implements Unbinder {

  private IntroductionFragment target;

  public IntroductionFragment_ViewBinding(IntroductionFragment target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the root or the view has a different type, so
    // a layout missing any of these ids cannot be bound.
    target.webViewHtml = Utils.findRequiredViewAsType(source, R.id.webViewHtml, "field 'webViewHtml'", RichEditor3.class);
    target.textIntroduction = Utils.findRequiredViewAsType(source, R.id.text_introduction, "field 'textIntroduction'", TextView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntroductionFragment target = this.target;
    // unbind can succeed only once, because the target is cleared first and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewHtml = null;
    target.textIntroduction = null;
    target.view_error_tv = null;
    target.layout_error = null;
  }
}
