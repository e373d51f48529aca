// Stand-in for com.youzan.androidsdk.hybrid.internal.FissionView (Youzan shop SDK, not served): the dialog that
// offers a paid order's fission coupon (its extras as text).
package com.youzan.androidsdk.hybrid.internal;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.youzan.androidsdk.model.trade.TradePaidModel;

public class FissionView extends Dialog {
    private final TextView text;
    private PageRouter pageRouter;

    public FissionView(Context context) {
        super(context);
        text = new TextView(context);
        setContentView(text);
    }

    public void setPageRouter(PageRouter router) {
        pageRouter = router;
    }

    public void setData(TradePaidModel paid) {
        text.setText(paid.getFissionExt());
    }
}
