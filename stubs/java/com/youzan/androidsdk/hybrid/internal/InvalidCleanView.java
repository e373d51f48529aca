// Stand-in for com.youzan.androidsdk.hybrid.internal.InvalidCleanView (Youzan shop SDK, not served): the button under
// the invalid goods that clears them all.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class InvalidCleanView extends TextView {
    public InvalidCleanView(Context context) {
        super(context);
        setText("清空失效商品");
        setTextColor(0xFFD32F2F);
        setGravity(Gravity.CENTER);
        int pad = ViewUtil.DensityUtil.dpToPx(12);
        setPadding(pad, pad, pad, pad);
    }

    public void setOnCleanListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
