// Stand-in for com.youzan.androidsdk.hybrid.internal.PaidViewEvents (Youzan shop SDK, not served): the paid-order
// page as its parts and its presenter see it.
package com.youzan.androidsdk.hybrid.internal;

import com.youzan.androidsdk.model.trade.TradePaidModel;

public interface PaidViewEvents {
    interface PaidUrlListener {
        void onHeaderUrlClick(String redirectUrl);

        void onFissionUrlClick(String redirectUrl);
    }

    interface PaidActionListener {
        void onShareClick();

        void onRetryClick();

        void onWebReady();

        void onPaidLoaded(TradePaidModel paid);

        void onLoadError(Exception e);
    }
}
