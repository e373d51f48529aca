/*
 * Abstract list adapter base that copies the application's dialog colour, one-key-gray flag and
 * dark-mode flag once at construction, so later theme changes need a new adapter.
 */
package com.galvovex.qujing.base;

import android.widget.BaseAdapter;

import com.galvovex.qujing.ReaderApplication;

public abstract class ThemedBaseAdapter extends BaseAdapter {

    public int dialogColor;
    public boolean isOneKeyGray, isDarkMode;

    public ThemedBaseAdapter() {
        dialogColor = ReaderApplication.getInstace().dialogColor;
        isOneKeyGray = ReaderApplication.getInstace().isOneKeyGray;
        isDarkMode = ReaderApplication.getInstace().isDarkMode;

    }
}
