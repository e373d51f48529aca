/*
 * Connects the views of PublishSocialNoticeActivity: the constructor finds each required view in
 * source by id and stores it in the matching @BindView field, e.g. R.id.title into edit_title as
 * an EditText. unbind sets those fields back to null. No click listeners are attached here.
 */
package com.galvovex.qujing.miviLor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

import richeditor.RichEditor3;

public class PublishSocialNoticeActivity_ViewBinding implements Unbinder {
  private PublishSocialNoticeActivity target;

  /**
   * The lookups must run after the layout has been inflated into source; each one fails if the id
   * is missing or the view has a different type.
   */
  public PublishSocialNoticeActivity_ViewBinding(PublishSocialNoticeActivity target, View source) {
    this.target = target;

    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor3.class);
    target.article_content_hint = Utils.findRequiredViewAsType(source, R.id.article_content_hint, "field 'article_content_hint'", TextView.class);
    target.baoliao_save = Utils.findRequiredViewAsType(source, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
    target.edit_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'edit_title'", EditText.class);
    target.title_right_count = Utils.findRequiredViewAsType(source, R.id.title_right_count, "field 'title_right_count'", TextView.class);
    target.hint_des_count = Utils.findRequiredViewAsType(source, R.id.hint_des_count, "field 'hint_des_count'", TextView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", LinearLayout.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublishSocialNoticeActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editor = null;
    target.article_content_hint = null;
    target.baoliao_save = null;
    target.edit_title = null;
    target.title_right_count = null;
    target.hint_des_count = null;
    target.content_layout = null;
    target.img_left_navagation_back = null;
  }
}
