package com.bravizo.model.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image from its address into one ImageView.
 */
public class ImageUrlLoader {
    private final ImageView imageView;

    public ImageUrlLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public void load(String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
