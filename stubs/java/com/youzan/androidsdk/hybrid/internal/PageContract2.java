// Stand-in for com.youzan.androidsdk.hybrid.internal.PageContract2 (Youzan shop SDK, not served): the order-list
// page and its presenter.
package com.youzan.androidsdk.hybrid.internal;

import android.content.Context;

public interface PageContract2 {
    interface PageHost {
        /** Shows or hides the reminder to bind a phone number before orders show. */
        void showReminder(boolean enabled);
    }

    interface PagePresenter {
        void loadPage(Context context);
    }
}
