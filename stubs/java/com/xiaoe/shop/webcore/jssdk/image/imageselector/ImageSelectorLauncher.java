// Stand-in for com.xiaoe.shop.webcore.jssdk.image.imageselector.ImageSelectorLauncher (XiaoE shop SDK, not served by
// the registry): opens the SDK's image selector, whose screen would answer the activity with the chosen paths
// ("select_result") under the builder's request code. That screen is not here: nothing is chosen, so no result
// comes back.
package com.xiaoe.shop.webcore.jssdk.image.imageselector;

import android.app.Activity;

public final class ImageSelectorLauncher {

    private ImageSelectorLauncher() {
    }

    public static void open(Activity activity, ImageSelectorBuilder builder) {
    }
}
