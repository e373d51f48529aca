// Stand-in for com.youzan.androidsdk.hybrid.internal.EmptyView (Youzan shop SDK, not served): the empty cart, with a
// button to the shop.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmptyView extends LinearLayout {
    private final Button button;

    public EmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText("购物车是空的");
        text.setTextColor(0xFF999999);
        addView(text);
        button = new Button(context);
        button.setText("去逛逛");
        addView(button);
    }

    public void setOnButtonListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
