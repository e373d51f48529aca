/*
 * Binds AudioListActivity's fragment container from the inflated view, throwing if the id is
 * missing, and nulls it again in unbind, which throws if called a second time on the same binding.
 */
package com.galvovex.qujing.audio.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class AudioListActivity_ViewBinding implements Unbinder {
  private AudioListActivity target;

  public AudioListActivity_ViewBinding(AudioListActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AudioListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
