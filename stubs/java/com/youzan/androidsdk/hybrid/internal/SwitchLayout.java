// Stand-in for com.youzan.androidsdk.hybrid.internal.SwitchLayout (Youzan shop SDK, not served): shows the first of
// its two children (the goods form) and keeps the second (the goods details) hidden.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SwitchLayout extends FrameLayout {
    public interface SwitchListener {
        /** true when the details show. */
        void onSwitchChanged(boolean isSwitchStatus);
    }

    private SwitchListener listener;

    public SwitchLayout(Context context) {
        super(context);
    }

    public void setOnSwitchListener(SwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (getChildCount() > 1) {
            child.setVisibility(View.GONE);
        }
    }
}
