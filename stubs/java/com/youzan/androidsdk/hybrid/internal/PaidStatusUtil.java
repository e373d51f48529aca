// Stand-in for com.youzan.androidsdk.hybrid.internal.PaidStatusUtil (Youzan shop SDK, not served): reads whether an
// order is paid or waits for payment. The shop stand-in takes no payment, so no order is either.
package com.youzan.androidsdk.hybrid.internal;

import com.youzan.androidsdk.model.trade.TradePaidModel;

public final class PaidStatusUtil {
    private PaidStatusUtil() {
    }

    public static boolean isOrderPaid(TradePaidModel paid) {
        return false;
    }

    public static boolean isOrderPending(TradePaidModel paid) {
        return false;
    }
}
