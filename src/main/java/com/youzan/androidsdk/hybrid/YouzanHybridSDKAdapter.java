/*
 * Extends the basic SDK adapter. Its init, debug flag, logout and token sync overrides pass
 * straight to the superclass. The only addition is a static setter that installs an image loader
 * factory into the shared ImageLoaderManager, doing the same as YouzanHybrid's setter.
 */
package com.youzan.androidsdk.hybrid;

import android.content.Context;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.basic.YouzanBasicSDKAdapter;
import com.youzan.androidsdk.hybrid.image.interfaces.ImageLoaderFactory;
import com.youzan.androidsdk.hybrid.internal.ImageLoaderManager;

public class YouzanHybridSDKAdapter extends YouzanBasicSDKAdapter {

    @Override
    public void init(Context context, String clientId) {
        super.init(context, clientId);
    }

    @Override
    public void isDebug(boolean isDebug) {
        super.isDebug(isDebug);
    }

    @Override
    public void userLogout(Context context) {
        super.userLogout(context);
    }

    @Override
    public void sync(Context context, YouzanToken token) {
        super.sync(context, token);
    }

    public static void setImageLoaderFactory(ImageLoaderFactory imageLoaderFactory){
        ImageLoaderManager.getInstance().setImageLoaderFactory(imageLoaderFactory);
    }
}
