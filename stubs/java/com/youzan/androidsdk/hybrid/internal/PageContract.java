// Stand-in for com.youzan.androidsdk.hybrid.internal.PageContract (Youzan shop SDK, not served): what the shop view
// asks of each of its pages.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Intent;

import com.youzan.androidsdk.YouzanToken;

public interface PageContract {
    int getPageType();

    void sharePage();

    boolean receiveFile(int requestCode, Intent data);

    String getTitle();

    void sync(YouzanToken token);

    void reload();
}
