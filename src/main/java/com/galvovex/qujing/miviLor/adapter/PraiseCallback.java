/*
 * Applies a successful like to the row its listener was built for. It sets the like count, tints
 * the text and icon with the app's dialog color, swaps in the selected icon, marks the bean liked
 * and records its id locally. A null response, onEmpty and onStart change nothing.
 */
package com.galvovex.qujing.miviLor.adapter;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.bean.EventResponse;
import com.galvovex.qujing.util.StringUtils;

import app.callback.ResultCallback;

import app.event.report.PriseRepository;

import app.util4.ToastUtils;

class PraiseCallback implements ResultCallback<EventResponse> {
    final DianzanClickListener listener;

    PraiseCallback(DianzanClickListener dianzanClickListener){
        listener = dianzanClickListener;
    }

    @Override
    public void onSuccess(EventResponse eventResponse) {
        if(eventResponse != null){
            int countPraise = eventResponse.getCountPraise(); //获取点赞个数
            // A positive server count is shown as is. Otherwise the shown text is bumped, so "12"
            // becomes "13", and non-numeric text such as an empty label becomes "1".
            if(countPraise > 0){
                listener.holder.dianzan_tv.setText(countPraise + "");
            } else {
                String dianzanCount = listener.holder.dianzan_tv.getText().toString().trim();
                if(StringUtils.isNumeric(dianzanCount)){
                    int num = Integer.valueOf(dianzanCount);
                    listener.holder.dianzan_tv.setText("" + (num + 1));
                } else {
                    listener.holder.dianzan_tv.setText("1");
                }
            }

            listener.holder.dianzan_tv.setTextColor(ReaderApplication.getInstace().dialogColor);
            listener.holder.dianzan_iv.setColorFilter(ReaderApplication.getInstace().dialogColor);
            listener.holder.dianzan_iv.setImageDrawable(listener.adapter.activity.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
            ToastUtils.show("点赞成功");
            // With "1" set here, the next tap on this row only shows the already-liked toast.
            listener.bean.isPraise = "1";

            // 本地记录点赞状态
            PriseRepository.getInstance().savePrise(listener.adapter.activity, listener.bean.id);

        }
    }

    @Override
    public void onEmpty(EventResponse content) { }

    @Override
    public void onStart() {

    }
}
