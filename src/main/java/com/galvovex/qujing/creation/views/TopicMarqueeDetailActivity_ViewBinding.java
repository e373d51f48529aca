/*
 * On construction, finds the R.id.textview view inside the given source view and stores it in the
 * activity's textview field; unbind clears that link again.
 */
package com.galvovex.qujing.creation.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class TopicMarqueeDetailActivity_ViewBinding implements Unbinder {
  private TopicMarqueeDetailActivity target;

  public TopicMarqueeDetailActivity_ViewBinding(TopicMarqueeDetailActivity target, View source) {
    this.target = target;

    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicMarqueeDetailActivity target = this.target;
    // unbind may run only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;
  }
}
