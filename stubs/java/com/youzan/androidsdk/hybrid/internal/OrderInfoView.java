// Stand-in for com.youzan.androidsdk.hybrid.internal.OrderInfoView (Youzan shop SDK, not served): the paid-order
// page's link to the order's details.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.youzan.androidsdk.model.trade.TradePaidModel;

public class OrderInfoView extends TextView {
    private PaidViewEvents.PaidUrlListener listener;
    private String detailUrl;

    public OrderInfoView(Context context) {
        super(context);
        setText("查看订单");
        int pad = ViewUtil.DensityUtil.dpToPx(12);
        setPadding(pad, pad, pad, pad);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && detailUrl != null) {
                    listener.onHeaderUrlClick(detailUrl);
                }
            }
        });
    }

    public void setListener(PaidViewEvents.PaidUrlListener listener) {
        this.listener = listener;
    }

    public void setData(TradePaidModel paid) {
        detailUrl = paid.getOrder() == null ? null : paid.getOrder().getDetailUrl();
    }
}
