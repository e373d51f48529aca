// Stand-in for com.youzan.androidsdk.hybrid.internal.GoodsCardLoader (Youzan shop SDK, not served): would fetch the
// goods (by alias or number) for a goods card and show it. No shop service is behind it, so it answers nothing and
// no card shows.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;

import com.youzan.androidsdk.hybrid.goods.GoodsCardDialog;

public class GoodsCardLoader {
    private GoodsCardDialog.Builder builder;

    public GoodsCardLoader(Context context, long numId) {
    }

    public GoodsCardLoader(Context context, String alias) {
    }

    public void setBuilder(GoodsCardDialog.Builder builder) {
        this.builder = builder;
    }

    public void start() {
    }
}
