// Stand-in for com.youzan.androidsdk.hybrid.internal.PaidPresenter (Youzan shop SDK, not served): would fetch the
// order of a paid-order address from the shop. No shop service is behind it: it answers nothing, so no order is
// ever reported paid.
package com.youzan.androidsdk.hybrid.internal;

public class PaidPresenter {
    private final PaidViewEvents.PaidActionListener view;
    private String url;

    public PaidPresenter(PaidViewEvents.PaidActionListener view) {
        this.view = view;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void start() {
    }
}
