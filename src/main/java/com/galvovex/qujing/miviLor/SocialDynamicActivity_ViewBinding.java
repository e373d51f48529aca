/*
 * Connects the three bound fields of SocialDynamicActivity to views found in the given source
 * view, and routes clicks on those views and on img_right_share to the activity's single onClick.
 * Every listener is a DebouncingOnClickListener, which ignores rapid repeat clicks. unbind
 * reverses all of this and may run only once.
 */
package com.galvovex.qujing.miviLor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class SocialDynamicActivity_ViewBinding implements Unbinder {
  private SocialDynamicActivity target;

  private View shareTvView;

  private View commentPublishLayoutView;

  private View dianzanView;

  private View imgRightShareView;

  public SocialDynamicActivity_ViewBinding(SocialDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source, and the message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'share_tv' and method 'onClick'");
    target.share_tv = Utils.castView(view, R.id.share_tv, "field 'share_tv'", ImageView.class);
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_publish_layout1, "field 'comment_publish_layout1' and method 'onClick'");
    target.comment_publish_layout1 = Utils.castView(view, R.id.comment_publish_layout1, "field 'comment_publish_layout1'", RelativeLayout.class);
    commentPublishLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianzan_iv, "field 'dianzan_iv' and method 'onClick'");
    target.dianzan_iv = Utils.castView(view, R.id.dianzan_iv, "field 'dianzan_iv'", ImageView.class);
    dianzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_right_share only gets a click listener here; the activity's field for it is not assigned
    // in this class.
    view = Utils.findRequiredView(source, R.id.img_right_share, "method 'onClick'");
    imgRightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SocialDynamicActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_tv = null;
    target.comment_publish_layout1 = null;
    target.dianzan_iv = null;

    // Removing the listeners stops the views from holding references to the activity after unbind.
    shareTvView.setOnClickListener(null);
    shareTvView = null;
    commentPublishLayoutView.setOnClickListener(null);
    commentPublishLayoutView = null;
    dianzanView.setOnClickListener(null);
    dianzanView = null;
    imgRightShareView.setOnClickListener(null);
    imgRightShareView = null;
  }
}
