/*
 * Handles the result of a praise request sent by PraiseClickListener. On success it copies the
 * server's count into the entity, switches the row to the praised look, and inserts the entity
 * into the adapter's praiseCache so later binds show it as praised. An empty result, a failed
 * result, or an exception during the update shows the same failure toast. It reaches the row,
 * entity and adapter through owner.
 */
package com.galvovex.qujing.comment.adapter;

import android.view.View;

import com.galvovex.qujing.R;
import com.galvovex.qujing.bean.EventResponse;

import app.callback.ResultCallback;

import app.util4.ToastUtils;

class PraiseCallback implements ResultCallback<EventResponse> {

    final PraiseClickListener owner;

    PraiseCallback(PraiseClickListener owner) {
        super();
        this.owner = owner;
    }


    @Override
    public void onEmpty(EventResponse data) {
        // An empty response is treated as a failure.
        ToastUtils.show(owner.outer.context.getString(R.string.base_operator_fail));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(EventResponse data) {
        // The praise counts only when the response exists and reports success.
        if (data != null && data.isSuccess()) {
            try {
                int praiseCountInt = data.getCountPraise();
                owner.entity.setCountPraise(praiseCountInt);
                // The row is updated only while its views are still bound. Unbinding nulls the
                // fields, and then only the entity and praiseCache are updated.
                if (((CommentAdapterNew.ViewHolder) owner.viewHolder).newcommentGreatCount != null) {
                    ((CommentAdapterNew.ViewHolder) owner.viewHolder).newcommentGreatImage.setVisibility(View.GONE);
                    ((CommentAdapterNew.ViewHolder) owner.viewHolder).newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                    ((CommentAdapterNew.ViewHolder) owner.viewHolder).newcommentGreatCount.setTextColor(owner.outer.themeColor);
                    // A count of zero or less leaves the count view's visibility as it was; only a
                    // positive count forces it visible.
                    if (praiseCountInt > 0 && ((CommentAdapterNew.ViewHolder) owner.viewHolder).newcommentGreatCount.getVisibility() != View.VISIBLE) {
                        ((CommentAdapterNew.ViewHolder) owner.viewHolder).newcommentGreatCount.setVisibility(View.VISIBLE);
                    }
                    ((CommentAdapterNew.ViewHolder) owner.viewHolder).newcommentGreatCount.setText(praiseCountInt + "");
                }
                // The insert runs after the row update. If anything above throws, the comment is
                // not recorded and the failure toast shows instead.
                owner.outer.praiseCache.insert(owner.entity);

            } catch (Exception e) {
                ToastUtils.show(owner.outer.context.getString(R.string.base_operator_fail));
            }
        } else {
            ToastUtils.show(owner.outer.context.getString(R.string.base_operator_fail));
        }

    }
}
