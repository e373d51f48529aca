// Stand-in for com.xiaoe.shop.webcore.jssdk.image.imageselector.ImageSelectorBuilder (XiaoE shop SDK, not served by
// the registry): what the SDK's image selector is opened with (colours, how many, the paths already chosen, where
// taken photos go, the request code of its result).
package com.xiaoe.shop.webcore.jssdk.image.imageselector;

import java.util.ArrayList;
import java.util.List;

/**
 * ImageSelectorOptions is filled by chained setters that return it, and build wraps that same
 * object, so later changes to it show through the builder's options; maxNum starts at 9, and
 * multiSelect can only be turned on.
 */
public class ImageSelectorBuilder {
    public final ImageSelectorOptions options;

    private ImageSelectorBuilder(ImageSelectorOptions options) {
        this.options = options;
    }

    public static class ImageSelectorOptions {
        public final ImageSelectorLoader loader;
        public int statusBarColor;
        public int titleBgColor;
        public int titleColor;
        public int btnTextColor;
        public int maxNum = 9;
        public List<String> pathList = new ArrayList<>();
        public String filePath;
        public boolean multiSelect;
        public int requestCode;

        public ImageSelectorOptions(ImageSelectorLoader loader) {
            this.loader = loader;
        }

        public ImageSelectorOptions statusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public ImageSelectorOptions titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public ImageSelectorOptions titleColor(int color) {
            titleColor = color;
            return this;
        }

        public ImageSelectorOptions btnTextColor(int color) {
            btnTextColor = color;
            return this;
        }

        public ImageSelectorOptions maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public ImageSelectorOptions pathList(List<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        public ImageSelectorOptions filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public ImageSelectorOptions multiSelect() {
            multiSelect = true;
            return this;
        }

        public ImageSelectorOptions requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageSelectorBuilder build() {
            return new ImageSelectorBuilder(this);
        }
    }
}
