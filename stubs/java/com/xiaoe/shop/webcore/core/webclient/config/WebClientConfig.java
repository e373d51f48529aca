// Stand-in for com.xiaoe.shop.webcore.core.webclient.config.WebClientConfig (XiaoE shop SDK, not served by the
// registry): what a shop page's chrome client is made with: the page's activity, who hears the load progress,
// and whether it handles location prompts and file choosing itself.
package com.xiaoe.shop.webcore.core.webclient.config;

import android.app.Activity;

import app.web.ProgressListener;

public class WebClientConfig {
    public Activity activity;
    public ProgressListener progressListener;
    public boolean geolocationEnabled;
    public boolean fileChooserEnabled;
    /** The title of the file chooser. */
    public String fileChooserOptions;
}
