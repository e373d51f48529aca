// Stand-in for com.xiaoe.shop.webcore.jssdk.image.imageselector.ImageSelectorLoader (XiaoE shop SDK, not served by
// the registry): the image loader that the SDK's image selector shows thumbnails with. The selector screen is not
// here (see ImageSelectorLauncher), so it loads nothing.
package com.xiaoe.shop.webcore.jssdk.image.imageselector;

public class ImageSelectorLoader {
}
