/*
 * Receives the result of a praise event sent by PriseClickListener. On a successful response it
 * stores the new count on the entity and switches the captured holder to the praised state. It
 * then records the entity in the adapter's NewsCommentDao, so later binds keep that state. Any
 * other outcome shows a failure toast.
 */
package com.galvovex.qujing.comment.adapter;

import android.view.View;

import com.galvovex.qujing.R;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.util.StatisticsManager;

import app.callback.ResultCallback;

import app.util4.ToastUtils;

class PriseRequestCallback implements ResultCallback<EventResponse> {
    final PriseClickListener listener;

    PriseRequestCallback(PriseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(EventResponse response) {
        // A null response, or one whose isSuccess is false, is handled as a failure.
        if (response != null && response.isSuccess()) {
            try {
                int countPraise = response.getCountPraise();
                listener.entity.setCountPraise(countPraise);

                // Tracking errors are caught on their own, so they cannot skip the view update and
                // the DAO insert.
                try {
                    StatisticsManager.getInstance().noopTrack();
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                // The count view is checked because unbinding a holder clears its fields to null.
                if (listener.holder.newcommentGreatCount != null) {
                    listener.holder.newcommentGreatImage.setVisibility(View.GONE);
                    listener.holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);

                    listener.holder.newcommentGreatCount.setTextColor(listener.dialogColor);

                    if (countPraise > 0) {
                        if (listener.holder.newcommentGreatCount.getVisibility() != View.VISIBLE)
                            listener.holder.newcommentGreatCount.setVisibility(View.VISIBLE);
                    }

                    // The raw number is shown here, while getView shows the
                    // StringUtils.formatCount output on the next bind.
                    listener.holder.newcommentGreatCount.setText(countPraise + "");
                }

                // Insert runs last, so an exception in any earlier step leaves the DAO without the
                // record and shows the failure toast.
                listener.adapter.praiseManager.insert(listener.entity);
            } catch (Exception e) {
                ToastUtils.show(listener.adapter.context.getString(R.string.base_operator_fail));
            }
        } else {
            ToastUtils.show(listener.adapter.context.getString(R.string.base_operator_fail));
        }
    }

    @Override
    public void onEmpty(EventResponse response) {
        ToastUtils.show(listener.adapter.context.getString(R.string.base_operator_fail));
    }

}
