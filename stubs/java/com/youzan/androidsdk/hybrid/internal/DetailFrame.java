// Stand-in for com.youzan.androidsdk.hybrid.internal.DetailFrame (Youzan shop SDK, not served): the frame of a goods
// page, which shows an address that is no goods as a web page over it.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.widget.FrameLayout;

public class DetailFrame extends FrameLayout {
    private final PageRouter router;

    public DetailFrame(Context context) {
        super(context);
        router = new PageRouter(this);
    }

    public void showPage(String url) {
        router.load(getContext(), url);
    }
}
