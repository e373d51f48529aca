/*
 * Carries share content as a read-only object. The nested Builder collects title, URL, image,
 * description, WXMP config, three display switches, raw image bytes and a local image path through
 * chained setters, and build() copies them into final fields via the private constructor. Anything
 * never set stays null or false. build() can be called again after more setter calls, each time
 * giving a separate object from the builder's current state.
 */
package com.galvovex.qujing.hybrid.model;

public class ShareDataModel {
    private final String title;

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public ShareModel.WXMPConfigModel getWXMPConfigModel() {
        return wxmpConfigModel;
    }

    public boolean isShowFavorite() {
        return showFavorite;
    }

    public boolean isShowFollow() {
        return showFollow;
    }

    public boolean isShowReport() {
        return showReport;
    }

    private final String url;

    private final String image;

    private final String description;

    /**
     * The referenced WXMPConfigModel has public mutable fields, so final here fixes only which
     * object is held, not its contents.
     */
    private final ShareModel.WXMPConfigModel wxmpConfigModel;

    private final boolean showFollow;

    private final boolean showFavorite;

    private final boolean showReport;

    /**
     * Only the array reference is stored, so later changes to the array passed to setImageData
     * show through getImageData.
     */
    private final byte[] imageData;

    private final String imageLocalPath;

    /**
     * Private, so instances come only from Builder.build(); it reads the builder's fields as they
     * are at that moment.
     */
    private ShareDataModel(Builder builder) {
        this.title = builder.title;
        this.url = builder.url;
        this.image = builder.image;
        this.description = builder.description;
        this.wxmpConfigModel = builder.wxmpConfigModel;
        this.showFollow = builder.showFollow;
        this.showFavorite = builder.showFavorite;
        this.showReport = builder.showReport;
        this.imageData = builder.imageData;
        this.imageLocalPath = builder.imageLocalPath;
    }

    /**
     * Every setter returns the builder itself, so calls chain, and a later call to the same setter
     * overwrites the earlier value.
     */
    public static class Builder{
        private String title;
        private String url;
        private String image;
        private String description;
        private ShareModel.WXMPConfigModel wxmpConfigModel;
        private boolean showFollow;
        private boolean showFavorite;
        private boolean showReport;
        private byte[] imageData;
        private String imageLocalPath;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setWXMPConfigModel(ShareModel.WXMPConfigModel wxmpConfigModel) {
            this.wxmpConfigModel = wxmpConfigModel;
            return this;
        }
        public Builder setShowFollow(boolean showFollow) {
            this.showFollow = showFollow;
            return this;
        }

        public Builder setShowFavorite(boolean showFavorite) {
            this.showFavorite = showFavorite;
            return this;
        }
        public Builder setShowReport(boolean showReport) {
            this.showReport = showReport;
            return this;
        }
        public Builder setImageData(byte[] imageData) {
            this.imageData = imageData;
            return this;
        }

        public Builder setImageLocalPath(String imageLocalPath) {
            this.imageLocalPath = imageLocalPath;
            return this;
        }

        /**
         * Null or partial builder state is passed through as is; no field is checked.
         */
        public ShareDataModel build() {
            // 创建并返回ShareDataModel对象
            return new ShareDataModel(this);
        }
    }
}
