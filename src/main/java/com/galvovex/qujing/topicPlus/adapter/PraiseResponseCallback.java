/*
 * Applies a like result to the row and the local store. On a successful response it stores the new
 * count on the entity, switches the row to the liked icon and tinted count, and inserts the entity
 * into the adapter's NewsCommentDao. Any other outcome shows a failure toast.
 */
package com.galvovex.qujing.topicPlus.adapter;

import android.view.View;

import com.galvovex.qujing.R;
import com.galvovex.qujing.bean.EventResponse;

import app.callback.ResultCallback;

import app.util4.ToastUtils;

class PraiseResponseCallback implements ResultCallback<EventResponse> {
    final PraiseClickListener clickListener;

    PraiseResponseCallback(PraiseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(EventResponse eventResponse) {
        if (eventResponse != null && eventResponse.isSuccess()) {
            try {
                int countPraise = eventResponse.getCountPraise();
                clickListener.entity.setCountPraise(countPraise);
                // A null count view means the holder's views have been unbound. The UI update is
                // then skipped, while the store still records the like.
                if (clickListener.holder.newcommentGreatCount != null) {
                    clickListener.holder.newcommentGreatImage.setVisibility(View.GONE);
                    clickListener.holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);

                    clickListener.holder.newcommentGreatCancleImage.setColorFilter(clickListener.adapter.dialogColor);
                    clickListener.holder.newcommentGreatCount.setText(countPraise + "");
                    clickListener.holder.newcommentGreatCount.setTextColor(clickListener.adapter.dialogColor);
                    if (clickListener.holder.newcommentGreatCount.getVisibility() != View.VISIBLE) {
                        clickListener.holder.newcommentGreatCount.setVisibility(View.VISIBLE);
                    }
                }
                // Inserted after setCountPraise, so the stored count is the new one that getView
                // shows on later binds.
                clickListener.adapter.praiseStore.insert(clickListener.entity);

            } catch (Exception e) {
                // An exception during the update is reported the same way as a failed response.
                onEmpty(null);
            }
        } else {
            onEmpty(null);
        }

    }

    @Override
    public void onEmpty(EventResponse eventResponse) {
        ToastUtils.show(clickListener.adapter.context.getString(R.string.base_operator_fail));
    }

}
