// Stand-in for com.youzan.androidsdk.hybrid.internal.TradeListPresenter (Youzan shop SDK, not served): would ask the
// shop whether the buyer's account must be bound before orders show. No shop service is behind it, so it answers
// nothing.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;

public class TradeListPresenter implements PageContract2.PagePresenter {
    private final PageContract2.PageHost host;

    public TradeListPresenter(PageContract2.PageHost host) {
        this.host = host;
    }

    @Override
    public void loadPage(Context context) {
    }
}
