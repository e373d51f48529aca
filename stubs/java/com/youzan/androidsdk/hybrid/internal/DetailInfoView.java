// Stand-in for com.youzan.androidsdk.hybrid.internal.DetailInfoView (Youzan shop SDK, not served): the goods'
// details (the shop's HTML text). The reviews would come from the shop; no shop service is behind it, so none load.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

public class DetailInfoView extends TextView {
    public DetailInfoView(Context context) {
        super(context);
        int pad = ViewUtil.DensityUtil.dpToPx(12);
        setPadding(pad, pad, pad, pad);
    }

    public void setData(String desc, boolean showReviews, long sid, long numIid) {
        setText(desc == null ? null : Html.fromHtml(desc));
    }

    public void loadReviews() {
    }
}
