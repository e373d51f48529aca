/*
 * Fills the eight view fields of a follows-list row holder by looking each one up by id in the
 * row's root view and casting it to the field's declared type, then empties them again on unbind.
 * The constructor must run before the holder is used, and unbind may run only once per binding.
 * The holder's fields are written directly, so their names and types must match the ones used
 * here.
 */
package com.galvovex.qujing.quanerioPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.view.CircleImageView;
import com.galvovex.qujing.widget.TypefaceTextView;

public class MyQuaneRioFollowsListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private MyQuaneRioFollowsListAdatper.ViewHolder target;

  public MyQuaneRioFollowsListAdatper$ViewHolder_ViewBinding(MyQuaneRioFollowsListAdatper.ViewHolder target,
      View source) {
    this.target = target;

    target.tvQuanerioAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_author_name, "field 'tvQuanerioAuthorName'", TypefaceTextView.class);
    target.tvQuanerioJob = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_job, "field 'tvQuanerioJob'", TextView.class);
    target.tvQuanerioTime = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_time, "field 'tvQuanerioTime'", TypefaceTextView.class);
    target.imgQuanerioImage = Utils.findRequiredViewAsType(source, R.id.img_quanerio_image, "field 'imgQuanerioImage'", ImageView.class);
    target.tvQuanerioStatus = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_status, "field 'tvQuanerioStatus'", TypefaceTextView.class);
    target.loginHeadLeft = Utils.findRequiredViewAsType(source, R.id.login_head_left, "field 'loginHeadLeft'", CircleImageView.class);
    target.tvQuanerioTitle = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_title, "field 'tvQuanerioTitle'", TypefaceTextView.class);
    target.tvQuanerioAskFollow = Utils.findRequiredViewAsType(source, R.id.tv_quanerio_ask_follow, "field 'tvQuanerioAskFollow'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    MyQuaneRioFollowsListAdatper.ViewHolder target = this.target;
    // A repeat unbind throws here, because the first call already nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuanerioAuthorName = null;
    target.tvQuanerioJob = null;
    target.tvQuanerioTime = null;
    target.imgQuanerioImage = null;
    target.tvQuanerioStatus = null;
    target.loginHeadLeft = null;
    target.tvQuanerioTitle = null;
    target.tvQuanerioAskFollow = null;
  }
}
