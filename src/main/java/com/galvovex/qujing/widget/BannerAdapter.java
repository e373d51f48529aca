package com.galvovex.qujing.widget;

import android.content.Context;

/**
 * Helper kept by the activity card list for its banner row; the list only makes it with its
 * context.
 */
public class BannerAdapter {

    private final Context context;

    public BannerAdapter(Context context) {
        // The context is kept as given and returned unchanged by getContext.
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
