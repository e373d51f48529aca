/*
 * Binds the image fragment's four view fields from the inflated root by id: background frame,
 * PhotoView, deep-zoom view and loading indicator. Each is looked up as required and checked
 * against its type. unbind clears the target first so a second call throws, then nulls the fields.
 * No listeners are attached here.
 */
package com.galvovex.qujing.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galvovex.qujing.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicDiscussImageShowFragment_ViewBinding implements Unbinder {
  private TopicDiscussImageShowFragment target;

  public TopicDiscussImageShowFragment_ViewBinding(TopicDiscussImageShowFragment target,
      View source) {
    this.target = target;

    target.flTopicDiscussImageShow = Utils.findRequiredViewAsType(source, R.id.fl_topic_discuss_image_show, "field 'flTopicDiscussImageShow'", FrameLayout.class);
    target.imgTopicDiscussImageShow = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_image_show, "field 'imgTopicDiscussImageShow'", PhotoView.class);
    target.imgTopicDiscussImageShowBig = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_image_show_big, "field 'imgTopicDiscussImageShowBig'", SubsamplingScaleImageView.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    TopicDiscussImageShowFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTopicDiscussImageShow = null;
    target.imgTopicDiscussImageShow = null;
    target.imgTopicDiscussImageShowBig = null;
    target.avloadingprogressbar = null;
  }
}
