// Stand-in for com.baidu.ar.content.ContentCloud (Baidu DuMix AR SDK, not served by the registry): the AR case cloud; no AR cloud is reachable here.
package com.baidu.ar.content;

import android.content.Context;

public class ContentCloud {
    private final Context context;

    public ContentCloud(Context context) {
        this.context = context;
    }
}
