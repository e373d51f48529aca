/*
 * Connects PersonPrivacyDetailActivity's five view fields to the views with matching IDs in a
 * given root, and sets them back to null on unbind; unbind is allowed once per binding.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class PersonPrivacyDetailActivity_ViewBinding implements Unbinder {
  private PersonPrivacyDetailActivity target;

  public PersonPrivacyDetailActivity_ViewBinding(PersonPrivacyDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the ID is absent
    // or the view has another class, so a layout missing any of these fails here rather than later
    // in showPrivacyDetail.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.src = Utils.findRequiredViewAsType(source, R.id.src, "field 'src'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.goal_content = Utils.findRequiredViewAsType(source, R.id.goal_content, "field 'goal_content'", TextView.class);
    target.goal_scene = Utils.findRequiredViewAsType(source, R.id.goal_scene, "field 'goal_scene'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonPrivacyDetailActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.src = null;
    target.content = null;
    target.goal_content = null;
    target.goal_scene = null;
  }
}
