/*
 * Shows the praise text view while the praise animation plays and hides it again when the
 * animation ends. It reaches the holder through the callback's click listener.
 */
package com.galvovex.qujing.quanerioPlus.adapter;

import android.view.View;
import android.view.animation.Animation;

class DianzanAnimationListener implements Animation.AnimationListener {
    final PraiseCallback praiseCallback;

    DianzanAnimationListener(PraiseCallback praiseCallback) {
        this.praiseCallback = praiseCallback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.praiseCallback.clickListener.holder.dianzanTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.praiseCallback.clickListener.holder.dianzanTv.setVisibility(View.GONE);
        // Clearing leaves the hidden view with no finished animation attached.
        this.praiseCallback.clickListener.holder.dianzanTv.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
