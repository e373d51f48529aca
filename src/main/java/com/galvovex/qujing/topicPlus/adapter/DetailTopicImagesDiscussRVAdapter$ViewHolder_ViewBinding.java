/*
 * Butter Knife view binding for the image grid adapter's holder: the constructor looks up the
 * single required image view in the inflated cell and stores it on the holder, and unbind clears
 * it again.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class DetailTopicImagesDiscussRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailTopicImagesDiscussRVAdapter.ViewHolder target;

  public DetailTopicImagesDiscussRVAdapter$ViewHolder_ViewBinding(DetailTopicImagesDiscussRVAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgTopicDiscussThree1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailTopicImagesDiscussRVAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTopicDiscussThree1Pic = null;
  }
}
