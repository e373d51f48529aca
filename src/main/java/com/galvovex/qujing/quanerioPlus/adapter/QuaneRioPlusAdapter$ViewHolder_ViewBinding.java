/*
 * Binds the eleven view fields of QuaneRioPlusAdapter.ViewHolder to their views in a row, looking
 * each one up by id and type, and later clears them. The constructor fills the fields and unbind
 * nulls them again, and unbind may run only once per instance.
 */
package com.galvovex.qujing.quanerioPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.CircleImageView;

public class QuaneRioPlusAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null marks the bindings as cleared.
   */
  private QuaneRioPlusAdapter.ViewHolder target;

  /**
   * Each lookup fails if the id is missing from source or its view is not of the given class, and
   * the quoted text names the field in that error.
   */
  public QuaneRioPlusAdapter$ViewHolder_ViewBinding(QuaneRioPlusAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvQuanerioAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_author_name, "field 'tvQuanerioAuthorName'", TextView.class);
    target.tvQuanerioJob = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_job, "field 'tvQuanerioJob'", TextView.class);
    target.tvQuanerioTime = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_time, "field 'tvQuanerioTime'", TextView.class);
    target.imgQuanerioImage = Utils.findRequiredViewAsType(source, R.id.img_quanerio_image, "field 'imgQuanerioImage'", ImageView.class);
    target.tvQuanerioStatus = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_status, "field 'tvQuanerioStatus'", TextView.class);
    target.loginHeadLeft = Utils.findRequiredViewAsType(source, R.id.login_head_left, "field 'loginHeadLeft'", CircleImageView.class);
    target.tvQuanerioTitle = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_title, "field 'tvQuanerioTitle'", TextView.class);
    target.tvQuanerioTag = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_tag, "field 'tvQuanerioTag'", TextView.class);
    target.tvQuanerioFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_follow_count, "field 'tvQuanerioFollowCount'", TextView.class);
    target.tvQuanerioAskCount = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_ask_count, "field 'tvQuanerioAskCount'", TextView.class);
    target.tvQuanerioAskFollow = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_ask_follow, "field 'tvQuanerioAskFollow'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is read and then cleared before the holder's fields are nulled, so a second unbind
    // hits the null check and throws IllegalStateException.
    QuaneRioPlusAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuanerioAuthorName = null;
    target.tvQuanerioJob = null;
    target.tvQuanerioTime = null;
    target.imgQuanerioImage = null;
    target.tvQuanerioStatus = null;
    target.loginHeadLeft = null;
    target.tvQuanerioTitle = null;
    target.tvQuanerioTag = null;
    target.tvQuanerioFollowCount = null;
    target.tvQuanerioAskCount = null;
    target.tvQuanerioAskFollow = null;
  }
}
