/*
 * Binds AudioIntroFragment's WebView container and its empty-state views from the fragment's root
 * view, and clears them again in unbind.
 */
package com.galvovex.qujing.audio.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class AudioIntroFragment_ViewBinding implements Unbinder {
  private AudioIntroFragment target;

  public AudioIntroFragment_ViewBinding(AudioIntroFragment target, View source) {
    this.target = target;

    target.webviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.webviewFrameLayout, "field 'webviewFrameLayout'", FrameLayout.class);
    // These three ids are raw integers, not R.id constants. They must match layout_error,
    // view_error_iv and view_error_tv in the fragment's layout.
    target.layout_error = Utils.findRequiredViewAsType(source, 2131297882, "field 'layout_error'", LinearLayout.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, 2131300233, "field 'view_error_iv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, 2131300234, "field 'view_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioIntroFragment target = this.target;
    // A second unbind on the same binding throws, so the fragment's fields are nulled only once.
    // Each lookup above is required and throws if its id is absent or the view has an incompatible
    // type.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewFrameLayout = null;
    target.layout_error = null;
    target.view_error_iv = null;
    target.view_error_tv = null;
  }
}
