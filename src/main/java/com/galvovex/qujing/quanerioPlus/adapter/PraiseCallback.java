/*
 * Handles the server reply to a praise request sent by PraiseClickListener. On success it stores
 * the new count on the entity, switches the row to the praised images and plays the praise
 * animation. It then shows the count and inserts the entity into the DAO, so later binds treat the
 * comment as praised. Any failure shows the operation-failed toast.
 */
package com.galvovex.qujing.quanerioPlus.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.util.StringUtils;

import app.callback.ResultCallback;

import app.util4.ToastUtils;

class PraiseCallback implements ResultCallback<EventResponse> {
    final PraiseClickListener clickListener;

    PraiseCallback(PraiseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEmpty(EventResponse t) {
        ToastUtils.show(this.clickListener.adapter.context.getString(R.string.base_operator_fail));
    }

    @Override
    public void onSuccess(EventResponse t) {
        // A null reply, or one that is not successful, is treated like an empty reply.
        if (t != null && t.isSuccess()) {
            try {
                float countpraise = t.getCountPraise();
                // The entity gets the rounded count (12.6 becomes 13), while the text below
                // formats the unrounded value.
                this.clickListener.entity.setCountPraise(Math.round(countpraise));
                if (this.clickListener.holder.newcommentGreatCount != null) {
                    this.clickListener.holder.newcommentGreatImage.setVisibility(View.GONE);
                    this.clickListener.holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(this.clickListener.adapter.context, R.anim.dianzan);
                    animation.setAnimationListener(new DianzanAnimationListener(this));
                    this.clickListener.holder.dianzanTv.startAnimation(animation);
                    this.clickListener.holder.newcommentGreatCount.setTextColor(this.clickListener.adapter.dialogColor);
                    this.clickListener.holder.newcommentGreatCount.setText(StringUtils.formatCount(countpraise));
                }

                // Runs after the view update, so if anything above throws, the insert is skipped
                // and the failure toast appears instead.
                this.clickListener.adapter.commentDao.insert(this.clickListener.entity);
            } catch (Exception e) {
                this.onEmpty(null);
            }
        } else {
            this.onEmpty(null);
        }
    }
}
