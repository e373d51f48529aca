// Stand-in for com.youzan.androidsdk.hybrid.internal.PageCallback (Youzan shop SDK, not served): a shop page keeps
// the router that opens the pages it links to.
package com.youzan.androidsdk.hybrid.internal;

public interface PageCallback {
    void setPageRouter(PageRouter router);

    PageRouter getPageRouter();
}
