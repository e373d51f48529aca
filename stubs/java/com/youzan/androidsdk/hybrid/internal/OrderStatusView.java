// Stand-in for com.youzan.androidsdk.hybrid.internal.OrderStatusView (Youzan shop SDK, not served): the head of the
// paid-order page, with a share button when the order may be shared.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.youzan.androidsdk.model.trade.TradePaidModel;

public class OrderStatusView extends LinearLayout {
    private final Button share;
    private PaidViewEvents.PaidActionListener listener;
    private PageRouter pageRouter;

    public OrderStatusView(Context context) {
        super(context);
        share = new Button(context);
        share.setText("分享");
        share.setVisibility(View.GONE);
        addView(share);
        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShareClick();
                }
            }
        });
    }

    public void setListener(PaidViewEvents.PaidActionListener listener) {
        this.listener = listener;
    }

    public void setPageRouter(PageRouter router) {
        pageRouter = router;
    }

    public void setData(TradePaidModel paid) {
        share.setVisibility(paid.isAllowShare() ? View.VISIBLE : View.GONE);
    }
}
