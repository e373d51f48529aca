package com.galvovex.qujing.comment.adapter;

import android.view.View;

import com.galvovex.qujing.R;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.util.StatisticsManager;

import app.callback.ResultCallback;

import toast.ToastUtils;

/**
 * Handles the server reply to a like request, updating the row that was clicked and recording the
 * like locally.
 */
class PraiseCallback implements ResultCallback<EventResponse> {
        final PraiseClickListener clickListener;

    PraiseCallback(PraiseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
        public void onEmpty(EventResponse data) {
            ToastUtils.show(clickListener.adapter.context.getString(R.string.base_operator_fail));
        }

        @Override
        public void onSuccess(EventResponse eventResponse) {
            // The row is updated and the like stored only if the response is non-null and reports
            // success; every other outcome shows the generic failure toast.
            int countPraise = 0;
            if (null != eventResponse && eventResponse.isSuccess()) {
                try {
                    countPraise = eventResponse.getCountPraise();
                    // Writes the server's new count back into the entity so later rebinds show it.
                    clickListener.entity.setCountPraise(countPraise);
                    // A failure in statistics is swallowed so it cannot undo the UI update.
                    try {
                        StatisticsManager.getInstance().onPraiseSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Writes through the holder captured at click time; if that row has since been
                    // recycled, this may update a different comment's view.
                    if (clickListener.holder.newcommentGreatCount != null) {
                        clickListener.holder.newcommentGreatImage.setVisibility(View.GONE);
                        clickListener.holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                        clickListener.holder.newcommentGreatCount.setTextColor(clickListener.color);
                        if (countPraise > 0 && clickListener.holder.newcommentGreatCount.getVisibility() != View.VISIBLE) {
                            clickListener.holder.newcommentGreatCount.setVisibility(View.VISIBLE);
                        }
                        clickListener.holder.newcommentGreatCount.setText((countPraise) + "");
                    }
                    // Stored only after the UI update; an exception before this leaves the comment
                    // unrecorded and shows the failure toast.
                    clickListener.adapter.praiseStore.insert(clickListener.entity);
                } catch (Exception e) {
                    ToastUtils.show(clickListener.adapter.context.getString(R.string.base_operator_fail));
                }
            } else {
                ToastUtils.show(clickListener.adapter.context.getString(R.string.base_operator_fail));
            }
        }

        @Override
        public void onStart() {

        }
    }
