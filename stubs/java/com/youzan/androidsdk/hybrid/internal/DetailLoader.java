// Stand-in for com.youzan.androidsdk.hybrid.internal.DetailLoader (Youzan shop SDK, not served): would fetch the
// goods of a goods address from the shop. No shop service is behind it, so it answers nothing.
package com.youzan.androidsdk.hybrid.internal;

public class DetailLoader {
    private final DetailSource.DetailSourceListener listener;
    private String url;

    public DetailLoader(DetailSource.DetailSourceListener listener) {
        this.listener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {
    }
}
