// Stand-in for com.youzan.androidsdk.hybrid.internal.PromotionView (Youzan shop SDK, not served): the paid-order
// page's promotion block (the promotion's extras as text).
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.widget.TextView;

import com.youzan.androidsdk.model.trade.TradePaidModel;

public class PromotionView extends TextView {
    private PageRouter pageRouter;

    public PromotionView(Context context) {
        super(context);
    }

    public void setPageRouter(PageRouter router) {
        pageRouter = router;
    }

    public void setData(TradePaidModel paid) {
        setText(paid.getPaidPromotionExt());
    }
}
