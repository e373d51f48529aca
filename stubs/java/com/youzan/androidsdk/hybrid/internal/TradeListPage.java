// Stand-in for com.youzan.androidsdk.hybrid.internal.TradeListPage (Youzan shop SDK, not served): one tab of the
// order list. The orders would come from the shop; no shop service is behind it, so a load shows that there are none.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TradeListPage extends FrameLayout {
    private final TextView empty;

    public TradeListPage(Context context) {
        super(context);
        empty = new TextView(context);
        empty.setText("暂无订单");
        empty.setTextColor(0xFF999999);
        empty.setVisibility(View.GONE);
        addView(empty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void load() {
        empty.setVisibility(View.VISIBLE);
    }
}
