// Stand-in for com.youzan.androidsdk.ui.YouzanClient (Youzan shop SDK, not served): what the app asks of a shop page.
package com.youzan.androidsdk.ui;

import android.content.Intent;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.Event;

public interface YouzanClient {
    int getPageType();

    boolean pageGoBack();

    boolean pageCanGoBack();

    void sharePage();

    boolean receiveFile(int requestCode, Intent data);

    void loadUrl(String url);

    String getTitle();

    String getUrl();

    void sync(YouzanToken token);

    void reload();

    void subscribe(Event event);
}
