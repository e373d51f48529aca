// Stand-in for com.youzan.androidsdk.hybrid.internal.ListPlaceholderView (Youzan shop SDK, not served): the space
// at the foot (footer) or head of a cart list.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.view.View;

public class ListPlaceholderView extends View {
    public ListPlaceholderView(Context context, boolean footer) {
        super(context);
        setMinimumHeight(ViewUtil.DensityUtil.dpToPx(footer ? 10 : 20));
    }
}
